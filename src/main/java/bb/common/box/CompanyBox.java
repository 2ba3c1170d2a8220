/*
 * Declares the service contract for company-wide setup and data upkeep. It covers company settings
 * and license bytes, lookup tables such as buyer codes, currencies, weight units, zip codes and
 * taxes, and messaging, user groups and tasks. It also covers staged bulk imports, point-of-sale
 * receipts and orders, and run-time table and column extension. Every operation declares a bare
 * checked Exception, so each call site must catch or rethrow Exception. Most list lookups come as
 * a find method that takes a paging window plus a count method that takes the same filters without
 * the window, so a pager can size its view and then fetch one window. Bulk imports share one
 * signature shape: an importTemp call takes a list of value objects, find/count/duplicate/exist
 * calls page through ImportDataVO rows, updateTemp and deleteTemp edit one row, and an import call
 * with no list argument finishes the run.
 */
package bb.common.box;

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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds no fields or constants, only abstract operations. The behavior of each method lives in
 * whichever class implements this interface, so changing any signature here means changing every
 * implementer and every caller in the same step.
 */
public interface CompanyBox {
    /*COMPANY MAINTAINANCE*/
    public CompanyVO getCompanySettings() throws Exception;

    /**
     * Takes a CompanyVO and returns a CompanyVO. A caller that goes on using the settings should
     * keep the returned object rather than tmpVO, since the signature lets an implementation hand
     * back a different instance.
     */
    public CompanyVO updateCompanySettings(CompanyVO tmpVO) throws Exception;

    /*using wizard*/
    public CompanyVO updateInitStep(String initStep) throws Exception;
    
    /*company home*/
    public void updateCompanyHome(byte[] updateCompanyHome) throws Exception;

    /**
     * Read side of updateCompanyHome. Both sides move an opaque byte array, so whatever encoding
     * the writer used is what the reader must decode; nothing in this contract fixes the format.
     */
    public byte[] getCompanyHome() throws Exception;

    /*BBERP2 license*/
    public void updateLicense(byte[] license) throws Exception;

    /**
     * Read side of updateLicense. Like the company home pair, it passes raw bytes with no declared
     * format, so producer and consumer must agree on the layout between themselves.
     */
    public byte[] getLicense() throws Exception;

    /*BUYER_CODE MAINTAINANCE*/
    public BuyerCodeVO getBuyerCodeByBuyerCode(String buyerCode) throws Exception;

    /**
     * Paged listing of every buyer code. It pairs with getAllBuyerCodeCount, which takes no
     * window, so a pager can call the count first to size its view and then fetch one window at a
     * time.
     */
    public Collection<BuyerCodeVO> findAllBuyerCode(int first, int last) throws Exception;

    public int getAllBuyerCodeCount() throws Exception;

    /**
     * Filtered form of the paged listing. It pairs with getBuyerCodeCountByBuyerCodeLike, which
     * takes the same pattern string; pass an identical pattern to both, or the total and the pages
     * will describe different sets.
     */
    public Collection<BuyerCodeVO> findBuyerCodeByBuyerCodeLike(String buyerCode, int first, int last) throws Exception;

    public int getBuyerCodeCountByBuyerCodeLike(String buyerCode) throws Exception;

    public BuyerCodeVO addBuyerCode(BuyerCodeVO buyerCode) throws Exception;

    public BuyerCodeVO updateBuyerCode(BuyerCodeVO buyerCode) throws Exception;

    public void deleteBuyerCode(String buyerCode) throws Exception;
    
    /**
     * Takes two key strings, old and new, rather than a BuyerCodeVO, so it works on the code value
     * itself instead of a single record's fields.
     */
    public void replaceBuyerCode(String oldBuyerCode, String newBuyerCode) throws Exception;

    /*PART_TYPE MAINTAINANCE*/
    public Collection<PartTypeVO> findAllPartType(int first, int last) throws Exception;
    /**
     * Sits among the part type operations but returns ModuleVO objects. Unlike the part type
     * listing, it has no count method declared beside it.
     */
    public Collection<ModuleVO> findAllModuleType(int first, int last) throws Exception;

    public int getAllPartTypeCount() throws Exception;

    public Collection<PartTypeVO> findPartTypeByTypeLike(String type, int first, int last) throws Exception;

    public int getPartTypeCountByTypeLike(String type) throws Exception;

    public PartTypeVO addPartType(PartTypeVO partType) throws Exception;
    
    public PartTypeVO getPartTypeByID(String partType) throws Exception;
    
    public boolean isPartTypeExist(String partType) throws Exception;

    /**
     * Unlike most deletes here, this one returns a collection of PartTypeVO instead of void, so
     * the caller gets a list back from the delete and should read it rather than drop it.
     */
    public Collection<PartTypeVO> deletePartType(String type) throws Exception;

    /**
     * Returns void, while addPartType returns a PartTypeVO. After an update, the caller keeps its
     * own object and does not get a refreshed copy.
     */
    public void updatePartType(PartTypeVO type) throws Exception;

    /*CURRENCY MAINTAINANCE*/
    public Collection<CurrencyVO> findAllCurrency(int first, int last) throws Exception;

    public int getAllCurrencyCount() throws Exception;
    
    /**
     * A second paged currency listing beside findAllCurrency. Only findAllCurrency has a count
     * companion, getAllCurrencyCount, so that count is not guaranteed to size this listing.
     */
    public Collection<CurrencyVO> findAllCurrentCurrency(int first, int last) throws Exception;

    public CurrencyVO getCurrencyByPk(String currencyCode) throws Exception;

    /**
     * Looks up by both code and name, while getCurrencyByPk takes the code alone. Callers holding
     * only a code should use the primary-key form.
     */
    public CurrencyVO getCurrency(String currencyCode, String currencyName) throws Exception;

    public CurrencyVO addCurrency(CurrencyVO tmpVO) throws Exception;

    /**
     * Takes the old and new currency codes as plain strings and returns the resulting CurrencyVO,
     * so it changes a key value rather than editing other fields of a value object.
     */
    public CurrencyVO updateCurrency(String oldCurrencyCode, String newCurrencyCode) throws Exception;

    public void deleteCurrency(String currencyCode) throws Exception;
    
    public void updateCurrencyBySql(String objectType, String objectCurrencyCode) throws Exception;

    /**
     * Same object type and currency code arguments as updateCurrencyBySql, plus an active flag.
     * Callers must pick the overload-free name that matches whether they need to pass that flag.
     */
    public void updateCurrencyById(String objectType, String objectCurrencyCode, boolean active) throws Exception;
    
    /**
     * The account lookups by currency all take the same isCreateReceipt flag. The single-code
     * forms return one account string for one currency code; the plural forms return a collection
     * with no currency argument at all.
     */
    public Collection<String> getAllAccountsByCurrency(boolean isCreateReceipt) throws Exception;
    
    public String getAccountByCurrency(String currencyCode, boolean isCreateReceipt) throws Exception;
    
    public Collection<String> getAllAppArpAccountsByCurrency(boolean isCreateReceipt) throws Exception;

    /**
     * Takes an id, a currency code and an isRAO flag. It is the write counterpart beside the
     * app/ar account lookups.
     */
    public void updateAppArpCurrencyById(String id, String currencyCode, boolean isRAO) throws Exception;
    
    public String getAppArAccountByCurrency(String currencyCode, boolean isCreateReceipt) throws Exception;
    
    /* CURRENCY EXCHANGE MAINTAINANCE*/
    public Collection<CurrencyExchangeVO> findCurrencyExchangeByMonth(String month) throws Exception;
    /**
     * must throw exception when !cpm.isMultiCurrencyActive()
     * @param date
     * @param currencyCode
     * @return currencyCode must != baseCurrency.
     * @throws Exception
     */
    public BigDecimal getCurrencyExchangeRate(Date date, String currencyCode) throws Exception;
    
    /**
     * Takes the fiscal year as a string together with a currency code. The matching write,
     * updateExchangeByfiscalYear, takes a single CurrencyAgent that carries the values as one
     * bundle.
     */
    public Collection<CurrencyExchangeVO> findExchangeByfiscalYear(String fiscalYear, String currencyCode) throws Exception;
    public void updateExchangeByfiscalYear(CurrencyAgent currencyAgent) throws Exception;

    /*WEIGHT_UNIT MAINTAINANCE*/
    public Collection<WeightUnitVO> findAllWeightUnit(String weightUnit, int first, int last) throws Exception;

    /**
     * Count companion for the filtered findAllWeightUnit overload; the weightUnit string should
     * match the one given to the listing.
     */
    public int getAllWeightUnitCount(String weightUnit) throws Exception;
    
    /**
     * Unfiltered overload of findAllWeightUnit. Java picks between the two by argument count, so
     * (int, int) lands here and (String, int, int) lands on the filtered form.
     */
    public Collection<WeightUnitVO> findAllWeightUnit(int first, int last) throws Exception;

    public int getAllWeightUnitCount() throws Exception;

    public WeightUnitVO getWeightUnitByPk(String weightUnit) throws Exception;

    public WeightUnitVO addWeightUnit(WeightUnitVO tmpVO) throws Exception;

    public WeightUnitVO updateWeightUnit(WeightUnitVO tmpVO) throws Exception;

    public void deleteWeightUnit(String weightUnit) throws Exception;

    /*ACCOUNTING MAINTAINANCE*/
	//when update total account, update SYS_ACCOUNT_DEFINE first.
    public AccountingSettingsVO updateAccoutingSettings(AccountingSettingsVO tmpVO) throws Exception;

    /**
     * Takes the old and new account keys as strings, so it rekeys an account number rather than
     * updating a settings object.
     */
    public void updateAccountNumber(String oldAccPk, String newAccPk) throws Exception;

    public AccountingSettingsVO getAccountingSettings() throws Exception;

    public TaxAccountVO addTaxAccount(TaxAccountVO tmpVO) throws Exception;

    public void updateTaxAccount(TaxAccountVO tmpVO) throws Exception;

    public void deleteTaxAccount(TaxAccountVO tmpVO) throws Exception;

    public Collection<TaxAccountVO> findAllSalesTaxAccount(int first, int last) throws Exception;

    /**
     * Despite the name, this returns an int and has no paging window. It is the count companion of
     * findAllSalesTaxAccount; getAllPurchaseTaxAccount plays the same role for the purchase side.
     */
    public int getAllSalesTaxAccount() throws Exception;

    public Collection<TaxAccountVO> findAllPurchaseTaxAccount(int first, int last) throws Exception;

    public int getAllPurchaseTaxAccount() throws Exception;

    /**
     * Finds an account by a BigDecimal rate. BigDecimal.equals counts scale, so 0.05 and 0.050 are
     * unequal under equals but equal under compareTo; the scale the caller passes can matter,
     * depending on how the implementation matches.
     */
    public String getSalesTaxAccount(BigDecimal taxRate) throws Exception;

    public String getPurchaseTaxAccount(BigDecimal taxRate) throws Exception;

    /*ZIP_CODE_TAX*/
    public ZipCodeTaxVO addZipCodeTax(ZipCodeTaxVO zipCodeTaxVO) throws Exception;

    public ZipCodeTaxVO updateZipCodeTax(ZipCodeTaxVO zipCodeTaxVO) throws Exception;

    public void deleteZipCodeTax(ZipCodeTaxVO zipCodeTaxVO) throws Exception;

    /**
     * The zip code tax primary key is a plain int id, unlike zip codes themselves, which are keyed
     * by string.
     */
    public ZipCodeTaxVO getZipCodeTaxByPK(int zipCodeTaxId) throws Exception;

    public Collection<ZipCodeTaxVO> findAllZipCodeTaxByTaxType(String taxType, int first, int last) throws Exception;
    /**
     * Returns an int and is the count companion of findAllZipCodeTaxByTaxType, taking the same
     * taxType filter without the window.
     */
    public int getAllZipCodeTaxByTaxType(String taxType) throws Exception;

    /**
     * Takes the tax rate as a String, while the tax account lookups take a BigDecimal. A caller
     * holding a BigDecimal has to convert it to text first.
     */
    public boolean isTaxRateExist(String taxType, String taxRate) throws Exception;

    /*FILE_SERVER MAINTAINANCE*/
    public Collection<DocumentServerVO> findAllDocumentServerSettings(int first, int last) throws Exception;

    /**
     * Returns an int count that sizes findAllDocumentServerSettings, even though the name reads
     * like a getter of settings.
     */
    public int getAllDocumentServerSettings() throws Exception;

    public DocumentServerVO addDocumentServerSettings(DocumentServerVO serverSettings) throws Exception;

    public void updateDocumentServerSettings(DocumentServerVO serverSettings) throws Exception;

    public DocumentServerVO getDocumentServerSettingsByDocType(String docType) throws Exception;

    /**
     * Returns document types typed as PartTypeVO objects.
     */
    public Collection<PartTypeVO> findAllDocumentType() throws Exception;

    public void deleteDocumentServerByPk(String key) throws Exception;

    public boolean isDocumentServerExist(String key) throws Exception;
    
    /**
     * Takes a MiscDocAgent together with a separate old file path string, so the existence check
     * can look at a path other than the one held in the agent.
     */
    public boolean isFileExistent(MiscDocAgent file, String oldFilePath) throws Exception;

    /*PRINT LOGO MAINTAINANCE*/
    public Collection<PrintLogoVO> findAllPrintLogo() throws Exception;

    public int getAllPrintLogoCount() throws Exception;

    public PrintLogoVO getPrintLogoByName(String logoName) throws Exception;

    /**
     * Shares the exact signature of getPrintLogoByName, a logo name in and a PrintLogoVO out. The
     * two can only be told apart by their names, so check which one a caller needs before swapping
     * them.
     */
    public PrintLogoVO getPrintLogoInfoByName(String logoName) throws Exception;

    public void addPrintLogo(PrintLogoVO printLogo) throws Exception;

    public void updatePrintLogo(PrintLogoVO printLogo) throws Exception;

    public void deletePrintLogo(String logoName) throws Exception;

    /*TERMS AND CONDITIONS*/
    public void addTermsConditions(TermsConditionVO termsCondition) throws Exception;

    public void updateTermsCondition(TermsConditionVO termsCondition) throws Exception;

    public void deleteTermsCondition(TermsConditionVO termsCondition) throws Exception;

    /**
     * Three deleteTermsCondition overloads take a TermsConditionVO, an order type String, or an
     * int id. A literal null argument matches both reference overloads equally and will not
     * compile without a cast.
     */
    public void deleteTermsCondition(String orderType) throws Exception;

    /**
     * The int overload of the delete. An int argument binds here rather than being boxed, and null
     * cannot reach it at all.
     */
    public void deleteTermsCondition(int termsConditionId) throws Exception;

    public Collection<TermsConditionVO> findAllTermsConditions() throws Exception;

    public int getAllTermsConditionsCount() throws Exception;

    public TermsConditionVO getTermsConditionsByOrderType(String orderType) throws Exception;

    /**
     * Returns the attached file for an order type as a BB2File, separate from the TermsConditionVO
     * returned by getTermsConditionsByOrderType.
     */
    public BB2File getTermsConditionFiles(String orderType) throws Exception;

    public TermsConditionVO getTermsConditionsInfoByOrderType(String orderType) throws Exception;

    /*EMAIL MAINTAINANCE*/
    public void sendRfqNotice(BB2Notice notice) throws Exception;

    public void sendPoNotice(BB2Notice notice) throws Exception;

    public void sendQuoteNotice(BB2Notice notice) throws Exception;

    /**
     * Each send method takes a BB2Notice; only the bug report path takes the separate BB2BugNotice
     * type. Choosing the method, not a field in the notice, selects which send path runs.
     */
    public void sendNotice(BB2Notice notice) throws Exception;
    
    public void sendARStatement(BB2Notice notice) throws Exception;
    
    public void sendBugNotice(BB2BugNotice notice) throws Exception;

    public SmtpServerVO setSmtpServer(SmtpServerVO smtpServer) throws Exception;

    /**
     * Both setSmtpServer and updateSmtpServer take and return an SmtpServerVO with identical
     * signatures, so only the name tells a caller which one applies.
     */
    public SmtpServerVO updateSmtpServer(SmtpServerVO smtpServer) throws Exception;

    public SmtpServerVO getSmtpServer() throws Exception;
    
    /**
     * Takes host, port, SSL flag, user and password as separate arguments instead of an
     * SmtpServerVO, so it can check values that have not been stored. A failed check may come back
     * as false or as a thrown Exception, and callers should handle both.
     */
    public boolean testSmtpConnect(String host, int port, boolean isSsl, String user, String pw) throws Exception;
    
    public String getMailTextPreview(String textMail)throws Exception;
    
    public String getEmailForUserSelf() throws Exception;
    
    /**
     * Takes a Date and returns a Date.
     */
    public Date changeServerSystemTime(Date changeTime)throws Exception;

    /*TERM TEMPLATE MAINTAINANCE*/
	public TermVO addTerm(TermAgent term) throws Exception;
	/**
	 * Unlike addTerm, which takes a TermAgent, update takes and returns a TermVO.
	 */
	public TermVO updateTerm(TermVO term) throws Exception;
	public void deleteTerm(int termID) throws Exception;
	public void deleteTerm(String termName) throws Exception;
	/**
	 * getTerm and deleteTerm are each overloaded on int id and String name. A null argument can
	 * only bind to the String form, because an int parameter cannot take null.
	 */
	public TermVO getTerm(int termId) throws Exception;
	public TermVO getTerm(String termName) throws Exception;
	/**
	 * Returns a String for a term name, which callers inspect, rather than a boolean.
	 */
	public String getTermUsed(String termName) throws Exception;
	public Collection<TermVO> findAllTerms(int first, int last) throws Exception;
	public int getAllTermsCount() throws Exception;
	/**
	 * Unpaged listing of terms as BB2DoubleString pairs, beside the paged findAllTerms and
	 * getAllTermsCount.
	 */
	public Collection<BB2DoubleString> getAllTerms() throws Exception;

    public DwgUploadSettingsVO getDwgUploadSettingsVO(String id) throws Exception;

    public void updateDwgUploadSettings(DwgUploadSettingsVO dwgUploadSettingsVO) throws Exception;

    /**
     * As with the DWF settings below, add returns the stored value object while update returns
     * void.
     */
    public DwgUploadSettingsVO addDwgUploadSettings(DwgUploadSettingsVO dwgUploadSettingsVO) throws Exception;

    /**
     * Returns a boxed Boolean. Using the result directly in an if or a boolean assignment
     * auto-unboxes it, and a null result would then throw NullPointerException.
     */
    public Boolean updatePasswordPolicy(PasswordPolicyAgent agent) throws Exception;

    public Collection<BB2DoubleString> getUserPasswordPairs(String userName) throws Exception;

    public DwfUploadSettingsVO getDwfUploadSettingsVO(String id) throws Exception;

    public void updateDwfUploadSettings(DwfUploadSettingsVO dwfUploadSettingsVO) throws Exception;

    public DwfUploadSettingsVO addDwfUploadSettings(DwfUploadSettingsVO dwfUploadSettingsVO) throws Exception;

	public boolean isMiscDocExist(String miscDocType) throws Exception;

	public MiscDocumentSettingVO addMiscDocSetting(MiscDocumentSettingVO miscDocVO) throws Exception;
	
	public MiscDocumentSettingVO updateMiscDocSetting(MiscDocumentSettingVO miscDocVO) throws Exception;
	
	public void deleteMiscDocSetting(MiscDocumentSettingVO miscDocVO) throws Exception;
	
	/**
	 * Paged listing of misc document settings, sized by getAllMiscDocSettingCount.
	 */
	public  Collection<MiscDocumentSettingVO> findAllMiscDocSetting(int first, int last) throws Exception;

	public  int getAllMiscDocSettingCount() throws Exception;
	
	public MiscDocumentSettingVO findMiscDocSettingByType(String miscDocumentType) throws Exception;
	
	/**
	 * Takes twelve filters before the paging window. getMiscDocLogCount takes the same twelve in
	 * the same order, so a new filter must be added to both at the same position, or the total and
	 * the pages will drift apart.
	 */
	public Collection<LogMiscDocumentVO> findMiscDocLog(String queryDocType, String queryDocDetail, String queryFileName,
			String queryCustomorid, String queryVendorid, String queryPartNumber, String employeeId, String orderNumber,
            String ownerName, String queryRemark, Date queryStartDate, Date queryEndDate,
            int first, int last ) throws Exception;

	public int getMiscDocLogCount(String queryDocType, String queryDocDetail, String queryFileName, String queryCustomorid,
			String queryVendorid, String queryPartNumber, String employeeId, String orderNumber,
            String ownerName, String queryRemark, Date queryStartDate, Date queryEndDate) throws Exception;

	// ///////ZIP_CODE//////////////////
	public Collection<ZipCodeVO> findAllZipCode(String state, int first, int last) throws Exception;

	/**
	 * Count companion for findAllZipCode. The state argument should match the listing's, or the
	 * page count will not fit the pages.
	 */
	public int getAllZipCodeCount(String state) throws Exception;

	public boolean isZipCodeExist(String zipCode) throws Exception;
	
    /**
     * Returns only a name string for a zip code, where getZipCodeByPk returns the whole ZipCodeVO.
     */
    public String getZipName(String zipCode) throws Exception;

	public ZipCodeVO getZipCodeByPk(String zipcode) throws Exception;

	public ZipCodeVO addZipCode(ZipCodeVO tmpVO) throws Exception;

	public ZipCodeVO updateZipCode(ZipCodeVO tmpVO) throws Exception;

	public void deleteZipCode(String zipCode) throws Exception;

    /**
     * Returns every task at once as a Map keyed by String, with no paging, unlike findAllTasks and
     * getAllTasksCount.
     */
    public Map<String, BB2Task> getAllTasksList() throws Exception;
	
	public void addTask(TaskVO tmpVO) throws Exception;

	public void updateTask(TaskVO tmpVO) throws Exception;

	/**
	 * Task ids are boxed Long values here and in the other task methods. A primitive long argument
	 * is autoboxed, and a null argument can pass through to the implementation.
	 */
	public void deleteTask(Long id) throws Exception;

	public boolean isTaskExist(Long taskId) throws Exception;

	public TaskVO getTask(Long taskId) throws Exception;

	public Collection<TaskVO> findAllTasks(int first, int last) throws Exception;

	public int getAllTasksCount() throws Exception;

	public Collection<LogTaskVO> findLogTasks(String type, Date queryStartDate, Date queryEndDate, int first, int last)
			throws Exception;

	/**
	 * Count companion of findLogTasks, taking the same type and date range without the window.
	 */
	public int getLogTasksCount(String type, Date queryStartDate, Date queryEndDate) throws Exception;

	
	/*MESSAGING*/
	public void addMessage(MessageAgent messageAgent) throws Exception;

    public int getAllOldMessageCount() throws Exception;

    /**
     * Returns a raw List of ids with no paging. Each entry is handed, one id at a time, to
     * dealOldMessage, whose parameter is a Long.
     */
    public List findAllOldMessgeId() throws Exception;

    public void dealOldMessage(Long messageId) throws Exception;

    public void readMessage(Long id) throws Exception;

	public MessageVO getMessage(Long id) throws Exception;

	/**
	 * The fromTrash flag is passed with the id, so a caller must say which of the two it is
	 * removing from.
	 */
	public void removeMessage(Long id, boolean fromTrash) throws Exception;

	/**
	 * Takes a single cutoff Date instead of ids, so it acts on a date range rather than on a
	 * chosen set.
	 */
	public void removeOldMessages(Date oldMessageDate) throws Exception;

	public Collection<MessageVO> findMessages(String queryMessageType, Date queryStartDate, Date queryEndDate, int first, int last)
			throws Exception;

	public int getUnreadReceivedMessagesCount() throws Exception;

	/**
	 * Takes a message id and a size rather than an offset window, so the next call is positioned
	 * by an id instead of by a row number.
	 */
	public Collection<MessageVO> findUnreadReceivedMessages(long messageId, int size) throws Exception;

	public Collection<MessageVO> findAllReceivedMessages(String currentUser, String queryMessageType, String subject,
			String queryMessageSender, Date sendTime, Date deliveryTime, int first, int last) throws Exception;

	/**
	 * Count companion of findAllReceivedMessages, with the same six filters in the same order
	 * minus the window.
	 */
	public int getAllReceivedMessagesCount(String currentUser, String queryMessageType, String subject,
			String queryMessageSender, Date sendTime, Date deliveryTime) throws Exception;			
	
	public Collection<MessageVO> findAllSentMessages(String currentUser, String queryMessageType, String subject,
			Date sendTime, Date deliveryTime, int first, int last) throws Exception;
	
	/**
	 * Count companion of findAllSentMessages. Unlike the received pair, it has no sender filter.
	 */
	public int getAllSentMessagesCount(String currentUser, String queryMessageType, String subject,
			Date sendTime, Date deliveryTime) throws Exception;

	/*SUBCOMPANY*/
	public void addSubcompany(SubcompanyVO subcompanyVO) throws Exception;

	public void updateSubcompany(SubcompanyVO subcompanyVO) throws Exception;

	public SubcompanyVO getSubcompanyById(String subcompanyId) throws Exception;

	public void deleteSubcompanyById(String subcompanyId) throws Exception;

	/**
	 * The window here is first and size, and the count companion names its filter parentCompanyId,
	 * though both take a single id string in the first position.
	 */
	public Collection<SubcompanyVO> findAllSubcompanysById(String subcompanyId, int first, int size) throws Exception;

	public int getAllSubcompanysByIdCount(String parentCompanyId) throws Exception;

	public boolean isSubcompanyExists(String companyId) throws Exception;

    /**
     * Takes only the new id string and returns the resulting CompanyVO.
     */
    public CompanyVO updateCompanyId(String newCompanyId) throws Exception;
	
	/*COMPANY UNIT*/
	public CompanyUnitVO addCompanyUnit(CompanyUnitVO companyUnitVO) throws Exception;	
	public CompanyUnitVO updateCompanyUnit(CompanyUnitVO companyUnitVO) throws Exception;	
	public void deleteCompanyUnit(String companyUnitId) throws Exception;		
	/**
	 * An existence check keyed by the same string id that getCompanyUnitByPk and deleteCompanyUnit
	 * take.
	 */
	public boolean isCompanyUnitExistent(String companyUnitId) throws Exception;
	public CompanyUnitVO getCompanyUnitByPk(String companyUnitId) throws Exception;	
	public Collection<CompanyUnitVO> findAllCompanyUnit(int first, int last) throws Exception;	
	public int getAllCompanyUnitCount() throws Exception;	
	public boolean isParentCompanyUnit(String parentCompanyId) throws Exception;	
	public int getCompanyUnitListCount(String companyUnitId, String companyUnitName, String parentCompanyId) throws Exception;		
	/**
	 * Takes three filters, id, name and parent id, before the window. getCompanyUnitListCount
	 * takes the same three in the same order.
	 */
	public Collection<CompanyUnitVO> findCompanyUnitList(String companyUnitId,String companyUnitName, 
            String parentCompanyId,int first, int last) throws Exception;	
	
	/*COMPANY UNIT ACCOUNT*/
	public CompanyUnitAccountVO addCompanyUnitAccount(CompanyUnitAccountVO companyUnitAccountVO) throws Exception;
	public void updateCompanyUnitAccount(CompanyUnitAccountVO companyUnitAccountVO) throws Exception;	
	public void deleteCompanyUnitAccount(CompanyUnitAccountPK companyUnitAccountPK) throws Exception;		
	/**
	 * Company unit accounts are keyed by a composite CompanyUnitAccountPK rather than a string, so
	 * existence, lookup and delete all take that key object.
	 */
	public boolean isCompanyUnitAccountExistent(CompanyUnitAccountPK companyUnitAccountPK) throws Exception;	
	public CompanyUnitAccountVO getCompanyUnitAccountByPk(CompanyUnitAccountPK companyUnitAccountPK) throws Exception;	
	public Collection<CompanyUnitAccountVO> findAllCompanyUnitAccount(int first, int last) throws Exception;	
	public int getAllCompanyUnitAccountCount() throws Exception;	
	public Collection<CompanyUnitAccountVO> getCompanyUnitAccountByCompanyUnit(String companyUnitId) throws Exception;	
	/**
	 * Returns a Map from a String key to an ArrayList of strings, built over every company unit
	 * account with no filter argument.
	 */
	public Map<String, ArrayList<String>> getCompanyUnitAccountByAccount() throws Exception;	
	public Collection<String> getCompanyUnitsByAccountNumber(String accountNumber) throws Exception;	
	/**
	 * Returns every mapping at once as a Map of String to a Set of BB2DoubleString pairs. The Set
	 * holds no duplicate pairs as far as the pair type's equals decides.
	 */
	public Map<String, Set<BB2DoubleString>> getAllCompanyUnitsByAccountNumber()throws Exception;	
	/**
	 * Takes a parent company unit id and returns strings for that unit together with its children.
	 */
	public Collection<String> getCompanyUnitAccountWithChild(String parentCompanyUnitId) throws Exception;
	
	public UserGroupVO addUserGroup(UserGroupVO userGroupVO)throws Exception;
	
	public void updateUserGroup(UserGroupVO userGroupVO)throws Exception;
	
	public UserGroupVO getUserGroupByPk(String userGroupId)throws Exception;
	
	/**
	 * deleteUserGroup is overloaded on UserGroupVO and String id. A literal null matches both
	 * reference types and will not compile without a cast.
	 */
	public void deleteUserGroup(UserGroupVO userGroupVO) throws Exception;
	
	/**
	 * this will delete UserGroupVO, but not delete other referenced clazz of this UserGroup
	 * 
	 * @param userGroupId
	 * @throws Exception
	 */
	public void deleteUserGroup(String userGroupId) throws Exception;
	
	public boolean isUserGroupExist(String userGroupId)throws Exception;
	
	public Collection<UserGroupVO> findGroupsByUserName(String userName, int first, int last)throws Exception;
	
	public int getGroupCountByUserName(String userName)throws Exception;
	
	/**
	 * Paged listing with no user argument, sized by getGroupCountBySelf.
	 */
	public Collection<UserGroupVO> findGroupsBySelf(int first, int last)throws Exception;

	public int getGroupCountBySelf() throws Exception;

	public boolean isSystemUserGroup(String userGroupId)throws Exception;
	
	/**
	 * Paged listing sized by getSystemUserGroupCount. isSystemUserGroup answers the same question
	 * for one group id.
	 */
	public Collection<UserGroupVO> findSystemUserGroup(int first, int last)throws Exception;
	
	public int getSystemUserGroupCount()throws Exception;
	
	public GroupUserVO addGroupUser(GroupUserVO groupUserVO)throws Exception;
	
	public void updateGroupUser(GroupUserVO groupUserVO)throws Exception;
	
	/**
	 * delete by OID
	 * @param groupUserVO
	 * @throws Exception
	 */
	public void deleteGroupUser(GroupUserVO groupUserVO)throws Exception;
	
	public Collection<GroupUserVO> findGroupUserList(String groupId, String userName, int first, int last)throws Exception;
	
	/**
	 * Count companion of findGroupUserList, taking the same group id and user name.
	 */
	public int getGroupUserCount(String groupId, String userName)throws Exception;

	public Collection<NoticeUserEmployeeListResult> findNoticeUserEmployee(String status, String userName,
			String employeeId, int first, int last) throws Exception;

	/**
	 * Count companion of findNoticeUserEmployee, with status, user name and employee id in the
	 * same order.
	 */
	public int getNoticeUserEmployeeCount(String status, String userName, String employeeId)throws Exception;
	
	/**
	 * Clears group members by group id, the single-group form of deleteGroupUser, which takes one
	 * GroupUserVO.
	 */
	public void deleteGroupUserByUserGroup(String userGroupId)throws Exception;
	
	/*HELP SERVER*/
    public HelpServerVO addHelpServer(HelpServerVO serverVO) throws Exception;

    public void updateHelpServer(HelpServerVO serverVO) throws Exception;

    public void deleteHelpServer(Long helpServerId) throws Exception;

    public HelpServerVO getHelpServerByPk(Long helpServerId) throws Exception;

    /**
     * Returns the single active help server. isActiveHelpServerExist answers whether there is one,
     * so a caller can test it before relying on a result here.
     */
    public HelpServerVO getActiveHelpServer() throws Exception;

    public boolean isActiveHelpServerExist() throws Exception;

    /**
     * Uses a start and count window, where many older listings in this interface use first and
     * last.
     */
    public Collection<HelpServerVO> findAllHelpServers(int start, int count) throws Exception;

    public int getAllHelpServerCount() throws Exception;

	public Collection<OpCodeShortcutVO> getOpCodeShortcutByUserName(String userName) throws Exception;

	/**
	 * Takes the whole list of shortcuts for a user at once, not one shortcut, so the caller sends
	 * every entry it wants for that user.
	 */
	public void updateOpCodeShortcut(ArrayList<OpCodeShortcutVO> opCodeShortcuts, String userName) throws Exception;

	/*WorkFlow*/
    public WorkFlowVO getWorkFlowByName(String workFlowName) throws Exception;

    public Collection<WorkFlowVO> findAllWorkFlow(int start, int count) throws Exception;

    public int getAllWorkFlowCount() throws Exception;

    public void addWorkFlow(WorkFlowVO workFlow) throws Exception;

    public void updateWorkFlow(WorkFlowVO workFlow) throws Exception;

    /**
     * Workflows are keyed by name, which doubles as the lookup and delete key.
     */
    public boolean isWorkFlowExist(String workFlowName) throws Exception;
    
    public void deleteWorkFlow(String workFlowName) throws Exception;

	public AccountingConfigurationVO getAccountingConfiguration() throws Exception;

	/**
	 * Returns the AccountingConfigurationVO after an update, like updateCompanySettings.
	 */
	public AccountingConfigurationVO updateAccountingConfiguration(AccountingConfigurationVO accountingConfigurationVO) throws Exception;
	
	public void deleteTempPart(int tempId) throws Exception;
	
	/**
	 * Paged duplicates among staged part rows, sized by getDuplicateTempPartCount. findExistPart
	 * returns its matches without paging.
	 */
	public Collection<ImportDataVO> findDuplicateTempPart(int start, int count) throws Exception;
	
	public int getDuplicateTempPartCount() throws Exception;

	public Collection<ImportDataVO> findExistPart() throws Exception;
	
	public Collection<ImportDataVO> findTempPart(int start, int count) throws Exception;

	public int getTempPartCount() throws Exception;
	
	/**
	 * Stages PartVO rows as import data. The rows are then read back as ImportDataVO through
	 * findTempPart and edited through updateTempPart and deleteTempPart by int temp id.
	 */
	public void importTempPart(ArrayList<PartVO> importDatas) throws Exception;
	
	public void updateTempPart(ImportDataVO importData) throws Exception;
	
	/**
	 * The only finishing import here that takes a boolean, isImport; the BOM, inventory and other
	 * finishing imports take no argument.
	 */
	public void importPart(boolean isImport) throws Exception;
	/*begin import BOM*/
	
	public void deleteTempBOM(int tempId) throws Exception;
	
	/**
	 * Two checks return staged BOM rows unpaged: one for the bill and one for the bill item. The
	 * rest of the BOM import has the same shape as parts.
	 */
	public Collection<ImportDataVO> findBOMNotPart() throws Exception;
	
	public Collection<ImportDataVO> findBOMItemNotPart() throws Exception;
	
	public Collection<ImportDataVO> findDuplicateTempBOM(int start, int count) throws Exception;
	
	public int getDuplicateTempBOMCount() throws Exception;

	public Collection<ImportDataVO> findExistBOM() throws Exception;
	
	public Collection<ImportDataVO> findTempBOM(int start, int count) throws Exception;

	public int getTempBOMCount() throws Exception;
	
	public void importBOM() throws Exception;
	
	/**
	 * Clears every staged BOM row at once, beside deleteTempBOM, which removes one by int id.
	 */
	public void deleteAllTempBOM() throws Exception;
	
	public void importTempBOM(ArrayList<BillItemVO> billItems) throws Exception;
	
	public void updateTempBOM(ImportDataVO importData) throws Exception;
	/*end import BOM*/
	
	public void deleteTempInventory(int tempId) throws Exception;
	
	public Collection<ImportDataVO> findDuplicateTempInventory(int start, int count) throws Exception;
	public int getDuplicateTempInventoryCount() throws Exception;
	public Collection<ImportDataVO> findExistInventory() throws Exception;
	/**
	 * Unpaged check over staged inventory rows. It stands next to the duplicate and existing
	 * checks.
	 */
	public Collection<ImportDataVO> findNotPartInventory() throws Exception;	
	
	public Collection<ImportDataVO> findTempInventory(int start, int count) throws Exception;

	public int getTempInventoryCount() throws Exception;
	
	public void importTempInventory(ArrayList<PartOnhandWithAverageCostResult> importDatas) throws Exception;
	
	public void updateTempInventory(ImportDataVO importData) throws Exception;
	
	public void importInventory() throws Exception;
	/*start import part subs*/
	public void deleteTempMaterial(int tempId) throws Exception;
	
	public Collection<ImportDataVO> findDuplicateTempMaterial(int start, int count) throws Exception;
	public int getDuplicateTempMaterialCount() throws Exception;
	/**
	 * The material import adds a not-part check to the usual duplicate and existing checks.
	 * Staging happens through importTempMaterial, declared after the finishing importMaterial.
	 */
	public Collection<ImportDataVO> findNotPartTempMaterial() throws Exception;	
	public Collection<ImportDataVO> findExistMaterial() throws Exception;	
	
	public Collection<ImportDataVO> findTempMaterial(int start, int count) throws Exception;

	public int getTempMaterialCount() throws Exception;
	
	public void importMaterial() throws Exception;
	
	/*end import part subs*/	
	
	public void importTempMaterial(ArrayList<PartMaterialVO> importDatas)throws Exception;
	
	public void updateTempMaterial(ImportDataVO importData) throws Exception;
	
	/*start import contract nccode*/
	public void deleteTempNccode(int tempId) throws Exception;
	
	public Collection<ImportDataVO> findDuplicateTempNccode(int start, int count) throws Exception;

	public int getDuplicateTempNccodeCount() throws Exception;
	
	public Collection<ImportDataVO> findExistNccode() throws Exception;
	
	public Collection<ImportDataVO> findTempNccode(int start, int count) throws Exception;

	public int getTempNccodeCount() throws Exception;
	
	/**
	 * Finishing step of the nccode import. Rows are staged by importTempNccode from
	 * NonConformanceCodeVO objects.
	 */
	public void importNccode() throws Exception;
	/*end import contract nccode*/	
	
	public void importTempNccode(ArrayList<NonConformanceCodeVO> nccodeStrings) throws Exception;
	
	public void updateTempNccode(ImportDataVO importData) throws Exception;
	
	/*start import customer and vendor*/
	
	public void deleteTempAddress(int tempId) throws Exception;
	
	public Collection<ImportDataVO> findDuplicateTempAddress(int start, int count) throws Exception;

	public int getDuplicateTempAddressCount() throws Exception;
	
	/**
	 * The address import, unlike the others, filters both its existing check and its staged
	 * listing by a recordType string. getTempAddressCount takes the same recordType.
	 */
	public Collection<ImportDataVO> findExistAddress(String recordType) throws Exception;
	
	public Collection<ImportDataVO> findTempAddress(String recordType, int start, int count) throws Exception;

	public int getTempAddressCount(String recordType) throws Exception;
	
	public void importAddress() throws Exception;

	/**
	 * Customer, vendor and department each have their own finishing and staging calls, all staged
	 * from CustomerVendorAddressVO lists, beside the shared importAddress.
	 */
	public void importCustomer() throws Exception;

	public void importVendor() throws Exception;
	
	public void importDepartment() throws Exception;
	
	public void importTempAddress(ArrayList<CustomerVendorAddressVO> addresses)throws Exception;
	
	public void importTempCustomer(ArrayList<CustomerVendorAddressVO> addresses)throws Exception;
	
	public void importTempVendor(ArrayList<CustomerVendorAddressVO> addresses)throws Exception;
	
	public void importTempDepartment(ArrayList<CustomerVendorAddressVO> addresses) throws Exception;
	
	public void updateTempAddress(ImportDataVO importData) throws Exception;
	
	/*end import customer and vendor*/
	
	/*start import Manufacture*/
	public void deleteTempManufacture(int tempId) throws Exception;
	
	public Collection<ImportDataVO> findDuplicateTempManufacture(int start, int count) throws Exception;
	
	public int getDuplicateTempManufactureCount() throws Exception;
	
	public Collection<ImportDataVO> findExistManufacture() throws Exception;
	
	public Collection<ImportDataVO> findTempManufacture(int start, int count) throws Exception;
	
	public int getTempManufactureCount() throws Exception;
	
	public void importManufacture() throws Exception;
	
	public void importTempManufacture(ArrayList<ManufacturerAddressVO> manufacturerAddresses)throws Exception;
	
	public void updateTempManufacture(ImportDataVO importData) throws Exception;
	
	/*end import Manufacture*/
	
	/*start import MPN*/
	public void deleteTempMPN(int tempId) throws Exception;
	
	public Collection<ImportDataVO> findTempMPN(int start, int count) throws Exception;
	
	public int getTempMPNCount() throws Exception;
	
	public void importMPN() throws Exception;
	
	/**
	 * The MPN import has no duplicate or existing checks. Instead this returns a HashMap from an
	 * Integer key to a String.
	 */
	public HashMap<Integer, String> findTempMPNDataProblem() throws Exception;
	
	public void importTempMPN(ArrayList<PartManufacturerVO> manufacturerParts)throws Exception;
	
	public void updateTempMPN(ImportDataVO importData) throws Exception;
	
	/*end import MPN*/
	
	/*start import employee*/
	public void deleteTempEmployee(int tempId) throws Exception;
	
	public Collection<ImportDataVO> findDuplicateTempEmployee(int start, int count) throws Exception;
	
	public int getDuplicateTempEmployeeCount() throws Exception;

	public Collection<ImportDataVO> findExistEmployee() throws Exception;

	public Collection<ImportDataVO> findTempEmployee(int start, int count) throws Exception;
	
	public int getTempEmployeeCount() throws Exception;
	
	/**
	 * Stages EmployeeCardVO rows. They are then reviewed with the duplicate and existing checks
	 * and finished by importEmployee.
	 */
	public void importTempEmployee(ArrayList<EmployeeCardVO> importDatas) throws Exception;
	
	public void importEmployee() throws Exception;
	
	public void updateTempEmployee(ImportDataVO importData) throws Exception;
	
	/*end import employee*/
	
	public void exportEngSharingPart(Long taskId) throws Exception;
	
	/**
	 * Reads a task's files as TaskFileResult entries by task id. downTaskFileByTaskId then takes
	 * the same id with a path string and returns the file content as bytes.
	 */
	public Collection<TaskFileResult> getAllFileByTaskId(Long taskId) throws Exception;
    
    public byte[] downTaskFileByTaskId(Long taskId, String localFilePath) throws Exception;
    
    public void importContractPrice(ArrayList<ImportContractPriceData> importDatas) throws Exception;
	
    /**
     * Takes a contract number and a HashSet of PartPK keys and returns a HashMap keyed by PartPK.
     * Lookups into the result depend on PartPK equals and hashCode matching the keys passed in.
     */
    public HashMap<PartPK, ContractPriceItemVO> findContractPriceItemByPartNumberList(String contractNumber, HashSet<PartPK> partNumberList) throws Exception;
    /**
     * Customer-side counterpart keyed by customer id strings. The returned map has one entry per
     * matched id, and duplicate ids are already collapsed by the HashSet argument.
     */
    public HashMap<String, ContractPriceCustomerVO> findContractPriceCustomerByCustomList(String contractNumber,
            HashSet<String> customIdList) throws Exception;
    
    public void importPartMinMaxQty(ArrayList<PartVO>  parts) throws Exception;
    
    /**
     * Work order item time details follow the staged import shape but have no duplicate or
     * existing checks declared.
     */
    public void importTempWorkOrderItemTimeDetail(ArrayList<WorkOrderItemTimeDetailVO> importDatas) throws Exception;
    
    public void deleteTempWorkOrderItemTimeDetail(int tempId) throws Exception;
    
    public void updateTempWorkOrderItemTimeDetail(ImportDataVO data) throws Exception;
    
    public void importWorkOrderItemTimeDetail() throws Exception;
    
    public Collection<ImportDataVO> findTempWorkOrderItemTimeDetail(int first, int last) throws Exception;

    public int getTempWorkOrderItemTimeDetailCount() throws Exception;
    
    /*start part number set*/
    public String getStartNumber() throws Exception;
    
    /**
     * Takes the new generate rule as one string; getStartNumber reads a string back.
     */
    public void updatePartNumberGenerateRule(String newGenerateRule) throws Exception;
    /*end part number set*/

	/*start print template maintenance*/
	public PrintTemplateVO addPrintTemplate(PrintTemplateVO printTemplate) throws Exception;
    
	public void updatePrintTemplate(PrintTemplateVO printTemplate) throws Exception;
	
	public PrintTemplateVO getPrintTemplate(int templateId) throws Exception;
	
	public boolean isPrintTemplateExist(int templateId) throws Exception;
	
	public void deletePrintTemplate(int templateId) throws Exception;
	
	/**
	 * Paged listing of print templates keyed by int id, sized by getAllPrintTemplateCount.
	 */
	public Collection<PrintTemplateVO> findAllPrintTemplate(int first, int last) throws Exception;
	
	public int getAllPrintTemplateCount() throws Exception;
	/*end print template maintenance*/
	
	public Collection findCustomSearchTotalResult (ArrayList<String> fieldNamesList, HashMap<String, Object> valuesMap, String orderbyField) throws Exception;
	
	/**
	 * Filters templates by a class name string; getPrintTemplatebyClazzCount takes the same
	 * string.
	 */
	public Collection<PrintTemplateVO> findPrintTemplatebyClazz(String invoiceClassName, int first, int last) throws Exception;
	
	public int getPrintTemplatebyClazzCount(String invoiceClassName) throws Exception;
	
	/**
	 * POS
	 * */
	public PointOfSaleVO getPointOfSale() throws Exception;
	public PointOfSaleVO updatePointOfSale(PointOfSaleVO pos) throws Exception;
	
	/**
	 * Unpaged listing by type, with a boxed Integer count. Unboxing a null count would throw
	 * NullPointerException.
	 */
	public Collection<PayableMethodVO> findPayment(String type)throws Exception;
	public Integer getPaymentCount(String type) throws Exception;
	public PayableMethodVO getPaymentByName(String name) throws Exception;
	public PayableMethodVO getPaymentById(int id) throws Exception;
	/**
	 * Takes no arguments and returns one PayableMethodVO, beside the name and id lookups.
	 */
	public PayableMethodVO getPayment() throws Exception;
	public void deletePayment(PayableMethodVO paymentVO) throws Exception;
	public PayableMethodVO addPayment(PayableMethodVO paymentVO) throws Exception;
	public PayableMethodVO updatePayment(PayableMethodVO paymentVO) throws Exception;
	
	public CashierVO addCashier(CashierVO cashierVO) throws Exception;
	public CashierVO updateCashier(CashierVO tmpVO) throws Exception;
	public void deleteCashier(CashierVO cashierVO) throws Exception;
	public Collection<CashierVO> findAllCashier(int first, int last) throws Exception;
	public int getAllCashierCount() throws Exception;
    /**
     * Cashiers are keyed by employee id, which is the lookup and existence key.
     */
    public CashierVO getCashier(String employeeId) throws Exception;
    public boolean isExistCashier(String employeeId) throws Exception;
	
	/**
	 * receipt
	 */
    public RunningAccountOrderVO[] addRunningAccountOrder(RunningAccountOrderVO runningAccountOrderVO) throws Exception;
    /**
     * Returns a single order, while addRunningAccountOrder returns an array. The original order
     * number is passed beside the new order.
     */
    public RunningAccountOrderVO addReturnOrder(RunningAccountOrderVO runningAccountOrderVO, String originalOrderNumber) throws Exception;

    public void AdjustInventoryByPos(Collection<RunningAccountOrderItemResult> partResults) throws Exception;
	
    public RunningAccountOrderItemVO getRunningAccountOrderItemByPartPK(PartPK partPK) throws Exception;
    /**
     * Three-argument overload adds warehouse and location ids to the PartPK lookup. Passing a
     * literal null for a string keeps the call on this overload, because the counts differ.
     */
    public RunningAccountOrderItemVO getRunningAccountOrderItemByPartPK(PartPK partPK, String warehouseId, String warehouseLocationId) throws Exception;
    public RunningAccountOrderItemVO getRunningAccountOrderItemByRaoNumberandPartPK(String orderNumber, PartPK partPK) throws Exception;
    /**
     * Takes fifteen filters before the start and count window. getRunningAccountOrderItemCount
     * drops the includeClosed flag and the window, so totals and pages can differ when
     * includeClosed is set.
     */
    public Collection<RunningAccountOrderItemResult> findRunningAccountOrderItems(String orderType,
            String[] warehouseIds, String[] statuses, String partNumber, Date startDate,
            Date endDate, String customerVendorId, boolean isCash, String vendorId,
            String typeId, String name, String employeeId, String cityOrState, String remark,
            boolean includeClosed, int start, int count) throws Exception;
    public Collection<RunningAccountOrderItemResult> findReceiptItemsByNegativeOnhand(String orderType,
            String[] warehouseIds, String[] statuses, String partNumber, Date startDate,
            Date endDate, String customerVendorId, boolean isCash, String vendorId,
            String typeId, int start, int count) throws Exception;
    public int getRunningAccountOrderItemCount(String orderType, String[] warehouseIds, String[] statuses,
            String partNumber, Date startDate, Date endDate, String customerVendorId,
            boolean isCash, String vendorId, String typeId, String name,
            String employeeId, String cityOrState, String remark) throws Exception;
    /**
     * Totals over the same filter shape as the item search, but without the name, employee,
     * location and remark filters, and keeping includeClosed.
     */
    public AccountingTotalMoneyResult findRaoTotal(String orderType, String[] warehouseIds, String[] statuses,
            String partNumber, Date startDate, Date endDate, String customerVendorId,
            boolean isCash, String vendorId, String typeId, boolean includeClosed) throws Exception;
    public Collection<RunningAccountOrderVO> findReceiptOrders(String orderType,
            String[] warehouseIds, String[] statuses, String partNumber, Date startDate,
            Date endDate, String customerVendorId, boolean isCash,
            int start, int count) throws Exception;
    /**
     * Count companion of findReceiptOrders, with the same eight filters in the same order.
     */
    public int getReceiptOrdersCount(String orderType, String[] warehouseIds, String[] statuses,
            String partNumber, Date startDate, Date endDate, String customerVendorId,
            boolean isCash) throws Exception;
    public AccountingTotalMoneyResult findReceiptOrderTotal(String orderType, String[] warehouseIds, String[] statuses,
            String partNumber, Date startDate, Date endDate, String customerVendorId,
            boolean isCash) throws Exception;
    public void makeSalesOrderAndShipperAndARAndGL(Date startDate, Date endDate) throws Exception;
    /**
     * Takes rows, a payment type and a customer number and returns a List of strings.
     * makeReturnMaterialAuthorization mirrors it with a supplier number.
     */
    public List<String> makeSalesOrder(ArrayList<RunningAccountOrderItemResult> rowItems,
    		String itemPaymentType, String itemCustomerNumber) throws Exception;
    /**
     * Returns a String array from a receipt; the return variant returns one String and also takes
     * the original order number.
     */
    public String[] makeAllActionForReceiptFromAdding(RunningAccountOrderVO runningAccountOrderVO) throws Exception;
    public String makeAllActionForReturnFromAdding(RunningAccountOrderVO runningAccountOrderVO, String originalOrderNumber) throws Exception;
    public List<String> makeReturnMaterialAuthorization(ArrayList<RunningAccountOrderItemResult> rowItems,
    		String itemPaymentType, String itemSupplierNumber) throws Exception;
    
    public List findSalesDateNoExistSalesOder() throws Exception;
    
    public RunningAccountOrderVO getRunningAccountOrderById(String orderId) throws Exception;
    
    /**
     * Applies one byte array to every result in the list at once.
     */
    public void updateSignature(List<CheckInvoiceItemListResult> results, byte[] bytes)throws Exception;
    
    public RunningAccountOrderVO getCaneRunningAccountOrder(String orderNumber) throws Exception;

    public RunningAccountOrderItemVO getRunningAccountOrderItem(RunningAccountOrderItemPK oIdPK) throws Exception;
    
    public void initDatabase(String databaseName) throws Exception;
    
    public CustomerVendorAddressVO getAddressOfCompanyID() throws Exception;

    /*import tool*/
    public void importTempTool(ArrayList<ToolVO>  tools) throws Exception;
    /**
     * The tool import keeps two staged streams, tools and tool inventory. Each has its own
     * finishing call with a clearBeforeImport flag.
     */
    public void importTempToolInventory(ArrayList<ToolOnhandWithAverageCostResult>  inventory) throws Exception;
    public Collection<ImportDataVO> findTempTool(int start, int count)  throws Exception;
    public int getTempToolCount() throws Exception;
    public void importTool(boolean clearBeforeImport) throws Exception;
    public void deleteTempTool(int tempId) throws Exception;
    public void updateTempTool(ImportDataVO importData) throws Exception;
    public Collection<ImportDataVO> findDuplicateTempTool(int start, int count) throws Exception;
    public int getDuplicateTempToolCount() throws Exception;
    public Collection<ImportDataVO> findExistTool() throws Exception;
    
    /*CUSTOM SEARCH*/
    public Collection<Object> findCustomSearchResult(ArrayList<String> names, HashMap<String, Object> map, String schemaName, int start, int count)  throws Exception;
    /**
     * Count companion of findCustomSearchResult, but it takes no schemaName, so the count cannot
     * vary with schema.
     */
    public int getCustomSearchResultCount(ArrayList<String> names, HashMap<String, Object> map)  throws Exception;

    public Collection<ImportDataVO> findTempToolInventory(int start, int count)  throws Exception;
    public int getTempToolInventoryCount() throws Exception;
    public void importToolInventory(boolean clearBeforeImport) throws Exception;
    public void deleteTempToolInventory(int tempId) throws Exception;
    public void updateTempToolInventory(ImportDataVO importData) throws Exception;
    public Collection<ImportDataVO> findDuplicateTempToolInventory(int start, int count) throws Exception;
    public int getDuplicateTempToolInventoryCount() throws Exception;
    public Collection<ImportDataVO> findExistToolInventory() throws Exception;
    /**
     * Unpaged check over staged tool inventory rows, beside the duplicate and existing checks.
     */
    public Collection<ImportDataVO> findNotToolInventory() throws Exception;

    /**
     * Both version lookups return strings. Compare them as text only with care, since string order
     * puts "10" before "9".
     */
    public String getMysqlVersion() throws Exception;
    public String getBB2DatabaseVersion() throws Exception;
    
    /**
     * Takes a Set of translations, so each distinct CustomTranslationVO, as its equals decides, is
     * sent once.
     */
    public void updateCustomTranslation(Set<CustomTranslationVO> translations) throws Exception;
    public Collection<CustomTranslationVO> findAllCustomTranslation() throws Exception;
    
    public Collection<ServerClientPropertyVO> getServerClientProperties(String base_property) throws Exception;
    public ServerClientPropertyVO getMyServerClientProperty(String base_property) throws Exception;
    /**
     * Writes a value under a base property name; getServerClientProperties reads all values for
     * that name, and getMyServerClientProperty reads one.
     */
    public void putServerClientProperty(String base_property, String value) throws Exception;

    // extended method
    /**
     * @param sql
     * @throws Exception
     */
    public void updateBySql(String sql) throws Exception;
    /**
     * create a extended table
     * @param tableName
     * @param columnDefinition
     * @throws Exception
     */
    public void createAppTable(String tableName, String columnDefinition) throws Exception;
    /**
     * create a extended table's extended column
     * @param tableName
     * @param columnName
     * @param columnDefinition
     * @throws Exception
     */
    public void createAppColumn(String tableName, String columnName, String columnDefinition) throws Exception;
    /**
     * drop a extended table
     * @param tableName
     * @throws Exception
     */
    public void dropAppTable(String tableName) throws Exception;
    /**
     * drop the extended table's extended column
     * @param tableName
     * @param columnName
     * @throws Exception
     */
    public void dropAppColumn(String tableName, String columnName) throws Exception;
    /**
     * update a extended table's extended column.
     * @param tableName
     * @param condition AND relation
     * if exsit, update
     * @throws Exception
     */
    public void updateAppData(String tableName, HashMap condition) throws Exception;
    /**
     * batch update/insert
     * @param rows
     * @throws Exception
     */
    public void updateAppData(Collection<Object[]> rows) throws Exception;
    /**
     * find data using sql. Sql use named parameter.
     * @param sql
     * @param parameter
     * @return rows as maps
     * @throws Exception
     */
    public Collection<Map> findAppDataBySql(String sql, HashMap parameter, int start, int count) throws Exception;
    /**
     * Same arguments and raw Map rows as findAppDataBySql, under a name that leaves out order by.
     * findBySql has the same shape as well.
     */
    public Collection<Map> findAppDataBySqlWithOutOrderBy(String sql, HashMap parameter, int start, int count) throws Exception;
    public Collection<Map> findBySql(String sql, HashMap parameter, int start, int count) throws Exception;
    /**
     * find data count using sql. Sql use named parameter.
     * @param sql
     * @param parameter
     * @return row count
     * @throws Exception
     */
    public int getAppDataCountBySql(String sql, HashMap parameter) throws Exception;

    /** select tables_name from information_schema.tables where table_schema = 'this_database' and table_name= 'tables_name'  */
    public boolean isAppTableExist(String tableName) throws Exception;
    /** select tables_name from information_schema.columns where table_schema = 'this_database' and table_name= 'tables_name' and columns_name = 'columns_name'  */
    public boolean isAppTableColumnExist(String tableName, String columnName) throws Exception;
    /** select column_name from information_schema.columns where table_schema = 'this_database' and table_name= 'tables_name' */
    public Collection<Map> getTableAppColumns(String tableName) throws Exception;
    
    /**
     * App properties are keyed by name with string values, with exist, set, remove and get
     * operations on that key.
     */
    public boolean isAppPropertyExist(String appPropName) throws Exception;
    public void setAppProperty(String appPropName, String value) throws Exception;
    public void removeAppProperty(String appPropName) throws Exception;
    public String getAppProperty(String appPropName) throws Exception;
    
    /**
     * Returns every app column grouped into an ArrayList per String key.
     */
    public HashMap<String, ArrayList<AppColumnVO>> findAllAppColumns() throws Exception;
    public void reloadServer() throws Exception;
    public void addCustomColumn(AppColumnVO customColumnVO) throws Exception;
    public void deleteCustomColumn(AppColumnVO customColumnVO) throws Exception;
    public void updateCustomColumn(AppColumnVO customColumnVO) throws Exception;
    public Collection<Map> findTablesByName(String tableName) throws Exception;
    public Collection<Map> findTableColumnsByName(String tableName, String tableColumnName) throws Exception;
    /**
     * These take complete SQL text with no parameter map, unlike findAppDataBySql, so any values
     * must already be in the string. queryBySql returns a plain Object the caller must cast.
     */
    public void executeSql(String sql) throws Exception;
    public void executeJobSql(String sql) throws Exception;
    public Object queryBySql(String sql) throws Exception;
    
    public void addCustomSearch(CustomSearchVO customSearchVO) throws Exception;
    public void updateCustomSearch(CustomSearchVO customSearchVO) throws Exception;
    /**
     * Custom searches are fetched by a schema string; add, update and delete take the whole
     * CustomSearchVO.
     */
    public CustomSearchVO getCustomSearch(String sqlScema) throws Exception;
    public void deleteCustomSearch(CustomSearchVO customSearchVO) throws Exception;
    public Collection<CustomSearchVO> findAllCustomSearch() throws Exception;
    public int getAllCustomSearchCount() throws Exception;
    /**
     * Passes the argument values and their classes as two arrays. They should be the same length,
     * with each class naming the declared parameter type at the same index as its value.
     */
    public Object invokeDaoMethod(String daoName, String methodName, Object[] objects,  Class[] _Class) throws Exception;
    
    public PosZipCodeTaxVO addPosZipCodeTax(PosZipCodeTaxVO posZipCodeTaxVO) throws Exception;
    public Collection<PosZipCodeTaxVO> findPosZipCodeTaxsList() throws Exception;
    public PosZipCodeTaxVO getPosZipCodeTaxByPK(PosZipCodeTaxPK posZipCodeTaxPK) throws Exception;
    public PosZipCodeTaxVO getPosZipCodeTaxByZipCode(String zipCode) throws Exception;
    public boolean isPosZipCodeTaxExistent(String zipCode) throws Exception;
    /**
     * Overloaded on a Collection and on a single PosZipCodeTaxVO. A literal null matches both and
     * needs a cast.
     */
    public void updatePosZipCodeTaxs(Collection<PosZipCodeTaxVO> posZipCodeTaxVOs) throws Exception;
    public void updatePosZipCodeTaxs(PosZipCodeTaxVO posZipCodeTaxVO) throws Exception;
    
    public Collection<ZipcodeTotalsResult> findReceiptByCustomer(Date startDate, Date endDate) throws Exception;
    
    public Collection<ZipcodeTotalsResult> findTaxTotalByZipCode(Date startDate, Date endDate) throws Exception;
    
    public Collection<ZipcodeTotalsResult> findTaxTotalByCustomerId(Date startDate, Date endDate) throws Exception;
    
    public ZipcodeTotalsResult getTaxTotal(Date startDate, Date endDate) throws Exception;
    
    public Collection<ZipcodeTotalsResult> findTaxExemptTotalByCustomerId(String customerId, Date startDate, Date endDate) throws Exception;

    public Collection<ZipcodeTotalsResult> findTaxExemptTotalByTaxType(String taxType, Date startDate, Date endDate) throws Exception;
    
	/**
	 * Returns a HashMap from a String key to lists of ZipcodeTotalsResult;
	 * findTaxComputationByState has the same shape with a state filter.
	 */
	public HashMap<String, List<ZipcodeTotalsResult>> findTaxComputationByZipCode(Date startDate, Date endDate) throws Exception;

	public Collection<ZipcodeTotalsResult> findTaxExemptTotalByCity(String city, Date startDate, Date endDate) throws Exception;
	
	/**
	 * Count companion of findTaxExemptTotalByCity, with the same city and date range.
	 */
	public int getTaxExemptTotalByCityCount(String city, Date startDate, Date endDate) throws Exception;
	
	public List<MoneyInDrawResult> findMoneyInDrawByComputer() throws Exception;
	
	/**
	 * Count companion of findMoneyInDrawByComputer, which takes no arguments and has no window.
	 */
	public int getMoneyInDrawByComputerCount() throws Exception;
	
	public List<MoneyInDrawResult> getMoneyInDrawByComputerTotal() throws Exception;
	
	public Collection<DataFilterVO> findAllDataFilter(int start, int count) throws Exception;

    public int getAllDataFilterCount() throws Exception;

    public void addDataFilter(DataFilterVO dataFilterVO) throws Exception;

    public void updateDataFilter(DataFilterVO dataFilterVO) throws Exception;

    /**
     * Data filters are keyed by name for lookup and delete.
     */
    public DataFilterVO getDataFilter(String name) throws Exception;

    public void deleteDataFilter(String name) throws Exception;

    public CommonPrintTemplateVO addCommonPrintTemplate(CommonPrintTemplateVO commonPrintTemplate) throws Exception;
	
	public CommonPrintTemplateVO updateCommonPrintTemplate(CommonPrintTemplateVO commonPrintTemplate) throws Exception;
	
	public void deleteCommonPrintTemplate(CommonPrintTemplateVO commonPrintTemplate) throws Exception;
	
	/**
	 * Common print templates are keyed by int id, and the listing is sized by
	 * getCommonPrintTemplateCount.
	 */
	public CommonPrintTemplateVO getCommonPrintTemplate(int id) throws Exception;
	
	public Collection<CommonPrintTemplateVO> findCommonPrintTemplate(int first, int last) throws Exception;
	
	public int getCommonPrintTemplateCount() throws Exception;
	
	public AppColumnVO getAppColumnByTableNameAndColumnName(String tableName, String colColumn) throws Exception;
	
	/**
	 * Returns the resulting OrderDocumentVO list after an upload or update through a MiscDocAgent;
	 * download and delete take the same agent type.
	 */
	public Collection<OrderDocumentVO> uploadOrUpdateFTPOrderDoc(MiscDocAgent agent) throws Exception;
	
	public void deleteFTPOrderDoc(MiscDocAgent orderDocVO) throws Exception;
	
	public Collection<OrderDocumentVO> findOrderDocListByOrderNumber(String orderNumber) throws Exception;
	
	public byte[] downloadFTPOrderDoc(MiscDocAgent orderDocVO) throws Exception;
	
	public HashMap<String, List<ZipcodeTotalsResult>> findTaxComputationByState(String state, Date startDate, Date endDate) throws Exception;
	
	public List<String> getAllState() throws Exception;
	
	/**
	 * Returns a HashMap of string pairs for a table type string.
	 */
	public HashMap<String, String> getAllValuesMap(String tableType) throws Exception;
	
	/**
	 * Takes a state, a customer id and type, a date range and a tax type and returns one total.
	 */
	public ZipcodeTotalsResult getStateTotal(String state, String customerId, String customerType, Date startDate, Date endDate, String  taxType) throws Exception;
	
	public List<ZipcodeTotalsResult> getStateTotalDetail(String location, String locationType, String customerId, Date startDate, Date endDate, String  taxType) throws Exception;

	public List<ZipcodeTotalsResult> getAddressesNoTaxInfo(Date startDate, Date endDate) throws Exception;

	/**
	 * Declared without the public keyword, but interface methods are implicitly public, so its
	 * access matches the rest.
	 */
	void showDashboard() throws Exception;

	public BigDecimal getDiscountofPartByCustomer(String customerId, PartPK partPK) throws Exception;
	
	/**
	 * Takes a raw Set of message ids with no element type, so the compiler does not check what
	 * kind of ids callers put in it.
	 */
	public void deleteReveivedMessage(Set messageIds) throws Exception;
	
	public ToolDocumentServerVO addToolDocumentServerSettings(ToolDocumentServerVO serverSettings) throws Exception;
	
	public boolean isToolDocumentServerExist(String key) throws Exception;
	
	public void deleteToolDocumentServerByPk(String key) throws Exception;
	
	public ToolDocumentServerVO getToolDocumentServerSettingsByDocType(String docType) throws Exception;
	
	public void updateToolDocumentServerSettings(ToolDocumentServerVO serverSettings) throws Exception;

    public Collection<ToolDocumentServerVO> findAllToolDocumentServerSettings(int start, int count) throws Exception;

    /**
     * Returns an int count sizing findAllToolDocumentServerSettings, though the name reads like a
     * getter.
     */
    public int getAllToolDocumentServerSettings() throws Exception;

    /**
     * The isNew flag goes with the path, document type and selected class, so the check can treat
     * a new entry and an edited one differently.
     */
    public boolean isPathRepeated(boolean isNew, String path, String docType, String selectedClass) throws Exception;

}
