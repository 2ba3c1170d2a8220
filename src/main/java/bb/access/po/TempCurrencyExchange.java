/*
 * Holds one scratch rate row: a mothedParm code, a currency and its exchange value, stamped with a
 * change date; equality and hashing use only the Long key ii.
 */
package bb.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Scratch exchange rate of a currency for one month code (mothedParm), rebuilt when stale.
 */
public class TempCurrencyExchange extends PO implements Serializable {

    private Long ii;
    private String mothedParm = "";
    private String currency = "";
    /**
     * Starts at zero, not null, so a row read before its rate is set yields zero rather than
     * failing.
     */
    private BigDecimal exchange = BigDecimal.ZERO;
    /**
     * Stamped with the time the object is constructed, so a new row already has a date before any
     * setter runs; calling the setter replaces that stamp.
     */
    private Date lastChangeDate = new Date();

    public TempCurrencyExchange() {
    }

    public Long getIi() {
        return ii;
    }

    public void setIi(Long ii) {
        this.ii = ii;
    }

    public String getMothedParm() {
        return mothedParm;
    }

    public void setMothedParm(String mothedParm) {
        this.mothedParm = mothedParm;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public BigDecimal getExchange() {
        return exchange;
    }

    public void setExchange(BigDecimal exchange) {
        this.exchange = exchange;
    }

    public Date getLastChangeDate() {
        return lastChangeDate;
    }

    public void setLastChangeDate(Date lastChangeDate) {
        this.lastChangeDate = lastChangeDate;
    }

    public boolean equals(Object other) {
        if (!(other instanceof TempCurrencyExchange)) return false;
        TempCurrencyExchange castOther = (TempCurrencyExchange) other;
        // Only ii is compared; mothedParm and currency play no part, so two rows for the same
        // currency and code stay distinct when their keys differ.
        return new EqualsBuilder()
            .append(this.getIi(), castOther.getIi())
            .isEquals();
    }

    public int hashCode() {
        return new HashCodeBuilder()
            .append(this.getIi())
            .toHashCode();
    }
}
