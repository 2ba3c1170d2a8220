/*
 * Records one list price change of a part: the price before and after, the part number, type,
 * source and revision, a description, the saleAble flag, and who made the change and when. Values
 * are stored exactly as set, and identity comes from the key ii only.
 */
package bb.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent record of a change to a part list price.
 */
public class ListPriceLog extends PO implements Serializable {

	/**
	 * Boxed key that is null until assigned. Log entries that both lack a key compare equal under
	 * equals.
	 */
	private Long ii;
	private String description = "";
	private Date lastChangeDate;
	private String lastChangeUser = "";
	/**
	 * Both prices start at BigDecimal.ZERO. Nothing checks that newPrice differs from oldPrice, so
	 * an entry may record an unchanged price.
	 */
	private BigDecimal newPrice = BigDecimal.ZERO;
	private BigDecimal oldPrice = BigDecimal.ZERO;
	private String partFrom = "";
	private String partNumber = "";
	private String partType = "";
	private String revision = "";
	/**
	 * Primitive flag, false by default. It is read through isSaleAble, which keeps the capital A
	 * in the bean property name saleAble.
	 */
	private boolean saleAble;

	public ListPriceLog() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public BigDecimal getNewPrice() {
		return newPrice;
	}

	public void setNewPrice(BigDecimal newPrice) {
		this.newPrice = newPrice;
	}

	public BigDecimal getOldPrice() {
		return oldPrice;
	}

	public void setOldPrice(BigDecimal oldPrice) {
		this.oldPrice = oldPrice;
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

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public boolean isSaleAble() {
		return saleAble;
	}

	public void setSaleAble(boolean saleAble) {
		this.saleAble = saleAble;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ListPriceLog))
			return false;
		ListPriceLog castOther = (ListPriceLog) other;
		// Compares ii only, so two entries describing the same change to the same part are still
		// distinct records when their keys differ.
		return new EqualsBuilder().append(getIi(), castOther.getIi()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getIi()).toHashCode();
	}
}
