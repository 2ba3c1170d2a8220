/*
 * Gathers login credentials and client details into one serializable object. The three-argument
 * constructor fills only user name, password and company, and leaves language, IP and MAC null
 * until their setters run. Nothing here checks or trims any value; each field holds exactly what
 * was passed in.
 */
package bb.common;

import java.io.Serializable;

/**
 * What the client sends to log in: user name, password and company (the database to work in), plus
 * the client's language, IP and MAC address.
 */
public class BB2Login implements Serializable {

	private String userName;
	private String password;
	private String company;
	private String language;
	/**
	 * IP and MAC are whatever the client reports, and nothing here checks their format.
	 */
	private String clientIP;
	private String clientMAC;

	public BB2Login() {
	}

	public BB2Login(String userName, String password, String company) {
		this.userName = userName;
		this.password = password;
		this.company = company;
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

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getClientIP() {
		return clientIP;
	}

	public void setClientIP(String clientIP) {
		this.clientIP = clientIP;
	}

	public String getClientMAC() {
		return clientMAC;
	}

	public void setClientMAC(String clientMAC) {
		this.clientMAC = clientMAC;
	}
}
