/*
 * Bundles a part's totalOndemand with five separate detail lists (dwoDetails, npDetails,
 * rmaDetails, soDetails and woDetails), plus the part and its description. Each list is a raw
 * ArrayList with its own setter, and any of them may stay null if never set. Nothing here combines
 * the lists or checks the total against them.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * One row of the BB2 part total ondemand detail query.
 */
public class BB2PartTotalOndemandDetailResult implements Serializable {

	private String description;
	private ArrayList dwoDetails;
	private ArrayList npDetails;
	private BB2Part part;
	private ArrayList rmaDetails;
	private ArrayList soDetails;
	/**
	 * Set on its own. No code here sums the five lists, so keeping this figure consistent with
	 * them is up to whoever fills the row.
	 */
	private BigDecimal totalOndemand;
	private ArrayList woDetails;

	public BB2PartTotalOndemandDetailResult() {
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public ArrayList getDwoDetails() {
		return dwoDetails;
	}

	public void setDwoDetails(ArrayList dwoDetails) {
		this.dwoDetails = dwoDetails;
	}

	public ArrayList getNpDetails() {
		return npDetails;
	}

	public void setNpDetails(ArrayList npDetails) {
		this.npDetails = npDetails;
	}

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public ArrayList getRmaDetails() {
		return rmaDetails;
	}

	public void setRmaDetails(ArrayList rmaDetails) {
		this.rmaDetails = rmaDetails;
	}

	public ArrayList getSoDetails() {
		return soDetails;
	}

	public void setSoDetails(ArrayList soDetails) {
		this.soDetails = soDetails;
	}

	public BigDecimal getTotalOndemand() {
		return totalOndemand;
	}

	public void setTotalOndemand(BigDecimal totalOndemand) {
		this.totalOndemand = totalOndemand;
	}

	public ArrayList getWoDetails() {
		return woDetails;
	}

	public void setWoDetails(ArrayList woDetails) {
		this.woDetails = woDetails;
	}
}
