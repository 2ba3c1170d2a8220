/*
 * Models a work center or work center group with organisational fields, capacity and cost figures,
 * a parent link, linked Equipment and a set of items. Identity rests only on workCenterId, which
 * equals, hashCode and toString all use. Each figure is a stored BigDecimal defaulting to zero. No
 * rate, capacity or load is computed here, so any derived value comes from the code that reads
 * these fields.
 */
package bb.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent work center, or work center group (workCenterGroupFlag), with its capacity and rates.
 */
public class WorkCenter extends PO implements Serializable {

	/**
	 * The sole key, null until set. Two unsaved centers with null ids compare equal. Changing it
	 * while the center sits in a HashSet means it can no longer be found there.
	 */
	private String workCenterId;
	private String description = "";
	private String workCenterType = "";
	private String department = "";
	private String costCenter = "";
	private String specific = "";
	/**
	 * Strings that default to empty. The flag and group id are not checked against
	 * parentWorkCenter, so either can be set without the other.
	 */
	private String workCenterGroupFlag = "";
	private String workCenterGroupId = "";
	/**
	 * The capacity and pay figures all start at BigDecimal.ZERO, so a fresh center yields zeros
	 * rather than nulls. The setters take any value, including null or a negative number.
	 */
	private BigDecimal daysPerWeek = BigDecimal.ZERO;
	private BigDecimal machineQty = BigDecimal.ZERO;
	private BigDecimal machinePay = BigDecimal.ZERO;
	private BigDecimal machineHoursPerDay = BigDecimal.ZERO;
	private BigDecimal machinePerformance = BigDecimal.ZERO;
	private BigDecimal workerQty = BigDecimal.ZERO;
	private BigDecimal workerPay = BigDecimal.ZERO;
	private BigDecimal workerHoursPerDay = BigDecimal.ZERO;
	private BigDecimal workerPerformance = BigDecimal.ZERO;
	private BigDecimal workLoad = BigDecimal.ZERO;
	/**
	 * A plain id string kept apart from the equipment reference below; setting one never updates
	 * the other.
	 */
	private String equipmentID = "";
	private BigDecimal ratePerHour = BigDecimal.ZERO;
	/**
	 * Points to another WorkCenter. toString, equals and hashCode never follow it, so a chain of
	 * parents causes no recursive calls there.
	 */
	private WorkCenter parentWorkCenter;
	private Equipment equipment;
	/**
	 * Raw HashSet whose element type is not fixed here. getWorkCenterItems returns this set
	 * itself, so callers that add to it change this center.
	 */
	private Set workCenterItems = new HashSet();

	public WorkCenter() {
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

	public String getWorkCenterType() {
		return workCenterType;
	}

	public void setWorkCenterType(String workCenterType) {
		this.workCenterType = workCenterType;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getCostCenter() {
		return costCenter;
	}

	public void setCostCenter(String costCenter) {
		this.costCenter = costCenter;
	}

	public String getSpecific() {
		return specific;
	}

	public void setSpecific(String specific) {
		this.specific = specific;
	}

	public String getWorkCenterGroupFlag() {
		return workCenterGroupFlag;
	}

	public void setWorkCenterGroupFlag(String workCenterGroupFlag) {
		this.workCenterGroupFlag = workCenterGroupFlag;
	}

	public String getWorkCenterGroupId() {
		return workCenterGroupId;
	}

	public void setWorkCenterGroupId(String workCenterGroupId) {
		this.workCenterGroupId = workCenterGroupId;
	}

	public BigDecimal getDaysPerWeek() {
		return daysPerWeek;
	}

	public void setDaysPerWeek(BigDecimal daysPerWeek) {
		this.daysPerWeek = daysPerWeek;
	}

	public BigDecimal getMachineQty() {
		return machineQty;
	}

	public void setMachineQty(BigDecimal machineQty) {
		this.machineQty = machineQty;
	}

	public BigDecimal getMachinePay() {
		return machinePay;
	}

	public void setMachinePay(BigDecimal machinePay) {
		this.machinePay = machinePay;
	}

	public BigDecimal getMachineHoursPerDay() {
		return machineHoursPerDay;
	}

	public void setMachineHoursPerDay(BigDecimal machineHoursPerDay) {
		this.machineHoursPerDay = machineHoursPerDay;
	}

	public BigDecimal getMachinePerformance() {
		return machinePerformance;
	}

	public void setMachinePerformance(BigDecimal machinePerformance) {
		this.machinePerformance = machinePerformance;
	}

	public BigDecimal getWorkerQty() {
		return workerQty;
	}

	public void setWorkerQty(BigDecimal workerQty) {
		this.workerQty = workerQty;
	}

	public BigDecimal getWorkerPay() {
		return workerPay;
	}

	public void setWorkerPay(BigDecimal workerPay) {
		this.workerPay = workerPay;
	}

	public BigDecimal getWorkerHoursPerDay() {
		return workerHoursPerDay;
	}

	public void setWorkerHoursPerDay(BigDecimal workerHoursPerDay) {
		this.workerHoursPerDay = workerHoursPerDay;
	}

	public BigDecimal getWorkerPerformance() {
		return workerPerformance;
	}

	public void setWorkerPerformance(BigDecimal workerPerformance) {
		this.workerPerformance = workerPerformance;
	}

	public BigDecimal getWorkLoad() {
		return workLoad;
	}

	public void setWorkLoad(BigDecimal workLoad) {
		this.workLoad = workLoad;
	}

	public String getEquipmentID() {
		return equipmentID;
	}

	public void setEquipmentID(String equipmentID) {
		this.equipmentID = equipmentID;
	}

	public BigDecimal getRatePerHour() {
		return ratePerHour;
	}

	public void setRatePerHour(BigDecimal ratePerHour) {
		this.ratePerHour = ratePerHour;
	}

	public WorkCenter getParentWorkCenter() {
		return parentWorkCenter;
	}

	public void setParentWorkCenter(WorkCenter parentWorkCenter) {
		this.parentWorkCenter = parentWorkCenter;
	}

	public Equipment getEquipment() {
		return equipment;
	}

	public void setEquipment(Equipment equipment) {
		this.equipment = equipment;
	}

	public Set getWorkCenterItems() {
		return workCenterItems;
	}

	/**
	 * Replaces the set reference rather than copying its elements, so later changes to the passed
	 * set show through here.
	 */
	public void setWorkCenterItems(Set workCenterItems) {
		this.workCenterItems = workCenterItems;
	}

	public String toString() {
		// Prints only the id, leaving out the parent and the items.
		return new ToStringBuilder(this).append("workCenterId", getWorkCenterId()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof WorkCenter))
			return false;
		WorkCenter castOther = (WorkCenter) other;
		// instanceof returns false for null. Description and figures do not count, so two loaded
		// copies with the same id are equal.
		return new EqualsBuilder().append(this.getWorkCenterId(), castOther.getWorkCenterId()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getWorkCenterId()).toHashCode();
	}
}
