/*
 * Holds the connection and storage settings of one document server: address, port, login, FTP
 * path, local path and a flag choosing whether documents go to FTP. All values are stored as given
 * and returned unchanged. The port is kept as a String, so any numeric conversion, and any failure
 * of it, happens in the caller.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a document server.
 */
public class DocumentServerVO extends VO implements Serializable {

	private String documentType;
	private String ftpPath;
	private String localPath;
	private String lock;
	private String remarks;
	/**
	 * False on a new instance until setSaveToFtp(true) is called, and it cannot be null.
	 */
	private boolean saveToFtp;
	private String serverIp;
	/**
	 * Kept as text; an empty or non-numeric value is accepted here without any check.
	 */
	private String serverPort;
	private String userName;
	private String userPassword;

	public DocumentServerVO() {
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
}
