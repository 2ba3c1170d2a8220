/*
 * Holds one module's choice of home page type, price type and D-code type as a getter/setter bean.
 * The String moduleType serves as the key for equals, hashCode and toString.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent setting of one module: which page type, price type and D-code type it uses.
 */
public class Module extends PO implements Serializable {

	/**
	 * Defaults to "" and not null, so two freshly built modules compare equal and share a hash
	 * until one gets a type.
	 */
	private String moduleType = "";
	private String comments = "";
	private String dcodeType = "";
	private String homePageType = "";
	private String priceType = "";

	public Module() {
	}

	public String getModuleType() {
		return moduleType;
	}

	public void setModuleType(String moduleType) {
		this.moduleType = moduleType;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getDcodeType() {
		return dcodeType;
	}

	public void setDcodeType(String dcodeType) {
		this.dcodeType = dcodeType;
	}

	public String getHomePageType() {
		return homePageType;
	}

	public void setHomePageType(String homePageType) {
		this.homePageType = homePageType;
	}

	public String getPriceType() {
		return priceType;
	}

	public void setPriceType(String priceType) {
		this.priceType = priceType;
	}

	public String toString() {
		return new ToStringBuilder(this).append("moduleType", getModuleType()).toString();
	}

	public boolean equals(Object other) {
		// There is no identity shortcut. A match needs a Module with the same moduleType string,
		// compared with String.equals.
		if (!(other instanceof Module))
			return false;
		Module castOther = (Module) other;
		return new EqualsBuilder().append(this.getModuleType(), castOther.getModuleType()).isEquals();
	}

	public int hashCode() {
		// A null moduleType, which only the setter can store, gives 17*37 = 629.
		return new HashCodeBuilder().append(getModuleType()).toHashCode();
	}
}
