/*
 * Gives an asset usage record a key made of the asset number and an item number, with value
 * equality so separate instances holding the same pair match. The two-argument constructor sets
 * both parts at once; the no-argument one leaves both null for the setters to fill.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of an asset usage: the asset and the usage item number; equals and hashCode
 * cover every key field.
 */
public class AssetUsagePK implements Serializable {

	private String assetNumber;
	/**
	 * itemNumber is a boxed Integer, so it can be null, and EqualsBuilder treats a null item
	 * number as equal only to another null.
	 */
	private Integer itemNumber;

	public AssetUsagePK() {
	}

	public AssetUsagePK(String assetNumber, Integer itemNumber) {
		this.assetNumber = assetNumber;
		this.itemNumber = itemNumber;
	}

	public String getAssetNumber() {
		return assetNumber;
	}

	public void setAssetNumber(String assetNumber) {
		this.assetNumber = assetNumber;
	}

	public Integer getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(Integer itemNumber) {
		this.itemNumber = itemNumber;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof AssetUsagePK)) {
			return false;
		}
		AssetUsagePK that = (AssetUsagePK) other;
		return new EqualsBuilder()
				.append(assetNumber, that.assetNumber)
				.append(itemNumber, that.itemNumber)
				.isEquals();
	}

	@Override
	public int hashCode() {
		// Folds assetNumber, then itemNumber, with HashCodeBuilder's default seeds 17 and 37; for
		// example, null and null give 23273. Mutating a key held in a hash collection changes its
		// hash.
		return new HashCodeBuilder()
				.append(assetNumber)
				.append(itemNumber)
				.toHashCode();
	}
}
