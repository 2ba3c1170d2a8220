/*
 * Stores a tax rate, state, county and description for one key, and its equality and hash depend
 * on the key only.
 */
package bb.access.po;

import bb.common.PosZipCodeTaxPK;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent point of sale tax rate of one zip code and city.
 */
public class PosZipCodeTax extends PO implements Serializable {

    /**
     * Stays null until setPk. Two records that both lack a key compare equal and both hash to 629.
     */
    private PosZipCodeTaxPK pk;
    private String state = "";
    private String county = "";
    /**
     * Starts at BigDecimal.ZERO and is stored exactly as given, with no range, scale or null
     * check.
     */
    private BigDecimal taxRate = BigDecimal.ZERO;
    private String description = "";

    public PosZipCodeTax() {
    }

    public PosZipCodeTaxPK getPk() {
        return pk;
    }

    public void setPk(PosZipCodeTaxPK pk) {
        this.pk = pk;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean equals(Object other) {
        if (!(other instanceof PosZipCodeTax)) return false;
        PosZipCodeTax castOther = (PosZipCodeTax) other;
        // Fields other than the key are ignored, so two records with the same key but different
        // rates are equal, and a hash set keeps only the first one added.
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
