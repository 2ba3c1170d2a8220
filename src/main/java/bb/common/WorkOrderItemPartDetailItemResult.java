/*
 * Presents one issue line in which each issue-derived getter prefers a value set on this object
 * and otherwise reads it from the attached issue record. This lets callers override single fields
 * without copying the whole record. The stock figures, average and standard cost and the
 * manufacturer list have no fallback and are null until set. Unit, description and issue date are
 * always read through the record.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * One issue line in the part detail of a work order item: the issue record, the part's stock and
 * costs, and its manufacturers. What is not set here (key, part, quantities, cost, serial, lot,
 * comments) is read from the issue record.
 */
public class WorkOrderItemPartDetailItemResult implements Serializable {

	/**
	 * These are override fields: a null here means the getter uses issueVo, and setting one back
	 * to null restores that fallback.
	 */
	private WorkOrderItemIssuePK itemIssuePk;
	/**
	 * issueVo is the fallback source; while it is null, every fallback getter returns its own
	 * field, which may itself be null.
	 */
	private WorkOrderItemIssueVO issueVo;
	private PartPK partPk;
	private String partFrom;
	private BigDecimal quantity;
	private BigDecimal quantityIssued;
	private BigDecimal onhand;
	private BigDecimal onorder;
	private BigDecimal ondemand;
	private BigDecimal cost;
	private BigDecimal avgCost;
	private BigDecimal stdCost;
	private String serial;
	private String lot;
	private String comments;
	private List<PartManufacturerVO> partManufacturer;

	public WorkOrderItemPartDetailItemResult() {
	}

	public WorkOrderItemIssuePK getItemIssuePk() {
		return itemIssuePk == null && issueVo != null ? issueVo.getPk() : itemIssuePk;
	}

	public void setItemIssuePk(WorkOrderItemIssuePK itemIssuePk) {
		this.itemIssuePk = itemIssuePk;
	}

	public WorkOrderItemIssueVO getIssueVo() {
		return issueVo;
	}

	public void setIssueVo(WorkOrderItemIssueVO issueVo) {
		this.issueVo = issueVo;
	}

	public PartPK getPartPk() {
		// While partPk is null this builds a new PartPK from the record's part number and type on
		// every call, and nothing is cached, so two calls return different instances.
		return partPk == null && issueVo != null ? new PartPK(issueVo.getPartNumber(), issueVo.getPartType()) : partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public String getPartFrom() {
		return partFrom == null && issueVo != null ? issueVo.getPartFrom() : partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public BigDecimal getQuantity() {
		// For example, with quantity unset and the record's quantity at 5, this returns 5; after
		// setQuantity(3) it returns 3, whatever the record holds.
		return quantity == null && issueVo != null ? issueVo.getQuantity() : quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getQuantityIssued() {
		// The fallback reads getIssueQuantity, not getQuantity, so quantity and quantityIssued
		// come from different fields of the record.
		return quantityIssued == null && issueVo != null ? issueVo.getIssueQuantity() : quantityIssued;
	}

	public void setQuantityIssued(BigDecimal quantityIssued) {
		this.quantityIssued = quantityIssued;
	}

	public BigDecimal getOnhand() {
		return onhand;
	}

	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
	}

	public BigDecimal getOnorder() {
		return onorder;
	}

	public void setOnorder(BigDecimal onorder) {
		this.onorder = onorder;
	}

	public BigDecimal getOndemand() {
		return ondemand;
	}

	public void setOndemand(BigDecimal ondemand) {
		this.ondemand = ondemand;
	}

	public BigDecimal getCost() {
		return cost == null && issueVo != null ? issueVo.getCost() : cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public BigDecimal getAvgCost() {
		return avgCost;
	}

	public void setAvgCost(BigDecimal avgCost) {
		this.avgCost = avgCost;
	}

	public BigDecimal getStdCost() {
		return stdCost;
	}

	public void setStdCost(BigDecimal stdCost) {
		this.stdCost = stdCost;
	}

	public String getSerial() {
		return serial == null && issueVo != null ? issueVo.getSerial() : serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getLot() {
		return lot == null && issueVo != null ? issueVo.getLot() : lot;
	}

	public void setLot(String lot) {
		this.lot = lot;
	}

	public String getComments() {
		return comments == null && issueVo != null ? issueVo.getComments() : comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	/**
	 * The unit, description and issue date of the issue record.
	 */
	public String getUnit() {
		// These three have no override field, so setting issueVo is the only way to give them a
		// value.
		return issueVo == null ? null : issueVo.getUnit();
	}

	public String getDescription() {
		return issueVo == null ? null : issueVo.getDescription();
	}

	public java.util.Date getDateIssued() {
		return issueVo == null ? null : issueVo.getDateIssued();
	}

	public List<PartManufacturerVO> getPartManufacturer() {
		return partManufacturer;
	}

	public void setPartManufacturer(List<PartManufacturerVO> partManufacturer) {
		this.partManufacturer = partManufacturer;
	}
}
