/*
 * Carries one month's exchange and audit exchange values for a currency under a CurrencyExchangePK
 * key; equals and hashCode consult pk and nothing else, so two rows with the same pk but different
 * rates are one entry in a set.
 */
package bb.access.po;

import bb.common.CurrencyExchangePK;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent exchange rate and audit exchange rate of a currency for one accounting month.
 */
public class CurrencyExchange extends PO implements Serializable {

    private CurrencyExchangePK pk;
    /**
     * Both rates start at zero, not null, so a row built from a key alone already reads as zero
     * for each.
     */
    private BigDecimal auditExchange = BigDecimal.ZERO;
    private BigDecimal exchange = BigDecimal.ZERO;

    public CurrencyExchange() {
    }

    public CurrencyExchange(CurrencyExchangePK pk) {
        this.pk = pk;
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

    public BigDecimal getExchange() {
        return exchange;
    }

    public void setExchange(BigDecimal exchange) {
        this.exchange = exchange;
    }

    public boolean equals(Object other) {
        if (!(other instanceof CurrencyExchange)) return false;
        CurrencyExchange castOther = (CurrencyExchange) other;
        return new EqualsBuilder()
            .append(this.getPk(), castOther.getPk())
            .isEquals();
    }

    /**
     * The hash follows pk, so replacing pk while the row sits in a hash set such as Currency's
     * exchangeRate leaves it unreachable there.
     */
    public int hashCode() {
        return new HashCodeBuilder()
            .append(this.getPk())
            .toHashCode();
    }
}
