/*
 * Holds one sequence of the work instruction copied to a work order item: part and work center
 * data, text in up to three languages, setup and run times, dates, and completion progress. Each
 * time figure is kept twice, as a BigDecimal and as separate hour, minute and second ints. Nothing
 * in this class converts between the two forms, so whoever fills one must fill the other. Strings
 * start empty and decimals at zero, so a new object can be shown without null checks, while the
 * dates and the key start null.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Value object for one sequence of the work instruction copied to a work order item: the operation
 * as planned, its scheduled and actual dates, and how far it is done.
 */
public class WorkOrderWorkInstructionSequenceVO extends VO implements Serializable {

	/**
	 * The key is the only field used by equals, hashCode and toString. It must be set before the
	 * object goes into a hash-based collection, and changing it afterwards strands the entry.
	 */
	private WorkOrderWorkInstructionSequencePK pk;
	/**
	 * Every String defaults to the empty string rather than null, so callers can compare or trim
	 * the values directly on a freshly built object.
	 */
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String setId = "";
	/**
	 * The property name is spelled sequanceRev in the field, getter and setter, so any code that
	 * refers to the property by name must use that spelling as written.
	 */
	private String sequanceRev = "";
	private String description = "";
	private String description2 = "";
	private String description3 = "";
	/**
	 * Stored independently of description2 and description3; the class does not check that a
	 * language and its text are set together.
	 */
	private String language2 = "";
	private String language3 = "";
	private String workCenterId = "";
	private String specific = "";
	private String toolNumber = "";
	private String status = "";
	private String specialProcess = "";
	private String outSourcing = "";
	private String ref = "";
	/**
	 * estSetup and its H, M and S ints are independent fields. Setting the decimal does not update
	 * the parts, and setting a part does not update the decimal.
	 */
	private BigDecimal estSetup = BigDecimal.ZERO;
	private int estSetupH;
	private int estSetupM;
	private int estSetupS;
	private BigDecimal estHrs = BigDecimal.ZERO;
	private int estHrsH;
	private int estHrsM;
	private int estHrsS;
	/**
	 * Like the est and std groups, the average times start at zero in both decimal and int form,
	 * so an unfilled time reads as zero rather than as missing.
	 */
	private BigDecimal avgSetup = BigDecimal.ZERO;
	private int avgSetupH;
	private int avgSetupM;
	private int avgSetupS;
	private BigDecimal avgHrs = BigDecimal.ZERO;
	private int avgHrsH;
	private int avgHrsM;
	private int avgHrsS;
	private BigDecimal stdSetup = BigDecimal.ZERO;
	private int stdSetupH;
	private int stdSetupM;
	private BigDecimal stdHrs = BigDecimal.ZERO;
	private int stdHrsH;
	private int stdHrsM;
	private int stdHrsS;
	/**
	 * All four dates start null, and nothing in this class orders them or keeps beginDate and
	 * finishedDate within startDate and endDate.
	 */
	private Date startDate;
	private Date endDate;
	private Date beginDate;
	private Date finishedDate;
	/**
	 * finishPercent starts at zero and is not linked to finished: setting one never changes the
	 * other, so both must be updated together to stay consistent.
	 */
	private BigDecimal finishPercent = BigDecimal.ZERO;
	private boolean finished;

	public WorkOrderWorkInstructionSequenceVO() {
	}

	public WorkOrderWorkInstructionSequencePK getPk() {
		return pk;
	}

	public void setPk(WorkOrderWorkInstructionSequencePK pk) {
		this.pk = pk;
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

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getSetId() {
		return setId;
	}

	public void setSetId(String setId) {
		this.setId = setId;
	}

	public String getSequanceRev() {
		return sequanceRev;
	}

	public void setSequanceRev(String sequanceRev) {
		this.sequanceRev = sequanceRev;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription2() {
		return description2;
	}

	public void setDescription2(String description2) {
		this.description2 = description2;
	}

	public String getDescription3() {
		return description3;
	}

	public void setDescription3(String description3) {
		this.description3 = description3;
	}

	public String getLanguage2() {
		return language2;
	}

	public void setLanguage2(String language2) {
		this.language2 = language2;
	}

	public String getLanguage3() {
		return language3;
	}

	public void setLanguage3(String language3) {
		this.language3 = language3;
	}

	public String getWorkCenterId() {
		return workCenterId;
	}

	public void setWorkCenterId(String workCenterId) {
		this.workCenterId = workCenterId;
	}

	public String getSpecific() {
		return specific;
	}

	public void setSpecific(String specific) {
		this.specific = specific;
	}

	public String getToolNumber() {
		return toolNumber;
	}

	public void setToolNumber(String toolNumber) {
		this.toolNumber = toolNumber;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSpecialProcess() {
		return specialProcess;
	}

	public void setSpecialProcess(String specialProcess) {
		this.specialProcess = specialProcess;
	}

	public String getOutSourcing() {
		return outSourcing;
	}

	public void setOutSourcing(String outSourcing) {
		this.outSourcing = outSourcing;
	}

	public String getRef() {
		return ref;
	}

	public void setRef(String ref) {
		this.ref = ref;
	}

	public BigDecimal getEstSetup() {
		return estSetup;
	}

	public void setEstSetup(BigDecimal estSetup) {
		this.estSetup = estSetup;
	}

	public int getEstSetupH() {
		return estSetupH;
	}

	public void setEstSetupH(int estSetupH) {
		this.estSetupH = estSetupH;
	}

	public int getEstSetupM() {
		return estSetupM;
	}

	public void setEstSetupM(int estSetupM) {
		this.estSetupM = estSetupM;
	}

	public int getEstSetupS() {
		return estSetupS;
	}

	public void setEstSetupS(int estSetupS) {
		this.estSetupS = estSetupS;
	}

	public BigDecimal getEstHrs() {
		return estHrs;
	}

	public void setEstHrs(BigDecimal estHrs) {
		this.estHrs = estHrs;
	}

	public int getEstHrsH() {
		return estHrsH;
	}

	public void setEstHrsH(int estHrsH) {
		this.estHrsH = estHrsH;
	}

	public int getEstHrsM() {
		return estHrsM;
	}

	public void setEstHrsM(int estHrsM) {
		this.estHrsM = estHrsM;
	}

	public int getEstHrsS() {
		return estHrsS;
	}

	public void setEstHrsS(int estHrsS) {
		this.estHrsS = estHrsS;
	}

	public BigDecimal getAvgSetup() {
		return avgSetup;
	}

	public void setAvgSetup(BigDecimal avgSetup) {
		this.avgSetup = avgSetup;
	}

	public int getAvgSetupH() {
		return avgSetupH;
	}

	public void setAvgSetupH(int avgSetupH) {
		this.avgSetupH = avgSetupH;
	}

	public int getAvgSetupM() {
		return avgSetupM;
	}

	public void setAvgSetupM(int avgSetupM) {
		this.avgSetupM = avgSetupM;
	}

	public int getAvgSetupS() {
		return avgSetupS;
	}

	public void setAvgSetupS(int avgSetupS) {
		this.avgSetupS = avgSetupS;
	}

	public BigDecimal getAvgHrs() {
		return avgHrs;
	}

	public void setAvgHrs(BigDecimal avgHrs) {
		this.avgHrs = avgHrs;
	}

	public int getAvgHrsH() {
		return avgHrsH;
	}

	public void setAvgHrsH(int avgHrsH) {
		this.avgHrsH = avgHrsH;
	}

	public int getAvgHrsM() {
		return avgHrsM;
	}

	public void setAvgHrsM(int avgHrsM) {
		this.avgHrsM = avgHrsM;
	}

	public int getAvgHrsS() {
		return avgHrsS;
	}

	public void setAvgHrsS(int avgHrsS) {
		this.avgHrsS = avgHrsS;
	}

	public BigDecimal getStdSetup() {
		return stdSetup;
	}

	public void setStdSetup(BigDecimal stdSetup) {
		this.stdSetup = stdSetup;
	}

	public int getStdSetupH() {
		return stdSetupH;
	}

	public void setStdSetupH(int stdSetupH) {
		this.stdSetupH = stdSetupH;
	}

	public int getStdSetupM() {
		return stdSetupM;
	}

	public void setStdSetupM(int stdSetupM) {
		this.stdSetupM = stdSetupM;
	}

	public BigDecimal getStdHrs() {
		return stdHrs;
	}

	public void setStdHrs(BigDecimal stdHrs) {
		this.stdHrs = stdHrs;
	}

	public int getStdHrsH() {
		return stdHrsH;
	}

	public void setStdHrsH(int stdHrsH) {
		this.stdHrsH = stdHrsH;
	}

	public int getStdHrsM() {
		return stdHrsM;
	}

	public void setStdHrsM(int stdHrsM) {
		this.stdHrsM = stdHrsM;
	}

	public int getStdHrsS() {
		return stdHrsS;
	}

	public void setStdHrsS(int stdHrsS) {
		this.stdHrsS = stdHrsS;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public Date getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(Date beginDate) {
		this.beginDate = beginDate;
	}

	public Date getFinishedDate() {
		return finishedDate;
	}

	public void setFinishedDate(Date finishedDate) {
		this.finishedDate = finishedDate;
	}

	public BigDecimal getFinishPercent() {
		return finishPercent;
	}

	public void setFinishPercent(BigDecimal finishPercent) {
		this.finishPercent = finishPercent;
	}

	public boolean isFinished() {
		return finished;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	@Override
	public String toString() {
		// Prints only the key in the builder's default style, so two objects with different dates
		// or times print the same text.
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof WorkOrderWorkInstructionSequenceVO))
			return false;
		WorkOrderWorkInstructionSequenceVO castOther = (WorkOrderWorkInstructionSequenceVO) other;
		// Objects with the same key are equal even if every other field differs, and two objects
		// with null keys are equal too. A HashSet that already holds a stale copy therefore
		// rejects an updated object with the same key instead of replacing it.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes only the key, which matches equals; a null key still hashes without error.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
