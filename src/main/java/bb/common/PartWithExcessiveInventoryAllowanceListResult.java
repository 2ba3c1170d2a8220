/*
 * Carries one row of figures for a part: average cost, quantities on hand, on order, on demand and
 * inWIP, min and max quantities, usage, an overStocked amount, and the last in and out dates. It
 * also holds two series of six amounts, named first to sixth and oneYear to sixYear. Nothing here
 * computes a value; every field holds only what its setter is given, so the producer must fill
 * each figure and readers must allow for null.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One part with its stock and usage and the stock in excess of what the next years need.
 */
public class PartWithExcessiveInventoryAllowanceListResult implements Serializable {

	/**
	 * No field has an initializer, so any figure the producer skips reads back as null rather than
	 * zero, and calling a BigDecimal method on it throws NullPointerException.
	 */
	private BigDecimal avgCost;
	private String description;
	/**
	 * The ordinal fields run first, second, third, forth, fifth, sixth. The accessors for the
	 * fourth use the spelling forth, so property-based access must use that exact name.
	 */
	private BigDecimal fifth;
	private BigDecimal first;
	/**
	 * Nothing in this class relates the oneYear to sixYear series to the ordinal series or to
	 * overStocked; each is stored on its own.
	 */
	private BigDecimal fiveYear;
	private BigDecimal forth;
	private BigDecimal fourYear;
	private BigDecimal inWIP;
	/**
	 * java.util.Date is mutable and the getter returns the stored object itself, so a caller that
	 * changes the returned date changes this result too.
	 */
	private Date lastInDate;
	private Date lastOutDate;
	private BigDecimal maxQty;
	private BigDecimal minQty;
	private BigDecimal onDemand;
	private BigDecimal onHand;
	private BigDecimal onOrder;
	private BigDecimal oneYear;
	/**
	 * Stored as given; this class does not derive it from onHand, maxQty or any of the year
	 * figures.
	 */
	private BigDecimal overStocked;
	private String partFrom;
	/**
	 * A PartPK reference stored as given; it stays null until setPartPk runs.
	 */
	private PartPK partPk;
	private BigDecimal second;
	private BigDecimal sixYear;
	private BigDecimal sixth;
	private BigDecimal third;
	private BigDecimal threeYear;
	private BigDecimal twoYear;
	private BigDecimal usage;

	public PartWithExcessiveInventoryAllowanceListResult() {
	}

	public BigDecimal getAvgCost() {
		return avgCost;
	}

	public void setAvgCost(BigDecimal avgCost) {
		this.avgCost = avgCost;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getFifth() {
		return fifth;
	}

	public void setFifth(BigDecimal fifth) {
		this.fifth = fifth;
	}

	public BigDecimal getFirst() {
		return first;
	}

	public void setFirst(BigDecimal first) {
		this.first = first;
	}

	public BigDecimal getFiveYear() {
		return fiveYear;
	}

	public void setFiveYear(BigDecimal fiveYear) {
		this.fiveYear = fiveYear;
	}

	public BigDecimal getForth() {
		return forth;
	}

	public void setForth(BigDecimal forth) {
		this.forth = forth;
	}

	public BigDecimal getFourYear() {
		return fourYear;
	}

	public void setFourYear(BigDecimal fourYear) {
		this.fourYear = fourYear;
	}

	public BigDecimal getInWIP() {
		return inWIP;
	}

	public void setInWIP(BigDecimal inWIP) {
		this.inWIP = inWIP;
	}

	public Date getLastInDate() {
		return lastInDate;
	}

	public void setLastInDate(Date lastInDate) {
		this.lastInDate = lastInDate;
	}

	public Date getLastOutDate() {
		return lastOutDate;
	}

	public void setLastOutDate(Date lastOutDate) {
		this.lastOutDate = lastOutDate;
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

	public BigDecimal getOnDemand() {
		return onDemand;
	}

	public void setOnDemand(BigDecimal onDemand) {
		this.onDemand = onDemand;
	}

	public BigDecimal getOnHand() {
		return onHand;
	}

	public void setOnHand(BigDecimal onHand) {
		this.onHand = onHand;
	}

	public BigDecimal getOnOrder() {
		return onOrder;
	}

	public void setOnOrder(BigDecimal onOrder) {
		this.onOrder = onOrder;
	}

	public BigDecimal getOneYear() {
		return oneYear;
	}

	public void setOneYear(BigDecimal oneYear) {
		this.oneYear = oneYear;
	}

	public BigDecimal getOverStocked() {
		return overStocked;
	}

	public void setOverStocked(BigDecimal overStocked) {
		this.overStocked = overStocked;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public BigDecimal getSecond() {
		return second;
	}

	public void setSecond(BigDecimal second) {
		this.second = second;
	}

	public BigDecimal getSixYear() {
		return sixYear;
	}

	public void setSixYear(BigDecimal sixYear) {
		this.sixYear = sixYear;
	}

	public BigDecimal getSixth() {
		return sixth;
	}

	public void setSixth(BigDecimal sixth) {
		this.sixth = sixth;
	}

	public BigDecimal getThird() {
		return third;
	}

	public void setThird(BigDecimal third) {
		this.third = third;
	}

	public BigDecimal getThreeYear() {
		return threeYear;
	}

	public void setThreeYear(BigDecimal threeYear) {
		this.threeYear = threeYear;
	}

	public BigDecimal getTwoYear() {
		return twoYear;
	}

	public void setTwoYear(BigDecimal twoYear) {
		this.twoYear = twoYear;
	}

	public BigDecimal getUsage() {
		return usage;
	}

	public void setUsage(BigDecimal usage) {
		this.usage = usage;
	}
}
