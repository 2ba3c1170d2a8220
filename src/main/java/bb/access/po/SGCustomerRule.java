/*
 * Links a rule to a customer through SGCustomerRulePK, its only field. equals, hashCode and
 * toString use that key. An instance with a null key equals any other instance of this type whose
 * key is also null, because EqualsBuilder treats two nulls as equal.
 */
package bb.access.po;

import bb.common.SGCustomerRulePK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent link of a part rule to a storefront customer.
 */
public class SGCustomerRule extends PO implements Serializable {

	private SGCustomerRulePK pk;

	public SGCustomerRule() {
	}

	public SGCustomerRulePK getPk() {
		return pk;
	}

	public void setPk(SGCustomerRulePK pk) {
		this.pk = pk;
	}

	public String toString() {
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof SGCustomerRule))
			return false;
		SGCustomerRule castOther = (SGCustomerRule) other;
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
