/*
 * Payment term record with a value and alias string, an int kind and day count, and a BigDecimal
 * discount. Identity comes only from the Integer ii.
 */
package bb.access.po;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent payment term: its value, alias, kind (term), number of days and discount.
 */
public class Term extends PO implements Serializable {

    /**
     * Starts at 0, not null. Until a real key is set, every new Term equals every other new Term,
     * and all of them hash to 629 (17 times 37 plus 0).
     */
    private Integer ii = new Integer(0);
    private String termValue = "";
    private String termAlias = "";
    private int days;
    private int term;
    /**
     * Starts at zero, so arithmetic on a term whose discount was never set does not meet a null.
     */
    private BigDecimal discount = BigDecimal.ZERO;

    public Term() {
    }

    public Integer getIi() {
        return ii;
    }

    public void setIi(Integer ii) {
        this.ii = ii;
    }

    public String getTermValue() {
        return termValue;
    }

    public void setTermValue(String termValue) {
        this.termValue = termValue;
    }

    public String getTermAlias() {
        return termAlias;
    }

    public void setTermAlias(String termAlias) {
        this.termAlias = termAlias;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getTerm() {
        return term;
    }

    public void setTerm(int term) {
        this.term = term;
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    /**
     * Only ii is compared, so terms with the same key but different days, kind or discount are
     * equal.
     */
    public boolean equals(Object other) {
        if (!(other instanceof Term)) return false;
        Term castOther = (Term) other;
        return new EqualsBuilder()
            .append(this.getIi(), castOther.getIi())
            .isEquals();
    }

    /**
     * Hashes ii alone so that equal terms always share a hash.
     */
    public int hashCode() {
        return new HashCodeBuilder()
            .append(this.getIi())
            .toHashCode();
    }
}
