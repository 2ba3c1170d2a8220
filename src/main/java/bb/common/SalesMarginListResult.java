/*
 * Holds one row of a sales margin list as a plain serializable bean: each figure goes in through
 * its setter and comes back through its getter, with no derived values, checks or defaults. Every
 * field is therefore null until a caller sets it. Nothing here keeps marginPercent, totalMargin,
 * totalNet or totalSales consistent with each other, so whoever fills the row must do that.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Map;

/**
 * One row of a sales margin list.
 */
public class SalesMarginListResult implements Serializable {

	private BigDecimal amountDue;
	private String currency;
	private String customerId;
	private BigDecimal freightTotal;
	private BigDecimal marginPercent;
	private BigDecimal totalCost;
	private BigDecimal totalMargin;
	private BigDecimal totalNet;
	/**
	 * Maps String keys to BigDecimal amounts. The setter stores the caller's map itself and the
	 * getter returns that same instance, so a change made through either side shows up in this
	 * row.
	 */
	private Map<String, BigDecimal> totalNetByCurrent;
	private BigDecimal totalSales;
	private String customerName;
	/**
	 * Only stored here; no other figure in this class is converted or scaled by it.
	 */
	private BigDecimal exchange;
	private String country;
	private String state;

	public SalesMarginListResult() {
	}

	public BigDecimal getAmountDue() {
		return amountDue;
	}

	public void setAmountDue(BigDecimal amountDue) {
		this.amountDue = amountDue;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public BigDecimal getFreightTotal() {
		return freightTotal;
	}

	public void setFreightTotal(BigDecimal freightTotal) {
		this.freightTotal = freightTotal;
	}

	public BigDecimal getMarginPercent() {
		return marginPercent;
	}

	public void setMarginPercent(BigDecimal marginPercent) {
		this.marginPercent = marginPercent;
	}

	public BigDecimal getTotalCost() {
		return totalCost;
	}

	public void setTotalCost(BigDecimal totalCost) {
		this.totalCost = totalCost;
	}

	public BigDecimal getTotalMargin() {
		return totalMargin;
	}

	public void setTotalMargin(BigDecimal totalMargin) {
		this.totalMargin = totalMargin;
	}

	public BigDecimal getTotalNet() {
		return totalNet;
	}

	public void setTotalNet(BigDecimal totalNet) {
		this.totalNet = totalNet;
	}

	public Map<String, BigDecimal> getTotalNetByCurrent() {
		return totalNetByCurrent;
	}

	public void setTotalNetByCurrent(Map<String, BigDecimal> totalNetByCurrent) {
		this.totalNetByCurrent = totalNetByCurrent;
	}

	public BigDecimal getTotalSales() {
		return totalSales;
	}

	public void setTotalSales(BigDecimal totalSales) {
		this.totalSales = totalSales;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public BigDecimal getExchange() {
		return exchange;
	}

	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
