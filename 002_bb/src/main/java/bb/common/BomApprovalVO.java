package bb.common;

import java.io.Serializable;

/**
 * Value object for BOM approval.
 */
public class BomApprovalVO extends VO implements Serializable {

	public BomApprovalVO() {
	}
}
