/*
 * Serializable value object holding forderNumber and fitemNumber, torderNumber and titemNumber, a
 * quantity, an ii number, linkOrRef, and the user, date and time of the last change. It declares
 * no equals or hashCode of its own, and its setters store values as given.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Value object for a refdoc.
 */
public class RefdocVO extends VO implements Serializable {

	private String fitemNumber;
	private String forderNumber;
	private BigDecimal qty;
	private String titemNumber;
	private String torderNumber;
	/**
	 * A Long, so it stays null until set.
	 */
	private Long ii;
	private Date lastChangeDate;
	/**
	 * Stored apart from lastChangeDate; nothing here combines the two values.
	 */
	private Integer lastChangeTime;
	private String lastChangeUser;
	/**
	 * A primitive short, so an unset value reads 0 rather than null.
	 */
	private short linkOrRef;

	public RefdocVO() {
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

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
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
}
