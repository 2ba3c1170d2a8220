/*
 * A plain serializable row holder with three groups of fields: a part named by number, type and
 * source as separate strings, three BigDecimal quantities (inQAQty, quantity, totalQty), and an
 * NCR number and status. Nothing here relates the quantities to one another; each holds whatever
 * its setter last stored and is null until then.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the audit part in QA query.
 */
public class AuditPartInQAResult implements Serializable {

	/**
	 * Part identity is split into three strings instead of a PartPK or BB2Part, so their equals
	 * and hashCode do not apply to rows of this class.
	 */
	private String partNumber;
	private String partType;
	private String partFrom;
	private BigDecimal inQAQty;
	private BigDecimal quantity;
	private BigDecimal totalQty;
	/**
	 * NCR number and status are free strings, and no value passed to their setters is checked.
	 */
	private String ncrNumber;
	private String ncrStatus;

	public AuditPartInQAResult() {
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public BigDecimal getInQAQty() {
		return inQAQty;
	}

	public void setInQAQty(BigDecimal inQAQty) {
		this.inQAQty = inQAQty;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getTotalQty() {
		return totalQty;
	}

	public void setTotalQty(BigDecimal totalQty) {
		this.totalQty = totalQty;
	}

	public String getNcrNumber() {
		return ncrNumber;
	}

	public void setNcrNumber(String ncrNumber) {
		this.ncrNumber = ncrNumber;
	}

	public String getNcrStatus() {
		return ncrStatus;
	}

	public void setNcrStatus(String ncrStatus) {
		this.ncrStatus = ncrStatus;
	}
}
