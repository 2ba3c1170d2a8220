/*
 * Header of a price contract: its number, name, currency, description, origin, status, start and
 * expiry dates, and a change trail of user, date and count. All text fields start as "" and all
 * dates as null. The contract number alone is used for equals, hashCode and toString, so two
 * contracts with the same number are equal whatever their dates or status.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent customer price contract: number, name, currency and the period it is valid in.
 */
public class ContractPrice extends PO implements Serializable {

	private String contractNumber = "";
	private String contractName = "";
	private Date createDate;
	private String currency = "";
	private String description = "";
	private Date expireDate;
	/**
	 * Together with lastChangeUser, this records the last edit. The bean does not fill it in when
	 * other setters are called.
	 */
	private Date lastChangeDate;
	private String lastChangeUser = "";
	private String origin = "";
	/**
	 * startDate and expireDate both start as null, and the setters do not check that the start
	 * comes before the expiry.
	 */
	private Date startDate;
	private String status = "";
	/**
	 * A plain int counter that is 0 for a new contract. Nothing in this class increments it, so
	 * the code that records a change must set it.
	 */
	private int lastChangeTimes = 0;

	public ContractPrice() {
	}

	public String getContractNumber() {
		return contractNumber;
	}

	public void setContractNumber(String contractNumber) {
		this.contractNumber = contractNumber;
	}

	public String getContractName() {
		return contractName;
	}

	public void setContractName(String contractName) {
		this.contractName = contractName;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getExpireDate() {
		return expireDate;
	}

	public void setExpireDate(Date expireDate) {
		this.expireDate = expireDate;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getLastChangeTimes() {
		return lastChangeTimes;
	}

	public void setLastChangeTimes(int lastChangeTimes) {
		this.lastChangeTimes = lastChangeTimes;
	}

	public String toString() {
		return new ToStringBuilder(this).append("contractNumber", getContractNumber()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof ContractPrice))
			return false;
		ContractPrice castOther = (ContractPrice) other;
		// A contract whose number is still "" equals any other new contract, because both carry
		// the default.
		return new EqualsBuilder().append(this.getContractNumber(), castOther.getContractNumber()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getContractNumber()).toHashCode();
	}
}
