/*
 * Names a weight unit and holds two double values, kg and lbs, with the name as the only basis for
 * identity.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent weight unit, kept in table WeightUnit.
 */
public class WeightUnit extends PO implements Serializable {

	private String weightUnitName;
	/**
	 * Primitive doubles that default to 0.0. They are stored independently, and nothing here keeps
	 * one consistent with the other.
	 */
	private double kg;
	private double lbs;

	public WeightUnit() {
	}

	public String getWeightUnitName() {
		return weightUnitName;
	}

	public void setWeightUnitName(String weightUnitName) {
		this.weightUnitName = weightUnitName;
	}

	public double getKg() {
		return kg;
	}

	public void setKg(double kg) {
		this.kg = kg;
	}

	public double getLbs() {
		return lbs;
	}

	public void setLbs(double lbs) {
		this.lbs = lbs;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof WeightUnit))
			return false;
		WeightUnit castOther = (WeightUnit) other;
		// Units with the same name are equal whatever their kg and lbs values.
		return new EqualsBuilder().append(getWeightUnitName(), castOther.getWeightUnitName()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getWeightUnitName()).toHashCode();
	}
}
