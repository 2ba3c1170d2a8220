/*
 * Holds a catalog id and its description on the VO base; both default to empty strings, so a fresh
 * object carries no nulls.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for catalog.
 */
public class CatalogVO extends VO implements Serializable {

	private String catalogId = "";
	private String description = "";

	public CatalogVO() {
	}

	public String getCatalogId() {
		return catalogId;
	}

	public void setCatalogId(String catalogId) {
		this.catalogId = catalogId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
