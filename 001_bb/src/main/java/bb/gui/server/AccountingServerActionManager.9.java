package bb.gui.server;

import bb.common.APItemListResult;
import bb.common.AccountBalanceResult;
import bb.common.AccountingTotalMoneyResult;
import bb.common.AccountsChartAdvanceCategoryVO;
import bb.common.AccountsChartCategoryListResult;
import bb.common.AccountsChartCategoryVO;
import bb.common.AccountsPayableInfoVO;
import bb.common.AccountsPayableVO;
import bb.common.AccountsReceivableItemResult;
import bb.common.BB2Part;
import bb.common.CustomerPrepayStatementListResult;
import bb.common.CustomerStatementListResult;
import bb.common.CustomerStatementTotalResult;
import bb.common.ExchangeAuditResult;
import bb.common.GLAutoApproveVO;
import bb.common.GeneralLedgerCategoryVO;
import bb.common.GeneralLedgerVO;
import bb.common.MakeAccountPayableAgent;
import bb.common.ProfitAndLossAccountsResult;
import bb.common.TempReceiverWithoutAPInfo;
import bb.common.TotalByDateResult;
import bb.common.box.AccountingBox;
import bb.gui.ServerActionException;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Client-side implementation of AccountingBox. Each method packs its arguments into an Object
 * array, in declaration order, and hands them to the inherited invoke or CRUD helpers. The return
 * value is cast to the interface's result type.
 */
public class AccountingServerActionManager extends AbstractServerActionManager
        implements AccountingBox {

    public ExchangeAuditResult getExchangeRatePreview(String yearCode,
            Map map) throws ServerActionException {
        // The explicit Class array states each argument's type even when an argument is null. A
        // null yearCode or map has no runtime class to read a type from.
        Object[] args = new Object[] { yearCode, map };
        Class[] parameterTypes = new Class[] { String.class, Map.class };
        return (ExchangeAuditResult) invoke(args, parameterTypes);
    }

    public ExchangeAuditResult makeExchangeRateAudit(ExchangeAuditResult adjustdata)
            throws ServerActionException {
        Object[] args = new Object[] { adjustdata };
        return (ExchangeAuditResult) invoke(args);
    }

    public boolean isGlMonthExist(String monthYear) throws ServerActionException {
        Object[] args = new Object[] { monthYear };
        // Unboxing the returned Boolean to boolean throws NullPointerException if invoke yields
        // null.
        return (Boolean) invoke(args);
    }

    public GeneralLedgerVO overCarryProfitAndLoss(String monthYear, String description,
            Date gldate, String glCategory) throws ServerActionException {
        Object[] args = new Object[] { monthYear, description, gldate, glCategory };
        // The type array must stay index-aligned with args. Keep both in the same order as the
        // parameter list when adding or reordering parameters.
        Class[] parameterTypes = new Class[] { String.class, String.class, Date.class,
                String.class };
        return (GeneralLedgerVO) invoke(args, parameterTypes);
    }

    public Collection<ProfitAndLossAccountsResult> getAllProfitAndLossAccounts()
            throws ServerActionException {
        // The raw Collection cast is unchecked. The element type is not verified here, so a wrong
        // element type surfaces only when a caller reads an element.
        return (Collection) invoke();
    }

    public Collection<GeneralLedgerCategoryVO> findAllGLCategories(int firstIndex, int maxLength)
            throws ServerActionException {
        // Paging arguments: firstIndex is the offset of the first row and maxLength caps the row
        // count. They are boxed because args is an Object array.
        Object[] args = new Object[] { new Integer(firstIndex), new Integer(maxLength) };
        return (Collection) invoke(args);
    }

    public int getAllGlCategories() throws ServerActionException {
        // Returns the total for paging findAllGLCategories. It uses the inherited count helper
        // rather than invoke with arguments.
        return getAllCount();
    }

    public GeneralLedgerCategoryVO addGLCategory(GeneralLedgerCategoryVO vo)
            throws ServerActionException {
        Object[] args = new Object[] { vo };
        return (GeneralLedgerCategoryVO) invoke(args);
    }

    public GeneralLedgerCategoryVO updateGLCategory(GeneralLedgerCategoryVO vo)
            throws ServerActionException {
        Object[] args = new Object[] { vo };
        return (GeneralLedgerCategoryVO) invoke(args);
    }

    public GeneralLedgerCategoryVO getGLCategoryById(String code) throws ServerActionException {
        Object[] args = new Object[] { code };
        return (GeneralLedgerCategoryVO) invoke(args);
    }

    public void deleteGLCategoryById(String code) throws ServerActionException {
        Object[] args = new Object[] { code };
        invoke(args);
    }

    public boolean isGLCategoryUsed(String code) throws ServerActionException {
        Object[] args = new Object[] { code };
        return (Boolean) invoke(args);
    }

    public boolean isGLCategoryExist(String code) throws ServerActionException {
        Object[] args = new Object[] { code };
        return (Boolean) invoke(args);
    }

    /**
     * The Date type is declared explicitly so a null transactionDate still has a declared
     * parameter type.
     */
    public int getMaxSeqByCategoryId(String categoryId, Date transactionDate)
            throws ServerActionException {
        Object[] args = new Object[] { categoryId, transactionDate };
        Class[] parameterTypes = new Class[] { String.class, Date.class };
        // Unboxing to int throws NullPointerException if invoke returns null.
        return (Integer) invoke(args, parameterTypes);
    }

    public Collection<GLAutoApproveVO> findAllGLAutoApproves(int firstIndex, int maxLength)
            throws ServerActionException {
        Object[] args = new Object[] { new Integer(firstIndex), new Integer(maxLength) };
        return (Collection) invoke(args);
    }

    /**
     * Count that pairs with findAllGLAutoApproves for paging.
     */
    public int getAllGLAutoApproves() throws ServerActionException {
        Object[] args = new Object[] {};
        return ((Integer) invoke(args)).intValue();
    }

    /**
     * The GLAutoApprove operations go through the inherited addObject, updateObject, getObject,
     * deleteObject and isObjectExistent helpers instead of invoke.
     */
    public GLAutoApproveVO addGLAutoApprove(GLAutoApproveVO vo) throws ServerActionException {
        return (GLAutoApproveVO) addObject(vo);
    }

    public GLAutoApproveVO updateGLAutoApprove(GLAutoApproveVO vo) throws ServerActionException {
        return (GLAutoApproveVO) updateObject(vo);
    }

    public GLAutoApproveVO getGLAutoApproveById(Long autoApproveId) throws ServerActionException {
        return (GLAutoApproveVO) getObject(autoApproveId);
    }

    public void deleteGLAutoApproveById(Long autoApproveId) throws ServerActionException {
        deleteObject(autoApproveId);
    }

    /**
     * The existence check is keyed by glType, a String, while get and delete take the Long
     * autoApproveId.
     */
    public boolean isGLAutoApproveExist(String glType) throws ServerActionException {
        return isObjectExistent(glType);
    }

    public GLAutoApproveVO getGLAutoApproveByGlType(String glType) throws ServerActionException {
        Object[] args = new Object[] { glType };
        return (GLAutoApproveVO) invoke(args);
    }

    public Collection findARsByDate(String customerId, boolean customerLike, boolean includeCM,
            Date from, Date to, String status, int firstIndex, int maxLength)
            throws ServerActionException {
        // The booleans and ints are boxed into args. The type array below declares them as
        // boolean.class and int.class, which records the primitive parameter types that the boxed
        // values alone do not carry.
        Object[] args = new Object[] { customerId, Boolean.valueOf(customerLike), Boolean.valueOf(includeCM),
                                       from, to, status, Integer.valueOf(firstIndex), Integer.valueOf(maxLength) };
        return (Collection) invoke(args, new Class[] { String.class, boolean.class,
                boolean.class, Date.class, Date.class, String.class, int.class,
                int.class });
    }

    /**
     * Takes the same filters as findARsByDate minus the paging pair. Keep the two argument lists
     * in step so the count matches the paged rows.
     */
    public int getARsCountByDate(String customerId, boolean customerLike, boolean includeCM, Date from,
            Date to, String status) throws ServerActionException {
        Object[] args = new Object[] { customerId, Boolean.valueOf(customerLike), Boolean.valueOf(includeCM),
        from, to, status };
        return (Integer) invoke(args, new Class[] { String.class, boolean.class,
                boolean.class, Date.class, Date.class, String.class });
    }

    /**
     * Takes the same six filters as getARsCountByDate, in the same order.
     */
    public Collection findARsTotalMoneyByDate(String customerId, boolean customerLike, boolean includeCM,
            Date from, Date to, String status) throws ServerActionException {
        Object[] args = new Object[] { customerId, Boolean.valueOf(customerLike), Boolean.valueOf(includeCM),
        from, to, status };
        return (Collection) invoke(args, new Class[] { String.class, boolean.class,
                boolean.class, Date.class, Date.class, String.class });
    }

    public AccountsChartCategoryVO addAccountsChartCategoryForEbitda(
            AccountsChartCategoryVO vo) throws ServerActionException {
        return null;
    }

    public void batchAddAccountsChartCategorysForEbitda(
            List<AccountsChartCategoryVO> voList) throws ServerActionException {
    }

    public void batchUpdateAccountsChartCategorysForEbitda(
            List<AccountsChartCategoryVO> volist) throws ServerActionException {
    }

    public void deleteAccountsChartCategoryForEbitda(Long id)
            throws ServerActionException {
    }

    public AccountsChartCategoryVO getAccountsChartCategoryForEbitdaByPk(Long id)
            throws ServerActionException {
        return null;
    }

    public Collection<AccountsChartCategoryListResult> getAccountsChartCategoryReport(
            String monthYear) throws ServerActionException {
        return null;
    }

    public void updateAccountsChartCategoryForEbitda(AccountsChartCategoryVO vo)
            throws ServerActionException {
    }

    /**
     * Paged query. getARItemCountByPartAndDate takes the same from, to and part filters and gives
     * the total.
     */
    public Collection<AccountsReceivableItemResult> findARItemByPartAndDate(Date from, Date to,
            BB2Part part, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection) invoke(new Object[] { from, to, part,
                new Integer(firstIndex), new Integer(maxLength) }, new Class[] {
                Date.class, Date.class, BB2Part.class, int.class, int.class });
    }

    public int getARItemCountByPartAndDate(Date from, Date to, BB2Part part)
            throws ServerActionException {
        return (Integer) invoke(new Object[] { from, to, part }, new Class[] {
                Date.class, Date.class, BB2Part.class });
    }

    public void saveReceiverWithOutAP(String vendorId, String buyer, String currency,
            Date startDate, Date endDate) throws ServerActionException {
        // There is no return value. Callers rely only on ServerActionException to learn of
        // failure.
        invoke(new Object[] { vendorId, buyer, currency, startDate,
                endDate }, new Class[] { String.class, String.class, String.class,
                Date.class, Date.class });
    }

    public Collection<TempReceiverWithoutAPInfo> findReceiverWithoutAPSaveRecords(int firstIndex,
            int maxResults) throws ServerActionException {
        // Paged list of save records. getReceiverWithoutAPSaveRecordsCount gives the total.
        return (Collection) invoke(new Object[] { new Integer(firstIndex),
                new Integer(maxResults) });
    }

    public int getReceiverWithoutAPSaveRecordsCount() throws ServerActionException {
        return ((Integer) invoke(new Object[] {}));
    }

    public void deleteReceiverWithoutAPSaveRecords(Date saveDate) throws ServerActionException {
        // saveDate is the key shared with findReceiverWithoutAPSaveRecordDetails and its count.
        invoke(new Object[] { saveDate });
    }

    public Collection<TempReceiverWithoutAPInfo> findReceiverWithoutAPSaveRecordDetails(
            Date saveDate,
            int firstIndex,
            int maxResults)
            throws ServerActionException {
        // Details for one saveDate, paged by firstIndex and maxResults.
        return (Collection) invoke(new Object[] { saveDate, new Integer(firstIndex),
                new Integer(maxResults) });
    }

    public int getReceiverWithoutAPSaveRecordDetailsCount(Date saveDate)
            throws ServerActionException {
        return ((Integer) invoke(new Object[] { saveDate }));
    }

    public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForTaxDetailPredefineByCategoryName(
            String categoryName, int firstIndex, int maxLength) throws ServerActionException {
        // The find/count pairs for the tax detail, balance sheet and profit-loss predefines take
        // the same categoryName. The find adds the paging pair.
        return (Collection) invoke(new Object[] { categoryName,
                new Integer(firstIndex), new Integer(maxLength) });
    }

    public int getAllAccountsChartCategoryForTaxDetailPredefineCountByCategoryName(
            String categoryName) throws ServerActionException {
        return (Integer) invoke(new Object[] { categoryName });
    }

    public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForBalanceSheetPredefineByCategoryName(
            String categoryName, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection) invoke(new Object[] { categoryName,
                new Integer(firstIndex), new Integer(maxLength) });
    }

    public int getAllAccountsChartCategoryForBalanceSheetPredefineCountByCategoryName(
            String categoryName) throws ServerActionException {
        return (Integer) invoke(new Object[] { categoryName });
    }

    public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForProfitLossPredefineByCategoryName(
            String categoryName, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection) invoke(new Object[] { categoryName,
                new Integer(firstIndex), new Integer(maxLength) });
    }

    public int getAllAccountsChartCategoryForProfitLossPredefineCountByCategoryName(
            String categoryName) throws ServerActionException {
        return (Integer) invoke(new Object[] { categoryName });
    }

    public void importTaxDetailCategoryFromPredefine() throws ServerActionException {
        // Takes no arguments, so the empty array is passed.
        invoke(new Object[] {});
    }

    public void addAccountChartBalanceSheetAdvanceCategory(
            AccountsChartAdvanceCategoryVO advanceCategoryVo) throws ServerActionException {
        // The add, get and update methods for the balance sheet, profit-loss and tax payable
        // advance categories differ only in the action, not in the arguments sent.
        invoke(new Object[] { advanceCategoryVo });
    }

    public void addAccountChartProfitLossAdvanceCategory(
            AccountsChartAdvanceCategoryVO advanceCategoryVo) throws ServerActionException {
        invoke(new Object[] { advanceCategoryVo });
    }

    public void addAccountChartTaxPayableAdvanceCategory(
            AccountsChartAdvanceCategoryVO advanceCategoryVo) throws ServerActionException {
        invoke(new Object[] { advanceCategoryVo });
    }

    /**
     * The ByPk getters take no key. The ...ReportByPk variants narrow by monthYear.
     */
    public AccountsChartAdvanceCategoryVO getAccountChartBalanceSheetAdvanceCategoryByPk()
            throws ServerActionException {
        return (AccountsChartAdvanceCategoryVO) invoke(new Object[] {});
    }

    public AccountsChartAdvanceCategoryVO getAccountChartBalanceSheetAdvanceCategoryReportByPk(
            String monthYear) throws ServerActionException {
        return (AccountsChartAdvanceCategoryVO) invoke(new Object[] { monthYear });
    }

    public AccountsChartAdvanceCategoryVO getAccountChartProfitLossAdvanceCategoryByPk()
            throws ServerActionException {
        return (AccountsChartAdvanceCategoryVO) invoke(new Object[] {});
    }

    public AccountsChartAdvanceCategoryVO getAccountChartProfitLossAdvanceCategoryReportByPk(
            String monthYear)
            throws ServerActionException {
        return (AccountsChartAdvanceCategoryVO) invoke(new Object[] { monthYear });
    }

    public AccountsChartAdvanceCategoryVO getAccountChartTaxPayableAdvanceCategoryByPk()
            throws ServerActionException {
        return (AccountsChartAdvanceCategoryVO) invoke(new Object[] {});
    }

    public AccountsChartAdvanceCategoryVO getAccountChartTaxPayableAdvanceCategoryReportByPk(
            String monthYear) throws ServerActionException {
        return (AccountsChartAdvanceCategoryVO) invoke(new Object[] { monthYear });
    }

    public void updateAccountChartBalanceSheetAdvanceCategory(
            AccountsChartAdvanceCategoryVO advanceCategoryVo) throws ServerActionException {
        invoke(new Object[] { advanceCategoryVo });
    }

    public void updateAccountChartProfitLossAdvanceCategory(
            AccountsChartAdvanceCategoryVO advanceCategoryVo) throws ServerActionException {
        invoke(new Object[] { advanceCategoryVo });
    }

    public void updateAccountChartTaxPayableAdvanceCategory(
            AccountsChartAdvanceCategoryVO advanceCategoryVo) throws ServerActionException {
        invoke(new Object[] { advanceCategoryVo });
    }

    public Map findAPAR(String invoiceNumber) throws ServerActionException {
        // Returns a raw Map keyed and valued as the server side supplies. No element types are
        // checked here.
        return (Map) invoke(new Object[] { invoiceNumber });
    }

    public Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatementById(
            String customerId, String idType,
            String currency, Date toDate, int firstIndex, int maxLength)
            throws ServerActionException {
        // idType is passed alongside customerId, and the paging pair comes last.
        return (Collection) invoke(new Object[] { customerId, idType,
                currency, toDate, new Integer(firstIndex), new Integer(maxLength) }, new Class[] {
                String.class, String.class, String.class, Date.class, int.class, int.class });
    }

    public Collection<CustomerStatementTotalResult> findCustomerPrepayStatementsTotal(
            String customerId, String idType, Date asOf, String currency)
            throws ServerActionException {
        // Argument order here is customerId, idType, asOf, currency. The type array matches that
        // order, with the Date at index 2.
        return (Collection) invoke(new Object[] { customerId, idType, asOf,
                currency }, new Class[] { String.class, String.class,
                Date.class, String.class });
    }

    public Collection<CustomerStatementTotalResult> findCustomerStatementsTotal(String customerId,
            String idType, Date asOf, String currency)
            throws ServerActionException {
        // Same argument order and types as findCustomerPrepayStatementsTotal.
        return (Collection) invoke(new Object[]{customerId, idType, asOf, currency},
                new Class[]{String.class, String.class, Date.class, String.class});
    }

    public Collection<CustomerStatementListResult> findCustomerStatements(
            String customerId, String currency, Date fromDate,
            Date toDate, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection) invoke(new Object[] { customerId, currency,
                fromDate, toDate, new Integer(firstIndex), new Integer(maxLength) },
                new Class[] { String.class, String.class, Date.class, int.class,
                int.class });
    }

    public Collection<CustomerStatementListResult> findStatementById(String customerId,
            String idType,
            String currency,
            Date toDate,
            int firstIndex,
            int maxLength)
            throws ServerActionException {
        return (Collection) invoke(new Object[] { customerId, idType,
                currency, toDate, new Integer(firstIndex), new Integer(maxLength) }, new Class[] {
                String.class, String.class, String.class, Date.class, int.class, int.class });
    }

    public Collection<AccountBalanceResult> getAccountBalance(String fMonthYear, String tMonthYear, String companyUnitId,
            boolean usePost) throws ServerActionException {
        // usePost is autoboxed to Boolean. No type array is given, so the argument types are taken
        // from args.
        Object[] args = new Object[]{fMonthYear, tMonthYear, companyUnitId, usePost};
        return (Collection) invoke(args);
    }

    public String addEstimatedPayableWithReceiverItems(MakeAccountPayableAgent agentVo)
            throws ServerActionException {
        Object[] args = new Object[] { agentVo };
        // Returns a String produced by the server side.
        return (String) invoke(args);
    }

    public AccountsPayableVO findEPByPk(String pk) throws ServerActionException {
        // Looks up by a String key through the inherited getObject helper rather than a named
        // invoke.
        return (AccountsPayableVO) getObject(pk);
    }

    public Collection<AccountsPayableInfoVO> findEP(String apNumber, String vendorId,
            String buyerId, String status, String accountNumber, String companyUnitId, Date from,
            Date to, int fromIndex, int maxCount) throws ServerActionException {
        // fromIndex and maxCount are the paging pair. getEPCount and getEPTotal take the same
        // eight filters, in the same order, without them.
        Object[] args = new Object[] { apNumber, vendorId, buyerId, status, accountNumber,
                companyUnitId, from, to, Integer.valueOf(fromIndex), Integer.valueOf(maxCount) };
        Class[] paramTypes = new Class[] { String.class, String.class, String.class, String.class, String.class,
                String.class, Date.class, Date.class, int.class, int.class };
        return (Collection) invoke(args, paramTypes);
    }

    public int getEPCount(String apNumber, String vendorId, String buyerId, String status,
            String accountNumber, String companyUnitId, Date from, Date to)
            throws ServerActionException {
        Object[] args = new Object[] { apNumber, vendorId, buyerId, status, accountNumber,
                companyUnitId, from, to };
        Class[] paramTypes = new Class[] { String.class, String.class, String.class, String.class, String.class,
                String.class, Date.class, Date.class };
        return (Integer) invoke(args, paramTypes);
    }

    public Collection<TotalByDateResult> getEPTotal(String apNumber, String vendorId,
            String buyerId, String status, String accountNumber, String companyUnitId, Date from,
            Date to) throws ServerActionException {
        Object[] args = new Object[] { apNumber, vendorId, buyerId, status, accountNumber,
                companyUnitId, from, to };
        Class[] paramTypes = new Class[] { String.class, String.class, String.class, String.class, String.class,
                String.class, Date.class, Date.class };
        return (Collection) invoke(args, paramTypes);
    }

    public Collection<APItemListResult> findEPByDate(String partNumberLike, String partType,
            String accountNumber,
            String companyUnitId, String vendorId, String vendorInvoice, String status,
            String dateType, Date from, Date to, String productCode, String receiverNumber,
            int firstIndex, int maxResults) throws ServerActionException {
        // There are twelve filters followed by paging. getEPByDateCount takes the same twelve in
        // the same order. findEPTotalMoneyByDate adds apNumber in front.
        Object[] args = new Object[] { partNumberLike, partType, accountNumber,
                companyUnitId, vendorId, vendorInvoice, status, dateType, from, to, productCode,
                receiverNumber, Integer.valueOf(firstIndex), Integer.valueOf(maxResults) };
        Class[] paramTypes = new Class[] { String.class, String.class, String.class, String.class,
                String.class, String.class, String.class, String.class, Date.class, Date.class,
                String.class, String.class, int.class, int.class };
        return (Collection) invoke(args, paramTypes);
    }

    public Collection<AccountingTotalMoneyResult> findEPTotalMoneyByDate(String apNumber, String partNumberLike,
            String partType, String accountNumber,
            String companyUnitId, String vendorId, String vendorInvoice, String status,
            String dateType, Date from, Date to, String productCode, String receiverNumber) throws
            ServerActionException {
        // apNumber is first here, unlike findEPByDate, so every later index is shifted by one. The
        // type array has thirteen entries to match.
        Object[] args = new Object[] { apNumber, partNumberLike, partType, accountNumber,
                                       companyUnitId, vendorId, vendorInvoice, status, dateType, from, to, productCode,
                                       receiverNumber };
        Class[] paramTypes = new Class[] { String.class, String.class, String.class, String.class, String.class,
                                           String.class, String.class, String.class, String.class, Date.class, Date.class, String.class,
                                           String.class };
        return (Collection) invoke(args, paramTypes);
    }

    public int getEPByDateCount(String partNumberLike, String partType, String accountNumber,
            String companyUnitId, String vendorId, String vendorInvoice, String status,
            String dateType, Date from, Date to, String productCode, String receiverNumber) throws
            ServerActionException {
        // Must match findEPByDate's filter list exactly, or the count and the paged rows diverge.
        Object[] args = new Object[] { partNumberLike, partType, accountNumber,
                                       companyUnitId, vendorId, vendorInvoice, status, dateType, from, to, productCode,
                                       receiverNumber };
        Class[] paramTypes = new Class[] { String.class, String.class, String.class, String.class,
                                           String.class, String.class, String.class, String.class, Date.class, Date.class, String.class,
                                           String.class };
        return (Integer) invoke(args, paramTypes);
    }

    public String writeOffEstimatedPayable(String apNumber, MakeAccountPayableAgent agent)
            throws ServerActionException {
        // apNumber identifies the payable. The agent carries the write-off details.
        Object[] args = new Object[] { apNumber, agent };
        return (String) invoke(args);
    }

    public String dealWithEstimatedPayalbeMaterialVariance(String month, BigDecimal variance)
            throws ServerActionException {
        // variance is passed as BigDecimal, so its scale and precision reach invoke unchanged.
        Object[] args = new Object[] { month, variance };
        return (String) invoke(args);
    }

    /**
     * Declares throws Exception, which is broader than the ServerActionException the other methods
     * declare. Callers must catch Exception.
     */
    public String updateEP(AccountsPayableVO ep) throws Exception {
        Object[] args = new Object[] { ep };
        return (String) invoke(args);
    }

}
