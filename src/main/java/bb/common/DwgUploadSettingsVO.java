/*
 * Holds a single drawing type string for DWG uploads; it starts null and is stored and returned
 * unchanged.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for the settings of a DWG drawing upload.
 */
public class DwgUploadSettingsVO extends VO implements Serializable {

	private String drawingType;

	public DwgUploadSettingsVO() {
	}

	public String getDrawingType() {
		return drawingType;
	}

	public void setDrawingType(String drawingType) {
		this.drawingType = drawingType;
	}
}
