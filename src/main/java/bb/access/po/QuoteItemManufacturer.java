/*
 * Records one manufacturer name and part number against a quote line, as a mutable bean whose
 * identity is the triple quoteNumber, quoteItemNumber and ii. equals, hashCode and toString read
 * only those three fields; the name and part number start as "" and take no part in comparison.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent manufacturer and manufacturer part number offered on a quote line.
 */
public class QuoteItemManufacturer extends PO implements Serializable {

	/**
	 * The three key fields have no default and start null, so new instances compare equal until
	 * their keys are filled in.
	 */
	private String quoteNumber;
	private String quoteItemNumber;
	private Short ii;
	private String manufacturerName = "";
	private String manufacturerPartNumber = "";

	public QuoteItemManufacturer() {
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

	public String toString() {
		return new ToStringBuilder(this).append("quoteNumber", getQuoteNumber()).append("quoteItemNumber", getQuoteItemNumber()).append("ii", getIi()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof QuoteItemManufacturer))
			return false;
		QuoteItemManufacturer castOther = (QuoteItemManufacturer) other;
		return new EqualsBuilder().append(this.getQuoteNumber(), castOther.getQuoteNumber()).append(this.getQuoteItemNumber(), castOther.getQuoteItemNumber()).append(this.getIi(), castOther.getIi()).isEquals();
	}

	public int hashCode() {
		// Each null field multiplies the running total by 37, so an instance with all three key
		// fields null hashes to 17 × 37 × 37 × 37 = 861101.
		return new HashCodeBuilder().append(getQuoteNumber()).append(getQuoteItemNumber()).append(getIi()).toHashCode();
	}
}
