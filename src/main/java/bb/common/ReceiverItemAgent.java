/*
 * Holds one item of a receipt: order and part references, cost and freight, and a set of
 * ReceiverItemDetailAgent entries. totalReceivedQty and oneLocations have getters but no setters,
 * and they change only in refresh(). After the details change, both are stale until refresh() runs
 * again.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashSet;

/**
 * Carries one received order item from the client to the server. Its received-to details say where
 * the quantity goes; totalReceivedQty and oneLocations are worked out from them by refresh().
 */
public class ReceiverItemAgent implements Serializable {

	private String comments;
	private String condition;
	private BigDecimal cost;
	private String description;
	/**
	 * freight starts at zero, while cost starts null.
	 */
	private BigDecimal freight = BigDecimal.ZERO;
	private String mfgPartNumber;
	private String naRecTo;
	/**
	 * oneLocations is derived and never set from outside. It is null before the first refresh and
	 * a string, possibly empty, after it.
	 */
	private String oneLocations;
	private String orderItemNumber;
	private BB2Part part;
	/**
	 * receivedToDetails is a HashSet, so ReceiverItemDetailAgent equality decides what counts as a
	 * duplicate detail.
	 */
	private HashSet<ReceiverItemDetailAgent> receivedToDetails = new HashSet<ReceiverItemDetailAgent>();
	private String receiverNumber;
	private String serial;
	/**
	 * Starts at zero and is overwritten by refresh(), so it reads zero until refresh() first runs.
	 */
	private BigDecimal totalReceivedQty = BigDecimal.ZERO;
	private String irNumber;
	private String lot;
	private String orderNumber;
	private String itemNumber;

	public ReceiverItemAgent() {
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getFreight() {
		return freight;
	}

	public void setFreight(BigDecimal freight) {
		this.freight = freight;
	}

	public String getMfgPartNumber() {
		return mfgPartNumber;
	}

	public void setMfgPartNumber(String mfgPartNumber) {
		this.mfgPartNumber = mfgPartNumber;
	}

	public String getNaRecTo() {
		return naRecTo;
	}

	public void setNaRecTo(String naRecTo) {
		this.naRecTo = naRecTo;
	}

	public String getOneLocations() {
		return oneLocations;
	}

	public String getOrderItemNumber() {
		return orderItemNumber;
	}

	public void setOrderItemNumber(String orderItemNumber) {
		this.orderItemNumber = orderItemNumber;
	}

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public HashSet<ReceiverItemDetailAgent> getReceivedToDetails() {
		return receivedToDetails;
	}

	public void setReceivedToDetails(HashSet<ReceiverItemDetailAgent> receivedToDetails) {
		this.receivedToDetails = receivedToDetails;
	}

	public String getReceiverNumber() {
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public BigDecimal getTotalReceivedQty() {
		return totalReceivedQty;
	}

	public String getIrNumber() {
		return irNumber;
	}

	public void setIrNumber(String irNumber) {
		this.irNumber = irNumber;
	}

	public String getLot() {
		return lot;
	}

	public void setLot(String lot) {
		this.lot = lot;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}

	/**
	 * Recomputes the total received quantity from the received-to details, and takes the location of
	 * the first detail that names one as the item's location.
	 */
	public void refresh() {
		// The total and location are built in locals and stored only at the end, so both fields
		// are updated together.
		BigDecimal total = BigDecimal.ZERO;
		String location = null;
		if (receivedToDetails != null) {
			for (ReceiverItemDetailAgent detail : receivedToDetails) {
				// A detail with a null quantity is skipped rather than causing a failure. For
				// example, quantities 3, null and 2 give a total of 5.
				if (detail.getReceivedQty() != null)
					total = total.add(detail.getReceivedQty());
				// Only the first non-empty location is kept. HashSet order is not fixed, so when
				// two details name different locations, either one may be chosen.
				if (location == null && detail.getLocation() != null && detail.getLocation().length() > 0)
					location = detail.getLocation();
			}
		}
		totalReceivedQty = total;
		// An item with no details, or with none that names a location, ends with an empty string
		// rather than null.
		oneLocations = location == null ? "" : location;
	}

	/**
	 * Only an NA part is received to a destination named by naRecTo; for any other part the value is
	 * cleared.
	 */
	public void adjustNaRecTobyPartNumber(String partNumber) {
		// Because the value is trimmed and compared ignoring case, " na " keeps naRecTo unchanged.
		// Null, blank or any other part number sets it to empty, and a matching part leaves
		// naRecTo as it was.
		if (partNumber == null || !partNumber.trim().equalsIgnoreCase("NA"))
			naRecTo = "";
	}
}
