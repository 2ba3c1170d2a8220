/*
 * Holds one stored advanced category layout as a mutable bean: a string id, its content text, and
 * who last changed it and when. Equality and hashing use the id alone, so the content and change
 * stamps never affect set or map membership.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent advanced category layout of one report (BS, PL or TAX).
 */
public class AccountsChartAdvanceCategory extends PO implements Serializable {

    /**
     * Starts as an empty string, so two freshly built instances compare equal until one gets its
     * own id.
     */
    private String id = "";
    private String content = "";
    private String lastChangeUser = "";
    /**
     * Unlike the string fields it has no default and stays null until a caller sets it.
     */
    private Date lastChangeDate;

    public AccountsChartAdvanceCategory() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLastChangeUser() {
        return lastChangeUser;
    }

    public void setLastChangeUser(String lastChangeUser) {
        this.lastChangeUser = lastChangeUser;
    }

    public Date getLastChangeDate() {
        return lastChangeDate;
    }

    public void setLastChangeDate(Date lastChangeDate) {
        this.lastChangeDate = lastChangeDate;
    }

    /**
     * Any object that is not an instance of this class, null included, is unequal; otherwise only
     * the two ids are compared.
     */
    public boolean equals(Object other) {
        if (!(other instanceof AccountsChartAdvanceCategory)) return false;
        AccountsChartAdvanceCategory castOther = (AccountsChartAdvanceCategory) other;
        return new EqualsBuilder()
            .append(this.getId(), castOther.getId())
            .isEquals();
    }

    public int hashCode() {
        return new HashCodeBuilder()
            .append(this.getId())
            .toHashCode();
    }
}
