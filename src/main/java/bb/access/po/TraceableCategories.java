/*
 * Maps a category id to its criticality text, with the id as the sole basis of equality.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent traceability criticality category.
 */
public class TraceableCategories extends PO implements Serializable {

	/**
	 * Unlike the text field, this has no default and is null until set. While it is null, hashCode
	 * yields 17 * 37 = 629.
	 */
	private String categoryId;
	private String criticalityCategory = "";

	public TraceableCategories() {
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getCriticalityCategory() {
		return criticalityCategory;
	}

	public void setCriticalityCategory(String criticalityCategory) {
		this.criticalityCategory = criticalityCategory;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TraceableCategories))
			return false;
		TraceableCategories castOther = (TraceableCategories) other;
		// null or any object that is not a TraceableCategories fails the instanceof check and
		// returns false.
		return new EqualsBuilder().append(getCategoryId(), castOther.getCategoryId()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getCategoryId()).toHashCode();
	}
}
