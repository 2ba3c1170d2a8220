/*
 * A stored piece of boilerplate text for one order row, identified by a composite
 * OrderBoilerplatePK; equality, hash and printed form all go through that key object, so they
 * depend on how OrderBoilerplatePK defines its own equals and hashCode.
 */
package bb.access.po;

import bb.common.OrderBoilerplatePK;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent boilerplate text attached to an order (sales order, quote, invoice ...), keyed by
 * order number and row.
 */
public class OrderBoilerplate extends PO implements Serializable {

	private OrderBoilerplatePK pk;
	/**
	 * Unlike most beans in this package, both text fields start null, not empty.
	 */
	private String bpId;
	private String bplate;
	/**
	 * Stamped with the construction time, so an instance made through the no-argument constructor
	 * carries that moment until a loaded or copied value replaces it.
	 */
	private Date lastChangeDate = new Date();

	public OrderBoilerplate() {
	}

	public OrderBoilerplatePK getPk() {
		return pk;
	}

	public void setPk(OrderBoilerplatePK pk) {
		this.pk = pk;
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

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String toString() {
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof OrderBoilerplate))
			return false;
		OrderBoilerplate castOther = (OrderBoilerplate) other;
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
