/*
 * Holds one tax account row: a tax type, a rate, an account number and a description, with
 * equality and hashing driven only by the Integer key ii.
 */
package bb.access.po;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent ledger account of a sales or purchase tax rate (taxType SALES or PURCHASE).
 */
public class TaxAccount extends PO implements Serializable {

    /**
     * The key starts at zero rather than null, so two accounts never given a key compare equal,
     * and hashCode gives 17 * 37 + 0 = 629 for both.
     */
    private Integer ii = new Integer(0);
    private String taxType = "";
    /**
     * The rate starts at zero; its scale and unit are whatever the caller stores.
     */
    private BigDecimal taxRate = BigDecimal.ZERO;
    private String accountNumber = "";
    private String description = "";

    public TaxAccount() {
    }

    public Integer getIi() {
        return ii;
    }

    public void setIi(Integer ii) {
        this.ii = ii;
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

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean equals(Object other) {
        if (!(other instanceof TaxAccount)) return false;
        TaxAccount castOther = (TaxAccount) other;
        // Only the key is compared, so two accounts with ii 3 are equal even if their rate and
        // type differ.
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
