/*
 * Describes one company unit by id, name, type and the id of the unit above it; every field is a
 * string that starts empty, never null, until a setter assigns one.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for company unit.
 */
public class CompanyUnitVO extends VO implements Serializable {

	private String id = "";
	private String name = "";
	private String type = "";
	private String upLevelUnitId = "";

	public CompanyUnitVO() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUpLevelUnitId() {
		return upLevelUnitId;
	}

	public void setUpLevelUnitId(String upLevelUnitId) {
		this.upLevelUnitId = upLevelUnitId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
