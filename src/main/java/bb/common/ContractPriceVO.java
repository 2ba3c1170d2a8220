/*
 * Describes one price contract by number and name, with its currency, origin, status, description,
 * validity dates and the user and date of the last change; it declares no equals or hashCode and
 * holds no link to its items or customers.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Value object for contract price.
 */
public class ContractPriceVO extends VO implements Serializable {

	private String contractName = "";
	private String contractNumber = "";
	/**
	 * The Date fields start null while the strings start empty, so a new contract has no create,
	 * start, expire or change date until they are set.
	 */
	private Date createDate;
	private String currency = "";
	private String description = "";
	private Date expireDate;
	private Date lastChangeDate;
	/**
	 * Set by the caller along with lastChangeDate; this class does not update either one by
	 * itself.
	 */
	private String lastChangeUser = "";
	private String origin = "";
	/**
	 * startDate and expireDate are stored as given; nothing here relates one to the other.
	 */
	private Date startDate;
	private String status = "";

	public ContractPriceVO() {
	}

	public String getContractName() {
		return contractName;
	}

	public void setContractName(String contractName) {
		this.contractName = contractName;
	}

	public String getContractNumber() {
		return contractNumber;
	}

	public void setContractNumber(String contractNumber) {
		this.contractNumber = contractNumber;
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
}
