/*
 * Carries one priced part of a contract: its composite pk, list price and discount, the bb2 cost
 * and list figures, and descriptive text; equality goes through the pk alone, so price fields can
 * change without changing the hash code.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for contract price item; equals and hashCode use the pk alone.
 */
public class ContractPriceItemVO extends VO implements Serializable {

	/**
	 * All BigDecimal fields start at zero rather than null, so sums and comparisons over a new
	 * item need no null check unless a setter passes null.
	 */
	private BigDecimal bb2AvgCost = BigDecimal.ZERO;
	private BigDecimal bb2ListPrice = BigDecimal.ZERO;
	private BigDecimal bb2StdCost = BigDecimal.ZERO;
	private String comments = "";
	private BigDecimal discount = BigDecimal.ZERO;
	private BigDecimal listPrice = BigDecimal.ZERO;
	private String mfgPartNumber = "";
	/**
	 * Null until set, and the only field used by equals and hashCode.
	 */
	private ContractPriceItemPK pk;
	private String contractName = "";
	private String description = "";

	public ContractPriceItemVO() {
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

	public ContractPriceItemPK getPk() {
		return pk;
	}

	public void setPk(ContractPriceItemPK pk) {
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

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ContractPriceItemVO)) {
			return false;
		}
		ContractPriceItemVO that = (ContractPriceItemVO) other;
		// Two items with equal pks are equal whatever their prices; two with null pks are also
		// equal, so a HashSet keeps only one of them.
		return new EqualsBuilder()
				.append(pk, that.pk)
				.isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes the pk alone, matching equals; replacing or changing the pk after the item is put
		// in a hash set changes its hash.
		return new HashCodeBuilder()
				.append(pk)
				.toHashCode();
	}
}
