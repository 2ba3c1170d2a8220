/*
 * Holds one line of a vendor prepayment: the prepaid, due and posted amounts for one required
 * date, with status, comments and a purchase order number. Its identity is the composite
 * ApPrepayItemPK, so equals and hashCode decide which lines a containing HashSet keeps apart.
 */
package bb.access.po;

import bb.common.ApPrepayItemPK;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent item (one due date and amount) of a vendor prepayment.
 */
public class ApPrepayItem extends PO implements Serializable {

    private ApPrepayItemPK pk;
    /**
     * All three amounts start at zero rather than null, and no code here keeps them consistent
     * with each other or with the header totals.
     */
    private BigDecimal appiPrepay = BigDecimal.ZERO;
    private BigDecimal appiPrepayDue = BigDecimal.ZERO;
    private BigDecimal appiPrepayGl = BigDecimal.ZERO;
    private Date dateRequired;
    private String comments = "";
    private String status = "";
    /**
     * Stored as given; nothing here checks it against the order number of the prepayment this line
     * belongs to.
     */
    private String poNumber = "";

    public ApPrepayItem() {
    }

    public ApPrepayItemPK getPk() {
        return pk;
    }

    public void setPk(ApPrepayItemPK pk) {
        this.pk = pk;
    }

    public BigDecimal getAppiPrepay() {
        return appiPrepay;
    }

    public void setAppiPrepay(BigDecimal appiPrepay) {
        this.appiPrepay = appiPrepay;
    }

    public BigDecimal getAppiPrepayDue() {
        return appiPrepayDue;
    }

    public void setAppiPrepayDue(BigDecimal appiPrepayDue) {
        this.appiPrepayDue = appiPrepayDue;
    }

    public BigDecimal getAppiPrepayGl() {
        return appiPrepayGl;
    }

    public void setAppiPrepayGl(BigDecimal appiPrepayGl) {
        this.appiPrepayGl = appiPrepayGl;
    }

    public Date getDateRequired() {
        return dateRequired;
    }

    public void setDateRequired(Date dateRequired) {
        this.dateRequired = dateRequired;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPoNumber() {
        return poNumber;
    }

    public void setPoNumber(String poNumber) {
        this.poNumber = poNumber;
    }

    public boolean equals(Object other) {
        if (!(other instanceof ApPrepayItem)) return false;
        ApPrepayItem castOther = (ApPrepayItem) other;
        return new EqualsBuilder()
            .append(this.getPk(), castOther.getPk())
            .isEquals();
    }

    public int hashCode() {
        // This key-only hash matches equals. If the key changes while the line sits in a HashSet,
        // the set can no longer find it by lookup.
        return new HashCodeBuilder()
            .append(this.getPk())
            .toHashCode();
    }
}
