/*
 * Bean pairing an id with a location and its description. Its fields start null, unlike the VOs
 * here whose strings start empty, and it defines no equality of its own.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a department location for backflush.
 */
public class DepartmentLocationForBackflushVO extends VO implements Serializable {

	private String id;
	private String location;
	private String description;

	public DepartmentLocationForBackflushVO() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
