/*
 * Records one non-conformance case as a flat serializable bean. It holds the part and the orders
 * it touches, the problem and its disposition, three separate approvals, quantities moved out of
 * and back into stock, and close-out data. Each field has its own getter and setter, and none is
 * derived from or checked against another. Consistency, for example between the quantities and the
 * inspected amount, is up to whoever fills the object. Pictures are held as a set of NCRPictureVO,
 * and quantity records as a raw set. Most fields start null, but the quantity set and the two
 * reference documents start non-null.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Value object for a non conformance report.
 */
public class NonConformanceReportVO extends VO implements Serializable {

	/**
	 * The Eng, Mfg and Qa approvals form three parallel tracks, each with an opinion, a
	 * disposition and a date. Setting one track's fields never touches another's.
	 */
	private String approvedOpinionEng;
	private String approvedOpinionMfg;
	private String approvedOpinionQa;
	private String buyer;
	private String closedOutApproval;
	/**
	 * The close-out approval, date and private notes are set independently. A date can be present
	 * without an approval, or the reverse, since nothing here ties them.
	 */
	private Date closedOutDate;
	private String closedOutPrivateNotes;
	private Date dateApprovedEng;
	private Date dateApprovedMfg;
	private Date dateApprovedQa;
	private String dispositionApprovedEng;
	private String dispositionApprovedMfg;
	private String dispositionApprovedQa;
	private String drawing;
	private Date dueDate;
	private String enteredBy;
	/**
	 * Null until set, like every BigDecimal here. Nothing checks that the scrap, rework, regrade
	 * and waiver quantities add up to it or stay within it.
	 */
	private BigDecimal inspectedQty;
	/**
	 * Plain fields that no setter here stamps. A caller that changes the report must set both the
	 * date and the user itself.
	 */
	private Date lastChangeDate;
	private String lastChangeUser;
	/**
	 * Stored and returned as the same Date object, as are all the dates here. Mutating it after
	 * setNcrDate changes this report too.
	 */
	private Date ncrDate;
	private String ncrNumber;
	/**
	 * Null until setNcrPictures is called, unlike nonConformanceQuantity, so callers must check it
	 * before iterating or adding.
	 */
	private Set<NCRPictureVO> ncrPictures;
	/**
	 * Starts as an empty HashSet, so a new report can take entries without a setter call. The set
	 * is raw, so the compiler does not check element types. setNonConformanceQuantity can still
	 * replace it with null.
	 */
	private Set nonConformanceQuantity = new HashSet();
	private String partDescription;
	private String partFrom;
	private String partNumber;
	/**
	 * Paired with partPutBackToStockDate. The quantity and its date are set separately, and
	 * nothing requires both.
	 */
	private BigDecimal partPutBackToStock;
	private Date partPutBackToStockDate;
	private String partRevision;
	/**
	 * Held as text, so letters and leading zeros keep the form they were entered in. Nothing
	 * checks the format.
	 */
	private String partSerialNumber;
	/**
	 * Mirrors the put-back pair with a pulled quantity and its own date. These are independent of
	 * each other and of the put-back figures, and nothing here nets one against the other.
	 */
	private BigDecimal partsPulledFromStock;
	private Date partsPulledFromStockDate;
	private String partType;
	private String problemDescription;
	private String problemDisposition;
	/**
	 * One of several order references a report can carry, alongside receiver, RMA, RTV, sales,
	 * swap and work order numbers. Any number of them may be set, and none is required.
	 */
	private String purchaseOrderNumber;
	private BigDecimal qtyRegrade;
	private BigDecimal qtyRework;
	private BigDecimal qtyScrap;
	private BigDecimal qtyWaiver;
	private String receiverNumber;
	private String refAcct;
	private String responsibility;
	private String rmaNumber;
	private String rtvNumber;
	private String salesOrderNumber;
	/**
	 * Free text whose values are not checked here. Nothing else in the class changes when it
	 * changes.
	 */
	private String status;
	private String swapOrderNumber;
	/**
	 * Set independently of buyer and purchaseOrderNumber, and nothing here ties the three
	 * together.
	 */
	private String vendorId;
	private String workOrderNumber;
	/**
	 * Starts as an empty string, like referenceDoc2, so its getter returns "" rather than null
	 * until a setter is passed null.
	 */
	private String referenceDoc1 = "";
	private String referenceDoc2 = "";

	public NonConformanceReportVO() {
	}

	public String getApprovedOpinionEng() {
		return approvedOpinionEng;
	}

	public void setApprovedOpinionEng(String approvedOpinionEng) {
		this.approvedOpinionEng = approvedOpinionEng;
	}

	public String getApprovedOpinionMfg() {
		return approvedOpinionMfg;
	}

	public void setApprovedOpinionMfg(String approvedOpinionMfg) {
		this.approvedOpinionMfg = approvedOpinionMfg;
	}

	public String getApprovedOpinionQa() {
		return approvedOpinionQa;
	}

	public void setApprovedOpinionQa(String approvedOpinionQa) {
		this.approvedOpinionQa = approvedOpinionQa;
	}

	public String getBuyer() {
		return buyer;
	}

	public void setBuyer(String buyer) {
		this.buyer = buyer;
	}

	public String getClosedOutApproval() {
		return closedOutApproval;
	}

	public void setClosedOutApproval(String closedOutApproval) {
		this.closedOutApproval = closedOutApproval;
	}

	public Date getClosedOutDate() {
		return closedOutDate;
	}

	public void setClosedOutDate(Date closedOutDate) {
		this.closedOutDate = closedOutDate;
	}

	public String getClosedOutPrivateNotes() {
		return closedOutPrivateNotes;
	}

	public void setClosedOutPrivateNotes(String closedOutPrivateNotes) {
		this.closedOutPrivateNotes = closedOutPrivateNotes;
	}

	public Date getDateApprovedEng() {
		return dateApprovedEng;
	}

	public void setDateApprovedEng(Date dateApprovedEng) {
		this.dateApprovedEng = dateApprovedEng;
	}

	public Date getDateApprovedMfg() {
		return dateApprovedMfg;
	}

	public void setDateApprovedMfg(Date dateApprovedMfg) {
		this.dateApprovedMfg = dateApprovedMfg;
	}

	public Date getDateApprovedQa() {
		return dateApprovedQa;
	}

	public void setDateApprovedQa(Date dateApprovedQa) {
		this.dateApprovedQa = dateApprovedQa;
	}

	public String getDispositionApprovedEng() {
		return dispositionApprovedEng;
	}

	public void setDispositionApprovedEng(String dispositionApprovedEng) {
		this.dispositionApprovedEng = dispositionApprovedEng;
	}

	public String getDispositionApprovedMfg() {
		return dispositionApprovedMfg;
	}

	public void setDispositionApprovedMfg(String dispositionApprovedMfg) {
		this.dispositionApprovedMfg = dispositionApprovedMfg;
	}

	public String getDispositionApprovedQa() {
		return dispositionApprovedQa;
	}

	public void setDispositionApprovedQa(String dispositionApprovedQa) {
		this.dispositionApprovedQa = dispositionApprovedQa;
	}

	public String getDrawing() {
		return drawing;
	}

	public void setDrawing(String drawing) {
		this.drawing = drawing;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public String getEnteredBy() {
		return enteredBy;
	}

	public void setEnteredBy(String enteredBy) {
		this.enteredBy = enteredBy;
	}

	public BigDecimal getInspectedQty() {
		return inspectedQty;
	}

	public void setInspectedQty(BigDecimal inspectedQty) {
		this.inspectedQty = inspectedQty;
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

	public Date getNcrDate() {
		return ncrDate;
	}

	public void setNcrDate(Date ncrDate) {
		this.ncrDate = ncrDate;
	}

	public String getNcrNumber() {
		return ncrNumber;
	}

	public void setNcrNumber(String ncrNumber) {
		this.ncrNumber = ncrNumber;
	}

	/**
	 * Returns the stored set itself, so adding or removing pictures through the result changes
	 * this report directly.
	 */
	public Set<NCRPictureVO> getNcrPictures() {
		return ncrPictures;
	}

	public void setNcrPictures(Set<NCRPictureVO> ncrPictures) {
		this.ncrPictures = ncrPictures;
	}

	/**
	 * Also returns the live set, which is the HashSet the field started with unless a setter
	 * replaced it.
	 */
	public Set getNonConformanceQuantity() {
		return nonConformanceQuantity;
	}

	/**
	 * Replaces the set rather than copying into it. From then on the passed-in set is shared with
	 * the caller, and it may be null.
	 */
	public void setNonConformanceQuantity(Set nonConformanceQuantity) {
		this.nonConformanceQuantity = nonConformanceQuantity;
	}

	public String getPartDescription() {
		return partDescription;
	}

	public void setPartDescription(String partDescription) {
		this.partDescription = partDescription;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public BigDecimal getPartPutBackToStock() {
		return partPutBackToStock;
	}

	public void setPartPutBackToStock(BigDecimal partPutBackToStock) {
		this.partPutBackToStock = partPutBackToStock;
	}

	public Date getPartPutBackToStockDate() {
		return partPutBackToStockDate;
	}

	public void setPartPutBackToStockDate(Date partPutBackToStockDate) {
		this.partPutBackToStockDate = partPutBackToStockDate;
	}

	public String getPartRevision() {
		return partRevision;
	}

	public void setPartRevision(String partRevision) {
		this.partRevision = partRevision;
	}

	public String getPartSerialNumber() {
		return partSerialNumber;
	}

	public void setPartSerialNumber(String partSerialNumber) {
		this.partSerialNumber = partSerialNumber;
	}

	public BigDecimal getPartsPulledFromStock() {
		return partsPulledFromStock;
	}

	public void setPartsPulledFromStock(BigDecimal partsPulledFromStock) {
		this.partsPulledFromStock = partsPulledFromStock;
	}

	public Date getPartsPulledFromStockDate() {
		return partsPulledFromStockDate;
	}

	public void setPartsPulledFromStockDate(Date partsPulledFromStockDate) {
		this.partsPulledFromStockDate = partsPulledFromStockDate;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public String getProblemDescription() {
		return problemDescription;
	}

	public void setProblemDescription(String problemDescription) {
		this.problemDescription = problemDescription;
	}

	public String getProblemDisposition() {
		return problemDisposition;
	}

	public void setProblemDisposition(String problemDisposition) {
		this.problemDisposition = problemDisposition;
	}

	public String getPurchaseOrderNumber() {
		return purchaseOrderNumber;
	}

	public void setPurchaseOrderNumber(String purchaseOrderNumber) {
		this.purchaseOrderNumber = purchaseOrderNumber;
	}

	public BigDecimal getQtyRegrade() {
		return qtyRegrade;
	}

	public void setQtyRegrade(BigDecimal qtyRegrade) {
		this.qtyRegrade = qtyRegrade;
	}

	public BigDecimal getQtyRework() {
		return qtyRework;
	}

	public void setQtyRework(BigDecimal qtyRework) {
		this.qtyRework = qtyRework;
	}

	public BigDecimal getQtyScrap() {
		return qtyScrap;
	}

	public void setQtyScrap(BigDecimal qtyScrap) {
		this.qtyScrap = qtyScrap;
	}

	public BigDecimal getQtyWaiver() {
		return qtyWaiver;
	}

	public void setQtyWaiver(BigDecimal qtyWaiver) {
		this.qtyWaiver = qtyWaiver;
	}

	public String getReceiverNumber() {
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
	}

	public String getRefAcct() {
		return refAcct;
	}

	public void setRefAcct(String refAcct) {
		this.refAcct = refAcct;
	}

	public String getResponsibility() {
		return responsibility;
	}

	public void setResponsibility(String responsibility) {
		this.responsibility = responsibility;
	}

	public String getRmaNumber() {
		return rmaNumber;
	}

	public void setRmaNumber(String rmaNumber) {
		this.rmaNumber = rmaNumber;
	}

	public String getRtvNumber() {
		return rtvNumber;
	}

	public void setRtvNumber(String rtvNumber) {
		this.rtvNumber = rtvNumber;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSwapOrderNumber() {
		return swapOrderNumber;
	}

	public void setSwapOrderNumber(String swapOrderNumber) {
		this.swapOrderNumber = swapOrderNumber;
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
}
