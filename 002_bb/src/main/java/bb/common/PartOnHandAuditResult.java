package bb.common;

import java.io.Serializable;

/**
 * One part location in an on-hand audit.
 */
public class PartOnHandAuditResult implements Serializable {


	public PartOnHandAuditResult() {
	}
}
