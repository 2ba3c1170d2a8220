package bb.access.bean;

import bb.access.dao.AccountAPDao;
import bb.access.dao.AccountARPrepayDao;
import bb.access.dao.TempArApDao;
import bb.biz.acc.checker.NewAPNumberFilter;
import bb.biz.acc.executer.AddPayableWithoutReceiverExecuter;
import bb.biz.acc.executer.MakePayableForPOPrepayExecuter;
import bb.biz.acc.executer.MakePayableForSOPrepayExecuter;
import bb.biz.acc.executer.MakePayableWithReceiverExecuter;
import bb.biz.acc.executer.MakePayableWithReceiverItemsExecuter;
import bb.biz.acc.executer.MakePaymentExecuter;
import bb.biz.acc.executer.MakePaymentWithMultiplePrepayExecuter;
import bb.biz.acc.executer.MakePaymentWithPrepayExecuter;
import bb.biz.acc.executer.SetUpARPrepaymentWireTransferExecuter;
import bb.biz.acc.executer.SetUpReceivablePrepaymentExecuter;
import bb.biz.acc.executer.UpdateAPExecuter;
import bb.common.APItemListResult;
import bb.common.APTaxForZipcodeListResult;
import bb.common.ARPrepayInfoResult;
import bb.common.ARPrepaymentWireTransferAgent;
import bb.common.AccountAgingTotalResult;
import bb.common.AccountingTotalMoneyResult;
import bb.common.AccountsPayableInfoVO;
import bb.common.AccountsPayableItemPK;
import bb.common.AccountsPayableVO;
import bb.common.AddPayableWithoutReceiverAgent;
import bb.common.ArPrepayVO;
import bb.common.ArPrepaymentRunItemAgent;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.InvokeException;
import bb.common.MakeAccountPayableAgent;
import bb.common.PaymentAgent;
import bb.common.PrepayPaymentAgent;
import bb.common.ReceiverItemPK;
import bb.common.TotalByDateResult;
import bb.common.VendorPrepayStatementListResult;
import bb.common.VendorStatementListResult;
import bb.common.box.AccountingBox;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

/**
 * Accounting operations that delegate to DAO and executer classes for receivable
 * prepayments, payables, payments and related statement and aging queries.
 */
public class AccountingAccessBean extends BasicBean implements AccountingBox {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<ArPrepayVO> findArPrepayTotal(String arpNumber, String customerId, String status, Date fromDate, Date toDate, final int firstIndex, final int maxResultCount) throws InvokeException {
	    // Each call builds a new DAO bound to the current account; only DBAccessException is
	    // wrapped in InvokeException, and runtime exceptions pass through unchanged.
	    try {
            return new AccountARPrepayDao(getBB2Account()).findArPrepayTotal(arpNumber, customerId, status, fromDate, toDate, firstIndex, maxResultCount);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
	}

	/**
	 * Requests the full result set by starting at index 0 with Integer.MAX_VALUE as the limit, so
	 * the caller gets every matching prepayment in one call.
	 */
	@Override
	public Collection<ARPrepayInfoResult> findARPrepayToBatchReceivebyAddressIdSet(String[] includeCustomerIds, String[] excludeCustomerIds,
			String companyUnitId, Date fromDate, Date toDate)
			throws InvokeException {
		 try {
	            return new AccountARPrepayDao(getBB2Account()).findARPrepayToBatchReceivebyAddressIdSet(includeCustomerIds, excludeCustomerIds,
	                    companyUnitId, fromDate, toDate, 0, Integer.MAX_VALUE);
	        } catch (DBAccessException e) {
	            throw new InvokeException(e);
	        }
	}

	
    /**
	 * {@inheritDoc}
	 */
    @Override
    public String setupReceivablePrepayment(ArPrepaymentRunItemAgent agent) throws InvokeException {
        try {
            // The executer's result is cast to String, so a non-String result surfaces as
            // ClassCastException rather than InvokeException.
            return (String) new SetUpReceivablePrepaymentExecuter(agent, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Same flow as setupReceivablePrepayment, but it runs the wire-transfer executer.
     */
    @Override
    public String SetUpARPrepaymentWireTransferExecuter(ARPrepaymentWireTransferAgent agent) throws InvokeException {
        try {
            return (String) new SetUpARPrepaymentWireTransferExecuter(agent, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }
	
    @Override
    public String addPayableWithoutReceiver(AddPayableWithoutReceiverAgent agent) throws InvokeException {

        try {
            return (String) new AddPayableWithoutReceiverExecuter(agent, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }
    
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String addPayableWithReceiver(MakeAccountPayableAgent agent) throws InvokeException {
		// Only BizException triggers the AP number rollback below; any other exception leaves the
		// last saved AP number in place.
		try {
			return (String) new MakePayableWithReceiverExecuter(agent,getBB2Account()).execute();
		} catch (BizException e) {
		    //if exception thrown when creating new AP, the last AP number saved in system will be invalidated
            NewAPNumberFilter.removeLastNumber(getBB2Account());
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String addPayableWithReceiverItems(MakeAccountPayableAgent agent) throws Exception {
		
		// Uses the same rollback as addPayableWithReceiver, so a BizException here also discards
		// the last AP number before the exception is rethrown.
		try {
			return (String) new MakePayableWithReceiverItemsExecuter(agent,getBB2Account()).execute();
		} catch (BizException e) {
		    //if exception thrown when creating new AP, the last AP number saved in system will be invalidated
            NewAPNumberFilter.removeLastNumber(getBB2Account());
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String addEstimatedPayableWithReceiverItems(MakeAccountPayableAgent agent) throws Exception {
		
		// The extra true argument selects the estimated mode of the receiver-items executer.
		// Unlike the non-estimated variant, a BizException here does not remove the last AP
		// number.
		try {
			return (String)new MakePayableWithReceiverItemsExecuter(agent, true, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String addArPrepayPayment(PrepayPaymentAgent agent) throws InvokeException {
		
		try {
			// The SO prepay executer is used for the AR side, and addApPrepayPayment below uses
			// the PO prepay executer.
			return (String)new MakePayableForSOPrepayExecuter(agent,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String addApPrepayPayment(PrepayPaymentAgent agent) throws InvokeException {
		
		try {
			return (String)new MakePayableForPOPrepayExecuter(agent,getBB2Account()).execute();
		} catch (BizException e) {
			
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addAPPayment(PaymentAgent apPaymentAgent) throws InvokeException {
		
		try {
			// There is no return value, so success is signalled only by the absence of an
			// exception.
			new MakePaymentExecuter(apPaymentAgent,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addAPPaymentWithPrepay(PaymentAgent apPaymentAgent) throws InvokeException {
		
		try {
			// Differs from addAPPayment only in the executer, which applies the payment against a
			// prepayment.
			new MakePaymentWithPrepayExecuter(apPaymentAgent,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addAPPaymentWithMultiplePrepay(PaymentAgent apPaymentAgent) throws InvokeException {
		
		try {
			// Uses the executer variant that handles several prepayments in one payment.
			new MakePaymentWithMultiplePrepayExecuter(apPaymentAgent,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void deleteAP(AccountsPayableVO vo) throws InvokeException {
		
		try {
			// Deletes directly through the DAO without an executer, so no business checks run in
			// this method before the delete.
			new AccountAPDao(getBB2Account()).deleteAP(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String updateAP(AccountsPayableVO vo) throws InvokeException {
		
		try {
			// Updates go through an executer and return its String result, unlike deleteAP, which
			// calls the DAO directly.
			return (String)new UpdateAPExecuter(vo,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public AccountsPayableVO findAPByPk(String pk) throws InvokeException {
		
		try {
			return new AccountAPDao(getBB2Account()).findAPByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public AccountsPayableVO findDMByPk(String pk) throws InvokeException {
		
		try {
			// Performs the same primary-key lookup as findAPByPk, so a DM and an AP with the same
			// key return the same record.
			return new AccountAPDao(getBB2Account()).findAPByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<AccountsPayableInfoVO> findAPs(String apNumber, String vendorId, String buyer, String status) throws InvokeException {
		
		try {
			return new AccountAPDao(getBB2Account()).findAPs(apNumber,vendorId,buyer,status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<AccountsPayableInfoVO> findAllAPs(int startIndex, int maxResultCount) throws InvokeException {
		try {
			// Pair this with getAllAPCount to page results; startIndex and maxResultCount are
			// passed through unchanged.
			return new AccountAPDao(getBB2Account()).findAllAPs(startIndex, maxResultCount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getAllAPCount() throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getAllAPCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<AccountsPayableInfoVO> findOpenAPs(int startIndex,
			int maxResultCount) throws InvokeException {
		try {
			// Pair this with getOpenAPsCount so the page and the total use the same open filter.
			return new AccountAPDao(getBB2Account()).findOpenAPs(startIndex, maxResultCount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getOpenAPsCount() throws InvokeException {

		try {
			return new AccountAPDao(getBB2Account()).getOpenAPsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<AccountsPayableInfoVO> findAPsByVendorId(String vendorId, int startIndex,
			int maxResultCount) throws InvokeException {

		try {
			// Pair this with getAPsByVendorIdCount so paging uses the same vendor filter.
			return new AccountAPDao(getBB2Account()).findAPsByVendorId(vendorId, startIndex, maxResultCount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getAPsByVendorIdCount(String vendorId) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getAPsByVendorIdCount(vendorId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<AccountingTotalMoneyResult> findAPsTotalMoneyByVendorId(String vendorId) throws InvokeException {

		try {
			return new AccountAPDao(getBB2Account()).findAPsTotalMoneyByVendorId(vendorId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<AccountsPayableInfoVO> findPastDueAPs(int startIndex, int maxResultCount) throws InvokeException {
		
		try {
			// Pair this with getPastDueAPsCount so paging uses the same past-due filter.
			return new AccountAPDao(getBB2Account()).findPastDueAPs(startIndex, maxResultCount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getPastDueAPsCount() throws InvokeException {
		
		try {
			return new AccountAPDao(getBB2Account()).getPastDueAPsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<AccountsPayableInfoVO> findAPsByApNumber(String apNumber, int firstIndex, int maxResultCount) throws InvokeException {
		
		try {
			// Pair this with getAPsCountByApNumber so paging uses the same filter.
			return new AccountAPDao(getBB2Account()).findAPsByApNumber(apNumber,firstIndex,maxResultCount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getAPsCountByApNumber(String apNumber) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getAPsCountByApNumber(apNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<AccountsPayableInfoVO> findOpenAPsByApNumber(String apNumber, int firstIndex,int maxResultCount) throws InvokeException {
		try {
			// Pair this with getOpenAPsCountByApNumber so paging uses the same filter.
			return new AccountAPDao(getBB2Account()).findOpenAPsByApNumber(apNumber,firstIndex,maxResultCount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getOpenAPsCountByApNumber(String apNumber) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getOpenAPsCountByApNumber(apNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<AccountsPayableInfoVO> findAPsByVendorInvoice(String vendorInvoice, int firstIndex, int maxResultCount) throws InvokeException {
		
		try {
			return new AccountAPDao(getBB2Account()).findAPsByVendorInvoice(vendorInvoice,firstIndex,maxResultCount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * This is the count that matches findAPsByVendorInvoice, and both take the same vendorInvoice
	 * filter.
	 */
	@Override
	public int getAPsCountByVendorInvoice(String vendorInvoice) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getAPsCountByVendorInvoice(vendorInvoice);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<AccountsPayableInfoVO> findAP(String apNumber, String vendorId, String buyer, String status, String accountNumber, String companyUnitId, Date fromDate, Date toDate, Map clientMap, int firstIndex,int maxResultCount) throws InvokeException {
		
		try {
			// clientMap is passed to the DAO as given, and findDM below passes null in its place.
			return new AccountAPDao(getBB2Account()).findAP(apNumber, vendorId, buyer, status, accountNumber, companyUnitId, fromDate, toDate, clientMap, firstIndex, maxResultCount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<AccountsPayableInfoVO> findDM(String apNumber, String vendorId, String buyer, String status, String accountNumber, String companyUnitId, Date fromDate, Date toDate, int firstIndex,int maxResultCount) throws InvokeException {
		
		try {
			// DM searches reuse the AP query with a null clientMap, so the only difference from
			// findAP is the missing client filter.
			return new AccountAPDao(getBB2Account()).findAP(apNumber, vendorId, buyer, status, accountNumber, companyUnitId, fromDate, toDate, null, firstIndex, maxResultCount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getAPCount(String apNumber, String vendorId, String buyer, String status, String accountNumber, String companyUnitId, Date fromDate,Date toDate, Map clientMap) throws InvokeException {
		
		try {
			// Keep these arguments identical to findAP so the count matches the paged rows.
			return new AccountAPDao(getBB2Account()).getAPCount(apNumber, vendorId, buyer, status, accountNumber, companyUnitId, fromDate, toDate, clientMap);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getDMCount(String apNumber, String vendorId, String buyer, String status, String accountNumber, String companyUnitId, Date fromDate,Date toDate) throws InvokeException {
		
		try {
			// Same as getAPCount with a null clientMap, so it matches the rows from findDM.
			return new AccountAPDao(getBB2Account()).getAPCount(apNumber, vendorId, buyer, status, accountNumber, companyUnitId, fromDate, toDate, null);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<TotalByDateResult> getAPTotal(String apNumber, String vendorId, String buyer, String status, String accountNumber, String companyUnitId, Date fromDate,Date toDate, Map clientMap) throws InvokeException {
		try {
			// Totals use the same filter set as findAP and getAPCount.
			return new AccountAPDao(getBB2Account()).getAPTotal(apNumber, vendorId, buyer, status, accountNumber, companyUnitId, fromDate, toDate, clientMap);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<TotalByDateResult> getDMTotal(String apNumber, String vendorId, String buyer, String status, String accountNumber, String companyUnitId, Date fromDate,Date toDate) throws InvokeException {
		try {
			// Null clientMap here keeps DM totals in line with findDM and getDMCount.
			return new AccountAPDao(getBB2Account()).getAPTotal(apNumber, vendorId, buyer, status, accountNumber, companyUnitId, fromDate, toDate, null);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<AccountAgingTotalResult> findAPAgingTotalResult(String[] includeVendorIds, String[] excludeVendorIds, boolean use_totals_as_of, Date as_of_date) throws InvokeException {
		try {
			// The current user name is passed along with the filters, so aging results are built
			// per user.
			return new TempArApDao(getBB2Account()).findAPAccountAgingTotalResult(includeVendorIds, excludeVendorIds, use_totals_as_of, as_of_date, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getAPAgingTotalResultCount(String[] includeVendorIds, String[] excludeVendorIds, boolean use_totals_as_of, Date as_of_date) throws InvokeException {
		try {
			// Must use the same user name and filters as findAPAgingTotalResult, or the count will
			// not match the rows.
			return new TempArApDao(getBB2Account()).getAPAccountAgingTotalResultCount(includeVendorIds, excludeVendorIds, use_totals_as_of, as_of_date, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<APTaxForZipcodeListResult> findAPbyZipcodeTaxList(String apNumber,String vendor,String zipcode,String status,Date fromDate,Date toDate) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findAPbyZipcodeTaxList(apNumber,vendor,zipcode,status,fromDate,toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public BigDecimal getPoRecQty(AccountsPayableItemPK pk, ReceiverItemPK receiverItemPK) throws InvokeException {
		try {
			// Both keys are passed unchanged, and the DAO alone decides the quantity returned.
			return new AccountAPDao(getBB2Account()).getPoRecQty(pk, receiverItemPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<VendorStatementListResult> findVendorStatementById(String vendorId, String currencyCode, Date toDate, final int firstIndex, final int maxResultCount) throws InvokeException {
		try {
			// toDate is passed through, while the overload below passes null in its place.
			return new AccountAPDao(getBB2Account()).findVendorStatementById(vendorId, currencyCode, toDate, firstIndex, maxResultCount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<VendorStatementListResult> findVendorStatementById(String vendorId, String currencyCode, final int firstIndex, final int maxResultCount) throws InvokeException {
		try {
			// Passes a null toDate, so no end date is supplied to the statement query.
			return new AccountAPDao(getBB2Account()).findVendorStatementById(vendorId, currencyCode, null, firstIndex, maxResultCount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<VendorPrepayStatementListResult> findVendorPrepayStatementById(String vendorId, String currencyCode, Date toDate, final int firstIndex, final int maxResultCount) throws InvokeException {
		try {
			// toDate is passed through, while the overload below passes null in its place.
			return new AccountAPDao(getBB2Account()).findVendorPrepayStatementById(vendorId, currencyCode, toDate, firstIndex, maxResultCount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<VendorPrepayStatementListResult> findVendorPrepayStatementById(String vendorId, String currencyCode, final int firstIndex, final int maxResultCount) throws InvokeException {
		try {
			// Passes a null toDate, so no end date is supplied to the prepay statement query.
			return new AccountAPDao(getBB2Account()).findVendorPrepayStatementById(vendorId, currencyCode, null, firstIndex, maxResultCount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getApByDateCount(String partNumberLike, String partType, String accountNumber, String companyUnitId,String vendorId,String vendorInvoice
			,String status,String dateType,Date fromDate,Date toDate, String productCode,Map clientMap) throws InvokeException {
		try {
			// The nulls fill DAO filter slots that this method does not expose. Keep them in step
			// with findApByDate so the count matches its rows.
			return new AccountAPDao(getBB2Account()).getApByDateCount(partNumberLike, partType, accountNumber,
					companyUnitId, null, vendorId, null, null, vendorInvoice, status, dateType, fromDate, toDate, productCode, clientMap);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getDMByDateCount(String partNumberLike, String partType, String accountNumber, String companyUnitId,String vendorId,String vendorInvoice
			,String status,String dateType,Date fromDate,Date toDate) throws InvokeException {
		try {
			// DM counts use the same query with an empty productCode and a null clientMap, unlike
			// the AP version, which passes the caller's values.
			return new AccountAPDao(getBB2Account()).getApByDateCount(partNumberLike, partType, accountNumber,
					companyUnitId, null, vendorId, null, null, vendorInvoice, status, dateType, fromDate, toDate, "", null);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getApByDateCount(String apNumber ,String partNumberLike, String partType, String accountNumber, String companyUnitId,String vendorId,String vendorInvoice
			,String status,String dateType,Date fromDate,Date toDate) throws InvokeException {
		try {
			// The apNumber overload of the DAO count takes two trailing empty strings and a null
			// map, so those extra filters are supplied as empty values.
			return new AccountAPDao(getBB2Account()).getApByDateCount(apNumber, partNumberLike, partType, accountNumber,
					companyUnitId, null, vendorId, null, null, vendorInvoice, status, dateType, fromDate, toDate,"" ,"",null);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getDMByDateCount(String apNumber ,String partNumberLike, String partType, String accountNumber, String companyUnitId,String vendorId,String vendorInvoice
			,String status,String dateType,Date fromDate,Date toDate) throws InvokeException {
		try {
			// The arguments are identical to the apNumber AP count above, so this returns the same
			// number for the same inputs.
			return new AccountAPDao(getBB2Account()).getApByDateCount(apNumber, partNumberLike, partType, accountNumber,
					companyUnitId, null, vendorId, null, null, vendorInvoice, status, dateType, fromDate, toDate,"" ,"",null);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<APItemListResult> findApByDate(String partNumberLike, String partType, String accountNumber, String companyUnitId,String vendorId,String vendorInvoice
			,String status,String dateType,Date fromDate,Date toDate, String productCode,Map clientMap, int firstIndex, int maxResultCount) throws InvokeException {
		try {
			// The argument order must match getApByDateCount, with paging added at the end, so
			// that the count agrees with the returned page.
			return new AccountAPDao(getBB2Account()).findApByDate(partNumberLike, partType, accountNumber,
					companyUnitId, null, vendorId, null, null, vendorInvoice, status, dateType, fromDate, toDate, productCode, clientMap, firstIndex, maxResultCount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

}
