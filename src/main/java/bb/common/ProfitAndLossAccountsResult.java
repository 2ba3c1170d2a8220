/*
 * Holds one account row with its number, description, type and level, all as text and with no
 * logic.
 */
package bb.common;

import java.io.Serializable;

/**
 * The accounts of a profit and loss statement.
 */
public class ProfitAndLossAccountsResult implements Serializable {

	/**
	 * No equals or hashCode, so a Set does not merge two rows for the same accountNumber.
	 */
	private String accountNumber;
	private String description;
	private String accountType;
	/**
	 * level is a String, so levels compare as text and "10" sorts before "2".
	 */
	private String level;


	public ProfitAndLossAccountsResult() {
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}
}
