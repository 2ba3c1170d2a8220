/*
 * Describes one priced entry of a vendor contract: a name, description, list price, discount and
 * comments. It is identified only by a composite key of type VendorContractPriceItemPK.
 */
package bb.access.po;

import bb.common.VendorContractPriceItemPK;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent vendor contract price item, kept in table VendorContractPriceItem.
 */
public class VendorContractPriceItem extends PO implements Serializable {

	/**
	 * Null until setPk is called. equals and hashCode depend on it alone, so it must not change
	 * while the item is held in a hash-based collection.
	 */
	private VendorContractPriceItemPK pk;
	private String contractName = "";
	private String description = "";
	/**
	 * Both default to BigDecimal.ZERO. No net price is derived here, and whether discount is an
	 * amount or a rate is not fixed by this code.
	 */
	private BigDecimal listPrice = BigDecimal.ZERO;
	private BigDecimal discount = BigDecimal.ZERO;
	private String comments = "";

	public VendorContractPriceItem() {
	}

	public VendorContractPriceItemPK getPk() {
		return pk;
	}

	public void setPk(VendorContractPriceItemPK pk) {
		this.pk = pk;
	}

	public String getContractName() {
		return contractName;
	}

	public void setContractName(String contractName) {
		this.contractName = contractName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getListPrice() {
		return listPrice;
	}

	public void setListPrice(BigDecimal listPrice) {
		this.listPrice = listPrice;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof VendorContractPriceItem))
			return false;
		VendorContractPriceItem castOther = (VendorContractPriceItem) other;
		// Delegates the comparison to the key type's equals, so two items match exactly when their
		// pk objects do.
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
