/*
 * Describes one slow-moving part: its identity fields, location, on-hand quantity, unit and
 * extended costs on two bases, and three dates of last activity. Values are stored exactly as set,
 * so the extended costs are never recomputed from onhand and the unit cost.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Result of an inventory not used in months query, carried to the client as a plain bean.
 */
public class InventoryNotUsedInMonthsResult implements Serializable {

	/**
	 * This is the unit figure, and extAvgCost is a separate field, so onhand 3 at avgCost 4 gives
	 * 12 only if the caller sets extAvgCost to 12.
	 */
	private BigDecimal avgCost;
	private String bill;
	private String description;
	private String dwg;
	private BigDecimal extAvgCost;
	private BigDecimal extStdCost;
	private Date lastInDate;
	private Date lastOutDate;
	/**
	 * This is kept apart from lastInDate and lastOutDate, and no code picks the later of them.
	 * Each Date is returned as the same mutable object that was set.
	 */
	private Date lastUsedDate;
	/**
	 * The field is named locate, so the bean property is locate, not location as in the other row
	 * classes here.
	 */
	private String locate;
	private BigDecimal onhand;
	private BB2Part part;
	private String rev;

	public InventoryNotUsedInMonthsResult() {
	}

	public BigDecimal getAvgCost() {
		return avgCost;
	}

	public void setAvgCost(BigDecimal avgCost) {
		this.avgCost = avgCost;
	}

	public String getBill() {
		return bill;
	}

	public void setBill(String bill) {
		this.bill = bill;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDwg() {
		return dwg;
	}

	public void setDwg(String dwg) {
		this.dwg = dwg;
	}

	public BigDecimal getExtAvgCost() {
		return extAvgCost;
	}

	public void setExtAvgCost(BigDecimal extAvgCost) {
		this.extAvgCost = extAvgCost;
	}

	public BigDecimal getExtStdCost() {
		return extStdCost;
	}

	public void setExtStdCost(BigDecimal extStdCost) {
		this.extStdCost = extStdCost;
	}

	public Date getLastInDate() {
		return lastInDate;
	}

	public void setLastInDate(Date lastInDate) {
		this.lastInDate = lastInDate;
	}

	public Date getLastOutDate() {
		return lastOutDate;
	}

	public void setLastOutDate(Date lastOutDate) {
		this.lastOutDate = lastOutDate;
	}

	public Date getLastUsedDate() {
		return lastUsedDate;
	}

	public void setLastUsedDate(Date lastUsedDate) {
		this.lastUsedDate = lastUsedDate;
	}

	public String getLocate() {
		return locate;
	}

	public void setLocate(String locate) {
		this.locate = locate;
	}

	public BigDecimal getOnhand() {
		return onhand;
	}

	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
	}

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public String getRev() {
		return rev;
	}

	public void setRev(String rev) {
		this.rev = rev;
	}
}
