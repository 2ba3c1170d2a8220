/*
 * Maps a zip code to its place name and identifies each record by zipId alone.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent zip code and its place name.
 */
public class ZipCode extends PO implements Serializable {

    private String zipId = "";
    private String zipName = "";

    public ZipCode() {
    }

    public String getZipId() {
        return zipId;
    }

    public void setZipId(String zipId) {
        this.zipId = zipId;
    }

    public String getZipName() {
        return zipName;
    }

    public void setZipName(String zipName) {
        this.zipName = zipName;
    }

    /**
     * Only zipId decides equality and the name is ignored. Two fresh instances are equal, because
     * both ids start as empty strings.
     */
    public boolean equals(Object other) {
        if (!(other instanceof ZipCode)) return false;
        ZipCode castOther = (ZipCode) other;
        return new EqualsBuilder()
            .append(this.getZipId(), castOther.getZipId())
            .isEquals();
    }

    /**
     * Hashes zipId only, which keeps it consistent with equals.
     */
    public int hashCode() {
        return new HashCodeBuilder()
            .append(this.getZipId())
            .toHashCode();
    }
}
