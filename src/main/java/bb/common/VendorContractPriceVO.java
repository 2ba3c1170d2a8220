/*
 * Carries the header of a vendor contract price list: its number, currency, start and expire
 * dates, and who last changed it and how often. The strings start empty, while the two dates and
 * lastChangeTimes stay null until set. It overrides no equals, so two headers are equal only when
 * they are the same object.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Value object for a vendor contract price header.
 */
public class VendorContractPriceVO extends VO implements Serializable {

	private String contractNumber = "";
	private String currency = "";
	private Date startDate;
	private Date expireDate;
	private String lastChangeUser = "";
	private Integer lastChangeTimes;

	public VendorContractPriceVO() {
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
}
