/*
 * Holds one currency's rate for one month, with exchange and auditExchange amounts and start and
 * end month dates; identity lies in the pk alone.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for currency exchange; equals and hashCode use the pk alone.
 */
public class CurrencyExchangeVO extends VO implements Serializable {

	private CurrencyExchangePK pk;
	/**
	 * Both rates start at zero, not null; startMonth and endMonth start null.
	 */
	private BigDecimal auditExchange = BigDecimal.ZERO;
	private Date endMonth;
	private BigDecimal exchange = BigDecimal.ZERO;
	private Date startMonth;

	public CurrencyExchangeVO() {
	}

	public CurrencyExchangePK getPk() {
		return pk;
	}

	public void setPk(CurrencyExchangePK pk) {
		this.pk = pk;
	}

	public BigDecimal getAuditExchange() {
		return auditExchange;
	}

	public void setAuditExchange(BigDecimal auditExchange) {
		this.auditExchange = auditExchange;
	}

	public Date getEndMonth() {
		return endMonth;
	}

	public void setEndMonth(Date endMonth) {
		this.endMonth = endMonth;
	}

	public BigDecimal getExchange() {
		return exchange;
	}

	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
	}

	public Date getStartMonth() {
		return startMonth;
	}

	public void setStartMonth(Date startMonth) {
		this.startMonth = startMonth;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof CurrencyExchangeVO)) {
			return false;
		}
		CurrencyExchangeVO that = (CurrencyExchangeVO) other;
		// Rows with the same month and currency are equal even when their rates differ, so a Set
		// of them holds one rate per month and currency.
		return new EqualsBuilder()
				.append(pk, that.pk)
				.isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes only the pk, matching equals, so changing a rate does not change the hash.
		return new HashCodeBuilder()
				.append(pk)
				.toHashCode();
	}
}
