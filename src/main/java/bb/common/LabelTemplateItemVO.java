/*
 * Describes one element of a label layout as a serializable value object extending VO: its name,
 * item type, position, size, font size and whether its label shows, tied to a template by
 * templateId. The accessors are plain, with no range or unit checks.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for one item of a label layout: what it prints, where and how large.
 */
public class LabelTemplateItemVO extends VO implements Serializable {

	/**
	 * ii is a nullable Long, while templateId and the layout numbers are primitive ints that read
	 * 0 until set.
	 */
	private Long ii;
	private int templateId;

	private int fontSize;
	private int height;
	private String itemType;
	private boolean labelVisible;
	private String name;
	private int width;
	/**
	 * x and y are stored as given; negative values are not rejected here.
	 */
	private int x;
	private int y;

	public LabelTemplateItemVO() {
	}

	public int getFontSize() {
		return fontSize;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getItemType() {
		return itemType;
	}

	public void setItemType(String itemType) {
		this.itemType = itemType;
	}

	public boolean isLabelVisible() {
		return labelVisible;
	}

	public void setLabelVisible(boolean labelVisible) {
		this.labelVisible = labelVisible;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public int getTemplateId() {
		return templateId;
	}

	public void setTemplateId(int templateId) {
		this.templateId = templateId;
	}
}
