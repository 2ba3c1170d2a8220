/*
 * Holds the storage settings for one document type: a local path, a flag, an FTP server's path,
 * address, port and login, plus lock and remarks strings. It is a plain bean with no logic, so any
 * choice between local and FTP storage is made by the code that reads it.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for where documents of one type are stored: local path, or an FTP server with its
 * path and login.
 */
public class ToolDocumentServerVO extends VO implements Serializable {

	private String documentType = "";
	private String localPath = "";
	/**
	 * Starts false on a new object, while every string starts empty.
	 */
	private boolean saveToFtp;
	private String ftpPath = "";
	private String serverIp = "";
	/**
	 * Kept as a String, so a caller needing a number must parse it and handle an empty or
	 * non-numeric value itself.
	 */
	private String serverPort = "";
	private String userName = "";
	private String userPassword = "";
	private String lock = "";
	private String remarks = "";

	public ToolDocumentServerVO() {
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
}
