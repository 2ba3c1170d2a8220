/*
 * Pairs a BB2Part with a description, four quarterly quantities, ytrQty and a list of vendor
 * strings, as a plain serializable bean that does not extend VO; every field starts null and is
 * returned exactly as stored.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Result of a high usage part query, carried to the client as a plain bean.
 */
public class HighUsagePartResult implements Serializable {

	private String description;
	private BB2Part part;
	/**
	 * The quantities are BigDecimal with no default, so a quarter that was never set reads null
	 * rather than zero; summing them needs a null check.
	 */
	private BigDecimal qtr1Qty;
	private BigDecimal qtr2Qty;
	private BigDecimal qtr3Qty;
	private BigDecimal qtr4Qty;
	/**
	 * Serialization succeeds only if the List object stored here is itself serializable; the
	 * declared field type does not guarantee it.
	 */
	private List<String> vendors;
	private BigDecimal ytrQty;

	public HighUsagePartResult() {
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public BigDecimal getQtr1Qty() {
		return qtr1Qty;
	}

	public void setQtr1Qty(BigDecimal qtr1Qty) {
		this.qtr1Qty = qtr1Qty;
	}

	public BigDecimal getQtr2Qty() {
		return qtr2Qty;
	}

	public void setQtr2Qty(BigDecimal qtr2Qty) {
		this.qtr2Qty = qtr2Qty;
	}

	public BigDecimal getQtr3Qty() {
		return qtr3Qty;
	}

	public void setQtr3Qty(BigDecimal qtr3Qty) {
		this.qtr3Qty = qtr3Qty;
	}

	public BigDecimal getQtr4Qty() {
		return qtr4Qty;
	}

	public void setQtr4Qty(BigDecimal qtr4Qty) {
		this.qtr4Qty = qtr4Qty;
	}

	public List<String> getVendors() {
		return vendors;
	}

	public void setVendors(List<String> vendors) {
		this.vendors = vendors;
	}

	public BigDecimal getYtrQty() {
		return ytrQty;
	}

	public void setYtrQty(BigDecimal ytrQty) {
		this.ytrQty = ytrQty;
	}
}
