/*
 * Holds one manufacturer name and part number for an accounts payable request item, with identity
 * taken entirely from the composite key object pk. Both strings start empty rather than null, but
 * the setters store whatever they are given, null included. Equality and hashing read only pk, so
 * two instances with equal keys match even when their names differ.
 */
package bb.access.po;

import bb.common.AccountsPayableRequestItemManufacturerPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent manufacturer line of an accounts payable request item.
 */
public class AccountsPayableRequestItemManufacturer extends PO implements Serializable {

    /**
     * Stays null until setPk; equals and hashCode read it, so set it before adding the object to a
     * hash-based collection and leave it unchanged while it is there.
     */
    private AccountsPayableRequestItemManufacturerPK pk;
    private String manufacturerName = "";
    private String manufacturerPartNumber = "";

    public AccountsPayableRequestItemManufacturer() {
    }

    public AccountsPayableRequestItemManufacturerPK getPk() {
        return pk;
    }

    public void setPk(AccountsPayableRequestItemManufacturerPK pk) {
        this.pk = pk;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public String getManufacturerPartNumber() {
        return manufacturerPartNumber;
    }

    public void setManufacturerPartNumber(String manufacturerPartNumber) {
        this.manufacturerPartNumber = manufacturerPartNumber;
    }

    public boolean equals(Object other) {
        if (!(other instanceof AccountsPayableRequestItemManufacturer)) return false;
        AccountsPayableRequestItemManufacturer castOther = (AccountsPayableRequestItemManufacturer) other;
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
