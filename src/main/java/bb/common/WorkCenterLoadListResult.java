/*
 * Holds one row of a load list in a serializable bean that callers fill through the setters and
 * read through the getters. The three hour values are stored as given, so any comparison of load
 * against capacity is left to the code that reads the row.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of a work center load list: a work center (on one day, when date is set) with the hours
 * it can work and the run and setup hours the open work order lines need on it.
 */
public class WorkCenterLoadListResult implements Serializable {

	private String workCenterId;
	private String description;
	private String department;
	/**
	 * May be left null, as the class comment allows. The getter returns the stored Date object
	 * itself, not a copy.
	 */
	private Date date;
	private BigDecimal capacityHours;
	/**
	 * Kept apart from setupHours; the class never adds the two.
	 */
	private BigDecimal loadHours;
	private BigDecimal setupHours;

	public WorkCenterLoadListResult() {
	}

	public String getWorkCenterId() {
		return workCenterId;
	}

	public void setWorkCenterId(String workCenterId) {
		this.workCenterId = workCenterId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public BigDecimal getCapacityHours() {
		return capacityHours;
	}

	public void setCapacityHours(BigDecimal capacityHours) {
		this.capacityHours = capacityHours;
	}

	public BigDecimal getLoadHours() {
		return loadHours;
	}

	public void setLoadHours(BigDecimal loadHours) {
		this.loadHours = loadHours;
	}

	public BigDecimal getSetupHours() {
		return setupHours;
	}

	public void setSetupHours(BigDecimal setupHours) {
		this.setupHours = setupHours;
	}
}
