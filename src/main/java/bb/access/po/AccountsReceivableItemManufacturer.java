/*
 * Holds one manufacturer name and part number under a composite key, with plain getters and
 * setters. Equality and hash code come only from that key, so instances are matched in sets and
 * maps by key alone, whatever their text fields hold.
 */
package bb.access.po;

import bb.common.AccountsReceivableItemManufacturerPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent manufacturer line of an invoice item.
 */
public class AccountsReceivableItemManufacturer extends PO implements Serializable {

    private AccountsReceivableItemManufacturerPK pk;
    /**
     * Both text fields start as empty strings, so their getters return non-null values until a
     * setter is handed null.
     */
    private String manufacturerName = "";
    private String manufacturerPartNumber = "";

    public AccountsReceivableItemManufacturer() {
    }

    public AccountsReceivableItemManufacturerPK getPk() {
        return pk;
    }

    public void setPk(AccountsReceivableItemManufacturerPK pk) {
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

    /**
     * Null or any other type gives false; otherwise EqualsBuilder compares the two keys using the
     * key's own equals.
     */
    public boolean equals(Object other) {
        if (!(other instanceof AccountsReceivableItemManufacturer)) return false;
        AccountsReceivableItemManufacturer castOther = (AccountsReceivableItemManufacturer) other;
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
