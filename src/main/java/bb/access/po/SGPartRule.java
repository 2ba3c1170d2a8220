/*
 * Rule definition made of a description, a from/to pair of part numbers, a commodity code and a
 * product code. Only ruleNumber counts for equals, hashCode and toString. No method here reads the
 * range or the codes, so matching parts against them happens outside this class.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent rule that picks parts for the storefront: a part number range and commodity and
 * product codes.
 */
public class SGPartRule extends PO implements Serializable {

	/**
	 * No initializer, so it is null until set, while the other strings start as empty strings.
	 */
	private String ruleNumber;
	private String description = "";
	/**
	 * Kept as plain strings. Nothing here checks that partFrom sorts before partTo or that either
	 * one is non-empty.
	 */
	private String partFrom = "";
	private String partTo = "";
	private String commodityCode = "";
	private String productCode = "";

	public SGPartRule() {
	}

	public String getRuleNumber() {
		return ruleNumber;
	}

	public void setRuleNumber(String ruleNumber) {
		this.ruleNumber = ruleNumber;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getPartTo() {
		return partTo;
	}

	public void setPartTo(String partTo) {
		this.partTo = partTo;
	}

	public String getCommodityCode() {
		return commodityCode;
	}

	public void setCommodityCode(String commodityCode) {
		this.commodityCode = commodityCode;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String toString() {
		return new ToStringBuilder(this).append("ruleNumber", getRuleNumber()).toString();
	}

	/**
	 * Example: two rules with the same ruleNumber but different product codes are equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof SGPartRule))
			return false;
		SGPartRule castOther = (SGPartRule) other;
		return new EqualsBuilder().append(this.getRuleNumber(), castOther.getRuleNumber()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getRuleNumber()).toHashCode();
	}
}
