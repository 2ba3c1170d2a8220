/*
 * Holds one line of a worksheet: part identity, description, quantity and required date, keyed by
 * the three-part line key. It declares no equals, hashCode or toString of its own, so comparison
 * and printing use whatever it inherits rather than the key.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Value object for one line of a work order worksheet.
 */
public class WorkOrderWorkSheetItemVO extends VO implements Serializable {

	private WorkOrderWorkSheetItemPK pk;
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String description = "";
	/**
	 * quantity starts at zero and the strings start empty, while pk and dateRequired start null
	 * until set; nothing here keeps quantity positive.
	 */
	private BigDecimal quantity = BigDecimal.ZERO;
	private Date dateRequired;

	public WorkOrderWorkSheetItemVO() {
	}

	public WorkOrderWorkSheetItemPK getPk() {
		return pk;
	}

	public void setPk(WorkOrderWorkSheetItemPK pk) {
		this.pk = pk;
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public Date getDateRequired() {
		return dateRequired;
	}

	public void setDateRequired(Date dateRequired) {
		this.dateRequired = dateRequired;
	}
}
