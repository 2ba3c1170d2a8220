/*
 * Describes a label layout as a serializable value object extending VO: its id, name, label type,
 * active flag, width, height, orientation and the list of its items. The items list is held as
 * given, so the template and the caller share one list.
 */
package bb.common;

import java.io.Serializable;
import java.util.List;

/**
 * Value object for a label layout: its size, orientation and the items printed on it.
 */
public class LabelTemplateVO extends VO implements Serializable {

	private int id;
	private String name;
	private String labelType;
	private boolean active;

	private int height;
	/**
	 * Null until set, so getItems can return null; the list is neither copied nor sorted.
	 */
	private List<LabelTemplateItemVO> items;
	/**
	 * A primitive boolean, so a template that never sets it reads false.
	 */
	private boolean portraitOrientation;
	private int width;

	public LabelTemplateVO() {
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public List<LabelTemplateItemVO> getItems() {
		return items;
	}

	public void setItems(List<LabelTemplateItemVO> items) {
		this.items = items;
	}

	public boolean isPortraitOrientation() {
		return portraitOrientation;
	}

	public void setPortraitOrientation(boolean portraitOrientation) {
		this.portraitOrientation = portraitOrientation;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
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

	/**
	 * The getter for active is named getActive rather than isActive, so bean tools find the
	 * property through get.
	 */
	public boolean getActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
