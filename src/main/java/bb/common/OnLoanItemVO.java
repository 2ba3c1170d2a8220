/*
 * Describes one line of a loan by its composite key plus part, quantity, price, discount and note
 * data. Equality rests only on the key, so the line can sit in its loan's item set while its other
 * fields change.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for an on loan item. Identity is the pk alone: equals and hashCode read no other
 * field.
 */
public class OnLoanItemVO extends VO implements Serializable {

	/**
	 * Stored as given; nothing here computes it from pricePerUnit, loanQuantity or discount, so
	 * keeping them consistent is up to the producer.
	 */
	private BigDecimal arNet;
	/**
	 * Boxed Integer, so an unknown delay reads as null rather than 0.
	 */
	private Integer delay;
	private Date delivery;
	private String description;
	private BigDecimal discount;
	/**
	 * Comments and notes are two separate free-text fields.
	 */
	private String itemComments;
	private String itemNotes;
	private BigDecimal loanQuantity;
	private String partFrom;
	private String partNumber;
	private String partType;
	/**
	 * Sole input to equals and hashCode; changing it while the line is in a HashSet leaves it
	 * under its old hash, where lookups miss it.
	 */
	private OnLoanItemPK pk;
	private BigDecimal pricePerUnit;
	private String revision;
	private String status;
	private String unit;

	public OnLoanItemVO() {
	}

	public BigDecimal getArNet() {
		return arNet;
	}

	public void setArNet(BigDecimal arNet) {
		this.arNet = arNet;
	}

	public Integer getDelay() {
		return delay;
	}

	public void setDelay(Integer delay) {
		this.delay = delay;
	}

	public Date getDelivery() {
		return delivery;
	}

	public void setDelivery(Date delivery) {
		this.delivery = delivery;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public String getItemComments() {
		return itemComments;
	}

	public void setItemComments(String itemComments) {
		this.itemComments = itemComments;
	}

	public String getItemNotes() {
		return itemNotes;
	}

	public void setItemNotes(String itemNotes) {
		this.itemNotes = itemNotes;
	}

	public BigDecimal getLoanQuantity() {
		return loanQuantity;
	}

	public void setLoanQuantity(BigDecimal loanQuantity) {
		this.loanQuantity = loanQuantity;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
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

	public OnLoanItemPK getPk() {
		return pk;
	}

	public void setPk(OnLoanItemPK pk) {
		this.pk = pk;
	}

	public BigDecimal getPricePerUnit() {
		return pricePerUnit;
	}

	public void setPricePerUnit(BigDecimal pricePerUnit) {
		this.pricePerUnit = pricePerUnit;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	/**
	 * Compares pk alone, so lines with equal keys are equal whatever their quantities. Two lines
	 * with a null pk are also equal and keep only one place in a Set.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof OnLoanItemVO))
			return false;
		OnLoanItemVO castOther = (OnLoanItemVO) other;
		return new EqualsBuilder()
				.append(this.getPk(), castOther.getPk())
				.isEquals();
	}

	/**
	 * Matches equals by hashing only pk; a null pk gives a fixed hash instead of throwing.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
				.append(getPk())
				.toHashCode();
	}
}
