/*
 * Describes one picture of a part: its part number and type, a height and width, a main-picture
 * flag and a file extension, with identity on ii. Nothing in this class enforces a single main
 * picture per part.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent picture of a part; the image itself is kept on the document server.
 */
public class PartPicture extends PO implements Serializable {

	private Long ii;
	private String partNumber = "";
	private String partType = "";
	/**
	 * As Short wrappers, height and width stay null until set and hold at most 32767.
	 */
	private Short height;
	private Short width;
	/**
	 * As a primitive, mainPicture defaults to false. Setting it here does not clear the flag on
	 * other pictures of the same part.
	 */
	private boolean mainPicture;
	/**
	 * Starts as "" and is stored exactly as given, with or without a leading dot.
	 */
	private String extension = "";

	public PartPicture() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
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

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PartPicture))
			return false;
		PartPicture castOther = (PartPicture) other;
		// Identity rests on ii only, so two pictures of the same part are distinct when their ii
		// values differ.
		return new EqualsBuilder().append(getIi(), castOther.getIi()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes ii alone, matching equals.
		return new HashCodeBuilder().append(getIi()).toHashCode();
	}
}
