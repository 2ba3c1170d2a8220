/*
 * Pairs a BB2Part with two BigDecimal quantities, inSipQty and auditInSipQty; both start null and
 * are returned exactly as stored, so subtracting one from the other needs null checks first.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of an in-SIP audit list: a part, the ship-in-process quantity its inventory records and
 * the quantity its open proforma shippers hold.
 */
public class InSipAudittListResult implements Serializable {

	private BB2Part part;
	private BigDecimal inSipQty;
	/**
	 * Set independently of inSipQty; nothing here keeps the two in step.
	 */
	private BigDecimal auditInSipQty;

	public InSipAudittListResult() {
	}

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public BigDecimal getInSipQty() {
		return inSipQty;
	}

	public void setInSipQty(BigDecimal inSipQty) {
		this.inSipQty = inSipQty;
	}

	public BigDecimal getAuditInSipQty() {
		return auditInSipQty;
	}

	public void setAuditInSipQty(BigDecimal auditInSipQty) {
		this.auditInSipQty = auditInSipQty;
	}
}
