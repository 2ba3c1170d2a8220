/*
 * Serializable result row for one order in a receiving query. It holds the order number, change
 * order, vendor, freight, debit account, a hold flag, the receiver, and the item rows as
 * ReceivingItemResult objects.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collection;

/**
 * Result row for a receiving query.
 */
public class ReceivingResult implements Serializable {

	private String changeOrder;
	private String debitAccount;
	/**
	 * Null when unset; this class does no arithmetic with it.
	 */
	private BigDecimal freight;
	private String orderNumber;
	/**
	 * Null until set, so a row built without items returns null here rather than an empty
	 * collection.
	 */
	private Collection<ReceivingItemResult> receivingItems;
	private String vendorId;
	private String vendorName;
	/**
	 * Primitive, so a row whose hold flag is never set reads false.
	 */
	private boolean hold;
	private String receiver;

	public ReceivingResult() {
	}

	public String getChangeOrder() {
		return changeOrder;
	}

	public void setChangeOrder(String changeOrder) {
		this.changeOrder = changeOrder;
	}

	public String getDebitAccount() {
		return debitAccount;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}

	public BigDecimal getFreight() {
		return freight;
	}

	public void setFreight(BigDecimal freight) {
		this.freight = freight;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public Collection<ReceivingItemResult> getReceivingItems() {
		return receivingItems;
	}

	public void setReceivingItems(Collection<ReceivingItemResult> receivingItems) {
		this.receivingItems = receivingItems;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	public boolean isHold() {
		return hold;
	}

	public void setHold(boolean hold) {
		this.hold = hold;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}
}
