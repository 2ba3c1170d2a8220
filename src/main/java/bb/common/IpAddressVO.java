/*
 * Holds one IP address record as a serializable value object extending VO, with plain accessors
 * and no checks.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for an ip address.
 */
public class IpAddressVO extends VO implements Serializable {

	/**
	 * ii is a Long and stays null until set, while ip1 and ip2 are primitive longs that read 0
	 * when never set.
	 */
	private Long ii;
	private long ip1;
	private long ip2;
	/**
	 * country and area start as empty strings rather than null, but their setters still accept
	 * null.
	 */
	private String country = "";
	private String area = "";

	public IpAddressVO() {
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
}
