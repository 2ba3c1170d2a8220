package bb.access.bean;
import bb.access.dao.AccountGLDao;
import bb.access.dao.InfoCenterDao;
import bb.biz.acc.executer.GLAlarmExecuter;
import bb.biz.acc.executer.VoidAPPaymentExecuter;
import bb.biz.acc.executer.VoidAPPaymentWithMultipePrepayExecuter;
import bb.biz.acc.executer.VoidAPPaymentWithPrepayExecuter;
import bb.biz.acc.executer.VoidARPaymentExecuter;
import bb.biz.acc.executer.VoidARPaymentWithMultiplePrepayExecuter;
import bb.biz.acc.executer.VoidARPaymentWithPrepayExecuter;
import bb.biz.acc.executer.VoidGlTransactionExecuter;
import bb.common.AccountsCreditDebitListResult;
import bb.common.AccountsPayableVO;
import bb.common.AccountsReceivableVO;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.GLDebitCreditListResult;
import bb.common.GeneralLedgerListResult;
import bb.common.GeneralLedgerPrintResult;
import bb.common.GeneralLedgerResult;
import bb.common.GeneralLedgerVO;
import bb.common.InvokeException;
import bb.common.MonthSoOrArByCustomerResult;
import bb.common.box.AccountingBox;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

/**
 * Service facade over the accounting data layer. Every method builds a fresh AccountGLDao,
 * InfoCenterDao or executer from getBB2Account() on each call, so no DAO or executer state carries
 * over between calls. Each checked DBAccessException or BizException is rethrown wrapped in
 * InvokeException, so callers deal with a single exception type.
 */
public class AccountingAccessBean extends BasicBean implements AccountingBox{

	@Override
	public GeneralLedgerPrintResult getGLPrintByGlCategory(
			String glCategory, int categorySequence) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getGLPrintByGlCategory(
					glCategory, categorySequence);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	

	@Override
	public String voidGlTransaction(String transactionNumber, String orderType,
			boolean isUnbilled) throws InvokeException {
		try {
			// The executer's result is cast to String. A different return type from the executer
			// would fail here with a ClassCastException.
			return (String) new VoidGlTransactionExecuter(
					transactionNumber, orderType, getBB2Account(), isUnbilled).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public AccountsPayableVO voidAPPayment(String apNumber, String glNumber) throws InvokeException {
		try {
			// Voids an AP payment identified by AP number and GL number. The executer's result is
			// cast to AccountsPayableVO.
			return (AccountsPayableVO)new VoidAPPaymentExecuter(apNumber,glNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	
	@Override
	public AccountsPayableVO voidAPPaymentWithPrepay(String apNumber, String appNumber, String glNumber) throws InvokeException{
		try {
			// The prepay variant also takes the prepayment number (appNumber) being reversed along
			// with the payment.
			return (AccountsPayableVO)new VoidAPPaymentWithPrepayExecuter(apNumber,appNumber,glNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	
	@Override
	public AccountsPayableVO voidAPPaymentWithMultiplePrepay(String apNumber, String glNumber) throws InvokeException{
		try {
			// With multiple prepayments no single prepayment number is passed, only the AP and GL
			// numbers.
			return (AccountsPayableVO)new VoidAPPaymentWithMultipePrepayExecuter(apNumber,glNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
		@Override
		public AccountsReceivableVO voidARPayment(String arNumber, String glNumber) throws InvokeException {
			try {
				// AR counterpart of voidAPPayment. The result is cast to AccountsReceivableVO.
				return (AccountsReceivableVO)new VoidARPaymentExecuter(arNumber,glNumber, getBB2Account()).execute();
			} catch (BizException e) {
				throw new InvokeException(e);
			}
		}

		@Override
		public AccountsReceivableVO voidARPaymentWithPrepay(String arNumber, String arpNumber, String glNumber) throws InvokeException{
			try {
				// The prepay variant takes the AR prepayment number (arpNumber) as well.
				return (AccountsReceivableVO)new VoidARPaymentWithPrepayExecuter(arNumber,arpNumber,glNumber, getBB2Account()).execute();
			} catch (BizException e) {
				throw new InvokeException(e);
			}
		}

		@Override
		public AccountsReceivableVO voidARPaymentWithMultiplePrepay(String arNumber, String glNumber) throws InvokeException{
			try {
				// Handles multiple AR prepayments with only the AR and GL numbers.
				return (AccountsReceivableVO)new VoidARPaymentWithMultiplePrepayExecuter(arNumber,glNumber, getBB2Account()).execute();
			} catch (BizException e) {
				throw new InvokeException(e);
			}
		}		

	@Override
	public int getAllGeneralLedgersCount(String glCategory,
			String categoryFrom, String categoryTo, String operatorID,
			String key, Date startTime, Date endTime) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getAllGeneralLedgersCount(glCategory,
					categoryFrom, categoryTo, operatorID, key, startTime,
					endTime);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	

	@Override
	public Collection<GeneralLedgerVO> findAllGeneralLedgers(String glCategory,
			String categoryFrom, String categoryTo, String operatorID,
			String key, Date startTime, Date endTime, int firstIndex,
			int pageSize) throws InvokeException {
		try {
			// firstIndex and pageSize page the rows. getAllGeneralLedgersCount takes the same
			// filters so callers can compute the total pages.
			return new AccountGLDao(getBB2Account()).findAllGeneralLedgers(glCategory,
					categoryFrom, categoryTo, operatorID, key, startTime,
					endTime, firstIndex, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	

	@Override
	public Collection<GeneralLedgerListResult> findGLById(String id,
			int firstResult, int resultSize) throws InvokeException {
		try {
			// Paged by firstResult and resultSize. getGLCountById gives the matching total.
			return new AccountGLDao(getBB2Account()).findGLById(id, firstResult,
					resultSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	

	@Override
	public int getGLCountById(String id) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getGLCountById(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	

	@Override
	public Collection<GeneralLedgerListResult> findGLByConditions(String id,
			String apNumber, String arNumber, String soNumber,
			String shipperNumber, String receiverNumber, String poNumber,
			Date startTime, Date endTime, BigDecimal amount, int firstResult,
			int resultSize) throws InvokeException {
		try {
			// The same filter set as getGLCountByConditions, plus paging.
			return new AccountGLDao(getBB2Account()).findGLByConditions(id, apNumber,
					arNumber, soNumber, shipperNumber, receiverNumber,
					poNumber, startTime, endTime, amount, firstResult,
					resultSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	

	@Override
	public int getGLCountByConditions(String id, String apNumber,
			String arNumber, String soNumber, String shipperNumber,
			String receiverNumber, String poNumber, Date startTime,
			Date endTime, BigDecimal amount) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getGLCountByConditions(id, apNumber,
					arNumber, soNumber, shipperNumber, receiverNumber,
					poNumber, startTime, endTime, amount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	

	@Override
	public Collection<GLDebitCreditListResult> findGLCreditDebitByConditions(
			String id, String apNumber, String arNumber, String soNumber,
			String shipperNumber, String receiverNumber, String poNumber,
			Date startTime, Date endTime, String[] type, int firstResult,
			int resultSize) throws InvokeException {
		try {
			// The current account's user name is passed along with the search filters, so the
			// debit and credit rows depend on who is logged in as well as on the arguments. The
			// list, total and count variants all pass it, so a page and its count use the same
			// user scope.
			return new AccountGLDao(getBB2Account()).findGLCreditDebitByConditions(
					id, apNumber, arNumber, soNumber, shipperNumber,
					receiverNumber, poNumber, startTime, endTime, type,
					getBB2Account().getUserName(), firstResult, resultSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	

	@Override
	public Map<String,BigDecimal> getGLCreditDebitByConditionsTotal(String id, String apNumber,
			String arNumber, String soNumber, String shipperNumber,
			String receiverNumber, String poNumber, Date startTime,
			Date endTime, String[] type) throws InvokeException {
		try {
			// Here the user name comes before type in the argument list. In the list and count
			// calls it comes after type.
			return new AccountGLDao(getBB2Account()).getGLCreditDebitByConditionsTotal(id, apNumber,
					arNumber, soNumber, shipperNumber, receiverNumber,
					poNumber, startTime, endTime,getBB2Account().getUserName(), type);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	

	@Override
	public int getGLCreditDebitCountByConditions(String id, String apNumber,
			String arNumber, String soNumber, String shipperNumber,
			String receiverNumber, String poNumber, Date startTime,
			Date endTime, String[] type) throws InvokeException {
		try {
			// The count takes the same filters and user name as findGLCreditDebitByConditions, so
			// page totals line up with the listed rows.
			return new AccountGLDao(getBB2Account()).getGLCreditDebitCountByConditions(id,
					apNumber, arNumber, soNumber, shipperNumber,
					receiverNumber, poNumber, startTime, endTime, type,getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	
	@Override
	public GeneralLedgerVO getGeneralLedgerByPk(String id)
			throws InvokeException {
		try {
			// The ledger record is loaded first and then passed through GLAlarmExecuter. The
			// caller receives whatever object the executer returns, not the raw DAO record. If the
			// executer fails, its BizException is wrapped here and the DAO result is discarded.
			GeneralLedgerVO gl = new AccountGLDao(getBB2Account()).getGeneralLedgerByPk(id);
			try {
				// The inner try is needed because BizException comes from the executer and not
				// from the DAO. The outer catch only handles DBAccessException.
				gl = (GeneralLedgerVO) new GLAlarmExecuter(gl,getBB2Account()).execute();
			} catch (BizException e) {
				throw new InvokeException(e);
			}
			return gl;

		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	
	@Override
	public GeneralLedgerResult getGeneralLedgerResult(String glNumber)
			throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getGeneralLedgerResult(glNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isTransactionExist(String glNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).isTransactionExist(glNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}



	@Override
	public Collection<GeneralLedgerVO> findTransactionByAPNumber(
			String apNumber, int firstResult, int pageSize)
			throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findTransactionByAPNumber(apNumber,
					firstResult, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	

	@Override
	public int getTransactionCountByAPNumber(String apNumber)
			throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getTransactionCountByAPNumber(apNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<GeneralLedgerVO> findTransactionByDMNumber(
			String dmNumber, int firstResult, int pageSize)
			throws InvokeException {
		try {
			// Debit memo numbers are looked up through the AP-number query, so a DM number is
			// matched against the same column as an AP number.
			return new AccountGLDao(getBB2Account()).findTransactionByAPNumber(dmNumber,
					firstResult, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	

	@Override
	public int getTransactionCountByDMNumber(String dmNumber)
			throws InvokeException {
		try {
			// The DM count also goes through the AP-number count, which keeps it consistent with
			// findTransactionByDMNumber.
			return new AccountGLDao(getBB2Account()).getTransactionCountByAPNumber(dmNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<GeneralLedgerVO> findTransactionByDMNumber(
			String dmNumber, boolean includeVoid,int firstResult, int pageSize)
			throws InvokeException {
		try {
			// This overload forwards includeVoid to the AP-number query, while the three-argument
			// DM lookup does not pass it.
			return new AccountGLDao(getBB2Account()).findTransactionByAPNumber(dmNumber,
					includeVoid, firstResult, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	
	@Override
	public Collection<GeneralLedgerVO> findTransactionByARNumber(
			String arNumber, int firstResult, int pageSize)
			throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findTransactionByARNumber(arNumber,
					firstResult, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	

	@Override
	public int getTransactionCountByARNumber(String arNumber)
			throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getTransactionCountByARNumber(arNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	
	@Override
	public Collection<GeneralLedgerVO> findTransactionByARNumber(
			String arNumber,boolean includeVoid, int firstResult, int pageSize)
			throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findTransactionByARNumber(arNumber,
					includeVoid, firstResult, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	
	@Override
	public Collection<GeneralLedgerVO> findTransactionByPONumber(
			String poNumber, int firstResult, int pageSize)
			throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findTransactionByPONumber(poNumber,
					firstResult, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	

	@Override
	public int getTransactionCountByPONumber(String poNumber)
			throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getTransactionCountByPONumber(poNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	
	
	@Override
	public Collection<GeneralLedgerVO> findTransactionByMPONumber(
			String poNumber, int firstResult, int pageSize)
			throws InvokeException {
		try {
			// The MPO lookup uses the plain PO-number query, so it returns the same rows as
			// findTransactionByPONumber for the same number.
			return new AccountGLDao(getBB2Account()).findTransactionByPONumber(poNumber,
					firstResult, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	

	@Override
	public Collection<GeneralLedgerVO> findTransactionBySONumber(
			String soNumber, int firstResult, int pageSize)
			throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findTransactionBySONumber(soNumber,
					firstResult, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	

	@Override
	public int getTransactionCountBySONumber(String soNumber)
			throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getTransactionCountBySONumber(soNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	
	
	@Override
	public Collection<GeneralLedgerVO> findTransactionByAppNumber(
			String appNumber, int firstResult, int pageSize)
			throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findTransactionByAPPNumber(appNumber,
					firstResult, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	
	
	@Override
	public Collection<String> findCheckNumberByPOWithApp(
			String poNumber)
			throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findCheckNumberByPOWithApp(poNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	@Override
	public Collection<String> findCheckNumberBySOWithArp(
			String soNumber)
			throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findCheckNumberBySOWithArp(soNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	



	@Override
	public int getTransactionCountByAppNumber(String appNumber)
			throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getTransactionCountByAPPNumber(appNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	

	@Override
	public Collection<GeneralLedgerVO> findTransactionByArpNumber(
			String arpNumber, int firstResult, int pageSize)
			throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findTransactionByARPNumber(arpNumber,
					firstResult, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	

	@Override
	public int getTransactionCountByArpNumber(String arpNumber)
			throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getTransactionCountByARPNumber(arpNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	

	@Override
	public Collection<GeneralLedgerListResult> getRelatedGL(String glNumber,
			String apNumber, String poNumber, String receiverNumber,
			String arNumber, String soNumber, String shipperNumber)
			throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getRelatedGL(glNumber, apNumber,
					poNumber, receiverNumber, arNumber, soNumber,
					shipperNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<GeneralLedgerVO> findARAccountInfo(String arNumber,
			int firstResult, int pageSize) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findARAccountInfo(arNumber,
					firstResult, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public Collection<GeneralLedgerVO> findARAccountInfo(String arNumber,
			int firstResult, int pageSize,boolean isVoid) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findARAccountInfo(arNumber,
					firstResult, pageSize,isVoid);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public Collection<MonthSoOrArByCustomerResult> findMonthARByCustomer(
			Date from, Date to, String arStatus, String customerId,boolean includeCM,Map moreParameters, int firstIndex,
			int maxLength) throws InvokeException {
		try {
			// The "AccountsReceivable" literal picks the AR side of the shared SO/AR monthly
			// query. The count and sum methods below pass the same literal, so list, count and
			// totals all describe the same set.
			return new InfoCenterDao(getBB2Account())
					.findMonthSoOrArByCustomer(from, to, arStatus, customerId,
							"AccountsReceivable",includeCM,moreParameters,
							firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public int getMonthARByCustomerCount(Date from, Date to, String arStatus,
			String customerId,boolean includeCM,Map moreParameters) throws InvokeException {
		try {
			// The count uses the same arguments as findMonthARByCustomer, without the paging
			// values.
			return new InfoCenterDao(getBB2Account()).getMonthSoOrArByCustomerCount(from, to,
					arStatus, customerId,
					"AccountsReceivable",includeCM,moreParameters);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public Map<String,BigDecimal> getMonthARByCustomerSum(Date from, Date to, String arStatus,
			String customerId,boolean includeCM, Map moreParameters)
			throws InvokeException {
		try {
			// Returns money totals keyed by String for the same customer and date filter as the
			// monthly AR list.
			return new InfoCenterDao(getBB2Account())
					.findSoOrArMonthMoneyByCustomerId(from, to, arStatus,
							customerId, "AccountsReceivable",includeCM,moreParameters);

		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	
	@Override
	public int getARAccountInfoCount(String arNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getARAccountInfoCount(arNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<GeneralLedgerVO> findAPAccountInfo(String apNumber,
			int firstResult, int pageSize) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findAPAccountInfo(apNumber,
					firstResult, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	
	@Override
	public Collection<GeneralLedgerVO> findDMAccountInfo(String dmNumber,
			int firstResult, int pageSize) throws InvokeException {
		try {
			// DM account info is read through the AP account-info query, with the DM number in the
			// AP number position.
			return new AccountGLDao(getBB2Account()).findAPAccountInfo(dmNumber,
					firstResult, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	
	@Override
	public int getAPAccountInfoCount(String apNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getAPAccountInfoCount(apNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public Collection<AccountsCreditDebitListResult> findDebitListByArNumber(String arNumber,String language,
			int firstResult, int pageSize) throws InvokeException {
		try {
			// The language argument is passed only to the list query. The count below does not
			// take it.
			return new AccountGLDao(getBB2Account()).findDebitListByArNumber(arNumber,language,
			firstResult, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getDebitListCountByArNumber(String arNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).	getDebitListCountByArNumber(arNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountsCreditDebitListResult> findCreditListByArNumber(String arNumber,String language,
			int firstResult, int pageSize) throws InvokeException {
		try {
			// The credit list takes the same arguments as the debit list.
			return new AccountGLDao(getBB2Account()).findCreditListByArNumber(arNumber,language,
			 firstResult,  pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

}
