/*
 * Holds a purchase order message with its items in a HashSet and eight header amounts that all
 * start at zero, plus a message number that starts as an empty string. The set relies on
 * PoMessageItemVO equality, which uses only each item's key, so adding a second item with an
 * existing key leaves the first in place. The header totals are plain fields; nothing here sums
 * the items into them.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

/**
 * Value object for a message from a vendor about a purchase order, with its items and totals.
 */
public class PoMessageVO extends VO implements Serializable {

	private String poMessageNumber = "";
	/**
	 * Created empty so getItems is non-null until setItems(null) is called; the getter returns
	 * this set itself, so adding to it changes the message directly.
	 */
	private Set<PoMessageItemVO> items = new HashSet<>();
	private BigDecimal totalFreight = BigDecimal.ZERO;
	private BigDecimal apNet = BigDecimal.ZERO;
	private BigDecimal apOpen = BigDecimal.ZERO;
	private BigDecimal apReceived = BigDecimal.ZERO;
	/**
	 * Not recomputed from subTotal, totalTax, totalDiscount or totalFreight; it stays zero until
	 * set.
	 */
	private BigDecimal grantTotal = BigDecimal.ZERO;
	private BigDecimal subTotal = BigDecimal.ZERO;
	private BigDecimal totalDiscount = BigDecimal.ZERO;
	private BigDecimal totalTax = BigDecimal.ZERO;

	public PoMessageVO() {
	}

	public String getPoMessageNumber() {
		return poMessageNumber;
	}

	public void setPoMessageNumber(String poMessageNumber) {
		this.poMessageNumber = poMessageNumber;
	}

	public Set<PoMessageItemVO> getItems() {
		return items;
	}

	public void setItems(Set<PoMessageItemVO> items) {
		// Stores the caller's own set, so both sides share it, and that set's own equality rules
		// then apply to duplicate items.
		this.items = items;
	}

	public BigDecimal getTotalFreight() {
		return totalFreight;
	}

	public void setTotalFreight(BigDecimal totalFreight) {
		this.totalFreight = totalFreight;
	}

	public BigDecimal getApNet() {
		return apNet;
	}

	public void setApNet(BigDecimal apNet) {
		this.apNet = apNet;
	}

	public BigDecimal getApOpen() {
		return apOpen;
	}

	public void setApOpen(BigDecimal apOpen) {
		this.apOpen = apOpen;
	}

	public BigDecimal getApReceived() {
		return apReceived;
	}

	public void setApReceived(BigDecimal apReceived) {
		this.apReceived = apReceived;
	}

	public BigDecimal getGrantTotal() {
		return grantTotal;
	}

	public void setGrantTotal(BigDecimal grantTotal) {
		this.grantTotal = grantTotal;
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
}
