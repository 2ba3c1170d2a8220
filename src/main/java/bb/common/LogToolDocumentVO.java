/*
 * Holds one tool-document action as a serializable VO subclass. It has the same properties as
 * LogPartDocumentVO, including partNumber, but declares them in alphabetical order and leaves
 * every String null instead of empty. The primitive length and public flag start at 0 and false,
 * and lastChangeDate starts null. Copying by property name between the two classes matches every
 * field, though the copied strings may be null here where the part variant would hold empty text.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Value object for a log tool document.
 */
public class LogToolDocumentVO extends VO implements Serializable {

	private String action;
	private String description;
	/**
	 * A primitive long, so an unset length reads 0 and cannot be told from a zero-byte document.
	 */
	private long documentLengthByte;
	private String documentType;
	private String docVersion;
	private String extension;
	private String language;
	private String lanIp;
	/**
	 * The Date is stored by reference, so changes made to it later show up here.
	 */
	private Date lastChangeDate;
	private String lastChangeUser;
	private String macAddress;
	private String partNumber;
	/**
	 * Read through isPublicDoc, so the bean property is publicDoc and defaults to false.
	 */
	private boolean publicDoc;
	private String wanIp;

	public LogToolDocumentVO() {
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public long getDocumentLengthByte() {
		return documentLengthByte;
	}

	public void setDocumentLengthByte(long documentLengthByte) {
		this.documentLengthByte = documentLengthByte;
	}

	public String getDocumentType() {
		return documentType;
	}

	public void setDocumentType(String documentType) {
		this.documentType = documentType;
	}

	public String getDocVersion() {
		return docVersion;
	}

	public void setDocVersion(String docVersion) {
		this.docVersion = docVersion;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getLanIp() {
		return lanIp;
	}

	public void setLanIp(String lanIp) {
		this.lanIp = lanIp;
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

	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public boolean isPublicDoc() {
		return publicDoc;
	}

	public void setPublicDoc(boolean publicDoc) {
		this.publicDoc = publicDoc;
	}

	public String getWanIp() {
		return wanIp;
	}

	public void setWanIp(String wanIp) {
		this.wanIp = wanIp;
	}
}
