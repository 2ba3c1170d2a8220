/*
 * Holds one row of string values (shipper and item numbers, sales order, GL number, part number,
 * type and source, description and customer ID) with a getter and setter for each field, plus
 * constants naming the sort column for each field. Callers fill a row through the setters and read
 * it back through the getters; nothing is computed or checked in between.
 */
package bb.common;

import java.io.Serializable;

public class AllUnbilledGLResult implements Serializable {
    /**
     * Each sort constant is an alias-qualified path. All but the customer-ID one use the sois
     * prefix, and the shipper and item numbers go one level deeper through pk, so sorting by
     * customer draws on a different alias than every other column.
     */
    public static final String ORDER_BY_SHIPPERNUMBER          = "sois.pk.shipperNumber";
    public static final String ORDER_BY_SHIPPERITEMNUMBER = "sois.pk.shipperItemNumber";
    public static final String ORDER_BY_SALESORDER        = "sois.salesOrder";
    public static final String ORDER_BY_GLNUMBER          = "sois.glNumber";
    public static final String ORDER_BY_PARTNUMBER        = "sois.partNumber";
    public static final String ORDER_BY_PARTTYPE          = "sois.partType";
    public static final String ORDER_BY_PARTFROM          = "sois.partFrom";
    public static final String ORDER_BY_DESC              = "sois.description";
    public static final String ORDER_BY_CUSTOMER_ID       = "sos.customerId";
    
    /**
     * Fields start as empty strings, so a getter returns "" rather than null for any field never
     * set. The setters store whatever they receive, null included, so that default holds only
     * until a caller passes null.
     */
    private String shipperNumber = "";
    private String shipperItemNumber = "";
    private String salesOrder    = "";
    private String glNumber      = "";
    private String partNumber    = "";
    private String partType      = "";
    private String partFrom      = "";
    private String description   = "";
    private String customerID    = "";

    public String getShipperNumber() {
        return shipperNumber;
    }

    public String getSalesOrder() {
        return salesOrder;
    }
    public void setSalesOrder(String salesOrder) {
        this.salesOrder = salesOrder;
    }

    public String getGlNumber() {
        return glNumber;
    }
    public void setGlNumber(String glNumber) {
        this.glNumber = glNumber;
    }

    public String getPartNumber() {
        return partNumber;
    }
    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public String getPartType() {
        return partType;
    }
    public void setPartType(String partType) {
        this.partType = partType;
    }

    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }        
    

    public void setShipperNumber(String shipperNumber) {
        this.shipperNumber = shipperNumber;
    }

    public String getShipperItemNumber() {
        return shipperItemNumber;
    }

    public void setShipperItemNumber(String shipperItemNumber) {
        this.shipperItemNumber = shipperItemNumber;
    }

    public String getPartFrom() {
        return partFrom;
    }

    public void setPartFrom(String partFrom) {
        this.partFrom = partFrom;
    }

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }
}
