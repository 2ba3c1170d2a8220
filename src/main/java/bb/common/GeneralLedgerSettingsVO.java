/*
 * Holds the general ledger settings record: an id plus two transaction dates, kept as set in a
 * mutable bean extending VO.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Value object for the general ledger settings.
 */
public class GeneralLedgerSettingsVO extends VO implements Serializable {

	/**
	 * id starts as an empty string rather than null, while both dates start null. A new settings
	 * object therefore has no date limits until they are set.
	 */
	private String id = "";
	/**
	 * Both Date fields are stored and returned by reference, so mutating a returned Date changes
	 * these settings.
	 */
	private Date lockedTransactionDate;
	private Date validTransactionDate;

	public GeneralLedgerSettingsVO() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Date getLockedTransactionDate() {
		return lockedTransactionDate;
	}

	public void setLockedTransactionDate(Date lockedTransactionDate) {
		this.lockedTransactionDate = lockedTransactionDate;
	}

	public Date getValidTransactionDate() {
		return validTransactionDate;
	}

	public void setValidTransactionDate(Date validTransactionDate) {
		this.validTransactionDate = validTransactionDate;
	}
}
