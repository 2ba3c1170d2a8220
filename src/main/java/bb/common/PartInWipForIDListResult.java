/*
 * Carries one row of a work-in-process listing as plain fields. It holds the issued part and the
 * part in process, each as a BB2Part with a description, along with their quantities and costs and
 * the vendor and work order of the issue. Nothing is computed here, and every field is null until
 * set.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One part issued to a work order of a vendor (work in process), with the part built there.
 */
public class PartInWipForIDListResult implements Serializable {

	private BigDecimal avgCost;
	private String description;
	private BigDecimal inWipQty;
	/**
	 * issuedQty and inWipQty are separate figures, and nothing in this class relates one to the
	 * other.
	 */
	private BigDecimal issuedQty;
	/**
	 * There are two BB2Part fields. part goes with description, and partInWip goes with
	 * partInWipDescription.
	 */
	private BB2Part part;
	private BB2Part partInWip;
	private String partInWipDescription;
	private BigDecimal stdCost;
	private String vendorId;
	private String workOrderNumber;
	/**
	 * Spelled workorderItemNumber with a lower-case o, unlike workOrderNumber. Bean property names
	 * follow the getter, so callers must use this exact spelling.
	 */
	private String workorderItemNumber;

	public PartInWipForIDListResult() {
	}

	public BigDecimal getAvgCost() {
		return avgCost;
	}

	public void setAvgCost(BigDecimal avgCost) {
		this.avgCost = avgCost;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getInWipQty() {
		return inWipQty;
	}

	public void setInWipQty(BigDecimal inWipQty) {
		this.inWipQty = inWipQty;
	}

	public BigDecimal getIssuedQty() {
		return issuedQty;
	}

	public void setIssuedQty(BigDecimal issuedQty) {
		this.issuedQty = issuedQty;
	}

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public BB2Part getPartInWip() {
		return partInWip;
	}

	public void setPartInWip(BB2Part partInWip) {
		this.partInWip = partInWip;
	}

	public String getPartInWipDescription() {
		return partInWipDescription;
	}

	public void setPartInWipDescription(String partInWipDescription) {
		this.partInWipDescription = partInWipDescription;
	}

	public BigDecimal getStdCost() {
		return stdCost;
	}

	public void setStdCost(BigDecimal stdCost) {
		this.stdCost = stdCost;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getWorkOrderNumber() {
		return workOrderNumber;
	}

	public void setWorkOrderNumber(String workOrderNumber) {
		this.workOrderNumber = workOrderNumber;
	}

	public String getWorkorderItemNumber() {
		return workorderItemNumber;
	}

	public void setWorkorderItemNumber(String workorderItemNumber) {
		this.workorderItemNumber = workorderItemNumber;
	}
}
