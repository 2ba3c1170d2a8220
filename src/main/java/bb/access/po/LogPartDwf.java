/*
 * Holds one logged action on a part's DWF drawing as a plain bean: a no-argument constructor and a
 * getter and setter per field, with no logic linking them. Identity rests on the Long key ii
 * alone. equals, hashCode and toString read nothing else, so two entries with the same key count
 * as one object whatever their other contents.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent log entry of an action on the DWF drawing of a part.
 */
public class LogPartDwf extends PO implements Serializable {

	/**
	 * Key of the entry. It is null until one is assigned, and equals and hashCode branch on that
	 * null.
	 */
	private Long ii;
	/**
	 * Text fields start as empty strings, so a new entry's getters return "" rather than null. The
	 * setters store whatever they are given, null included.
	 */
	private String action = "";
	private String description = "";
	private String dwfExtension = "";
	private String lanIp = "";
	/**
	 * Has no default, so it stays null until set, like dwfLength below.
	 */
	private Date lastChangeDate;
	private String lastChangeUser = "";
	private String macAddress = "";
	private String partFrom = "";
	private String partNumber = "";
	private String partType = "";
	private String revision = "";
	private String wanIp = "";
	private Long dwfLength;

	public LogPartDwf() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDwfExtension() {
		return dwfExtension;
	}

	public void setDwfExtension(String dwfExtension) {
		this.dwfExtension = dwfExtension;
	}

	public String getLanIp() {
		return lanIp;
	}

	public void setLanIp(String lanIp) {
		this.lanIp = lanIp;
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

	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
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

	public String getWanIp() {
		return wanIp;
	}

	public void setWanIp(String wanIp) {
		this.wanIp = wanIp;
	}

	public Long getDwfLength() {
		return dwfLength;
	}

	public void setDwfLength(Long dwfLength) {
		this.dwfLength = dwfLength;
	}

	public String toString() {
		// Prints only the key, e.g. [ii=5] after the class name and identity hash. The other
		// fields are left out.
		return new ToStringBuilder(this).append("ii", getIi()).toString();
	}

	/**
	 * Equal when both carry the same key; one not stored yet (no key) equals only itself.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		// Only this side's key is tested for null. If this key is 5 and the other is null,
		// EqualsBuilder compares 5 with null and yields false.
		if (!(other instanceof LogPartDwf) || getIi() == null)
			return false;
		LogPartDwf castOther = (LogPartDwf) other;
		return new EqualsBuilder().append(this.getIi(), castOther.getIi()).isEquals();
	}

	public int hashCode() {
		// Matches equals. With no key, the identity hash fits identity-only equality. With a key,
		// the builder starts at 17, multiplies by 37 and adds the Long's hash, so ii=5 gives
		// 17*37+5 = 634.
		return getIi() == null ? System.identityHashCode(this) : new HashCodeBuilder().append(getIi()).toHashCode();
	}
}
