/*
 * Holds the storage setting for one document type as a getter/setter bean. It has FTP connection
 * fields, a local path and a flag choosing between the two kinds of storage. Identity is the Long
 * key ii, with the same null-key fallback to identity used by the log entries.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent storage setting of one kind of order document: an FTP server or a local folder.
 */
public class MiscDocumentSetting extends PO implements Serializable {

	private Long ii;
	private String documentType = "";
	/**
	 * All connection fields start as "", so an unset server, port or path reads as empty text.
	 */
	private String serverIp = "";
	/**
	 * Kept as text. Nothing here checks that it is numeric or in port range.
	 */
	private String serverPort = "";
	private String userName = "";
	private String userPassword = "";
	private String ftpPath = "";
	private String localPath = "";
	/**
	 * A primitive, so a new setting starts with saveToFtp false.
	 */
	private boolean saveToFtp;

	public MiscDocumentSetting() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getDocumentType() {
		return documentType;
	}

	public void setDocumentType(String documentType) {
		this.documentType = documentType;
	}

	public String getServerIp() {
		return serverIp;
	}

	public void setServerIp(String serverIp) {
		this.serverIp = serverIp;
	}

	public String getServerPort() {
		return serverPort;
	}

	public void setServerPort(String serverPort) {
		this.serverPort = serverPort;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPassword() {
		return userPassword;
	}

	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}

	public String getFtpPath() {
		return ftpPath;
	}

	public void setFtpPath(String ftpPath) {
		this.ftpPath = ftpPath;
	}

	public String getLocalPath() {
		return localPath;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public boolean isSaveToFtp() {
		return saveToFtp;
	}

	public void setSaveToFtp(boolean saveToFtp) {
		this.saveToFtp = saveToFtp;
	}

	public String toString() {
		return new ToStringBuilder(this).append("ii", getIi()).toString();
	}

	/**
	 * Equal when both carry the same key; one not stored yet (no key) equals only itself.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		// A setting not yet given a key matches only itself. A setting with a key matches any
		// setting with an equal Long key.
		if (!(other instanceof MiscDocumentSetting) || getIi() == null)
			return false;
		MiscDocumentSetting castOther = (MiscDocumentSetting) other;
		return new EqualsBuilder().append(this.getIi(), castOther.getIi()).isEquals();
	}

	public int hashCode() {
		// A key of 2 gives 17*37+2 = 631. A null key gives the identity hash, which changes once
		// setIi assigns one.
		return getIi() == null ? System.identityHashCode(this) : new HashCodeBuilder().append(getIi()).toHashCode();
	}
}
