/*
 * Holds one set of accounting configuration as a plain mutable bean. The data is general-ledger
 * account codes kept as strings, a few on/off flags, two dates, a BigDecimal, an int and three
 * byte offsets. Every accessor just reads or writes its own field, with no validation, conversion
 * or cross-field checks, so callers may set fields in any order. Identity rests on id alone:
 * equals, hashCode and toString read only getId(). Every other field can change without affecting
 * equality or hashing.
 */
package bb.access.po;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Each String field starts as an empty string rather than null, so a getter returns a non-null
 * value until a setter stores something else. Setters pass null straight through, after which the
 * getter returns null.
 */
public class AccountingSettings extends PO implements java.io.Serializable {

	/**
	 * Sole key for equals and hashCode. Changing it on an instance already held in a HashSet, or
	 * used as a HashMap key, leaves the instance filed under its old hash, so later lookups miss
	 * it.
	 */
	private String id = "";
	private String lastChangeUser = "";
	/**
	 * Unlike most fields it has no initializer, so it stays null until set. The setter keeps the
	 * caller's Date reference and the getter hands that same object back, so mutating the Date
	 * afterwards changes this setting as well.
	 */
	private java.util.Date lastChangeDate;
	/**
	 * Account codes are stored as opaque strings; nothing in this class parses them or checks them
	 * against any list of accounts.
	 */
	private String inventoryValuation = "";
	private String directMaterialPriceVarianceAccount = "";
	private String directMaterialUsageVarianceAccount = "";
	private String currentRetainedEarning = "";
	private String woDebitAccount = "";
	private String poDebitAccount = "";
	private String mpoDebitAccount = "";

	private String poVAT = "";
	private String purchaseOrderPrepay = "";
	private String apDiscountAccount = "";
	/**
	 * Discount methods are free-form strings; no set of allowed values is enforced when they are
	 * set.
	 */
	private String apDiscountMethod = "";

	private String soCreditAccount = "";

	private String soVAT = "";
	private String salesOrderPrepay = "";
	private String arDiscountAccount = "";
	private String arDiscountMethod = "";
	private String gaInboundFreight = "";
	private String gaOutboundFreight = "";
	private String gaCogs = "";
	private String gaWoic = "";
	private String gaWip = "";

	
	private String gaEmployeeLabor = "";
	private String gaScrap = "";
	private String gaCogsContra = "";
	private String gaBusinessIncome = "";
	private String gaAp = "";
	private String gaPurchaseDiscount = "";
	private String apBatch = "";
	private String gaAr = "";
	private String gaChecking = "";
	private String gaCheckNo = "";
	
	private String arWireFeeAccount = "";
	private String assetDeprCreditAccount = "";
	private String gaExchangeGainsAndLoss = "";
	/**
	 * Starts at BigDecimal.ZERO. Sharing that constant is harmless because BigDecimal is
	 * immutable. The setter accepts null, after which getGaZero returns null rather than zero.
	 */
	private java.math.BigDecimal gaZero = java.math.BigDecimal.ZERO;
	/**
	 * Primitive int, so it is 0 until set and can never be null; nothing here bounds it or rejects
	 * negatives.
	 */
	private int glNdaysOk;
	/**
	 * A signed byte limited to -128..127, defaulting to 0. A caller narrowing an int wraps around
	 * before the value reaches the setter, e.g. (byte) 200 stores -56.
	 */
	private byte checkPrintAdjust;
	
	/**
	 * Boxed Integer starting at 0. setVersion may store null, and unboxing the getter's result
	 * then throws NullPointerException.
	 */
	private Integer version = 0;
	
	/**
	 * Primitive flags default to false and cannot be null, unlike the boxed version field.
	 */
	private boolean useZipCode = false;
	
	private boolean laborCost = false;
	private boolean machineCost = false;
	
	/**
	 * Null until set. The setter and getter share the caller's Date reference in the same way as
	 * lastChangeDate.
	 */
	private java.util.Date startWipDate = null;
	/**
	 * Plain string; no format or range is checked when it is set.
	 */
	private String currentYearMonth = "";
	private String gaProfitForCurrentYear = "";
	
	private String valuationStorageAccount = "";
	private String materialValuationStorageVarianceAccount = "";
	private String unbilledAccount = "";
	private String unbilledIncomeAccount = "";
	private String vendorPaymentVarianceAccount = "";
	
	private String gaDep = "";
	
	
	/**
	 * Byte offsets like checkPrintAdjust, each 0 by default and stored independently of it. No
	 * code in this class combines the three values.
	 */
	private byte checkPrintAdjustX;
	private byte checkPrintAdjustY;
	
	private String financingExpensesAccount = "";
	
    /**
     * Leaves every field at its declared default. Two fresh instances therefore carry the same id
     * and compare equal until one of them gets a different id.
     */
    public AccountingSettings() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLastChangeUser() {
        return lastChangeUser;
    }

    public void setLastChangeUser(String lastChangeUser) {
        this.lastChangeUser = lastChangeUser;
    }

    public java.util.Date getLastChangeDate() {
        return lastChangeDate;
    }

    public void setLastChangeDate(java.util.Date lastChangeDate) {
        this.lastChangeDate = lastChangeDate;
    }

    public String getWoDebitAccount() {
        return woDebitAccount;
    }

    public void setWoDebitAccount(String woDebitAccount) {
        this.woDebitAccount = woDebitAccount;
    }
    public String getPoDebitAccount() {
        return poDebitAccount;
    }

    public void setPoDebitAccount(String poDebitAccount) {
        this.poDebitAccount = poDebitAccount;
    }

    
    public String getSoCreditAccount() {
        return soCreditAccount;
    }

    public void setSoCreditAccount(String soCreditAccount) {
        this.soCreditAccount = soCreditAccount;
    }

    public String getGaInboundFreight() {
        return gaInboundFreight;
    }

    public void setGaInboundFreight(String gaInboundFreight) {
        this.gaInboundFreight = gaInboundFreight;
    }

    public String getGaOutboundFreight() {
        return gaOutboundFreight;
    }

    public void setGaOutboundFreight(String gaOutboundFreight) {
        this.gaOutboundFreight = gaOutboundFreight;
    }

    public String getGaCogs() {
        return gaCogs;
    }

    public void setGaCogs(String gaCogs) {
        this.gaCogs = gaCogs;
    }

    public String getGaWoic() {
        return gaWoic;
    }

    public void setGaWoic(String gaWoic) {
        this.gaWoic = gaWoic;
    }

    
    public String getGaScrap() {
        return gaScrap;
    }

    public void setGaScrap(String gaScrap) {
        this.gaScrap = gaScrap;
    }

    public String getGaCogsContra() {
        return gaCogsContra;
    }

    public void setGaCogsContra(String gaCogsContra) {
        this.gaCogsContra = gaCogsContra;
    }

    public String getGaBusinessIncome() {
        return gaBusinessIncome;
    }

    public void setGaBusinessIncome(String gaBusinessIncome) {
        this.gaBusinessIncome = gaBusinessIncome;
    }

    public String getGaAp() {
        return gaAp;
    }

    public void setGaAp(String gaAp) {
        this.gaAp = gaAp;
    }

    public String getApBatch() {
        return apBatch;
    }

    public void setApBatch(String apBatch) {
        this.apBatch = apBatch;
    }

    public String getGaAr() {
        return gaAr;
    }

    public void setGaAr(String gaAr) {
        this.gaAr = gaAr;
    }

    public String getGaChecking() {
        return gaChecking;
    }

    public void setGaChecking(String gaChecking) {
        this.gaChecking = gaChecking;
    }

    public String getGaCheckNo() {
        return gaCheckNo;
    }

    public void setGaCheckNo(String gaCheckNo) {
        this.gaCheckNo = gaCheckNo;
    }

    public java.math.BigDecimal getGaZero() {
        return gaZero;
    }

    public void setGaZero(java.math.BigDecimal gaZero) {
        this.gaZero = gaZero;
    }

    public int getGlNdaysOk() {
        return glNdaysOk;
    }

    public void setGlNdaysOk(int glNdaysOk) {
        this.glNdaysOk = glNdaysOk;
    }

	/**
	 * @return Returns the version.
	 */
	public Integer getVersion() {
		return version;
	}

	/**
	 * @return Returns the salesOrderPrepay.
	 */
	public String getSalesOrderPrepay() {
		return salesOrderPrepay;
	}

	/**
	 * @return Returns the purchaseOrderPrepay.
	 */
	public String getPurchaseOrderPrepay() {
		return purchaseOrderPrepay;
	}

	/**
	 * @return Returns the currentRetainedEarning.
	 */
	public String getCurrentRetainedEarning() {
		return currentRetainedEarning;
	}

    public byte getCheckPrintAdjust() {
		return checkPrintAdjust;
	}

	public String getGaPurchaseDiscount() {
		return gaPurchaseDiscount;
	}

	public String getPoVAT() {
		return poVAT;
	}

	public String getSoVAT() {
		return soVAT;
	}

	public String getInventoryValuation() {
		return inventoryValuation;
	}

	/**
	 * @param version The version to set.
	 */
	public void setVersion(Integer version) {
		this.version = version;
	}

	/**
	 * @param salesOrderPrepay The salesOrderPrepay to set.
	 */
	public void setSalesOrderPrepay(String salesOrderPrepay) {
		this.salesOrderPrepay = salesOrderPrepay;
	}

	/**
	 * @param purchaseOrderPrepay The purchaseOrderPrepay to set.
	 */
	public void setPurchaseOrderPrepay(String purchaseOrderPrepay) {
		this.purchaseOrderPrepay = purchaseOrderPrepay;
	}

	/**
	 * @param currentRetainedEarning The currentRetainedEarning to set.
	 */
	public void setCurrentRetainedEarning(String currentRetainedEarning) {
		this.currentRetainedEarning = currentRetainedEarning;
	}

	/**
	 * Stores the byte exactly as given; any wrap from a wider type has already happened at the
	 * caller's cast.
	 */
	public void setCheckPrintAdjust(byte checkPrintAdjust) {
	    this.checkPrintAdjust = checkPrintAdjust;
	}

	/**
	 * Parameter names in these setters differ from the field names, but each setter writes only
	 * the field its own name matches.
	 */
	public void setGaPurchaseDiscount(String string) {
		gaPurchaseDiscount = string;
	}

	public void setPoVAT(String string) {
		poVAT = string;
	}

	public void setSoVAT(String string) {
		soVAT = string;
	}

	public void setInventoryValuation(String string) {
		inventoryValuation = string;
	}

	/**
	 * ToStringBuilder's default style prints the class name, an identity hash and only the id,
	 * e.g. AccountingSettings@1a2b3c[id=X]. Account codes and flags are left out of the result.
	 */
	public String toString() {
		return new ToStringBuilder(this)
		.append("id", getId())
		.toString();
	}

	public boolean equals(Object other) {
		// instanceof is false for null and for unrelated types, so equals(null) returns false and
		// the cast below cannot fail.
		if ( !(other instanceof AccountingSettings) ) return false;
		AccountingSettings castOther = (AccountingSettings) other;
		// EqualsBuilder compares the two ids with equals and treats two null ids as equal.
		// Settings that differ only in their account codes or flags still compare equal.
		return new EqualsBuilder()
		.append(this.getId(), castOther.getId())
		.isEquals();
	}

	/**
	 * HashCodeBuilder's default seed 17 and multiplier 37 give 17*37 + id.hashCode(); a null id
	 * contributes 0, giving 629. It reads the same single field as equals, so equal objects always
	 * share a hash code.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
		.append(getId())
		.toHashCode();
	}

	public String getMpoDebitAccount() {
		return mpoDebitAccount;
	}

	public void setMpoDebitAccount(String mpoDebitAccount) {
		this.mpoDebitAccount = mpoDebitAccount;
	}

	public String getGaEmployeeLabor() {
		return gaEmployeeLabor;
	}

	public void setGaEmployeeLabor(String gaEmployeeLabor) {
		this.gaEmployeeLabor = gaEmployeeLabor;
	}

	public String getGaWip() {
		return gaWip;
	}

	public void setGaWip(String gaWip) {
		this.gaWip = gaWip;
	}

	public String getArDiscountAccount() {
		return arDiscountAccount;
	}

	public void setArDiscountAccount(String arDiscountAccount) {
		this.arDiscountAccount = arDiscountAccount;
	}

	public String getArDiscountMethod() {
		return arDiscountMethod;
	}

	public void setArDiscountMethod(String arDiscountMethod) {
		this.arDiscountMethod = arDiscountMethod;
	}

	public String getApDiscountAccount() {
		return apDiscountAccount;
	}

	public void setApDiscountAccount(String apDiscountAccount) {
		this.apDiscountAccount = apDiscountAccount;
	}

	public String getApDiscountMethod() {
		return apDiscountMethod;
	}

	public void setApDiscountMethod(String apDiscountMethod) {
		this.apDiscountMethod = apDiscountMethod;
	}

	public String getArWireFeeAccount() {
		return arWireFeeAccount;
	}

	/**
	 * The value is stored in arWireFeeAccount, whatever the parameter is called.
	 */
	public void setArWireFeeAccount(String arReceivableAccount) {
		this.arWireFeeAccount = arReceivableAccount;
	}

	public boolean isUseZipCode() {
		return useZipCode;
	}

	public void setUseZipCode(boolean useZipCode) {
		this.useZipCode = useZipCode;
	}

	public String getAssetDeprCreditAccount() {
		return assetDeprCreditAccount;
	}

	public void setAssetDeprCreditAccount(String assetDeprCreditAccount) {
		this.assetDeprCreditAccount = assetDeprCreditAccount;
	}

	public boolean isLaborCost() {
		return laborCost;
	}

	public void setLaborCost(boolean isLaborCost) {
		this.laborCost = isLaborCost;
	}
	/**
	 * @return Returns the machineCost.
	 */
	public boolean isMachineCost() {
		return machineCost;
	}
	/**
	 * @param isMachineCost The machineCost to set.
	 */
	public void setMachineCost(boolean isMachineCost) {
		this.machineCost = isMachineCost;
	}
	/**
	 * @return Returns the directMaterialPriceVarianceAccount.
	 */
	public String getDirectMaterialPriceVarianceAccount() {
		return directMaterialPriceVarianceAccount;
	}
	/**
	 * @param directMaterialPriceVarianceAccount The directMaterialPriceVarianceAccount to set.
	 */
	public void setDirectMaterialPriceVarianceAccount(
			String directMaterialPriceVarianceAccount) {
		this.directMaterialPriceVarianceAccount = directMaterialPriceVarianceAccount;
	}
	/**
	 * @return Returns the directMaterialUsageVarianceAccount.
	 */
	public String getDirectMaterialUsageVarianceAccount() {
		return directMaterialUsageVarianceAccount;
	}
	/**
	 * @param directMaterialUsageVarianceAccount The directMaterialUsageVarianceAccount to set.
	 */
	public void setDirectMaterialUsageVarianceAccount(
			String directMaterialUsageVarianceAccount) {
		this.directMaterialUsageVarianceAccount = directMaterialUsageVarianceAccount;
	}
	/**
	 * @return Returns the startWipDate.
	 */
	public java.util.Date getStartWipDate() {
		return startWipDate;
	}
	/**
	 * @param startWipDate The startWipDate to set.
	 */
	public void setStartWipDate(java.util.Date startWipDate) {
		this.startWipDate = startWipDate;
	}
	/**
	 * @return Returns the currentYearMonth.
	 */
	public String getCurrentYearMonth() {
		return currentYearMonth;
	}
	/**
	 * @param currentYearMonth The currentYearMonth to set.
	 */
	public void setCurrentYearMonth(String currentYearMonth) {
		this.currentYearMonth = currentYearMonth;
	}
	/**
	 * @return Returns the gaExchangeGainsAndLoss.
	 */
	public String getGaExchangeGainsAndLoss() {
		return gaExchangeGainsAndLoss;
	}
	/**
	 * @param gaExchangeGainsAndLoss The gaExchangeGainsAndLoss to set.
	 */
	public void setGaExchangeGainsAndLoss(String gaExchangeGainsAndLoss) {
		this.gaExchangeGainsAndLoss = gaExchangeGainsAndLoss;
	}
	/**
	 * @return Returns the gaProfitForCurrentYear.
	 */
	public String getGaProfitForCurrentYear() {
		return gaProfitForCurrentYear;
	}
	/**
	 * @param gaProfitForCurrentYear The gaProfitForCurrentYear to set.
	 */
	public void setGaProfitForCurrentYear(String gaProfitForCurrentYear) {
		this.gaProfitForCurrentYear = gaProfitForCurrentYear;
	}
	/**
	 * @return Returns the valuationStorageAccount.
	 */
	public String getValuationStorageAccount() {
		return valuationStorageAccount;
	}
	/**
	 * @param valuationStorageAccount The valuationStorageAccount to set.
	 */
	public void setValuationStorageAccount(String valuationStorageAccount) {
		this.valuationStorageAccount = valuationStorageAccount;
	}
	/**
	 * @return Returns the materialValuationStorageVarianceAccount.
	 */
	public String getMaterialValuationStorageVarianceAccount() {
		return materialValuationStorageVarianceAccount;
	}
	/**
	 * @param materialValuationStorageVarianceAccount The materialValuationStorageVarianceAccount to set.
	 */
	public void setMaterialValuationStorageVarianceAccount(
			String materialValuationStorageVarianceAccount) {
		this.materialValuationStorageVarianceAccount = materialValuationStorageVarianceAccount;
	}
	/**
	 * @return Returns the unbilledAccount.
	 */
	public String getUnbilledAccount() {
		return unbilledAccount;
	}
	/**
	 * @param unbilledAccount The unbilledAccount to set.
	 */
	public void setUnbilledAccount(String unbilledAccount) {
		this.unbilledAccount = unbilledAccount;
	}
	/**
	 * @return Returns the unbilledIncomeAccount.
	 */
	public String getUnbilledIncomeAccount() {
		return unbilledIncomeAccount;
	}
	/**
	 * @param unbilledIncomeAccount The unbilledIncomeAccount to set.
	 */
	public void setUnbilledIncomeAccount(String unbilledIncomeAccount) {
		this.unbilledIncomeAccount = unbilledIncomeAccount;
	}
	public String getVendorPaymentVarianceAccount() {
		return vendorPaymentVarianceAccount;
	}
	public void setVendorPaymentVarianceAccount(String vendorPaymentVarianceAccount) {
		this.vendorPaymentVarianceAccount = vendorPaymentVarianceAccount;
	}
	public String getGaDep() {
		return gaDep;
	}
	public void setGaDep(String string) {
		gaDep = string;
	}
	/**
	 * @return Returns the checkPrintAdjustX.
	 */
	public byte getCheckPrintAdjustX() {
		return checkPrintAdjustX;
	}
	/**
	 * @param checkPrintAdjustX The checkPrintAdjustX to set.
	 */
	public void setCheckPrintAdjustX(byte checkPrintAdjustX) {
		this.checkPrintAdjustX = checkPrintAdjustX;
	}
	/**
	 * @return Returns the checkPrintAdjustY.
	 */
	public byte getCheckPrintAdjustY() {
		return checkPrintAdjustY;
	}
	/**
	 * @param checkPrintAdjustY The checkPrintAdjustY to set.
	 */
	public void setCheckPrintAdjustY(byte checkPrintAdjustY) {
		this.checkPrintAdjustY = checkPrintAdjustY;
	}
	/**
	 * @return Returns the financingExpensesAccount.
	 */
	public String getFinancingExpensesAccount() {
		return financingExpensesAccount;
	}
	/**
	 * @param financingExpensesAccount The financingExpensesAccount to set.
	 */
	public void setFinancingExpensesAccount(String financingExpensesAccount) {
		this.financingExpensesAccount = financingExpensesAccount;
	}
}
