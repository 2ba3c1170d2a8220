/*
 * Holds one manufacturer name and manufacturer part number for a quote item, tied back to that
 * item by a quote number and an item number kept as two plain strings instead of a QuoteItemPK.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a manufacturer of a quote item.
 */
public class QuoteItemManufacturerVO extends VO implements Serializable {

	/**
	 * Name and part number start as empty strings, while the two item references and ii start as
	 * null until they are set.
	 */
	private String manufacturerName = "";
	private String manufacturerPartNumber = "";
	private String quoteNumber;
	private String quoteItemNumber;
	private Short ii;

	public QuoteItemManufacturerVO() {
	}

	public String getManufacturerName() {
		return manufacturerName;
	}

	public void setManufacturerName(String manufacturerName) {
		this.manufacturerName = manufacturerName;
	}

	public String getManufacturerPartNumber() {
		return manufacturerPartNumber;
	}

	public void setManufacturerPartNumber(String manufacturerPartNumber) {
		this.manufacturerPartNumber = manufacturerPartNumber;
	}

	public String getQuoteNumber() {
		return quoteNumber;
	}

	public void setQuoteNumber(String quoteNumber) {
		this.quoteNumber = quoteNumber;
	}

	public String getQuoteItemNumber() {
		return quoteItemNumber;
	}

	public void setQuoteItemNumber(String quoteItemNumber) {
		this.quoteItemNumber = quoteItemNumber;
	}

	public Short getIi() {
		return ii;
	}

	public void setIi(Short ii) {
		this.ii = ii;
	}
}
