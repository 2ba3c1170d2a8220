/*
 * Mutable holder for one category picture's file extension, pixel size and owning category string;
 * it stores every value exactly as given, with no defaults or checks.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for an SG category picture.
 */
public class SGCategoryPictureVO extends VO implements Serializable {

	private String extension;
	/**
	 * Boxed Short, so height and width stay null until set, and any set value must fit in -32768
	 * to 32767.
	 */
	private Short height;
	private Short width;
	private String category;

	public SGCategoryPictureVO() {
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

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}
}
