package bb.access.bean;
import bb.access.dao.AccountAPDao;
import bb.access.dao.AccountARDao;
import bb.access.dao.AccountTransactionTypeDao;
import bb.access.dao.TempArApDao;
import bb.biz.acc.executer.AddAccountsChartExecuter;
import bb.biz.acc.executer.MakeDebitMemoWithRTVShipperItemsExecuter;
import bb.common.APAgingItemListResult;
import bb.common.APItemListResult;
import bb.common.AccountPayableInfoWithPrepayResult;
import bb.common.AccountingTotalMoneyResult;
import bb.common.AccountingTransactionTypeVO;
import bb.common.AccountsChartVO;
import bb.common.AccountsPayableInfoVO;
import bb.common.AccountsPayableItemPK;
import bb.common.AccountsPayableItemVO;
import bb.common.BizException;
import bb.common.CurrencyVO;
import bb.common.CustomerStatementTotalResult;
import bb.common.DBAccessException;
import bb.common.InvokeException;
import bb.common.MakeDebitMemoAgent;
import bb.common.ReceiverInfoVO;
import bb.common.ReceiverVO;
import bb.common.RtvShipperInfoVO;
import bb.common.TempArApAgingVO;
import bb.common.TempReceiverWithoutAPInfo;
import bb.common.box.AccountingBox;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

/**
 * Facade over the accounting DAOs and executers. Each method builds a fresh DAO or executer from
 * getBB2Account(), delegates one call, and rethrows DBAccessException or BizException as
 * InvokeException, so callers see only that one checked exception.
 */
public class AccountingAccessBean extends BasicBean implements
		AccountingBox {

	@Override
	public Collection<APItemListResult> findDMByDate(String partType,
			String accountCode, String accountNumber, String buyer,
			String shipper, String vendorInvNum, String status,
			String periodId, Date fromDate, Date toDate, int firstIndex,
			int pageLength) throws InvokeException {
		try {
			AccountAPDao dao = new AccountAPDao(getBB2Account());
			// This overload has no AP number. The arguments the interface does not expose are
			// filled positionally: null for the fields after buyer and after shipper, "" for the
			// part-number slot and null before the paging values. Keep their positions if the DAO
			// signature changes.
			return dao.findApByDate(partType,
					accountCode, accountNumber, buyer, null, shipper, null, null, vendorInvNum, status, periodId, fromDate, toDate, "",
					null, firstIndex, pageLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<APItemListResult> findDMByDate(String APNumber, String partType,
			String accountCode, String accountNumber, String buyer,
			String shipper, String vendorInvNum, String status,
			String periodId, Date fromDate, Date toDate, int firstIndex,
			int pageLength) throws InvokeException {
		try {
			AccountAPDao dao = new AccountAPDao(getBB2Account());
			// This overload takes the AP number and passes "" for two trailing string filters.
			// Those slots differ from the eight-argument-shorter overload above, so the two calls
			// are not interchangeable.
			return dao.findApByDate(APNumber, partType,
					accountCode, accountNumber, buyer, null, shipper, null, null, vendorInvNum, status, periodId, fromDate, toDate, "", "",
					null, firstIndex, pageLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountingTotalMoneyResult> findAPTotalMoneyByDate(String APNumber, String partType,
			String accountCode, String accountNumber, String buyer,
			String shipper, String vendorInvNum, String status,
			String periodId, Date fromDate, Date toDate, String partNumber,
			Map client) throws InvokeException {
		try {
			AccountAPDao dao = new AccountAPDao(getBB2Account());
                        // Only this variant forwards partNumber and the client map.
                        // findDMTotalMoneyByDate below passes "" and null in the same slots.
                        Collection<AccountingTotalMoneyResult> results = dao.findTotalMoneyByDate(APNumber, partType, accountCode, accountNumber, buyer, null, shipper,
                               null, null, vendorInvNum, status, periodId, fromDate, toDate, partNumber, "", client);
                        return results;
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountingTotalMoneyResult> findDMTotalMoneyByDate(
			String APNumber, String partType, String accountCode,
			String accountNumber, String buyer, String shipper,
			String vendorInvNum, String status, String periodId, Date fromDate,
			Date toDate) throws InvokeException {
		try{
			AccountAPDao dao = new AccountAPDao(getBB2Account());
			// This is the same DAO query as findAPTotalMoneyByDate, but with an empty part number
			// and no client map.
			return dao.findTotalMoneyByDate(APNumber, partType,
					accountCode, accountNumber, buyer, null, shipper, null, null, vendorInvNum, status, periodId, fromDate, toDate, "", "", null);
			
		}catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountsPayableInfoVO> findAPsByAddressIdAndStatus(
			String vendorId, String status, int firstIndex, int length)
			throws InvokeException {
		try {
			AccountAPDao apDao = new AccountAPDao(getBB2Account());
			return apDao.findAPsByAddressIdAndStatus(vendorId, status, firstIndex, length);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAPsByAddressIdAndStatus(String vendorId, String status)
			throws InvokeException {
		try {
			AccountAPDao apDao = new AccountAPDao(getBB2Account());
			return apDao.getAPsByAddressIdAndStatus(vendorId, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountsPayableItemVO> findAPItemsByApNumber(
			String apNumber) throws InvokeException {
		try {
			AccountAPDao apDao = new AccountAPDao(getBB2Account());
			return apDao.findAPItemsByApNumber(apNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAPItemsCountByApNumber(String apNumber)
			throws InvokeException {
		try {
			AccountAPDao apDao = new AccountAPDao(getBB2Account());
			return apDao.getAPItemsCountByApNumber(apNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public AccountsPayableItemVO findAPItemsByPk(AccountsPayableItemPK pk)
			throws InvokeException {
		try {
			AccountAPDao apDao = new AccountAPDao(getBB2Account());
			return apDao.findAPItemsByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isAPExist(String apNumber) throws InvokeException {
		try {
			AccountAPDao apDao = new AccountAPDao(getBB2Account());
			return apDao.isAPExist(apNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
    public Collection<CustomerStatementTotalResult> findVendorStatementsTotal
            (String vendorId, String currency, Date asOf) throws InvokeException {
        try {
			AccountAPDao apDao = new AccountAPDao(getBB2Account());
			// The DAO accepts an array of vendor ids. A single vendor is wrapped in a one-element
			// array, and the exclude list is null.
			String[] vendorIds = new String[1];
			vendorIds[0] = vendorId;
			// Paging starts at 0 with Integer.MAX_VALUE as the length, so every total row is
			// returned in one call.
			return apDao.findVendorStatementsTotal(vendorIds, null, currency,
					asOf, 0, Integer.MAX_VALUE);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<CustomerStatementTotalResult> findVendorStatementsTotal
            (String vendorId, String currency) throws InvokeException {
        try {
			AccountAPDao apDao = new AccountAPDao(getBB2Account());
			String[] vendorIds = new String[1];
			vendorIds[0] = vendorId;
			// A null asOf here is the overload without a cutoff date. The DAO decides what null
			// means.
			return apDao.findVendorStatementsTotal(vendorIds, null, currency,
					null, 0, Integer.MAX_VALUE);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

	@Override
	public Collection<CustomerStatementTotalResult> findVendorPrepayStatementsTotal(
			String vendorId, String currency, Date asOf)
			throws InvokeException {
		try {
			AccountAPDao apDao = new AccountAPDao(getBB2Account());
			String[] vendorIds = new String[1];
			vendorIds[0] = vendorId;
			// This is the prepay counterpart of findVendorStatementsTotal, with the same
			// one-element array and unbounded page.
			return apDao.findVendorPrepayStatementsTotal(vendorIds, null,
					currency, asOf, 0, Integer.MAX_VALUE);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<CustomerStatementTotalResult> findVendorPrepayStatementsTotal(
			String vendorId, String currency) throws InvokeException {
		try {
			AccountAPDao apDao = new AccountAPDao(getBB2Account());
			String[] vendorIds = new String[1];
			vendorIds[0] = vendorId;
			// The same prepay query with a null asOf.
			return apDao.findVendorPrepayStatementsTotal(vendorIds, null,
					currency, null, 0, Integer.MAX_VALUE);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<CustomerStatementTotalResult> findAgingAps(
			String[] includeVendorId, String[] excludeVendorId,
			boolean showUnapplyPrepay, Date asOf, int firstIndex, int length)
			throws InvokeException {
		try{
			TempArApDao dao = new TempArApDao(getBB2Account());
			// The aging queries go through TempArApDao and pass the current user name. This keeps
			// the temporary aging rows for one user apart from those of other users.
			return dao.findAgingAPs(includeVendorId, excludeVendorId,
					showUnapplyPrepay, asOf, getBB2Account().getUserName(),
					firstIndex, length);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
    public int getAgingApsCount(
			        String[] includeVendorId, String[] excludeVendorId,
				    boolean showUnapplyPrepay, Date asOf) throws InvokeException {
        try{
            TempArApDao dao = new TempArApDao(getBB2Account());
            // This count must use the same filters and user name as findAgingAps so that paging
            // matches.
            return dao.getAgingAPsCount(includeVendorId, excludeVendorId,
                    showUnapplyPrepay, asOf, getBB2Account().getUserName());
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

	@Override
	public Collection<APAgingItemListResult> findAgingAPItems(
			String[] includeVendorId, String[] excludeVendorId,
			boolean showUnapplyPrepay, Date asOf, int firstIndex, int length)
			throws InvokeException {
		try {
		    TempArApDao dao = new TempArApDao(getBB2Account());
		    // The item-level aging list is scoped by user name, like the summary list above.
		    return  dao.findAgingApItems(includeVendorId, excludeVendorId,
		    		showUnapplyPrepay, asOf, getBB2Account().getUserName(), firstIndex, length);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
        } 
    }

    @Override
    public int getAgingAPItemsCount(String[] includeVendorId, String[] excludeVendorId,
                                     boolean showUnapplyPrepay, Date asOf) throws InvokeException {
        try{
            TempArApDao dao = new TempArApDao(getBB2Account());
          // This count passes getBB2Account().getSystem() where findAgingAPItems passes
          // getUserName() in the same position. A change to either call should keep the page query
          // and its count scoped to the same value, or page totals will not match.
          return  dao.getAgingApItemsCount(includeVendorId, excludeVendorId,
        		  showUnapplyPrepay, asOf, getBB2Account().getSystem());

        } catch (DBAccessException e) {
            throw new InvokeException(e);
        } 
    }

	@Override
	public Collection<ReceiverVO> findReceiverItemsWithOutAP(
			String vendorId, String currency, String buyer, Date fromDate, Date toDate,
			String poNumber, int firstIndex, int length) throws InvokeException {
		try {
		    AccountAPDao dao = new AccountAPDao(getBB2Account());
		    // the DAO takes the buyer before the currency
		    return  dao.findReceiverItemsWithOutAP(vendorId, buyer, currency, fromDate,
		    		toDate, poNumber, firstIndex, length);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
        } 
    }

	@Override
	public Collection<ReceiverInfoVO> findReceiverWithOutAP(String vendorId, String byPassCode,
			String purchaser, Date fromDate, Date toDate, int firstIndex,
			int length) throws InvokeException {
		try {
			AccountAPDao dao = new AccountAPDao(getBB2Account());
			return dao.findReceiverWithOutAP(vendorId, byPassCode, purchaser,
					fromDate, toDate, firstIndex, length);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * This persists the same receiver-without-AP selection that findReceiverWithOutAP lists, with
	 * the same five filters. The saved rows are then read back by save date through the
	 * SaveRecords methods.
	 */
	@Override
	public void saveReceiverWithOutAP(String vendorId, String byPassCode,
			String purchaser, Date fromDate, Date toDate)
			throws InvokeException {
	   try {
		   AccountAPDao dao = new AccountAPDao(getBB2Account());
		   dao.saveReceiverWithOutAP(vendorId, byPassCode, purchaser, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<TempReceiverWithoutAPInfo> findReceiverWithoutAPSaveRecords(
			int firstIndex, int pageLength) throws InvokeException {
		try{
			AccountAPDao dao = new AccountAPDao(getBB2Account());
			return dao.findReceiverWithoutAPSaveRecords(firstIndex, pageLength);
			
		}catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getReceiverWithoutAPSaveRecordsCount() throws InvokeException {
		try{
			AccountAPDao dao = new AccountAPDao(getBB2Account());
			return dao.getReceiverWithoutAPSaveRecordsCount();
		}catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Saved receiver-without-AP records are addressed by their save date. That date is the key
	 * shared by the delete, details and count methods.
	 */
	@Override
	public void deleteReceiverWithoutAPSaveRecords(Date saveDate)
			throws InvokeException {
		try{
			AccountAPDao dao = new AccountAPDao(getBB2Account());
			dao.deleteReceiverWithoutAPSaveRecords(saveDate);
		}catch (DBAccessException e) {
			throw new InvokeException(e);
		}

	}

	@Override
	public Collection<TempReceiverWithoutAPInfo> findReceiverWithoutAPSaveRecordDetails(
			Date saveDate, int firstIndex, int pageLength)
			throws InvokeException {
		try{
			AccountAPDao dao = new AccountAPDao(getBB2Account());
			return dao.findReceiverWithoutAPSaveRecordDetails(saveDate, firstIndex, pageLength);
		}catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getReceiverWithoutAPSaveRecordDetailsCount(
			Date saveDate) throws InvokeException {
		try{
			AccountAPDao dao = new AccountAPDao(getBB2Account());
			return dao.getReceiverWithoutAPSaveRecordDetailsCount(saveDate);
		}catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getReceiverWithOutApCount(String vendorId, String byPassCode,
			String purchaser, Date fromDate, Date toDate)
			throws InvokeException {
		try{
			AccountAPDao dao = new AccountAPDao(getBB2Account());
			return dao.getReceiverWithOutApCount(vendorId, byPassCode, purchaser,
					fromDate, toDate);
		}catch (DBAccessException e) {
			throw new InvokeException(e);
		}	}

	@Override
	public Map<CurrencyVO, BigDecimal> getReceiverWithOutApTotals(
			String vendorId, String byPassCode, String purchaser, Date fromDate,
			Date toDate) throws InvokeException {
		try{
			AccountAPDao dao = new AccountAPDao(getBB2Account());
			return dao.getReceiverWithOutApTotals(vendorId, byPassCode,
					purchaser, fromDate, toDate);
		}catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * This AR total goes through AccountARDao and takes a currency filter. The AP counterpart
	 * above has no currency filter.
	 */
	@Override
	public Map<CurrencyVO, BigDecimal> getShipperWithOutArTotals(
			String customerId, String byPassCode, String purchaser, String currency,
			Date fromDate, Date toDate) throws InvokeException {
		try{
			AccountARDao dao = new AccountARDao(getBB2Account());
			return dao.getShipperWithOutArTotals(customerId, byPassCode,
					purchaser, currency, fromDate, toDate);
		}catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<RtvShipperInfoVO> findRTVShipperWithOutDebitMemo(
			String vendorId, String purchaser, Date fromDate, Date toDate,
			int firstIndex, int pageLength) throws InvokeException {
		try{
			AccountAPDao dao = new AccountAPDao(getBB2Account());
			return dao.findRTVShipperWithOutDebitMemo(vendorId, purchaser, fromDate, toDate, firstIndex, pageLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getRTVShipperWithOutDebitMemoCount(String vendorId,
			String purchaser, Date fromDate, Date toDate)
			throws InvokeException {
		try{
			AccountAPDao dao = new AccountAPDao(getBB2Account());
			return dao.getRTVShipperWithOutDebitMemoCount(vendorId, purchaser, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection findRTVShipperWithOutDebitMemoByBuyer(
			String vendorId, String purchaser, String buyer, String currency, Date fromDate,
			Date toDate, int firstIndex, int pageLength)
			throws InvokeException {
		try{
			AccountAPDao dao = new AccountAPDao(getBB2Account());
			return dao.findRTVShipperWithOutDebitMemoByBuyer(vendorId,purchaser,
                    buyer, currency ,fromDate, toDate, firstIndex, pageLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getRTVShipperWithOutDebitMemoByBuyerCount(String vendorId,
			String purchaser, String buyer, String currency, Date fromDate, Date toDate)
			throws InvokeException {
		try{
			AccountAPDao dao = new AccountAPDao(getBB2Account());
			return dao.getRTVShipperWithOutDebitMemoByBuyerCount(vendorId,purchaser, buyer, currency, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String addDMWithRTVShipperItems(MakeDebitMemoAgent agent)
			throws InvokeException {
		try {
			// The debit memo is built by an executer rather than a DAO. Its BizException is
			// wrapped the same way as DAO errors. The returned String comes straight from
			// execute().
			return new MakeDebitMemoWithRTVShipperItemsExecuter(agent, getBB2Account()).execute();
		}catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountPayableInfoWithPrepayResult> findAPToBatchPaymentbyAddressIdSet(
			String[] includeVendorId, String[] excludeVendorId, String buyer, String currency, Date fromDate,
			Date toDate) throws InvokeException {
		try{
			AccountAPDao dao = new AccountAPDao(getBB2Account());
			// Paging is fixed at 0 and Integer.MAX_VALUE, so every matching AP for the batch
			// payment is returned. getAPCountByAddressIdSet with the same filters gives the
			// matching count.
			return dao.findAPToBatchPaymentbyAddressIdSet(includeVendorId, excludeVendorId, buyer, currency, fromDate, toDate, 0, Integer.MAX_VALUE);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAPCountByAddressIdSet(
			String[] includeVendorId, String[] excludeVendorId, String buyer, String currency, Date fromDate,
			Date toDate) throws InvokeException {
		try{
			AccountAPDao dao = new AccountAPDao(getBB2Account());
			return dao.getAPCountByAddressIdSet(includeVendorId, excludeVendorId, buyer, currency, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<TempArApAgingVO> findAPbyAddressIdSet(String[] includeVendorId,
			String[] excludeVendorId, boolean showUnapplyPrepay, Date asOf, int firstIndex, int length) throws InvokeException {
		try{
			TempArApDao dao = new TempArApDao(getBB2Account());
			// The literal false is passed positionally to the DAO. It must stay in step with the
			// false flags in getAPCountByAddressIdSet below, so that list and count select the
			// same rows.
			Collection<TempArApAgingVO> agingAps = dao.findAPbyAddressIdSet(includeVendorId, excludeVendorId, 
					showUnapplyPrepay, asOf, false, getBB2Account().getUserName(), firstIndex,length);
			return agingAps;
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAPCountByAddressIdSet(String[] includeAddressId,
			String[] excludeAddressId, boolean showUnapplyPrepay, Date asOf)
			throws InvokeException {
		try{
			TempArApDao dao = new TempArApDao(getBB2Account());
			// The DAO is shared by the AP and AR paths, and both false literals fill its
			// positional flags. Check the parameter order of getAPARCountByAddressIdSet before
			// changing either one.
			return dao.getAPARCountByAddressIdSet(includeAddressId, excludeAddressId, false, showUnapplyPrepay, asOf, 
					false, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public AccountingTransactionTypeVO addTransactionType(
			AccountingTransactionTypeVO vo) throws InvokeException {
		try {
			AccountTransactionTypeDao dao = new AccountTransactionTypeDao(getBB2Account());
			return dao.addTransactionType(vo);
		}catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteTransactionType(AccountingTransactionTypeVO vo)
			throws InvokeException {
		try {
			AccountTransactionTypeDao dao = new AccountTransactionTypeDao(getBB2Account());
			dao.deleteTransactionType(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateTransactionType(AccountingTransactionTypeVO vo)
			throws InvokeException {
		try {
			AccountTransactionTypeDao dao = new AccountTransactionTypeDao(getBB2Account());
			dao.updateTransactionType(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} 
	}

	@Override
	public int getAllAccountingTransactionTypesCount() throws InvokeException {
		try {
			AccountTransactionTypeDao dao = new AccountTransactionTypeDao(getBB2Account());
			return dao.getAllAccountingTransactionTypesCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} 
	}

	@Override
	public Collection<AccountingTransactionTypeVO> findAllAccountingTransactionTypes(
			boolean isManual, int firstIndex, int pageLength)
			throws InvokeException {
		try {
			AccountTransactionTypeDao dao = new AccountTransactionTypeDao(getBB2Account());
			return dao.findAllAccountingTransactionTypes(isManual, firstIndex, pageLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} 
	}

	@Override
	public AccountingTransactionTypeVO findAccountingTransactionTypeByPk(
			String transactionTypeId) throws InvokeException {
		try {
			AccountTransactionTypeDao dao = new AccountTransactionTypeDao(getBB2Account());
			return dao.findAccountingTransactionTypeByPk(transactionTypeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} 
	}

	@Override
	public Collection<AccountingTransactionTypeVO> findAccountingTransactionTypesByType(
			String transactionType, int firstIndex, int pageLength)
			throws InvokeException {
		try {
			AccountTransactionTypeDao dao = new AccountTransactionTypeDao(getBB2Account());
			return dao.findAccountingTransactionTypesByType(transactionType, firstIndex, pageLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} 
	}

	@Override
	public int getAccountingTransactionTypesCountByType(String transactionType)
			throws InvokeException {
		try {
			AccountTransactionTypeDao dao = new AccountTransactionTypeDao(getBB2Account());
			return dao.getAccountingTransactionTypesCountByType(transactionType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} 
	}

	@Override
	public boolean isTransactionTypeExist(String transactionType)
			throws InvokeException {
		try {
			AccountTransactionTypeDao dao = new AccountTransactionTypeDao(getBB2Account());
			return dao.isTransactionTypeExist(transactionType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} 
	}

	@Override
	public Collection<AccountingTransactionTypeVO> findAccountingTransactionTypes()
			throws InvokeException {
		try {
			AccountTransactionTypeDao dao = new AccountTransactionTypeDao(getBB2Account());
			return dao.findAccountingTransactionTypes();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} 
	}

	@Override
	public String addAccountsChart(AccountsChartVO vo) throws InvokeException {
		try {
			// The executer's result is cast to String, so execute() must return a String for a
			// chart insert. Any other type fails here with ClassCastException, not
			// InvokeException.
			return (String) new AddAccountsChartExecuter(vo, getBB2Account()).execute();
		}catch(BizException e) {
			throw new InvokeException(e);
		}		
	}

}
