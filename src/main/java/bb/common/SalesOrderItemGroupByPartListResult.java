/*
 * Holds one row of a sales order item list grouped by part: part identity and description fields,
 * then quantity figures for ordered, on-hand, on-order, on-demand, shipped and not-shipped stock.
 * Every quantity is a BigDecimal that stays null until set, and none is derived from the others
 * here. So notShippedQty equals quantityOrdered minus shippedQty only if the filler made it so.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of a sales order item group by part list.
 */
public class SalesOrderItemGroupByPartListResult implements Serializable {

	private String partNumber;
	private String partType;
	private String partFrom;
	private String description;
	private String commodityCode;
	private BigDecimal quantityOrdered;
	/**
	 * Spelled with a lower-case h, so its accessors are getOnhand and setOnhand, and bean-property
	 * mappings must use onhand.
	 */
	private BigDecimal onhand;
	private BigDecimal onOrder;
	private BigDecimal onDemand;
	/**
	 * Set independently of onDemand; the two are never summed or compared here.
	 */
	private BigDecimal onDemandInSO;
	private BigDecimal inSIP;
	/**
	 * Set on its own beside inSIP; nothing in this class relates the two values.
	 */
	private BigDecimal inSIPInSO;
	private BigDecimal notShippedQty;
	private BigDecimal shippedQty;

	public SalesOrderItemGroupByPartListResult() {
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

	public String getCommodityCode() {
		return commodityCode;
	}

	public void setCommodityCode(String commodityCode) {
		this.commodityCode = commodityCode;
	}

	public BigDecimal getQuantityOrdered() {
		return quantityOrdered;
	}

	public void setQuantityOrdered(BigDecimal quantityOrdered) {
		this.quantityOrdered = quantityOrdered;
	}

	public BigDecimal getOnhand() {
		return onhand;
	}

	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
	}

	public BigDecimal getOnOrder() {
		return onOrder;
	}

	public void setOnOrder(BigDecimal onOrder) {
		this.onOrder = onOrder;
	}

	public BigDecimal getOnDemand() {
		return onDemand;
	}

	public void setOnDemand(BigDecimal onDemand) {
		this.onDemand = onDemand;
	}

	public BigDecimal getOnDemandInSO() {
		return onDemandInSO;
	}

	public void setOnDemandInSO(BigDecimal onDemandInSO) {
		this.onDemandInSO = onDemandInSO;
	}

	public BigDecimal getInSIP() {
		return inSIP;
	}

	public void setInSIP(BigDecimal inSIP) {
		this.inSIP = inSIP;
	}

	public BigDecimal getInSIPInSO() {
		return inSIPInSO;
	}

	public void setInSIPInSO(BigDecimal inSIPInSO) {
		this.inSIPInSO = inSIPInSO;
	}

	public BigDecimal getNotShippedQty() {
		return notShippedQty;
	}

	public void setNotShippedQty(BigDecimal notShippedQty) {
		this.notShippedQty = notShippedQty;
	}

	public BigDecimal getShippedQty() {
		return shippedQty;
	}

	public void setShippedQty(BigDecimal shippedQty) {
		this.shippedQty = shippedQty;
	}
}
