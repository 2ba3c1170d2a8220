/*
 * Holds one employee's card: names, contact details, department, team, manager, position, security
 * level, status, key dates, an optional picture and the user name tied to it. The string id is the
 * sole identity. Equals, hashCode and toString use it and nothing else, so every other field can
 * be edited without changing how the card is matched. Most text fields start as empty strings,
 * while the dates and the picture start null.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent employee card: the person behind a user, a time card or an approval.
 */
public class EmployeeCard extends PO implements Serializable {

	/**
	 * Starts null. Until it is set, every new card equals every other new card and they share one
	 * hash code, so only one of them fits in a HashSet.
	 */
	private String id;
	/**
	 * Date fields have no default and read null until set. The class never orders or compares
	 * them, so a terminated date earlier than a start date is not rejected here.
	 */
	private Date birthDate;
	private String comments = "";
	private Date contractExpires;
	private String department = "";
	private String email = "";
	private String extension = "";
	private String fax = "";
	private String firstName = "";
	/**
	 * A primitive boolean, so it reads false on a new card; this class gives no meaning to true or
	 * false.
	 */
	private boolean gender;
	private String idCard = "";
	private String lastName = "";
	private String manager = "";
	private String middleName = "";
	private String mobile = "";
	private String phone = "";
	/**
	 * Raw image bytes, null when there is no picture. The getter and setter hand over the same
	 * array rather than a copy, so writing into the returned array changes the card.
	 */
	private byte[] picture;
	private String position = "";
	/**
	 * Held as text, with no ordering or validation applied here.
	 */
	private String securityLevel = "";
	private Date startDate;
	private String status = "";
	private Date terminatedDate;
	/**
	 * Separate from id and ignored by equals, so two cards with the same user name but different
	 * ids stay distinct.
	 */
	private String userName = "";
	private String workAddress = "";
	private String workingTeam = "";

	public EmployeeCard() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Date getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(Date birthDate) {
		this.birthDate = birthDate;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public Date getContractExpires() {
		return contractExpires;
	}

	public void setContractExpires(Date contractExpires) {
		this.contractExpires = contractExpires;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public boolean isGender() {
		return gender;
	}

	public void setGender(boolean gender) {
		this.gender = gender;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getManager() {
		return manager;
	}

	public void setManager(String manager) {
		this.manager = manager;
	}

	public String getMiddleName() {
		return middleName;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public byte[] getPicture() {
		return picture;
	}

	public void setPicture(byte[] picture) {
		this.picture = picture;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getSecurityLevel() {
		return securityLevel;
	}

	public void setSecurityLevel(String securityLevel) {
		this.securityLevel = securityLevel;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getTerminatedDate() {
		return terminatedDate;
	}

	public void setTerminatedDate(Date terminatedDate) {
		this.terminatedDate = terminatedDate;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getWorkAddress() {
		return workAddress;
	}

	public void setWorkAddress(String workAddress) {
		this.workAddress = workAddress;
	}

	public String getWorkingTeam() {
		return workingTeam;
	}

	public void setWorkingTeam(String workingTeam) {
		this.workingTeam = workingTeam;
	}

	/**
	 * Shows only the id, so personal details and the picture do not appear in the output.
	 */
	public String toString() {
		return new ToStringBuilder(this).append("id", getId()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof EmployeeCard))
			return false;
		EmployeeCard castOther = (EmployeeCard) other;
		return new EqualsBuilder().append(this.getId(), castOther.getId()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getId()).toHashCode();
	}
}
