/*
 * Gathers four figures for each of five periods: the count and total of purchase order items due,
 * and the count and total received on time. One currency string covers the whole result. Each
 * figure is a separate field with its own getter and setter, and nothing here computes one from
 * another. Counts are Integer and totals BigDecimal, and all start null until set.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * On-time figures of purchase orders for this month, last month, the last twelve months, the fiscal
 * year and the year to date.
 */
public class PurchaseOrderOnTimeResult implements Serializable {

	/**
	 * The BigDecimal totals carry no currency of their own, so this one string is the only
	 * currency kept with them, and every total in the object shares it.
	 */
	private String currency;
	/**
	 * An average stored as Integer holds no fraction, so an average such as 12.5 items must be
	 * rounded or truncated before it is set.
	 */
	private Integer duePOItemOf12MonthAvg;
	private Integer duePOItemOfFiscalYear;
	private Integer duePOItemOfLastMonth;
	private Integer duePOItemOfThisMonth;
	private Integer duePOItemOfYtd;
	/**
	 * These names use Totalof, while the on-time totals use TotalOf; bean property names follow
	 * the getters exactly, so code that maps by name must use each spelling as it stands.
	 */
	private BigDecimal duePOTotalof12MonthAvg;
	private BigDecimal duePOTotalofFiscalYear;
	private BigDecimal duePOTotalofLastMonth;
	private BigDecimal duePOTotalofThisMonth;
	private BigDecimal duePOTotalofYtd;
	/**
	 * Likewise, these names use Itemsof with a lower-case "of", unlike ItemOf on the due counts.
	 */
	private Integer ontimeReceiverItemsof12MonthAvg;
	private Integer ontimeReceiverItemsofFiscalYear;
	private Integer ontimeReceiverItemsofLastMonth;
	private Integer ontimeReceiverItemsofThisMonth;
	private Integer ontimeReceiverItemsofYtd;
	private BigDecimal ontimeReceiverTotalOf12MonthAvg;
	private BigDecimal ontimeReceiverTotalOfFiscalYear;
	private BigDecimal ontimeReceiverTotalOfLastMonth;
	private BigDecimal ontimeReceiverTotalOfThisMonth;
	private BigDecimal ontimeReceiverTotalOfYtd;

	/**
	 * The no-argument constructor leaves all twenty-one fields null.
	 */
	public PurchaseOrderOnTimeResult() {
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	/**
	 * Returns the Integer as stored, so a caller unboxing it into an int gets a
	 * NullPointerException while it is unset; the same holds for the other count getters.
	 */
	public Integer getDuePOItemOf12MonthAvg() {
		return duePOItemOf12MonthAvg;
	}

	public void setDuePOItemOf12MonthAvg(Integer duePOItemOf12MonthAvg) {
		this.duePOItemOf12MonthAvg = duePOItemOf12MonthAvg;
	}

	public Integer getDuePOItemOfFiscalYear() {
		return duePOItemOfFiscalYear;
	}

	public void setDuePOItemOfFiscalYear(Integer duePOItemOfFiscalYear) {
		this.duePOItemOfFiscalYear = duePOItemOfFiscalYear;
	}

	public Integer getDuePOItemOfLastMonth() {
		return duePOItemOfLastMonth;
	}

	public void setDuePOItemOfLastMonth(Integer duePOItemOfLastMonth) {
		this.duePOItemOfLastMonth = duePOItemOfLastMonth;
	}

	public Integer getDuePOItemOfThisMonth() {
		return duePOItemOfThisMonth;
	}

	public void setDuePOItemOfThisMonth(Integer duePOItemOfThisMonth) {
		this.duePOItemOfThisMonth = duePOItemOfThisMonth;
	}

	public Integer getDuePOItemOfYtd() {
		return duePOItemOfYtd;
	}

	public void setDuePOItemOfYtd(Integer duePOItemOfYtd) {
		this.duePOItemOfYtd = duePOItemOfYtd;
	}

	public BigDecimal getDuePOTotalof12MonthAvg() {
		return duePOTotalof12MonthAvg;
	}

	public void setDuePOTotalof12MonthAvg(BigDecimal duePOTotalof12MonthAvg) {
		this.duePOTotalof12MonthAvg = duePOTotalof12MonthAvg;
	}

	public BigDecimal getDuePOTotalofFiscalYear() {
		return duePOTotalofFiscalYear;
	}

	public void setDuePOTotalofFiscalYear(BigDecimal duePOTotalofFiscalYear) {
		this.duePOTotalofFiscalYear = duePOTotalofFiscalYear;
	}

	public BigDecimal getDuePOTotalofLastMonth() {
		return duePOTotalofLastMonth;
	}

	public void setDuePOTotalofLastMonth(BigDecimal duePOTotalofLastMonth) {
		this.duePOTotalofLastMonth = duePOTotalofLastMonth;
	}

	public BigDecimal getDuePOTotalofThisMonth() {
		return duePOTotalofThisMonth;
	}

	public void setDuePOTotalofThisMonth(BigDecimal duePOTotalofThisMonth) {
		this.duePOTotalofThisMonth = duePOTotalofThisMonth;
	}

	public BigDecimal getDuePOTotalofYtd() {
		return duePOTotalofYtd;
	}

	public void setDuePOTotalofYtd(BigDecimal duePOTotalofYtd) {
		this.duePOTotalofYtd = duePOTotalofYtd;
	}

	/**
	 * A caller forming an on-time ratio, such as 45 on-time items of 50 due giving 0.9, must treat
	 * both values as possibly null and guard against a due count of zero, since nothing here fills
	 * them in.
	 */
	public Integer getOntimeReceiverItemsof12MonthAvg() {
		return ontimeReceiverItemsof12MonthAvg;
	}

	public void setOntimeReceiverItemsof12MonthAvg(Integer ontimeReceiverItemsof12MonthAvg) {
		this.ontimeReceiverItemsof12MonthAvg = ontimeReceiverItemsof12MonthAvg;
	}

	public Integer getOntimeReceiverItemsofFiscalYear() {
		return ontimeReceiverItemsofFiscalYear;
	}

	public void setOntimeReceiverItemsofFiscalYear(Integer ontimeReceiverItemsofFiscalYear) {
		this.ontimeReceiverItemsofFiscalYear = ontimeReceiverItemsofFiscalYear;
	}

	public Integer getOntimeReceiverItemsofLastMonth() {
		return ontimeReceiverItemsofLastMonth;
	}

	public void setOntimeReceiverItemsofLastMonth(Integer ontimeReceiverItemsofLastMonth) {
		this.ontimeReceiverItemsofLastMonth = ontimeReceiverItemsofLastMonth;
	}

	public Integer getOntimeReceiverItemsofThisMonth() {
		return ontimeReceiverItemsofThisMonth;
	}

	public void setOntimeReceiverItemsofThisMonth(Integer ontimeReceiverItemsofThisMonth) {
		this.ontimeReceiverItemsofThisMonth = ontimeReceiverItemsofThisMonth;
	}

	public Integer getOntimeReceiverItemsofYtd() {
		return ontimeReceiverItemsofYtd;
	}

	public void setOntimeReceiverItemsofYtd(Integer ontimeReceiverItemsofYtd) {
		this.ontimeReceiverItemsofYtd = ontimeReceiverItemsofYtd;
	}

	/**
	 * The on-time totals are independent of the due totals; no check ties an on-time total to the
	 * due total of the same period.
	 */
	public BigDecimal getOntimeReceiverTotalOf12MonthAvg() {
		return ontimeReceiverTotalOf12MonthAvg;
	}

	public void setOntimeReceiverTotalOf12MonthAvg(BigDecimal ontimeReceiverTotalOf12MonthAvg) {
		this.ontimeReceiverTotalOf12MonthAvg = ontimeReceiverTotalOf12MonthAvg;
	}

	public BigDecimal getOntimeReceiverTotalOfFiscalYear() {
		return ontimeReceiverTotalOfFiscalYear;
	}

	public void setOntimeReceiverTotalOfFiscalYear(BigDecimal ontimeReceiverTotalOfFiscalYear) {
		this.ontimeReceiverTotalOfFiscalYear = ontimeReceiverTotalOfFiscalYear;
	}

	public BigDecimal getOntimeReceiverTotalOfLastMonth() {
		return ontimeReceiverTotalOfLastMonth;
	}

	public void setOntimeReceiverTotalOfLastMonth(BigDecimal ontimeReceiverTotalOfLastMonth) {
		this.ontimeReceiverTotalOfLastMonth = ontimeReceiverTotalOfLastMonth;
	}

	public BigDecimal getOntimeReceiverTotalOfThisMonth() {
		return ontimeReceiverTotalOfThisMonth;
	}

	public void setOntimeReceiverTotalOfThisMonth(BigDecimal ontimeReceiverTotalOfThisMonth) {
		this.ontimeReceiverTotalOfThisMonth = ontimeReceiverTotalOfThisMonth;
	}

	/**
	 * Together with getDuePOTotalofYtd, this forms the year-to-date pair; the fiscal-year pair is
	 * kept apart and is not derived from it.
	 */
	public BigDecimal getOntimeReceiverTotalOfYtd() {
		return ontimeReceiverTotalOfYtd;
	}

	public void setOntimeReceiverTotalOfYtd(BigDecimal ontimeReceiverTotalOfYtd) {
		this.ontimeReceiverTotalOfYtd = ontimeReceiverTotalOfYtd;
	}
}
