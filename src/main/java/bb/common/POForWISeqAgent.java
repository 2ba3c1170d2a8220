/*
 * Items go in one at a time through addItem into a list that is never replaced, and getItems and
 * isEmpty both read that same list. The work order item key is set by the constructor or by the
 * setter, and the no-argument constructor leaves it null.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Collects the work instruction sequences of one work order item to buy outside, each with its
 * vendor, ship date and price, for one request that makes the purchase orders.
 */
public class POForWISeqAgent implements Serializable {

	private WorkOrderItemPK workOrderItemPk;
	/**
	 * Created with the agent and never reassigned, so it is never null. It keeps insertion order
	 * and accepts duplicate sequences.
	 */
	private List<Item> items = new ArrayList<Item>();

	public POForWISeqAgent() {
	}

	public POForWISeqAgent(WorkOrderItemPK workOrderItemPk) {
		this.workOrderItemPk = workOrderItemPk;
	}

	public WorkOrderItemPK getWorkOrderItemPk() {
		return workOrderItemPk;
	}

	public void setWorkOrderItemPk(WorkOrderItemPK workOrderItemPk) {
		this.workOrderItemPk = workOrderItemPk;
	}

	public void addItem(String vendorId, WorkOrderWorkInstructionSequencePK seqPk, Date shipDate, BigDecimal vendorPrice) {
		items.add(new Item(vendorId, seqPk, shipDate, vendorPrice));
	}

	public boolean isEmpty() {
		return items.isEmpty();
	}

	/**
	 * Returns the live list, so additions made through it bypass addItem and still show up in
	 * isEmpty.
	 */
	public List<Item> getItems() {
		return items;
	}

	/**
	 * One sequence to buy: its vendor, key, ship date and price.
	 */
	public static class Item implements Serializable {

		/**
		 * Item must stay Serializable because it travels inside the agent's list. Its fields are
		 * set only by the constructor and have no setters.
		 */
		private String vendorId;
		private WorkOrderWorkInstructionSequencePK seqPk;
		private Date shipDate;
		private BigDecimal vendorPrice;

		public Item(String vendorId, WorkOrderWorkInstructionSequencePK seqPk, Date shipDate, BigDecimal vendorPrice) {
			this.vendorId = vendorId;
			this.seqPk = seqPk;
			this.shipDate = shipDate;
			this.vendorPrice = vendorPrice;
		}

		public String getVendorId() {
			return vendorId;
		}

		public WorkOrderWorkInstructionSequencePK getSeqPk() {
			return seqPk;
		}

		public Date getShipDate() {
			return shipDate;
		}

		public BigDecimal getVendorPrice() {
			return vendorPrice;
		}
	}
}
