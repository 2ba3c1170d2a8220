/*
 * Settings for storing tool documents of one type: a local path, whether to save via FTP, and the
 * FTP path, host, port, user name and password, plus lock and remarks strings. The document type
 * string is the key, and equality and hash use it alone.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent document server settings for one tool document type.
 */
public class ToolDocumentServer extends PO implements Serializable {

	/**
	 * documentType has no default and starts null, while every other string starts empty. All
	 * instances without a type therefore compare equal.
	 */
	private String documentType;
	private String localPath = "";
	/**
	 * Starts false, so the FTP fields are only carried along until this flag is set.
	 */
	private boolean saveToFtp;
	private String ftpPath = "";
	private String serverIp = "";
	/**
	 * The port is kept as a String, so any caller that needs a number must parse it itself.
	 */
	private String serverPort = "";
	private String userName = "";
	private String userPassword = "";
	private String lock = "";
	private String remarks = "";

	public ToolDocumentServer() {
	}

	public String getDocumentType() {
		return documentType;
	}

	public void setDocumentType(String documentType) {
		this.documentType = documentType;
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

	public String getFtpPath() {
		return ftpPath;
	}

	public void setFtpPath(String ftpPath) {
		this.ftpPath = ftpPath;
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

	/**
	 * Types compare through String.equals, which is case-sensitive, so two types that differ only
	 * in case count as different servers.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ToolDocumentServer))
			return false;
		ToolDocumentServer castOther = (ToolDocumentServer) other;
		return new EqualsBuilder().append(getDocumentType(), castOther.getDocumentType()).isEquals();
	}

	/**
	 * Hashes the type alone; a null type hashes to 629, the builder's 17 times 37.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getDocumentType()).toHashCode();
	}
}
