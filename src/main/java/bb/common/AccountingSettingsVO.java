/*
 * Holds one set of accounting settings keyed by id: string fields named for general-ledger
 * accounts (work orders, purchase and sales orders, freight, cost of goods, receivables, payables,
 * discounts, variances, VAT, prepayments and more), plus a few boolean switches, check-print
 * offsets, a start date and audit fields. Each getter and setter only reads or writes its own
 * field, with no validation and no logic across fields. Identity is the id alone: equals, hashCode
 * and toString ignore every other field, so two settings objects with the same id compare equal
 * even when their accounts differ.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * There is no explicit constructor, so every default comes from the field initializers below.
 * Fields without one start as null, false or 0 according to their type.
 */
public class AccountingSettingsVO extends VO implements Serializable {
    /**
     * Key used by equals, hashCode and toString. It stays null until setId, and two objects that
     * both have a null id compare equal.
     */
    private String id;
    /**
     * None of the account fields from here through gaCheckNo has an initializer, so their getters
     * return null until set. Most later account fields start as empty strings instead. Code
     * reading both groups has to handle null as well as empty.
     */
    private String woDebitAccount;
    private String poDebitAccount;
    private String soCreditAccount;
    private String gaInboundFreight;
    private String gaOutboundFreight;
    private String gaCogs;
    private String gaWoic;
    private String gaScrap;
    private String gaCogsContra;
    private String gaBusinessIncome;
    private String gaAp; //Accounts payable
    private String gaPurchaseDiscount;
    private String apBatch;
    private String gaAr; //Accounts receivable
    private String gaChecking; //Checking account
    private String gaCheckNo; //Checking number
    /**
     * A BigDecimal that starts as null, not zero, until setGaZero is called.
     */
    private BigDecimal gaZero;
    /**
     * A primitive int, so it reads 0 until set and can never be null.
     */
    private int glNdaysOk;
    /**
     * Boxed Integer, so it starts as null, unlike the int version in the payment-run item class.
     * Unboxing a null version into an int throws NullPointerException.
     */
    private Integer version;
    private String lastChangeUser;
    private Date lastChangeDate;
    /**
     * A signed byte holds -128 to 127. An int passed to setCheckPrintAdjust must be cast, and a
     * cast wraps out-of-range values: (byte) 200 is -56.
     */
    private byte checkPrintAdjust;

	/**
	 * From here on, most string fields start as an empty string rather than null.
	 */
	private String inventoryValuation = "";
	private String directMaterialPriceVarianceAccount = "";
	private String directMaterialUsageVarianceAccount = "";
	/**
	 * currentRetainedEarning, mpoDebitAccount, gaEmployeeLabor and gaWip have no initializer, so
	 * they read null until set, unlike their neighbours.
	 */
	private String currentRetainedEarning;
	private String mpoDebitAccount;
	private String gaEmployeeLabor;
	private String gaWip;
	private String arDiscountAccount = "";
	private String arDiscountMethod = "";
	private String apDiscountAccount = "";
	private String apDiscountMethod = "";
	/**
	 * Also left without an initializer, so getArWireFeeAccount returns null on a fresh object.
	 */
	private String arWireFeeAccount;
	private String assetDeprCreditAccount = "";
	private String gaExchangeGainsAndLoss = "";
	
    private String poVAT = "";
    private String soVAT = "";

    /**
     * Both prepay account fields start as null.
     */
    private String salesOrderPrepay;
    private String purchaseOrderPrepay;
    
    /**
     * The three switches start false. startWipDate is explicitly null, so getStartWipDate returns
     * null until a date is set.
     */
    private boolean useZipCode = false;
    private boolean laborCost = false;
    private boolean machineCost = false;
    private Date startWipDate = null;
    
    /**
     * A plain string with no format or range check anywhere in the class.
     */
    private String currentYearMonth = "";
    
    private String gaProfitForCurrentYear = "";
    
    private String valuationStorageAccount = "";    
    private String  materialValuationStorageVarianceAccount = "";
    
    private String unbilledAccount = "";
    private String unbilledIncomeAccount = "";
    
    private String vendorPaymentVarianceAccount = "";
    private String gaDep = "";
    
    /**
     * Two more signed-byte offsets with the same -128 to 127 range. They are stored separately
     * from checkPrintAdjust and are not derived from it.
     */
    private byte checkPrintAdjustX;
    private byte checkPrintAdjustY;
    
    /**
     * The last field, and another one that starts as an empty string.
     */
    private String financingExpensesAccount = "";
    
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

    public Date getLastChangeDate() {
        return lastChangeDate;
    }

    public void setLastChangeDate(Date lastChangeDate) {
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

    public BigDecimal getGaZero() {
        return gaZero;
    }

    /**
     * Stores the value as given; passing null leaves getGaZero returning null.
     */
    public void setGaZero(BigDecimal gaZero) {
        this.gaZero = gaZero;
    }

    public int getGlNdaysOk() {
        return glNdaysOk;
    }

    /**
     * No range check, so negative or zero values are stored as given.
     */
    public void setGlNdaysOk(int glNdaysOk) {
        this.glNdaysOk = glNdaysOk;
    }

    /**
     * Can return null, because version is a boxed Integer with no default.
     */
    public Integer getVersion() {
        return version;
    }

    public String getSalesOrderPrepay() {
        return salesOrderPrepay;
    }

    public String getPurchaseOrderPrepay() {
        return purchaseOrderPrepay;
    }

    public String getCurrentRetainedEarning() {
        return currentRetainedEarning;
    }

    public byte getCheckPrintAdjust() {
        return checkPrintAdjust;
    }

    public String getGaPurchaseDiscount() {
        return gaPurchaseDiscount;
    }

    public String getInventoryValuation() {
        return inventoryValuation;
    }
    
    public String getPoVAT()
    {
        return poVAT;
    }
    
    public String getSoVAT()
    {
        return soVAT;
    }

    /**
     * Accepts null, which puts version back to its starting state.
     */
    public void setVersion(Integer version) {
        this.version = version;
    }

    public void setSalesOrderPrepay(String salesOrderPrepay) {
        this.salesOrderPrepay = salesOrderPrepay;
    }

    public void setPurchaseOrderPrepay(String purchaseOrderPrepay) {
        this.purchaseOrderPrepay = purchaseOrderPrepay;
    }

    public void setCurrentRetainedEarning(String currentRetainedEarning) {
        this.currentRetainedEarning = currentRetainedEarning;
    }

    /**
     * Takes a byte, so the caller does any narrowing; see the range note on the field.
     */
    public void setCheckPrintAdjust(byte checkPrintAdjust) {
        this.checkPrintAdjust = checkPrintAdjust;
    }

    public void setGaPurchaseDiscount(String gaPurchaseDiscount) {
        this.gaPurchaseDiscount = gaPurchaseDiscount;
    }

    public void setInventoryValuation(String inventoryValuation) {
        this.inventoryValuation = inventoryValuation;
    }
    
    /**
     * Stores whatever is passed, including null, which replaces the empty-string default.
     */
    public void setPoVAT(String poVAT)
    {
        this.poVAT = poVAT;
    }
    
    public void setSoVAT(String soVAT)
    {
        this.soVAT = soVAT;
    }

    /**
     * Prints only id, so objects that differ in their accounts print the same.
     */
    public String toString() {
        return new ToStringBuilder(this)
            .append("id", getId())
            .toString();
    }

    /**
     * Accepts any AccountingSettingsVO, subclasses included, and compares only id through
     * EqualsBuilder. A null argument fails the instanceof test and returns false.
     */
    public boolean equals(Object other) {
        if ( !(other instanceof AccountingSettingsVO) ) return false;
        AccountingSettingsVO castOther = (AccountingSettingsVO) other;
        return new EqualsBuilder()
            .append(this.getId(), castOther.getId())
            .isEquals();
    }

    /**
     * Hashes only id, keeping it consistent with equals. Changing id on an object held in a
     * hash-based collection leaves it under its old hash.
     */
    public int hashCode() {
        return new HashCodeBuilder()
            .append(getId())
            .toHashCode();
    }
    
    public String getMpoDebitAccount()
    {
        return mpoDebitAccount;
    }
    
    public void setMpoDebitAccount(String mpoDebitAccount)
    {
        this.mpoDebitAccount = mpoDebitAccount;
    }
    
    public String getGaEmployeeLabor()
    {
        return gaEmployeeLabor;
    }
    
    /**
     * The parameter name differs from the field, but the value lands in gaEmployeeLabor and is
     * read back by getGaEmployeeLabor.
     */
    public void setGaEmployeeLabor(String gaEmployeeLaborAccount)
    {
        this.gaEmployeeLabor = gaEmployeeLaborAccount;
    }
    
    public String getGaWip()
    {
        return gaWip;
    } 
    
    /**
     * The value lands in gaWip despite the longer parameter name, and is read back by getGaWip.
     */
    public void setGaWip(String gaWipAccount)
    {
        this.gaWip = gaWipAccount;
    }
    
    public String getArDiscountAccount()
    {
        return arDiscountAccount;
    }
    
    public void setArDiscountAccount(String arDiscountAccount)
    {
        this.arDiscountAccount = arDiscountAccount;
    }
    
    public String getArDiscountMethod()
    {
        return arDiscountMethod;
    }
    
    public void setArDiscountMethod(String arDiscountMethod)
    {
        this.arDiscountMethod = arDiscountMethod;
    }
    
    public String getApDiscountAccount()
    {
        return apDiscountAccount;
    }
    
    public void setApDiscountAccount(String apDiscountAccount)
    {
        this.apDiscountAccount = apDiscountAccount;
    }
    
    public String getApDiscountMethod()
    {
        return apDiscountMethod;
    }
    
    public void setApDiscountMethod(String apDiscountMethod)
    {
        this.apDiscountMethod = apDiscountMethod;
    }
    
    public String getArWireFeeAccount()
    {
        return arWireFeeAccount;
    }
    
    public void setArWireFeeAccount(String arWireFeeAccount)
    {
        this.arWireFeeAccount = arWireFeeAccount;
    }
    
    public boolean isUseZipCode()
    {
        return useZipCode;
    }
    
    public void setUseZipCode(boolean useZipCode)
    {
        this.useZipCode = useZipCode;
    }
    
    public String getAssetDeprCreditAccount()
    {
        return assetDeprCreditAccount;
    }
    
    public void setAssetDeprCreditAccount(String assetDeprCreditAccount)
    {
        this.assetDeprCreditAccount = assetDeprCreditAccount;
    }
    
    public boolean isLaborCost()
    {
        return laborCost;
    }
    
    /**
     * The parameter is named isLaborCost but is stored in laborCost, which isLaborCost() returns.
     */
    public void setLaborCost(boolean isLaborCost)
    {
    	this.laborCost = isLaborCost;
    }
    
    public boolean isMachineCost()
    {
        return machineCost;
    }
    
    public void setMachineCost(boolean machineCost)
    {
        this.machineCost = machineCost;
    }
    
    public String getDirectMaterialPriceVarianceAccount()
    {
        return directMaterialPriceVarianceAccount;
    }
    
    public void setDirectMaterialPriceVarianceAccount(String directMaterialPriceVarianceAccount)
    {
        this.directMaterialPriceVarianceAccount = directMaterialPriceVarianceAccount;
    }
    
    public String getDirectMaterialUsageVarianceAccount()
    {
        return directMaterialUsageVarianceAccount;
    }
    
    public void setDirectMaterialUsageVarianceAccount(String directMaterialUsageVarianceAccount)
    {
        this.directMaterialUsageVarianceAccount = directMaterialUsageVarianceAccount;
    }
    
    public Date getStartWipDate()
    {
        return startWipDate;
    }
    
    /**
     * Stores the Date reference without copying it. Date is mutable, so a later change the caller
     * makes to the same Date object shows through getStartWipDate.
     */
    public void setStartWipDate (Date startWipDate)
    {
        this.startWipDate = startWipDate;
    }
    
    public String getCurrentYearMonth()
    {
        return currentYearMonth;
    }
    
    /**
     * Any string is accepted, including null, which replaces the empty-string default.
     */
    public void setCurrentYearMonth(String currentYearMonth)
    {
        this.currentYearMonth = currentYearMonth;
    }
    
    public String getGaExchangeGainsAndLoss()
    {
        return gaExchangeGainsAndLoss;
    }
    
    public void setGaExchangeGainsAndLoss(String gaExchangeGainsAndLoss)
    {
        this.gaExchangeGainsAndLoss = gaExchangeGainsAndLoss;
    }
    
    public String getGaProfitForCurrentYear()
    {
        return gaProfitForCurrentYear;
    }
    
    public void setGaProfitForCurrentYear(String gaProfitForCurrentYear)
    {
        this.gaProfitForCurrentYear = gaProfitForCurrentYear;
    }
    
    public String getValuationStorageAccount()
    {
        return valuationStorageAccount;
    }
    
    public void setValuationStorageAccount(String valuationStorageAccount)
    {
        this.valuationStorageAccount = valuationStorageAccount;
    }
    
    public String getMaterialValuationStorageVarianceAccount()
    {
        return materialValuationStorageVarianceAccount;
    }
    
    public void setMaterialValuationStorageVarianceAccount (String materialValuationStorageVarianceAccount)
    {
        this.materialValuationStorageVarianceAccount = materialValuationStorageVarianceAccount;
    }
    
    public String getUnbilledAccount()
    {
        return unbilledAccount;
    }
    
    public void setUnbilledAccount(String unbilledAccount)
    {
        this.unbilledAccount = unbilledAccount;
    }
    
    public String getUnbilledIncomeAccount()
    {
        return unbilledIncomeAccount;
    }
    
    public void setUnbilledIncomeAccount(String unbilledIncomeAccount)
    {
        this.unbilledIncomeAccount = unbilledIncomeAccount;
    }
    
    public String getVendorPaymentVarianceAccount()
    {
        return vendorPaymentVarianceAccount;
    }
    
    public void setVendorPaymentVarianceAccount(String vendorPaymentVarianceAccount)
    {
        this.vendorPaymentVarianceAccount = vendorPaymentVarianceAccount;
    }
    
    public String getGaDep()
    {
        return gaDep;
    }
    
    public void setGaDep(String gaDep)
    {
        this.gaDep = gaDep;
    }
    
    public byte getCheckPrintAdjustX()
    {
        return checkPrintAdjustX;
    }
    
    /**
     * Like setCheckPrintAdjust, this takes a byte and does no range check of its own.
     */
    public void setCheckPrintAdjustX(byte checkPrintAdjustX)
    {
        this.checkPrintAdjustX = checkPrintAdjustX;
    }
    
    public byte getCheckPrintAdjustY()
    {
        return checkPrintAdjustY;
    }
    
    /**
     * Independent of the X offset; setting one does not touch the other.
     */
    public void setCheckPrintAdjustY(byte checkPrintAdjustY)
    {
        this.checkPrintAdjustY = checkPrintAdjustY;
    }
    
    public String getFinancingExpensesAccount()
    {
        return financingExpensesAccount;
    }
    
    /**
     * Stores the value as given, so passing null replaces the empty-string default.
     */
    public void setFinancingExpensesAccount(String financingExpensesAccount)
    {
        this.financingExpensesAccount = financingExpensesAccount;
    }
}
