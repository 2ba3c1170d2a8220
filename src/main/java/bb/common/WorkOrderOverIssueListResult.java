/*
 * Describes one part issued to a work order item beyond what its bill of materials calls for. It
 * holds the order, item and vendor, the part key and description, the BOM, setup and issued
 * quantities, the serial and lot, the dates, and a set of NCR quantity maps. It is a passive
 * serializable bean whose accessors store and return values unchanged.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;
import java.util.Set;

/**
 * A part issued to a work order item beyond its BOM quantity, with the quantities issued with an
 * NCR.
 */
public class WorkOrderOverIssueListResult implements Serializable {

	private String workOrderNumber;
	private String workOrderItemNumber;
	private String vendorId;
	private PartPK partPk;
	private String partFrom;
	private String partDescription;
	/**
	 * The BOM, setup and issue quantities are stored as given; this class does not compare them or
	 * compute the excess.
	 */
	private BigDecimal bomQty;
	private BigDecimal setupQty;
	private BigDecimal issueQuantity;
	private String serial;
	private String lot;
	private Date startDate;
	private Date dateRequired;
	/**
	 * Each element maps string keys to decimal quantities. Because a Set holds no two elements
	 * that are equal under equals, and map equality is by content, two maps with the same entries
	 * count once. A map changed after being added may also no longer be found in a hash-based set.
	 */
	private Set<Map<String,BigDecimal>> ncr;

	public WorkOrderOverIssueListResult() {
	}

	public String getWorkOrderNumber() {
		return workOrderNumber;
	}

	public void setWorkOrderNumber(String workOrderNumber) {
		this.workOrderNumber = workOrderNumber;
	}

	public String getWorkOrderItemNumber() {
		return workOrderItemNumber;
	}

	public void setWorkOrderItemNumber(String workOrderItemNumber) {
		this.workOrderItemNumber = workOrderItemNumber;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getPartDescription() {
		return partDescription;
	}

	public void setPartDescription(String partDescription) {
		this.partDescription = partDescription;
	}

	public BigDecimal getBomQty() {
		return bomQty;
	}

	public void setBomQty(BigDecimal bomQty) {
		this.bomQty = bomQty;
	}

	public BigDecimal getSetupQty() {
		return setupQty;
	}

	public void setSetupQty(BigDecimal setupQty) {
		this.setupQty = setupQty;
	}

	public BigDecimal getIssueQuantity() {
		return issueQuantity;
	}

	public void setIssueQuantity(BigDecimal issueQuantity) {
		this.issueQuantity = issueQuantity;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getLot() {
		return lot;
	}

	public void setLot(String lot) {
		this.lot = lot;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getDateRequired() {
		return dateRequired;
	}

	public void setDateRequired(Date dateRequired) {
		this.dateRequired = dateRequired;
	}

	public Set<Map<String,BigDecimal>> getNcr() {
		return ncr;
	}

	public void setNcr(Set<Map<String,BigDecimal>> ncr) {
		this.ncr = ncr;
	}
}
