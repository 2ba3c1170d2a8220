/*
 * Holds one link row between a from order item and a to order item, along with a quantity and a
 * last-change stamp. Equality and hashing use the four order and item numbers and ignore ii, so a
 * newly built link matches a stored one that describes the same pair.
 */
package bb.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent link from an order item (forder/fitem) to the order item it is made for
 * (torder/titem), e.g. from a purchase order item to the work order item it supplies.
 */
public class Refdoc extends PO implements Serializable {

	/**
	 * Starts null, and toString prints only this value. An unsaved link therefore shows as null
	 * there, even though equals can still match it.
	 */
	private Long ii;
	private String fitemNumber = "";
	private String forderNumber = "";
	/**
	 * qty and the last-change fields take no part in equality. For example, two links from P1/1 to
	 * W1/2, one with qty 5 and one with qty 8, are equal, and a HashSet keeps only the first.
	 */
	private BigDecimal qty = BigDecimal.ZERO;
	private String titemNumber = "";
	private String torderNumber = "";
	private Date lastChangeDate;
	/**
	 * Stored as a plain Integer beside lastChangeDate; no conversion between the two happens here.
	 */
	private Integer lastChangeTime;
	private String lastChangeUser = "";
	/**
	 * A primitive short, so it reads 0 until set, and it takes no part in equality.
	 */
	private short linkOrRef;

	public Refdoc() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getFitemNumber() {
		return fitemNumber;
	}

	public void setFitemNumber(String fitemNumber) {
		this.fitemNumber = fitemNumber;
	}

	public String getForderNumber() {
		return forderNumber;
	}

	public void setForderNumber(String forderNumber) {
		this.forderNumber = forderNumber;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public String getTitemNumber() {
		return titemNumber;
	}

	public void setTitemNumber(String titemNumber) {
		this.titemNumber = titemNumber;
	}

	public String getTorderNumber() {
		return torderNumber;
	}

	public void setTorderNumber(String torderNumber) {
		this.torderNumber = torderNumber;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public Integer getLastChangeTime() {
		return lastChangeTime;
	}

	public void setLastChangeTime(Integer lastChangeTime) {
		this.lastChangeTime = lastChangeTime;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public short getLinkOrRef() {
		return linkOrRef;
	}

	public void setLinkOrRef(short linkOrRef) {
		this.linkOrRef = linkOrRef;
	}

	public String toString() {
		return new ToStringBuilder(this).append("ii", getIi()).toString();
	}

	/**
	 * Equal when the two link the same order items, whether stored yet or not.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof Refdoc))
			return false;
		Refdoc castOther = (Refdoc) other;
		return new EqualsBuilder()
				.append(this.getForderNumber(), castOther.getForderNumber())
				.append(this.getFitemNumber(), castOther.getFitemNumber())
				.append(this.getTorderNumber(), castOther.getTorderNumber())
				.append(this.getTitemNumber(), castOther.getTitemNumber())
				.isEquals();
	}

	/**
	 * Hashes the same four numbers that equals compares, in the same order, so equal links always
	 * produce the same hash. Empty defaults hash like any other string.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
				.append(getForderNumber())
				.append(getFitemNumber())
				.append(getTorderNumber())
				.append(getTitemNumber())
				.toHashCode();
	}
}
