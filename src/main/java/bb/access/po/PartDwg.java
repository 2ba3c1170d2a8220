/*
 * Holds one DWG drawing under a PartDwgPK, with its extension, length, last change user and date,
 * and the file bytes as a java.sql.Blob. Unlike PartDwf it has no revision field, and only the key
 * decides equality.
 */
package bb.access.po;

import bb.common.PartDwgPK;

import java.io.Serializable;
import java.sql.Blob;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent DWG drawing of a part revision.
 */
public class PartDwg extends PO implements Serializable {

	private PartDwgPK pk;
	private String dwgExtension = "";
	/**
	 * Boxed Long, null until set, and never derived from picture.
	 */
	private Long dwgLength;
	private String lastChangeUser = "";
	private Date lastChangeDate;
	/**
	 * As in PartDwf, the Blob starts null and under JDBC is usable only within the transaction
	 * that fetched it.
	 */
	private Blob picture;

	public PartDwg() {
	}

	public PartDwgPK getPk() {
		return pk;
	}

	public void setPk(PartDwgPK pk) {
		this.pk = pk;
	}

	public String getDwgExtension() {
		return dwgExtension;
	}

	public void setDwgExtension(String dwgExtension) {
		this.dwgExtension = dwgExtension;
	}

	public Long getDwgLength() {
		return dwgLength;
	}

	public void setDwgLength(Long dwgLength) {
		this.dwgLength = dwgLength;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public Blob getPicture() {
		return picture;
	}

	public void setPicture(Blob picture) {
		this.picture = picture;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PartDwg))
			return false;
		PartDwg castOther = (PartDwg) other;
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		// With HashCodeBuilder's default seeds this is 17*37 + pk.hashCode(), or 629 for a null
		// key.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
