/*
 * Holds one asset type as a mutable bean keyed by assetTypeId, with a depreciation type, using
 * life, rate and last-change audit fields. The same three depreciation fields also appear on
 * Asset, but nothing here copies them across.
 */
package bb.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent asset type with its default depreciation.
 */
public class AssetType extends PO implements Serializable {

    /**
     * Identity field: equals and hashCode use it alone. It must be set before the type is hashed
     * and left unchanged afterwards.
     */
    private String assetTypeId = "";
    /**
     * Null until set, and neither audit field is stamped automatically.
     */
    private Date lastChangeDate;
    private String lastChangeUser = "";
    private String description = "";
    private String depreciationType = "";
    /**
     * Primitive int defaulting to 0. Any value, negative included, is accepted by the setter.
     */
    private int usingLife;
    private BigDecimal estimateNetSalRate = BigDecimal.ZERO;

    public AssetType() {
    }

    public String getAssetTypeId() {
        return assetTypeId;
    }

    public void setAssetTypeId(String assetTypeId) {
        this.assetTypeId = assetTypeId;
    }

    public Date getLastChangeDate() {
        return lastChangeDate;
    }

    public void setLastChangeDate(Date lastChangeDate) {
        this.lastChangeDate = lastChangeDate;
    }

    public String getLastChangeUser() {
        return lastChangeUser;
    }

    public void setLastChangeUser(String lastChangeUser) {
        this.lastChangeUser = lastChangeUser;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDepreciationType() {
        return depreciationType;
    }

    public void setDepreciationType(String depreciationType) {
        this.depreciationType = depreciationType;
    }

    public int getUsingLife() {
        return usingLife;
    }

    public void setUsingLife(int usingLife) {
        this.usingLife = usingLife;
    }

    public BigDecimal getEstimateNetSalRate() {
        return estimateNetSalRate;
    }

    public void setEstimateNetSalRate(BigDecimal estimateNetSalRate) {
        this.estimateNetSalRate = estimateNetSalRate;
    }

    /**
     * Null and non-AssetType arguments give false; otherwise only the ids are compared, so
     * description and depreciation settings never affect equality.
     */
    public boolean equals(Object other) {
        if (!(other instanceof AssetType)) return false;
        AssetType castOther = (AssetType) other;
        return new EqualsBuilder()
            .append(this.getAssetTypeId(), castOther.getAssetTypeId())
            .isEquals();
    }

    /**
     * Hashes the id alone to match equals.
     */
    public int hashCode() {
        return new HashCodeBuilder()
            .append(this.getAssetTypeId())
            .toHashCode();
    }
}
