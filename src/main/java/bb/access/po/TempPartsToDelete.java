/*
 * Holds one part queued for deletion, identified by its part key, with the bom and deleted values
 * kept as strings. Equality and hash come from the key alone.
 */
package bb.access.po;

import bb.common.PartPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent staging row for a part marked for deletion.
 */
public class TempPartsToDelete extends PO implements Serializable {

	private PartPK pk;
	/**
	 * Both string values start empty rather than null, so a new row reads as empty until they are
	 * set.
	 */
	private String bom = "";
	private String deleted = "";

	public TempPartsToDelete() {
	}

	public PartPK getPk() {
		return pk;
	}

	public void setPk(PartPK pk) {
		this.pk = pk;
	}

	public String getBom() {
		return bom;
	}

	public void setBom(String bom) {
		this.bom = bom;
	}

	public String getDeleted() {
		return deleted;
	}

	public void setDeleted(String deleted) {
		this.deleted = deleted;
	}

	/**
	 * Compares only the key, so two rows that differ in bom or deleted are still equal. Two rows
	 * whose key is null are also equal.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TempPartsToDelete))
			return false;
		TempPartsToDelete castOther = (TempPartsToDelete) other;
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	/**
	 * Hashes only the key, to match equals. A null key hashes to the builder's seed of 17 times
	 * 37, which is 629.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
