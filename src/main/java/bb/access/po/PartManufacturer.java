/*
 * Describes one manufacturer entry for a part as a mutable bean: the manufacturer's id, name, own
 * part number and revision, free remarks, a preferredSo flag and a version number. Identity comes
 * from pk alone, so editing any other field, version included, leaves equals and hashCode
 * unchanged.
 */
package bb.access.po;

import bb.common.PartManufacturerPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent manufacturer of a part (table pm).
 */
public class PartManufacturer extends PO implements Serializable {

	private PartManufacturerPK pk;
	/**
	 * As a wrapper type, version stays null until set; nothing in this class increments or checks
	 * it.
	 */
	private Integer version;
	/**
	 * As a primitive boolean, preferredSo defaults to false and can never be null.
	 */
	private boolean preferredSo;
	/**
	 * Text fields start as "", so reads on a fresh object never return null unless a setter stored
	 * it.
	 */
	private String manufacturerPartRev = "";
	private String manufacturerId = "";
	private String manufacturerName = "";
	private String manufacturerPartNumber = "";
	private String remarks = "";

	public PartManufacturer() {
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

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PartManufacturer))
			return false;
		PartManufacturer castOther = (PartManufacturer) other;
		// Two entries with the same pk are equal even if their manufacturer names or remarks
		// differ. A null pk on both sides also counts as equal.
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes pk only, matching equals. If pk is changed after the object is placed in a
		// HashSet or used as a HashMap key, the object sits in the wrong bucket.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
