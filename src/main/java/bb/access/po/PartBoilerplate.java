/*
 * Links a part, given by partNumber and partType, to a boilerplate bpId. Unlike its neighbours, it
 * takes equality from those three strings rather than from its PartPK.
 */
package bb.access.po;

import bb.common.PartPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent link between a part and a purchase order boilerplate.
 */
public class PartBoilerplate extends PO implements Serializable {

	private String partNumber = "";
	private String partType = "";
	private String bpId = "";
	/**
	 * Held and exposed, but equals and hashCode never read it, so two links with the same part and
	 * bpId are equal whatever pk holds.
	 */
	private PartPK pk;

	public PartBoilerplate() {
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public String getBpId() {
		return bpId;
	}

	public void setBpId(String bpId) {
		this.bpId = bpId;
	}

	public PartPK getPk() {
		return pk;
	}

	public void setPk(PartPK pk) {
		this.pk = pk;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PartBoilerplate))
			return false;
		PartBoilerplate castOther = (PartBoilerplate) other;
		return new EqualsBuilder().append(getPartNumber(), castOther.getPartNumber()).append(getPartType(), castOther.getPartType()).append(getBpId(), castOther.getBpId()).isEquals();
	}

	@Override
	public int hashCode() {
		// The same three fields feed the hash as feed equals, so equal objects always share a
		// hash; fields start empty rather than null, so two fresh instances are equal.
		return new HashCodeBuilder().append(getPartNumber()).append(getPartType()).append(getBpId()).toHashCode();
	}
}
