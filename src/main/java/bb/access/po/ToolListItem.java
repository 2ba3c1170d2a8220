/*
 * One line of a tool list, identified by a line key that alone drives equality and hash. It holds
 * the part number and type it names, a BigDecimal quantity, a version and a link to a tool.
 */
package bb.access.po;

import bb.common.BillItemPK;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent line of a tool list.
 */
public class ToolListItem extends PO implements Serializable {

	private BillItemPK pk;
	private String partNumber = "";
	private String partType = "";
	/**
	 * Starts at zero rather than null, so an unset line reads as quantity zero; no sign or range
	 * check is made.
	 */
	private BigDecimal partQuantity = BigDecimal.ZERO;
	private Integer version;
	/**
	 * tool is held apart from partNumber and partType, and nothing here makes them agree.
	 */
	private Tool tool;

	public ToolListItem() {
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

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public Tool getTool() {
		return tool;
	}

	public void setTool(Tool tool) {
		this.tool = tool;
	}

	/**
	 * Lines with the same key are equal whatever part or quantity they carry, and lines with a
	 * null key are all equal.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ToolListItem))
			return false;
		ToolListItem castOther = (ToolListItem) other;
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
