/*
 * Holds a vendor entry of a work center in a serializable value object built on VO, whose identity
 * is its WorkCenterVendorPK alone.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Value object for a vendor that can do the work of a work center.
 */
public class WorkCenterVendorVO extends VO implements Serializable {

	private WorkCenterVendorPK pk;
	private String vendorName = "";
	private String defaultVendor = "";

	public WorkCenterVendorVO() {
	}

	public WorkCenterVendorPK getPk() {
		return pk;
	}

	public void setPk(WorkCenterVendorPK pk) {
		this.pk = pk;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	public String getDefaultVendor() {
		return defaultVendor;
	}

	public void setDefaultVendor(String defaultVendor) {
		this.defaultVendor = defaultVendor;
	}

	@Override
	public String toString() {
		// Uses the default builder style, which prints the full class name and identity hash
		// before the key.
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof WorkCenterVendorVO))
			return false;
		WorkCenterVendorVO castOther = (WorkCenterVendorVO) other;
		// Vendor name and default flag play no part, so two entries with the same key are equal.
		// Two entries whose key is null are also equal.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
