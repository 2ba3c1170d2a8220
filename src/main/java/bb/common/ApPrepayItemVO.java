/*
 * Holds one item of a vendor prepayment: its key, the prepaid amount, the amount due, the ledger
 * amount, a required date, comments and a status. The three amounts start at zero and the strings
 * start empty, while the key and date start null. Equality rests on the key alone, so a HashSet
 * keeps only the first of two items with the same key.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for AP prepay item; equals and hashCode use the pk alone.
 */
public class ApPrepayItemVO extends VO implements Serializable {

	/**
	 * pk must be set before the item goes into a hash-based collection; setting it afterwards
	 * changes the item's hash, and the collection no longer finds it.
	 */
	private ApPrepayItemPK pk;
	private BigDecimal appiPrepay = BigDecimal.ZERO;
	private BigDecimal appiPrepayDue = BigDecimal.ZERO;
	private BigDecimal appiPrepayGl = BigDecimal.ZERO;
	private Date dateRequired;
	private String comments = "";
	private String status = "";

	public ApPrepayItemVO() {
	}

	public ApPrepayItemPK getPk() {
		return pk;
	}

	public void setPk(ApPrepayItemPK pk) {
		this.pk = pk;
	}

	public BigDecimal getAppiPrepay() {
		return appiPrepay;
	}

	public void setAppiPrepay(BigDecimal appiPrepay) {
		this.appiPrepay = appiPrepay;
	}

	public BigDecimal getAppiPrepayDue() {
		return appiPrepayDue;
	}

	public void setAppiPrepayDue(BigDecimal appiPrepayDue) {
		this.appiPrepayDue = appiPrepayDue;
	}

	public BigDecimal getAppiPrepayGl() {
		return appiPrepayGl;
	}

	public void setAppiPrepayGl(BigDecimal appiPrepayGl) {
		this.appiPrepayGl = appiPrepayGl;
	}

	public Date getDateRequired() {
		return dateRequired;
	}

	public void setDateRequired(Date dateRequired) {
		this.dateRequired = dateRequired;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Delegates to ApPrepayItemPK.equals through EqualsBuilder, so the prepayment number and item
	 * number decide the result, and amounts, dates and status are ignored.
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ApPrepayItemVO)) {
			return false;
		}
		ApPrepayItemVO that = (ApPrepayItemVO) other;
		return new EqualsBuilder()
				.append(pk, that.pk)
				.isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder()
				.append(pk)
				.toHashCode();
	}
}
