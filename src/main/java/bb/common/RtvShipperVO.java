/*
 * Holds one rtv shipper with its amounts, three address objects, text fields and the set of its
 * items. Item equality rests on the item key alone, so the set holds at most one item per key.
 * Accessors store and return references directly, so callers share the set and the address objects
 * with this instance.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

/**
 * Value object for a rtv shipper.
 */
public class RtvShipperVO extends VO implements Serializable {

	/**
	 * The four amounts are independent. apTotal keeps whatever was last set, even after apFreight,
	 * apSub or apTax change.
	 */
	private BigDecimal apFreight;
	private BigDecimal apSub;
	private BigDecimal apTax;
	private BigDecimal apTotal;
	/**
	 * The three address fields are separate references, and nothing here copies the object passed
	 * in. The same object may be set into more than one of them.
	 */
	private CustomerVendorAddressInfoVO billToAddressInfo;
	private String bp;
	private String comments;
	private String notes;
	/**
	 * Starts as an empty set, so a new object returns a usable collection. Adding an item whose pk
	 * matches one already present leaves the set unchanged.
	 */
	private Set<RtvShipperItemVO> rtvShipperItems = new HashSet<RtvShipperItemVO>();
	private String rtvShipperNumber;
	private CustomerVendorAddressInfoVO shipToAddressInfo;
	private String status;
	private CustomerVendorAddressInfoVO vendorAddressInfo;

	public RtvShipperVO() {
	}

	public BigDecimal getApFreight() {
		return apFreight;
	}

	public void setApFreight(BigDecimal apFreight) {
		this.apFreight = apFreight;
	}

	public BigDecimal getApSub() {
		return apSub;
	}

	public void setApSub(BigDecimal apSub) {
		this.apSub = apSub;
	}

	public BigDecimal getApTax() {
		return apTax;
	}

	public void setApTax(BigDecimal apTax) {
		this.apTax = apTax;
	}

	public BigDecimal getApTotal() {
		return apTotal;
	}

	public void setApTotal(BigDecimal apTotal) {
		this.apTotal = apTotal;
	}

	public CustomerVendorAddressInfoVO getBillToAddressInfo() {
		return billToAddressInfo;
	}

	public void setBillToAddressInfo(CustomerVendorAddressInfoVO billToAddressInfo) {
		this.billToAddressInfo = billToAddressInfo;
	}

	public String getBp() {
		return bp;
	}

	public void setBp(String bp) {
		this.bp = bp;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public Set<RtvShipperItemVO> getRtvShipperItems() {
		return rtvShipperItems;
	}

	/**
	 * Stores the given set as is. Passing null makes getRtvShipperItems return null instead of an
	 * empty set.
	 */
	public void setRtvShipperItems(Set<RtvShipperItemVO> rtvShipperItems) {
		this.rtvShipperItems = rtvShipperItems;
	}

	public String getRtvShipperNumber() {
		return rtvShipperNumber;
	}

	public void setRtvShipperNumber(String rtvShipperNumber) {
		this.rtvShipperNumber = rtvShipperNumber;
	}

	public CustomerVendorAddressInfoVO getShipToAddressInfo() {
		return shipToAddressInfo;
	}

	public void setShipToAddressInfo(CustomerVendorAddressInfoVO shipToAddressInfo) {
		this.shipToAddressInfo = shipToAddressInfo;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public CustomerVendorAddressInfoVO getVendorAddressInfo() {
		return vendorAddressInfo;
	}

	public void setVendorAddressInfo(CustomerVendorAddressInfoVO vendorAddressInfo) {
		this.vendorAddressInfo = vendorAddressInfo;
	}
}
