package bb.gui.server;
import bb.common.APPrepayInfoResult;
import bb.common.ARPrepayInfoResult;
import bb.common.ARPrepaymentWireTransferAgent;
import bb.common.AccountPayableCheckVO;
import bb.common.AccountingInfoDocumentVO;
import bb.common.AccountsPayableVO;
import bb.common.AccountsReceivableVO;
import bb.common.ApPrepaymentCheckRunItemAgent;
import bb.common.ApprovedGLResult;
import bb.common.ArPrepaymentRunItemAgent;
import bb.common.AssetUsagePK;
import bb.common.AssetUsageVO;
import bb.common.ChangeStdCostWorkSheetItemPK;
import bb.common.ChangeStdCostWorkSheetItemVO;
import bb.common.ChangeStdCostWorkSheetVO;
import bb.common.GLApprovalListResult;
import bb.common.GLInfoByPeriodResult;
import bb.common.GeneralLedgerApprovalVO;
import bb.common.GeneralLedgerVO;
import bb.common.GlMonthVO;
import bb.common.MakePrepaymentCheckAgent;
import bb.common.MiscDocAgent;
import bb.common.PrepaymentWireTransferAgent;
import bb.common.RollUpBomStdCostWorkSheetItemVO;
import bb.common.box.AccountingBox;
import bb.gui.ServerActionException;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each method forwards its arguments to a helper inherited from AbstractServerActionManager and
 * casts what comes back. The casts are not checked against the interface, so a reply of another
 * type fails here with ClassCastException. A generic collection cast is not checked at all; a
 * wrong element type only fails later, where an element is read.
 */
public class AccountingServerActionManager extends AbstractServerActionManager implements AccountingBox {
  
  @Override
  public Collection<RollUpBomStdCostWorkSheetItemVO> findRollUpBomStdCostWorkSheetItem(Long worksheetId, int firstIndex, int maxLength) throws ServerActionException {
    // The worksheet id is the only restriction. firstIndex and maxLength page through the matching
    // items.
    return (Collection<RollUpBomStdCostWorkSheetItemVO>) findObjectsWithRestriction(worksheetId, firstIndex, maxLength);
  }
  
  @Override
  public void commitRollUpBomStdCostWorkSheet(Long worksheetId) throws ServerActionException {
    // The return value is discarded. Only a ServerActionException tells the caller that the commit
    // failed.
    invoke(new Object[] { worksheetId });
  }
  
  @Override
  public String overCarryingRollUpBomStdCostWorkSheet(Long worksheetId) throws ServerActionException {
    // Takes the same worksheet id as commitRollUpBomStdCostWorkSheet, but returns a String reply.
    return (String) invoke(new Object[] { worksheetId });
  }
  
  @Override
  public Long addChangeStdCostWorkSheet(ChangeStdCostWorkSheetVO vo) throws ServerActionException {
    return (Long) addObject(vo);
  }
  
  @Override
  public void updateChangeStdCostWorkSheet(ChangeStdCostWorkSheetVO vo) throws ServerActionException {
    updateObject(vo);
  }
  
  @Override
  public ChangeStdCostWorkSheetVO getChangeStdCostWorkSheet(Long worksheetId) throws ServerActionException {
    return (ChangeStdCostWorkSheetVO) getObject(worksheetId);
  }
  
  @Override
  public int getChangeStdCostWorkSheetCount() throws ServerActionException {
    // Counts every worksheet with no restriction. It pairs with findChangeStdCostWorkSheet for
    // paging.
    return getAllCount();
  }
  
  @Override
  public Collection<ChangeStdCostWorkSheetVO> findChangeStdCostWorkSheet(int firstIndex, int maxLength) throws ServerActionException {
    return (Collection<ChangeStdCostWorkSheetVO>) findAllObjects(firstIndex, maxLength);
  }
  
  @Override
  public int getChangeStdCostWorkSheetItemCount(Long worksheetId) throws ServerActionException {
    // Counts with the same restriction as findChangeStdCostWorkSheetItem, so the count and the
    // pages agree.
    return getObjectsCountByRestriction(worksheetId);
  }
  
  @Override
  public Collection<ChangeStdCostWorkSheetItemVO> findChangeStdCostWorkSheetItem(Long worksheetId, int firstIndex, int maxLength)
      throws ServerActionException {
    return (Collection<ChangeStdCostWorkSheetItemVO>) findObjectsWithRestriction(worksheetId, firstIndex, maxLength);
  }
  
  @Override
  public void commitChangeStdCostWorkSheet(Long worksheetId) throws ServerActionException {
    invoke(new Object[] { worksheetId });
  }
  
  @Override
  public String overCarryingChangeStdCostWorkSheet(Long worksheetId) throws ServerActionException {
    // Same shape as overCarryingRollUpBomStdCostWorkSheet, applied to a change-cost worksheet.
    return (String) invoke(new Object[] { worksheetId });
  }
  
  @Override
  public void addChangeStdCostWorkSheetItem(ChangeStdCostWorkSheetItemVO vo) throws ServerActionException {
    addObject(vo);
  }
  
  @Override
  public void updateChangeStdCostWorkSheetItem(ChangeStdCostWorkSheetItemVO vo) throws ServerActionException {
    updateObject(vo);
  }
  
  @Override
  public void deleteChangeStdCostWorkSheetItem(ChangeStdCostWorkSheetItemPK pk) throws ServerActionException {
    deleteObject(pk);
  }
  
  @Override
  public boolean isChangeStdCostWorkSheetItemExistent(ChangeStdCostWorkSheetItemPK pk) throws ServerActionException {
    return isObjectExistent(pk);
  }
  
  @Override
  public void refreshChangeStdCostWorkSheetItemStdCostAndOnhand(Long worksheetId) throws ServerActionException {
    invoke(new Object[] { worksheetId });
  }
  
  @Override
  @SuppressWarnings("unchecked")
  public Map<String, BigDecimal> findCurrentFiscalYearARByMonth() throws ServerActionException {
    // The month keys are Strings and the amounts are BigDecimal; the cast does not verify either.
    return (Map<String, BigDecimal>) invoke(new Object[0]);
  }
  
  @Override
  @SuppressWarnings("unchecked")
  public Map<String, BigDecimal> findCurrentFiscalYearARGrossMarginByMonth() throws ServerActionException {
    return (Map<String, BigDecimal>) invoke(new Object[0]);
  }
  
  @Override
  public void rollUpCashFlowBudget(String startMonth, String endMonth, String companyUnitId) throws ServerActionException {
    invoke(new Object[] { startMonth, endMonth, companyUnitId });
  }
  
  @Override
  public void rollUpFiscalYearBudget(String fiscalYear, String companyUnitId) throws ServerActionException {
    invoke(new Object[] { fiscalYear, companyUnitId });
  }
  
  @Override
  public AccountsReceivableVO voidARPaymentWithPrepay(String arNumber, String arpNumber, String glNumber) throws ServerActionException {
    // Takes both the AR number and a single prepayment number, while
    // voidARPaymentWithMultiplePrepay takes only the AR number.
    return (AccountsReceivableVO) invoke(new Object[] { arNumber, arpNumber, glNumber });
  }
  
  @Override
  public AccountsReceivableVO voidARPaymentWithMultiplePrepay(String arNumber, String glNumber) throws ServerActionException {
    return (AccountsReceivableVO) invoke(new Object[] { arNumber, glNumber });
  }
  
  @Override
  public AccountsPayableVO voidAPPaymentWithPrepay(String apNumber, String appNumber, String glNumber) throws ServerActionException {
    // This is the AP counterpart of voidARPaymentWithPrepay, using the same argument order.
    return (AccountsPayableVO) invoke(new Object[] { apNumber, appNumber, glNumber });
  }
  
  @Override
  public AccountsPayableVO voidAPPaymentWithMultiplePrepay(String apNumber, String glNumber) throws ServerActionException {
    return (AccountsPayableVO) invoke(new Object[] { apNumber, glNumber });
  }
  
  @Override
  public void clearCategoryInAccountsChart(Long categoryId) throws ServerActionException {
  }
  
  @Override
  public boolean isCategoryUsedInAccountsChart(Long categoryId) throws ServerActionException {
    // This always reports false without consulting anything, so callers never see a category as in
    // use.
    return false;
  }
  
  @Override
  public byte[] downloadAccInfoDocument(MiscDocAgent agent) throws ServerActionException {
    return (byte[]) invoke(new Object[] { agent });
  }
  
  @Override
  public List<AccountingInfoDocumentVO> findAccountingInfoDocument(String yearCode, String companyUnitId, String accountingReportType, int firstIndex, int maxLength) throws ServerActionException {
    // firstIndex and maxLength are autoboxed to Integer inside the Object array.
    return (List<AccountingInfoDocumentVO>) invoke(new Object[] { yearCode, companyUnitId, accountingReportType, firstIndex, maxLength });
  }
  
  @Override
  public int getAccountingInfoDocument(String yearCode, String companyUnitId, String accountingReportType) throws ServerActionException {
    // Unboxing the Integer reply throws NullPointerException if the call returns null. The same
    // holds for every int or boolean return in this class that is cast from invoke.
    return (Integer) invoke(new Object[] { yearCode, companyUnitId, accountingReportType });
  }
  
  @Override
  public AccountingInfoDocumentVO getAccInfoDocumentByID(String yearCode, String companyUnitId, String accountingReportType) throws ServerActionException {
    return (AccountingInfoDocumentVO) invoke(new Object[] { yearCode, companyUnitId, accountingReportType });
  }
  
  @Override
  public List<AccountingInfoDocumentVO> uploadOrUpdateAccInfoDocument(MiscDocAgent agent) throws ServerActionException {
    return (List<AccountingInfoDocumentVO>) invoke(new Object[] { agent });
  }
  
  @Override
  public boolean isBalanceSheetDocumentExist(String yearCode, String accountingReportType) throws ServerActionException {
    // A null reply makes this unboxing throw NullPointerException instead of returning false.
    return (Boolean) invoke(new Object[] { yearCode, accountingReportType });
  }
  
  @Override
  public boolean isClosingStatementDocumentExist(String yearCode, String companyUnitId) throws ServerActionException {
    return (Boolean) invoke(new Object[] { yearCode, companyUnitId });
  }
  
  @Override
  public boolean isProfitLossDocumentExist(String companyUnitId, Date currentPeriodFrom, Date currentPeriodTo, Date priorPeriodFrom, Date priorPeriodTo) throws ServerActionException {
    // The parameter types are listed in the same order as the values. Five of them are Dates, so
    // the String must stay first and the order must not change. A null value carries no class of
    // its own, so these types are the only record of what each slot holds.
    return (Boolean) invoke(new Object[] { companyUnitId, currentPeriodFrom, currentPeriodTo, priorPeriodFrom, priorPeriodTo }, new Class[] { String.class, Date.class, Date.class, Date.class, Date.class });
  }
  
  @Override
  public Collection<AssetUsageVO> addAssetUsage(AssetUsageVO vo) throws ServerActionException {
    // Unlike addChangeStdCostWorkSheet, which returns a single Long key, this returns a collection
    // of usages taken from addObject's result. Callers rely on that collection being what
    // addObject returns here.
    return (Collection<AssetUsageVO>) super.addObject(vo);
  }
  
  @Override
  public void deleteAssetUsage(AssetUsagePK pk) throws ServerActionException {
    super.deleteObject(pk);
  }
  
  @Override
  public Collection<AssetUsageVO> getAssetUsageById(String assetNumber) throws ServerActionException {
    return (Collection<AssetUsageVO>) invoke(new Object[] { assetNumber });
  }
  
  @Override
  public AssetUsageVO getAssetUsagebyPk(AssetUsagePK pk) throws ServerActionException {
    return (AssetUsageVO) getObject(pk);
  }
  
  @Override
  public void updateAssetUsage(AssetUsageVO vo) throws ServerActionException {
    super.updateObject(vo);
  }
  
  @Override
  public String closingEntryMonthly(String monthYear) throws ServerActionException {
    return (String) invoke(new Object[] { monthYear });
  }
  
  @Override
  public String autiClosingEntryMonthly(String monthYear) throws ServerActionException {
    return (String) invoke(new Object[] { monthYear });
  }
  
  @Override
  public boolean isFiscalYearUsed(String fyNumber) throws ServerActionException {
    return (Boolean) invoke(new Object[] { fyNumber });
  }
  
  @Override
  public boolean isLastMonthYear() throws ServerActionException {
    return (Boolean) invoke(new Object[0]);
  }
  
  @Override
  public Date getMonthFirstDate(String yearMonth) throws ServerActionException {
    return (Date) invoke(new Object[] { yearMonth });
  }
  
  @Override
  public Date getMonthEndDate(String yearMonth) throws ServerActionException {
    return (Date) invoke(new Object[] { yearMonth });
  }
  
  @Override
  public String getYearMonth(Date date) throws ServerActionException {
    // Date.class is given explicitly so a null date still has a declared type.
    return (String) invoke(new Object[] { date }, new Class[] { Date.class });
  }
  
  @Override
  public Set<String> getYearMonths(Date fDate, Date toDate) throws ServerActionException {
    // Both bounds are declared as Date, matching getFirstMonthYearByDate and
    // getLastMonthYearByDate.
    return (Set<String>) invoke(new Object[] { fDate, toDate }, new Class[] { Date.class, Date.class });
  }
  
  @Override
  public Collection<GlMonthVO> findGlMonthByFyNumber(String fyNumber, int firstIndex, int maxLength) throws ServerActionException {
    // This paged lookup pairs with getGlMonthByFyNumberCount, which takes the same fyNumber.
    return (Collection<GlMonthVO>) invoke(new Object[] { fyNumber, firstIndex, maxLength });
  }
  
  @Override
  public int getGlMonthByFyNumberCount(String fyNumber) throws ServerActionException {
    return (Integer) invoke(new Object[] { fyNumber });
  }
  
  @Override
  public String getFirstMonthYearByDate(Date fDate, Date toDate) throws ServerActionException {
    return (String) invoke(new Object[] { fDate, toDate }, new Class[] { Date.class, Date.class });
  }
  
  @Override
  public String getLastMonthYearByDate(Date fDate, Date toDate) throws ServerActionException {
    return (String) invoke(new Object[] { fDate, toDate }, new Class[] { Date.class, Date.class });
  }
  
  @Override
  public boolean isCurrentFYUseAccountingPeriod() throws ServerActionException {
    return (Boolean) invoke(new Object[0]);
  }
  
  @Override
  public BigDecimal getPOTotalByAPPNumber(String appNumber) throws ServerActionException {
    return (BigDecimal) invoke(new Object[] { appNumber });
  }
  
  @Override
  public BigDecimal getSOTotalByARPNumber(String arpNumber) throws ServerActionException {
    return (BigDecimal) invoke(new Object[] { arpNumber });
  }
  
  @Override
  public Collection<ARPrepayInfoResult> findARPrepayToBatchReceivebyAddressIdSet(String[] includeCustomerId, String[] excludeCustomerId, String companyUnitId, Date fromDate, Date toDate)
      throws ServerActionException {
    // String[].class is declared for both id arrays. Either array may be passed as null, and a
    // null element reveals no type.
    return (Collection<ARPrepayInfoResult>) invoke(new Object[] { includeCustomerId, excludeCustomerId, companyUnitId, fromDate, toDate }, new Class[] { String[].class, String[].class,
        String.class, Date.class, Date.class });
  }
  
  @Override
  public String setupReceivablePrepayment(ArPrepaymentRunItemAgent agent) throws ServerActionException {
    return (String) invoke(new Object[] { agent });
  }
  
  @Override
  public Collection<GlMonthVO> findLatestOpenFYGlMonth(int firstIndex, int maxLength) throws ServerActionException {
    // Only paging arguments are sent; no fiscal year is passed in.
    return (Collection<GlMonthVO>) invoke(new Object[] { firstIndex, maxLength });
  }
  
  @Override
  public Collection<GlMonthVO> findGlMonthsByFyNumber(String fyNumber) throws ServerActionException {
    return (Collection<GlMonthVO>) invoke(new Object[] { fyNumber });
  }
  
  @Override
  public GLInfoByPeriodResult findAllBankOrCashGLByDate(String accountNumber, String companyUnitId, String fMonthYear, String tMonthYear, boolean includeUnpostGL, boolean showOriginal, int firstIndex,
      int maxLength) throws ServerActionException {
    // The type array names boolean.class and int.class, while the values in the Object array are
    // autoboxed to Boolean and Integer. Their getClass() reports the wrapper classes, not the
    // primitives, so the two arrays must be kept aligned by hand when a parameter is added or
    // moved.
    return (GLInfoByPeriodResult) invoke(new Object[] { accountNumber, companyUnitId, fMonthYear, tMonthYear, includeUnpostGL, showOriginal, firstIndex, maxLength }, new Class[] { String.class,
        String.class, String.class, String.class, boolean.class, boolean.class, int.class, int.class });
  }
  
  @Override
  public int getAllBankOrCashGLByDateCount(String accountNumber, String companyUnitId, String fMonthYear, String tMonthYear, boolean includeUnpostGL) throws ServerActionException {
    // Same five leading types as findAllBankOrCashGLByDate, without showOriginal or the paging
    // pair. The last entry is boolean.class, not Boolean.class, to match the primitive parameter.
    return (Integer) invoke(new Object[] { accountNumber, companyUnitId, fMonthYear, tMonthYear, includeUnpostGL }, new Class[] { String.class, String.class, String.class, String.class,
        boolean.class });
  }
  
  @Override
  public GLInfoByPeriodResult findAllDetailAccountTransaction(String accountNumber, String companyUnitId, String fMonthYear, String tMonthYear, boolean includeUnpostGL, boolean showOpposeAcct,
      String customerId, boolean showOriginal) throws ServerActionException {
    // customerId sits between two booleans. The type array must keep String.class in the seventh
    // slot, or the booleans and the String are paired with the wrong types.
    return (GLInfoByPeriodResult) invoke(new Object[] { accountNumber, companyUnitId, fMonthYear, tMonthYear, includeUnpostGL, showOpposeAcct, customerId, showOriginal }, new Class[] { String.class,
        String.class, String.class, String.class, boolean.class, boolean.class, String.class, boolean.class });
  }
  
  @Override
  public String SetUpARPrepaymentWireTransferExecuter(ARPrepaymentWireTransferAgent agent) throws ServerActionException {
    return (String) invoke(new Object[] { agent });
  }
  
  @Override
  public Collection<APPrepayInfoResult> findAPPrepayToBatchPaymentbyAddressIdSet(String[] includeCustomerId, String[] excludeCustomerId, String companyUnitId, Date fromDate, Date toDate)
      throws ServerActionException {
    // Same argument layout as findARPrepayToBatchReceivebyAddressIdSet. The two type arrays are
    // kept identical.
    return (Collection<APPrepayInfoResult>) invoke(new Object[] { includeCustomerId, excludeCustomerId, companyUnitId, fromDate, toDate }, new Class[] { String[].class, String[].class,
        String.class, Date.class, Date.class });
  }
  
  @Override
  public String setupCheckRunPrepayment(ApPrepaymentCheckRunItemAgent agent) throws ServerActionException {
    return (String) invoke(new Object[] { agent });
  }
  
  @Override
  public AccountPayableCheckVO addSinglePrepaymentCheck(MakePrepaymentCheckAgent agent) throws ServerActionException {
    return (AccountPayableCheckVO) invoke(new Object[] { agent });
  }
  
  @Override
  public String setupAPPrepayWireTransfer(PrepaymentWireTransferAgent agent) throws ServerActionException {
    return (String) invoke(new Object[] { agent });
  }
  
  @Override
  public GeneralLedgerApprovalVO addGeneralLedgerApproval(String employeeId) throws ServerActionException {
    return (GeneralLedgerApprovalVO) invoke(new Object[] { employeeId });
  }
  
  @Override
  public void updateGeneralLedgerApproval(GeneralLedgerApprovalVO vo) throws ServerActionException {
    updateObject(vo);
  }
  
  @Override
  public void deleteGeneralLedgerApproval(String employeeId) throws ServerActionException {
    invoke(new Object[] { employeeId });
  }
  
  @Override
  public GeneralLedgerApprovalVO getGeneralLedgerApprovalByPk(String employeeId) throws ServerActionException {
    return (GeneralLedgerApprovalVO) invoke(new Object[] { employeeId });
  }
  
  @Override
  public GeneralLedgerApprovalVO getCurrentUserApprovalInfo() throws ServerActionException {
    return (GeneralLedgerApprovalVO) invoke(new Object[0]);
  }
  
  @Override
  public boolean isCurrentUserHasApproveGLPermission() throws ServerActionException {
    // This is the only call that uses the no-argument form of invoke. Every other parameterless
    // method here passes an empty Object array.
    return (Boolean) invoke();
  }
  
  @Override
  public Collection<GeneralLedgerApprovalVO> findAllGeneralLedgerApproval(int firstIndex,
      int maxLength) throws ServerActionException {
    // This pairs with getAllGeneralLedgerApprovalCount for paging.
    return (Collection<GeneralLedgerApprovalVO>) invoke(new Object[] { firstIndex, maxLength });
  }
  
  @Override
  public int getAllGeneralLedgerApprovalCount() throws ServerActionException {
    return (Integer) invoke(new Object[0]);
  }
  
  @Override
  public Collection<GeneralLedgerApprovalVO> findGeneralLedgerApprovalById(String employeeId,
      int firstIndex, int maxLength) throws ServerActionException {
    // This pairs with getGeneralLedgerApprovalByIdCount, which takes the same employeeId.
    return (Collection<GeneralLedgerApprovalVO>) invoke(new Object[] { employeeId, firstIndex, maxLength });
  }
  
  @Override
  public int getGeneralLedgerApprovalByIdCount(String employeeId) throws ServerActionException {
    return (Integer) invoke(new Object[] { employeeId });
  }
  
  @Override
  public Collection<GeneralLedgerApprovalVO> findGeneralLedgerApprovalByName(String userName,
      int firstIndex, int maxLength) throws ServerActionException {
    // This pairs with getGeneralLedgerApprovalByNameCount, which takes the same userName.
    return (Collection<GeneralLedgerApprovalVO>) invoke(new Object[] { userName, firstIndex, maxLength });
  }
  
  @Override
  public int getGeneralLedgerApprovalByNameCount(String userName) throws ServerActionException {
    return (Integer) invoke(new Object[] { userName });
  }
  
  @Override
  public boolean isGLApprovedExsitByUserName(String userName) throws ServerActionException {
    // userName is passed straight to the generic existence check in place of a primary-key object.
    return isObjectExistent(userName);
  }
  
  @Override
  public GeneralLedgerVO approveGeneralLedger(String transactionNumber)
      throws ServerActionException {
    return (GeneralLedgerVO) invoke(new Object[] { transactionNumber });
  }
  
  @Override
  public void cancelGeneralLedger(String transactionNumber) throws ServerActionException {
    invoke(new Object[] { transactionNumber });
  }
  
  @Override
  public void errorGeneralLedger(String transactionNumber, boolean isCancelError) throws ServerActionException {
    // isCancelError is autoboxed to Boolean. No type array is given here.
    invoke(new Object[] { transactionNumber, isCancelError });
  }
  
  @Override
  public Collection<GLApprovalListResult> getNeedtoApproveGL(String monthYear, String original) throws ServerActionException {
    return (Collection<GLApprovalListResult>) invoke(new Object[] { monthYear, original });
  }
  
  @Override
  public Collection<GLApprovalListResult> getNeedtoCancelApprovedGL(String monthYear, String original) throws ServerActionException {
    return (Collection<GLApprovalListResult>) invoke(new Object[] { monthYear, original });
  }
  
  @Override
  public ApprovedGLResult batchApprovalGL(List<String> transactionNumber) throws ServerActionException {
    // List.class is named rather than the runtime class of the argument, which could be ArrayList
    // or any other List implementation.
    return (ApprovedGLResult) invoke(new Object[] { transactionNumber }, new Class[] { List.class });
  }
  
  @Override
  public ApprovedGLResult batchCancelApprovalGL(List<String> transactionNumber) throws ServerActionException {
    return (ApprovedGLResult) invoke(new Object[] { transactionNumber }, new Class[] { List.class });
  }
  
  @Override
  public Collection<GLApprovalListResult> getNeedtoPostGL(String fromMonthYear, String toMonthYear, String original, String approvedBy) throws ServerActionException {
    // The month range comes first, then the original flag and approvedBy, all passed as Strings.
    return (Collection<GLApprovalListResult>) invoke(new Object[] { fromMonthYear, toMonthYear, original, approvedBy });
  }
  
  @Override
  public Collection<GLApprovalListResult> getNeedtoCancelPostGL(String fromMonthYear, String toMonthYear, String original, String approvedBy) throws ServerActionException {
    return (Collection<GLApprovalListResult>) invoke(new Object[] { fromMonthYear, toMonthYear, original, approvedBy });
  }
  
  @Override
  public void postGeneralLedger(String fromMonthYear, String toMonthYear, List<String> glNumbers) throws ServerActionException {
    // Both month bounds come first, then the list of GL numbers. List.class is declared for the
    // same reason as in batchApprovalGL.
    invoke(new Object[] { fromMonthYear, toMonthYear, glNumbers }, new Class[] { String.class, String.class, List.class });
  }
  
  @Override
  public void cancelPostGeneralLedger(String fromMonthYear, String toMonthYear, List<String> glNumbers) throws ServerActionException {
    // This mirrors postGeneralLedger, with the same arguments and type array.
    invoke(new Object[] { fromMonthYear, toMonthYear, glNumbers }, new Class[] { String.class, String.class, List.class });
  }
}
