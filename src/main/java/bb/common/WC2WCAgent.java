/*
 * Moves three strings from the caller to the code that does a work center copy, with no logic of
 * its own, so checks on the ids, such as clashes or existence, belong to that code.
 */
package bb.common;

import java.io.Serializable;

/**
 * Arguments for copying one work center to another: the id of the work center copied (oldId),
 * the id of the new one and, optionally, its description.
 */
public class WC2WCAgent implements Serializable {

	private String oldId;
	private String id;
	/**
	 * Starts null, and nothing here supplies a default, so the copy gets a description only if a
	 * caller sets one.
	 */
	private String description;

	public WC2WCAgent() {
	}

	public String getOldId() {
		return oldId;
	}

	public void setOldId(String oldId) {
		this.oldId = oldId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
