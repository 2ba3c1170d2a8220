/*
 * Holds a template's bytes with its id, class and name. The int id alone decides equals, hashCode
 * and toString.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent print template of a form class.
 */
public class PrintTemplate extends PO implements Serializable {

	/**
	 * A primitive, so it is 0 until set, and all templates still at 0 compare equal.
	 */
	private int id;
	private String clazz = "";
	private String name = "";
	private byte[] template;

	public PrintTemplate() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getClazz() {
		return clazz;
	}

	public void setClazz(String clazz) {
		this.clazz = clazz;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public byte[] getTemplate() {
		return template;
	}

	public void setTemplate(byte[] template) {
		this.template = template;
	}

	public String toString() {
		return new ToStringBuilder(this).append("id", getId()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof PrintTemplate))
			return false;
		PrintTemplate castOther = (PrintTemplate) other;
		return new EqualsBuilder().append(this.getId(), castOther.getId()).isEquals();
	}

	public int hashCode() {
		// With seed 17 and multiplier 37, id 5 hashes to 17 * 37 + 5 = 634.
		return new HashCodeBuilder().append(getId()).toHashCode();
	}
}
