/*
 * Serializable carrier for a single count entry: a CycleCountPK naming the line, a location and
 * the physically counted quantity. It defines no equality of its own, and all fields start null.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Parameters passed to the server for cycle count.
 */
public class CycleCountAgent implements Serializable {

	private String location;
	/**
	 * Stored as given: this class does no rounding, scaling or sign check on the quantity.
	 */
	private BigDecimal physicalCount;
	private CycleCountPK pk;

	public CycleCountAgent() {
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public BigDecimal getPhysicalCount() {
		return physicalCount;
	}

	public void setPhysicalCount(BigDecimal physicalCount) {
		this.physicalCount = physicalCount;
	}

	public CycleCountPK getPk() {
		return pk;
	}

	public void setPk(CycleCountPK pk) {
		this.pk = pk;
	}
}
