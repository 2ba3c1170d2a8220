/*
 * Holds one line of an on-hand audit for a part: the stored on-hand figure, the on-hand at a
 * location, a starting balance, the quantities moved in and out, and a logged on-hand value. It
 * only stores these numbers, all null until set, and derives none of them.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One part location in an on-hand audit.
 */
public class PartOnHandAuditResult implements Serializable {

	private PartPK partPk;
	private BigDecimal onhand;
	private BigDecimal locationOnhand;
	/**
	 * startOnhand, inQty and outQty are independent fields. No method here combines them or checks
	 * them against onhand or logOnhand.
	 */
	private BigDecimal startOnhand;
	private BigDecimal inQty;
	private BigDecimal outQty;
	private BigDecimal logOnhand;


	public PartOnHandAuditResult() {
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public BigDecimal getOnhand() {
		return onhand;
	}

	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
	}

	public BigDecimal getLocationOnhand() {
		return locationOnhand;
	}

	public void setLocationOnhand(BigDecimal locationOnhand) {
		this.locationOnhand = locationOnhand;
	}

	public BigDecimal getStartOnhand() {
		return startOnhand;
	}

	public void setStartOnhand(BigDecimal startOnhand) {
		this.startOnhand = startOnhand;
	}

	public BigDecimal getInQty() {
		return inQty;
	}

	public void setInQty(BigDecimal inQty) {
		this.inQty = inQty;
	}

	public BigDecimal getOutQty() {
		return outQty;
	}

	public void setOutQty(BigDecimal outQty) {
		this.outQty = outQty;
	}

	public BigDecimal getLogOnhand() {
		return logOnhand;
	}

	public void setLogOnhand(BigDecimal logOnhand) {
		this.logOnhand = logOnhand;
	}
}
