/*
 * Holds one manufacturer row for a tool, keyed by a PartManufacturerPK, with the manufacturer's
 * id, name, part number and revision. Identity rests on the key alone: equals, hashCode and
 * toString all read only pk. Two objects with the same key therefore match even when every other
 * field differs. The strings start as empty strings rather than null, while pk and version start
 * null.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Value object for one manufacturer of a tool, keyed like a part manufacturer.
 */
public class ToolManufacturerVO extends VO implements Serializable {

	private PartManufacturerPK pk;
	/**
	 * Boxed so it can stay null on a new object; nothing in this class changes it.
	 */
	private Integer version;
	private String manufacturerId = "";
	private String manufacturerName = "";
	private String manufacturerPartNumber = "";
	private String manufacturerPartRev = "";
	/**
	 * Primitive, so it defaults to false and can never be null.
	 */
	private boolean preferredSo;

	public ToolManufacturerVO() {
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

	public String getManufacturerPartRev() {
		return manufacturerPartRev;
	}

	public void setManufacturerPartRev(String manufacturerPartRev) {
		this.manufacturerPartRev = manufacturerPartRev;
	}

	public boolean isPreferredSo() {
		return preferredSo;
	}

	public void setPreferredSo(boolean preferredSo) {
		this.preferredSo = preferredSo;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	@Override
	public boolean equals(Object other) {
		// This also rejects null, since instanceof is false for null. An instance of a subclass
		// passes the test.
		if (!(other instanceof ToolManufacturerVO))
			return false;
		ToolManufacturerVO castOther = (ToolManufacturerVO) other;
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
