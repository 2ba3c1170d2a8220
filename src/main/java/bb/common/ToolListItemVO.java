/*
 * Holds one line of a tool list: the BillItemPK, the tool's part number and type, and a quantity.
 * Identity rests on pk alone, which matters because ToolListVO keeps its lines in a HashSet.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Value object for one line of a tool list: which tool and how many.
 */
public class ToolListItemVO extends VO implements Serializable {

	private BillItemPK pk;
	private String partNumber = "";
	private String partType = "";
	/**
	 * Starts at BigDecimal.ZERO, so a new line has quantity zero rather than null.
	 */
	private BigDecimal partQuantity = BigDecimal.ZERO;

	public ToolListItemVO() {
	}

	public BillItemPK getPk() {
		return pk;
	}

	public void setPk(BillItemPK pk) {
		this.pk = pk;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public BigDecimal getPartQuantity() {
		return partQuantity;
	}

	public void setPartQuantity(BigDecimal partQuantity) {
		this.partQuantity = partQuantity;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ToolListItemVO))
			return false;
		ToolListItemVO castOther = (ToolListItemVO) other;
		// Two lines with the same pk are equal even if they name different tools, so adding both
		// to a ToolListVO's set keeps only the first. Lines with null pk all count as equal.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
