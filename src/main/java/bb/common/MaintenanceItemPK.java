/*
 * Holds a two-field key, equipmentId and ii, that is read by equals and hashCode only through
 * their getters.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of an equipment maintenance item: equipment id and item number; a Hibernate
 * composite id, so equals and hashCode cover both fields.
 */
public class MaintenanceItemPK implements Serializable {

	private String equipmentId;
	private Integer ii;

	public MaintenanceItemPK() {
	}

	public String getEquipmentId() {
		return equipmentId;
	}

	public void setEquipmentId(String equipmentId) {
		this.equipmentId = equipmentId;
	}

	public Integer getIi() {
		return ii;
	}

	public void setIi(Integer ii) {
		this.ii = ii;
	}

	/**
	 * The instanceof test makes null and any other type unequal. EqualsBuilder then compares each
	 * field with equals, treating two nulls as equal, so ("E1", 3) equals ("E1", 3) but not ("E1",
	 * 4).
	 */
	public boolean equals(Object other) {
		if (!(other instanceof MaintenanceItemPK))
			return false;
		MaintenanceItemPK castOther = (MaintenanceItemPK) other;
		return new EqualsBuilder()
				.append(this.getEquipmentId(), castOther.getEquipmentId())
				.append(this.getIi(), castOther.getIi())
				.isEquals();
	}

	/**
	 * Derived from both fields through their getters, so equal keys hash alike. Changing either
	 * field after the key goes into a hashed collection leaves it under a stale bucket.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
				.append(getEquipmentId())
				.append(getIi())
				.toHashCode();
	}

	/**
	 * Same value as getEquipmentId; the name the callers use.
	 */
	public String getEquimentId() {
		return equipmentId;
	}
}
