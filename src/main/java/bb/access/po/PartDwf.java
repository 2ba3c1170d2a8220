/*
 * Holds one DWF drawing of a part under a PartDwfPK: revision, file extension, length, last change
 * user and date, and the drawing bytes as a java.sql.Blob. Equality and hashing use only the key,
 * so they never touch the Blob.
 */
package bb.access.po;

import bb.common.PartDwfPK;

import java.io.Serializable;
import java.sql.Blob;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent DWF drawing of a part in one language (table part_dwf).
 */
public class PartDwf extends PO implements Serializable {

	private PartDwfPK pk;
	private String revision = "";
	private String dwfExtension = "";
	/**
	 * Stored apart from picture, and nothing here keeps the two in step, so callers must set both.
	 */
	private Long dwfLength;
	private String lastChangeUser = "";
	private Date lastChangeDate;
	/**
	 * Null until set; under JDBC a Blob is valid only within the transaction that produced it, so
	 * its bytes must be read before that ends.
	 */
	private Blob picture;

	public PartDwf() {
	}

	public PartDwfPK getPk() {
		return pk;
	}

	public void setPk(PartDwfPK pk) {
		this.pk = pk;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getDwfExtension() {
		return dwfExtension;
	}

	public void setDwfExtension(String dwfExtension) {
		this.dwfExtension = dwfExtension;
	}

	public Long getDwfLength() {
		return dwfLength;
	}

	public void setDwfLength(Long dwfLength) {
		this.dwfLength = dwfLength;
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
		if (!(other instanceof PartDwf))
			return false;
		PartDwf castOther = (PartDwf) other;
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
