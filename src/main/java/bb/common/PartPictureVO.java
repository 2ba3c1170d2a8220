/*
 * Describes one picture of a part by its size, file extension, owning part and whether it is the
 * main picture.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a picture of a part.
 */
public class PartPictureVO extends VO implements Serializable {

	/**
	 * The only field of this class without a default; it stays null until set.
	 */
	private Long ii;
	private Short height;
	private Short width;
	/**
	 * A primitive boolean, so a new picture is not the main one until set true.
	 */
	private boolean mainPicture;
	/**
	 * String fields start empty rather than null; height and width, being Short objects, start as
	 * null.
	 */
	private String extension = "";
	private String partNumber = "";
	private String partType = "";

	public PartPictureVO() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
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

	public boolean isMainPicture() {
		return mainPicture;
	}

	public void setMainPicture(boolean mainPicture) {
		this.mainPicture = mainPicture;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}
}
