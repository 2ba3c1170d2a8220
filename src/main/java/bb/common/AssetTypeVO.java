/*
 * Describes one asset type: its id, description, depreciation type, usingLife and
 * estimateNetSalRate, with the last-change user and date. It extends VO and adds only accessors,
 * with no checks on the values.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Value object for asset type.
 */
public class AssetTypeVO extends VO implements Serializable {

	/**
	 * lastChangeDate starts null while lastChangeUser starts empty, so the two look different when
	 * unset.
	 */
	private Date lastChangeDate;
	private String lastChangeUser = "";
	private String assetTypeId = "";
	private String description = "";
	private String depreciationType = "";
	/**
	 * usingLife is a primitive int, so an unset value reads 0, not null. This class doesn't reject
	 * zero or negative values, and it doesn't fix the unit.
	 */
	private int usingLife;
	/**
	 * Starts at zero; any rate is stored exactly as given, with no scale or range applied.
	 */
	private BigDecimal estimateNetSalRate = BigDecimal.ZERO;

	public AssetTypeVO() {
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

	public String getAssetTypeId() {
		return assetTypeId;
	}

	public void setAssetTypeId(String assetTypeId) {
		this.assetTypeId = assetTypeId;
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
}
