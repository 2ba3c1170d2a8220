/*
 * Holds one line of a prepayment as a plain mutable bean: a composite key object, three BigDecimal
 * amounts, a required date, comments and status. Its identity comes from the key alone.
 */
package bb.access.po;

import bb.common.ArPrepayItemPK;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent item (one due date and amount) of a customer prepayment.
 */
public class ArPrepayItem extends PO implements Serializable {

    /**
     * Composite key. equals and hashCode read only this field, so it must be set before the item
     * goes into a HashSet or map and must not change while it is there, or the entry can no longer
     * be found under its hash.
     */
    private ArPrepayItemPK pk;
    /**
     * The three amounts start at BigDecimal.ZERO rather than null, so arithmetic on a freshly
     * built item does not throw. A setter can still store null, since none of them checks its
     * argument.
     */
    private BigDecimal arpiPrepay = BigDecimal.ZERO;
    private BigDecimal arpiPrepayDue = BigDecimal.ZERO;
    private BigDecimal arpiPrepayGl = BigDecimal.ZERO;
    /**
     * Null until set, since no default date is given.
     */
    private Date dateRequired;
    private String comments = "";
    private String status = "";

    public ArPrepayItem() {
    }

    public ArPrepayItemPK getPk() {
        return pk;
    }

    public void setPk(ArPrepayItemPK pk) {
        this.pk = pk;
    }

    public BigDecimal getArpiPrepay() {
        return arpiPrepay;
    }

    public void setArpiPrepay(BigDecimal arpiPrepay) {
        this.arpiPrepay = arpiPrepay;
    }

    public BigDecimal getArpiPrepayDue() {
        return arpiPrepayDue;
    }

    public void setArpiPrepayDue(BigDecimal arpiPrepayDue) {
        this.arpiPrepayDue = arpiPrepayDue;
    }

    public BigDecimal getArpiPrepayGl() {
        return arpiPrepayGl;
    }

    public void setArpiPrepayGl(BigDecimal arpiPrepayGl) {
        this.arpiPrepayGl = arpiPrepayGl;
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

    /**
     * Any object that is not an ArPrepayItem, including null, is unequal. Otherwise only the keys
     * are compared, so two items with different amounts but the same key count as the same item.
     */
    public boolean equals(Object other) {
        if (!(other instanceof ArPrepayItem)) return false;
        ArPrepayItem castOther = (ArPrepayItem) other;
        return new EqualsBuilder()
            .append(this.getPk(), castOther.getPk())
            .isEquals();
    }

    /**
     * Hashes the key only, matching equals. With a null key HashCodeBuilder yields its seed times
     * its multiplier, 17 × 37 = 629, the same for every unkeyed item.
     */
    public int hashCode() {
        return new HashCodeBuilder()
            .append(this.getPk())
            .toHashCode();
    }
}
