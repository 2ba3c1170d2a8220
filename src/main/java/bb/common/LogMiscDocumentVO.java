/*
 * Records one document action as a serializable VO subclass. It holds the action and document file
 * details, the order, control number and part the document belongs to, the client's network
 * addresses, and who changed it and when. Most String fields are initialised to empty strings, so
 * a fresh object returns non-null text from those getters. A setter can still store null, and
 * nothing prevents it. The numeric and date fields follow their types: the primitive length reads
 * 0, while the wrapper and Date fields read null until set.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Value object for a log misc document.
 */
public class LogMiscDocumentVO extends VO implements Serializable {

	private Long ii;
	private String action = "";
	private String docType = "";
	private String docFileName = "";
	/**
	 * A primitive long, so it reads 0 until set and an unset length cannot be told from a
	 * zero-length document. ii and controlNumber are Long and read null instead.
	 */
	private long docLength;
	private String extension = "";
	private String description = "";
	private String orderNumber = "";
	private String orderItemNumber = "";
	/**
	 * The only wrapper among the order and part references, so it is the one of them that can be
	 * null.
	 */
	private Long controlNumber;
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String rv = "";
	private String yearCode = "";
	private String companyUnitId = "";
	/**
	 * The network address fields are plain strings with no format check; any text is accepted.
	 */
	private String wanIp = "";
	private String lanIp = "";
	private String macAddress = "";
	private String lastChangeUser = "";
	/**
	 * The property is spelled lastchangeDate with a lower-case c, unlike lastChangeDate in the
	 * other log VOs. Mapping or copying by property name must use this exact spelling. It has no
	 * initialiser and is null until set.
	 */
	private Date lastchangeDate;

	public LogMiscDocumentVO() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getDocType() {
		return docType;
	}

	public void setDocType(String docType) {
		this.docType = docType;
	}

	public String getDocFileName() {
		return docFileName;
	}

	public void setDocFileName(String docFileName) {
		this.docFileName = docFileName;
	}

	public long getDocLength() {
		return docLength;
	}

	public void setDocLength(long docLength) {
		this.docLength = docLength;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getOrderItemNumber() {
		return orderItemNumber;
	}

	public void setOrderItemNumber(String orderItemNumber) {
		this.orderItemNumber = orderItemNumber;
	}

	public Long getControlNumber() {
		return controlNumber;
	}

	public void setControlNumber(Long controlNumber) {
		this.controlNumber = controlNumber;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getRv() {
		return rv;
	}

	public void setRv(String rv) {
		this.rv = rv;
	}

	public String getYearCode() {
		return yearCode;
	}

	public void setYearCode(String yearCode) {
		this.yearCode = yearCode;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public String getWanIp() {
		return wanIp;
	}

	public void setWanIp(String wanIp) {
		this.wanIp = wanIp;
	}

	public String getLanIp() {
		return lanIp;
	}

	public void setLanIp(String lanIp) {
		this.lanIp = lanIp;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public Date getLastchangeDate() {
		return lastchangeDate;
	}

	public void setLastchangeDate(Date lastchangeDate) {
		this.lastchangeDate = lastchangeDate;
	}
}
