/*
 * Holds a contact person of a manufacturer address as a getter/setter bean whose identity is the
 * composite ManufacturerContactPK, with no default values.
 */
package bb.access.po;

import bb.common.ManufacturerContactPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent contact person of a manufacturer address.
 */
public class ManufacturerContact extends PO implements Serializable {

	private ManufacturerContactPK pk;
	/**
	 * The text fields have no initialiser and start as null. This differs from
	 * ManufacturerDescription, whose fields start as "".
	 */
	private String comments;
	private String email;
	private String fax;
	private String mobile;
	private String name;
	private String phone;
	private String title;

	public ManufacturerContact() {
	}

	public ManufacturerContactPK getPk() {
		return pk;
	}

	public void setPk(ManufacturerContactPK pk) {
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

	public String toString() {
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	public boolean equals(Object other) {
		// Compares only pk through EqualsBuilder. Two contacts with null pk are equal, and
		// otherwise the result rests on ManufacturerContactPK.equals.
		if (!(other instanceof ManufacturerContact))
			return false;
		ManufacturerContact castOther = (ManufacturerContact) other;
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	public int hashCode() {
		// A null pk hashes to 17*37 = 629, so all keyless contacts share one hash bucket.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
