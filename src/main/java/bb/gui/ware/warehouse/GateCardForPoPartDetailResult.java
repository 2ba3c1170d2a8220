/*
 * Holds one part line under a PO header on the gate-card-from-PO screen. GCAddWithPOItemsPane
 * fills it from a work-order sub-line, which holds the ordered and issued sums, what closed gate
 * cards already sent out, and the rest to send. String fields start as "" and quantities as zero.
 * itemNumber starts as null.
 */
package bb.gui.ware.warehouse;

import java.math.BigDecimal;

public class GateCardForPoPartDetailResult {
    private String partNumber = "";
    private String partType = "";
    private String partFrom = "";
    /**
     * Summed ordered quantity of the work-order sub-line.
     */
    private BigDecimal woQuantity = BigDecimal.ZERO;
    private BigDecimal isuQuantity = BigDecimal.ZERO;
    /**
     * Total already sent on closed gate cards for this work-order item; the line that makes this
     * object subtracts it from woQuantity.
     */
    private BigDecimal outedQty = BigDecimal.ZERO;
    /**
     * Quantity left to send, as plain text: for example woQuantity 10 and outedQty 4 give "6", and
     * a zero result gives "0".
     */
    private String outQty = "";
    private String workOrderNumber = "";
    /**
     * Combined "wo.wi" form, e.g. "W1.2", compared without case against refdoc order and item
     * numbers.
     */
    private String workOrderItemNumber = "";
    
    private String originalUnit = "";
    /**
     * Starts equal to originalUnit when the line is built.
     */
    private String outUnit = "";
    /**
     * woQuantity minus outedQty as a number; for non-NA parts it can be negative.
     */
    private BigDecimal checkQty = BigDecimal.ZERO; 
    private String description = "";
    
    /**
     * The sub-line's own item number, read from the ii column.
     */
    private Short itemNumber;
    
    private String purchaseOrderItemNumber = "";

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

    public String getPartFrom() {
        return partFrom;
    }

    public void setPartFrom(String partFrom) {
        this.partFrom = partFrom;
    }

    public BigDecimal getWoQuantity() {
        return woQuantity;
    }

    public void setWoQuantity(BigDecimal woQuantity) {
        this.woQuantity = woQuantity;
    }

    public BigDecimal getIsuQuantity() {
        return isuQuantity;
    }

    public void setIsuQuantity(BigDecimal isuQuantity) {
        this.isuQuantity = isuQuantity;
    }

    public BigDecimal getOutedQty() {
        return outedQty;
    }

    public void setOutedQty(BigDecimal outedQty) {
        this.outedQty = outedQty;
    }

    public String getWorkOrderNumber() {
        return workOrderNumber;
    }

    public void setWorkOrderNumber(String workOrderNumber) {
        this.workOrderNumber = workOrderNumber;
    }

    public String getWorkOrderItemNumber() {
        return workOrderItemNumber;
    }

    public void setWorkOrderItemNumber(String workOrderItemNumber) {
        this.workOrderItemNumber = workOrderItemNumber;
    }

    public String getOriginalUnit() {
        return originalUnit;
    }

    public void setOriginalUnit(String originalUnit) {
        this.originalUnit = originalUnit;
    }

    public String getOutUnit() {
        return outUnit;
    }

    public void setOutUnit(String outUnit) {
        this.outUnit = outUnit;
    }

    public BigDecimal getCheckQty() {
        return checkQty;
    }

    public void setCheckQty(BigDecimal checkQty) {
        this.checkQty = checkQty;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOutQty() {
        return outQty;
    }

    public void setOutQty(String outQty) {
        this.outQty = outQty;
    }

    public Short getItemNumber() {
        return itemNumber;
    }

    public void setItemNumber(Short itemNumber) {
        this.itemNumber = itemNumber;
    }

    public String getPurchaseOrderItemNumber() {
        return purchaseOrderItemNumber;
    }

    public void setPurchaseOrderItemNumber(String purchaseOrderItemNumber) {
        this.purchaseOrderItemNumber = purchaseOrderItemNumber;
    }
    
}
