/*
 * Maps a numeric address range, ip1 to ip2, to a country and an area. Identity is the key ii, with
 * special handling while that key is still null.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent range of IPv4 addresses (as numbers, ip1 to ip2) and the place it belongs to.
 */
public class IpAddress extends PO implements Serializable {

	private Long ii;
	private long ip1;
	private long ip2;
	private String country = "";
	private String area = "";

	public IpAddress() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public long getIp1() {
		return ip1;
	}

	public void setIp1(long ip1) {
		this.ip1 = ip1;
	}

	public long getIp2() {
		return ip2;
	}

	public void setIp2(long ip2) {
		this.ip2 = ip2;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String toString() {
		return new ToStringBuilder(this).append("ii", getIi()).toString();
	}

	/**
	 * Equal when both carry the same key; one not stored yet (no key) equals only itself.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof IpAddress) || getIi() == null)
			return false;
		IpAddress castOther = (IpAddress) other;
		return new EqualsBuilder().append(this.getIi(), castOther.getIi()).isEquals();
	}

	public int hashCode() {
		// Falls back to the identity hash while ii is null, which matches equals. Once a key is
		// set the hash changes, so an object added to a hashed collection before it gets its key
		// is not found there afterwards.
		return getIi() == null ? System.identityHashCode(this) : new HashCodeBuilder().append(getIi()).toHashCode();
	}
}
