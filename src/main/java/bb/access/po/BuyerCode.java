/*
 * Wraps a single buyer code string, which is both the whole state and the key for equals and
 * hashCode.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent buyer code, kept in table BuyerCode.
 */
public class BuyerCode extends PO implements Serializable {

	/**
	 * Null until set, so two fresh instances compare equal and share the hash 17*37 = 629.
	 */
	private String buyerCode;

	public BuyerCode() {
	}

	public String getBuyerCode() {
		return buyerCode;
	}

	public void setBuyerCode(String buyerCode) {
		this.buyerCode = buyerCode;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof BuyerCode))
			return false;
		BuyerCode castOther = (BuyerCode) other;
		return new EqualsBuilder().append(getBuyerCode(), castOther.getBuyerCode()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getBuyerCode()).toHashCode();
	}
}
