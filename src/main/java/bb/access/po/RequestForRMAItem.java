/*
 * Holds one line of a request for an RMA as a plain bean: a composite key object plus part,
 * quantity, status, account and required-date values, each read and written through a getter and
 * setter pair. Identity rests only on the key, because equals, hashCode and toString all read
 * getPk and ignore every other field.
 */
package bb.access.po;

import bb.common.RequestForRMAItemPK;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent line of a request for an RMA.
 */
public class RequestForRMAItem extends PO implements Serializable {

	/**
	 * The only value equality reads. Set it before putting the line into a hash-based set, since
	 * changing it afterwards changes hashCode and strands the entry.
	 */
	private RequestForRMAItemPK pk;
	/**
	 * Text and quantity fields start as an empty string or zero, so a new line reads as blank
	 * rather than null. The setters still accept null, and requireDate has no default.
	 */
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String description = "";
	private BigDecimal quantity = BigDecimal.ZERO;
	private String status = "";
	private String accountNumber = "";
	private Date requireDate;

	public RequestForRMAItem() {
	}

	public RequestForRMAItemPK getPk() {
		return pk;
	}

	public void setPk(RequestForRMAItemPK pk) {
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

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public Date getRequireDate() {
		return requireDate;
	}

	public void setRequireDate(Date requireDate) {
		this.requireDate = requireDate;
	}

	public String toString() {
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof RequestForRMAItem))
			return false;
		RequestForRMAItem castOther = (RequestForRMAItem) other;
		// EqualsBuilder calls equals on non-null keys. Two lines whose keys are both null count as
		// equal, and a null key never equals a set one.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	public int hashCode() {
		// HashCodeBuilder starts at 17 and multiplies by 37, so every line with a null key hashes
		// to 17 × 37 = 629.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
