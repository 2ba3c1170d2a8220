/*
 * Holds a summary of a return-to-vendor shipper: vendor, status, payable number, shipper and
 * salesman names, currency and ship date. Rows are matched by shipper number only. Values are only
 * stored and returned, and nothing is derived, since there are no lines, addresses or amounts.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Read-only list view of the return-to-vendor shipper table: the columns the debit memo lists read.
 */
public class RtvShipperInfo extends PO implements Serializable {

    /**
     * Starts empty rather than null, so two fresh instances with no number set are equal and share
     * a hash code. The full shipper class, by contrast, starts its number as null.
     */
    private String rtvShipperNumber = "";
    private String vendorId = "";
    private String status = "";
    private String apNumber = "";
    private String shippedBy = "";
    private String salesman = "";
    private String currency = "";
    /**
     * The only field without a default; it is null until set.
     */
    private Date shippedDate;

    public RtvShipperInfo() {
    }

    public String getRtvShipperNumber() {
        return rtvShipperNumber;
    }

    public void setRtvShipperNumber(String rtvShipperNumber) {
        this.rtvShipperNumber = rtvShipperNumber;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getApNumber() {
        return apNumber;
    }

    public void setApNumber(String apNumber) {
        this.apNumber = apNumber;
    }

    public String getShippedBy() {
        return shippedBy;
    }

    public void setShippedBy(String shippedBy) {
        this.shippedBy = shippedBy;
    }

    public String getSalesman() {
        return salesman;
    }

    public void setSalesman(String salesman) {
        this.salesman = salesman;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Date getShippedDate() {
        return shippedDate;
    }

    public void setShippedDate(Date shippedDate) {
        this.shippedDate = shippedDate;
    }

    public boolean equals(Object other) {
        // Uses instanceof, so an instance of a subclass can equal an instance of this class when
        // the numbers match.
        if (!(other instanceof RtvShipperInfo)) return false;
        RtvShipperInfo castOther = (RtvShipperInfo) other;
        return new EqualsBuilder()
            .append(this.getRtvShipperNumber(), castOther.getRtvShipperNumber())
            .isEquals();
    }

    public int hashCode() {
        return new HashCodeBuilder()
            .append(this.getRtvShipperNumber())
            .toHashCode();
    }
}
