/*
 * Holds a slim bean of address fields for lists, keyed and compared by the String id the same way
 * the full address is.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent short view of a manufacturer address (the ManufacturerAddress table) used by the
 * address lists.
 */
public class ManufacturerAddressInfo extends PO implements Serializable {

	private String id;
	private String name;
	private String city;
	private String state;
	private String country;
	private String phone;
	/**
	 * False for a new instance, the same default as the full address.
	 */
	private boolean deleted = false;

	public ManufacturerAddressInfo() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	public String toString() {
		return new ToStringBuilder(this).append("id", getId()).toString();
	}

	public boolean equals(Object other) {
		// The instanceof test means this is never equal to a ManufacturerAddress, even one with
		// the same id. Neither class extends the other here.
		if (!(other instanceof ManufacturerAddressInfo))
			return false;
		ManufacturerAddressInfo castOther = (ManufacturerAddressInfo) other;
		return new EqualsBuilder().append(this.getId(), castOther.getId()).isEquals();
	}

	public int hashCode() {
		// A null id gives 629, which matches equals, where two null ids compare equal.
		return new HashCodeBuilder().append(getId()).toHashCode();
	}
}
