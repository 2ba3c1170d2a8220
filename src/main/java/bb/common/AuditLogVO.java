/*
 * Adds an audit time to the VO it extends; the Date is stored and returned as the same object, not
 * copied.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Value object for audit log.
 */
public class AuditLogVO extends VO implements Serializable {

	private Date auditTime;

	public AuditLogVO() {
	}

	public Date getAuditTime() {
		return auditTime;
	}

	public void setAuditTime(Date auditTime) {
		this.auditTime = auditTime;
	}
}
