/*
 * Carries one unit of measure with its ii, unit code and description; the custom and client maps
 * come from VO.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a unit of measure.
 */
public class UnitVO extends VO implements Serializable {

	/**
	 * Stays null until set, unlike the two strings, which start empty.
	 */
	private Long ii;
	private String unit = "";
	private String description = "";

	public UnitVO() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
