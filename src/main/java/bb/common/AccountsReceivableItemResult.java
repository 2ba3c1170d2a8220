/*
 * Carries one result row of part details, shipped quantity, average and standard cost and two
 * totals as plain mutable properties. It has no equals or hashCode of its own, so two rows holding
 * the same values stay distinct in a set. Every field starts null, unlike the empty-string and
 * zero defaults of AccountsReceivableItemVO.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the accounts receivable item query.
 */
public class AccountsReceivableItemResult implements Serializable {

	private String partNumber;
	private String partType;
	private String partFrom;
	private String description;
	/**
	 * Amounts start null; compare them with compareTo, since BigDecimal.equals treats 5 and 5.00
	 * as different.
	 */
	private BigDecimal qtyShipped;
	private BigDecimal avgCost;
	private BigDecimal stdCost;
	private BigDecimal grandTotal;
	private BigDecimal subTotal;

	public AccountsReceivableItemResult() {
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getQtyShipped() {
		return qtyShipped;
	}

	public void setQtyShipped(BigDecimal qtyShipped) {
		this.qtyShipped = qtyShipped;
	}

	public BigDecimal getAvgCost() {
		return avgCost;
	}

	public void setAvgCost(BigDecimal avgCost) {
		this.avgCost = avgCost;
	}

	public BigDecimal getStdCost() {
		return stdCost;
	}

	public void setStdCost(BigDecimal stdCost) {
		this.stdCost = stdCost;
	}

	public BigDecimal getGrandTotal() {
		return grandTotal;
	}

	public void setGrandTotal(BigDecimal grandTotal) {
		this.grandTotal = grandTotal;
	}

	public BigDecimal getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(BigDecimal subTotal) {
		this.subTotal = subTotal;
	}
}
