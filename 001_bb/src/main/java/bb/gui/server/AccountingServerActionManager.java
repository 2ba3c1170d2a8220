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

public class AccountingServerActionManager extends AbstractServerActionManager implements AccountingBox {

	static class AccountingServerActionManagerHolder {
		/**
		 * The holder class is only loaded on the first getInstance() call, so the singleton is
		 * built lazily and its creation is thread-safe under the JVM's class-initialisation rules,
		 * with no locking needed.
		 */
		static AccountingServerActionManager instance = new AccountingServerActionManager();
	}

	public static AccountingServerActionManager getInstance() {
		return AccountingServerActionManagerHolder.instance;
	}

	@Override
	protected String getModuleName() {
		// Every call in this class goes through the inherited helpers under this module name, so
		// renaming it changes which server-side module all accounting calls reach.
		return "AccountingAccess";
	}

	/** 创建应收单方法，无需出货单或发票号码 */
	@Override
	public String addARWithoutShipper(AccountsReceivableVO vo) throws ServerActionException {
		// Returns the value from addObject cast to String; any other result type fails with a
		// ClassCastException.
		return (String) addObject(vo);
	}

	/** 应收创建方法,可以同时创建出货单 */
	@Override
	public String addARWithShipper(MakeInvoiceAgent agent) throws ServerActionException {
		return (String) addObject(agent);
	}

	/** 应收创建方法,按出货单明细开立发票 */
	@Override
	public String addARWithShipperItems(MakeInvoiceAgent agent) throws ServerActionException {
		// Uses invoke rather than addObject, unlike addARWithShipper, even though both take a
		// MakeInvoiceAgent.
		return (String) invoke(new Object[] { agent });
	}

	/** 未开立发票处理 */
	@Override
	public String makeUnbilledWithShipperItems(MakeInvoiceAgent agent) throws ServerActionException {
		return (String) invoke(new Object[] { agent });
	}

	/** 创建ar付款方法 */
	@Override
	public void addArPayment(PaymentAgent arPaymentAgent) throws ServerActionException {
		addObject(arPaymentAgent);
	}

	/** remove应收 */
	@Override
	public void deleteAR(AccountsReceivableVO vo) throws ServerActionException {
		deleteObject(vo);
	}

	/**
	 * update应收单
	 */
	@Override
	public void updateAR(AccountsReceivableVO vo) throws ServerActionException {
		updateObject(vo);

	}

	/** 验证invoiceNumber是否存在 */
	@Override
	public boolean isInvoiceExist(String invoiceNumber) throws ServerActionException {
		// Exists only as a boolean check; nothing is fetched.
		return isObjectExistent(invoiceNumber);
	}

	/** 验证creditMemo是否存在*/
	@Override
	public boolean isCreditMemoExist(String invoiceNumber) throws ServerActionException {
		return isObjectExistent(invoiceNumber);
	}

	/** 过帐支票 */
	@Override
	public void postCheck(PostCheckAgent agent) throws ServerActionException {
		invoke(new Object[] { agent });
	}

	/** 应收单总数 */
	@Override
	public int getAllAccountsReceivablesCount() throws ServerActionException {
		return (getAllCount());
	}

	/** 根据pk获取实体 */
	@Override
	public AccountsReceivableVO findARByPk(String pk) throws ServerActionException {
		return (AccountsReceivableVO) getObject(pk);
	}

	/** findOpenARs */
	@Override
	public Collection<AccountsReceivableInfoVO> findOpenARs(int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	/** findARs */
	@Override
	public Collection<AccountsReceivableVO> findARs(String customerId, Date fromDate, Date toDate)
			throws ServerActionException {
		// The explicit type array gives the call the declared signature (String, Date, Date),
		// which stays fixed even when a value in the array is null.
		return (Collection<AccountsReceivableVO>) invoke(new Object[] { customerId, fromDate, toDate }, new Class[] {
				String.class, Date.class, Date.class });
	}

	/** 获取open ar总数 */
	@Override
	public int getOpenARsCount() throws ServerActionException {
		return (getAllCount());
	}

	/**
	 * 查询AP
	 */
	@Override
	public Collection<AccountsPayableInfoVO> findAP(String apNumber, String vendorId, String buyer, String status,
			String accountNumber, String companyUnitId, Date from, Date to, Map clientMap, int firstIndex,
			int maxLength) throws ServerActionException {
		// Eleven values and eleven types. clientMap sits between the date range and the paging
		// ints; getAPCount and getAPTotal use the same first nine, so counts and totals match the
		// listed pages.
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
		// Same as findAP but without clientMap, so the ints follow the dates directly. getDMCount
		// and getDMTotal take the same first eight.
		return (Collection<AccountsPayableInfoVO>) invoke(new Object[] { apNumber, vendorId, buyer, status, accountNumber,
				companyUnitId, from, to, firstIndex, maxLength }, new Class[] { String.class, String.class, String.class,
						String.class, String.class, String.class, Date.class, Date.class, int.class, int.class });
	}

	/** 获取AP的总数 */
	@Override
	public int getAPCount(String apNumber, String vendorId, String buyer, String status, String accountNumber,
			String companyUnitId, Date from, Date to, Map clientMap) throws ServerActionException {
		return (Integer) invoke(new Object[] { apNumber, vendorId, buyer, status, accountNumber, companyUnitId, from, to,
				clientMap }, new Class[] { String.class, String.class, String.class, String.class, String.class,
						String.class, Date.class, Date.class, Map.class });
	}

	/** 获取DM的总数 */
	@Override
	public int getDMCount(String apNumber, String vendorId, String buyer, String status, String accountNumber,
			String companyUnitId, Date from, Date to) throws ServerActionException {
		return (Integer) invoke(new Object[] { apNumber, vendorId, buyer, status, accountNumber, companyUnitId, from, to },
				new Class[] { String.class, String.class, String.class, String.class, String.class, String.class,
						Date.class, Date.class });
	}

	/** getAPTotal */
	@Override
	public Collection<TotalByDateResult> getAPTotal(String apNumber, String vendorId, String buyer, String status,
			String accountNumber, String companyUnitId, Date from, Date to, Map clientMap) throws ServerActionException {
		return (Collection<TotalByDateResult>) invoke(new Object[] { apNumber, vendorId, buyer, status, accountNumber,
				companyUnitId, from, to, clientMap }, new Class[] { String.class, String.class, String.class, String.class,
						String.class, String.class, Date.class, Date.class, Map.class });
	}

	/** getDMTotal */
	@Override
	public Collection<TotalByDateResult> getDMTotal(String apNumber, String vendorId, String buyer, String status,
			String accountNumber, String companyUnitId, Date from, Date to) throws ServerActionException {
		return (Collection<TotalByDateResult>) invoke(new Object[] { apNumber, vendorId, buyer, status, accountNumber,
				companyUnitId, from, to }, new Class[] { String.class, String.class, String.class, String.class, String.class,
						String.class, Date.class, Date.class });
	}

	/** findAllARInvoices */
	@Override
	public Collection<AccountsReceivableInfoVO> findAllARInvoicces(int firstIndex, int maxLength)
			throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	/** getAllARInvoicesCount */
	@Override
	public int getAllARInvoicesCount() throws ServerActionException {
		return (getAllCount());
	}

	/**
	 * findARsByCustomerId
	 */
	public Collection<AccountsReceivableInfoVO> findARsByCustomerId(String customerId, int firstIndex, int maxLength)
			throws ServerActionException {
		// Delegates with a null moreParameters. The null is still listed with Map.class in the
		// type array of the full overload.
		return findARsByCustomerId(customerId, null, firstIndex, maxLength);
	}

	/**
	 * findARsByCustomerId
	 */
	@Override
	public Collection<AccountsReceivableInfoVO> findARsByCustomerId(String customerId, Map moreParameters,
			int firstIndex, int maxLength) throws ServerActionException {
		Object parameters[] = { customerId, moreParameters, firstIndex, maxLength };
		Class classes[] = { String.class, Map.class, int.class, int.class };
		return (Collection<AccountsReceivableInfoVO>) invoke(parameters, classes);
	}

	/**
	 * getARsByCustomerIdCount
	 */
	public int getARsByCustomerIdCount(String customerId) throws ServerActionException {
		// As with findARsByCustomerId, the short form passes null for moreParameters rather than
		// an empty map.
		return getARsByCustomerIdCount(customerId, null);
	}

	/**
	 * getARsByCustomerIdCount
	 */
	@Override
	public int getARsByCustomerIdCount(String customerId, Map moreParameters) throws ServerActionException {
		Object parameters[] = { customerId, moreParameters };
		Class classes[] = { String.class, Map.class };
		return (Integer) invoke(parameters, classes);
	}

	@Override
	public Collection<String> getAPNumbers(AccountAuditAgent agent) throws ServerActionException {
		// The result is cast to ArrayList before being returned as a Collection, so a different
		// collection type here fails with a ClassCastException.
		return ((ArrayList<String>) invoke(new Object[] { agent }));
	}

	@Override
	public Collection<APAuditListResult> getAPAuditListResults(ArrayList<String> list, String currency)
			throws ServerActionException {
		// The list is declared as ArrayList.class, matching the ArrayList parameter type of this
		// method.
		return ((List<APAuditListResult>) invoke(new Object[] { list, currency }, new Class[] { ArrayList.class, String.class }));
	}

	@Override
	public Collection<String> getARNumbers(AccountAuditAgent agent) throws ServerActionException {
		// Same ArrayList cast as getAPNumbers.
		return ((ArrayList<String>) invoke(new Object[] { agent }));
	}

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
		return (Collection<AccountingTotalMoneyResult>) findObjectsWithRestriction(customerId);
	}

	/** getPastDueARsTotalMoney */
	@Override
	public Collection<AccountingTotalMoneyResult> getPastDueARsTotalMoney() throws ServerActionException {
		// Takes no arguments; an empty array is passed rather than null.
		return (Collection<AccountingTotalMoneyResult>) invoke(new Object[] {});
	}

	/** findPastDueARs */
	@Override
	public Collection<AccountsReceivableInfoVO> findPastDueARs(int firstIndex, int maxLength)
			throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	/** getPastDueARsCount */
	@Override
	public int getPastDueARsCount() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * findARsByInvoiceNumber
	 */
	@Override
	public Collection<AccountsReceivableInfoVO> findARsByInvoiceNumber(String invoiceNumber, String status,
			int firstIndex, int maxLength) throws ServerActionException {
		// The paging ints are boxed explicitly, and no type array is passed for this call.
		return (Collection<AccountsReceivableInfoVO>) invoke(new Object[] { invoiceNumber, status,
				Integer.valueOf(firstIndex), Integer.valueOf(maxLength) });
	}

	/**
	 * findAPs
	 */
	@Override
	public Collection<AccountsPayableInfoVO> findAPs(String apNumber, String vendorId, String buyer, String status)
			throws ServerActionException {
		// All four filters are Strings and no type array is given.
		return (Collection<AccountsPayableInfoVO>) invoke(new Object[] { apNumber, vendorId, buyer, status });
	}

	/**
	 * getARsCountByInvoiceNumber
	 */
	@Override
	public int getARsCountByInvoiceNumber(String invoiceNumber, String status) throws ServerActionException {
		return (Integer) invoke(new Object[] { invoiceNumber, status });
	}

	/**
	 * findAccountAgingTotalResult
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Collection<AccountAgingTotalResult> findAccountAgingTotalResult(String[] includeIds, String[] excludeIds,
			boolean showSubaddress, boolean useAsOf, Date asOf) throws ServerActionException {
		// Boolean and Date arguments are passed boxed in this order: include list, exclude list,
		// showSubaddress, useAsOf, asOf.
		return (Collection<AccountAgingTotalResult>) invoke(new Object[] { includeIds, excludeIds,
				Boolean.valueOf(showSubaddress), Boolean.valueOf(useAsOf), asOf });
	}

	/**
	 * getAccountAgingTotalResultCount
	 */
	@Override
	public int getAccountAgingTotalResultCount(String[] includeIds, String[] excludeIds, boolean useAsOf,
			Date asOf) throws ServerActionException {
		// The count takes no showSubaddress, so it has four arguments against the five of
		// findAccountAgingTotalResult.
		return (Integer) invoke(new Object[] { includeIds, excludeIds, Boolean.valueOf(useAsOf), asOf });
	}

	/**
	 * findShipperWithOutInvoice
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Collection<ShipperInfoVO> findShipperWithOutInvoice(String customerId, String shippedBy, String salesMan,
			String currency, Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException {
		// The page bounds are boxed as Integer while their declared types are int.class, the same
		// pairing used in the other typed calls in this class.
		Object parameters[] = { customerId, shippedBy, salesMan, currency, fromDate, toDate, new Integer(firstIndex),
				new Integer(maxLength) };
		Class classes[] = { String.class, String.class, String.class, String.class, Date.class, Date.class, int.class,
				int.class };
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
		Object parameters[] = { customerId, shippedBy, salesMan, currency, fromDate, toDate, salesOrderNumber,
				new Integer(firstIndex), new Integer(maxLength) };
		// Nine types: salesOrderNumber sits between toDate and the paging ints, which is the one
		// difference from findShipperWithOutInvoice.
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
		// Same parameter layout as findShipperWithOutInvoice. This method declares throws
		// Exception rather than ServerActionException, so its callers must handle the broader
		// type.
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
		// These are the same six filters as findShipperWithOutInvoice, without paging, so a count
		// and the pages it describes should be built from identical arguments.
		Object parameters[] = { customerId, shippedBy, salesMan, currency, fromDate, toDate };
		Class classes[] = { String.class, String.class, String.class, String.class, Date.class, Date.class };
		return (Integer) invoke(parameters, classes);
	}

	/**
	 * findAccountsReceivableItemVOResultbyInvoiceNumber
	 */
	@Override
	public Collection<AccountsReceivableItemVOResult> findAccountsReceivableItemVOResultbyInvoiceNumber(String invoiceNumber)
			throws ServerActionException {
		return (Collection<AccountsReceivableItemVOResult>) invoke(new Object[] { invoiceNumber });
	}

	
	/**
	 * 根据指定条件查询所有发票项总数
	 */
	public int getInvoiceByDateCount(String pnLike, boolean partNumberlike, String pa, String pf, String customerId,
			boolean customerLike, String invoiceBy, String status, String dateType, String accountNumber, String companyUnitId,
			boolean isCludeCmNumber, Date fromDate, Date toDate, BigDecimal lessThanMargin, BigDecimal highThanMargin)
			throws ServerActionException {
		// Older overload without productCode, billAndHold or moreParameters. It passes an empty
		// productCode, billAndHold false and a new empty map, so callers of this form get the full
		// overload with those extra filters neutral. If those defaults change, this count and
		// findInvoiceByDate below must change the same way, or the totals will stop matching the
		// pages.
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
		// Uses the same defaults as getInvoiceByDateCount above ("", false, empty map). This keeps
		// a paged result consistent with the count taken from the short form.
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
		// method's parameters at all; the empty string fills productCode.
		return findARTotalMoneyByDate(arNumber, pnLike, partNumberlike, pa, "", customerId, customerLike, invoiceBy, status, dateType,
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
		Object parameters[] = { pnLike, partNumberlike, pa, pf, productCode, customerId, customerLike,
				invoiceBy, status, dateType, accountNumber, companyUnitId, isCludeCmNumber, fromDate, toDate, lessThanMargin,
				highThanMargin, billAndHold, moreParameters };
		// This type array must match the parameters above entry for entry. The booleans are
		// declared as boolean.class even though the array holds boxed Boolean values, and the 19
		// entries run with productCode in fifth place. Any parameter that is added, removed or
		// reordered must be changed in both arrays together.
		Class classes[] = { String.class, boolean.class, String.class, String.class, String.class, String.class, boolean.class, String.class,
				String.class, String.class, String.class, String.class, boolean.class, Date.class, Date.class, BigDecimal.class,
				BigDecimal.class, boolean.class, Map.class };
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
		Object parameters[] = { pnLike, partNumberlike, pa, pf, productCode, customerId, customerLike,
				invoiceBy, status, dateType, accountNumber, companyUnitId, isCludeCmNumber, fromDate, toDate, lessThanMargin,
				highThanMargin, billAndHold, moreParameters, firstIndex, maxLength };
		// Same 19 types as the count overload, plus the two trailing int.class entries for
		// firstIndex and maxLength. Keeping these two arrays aligned with the count query lets the
		// page and its total be filtered the same way.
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
			String productCode, String customerId, boolean customerLike, String invoiceBy, String status, String dateType,
			String accountNumber, String companyUnitId, boolean isCludeCmNumber, Date fromDate, Date toDate, BigDecimal lessThanMargin,
			BigDecimal highThanMargin, boolean billAndHold, Map moreParameters) throws ServerActionException {
		// Unlike the invoice-item queries, arNumber comes first here, and there is no pf argument.
		// The type array below starts with two String entries to match, so it cannot be copied
		// from the invoice-item overloads without changes.
		Object[] parameters = new Object[] { arNumber, pnLike, partNumberlike, pa, productCode, customerId,
				customerLike, invoiceBy, status, dateType, accountNumber, companyUnitId, isCludeCmNumber,
				fromDate, toDate, lessThanMargin, highThanMargin, billAndHold, moreParameters };
		// Nineteen entries, matching the parameters above in order: String, String, boolean, then
		// productCode and customerId as the fifth and sixth entries.
		Class[] classes = new Class[] { String.class, String.class, boolean.class, String.class,
				String.class, String.class, boolean.class, String.class, String.class, String.class,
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
		// Same leading five arguments as getAgingARItemsCount, followed by the paging bounds.
		return (Collection<InvoiceAgingItemListResult>) invoke(new Object[] { includeCustomerId, excludeCustomerId,
				Boolean.valueOf(showSubaddress), Boolean.valueOf(useAsOf), asOf, Integer.valueOf(firstIndex), Integer.valueOf(length) });
	}

	/**
	 * 查找账龄发票项件数
	 */
	@Override
	public int getAgingARItemsCount(String[] includeCustomerId, String[] excludeCustomerId, boolean showSubaddress, boolean useAsOf,
			Date asOf) throws ServerActionException {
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
		// Open and all-item queries share the same call shape, restriction plus paging; they
		// differ only by which method name is calling.
		return (Collection<InvoiceItemListResult>) findObjectsWithRestriction(partPk, firstIndex, maxLength);
	}

	/**
	 * 根据partPK，得到状态为open的Invoice Item的总数
	 */
	@Override
	public int getOpenInvoiceItemsByPartPKCount(PartPK partPk) throws ServerActionException {
		// The count passes the same PartPK restriction as findOpenInvoiceItemsByPartPK, so the two
		// agree on which items they cover.
		return getObjectsCountByRestriction(partPk);
	}

	/**
	 * 根据料品,查询其发票项
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Collection<InvoiceItemListResult> findInvoiceItemsByPartPK(PartPK partPk, int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection<InvoiceItemListResult>) findObjectsWithRestriction(partPk, firstIndex, maxLength);
	}

	/**
	 * 根据料品得到Invoice Item的总数
	 */
	@Override
	public int getInvoiceItemsByPartPKCount(PartPK partPk) throws ServerActionException {
		return getObjectsCountByRestriction(partPk);
	}

	/**
	 * 根据单据号查找相应凭证
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Collection<GeneralLedgerListResult> getRelatedGL(String glNumber, String apNumber, String poNumber, String receiverNumber,
			String arNumber, String soNumber, String shipperNumber) throws ServerActionException {
		// The seven document numbers are all Strings and are passed in this fixed order: GL, AP,
		// PO, receiver, AR, SO, shipper.
		Object params[] = new Object[] { glNumber, apNumber, poNumber, receiverNumber, arNumber, soNumber, shipperNumber };
		Class types[] = { String.class, String.class, String.class, String.class, String.class, String.class, String.class };
		// Cast to List, so the returned Collection keeps the order in which the items arrive.
		return (List<GeneralLedgerListResult>) invoke(params, types);
	}

}
