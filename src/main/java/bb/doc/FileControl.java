/*
 * Holds one store's settings. Every setter takes any value, null included, with no checks or
 * defaults. The port is kept as text, so whoever uses it has to parse it.
 */
package bb.doc;

/**
 * Where a file is kept: on an FTP server (address, port, user, password and path) or on the
 * server's disk (local path). A path names the file location, folder and base name.
 */
public class FileControl {

	/**
	 * The flag is set independently of the other fields. Nothing here clears the FTP fields when
	 * it is false, or the local path when it is true.
	 */
	private boolean saveFTP;

	private String ftpIP;

	private String ftpPort;

	private String userName;

	private String password;

	private String ftpPath;

	private String localPath;

	public FileControl() {
	}

	public boolean isSaveFTP() {
		return saveFTP;
	}

	public void setSaveFTP(boolean saveFTP) {
		this.saveFTP = saveFTP;
	}

	public String getFtpIP() {
		return ftpIP;
	}

	public void setFtpIP(String ftpIP) {
		this.ftpIP = ftpIP;
	}

	public String getFtpPort() {
		return ftpPort;
	}

	public void setFtpPort(String ftpPort) {
		this.ftpPort = ftpPort;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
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
}
