/*
 * Row bean for an equipment listing: identifying strings, dates of installation, scrapping and
 * maintenance, cost data, run hours and a warning flag. The alias-to-bean transformer matches each
 * select alias to a setter by name, so renaming a property or changing its type means changing the
 * query alias or column type with it. The bean computes nothing, and warning is stored exactly as
 * given.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of an equipment list. Filled from HQL by the alias-to-bean transformer, so it has one
 * property per select alias.
 */
public class EquipmentListResult implements Serializable {

	private String assetNum;
	private String costCurrency;
	/**
	 * currentRunHours is a BigDecimal while runHoursLimit is an Integer. Code comparing the two
	 * must convert one side, for example with BigDecimal.valueOf on the limit, and guard against
	 * null in either.
	 */
	private BigDecimal currentRunHours;
	/**
	 * The setter name setDatescrap must match the alias datescrap exactly, including the lowercase
	 * s.
	 */
	private Date datescrap;
	private String departmentId;
	private String description;
	private String equipmentId;
	private String equipmentNotes;
	private Date installed;
	private Date lastMaintenanceDate;
	private String maintenanceBy;
	private String manufacturerId;
	private String model;
	private Date nextScheduledMaintenanceDate;
	private BigDecimal originalCost;
	private String ref;
	/**
	 * Boxed Integer, so a null column value is stored as null, and unboxing it without a check
	 * throws NullPointerException.
	 */
	private Integer runHoursLimit;
	private String serial;
	private String status;
	private String type;
	/**
	 * Matched through setUseplaces, so the query alias must be spelled useplaces.
	 */
	private String useplaces;
	/**
	 * A primitive boolean, so a null value for this alias cannot be passed to its setter through
	 * reflection and the row fails to populate. An unset value reads false.
	 */
	private boolean warning;
	private String workCenterId;

	/**
	 * The transformer builds each row through this public no-argument constructor before calling
	 * setters, so it must remain.
	 */
	public EquipmentListResult() {
	}

	public String getAssetNum() {
		return assetNum;
	}

	public void setAssetNum(String assetNum) {
		this.assetNum = assetNum;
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

	public Date getDatescrap() {
		return datescrap;
	}

	public void setDatescrap(Date datescrap) {
		this.datescrap = datescrap;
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

	public String getEquipmentId() {
		return equipmentId;
	}

	public void setEquipmentId(String equipmentId) {
		this.equipmentId = equipmentId;
	}

	public String getEquipmentNotes() {
		return equipmentNotes;
	}

	public void setEquipmentNotes(String equipmentNotes) {
		this.equipmentNotes = equipmentNotes;
	}

	public Date getInstalled() {
		return installed;
	}

	public void setInstalled(Date installed) {
		this.installed = installed;
	}

	public Date getLastMaintenanceDate() {
		return lastMaintenanceDate;
	}

	public void setLastMaintenanceDate(Date lastMaintenanceDate) {
		this.lastMaintenanceDate = lastMaintenanceDate;
	}

	public String getMaintenanceBy() {
		return maintenanceBy;
	}

	public void setMaintenanceBy(String maintenanceBy) {
		this.maintenanceBy = maintenanceBy;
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

	public Date getNextScheduledMaintenanceDate() {
		return nextScheduledMaintenanceDate;
	}

	public void setNextScheduledMaintenanceDate(Date nextScheduledMaintenanceDate) {
		this.nextScheduledMaintenanceDate = nextScheduledMaintenanceDate;
	}

	public BigDecimal getOriginalCost() {
		return originalCost;
	}

	public void setOriginalCost(BigDecimal originalCost) {
		this.originalCost = originalCost;
	}

	public String getRef() {
		return ref;
	}

	public void setRef(String ref) {
		this.ref = ref;
	}

	public Integer getRunHoursLimit() {
		return runHoursLimit;
	}

	public void setRunHoursLimit(Integer runHoursLimit) {
		this.runHoursLimit = runHoursLimit;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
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

	/**
	 * Uses the JavaBeans is-prefix for a boolean property, which is how bean introspection finds
	 * the warning property.
	 */
	public boolean isWarning() {
		return warning;
	}

	public void setWarning(boolean warning) {
		this.warning = warning;
	}

	public String getWorkCenterId() {
		return workCenterId;
	}

	public void setWorkCenterId(String workCenterId) {
		this.workCenterId = workCenterId;
	}
}
