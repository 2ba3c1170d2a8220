/*
 * Attaches a manufacturer name and part number to a request item manufacturer key; instances fill
 * the typed manufacturer set of AccountsPayableRequestItemVO. Equality and hashing use pk only, so
 * name and part number never decide whether two entries match.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for accounts payable request item manufacturer; equals and hashCode use the pk
 * alone.
 */
public class AccountsPayableRequestItemManufacturerVO extends VO implements Serializable {

	private AccountsPayableRequestItemManufacturerPK pk;
	private String manufacturerName = "";
	private String manufacturerPartNumber = "";

	public AccountsPayableRequestItemManufacturerVO() {
	}

	public AccountsPayableRequestItemManufacturerPK getPk() {
		return pk;
	}

	public void setPk(AccountsPayableRequestItemManufacturerPK pk) {
		// Set pk before adding the object to that set. Replacing or mutating it afterwards leaves
		// the entry filed under an outdated hash code.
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
		if (!(other instanceof AccountsPayableRequestItemManufacturerVO)) {
			return false;
		}
		AccountsPayableRequestItemManufacturerVO that = (AccountsPayableRequestItemManufacturerVO) other;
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
