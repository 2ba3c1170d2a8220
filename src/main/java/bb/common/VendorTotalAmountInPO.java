/*
 * Holds one vendor's aggregated purchase order amounts, with the vendorId and the vendor's name.
 * Each total is stored as set, and no relation among them, such as grandTotal against subTotal,
 * discount, tax and freight, or totalOpen against grandTotal and totalReceived, is computed here.
 * All fields start null, so a total never set reads as null, not zero.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Purchase order totals of one vendor in the company currency.
 */
public class VendorTotalAmountInPO implements Serializable {

	private String vendorId;
	private String name;
	/**
	 * BigDecimal keeps each total exact; 0.1 plus 0.2 gives exactly 0.3, which a double would not.
	 */
	private BigDecimal subTotal;
	private BigDecimal totalDiscount;
	private BigDecimal totalTax;
	private BigDecimal totalFreight;
	private BigDecimal grandTotal;
	private BigDecimal totalReceived;
	private BigDecimal totalOpen;

	public VendorTotalAmountInPO() {
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public BigDecimal getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(BigDecimal subTotal) {
		this.subTotal = subTotal;
	}

	public BigDecimal getTotalDiscount() {
		return totalDiscount;
	}

	public void setTotalDiscount(BigDecimal totalDiscount) {
		this.totalDiscount = totalDiscount;
	}

	public BigDecimal getTotalTax() {
		return totalTax;
	}

	public void setTotalTax(BigDecimal totalTax) {
		this.totalTax = totalTax;
	}

	public BigDecimal getTotalFreight() {
		return totalFreight;
	}

	public void setTotalFreight(BigDecimal totalFreight) {
		this.totalFreight = totalFreight;
	}

	public BigDecimal getGrandTotal() {
		return grandTotal;
	}

	public void setGrandTotal(BigDecimal grandTotal) {
		this.grandTotal = grandTotal;
	}

	public BigDecimal getTotalReceived() {
		return totalReceived;
	}

	public void setTotalReceived(BigDecimal totalReceived) {
		this.totalReceived = totalReceived;
	}

	public BigDecimal getTotalOpen() {
		return totalOpen;
	}

	public void setTotalOpen(BigDecimal totalOpen) {
		this.totalOpen = totalOpen;
	}
}
