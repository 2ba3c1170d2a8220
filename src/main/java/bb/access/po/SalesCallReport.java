/*
 * Report record whose only state is scrNumber, which is also its identity: equals, hashCode and
 * toString use it alone. It has no initializer, so it is null until set, and two unnumbered
 * reports compare equal.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent sales call report.
 */
public class SalesCallReport extends PO implements Serializable {

	private String scrNumber;

	public SalesCallReport() {
	}

	public String getScrNumber() {
		return scrNumber;
	}

	public void setScrNumber(String scrNumber) {
		this.scrNumber = scrNumber;
	}

	public String toString() {
		return new ToStringBuilder(this).append("scrNumber", getScrNumber()).toString();
	}

	/**
	 * A null or a different type gives false.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof SalesCallReport))
			return false;
		SalesCallReport castOther = (SalesCallReport) other;
		return new EqualsBuilder().append(this.getScrNumber(), castOther.getScrNumber()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getScrNumber()).toHashCode();
	}
}
