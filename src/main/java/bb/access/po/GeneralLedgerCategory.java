/*
 * Holds one general ledger category row with an id, a name and a description, all three starting
 * as empty strings. Identity rests on id alone.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent general ledger category, the prefix of the category sequence numbers.
 */
public class GeneralLedgerCategory extends PO implements Serializable {

    private String id = "";
    private String name = "";
    private String description = "";

    public GeneralLedgerCategory() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Equality and the matching hashCode read only id. Renaming or redescribing a category leaves
     * it equal to its earlier state, and two categories never given an id compare equal.
     */
    public boolean equals(Object other) {
        if (!(other instanceof GeneralLedgerCategory)) return false;
        GeneralLedgerCategory castOther = (GeneralLedgerCategory) other;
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
