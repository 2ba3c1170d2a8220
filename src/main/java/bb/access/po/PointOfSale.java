/*
 * Holds one row of point of sale settings as plain fields reached through getters and setters,
 * with identity taken from the id alone.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent point of sale settings (one row): whether receiving goes through the point of sale and
 * the default manufacturer.
 */
public class PointOfSale extends PO implements Serializable {

    private String id = "";
    private String defaultMFG = "";
    /**
     * A primitive, so it reads false until set and can never be null.
     */
    private boolean usePOSReceive;

    public PointOfSale() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDefaultMFG() {
        return defaultMFG;
    }

    public void setDefaultMFG(String defaultMFG) {
        this.defaultMFG = defaultMFG;
    }

    public boolean isUsePOSReceive() {
        return usePOSReceive;
    }

    public void setUsePOSReceive(boolean usePOSReceive) {
        this.usePOSReceive = usePOSReceive;
    }

    public boolean equals(Object other) {
        if (!(other instanceof PointOfSale)) return false;
        PointOfSale castOther = (PointOfSale) other;
        // Only the id is compared, so two rows with different settings but the same id are equal.
        // A null argument fails the instanceof test and gives false.
        return new EqualsBuilder()
            .append(this.getId(), castOther.getId())
            .isEquals();
    }

    public int hashCode() {
        // Hashes the id with seed 17 and multiplier 37, giving 629 plus id.hashCode(), which stays
        // consistent with equals.
        return new HashCodeBuilder()
            .append(this.getId())
            .toHashCode();
    }
}
