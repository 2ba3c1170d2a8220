package bb.common;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Value object keyed only by engineeringChangeRequestNumber; equals, hashCode, toString and
 * uniqueStr all read just that field, so two requests with different content but the same number
 * count as the same object.
 */
public class EngineeringChangeRequestVO extends VO implements Serializable
{
	private String engineeringChangeRequestNumber;
	/**
	 * Each instance calls BB2TimeFactory when it is built, so every new object starts with its own
	 * Date rather than a shared one.
	 */
	private Date dueDate = BB2TimeFactory.getBB2Time();
	private String lastUser = "";
	private Date lastChangeDate = BB2TimeFactory.getBB2Time();
	/**
	 * A new request starts at version 0; EngineeringChangeVO starts at -1, so code that compares
	 * versions across the two types must not assume the same starting value.
	 */
	private Integer version = new Integer(0);
	/**
	 * Status is free text with "OPEN" as the only value set here; nothing in this class checks
	 * what is assigned later.
	 */
	private String status = "OPEN";
	private Date ecrDate = BB2TimeFactory.getBB2Time();
	private String originator = "";
	private String description = "";
	private String approved = "";
	private String partNumber = "";
	/**
	 * Unlike most String fields here, partType has no default and stays null until set.
	 */
	private String partType;
	private String revision = "";
	private String changedByEngineer = "";
	private String engineeringChangeNoticeNumber = "";
	private Date closedOutDate = BB2TimeFactory.getBB2Time();
	private String closedOutPrivateNotes = "";
	private String dispositionOfChange = "";
	private String partFrom = "";
	/**
	 * approvedDate is null until approval is recorded, while the other dates start filled in.
	 */
	private Date approvedDate = null;
	/**
	 * Priority is held as text, defaulting to "3", so sorting or comparing it orders by string,
	 * not by number.
	 */
	private String ecrPriority="3";
	/**
	 * Raw Set with no element type; the getter hands out this same instance, so callers that add
	 * to it change this object.
	 */
	private Set engineeringChangeRequestDocuments = new HashSet();
	private String engGroup="";
	/**
	 * @return Returns the engineeringChangeRequestNumber.
	 */
	public String getEngineeringChangeRequestNumber()
	{
		return engineeringChangeRequestNumber;
	}
	/**
	 * @param engineeringChangeRequestNumber
	 *           The engineeringChangeRequestNumber to set.
	 */
	public void setEngineeringChangeRequestNumber(String engineeringChangeRequestNumber)
	{
		// Changing the number changes equals and hashCode, so an instance already stored in a
		// HashSet or as a HashMap key can no longer be found after this call.
		this.engineeringChangeRequestNumber = engineeringChangeRequestNumber;
	}
	/**
	 * @return Returns the dueDate.
	 */
	public Date getDueDate()
	{
		return dueDate;
	}
	/**
	 * @param dueDate
	 *           The dueDate to set.
	 */
	public void setDueDate(Date dueDate)
	{
		this.dueDate = dueDate;
	}
	/**
	 * @return Returns the lastUser.
	 */
	public String getLastUser()
	{
		return lastUser;
	}
	/**
	 * @param lastUser
	 *           The lastUser to set.
	 */
	public void setLastUser(String lastUser)
	{
		this.lastUser = lastUser;
	}
	/**
	 * @return Returns the lastChangeDate.
	 */
	public Date getLastChangeDate()
	{
		return lastChangeDate;
	}
	/**
	 * @param lastChangeDate
	 *           The lastChangeDate to set.
	 */
	public void setLastChangeDate(Date lastChangeDate)
	{
		this.lastChangeDate = lastChangeDate;
	}
	/**
	 * @return Returns the status.
	 */
	public String getStatus()
	{
		return status;
	}
	/**
	 * @param status
	 *           The status to set.
	 */
	public void setStatus(String status)
	{
		this.status = status;
	}
	/**
	 * @return Returns the ecrDate.
	 */
	public Date getEcrDate()
	{
		return ecrDate;
	}
	/**
	 * @param ecrDate
	 *           The ecrDate to set.
	 */
	public void setEcrDate(Date ecrDate)
	{
		this.ecrDate = ecrDate;
	}
	/**
	 * @return Returns the originator.
	 */
	public String getOriginator()
	{
		return originator;
	}
	/**
	 * @param originator
	 *           The originator to set.
	 */
	public void setOriginator(String originator)
	{
		this.originator = originator;
	}
	/**
	 * @return Returns the description.
	 */
	public String getDescription()
	{
		return description;
	}
	/**
	 * @param description
	 *           The description to set.
	 */
	public void setDescription(String description)
	{
		this.description = description;
	}
	/**
	 * @return Returns the approved.
	 */
	public String getApproved()
	{
		return approved;
	}
	/**
	 * @param approved
	 *           The approved to set.
	 */
	public void setApproved(String approved)
	{
		this.approved = approved;
	}
	/**
	 * @return Returns the partNumber.
	 */
	public String getPartNumber()
	{
		return partNumber;
	}
	/**
	 * @param partNumber
	 *           The partNumber to set.
	 */
	public void setPartNumber(String partNumber)
	{
		this.partNumber = partNumber;
	}
	/**
	 * @return Returns the partType.
	 */
	public String getPartType()
	{
		return partType;
	}
	/**
	 * @param partType
	 *           The partType to set.
	 */
	public void setPartType(String partType)
	{
		this.partType = partType;
	}
	/**
	 * @return Returns the revision.
	 */
	public String getRevision()
	{
		return revision;
	}
	/**
	 * @param revision
	 *           The revision to set.
	 */
	public void setRevision(String revision)
	{
		this.revision = revision;
	}
	/**
	 * @return Returns the changedByEngineer.
	 */
	public String getChangedByEngineer()
	{
		return changedByEngineer;
	}
	/**
	 * @param changedByEngineer
	 *           The changedByEngineer to set.
	 */
	public void setChangedByEngineer(String changedByEngineer)
	{
		this.changedByEngineer = changedByEngineer;
	}
	/**
	 * @return Returns the engineeringChangeNoticeNumber.
	 */
	public String getEngineeringChangeNoticeNumber()
	{
		return engineeringChangeNoticeNumber;
	}
	/**
	 * @param engineeringChangeNoticeNumber
	 *           The engineeringChangeNoticeNumber to set.
	 */
	public void setEngineeringChangeNoticeNumber(String engineeringChangeNoticeNumber)
	{
		this.engineeringChangeNoticeNumber = engineeringChangeNoticeNumber;
	}
	/**
	 * @return Returns the closedOutDate.
	 */
	public Date getClosedOutDate()
	{
		return closedOutDate;
	}
	/**
	 * @param closedOutDate
	 *           The closedOutDate to set.
	 */
	public void setClosedOutDate(Date closedOutDate)
	{
		this.closedOutDate = closedOutDate;
	}
	/**
	 * @return Returns the closedOutPrivateNotes.
	 */
	public String getClosedOutPrivateNotes()
	{
		return closedOutPrivateNotes;
	}
	/**
	 * @param closedOutPrivateNotes
	 *           The closedOutPrivateNotes to set.
	 */
	public void setClosedOutPrivateNotes(String closedOutPrivateNotes)
	{
		this.closedOutPrivateNotes = closedOutPrivateNotes;
	}
	/**
	 * @return Returns the dispositionOfChange.
	 */
	public String getDispositionOfChange()
	{
		return dispositionOfChange;
	}
	/**
	 * @return Returns the partFrom.
	 */
	public String getPartFrom()
	{
		return partFrom;
	}
	/**
	 * @return Returns the version.
	 */
	public Integer getVersion()
	{
		return version;
	}
	/**
	 * @param dispositionOfChange
	 *           The dispositionOfChange to set.
	 */
	public void setDispositionOfChange(String dispositionOfChange)
	{
		this.dispositionOfChange = dispositionOfChange;
	}
	/**
	 * @param partFrom
	 *           The partFrom to set.
	 */
	public void setPartFrom(String partFrom)
	{
		this.partFrom = partFrom;
	}
	/**
	 * @param version
	 *           The version to set.
	 */
	public void setVersion(Integer version)
	{
		this.version = version;
	}
	/**
	 * Shows only the request number, so two objects with different field values can print the
	 * same.
	 */
	public String toString()
	{
		return new ToStringBuilder(this).append("engineeringChangeRequestNumber", getEngineeringChangeRequestNumber()).toString();
	}
	/**
	 * The instanceof check returns false for null and for any other type. EqualsBuilder treats two
	 * null numbers as equal, so two unsaved requests compare equal.
	 */
	public boolean equals(Object other)
	{
		if (!(other instanceof EngineeringChangeRequestVO))
			return false;
		EngineeringChangeRequestVO castOther = (EngineeringChangeRequestVO) other;
		return new EqualsBuilder().append(this.getEngineeringChangeRequestNumber(), castOther.getEngineeringChangeRequestNumber()).isEquals();
	}
	/**
	 * Hashes the same single field equals compares, which keeps the equals/hashCode contract; a
	 * null number gives the builder's fixed seed value.
	 */
	public int hashCode()
	{
		return new HashCodeBuilder().append(getEngineeringChangeRequestNumber()).toHashCode();
	}
	/**
	 * Class name plus number, e.g. "bb.common.EngineeringChangeRequestVO#ECR1"; getClass() means a
	 * subclass gives a different prefix for the same number. A null number becomes "...#null".
	 */
	public String uniqueStr()
	{
		return getClass().getName() + "#" + getEngineeringChangeRequestNumber();
	}
	public Set getEngineeringChangeRequestDocuments()
	{
		return engineeringChangeRequestDocuments;
	}
	/**
	 * Replaces the whole set reference, so an earlier getter result stays attached to the old set.
	 */
	public void setEngineeringChangeRequestDocuments(Set engineeringChangeRequestDocuments)
	{
		this.engineeringChangeRequestDocuments = engineeringChangeRequestDocuments;
	}
	public Date getApprovedDate()
	{
		return approvedDate;
	}
	public void setApprovedDate(Date approvedDate)
	{
		this.approvedDate = approvedDate;
	}
	public String getEcrPriority()
	{
		return ecrPriority;
	}
	public void setEcrPriority(String ecrPriority)
	{
		this.ecrPriority = ecrPriority;
	}
	public String getEngGroup()
	{
		return engGroup;
	}
	public void setEngGroup(String engGroup)
	{
		this.engGroup = engGroup;
	}
	
}
