/*
 * Declares the contract for an accounting service covering receivables, payables, prepayments,
 * assets, the chart of accounts, general ledger entries, budgets and reports. Each method takes
 * identifiers, filter values or bb.common VO, PK and Agent objects, and hands back VOs, Result
 * objects, counts, BigDecimal totals or generated numbers as Strings. The interface has no fields
 * and no method bodies, so any shared state or required call order lives in the class that
 * implements it. Many list queries come as a find method taking firstResult and maxResults, plus a
 * count method taking the remaining filters, so a caller can page through rows.
 */
package bb.common.box;

import bb.common.APAgingItemListResult;
import bb.common.APAuditListResult;
import bb.common.APItemListResult;
import bb.common.APPrepayInfoResult;
import bb.common.APTaxForZipcodeListResult;
import bb.common.ARAuditListResult;
import bb.common.ARBoilerplateVO;
import bb.common.ARPaymentRunItemVO;
import bb.common.ARPaymentRunListResult;
import bb.common.ARPaymentRunVO;
import bb.common.ARPrepayInfoResult;
import bb.common.ARPrepaymentWireTransferAgent;
import bb.common.ARTaxForZipcodeListResult;
import bb.common.AccountAgingTotalResult;
import bb.common.AccountAuditAgent;
import bb.common.AccountBalanceAgent;
import bb.common.AccountBalanceListResult;
import bb.common.AccountBalanceResult;
import bb.common.AccountMonthPK;
import bb.common.AccountPayableCheckRunItemVO;
import bb.common.AccountPayableCheckRunVO;
import bb.common.AccountPayableCheckVO;
import bb.common.AccountPayableInfoWithPrepayResult;
import bb.common.AccountReceivableInfoWithPrepayResult;
import bb.common.AccountReceivablePaymentVO;
import bb.common.AccountingBalanceSheetResult;
import bb.common.AccountingInfoDocumentVO;
import bb.common.AccountingTotalMoneyResult;
import bb.common.AccountingTransactionTypeVO;
import bb.common.AccountsChartAdvanceCategoryVO;
import bb.common.AccountsChartCategoryListResult;
import bb.common.AccountsChartCategoryVO;
import bb.common.AccountsChartMappingPK;
import bb.common.AccountsChartMappingVO;
import bb.common.AccountsChartResult;
import bb.common.AccountsChartVO;
import bb.common.AccountsCreditDebitListResult;
import bb.common.AccountsPayableInfoVO;
import bb.common.AccountsPayableItemPK;
import bb.common.AccountsPayableItemVO;
import bb.common.AccountsPayableRequestVO;
import bb.common.AccountsPayableVO;
import bb.common.AccountsReceivableInfoVO;
import bb.common.AccountsReceivableItemPK;
import bb.common.AccountsReceivableItemResult;
import bb.common.AccountsReceivableItemVO;
import bb.common.AccountsReceivableItemVOResult;
import bb.common.AccountsReceivableVO;
import bb.common.AddPayableRequestWithoutReceiverAgent;
import bb.common.AddPayableWithoutReceiverAgent;
import bb.common.AddressAccountInfo;
import bb.common.AllBudgetResult;
import bb.common.AllStatementsListResult;
import bb.common.AllUnbilledGLResult;
import bb.common.AmountsStatementResult;
import bb.common.ApCheckRunItemAgent;
import bb.common.ApCheckRunListResult;
import bb.common.ApPrepayVO;
import bb.common.ApPrepaymentCheckRunItemAgent;
import bb.common.ApprovedGLResult;
import bb.common.ArCommissionListResult;
import bb.common.ArCommissionTotalResult;
import bb.common.ArPaymentRunItemAgent;
import bb.common.ArPrepayVO;
import bb.common.ArPrepaymentRunItemAgent;
import bb.common.ArSalesCodeTotalListResult;
import bb.common.AssetAddOrDisposalsReport;
import bb.common.AssetDepreciateDetailReport;
import bb.common.AssetDepreciateVO;
import bb.common.AssetReportSumResult;
import bb.common.AssetTypeVO;
import bb.common.AssetUsagePK;
import bb.common.AssetUsageVO;
import bb.common.AssetVO;
import bb.common.BB2Part;
import bb.common.BB2RefdocPK;
import bb.common.BalanceSheetSideBySideResult;
import bb.common.BankReconciliationReportVO;
import bb.common.BizboxUserVO;
import bb.common.CashFlowByMonthReportResult;
import bb.common.CashFlowMonthTotalResult;
import bb.common.ChangeStdCostWorkSheetItemPK;
import bb.common.ChangeStdCostWorkSheetItemVO;
import bb.common.ChangeStdCostWorkSheetVO;
import bb.common.CheckInvoiceItemListResult;
import bb.common.CheckRunItemTotalResult;
import bb.common.ClosingStatementResult;
import bb.common.CurrencyVO;
import bb.common.CurrentBalanceResult;
import bb.common.CustomerPrepayStatementListResult;
import bb.common.CustomerStatementListResult;
import bb.common.CustomerStatementResult;
import bb.common.CustomerStatementTotalResult;
import bb.common.DebitsCreditsResult;
import bb.common.DepositSummaryResult;
import bb.common.DuePATotalByVendorResult;
import bb.common.ExchangeAuditResult;
import bb.common.ExpenseAccountVO;
import bb.common.ExpenseListResult;
import bb.common.ExpenseVO;
import bb.common.FiscalYearSettingsVO;
import bb.common.GLApprovalListResult;
import bb.common.GLAutoApproveVO;
import bb.common.GLByDateTotalResult;
import bb.common.GLCheckRegisterResult;
import bb.common.GLDebitCreditListResult;
import bb.common.GLInfoByPeriodResult;
import bb.common.GeneralLedgerApprovalVO;
import bb.common.GeneralLedgerByDateListResult;
import bb.common.GeneralLedgerCategoryVO;
import bb.common.GeneralLedgerListResult;
import bb.common.GeneralLedgerPrintResult;
import bb.common.GeneralLedgerResult;
import bb.common.GeneralLedgerSettingsVO;
import bb.common.GeneralLedgerVO;
import bb.common.GlMonthBudgetVO;
import bb.common.GlMonthVO;
import bb.common.InvoiceAgingItemListResult;
import bb.common.InvoiceItemListResult;
import bb.common.MakeAccountPayableAgent;
import bb.common.MakeAccountPayableRequestAgent;
import bb.common.MakeCheckAgent;
import bb.common.MakeCreditMemoAgent;
import bb.common.MakeDebitMemoAgent;
import bb.common.MakeInvoiceAgent;
import bb.common.MakePrepaymentCheckAgent;
import bb.common.MiscDocAgent;
import bb.common.MonthBalanceResult;
import bb.common.MonthSoOrArByCustomerResult;
import bb.common.MyPrintListVO;
import bb.common.NonproductivePickingItemIssuedListResult;
import bb.common.PartPK;
import bb.common.PaymentAgent;
import bb.common.PaymentHistoryVO;
import bb.common.PaymentRunItemTotalResult;
import bb.common.PostCheckAgent;
import bb.common.PrepayAgent;
import bb.common.PrepayPaymentAgent;
import bb.common.PrepaymentWireTransferAgent;
import bb.common.ProfitAndLossAccountsResult;
import bb.common.ProfitLossStatementResult;
import bb.common.ReceiverInfoVO;
import bb.common.ReceiverItemPK;
import bb.common.ReceiverVO;
import bb.common.RefdocVO;
import bb.common.RollUpBomStdCostWorkSheetItemVO;
import bb.common.RollUpBomStdCostWorkSheetVO;
import bb.common.RtvShipperInfoVO;
import bb.common.SalesMarginListResult;
import bb.common.SalesTaxListResult;
import bb.common.ScrapAssetAgent;
import bb.common.ShipperInfoVO;
import bb.common.ShipperVO;
import bb.common.TempArApAgingVO;
import bb.common.TempReceiverWithoutAPInfo;
import bb.common.TotalByDateResult;
import bb.common.TwelveMonthCashFlowReportResult;
import bb.common.VendorPrepayStatementListResult;
import bb.common.VendorStatementListResult;
import bb.common.WireTransferAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Java makes every method of an interface public and abstract whether or not the keyword is
 * written, so isLastMonthYear, declared without public, is as public as the rest. Each method
 * declares the checked Exception, so each call site must catch it or declare it. Overloads here
 * are told apart only by their parameter lists, so argument order and types decide which body
 * runs.
 */
public interface AccountingBox {
	/**
	 * The same PrepayAgent type is passed to makePurchaseOrderPrepayNumber on the payable side.
	 * The String result is the only thing handed back, so a caller that needs the full record
	 * fetches it afterwards, for example through getArPrepayByPK.
	 */
	public String makeSalesOrderPrepayNumber(PrepayAgent prepayAgent)
			throws Exception;

	/**
	 * The interface does not say what comes back for an unknown key, so a caller must handle
	 * whatever the implementation gives, a null VO or a thrown Exception.
	 */
	public ArPrepayVO getArPrepayByPK(String arPrepayNumber) throws Exception;

	/**
	 * The total comes back as a BigDecimal. BigDecimal.equals also compares scale, so 10.0 and
	 * 10.00 are not equal under it; compareTo returns 0 for that pair and is the test to use when
	 * checking this total against another amount.
	 */
	public BigDecimal getSOTotalByARPNumber(String arPrepayNumber)
			throws Exception;

	/**
	 * Takes the whole ArPrepayVO rather than a key and field values. Its payable-side counterpart,
	 * updateApPrepay, also takes a BizboxUserVO, while this one takes no user argument.
	 */
	public String updateArPrepay(ArPrepayVO arPrepay) throws Exception;

	/**
	 * Pairs with getArPrepayCount, which takes the same five filters without firstResult and
	 * maxResults. Treated as an offset and a page size, 45 counted rows with maxResults 20 need
	 * calls at firstResult 0, 20 and 40, and the last call returns 5 rows.
	 */
	public Collection<ArPrepayVO> findArPrepay(String arPrepayNumber,
			String customerId, String status, Date startDate, Date endDate,
			int firstResult, int maxResults) throws Exception;

	/**
	 * Filters sit in the same order as in findArPrepay and findArPrepayTotal, so a caller can pass
	 * one set of values to all three.
	 */
	public int getArPrepayCount(String arPrepayNumber, String customerId,
			String status, Date startDate, Date endDate) throws Exception;

	/**
	 * Takes exactly the same seven arguments as findArPrepay, paging included, and returns the
	 * same element type, so the two can be called from the same place with only the name changed.
	 */
	public Collection<ArPrepayVO> findArPrepayTotal(String arPrepayNumber,
			String customerId, String status, Date startDate, Date endDate,
			int firstResult, int maxResults) throws Exception;

	/**
	 * Both id sets are passed as arrays together with a single currencyId. The non-prepay
	 * counterpart, findARToBatchReceivebyAddressIdSet, takes one further String, country, between
	 * currencyId and the dates.
	 */
	public Collection<ARPrepayInfoResult> findARPrepayToBatchReceivebyAddressIdSet(
			String[] addressIds, String[] customerIds, String currencyId,
			Date startDate, Date endDate) throws Exception;

	/**
	 * Takes a single ArPrepaymentRunItemAgent and returns a String. The plain receivable version,
	 * setupReceivablePayment, takes an ArPaymentRunItemAgent instead.
	 */
	public String setupReceivablePrepayment(
			ArPrepaymentRunItemAgent arPrepaymentRunItemAgent) throws Exception;

	/**
	 * The name starts with a capital S, unlike its neighbours. Java names are case-sensitive, so a
	 * call must use this exact spelling.
	 */
	public String SetUpARPrepaymentWireTransferExecuter(
			ARPrepaymentWireTransferAgent agent) throws Exception;

	/**
	 * Takes a ready AccountsReceivableVO. The shipper-based variants below take a
	 * MakeInvoiceAgent, so the caller's input type decides which path applies.
	 */
	public String addARWithoutShipper(AccountsReceivableVO accountsReceivable)
			throws Exception;

	/**
	 * Make Invoice
	 * 
	 * @return
	 * @throws Exception
	 */
	public String addARWithShipper(MakeInvoiceAgent makeInvoiceAgent)
			throws Exception;

	/**
	 * Make Invoiced with items
	 * 
	 * @return majorBatch
	 * @throws Exception
	 */
	public String addARWithShipperItems(MakeInvoiceAgent agent) throws Exception;

	/**
	 * Uses the same MakeInvoiceAgent as addARWithShipperItems, so one populated agent can be
	 * handed to either method. Which one runs is decided only by the method the caller picks.
	 */
	public String makeUnbilledWithShipperItems(MakeInvoiceAgent agent)
			throws Exception;

	/**
	 * Three payment entry points share PaymentAgent: this one, addARPaymentWithPrepay and
	 * addARPaymentWithMultiplePrepay. The void methods voidARPayment, voidARPaymentWithPrepay and
	 * voidARPaymentWithMultiplePrepay take an arNumber and paymentNumber and mirror the same three
	 * cases.
	 */
	public void addArPayment(PaymentAgent paymentAgent) throws Exception;

	public void addARPaymentWithPrepay(PaymentAgent paymentAgent)
			throws Exception;

	public void addARPaymentWithMultiplePrepay(PaymentAgent paymentAgent)
			throws Exception;

	/**
	 * Takes the VO rather than its number, unlike voidAR, which takes only the arNumber String.
	 */
	public void deleteAR(AccountsReceivableVO accountsReceivable)
			throws Exception;

	public void updateAR(AccountsReceivableVO accountsReceivable)
			throws Exception;

	/**
	 * Returns a plain boolean, so a caller can test a number before creating a record with it.
	 * isCreditMemoExist below does the same for credit memo numbers.
	 */
	public boolean isInvoiceExist(String invoiceNumber) throws Exception;

	public boolean isCreditMemoExist(String creditMemoNumber) throws Exception;

	public void postCheck(PostCheckAgent postCheckAgent) throws Exception;

	/**
	 * Takes no filter. It sits beside findAllARInvoicces and findOpenARs, which each have their
	 * own paging and count methods.
	 */
	public int getAllAccountsReceivablesCount() throws Exception;

	public AccountsReceivableVO findARByPk(String arNumber) throws Exception;

	/**
	 * Paged through getOpenARsCount, which takes no arguments, so the open set is chosen entirely
	 * by the implementation.
	 */
	public Collection<AccountsReceivableInfoVO> findOpenARs(int firstResult,
			int maxResults) throws Exception;

	/**
	 * Takes no paging arguments and returns the full Collection for one customerId between the two
	 * dates.
	 */
	public Collection<AccountsReceivableVO> findARs(String customerId,
			Date startDate, Date endDate) throws Exception;

	public int getOpenARsCount() throws Exception;

	/**
	 * Takes no argument, so the fiscal year used comes from outside the call. The Map is keyed by
	 * String and gives a BigDecimal per key; findCurrentFiscalYearARGrossMarginByMonth returns the
	 * same shape.
	 */
	public Map<String, BigDecimal> findCurrentFiscalYearARByMonth()
			throws Exception;

	public Map<String, BigDecimal> findCurrentFiscalYearARGrossMarginByMonth()
			throws Exception;

	/**
	 * The name carries a doubled c ("Invoicces") while the paired count method is
	 * getAllARInvoicesCount. Both must be spelled exactly as declared for calls to compile.
	 */
	public Collection<AccountsReceivableInfoVO> findAllARInvoicces(
			int firstResult, int maxResults) throws Exception;

	public int getAllARInvoicesCount() throws Exception;

	/**
	 * conditions is an untyped Map, so the compiler does not check its keys or values. Passing the
	 * same map to getARsByCustomerIdCount keeps the filters of the list and the count aligned at
	 * the call site.
	 */
	public Collection<AccountsReceivableInfoVO> findARsByCustomerId(
			String customerId, Map conditions, int firstResult, int maxResults)
			throws Exception;

	public int getARsByCustomerIdCount(String customerId, Map conditions)
			throws Exception;

	/**
	 * Forms a trio with getMonthARByCustomerCount and getMonthARByCustomerSum. All three take
	 * startDate, endDate, customerId, currencyId, includeVoid and conditions in the same order,
	 * and only this one adds paging.
	 */
	public Collection<MonthSoOrArByCustomerResult> findMonthARByCustomer(
			Date startDate, Date endDate, String customerId, String currencyId,
			boolean includeVoid, Map conditions, int firstResult, int maxResults)
			throws Exception;

	public int getMonthARByCustomerCount(Date startDate, Date endDate,
			String customerId, String currencyId, boolean includeVoid,
			Map conditions) throws Exception;

	/**
	 * The sum comes back as a Map from String to BigDecimal, not as one number, so a caller reads
	 * the entries it needs by key.
	 */
	public Map<String, BigDecimal> getMonthARByCustomerSum(Date startDate,
			Date endDate, String customerId, String currencyId,
			boolean includeVoid, Map conditions) throws Exception;

	/**
	 * Totals come back as a Collection of AccountingTotalMoneyResult rather than a single
	 * BigDecimal, so one call can return several rows.
	 */
	public Collection<AccountingTotalMoneyResult> findARsTotalMoneyByCustomerId(
			String customerId) throws Exception;

	public Collection<AccountingTotalMoneyResult> getPastDueARsTotalMoney()
			throws Exception;

	/**
	 * Paged through getPastDueARsCount. getPastDueARsTotalMoney, which also takes no argument,
	 * returns the matching money rows.
	 */
	public Collection<AccountsReceivableInfoVO> findPastDueARs(int firstResult,
			int maxResults) throws Exception;

	public int getPastDueARsCount() throws Exception;

	/**
	 * The count counterpart, getARsCountByInvoiceNumber, takes the same invoiceNumber and
	 * customerId in the same order.
	 */
	public Collection<AccountsReceivableInfoVO> findARsByInvoiceNumber(
			String invoiceNumber, String customerId, int firstResult,
			int maxResults) throws Exception;

	public int getARsCountByInvoiceNumber(String invoiceNumber,
			String customerId) throws Exception;

	/**
	 * Overloaded: this form takes only paging. The next overload adds arNumber, dates, customerId
	 * and currencyId, and getAllARWithoutTrackingCount takes exactly those five filters.
	 */
	public Collection<AccountsReceivableInfoVO> findAllARWithoutTracking(
			int firstResult, int maxResults) throws Exception;

	public Collection<AccountsReceivableInfoVO> findAllARWithoutTracking(
			String arNumber, Date startDate, Date endDate, String customerId,
			String currencyId, int firstResult, int maxResults)
			throws Exception;

	public int getAllARWithoutTrackingCount(String arNumber, Date startDate,
			Date endDate, String customerId, String currencyId)
			throws Exception;

	/**
	 * Takes no paging. The count counterpart, getAccountAgingTotalResultCount, takes customerIds,
	 * addressIds, includeZero and agingDate but no includeCredit argument, so that flag cannot be
	 * passed to the count.
	 */
	public Collection<AccountAgingTotalResult> findAccountAgingTotalResult(
			String[] customerIds, String[] addressIds, boolean includeZero,
			boolean includeCredit, Date agingDate) throws Exception;

	public int getAccountAgingTotalResultCount(String[] customerIds,
			String[] addressIds, boolean includeZero, Date agingDate)
			throws Exception;

	/**
	 * Pairs with getShipperWithOutInvoiceCount and getShipperWithOutArTotals. Both take the same
	 * six filters, shipperNumber through endDate, in this order.
	 */
	public Collection<ShipperInfoVO> findShipperWithOutInvoice(
			String shipperNumber, String customerId, String addressId,
			String currencyId, Date startDate, Date endDate, int firstResult,
			int maxResults) throws Exception;

	/**
	 * Adds a partNumber filter after endDate. The shared count method,
	 * getShipperWithOutInvoiceCount, takes no partNumber, so a caller paging this list cannot pass
	 * that filter to the count.
	 */
	public Collection<ShipperVO> findShipperWithItemsWithOutInvoice(
			String shipperNumber, String customerId, String addressId,
			String currencyId, Date startDate, Date endDate, String partNumber,
			int firstResult, int maxResults) throws Exception;

	/**
	 * Same parameters as findShipperWithOutInvoice but returns ShipperVO elements, with items,
	 * rather than ShipperInfoVO.
	 */
	public Collection<ShipperVO> findShipperWithItemsWithOutUnbilled(
			String shipperNumber, String customerId, String addressId,
			String currencyId, Date startDate, Date endDate, int firstResult,
			int maxResults) throws Exception;

	public int getShipperWithOutInvoiceCount(String shipperNumber,
			String customerId, String addressId, String currencyId,
			Date startDate, Date endDate) throws Exception;

	public Collection<AccountsReceivableItemVOResult> findAccountsReceivableItemVOResultbyInvoiceNumber(
			String invoiceNumber) throws Exception;

	/**
	 * Totals are keyed by CurrencyVO objects. Map lookups go through the key's equals and
	 * hashCode, so reading a total with get needs a CurrencyVO that equals the stored key, not
	 * just a currency id String.
	 */
	public Map<CurrencyVO, BigDecimal> getShipperWithOutArTotals(
			String shipperNumber, String customerId, String addressId,
			String currencyId, Date startDate, Date endDate) throws Exception;

	/**
	 * Shares its nineteen filter parameters, in the same order, with findInvoiceByDate.
	 * findARTotalMoneyByDate uses a different order: touchpointId before includeVoid, and an extra
	 * partFrom after partNumber.
	 */
	public int getInvoiceByDateCount(String invoiceNumber, boolean includeVoid,
			String touchpointId, String partNumber, String touchpointType,
			String shipperNumber, boolean includeClosed, String currencyId,
			String countryId, String regionId, String department,
			String projectId, boolean includeCanceled, Date startDate,
			Date endDate, BigDecimal minTotalPrice, BigDecimal maxTotalPrice,
			boolean includeTax, Map conditions) throws Exception;

	/**
	 * Returns typed InvoiceItemListResult elements. The ten-argument overload of the same name
	 * returns an untyped List, so the overload chosen also decides whether elements need casting.
	 */
	public Collection<InvoiceItemListResult> findInvoiceByDate(
			String invoiceNumber, boolean includeVoid, String touchpointId,
			String partNumber, String touchpointType, String shipperNumber,
			boolean includeClosed, String currencyId, String countryId,
			String regionId, String department, String projectId,
			boolean includeCanceled, Date startDate, Date endDate,
			BigDecimal minTotalPrice, BigDecimal maxTotalPrice,
			boolean includeTax, Map conditions, int firstResult, int maxResults)
			throws Exception;

	public Collection<InvoiceAgingItemListResult> findAgingARItems(
			String[] customerIds, String[] addressIds, boolean includeZero,
			boolean includeCredit, Date agingDate, int firstResult,
			int maxResults) throws Exception;

	public int getAgingARItemsCount(String[] customerIds, String[] addressIds,
			boolean includeZero, boolean includeCredit, Date agingDate)
			throws Exception;

	public Collection<InvoiceItemListResult> findOpenInvoiceItemsByPartPK(
			PartPK partPK, int firstResult, int maxResults) throws Exception;

	public int getOpenInvoiceItemsByPartPKCount(PartPK partPK) throws Exception;

	public Collection<InvoiceItemListResult> findInvoiceItemsByPartPK(
			PartPK partPK, int firstResult, int maxResults) throws Exception;

	public int getInvoiceItemsByPartPKCount(PartPK partPK) throws Exception;

	/**
	 * Differs from the count and find above in two places: touchpointId comes before includeVoid,
	 * and partFrom follows partNumber. Because String and boolean sit swapped, reusing the count's
	 * argument list unchanged fails to compile rather than mixing values silently.
	 */
	public Collection<AccountingTotalMoneyResult> findARTotalMoneyByDate(
			String invoiceNumber, String touchpointId, boolean includeVoid,
			String partNumber, String partFrom, String touchpointType, String shipperNumber,
			boolean includeClosed, String currencyId, String countryId,
			String regionId, String department, String projectId,
			boolean includeCanceled, Date startDate, Date endDate,
			BigDecimal minTotalPrice, BigDecimal maxTotalPrice,
			boolean includeTax, Map conditions) throws Exception;

	// **************
	// common method
	// **************

	public int getSalesTaxByDateCount(String currencyId, Date startDate,
			Date endDate, String invoiceNumber, boolean includeZero)
			throws Exception;

	/**
	 * Takes a touchpointId between invoiceNumber and includeZero. getSalesTaxByDateCount and
	 * findSalesTaxTotalMoneyByDate take no touchpointId, so the count and total cannot be narrowed
	 * by it.
	 */
	public Collection<SalesTaxListResult> findSalesTaxByDate(
			String currencyId, Date startDate, Date endDate,
			String invoiceNumber, String touchpointId, boolean includeZero,
			int firstResult, int maxResults) throws Exception;

	public Collection<AccountingTotalMoneyResult> findSalesTaxTotalMoneyByDate(
			String currencyId, Date startDate, Date endDate,
			String invoiceNumber, boolean includeZero) throws Exception;

	/**
	 * The date range is named createDate and endDate here and in the three gross margin methods
	 * after it, which all take the same two Dates.
	 */
	public Collection<SalesMarginListResult> findGrossMarginByID(
			Date createDate, Date endDate, int firstResult, int maxResults)
			throws Exception;

	/**
	 * Returns bare Strings, one per currency, for the same createDate and endDate range as
	 * findGrossMarginByID.
	 */
	public Collection<String> findGrossMarginUsedCurrencyByDate(
			Date createDate, Date endDate) throws Exception;

	public int getGrossMarginCountByID(Date createDate, Date endDate)
			throws Exception;

	public Collection<SalesMarginListResult> findGrossMarginTotalByID(
			Date createDate, Date endDate) throws Exception;

	/**
	 * Ten filters, including boolean part and a String tax. The paged findInvoiceByDate overload
	 * and the ten-argument findARTotalMoneyByDate take them in the same order.
	 */
	public int getInvoiceByDateCount(boolean includeVoid, String touchpointId,
			String partNumber, boolean includeClosed, Date startDate,
			Date endDate, String currencyId,
			boolean includeCanceled, boolean part, String tax) throws Exception;

	/**
	 * Returns an untyped List, so its elements reach the caller as Object and need casting. The
	 * element type is not stated anywhere in this signature.
	 */
	public List findInvoiceByDate(boolean includeVoid, String touchpointId,
			String partNumber, boolean includeClosed, Date startDate,
			Date endDate, String currencyId,
			boolean includeCanceled, boolean part, String tax, int firstResult,
			int maxResults) throws Exception;

	public List findARTotalMoneyByDate(boolean includeVoid,
			String touchpointId, String partNumber, boolean includeClosed,
			Date startDate, Date endDate, String currencyId,
			boolean includeCanceled, boolean part, String tax) throws Exception;

	/**
	 * Three overloads of findStatementById differ by count and type: this one takes ids only, the
	 * next adds a createDate Date, and the third adds a currencyId String before the date.
	 */
	public Collection<CustomerStatementListResult> findStatementById(
			String touchpointId, String touchpointType, int firstResult,
			int maxResults) throws Exception;

	public Collection<CustomerStatementListResult> findStatementById(
			String touchpointId, String touchpointType, Date createDate,
			int firstResult, int maxResults) throws Exception;

	public Collection<CustomerStatementListResult> findStatementById(
			String touchpointId, String touchpointType, String currencyId,
			Date createDate, int firstResult, int maxResults) throws Exception;

	/**
	 * Takes startDate before createDate. findCustomerPrepayStatements takes them in the opposite
	 * order, createDate then startDate, so positional arguments must follow each signature.
	 */
	public Collection<CustomerStatementListResult> findCustomerStatements(
			String touchpointId, String touchpointType,
			Date startDate, Date createDate, int firstResult, int maxResults)
			throws Exception;

	/**
	 * Three overloads mirror findStatementById: ids only, then with createDate, then with
	 * currencyId and createDate.
	 */
	public Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatementById(
			String customerId, String customerType, int firstResult,
			int maxResults) throws Exception;

	public Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatementById(
			String customerId, String customerType, Date createDate,
			int firstResult, int maxResults) throws Exception;

	public Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatementById(
			String customerId, String customerType, String currencyId,
			Date createDate, int firstResult, int maxResults) throws Exception;

	/**
	 * The count takes a touchpointId as its first argument while the find overloads take a
	 * customerId there. Both are Strings, so the compiler accepts either value.
	 */
	public int getCustomerPrepayStatementCountById(String touchpointId,
			String customerType) throws Exception;

	public CustomerStatementTotalResult getCustomerStatementTotalResult(
			String customerId) throws Exception;

	public Collection<AllStatementsListResult> findAllStatements()
			throws Exception;

	/**
	 * Five no-argument int getters follow. getDate90Due and getDate90_Due differ only by an
	 * underscore, so a slip between them still compiles and calls the other method.
	 */
	public int getTotalDue() throws Exception;

	public int getDate30Due() throws Exception;

	public int getDate60Due() throws Exception;

	public int getDate90Due() throws Exception;

	public int getDate90_Due() throws Exception;

	/**
	 * Returns every item of one invoice with no paging. getARItemsCountByInvoiceNumber takes the
	 * same single argument.
	 */
	public Collection<AccountsReceivableItemVO> findARItemsByInvoiceNumber(
			String invoiceNumber) throws Exception;

	public int getARItemsCountByInvoiceNumber(String invoiceNumber)
			throws Exception;

	public Collection<AccountsReceivableItemVO> findARItemsByPartNumber(
			String partNumber) throws Exception;

	public int getARItemsCountByPartNumber(String partNumber) throws Exception;

	/**
	 * Looks up one item by its composite AccountsReceivableItemPK rather than by separate fields.
	 */
	public AccountsReceivableItemVO findARItemsByPk(
			AccountsReceivableItemPK accountsReceivableItemPK) throws Exception;

	/**
	 * Builds an AccountsReceivableItemVO from an existing AccountsReceivableVO, a BB2Part and a
	 * BigDecimal quantity. The signature shows only that a VO is returned, not whether it is
	 * stored.
	 */
	public AccountsReceivableItemVO initAccountsReceivableItemVO(
			AccountsReceivableVO accountsReceivable, BB2Part part,
			BigDecimal quantity) throws Exception;

	// arBoilerplate start
	public ARBoilerplateVO addArBP(ARBoilerplateVO arBoilerplate)
			throws Exception;

	/**
	 * Returns the VO, so a caller can use the returned value instead of the one it passed in.
	 */
	public ARBoilerplateVO updateArBP(ARBoilerplateVO arBoilerplate)
			throws Exception;

	/**
	 * Deletes by the String id alone. getArBPByPk and isArBoilerplateExist take the same id.
	 */
	public void deleteArBP(String boilerplateId) throws Exception;

	public int getAllArBPCount() throws Exception;

	/**
	 * Paged through getAllArBPCount. findArBPByBPId and getArBPCountByBPId form the filtered pair.
	 */
	public Collection<ARBoilerplateVO> findAllArBP(int firstResult,
			int maxResults) throws Exception;

	public int getArBPCountByBPId(String boilerplateId) throws Exception;

	public Collection<ARBoilerplateVO> findArBPByBPId(String boilerplateId,
			int firstResult, int maxResults) throws Exception;

	public ARBoilerplateVO getArBPByPk(String boilerplateId) throws Exception;

	/**
	 * Returns a plain boolean, which lets a caller test an id before calling addArBP with it.
	 */
	public boolean isArBoilerplateExist(String boilerplateId) throws Exception;

	// arBoilerplate end

	// assetMgr start
	public void addAsset(AssetVO asset) throws Exception;

	/**
	 * Overloads addAsset. The AssetVO form returns nothing, while this form builds from an
	 * assetTypeId and assetNumber and returns a String, so only this form hands a value back.
	 */
	public String addAsset(String assetTypeId, String assetNumber) throws Exception;

	public void deleteAsset(AssetVO asset) throws Exception;

	/**
	 * Returns a String, unlike the void addAsset(AssetVO) and deleteAsset.
	 */
	public String updateAsset(AssetVO asset) throws Exception;

	/**
	 * Needs both the AssetVO and a ScrapAssetAgent, so a caller must load the asset first and then
	 * fill the agent.
	 */
	public String scrapAsset(AssetVO asset, ScrapAssetAgent scrapAssetAgent)
			throws Exception;

	/**
	 * Returns bare department Strings, with no paging and no filter.
	 */
	public Collection<String> getUsingDepartmentList() throws Exception;

	public int getAllAssetsCount() throws Exception;

	public Collection<AssetVO> findAllAssets(int firstResult, int maxResults)
			throws Exception;

	/**
	 * Single lookup by assetNumber, the same String key taken by getDepreciatedAccm and
	 * getAssetUsageById.
	 */
	public AssetVO findAssetByPk(String assetNumber) throws Exception;

	public Collection<AssetVO> findAssetsByAssetNumber(String assetNumber,
			int firstResult, int maxResults) throws Exception;

	public int getAssetsCountByAssetNumber(String assetNumber) throws Exception;

	/**
	 * Nine String filters then paging. An overload near the end of the interface takes only the
	 * first four filters; getAssetsCount has the same two shapes.
	 */
	public Collection<AssetVO> findAssetsList(String assetNumber,
			String assetTypeId, String department, String location,
			String custodian, String categoryId, String locationDetails,
			String status, String touchpointId, int firstResult, int maxResults)
			throws Exception;

	public int getAssetsCount(String assetNumber, String assetTypeId,
			String department, String location, String custodian,
			String categoryId, String locationDetails, String status,
			String touchpointId) throws Exception;

	/**
	 * Takes eight String filters, among them location and locationDetails, and no status.
	 * getAssetDepreciatesSum takes a status and no location, so its filters do not match this
	 * list's.
	 */
	public Collection<AssetDepreciateVO> findAssetDepreciates(
			String assetNumber, String assetTypeId, String department,
			String location, String custodian, String categoryId,
			String locationDetails, String touchpointId, int firstResult,
			int maxResults) throws Exception;

	public int getAssetDepreciatesCount(String assetNumber, String assetTypeId,
			String department, String location, String custodian,
			String categoryId, String locationDetails, String touchpointId)
			throws Exception;

	/**
	 * depDay is a String, not a Date. The same String is passed later to updateAssetDepreciate,
	 * which takes the edited rows as an ArrayList.
	 */
	public Collection<AssetDepreciateVO> initAssetDepreciate(
			String depDay, String assetNumber, String assetTypeId,
			String department, String location, String custodian,
			String categoryId, boolean includeInactive, int firstResult,
			int maxResults) throws Exception;

	public int initAssetDepreciateCount(String depDay, String assetNumber,
			String assetTypeId, String department, String location,
			String custodian, String categoryId, boolean includeInactive)
			throws Exception;

	/**
	 * The parameter type is ArrayList, not List, so a caller holding another List type must copy
	 * it into an ArrayList to call this.
	 */
	public String updateAssetDepreciate(ArrayList<AssetDepreciateVO> updateItems,
			String depDay) throws Exception;

	/**
	 * Forms a trio with getAssetDisposalsCount and getAssetDisposalsSum. All three take
	 * assetNumber, assetTypeId, department, locationDetails, startDate and endDate in this order.
	 */
	public Collection<AssetAddOrDisposalsReport> findAssetDisposals(
			String assetNumber, String assetTypeId, String department,
			String locationDetails, Date startDate,
			Date endDate, int firstResult, int maxResults) throws Exception;

	public int getAssetDisposalsCount(String assetNumber, String assetTypeId,
			String department, String locationDetails,
			Date startDate, Date endDate) throws Exception;

	/**
	 * Mirrors the disposal trio with the same six filters, through getAssetAdditionsCount and
	 * getAssetAdditionsSum.
	 */
	public Collection<AssetAddOrDisposalsReport> findAssetAdditions(
			String assetNumber, String assetTypeId, String department,
			String locationDetails, Date startDate,
			Date endDate, int firstResult, int maxResults) throws Exception;

	public int getAssetAdditionsCount(String assetNumber, String assetTypeId,
			String department, String locationDetails,
			Date startDate, Date endDate) throws Exception;

	/**
	 * Takes no paging, so the whole filtered Collection comes back in one call.
	 */
	public Collection<AssetDepreciateDetailReport> findAssetDepreciateDetails(
			String assetNumber, String assetTypeId, String department,
			String locationDetails, String custodian, String categoryId,
			String touchpointId) throws Exception;

	/**
	 * Returns a BigDecimal for one assetNumber. Comparing it with another amount needs compareTo,
	 * since BigDecimal.equals also checks scale.
	 */
	public BigDecimal getDepreciatedAccm(String assetNumber) throws Exception;

	public AssetReportSumResult getAssetDisposalsSum(String assetNumber,
			String assetTypeId, String department, String locationDetails,
			Date startDate, Date endDate) throws Exception;

	public AssetReportSumResult getAssetAdditionsSum(String assetNumber,
			String assetTypeId, String department, String locationDetails,
			Date startDate, Date endDate) throws Exception;

	/**
	 * Takes a status filter and no location, unlike findAssetDepreciates, so its sum follows
	 * different filters from that list.
	 */
	public AssetReportSumResult getAssetDepreciatesSum(String assetNumber,
			String assetTypeId, String department, String locationDetails,
			String custodian, String categoryId, String status,
			String touchpointId) throws Exception;

	/**
	 * Returns month values as Strings for one asset, paged through
	 * getAllAssetsDepreciationMonthsCount.
	 */
	public Collection<String> findAllAssetsDepreciationMonths(
			String assetNumber, int firstResult, int maxResults)
			throws Exception;

	public int getAllAssetsDepreciationMonthsCount(String assetNumber)
			throws Exception;

	public void addAssetType(AssetTypeVO assetType) throws Exception;

	public void updateAssetType(AssetTypeVO assetType) throws Exception;

	/**
	 * The String parameter is named assetType while getAssetType takes assetTypeId. Both are plain
	 * Strings, and the name alone decides nothing.
	 */
	public void deleteAssetType(String assetType) throws Exception;

	public AssetTypeVO getAssetType(String assetTypeId) throws Exception;

	public Collection<AssetTypeVO> findAllAssetTypes(int firstResult,
			int maxResults) throws Exception;

	public int getAllAssetTypesCount() throws Exception;

	/**
	 * Adding one usage returns a Collection of AssetUsageVO rather than the single added record.
	 */
	public Collection<AssetUsageVO> addAssetUsage(AssetUsageVO assetUsage)
			throws Exception;

	/**
	 * Deletes and fetches by the composite AssetUsagePK. getAssetUsageById takes only the
	 * assetNumber String and returns a Collection.
	 */
	public void deleteAssetUsage(AssetUsagePK assetUsagePK) throws Exception;

	public void updateAssetUsage(AssetUsageVO assetUsage) throws Exception;

	public AssetUsageVO getAssetUsagebyPk(AssetUsagePK assetUsagePK)
			throws Exception;

	public Collection<AssetUsageVO> getAssetUsageById(String assetNumber)
			throws Exception;

	// assetMgr end

	// Ar batch Apply
	public Collection<AccountReceivableInfoWithPrepayResult> findARToBatchReceivebyAddressIdSet(
			String[] addressIds, String[] customerIds, String currencyId,
			String country, Date startDate, Date endDate) throws Exception;

	/**
	 * Single-address form of the batch lookup. It takes one addressId, a customerType and a
	 * countryId, where the set form takes arrays, a currencyId and a country.
	 */
	public Collection<AccountReceivableInfoWithPrepayResult> findARToBatchReceivebyAddressId(
			String addressId, String customerType, String countryId,
			Date startDate, Date endDate) throws Exception;

	/**
	 * Two overloads of getARCountByAddressIdSet differ in types after the arrays: this one takes
	 * Strings and Dates, the other two booleans and one Date.
	 */
	public int getARCountByAddressIdSet(String[] addressIds, String[] customerIds,
			String currencyId, String country, Date startDate, Date endDate)
			throws Exception;

	/**
	 * Takes addressIds first and customerIds second, the reverse of findAgingARItems and
	 * findAgingARs. Both are String[], so a swap compiles and only the order written here applies.
	 */
	public Collection<TempArApAgingVO> findARbyAddressIdSet(
			String[] addressIds, String[] customerIds, boolean includeZero,
			boolean includeCredit, Date agingDate, int firstResult,
			int maxResults) throws Exception;

	/**
	 * Same argument order as findARbyAddressIdSet, addressIds then customerIds, which makes it the
	 * count for that list.
	 */
	public int getARCountByAddressIdSet(String[] addressIds,
			String[] customerIds, boolean includeZero, boolean includeCredit,
			Date agingDate) throws Exception;

	/**
	 * Overloaded: this form takes customerId, createDate and currencyId, and the next inserts a
	 * customerType String before createDate.
	 */
	public Collection<CustomerStatementTotalResult> findCustomerStatementsTotal(
			String customerId, Date createDate, String currencyId)
			throws Exception;

	public Collection<CustomerStatementTotalResult> findCustomerStatementsTotal(
			String customerId, String customerType, Date createDate,
			String currencyId) throws Exception;

	public Collection<CustomerStatementTotalResult> findCustomerPrepayStatementsTotal(
			String customerId, Date createDate, String currencyId)
			throws Exception;

	public Collection<CustomerStatementTotalResult> findCustomerPrepayStatementsTotal(
			String customerId, String customerType, Date createDate,
			String currencyId) throws Exception;

	/**
	 * Takes createDate before startDate, the reverse of findCustomerStatements. Both are Dates, so
	 * a swap compiles silently.
	 */
	public Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatements(
			String customerId, String customerType,
			Date createDate, Date startDate, int firstResult, int maxResults)
			throws Exception;

	/**
	 * Shares customerIds, addressIds, includeZero, includeCredit and agingDate, in order, with
	 * getAgingARsCount, which drops only the paging arguments.
	 */
	public Collection<CustomerStatementTotalResult> findAgingARs(
			String[] customerIds, String[] addressIds, boolean includeZero,
			boolean includeCredit, Date agingDate, int firstResult,
			int maxResults) throws Exception;

	public int getAgingARsCount(String[] customerIds, String[] addressIds,
			boolean includeZero, boolean includeCredit, Date agingDate)
			throws Exception;

	// methods for AP

	public String makePurchaseOrderPrepayNumber(PrepayAgent prepayAgent)
			throws Exception;

	/**
	 * Payable counterpart of getArPrepayByPK, looking up by an apPrepayNumber String.
	 */
	public ApPrepayVO getApPrepayByPK(String apPrepayNumber) throws Exception;

	public BigDecimal getPOTotalByAPPNumber(String apPrepayNumber)
			throws Exception;

	/**
	 * Takes a BizboxUserVO alongside the VO, unlike updateArPrepay, so a caller must supply a user
	 * object here.
	 */
	public String updateApPrepay(ApPrepayVO apPrepay, BizboxUserVO user)
			throws Exception;

	/**
	 * Adds a countryId before the dates compared with findArPrepay. getApPrepayCount and
	 * findApPrepayTotal take the same filters in the same order.
	 */
	public Collection<ApPrepayVO> findApPrepay(String apPrepayNumber,
			String vendorId, String status, String countryId, Date startDate,
			Date endDate, int firstResult, int maxResults) throws Exception;

	public int getApPrepayCount(String apPrepayNumber, String vendorId,
			String status, String countryId, Date startDate, Date endDate)
			throws Exception;

	public Collection<ApPrepayVO> findApPrepayTotal(String apPrepayNumber,
			String vendorId, String status, String countryId, Date startDate,
			Date endDate, int firstResult, int maxResults) throws Exception;

	/**
	 * Arrays of addressIds and touchpointIds plus a countryId. The receivable counterpart takes
	 * customerIds and a currencyId instead.
	 */
	public Collection<APPrepayInfoResult> findAPPrepayToBatchPaymentbyAddressIdSet(
			String[] addressIds, String[] touchpointIds, String countryId,
			Date startDate, Date endDate) throws Exception;

	public String setupCheckRunPrepayment(
			ApPrepaymentCheckRunItemAgent apPrepaymentCheckRunItemAgent)
			throws Exception;

	/**
	 * Returns the AccountPayableCheckVO itself, unlike setupCheckRunPrepayment and
	 * setupAPPrepayWireTransfer, which return Strings.
	 */
	public AccountPayableCheckVO addSinglePrepaymentCheck(
			MakePrepaymentCheckAgent makePrepaymentCheckAgent) throws Exception;

	public String setupAPPrepayWireTransfer(
			PrepaymentWireTransferAgent prepaymentWireTransferAgent)
			throws Exception;

	/**
	 * Takes an AddPayableWithoutReceiverAgent. The receiver-based forms below take
	 * MakeAccountPayableAgent.
	 */
	public String addPayableWithoutReceiver(
			AddPayableWithoutReceiverAgent addPayableWithoutReceiverAgent)
			throws Exception;
	
	/**
	 * Make Bill
	 * 
	 * @param makeAccountPayableAgent
	 * @return
	 * @throws Exception
	 */
	public String addPayableWithReceiver(
			MakeAccountPayableAgent makeAccountPayableAgent) throws Exception;

	/**
	 * Same MakeAccountPayableAgent type as addPayableWithReceiver and
	 * addEstimatedPayableWithReceiverItems, so the method chosen, not the argument, selects the
	 * path.
	 */
	public String addPayableWithReceiverItems(
			MakeAccountPayableAgent makeAccountPayableAgent) throws Exception;

	public String addEstimatedPayableWithReceiverItems(
			MakeAccountPayableAgent makeAccountPayableAgent) throws Exception;

	/**
	 * AR and AP prepay payments share PrepayPaymentAgent and both return a String. Only the method
	 * name separates the two sides.
	 */
	public String addArPrepayPayment(PrepayPaymentAgent prepayPaymentAgent)
			throws Exception;

	public String addApPrepayPayment(PrepayPaymentAgent prepayPaymentAgent)
			throws Exception;

	/**
	 * Payable mirror of addArPayment. The three AP variants take the same PaymentAgent, and
	 * voidAPPayment, voidAPPaymentWithPrepay and voidAPPaymentWithMultiplePrepay mirror them.
	 */
	public void addAPPayment(PaymentAgent paymentAgent) throws Exception;

	public void addAPPaymentWithPrepay(PaymentAgent paymentAgent)
			throws Exception;

	public void addAPPaymentWithMultiplePrepay(PaymentAgent paymentAgent)
			throws Exception;

	public void deleteAP(AccountsPayableVO accountsPayable) throws Exception;

	/**
	 * this method will only update AP,not MAP
	 * 
	 * @param accountsPayable
	 * @return
	 * @throws Exception
	 */
	public String updateAP(AccountsPayableVO accountsPayable) throws Exception;

	/**
	 * findAPByPk, findDMByPk and findEPByPk all take an apNumber String and return
	 * AccountsPayableVO, so the type of the result does not show which lookup produced it.
	 */
	public AccountsPayableVO findAPByPk(String apNumber) throws Exception;

	public AccountsPayableVO findDMByPk(String apNumber) throws Exception;

	public AccountsPayableVO findEPByPk(String apNumber) throws Exception;

	/**
	 * Takes no paging and no dates, only the four String filters.
	 */
	public Collection<AccountsPayableInfoVO> findAPs(String vendorId,
			String apNumber, String vendorInvoice, String currencyId)
			throws Exception;

	/**
	 * Paged through getAllAPCount. findOpenAPs and getOpenAPsCount form a second no-filter pair.
	 */
	public Collection<AccountsPayableInfoVO> findAllAPs(int firstResult,
			int maxResults) throws Exception;

	public int getAllAPCount() throws Exception;

	public Collection<AccountsPayableInfoVO> findOpenAPs(int firstResult,
			int maxResults) throws Exception;

	public int getOpenAPsCount() throws Exception;

	public Collection<AccountsPayableInfoVO> findAPsByVendorId(
			String vendorId, int firstResult, int maxResults) throws Exception;

	public int getAPsByVendorIdCount(String vendorId) throws Exception;

	/**
	 * Returns money rows for one vendor as AccountingTotalMoneyResult elements, the same type used
	 * on the receivable side.
	 */
	public Collection<AccountingTotalMoneyResult> findAPsTotalMoneyByVendorId(
			String vendorId) throws Exception;

	public Collection<AccountsPayableInfoVO> findPastDueAPs(int firstResult,
			int maxResults) throws Exception;

	public int getPastDueAPsCount() throws Exception;

	/**
	 * findAPsByApNumber and findOpenAPsByApNumber take identical arguments and have separate
	 * counts, getAPsCountByApNumber and getOpenAPsCountByApNumber.
	 */
	public Collection<AccountsPayableInfoVO> findAPsByApNumber(String apNumber,
			int firstResult, int maxResults) throws Exception;

	public int getAPsCountByApNumber(String apNumber) throws Exception;

	public Collection<AccountsPayableInfoVO> findOpenAPsByApNumber(
			String apNumber, int firstResult, int maxResults) throws Exception;

	public int getOpenAPsCountByApNumber(String apNumber) throws Exception;

	public Collection<AccountsPayableInfoVO> findAPsByVendorInvoice(
			String vendorInvoice, int firstResult, int maxResults)
			throws Exception;

	public int getAPsCountByVendorInvoice(String vendorInvoice)
			throws Exception;

	/**
	 * Takes a Map conditions before the paging arguments. findDM and findEP take the same other
	 * filters without it, and getAPCount and getAPTotal take the same argument list minus paging.
	 */
	public Collection<AccountsPayableInfoVO> findAP(String vendorId,
			String apNumber, String vendorInvoice, String vendorQuote,
			String touchpointType, String currencyId,
			Date startDate, Date endDate, Map conditions,
			int firstResult, int maxResults) throws Exception;

	/**
	 * Same filters as findAP except conditions. getDMCount and getDMTotal take the same eight
	 * Strings and two Dates.
	 */
	public Collection<AccountsPayableInfoVO> findDM(String vendorId,
			String apNumber, String vendorInvoice, String vendorQuote,
			String touchpointType, String currencyId,
			Date startDate, Date endDate,
			int firstResult, int maxResults) throws Exception;

	public Collection<AccountsPayableInfoVO> findEP(String vendorId,
			String apNumber, String vendorInvoice, String vendorQuote,
			String touchpointType, String currencyId,
			Date startDate, Date endDate,
			int firstResult, int maxResults) throws Exception;

	public int getAPCount(String vendorId, String apNumber,
			String vendorInvoice, String vendorQuote, String touchpointType,
			String currencyId, Date startDate, Date endDate,
			Map conditions) throws Exception;

	public int getDMCount(String vendorId, String apNumber,
			String vendorInvoice, String vendorQuote, String touchpointType,
			String currencyId, Date startDate, Date endDate) throws Exception;

	public int getEPCount(String vendorId, String apNumber,
			String vendorInvoice, String vendorQuote, String touchpointType,
			String currencyId, Date startDate, Date endDate) throws Exception;

	/**
	 * Returns TotalByDateResult rows rather than a single number, with the same filters as
	 * getAPCount.
	 */
	public Collection<TotalByDateResult> getAPTotal(String vendorId,
			String apNumber, String vendorInvoice, String vendorQuote,
			String touchpointType, String currencyId,
			Date startDate, Date endDate, Map conditions)
			throws Exception;

	public Collection<TotalByDateResult> getDMTotal(String vendorId,
			String apNumber, String vendorInvoice, String vendorQuote,
			String touchpointType, String currencyId,
			Date startDate, Date endDate)
			throws Exception;

	public Collection<TotalByDateResult> getEPTotal(String vendorId,
			String apNumber, String vendorInvoice, String vendorQuote,
			String touchpointType, String currencyId,
			Date startDate, Date endDate)
			throws Exception;

	/**
	 * No paging. getAPAgingTotalResultCount takes the same four arguments in the same order.
	 */
	public Collection<AccountAgingTotalResult> findAPAgingTotalResult(
			String[] vendorIds, String[] addressIds, boolean includeZero,
			Date agingDate) throws Exception;

	public int getAPAgingTotalResultCount(String[] vendorIds,
			String[] addressIds, boolean includeZero, Date agingDate)
			throws Exception;

	/**
	 * The receivable counterpart, findARbyZipcodeTaxList, names its fifth argument currencyType
	 * where this one says currencyId. Both are Strings in the same position.
	 */
	public Collection<APTaxForZipcodeListResult> findAPbyZipcodeTaxList(
			String zipcode, String tax, String touchpointId,
			String currencyId, Date startDate, Date endDate) throws Exception;

	/**
	 * Takes both an AccountsPayableItemPK and a ReceiverItemPK and returns a single BigDecimal
	 * quantity.
	 */
	public BigDecimal getPoRecQty(AccountsPayableItemPK apItemPK,
			ReceiverItemPK receiverItemPK) throws Exception;

	/**
	 * Overloads: this form takes currencyId and createDate, and the next takes a statementId
	 * String in their place. The prepay methods and findVendorStatementsTotal follow the same two
	 * shapes.
	 */
	public Collection<VendorStatementListResult> findVendorStatementById(
			String vendorId, String currencyId, Date createDate,
			int firstResult, int maxResults) throws Exception;

	public Collection<VendorStatementListResult> findVendorStatementById(
			String vendorId, String statementId, int firstResult, int maxResults)
			throws Exception;

	public Collection<VendorPrepayStatementListResult> findVendorPrepayStatementById(
			String vendorId, String currencyId, Date createDate,
			int firstResult, int maxResults) throws Exception;

	public Collection<VendorPrepayStatementListResult> findVendorPrepayStatementById(
			String vendorId, String statementId, int firstResult, int maxResults)
			throws Exception;

	/**
	 * First of two getApByDateCount overloads. This one matches findApByDate: eight Strings, the
	 * dates, departmentId and conditions. The other puts projectId before the dates and takes no
	 * departmentId or conditions.
	 */
	public int getApByDateCount(String vendorId, String apNumber,
			String vendorInvoice, String vendorQuote, String touchpointType,
			String currencyId, String countryId, String partNumber,
			Date startDate, Date endDate, String departmentId, Map conditions)
			throws Exception;

	/**
	 * Two getDMByDateCount overloads differ only by a projectId String placed before the dates;
	 * the two findDMByDate overloads differ the same way.
	 */
	public int getDMByDateCount(String vendorId, String apNumber,
			String vendorInvoice, String vendorQuote, String touchpointType,
			String currencyId, String countryId, String partNumber,
			Date startDate, Date endDate)
			throws Exception;

	/**
	 * Takes departmentId and projectId after the dates, in the same order as findEPByDate.
	 */
	public int getEPByDateCount(String vendorId, String apNumber,
			String vendorInvoice, String vendorQuote, String touchpointType,
			String currencyId, String countryId, String partNumber,
			Date startDate, Date endDate,
			String departmentId, String projectId) throws Exception;

	/**
	 * Takes departmentId and conditions but no projectId. findAPTotalMoneyByDate also takes
	 * projectId, so the total can be narrowed by a filter this list does not take.
	 */
	public Collection<APItemListResult> findApByDate(String vendorId,
			String apNumber, String vendorInvoice, String vendorQuote,
			String touchpointType, String currencyId, String countryId,
			String partNumber, Date startDate, Date endDate,
			String departmentId, Map conditions, int firstResult, int maxResults)
			throws Exception;

	public Collection<APItemListResult> findDMByDate(String vendorId,
			String apNumber, String vendorInvoice, String vendorQuote,
			String touchpointType, String currencyId, String countryId,
			String partNumber, Date startDate, Date endDate, int firstResult,
			int maxResults) throws Exception;

	/**
	 * Same argument list as getEPByDateCount plus paging.
	 */
	public Collection<APItemListResult> findEPByDate(String vendorId,
			String apNumber, String vendorInvoice, String vendorQuote,
			String touchpointType, String currencyId, String countryId,
			String partNumber, Date startDate, Date endDate, String departmentId,
			String projectId, int firstResult, int maxResults) throws Exception;

	/**
	 * Eleven parameters, all Strings but the two Dates. A call with the same values in
	 * findApByDate's order resolves to the other overload only if the types line up, so position
	 * must follow this signature exactly.
	 */
	public int getApByDateCount(String vendorId, String apNumber,
			String vendorInvoice, String vendorQuote, String touchpointType,
			String currencyId, String countryId, String partNumber,
			String projectId, Date startDate, Date endDate) throws Exception;

	public int getDMByDateCount(String vendorId, String apNumber,
			String vendorInvoice, String vendorQuote, String touchpointType,
			String currencyId, String countryId, String partNumber,
			String projectId, Date startDate, Date endDate) throws Exception;

	public Collection<APItemListResult> findDMByDate(String vendorId,
			String apNumber, String vendorInvoice, String vendorQuote,
			String touchpointType, String currencyId, String countryId,
			String partNumber, String projectId, Date startDate, Date endDate,
			int firstResult, int maxResults) throws Exception;

	/**
	 * Combines projectId before the dates with departmentId and conditions after them, the widest
	 * filter set among the AP by-date methods.
	 */
	public Collection<AccountingTotalMoneyResult> findAPTotalMoneyByDate(
			String vendorId, String apNumber, String vendorInvoice,
			String vendorQuote, String touchpointType, String currencyId,
			String countryId, String partNumber, String projectId,
			Date startDate, Date endDate, String departmentId,
			Map conditions) throws Exception;

	public Collection<AccountingTotalMoneyResult> findDMTotalMoneyByDate(
			String vendorId, String apNumber, String vendorInvoice,
			String vendorQuote, String touchpointType, String currencyId,
			String countryId, String partNumber, String projectId,
			Date startDate, Date endDate) throws Exception;

	/**
	 * Takes a status String where the DM total takes projectId, and places departmentId and
	 * projectId after the dates.
	 */
	public Collection<AccountingTotalMoneyResult> findEPTotalMoneyByDate(
			String vendorId, String apNumber, String vendorInvoice,
			String vendorQuote, String touchpointType, String currencyId,
			String countryId, String partNumber, String status,
			Date startDate, Date endDate,
			String departmentId, String projectId) throws Exception;

	/**
	 * The find takes a String named addressIds and the count a String named addressId. Both are
	 * single Strings, so the same value fits either.
	 */
	public Collection<AccountsPayableInfoVO> findAPsByAddressIdAndStatus(
			String addressIds, String status, int firstResult, int maxResults)
			throws Exception;

	public int getAPsByAddressIdAndStatus(String addressId, String status)
			throws Exception;

	/**
	 * Returns all items of one AP with no paging. getAPItemsCountByApNumber takes the same
	 * argument.
	 */
	public Collection<AccountsPayableItemVO> findAPItemsByApNumber(
			String apNumber) throws Exception;

	public int getAPItemsCountByApNumber(String apNumber) throws Exception;

	public AccountsPayableItemVO findAPItemsByPk(
			AccountsPayableItemPK accountsPayableItemPK) throws Exception;

	public boolean isAPExist(String apNumber) throws Exception;
	
	/**
	 * Vendor statement totals come back as CustomerStatementTotalResult elements, the same type
	 * used for customers.
	 */
	public Collection<CustomerStatementTotalResult> findVendorStatementsTotal(
			String vendorId, String currencyId,  Date createDate) throws Exception;
	
	public Collection<CustomerStatementTotalResult> findVendorStatementsTotal(
			String vendorId, String statementId) throws Exception;
	
	public Collection<CustomerStatementTotalResult> findVendorPrepayStatementsTotal(
			String vendorId, String currencyId,  Date createDate) throws Exception;

	public Collection<CustomerStatementTotalResult> findVendorPrepayStatementsTotal(
			String vendorId, String statementId) throws Exception;
	
	/**
	 * apIds and addressIds are both String[]. getAgingApsCount takes them in the same order,
	 * without paging.
	 */
	public Collection<CustomerStatementTotalResult> findAgingAps(
			String[] apIds, String[] addressIds, boolean includeZero,
			Date agingDate, int firstResult, int maxResults) throws Exception;

	public int getAgingApsCount(String[] apIds, String[] addressIds,
			boolean includeZero, Date agingDate) throws Exception;

	// ap item aging start
	
	public Collection<APAgingItemListResult> findAgingAPItems(
			String[] apIds, String[] addressIds, boolean includeZero,
			Date agingDate, int firstResult, int maxResults) throws Exception;

	/**
	 * Same four arguments as findAgingAPItems without paging. findAgingAps and getAgingApsCount
	 * share this shape too.
	 */
	public int getAgingAPItemsCount(String[] apIds, String[] addressIds,
			boolean includeZero, Date agingDate) throws Exception;

	// ap item aging end
	
	// makeBill methods start

	/**
	 * find receiverItems by make bill page
	 * 
	 * @param receiverNumber
	 * @param touchpointId
	 * @param currencyId
	 * @param startDate
	 * @param endDate
	 * @param partNumber
	 * @param firstResult
	 * @param maxResults
	 * @return
	 * @throws Exception
	 */
	public Collection<ReceiverVO> findReceiverItemsWithOutAP(
			String receiverNumber, String touchpointId,
			String currencyId, Date startDate,
			Date endDate, String partNumber, int firstResult,
			int maxResults) throws Exception;
	/**
	 * find receivers by make bill page
	 * @param receiverNumber
	 * @param touchpointId
	 * @param currencyId
	 * @param startDate
	 * @param endDate
	 * @param firstResult
	 * @param maxResults
	 * @return
	 * @throws Exception
	 */
	public Collection<ReceiverInfoVO> findReceiverWithOutAP(
			String receiverNumber, String touchpointId,
			String currencyId, Date startDate,
			Date endDate, int firstResult,
			int maxResults) throws Exception;
	
	/**
	 * Save search results to temp table and performance search results on make bill page
	 * @param currencyId
	 * @param addressId
	 * @param receiverNumber
	 * @param startDate
	 * @param endDate
	 * @throws Exception
	 */
	public void saveReceiverWithOutAP(String currencyId, String addressId,
			String receiverNumber, Date startDate, Date endDate)
			throws Exception;

	/**
	 * Reads rows that saveReceiverWithOutAP stores, so calls to that method must come first for
	 * this list to hold anything.
	 */
	public Collection<TempReceiverWithoutAPInfo> findReceiverWithoutAPSaveRecords(
			int firstResult, int maxResults) throws Exception;

	public int getReceiverWithoutAPSaveRecordsCount() throws Exception;

	/**
	 * Removes stored rows by a recordDate. The same Date keys
	 * findReceiverWithoutAPSaveRecordDetails and its count.
	 */
	public void deleteReceiverWithoutAPSaveRecords(Date recordDate)
			throws Exception;

	public Collection<TempReceiverWithoutAPInfo> findReceiverWithoutAPSaveRecordDetails(
			Date recordDate, int firstResult, int maxResults) throws Exception;

	public int getReceiverWithoutAPSaveRecordDetailsCount(Date recordDate)
			throws Exception;
	
	/**
	 * Filters come in the order currencyId, addressId, receiverNumber, which saveReceiverWithOutAP
	 * and getReceiverWithOutApTotals share. findReceiverWithOutAP takes receiverNumber,
	 * touchpointId, currencyId instead.
	 */
	public int getReceiverWithOutApCount(String currencyId, String addressId,
			String receiverNumber, Date startDate, Date endDate)
			throws Exception;

	/**
	 * Per-currency totals keyed by CurrencyVO. Lookups with get depend on how CurrencyVO defines
	 * equality.
	 */
	public Map<CurrencyVO, BigDecimal> getReceiverWithOutApTotals(
			String currencyId, String addressId, String receiverNumber,
			Date startDate, Date endDate) throws Exception;
	
	/**
	 * find RTV shipper by make debit page
	 * 
	 * @param shipperNumber
	 * @param touchpointId
	 * @param startDate
	 * @param endDate
	 * @param firstResult
	 * @param maxResults
	 * @return
	 * @throws Exception
	 */
	public Collection<RtvShipperInfoVO> findRTVShipperWithOutDebitMemo(
			String shipperNumber, String touchpointId,
			Date startDate, Date endDate,
			int firstResult, int maxResults) throws Exception;
	
	/**
	 * Same four filters as findRTVShipperWithOutDebitMemo, without paging.
	 */
	public int getRTVShipperWithOutDebitMemoCount(String shipperNumber,
			String touchpointId, Date startDate,
			Date endDate) throws Exception;
	
	/**
	 * Returns an untyped Collection, so elements arrive as Object. endDate comes before startDate
	 * here and in its count, unlike most date pairs in this interface.
	 */
	public Collection findRTVShipperWithOutDebitMemoByBuyer(
			String shipperNumber, String touchpointId,
			String buyerId, String currencyId, Date endDate,
			Date startDate, int firstResult, int maxResults) throws Exception;
	
	/**
	 * Keeps the endDate-then-startDate order of its find. Both are Dates, so a swap compiles
	 * without complaint.
	 */
	public int getRTVShipperWithOutDebitMemoByBuyerCount(String shipperNumber,
			String touchpointId, String buyerId, String currencyId,
			Date endDate, Date startDate) throws Exception;

	/**
	 * Make debit and automatic closed rtv debitmemo receiver and debitmemo
	 * receiver item by debitmemo
	 * 
	 * @return majorBatch
	 * @throws Exception
	 */
	public String addDMWithRTVShipperItems(MakeDebitMemoAgent debitMemoAgent)
			throws Exception;

	// makeBill methods end

	// AP/AR SetUp Prepayment
	public Collection<AccountPayableInfoWithPrepayResult> findAPToBatchPaymentbyAddressIdSet(
			String[] addressIds, String[] touchpointIds, String currencyId,
			String countryId, Date startDate, Date endDate) throws Exception;

	/**
	 * addressIds come before vendorIds here, while the four-argument overload takes vendorIds
	 * first. Both arrays are String[], so order must follow each signature.
	 */
	public int getAPCountByAddressIdSet(String[] addressIds, String[] vendorIds,
			String currencyId, String countryId, Date startDate, Date endDate)
			throws Exception;

	/**
	 * vendorIds first, matching the getAPCountByAddressIdSet overload that takes includeZero and
	 * agingDate.
	 */
	public Collection<TempArApAgingVO> findAPbyAddressIdSet(String[] vendorIds,
			String[] addressIds, boolean includeZero, Date agingDate,
			int firstResult, int maxResults) throws Exception;

	public int getAPCountByAddressIdSet(String[] vendorIds, String[] addressIds,
			boolean includeZero, Date agingDate) throws Exception;

	// account transaction type start

	public AccountingTransactionTypeVO addTransactionType(
			AccountingTransactionTypeVO transactionTypeVO) throws Exception;

	/**
	 * Deletes by passing the whole VO, not just its transactionId String.
	 */
	public void deleteTransactionType(
			AccountingTransactionTypeVO transactionTypeVO) throws Exception;

	public void updateTransactionType(
			AccountingTransactionTypeVO transactionTypeVO) throws Exception;

	public int getAllAccountingTransactionTypesCount() throws Exception;

	/**
	 * Takes includeInActive. getAllAccountingTransactionTypesCount takes no argument, so it cannot
	 * reflect that flag.
	 */
	public Collection<AccountingTransactionTypeVO> findAllAccountingTransactionTypes(
			boolean includeInActive, int firstResult, int maxResults)
			throws Exception;

	public AccountingTransactionTypeVO findAccountingTransactionTypeByPk(
			String transactionId) throws Exception;

	/**
	 * Paged through getAccountingTransactionTypesCountByType with the same type String.
	 */
	public Collection<AccountingTransactionTypeVO> findAccountingTransactionTypesByType(
			String type, int firstResult, int maxResults) throws Exception;

	public int getAccountingTransactionTypesCountByType(String type)
			throws Exception;

	public boolean isTransactionTypeExist(String transactionId)
			throws Exception;

	/**
	 * No arguments and no paging. It returns the whole Collection in one call.
	 */
	public Collection<AccountingTransactionTypeVO> findAccountingTransactionTypes()
			throws Exception;

	// account transaction type end

	// added for account chart start

	public String addAccountsChart(AccountsChartVO accountsChart)
			throws Exception;

	/**
	 * Deletes by accountNumber alone, unlike the VO-based updateAccountsChart.
	 */
	public void deleteAccountChart(String accountNumber) throws Exception;

	public String updateAccountsChart(AccountsChartVO accountsChart)
			throws Exception;

	public int getAccountsChartsByIdCount(String accountNumber)
			throws Exception;

	public Collection<AccountsChartVO> findAccountsChartsById(
			String accountNumber, int firstResult, int maxResults)
			throws Exception;

	/**
	 * Takes two account numbers, currentAccountNumber and accountNumber, both Strings, so their
	 * order is the only thing telling them apart.
	 */
	public boolean isAccountNumberHasChild(String currentAccountNumber,
			String accountNumber) throws Exception;

	/**
	 * Two overloads of findAccountsChartsByType differ by a countryId String inserted before
	 * conditions; getAccountsChartsByTypeCount has the same two shapes.
	 */
	public Collection<AccountsChartVO> findAccountsChartsByType(
			String accountType, String detailAccountType, String currencyId,
			Map conditions, int firstResult, int maxResults) throws Exception;

	public int getAccountsChartsByTypeCount(String accountType,
			String detailAccountType, String currencyId, Map conditions)
			throws Exception;

	public Collection<AccountsChartVO> findAccountsChartsByType(
			String accountType, String detailAccountType, String currencyId,
			String countryId, Map conditions, int firstResult, int maxResults)
			throws Exception;

	public int getAccountsChartsByTypeCount(String accountType,
			String detailAccountType, String currencyId, String countryId,
			Map conditions) throws Exception;

	/**
	 * Same six filter parameters as the countryId form of findAccountsChartsByType. Only the name
	 * separates them.
	 */
	public Collection<AccountsChartVO> findAccountsChartsByCompanyUnit(
			String accountType, String detailAccountType, String currencyId,
			String countryId, Map conditions, int firstResult, int maxResults)
			throws Exception;

	public int getAccountsChartsCountByCompanyUnit(String accountType,
			String detailAccountType, String currencyId, String countryId,
			Map conditions) throws Exception;

	public Collection<AccountsChartVO> findAccountsChartsBySubType(
			String accountType, String detailAccountType, String currencyId,
			String countryId, Map conditions, int firstResult, int maxResults)
			throws Exception;

	public int getAccountsChartsBySubTypeCount(String accountType,
			String detailAccountType, String currencyId, String countryId,
			Map conditions) throws Exception;

	/**
	 * Takes includeInActive like findAllAccountsCharts, so the count and the list take the same
	 * flag.
	 */
	public int getAllAccountsChartsCount(boolean includeInActive)
			throws Exception;

	public Collection<AccountsChartVO> findAllAccountsCharts(
			boolean includeInActive, int firstResult, int maxResults)
			throws Exception;

	public Collection<AccountsChartVO> getAllFirstLevelAccountCharts()
			throws Exception;

	public AccountsChartVO getAccountsChartByPk(String accountNumber)
			throws Exception;

	public boolean isAccountsExist(String accountNumber) throws Exception;

	public Collection<AccountsChartVO> findArPaymentAccounts() throws Exception;

	/**
	 * Returns a plain boolean for one accountNumber.
	 */
	public boolean isForeignCurrencyAcc(String accountNumber) throws Exception;

	// added for account chart end

	// added for account chart category start

	public AccountsChartCategoryVO addAccountsChartCategoryForBalanceSheet(
			AccountsChartCategoryVO accountsChartCategory) throws Exception;

	/**
	 * Four category families, balance sheet, profit and loss, Ebitda and tax detail, each offer
	 * single and List-based add and update, plus delete and get by a Long categoryId.
	 */
	public void batchAddAccountsChartCategorysForBalanceSheet(
			List<AccountsChartCategoryVO> accountsChartCategoryList)
			throws Exception;

	public void updateAccountsChartCategoryForBalanceSheet(
			AccountsChartCategoryVO AccountsChartCategory) throws Exception;

	public void batchUpdateAccountsChartCategorysForBalanceSheet(
			List<AccountsChartCategoryVO> accountsChartCategorys)
			throws Exception;

	/**
	 * Takes a boxed Long, so a null reference fits the type. What the implementation does with it
	 * is not declared.
	 */
	public void deleteAccountsChartCategoryForBalanceSheet(Long categoryId)
			throws Exception;

	public AccountsChartCategoryVO getAccountsChartCategoryForBalanceSheetByPk(
			Long categoryId) throws Exception;
	
	/**
	 * The parameter is spelled compayId; as a plain String it takes the same company id value
	 * findProfitLossOfCategory takes as companyId.
	 */
	public Collection<AccountsChartCategoryListResult> findBalanceSheetOfCategory(
			String compayId) throws Exception;

	/**
	 * Takes a parentCategoryId despite the CategoryName in the method name. The count,
	 * getAllAccountsChartCategoryForBalanceSheetCountByCategoryName, takes the same String.
	 */
	public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForBalanceSheetByCategoryName(
			String parentCategoryId, int firstResult, int maxResults)
			throws Exception;

	public int getAllAccountsChartCategoryForBalanceSheetCountByCategoryName(
			String parentCategoryId) throws Exception;

	/**
	 * Predefine variant with its own count. Both take only parentCategoryId plus paging.
	 */
	public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForBalanceSheetPredefineByCategoryName(
			String parentCategoryId, int firstResult, int maxResults)
			throws Exception;

	public int getAllAccountsChartCategoryForBalanceSheetPredefineCountByCategoryName(
			String parentCategoryId) throws Exception;

	/**
	 * Profit and loss family. Its methods take and return the same AccountsChartCategoryVO type as
	 * the balance sheet family, so the method called chooses the family.
	 */
	public AccountsChartCategoryVO addAccountsChartCategoryForProfitLoss(
			AccountsChartCategoryVO accountsChartCategory) throws Exception;

	public void batchAddAccountsChartCategorysForProfitLoss(
			List<AccountsChartCategoryVO> accountsChartCategoryList)
			throws Exception;

	public void updateAccountsChartCategoryForProfitLoss(
			AccountsChartCategoryVO AccountsChartCategory) throws Exception;

	public void batchUpdateAccountsChartCategorysForProfitLoss(
			List<AccountsChartCategoryVO> accountsChartCategorys)
			throws Exception;

	public void deleteAccountsChartCategoryForProfitLoss(Long categoryId)
			throws Exception;

	public AccountsChartCategoryVO getAccountsChartCategoryForProfitLossByPk(
			Long categoryId) throws Exception;
	
	/**
	 * Report-style result, a Collection of AccountsChartCategoryListResult, for one companyId.
	 */
	public Collection<AccountsChartCategoryListResult> findProfitLossOfCategory(
			String companyId) throws Exception;

	public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForProfitLossByCategoryName(
			String parentCategoryId, int firstResult, int maxResults)
			throws Exception;

	public int getAllAccountsChartCategoryForProfitLossCountByCategoryName(
			String parentCategoryId) throws Exception;

	public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForProfitLossPredefineByCategoryName(
			String parentCategoryId, int firstResult, int maxResults)
			throws Exception;

	public int getAllAccountsChartCategoryForProfitLossPredefineCountByCategoryName(
			String parentCategoryId) throws Exception;

	// Ebitda start
	public AccountsChartCategoryVO addAccountsChartCategoryForEbitda(
			AccountsChartCategoryVO accountsChartCategory) throws Exception;

	/**
	 * Takes a List of VOs for a single call. batchUpdateAccountsChartCategorysForEbitda takes the
	 * same List type.
	 */
	public void batchAddAccountsChartCategorysForEbitda(
			List<AccountsChartCategoryVO> accountsChartCategoryList)
			throws Exception;

	public void updateAccountsChartCategoryForEbitda(
			AccountsChartCategoryVO AccountsChartCategory) throws Exception;

	public void batchUpdateAccountsChartCategorysForEbitda(
			List<AccountsChartCategoryVO> accountsChartCategorys)
			throws Exception;

	public void deleteAccountsChartCategoryForEbitda(Long categoryId)
			throws Exception;

	public AccountsChartCategoryVO getAccountsChartCategoryForEbitdaByPk(
			Long categoryId) throws Exception;

	/**
	 * The Ebitda report getter shares the same return type and single companyId argument as
	 * findProfitLossOfCategory and getTaxOfCategory.
	 */
	public Collection<AccountsChartCategoryListResult> getAccountsChartCategoryReport(
			String companyId) throws Exception;
	// Ebitda end
	
	// TaxReport start
	public AccountsChartCategoryVO addAccountsChartCategoryForTaxDetail(
			AccountsChartCategoryVO accountsChartCategory) throws Exception;

	/**
	 * Tax detail family. It takes and returns the same AccountsChartCategoryVO as the other three
	 * families.
	 */
	public void batchAddAccountsChartCategorysForTaxDetail(
			List<AccountsChartCategoryVO> accountsChartCategorys)
			throws Exception;

	public void updateAccountsChartCategoryForTaxDetail(
			AccountsChartCategoryVO accountsChartCategory) throws Exception;

	public void batchUpdateAccountsChartCategorysForTaxDetail(
			List<AccountsChartCategoryVO> accountsChartCategorys)
			throws Exception;

	public void deleteAccountsChartCategoryForTaxDetail(Long categoryId)
			throws Exception;

	public AccountsChartCategoryVO getAccountsChartCategoryForTaxDetailByPk(
			Long categoryId) throws Exception;

	public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForTaxDetailByCategoryName(
			String parentCategoryId, int firstResult, int maxResults)
			throws Exception;

	public int getAllAccountsChartCategoryForTaxDetailCountByCategoryName(
			String parentCategoryId) throws Exception;

	public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForTaxDetailPredefineByCategoryName(
			String parentCategoryId, int firstResult, int maxResults)
			throws Exception;

	public int getAllAccountsChartCategoryForTaxDetailPredefineCountByCategoryName(
			String parentCategoryId) throws Exception;

	public Collection<AccountsChartCategoryListResult> getTaxOfCategory(
			String companyId) throws Exception;
	
	/**
	 * Takes the same Long categoryId as clearCategoryInAccountsChart, so a caller can test before
	 * clearing.
	 */
	public boolean isCategoryUsedInAccountsChart(Long categoryId)
			throws Exception;
	
	public void clearCategoryInAccountsChart(Long categoryId)
			throws Exception;
	
	/**
	 * Takes no arguments and returns nothing, so its effect can only be seen through later reads
	 * such as findAccountsChartCategoryForTaxDetailByCategoryName.
	 */
	public void importTaxDetailCategoryFromPredefine() throws Exception;
	// TaxReport end
	
	/**
	 * AccountsChart end
	 */

	/**
	 * GeneralLedger start
	 * 
	 */

	/**
	 * Method addGeneralLedger
	 * 
	 * 
	 * @param transactionType
	 * @param batchType
	 * 
	 * @return
	 * 
	 */
	public String addGeneralLedger(String transactionType, String batchType)
			throws Exception;

	/**
	 * Overloads addGeneralLedger: the String form returns a String, this form returns a
	 * GeneralLedgerVO. addNewGeneralLedger takes the same VO but returns a String.
	 */
	public GeneralLedgerVO addGeneralLedger(GeneralLedgerVO generalLedger)
			throws Exception;

	public String addNewGeneralLedger(GeneralLedgerVO generalLedger)
			throws Exception;

	/**
	 * Takes no argument, so the records it acts on are chosen entirely by the implementation.
	 */
	public void deleteAllGeneralLedger() throws Exception;

	public void deleteGeneralLedger(GeneralLedgerVO generalLedger)
			throws Exception;

	public String updateGeneralLedger(GeneralLedgerVO generalLedger)
			throws Exception;

	/**
	 * Takes a majorBatch and an int index, and returns one print result per call, so a caller
	 * wanting several calls it once per index.
	 */
	public GeneralLedgerPrintResult getGLPrintByGlCategory(String majorBatch,
			int index) throws Exception;
	// major/minor void batch start

	/**
	 * void gl , source code will be kept, if source code exist
	 * 
	 * @param majorBatch
	 * @param voidType
	 * @param prompt
	 * @return
	 * @throws Exception
	 */
	public String voidGlTransaction(String majorBatch, String voidType,
			boolean prompt) throws Exception;

	/**
	 * void ap payment voucher and voucher item which relative with ap payment
	 * number, but not close ap
	 * 
	 * @param apNumber
	 * @param paymentNumber
	 * @throws Exception
	 */
	public AccountsPayableVO voidAPPayment(String apNumber, String paymentNumber)
			throws Exception;

	/**
	 * void ap payment voucher and voucher item which relative with ap payment
	 * number and prepay number
	 * 
	 * @param apNumber
	 * @param paymentNumber
	 * @param prepayNumber
	 * @throws Exception
	 */
	public AccountsPayableVO voidAPPaymentWithPrepay(String apNumber,
			String paymentNumber, String prepayNumber) throws Exception;

	/**
	 * void ap payment voucher and voucher item which relative with ap payment
	 * number, and prepay number
	 * 
	 * @param apNumber
	 * @param paymentNumber
	 * @throws Exception
	 */
	public AccountsPayableVO voidAPPaymentWithMultiplePrepay(String apNumber,
			String paymentNumber) throws Exception;

	/**
	 * Receivable mirror of voidAPPayment, returning the AccountsReceivableVO.
	 */
	public AccountsReceivableVO voidARPayment(String arNumber,
			String paymentNumber) throws Exception;

	/**
	 * Takes prepayNumber as a third String after arNumber and paymentNumber. All are Strings, so
	 * order decides meaning.
	 */
	public AccountsReceivableVO voidARPaymentWithPrepay(String arNumber,
			String paymentNumber, String prepayNumber) throws Exception;

	public AccountsReceivableVO voidARPaymentWithMultiplePrepay(String arNumber,
			String paymentNumber) throws Exception;

	/**
	 * Argument order is prepayNumber, paymentNumber, apNumber. voidARPrepayPayment takes only the
	 * first two.
	 */
	public ApPrepayVO voidAPPrepayPayment(String prepayNumber,
			String paymentNumber, String apNumber) throws Exception;

	public ArPrepayVO voidARPrepayPayment(String prepayNumber,
			String paymentNumber) throws Exception;

	// major/minor void batch end
	public int getAllGeneralLedgersCount(String transType,
			String majorBatch, String minorBatch, String status,
			String accountNumber, Date startDate,
			Date endDate) throws Exception;

	/**
	 * Shares transType, majorBatch, minorBatch, status, accountNumber and the two Dates, in order,
	 * with getAllGeneralLedgersCount.
	 */
	public Collection<GeneralLedgerVO> findAllGeneralLedgers(
			String transType, String majorBatch, String minorBatch, String status,
			String accountNumber, Date startDate,
			Date endDate, int firstResult, int maxResults) throws Exception;

	/**
	 * Paged through getGLCountById with the same majorBatch String.
	 */
	public Collection<GeneralLedgerListResult> findGLById(String majorBatch,
			int firstResult, int maxResults) throws Exception;

	/**
	 * endAccNumber comes before startAccNumber. Both are Strings, so a call must keep that order;
	 * getGLCountByConditions uses the same order.
	 */
	public Collection<GeneralLedgerListResult> findGLByConditions(
			String majorBatch, String minorBatch, String category,
			String endAccNumber, String startAccNumber, String status,
			String currencyId, Date startDate,
			Date endDate, BigDecimal amount, int firstResult, int maxResults)
			throws Exception;

	public int getGLCountByConditions(String majorBatch,
			String minorBatch, String category, String endAccNumber,
			String startAccNumber, String status, String currencyId,
			Date startDate, Date endDate, BigDecimal amount)
			throws Exception;

	/**
	 * Takes String[] accountLevels in place of the BigDecimal amount of findGLByConditions.
	 * getGLCreditDebitByConditionsTotal and getGLCreditDebitCountByConditions share its filters.
	 */
	public Collection<GLDebitCreditListResult> findGLCreditDebitByConditions(
			String majorBatch, String minorBatch, String category,
			String endAccNumber, String startAccNumber, String status,
			String currencyId, Date startDate,
			Date endDate, String[] accountLevels, int firstResult,
			int maxResults) throws Exception;

	/**
	 * The total comes back as a Map from String to BigDecimal, read by key.
	 */
	public Map<String, BigDecimal> getGLCreditDebitByConditionsTotal(
			String majorBatch, String minorBatch, String category,
			String endAccNumber, String startAccNumber, String status,
			String currencyId, Date startDate,
			Date endDate, String[] accountLevels) throws Exception;

	public int getGLCreditDebitCountByConditions(String majorBatch,
			String minorBatch, String category, String endAccNumber,
			String startAccNumber, String status, String currencyId,
			Date startDate, Date endDate,
			String[] accountLevels) throws Exception;

	public int getGLCountById(String majorBatch) throws Exception;

	public GeneralLedgerVO getGeneralLedgerByPk(String majorBatch)
			throws Exception;

	// find account transaction start
	public GeneralLedgerResult getGeneralLedgerResult(String majorBatch)
			throws Exception;

	/**
	 * Boolean check on the same majorBatch String taken by getGeneralLedgerResult and
	 * getGeneralLedgerByPk.
	 */
	public boolean isTransactionExist(String majorBatch) throws Exception;

	// find account transaction end

	// find account transaction start
	// get gl order by financial date(desc)
	public Collection<GeneralLedgerVO> findTransactionByAPNumber(
			String apNumber, int firstResult, int maxResults) throws Exception;

	/**
	 * Count counterpart of findTransactionByAPNumber with the same apNumber String.
	 */
	public int getTransactionCountByAPNumber(String apNumber) throws Exception;

	public Collection<GeneralLedgerVO> findTransactionByDMNumber(
			String debitMemoNumber, int firstResult, int maxResults)
			throws Exception;

	/**
	 * Overloaded: the boolean isInvoice sits between the number and the paging arguments.
	 * findTransactionByARNumber has the same two shapes.
	 */
	public Collection<GeneralLedgerVO> findTransactionByDMNumber(
			String debitMemoNumber, boolean isInvoice, int firstResult,
			int maxResults) throws Exception;

	public int getTransactionCountByDMNumber(String debitMemoNumber)
			throws Exception;

	// arNumber may be an invoiceNumber or a creditMemoNumber
	public Collection<GeneralLedgerVO> findTransactionByARNumber(
			String arNumber, int firstResult, int maxResults) throws Exception;

	public Collection<GeneralLedgerVO> findTransactionByARNumber(
			String arNumber, boolean isInvoice, int firstResult, int maxResults)
			throws Exception;

	public int getTransactionCountByARNumber(String arNumber) throws Exception;

	public Collection<GeneralLedgerVO> findTransactionByPONumber(
			String poNumber, int firstResult, int maxResults) throws Exception;

	/**
	 * Same parameter list as findTransactionByPONumber. getTransactionCountByPONumber is the only
	 * count nearby that takes a poNumber.
	 */
	public Collection<GeneralLedgerVO> findTransactionByMPONumber(
			String poNumber, int firstResult, int maxResults) throws Exception;

	public int getTransactionCountByPONumber(String poNumber) throws Exception;

	public Collection<GeneralLedgerVO> findTransactionBySONumber(
			String soNumber, int firstResult, int maxResults) throws Exception;

	public int getTransactionCountBySONumber(String soNumber) throws Exception;

	public Collection<GeneralLedgerVO> findTransactionByAppNumber(
			String appNumber, int firstResult, int maxResults) throws Exception;

	/**
	 * Returns check numbers as bare Strings for one order number. findCheckNumberBySOWithArp is
	 * the sales-side form.
	 */
	public Collection<String> findCheckNumberByPOWithApp(
            String poNumber) throws Exception;
	
	public Collection<String> findCheckNumberBySOWithArp(
            String soNumber) throws Exception;
	
    /**
     * Pairs with findTransactionByAppNumber, which also has an overload taking a boolean
     * isJournal.
     */
    public int getTransactionCountByAppNumber(String appNumber)
            throws Exception;

	public Collection<GeneralLedgerVO> findTransactionByArpNumber(
			String arpNumber, int firstResult, int maxResults) throws Exception;

	/**
	 * Count for findTransactionByArpNumber; an isJournal overload of that find appears near the
	 * end of the interface.
	 */
	public int getTransactionCountByArpNumber(String arpNumber) throws Exception;

	// find account transaction end
	// get ar ap/a start
	public Collection<GeneralLedgerListResult> getRelatedGL(String majorBatch,
			String minorBatch, String payable, String receivable, String po,
			String so, String abc) throws Exception;

	/**
	 * Paged through getARAccountInfoCount with the same receivable String.
	 */
	public Collection<GeneralLedgerVO> findARAccountInfo(String receivable, int firstResult, int maxResults) throws Exception;

	public int getARAccountInfoCount(String receivable) throws Exception;
	/**
	 * findAPAccountInfo and findDMAccountInfo take the same payable String and paging;
	 * getAPAccountInfoCount is the count declared after them.
	 */
	public Collection<GeneralLedgerVO> findAPAccountInfo(String payable, int firstResult, int maxResults) throws Exception;

	public Collection<GeneralLedgerVO> findDMAccountInfo(String payable, int firstResult, int maxResults) throws Exception;

	public int getAPAccountInfoCount(String payable) throws Exception;

	/**
	 * Takes a countryId, while getDebitListCountByArNumber takes only the arNumber, so the count
	 * cannot be narrowed by country.
	 */
	public Collection<AccountsCreditDebitListResult> findDebitListByArNumber(String arNumber, String countryId, int firstResult, int maxResults)
			throws Exception;

	public int getDebitListCountByArNumber(String arNumber) throws Exception;

	public Collection<AccountsCreditDebitListResult> findCreditListByArNumber(String arNumber, String countryId, int firstResult, int maxResults)
			throws Exception;

	public int getCreditListCountByArNumber(String arNumber) throws Exception;

	/**
	 * Payable form: countryId again appears only in the find, not in getDebitListCountByApNumber.
	 */
	public Collection<AccountsCreditDebitListResult> findDebitListByApNumber(String payable, String countryId, int firstResult, int maxResults)
			throws Exception;

	public int getDebitListCountByApNumber(String payable) throws Exception;

	public Collection<AccountsCreditDebitListResult> findCreditListByApNumber(String payable, String countryId, int firstResult, int maxResults)
			throws Exception;

	public int getCreditListCountByApNumber(String payable) throws Exception;

	// get ap/a end.

	public Collection<AccountsCreditDebitListResult> findDebitListByAppNumber(String appNumber, int firstResult, int maxResults) throws Exception;

	/**
	 * The count takes a parameter named payable while its find takes appNumber. Both are Strings
	 * in the first position.
	 */
	public int getDebitListCountByAppNumber(String payable) throws Exception;

	public Collection<AccountsCreditDebitListResult> findCreditListByAppNumber(String appNumber, int firstResult, int maxResults) throws Exception;

	public int getCreditListCountByAppNumber(String payable) throws Exception;

	/**
	 * Five DebitsCreditsResult getters follow. The app and arp forms take one number, while the
	 * AR, AP and DM forms also take a countryId.
	 */
	public DebitsCreditsResult getDebitsCreditsResultForApp(String appNumber) throws Exception;

	public DebitsCreditsResult getDebitsCreditsResultForArp(String arpNumber) throws Exception;

	public DebitsCreditsResult getDebitsCreditsResultForAR(String arNumber, String countryId) throws Exception;

	public DebitsCreditsResult getDebitsCreditsResultForAP(String payable, String countryId) throws Exception;

	public DebitsCreditsResult getDebitsCreditsResultForDM(String payable, String countryId) throws Exception;

	// added for general ledger end

	// added for general ledger get GL by category, relatived touchpoint start
	public Collection<GeneralLedgerByDateListResult> findGeneralLedgerByDate(
			String category, String majorBatch, String minorBatch,
			Date startDate, Date endDate, String[] accountNumbers,
			String[] touchpointIds, String[] countryIds, int status,
			String sortField, int firstResult, int maxResults) throws Exception;

	/**
	 * Overloaded: this form takes a single accountNumber and touchpointId. The array form takes
	 * String[] accountNumbers, touchpointIds and countryIds plus an int status and a sortField.
	 */
	public Collection<GeneralLedgerByDateListResult> findGeneralLedgerByDate(
			String category, String majorBatch, String minorBatch,
			Date startDate, Date endDate, String accountNumber,
			String touchpointId, int firstResult, int maxResults)
			throws Exception;

	/**
	 * The array count takes status as a String while the array find takes an int, so a caller must
	 * convert between them. It also takes no minorBatch or sortField.
	 */
	public int getGeneralLedgerCountByDate(String category,
			String majorBatch, Date startDate, Date endDate,
			String[] accountNumbers, String[] touchpointIds,
			String[] countryIds, String status) throws Exception;

	/**
	 * Single-account count. Its find takes a minorBatch this count does not take.
	 */
	public int getGeneralLedgerCountByDate(String category,
			String majorBatch, Date startDate, Date endDate,
			String accountNumber, String touchpointId) throws Exception;

	/**
	 * The total takes exactly the count's arguments, status as a String included.
	 */
	public GLByDateTotalResult getGeneralLedgerTotalByDate(String category,
			String majorBatch, Date startDate, Date endDate,
			String[] accountNumbers, String[] touchpointIds,
			String[] countryIds, String status) throws Exception;

	public GLByDateTotalResult getGeneralLedgerTotalByDate(String category,
			String majorBatch, Date startDate, Date endDate,
			String accountNumber, String touchpointId) throws Exception;

	// added for general ledger get GL by category start

	// added for general ledger get balance of InternalAccount start

	public Collection<AccountBalanceListResult> findAccountBalanceById(
			String accountNumber, String currencyId, String category, Date startDate,
			Date endDate, String touchpointId, int firstResult, int maxResults)
			throws Exception;

	/**
	 * The count takes no category argument, while findAccountBalanceById takes category third.
	 */
	public int getAccountBalanceCountById(String accountNumber,
			String currencyId, Date startDate, Date endDate, String touchpointId)
			throws Exception;

	/**
	 * Returns one CurrentBalanceResult for the account, currency and touchpoint.
	 * getCurrentBalanceCount takes the same three Strings.
	 */
	public CurrentBalanceResult getCurrentBalanceResult(String accountNumber,
			String currencyId, String touchpointId) throws Exception;

	/**
	 * Takes a category after currencyId that getCurrentBalanceCount does not take.
	 */
	public Collection<GeneralLedgerByDateListResult> findCurrentBalanceResult(
			String accountNumber, String currencyId,
			String category, String touchpointId, int firstResult,
			int maxResults) throws Exception;

	public int getCurrentBalanceCount(String accountNumber,
			String currencyId, String touchpointId) throws Exception;
	

	// added for general ledger get balance of General Ledger end
	// added for general ledger get balance of InternalAccount end

	// added for glMonth start

	/**
	 * 
	 * @param firstResult
	 * @param maxResults
	 * @return
	 * @throws Exception
	 */
	public Collection<GlMonthVO> findAllGlMonth(int firstResult, int maxResults) throws Exception;

	/**
	 * Count for findAllGlMonth. findCurrentAllGlMonth and findOpenGlMonth each have their own
	 * count.
	 */
	public int getAllGlMonthCount() throws Exception;

	public Collection<GlMonthVO> findCurrentAllGlMonth(int firstResult,
			int maxResults) throws Exception;

	public int getCurrentAllGlMonthCount() throws Exception;
	/**
	 * get GlMonth that are not closed yet
	 * 
	 * @param firstResult
	 * @param maxResults
	 * @return
	 * @throws Exception
	 */
	public Collection<GlMonthVO> findOpenGlMonth(int firstResult,
			int maxResults) throws Exception;

	public int getOpenGlMonthCount() throws Exception;

	/**
	 * Paged like findOpenGlMonth, but no closed-month count is declared beside it.
	 */
	public Collection<GlMonthVO> findClosedGlMonth(int firstResult,
			int maxResults) throws Exception;

	/**
	 * Returns one GlMonthVO with no argument. The month picked is decided by the implementation.
	 */
	public GlMonthVO getFirstOpenMonth() throws Exception;

	/**
	 * Takes a monthYear String, the same form that getMonthFirstDate and getMonthEndDate take.
	 */
	public boolean isGlMonthExist(String monthYear) throws Exception;

	// added for glMonth end

	// added for fiscalYearSettings start

	public FiscalYearSettingsVO addFiscalYearSettings(
			FiscalYearSettingsVO fiscalYearSettings) throws Exception;

	/**
	 * The boolean deleteGlMonth lets a caller choose whether GlMonth rows are included in the
	 * delete; the singular "Setting" in the name must be spelled as declared.
	 */
	public void deleteFiscalYearSetting(FiscalYearSettingsVO fiscalYearSettings,
			boolean deleteGlMonth) throws Exception;

	public void updateFiscalYearSettings(
			FiscalYearSettingsVO fiscalYearSettings) throws Exception;

	public int getAllFiscalYearSettingsCount() throws Exception;

	public Collection<FiscalYearSettingsVO> findAllFiscalYearSettings(
			int firstResult, int maxResults) throws Exception;

	/**
	 * Three lookups return one FiscalYearSettingsVO: by fiscalYear String, by a Date, or with no
	 * argument for the current one.
	 */
	public FiscalYearSettingsVO findFiscalYearSettingsByPk(String fiscalYear)
			throws Exception;

	public FiscalYearSettingsVO getCurrentFiscalYearSettings() throws Exception;

	public boolean isFiscalYearSettingsExist(String fiscalYear)
			throws Exception;

	public FiscalYearSettingsVO findFiscalYearSettingsByDate(Date date)
			throws Exception;

	// added for fiscalYearSettings end

	// added for glSettings start

	public GeneralLedgerSettingsVO getGS() throws Exception;

	/**
	 * Returns the updated GeneralLedgerSettingsVO. getGS returns the same type with no argument.
	 */
	public GeneralLedgerSettingsVO updateTransactionLockDate(Date lockDate)
			throws Exception;

	// added for glSettings end

	// added for accountPayableCheckRun start

	public String setupCheckRunPayment(ApCheckRunItemAgent apCheckRunItemAgent)
			throws Exception;

	/**
	 * Takes the whole run VO and returns a String.
	 */
	public String updateApCheckRun(AccountPayableCheckRunVO apCheckRun)
			throws Exception;

	/**
	 * The boolean reactive is the same flag receivePaymentFromPaymentRunExecuter takes on the
	 * receivable side.
	 */
	public void addChecksFromCheckRunNumber(String accountNumberCheckRun,
			boolean reactive) throws Exception;

	/**
	 * The second String is named wiretranferId. Both arguments are Strings, so order decides
	 * meaning.
	 */
	public String addWireTransferFromCheckRun(String accountNumberCheckRun,
			String wiretranferId) throws Exception;

	/**
	 * Returns a single CheckRunItemTotalResult for one run number.
	 */
	public CheckRunItemTotalResult getCheckRunItemTotal(String checkRunNumber)
			throws Exception;

	public int getAllAccountPayableCheckRunsCount() throws Exception;

	public Collection<AccountPayableCheckRunVO> findAllAccountPayableCheckRuns(
			int firstResult, int maxResults) throws Exception;

	public AccountPayableCheckRunVO getAccountPayableCheckRunByPk(
			String checkRunNumber) throws Exception;

	public Collection<AccountPayableCheckRunItemVO> findAPCheckRunItemByCheckRunNumber(
			String checkRunNumber) throws Exception;

	/**
	 * Shares its seven filters, in order, with getApCheckRunCountByDate.
	 */
	public Collection<ApCheckRunListResult> findApCheckRunByDate(
			Date startDate, Date endDate, String checkRunNumber,
			String currencyId, String countryId, String status,
			String touchpointId, int firstResult, int maxResults)
			throws Exception;

	public int getApCheckRunCountByDate(Date startDate, Date endDate,
			String checkRunNumber, String currencyId, String countryId,
			String status, String touchpointId) throws Exception;

	/**
	 * Takes a String named checkRunNumberLike; the count takes the same String.
	 */
	public Collection<AccountPayableCheckRunVO> findAPCheckRunsByCheckRunNumberLike(
			String checkRunNumberLike, int firstResult, int maxResults)
			throws Exception;

	public int getAPCheckRunsCountByCheckRunNumberLike(String checkRunNumberLike)
			throws Exception;
	// added for accountPayableCheckRun end

	// added for accountPayableWireTranfer start

	public String setupAPWireTransfer(WireTransferAgent wireTranferAgent)
			throws Exception;

	/**
	 * Takes checkNo, countryId and touchpointId with no paging. findPaymentRunItemByPaymentNo has
	 * the same shape on the receivable side.
	 */
	public Collection<AccountPayableCheckRunItemVO> findCheckRunItemByCheckNo(
			String checkNo, String countryId, String touchpointId)
			throws Exception;

	/**
	 * Returns the AccountPayableCheckVO, so the caller gets the created check back directly.
	 */
	public AccountPayableCheckVO addSingleCheck(
			MakeCheckAgent makeCheckAgent) throws Exception;

	public void deleteAccountPayableCheck(
			AccountPayableCheckVO accountPayableCheck) throws Exception;

	public void updateAccountPayableCheck(
			AccountPayableCheckVO accountPayableCheck) throws Exception;

	public int getAllAccountPayableChecksCount() throws Exception;

	public Collection<AccountPayableCheckVO> findAllAccountPayableChecks(
			int firstResult, int maxResults) throws Exception;

	/**
	 * Paged through getAccountPayableChecksCountByCheckNumber with the same checkNumberLike
	 * String.
	 */
	public Collection<AccountPayableCheckVO> findAccountPayableChecksByCheckNumber(
			String checkNumberLike, int firstResult, int maxResults)
			throws Exception;

	public int getAccountPayableChecksCountByCheckNumber(String checkNumberLike)
			throws Exception;

	/**
	 * check no could not be null, we suggest you to use PK
	 * 
	 * @param checkNo
	 * @return
	 * @throws Exception
	 */
	public AccountPayableCheckVO getAccountPayableCheckByCheckNo(String checkNo)
			throws Exception;

	/**
	 * The parameter is named checkRunNumberLike; the count
	 * getAccountPayableChecksCountByCheckRunNumber takes the same String.
	 */
	public Collection<AccountPayableCheckVO> findAccountPayableChecksByCheckRunNumber(
			String checkRunNumberLike, int firstResult, int maxResults)
			throws Exception;

	public int getAccountPayableChecksCountByCheckRunNumber(
			String checkRunNumberLike) throws Exception;
	// added for accountPayableWireTranfer end

	// added for account receivable payment start

	public AccountReceivablePaymentVO addAccountReceivablePayment(
			AccountReceivablePaymentVO accountReceivablePayment)
			throws Exception;

	/**
	 * Delete and update both take the VO, not a key.
	 */
	public void deleteAccountReceivablePayment(
			AccountReceivablePaymentVO accountReceivablePayment)
			throws Exception;

	public void updateAccountReceivablePayment(
			AccountReceivablePaymentVO accountReceivablePayment)
			throws Exception;

	public int getAllAccountReceivablePaymentsCount() throws Exception;

	public Collection<AccountReceivablePaymentVO> findAllAccountReceivablePayments(
			int firstResult, int maxResults) throws Exception;

	public Collection<AccountReceivablePaymentVO> findARPaymentsByPaymentNumberLike(
			String paymentNumberLike, int firstResult, int maxResults)
			throws Exception;

	public int getARPaymentsCountByPaymentNumberLike(String paymentNumberLike)
			throws Exception;

	/**
	 * Keyed by a boxed Long paymentId, unlike most lookups here, which take Strings.
	 */
	public AccountReceivablePaymentVO getARPaymentByPk(Long paymentId)
			throws Exception;

	/**
	 * Takes a parameter named checkRunNumberLike although the method concerns payment runs; the
	 * count takes the same String.
	 */
	public Collection<AccountReceivablePaymentVO> findARPaymentsByPaymentRunNumber(
			String checkRunNumberLike, int firstResult, int maxResults)
			throws Exception;

	public int getARPaymentsCountByPaymentRunNumber(String checkRunNumberLike)
			throws Exception;

	public Collection<ARPaymentRunItemVO> findPaymentRunItemByPaymentNo(
			String paymentNo, String countryId, String touchpointId)
			throws Exception;

	// added for account receivable payment end

	// credit memo lookup start

	public AccountsReceivableVO getCMByPk(String creditMemoNumber)
			throws Exception;

	/**
	 * Paged through getCMsCountByCMNumber with the same creditMemoNumber String.
	 */
	public Collection<AccountsReceivableInfoVO> findCMsByCMNumber(
			String creditMemoNumber, int firstResult, int maxResults)
			throws Exception;

	public int getCMsCountByCMNumber(String creditMemoNumber) throws Exception;

	public Collection<AccountsReceivableInfoVO> findCMsByCustomerId(
			String customerId, int firstResult, int maxResults)
			throws Exception;

	public int getCMsByCustomerIdCount(String customerId) throws Exception;

	/**
	 * Shares all nine filters, conditions included, with findCMByDate.
	 */
	public int getCMByDateCount(String creditMemoNumber, String customerId,
			String touchpointType, String currencyId, String countryId,
			boolean includeVoid, Date startDate, Date endDate, Map conditions)
			throws Exception;

	public Collection<AccountsReceivableInfoVO> findCMByDate(
			String creditMemoNumber, String customerId, String touchpointType,
			String currencyId, String countryId, boolean includeVoid,
			Date startDate, Date endDate, Map conditions, int firstResult,
			int maxResults) throws Exception;

	/**
	 * Adds partNumber after customerId, matching findCMItemByDate, which adds only paging.
	 */
	public int getCMItemByDateCount(String creditMemoNumber,
			String customerId, String partNumber, String touchpointType,
			String currencyId, String countryId, boolean includeVoid,
			Date startDate, Date endDate) throws Exception;

	public Collection<InvoiceItemListResult> findCMItemByDate(
			String creditMemoNumber, String customerId, String partNumber,
			String touchpointType, String currencyId, String countryId,
			boolean includeVoid, Date startDate, Date endDate,
			int firstResult, int maxResults) throws Exception;

	/**
	 * getMonthCMByCustomerCount takes no conditions Map while this find and
	 * getMonthCMByCustomerSum do, so the count cannot apply those conditions.
	 */
	public Collection<MonthSoOrArByCustomerResult> findMonthCMByCustomer(
			Date startDate, Date endDate, String customerId, String currencyId,
			Map conditions, int firstResult, int maxResults) throws Exception;

	/**
	 * Four arguments only: startDate, endDate, customerId, currencyId.
	 */
	public int getMonthCMByCustomerCount(Date startDate, Date endDate,
			String customerId, String currencyId) throws Exception;

	public Map<String, BigDecimal> getMonthCMByCustomerSum(Date startDate,
			Date endDate, String customerId, String currencyId, Map conditions)
			throws Exception;

	// credit memo lookup end

	// account receivable payment run start

	public String setupReceivablePayment(
			ArPaymentRunItemAgent arPaymentRunItemAgent) throws Exception;

	/**
	 * Takes the whole ARPaymentRunVO and returns a String. deleteARPaymentRun also takes the VO.
	 */
	public String updatePaymentRun(ARPaymentRunVO paymentRun) throws Exception;

	/**
	 * Takes the run number and a boolean reactive, the same flag addChecksFromCheckRunNumber takes
	 * on the payable side.
	 */
	public String receivePaymentFromPaymentRunExecuter(String paymentRunNumber,
			boolean reactive) throws Exception;

	public void deleteARPaymentRun(ARPaymentRunVO paymentRun) throws Exception;

	/**
	 * Returns a single PaymentRunItemTotalResult for one run number.
	 */
	public PaymentRunItemTotalResult getPaymentRunItemTotal(
			String paymentRunNumber) throws Exception;

	public int getAllARPaymentRunsCount() throws Exception;

	public Collection<ARPaymentRunVO> findAllARPaymentRuns(int firstResult,
			int maxResults) throws Exception;

	public ARPaymentRunVO getARPaymentRunByPk(String paymentRunNumber)
			throws Exception;

	public Collection<ARPaymentRunVO> findARPaymentRunsByPaymentNumberLike(
			String paymentNumberLike, int firstResult, int maxResults)
			throws Exception;

	public int getARPaymentRunsCountByPaymentNumberLike(
			String paymentNumberLike) throws Exception;

	/**
	 * Shares all filters, conditions included, with getArPaymentByDateTotal and
	 * getArPaymentCountByDate, in the same order.
	 */
	public Collection<ARPaymentRunListResult> findArPaymentByDate(
			Date startDate, Date endDate, String paymentRunNumber,
			String currencyId, String countryId, String status,
			Map conditions, int firstResult, int maxResults)
			throws Exception;

	public Collection<ARPaymentRunListResult> getArPaymentByDateTotal(
			Date startDate, Date endDate, String paymentRunNumber,
			String currencyId, String countryId, String status,
			Map conditions) throws Exception;

	public int getArPaymentCountByDate(Date startDate, Date endDate,
			String paymentRunNumber, String currencyId, String countryId,
			String status, Map conditions) throws Exception;

	// account receivable payment run end

	// added for accountPayableWireTranfer start
	/**
	 * this method could setup ar wiretransfer
	 * 
	 * @param wireTranferAgent
	 * @return
	 * @throws Exception
	 */
	public String setupARWireTransfer(WireTransferAgent wireTranferAgent)
			throws Exception;

	// added for account receivable payment end

	// added for credit memo start

	public AccountsReceivableVO addCreditMemo(String assetId, String note)
			throws Exception;
	/**
	 * even if ref-invoice not exist, credit memo could also be added
	 * 
	 * @param creditMemo
	 * @return
	 * @throws Exception
	 */
	public String addCreditMemoWithoutInvoice(AccountsReceivableVO creditMemo)
			throws Exception;
	
	/**
	 * make RMA Credit Memo
	 * 
	 * @return
	 * @throws Exception
	 */
	public String makeCreditMemoWithRMAReceiver(
			MakeCreditMemoAgent makeCreditMemoAgent) throws Exception;

	/**
	 * you could also update other credit memo information
	 * 
	 * @param asset
	 * @real ar number = credit memo number
	 * @return
	 * @throws Exception
	 */
	public AccountsReceivableVO updateCreditMemo(AccountsReceivableVO asset)
			throws Exception;

	// added for credit memo end

	// added for RMA Maintanance
	public RefdocVO addRefdocTwo(AccountsReceivableItemPK arItemPK,
			String refdoctype, String ItemNo) throws Exception;

	/**
	 * Overloads addRefdocTwo by key type: AccountsReceivableItemPK or AccountsPayableItemPK. A
	 * bare null first argument fits both, so such a call needs a cast to compile.
	 */
	public RefdocVO addRefdocTwo(AccountsPayableItemPK apItemPK,
            String refdoctype, String ItemNo) throws Exception;

	/**
	 * Update takes the RefdocVO and delete takes a BB2RefdocPK, so a caller holding a VO needs its
	 * key for deletion.
	 */
	public RefdocVO updateRefdocTwo(RefdocVO refdoc) throws Exception;
	
	public void deleteRefdocTwo(BB2RefdocPK refdocPK) throws Exception;
	
	/**
	 * rollUpCashFlowBudget
	 * 
	 * @param fiscalYearNumber
	 * @param companyId
	 * @param countryId
	 */
	public void rollUpCashFlowBudget(String fiscalYearNumber, String companyId,
			String countryId) throws Exception;

	/**
	 * Takes fiscalYearNumber and companyId but no countryId, unlike rollUpCashFlowBudget.
	 */
	public void rollUpFiscalYearBudget(String fiscalYearNumber, String companyId) throws Exception;

	/**
	 * Takes an untyped ArrayList, so element types are not checked by the compiler.
	 * updateGlfiscalYearBudget has the same shape.
	 */
	public void updateGlCashFlowBudget(String id,
			ArrayList updateItems) throws Exception;

	public void updateGlfiscalYearBudget(String id,
			ArrayList updateItems) throws Exception;

	public GlMonthBudgetVO getCurrentMonthYear() throws Exception;

	public GlMonthBudgetVO getMonthYearAfter12Month() throws Exception;

	/**
	 * The name promises fifteen months; the return is a plain Collection, so its size is set by
	 * the implementation.
	 */
	public Collection<GlMonthBudgetVO> get15MonthYear() throws Exception;

	/**
	 * Month bounds are passed as Strings, not Dates.
	 */
	public Collection<GlMonthBudgetVO> findMonthList(String startMonth,
			String endMonth) throws Exception;

	/**
	 * Takes three default-named Strings and includeZeroAmount. The findFiscalYearBudget overloads
	 * take only the first two Strings, optionally with the same boolean.
	 */
	public AllBudgetResult findCashFlowBudget(String fiscalYearNumberDefault,
			String companyNumberDefault, String countryNumberDefault,
			boolean includeZeroAmount) throws Exception;

	public AllBudgetResult findFiscalYearBudget(String fiscalYearNumberDefault,
			String companyNumberDefault
			) throws Exception;

	/**
	 * Takes a single id String; its effect shows only through later budget reads.
	 */
	public void updateCashFlowFromFiscalYearBudget(String id) throws Exception;

	public Collection<CashFlowMonthTotalResult> findCashFlowMonthTotalBudget(
			String fiscalYearNumberDefault, String companyNumberDefault,
			String countryNumberDefault) throws Exception;

	public CashFlowByMonthReportResult findCashFlowByMonthReport(
			String fiscalYearNumberDefault, String companyNumberDefault,
			String countryNumberDefault) throws Exception;

	/**
	 * Update and add both return the ExpenseAccountVO.
	 */
	public ExpenseAccountVO addExpenseAccount(ExpenseAccountVO expenseAccount)
			throws Exception;

	public ExpenseAccountVO updateExpenseAccount(
			ExpenseAccountVO expenseAccount) throws Exception;

	public ExpenseAccountVO getExpenseAccountByPk(String expenseNumber)
			throws Exception;

	public Collection<ExpenseAccountVO> findAllExpenseAccount(int firstResult,
			int maxResults) throws Exception;

	public int getAllExpenseAccountCount() throws Exception;

	/**
	 * Takes no argument and returns a new ExpenseVO, so any fields are set afterwards through
	 * updateExpense.
	 */
	public ExpenseVO addExpense() throws Exception;

	public ExpenseVO updateExpense(ExpenseVO expense) throws Exception;

	public ExpenseVO getExpenseByPk(String expenseNumber) throws Exception;

	public Collection<ExpenseListResult> findAllExpenses(int firstResult,
			int maxResults) throws Exception;

	public int getAllExpensesCount() throws Exception;

	/**
	 * Paged through getExpensesCountByExpenseNumber with the same expenseNumberLike.
	 */
	public Collection<ExpenseListResult> findExpensesByExpenseNumber(
			String expenseNumberLike, int firstResult, int maxResults)
			throws Exception;

	public int getExpensesCountByExpenseNumber(String expenseNumberLike)
			throws Exception;

	/**
	 * Count counterpart is getPaymentHistoryCount; neither takes a filter.
	 */
	public Collection<PaymentHistoryVO> findPaymentHistory(int firstResult,
			int maxResults) throws Exception;

	public int getPaymentHistoryCount() throws Exception;

	/**
	 * No arguments and a String result.
	 */
	public String closeGeneralLedger() throws Exception;

	public AccountingBalanceSheetResult findBalanceSheet(String fiscalYearNumber)
			throws Exception;

	/**
	 * Takes the same fiscalYearNumber as findBalanceSheet but returns
	 * BalanceSheetSideBySideResult.
	 */
	public BalanceSheetSideBySideResult findBalanceSheetSBS(String fiscalYearNumber)
			throws Exception;

	public ClosingStatementResult findClosingStatement(String fiscalYearNumber,
			String monthNumber) throws Exception;

	/**
	 * Overloaded: the no-argument form and a form taking fiscalYear plus four Dates ordered start,
	 * end, comparing start, comparing end.
	 */
	public ProfitLossStatementResult findProfitLossStatement() throws Exception;

	public ProfitLossStatementResult findProfitLossStatement(String fiscalYear, Date startDate,Date endDate,Date comparingStartDate,Date comparingEndDate) throws Exception;

	/**
	 * Takes an int addOn after two Strings.
	 */
	public TwelveMonthCashFlowReportResult findTwelveMonthCashFlowReport(
			String fiscalYearNumberDefault2, String companyNumberDefault,
			int addOn) throws Exception;

	/**
	 * make Truns Likely
	 * 
	 * @return
	 * @throws Exception
	 */
	public String makeDebitMemoWithRtvShipper(
			MakeDebitMemoAgent makeDebitMemoAgent) throws Exception;
	
	/**
	 * Takes an AccountsPayableVO, the same type used for AP and EP records.
	 */
	public String updateDebitMemo(AccountsPayableVO debitMemo) throws Exception;

	/**
	 * @param accountAuditAgent
	 * @return
	 * @throws Exception
	 */
	public Collection<String> getAPNumbers(AccountAuditAgent accountAuditAgent)
			throws Exception;

	/**
	 * @param apNumbers
	 * @param countryId
	 * @return
	 * @throws Exception
	 */
	public Collection<APAuditListResult> getAPAuditListResults(
			ArrayList<String> apNumbers, String countryId) throws Exception;

	/**
	 * @param accountAuditAgent
	 * @return
	 * @throws Exception
	 */
	public Collection<String> getARNumbers(AccountAuditAgent accountAuditAgent)
			throws Exception;

	/**
	 * @param arNumbers
	 * @param countryId
	 * @return
	 * @throws Exception
	 */
	public Collection<ARAuditListResult> getARAuditListResults(
			ArrayList<String> arNumbers, String countryId) throws Exception;

	/**
	 * Check, add and get all take the arNumber String, while deleteMyPrintList takes an untyped
	 * ArrayList of ids.
	 */
	public boolean isARInMyPrintList(String arNumber) throws Exception;

	public void deleteMyPrintList(ArrayList myDeleteIds) throws Exception;

	public MyPrintListVO addMyPrintList(String arNumber) throws Exception;

	public MyPrintListVO getMyPrintListVO(String arNumber) throws Exception;
	
	/**
	 * Takes only a touchpointId and returns AccountsReceivableInfoVO rows with no paging.
	 */
	public Collection<AccountsReceivableInfoVO> findMyARPrintList(String touchpointId) throws Exception;
	
	/**
	 * Receivable counterpart of findAPbyZipcodeTaxList, with currencyType in place of currencyId.
	 */
	public Collection<ARTaxForZipcodeListResult> findARbyZipcodeTaxList(
			String zipcode, String tax, String touchpointId,
			String currencyType, Date startDate, Date endDate) throws Exception;
	
	/**
	 * Add and update take the VO, and delete takes an AccountsChartMappingPK.
	 */
	public void addAccountsChartMapping(AccountsChartMappingVO companyAccountsChartVO) throws Exception;
	
	public void updateAccountsChartMapping(AccountsChartMappingVO companyAccountsChartVO) throws Exception;

	public void deleteAccountsChartMapping(AccountsChartMappingPK companyAccountsChartPK) throws Exception;

	/**
	 * The find takes companyId and paging; getAccountsChartMappingBySubcompanyIdCount takes the
	 * same companyId.
	 */
	public Collection<AccountsChartMappingVO> findAccountsChartMappingBySubcompanyId(String companyId, int firstResult, int maxResults) throws Exception;

	public int getAccountsChartMappingBySubcompanyIdCount(String companyId) throws Exception;
	
	/**
	 * Takes a monthNumber String; getAllAccountsChartBalanceByMonth takes the same form.
	 */
	public Collection<AmountsStatementResult> getAllFirstLevelAccountBalanceByMonth(String monthNumber) throws Exception;
	
	public Collection<AmountsStatementResult> findAllFirstLevelAccountFiscalYearBalance() throws Exception;
	
	/**
	 * Takes an array of account numbers and a fiscalYearNumberDefault, and returns one
	 * AccountsChartResult.
	 */
	public AccountsChartResult findFiscalYearBudgetAndActualAmountByCharts(String[] accountNumbers,String fiscalYearNumberDefault)throws Exception;
	
	public Collection<MonthBalanceResult> getAllAccountsChartBalanceByMonth(String monthNumber) throws Exception;
	
	/**
	 * Takes an AccountBalanceAgent and returns a String.
	 */
	public String addAccountBalanceGL(AccountBalanceAgent accountBalanceAgent) throws Exception;
	
	/**
	 * Takes a Collection of AccountsChartVO in one call, while addAccountsChart takes one VO.
	 */
	public void addBatchAccountsChart(Collection<AccountsChartVO> accountsChartVOListInInput) throws Exception;

	/**
	 * Shares its five filters with getArCommissionCountByDate and
	 * getArCommissionTotalAmountByDate.
	 */
	public Collection<ArCommissionListResult> findArCommissionByDate(String salesmanId, String touchpointId, String currencyId, Date startDate, Date endDate, int firstResult, int maxResults) throws Exception;

	public int getArCommissionCountByDate(String salesmanId, String touchpointId, String currencyId, Date startDate, Date endDate) throws Exception;

	public Collection<ArCommissionTotalResult> getArCommissionTotalAmountByDate(String salesmanId, String touchpointId, String currencyId, Date startDate, Date endDate) throws Exception;
	
	/**
	 * Shares its five filters with getArSalesCodeTotalCountByDate.
	 */
	public Collection<ArSalesCodeTotalListResult> findArSalesCodeTotalByDate(
			String salesCode, String touchpointId,
			String currencyId, Date startDate, Date endDate, int firstResult,
			int maxResults) throws Exception;

	public int getArSalesCodeTotalCountByDate(String salesCode,
			String touchpointId, String currencyId,
			Date startDate, Date endDate) throws Exception;
	
	/**
	 * Takes a workOrderNumber and a BigDecimal totalPrice.
	 * dealWithEstimatedPayalbeMaterialVariance has the same shape with an epNumber.
	 */
	public String dealWithDirectMaterialVariance(String workOrderNumber, BigDecimal totalPrice) throws Exception;
	
	/**
	 * Takes a monthNumber String and returns a String.
	 */
	public String makeWorkOrderInWipGlByMonth(String monthNumber) throws Exception;
	
	/**
	 * Returns a Long id, the key that getRollUpBomStdCostWorkSheet, the item queries, commit and
	 * overCarrying take.
	 */
	public Long addRollUpBomStdCostWorkSheet(RollUpBomStdCostWorkSheetVO rollUpBomStdCostWorkSheet) throws Exception;

	public void updateRollUpBomStdCostWorkSheet(RollUpBomStdCostWorkSheetVO rollUpBomStdCostWorkSheet) throws Exception;
	
	public RollUpBomStdCostWorkSheetVO getRollUpBomStdCostWorkSheet(Long id) throws Exception;

	public int getRollUpBomStdCostWorkSheetCount() throws Exception;

	/**
	 * The paging parameter is named maxResult here, singular, while most methods use maxResults;
	 * the position is what counts in a call.
	 */
	public Collection<RollUpBomStdCostWorkSheetVO> findRollUpBomStdCostWorkSheet(int firstResult, int maxResult) throws Exception;

	public int getRollUpBomStdCostWorkSheetItemCount(Long id) throws Exception;

	public Collection<RollUpBomStdCostWorkSheetItemVO> findRollUpBomStdCostWorkSheetItem(Long id, int firstResult, int maxResult) throws Exception;
	
	/**
	 * Commit and overCarrying both take the worksheet's Long id; commit returns nothing and
	 * overCarrying returns a String.
	 */
	public void commitRollUpBomStdCostWorkSheet(Long id) throws Exception;
	
	public String overCarryingRollUpBomStdCostWorkSheet(Long id) throws Exception;

	// ChangeStdCostWorkSheet start
	public Long addChangeStdCostWorkSheet(ChangeStdCostWorkSheetVO changeStdCostWorkSheet) throws Exception;

	/**
	 * Same lifecycle as the roll-up worksheet: add returns a Long id, and the other methods take
	 * that id.
	 */
	public void updateChangeStdCostWorkSheet(ChangeStdCostWorkSheetVO changeStdCostWorkSheet) throws Exception;
	
	public ChangeStdCostWorkSheetVO getChangeStdCostWorkSheet(Long id) throws Exception;

	public int getChangeStdCostWorkSheetCount() throws Exception;

	public Collection<ChangeStdCostWorkSheetVO> findChangeStdCostWorkSheet(int firstResult, int maxResult) throws Exception;

	public int getChangeStdCostWorkSheetItemCount(Long id) throws Exception;

	public Collection<ChangeStdCostWorkSheetItemVO> findChangeStdCostWorkSheetItem(Long id, int firstResult, int maxResult) throws Exception;
	
	public void commitChangeStdCostWorkSheet(Long id) throws Exception;
	
	public String overCarryingChangeStdCostWorkSheet(Long id) throws Exception;
	
	/**
	 * Item add and update take the VO, while delete and the existence check take a
	 * ChangeStdCostWorkSheetItemPK.
	 */
	public void addChangeStdCostWorkSheetItem(ChangeStdCostWorkSheetItemVO changeStdCostWorkSheetItem) throws Exception;

	public void updateChangeStdCostWorkSheetItem(ChangeStdCostWorkSheetItemVO changeStdCostWorkSheetItem) throws Exception;

	public void deleteChangeStdCostWorkSheetItem(ChangeStdCostWorkSheetItemPK changeStdCostWorkSheetItemPK) throws Exception;
	
	public boolean isChangeStdCostWorkSheetItemExistent(ChangeStdCostWorkSheetItemPK changeStdCostWorkSheetItemPK) throws Exception;
	
	/**
	 * Takes the worksheet's Long id and returns nothing.
	 */
	public void refreshChangeStdCostWorkSheetItemStdCostAndOnhand(Long id) throws Exception;
	
	// ChangeStdCostWorkSheet end
	
	public AccountingInfoDocumentVO getAccInfoDocumentByID(String userID, String docName, String countyId)throws Exception;
	
	/**
	 * Returns the content as a byte array, driven entirely by the MiscDocAgent.
	 */
	public byte[] downloadAccInfoDocument(MiscDocAgent miscDocAgent)throws Exception;
	
	/**
	 * Returns a List of document VOs, while getAccInfoDocumentByID returns one.
	 */
	public List<AccountingInfoDocumentVO> uploadOrUpdateAccInfoDocument(MiscDocAgent miscDocAgent)throws Exception;
	
	/**
	 * getAccountingInfoDocument takes the same three Strings and returns an int, making it the
	 * count for this find.
	 */
	public List<AccountingInfoDocumentVO> findAccountingInfoDocument(String userId_or_accNumber, String docName, String countyName, int firstResult, int maxResult) throws Exception;
	
	public int getAccountingInfoDocument(String userId_or_accNumber, String docName, String countyName) throws Exception;
	
	public boolean isClosingStatementDocumentExist(String fiscalYearNumber,String monthYearNumber) throws Exception;
	
	public boolean isBalanceSheetDocumentExist(String fiscalYearNumber,String monthYearNumber) throws Exception;
	
	/**
	 * Dates come as endDate, startDate, comparingEndDate, comparingStartDate, the reverse pairing
	 * of findProfitLossStatement. All are Dates, so a swap compiles silently.
	 */
	public boolean isProfitLossDocumentExist(String fiscalYearNumber,Date endDate,Date startDate,Date comparingEndDate,Date comparingStartDate) throws Exception;
	
	/**
	 * closingEntryMonthly and autiClosingEntryMonthly both take one month String and return a
	 * String.
	 */
	public String closingEntryMonthly(String currentMonthYear) throws Exception;
	
	public String autiClosingEntryMonthly(String MonthYear) throws Exception;
	
	/**
	 * The parameter is spelled fiscalYearNumbre; as a plain String it takes the same value other
	 * fiscal year methods do.
	 */
	public boolean isFiscalYearUsed(String fiscalYearNumbre) throws Exception;

	/**
	 * Declared without public but still public, as all interface methods are. Takes no argument.
	 */
	boolean isLastMonthYear() throws Exception;
	
	/**
	 * getMonthFirstDate and getMonthEndDate take a monthYear String and return Dates. getYearMonth
	 * goes the other way, from a Date to a String.
	 */
	public Date getMonthFirstDate(String monthYear) throws Exception;
	
	public Date getMonthEndDate(String monthYear) throws Exception;
	
	public String getYearMonth(Date date) throws Exception;
	
	/**
	 * Returns a Set, so each year-month String appears at most once however the range is walked.
	 */
	public Set<String> getYearMonths(Date startDate, Date endDate) throws Exception;
	
	/**
	 * Paged through getGlMonthByFyNumberCount. findGlMonthsByFyNumber takes the same fyNumber with
	 * no paging.
	 */
	public Collection<GlMonthVO> findGlMonthByFyNumber(String fyNumber, int firstResult, int maxResult) throws Exception;
	
	public int getGlMonthByFyNumberCount(String fyNumber) throws Exception;
	
	/**
	 * Both take dateBegin and dateEnd and return a single String.
	 */
	public String getFirstMonthYearByDate(Date dateBegin,Date dateEnd) throws Exception;
	
	public String getLastMonthYearByDate(Date dateBegin,Date dateEnd) throws Exception;
	
	public boolean isCurrentFYUseAccountingPeriod() throws Exception;
	
	public Collection<GlMonthVO> findLatestOpenFYGlMonth(int firstResult, int maxResults) throws Exception;
	
	public Collection<GlMonthVO> findGlMonthsByFyNumber(String fyNumber)throws Exception;
	
	/**
	 * Periods are Strings, not Dates. getAllBankOrCashGLByDateCount takes the first five arguments
	 * without accountTranactionData or paging.
	 */
	public GLInfoByPeriodResult findAllBankOrCashGLByDate(String accountNumber, String countryId, String startPeriod,String endPeriod,boolean includeInactive, boolean accountTranactionData, int firstResult, int maxResults) throws Exception ;
	
	public int getAllBankOrCashGLByDateCount(String accountNumber, String countryId, String startPeriod,String endPeriod,boolean includeInactive) throws Exception ;
	
	/**
	 * Takes no paging; it adds detailTransactionData, a touthpointId String and isJournal.
	 */
	public GLInfoByPeriodResult findAllDetailAccountTransaction(String accountNumber, String countryId, String startPeriod,String endPeriod,boolean includeInactive,boolean detailTransactionData,String touthpointId,boolean isJournal) throws Exception ;
	
	/**
	 * Creates an approval from only a userId; update takes the VO and delete takes the userId.
	 */
	public GeneralLedgerApprovalVO addGeneralLedgerApproval(String userId) throws Exception;
	
	public void updateGeneralLedgerApproval(GeneralLedgerApprovalVO generalLedgerApprovalVO) throws Exception;
	
	public void deleteGeneralLedgerApproval(String userId) throws Exception;
	
	public GeneralLedgerApprovalVO getGeneralLedgerApprovalByPk(String userId) throws Exception;
	
	/**
	 * Neither this nor isCurrentUserHasApproveGLPermission takes a user argument, so the user
	 * comes from outside the call.
	 */
	public GeneralLedgerApprovalVO getCurrentUserApprovalInfo() throws Exception;
	
	public boolean isCurrentUserHasApproveGLPermission() throws Exception;
	
	/**
	 * Paged through getAllGeneralLedgerApprovalCount; the by-id and by-name finds have their own
	 * counts.
	 */
	public Collection<GeneralLedgerApprovalVO> findAllGeneralLedgerApproval(int firstResult, int maxResult) throws Exception;
	
	public int getAllGeneralLedgerApprovalCount() throws Exception;
	
	public Collection<GeneralLedgerApprovalVO> findGeneralLedgerApprovalById(String userId,int firstResult, int maxResult) throws Exception;
	
	public int getGeneralLedgerApprovalByIdCount(String userId) throws Exception;
	
	public Collection<GeneralLedgerApprovalVO> findGeneralLedgerApprovalByName(String firstName,int firstResult, int maxResult) throws Exception;
	
	public int getGeneralLedgerApprovalByNameCount(String firstName) throws Exception;
	
	public boolean isGLApprovedExsitByUserName(String userName) throws Exception;
	
	/**
	 * Takes a glNumber and returns the GeneralLedgerVO. cancelGeneralLedger and errorGeneralLedger
	 * take the same number and return nothing.
	 */
	public GeneralLedgerVO approveGeneralLedger(String glNumber) throws Exception;
	
	public void cancelGeneralLedger(String glNumber) throws Exception;
	
	public void errorGeneralLedger(String glNumber,boolean isDirect) throws Exception;
	
	/**
	 * Pending-approval and pending-cancel lists take category and countryId. Their results feed
	 * batchApprovalGL and batchCancelApprovalGL as a List of glNumbers.
	 */
	public Collection<GLApprovalListResult> getNeedtoApproveGL(String category, String countryId) throws Exception;
	
	public Collection<GLApprovalListResult> getNeedtoCancelApprovedGL(String category, String countryId) throws Exception;
	
	/**
	 * Takes a List of glNumbers and reports back one ApprovedGLResult for the whole batch.
	 */
	public ApprovedGLResult batchApprovalGL(List<String> glNumbers) throws Exception;
	
	public ApprovedGLResult batchCancelApprovalGL(List<String> glNumbers) throws Exception;
	
	/**
	 * Post lists add startPeriod and endPeriod Strings. postGeneralLedger and
	 * cancelPostGeneralLedger take the same category and countryId with a List of numbers.
	 */
	public Collection<GLApprovalListResult> getNeedtoPostGL(String category, String countryId , String startPeriod,String endPeriod) throws Exception;
	
	public Collection<GLApprovalListResult> getNeedtoCancelPostGL(String category, String countryId , String startPeriod,String endPeriod) throws Exception;
	
	public void postGeneralLedger(String category, String countryId,List<String> glNumbers) throws Exception;
	
	public void cancelPostGeneralLedger(String category, String countryId,List<String> glNumbers) throws Exception;
	
	/**
	 * Takes a fiscalYearNumber, a countryNumberDefault, a Date and a glNumber, and returns a
	 * GeneralLedgerVO.
	 */
	public GeneralLedgerVO overCarryProfitAndLoss(String fiscalYearNumber, String countryNumberDefault, Date overCarryDate,String glNumber)throws Exception;
	
	public Collection<ProfitAndLossAccountsResult> getAllProfitAndLossAccounts() throws Exception;
	
	public Collection<GeneralLedgerCategoryVO> findAllGLCategories(int firstResult, int maxResult) throws Exception;
	
	/**
	 * Returns an int beside the paged findAllGLCategories, which takes no filter.
	 */
	public int getAllGlCategories() throws Exception;
	
	public GeneralLedgerCategoryVO addGLCategory(GeneralLedgerCategoryVO glCategoryVO) throws Exception;
	
	public GeneralLedgerCategoryVO updateGLCategory(GeneralLedgerCategoryVO glCategoryVO) throws Exception;
	
	public GeneralLedgerCategoryVO getGLCategoryById(String categoryId) throws Exception;
	
	public void deleteGLCategoryById(String categoryId) throws Exception;
	
	public boolean isGLCategoryUsed(String categoryId) throws Exception;
	
	public boolean isGLCategoryExist(String categoryId) throws Exception;
	
	/**
	 * Takes a category id and a Date and returns an int.
	 */
	public int getMaxSeqByCategoryId(String glCategoryId,Date glDate) throws Exception;
	
	/**
	 * Preview takes a category and an untyped Map. makeExchangeRateAudit takes an
	 * ExchangeAuditResult, the type the preview returns.
	 */
	public ExchangeAuditResult getExchangeRatePreview(String category,Map conditions) throws Exception;
	
	public ExchangeAuditResult makeExchangeRateAudit(ExchangeAuditResult exchangeAudit) throws Exception;
	
	public Collection<GLAutoApproveVO> findAllGLAutoApproves(int firstResult, int maxResult) throws Exception;
	
	/**
	 * Returns an int beside the paged findAllGLAutoApproves.
	 */
	public int getAllGLAutoApproves() throws Exception;
	
	public GLAutoApproveVO addGLAutoApprove(GLAutoApproveVO glAutoApproveVO) throws Exception;
	
	public GLAutoApproveVO updateGLAutoApprove(GLAutoApproveVO glAutoApproveVO) throws Exception;
	
	/**
	 * Get and delete use a boxed Long id, while the existence check and getGLAutoApproveByGlType
	 * take a glType String.
	 */
	public GLAutoApproveVO getGLAutoApproveById(Long glAutoApproveId) throws Exception;
	
	public void deleteGLAutoApproveById(Long glAutoApproveId) throws Exception;
	
	public  boolean isGLAutoApproveExist(String glType) throws Exception;
	
	public GLAutoApproveVO getGLAutoApproveByGlType(String glType) throws Exception;
	
	/**
	 * Returns an untyped Collection. getARsCountByDate and findARsTotalMoneyByDate take the same
	 * filters without paging.
	 */
	public Collection findARsByDate(String touchpointId, boolean isJournal, boolean includeInactive, Date startDate, Date endDate,String ar_type,int firstResult, int maxResults)throws Exception;
	
	public int getARsCountByDate(String touchpointId, boolean isJournal,boolean includeInactive,Date startDate,Date endDate,String ar_type)throws Exception;
	
	public Collection findARsTotalMoneyByDate(String touchpointId, boolean isJournal, boolean includeInactive, Date startDate, Date endDate, String ar_type) throws Exception;
	
	/**
	 * Takes a BB2Part object rather than a part number String; getARItemCountByPartAndDate takes
	 * the same three arguments.
	 */
	public Collection<AccountsReceivableItemResult> findARItemByPartAndDate(Date startDate,Date endDate,BB2Part part, int firstResult, int maxResult) throws Exception;
	
	public int getARItemCountByPartAndDate(Date startDate,Date endDate,BB2Part part) throws Exception;
	
	/**
	 * Balance sheet, profit and loss, and tax payable each have add, update, a no-argument ByPk
	 * getter and a ReportByPk getter taking countryId, all using AccountsChartAdvanceCategoryVO.
	 */
	public void addAccountChartBalanceSheetAdvanceCategory(AccountsChartAdvanceCategoryVO accountsChartAdvanceCategoryVO) throws Exception;
	
	public void updateAccountChartBalanceSheetAdvanceCategory(AccountsChartAdvanceCategoryVO accountsChartAdvanceCategoryVO) throws Exception;
	
	public AccountsChartAdvanceCategoryVO getAccountChartBalanceSheetAdvanceCategoryByPk() throws Exception;
	
	public AccountsChartAdvanceCategoryVO getAccountChartBalanceSheetAdvanceCategoryReportByPk(String countryId) throws Exception;
	
	public void addAccountChartProfitLossAdvanceCategory(AccountsChartAdvanceCategoryVO accountsChartAdvanceCategoryVO) throws Exception;
	
	public void updateAccountChartProfitLossAdvanceCategory(AccountsChartAdvanceCategoryVO accountsChartAdvanceCategoryVO) throws Exception;
	
	public AccountsChartAdvanceCategoryVO getAccountChartProfitLossAdvanceCategoryByPk() throws Exception;
	
	public AccountsChartAdvanceCategoryVO getAccountChartProfitLossAdvanceCategoryReportByPk(String countryId) throws Exception;
	
	public void addAccountChartTaxPayableAdvanceCategory(AccountsChartAdvanceCategoryVO accountsChartAdvanceCategoryVO) throws Exception;
	
	public void updateAccountChartTaxPayableAdvanceCategory(AccountsChartAdvanceCategoryVO accountsChartAdvanceCategoryVO) throws Exception;
	
	public AccountsChartAdvanceCategoryVO getAccountChartTaxPayableAdvanceCategoryByPk() throws Exception;
	
	public AccountsChartAdvanceCategoryVO getAccountChartTaxPayableAdvanceCategoryReportByPk(String countryId) throws Exception;
	
	/**
	 * Returns an untyped Map for one apNumber, so keys and values arrive as Object.
	 */
	public Map findAPAR(String apNumber) throws Exception;
	
	/**
	 * Takes a boolean isAllTransactionData after three Strings.
	 */
	public Collection<AccountBalanceResult> getAccountBalance(String accountNumber, String currencyId, String countryId,
			boolean isAllTransactionData) throws Exception;
	
	/**
	 * Takes an epNumber and a MakeAccountPayableAgent and returns a String.
	 */
	public String writeOffEstimatedPayable(String epNumber,MakeAccountPayableAgent makeAccountPayableAgent)throws Exception;
	
	public String dealWithEstimatedPayalbeMaterialVariance(String epNumber,BigDecimal totalPrice)throws Exception;
	
	/**
	 * Takes an AccountsPayableVO, like updateAP and updateDebitMemo.
	 */
	public String updateEP(AccountsPayableVO accountsPayable) throws Exception;
	
	/**
	 * Takes a MakeInvoiceAgent. shipSOOfBillAndHoldInvoice then takes the invoiceNumber String.
	 */
	public String makeBillAndHoldInvoiceWithSOItems(MakeInvoiceAgent makeInvoiceAgent) throws Exception;
	
	public String shipSOOfBillAndHoldInvoice(String invoiceNumber) throws Exception;
	
	// budget by quarter start
	public AllBudgetResult findFiscalYearBudget(
			String fiscalYearNumberDefault,String companyNumberDefault,boolean includeZeroAmount)throws Exception;
	// budget by quarter end

	public GLCheckRegisterResult findBackOrCashCheckRegister(String bankNumber, String start_current_num, String end_current_num, String startDate, String endDate, String countryNumber) throws Exception;
	/**
	 * Same arguments as findBackOrCashCheckRegister plus touchpointId, returning
	 * GeneralLedgerByDateListResult rows.
	 */
	public Collection<GeneralLedgerByDateListResult> findBackOrCashCheckRegisterDetail(String bankNumber, String start_current_num, String end_current_num, String startDate, String endDate, String countryNumber, String touchpointId) throws Exception;
	/**
	 * Overloads findTransactionByAppNumber with a boolean isJournal before the paging arguments.
	 */
	public Collection<GeneralLedgerVO> findTransactionByAppNumber(String apNumber, boolean isJournal,int firstResult, int maxResults) throws Exception;
	/**
	 * Overloads findTransactionByArpNumber in the same way.
	 */
	public Collection<GeneralLedgerVO> findTransactionByArpNumber(String arpNumber, boolean isJournal,int firstResult, int maxResults) throws Exception;

	// budget by month start
	public AllBudgetResult findFiscalYearBudgetByMonth(
			String fiscalYearNumberDefault,Date startDate,Date endDate,String companyNumberDefault,boolean includeZerotAmount)throws Exception;
	// budget by month end
	
	// ap aging start
	public int getPastDueAPsCountByVendorId(String vendorId) throws Exception;

	/**
	 * Paged through getPastDueAPsCountByVendorId. getAPDueTotal takes the same vendorId.
	 */
	public Collection<AccountsPayableInfoVO> findPastdueAPsByVendorId(
			String vendorId, int firstResult, int maxResults) throws Exception;
	
	public Collection<DuePATotalByVendorResult> getAPDueTotal(String vendorId) throws Exception;
	
	/**
	 * Receivable queries here take a vendorId plus includeInactive; the count, list and total
	 * share those two arguments.
	 */
	public int getPastDueARsCountByVendor(String vendorId, boolean includeInactive) throws Exception;

	public Collection<AccountsReceivableInfoVO> findPastDueARsByVendor(String vendorId, boolean includeInactive, int firstResult, int maxResults) throws Exception;

	public Collection<AccountingTotalMoneyResult> getPastDueARsTotalMoneyByVendor(String vendorId, boolean includeInactive) throws Exception;

	public int getOpenARsByVendorIdCount(String vendorId, boolean includeInactive) throws Exception;

	/**
	 * Paging comes first, before vendorId and includeInactive, unlike most finds here, which put
	 * it last.
	 */
	public Collection<AccountsReceivableInfoVO> findOpenARsByVendorId(int firstResult, int maxResults,String vendorId, boolean includeInactive) throws Exception;

	public int getOpenAPsByVendorIdCount(String vendorId) throws Exception;

	/**
	 * Paging first again, then vendorId. getOpenAPsByVendorIdCount takes only the vendorId.
	 */
	public Collection<AccountsPayableInfoVO> findOpenAPsByVendorId( int firstResult, int maxResults, String vendorId) throws Exception;
	
	public Collection<DuePATotalByVendorResult> getAPOpenByVendorIdTotal(String vendorId) throws Exception;
	
	public Collection<AccountingTotalMoneyResult> getOpenARsTotalMoneyByVendor(String vendorId, boolean includeInactive) throws Exception;
	// ap aging end
	
	public List findInvoiceByDate(String[] invoiceNumbers,int firstResult,int maxResult) throws Exception;
	/**
	 * Overloads getInvoiceByDateCount with the same String[] argument as the array find.
	 */
	public int getInvoiceByDateCount(String[] invoiceNumbers)throws Exception;
	/**
	 * Overloads findARTotalMoneyByDate with the same array and no paging, returning an untyped
	 * List.
	 */
	public List findARTotalMoneyByDate(String[] invoiceNumbers)throws Exception;
	
	/**
	 * The array count and find take the same CMNumbers array; the find adds paging.
	 */
	public int getCMByDateCount(String[] CMNumbers)throws Exception;
	public Collection<AccountsReceivableInfoVO> findCMByDate(String[] CMNumbers,int firstResult,int maxResult) throws Exception;
	
	/**
	 * voidAP, voidAR, voidAPPrepay and voidARPrepay each take a single number String and return
	 * nothing.
	 */
	public void voidAP(String apNumber) throws Exception;
	
	public void voidAR(String arNumber) throws Exception;
	
	public void voidAPPrepay(String apNumber)throws Exception;
	
	public void voidARPrepay(String arNumber)throws Exception;
	
	/**
	 * Takes touchpointId, a date range and currencyType, and returns one result; the total form
	 * returns a List with the same arguments.
	 */
	public CustomerStatementResult getCustomerStatementByDate(String touchpointId, Date startDate,Date endDate,String currencyType) throws Exception;
	public List<CustomerStatementResult> findCustomerStatementTotalByDate(String touchpointId, Date startDate,Date endDate,String currencyType) throws Exception;
	
	// batch cash receipt start
	public void batchApplyPrepay(List<AccountReceivableInfoWithPrepayResult> arInfos) throws Exception;
	
	/**
	 * Takes two lists of the same element type and an Object[] options array whose contents the
	 * compiler does not check.
	 */
	public void offsetARWithCM(List<AccountReceivableInfoWithPrepayResult> arInfos, List<AccountReceivableInfoWithPrepayResult> cmInfos, Object[] options) throws Exception;
	
	/**
	 * Same list type and Object[] options as offsetARWithCM, but returns a String.
	 */
	public String arPaymentRunByCustomer(List<AccountReceivableInfoWithPrepayResult> arInfos, Object[] options)throws Exception;
	// batch cash receipt end
	
	// deposit start
	public List<DepositSummaryResult> findDepositSummary(String[] bankAccNumbers,Date startDate,Date endDate) throws Exception;
	
	/**
	 * Takes the summary rows findDepositSummary returns plus an ArrayList of PaymentAgent; the
	 * parameter type is ArrayList, not List.
	 */
	public String makeDepositGL(List<DepositSummaryResult> depositSummaryResults,ArrayList<PaymentAgent> paymentAgentList)throws Exception;
	// deposit end
	
	// void all gl under one account per month
	public void clearGeneralLedgers(AccountMonthPK accMonthPK,Map<String,Boolean> filterMap)throws Exception;
	
	
	// balance info start
	
	public Collection<AddressAccountInfo> findAddressAccountInfo(String addressId, Date startDate, Date endDate, boolean includeVoid, int firstResult, int maxResults) throws Exception;
	
	public int getAddressAccountInfoCount(String addressId, Date startDate, Date endDate, boolean includeVoid) throws Exception;
	
	// balance info end
	
	public String makeNonproductivePickingGl(String invoiceNumber, String countryNumberDefault, ArrayList<NonproductivePickingItemIssuedListResult> nonproductivePickingItems,String machineDept) throws Exception;
	
	// Bank Reconcilation start
	public BankReconciliationReportVO addBankReconciliationReport(BankReconciliationReportVO bankReconciliationReportVO)throws Exception;
	
	public void deleteBankReconciliationReport(BankReconciliationReportVO bankReconciliationReportVO) throws Exception;
	
	public boolean isBankReconciliationReportExistent(AccountMonthPK accountMonthPK)throws Exception;
	
	/**
	 * Shares accountNumber, countryId and month with getBankReconciliationReportCount.
	 */
	public Collection<BankReconciliationReportVO> findBankReconciliationReport(String accountNumber,String countryId, String month, int firstResult, int maxResults) throws Exception;
	
	public int getBankReconciliationReportCount(String accountNumber,String countryId, String month)throws Exception;

	// Bank Reconcilation end
	
	public Collection<AssetVO> findAssetsList(String assetNumber,String assetTypeId,String department,String location, int firstResult, int maxResults) throws Exception;

	public int getAssetsCount(String assetNumber,String assetTypeId,String department,String location) throws Exception;
	// accounts payable request start
	public String addPayableRequestWithoutReceiver(AddPayableRequestWithoutReceiverAgent aprRequestAgt) throws Exception;
	
	/**
	 * Looks up by an id String and returns an AccountsPayableRequestVO.
	 */
	public AccountsPayableRequestVO findAPRByPk(String id) throws Exception;
	
	public String addPayableRequestWithReceiverItems(MakeAccountPayableRequestAgent agent) throws Exception;
	public String addPayableRequestWithoutReceiver(MakeAccountPayableAgent makeAccountPayableAgent) throws Exception;
	
	/**
	 * Puts conditions before the dates, while findAPR puts the dates first. Map and Date differ in
	 * type, so a swap fails to compile.
	 */
	public int getAPRCount(String apNumber,String vendorType,String status,String currencyType,String countryId,Map conditions,Date startDate ,Date endDate ) throws Exception;

	/**
	 * Same filters as getAPRCount in a different order, then paging.
	 */
	public Collection <AccountsPayableRequestVO> findAPR(String apNumber,String vendorType,String status,String currencyType,String countryId,Date startDate ,Date endDate,Map conditions,int firstResult,int maxResults) throws Exception;
	
	public String updateAPR(AccountsPayableRequestVO apVo) throws Exception;
	
	/**
	 * Takes an APRId String; generateAP takes the VO and a currencyType.
	 */
	public void voidAPR(String APRId) throws Exception;
	
	public String generateAP(AccountsPayableRequestVO aprVo,String currencyType) throws Exception;
	// accounts payable request end
	
	// pos start
	public int getInvoiceByDateCountForPos(boolean includeVoid, String vendorId, String partNumber,boolean includeClosed, Date startDate, Date endDate, String currencyId, boolean includeCanceled, boolean part, String tax)throws Exception ;
	/**
	 * Returns a typed List of CheckInvoiceItemListResult, unlike the untyped List of the non-POS
	 * find.
	 */
	public List<CheckInvoiceItemListResult> findInvoiceByDateForPos(boolean includeVoid, String  vendorId, String partNumber,boolean includeClosed, Date startDate, Date endDate, String currencyId, boolean includeCanceled, boolean part, String tax, int firstResult, int maxResults)throws Exception;
	/**
	 * The POS total returns an untyped List, with the same ten arguments as the POS count.
	 */
	public List findARTotalMoneyByDateForPos(boolean includeVoid, String  vendorId, String partNumber, boolean includeClosed, Date startDate, Date endDate, String currencyId, boolean includeCanceled, boolean part, String tax)
	throws Exception;
	// pos end
	
	// unbilled GL list page
	public Collection<AllUnbilledGLResult> findAllUnbilledGLList(Date startDate, Date endDate, String currencyId, String countryId, int firstResult, int maxResults) throws Exception;
	/**
	 * Count counterpart of findAllUnbilledGLList, taking its four filters in the same order.
	 */
	public int getAllUnbilledGLCount(Date startDate, Date endDate, String currencyId, String countryId) throws Exception;
}
