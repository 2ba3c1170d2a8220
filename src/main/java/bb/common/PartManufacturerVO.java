/*
 * Holds one manufacturer entry of a part: whether it is preferred, the manufacturer id and name,
 * and the part number and revision the manufacturer uses. The PartManufacturerPK alone decides
 * equality and hashing, so two entries for one part stay distinct only through their item values.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for a manufacturer of a part and its part number there.
 */
public class PartManufacturerVO extends VO implements Serializable {

	private PartManufacturerPK pk;
	/**
	 * Starts null and is only stored and returned here.
	 */
	private Integer version;
	/**
	 * A primitive boolean, so it reads false until set and can never be null.
	 */
	private boolean preferredSo;
	/**
	 * String fields start empty rather than null, so they can be displayed or compared without
	 * null checks unless a setter is given null.
	 */
	private String manufacturerPartRev = "";
	private String manufacturerId = "";
	private String manufacturerName = "";
	private String manufacturerPartNumber = "";

	public PartManufacturerVO() {
	}

	public PartManufacturerPK getPk() {
		return pk;
	}

	public void setPk(PartManufacturerPK pk) {
		this.pk = pk;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public boolean isPreferredSo() {
		return preferredSo;
	}

	public void setPreferredSo(boolean preferredSo) {
		this.preferredSo = preferredSo;
	}

	public String getManufacturerPartRev() {
		return manufacturerPartRev;
	}

	public void setManufacturerPartRev(String manufacturerPartRev) {
		this.manufacturerPartRev = manufacturerPartRev;
	}

	public String getManufacturerId() {
		return manufacturerId;
	}

	public void setManufacturerId(String manufacturerId) {
		this.manufacturerId = manufacturerId;
	}

	public String getManufacturerName() {
		return manufacturerName;
	}

	public void setManufacturerName(String manufacturerName) {
		this.manufacturerName = manufacturerName;
	}

	public String getManufacturerPartNumber() {
		return manufacturerPartNumber;
	}

	public void setManufacturerPartNumber(String manufacturerPartNumber) {
		this.manufacturerPartNumber = manufacturerPartNumber;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PartManufacturerVO))
			return false;
		PartManufacturerVO castOther = (PartManufacturerVO) other;
		// Only pk counts. Two entries with the same part and item but different manufacturer names
		// are equal.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes the key alone to stay consistent with equals. Changing pk while the entry sits in
		// a hash collection leaves it under its old hash.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
