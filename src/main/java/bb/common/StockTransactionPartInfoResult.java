/*
 * Collects stock figures and descriptive fields for one BB2Part into a serializable bean: onhand,
 * onorder, ondemand, inWip, minQty and maxQty, the usage figures and lendTime, plus bill, dwg,
 * hold and rev text. Every field is independent and starts null; no totals or checks are computed
 * here.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Result row for a stock transaction part info query.
 */
public class StockTransactionPartInfoResult implements Serializable {

	private String bill;
	private String description;
	private String dwg;
	/**
	 * Unlike the boolean hold in ShippingResult, hold here is a String, so its values are whatever
	 * the caller sets.
	 */
	private String hold;
	private BigDecimal inWip;
	private BigDecimal lendTime;
	/**
	 * minQty and maxQty are stored as given; nothing ensures minQty is not above maxQty.
	 */
	private BigDecimal maxQty;
	private BigDecimal minQty;
	private BigDecimal ondemand;
	private BigDecimal onhand;
	private BigDecimal onorder;
	private BB2Part part;
	private BigDecimal qtrUsage;
	private String rev;
	private BigDecimal yUsage;

	public StockTransactionPartInfoResult() {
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

	public String getHold() {
		return hold;
	}

	public void setHold(String hold) {
		this.hold = hold;
	}

	public BigDecimal getInWip() {
		return inWip;
	}

	public void setInWip(BigDecimal inWip) {
		this.inWip = inWip;
	}

	public BigDecimal getLendTime() {
		return lendTime;
	}

	public void setLendTime(BigDecimal lendTime) {
		this.lendTime = lendTime;
	}

	public BigDecimal getMaxQty() {
		return maxQty;
	}

	public void setMaxQty(BigDecimal maxQty) {
		this.maxQty = maxQty;
	}

	public BigDecimal getMinQty() {
		return minQty;
	}

	public void setMinQty(BigDecimal minQty) {
		this.minQty = minQty;
	}

	public BigDecimal getOndemand() {
		return ondemand;
	}

	public void setOndemand(BigDecimal ondemand) {
		this.ondemand = ondemand;
	}

	public BigDecimal getOnhand() {
		return onhand;
	}

	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
	}

	public BigDecimal getOnorder() {
		return onorder;
	}

	public void setOnorder(BigDecimal onorder) {
		this.onorder = onorder;
	}

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public BigDecimal getQtrUsage() {
		return qtrUsage;
	}

	public void setQtrUsage(BigDecimal qtrUsage) {
		this.qtrUsage = qtrUsage;
	}

	public String getRev() {
		return rev;
	}

	public void setRev(String rev) {
		this.rev = rev;
	}

	/**
	 * Because the second letter of the name is upper case, JavaBeans introspection keeps the
	 * property name as YUsage, not yUsage, which matters for expression languages or mappings that
	 * address it by name.
	 */
	public BigDecimal getYUsage() {
		return yUsage;
	}

	public void setYUsage(BigDecimal yUsage) {
		this.yUsage = yUsage;
	}
}
