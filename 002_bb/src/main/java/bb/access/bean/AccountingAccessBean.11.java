package bb.access.bean;

import bb.access.dao.AccountARDao;
import bb.access.dao.AccountChartDao;
import bb.access.dao.AccountGLDao;
import bb.access.dao.ChangeStdCostDao;
import bb.access.dao.GlBudgetDao;
import bb.access.dao.RollUpBomStdCostDao;
import bb.biz.acc.executer.AddAccountBalanceGLExecuter;
import bb.biz.acc.executer.AddAccountsChartMappingExecuter;
import bb.biz.acc.executer.AddBatchAccountsChartExecuter;
import bb.biz.acc.executer.AddChangeStdCostWorkSheetExecuter;
import bb.biz.acc.executer.AddRollUpBomStdCostWorkSheetExecuter;
import bb.biz.acc.executer.AutiClosingEntryMonthlyExecuter;
import bb.biz.acc.executer.ClosingEntryMonthlyExecuter;
import bb.biz.acc.executer.CommitChangeStdCostWorkSheetExecuter;
import bb.biz.acc.executer.CommitRollUpBomStdCostWorkSheetExecuter;
import bb.biz.acc.executer.DealWithDirectMaterialVarianceExecuter;
import bb.biz.acc.executer.MakeWorkOrderInWipGlExecuter;
import bb.biz.acc.executer.OverCarryingChangeStdCostWorkSheetExecuter;
import bb.biz.acc.executer.OverCarryingRollUpBomStdCostWorkSheetExecuter;
import bb.biz.acc.executer.UpdateAccountsChartMappingExecuter;
import bb.biz.acc.executer.UpdateRollUpBomStdCostWorkSheetExecuter;
import bb.common.ARTaxForZipcodeListResult;
import bb.common.AccountBalanceAgent;
import bb.common.AccountingInfoDocumentVO;
import bb.common.AccountsChartMappingPK;
import bb.common.AccountsChartMappingVO;
import bb.common.AccountsChartResult;
import bb.common.AccountsChartVO;
import bb.common.AmountsStatementResult;
import bb.common.ArCommissionListResult;
import bb.common.ArCommissionTotalResult;
import bb.common.ArSalesCodeTotalListResult;
import bb.common.BizException;
import bb.common.ChangeStdCostWorkSheetItemPK;
import bb.common.ChangeStdCostWorkSheetItemVO;
import bb.common.ChangeStdCostWorkSheetVO;
import bb.common.DBAccessException;
import bb.common.InvokeException;
import bb.common.MiscDocAgent;
import bb.common.MonthBalanceResult;
import bb.common.RollUpBomStdCostWorkSheetItemVO;
import bb.common.RollUpBomStdCostWorkSheetVO;
import bb.common.box.AccountingBox;
import bb.doc.FTPAccDocDownloadExecuter;
import bb.doc.FTPAccDocUploadExecuter;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Implements AccountingBox by delegating each call to a DAO (for reads and simple writes) or an
 * executer (for multi-step business operations), always passing the account from getBB2Account().
 * Every method converts the checked DBAccessException or BizException into InvokeException, so
 * callers only ever see InvokeException with the original as its cause.
 */
public class AccountingAccessBean extends BasicBean implements AccountingBox{

	@Override
	public Collection<ARTaxForZipcodeListResult> findARbyZipcodeTaxList(String arNumber, String customer, String zipcode, String orderForm, Date dateStart, Date dateEnd) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findARbyZipcodeTaxList(arNumber, customer, zipcode, orderForm, dateStart, dateEnd);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}	
	}

	@Override
	public void addAccountsChartMapping(AccountsChartMappingVO vo) throws InvokeException {
		try {
			new AddAccountsChartMappingExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public void updateAccountsChartMapping(AccountsChartMappingVO vo) throws InvokeException {
		try {
			new UpdateAccountsChartMappingExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteAccountsChartMapping(AccountsChartMappingPK accountsChartMappingPK) throws InvokeException {
		try {
			new AccountChartDao(getBB2Account()).deleteAccountsChartMapping(accountsChartMappingPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountsChartMappingVO> findAccountsChartMappingBySubcompanyId(String firstCode, int firstIndex, int maxLength) throws InvokeException {
		try {
			// The interface method name says ...AccountsChartMapping... while the DAO method says
			// ...ChartsAccountMapping...; both take the same firstCode. firstIndex and maxLength
			// page the results and pair with getAccountsChartMappingBySubcompanyIdCount.
			return new AccountChartDao(getBB2Account()).findChartsAccountMappingBySubcompanyId(firstCode, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAccountsChartMappingBySubcompanyIdCount(String firstCode) throws InvokeException {
		try {
			return new AccountChartDao(getBB2Account()).getChartsAccountMappingBySubcompanyIdCount(firstCode);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AmountsStatementResult> getAllFirstLevelAccountBalanceByMonth(String yearMonth) throws InvokeException {
		try {
			// The current user's name is passed along with the month, so the result is scoped to
			// that user as the DAO defines it.
			return new AccountGLDao(getBB2Account()).getAllFirstLevelAccountBanlanceResult(yearMonth, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}	
	}

	@Override
	public Collection<AmountsStatementResult> findAllFirstLevelAccountFiscalYearBalance() throws InvokeException {
		try {
			// Scoped to the current user's name; there is no period argument, so the DAO decides
			// which fiscal year applies.
			return new AccountGLDao(getBB2Account()).findAllFirstLevelAccountFiscalYearBalance(getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}	
	}

	@Override
	public AccountsChartResult findFiscalYearBudgetAndActualAmountByCharts(String[] chartsNumber, String foundCompanyID) throws InvokeException {
		try {
			// The user name is passed in addition to the found company, so the same charts can
			// give different results for different users.
			return new GlBudgetDao(getBB2Account()).findFiscalYearBudgetAndActualAmountByCharts(chartsNumber, foundCompanyID, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}	
	}

	@Override
	public Collection<MonthBalanceResult> getAllAccountsChartBalanceByMonth(String yearMonth) throws InvokeException {
		try {
			// Unlike getAllFirstLevelAccountBalanceByMonth, no user name is passed here.
			return new AccountGLDao(getBB2Account()).getAllAccountsChartBalanceByMonth(yearMonth);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}	
	}

	@Override
	public String addAccountBalanceGL(AccountBalanceAgent agent) throws InvokeException {
		try {
			// The executer returns an untyped result that is cast to String; any other type throws
			// ClassCastException, outside the InvokeException contract.
			return (String) new AddAccountBalanceGLExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}		
	}

	@Override
	public void addBatchAccountsChart(Collection<AccountsChartVO> vo) throws InvokeException {
		try {
			new AddBatchAccountsChartExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}		
	}

	@Override
	public Collection<ArCommissionListResult> findArCommissionByDate(String dateType, String sort, String salesCodeId, Date qs, Date qe, int from, int count) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findArCommissionByDate(dateType, sort, salesCodeId, qs, qe, from, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}	
	}

	@Override
	public int getArCommissionCountByDate(String dateType, String sort, String salesCodeId, Date from, Date to) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getArCommissionCountByDate(dateType, sort, salesCodeId, from, to);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ArCommissionTotalResult> getArCommissionTotalAmountByDate(String dateType, String sort, String salesCodeId, Date from, Date to) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getArCommissionTotalAmountByDate(dateType, sort, salesCodeId, from, to);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ArSalesCodeTotalListResult> findArSalesCodeTotalByDate(String dateType, String sort, String salesCodeId, Date qs, Date qe, int from, int count) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findArSalesCodeTotalByDate(dateType, sort, salesCodeId, qs, qe, from, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getArSalesCodeTotalCountByDate(String dateType, String sort, String salesCodeId, Date from, Date to) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getArSalesCodeTotalCountByDate(dateType, sort, salesCodeId, from, to);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String makeWorkOrderInWipGlByMonth(String yearMonth) throws InvokeException {
		try {
			// The result of the month's work-order WIP GL run is returned as a String.
			return (String) new MakeWorkOrderInWipGlExecuter(yearMonth, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String dealWithDirectMaterialVariance(String month, BigDecimal balance) throws InvokeException {
		try {
			// The caller supplies the variance balance, and the executer posts it for the given
			// month.
			return new DealWithDirectMaterialVarianceExecuter(month, balance, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Long addRollUpBomStdCostWorkSheet(RollUpBomStdCostWorkSheetVO vo) throws InvokeException {
		try {
		    // The executer's result is cast to Long, the identifier of the new work sheet; the
		    // same identifier is the ii used by the get, find, commit and over-carrying methods
		    // below.
		    return (Long) new AddRollUpBomStdCostWorkSheetExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateRollUpBomStdCostWorkSheet(RollUpBomStdCostWorkSheetVO vo) throws InvokeException {
		try {
			new UpdateRollUpBomStdCostWorkSheetExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public RollUpBomStdCostWorkSheetVO getRollUpBomStdCostWorkSheet(Long ii) throws InvokeException {
		try {
			return new RollUpBomStdCostDao(getBB2Account()).getRollUpBomStdCostWorkSheet(ii);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public Long getRunnableWorkSheetNumber() throws InvokeException {
		try {
			// Calls getIi() directly on the DAO result, so if the DAO returns null (no runnable
			// work sheet) this throws NullPointerException, which is not wrapped in
			// InvokeException.
			return new RollUpBomStdCostDao(getBB2Account()).getRunnableWorkSheetNumber().getIi();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public int getRollUpBomStdCostWorkSheetCount() throws InvokeException {
		try {
			return new RollUpBomStdCostDao(getBB2Account()).getRollUpBomStdCostWorkSheetCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<RollUpBomStdCostWorkSheetVO> findRollUpBomStdCostWorkSheet(int from, int count) throws InvokeException {
		try {
			return new RollUpBomStdCostDao(getBB2Account()).findRollUpBomStdCostWorkSheet(from, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getRollUpBomStdCostWorkSheetItemCount(Long ii) throws InvokeException {
		try {
			return new RollUpBomStdCostDao(getBB2Account()).getRollUpBomStdCostWorkSheetItemCount(ii);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<RollUpBomStdCostWorkSheetItemVO> findRollUpBomStdCostWorkSheetItem(Long ii, int from, int count) throws InvokeException {
		try {
			return new RollUpBomStdCostDao(getBB2Account()).findRollUpBomStdCostWorkSheetItem(ii, from, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Commit and over-carrying (below) are separate executer calls, so the order of these calls is
	 * up to the caller.
	 */
	@Override
	public void commitRollUpBomStdCostWorkSheet(Long ii) throws InvokeException {
		try {
			new CommitRollUpBomStdCostWorkSheetExecuter(ii, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String overCarryingRollUpBomStdCostWorkSheet(Long ii) throws InvokeException {
		try {
			return new OverCarryingRollUpBomStdCostWorkSheetExecuter(ii, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Long addChangeStdCostWorkSheet(ChangeStdCostWorkSheetVO vo) throws InvokeException {
		try {
			// Returns the new work sheet's identifier as a Long, which later calls pass back as
			// ii.
			return (Long) new AddChangeStdCostWorkSheetExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateChangeStdCostWorkSheet(ChangeStdCostWorkSheetVO vo) throws InvokeException {
		try {
			// Updates the work sheet directly through the DAO, with no executer, unlike
			// updateRollUpBomStdCostWorkSheet, so any rules checked in an executer do not run on
			// this path.
			new ChangeStdCostDao(getBB2Account()).updateChangeStdCostWorkSheet(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public ChangeStdCostWorkSheetVO getChangeStdCostWorkSheet(Long ii) throws InvokeException {
		try {
			return new ChangeStdCostDao(getBB2Account()).getChangeStdCostWorkSheet(ii);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getChangeStdCostWorkSheetCount() throws InvokeException {
		try {
			return new ChangeStdCostDao(getBB2Account()).getChangeStdCostWorkSheetCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ChangeStdCostWorkSheetVO> findChangeStdCostWorkSheet(int from, int count) throws InvokeException {
		try {
			return new ChangeStdCostDao(getBB2Account()).findChangeStdCostWorkSheet(from, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getChangeStdCostWorkSheetItemCount(Long ii) throws InvokeException {
		try {
			return new ChangeStdCostDao(getBB2Account()).getChangeStdCostWorkSheetItemCount(ii);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ChangeStdCostWorkSheetItemVO> findChangeStdCostWorkSheetItem(Long ii, int from, int count) throws InvokeException {
		try {
			return new ChangeStdCostDao(getBB2Account()).findChangeStdCostWorkSheetItem(ii, from, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void commitChangeStdCostWorkSheet(Long ii) throws InvokeException {
		try {
			new CommitChangeStdCostWorkSheetExecuter(ii, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String overCarryingChangeStdCostWorkSheet(Long ii) throws InvokeException {
		try {
			return new OverCarryingChangeStdCostWorkSheetExecuter(ii, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void addChangeStdCostWorkSheetItem(ChangeStdCostWorkSheetItemVO vo) throws InvokeException {
		try {
			new ChangeStdCostDao(getBB2Account()).addChangeStdCostWorkSheetItem(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateChangeStdCostWorkSheetItem(ChangeStdCostWorkSheetItemVO vo) throws InvokeException {
		try {
			new ChangeStdCostDao(getBB2Account()).updateChangeStdCostWorkSheetItem(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteChangeStdCostWorkSheetItem(ChangeStdCostWorkSheetItemPK pk) throws InvokeException {
		try {
			new ChangeStdCostDao(getBB2Account()).deleteChangeStdCostWorkSheetItem(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isChangeStdCostWorkSheetItemExistent(ChangeStdCostWorkSheetItemPK pk) throws InvokeException {
		try {
			return new ChangeStdCostDao(getBB2Account()).isChangeStdCostWorkSheetItemExistent(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void refreshChangeStdCostWorkSheetItemStdCostAndOnhand(Long ii) throws InvokeException {
		try {
			// Recomputes item standard cost and on-hand values for work sheet ii in the DAO; run
			// it before commit if the items should reflect current values.
			new ChangeStdCostDao(getBB2Account()).refreshChangeStdCostWorkSheetItemStdCostAndOnhand(ii);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public AccountingInfoDocumentVO getAccInfoDocumentByID(String year, String subCompanyId, String docType) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account())
				.getAccountingInfoDocumentByID(year, getBB2Account().getUserName(), subCompanyId, docType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public byte[] downloadAccInfoDocument(MiscDocAgent agent) throws InvokeException {
		try {
			// The executer result is cast to byte[]; a different result type fails here with
			// ClassCastException, which is not wrapped in InvokeException.
			return (byte[]) new FTPAccDocDownloadExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public List<AccountingInfoDocumentVO> uploadOrUpdateAccInfoDocument(MiscDocAgent agent) throws InvokeException {
		try {
			// The executer's untyped result is cast to a raw List; a wrong element type would
			// surface only when the caller reads the elements, not here.
			return (List) new FTPAccDocUploadExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public List<AccountingInfoDocumentVO> findAccountingInfoDocument(String year, String subCompanyId, String docType, int from, int count) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account())
				.findAccountingInfoDocument(year, getBB2Account().getUserName(), subCompanyId, docType,
						from, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAccountingInfoDocument(String year, String subCompanyId, String docType) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account())
				.getAccountingInfoDocument(year, getBB2Account().getUserName(), subCompanyId, docType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isClosingStatementDocumentExist(String currentYearMonth, String subCompanyId) throws InvokeException {
		try {
			// The document type is fixed to "CLOSING_STATEMENT"; callers cannot check other types
			// through this method.
			return new AccountGLDao(getBB2Account())
			  .isAccInfoDocumentExist(currentYearMonth, getBB2Account().getUserName(), subCompanyId, 
					  "CLOSING_STATEMENT");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isBalanceSheetDocumentExist(String currentYearMonth, String docType) throws InvokeException {
		// Unlike isClosingStatementDocumentExist, the sub-company argument here is fixed, so the
		// docType parameter is the only thing the caller chooses besides the year-month.
		try {
			// balance sheet documents are looked up under company unit "0"
			return new AccountGLDao(getBB2Account())
				.isAccInfoDocumentExist(currentYearMonth, getBB2Account().getUserName(), "0",
						docType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isProfitLossDocumentExist(String subCompanyId, Date currentStart, Date currentEnd,
			Date  priorStart, Date priorEnd) throws InvokeException{
		try {
			// Both the current and prior period bounds are passed, so existence is checked across
			// both date ranges together.
			return new AccountGLDao(getBB2Account())
				.isPLAccInfoDocumentExist(getBB2Account().getUserName(), subCompanyId, currentStart, currentEnd, priorStart, priorEnd);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public String closingEntryMonthly(String yearMonth) throws InvokeException {
		try {
			// Unlike the other executers, this one takes the account first and the year-month
			// second.
			return (String) new ClosingEntryMonthlyExecuter(getBB2Account(), yearMonth).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String autiClosingEntryMonthly(String yearMonth) throws InvokeException {
		try {
			// Argument order matches ClosingEntryMonthlyExecuter: the account, then the
			// year-month.
			return (String) new AutiClosingEntryMonthlyExecuter(getBB2Account(), yearMonth).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
}
