package bb.gui.server;

import bb.common.AccountingConfigurationVO;
import bb.common.AccountingSettingsVO;
import bb.common.AccountingTotalMoneyResult;
import bb.common.AppColumnVO;
import bb.common.BB2BugNotice;
import bb.common.BB2DoubleString;
import bb.common.BB2File;
import bb.common.BB2Notice;
import bb.common.BB2Task;
import bb.common.BillItemVO;
import bb.common.BuyerCodeVO;
import bb.common.CashierVO;
import bb.common.CheckInvoiceItemListResult;
import bb.common.CommonPrintTemplateVO;
import bb.common.CompanyUnitAccountPK;
import bb.common.CompanyUnitAccountVO;
import bb.common.CompanyUnitVO;
import bb.common.CompanyVO;
import bb.common.ContractPriceCustomerVO;
import bb.common.ContractPriceItemVO;
import bb.common.CurrencyAgent;
import bb.common.CurrencyExchangeVO;
import bb.common.CurrencyVO;
import bb.common.CustomEmployeeTrainVO;
import bb.common.CustomSearchVO;
import bb.common.CustomTranslationVO;
import bb.common.CustomerVendorAddressVO;
import bb.common.DataFilterVO;
import bb.common.DocumentServerVO;
import bb.common.DwfUploadSettingsVO;
import bb.common.DwgUploadSettingsVO;
import bb.common.EmployeeCardVO;
import bb.common.GroupUserVO;
import bb.common.HelpServerVO;
import bb.common.ImportContractPriceData;
import bb.common.ImportDataVO;
import bb.common.LogMiscDocumentVO;
import bb.common.LogTaskVO;
import bb.common.ManufacturerAddressVO;
import bb.common.MessageAgent;
import bb.common.MessageVO;
import bb.common.MiscDocAgent;
import bb.common.MiscDocumentSettingVO;
import bb.common.ModuleVO;
import bb.common.MoneyInDrawResult;
import bb.common.NonConformanceCodeVO;
import bb.common.NoticeUserEmployeeListResult;
import bb.common.OpCodeShortcutVO;
import bb.common.OrderDocumentVO;
import bb.common.PartManufacturerVO;
import bb.common.PartMaterialVO;
import bb.common.PartOnhandWithAverageCostResult;
import bb.common.PartPK;
import bb.common.PartTypeVO;
import bb.common.PartVO;
import bb.common.PasswordPolicyAgent;
import bb.common.PayableMethodVO;
import bb.common.PointOfSaleVO;
import bb.common.PosZipCodeTaxPK;
import bb.common.PosZipCodeTaxVO;
import bb.common.PrintLogoVO;
import bb.common.PrintTemplateVO;
import bb.common.RunningAccountOrderItemPK;
import bb.common.RunningAccountOrderItemResult;
import bb.common.RunningAccountOrderItemVO;
import bb.common.RunningAccountOrderVO;
import bb.common.ServerClientPropertyVO;
import bb.common.SmtpServerVO;
import bb.common.SubcompanyVO;
import bb.common.TaskFileResult;
import bb.common.TaskVO;
import bb.common.TaxAccountVO;
import bb.common.TermAgent;
import bb.common.TermVO;
import bb.common.TermsConditionVO;
import bb.common.ToolDocumentServerVO;
import bb.common.ToolOnhandWithAverageCostResult;
import bb.common.ToolVO;
import bb.common.UserGroupVO;
import bb.common.WeightUnitVO;
import bb.common.WorkFlowVO;
import bb.common.WorkOrderItemTimeDetailVO;
import bb.common.ZipCodeTaxVO;
import bb.common.ZipCodeVO;
import bb.common.ZipcodeTotalsResult;
import bb.common.box.CompanyBox;
import bb.gui.CacheManager;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.message.notice.NoticeUtil;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CompanySettingServerActionManager extends AbstractServerActionManager implements CompanyBox {

	/**
	 * Holds the result of getCompanySettings. Null means the settings have not been loaded yet or
	 * were cleared, and the next read fetches them again. The field is static, so every caller of
	 * the class shares it.
	 */
	private static CompanyVO cacheCompanyVO = null;
	
	/**
	 * Holds the point-of-sale record last returned by getPointOfSale or updatePointOfSale. Unlike
	 * the other caches, it is overwritten on every read and never used to skip a request.
	 */
	private static PointOfSaleVO cachePosVO = null;
	
	/**
	 * Holds the accounting configuration that getAccountingConfiguration serves. It is reset by
	 * clearCache and by clearAcctConfigCash, and it is replaced whenever
	 * updateAccountingConfiguration succeeds.
	 */
	private static AccountingConfigurationVO cashAcctConfigVO = null;
	
	/**
	 * Holds the translations loaded by findAllCustomTranslation, which the static
	 * getCustomTranslations exposes without a request. It stays null until the first load and
	 * after every clearCache.
	 */
	private static Collection<CustomTranslationVO> customTranslations = null;
	
	/**
	 * Holds custom application columns grouped under String keys, loaded once by
	 * findAllAppColumns. Only clearCache and clearAppColumnsCache reset it. addCustomColumn,
	 * deleteCustomColumn and updateCustomColumn leave it untouched, so a caller must clear it
	 * after editing columns to see the change.
	 */
	private static HashMap<String, ArrayList<AppColumnVO>> allAppColumns = null;
	
	static {
		// Runs once when the class is initialized and hands CacheManager this class plus its reset
		// method's name as a string. The compiler does not check that string, so renaming
		// clearCache means changing it here too.
		CacheManager.registerCache(CompanySettingServerActionManager.class,
				"clearCache");
	}

	/**
	 * Drops every static cache at once, so the next read of each one goes back to the server. Only
	 * the references are nulled; objects already handed to callers keep their old contents.
	 */
	public static void clearCache() {
		cacheCompanyVO = null;
		cashAcctConfigVO = null;
		cachePosVO = null;
		customTranslations = null;
		allAppColumns = null;
	}
	
	/**
	 * Resets only the column cache and leaves the company, accounting, point-of-sale and
	 * translation caches in place. Call it after structural column changes so findAllAppColumns
	 * reloads.
	 */
	public static void clearAppColumnsCache() {
		allAppColumns = null;
	}

    /**
     * Uses the holder idiom. The instance is created only when getInstance first touches this
     * nested class, and JVM class initialization ensures that happens once, even when several
     * threads make their first call at the same time.
     */
    static class CompanySettingServerActionManagerHolder {
        static CompanySettingServerActionManager instance = new CompanySettingServerActionManager();
    }
	
	public static CompanySettingServerActionManager getInstance() {
		return CompanySettingServerActionManagerHolder.instance;
	}
	
	/**
	 * Returns a constant module name that depends on no argument or cached state.
	 */
	protected String getModuleName() {
		return "CompanySettingsAccess";
	}

	/**
	 * Lazy read. The first call, or the first call after a cache clear, asks the server with no
	 * arguments and keeps the reply; later calls return that same object without a request. If
	 * invoke throws, the cache stays null and the exception reaches the caller. If the reply is
	 * null, every later call asks again.
	 */
	public CompanyVO getCompanySettings() throws ServerActionException {
		if (cacheCompanyVO == null) {
			cacheCompanyVO = (CompanyVO) invoke();
		}
		return cacheCompanyVO;
	}

	public String getCompanyName() {
		try {
			// By the time cacheCompanyVO is read, getCompanySettings has just filled or confirmed
			// it, so the field and the returned object are the same. A missing record gives an
			// empty string, but a loaded record with a null name returns null.
			return this.getCompanySettings() == null ? "" :  cacheCompanyVO.getCompanyName();
		} catch (ServerActionException e) {
			// Failures are shown to the user here and then swallowed. A caller gets an empty
			// string and cannot tell a failed request from a company with no settings.
			ClientUtil.showException(e);
			return "";
		}
	}

	public String getCompanyCurrency() {
		try {
			// Follows the same pattern as getCompanyName: the currency code, or an empty string
			// when the record is missing or the request fails.
			return this.getCompanySettings() == null ? "" :  cacheCompanyVO.getCurrency();
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
			return "";
		}
	}
	
	public String getCompanyId() {
		try {
			// Returns the company id with the same fallback. An empty string can mean either no
			// record or a request that failed and was already reported.
			return this.getCompanySettings() == null ? "" : cacheCompanyVO.getId();
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
			return "";
		}
	}
	
	public String getCompanySystemLanguage() {
		try {
			// Returns the system language with the same empty-string fallback used by the other
			// string getters.
			return this.getCompanySettings() == null ? "" : cacheCompanyVO.getSystemLanguage();
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
			return "";
		}
	}
	
	public boolean isEnableTracking() {
		try {
			// Boolean flags share one shape: missing settings and failed requests both give false.
			// The tracking feature therefore reads as off whenever the settings cannot be loaded.
			return this.getCompanySettings() == null ? false :  cacheCompanyVO.isEnableTracking();
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
			return false;
		}
	}
	
	public boolean isUseOrderChangeApproval() {
		try {
			// Order-change approval reads as off when the settings are missing or the request
			// fails. Any error has already been shown to the user.
			return this.getCompanySettings() == null ? false : cacheCompanyVO.isUseOrderChangeApproval();
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
			return false;
		}
	}
	
	public boolean isUseBranchWarehouse() {
		try {
			// The branch warehouse flag falls back to false on the same conditions. The ternary
			// reads the cache only after getCompanySettings has confirmed it is non-null.
			return this.getCompanySettings() == null ? false : cacheCompanyVO.isUseBranchWarehouse();
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
			return false;
		}
	}
	
	public boolean isSeparateCostBetweenWarehouse() {
		try {
			// Separate-cost-by-warehouse falls back to false in the same way. Every call after the
			// first is served from cacheCompanyVO without a request.
			return this.getCompanySettings() == null ? false : cacheCompanyVO.isSeparateCostBetweenWarehouse();
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
			return false;
		}
	}
	
	public CompanyVO updateCompanySettings(CompanyVO companyVO)
			throws ServerActionException {
		// Replaces the cache with the server's reply, not the caller's object, so later getters
		// see any values the server changed. If updateObject throws, the assignment never runs and
		// the old cached value is kept.
		cacheCompanyVO = (CompanyVO) this.updateObject(companyVO);
		return cacheCompanyVO;
	}
	
	public CompanyVO updateInitStep(String step) throws ServerActionException {
		// Sends the step string and caches the CompanyVO that comes back, the same refresh that
		// updateCompanySettings performs. A null reply empties the cache and forces the next read
		// to fetch again.
		cacheCompanyVO = (CompanyVO) invoke(new Object[]{step});
		return cacheCompanyVO;
	}

	public AccountingSettingsVO updateAccoutingSettings(
			AccountingSettingsVO accountingSettingVO) throws ServerActionException {
		// Accounting settings are not cached. This returns the server's copy after the update, and
		// getAccountingSettings fetches fresh data on every call.
		return (AccountingSettingsVO) this.updateObject(accountingSettingVO);
	}
	
	public void updateAccountNumber(String oldAccountNumber, String newAccountNumber) throws ServerActionException{
		// The arguments are positional, old number first and new number second; swapping them
		// reverses the rename.
		invoke(new Object[]{oldAccountNumber,newAccountNumber});
	}

	public AccountingSettingsVO getAccountingSettings()
			throws ServerActionException {
		// Makes a fresh request on every call and stores nothing, unlike getCompanySettings and
		// getAccountingConfiguration.
		return (AccountingSettingsVO) this.invoke();
	}
	
	// Add method for tax Account
	public TaxAccountVO addTaxAccount(TaxAccountVO vo)
	throws ServerActionException {
		// Returns the object produced by addObject rather than the argument, so callers should
		// keep the returned copy if the server fills in fields.
		return (TaxAccountVO) this.addObject(vo);
	}
	
	public void updateTaxAccount(TaxAccountVO vo)
	throws ServerActionException {
		this.updateObject(vo);
	}

	public void deleteTaxAccount(TaxAccountVO vo)
	throws ServerActionException {
		// Passes the whole VO to deleteObject. deleteWeightUnit below passes a bare String key
		// instead, so deleteObject is given both forms within this class.
		this.deleteObject(vo);
	}
	
	// for deleting weight unit from client
	public void deleteWeightUnit(String wtUnit)
	throws ServerActionException {
		this.deleteObject(wtUnit);
	}
	
	public Collection<TaxAccountVO> findAllSalesTaxAccount(int firstIndex, int maxLength)
	throws ServerActionException {
		// The sales and purchase finders send identical arguments to the same helper, so nothing
		// passed here separates the two lists. This generic cast is unchecked: only the outer
		// Collection type is verified, and a wrong element type shows up later as a
		// ClassCastException where an element is read.
		return (Collection<TaxAccountVO>)findAllObjects(firstIndex, maxLength);
	}
	
	public int getAllSalesTaxAccount() throws ServerActionException {
		// Despite its name, this returns a count. It pairs with findAllSalesTaxAccount for paging.
		return getAllCount();
	}
	
	public Collection<TaxAccountVO> findAllPurchaseTaxAccount( int firstIndex, int maxLength)
	throws ServerActionException {
		// This purchase-side finder has the same call shape as the sales finder. firstIndex is the
		// start offset and maxLength the page size.
		return (Collection<TaxAccountVO>)findAllObjects(firstIndex, maxLength);
	}
	
	public int getAllPurchaseTaxAccount() throws ServerActionException {
		// Returns the purchase-side count that pairs with findAllPurchaseTaxAccount. Like its
		// sales twin, it passes no filter.
		return getAllCount();
	}
	
	public String getSalesTaxAccount(BigDecimal salesTaxRate)
	throws ServerActionException {
		// The rate is the lookup key, and the reply is cast to String. A reply of any other type
		// throws ClassCastException here.
		return (String) this.getObject(salesTaxRate);
	}
	
	public String getPurchaseTaxAccount(BigDecimal purchaseTaxRate)
	throws ServerActionException {
		return (String) this.getObject(purchaseTaxRate);
	}
	//tax account(end)
	
	// Document server settings
	
	public DocumentServerVO getDocumentServerSettingsByDocType(String docType)
			throws ServerActionException {
		// Looks up document-server settings keyed by document type. A reply of a different class
		// fails at this cast.
		return (DocumentServerVO) this.getObject(docType);
	}
	
	public Collection<DocumentServerVO> findAllDocumentServerSettings(int firstIndex, int maxLength)
	throws ServerActionException {
		// Together with getAllDocumentServerSettings, this forms the paging pair for
		// document-server settings.
		return (Collection<DocumentServerVO>) this.findAllObjects(firstIndex, maxLength);
	}
		
	public int getAllDocumentServerSettings() throws ServerActionException {
		return this.getAllCount();
	}
	
	public Collection<PartTypeVO> findAllDocumentType()
	throws ServerActionException {
		// Makes an unfiltered, unpaged request. The reply is typed as part types, and the element
		// type is unchecked until each element is used.
		return (Collection<PartTypeVO>) this.invoke();
	}
	
	
	public DocumentServerVO addDocumentServerSettings(DocumentServerVO vo)
	throws ServerActionException {
		// Returns the server's copy of the new settings. The update method below returns nothing,
		// so callers that need fresh values after an update must fetch again.
		return (DocumentServerVO) this.addObject(vo);
	}
	
	public void updateDocumentServerSettings(DocumentServerVO vo)
	throws ServerActionException {
		this.updateObject(vo);
	}
	//document server (end)
	
	// buyer code
	
	public BuyerCodeVO getBuyerCodeByBuyerCode(String buyercode)
			throws ServerActionException {
		// Fetches one buyer code by its key string. The result may be null if nothing matches.
		return (BuyerCodeVO) this.getObject(buyercode);
	}

	public Collection<BuyerCodeVO> findAllBuyerCode(int firstIndex, int maxLength)
			throws ServerActionException {
		// The paged finder for buyer codes. It pairs with getAllBuyerCodeCount, which takes no
		// filter.
		return (Collection<BuyerCodeVO>) this.findAllObjects(firstIndex, maxLength);
	}

	public int getAllBuyerCodeCount() throws ServerActionException {
		return this.getAllCount();
	}
	
	public Collection<BuyerCodeVO> findBuyerCodeByBuyerCodeLike(String buyerCode,int firstIndex,int maxLength)
			throws ServerActionException {
		// The restriction string is passed through unchanged, so any pattern handling happens
		// beyond this class. Give getBuyerCodeCountByBuyerCodeLike the same string so the page and
		// the total agree.
		return (Collection<BuyerCodeVO>) this.findObjectsWithRestriction(buyerCode,firstIndex,maxLength);
	}
	
	public int getBuyerCodeCountByBuyerCodeLike(String buyerCode)
			throws ServerActionException {
		// Counts rows for the same restriction that findBuyerCodeByBuyerCodeLike pages through.
		return this.getObjectsCountByRestriction(buyerCode);
	}
	
	public BuyerCodeVO addBuyerCode(BuyerCodeVO vo)
	throws ServerActionException {
		return (BuyerCodeVO) this.addObject(vo);
	}
	
	public BuyerCodeVO updateBuyerCode(BuyerCodeVO vo)
	throws ServerActionException {
		// Returns the updated copy from updateObject. This differs from the TaxAccount and
		// DocumentServer updates, which return nothing.
		return (BuyerCodeVO) this.updateObject(vo);
	}
	
	public void deleteBuyerCode(String buyercodeVO)
	throws ServerActionException {
		// Despite the parameter's name, this is the buyer code key string, not a VO.
		this.deleteObject(buyercodeVO);
	}
	
	public void replaceBuyerCode(String oldBuyerCode, String newBuyerCode) throws ServerActionException{
		// The arguments are positional, old code first and new code second.
		this.invoke(new Object[]{oldBuyerCode,newBuyerCode});
	}
	
	//buyer code(end)
	
	// Part Type 
	
    public Collection<PartTypeVO> findAllPartType(int firstIndex, int maxLength)
    		throws ServerActionException{
   	 // The paged part-type finder. It goes through the same findAllObjects helper as
   	 // findAllModuleType, so only the calling method differs between them.
   	 return (Collection<PartTypeVO>) this.findAllObjects(firstIndex, maxLength);
   }
    
    public Collection<ModuleVO> findAllModuleType(int firstIndex, int maxLength)
    		throws ServerActionException{
   	// Gets module types through the same helper and with the same paging arguments as part types.
   	return (Collection<ModuleVO>) this.findAllObjects(firstIndex, maxLength);
   }
    
	public int getAllPartTypeCount() throws ServerActionException {
		return this.getAllCount();
	}
	
	public Collection<PartTypeVO> findPartTypeByTypeLike(String partType,int firstIndex,int maxLength)
	throws ServerActionException {
		// Searches with a restriction on the type string. getPartTypeCountByTypeLike must receive
		// the same value.
		return (Collection<PartTypeVO>) this.findObjectsWithRestriction(partType,firstIndex,maxLength);
	}

	public int getPartTypeCountByTypeLike(String partType)
	throws ServerActionException {
		return this.getObjectsCountByRestriction(partType);
	}
		
	public PartTypeVO addPartType(PartTypeVO vo)
	throws ServerActionException {
		// Returns the stored part type produced by addObject.
		return (PartTypeVO) this.addObject(vo);
	}
	
	public PartTypeVO getPartTypeByID(String partTypeId)
			throws ServerActionException {
		return (PartTypeVO) this.getObject(partTypeId);
	}

	public Collection<PartTypeVO> deletePartType(String parttype)
			throws ServerActionException {
		// Unlike the other deletes, this goes through invoke and returns a collection of part
		// types, which callers can use in place of re-querying the list.
		return (Collection<PartTypeVO>) this.invoke(new Object[]{parttype});
	}

	public void updatePartType(PartTypeVO vo)
	throws ServerActionException {
		this.updateObject(vo);
	}

	public boolean isPartTypeExist(String partType)
	throws ServerActionException {
		// The reply is unboxed from Boolean, so a null reply throws NullPointerException here
		// instead of reading as false.
		return (Boolean)this.invoke(new Object[]{partType});
	}
	
	//Part Type (end)
	
	// Currency
	public Collection<CurrencyVO> findAllCurrency(int firstIndex, int maxLength)
	throws ServerActionException {
		// The paged currency list, paired with getAllCurrencyCount.
		return (Collection<CurrencyVO>)this.findAllObjects(firstIndex, maxLength);
	}
	
	
	public int getAllCurrencyCount() throws ServerActionException {
		return this.getAllCount();
	}
	
	public Collection<CurrencyVO> findAllCurrentCurrency(int firstIndex, int maxLength)
	throws ServerActionException {
		// Has the same arguments and helper as findAllCurrency. Nothing passed here selects only
		// current currencies.
		return (Collection<CurrencyVO>)this.findAllObjects(firstIndex, maxLength);
	}
	
	public CurrencyVO getCurrencyByPk(String currencyID) throws ServerActionException{
		return (CurrencyVO)this.getObject(currencyID);
	}

	public CurrencyVO getCurrency(String currencyID, String fiscalYear)
	throws ServerActionException {
		// Looks up a currency for one fiscal year. The id comes first and the year second, both as
		// strings.
		return (CurrencyVO) this.invoke(new Object[]{currencyID,fiscalYear});
	}
	
	public CurrencyVO addCurrency(CurrencyVO cuy)
	throws ServerActionException {
		return (CurrencyVO) this.addObject(cuy);
	}
	
	public CurrencyVO updateCurrency(String id, String symbol)
			throws ServerActionException {
		// Sends only the id and the symbol rather than a whole VO, and returns the CurrencyVO the
		// server produces.
		return (CurrencyVO) this.invoke(
				new Object[] { id, symbol});
	}
	
	public void deleteCurrency(String currencyID)
	throws ServerActionException {
		this.deleteObject(currencyID);
	}
	
	@Override
	public void updateCurrencyBySql (String currencyID, String exCurrencyID) throws ServerActionException {
		// A null element has no runtime type, so the explicit Class array is how this call states
		// both parameter types when either id is null.
		this.invoke(new Object[] { currencyID, exCurrencyID },new Class[]{String.class,String.class});
	}
	
	public void updateCurrencyById(String id, String symbol,boolean isMultiUpdate)
			throws ServerActionException {
		// isMultiUpdate is autoboxed to Boolean in the argument array, and no type array is given.
		this.invoke(new Object[] { id, symbol,isMultiUpdate});
	}
	
    public Collection<String> getAllAccountsByCurrency(boolean isAll)
    	throws ServerActionException{
    	 // The reply is cast to List although the method returns a Collection. Any reply that is
    	 // not a List throws ClassCastException.
    	 return (List<String>)this.invoke(new Object[] { isAll });
     }
	
    public String getAccountByCurrency(String currency,boolean isAll)
		throws ServerActionException{
    	 // Returns a single account for one currency. isAll is boxed into the array as a Boolean.
    	 return (String)this.invoke(new Object[] { currency,isAll });
     }
    
    public Collection<String> getAllAppArpAccountsByCurrency(boolean isAll)
    	throws ServerActionException{
    	 // Has the same call shape as getAllAccountsByCurrency, with the reply again cast to List.
    	 return (List<String>)this.invoke(new Object[] { isAll });
     }
	
	public void updateAppArpCurrencyById(String id, String symbol,boolean isMultiUpdate)
			throws ServerActionException {
		// Mirrors updateCurrencyById with the same three positional arguments.
		this.invoke(new Object[] { id, symbol,isMultiUpdate});
	}
	
    public String getAppArAccountByCurrency(String currency,boolean isAll)
		throws ServerActionException{
    	 // Mirrors getAccountByCurrency: currency first, then the flag.
    	 return (String)this.invoke(new Object[] { currency,isAll });
     }
	//Currency (end)
	
	/*
	 * Exchange
	 */
	public void updateExchangeByfiscalYear(CurrencyAgent agent)
		throws ServerActionException {
		// Declares CurrencyAgent explicitly as the parameter type, so the declared type, not the
		// agent's runtime class, describes the argument.
		this.invoke(new Object[] { agent }, new Class[] { CurrencyAgent.class });
	}
	
	@Override
	public BigDecimal getCurrencyExchangeRate(Date date, String currency)
	throws ServerActionException {
		// Returns the rate for a currency on a given date. The date comes first, and the reply may
		// be null if no rate is found.
		return (BigDecimal)this.invoke(new Object[] { date, currency});
	}
	
    public Collection<CurrencyExchangeVO> findExchangeByfiscalYear(
    		String currencyId, String fiscalYear)
    throws ServerActionException{
   	 // Returns every exchange entry for one currency in one fiscal year, passed in that order.
   	 return (Collection<CurrencyExchangeVO>)this.invoke(new Object[]{
   		 	currencyId,fiscalYear});
    }
	//exchange(end)
    
	public Collection<WeightUnitVO> findAllWeightUnit(String currencyID,int firstIndex, int maxLength)
	throws ServerActionException {
		// Here the restriction parameter is named currencyID, while getAllWeightUnitCount names it
		// wtUnit. Both feed the same restriction slot, so pass the same value to each.
		return (Collection<WeightUnitVO>)this.findObjectsWithRestriction(currencyID, firstIndex, maxLength);
	}
	
	public int getAllWeightUnitCount(String wtUnit) throws ServerActionException {
		// The filtered count that pairs with the restricted findAllWeightUnit overload.
		return this.getObjectsCountByRestriction(wtUnit);
	}
	
	public Collection<WeightUnitVO> findAllWeightUnit(int firstIndex, int maxLength)
	throws ServerActionException {
		// The unfiltered overload. Java picks it over the three-argument form by argument count.
		return (Collection<WeightUnitVO>)this.findAllObjects(firstIndex, maxLength);
	}
	
	public int getAllWeightUnitCount() throws ServerActionException {
		// Counts all weight units with no filter and pairs with the two-argument finder.
		return this.getAllCount();
	}
	
	public WeightUnitVO getWeightUnitByPk(String wtUnit) 
	throws ServerActionException {
		// Looks up one weight unit by its key string.
		return (WeightUnitVO) this.getObject(wtUnit);
	}
	
	public WeightUnitVO addWeightUnit(WeightUnitVO vo)
	throws ServerActionException {
		return (WeightUnitVO) this.addObject(vo);
	}
	
	public WeightUnitVO updateWeightUnit(WeightUnitVO vo)
	throws ServerActionException {
		// Returns the updated unit as produced by updateObject.
		return (WeightUnitVO) this.updateObject(vo);
	}
	
	public Collection<PrintLogoVO> findAllPrintLogo()
	throws ServerActionException {
		// Fetches every logo in one unpaged request.
		return (Collection<PrintLogoVO>) this.invoke();
	}
	
	public int getAllPrintLogoCount() throws ServerActionException {
		// The reply is unboxed from Integer, so a null reply throws NullPointerException.
		return (Integer) this.invoke();
	}
	
	public PrintLogoVO getPrintLogoByName(String logoName) 
	throws ServerActionException {
		// getPrintLogoByName and getPrintLogoInfoByName make the same getObject call with the same
		// name. Any difference between them lies outside the arguments.
		return (PrintLogoVO) this.getObject(logoName);
	}
	
	public PrintLogoVO getPrintLogoInfoByName(String logoName) 
	throws ServerActionException {
		// Identical call to getPrintLogoByName: one name key, reply cast to PrintLogoVO.
		return (PrintLogoVO) this.getObject(logoName);
	}
	
	public void addPrintLogo(PrintLogoVO vo)
	throws ServerActionException {
		this.addObject(vo);
	}
	
	public void updatePrintLogo(PrintLogoVO vo)
	throws ServerActionException {
		this.updateObject(vo);
	}
	
	public void deletePrintLogo(String name)
	throws ServerActionException {
		// Deletes a logo by name only; no VO is needed.
		this.deleteObject(name);
	}
	public void addTermsConditions(TermsConditionVO vo)
	throws ServerActionException {
		// Adds terms and conditions; the stored copy that addObject returns is dropped.
		this.addObject(vo);
	}
	
	public void updateTermsCondition(TermsConditionVO vo)
	throws ServerActionException {
		this.updateObject(vo);
	}
	public void deleteTermsCondition(TermsConditionVO vo)
	throws ServerActionException {
		// This overload deletes by whole VO. The String and int overloads below delete by order
		// type and by numeric id.
		this.deleteObject(vo);
	}

	public void deleteTermsCondition(String orderType)
	throws ServerActionException {
		// Chosen by Java when the static argument type is String. A String holding digits still
		// lands here, not in the int overload.
		this.deleteObject(orderType);
	}
	
	public void deleteTermsCondition(int id)
	throws ServerActionException {
		// Chosen for an int argument. The id is boxed to Integer before it is passed to
		// deleteObject.
		this.deleteObject(id);
	}
	
	public Collection<TermsConditionVO> findAllTermsConditions()
	throws ServerActionException {
		// Fetches all terms and conditions in one unpaged call.
		return (Collection<TermsConditionVO>) this.invoke();
	}
	
	public int getAllTermsConditionsCount() throws ServerActionException {
		// Unboxes the count reply, so a null reply fails with NullPointerException.
		return (Integer) this.invoke();
	}
	
	public TermsConditionVO getTermsConditionsByOrderType(
			String orderType) throws ServerActionException {
		// Fetches terms and conditions keyed by order type.
		return (TermsConditionVO) this.getObject(
			orderType);
	}
	
	public BB2File getTermsConditionFiles(String orderType)
	throws ServerActionException {	
		// Fetches the file attached to an order type's terms, returned as a BB2File.
		return (BB2File) this.invoke(new Object[]{orderType});
	}
	
	public TermsConditionVO getTermsConditionsInfoByOrderType(
			String orderType) throws ServerActionException {
		// Makes the same getObject call with the same key as getTermsConditionsByOrderType.
		return (TermsConditionVO) this.getObject(
			orderType);
	}
	public void sendRfqNotice(BB2Notice notice)
	throws ServerActionException {
		// The RFQ, PO and quote notice senders each pass one BB2Notice and expect nothing back.
		this.invoke(new Object[]{notice});
	}
	
	public void sendPoNotice(BB2Notice notice) 
	throws ServerActionException {
		this.invoke(new Object[]{notice});
	}
	
	public void sendQuoteNotice(BB2Notice notice)
	throws ServerActionException {
		this.invoke(new Object[]{notice});
	}
	
	public SmtpServerVO updateSmtpServer(SmtpServerVO vo)
	throws ServerActionException {
		// Returns the saved SMTP settings as they come back from updateObject.
		return (SmtpServerVO)this.updateObject(vo);
	}
	
	public SmtpServerVO getSmtpServer()
	throws ServerActionException {
		// The settings are not cached, so each call makes a request.
		return (SmtpServerVO)this.invoke();
	}
	
	public boolean testSmtpConnect(String host, int port, boolean authentication, 
			String username, String password) throws ServerActionException {
		// Sends host, port, authentication flag, username and password in that positional order.
		// port and authentication are boxed to Integer and Boolean, and a null reply throws
		// NullPointerException on unboxing.
		return (Boolean)this.invoke(new Object[]{host,port,authentication,username,password});
	}
	
	public void sendBugNotice(BB2BugNotice notice)
	throws ServerActionException {
		// Sends one BB2BugNotice and expects nothing back.
		this.invoke(new Object[]{notice});
	}
	
	public String getEmailForUserSelf() throws ServerActionException {
		// Takes no arguments; the reply is cast to String.
		return (String)this.invoke();
	}
	
	public Date changeServerSystemTime(Date date)
	throws ServerActionException {
		// Returns the Date the server reports after the change, which callers can compare with the
		// requested date.
		return (Date)this.invoke(new Object[]{date});
	}
	
	public TermVO addTerm(TermAgent termAgent)
	throws ServerActionException {
		// Takes a TermAgent and returns the TermVO built from it.
		return (TermVO)this.invoke(new Object[]{termAgent});
	}
	
	public TermVO updateTerm(TermVO term)
	throws ServerActionException {
		// Returns the updated TermVO from the server.
		return (TermVO)this.invoke(new Object[]{term});
	}
	
	public void deleteTerm(int id)
	throws ServerActionException {
		 // deleteTerm is overloaded on int and String. Java picks the overload from the static
		 // type, so a numeric id stored in a String goes to the String form.
		 this.invoke(new Object[]{id});
	}
	
	public void deleteTerm(String value)
	throws ServerActionException {
		 this.invoke(new Object[]{value});
	}
	
	public TermVO getTerm(int id)
	throws ServerActionException {
		// The int-keyed term lookup. getTerm(String) further down uses getObject instead of
		// invoke.
		return (TermVO)this.invoke(new Object[]{id});
	}
	
	public String getTermUsed(String term)
	throws ServerActionException{
		// Returns the String reply for the given term.
		return (String)this.invoke(new Object[]{term});
	}
	
	public Collection<TermVO> findAllTerms(int firstResult, int maxLength)
	throws ServerActionException {
		// A paged term list sent as two boxed ints, paired with getAllTermsCount.
		return (Collection<TermVO>)this.invoke(new Object[]{firstResult, maxLength});
	}
	
	public int getAllTermsCount()
	throws ServerActionException {
		return (Integer)this.invoke();
	}
	
	public Collection<BB2DoubleString> getAllTerms() throws ServerActionException {
		// Returns the full unpaged term list as BB2DoubleString pairs.
		return (Collection<BB2DoubleString>)this.invoke();
	}
	
	public DwgUploadSettingsVO getDwgUploadSettingsVO(String subCompanyId)
	throws ServerActionException {
		// DWG upload settings are kept per subcompany id. Add returns the stored copy, while
		// update returns nothing.
		return (DwgUploadSettingsVO)this.invoke(new Object[]{subCompanyId});
	}
	
	public void updateDwgUploadSettings(DwgUploadSettingsVO vo)
	throws ServerActionException {
		this.invoke(new Object[]{vo});
	}
	public DwgUploadSettingsVO addDwgUploadSettings(DwgUploadSettingsVO vo)
	throws ServerActionException {
		return (DwgUploadSettingsVO)this.invoke(new Object[]{vo});
	}
	public DwfUploadSettingsVO getDwfUploadSettingsVO(String subCompanyId)
	throws ServerActionException {
		// The DWF counterpart of getDwgUploadSettingsVO, also keyed by subcompany id.
		return (DwfUploadSettingsVO)this.invoke(new Object[]{subCompanyId});
	}
	
	public void updateDwfUploadSettings(DwfUploadSettingsVO vo)
	throws ServerActionException {
		this.invoke(new Object[]{vo});
	}
	public DwfUploadSettingsVO addDwfUploadSettings(DwfUploadSettingsVO vo)
	throws ServerActionException{
		return (DwfUploadSettingsVO)this.invoke(new Object[]{vo});
	}
	
	public void deleteDocumentServerByPk(String orderType)
	throws ServerActionException {
		// Deletes by document-type key through invoke rather than deleteObject.
		this.invoke(new Object[]{orderType});
	}
	
	public boolean isDocumentServerExist(String DocumentServerVO)
	throws ServerActionException {
		// Despite its name, the parameter is the document-type key string. A null reply throws
		// NullPointerException on unboxing.
		return (Boolean)this.invoke(new Object[]{DocumentServerVO});
	}
	
	public ZipCodeTaxVO addZipCodeTax(ZipCodeTaxVO vo)
	throws ServerActionException {
		// Returns the stored zip-code tax record from addObject.
		return (ZipCodeTaxVO) this.addObject(vo);
	}
	
	public ZipCodeTaxVO updateZipCodeTax(ZipCodeTaxVO vo)
	throws ServerActionException {
		return (ZipCodeTaxVO) this.updateObject(vo);
	}
	
	public void deleteZipCodeTax(ZipCodeTaxVO vo)
	throws ServerActionException {
		this.deleteObject(vo);
	}
	
	public ZipCodeTaxVO getZipCodeTaxByPK(int id)
	throws ServerActionException {
		// Looks up a zip-code tax by its int key, boxed to Integer before the call.
		return (ZipCodeTaxVO) this.getObject(id);
	}
	
	public Collection<ZipCodeTaxVO> findAllZipCodeTaxByTaxType(String taxType, int startIndex,int maxLength) 
    throws ServerActionException  {
        // Filters by tax type and casts the reply to List. The count method below must receive the
        // same taxType.
        return (List<ZipCodeTaxVO>) this.findObjectsWithRestriction(taxType, startIndex, maxLength);
    }
    
    public int getAllZipCodeTaxByTaxType(String taxType) 
    throws ServerActionException  {
    	return this.getObjectsCountByRestriction(taxType);
    }
    
    public boolean isTaxRateExist(String taxType, String zipCode)
    throws ServerActionException {
    	// The tax type comes first and the zip code second. The boxed reply must not be null.
    	return (Boolean) this.invoke(new Object[]{taxType, zipCode});
    }
    
    public Collection<ZipCodeVO> findAllZipCode(String zipCode, int startIndex, int maxLength) 
    throws ServerActionException  {
        // Sends the zip filter and paging arguments positionally through invoke, without the
        // restriction helper. It pairs with getAllZipCodeCount.
        return (List<ZipCodeVO>) this.invoke(new Object[]{zipCode, startIndex, maxLength});
    }
    
    public int getAllZipCodeCount(String zipCode) 
    throws ServerActionException  {
    	return (Integer)this.invoke(new Object[]{zipCode});
    }
    
    public boolean isZipCodeExist(String zipCode)
    throws ServerActionException {
    	return (Boolean) this.invoke(new Object[]{zipCode});
    }
    
    public String getZipName(String zipCode)
    throws ServerActionException {
    	// Calls toString on whatever comes back, so a null reply throws NullPointerException, and
    	// any non-String reply is turned into its string form.
    	return (this.invoke(new Object[]{zipCode})).toString();
    }
    
    public ZipCodeVO getZipCodeByPk(String zipCode)
    throws ServerActionException {
    	return (ZipCodeVO) this.invoke(new Object[]{zipCode});
    }
    
    public ZipCodeVO addZipCode(ZipCodeVO vo)
    throws ServerActionException {
    	// Adds and updates go through invoke, but deleteZipCode uses deleteObject.
    	return (ZipCodeVO) this.invoke(new Object[]{vo});
    }
    
    public ZipCodeVO updateZipCode(ZipCodeVO zipCodeVO)
    throws ServerActionException {    	
    	return (ZipCodeVO) this.invoke(new Object[]{zipCodeVO});
    }
    
    public void deleteZipCode(String zipCode)
    throws ServerActionException {
   	 this.deleteObject(zipCode);
    }
    
    public boolean isMiscDocExist(String docType)
    throws ServerActionException {
    	// Checks by document type. The Boolean reply is unboxed and must not be null.
    	return (Boolean)this.invoke(new Object[]{docType});
     }
     
     public MiscDocumentSettingVO addMiscDocSetting(MiscDocumentSettingVO setting)
     throws ServerActionException {
    	// Returns the stored setting from the add call.
    	return (MiscDocumentSettingVO)this.invoke(new Object[]{setting});
     }
     
     public MiscDocumentSettingVO updateMiscDocSetting(MiscDocumentSettingVO setting)
     throws ServerActionException {
    	return (MiscDocumentSettingVO)this.invoke(new Object[]{setting});
     }
    
     public void deleteMiscDocSetting(MiscDocumentSettingVO setting)
     throws ServerActionException {
    	this.invoke(new Object[]{setting});
     }
     
     public Collection<MiscDocumentSettingVO> findAllMiscDocSetting(int firstResult, int maxLength)
     throws ServerActionException {
    	// A paged list of misc-document settings, paired with getAllMiscDocSettingCount.
    	return (Collection<MiscDocumentSettingVO>)this.invoke(new Object[]{firstResult, maxLength});
     }
     
     public int getAllMiscDocSettingCount()
     throws ServerActionException {
    	return (Integer)this.invoke();
     }
     
    public MiscDocumentSettingVO findMiscDocSettingByType(String type)
     throws ServerActionException {
    	// Returns the single setting for one type, or whatever the server sends when none exists.
    	return (MiscDocumentSettingVO) this.invoke(new Object[]{type});
     }
    
    public Collection<LogMiscDocumentVO> findMiscDocLog(String docType, String docName, 
			String action, String username, String wanIp, String lanIp, String macAddr, 
			String description, String fileExt, String orderNumber, Date fromDate, Date toDate, int start, int max) 
	throws ServerActionException {
    	// Forwards fourteen filters positionally with an explicit type for each. Any String or
    	// Date filter may be null, so the Class array is what fixes the parameter types. start and
    	// max are primitives boxed to Integer and declared as int.class.
    	return (Collection<LogMiscDocumentVO>) this.invoke(
    			new Object[]{docType, docName, action, username, wanIp, lanIp, macAddr, 
    					description, fileExt, orderNumber, fromDate ,toDate, start, max},
				new Class[]{String.class,  String.class,  String.class,  String.class,  String.class, 
	    				String.class,  String.class,  String.class,  String.class,  String.class, Date.class, Date.class, int.class, int.class});
    	
	}
    
    public int getMiscDocLogCount(String docType, String docName, 
			String action, String username, String wanIp, String lanIp, String macAddr, 
			String description, String fileExt, String orderNumber, Date fromDate, Date toDate) 
	throws ServerActionException {	
    	// Takes the same twelve filters, in the same order, as findMiscDocLog, without paging.
    	// Keep the two in step so the page and the total describe the same rows.
    	return (Integer) this.invoke(
    			new Object[]{docType, docName, action, username, wanIp, lanIp, macAddr, 
    					description, fileExt, orderNumber, fromDate ,toDate},
				new Class[]{String.class,  String.class,  String.class,  String.class,  String.class, 
	    				String.class,  String.class,  String.class,  String.class,  String.class, Date.class, Date.class});
	}
    
    public void sendARStatement(BB2Notice notice) 
    throws ServerActionException {
    	// Sends an AR statement as a BB2Notice and expects no reply.
    	this.invoke(new Object[]{notice});
    }
    
    public Map<String, BB2Task> getAllTasksList() 
    throws ServerActionException {
    	// Returns tasks keyed by a String; the cast does not verify the map's entry types.
    	return (Map<String, BB2Task>)this.invoke();
    }
    
	public void addTask(TaskVO vo) 
	throws ServerActionException {
		this.invoke(new Object[]{vo});
	}
	
	public void updateTask(TaskVO vo)  
	throws ServerActionException  {		
		this.invoke(new Object[]{vo});
	}
	
	public void deleteTask(Long id)
	throws ServerActionException {
		// The Long id is boxed, so a null id is passed as null rather than failing here.
		this.invoke(new Object[]{id});
	}

	public boolean isTaskExist(Long id)
	throws ServerActionException {
		return (Boolean)this.invoke(new Object[]{id});
	}
	
	public TaskVO getTask(Long id)
	throws ServerActionException {
		return (TaskVO)this.invoke(new Object[]{id});
	}
    
	public Collection<TaskVO> findAllTasks(int firstResult, int maxLength)
	throws ServerActionException{
		// Casts the paged reply to List, paired with getAllTasksCount.
		return (List<TaskVO>)this.invoke(new Object[]{firstResult, maxLength});
	}
	
	public int getAllTasksCount()
	throws ServerActionException{
		return (Integer)this.invoke();
	}
    
    public boolean isFileExistent(MiscDocAgent agent, String path) 
    throws ServerActionException {
    	// Checks a path against a MiscDocAgent. The Boolean reply is unboxed and must not be null.
    	return (Boolean)this.invoke(new Object[]{agent, path});
    }
    
    public void updateCompanyHome(byte[] data)
    throws ServerActionException {
    	// Sends raw bytes unchanged; getCompanyHome returns them as a byte array.
    	this.invoke(new Object[]{data});
    }
    
    public byte[] getCompanyHome()
    throws ServerActionException {
    	return (byte[])this.invoke();
    }
    
    /**
	 * log for task
	 */
	 public Collection<LogTaskVO> findLogTasks(String logType, Date fromDate, Date toDate, int start,int length)
	    throws ServerActionException {
		 // The argument and type arrays are built separately. Element i of params is described by
		 // element i of types, so both must keep the same length and order.
		 Object[] params = {logType, fromDate, toDate, start, length};
		 Class<?>[] types = {String.class, Date.class, Date.class, int.class, int.class};		
		 // Reads log entries of one type within a date range, with start and length for paging.
		 return  (List<LogTaskVO>) invoke(params, types);
	    }
	 
	    public int getLogTasksCount(String logType,Date fromDate,Date toDate) throws ServerActionException {
	    	// Counts with the same three filters as findLogTasks, minus paging, so the two agree
	    	// on the matching rows.
	    	return (Integer)this.invoke(new Object[] {logType,fromDate,toDate},new Class[]{String.class, Date.class, Date.class});	
	    }
		// End Log for task
	
	public Boolean updatePasswordPolicy(PasswordPolicyAgent passwordPolicyAgent)
	throws ServerActionException {
		// Returns the boxed Boolean unchanged, so a null reply reaches the caller as null rather
		// than failing here.
		return (Boolean) this.invoke(new Object[]{passwordPolicyAgent});
	}
	
	public void updateLicense(byte[] data)
	throws ServerActionException{
		// Sends raw license bytes; getLicense returns them the same way.
		this.invoke(new Object[]{data});
	}
	
	public byte[] getLicense()
	throws ServerActionException {
		return (byte[])this.invoke();
	}
	
	public void addMessage(MessageAgent agent)
	throws ServerActionException{
		// Builds a local copy of the outgoing message before anything is sent. agent must be
		// non-null, or the first getter throws NullPointerException.
		MessageVO vo = new MessageVO();
		vo.setContext(agent.getContext());
		// The send time is the client's clock at the moment of the call, not a time taken from the
		// server.
		vo.setSendDate(new Timestamp(System.currentTimeMillis()));
		// The sender name comes from the current employee record. The name stays empty when no
		// record comes back, and the message is still built.
		EmployeeCardVO empVO = HRServerActionManager.getInstance().getEmployeeSelf();
		String systemName = "";
		if (empVO != null)	systemName = empVO.getUserName();
		vo.setSendFrom(systemName);
		// Records the logged-in client user separately from the employee-derived name stored in
		// sendFrom.
		vo.setSendUsername(ClientContext.getUserName());
		vo.setSubject(agent.getSubject());
		vo.setRefId(agent.getRefId());
		// Copies the receivers from the agent as they are; nothing here checks for an empty list
		// or duplicates.
		vo.setAllReceiver(agent.getReceivers());
		// The local save happens before the request. If invoke then throws, the saved copy exists
		// even though the server never got the message.
		NoticeUtil.saveSendMessage(vo);
		// Sends the original agent, not the MessageVO, so the locally built fields never reach
		// this call.
		this.invoke(new Object[]{agent});
	}
	
	public void dealOldMessage(Long pk)
	throws ServerActionException{
		// Takes a message's Long key; no reply is expected.
		this.invoke(new Object[]{pk});
	}
	
	public List findAllOldMessgeId()
	throws ServerActionException{
		// Returns an untyped List; the element type is not checked by this cast.
		return (List)this.invoke();
	}
	
	public int getAllOldMessageCount() throws ServerActionException {
		// Unboxes the count, so a null reply fails here.
		return (Integer)this.invoke();
	}
	
	public void readMessage(Long pk)
	throws ServerActionException {
		this.invoke(new Object[]{pk});
	}
	
	public MessageVO getMessage(Long pk)
	throws ServerActionException {
		return (MessageVO)this.invoke(new Object[]{pk});
	}
	
	public synchronized int getUnreadReceivedMessagesCount() throws ServerActionException{
		// Synchronized on the singleton, so concurrent calls of this method run one at a time. No
		// other method in this class takes the same lock.
		return this.getAllCount();
	}
	
	public Collection<MessageVO> findUnreadReceivedMessages(long nextMinId, int length) throws ServerActionException {
		// The explicit long.class and int.class are needed because boxing turns the arguments into
		// Long and Integer. The paging here is keyed by an id, nextMinId, rather than a start
		// index.
		return (Collection<MessageVO>)this.invoke
        (new Object[] { nextMinId, length }, new Class[] { long.class, int.class });
	}
	
	public Collection<MessageVO> findAllReceivedMessages(String sendUserName,String sendFrom,String subject,String content,
			Date fromDate,Date toDate,int start,int length)
	throws ServerActionException{
		// Sends six filters and then paging, declared in the same order. Any String or Date may be
		// null thanks to the explicit types.
		return (Collection<MessageVO>)this.invoke
        (new Object[] { sendUserName,sendFrom,subject,content,fromDate,toDate,start, length }, new Class[] {String.class,String.class,String.class,
				String.class,Date.class,Date.class,int.class, int.class });
	}
	
	public int getAllReceivedMessagesCount(String sendUserName,String sendFrom,String subject,String content,Date fromDate,Date toDate) 
	throws ServerActionException{
		// Uses the same six filters as findAllReceivedMessages, without paging.
		return (Integer)this.invoke
		(new Object[]{sendUserName,sendFrom,subject,content,fromDate,toDate},new Class[] {String.class,String.class,String.class,
				String.class,Date.class,Date.class});
	}
	
	public Collection<MessageVO> findAllSentMessages(String receiver, String subject, String content, Date fromDate, 
			Date toDate, int start, int length) throws ServerActionException {
		// Sent-message search: receiver, subject, content and a date range, then start and length.
		return (Collection<MessageVO>) this.invoke(new Object[] {
				receiver, subject, content, fromDate, toDate, start, length },
				new Class[] { String.class, String.class, String.class, Date.class, Date.class, int.class, int.class });
	}
	public int getAllSentMessagesCount(String receiver, String subject, String content, Date fromDate, Date toDate)
	throws ServerActionException {
		// The count counterpart of findAllSentMessages, with identical leading filters.
		return (Integer)this.invoke(new Object[]{receiver, subject, content, fromDate, toDate},
				new Class[] {String.class,String.class,String.class,Date.class,Date.class});
	}
	
	public void removeMessage(Long pk,boolean isReceived) throws ServerActionException {
		 // The Long key may be null, and the boolean is declared as primitive boolean.class. The
		 // flag tells the call which box the message is removed from.
		 this.invoke(new Object[]{pk,isReceived}, new Class[]{Long.class,boolean.class});
	}
	
	public void addSubcompany(SubcompanyVO vo)
	throws ServerActionException {
		// Adds a subcompany; the result of addObject is dropped.
		this.addObject(vo);
	}
	
	public boolean isSubcompanyExists(String addressID)
	throws ServerActionException {
		// Checks by address id and unboxes the reply, which must not be null.
		return (Boolean)this.invoke(new Object[]{addressID});
	}
	
	public void updateSubcompany(SubcompanyVO vo)
	throws ServerActionException{
		this.updateObject(vo);
	}
	
	public SubcompanyVO getSubcompanyById(String addressID)
	throws ServerActionException {
		// Looks up one subcompany by its address id.
		return (SubcompanyVO) this.getObject(addressID);
	}
	
	public Collection<SubcompanyVO> findAllSubcompanysById(String addressID,int firstIndex,int length) 
	throws ServerActionException{
		// Pages subcompanies matching an address id, paired with getAllSubcompanysByIdCount.
		return (Collection<SubcompanyVO>) this.findObjectsWithRestriction(addressID,firstIndex,length);
	}
	
	public int getAllSubcompanysByIdCount(String addressID) 
	throws ServerActionException{
		return this.getObjectsCountByRestriction(addressID);
	}

	public void deleteSubcompanyById(String addressID) 
	throws ServerActionException{
		this.deleteObject(addressID);
	}
	
	public void sendNotice(BB2Notice notice)
	throws ServerActionException {
		// Sends a generic BB2Notice, the same shape as the RFQ, PO and quote senders.
		this.invoke(new Object[]{notice});
	}
	
	public SmtpServerVO setSmtpServer(SmtpServerVO smtpServer)
	throws ServerActionException {
		// Despite the set prefix, this calls getObject with the whole VO and returns the
		// SmtpServerVO it gets back. No field of this class changes.
		return (SmtpServerVO) this.getObject(smtpServer);
	}
	
    public String getMailTextPreview(String name) 
    throws ServerActionException {
    	// Fetches a preview string for a named mail template through getObject.
    	return (String)this.getObject(name);
    }
    
	public TermVO getTerm(String terms)
	throws ServerActionException {
		// The String-keyed term lookup, which uses getObject, unlike the int overload that uses
		// invoke.
		return (TermVO)this.getObject(terms);
	}
	
	public Collection<BB2DoubleString> getUserPasswordPairs(String type)
	throws ServerActionException {
		// Returns the restriction helper's result directly with no cast, so that helper's declared
		// return type must already fit.
		return this.findObjectsWithRestriction(type);
	}
	
	public void removeOldMessages(Date date) throws ServerActionException {
		// Deletes by a Date cutoff through deleteObject rather than by a key.
		this.deleteObject(date);
	}
	
	public Collection<MessageVO> findMessages(String subject, Date start, Date end, int startIndex, int length) 
	throws ServerActionException {
		// A five-argument restriction: subject, date range, then paging.
		return (Collection<MessageVO>) this.findObjectsWithRestriction(subject, start, end, startIndex, length);
	}
	
	public CompanyVO updateCompanyId(String id) throws ServerActionException {
	    // Updates the company id and stores the reply in the shared cache, like the other
	    // company-settings updates.
	    CompanyVO vo = (CompanyVO) this.updateObject(id);
	    cacheCompanyVO = vo;
	    return vo;
	}
	
	/*
	  company Unit
	 */
	
	public boolean isParentCompanyUnit(String companyUnitId) throws ServerActionException {
		// Unboxes a Boolean from getObject, so a null reply throws NullPointerException.
		return (Boolean)getObject(companyUnitId);
	}
	
	public CompanyUnitVO addCompanyUnit(CompanyUnitVO vo) throws ServerActionException {
		// Returns the stored unit as produced by addObject.
		return (CompanyUnitVO) addObject(vo);
	}
	
	public void deleteCompanyUnit(String companyUnit) throws ServerActionException {
		this.deleteObject(companyUnit);
	}
	
	public Collection<CompanyUnitVO> findAllCompanyUnit(int firstIndex,int maxLength) throws ServerActionException {
		// The paged list of all units, paired with getAllCompanyUnitCount.
		return (Collection<CompanyUnitVO>) findAllObjects(firstIndex,maxLength);
	}
	
	public int getAllCompanyUnitCount() throws ServerActionException {
		return getAllCount();
	}
	
	public Collection<CompanyUnitVO> findCompanyUnitList(String id, String name,String resetLevel,int firstIndex,int maxLength) throws ServerActionException {
		// Filters by id, name and resetLevel, then pages; all five arguments go through invoke
		// positionally.
		return (Collection<CompanyUnitVO>)invoke(new Object[]{id,name,resetLevel,firstIndex,maxLength});	
	}
	
	public int getCompanyUnitListCount(String id, String name,String resetLevel) throws ServerActionException {
		// Counts with the same three filters as findCompanyUnitList.
		return (Integer)invoke(new Object[]{id,name,resetLevel});	
	}
	
	public CompanyUnitVO getCompanyUnitByPk(String pk) throws ServerActionException {
		return (CompanyUnitVO) getObject(pk);
	}
	
	public boolean isCompanyUnitExistent(String pk) throws ServerActionException {
		// Uses the base class's isObjectExistent, while isCompanyUnitAccountExistent below unboxes
		// a getObject reply instead.
		return isObjectExistent(pk);
	}
	
	public CompanyUnitVO updateCompanyUnit(CompanyUnitVO vo) throws ServerActionException {
		// Returns the updated unit as produced by updateObject.
		return (CompanyUnitVO) this.updateObject(vo);
	}
	public Collection<CompanyUnitAccountVO> addBatchCompanyUnitAccount(ArrayList<CompanyUnitAccountVO> data) throws ServerActionException{
		// Sends the whole list in one call and returns the collection from the server.
		return (Collection<CompanyUnitAccountVO>)invoke(new Object[] { data });
	}
	
	public CompanyUnitAccountVO addCompanyUnitAccount(CompanyUnitAccountVO vo) throws ServerActionException {
		return (CompanyUnitAccountVO) addObject(vo);
	}
	
	public void deleteCompanyUnitAccount(CompanyUnitAccountPK pk) throws ServerActionException {
		// Deletes by the composite key object rather than by the VO.
		this.deleteObject(pk);
	}
	
	public Collection<CompanyUnitAccountVO> findAllCompanyUnitAccount(int firstIndex,int maxLength) throws ServerActionException {
		// The paged list of unit accounts, paired with getAllCompanyUnitAccountCount.
		return (Collection<CompanyUnitAccountVO>) findAllObjects(firstIndex,maxLength);
	}
	
	public int getAllCompanyUnitAccountCount() throws ServerActionException {
		return getAllCount();
	}
	
	public Map<String, ArrayList<String>> getCompanyUnitAccountByAccount()throws ServerActionException{
		
    	// Returns a map from String to lists of Strings; the cast does not verify the map's
    	// contents.
    	return (Map<String, ArrayList<String>>)invoke();
    }
	
	public Collection<CompanyUnitAccountVO> getCompanyUnitAccountByCompanyUnit(String companyUnitId) throws ServerActionException {
		// getObject with a unit id here returns a collection of accounts, not a single object.
		return (Collection<CompanyUnitAccountVO>) getObject(companyUnitId);
	}
	
	public CompanyUnitAccountVO getCompanyUnitAccountByPk(CompanyUnitAccountPK pk) throws ServerActionException {
		// Uses the same key type as deleteCompanyUnitAccount and isCompanyUnitAccountExistent.
		return (CompanyUnitAccountVO) getObject(pk);
	}
	
	public boolean isCompanyUnitAccountExistent(CompanyUnitAccountPK pk) throws ServerActionException {
		// Unboxes a Boolean from getObject, so a null reply throws NullPointerException.
		return (Boolean)getObject(pk);
	}
	
	public void updateCompanyUnitAccount(CompanyUnitAccountVO vo) throws ServerActionException {
		this.updateObject(vo);
	}
	
	public Collection<String> getCompanyUnitAccountWithChild(String compressString) throws ServerActionException {
		// Passes the compressString argument unchanged and returns a collection of Strings.
		return (Collection<String>) this.invoke(new Object[] { compressString });
	}
	// end company unit
	
	
	// User group 
	public UserGroupVO addUserGroup(UserGroupVO vo) throws ServerActionException {
		// All user-group calls go through invoke rather than the generic add, update or delete
		// helpers.
		return (UserGroupVO)invoke(new Object[]{vo});
	}
	
	public void deleteUserGroup(UserGroupVO vo)
	throws ServerActionException {
		// deleteUserGroup is overloaded on the VO and on the String id, and Java chooses by static
		// type.
		invoke(new Object[]{vo});
	}
	
	public void deleteUserGroup(String id)
	throws ServerActionException {
		this.invoke(new Object[]{id});
	}
	
	public Collection<UserGroupVO> findGroupsBySelf(int startindex, int endIndex) 
	throws ServerActionException {
		// The paging arguments are named startindex and endIndex here; they pair with
		// getGroupCountBySelf.
		return (Collection<UserGroupVO>)this.invoke(new Object[]{startindex, endIndex});
	}
	
	public int getGroupCountBySelf() throws ServerActionException {
		return (Integer) this.invoke();
	}
	
	public Collection<UserGroupVO> findGroupsByUserName(String owner, int startindex, int endIndex) 
	throws ServerActionException {
		// Same paging shape as findGroupsBySelf, with an owner name placed first.
		return (Collection<UserGroupVO>)this.invoke(new Object[]{owner, startindex, endIndex});
	}
	
	public int getGroupCountByUserName(String owner) throws ServerActionException {
		return (Integer) this.invoke(new Object[]{owner});
	}
	
	public Collection<UserGroupVO> findSystemUserGroup(int firstIndex, int endIndex) 
	throws ServerActionException {
		// Same paging shape again, with firstIndex and endIndex.
		return (Collection<UserGroupVO>)this.invoke(new Object[]{firstIndex, endIndex});
	}
	
	public int getSystemUserGroupCount() throws ServerActionException {
		return (Integer)this.invoke();
	}
	
	public UserGroupVO getUserGroupByPk(String id)
	throws ServerActionException {
		// Returns one group by its String id.
		return (UserGroupVO) this.invoke(new Object[]{id});
	}
	
	public boolean isSystemUserGroup(String id)
	throws ServerActionException {
		// Unboxes the reply, which must not be null.
		return (Boolean)this.invoke(new Object[]{id});
	}
	
	public boolean isUserGroupExist(String id)
	throws ServerActionException {
		return (Boolean)this.invoke(new Object[]{id});
	}
	
	public void updateUserGroup(UserGroupVO vo)
	throws ServerActionException {
		this.invoke(new Object[]{vo});
	}
	
	// GroupUser
	
	public GroupUserVO addGroupUser(GroupUserVO vo)throws ServerActionException {
		// Returns the GroupUserVO that comes back from the add.
		return (GroupUserVO) invoke(new Object[]{vo});
	}
	
	public void deleteGroupUser(GroupUserVO vo)
		throws ServerActionException {
		invoke(new Object[]{vo});
	}
	
	public Collection<GroupUserVO> findGroupUserList(String id, String name, int firstIndex, int maxLength)
		throws ServerActionException {
		// Filters by id and name, then pages, paired with getGroupUserCount.
		return (Collection<GroupUserVO>) 
		invoke(new Object[] { id, name, firstIndex, maxLength });
	}
	@Override
	public Collection<NoticeUserEmployeeListResult> findNoticeUserEmployee(String ugId, String uId, String gId, int start,int length)
			throws ServerActionException {
		// Three String filters, then start and length. Any of the filters may be null.
		return (Collection<NoticeUserEmployeeListResult>) 
				invoke(new Object[] { ugId, uId, gId, start, length });
	}
	public int getGroupUserCount(String id, String name)
		throws ServerActionException {
		// Explicitly unboxes with intValue, which throws NullPointerException on a null reply.
		return ((Integer)this.invoke(new Object[] { id, name })).intValue();
	}
	
	@Override
	public int getNoticeUserEmployeeCount(String ugId, String uId, String gId)
			throws ServerActionException {
		// Counts with the same three filters as findNoticeUserEmployee.
		return ((Integer)this.invoke(new Object[] { ugId, uId, gId })).intValue();
	}
	
	public void updateGroupUser(GroupUserVO vo)
		throws ServerActionException {
		invoke(new Object[]{vo});
	}
	// end

	public void deleteGroupUserByUserGroup(String id) throws ServerActionException {
		// Takes a user-group id string and expects no reply.
		invoke(new Object[]{id});
	}
	
	// end User group
	
	public Collection<String> getCompanyUnitsByAccountNumber(String accountNumber) throws ServerActionException{
		// Returns the unit ids tied to one account number.
		return (Collection<String>)this.invoke(new Object[] { accountNumber });
	}
	
	/**
	 * help server for client
	 */
	public HelpServerVO addHelpServer(HelpServerVO vo) throws ServerActionException {
		// Returns the stored help server from the add call.
		return (HelpServerVO)invoke(new Object[] {vo });
	}
	
	public void deleteHelpServer(Long id) throws ServerActionException {
		// Deletes by a Long key that may be null.
		invoke(new Object[] {id});
	}
	
	public Collection<HelpServerVO> findAllHelpServers(int start, int length) throws ServerActionException{
		// Paged, and paired with getAllHelpServerCount.
		return (Collection<HelpServerVO>)invoke(new Object[] {start, length});
	}
	
	public int getAllHelpServerCount() throws ServerActionException{
		return ((Integer)invoke()).intValue();
	}
	
	public HelpServerVO getHelpServerByPk(Long pk) throws ServerActionException{
		return (HelpServerVO)invoke(new Object[] {pk});
	}
	
	public void updateHelpServer(HelpServerVO vo) throws ServerActionException{
		invoke(new Object[] {vo});
	}
	
	public boolean isActiveHelpServerExist() throws ServerActionException{
		// Unboxes the reply with booleanValue, which throws NullPointerException on null.
		return ((Boolean)invoke()).booleanValue();
	}
	
	public HelpServerVO getActiveHelpServer() throws ServerActionException{
		// May return null; nothing here checks for that.
		return (HelpServerVO)invoke();
	}
	
	public Map<String, Set<BB2DoubleString>> getAllCompanyUnitsByAccountNumber()throws ServerActionException{
		// Returns a map from String to sets of BB2DoubleString; the contents are unchecked.
		return (Map<String, Set<BB2DoubleString>>)invoke();
	}

	// get opcodeshortcuts by userName
	public Collection<OpCodeShortcutVO> getOpCodeShortcutByUserName(String userName) throws ServerActionException {
		// Returns the shortcuts for the given user name.
		return (Collection<OpCodeShortcutVO>)invoke(new Object[] { userName });
	}
	
	// update OpCodeShortcuts
	public void updateOpCodeShortcut(ArrayList<OpCodeShortcutVO> opCodeShortcuts, String userName) throws ServerActionException {
		// Sends the full shortcut list with the user name; no reply is expected.
		invoke(new Object[]{ opCodeShortcuts, userName });
	}
	
	// add workflow
	public void addWorkFlow(WorkFlowVO workFlowVO) throws ServerActionException {
		// Adds a workflow; nothing comes back.
		invoke(new Object[] {workFlowVO});
	}
	
	public Collection<WorkFlowVO> findAllWorkFlow(int firstResult, int maxLength) throws ServerActionException {
		// Paged, and paired with getAllWorkFlowCount.
		return (Collection<WorkFlowVO>)invoke(new Object[] {firstResult, maxLength});
	}
	
	public int getAllWorkFlowCount() throws ServerActionException {
		return (Integer)invoke();
	}
	
	public WorkFlowVO getWorkFlowByName(String flowName) throws ServerActionException {
		// Looks up a workflow by its name key.
		return (WorkFlowVO)invoke(new Object[]{flowName});
	}
	
	public void updateWorkFlow(WorkFlowVO vo) throws ServerActionException {
		invoke(new Object[]{vo});
	}
	
	public void deleteWorkFlow(String flowName) throws ServerActionException {
		invoke(new Object[]{flowName});
	}
	
	public boolean isWorkFlowExist(String flowName) throws ServerActionException {
		// Unboxes the reply, which must not be null.
		return (Boolean)invoke(new Object[]{flowName});
	}
	
	// Accounting configuration for cash account
	public static void clearAcctConfigCash() {
		// Resets only the accounting-configuration cache and leaves the company settings and the
		// rest cached.
		cashAcctConfigVO = null;
	}
	
	public AccountingConfigurationVO getAccountingConfiguration() throws ServerActionException {
		// Lazy read like getCompanySettings. The first call after a reset fetches the
		// configuration, and later calls reuse it. A null reply leaves the cache empty, so the
		// next call retries.
		if (null == cashAcctConfigVO)
			cashAcctConfigVO = (AccountingConfigurationVO)invoke();
		return cashAcctConfigVO;
	}
	
	public AccountingConfigurationVO updateAccountingConfiguration(AccountingConfigurationVO vo) 
	throws ServerActionException {
		// Stores the server's reply as the new cache. If invoke throws, the assignment never
		// happens and the old value is kept.
		cashAcctConfigVO = (AccountingConfigurationVO)invoke(new Object[]{vo});
		return cashAcctConfigVO;
	}
	///temp
	public void deleteTempAddress(int id)
	throws ServerActionException {
		// The temp-row deletes all take an int id. Each method targets its own staging set, so
		// calling the wrong variant sends the id to a different set.
		this.invoke(new Object[]{id});
	}
	public void deleteTempBOM(int id)
	throws ServerActionException {
		this.invoke(new Object[]{id});
	}
	public void deleteTempEmployee(int id)
	throws ServerActionException {
		this.invoke(new Object[]{id});
	}
	public void deleteTempInventory(int id)
	throws ServerActionException {
		this.invoke(new Object[]{id});
	}
	public void deleteTempMPN(int id)
	throws ServerActionException {
		this.invoke(new Object[]{id});
	}
	public void deleteTempManufacture(int id)
	throws ServerActionException {
		this.invoke(new Object[]{id});
	}
	public void deleteTempMaterial(int id)
	throws ServerActionException {
		this.invoke(new Object[]{id});
	}
	public void deleteTempNccode(int id)
	throws ServerActionException {
		this.invoke(new Object[]{id});
	}
	public void deleteTempPart(int id)
	throws ServerActionException {
		this.invoke(new Object[]{id});
	}
	public Collection<ImportDataVO> findBOMNotPart()
	throws ServerActionException {
		// Takes no arguments and returns import rows as ImportDataVO.
		return (Collection<ImportDataVO>)this.invoke();
	}
	public Collection<ImportDataVO> findDuplicateTempPart(int firstIndex,int maxLength)
	throws ServerActionException {
		// Paged duplicate rows, paired with getDuplicateTempPartCount.
		return (Collection<ImportDataVO>)this.invoke(new Object[]{firstIndex,maxLength});
	}
	public int getDuplicateTempPartCount()
	throws ServerActionException {
		// Unboxes with intValue, so a null reply throws NullPointerException.
		return ((Integer)this.invoke()).intValue();
	}
	public Collection<ImportDataVO> findNotPartTempMaterial()
	throws ServerActionException {
		return (Collection<ImportDataVO>)this.invoke();
	}
	public Collection<ImportDataVO> findDuplicateTempAddress(int firstIndex,int maxLength)
	throws ServerActionException {
		// Every findDuplicateTemp method has this shape: paging in, ImportDataVO rows out, plus a
		// matching count method with no arguments.
		return (Collection<ImportDataVO>)this.invoke(new Object[]{firstIndex,maxLength});
	}
	public int getDuplicateTempAddressCount()
	throws ServerActionException {
		return ((Integer)this.invoke()).intValue();
	}
	public Collection<ImportDataVO> findDuplicateTempBOM(int firstIndex,int maxLength)
	throws ServerActionException {
		return (Collection<ImportDataVO>)this.invoke(new Object[]{firstIndex,maxLength});
	}
	public int getDuplicateTempBOMCount()
	throws ServerActionException {
		return ((Integer)this.invoke()).intValue();
	}
	public Collection<ImportDataVO> findDuplicateTempEmployee(int firstIndex,int maxLength)
	throws ServerActionException {
		return (Collection<ImportDataVO>)this.invoke(new Object[]{firstIndex,maxLength});
	}
	public int getDuplicateTempEmployeeCount()
	throws ServerActionException {
		return ((Integer)this.invoke()).intValue();
	}
	public Collection<ImportDataVO> findDuplicateTempInventory(int firstIndex,int maxLength)
	throws ServerActionException {
		return (Collection<ImportDataVO>)this.invoke(new Object[]{firstIndex,maxLength});
	}
	public int getDuplicateTempInventoryCount()
	throws ServerActionException {
		return ((Integer)this.invoke()).intValue();
	}
	public Collection<ImportDataVO> findDuplicateTempManufacture(int firstIndex,int maxLength)
	throws ServerActionException {
		return (Collection<ImportDataVO>)this.invoke(new Object[]{firstIndex,maxLength});
	}
	public int getDuplicateTempManufactureCount()
	throws ServerActionException {
		return ((Integer)this.invoke()).intValue();
	}
	public Collection<ImportDataVO> findDuplicateTempMaterial(int firstIndex,int maxLength)
	throws ServerActionException {
		return (Collection<ImportDataVO>)this.invoke(new Object[]{firstIndex,maxLength});
	}
	public int getDuplicateTempMaterialCount()
	throws ServerActionException {
		return ((Integer)this.invoke()).intValue();
	}
	public Collection<ImportDataVO> findDuplicateTempNccode(int firstIndex,int maxLength)
	throws ServerActionException {
		return (Collection<ImportDataVO>)this.invoke(new Object[]{firstIndex,maxLength});
	}
	public int getDuplicateTempNccodeCount()
	throws ServerActionException {
		return ((Integer)this.invoke()).intValue();
	}
	public Collection<ImportDataVO> findExistAddress(String type)
	throws ServerActionException {
		// The address variant takes a type argument, and findTempAddress and getTempAddressCount
		// take one too. Use the same type across all three calls.
		return (Collection<ImportDataVO>)this.invoke(new Object[]{type});
	}
	public Collection<ImportDataVO> findExistBOM()
	throws ServerActionException {
		// The findExist methods take no arguments, except findExistAddress.
		return (Collection<ImportDataVO>)this.invoke();
	}
	public Collection<ImportDataVO> findExistEmployee()
	throws ServerActionException {
		return (Collection<ImportDataVO>)this.invoke();
	}
	public Collection<ImportDataVO> findExistInventory()
	throws ServerActionException {
		return (Collection<ImportDataVO>)this.invoke();
	}
	public Collection<ImportDataVO> findExistManufacture()
	throws ServerActionException {
		return (Collection<ImportDataVO>)this.invoke();
	}
	public Collection<ImportDataVO> findExistMaterial()
	throws ServerActionException {
		return (Collection<ImportDataVO>)this.invoke();
	}
	public Collection<ImportDataVO> findExistNccode()
	throws ServerActionException {
		return (Collection<ImportDataVO>)this.invoke();
	}
	
    public Collection<ImportDataVO> findExistPart()
    throws ServerActionException {
    	return (Collection<ImportDataVO>)this.invoke();
    }
	
	public Collection<ImportDataVO> findTempAddress(
			String type,int firstIndex, int maxLength) throws ServerActionException {
		// The type comes first, then paging, matching the order in getTempAddressCount's filter.
		return (Collection<ImportDataVO>)this.invoke(new Object[]{type,firstIndex,maxLength});
	}
	public Collection<ImportDataVO> findTempBOM(
			int firstIndex,int maxLength) throws ServerActionException {
		// The non-address temp finders page with firstIndex and maxLength only.
		return (Collection<ImportDataVO>)this.invoke(new Object[]{firstIndex,maxLength});
	}
	public Collection<ImportDataVO> findTempEmployee(
			int firstIndex,int maxLength) throws ServerActionException {
		return (Collection<ImportDataVO>)this.invoke(new Object[]{firstIndex,maxLength});
	}
	public Collection<ImportDataVO> findTempInventory(
			int firstIndex,int maxLength) throws ServerActionException {
		return (Collection<ImportDataVO>)this.invoke(new Object[]{firstIndex,maxLength});
	}
	public Collection<ImportDataVO> findTempMPN(
			int firstIndex,int maxLength) throws ServerActionException {
		return (Collection<ImportDataVO>)this.invoke(new Object[]{firstIndex,maxLength});
	}
	public Collection<ImportDataVO> findTempManufacture(
			int firstIndex,int maxLength) throws ServerActionException {
		return (Collection<ImportDataVO>)this.invoke(new Object[]{firstIndex,maxLength});
	}
	public Collection<ImportDataVO> findTempMaterial(
			int firstIndex,int maxLength) throws ServerActionException {
		return (Collection<ImportDataVO>)this.invoke(new Object[]{firstIndex,maxLength});
	}
	public Collection<ImportDataVO> findTempNccode(
			int firstIndex,int maxLength) throws ServerActionException {
		return (Collection<ImportDataVO>)this.invoke(new Object[]{firstIndex,maxLength});
	}
	public Collection<ImportDataVO> findTempPart(
			int firstIndex,int maxLength) throws ServerActionException {
		return (Collection<ImportDataVO>)this.invoke(new Object[]{firstIndex,maxLength});
	}
	public Collection<ImportDataVO> findTempTool(
			int firstIndex,int maxLength) throws ServerActionException {
		return (Collection<ImportDataVO>)this.invoke(new Object[]{firstIndex,maxLength});
	}
	
	public int getTempAddressCount(
			String type)throws ServerActionException {
		// The address count carries the type filter; the other temp counts take none.
		return ((Integer)this.invoke(new Object[]{type})).intValue();
	}
	public int getTempBOMCount(
			)throws ServerActionException {
		// This count passes an empty argument array, while the duplicate counts call the
		// no-argument form of invoke.
		return ((Integer)this.invoke(new Object[]{})).intValue();
	}
	public int getTempEmployeeCount(
			)throws ServerActionException {
		return ((Integer)this.invoke(new Object[]{})).intValue();
	}
	public int getTempInventoryCount(
			)throws ServerActionException {
		return ((Integer)this.invoke(new Object[]{})).intValue();
	}
	public int getTempMPNCount(
			)throws ServerActionException {
		return ((Integer)this.invoke(new Object[]{})).intValue();
	}
	public int getTempManufactureCount(
			)throws ServerActionException {
		return ((Integer)this.invoke(new Object[]{})).intValue();
	}
	public int getTempMaterialCount(
			)throws ServerActionException {
		return ((Integer)this.invoke(new Object[]{})).intValue();
	}
	public int getTempNccodeCount(
			)throws ServerActionException {
		return ((Integer)this.invoke(new Object[]{})).intValue();
	}
	public int getTempPartCount(
			)throws ServerActionException {
		return ((Integer)this.invoke(new Object[]{})).intValue();
	}
	public void importAddress()
	throws ServerActionException {
		// Takes no arguments and expects no reply.
		this.invoke(new Object[]{});
	}
	public void importBOM()
	throws ServerActionException {
		this.invoke(new Object[]{});
	}
	public void importTempEmployee(ArrayList<EmployeeCardVO> empVOs)
	throws ServerActionException {
		// Sends the employee list as one ArrayList argument.
		this.invoke(new Object[]{empVOs});
	}
	public void importEmployee()
	throws ServerActionException {
		this.invoke(new Object[]{});
	}
	public void importMPN()
	throws ServerActionException {
		this.invoke(new Object[]{});
	}
	public HashMap<Integer,String> findTempMPNDataProblem()
	throws ServerActionException {
		// Returns a map with Integer keys and String values; its contents are not checked by the
		// cast.
		return (HashMap<Integer,String>)this.invoke(new Object[]{});
	}
	public void importManufacture()
	throws ServerActionException {
		this.invoke(new Object[]{});
	}
	public void importMaterial()
	throws ServerActionException {
		this.invoke(new Object[]{});
	}
	public void importNccode()
	throws ServerActionException {
		this.invoke(new Object[]{});
	}
	public void importPart(boolean updateAddress)
	throws ServerActionException {
		// Sends a single boolean, autoboxed to Boolean in the array.
		this.invoke(new Object[]{updateAddress});
	}
	public void importTempAddress(ArrayList<CustomerVendorAddressVO> data)
	throws ServerActionException {
		// Sends the address list as one ArrayList argument.
		this.invoke(new Object[]{data});
	}
	public void deleteAllTempBOM()
	throws ServerActionException {
		// Takes no id, unlike deleteTempBOM above, which removes a single row.
		this.invoke(new Object[]{});
	}
	public void importTempBOM(ArrayList<BillItemVO> data)
	throws ServerActionException {
		// The importTemp methods each send one ArrayList of their own VO type and expect no reply.
		this.invoke(new Object[]{data});
	}
	public void importTempInventory(ArrayList<PartOnhandWithAverageCostResult> data)
	throws ServerActionException {
		this.invoke(new Object[]{data});
	}
	public void importTempMPN(ArrayList<PartManufacturerVO> data)
	throws ServerActionException {
		this.invoke(new Object[]{data});
	}
	public void importTempManufacture(ArrayList<ManufacturerAddressVO> data)
	throws ServerActionException {
		this.invoke(new Object[]{data});
	}
	public void importTempMaterial(ArrayList<PartMaterialVO> data)
	throws ServerActionException {
		this.invoke(new Object[]{data});
	}
	public void importTempNccode(ArrayList<NonConformanceCodeVO> data)
	throws ServerActionException {
		this.invoke(new Object[]{data});
	}
	public void importTempPart(ArrayList<PartVO> data)
	throws ServerActionException {
		this.invoke(new Object[]{data});
	}
	public void importTempTool(ArrayList<ToolVO> data)
	throws ServerActionException {
		this.invoke(new Object[]{data});
	}
	public void importTempToolInventory(ArrayList<ToolOnhandWithAverageCostResult> data)
	throws ServerActionException {
		this.invoke(new Object[]{data});
	}
	
	public void updateTempAddress(ImportDataVO data)
	throws ServerActionException {
		// The updateTemp methods take the same ImportDataVO type the temp finders return, so a row
		// read from a finder can be edited and sent back.
		this.invoke(new Object[]{data});
	}
	public void updateTempBOM(ImportDataVO data)
	throws ServerActionException {
		this.invoke(new Object[]{data});
	}
	public void updateTempEmployee(ImportDataVO data)
	throws ServerActionException {
		this.invoke(new Object[]{data});
	}
	public void updateTempInventory(ImportDataVO data)
	throws ServerActionException {
		this.invoke(new Object[]{data});
	}
	public void updateTempMPN(ImportDataVO data)
	throws ServerActionException {
		this.invoke(new Object[]{data});
	}
	public void updateTempManufacture(ImportDataVO data)
	throws ServerActionException {
		this.invoke(new Object[]{data});
	}
	public void updateTempMaterial(ImportDataVO data)
	throws ServerActionException {
		this.invoke(new Object[]{data});
	}
	public void updateTempNccode(ImportDataVO data)
	throws ServerActionException {
		this.invoke(new Object[]{data});
	}
	public void updateTempPart(ImportDataVO data)
	throws ServerActionException {
		this.invoke(new Object[]{data});
	}
	
	public Collection<ImportDataVO> findNotPartInventory()
	throws ServerActionException {
		// Takes no arguments and returns ImportDataVO rows.
		return (Collection<ImportDataVO>)this.invoke();
	}
		public void importInventory()
		throws ServerActionException {
			// Takes no arguments; an empty array is passed.
			this.invoke(new Object[]{});
		}
	
	public Collection<ImportDataVO> findBOMItemNotPart()
	throws ServerActionException {
		// Takes no arguments, like findBOMNotPart.
		return (Collection<ImportDataVO>)this.invoke();
	}
	
	public Collection<CurrencyExchangeVO> findCurrencyExchangeByMonth(String month)
	throws ServerActionException {
		// Takes the month as a String; its expected format is not checked here.
		return (Collection<CurrencyExchangeVO>)this.invoke(new Object[]{month});
	}
	
	
	public void importCustomer()
	throws ServerActionException {
		// Calls the no-argument invoke, while importAddress and importBOM pass an empty Object
		// array.
		this.invoke();
	}
	public void importDepartment()
	throws ServerActionException {
		this.invoke();
	}
	public void importTempCustomer(ArrayList<CustomerVendorAddressVO> data)
	throws ServerActionException {
		// Customers, departments and vendors all arrive as CustomerVendorAddressVO lists.
		this.invoke(new Object[]{data});
	}
	public void importTempDepartment(ArrayList<CustomerVendorAddressVO> data)
	throws ServerActionException {
		this.invoke(new Object[]{data});
	}
	public void importTempVendor(ArrayList<CustomerVendorAddressVO> data)
	throws ServerActionException {
		this.invoke(new Object[]{data});
	}
	public void importVendor()
	throws ServerActionException {
		this.invoke();
	}
	
	public void exportEngSharingPart(Long orderId)
	throws ServerActionException {
		// Sends an order id that may be null; no reply is expected.
		this.invoke(new Object[]{orderId});
	}
	
	// download attached file
	public Collection<TaskFileResult> getAllFileByTaskId(Long taskId)
	throws ServerActionException {
		// Lists the files for one task id.
		return (Collection<TaskFileResult>)this.invoke(new Object[]{taskId});
	}
	
	public byte[] downTaskFileByTaskId(Long taskId, String fileName)
	throws ServerActionException {
		// Returns the raw bytes of one named file attached to a task.
		return (byte[])this.invoke(new Object[]{taskId, fileName});
	}
	
	public void importContractPrice(ArrayList<ImportContractPriceData> data)
	throws ServerActionException {
		// Sends the parsed price rows in one call.
		this.invoke(new Object[]{data});
	}
	
	public HashMap<String, ContractPriceCustomerVO> findContractPriceCustomerByCustomList(String contractPrice, HashSet<String> customerSet)
	throws ServerActionException {
		// HashSet.class is declared explicitly, so the set's declared type is stated even when
		// customerSet is null. The reply is keyed by String.
		return (HashMap<String, ContractPriceCustomerVO>) this.invoke(new Object[]{contractPrice,customerSet},new Class[]{String.class, HashSet.class});
	}
	
	public HashMap<PartPK, ContractPriceItemVO> findContractPriceItemByPartNumberList(String contractPrice, HashSet<PartPK> ids)
	throws ServerActionException {
		// Same pattern with a set of PartPK keys; the reply maps each PartPK to its
		// ContractPriceItemVO.
		return (HashMap<PartPK, ContractPriceItemVO>) this.invoke(new Object[]{contractPrice,ids},new Class[]{String.class, HashSet.class});
	}
	
	public void importPartMinMaxQty(ArrayList<PartVO> data)
	throws ServerActionException {
		// Sends PartVO rows; no reply is expected.
		this.invoke(new Object[]{data});
	}
	
	public void importTempWorkOrderItemTimeDetail(ArrayList<WorkOrderItemTimeDetailVO> data)
	throws ServerActionException {
		// This staging set follows the same import-temp, page, edit and import sequence as the
		// others.
		this.invoke(new Object[]{data});
	}
	
	public void deleteTempWorkOrderItemTimeDetail(int id)
	throws ServerActionException {
		this.invoke(new Object[]{id});
	}
	
	public void updateTempWorkOrderItemTimeDetail(ImportDataVO data)
	throws ServerActionException {
		this.invoke(new Object[]{data});
	}
	
	public void importWorkOrderItemTimeDetail()
	throws ServerActionException {
		this.invoke(new Object[]{});
	}
	
	public int getTempWorkOrderItemTimeDetailCount(
			)throws ServerActionException {
		return ((Integer)this.invoke(new Object[]{})).intValue();
	}
	
	public Collection<ImportDataVO> findTempWorkOrderItemTimeDetail(
			int firstIndex,int maxLength) throws ServerActionException {
		// Unlike the other temp finders, this one declares int.class for both paging arguments.
		return (Collection<ImportDataVO>)this.invoke(new Object[]{firstIndex,maxLength},new Class[]{int.class, int.class});
	}
	
	public Collection<CustomEmployeeTrainVO> findCustomEmployeeTrain(String employeeId, String name, String type, int first, int length) 
		throws ServerActionException {
		// Three String filters, then first and length, paired with getCustomEmployeeTrainCount.
		return (Collection<CustomEmployeeTrainVO>) invoke(new Object[]{employeeId, name, type, first, length});
	}
	
	public int getCustomEmployeeTrainCount(String employeeId, String name, String type) throws ServerActionException{
		// Counts with the same three filters as findCustomEmployeeTrain.
		return (Integer) invoke(new Object[]{employeeId, name, type});
	}

    public String getStartNumber() throws ServerActionException{
        // Takes no arguments; the reply is cast to String.
        return (String)invoke();
    }

    public void updatePartNumberGenerateRule(String nextStartPartNumber) throws ServerActionException {
        // Sends the next start value as a String.
        invoke(new Object[]{nextStartPartNumber});
    }

    public PrintTemplateVO addPrintTemplate(PrintTemplateVO vo) throws ServerActionException{
    	// Returns the stored template from the add call.
    	return (PrintTemplateVO)invoke(new Object[]{vo});
    }
    
    public void deletePrintTemplate(int id) throws ServerActionException{
    	invoke(new Object[]{id});
    }
    
    public Collection<PrintTemplateVO> findAllPrintTemplate(int first, int length) throws ServerActionException{
    	// Paged, and paired with getAllPrintTemplateCount.
    	return (Collection<PrintTemplateVO>)invoke(new Object[]{first,length});
    }
    
    public int getAllPrintTemplateCount() throws ServerActionException{
    	return (Integer)invoke();
    }
    
    public Collection<PrintTemplateVO> findPrintTemplatebyClazz(String clazz,int first, int length) throws ServerActionException{
    	// The String filter comes first, then paging, paired with getPrintTemplatebyClazzCount.
    	return (Collection<PrintTemplateVO>)invoke(new Object[]{clazz,first,length});
    }
    
    public int getPrintTemplatebyClazzCount(String clazz) throws ServerActionException{
    	return (Integer)invoke(new Object[]{clazz});
    }
    
    public PrintTemplateVO getPrintTemplate(int id) throws ServerActionException{
    	// Looks up a template by its int key, boxed before the call.
    	return (PrintTemplateVO)invoke(new Object[]{id});
    }
    
    public boolean isPrintTemplateExist(int id) throws ServerActionException{
    	// Unboxes the reply, which must not be null.
    	return (Boolean)invoke(new Object[]{id});
    }
    
    public void updatePrintTemplate(PrintTemplateVO vo) throws ServerActionException{
    	invoke(new Object[]{vo});
    }
    
    public Collection<Object> findCustomSearchResult(ArrayList<String> condition, HashMap<String, Object> value, String className, int start, int length)throws ServerActionException {
        // The condition list and value map travel together with the class name and paging. The
        // count below takes only the conditions and values, so className does not narrow the
        // count.
        return (Collection<Object>) this.invoke(new Object[] { condition, value, className, start, length });
    }
    
    public int getCustomSearchResultCount(ArrayList<String> condition, HashMap<String, Object> value) throws ServerActionException {
        return (Integer) this.invoke(new Object[] { condition, value});
    }
    
    public Collection findCustomSearchTotalResult(ArrayList<String> conditions,HashMap<String, Object> value,String className)throws ServerActionException{  	
    	// Returns a raw Collection; element types are not checked here.
    	return (Collection) this.invoke(new Object[]
                             { conditions, value, className });  	
    }

    public PointOfSaleVO getPointOfSale()throws ServerActionException{
    	// Always makes a request and overwrites cachePosVO. The cache is never used to skip a
    	// call.
    	cachePosVO = (PointOfSaleVO)this.invoke();
    	return cachePosVO;
    }
    
    public PointOfSaleVO updatePointOfSale(PointOfSaleVO vo)throws ServerActionException {
    	// Stores the server's reply from updateObject as the point-of-sale cache.
    	cachePosVO = (PointOfSaleVO)updateObject(vo);
    	return cachePosVO;
    }
    
    public PayableMethodVO addPayment(PayableMethodVO vo)throws ServerActionException{
    	return (PayableMethodVO)addObject(vo);
    }
    
    public void deletePayment(PayableMethodVO vo)throws ServerActionException{
    	// Deletes by the whole VO.
    	deleteObject(vo);
    }
    
    public Collection<PayableMethodVO> findPayment(String paymentName)throws ServerActionException{
    	// The explicit String type lets paymentName be null.
    	return (Collection<PayableMethodVO>)invoke(new Object[]{paymentName},new Class[]{String.class});
    }
    
    public PayableMethodVO getPaymentByName(String paymentName)throws ServerActionException{
    	return (PayableMethodVO)invoke(new Object[]{paymentName});
    }

    public PayableMethodVO getPaymentById(int paymentId)throws ServerActionException{
    	// The int id is boxed to Integer; getPaymentByName has the same call shape but takes a
    	// String.
    	return (PayableMethodVO)invoke(new Object[]{paymentId});
    }
    
    public PayableMethodVO getPayment()throws ServerActionException{
    	return (PayableMethodVO)invoke();
    }
    
    public Integer getPaymentCount(String paymentName)throws ServerActionException{
    	// Returns the boxed Integer unchanged, so a null reply reaches the caller as null.
    	return ((Integer)invoke(new Object[]{paymentName},new Class[]{String.class}));
    }
    
    public PayableMethodVO updatePayment(PayableMethodVO vo)throws ServerActionException {
    	return (PayableMethodVO)this.updateObject(vo);
    }
    
    public RunningAccountOrderVO[] addRunningAccountOrder(RunningAccountOrderVO vo)
		throws ServerActionException {
    	// Returns an array, and the explicit type pins the parameter to RunningAccountOrderVO.
    	return (RunningAccountOrderVO[])invoke(new Object[]{vo},new Class[]{RunningAccountOrderVO.class});
    }
    
    public RunningAccountOrderVO addReturnOrder(RunningAccountOrderVO vo,String orderNumber)
		throws ServerActionException {
    	// The order comes first, then the order number, both declared explicitly.
    	return (RunningAccountOrderVO)invoke(new Object[]{vo,orderNumber},new Class[]{RunningAccountOrderVO.class,String.class});
    }
    
    public void AdjustInventoryByPos(Collection<RunningAccountOrderItemResult> pos)
		throws ServerActionException{
    	// The declared type is Collection, whatever concrete class pos has.
    	invoke(new Object[]{pos},new Class[]{Collection.class});
    }
    
    public RunningAccountOrderItemVO getRunningAccountOrderItemByPartPK(PartPK pk)
    throws ServerActionException {
    	// getRunningAccountOrderItemByPartPK is overloaded. This form declares PartPK alone; the
    	// three-argument form adds customer and customerPart.
    	return (RunningAccountOrderItemVO)invoke(new Object[]{pk},new Class[]{PartPK.class});
    }
    
    public RunningAccountOrderItemVO getRunningAccountOrderItemByPartPK(PartPK pk, String customer, String customerPart)
    throws ServerActionException {
    	return (RunningAccountOrderItemVO)invoke(new Object[]{pk,customer,customerPart},new Class[]{PartPK.class,String.class,String.class});
    }
    
    public RunningAccountOrderItemVO getRunningAccountOrderItemByRaoNumberandPartPK(String raoNumber, PartPK pk)
    throws ServerActionException {
    	// Passes the number first, then the key, with no type array.
    	return (RunningAccountOrderItemVO)invoke(new Object[]{raoNumber,pk});
    }
    
    public Collection<RunningAccountOrderItemResult> findRunningAccountOrderItems(String raoNumber, String[] beginVendors, String[] endVendors,
			String paymentName, Date dateFrom, Date dateTo,String type,boolean isWeb,String partNumber,String partType,String description,String model, String commodityCode,String productCode,boolean showNegative, int firstIndex, int maxLength)
		throws ServerActionException{
    	// Seventeen filters, typed positionally. The booleans isWeb and showNegative are declared
    	// as Boolean.class, while the paging ints are int.class. The count method below takes no
    	// showNegative, so its total does not depend on that flag.
    	return (Collection<RunningAccountOrderItemResult>)invoke(
    			new Object[]{raoNumber, beginVendors, endVendors,
    		paymentName, dateFrom, dateTo,type,isWeb,partNumber,partType,description,model,commodityCode,productCode,showNegative, firstIndex, maxLength},
				new Class[]{String.class,String[].class,String[].class,String.class,Date.class,Date.class,String.class,
    			Boolean.class,String.class,String.class,String.class,String.class,String.class,String.class,Boolean.class,int.class,int.class});
    }
    
    public Collection<RunningAccountOrderItemResult> findReceiptItemsByNegativeOnhand(String raoNumber, String[] beginVendors, String[] endVendors,
			String paymentName, Date dateFrom, Date dateTo,String type,boolean isWeb,String partNumber,String partType,int firstIndex, int maxLength)
	throws ServerActionException{
    // Shares the leading ten filters with findRunningAccountOrderItems but lacks description,
    // model, commodity code, product code and showNegative.
    return (Collection<RunningAccountOrderItemResult>)invoke(
			new Object[]{raoNumber, beginVendors, endVendors,
		paymentName, dateFrom, dateTo,type,isWeb,partNumber,partType,firstIndex, maxLength},
			new Class[]{String.class,String[].class,String[].class,String.class,Date.class,Date.class,String.class,
		Boolean.class,String.class,String.class,int.class,int.class});
}
    
    public int getRunningAccountOrderItemCount(String raoNumber, String[] beginVendors, String[] endVendors,
                                               String paymentName, Date dateFrom, Date dateTo,String type,boolean isWeb,String partNumber,String partType,String description, String modleNumber, String commodityCode,String productCode)
		throws ServerActionException{
    	// Uses fourteen filters, the same as findRunningAccountOrderItems minus showNegative and
    	// paging.
    	return (Integer)invoke(new Object[]{raoNumber, beginVendors, endVendors,
    		paymentName, dateFrom, dateTo,type,isWeb,partNumber,partType,description,modleNumber,commodityCode,productCode},
				new Class[]{String.class,String[].class,String[].class,String.class,Date.class,Date.class,String.class,
    			Boolean.class,String.class,String.class,String.class,String.class,String.class,String.class});
    }
    
    public Collection<RunningAccountOrderVO> findReceiptOrders(String raoNumber, String[] beginVendors, String[] endVendors,
			String paymentName, Date dateFrom, Date dateTo,String type,boolean isWeb, int firstIndex, int maxLength)
		throws ServerActionException{
    	// Receipt-order search: eight filters, then paging, paired with getReceiptOrdersCount.
    	return (Collection<RunningAccountOrderVO>)invoke(new Object[]{raoNumber, beginVendors, endVendors,
    		paymentName, dateFrom, dateTo,type,isWeb, firstIndex, maxLength},
				new Class[]{String.class,String[].class,String[].class,String.class,Date.class,Date.class,String.class,
    			Boolean.class,int.class,int.class});
    }
    
    public int getReceiptOrdersCount(String raoNumber, String[] beginVendors, String[] endVendors,
			String paymentName, Date dateFrom, Date dateTo,String type,boolean isWeb)
		throws ServerActionException{
    	// Takes the same eight filters as findReceiptOrders, typed the same way.
    	return (Integer)invoke(new Object[]{raoNumber, beginVendors, endVendors,
    		paymentName, dateFrom, dateTo,type,isWeb},
				new Class[]{String.class,String[].class,String[].class,String.class,Date.class,Date.class,String.class,
    			Boolean.class});
    }
    
    public void makeSalesOrderAndShipperAndARAndGL(Date date, Date today) throws ServerActionException{
    	// Sends two dates, with date first and today second; no reply is expected.
    	this.invoke(new Object[]{date, today});
    }
    public List<String> makeSalesOrder(ArrayList<RunningAccountOrderItemResult> results, String termName,String makeTo) throws ServerActionException{
    	// Sends result rows, a term name and a target, and gets back a List of Strings.
    	return (List<String>)this.invoke(new Object[]{results,termName,makeTo});
    }
    
    public List<String> makeReturnMaterialAuthorization(ArrayList<RunningAccountOrderItemResult> results, String termName,String makeTo) throws ServerActionException{
    	// Has the same argument shape and reply as makeSalesOrder.
    	return (List<String>)this.invoke(new Object[]{results,termName,makeTo});
    }
    
    public List findSalesDateNoExistSalesOder()throws ServerActionException {
    	// Returns an untyped List.
    	return (List)this.invoke();
    }
    
    public RunningAccountOrderVO getRunningAccountOrderById(String raoNumber)throws ServerActionException{
    	// Looks up one order by its number.
    	return (RunningAccountOrderVO)this.invoke
        (new Object[] { raoNumber });
    }
    
	public void updateSignature(List<CheckInvoiceItemListResult> results, byte[] sign)
	throws ServerActionException {
		// Declares List and byte[], so the parameter types hold even when results or sign is null.
		invoke(new Object[]{results,sign},new Class[]{List.class,byte[].class});
	}
	
	
	
	public RunningAccountOrderVO getCaneRunningAccountOrder(String accountOrder)throws ServerActionException{
      // Looks up by the order string through getObject.
      return (RunningAccountOrderVO) getObject(accountOrder);
	}
	
    public RunningAccountOrderItemVO getRunningAccountOrderItem(RunningAccountOrderItemPK pk) throws ServerActionException {
        // Looks up by the composite item key.
        return (RunningAccountOrderItemVO) getObject(pk);
    }
    
    
    public void initDatabase(String fileName) throws ServerActionException{
        // Sends the file name as given; no reply is expected.
        this.invoke(new Object[]{fileName});
    }
    
    public CustomerVendorAddressVO getAddressOfCompanyID()
     throws Exception{
      // Declares Exception rather than ServerActionException, so callers must catch the broader
      // type.
      return (CustomerVendorAddressVO) this.invoke();
  }
    
    public AccountingTotalMoneyResult findRaoTotal(String raoNumber, String[] beginVendors, String[] endVendors,
			String paymentName, Date dateFrom, Date dateTo,String type,boolean isWeb,String partNumber, String partType,boolean negative)
		throws ServerActionException{
      // Takes the same filters as getRunningAccountOrderItemCount, minus the descriptive ones,
      // plus a trailing negative flag declared as Boolean.class.
      return  (AccountingTotalMoneyResult) invoke(new Object[]{raoNumber, beginVendors, endVendors,
    		paymentName, dateFrom, dateTo,type,isWeb,partNumber,partType,negative},
				new Class[]{String.class,String[].class,String[].class,String.class,Date.class,Date.class,String.class,
      			Boolean.class,String.class,String.class,Boolean.class});
    }
    
    
	public AccountingTotalMoneyResult findReceiptOrderTotal(String raoNumber, String[] beginVendors, String[] endVendors,
			String paymentName, Date dateFrom, Date dateTo,String type,boolean isWeb)
		throws ServerActionException{
		// The money total over the same eight filters used by findReceiptOrders.
		return  (AccountingTotalMoneyResult) invoke(new Object[]{raoNumber, beginVendors, endVendors,
    		paymentName, dateFrom, dateTo,type,isWeb},
				new Class[]{String.class,String[].class,String[].class,String.class,Date.class,Date.class,String.class,
    			Boolean.class});
	}
	
	public int getTempToolCount() throws ServerActionException {
		// Unboxes with intValue, which throws NullPointerException on a null reply.
		return ((Integer)this.invoke()).intValue();
	}
	
	public void importTool(boolean updateAddress)
	throws ServerActionException {
		// The tool import takes one boolean flag, just as importPart does.
		this.invoke(new Object[]{updateAddress});
	}
	
	public void deleteTempTool(int id)
	throws ServerActionException {
		this.invoke(new Object[]{id});
	}
	
	public void updateTempTool(ImportDataVO data)
	throws ServerActionException {
		this.invoke(new Object[]{data});
	}
	
	public Collection<ImportDataVO> findDuplicateTempTool(int firstIndex,int maxLength)
	throws ServerActionException {
		// Paged duplicate tool rows, paired with getDuplicateTempToolCount.
		return (Collection<ImportDataVO>)this.invoke(new Object[]{firstIndex,maxLength});
	}
	
	public int getDuplicateTempToolCount()
	throws ServerActionException {
		return ((Integer)this.invoke()).intValue();
	}
	
	public Collection<ImportDataVO> findExistTool()
	throws ServerActionException {
		return (Collection<ImportDataVO>)this.invoke();
	}
	
	public int getTempToolInventoryCount() throws ServerActionException {
		return ((Integer)this.invoke()).intValue();
	}
	
	public void importToolInventory(boolean updateAddress)
	throws ServerActionException {
		// The tool inventory import also takes one boolean.
		this.invoke(new Object[]{updateAddress});
	}
	
	public void deleteTempToolInventory(int id)
	throws ServerActionException {
		this.invoke(new Object[]{id});
	}
	
	public void updateTempToolInventory(ImportDataVO data)
	throws ServerActionException {
		this.invoke(new Object[]{data});
	}
	
	public Collection<ImportDataVO> findDuplicateTempToolInventory(int firstIndex,int maxLength)
	throws ServerActionException {
		// Paged duplicate tool-inventory rows, paired with getDuplicateTempToolInventoryCount.
		return (Collection<ImportDataVO>)this.invoke(new Object[]{firstIndex,maxLength});
	}
	
	public int getDuplicateTempToolInventoryCount()
	throws ServerActionException {
		return ((Integer)this.invoke()).intValue();
	}
	
	public Collection<ImportDataVO> findExistToolInventory()
	throws ServerActionException {
		return (Collection<ImportDataVO>)this.invoke();
	}
	
	public Collection<ImportDataVO> findTempToolInventory(
			int firstIndex,int maxLength) throws ServerActionException {
		// Paged staging rows for tool inventory; the count comes from getTempToolInventoryCount.
		return (Collection<ImportDataVO>)this.invoke(new Object[]{firstIndex,maxLength});
	}
	public Collection<ImportDataVO> findNotToolInventory()
	throws ServerActionException {
		return (Collection<ImportDataVO>)this.invoke();
	}
	
	/**Cashier */
	public CashierVO addCashier(CashierVO vo)
		throws ServerActionException{
		// Returns the stored cashier from addObject.
		return (CashierVO)this.addObject(vo);
	}
	
	public void deleteCashier(CashierVO vo)
		throws ServerActionException{
		this.deleteObject(vo);
	}
	
	public Collection<CashierVO> findAllCashier(int firstResult, int maxElements)
		throws ServerActionException {
		// Pages through invoke, while the matching count uses the base class's getAllCount.
		return (Collection<CashierVO>)this.invoke(new Object[]{firstResult, maxElements});
	}
	
	public int getAllCashierCount()
		throws ServerActionException{
    	return this.getAllCount();
		
	}

	public CashierVO getCashier(String userName)
	throws ServerActionException {
		// Looks up a cashier by user name.
		return (CashierVO)this.getObject(userName);
	}
	
	public boolean isExistCashier(String userName) throws ServerActionException {
		// Declares String explicitly so userName may be null. The Boolean reply is unboxed and
		// must not be null.
		return (Boolean) this.invoke(new Object[]{userName}, new Class[]{String.class});
	}
	
	public CashierVO updateCashier(CashierVO vo)
		throws ServerActionException {
		// Returns the updated cashier from updateObject.
		return (CashierVO)this.updateObject(vo);
	}
	
	public String getBB2DatabaseVersion() throws ServerActionException {
		// Takes no arguments; the reply is cast to String.
		return (String) this.invoke();
	}
	
	public String getMysqlVersion() throws ServerActionException {
		return (String) this.invoke();
	}
	
	public void updateCustomTranslation(Set<CustomTranslationVO> customs) throws ServerActionException {
		// Sends the set but leaves customTranslations untouched. Call clearCache to make the next
		// findAllCustomTranslation reload.
		this.invoke(new Object[]{customs},new Class[]{Set.class});
	}
	
	public Collection<CustomTranslationVO> findAllCustomTranslation() throws ServerActionException {
		// Lazy read. The first call fetches, and later calls reuse the stored collection until
		// clearCache runs. A null reply keeps the cache empty, so the next call retries.
		if(customTranslations == null) customTranslations = (Collection<CustomTranslationVO>)invoke();
		return customTranslations;
	}
	
	public static Collection<CustomTranslationVO> getCustomTranslations() {
		// Never makes a request, so it returns null until findAllCustomTranslation has loaded
		// successfully at least once since the last clearCache.
		return customTranslations;
	}
	public String[] makeAllActionForReceiptFromAdding(RunningAccountOrderVO vo)throws ServerActionException {
		// Returns a String array built from the added order.
		return (String[])this.invoke(new Object[]{vo});
	}
	
	public String makeAllActionForReturnFromAdding(RunningAccountOrderVO vo,String originalReceiptNumber)
		throws ServerActionException{
		// The order comes first, then the receipt number it relates to; a single String comes
		// back.
		return (String)this.invoke(new Object[]{vo,originalReceiptNumber});
	}

	
	public void putServerClientProperty(String name, String value)
			throws ServerActionException {
		// Sends the name, then the value.
		this.invoke(new Object[]{name,value});
	}
	
	public ServerClientPropertyVO getMyServerClientProperty(String name)
	throws ServerActionException {
		// Returns one property by name, as a ServerClientPropertyVO.
		return (ServerClientPropertyVO) this.invoke(new Object[]{name});
	}
	
	public Collection<ServerClientPropertyVO> getServerClientProperties(String name)
	throws ServerActionException {
		// Returns every property with that name, as a collection.
		return (Collection<ServerClientPropertyVO>) this.invoke(new Object[]{name});
	}
	
	public void updateBySql(String sql) throws ServerActionException {
		// Sends the SQL text unchanged.
		this.invoke(new Object[]{sql});
	}
	
	/*
	 * Custom Column
	 */

	public void createAppTable(String tableName, String contents) throws ServerActionException {
		// The table name comes first, then the contents string.
		this.invoke(new Object[]{tableName,contents});
	}
	
	public void createAppColumn(String tableName, String columnName, String content) throws ServerActionException {
		// Sends the table, the column and the content string, in that order.
		this.invoke(new Object[]{tableName,columnName,content});
	}

	public void dropAppTable(String tableName) throws ServerActionException {
		this.invoke(new Object[]{tableName});
	}
	
	public void dropAppColumn(String tableName, String columnName) throws ServerActionException {
		// The table comes first, then the column.
		this.invoke(new Object[]{tableName,columnName});
	}
	
	public void updateAppData(String sql, HashMap params) throws ServerActionException {
		// Sends a SQL string with a raw HashMap of parameters.
		this.invoke(new Object[]{sql,params});
	}

	public void updateAppData(Collection<Object[]> sqls) throws ServerActionException {
		// Declares Collection.class, which separates this batch overload from the SQL-plus-map
		// form even when sqls is null.
		this.invoke(new Object[]{sqls}, new Class[] { Collection.class });
	}
	
	public Collection<Map> findAppDataBySql(String sql, HashMap params, int startIndex, int maxLength) throws ServerActionException {
		// SQL, parameters and paging, with the reply cast to a collection of maps.
		return (Collection<Map>) this.invoke(new Object[]{sql,params,startIndex, maxLength});
	}
	
	/**
	 * As the HashMap form, for parameters in any map.
	 */
	public Collection<Map> findAppDataBySql(String sql, Map params, int startIndex, int maxLength) throws ServerActionException {
		// The conditional expression has type HashMap, so this call resolves to the HashMap
		// overload above rather than back to itself. A null or HashMap argument is passed as is;
		// any other Map, such as a TreeMap with two entries, is first copied into a new HashMap.
		return findAppDataBySql(sql, params == null || params instanceof HashMap ? (HashMap) params : new HashMap(params),
				startIndex, maxLength);
	}

	public List findAppDataBySqlWithOutOrderBy(String sql, HashMap params, int startIndex, int maxLength)throws ServerActionException {
		// Same four arguments as findAppDataBySql, but the reply is cast to List.
		return (List) this.invoke(new Object[]{sql,params,startIndex, maxLength});
	}

	public Collection<Map> findBySql(String sql, HashMap params, int startIndex,
			int maxLength) throws ServerActionException {
		// Same arguments again, cast to a collection of maps.
		return (Collection<Map>) this.invoke(new Object[]{sql,params,startIndex, maxLength});
	}
	
	public int getAppDataCountBySql(String sql, HashMap params) throws ServerActionException {
		// Counts for the same SQL and parameters that the page queries use.
		return (Integer) this.invoke(new Object[]{sql,params});
	}
	
	public String getAppProperty(String propertyId) throws ServerActionException {
		// Returns the property value as a String.
		return (String) this.invoke(new Object[]{propertyId});
	}
	
	public boolean isAppPropertyExist(String propertyId) throws ServerActionException {
		// Unboxes the reply, which must not be null.
		return (Boolean) this.invoke(new Object[]{propertyId});
	}
	
	public boolean isAppTableExist(String tableName) throws ServerActionException {
		// Checks whether the table exists; the reply must not be null.
		return (Boolean) this.invoke(new Object[]{tableName});
	}

	public boolean isAppTableColumnExist(String tableName, String columnName) throws ServerActionException {
		// The table comes first, then the column; the reply must not be null.
		return (Boolean) this.invoke(new Object[]{tableName,columnName});
	}

	public Collection<Map> getTableAppColumns(String tableName) throws ServerActionException {
		// Returns a collection of maps describing the table's columns.
		return (Collection<Map>) this.invoke(new Object[]{tableName});
	}
	
	public void setAppProperty(String propertyId, String propertyValue) throws ServerActionException {
		// Sends the id first, then the value.
		this.invoke(new Object[]{propertyId,propertyValue});
	}
	
	public void removeAppProperty(String propertyId) throws ServerActionException {
		// Removes the property with the given id.
		this.invoke(new Object[]{propertyId});
	}
	
	//end
	
	// cached until clearCache or clearAppColumnsCache is called
	public HashMap<String, ArrayList<AppColumnVO>> findAllAppColumns() throws ServerActionException{
		// Lazy read: it fetches only when the cache is null. A null reply leaves it null, so the
		// next call retries.
		if(allAppColumns==null){
			allAppColumns = (HashMap<String, ArrayList<AppColumnVO>>)this.invoke();
		}
		return allAppColumns;
	}
	
	public void addCustomColumn(AppColumnVO vo)throws ServerActionException{
		// The column cache is not touched. Call clearAppColumnsCache afterwards so
		// findAllAppColumns sees the new column.
		this.invoke(new Object[]{vo});
	}
	
	public void deleteCustomColumn(AppColumnVO vo)throws ServerActionException{
		// Same as addCustomColumn: the cached map keeps the deleted column until it is cleared.
		this.invoke(new Object[]{vo});
	}
	
	public void updateCustomColumn(AppColumnVO vo)throws ServerActionException{
		// Same cache rule for updates.
		this.invoke(new Object[]{vo});
	}

	public void reloadServer() throws ServerActionException{
		// Passes an empty argument array and expects no reply.
		this.invoke(new Object[]{});
	}
	
	// SQL queries

	public Collection<Map> findTableColumnsByName(String tableName, String columnName)
			throws ServerActionException {
		// The table name comes first, then the column name.
		return (Collection<Map>)this.invoke(new Object[]{tableName,columnName});
	}
	
	public Collection<Map> findTablesByName(String tableName) throws ServerActionException {
		return (Collection<Map>)this.invoke(new Object[]{tableName});
	}
	
	public void executeSql(String sql) throws ServerActionException {
		// executeSql and executeJobSql send the same one-String argument; only the method differs.
		this.invoke(new Object[]{sql});
	}
	
	public void executeJobSql(String sql) throws ServerActionException {
		this.invoke(new Object[]{sql});
	}
	
	public Object queryBySql(String sql) throws ServerActionException {
		// Returns the reply uncast, so callers decide its type.
		return this.invoke(new Object[]{sql});
	}
	
	///// custom search
    public void addCustomSearch(CustomSearchVO vo)  throws ServerActionException {
        // Adds a saved search; no reply is expected.
        this.invoke(new Object[]{vo});
    }
    
    public void updateCustomSearch(CustomSearchVO vo)  throws ServerActionException {
    	this.invoke(new Object[]{vo});
    }
    
    public CustomSearchVO getCustomSearch(String name) throws ServerActionException {
    	// Looks up a saved search by name.
    	return (CustomSearchVO) this.invoke(new Object[]{name});
    }
    
    public void deleteCustomSearch(CustomSearchVO vo)throws ServerActionException {
    	this.invoke(new Object[]{vo});
    } 
    
    public Collection<CustomSearchVO> findAllCustomSearch() throws ServerActionException {
    	// Returns all saved searches without paging.
    	return (Collection<CustomSearchVO>)this.invoke();
    }
    
    public int getAllCustomSearchCount() throws ServerActionException {
    	// Unboxes the count, so a null reply fails here.
    	return (Integer)this.invoke();
    }
    
    public Object invokeDaoMethod(String beanName, String methodName, Object[] param,Class[] classTypes) throws Exception {
    	// Wraps a bean name, a method name and that method's own argument and type arrays as four
    	// arguments. Declaring Object[].class and Class[].class keeps the nested arrays as single
    	// arguments. The method declares Exception.
    	return this.invoke(new Object[]{beanName,methodName,param,classTypes},new Class[]{String.class,String.class,Object[].class,Class[].class});
    }
		
	
	// POS
    
    public PosZipCodeTaxVO addPosZipCodeTax(PosZipCodeTaxVO vo) throws ServerActionException{
    	// Returns the stored record from addObject.
    	return (PosZipCodeTaxVO)this.addObject(vo);
    }
    
    public Collection<PosZipCodeTaxVO> findPosZipCodeTaxsList()throws ServerActionException{
    	// Returns every record in one unpaged call.
    	return (Collection<PosZipCodeTaxVO>)this.invoke();
    }
    
    public PosZipCodeTaxVO getPosZipCodeTaxByPK(PosZipCodeTaxPK pk) throws ServerActionException{
    	// Looks up by the composite key.
    	return (PosZipCodeTaxVO)this.invoke(new Object[]{pk});
    }
    
    public PosZipCodeTaxVO getPosZipCodeTaxByZipCode(String zipcode) throws ServerActionException{
    	// Looks up by zip code string.
    	return (PosZipCodeTaxVO)this.invoke(new Object[]{zipcode});
    }
    
    public boolean isPosZipCodeTaxExistent(String zipcode) throws ServerActionException{
    	// Unboxes the reply, which must not be null.
    	return (Boolean)this.invoke(new Object[]{zipcode});
    }
    
    public void updatePosZipCodeTaxs(PosZipCodeTaxVO vo)
		throws ServerActionException{
    	// updatePosZipCodeTaxs is overloaded, and the declared PosZipCodeTaxVO.class and
    	// Collection.class tell the single-record and batch forms apart.
    	this.invoke(new Object[]{vo},new Class[]{PosZipCodeTaxVO.class});
    }
    
    public void updatePosZipCodeTaxs(Collection<PosZipCodeTaxVO> vos)
		throws ServerActionException{
    	// The batch form, declared as Collection whatever its concrete class.
    	this.invoke(new Object[]{vos},new Class[]{Collection.class});
    }
    
    /**
     * Tax Report
     */
    
	public Collection<ZipcodeTotalsResult> findReceiptByCustomer(Date fromDate, Date endDate)
    	throws ServerActionException{
    	// Every tax-report query declares its Date types explicitly, so either bound may be null.
    	return  (Collection<ZipcodeTotalsResult>)this.invoke(new Object[]{fromDate,endDate},new Class[]{Date.class,Date.class});
    }
    
	public Collection<ZipcodeTotalsResult> findTaxTotalByCustomerId(Date fromDate, Date endDate)
    	throws ServerActionException{
    	// Has the same date-range shape as findReceiptByCustomer.
    	return  (Collection<ZipcodeTotalsResult>)this.invoke(new Object[]{fromDate,endDate},new Class[]{Date.class,Date.class});
    }
	
	public Collection<ZipcodeTotalsResult> findTaxTotalByZipCode(Date fromDate, Date endDate)
    	throws ServerActionException{
    	// Same date-range shape, returning zip-code totals.
    	return  (Collection<ZipcodeTotalsResult>)this.invoke(new Object[]{fromDate,endDate},new Class[]{Date.class,Date.class});
    }
	
	public ZipcodeTotalsResult getTaxTotal(Date fromDate, Date endDate)
		throws ServerActionException{
	    // Returns a single aggregate for the range rather than a collection.
	    return (ZipcodeTotalsResult)this.invoke(new Object[]{fromDate,endDate},new Class[]{Date.class,Date.class});
	}
	
	public Collection<ZipcodeTotalsResult> findTaxExemptTotalByCustomerId(String city,Date fromDate, Date endDate)
    	throws ServerActionException{
    	// The city comes first, then the date range, all typed explicitly.
    	return  (Collection<ZipcodeTotalsResult>)this.invoke(new Object[]{city,fromDate,endDate},new Class[]{String.class,Date.class,Date.class});
    }
	
	public Collection<ZipcodeTotalsResult> findTaxExemptTotalByTaxType(String city,Date fromDate, Date endDate)
		throws ServerActionException{
		// Same argument shape as findTaxExemptTotalByCustomerId.
		return  (Collection<ZipcodeTotalsResult>)this.invoke(new Object[]{city,fromDate,endDate},new Class[]{String.class,Date.class,Date.class});
	}
	
	public HashMap<String, List<ZipcodeTotalsResult>> findTaxComputationByZipCode(Date fromDate, Date endDate) 
		throws ServerActionException{
		// Returns lists of results keyed by a String; the map's contents are unchecked.
		return (HashMap<String, List<ZipcodeTotalsResult>>)this.invoke(new Object[]{fromDate,endDate},new Class[]{Date.class,Date.class});	
	}
	
	public Collection<ZipcodeTotalsResult> findTaxExemptTotalByCity(
			String city,Date fromDate, Date endDate)
		throws ServerActionException{
		// Takes the same three filters as getTaxExemptTotalByCityCount.
		return  (Collection<ZipcodeTotalsResult>)this.invoke(
				new Object[]{city,fromDate,endDate},new Class[]{String.class,Date.class,Date.class});
	}
	
	public int getTaxExemptTotalByCityCount(String city,Date fromDate, Date endDate)
		throws ServerActionException{
		// The count for the same city and date range as findTaxExemptTotalByCity.
		return  (Integer)this.invoke(new Object[]{city,fromDate,endDate},new Class[]{String.class,Date.class,Date.class});
	}
	
	// For Data Filter Function 
	public Collection<DataFilterVO> findAllDataFilter(int first, int length) throws ServerActionException {
		// Paged, and paired with getAllDataFilterCount.
		return (Collection<DataFilterVO>)this.invoke(new Object[]{first,length});
	}
	
	public DataFilterVO getDataFilter(String id)
	throws ServerActionException{
		// Looks up a filter by its String id.
		return  (DataFilterVO) this.invoke(new Object[]{id});
	}
	
	public int getAllDataFilterCount()
	throws ServerActionException{
		return  (Integer) this.invoke();
	}
	
	public void addDataFilter(DataFilterVO vo)
	throws ServerActionException {
		// Adds a data filter; no reply is expected.
		this.invoke(new Object[]{vo});
	}
	
	public void updateDataFilter(DataFilterVO vo)
	throws ServerActionException {
		this.invoke(new Object[]{vo});
	}
	
	
	public void deleteDataFilter(String id)
	throws ServerActionException {
		// Deletes by id string.
		this.invoke(new Object[]{id});
	}
	
	
	public byte[] downloadFTPOrderDoc(MiscDocAgent miscDocAgent)
	throws ServerActionException {
		// Declares MiscDocAgent explicitly and returns the raw document bytes.
		return (byte[])this.invoke(new Object[]{miscDocAgent},  new Class[]{MiscDocAgent.class});
	}
	
	public Collection<OrderDocumentVO> uploadOrUpdateFTPOrderDoc(MiscDocAgent miscDocAgent)
	throws ServerActionException{
		// Returns the order's document list after the upload or update.
		return (Collection<OrderDocumentVO>)this.invoke(new Object[]{miscDocAgent},  new Class[]{MiscDocAgent.class});
	}
	public void deleteFTPOrderDoc(MiscDocAgent miscDocAgent)
	throws ServerActionException{
		// Deletes the document described by the agent; no reply is expected.
		this.invoke(new Object[]{miscDocAgent}, new Class[]{MiscDocAgent.class});
	}
	
	public Collection<OrderDocumentVO> findOrderDocListByOrderNumber(String orderNumber)
	throws ServerActionException{
		// Lists the documents for one order number; the String type is declared explicitly.
		return (Collection<OrderDocumentVO>)this.invoke(new Object[]{orderNumber}, new Class[]{String.class});
	}
	
	public HashMap<String, List<ZipcodeTotalsResult>> findTaxComputationByState(String state,
			Date fromDate, Date endDate) throws ServerActionException{
		
		// State first, then the date range, typed explicitly; the reply maps String keys to lists.
		return  (HashMap<String, List<ZipcodeTotalsResult>>)this.invoke(new Object[]{state,fromDate,endDate},new Class[]{String.class,Date.class,Date.class});
	}
	
	public CommonPrintTemplateVO addCommonPrintTemplate(CommonPrintTemplateVO vo) throws ServerActionException {
		// Returns the stored template from addObject.
		return (CommonPrintTemplateVO) this.addObject(vo);
	}
	
	public void deleteCommonPrintTemplate(CommonPrintTemplateVO vo)throws ServerActionException {
		this.deleteObject(vo);
	}
	
	public Collection<CommonPrintTemplateVO> findCommonPrintTemplate(int firstIndex, int maxLength) 
	throws ServerActionException {
		// Pages through invoke, while the matching count uses the base class's getAllCount.
		return (Collection<CommonPrintTemplateVO>) this.invoke(new Object[]{firstIndex,maxLength});	  		
	}
	
	public CommonPrintTemplateVO getCommonPrintTemplate(int id)throws ServerActionException {
		// The int id is boxed before it goes to getObject.
		return (CommonPrintTemplateVO)this.getObject(id);
	}
	
	public int getCommonPrintTemplateCount() throws ServerActionException {
		return this.getAllCount();	  		
	}
	
	public CommonPrintTemplateVO updateCommonPrintTemplate(CommonPrintTemplateVO vo) throws ServerActionException{
    	// Returns the updated template from updateObject.
    	return (CommonPrintTemplateVO)this.updateObject(vo);
    }
	
	public AppColumnVO getAppColumnByTableNameAndColumnName(String tableName, String columnName)
	throws ServerActionException {
		// The table name comes first, then the column name, both declared as String.
		return (AppColumnVO)this.invoke(new Object[]{tableName,columnName},new Class[]{String.class,String.class});
	}
	
	public List<String> getAllState()
	throws ServerActionException {
		// Returns a List of Strings; the element types are unchecked.
		return (List<String>)this.invoke();
	}
	
	public ZipcodeTotalsResult getStateTotal(String state,String dateBy ,
			String city, Date fromDate, Date endDate,String termsCode)
	throws ServerActionException {
		// Six filters in a fixed order: state, dateBy, city, the two dates, then termsCode.
		// getStateTotalDetail uses the same order.
		return (ZipcodeTotalsResult)this.invoke(new Object[]{state,dateBy,city,fromDate,endDate,termsCode},
				new Class[]{String.class, String.class,String.class,Date.class,Date.class,String.class});  		
	}
	
	
	
	public List<ZipcodeTotalsResult> getStateTotalDetail(String state, String dateBy,
			String city, Date fromDate, Date endDate,String termsCode)
	throws ServerActionException {
		// Row-level detail for the same six filters as getStateTotal.
		return (List<ZipcodeTotalsResult>)this.invoke(new Object[]{state,dateBy,city,fromDate,endDate,termsCode},
			new Class[]{String.class, String.class,String.class,Date.class,Date.class,String.class});  		
	}
	
	public List<ZipcodeTotalsResult> getAddressesNoTaxInfo(Date fromDate, Date endDate)
	throws ServerActionException{
		// The date range only, typed explicitly.
		return (List<ZipcodeTotalsResult>)this.invoke(new Object[]{fromDate,endDate},
				new Class[]{Date.class,Date.class}); 
	}
	
	public void showDashboard()
	throws ServerActionException {
		// Takes no arguments and expects no reply.
		this.invoke();
	}
	
	
	
	public List<MoneyInDrawResult> findMoneyInDrawByComputer()
	throws ServerActionException {
		// findMoneyInDrawByComputer and getMoneyInDrawByComputerTotal send the same empty request
		// and differ only by method.
		return (List<MoneyInDrawResult>)this.invoke();
	}	
	
	public int getMoneyInDrawByComputerCount() throws ServerActionException {
		// Unboxes the count, so a null reply fails here.
		return (Integer)this.invoke();
	}	
	
	public List<MoneyInDrawResult> getMoneyInDrawByComputerTotal()
	throws ServerActionException {
		return (List<MoneyInDrawResult>)this.invoke();
	}	
	
	public HashMap<String,String> getAllValuesMap(String sql) throws ServerActionException {
		// Returns a map with String keys and values for the given SQL; its contents are unchecked.
		return (HashMap<String,String>)this.invoke(new Object[]{sql});
	}
	
	public BigDecimal getDiscountofPartByCustomer(String customer,PartPK partpk) throws ServerActionException {
		// The customer comes first, then the part key; the reply may be null.
		return (BigDecimal)this.invoke(new Object[]{customer,partpk});
	}
	
	public void deleteReveivedMessage(Set pkSet)
	throws ServerActionException {
		// Declares Set.class so a set of any concrete class, or null, is passed.
		this.invoke(new Object[]{pkSet},new Class[]{Set.class});
	}
	
	public ToolDocumentServerVO addToolDocumentServerSettings(ToolDocumentServerVO vo)throws ServerActionException {
		// Returns the stored tool document-server settings from addObject.
		return (ToolDocumentServerVO)this.addObject(vo);
	}
	
	public boolean isToolDocumentServerExist(String ToolDocumentServerVO)
	throws ServerActionException {
		// Despite its name, the parameter is a key string. The Boolean reply must not be null.
		return (Boolean)this.invoke(new Object[]{ToolDocumentServerVO});
	}
	
	public void deleteToolDocumentServerByPk(String orderType)
	throws ServerActionException {
		// Deletes by key through invoke rather than deleteObject.
		this.invoke(new Object[]{orderType});
	}
	
	public ToolDocumentServerVO getToolDocumentServerSettingsByDocType(String docType)
			throws ServerActionException {
		// Looks up settings by document type, mirroring getDocumentServerSettingsByDocType.
		return (ToolDocumentServerVO) this.getObject(docType);
	}
	
	public Collection<ToolDocumentServerVO> findAllToolDocumentServerSettings(int firstIndex, int maxLength)
	throws ServerActionException {
		// Paged, and paired with getAllToolDocumentServerSettings.
		return (Collection<ToolDocumentServerVO>) this.findAllObjects(firstIndex, maxLength);
	}
	
	public int getAllToolDocumentServerSettings() throws ServerActionException {
		return this.getAllCount();
	}
	
	public void updateToolDocumentServerSettings(ToolDocumentServerVO vo)
	throws ServerActionException {
		// Saves the settings and returns nothing.
		this.updateObject(vo);
	}

	public boolean isPathRepeated(boolean isSaveToToolServer, String documentType,String path,String orignalName) throws ServerActionException{
		// Sends four positional arguments: the tool-server flag, the document type, the path and
		// the name. The Boolean reply is unboxed and must not be null.
		return (Boolean)this.invoke(new Object[]{isSaveToToolServer,documentType,path,orignalName});
	}
}
