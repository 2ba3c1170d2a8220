/*
 * Holds a general ledger category's id, name and description as a mutable bean extending VO.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a general ledger category.
 */
public class GeneralLedgerCategoryVO extends VO implements Serializable {

	private String id;
	/**
	 * name and description start as empty strings, while id starts null. A new category therefore
	 * has non-null text but no id until setId is called.
	 */
	private String name = "";
	private String description = "";

	public GeneralLedgerCategoryVO() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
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
