package bb.common;

import java.io.Serializable;

/**
 * Value object for an RTV approval.
 */
public class RTVApprovalVO extends VO implements Serializable {

	public RTVApprovalVO() {
	}
}
