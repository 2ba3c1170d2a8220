/*
 * Carries one list price change to the client: the part and revision, its description, the old and
 * new price, who changed it and when, and whether the part is saleable. Rows are created by the
 * no-argument constructor and filled by one setter call per select alias, so each property name
 * must match an alias in the query.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Result of a list price log query, carried to the client as a plain bean. Filled from HQL by the
 * alias-to-bean transformer, so it has one property per select alias.
 */
public class ListPriceLogResult implements Serializable {

	private String description;
	/**
	 * lastChangeDate is a mutable Date and is returned without copying.
	 */
	private Date lastChangeDate;
	private String lastChangeUser;
	/**
	 * oldPrice and newPrice both come from the query, and either may be null; no difference or
	 * percentage is computed here.
	 */
	private BigDecimal newPrice;
	private BigDecimal oldPrice;
	private String partFrom;
	private String partNumber;
	private String partType;
	private String revision;
	/**
	 * saleAble is a primitive boolean read through isSaleAble, so the alias must be saleAble and
	 * the selected value must not be null.
	 */
	private boolean saleAble;

	public ListPriceLogResult() {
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
}
