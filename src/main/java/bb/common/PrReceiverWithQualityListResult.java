/*
 * Holds one receiver item row that ties the receiver item to its purchase order item and vendor
 * sales order, with three quantities; it is a plain holder with no logic or checks.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One proforma receiver item with its ordered, shipped and received quantities.
 */
public class PrReceiverWithQualityListResult implements Serializable {

	/**
	 * Item numbers are Strings, so sorting them as text puts "10" before "9".
	 */
	private String prNumber;
	private String prItemNumber;
	private String poNumber;
	private String poItemNumber;
	private String vendorSO;
	private String part;
	private String description;
	private String comments;
	/**
	 * The quantities are BigDecimal, so compare them with compareTo: equals also compares scale,
	 * and 5.0 does not equal 5.00.
	 */
	private BigDecimal qtyOrdered;
	/**
	 * qtySit is set on its own and not derived from qtyOrdered or qtyReceived; any of the three is
	 * null until set.
	 */
	private BigDecimal qtySit;
	private BigDecimal qtyReceived;

	public PrReceiverWithQualityListResult() {
	}

	public String getPrNumber() {
		return prNumber;
	}

	public void setPrNumber(String prNumber) {
		this.prNumber = prNumber;
	}

	public String getPrItemNumber() {
		return prItemNumber;
	}

	public void setPrItemNumber(String prItemNumber) {
		this.prItemNumber = prItemNumber;
	}

	public String getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}

	public String getPoItemNumber() {
		return poItemNumber;
	}

	public void setPoItemNumber(String poItemNumber) {
		this.poItemNumber = poItemNumber;
	}

	public String getVendorSO() {
		return vendorSO;
	}

	public void setVendorSO(String vendorSO) {
		this.vendorSO = vendorSO;
	}

	public String getPart() {
		return part;
	}

	public void setPart(String part) {
		this.part = part;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public BigDecimal getQtyOrdered() {
		return qtyOrdered;
	}

	public void setQtyOrdered(BigDecimal qtyOrdered) {
		this.qtyOrdered = qtyOrdered;
	}

	public BigDecimal getQtySit() {
		return qtySit;
	}

	public void setQtySit(BigDecimal qtySit) {
		this.qtySit = qtySit;
	}

	public BigDecimal getQtyReceived() {
		return qtyReceived;
	}

	public void setQtyReceived(BigDecimal qtyReceived) {
		this.qtyReceived = qtyReceived;
	}
}
