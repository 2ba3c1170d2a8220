/*
 * Carries one row of purchase order totals: three grouping fields, then amounts from subtotal
 * through grand total, received, open and due. Every field starts null because the constructor
 * sets nothing, so a reader must check for null before any arithmetic. Nothing in the class
 * computes one amount from another, and it defines no equals or hashCode.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Purchase order totals in the company currency, grouped by one reference: the project, the
 * related document or the reference document, whichever the query grouped by. The amount due is
 * filled in afterwards for open orders.
 */
public class TotalAmountInPOByRefDoc implements Serializable {

	private String project;
	private String projectDescription;
	/**
	 * relatedDoc and refdoc are separate fields. Keep them apart when filling a row, because the
	 * class never copies one into the other.
	 */
	private String relatedDoc;
	private String refdoc;
	private BigDecimal subTotal;
	private BigDecimal totalDiscount;
	private BigDecimal totalTax;
	private BigDecimal totalFreight;
	/**
	 * The grand total is stored as given, not summed from subtotal, discount, tax and freight. It
	 * is only as consistent as the caller makes it.
	 */
	private BigDecimal grandTotal;
	private BigDecimal totalReceived;
	private BigDecimal totalOpen;
	/**
	 * Left null by the constructor, and it stays null on any row where no due amount is set
	 * afterwards.
	 */
	private BigDecimal totalDue;

	public TotalAmountInPOByRefDoc() {
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public String getProjectDescription() {
		return projectDescription;
	}

	public void setProjectDescription(String projectDescription) {
		this.projectDescription = projectDescription;
	}

	public String getRelatedDoc() {
		return relatedDoc;
	}

	public void setRelatedDoc(String relatedDoc) {
		this.relatedDoc = relatedDoc;
	}

	public String getRefdoc() {
		return refdoc;
	}

	public void setRefdoc(String refdoc) {
		this.refdoc = refdoc;
	}

	public BigDecimal getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(BigDecimal subTotal) {
		this.subTotal = subTotal;
	}

	public BigDecimal getTotalDiscount() {
		return totalDiscount;
	}

	public void setTotalDiscount(BigDecimal totalDiscount) {
		this.totalDiscount = totalDiscount;
	}

	public BigDecimal getTotalTax() {
		return totalTax;
	}

	public void setTotalTax(BigDecimal totalTax) {
		this.totalTax = totalTax;
	}

	public BigDecimal getTotalFreight() {
		return totalFreight;
	}

	public void setTotalFreight(BigDecimal totalFreight) {
		this.totalFreight = totalFreight;
	}

	public BigDecimal getGrandTotal() {
		return grandTotal;
	}

	public void setGrandTotal(BigDecimal grandTotal) {
		this.grandTotal = grandTotal;
	}

	public BigDecimal getTotalReceived() {
		return totalReceived;
	}

	public void setTotalReceived(BigDecimal totalReceived) {
		this.totalReceived = totalReceived;
	}

	public BigDecimal getTotalOpen() {
		return totalOpen;
	}

	public void setTotalOpen(BigDecimal totalOpen) {
		this.totalOpen = totalOpen;
	}

	public BigDecimal getTotalDue() {
		return totalDue;
	}

	public void setTotalDue(BigDecimal totalDue) {
		this.totalDue = totalDue;
	}
}
