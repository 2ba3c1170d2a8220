/*
 * Carries one row of commission totals: a currency code and seven BigDecimal amounts. Each value
 * is filled through its setter and read back through its getter, with no arithmetic or check in
 * between. Being Serializable, a row can be passed on in serialized form as it stands.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the AR commission total query.
 */
public class ArCommissionTotalResult implements Serializable {

	/**
	 * No amount has an initializer, so a total that no setter has filled reads as null rather than
	 * zero. A caller adding rows together meets null, not zero, for an unset total.
	 */
	private BigDecimal commissionTotal;
	/**
	 * currency is a plain string; nothing here checks it against the amounts or converts between
	 * currencies.
	 */
	private String currency;
	private BigDecimal discountTotal;
	private BigDecimal freightTotal;
	private BigDecimal grandTotal;
	private BigDecimal netTotal;
	private BigDecimal subTotal;
	private BigDecimal taxTotal;

	public ArCommissionTotalResult() {
	}

	public BigDecimal getCommissionTotal() {
		return commissionTotal;
	}

	public void setCommissionTotal(BigDecimal commissionTotal) {
		this.commissionTotal = commissionTotal;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getDiscountTotal() {
		return discountTotal;
	}

	public void setDiscountTotal(BigDecimal discountTotal) {
		this.discountTotal = discountTotal;
	}

	public BigDecimal getFreightTotal() {
		return freightTotal;
	}

	public void setFreightTotal(BigDecimal freightTotal) {
		this.freightTotal = freightTotal;
	}

	public BigDecimal getGrandTotal() {
		return grandTotal;
	}

	public void setGrandTotal(BigDecimal grandTotal) {
		this.grandTotal = grandTotal;
	}

	public BigDecimal getNetTotal() {
		return netTotal;
	}

	public void setNetTotal(BigDecimal netTotal) {
		this.netTotal = netTotal;
	}

	public BigDecimal getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(BigDecimal subTotal) {
		this.subTotal = subTotal;
	}

	public BigDecimal getTaxTotal() {
		return taxTotal;
	}

	public void setTaxTotal(BigDecimal taxTotal) {
		this.taxTotal = taxTotal;
	}
}
