/*
 * Bean carrying the part detail for one disassemble work order item: the item and part keys, BOM,
 * received, shortage, variance, control and summed costs, review fields, dates, status and two
 * sets of related entries. It only implements Serializable and does not override equals or
 * hashCode, so two instances compare by identity. No value is derived here; each cost is stored as
 * supplied, so keeping them consistent falls to whoever fills the bean.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Set;

/**
 * Result of a disassemble work order item part detail query, carried to the client as a plain bean.
 */
public class DisassembleWorkOrderItemPartDetailResult implements Serializable {

	/**
	 * BigDecimal cost fields have no default and stay null until set, so arithmetic on a fresh
	 * instance throws NullPointerException.
	 */
	private BigDecimal bomCost;
	private BigDecimal bomStdCost;
	/**
	 * Primitive boolean, false unless setCostAlarm(true) is called; this class does not tie it to
	 * diffCost or varianceCost.
	 */
	private boolean costAlarm;
	private String description;
	/**
	 * Stored independently: setting bomCost to 100 and receivedCost to 90 leaves diffCost
	 * unchanged, since nothing here subtracts them.
	 */
	private BigDecimal diffCost;
	/**
	 * Key compared by order and item number together, so it can be matched against keys held by
	 * other beans.
	 */
	private DisassembleWorkOrderItemPK disassembleWorkOrderItemPk;
	/**
	 * Raw Set, element type unchecked; readers must cast each element.
	 */
	private Set items;
	private String partFrom;
	private PartPK partPk;
	private BigDecimal quantity;
	private Date receiveDate;
	private BigDecimal receivedCost;
	private BigDecimal receivedStdCost;
	/**
	 * Typed set of RefdocVO; both sets are held by reference, so changes to the passed set show
	 * through.
	 */
	private Set<RefdocVO> refDocTwoes;
	/**
	 * reviewedBy, reviewedDate and reviewedDesc are set separately; nothing requires them to be
	 * filled together.
	 */
	private String reviewedBy;
	private Date reviewedDate;
	private String reviewedDesc;
	private BigDecimal shortageCost;
	private BigDecimal shortageStdCost;
	private Date startDate;
	private String status;
	private BigDecimal sumCost;
	private BigDecimal totControlCost;
	private BigDecimal varianceCost;
	private String wiSetId;

	public DisassembleWorkOrderItemPartDetailResult() {
	}

	public BigDecimal getBomCost() {
		return bomCost;
	}

	public void setBomCost(BigDecimal bomCost) {
		this.bomCost = bomCost;
	}

	public BigDecimal getBomStdCost() {
		return bomStdCost;
	}

	public void setBomStdCost(BigDecimal bomStdCost) {
		this.bomStdCost = bomStdCost;
	}

	/**
	 * Boolean property read through isCostAlarm, the bean naming form for a primitive boolean, and
	 * paired with setCostAlarm.
	 */
	public boolean isCostAlarm() {
		return costAlarm;
	}

	public void setCostAlarm(boolean costAlarm) {
		this.costAlarm = costAlarm;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getDiffCost() {
		return diffCost;
	}

	public void setDiffCost(BigDecimal diffCost) {
		this.diffCost = diffCost;
	}

	public DisassembleWorkOrderItemPK getDisassembleWorkOrderItemPk() {
		return disassembleWorkOrderItemPk;
	}

	public void setDisassembleWorkOrderItemPk(DisassembleWorkOrderItemPK disassembleWorkOrderItemPk) {
		this.disassembleWorkOrderItemPk = disassembleWorkOrderItemPk;
	}

	public Set getItems() {
		return items;
	}

	public void setItems(Set items) {
		this.items = items;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public Date getReceiveDate() {
		return receiveDate;
	}

	public void setReceiveDate(Date receiveDate) {
		this.receiveDate = receiveDate;
	}

	public BigDecimal getReceivedCost() {
		return receivedCost;
	}

	public void setReceivedCost(BigDecimal receivedCost) {
		this.receivedCost = receivedCost;
	}

	public BigDecimal getReceivedStdCost() {
		return receivedStdCost;
	}

	public void setReceivedStdCost(BigDecimal receivedStdCost) {
		this.receivedStdCost = receivedStdCost;
	}

	public Set<RefdocVO> getRefDocTwoes() {
		return refDocTwoes;
	}

	public void setRefDocTwoes(Set<RefdocVO> refDocTwoes) {
		this.refDocTwoes = refDocTwoes;
	}

	public String getReviewedBy() {
		return reviewedBy;
	}

	public void setReviewedBy(String reviewedBy) {
		this.reviewedBy = reviewedBy;
	}

	public Date getReviewedDate() {
		return reviewedDate;
	}

	public void setReviewedDate(Date reviewedDate) {
		this.reviewedDate = reviewedDate;
	}

	public String getReviewedDesc() {
		return reviewedDesc;
	}

	public void setReviewedDesc(String reviewedDesc) {
		this.reviewedDesc = reviewedDesc;
	}

	public BigDecimal getShortageCost() {
		return shortageCost;
	}

	public void setShortageCost(BigDecimal shortageCost) {
		this.shortageCost = shortageCost;
	}

	public BigDecimal getShortageStdCost() {
		return shortageStdCost;
	}

	public void setShortageStdCost(BigDecimal shortageStdCost) {
		this.shortageStdCost = shortageStdCost;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public BigDecimal getSumCost() {
		return sumCost;
	}

	public void setSumCost(BigDecimal sumCost) {
		this.sumCost = sumCost;
	}

	public BigDecimal getTotControlCost() {
		return totControlCost;
	}

	public void setTotControlCost(BigDecimal totControlCost) {
		this.totControlCost = totControlCost;
	}

	public BigDecimal getVarianceCost() {
		return varianceCost;
	}

	public void setVarianceCost(BigDecimal varianceCost) {
		this.varianceCost = varianceCost;
	}

	public String getWiSetId() {
		return wiSetId;
	}

	public void setWiSetId(String wiSetId) {
		this.wiSetId = wiSetId;
	}
}
