package bb.common;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Value object keyed only by engineeringChangeNumber; equals, hashCode, toString and uniqueStr all
 * read just that field.
 */
public class EngineeringChangeVO extends VO implements Serializable
{
	private String engineeringChangeNumber;
	private String refDoc1 = "";
	private String refDoc2 = "";
	/**
	 * Each instance calls BB2TimeFactory when it is built, so the default dates are per instance.
	 */
	private Date dueDate = BB2TimeFactory.getBB2Time();
	/**
	 * lastUser has no default here and starts null, unlike in EngineeringChangeRequestVO where it
	 * starts as "".
	 */
	private String lastUser;
	private Date lastChangeDate = BB2TimeFactory.getBB2Time();
	/**
	 * A new change starts at version -1, while EngineeringChangeRequestVO starts at 0.
	 */
	private Integer version = new Integer(-1);
	private String origin = "";
	private String status = "OPEN";
	private Date engineeringChangeDate = BB2TimeFactory.getBB2Time();
	/**
	 * partNumber, partType and originator start null here, so code reading them must handle null
	 * as well as "".
	 */
	private String partNumber;
	private String partType;
	private String modelNumber = "";
	private String oldRev="";
	private String newRev="";
	private Date effectiveDate = BB2TimeFactory.getBB2Time();
	/**
	 * The drawing flag is text defaulting to "NO", while the work-instruction flag below is a
	 * boolean; the two are read and set differently.
	 */
	private String haveDrawingRevised = "NO";
	/**
	 * drawingRevisedDate stays null until a revision is recorded, unlike effectiveDate, which is
	 * filled in at construction.
	 */
	private Date drawingRevisedDate = null;
	private String originator;
	private String description = "";

	/**
	 * The inventory and on-order fields are free text defaulting to ""; this class does not tie
	 * the Action values to the UseAsIs, Modify or Scrap values.
	 */
	private String inventoryAction = "";
	private String inventoryUseAsIs = "";
	private String inventoryModify = "";
	private String inventoryScrap = "";
	private String onorderAction = "";
	private String onorderUseAsIs = "";
	private String onorderModify = "";
	private String onorderScrap = "";
	private String approved = "";
	private String partFrom = "";
	
	/**
	 * A new change is not on hold.
	 */
	private boolean hold = false;
	private String importEc = "";
	private String importComment = "";
	private String importCompany = "";
	private Date approvedDate = null;
	/**
	 * Raw Set with no element type; the getter returns this same instance, so callers that add to
	 * it change this object.
	 */
	private Set engineeringChangeDocuments = new HashSet();
	private String employeeName="";
	
	private boolean haveWIRevised = false;
	private Date wiRevisedDate = null;
	/**
	 * engGroup starts null here, while EngineeringChangeRequestVO starts it as "".
	 */
	private String engGroup;
	
	/**
	 * @return Returns the engineeringChangeNumber.
	 */
	public String getEngineeringChangeNumber()
	{
		return engineeringChangeNumber;
	}
	/**
	 * @param engineeringChangeNumber
	 *           The engineeringChangeNumber to set.
	 */
	public void setEngineeringChangeNumber(String engineeringChangeNumber)
	{
		// Changing the number changes equals and hashCode, so an instance already held in a hashed
		// collection can no longer be found after this call.
		this.engineeringChangeNumber = engineeringChangeNumber;
	}
	/**
	 * @return Returns the refDoc1.
	 */
	public String getRefDoc1()
	{
		return refDoc1;
	}
	/**
	 * @param refDoc1
	 *           The refDoc1 to set.
	 */
	public void setRefDoc1(String refDoc1)
	{
		this.refDoc1 = refDoc1;
	}
	/**
	 * @return Returns the refDoc2.
	 */
	public String getRefDoc2()
	{
		return refDoc2;
	}
	/**
	 * @param refDoc2
	 *           The refDoc2 to set.
	 */
	public void setRefDoc2(String refDoc2)
	{
		this.refDoc2 = refDoc2;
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
	 * @return Returns the origin.
	 */
	public String getOrigin()
	{
		return origin;
	}
	/**
	 * @param origin
	 *           The origin to set.
	 */
	public void setOrigin(String origin)
	{
		this.origin = origin;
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
	 * @return Returns the engineeringChangeDate.
	 */
	public Date getEngineeringChangeDate()
	{
		return engineeringChangeDate;
	}
	/**
	 * @param engineeringChangeDate
	 *           The engineeringChangeDate to set.
	 */
	public void setEngineeringChangeDate(Date engineeringChangeDate)
	{
		this.engineeringChangeDate = engineeringChangeDate;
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
	 * @return Returns the modelNumber.
	 */
	public String getModelNumber()
	{
		return modelNumber;
	}
	/**
	 * @param modelNumber
	 *           The modelNumber to set.
	 */
	public void setModelNumber(String modelNumber)
	{
		this.modelNumber = modelNumber;
	}
	/**
	 * @return Returns the oldRev.
	 */
	public String getOldRev()
	{
		return oldRev;
	}
	/**
	 * @param oldRev
	 *           The oldRev to set.
	 */
	public void setOldRev(String oldRev)
	{
		this.oldRev = oldRev;
	}
	/**
	 * @return Returns the newRev.
	 */
	public String getNewRev()
	{
		return newRev;
	}
	/**
	 * @param newRev
	 *           The newRev to set.
	 */
	public void setNewRev(String newRev)
	{
		this.newRev = newRev;
	}
	/**
	 * @return Returns the effectiveDate.
	 */
	public Date getEffectiveDate()
	{
		return effectiveDate;
	}
	/**
	 * @param effectiveDate
	 *           The effectiveDate to set.
	 */
	public void setEffectiveDate(Date effectiveDate)
	{
		this.effectiveDate = effectiveDate;
	}
	/**
	 * @return Returns the haveDrawingRevised.
	 */
	public String getHaveDrawingRevised()
	{
		return haveDrawingRevised;
	}
	/**
	 * @param haveDrawingRevised
	 *           The haveDrawingRevised to set.
	 */
	public void setHaveDrawingRevised(String haveDrawingRevised)
	{
		this.haveDrawingRevised = haveDrawingRevised;
	}
	/**
	 * @return Returns the drawingRevisedDate.
	 */
	public Date getDrawingRevisedDate()
	{
		return drawingRevisedDate;
	}
	/**
	 * @param drawingRevisedDate
	 *           The drawingRevisedDate to set.
	 */
	public void setDrawingRevisedDate(Date drawingRevisedDate)
	{
		this.drawingRevisedDate = drawingRevisedDate;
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
	 * @return Returns the inventoryAction.
	 */
	public String getInventoryAction()
	{
		return inventoryAction;
	}
	/**
	 * @param inventoryAction
	 *           The inventoryAction to set.
	 */
	public void setInventoryAction(String inventoryAction)
	{
		this.inventoryAction = inventoryAction;
	}
	/**
	 * @return Returns the inventoryUseAsIs.
	 */
	public String getInventoryUseAsIs()
	{
		return inventoryUseAsIs;
	}
	/**
	 * @param inventoryUseAsIs
	 *           The inventoryUseAsIs to set.
	 */
	public void setInventoryUseAsIs(String inventoryUseAsIs)
	{
		this.inventoryUseAsIs = inventoryUseAsIs;
	}
	/**
	 * @return Returns the inventoryModify.
	 */
	public String getInventoryModify()
	{
		return inventoryModify;
	}
	/**
	 * @param inventoryModify
	 *           The inventoryModify to set.
	 */
	public void setInventoryModify(String inventoryModify)
	{
		this.inventoryModify = inventoryModify;
	}
	/**
	 * @return Returns the inventoryScrap.
	 */
	public String getInventoryScrap()
	{
		return inventoryScrap;
	}
	/**
	 * @param inventoryScrap
	 *           The inventoryScrap to set.
	 */
	public void setInventoryScrap(String inventoryScrap)
	{
		this.inventoryScrap = inventoryScrap;
	}
	/**
	 * @return Returns the onorderAction.
	 */
	public String getOnorderAction()
	{
		return onorderAction;
	}
	/**
	 * @param onorderAction
	 *           The onorderAction to set.
	 */
	public void setOnorderAction(String onorderAction)
	{
		this.onorderAction = onorderAction;
	}
	/**
	 * @return Returns the onorderUseAsIs.
	 */
	public String getOnorderUseAsIs()
	{
		return onorderUseAsIs;
	}
	/**
	 * @param onorderUseAsIs
	 *           The onorderUseAsIs to set.
	 */
	public void setOnorderUseAsIs(String onorderUseAsIs)
	{
		this.onorderUseAsIs = onorderUseAsIs;
	}
	/**
	 * @return Returns the onorderModify.
	 */
	public String getOnorderModify()
	{
		return onorderModify;
	}
	/**
	 * @param onorderModify
	 *           The onorderModify to set.
	 */
	public void setOnorderModify(String onorderModify)
	{
		this.onorderModify = onorderModify;
	}
	/**
	 * @return Returns the onorderScrap.
	 */
	public String getOnorderScrap()
	{
		return onorderScrap;
	}
	/**
	 * @param onorderScrap
	 *           The onorderScrap to set.
	 */
	public void setOnorderScrap(String onorderScrap)
	{
		this.onorderScrap = onorderScrap;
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
	 * @return Returns the hold flag.
	 */
	public boolean isHold()
	{
		return hold ;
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
	
	public void setHold(boolean hold)
	{
		this.hold = hold;
	}
	/**
	 * Shows only the change number.
	 */
	public String toString()
	{
		return new ToStringBuilder(this).append("engineeringChangeNumber", getEngineeringChangeNumber()).toString();
	}
	/**
	 * Returns false for null and for other types. Two objects whose numbers are both null compare
	 * equal.
	 */
	public boolean equals(Object other)
	{
		if (!(other instanceof EngineeringChangeVO))
			return false;
		EngineeringChangeVO castOther = (EngineeringChangeVO) other;
		return new EqualsBuilder().append(this.getEngineeringChangeNumber(), castOther.getEngineeringChangeNumber()).isEquals();
	}
	/**
	 * Hashes the same single field equals compares, which keeps the two consistent.
	 */
	public int hashCode()
	{
		return new HashCodeBuilder().append(getEngineeringChangeNumber()).toHashCode();
	}
	/**
	 * Class name plus number, e.g. "bb.common.EngineeringChangeVO#EC1"; a subclass gives a
	 * different prefix, and a null number becomes "#null".
	 */
	public String uniqueStr()
	{
		return getClass().getName() + "#" + getEngineeringChangeNumber();
	}
	public String getImportEc()
	{
		return importEc;
	}
	public void setImportEc(String importEc)
	{
		this.importEc = importEc;
	}
	public String getImportComment()
	{
		return importComment;
	}
	public void setImportComment(String importComment)
	{
		this.importComment = importComment;
	}
	public String getImportCompany()
	{
		return importCompany;
	}
	public void setImportCompany(String importCompany)
	{
		this.importCompany = importCompany;
	}
	
	public Set getEngineeringChangeDocuments()
	{
		return engineeringChangeDocuments;
	}
	/**
	 * Replaces the set reference, so sets handed out earlier by the getter are no longer this
	 * object's documents.
	 */
	public void setEngineeringChangeDocuments(Set engineeringChangeDocuments)
	{
		this.engineeringChangeDocuments = engineeringChangeDocuments;
	}
	public Date getApprovedDate()
	{
		return approvedDate;
	}
	public void setApprovedDate(Date approvedDate)
	{
		this.approvedDate = approvedDate;
	}
	public String getEmployeeName()
	{
		return employeeName;
	}
	public void setEmployeeName(String employeeName)
	{
		this.employeeName = employeeName;
	}
	public boolean isHaveWIRevised()
	{
		return haveWIRevised;
	}
	public void setHaveWIRevised(boolean haveWIRevised)
	{
		this.haveWIRevised = haveWIRevised;
	}
	public Date getWiRevisedDate()
	{
		return wiRevisedDate;
	}
	public void setWiRevisedDate(Date wiRevisedDate)
	{
		this.wiRevisedDate = wiRevisedDate;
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
