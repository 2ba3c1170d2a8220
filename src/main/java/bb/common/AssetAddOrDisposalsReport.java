/*
 * Holds one report row for an asset: its number, description, type, department, location, one
 * date, acquisition cost and depreciatedAccm. Fields are filled and read through plain accessors,
 * with nothing checked or computed.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of the report of assets added or disposed of.
 */
public class AssetAddOrDisposalsReport implements Serializable {

	/**
	 * None of the fields has an initializer, so each reads null until its setter runs.
	 */
	private String assetNumber;
	private String description;
	private String assetType;
	private String departmentID;
	private String location;
	/**
	 * A single date field serves the row, and the class itself does not record whether it is an
	 * addition or a disposal. The getter returns the stored Date instance.
	 */
	private Date date;
	/**
	 * Both amounts start null, not zero, and neither is computed from the other here.
	 */
	private BigDecimal acquisitionCost;
	private BigDecimal depreciatedAccm;

	public AssetAddOrDisposalsReport() {
	}

	public String getAssetNumber() {
		return assetNumber;
	}

	public void setAssetNumber(String assetNumber) {
		this.assetNumber = assetNumber;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAssetType() {
		return assetType;
	}

	public void setAssetType(String assetType) {
		this.assetType = assetType;
	}

	public String getDepartmentID() {
		return departmentID;
	}

	public void setDepartmentID(String departmentID) {
		this.departmentID = departmentID;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public BigDecimal getAcquisitionCost() {
		return acquisitionCost;
	}

	public void setAcquisitionCost(BigDecimal acquisitionCost) {
		this.acquisitionCost = acquisitionCost;
	}

	public BigDecimal getDepreciatedAccm() {
		return depreciatedAccm;
	}

	public void setDepreciatedAccm(BigDecimal depreciatedAccm) {
		this.depreciatedAccm = depreciatedAccm;
	}
}
