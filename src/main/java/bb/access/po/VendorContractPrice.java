/*
 * Holds the header of a vendor contract price: contract number, currency, validity dates, and the
 * last change user and count. Identity is the contract number alone, so two headers with the same
 * number but different dates are equal.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent vendor contract price, kept in table VendorContractPrice.
 */
public class VendorContractPrice extends PO implements Serializable {

	/**
	 * Has no default, unlike the other strings here, so it is null until set. Two headers that are
	 * both still null compare equal under EqualsBuilder.
	 */
	private String contractNumber;
	private String currency = "";
	/**
	 * Both dates are nullable, and nothing here requires startDate to come before expireDate.
	 */
	private Date startDate;
	private Date expireDate;
	private String lastChangeUser = "";
	/**
	 * Boxed Integer, so it is null rather than zero when never set. Unboxing it without a check
	 * throws NullPointerException.
	 */
	private Integer lastChangeTimes;

	public VendorContractPrice() {
	}

	public String getContractNumber() {
		return contractNumber;
	}

	public void setContractNumber(String contractNumber) {
		this.contractNumber = contractNumber;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getExpireDate() {
		return expireDate;
	}

	public void setExpireDate(Date expireDate) {
		this.expireDate = expireDate;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public Integer getLastChangeTimes() {
		return lastChangeTimes;
	}

	public void setLastChangeTimes(Integer lastChangeTimes) {
		this.lastChangeTimes = lastChangeTimes;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof VendorContractPrice))
			return false;
		VendorContractPrice castOther = (VendorContractPrice) other;
		return new EqualsBuilder().append(getContractNumber(), castOther.getContractNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getContractNumber()).toHashCode();
	}
}
