/*
 * Bean for one company unit with an id, name, type, up-level unit id, parent value and
 * description, all strings that default to "". The id alone drives equals and hashCode, so units
 * with equal ids collapse into one entry in a hash set.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent company unit (sub company) that ledger amounts are kept for.
 */
public class CompanyUnit extends PO implements Serializable {

    private String id = "";
    private String name = "";
    private String type = "";
    /**
     * This field and parent are both plain strings. Nothing here links them to other CompanyUnit
     * objects or checks that they name an existing unit.
     */
    private String upLevelUnitId = "";
    private String parent = "";
    private String description = "";

    public CompanyUnit() {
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUpLevelUnitId() {
        return upLevelUnitId;
    }

    public void setUpLevelUnitId(String upLevelUnitId) {
        this.upLevelUnitId = upLevelUnitId;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The name, type and the two upward references are ignored, so a unit moved under another
     * parent still equals its old copy.
     */
    public boolean equals(Object other) {
        if (!(other instanceof CompanyUnit)) return false;
        CompanyUnit castOther = (CompanyUnit) other;
        return new EqualsBuilder()
            .append(this.getId(), castOther.getId())
            .isEquals();
    }

    /**
     * A unit whose id is "" hashes to 17*37 + 0 = 629, because "".hashCode() is 0.
     */
    public int hashCode() {
        return new HashCodeBuilder()
            .append(this.getId())
            .toHashCode();
    }
}
