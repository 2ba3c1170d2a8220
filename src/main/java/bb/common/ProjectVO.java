/*
 * Holds a single id string, starting empty rather than null, on the shared VO base.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a project.
 */
public class ProjectVO extends VO implements Serializable {

	private String id = "";

	public ProjectVO() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
