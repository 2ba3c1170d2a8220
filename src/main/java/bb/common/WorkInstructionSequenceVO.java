/*
 * Holds everything about one sequence in a mutable, serializable bean. Each estimated, average and
 * standard time is kept twice: as a BigDecimal and as separate int fields with H, M and S
 * suffixes. Nothing in the class converts between the two forms, so a caller changing one must
 * update the other itself. Identity rests only on pk, since equals, hashCode and toString read
 * nothing else; a HashSet of these objects therefore holds at most one per key.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Value object for one sequence (operation) of a work instruction: work center, tools, estimated,
 * average and standard setup and run times, and its pictures.
 */
public class WorkInstructionSequenceVO extends VO implements Serializable {

	/**
	 * Starts null. Until it is set, instances with a null pk are all equal to one another, because
	 * EqualsBuilder treats two null values as equal.
	 */
	private WorkInstructionSequencePK pk;
	/**
	 * String fields start as "" and BigDecimal times as BigDecimal.ZERO, so a new object reads as
	 * empty rather than null.
	 */
	private String sequenceRev = "";
	private String description = "";
	private String description2 = "";
	private String description3 = "";
	/**
	 * language2 and language3 are stored independently of description2 and description3; nothing
	 * here ties a description to its language.
	 */
	private String language2 = "";
	private String language3 = "";
	private String workCenter = "";
	private String specific = "";
	private String toolNumber = "";
	private String status = "";
	private String specialProcess = "";
	private String outSourcing = "";
	private String ref = "";
	/**
	 * BigDecimal.ZERO is a shared immutable constant, so every object can start with it without
	 * any object's change reaching another.
	 */
	private BigDecimal estSetup = BigDecimal.ZERO;
	/**
	 * The int parts start at 0 and accept any int; no range, such as 0 to 59 for minutes, is
	 * enforced here.
	 */
	private int estSetupH;
	private int estSetupM;
	private int estSetupS;
	private BigDecimal estHours = BigDecimal.ZERO;
	private int estHoursH;
	private int estHoursM;
	private int estHoursS;
	private BigDecimal avgSetup = BigDecimal.ZERO;
	private int avgSetupH;
	private int avgSetupM;
	private int avgSetupS;
	private BigDecimal avgHours = BigDecimal.ZERO;
	private int avgHoursH;
	private int avgHoursM;
	private int avgHoursS;
	private BigDecimal stdSetup = BigDecimal.ZERO;
	private int stdSetupH;
	private int stdSetupM;
	private BigDecimal stdHours = BigDecimal.ZERO;
	private int stdHoursH;
	private int stdHoursM;
	private int stdHoursS;
	/**
	 * A raw, untyped Set, so the compiler does not check what is added. It starts empty rather
	 * than null, so callers can iterate or add to it without a null check.
	 */
	private Set workInstructionPictures = new HashSet();

	public WorkInstructionSequenceVO() {
	}

	public WorkInstructionSequencePK getPk() {
		return pk;
	}

	public void setPk(WorkInstructionSequencePK pk) {
		this.pk = pk;
	}

	public String getSequenceRev() {
		return sequenceRev;
	}

	public void setSequenceRev(String sequenceRev) {
		this.sequenceRev = sequenceRev;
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

	public String getWorkCenter() {
		return workCenter;
	}

	public void setWorkCenter(String workCenter) {
		this.workCenter = workCenter;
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

	public BigDecimal getEstHours() {
		return estHours;
	}

	public void setEstHours(BigDecimal estHours) {
		this.estHours = estHours;
	}

	public int getEstHoursH() {
		return estHoursH;
	}

	public void setEstHoursH(int estHoursH) {
		this.estHoursH = estHoursH;
	}

	public int getEstHoursM() {
		return estHoursM;
	}

	public void setEstHoursM(int estHoursM) {
		this.estHoursM = estHoursM;
	}

	public int getEstHoursS() {
		return estHoursS;
	}

	public void setEstHoursS(int estHoursS) {
		this.estHoursS = estHoursS;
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

	public BigDecimal getAvgHours() {
		return avgHours;
	}

	public void setAvgHours(BigDecimal avgHours) {
		this.avgHours = avgHours;
	}

	public int getAvgHoursH() {
		return avgHoursH;
	}

	public void setAvgHoursH(int avgHoursH) {
		this.avgHoursH = avgHoursH;
	}

	public int getAvgHoursM() {
		return avgHoursM;
	}

	public void setAvgHoursM(int avgHoursM) {
		this.avgHoursM = avgHoursM;
	}

	public int getAvgHoursS() {
		return avgHoursS;
	}

	public void setAvgHoursS(int avgHoursS) {
		this.avgHoursS = avgHoursS;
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

	public BigDecimal getStdHours() {
		return stdHours;
	}

	public void setStdHours(BigDecimal stdHours) {
		this.stdHours = stdHours;
	}

	public int getStdHoursH() {
		return stdHoursH;
	}

	public void setStdHoursH(int stdHoursH) {
		this.stdHoursH = stdHoursH;
	}

	public int getStdHoursM() {
		return stdHoursM;
	}

	public void setStdHoursM(int stdHoursM) {
		this.stdHoursM = stdHoursM;
	}

	public int getStdHoursS() {
		return stdHoursS;
	}

	public void setStdHoursS(int stdHoursS) {
		this.stdHoursS = stdHoursS;
	}

	/**
	 * Returns the live set, not a copy, so adding to or removing from the result changes this
	 * object.
	 */
	public Set getWorkInstructionPictures() {
		return workInstructionPictures;
	}

	/**
	 * Replaces the set reference; passing null makes getWorkInstructionPictures return null.
	 */
	public void setWorkInstructionPictures(Set workInstructionPictures) {
		this.workInstructionPictures = workInstructionPictures;
	}

	@Override
	public String toString() {
		// Prints only pk and relies on WorkInstructionSequencePK.toString for the key fields.
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof WorkInstructionSequenceVO))
			return false;
		WorkInstructionSequenceVO castOther = (WorkInstructionSequenceVO) other;
		// Two sequences with the same key but different times or descriptions are equal. Adding
		// the second to a HashSet that already holds the first leaves the first in place.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes only pk to stay consistent with equals. Changing pk while the object sits in a
		// HashSet strands it under its old hash.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
