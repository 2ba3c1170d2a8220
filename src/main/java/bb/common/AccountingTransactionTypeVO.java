/*
 * Holds one accounting transaction type: its code, a description and a manual flag, stored as
 * given behind getters and setters.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for accounting transaction type.
 */
public class AccountingTransactionTypeVO extends VO implements Serializable {

	private String transactionType = "";
	private String description = "";
	/**
	 * A primitive, so a new type is not manual until setManual(true) is called.
	 */
	private boolean manual;

	public AccountingTransactionTypeVO() {
	}

	public String getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isManual() {
		return manual;
	}

	public void setManual(boolean manual) {
		this.manual = manual;
	}
}
