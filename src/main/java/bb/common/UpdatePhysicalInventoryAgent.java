/*
 * Carries one counted tag for updating a physical inventory row; unlike the VO classes it does not
 * extend VO, so it declares its own custom property map.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * A counted quantity for one physical inventory tag, with its location and the row's custom
 * properties.
 */
public class UpdatePhysicalInventoryAgent implements Serializable {

	/**
	 * Null until set, as are tagNumber, location and physicalCount.
	 */
	private PhysicalInventoryPK pk;
	private String tagNumber;
	private String location;
	private BigDecimal physicalCount;
	/**
	 * Starts as an empty raw HashMap so callers can put entries at once; the setter replaces it
	 * with the caller's own map.
	 */
	private Map customProperties = new HashMap();

	public UpdatePhysicalInventoryAgent() {
	}

	public PhysicalInventoryPK getPk() {
		return pk;
	}

	public void setPk(PhysicalInventoryPK pk) {
		this.pk = pk;
	}

	public String getTagNumber() {
		return tagNumber;
	}

	public void setTagNumber(String tagNumber) {
		this.tagNumber = tagNumber;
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

	public Map getCustomProperties() {
		return customProperties;
	}

	public void setCustomProperties(Map customProperties) {
		this.customProperties = customProperties;
	}
}
