/*
 * Mutable bean holding one contact's name, title, phone, mobile, fax, email, comments, type and
 * three mail flags. Its identity comes only from its CustomerVendorContactPK field, so two objects
 * with the same key are equal even if every other field differs.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for customer vendor contact; equals and hashCode use the pk alone.
 */
public class CustomerVendorContactVO extends VO implements Serializable {

	/**
	 * String fields start as empty strings rather than null, so a getter called before any setter
	 * returns "". Setters store null unchanged.
	 */
	private String comments = "";
	private String email = "";
	private String fax = "";
	private String mobile = "";
	private String name = "";
	private String phone = "";
	/**
	 * Left null by the constructor. Until it is set, every instance with a null key equals every
	 * other such instance, and they all share one hash code.
	 */
	private CustomerVendorContactPK pk;
	private String title = "";
	private String type = "";
	/**
	 * The three mail flags are primitives and read false until set.
	 */
	private boolean accountingMail;
	private boolean poMail;
	private boolean soMail;

	public CustomerVendorContactVO() {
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

	public CustomerVendorContactPK getPk() {
		return pk;
	}

	public void setPk(CustomerVendorContactPK pk) {
		this.pk = pk;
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

	/**
	 * Compares only pk and leaves the field-by-field check to CustomerVendorContactPK.equals. For
	 * example, two objects whose pk has id "C1" and item 2 are equal even when their emails
	 * differ.
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof CustomerVendorContactVO)) {
			return false;
		}
		CustomerVendorContactVO that = (CustomerVendorContactVO) other;
		return new EqualsBuilder()
				.append(pk, that.pk)
				.isEquals();
	}

	/**
	 * Hashes pk alone to mirror equals. If pk changes after the object is put into a hash-based
	 * collection, its hash changes and the entry can no longer be found.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder()
				.append(pk)
				.toHashCode();
	}
}
