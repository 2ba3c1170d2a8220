/*
 * Holds one line of a check run with plain getters and setters and no validation or arithmetic:
 * the payable's amounts, the check that pays it and its statuses. Identity rests on pk alone, read
 * through getPk in both equals and hashCode, so the amounts and check number never affect
 * equality.
 */
package bb.access.po;

import bb.common.AccountPayableCheckRunItemPK;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent payable (or prepay item) of a check run, with the check number and amount it is paid
 * by.
 */
public class AccountPayableCheckRunItem extends PO implements Serializable {

    /**
     * Starts null. Items whose pk is null are all equal, so adding several of them to a run's item
     * set keeps only one.
     */
    private AccountPayableCheckRunItemPK pk;
    private String checkNumber = "";
    private String currency = "";
    /**
     * Starts at BigDecimal.ZERO like the amounts below, so a new item reads as a zero rate and
     * zero amounts rather than null.
     */
    private BigDecimal exchange = BigDecimal.ZERO;
    private String vendorId = "";
    private String vendorInvoice = "";
    private Date payDate;
    /**
     * apTotal, due, discount and toBePaid are independent fields, and no method derives one from
     * another. For example, setting due to 100 and discount to 2 leaves toBePaid at 0 until it is
     * set itself.
     */
    private BigDecimal apTotal = BigDecimal.ZERO;
    private BigDecimal due = BigDecimal.ZERO;
    private BigDecimal discount = BigDecimal.ZERO;
    private BigDecimal toBePaid = BigDecimal.ZERO;
    /**
     * status and apStatus are separate strings, and changing one leaves the other as it was.
     */
    private String status = "";
    private String apStatus = "";
    /**
     * Stored as given and not linked to any other field or object in this class.
     */
    private String transactionNo = "";

    public AccountPayableCheckRunItem() {
    }

    public AccountPayableCheckRunItemPK getPk() {
        return pk;
    }

    public void setPk(AccountPayableCheckRunItemPK pk) {
        this.pk = pk;
    }

    public String getCheckNumber() {
        return checkNumber;
    }

    public void setCheckNumber(String checkNumber) {
        this.checkNumber = checkNumber;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public BigDecimal getExchange() {
        return exchange;
    }

    public void setExchange(BigDecimal exchange) {
        this.exchange = exchange;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getVendorInvoice() {
        return vendorInvoice;
    }

    public void setVendorInvoice(String vendorInvoice) {
        this.vendorInvoice = vendorInvoice;
    }

    public Date getPayDate() {
        return payDate;
    }

    public void setPayDate(Date payDate) {
        this.payDate = payDate;
    }

    public BigDecimal getApTotal() {
        return apTotal;
    }

    public void setApTotal(BigDecimal apTotal) {
        this.apTotal = apTotal;
    }

    public BigDecimal getDue() {
        return due;
    }

    public void setDue(BigDecimal due) {
        this.due = due;
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public BigDecimal getToBePaid() {
        return toBePaid;
    }

    public void setToBePaid(BigDecimal toBePaid) {
        this.toBePaid = toBePaid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getApStatus() {
        return apStatus;
    }

    public void setApStatus(String apStatus) {
        this.apStatus = apStatus;
    }

    public String getTransactionNo() {
        return transactionNo;
    }

    public void setTransactionNo(String transactionNo) {
        this.transactionNo = transactionNo;
    }

    /**
     * Compares the keys with pk's own equals, and two null keys count as equal.
     */
    public boolean equals(Object other) {
        if (!(other instanceof AccountPayableCheckRunItem)) return false;
        AccountPayableCheckRunItem castOther = (AccountPayableCheckRunItem) other;
        return new EqualsBuilder()
            .append(this.getPk(), castOther.getPk())
            .isEquals();
    }

    /**
     * Hashes only pk, in step with equals. Changing pk while the item sits in a run's HashSet
     * leaves it in its old bucket.
     */
    public int hashCode() {
        return new HashCodeBuilder()
            .append(this.getPk())
            .toHashCode();
    }
}
