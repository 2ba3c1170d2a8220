/*
 * Holds a single drawing type string for DWF uploads; it starts null and is stored and returned
 * unchanged.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for the settings of a DWF drawing upload.
 */
public class DwfUploadSettingsVO extends VO implements Serializable {

	private String drawingType;

	public DwfUploadSettingsVO() {
	}

	public String getDrawingType() {
		return drawingType;
	}

	public void setDrawingType(String drawingType) {
		this.drawingType = drawingType;
	}
}
