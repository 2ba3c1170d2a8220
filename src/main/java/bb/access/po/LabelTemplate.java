/*
 * Describes a label layout: name, type, active flag, width, height, orientation, and the list of
 * positioned items printed on it. The template holds its items only through the list reference.
 * equals and hashCode look at the int id alone and ignore the items.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent label template, kept in table LabelTemplate.
 */
public class LabelTemplate extends PO implements Serializable {

	/**
	 * Primitive int, so an unsaved template has id 0, and all such templates compare equal and
	 * share one hash.
	 */
	private int id;
	private String name = "";
	private String labelType = "";
	private boolean active;
	private int width;
	private int height;
	private boolean portraitOrientation;
	/**
	 * Starts as an empty ArrayList, so getItems returns null only if setItems was given null.
	 * getItems hands out the live list, so callers that add or remove items change this template
	 * directly. setItems replaces the reference without copying.
	 */
	private List<LabelTemplateItem> items = new ArrayList<LabelTemplateItem>();

	public LabelTemplate() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLabelType() {
		return labelType;
	}

	public void setLabelType(String labelType) {
		this.labelType = labelType;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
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

	public boolean isPortraitOrientation() {
		return portraitOrientation;
	}

	public void setPortraitOrientation(boolean portraitOrientation) {
		this.portraitOrientation = portraitOrientation;
	}

	public List<LabelTemplateItem> getItems() {
		return items;
	}

	public void setItems(List<LabelTemplateItem> items) {
		this.items = items;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof LabelTemplate))
			return false;
		LabelTemplate castOther = (LabelTemplate) other;
		return new EqualsBuilder().append(getId(), castOther.getId()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getId()).toHashCode();
	}
}
