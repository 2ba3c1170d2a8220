package bb.common;

import java.io.Serializable;

/**
 * Value object for the general ledger settings.
 */
public class GeneralLedgerSettingsVO extends VO implements Serializable {

	public GeneralLedgerSettingsVO() {
	}
}
