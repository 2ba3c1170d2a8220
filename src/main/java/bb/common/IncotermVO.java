/*
 * Holds an incoterm code and its description in a serializable bean extending VO; both start as
 * empty strings, so the getters return non-null values until a caller sets null.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for an incoterm.
 */
public class IncotermVO extends VO implements Serializable {

	private String incoterm = "";
	private String description = "";

	public IncotermVO() {
	}

	public String getIncoterm() {
		return incoterm;
	}

	public void setIncoterm(String incoterm) {
		this.incoterm = incoterm;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
