/*
 * Holds the settings of one work center in a serializable value object built on VO. Strings start
 * empty and numbers start at BigDecimal.ZERO, so a new object reads as blank rather than null; the
 * parent and equipment references are the exceptions. Work centers link both ways through
 * parentWorkCenter and the workCenterItems set, and vendors hang off an untyped set. No method
 * here computes a rate, capacity or load from the other fields, so every value is whatever the
 * caller stored.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

/**
 * Value object for a work center: machine and worker capacity and pay, its equipment, its vendors,
 * and, for a group, its member work centers.
 */
public class WorkCenterVO extends VO implements Serializable {

	private String workCenterId = "";
	private String description = "";
	private String workCenterType = "";
	private String department = "";
	private String costCenter = "";
	private String specific = "";
	/**
	 * The group flag, the group id and the parent reference are three separate fields. Setting one
	 * never updates the others, so the caller keeps them in step.
	 */
	private String workCenterGroupFlag = "";
	private String workCenterGroupId = "";
	/**
	 * Null until set, unlike the string fields, so callers check it before following it.
	 */
	private WorkCenterVO parentWorkCenter;
	/**
	 * Capacity and pay inputs are only stored. An unset one reads as zero, so a caller that
	 * divides by it gets an ArithmeticException from BigDecimal unless it checks first.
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
	 * The equipment id string and the equipment object are stored apart; setting one does not load
	 * or change the other.
	 */
	private String equipmentID = "";
	private EquipmentVO equipment;
	private BigDecimal ratePerHour = BigDecimal.ZERO;
	/**
	 * A raw Set, so the compiler does not check element types and callers cast what they take out.
	 * A new object starts with its own empty HashSet rather than null.
	 */
	private Set workCenterVendors = new HashSet();
	/**
	 * The getter returns the live set, so adding to it changes this object. setWorkCenterItems
	 * replaces it with the caller's set, which may be null.
	 */
	private Set<WorkCenterVO> workCenterItems = new HashSet<WorkCenterVO>();

	public WorkCenterVO() {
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

	public WorkCenterVO getParentWorkCenter() {
		return parentWorkCenter;
	}

	public void setParentWorkCenter(WorkCenterVO parentWorkCenter) {
		this.parentWorkCenter = parentWorkCenter;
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

	public EquipmentVO getEquipment() {
		return equipment;
	}

	public void setEquipment(EquipmentVO equipment) {
		this.equipment = equipment;
	}

	public Set getWorkCenterVendors() {
		return workCenterVendors;
	}

	/**
	 * Replaces the starting HashSet with whatever set the caller passes, including null or another
	 * Set type.
	 */
	public void setWorkCenterVendors(Set workCenterVendors) {
		this.workCenterVendors = workCenterVendors;
	}

	public Set<WorkCenterVO> getWorkCenterItems() {
		return workCenterItems;
	}

	public void setWorkCenterItems(Set<WorkCenterVO> workCenterItems) {
		this.workCenterItems = workCenterItems;
	}

	public BigDecimal getRatePerHour() {
		return ratePerHour;
	}

	public void setRatePerHour(BigDecimal ratePerHour) {
		this.ratePerHour = ratePerHour;
	}
}
