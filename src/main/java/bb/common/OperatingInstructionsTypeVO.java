/*
 * Carries the id, name and description of one instructions type. The name and description begin as
 * empty strings, the id begins null, and no setter checks its argument.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for an operating instructions type.
 */
public class OperatingInstructionsTypeVO extends VO implements Serializable {

	private Integer id;
	private String name = "";
	private String description = "";

	public OperatingInstructionsTypeVO() {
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
