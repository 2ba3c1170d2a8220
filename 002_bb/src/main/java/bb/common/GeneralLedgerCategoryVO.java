package bb.common;

import java.io.Serializable;

/**
 * Value object for a general ledger category.
 */
public class GeneralLedgerCategoryVO extends VO implements Serializable {

	private String id;

	public GeneralLedgerCategoryVO() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
