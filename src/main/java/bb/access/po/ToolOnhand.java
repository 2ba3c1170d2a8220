/*
 * Holds one tool's stocked quantity and average cost at a location. The composite key is its only
 * identity, and equals and hashCode read nothing but that key.
 */
package bb.access.po;

import bb.common.PartOnhandPK;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent on-hand quantity of a tool at one location.
 */
public class ToolOnhand extends PO implements Serializable {

	/**
	 * Two records with equal keys but different quantities or costs still compare equal, because
	 * no other field takes part in equality. The key stays null until set.
	 */
	private PartOnhandPK pk;
	private String warehouse = "";
	/**
	 * Both amounts start at zero rather than null, so the getters return a value until a setter is
	 * passed null.
	 */
	private BigDecimal onHandQuantity = BigDecimal.ZERO;
	private BigDecimal averageCost = BigDecimal.ZERO;

	public ToolOnhand() {
	}

	public PartOnhandPK getPk() {
		return pk;
	}

	public void setPk(PartOnhandPK pk) {
		this.pk = pk;
	}

	public String getWarehouse() {
		return warehouse;
	}

	public void setWarehouse(String warehouse) {
		this.warehouse = warehouse;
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

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ToolOnhand))
			return false;
		ToolOnhand castOther = (ToolOnhand) other;
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
