/*
 * Represents one engineering change record as a mutable bean. It holds the change number, the part
 * with its old and new revision, several dates, and disposition choices for stock on hand and on
 * order. It also holds approval and import details and a set of related documents. Each accessor
 * reads or writes one field with no checks. equals and hashCode use only engineeringChangeNumber,
 * and toString shows only that number, so the number acts as the record's key.
 */
package bb.access.po;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Six String fields have no initializer and start as null: engineeringChangeNumber, lastUser,
 * partNumber, partType, originator and engGroup. The rest start empty or with a fixed word, so
 * only that first group can come back null on a new instance.
 */
public class EngineeringChange extends PO implements java.io.Serializable {

    // Fields    

    private String engineeringChangeNumber;
    private String refDoc1 = "";
    private String refDoc2 = "";
     /**
      * Each instance gets its own Date fixed at construction time, as do lastChangeDate,
      * engineeringChangeDate and effectiveDate. They do not advance on their own, and the getters
      * return the mutable object itself rather than a copy.
      */
     private java.util.Date dueDate = new java.util.Date();
    private String lastUser;
    private java.util.Date lastChangeDate = new java.util.Date();
     /**
      * Starts at -1 rather than 0. setVersion may store null, and unboxing getVersion's result
      * then throws NullPointerException.
      */
     private Integer version = new Integer(-1);
    private String origin = "";
    /**
     * Starts as the literal OPEN. setStatus accepts any string, including null, with no check on
     * which status may follow which.
     */
    private String status = "OPEN";
    private java.util.Date engineeringChangeDate = new java.util.Date();

    
    private String partNumber;
    private String partType;
    private String modelNumber = "";
    private String oldRev = "";
    private String newRev = "";
    private java.util.Date effectiveDate = new java.util.Date();
    
    /**
     * Drawing revision is tracked as a string starting at NO, whereas haveWIRevised is a boolean.
     * Compare this one by content with equals, not with ==.
     */
    private String haveDrawingRevised = "NO";
    /**
     * This date, approvedDate and wiRevisedDate stay null until set, so callers must check for
     * null before formatting or comparing them.
     */
    private java.util.Date drawingRevisedDate = null;
    private String originator;
    
    private String description = "";
    //for inventoryAction, useAsIs, modify, scrap
    private String inventoryAction = "";
    private String inventoryUseAsIs = "";
    private String inventoryModify = "";
    private String inventoryScrap = "";
    //for onorderAction
    private String onorderAction = "";
    private String onorderUseAsIs = "";
    private String onorderModify = "";
    private String onorderScrap = "";
    
    private String approved = "";
    private String partFrom = "";
    /**
     * Primitive flag, false by default and never null.
     */
    private boolean hold = false;
    private String importEc = "";
    private String importComment = "";
    private String importCompany = "";
    private java.util.Date approvedDate = null;
   
   	/**
   	 * Raw Set with no element type, so any object can be added. It starts as an empty HashSet
   	 * created for this instance alone.
   	 */
   	private java.util.Set engineeringChangeDocuments = new java.util.HashSet();
   	
   	private String employeeName = "";

   	private boolean haveWIRevised = false;
   	private java.util.Date wiRevisedDate = null;
   	
   	private String engGroup;
   	
    /**
     * Leaves every field at its declared default. The number stays null, so two fresh instances
     * compare equal and both hash to 629.
     */
    public EngineeringChange() {
    }

    public String getEngineeringChangeNumber() {
        return engineeringChangeNumber;
    }

    public void setEngineeringChangeNumber(String engineeringChangeNumber) {
        this.engineeringChangeNumber = engineeringChangeNumber;
    }

    public String getRefDoc1() {
        return refDoc1;
    }

    public void setRefDoc1(String refDoc1) {
        this.refDoc1 = refDoc1;
    }

    public String getRefDoc2() {
        return refDoc2;
    }

    public void setRefDoc2(String refDoc2) {
        this.refDoc2 = refDoc2;
    }

    public java.util.Date getDueDate() {
        return dueDate;
    }

    public void setDueDate(java.util.Date dueDate) {
        this.dueDate = dueDate;
    }

    public String getLastUser() {
        return lastUser;
    }

    public void setLastUser(String lastUser) {
        this.lastUser = lastUser;
    }

    public java.util.Date getLastChangeDate() {
        return lastChangeDate;
    }

    public void setLastChangeDate(java.util.Date lastChangeDate) {
        this.lastChangeDate = lastChangeDate;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public java.util.Date getEngineeringChangeDate() {
        return engineeringChangeDate;
    }

    public void setEngineeringChangeDate(java.util.Date engineeringChangeDate) {
        this.engineeringChangeDate = engineeringChangeDate;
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

    public String getModelNumber() {
        return modelNumber;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public String getOldRev() {
        return oldRev;
    }

    public void setOldRev(String oldRev) {
        this.oldRev = oldRev;
    }

    public String getNewRev() {
        return newRev;
    }

    public void setNewRev(String newRev) {
        this.newRev = newRev;
    }

    public java.util.Date getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(java.util.Date effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public String getHaveDrawingRevised() {
        return haveDrawingRevised;
    }

    public void setHaveDrawingRevised(String haveDrawingRevised) {
        this.haveDrawingRevised = haveDrawingRevised;
    }

    public java.util.Date getDrawingRevisedDate() {
        return drawingRevisedDate;
    }

    public void setDrawingRevisedDate(java.util.Date drawingRevisedDate) {
        this.drawingRevisedDate = drawingRevisedDate;
    }

    public String getOriginator() {
        return originator;
    }

    public void setOriginator(String originator) {
        this.originator = originator;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getInventoryAction() {
        return inventoryAction;
    }

    public void setInventoryAction(String inventoryAction) {
        this.inventoryAction = inventoryAction;
    }

    public String getInventoryUseAsIs() {
        return inventoryUseAsIs;
    }

    public void setInventoryUseAsIs(String inventoryUseAsIs) {
        this.inventoryUseAsIs = inventoryUseAsIs;
    }

    public String getInventoryModify() {
        return inventoryModify;
    }

    public void setInventoryModify(String inventoryModify) {
        this.inventoryModify = inventoryModify;
    }

    public String getInventoryScrap() {
        return inventoryScrap;
    }

    public void setInventoryScrap(String inventoryScrap) {
        this.inventoryScrap = inventoryScrap;
    }

    public String getOnorderAction() {
        return onorderAction;
    }

    public void setOnorderAction(String onorderAction) {
        this.onorderAction = onorderAction;
    }

    public String getOnorderUseAsIs() {
        return onorderUseAsIs;
    }

    public void setOnorderUseAsIs(String onorderUseAsIs) {
        this.onorderUseAsIs = onorderUseAsIs;
    }

    public String getOnorderModify() {
        return onorderModify;
    }

    public void setOnorderModify(String onorderModify) {
        this.onorderModify = onorderModify;
    }

    public String getOnorderScrap() {
        return onorderScrap;
    }

    public void setOnorderScrap(String onorderScrap) {
        this.onorderScrap = onorderScrap;
    }

    public String getApproved() {
        return approved;
    }

    public void setApproved(String approved) {
        this.approved = approved;
    }

    public String getPartFrom() {
        return partFrom;
    }

    /**
     * @return Returns the version.
     */
    public Integer getVersion() {
        return version;
    }
    public boolean isHold() {
		return hold;
	}
    /**
     * @param partFrom The partFrom to set.
     */
    public void setPartFrom(String partFrom) {
        this.partFrom = partFrom;
    }
    /**
     * @param version The version to set.
     */
    public void setVersion(Integer version) {
        this.version = version;
    }
    public void setHold(boolean hold) {
		this.hold = hold;
	}
    /**
     * @return Returns the haveWIRevised.
     */
    public boolean isHaveWIRevised() {
        return haveWIRevised;
    }
    /**
     * @param haveWIRevised The haveWIRevised to set.
     */
    public void setHaveWIRevised(boolean haveWIRevised) {
        this.haveWIRevised = haveWIRevised;
    }
    /**
     * @return Returns the wiRevisedDate.
     */
    public java.util.Date getWiRevisedDate() {
        return wiRevisedDate;
    }
    /**
     * @param wiRevisedDate The wiRevisedDate to set.
     */
    public void setWiRevisedDate(java.util.Date wiRevisedDate) {
        this.wiRevisedDate = wiRevisedDate;
    }
    /**
     * Default ToStringBuilder style prints the class name, an identity hash and only the change
     * number, e.g. EngineeringChange@5f[engineeringChangeNumber=null] for a new instance.
     */
    public String toString() {
		return new ToStringBuilder(this)
			.append("engineeringChangeNumber", getEngineeringChangeNumber())
			.toString();
	}
   
	public boolean equals(Object other) {
		// instanceof is false for null, so equals(null) returns false before any cast.
		if ( !(other instanceof EngineeringChange) ) return false;
		EngineeringChange castOther = (EngineeringChange) other;
		// Two records with the same number are equal whatever their other fields hold. Changing
		// the number while the object sits in a hash-based collection leaves it under its old
		// hash.
		return new EqualsBuilder()
			.append(this.getEngineeringChangeNumber(), castOther.getEngineeringChangeNumber())
			.isEquals();
	}
    /**
     * Built from the same single field as equals, so equal records get equal hash codes. The value
     * is 17*37 plus the number's String hash, or 629 when the number is null.
     */
    public int hashCode() {
		return new HashCodeBuilder()
			.append(getEngineeringChangeNumber())
			.toHashCode();
	}
	public String getImportComment() {
		return importComment;
	}
	public void setImportComment(String importComment) {
		this.importComment = importComment;
	}
	public String getImportCompany() {
		return importCompany;
	}
	public void setImportCompany(String importCompany) {
		this.importCompany = importCompany;
	}
	public String getImportEc() {
		return importEc;
	}
	public void setImportEc(String importEc) {
		this.importEc = importEc;
	}
	/**
	 * Returns the live set, not a copy, so adding or removing through it changes this record
	 * directly.
	 */
	public java.util.Set getEngineeringChangeDocuments() {
		return engineeringChangeDocuments;
	}
	/**
	 * Replaces the reference outright; passing null makes the getter return null instead of an
	 * empty set.
	 */
	public void setEngineeringChangeDocuments(java.util.Set engineeringChangeDocuments) {
		this.engineeringChangeDocuments = engineeringChangeDocuments;
	}
	public java.util.Date getApprovedDate() {
		return approvedDate;
	}
	public void setApprovedDate(java.util.Date approvedDate) {
		this.approvedDate = approvedDate;
	}
	public String getEmployeeName() {
		return employeeName;
	}
	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}
	public String getEngGroup() {
		return engGroup;
	}
	public void setEngGroup(String engGroup) {
		this.engGroup = engGroup;
	}
}
