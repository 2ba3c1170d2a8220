/*
 * A serializable report value keyed by an AccountMonthPK and carrying a status string. Equality
 * and the hash both use only pk, so two objects with the same pk match in hash sets and maps
 * whatever their status, and two with null pk compare equal.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for bank reconciliation report; equals and hashCode use the pk alone.
 */
public class BankReconciliationReportVO extends VO implements Serializable {

	private AccountMonthPK pk;
	private String status = "";

	public BankReconciliationReportVO() {
	}

	public AccountMonthPK getPk() {
		return pk;
	}

	public void setPk(AccountMonthPK pk) {
		this.pk = pk;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		// instanceof also returns false for null and accepts subclasses.
		if (!(other instanceof BankReconciliationReportVO)) {
			return false;
		}
		BankReconciliationReportVO that = (BankReconciliationReportVO) other;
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
