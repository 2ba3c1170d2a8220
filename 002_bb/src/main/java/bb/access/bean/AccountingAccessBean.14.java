package bb.access.bean;
import bb.access.dao.AccountAPDao;
import bb.access.dao.AccountARDao;
import bb.access.dao.AccountGLDao;
import bb.biz.acc.executer.ARPaymentRunByCustomerExecuter;
import bb.biz.acc.executer.AddBankReconciliationReportExecuter;
import bb.biz.acc.executer.AddPayableRequestWithoutReceiverExecuter;
import bb.biz.acc.executer.BatchApplyPrepayExecuter;
import bb.biz.acc.executer.ClearGeneralLedgersExecuter;
import bb.biz.acc.executer.DeleteBankReconciliationReportExecuter;
import bb.biz.acc.executer.GenerateAPExecute;
import bb.biz.acc.executer.GetAddressAccountInfoBalanceExecuter;
import bb.biz.acc.executer.MakeDepositGLExecuter;
import bb.biz.acc.executer.MakeNonproductivePickingGlExecuter;
import bb.biz.acc.executer.MakePayableRequestWithReceiverExecuter;
import bb.biz.acc.executer.MakePayableRequestWithReceiverItemsExecuter;
import bb.biz.acc.executer.OffsetARWithCMExecuter;
import bb.biz.acc.executer.UpdateAPRExecuter;
import bb.biz.acc.executer.VoidAPExecuter;
import bb.biz.acc.executer.VoidAPPrepayExecuter;
import bb.biz.acc.executer.VoidAPPrepayPaymentExecuter;
import bb.biz.acc.executer.VoidAPRExecuter;
import bb.biz.acc.executer.VoidARExecuter;
import bb.biz.acc.executer.VoidARPrepayExecuter;
import bb.biz.acc.executer.VoidARPrepayPaymentExecuter;
import bb.common.AccountMonthPK;
import bb.common.AccountReceivableInfoWithPrepayResult;
import bb.common.AccountingTotalMoneyResult;
import bb.common.AccountsPayableInfoVO;
import bb.common.AccountsPayableRequestVO;
import bb.common.AccountsReceivableInfoVO;
import bb.common.AddPayableRequestWithoutReceiverAgent;
import bb.common.AddressAccountInfo;
import bb.common.AllUnbilledGLResult;
import bb.common.ApPrepayVO;
import bb.common.ArPrepayVO;
import bb.common.BankReconciliationReportVO;
import bb.common.BizException;
import bb.common.CheckInvoiceItemListResult;
import bb.common.CustomerStatementResult;
import bb.common.DBAccessException;
import bb.common.DepositSummaryResult;
import bb.common.DuePATotalByVendorResult;
import bb.common.GLByDateTotalResult;
import bb.common.GeneralLedgerByDateListResult;
import bb.common.InvokeException;
import bb.common.MakeAccountPayableAgent;
import bb.common.MakeAccountPayableRequestAgent;
import bb.common.NonproductivePickingItemIssuedListResult;
import bb.common.PaymentAgent;
import bb.common.box.AccountingBox;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Facade for accounting calls: each method builds a new DAO or executer bound to the current
 * getBB2Account() and converts its checked DBAccessException or BizException into InvokeException,
 * so callers only handle one exception type.
 */
public class AccountingAccessBean extends BasicBean implements AccountingBox {

	@Override
	public Collection<AccountsReceivableInfoVO> findOpenARsByVendorId(int firstIndex, int maxLength, String vendorId, boolean includeCM) throws InvokeException {
		try {
			// The DAO takes the paging arguments last, unlike this method's signature, so keep the
			// order when editing.
			return new AccountARDao(getBB2Account()).findOpenARsByVendorId(vendorId, includeCM, firstIndex,maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public int getOpenARsByVendorIdCount(String vendorId, boolean includeCM) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getOpenARsByVendorIdCount(vendorId, includeCM);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountsPayableInfoVO> findOpenAPsByVendorId(int firstIndex, int maxLength, String vendorId) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findOpenAPsByVendorId(firstIndex, maxLength, vendorId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public int getOpenAPsByVendorIdCount(String vendorId) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getOpenAPsByVendorIdCount( vendorId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}


	@Override
	public Collection<DuePATotalByVendorResult> getAPOpenByVendorIdTotal(String vendorId) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getAPOpenVendorIdTotal(vendorId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountingTotalMoneyResult> getOpenARsTotalMoneyByVendor(String vendorId, boolean includeCM) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getOpenARsTotalMoneyByVendor(vendorId, includeCM);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The arNumbers array is passed through as is. Its paged results pair with
	 * getInvoiceByDateCount and findARTotalMoneyByDate for the same array.
	 */
	@Override
	public List findInvoiceByDate(String[] arNumbers, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findInvoiceByDate(arNumbers, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getInvoiceByDateCount(String[] arNumbers) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getInvoiceByDateCount(arNumbers);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public List findARTotalMoneyByDate(String[] arNumbers) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getInvoiceByDateTotal(arNumbers);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getCMByDateCount(String[] cmNumbers) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getCMByDateCount(cmNumbers);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountsReceivableInfoVO> findCMByDate(String[] cmNumbers, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findCMByDate(cmNumbers, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void voidAP(String apNumber) throws InvokeException {
		try {
			new VoidAPExecuter(apNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void voidAR(String arNumber) throws InvokeException {
		try {
			new VoidARExecuter(arNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void voidAPPrepay(String appNumber) throws InvokeException {
		try {
			new VoidAPPrepayExecuter(appNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void voidARPrepay(String arpNumber) throws InvokeException {
		try {
			new VoidARPrepayExecuter(arpNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}		
	}

	@Override
	public ApPrepayVO voidAPPrepayPayment(String appNumber, String appItemNumber, String glNumber) throws InvokeException {
		try {
			return (ApPrepayVO)new VoidAPPrepayPaymentExecuter(appNumber, appItemNumber, glNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public ArPrepayVO voidARPrepayPayment(String arpNumber, String glNumber) throws InvokeException {
		try {
			return (ArPrepayVO)new VoidARPrepayPaymentExecuter(arpNumber, glNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public CustomerStatementResult getCustomerStatementByDate(String customer, Date startDate, Date endDate, String currency) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getCustomerStatementByDate(customer, startDate, endDate, currency);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public List<CustomerStatementResult> findCustomerStatementTotalByDate(String customer, Date startDate, Date endDate, String currency) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findCustomerStatementTotalByDate(customer, startDate, endDate, currency);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}

	}

	@Override
	public void batchApplyPrepay(List<AccountReceivableInfoWithPrepayResult> list) throws InvokeException {
		try {
			new BatchApplyPrepayExecuter(list, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void offsetARWithCM(List<AccountReceivableInfoWithPrepayResult> cmList, List<AccountReceivableInfoWithPrepayResult> arList, Object[] info) throws InvokeException {
		try {
			new OffsetARWithCMExecuter(cmList, arList, info, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String arPaymentRunByCustomer(List<AccountReceivableInfoWithPrepayResult> list, Object[] info) throws InvokeException {
		try {
			return (String) new ARPaymentRunByCustomerExecuter(list, info, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public List<DepositSummaryResult> findDepositSummary(String[] includableAccount, Date fromDate, Date toDate) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findDepositSummary(fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String makeDepositGL(List<DepositSummaryResult> list, ArrayList<PaymentAgent> agentList) throws InvokeException {
		try {
			return (String) new MakeDepositGLExecuter(list, agentList, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public void clearGeneralLedgers(AccountMonthPK pk, Map<String, Boolean> glNumbers) throws InvokeException {
		try {
			new ClearGeneralLedgersExecuter(pk, glNumbers, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getGeneralLedgerCountByDate(String companyUnitId, String accountNumber, Date fromDate, Date toDate, String clearedStatus, String addressId) throws InvokeException {
		try {
			// A null or empty addressId gives a null include array, which is passed where no
			// address filter is wanted. Any other value becomes a one-element filter, e.g. "A01"
			// -> {"A01"}. The same rule is repeated in findGeneralLedgerByDate and
			// getGeneralLedgerTotalByDate, so the count, page and total match only if all three
			// stay identical.
			String[] include = addressId != null && !"".equals(addressId) ? new String[] { addressId } : null;
			// The user name is taken from the same account that opens the DAO, so the query runs
			// for the current user.
			return new AccountGLDao(getBB2Account()).getGeneralLedgerCountByDate(companyUnitId, accountNumber, fromDate, toDate, null, include, null, getBB2Account().getUserName(), false, clearedStatus);
		} catch (Exception e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<GeneralLedgerByDateListResult> findGeneralLedgerByDate(String companyUnitId, String accountNumber, String language, Date fromDate, Date toDate, String clearedStatus, String addressId, int firstIndex, int maxLength) throws InvokeException {
		try {
			String[] include = addressId != null && !"".equals(addressId) ? new String[] { addressId } : null;
			// The arguments must line up with getGeneralLedgerCountByDate and
			// getGeneralLedgerTotalByDate, apart from language, the Integer argument and paging,
			// so that the page matches its count and total.
			return new AccountGLDao(getBB2Account()).findGeneralLedgerByDate(companyUnitId, accountNumber, language, fromDate, toDate, null, include, null, new Integer(1), getBB2Account().getUserName(), false,
					clearedStatus, firstIndex, maxLength);
		} catch (Exception e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public GLByDateTotalResult getGeneralLedgerTotalByDate(String companyUnitId, String accountNumber, Date fromDate, Date toDate, String clearedStatus, String addressId) throws InvokeException {
		try {
			String[] include = addressId != null && !"".equals(addressId) ? new String[] { addressId } : null;
			return new AccountGLDao(getBB2Account()).getGeneralLedgerTotalByDate(companyUnitId, accountNumber, fromDate, toDate, null, include, null, getBB2Account().getUserName(), false, clearedStatus);
		} catch (Exception e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AddressAccountInfo> findAddressAccountInfo(String id, Date from, Date to, boolean includeUnpost, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new GetAddressAccountInfoBalanceExecuter(id, from, to, includeUnpost, getBB2Account()).findAddressAccountInfo(firstIndex, maxLength);
		} catch (Exception e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAddressAccountInfoCount(String id, Date from, Date to, boolean includeUnpost) throws InvokeException {
		try {
			return new GetAddressAccountInfoBalanceExecuter(id, from, to, includeUnpost, getBB2Account()).getAddressAccountInfoCount();
		} catch (Exception e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String makeNonproductivePickingGl(String creditAccountNumber, String monthYear, ArrayList<NonproductivePickingItemIssuedListResult> list, String glCategory) throws InvokeException {
		try {
			return (String) new MakeNonproductivePickingGlExecuter(creditAccountNumber, monthYear, list, glCategory, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public BankReconciliationReportVO addBankReconciliationReport(BankReconciliationReportVO vo) throws InvokeException {
		try {
			return (BankReconciliationReportVO) new AddBankReconciliationReportExecuter(getBB2Account(), vo).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteBankReconciliationReport(BankReconciliationReportVO vo) throws InvokeException {
		try {
			new DeleteBankReconciliationReportExecuter(getBB2Account(), vo).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isBankReconciliationReportExistent(AccountMonthPK pk) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).isBankReconciliationReportExistent(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<BankReconciliationReportVO> findBankReconciliationReport(String month, String accountNumber, String companyUnitID, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findBankReconciliationReport(month, accountNumber, companyUnitID, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getBankReconciliationReportCount(String month, String accountNumber, String companyUnitID) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getBankReconciliationReportCount(month, accountNumber, companyUnitID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String addPayableRequestWithoutReceiver(AddPayableRequestWithoutReceiverAgent agent) throws InvokeException {
		try {
			return (String) new AddPayableRequestWithoutReceiverExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String addPayableRequestWithoutReceiver(MakeAccountPayableAgent agent) throws InvokeException {
		try {
			return (String) new MakePayableRequestWithReceiverExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public AccountsPayableRequestVO findAPRByPk(String pk) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findAPRByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String addPayableRequestWithReceiverItems(MakeAccountPayableRequestAgent agent) throws InvokeException {
		try {
			return (String) new MakePayableRequestWithReceiverItemsExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountsPayableRequestVO> findAPR(String aprNumber, String vendorId, String buyer, String status, String currency, Date from, Date to, Map moreParameters, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findAPR(aprNumber, vendorId, buyer, status, currency, from, to, moreParameters, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAPRCount(String aprNumber, String vendorId, String buyer, String status, String currency, Map moreParameters, Date from, Date to) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getAPRCount(aprNumber, vendorId, buyer, status, currency, moreParameters, from, to);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String updateAPR(AccountsPayableRequestVO vo) throws InvokeException {
		try {
			return (String) new UpdateAPRExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void voidAPR(String aprNumber) throws InvokeException {
		try {
			new VoidAPRExecuter(aprNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String generateAP(AccountsPayableRequestVO vo, String summary) throws InvokeException {
		try {
			return (String) new GenerateAPExecute(vo, summary, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public int getInvoiceByDateCountForPos(boolean isAR, String arNumber, String customerId, boolean isCludeCmNumber, Date fromDate, Date toDate, String exemptType, boolean onlyTaxZero, boolean usedForExempt, String shipToId) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getInvoiceByDateCountForPos(isAR, arNumber, customerId, isCludeCmNumber, fromDate, toDate, exemptType, onlyTaxZero, usedForExempt, shipToId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public List<CheckInvoiceItemListResult> findInvoiceByDateForPos(boolean isAR, String arNumber, String customerId, boolean isCludeCmNumber, Date fromDate, Date toDate, String exemptType, boolean onlyTaxZero, boolean usedForExempt, String shipToId, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findInvoiceByDateForPos(isAR, arNumber, customerId, isCludeCmNumber, fromDate, toDate, exemptType, onlyTaxZero, usedForExempt, shipToId, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public List findARTotalMoneyByDateForPos(boolean isAR, String arNumber, String customerId, boolean isCludeCmNumber, Date fromDate, Date toDate, String exemptType, boolean onlyTaxZero, boolean usedForExempt, String shipToId) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findInvoiceByDateTotalForPos(isAR, arNumber, customerId, isCludeCmNumber, fromDate, toDate, exemptType, onlyTaxZero, usedForExempt, shipToId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AllUnbilledGLResult> findAllUnbilledGLList(Date fromDate, Date toDate, String shipper, String customerID, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findAllUnbilledGLList(fromDate, toDate, shipper, customerID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllUnbilledGLCount(Date fromDate, Date toDate, String shipper, String customerID) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getAllUnbilledGLCount(fromDate, toDate, shipper, customerID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
}
