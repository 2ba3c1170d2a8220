/*
 * Holds a summary of one customer or vendor address: address and phone lines, bill-to, ship-to and
 * parent references, type, flags, quality status, vendor category, validity and audit dates.
 * String fields start empty, dates and the two Boolean wrappers start null, and the two primitive
 * booleans start false. Getters return fields as stored and setters assign without checks, so
 * every property is independent. A null passed to a string setter replaces its empty default.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Value object for customer vendor address info.
 */
public class CustomerVendorAddressInfoVO extends VO implements Serializable {

	/**
	 * Strings default to empty, so until a setter passes null, calling length or concatenating
	 * them never meets null.
	 */
	private String address = "";
	private String address2 = "";
	/**
	 * billTo, shipTo, parent and id are plain strings; nothing in this class checks that they name
	 * existing addresses.
	 */
	private String billTo = "";
	private String city = "";
	private String country = "";
	private String fax = "";
	private String id = "";
	private String name = "";
	private String parent = "";
	private String phone = "";
	private String shipTo = "";
	private String state = "";
	private String type = "";
	private String zip = "";
	/**
	 * Primitive flags: false until set and never null.
	 */
	private boolean printInvoice;
	private boolean salesAddress;
	private String comments = "";
	private String criticalLevel = "";
	private String customerFlag = "";
	/**
	 * A Boolean wrapper with three states: true, false, or null when unset. Unboxing null into a
	 * primitive boolean throws NullPointerException.
	 */
	private Boolean customerHold;
	private String qualityStatus = "";
	private String vendorCategory = "";
	private String vendorFlag = "";
	/**
	 * Dates have no initializer and stay null until set; their getters return the stored Date
	 * itself, not a copy.
	 */
	private Date validDate;
	/**
	 * Follows the same null-means-unset rule as customerHold.
	 */
	private Boolean dutyFree;
	private Date createDate;
	private Date lastChangeDate;

	public CustomerVendorAddressInfoVO() {
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddress2() {
		return address2;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public String getBillTo() {
		return billTo;
	}

	public void setBillTo(String billTo) {
		this.billTo = billTo;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getParent() {
		return parent;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getShipTo() {
		return shipTo;
	}

	public void setShipTo(String shipTo) {
		this.shipTo = shipTo;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public boolean isPrintInvoice() {
		return printInvoice;
	}

	public void setPrintInvoice(boolean printInvoice) {
		this.printInvoice = printInvoice;
	}

	public boolean isSalesAddress() {
		return salesAddress;
	}

	public void setSalesAddress(boolean salesAddress) {
		this.salesAddress = salesAddress;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getCriticalLevel() {
		return criticalLevel;
	}

	public void setCriticalLevel(String criticalLevel) {
		this.criticalLevel = criticalLevel;
	}

	public String getCustomerFlag() {
		return customerFlag;
	}

	public void setCustomerFlag(String customerFlag) {
		this.customerFlag = customerFlag;
	}

	/**
	 * Can return null; a test such as if (info.getCustomerHold()) throws NullPointerException when
	 * the value was never set.
	 */
	public Boolean getCustomerHold() {
		return customerHold;
	}

	public void setCustomerHold(Boolean customerHold) {
		this.customerHold = customerHold;
	}

	public String getQualityStatus() {
		return qualityStatus;
	}

	public void setQualityStatus(String qualityStatus) {
		this.qualityStatus = qualityStatus;
	}

	public String getVendorCategory() {
		return vendorCategory;
	}

	public void setVendorCategory(String vendorCategory) {
		this.vendorCategory = vendorCategory;
	}

	public String getVendorFlag() {
		return vendorFlag;
	}

	public void setVendorFlag(String vendorFlag) {
		this.vendorFlag = vendorFlag;
	}

	public Date getValidDate() {
		return validDate;
	}

	public void setValidDate(Date validDate) {
		this.validDate = validDate;
	}

	public Boolean getDutyFree() {
		return dutyFree;
	}

	public void setDutyFree(Boolean dutyFree) {
		this.dutyFree = dutyFree;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}
}
