/*
 * Holds one manufacturer contact's details, keyed by a ManufacturerContactPK. Its other fields can
 * change freely while it sits in a set, but the key must not.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for a manufacturer contact. Identity is the pk alone: equals and hashCode read no
 * other field.
 */
public class ManufacturerContactVO extends VO implements Serializable {

	private String comments;
	private String email;
	private String fax;
	private String mobile;
	private String name;
	private String phone;
	/**
	 * Set the key before the contact goes into a hash-based set such as ManufacturerAddressVO's
	 * contacts. Changing it afterwards changes hashCode, and the set can no longer find the entry.
	 */
	private ManufacturerContactPK pk;
	private String title;

	public ManufacturerContactVO() {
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

	public ManufacturerContactPK getPk() {
		return pk;
	}

	public void setPk(ManufacturerContactPK pk) {
		this.pk = pk;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Delegates to ManufacturerContactPK.equals, so two contacts with different names but the same
	 * id and item are equal, and two contacts that both have a null pk are equal too.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof ManufacturerContactVO))
			return false;
		ManufacturerContactVO castOther = (ManufacturerContactVO) other;
		return new EqualsBuilder()
				.append(this.getPk(), castOther.getPk())
				.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
				.append(getPk())
				.toHashCode();
	}
}
