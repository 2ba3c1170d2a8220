/*
 * Pairs a description text with a MultiLanguageAccountsChartPK, so comparing two of these compares
 * their keys by the key's own equals.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for the description of an account in one language. Identity is the pk alone: equals
 * and hashCode read no other field.
 */
public class MultiLanguageAccountsChartVO extends VO implements Serializable {

	private String description;
	private MultiLanguageAccountsChartPK pk;

	public MultiLanguageAccountsChartVO() {
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public MultiLanguageAccountsChartPK getPk() {
		return pk;
	}

	public void setPk(MultiLanguageAccountsChartPK pk) {
		this.pk = pk;
	}

	/**
	 * EqualsBuilder delegates to the keys' equals. Two objects with the same account number and
	 * language match even when their descriptions differ, and two with null pk also match.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof MultiLanguageAccountsChartVO))
			return false;
		MultiLanguageAccountsChartVO castOther = (MultiLanguageAccountsChartVO) other;
		return new EqualsBuilder()
				.append(this.getPk(), castOther.getPk())
				.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
				.append(getPk())
				.toHashCode();
	}
}
