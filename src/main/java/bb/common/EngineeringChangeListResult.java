package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * This class contains all the fields for engineering change list.
 * 
 */
public class EngineeringChangeListResult implements Serializable {

    /**
     * Order-by keys for the change list; most use the "ec" alias, and the part description uses
     * "ps", so the query has to join both under those names.
     */
    public static final String ORDER_BY_PARTPK               = "ec.partNumber";
    public static final String ORDER_BY_ECNNUMBER            = "ec.engineeringChangeNumber";
    public static final String ORDER_BY_PARTDESCRIPTION      = "ps.description";
    public static final String ORDER_BY_ECNDESCRIPTION                = "ec.description";
    public static final String ORDER_BY_STATUS               = "ec.status";
    public static final String ORDER_BY_ORIGINATOR			 = "ec.originator";
    public static final String ORDER_BY_DUEDATE              = "ec.dueDate";
    public static final String ORDER_BY_ENGINEERINGCHANGEDATE             = "ec.engineeringChangeDate";
    /**
     * Sorting on the engineer column uses employeeName, not originator; the two keep separate
     * order-by keys.
     */
    public static final String ORDER_BY_ENGINEER             = "ec.employeeName";
    public static final String ORDER_BY_REFDOC1             = "ec.refDoc1";
    public static final String ORDER_BY_REFDOC2		    = "ec.refDoc2";

    /**
     * Fields have no defaults and start as null; callers have to handle null on every getter,
     * unlike the result classes that start from "".
     */
    private PartPK partPk;
    private String partDescription;
    private String ecnNumber;
    private String ecnDescription;
    /**
     * The old and new revisions are kept as separate strings and are not compared or checked here.
     */
    private String newRevision;
    private String oldRevision;
    private String status;
    private String originator;
    private String employeeName;
    private Date   dueDate;
    private String partFrom;
    /**
     * The import number and import company are set and read separately; nothing here requires that
     * both are present together.
     */
    private String importEcnNumber;
    private String importCompanyId;
    private Date engineeringChangeDate;
    private String refDoc1;
    private String refDoc2;
    private String engGroup;
    
    public EngineeringChangeListResult(){
    
    }

    /**
     * @return Returns the status.
     */
    public String getStatus() {
        return status;
    }

    /**
     * @return Returns the oldRevision.
     */
    public String getOldRevision() {
        return oldRevision;
    }

    /**
     * @return Returns the newRevision.
     */
    public String getNewRevision() {
        return newRevision;
    }

    /**
     * @return Returns the ecnDescription.
     */
    public String getEcnDescription() {
        return ecnDescription;
    }

    /**
     * @return Returns the ecnNumber.
     */
    public String getEcnNumber() {
        return ecnNumber;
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
     * @param oldRevision The oldRevision to set.
     */
    public void setOldRevision(String oldRevision) {
        this.oldRevision = oldRevision;
    }

    /**
     * @param newRevision The newRevision to set.
     */
    public void setNewRevision(String newRevision) {
        this.newRevision = newRevision;
    }

    /**
     * @param ecnDescription The ecnDescription to set.
     */
    public void setEcnDescription(String ecnDescription) {
        this.ecnDescription = ecnDescription;
    }

    /**
     * @param ecnNumber The ecnNumber to set.
     */
    public void setEcnNumber(String ecnNumber) {
        this.ecnNumber = ecnNumber;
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
	 * @return Returns the originator.
	 */
	public String getOriginator() {
		return originator;
	}
	/**
	 * @param originator The originator to set.
	 */
	public void setOriginator(String originator) {
		this.originator = originator;
	}
	/**
	 * @return Returns the importCompanyId.
	 */
	public String getImportCompanyId() {
		return importCompanyId;
	}
	/**
	 * @param importCompanyId The importCompanyId to set.
	 */
	public void setImportCompanyId(String importCompanyId) {
		this.importCompanyId = importCompanyId;
	}
	/**
	 * @return Returns the importEcnNumber.
	 */
	public String getImportEcnNumber() {
		return importEcnNumber;
	}
	/**
	 * @param importEcnNumber The importEcnNumber to set.
	 */
	public void setImportEcnNumber(String importEcnNumber) {
		this.importEcnNumber = importEcnNumber;
	}

	public Date getEngineeringChangeDate() {
		return engineeringChangeDate;
	}

	public void setEngineeringChangeDate(Date engineeringChangeDate) {
		this.engineeringChangeDate = engineeringChangeDate;
	}

	public String getEmployeeName() {
		return employeeName;
	}

	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}

	/**
	 * @return Returns the refDoc1.
	 */
	public String getRefDoc1() {
		return refDoc1;
	}
	/**
	 * @param refDoc1 The refDoc1 to set.
	 */
	public void setRefDoc1(String refDoc1) {
		this.refDoc1 = refDoc1;
	}
	/**
	 * @return Returns the refDoc2.
	 */
	public String getRefDoc2() {
		return refDoc2;
	}
	/**
	 * @param refDoc2 The refDoc2 to set.
	 */
	public void setRefDoc2(String refDoc2) {
		this.refDoc2 = refDoc2;
	}

    /**
     * @return Returns the engGroup.
     */
    public String getEngGroup() {
        return engGroup;
    }
    public void setEngGroup(String engGroup) {
        this.engGroup = engGroup;
    }
    
    
}
