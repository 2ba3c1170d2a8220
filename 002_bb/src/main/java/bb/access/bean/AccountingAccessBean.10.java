package bb.access.bean;

import bb.access.dao.AccountAPDao;
import bb.access.dao.AccountARDao;
import bb.access.dao.AccountExpenseDao;
import bb.access.dao.GlBudgetDao;
import bb.access.dao.MyPrintListDao;
import bb.access.dao.PaymentHistoryDao;
import bb.access.dao.RefDocDao;
import bb.access.po.PVFactory;
import bb.access.po.Refdoc;
import bb.biz.acc.executer.AddCreditMemoExecuter;
import bb.biz.acc.executer.AddCreditMemoWithoutInvoiceExecuter;
import bb.biz.acc.executer.AddExpenseAccountExecuter;
import bb.biz.acc.executer.AddExpenseExecuter;
import bb.biz.acc.executer.BalanceSheetReportExecuter;
import bb.biz.acc.executer.BalanceSheetSBSReportExecuter;
import bb.biz.acc.executer.CashFlowTotalByDateReportExecuter;
import bb.biz.acc.executer.CloseGLExecuter;
import bb.biz.acc.executer.ClosingStatementExecuter;
import bb.biz.acc.executer.GetARAPAuditListResultsExecuter;
import bb.biz.acc.executer.InitGLMonthBudgetExecuter;
import bb.biz.acc.executer.MakeCreditMemoWithRMAReceiverExecuter;
import bb.biz.acc.executer.MakeDebitMemoWithRtvShipperExecuter;
import bb.biz.acc.executer.ProfitLossStatementExecuter;
import bb.biz.acc.executer.RollUpActualExecuter;
import bb.biz.acc.executer.RollUpBudgetExecuter;
import bb.biz.acc.executer.SetUpARWireTransferExecuter;
import bb.biz.acc.executer.TwelveMonthCashFlowReportExecuter;
import bb.biz.acc.executer.UpdateBudgetExecuter;
import bb.biz.acc.executer.UpdateCreditMemoExecuter;
import bb.biz.acc.executer.UpdateDebitMemoExecuter;
import bb.biz.acc.executer.UpdateExpenseAccountExecuter;
import bb.biz.acc.executer.UpdateExpenseExecuter;
import bb.biz.common.executer.AddRefdocExecuter;
import bb.biz.common.executer.UpdateRefdocExecuter;
import bb.common.APAuditListResult;
import bb.common.ARAuditListResult;
import bb.common.AccountAuditAgent;
import bb.common.AccountingBalanceSheetResult;
import bb.common.AccountsPayableItemPK;
import bb.common.AccountsPayableVO;
import bb.common.AccountsReceivableInfoVO;
import bb.common.AccountsReceivableItemPK;
import bb.common.AccountsReceivableVO;
import bb.common.AllBudgetResult;
import bb.common.BB2RefdocPK;
import bb.common.BalanceSheetSideBySideResult;
import bb.common.BizException;
import bb.common.CashFlowByMonthReportResult;
import bb.common.CashFlowMonthTotalResult;
import bb.common.ClosingStatementResult;
import bb.common.DBAccessException;
import bb.common.ExpenseAccountVO;
import bb.common.ExpenseListResult;
import bb.common.ExpenseVO;
import bb.common.GlMonthBudgetVO;
import bb.common.InvokeException;
import bb.common.MakeCreditMemoAgent;
import bb.common.MakeDebitMemoAgent;
import bb.common.MyPrintListVO;
import bb.common.PaymentHistoryVO;
import bb.common.ProfitLossStatementResult;
import bb.common.RefdocVO;
import bb.common.TwelveMonthCashFlowReportResult;
import bb.common.WireTransferAgent;
import bb.common.box.AccountingBox;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

/**
 * Accounting entry points that delegate to executers or DAOs under the caller's account from
 * getBB2Account(). Every checked BizException or DBAccessException leaves as InvokeException, so
 * callers only handle that one type.
 */
public class AccountingAccessBean extends BasicBean implements AccountingBox {

	@Override
	public String setupARWireTransfer(WireTransferAgent vo) throws InvokeException
	{
		try
		{
			return (String)new SetUpARWireTransferExecuter(vo, this.getBB2Account()).execute();
		}
		catch(BizException e)
		{
			throw new InvokeException(e);
		}
	}

	@Override
	public AccountsReceivableVO addCreditMemo(String invoiceNumber, String remark) throws InvokeException
	{
		try
		{
			return (AccountsReceivableVO)new AddCreditMemoExecuter(invoiceNumber, remark, this.getBB2Account()).execute();
		}
		catch(BizException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public String addCreditMemoWithoutInvoice(AccountsReceivableVO vo) throws InvokeException
	{
		try
		{
			return (String)new AddCreditMemoWithoutInvoiceExecuter(vo, this.getBB2Account()).execute();
		}
		catch(BizException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public String makeCreditMemoWithRMAReceiver(MakeCreditMemoAgent vo) throws InvokeException
	{
		try
		{
			return (String)new MakeCreditMemoWithRMAReceiverExecuter(vo, this.getBB2Account()).execute();
		}
		catch(BizException e)
		{
			throw new InvokeException(e);
		}
	}

	@Override
	public AccountsReceivableVO updateCreditMemo(AccountsReceivableVO vo) throws InvokeException
	{
		try
		{
			return (AccountsReceivableVO)new UpdateCreditMemoExecuter(vo, this.getBB2Account()).execute();
		}
		catch(BizException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public RefdocVO addRefdocTwo(AccountsReceivableItemPK arItemPk, String bb2OrderNumber, String bb2OrderIteNumber) throws InvokeException
	{
		try
		{
			// The AR invoice number and item number fill the first two key fields; the AP overload
			// below puts the AP number and item there instead.
			return (RefdocVO)new AddRefdocExecuter(new BB2RefdocPK(arItemPk.getInvoiceNumber(), arItemPk.getInvoiceItemNumber(), bb2OrderNumber, bb2OrderIteNumber), this.getBB2Account()).execute();
		}
		catch(BizException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public RefdocVO addRefdocTwo(AccountsPayableItemPK apItemPk, String bb2OrderNumber, String bb2OrderIteNumber) throws InvokeException
	{
		try
		{
			// Same key layout as the AR overload, with the AP number and item in place of the
			// invoice fields.
			return (RefdocVO)new AddRefdocExecuter(new BB2RefdocPK(apItemPk.getApNumber(), apItemPk.getApItemNumber(), bb2OrderNumber, bb2OrderIteNumber), this.getBB2Account()).execute();
		}
		catch(BizException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public RefdocVO updateRefdocTwo(RefdocVO vo) throws InvokeException
	{
		try
		{
			// The VO is turned into its persistent Refdoc through PVFactory before the update
			// executer runs, because the executer works on that form.
			return (RefdocVO)new UpdateRefdocExecuter((Refdoc)PVFactory.getInstance().getPO(vo), this.getBB2Account()).execute();
		}
		catch(BizException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public void deleteRefdocTwo(BB2RefdocPK pk) throws InvokeException
	{
		try
		{
			// The delete goes straight to the DAO with no executer, so only DBAccessException can
			// come back from it.
			RefDocDao dao = new RefDocDao(this.getBB2Account());
			dao.deleteRefdoc(pk);
		}
		catch(DBAccessException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public void rollUpCashFlowBudget(String startMonth, String endMonth, String companyUnitId) throws InvokeException
	{
		try
		{
			// A month range is given here, while rollUpFiscalYearBudget uses the constructor that
			// takes a fiscal year, on the same executer.
			new RollUpBudgetExecuter(startMonth, endMonth, companyUnitId, this.getBB2Account()).execute();
		}
		catch(BizException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public void rollUpFiscalYearBudget(String fiscalYear, String companyUnitId) throws InvokeException
	{
		try
		{
			new RollUpBudgetExecuter(fiscalYear, companyUnitId, this.getBB2Account()).execute();
		}
		catch(BizException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public void updateGlCashFlowBudget(String companyUnitId, ArrayList voSet) throws InvokeException
	{
		try
		{
			// Passing false makes this a cash-flow budget update; updateGlfiscalYearBudget passes
			// true for the fiscal-year form. voSet is an untyped list handed through as is.
			new UpdateBudgetExecuter(companyUnitId, voSet, false, this.getBB2Account()).execute();
		}
		catch(BizException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public void updateGlfiscalYearBudget(String companyUnitId, ArrayList voSet) throws InvokeException
	{
		try
		{
			// Passing true makes this the fiscal-year variant of the same update executer.
			new UpdateBudgetExecuter(companyUnitId, voSet, true, this.getBB2Account()).execute();
		}
		catch(BizException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public GlMonthBudgetVO getCurrentMonthYear() throws InvokeException
	{
		// The three month-year lookups catch Exception rather than BizException, so runtime
		// failures from setup or the read also leave as InvokeException.
		try
		{
			// The month-budget setup runs before the DAO read, so the month rows it creates can be
			// seen by the query below. If it fails, nothing is read and the failure is rethrown.
			new InitGLMonthBudgetExecuter(this.getBB2Account()).execute();
			GlBudgetDao dao = new GlBudgetDao(this.getBB2Account());
			return dao.getCurrentMonthYear();
		}
		catch(Exception ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public GlMonthBudgetVO getMonthYearAfter12Month() throws InvokeException
	{
		try
		{
			// Same setup step as in getCurrentMonthYear; the read below depends on it having run
			// first.
			new InitGLMonthBudgetExecuter(this.getBB2Account()).execute();
			GlBudgetDao dao = new GlBudgetDao(this.getBB2Account());
			return dao.getMonthYearAfter12Month();
		}
		catch(Exception ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public Collection<GlMonthBudgetVO> get15MonthYear() throws InvokeException
	{
		try
		{
			// Same setup step as in getCurrentMonthYear, run before the month list is read.
			new InitGLMonthBudgetExecuter(this.getBB2Account()).execute();
			GlBudgetDao dao = new GlBudgetDao(this.getBB2Account());
			return dao.get15MonthYear();
		}
		catch(Exception ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public Collection<GlMonthBudgetVO> findMonthList(String glMonthFrom, String glMonthTo) throws InvokeException
	{
		try
		{
			GlBudgetDao dao = new GlBudgetDao(this.getBB2Account());
			return dao.findMonthList(glMonthFrom, glMonthTo);
		}
		catch(DBAccessException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public AllBudgetResult findCashFlowBudget(String companyUnitId, String glMonthFrom, String glMonthTo, boolean isNeedListActual) throws InvokeException
	{
		try
		{
			GlBudgetDao dao = new GlBudgetDao(this.getBB2Account());
			return dao.findCashFlowBudget(companyUnitId, glMonthFrom, glMonthTo, isNeedListActual);
		}
		catch(DBAccessException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public AllBudgetResult findFiscalYearBudget(String fiscalYear, String companyUnitId, boolean oldYear) throws InvokeException
	{
		try
		{
			// This executer returns AllBudgetResult without a cast and can throw DBAccessException
			// as well as BizException. Both are wrapped the same way.
			return new RollUpActualExecuter(fiscalYear, companyUnitId, oldYear, this.getBB2Account()).execute();
		}
		catch(DBAccessException ex)
		{
			throw new InvokeException(ex);
		}
		catch(BizException e)
		{
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateCashFlowFromFiscalYearBudget(String fiscalYear) throws InvokeException
	{
		try
		{
			GlBudgetDao dao = new GlBudgetDao(this.getBB2Account());
			// The cash-flow budget is refreshed from the fiscal-year figures directly in the DAO,
			// with no executer in between.
			dao.updateCashFlowFromFiscalYearBudget(fiscalYear);
		}
		catch(DBAccessException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public Collection<CashFlowMonthTotalResult> findCashFlowMonthTotalBudget(String companyUnitId, String glMonthFrom, String glMonthTo) throws InvokeException
	{
		try
		{
			GlBudgetDao dao = new GlBudgetDao(this.getBB2Account());
			return dao.findCashFlowMonthTotalBudget(companyUnitId, glMonthFrom, glMonthTo);
		}
		catch(DBAccessException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public CashFlowByMonthReportResult findCashFlowByMonthReport(String companyUnitId, String glMonthFrom, String glMonthTo) throws InvokeException
	{
		try
		{
			return (CashFlowByMonthReportResult)new CashFlowTotalByDateReportExecuter(companyUnitId, glMonthFrom, glMonthTo, this.getBB2Account()).execute();
		}
		catch(BizException e)
		{
			throw new InvokeException(e);
		}
	}

	@Override
	public ExpenseAccountVO addExpenseAccount(ExpenseAccountVO vo) throws InvokeException
	{
		try
		{
			return (ExpenseAccountVO)new AddExpenseAccountExecuter(vo, this.getBB2Account()).execute();
		}
		catch(BizException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public ExpenseAccountVO updateExpenseAccount(ExpenseAccountVO vo) throws InvokeException
	{
		try
		{
			return (ExpenseAccountVO)new UpdateExpenseAccountExecuter(vo, this.getBB2Account()).execute();
		}
		catch(BizException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public ExpenseAccountVO getExpenseAccountByPk(String ledgerAccountType) throws InvokeException
	{
		try
		{
			AccountExpenseDao dao = new AccountExpenseDao(this.getBB2Account());
			return dao.getExpenseAccountByPk(ledgerAccountType);
		}
		catch(DBAccessException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public Collection<ExpenseAccountVO> findAllExpenseAccount(int firstIndex, int maxLength) throws InvokeException
	{
		// firstIndex and maxLength page through the rows. getAllExpenseAccountCount gives the
		// total for working out the page count.
		try
		{
			AccountExpenseDao dao = new AccountExpenseDao(this.getBB2Account());
			return dao.findAllExpenseAccount(firstIndex, maxLength);
		}
		catch(DBAccessException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public int getAllExpenseAccountCount() throws InvokeException
	{
		try
		{
			AccountExpenseDao dao = new AccountExpenseDao(this.getBB2Account());
			return dao.getAllExpenseAccountCount();
		}
		catch(DBAccessException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public ExpenseVO addExpense() throws InvokeException
	{
		try
		{
			return (ExpenseVO)new AddExpenseExecuter(this.getBB2Account()).execute();
		}
		catch(BizException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public ExpenseVO updateExpense(ExpenseVO vo) throws InvokeException
	{
		try
		{
			return (ExpenseVO)new UpdateExpenseExecuter(vo, this.getBB2Account()).execute();
		}
		catch(BizException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public ExpenseVO getExpenseByPk(String expenseNumber) throws InvokeException
	{
		try
		{
			AccountExpenseDao dao = new AccountExpenseDao(this.getBB2Account());
			return dao.getExpenseByPk(expenseNumber);
		}
		catch(DBAccessException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public Collection<ExpenseListResult> findAllExpenses(int firstIndex, int maxLength) throws InvokeException
	{
		// Paged in the same way as findAllExpenseAccount, with getAllExpensesCount giving the
		// total.
		try
		{
			AccountExpenseDao dao = new AccountExpenseDao(this.getBB2Account());
			return dao.findAllExpenses(firstIndex, maxLength);
		}
		catch(DBAccessException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public int getAllExpensesCount() throws InvokeException
	{
		try
		{
			AccountExpenseDao dao = new AccountExpenseDao(this.getBB2Account());
			return dao.getAllExpensesCount();
		}
		catch(DBAccessException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public Collection<ExpenseListResult> findExpensesByExpenseNumber(String expenseNumberLike, int firstIndex, int maxLength) throws InvokeException
	{
		// expenseNumberLike is passed to the DAO unchanged. getExpensesCountByExpenseNumber has to
		// get the same value so the count matches these pages.
		try
		{
			AccountExpenseDao dao = new AccountExpenseDao(this.getBB2Account());
			return dao.findExpensesByExpenseNumber(expenseNumberLike, firstIndex, maxLength);
		}
		catch(DBAccessException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public int getExpensesCountByExpenseNumber(String expenseNumberLike) throws InvokeException
	{
		try
		{
			AccountExpenseDao dao = new AccountExpenseDao(this.getBB2Account());
			return dao.getExpensesCountByExpenseNumber(expenseNumberLike);
		}
		catch(DBAccessException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public Collection<PaymentHistoryVO> findPaymentHistory(int firstIndex, int maxLength) throws InvokeException
	{
		// Paged list; getPaymentHistoryCount gives the total row count.
		try
		{
			PaymentHistoryDao dao = new PaymentHistoryDao(this.getBB2Account());
			return dao.findPaymentHistory(firstIndex, maxLength);
		}
		catch(DBAccessException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public int getPaymentHistoryCount() throws InvokeException
	{
		try
		{
			PaymentHistoryDao dao = new PaymentHistoryDao(this.getBB2Account());
			return dao.getPaymentHistoryCount();
		}
		catch(DBAccessException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public String closeGeneralLedger() throws InvokeException
	{
		try
		{
			return (String)new CloseGLExecuter(this.getBB2Account()).execute();
		}
		catch(BizException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public AccountingBalanceSheetResult findBalanceSheet(String monthYear) throws InvokeException
	{
		try
		{
			return (AccountingBalanceSheetResult)new BalanceSheetReportExecuter(monthYear, this.getBB2Account()).execute();
		}
		catch(BizException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public BalanceSheetSideBySideResult findBalanceSheetSBS(String monthYear) throws InvokeException
	{
		try
		{
			return (BalanceSheetSideBySideResult)new BalanceSheetSBSReportExecuter(monthYear, this.getBB2Account()).execute();
		}
		catch(BizException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public ClosingStatementResult findClosingStatement(String monthYear, String companyUnitId) throws InvokeException
	{
		try
		{
			return (ClosingStatementResult)new ClosingStatementExecuter(monthYear, companyUnitId, this.getBB2Account()).execute();
		}
		catch(BizException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public ProfitLossStatementResult findProfitLossStatement() throws InvokeException
	{
		try
		{
			// The no-argument form passes company unit "0" and null for all four period dates,
			// leaving the executer to handle the empty range.
			return (ProfitLossStatementResult)new ProfitLossStatementExecuter("0", null, null, null, null, this.getBB2Account()).execute();
		}
		catch(BizException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public ProfitLossStatementResult findProfitLossStatement(String companyUnitId, Date currentPeriodFrom, Date currentPeriodTo, Date priorPeriodFrom, Date priorPeriodTo) throws InvokeException
	{
		try
		{
			return (ProfitLossStatementResult)new ProfitLossStatementExecuter(companyUnitId, currentPeriodFrom, currentPeriodTo, priorPeriodFrom, priorPeriodTo, this.getBB2Account()).execute();
		}
		catch(BizException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public TwelveMonthCashFlowReportResult findTwelveMonthCashFlowReport(String monthYear, String companyUnitId, int grace) throws InvokeException
	{
		try
		{
			return (TwelveMonthCashFlowReportResult)new TwelveMonthCashFlowReportExecuter(monthYear, companyUnitId, grace, this.getBB2Account()).execute();
		}
		catch(BizException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public String makeDebitMemoWithRtvShipper(MakeDebitMemoAgent vo) throws InvokeException
	{
		try
		{
			return (String)new MakeDebitMemoWithRtvShipperExecuter(vo, this.getBB2Account()).execute();
		}
		catch(BizException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public String updateDebitMemo(AccountsPayableVO vo) throws InvokeException
	{
		try
		{
			return (String)new UpdateDebitMemoExecuter(vo, this.getBB2Account()).execute();
		}
		catch(BizException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public Collection<String> getAPNumbers(AccountAuditAgent agent) throws InvokeException
	{
		try
		{
			// A null agent is replaced by a default one, so the DAO gets whatever its getters
			// return instead of the call failing on null.
			if(agent == null)
			{
				agent = new AccountAuditAgent();
			}
			AccountAPDao aAPDao = new AccountAPDao(this.getBB2Account());
			return aAPDao.getAPNums(agent.getOrderNumLike(),agent.getAddressIDLike(), agent.getCurrency(), agent.getStartDate());
		}
		catch(DBAccessException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public Collection<APAuditListResult> getAPAuditListResults(ArrayList<String> apNumbers, String currency) throws InvokeException
	{
		try
		{
			// "FOR_AP" makes the shared audit executer build AP results. The cast to
			// APAuditListResult relies on that mode, so it has to match getARAuditListResults'
			// "FOR_AR".
			return (Collection<APAuditListResult>)new GetARAPAuditListResultsExecuter("FOR_AP",apNumbers,currency,this.getBB2Account()).execute();
		}
		catch(BizException e)
		{
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<String> getARNumbers(AccountAuditAgent agent) throws InvokeException
	{
		try
		{
			// A null agent is replaced by a default one, the same as in getAPNumbers.
			if(agent == null)
			{
				agent = new AccountAuditAgent();
			}
			AccountARDao aARDao = new AccountARDao(this.getBB2Account());
			return aARDao.getARNums(agent.getOrderNumLike(),agent.getAddressIDLike(), agent.getCurrency(), agent.getStartDate());
		}
		catch(DBAccessException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public Collection<ARAuditListResult> getARAuditListResults(ArrayList<String> ArNumbers, String currency) throws InvokeException
	{
		try
		{
			// "FOR_AR" picks the AR branch of the same executer used for AP. The cast assumes the
			// executer returns AR results in this mode.
			return (Collection<ARAuditListResult>)new GetARAPAuditListResultsExecuter("FOR_AR", ArNumbers,currency,this.getBB2Account()).execute();
		}
		catch(BizException e)
		{
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isARInMyPrintList(String arnumber) throws InvokeException
	{
		try
		{
			// Print-list entries belong to the current user: the user name from the account is
			// passed with every print-list call here.
			MyPrintListDao myPrintListDao = new MyPrintListDao(this.getBB2Account());
			return myPrintListDao.isOrderInMyPrintList(arnumber,this.getBB2Account().getUserName());
		}
		catch(DBAccessException e)
		{
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteMyPrintList(ArrayList arNumberList) throws InvokeException
	{
		try
		{
			MyPrintListDao myPrintListDao = new MyPrintListDao(this.getBB2Account());
			// Only this user's entries for the listed AR numbers are deleted, because the user
			// name is part of the key.
			myPrintListDao.deleteMyPrintList(arNumberList,this.getBB2Account().getUserName());
		}
		catch(DBAccessException e)
		{
			throw new InvokeException(e);
		}
	}

	@Override
	public MyPrintListVO addMyPrintList(String arNumber) throws InvokeException
	{
		try
		{
			MyPrintListDao myPrintListDao = new MyPrintListDao(this.getBB2Account());
			// The entry is added under the current user's name, as the same AR number can sit on
			// several users' lists.
			return myPrintListDao.addMyPrintList(arNumber,this.getBB2Account().getUserName());
		}
		catch(DBAccessException e)
		{
			throw new InvokeException(e);
		}
	}

	@Override
	public MyPrintListVO getMyPrintListVO(String arNumber) throws InvokeException
	{
		try
		{
			MyPrintListDao myPrintListDao = new MyPrintListDao(this.getBB2Account());
			return myPrintListDao.getMyPrintListVO(arNumber,this.getBB2Account().getUserName());
		}
		catch(DBAccessException e)
		{
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountsReceivableInfoVO> findMyARPrintList(String param) throws InvokeException
	{
		try
		{
			AccountARDao accountARDao = new AccountARDao(this.getBB2Account());
			// The current user's name comes first, then the caller's filter parameter.
			return accountARDao.findMyARPrintList(this.getBB2Account().getUserName(),param);
		}
		catch(DBAccessException e)
		{
			throw new InvokeException(e);
		}
	}
}
