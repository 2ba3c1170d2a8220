/*
 * Carries one row of per-part stock figures: quantities in several states, costs and prices,
 * usage, in and out dates, classification codes, and the part itself. Each getter returns its
 * field unchanged and each setter overwrites it with no validation, so nothing ties related fields
 * together. For example, totalInventory is never checked against onhand, inQa, inWip or the
 * others. Unset fields stay null, so code that sums columns across rows must guard against null
 * before calling BigDecimal.add.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of an inventory list.
 */
public class InventoryListResult implements Serializable {

	/**
	 * The field is spelled buyercode in lower case, so the bean property is buyercode and anything
	 * that binds by property name must use that exact spelling.
	 */
	private String buyercode;
	private String commodityCode;
	private BigDecimal cost;
	private String description;
	private BigDecimal inQa;
	private BigDecimal inSip;
	/**
	 * The bean property that comes from getInSTO and setInSTO is inSTO, and renaming either method
	 * renames the property.
	 */
	private BigDecimal inSTO;
	private BigDecimal inWip;
	/**
	 * The getter returns the same mutable Date instance the setter received, so copy it before
	 * changing it.
	 */
	private Date lastInDate;
	private Date lastOutDate;
	private BigDecimal listPrice;
	private String location;
	private BigDecimal maxQty;
	private BigDecimal minQty;
	private String modelNumber;
	private BigDecimal onDemand;
	private BigDecimal onhand;
	private BigDecimal onLoan;
	private BigDecimal onOrder;
	/**
	 * This holds a reference to a BB2Part, and Java serialization of this row throws
	 * NotSerializableException if that object is not serializable.
	 */
	private BB2Part part;
	private String productCode;
	/**
	 * The value is stored as given; this class never computes the margin from the cost, price or
	 * sold figures.
	 */
	private BigDecimal profitMarginByAvgCost;
	private BigDecimal quarterUsage;
	private BigDecimal shipInTransactionQty;
	private BigDecimal sold;
	/**
	 * As with every BigDecimal here, compare with compareTo rather than equals, because equals
	 * also compares scale: 12.5 and 12.50 are not equal under equals.
	 */
	private BigDecimal standardCost;
	private BigDecimal totalAvgCost;
	/**
	 * This is an independent field, not derived from the per-state quantities above. A caller that
	 * wants the sum of, say, onhand 4 and inWip 2 must add them itself to get 6.
	 */
	private BigDecimal totalInventory;
	private BigDecimal yearUsage;

	public InventoryListResult() {
	}

	public String getBuyercode() {
		return buyercode;
	}

	public void setBuyercode(String buyercode) {
		this.buyercode = buyercode;
	}

	public String getCommodityCode() {
		return commodityCode;
	}

	public void setCommodityCode(String commodityCode) {
		this.commodityCode = commodityCode;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getInQa() {
		return inQa;
	}

	public void setInQa(BigDecimal inQa) {
		this.inQa = inQa;
	}

	public BigDecimal getInSip() {
		return inSip;
	}

	public void setInSip(BigDecimal inSip) {
		this.inSip = inSip;
	}

	public BigDecimal getInSTO() {
		return inSTO;
	}

	public void setInSTO(BigDecimal inSTO) {
		this.inSTO = inSTO;
	}

	public BigDecimal getInWip() {
		return inWip;
	}

	public void setInWip(BigDecimal inWip) {
		this.inWip = inWip;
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

	public BigDecimal getListPrice() {
		return listPrice;
	}

	public void setListPrice(BigDecimal listPrice) {
		this.listPrice = listPrice;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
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

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	public BigDecimal getOnDemand() {
		return onDemand;
	}

	public void setOnDemand(BigDecimal onDemand) {
		this.onDemand = onDemand;
	}

	public BigDecimal getOnhand() {
		return onhand;
	}

	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
	}

	public BigDecimal getOnLoan() {
		return onLoan;
	}

	public void setOnLoan(BigDecimal onLoan) {
		this.onLoan = onLoan;
	}

	public BigDecimal getOnOrder() {
		return onOrder;
	}

	public void setOnOrder(BigDecimal onOrder) {
		this.onOrder = onOrder;
	}

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public BigDecimal getProfitMarginByAvgCost() {
		return profitMarginByAvgCost;
	}

	public void setProfitMarginByAvgCost(BigDecimal profitMarginByAvgCost) {
		this.profitMarginByAvgCost = profitMarginByAvgCost;
	}

	public BigDecimal getQuarterUsage() {
		return quarterUsage;
	}

	public void setQuarterUsage(BigDecimal quarterUsage) {
		this.quarterUsage = quarterUsage;
	}

	public BigDecimal getShipInTransactionQty() {
		return shipInTransactionQty;
	}

	public void setShipInTransactionQty(BigDecimal shipInTransactionQty) {
		this.shipInTransactionQty = shipInTransactionQty;
	}

	public BigDecimal getSold() {
		return sold;
	}

	public void setSold(BigDecimal sold) {
		this.sold = sold;
	}

	public BigDecimal getStandardCost() {
		return standardCost;
	}

	public void setStandardCost(BigDecimal standardCost) {
		this.standardCost = standardCost;
	}

	public BigDecimal getTotalAvgCost() {
		return totalAvgCost;
	}

	public void setTotalAvgCost(BigDecimal totalAvgCost) {
		this.totalAvgCost = totalAvgCost;
	}

	public BigDecimal getTotalInventory() {
		return totalInventory;
	}

	public void setTotalInventory(BigDecimal totalInventory) {
		this.totalInventory = totalInventory;
	}

	public BigDecimal getYearUsage() {
		return yearUsage;
	}

	public void setYearUsage(BigDecimal yearUsage) {
		this.yearUsage = yearUsage;
	}
}
