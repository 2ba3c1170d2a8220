package bb.access.bean;
import bb.access.dao.AccountChartDao;
import bb.access.dao.AccountFiscalYearSettingsDao;
import bb.access.dao.AccountGLDao;
import bb.biz.acc.executer.AddGLAutoApproveExecuter;
import bb.biz.acc.executer.AddGeneralLedgerApprovalExecuter;
import bb.biz.acc.executer.AddGeneralLedgerCategoryExecuter;
import bb.biz.acc.executer.ApproveGeneralLedgerExecuter;
import bb.biz.acc.executer.BatchApproveGLExecuter;
import bb.biz.acc.executer.BatchCancelApproveGLExecuter;
import bb.biz.acc.executer.CancelGeneralLedgerExecuter;
import bb.biz.acc.executer.ErrorGeneralLedgerExecuter;
import bb.biz.acc.executer.GetAllGLByAccountNumberExecuter;
import bb.biz.acc.executer.GetAllGLDetailTransactionExecuter;
import bb.biz.acc.executer.InitAuditExchangeExecuter;
import bb.biz.acc.executer.MakeAuditExchangeExecuter;
import bb.biz.acc.executer.OverCarryProfitAndLossExecuter;
import bb.biz.acc.executer.PostGeneralLedgerExecuter;
import bb.biz.acc.executer.UpdateGLAutoApproveExecuter;
import bb.biz.acc.executer.UpdateGeneralLedgerCategoryExecuter;
import bb.common.ApprovedGLResult;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.ExchangeAuditResult;
import bb.common.GLApprovalListResult;
import bb.common.GLAutoApproveVO;
import bb.common.GLInfoByPeriodResult;
import bb.common.GeneralLedgerApprovalVO;
import bb.common.GeneralLedgerCategoryVO;
import bb.common.GeneralLedgerVO;
import bb.common.GlMonthVO;
import bb.common.InvokeException;
import bb.common.ProfitAndLossAccountsResult;
import bb.common.box.AccountingBox;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Bean that exposes accounting operations. Its methods delegate to a DAO or an
 * executer and convert failures into InvokeException.
 */
public class AccountingAccessBean extends BasicBean implements AccountingBox {

    /**
     * Each method builds a new DAO or executer from getBB2Account() per call, so no state is kept
     * in the bean between calls.
     */
    @Override
    public boolean isFiscalYearUsed(String fyNumber) throws InvokeException {
        try {
            return new AccountFiscalYearSettingsDao(getBB2Account()).isFiscalYearUsed(fyNumber);
        } catch (DBAccessException e) {
            // DBAccessException is wrapped in InvokeException so callers of AccountingBox handle
            // one checked exception type; the same pattern follows in every method.
            throw new InvokeException(e);
        }
    }

    @Override
    public boolean isLastMonthYear() throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).isLastMonthYear();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Date getMonthFirstDate(String yearMonth) throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).getMonthFirstDate(yearMonth);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Date getMonthEndDate(String yearMonth) throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).getMonthEndDate(yearMonth);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public String getYearMonth(Date date) throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).getYearMonth(date);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Returns the year-month keys between the two dates as a Set; the ordering follows the DAO's
     * Set implementation.
     */
    @Override
    public Set<String> getYearMonths(Date fDate, Date toDate) throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).getYearMonths(fDate, toDate);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<GlMonthVO> findGlMonthByFyNumber(String fyNumber, int firstIndex, int maxLength)
            throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).findGlMonthByFyNumber(fyNumber, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getGlMonthByFyNumberCount(String fyNumber) throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).getGlMonthByFyNumberCount(fyNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public String getFirstMonthYearByDate(Date fDate, Date toDate) throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).getFirstMonthYearByDate(fDate, toDate);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public String getLastMonthYearByDate(Date fDate, Date toDate) throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).getLastMonthYearByDate(fDate, toDate);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public boolean isCurrentFYUseAccountingPeriod() throws InvokeException {
        try {
            return new AccountFiscalYearSettingsDao(getBB2Account()).isCurrentFYUseAccountingPeriod();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<GlMonthVO> findLatestOpenFYGlMonth(int firstIndex, int maxLength) throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).findLatestOpenFYGlMonth(firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<GlMonthVO> findGlMonthsByFyNumber(String fyNumber) throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).findGlMonthsByFyNumber(fyNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * firstIndex and maxLength are accepted but not passed to the executer, so paging of the
     * result depends on the executer alone.
     */
    @Override
    public GLInfoByPeriodResult findAllBankOrCashGLByDate(String accountNumber, String companyUnitId, String fMonthYear,
            String tMonthYear, boolean includeUnpostGL, boolean showOriginal, int firstIndex, int maxLength)
            throws InvokeException {
        // Executer results come back untyped and are cast here; a result of another type fails
        // with ClassCastException, which is not wrapped.
        try {
            return (GLInfoByPeriodResult) new GetAllGLByAccountNumberExecuter(accountNumber, companyUnitId, fMonthYear,
                    tMonthYear, includeUnpostGL, showOriginal, getBB2Account()).execute();
        } catch (BizException e) {
            // Executer failures arrive as BizException and are wrapped the same way as DAO
            // failures.
            throw new InvokeException(e);
        }
    }

    /**
     * The count goes straight to the DAO and also filters by the current user name, while
     * findAllBankOrCashGLByDate goes through an executer that gets the whole account; pagination
     * totals stay right only if both filter the same rows.
     */
    @Override
    public int getAllBankOrCashGLByDateCount(String accountNumber, String companyUnitId, String fMonthYear,
            String tMonthYear, boolean includeUnpostGL) throws InvokeException {
        try {
            // includeUnpostGL is boxed with Boolean.valueOf because the DAO method takes a Boolean
            // here.
            return new AccountGLDao(getBB2Account())
                    .getAllBankOrCashGLByDateCount(accountNumber, companyUnitId, fMonthYear, tMonthYear,
                    getBB2Account().getUserName(), Boolean.valueOf(includeUnpostGL));
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public GLInfoByPeriodResult findAllDetailAccountTransaction(String accountNumber, String companyUnitId,
            String fMonthYear, String tMonthYear, boolean includeUnpostGL, boolean showOpposeAcct, String customerId,
            boolean showOriginal) throws InvokeException {
        try {
            return (GLInfoByPeriodResult) new GetAllGLDetailTransactionExecuter(accountNumber, companyUnitId,
                    fMonthYear, tMonthYear, includeUnpostGL, showOpposeAcct, customerId, showOriginal, getBB2Account())
                    .execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public GeneralLedgerApprovalVO addGeneralLedgerApproval(String employeeId) throws InvokeException {
        try {
            // The approval entry is created through an executer, while update and delete go
            // straight to the DAO.
            return (GeneralLedgerApprovalVO) new AddGeneralLedgerApprovalExecuter(employeeId, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Update and delete skip the executer layer and write through the DAO directly.
     */
    @Override
    public void updateGeneralLedgerApproval(GeneralLedgerApprovalVO vo) throws InvokeException {
        try {
            new AccountGLDao(getBB2Account()).updateGeneralLedgerApproval(vo);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void deleteGeneralLedgerApproval(String employeeId) throws InvokeException {
        try {
            new AccountGLDao(getBB2Account()).deleteGeneralLedgerApproval(employeeId);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public GeneralLedgerApprovalVO getGeneralLedgerApprovalByPk(String employeeId) throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).getGeneralLedgerApprovalById(employeeId);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Looks up the approval record by the current account's employee id, while
     * isCurrentUserHasApproveGLPermission checks by user name; the two answers depend on different
     * keys of the same account.
     */
    @Override
    public GeneralLedgerApprovalVO getCurrentUserApprovalInfo() throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).getGeneralLedgerApprovalById(getBB2Account().getEmployeeId());
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Permission is decided only by whether an approval entry exists for the current user name;
     * nothing here checks the entry's content.
     */
    @Override
    public boolean isCurrentUserHasApproveGLPermission() throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).isGLApprovalExistByUserName(getBB2Account().getUserName());
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<GeneralLedgerApprovalVO> findAllGeneralLedgerApproval(int firstIndex, int maxLength)
            throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).findAllGeneralLedgerApproval(firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getAllGeneralLedgerApprovalCount() throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).getAllGeneralLedgerApprovalCount();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<GeneralLedgerApprovalVO> findGeneralLedgerApprovalById(String employeeId, int firstIndex,
            int maxLength) throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).findGeneralLedgerApprovalById(employeeId, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getGeneralLedgerApprovalByIdCount(String employeeId) throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).getGeneralLedgerApprovalByIdCount(employeeId);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<GeneralLedgerApprovalVO> findGeneralLedgerApprovalByName(String userName, int firstIndex,
            int maxLength) throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).findGeneralLedgerApprovalByName(userName, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getGeneralLedgerApprovalByNameCount(String userName) throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).getGeneralLedgerApprovalByNameCount(userName);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public boolean isGLApprovedExsitByUserName(String userName) throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).isGLApprovalExistByUserName(userName);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public GeneralLedgerVO approveGeneralLedger(String transactionNumber) throws InvokeException {
        try {
            return (GeneralLedgerVO) new ApproveGeneralLedgerExecuter(transactionNumber, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void cancelGeneralLedger(String transactionNumber) throws InvokeException {
        try {
            new CancelGeneralLedgerExecuter(transactionNumber, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * isCancelError is handed unchanged to ErrorGeneralLedgerExecuter, which decides between
     * marking and unmarking the error state.
     */
    @Override
    public void errorGeneralLedger(String transactionNumber, boolean isCancelError) throws InvokeException {
        try {
            new ErrorGeneralLedgerExecuter(transactionNumber, isCancelError, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The current user name is added by this bean, so callers cannot list GLs to approve on behalf
     * of another user through this method.
     */
    @Override
    public Collection<GLApprovalListResult> getNeedtoApproveGL(String monthYear, String original) throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account())
                    .getAllGLNeedtoApproval(monthYear, original, getBB2Account().getUserName());
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Like getNeedtoApproveGL, the list is narrowed by the current user name supplied here, not by
     * a parameter.
     */
    @Override
    public Collection<GLApprovalListResult> getNeedtoCancelApprovedGL(String monthYear, String original)
            throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account())
                    .getAllGLNeedtoCancelApproved(monthYear, original, getBB2Account().getUserName());
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The whole list of GL numbers goes to one executer call; the ApprovedGLResult it returns
     * carries the outcome of the batch.
     */
    @Override
    public ApprovedGLResult batchApprovalGL(List<String> glNumbers) throws InvokeException {
        try {
            return (ApprovedGLResult) new BatchApproveGLExecuter(glNumbers, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public ApprovedGLResult batchCancelApprovalGL(List<String> glNumbers) throws InvokeException {
        try {
            return (ApprovedGLResult) new BatchCancelApproveGLExecuter(glNumbers, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The DAO is asked for rows from index 0 with Integer.MAX_VALUE as the length, so this returns
     * every matching GL in one collection; the current user's name is passed as a filter in
     * addition to approvedBy.
     */
    @Override
    public Collection<GLApprovalListResult> getNeedtoPostGL(String fromMonthYear, String toMonthYear, String original,
            String approvedBy) throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account())
                    .findAllNeedtoPostGL(fromMonthYear, toMonthYear, original, approvedBy,
                    getBB2Account().getUserName(), 0, Integer.MAX_VALUE);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Same unbounded fetch as getNeedtoPostGL (first index 0, length Integer.MAX_VALUE), scoped by
     * the current user's name; a large period range returns all rows at once.
     */
    @Override
    public Collection<GLApprovalListResult> getNeedtoCancelPostGL(String fromMonthYear, String toMonthYear,
            String original, String approvedBy) throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account())
                    .findAllNeedtoCancelPostGL(fromMonthYear, toMonthYear, original, approvedBy,
                    getBB2Account().getUserName(), 0, Integer.MAX_VALUE);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Posting and cancelling a post share PostGeneralLedgerExecuter; only the boolean differs,
     * true here and false in cancelPostGeneralLedger, so swapping it reverses the operation.
     */
    @Override
    public void postGeneralLedger(String fromMonthYear, String toMonthYear, List<String> glNumbers)
            throws InvokeException {
        try {
            new PostGeneralLedgerExecuter(fromMonthYear, toMonthYear, glNumbers, true, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Uses the same executer as postGeneralLedger with the flag false, so any change to its
     * signature affects both paths.
     */
    @Override
    public void cancelPostGeneralLedger(String fromMonthYear, String toMonthYear, List<String> glNumbers)
            throws InvokeException {
        try {
            new PostGeneralLedgerExecuter(fromMonthYear, toMonthYear, glNumbers, false, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * glDate and glCategory are passed through to the executer, and the GeneralLedgerVO it
     * produces is returned to the caller.
     */
    @Override
    public GeneralLedgerVO overCarryProfitAndLoss(String monthYear, String description, Date glDate, String glCategory)
            throws InvokeException {
        try {
            return (GeneralLedgerVO) new OverCarryProfitAndLossExecuter(monthYear, description, glDate, glCategory,
                    getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<ProfitAndLossAccountsResult> getAllProfitAndLossAccounts() throws InvokeException {
        try {
            return new AccountChartDao(getBB2Account()).findAllProfitAndLossAccounts();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<GeneralLedgerCategoryVO> findAllGLCategories(int firstIndex, int maxLength) throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).findAllGlCategories(firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Despite the name, this returns the number of GL categories, used as the total for
     * findAllGLCategories paging.
     */
    @Override
    public int getAllGlCategories() throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).getAllGlCategories();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public GeneralLedgerCategoryVO addGLCategory(GeneralLedgerCategoryVO vo) throws InvokeException {
        try {
            return (GeneralLedgerCategoryVO) new AddGeneralLedgerCategoryExecuter(vo, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public GeneralLedgerCategoryVO updateGLCategory(GeneralLedgerCategoryVO vo) throws InvokeException {
        try {
            return (GeneralLedgerCategoryVO) new UpdateGeneralLedgerCategoryExecuter(vo, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public GeneralLedgerCategoryVO getGLCategoryById(String id) throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).getGeneralLedgerCategoryByPk(id);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The delete itself does not consult isGLCategoryUsed; callers check that first if a used
     * category must be kept.
     */
    @Override
    public void deleteGLCategoryById(String id) throws InvokeException {
        try {
            new AccountGLDao(getBB2Account()).deleteGeneralLedgerCategory(id);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public boolean isGLCategoryUsed(String id) throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).isGLCategoryUsed(id);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public boolean isGLCategoryExist(String id) throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).isGeneralLedgerCategoryExist(id);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Besides DBAccessException, the DAO's sequence lookup can throw BizException here, and it
     * alone is rethrown with its reason passed on, so the business message reaches the caller;
     * every other method wraps only the cause.
     */
    @Override
    public int getMaxSeqByCategoryId(String categoryId, Date transactionDate) throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).getMaxSeqByCategoryId(categoryId, transactionDate);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        } catch (BizException e) {
            throw new InvokeException(e, e.getReason());
        }
    }

    /**
     * The raw Map is passed unchanged to InitAuditExchangeExecuter; its keys and values are
     * defined by that executer.
     */
    @Override
    public ExchangeAuditResult getExchangeRatePreview(String yearCode, Map map) throws InvokeException {
        try {
            return (ExchangeAuditResult) new InitAuditExchangeExecuter(yearCode, map, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Takes the ExchangeAuditResult built by getExchangeRatePreview and hands it to
     * MakeAuditExchangeExecuter, so the two calls run in that order.
     */
    @Override
    public ExchangeAuditResult makeExchangeRateAudit(ExchangeAuditResult result) throws InvokeException {
        try {
            return (ExchangeAuditResult) new MakeAuditExchangeExecuter(result, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<GLAutoApproveVO> findAllGLAutoApproves(int firstIndex, int maxLength) throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).findAllGLAutoApproves(firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Returns the number of auto-approve entries, the total for findAllGLAutoApproves paging.
     */
    @Override
    public int getAllGLAutoApproves() throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).getAllGLAutoApproves();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public GLAutoApproveVO addGLAutoApprove(GLAutoApproveVO vo) throws InvokeException {
        try {
            return (GLAutoApproveVO) new AddGLAutoApproveExecuter(vo, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public GLAutoApproveVO updateGLAutoApprove(GLAutoApproveVO vo) throws InvokeException {
        try {
            return (GLAutoApproveVO) new UpdateGLAutoApproveExecuter(vo, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public GLAutoApproveVO getGLAutoApproveById(Long id) throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).getGLAutoApproveByPk(id);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The id is a Long and goes to the DAO as given; a null id is passed through.
     */
    @Override
    public void deleteGLAutoApproveById(Long id) throws InvokeException {
        try {
            new AccountGLDao(getBB2Account()).deleteGLAutoApprove(id);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }
}
