/*
 * Holds an Integer id with a name and a description in a serializable bean extending VO; the id
 * stays null until setId, while both strings start empty.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for an inspection report inspect method.
 */
public class InspectionReportInspectMethodVO extends VO implements Serializable {

	private Integer id;
	private String name = "";
	private String description = "";

	public InspectionReportInspectMethodVO() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
