/*
 * Forms a two-part key from a work center id and a vendor id. equals, hashCode and toString are
 * all built from those same two values through the Commons Lang builders.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * Composite key of a vendor of a work center: work center id and vendor id.
 */
public class WorkCenterVendorPK implements Serializable {

	private String workCenterId;
	private String vendorId;

	public WorkCenterVendorPK() {
	}

	public WorkCenterVendorPK(String workCenterId, String vendorId) {
		this.workCenterId = workCenterId;
		this.vendorId = vendorId;
	}

	public String getWorkCenterId() {
		return workCenterId;
	}

	public void setWorkCenterId(String workCenterId) {
		this.workCenterId = workCenterId;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE)
				.append("workCenterId", getWorkCenterId())
				.append("vendorId", getVendorId()).toString();
	}

	@Override
	public boolean equals(Object other) {
		// instanceof is false for null, so equals(null) returns false; the builder treats two null
		// ids as equal.
		if (!(other instanceof WorkCenterVendorPK))
			return false;
		WorkCenterVendorPK castOther = (WorkCenterVendorPK) other;
		return new EqualsBuilder()
				.append(this.getWorkCenterId(), castOther.getWorkCenterId())
				.append(this.getVendorId(), castOther.getVendorId()).isEquals();
	}

	@Override
	public int hashCode() {
		// Uses the same two fields as equals, so equal keys hash alike. Changing a field after the
		// key is placed in a HashSet or HashMap leaves it filed under its old hash.
		return new HashCodeBuilder()
				.append(getWorkCenterId())
				.append(getVendorId()).toHashCode();
	}
}
