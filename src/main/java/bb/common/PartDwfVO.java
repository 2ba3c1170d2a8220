/*
 * Records a stored DWF drawing: its key, revision, file extension and length, and who changed it
 * last and when. Equality is decided by the key alone.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for a part drawing (DWF).
 */
public class PartDwfVO extends VO implements Serializable {

	private PartDwfPK pk;
	/**
	 * The string fields start empty rather than null. dwfLength and lastChangeDate stay null until
	 * set.
	 */
	private String revision = "";
	private String dwfExtension = "";
	/**
	 * A Long set by callers. This class holds no drawing bytes to derive it from.
	 */
	private Long dwfLength;
	private String lastChangeUser = "";
	private Date lastChangeDate;

	public PartDwfVO() {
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

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PartDwfVO))
			return false;
		PartDwfVO castOther = (PartDwfVO) other;
		// Revision, length and change data are ignored. Two records for the same part number,
		// type, source and language are therefore equal even if their revisions differ.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes only the key, which stays consistent with equals. A null key gives 629.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
