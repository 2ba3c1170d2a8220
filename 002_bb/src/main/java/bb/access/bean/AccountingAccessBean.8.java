package bb.access.bean;
import bb.access.dao.AccountAPCheckRunDao;
import bb.access.dao.AccountFiscalYearSettingsDao;
import bb.access.dao.AccountGLDao;
import bb.biz.acc.executer.AccountDebitsCreditsAlarmExecuter;
import bb.biz.acc.executer.AddCheckesFromCheckRunNumberExecuter;
import bb.biz.acc.executer.AddFiscalYearSettingsExecuter;
import bb.biz.acc.executer.AddWireTransferFromCheckRun;
import bb.biz.acc.executer.DeleteFiscalYearSettingsExecuter;
import bb.biz.acc.executer.SetUpPaymentExecuter;
import bb.biz.acc.executer.UpdateCheckRunExecuter;
import bb.biz.acc.executer.UpdateFiscalYearSettingsExecuter;
import bb.common.AccountBalanceListResult;
import bb.common.AccountPayableCheckRunItemVO;
import bb.common.AccountPayableCheckRunVO;
import bb.common.AccountsCreditDebitListResult;
import bb.common.ApCheckRunItemAgent;
import bb.common.BizException;
import bb.common.CheckRunItemTotalResult;
import bb.common.CurrentBalanceResult;
import bb.common.DBAccessException;
import bb.common.DebitsCreditsResult;
import bb.common.FiscalYearSettingsVO;
import bb.common.GLByDateTotalResult;
import bb.common.GeneralLedgerByDateListResult;
import bb.common.GeneralLedgerSettingsVO;
import bb.common.GlMonthVO;
import bb.common.InvokeException;
import bb.common.box.AccountingBox;
import java.util.Collection;
import java.util.Date;

/**
 * Accounting lookups and actions that delegate to the GL, fiscal year and
 * check run data access objects and to the business executers, wrapping their failures in
 * InvokeException.
 */
public class AccountingAccessBean extends BasicBean implements AccountingBox {

    @Override
    public int getCreditListCountByArNumber(String arNumber) throws InvokeException {
        try {
            // Every method here creates a new DAO bound to getBB2Account(), so no DAO state
            // carries over between calls.
            return (new AccountGLDao(this.getBB2Account())).getCreditListCountByArNumber(arNumber);
        } catch (DBAccessException dae) {
            // Only DBAccessException is converted. The cause is kept inside the InvokeException.
            throw new InvokeException(dae);
        }
    }

    @Override
    public Collection<AccountsCreditDebitListResult> findDebitListByApNumber(String apNumber, String language, int firstIndex, int maxLength) throws InvokeException {
        try {
            // The language argument is passed only to the AP and AR list and result lookups. The
            // APP and ARP variants do not take it.
            return (new AccountGLDao(this.getBB2Account())).findDebitListByApNumber(apNumber, language, firstIndex, maxLength);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public int getDebitListCountByApNumber(String apNumber) throws InvokeException {
        try {
            // Counts pair with the find methods that take the same key, so the caller can page
            // with firstIndex and maxLength.
            return (new AccountGLDao(this.getBB2Account())).getDebitListCountByApNumber(apNumber);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public Collection<AccountsCreditDebitListResult> findCreditListByApNumber(String apNumber, String language, int firstIndex, int maxLength) throws InvokeException {
        try {
            return (new AccountGLDao(this.getBB2Account())).findCreditListByApNumber(apNumber, language, firstIndex, maxLength);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public int getCreditListCountByApNumber(String apNumber) throws InvokeException {
        try {
            return (new AccountGLDao(this.getBB2Account())).getCreditListCountByApNumber(apNumber);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public Collection<AccountsCreditDebitListResult> findDebitListByAppNumber(String appNumber, int firstIndex, int maxLength) throws InvokeException {
        try {
            // The APP list takes only the number and the paging values.
            return (new AccountGLDao(this.getBB2Account())).findDebitListByAppNumber(appNumber, firstIndex, maxLength);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public int getDebitListCountByAppNumber(String appNumber) throws InvokeException {
        try {
            return (new AccountGLDao(this.getBB2Account())).getDebitListCountByAppNumber(appNumber);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public Collection<AccountsCreditDebitListResult> findCreditListByAppNumber(String appNumber, int firstIndex, int maxLength) throws InvokeException {
        try {
            return (new AccountGLDao(this.getBB2Account())).findCreditListByAppNumber(appNumber, firstIndex, maxLength);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public int getCreditListCountByAppNumber(String appNumber) throws InvokeException {
        try {
            return (new AccountGLDao(this.getBB2Account())).getCreditListCountByAppNumber(appNumber);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    /**
     * The nested try keeps the two failure sources apart. A DBAccessException from the lookup and
     * a BizException from the alarm executer both end up as an InvokeException carrying the
     * original cause.
     */
    @Override
    public DebitsCreditsResult getDebitsCreditsResultForApp(String appNumber) throws InvokeException {
        try {
            // The raw debit and credit figures are read first because the alarm executer is built
            // around this result and needs it before it can run.
            DebitsCreditsResult res = (new AccountGLDao(this.getBB2Account())).getDebitsCreditsResultForAPP(appNumber);

            try {
                // The executer's return value, not the raw DAO result, is what callers receive.
                // The cast assumes execute() hands back a DebitsCreditsResult, and a
                // ClassCastException would pass through without being wrapped.
                return (DebitsCreditsResult) (new AccountDebitsCreditsAlarmExecuter(res, this.getBB2Account())).execute();
            } catch (BizException be) {
                throw new InvokeException(be);
            }

        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    public Collection<AccountsCreditDebitListResult> findDebitListByArpNumber(String arpNumber, int firstIndex, int maxLength) throws InvokeException {
        try {
            // The ARP list follows the same pattern as the APP list: number, first index and
            // maximum length.
            return (new AccountGLDao(this.getBB2Account())).findDebitListByArpNumber(arpNumber, firstIndex, maxLength);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    public int getDebitListCountByArpNumber(String arpNumber) throws InvokeException {
        try {
            return (new AccountGLDao(this.getBB2Account())).getDebitListCountByArpNumber(arpNumber);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    public Collection<AccountsCreditDebitListResult> findCreditListByArpNumber(String arpNumber, int firstIndex, int maxLength) throws InvokeException {
        try {
            return (new AccountGLDao(this.getBB2Account())).findCreditListByArpNumber(arpNumber, firstIndex, maxLength);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    public int getCreditListCountByArpNumber(String arpNumber) throws InvokeException {
        try {
            return (new AccountGLDao(this.getBB2Account())).getCreditListCountByArpNumber(arpNumber);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public DebitsCreditsResult getDebitsCreditsResultForArp(String arpNumber) throws InvokeException {
        try {
            // This follows the same two-step order as the APP variant: read the totals, then pass
            // them through the alarm executer.
            DebitsCreditsResult res = (new AccountGLDao(this.getBB2Account())).getDebitsCreditsResultForARP(arpNumber);

            try {
                return (DebitsCreditsResult) (new AccountDebitsCreditsAlarmExecuter(res, this.getBB2Account())).execute();
            } catch (BizException be) {
                throw new InvokeException(be);
            }
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public DebitsCreditsResult getDebitsCreditsResultForAR(String arNumber, String language) throws InvokeException {
        try {
            // The language argument reaches only the DAO lookup. The alarm executer is given just
            // the result and the account.
            DebitsCreditsResult res = (new AccountGLDao(this.getBB2Account())).getDebitsCreditsResultForAR(arNumber, language);

            try {
                return (DebitsCreditsResult) (new AccountDebitsCreditsAlarmExecuter(res, this.getBB2Account())).execute();
            } catch (BizException be) {
                throw new InvokeException(be);
            }
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public DebitsCreditsResult getDebitsCreditsResultForAP(String apNumber, String language) throws InvokeException {
        try {
            // This is the same read-then-alarm sequence, keyed by the AP number and the language.
            DebitsCreditsResult res = (new AccountGLDao(this.getBB2Account())).getDebitsCreditsResultForAP(apNumber, language);

            try {
                return (DebitsCreditsResult) (new AccountDebitsCreditsAlarmExecuter(res, this.getBB2Account())).execute();
            } catch (BizException be) {
                throw new InvokeException(be);
            }
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public DebitsCreditsResult getDebitsCreditsResultForDM(String apNumber, String language) throws InvokeException {
        try {
            // The lookup here goes through the DAO's getDebitsCreditsResultForAP with the given
            // number and language, and its result is then run through the alarm executer.
            DebitsCreditsResult res = (new AccountGLDao(this.getBB2Account())).getDebitsCreditsResultForAP(apNumber, language);
            try {
                return (DebitsCreditsResult) (new AccountDebitsCreditsAlarmExecuter(res, this.getBB2Account())).execute();
            } catch (BizException be) {
                throw new InvokeException(be);
            }
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public Collection<GeneralLedgerByDateListResult> findGeneralLedgerByDate(String companyUnitId, String accountNumber, String language, Date fromDate, Date toDate, String[] transTypes, String[] include, String[] exclude, int orderBy, String checkNumber, int firstIndex, int maxLength) throws InvokeException {
        try {
            // The current account's user name is added to the DAO call, so the rows returned
            // depend on who is logged in as well as on the filter arguments.
            return (new AccountGLDao(this.getBB2Account())).findGeneralLedgerByDate(companyUnitId, accountNumber, language, fromDate, toDate, transTypes, include, exclude, orderBy, this.getBB2Account().getUserName(), checkNumber, firstIndex, maxLength);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public int getGeneralLedgerCountByDate(String companyUnitId, String accountNumber, Date fromDate, Date toDate, String[] transTypes, String[] include, String[] exclude, String checkNumber) throws InvokeException {
        try {
            // This count must get the same filters and user name as findGeneralLedgerByDate, or
            // the page count will not match the rows listed.
            return (new AccountGLDao(this.getBB2Account())).getGeneralLedgerCountByDate(companyUnitId, accountNumber, fromDate, toDate, transTypes, include, exclude, this.getBB2Account().getUserName(), checkNumber);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public GLByDateTotalResult getGeneralLedgerTotalByDate(String companyUnitId, String accountNumber, Date fromDate, Date toDate, String[] transTypes, String[] include, String[] exclude, String checkNumber) throws InvokeException {
        try {
            // The totals take the same filter set as the list and the count, minus language and
            // paging, so all three describe the same rows.
            return (new AccountGLDao(this.getBB2Account())).getGeneralLedgerTotalByDate(companyUnitId, accountNumber, fromDate, toDate, transTypes, include, exclude, this.getBB2Account().getUserName(), checkNumber);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public Collection<AccountBalanceListResult> findAccountBalanceById(String companyUnitId, String accountNumber, String language, Date fromDate, Date toDate, String addressIdLike, int firstIndex, int maxLength) throws InvokeException {
        try {
            // The user name is inserted between addressIdLike and the paging arguments. The DAO's
            // parameter order differs from this method's, so keep the positions aligned when
            // editing.
            return (new AccountGLDao(this.getBB2Account())).findAccountBalanceById(companyUnitId, accountNumber, language, fromDate, toDate, addressIdLike, this.getBB2Account().getUserName(), firstIndex, maxLength);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public int getAccountBalanceCountById(String companyUnitId, String accountNumber, Date fromDate, Date toDate, String addressIdLike) throws InvokeException {
        try {
            // This count takes the same filters and user name as findAccountBalanceById, so paging
            // over the balances stays consistent.
            return (new AccountGLDao(this.getBB2Account())).getAccountBalanceCountById(companyUnitId, accountNumber, fromDate, toDate, addressIdLike, this.getBB2Account().getUserName());
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public CurrentBalanceResult getCurrentBalanceResult(String companyUnitId, String accountNumber, String monthName) throws InvokeException {
        try {
            // The user name is passed after monthName. The caller supplies only the company unit,
            // the account and the month.
            return (new AccountGLDao(this.getBB2Account())).getCurrentBalanceResult(companyUnitId, accountNumber, monthName, this.getBB2Account().getUserName());
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public Collection<GeneralLedgerByDateListResult> findCurrentBalanceResult(String companyUnitId, String accountNumber, String language, String monthName, int firstIndex, int maxLength) throws InvokeException {
        try {
            // In this DAO call the user name comes after the paging arguments, unlike the other GL
            // lookups, where it comes before them.
            return (new AccountGLDao(this.getBB2Account())).findCurrentBalanceResult(companyUnitId, accountNumber, language, monthName, firstIndex, maxLength, this.getBB2Account().getUserName());
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public int getCurrentBalanceCount(String companyUnitId, String accountNumber, String monthName) throws InvokeException {
        try {
            // This count is paired with findCurrentBalanceResult and must use the same company
            // unit, account, month and user name.
            return (new AccountGLDao(this.getBB2Account())).getCurrentBalanceCount(companyUnitId, accountNumber, monthName, this.getBB2Account().getUserName());
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public Collection<GlMonthVO> findAllGlMonth(int firstIndex, int maxLength) throws InvokeException {
        try {
            // The month listings take paging arguments and come with matching count methods.
            // findClosedGlMonth has no count counterpart in this bean.
            return (new AccountGLDao(this.getBB2Account())).findAllGlMonth(firstIndex, maxLength);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public int getAllGlMonthCount() throws InvokeException {
        try {
            return (new AccountGLDao(this.getBB2Account())).getAllGlMonthCount();
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public Collection<GlMonthVO> findCurrentAllGlMonth(int firstIndex, int maxLength) throws InvokeException {
        try {
            return (new AccountGLDao(this.getBB2Account())).findCurrentAllGlMonth(firstIndex, maxLength);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public int getCurrentAllGlMonthCount() throws InvokeException {
        try {
            return (new AccountGLDao(this.getBB2Account())).getCurrentAllGlMonthCount();
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public Collection<GlMonthVO> findOpenGlMonth(int firstIndex, int maxLength) throws InvokeException {
        try {
            return (new AccountGLDao(this.getBB2Account())).findOpenGlMonth(firstIndex, maxLength);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public int getOpenGlMonthCount() throws InvokeException {
        try {
            return (new AccountGLDao(this.getBB2Account())).getOpenGlMonthCount();
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public Collection<GlMonthVO> findClosedGlMonth(int firstIndex, int maxLength) throws InvokeException {
        try {
            return (new AccountGLDao(this.getBB2Account())).findClosedGlMonth(firstIndex, maxLength);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public GlMonthVO getFirstOpenMonth() throws InvokeException {
        try {
            // The DAO's result is returned without a null check, so callers must handle the case
            // where no open month is found.
            return (new AccountGLDao(this.getBB2Account())).getFirstOpenMonth();
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public boolean isGlMonthExist(String monthYear) throws InvokeException {
        try {
            // The monthYear string is passed to the DAO exactly as received.
            return (new AccountGLDao(this.getBB2Account())).isGlMonthExist(monthYear);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public FiscalYearSettingsVO addFiscalYearSettings(FiscalYearSettingsVO vo) throws InvokeException {
        try {
            // The executer's result is cast to FiscalYearSettingsVO. Only a BizException is
            // converted, so any other runtime failure reaches the caller unchanged.
            return (FiscalYearSettingsVO) (new AddFiscalYearSettingsExecuter(vo, this.getBB2Account())).execute();
        } catch (BizException be) {
            throw new InvokeException(be);
        }
    }

    @Override
    public void deleteFiscalYearSetting(FiscalYearSettingsVO vo, boolean direct) throws InvokeException {
        try {
            (new DeleteFiscalYearSettingsExecuter(vo, direct, this.getBB2Account())).execute();
        } catch (BizException be) {
            throw new InvokeException(be);
        }
    }

    @Override
    public void updateFiscalYearSettings(FiscalYearSettingsVO vo) throws InvokeException {
        try {
            (new UpdateFiscalYearSettingsExecuter(vo, this.getBB2Account())).execute();
        } catch (BizException be) {
            throw new InvokeException(be);
        }
    }

    @Override
    public int getAllFiscalYearSettingsCount() throws InvokeException {
        try {
            // Fiscal year lookups use their own DAO, not the GL DAO. Each call builds a fresh
            // instance bound to the current account.
            return (new AccountFiscalYearSettingsDao(this.getBB2Account())).getAllFiscalYearSettingsCount();
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public Collection<FiscalYearSettingsVO> findAllFiscalYearSettings(int firstIndex, int maxLength) throws InvokeException {
        try {
            return (new AccountFiscalYearSettingsDao(this.getBB2Account())).findAllFiscalYearSettings(firstIndex, maxLength);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public FiscalYearSettingsVO findFiscalYearSettingsByPk(String fyNumber) throws InvokeException {
        try {
            // fyNumber is used as the key for this lookup and for isFiscalYearSettingsExist.
            return (new AccountFiscalYearSettingsDao(this.getBB2Account())).findFiscalYearSettingsByPk(fyNumber);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public FiscalYearSettingsVO getCurrentFiscalYearSettings() throws InvokeException {
        try {
            return (new AccountFiscalYearSettingsDao(this.getBB2Account())).getCurrentFiscalYearSettings();
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public boolean isFiscalYearSettingsExist(String fyNumber) throws InvokeException {
        try {
            return (new AccountFiscalYearSettingsDao(this.getBB2Account())).isFiscalYearSettingsExist(fyNumber);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public FiscalYearSettingsVO findFiscalYearSettingsByDate(Date date) throws InvokeException {
        try {
            // The date is forwarded unchanged. Which fiscal year it matches is decided by the DAO.
            return (new AccountFiscalYearSettingsDao(this.getBB2Account())).findFiscalYearSettingsByDate(date);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public GeneralLedgerSettingsVO getGS() throws InvokeException {
        try {
            // These general ledger settings come from the GL DAO, not from the fiscal year DAO.
            return (new AccountGLDao(this.getBB2Account())).getGS();
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public GeneralLedgerSettingsVO updateTransactionLockDate(Date date) throws InvokeException {
        try {
            // The DAO returns the settings after the update. Callers use that return value, not
            // the date they passed in.
            return (new AccountGLDao(this.getBB2Account())).updateTransactionLockDate(date);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public String setupCheckRunPayment(ApCheckRunItemAgent agent) throws InvokeException {
        try {
            // The check run setup returns a String from the executer. A non-String result would
            // fail the cast, and that exception is not wrapped.
            return (String) (new SetUpPaymentExecuter(agent, this.getBB2Account())).execute();
        } catch (BizException be) {
            throw new InvokeException(be);
        }
    }

    @Override
    public String updateApCheckRun(AccountPayableCheckRunVO vo) throws InvokeException {
        try {
            // The update executer's String result is passed straight back to the caller.
            return (String) (new UpdateCheckRunExecuter(vo, this.getBB2Account())).execute();
        } catch (BizException be) {
            throw new InvokeException(be);
        }
    }

    @Override
    public void addChecksFromCheckRunNumber(String checkRunNumber, boolean first) throws InvokeException {
        try {
            (new AddCheckesFromCheckRunNumberExecuter(checkRunNumber, first, this.getBB2Account())).execute();
        } catch (BizException be) {
            throw new InvokeException(be);
        }
    }

    @Override
    public String addWireTransferFromCheckRun(String checkRunNumber, String checkNo) throws InvokeException {
        try {
            // The check number is forwarded with the check run number. The executer's result is
            // cast to String.
            return (String) (new AddWireTransferFromCheckRun(checkRunNumber, checkNo, this.getBB2Account())).execute();
        } catch (BizException be) {
            throw new InvokeException(be);
        }
    }

    //
    // Invokes AccountAPCheckRunDao
    //
    @Override
    public CheckRunItemTotalResult getCheckRunItemTotal(String checkRunNumber) throws InvokeException {
        try {
            // Check run reads use AccountAPCheckRunDao. As elsewhere, a new DAO is made for every
            // call and DBAccessException is wrapped.
            return (new AccountAPCheckRunDao(this.getBB2Account())).getCheckRunItemTotal(checkRunNumber);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public int getAllAccountPayableCheckRunsCount() throws InvokeException {
        try {
            // This count is paired with findAllAccountPayableCheckRuns for paging.
            return (new AccountAPCheckRunDao(this.getBB2Account())).getAllAccountPayableCheckRunsCount();
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public Collection<AccountPayableCheckRunVO> findAllAccountPayableCheckRuns(int firstIndex, int maxLength) throws InvokeException {
        try {
            // firstIndex and maxLength are forwarded unchanged, and any range checking is left to
            // the DAO.
            return (new AccountAPCheckRunDao(this.getBB2Account())).findAllAccountPayableCheckRuns(firstIndex, maxLength);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public AccountPayableCheckRunVO getAccountPayableCheckRunByPk(String checkRunNumber) throws InvokeException {
        try {
            // The DAO's result for this key is returned as is, with no extra handling of a missing
            // row.
            return (new AccountAPCheckRunDao(this.getBB2Account())).getAccountPayableCheckRunByPk(checkRunNumber);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public Collection<AccountPayableCheckRunItemVO> findAPCheckRunItemByCheckRunNumber(String checkRunNumber) throws InvokeException {
        try {
            // All items for the check run are returned in one collection, with no paging
            // arguments.
            return (new AccountAPCheckRunDao(this.getBB2Account())).findAPCheckRunItemByCheckRunNumber(checkRunNumber);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }
}
