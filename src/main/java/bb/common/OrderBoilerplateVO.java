/*
 * Holds the bpId and bplate strings of one boilerplate entry under an OrderBoilerplatePK key, with
 * every field starting null.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for an order boilerplate. Identity is the pk alone: equals and hashCode read no
 * other field.
 */
public class OrderBoilerplateVO extends VO implements Serializable {

	private String bpId;
	private String bplate;
	private OrderBoilerplatePK pk;

	public OrderBoilerplateVO() {
	}

	public String getBpId() {
		return bpId;
	}

	public void setBpId(String bpId) {
		this.bpId = bpId;
	}

	public String getBplate() {
		return bplate;
	}

	public void setBplate(String bplate) {
		this.bplate = bplate;
	}

	public OrderBoilerplatePK getPk() {
		return pk;
	}

	/**
	 * Changing the pk of an instance already held in a HashSet, or used as a HashMap key, changes
	 * its hash code, so later lookups miss it.
	 */
	public void setPk(OrderBoilerplatePK pk) {
		this.pk = pk;
	}

	public boolean equals(Object other) {
		if (!(other instanceof OrderBoilerplateVO))
			return false;
		OrderBoilerplateVO castOther = (OrderBoilerplateVO) other;
		return new EqualsBuilder()
				.append(this.getPk(), castOther.getPk())
				.isEquals();
	}

	/**
	 * A null pk yields the HashCodeBuilder seed 17 times 37, which is 629, so all instances with
	 * no key share one bucket.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
				.append(getPk())
				.toHashCode();
	}
}
