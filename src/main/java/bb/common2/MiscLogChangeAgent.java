/*
 * Serializable record of one document action for the document log; it has only getters, so its
 * values are fixed once a constructor has run. The four-argument constructor fills it in one pass
 * from the request agent, the stored order document and the account. The no-argument constructor
 * leaves every field at its default. No constructor sets orderItemNumber, partFrom, partNumber,
 * rv, partType or yearCode, so they always read null.
 */
package bb.common2;

import bb.access.po.OrderDocument;
import bb.common.MiscDocAgent;

import java.io.Serializable;

/**
 * What one action on a general (order) document writes into the document log: the action, the
 * stored document, who did it and from where.
 */
public class MiscLogChangeAgent implements Serializable {

	private static final long serialVersionUID = 1L;

	private String action;
	private String description;
	private String docFileName;
	/**
	 * A primitive long, so a log built with the no-argument constructor reports length 0.
	 */
	private long docLength;
	private String docType;
	private String extension;
	private String lanIp;
	private String wanIp;
	private String macAddress;
	private String lastChangeUser;
	/**
	 * A boxed Long, taken from the order document's id.
	 */
	private Long controlNumber;
	private String orderNumber;
	private String orderItemNumber;
	private String partFrom;
	private String partNumber;
	private String rv;
	private String partType;
	private String yearCode;
	private String companyUnitId;

	public MiscLogChangeAgent() {
	}

	/**
	 * The log of an action on a stored order document: the document's own data, the client's LAN
	 * address and hardware address from the request, and the user, WAN address and company unit of
	 * the account.
	 */
	public MiscLogChangeAgent(MiscDocAgent agent, String action, OrderDocument orderDoc, BB2Account account) {
		// All three object arguments are dereferenced here, so none of them may be null; the
		// action text is stored as given.
		this.action = action;
		// The document type comes from the request agent, not from the stored document.
		this.docType = agent.getDocType();
		this.lanIp = agent.getLanIp();
		this.macAddress = agent.getMacAdd();
		this.description = orderDoc.getDocDescription();
		this.docFileName = orderDoc.getDocFileName();
		this.docLength = orderDoc.getDocLength();
		this.extension = orderDoc.getExtension();
		// The order document's id becomes the log's control number.
		this.controlNumber = orderDoc.getIi();
		this.orderNumber = orderDoc.getOrderNumber();
		this.wanIp = account.getRemoteAddress();
		this.lastChangeUser = account.getUserName();
		// The company unit comes from the account, so it reflects the caller's session and not the
		// document.
		this.companyUnitId = account.getCompanyUnitId();
	}

	public String getAction() {
		return action;
	}

	public String getDescription() {
		return description;
	}

	public String getDocFileName() {
		return docFileName;
	}

	public long getDocLength() {
		return docLength;
	}

	public String getDocType() {
		return docType;
	}

	public String getExtension() {
		return extension;
	}

	public String getLanIp() {
		return lanIp;
	}

	public String getWanIp() {
		return wanIp;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public Long getControlNumber() {
		return controlNumber;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public String getOrderItemNumber() {
		return orderItemNumber;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public String getRv() {
		return rv;
	}

	public String getPartType() {
		return partType;
	}

	public String getYearCode() {
		return yearCode;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}
}
