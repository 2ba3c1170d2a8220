/*
 * Gathers a part's on-hand picture for display: the part itself, totals and costs over its
 * locations, units, weight and the last out date, plus the per-location data. The values are only
 * stored here, and the totals are never checked against the per-location data.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

/**
 * A part on hand: totals over its locations, costs, and the quantity per location.
 */
public class PartOnhandResult implements Serializable {

	/**
	 * A raw Map with no declared key or value types, so callers must cast what they read out of
	 * it.
	 */
	private Map locates;
	/**
	 * A Float, unlike the BigDecimal quantities, and null until set; its unit is stored separately
	 * in shippingWeightUnit.
	 */
	private Float shippingWeight;
	/**
	 * Set by the caller and never recomputed from locates, so it can differ from the sum of the
	 * per-location entries.
	 */
	private BigDecimal totalOnhand;
	private BigDecimal avgCost;
	private String description;
	private BigDecimal inSIP;
	private BigDecimal inWIP;
	private Date lastOutDate;
	/**
	 * A primitive boolean, so it reads false until set, unlike the object fields that read null.
	 */
	private boolean listOtherLocationsForSamePart;
	private BigDecimal onLoan;
	/**
	 * Keeps a reference to the part object passed in, so changes made to that part later show up
	 * through this result.
	 */
	private BB2Part part;
	private String partUnit;
	private String shippingWeightUnit;
	private BigDecimal stdCost;
	/**
	 * Stored next to avgCost and stdCost without being derived from them or from totalOnhand.
	 */
	private BigDecimal totalAvgCost;
	private BigDecimal totalStdCost;

	public PartOnhandResult() {
	}

	public Map getLocates() {
		return locates;
	}

	public void setLocates(Map locates) {
		this.locates = locates;
	}

	public Float getShippingWeight() {
		return shippingWeight;
	}

	public void setShippingWeight(Float shippingWeight) {
		this.shippingWeight = shippingWeight;
	}

	public BigDecimal getTotalOnhand() {
		return totalOnhand;
	}

	public void setTotalOnhand(BigDecimal totalOnhand) {
		this.totalOnhand = totalOnhand;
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

	public BigDecimal getInSIP() {
		return inSIP;
	}

	public void setInSIP(BigDecimal inSIP) {
		this.inSIP = inSIP;
	}

	public BigDecimal getInWIP() {
		return inWIP;
	}

	public void setInWIP(BigDecimal inWIP) {
		this.inWIP = inWIP;
	}

	public Date getLastOutDate() {
		return lastOutDate;
	}

	public void setLastOutDate(Date lastOutDate) {
		this.lastOutDate = lastOutDate;
	}

	public boolean getListOtherLocationsForSamePart() {
		return listOtherLocationsForSamePart;
	}

	public void setListOtherLocationsForSamePart(boolean listOtherLocationsForSamePart) {
		this.listOtherLocationsForSamePart = listOtherLocationsForSamePart;
	}

	public BigDecimal getOnLoan() {
		return onLoan;
	}

	public void setOnLoan(BigDecimal onLoan) {
		this.onLoan = onLoan;
	}

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public String getPartUnit() {
		return partUnit;
	}

	public void setPartUnit(String partUnit) {
		this.partUnit = partUnit;
	}

	public String getShippingWeightUnit() {
		return shippingWeightUnit;
	}

	public void setShippingWeightUnit(String shippingWeightUnit) {
		this.shippingWeightUnit = shippingWeightUnit;
	}

	public BigDecimal getStdCost() {
		return stdCost;
	}

	public void setStdCost(BigDecimal stdCost) {
		this.stdCost = stdCost;
	}

	public BigDecimal getTotalAvgCost() {
		return totalAvgCost;
	}

	public void setTotalAvgCost(BigDecimal totalAvgCost) {
		this.totalAvgCost = totalAvgCost;
	}

	public BigDecimal getTotalStdCost() {
		return totalStdCost;
	}

	public void setTotalStdCost(BigDecimal totalStdCost) {
		this.totalStdCost = totalStdCost;
	}
}
