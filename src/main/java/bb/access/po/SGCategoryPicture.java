/*
 * Holds the picture details of one category, keyed by the category string: the file extension and
 * the pixel size. Only the category takes part in equality, hashing and toString, so two records
 * for the same category with different sizes count as the same object.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent picture of a storefront category.
 */
public class SGCategoryPicture extends PO implements Serializable {

	private String category;
	private String extension;
	/**
	 * Short wrappers, so each dimension stays null until set and cannot go above 32767.
	 */
	private Short height;
	private Short width;

	public SGCategoryPicture() {
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public Short getHeight() {
		return height;
	}

	public void setHeight(Short height) {
		this.height = height;
	}

	public Short getWidth() {
		return width;
	}

	public void setWidth(Short width) {
		this.width = width;
	}

	public String toString() {
		return new ToStringBuilder(this).append("category", getCategory()).toString();
	}

	/**
	 * A null or a non-SGCategoryPicture argument gives false, and two pictures whose category is
	 * still null are equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof SGCategoryPicture))
			return false;
		SGCategoryPicture castOther = (SGCategoryPicture) other;
		return new EqualsBuilder().append(this.getCategory(), castOther.getCategory()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getCategory()).toHashCode();
	}
}
