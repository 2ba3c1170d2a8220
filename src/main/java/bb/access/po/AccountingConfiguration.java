/*
 * Holds the accounting settings as one object keyed by id, with plain getters and setters: a
 * ledger style, a local settings string and six on/off switches. Equality and hashing use id only.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent accounting configuration (one row): ledger style, local settings and which ledger
 * steps are used.
 */
public class AccountingConfiguration extends PO implements Serializable {

    /**
     * Starts as an empty string, so two configurations created without an id are equal.
     */
    private String id = "";
    private String glStyle = "";
    /**
     * A single opaque string that nothing in this class parses or checks.
     */
    private String localSettings = "";
    /**
     * The six switches are primitive booleans that start false and can't be null. None depends on
     * another: setting useAutoApprovalGl true leaves useApprovalGl false.
     */
    private boolean useApprovalGl;
    private boolean useAutoApprovalGl;
    private boolean useCarryOverPL;
    private boolean useCloseEntry;
    private boolean useJournalAccount;
    private boolean usePostGl;

    public AccountingConfiguration() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGlStyle() {
        return glStyle;
    }

    public void setGlStyle(String glStyle) {
        this.glStyle = glStyle;
    }

    public String getLocalSettings() {
        return localSettings;
    }

    public void setLocalSettings(String localSettings) {
        this.localSettings = localSettings;
    }

    public boolean isUseApprovalGl() {
        return useApprovalGl;
    }

    public void setUseApprovalGl(boolean useApprovalGl) {
        this.useApprovalGl = useApprovalGl;
    }

    public boolean isUseAutoApprovalGl() {
        return useAutoApprovalGl;
    }

    public void setUseAutoApprovalGl(boolean useAutoApprovalGl) {
        this.useAutoApprovalGl = useAutoApprovalGl;
    }

    public boolean isUseCarryOverPL() {
        return useCarryOverPL;
    }

    public void setUseCarryOverPL(boolean useCarryOverPL) {
        this.useCarryOverPL = useCarryOverPL;
    }

    public boolean isUseCloseEntry() {
        return useCloseEntry;
    }

    public void setUseCloseEntry(boolean useCloseEntry) {
        this.useCloseEntry = useCloseEntry;
    }

    public boolean isUseJournalAccount() {
        return useJournalAccount;
    }

    public void setUseJournalAccount(boolean useJournalAccount) {
        this.useJournalAccount = useJournalAccount;
    }

    public boolean isUsePostGl() {
        return usePostGl;
    }

    public void setUsePostGl(boolean usePostGl) {
        this.usePostGl = usePostGl;
    }

    /**
     * Returns false for null and for other types. A subclass instance with the same id counts as
     * equal.
     */
    public boolean equals(Object other) {
        if (!(other instanceof AccountingConfiguration)) return false;
        AccountingConfiguration castOther = (AccountingConfiguration) other;
        return new EqualsBuilder()
            .append(this.getId(), castOther.getId())
            .isEquals();
    }

    /**
     * Hashes id alone, so changing id while the object is in a hashed collection hides it from
     * lookup.
     */
    public int hashCode() {
        return new HashCodeBuilder()
            .append(this.getId())
            .toHashCode();
    }
}
