/*
 * Carries one row of weight and volume data as four independent nullable fields, each read and
 * written only through its getter and setter with no checks or unit conversion; the no-argument
 * constructor leaves all four null until set.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the BB2 weight info query.
 */
public class BB2WeightInfoResult implements Serializable {

	private BigDecimal weight;
	private String weightUnit;
	private BigDecimal volume;
	private String volumeUnit;

	public BB2WeightInfoResult() {
	}

	public BigDecimal getWeight() {
		return weight;
	}

	public void setWeight(BigDecimal weight) {
		this.weight = weight;
	}

	public String getWeightUnit() {
		return weightUnit;
	}

	public void setWeightUnit(String weightUnit) {
		this.weightUnit = weightUnit;
	}

	public BigDecimal getVolume() {
		return volume;
	}

	public void setVolume(BigDecimal volume) {
		this.volume = volume;
	}

	public String getVolumeUnit() {
		return volumeUnit;
	}

	public void setVolumeUnit(String volumeUnit) {
		this.volumeUnit = volumeUnit;
	}
}
