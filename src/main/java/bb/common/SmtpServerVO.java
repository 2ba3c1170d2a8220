/*
 * Holds the settings for sending mail through one SMTP server as a serializable value object
 * extending VO, with plain accessors and no checks.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a smtp server.
 */
public class SmtpServerVO extends VO implements Serializable {

	/**
	 * Boxed Long, so it stays null until an id is assigned.
	 */
	private Long id;
	private String host;
	private String password;
	/**
	 * Primitive, so an unset port reads 0 and requireAuth reads false rather than null; nothing
	 * here checks the port's range.
	 */
	private int port;
	private String sendFrom;
	private String userName;
	private boolean requireAuth;

	public SmtpServerVO() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getSendFrom() {
		return sendFrom;
	}

	public void setSendFrom(String sendFrom) {
		this.sendFrom = sendFrom;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public boolean isRequireAuth() {
		return requireAuth;
	}

	public void setRequireAuth(boolean requireAuth) {
		this.requireAuth = requireAuth;
	}
}
