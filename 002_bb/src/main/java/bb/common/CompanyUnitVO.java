package bb.common;

import java.io.Serializable;

/**
 * Value object for company unit.
 */
public class CompanyUnitVO extends VO implements Serializable {

	private String id = "";

	public CompanyUnitVO() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
