/*
 * Keeps an on-hand quantity and an average cost under a PartOnhandPK, with an active marker, a
 * model number and a warehouse as text. Identity is pk alone, so updates to quantity or cost do
 * not change equals or hashCode.
 */
package bb.access.po;

import bb.common.PartOnhandPK;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent part onhand, kept in table pt_onhand.
 */
public class PartOnhand extends PO implements Serializable {

	private PartOnhandPK pk;
	/**
	 * Quantity and cost start at BigDecimal.ZERO. Nothing here recomputes the average when the
	 * quantity is set, so both are stored exactly as given.
	 */
	private BigDecimal onHandQuantity = BigDecimal.ZERO;
	private BigDecimal averageCost = BigDecimal.ZERO;
	/**
	 * active is a String, not a boolean, and starts as "". Whatever value marks a row active is
	 * set by callers.
	 */
	private String active = "";
	private String modelNumber = "";
	private String warehouse = "";

	public PartOnhand() {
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
		if (!(other instanceof PartOnhand))
			return false;
		PartOnhand castOther = (PartOnhand) other;
		// The same pk means equal, regardless of quantity, cost or warehouse.
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes pk alone, in line with equals.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
