/*
 * Holds one row of asset depreciation detail: identifying text for the asset, its account code,
 * acquisition cost, yearDepreciation and depreciatedAccm. Accessors store and return values
 * exactly as given, so no amount here is computed from another.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the asset depreciation detail report.
 */
public class AssetDepreciateDetailReport implements Serializable {

	/**
	 * The string fields have no initializer and read null until set.
	 */
	private String assetNumber;
	private String description;
	private String assetType;
	private String departmentID;
	private String location;
	private String accountCode;
	/**
	 * All three amounts start null. yearDepreciation and depreciatedAccm are separate values; this
	 * class doesn't add one into the other or subtract either from acquisitionCost.
	 */
	private BigDecimal acquisitionCost;
	private BigDecimal yearDepreciation;
	private BigDecimal depreciatedAccm;

	public AssetDepreciateDetailReport() {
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

	public String getAccountCode() {
		return accountCode;
	}

	public void setAccountCode(String accountCode) {
		this.accountCode = accountCode;
	}

	public BigDecimal getAcquisitionCost() {
		return acquisitionCost;
	}

	public void setAcquisitionCost(BigDecimal acquisitionCost) {
		this.acquisitionCost = acquisitionCost;
	}

	public BigDecimal getYearDepreciation() {
		return yearDepreciation;
	}

	public void setYearDepreciation(BigDecimal yearDepreciation) {
		this.yearDepreciation = yearDepreciation;
	}

	public BigDecimal getDepreciatedAccm() {
		return depreciatedAccm;
	}

	public void setDepreciatedAccm(BigDecimal depreciatedAccm) {
		this.depreciatedAccm = depreciatedAccm;
	}
}
