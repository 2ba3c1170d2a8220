package bb.common;

import java.io.Serializable;

/**
 * Contract price data to import; no member is asked of it yet.
 */
public class ImportContractPriceData implements Serializable {

	public ImportContractPriceData() {
	}
}
