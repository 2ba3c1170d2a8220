/*
 * Records one roll-up run of BOM standard costs. It keeps the run's status, timestamps and a text
 * log, plus tallies of BOMs processed, rolled up and found with a variance, and a total variance
 * amount. Identity is the numeric ii alone, so every other field can change without affecting
 * equals or hashCode.
 */
package bb.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent work sheet of a roll-up of BOM standard costs.
 */
public class RollUpBomStdCostWorkSheet extends PO implements Serializable {

	/**
	 * Null until assigned; sheets whose ii is still null all compare equal.
	 */
	private Long ii;
	/**
	 * New sheets start in this literal status, so any code that compares status must use the same
	 * spelling.
	 */
	private String status = "WAITING";
	/**
	 * Set to the moment of construction and kept until setCreatedDate replaces it.
	 */
	private Date createdDate = new Date();
	/**
	 * Start and end dates stay null until set, unlike the created date.
	 */
	private Date startDate;
	private Date endDate;
	private String log = "";
	/**
	 * The counters and the variance total start at zero rather than null, so callers can add to a
	 * fresh sheet's values without a null check.
	 */
	private Integer bomCount = Integer.valueOf(0);
	private Integer rollUpCount = Integer.valueOf(0);
	private Integer varianceCount = Integer.valueOf(0);
	private BigDecimal varianceAmount = BigDecimal.ZERO;
	private boolean useAvgCostToRollUp;

	public RollUpBomStdCostWorkSheet() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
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

	public String getLog() {
		return log;
	}

	public void setLog(String log) {
		this.log = log;
	}

	public Integer getBomCount() {
		return bomCount;
	}

	public void setBomCount(Integer bomCount) {
		this.bomCount = bomCount;
	}

	public Integer getRollUpCount() {
		return rollUpCount;
	}

	public void setRollUpCount(Integer rollUpCount) {
		this.rollUpCount = rollUpCount;
	}

	public Integer getVarianceCount() {
		return varianceCount;
	}

	public void setVarianceCount(Integer varianceCount) {
		this.varianceCount = varianceCount;
	}

	public BigDecimal getVarianceAmount() {
		return varianceAmount;
	}

	public void setVarianceAmount(BigDecimal varianceAmount) {
		this.varianceAmount = varianceAmount;
	}

	public boolean isUseAvgCostToRollUp() {
		return useAvgCostToRollUp;
	}

	public void setUseAvgCostToRollUp(boolean useAvgCostToRollUp) {
		this.useAvgCostToRollUp = useAvgCostToRollUp;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof RollUpBomStdCostWorkSheet))
			return false;
		RollUpBomStdCostWorkSheet castOther = (RollUpBomStdCostWorkSheet) other;
		return new EqualsBuilder().append(getIi(), castOther.getIi()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getIi()).toHashCode();
	}
}
