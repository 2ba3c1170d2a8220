/*
 * Bundles the choices of a make account payable request into one serializable object with no logic
 * of its own. Every field is set and read through plain accessors, starts null, and is never
 * checked or derived here, so the amounts, vendor and items are only as consistent as the caller
 * makes them. The lists and the date are held by reference, so changing one after handing it to a
 * setter changes what this object carries.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

/**
 * Carries the input of a make account payable request from the receiver items chosen on the
 * client to the server.
 */
public class MakeAccountPayableRequestAgent implements Serializable {

	private String currency;
	private BigDecimal freight;
	/**
	 * Stored as given; nothing here ties it to vendorInvoiceTotal or freight, so any rule between
	 * the three amounts must be kept by the code that fills or reads this object.
	 */
	private BigDecimal payThisTotal;
	private ArrayList<String> prepayApplyPoNumbers;
	private ArrayList<ReceiverItemPK> receiverItemPKs;
	private String vendorId;
	private Date vendorInvoiceDate;
	private String vendorInvoiceNumber;
	private BigDecimal vendorInvoiceTotal;

	public MakeAccountPayableRequestAgent() {
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getFreight() {
		return freight;
	}

	public void setFreight(BigDecimal freight) {
		this.freight = freight;
	}

	public BigDecimal getPayThisTotal() {
		return payThisTotal;
	}

	public void setPayThisTotal(BigDecimal payThisTotal) {
		this.payThisTotal = payThisTotal;
	}

	public ArrayList<String> getPrepayApplyPoNumbers() {
		return prepayApplyPoNumbers;
	}

	public void setPrepayApplyPoNumbers(ArrayList<String> prepayApplyPoNumbers) {
		this.prepayApplyPoNumbers = prepayApplyPoNumbers;
	}

	public ArrayList<ReceiverItemPK> getReceiverItemPKs() {
		return receiverItemPKs;
	}

	public void setReceiverItemPKs(ArrayList<ReceiverItemPK> receiverItemPKs) {
		this.receiverItemPKs = receiverItemPKs;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public Date getVendorInvoiceDate() {
		return vendorInvoiceDate;
	}

	public void setVendorInvoiceDate(Date vendorInvoiceDate) {
		this.vendorInvoiceDate = vendorInvoiceDate;
	}

	public String getVendorInvoiceNumber() {
		return vendorInvoiceNumber;
	}

	public void setVendorInvoiceNumber(String vendorInvoiceNumber) {
		this.vendorInvoiceNumber = vendorInvoiceNumber;
	}

	public BigDecimal getVendorInvoiceTotal() {
		return vendorInvoiceTotal;
	}

	public void setVendorInvoiceTotal(BigDecimal vendorInvoiceTotal) {
		this.vendorInvoiceTotal = vendorInvoiceTotal;
	}
}
