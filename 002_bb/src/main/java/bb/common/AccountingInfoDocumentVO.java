package bb.common;

import java.io.Serializable;

/**
 * Value object for accounting info document.
 */
public class AccountingInfoDocumentVO extends VO implements Serializable {

	public AccountingInfoDocumentVO() {
	}
}
