/*
 * Serializable value object for one receiver item, holding its prices, quantities, status and part
 * fields alongside a ReceiverItemPK key. Only the key decides equality and hashing. Two objects
 * with the same key but different quantities or prices are therefore equal, and a hash collection
 * such as the item set in ReceiverVO holds just one of them.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for a receiver item. Identity is the pk alone: equals and hashCode read no other
 * field.
 */
public class ReceiverItemVO extends VO implements Serializable {

	private BigDecimal apTotal;
	private BigDecimal costPerUnit;
	private BigDecimal extendPrice;
	/**
	 * Must be set before the object goes into a hash collection and left unchanged there, since
	 * the hash code is taken from this key.
	 */
	private ReceiverItemPK pk;
	private String poItemNumber;
	private String status;
	private BigDecimal quantityReceived;
	private BigDecimal taxRate;
	private BigDecimal discount;
	private BigDecimal quantityTraced;
	private String serial;
	private String partType;
	private String partNumber;
	private String partFrom;

	public ReceiverItemVO() {
	}

	public BigDecimal getApTotal() {
		return apTotal;
	}

	public void setApTotal(BigDecimal apTotal) {
		this.apTotal = apTotal;
	}

	public BigDecimal getCostPerUnit() {
		return costPerUnit;
	}

	public void setCostPerUnit(BigDecimal costPerUnit) {
		this.costPerUnit = costPerUnit;
	}

	public BigDecimal getExtendPrice() {
		return extendPrice;
	}

	public void setExtendPrice(BigDecimal extendPrice) {
		this.extendPrice = extendPrice;
	}

	public ReceiverItemPK getPk() {
		return pk;
	}

	/**
	 * Replacing the key of an object already held in a HashSet leaves it filed under the old hash,
	 * so contains and remove may no longer find it.
	 */
	public void setPk(ReceiverItemPK pk) {
		this.pk = pk;
	}

	public String getPoItemNumber() {
		return poItemNumber;
	}

	public void setPoItemNumber(String poItemNumber) {
		this.poItemNumber = poItemNumber;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public BigDecimal getQuantityReceived() {
		return quantityReceived;
	}

	public void setQuantityReceived(BigDecimal quantityReceived) {
		this.quantityReceived = quantityReceived;
	}

	public BigDecimal getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(BigDecimal taxRate) {
		this.taxRate = taxRate;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public BigDecimal getQuantityTraced() {
		return quantityTraced;
	}

	public void setQuantityTraced(BigDecimal quantityTraced) {
		this.quantityTraced = quantityTraced;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ReceiverItemVO))
			return false;
		ReceiverItemVO castOther = (ReceiverItemVO) other;
		// EqualsBuilder treats two null keys as equal, so all items without a pk are equal to each
		// other, and a HashSet keeps only one of them.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		// Consistent with equals: only the pk is hashed, so every item without a pk gets the same
		// hash code.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
