/*
 * Holds one row for a sales order item's demand: the item and part keys, customer references,
 * quantities, dates, two reference documents and two raw maps. It only stores what a caller sets,
 * and the getters return the same references they were given.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

/**
 * Result row for a sales order on demand query.
 */
public class SalesOrderOnDemandResult implements Serializable {

	/**
	 * clientMap and locations are raw Maps with no element types and no starting value. Both read
	 * null until set, and the compiler checks nothing about their keys or values.
	 */
	private Map clientMap;
	private Map locations;
	/**
	 * No quantity is derived from another here. For example, quantityOnDemand is not computed from
	 * quantityOrdered minus quantityShipped.
	 */
	private BigDecimal quantityOnDemand;
	private BigDecimal quantityShipped;
	private Date arriveDate;
	private String customerId;
	private String customerPo;
	/**
	 * Integer rather than int, so a row can carry no delay at all. Unboxing a null here into an
	 * int throws NullPointerException.
	 */
	private Integer delayDays;
	private Date deliveryDate;
	private String description;
	private String partFrom;
	/**
	 * partPk and salesOrderItemPk are held by reference, so mutating a key object after setting it
	 * changes this row too.
	 */
	private PartPK partPk;
	/**
	 * The property is spelled quantituInSip, so its accessors are getQuantituInSip and
	 * setQuantituInSip. Any name-based mapping must use that exact spelling.
	 */
	private BigDecimal quantituInSip;
	private BigDecimal quantityOrdered;
	private String refDoc1;
	private String refDoc2;
	private SalesOrderItemPK salesOrderItemPk;
	private String shipVia;

	public SalesOrderOnDemandResult() {
	}

	public Map getClientMap() {
		return clientMap;
	}

	public void setClientMap(Map clientMap) {
		this.clientMap = clientMap;
	}

	public Map getLocations() {
		return locations;
	}

	public void setLocations(Map locations) {
		this.locations = locations;
	}

	public BigDecimal getQuantityOnDemand() {
		return quantityOnDemand;
	}

	public void setQuantityOnDemand(BigDecimal quantityOnDemand) {
		this.quantityOnDemand = quantityOnDemand;
	}

	public BigDecimal getQuantityShipped() {
		return quantityShipped;
	}

	public void setQuantityShipped(BigDecimal quantityShipped) {
		this.quantityShipped = quantityShipped;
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

	public String getCustomerPo() {
		return customerPo;
	}

	public void setCustomerPo(String customerPo) {
		this.customerPo = customerPo;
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

	public BigDecimal getQuantituInSip() {
		return quantituInSip;
	}

	public void setQuantituInSip(BigDecimal quantituInSip) {
		this.quantituInSip = quantituInSip;
	}

	public BigDecimal getQuantityOrdered() {
		return quantityOrdered;
	}

	public void setQuantityOrdered(BigDecimal quantityOrdered) {
		this.quantityOrdered = quantityOrdered;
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

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
	}
}
