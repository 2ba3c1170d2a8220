package bb.common;

import java.io.Serializable;

/**
 * Key of an onloan receiver item.
 */
public class OnloanReceiverItemPK implements Serializable {

	public OnloanReceiverItemPK() {
	}
}
