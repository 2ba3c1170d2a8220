/*
 * Bundles the header facts of one work order item with its list of labor time records and three
 * totals, as a serializable bean that only gets and sets values. The totals are stored, not summed
 * from the list, so whoever fills this object must keep them consistent with items.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * The labor time detail of a work order item with its time records and labor and cost totals.
 */
public class WorkOrderItemTimeDetailResult implements Serializable {

	private WorkOrderItemPK woItemPk;
	private PartPK partPk;
	private String partFrom;
	private String description;
	private BigDecimal quantity;
	private Date startDate;
	private Date deliveryDate;
	private String wiSetId;
	private String status;
	/**
	 * totalCost, totalLabor and total start null and are independent fields; no relation among
	 * them is enforced here, so total need not equal totalCost plus totalLabor.
	 */
	private BigDecimal totalCost;
	private BigDecimal totalLabor;
	private BigDecimal total;
	/**
	 * Unlike the raw Sets in the part detail result, this list is typed, but it is null until set,
	 * so a reader that iterates it without a check fails on a fresh object.
	 */
	private List<WorkOrderItemTimeDetailVO> items;

	public WorkOrderItemTimeDetailResult() {
	}

	public WorkOrderItemPK getWoItemPk() {
		return woItemPk;
	}

	public void setWoItemPk(WorkOrderItemPK woItemPk) {
		this.woItemPk = woItemPk;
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

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public String getWiSetId() {
		return wiSetId;
	}

	public void setWiSetId(String wiSetId) {
		this.wiSetId = wiSetId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public BigDecimal getTotalCost() {
		return totalCost;
	}

	public void setTotalCost(BigDecimal totalCost) {
		this.totalCost = totalCost;
	}

	public BigDecimal getTotalLabor() {
		return totalLabor;
	}

	public void setTotalLabor(BigDecimal totalLabor) {
		this.totalLabor = totalLabor;
	}

	public BigDecimal getTotal() {
		return total;
	}

	public void setTotal(BigDecimal total) {
		this.total = total;
	}

	public List<WorkOrderItemTimeDetailVO> getItems() {
		return items;
	}

	/**
	 * Keeps the caller's list itself, so later changes to that list show through getItems.
	 */
	public void setItems(List<WorkOrderItemTimeDetailVO> items) {
		this.items = items;
	}
}
