/*
 * Holds one item of a prepayment: its composite key, three amounts, a required date, comments and
 * a status. It extends VO and adds only plain accessors, with no checks on what is stored.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Value object for AR prepay item: an amount of a customer prepayment due on a date.
 */
public class ArPrepayItemVO extends VO implements Serializable {

	/**
	 * pk starts null; until a key is set, the item holds no prepay number or item number at all.
	 */
	private ArPrepayItemPK pk;
	/**
	 * Amounts start at BigDecimal.ZERO and strings start empty, so a fresh item reads as zero and
	 * blank instead of null. A setter can still store null over these defaults.
	 */
	private BigDecimal arpiPrepay = BigDecimal.ZERO;
	private BigDecimal arpiPrepayDue = BigDecimal.ZERO;
	private BigDecimal arpiPrepayGl = BigDecimal.ZERO;
	/**
	 * dateRequired has no default and stays null until set; its getter returns the stored Date
	 * instance itself.
	 */
	private Date dateRequired;
	private String comments = "";
	private String status = "";

	public ArPrepayItemVO() {
	}

	public ArPrepayItemPK getPk() {
		return pk;
	}

	public void setPk(ArPrepayItemPK pk) {
		this.pk = pk;
	}

	public BigDecimal getArpiPrepay() {
		return arpiPrepay;
	}

	public void setArpiPrepay(BigDecimal arpiPrepay) {
		this.arpiPrepay = arpiPrepay;
	}

	public BigDecimal getArpiPrepayDue() {
		return arpiPrepayDue;
	}

	public void setArpiPrepayDue(BigDecimal arpiPrepayDue) {
		this.arpiPrepayDue = arpiPrepayDue;
	}

	public BigDecimal getArpiPrepayGl() {
		return arpiPrepayGl;
	}

	public void setArpiPrepayGl(BigDecimal arpiPrepayGl) {
		this.arpiPrepayGl = arpiPrepayGl;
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
}
