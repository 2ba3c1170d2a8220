/*
 * Attaches a manufacturer name and part number to a payables item manufacturer key. Identity rests
 * on pk alone: two objects with equal keys but different names are equal and collapse to one entry
 * in a set.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for accounts payable item manufacturer; equals and hashCode use the pk
 * alone.
 */
public class AccountsPayableItemManufacturerVO extends VO implements Serializable {

	private AccountsPayableItemManufacturerPK pk;
	private String manufacturerName = "";
	private String manufacturerPartNumber = "";

	public AccountsPayableItemManufacturerVO() {
	}

	public AccountsPayableItemManufacturerPK getPk() {
		return pk;
	}

	public void setPk(AccountsPayableItemManufacturerPK pk) {
		// pk feeds hashCode, so set it before adding the object to a set. Changing it afterwards
		// strands the entry under its old hash.
		this.pk = pk;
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
		if (this == other) {
			return true;
		}
		if (!(other instanceof AccountsPayableItemManufacturerVO)) {
			return false;
		}
		AccountsPayableItemManufacturerVO that = (AccountsPayableItemManufacturerVO) other;
		// Two objects whose pk is null compare equal, because EqualsBuilder treats a pair of nulls
		// as equal.
		return new EqualsBuilder()
				.append(pk, that.pk)
				.isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder()
				.append(pk)
				.toHashCode();
	}
}
