/*
 * Holds a tax rate and description for one zip code and tax type, with each record identified only
 * by the integer ii.
 */
package bb.access.po;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent tax rate of a tax type for one zip code (zipTo).
 */
public class ZipCodeTax extends PO implements Serializable {

    /**
     * Starts at zero, so all instances that have not had ii set share one identity.
     */
    private Integer ii = new Integer(0);
    private String zipTo = "";
    private String taxType = "";
    private BigDecimal taxRate = BigDecimal.ZERO;
    private String description = "";

    public ZipCodeTax() {
    }

    public Integer getIi() {
        return ii;
    }

    public void setIi(Integer ii) {
        this.ii = ii;
    }

    public String getZipTo() {
        return zipTo;
    }

    public void setZipTo(String zipTo) {
        this.zipTo = zipTo;
    }

    public String getTaxType() {
        return taxType;
    }

    public void setTaxType(String taxType) {
        this.taxType = taxType;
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

    /**
     * zipTo, taxType and the rate are not compared. Two rows for the same zip and tax type are
     * distinct when their ii differ, and rows with equal ii are equal whatever they contain.
     */
    public boolean equals(Object other) {
        if (!(other instanceof ZipCodeTax)) return false;
        ZipCodeTax castOther = (ZipCodeTax) other;
        return new EqualsBuilder()
            .append(this.getIi(), castOther.getIi())
            .isEquals();
    }

    /**
     * Hashes ii alone, matching equals.
     */
    public int hashCode() {
        return new HashCodeBuilder()
            .append(this.getIi())
            .toHashCode();
    }
}
