/*
 * Holds the manufacturer name and part number for one accounts payable item, plus an open map of
 * client properties. Equality and hashing use only the pk value, so two instances with equal pk
 * count as one entry in hash-based sets, whatever their names or part numbers hold.
 */
package bb.access.po;

import bb.common.AccountsPayableItemManufacturerPK;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent manufacturer line of an accounts payable item.
 */
public class AccountsPayableItemManufacturer extends PO implements Serializable {

    private AccountsPayableItemManufacturerPK pk;
    private String manufacturerName = "";
    private String manufacturerPartNumber = "";
    /**
     * Starts as an empty HashMap; the getter returns this live map, and setClientProperties stores
     * the caller's map itself without copying it.
     */
    private Map clientProperties = new HashMap();

    public AccountsPayableItemManufacturer() {
    }

    public AccountsPayableItemManufacturerPK getPk() {
        return pk;
    }

    public void setPk(AccountsPayableItemManufacturerPK pk) {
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

    public Map getClientProperties() {
        return clientProperties;
    }

    public void setClientProperties(Map clientProperties) {
        this.clientProperties = clientProperties;
    }

    /**
     * instanceof rejects null and other types; two instances whose pk values are both null compare
     * equal.
     */
    public boolean equals(Object other) {
        if (!(other instanceof AccountsPayableItemManufacturer)) return false;
        AccountsPayableItemManufacturer castOther = (AccountsPayableItemManufacturer) other;
        return new EqualsBuilder()
            .append(this.getPk(), castOther.getPk())
            .isEquals();
    }

    /**
     * Built from pk alone to match equals, so changing pk while the object sits in a HashSet
     * leaves it in the wrong bucket.
     */
    public int hashCode() {
        return new HashCodeBuilder()
            .append(this.getPk())
            .toHashCode();
    }
}
