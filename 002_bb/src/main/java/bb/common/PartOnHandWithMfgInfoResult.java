package bb.common;

import java.io.Serializable;

/**
 * One part on hand with its manufacturer data.
 */
public class PartOnHandWithMfgInfoResult implements Serializable {


	public PartOnHandWithMfgInfoResult() {
	}
}
