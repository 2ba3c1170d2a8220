/*
 * Declares no fields or methods of its own; AccountsReceivableItemVO holds a set of these for each
 * invoice item.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for accounts receivable item manufacturer.
 */
public class AccountsReceivableItemManufacturerVO extends VO implements Serializable {

	public AccountsReceivableItemManufacturerVO() {
	}
}
