/*
 * Logs one action on a tool document as a getter/setter bean. It carries the document's type,
 * version, language, extension, byte length and public flag, along with the user, time and network
 * addresses of the change. Identity comes from the Long key ii alone, through equals, hashCode and
 * toString.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent log entry of an action on a tool document (upload, update, delete ...).
 */
public class LogToolDocument extends PO implements Serializable {

	private Long ii;
	/**
	 * Strings start as "", so unset text reads as empty rather than null. The setters still accept
	 * null.
	 */
	private String action = "";
	private String description = "";
	/**
	 * A primitive long, so it starts at 0 and can never be null. This differs from the Long
	 * lengths of the drawing log entries, where null marks an unset length.
	 */
	private long documentLengthByte;
	private String documentType = "";
	private String docVersion = "";
	private String extension = "";
	private String language = "";
	private String lanIp = "";
	/**
	 * No default, so it stays null until setLastChangeDate is called.
	 */
	private Date lastChangeDate;
	private String lastChangeUser = "";
	private String macAddress = "";
	private String partNumber = "";
	/**
	 * A primitive, so it is false until set.
	 */
	private boolean publicDoc;
	private String wanIp = "";

	public LogToolDocument() {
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

	public String toString() {
		// Shows just the key, e.g. [ii=12], and leaves out every other field.
		return new ToStringBuilder(this).append("ii", getIi()).toString();
	}

	/**
	 * Equal when both carry the same key; one not stored yet (no key) equals only itself.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		// Returns false at once when this entry has no key, even if the other one has the same
		// contents.
		if (!(other instanceof LogToolDocument) || getIi() == null)
			return false;
		LogToolDocument castOther = (LogToolDocument) other;
		return new EqualsBuilder().append(this.getIi(), castOther.getIi()).isEquals();
	}

	public int hashCode() {
		// A keyless entry uses the identity hash, which fits the identity-only equals. A key of 12
		// gives 17*37+12 = 641.
		return getIi() == null ? System.identityHashCode(this) : new HashCodeBuilder().append(getIi()).toHashCode();
	}
}
