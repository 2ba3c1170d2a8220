/*
 * Two-string key that pairs a rule number with a category. Equality and hashing go by value over
 * both fields, so two keys built separately from the same strings match each other as map keys.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of an SG category rule; a Hibernate composite id and a map key, so equals and
 * hashCode cover every key field.
 */
public class SGCategoryRulePK implements Serializable {

	private String ruleNumber;
	private String category;

	public SGCategoryRulePK() {
	}

	public SGCategoryRulePK(String ruleNumber, String category) {
		this.ruleNumber = ruleNumber;
		this.category = category;
	}

	public String getRuleNumber() {
		return ruleNumber;
	}

	public void setRuleNumber(String ruleNumber) {
		this.ruleNumber = ruleNumber;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	/**
	 * The instanceof test returns false for null and for other types. EqualsBuilder then compares
	 * both strings with equals, and two nulls count as equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof SGCategoryRulePK))
			return false;
		SGCategoryRulePK castOther = (SGCategoryRulePK) other;
		return new EqualsBuilder().append(this.getRuleNumber(), castOther.getRuleNumber()).append(this.getCategory(), castOther.getCategory()).isEquals();
	}

	/**
	 * Uses the same two fields, in the same order, as equals, so equal keys always hash alike.
	 * Changing a field after the key is in a hash collection leaves the entry under its old hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(getRuleNumber()).append(getCategory()).toHashCode();
	}
}
