package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for one counted row of a physical inventory work sheet.
 */
public class PhysicalInventoryVO extends VO implements Serializable {

	private PhysicalInventoryPK pk;

	public PhysicalInventoryVO() {
	}

	public PhysicalInventoryPK getPk() {
		return pk;
	}

	public void setPk(PhysicalInventoryPK pk) {
		this.pk = pk;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PhysicalInventoryVO))
			return false;
		PhysicalInventoryVO castOther = (PhysicalInventoryVO) other;
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
