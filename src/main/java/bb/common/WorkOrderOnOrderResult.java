/*
 * Describes one work order item with a part on order: the item and part keys, the quantities
 * ordered, assembled and still on order, and the start, delivery and arrival dates. It also holds
 * the ship-to id, two reference documents and a map of client data. Like the other result beans,
 * it only stores what its setters are given and returns it unchanged; no field is computed or
 * checked.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

/**
 * A work order item that has a part on order: the item, the quantities ordered and still on order,
 * and where it ships to.
 */
public class WorkOrderOnOrderResult implements Serializable {

	/**
	 * All fields begin null, and the constructor sets no defaults.
	 */
	private WorkOrderItemPK workOrderItemPk;
	private PartPK partPk;
	private String partFrom;
	private String id;
	private String description;
	/**
	 * The ordered, assembled and on-order quantities are set independently and never reconciled
	 * here.
	 */
	private BigDecimal quantityOrdered;
	private BigDecimal quantityAsm;
	private BigDecimal quantityOnOrder;
	private Date startDate;
	private Date deliveryDate;
	/**
	 * This is a nullable Integer, so no delay and a zero delay can be told apart.
	 */
	private Integer delayDays;
	private Date arriveDate;
	/**
	 * Only the ship-to id is held here, not its address details.
	 */
	private String shipToId;
	private String refDoc1;
	private String refDoc2;
	/**
	 * This is a raw Map with no declared key or value types, so the reader must cast its entries.
	 */
	private Map clientMap;

	public WorkOrderOnOrderResult() {
	}

	public WorkOrderItemPK getWorkOrderItemPk() {
		return workOrderItemPk;
	}

	public void setWorkOrderItemPk(WorkOrderItemPK workOrderItemPk) {
		this.workOrderItemPk = workOrderItemPk;
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getQuantityOrdered() {
		return quantityOrdered;
	}

	public void setQuantityOrdered(BigDecimal quantityOrdered) {
		this.quantityOrdered = quantityOrdered;
	}

	public BigDecimal getQuantityAsm() {
		return quantityAsm;
	}

	public void setQuantityAsm(BigDecimal quantityAsm) {
		this.quantityAsm = quantityAsm;
	}

	public BigDecimal getQuantityOnOrder() {
		return quantityOnOrder;
	}

	public void setQuantityOnOrder(BigDecimal quantityOnOrder) {
		this.quantityOnOrder = quantityOnOrder;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public Integer getDelayDays() {
		return delayDays;
	}

	public void setDelayDays(Integer delayDays) {
		this.delayDays = delayDays;
	}

	public Date getArriveDate() {
		return arriveDate;
	}

	public void setArriveDate(Date arriveDate) {
		this.arriveDate = arriveDate;
	}

	public String getShipToId() {
		return shipToId;
	}

	public void setShipToId(String shipToId) {
		this.shipToId = shipToId;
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

	public Map getClientMap() {
		return clientMap;
	}

	/**
	 * Keeps the map reference passed in, so the caller and this object share one map.
	 */
	public void setClientMap(Map clientMap) {
		this.clientMap = clientMap;
	}
}
