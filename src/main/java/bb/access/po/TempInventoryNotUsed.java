/*
 * Holds one scratch row per part for a user: part identity and revision, drawing and bom strings,
 * description and location, on-hand quantity and average cost, the last used text and an effective
 * date, plus two month counts. All state passes through accessors without checks. Equality and
 * hashing depend only on the Long key ii.
 */
package bb.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent temp inventory not used, kept in table temp_not_used.
 */
public class TempInventoryNotUsed extends PO implements Serializable {

	private Long ii;
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String username = "";
	/**
	 * Both month counts are plain ints starting at 0; nothing here ties them to each other or to
	 * the effective date.
	 */
	private int months;
	private int stockMonths;
	private String rev = "";
	private String dwg = "";
	private String bom = "";
	private String description = "";
	private String locate = "";
	/**
	 * Quantity and cost start at zero; the class does not compute a stock value from them.
	 */
	private BigDecimal onhand = BigDecimal.ZERO;
	private BigDecimal avgCost = BigDecimal.ZERO;
	/**
	 * Kept as a string rather than a date, empty by default, so no date parsing happens here.
	 */
	private String lastUsed = "";
	/**
	 * The only date field; it has no default and stays null until set.
	 */
	private Date effective;

	public TempInventoryNotUsed() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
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

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public int getMonths() {
		return months;
	}

	public void setMonths(int months) {
		this.months = months;
	}

	public int getStockMonths() {
		return stockMonths;
	}

	public void setStockMonths(int stockMonths) {
		this.stockMonths = stockMonths;
	}

	public String getRev() {
		return rev;
	}

	public void setRev(String rev) {
		this.rev = rev;
	}

	public String getDwg() {
		return dwg;
	}

	public void setDwg(String dwg) {
		this.dwg = dwg;
	}

	public String getBom() {
		return bom;
	}

	public void setBom(String bom) {
		this.bom = bom;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public BigDecimal getAvgCost() {
		return avgCost;
	}

	public void setAvgCost(BigDecimal avgCost) {
		this.avgCost = avgCost;
	}

	public String getLastUsed() {
		return lastUsed;
	}

	public void setLastUsed(String lastUsed) {
		this.lastUsed = lastUsed;
	}

	public Date getEffective() {
		return effective;
	}

	public void setEffective(Date effective) {
		this.effective = effective;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TempInventoryNotUsed))
			return false;
		TempInventoryNotUsed castOther = (TempInventoryNotUsed) other;
		// Only ii is compared; two rows without keys compare equal, since EqualsBuilder treats
		// null against null as equal.
		return new EqualsBuilder().append(getIi(), castOther.getIi()).isEquals();
	}

	@Override
	public int hashCode() {
		// Key hash only, e.g. ii 1 gives 17 * 37 + 1 = 630.
		return new HashCodeBuilder().append(getIi()).toHashCode();
	}
}
