package bb.common;

import java.io.Serializable;

/**
 * Value object for a nonproductive picking approval.
 */
public class NonproductivePickingApprovalVO extends VO implements Serializable {

	public NonproductivePickingApprovalVO() {
	}
}
