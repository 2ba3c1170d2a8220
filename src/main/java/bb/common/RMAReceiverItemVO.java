/*
 * Value object for one RMA receiver item, extending VO, whose identity is its RMAReceiverItemPK.
 * Because equals and hashCode look only at pk, the other fields can change without moving the item
 * within a set. String fields start empty and quantityRcv starts at zero rather than null.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for an RMA receiver item.
 */
public class RMAReceiverItemVO extends VO implements Serializable {

	/**
	 * pk starts null. Two items that both lack a key compare equal, because EqualsBuilder treats
	 * two nulls as equal.
	 */
	private RMAReceiverItemPK pk;
	private String rmaNumber = "";
	private String rmaItemNumber = "";
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	/**
	 * Starts at BigDecimal.ZERO, so sums over items need no null check unless a setter has passed
	 * null.
	 */
	private BigDecimal quantityRcv = BigDecimal.ZERO;
	private String status = "";

	public RMAReceiverItemVO() {
	}

	public RMAReceiverItemPK getPk() {
		return pk;
	}

	public void setPk(RMAReceiverItemPK pk) {
		this.pk = pk;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof RMAReceiverItemVO))
			return false;
		RMAReceiverItemVO castOther = (RMAReceiverItemVO) other;
		// Delegates to RMAReceiverItemPK.equals, so two items with different part or quantity data
		// but the same key fields count as the same item.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}

	public String getRmaNumber() {
		return rmaNumber;
	}

	public void setRmaNumber(String rmaNumber) {
		this.rmaNumber = rmaNumber;
	}

	public String getRmaItemNumber() {
		return rmaItemNumber;
	}

	public void setRmaItemNumber(String rmaItemNumber) {
		this.rmaItemNumber = rmaItemNumber;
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

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public BigDecimal getQuantityRcv() {
		return quantityRcv;
	}

	public void setQuantityRcv(BigDecimal quantityRcv) {
		this.quantityRcv = quantityRcv;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
