/*
 * Presents a tool's descriptive codes together with two attached sets, one for language entries
 * and one for on-hand locations, under the tool's key. As with the other records here, equality
 * and hashing look only at that key.
 */
package bb.access.po;

import bb.common.PartPK;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Read-only view of a tool (table tm) with its on-hand locations.
 */
public class ToolWithOnhands extends PO implements Serializable {

	private PartPK pk;
	private String description = "";
	private String buyerCode = "";
	private String commodityCode = "";
	private String modelNumber = "";
	private String productCode = "";
	/**
	 * Raw Set with no element type, so the compiler checks nothing that is added and readers must
	 * cast what they take out.
	 */
	private Set multiLanguage = new HashSet();
	/**
	 * Starts as an empty HashSet, so a fresh instance reports no locations rather than null.
	 * Iteration order is not fixed.
	 */
	private Set onHandLocations = new HashSet();

	public ToolWithOnhands() {
	}

	public PartPK getPk() {
		return pk;
	}

	public void setPk(PartPK pk) {
		this.pk = pk;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getBuyerCode() {
		return buyerCode;
	}

	public void setBuyerCode(String buyerCode) {
		this.buyerCode = buyerCode;
	}

	public String getCommodityCode() {
		return commodityCode;
	}

	public void setCommodityCode(String commodityCode) {
		this.commodityCode = commodityCode;
	}

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public Set getMultiLanguage() {
		return multiLanguage;
	}

	public void setMultiLanguage(Set multiLanguage) {
		this.multiLanguage = multiLanguage;
	}

	public Set getOnHandLocations() {
		// Returns the live set, not a copy, so adding or removing through it changes this object
		// directly.
		return onHandLocations;
	}

	public void setOnHandLocations(Set onHandLocations) {
		this.onHandLocations = onHandLocations;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ToolWithOnhands))
			return false;
		ToolWithOnhands castOther = (ToolWithOnhands) other;
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
