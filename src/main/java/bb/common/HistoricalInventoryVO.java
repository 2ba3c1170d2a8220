/*
 * Records one part's inventory snapshot on a date, as a serializable bean extending VO: the part's
 * number, type and partFrom, its onhand quantity, average, standard and list cost figures, and the
 * quantities in quality checking, work in process, ship in process and inSTO. Every field starts
 * null, including the numeric ones, so sums over these beans need null checks.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Value object for a historical inventory.
 */
public class HistoricalInventoryVO extends VO implements Serializable {

	/**
	 * A Long object, not a primitive, so it reads null until set.
	 */
	private Long ii;
	private Date date;
	private String partNumber;
	private String partType;
	private String partFrom;
	/**
	 * The onhand quantity and the cost fields are independent values; nothing here checks that a
	 * cost matches the quantity or that a quantity is non-negative.
	 */
	private BigDecimal onhand;
	private BigDecimal averageCost;
	private BigDecimal standardCost;
	private BigDecimal listPrice;
	private BigDecimal inQualityCheckingQty;
	private BigDecimal workInProcessQty;
	private BigDecimal shipInProcessQty;
	private BigDecimal inSTO;

	public HistoricalInventoryVO() {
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
		// The caller's Date reference is stored as is, so a later change to that Date object shows
		// through getDate.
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
}
