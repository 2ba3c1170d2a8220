/*
 * Stores where documents of one type are kept: an FTP server address, port, path and login, a
 * local folder path, a saveToFtp flag, and a lock and remarks alongside. Records are told apart by
 * documentType alone, which equals, hashCode and toString all use.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent storage setting of one document type: an FTP server or a local folder.
 */
public class DocumentServer extends PO implements Serializable {

	/**
	 * Defaults to an empty string rather than null. A new instance therefore equals any other
	 * instance whose type is also still empty, and both share one hash code.
	 */
	private String documentType = "";
	private String ftpPath = "";
	private String localPath = "";
	private String lock = "";
	private String remarks = "";
	/**
	 * Primitive, so it reads false until set.
	 */
	private boolean saveToFtp;
	private String serverIp = "";
	/**
	 * The port is kept as text, not a number; no parsing or range check happens in this class.
	 */
	private String serverPort = "";
	private String userName = "";
	/**
	 * Stored and returned exactly as given; toString leaves it out because it prints only
	 * documentType.
	 */
	private String userPassword = "";

	public DocumentServer() {
	}

	public String getDocumentType() {
		return documentType;
	}

	public void setDocumentType(String documentType) {
		this.documentType = documentType;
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

	public String getLock() {
		return lock;
	}

	public void setLock(String lock) {
		this.lock = lock;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public boolean isSaveToFtp() {
		return saveToFtp;
	}

	public void setSaveToFtp(boolean saveToFtp) {
		this.saveToFtp = saveToFtp;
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

	public String toString() {
		return new ToStringBuilder(this).append("documentType", getDocumentType()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof DocumentServer))
			return false;
		DocumentServer castOther = (DocumentServer) other;
		return new EqualsBuilder().append(this.getDocumentType(), castOther.getDocumentType()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getDocumentType()).toHashCode();
	}
}
