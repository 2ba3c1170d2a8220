/*
 * Holds the header of one physical inventory worksheet, its number, creator and creation date,
 * description, status, page count and last-change stamps, as a mutable bean identified only by the
 * int workSheetNumber.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent physical inventory status, kept in table snp_pt_onhands.
 */
public class PhysicalInventoryStatus extends PO implements Serializable {

	/**
	 * A primitive int, so it starts at 0 rather than null, and every object whose number was never
	 * set compares equal to every other such object.
	 */
	private int workSheetNumber;
	private Date createDate;
	private String creator = "";
	private String description = "";
	private Date lastChangeDate;
	private String lastChangeUser = "";
	private String status = "";
	/**
	 * Also primitive, starting at 0; the setter accepts any int, negatives included.
	 */
	private int totalPages;

	public PhysicalInventoryStatus() {
	}

	public int getWorkSheetNumber() {
		return workSheetNumber;
	}

	public void setWorkSheetNumber(int workSheetNumber) {
		this.workSheetNumber = workSheetNumber;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getTotalPages() {
		return totalPages;
	}

	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PhysicalInventoryStatus))
			return false;
		PhysicalInventoryStatus castOther = (PhysicalInventoryStatus) other;
		// EqualsBuilder's int overload compares the numbers directly; worksheet 5 equals any other
		// worksheet 5 regardless of status or description.
		return new EqualsBuilder().append(getWorkSheetNumber(), castOther.getWorkSheetNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes the worksheet number alone, so it stays consistent with equals.
		return new HashCodeBuilder().append(getWorkSheetNumber()).toHashCode();
	}
}
