/*
 * Holds an integer id and a principal string, set and read through plain accessors.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for an OI principal.
 */
public class OIPrincipalVO extends VO implements Serializable {

	private Integer id;
	/**
	 * Starts non-null, unlike id, though the setter still accepts null.
	 */
	private String principal = "";

	public OIPrincipalVO() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getPrincipal() {
		return principal;
	}

	public void setPrincipal(String principal) {
		this.principal = principal;
	}
}
