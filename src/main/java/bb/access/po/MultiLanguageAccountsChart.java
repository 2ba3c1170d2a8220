/*
 * Entity pairing a composite MultiLanguageAccountsChartPK key with one description text. Identity
 * is the key alone, so equals and hashCode ignore the description, and two rows that differ only
 * in text are equal.
 */
package bb.access.po;

import bb.common.MultiLanguageAccountsChartPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent description of an account in one language.
 */
public class MultiLanguageAccountsChart extends PO implements Serializable {

    private MultiLanguageAccountsChartPK pk;
    private String description;

    public MultiLanguageAccountsChart() {
    }

    public MultiLanguageAccountsChartPK getPk() {
        return pk;
    }

    public void setPk(MultiLanguageAccountsChartPK pk) {
        this.pk = pk;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * EqualsBuilder compares the keys through the key's own equals; two instances whose pk is
     * still null compare equal.
     */
    public boolean equals(Object other) {
        if (!(other instanceof MultiLanguageAccountsChart)) return false;
        MultiLanguageAccountsChart castOther = (MultiLanguageAccountsChart) other;
        return new EqualsBuilder()
            .append(this.getPk(), castOther.getPk())
            .isEquals();
    }

    public int hashCode() {
        return new HashCodeBuilder()
            .append(this.getPk())
            .toHashCode();
    }
}
