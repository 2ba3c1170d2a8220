/*
 * Holds a location name and its row count as two nullable properties with no logic. Integer is
 * used rather than int, so a missing count stays null instead of reading as zero.
 */
package bb.common;

import java.io.Serializable;

/**
 * One stock location without a warehouse and the number of on-hand rows it has, filled from native
 * SQL by the alias-to-bean transformer.
 */
public class LocationResult implements Serializable {

	private String location;
	private Integer locationCount;

	public LocationResult() {
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public Integer getLocationCount() {
		return locationCount;
	}

	public void setLocationCount(Integer locationCount) {
		this.locationCount = locationCount;
	}
}
