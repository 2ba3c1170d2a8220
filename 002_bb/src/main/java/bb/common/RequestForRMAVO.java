package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Value object for a request for RMA.
 */
public class RequestForRMAVO extends VO implements Serializable {

	private String customerId;
	private String language;
	private String rrmaNumber;
	private String billToId;
	private String contact;
	private Date lastChangeDate;
	private String lastChangeUser;
	private String origin;
	private String shipToId;

	public RequestForRMAVO() {
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getRrmaNumber() {
		return rrmaNumber;
	}

	public void setRrmaNumber(String rrmaNumber) {
		this.rrmaNumber = rrmaNumber;
	}

	public String getBillToId() {
		return billToId;
	}

	public void setBillToId(String billToId) {
		this.billToId = billToId;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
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

	public String getShipToId() {
		return shipToId;
	}

	public void setShipToId(String shipToId) {
		this.shipToId = shipToId;
	}
}
