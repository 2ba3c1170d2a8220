/*
 * Bundles a part's totalOnorder with four detail lists, plus the part and its description.
 * poDetails and woDetails are typed, as PurchaseOrderOnOrderResult and WorkOrderOnOrderResult,
 * while dwoDetails and swsDetails are raw ArrayLists. The total is stored as given and is not
 * computed from the lists.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * One row of the BB2 part total onorder detail query.
 */
public class BB2PartTotalOnorderDetailResult implements Serializable {

	private String description;
	private ArrayList dwoDetails;
	private BB2Part part;
	/**
	 * Typed lists accept only ArrayLists of the declared element type, so a change of row class
	 * must change the getter and setter signatures as well.
	 */
	private ArrayList<PurchaseOrderOnOrderResult> poDetails;
	/**
	 * Raw, unlike poDetails and woDetails, so the compiler cannot catch a wrong element type put
	 * into this list.
	 */
	private ArrayList swsDetails;
	private BigDecimal totalOnorder;
	private ArrayList<WorkOrderOnOrderResult> woDetails;

	public BB2PartTotalOnorderDetailResult() {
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

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public ArrayList<PurchaseOrderOnOrderResult> getPoDetails() {
		return poDetails;
	}

	public void setPoDetails(ArrayList<PurchaseOrderOnOrderResult> poDetails) {
		this.poDetails = poDetails;
	}

	public ArrayList getSwsDetails() {
		return swsDetails;
	}

	public void setSwsDetails(ArrayList swsDetails) {
		this.swsDetails = swsDetails;
	}

	public BigDecimal getTotalOnorder() {
		return totalOnorder;
	}

	public void setTotalOnorder(BigDecimal totalOnorder) {
		this.totalOnorder = totalOnorder;
	}

	public ArrayList<WorkOrderOnOrderResult> getWoDetails() {
		return woDetails;
	}

	public void setWoDetails(ArrayList<WorkOrderOnOrderResult> woDetails) {
		this.woDetails = woDetails;
	}
}
