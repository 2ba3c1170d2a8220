/*
 * Holds a flat, serializable inventory log row: who changed which part at which location and when,
 * the quantities and costs moved in and out, and the on-hand and cost figures before and after.
 * The fields are independent and the class computes nothing. Any relation between the before and
 * after values must be kept by whatever fills the row.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of a log inventory list.
 */
public class LogInventoryListResult implements Serializable {

	private Long ii;
	/**
	 * The Date is kept by reference, not copied, so a caller that mutates it alters this row too.
	 */
	private Date lastChangeDate;
	private String lastChangeUser;
	private String partNumber;
	private String partType;
	private String partFrom;
	private String location;
	private String referenceDoc1;
	private String referenceDoc2;
	/**
	 * In and out are separate fields rather than one signed change, so a row can carry one, both
	 * or neither of them. Nothing here forces the other side to zero or non-null.
	 */
	private BigDecimal inQty;
	private BigDecimal outQty;
	/**
	 * Cost moves are paired with the quantity fields above by name only; nothing links a cost to
	 * its quantity.
	 */
	private BigDecimal inCost;
	private BigDecimal outCost;
	/**
	 * Nothing checks that the new on-hand equals the old on-hand plus in minus out. For example,
	 * old 10, in 5 and new 12 is stored exactly as given.
	 */
	private BigDecimal oldOnhand;
	private BigDecimal newOnhand;
	/**
	 * Like the on-hand pair, the cost before and after are plain snapshots; no average or
	 * recomputation happens here.
	 */
	private BigDecimal oldCost;
	private BigDecimal newCost;
	private String serial;

	public LogInventoryListResult() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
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

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getReferenceDoc1() {
		return referenceDoc1;
	}

	public void setReferenceDoc1(String referenceDoc1) {
		this.referenceDoc1 = referenceDoc1;
	}

	public String getReferenceDoc2() {
		return referenceDoc2;
	}

	public void setReferenceDoc2(String referenceDoc2) {
		this.referenceDoc2 = referenceDoc2;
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

	public BigDecimal getInCost() {
		return inCost;
	}

	public void setInCost(BigDecimal inCost) {
		this.inCost = inCost;
	}

	public BigDecimal getOutCost() {
		return outCost;
	}

	public void setOutCost(BigDecimal outCost) {
		this.outCost = outCost;
	}

	public BigDecimal getOldOnhand() {
		return oldOnhand;
	}

	public void setOldOnhand(BigDecimal oldOnhand) {
		this.oldOnhand = oldOnhand;
	}

	public BigDecimal getNewOnhand() {
		return newOnhand;
	}

	public void setNewOnhand(BigDecimal newOnhand) {
		this.newOnhand = newOnhand;
	}

	public BigDecimal getOldCost() {
		return oldCost;
	}

	public void setOldCost(BigDecimal oldCost) {
		this.oldCost = oldCost;
	}

	public BigDecimal getNewCost() {
		return newCost;
	}

	public void setNewCost(BigDecimal newCost) {
		this.newCost = newCost;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}
}
