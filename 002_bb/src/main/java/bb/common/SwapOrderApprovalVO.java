package bb.common;

import java.io.Serializable;

/**
 * Value object for a swap order approval.
 */
public class SwapOrderApprovalVO extends VO implements Serializable {

	public SwapOrderApprovalVO() {
	}
}
