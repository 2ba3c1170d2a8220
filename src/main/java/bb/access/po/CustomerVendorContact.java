/*
 * Holds one contact person as plain properties under a composite CustomerVendorContactPK, which
 * alone decides equality, hashing and the string form. Text fields start as empty strings and the
 * four mail flags start false. Each flag is a separate switch, and none is derived from another.
 */
package bb.access.po;

import bb.common.CustomerVendorContactPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent contact person of a customer/vendor address.
 */
public class CustomerVendorContact extends PO implements Serializable {

	/**
	 * Composite key, null until set. Equals and hashCode delegate to the key's own equals and
	 * hashCode, so two contacts loaded separately match only if that class compares by value.
	 */
	private CustomerVendorContactPK pk;
	private String comments = "";
	private String email = "";
	private String fax = "";
	private String mobile = "";
	private String name = "";
	private String phone = "";
	private String title = "";
	private String type = "";
	private boolean accountingMail;
	private boolean poMail;
	private boolean soMail;
	private boolean statementMail = false;

	public CustomerVendorContact() {
	}

	public CustomerVendorContactPK getPk() {
		return pk;
	}

	public void setPk(CustomerVendorContactPK pk) {
		this.pk = pk;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isAccountingMail() {
		return accountingMail;
	}

	public void setAccountingMail(boolean accountingMail) {
		this.accountingMail = accountingMail;
	}

	public boolean isPoMail() {
		return poMail;
	}

	public void setPoMail(boolean poMail) {
		this.poMail = poMail;
	}

	public boolean isSoMail() {
		return soMail;
	}

	public void setSoMail(boolean soMail) {
		this.soMail = soMail;
	}

	public boolean isStatementMail() {
		return statementMail;
	}

	public void setStatementMail(boolean statementMail) {
		this.statementMail = statementMail;
	}

	public String toString() {
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	/**
	 * Accepts subclasses and rejects null. Two contacts whose pk is still null compare equal,
	 * whatever their names or mail flags hold.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof CustomerVendorContact))
			return false;
		CustomerVendorContact castOther = (CustomerVendorContact) other;
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	/**
	 * Hashes pk only, which keeps it consistent with equals; with a null pk the result is 17 * 37
	 * = 629.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
