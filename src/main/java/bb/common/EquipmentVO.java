package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Value object keyed only by equipmentId; equals, hashCode and toString read just that field.
 */
public class EquipmentVO extends VO implements Serializable
{
	private String equipmentId;
	private String ref = "";
	/**
	 * rate and currentRunHours start null, while totalPower and originalCost start at
	 * BigDecimal.ZERO, so arithmetic on the first two must check for null.
	 */
	private java.math.BigDecimal rate ;
	/**
	 * hrs defaults to 0, but runHoursLimit and maintencePeriod below start null.
	 */
	private Integer hrs = new Integer(0) ;
	private String departmentId = "";
	private String description = "";
	private String manufacturerId = "";
	private String model = "";
	private java.math.BigDecimal totalPower = BigDecimal.ZERO;
	/**
	 * The unit is plain text defaulting to "KW"; totalPower is not converted when the unit
	 * changes.
	 */
	private String powerUnit = "KW";
	private String maintenanceBy = "";
	private String assetNum = "";
	private String serial = "";
	private Date installedDate = null;
	private java.math.BigDecimal originalCost = BigDecimal.ZERO;
	private String costCurrency = "";
	private java.math.BigDecimal currentRunHours ;
	private Integer runHoursLimit;
	private Integer maintencePeriod;
	/**
	 * periodUnit defaults to "MONTH" and is the unit for maintencePeriod, so a period of 6 with
	 * this default reads as six months.
	 */
	private String periodUnit = "MONTH";
	/**
	 * Both maintenance dates start null; this class does not work out the next date from the last
	 * date and the period.
	 */
	private Date lastMaintenanceDate=null;
	private Date nextScheduledMaintenanceDate = null;
	private String equipmentNotes="";
	/**
	 * Status is free text defaulting to "OK".
	 */
	private String status = "OK";
	
	private String type= "";
	/**
	 * useplaces and datescrap have no default and start null.
	 */
	private String useplaces;
	private Date datescrap;
	private String workCenterId = "";

	public EquipmentVO()
	{
		super();
	}
	/**
	 * @return Returns the equipmentId.
	 */
	public String getEquipmentId()
	{
		return equipmentId;
	}
	/**
	 * @param equipmentId
	 *           The equipmentId to set.
	 */
	public void setEquipmentId(String equipmentId)
	{
		// Changing the id changes equals and hashCode, so an instance already stored in a HashSet
		// or as a map key can no longer be found.
		this.equipmentId = equipmentId;
	}
	/**
	 * @return Returns the ref.
	 */
	public String getRef()
	{
		return ref;
	}
	/**
	 * @param ref
	 *           The ref to set.
	 */
	public void setRef(String ref)
	{
		this.ref = ref;
	}
	/**
	 * @return Returns the rate.
	 */
	public java.math.BigDecimal getRate()
	{
		return rate;
	}
	/**
	 * @param rate
	 *           The rate to set.
	 */
	public void setRate(java.math.BigDecimal rate)
	{
		this.rate = rate;
	}
	/**
	 * @return Returns the hrs.
	 */
	public Integer getHrs()
	{
		return hrs;
	}
	/**
	 * @param hrs
	 *           The hrs to set.
	 */
	public void setHrs(Integer hrs)
	{
		this.hrs = hrs;
	}
	/**
	 * @return Returns the departmentId.
	 */
	public String getDepartmentId()
	{
		return departmentId;
	}
	/**
	 * @param departmentId
	 *           The departmentId to set.
	 */
	public void setDepartmentId(String departmentId)
	{
		this.departmentId = departmentId;
	}
	/**
	 * @return Returns the description.
	 */
	public String getDescription()
	{
		return description;
	}
	/**
	 * @param description
	 *           The description to set.
	 */
	public void setDescription(String description)
	{
		this.description = description;
	}
	
	
	/**
	 * @return Returns the manufacturerId.
	 */
	public String getManufacturerId()
	{
		return manufacturerId;
	}
	/**
	 * @return Returns the model.
	 */
	public String getModel()
	{
		return model;
	}
	/**
	 * @return Returns the totalPower.
	 */
	public BigDecimal getTotalPower()
	{
		return totalPower;
	}
	/**
	 * @return Returns the powerUnit.
	 */
	public String getPowerUnit()
	{
		return powerUnit;
	}
	/**
	 * @return Returns the maintenanceBy.
	 */
	public String getMaintenanceBy()
	{
		return maintenanceBy;
	}
	/**
	 * @return Returns the assetNum.
	 */
	public String getAssetNum()
	{
		return assetNum;
	}
	/**
	 * @return Returns the serial.
	 */
	public String getSerial()
	{
		return serial;
	}
	/**
	 * @return Returns the installedDate.
	 */
	public Date getInstalledDate()
	{
		return installedDate;
	}
	/**
	 * @return Returns the originalCost.
	 */
	public BigDecimal getOriginalCost()
	{
		return originalCost;
	}
	/**
	 * @return Returns the costCurrency.
	 */
	public String getCostCurrency()
	{
		return costCurrency;
	}
	/**
	 * @return Returns the currentRunHours.
	 */
	public BigDecimal getCurrentRunHours()
	{
		return currentRunHours;
	}
	/**
	 * @return Returns the maintencePeriod.
	 */
	public Integer getMaintencePeriod()
	{
		return maintencePeriod;
	}
	/**
	 * @return Returns the periodUnit.
	 */
	public String getPeriodUnit()
	{
		return periodUnit;
	}
	/**
	 * @return Returns the lastMaintenanceDate.
	 */
	public Date getLastMaintenanceDate()
	{
		return lastMaintenanceDate;
	}
	/**
	 * @return Returns the nextScheduledMaintenanceDate.
	 */
	public Date getNextScheduledMaintenanceDate()
	{
		return nextScheduledMaintenanceDate;
	}
	/**
	 * @return Returns the equipmentNotes.
	 */
	public String getEquipmentNotes()
	{
		return equipmentNotes;
	}
	/**
	 * @param manufacturerId The manufacturerId to set.
	 */
	public void setManufacturerId(String manufacturerId)
	{
		this.manufacturerId = manufacturerId;
	}
	/**
	 * @param model The model to set.
	 */
	public void setModel(String model)
	{
		this.model = model;
	}
	/**
	 * @param totalPower The totalPower to set.
	 */
	public void setTotalPower(BigDecimal totalPower)
	{
		this.totalPower = totalPower;
	}
	/**
	 * @param powerUnit The powerUnit to set.
	 */
	public void setPowerUnit(String powerUnit)
	{
		this.powerUnit = powerUnit;
	}
	/**
	 * @param maintenanceBy The maintenanceBy to set.
	 */
	public void setMaintenanceBy(String maintenanceBy)
	{
		this.maintenanceBy = maintenanceBy;
	}
	/**
	 * @param assetNum The assetNum to set.
	 */
	public void setAssetNum(String assetNum)
	{
		this.assetNum = assetNum;
	}
	/**
	 * @param serial The serial to set.
	 */
	public void setSerial(String serial)
	{
		this.serial = serial;
	}
	/**
	 * @param installedDate The installedDate to set.
	 */
	public void setInstalledDate(Date installedDate)
	{
		this.installedDate = installedDate;
	}
	/**
	 * @param originalCost The originalCost to set.
	 */
	public void setOriginalCost(BigDecimal originalCost)
	{
		this.originalCost = originalCost;
	}
	/**
	 * @param costCurrency The costCurrency to set.
	 */
	public void setCostCurrency(String costCurrency)
	{
		this.costCurrency = costCurrency;
	}
	/**
	 * @param currentRunHours The currentRunHours to set.
	 */
	public void setCurrentRunHours(BigDecimal currentRunHours)
	{
		this.currentRunHours = currentRunHours;
	}
	/**
	 * @param maintencePeriod The maintencePeriod to set.
	 */
	public void setMaintencePeriod(Integer maintencePeriod)
	{
		this.maintencePeriod = maintencePeriod;
	}
	/**
	 * @param periodUnit The periodUnit to set.
	 */
	public void setPeriodUnit(String periodUnit)
	{
		this.periodUnit = periodUnit;
	}
	/**
	 * @param lastMaintenanceDate The lastMaintenanceDate to set.
	 */
	public void setLastMaintenanceDate(Date lastMaintenanceDate)
	{
		this.lastMaintenanceDate = lastMaintenanceDate;
	}
	/**
	 * @param nextScheduledMaintenanceDate The nextScheduledMaintenanceDate to set.
	 */
	public void setNextScheduledMaintenanceDate(Date nextScheduledMaintenanceDate)
	{
		this.nextScheduledMaintenanceDate = nextScheduledMaintenanceDate;
	}
	/**
	 * @param equipmentNotes The equipmentNotes to set.
	 */
	public void setEquipmentNotes(String equipmentNotes)
	{
		this.equipmentNotes = equipmentNotes;
	}
	/**
	 * @return Returns the maintenanceItems.
	 */
	public Set getMaintenanceItems()
	{
		return maintenanceItems;
	}
	/**
	 * @return Returns the status.
	 */
	public String getStatus()
	{
		return status;
	}
	/**
	 * @param maintenanceItems The maintenanceItems to set.
	 */
	public void setMaintenanceItems(Set maintenanceItems)
	{
		// Replaces the set reference; a set got earlier from the getter is no longer this object's
		// items.
		this.maintenanceItems = maintenanceItems;
	}
	/**
	 * @param status The status to set.
	 */
	public void setStatus(String status)
	{
		this.status = status;
	}
	/**
	 * Declared after the methods but still set before the constructor body runs, like every field
	 * initializer, so getMaintenanceItems never returns null unless null is set.
	 */
	private Set maintenanceItems = new HashSet();
	
	public String toString() 
	{
		return new ToStringBuilder(this)
			.append("equipmentId", getEquipmentId())
			.toString();
	}
	
	/**
	 * Returns false for null and for other types. Two objects whose ids are both null compare
	 * equal.
	 */
	public boolean equals(Object other) 
	{
		if ( !(other instanceof EquipmentVO) ) return false;
		EquipmentVO castOther = (EquipmentVO) other;
		return new EqualsBuilder()
			.append(this.getEquipmentId(), castOther.getEquipmentId())
			.isEquals();
	}
	
	/**
	 * Hashes the same single field equals compares, so equal objects always get equal hash codes.
	 */
	public int hashCode() 
	{
		return new HashCodeBuilder()
			.append(getEquipmentId())
			.toHashCode();
	}
	/**
	 * @return Returns the runHoursLimit.
	 */
	public Integer getRunHoursLimit()
	{
		return runHoursLimit;
	}
	/**
	 * @param runHoursLimit The runHoursLimit to set.
	 */
	public void setRunHoursLimit(Integer runHoursLimit)
	{
		this.runHoursLimit = runHoursLimit;
	}
	/**
	 * @return Returns the type.
	 */
	public String getType()
	{
		return type;
	}
	/**
	 * @param type The type to set.
	 */
	public void setType(String type)
	{
		this.type = type;
	}
	/**
	 * @return Returns the useplaces.
	 */
	public String getUseplaces()
	{
		return useplaces;
	}
	/**
	 * @param useplaces The useplaces to set.
	 */
	public void setUseplaces(String useplaces)
	{
		this.useplaces = useplaces;
	}
	/**
	 * @return Returns the datescrap.
	 */
	public Date getDatescrap()
	{
		return datescrap;
	}
	/**
	 * @param datescrap The datescrap to set.
	 */
	public void setDatescrap(Date datescrap)
	{
		this.datescrap = datescrap;
	}
	public String getWorkCenterId()
	{
		return workCenterId;
	}
	public void setWorkCenterId(String workCenterId)
	{
		this.workCenterId = workCenterId;
	}
}
