/*
 * Holds a part DWF log entry as a serializable VO subclass: the action, a count, a description,
 * the extension, the part identity and revision, the client's network addresses, and the last
 * change. Fields are declared in alphabetical order, and every String starts null, unlike
 * LogPartDocumentVO. The class mirrors LogPartDwgVO except for its extension property,
 * dwfExtension. A copy between the two by property name therefore carries every field but that
 * one.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Value object for a log part DWF.
 */
public class LogPartDwfVO extends VO implements Serializable {

	private String action;
	/**
	 * A primitive int, so it reads 0 until set. Any value, negative included, is accepted without
	 * a check.
	 */
	private int count;
	private String description;
	private String dwfExtension;
	private String lanIp;
	/**
	 * The Date is stored by reference; a caller who mutates it afterwards changes this entry.
	 */
	private Date lastChangeDate;
	private String lastChangeUser;
	private String macAddress;
	private String partFrom;
	private String partNumber;
	private String partType;
	/**
	 * A plain string with no format or ordering rule enforced here.
	 */
	private String revision;
	/**
	 * The network address fields accept any text, and null is their starting value.
	 */
	private String wanIp;

	public LogPartDwfVO() {
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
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
}
