/*
 * Gathers the inputs for building a ship list: customer, vendor, work center and sales order sets,
 * a start and end date, an owner name, a description for the new list and the byShipTOID flag.
 * Each field is set separately and read back unchanged, and nothing here combines them or checks,
 * for example, that the start date precedes the end date. byShipTOID is a primitive, so it reads
 * false until set.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

/**
 * Carries a ship list from the client to the server.
 */
public class ShipListAgent implements Serializable {

	/**
	 * The Sets are raw and start null, so their element types are not enforced and a reader must
	 * handle null. Each getter hands back the same Set that was set, not a copy.
	 */
	private Set customerSet;
	private Date endDate;
	private String newShipListDescription;
	private String ownerName;
	private Set salesOrderSet;
	private Date startDate;
	private Set vendorSet;
	private Set workCenterSet;
	private boolean byShipTOID;

	public ShipListAgent() {
	}

	public Set getCustomerSet() {
		return customerSet;
	}

	public void setCustomerSet(Set customerSet) {
		this.customerSet = customerSet;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public String getNewShipListDescription() {
		return newShipListDescription;
	}

	public void setNewShipListDescription(String newShipListDescription) {
		this.newShipListDescription = newShipListDescription;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public Set getSalesOrderSet() {
		return salesOrderSet;
	}

	public void setSalesOrderSet(Set salesOrderSet) {
		this.salesOrderSet = salesOrderSet;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Set getVendorSet() {
		return vendorSet;
	}

	public void setVendorSet(Set vendorSet) {
		this.vendorSet = vendorSet;
	}

	public Set getWorkCenterSet() {
		return workCenterSet;
	}

	public void setWorkCenterSet(Set workCenterSet) {
		this.workCenterSet = workCenterSet;
	}

	public boolean isByShipTOID() {
		return byShipTOID;
	}

	public void setByShipTOID(boolean byShipTOID) {
		this.byShipTOID = byShipTOID;
	}
}
