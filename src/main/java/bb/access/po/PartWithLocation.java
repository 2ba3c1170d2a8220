/*
 * Bundles a part's descriptive codes, its deleted flag, one PartInventory and the set of
 * PartOnhand rows for its stock locations into one mutable object. Getters and setters pass
 * references straight through: getOnHandLocations returns the live set, so adding to it changes
 * this object, and setOnHandLocations replaces the set outright. Equality and hash code depend on
 * the PartPK alone, so inventory, locations and codes play no part when these objects are compared
 * or stored in hash collections.
 */
package bb.access.po;

import bb.common.PartPK;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Read-only view of a part (table ps) with its inventory and its stock locations, for the warehouse lists.
 */
public class PartWithLocation extends PO implements Serializable {

	/**
	 * Null until set; two objects that both lack a key compare equal through EqualsBuilder.
	 */
	private PartPK pk;
	private String description = "";
	private String hold = "";
	private String drawing = "";
	private String bill = "";
	private String saleable = "";
	private String revision = "";
	private String makeBuy = "";
	private String modelNumber = "";
	private String commodityCode = "";
	private String productCode = "";
	private String partUnit = "";
	private String buyerCode = "";
	/**
	 * Starts false.
	 */
	private boolean deleted;
	/**
	 * No default, so callers must expect null when no inventory has been attached.
	 */
	private PartInventory partInventory;
	/**
	 * Starts as an empty set so callers can iterate or add without a null check; a setter given
	 * null removes that guarantee.
	 */
	private Set<PartOnhand> onHandLocations = new HashSet<PartOnhand>();

	public PartWithLocation() {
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

	public String getHold() {
		return hold;
	}

	public void setHold(String hold) {
		this.hold = hold;
	}

	public String getDrawing() {
		return drawing;
	}

	public void setDrawing(String drawing) {
		this.drawing = drawing;
	}

	public String getBill() {
		return bill;
	}

	public void setBill(String bill) {
		this.bill = bill;
	}

	public String getSaleable() {
		return saleable;
	}

	public void setSaleable(String saleable) {
		this.saleable = saleable;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getMakeBuy() {
		return makeBuy;
	}

	public void setMakeBuy(String makeBuy) {
		this.makeBuy = makeBuy;
	}

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	public String getCommodityCode() {
		return commodityCode;
	}

	public void setCommodityCode(String commodityCode) {
		this.commodityCode = commodityCode;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getPartUnit() {
		return partUnit;
	}

	public void setPartUnit(String partUnit) {
		this.partUnit = partUnit;
	}

	public String getBuyerCode() {
		return buyerCode;
	}

	public void setBuyerCode(String buyerCode) {
		this.buyerCode = buyerCode;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	public PartInventory getPartInventory() {
		return partInventory;
	}

	public void setPartInventory(PartInventory partInventory) {
		this.partInventory = partInventory;
	}

	public Set<PartOnhand> getOnHandLocations() {
		return onHandLocations;
	}

	public void setOnHandLocations(Set<PartOnhand> onHandLocations) {
		this.onHandLocations = onHandLocations;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PartWithLocation))
			return false;
		PartWithLocation castOther = (PartWithLocation) other;
		// Only the key is compared; description, flags, inventory and locations are ignored.
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		// Consistent with equals: the same key gives the same hash, and the hash shifts if the key
		// is changed after the object enters a hash collection.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
