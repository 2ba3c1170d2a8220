/*
 * Holds one line of a request for RMA: part number, partType, partFrom, description, quantity,
 * status, account number and required date. It is identified by a RequestForRMAItemPK.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for a request for RMA item.
 */
public class RequestForRMAItemVO extends VO implements Serializable {

	/**
	 * pk starts null, and every item with a null pk equals every other such item, so a hash set
	 * keeps only one of them.
	 */
	private RequestForRMAItemPK pk;
	/**
	 * String fields start as empty strings rather than null, so a fresh item reads back empty
	 * text, though a setter can still store null.
	 */
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String description = "";
	/**
	 * quantity starts at BigDecimal.ZERO, while requireDate starts null and is stored by
	 * reference.
	 */
	private BigDecimal quantity = BigDecimal.ZERO;
	private String status = "";
	private String accountNumber = "";
	private Date requireDate;

	public RequestForRMAItemVO() {
	}

	public RequestForRMAItemPK getPk() {
		return pk;
	}

	public void setPk(RequestForRMAItemPK pk) {
		this.pk = pk;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof RequestForRMAItemVO))
			return false;
		RequestForRMAItemVO castOther = (RequestForRMAItemVO) other;
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes only pk, matching equals; changing pk while the item is in a hash set leaves it
		// in its old bucket.
		return new HashCodeBuilder().append(getPk()).toHashCode();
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
}
