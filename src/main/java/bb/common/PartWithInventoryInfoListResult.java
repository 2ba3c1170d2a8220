/*
 * Carries one row for a part, with its number and type as separate strings rather than a PartPK.
 * It also holds unit, description, buyer code, partFrom, bill, dwg, hold and wi as text, plus four
 * BigDecimal quantities. Every field starts null and the class only stores and returns values, so
 * formatting and null handling fall to whoever reads the row.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One part with its quantities on hand, on order, on demand and in process.
 */
public class PartWithInventoryInfoListResult implements Serializable {

	private String bill;
	private String buyerCode;
	private String description;
	private String dwg;
	/**
	 * Held as a String, so any test of its value is a text comparison made by callers; null means
	 * it was never set.
	 */
	private String hold;
	/**
	 * These quantity fields and their accessors are spelled in lower case (inwip, ondemand,
	 * onhand, onorder), unlike the camel-case names in the other result classes. Reflection- or
	 * expression-based access must use these exact spellings.
	 */
	private BigDecimal inwip;
	private BigDecimal ondemand;
	private BigDecimal onhand;
	private BigDecimal onorder;
	private String partFrom;
	private String partNumber;
	private String partType;
	private String unit;
	private String wi;

	public PartWithInventoryInfoListResult() {
	}

	public String getBill() {
		return bill;
	}

	public void setBill(String bill) {
		this.bill = bill;
	}

	public String getBuyerCode() {
		return buyerCode;
	}

	public void setBuyerCode(String buyerCode) {
		this.buyerCode = buyerCode;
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

	public BigDecimal getInwip() {
		return inwip;
	}

	public void setInwip(BigDecimal inwip) {
		this.inwip = inwip;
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

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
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

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getWi() {
		return wi;
	}

	public void setWi(String wi) {
		this.wi = wi;
	}
}
