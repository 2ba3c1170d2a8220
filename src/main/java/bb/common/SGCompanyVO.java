/*
 * Company bean whose identity is entirely its SGCompanyPK; the mail-to string is carried along but
 * plays no part in equality.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for an SG company.
 */
public class SGCompanyVO extends VO implements Serializable {

	private String internalSalesMailto;
	private SGCompanyPK pk;

	public SGCompanyVO() {
	}

	public String getInternalSalesMailto() {
		return internalSalesMailto;
	}

	public void setInternalSalesMailto(String internalSalesMailto) {
		this.internalSalesMailto = internalSalesMailto;
	}

	public SGCompanyPK getPk() {
		return pk;
	}

	public void setPk(SGCompanyPK pk) {
		this.pk = pk;
	}

	/**
	 * Hands the comparison to the key's own equals. Two objects with equal keys but different
	 * mail-to values are equal, and two objects whose keys are both null are equal to each other.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof SGCompanyVO))
			return false;
		SGCompanyVO castOther = (SGCompanyVO) other;
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	/**
	 * Hashes only the key, to match equals; a null key still yields a fixed hash from the
	 * builder's seed.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
