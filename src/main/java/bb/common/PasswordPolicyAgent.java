/*
 * Each of the three policy values has a boolean flag beside it; the value setters raise that flag,
 * and the isChange and setChange methods read or override it on its own.
 */
package bb.common;

import java.io.Serializable;

/**
 * Carries a change of the company password policy. Setting a value also marks it as changed, so the
 * server only touches the values that were set.
 */
public class PasswordPolicyAgent implements Serializable {

	private Boolean passwordEncrypt;
	private Integer passwordLifetime;
	private Integer passwordMinLength;
	/**
	 * The flags start false, so a freshly built agent asks for no change at all.
	 */
	private boolean changePasswordEncrypt;
	private boolean changePasswordLifetime;
	private boolean changePasswordMinLength;

	public PasswordPolicyAgent() {
	}

	public Boolean getPasswordEncrypt() {
		return passwordEncrypt;
	}

	/**
	 * The flag goes up even for null or an unchanged value, so passing null still counts as a
	 * change to null.
	 */
	public void setPasswordEncrypt(Boolean passwordEncrypt) {
		this.passwordEncrypt = passwordEncrypt;
		this.changePasswordEncrypt = true;
	}

	public Integer getPasswordLifetime() {
		return passwordLifetime;
	}

	public void setPasswordLifetime(Integer passwordLifetime) {
		this.passwordLifetime = passwordLifetime;
		this.changePasswordLifetime = true;
	}

	public Integer getPasswordMinLength() {
		return passwordMinLength;
	}

	public void setPasswordMinLength(Integer passwordMinLength) {
		this.passwordMinLength = passwordMinLength;
		this.changePasswordMinLength = true;
	}

	public boolean isChangePasswordEncrypt() {
		return changePasswordEncrypt;
	}

	/**
	 * Moves only the flag. Calling it with false after setPasswordEncrypt drops that change while
	 * the value stays; calling setPasswordEncrypt afterward raises the flag again, so call order
	 * decides the result.
	 */
	public void setChangePasswordEncrypt(boolean changePasswordEncrypt) {
		this.changePasswordEncrypt = changePasswordEncrypt;
	}

	public boolean isChangePasswordLifetime() {
		return changePasswordLifetime;
	}

	public void setChangePasswordLifetime(boolean changePasswordLifetime) {
		this.changePasswordLifetime = changePasswordLifetime;
	}

	public boolean isChangePasswordMinLength() {
		return changePasswordMinLength;
	}

	public void setChangePasswordMinLength(boolean changePasswordMinLength) {
		this.changePasswordMinLength = changePasswordMinLength;
	}
}
