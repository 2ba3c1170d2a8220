/*
 * Sale record carrying a customer ID, sales order and purchase order numbers, a part number, a
 * change order, a serial and a sale date. A Long id is its identity in equals, hashCode and
 * toString. The business fields all start as empty strings and play no part in identity.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent record of a part sold to a storefront customer (by order, purchase order and serial).
 */
public class SGSaleItem extends PO implements Serializable {

	/**
	 * Null until assigned. Every SGSaleItem with a null id equals every other such item and shares
	 * one hash code, so at most one of them can stay in a hash-based set.
	 */
	private Long id;
	private String custID = "";
	private String soNumber = "";
	private String poNumber = "";
	private String partNumber = "";
	private String changeOrder = "";
	private String serial = "";
	/**
	 * Null until set, unlike the string fields.
	 */
	private Date saleDate;

	public SGSaleItem() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getCustID() {
		return custID;
	}

	public void setCustID(String custID) {
		this.custID = custID;
	}

	public String getSoNumber() {
		return soNumber;
	}

	public void setSoNumber(String soNumber) {
		this.soNumber = soNumber;
	}

	public String getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getChangeOrder() {
		return changeOrder;
	}

	public void setChangeOrder(String changeOrder) {
		this.changeOrder = changeOrder;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public Date getSaleDate() {
		return saleDate;
	}

	public void setSaleDate(Date saleDate) {
		this.saleDate = saleDate;
	}

	public String toString() {
		return new ToStringBuilder(this).append("id", getId()).toString();
	}

	/**
	 * Example: two items with id 7 and different serials are equal, while items with ids 7 and 8
	 * and the same serial are not.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof SGSaleItem))
			return false;
		SGSaleItem castOther = (SGSaleItem) other;
		return new EqualsBuilder().append(this.getId(), castOther.getId()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getId()).toHashCode();
	}
}
