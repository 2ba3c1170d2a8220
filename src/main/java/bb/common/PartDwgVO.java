/*
 * Records a stored DWG drawing: its key, file extension, length, and the user and date of the last
 * change. Two records are equal only when their keys are equal.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for a part drawing (DWG).
 */
public class PartDwgVO extends VO implements Serializable {

	private PartDwgPK pk;
	/**
	 * Kept apart from the extension inside the key, and this class does not check that the two
	 * agree. String fields default to empty, while dwgLength and lastChangeDate default to null.
	 */
	private String dwgExtension = "";
	private Long dwgLength;
	private String lastChangeUser = "";
	private Date lastChangeDate;

	public PartDwgVO() {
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

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PartDwgVO))
			return false;
		PartDwgVO castOther = (PartDwgVO) other;
		// Only the key counts, so two records with the same key but different length or change
		// data are equal.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes just the key, which matches equals. A null key gives 629.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
