/*
 * Bundles a part's totalInWip quantity with two separate detail lists, details and dwoDetails,
 * plus the part and its description. The total is stored as given and is not computed from either
 * list.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * One row of the BB2 part total in WIP detail query.
 */
public class BB2PartTotalInWipDetailResult implements Serializable {

	private String description;
	private ArrayList details;
	/**
	 * Kept apart from details, so a caller showing all of the part's lines must read both lists.
	 * Both are raw ArrayLists held by reference.
	 */
	private ArrayList dwoDetails;
	private BB2Part part;
	private BigDecimal totalInWip;

	public BB2PartTotalInWipDetailResult() {
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public ArrayList getDetails() {
		return details;
	}

	public void setDetails(ArrayList details) {
		this.details = details;
	}

	public ArrayList getDwoDetails() {
		return dwoDetails;
	}

	public void setDwoDetails(ArrayList dwoDetails) {
		this.dwoDetails = dwoDetails;
	}

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public BigDecimal getTotalInWip() {
		return totalInWip;
	}

	public void setTotalInWip(BigDecimal totalInWip) {
		this.totalInWip = totalInWip;
	}
}
