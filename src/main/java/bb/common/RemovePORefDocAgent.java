/*
 * Serializable bean naming a part, by PartPK and partFrom, together with a poNumber and poiNumber
 * pair and a woNumber and woiNumber pair. Setters store values as given with no checks, and all
 * fields are null until set.
 */
package bb.common;

import java.io.Serializable;

/**
 * Carries a remove PO ref doc from the client to the server.
 */
public class RemovePORefDocAgent implements Serializable {

	private String partFrom;
	/**
	 * The accessors are named getPartPK and setPartPK, so bean introspection reports the property
	 * as partPK.
	 */
	private PartPK partPK;
	private String poNumber;
	private String poiNumber;
	private String woNumber;
	private String woiNumber;

	public RemovePORefDocAgent() {
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public PartPK getPartPK() {
		return partPK;
	}

	public void setPartPK(PartPK partPK) {
		this.partPK = partPK;
	}

	public String getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}

	public String getPoiNumber() {
		return poiNumber;
	}

	public void setPoiNumber(String poiNumber) {
		this.poiNumber = poiNumber;
	}

	public String getWoNumber() {
		return woNumber;
	}

	public void setWoNumber(String woNumber) {
		this.woNumber = woNumber;
	}

	public String getWoiNumber() {
		return woiNumber;
	}

	public void setWoiNumber(String woiNumber) {
		this.woiNumber = woiNumber;
	}
}
