/*
 * Serializable bean carrying one part's number, type and sales-drawing flag, with only getters and
 * setters.
 */
package bb.common2;

import java.io.Serializable;

/**
 * Result row for a part a catalog user (distributor) may see, with the part's sales-drawing flag
 * ("Y" when the part has a sales drawing).
 */
public class CGUserPartsListResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private String partNumber;
	private String partType;
	/**
	 * Kept as text rather than a boolean; nothing here limits it to "Y" or any other value.
	 */
	private String salesDrawing;

	public CGUserPartsListResult() {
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

	public String getSalesDrawing() {
		return salesDrawing;
	}

	public void setSalesDrawing(String salesDrawing) {
		this.salesDrawing = salesDrawing;
	}
}
