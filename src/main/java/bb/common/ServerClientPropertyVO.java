/*
 * Holds one user name, property and value triple plus ii, extending VO.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a server client property.
 */
public class ServerClientPropertyVO extends VO implements Serializable {

	private Long ii;
	/**
	 * The String fields start as empty strings, so a fresh object never returns null for them,
	 * though a setter can still store null.
	 */
	private String userName = "";
	private String property = "";
	private String value = "";

	public ServerClientPropertyVO() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
