/*
 * Records one manufacturer name and part number under a pk, as an entry in a RequestForQuoteItem's
 * manufacturer set. equals and hashCode read pk alone, so two entries with identical names but
 * different keys both stay in that set.
 */
package bb.access.po;

import bb.common.RequestForQuoteItemManufacturerPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent request for quote item manufacturer, kept in table RequestForQuoteItemManufacturer.
 */
public class RequestForQuoteItemManufacturer extends PO implements Serializable {

	/**
	 * Null until set. Fix it before the entry enters a HashSet, because a later change leaves the
	 * entry in the wrong bucket.
	 */
	private RequestForQuoteItemManufacturerPK pk;
	private String manufacturerName = "";
	private String manufacturerPartNumber = "";

	public RequestForQuoteItemManufacturer() {
	}

	public RequestForQuoteItemManufacturerPK getPk() {
		return pk;
	}

	public void setPk(RequestForQuoteItemManufacturerPK pk) {
		this.pk = pk;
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

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof RequestForQuoteItemManufacturer))
			return false;
		RequestForQuoteItemManufacturer castOther = (RequestForQuoteItemManufacturer) other;
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
