/*
 * Pairs a part key with a BigDecimal quantity in one serializable row.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the BOM can assy list query.
 */
public class BOMCanAssyListResult implements Serializable {

	private PartPK partPk;
	/**
	 * Both fields start null and no scale or sign is enforced, so a reader must check for null
	 * before doing arithmetic.
	 */
	private BigDecimal canAssyQty;

	public BOMCanAssyListResult() {
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public BigDecimal getCanAssyQty() {
		return canAssyQty;
	}

	public void setCanAssyQty(BigDecimal canAssyQty) {
		this.canAssyQty = canAssyQty;
	}
}
