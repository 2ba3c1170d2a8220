/*
 * Describes one part at one location: its key, quantity, average cost and descriptive text.
 * Identity comes only from the PartOnhandPK key, so two objects with the same key are equal
 * whatever their quantities.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for the quantity of a part at one location.
 */
public class PartOnhandVO extends VO implements Serializable {

	/**
	 * The only field that takes part in equals and hashCode; it starts as null.
	 */
	private PartOnhandPK pk;
	/**
	 * Numbers start at zero and strings at the empty string, so a fresh object reads as empty
	 * instead of null. The setters still accept null.
	 */
	private BigDecimal onHandQuantity = BigDecimal.ZERO;
	private String bb2description = "";
	private BigDecimal averageCost = BigDecimal.ZERO;
	private String active = "";
	private String modelNumber = "";
	private String warehouse = "";

	public PartOnhandVO() {
	}

	public PartOnhandPK getPk() {
		return pk;
	}

	public void setPk(PartOnhandPK pk) {
		this.pk = pk;
	}

	public BigDecimal getOnHandQuantity() {
		return onHandQuantity;
	}

	public void setOnHandQuantity(BigDecimal onHandQuantity) {
		this.onHandQuantity = onHandQuantity;
	}

	public String getBb2description() {
		return bb2description;
	}

	public void setBb2description(String bb2description) {
		this.bb2description = bb2description;
	}

	public BigDecimal getAverageCost() {
		return averageCost;
	}

	public void setAverageCost(BigDecimal averageCost) {
		this.averageCost = averageCost;
	}

	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	public String getWarehouse() {
		return warehouse;
	}

	public void setWarehouse(String warehouse) {
		this.warehouse = warehouse;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PartOnhandVO))
			return false;
		PartOnhandVO castOther = (PartOnhandVO) other;
		// Delegates to PartOnhandPK.equals, so only part number, part type and location decide
		// equality; two objects that both have a null pk are equal.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes only the pk through its own hashCode, matching equals; changing the pk or its
		// fields after the object is placed in a hash set changes the hash.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
