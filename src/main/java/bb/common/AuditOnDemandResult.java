/*
 * Holds one result row that pairs a part key and its description with two BigDecimal quantities,
 * onhandQty and auditOnhandQty. Every field starts null and is filled only through its setter, and
 * nothing here checks that the two quantities agree or are non-negative.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the audit on demand query.
 */
public class AuditOnDemandResult implements Serializable {

	private BigDecimal auditOnhandQty;
	private String description;
	private BigDecimal onhandQty;
	/**
	 * The part is named by a PartPK object, kept by reference rather than copied.
	 */
	private PartPK partPk;

	public AuditOnDemandResult() {
	}

	public BigDecimal getAuditOnhandQty() {
		return auditOnhandQty;
	}

	public void setAuditOnhandQty(BigDecimal auditOnhandQty) {
		this.auditOnhandQty = auditOnhandQty;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getOnhandQty() {
		return onhandQty;
	}

	public void setOnhandQty(BigDecimal onhandQty) {
		this.onhandQty = onhandQty;
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}
}
