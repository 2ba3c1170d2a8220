/*
 * Bundles a part's total STO quantity with its BB2PartInSTOItemResult lines, plus the part and its
 * description. totalInSTO is set separately and is never summed from details here.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * One row of the BB2 part total in STO detail query.
 */
public class BB2PartTotalInSTODetailResult implements Serializable {

	private String description;
	/**
	 * Declared as the concrete ArrayList type, so setDetails accepts only an ArrayList, not any
	 * List. The list is stored by reference.
	 */
	private ArrayList<BB2PartInSTOItemResult> details;
	private BB2Part part;
	private BigDecimal totalInSTO;

	public BB2PartTotalInSTODetailResult() {
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public ArrayList<BB2PartInSTOItemResult> getDetails() {
		return details;
	}

	public void setDetails(ArrayList<BB2PartInSTOItemResult> details) {
		this.details = details;
	}

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public BigDecimal getTotalInSTO() {
		return totalInSTO;
	}

	public void setTotalInSTO(BigDecimal totalInSTO) {
		this.totalInSTO = totalInSTO;
	}
}
