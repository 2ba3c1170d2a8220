/*
 * Holds one detail row of a part-required report: the part, the work order and item that need
 * another part, that required part with its quantity, a start and end date, a date and a month
 * label. All values are caller-set and unchecked.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One part requirement of a part-required report: the part, the work order item that needs it, the
 * required part, quantity and dates.
 */
public class PartRequiredReportDetailListResult implements Serializable {

	/**
	 * A separate value from the required start and end dates, and never derived from them here.
	 */
	private Date date;
	private String description;
	/**
	 * Kept as text rather than a Date, and not derived from date or the required dates in this
	 * class.
	 */
	private String month;
	private String partNumber;
	private String partType;
	/**
	 * No check that it falls after requiredStartDate; both are taken as given.
	 */
	private Date requiredEndDate;
	/**
	 * A BigDecimal quantity despite the name, null until set.
	 */
	private BigDecimal requiredNumber;
	/**
	 * Together with requiredPartType this names the part being required, while partNumber and
	 * partType name the row's own part.
	 */
	private String requiredPartNumber;
	private String requiredPartType;
	private Date requiredStartDate;
	/**
	 * wo and woi are kept as two separate strings and may be set one without the other.
	 */
	private String wo;
	private String woi;

	public PartRequiredReportDetailListResult() {
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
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

	public Date getRequiredEndDate() {
		return requiredEndDate;
	}

	public void setRequiredEndDate(Date requiredEndDate) {
		this.requiredEndDate = requiredEndDate;
	}

	public BigDecimal getRequiredNumber() {
		return requiredNumber;
	}

	public void setRequiredNumber(BigDecimal requiredNumber) {
		this.requiredNumber = requiredNumber;
	}

	public String getRequiredPartNumber() {
		return requiredPartNumber;
	}

	public void setRequiredPartNumber(String requiredPartNumber) {
		this.requiredPartNumber = requiredPartNumber;
	}

	public String getRequiredPartType() {
		return requiredPartType;
	}

	public void setRequiredPartType(String requiredPartType) {
		this.requiredPartType = requiredPartType;
	}

	public Date getRequiredStartDate() {
		return requiredStartDate;
	}

	public void setRequiredStartDate(Date requiredStartDate) {
		this.requiredStartDate = requiredStartDate;
	}

	public String getWo() {
		return wo;
	}

	public void setWo(String wo) {
		this.wo = wo;
	}

	public String getWoi() {
		return woi;
	}

	public void setWoi(String woi) {
		this.woi = woi;
	}
}
