/*
 * Key that links a rule number to a customer id. Both fields take part in equality and hashing,
 * and both are filled through setters because there is no constructor taking arguments.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of an SG customer rule; a Hibernate composite id and a map key, so equals and
 * hashCode cover every key field.
 */
public class SGCustomerRulePK implements Serializable {

	private String ruleNumber;
	private String custID;

	public SGCustomerRulePK() {
	}

	public String getRuleNumber() {
		return ruleNumber;
	}

	public void setRuleNumber(String ruleNumber) {
		this.ruleNumber = ruleNumber;
	}

	public String getCustID() {
		return custID;
	}

	public void setCustID(String custID) {
		this.custID = custID;
	}

	/**
	 * Returns false for null or any other type; otherwise compares both strings, with a null equal
	 * only to a null.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof SGCustomerRulePK))
			return false;
		SGCustomerRulePK castOther = (SGCustomerRulePK) other;
		return new EqualsBuilder().append(this.getRuleNumber(), castOther.getRuleNumber()).append(this.getCustID(), castOther.getCustID()).isEquals();
	}

	/**
	 * Built from the same two fields as equals, so equal keys share a hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(getRuleNumber()).append(getCustID()).toHashCode();
	}
}
