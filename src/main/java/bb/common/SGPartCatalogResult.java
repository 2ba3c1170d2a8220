/*
 * Holds one part-catalog result row as seven independent String properties, each read and written
 * through its own getter and setter with no checks, so null or any text is kept as given.
 */
package bb.common;

import java.io.Serializable;

/**
 * Result row for an SG part catalog query.
 */
public class SGPartCatalogResult implements Serializable {

	private String comments;
	private String custID;
	private String partNumber;
	private String partType;
	private String bill;
	private String partFrom;
	private String description;

	/**
	 * Leaves every field null; the public no-argument form lets bean-style code create a row and
	 * then fill it through the setters.
	 */
	public SGPartCatalogResult() {
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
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

	public String getBill() {
		return bill;
	}

	public void setBill(String bill) {
		this.bill = bill;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
