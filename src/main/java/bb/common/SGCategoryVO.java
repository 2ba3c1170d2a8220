/*
 * Mutable bean holding one category's name string, free-text comments and two flags. It does not
 * override equals, so instances compare by identity.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for an SG category.
 */
public class SGCategoryVO extends VO implements Serializable {

	private String category;
	private String comments;
	/**
	 * Both primitive booleans are false on a newly built object.
	 */
	private boolean havePicture;
	private boolean sgTypeIsManual;

	public SGCategoryVO() {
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
	 * This reader uses the get prefix instead of is; JavaBeans still accepts that for a boolean
	 * property named sgTypeIsManual.
	 */
	public boolean getSgTypeIsManual() {
		return sgTypeIsManual;
	}

	public void setSgTypeIsManual(boolean sgTypeIsManual) {
		this.sgTypeIsManual = sgTypeIsManual;
	}
}
