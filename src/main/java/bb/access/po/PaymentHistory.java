/*
 * Records one payment's date, number, address id, amount, currency, payable method name and memo
 * as a mutable bean identified only by its Long ii.
 */
package bb.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent record of one payment made or received, kept for the payment history list.
 */
public class PaymentHistory extends PO implements Serializable {

    /**
     * Sole identity field; null until set, and two objects that both have a null ii compare equal.
     */
    private Long ii;
    /**
     * No default; null until set.
     */
    private Date paymentDate;
    private String paymentNumber = "";
    private String addressId = "";
    /**
     * Starts at BigDecimal.ZERO, so a fresh record reads zero rather than null; the setter stores
     * any value it is given, negative or null included.
     */
    private BigDecimal amount = BigDecimal.ZERO;
    private String currency = "";
    /**
     * Held as text rather than as a PayableMethod object, so nothing in this class links it to a
     * PayableMethod id.
     */
    private String payableMethod = "";
    private String memo = "";

    public PaymentHistory() {
    }

    public Long getIi() {
        return ii;
    }

    public void setIi(Long ii) {
        this.ii = ii;
    }

    public Date getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(Date paymentDate) {
        this.paymentDate = paymentDate;
    }

    public String getPaymentNumber() {
        return paymentNumber;
    }

    public void setPaymentNumber(String paymentNumber) {
        this.paymentNumber = paymentNumber;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getPayableMethod() {
        return payableMethod;
    }

    public void setPayableMethod(String payableMethod) {
        this.payableMethod = payableMethod;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public boolean equals(Object other) {
        if (!(other instanceof PaymentHistory)) return false;
        PaymentHistory castOther = (PaymentHistory) other;
        // Only ii is compared; date, amount and the other fields are ignored.
        return new EqualsBuilder()
            .append(this.getIi(), castOther.getIi())
            .isEquals();
    }

    /**
     * Hashes ii alone, consistent with equals; changing ii while the object is in a hash set
     * strands it under the old hash.
     */
    public int hashCode() {
        return new HashCodeBuilder()
            .append(this.getIi())
            .toHashCode();
    }
}
