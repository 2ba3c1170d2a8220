package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * This class contains all the fields for engineering change request list.
 * 
 */
public class EngineeringChangeRequestListResult implements Serializable {

    // constants for order by clause
    public static final String ORDER_BY_PARTPK               = "ps.pn";
    public static final String ORDER_BY_PARTDESCRIPTION      = "ps.ed";
    public static final String ORDER_BY_ECRNUMBER            = "ecr.ecr";
    public static final String ORDER_BY_ECRDESCRIPTION                = "ecr.description";
    public static final String ORDER_BY_STATUS               = "ecr.status";
    public static final String ORDER_BY_DUEDATE              = "ecr.due_date";
    /**
     * The value contains a space after "ecr." and is passed into the order-by clause exactly as
     * written.
     */
    public static final String ORDER_BY_ECRENGINEER             = "ecr. ecr_engineer";
    public static final String ORDER_BY_ORIGINATOR			 = "ecr.originator";
    public static final String ORDER_BY_CLOSEOUTPRIVATENOTES      = "ecr.closed_out_private_notes";
    public static final String ORDER_BY_DISPOSITIONOFCHANGE      = "ecr.disposition_of_change";
    public static final String ORDER_BY_ECRPRIORITY      = "ecr.ecr_priority";

    /**
     * Core fields start as null, while the notes, priority and disposition start as "", so only
     * those three are sure not to be null before they are set.
     */
    private PartPK partPk;
    private String partDescription;
    private String ecrNumber;
    private String ecrDescription;
    private String status;
    private Date   dueDate;
    private String partFrom;
    /**
     * Sorts through ORDER_BY_ECRENGINEER, which is a separate key from ORDER_BY_ORIGINATOR.
     */
    private String ecrEngineer;
    private String originator;
    private String closedOutPrivateNotes = "";
    private String ecrPriority = "";
    private String dispositionOfChange = "";
    
    
    public EngineeringChangeRequestListResult(){
    
    }

    public String getEcrPriority() {
		return ecrPriority;
	}

	public void setEcrPriority(String ecrPriority) {
		this.ecrPriority = ecrPriority;
	}

	public String getClosedOutPrivateNotes() {
		return closedOutPrivateNotes;
	}

	public void setClosedOutPrivateNotes(String closedOutPrivateNotes) {
		this.closedOutPrivateNotes = closedOutPrivateNotes;
	}

	public String getDispositionOfChange() {
		return dispositionOfChange;
	}

	public void setDispositionOfChange(String dispositionOfChange) {
		this.dispositionOfChange = dispositionOfChange;
	}

	/**
     * @return Returns the status.
     */
    public String getStatus() {
        return status;
    }
    /**
     * @return Returns the partDescription.
     */
    public String getPartDescription() {
        return partDescription;
    }
    /**
     * @param partPk The partPk to set.
     */
    public void setPartPk(PartPK partPk) {
        this.partPk = partPk;
    }
    /**
     * @param status The status to set.
     */
    public void setStatus(String status) {
        this.status = status;
    }
    /**
     * @param partDescription The partDescription to set.
     */
    public void setPartDescription(String partDescription) {
        this.partDescription = partDescription;
    }
    /**
     * @param dueDate The dueDate to set.
     */
    public void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
    }
    /**
     * @param partFrom The partFrom to set.
     */
    public void setPartFrom(String partFrom) {
        this.partFrom = partFrom;
    }
    /**
     * @param ecrNumber The ecrNumber to set.
     */
    public void setEcrNumber(String ecrNumber) {
        this.ecrNumber = ecrNumber;
    }
    /**
     * @param ecrDescription The ecrDescription to set.
     */
    public void setEcrDescription(String ecrDescription) {
        this.ecrDescription = ecrDescription;
    }
    /**
     * @param originator The originator to set.
     */
    public void setOriginator(String originator) {
        this.originator = originator;
    }
    /**
     * @return Returns the partPk.
     */
    public PartPK getPartPk() {
        return partPk;
    }
    /**
     * @return Returns the dueDate.
     */
    public Date getDueDate() {
        return dueDate;
    }
    /**
     * @return Returns the partFrom.
     */
    public String getPartFrom() {
        return partFrom;
    }
    /**
     * @return Returns the ecrNumber.
     */
    public String getEcrNumber() {
        return ecrNumber;
    }
    /**
     * @return Returns the ecrDescription.
     */
    public String getEcrDescription() {
        return ecrDescription;
    }
    /**
     * @return Returns the originator.
     */
    public String getOriginator() {
        return originator;
    }
    /**
     * @return Returns the ecrEngineer.
     */
    public String getEcrEngineer() {
        return ecrEngineer;
    }
    /**
     * @param ecrEngineer The ecrEngineer to set.
     */
    public void setEcrEngineer(String ecrEngineer) {
        this.ecrEngineer = ecrEngineer;
    }
}
