/*
 * Holds the quantity and average cost of a tool at one warehouse, keyed by a PartOnhandPK. As in
 * the other value objects here, equals, hashCode and toString look only at pk. A set or map
 * therefore keeps one entry per key, whatever the quantities.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Value object for the quantity of a tool at one location, keyed like a part on-hand row.
 */
public class ToolOnhandVO extends VO implements Serializable {

	private PartOnhandPK pk;
	private String warehouse = "";
	/**
	 * Both amounts start at BigDecimal.ZERO, so a fresh object reads as zero stock at zero cost
	 * rather than null.
	 */
	private BigDecimal onHandQuantity = BigDecimal.ZERO;
	private BigDecimal averageCost = BigDecimal.ZERO;

	public ToolOnhandVO() {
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
	public String toString() {
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ToolOnhandVO))
			return false;
		ToolOnhandVO castOther = (ToolOnhandVO) other;
		// Two objects whose pk is null count as equal, because EqualsBuilder treats two nulls as a
		// match.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
