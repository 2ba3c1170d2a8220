/*
 * One priced part under a contract, keyed by a composite key. It carries a list price, a discount,
 * three bb2 cost figures, a manufacturer part number, the contract name, a description and
 * comments. Every amount starts at BigDecimal.ZERO and every string at "", and only the key takes
 * part in equals, hashCode and toString.
 */
package bb.access.po;

import bb.common.ContractPriceItemPK;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent contract price of one part in a price contract.
 */
public class ContractPriceItem extends PO implements Serializable {

	private ContractPriceItemPK pk;
	/**
	 * The three bb2 amounts are stored as given. This class does not derive one from another or
	 * from listPrice.
	 */
	private BigDecimal bb2AvgCost = BigDecimal.ZERO;
	private BigDecimal bb2ListPrice = BigDecimal.ZERO;
	private BigDecimal bb2StdCost = BigDecimal.ZERO;
	private String comments = "";
	/**
	 * Starts at zero. Nothing here applies it to listPrice, so any discounted price has to be
	 * worked out by the caller.
	 */
	private BigDecimal discount = BigDecimal.ZERO;
	private BigDecimal listPrice = BigDecimal.ZERO;
	private String mfgPartNumber = "";
	private String contractName = "";
	private String description = "";

	public ContractPriceItem() {
	}

	public ContractPriceItemPK getPk() {
		return pk;
	}

	public void setPk(ContractPriceItemPK pk) {
		this.pk = pk;
	}

	public BigDecimal getBb2AvgCost() {
		return bb2AvgCost;
	}

	public void setBb2AvgCost(BigDecimal bb2AvgCost) {
		this.bb2AvgCost = bb2AvgCost;
	}

	public BigDecimal getBb2ListPrice() {
		return bb2ListPrice;
	}

	public void setBb2ListPrice(BigDecimal bb2ListPrice) {
		this.bb2ListPrice = bb2ListPrice;
	}

	public BigDecimal getBb2StdCost() {
		return bb2StdCost;
	}

	public void setBb2StdCost(BigDecimal bb2StdCost) {
		this.bb2StdCost = bb2StdCost;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public BigDecimal getListPrice() {
		return listPrice;
	}

	public void setListPrice(BigDecimal listPrice) {
		this.listPrice = listPrice;
	}

	public String getMfgPartNumber() {
		return mfgPartNumber;
	}

	public void setMfgPartNumber(String mfgPartNumber) {
		this.mfgPartNumber = mfgPartNumber;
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

	public String toString() {
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	/**
	 * Two items with the same key but different prices are equal, so a hash set keeps only one of
	 * them.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof ContractPriceItem))
			return false;
		ContractPriceItem castOther = (ContractPriceItem) other;
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	/**
	 * Prices do not enter the hash, so updating the prices of an item inside a HashSet leaves it
	 * findable.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
