/*
 * Holds a category name, a comment and two flags, and treats the category name as its identity for
 * equals, hashCode and toString.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent storefront category.
 */
public class SGCategory extends PO implements Serializable {

	/**
	 * The key field, null until set; the strings in this class start null rather than empty.
	 */
	private String category;
	private String comments;
	private boolean havePicture;
	private boolean sgTypeIsManual;

	public SGCategory() {
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public boolean isHavePicture() {
		return havePicture;
	}

	public void setHavePicture(boolean havePicture) {
		this.havePicture = havePicture;
	}

	/**
	 * Uses a get prefix on a boolean, which JavaBeans introspection also accepts as the read
	 * method for the property sgTypeIsManual.
	 */
	public boolean getSgTypeIsManual() {
		return sgTypeIsManual;
	}

	public void setSgTypeIsManual(boolean sgTypeIsManual) {
		this.sgTypeIsManual = sgTypeIsManual;
	}

	public String toString() {
		return new ToStringBuilder(this).append("category", getCategory()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof SGCategory))
			return false;
		SGCategory castOther = (SGCategory) other;
		// The name match is exact and case-sensitive, since the comparison defers to
		// String.equals.
		return new EqualsBuilder().append(this.getCategory(), castOther.getCategory()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getCategory()).toHashCode();
	}
}
