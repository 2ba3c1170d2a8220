/*
 * Holds one category id, which starts as an empty string rather than null. The class declares no
 * equals or hashCode of its own.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a traceable category, keyed by its category id.
 */
public class TraceableCategoriesVO extends VO implements Serializable {

	private String categoryId = "";

	public TraceableCategoriesVO() {
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}
}
