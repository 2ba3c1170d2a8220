/*
 * Holds one ship-list row: sales order and item numbers, customer, ship-to, part details,
 * quantities, and sets of part locations and vendor items, alongside a pk, status and comments
 * that the ShipListItemVO base type can also take. Callers fill it through setters.
 * getShipListItemVO then builds a plain ShipListItemVO holding only pk, comments and status.
 * equals identifies rows by pk alone.
 */
package bb.common;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;

public class ShipListItemVOResult extends ShipListItemVO
{
	/**
	 * This is the key getPk returns, and both equals and getShipListItemVO read it through that
	 * getter.
	 */
	private ShipListItemPK	pk;
	private String salesOrderNumber;
	private String salesOrderItemNumber;
	private String	custId;
	private String shipTo ;
	private Date dateRequited;
	private String partNumber;
	private String 	partType	;
	private String 	partFrom ;
	private String	description ;
	private BigDecimal 	requiredQty	;
	private String shipVia;
	/**
	 * Both totals start at BigDecimal.ZERO, so their getters return zero rather than null until a
	 * setter replaces them. A setter may still store null.
	 */
	private BigDecimal totalOndemand = BigDecimal.ZERO;
	private BigDecimal totalOnhand= BigDecimal.ZERO;
	private String soComments;
	private String customerPo;
	private String shippingWeight;
	
	
	/**
	 * Both sets start empty. Their setters keep the caller's set object itself, so later changes
	 * the caller makes to that set show through the getters.
	 */
	private Set partLocations = new HashSet();
	private Set VendorItems = new HashSet();
	private String status;
	private String comments;
	
	
	
	
	public String getCustId() {
		return custId;
	}
	public String getShipTo() {
		return shipTo;
	}
	public Date getDateRequited() {
		return dateRequited;
	}
	public String getPartNumber() {
		return partNumber;
	}
	public String getPartType() {
		return partType;
	}
	public String getPartFrom() {
		return partFrom;
	}
	
	public String getDescription() {
		return description;
	}
	public BigDecimal getRequiredQty() {
		return requiredQty;
	}
	public String getShipVia() {
		return shipVia;
	}
	public void setCustId(String custId) {
		this.custId = custId;
	}
	public void setShipTo(String shipTo) {
		this.shipTo = shipTo;
	}
	public void setDateRequited(Date dateRequited) {
		this.dateRequited = dateRequited;
	}
	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}
	public void setPartType(String partType) {
		this.partType = partType;
	}
	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	public void setRequiredQty(BigDecimal requiredQty) {
		this.requiredQty = requiredQty;
	}
	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
	}

	public ShipListItemPK getPk() {
		return pk;
	}
	public void setPk(ShipListItemPK pk) {
		this.pk = pk;
	}

	/**
	 * Builds a new ShipListItemVO from only pk, comments and status, read through this object's
	 * getters. The order, part and quantity fields and the two sets are left out of the result, so
	 * callers that need them must keep this object.
	 */
	public ShipListItemVO getShipListItemVO()
	{
		ShipListItemVO voData = new ShipListItemVO();
		voData.setPk(this.getPk());
		voData.setComments(this.getComments());
		voData.setStatus(this.getStatus());
		return voData;
	}
	public String getSalesOrderItemNumber() {
		return salesOrderItemNumber;
	}
	public void setSalesOrderItemNumber(String salesOrderItemNumber) {
		this.salesOrderItemNumber = salesOrderItemNumber;
	}
	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}
	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}
	public Set getPartLocations() {
		return partLocations;
	}
	public void setPartLocations(Set partLocations) {
		this.partLocations = partLocations;
	}
	public BigDecimal getTotalOndemand() {
		return totalOndemand;
	}
	public void setTotalOndemand(BigDecimal totalOndemand) {
		this.totalOndemand = totalOndemand;
	}
	public BigDecimal getTotalOnhand() {
		return totalOnhand;
	}
	public void setTotalOnhand(BigDecimal totalOnhand) {
		this.totalOnhand = totalOnhand;
	}
	public Set getVendorItems() {
		return VendorItems;
	}
	public void setVendorItems(Set vendorItems) {
		VendorItems = vendorItems;
	}

	public String getSoComments() {
		return soComments;
	}
	public void setSoComments(String soComments) {
		this.soComments = soComments;
	}
	
	public boolean equals(final Object other) 
	{
	      // Any ShipListItemVO can match, including another ShipListItemVOResult, while null fails
	      // the instanceof test and returns false. Equality then rests only on the two pk values,
	      // so rows with the same pk but different status or quantities compare equal.
	      // EqualsBuilder also treats two null pks as equal.
	      if (!(other instanceof ShipListItemVO)) return false;
	      ShipListItemVO castOther = (ShipListItemVO) other;
	      return new EqualsBuilder()
	         .append(this.getPk(), castOther.getPk())
	         .isEquals();
	   }

	/**
	 * @return the customerPo
	 */
	public String getCustomerPo()
	{
		return customerPo;
	}

	/**
	 * @param customerPo the customerPo to set
	 */
	public void setCustomerPo(String customerPo)
	{
		this.customerPo = customerPo;
	}

	/**
	 * @return the shippingWeight
	 */
	public String getShippingWeight()
	{
		return shippingWeight;
	}

	/**
	 * @param shippingWeight the shippingWeight to set
	 */
	public void setShippingWeight(String shippingWeight)
	{
		this.shippingWeight = shippingWeight;
	}

	

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}
}
