/*
 * Carries one part's price line on a vendor contract; its identity is only its pk, so equals,
 * hashCode and toString ignore every price, name and comment. Two items with the same contract and
 * part count as the same item even when their prices differ, so a set or map holds one entry per
 * contract part.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Value object for one part's price on a vendor contract, with the part's own list, standard and
 * average cost for comparison.
 */
public class VendorContractPriceItemVO extends VO implements Serializable {

	/**
	 * Null until set; two items that both lack a pk are equal, because EqualsBuilder treats two
	 * nulls as equal.
	 */
	private VendorContractPriceItemPK pk;
	private String contractName = "";
	private String description = "";
	/**
	 * Amounts start at zero and strings empty, so a fresh item shows blank values instead of null.
	 */
	private BigDecimal listPrice = BigDecimal.ZERO;
	private BigDecimal discount = BigDecimal.ZERO;
	private String comments = "";
	private BigDecimal bb2ListPrice = BigDecimal.ZERO;
	private BigDecimal bb2StdCost = BigDecimal.ZERO;
	private BigDecimal bb2AvgCost = BigDecimal.ZERO;

	public VendorContractPriceItemVO() {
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

	public BigDecimal getBb2AvgCost() {
		return bb2AvgCost;
	}

	public void setBb2AvgCost(BigDecimal bb2AvgCost) {
		this.bb2AvgCost = bb2AvgCost;
	}

	@Override
	public String toString() {
		// Uses the default style, which prints the full class name and identity hash before the
		// key, as in
		// bb.common.VendorContractPriceItemVO@hash[pk=VendorContractPriceItemPK[contractNumber=C1,...]].
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof VendorContractPriceItemVO))
			return false;
		VendorContractPriceItemVO castOther = (VendorContractPriceItemVO) other;
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes only pk, matching equals, so changing pk after adding the item to a HashSet
		// leaves it filed under its old hash.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
