/*
 * Stores one company setting under a property name, with one slot for each value kind plus a type
 * string. The slots sit side by side, and this class does not check that the type matches the slot
 * that is filled. Only the property name decides equality.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent extension setting of the company: one named value, typed by a letter
 * (v text, b boolean, d date, i integer).
 */
public class CompanyExt extends PO implements Serializable {

	private String property = "";
	/**
	 * The boolean, date and integer slots start as null while v starts as "". An unset value
	 * therefore reads as null in three slots and as empty text in the fourth.
	 */
	private Boolean b;
	private Date d;
	private Integer i;
	private String type = "";
	private String v = "";

	public CompanyExt() {
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public Boolean getB() {
		return b;
	}

	public void setB(Boolean b) {
		this.b = b;
	}

	public Date getD() {
		return d;
	}

	public void setD(Date d) {
		this.d = d;
	}

	public Integer getI() {
		return i;
	}

	public void setI(Integer i) {
		this.i = i;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getV() {
		return v;
	}

	public void setV(String v) {
		this.v = v;
	}

	/**
	 * Only the property name is printed.
	 */
	public String toString() {
		return new ToStringBuilder(this).append("property", getProperty()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof CompanyExt))
			return false;
		CompanyExt castOther = (CompanyExt) other;
		return new EqualsBuilder().append(this.getProperty(), castOther.getProperty()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getProperty()).toHashCode();
	}
}
