package bb.common;

import java.io.Serializable;

/**
 * Value object for accounting transaction type.
 */
public class AccountingTransactionTypeVO extends VO implements Serializable {

	public AccountingTransactionTypeVO() {
	}
}
