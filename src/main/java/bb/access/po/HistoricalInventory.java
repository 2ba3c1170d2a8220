/*
 * Holds one dated inventory snapshot row for a part, with quantities on hand, in quality checking,
 * in work, in shipping and inSTO, plus average, standard and list costs. Every figure starts at
 * BigDecimal.ZERO and every string starts empty, while ii and date start as null. Identity rests
 * on the Long field ii alone, so two snapshots of the same part and date are distinct when their
 * ii values differ.
 */
package bb.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent historical inventory, kept in table bpt.
 */
public class HistoricalInventory extends PO implements Serializable {

	private Long ii;
	/**
	 * Stored and returned by reference, since the class does not copy the mutable Date. Changing
	 * the object returned by getDate changes this snapshot.
	 */
	private Date date;
	private String partNumber = "";
	/**
	 * partType and partFrom start empty here, unlike in GateCardItem, which gives them defaults. A
	 * snapshot built without calling these setters stores empty strings.
	 */
	private String partType = "";
	private String partFrom = "";
	/**
	 * The quantities and costs are independent fields and the class derives none of them; for
	 * instance, it never computes a value from onhand times averageCost.
	 */
	private BigDecimal onhand = BigDecimal.ZERO;
	private BigDecimal averageCost = BigDecimal.ZERO;
	private BigDecimal standardCost = BigDecimal.ZERO;
	private BigDecimal listPrice = BigDecimal.ZERO;
	private BigDecimal inQualityCheckingQty = BigDecimal.ZERO;
	private BigDecimal workInProcessQty = BigDecimal.ZERO;
	private BigDecimal shipInProcessQty = BigDecimal.ZERO;
	/**
	 * Starts at ZERO like the other quantities; any setter accepts null and would replace that
	 * zero.
	 */
	private BigDecimal inSTO = BigDecimal.ZERO;

	public HistoricalInventory() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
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

	public BigDecimal getOnhand() {
		return onhand;
	}

	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
	}

	public BigDecimal getAverageCost() {
		return averageCost;
	}

	public void setAverageCost(BigDecimal averageCost) {
		this.averageCost = averageCost;
	}

	public BigDecimal getStandardCost() {
		return standardCost;
	}

	public void setStandardCost(BigDecimal standardCost) {
		this.standardCost = standardCost;
	}

	public BigDecimal getListPrice() {
		return listPrice;
	}

	public void setListPrice(BigDecimal listPrice) {
		this.listPrice = listPrice;
	}

	public BigDecimal getInQualityCheckingQty() {
		return inQualityCheckingQty;
	}

	public void setInQualityCheckingQty(BigDecimal inQualityCheckingQty) {
		this.inQualityCheckingQty = inQualityCheckingQty;
	}

	public BigDecimal getWorkInProcessQty() {
		return workInProcessQty;
	}

	public void setWorkInProcessQty(BigDecimal workInProcessQty) {
		this.workInProcessQty = workInProcessQty;
	}

	public BigDecimal getShipInProcessQty() {
		return shipInProcessQty;
	}

	public void setShipInProcessQty(BigDecimal shipInProcessQty) {
		this.shipInProcessQty = shipInProcessQty;
	}

	public BigDecimal getInSTO() {
		return inSTO;
	}

	public void setInSTO(BigDecimal inSTO) {
		this.inSTO = inSTO;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof HistoricalInventory))
			return false;
		HistoricalInventory castOther = (HistoricalInventory) other;
		// Compares ii only, and when both are null the objects are equal.
		return new EqualsBuilder().append(getIi(), castOther.getIi()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getIi()).toHashCode();
	}
}
