/*
 * Pairs a composite key with a carrier account string. The key alone decides equality, hashing and
 * the toString text, so two carriers with the same key but different accounts are equal.
 */
package bb.access.po;

import bb.common.CarrierPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent carrier a customer/vendor address ships with, with its account there.
 */
public class Carrier extends PO implements Serializable {

	/**
	 * Null until set. Comparisons rely on CarrierPK's own equals and hashCode.
	 */
	private CarrierPK pk;
	/**
	 * Starts as "" and takes no part in equality.
	 */
	private String carrierAccount = "";

	public Carrier() {
	}

	public CarrierPK getPk() {
		return pk;
	}

	public void setPk(CarrierPK pk) {
		this.pk = pk;
	}

	public String getCarrierAccount() {
		return carrierAccount;
	}

	public void setCarrierAccount(String carrierAccount) {
		this.carrierAccount = carrierAccount;
	}

	public String toString() {
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof Carrier))
			return false;
		Carrier castOther = (Carrier) other;
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
