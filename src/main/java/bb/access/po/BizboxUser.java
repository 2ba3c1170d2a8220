/*
 * Holds one login record as a mutable bean. Strings start as "" and the two dates as null, and
 * each setter stores its argument unchanged. equals and hashCode both read only getUserName, so a
 * user stays findable in a hash set or map only while its name is not changed.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent system user of a company: the login name, its password and the employee it stands for.
 */
public class BizboxUser extends PO implements Serializable {

	/**
	 * This is the only identity key. Two new users both hold "" here and so compare equal until
	 * one of them is named.
	 */
	private String userName = "";
	private String password = "";
	private String trueName = "";
	private String refId = "";
	private String companyUnitId = "";
	/**
	 * A plain int that is 0 unless set; the code places no range on it.
	 */
	private int canUpdateSoTerm;
	private Date passwordDate;
	private String lastChangeUser = "";
	private Date lastChangeDate;

	public BizboxUser() {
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

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public String getRefId() {
		return refId;
	}

	public void setRefId(String refId) {
		this.refId = refId;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public int getCanUpdateSoTerm() {
		return canUpdateSoTerm;
	}

	public void setCanUpdateSoTerm(int canUpdateSoTerm) {
		this.canUpdateSoTerm = canUpdateSoTerm;
	}

	public Date getPasswordDate() {
		return passwordDate;
	}

	public void setPasswordDate(Date passwordDate) {
		this.passwordDate = passwordDate;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	/**
	 * Only the user name is printed, so the password and the other fields never reach log output
	 * through this method.
	 */
	public String toString() {
		return new ToStringBuilder(this).append("userName", getUserName()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof BizboxUser))
			return false;
		BizboxUser castOther = (BizboxUser) other;
		return new EqualsBuilder().append(this.getUserName(), castOther.getUserName()).isEquals();
	}

	/**
	 * HashCodeBuilder starts at 17 and multiplies by 37, so a user with an empty name hashes to
	 * 17*37 + "".hashCode() = 629.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(getUserName()).toHashCode();
	}
}
