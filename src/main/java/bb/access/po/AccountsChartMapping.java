/*
 * Holds one stored account mapping: a composite key of type AccountsChartMappingPK and the account
 * number it maps to, with equality and hashing handed to the key.
 */
package bb.access.po;

import bb.common.AccountsChartMappingPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent mapping of a company unit account to the account it is reported under.
 */
public class AccountsChartMapping extends PO implements Serializable {

    /**
     * Null until set; equals and hashCode then follow the key type's own equals and hashCode, and
     * two mappings with null keys compare equal.
     */
    private AccountsChartMappingPK pk;
    private String mappingAccountNumber = "";

    public AccountsChartMapping() {
    }

    public AccountsChartMappingPK getPk() {
        return pk;
    }

    public void setPk(AccountsChartMappingPK pk) {
        this.pk = pk;
    }

    public String getMappingAccountNumber() {
        return mappingAccountNumber;
    }

    public void setMappingAccountNumber(String mappingAccountNumber) {
        this.mappingAccountNumber = mappingAccountNumber;
    }

    /**
     * The mapped account number is not compared, so changing it never changes identity.
     */
    public boolean equals(Object other) {
        if (!(other instanceof AccountsChartMapping)) return false;
        AccountsChartMapping castOther = (AccountsChartMapping) other;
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
