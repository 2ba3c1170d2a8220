package bb.gui.server;
import bb.common.ARPaymentRunItemVO;
import bb.common.ARPaymentRunListResult;
import bb.common.ARPaymentRunVO;
import bb.common.AccountPayableCheckRunItemVO;
import bb.common.AccountPayableCheckRunVO;
import bb.common.AccountPayableCheckVO;
import bb.common.AccountReceivablePaymentVO;
import bb.common.AccountingBalanceSheetResult;
import bb.common.AccountsPayableItemPK;
import bb.common.AccountsReceivableInfoVO;
import bb.common.AccountsReceivableItemPK;
import bb.common.AccountsReceivableVO;
import bb.common.AllBudgetResult;
import bb.common.ArPaymentRunItemAgent;
import bb.common.BB2RefdocPK;
import bb.common.BalanceSheetSideBySideResult;
import bb.common.ClosingStatementResult;
import bb.common.ExpenseAccountVO;
import bb.common.ExpenseListResult;
import bb.common.ExpenseVO;
import bb.common.GlMonthBudgetVO;
import bb.common.InvoiceItemListResult;
import bb.common.MakeCheckAgent;
import bb.common.MakeDebitMemoAgent;
import bb.common.MonthSoOrArByCustomerResult;
import bb.common.PaymentHistoryVO;
import bb.common.PaymentRunItemTotalResult;
import bb.common.ProfitLossStatementResult;
import bb.common.RefdocVO;
import bb.common.TwelveMonthCashFlowReportResult;
import bb.common.WireTransferAgent;
import bb.common.box.AccountingBox;
import bb.gui.ServerActionException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

/**
 * Client-side implementation of AccountingBox. Each method only packs its arguments and hands them
 * to a helper inherited from AbstractServerActionManager. The results are cast to the declared
 * return type, so a server reply of a different type surfaces here as a ClassCastException.
 */
public class AccountingServerActionManager extends AbstractServerActionManager implements AccountingBox {
	
	/**
	 * The explicit Class array is what the inherited invoke receives as the parameter types. The
	 * argument array and the type array must stay the same length and in the same order as the
	 * method's parameters.
	 */
	public int getApCheckRunCountByDate(Date fromDate, Date toDate, String checkNumber, String vendorId, String debitAccount, String creditAccount, String dateType) throws ServerActionException {
		// The server reply is cast to Integer and then unboxed. A null reply would throw a
		// NullPointerException here instead of returning zero.
		return ((Integer)invoke(new Object[] { fromDate, toDate, checkNumber, vendorId, debitAccount, creditAccount, dateType }, 
			new Class[] { Date.class, Date.class, String.class, String.class, String.class, String.class,String.class })).intValue();
	}
	
	/**
	 * The unchecked cast only satisfies the compiler. The element type is not checked until a
	 * caller reads an element, so a mismatch fails far from this call.
	 */
	@SuppressWarnings("unchecked")
	public java.util.Collection<AccountPayableCheckRunVO> findAPCheckRunsByCheckRunNumberLike(java.lang.String checkRunNumberLike, int firstIndex, int maxLength) throws ServerActionException {
		 return (Collection<AccountPayableCheckRunVO>)findObjectsWithRestriction(checkRunNumberLike, firstIndex, maxLength);
	 }

	public int getAPCheckRunsCountByCheckRunNumberLike(java.lang.String checkRunNumberLike) throws ServerActionException {
		 return getObjectsCountByRestriction(checkRunNumberLike);
	 }

	 /**
	  * No Class array is passed here, unlike the date-range methods. Only the argument values
	  * reach invoke, so any parameter types it uses must come from somewhere other than this call.
	  */
	 public java.lang.String setupAPWireTransfer(WireTransferAgent agent) throws ServerActionException { 
		return (java.lang.String) invoke(new Object[] { agent });
	 }

	 @SuppressWarnings("unchecked")
	 public java.util.Collection<AccountPayableCheckRunItemVO> findCheckRunItemByCheckNo(java.lang.String checkRunNo, java.lang.String checkNo, java.lang.String vendorId) throws ServerActionException { 
		 return (java.util.Collection<AccountPayableCheckRunItemVO>) invoke(new Object[] { checkRunNo, checkNo, vendorId });
	 }

	 @SuppressWarnings("unchecked")
	 public java.util.Collection<AccountPayableCheckVO> findAccountPayableChecksByCheckRunNumber(java.lang.String checkRunNumber, int firstIndex, int maxLength) throws ServerActionException { 
		 // The paging ints are boxed with Integer.valueOf because the argument array holds
		 // objects. The first index comes before the maximum length, matching the parameter order.
		 return (java.util.Collection<AccountPayableCheckVO>) invoke(new Object[] { checkRunNumber, Integer.valueOf(firstIndex), Integer.valueOf(maxLength) });
	 }

	 public int getAccountPayableChecksCountByCheckRunNumber(java.lang.String checkRunNumber) throws ServerActionException { 
		return getObjectsCountByRestriction(checkRunNumber);
	 }


	 public AccountPayableCheckVO addSingleCheck(MakeCheckAgent agent) throws ServerActionException { 
		return (AccountPayableCheckVO) addObject(agent);
	 }

	 public void deleteAccountPayableCheck(AccountPayableCheckVO vo) throws ServerActionException { 
		deleteObject(vo);
	 }

	 public void updateAccountPayableCheck(AccountPayableCheckVO vo) throws ServerActionException { 
		 updateObject(vo);
	 }

	 public int getAllAccountPayableChecksCount() throws ServerActionException { 
		// The cast to Integer is auto-unboxed to int. As in the other count methods, a null count
		// throws a NullPointerException rather than returning zero.
		return (java.lang.Integer) getAllCount();
	 }

	 @SuppressWarnings("unchecked")
	 public java.util.Collection<AccountPayableCheckVO> findAllAccountPayableChecks(int firstIndex, int maxLength) throws ServerActionException { 
		// The cast targets List while the declared return type is Collection. This compiles only
		// because List is a Collection, and it throws a ClassCastException if the reply is some
		// other Collection.
		return  ( java.util.List<AccountPayableCheckVO>)findAllObjects(firstIndex, maxLength);
	 }

	 @SuppressWarnings("unchecked")
	 public java.util.Collection<AccountPayableCheckVO> findAccountPayableChecksByCheckNumber(java.lang.String checkNumber, int firstIndex, int maxLength) throws ServerActionException { 
		return (java.util.Collection<AccountPayableCheckVO>)findObjectsWithRestriction(checkNumber, firstIndex, maxLength);
	 }

	 public int getAccountPayableChecksCountByCheckNumber(java.lang.String checkNumber) throws ServerActionException { 
		return getObjectsCountByRestriction(checkNumber);
	 }

	 public AccountPayableCheckVO getAccountPayableCheckByCheckNo(java.lang.String checkNumber) throws ServerActionException { 
		 return (AccountPayableCheckVO) getObject(checkNumber);
	 }


	 public AccountReceivablePaymentVO addAccountReceivablePayment(AccountReceivablePaymentVO vo) throws ServerActionException { 
			return (AccountReceivablePaymentVO) addObject(vo);
	 }

	 public void deleteAccountReceivablePayment(AccountReceivablePaymentVO vo) throws ServerActionException { 
		 deleteObject(vo);
	 }

	 public void updateAccountReceivablePayment(AccountReceivablePaymentVO vo) throws ServerActionException { 
		 updateObject(vo);
	 }

	 public int getAllAccountReceivablePaymentsCount() throws ServerActionException { 
		 return ((Integer)getAllCount()).intValue();
	 }

	 @SuppressWarnings("unchecked")
	 public java.util.Collection<AccountReceivablePaymentVO> findAllAccountReceivablePayments(int firstIndex, int maxLength) throws ServerActionException { 
		 // The raw result of findAllObjects is returned without a cast. The unchecked conversion
		 // to the generic Collection is what the annotation suppresses.
		 return findAllObjects(firstIndex, maxLength);
	 }

	 @SuppressWarnings("unchecked")
	 public java.util.Collection<AccountReceivablePaymentVO> findARPaymentsByPaymentNumberLike(java.lang.String paymentNumberLike, int firstIndex, int maxLength) throws ServerActionException { 
		 return findObjectsWithRestriction(paymentNumberLike, firstIndex, maxLength);
	 }

	 public int getARPaymentsCountByPaymentNumberLike(java.lang.String paymentNumberLike) throws ServerActionException { 
		 return getObjectsCountByRestriction(paymentNumberLike);
	 }

	 /**
	  * The primary key here is a Long. The credit memo, payment run and expense lookups below pass
	  * a String, so getObject receives whatever key type each entity uses.
	  */
	 public AccountReceivablePaymentVO getARPaymentByPk(java.lang.Long ii) throws ServerActionException { 
		 return (AccountReceivablePaymentVO) getObject(ii);
	 }

	 @SuppressWarnings("unchecked")
	 public java.util.Collection<AccountReceivablePaymentVO> findARPaymentsByPaymentRunNumber(java.lang.String paymentRunNumber, int firstIndex, int maxLength) throws ServerActionException { 
		 return findObjectsWithRestriction(paymentRunNumber, firstIndex, maxLength);
	 }

	 public int getARPaymentsCountByPaymentRunNumber(java.lang.String paymentRunNumber) throws ServerActionException { 
		 return getObjectsCountByRestriction(paymentRunNumber);
	 }
	 
	 @SuppressWarnings("unchecked")
	 public java.util.Collection<ARPaymentRunItemVO> findPaymentRunItemByPaymentNo(java.lang.String paymentRunNo, java.lang.String paymentNumber, java.lang.String customerId) throws ServerActionException { 
		 return (java.util.Collection<ARPaymentRunItemVO>) invoke(new Object[] { paymentRunNo, paymentNumber, customerId });
	 }

	 public AccountsReceivableVO getCMByPk(java.lang.String pk) throws ServerActionException { 
		 return (AccountsReceivableVO) getObject(pk);
	 }

	 @SuppressWarnings("unchecked")
	 public java.util.Collection<AccountsReceivableInfoVO> findCMsByCMNumber(java.lang.String invoiceNumber, int firstIndex, int maxLength) throws ServerActionException { 
		return (java.util.Collection<AccountsReceivableInfoVO>) findObjectsWithRestriction(invoiceNumber, firstIndex, maxLength);
	 }

	 public int getCMsCountByCMNumber(java.lang.String invoiceNumber) throws ServerActionException { 
		 return getObjectsCountByRestriction(invoiceNumber);
	 }

     @SuppressWarnings("unchecked")
	 public java.util.Collection<AccountsReceivableInfoVO> findCMsByCustomerId(java.lang.String customerId, int firstIndex, int maxLength) throws ServerActionException { 
		 return (java.util.Collection<AccountsReceivableInfoVO>) findObjectsWithRestriction(customerId, firstIndex, maxLength);
	 }

     public int getCMsByCustomerIdCount(java.lang.String customerId) throws ServerActionException { 
		 return getObjectsCountByRestriction(customerId);
	 }

     public int getCMItemByDateCount(java.lang.String partNumberLike, java.lang.String partType, java.lang.String customerId, java.lang.String status, 
    		 java.lang.String accountNumber, java.lang.String companyUnitId, boolean isInvoiceDate, java.util.Date fromDate, java.util.Date toDate) throws ServerActionException {  
		    // The boolean is boxed into the Object array but declared as boolean.class. This keeps
		    // the declared type the primitive one that the method signature uses.
		    return ((java.lang.Integer) invoke(new Object[] {partNumberLike, partType, customerId, status, accountNumber, companyUnitId, Boolean.valueOf(isInvoiceDate), fromDate, toDate },
		        new Class[] {java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, 
		                java.lang.String.class, java.lang.String.class, boolean.class, java.util.Date.class, java.util.Date.class})).intValue();    }


     @SuppressWarnings("unchecked")
	 public java.util.Collection<InvoiceItemListResult> findCMItemByDate(java.lang.String partNumberLike, java.lang.String partType, java.lang.String customerId,
    		 java.lang.String status, java.lang.String accountNumber, java.lang.String companyUnitId, boolean isInvoiceDate, java.util.Date fromDate, java.util.Date toDate, int firstIndex, int maxLength) throws ServerActionException { 
		    // There are eleven arguments and eleven types, with paging last. Inserting a filter
		    // means updating both arrays at the same position, or the values and types no longer
		    // line up.
		    return (java.util.Collection<InvoiceItemListResult>) invoke(new Object[] {partNumberLike, partType, customerId, status, accountNumber, companyUnitId,
		            Boolean.valueOf(isInvoiceDate), fromDate, toDate, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)},
		        new Class[] {String.class, String.class, String.class, String.class, 
		            String.class, String.class, boolean.class, Date.class, Date.class,
		            int.class, int.class});    }

	 @SuppressWarnings("unchecked")
	 public java.util.Collection<MonthSoOrArByCustomerResult> findMonthCMByCustomer(java.util.Date fromMonth, java.util.Date toMonth, java.lang.String ARStatus,  
			 java.lang.String customerId, Map clientMap, int firstIndex, int maxLength) throws ServerActionException {  
		 
		 // The paging ints are auto-boxed when placed in the Object array, while the types array
		 // still declares int.class. The raw Map is passed through without a check on its key or
		 // value types.
		 Object[] obj = {fromMonth, toMonth, ARStatus, customerId, clientMap, firstIndex, maxLength};
		 Class[] clazz = {java.util.Date.class, java.util.Date.class, String.class, String.class, Map.class, int.class, int.class};
		
		    return (java.util.Collection<MonthSoOrArByCustomerResult>) invoke(obj, clazz);
	 }

	 public int getMonthCMByCustomerCount(java.util.Date fromMonth, java.util.Date toMonth, java.lang.String ARStatus,  java.lang.String customerId) throws ServerActionException {  
		    Object[] obj = {fromMonth, toMonth, ARStatus, customerId};
		    Class[] clazz = {java.util.Date.class, java.util.Date.class, String.class, String.class};
		   
		   // The Integer reply is unboxed on return. A null reply throws a NullPointerException.
		   return (java.lang.Integer) invoke(obj, clazz);
	 }
	 
	 @SuppressWarnings("unchecked")
	 public java.util.Map<java.lang.String, java.math.BigDecimal> getMonthCMByCustomerSum(java.util.Date fromMonth, java.util.Date toMonth, java.lang.String ARStatus,  
			 java.lang.String customerId, Map clientMap) throws ServerActionException {  
		 
		 Object[] obj = {fromMonth, toMonth, ARStatus, customerId, clientMap};
		 Class[] clazz = {java.util.Date.class, java.util.Date.class, String.class, String.class, Map.class};
		 // The map maps strings to BigDecimal amounts. Entry types are not checked by this cast
		 // and can fail later, when a caller reads an entry.
		 return (java.util.Map<java.lang.String, java.math.BigDecimal>) invoke(obj, clazz);
	 }

	 public java.lang.String setupReceivablePayment(ArPaymentRunItemAgent agent) throws ServerActionException { 
		return (java.lang.String) invoke(new Object[] { agent });
	 }
	 
	 public java.lang.String updatePaymentRun(ARPaymentRunVO vo) throws ServerActionException { 
		// The value returned by updateObject is cast to String here. Other update methods in this
		// class cast the same helper's result to the VO type instead, so the reply type depends on
		// the entity.
		return (java.lang.String) updateObject(vo);
	 }

	 public java.lang.String receivePaymentFromPaymentRunExecuter(String paymentRunNumber, boolean isArp) throws ServerActionException { 
		// The boolean is boxed for the argument array but declared as boolean.class in the types
		// array.
		return (java.lang.String) invoke(new Object[] { paymentRunNumber, Boolean.valueOf(isArp) }, new Class[] {java.lang.String.class, boolean.class});
	 }

	 public void deleteARPaymentRun(ARPaymentRunVO vo) throws ServerActionException { 
		 deleteObject(vo);
	 }
	 
	 public PaymentRunItemTotalResult getPaymentRunItemTotal(String paymentRunNumber) throws ServerActionException {
		 return (PaymentRunItemTotalResult) invoke(new Object[] { paymentRunNumber });
	 }

	 public int getAllARPaymentRunsCount() throws ServerActionException { 
		 return ((Integer)getAllCount()).intValue();
	 }

	 @SuppressWarnings("unchecked")
	 public java.util.Collection<ARPaymentRunVO> findAllARPaymentRuns(int firstIndex, int maxLength) throws ServerActionException { 
		 return findAllObjects(firstIndex, maxLength);
	 }

	 public ARPaymentRunVO getARPaymentRunByPk(java.lang.String paymentRunNumber) throws ServerActionException { 
		 return (ARPaymentRunVO) getObject(paymentRunNumber);
	 }

	 @SuppressWarnings("unchecked")
	 public java.util.Collection<ARPaymentRunVO> findARPaymentRunsByPaymentNumberLike(java.lang.String paymentRunNumberLike, int firstIndex, int maxLength) throws ServerActionException { 
		 return findObjectsWithRestriction(paymentRunNumberLike, firstIndex, maxLength);
	 }

	 public int getARPaymentRunsCountByPaymentNumberLike(java.lang.String paymentRunNumberLike) throws ServerActionException { 
		 return getObjectsCountByRestriction(paymentRunNumberLike);
	 }
	 
	 @SuppressWarnings("unchecked")
	 public java.util.Collection<ARPaymentRunListResult> findArPaymentByDate(java.util.Date fromDate, java.util.Date toDate, java.lang.String paymentNumber,  
	 	   java.lang.String customerId, java.lang.String debitAccount, java.lang.String creditAccount,java.util.Map moreParameters, int firstIndex, int maxLength) throws ServerActionException {
		 
		 // The paging values use new Integer rather than Integer.valueOf, unlike the other paging
		 // methods. The numeric value passed is the same either way.
		 return (Collection<ARPaymentRunListResult>) invoke(new Object[] { fromDate, toDate, paymentNumber, customerId, debitAccount, creditAccount, 
				 	moreParameters,new Integer(firstIndex), new Integer(maxLength)},
				 		new Class[] {Date.class, Date.class, String.class, String.class, String.class, String.class, Map.class,
				 					 int.class, int.class}); 
	 }
	 	
	
	 @SuppressWarnings("unchecked")
	 public java.util.Collection<ARPaymentRunListResult> getArPaymentByDateTotal(java.util.Date fromDate, java.util.Date toDate, java.lang.String paymentNumber,  
	 		java.lang.String customerId, java.lang.String debitAccount, java.lang.String creditAccount,java.util.Map moreParameters) throws ServerActionException {
			 
			 // This method takes the same filters as findArPaymentByDate but has no paging
			 // arguments.
			 return (Collection<ARPaymentRunListResult>) invoke(new Object[] { fromDate, toDate, paymentNumber, customerId, debitAccount, creditAccount, 
					 	moreParameters},
					 		new Class[] {Date.class, Date.class, String.class, String.class, String.class, String.class, Map.class}); 
	}
	 
	
	 public int getArPaymentCountByDate(java.util.Date fromDate, java.util.Date toDate, java.lang.String paymentNumber,  
		 		java.lang.String customerId, java.lang.String debitAccount, java.lang.String creditAccount,java.util.Map moreParameters) throws ServerActionException {
				 
				 // The count uses the same seven filters, so a paged list and its count agree only
				 // when they are called with identical filter values.
				 return ((Integer) invoke(new Object[] { fromDate, toDate, paymentNumber, customerId, debitAccount, creditAccount, 
						 	moreParameters},
						 		new Class[] {Date.class, Date.class, String.class, String.class, String.class, String.class, Map.class})).intValue(); 
	 }

	 public java.lang.String setupARWireTransfer(WireTransferAgent agent) throws ServerActionException { 
		return (java.lang.String) invoke(new Object[] { agent });
	 } 

	 
	public AccountsReceivableVO addCreditMemo(java.lang.String invoiceNumber, java.lang.String summary) throws ServerActionException { 
		// A credit memo is created from an invoice number and a summary text instead of from a
		// prepared value object.
		return (AccountsReceivableVO) invoke(new Object[] { invoiceNumber, summary });
	}
	
	public AccountsReceivableVO updateCreditMemo(AccountsReceivableVO vo) throws ServerActionException { 
		return (AccountsReceivableVO) updateObject(vo);
	}
	
	 /**
	  * This method has the same name as the overload below and is selected at compile time by the
	  * primary key type: receivable item or payable item. With no Class array passed, any
	  * type-based choice on the server would rest on the runtime classes of the arguments.
	  */
	 public RefdocVO addRefdocTwo(AccountsReceivableItemPK arItemPk, String orderNumber, String itemNumber) throws ServerActionException {
		 return (RefdocVO) invoke(new Object[] { arItemPk, orderNumber, itemNumber });
	 }
	 
	 public RefdocVO addRefdocTwo(AccountsPayableItemPK apItemPk, String orderNumber, String itemNumber) throws ServerActionException {
		 return (RefdocVO) invoke(new Object[] { apItemPk, orderNumber, itemNumber });
	 }

	 public RefdocVO updateRefdocTwo(RefdocVO vo) throws ServerActionException {
		 return (RefdocVO) updateObject(vo);
	 }
	 
	 public void deleteRefdocTwo(BB2RefdocPK pk) throws ServerActionException {
		 // The delete takes a primary key, whereas the other deletes in this class take the whole
		 // value object.
		 deleteObject(pk);
	 } 
   
	public void updateGlCashFlowBudget(String companyUnitId, ArrayList voSet) throws ServerActionException { 
		// ArrayList.class is declared rather than List, so the concrete type is part of the
		// declared parameter type. The list is raw, and its element type is not checked here.
		invoke(new Object[] { companyUnitId, voSet }, new Class[] {String.class, ArrayList.class});	
	}
	
	public void updateGlfiscalYearBudget(String companyUnitId, ArrayList voSet) throws ServerActionException { 
		invoke(new Object[] { companyUnitId, voSet }, new Class[] {String.class, ArrayList.class});
	}
	
	public GlMonthBudgetVO getCurrentMonthYear() throws ServerActionException { 
		// An empty argument array means the server call takes no inputs.
		return (GlMonthBudgetVO) invoke(new Object[] { });	
	}
	
	public GlMonthBudgetVO getMonthYearAfter12Month() throws ServerActionException { 
		return (GlMonthBudgetVO) invoke(new Object[] { });	
	}

	@SuppressWarnings("unchecked") 
	public Collection<GlMonthBudgetVO> get15MonthYear() throws ServerActionException { 
		return (Collection<GlMonthBudgetVO>) invoke(new Object[] { });	
	}
	
	@SuppressWarnings("unchecked") 
	public Collection<GlMonthBudgetVO> findMonthList(String month1, String month2) throws ServerActionException { 
		return (Collection<GlMonthBudgetVO>) invoke(new Object[] { month1, month2 });
	}
	
	public AllBudgetResult findCashFlowBudget(String companyUnitId, String month1, String month2, boolean isCheck) throws ServerActionException { 
		// The isCheck flag is boxed and passed without a Class array, unlike the other
		// boolean-carrying calls in this class.
		return (AllBudgetResult) invoke(new Object[] { companyUnitId, month1, month2, Boolean.valueOf(isCheck) });	
	}
	


	 public ExpenseAccountVO addExpenseAccount(ExpenseAccountVO vo) throws ServerActionException { 
		 return (ExpenseAccountVO) addObject(vo);
	 }
	 public ExpenseAccountVO updateExpenseAccount(ExpenseAccountVO vo) throws ServerActionException { 
		 return (ExpenseAccountVO) updateObject(vo);
	 }

	 public ExpenseAccountVO getExpenseAccountByPk(java.lang.String type) throws ServerActionException { 
		 return (ExpenseAccountVO) getObject(type);
	 }
	 
	 @SuppressWarnings("unchecked")
	 public java.util.Collection<ExpenseAccountVO> findAllExpenseAccount(int firstIndex, int maxLength) throws ServerActionException { 
		 return findAllObjects(firstIndex, maxLength);
	 }
	 
	 public int getAllExpenseAccountCount() throws ServerActionException { 
		 return ((Integer)getAllCount()).intValue();
	 }


	 public ExpenseVO addExpense() throws ServerActionException { 
		 // The expense is created with no input, and the new ExpenseVO comes back from the server
		 // call.
		 return (ExpenseVO) invoke(new Object[] { });
	 }
	 public ExpenseVO updateExpense(ExpenseVO vo) throws ServerActionException { 
		 return (ExpenseVO) updateObject(vo);
	 }
	 
	 public ExpenseVO getExpenseByPk(java.lang.String expenseNumber) throws ServerActionException { 
		 return (ExpenseVO) getObject(expenseNumber);
	 }

	 @SuppressWarnings("unchecked")
	 public java.util.Collection<ExpenseListResult> findAllExpenses(int firstIndex, int maxLength) throws ServerActionException { 
		 return findAllObjects(firstIndex, maxLength);
	 }

	 public int getAllExpensesCount() throws ServerActionException { 
		 return ((Integer)getAllCount()).intValue();
	 }

	 @SuppressWarnings("unchecked")
	 public java.util.Collection<ExpenseListResult> findExpensesByExpenseNumber(java.lang.String expenseNumberLike, int firstIndex, int maxLength) throws ServerActionException { 
		 return findObjectsWithRestriction(expenseNumberLike, firstIndex, maxLength);
	 }
	 
	 public int getExpensesCountByExpenseNumber(java.lang.String expenseNumberLike) throws ServerActionException { 
		 return getObjectsCountByRestriction(expenseNumberLike);
	 }
	 
	 @SuppressWarnings("unchecked")
	 public java.util.Collection<PaymentHistoryVO> findPaymentHistory(int firstIndex, int maxLength) throws ServerActionException {
		 // This pages through findAllObjects, but the count below goes through invoke. The two
		 // paths differ, so the pair has to stay consistent on the server side.
		 return (Collection<PaymentHistoryVO>) findAllObjects(firstIndex, maxLength);
	 }

	 public int getPaymentHistoryCount() throws ServerActionException {
		 // The reply is converted through its string form, so it may be any object whose toString
		 // is a decimal integer. A null reply throws a NullPointerException, and non-numeric text
		 // throws a NumberFormatException.
		 return Integer.valueOf(invoke(new Object[] {  }).toString());
	 }
	 
	 public String closeGeneralLedger() throws ServerActionException {
		 // This is the only call that uses invoke with no argument array at all.
		 return (String) invoke();
	 }
	 public AccountingBalanceSheetResult findBalanceSheet(String monthYear) throws ServerActionException {
		 return (AccountingBalanceSheetResult)invoke(new Object[] { monthYear });
	 }
	 
	 public BalanceSheetSideBySideResult findBalanceSheetSBS(String monthYear) throws ServerActionException {
		 return (BalanceSheetSideBySideResult)invoke(new Object[] { monthYear });
	 }

	 public ClosingStatementResult findClosingStatement(String monthYear, String companyUnitId) throws ServerActionException {
		 return (ClosingStatementResult)invoke(new Object[] { monthYear, companyUnitId });
	 }

	 public ProfitLossStatementResult findProfitLossStatement() throws ServerActionException {
		 // The no-argument overload takes no period or company unit. The overload below supplies
		 // explicit current and prior periods.
		 return (ProfitLossStatementResult)invoke(new Object[] { });
	 }	 

	 public ProfitLossStatementResult findProfitLossStatement(String companyUnitId, Date currentPeriodFrom, Date currentPeriodTo,
	    		Date priorPeriodFrom, Date priorPeriodTo) throws ServerActionException {
	      	// The current period comes before the prior period in the arrays, each as a from date
	      	// followed by a to date. Swapping the pairs would swap the columns the result is built
	      	// from without any error.
	      	return (ProfitLossStatementResult)invoke(new Object[] {companyUnitId, currentPeriodFrom, currentPeriodTo,
	    			priorPeriodFrom, priorPeriodTo}, 
	        			new Class[] {String.class, Date.class, Date.class, Date.class, Date.class});
	    }

	 public TwelveMonthCashFlowReportResult findTwelveMonthCashFlowReport(String monthYear, String companyUnitId, int grace) throws ServerActionException {
	      	// The grace value is boxed and passed without a Class array.
	      	return (TwelveMonthCashFlowReportResult)invoke(new Object[] {monthYear, companyUnitId, Integer.valueOf(grace)});
	    }
	    
	 public String makeDebitMemoWithRtvShipper(MakeDebitMemoAgent agent) throws ServerActionException {
	    	return (String)invoke(new Object[] {agent});
	 } 

}
