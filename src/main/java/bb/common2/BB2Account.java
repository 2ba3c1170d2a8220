/*
 * Holds, as a serializable bean, the identity a server call runs under: company (system), user
 * name, real name, employee id, language, company unit and remote address, each read and set
 * through plain accessors. getInstance fills in only the company, so every user field of such an
 * account stays null.
 */
package bb.common2;

import java.io.Serializable;

/**
 * The account a server call runs for: the user logged in on one HTTP session (the server makes
 * one at login) or, through getInstance, a user-less account that scheduled tasks use to reach a
 * company. The system is the company typed at login, which is also the name of its database.
 */
public class BB2Account implements Serializable {

	private static final long serialVersionUID = 1L;

	private String system;
	private String userName;
	private String trueName;
	private String employeeId;
	private String language;
	private String companyUnitId;
	private String remoteAddress;

	public BB2Account() {
	}

	/**
	 * An account for the given company with no user, as scheduled tasks need it; null when no
	 * company is named.
	 */
	public static BB2Account getInstance(String system) {
		// A null, empty or all-blank company gives null rather than an account, so callers must
		// check for it; for example " " trims to length 0 and returns null.
		if (system == null || system.trim().length() == 0)
			return null;
		BB2Account account = new BB2Account();
		// The company is stored trimmed, so " s1 " is kept as "s1".
		account.setSystem(system.trim());
		return account;
	}

	public String getSystem() {
		return system;
	}

	public void setSystem(String system) {
		this.system = system;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	/**
	 * The client's address as the server saw it (the WAN address of the request).
	 */
	public String getRemoteAddress() {
		return remoteAddress;
	}

	public void setRemoteAddress(String remoteAddress) {
		this.remoteAddress = remoteAddress;
	}
}
