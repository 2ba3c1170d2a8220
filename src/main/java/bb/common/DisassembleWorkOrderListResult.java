/*
 * Holds one row of the disassemble work order list as thirteen independent properties, each
 * written once by its setter and read back by its getter. Nothing is computed or checked here:
 * totals, dates and text arrive as the query produced them and are passed on unchanged. Because
 * the class is Serializable and keeps only strings, dates and BigDecimals, a filled row can be
 * sent whole to the client.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of a disassemble work order list. Filled from HQL by the alias-to-bean transformer, so it
 * has one property per select alias.
 */
public class DisassembleWorkOrderListResult implements Serializable {

	/**
	 * Every field starts null and stays null unless the query supplies a matching alias, so
	 * readers must allow null for any column.
	 */
	private String changeOrder;
	private String disassembleWorkOrderComments;
	private String disassembleWorkOrderPrivateNotes;
	private Date dwoDate;
	private String dwoNumber;
	/**
	 * Both totals are kept as BigDecimal exactly as selected; nothing here checks that grantTotal
	 * is at least subTotal or recomputes either of them.
	 */
	private BigDecimal grantTotal;
	private String originator;
	private String priority;
	private String project;
	private String status;
	private BigDecimal subTotal;
	private String vendorId;
	private String vendorName;

	/**
	 * The transformer builds each row through this public no-argument constructor before calling
	 * the setters, so removing it or adding required arguments stops the mapping.
	 */
	public DisassembleWorkOrderListResult() {
	}

	public String getChangeOrder() {
		return changeOrder;
	}

	public void setChangeOrder(String changeOrder) {
		this.changeOrder = changeOrder;
	}

	public String getDisassembleWorkOrderComments() {
		return disassembleWorkOrderComments;
	}

	public void setDisassembleWorkOrderComments(String disassembleWorkOrderComments) {
		this.disassembleWorkOrderComments = disassembleWorkOrderComments;
	}

	public String getDisassembleWorkOrderPrivateNotes() {
		return disassembleWorkOrderPrivateNotes;
	}

	public void setDisassembleWorkOrderPrivateNotes(String disassembleWorkOrderPrivateNotes) {
		this.disassembleWorkOrderPrivateNotes = disassembleWorkOrderPrivateNotes;
	}

	public Date getDwoDate() {
		return dwoDate;
	}

	public void setDwoDate(Date dwoDate) {
		this.dwoDate = dwoDate;
	}

	public String getDwoNumber() {
		return dwoNumber;
	}

	public void setDwoNumber(String dwoNumber) {
		this.dwoNumber = dwoNumber;
	}

	public BigDecimal getGrantTotal() {
		return grantTotal;
	}

	public void setGrantTotal(BigDecimal grantTotal) {
		this.grantTotal = grantTotal;
	}

	public String getOriginator() {
		return originator;
	}

	public void setOriginator(String originator) {
		this.originator = originator;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public BigDecimal getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(BigDecimal subTotal) {
		this.subTotal = subTotal;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}
}
