/*
 * Holds one inspection record as mutable fields: the part as three strings, its receipt source,
 * the receiver and the date, and an NCR number. No equals or hashCode is defined here, so records
 * compare as the inherited methods decide.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Value object for a part quantity waiting in quality inspection: the part, where it was received
 * from, by whom and when, and the NCR it is on.
 */
public class PartInQAVO extends VO implements Serializable {

	private Integer ii;
	/**
	 * All string fields start empty rather than null, so reading them before the setters run gives
	 * empty text. ii and receivedDate stay null until set.
	 */
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String receivedFrom = "";
	private String receivedBy = "";
	private Date receivedDate;
	/**
	 * Empty until set. A setter may still store null, so callers reading this value should allow
	 * for both empty and null.
	 */
	private String ncrNumber = "";

	public PartInQAVO() {
	}

	public Integer getIi() {
		return ii;
	}

	public void setIi(Integer ii) {
		this.ii = ii;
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

	public String getReceivedFrom() {
		return receivedFrom;
	}

	public void setReceivedFrom(String receivedFrom) {
		this.receivedFrom = receivedFrom;
	}

	public String getReceivedBy() {
		return receivedBy;
	}

	public void setReceivedBy(String receivedBy) {
		this.receivedBy = receivedBy;
	}

	public Date getReceivedDate() {
		return receivedDate;
	}

	public void setReceivedDate(Date receivedDate) {
		this.receivedDate = receivedDate;
	}

	public String getNcrNumber() {
		return ncrNumber;
	}

	public void setNcrNumber(String ncrNumber) {
		this.ncrNumber = ncrNumber;
	}
}
