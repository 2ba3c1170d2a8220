/*
 * Records one depreciation entry for an asset: a Long ii, the asset number, a monthYear string,
 * the asset's type, department, location and using status, an expense account, three amounts, a
 * transaction number and a depreciation date. It extends VO and adds only accessors, and none of
 * the amounts is derived from the others here.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Value object for asset depreciate.
 */
public class AssetDepreciateVO extends VO implements Serializable {

	/**
	 * ii is a boxed Long and starts null, unlike the strings, which start empty. Code testing for
	 * an unset ii has to check for null.
	 */
	private Long ii;
	private String assetNumber = "";
	/**
	 * monthYear is a free-form String; this class doesn't parse it or check it against
	 * depreciateDate.
	 */
	private String monthYear = "";
	private String assetType = "";
	private String departmentID = "";
	private String location = "";
	private String usingStatus = "";
	private String amortizationExpenseAccount = "";
	/**
	 * The three amounts start at zero and are set independently, so netValue is not recomputed
	 * when depreciateAmount or depreciatedAccm changes.
	 */
	private BigDecimal depreciateAmount = BigDecimal.ZERO;
	private BigDecimal depreciatedAccm = BigDecimal.ZERO;
	private BigDecimal netValue = BigDecimal.ZERO;
	private String transactionNumber = "";
	/**
	 * depreciateDate has no default and stays null until set; its getter returns the stored Date
	 * instance.
	 */
	private Date depreciateDate;

	public AssetDepreciateVO() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getAssetNumber() {
		return assetNumber;
	}

	public void setAssetNumber(String assetNumber) {
		this.assetNumber = assetNumber;
	}

	public String getMonthYear() {
		return monthYear;
	}

	public void setMonthYear(String monthYear) {
		this.monthYear = monthYear;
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

	public String getUsingStatus() {
		return usingStatus;
	}

	public void setUsingStatus(String usingStatus) {
		this.usingStatus = usingStatus;
	}

	public String getAmortizationExpenseAccount() {
		return amortizationExpenseAccount;
	}

	public void setAmortizationExpenseAccount(String amortizationExpenseAccount) {
		this.amortizationExpenseAccount = amortizationExpenseAccount;
	}

	public BigDecimal getDepreciateAmount() {
		return depreciateAmount;
	}

	public void setDepreciateAmount(BigDecimal depreciateAmount) {
		this.depreciateAmount = depreciateAmount;
	}

	public BigDecimal getDepreciatedAccm() {
		return depreciatedAccm;
	}

	public void setDepreciatedAccm(BigDecimal depreciatedAccm) {
		this.depreciatedAccm = depreciatedAccm;
	}

	public BigDecimal getNetValue() {
		return netValue;
	}

	public void setNetValue(BigDecimal netValue) {
		this.netValue = netValue;
	}

	public String getTransactionNumber() {
		return transactionNumber;
	}

	public void setTransactionNumber(String transactionNumber) {
		this.transactionNumber = transactionNumber;
	}

	public Date getDepreciateDate() {
		return depreciateDate;
	}

	public void setDepreciateDate(Date depreciateDate) {
		this.depreciateDate = depreciateDate;
	}
}
