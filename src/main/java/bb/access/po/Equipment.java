/*
 * Describes one machine: cost and rating data, location by department and work center, and its
 * maintenance schedule through run hours, a period with its unit and last and next maintenance
 * dates. It also owns a set of maintenance items. The class computes nothing from these values;
 * for example the next maintenance date is stored, not derived from lastMaintenanceDate and
 * maintencePeriod. equipmentId is the only value used by equals, hashCode and toString, so it must
 * be set before instances go into hash-based collections and must not change while they are there.
 */
package bb.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent piece of equipment (a machine) and its maintenance schedule.
 */
public class Equipment extends PO implements Serializable {

	/**
	 * Identity key; starts null, and all instances with a null id compare equal.
	 */
	private String equipmentId;
	private String ref = "";
	/**
	 * Starts null, unlike totalPower and originalCost, which start at BigDecimal.ZERO, so
	 * arithmetic on rate needs a null check.
	 */
	private BigDecimal rate;
	/**
	 * Starts at 0 rather than null.
	 */
	private Integer hrs = Integer.valueOf(0);
	private String departmentId = "";
	private String description = "";
	private String manufacturerId = "";
	private String model = "";
	private BigDecimal totalPower = BigDecimal.ZERO;
	/**
	 * Unit for totalPower, default "KW"; changing it does not rescale the stored number.
	 */
	private String powerUnit = "KW";
	private String maintenanceBy = "";
	private String assetNum = "";
	private String serial = "";
	/**
	 * installedDate, lastMaintenanceDate and nextScheduledMaintenanceDate start null, so new
	 * equipment has no schedule until they are set.
	 */
	private Date installedDate = null;
	private BigDecimal originalCost = BigDecimal.ZERO;
	private String costCurrency = "";
	/**
	 * currentRunHours, runHoursLimit and maintencePeriod all start null, so a reader comparing
	 * hours against the limit must first check both for null.
	 */
	private BigDecimal currentRunHours;
	private Integer runHoursLimit;
	/**
	 * Length of the maintenance interval, counted in periodUnit; for example 6 with "MONTH" means
	 * six months, but no code here applies it.
	 */
	private Integer maintencePeriod;
	private String periodUnit = "MONTH";
	private Date lastMaintenanceDate = null;
	private Date nextScheduledMaintenanceDate = null;
	private String equipmentNotes = "";
	/**
	 * Default status for new equipment.
	 */
	private String status = "OK";
	private String type = "";
	/**
	 * useplaces and datescrap start null, unlike most other text fields here.
	 */
	private String useplaces;
	private Date datescrap;
	private String workCenterId = "";
	/**
	 * Raw Set holding the maintenance items; the getter returns this live set and the setter
	 * replaces the reference.
	 */
	private Set maintenanceItems = new HashSet();

	public Equipment() {
	}

	public String getEquipmentId() {
		return equipmentId;
	}

	public void setEquipmentId(String equipmentId) {
		this.equipmentId = equipmentId;
	}

	public String getRef() {
		return ref;
	}

	public void setRef(String ref) {
		this.ref = ref;
	}

	public BigDecimal getRate() {
		return rate;
	}

	public void setRate(BigDecimal rate) {
		this.rate = rate;
	}

	public Integer getHrs() {
		return hrs;
	}

	public void setHrs(Integer hrs) {
		this.hrs = hrs;
	}

	public String getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getManufacturerId() {
		return manufacturerId;
	}

	public void setManufacturerId(String manufacturerId) {
		this.manufacturerId = manufacturerId;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public BigDecimal getTotalPower() {
		return totalPower;
	}

	public void setTotalPower(BigDecimal totalPower) {
		this.totalPower = totalPower;
	}

	public String getPowerUnit() {
		return powerUnit;
	}

	public void setPowerUnit(String powerUnit) {
		this.powerUnit = powerUnit;
	}

	public String getMaintenanceBy() {
		return maintenanceBy;
	}

	public void setMaintenanceBy(String maintenanceBy) {
		this.maintenanceBy = maintenanceBy;
	}

	public String getAssetNum() {
		return assetNum;
	}

	public void setAssetNum(String assetNum) {
		this.assetNum = assetNum;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public Date getInstalledDate() {
		return installedDate;
	}

	public void setInstalledDate(Date installedDate) {
		this.installedDate = installedDate;
	}

	public BigDecimal getOriginalCost() {
		return originalCost;
	}

	public void setOriginalCost(BigDecimal originalCost) {
		this.originalCost = originalCost;
	}

	public String getCostCurrency() {
		return costCurrency;
	}

	public void setCostCurrency(String costCurrency) {
		this.costCurrency = costCurrency;
	}

	public BigDecimal getCurrentRunHours() {
		return currentRunHours;
	}

	public void setCurrentRunHours(BigDecimal currentRunHours) {
		this.currentRunHours = currentRunHours;
	}

	public Integer getRunHoursLimit() {
		return runHoursLimit;
	}

	public void setRunHoursLimit(Integer runHoursLimit) {
		this.runHoursLimit = runHoursLimit;
	}

	public Integer getMaintencePeriod() {
		return maintencePeriod;
	}

	public void setMaintencePeriod(Integer maintencePeriod) {
		this.maintencePeriod = maintencePeriod;
	}

	public String getPeriodUnit() {
		return periodUnit;
	}

	public void setPeriodUnit(String periodUnit) {
		this.periodUnit = periodUnit;
	}

	public Date getLastMaintenanceDate() {
		return lastMaintenanceDate;
	}

	public void setLastMaintenanceDate(Date lastMaintenanceDate) {
		this.lastMaintenanceDate = lastMaintenanceDate;
	}

	public Date getNextScheduledMaintenanceDate() {
		return nextScheduledMaintenanceDate;
	}

	public void setNextScheduledMaintenanceDate(Date nextScheduledMaintenanceDate) {
		this.nextScheduledMaintenanceDate = nextScheduledMaintenanceDate;
	}

	public String getEquipmentNotes() {
		return equipmentNotes;
	}

	public void setEquipmentNotes(String equipmentNotes) {
		this.equipmentNotes = equipmentNotes;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUseplaces() {
		return useplaces;
	}

	public void setUseplaces(String useplaces) {
		this.useplaces = useplaces;
	}

	public Date getDatescrap() {
		return datescrap;
	}

	public void setDatescrap(Date datescrap) {
		this.datescrap = datescrap;
	}

	public String getWorkCenterId() {
		return workCenterId;
	}

	public void setWorkCenterId(String workCenterId) {
		this.workCenterId = workCenterId;
	}

	public Set getMaintenanceItems() {
		return maintenanceItems;
	}

	public void setMaintenanceItems(Set maintenanceItems) {
		this.maintenanceItems = maintenanceItems;
	}

	/**
	 * Shows only equipmentId, so two Equipment objects with equal ids print alike whatever their
	 * other fields.
	 */
	public String toString() {
		return new ToStringBuilder(this).append("equipmentId", getEquipmentId()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof Equipment))
			return false;
		Equipment castOther = (Equipment) other;
		return new EqualsBuilder().append(this.getEquipmentId(), castOther.getEquipmentId()).isEquals();
	}

	/**
	 * Hashes the same field equals compares, so equal objects share a hash code.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(getEquipmentId()).toHashCode();
	}
}
