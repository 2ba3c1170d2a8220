/*
 * Holds the drawing type that DWG upload settings apply to, keyed by a numeric ii. Identity rests
 * on ii alone: records sharing an ii are equal and hash alike whatever drawingType holds, and two
 * records whose ii is still null also compare equal.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent DWG upload settings of one drawing type.
 */
public class DwgUploadSettings extends PO implements Serializable {

	private Long ii;
	private String drawingType = "";

	public DwgUploadSettings() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getDrawingType() {
		return drawingType;
	}

	public void setDrawingType(String drawingType) {
		this.drawingType = drawingType;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof DwgUploadSettings))
			return false;
		DwgUploadSettings castOther = (DwgUploadSettings) other;
		return new EqualsBuilder().append(getIi(), castOther.getIi()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getIi()).toHashCode();
	}
}
