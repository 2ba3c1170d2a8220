package bb.common;

import java.io.Serializable;

/**
 * Composite key of AR payment run item. No caller reads its key fields yet, so it holds none and
 * compares by identity.
 */
public class ARPaymentRunItemPK implements Serializable {

	public ARPaymentRunItemPK() {
	}
}
