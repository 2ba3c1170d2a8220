/*
 * Describes one work order item that demands a part: the item and part keys, the item quantity,
 * and the quantities assembled and not assembled. It also holds the quantities demanded, issued
 * and still on demand, the start, delivery and arrival dates, and two maps for the part's
 * locations and client data. It is a passive serializable bean with one getter and one setter per
 * field, and nothing is computed, validated or copied.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

/**
 * A work order item that demands a part: the item, the quantities demanded, issued and still on
 * demand, and the part's locations.
 */
public class WorkOrderOnDemandResult implements Serializable {

	/**
	 * All fields start null, including the maps, so readers must check for null before reading
	 * quantities or iterating a map.
	 */
	private WorkOrderItemPK workOrderItemPk;
	private PartPK partPk;
	private String partFrom;
	private String id;
	private String description;
	private BigDecimal workOrderItemQuantity;
	private BigDecimal quantityAsm;
	private BigDecimal quantityNotAsm;
	/**
	 * Demanded, issued and on-demand quantities are stored separately and never related to one
	 * another here, so code that changes one must update the others itself.
	 */
	private BigDecimal quantityDemanded;
	private BigDecimal quantityIssued;
	private BigDecimal quantityOnDemand;
	private Date startDate;
	private Date deliveryDate;
	/**
	 * This is an Integer, so a missing delay is null rather than zero.
	 */
	private Integer delayDays;
	private Date arriveDate;
	private String refDoc1;
	private String refDoc2;
	/**
	 * Both maps use the raw Map type, so no key or value type is enforced; callers must cast
	 * entries and agree on their meaning themselves.
	 */
	private Map locations;
	private Map clientMap;

	public WorkOrderOnDemandResult() {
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

	public BigDecimal getWorkOrderItemQuantity() {
		return workOrderItemQuantity;
	}

	public void setWorkOrderItemQuantity(BigDecimal workOrderItemQuantity) {
		this.workOrderItemQuantity = workOrderItemQuantity;
	}

	public BigDecimal getQuantityAsm() {
		return quantityAsm;
	}

	public void setQuantityAsm(BigDecimal quantityAsm) {
		this.quantityAsm = quantityAsm;
	}

	public BigDecimal getQuantityNotAsm() {
		return quantityNotAsm;
	}

	public void setQuantityNotAsm(BigDecimal quantityNotAsm) {
		this.quantityNotAsm = quantityNotAsm;
	}

	public BigDecimal getQuantityDemanded() {
		return quantityDemanded;
	}

	public void setQuantityDemanded(BigDecimal quantityDemanded) {
		this.quantityDemanded = quantityDemanded;
	}

	public BigDecimal getQuantityIssued() {
		return quantityIssued;
	}

	public void setQuantityIssued(BigDecimal quantityIssued) {
		this.quantityIssued = quantityIssued;
	}

	public BigDecimal getQuantityOnDemand() {
		return quantityOnDemand;
	}

	public void setQuantityOnDemand(BigDecimal quantityOnDemand) {
		this.quantityOnDemand = quantityOnDemand;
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

	public Map getLocations() {
		return locations;
	}

	/**
	 * Stores the caller's map reference, not a copy, so later changes to that map are visible
	 * through getLocations.
	 */
	public void setLocations(Map locations) {
		this.locations = locations;
	}

	public Map getClientMap() {
		return clientMap;
	}

	/**
	 * The same sharing rule as setLocations applies: the map passed in becomes this object's map.
	 */
	public void setClientMap(Map clientMap) {
		this.clientMap = clientMap;
	}
}
