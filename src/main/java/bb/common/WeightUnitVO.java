/*
 * Extends VO with one name field, which starts as "", so getWeightUnitName returns an empty
 * string, not null, until a setter passes null.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a weight unit.
 */
public class WeightUnitVO extends VO implements Serializable {

	private String weightUnitName = "";

	public WeightUnitVO() {
	}

	public String getWeightUnitName() {
		return weightUnitName;
	}

	public void setWeightUnitName(String weightUnitName) {
		this.weightUnitName = weightUnitName;
	}
}
