/*
 * Client-side gateway for accounting server actions. Each public method packs its arguments into
 * an Object array, sometimes with a parallel array of parameter types, and hands it to a helper
 * inherited from AbstractServerActionManager: invoke, addObject, updateObject, deleteObject,
 * getObject, findAllObjects, getAllCount, findObjectsWithRestriction, getObjectsCountByRestriction
 * or isObjectExistent. It then casts or unboxes whatever comes back. No call names a server
 * method; only values and, where given, types are passed. Most paged list methods have a count
 * partner that takes the same filters without the paging pair. One shared instance is reached
 * through getInstance.
 */
package bb.gui.server;

import bb.common.APAuditListResult;
import bb.common.ARAuditListResult;
import bb.common.AccountAgingTotalResult;
import bb.common.AccountAuditAgent;
import bb.common.AccountingTotalMoneyResult;
import bb.common.AccountsPayableInfoVO;
import bb.common.AccountsReceivableInfoVO;
import bb.common.AccountsReceivableItemVOResult;
import bb.common.AccountsReceivableVO;
import bb.common.GeneralLedgerListResult;
import bb.common.InvoiceAgingItemListResult;
import bb.common.InvoiceItemListResult;
import bb.common.MakeInvoiceAgent;
import bb.common.PartPK;
import bb.common.PaymentAgent;
import bb.common.PostCheckAgent;
import bb.common.ShipperInfoVO;
import bb.common.ShipperVO;
import bb.common.TotalByDateResult;
import bb.common.box.AccountingBox;
import bb.gui.ServerActionException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import bb.common.ARBoilerplateVO;
import bb.common.AccountReceivableInfoWithPrepayResult;
import bb.common.AccountsPayableItemPK;
import bb.common.AccountsPayableVO;
import bb.common.AccountsReceivableItemPK;
import bb.common.AccountsReceivableItemVO;
import bb.common.AddPayableWithoutReceiverAgent;
import bb.common.AllStatementsListResult;
import bb.common.AssetTypeVO;
import bb.common.AssetVO;
import bb.common.BB2Part;
import bb.common.CustomerStatementListResult;
import bb.common.CustomerStatementTotalResult;
import bb.common.MakeAccountPayableAgent;
import bb.common.ReceiverItemPK;
import bb.common.SalesMarginListResult;
import bb.common.SalesTaxListResult;
import bb.common.ScrapAssetAgent;
import bb.common.TempArApAgingVO;
import bb.common.VendorStatementListResult;
import bb.common.APAgingItemListResult;
import bb.common.APItemListResult;
import bb.common.AccountPayableInfoWithPrepayResult;
import bb.common.AccountingTransactionTypeVO;
import bb.common.AccountsChartVO;
import bb.common.AccountsPayableItemVO;
import bb.common.CurrencyVO;
import bb.common.GeneralLedgerVO;
import bb.common.MakeDebitMemoAgent;
import bb.common.ReceiverInfoVO;
import bb.common.ReceiverVO;
import bb.common.RtvShipperInfoVO;
import bb.common.AccountBalanceListResult;
import bb.common.AccountPayableCheckRunItemVO;
import bb.common.AccountPayableCheckRunVO;
import bb.common.AccountsCreditDebitListResult;
import bb.common.ApCheckRunItemAgent;
import bb.common.ApCheckRunListResult;
import bb.common.CheckRunItemTotalResult;
import bb.common.CurrentBalanceResult;
import bb.common.FiscalYearSettingsVO;
import bb.common.GLByDateTotalResult;
import bb.common.GeneralLedgerByDateListResult;
import bb.common.GeneralLedgerPrintResult;
import bb.common.GeneralLedgerSettingsVO;
import bb.common.GlMonthVO;
import bb.common.ARPaymentRunItemVO;
import bb.common.ARPaymentRunListResult;
import bb.common.ARPaymentRunVO;
import bb.common.AccountPayableCheckVO;
import bb.common.AccountReceivablePaymentVO;
import bb.common.AccountingBalanceSheetResult;
import bb.common.AllBudgetResult;
import bb.common.ArPaymentRunItemAgent;
import bb.common.BB2RefdocPK;
import bb.common.BalanceSheetSideBySideResult;
import bb.common.ClosingStatementResult;
import bb.common.ExpenseAccountVO;
import bb.common.ExpenseListResult;
import bb.common.ExpenseVO;
import bb.common.GlMonthBudgetVO;
import bb.common.MakeCheckAgent;
import bb.common.MonthSoOrArByCustomerResult;
import bb.common.PaymentHistoryVO;
import bb.common.PaymentRunItemTotalResult;
import bb.common.ProfitLossStatementResult;
import bb.common.RefdocVO;
import bb.common.TwelveMonthCashFlowReportResult;
import bb.common.WireTransferAgent;
import bb.common.APTaxForZipcodeListResult;
import bb.common.ARTaxForZipcodeListResult;
import bb.common.AccountBalanceAgent;
import bb.common.AccountsChartMappingPK;
import bb.common.AccountsChartMappingVO;
import bb.common.AccountsChartResult;
import bb.common.AmountsStatementResult;
import bb.common.ApPrepayVO;
import bb.common.ArPrepayVO;
import bb.common.AssetAddOrDisposalsReport;
import bb.common.AssetDepreciateDetailReport;
import bb.common.AssetDepreciateVO;
import bb.common.CashFlowMonthTotalResult;
import bb.common.DebitsCreditsResult;
import bb.common.GLDebitCreditListResult;
import bb.common.GeneralLedgerResult;
import bb.common.MakeCreditMemoAgent;
import bb.common.MonthBalanceResult;
import bb.common.MyPrintListVO;
import bb.common.PrepayAgent;
import bb.common.PrepayPaymentAgent;
import bb.common.AccountsChartCategoryListResult;
import bb.common.AccountsChartCategoryVO;
import bb.common.ArCommissionListResult;
import bb.common.ArCommissionTotalResult;
import bb.common.ArSalesCodeTotalListResult;
import bb.common.AssetReportSumResult;
import bb.common.BizboxUserVO;
import bb.common.CashFlowByMonthReportResult;
import bb.common.CustomerPrepayStatementListResult;
import bb.common.RollUpBomStdCostWorkSheetVO;
import bb.common.VendorPrepayStatementListResult;
import bb.common.APPrepayInfoResult;
import bb.common.ARPrepayInfoResult;
import bb.common.ARPrepaymentWireTransferAgent;
import bb.common.AccountingInfoDocumentVO;
import bb.common.ApPrepaymentCheckRunItemAgent;
import bb.common.ApprovedGLResult;
import bb.common.ArPrepaymentRunItemAgent;
import bb.common.AssetUsagePK;
import bb.common.AssetUsageVO;
import bb.common.ChangeStdCostWorkSheetItemPK;
import bb.common.ChangeStdCostWorkSheetItemVO;
import bb.common.ChangeStdCostWorkSheetVO;
import bb.common.GLApprovalListResult;
import bb.common.GLInfoByPeriodResult;
import bb.common.GeneralLedgerApprovalVO;
import bb.common.MakePrepaymentCheckAgent;
import bb.common.MiscDocAgent;
import bb.common.PrepaymentWireTransferAgent;
import bb.common.RollUpBomStdCostWorkSheetItemVO;
import java.util.Set;
import bb.common.AccountBalanceResult;
import bb.common.AccountsChartAdvanceCategoryVO;
import bb.common.AccountsReceivableItemResult;
import bb.common.ExchangeAuditResult;
import bb.common.GLAutoApproveVO;
import bb.common.GeneralLedgerCategoryVO;
import bb.common.ProfitAndLossAccountsResult;
import bb.common.TempReceiverWithoutAPInfo;
import bb.common.AccountMonthPK;
import bb.common.AccountsPayableRequestVO;
import bb.common.AddPayableRequestWithoutReceiverAgent;
import bb.common.AddressAccountInfo;
import bb.common.AllUnbilledGLResult;
import bb.common.BankReconciliationReportVO;
import bb.common.CheckInvoiceItemListResult;
import bb.common.CustomerStatementResult;
import bb.common.DepositSummaryResult;
import bb.common.DuePATotalByVendorResult;
import bb.common.GLCheckRegisterResult;
import bb.common.MakeAccountPayableRequestAgent;
import bb.common.NonproductivePickingItemIssuedListResult;

/**
 * Declares no instance fields. Each method only builds argument arrays and converts the value an
 * inherited helper returns. Nothing here catches exceptions, so a ServerActionException from any
 * helper reaches the caller unchanged, and so does a ClassCastException from a result of an
 * unexpected type.
 */
public class AccountingServerActionManager extends AbstractServerActionManager implements AccountingBox {


	/**
	 * Holder idiom. The JVM initialises this nested class, and so builds the single instance, the
	 * first time getInstance reads its field. Class initialisation is thread-safe by the language
	 * rules, so no locking or double-checked test is needed for the lazy creation.
	 */
	static class AccountingServerActionManagerHolder {
		/**
		 * Created once, when the holder class is initialised. Every later getInstance call returns
		 * this same object, so callers share one manager rather than each constructing their own.
		 */
		static AccountingServerActionManager instance = new AccountingServerActionManager();
	}

	/**
	 * The first call triggers the holder's initialisation and therefore the construction; later
	 * calls only read the already-initialised static field and return the same reference.
	 */
	public static AccountingServerActionManager getInstance() {
		return AccountingServerActionManagerHolder.instance;
	}

	/**
	 * Supplies a fixed module name for the base-class hook. No method in this class passes a
	 * different name, so this one constant applies to every call the class makes.
	 */
	@Override
	protected String getModuleName() {
		return "AccountingAccess";
	}

	/** 创建应收单方法，无需出货单或发票号码 */
	@Override
	public String addARWithoutShipper(AccountsReceivableVO vo) throws ServerActionException {
		// The result of addObject is cast to String. A result of any other type throws
		// ClassCastException here, while a null result passes through the cast and reaches the
		// caller as null.
		return (String) addObject(vo);
	}

	/** 应收创建方法,可以同时创建出货单 */
	@Override
	public String addARWithShipper(MakeInvoiceAgent agent) throws ServerActionException {
		// Uses the same addObject path as addARWithoutShipper; only the static type of the
		// argument differs between the two calls, and the result is cast to String the same way.
		return (String) addObject(agent);
	}

	/** 应收创建方法,按出货单明细开立发票 */
	@Override
	public String addARWithShipperItems(MakeInvoiceAgent agent) throws ServerActionException {
		// Unlike addARWithShipper, which hands the same agent type to addObject, this goes through
		// invoke with the agent as the only argument and no type array, and casts the result to
		// String.
		return (String) invoke(new Object[] { agent });
	}

	/** 未开立发票处理 */
	@Override
	public String makeUnbilledWithShipperItems(MakeInvoiceAgent agent) throws ServerActionException {
		// Sends exactly the same one-element array as addARWithShipperItems. The two methods
		// differ only in which of them makes the call, since no method name is passed to invoke.
		return (String) invoke(new Object[] { agent });
	}

	/** 创建ar付款方法 */
	@Override
	public void addArPayment(PaymentAgent arPaymentAgent) throws ServerActionException {
		// Any value addObject returns is discarded, so this method gives the caller no result;
		// failures reach the caller only as the declared ServerActionException.
		addObject(arPaymentAgent);
	}

	/** remove应收 */
	@Override
	public void deleteAR(AccountsReceivableVO vo) throws ServerActionException {
		// Passes the whole value object to deleteObject, not just its key. Compare deleteArBP,
		// which passes only an ID string, so the two delete styles are not interchangeable.
		deleteObject(vo);
	}

	/**
	 * update应收单
	 */
	@Override
	public void updateAR(AccountsReceivableVO vo) throws ServerActionException {
		// The value updateObject returns is ignored here, unlike updateAP and updateAsset, which
		// cast the same helper's result to String and return it.
		updateObject(vo);

	}

	/** 验证invoiceNumber是否存在 */
	@Override
	public boolean isInvoiceExist(String invoiceNumber) throws ServerActionException {
		// Same body as isCreditMemoExist: both pass the number straight to isObjectExistent and
		// return its boolean, so the distinction between invoice and credit memo is not made by
		// the arguments.
		return isObjectExistent(invoiceNumber);
	}

	/** 验证creditMemo是否存在*/
	@Override
	public boolean isCreditMemoExist(String invoiceNumber) throws ServerActionException {
		// Same call as isInvoiceExist, with the credit-memo number placed in the single argument
		// slot and the boolean returned unchanged.
		return isObjectExistent(invoiceNumber);
	}

	/** 过帐支票 */
	@Override
	public void postCheck(PostCheckAgent agent) throws ServerActionException {
		// The value invoke returns is dropped, so this method reports nothing back; a failed
		// posting surfaces only as ServerActionException.
		invoke(new Object[] { agent });
	}

	/** 应收单总数 */
	@Override
	public int getAllAccountsReceivablesCount() throws ServerActionException {
		// No filter is passed, so this body is identical to getOpenARsCount, getAllARInvoicesCount
		// and getPastDueARsCount. Any difference between those counts cannot come from arguments
		// supplied here.
		return (getAllCount());
	}

	/** 根据pk获取实体 */
	@Override
	public AccountsReceivableVO findARByPk(String pk) throws ServerActionException {
		// The getObject result is cast to the receivable value object. A null result passes
		// through the cast unchanged; any other type throws ClassCastException.
		return (AccountsReceivableVO) getObject(pk);
	}

	/** findOpenARs */
	@Override
	public Collection<AccountsReceivableInfoVO> findOpenARs(int firstIndex, int maxLength) throws ServerActionException {
		// Only the paging pair is sent, no customer or status filter. Pair it with getOpenARsCount
		// to compute the number of pages.
		return findAllObjects(firstIndex, maxLength);
	}

	/** findARs */
	@Override
	public Collection<AccountsReceivableVO> findARs(String customerId, Date fromDate, Date toDate)
			throws ServerActionException {
		// The type array keeps String, Date, Date in step with the values. A null argument carries
		// no runtime class, so without the types a null date would leave its slot's type unknown.
		return (Collection<AccountsReceivableVO>) invoke(new Object[] { customerId, fromDate, toDate }, new Class[] {
				String.class, Date.class, Date.class });
	}

	/** 获取open ar总数 */
	@Override
	public int getOpenARsCount() throws ServerActionException {
		// Same no-argument getAllCount call as getAllAccountsReceivablesCount; use it with
		// findOpenARs for paging.
		return (getAllCount());
	}

	/**
	 * 查询AP
	 */
	@Override
	public Collection<AccountsPayableInfoVO> findAP(String apNumber, String vendorId, String buyer, String status,
			String accountNumber, String companyUnitId, Date from, Date to, Map clientMap, int firstIndex,
			int maxLength) throws ServerActionException {
		// Eleven values and eleven types in matching order. firstIndex and maxLength are autoboxed
		// to Integer while their types stay int.class. Adding a filter means inserting it at the
		// same index in both arrays.
		return (Collection<AccountsPayableInfoVO>) invoke(new Object[] { apNumber, vendorId, buyer, status, accountNumber, companyUnitId,
				from, to, clientMap, firstIndex, maxLength }, new Class[] { String.class, String.class, String.class,
						String.class, String.class, String.class, Date.class, Date.class, Map.class, int.class,
						int.class });
	}

	/**
	 * 查询DM
	 */
	@Override
	public Collection<AccountsPayableInfoVO> findDM(String apNumber, String vendorId, String buyer, String status,
			String accountNumber, String companyUnitId, Date from, Date to, int firstIndex, int maxLength)
			throws ServerActionException {
		// Mirrors findAP without the clientMap slot, so both arrays hold ten entries and the
		// paging pair sits at indexes eight and nine.
		return (Collection<AccountsPayableInfoVO>) invoke(new Object[] { apNumber, vendorId, buyer, status, accountNumber,
				companyUnitId, from, to, firstIndex, maxLength }, new Class[] { String.class, String.class, String.class,
						String.class, String.class, String.class, Date.class, Date.class, int.class, int.class });
	}

	/** 获取AP的总数 */
	@Override
	public int getAPCount(String apNumber, String vendorId, String buyer, String status, String accountNumber,
			String companyUnitId, Date from, Date to, Map clientMap) throws ServerActionException {
		// Same filters as findAP minus paging, in the same order. The Integer result is unboxed to
		// int on return, so a null result would throw NullPointerException.
		return (Integer) invoke(new Object[] { apNumber, vendorId, buyer, status, accountNumber, companyUnitId, from, to,
				clientMap }, new Class[] { String.class, String.class, String.class, String.class, String.class,
						String.class, Date.class, Date.class, Map.class });
	}

	/** 获取DM的总数 */
	@Override
	public int getDMCount(String apNumber, String vendorId, String buyer, String status, String accountNumber,
			String companyUnitId, Date from, Date to) throws ServerActionException {
		// Count partner of findDM. The eight values line up with eight types, the two dates last,
		// and no map is sent.
		return (Integer) invoke(new Object[] { apNumber, vendorId, buyer, status, accountNumber, companyUnitId, from, to },
				new Class[] { String.class, String.class, String.class, String.class, String.class, String.class,
						Date.class, Date.class });
	}

	/** getAPTotal */
	@Override
	public Collection<TotalByDateResult> getAPTotal(String apNumber, String vendorId, String buyer, String status,
			String accountNumber, String companyUnitId, Date from, Date to, Map clientMap) throws ServerActionException {
		// Totals for the findAP filter set without paging. The cast to a generic collection is
		// unchecked, so element types are only checked when the caller reads them.
		return (Collection<TotalByDateResult>) invoke(new Object[] { apNumber, vendorId, buyer, status, accountNumber,
				companyUnitId, from, to, clientMap }, new Class[] { String.class, String.class, String.class, String.class,
						String.class, String.class, Date.class, Date.class, Map.class });
	}

	/** getDMTotal */
	@Override
	public Collection<TotalByDateResult> getDMTotal(String apNumber, String vendorId, String buyer, String status,
			String accountNumber, String companyUnitId, Date from, Date to) throws ServerActionException {
		// Same as getAPTotal without clientMap; it takes the identical eight filters as
		// getDMCount, in the same order.
		return (Collection<TotalByDateResult>) invoke(new Object[] { apNumber, vendorId, buyer, status, accountNumber,
				companyUnitId, from, to }, new Class[] { String.class, String.class, String.class, String.class, String.class,
						String.class, Date.class, Date.class });
	}

	/** findAllARInvoices */
	@Override
	public Collection<AccountsReceivableInfoVO> findAllARInvoicces(int firstIndex, int maxLength)
			throws ServerActionException {
		// Body identical to findOpenARs and findPastDueARs: only the paging pair is passed to
		// findAllObjects.
		return findAllObjects(firstIndex, maxLength);
	}

	/** getAllARInvoicesCount */
	@Override
	public int getAllARInvoicesCount() throws ServerActionException {
		// Same unfiltered getAllCount call as the other receivable counts; pair it with
		// findAllARInvoicces.
		return (getAllCount());
	}

	/**
	 * findARsByCustomerId
	 */
	public Collection<AccountsReceivableInfoVO> findARsByCustomerId(String customerId, int firstIndex, int maxLength)
			throws ServerActionException {
		// Convenience overload: passes null for the extra-parameters map, so callers without extra
		// filters still reach the four-argument call with the map slot set to null.
		return findARsByCustomerId(customerId, null, firstIndex, maxLength);
	}

	/**
	 * findARsByCustomerId
	 */
	@Override
	public Collection<AccountsReceivableInfoVO> findARsByCustomerId(String customerId, Map moreParameters,
			int firstIndex, int maxLength) throws ServerActionException {
		// The map sits second, between the customer id and the paging pair. The type array below
		// keeps Map.class in that slot even when the map is null.
		Object parameters[] = { customerId, moreParameters, firstIndex, maxLength };
		// int.class is named for the paging values although the object array carries Integers
		// produced by autoboxing.
		Class classes[] = { String.class, Map.class, int.class, int.class };
		// Unchecked cast: the collection's elements are not verified here and fail only when read
		// as the wrong type.
		return (Collection<AccountsReceivableInfoVO>) invoke(parameters, classes);
	}

	/**
	 * getARsByCustomerIdCount
	 */
	public int getARsByCustomerIdCount(String customerId) throws ServerActionException {
		// Passes a null map to the two-argument count, matching what the three-argument
		// findARsByCustomerId sends, so a page list and its count use the same filters.
		return getARsByCustomerIdCount(customerId, null);
	}

	/**
	 * getARsByCustomerIdCount
	 */
	@Override
	public int getARsByCustomerIdCount(String customerId, Map moreParameters) throws ServerActionException {
		// Two entries, customer id then map, in the same order as the list method minus its paging
		// pair.
		Object parameters[] = { customerId, moreParameters };
		Class classes[] = { String.class, Map.class };
		// The Integer result is unboxed on return; a null result would throw NullPointerException.
		return (Integer) invoke(parameters, classes);
	}

	/**
	 * The result is cast to ArrayList, not just Collection, so a result of any other collection
	 * class fails here with ClassCastException.
	 */
	@Override
	public Collection<String> getAPNumbers(AccountAuditAgent agent) throws ServerActionException {
		return ((ArrayList<String>) invoke(new Object[] { agent }));
	}

	/**
	 * The cast target is List while the type array names ArrayList for the first argument; the
	 * signature already forces callers to pass an ArrayList.
	 */
	@Override
	public Collection<APAuditListResult> getAPAuditListResults(ArrayList<String> list, String currency)
			throws ServerActionException {
		return ((List<APAuditListResult>) invoke(new Object[] { list, currency }, new Class[] { ArrayList.class, String.class }));
	}

	/**
	 * Same ArrayList cast rule as getAPNumbers, applied to the receivable-number result.
	 */
	@Override
	public Collection<String> getARNumbers(AccountAuditAgent agent) throws ServerActionException {
		return ((ArrayList<String>) invoke(new Object[] { agent }));
	}

	/**
	 * Receivable counterpart of getAPAuditListResults; the list and currency go in that order with
	 * ArrayList.class and String.class as their types.
	 */
	@Override
	public Collection<ARAuditListResult> getARAuditListResults(ArrayList<String> list, String currency)
			throws ServerActionException {
		return ((List<ARAuditListResult>) invoke(new Object[] { list, currency }, new Class[] { ArrayList.class,
				String.class }));
	}

	/**
	 * findARsTotalMoneyByCustomerId
	 */
	@Override
	public Collection<AccountingTotalMoneyResult> findARsTotalMoneyByCustomerId(String customerId)
			throws ServerActionException {
		// Uses the restriction finder with the customer id alone and no paging pair, so the whole
		// matching collection comes back in one call.
		return (Collection<AccountingTotalMoneyResult>) findObjectsWithRestriction(customerId);
	}

	/** getPastDueARsTotalMoney */
	@Override
	public Collection<AccountingTotalMoneyResult> getPastDueARsTotalMoney() throws ServerActionException {
		// An empty argument array: no filter or paging is supplied from here. The cast to the
		// totals collection is unchecked.
		return (Collection<AccountingTotalMoneyResult>) invoke(new Object[] {});
	}

	/** findPastDueARs */
	@Override
	public Collection<AccountsReceivableInfoVO> findPastDueARs(int firstIndex, int maxLength)
			throws ServerActionException {
		// Paged by the two ints and counted by getPastDueARsCount; the body is the same as
		// findOpenARs.
		return findAllObjects(firstIndex, maxLength);
	}

	/** getPastDueARsCount */
	@Override
	public int getPastDueARsCount() throws ServerActionException {
		// Same unfiltered getAllCount call used by the other receivable counts.
		return getAllCount();
	}

	/**
	 * findARsByInvoiceNumber
	 */
	@Override
	public Collection<AccountsReceivableInfoVO> findARsByInvoiceNumber(String invoiceNumber, String status,
			int firstIndex, int maxLength) throws ServerActionException {
		// The paging ints are boxed with Integer.valueOf and no type array is passed, so a null
		// invoice number or status arrives with no type information.
		return (Collection<AccountsReceivableInfoVO>) invoke(new Object[] { invoiceNumber, status,
				Integer.valueOf(firstIndex), Integer.valueOf(maxLength) });
	}

	/**
	 * findAPs
	 */
	@Override
	public Collection<AccountsPayableInfoVO> findAPs(String apNumber, String vendorId, String buyer, String status)
			throws ServerActionException {
		// No paging here: four filters only, no type array, and the whole matching collection is
		// returned.
		return (Collection<AccountsPayableInfoVO>) invoke(new Object[] { apNumber, vendorId, buyer, status });
	}

	/**
	 * getARsCountByInvoiceNumber
	 */
	@Override
	public int getARsCountByInvoiceNumber(String invoiceNumber, String status) throws ServerActionException {
		// Count partner of findARsByInvoiceNumber, with the same invoice number and status in the
		// same order; the result is unboxed, so null would throw.
		return (Integer) invoke(new Object[] { invoiceNumber, status });
	}

	/**
	 * findAccountAgingTotalResult
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Collection<AccountAgingTotalResult> findAccountAgingTotalResult(String[] includeIds, String[] excludeIds,
			boolean showSubaddress, boolean useAsOf, Date asOf) throws ServerActionException {
		// Both flags are boxed with Boolean.valueOf. Unlike the count method, this one also sends
		// showSubaddress, so the two argument arrays differ in length, five versus four.
		return (Collection<AccountAgingTotalResult>) invoke(new Object[] { includeIds, excludeIds,
				Boolean.valueOf(showSubaddress), Boolean.valueOf(useAsOf), asOf });
	}

	/**
	 * getAccountAgingTotalResultCount
	 */
	@Override
	public int getAccountAgingTotalResultCount(String[] includeIds, String[] excludeIds, boolean useAsOf,
			Date asOf) throws ServerActionException {
		// Count partner of findAccountAgingTotalResult; it has no showSubaddress slot, so useAsOf
		// moves to the third position.
		return (Integer) invoke(new Object[] { includeIds, excludeIds, Boolean.valueOf(useAsOf), asOf });
	}

	/**
	 * findShipperWithOutInvoice
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Collection<ShipperInfoVO> findShipperWithOutInvoice(String customerId, String shippedBy, String salesMan,
			String currency, Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException {
		// Eight values; the paging pair is boxed with the Integer constructor while the type array
		// below names int.class.
		Object parameters[] = { customerId, shippedBy, salesMan, currency, fromDate, toDate, new Integer(firstIndex),
				new Integer(maxLength) };
		// Types in value order: four Strings, two Dates, two ints. A null filter keeps its
		// declared type through this array.
		Class classes[] = { String.class, String.class, String.class, String.class, Date.class, Date.class, int.class,
				int.class };
		// Unchecked cast to the shipper info collection; elements are checked only when read.
		return (Collection<ShipperInfoVO>) invoke(parameters, classes);
	}

	/**
	 * findShipperWithItemsWithOutInvoice
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Collection<ShipperVO> findShipperWithItemsWithOutInvoice(String customerId, String shippedBy,
			String salesMan, String currency, Date fromDate, Date toDate, String salesOrderNumber, int firstIndex,
			int maxLength) throws ServerActionException {
		// salesOrderNumber sits after the two dates, one slot later than in
		// findShipperWithOutInvoice, so the paging pair moves to indexes seven and eight.
		Object parameters[] = { customerId, shippedBy, salesMan, currency, fromDate, toDate, salesOrderNumber,
				new Integer(firstIndex), new Integer(maxLength) };
		// Nine types; the String just before the two ints corresponds to salesOrderNumber.
		Class classes[] = { String.class, String.class, String.class, String.class, Date.class, Date.class,
				String.class, int.class, int.class };
		return (Collection<ShipperVO>) invoke(parameters, classes);
	}

	/**
	 * findShipperWithItemsWithOutUnbilled
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Collection<ShipperVO> findShipperWithItemsWithOutUnbilled(String customerId, String shippedBy,
			String salesMan, String currency, Date fromDate, Date toDate, int firstIndex, int maxLength)
			throws Exception {
		// Same arrays as findShipperWithOutInvoice. This method declares throws Exception, so
		// callers must handle any checked exception, not only ServerActionException.
		Object parameters[] = { customerId, shippedBy, salesMan, currency, fromDate, toDate, new Integer(firstIndex),
				new Integer(maxLength) };
		Class classes[] = { String.class, String.class, String.class, String.class, Date.class, Date.class, int.class,
				int.class };
		return (Collection<ShipperVO>) invoke(parameters, classes);
	}

	/**
	 * getShipperWithOutInvoiceCount
	 */
	@Override
	public int getShipperWithOutInvoiceCount(String customerId, String shippedBy, String salesMan, String currency,
			Date fromDate, Date toDate) throws ServerActionException {
		// Count partner of findShipperWithOutInvoice: the same six filters without paging or a
		// sales order number.
		Object parameters[] = { customerId, shippedBy, salesMan, currency, fromDate, toDate };
		Class classes[] = { String.class, String.class, String.class, String.class, Date.class, Date.class };
		// The Integer result is unboxed; a null result throws NullPointerException.
		return (Integer) invoke(parameters, classes);
	}

	/**
	 * findAccountsReceivableItemVOResultbyInvoiceNumber
	 */
	@Override
	public Collection<AccountsReceivableItemVOResult> findAccountsReceivableItemVOResultbyInvoiceNumber(String invoiceNumber)
			throws ServerActionException {
		// A single invoice number with no type array; a null number gives the helper a value with
		// no runtime type.
		return (Collection<AccountsReceivableItemVOResult>) invoke(new Object[] { invoiceNumber });
	}

	
	/**
	 * 根据指定条件查询所有发票项总数
	 */
	public int getInvoiceByDateCount(String pnLike, boolean partNumberlike, String pa, String pf, String customerId,
			boolean customerLike, String invoiceBy, String status, String dateType, String accountNumber, String companyUnitId,
			boolean isCludeCmNumber, Date fromDate, Date toDate, BigDecimal lessThanMargin, BigDecimal highThanMargin)
			throws ServerActionException {
		// Fills the extra slots of the long overload: productCode becomes "", billAndHold false
		// and moreParameters a new empty HashMap. For example pf "X" stays at index 3, index 4
		// receives "" and customerId moves to index 5 of the nineteen arguments.
		return getInvoiceByDateCount(pnLike, partNumberlike, pa, pf, "", customerId, customerLike, invoiceBy, status, dateType, accountNumber,
				companyUnitId, isCludeCmNumber, fromDate, toDate, lessThanMargin, highThanMargin, false, new HashMap());
	}

	/**
	 * 根据指定条件查询所有发票项
	 */
	public Collection<InvoiceItemListResult> findInvoiceByDate(String pnLike, boolean partNumberlike, String pa, String pf, String customerId,
			boolean customerLike, String invoiceBy, String status, String dateType, String accountNumber, String companyUnitId,
			boolean isCludeCmNumber, Date fromDate, Date toDate, BigDecimal lessThanMargin, BigDecimal highThanMargin, int firstIndex,
			int maxLength) throws ServerActionException {
		// Uses the same defaults as the short count overload with firstIndex and maxLength
		// appended, so a page of items and its count are built from identical filters.
		return findInvoiceByDate(pnLike, partNumberlike, pa, pf, "", customerId, customerLike, invoiceBy, status, dateType, accountNumber,
				companyUnitId, isCludeCmNumber, fromDate, toDate, lessThanMargin, highThanMargin, false, new HashMap(), firstIndex, maxLength);
	}

	/**
	 * 根据指定条件查询订单明细总应收
	 */
	public Collection<AccountingTotalMoneyResult> findARTotalMoneyByDate(String arNumber, String pnLike, boolean partNumberlike, String pa,
			String customerId, boolean customerLike, String invoiceBy, String status, String dateType, String accountNumber,
			String companyUnitId, boolean isCludeCmNumber, Date fromDate, Date toDate, BigDecimal lessThanMargin, BigDecimal highThanMargin)
			throws ServerActionException {
		// Uses the same defaults as the other short overloads. Note that pf is not among this
		// method's parameters at all; the empty strings fill pf and productCode.
		return findARTotalMoneyByDate(arNumber, pnLike, partNumberlike, pa, "", "", customerId, customerLike, invoiceBy, status, dateType,
				accountNumber, companyUnitId, isCludeCmNumber, fromDate, toDate, lessThanMargin, highThanMargin, false, new HashMap());
	}
	
	/**
	 * 根据指定条件查询所有发票项总数,含bill and hold条件
	 */
	@Override
	public int getInvoiceByDateCount(String pnLike, boolean partNumberlike, String pa, String pf, String productCode, String customerId,
			boolean customerLike, String invoiceBy, String status, String dateType, String accountNumber, String companyUnitId,
			boolean isCludeCmNumber, Date fromDate, Date toDate, BigDecimal lessThanMargin, BigDecimal highThanMargin, boolean billAndHold, Map moreParameters)
			throws ServerActionException {
		// Nineteen values. Their positions must line up with the type array below: the booleans
		// sit at indexes 1, 6, 12 and 17 and the map is last.
		Object parameters[] = { pnLike, partNumberlike, pa, pf, productCode, customerId, customerLike,
				invoiceBy, status, dateType, accountNumber, companyUnitId, isCludeCmNumber, fromDate, toDate, lessThanMargin,
				highThanMargin, billAndHold, moreParameters };
		// boolean.class appears at indexes 1, 6, 12 and 17; the two BigDecimal entries are the
		// margin bounds and the two Dates precede them.
		Class classes[] = { String.class, boolean.class, String.class, String.class, String.class, String.class, boolean.class, String.class,
				String.class, String.class, String.class, String.class, boolean.class, Date.class, Date.class, BigDecimal.class,
				BigDecimal.class, boolean.class, Map.class };
		// The Integer result is unboxed; a null result throws NullPointerException.
		return (Integer) invoke(parameters, classes);
	}

	/**
	 * 根据指定条件查询所有发票项,含bill and hold条件
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Collection<InvoiceItemListResult> findInvoiceByDate(String pnLike, boolean partNumberlike, String pa, String pf,
			String productCode, String customerId, boolean customerLike, String invoiceBy, String status, String dateType,
			String accountNumber, String companyUnitId, boolean isCludeCmNumber, Date fromDate, Date toDate, BigDecimal lessThanMargin,
			BigDecimal highThanMargin, boolean billAndHold, Map moreParameters, int firstIndex, int maxLength) throws ServerActionException {
		// Same nineteen filters as the long count overload, with firstIndex and maxLength as the
		// last two of twenty-one values.
		Object parameters[] = { pnLike, partNumberlike, pa, pf, productCode, customerId, customerLike,
				invoiceBy, status, dateType, accountNumber, companyUnitId, isCludeCmNumber, fromDate, toDate, lessThanMargin,
				highThanMargin, billAndHold, moreParameters, firstIndex, maxLength };
		// Identical to the count's type list with two int.class entries appended for the paging
		// pair.
		Class classes[] = { String.class, boolean.class, String.class, String.class, String.class, String.class, boolean.class, String.class,
				String.class, String.class, String.class, String.class, boolean.class, Date.class, Date.class, BigDecimal.class,
				BigDecimal.class, boolean.class, Map.class, int.class, int.class };
		return (Collection<InvoiceItemListResult>) invoke(parameters, classes);
	}

	/**
	 * 根据指定条件查询订单明细总应收,含bill and hold条件
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Collection<AccountingTotalMoneyResult> findARTotalMoneyByDate(String arNumber, String pnLike, boolean partNumberlike, String pa,
			String pf, String productCode, String customerId, boolean customerLike, String invoiceBy, String status, String dateType,
			String accountNumber, String companyUnitId, boolean isCludeCmNumber, Date fromDate, Date toDate, BigDecimal lessThanMargin,
			BigDecimal highThanMargin, boolean billAndHold, Map moreParameters) throws ServerActionException {
		// Unlike the invoice-item queries, arNumber comes first here; pf follows pa as it does
		// there. The type array below starts with two String entries to match, so it cannot be
		// copied from the invoice-item overloads without changes.
		Object[] parameters = new Object[] { arNumber, pnLike, partNumberlike, pa, pf, productCode, customerId,
				customerLike, invoiceBy, status, dateType, accountNumber, companyUnitId, isCludeCmNumber,
				fromDate, toDate, lessThanMargin, highThanMargin, billAndHold, moreParameters };
		// Twenty entries, matching the parameters above in order: String, String, boolean, then
		// pa, pf, productCode and customerId as the fourth to seventh entries.
		Class[] classes = new Class[] { String.class, String.class, boolean.class, String.class,
				String.class, String.class, String.class, boolean.class, String.class, String.class, String.class,
				String.class, String.class, boolean.class, Date.class, Date.class,
				BigDecimal.class, BigDecimal.class, boolean.class, Map.class };
		return (Collection<AccountingTotalMoneyResult>) invoke(parameters, classes);
	}

	/**
	 * 查找账龄发票项
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Collection<InvoiceAgingItemListResult> findAgingARItems(String[] includeCustomerId, String[] excludeCustomerId,
			boolean showSubaddress, boolean useAsOf, Date asOf, int firstIndex, int length) throws ServerActionException {
		// Seven values boxed explicitly, no type array. The last int is named length but fills the
		// same trailing slot other paged calls use for maxLength.
		return (Collection<InvoiceAgingItemListResult>) invoke(new Object[] { includeCustomerId, excludeCustomerId,
				Boolean.valueOf(showSubaddress), Boolean.valueOf(useAsOf), asOf, Integer.valueOf(firstIndex), Integer.valueOf(length) });
	}

	/**
	 * 查找账龄发票项件数
	 */
	@Override
	public int getAgingARItemsCount(String[] includeCustomerId, String[] excludeCustomerId, boolean showSubaddress, boolean useAsOf,
			Date asOf) throws ServerActionException {
		// Count partner of findAgingARItems with the same five filters, including showSubaddress,
		// minus the paging pair.
		return (Integer) invoke(new Object[] { includeCustomerId, excludeCustomerId, Boolean.valueOf(showSubaddress), Boolean.valueOf(useAsOf),
				asOf });
	}

	/**
	 * 根据料品,查询其在所有状态为open的发票项
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Collection<InvoiceItemListResult> findOpenInvoiceItemsByPartPK(PartPK partPk, int firstIndex, int maxLength)
			throws ServerActionException {
		// The restriction finder receives the part key and paging; the matching count is
		// getOpenInvoiceItemsByPartPKCount.
		return (Collection<InvoiceItemListResult>) findObjectsWithRestriction(partPk, firstIndex, maxLength);
	}

	/**
	 * 根据partPK，得到状态为open的Invoice Item的总数
	 */
	@Override
	public int getOpenInvoiceItemsByPartPKCount(PartPK partPk) throws ServerActionException {
		// Same restriction key as the list call, without the paging pair.
		return getObjectsCountByRestriction(partPk);
	}

	/**
	 * 根据料品,查询其发票项
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Collection<InvoiceItemListResult> findInvoiceItemsByPartPK(PartPK partPk, int firstIndex, int maxLength)
			throws ServerActionException {
		// Body identical to findOpenInvoiceItemsByPartPK: both pass the part key and paging to
		// findObjectsWithRestriction.
		return (Collection<InvoiceItemListResult>) findObjectsWithRestriction(partPk, firstIndex, maxLength);
	}

	/**
	 * 根据料品得到Invoice Item的总数
	 */
	@Override
	public int getInvoiceItemsByPartPKCount(PartPK partPk) throws ServerActionException {
		// Same call as getOpenInvoiceItemsByPartPKCount with the part key alone.
		return getObjectsCountByRestriction(partPk);
	}

	/**
	 * 根据单据号查找相应凭证
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Collection<GeneralLedgerListResult> getRelatedGL(String glNumber, String apNumber, String poNumber, String receiverNumber,
			String arNumber, String soNumber, String shipperNumber) throws ServerActionException {
		// Seven document numbers in a fixed order. Any of them may be null, which is why the
		// parallel type array is supplied.
		Object params[] = new Object[] { glNumber, apNumber, poNumber, receiverNumber, arNumber, soNumber, shipperNumber };
		// All seven types are String; keep them in step with params if a number is added or
		// removed.
		Class types[] = { String.class, String.class, String.class, String.class, String.class, String.class, String.class };
		// Cast to List although the declared return is Collection; a result of another collection
		// class fails with ClassCastException.
		return (List<GeneralLedgerListResult>) invoke(params, types);
	}


	/*
	 * This class performs server actions for accounting related objects. The class has a one
	 * to one correspondence with AccountingBox interface and each method in that interface should
	 * have only one corresponding method in this class.
	 */
    public Collection<SalesTaxListResult> findSalesTaxByDate(String sortBy, Date fromDate, Date toDate,
                                                     String status, String currency, boolean isByPaymentDate,
                                                     int from, int to) throws ServerActionException
    {
        // Eight values. isByPaymentDate is boxed with Boolean.valueOf and the from and to ints
        // with the Integer constructor; their types are boolean.class and int.class.
        Object[]list={sortBy, fromDate, toDate, status, currency, Boolean.valueOf(isByPaymentDate), new Integer(from), new Integer(to)};
        // Types follow values one for one, so a null sortBy, status or currency keeps its String
        // slot.
        Class[] argTypes={String.class, Date.class, Date.class, String.class, String.class, boolean.class, int.class, int.class};
        return (Collection<SalesTaxListResult>) invoke(list, argTypes);
    }

    public Collection<AccountingTotalMoneyResult> findSalesTaxTotalMoneyByDate(String sortBy, Date fromDate, Date toDate,
                                                     String currency, boolean isByPaymentDate)
            throws ServerActionException
    {
        // Totals take the list's filters without status or paging, so both arrays are five entries
        // long.
        Object[]list={sortBy, fromDate, toDate, currency, Boolean.valueOf(isByPaymentDate)};
        Class[] argTypes={String.class, Date.class, Date.class, String.class, boolean.class};
        return (Collection<AccountingTotalMoneyResult>)invoke(list, argTypes);
    }

    /**
     * Count partner of findSalesTaxByDate. Like the totals call it has no status parameter, so it
     * sends the same five values as findSalesTaxTotalMoneyByDate.
     */
    public int getSalesTaxByDateCount(String sortBy, Date fromDate, Date toDate,
                                      String currency, boolean isByPaymentDate) throws ServerActionException
    {
        Object[]list={sortBy, fromDate, toDate, currency, Boolean.valueOf(isByPaymentDate)};
        Class[] argTypes={String.class, Date.class, Date.class, String.class, boolean.class};
        // intValue unboxes the cast Integer; a null result throws NullPointerException before
        // anything is returned.
        return ((Integer)invoke(list, argTypes)).intValue();
    }

    /**
     * The date range plus the paging pair, typed as two Dates and two ints.
     */
    public Collection<SalesMarginListResult> findGrossMarginByID(Date fromDate, Date toDate, int from,
                                                         int to) throws ServerActionException
    {
        Object[]list={fromDate, toDate, new Integer(from), new Integer(to)};
        return (Collection<SalesMarginListResult>) invoke(list, new Class[]{Date.class, Date.class, int.class, int.class});
    }

    /**
     * Same typed date pair as findGrossMarginByID, with a String collection as the result.
     */
    public Collection<String> findGrossMarginUsedCurrencyByDate(Date fromDate, Date toDate) throws ServerActionException
    {
        Object[]list={fromDate, toDate};
        return (Collection<String>)invoke(list, new Class[]{Date.class, Date.class});
    }

    /**
     * Count partner of findGrossMarginByID with the same two typed dates.
     */
    public int getGrossMarginCountByID(Date fromDate, Date toDate) throws ServerActionException
    {
        Object[]list={fromDate, toDate};
        return ((Integer)invoke(list, new Class[]{Date.class, Date.class})).intValue();
    }

    /**
     * Totals for the same date range, without the paging pair.
     */
    public Collection<SalesMarginListResult> findGrossMarginTotalByID(Date fromDate, Date toDate) throws ServerActionException
    {
        Object[]list={fromDate, toDate};
        return (Collection<SalesMarginListResult>)invoke(list, new Class[]{Date.class, Date.class});
    }

    /**
     * This four-argument overload uses the restriction finder with customer, currency and paging,
     * unlike the five-argument overload below, which goes through typed invoke with a cut-off
     * date.
     */
    public Collection<CustomerStatementListResult> findStatementById(String customerId, String currency,
            int from, int to) throws ServerActionException {
        return (Collection<CustomerStatementListResult>) findObjectsWithRestriction(customerId,
                currency, from, to);
    }

    /**
     * The Date slot sits between currency and the paging pair; the type array keeps it
     * identifiable when toDate is null.
     */
    public Collection<CustomerStatementListResult> findStatementById(String customerId, String currency, Date toDate,
            int from, int length) throws ServerActionException {
        return (Collection<CustomerStatementListResult>) invoke(new Object[]{customerId, currency, toDate, from, length},
                new Class[]{java.lang.String.class, java.lang.String.class, Date.class, int.class, int.class});
    }

    /**
     * A single customer id with no type array; the result is cast to one totals object.
     */
    public CustomerStatementTotalResult getCustomerStatementTotalResult(String customerId) throws ServerActionException {
        return (CustomerStatementTotalResult) invoke(new Object[]{customerId});
    }

    /**
     * No arguments at all; the whole statement list comes back in one call with no paging.
     */
    public Collection<AllStatementsListResult> findAllStatements() throws ServerActionException {
        return (Collection<AllStatementsListResult>) invoke(new Object[]{});
    }

    /**
     * getTotalDue and the four date-bucket counts below share this exact body, so they make
     * identical calls and differ only in which method calls.
     */
    public int getTotalDue() throws ServerActionException {
        return getAllCount();
    }

    /**
     * Same no-argument getAllCount call as getTotalDue.
     */
    public int getDate30Due() throws ServerActionException {
        return getAllCount();
    }

    /**
     * Same no-argument getAllCount call as getTotalDue.
     */
    public int getDate60Due() throws ServerActionException {
        return getAllCount();
    }

    /**
     * Same no-argument getAllCount call as getTotalDue.
     */
    public int getDate90Due() throws ServerActionException {
        return getAllCount();
    }

    /**
     * Same no-argument getAllCount call as getTotalDue.
     */
    public int getDate90_Due() throws ServerActionException {
        return getAllCount();
    }

    /**
     * A one-element array with the invoice number; the count partner below builds the same array.
     */
    public Collection<AccountsReceivableItemVO> findARItemsByInvoiceNumber(String invoiceNumber) throws ServerActionException {
        Object[] param = {invoiceNumber};
        return (Collection<AccountsReceivableItemVO>) invoke(param);
    }

    /**
     * Same one-element array as findARItemsByInvoiceNumber; the result is unboxed via intValue, so
     * null throws NullPointerException.
     */
    public int getARItemsCountByInvoiceNumber(String invoiceNumber) throws ServerActionException {
        Object[] param = {invoiceNumber};
        return ((Integer) invoke(param)).intValue();
    }

    /**
     * Restriction finder with no paging, so every matching item comes back at once.
     */
    public Collection<AccountsReceivableItemVO> findARItemsByPartNumber(String partNumber) throws ServerActionException {
        return findObjectsWithRestriction(partNumber);
    }

    /**
     * Count with the same part-number restriction as findARItemsByPartNumber.
     */
    public int getARItemsCountByPartNumber(String partNumber) throws ServerActionException {
        return getObjectsCountByRestriction(partNumber);
    }

    public AccountsReceivableItemVO findARItemsByPk(AccountsReceivableItemPK pk) throws ServerActionException {
        return (AccountsReceivableItemVO) findObjectsWithRestriction(pk);
    }

    /**
     * Three untyped values, the receivable, the part and the quantity; the result is a single item
     * value object.
     */
    public AccountsReceivableItemVO initAccountsReceivableItemVO(AccountsReceivableVO vo, BB2Part part, BigDecimal qty) throws ServerActionException {
        return (AccountsReceivableItemVO) invoke(new Object[]{vo, part, qty});
    }

    /**
     * Returns whatever addObject yields, cast to ARBoilerplateVO; the argument object itself is
     * not returned.
     */
    public ARBoilerplateVO addArBP(ARBoilerplateVO vo) throws ServerActionException {
        return (ARBoilerplateVO) addObject(vo);
    }

    /**
     * The updateObject result is cast to ARBoilerplateVO, the same way addArBP casts its result.
     */
    public ARBoilerplateVO updateArBP(ARBoilerplateVO vo) throws ServerActionException {
        return (ARBoilerplateVO) updateObject(vo);
    }

    /**
     * Deletes by ID string rather than by value object.
     */
    public void deleteArBP(String bpID) throws ServerActionException {
        deleteObject(bpID);
    }

    /**
     * Unfiltered count for findAllArBP.
     */
    public int getAllArBPCount() throws ServerActionException {
        return getAllCount();
    }

    /**
     * The second int is named to, but it fills the same findAllObjects slot that other methods
     * fill with maxLength.
     */
    public Collection<ARBoilerplateVO> findAllArBP(int from, int to) throws ServerActionException {
        return findAllObjects(from, to);
    }

    /**
     * Count partner of findArBPByBPId, with the same ID restriction.
     */
    public int getArBPCountByBPId(String bpId) throws ServerActionException {
        return getObjectsCountByRestriction(bpId);
    }

    /**
     * Same from/to naming as findAllArBP, forwarded to the restriction finder after the ID.
     */
    public Collection<ARBoilerplateVO> findArBPByBPId(String bpId, int from, int to) throws ServerActionException {
        return findObjectsWithRestriction(bpId, from, to);
    }

    /**
     * getObject keyed by the boilerplate ID; a null result passes the cast unchanged.
     */
    public ARBoilerplateVO getArBPByPk(String arBoilerplateId) throws ServerActionException {
        return (ARBoilerplateVO) getObject(arBoilerplateId);
    }

    /**
     * Uses invoke and unboxes a Boolean, rather than isObjectExistent as isInvoiceExist does; a
     * null result throws NullPointerException.
     */
    public boolean isArBoilerplateExist(String arBoilerplateId) throws ServerActionException {
        return ((Boolean) invoke(new Object[]{arBoilerplateId})).booleanValue();
    }

    /**
     * Returns a String built from an ID and a type ID, whereas the one-argument addAsset further
     * down sends a full AssetVO through addObject and returns nothing.
     */
    public String addAsset(String id, String typeId) throws ServerActionException {
        return (String) invoke(new Object[] {id, typeId});
    }

    /**
     * Deletes by the whole AssetVO rather than by asset number.
     */
    public void deleteAsset(AssetVO vo) throws ServerActionException {
        deleteObject(vo);
    }

    /**
     * The updateObject result is cast to String and returned.
     */
    public String updateAsset(AssetVO vo) throws ServerActionException {
        return (String) updateObject(vo);
    }

    /**
     * The asset and the scrap details travel together in one untyped two-element array.
     */
    public String scrapAsset(AssetVO vo, ScrapAssetAgent scrapAssetAgent)
            throws ServerActionException {
        return (String) invoke(new Object[] {vo, scrapAssetAgent});
    }

    /**
     * Count partner of findAllAssets.
     */
    public int getAllAssetsCount() throws ServerActionException {
        return getAllCount();
    }

    /**
     * Same from/to naming as findAllArBP; the second int fills findAllObjects's length slot.
     */
    public Collection<AssetVO> findAllAssets(int from, int to) throws ServerActionException {
        return findAllObjects(from, to);
    }

    /**
     * Primary-key lookup by asset number through getObject.
     */
    public AssetVO findAssetByPk(String assetNumber) throws ServerActionException {
        return (AssetVO) getObject(assetNumber);
    }

    /**
     * Restriction finder by asset number with paging; the count partner is
     * getAssetsCountByAssetNumber.
     */
    public Collection<AssetVO> findAssetsByAssetNumber(String assetNumber, int from, int to) throws ServerActionException {
        return findObjectsWithRestriction(assetNumber, from, to);
    }

    /**
     * Same restriction as findAssetsByAssetNumber, without paging.
     */
    public int getAssetsCountByAssetNumber(String assetNumber) throws ServerActionException {
        return getObjectsCountByRestriction(assetNumber);
    }

    /**
     * Asset types go through invoke rather than addObject, unlike assets themselves, and the
     * result is discarded.
     */
    public void addAssetType(AssetTypeVO vo) throws ServerActionException {
        invoke(new Object[] { vo });
    }

    /**
     * Same single-argument invoke shape as addAssetType; only the calling method differs.
     */
    public void updateAssetType(AssetTypeVO vo) throws ServerActionException {
        invoke(new Object[] { vo });
    }

    /**
     * Deletes by type ID string through invoke rather than deleteObject.
     */
    public void deleteAssetType(String id) throws ServerActionException {
        invoke(new Object[] { id });
    }

    /**
     * The invoke result is cast to AssetTypeVO; null passes through unchanged.
     */
    public AssetTypeVO getAssetType(String typeId) throws ServerActionException {
        return (AssetTypeVO) invoke(new Object[] { typeId });
    }

    /**
     * The ints are autoboxed into the array and no type array is given.
     */
    public Collection<AssetTypeVO> findAllAssetTypes(int from, int to) throws ServerActionException {
        return (Collection<AssetTypeVO>) invoke(new Object[] { from, to });
    }

    /**
     * Empty argument array; the Integer result is unboxed with intValue, so null throws.
     */
    public int getAllAssetTypesCount() throws ServerActionException {
        return ((Integer)invoke(new Object[] { })).intValue();
    }

    public Collection<AccountReceivableInfoWithPrepayResult> findARToBatchReceivebyAddressIdSet(String[] includeCustomerId,
                                                                   String[] excludeCustomerId, String paymentType,
                                                                   String currency, Date asOf,
                                                                   Date cutoffDate) throws ServerActionException
    {
        // Two String arrays, then four scalars; the type array uses String[].class for the include
        // and exclude lists.
        Object[] list = {includeCustomerId, excludeCustomerId, paymentType, currency, asOf, cutoffDate};
        return (Collection<AccountReceivableInfoWithPrepayResult>) invoke(list, new Class[]{String[].class,
                                        String[].class, String.class, String.class, Date.class, Date.class});
    }

    public Collection<AccountReceivableInfoWithPrepayResult> findARToBatchReceivebyAddressId(String customerId,
                                                                   String paymentType, String currency,
                                                                   Date asOf, Date cutoffDate)
            throws ServerActionException
    {
        // Single-customer variant of the batch query: one id instead of include and exclude
        // arrays, with the remaining four values in the same order.
        Object[] list={customerId, paymentType, currency, asOf, cutoffDate};
        return (Collection<AccountReceivableInfoWithPrepayResult>)invoke(list, new Class[]{String.class,
                                        String.class, String.class, Date.class, Date.class});
    }

    /**
     * Count partner of findARToBatchReceivebyAddressIdSet with the same six typed arguments. The
     * overload below with two booleans pairs with findARbyAddressIdSet instead.
     */
    public int getARCountByAddressIdSet(String[] includeCustomerId, String[] excludeCustomerId,
                                        String paymentType, String currency, Date asOf,
                                        Date cutoffDate) throws ServerActionException
    {
        Object[] list = {includeCustomerId, excludeCustomerId, paymentType, currency, asOf, cutoffDate};
        return ((Integer) invoke(list, new Class[]{String[].class, String[].class, String.class, String.class, Date.class, Date.class})).intValue();
    }

    /**
     * Seven values, both flags and the paging pair boxed explicitly, with no type array.
     */
    public Collection<TempArApAgingVO> findARbyAddressIdSet(String[] includeCustomerId, String[] excludeCustomerId,
                                            boolean isGroupByAddressId, boolean useAsOfDate, Date asOf, int from, int to)
            throws ServerActionException{
        return (Collection<TempArApAgingVO>)invoke(new Object[] {includeCustomerId, excludeCustomerId, Boolean.valueOf(isGroupByAddressId),
                                                                 Boolean.valueOf(useAsOfDate), asOf, new Integer(from), new Integer(to)});
    }

    /**
     * Told apart from the six-argument count by its two boolean parameters; pairs with
     * findARbyAddressIdSet and sends its values minus paging.
     */
    public int getARCountByAddressIdSet(String[] includeCustomerId, String[] excludeCustomerId,
                                        boolean isGroupByAddressId, boolean useAsOfDate, Date asOf) throws ServerActionException{
        return ((Integer)invoke(new Object[] {includeCustomerId, excludeCustomerId, Boolean.valueOf(isGroupByAddressId),
                                              Boolean.valueOf(useAsOfDate), asOf})).intValue();
    }

    /**
     * Customer, start date and currency, typed so a null date keeps its Date slot.
     */
    public Collection<CustomerStatementTotalResult> findCustomerStatementsTotal(String customerId, Date fromDate, String currency) throws ServerActionException{
        return (Collection<CustomerStatementTotalResult>) invoke(new Object[]{customerId, fromDate, currency},
                new Class[]{String.class, Date.class, String.class});
    }

    /**
     * Aging totals per customer; the paging ints are boxed with the Integer constructor and no
     * types are given.
     */
    public Collection<CustomerStatementTotalResult> findAgingARs(String[] includeCustomerId, String[] excludeCustomerId,
                                         boolean isShowInvoices, boolean useAsOf, Date asOf, int from, int to)
            throws ServerActionException{
        return (Collection<CustomerStatementTotalResult>)invoke(new Object[] {includeCustomerId, excludeCustomerId, Boolean.valueOf(isShowInvoices),
                                                                 Boolean.valueOf(useAsOf), asOf, new Integer(from), new Integer(to)});
    }

    /**
     * Count partner of findAgingARs with the same five values.
     */
    public int getAgingARsCount(String[] includeCustomerId, String[] excludeCustomerId,
                                        boolean isShowInvoices, boolean useAsOf, Date asOf) throws ServerActionException{
        return ((Integer)invoke(new Object[] {includeCustomerId, excludeCustomerId, Boolean.valueOf(isShowInvoices),
                                              Boolean.valueOf(useAsOf), asOf})).intValue();
    }

    /**
     * addObject with the payable agent, result cast to String.
     */
    public String addPayableWithoutReceiver(AddPayableWithoutReceiverAgent vo) throws ServerActionException {
        return (String) addObject(vo);
    }

     /**
      * Same addObject path as addPayableWithoutReceiver with a different agent type.
      */
     public String addPayableWithReceiver(MakeAccountPayableAgent vo) throws ServerActionException {
        return (String) addObject(vo);
    }

    /**
     * Goes through invoke, not addObject, like addARWithShipperItems on the receivable side.
     */
    public String addPayableWithReceiverItems(MakeAccountPayableAgent vo) throws ServerActionException {
        return (String) invoke(new Object[]{vo});
    }

    /**
     * addAPPayment, addAPPaymentWithPrepay and addAPPaymentWithMultiplePrepay have identical
     * bodies, each sending the agent to addObject and discarding the result.
     */
    public void addAPPayment(PaymentAgent apPaymentAgent) throws ServerActionException {
        addObject(apPaymentAgent);
    }

    /**
     * Same addObject call as addAPPayment.
     */
    public void addAPPaymentWithPrepay(PaymentAgent apPaymentAgent) throws ServerActionException {
        addObject(apPaymentAgent);
    }

    /**
     * Same body again; compare addARPaymentWithMultiplePrepay, which uses invoke instead of
     * addObject.
     */
    public void addAPPaymentWithMultiplePrepay(PaymentAgent apPaymentAgent) throws ServerActionException {
        addObject(apPaymentAgent);
    }


    /**
     * Deletes by the whole payable value object.
     */
    public void deleteAP(AccountsPayableVO vo) throws ServerActionException{
        deleteObject(vo);
    }

    /**
     * The updateObject result is cast to String and returned.
     */
    public String updateAP(AccountsPayableVO vo) throws ServerActionException{
        return(String)updateObject(vo);
    }

    /**
     * from and to are forwarded as findAllObjects's paging pair.
     */
    public Collection<AccountsPayableInfoVO> findAllAPs(int from, int to) throws ServerActionException{
        return findAllObjects(from, to);
    }

    /**
     * Unfiltered count for findAllAPs.
     */
    public int getAllAPCount() throws ServerActionException{
        return getAllCount();
    }

    /**
     * findDMByPk below has the same body; both are getObject lookups by number.
     */
    public AccountsPayableVO findAPByPk(String pk) throws ServerActionException{
        return (AccountsPayableVO) getObject(pk);
    }

    /**
     * Same getObject call as findAPByPk.
     */
    public AccountsPayableVO findDMByPk(String pk) throws ServerActionException{
        return (AccountsPayableVO) getObject(pk);
    }

    /**
     * Same findAllObjects call as findAllAPs.
     */
    public Collection<AccountsPayableInfoVO> findOpenAPs(int from, int to) throws ServerActionException {
        return findAllObjects(from, to);
    }

    /**
     * Unfiltered count; pair it with findOpenAPs.
     */
    public int getOpenAPsCount() throws ServerActionException {
        return getAllCount();
    }

    /**
     * Restriction finder by vendor with paging.
     */
    public Collection<AccountsPayableInfoVO> findAPsByVendorId(String vendorId, int from, int to) throws ServerActionException {
        return findObjectsWithRestriction(vendorId, from, to);
    }

    /**
     * Count partner of findAPsByVendorId.
     */
    public int getAPsByVendorIdCount(String vendorId) throws ServerActionException {
        return getObjectsCountByRestriction(vendorId);
    }

    /**
     * A single untyped vendor id through invoke, unlike findARsTotalMoneyByCustomerId, which uses
     * the restriction finder.
     */
    public Collection<AccountingTotalMoneyResult> findAPsTotalMoneyByVendorId(String vendorId)
            throws ServerActionException {
        return (Collection<AccountingTotalMoneyResult>) invoke(new Object[] {vendorId});
    }

    /**
     * Same paging call as findAllAPs.
     */
    public Collection<AccountsPayableInfoVO> findPastDueAPs(int from, int to) throws ServerActionException {
        return findAllObjects(from, to);
    }

    /**
     * Unfiltered count; pair it with findPastDueAPs.
     */
    public int getPastDueAPsCount() throws ServerActionException {
        return getAllCount();
    }

    /**
     * A partial AP number is the restriction; findOpenAPsByApNumber makes the identical call.
     */
    public Collection<AccountsPayableInfoVO> findAPsByApNumber(String apNumberPart, int from, int to) throws ServerActionException {
        return findObjectsWithRestriction(apNumberPart, from, to);
    }

    /**
     * Count partner of findAPsByApNumber.
     */
    public int getAPsCountByApNumber(String apNumberPart) throws ServerActionException {
        return getObjectsCountByRestriction(apNumberPart);
    }

    /**
     * Same body as findAPsByApNumber.
     */
    public Collection<AccountsPayableInfoVO> findOpenAPsByApNumber(String apNumberPart, int from, int to) throws ServerActionException {
        return findObjectsWithRestriction(apNumberPart, from, to);
    }

    /**
     * Same body as getAPsCountByApNumber.
     */
    public int getOpenAPsCountByApNumber(String apNumberPart) throws ServerActionException {
        return getObjectsCountByRestriction(apNumberPart);
    }

    /**
     * Four values with useAsOfDate boxed; the payable side has no showSubaddress flag.
     */
    public Collection<AccountAgingTotalResult> findAPAgingTotalResult(String[] includeIds,
                                            String[] excludeIds, boolean useAsOfDate, Date asOf)
            throws ServerActionException {
        return (Collection<AccountAgingTotalResult>) invoke(new Object[]{includeIds, excludeIds,
                                                    Boolean.valueOf(useAsOfDate), asOf});
    }

    /**
     * Count partner with the same four values; the result is unboxed with intValue.
     */
    public int getAPAgingTotalResultCount(String[] includeIds, String[] excludeIds, boolean useAsOfDate, Date asOf)
            throws ServerActionException {
        return ((Integer) invoke(new Object[]{includeIds, excludeIds, Boolean.valueOf(useAsOfDate), asOf})).intValue();
    }

    /**
     * Two keys, an AP item and a receiver item, with no type array; the result is cast to
     * BigDecimal.
     */
    public BigDecimal getPoRecQty(AccountsPayableItemPK pk, ReceiverItemPK receiverItemPK) throws ServerActionException{
        return (BigDecimal) invoke(new Object[]{pk, receiverItemPK});
    }

    /**
     * Unlike most paged calls here, the type array names Integer.class rather than int.class for
     * the paging pair, matching the explicit Integer.valueOf boxing.
     */
    public Collection<VendorStatementListResult> findVendorStatementById(String vendorId, String currency, Date toDate, int from, int to) throws ServerActionException{
        return (Collection<VendorStatementListResult>)invoke(new Object[] {vendorId, currency, toDate, Integer.valueOf(from), Integer.valueOf(to)},
                new Class[] {String.class, String.class, Date.class, Integer.class, Integer.class});
    }

    /**
     * Four-argument overload through the restriction finder, paralleling the customer-side
     * findStatementById.
     */
    public Collection<VendorStatementListResult> findVendorStatementById(String vendorId, String currency, int from, int to) throws ServerActionException{
        return (Collection<VendorStatementListResult>) findObjectsWithRestriction(vendorId, currency, from, to);
    }

    /**
     * Twelve-argument count. The eleven-argument overload below starts with apNumber and takes a
     * different filter set, so the two are told apart by arity.
     */
    public int getApByDateCount(String partNumberLike, String partType, String status, String sortBy, String companyUnitId,
	    String productCode, String vendorId, String payTerm, Date fromDate, Date toDate, String invoiceNumberLike, Map categoryTypeCodeIds)
	    throws ServerActionException {
	Object[]list={partNumberLike, partType, status, sortBy, companyUnitId, productCode, vendorId, payTerm, fromDate, toDate, invoiceNumberLike, categoryTypeCodeIds};
	// Eight Strings, then two Dates at indexes 8 and 9, then a String and a Map last.
	Class[] argTypes={String.class, String.class, String.class, String.class, String.class, String.class, 
		String.class, String.class, Date.class, Date.class, String.class, Map.class};
	// The Integer result is unboxed; null throws NullPointerException.
	return (Integer)invoke(list, argTypes);
    }

    /**
     * Eleven filters starting with apNumber; dateType sits just before the two dates.
     */
    public int getApByDateCount(String apNumber, String partNumberLike, String partType, String accountNumber,
	    String companyUnitId, String vendorId, String vendorInvoice, String status, String dateType, Date fromDate, Date toDate)
	    throws ServerActionException {
	Object[]list={apNumber, partNumberLike, partType, accountNumber, companyUnitId, vendorId, vendorInvoice, status, dateType, fromDate, toDate};
	// Nine Strings, then two Dates.
	Class[] argTypes={String.class, String.class, String.class, String.class, String.class, String.class, 
		String.class, String.class, String.class, Date.class, Date.class};
	return (Integer)invoke(list, argTypes);
    }

    /**
     * Debit-memo count mirroring the twelve-argument AP count minus invoiceNumberLike and the
     * category map, so ten entries.
     */
    public int getDMByDateCount(String partNumberLike, String partType, String status, String sortBy, String companyUnitId,
	    String productCode, String vendorId, String payTerm, Date fromDate, Date toDate)
	    throws ServerActionException {
	Object[]list={partNumberLike, partType, status, sortBy, companyUnitId, productCode, vendorId, payTerm, fromDate, toDate};
	// Eight Strings, then two Dates.
	Class[] argTypes={String.class, String.class, String.class, String.class, String.class, String.class, 
		String.class, String.class, Date.class, Date.class};
	return (Integer)invoke(list, argTypes);
    }

    /**
     * Same eleven filters as the second getApByDateCount overload.
     */
    public int getDMByDateCount(String apNumber, String partNumberLike, String partType, String accountNumber,
	    String companyUnitId, String vendorId, String vendorInvoice, String status, String dateType, Date fromDate,
	    Date toDate)throws ServerActionException {
	Object[]list={apNumber, partNumberLike, partType, accountNumber, companyUnitId, vendorId, vendorInvoice, status, dateType, fromDate, toDate};
	// Nine Strings, then two Dates, as in the AP count.
	Class[] argTypes={String.class, String.class, String.class, String.class, String.class, 
		String.class, String.class, String.class, String.class, Date.class, Date.class};
	return (Integer)invoke(list, argTypes);
    }



    /**
     * Fourteen values: eight Strings, two Dates, productCode, the client map and the paging pair.
     * The raw Collection result is returned under the generic type without checking.
     */
    @Override
    public Collection<APItemListResult> findApByDate(String partNumberLike, String partType, String accountNumber, String companyUnitId,
                                                     String vendorId, String vendorInvoice, String status, String dateType, Date fromDate, Date toDate,
                                                     String productCode, Map clientMap, int firstIndex, int maxLength) throws ServerActionException {
        Object[] params = new Object[]{partNumberLike, partType, accountNumber, companyUnitId, vendorId, vendorInvoice, status,
          dateType, fromDate, toDate, productCode, clientMap, new Integer(firstIndex), new Integer(maxLength)};
        Class[] types = new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class,
          String.class, Date.class, Date.class, String.class, Map.class, int.class, int.class};
        return (Collection) invoke(params, types);
    }

    /**
     * Twelve-value debit-memo list without productCode or map; the overload below adds apNumber at
     * the front.
     */
    @Override
    public Collection<APItemListResult> findDMByDate(String partNumberLike, String partType, String accountNumber, String companyUnitId,
                                                     String vendorId, String vendorInvoice, String status, String dateType, Date fromDate, Date toDate,
                                                     int firstIndex, int maxLength) throws ServerActionException {
        Object[] params = new Object[]{partNumberLike, partType, accountNumber, companyUnitId, vendorId, vendorInvoice, status,
          dateType, fromDate, toDate, new Integer(firstIndex), new Integer(maxLength)};
        Class[] types = new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class,
          String.class, Date.class, Date.class, int.class, int.class};
        return (Collection) invoke(params, types);
    }

    /**
     * Adds apNumber at index 0, so nine Strings precede the dates and the paging pair ends at
     * index 12.
     */
    @Override
    public Collection<APItemListResult> findDMByDate(String apNumber, String partNumberLike, String partType, String accountNumber, String companyUnitId,
                                                     String vendorId, String vendorInvoice, String status, String dateType, Date fromDate, Date toDate,
                                                     int firstIndex, int maxLength) throws ServerActionException {
        Object[] params = new Object[]{apNumber, partNumberLike, partType, accountNumber, companyUnitId, vendorId, vendorInvoice, status,
          dateType, fromDate, toDate, new Integer(firstIndex), new Integer(maxLength)};
        Class[] types = new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class,
          String.class, String.class, Date.class, Date.class, int.class, int.class};
        return (Collection) invoke(params, types);
    }

    /**
     * Totals use the findApByDate filters with apNumber in front and no paging, thirteen values in
     * all.
     */
    @Override
    public Collection<AccountingTotalMoneyResult> findAPTotalMoneyByDate(String apNumber, String partNumberLike, String partType, String accountNumber, String companyUnitId,
                                                                         String vendorId, String vendorInvoice, String status, String dateType, Date fromDate, Date toDate,
                                                                         String productCode, Map clientMap) throws ServerActionException {
        Object[] params = new Object[]{apNumber, partNumberLike, partType, accountNumber, companyUnitId, vendorId, vendorInvoice, status,
          dateType, fromDate, toDate, productCode, clientMap};
        Class[] types = new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class,
          String.class, String.class, Date.class, Date.class, String.class, Map.class};
        return (Collection) invoke(params, types);
    }

    /**
     * Debit-memo totals: the eleven filters of the apNumber-led findDMByDate, without paging.
     */
    @Override
    public Collection<AccountingTotalMoneyResult> findDMTotalMoneyByDate(String apNumber, String partNumberLike, String partType, String accountNumber, String companyUnitId,
                                                                         String vendorId, String vendorInvoice, String status, String dateType, Date fromDate, Date toDate) throws ServerActionException {
        Object[] params = new Object[]{apNumber, partNumberLike, partType, accountNumber, companyUnitId, vendorId, vendorInvoice, status,
          dateType, fromDate, toDate};
        Class[] types = new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class,
          String.class, String.class, Date.class, Date.class};
        return (Collection) invoke(params, types);
    }

    /**
     * Restriction finder with address, status and paging.
     */
    @Override
    public Collection<AccountsPayableInfoVO> findAPsByAddressIdAndStatus(String addressId, String status, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(addressId, status, firstIndex, maxLength);
    }

    /**
     * Returns the count for findAPsByAddressIdAndStatus, using the same two restrictions.
     */
    @Override
    public int getAPsByAddressIdAndStatus(String addressId, String status) throws ServerActionException {
        return getObjectsCountByRestriction(addressId, status);
    }

    /**
     * Restriction finder without paging; every item of the payable is returned at once.
     */
    @Override
    public Collection<AccountsPayableItemVO> findAPItemsByApNumber(String apNumber) throws ServerActionException {
        return findObjectsWithRestriction(apNumber);
    }

    /**
     * Count with the same AP number restriction.
     */
    @Override
    public int getAPItemsCountByApNumber(String apNumber) throws ServerActionException {
        return getObjectsCountByRestriction(apNumber);
    }

    /**
     * getObject with the composite item key.
     */
    @Override
    public AccountsPayableItemVO findAPItemsByPk(AccountsPayableItemPK pk) throws ServerActionException {
        return (AccountsPayableItemVO) getObject(pk);
    }

    /**
     * The Boolean from invoke is unboxed; a null result throws NullPointerException.
     */
    @Override
    public boolean isAPExist(String apNumber) throws ServerActionException {
        return (Boolean) invoke(new Object[]{apNumber});
    }

    /**
     * Three-argument overload, typed so a null toDate still has a Date slot; the two-argument
     * overload below sends only vendor and currency.
     */
    @Override
    public Collection<CustomerStatementTotalResult> findVendorStatementsTotal(String vendorId, String currency, Date toDate)
            throws ServerActionException {
        return (Collection<CustomerStatementTotalResult>) invoke(new Object[]{vendorId, currency, toDate}, new Class[]{String.class, String.class, Date.class});
    }

    /**
     * Untyped two-value call.
     */
    @Override
    public Collection<CustomerStatementTotalResult> findVendorStatementsTotal(String vendorId, String currency) throws ServerActionException {
        return (Collection<CustomerStatementTotalResult>) invoke(new Object[]{vendorId, currency});
    }

    @Override
    public Collection<CustomerStatementTotalResult> findAgingAps(String[] includeVendorId, String[] excludeVendorId,
            boolean useAsOf, Date asOf, int firstIndex, int maxLength) throws ServerActionException {
        // Booleans and ints are autoboxed into the array; no type array.
        return (Collection<CustomerStatementTotalResult>) invoke(new Object[]{
                  includeVendorId, excludeVendorId, useAsOf, asOf, firstIndex, maxLength
              });
    }

    @Override
    public int getAgingApsCount(String[] includeVendorId, String[] excludeVendorId, boolean useAsOf, Date asOf)
            throws ServerActionException {
        // Count partner of findAgingAps with the same four values.
        return ((Integer) invoke(new Object[]{
                      includeVendorId, excludeVendorId, useAsOf, asOf
                  })).intValue();
    }

    @Override
    public Collection<APAgingItemListResult> findAgingAPItems(String[] includeCustomerId, String[] excludeCustomerId,
            boolean useAsOf, Date asOf, int firstIndex, int length)
            throws ServerActionException {
        // Payable counterpart of findAgingARItems, without the showSubaddress flag; values
        // autoboxed.
        return (Collection<APAgingItemListResult>) invoke(new Object[]{
                  includeCustomerId, excludeCustomerId, useAsOf, asOf, firstIndex, length
              });
    }

    @Override
    public int getAgingAPItemsCount(String[] includeCustomerId, String[] excludeCustomerId, boolean useAsOf, Date asOf)
            throws ServerActionException {
        // Count partner of findAgingAPItems.
        return ((Integer) invoke(new Object[]{
                      includeCustomerId, excludeCustomerId, useAsOf, asOf
                  })).intValue();
    }

    @Override
    public Collection<ReceiverVO> findReceiverItemsWithOutAP(String vendorId, String currency, String buyer,
            Date fromDate, Date toDate, String poNumber, int firstIndex, int maxLength)
            throws ServerActionException {
        return (Collection<ReceiverVO>) invoke(new Object[]{vendorId, buyer, currency, fromDate, toDate, poNumber, new Integer(firstIndex), new Integer(maxLength)},
                                               new Class[]{String.class, String.class, String.class, Date.class, Date.class, String.class, int.class, int.class});
    }

    @Override
    public Collection<ReceiverInfoVO> findReceiverWithOutAP(String vendorId, String buyer, String currency,
            Date fromDate, Date toDate, int firstIndex, int maxLength)
            throws ServerActionException {
        // Seven values typed so null filters keep their slots; paging boxed and typed int.class.
        return (Collection<ReceiverInfoVO>) invoke(new Object[]{vendorId, buyer, currency, fromDate, toDate, new Integer(firstIndex), new Integer(maxLength)},
                                                   new Class[]{String.class, String.class, String.class, Date.class, Date.class, int.class, int.class});
    }

    @Override
    public int getReceiverWithOutApCount(String vendorId, String buyer, String currency, Date fromDate, Date toDate)
            throws ServerActionException {
        // Count with findReceiverWithOutAP's five filters in the same order.
        return ((Integer) invoke(new Object[]{vendorId, buyer, currency, fromDate, toDate},
                                 new Class[]{String.class, String.class, String.class, Date.class, Date.class})).intValue();
    }

    @Override
    public Map<CurrencyVO, BigDecimal> getReceiverWithOutApTotals(String vendorId, String buyer, String currency,
            Date fromDate, Date toDate) throws ServerActionException {
        // The result is a map from currency to amount. The cast is unchecked, so key and value
        // types are not verified here.
        return (Map<CurrencyVO, BigDecimal>) invoke(new Object[]{vendorId, buyer, currency, fromDate, toDate},
                                                    new Class[]{String.class, String.class, String.class, Date.class, Date.class});
    }

    @Override
    public Map<CurrencyVO, BigDecimal> getShipperWithOutArTotals(String customerId, String shippedBy, String salesMan,
            String currency, Date fromDate, Date toDate) throws ServerActionException {
        // Shipper-side counterpart of getReceiverWithOutApTotals, taking the six filters of
        // getShipperWithOutInvoiceCount.
        return (Map<CurrencyVO, BigDecimal>) invoke(new Object[]{customerId, shippedBy, salesMan, currency, fromDate, toDate},
                                                    new Class[]{String.class, String.class, String.class, String.class, Date.class, Date.class});
    }

    @Override
    public Collection<RtvShipperInfoVO> findRTVShipperWithOutDebitMemo(String vendorId, String currency,
            Date fromDate, Date toDate, int firstIndex, int maxLength)
            throws ServerActionException {
        // Paging boxed with Integer.valueOf and typed int.class.
        return (Collection<RtvShipperInfoVO>) invoke(new Object[]{vendorId, currency, fromDate, toDate, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)},
                                                     new Class[]{String.class, String.class, Date.class, Date.class, int.class, int.class});
    }

    @Override
    public int getRTVShipperWithOutDebitMemoCount(String vendorId, String currency, Date fromDate, Date toDate)
            throws ServerActionException {
        // Count partner with the four filters.
        return ((Integer) invoke(new Object[]{vendorId, currency, fromDate, toDate},
                                 new Class[]{String.class, String.class, Date.class, Date.class})).intValue();
    }

    /**
     * Declared to return a raw Collection even though the value is cast to the RTV shipper type.
     */
    @Override
    public Collection findRTVShipperWithOutDebitMemoByBuyer(String vendorId, String shippedBy, String buyer, String currency,
            Date fromDate, Date toDate, int firstIndex, int maxLength)
            throws ServerActionException {
        return (Collection<RtvShipperInfoVO>) invoke(new Object[]{vendorId, shippedBy, buyer, currency, fromDate, toDate, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)},
                                                     new Class[]{String.class, String.class, String.class, String.class, Date.class, Date.class, int.class, int.class});
    }

    @Override
    public int getRTVShipperWithOutDebitMemoByBuyerCount(String vendorId, String shippedBy, String buyer, String currency, Date fromDate, Date toDate)
            throws ServerActionException {
        // Count partner of findRTVShipperWithOutDebitMemoByBuyer.
        return ((Integer) invoke(new Object[]{vendorId, shippedBy, buyer, currency, fromDate, toDate},
                                 new Class[]{String.class, String.class, String.class, String.class, Date.class, Date.class})).intValue();
    }

    @Override
    public String addDMWithRTVShipperItems(MakeDebitMemoAgent agent) throws ServerActionException {
        // Passes the agent with an explicit type array; makeDebitMemoWithRtvShipper further down
        // sends the same agent type without one.
        return (String) invoke(new Object[]{agent}, new Class[]{MakeDebitMemoAgent.class});
    }

    @Override
    public Collection<AccountPayableInfoWithPrepayResult> findAPToBatchPaymentbyAddressIdSet(String[] includeVendorId, String[] excludeVendorId, String companyUnitId,
            String currency, Date fromDate, Date toDate) throws ServerActionException {
        // Include and exclude vendor arrays typed String[].class, then company unit, currency and
        // the date range.
        return (Collection<AccountPayableInfoWithPrepayResult>) invoke(new Object[]{includeVendorId, excludeVendorId, companyUnitId,
                                                                                    currency, fromDate, toDate},
                                                                       new Class[]{String[].class, String[].class, String.class,
                                                                                    String.class, Date.class, Date.class});
    }

    @Override
    public int getAPCountByAddressIdSet(String[] includeVendorId, String[] excludeVendorId, String companyUnitId,
            String currency, Date fromDate, Date toDate) throws ServerActionException {
        // Count partner with the same six arguments and types.
        return ((Integer) invoke(new Object[]{includeVendorId, excludeVendorId, companyUnitId, currency, fromDate, toDate},
                                 new Class[]{String[].class, String[].class, String.class, String.class, Date.class, Date.class})).intValue();
    }

    @Override
    public Collection<TempArApAgingVO> findAPbyAddressIdSet(String[] includeVendorId, String[] excludeVendorId,
            boolean useAsOf, Date asOf, int firstIndex, int maxLength)
            throws ServerActionException {
        // Untyped aging overload; flags and ints are autoboxed.
        return (Collection<TempArApAgingVO>) invoke(new Object[]{includeVendorId, excludeVendorId, useAsOf, asOf, firstIndex, maxLength});
    }

    @Override
    public int getAPCountByAddressIdSet(String[] includeVendorId, String[] excludeVendorId, boolean useAsOf, Date asOf)
            throws ServerActionException {
        // Count partner of findAPbyAddressIdSet, told apart from the six-argument overload by its
        // boolean parameter.
        return ((Integer) invoke(new Object[]{
                      includeVendorId, excludeVendorId, useAsOf, asOf
                  })).intValue();
    }

    @Override
    public AccountingTransactionTypeVO addTransactionType(AccountingTransactionTypeVO vo)
            throws ServerActionException {
        // The addObject result is cast to the transaction type, so callers get a value object
        // back.
        return (AccountingTransactionTypeVO) addObject(vo);
    }

    @Override
    public void deleteTransactionType(AccountingTransactionTypeVO vo)
            throws ServerActionException {
        // Deletes by the whole value object.
        deleteObject(vo);
    }

    @Override
    public void updateTransactionType(AccountingTransactionTypeVO vo)
            throws ServerActionException {
        // The updateObject result is dropped.
        updateObject(vo);
    }

    @Override
    public int getAllAccountingTransactionTypesCount()
            throws ServerActionException {
        // Unfiltered count. findAllAccountingTransactionTypes takes a showJType flag that this
        // count does not.
        return getAllCount();
    }

    @Override
    public Collection<AccountingTransactionTypeVO> findAllAccountingTransactionTypes(boolean showJType, int firstIndex, int maxLength)
            throws ServerActionException {
        // The flag and ints are autoboxed; no type array.
        return (Collection<AccountingTransactionTypeVO>) invoke(new Object[]{showJType, firstIndex, maxLength});
    }

    @Override
    public AccountingTransactionTypeVO findAccountingTransactionTypeByPk(String transactionType)
            throws ServerActionException {
        // getObject by transaction type code.
        return (AccountingTransactionTypeVO) getObject(transactionType);
    }

    @Override
    public Collection<AccountingTransactionTypeVO> findAccountingTransactionTypesByType(String transactionType, int firstIndex, int maxLength)
            throws ServerActionException {
        // Restriction finder with paging.
        return findObjectsWithRestriction(transactionType, firstIndex, maxLength);
    }

    @Override
    public int getAccountingTransactionTypesCountByType(String transactionType)
            throws ServerActionException {
        // Count with the same type restriction.
        return getObjectsCountByRestriction(transactionType);
    }

    @Override
    public boolean isTransactionTypeExist(String transactionType)
            throws ServerActionException {
        // The Boolean is unboxed; a null result throws NullPointerException.
        return (Boolean) invoke(new Object[]{transactionType});
    }

    @Override
    public Collection<AccountingTransactionTypeVO> findAccountingTransactionTypes()
            throws ServerActionException {
        // Empty array, so no filter or paging is sent.
        return (Collection<AccountingTransactionTypeVO>) invoke(new Object[0]);
    }

    @Override
    public String addAccountsChart(AccountsChartVO vo) throws ServerActionException {
        // New accounts go through addObject, but updates below go through invoke.
        return (String) addObject(vo);
    }

    @Override
    public void deleteAccountChart(String accountNumber) throws ServerActionException {
        // Deletes by account number through invoke rather than deleteObject.
        invoke(new Object[]{accountNumber});
    }

    @Override
    public String updateAccountsChart(AccountsChartVO vo) throws ServerActionException {
        // Update through invoke with the whole value object; the result is cast to String.
        return (String) invoke(new Object[]{vo});
    }

    @Override
    public int getAllAccountsChartsCount(boolean showInactive) throws ServerActionException {
        // The type array names boolean.class for the autoboxed flag.
        return ((Integer) invoke(new Object[]{showInactive},
                                 new Class[]{boolean.class})).intValue();
    }

    @Override
    public int getAccountsChartsByIdCount(String AccountNumber) throws ServerActionException {
        // Count partner of findAccountsChartsById.
        return getObjectsCountByRestriction(AccountNumber);
    }

    @Override
    public Collection<AccountsChartVO> findAllAccountsCharts(boolean showInactive, int firstIndex, int maxLength)
            throws ServerActionException {
        // Flag and paging typed as boolean and two ints.
        return (Collection<AccountsChartVO>) invoke(new Object[]{showInactive, firstIndex, maxLength},
                                                    new Class[]{boolean.class, int.class, int.class});
    }

    @Override
    public Collection<AccountsChartVO> findAccountsChartsById(String accountNumber, int firstIndex, int maxLength)
            throws ServerActionException {
        // Restriction finder by account number.
        return findObjectsWithRestriction(accountNumber, firstIndex, maxLength);
    }

    @Override
    public AccountsChartVO getAccountsChartByPk(String accountNumber) throws ServerActionException {
        // getObject by account number.
        return (AccountsChartVO) getObject(accountNumber);
    }

    @Override
    public boolean isAccountsExist(String accountNumber) throws ServerActionException {
        // The Boolean is unboxed; null throws.
        return (Boolean) invoke(new Object[]{accountNumber});
    }

    @Override
    public Collection<AccountsChartVO> findArPaymentAccounts() throws ServerActionException {
        // No arguments are sent.
        return (Collection<AccountsChartVO>) invoke(new Object[0]);
    }

    @Override
    public boolean isAccountNumberHasChild(String accountNumber, String companyUnitId) throws ServerActionException {
        return false;
    }

    @Override
    public Collection<AccountsChartVO> findAccountsChartsByType(String accountNumber, String language, String accountType, Map map,
            int firstIndex, int maxLength)
            throws ServerActionException {
        // Delegates with a null categoryReportType, so it reaches the seven-argument overload with
        // the same paging.
        return findAccountsChartsByType(accountNumber, language, accountType, null, map, firstIndex, maxLength);
    }

    @Override
    public int getAccountsChartsByTypeCount(String accountNumber, String language, String accountType, Map map)
            throws ServerActionException {
        // Four values typed, including Map.class for a possibly null map.
        return ((Integer) invoke(new Object[]{accountNumber, language, accountType, map},
                                 new Class[]{String.class, String.class, String.class, Map.class})).intValue();
    }

    @Override
    public Collection<AccountsChartVO> findAccountsChartsByType(String accountNumber, String language, String accountType, String categoryReportType, Map map,
            int firstIndex, int maxLength)
            throws ServerActionException {
        // Paging typed Integer.class here, unlike the int.class used by
        // findAccountsChartsByCompanyUnit.
        return (Collection<AccountsChartVO>) invoke(new Object[]{accountNumber, language, accountType, categoryReportType, map, firstIndex, maxLength},
                new Class[]{String.class, String.class, String.class, String.class, Map.class, Integer.class, Integer.class});
    }

    @Override
    public int getAccountsChartsByTypeCount(String accountNumber, String language, String accountType, String categoryReportType, Map map)
            throws ServerActionException {
        // Five-argument count matching the seven-argument list minus paging.
        return ((Integer) invoke(new Object[]{accountNumber, language, accountType, categoryReportType, map},
                new Class[]{String.class, String.class, String.class, String.class, Map.class})).intValue();
    }

    @Override
    public Collection<AccountsChartVO> findAccountsChartsByCompanyUnit(String accountNumber, String language,
            String accountType, String companyUnitID, Map more, int firstIndex, int maxLength)
            throws ServerActionException {
        // Seven values; company unit and map come before paging, typed int.class.
        return (Collection<AccountsChartVO>) invoke(new Object[]{accountNumber, language, accountType, companyUnitID, more, firstIndex, maxLength},
                                                    new Class[]{String.class, String.class, String.class, String.class,
                                                                Map.class, int.class, int.class});
    }

    public Collection<AccountsChartVO> findAccountsChartsByCompanyUnit(String accountNumber, String language,
            String accountType, String companyUnitID, int firstIndex, int maxLength)
            throws ServerActionException {
        // Overload without the map; passes null for it.
        return findAccountsChartsByCompanyUnit(accountNumber, language, accountType, companyUnitID, null, firstIndex, maxLength);
    }

    @Override
    public int getAccountsChartsCountByCompanyUnit(String accountNumber, String language, String accountType, String companyUnitID, Map more)
            throws ServerActionException {
        // Count partner of findAccountsChartsByCompanyUnit with the same five filters.
        return ((Integer) invoke(new Object[]{accountNumber, language, accountType, companyUnitID, more},
                                 new Class[]{String.class, String.class, String.class, String.class, Map.class})).intValue();
    }

    @Override
    public Collection<AccountsChartVO> findAccountsChartsBySubType(String accountNumber,
            String language,
            String companyUnitId,
            String accountSubType,
            Map map,
            int firstIndex, int maxLength)
            throws ServerActionException {
        // Four Strings in the order account number, language, company unit, subtype. All share
        // String.class, so the types cannot catch a swapped pair.
        return (Collection<AccountsChartVO>) invoke(new Object[]{accountNumber, language, companyUnitId, accountSubType, map, firstIndex, maxLength},
                                                    new Class[]{String.class, String.class, String.class, String.class, Map.class, int.class, int.class});
    }

    @Override
    public int getAccountsChartsBySubTypeCount(String accountNumber, String language, String companyUnitId, String accountSubType, Map more)
            throws ServerActionException {
        // Count partner in the same order.
        return ((Integer) invoke(new Object[]{accountNumber, language, companyUnitId, accountSubType, more},
                                 new Class[]{String.class, String.class, String.class, String.class, Map.class})).intValue();
    }

    @Override
    public boolean isForeignCurrencyAcc(String accountNumber) throws ServerActionException {
        // The Boolean is unboxed; a null result throws.
        return (Boolean) invoke(new Object[]{accountNumber});
    }

    @Override
    public String addGeneralLedger(String addressId, String transactionType) throws ServerActionException {
        // Two-string overload returning a String; the overload below takes a GeneralLedgerVO
        // through addObject and returns the value object.
        return (String) invoke(new Object[]{addressId, transactionType});
    }

    @Override
    public GeneralLedgerVO addGeneralLedger(GeneralLedgerVO vo) throws ServerActionException {
        // The addObject result is cast back to GeneralLedgerVO; addNewGeneralLedger below makes
        // the same addObject call but casts to String.
        return (GeneralLedgerVO) addObject(vo);
    }

    @Override
    public String addNewGeneralLedger(GeneralLedgerVO vo) throws ServerActionException {
        // Same addObject call as addGeneralLedger(GeneralLedgerVO), cast to String instead.
        return (String) addObject(vo);
    }

    @Override
    public void deleteAllGeneralLedger() throws ServerActionException {
        // Calls the no-argument invoke overload; no filter is sent.
        invoke();
    }


    @Override
    public void deleteGeneralLedger(GeneralLedgerVO vo)
        throws ServerActionException {
        // Deletes by value object.
        deleteObject(vo);
    }

    @Override
    public String updateGeneralLedger(GeneralLedgerVO vo)
        throws ServerActionException {
        // The updateObject result is cast to String.
        return (String) updateObject(vo);
    }

    @Override
    public GeneralLedgerPrintResult getGLPrintByGlCategory(String glCategory,
        int categorySequence) throws ServerActionException {
        // Category and sequence, the int boxed with the Integer constructor; untyped.
        return (GeneralLedgerPrintResult) invoke(new Object[] {
                glCategory, new Integer(categorySequence)
            });
    }

    @Override
    public int getAllGeneralLedgersCount(String glCategory,
        String sequenceFrom, String sequenceTo, String id, String accounts,
        Date fromDate, Date toDate) throws ServerActionException {
        // Seven filters typed so null ones keep their slots.
        return ((Integer) invoke(new Object[] {
                glCategory, sequenceFrom, sequenceTo, id, accounts,
                fromDate, toDate
            }, new Class[] {
                String.class, String.class, String.class, String.class,
                String.class, Date.class, Date.class
            })).intValue();
    }

    @Override
    public Collection<GeneralLedgerVO> findAllGeneralLedgers(
        String glCategory, String sequenceFrom, String sequenceTo, String id,
        String accounts, Date fromDate, Date toDate, int firstIndex,
        int maxLength) throws ServerActionException {
        // Same seven filters plus the paging pair, typed int.class.
        return (Collection<GeneralLedgerVO>) invoke(new Object[] {
                glCategory, sequenceFrom, sequenceTo, id, accounts,
                fromDate, toDate, new Integer(firstIndex),
                new Integer(maxLength)
            },
            new Class[] {
                String.class, String.class, String.class, String.class,
                String.class, Date.class, Date.class, int.class, int.class
            });
    }

    @Override
    public Collection<GeneralLedgerListResult> findGLById(String addressId,
        int firstIndex, int maxLength) throws ServerActionException {
        // Restriction finder by address with paging.
        return findObjectsWithRestriction(addressId, firstIndex, maxLength);
    }

    @Override
    public Collection<GeneralLedgerListResult> findGLByConditions(
        String addressId, String apNumber, String arNumber,
        String soOrWONumber, String shipperNumber, String receiverNumber,
        String ourPOorWONumber, Date fromDate, Date toDate, BigDecimal amount,
        int firstIndex, int maxLength) throws ServerActionException {
        // Twelve values: seven Strings, two Dates, the amount, then paging.
        return (Collection<GeneralLedgerListResult>) invoke(new Object[] {
                addressId, apNumber, arNumber, soOrWONumber, shipperNumber,
                receiverNumber, ourPOorWONumber, fromDate, toDate, amount,
                new Integer(firstIndex), new Integer(maxLength)
            },
            new Class[] {
                String.class, String.class, String.class, String.class,
                String.class, String.class, String.class, Date.class,
                Date.class, BigDecimal.class, int.class, int.class
            });
    }

    @Override
    public int getGLCountByConditions(String addressId, String apNumber,
        String arNumber, String soOrWONumber, String shipperNumber,
        String receiverNumber, String ourPOorWONumber, Date fromDate,
        Date toDate, BigDecimal amount) throws ServerActionException {
        // Count partner with the first ten values of findGLByConditions.
        return ((Integer) invoke(new Object[] {
                addressId, apNumber, arNumber, soOrWONumber, shipperNumber,
                receiverNumber, ourPOorWONumber, fromDate, toDate, amount
            },
            new Class[] {
                String.class, String.class, String.class, String.class,
                String.class, String.class, String.class, Date.class,
                Date.class, BigDecimal.class
            })).intValue();
    }

    @Override
    public int getGLCountById(String addressId) throws ServerActionException {
        // Count partner of findGLById.
        return getObjectsCountByRestriction(addressId);
    }

    @Override
    public GeneralLedgerVO getGeneralLedgerByPk(String transactionNumber)
        throws ServerActionException {
        // getObject by transaction number.
        return (GeneralLedgerVO) getObject(transactionNumber);
    }

    @Override
    public boolean isTransactionExist(String transactionNumber)
        throws ServerActionException {
        // The Boolean is unboxed via booleanValue; a null result throws.
        return ((Boolean) invoke(new Object[] { transactionNumber }))
        .booleanValue();
    }

    @Override
    public Collection<GeneralLedgerVO> findTransactionByAPNumber(
        String apNumber, int firstIndex, int maxLength)
        throws ServerActionException {
        // Restriction finder with AP number and paging.
        return findObjectsWithRestriction(apNumber, firstIndex, maxLength);
    }

    @Override
    public int getTransactionCountByAPNumber(String apNumber)
        throws ServerActionException {
        // Count with the same AP number restriction.
        return getObjectsCountByRestriction(apNumber);
    }

    @Override
    public Collection<GeneralLedgerVO> findTransactionByDMNumber(
        String apNumber, int firstIndex, int maxLength)
        throws ServerActionException {
        // The three-argument overload uses the restriction finder; the four-argument one below
        // adds showVoid and goes through invoke.
        return findObjectsWithRestriction(apNumber, firstIndex, maxLength);
    }

    @Override
    public Collection<GeneralLedgerVO> findTransactionByDMNumber(
        String apNumber, boolean showVoid, int firstIndex, int maxLength)
        throws ServerActionException {
        // showVoid is boxed with the Boolean constructor at index 1, ahead of paging.
        return (Collection<GeneralLedgerVO>) invoke(new Object[] {
                apNumber, new Boolean(showVoid), new Integer(firstIndex),
                new Integer(maxLength)
            });
    }

    @Override
    public int getTransactionCountByDMNumber(String apNumber)
        throws ServerActionException {
        // Count with the same debit-memo number restriction.
        return getObjectsCountByRestriction(apNumber);
    }

    @Override
    public Collection<GeneralLedgerVO> findTransactionByARNumber(
        String arNumber, int firstIndex, int maxLength)
        throws ServerActionException {
        // Same pattern as findTransactionByDMNumber.
        return findObjectsWithRestriction(arNumber, firstIndex, maxLength);
    }

    @Override
    public Collection<GeneralLedgerVO> findTransactionByARNumber(
        String arNumber, boolean showVoid, int firstIndex, int maxLength)
        throws ServerActionException {
        // Receivable counterpart of the showVoid overload, with the same slot order.
        return (Collection<GeneralLedgerVO>) invoke(new Object[] {
                arNumber, new Boolean(showVoid), new Integer(firstIndex),
                new Integer(maxLength)
            });
    }

    @Override
    public int getTransactionCountByARNumber(String arNumber)
        throws ServerActionException {
        // Count with the same AR number restriction.
        return getObjectsCountByRestriction(arNumber);
    }

    @Override
    public Collection<GeneralLedgerVO> findTransactionByPONumber(
        String poNumber, int firstIndex, int maxLength)
        throws ServerActionException {
        // Same restriction-finder call as findTransactionByMPONumber.
        return findObjectsWithRestriction(poNumber, firstIndex, maxLength);
    }

    @Override
    public Collection<GeneralLedgerVO> findTransactionByMPONumber(
        String poNumber, int firstIndex, int maxLength)
        throws ServerActionException {
        // Identical body to findTransactionByPONumber.
        return findObjectsWithRestriction(poNumber, firstIndex, maxLength);
    }

    @Override
    public int getTransactionCountByPONumber(String poNumber)
        throws ServerActionException {
        // Count with the same PO number restriction.
        return getObjectsCountByRestriction(poNumber);
    }

    @Override
    public Collection<GeneralLedgerVO> findTransactionBySONumber(
        String soNumber, int firstIndex, int maxLength)
        throws ServerActionException {
        // Restriction finder by SO number.
        return findObjectsWithRestriction(soNumber, firstIndex, maxLength);
    }

    @Override
    public int getTransactionCountBySONumber(String soNumber)
        throws ServerActionException {
        // Count with the same SO number restriction.
        return getObjectsCountByRestriction(soNumber);
    }

    @Override
    public Collection<GeneralLedgerVO> findTransactionByAppNumber(
        String appNumber, int firstIndex, int maxLength)
        throws ServerActionException {
        // The showVoid overload near the end of the class also uses the restriction finder, unlike
        // the debit-memo and receivable ones.
        return findObjectsWithRestriction(appNumber, firstIndex, maxLength);
    }

    @Override
    public int getTransactionCountByAppNumber(String appNumber)
        throws ServerActionException {
        // Count with the same number restriction.
        return getObjectsCountByRestriction(appNumber);
    }

    @Override
    public Collection<GeneralLedgerVO> findARAccountInfo(String arNumber,
        int firstIndex, int maxLength) throws ServerActionException {
        // Three-argument overload through the restriction finder.
        return findObjectsWithRestriction(arNumber, firstIndex, maxLength);
    }
    /**
     * Adds isVoid in the last slot, after paging, unlike the showVoid overloads of
     * findTransactionByARNumber, where the flag precedes paging.
     */
    public Collection<GeneralLedgerVO> findARAccountInfo(String arNumber,
        int firstIndex, int maxLength, boolean isVoid) throws ServerActionException {
        return (Collection<GeneralLedgerVO>) invoke(new Object[]{arNumber,new Integer(firstIndex),new Integer(maxLength),new Boolean(isVoid)});
    }

    @Override
    public int getARAccountInfoCount(String arNumber)
        throws ServerActionException {
        // Count with the same AR number restriction.
        return getObjectsCountByRestriction(arNumber);
    }

    @Override
    public Collection<GeneralLedgerVO> findAPAccountInfo(String apNumber,
        int firstIndex, int maxLength) throws ServerActionException {
        // findDMAccountInfo below has the same body.
        return findObjectsWithRestriction(apNumber, firstIndex, maxLength);
    }

    @Override
    public Collection<GeneralLedgerVO> findDMAccountInfo(String apNumber,
            int firstIndex, int maxLength) throws ServerActionException {
            // Same call as findAPAccountInfo.
            return findObjectsWithRestriction(apNumber, firstIndex, maxLength);
        }
    
    @Override
    public int getAPAccountInfoCount(String apNumber)
        throws ServerActionException {
        // Count with the same AP number restriction.
        return getObjectsCountByRestriction(apNumber);
    }

    @Override
    public Collection<AccountsCreditDebitListResult>
    findDebitListByArNumber(String arNumber,
                            String language,
                            int firstIndex,
                            int maxLength)
        throws ServerActionException {
        // Four restriction values: number, language and paging.
        return findObjectsWithRestriction(arNumber, language, firstIndex,
                                       maxLength);
    }

    @Override
    public int getDebitListCountByArNumber(String arNumber)
        throws ServerActionException {
        // The count omits the language, which only the list takes.
        return getObjectsCountByRestriction(arNumber);
    }

    @Override
    public Collection<AccountsCreditDebitListResult>
    findCreditListByArNumber(String arNumber, String language,
                             int firstIndex, int maxLength)
        throws ServerActionException {
        // Same restriction shape as findDebitListByArNumber.
        return findObjectsWithRestriction(arNumber, language, firstIndex,
                                       maxLength);
    }

    @Override
    public int getCreditListCountByArNumber(String arNumber)
        throws ServerActionException {
        // Count with the same AR number restriction.
        return getObjectsCountByRestriction(arNumber);
    }

    @Override
    public Collection<AccountsCreditDebitListResult>
    findDebitListByApNumber(String apNumber,
                            String language,
                            int firstIndex, int maxLength)
        throws ServerActionException {
        // Payable counterpart of findDebitListByArNumber.
        return findObjectsWithRestriction(apNumber, language, firstIndex,
                                       maxLength);
    }

    @Override
    public int getDebitListCountByApNumber(String apNumber)
        throws ServerActionException {
        // Count with the same AP number restriction.
        return getObjectsCountByRestriction(apNumber);
    }

    @Override
    public Collection<AccountsCreditDebitListResult>
    findCreditListByApNumber(String apNumber,
                             String language,
                             int firstIndex, int maxLength)
        throws ServerActionException {
        // Payable counterpart of findCreditListByArNumber.
        return findObjectsWithRestriction(apNumber, language, firstIndex,
                                       maxLength);
    }

    @Override
    public int getCreditListCountByApNumber(String apNumber)
        throws ServerActionException {
        // Count with the same AP number restriction.
        return getObjectsCountByRestriction(apNumber);
    }

    @Override
    public Collection<GeneralLedgerByDateListResult>
    findGeneralLedgerByDate(String companyUnitId,
                            String accountNumber,
                            String language,
                            Date fromDate,
                            Date toDate,
                            String[] transTypes,
                            String[] include,
                            String[] exclude,
                            int orderBy,
                            String checkNumber,
                            int firstIndex,
                            int maxLength)
        throws ServerActionException {
        // Twelve values. The three String arrays are typed String[].class, and orderBy is an int
        // typed int.class like the paging pair.
        return (Collection<GeneralLedgerByDateListResult>) invoke(new Object [] {
            companyUnitId, accountNumber, language, fromDate, toDate,
            transTypes, include, exclude, new Integer(orderBy), checkNumber,
            new Integer(firstIndex), new Integer(maxLength)
        },
        new Class[] {
            String.class, String.class, String.class, Date.class, Date.class,
            String[].class, String[].class, String[].class, int.class,
            String.class, int.class, int.class
        }
        );
    }

    @Override
    public Collection<GeneralLedgerByDateListResult>
    findGeneralLedgerByDate(String companyUnitId,
                            String accountNumber,
                            String language,
                            Date fromDate,
                            Date toDate,
                            String clearedStatus,
                            String addressId,
                            int firstIndex,
                            int maxLength)
        throws ServerActionException {
        // Nine-argument overload with clearedStatus and addressId in place of the array filters;
        // all types supplied.
        return (Collection<GeneralLedgerByDateListResult>)
            invoke(new Object [] {
                companyUnitId, accountNumber, language, fromDate, toDate,
                clearedStatus, addressId, new Integer(firstIndex),
                new Integer(maxLength)
            }, new Class[] {
                String.class, String.class, String.class, Date.class,
                Date.class, String.class, String.class, int.class, int.class
            });
    }

    @Override
    public int getGeneralLedgerCountByDate(String companyUnitId,
                                           String accountNumber,
                                           Date fromDate,
                                           Date toDate,
                                           String[] transTypes,
                                           String[] include,
                                           String[] exclude,
                                           String checkNumber)
        throws ServerActionException {
        // Count for the array-filter list: language, orderBy and paging are not sent.
        return ((Integer) invoke(new Object [] {
            companyUnitId, accountNumber, fromDate, toDate, transTypes,
            include, exclude, checkNumber
        },
        new Class[] {
            String.class, String.class, Date.class, Date.class, String[].class,
            String[].class, String[].class, String.class
        })).intValue();
    }

    @Override
    public int getGeneralLedgerCountByDate(String companyUnitId,
                                           String accountNumber,
                                           Date fromDate,
                                           Date toDate,
                                           String clearedStatus,
                                           String addressId)
        throws ServerActionException {
        // Count for the clearedStatus list, without language or paging.
        return ((Integer) invoke(new Object [] {
            companyUnitId, accountNumber, fromDate, toDate, clearedStatus,
            addressId
        },
        new Class[] {
            String.class, String.class, Date.class, Date.class, String.class,
            String.class
        })).intValue();
    }

    @Override
    public GLByDateTotalResult getGeneralLedgerTotalByDate(String companyUnitId,
                                                           String accountNumber,
                                                           Date fromDate,
                                                           Date toDate,
                                                           String[] transTypes,
                                                           String[] include,
                                                           String[] exclude,
                                                           String checkNumber)
        throws ServerActionException {
        // Totals with exactly the count's eight filters.
        return (GLByDateTotalResult) invoke(new Object [] {
            companyUnitId, accountNumber, fromDate, toDate, transTypes,
            include, exclude, checkNumber
        },
        new Class[] {
            String.class, String.class, Date.class, Date.class, String[].class,
            String[].class, String[].class, String.class
        });
    }

    @Override
    public GLByDateTotalResult getGeneralLedgerTotalByDate(String companyUnitId,
                                                           String accountNumber,
                                                           Date fromDate,
                                                           Date toDate,
                                                           String clearedStatus,
                                                           String addressId)
        throws ServerActionException {
        // Totals with the clearedStatus count's six filters.
        return (GLByDateTotalResult) invoke(new Object [] {
            companyUnitId, accountNumber, fromDate, toDate, clearedStatus,
            addressId
        },
        new Class[] {
            String.class, String.class, Date.class, Date.class, String.class,
            String.class
        });
    }

    @Override
    public Collection<AccountBalanceListResult>
    findAccountBalanceById(String companyUnitId,
                           String accountNumber,
                           String language,
                           Date fromDate,
                           Date toDate,
                           String addressIdLike,
                           int firstIndex,
                           int maxLength)
        throws ServerActionException {
        // Eight values, with addressIdLike before paging.
        return (Collection<AccountBalanceListResult>) invoke(new Object [] {
            companyUnitId, accountNumber, language, fromDate, toDate,
            addressIdLike, new Integer(firstIndex), new Integer(maxLength)
        },
        new Class[] {
            String.class, String.class, String.class, Date.class, Date.class,
            String.class, int.class, int.class
        });
    }

    @Override
    public int getAccountBalanceCountById(String companyUnitId,
                                          String accountNumber,
                                          Date fromDate,
                                          Date toDate,
                                          String addressIdLike)
        throws ServerActionException {
        // Count without language or paging.
        return ((Integer) invoke(new Object [] {
            companyUnitId, accountNumber, fromDate,
            toDate, addressIdLike
        },
        new Class[] {
            String.class, String.class, Date.class, Date.class, String.class
        })).intValue();
    }

    @Override
    public CurrentBalanceResult
    getCurrentBalanceResult(String companyUnitId,
                            String accountNumber,
                            String monthName)
        throws ServerActionException {
        // Three Strings, untyped.
        return (CurrentBalanceResult) invoke(new Object[]
            {companyUnitId, accountNumber, monthName});
    }

    @Override
    public Collection<GeneralLedgerByDateListResult>
    findCurrentBalanceResult(String companyUnitId,
                             String accountNumber,
                             String language,
                             String monthName,
                             int firstIndex,
                             int maxLength)
        throws ServerActionException {
        // Adds language and paging to getCurrentBalanceResult's arguments; untyped.
        return (Collection<GeneralLedgerByDateListResult>) invoke(new Object[] {
            companyUnitId, accountNumber, language, monthName,
            new Integer(firstIndex), new Integer(maxLength)
        });
    }

    @Override
    public int getCurrentBalanceCount(String companyUnitId, String accountNumber,
                                      String monthName)
        throws ServerActionException {
        // Count with getCurrentBalanceResult's three arguments.
        return ((Integer) invoke(new Object[]
            {companyUnitId, accountNumber, monthName})).intValue();
    }

    @Override
    public Collection<GlMonthVO> findAllGlMonth(int firstIndex, int maxLength)
        throws ServerActionException {
        // findCurrentAllGlMonth, findOpenGlMonth and findClosedGlMonth share this body.
        return findAllObjects(firstIndex, maxLength);
    }

    @Override
    public int getAllGlMonthCount() throws ServerActionException {
        // getCurrentAllGlMonthCount and getOpenGlMonthCount share this body; this class defines no
        // count for closed months.
        return getAllCount();
    }

    @Override
    public Collection<GlMonthVO> findCurrentAllGlMonth(int firstIndex, int maxLength)
        throws ServerActionException {
        // Same paging call as findAllGlMonth.
        return findAllObjects(firstIndex, maxLength);
    }

    @Override
    public int getCurrentAllGlMonthCount() throws ServerActionException {
        return getAllCount();
    }

    @Override
    public Collection<GlMonthVO> findOpenGlMonth(int firstIndex, int maxLength)
        throws ServerActionException {
        // Same paging call as findAllGlMonth.
        return findAllObjects(firstIndex, maxLength);
    }

    @Override
    public int getOpenGlMonthCount() throws ServerActionException {
        return getAllCount();
    }

    @Override
    public Collection<GlMonthVO> findClosedGlMonth(int firstIndex, int maxLength)
        throws ServerActionException {
        // Same paging call as findAllGlMonth.
        return findAllObjects(firstIndex, maxLength);
    }

    @Override
    public GlMonthVO getFirstOpenMonth() throws ServerActionException {
        // No-argument invoke; the result is cast to GlMonthVO.
        return (GlMonthVO) invoke();
    }

    @Override
    public FiscalYearSettingsVO
        addFiscalYearSettings(FiscalYearSettingsVO vo)
    throws ServerActionException {
        // The addObject result is cast back to FiscalYearSettingsVO.
        return (FiscalYearSettingsVO)addObject(vo);
    }

    @Override
    public void deleteFiscalYearSetting(FiscalYearSettingsVO vo, boolean direct)
    throws ServerActionException {
        // The direct flag is boxed with Boolean.valueOf; deletion goes through invoke, not
        // deleteObject.
        invoke(new Object[] {vo, Boolean.valueOf(direct)});
    }

    @Override
    public void updateFiscalYearSettings(FiscalYearSettingsVO vo)
    throws ServerActionException {
        // The updateObject result is dropped.
        updateObject(vo);

    }

    @Override
    public int getAllFiscalYearSettingsCount()
    throws ServerActionException {
        return getAllCount();
    }

    @Override
    public Collection<FiscalYearSettingsVO>
        findAllFiscalYearSettings(int firstIndex, int maxLength)
    throws ServerActionException {
        // Paging call, counted by getAllFiscalYearSettingsCount.
        return findAllObjects(firstIndex, maxLength);
    }

    @Override
    public FiscalYearSettingsVO findFiscalYearSettingsByPk(String fyNumber)
        throws ServerActionException {
        // getObject by fiscal-year number.
        return (FiscalYearSettingsVO)getObject(fyNumber);
    }

    @Override
    public boolean isFiscalYearSettingsExist(String fyNumber)
        throws ServerActionException {
        // Existence check through isObjectExistent; isFiscalYearUsed near the end goes through
        // invoke.
        return isObjectExistent(fyNumber);
    }

    @Override
    public FiscalYearSettingsVO findFiscalYearSettingsByDate(Date date)
        throws ServerActionException {
        // The Date is typed explicitly, so a null date still fills a Date slot.
        return (FiscalYearSettingsVO)invoke(new Object[] {date},
                                            new Class[] {Date.class});
    }

    @Override
    public FiscalYearSettingsVO getCurrentFiscalYearSettings()
        throws ServerActionException {
        // No arguments are sent.
        return (FiscalYearSettingsVO)invoke(new Object[0]);
    }

    @Override
    public GeneralLedgerSettingsVO getGS() throws ServerActionException {
        // No arguments; the result is cast to the ledger settings type.
        return (GeneralLedgerSettingsVO) invoke(new Object[0]);
    }

    @Override
    public GeneralLedgerSettingsVO updateTransactionLockDate(Date date)
        throws ServerActionException {
        // Passes the Date itself to updateObject rather than a value object; the result is cast to
        // the settings type.
        return (GeneralLedgerSettingsVO) updateObject(date);
    }

    @Override
    public String setupCheckRunPayment(ApCheckRunItemAgent agent)
        throws ServerActionException {
        // Single agent, untyped; the String result goes back to the caller.
        return (String)invoke(new Object [] {
            agent
        });
    }

    @Override
    public String updateApCheckRun(AccountPayableCheckRunVO vo)
        throws ServerActionException {
        // The updateObject result is cast to String.
        return (String) updateObject(vo);
    }

    @Override
    public void addChecksFromCheckRunNumber(String checkRunNumber, boolean first)
        throws ServerActionException {
        // first is boxed with the Boolean constructor; the result is discarded.
        invoke(new Object[] {
            checkRunNumber, new Boolean(first)
        });
    }

    @Override
    public String addWireTransferFromCheckRun(String checkRunNumber,
                                              String checkNo)
    throws ServerActionException {
        // Two Strings typed explicitly.
        return (String)invoke(new Object[] {
            checkRunNumber, checkNo
        },
        new Class[] {
            String.class, String.class
        });
    }

    @Override
    public CheckRunItemTotalResult getCheckRunItemTotal(String checkRunNumber)
        throws ServerActionException {
        // Single check-run number.
        return (CheckRunItemTotalResult) invoke(new Object[] {
            checkRunNumber
        });
    }

    @Override
    public int getAllAccountPayableCheckRunsCount() throws ServerActionException {
        // Unfiltered count; pair it with findAllAccountPayableCheckRuns.
        return getAllCount();
    }

    @Override
    public Collection<AccountPayableCheckRunVO>
    findAllAccountPayableCheckRuns(int firstIndex, int maxLength)
        throws ServerActionException {
        // Paging call.
        return findAllObjects(firstIndex, maxLength);
    }

    @Override
    public AccountPayableCheckRunVO
        getAccountPayableCheckRunByPk(String checkRunNumber)
        throws ServerActionException {
        // getObject by check-run number.
        return (AccountPayableCheckRunVO)getObject(checkRunNumber);
    }

    @Override
    public Collection<AccountPayableCheckRunItemVO>
        findAPCheckRunItemByCheckRunNumber(String checkRunNumber)
    throws ServerActionException {
        // Untyped, with no paging pair sent.
        return (Collection<AccountPayableCheckRunItemVO>)invoke(new Object[] {
            checkRunNumber
        });
    }

    @Override
    public Collection<ApCheckRunListResult>
    findApCheckRunByDate(Date fromDate, Date toDate,
                         String checkNumber, String vendorId,
                         String debitAccount, String creditAccount,
                         String dateType,
                         int firstIndex, int maxLength)
        throws ServerActionException {
        // Nine values; dateType precedes the paging pair.
        return (Collection<ApCheckRunListResult>) invoke(new Object[] {
            fromDate, toDate, checkNumber, vendorId, debitAccount,
            creditAccount, dateType, new Integer(firstIndex),
            new Integer(maxLength)
        },
        new Class[] {
            Date.class, Date.class, String.class, String.class, String.class,
            String.class, String.class, int.class, int.class
        });
    }


	
	/**
	 * Count partner of findApCheckRunByDate with the same seven filters.
	 */
	public int getApCheckRunCountByDate(Date fromDate, Date toDate, String checkNumber, String vendorId, String debitAccount, String creditAccount, String dateType) throws ServerActionException {
		return ((Integer)invoke(new Object[] { fromDate, toDate, checkNumber, vendorId, debitAccount, creditAccount, dateType }, 
			new Class[] { Date.class, Date.class, String.class, String.class, String.class, String.class,String.class })).intValue();
	}
	
	/**
	 * Restriction finder with a partial check-run number and paging.
	 */
	@SuppressWarnings("unchecked")
	public java.util.Collection<AccountPayableCheckRunVO> findAPCheckRunsByCheckRunNumberLike(java.lang.String checkRunNumberLike, int firstIndex, int maxLength) throws ServerActionException {
		 return (Collection<AccountPayableCheckRunVO>)findObjectsWithRestriction(checkRunNumberLike, firstIndex, maxLength);
	 }

	/**
	 * Count with the same partial-number restriction.
	 */
	public int getAPCheckRunsCountByCheckRunNumberLike(java.lang.String checkRunNumberLike) throws ServerActionException {
		 return getObjectsCountByRestriction(checkRunNumberLike);
	 }

	 /**
	  * Agent through invoke; setupARWireTransfer takes the same agent type with an identical body.
	  */
	 public java.lang.String setupAPWireTransfer(WireTransferAgent agent) throws ServerActionException { 
		return (java.lang.String) invoke(new Object[] { agent });
	 }

	 @SuppressWarnings("unchecked")
	 public java.util.Collection<AccountPayableCheckRunItemVO> findCheckRunItemByCheckNo(java.lang.String checkRunNo, java.lang.String checkNo, java.lang.String vendorId) throws ServerActionException { 
		 // Three Strings untyped, no paging.
		 return (java.util.Collection<AccountPayableCheckRunItemVO>) invoke(new Object[] { checkRunNo, checkNo, vendorId });
	 }

	 @SuppressWarnings("unchecked")
	 public java.util.Collection<AccountPayableCheckVO> findAccountPayableChecksByCheckRunNumber(java.lang.String checkRunNumber, int firstIndex, int maxLength) throws ServerActionException { 
		 // Paging boxed with Integer.valueOf through invoke, while the count partner uses the
		 // restriction counter.
		 return (java.util.Collection<AccountPayableCheckVO>) invoke(new Object[] { checkRunNumber, Integer.valueOf(firstIndex), Integer.valueOf(maxLength) });
	 }

	 /**
	  * Count partner of findAccountPayableChecksByCheckRunNumber.
	  */
	 public int getAccountPayableChecksCountByCheckRunNumber(java.lang.String checkRunNumber) throws ServerActionException { 
		return getObjectsCountByRestriction(checkRunNumber);
	 }


	 /**
	  * The addObject result is cast to the check value object.
	  */
	 public AccountPayableCheckVO addSingleCheck(MakeCheckAgent agent) throws ServerActionException { 
		return (AccountPayableCheckVO) addObject(agent);
	 }

	 /**
	  * Deletes by value object.
	  */
	 public void deleteAccountPayableCheck(AccountPayableCheckVO vo) throws ServerActionException { 
		deleteObject(vo);
	 }

	 /**
	  * The updateObject result is dropped.
	  */
	 public void updateAccountPayableCheck(AccountPayableCheckVO vo) throws ServerActionException { 
		 updateObject(vo);
	 }

	 public int getAllAccountPayableChecksCount() throws ServerActionException { 
		// The cast to Integer only boxes the count for the int return.
		return (java.lang.Integer) getAllCount();
	 }

	 @SuppressWarnings("unchecked")
	 public java.util.Collection<AccountPayableCheckVO> findAllAccountPayableChecks(int firstIndex, int maxLength) throws ServerActionException { 
		// Cast to List rather than Collection; a result of another collection class would throw
		// ClassCastException.
		return  ( java.util.List<AccountPayableCheckVO>)findAllObjects(firstIndex, maxLength);
	 }

	 @SuppressWarnings("unchecked")
	 public java.util.Collection<AccountPayableCheckVO> findAccountPayableChecksByCheckNumber(java.lang.String checkNumber, int firstIndex, int maxLength) throws ServerActionException { 
		// Restriction finder by check number.
		return (java.util.Collection<AccountPayableCheckVO>)findObjectsWithRestriction(checkNumber, firstIndex, maxLength);
	 }

	 public int getAccountPayableChecksCountByCheckNumber(java.lang.String checkNumber) throws ServerActionException { 
		// Count with the same check-number restriction.
		return getObjectsCountByRestriction(checkNumber);
	 }

	 public AccountPayableCheckVO getAccountPayableCheckByCheckNo(java.lang.String checkNumber) throws ServerActionException { 
		 // getObject keyed by check number.
		 return (AccountPayableCheckVO) getObject(checkNumber);
	 }


	 public AccountReceivablePaymentVO addAccountReceivablePayment(AccountReceivablePaymentVO vo) throws ServerActionException { 
			// The addObject result is cast back.
			return (AccountReceivablePaymentVO) addObject(vo);
	 }

	 public void deleteAccountReceivablePayment(AccountReceivablePaymentVO vo) throws ServerActionException { 
		 // Deletes by value object.
		 deleteObject(vo);
	 }

	 public void updateAccountReceivablePayment(AccountReceivablePaymentVO vo) throws ServerActionException { 
		 // The updateObject result is dropped.
		 updateObject(vo);
	 }

	 public int getAllAccountReceivablePaymentsCount() throws ServerActionException { 
		 // The box-and-unbox round trip leaves the count unchanged.
		 return ((Integer)getAllCount()).intValue();
	 }

	 @SuppressWarnings("unchecked")
	 public java.util.Collection<AccountReceivablePaymentVO> findAllAccountReceivablePayments(int firstIndex, int maxLength) throws ServerActionException { 
		 // Paging call.
		 return findAllObjects(firstIndex, maxLength);
	 }

	 @SuppressWarnings("unchecked")
	 public java.util.Collection<AccountReceivablePaymentVO> findARPaymentsByPaymentNumberLike(java.lang.String paymentNumberLike, int firstIndex, int maxLength) throws ServerActionException { 
		 // Restriction finder with the partial payment number and paging.
		 return findObjectsWithRestriction(paymentNumberLike, firstIndex, maxLength);
	 }

	 public int getARPaymentsCountByPaymentNumberLike(java.lang.String paymentNumberLike) throws ServerActionException { 
		 // Count with the same partial-number restriction.
		 return getObjectsCountByRestriction(paymentNumberLike);
	 }

	 public AccountReceivablePaymentVO getARPaymentByPk(java.lang.Long ii) throws ServerActionException { 
		 // The lookup key is a Long, not a String like most getObject calls here.
		 return (AccountReceivablePaymentVO) getObject(ii);
	 }

	 @SuppressWarnings("unchecked")
	 public java.util.Collection<AccountReceivablePaymentVO> findARPaymentsByPaymentRunNumber(java.lang.String paymentRunNumber, int firstIndex, int maxLength) throws ServerActionException { 
		 // Restriction finder by payment-run number.
		 return findObjectsWithRestriction(paymentRunNumber, firstIndex, maxLength);
	 }

	 public int getARPaymentsCountByPaymentRunNumber(java.lang.String paymentRunNumber) throws ServerActionException { 
		 // Count with the same payment-run restriction.
		 return getObjectsCountByRestriction(paymentRunNumber);
	 }
	 
	 @SuppressWarnings("unchecked")
	 public java.util.Collection<ARPaymentRunItemVO> findPaymentRunItemByPaymentNo(java.lang.String paymentRunNo, java.lang.String paymentNumber, java.lang.String customerId) throws ServerActionException { 
		 // Three Strings untyped.
		 return (java.util.Collection<ARPaymentRunItemVO>) invoke(new Object[] { paymentRunNo, paymentNumber, customerId });
	 }

	 public AccountsReceivableVO getCMByPk(java.lang.String pk) throws ServerActionException { 
		 // Same getObject call as findARByPk; credit memos share the receivable value type.
		 return (AccountsReceivableVO) getObject(pk);
	 }

	 @SuppressWarnings("unchecked")
	 public java.util.Collection<AccountsReceivableInfoVO> findCMsByCMNumber(java.lang.String invoiceNumber, int firstIndex, int maxLength) throws ServerActionException { 
		// Restriction finder by credit-memo number.
		return (java.util.Collection<AccountsReceivableInfoVO>) findObjectsWithRestriction(invoiceNumber, firstIndex, maxLength);
	 }

	 public int getCMsCountByCMNumber(java.lang.String invoiceNumber) throws ServerActionException { 
		 // Count with the same credit-memo restriction.
		 return getObjectsCountByRestriction(invoiceNumber);
	 }

     @SuppressWarnings("unchecked")
	 public java.util.Collection<AccountsReceivableInfoVO> findCMsByCustomerId(java.lang.String customerId, int firstIndex, int maxLength) throws ServerActionException { 
		 // Restriction finder by customer.
		 return (java.util.Collection<AccountsReceivableInfoVO>) findObjectsWithRestriction(customerId, firstIndex, maxLength);
	 }

     public int getCMsByCustomerIdCount(java.lang.String customerId) throws ServerActionException { 
		 // Count with the same customer restriction.
		 return getObjectsCountByRestriction(customerId);
	 }

     public int getCMItemByDateCount(java.lang.String partNumberLike, java.lang.String partType, java.lang.String customerId, java.lang.String status, 
    		 java.lang.String accountNumber, java.lang.String companyUnitId, boolean isInvoiceDate, java.util.Date fromDate, java.util.Date toDate) throws ServerActionException {  
		    // Nine values typed, with isInvoiceDate boxed and typed boolean.class between company
		    // unit and the dates.
		    return ((java.lang.Integer) invoke(new Object[] {partNumberLike, partType, customerId, status, accountNumber, companyUnitId, Boolean.valueOf(isInvoiceDate), fromDate, toDate },
		        new Class[] {java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, 
		                java.lang.String.class, java.lang.String.class, boolean.class, java.util.Date.class, java.util.Date.class})).intValue();    }


     @SuppressWarnings("unchecked")
	 public java.util.Collection<InvoiceItemListResult> findCMItemByDate(java.lang.String partNumberLike, java.lang.String partType, java.lang.String customerId,
    		 java.lang.String status, java.lang.String accountNumber, java.lang.String companyUnitId, boolean isInvoiceDate, java.util.Date fromDate, java.util.Date toDate, int firstIndex, int maxLength) throws ServerActionException { 
		    // List partner of getCMItemByDateCount with paging appended.
		    return (java.util.Collection<InvoiceItemListResult>) invoke(new Object[] {partNumberLike, partType, customerId, status, accountNumber, companyUnitId,
		            Boolean.valueOf(isInvoiceDate), fromDate, toDate, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)},
		        new Class[] {String.class, String.class, String.class, String.class, 
		            String.class, String.class, boolean.class, Date.class, Date.class,
		            int.class, int.class});    }

	 @SuppressWarnings("unchecked")
	 public java.util.Collection<MonthSoOrArByCustomerResult> findMonthCMByCustomer(java.util.Date fromMonth, java.util.Date toMonth, java.lang.String ARStatus,  
			 java.lang.String customerId, Map clientMap, int firstIndex, int maxLength) throws ServerActionException {  
		 
		 // Seven values with the client map before paging; ints autoboxed.
		 Object[] obj = {fromMonth, toMonth, ARStatus, customerId, clientMap, firstIndex, maxLength};
		 // Types parallel obj one for one.
		 Class[] clazz = {java.util.Date.class, java.util.Date.class, String.class, String.class, Map.class, int.class, int.class};
		
		    return (java.util.Collection<MonthSoOrArByCustomerResult>) invoke(obj, clazz);
	 }

	 /**
	  * Count without the client map, though the list and sum methods take it.
	  */
	 public int getMonthCMByCustomerCount(java.util.Date fromMonth, java.util.Date toMonth, java.lang.String ARStatus,  java.lang.String customerId) throws ServerActionException {  
		    Object[] obj = {fromMonth, toMonth, ARStatus, customerId};
		    Class[] clazz = {java.util.Date.class, java.util.Date.class, String.class, String.class};
		   
		   // The Integer result is unboxed; null throws.
		   return (java.lang.Integer) invoke(obj, clazz);
	 }
	 
	 @SuppressWarnings("unchecked")
	 public java.util.Map<java.lang.String, java.math.BigDecimal> getMonthCMByCustomerSum(java.util.Date fromMonth, java.util.Date toMonth, java.lang.String ARStatus,  
			 java.lang.String customerId, Map clientMap) throws ServerActionException {  
		 
		 // Five values with the client map last; the result maps String keys to BigDecimal
		 // amounts, unchecked.
		 Object[] obj = {fromMonth, toMonth, ARStatus, customerId, clientMap};
		 Class[] clazz = {java.util.Date.class, java.util.Date.class, String.class, String.class, Map.class};
		 return (java.util.Map<java.lang.String, java.math.BigDecimal>) invoke(obj, clazz);
	 }

	 public java.lang.String setupReceivablePayment(ArPaymentRunItemAgent agent) throws ServerActionException { 
		// Agent through invoke.
		return (java.lang.String) invoke(new Object[] { agent });
	 }
	 
	 public java.lang.String updatePaymentRun(ARPaymentRunVO vo) throws ServerActionException { 
		// The updateObject result is cast to String.
		return (java.lang.String) updateObject(vo);
	 }

	 public java.lang.String receivePaymentFromPaymentRunExecuter(String paymentRunNumber, boolean isArp) throws ServerActionException { 
		// isArp typed boolean.class; the run number typed String.
		return (java.lang.String) invoke(new Object[] { paymentRunNumber, Boolean.valueOf(isArp) }, new Class[] {java.lang.String.class, boolean.class});
	 }

	 public void deleteARPaymentRun(ARPaymentRunVO vo) throws ServerActionException { 
		 // Deletes by value object.
		 deleteObject(vo);
	 }
	 
	 public PaymentRunItemTotalResult getPaymentRunItemTotal(String paymentRunNumber) throws ServerActionException {
		 // Single run number.
		 return (PaymentRunItemTotalResult) invoke(new Object[] { paymentRunNumber });
	 }

	 public int getAllARPaymentRunsCount() throws ServerActionException { 
		 // Box-and-unbox round trip of the count.
		 return ((Integer)getAllCount()).intValue();
	 }

	 @SuppressWarnings("unchecked")
	 public java.util.Collection<ARPaymentRunVO> findAllARPaymentRuns(int firstIndex, int maxLength) throws ServerActionException { 
		 // Paging call.
		 return findAllObjects(firstIndex, maxLength);
	 }

	 public ARPaymentRunVO getARPaymentRunByPk(java.lang.String paymentRunNumber) throws ServerActionException { 
		 // getObject by run number.
		 return (ARPaymentRunVO) getObject(paymentRunNumber);
	 }

	 @SuppressWarnings("unchecked")
	 public java.util.Collection<ARPaymentRunVO> findARPaymentRunsByPaymentNumberLike(java.lang.String paymentRunNumberLike, int firstIndex, int maxLength) throws ServerActionException { 
		 // Restriction finder with a partial run number.
		 return findObjectsWithRestriction(paymentRunNumberLike, firstIndex, maxLength);
	 }

	 public int getARPaymentRunsCountByPaymentNumberLike(java.lang.String paymentRunNumberLike) throws ServerActionException { 
		 // Count with the same restriction.
		 return getObjectsCountByRestriction(paymentRunNumberLike);
	 }
	 
	 @SuppressWarnings("unchecked")
	 public java.util.Collection<ARPaymentRunListResult> findArPaymentByDate(java.util.Date fromDate, java.util.Date toDate, java.lang.String paymentNumber,  
	 	   java.lang.String customerId, java.lang.String debitAccount, java.lang.String creditAccount,java.util.Map moreParameters, int firstIndex, int maxLength) throws ServerActionException {
		 
		 // Nine values; the map sits before the paging pair.
		 return (Collection<ARPaymentRunListResult>) invoke(new Object[] { fromDate, toDate, paymentNumber, customerId, debitAccount, creditAccount, 
				 	moreParameters,new Integer(firstIndex), new Integer(maxLength)},
				 		new Class[] {Date.class, Date.class, String.class, String.class, String.class, String.class, Map.class,
				 					 int.class, int.class}); 
	 }
	 	
	
	 @SuppressWarnings("unchecked")
	 public java.util.Collection<ARPaymentRunListResult> getArPaymentByDateTotal(java.util.Date fromDate, java.util.Date toDate, java.lang.String paymentNumber,  
	 		java.lang.String customerId, java.lang.String debitAccount, java.lang.String creditAccount,java.util.Map moreParameters) throws ServerActionException {
			 
			 // Same seven filters as the list, no paging; the result is a collection, not a single
			 // total.
			 return (Collection<ARPaymentRunListResult>) invoke(new Object[] { fromDate, toDate, paymentNumber, customerId, debitAccount, creditAccount, 
					 	moreParameters},
					 		new Class[] {Date.class, Date.class, String.class, String.class, String.class, String.class, Map.class}); 
	}
	 
	
	 /**
	  * Count partner with the same seven filters.
	  */
	 public int getArPaymentCountByDate(java.util.Date fromDate, java.util.Date toDate, java.lang.String paymentNumber,  
		 		java.lang.String customerId, java.lang.String debitAccount, java.lang.String creditAccount,java.util.Map moreParameters) throws ServerActionException {
				 
				 return ((Integer) invoke(new Object[] { fromDate, toDate, paymentNumber, customerId, debitAccount, creditAccount, 
						 	moreParameters},
						 		new Class[] {Date.class, Date.class, String.class, String.class, String.class, String.class, Map.class})).intValue(); 
	 }

	 public java.lang.String setupARWireTransfer(WireTransferAgent agent) throws ServerActionException { 
		// Same body as setupAPWireTransfer.
		return (java.lang.String) invoke(new Object[] { agent });
	 } 

	 
	public AccountsReceivableVO addCreditMemo(java.lang.String invoiceNumber, java.lang.String summary) throws ServerActionException { 
		// Two Strings untyped; the result is cast to AccountsReceivableVO.
		return (AccountsReceivableVO) invoke(new Object[] { invoiceNumber, summary });
	}
	
	public AccountsReceivableVO updateCreditMemo(AccountsReceivableVO vo) throws ServerActionException { 
		// The updateObject result is cast back.
		return (AccountsReceivableVO) updateObject(vo);
	}
	
	 /**
	  * Overloaded with the AP-item variant below; Java picks the overload at compile time from the
	  * key's static type.
	  */
	 public RefdocVO addRefdocTwo(AccountsReceivableItemPK arItemPk, String orderNumber, String itemNumber) throws ServerActionException {
		 return (RefdocVO) invoke(new Object[] { arItemPk, orderNumber, itemNumber });
	 }
	 
	 /**
	  * AP-item overload; same three-slot array.
	  */
	 public RefdocVO addRefdocTwo(AccountsPayableItemPK apItemPk, String orderNumber, String itemNumber) throws ServerActionException {
		 return (RefdocVO) invoke(new Object[] { apItemPk, orderNumber, itemNumber });
	 }

	 /**
	  * The updateObject result is cast back.
	  */
	 public RefdocVO updateRefdocTwo(RefdocVO vo) throws ServerActionException {
		 return (RefdocVO) updateObject(vo);
	 }
	 
	 /**
	  * Deletes by refdoc key.
	  */
	 public void deleteRefdocTwo(BB2RefdocPK pk) throws ServerActionException {
		 deleteObject(pk);
	 } 
   
	/**
	 * Company unit and the raw ArrayList typed String and ArrayList; the list's element type is
	 * not checked here.
	 */
	public void updateGlCashFlowBudget(String companyUnitId, ArrayList voSet) throws ServerActionException { 
		invoke(new Object[] { companyUnitId, voSet }, new Class[] {String.class, ArrayList.class});	
	}
	
	/**
	 * Same arrays as updateGlCashFlowBudget.
	 */
	public void updateGlfiscalYearBudget(String companyUnitId, ArrayList voSet) throws ServerActionException { 
		invoke(new Object[] { companyUnitId, voSet }, new Class[] {String.class, ArrayList.class});
	}
	
	/**
	 * No arguments.
	 */
	public GlMonthBudgetVO getCurrentMonthYear() throws ServerActionException { 
		return (GlMonthBudgetVO) invoke(new Object[] { });	
	}
	
	/**
	 * No arguments.
	 */
	public GlMonthBudgetVO getMonthYearAfter12Month() throws ServerActionException { 
		return (GlMonthBudgetVO) invoke(new Object[] { });	
	}

	@SuppressWarnings("unchecked") 
	public Collection<GlMonthBudgetVO> get15MonthYear() throws ServerActionException { 
		// No arguments; the cast is unchecked.
		return (Collection<GlMonthBudgetVO>) invoke(new Object[] { });	
	}
	
	@SuppressWarnings("unchecked") 
	public Collection<GlMonthBudgetVO> findMonthList(String month1, String month2) throws ServerActionException { 
		// Two month strings untyped.
		return (Collection<GlMonthBudgetVO>) invoke(new Object[] { month1, month2 });
	}
	
	public AllBudgetResult findCashFlowBudget(String companyUnitId, String month1, String month2, boolean isCheck) throws ServerActionException { 
		// isCheck boxed; four values untyped.
		return (AllBudgetResult) invoke(new Object[] { companyUnitId, month1, month2, Boolean.valueOf(isCheck) });	
	}
	


	 public ExpenseAccountVO addExpenseAccount(ExpenseAccountVO vo) throws ServerActionException { 
		 // The addObject result is cast back.
		 return (ExpenseAccountVO) addObject(vo);
	 }
	 public ExpenseAccountVO updateExpenseAccount(ExpenseAccountVO vo) throws ServerActionException { 
		 // The updateObject result is cast back.
		 return (ExpenseAccountVO) updateObject(vo);
	 }

	 public ExpenseAccountVO getExpenseAccountByPk(java.lang.String type) throws ServerActionException { 
		 // getObject keyed by type.
		 return (ExpenseAccountVO) getObject(type);
	 }
	 
	 @SuppressWarnings("unchecked")
	 public java.util.Collection<ExpenseAccountVO> findAllExpenseAccount(int firstIndex, int maxLength) throws ServerActionException { 
		 // Paging call.
		 return findAllObjects(firstIndex, maxLength);
	 }
	 
	 public int getAllExpenseAccountCount() throws ServerActionException { 
		 // Box-and-unbox round trip.
		 return ((Integer)getAllCount()).intValue();
	 }


	 public ExpenseVO addExpense() throws ServerActionException { 
		 // Takes no input; invoke with an empty array yields the expense value object.
		 return (ExpenseVO) invoke(new Object[] { });
	 }
	 public ExpenseVO updateExpense(ExpenseVO vo) throws ServerActionException { 
		 // The updateObject result is cast back.
		 return (ExpenseVO) updateObject(vo);
	 }
	 
	 public ExpenseVO getExpenseByPk(java.lang.String expenseNumber) throws ServerActionException { 
		 // getObject by expense number.
		 return (ExpenseVO) getObject(expenseNumber);
	 }

	 @SuppressWarnings("unchecked")
	 public java.util.Collection<ExpenseListResult> findAllExpenses(int firstIndex, int maxLength) throws ServerActionException { 
		 // Paging call.
		 return findAllObjects(firstIndex, maxLength);
	 }

	 public int getAllExpensesCount() throws ServerActionException { 
		 // Box-and-unbox round trip.
		 return ((Integer)getAllCount()).intValue();
	 }

	 @SuppressWarnings("unchecked")
	 public java.util.Collection<ExpenseListResult> findExpensesByExpenseNumber(java.lang.String expenseNumberLike, int firstIndex, int maxLength) throws ServerActionException { 
		 // Restriction finder by partial expense number.
		 return findObjectsWithRestriction(expenseNumberLike, firstIndex, maxLength);
	 }
	 
	 public int getExpensesCountByExpenseNumber(java.lang.String expenseNumberLike) throws ServerActionException { 
		 // Count with the same restriction.
		 return getObjectsCountByRestriction(expenseNumberLike);
	 }
	 
	 @SuppressWarnings("unchecked")
	 public java.util.Collection<PaymentHistoryVO> findPaymentHistory(int firstIndex, int maxLength) throws ServerActionException {
		 // Paging call.
		 return (Collection<PaymentHistoryVO>) findAllObjects(firstIndex, maxLength);
	 }

	 public int getPaymentHistoryCount() throws ServerActionException {
		 // Parses the result's string form, so any result whose toString is a decimal integer
		 // works; a Long 42 becomes "42" and then 42. A null result throws NullPointerException
		 // and non-numeric text throws NumberFormatException.
		 return Integer.valueOf(invoke(new Object[] {  }).toString());
	 }
	 
	 public String closeGeneralLedger() throws ServerActionException {
		 // No-argument invoke, cast to String.
		 return (String) invoke();
	 }
	 public AccountingBalanceSheetResult findBalanceSheet(String monthYear) throws ServerActionException {
		 // Single month.
		 return (AccountingBalanceSheetResult)invoke(new Object[] { monthYear });
	 }
	 
	 public BalanceSheetSideBySideResult findBalanceSheetSBS(String monthYear) throws ServerActionException {
		 // Single month.
		 return (BalanceSheetSideBySideResult)invoke(new Object[] { monthYear });
	 }

	 public ClosingStatementResult findClosingStatement(String monthYear, String companyUnitId) throws ServerActionException {
		 // Month and company unit, untyped.
		 return (ClosingStatementResult)invoke(new Object[] { monthYear, companyUnitId });
	 }

	 public ProfitLossStatementResult findProfitLossStatement() throws ServerActionException {
		 // No-argument overload; the five-argument overload below passes typed periods.
		 return (ProfitLossStatementResult)invoke(new Object[] { });
	 }	 

	 public ProfitLossStatementResult findProfitLossStatement(String companyUnitId, Date currentPeriodFrom, Date currentPeriodTo,
	    		Date priorPeriodFrom, Date priorPeriodTo) throws ServerActionException {
	      	// Five values typed so null period dates keep their Date slots.
	      	return (ProfitLossStatementResult)invoke(new Object[] {companyUnitId, currentPeriodFrom, currentPeriodTo,
	    			priorPeriodFrom, priorPeriodTo}, 
	        			new Class[] {String.class, Date.class, Date.class, Date.class, Date.class});
	    }

	 public TwelveMonthCashFlowReportResult findTwelveMonthCashFlowReport(String monthYear, String companyUnitId, int grace) throws ServerActionException {
	      	// grace boxed with Integer.valueOf; untyped.
	      	return (TwelveMonthCashFlowReportResult)invoke(new Object[] {monthYear, companyUnitId, Integer.valueOf(grace)});
	    }
	    
	 public String makeDebitMemoWithRtvShipper(MakeDebitMemoAgent agent) throws ServerActionException {
	    	// Untyped, unlike addDMWithRTVShipperItems, which passes the same agent type with a
	    	// type array.
	    	return (String)invoke(new Object[] {agent});
	 }


	/*
	 * Accouting server action manager, it can be used to invoke server action methods of accouting beans.
	 *
	 */

    /**
     * Call server method to void gl transaction.
     *
     * @param transactionNumber
     * @param orderType
     * @param isUnbilled
     * @return
     * @throws ServerActionException
     */
    public String voidGlTransaction(String transactionNumber, String orderType, boolean isUnbilled) throws ServerActionException {
        // isUnbilled boxed; three values untyped.
        return (String) invoke(
            new Object[]{
                transactionNumber, orderType, Boolean.valueOf(isUnbilled)
            }
        );
    }

    /**
     * Call server method to void AP payment.
     *
     * @param apNumber
     * @param glNumber
     * @return
     * @throws ServerActionException
     */
    public AccountsPayableVO voidAPPayment(String apNumber, String glNumber) throws ServerActionException {
        // Two numbers untyped; the result is cast.
        return (AccountsPayableVO) invoke(
            new Object[]{
                apNumber, glNumber
            }
        );
    }

    /**
     * Call server method to void AR payment.
     *
     * @param arNumber
     * @param glNumber
     * @return
     * @throws ServerActionException
     */
    public AccountsReceivableVO voidARPayment(String arNumber, String glNumber) throws ServerActionException {
        // Two numbers untyped; the result is cast.
        return (AccountsReceivableVO) invoke(
            new Object[]{
                arNumber, glNumber
            }
        );
    }

    /**
     * Add credit memo without invoice.
     *
     * @param accountsReceivableVO
     * @return
     * @throws ServerActionException
     */
    public String addCreditMemoWithoutInvoice(AccountsReceivableVO accountsReceivableVO) throws ServerActionException {
        return (String) getObject(
            accountsReceivableVO
        );
    }

    /**
     * Make credit memo with rma receiver.
     *
     * @param makeCreditMemoAgent
     * @return
     * @throws ServerActionException
     */
    public String makeCreditMemoWithRMAReceiver(MakeCreditMemoAgent makeCreditMemoAgent) throws ServerActionException {
        // Single agent.
        return (String) invoke(
            new Object[]{
                makeCreditMemoAgent
            }
        );
    }

    /**
     * Find all credit/debit memos by conditions.
     *
     * @param vendorName
     * @param apNumber
     * @param arNumber
     * @param soId
     * @param shipperNumber
     * @param receiverNumber
     * @param poId
     * @param dateFrom
     * @param dateTo
     * @param transType
     * @param firstIndex
     * @param maxLength
     * @return
     * @throws ServerActionException
     */
    public Collection<GLDebitCreditListResult> findGLCreditDebitByConditions(
        String vendorName,
        String apNumber,
        String arNumber,
        String soId,
        String shipperNumber,
        String receiverNumber,
        String poId,
        Date dateFrom,
        Date dateTo,
        String[] transType,
        int firstIndex,
        int maxLength
    ) throws ServerActionException {
        // Twelve values; paging boxed with Integer.valueOf.
        Object[] params = {
                vendorName,
                apNumber,
                arNumber,
                soId,
                shipperNumber,
                receiverNumber,
                poId,
                dateFrom,
                dateTo,
                transType,
                Integer.valueOf(firstIndex),
                Integer.valueOf(maxLength)
        };
        // Types parallel params: seven Strings, two Dates, the String array, two ints.
        Class[] cls = {
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                java.util.Date.class,
                java.util.Date.class,
                String[].class,
                int.class,
                int.class
        };
        // The raw Collection cast is returned under the generic type unchecked.
        return (Collection) invoke(params, cls);
    }

    /**
     * Get all credit/debit memo count by conditions
     *
     * @param vendorNameId
     * @param apNum
     * @param arNum
     * @param soId
     * @param shipperNumber
     * @param receiverNumber
     * @param poId
     * @param dateFrom
     * @param dateTo
     * @param transType
     * @return
     * @throws ServerActionException
     */
    public int getGLCreditDebitCountByConditions(
        String vendorNameId,
        String apNum,
        String arNum,
        String soId,
        String shipperNumber,
        String receiverNumber,
        String poId,
        Date dateFrom,
        Date dateTo,
        String[] transType) throws ServerActionException {

        // Count partner with the first ten values of findGLCreditDebitByConditions.
        Object[] params = {
                vendorNameId,
                apNum,
                arNum,
                soId,
                shipperNumber,
                receiverNumber,
                poId,
                dateFrom,
                dateTo,
                transType
        };
        Class[] cls = {
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                java.util.Date.class,
                java.util.Date.class,
                String[].class
        };
        // The Integer result is unboxed.
        return ((java.lang.Integer) invoke(params, cls)).intValue();
    }

    /**
     * getGLCreditDebitByConditionsTotal
     */
    public java.util.Map getGLCreditDebitByConditionsTotal(
        String vendorID,
        String apNumber,
        String arNumber,
        String soOrWONumber,
        String shipperNumber,
        String receiverNumber,
        String ourPOorWONumber,
        Date fromDate,
        Date toDate,
        String[] accountType
    ) throws ServerActionException {
        // Same ten filters as the count; the last is an account-type array.
        Object[] params = {
                vendorID,
                apNumber,
                arNumber,
                soOrWONumber,
                shipperNumber,
                receiverNumber,
                ourPOorWONumber,
                fromDate,
                toDate,
                accountType
        };
        Class[] cls = {
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                java.util.Date.class,
                java.util.Date.class,
                String[].class
        };
        // Raw Map result.
        return (java.util.Map) invoke(params, cls);
    }

    /** Update the debit memo.
     * @param debitMemo
     * @return
     * @throws ServerActionException
     */
    public String updateDebitMemo(AccountsPayableVO debitMemo) throws ServerActionException {
        // Debit-memo update through invoke rather than updateObject, unlike updateAP.
        return (String) invoke(new Object[]{debitMemo});
    }

    /**
     * get AR debits credits info
     * @param arNumber
     * @param language
     * @return
     * @throws ServerActionException
     */
    public DebitsCreditsResult getDebitsCreditsResultForAR(String arNumber, String language) throws ServerActionException {
        // Number and language untyped.
        return (DebitsCreditsResult) invoke(new Object[]{arNumber, language});
    }

    /**
     * get AP debits credits info
     * @param apNumber
     * @param language
     * @return
     * @throws ServerActionException
     */
    public DebitsCreditsResult getDebitsCreditsResultForAP(String apNumber, String language) throws ServerActionException {
        // Number and language untyped.
        return (DebitsCreditsResult) invoke(new Object[]{apNumber, language});
    }

    /**
     * get DM debits credits info
     * @param dmNumber
     * @param language
     * @return
     * @throws ServerActionException
     */
    public DebitsCreditsResult getDebitsCreditsResultForDM(String dmNumber, String language) throws ServerActionException {
        // Number and language untyped.
        return (DebitsCreditsResult) invoke(new Object[]{dmNumber, language});
    }

    /** get a value if AR number already exists in MyPrintList.
     * @param arID
     * @return boolean value
     */
    public boolean isARInMyPrintList(String arID) throws ServerActionException {
        // booleanValue unboxing; null throws.
        return ((java.lang.Boolean) invoke(new Object[]{arID})).booleanValue();
    }

    /**
     * Delete the MyPrintList information from arNumberList
     *
     */
    public void deleteMyPrintList(java.util.ArrayList arNumberList) throws ServerActionException {
        // Raw ArrayList in a one-element array; the result is discarded.
        invoke(new Object[]{arNumberList});
    }

    /**
     * Add the new MyPrintList from arId and return the new MyPrintList.
     *
     */
    public MyPrintListVO addMyPrintList(String arId) throws ServerActionException {
        // Single id; the result is cast to MyPrintListVO.
        return (MyPrintListVO) invoke(new Object[]{arId});
    }

    /**
     * Get MyPrintListVO by Pk
     */
    public MyPrintListVO getMyPrintListVO(String pk) throws ServerActionException {
        // Single key; the result is cast to MyPrintListVO.
        return (MyPrintListVO) invoke(new Object[]{pk});
    }

    /**
     * Find all the AR collection in the my print list.
     */
    public Collection<AccountsReceivableInfoVO> findMyARPrintList(String employee) throws ServerActionException {
        // Single employee id; the result cast is unchecked.
        return (Collection<AccountsReceivableInfoVO>) invoke(new Object[]{employee});
    }

    /**
     * Search AP by vendor invoice, return AP's collection.
     *
     * @param vendorInvoice
     * @param firstIndex
     * @param maxLength
     * @return Collection
     * @throws ServerActionException
     */
    public Collection<AccountsPayableInfoVO> findAPsByVendorInvoice(String vendorInvoice, int firstIndex, int maxLength) throws ServerActionException {

        // Restriction finder by vendor invoice with paging.
        return findObjectsWithRestriction(vendorInvoice, firstIndex, maxLength);
    }

    /**
     * Get APs count by vendor invoice, return result.
     *
     * @param vendorInvoice
     * @return int
     * @throws ServerActionException
     */
    public int getAPsCountByVendorInvoice(String vendorInvoice) throws ServerActionException {

        // Count with the same vendor-invoice restriction.
        return getObjectsCountByRestriction(vendorInvoice);
    }

    /**
     * AP or AR by Zipcode and Tax Report - find AP
     */
    public Collection<APTaxForZipcodeListResult> findAPbyZipcodeTaxList(String ap, String vendorID, String zipcode, String state, Date fDate, Date tDate) throws ServerActionException {
        // Six filters typed; the result is cast to a raw List.
        return (List) invoke(
            new Object[]{
                ap,
                vendorID,
                zipcode,
                state,
                fDate,
                tDate
            },
            new Class[]{
                String.class,
                String.class,
                String.class,
                String.class,
                Date.class,
                Date.class
            }
        );
    }

    /*
     * AP or AR by Zipcode and Tax Report - find AR
     */
    public Collection<ARTaxForZipcodeListResult> findARbyZipcodeTaxList(String ar, String customerID, String zipcode, String state, Date fDate, Date tDate) throws ServerActionException {
        // Six filters typed; the result is cast to a raw List.
        return (List) invoke(
            new Object[]{
                ar,
                customerID,
                zipcode,
                state,
                fDate,
                tDate
            },
            new Class[]{
                String.class,
                String.class,
                String.class,
                String.class,
                Date.class,
                Date.class
            }
        );
    }

    /**
     * getAllFirstLevelAccountCharts
     * @return
     * @throws ServerActionException
     */
    public Collection<AccountsChartVO> getAllFirstLevelAccountCharts() throws ServerActionException {
        // No arguments; raw cast.
        return (Collection) invoke(new Object[]{});
    }

    /**
     * addAccountsChartMapping
     */
    public void addAccountsChartMapping(AccountsChartMappingVO accountsChartMappingVO) throws ServerActionException {
        // The addObject result is discarded.
        addObject(accountsChartMappingVO);
    }

    /**
     * updateAccountsChartMapping
     */
    public void updateAccountsChartMapping(AccountsChartMappingVO accountsChartMappingVO) throws ServerActionException {
        // The updateObject result is dropped.
        updateObject(accountsChartMappingVO);
    }

    /**
     * deleteAccountsChartMapping
     */
    public void deleteAccountsChartMapping(AccountsChartMappingPK accountsChartMappingPK) throws ServerActionException {
        // Deletes by mapping key.
        deleteObject(accountsChartMappingPK);
    }

    public Collection<AccountsChartMappingVO> findAccountsChartMappingBySubcompanyId(String subcompanyId, int firstIndex, int maxLength) throws ServerActionException {
        // Restriction finder by subcompany.
        return findObjectsWithRestriction(subcompanyId, firstIndex, maxLength);
    }

    /**
     * getAccountsChartMappingBySubcompanyIdCount
     */
    public int getAccountsChartMappingBySubcompanyIdCount(String subcompanyId) throws ServerActionException {
        // Count with the same subcompany restriction.
        return getObjectsCountByRestriction(subcompanyId);
    }

    /**
     * addAsset
     * @param assetVO
     * @throws ServerActionException
     */
    public void addAsset(AssetVO assetVO) throws ServerActionException {
        // This addAsset overload takes a value object and discards addObject's result, unlike the
        // two-String overload, which returns a String.
        addObject(assetVO);
    }

    /**
     * getGeneralLedgerResult
     * @param transactionNumber
     * @return
     * @throws ServerActionException
     */
    public GeneralLedgerResult getGeneralLedgerResult(String transactionNumber) throws ServerActionException {
        // getObject by transaction number, cast to the result type rather than to GeneralLedgerVO
        // as getGeneralLedgerByPk does.
        return (GeneralLedgerResult) getObject(transactionNumber);
    }

    /**
     * addApPrepayPayment
     * @param prepayPaymentAgent
     * @return
     * @throws ServerActionException
     */
    public String addApPrepayPayment(PrepayPaymentAgent prepayPaymentAgent) throws ServerActionException {
        // Single agent.
        return (String) invoke(
            new Object[]{
                prepayPaymentAgent
            }
        );
    }

    /**
     * makePurchaseOrderPrepayNumber
     * @param prepayAgent
     * @return
     * @throws ServerActionException
     */
    public String makePurchaseOrderPrepayNumber(PrepayAgent prepayAgent) throws ServerActionException {
        // Single agent.
        return (String) invoke(
            new Object[]{
                prepayAgent
            }
        );
    }

    /**
     * getApPrepayByPK
     * @param apPrepayID
     * @return
     * @throws ServerActionException
     */
    public ApPrepayVO getApPrepayByPK(String apPrepayID) throws ServerActionException {
        // Single prepay id.
        return (ApPrepayVO) invoke(
            new Object[]{
                apPrepayID
            }
        );
    }

    /**
     * getAllFirstLevelAccountBalanceByMonth.
     * @param monthYear
     * @return Collection
     * @throws ServerActionException
     */
    public Collection<AmountsStatementResult> getAllFirstLevelAccountBalanceByMonth(String monthYear) throws ServerActionException {
        // Single month.
        return (Collection) invoke(
            new Object[]{
                monthYear
            }
        );
    }

    /**
     * findDebitListByAppNumber
     * @return
     * @throws ServerActionException
     */
    public Collection<AccountsCreditDebitListResult> findDebitListByAppNumber(String apNumber, int firstIndex, int maxCount) throws ServerActionException {
        // Paging boxed with Integer.valueOf; untyped, unlike the receivable and payable debit
        // lists, which use the restriction finder.
        return (Collection) invoke(
            new Object[]{
                apNumber, Integer.valueOf(firstIndex), Integer.valueOf(maxCount)
            }
        );
    }

    /**
     * getDebitListCountByAppNumber
     * @return
     * @throws ServerActionException
     */
    public int getDebitListCountByAppNumber(String apNumber) throws ServerActionException {
        // Count with the same number.
        return ((Integer) invoke(
            new Object[]{
                apNumber
            }
        )).intValue();
    }

    /**
     * findCreditListByAppNumber
     * @return
     * @throws ServerActionException
     */
    public Collection<AccountsCreditDebitListResult> findCreditListByAppNumber(String apNumber, int firstIndex, int maxCount) throws ServerActionException {
        // Paging boxed with Integer.valueOf; untyped.
        return (Collection) invoke(
            new Object[]{
                apNumber, Integer.valueOf(firstIndex), Integer.valueOf(maxCount)
            }
        );
    }

    /**
     * getCreditListCountByAppNumber
     * @return
     * @throws ServerActionException
     */
    public int getCreditListCountByAppNumber(String apNumber) throws ServerActionException {
        // Count with the same number.
        return ((Integer) invoke(
            new Object[]{
                apNumber
            }
        )).intValue();
    }

    /**
     * getDebitsCreditsResultForApp
     * @return
     * @throws ServerActionException
     */
    public DebitsCreditsResult getDebitsCreditsResultForApp(String apNumber) throws ServerActionException {
        // Single number.
        return (DebitsCreditsResult) invoke(
            new Object[]{
                apNumber
            }
        );
    }

    /**
     * findApPrepay
     */
    public Collection<ApPrepayVO> findApPrepay(String apNumber, String vendorId, String requester, String status, Date fDate, Date tDate, int firstIndex, int maxCount) throws ServerActionException {
        // Eight values typed; paging typed Integer.class.
        return (Collection) invoke(
            new Object[]{
                apNumber, vendorId, requester, status, fDate, tDate, Integer.valueOf(firstIndex), Integer.valueOf(maxCount)
            },
            new Class[]{
                String.class,
                String.class,
                String.class,
                String.class,
                Date.class,
                Date.class,
                Integer.class,
                Integer.class
            }
        );
    }

    /**
     * getApPrepayCount
     */
    public int getApPrepayCount(String apNumber, String vendorId, String requester, String status, Date fDate, Date tDate) throws ServerActionException {
        // Count partner.
        return ((Integer) invoke(
            new Object[]{
                apNumber, vendorId, requester, status, fDate, tDate
            },
            new Class[]{
                String.class,
                String.class,
                String.class,
                String.class,
                Date.class,
                Date.class
            }
        )).intValue();
    }

    /**
     * findApPrepayTotal
     */
    public Collection<ApPrepayVO> findApPrepayTotal(String apNumber, String vendorId, String requester, String status, Date fDate, Date tDate, int firstIndex, int maxCount) throws ServerActionException {
        // Same arrays as findApPrepay, including paging, although this returns totals.
        return (Collection) invoke(
            new Object[]{
                apNumber, vendorId, requester, status, fDate, tDate, Integer.valueOf(firstIndex), Integer.valueOf(maxCount)
            },
            new Class[]{
                String.class,
                String.class,
                String.class,
                String.class,
                Date.class,
                Date.class,
                Integer.class,
                Integer.class
            }
        );
    }

    /**
     * findAllFirstLevelAccountFiscalYearBalance
     * @return Collection
     * @throws ServerActionException
     */
    public Collection<AmountsStatementResult> findAllFirstLevelAccountFiscalYearBalance() throws ServerActionException {
        // No arguments.
        return (Collection) invoke(new Object[]{});
    }

    /**
     * findFiscalYearBudget
     * @return AllBudgetResult
     * @throws ServerActionException
     */
    public AllBudgetResult findFiscalYearBudget(String fiscalYear, String companyUnitId, boolean oldYear) throws ServerActionException {
        // oldYear boxed; the two-argument overload near the end sends false in this slot.
        return (AllBudgetResult) invoke(
            new Object[]{
                fiscalYear, companyUnitId, Boolean.valueOf(oldYear)
            }
        );
    }

    /**
     * updateCashFlowFromFiscalYearBudget
     * @throws ServerActionException
     */
    public void updateCashFlowFromFiscalYearBudget(String fiscalYear) throws ServerActionException {
        // Single fiscal year.
        invoke(new Object[]{fiscalYear});
    }

    /**
     * getAllAccountsChartBalanceByMonth.
     * @param monthYear
     * @return Collection
     * @throws ServerActionException
     */
    public Collection<MonthBalanceResult> getAllAccountsChartBalanceByMonth(String monthYear) throws ServerActionException {
        // Restriction finder with only the month, no paging.
        return findObjectsWithRestriction(monthYear);
    }

    /**
     * findFiscalYearBudgetAndActualAmountByCharts
     * @return
     * @throws ServerActionException
     */
    public AccountsChartResult findFiscalYearBudgetAndActualAmountByCharts(String[] accountsChartIds, String companyUnitId) throws ServerActionException {
        // The String array and company unit untyped.
        return (AccountsChartResult) invoke(
            new Object[]{
                accountsChartIds, companyUnitId
            }
        );
    }

    /**
     * addAccountBalanceGL
     */
    public String addAccountBalanceGL(AccountBalanceAgent accountBalanceAgent) throws ServerActionException {
        // addObject with the balance agent.
        return (String) addObject(accountBalanceAgent);
    }

    /**
     * addBatchAccountsChart
     * @param accountsChartVOs
     * @throws ServerActionException
     */
    public void addBatchAccountsChart(Collection<AccountsChartVO> accountsChartVOs) throws ServerActionException {
        // Typed as Collection.class, the declared parameter type, not the caller's concrete class.
        invoke(
            new Object[]{
                accountsChartVOs
            },
            new Class[]{
                Collection.class
            }
        );
    }

    /**
     * findAssetDepreciates
     */
    public Collection<AssetDepreciateVO> findAssetDepreciates(String assetNumber, String monthYear, String departmentId, String location, String assetUsingStatus, String assetType, String amortizationExpenseAccount, String transactionNumber, int firstIndex, int maxLength) throws ServerActionException {
        // Ten values: eight Strings, then paging typed int.class.
        return (Collection) invoke(
            new Object[]{
                assetNumber,
                monthYear,
                departmentId,
                location,
                assetUsingStatus,
                assetType,
                amortizationExpenseAccount,
                transactionNumber,
                Integer.valueOf(firstIndex),
                Integer.valueOf(maxLength)
            },
            new Class[]{
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                int.class,
                int.class
            }
        );
    }

    /**
     * getAssetDepreciatesCount
     */
    public int getAssetDepreciatesCount(String assetNumber, String monthYear, String departmentId, String location, String assetUsingStatus, String assetType, String amortizationExpenseAccount, String transactionNumber) throws ServerActionException {
        // Count partner.
        return ((Integer) invoke(
            new Object[]{
                assetNumber, monthYear, departmentId, location, assetUsingStatus, assetType, amortizationExpenseAccount,  transactionNumber
            },
            new Class[]{
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                String.class
            }
        )).intValue();
    }

    /**
     * initAssetDepreciate
     */
    public Collection<AssetDepreciateVO> initAssetDepreciate(String monthYear, String assetNumber, String assetType, String location, String department, String amortizationExpenseAccount, String assetUsingStatus, boolean showAll, int firstIndex, int maxLength) throws ServerActionException {
        // showAll boxed and typed boolean.class after the seven Strings, before paging.
        return (Collection) invoke(
            new Object[]{
                monthYear,
                assetNumber,
                assetType,
                location,
                department,
                amortizationExpenseAccount,
                assetUsingStatus,
                Boolean.valueOf(showAll),
                Integer.valueOf(firstIndex),
                Integer.valueOf(maxLength)
            },
            new Class[]{
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                boolean.class,
                int.class,
                int.class
            }
        );
    }

    /**
     * initAssetDepreciateCount
     */
    public int initAssetDepreciateCount(String monthYear, String assetNumber, String assetType, String location, String department, String amortizationExpenseAccount, String assetUsingStatus, boolean showAll) throws ServerActionException {
        // Count partner.
        return ((Integer) invoke(
            new Object[]{
                monthYear, assetNumber, assetType, location, department, amortizationExpenseAccount, assetUsingStatus, Boolean.valueOf(showAll)
            },
            new Class[]{
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                boolean.class
            }
        )).intValue();
    }

    /**
     * updateAssetDepreciate
     */
    public String updateAssetDepreciate(ArrayList<AssetDepreciateVO> updatedAssetDepreciateVOs, String summary) throws ServerActionException {
        // The list and summary, untyped.
        return (String) invoke(new Object[]{updatedAssetDepreciateVOs, summary});
    }

    /**
     * find a Collection of CashFlowMonthTotalResult by company unit and month range
     */
    public Collection<CashFlowMonthTotalResult> findCashFlowMonthTotalBudget(String companyUnitId, String beginMonth, String endMonth) throws ServerActionException {
        // Three Strings typed.
        return (Collection<CashFlowMonthTotalResult>) invoke(
            new Object[]{
                companyUnitId, beginMonth, endMonth
            },
            new Class[]{
                String.class,
                String.class,
                String.class
            }
        );
    }

    /**
     * makeSalesOrderPrepayNumber
     * @param prepayAgent
     * @return
     * @throws ServerActionException
     */
    public String makeSalesOrderPrepayNumber(PrepayAgent prepayAgent) throws ServerActionException {
        // Single agent.
        return (String) invoke(
            new Object[]{
                prepayAgent
            }
        );
    }

    /**
     * getArPrepayByPK
     * @param arPrepayID
     * @return
     * @throws ServerActionException
     */
    public ArPrepayVO getArPrepayByPK(String arPrepayID) throws ServerActionException {
        // Single prepay id.
        return (ArPrepayVO) invoke(
            new Object[]{
                arPrepayID
            }
        );
    }

    /**
     * findArPrepay
     * @return
     * @throws ServerActionException
     */
    public Collection<ArPrepayVO> findArPrepay(String arNumber, String customerID, String status, Date fromDate, Date toDate, int firstIndex, int maxCount) throws ServerActionException {
        // Seven values typed; paging typed Integer.class.
        return (Collection) invoke(
            new Object[]{
                arNumber,
                customerID,
                status,
                fromDate,
                toDate,
                Integer.valueOf(firstIndex),
                Integer.valueOf(maxCount)
            },
            new Class[]{
                String.class,
                String.class,
                String.class,
                Date.class,
                Date.class,
                Integer.class,
                Integer.class
            }
        );
    }

    /**
     * getArPrepayCount
     */
    public int getArPrepayCount(String arNumber, String customerID, String status, Date fromDate, Date toDate) throws ServerActionException {
        // Count partner.
        return ((Integer) invoke(
            new Object[]{
                arNumber, customerID, status, fromDate, toDate
            },
            new Class[]{
                String.class,
                String.class,
                String.class,
                Date.class,
                Date.class
            }
        )).intValue();
    }

    /**
     * findArPrepayTotal
     */
    public Collection<ArPrepayVO> findArPrepayTotal(String arNumber, String customerID, String status, Date fromDate, Date toDate, int firstIndex, int maxCount) throws ServerActionException {
        // Same arrays as findArPrepay.
        return (Collection) invoke(
            new Object[]{
                arNumber,
                customerID,
                status,
                fromDate,
                toDate,
                Integer.valueOf(firstIndex),
                Integer.valueOf(maxCount)
            },
            new Class[]{
                String.class,
                String.class,
                String.class,
                Date.class,
                Date.class,
                Integer.class,
                Integer.class
            }
        );
    }

    /**
     * findAssetDepreciateDetails
     * @return
     * @throws ServerActionException
     */
    public Collection<AssetDepreciateDetailReport> findAssetDepreciateDetails(
        String fiscalYear, String assetNumber, String assetType,
        String departmentID, String location,
        String amortizationExpenseAccount, String status
    ) throws ServerActionException {
        // Seven Strings untyped; the local variable only holds the cast result before it is
        // returned.
        Collection<AssetDepreciateDetailReport> col = (Collection) invoke(
            new Object[]{
                fiscalYear, assetNumber, assetType, departmentID, location, amortizationExpenseAccount, status
            }
        );
        return col;
    }

    /**
     * getDebitsCreditsResultForArp
     * @return
     * @throws ServerActionException
     */
    public DebitsCreditsResult getDebitsCreditsResultForArp(String arpNumber) throws ServerActionException {
        // Single number.
        return (DebitsCreditsResult) invoke(
            new Object[]{
                arpNumber
            }
        );
    }

    /**
     * findTransactionByArpNumber
     * @return
     * @throws ServerActionException
     */
    public Collection<GeneralLedgerVO> findTransactionByArpNumber(String arpNumber, int firstIndex, int maxLength) throws ServerActionException {
        // Restriction finder by prepay number.
        return findObjectsWithRestriction(arpNumber, firstIndex, maxLength);
    }

    /**
     * getTransactionCountByArpNumber
     * @return
     * @throws ServerActionException
     */
    public int getTransactionCountByArpNumber(String arpNumber) throws ServerActionException {
        // Count with the same restriction.
        return getObjectsCountByRestriction(arpNumber);
    }

    /**
     * addArPrepayPayment
     * @param prepayPaymentAgent
     * @return
     * @throws ServerActionException
     */
    public String addArPrepayPayment(PrepayPaymentAgent prepayPaymentAgent) throws ServerActionException {
        // Single agent.
        return (String) invoke(
            new Object[]{
                prepayPaymentAgent
            }
        );
    }

    /**
     * addARPaymentWithPrepay
     * @param arPaymentAgent
     * @throws ServerActionException
     */
    public void addARPaymentWithPrepay(PaymentAgent arPaymentAgent) throws ServerActionException {
        // Goes through invoke, whereas the payable counterpart addAPPaymentWithPrepay uses
        // addObject.
        invoke(
            new Object[]{
                arPaymentAgent
            }
        );
    }

    /**
     * addARPaymentWithMultiplePrepay
     * @param arPaymentAgent
     * @throws ServerActionException
     */
    public void addARPaymentWithMultiplePrepay(PaymentAgent arPaymentAgent) throws ServerActionException {
        // Goes through invoke, whereas addAPPaymentWithMultiplePrepay uses addObject.
        invoke(
            new Object[]{
                arPaymentAgent
            }
        );
    }

    /**
    * count all asset dispoals
    * @param assetNumber
    * @param assetType
    * @param departmentID
    * @param location
    * @param fDate
    * @param tDate
    */
    public int getAssetDisposalsCount(
        String assetNumber, String assetType,
        String departmentID, String location,
        Date fDate, Date tDate) throws ServerActionException {
        // Six filters typed; the result is unboxed.
        return (Integer) invoke(
            new Object[]{
                assetNumber, assetType, departmentID, location, fDate, tDate
            },
            new Class[]{
                String.class,
                String.class,
                String.class,
                String.class,
                Date.class,
                Date.class
            }
        );
    }

    /**
    * find all asset additions
    * @param assetNumber
    * @param assetType
    * @param departmentID
    * @param location
    * @param fDate
    * @param tDate
    * @param firstIndex
    * @param maxLength
    * @throws ServerActionException
    */
    public Collection<AssetAddOrDisposalsReport> findAssetAdditions(
        String assetNumber, String assetType,
        String departmentID, String location,
        Date fDate, Date tDate,
        int firstIndex, int maxLength) throws ServerActionException {
        // Eight values typed; paging boxed with Integer.valueOf and typed int.class.
        return (Collection<AssetAddOrDisposalsReport>) invoke(
            new Object[]{
                assetNumber,
                assetType,
                departmentID,
                location,
                fDate,
                tDate,
                Integer.valueOf(firstIndex),
                Integer.valueOf(maxLength)
            },
            new Class[]{
                String.class,
                String.class,
                String.class,
                String.class,
                Date.class,
                Date.class,
                int.class,
                int.class
            }
        );
    }

    /**
     * get the count of additions
     * @param assetNumber
     * @param assetType
     * @param departmentID
     * @param location
     * @param fDate
     * @param tDate
     * @throws ServerActionException
     */
    public int getAssetAdditionsCount(
        String assetNumber, String assetType,
        String departmentID, String location,
        Date fDate, Date tDate) throws ServerActionException {
        // Count of additions with the six typed filters.
        return (Integer) invoke(
            new Object[]{
                assetNumber, assetType, departmentID, location, fDate, tDate
            },
            new Class[]{
                String.class,
                String.class,
                String.class,
                String.class,
                Date.class,
                Date.class
            }
        );
    }

    /**
     * find all asset disposals
     * @param assetNumber
     * @param assetType
     * @param departmentID
     * @param location
     * @param fDate
     * @param tDate
     * @param firstIndex
     * @param maxLength
     * @throws ServerActionException
     */
    public Collection<AssetAddOrDisposalsReport> findAssetDisposals(
        String assetNumber, String assetType,
        String departmentID, String location,
        Date fDate, Date tDate,
        int firstIndex, int maxLength) throws ServerActionException {
        // Same arrays as findAssetAdditions.
        return (Collection<AssetAddOrDisposalsReport>) invoke(
            new Object[]{
                assetNumber,
                assetType,
                departmentID,
                location,
                fDate,
                tDate,
                Integer.valueOf(firstIndex),
                Integer.valueOf(maxLength)
            },
            new Class[]{
                String.class,
                String.class,
                String.class,
                String.class,
                Date.class,
                Date.class,
                int.class,
                int.class
            }
        );
    }

    /**
     * update AR prepay info
     */
    public String updateArPrepay(ArPrepayVO arPrepayVO) throws ServerActionException {
        // Single prepay value object.
        return (String) invoke(new Object[] {arPrepayVO});
    }



		
	@Override
	public String updateApPrepay(ApPrepayVO apPrepay, BizboxUserVO bizboxUser)
			throws ServerActionException {
		// The prepay and the acting user travel together as two untyped values.
		return (String) invoke(new Object[] {apPrepay, bizboxUser});
	}

	@Override
	public BigDecimal getDepreciatedAccm(String sqlClauseString)
			throws ServerActionException {
		// Passes the caller's clause string through unchanged as the only argument; the result is
		// cast to BigDecimal.
		return (BigDecimal) invoke(new Object[] { sqlClauseString });
	}

	@Override
	public Collection<AssetVO> findAssetsList(String assetNumber,
			String departmentID, String usingStatus, String assignTo,
			int firstIndex, int maxLength) throws ServerActionException {
		// Six-argument overload; paging autoboxed, no type array.
		return (Collection<AssetVO>) invoke(new Object[] { assetNumber,
				departmentID, usingStatus, assignTo, firstIndex, maxLength });
	}

	@Override
	public int getAssetsCount(String assetNumber, String departmentID,
			String usingStatus, String assignTo) throws ServerActionException {
		// Count partner.
		return (Integer) invoke(new Object[] { assetNumber, departmentID,
				usingStatus, assignTo });
	}

	@Override
	public Collection<AssetVO> findAssetsList(String assetNumber,
			String assetType, String depreciationType, String depreciationStatus,
			String location, String departmentID,
			String amortizationExpenseAccount, String usingStatus,
			String status, int firstIndex, int maxLength)
			throws ServerActionException {
		// Eleven-argument overload with the fuller filter set; untyped.
		return (Collection<AssetVO>) invoke(new Object[] { assetNumber,
				assetType, depreciationType, depreciationStatus, location,
				departmentID, amortizationExpenseAccount, usingStatus, status,
				firstIndex, maxLength });
	}

	@Override
	public int getAssetsCount(String assetNumber, String assetType,
			String depreciationType, String depreciationStatus,
			String location, String departmentID,
			String amortizationExpenseAccount, String usingStatus,
			String status) throws ServerActionException {
		// Count partner.
		return (Integer) invoke(new Object[] { assetNumber, assetType,
				depreciationType, depreciationStatus, location, departmentID,
				amortizationExpenseAccount, usingStatus, status });
	}

	@Override
	public Collection<String> getUsingDepartmentList() throws ServerActionException {
		// No arguments.
		return (Collection<String>)invoke(new Object[] {});
	}

	@Override
	public Collection<String> findAllAssetsDepreciationMonths(
			String sqlClauseString, int firstIndex, int maxLength)
			throws ServerActionException {
		// Restriction finder with the clause string and paging.
		return (Collection<String>) findObjectsWithRestriction(sqlClauseString, firstIndex, maxLength);
	}

	@Override
	public int getAllAssetsDepreciationMonthsCount(String sqlClauseString)
			throws ServerActionException {
		// The cast to Integer only boxes the restriction count.
		return (Integer) getObjectsCountByRestriction(sqlClauseString);
	}

	@Override
	public AssetReportSumResult getAssetAdditionsSum(String assetNumber,
			String fixedAssetType, String fixedAssetDepartment,
			String positionName, Date fromDate, Date toDate)
			throws ServerActionException {
		// Six filters typed.
		return (AssetReportSumResult) invoke(new Object[] { assetNumber,
				fixedAssetType, fixedAssetDepartment, positionName, fromDate,
				toDate }, new Class[]{String.class, String.class, String.class,
						String.class, Date.class, Date.class});
	}

	@Override
	public AssetReportSumResult getAssetDepreciatesSum(String assetNumber,
			String depreciationMonth, String fixedAssetDepartment,
			String positionName, String depreciationStatus,
			String fixedAssetType, String fixedAssetExpenseAccount, String year)
			throws ServerActionException {
		// Eight Strings typed.
		return (AssetReportSumResult) invoke(new Object[] { assetNumber,
				depreciationMonth, fixedAssetDepartment, positionName,
				depreciationStatus, fixedAssetType, fixedAssetExpenseAccount,
				year }, new Class[]{String.class, String.class, String.class,
					String.class, String.class, String.class, String.class, String.class});
	}

	@Override
	public AssetReportSumResult getAssetDisposalsSum(String assetNumber,
			String fixedAssetType, String fixedAssetDepartment,
			String positionName, Date fromDate, Date toDate)
			throws ServerActionException {
		// Six filters typed.
		return (AssetReportSumResult) invoke(new Object[] { assetNumber,
				fixedAssetType, fixedAssetDepartment, positionName, fromDate,
				toDate }, new Class[]{String.class, String.class, String.class,
						String.class, Date.class, Date.class});
	}

	@Override
	public String dealWithDirectMaterialVariance(String companyUnitIDs,
			BigDecimal period) throws ServerActionException {
		// Company unit IDs string and the BigDecimal, untyped.
		return (String) invoke(new Object[] { companyUnitIDs, period });
	}
	@Override
	public Collection<ArCommissionListResult> findArCommissionByDate(String dateType, String status, String salesCode,	Date fromDate, Date toDate, int firstIndex, int maxLength)	throws ServerActionException {
		// Seven values typed; ints autoboxed.
		return (Collection<ArCommissionListResult>) invoke(new Object[] { dateType, status, salesCode, fromDate, toDate, firstIndex, maxLength }, new Class[] {String.class,String.class,String.class,Date.class,Date.class,int.class,int.class});
	}
	@Override
	public int getArCommissionCountByDate(String dateType, String status, String salesCode, Date fromDate, Date toDate)throws ServerActionException {
		// Count partner.
		return (Integer) invoke(new Object[] { dateType, status, salesCode, fromDate, toDate},new Class[] {String.class,String.class,String.class,Date.class,Date.class});
	}
	@Override
	public Collection<ArCommissionTotalResult> getArCommissionTotalAmountByDate(String dateType, String status, String salesCode,Date fromDate, Date toDate) throws ServerActionException {
		// Totals with the count's five filters.
		return (Collection<ArCommissionTotalResult>) invoke(new Object[] { dateType, status, salesCode,fromDate, toDate}, new Class[] { String.class,String.class,String.class, Date.class, Date.class });
	}
	@Override
	public Collection<ArSalesCodeTotalListResult> findArSalesCodeTotalByDate(String dateType, String status, String salesCode,	Date fromDate, Date toDate, int firstIndex, int maxLength)	throws ServerActionException {
		// Seven values typed.
		return (Collection<ArSalesCodeTotalListResult>) invoke(new Object[] { dateType, status, salesCode, fromDate, toDate, firstIndex, maxLength }, new Class[] {String.class,String.class,String.class,Date.class,Date.class,int.class,int.class});
	}
	@Override
	public int getArSalesCodeTotalCountByDate(String dateType, String status, String salesCode, Date fromDate, Date toDate)throws ServerActionException {
		// Count partner.
		return (Integer) invoke(new Object[] { dateType, status, salesCode, fromDate, toDate},new Class[] {String.class,String.class,String.class,Date.class,Date.class});
	}
	@Override
	public Collection<String> findCheckNumberByPOWithApp(String poNumber) throws ServerActionException {
		// Single PO number.
		return (Collection<String>) invoke(new Object[] { poNumber });
	}
	
	@Override
	public Collection<String> findCheckNumberBySOWithArp(String soNumber) throws ServerActionException {
		// Single SO number.
		return (Collection<String>) invoke(new Object[] { soNumber });
	}
	
	@Override
	public CashFlowByMonthReportResult findCashFlowByMonthReport(String branch, String startdate, String endDate) throws ServerActionException {
		// Three Strings typed.
		return (CashFlowByMonthReportResult) invoke(new Object[] { branch, startdate, endDate},new Class[] {String.class,String.class,String.class});
	}
	@Override
	public Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatementById(String customer, String home, int currentStartRecord, int recordsPerPage) throws ServerActionException {
		// Untyped overload without a date; the ints autoboxed.
		return (Collection<CustomerPrepayStatementListResult>) invoke(new Object[] { customer, home, currentStartRecord, recordsPerPage });
	}
	@Override
	public Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatementById(String customer, String home, Date asOfDate, int currentStartRecord, int recordsPerPage) throws ServerActionException {
		// The Date overload is typed so a null date keeps its slot.
		return (Collection<CustomerPrepayStatementListResult>) invoke(new Object[] { customer, home, asOfDate, currentStartRecord, recordsPerPage }, new Class[] {String.class, String.class, Date.class, int.class, int.class });
	}
	@Override
	public int getCustomerPrepayStatementCountById(String customer, String home) throws ServerActionException {
		// Count partner.
		return (Integer) invoke(new Object[] { customer, home });
	}
	@Override
	public Collection<CustomerStatementTotalResult> findCustomerPrepayStatementsTotal(String customer, Date asOfDate, String home) throws ServerActionException {
		// The Date sits in the middle: customer, date, home.
		return (Collection<CustomerStatementTotalResult>) invoke(new Object[] { customer, asOfDate, home }, new Class[] { String.class, Date.class, String.class });
	}
	@Override
	public Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatements(String customer, String home, Date startDate, Date endDate, int currentStartRecord, int recordsPerPage) throws ServerActionException {
		// Both dates come before paging.
		return (Collection<CustomerPrepayStatementListResult>) invoke(new Object[] { customer, home, startDate, endDate, currentStartRecord, recordsPerPage }, new Class[] { String.class, String.class, Date.class, Date.class,  int.class, int.class });
	}
	@Override
	public int getAllARWithoutTrackingCount(String clause, 
			Date effectiveDate, Date transactedDate, String allocate, String status) throws ServerActionException {
		// Five filters typed; the clause comes first.
		return (Integer) invoke(new Object[] { clause, effectiveDate, transactedDate, allocate, status }, 
				new Class[] { String.class, Date.class, Date.class, String.class, String.class });
	}
	@Override
	public Collection<AccountsReceivableInfoVO> findAllARWithoutTracking(int currentStartRecord, int recordsPerPage) throws ServerActionException {
		// Paging-only overload through findAllObjects.
		return (Collection<AccountsReceivableInfoVO>) findAllObjects( currentStartRecord, recordsPerPage);
	}
	@Override
	public Collection<AccountsReceivableInfoVO> findAllARWithoutTracking(
			String clause, Date effectiveDate, Date transactedDate, String allocate, String status, 
			int currentStartRecord, int recordsPerPage) throws ServerActionException {
		// Seven values typed; clause overload.
		return (Collection<AccountsReceivableInfoVO>) invoke(new Object[] { clause, effectiveDate, transactedDate, allocate, status, currentStartRecord, recordsPerPage },
				new Class[] { String.class, Date.class, Date.class, String.class, String.class, int.class, int.class });
	}
	@Override
	public Collection<AccountsReceivableInfoVO> findCMByDate(String arTransactionType, String status, String arAccountNumber, String customerId, String salesman, boolean isUseTransactedDate, Date dateValue,
			Date dateValue2, Map otherQueryCondition, int currentStartRecord,
			int recordsPerPage) throws ServerActionException {
		// Eleven values; the transacted-date flag is typed boolean.class before the two dates.
		return (Collection<AccountsReceivableInfoVO>) invoke(new Object[] {  arTransactionType, status, arAccountNumber, customerId, salesman, isUseTransactedDate, dateValue, dateValue2, otherQueryCondition, currentStartRecord, recordsPerPage }, 
				new Class[] { String.class, String.class, String.class, String.class, String.class, boolean.class, Date.class, Date.class, Map.class, int.class, int.class });
	}
	@Override
	public int getCMByDateCount(String arTransactionType, String status, String arAccountNumber, String customerId, String salesman, boolean isUseTransactedDate,  Date dateValue1, Date dateValue2,
			Map otherQueryCondition) throws ServerActionException {
		// Count partner.
		return (Integer) invoke(new Object[] {  arTransactionType, status, arAccountNumber, customerId, salesman, isUseTransactedDate, dateValue1, dateValue2, otherQueryCondition }, 
				new Class[] { String.class, String.class, String.class, String.class, String.class, boolean.class, Date.class, Date.class, Map.class });
	}
	
	@Override
	public int getMonthARByCustomerCount(Date noprepayarFromDate, Date noprepayarToDate, String string_arpCurrency, String string_arpCopmId, boolean includeCM, Map string_mapFilter) throws ServerActionException {
		// Six values typed.
		return (Integer) invoke(new Object[] {  noprepayarFromDate, noprepayarToDate, string_arpCurrency, string_arpCopmId, includeCM, string_mapFilter },
				new Class[] { Date.class, Date.class, String.class, String.class, boolean.class, Map.class });
	}
	@Override
	public Map<String, BigDecimal> getMonthARByCustomerSum(Date noprepayarFromDate, Date noprepayarToDate, String string_arpCurrency, String string_arpCopmId, boolean includeCM, Map string_mapFilter)	throws ServerActionException { 
		
		// Sum with the count's six typed values.
		return (Map<String, BigDecimal>) invoke(new Object[] {  noprepayarFromDate, noprepayarToDate, string_arpCurrency, string_arpCopmId, includeCM, string_mapFilter },
				new Class[] { Date.class, Date.class, String.class, String.class, boolean.class, Map.class });
		
	}
	@Override
	public Collection<MonthSoOrArByCustomerResult> findMonthARByCustomer(
			Date noprepayarFromDate, Date noprepayarToDate,
			String string_arpCurrency, String string_arpCopmId, boolean includeCM,
			Map string_mapFilter, int startIndex,
			int recordsPerPage) throws ServerActionException {
		
		// Paging typed Integer.class here, while the six values shared with the count and sum keep
		// their types.
		return (Collection<MonthSoOrArByCustomerResult>) invoke(new Object[] {  noprepayarFromDate, noprepayarToDate, string_arpCurrency, string_arpCopmId, includeCM, string_mapFilter,startIndex,recordsPerPage },
				new Class[] { Date.class, Date.class, String.class, String.class, boolean.class, Map.class,Integer.class,Integer.class });
	}

	@Override
	public Collection<VendorPrepayStatementListResult> findVendorPrepayStatementById(String vended, String home, Date asOf, int startIndex, int maxResult) throws ServerActionException {
		// Paging typed Integer.class.
		return (Collection<VendorPrepayStatementListResult>) invoke(new Object[] { vended, home, asOf, startIndex, maxResult },
				new Class[] { String.class, String.class, Date.class, Integer.class, Integer.class });
	}

	@Override
	public Collection<VendorPrepayStatementListResult> findVendorPrepayStatementById(String vended, String home, int startIndex, int maxResult) throws ServerActionException {
		// Restriction finder.
		return (Collection<VendorPrepayStatementListResult>) findObjectsWithRestriction(vended, home, startIndex, maxResult);
	}

	@Override
	public Collection<CustomerStatementTotalResult> findVendorPrepayStatementsTotal(String vended, String home, Date asOf)
			throws ServerActionException {
		// Three values typed.
		return (Collection<CustomerStatementTotalResult>) invoke(new Object[] { vended, home, asOf },
				new Class[] { String.class, String.class, Date.class });
	}

	@Override
	public Collection<CustomerStatementTotalResult> findVendorPrepayStatementsTotal(String vended, String home)
			throws ServerActionException {
		// Two values untyped.
		return (Collection<CustomerStatementTotalResult>) invoke(new Object[] { vended, home});
	}

	@Override
	public String makeWorkOrderInWipGlByMonth(String yearmonth) throws ServerActionException {
		return (String) getObject(yearmonth);
	}

	
	@Override
	public AccountsChartCategoryVO addAccountsChartCategoryForBalanceSheet(
			AccountsChartCategoryVO vo) throws ServerActionException {
		// The addObject result is cast back.
		return (AccountsChartCategoryVO) addObject(vo);
	}

	@Override
	public void batchAddAccountsChartCategorysForBalanceSheet(
			List<AccountsChartCategoryVO> volist) throws ServerActionException {
		// The list is typed List.class, the declared parameter type.
		invoke(new Object[] { volist }, new Class[] { List.class });
	}


	@Override
	public void updateAccountsChartCategoryForBalanceSheet(
			AccountsChartCategoryVO vo) throws ServerActionException {
		// The updateObject result is dropped.
		updateObject(vo);
	}

	@Override
	public void batchUpdateAccountsChartCategorysForBalanceSheet(
			List<AccountsChartCategoryVO> volist) throws ServerActionException {
		// The list is typed List.class.
		invoke(new Object[] { volist }, new Class[] { List.class });
	}

	@Override
	public void deleteAccountsChartCategoryForBalanceSheet(Long id)
			throws ServerActionException {
		// Deletes by Long id.
		deleteObject(id);
	}

	@Override
	public AccountsChartCategoryVO getAccountsChartCategoryForBalanceSheetByPk(
			Long id) throws ServerActionException {
		// getObject by Long id.
		return ( AccountsChartCategoryVO ) getObject(id);
	}

	@Override
	public Collection<AccountsChartCategoryListResult> findBalanceSheetOfCategory(String monthYear) throws ServerActionException {
		// Restriction finder with the month alone.
		return (Collection<AccountsChartCategoryListResult>) findObjectsWithRestriction(monthYear);
	}

	@Override
	public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForBalanceSheetByCategoryName(
			String categoryName, int firstIndex, int maxLength) throws ServerActionException {
		// Restriction finder with paging.
		return (Collection<AccountsChartCategoryVO>) findObjectsWithRestriction(categoryName, firstIndex, maxLength);
	}

	@Override
	public int getAllAccountsChartCategoryForBalanceSheetCountByCategoryName(
			String categoryName) throws ServerActionException {
		// The cast boxes the count.
		return (Integer) getObjectsCountByRestriction(categoryName);
	}
	
	@Override
	public AccountsChartCategoryVO addAccountsChartCategoryForProfitLoss(AccountsChartCategoryVO vo)
			throws ServerActionException {
		// The addObject result is cast back.
		return (AccountsChartCategoryVO) addObject(vo);
	}

	@Override
	public void batchAddAccountsChartCategorysForProfitLoss(
			List<AccountsChartCategoryVO> volist) throws ServerActionException {
		// The list is typed List.class.
		invoke(new Object[] { volist }, new Class[] { List.class });
	}

	
	@Override
	public void updateAccountsChartCategoryForProfitLoss(
			AccountsChartCategoryVO vo) throws ServerActionException {
		// The updateObject result is dropped.
		updateObject(vo);
	}

	@Override
	public void batchUpdateAccountsChartCategorysForProfitLoss(
			List<AccountsChartCategoryVO> volist) throws ServerActionException {
		// The list is typed List.class.
		invoke(new Object[] { volist }, new Class[] { List.class });

	}

	@Override
	public void deleteAccountsChartCategoryForProfitLoss(Long id)
			throws ServerActionException {
		// Deletes by Long id.
		deleteObject(id);
	}

	@Override
	public AccountsChartCategoryVO getAccountsChartCategoryForProfitLossByPk(
			Long id) throws ServerActionException {
		// getObject by Long id.
		return ( AccountsChartCategoryVO ) getObject(id);
	}

	@Override
	public Collection<AccountsChartCategoryListResult> findProfitLossOfCategory(String yearStartMonth) throws ServerActionException {
		// Goes through invoke, while the balance-sheet counterpart uses the restriction finder.
		return (Collection<AccountsChartCategoryListResult>) invoke(new Object[] { yearStartMonth });
	}

	@Override
	public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForProfitLossByCategoryName(
			String categoryName, int firstIndex, int maxLength) throws ServerActionException {
		// Restriction finder with paging.
		return (Collection<AccountsChartCategoryVO>) findObjectsWithRestriction(categoryName, firstIndex, maxLength);
	}

	@Override
	public int getAllAccountsChartCategoryForProfitLossCountByCategoryName(
			String categoryName) throws ServerActionException {
		// The cast boxes the count.
		return (Integer) getObjectsCountByRestriction(categoryName);
	}
	
	@Override
	public AccountsChartCategoryVO addAccountsChartCategoryForTaxDetail(
			AccountsChartCategoryVO vo) throws ServerActionException {
		// Tax-detail categories go through invoke, unlike the balance-sheet and profit-loss ones,
		// which use addObject.
		return (AccountsChartCategoryVO) invoke(new Object[] { vo });
	}

	@Override
	public void batchAddAccountsChartCategorysForTaxDetail(
			List<AccountsChartCategoryVO> volist) throws ServerActionException {
		// The list is typed List.class.
		invoke(new Object[] { volist }, new Class[] { List.class });
	}


	@Override
	public void updateAccountsChartCategoryForTaxDetail(
			AccountsChartCategoryVO vo) throws ServerActionException {
		// Update through invoke rather than updateObject.
		invoke(new Object[] { vo });
	}

	@Override
	public void batchUpdateAccountsChartCategorysForTaxDetail(
			List<AccountsChartCategoryVO> volist) throws ServerActionException {
		// The list is typed List.class.
		invoke(new Object[] { volist }, new Class[] { List.class });
	}

	@Override
	public void deleteAccountsChartCategoryForTaxDetail(Long id)
			throws ServerActionException {
		// Deletes by Long id.
		deleteObject(id);
	}

	@Override
	public AccountsChartCategoryVO getAccountsChartCategoryForTaxDetailByPk(
			Long id) throws ServerActionException {
		// getObject by Long id.
		return ( AccountsChartCategoryVO ) getObject(id);
	}

	@Override
	public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForTaxDetailByCategoryName(
			String categoryName, int firstIndex, int maxLength)
			throws ServerActionException {
		// Untyped with autoboxed ints, while the other two category kinds use the restriction
		// finder.
		return (Collection<AccountsChartCategoryVO>) invoke(new Object[] { categoryName, firstIndex, maxLength });
	}

	@Override
	public int getAllAccountsChartCategoryForTaxDetailCountByCategoryName(
			String categoryName) throws ServerActionException {
		// Single category name.
		return (Integer) invoke(new Object[] { categoryName });
	}
		
	
	@Override
	public Collection<AccountsChartCategoryListResult> getTaxOfCategory(String yearStartMonth)
			throws ServerActionException {
		// Single month.
		return (Collection<AccountsChartCategoryListResult>) invoke(new Object[] { yearStartMonth });
	}

	
	@Override
	public Long addRollUpBomStdCostWorkSheet(RollUpBomStdCostWorkSheetVO vo)
			throws ServerActionException {
		
		// The addObject result is cast to Long; a non-Long result throws ClassCastException.
		return (Long) addObject(vo);
	}

	
	@Override
	public void updateRollUpBomStdCostWorkSheet(RollUpBomStdCostWorkSheetVO vo)
			throws ServerActionException {
		// The updateObject result is dropped.
		updateObject(vo);
	}

	
	@Override
	public RollUpBomStdCostWorkSheetVO getRollUpBomStdCostWorkSheet(Long worksheetId)
			throws ServerActionException {		
		// getObject by worksheet id.
		return (RollUpBomStdCostWorkSheetVO) getObject(worksheetId);
	}

	
	@Override
	public int getRollUpBomStdCostWorkSheetCount()
			throws ServerActionException {
		
		// Unfiltered count.
		return getAllCount();
	}
	
	
	@Override
	public Collection<RollUpBomStdCostWorkSheetVO> findRollUpBomStdCostWorkSheet(
			int startRow, int maxRows) throws ServerActionException {
		// Paging call.
		return (Collection<RollUpBomStdCostWorkSheetVO>)findAllObjects(startRow, maxRows);
	}
	
	@Override
	public int getRollUpBomStdCostWorkSheetItemCount(Long worksheetId)
			throws ServerActionException {
		
		// The cast boxes the count.
		return (Integer)getObjectsCountByRestriction(worksheetId);
	}


  
  @Override
  public Collection<RollUpBomStdCostWorkSheetItemVO> findRollUpBomStdCostWorkSheetItem(Long worksheetId, int firstIndex, int maxLength) throws ServerActionException {
    // Restriction finder by worksheet id with paging.
    return (Collection<RollUpBomStdCostWorkSheetItemVO>) findObjectsWithRestriction(worksheetId, firstIndex, maxLength);
  }
  
  @Override
  public void commitRollUpBomStdCostWorkSheet(Long worksheetId) throws ServerActionException {
    // Single worksheet id.
    invoke(new Object[] { worksheetId });
  }
  
  @Override
  public String overCarryingRollUpBomStdCostWorkSheet(Long worksheetId) throws ServerActionException {
    // Single worksheet id.
    return (String) invoke(new Object[] { worksheetId });
  }
  
  @Override
  public Long addChangeStdCostWorkSheet(ChangeStdCostWorkSheetVO vo) throws ServerActionException {
    // The addObject result is cast to Long.
    return (Long) addObject(vo);
  }
  
  @Override
  public void updateChangeStdCostWorkSheet(ChangeStdCostWorkSheetVO vo) throws ServerActionException {
    // The updateObject result is dropped.
    updateObject(vo);
  }
  
  @Override
  public ChangeStdCostWorkSheetVO getChangeStdCostWorkSheet(Long worksheetId) throws ServerActionException {
    // getObject by worksheet id.
    return (ChangeStdCostWorkSheetVO) getObject(worksheetId);
  }
  
  @Override
  public int getChangeStdCostWorkSheetCount() throws ServerActionException {
    // Unfiltered count.
    return getAllCount();
  }
  
  @Override
  public Collection<ChangeStdCostWorkSheetVO> findChangeStdCostWorkSheet(int firstIndex, int maxLength) throws ServerActionException {
    // Paging call.
    return (Collection<ChangeStdCostWorkSheetVO>) findAllObjects(firstIndex, maxLength);
  }
  
  @Override
  public int getChangeStdCostWorkSheetItemCount(Long worksheetId) throws ServerActionException {
    // Count with the worksheet restriction.
    return getObjectsCountByRestriction(worksheetId);
  }
  
  @Override
  public Collection<ChangeStdCostWorkSheetItemVO> findChangeStdCostWorkSheetItem(Long worksheetId, int firstIndex, int maxLength)
      throws ServerActionException {
    // Restriction finder with paging.
    return (Collection<ChangeStdCostWorkSheetItemVO>) findObjectsWithRestriction(worksheetId, firstIndex, maxLength);
  }
  
  @Override
  public void commitChangeStdCostWorkSheet(Long worksheetId) throws ServerActionException {
    // Single worksheet id.
    invoke(new Object[] { worksheetId });
  }
  
  @Override
  public String overCarryingChangeStdCostWorkSheet(Long worksheetId) throws ServerActionException {
    // Single worksheet id.
    return (String) invoke(new Object[] { worksheetId });
  }
  
  @Override
  public void addChangeStdCostWorkSheetItem(ChangeStdCostWorkSheetItemVO vo) throws ServerActionException {
    // The addObject result is discarded.
    addObject(vo);
  }
  
  @Override
  public void updateChangeStdCostWorkSheetItem(ChangeStdCostWorkSheetItemVO vo) throws ServerActionException {
    // The updateObject result is dropped.
    updateObject(vo);
  }
  
  @Override
  public void deleteChangeStdCostWorkSheetItem(ChangeStdCostWorkSheetItemPK pk) throws ServerActionException {
    // Deletes by item key.
    deleteObject(pk);
  }
  
  @Override
  public boolean isChangeStdCostWorkSheetItemExistent(ChangeStdCostWorkSheetItemPK pk) throws ServerActionException {
    // Existence check through isObjectExistent with the composite key.
    return isObjectExistent(pk);
  }
  
  @Override
  public void refreshChangeStdCostWorkSheetItemStdCostAndOnhand(Long worksheetId) throws ServerActionException {
    // Single worksheet id.
    invoke(new Object[] { worksheetId });
  }
  
  @Override
  @SuppressWarnings("unchecked")
  public Map<String, BigDecimal> findCurrentFiscalYearARByMonth() throws ServerActionException {
    // No arguments; unchecked map cast.
    return (Map<String, BigDecimal>) invoke(new Object[0]);
  }
  
  @Override
  @SuppressWarnings("unchecked")
  public Map<String, BigDecimal> findCurrentFiscalYearARGrossMarginByMonth() throws ServerActionException {
    // No arguments; unchecked map cast.
    return (Map<String, BigDecimal>) invoke(new Object[0]);
  }
  
  @Override
  public void rollUpCashFlowBudget(String startMonth, String endMonth, String companyUnitId) throws ServerActionException {
    // Start and end months precede the company unit.
    invoke(new Object[] { startMonth, endMonth, companyUnitId });
  }
  
  @Override
  public void rollUpFiscalYearBudget(String fiscalYear, String companyUnitId) throws ServerActionException {
    // Fiscal year and company unit.
    invoke(new Object[] { fiscalYear, companyUnitId });
  }
  
  @Override
  public AccountsReceivableVO voidARPaymentWithPrepay(String arNumber, String arpNumber, String glNumber) throws ServerActionException {
    // Three numbers: AR, prepay and GL.
    return (AccountsReceivableVO) invoke(new Object[] { arNumber, arpNumber, glNumber });
  }
  
  @Override
  public AccountsReceivableVO voidARPaymentWithMultiplePrepay(String arNumber, String glNumber) throws ServerActionException {
    // Two numbers.
    return (AccountsReceivableVO) invoke(new Object[] { arNumber, glNumber });
  }
  
  @Override
  public AccountsPayableVO voidAPPaymentWithPrepay(String apNumber, String appNumber, String glNumber) throws ServerActionException {
    // Three numbers: AP, prepay and GL.
    return (AccountsPayableVO) invoke(new Object[] { apNumber, appNumber, glNumber });
  }
  
  @Override
  public AccountsPayableVO voidAPPaymentWithMultiplePrepay(String apNumber, String glNumber) throws ServerActionException {
    // Two numbers.
    return (AccountsPayableVO) invoke(new Object[] { apNumber, glNumber });
  }
  
  @Override
  public void clearCategoryInAccountsChart(Long categoryId) throws ServerActionException {
  }
  
  @Override
  public boolean isCategoryUsedInAccountsChart(Long categoryId) throws ServerActionException {
    return false;
  }
  
  @Override
  public byte[] downloadAccInfoDocument(MiscDocAgent agent) throws ServerActionException {
    // The result is cast to byte[].
    return (byte[]) invoke(new Object[] { agent });
  }
  
  @Override
  public List<AccountingInfoDocumentVO> findAccountingInfoDocument(String yearCode, String companyUnitId, String accountingReportType, int firstIndex, int maxLength) throws ServerActionException {
    // Cast to List; ints autoboxed.
    return (List<AccountingInfoDocumentVO>) invoke(new Object[] { yearCode, companyUnitId, accountingReportType, firstIndex, maxLength });
  }
  
  @Override
  public int getAccountingInfoDocument(String yearCode, String companyUnitId, String accountingReportType) throws ServerActionException {
    // Returns a count from the same three filters as findAccountingInfoDocument.
    return (Integer) invoke(new Object[] { yearCode, companyUnitId, accountingReportType });
  }
  
  @Override
  public AccountingInfoDocumentVO getAccInfoDocumentByID(String yearCode, String companyUnitId, String accountingReportType) throws ServerActionException {
    // Same three values as the count, here returning one document.
    return (AccountingInfoDocumentVO) invoke(new Object[] { yearCode, companyUnitId, accountingReportType });
  }
  
  @Override
  public List<AccountingInfoDocumentVO> uploadOrUpdateAccInfoDocument(MiscDocAgent agent) throws ServerActionException {
    // Single agent.
    return (List<AccountingInfoDocumentVO>) invoke(new Object[] { agent });
  }
  
  @Override
  public boolean isBalanceSheetDocumentExist(String yearCode, String accountingReportType) throws ServerActionException {
    // Two values; the Boolean is unboxed.
    return (Boolean) invoke(new Object[] { yearCode, accountingReportType });
  }
  
  @Override
  public boolean isClosingStatementDocumentExist(String yearCode, String companyUnitId) throws ServerActionException {
    // Two values; the Boolean is unboxed.
    return (Boolean) invoke(new Object[] { yearCode, companyUnitId });
  }
  
  @Override
  public boolean isProfitLossDocumentExist(String companyUnitId, Date currentPeriodFrom, Date currentPeriodTo, Date priorPeriodFrom, Date priorPeriodTo) throws ServerActionException {
    // Five values typed.
    return (Boolean) invoke(new Object[] { companyUnitId, currentPeriodFrom, currentPeriodTo, priorPeriodFrom, priorPeriodTo }, new Class[] { String.class, Date.class, Date.class, Date.class, Date.class });
  }
  
  @Override
  public Collection<AssetUsageVO> addAssetUsage(AssetUsageVO vo) throws ServerActionException {
    // Calls super.addObject explicitly; the result is a collection rather than the single value
    // object.
    return (Collection<AssetUsageVO>) super.addObject(vo);
  }
  
  @Override
  public void deleteAssetUsage(AssetUsagePK pk) throws ServerActionException {
    // Deletes by usage key through super.
    super.deleteObject(pk);
  }
  
  @Override
  public Collection<AssetUsageVO> getAssetUsageById(String assetNumber) throws ServerActionException {
    // Single asset number.
    return (Collection<AssetUsageVO>) invoke(new Object[] { assetNumber });
  }
  
  @Override
  public AssetUsageVO getAssetUsagebyPk(AssetUsagePK pk) throws ServerActionException {
    // getObject by usage key.
    return (AssetUsageVO) getObject(pk);
  }
  
  @Override
  public void updateAssetUsage(AssetUsageVO vo) throws ServerActionException {
    // The update result is dropped.
    super.updateObject(vo);
  }
  
  @Override
  public String closingEntryMonthly(String monthYear) throws ServerActionException {
    // Single month.
    return (String) invoke(new Object[] { monthYear });
  }
  
  @Override
  public String autiClosingEntryMonthly(String monthYear) throws ServerActionException {
    // Same single month argument as closingEntryMonthly.
    return (String) invoke(new Object[] { monthYear });
  }
  
  @Override
  public boolean isFiscalYearUsed(String fyNumber) throws ServerActionException {
    // Single fiscal-year number.
    return (Boolean) invoke(new Object[] { fyNumber });
  }
  
  @Override
  public boolean isLastMonthYear() throws ServerActionException {
    // No arguments.
    return (Boolean) invoke(new Object[0]);
  }
  
  @Override
  public Date getMonthFirstDate(String yearMonth) throws ServerActionException {
    // getMonthFirstDate and getMonthEndDate send the same one-element array.
    return (Date) invoke(new Object[] { yearMonth });
  }
  
  @Override
  public Date getMonthEndDate(String yearMonth) throws ServerActionException {
    // Same array as getMonthFirstDate.
    return (Date) invoke(new Object[] { yearMonth });
  }
  
  @Override
  public String getYearMonth(Date date) throws ServerActionException {
    // The Date is typed.
    return (String) invoke(new Object[] { date }, new Class[] { Date.class });
  }
  
  @Override
  public Set<String> getYearMonths(Date fDate, Date toDate) throws ServerActionException {
    // Two Dates typed; the result is a Set of Strings.
    return (Set<String>) invoke(new Object[] { fDate, toDate }, new Class[] { Date.class, Date.class });
  }
  
  @Override
  public Collection<GlMonthVO> findGlMonthByFyNumber(String fyNumber, int firstIndex, int maxLength) throws ServerActionException {
    // Fiscal year and paging.
    return (Collection<GlMonthVO>) invoke(new Object[] { fyNumber, firstIndex, maxLength });
  }
  
  @Override
  public int getGlMonthByFyNumberCount(String fyNumber) throws ServerActionException {
    // Count partner.
    return (Integer) invoke(new Object[] { fyNumber });
  }
  
  @Override
  public String getFirstMonthYearByDate(Date fDate, Date toDate) throws ServerActionException {
    // Two Dates typed.
    return (String) invoke(new Object[] { fDate, toDate }, new Class[] { Date.class, Date.class });
  }
  
  @Override
  public String getLastMonthYearByDate(Date fDate, Date toDate) throws ServerActionException {
    // Same typed arrays as getFirstMonthYearByDate.
    return (String) invoke(new Object[] { fDate, toDate }, new Class[] { Date.class, Date.class });
  }
  
  @Override
  public boolean isCurrentFYUseAccountingPeriod() throws ServerActionException {
    // No arguments.
    return (Boolean) invoke(new Object[0]);
  }
  
  @Override
  public BigDecimal getPOTotalByAPPNumber(String appNumber) throws ServerActionException {
    // Single number.
    return (BigDecimal) invoke(new Object[] { appNumber });
  }
  
  @Override
  public BigDecimal getSOTotalByARPNumber(String arpNumber) throws ServerActionException {
    // Single number.
    return (BigDecimal) invoke(new Object[] { arpNumber });
  }
  
  @Override
  public Collection<ARPrepayInfoResult> findARPrepayToBatchReceivebyAddressIdSet(String[] includeCustomerId, String[] excludeCustomerId, String companyUnitId, Date fromDate, Date toDate)
      throws ServerActionException {
    // Five values typed.
    return (Collection<ARPrepayInfoResult>) invoke(new Object[] { includeCustomerId, excludeCustomerId, companyUnitId, fromDate, toDate }, new Class[] { String[].class, String[].class,
        String.class, Date.class, Date.class });
  }
  
  @Override
  public String setupReceivablePrepayment(ArPrepaymentRunItemAgent agent) throws ServerActionException {
    // Single agent.
    return (String) invoke(new Object[] { agent });
  }
  
  @Override
  public Collection<GlMonthVO> findLatestOpenFYGlMonth(int firstIndex, int maxLength) throws ServerActionException {
    // Paging only.
    return (Collection<GlMonthVO>) invoke(new Object[] { firstIndex, maxLength });
  }
  
  @Override
  public Collection<GlMonthVO> findGlMonthsByFyNumber(String fyNumber) throws ServerActionException {
    // Untyped single number with no paging, unlike findGlMonthByFyNumber, which adds paging.
    return (Collection<GlMonthVO>) invoke(new Object[] { fyNumber });
  }
  
  @Override
  public GLInfoByPeriodResult findAllBankOrCashGLByDate(String accountNumber, String companyUnitId, String fMonthYear, String tMonthYear, boolean includeUnpostGL, boolean showOriginal, int firstIndex,
      int maxLength) throws ServerActionException {
    // Eight values typed.
    return (GLInfoByPeriodResult) invoke(new Object[] { accountNumber, companyUnitId, fMonthYear, tMonthYear, includeUnpostGL, showOriginal, firstIndex, maxLength }, new Class[] { String.class,
        String.class, String.class, String.class, boolean.class, boolean.class, int.class, int.class });
  }
  
  @Override
  public int getAllBankOrCashGLByDateCount(String accountNumber, String companyUnitId, String fMonthYear, String tMonthYear, boolean includeUnpostGL) throws ServerActionException {
    // Count partner.
    return (Integer) invoke(new Object[] { accountNumber, companyUnitId, fMonthYear, tMonthYear, includeUnpostGL }, new Class[] { String.class, String.class, String.class, String.class,
        boolean.class });
  }
  
  @Override
  public GLInfoByPeriodResult findAllDetailAccountTransaction(String accountNumber, String companyUnitId, String fMonthYear, String tMonthYear, boolean includeUnpostGL, boolean showOpposeAcct,
      String customerId, boolean showOriginal) throws ServerActionException {
    // Eight values typed.
    return (GLInfoByPeriodResult) invoke(new Object[] { accountNumber, companyUnitId, fMonthYear, tMonthYear, includeUnpostGL, showOpposeAcct, customerId, showOriginal }, new Class[] { String.class,
        String.class, String.class, String.class, boolean.class, boolean.class, String.class, boolean.class });
  }
  
  @Override
  public String SetUpARPrepaymentWireTransferExecuter(ARPrepaymentWireTransferAgent agent) throws ServerActionException {
    // Single agent.
    return (String) invoke(new Object[] { agent });
  }
  
  @Override
  public Collection<APPrepayInfoResult> findAPPrepayToBatchPaymentbyAddressIdSet(String[] includeCustomerId, String[] excludeCustomerId, String companyUnitId, Date fromDate, Date toDate)
      throws ServerActionException {
    // Five values typed.
    return (Collection<APPrepayInfoResult>) invoke(new Object[] { includeCustomerId, excludeCustomerId, companyUnitId, fromDate, toDate }, new Class[] { String[].class, String[].class,
        String.class, Date.class, Date.class });
  }
  
  @Override
  public String setupCheckRunPrepayment(ApPrepaymentCheckRunItemAgent agent) throws ServerActionException {
    // Single agent.
    return (String) invoke(new Object[] { agent });
  }
  
  @Override
  public AccountPayableCheckVO addSinglePrepaymentCheck(MakePrepaymentCheckAgent agent) throws ServerActionException {
    // Goes through invoke, while addSingleCheck uses addObject.
    return (AccountPayableCheckVO) invoke(new Object[] { agent });
  }
  
  @Override
  public String setupAPPrepayWireTransfer(PrepaymentWireTransferAgent agent) throws ServerActionException {
    // Single agent.
    return (String) invoke(new Object[] { agent });
  }
  
  @Override
  public GeneralLedgerApprovalVO addGeneralLedgerApproval(String employeeId) throws ServerActionException {
    // Created from an employee id alone through invoke.
    return (GeneralLedgerApprovalVO) invoke(new Object[] { employeeId });
  }
  
  @Override
  public void updateGeneralLedgerApproval(GeneralLedgerApprovalVO vo) throws ServerActionException {
    // The updateObject result is dropped.
    updateObject(vo);
  }
  
  @Override
  public void deleteGeneralLedgerApproval(String employeeId) throws ServerActionException {
    // Deletes by employee id through invoke.
    invoke(new Object[] { employeeId });
  }
  
  @Override
  public GeneralLedgerApprovalVO getGeneralLedgerApprovalByPk(String employeeId) throws ServerActionException {
    // Single employee id.
    return (GeneralLedgerApprovalVO) invoke(new Object[] { employeeId });
  }
  
  @Override
  public GeneralLedgerApprovalVO getCurrentUserApprovalInfo() throws ServerActionException {
    // No arguments.
    return (GeneralLedgerApprovalVO) invoke(new Object[0]);
  }
  
  @Override
  public boolean isCurrentUserHasApproveGLPermission() throws ServerActionException {
    // No-argument invoke overload; the Boolean is unboxed.
    return (Boolean) invoke();
  }
  
  @Override
  public Collection<GeneralLedgerApprovalVO> findAllGeneralLedgerApproval(int firstIndex,
      int maxLength) throws ServerActionException {
    // Paging only.
    return (Collection<GeneralLedgerApprovalVO>) invoke(new Object[] { firstIndex, maxLength });
  }
  
  @Override
  public int getAllGeneralLedgerApprovalCount() throws ServerActionException {
    // No arguments; the result is unboxed.
    return (Integer) invoke(new Object[0]);
  }
  
  @Override
  public Collection<GeneralLedgerApprovalVO> findGeneralLedgerApprovalById(String employeeId,
      int firstIndex, int maxLength) throws ServerActionException {
    // Id and paging.
    return (Collection<GeneralLedgerApprovalVO>) invoke(new Object[] { employeeId, firstIndex, maxLength });
  }
  
  @Override
  public int getGeneralLedgerApprovalByIdCount(String employeeId) throws ServerActionException {
    // Count partner.
    return (Integer) invoke(new Object[] { employeeId });
  }
  
  @Override
  public Collection<GeneralLedgerApprovalVO> findGeneralLedgerApprovalByName(String userName,
      int firstIndex, int maxLength) throws ServerActionException {
    // Name and paging.
    return (Collection<GeneralLedgerApprovalVO>) invoke(new Object[] { userName, firstIndex, maxLength });
  }
  
  @Override
  public int getGeneralLedgerApprovalByNameCount(String userName) throws ServerActionException {
    // Count partner.
    return (Integer) invoke(new Object[] { userName });
  }
  
  @Override
  public boolean isGLApprovedExsitByUserName(String userName) throws ServerActionException {
    // isObjectExistent keyed by user name.
    return isObjectExistent(userName);
  }
  
  @Override
  public GeneralLedgerVO approveGeneralLedger(String transactionNumber)
      throws ServerActionException {
    // Single transaction number.
    return (GeneralLedgerVO) invoke(new Object[] { transactionNumber });
  }
  
  @Override
  public void cancelGeneralLedger(String transactionNumber) throws ServerActionException {
    // Single transaction number.
    invoke(new Object[] { transactionNumber });
  }
  
  @Override
  public void errorGeneralLedger(String transactionNumber, boolean isCancelError) throws ServerActionException {
    // The flag is autoboxed.
    invoke(new Object[] { transactionNumber, isCancelError });
  }
  
  @Override
  public Collection<GLApprovalListResult> getNeedtoApproveGL(String monthYear, String original) throws ServerActionException {
    // Month and original.
    return (Collection<GLApprovalListResult>) invoke(new Object[] { monthYear, original });
  }
  
  @Override
  public Collection<GLApprovalListResult> getNeedtoCancelApprovedGL(String monthYear, String original) throws ServerActionException {
    // Month and original.
    return (Collection<GLApprovalListResult>) invoke(new Object[] { monthYear, original });
  }
  
  @Override
  public ApprovedGLResult batchApprovalGL(List<String> transactionNumber) throws ServerActionException {
    // The list is typed List.class.
    return (ApprovedGLResult) invoke(new Object[] { transactionNumber }, new Class[] { List.class });
  }
  
  @Override
  public ApprovedGLResult batchCancelApprovalGL(List<String> transactionNumber) throws ServerActionException {
    // The list is typed List.class.
    return (ApprovedGLResult) invoke(new Object[] { transactionNumber }, new Class[] { List.class });
  }
  
  @Override
  public Collection<GLApprovalListResult> getNeedtoPostGL(String fromMonthYear, String toMonthYear, String original, String approvedBy) throws ServerActionException {
    // Four values untyped.
    return (Collection<GLApprovalListResult>) invoke(new Object[] { fromMonthYear, toMonthYear, original, approvedBy });
  }
  
  @Override
  public Collection<GLApprovalListResult> getNeedtoCancelPostGL(String fromMonthYear, String toMonthYear, String original, String approvedBy) throws ServerActionException {
    // Four values untyped.
    return (Collection<GLApprovalListResult>) invoke(new Object[] { fromMonthYear, toMonthYear, original, approvedBy });
  }
  
  @Override
  public void postGeneralLedger(String fromMonthYear, String toMonthYear, List<String> glNumbers) throws ServerActionException {
    // Month range and GL numbers typed.
    invoke(new Object[] { fromMonthYear, toMonthYear, glNumbers }, new Class[] { String.class, String.class, List.class });
  }
  
  @Override
  public void cancelPostGeneralLedger(String fromMonthYear, String toMonthYear, List<String> glNumbers) throws ServerActionException {
    // Month range and GL numbers typed.
    invoke(new Object[] { fromMonthYear, toMonthYear, glNumbers }, new Class[] { String.class, String.class, List.class });
  }



    public ExchangeAuditResult getExchangeRatePreview(String yearCode,
            Map map) throws ServerActionException {
        // Year code and map typed.
        Object[] args = new Object[] { yearCode, map };
        Class[] parameterTypes = new Class[] { String.class, Map.class };
        return (ExchangeAuditResult) invoke(args, parameterTypes);
    }

    public ExchangeAuditResult makeExchangeRateAudit(ExchangeAuditResult adjustdata)
            throws ServerActionException {
        // Single value object.
        Object[] args = new Object[] { adjustdata };
        return (ExchangeAuditResult) invoke(args);
    }

    public boolean isGlMonthExist(String monthYear) throws ServerActionException {
        // Boolean unboxed.
        Object[] args = new Object[] { monthYear };
        return (Boolean) invoke(args);
    }

    public GeneralLedgerVO overCarryProfitAndLoss(String monthYear, String description,
            Date gldate, String glCategory) throws ServerActionException {
        // Four values typed; the Date sits third.
        Object[] args = new Object[] { monthYear, description, gldate, glCategory };
        Class[] parameterTypes = new Class[] { String.class, String.class, Date.class,
                String.class };
        return (GeneralLedgerVO) invoke(args, parameterTypes);
    }

    public Collection<ProfitAndLossAccountsResult> getAllProfitAndLossAccounts()
            throws ServerActionException {
        // No-argument invoke; raw cast.
        return (Collection) invoke();
    }

    public Collection<GeneralLedgerCategoryVO> findAllGLCategories(int firstIndex, int maxLength)
            throws ServerActionException {
        // Paging only.
        Object[] args = new Object[] { new Integer(firstIndex), new Integer(maxLength) };
        return (Collection) invoke(args);
    }

    public int getAllGlCategories() throws ServerActionException {
        // Unfiltered count.
        return getAllCount();
    }

    public GeneralLedgerCategoryVO addGLCategory(GeneralLedgerCategoryVO vo)
            throws ServerActionException {
        // Create and update both go through invoke with the value object; only the calling method
        // differs.
        Object[] args = new Object[] { vo };
        return (GeneralLedgerCategoryVO) invoke(args);
    }

    public GeneralLedgerCategoryVO updateGLCategory(GeneralLedgerCategoryVO vo)
            throws ServerActionException {
        // Same array shape as addGLCategory.
        Object[] args = new Object[] { vo };
        return (GeneralLedgerCategoryVO) invoke(args);
    }

    public GeneralLedgerCategoryVO getGLCategoryById(String code) throws ServerActionException {
        Object[] args = new Object[] { code };
        // Single code.
        return (GeneralLedgerCategoryVO) invoke(args);
    }

    public void deleteGLCategoryById(String code) throws ServerActionException {
        Object[] args = new Object[] { code };
        // Single code; the result is discarded.
        invoke(args);
    }

    public boolean isGLCategoryUsed(String code) throws ServerActionException {
        Object[] args = new Object[] { code };
        // isGLCategoryUsed and isGLCategoryExist send the same one-element array.
        return (Boolean) invoke(args);
    }

    public boolean isGLCategoryExist(String code) throws ServerActionException {
        Object[] args = new Object[] { code };
        // Same array as isGLCategoryUsed.
        return (Boolean) invoke(args);
    }

    public int getMaxSeqByCategoryId(String categoryId, Date transactionDate)
            throws ServerActionException {
        // Two values typed.
        Object[] args = new Object[] { categoryId, transactionDate };
        Class[] parameterTypes = new Class[] { String.class, Date.class };
        return (Integer) invoke(args, parameterTypes);
    }

    public Collection<GLAutoApproveVO> findAllGLAutoApproves(int firstIndex, int maxLength)
            throws ServerActionException {
        // Paging only.
        Object[] args = new Object[] { new Integer(firstIndex), new Integer(maxLength) };
        return (Collection) invoke(args);
    }

    public int getAllGLAutoApproves() throws ServerActionException {
        Object[] args = new Object[] {};
        // No arguments; unboxed.
        return ((Integer) invoke(args)).intValue();
    }

    public GLAutoApproveVO addGLAutoApprove(GLAutoApproveVO vo) throws ServerActionException {
        // The addObject result is cast back.
        return (GLAutoApproveVO) addObject(vo);
    }

    public GLAutoApproveVO updateGLAutoApprove(GLAutoApproveVO vo) throws ServerActionException {
        // The updateObject result is cast back.
        return (GLAutoApproveVO) updateObject(vo);
    }

    public GLAutoApproveVO getGLAutoApproveById(Long autoApproveId) throws ServerActionException {
        // getObject by Long id.
        return (GLAutoApproveVO) getObject(autoApproveId);
    }

    public void deleteGLAutoApproveById(Long autoApproveId) throws ServerActionException {
        // Deletes by Long id.
        deleteObject(autoApproveId);
    }

    public boolean isGLAutoApproveExist(String glType) throws ServerActionException {
        // isObjectExistent keyed by GL type; getGLAutoApproveByGlType fetches by the same key
        // through invoke.
        return isObjectExistent(glType);
    }

    public GLAutoApproveVO getGLAutoApproveByGlType(String glType) throws ServerActionException {
        Object[] args = new Object[] { glType };
        // Single GL type.
        return (GLAutoApproveVO) invoke(args);
    }

    public Collection findARsByDate(String customerId, boolean customerLike, boolean includeCM,
            Date from, Date to, String status, int firstIndex, int maxLength)
            throws ServerActionException {
        // Eight values; both flags boxed with Boolean.valueOf.
        Object[] args = new Object[] { customerId, Boolean.valueOf(customerLike), Boolean.valueOf(includeCM),
                                       from, to, status, Integer.valueOf(firstIndex), Integer.valueOf(maxLength) };
        // Types are boolean.class for the flags and int.class for paging.
        return (Collection) invoke(args, new Class[] { String.class, boolean.class,
                boolean.class, Date.class, Date.class, String.class, int.class,
                int.class });
    }

    public int getARsCountByDate(String customerId, boolean customerLike, boolean includeCM, Date from,
            Date to, String status) throws ServerActionException {
        // Same first six values as findARsByDate.
        Object[] args = new Object[] { customerId, Boolean.valueOf(customerLike), Boolean.valueOf(includeCM),
        from, to, status };
        // Six types.
        return (Integer) invoke(args, new Class[] { String.class, boolean.class,
                boolean.class, Date.class, Date.class, String.class });
    }

    public Collection findARsTotalMoneyByDate(String customerId, boolean customerLike, boolean includeCM,
            Date from, Date to, String status) throws ServerActionException {
        // Same six values as the count.
        Object[] args = new Object[] { customerId, Boolean.valueOf(customerLike), Boolean.valueOf(includeCM),
        from, to, status };
        return (Collection) invoke(args, new Class[] { String.class, boolean.class,
                boolean.class, Date.class, Date.class, String.class });
    }

    public AccountsChartCategoryVO addAccountsChartCategoryForEbitda(
            AccountsChartCategoryVO vo) throws ServerActionException {
        return null;
    }

    public void batchAddAccountsChartCategorysForEbitda(
            List<AccountsChartCategoryVO> voList) throws ServerActionException {
    }

    public void batchUpdateAccountsChartCategorysForEbitda(
            List<AccountsChartCategoryVO> volist) throws ServerActionException {
    }

    public void deleteAccountsChartCategoryForEbitda(Long id)
            throws ServerActionException {
    }

    public AccountsChartCategoryVO getAccountsChartCategoryForEbitdaByPk(Long id)
            throws ServerActionException {
        return null;
    }

    public Collection<AccountsChartCategoryListResult> getAccountsChartCategoryReport(
            String monthYear) throws ServerActionException {
        return null;
    }

    public void updateAccountsChartCategoryForEbitda(AccountsChartCategoryVO vo)
            throws ServerActionException {
    }

    public Collection<AccountsReceivableItemResult> findARItemByPartAndDate(Date from, Date to,
            BB2Part part, int firstIndex, int maxLength) throws ServerActionException {
        // Five values typed, with BB2Part.class for the part.
        return (Collection) invoke(new Object[] { from, to, part,
                new Integer(firstIndex), new Integer(maxLength) }, new Class[] {
                Date.class, Date.class, BB2Part.class, int.class, int.class });
    }

    public int getARItemCountByPartAndDate(Date from, Date to, BB2Part part)
            throws ServerActionException {
        // Count partner.
        return (Integer) invoke(new Object[] { from, to, part }, new Class[] {
                Date.class, Date.class, BB2Part.class });
    }

    public void saveReceiverWithOutAP(String vendorId, String buyer, String currency,
            Date startDate, Date endDate) throws ServerActionException {
        // Five filters typed; the result is discarded.
        invoke(new Object[] { vendorId, buyer, currency, startDate,
                endDate }, new Class[] { String.class, String.class, String.class,
                Date.class, Date.class });
    }

    public Collection<TempReceiverWithoutAPInfo> findReceiverWithoutAPSaveRecords(int firstIndex,
            int maxResults) throws ServerActionException {
        // Paging only.
        return (Collection) invoke(new Object[] { new Integer(firstIndex),
                new Integer(maxResults) });
    }

    public int getReceiverWithoutAPSaveRecordsCount() throws ServerActionException {
        // Cast to Integer and unboxed through the int return; null throws.
        return ((Integer) invoke(new Object[] {}));
    }

    public void deleteReceiverWithoutAPSaveRecords(Date saveDate) throws ServerActionException {
        // Single Date.
        invoke(new Object[] { saveDate });
    }

    public Collection<TempReceiverWithoutAPInfo> findReceiverWithoutAPSaveRecordDetails(
            Date saveDate,
            int firstIndex,
            int maxResults)
            throws ServerActionException {
        // Date and paging.
        return (Collection) invoke(new Object[] { saveDate, new Integer(firstIndex),
                new Integer(maxResults) });
    }

    public int getReceiverWithoutAPSaveRecordDetailsCount(Date saveDate)
            throws ServerActionException {
        // Single Date; the result is unboxed.
        return ((Integer) invoke(new Object[] { saveDate }));
    }

    public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForTaxDetailPredefineByCategoryName(
            String categoryName, int firstIndex, int maxLength) throws ServerActionException {
        // Name and paging.
        return (Collection) invoke(new Object[] { categoryName,
                new Integer(firstIndex), new Integer(maxLength) });
    }

    public int getAllAccountsChartCategoryForTaxDetailPredefineCountByCategoryName(
            String categoryName) throws ServerActionException {
        // Count partner.
        return (Integer) invoke(new Object[] { categoryName });
    }

    public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForBalanceSheetPredefineByCategoryName(
            String categoryName, int firstIndex, int maxLength) throws ServerActionException {
        // Name and paging.
        return (Collection) invoke(new Object[] { categoryName,
                new Integer(firstIndex), new Integer(maxLength) });
    }

    public int getAllAccountsChartCategoryForBalanceSheetPredefineCountByCategoryName(
            String categoryName) throws ServerActionException {
        // Count partner.
        return (Integer) invoke(new Object[] { categoryName });
    }

    public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForProfitLossPredefineByCategoryName(
            String categoryName, int firstIndex, int maxLength) throws ServerActionException {
        // Name and paging.
        return (Collection) invoke(new Object[] { categoryName,
                new Integer(firstIndex), new Integer(maxLength) });
    }

    public int getAllAccountsChartCategoryForProfitLossPredefineCountByCategoryName(
            String categoryName) throws ServerActionException {
        // Count partner.
        return (Integer) invoke(new Object[] { categoryName });
    }

    public void importTaxDetailCategoryFromPredefine() throws ServerActionException {
        // No arguments.
        invoke(new Object[] {});
    }

    public void addAccountChartBalanceSheetAdvanceCategory(
            AccountsChartAdvanceCategoryVO advanceCategoryVo) throws ServerActionException {
        // Single value object.
        invoke(new Object[] { advanceCategoryVo });
    }

    public void addAccountChartProfitLossAdvanceCategory(
            AccountsChartAdvanceCategoryVO advanceCategoryVo) throws ServerActionException {
        // Single value object.
        invoke(new Object[] { advanceCategoryVo });
    }

    public void addAccountChartTaxPayableAdvanceCategory(
            AccountsChartAdvanceCategoryVO advanceCategoryVo) throws ServerActionException {
        // Single value object.
        invoke(new Object[] { advanceCategoryVo });
    }

    public AccountsChartAdvanceCategoryVO getAccountChartBalanceSheetAdvanceCategoryByPk()
            throws ServerActionException {
        // No arguments.
        return (AccountsChartAdvanceCategoryVO) invoke(new Object[] {});
    }

    public AccountsChartAdvanceCategoryVO getAccountChartBalanceSheetAdvanceCategoryReportByPk(
            String monthYear) throws ServerActionException {
        // Single month.
        return (AccountsChartAdvanceCategoryVO) invoke(new Object[] { monthYear });
    }

    public AccountsChartAdvanceCategoryVO getAccountChartProfitLossAdvanceCategoryByPk()
            throws ServerActionException {
        // No arguments.
        return (AccountsChartAdvanceCategoryVO) invoke(new Object[] {});
    }

    public AccountsChartAdvanceCategoryVO getAccountChartProfitLossAdvanceCategoryReportByPk(
            String monthYear)
            throws ServerActionException {
        // Single month.
        return (AccountsChartAdvanceCategoryVO) invoke(new Object[] { monthYear });
    }

    public AccountsChartAdvanceCategoryVO getAccountChartTaxPayableAdvanceCategoryByPk()
            throws ServerActionException {
        // No arguments.
        return (AccountsChartAdvanceCategoryVO) invoke(new Object[] {});
    }

    public AccountsChartAdvanceCategoryVO getAccountChartTaxPayableAdvanceCategoryReportByPk(
            String monthYear) throws ServerActionException {
        // Single month.
        return (AccountsChartAdvanceCategoryVO) invoke(new Object[] { monthYear });
    }

    public void updateAccountChartBalanceSheetAdvanceCategory(
            AccountsChartAdvanceCategoryVO advanceCategoryVo) throws ServerActionException {
        // Single value object.
        invoke(new Object[] { advanceCategoryVo });
    }

    public void updateAccountChartProfitLossAdvanceCategory(
            AccountsChartAdvanceCategoryVO advanceCategoryVo) throws ServerActionException {
        // Single value object.
        invoke(new Object[] { advanceCategoryVo });
    }

    public void updateAccountChartTaxPayableAdvanceCategory(
            AccountsChartAdvanceCategoryVO advanceCategoryVo) throws ServerActionException {
        // Single value object.
        invoke(new Object[] { advanceCategoryVo });
    }

    public Map findAPAR(String invoiceNumber) throws ServerActionException {
        // Raw Map.
        return (Map) invoke(new Object[] { invoiceNumber });
    }

    public Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatementById(
            String customerId, String idType,
            String currency, Date toDate, int firstIndex, int maxLength)
            throws ServerActionException {
        // Six-argument prepay overload with idType and currency, typed.
        return (Collection) invoke(new Object[] { customerId, idType,
                currency, toDate, new Integer(firstIndex), new Integer(maxLength) }, new Class[] {
                String.class, String.class, String.class, Date.class, int.class, int.class });
    }

    public Collection<CustomerStatementTotalResult> findCustomerPrepayStatementsTotal(
            String customerId, String idType, Date asOf, String currency)
            throws ServerActionException {
        // Four values typed.
        return (Collection) invoke(new Object[] { customerId, idType, asOf,
                currency }, new Class[] { String.class, String.class,
                Date.class, String.class });
    }

    public Collection<CustomerStatementTotalResult> findCustomerStatementsTotal(String customerId,
            String idType, Date asOf, String currency)
            throws ServerActionException {
        // Four values typed.
        return (Collection) invoke(new Object[]{customerId, idType, asOf, currency},
                new Class[]{String.class, String.class, Date.class, String.class});
    }

    public Collection<CustomerStatementListResult> findCustomerStatements(
            String customerId, String currency, Date fromDate,
            Date toDate, int firstIndex, int maxLength) throws ServerActionException {
        // Six values typed.
        return (Collection) invoke(new Object[] { customerId, currency,
                fromDate, toDate, new Integer(firstIndex), new Integer(maxLength) },
                new Class[] { String.class, String.class, Date.class, Date.class, int.class,
                int.class });
    }

    public Collection<CustomerStatementListResult> findStatementById(String customerId,
            String idType,
            String currency,
            Date toDate,
            int firstIndex,
            int maxLength)
            throws ServerActionException {
        // Third findStatementById overload: idType and currency precede the date; told apart from
        // the five-argument one by arity.
        return (Collection) invoke(new Object[] { customerId, idType,
                currency, toDate, new Integer(firstIndex), new Integer(maxLength) }, new Class[] {
                String.class, String.class, String.class, Date.class, int.class, int.class });
    }

    public Collection<AccountBalanceResult> getAccountBalance(String fMonthYear, String tMonthYear, String companyUnitId,
            boolean usePost) throws ServerActionException {
        // usePost autoboxed; no type array.
        Object[] args = new Object[]{fMonthYear, tMonthYear, companyUnitId, usePost};
        return (Collection) invoke(args);
    }

    public String addEstimatedPayableWithReceiverItems(MakeAccountPayableAgent agentVo)
            throws ServerActionException {
        Object[] args = new Object[] { agentVo };
        // Single agent.
        return (String) invoke(args);
    }

    public AccountsPayableVO findEPByPk(String pk) throws ServerActionException {
        // getObject by number, the same call shape as findAPByPk.
        return (AccountsPayableVO) getObject(pk);
    }

    public Collection<AccountsPayableInfoVO> findEP(String apNumber, String vendorId,
            String buyerId, String status, String accountNumber, String companyUnitId, Date from,
            Date to, int fromIndex, int maxCount) throws ServerActionException {
        // Ten values; paging boxed with Integer.valueOf.
        Object[] args = new Object[] { apNumber, vendorId, buyerId, status, accountNumber,
                companyUnitId, from, to, Integer.valueOf(fromIndex), Integer.valueOf(maxCount) };
        // Types with int.class for paging.
        Class[] paramTypes = new Class[] { String.class, String.class, String.class, String.class, String.class,
                String.class, Date.class, Date.class, int.class, int.class };
        // Raw Collection result.
        return (Collection) invoke(args, paramTypes);
    }

    public int getEPCount(String apNumber, String vendorId, String buyerId, String status,
            String accountNumber, String companyUnitId, Date from, Date to)
            throws ServerActionException {
        // Count partner.
        Object[] args = new Object[] { apNumber, vendorId, buyerId, status, accountNumber,
                companyUnitId, from, to };
        Class[] paramTypes = new Class[] { String.class, String.class, String.class, String.class, String.class,
                String.class, Date.class, Date.class };
        return (Integer) invoke(args, paramTypes);
    }

    public Collection<TotalByDateResult> getEPTotal(String apNumber, String vendorId,
            String buyerId, String status, String accountNumber, String companyUnitId, Date from,
            Date to) throws ServerActionException {
        // Totals with the count's filters.
        Object[] args = new Object[] { apNumber, vendorId, buyerId, status, accountNumber,
                companyUnitId, from, to };
        Class[] paramTypes = new Class[] { String.class, String.class, String.class, String.class, String.class,
                String.class, Date.class, Date.class };
        return (Collection) invoke(args, paramTypes);
    }

    public Collection<APItemListResult> findEPByDate(String partNumberLike, String partType,
            String accountNumber,
            String companyUnitId, String vendorId, String vendorInvoice, String status,
            String dateType, Date from, Date to, String productCode, String receiverNumber,
            int firstIndex, int maxResults) throws ServerActionException {
        // Fourteen values: productCode and receiverNumber follow the dates, then paging.
        Object[] args = new Object[] { partNumberLike, partType, accountNumber,
                companyUnitId, vendorId, vendorInvoice, status, dateType, from, to, productCode,
                receiverNumber, Integer.valueOf(firstIndex), Integer.valueOf(maxResults) };
        Class[] paramTypes = new Class[] { String.class, String.class, String.class, String.class,
                String.class, String.class, String.class, String.class, Date.class, Date.class,
                String.class, String.class, int.class, int.class };
        return (Collection) invoke(args, paramTypes);
    }

    public Collection<AccountingTotalMoneyResult> findEPTotalMoneyByDate(String apNumber, String partNumberLike,
            String partType, String accountNumber,
            String companyUnitId, String vendorId, String vendorInvoice, String status,
            String dateType, Date from, Date to, String productCode, String receiverNumber) throws
            ServerActionException {
        // Thirteen values with apNumber in front and no paging.
        Object[] args = new Object[] { apNumber, partNumberLike, partType, accountNumber,
                                       companyUnitId, vendorId, vendorInvoice, status, dateType, from, to, productCode,
                                       receiverNumber };
        Class[] paramTypes = new Class[] { String.class, String.class, String.class, String.class, String.class,
                                           String.class, String.class, String.class, String.class, Date.class, Date.class, String.class,
                                           String.class };
        return (Collection) invoke(args, paramTypes);
    }

    public int getEPByDateCount(String partNumberLike, String partType, String accountNumber,
            String companyUnitId, String vendorId, String vendorInvoice, String status,
            String dateType, Date from, Date to, String productCode, String receiverNumber) throws
            ServerActionException {
        // Count partner.
        Object[] args = new Object[] { partNumberLike, partType, accountNumber,
                                       companyUnitId, vendorId, vendorInvoice, status, dateType, from, to, productCode,
                                       receiverNumber };
        Class[] paramTypes = new Class[] { String.class, String.class, String.class, String.class,
                                           String.class, String.class, String.class, String.class, Date.class, Date.class, String.class,
                                           String.class };
        return (Integer) invoke(args, paramTypes);
    }

    public String writeOffEstimatedPayable(String apNumber, MakeAccountPayableAgent agent)
            throws ServerActionException {
        // Two values untyped.
        Object[] args = new Object[] { apNumber, agent };
        return (String) invoke(args);
    }

    public String dealWithEstimatedPayalbeMaterialVariance(String month, BigDecimal variance)
            throws ServerActionException {
        // Two values untyped.
        Object[] args = new Object[] { month, variance };
        return (String) invoke(args);
    }

    public String updateEP(AccountsPayableVO ep) throws Exception {
        // Declared throws Exception, so callers must handle any checked exception.
        Object[] args = new Object[] { ep };
        return (String) invoke(args);
    }


	public String makeBillAndHoldInvoiceWithSOItems(MakeInvoiceAgent agent)
			throws ServerActionException {
		// Single agent.
		return (String) invoke(new Object[] { agent });
	}

	public String shipSOOfBillAndHoldInvoice(String invoiceNumber)
			throws ServerActionException {
		// Single invoice number.
		return (String) invoke(new Object[] { invoiceNumber });
	}

	public AllBudgetResult findFiscalYearBudget(String fiscalYear,
			String companyUnitId) throws ServerActionException {
		// Sends false in the oldYear slot but calls invoke directly rather than the three-argument
		// overload.
		return (AllBudgetResult) invoke(new Object[] { fiscalYear,
				companyUnitId, Boolean.valueOf(false) });
	}

	public Collection<GeneralLedgerVO> findTransactionByAppNumber(
			String appNumber, boolean showVoid, int firstIndex, int maxLength)
			throws ServerActionException {
		// showVoid boxed and placed in the second restriction slot, ahead of paging.
		return findObjectsWithRestriction(appNumber, new Boolean(showVoid),
				firstIndex, maxLength);
	}

	public GLCheckRegisterResult findBackOrCashCheckRegister(
			String fMonthYear, String tMonthYear, String companyUnit,
			String accountNumber, String id, String checkType)
			throws ServerActionException {
		// Six fixed slots filled one by one in parameter order; no type array.
		Object[] temp = new Object[6];
		temp[0] = fMonthYear;
		temp[1] = tMonthYear;
		temp[2] = companyUnit;
		temp[3] = accountNumber;
		temp[4] = id;
		temp[5] = checkType;
		// The result is cast to the register type.
		return (GLCheckRegisterResult) invoke(temp);
	}

	public Collection<GeneralLedgerByDateListResult> findBackOrCashCheckRegisterDetail(
			String fMonthYear, String tMonthYear, String companyUnit,
			String accountNumber, String id, String checkNum,
			String checkType) throws ServerActionException {
		// Seven slots; checkNum sits between id and checkType.
		Object[] temp = new Object[7];
		temp[0] = fMonthYear;
		temp[1] = tMonthYear;
		temp[2] = companyUnit;
		temp[3] = accountNumber;
		temp[4] = id;
		temp[5] = checkNum;
		temp[6] = checkType;
		// The cast is unchecked.
		return (Collection<GeneralLedgerByDateListResult>) invoke(temp);
	}

	public Collection<GeneralLedgerVO> findTransactionByArpNumber(
			String arpNumber, boolean showVoid, int firstIndex, int maxLength)
			throws ServerActionException {
		// Same pattern as findTransactionByAppNumber with showVoid.
		return findObjectsWithRestriction(arpNumber, new Boolean(showVoid),
				firstIndex, maxLength);
	}

	public AllBudgetResult findFiscalYearBudgetByMonth(String fiscalYear,
			Date startDate, Date endDate, String companyUnitId, boolean includeInactive)
			throws ServerActionException {
		// includeInactive boxed; five values untyped.
		return (AllBudgetResult) invoke(new Object[] { fiscalYear, startDate, endDate, companyUnitId, Boolean.valueOf(includeInactive) });
	}

	public List findInvoiceByDate(boolean isAR, String arNumber, String customerId,
			boolean isCludeCmNumber, Date fromDate, Date toDate, String exemptType,
			boolean onlyTaxZero, boolean usedForExempt, String shipToId, int firstIndex,
			int maxLength) throws ServerActionException {
		// Twelve slots; the boxed booleans go in slots 0, 3, 7 and 8 and paging in 10 and 11.
		Object[] temp = new Object[12];
		temp[0] = new Boolean(isAR); 
		temp[1] = arNumber;
		temp[2] = customerId;
		temp[3] = new Boolean(isCludeCmNumber);
		temp[4] = fromDate;
		temp[5] = toDate;
		temp[6] = exemptType;
		temp[7] = new Boolean(onlyTaxZero);
		temp[8] = new Boolean(usedForExempt); 
		temp[9] = shipToId;
		temp[10] = new Integer(firstIndex);
		temp[11] = new Integer(maxLength); 
		// Types mirror temp slot for slot.
		Class[] paraClasses = new Class[12];
		paraClasses[0] = boolean.class;
		paraClasses[1] = String.class;
		paraClasses[2] = String.class;
		paraClasses[3] = boolean.class;
		paraClasses[4] = Date.class;
		paraClasses[5] = Date.class;
		paraClasses[6] = String.class;
		paraClasses[7] = boolean.class;
		paraClasses[8] = boolean.class;
		paraClasses[9] = String.class;
		// Paging typed Integer.class here, whereas the booleans use boolean.class.
		paraClasses[10] = Integer.class;
		paraClasses[11] = Integer.class;
		// Raw List.
		return (List) invoke(temp, paraClasses);
	}

	public int getInvoiceByDateCount(boolean isAR, String arNumber,
			String customerId, boolean isCludeCmNumber,
			Date fromDate, Date toDate, String exemptType, boolean onlyTaxZero,
			boolean usedForExempt, String shipToId) throws ServerActionException {
		// Same first ten slots as the list overload, without paging.
		Object[] temp = new Object[10];
		temp[0] = new Boolean(isAR); 
		temp[1] = arNumber;
		temp[2] = customerId;
		temp[3] = new Boolean(isCludeCmNumber);
		temp[4] = fromDate;
		temp[5] = toDate;
		temp[6] = exemptType;
		temp[7] = new Boolean(onlyTaxZero);
		temp[8] = new Boolean(usedForExempt); 
		temp[9] = shipToId;
		// Types mirror the ten slots.
		Class[] paraClasses = new Class[10];
		paraClasses[0] = boolean.class;
		paraClasses[1] = String.class;
		paraClasses[2] = String.class;
		paraClasses[3] = boolean.class;
		paraClasses[4] = Date.class;
		paraClasses[5] = Date.class;
		paraClasses[6] = String.class;
		paraClasses[7] = boolean.class;
		paraClasses[8] = boolean.class;
		paraClasses[9] = String.class;
		// The Integer result is unboxed.
		return (Integer) invoke(temp, paraClasses);
	}

	public List findARTotalMoneyByDate(boolean isAR, String arNumber,
			String customerId, boolean isCludeCmNumber, Date fromDate, Date toDate,
			String exemptType, boolean onlyTaxZero, boolean usedForExempt, String shipToId)
			throws ServerActionException {
		// Totals reuse the count's ten slots.
		Object[] temp = new Object[10];
		temp[0] = new Boolean(isAR);
		temp[1] = arNumber;
		temp[2] = customerId;
		temp[3] = new Boolean(isCludeCmNumber);
		temp[4] = fromDate;
		temp[5] = toDate;
		temp[6] = exemptType;
		temp[7] = new Boolean(onlyTaxZero);
		temp[8] = new Boolean(usedForExempt);
		temp[9] = shipToId;
		// Types mirror the ten slots.
		Class[] paraClasses = new Class[10];
		paraClasses[0] = boolean.class;
		paraClasses[1] = String.class;
		paraClasses[2] = String.class;
		paraClasses[3] = boolean.class;
		paraClasses[4] = Date.class;
		paraClasses[5] = Date.class;
		paraClasses[6] = String.class;
		paraClasses[7] = boolean.class;
		paraClasses[8] = boolean.class;
		paraClasses[9] = String.class;
		// Raw List.
		return (List) invoke(temp, paraClasses);
	}

	public int getPastDueAPsCountByVendorId(String vendorId)
			throws ServerActionException {
		// Single vendor id typed String.
		Object[] temp = new Object[1];
		temp[0] = vendorId;
		Class[] tempClass = new Class[1];
		tempClass[0] = String.class;
		return (Integer) invoke(temp, tempClass);
	}

	public Collection<AccountsPayableInfoVO> findPastdueAPsByVendorId(
			String vendorId, int firstIndex, int maxLength)
			throws ServerActionException {
		// Vendor, then paging typed int.class.
		Object[] temp = new Object[3];
		temp[0] = vendorId;
		temp[1] = new Integer(firstIndex);
		temp[2] = new Integer(maxLength);
		Class[] tempClass = new Class[3];
		tempClass[0] = String.class;
		tempClass[1] = int.class;
		tempClass[2] = int.class;
		return (Collection<AccountsPayableInfoVO>) invoke(temp, tempClass);
	}

	public Collection<DuePATotalByVendorResult> getAPDueTotal(String vendorId)
			throws ServerActionException {
		// Single vendor id typed.
		Object[] temp = new Object[1];
		temp[0] = vendorId;
		Class[] tempClass = new Class[1];
		tempClass[0] = String.class;
		return (Collection<DuePATotalByVendorResult>) invoke(temp, tempClass);
	}

	public int getPastDueARsCountByVendor(String vendorId, boolean includeCM)
			throws ServerActionException {
		// Restriction count with vendor and boxed flag; the list partner goes through typed
		// invoke.
		return getObjectsCountByRestriction(vendorId, Boolean.valueOf(includeCM));
	}

	public Collection<AccountsReceivableInfoVO> findPastDueARsByVendor(
			String vendorId, boolean includeCM, int firstIndex, int length)
			throws ServerActionException {
		// Paging typed Integer.class next to boolean.class for the flag.
		return (Collection<AccountsReceivableInfoVO>) invoke(new Object[] {
				vendorId, new Boolean(includeCM), new Integer(firstIndex),
				new Integer(length) }, new Class[] { String.class,
				boolean.class, Integer.class, Integer.class });

	}

	public Collection<AccountingTotalMoneyResult> getPastDueARsTotalMoneyByVendor(
			String vendorId, boolean includeCM) throws ServerActionException {
		// Two values typed.
		return (Collection<AccountingTotalMoneyResult>) invoke(new Object[] {
				vendorId, new Boolean(includeCM) }, new Class[] { String.class,
				boolean.class });
	}

	public int getOpenARsByVendorIdCount(String vendorId, boolean includeCM)
			throws ServerActionException {
		// Two values typed.
		return (Integer) invoke(new Object[] { vendorId, new Boolean(includeCM) },
				new Class[] { String.class, boolean.class });
	}

	public Collection<AccountsReceivableInfoVO> findOpenARsByVendorId(
			int firstIndex, int maxLength, String vendorId, boolean includeCM)
			throws ServerActionException {
		// Paging comes first here, then vendor and flag, matching the parameter order.
		return (Collection<AccountsReceivableInfoVO>) invoke(new Object[] {
				new Integer(firstIndex), new Integer(maxLength), vendorId,
				new Boolean(includeCM) }, new Class[] { Integer.class,
				Integer.class, String.class, boolean.class });
	}

	public int getOpenAPsByVendorIdCount(String vendorId)
			throws ServerActionException {
		// Restriction count by vendor.
		return getObjectsCountByRestriction(vendorId);
	}

	public Collection<AccountsPayableInfoVO> findOpenAPsByVendorId(
			int firstIndex, int maxLength, String vendorId)
			throws ServerActionException {
		// Paging first, then vendor.
		return (Collection<AccountsPayableInfoVO>) invoke(new Object[] {
				new Integer(firstIndex), new Integer(maxLength), vendorId },
				new Class[] { Integer.class, Integer.class, String.class });
	}

	public Collection<DuePATotalByVendorResult> getAPOpenByVendorIdTotal(
			String vendorId) throws ServerActionException {
		// Single vendor id typed.
		return (Collection<DuePATotalByVendorResult>) invoke(
				new Object[] { vendorId }, new Class[] { String.class });
	}

	public Collection<AccountingTotalMoneyResult> getOpenARsTotalMoneyByVendor(
			String vendorId, boolean includeCM) throws ServerActionException {
		// Two values typed.
		return (Collection<AccountingTotalMoneyResult>) invoke(new Object[] {
				vendorId, new Boolean(includeCM) }, new Class[] { String.class,
				boolean.class });
	}

	public List findInvoiceByDate(String[] arNumbers, int firstIndex,
			int maxLength) throws ServerActionException {
		// The String array typed String[].class; paging Integer.class.
		return (List) invoke(new Object[] { arNumbers, new Integer(firstIndex),
				new Integer(maxLength) }, new Class[] { String[].class,
				Integer.class, Integer.class });
	}

	public int getInvoiceByDateCount(String[] arNumbers)
			throws ServerActionException {
		// Single array typed.
		return (Integer) invoke(new Object[] { arNumbers },
				new Class[] { String[].class });
	}

	public List findARTotalMoneyByDate(String[] arNumbers)
			throws ServerActionException {
		// Single array typed.
		return (List) invoke(new Object[] { arNumbers },
				new Class[] { String[].class });
	}

	public Collection<AccountsReceivableInfoVO> findCMByDate(String[] cmNumbers,
			int firstIndex, int maxLength) throws ServerActionException {
		// Array and paging typed.
		return (Collection<AccountsReceivableInfoVO>) invoke(new Object[] {
				cmNumbers, new Integer(firstIndex), new Integer(maxLength) },
				new Class[] { String[].class, Integer.class, Integer.class });
	}

	public int getCMByDateCount(String[] cmNumbers) throws ServerActionException {
		// Single array typed.
		return (Integer) invoke(new Object[] { cmNumbers },
				new Class[] { String[].class });
	}

	public void voidAP(String apNumber) throws ServerActionException {
		// voidAP, voidAR, voidAPPrepay and voidARPrepay each send one number; the result is
		// discarded.
		invoke(new Object[] { apNumber });
	}

	public void voidAR(String arNumber) throws ServerActionException {
		// Same single-number shape as voidAP.
		invoke(new Object[] { arNumber });
	}

	public void voidAPPrepay(String appNumber) throws ServerActionException {
		// Same single-number shape as voidAP.
		invoke(new Object[] { appNumber });
	}

	public void voidARPrepay(String arpNumber) throws ServerActionException {
		// Same single-number shape as voidAP.
		invoke(new Object[] { arpNumber });
	}

	public ApPrepayVO voidAPPrepayPayment(String appNumber,
			String appItemNumber, String glNumber)
			throws ServerActionException {
		// Three numbers untyped.
		return (ApPrepayVO) invoke(new Object[] { appNumber, appItemNumber,
				glNumber });
	}

	public ArPrepayVO voidARPrepayPayment(String arpNumber, String glNumber)
			throws ServerActionException {
		// Two Strings typed, unlike voidAPPrepayPayment, which is untyped.
		return (ArPrepayVO) invoke(new Object[] { arpNumber, glNumber },
				new Class[] { String.class, String.class });
	}

	public CustomerStatementResult getCustomerStatementByDate(
			String customer, Date startDate, Date endDate, String currency)
			throws ServerActionException {
		// Four values untyped.
		return (CustomerStatementResult) invoke(new Object[] { customer,
				startDate, endDate, currency });
	}

	public List<CustomerStatementResult> findCustomerStatementTotalByDate(
			String customer, Date startDate, Date endDate, String currency)
			throws ServerActionException {
		// Four values typed.
		return (List<CustomerStatementResult>) invoke(new Object[] { customer,
				startDate, endDate, currency }, new Class[] { String.class,
				Date.class, Date.class, String.class });
	}

	public void batchApplyPrepay(List<AccountReceivableInfoWithPrepayResult> list)
			throws ServerActionException {
		// Typed List.class; the result is discarded.
		invoke(new Object[] { list }, new Class[] { List.class }

		);
	}

	public void offsetARWithCM(List<AccountReceivableInfoWithPrepayResult> cmList,
			List<AccountReceivableInfoWithPrepayResult> arList, Object[] info) throws ServerActionException {
		// The info array is one element of the outer array, typed Object[].class, so its entries
		// are not spread into separate arguments.
		invoke(new Object[] { cmList, arList, info},
				new Class[] { List.class, List.class, Object[].class});

	}

	public String arPaymentRunByCustomer(List<AccountReceivableInfoWithPrepayResult> list,
			Object[] info) throws ServerActionException {
		// Same treatment of info as offsetARWithCM.
		return (String)invoke(new Object[] { list, info},
				new Class[] { List.class, Object[].class});
	}

	public List<DepositSummaryResult> findDepositSummary(
			String[] includableAccount, Date fromDate, Date toDate)
			throws ServerActionException {
		// Three values typed.
		return (List<DepositSummaryResult>) invoke(new Object[] {
				includableAccount, fromDate, toDate }, new Class[] {
				String[].class, Date.class, Date.class });
	}

	public void clearGeneralLedgers(AccountMonthPK pk, Map<String, Boolean> glNumbers)
			throws ServerActionException {
		// The month key and GL-number map typed; the map's Boolean values are not checked here.
		invoke(new Object[] { pk, glNumbers }, 
				new Class[] { AccountMonthPK.class, Map.class });
	}

	public String makeDepositGL(List<DepositSummaryResult> list,
			ArrayList<PaymentAgent> agentList) throws ServerActionException {
		// Two lists typed.
		return (String)invoke(new Object[] { list, agentList}, 
				new Class[] { List.class, ArrayList.class});
	}

	public Collection<AddressAccountInfo> findAddressAccountInfo(String id,
			Date from, Date to, boolean includeUnpost, int firstIndex,
			int maxLength) throws ServerActionException {
		// Six values typed.
		return (Collection<AddressAccountInfo>) invoke(new Object[] { id, from, to, includeUnpost, firstIndex, maxLength},
				new Class[] { String.class, Date.class, Date.class, boolean.class, int.class, int.class});
	}

	public int getAddressAccountInfoCount(String id, Date from, Date to, boolean includeUnpost) throws ServerActionException {
		// Count partner.
		return (Integer) invoke(new Object[] { id, from, to, includeUnpost},
				new Class[] { String.class, Date.class, Date.class, boolean.class });
	}

	public String makeNonproductivePickingGl(String creditAccountNumber,
			String monthYear, ArrayList<NonproductivePickingItemIssuedListResult> list,
			String glCategory) throws ServerActionException {
		// Four values untyped, the list between the month and the category.
		return (String) invoke(new Object[] {creditAccountNumber, monthYear, list, glCategory});
	}

	public BankReconciliationReportVO addBankReconciliationReport(
			BankReconciliationReportVO vo) throws ServerActionException {
		// addObject through this; the result is cast back.
		return (BankReconciliationReportVO) this.addObject(vo);
	}

	public void deleteBankReconciliationReport(BankReconciliationReportVO vo)
			throws ServerActionException {
		// Deletes by value object.
		this.deleteObject(vo);
	}

	public boolean isBankReconciliationReportExistent(AccountMonthPK pk)
			throws ServerActionException {
		// isObjectExistent with the month key.
		return isObjectExistent(pk);
	}

	public Collection<BankReconciliationReportVO> findBankReconciliationReport(
			String month, String accountNumber, String companyUnitID,
			int firstIndex, int maxLength) throws ServerActionException {
		// Five values untyped.
		return (Collection<BankReconciliationReportVO>)invoke(new Object[] {month, accountNumber, companyUnitID, firstIndex, maxLength});
	}

	public int getBankReconciliationReportCount(String month,
			String accountNumber, String companyUnitID)
			throws ServerActionException {
		// Count partner.
		return (Integer)invoke(new Object[] {month, accountNumber, companyUnitID});
	}
	
	public String addPayableRequestWithoutReceiver(AddPayableRequestWithoutReceiverAgent agent) throws ServerActionException {
		// Overloaded with the MakeAccountPayableAgent variant below; both call addObject, and the
		// compile-time argument type picks which one runs.
		return (String)addObject(agent);
	}
	
	public String addPayableRequestWithoutReceiver(MakeAccountPayableAgent agent) throws ServerActionException {
		// Same addObject call as the overload above.
		return (String)addObject(agent);
	}
	
	public AccountsPayableRequestVO findAPRByPk(String pk) throws ServerActionException {
		// getObject by number.
		return (AccountsPayableRequestVO)getObject(pk);
	}
	
	public String addPayableRequestWithReceiverItems(MakeAccountPayableRequestAgent agent) throws ServerActionException {
		// Single agent.
		return (String)invoke(new Object[] {agent});
	}
	
	public Collection<AccountsPayableRequestVO> findAPR(String aprNumber,
			String vendorId, String buyer, String status, String currency, Date from, Date to,
			Map moreParameters, int firstIndex, int maxLength)
			throws ServerActionException {
		// Ten values: the dates precede the map, then paging.
		return (Collection<AccountsPayableRequestVO>) invoke(
				new Object[] { aprNumber, vendorId, buyer, status, currency, from, to, moreParameters, firstIndex, maxLength},
				new Class[] { String.class, String.class, String.class, String.class, String.class,Date.class, Date.class, Map.class, int.class, int.class });
	}

	public int getAPRCount(String aprNumber, String vendorId, String buyer, String status, String currency, Map moreParameters, Date from, Date to)
			throws ServerActionException {
		// Here the map comes before the two dates, in the signature and in both arrays, unlike
		// findAPR.
		return (Integer) invoke(
				new Object[] { aprNumber, vendorId, buyer, status, currency, moreParameters, from, to },
				new Class[] { String.class, String.class, String.class,
						String.class, String.class, Map.class, Date.class, Date.class});
	}
	
	public String updateAPR(AccountsPayableRequestVO vo) throws ServerActionException{
		// The updateObject result is cast to String.
		return (String)this.updateObject(vo);
	}
	
	public void voidAPR(String aprNumber) throws ServerActionException {
		// Single number.
		this.invoke(new Object[]{aprNumber});
	}
	
	public String generateAP(AccountsPayableRequestVO vo, String summary) throws ServerActionException {
		// Value object and summary.
		return (String)invoke(new Object[]{vo, summary});
	}
	
	public int getInvoiceByDateCountForPos(boolean isAR, String arNumber, String customerId,
			boolean isCludeCmNumber, Date fromDate, Date toDate,
			String exemptType, boolean onlyTaxZero, boolean usedForExempt, String shipToId) throws ServerActionException {
		// Same ten slots as the non-POS getInvoiceByDateCount overload.
		Object[] temp = new Object[10];
		temp[0] = new Boolean(isAR);
		temp[1] = arNumber;
		temp[2] = customerId;
		temp[3] = new Boolean(isCludeCmNumber);
		temp[4] = fromDate;
		temp[5] = toDate;
		temp[6] = exemptType;
		temp[7] = new Boolean(onlyTaxZero);
		temp[8] = new Boolean(usedForExempt);
		temp[9] = shipToId;
		// Types mirror the slots.
		Class[] paraClasses = new Class[10];
		paraClasses[0] = boolean.class;
		paraClasses[1] = String.class;
		paraClasses[2] = String.class;
		paraClasses[3] = boolean.class;
		paraClasses[4] = Date.class;
		paraClasses[5] = Date.class;
		paraClasses[6] = String.class;
		paraClasses[7] = boolean.class;
		paraClasses[8] = boolean.class;
		paraClasses[9] = String.class;
		// The Integer result is unboxed.
		return (Integer) invoke(temp, paraClasses);
	}
	
	public List<CheckInvoiceItemListResult> findInvoiceByDateForPos(boolean isAR, String arNumber,
			String customerId, boolean isCludeCmNumber, Date fromDate, Date toDate,
			String exemptType, boolean onlyTaxZero, boolean usedForExempt,
			String shipToId, int firstIndex, int maxLength) throws ServerActionException {
		// Same twelve slots as findInvoiceByDate with isAR; the result is typed as a list of check
		// invoice items.
		Object[] temp = new Object[12];
		temp[0] = new Boolean(isAR);
		temp[1] = arNumber;
		temp[2] = customerId;
		temp[3] = new Boolean(isCludeCmNumber);
		temp[4] = fromDate;
		temp[5] = toDate;
		temp[6] = exemptType;
		temp[7] = new Boolean(onlyTaxZero);
		temp[8] = new Boolean(usedForExempt);
		temp[9] = shipToId;
		temp[10] = new Integer(firstIndex);
		temp[11] = new Integer(maxLength);
		// Types mirror the slots.
		Class[] paraClasses = new Class[12];
		paraClasses[0] = boolean.class;
		paraClasses[1] = String.class;
		paraClasses[2] = String.class;
		paraClasses[3] = boolean.class;
		paraClasses[4] = Date.class;
		paraClasses[5] = Date.class;
		paraClasses[6] = String.class;
		paraClasses[7] = boolean.class;
		paraClasses[8] = boolean.class;
		paraClasses[9] = String.class;
		paraClasses[10] = Integer.class;
		paraClasses[11] = Integer.class;
		// Unchecked list cast.
		return (List<CheckInvoiceItemListResult>) invoke(temp, paraClasses);
	}

	public List findARTotalMoneyByDateForPos(boolean isAR, String arNumber,
			String customerId, boolean isCludeCmNumber, Date fromDate, Date toDate,
			String exemptType, boolean onlyTaxZero, boolean usedForExempt, String shipToId)
			throws ServerActionException {
		// Same ten slots as the count.
		Object[] temp = new Object[10];
		temp[0] = new Boolean(isAR);
		temp[1] = arNumber;
		temp[2] = customerId;
		temp[3] = new Boolean(isCludeCmNumber);
		temp[4] = fromDate;
		temp[5] = toDate;
		temp[6] = exemptType;
		temp[7] = new Boolean(onlyTaxZero);
		temp[8] = new Boolean(usedForExempt);
		temp[9] = shipToId;
		// Types mirror the slots.
		Class[] paraClasses = new Class[10];
		paraClasses[0] = boolean.class;
		paraClasses[1] = String.class;
		paraClasses[2] = String.class;
		paraClasses[3] = boolean.class;
		paraClasses[4] = Date.class;
		paraClasses[5] = Date.class;
		paraClasses[6] = String.class;
		paraClasses[7] = boolean.class;
		paraClasses[8] = boolean.class;
		paraClasses[9] = String.class;
		// Raw List.
		return (List) invoke(temp, paraClasses);
	}

	public Collection<AllUnbilledGLResult> findAllUnbilledGLList(Date fromDate,
			Date toDate, String shipper, String customerID, int firstIndex,
			int maxLength) throws ServerActionException {
		// Six values typed; paging typed Integer.class.
		return (Collection<AllUnbilledGLResult>)invoke(new Object[]{fromDate, toDate, shipper, customerID, firstIndex, maxLength}, new Class[] { Date.class, Date.class, String.class, String.class, Integer.class,Integer.class });
	}

	public int getAllUnbilledGLCount(Date fromDate, Date toDate,
			String shipper, String customerID) throws ServerActionException {
		// Count partner.
		return (Integer)invoke(new Object[]{fromDate, toDate, shipper, customerID}, new Class[] { Date.class, Date.class, String.class, String.class });
	}
}
