/*
 * Holds one row per sales order item: item and part keys, customer, description, dates, two
 * reference documents, and ordered, shipped, not-shipped and on-demand quantities. Fields are
 * stored and returned as given, and none is derived from another.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Result row for a sales order orphaned query.
 */
public class SalesOrderOrphanedResult implements Serializable {

	private Date arriveDate;
	private String customerId;
	/**
	 * Integer, so null means no delay value. Unboxing a null here throws NullPointerException.
	 */
	private Integer delayDays;
	private Date deliveryDate;
	private String description;
	private String partFrom;
	private PartPK partPk;
	/**
	 * Stored separately, not computed. With 10 ordered and 4 shipped, this field holds 6 only if
	 * the caller sets 6.
	 */
	private BigDecimal quantityNotShipped;
	private BigDecimal quantityOnDemand;
	private BigDecimal quantityOrdered;
	private BigDecimal quantityShipped;
	private String refDoc1;
	private String refDoc2;
	/**
	 * Key objects are kept by reference, and this class has no equals of its own, so a set does
	 * not merge rows that have equal keys.
	 */
	private SalesOrderItemPK salesOrderItemPk;

	public SalesOrderOrphanedResult() {
	}

	public Date getArriveDate() {
		return arriveDate;
	}

	public void setArriveDate(Date arriveDate) {
		this.arriveDate = arriveDate;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public Integer getDelayDays() {
		return delayDays;
	}

	public void setDelayDays(Integer delayDays) {
		this.delayDays = delayDays;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public BigDecimal getQuantityNotShipped() {
		return quantityNotShipped;
	}

	public void setQuantityNotShipped(BigDecimal quantityNotShipped) {
		this.quantityNotShipped = quantityNotShipped;
	}

	public BigDecimal getQuantityOnDemand() {
		return quantityOnDemand;
	}

	public void setQuantityOnDemand(BigDecimal quantityOnDemand) {
		this.quantityOnDemand = quantityOnDemand;
	}

	public BigDecimal getQuantityOrdered() {
		return quantityOrdered;
	}

	public void setQuantityOrdered(BigDecimal quantityOrdered) {
		this.quantityOrdered = quantityOrdered;
	}

	public BigDecimal getQuantityShipped() {
		return quantityShipped;
	}

	public void setQuantityShipped(BigDecimal quantityShipped) {
		this.quantityShipped = quantityShipped;
	}

	public String getRefDoc1() {
		return refDoc1;
	}

	public void setRefDoc1(String refDoc1) {
		this.refDoc1 = refDoc1;
	}

	public String getRefDoc2() {
		return refDoc2;
	}

	public void setRefDoc2(String refDoc2) {
		this.refDoc2 = refDoc2;
	}

	public SalesOrderItemPK getSalesOrderItemPk() {
		return salesOrderItemPk;
	}

	public void setSalesOrderItemPk(SalesOrderItemPK salesOrderItemPk) {
		this.salesOrderItemPk = salesOrderItemPk;
	}
}
