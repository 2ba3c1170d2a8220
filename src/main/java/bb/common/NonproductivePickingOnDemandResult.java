/*
 * Gathers what one picking item still needs: its key, the related part key, the requested, issued
 * and on-demand quantities, dates, and two maps. All values are filled in by the producer; this
 * class computes nothing and links none of the fields to each other.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

/**
 * Result of a nonproductive picking on demand query, carried to the client as a plain bean.
 */
public class NonproductivePickingOnDemandResult implements Serializable {

	private Date arriveDate;
	/**
	 * Raw Map with no declared key or value types, so entries must be cast when read and the
	 * compiler checks nothing.
	 */
	private Map clientMap;
	/**
	 * Primitive int, reading as 0 until set.
	 */
	private int delayDays;
	private Date deliveryDate;
	private String description;
	private String id;
	private Map locations;
	private String partFrom;
	private PartPK partPk;
	private NonproductivePickingItemPK pk;
	/**
	 * The three quantities are stored independently; quantityOnDemand is not derived from the
	 * other two here.
	 */
	private BigDecimal quantity;
	private BigDecimal quantityIssued;
	private BigDecimal quantityOnDemand;

	public NonproductivePickingOnDemandResult() {
	}

	public Date getArriveDate() {
		return arriveDate;
	}

	public void setArriveDate(Date arriveDate) {
		this.arriveDate = arriveDate;
	}

	/**
	 * Returns the map that was stored, not a copy, so changes made through the result affect this
	 * bean.
	 */
	public Map getClientMap() {
		return clientMap;
	}

	public void setClientMap(Map clientMap) {
		this.clientMap = clientMap;
	}

	public int getDelayDays() {
		return delayDays;
	}

	public void setDelayDays(int delayDays) {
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

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Map getLocations() {
		return locations;
	}

	/**
	 * Stores the given map reference as is; later changes the caller makes to that map show
	 * through getLocations.
	 */
	public void setLocations(Map locations) {
		this.locations = locations;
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

	public NonproductivePickingItemPK getPk() {
		return pk;
	}

	public void setPk(NonproductivePickingItemPK pk) {
		this.pk = pk;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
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
}
