package bb.gui.server;
import bb.common.AccountMonthPK;
import bb.common.AccountReceivableInfoWithPrepayResult;
import bb.common.AccountingTotalMoneyResult;
import bb.common.AccountsPayableInfoVO;
import bb.common.AccountsPayableRequestVO;
import bb.common.AccountsReceivableInfoVO;
import bb.common.AddPayableRequestWithoutReceiverAgent;
import bb.common.AddressAccountInfo;
import bb.common.AllBudgetResult;
import bb.common.AllUnbilledGLResult;
import bb.common.ApPrepayVO;
import bb.common.ArPrepayVO;
import bb.common.BankReconciliationReportVO;
import bb.common.CheckInvoiceItemListResult;
import bb.common.CustomerStatementResult;
import bb.common.DepositSummaryResult;
import bb.common.DuePATotalByVendorResult;
import bb.common.GLCheckRegisterResult;
import bb.common.GeneralLedgerByDateListResult;
import bb.common.GeneralLedgerVO;
import bb.common.MakeAccountPayableAgent;
import bb.common.MakeAccountPayableRequestAgent;
import bb.common.MakeInvoiceAgent;
import bb.common.NonproductivePickingItemIssuedListResult;
import bb.common.PaymentAgent;
import bb.common.box.AccountingBox;
import bb.gui.ServerActionException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Client-side proxy for the accounting actions in AccountingBox. Every method packs its arguments
 * into an Object array in declaration order and hands it to the inherited invoke or CRUD helpers,
 * so the position of each value is part of the contract with whatever receives it.
 */
public class AccountingServerActionManager extends AbstractServerActionManager
		implements AccountingBox {
	public String makeBillAndHoldInvoiceWithSOItems(MakeInvoiceAgent agent)
			throws ServerActionException {
		return (String) invoke(new Object[] { agent });
	}

	public String shipSOOfBillAndHoldInvoice(String invoiceNumber)
			throws ServerActionException {
		return (String) invoke(new Object[] { invoiceNumber });
	}

	public AllBudgetResult findFiscalYearBudget(String fiscalYear,
			String companyUnitId) throws ServerActionException {
		// The third element is always false, so this overload never asks for inactive entries.
		return (AllBudgetResult) invoke(new Object[] { fiscalYear,
				companyUnitId, Boolean.valueOf(false) });
	}

	public Collection<GeneralLedgerVO> findTransactionByAppNumber(
			String appNumber, boolean showVoid, int firstIndex, int maxLength)
			throws ServerActionException {
		return findObjectsWithRestriction(appNumber, new Boolean(showVoid),
				firstIndex, maxLength);
	}

	public GLCheckRegisterResult findBackOrCashCheckRegister(
			String fMonthYear, String tMonthYear, String companyUnit,
			String accountNumber, String id, String checkType)
			throws ServerActionException {
		// Slots 0 to 5 must keep the parameter order of the signature; the detail variant below
		// inserts checkNum at index 5 and shifts checkType to index 6.
		Object[] temp = new Object[6];
		temp[0] = fMonthYear;
		temp[1] = tMonthYear;
		temp[2] = companyUnit;
		temp[3] = accountNumber;
		temp[4] = id;
		temp[5] = checkType;
		return (GLCheckRegisterResult) invoke(temp);
	}

	public Collection<GeneralLedgerByDateListResult> findBackOrCashCheckRegisterDetail(
			String fMonthYear, String tMonthYear, String companyUnit,
			String accountNumber, String id, String checkNum,
			String checkType) throws ServerActionException {
		// Same layout as findBackOrCashCheckRegister except checkNum sits at index 5, so the two
		// arrays are not interchangeable.
		Object[] temp = new Object[7];
		temp[0] = fMonthYear;
		temp[1] = tMonthYear;
		temp[2] = companyUnit;
		temp[3] = accountNumber;
		temp[4] = id;
		temp[5] = checkNum;
		temp[6] = checkType;
		return (Collection<GeneralLedgerByDateListResult>) invoke(temp);
	}

	public Collection<GeneralLedgerVO> findTransactionByArpNumber(
			String arpNumber, boolean showVoid, int firstIndex, int maxLength)
			throws ServerActionException {
		return findObjectsWithRestriction(arpNumber, new Boolean(showVoid),
				firstIndex, maxLength);
	}

	public AllBudgetResult findFiscalYearBudgetByMonth(String fiscalYear,
			Date startDate, Date endDate, String companyUnitId, boolean includeInactive)
			throws ServerActionException {
		// The order is fiscal year, start, end, company unit, then the inactive flag;
		// findFiscalYearBudget sends the same flag slot fixed at false.
		return (AllBudgetResult) invoke(new Object[] { fiscalYear, startDate, endDate, companyUnitId, Boolean.valueOf(includeInactive) });
	}

	public List findInvoiceByDate(boolean isAR, String arNumber, String customerId,
			boolean isCludeCmNumber, Date fromDate, Date toDate, String exemptType,
			boolean onlyTaxZero, boolean usedForExempt, String shipToId, int firstIndex,
			int maxLength) throws ServerActionException {
		// Values and classes are paired by index: each paraClasses[i] describes temp[i], and both
		// arrays must stay 12 long.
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
		// The flags are boxed in temp but declared here as boolean.class, while the paging values
		// are declared as Integer.class, not int.class. Keep these classes exactly as they are,
		// since another overload of the same name takes a String array.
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
		// Returns a raw List; the element type is not fixed by this signature.
		return (List) invoke(temp, paraClasses);
	}

	public int getInvoiceByDateCount(boolean isAR, String arNumber,
			String customerId, boolean isCludeCmNumber,
			Date fromDate, Date toDate, String exemptType, boolean onlyTaxZero,
			boolean usedForExempt, String shipToId) throws ServerActionException {
		// Same ten leading slots as findInvoiceByDate, without the two paging values.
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
		// The Integer result is unboxed into int, so a null result throws NullPointerException
		// here rather than returning zero.
		return (Integer) invoke(temp, paraClasses);
	}

	public List findARTotalMoneyByDate(boolean isAR, String arNumber,
			String customerId, boolean isCludeCmNumber, Date fromDate, Date toDate,
			String exemptType, boolean onlyTaxZero, boolean usedForExempt, String shipToId)
			throws ServerActionException {
		// Uses the same filter slots as getInvoiceByDateCount so totals and counts describe the
		// same rows.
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
		return (List) invoke(temp, paraClasses);
	}

	public int getPastDueAPsCountByVendorId(String vendorId)
			throws ServerActionException {
		// The class array is passed explicitly even for a single String argument, unlike the plain
		// invoke calls elsewhere in this class.
		Object[] temp = new Object[1];
		temp[0] = vendorId;
		Class[] tempClass = new Class[1];
		tempClass[0] = String.class;
		// Unboxed to int; a null result throws NullPointerException.
		return (Integer) invoke(temp, tempClass);
	}

	public Collection<AccountsPayableInfoVO> findPastdueAPsByVendorId(
			String vendorId, int firstIndex, int maxLength)
			throws ServerActionException {
		Object[] temp = new Object[3];
		temp[0] = vendorId;
		temp[1] = new Integer(firstIndex);
		temp[2] = new Integer(maxLength);
		// Paging here is declared as int.class, whereas most other paged finders in this class
		// declare Integer.class; keep the class that matches this action.
		Class[] tempClass = new Class[3];
		tempClass[0] = String.class;
		tempClass[1] = int.class;
		tempClass[2] = int.class;
		return (Collection<AccountsPayableInfoVO>) invoke(temp, tempClass);
	}

	public Collection<DuePATotalByVendorResult> getAPDueTotal(String vendorId)
			throws ServerActionException {
		Object[] temp = new Object[1];
		temp[0] = vendorId;
		Class[] tempClass = new Class[1];
		tempClass[0] = String.class;
		return (Collection<DuePATotalByVendorResult>) invoke(temp, tempClass);
	}

	public int getPastDueARsCountByVendor(String vendorId, boolean includeCM)
			throws ServerActionException {
		return getObjectsCountByRestriction(vendorId, Boolean.valueOf(includeCM));
	}

	public Collection<AccountsReceivableInfoVO> findPastDueARsByVendor(
			String vendorId, boolean includeCM, int firstIndex, int length)
			throws ServerActionException {
		// The order is vendor, flag, first index, length, with the paging declared as
		// Integer.class.
		return (Collection<AccountsReceivableInfoVO>) invoke(new Object[] {
				vendorId, new Boolean(includeCM), new Integer(firstIndex),
				new Integer(length) }, new Class[] { String.class,
				boolean.class, Integer.class, Integer.class });

	}

	public Collection<AccountingTotalMoneyResult> getPastDueARsTotalMoneyByVendor(
			String vendorId, boolean includeCM) throws ServerActionException {
		return (Collection<AccountingTotalMoneyResult>) invoke(new Object[] {
				vendorId, new Boolean(includeCM) }, new Class[] { String.class,
				boolean.class });
	}

	public int getOpenARsByVendorIdCount(String vendorId, boolean includeCM)
			throws ServerActionException {
		// Unboxed to int; a null result throws NullPointerException.
		return (Integer) invoke(new Object[] { vendorId, new Boolean(includeCM) },
				new Class[] { String.class, boolean.class });
	}

	public Collection<AccountsReceivableInfoVO> findOpenARsByVendorId(
			int firstIndex, int maxLength, String vendorId, boolean includeCM)
			throws ServerActionException {
		// The paging values come before vendorId here, unlike findPastDueARsByVendor, which puts
		// vendorId first.
		return (Collection<AccountsReceivableInfoVO>) invoke(new Object[] {
				new Integer(firstIndex), new Integer(maxLength), vendorId,
				new Boolean(includeCM) }, new Class[] { Integer.class,
				Integer.class, String.class, boolean.class });
	}

	public int getOpenAPsByVendorIdCount(String vendorId)
			throws ServerActionException {
		return getObjectsCountByRestriction(vendorId);
	}

	public Collection<AccountsPayableInfoVO> findOpenAPsByVendorId(
			int firstIndex, int maxLength, String vendorId)
			throws ServerActionException {
		// As with the AR variant, the paging values precede vendorId.
		return (Collection<AccountsPayableInfoVO>) invoke(new Object[] {
				new Integer(firstIndex), new Integer(maxLength), vendorId },
				new Class[] { Integer.class, Integer.class, String.class });
	}

	public Collection<DuePATotalByVendorResult> getAPOpenByVendorIdTotal(
			String vendorId) throws ServerActionException {
		return (Collection<DuePATotalByVendorResult>) invoke(
				new Object[] { vendorId }, new Class[] { String.class });
	}

	public Collection<AccountingTotalMoneyResult> getOpenARsTotalMoneyByVendor(
			String vendorId, boolean includeCM) throws ServerActionException {
		return (Collection<AccountingTotalMoneyResult>) invoke(new Object[] {
				vendorId, new Boolean(includeCM) }, new Class[] { String.class,
				boolean.class });
	}

	/**
	 * This overload filters by an explicit list of AR numbers; String[].class tells it apart from
	 * the twelve-argument version of the same name.
	 */
	public List findInvoiceByDate(String[] arNumbers, int firstIndex,
			int maxLength) throws ServerActionException {
		return (List) invoke(new Object[] { arNumbers, new Integer(firstIndex),
				new Integer(maxLength) }, new Class[] { String[].class,
				Integer.class, Integer.class });
	}

	/**
	 * Count counterpart of the array overload above; a null result fails on unboxing.
	 */
	public int getInvoiceByDateCount(String[] arNumbers)
			throws ServerActionException {
		return (Integer) invoke(new Object[] { arNumbers },
				new Class[] { String[].class });
	}

	public List findARTotalMoneyByDate(String[] arNumbers)
			throws ServerActionException {
		return (List) invoke(new Object[] { arNumbers },
				new Class[] { String[].class });
	}

	/**
	 * Credit memo lookup by number array, with the same slot layout as the invoice array overload.
	 */
	public Collection<AccountsReceivableInfoVO> findCMByDate(String[] cmNumbers,
			int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<AccountsReceivableInfoVO>) invoke(new Object[] {
				cmNumbers, new Integer(firstIndex), new Integer(maxLength) },
				new Class[] { String[].class, Integer.class, Integer.class });
	}

	public int getCMByDateCount(String[] cmNumbers) throws ServerActionException {
		return (Integer) invoke(new Object[] { cmNumbers },
				new Class[] { String[].class });
	}

	public void voidAP(String apNumber) throws ServerActionException {
		invoke(new Object[] { apNumber });
	}

	public void voidAR(String arNumber) throws ServerActionException {
		invoke(new Object[] { arNumber });
	}

	public void voidAPPrepay(String appNumber) throws ServerActionException {
		invoke(new Object[] { appNumber });
	}

	public void voidARPrepay(String arpNumber) throws ServerActionException {
		invoke(new Object[] { arpNumber });
	}

	public ApPrepayVO voidAPPrepayPayment(String appNumber,
			String appItemNumber, String glNumber)
			throws ServerActionException {
		return (ApPrepayVO) invoke(new Object[] { appNumber, appItemNumber,
				glNumber });
	}

	/**
	 * Unlike voidAPPrepayPayment, this passes explicit classes and takes no item number.
	 */
	public ArPrepayVO voidARPrepayPayment(String arpNumber, String glNumber)
			throws ServerActionException {
		return (ArPrepayVO) invoke(new Object[] { arpNumber, glNumber },
				new Class[] { String.class, String.class });
	}

	public CustomerStatementResult getCustomerStatementByDate(
			String customer, Date startDate, Date endDate, String currency)
			throws ServerActionException {
		return (CustomerStatementResult) invoke(new Object[] { customer,
				startDate, endDate, currency });
	}

	public List<CustomerStatementResult> findCustomerStatementTotalByDate(
			String customer, Date startDate, Date endDate, String currency)
			throws ServerActionException {
		return (List<CustomerStatementResult>) invoke(new Object[] { customer,
				startDate, endDate, currency }, new Class[] { String.class,
				Date.class, Date.class, String.class });
	}

	public void batchApplyPrepay(List<AccountReceivableInfoWithPrepayResult> list)
			throws ServerActionException {
		// Sends the whole list as one argument declared as List.class, not one call per element.
		invoke(new Object[] { list }, new Class[] { List.class }

		);
	}

	public void offsetARWithCM(List<AccountReceivableInfoWithPrepayResult> cmList,
			List<AccountReceivableInfoWithPrepayResult> arList, Object[] info) throws ServerActionException {
		// The info array travels as a single Object[] argument; declaring Object[].class stops it
		// from being spread into separate arguments.
		invoke(new Object[] { cmList, arList, info},
				new Class[] { List.class, List.class, Object[].class});

	}

	public String arPaymentRunByCustomer(List<AccountReceivableInfoWithPrepayResult> list,
			Object[] info) throws ServerActionException {
		// Returns the String produced by the action; the list and info are sent the same way as in
		// offsetARWithCM.
		return (String)invoke(new Object[] { list, info},
				new Class[] { List.class, Object[].class});
	}

	public List<DepositSummaryResult> findDepositSummary(
			String[] includableAccount, Date fromDate, Date toDate)
			throws ServerActionException {
		return (List<DepositSummaryResult>) invoke(new Object[] {
				includableAccount, fromDate, toDate }, new Class[] {
				String[].class, Date.class, Date.class });
	}

	public void clearGeneralLedgers(AccountMonthPK pk, Map<String, Boolean> glNumbers)
			throws ServerActionException {
		// The map goes through declared as Map.class, so any Map implementation can be passed.
		invoke(new Object[] { pk, glNumbers }, 
				new Class[] { AccountMonthPK.class, Map.class });
	}

	public String makeDepositGL(List<DepositSummaryResult> list,
			ArrayList<PaymentAgent> agentList) throws ServerActionException {
		// agentList is declared as ArrayList.class, not List.class, which is why the parameter
		// type is ArrayList.
		return (String)invoke(new Object[] { list, agentList}, 
				new Class[] { List.class, ArrayList.class});
	}

	public Collection<AddressAccountInfo> findAddressAccountInfo(String id,
			Date from, Date to, boolean includeUnpost, int firstIndex,
			int maxLength) throws ServerActionException {
		// Primitive and int arguments are autoboxed into the Object array, while the classes
		// declare boolean.class and int.class.
		return (Collection<AddressAccountInfo>) invoke(new Object[] { id, from, to, includeUnpost, firstIndex, maxLength},
				new Class[] { String.class, Date.class, Date.class, boolean.class, int.class, int.class});
	}

	public int getAddressAccountInfoCount(String id, Date from, Date to, boolean includeUnpost) throws ServerActionException {
		// Unboxed to int; a null result throws NullPointerException.
		return (Integer) invoke(new Object[] { id, from, to, includeUnpost},
				new Class[] { String.class, Date.class, Date.class, boolean.class });
	}

	public String makeNonproductivePickingGl(String creditAccountNumber,
			String monthYear, ArrayList<NonproductivePickingItemIssuedListResult> list,
			String glCategory) throws ServerActionException {
		// The list is sent without a class array, in the order credit account, month, list,
		// category.
		return (String) invoke(new Object[] {creditAccountNumber, monthYear, list, glCategory});
	}

	public BankReconciliationReportVO addBankReconciliationReport(
			BankReconciliationReportVO vo) throws ServerActionException {
		// Goes through the generic addObject helper instead of invoke; the result is cast back to
		// the report type.
		return (BankReconciliationReportVO) this.addObject(vo);
	}

	public void deleteBankReconciliationReport(BankReconciliationReportVO vo)
			throws ServerActionException {
		this.deleteObject(vo);
	}

	public boolean isBankReconciliationReportExistent(AccountMonthPK pk)
			throws ServerActionException {
		// Existence is checked by the month primary key only, not by the full report.
		return isObjectExistent(pk);
	}

	public Collection<BankReconciliationReportVO> findBankReconciliationReport(
			String month, String accountNumber, String companyUnitID,
			int firstIndex, int maxLength) throws ServerActionException {
		// Paging ints are autoboxed and sent without explicit classes.
		return (Collection<BankReconciliationReportVO>)invoke(new Object[] {month, accountNumber, companyUnitID, firstIndex, maxLength});
	}

	public int getBankReconciliationReportCount(String month,
			String accountNumber, String companyUnitID)
			throws ServerActionException {
		// Unboxed to int; a null result throws NullPointerException.
		return (Integer)invoke(new Object[] {month, accountNumber, companyUnitID});
	}
	
	/**
	 * Both overloads go through addObject and differ only in agent type; the returned String comes
	 * from addObject's result.
	 */
	public String addPayableRequestWithoutReceiver(AddPayableRequestWithoutReceiverAgent agent) throws ServerActionException {
		return (String)addObject(agent);
	}
	
	public String addPayableRequestWithoutReceiver(MakeAccountPayableAgent agent) throws ServerActionException {
		return (String)addObject(agent);
	}
	
	public AccountsPayableRequestVO findAPRByPk(String pk) throws ServerActionException {
		return (AccountsPayableRequestVO)getObject(pk);
	}
	
	/**
	 * Uses invoke rather than addObject, unlike the two addPayableRequestWithoutReceiver
	 * overloads.
	 */
	public String addPayableRequestWithReceiverItems(MakeAccountPayableRequestAgent agent) throws ServerActionException {
		return (String)invoke(new Object[] {agent});
	}
	
	public Collection<AccountsPayableRequestVO> findAPR(String aprNumber,
			String vendorId, String buyer, String status, String currency, Date from, Date to,
			Map moreParameters, int firstIndex, int maxLength)
			throws ServerActionException {
		// The order is five strings, from, to, then moreParameters and paging. getAPRCount uses a
		// different order.
		return (Collection<AccountsPayableRequestVO>) invoke(
				new Object[] { aprNumber, vendorId, buyer, status, currency, from, to, moreParameters, firstIndex, maxLength},
				new Class[] { String.class, String.class, String.class, String.class, String.class,Date.class, Date.class, Map.class, int.class, int.class });
	}

	public int getAPRCount(String aprNumber, String vendorId, String buyer, String status, String currency, Map moreParameters, Date from, Date to)
			throws ServerActionException {
		// moreParameters comes before the dates here, the reverse of findAPR, so the two arrays
		// must not be built from a shared helper in one order.
		return (Integer) invoke(
				new Object[] { aprNumber, vendorId, buyer, status, currency, moreParameters, from, to },
				new Class[] { String.class, String.class, String.class,
						String.class, String.class, Map.class, Date.class, Date.class});
	}
	
	public String updateAPR(AccountsPayableRequestVO vo) throws ServerActionException{
		// The result of the generic update is cast to String.
		return (String)this.updateObject(vo);
	}
	
	public void voidAPR(String aprNumber) throws ServerActionException {
		this.invoke(new Object[]{aprNumber});
	}
	
	public String generateAP(AccountsPayableRequestVO vo, String summary) throws ServerActionException {
		// Sends the request together with a summary text in that order.
		return (String)invoke(new Object[]{vo, summary});
	}
	
	/**
	 * Same ten-slot layout and classes as getInvoiceByDateCount, but a separate action.
	 */
	public int getInvoiceByDateCountForPos(boolean isAR, String arNumber, String customerId,
			boolean isCludeCmNumber, Date fromDate, Date toDate,
			String exemptType, boolean onlyTaxZero, boolean usedForExempt, String shipToId) throws ServerActionException {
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
		return (Integer) invoke(temp, paraClasses);
	}
	
	public List<CheckInvoiceItemListResult> findInvoiceByDateForPos(boolean isAR, String arNumber,
			String customerId, boolean isCludeCmNumber, Date fromDate, Date toDate,
			String exemptType, boolean onlyTaxZero, boolean usedForExempt,
			String shipToId, int firstIndex, int maxLength) throws ServerActionException {
		// Mirrors findInvoiceByDate slot for slot, with a typed List result.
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
		return (List<CheckInvoiceItemListResult>) invoke(temp, paraClasses);
	}

	public List findARTotalMoneyByDateForPos(boolean isAR, String arNumber,
			String customerId, boolean isCludeCmNumber, Date fromDate, Date toDate,
			String exemptType, boolean onlyTaxZero, boolean usedForExempt, String shipToId)
			throws ServerActionException {
		// Mirrors findARTotalMoneyByDate so the POS totals use the same filters as the POS list.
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
		return (List) invoke(temp, paraClasses);
	}

	public Collection<AllUnbilledGLResult> findAllUnbilledGLList(Date fromDate,
			Date toDate, String shipper, String customerID, int firstIndex,
			int maxLength) throws ServerActionException {
		// Paging is declared as Integer.class while the arguments are autoboxed ints.
		return (Collection<AllUnbilledGLResult>)invoke(new Object[]{fromDate, toDate, shipper, customerID, firstIndex, maxLength}, new Class[] { Date.class, Date.class, String.class, String.class, Integer.class,Integer.class });
	}

	public int getAllUnbilledGLCount(Date fromDate, Date toDate,
			String shipper, String customerID) throws ServerActionException {
		// Unboxed to int; a null result throws NullPointerException.
		return (Integer)invoke(new Object[]{fromDate, toDate, shipper, customerID}, new Class[] { Date.class, Date.class, String.class, String.class });
	}
}
