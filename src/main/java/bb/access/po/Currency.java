/*
 * Holds one currency's code, display symbol, a default exchange value and four posting-account
 * strings, together with the set of its monthly CurrencyExchange rows. Identity rests on the
 * currency code alone: equals and hashCode read only that field, so two instances with the same
 * code count as one currency whatever their symbol, rates or accounts.
 */
package bb.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent currency with its symbol, default exchange rate and the accounts its payables and
 * receivables post to.
 */
public class Currency extends PO implements Serializable {

    private String currency = "";
    private String symbol = "";
    /**
     * Starts at zero rather than null, so a fresh instance reads as zero; nothing here ties this
     * value to the monthly rows in exchangeRate.
     */
    private BigDecimal exchange = BigDecimal.ZERO;
    /**
     * The getter returns this same set, so adding a CurrencyExchange through it changes this
     * currency; members are told apart by pk, so set pk before adding one.
     */
    private Set<CurrencyExchange> exchangeRate = new HashSet();
    private String gaAp = "";
    private String gaAr = "";
    private String gaApp = "";
    private String gaArp = "";

    public Currency() {
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public BigDecimal getExchange() {
        return exchange;
    }

    public void setExchange(BigDecimal exchange) {
        this.exchange = exchange;
    }

    public Set<CurrencyExchange> getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(Set<CurrencyExchange> exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public String getGaAp() {
        return gaAp;
    }

    public void setGaAp(String gaAp) {
        this.gaAp = gaAp;
    }

    public String getGaAr() {
        return gaAr;
    }

    public void setGaAr(String gaAr) {
        this.gaAr = gaAr;
    }

    public String getGaApp() {
        return gaApp;
    }

    public void setGaApp(String gaApp) {
        this.gaApp = gaApp;
    }

    public String getGaArp() {
        return gaArp;
    }

    public void setGaArp(String gaArp) {
        this.gaArp = gaArp;
    }

    public boolean equals(Object other) {
        if (!(other instanceof Currency)) return false;
        Currency castOther = (Currency) other;
        return new EqualsBuilder()
            .append(this.getCurrency(), castOther.getCurrency())
            .isEquals();
    }

    /**
     * Hash comes from the code alone, so changing the code while the currency sits in a hash set
     * leaves it in the wrong bucket.
     */
    public int hashCode() {
        return new HashCodeBuilder()
            .append(this.getCurrency())
            .toHashCode();
    }
}
