/*
 * Describes one element placed on a label template: its name and type, whether its label shows,
 * its x, y, width and height, and its font size. templateId holds the owning template's int id as
 * a plain value. Nothing here keeps it in step with the LabelTemplate whose items list contains
 * this object.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent label template item, kept in table LabelTemplateItem.
 */
public class LabelTemplateItem extends PO implements Serializable {

	/**
	 * Key for equals and hashCode. It is null until assigned, and items without a key compare
	 * equal to each other.
	 */
	private Long ii;
	private int templateId;
	private String name = "";
	private String itemType = "";
	private boolean labelVisible;
	/**
	 * Position, size and font size are plain ints defaulting to 0. No range or sign is checked, so
	 * a caller may store negative or oversized values.
	 */
	private int x;
	private int y;
	private int width;
	private int height;
	private int fontSize;

	public LabelTemplateItem() {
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getFontSize() {
		return fontSize;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof LabelTemplateItem))
			return false;
		LabelTemplateItem castOther = (LabelTemplateItem) other;
		return new EqualsBuilder().append(getIi(), castOther.getIi()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getIi()).toHashCode();
	}
}
