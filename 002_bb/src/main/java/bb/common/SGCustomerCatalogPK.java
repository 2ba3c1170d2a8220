package bb.common;

import java.io.Serializable;

/**
 * Composite key of an SG customer catalog; a Hibernate composite id and a map key, so equals and
 * hashCode cover every key field.
 */
public class SGCustomerCatalogPK implements Serializable {

	private String custID;
	private String partNumber;
	private String partType;
	private String partFrom;

	public SGCustomerCatalogPK() {
	}

	public String getCustID() {
		return custID;
	}

	public void setCustID(String custID) {
		this.custID = custID;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}
}
