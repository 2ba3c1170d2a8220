/*
 * Stores company settings under the composite key SGCompanyPK, with one extra field, the internal
 * sales mail-to value. Identity, hashing and toString use the key alone, so two instances with the
 * same key but different mail-to values are equal.
 */
package bb.access.po;

import bb.common.SGCompanyPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent storefront company settings.
 */
public class SGCompany extends PO implements Serializable {

	private SGCompanyPK pk;
	/**
	 * Null until set and kept exactly as given, with no format check made here.
	 */
	private String internalSalesMailto;

	public SGCompany() {
	}

	public SGCompanyPK getPk() {
		return pk;
	}

	public void setPk(SGCompanyPK pk) {
		this.pk = pk;
	}

	public String getInternalSalesMailto() {
		return internalSalesMailto;
	}

	public void setInternalSalesMailto(String internalSalesMailto) {
		this.internalSalesMailto = internalSalesMailto;
	}

	public String toString() {
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof SGCompany))
			return false;
		SGCompany castOther = (SGCompany) other;
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
