/*
 * Groups the storage settings for one document type: server address and port, login name and
 * password, a remote path, a local path and the saveToFtp flag. Every text field starts as an
 * empty string, so its getter returns "" rather than null until a setter is given null. The ii
 * field starts at null and saveToFtp at false.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a misc document setting.
 */
public class MiscDocumentSettingVO extends VO implements Serializable {

	/**
	 * A Long rather than a long, so it reads null until setIi is called, and callers that unbox it
	 * must check first.
	 */
	private Long ii;
	private String documentType = "";
	private String serverIp = "";
	/**
	 * Held as text and never parsed here. A caller that needs a number must convert it and handle
	 * a non-numeric value.
	 */
	private String serverPort = "";
	private String userName = "";
	private String userPassword = "";
	private String ftpPath = "";
	private String localPath = "";
	private boolean saveToFtp;

	public MiscDocumentSettingVO() {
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

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}
}
