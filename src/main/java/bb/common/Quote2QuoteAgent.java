/*
 * Stores four text values that together describe one copy request; there is no validation, and
 * each field is null until set.
 */
package bb.common;

import java.io.Serializable;

/**
 * Carries a copy-quote request: the quote to copy and the customer, bill-to and ship-to of the new one.
 */
public class Quote2QuoteAgent implements Serializable {

	/**
	 * Identifies the source quote; the other three fields name the parties for the copy and are
	 * set independently.
	 */
	private String quoteNumber;
	private String billToId;
	private String customerId;
	private String shipToId;

	public Quote2QuoteAgent() {
	}

	public String getQuoteNumber() {
		return quoteNumber;
	}

	public void setQuoteNumber(String quoteNumber) {
		this.quoteNumber = quoteNumber;
	}

	public String getBillToId() {
		return billToId;
	}

	public void setBillToId(String billToId) {
		this.billToId = billToId;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getShipToId() {
		return shipToId;
	}

	public void setShipToId(String shipToId) {
		this.shipToId = shipToId;
	}
}
