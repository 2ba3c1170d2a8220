package bb.gui.server;
import bb.common.APTaxForZipcodeListResult;
import bb.common.ARTaxForZipcodeListResult;
import bb.common.AccountBalanceAgent;
import bb.common.AccountsChartMappingPK;
import bb.common.AccountsChartMappingVO;
import bb.common.AccountsChartResult;
import bb.common.AccountsChartVO;
import bb.common.AccountsCreditDebitListResult;
import bb.common.AccountsPayableInfoVO;
import bb.common.AccountsPayableVO;
import bb.common.AccountsReceivableInfoVO;
import bb.common.AccountsReceivableVO;
import bb.common.AllBudgetResult;
import bb.common.AmountsStatementResult;
import bb.common.ApPrepayVO;
import bb.common.ArPrepayVO;
import bb.common.AssetAddOrDisposalsReport;
import bb.common.AssetDepreciateDetailReport;
import bb.common.AssetDepreciateVO;
import bb.common.AssetVO;
import bb.common.CashFlowMonthTotalResult;
import bb.common.DebitsCreditsResult;
import bb.common.GLDebitCreditListResult;
import bb.common.GeneralLedgerResult;
import bb.common.GeneralLedgerVO;
import bb.common.MakeCreditMemoAgent;
import bb.common.MonthBalanceResult;
import bb.common.MyPrintListVO;
import bb.common.PaymentAgent;
import bb.common.PrepayAgent;
import bb.common.PrepayPaymentAgent;
import bb.common.box.AccountingBox;
import bb.gui.ServerActionException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Accouting server action manager, it can be used to invoke server action methods of accouting beans.
 *
 */
public class AccountingServerActionManager extends AbstractServerActionManager implements AccountingBox {

    /**
     * Call server method to void gl transaction.
     *
     * @param transactionNumber
     * @param orderType
     * @param isUnbilled
     * @return
     * @throws ServerActionException
     */
    public String voidGlTransaction(String transactionNumber, String orderType, boolean isUnbilled) throws ServerActionException {
        // The boolean is boxed with Boolean.valueOf because the argument array holds only objects.
        // The three values must stay in the same order as the parameters.
        return (String) invoke(
            new Object[]{
                transactionNumber, orderType, Boolean.valueOf(isUnbilled)
            }
        );
    }

    /**
     * Call server method to void AP payment.
     *
     * @param apNumber
     * @param glNumber
     * @return
     * @throws ServerActionException
     */
    public AccountsPayableVO voidAPPayment(String apNumber, String glNumber) throws ServerActionException {
        // Arguments go in the same order as the parameters, AP number before GL number. The result
        // is cast to AccountsPayableVO, so any other returned type throws ClassCastException here.
        return (AccountsPayableVO) invoke(
            new Object[]{
                apNumber, glNumber
            }
        );
    }

    /**
     * Call server method to void AR payment.
     *
     * @param arNumber
     * @param glNumber
     * @return
     * @throws ServerActionException
     */
    public AccountsReceivableVO voidARPayment(String arNumber, String glNumber) throws ServerActionException {
        // Mirrors voidAPPayment for receivables. The AR number comes first and the GL number
        // second, and the result is cast to AccountsReceivableVO.
        return (AccountsReceivableVO) invoke(
            new Object[]{
                arNumber, glNumber
            }
        );
    }

    /**
     * Add credit memo without invoice.
     *
     * @param accountsReceivableVO
     * @return
     * @throws ServerActionException
     */
    public String addCreditMemoWithoutInvoice(AccountsReceivableVO accountsReceivableVO) throws ServerActionException {
        // This goes through getObject with the whole VO rather than through invoke, and the
        // returned value is cast to String.
        return (String) getObject(
            accountsReceivableVO
        );
    }

    /**
     * Make credit memo with rma receiver.
     *
     * @param makeCreditMemoAgent
     * @return
     * @throws ServerActionException
     */
    public String makeCreditMemoWithRMAReceiver(MakeCreditMemoAgent makeCreditMemoAgent) throws ServerActionException {
        // The agent is passed as a single argument, and the returned value is cast to String.
        return (String) invoke(
            new Object[]{
                makeCreditMemoAgent
            }
        );
    }

    /**
     * Find all credit/debit memos by conditions.
     *
     * @param vendorName
     * @param apNumber
     * @param arNumber
     * @param soId
     * @param shipperNumber
     * @param receiverNumber
     * @param poId
     * @param dateFrom
     * @param dateTo
     * @param transType
     * @param firstIndex
     * @param maxLength
     * @return
     * @throws ServerActionException
     */
    public Collection<GLDebitCreditListResult> findGLCreditDebitByConditions(
        String vendorName,
        String apNumber,
        String arNumber,
        String soId,
        String shipperNumber,
        String receiverNumber,
        String poId,
        Date dateFrom,
        Date dateTo,
        String[] transType,
        int firstIndex,
        int maxLength
    ) throws ServerActionException {
        // The order of this array has to match the Class array below element for element. The two
        // paging ints are boxed because an Object[] cannot hold primitives.
        Object[] params = {
                vendorName,
                apNumber,
                arNumber,
                soId,
                shipperNumber,
                receiverNumber,
                poId,
                dateFrom,
                dateTo,
                transType,
                Integer.valueOf(firstIndex),
                Integer.valueOf(maxLength)
        };
        // Declared types sit beside the values because a null element carries no runtime type.
        // int.class, not Integer.class, marks the last two slots as primitive ints even though
        // they travel boxed.
        Class[] cls = {
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                java.util.Date.class,
                java.util.Date.class,
                String[].class,
                int.class,
                int.class
        };
        // This is a raw cast to Collection, so the element type GLDebitCreditListResult is never
        // checked at this point.
        return (Collection) invoke(params, cls);
    }

    /**
     * Get all credit/debit memo count by conditions
     *
     * @param vendorNameId
     * @param apNum
     * @param arNum
     * @param soId
     * @param shipperNumber
     * @param receiverNumber
     * @param poId
     * @param dateFrom
     * @param dateTo
     * @param transType
     * @return
     * @throws ServerActionException
     */
    public int getGLCreditDebitCountByConditions(
        String vendorNameId,
        String apNum,
        String arNum,
        String soId,
        String shipperNumber,
        String receiverNumber,
        String poId,
        Date dateFrom,
        Date dateTo,
        String[] transType) throws ServerActionException {

        // This uses the same filter fields in the same order as findGLCreditDebitByConditions,
        // without the paging pair. Keep the two lists aligned so that a count matches its page.
        Object[] params = {
                vendorNameId,
                apNum,
                arNum,
                soId,
                shipperNumber,
                receiverNumber,
                poId,
                dateFrom,
                dateTo,
                transType
        };
        // This must line up one-to-one with params above. A null date or null array still needs
        // its declared type here.
        Class[] cls = {
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                java.util.Date.class,
                java.util.Date.class,
                String[].class
        };
        // Unboxing a null result would throw NullPointerException, so the server side must always
        // return an Integer for this call.
        return ((java.lang.Integer) invoke(params, cls)).intValue();
    }

    /**
     * getGLCreditDebitByConditionsTotal
     */
    public java.util.Map getGLCreditDebitByConditionsTotal(
        String vendorID,
        String apNumber,
        String arNumber,
        String soOrWONumber,
        String shipperNumber,
        String receiverNumber,
        String ourPOorWONumber,
        Date fromDate,
        Date toDate,
        String[] accountType
    ) throws ServerActionException {
        // This uses the same ten filter values and order as the count query, so one set of search
        // fields can feed the list, the count and the total.
        Object[] params = {
                vendorID,
                apNumber,
                arNumber,
                soOrWONumber,
                shipperNumber,
                receiverNumber,
                ourPOorWONumber,
                fromDate,
                toDate,
                accountType
        };
        // These are the declared types for the ten arguments above, in the same order.
        // String[].class marks the last slot as an array even when accountType is null.
        Class[] cls = {
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                java.util.Date.class,
                java.util.Date.class,
                String[].class
        };
        // The returned value is used as a raw Map, and its keys and values are not typed here.
        return (java.util.Map) invoke(params, cls);
    }

    /** Update the debit memo.
     * @param debitMemo
     * @return
     * @throws ServerActionException
     */
    public String updateDebitMemo(AccountsPayableVO debitMemo) throws ServerActionException {
        // The debit memo is sent as a single argument, and the result is cast to String.
        return (String) invoke(new Object[]{debitMemo});
    }

    /**
     * get AR debits credits info
     * @param arNumber
     * @param language
     * @return
     * @throws ServerActionException
     */
    public DebitsCreditsResult getDebitsCreditsResultForAR(String arNumber, String language) throws ServerActionException {
        // The AR, AP and DM variants below all send a number followed by a language, each in that
        // order.
        return (DebitsCreditsResult) invoke(new Object[]{arNumber, language});
    }

    /**
     * get AP debits credits info
     * @param apNumber
     * @param language
     * @return
     * @throws ServerActionException
     */
    public DebitsCreditsResult getDebitsCreditsResultForAP(String apNumber, String language) throws ServerActionException {
        return (DebitsCreditsResult) invoke(new Object[]{apNumber, language});
    }

    /**
     * get DM debits credits info
     * @param dmNumber
     * @param language
     * @return
     * @throws ServerActionException
     */
    public DebitsCreditsResult getDebitsCreditsResultForDM(String dmNumber, String language) throws ServerActionException {
        return (DebitsCreditsResult) invoke(new Object[]{dmNumber, language});
    }

    /** get a value if AR number already exists in MyPrintList.
     * @param arID
     * @return boolean value
     */
    public boolean isARInMyPrintList(String arID) throws ServerActionException {
        // Unboxing throws NullPointerException if the call returns null instead of a Boolean.
        return ((java.lang.Boolean) invoke(new Object[]{arID})).booleanValue();
    }

    /**
     * Delete the MyPrintList information from arNumberList
     *
     */
    public void deleteMyPrintList(java.util.ArrayList arNumberList) throws ServerActionException {
        // The raw ArrayList is passed as one argument, not spread into several.
        invoke(new Object[]{arNumberList});
    }

    /**
     * Add the new MyPrintList from arId and return the new MyPrintList.
     *
     */
    public MyPrintListVO addMyPrintList(String arId) throws ServerActionException {
        return (MyPrintListVO) invoke(new Object[]{arId});
    }

    /**
     * Get MyPrintListVO by Pk
     */
    public MyPrintListVO getMyPrintListVO(String pk) throws ServerActionException {
        return (MyPrintListVO) invoke(new Object[]{pk});
    }

    /**
     * Find all the AR collection in the my print list.
     */
    public Collection<AccountsReceivableInfoVO> findMyARPrintList(String employee) throws ServerActionException {
        return (Collection<AccountsReceivableInfoVO>) invoke(new Object[]{employee});
    }

    /**
     * Search AP by vendor invoice, return AP's collection.
     *
     * @param vendorInvoice
     * @param firstIndex
     * @param maxLength
     * @return Collection
     * @throws ServerActionException
     */
    public Collection<AccountsPayableInfoVO> findAPsByVendorInvoice(String vendorInvoice, int firstIndex, int maxLength) throws ServerActionException {

        // The restriction string is followed by the paging start index and length.
        return (Collection) findObjectsWithRestriction(vendorInvoice, firstIndex, maxLength);
    }

    /**
     * Get APs count by vendor invoice, return result.
     *
     * @param vendorInvoice
     * @return int
     * @throws ServerActionException
     */
    public int getAPsCountByVendorInvoice(String vendorInvoice) throws ServerActionException {

        // This takes the same restriction as findAPsByVendorInvoice without paging, so it gives
        // the total for that search.
        return getObjectsCountByRestriction(vendorInvoice);
    }

    /**
     * AP or AR by Zipcode and Tax Report - find AP
     */
    public Collection<APTaxForZipcodeListResult> findAPbyZipcodeTaxList(String ap, String vendorID, String zipcode, String state, Date fDate, Date tDate) throws ServerActionException {
        // This is cast to List but returned as Collection. The declared types keep null filter
        // values typed as String or Date.
        return (List) invoke(
            new Object[]{
                ap,
                vendorID,
                zipcode,
                state,
                fDate,
                tDate
            },
            new Class[]{
                String.class,
                String.class,
                String.class,
                String.class,
                Date.class,
                Date.class
            }
        );
    }

    /*
     * AP or AR by Zipcode and Tax Report - find AR
     */
    public Collection<ARTaxForZipcodeListResult> findARbyZipcodeTaxList(String ar, String customerID, String zipcode, String state, Date fDate, Date tDate) throws ServerActionException {
        // This is the AR counterpart of the method above. It has the same six-slot order and the
        // same declared types.
        return (List) invoke(
            new Object[]{
                ar,
                customerID,
                zipcode,
                state,
                fDate,
                tDate
            },
            new Class[]{
                String.class,
                String.class,
                String.class,
                String.class,
                Date.class,
                Date.class
            }
        );
    }

    /**
     * getAllFirstLevelAccountCharts
     * @return
     * @throws ServerActionException
     */
    public Collection<AccountsChartVO> getAllFirstLevelAccountCharts() throws ServerActionException {
        // An empty argument array means the call takes no arguments.
        return (Collection) invoke(new Object[]{});
    }

    /**
     * addAccountsChartMapping
     */
    public void addAccountsChartMapping(AccountsChartMappingVO accountsChartMappingVO) throws ServerActionException {
        // Nothing is returned here. The mapping is sent whole to addObject.
        addObject(accountsChartMappingVO);
    }

    /**
     * updateAccountsChartMapping
     */
    public void updateAccountsChartMapping(AccountsChartMappingVO accountsChartMappingVO) throws ServerActionException {
        updateObject(accountsChartMappingVO);
    }

    /**
     * deleteAccountsChartMapping
     */
    public void deleteAccountsChartMapping(AccountsChartMappingPK accountsChartMappingPK) throws ServerActionException {
        deleteObject(accountsChartMappingPK);
    }

    /**
     * Paging works through the start index and maximum length. Use
     * getAccountsChartMappingBySubcompanyIdCount with the same subcompany id to get the total.
     */
    public Collection<AccountsChartMappingVO> findAccountsChartMappingBySubcompanyId(String subcompanyId, int firstIndex, int maxLength) throws ServerActionException {
        // The subcompany id acts as the restriction for this lookup.
        return (Collection) findObjectsWithRestriction(subcompanyId, firstIndex, maxLength);
    }

    /**
     * getAccountsChartMappingBySubcompanyIdCount
     */
    public int getAccountsChartMappingBySubcompanyIdCount(String subcompanyId) throws ServerActionException {
        return getObjectsCountByRestriction(subcompanyId);
    }

    /**
     * addAsset
     * @param assetVO
     * @throws ServerActionException
     */
    public void addAsset(AssetVO assetVO) throws ServerActionException {
        addObject(assetVO);
    }

    /**
     * getGeneralLedgerResult
     * @param transactionNumber
     * @return
     * @throws ServerActionException
     */
    public GeneralLedgerResult getGeneralLedgerResult(String transactionNumber) throws ServerActionException {
        // The transaction number serves as the key for getObject, and the result is cast to
        // GeneralLedgerResult.
        return (GeneralLedgerResult) getObject(transactionNumber);
    }

    /**
     * addApPrepayPayment
     * @param prepayPaymentAgent
     * @return
     * @throws ServerActionException
     */
    public String addApPrepayPayment(PrepayPaymentAgent prepayPaymentAgent) throws ServerActionException {
        return (String) invoke(
            new Object[]{
                prepayPaymentAgent
            }
        );
    }

    /**
     * makePurchaseOrderPrepayNumber
     * @param prepayAgent
     * @return
     * @throws ServerActionException
     */
    public String makePurchaseOrderPrepayNumber(PrepayAgent prepayAgent) throws ServerActionException {
        return (String) invoke(
            new Object[]{
                prepayAgent
            }
        );
    }

    /**
     * getApPrepayByPK
     * @param apPrepayID
     * @return
     * @throws ServerActionException
     */
    public ApPrepayVO getApPrepayByPK(String apPrepayID) throws ServerActionException {
        return (ApPrepayVO) invoke(
            new Object[]{
                apPrepayID
            }
        );
    }

    /**
     * getAllFirstLevelAccountBalanceByMonth.
     * @param monthYear
     * @return Collection
     * @throws ServerActionException
     */
    public Collection<AmountsStatementResult> getAllFirstLevelAccountBalanceByMonth(String monthYear) throws ServerActionException {
        // monthYear is passed through as an unparsed string, so its format is not checked on this
        // side.
        return (Collection) invoke(
            new Object[]{
                monthYear
            }
        );
    }

    /**
     * findDebitListByAppNumber
     * @return
     * @throws ServerActionException
     */
    public Collection<AccountsCreditDebitListResult> findDebitListByAppNumber(String apNumber, int firstIndex, int maxCount) throws ServerActionException {
        // The paging ints are boxed. No Class array is sent with this call, unlike the
        // date-filtered searches.
        return (Collection) invoke(
            new Object[]{
                apNumber, Integer.valueOf(firstIndex), Integer.valueOf(maxCount)
            }
        );
    }

    /**
     * getDebitListCountByAppNumber
     * @return
     * @throws ServerActionException
     */
    public int getDebitListCountByAppNumber(String apNumber) throws ServerActionException {
        // The Integer result is unboxed, so a null return throws NullPointerException.
        return ((Integer) invoke(
            new Object[]{
                apNumber
            }
        )).intValue();
    }

    /**
     * findCreditListByAppNumber
     * @return
     * @throws ServerActionException
     */
    public Collection<AccountsCreditDebitListResult> findCreditListByAppNumber(String apNumber, int firstIndex, int maxCount) throws ServerActionException {
        // This is the credit counterpart of findDebitListByAppNumber and sends the same three
        // arguments.
        return (Collection) invoke(
            new Object[]{
                apNumber, Integer.valueOf(firstIndex), Integer.valueOf(maxCount)
            }
        );
    }

    /**
     * getCreditListCountByAppNumber
     * @return
     * @throws ServerActionException
     */
    public int getCreditListCountByAppNumber(String apNumber) throws ServerActionException {
        // The Integer result is unboxed, so a null return throws NullPointerException.
        return ((Integer) invoke(
            new Object[]{
                apNumber
            }
        )).intValue();
    }

    /**
     * getDebitsCreditsResultForApp
     * @return
     * @throws ServerActionException
     */
    public DebitsCreditsResult getDebitsCreditsResultForApp(String apNumber) throws ServerActionException {
        // Only the AP number is sent here. There is no language argument, unlike
        // getDebitsCreditsResultForAP.
        return (DebitsCreditsResult) invoke(
            new Object[]{
                apNumber
            }
        );
    }

    /**
     * findApPrepay
     */
    public Collection<ApPrepayVO> findApPrepay(String apNumber, String vendorId, String requester, String status, Date fDate, Date tDate, int firstIndex, int maxCount) throws ServerActionException {
        // The paging slots are declared as Integer.class here, not int.class, so this signature
        // differs from the GL and asset searches. Keep it consistent with whatever the receiving
        // method declares.
        return (Collection) invoke(
            new Object[]{
                apNumber, vendorId, requester, status, fDate, tDate, Integer.valueOf(firstIndex), Integer.valueOf(maxCount)
            },
            new Class[]{
                String.class,
                String.class,
                String.class,
                String.class,
                Date.class,
                Date.class,
                Integer.class,
                Integer.class
            }
        );
    }

    /**
     * getApPrepayCount
     */
    public int getApPrepayCount(String apNumber, String vendorId, String requester, String status, Date fDate, Date tDate) throws ServerActionException {
        // This takes the same six filters in the same order as findApPrepay, minus paging, and
        // gives the total row count for that search.
        return ((Integer) invoke(
            new Object[]{
                apNumber, vendorId, requester, status, fDate, tDate
            },
            new Class[]{
                String.class,
                String.class,
                String.class,
                String.class,
                Date.class,
                Date.class
            }
        )).intValue();
    }

    /**
     * findApPrepayTotal
     */
    public Collection<ApPrepayVO> findApPrepayTotal(String apNumber, String vendorId, String requester, String status, Date fDate, Date tDate, int firstIndex, int maxCount) throws ServerActionException {
        // This sends exactly the same arguments and types as findApPrepay. Only the invoked action
        // differs.
        return (Collection) invoke(
            new Object[]{
                apNumber, vendorId, requester, status, fDate, tDate, Integer.valueOf(firstIndex), Integer.valueOf(maxCount)
            },
            new Class[]{
                String.class,
                String.class,
                String.class,
                String.class,
                Date.class,
                Date.class,
                Integer.class,
                Integer.class
            }
        );
    }

    /**
     * findAllFirstLevelAccountFiscalYearBalance
     * @return Collection
     * @throws ServerActionException
     */
    public Collection<AmountsStatementResult> findAllFirstLevelAccountFiscalYearBalance() throws ServerActionException {
        // This call takes no arguments.
        return (Collection) invoke(new Object[]{});
    }

    /**
     * findFiscalYearBudget
     * @return AllBudgetResult
     * @throws ServerActionException
     */
    public AllBudgetResult findFiscalYearBudget(String fiscalYear, String companyUnitId, boolean oldYear) throws ServerActionException {
        // oldYear is boxed as a Boolean, and the order of fiscal year, company unit and flag must
        // be kept.
        return (AllBudgetResult) invoke(
            new Object[]{
                fiscalYear, companyUnitId, Boolean.valueOf(oldYear)
            }
        );
    }

    /**
     * updateCashFlowFromFiscalYearBudget
     * @throws ServerActionException
     */
    public void updateCashFlowFromFiscalYearBudget(String fiscalYear) throws ServerActionException {
        // The fiscal year is the only argument, and the call returns nothing.
        invoke(new Object[]{fiscalYear});
    }

    /**
     * getAllAccountsChartBalanceByMonth.
     * @param monthYear
     * @return Collection
     * @throws ServerActionException
     */
    public Collection<MonthBalanceResult> getAllAccountsChartBalanceByMonth(String monthYear) throws ServerActionException {
        // The month string is the only restriction, and this call has no paging.
        return (Collection) findObjectsWithRestriction(monthYear);
    }

    /**
     * findFiscalYearBudgetAndActualAmountByCharts
     * @return
     * @throws ServerActionException
     */
    public AccountsChartResult findFiscalYearBudgetAndActualAmountByCharts(String[] accountsChartIds, String companyUnitId) throws ServerActionException {
        // The String[] is placed as one element of the Object[], so it is not expanded into
        // separate arguments.
        return (AccountsChartResult) invoke(
            new Object[]{
                accountsChartIds, companyUnitId
            }
        );
    }

    /**
     * addAccountBalanceGL
     */
    public String addAccountBalanceGL(AccountBalanceAgent accountBalanceAgent) throws ServerActionException {
        // The result of addObject is cast to String.
        return (String) addObject(accountBalanceAgent);
    }

    /**
     * addBatchAccountsChart
     * @param accountsChartVOs
     * @throws ServerActionException
     */
    public void addBatchAccountsChart(Collection<AccountsChartVO> accountsChartVOs) throws ServerActionException {
        // Collection.class declares the parameter by its interface type rather than by the runtime
        // class of whatever collection is passed.
        invoke(
            new Object[]{
                accountsChartVOs
            },
            new Class[]{
                Collection.class
            }
        );
    }

    /**
     * findAssetDepreciates
     */
    public Collection<AssetDepreciateVO> findAssetDepreciates(String assetNumber, String monthYear, String departmentId, String location, String assetUsingStatus, String assetType, String amortizationExpenseAccount, String transactionNumber, int firstIndex, int maxLength) throws ServerActionException {
        // Eight string filters are followed by the paging start index and length, with int.class
        // marking the primitive slots.
        return (Collection) invoke(
            new Object[]{
                assetNumber,
                monthYear,
                departmentId,
                location,
                assetUsingStatus,
                assetType,
                amortizationExpenseAccount,
                transactionNumber,
                Integer.valueOf(firstIndex),
                Integer.valueOf(maxLength)
            },
            new Class[]{
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                int.class,
                int.class
            }
        );
    }

    /**
     * getAssetDepreciatesCount
     */
    public int getAssetDepreciatesCount(String assetNumber, String monthYear, String departmentId, String location, String assetUsingStatus, String assetType, String amortizationExpenseAccount, String transactionNumber) throws ServerActionException {
        // This uses the same eight filters and order as findAssetDepreciates, without paging. The
        // result is unboxed, so a null return throws NullPointerException.
        return ((Integer) invoke(
            new Object[]{
                assetNumber, monthYear, departmentId, location, assetUsingStatus, assetType, amortizationExpenseAccount,  transactionNumber
            },
            new Class[]{
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                String.class
            }
        )).intValue();
    }

    /**
     * initAssetDepreciate
     */
    public Collection<AssetDepreciateVO> initAssetDepreciate(String monthYear, String assetNumber, String assetType, String location, String department, String amortizationExpenseAccount, String assetUsingStatus, boolean showAll, int firstIndex, int maxLength) throws ServerActionException {
        // The argument order differs from findAssetDepreciates, with monthYear first and
        // assetNumber second. showAll is boxed and declared as boolean.class.
        return (Collection) invoke(
            new Object[]{
                monthYear,
                assetNumber,
                assetType,
                location,
                department,
                amortizationExpenseAccount,
                assetUsingStatus,
                Boolean.valueOf(showAll),
                Integer.valueOf(firstIndex),
                Integer.valueOf(maxLength)
            },
            new Class[]{
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                boolean.class,
                int.class,
                int.class
            }
        );
    }

    /**
     * initAssetDepreciateCount
     */
    public int initAssetDepreciateCount(String monthYear, String assetNumber, String assetType, String location, String department, String amortizationExpenseAccount, String assetUsingStatus, boolean showAll) throws ServerActionException {
        // This matches initAssetDepreciate without the two paging slots, so list and count use
        // identical filters.
        return ((Integer) invoke(
            new Object[]{
                monthYear, assetNumber, assetType, location, department, amortizationExpenseAccount, assetUsingStatus, Boolean.valueOf(showAll)
            },
            new Class[]{
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                String.class,
                boolean.class
            }
        )).intValue();
    }

    /**
     * updateAssetDepreciate
     */
    public String updateAssetDepreciate(ArrayList<AssetDepreciateVO> updatedAssetDepreciateVOs, String summary) throws ServerActionException {
        // The list and the summary are sent as two arguments, and the result is cast to String.
        return (String) invoke(new Object[]{updatedAssetDepreciateVOs, summary});
    }

    /**
     * find a Collection of CashFlowMonthTotalResult by company unit and month range
     */
    public Collection<CashFlowMonthTotalResult> findCashFlowMonthTotalBudget(String companyUnitId, String beginMonth, String endMonth) throws ServerActionException {
        // beginMonth and endMonth are passed through as strings. Their format and order are not
        // checked here.
        return (Collection<CashFlowMonthTotalResult>) invoke(
            new Object[]{
                companyUnitId, beginMonth, endMonth
            },
            new Class[]{
                String.class,
                String.class,
                String.class
            }
        );
    }

    /**
     * makeSalesOrderPrepayNumber
     * @param prepayAgent
     * @return
     * @throws ServerActionException
     */
    public String makeSalesOrderPrepayNumber(PrepayAgent prepayAgent) throws ServerActionException {
        // This is the sales-order form of makePurchaseOrderPrepayNumber and takes the same agent
        // type.
        return (String) invoke(
            new Object[]{
                prepayAgent
            }
        );
    }

    /**
     * getArPrepayByPK
     * @param arPrepayID
     * @return
     * @throws ServerActionException
     */
    public ArPrepayVO getArPrepayByPK(String arPrepayID) throws ServerActionException {
        // The prepay id is the only argument, and the result is cast to ArPrepayVO.
        return (ArPrepayVO) invoke(
            new Object[]{
                arPrepayID
            }
        );
    }

    /**
     * findArPrepay
     * @return
     * @throws ServerActionException
     */
    public Collection<ArPrepayVO> findArPrepay(String arNumber, String customerID, String status, Date fromDate, Date toDate, int firstIndex, int maxCount) throws ServerActionException {
        // There are seven slots here, with no requester, unlike the AP version. The paging slots
        // are declared as Integer.class.
        return (Collection) invoke(
            new Object[]{
                arNumber,
                customerID,
                status,
                fromDate,
                toDate,
                Integer.valueOf(firstIndex),
                Integer.valueOf(maxCount)
            },
            new Class[]{
                String.class,
                String.class,
                String.class,
                Date.class,
                Date.class,
                Integer.class,
                Integer.class
            }
        );
    }

    /**
     * getArPrepayCount
     */
    public int getArPrepayCount(String arNumber, String customerID, String status, Date fromDate, Date toDate) throws ServerActionException {
        // This uses the same five filters in the same order as findArPrepay. The result is
        // unboxed, so a null return throws NullPointerException.
        return ((Integer) invoke(
            new Object[]{
                arNumber, customerID, status, fromDate, toDate
            },
            new Class[]{
                String.class,
                String.class,
                String.class,
                Date.class,
                Date.class
            }
        )).intValue();
    }

    /**
     * findArPrepayTotal
     */
    public Collection<ArPrepayVO> findArPrepayTotal(String arNumber, String customerID, String status, Date fromDate, Date toDate, int firstIndex, int maxCount) throws ServerActionException {
        // This sends exactly the same arguments and types as findArPrepay, but calls a different
        // action.
        return (Collection) invoke(
            new Object[]{
                arNumber,
                customerID,
                status,
                fromDate,
                toDate,
                Integer.valueOf(firstIndex),
                Integer.valueOf(maxCount)
            },
            new Class[]{
                String.class,
                String.class,
                String.class,
                Date.class,
                Date.class,
                Integer.class,
                Integer.class
            }
        );
    }

    /**
     * findAssetDepreciateDetails
     * @return
     * @throws ServerActionException
     */
    public Collection<AssetDepreciateDetailReport> findAssetDepreciateDetails(
        String fiscalYear, String assetNumber, String assetType,
        String departmentID, String location,
        String amortizationExpenseAccount, String status
    ) throws ServerActionException {
        // Seven strings are sent without a Class array. The result is an unchecked cast to the
        // report element type.
        Collection<AssetDepreciateDetailReport> col = (Collection) invoke(
            new Object[]{
                fiscalYear, assetNumber, assetType, departmentID, location, amortizationExpenseAccount, status
            }
        );
        // The collection is returned exactly as received.
        return col;
    }

    /**
     * getDebitsCreditsResultForArp
     * @return
     * @throws ServerActionException
     */
    public DebitsCreditsResult getDebitsCreditsResultForArp(String arpNumber) throws ServerActionException {
        // The arp number is the only argument.
        return (DebitsCreditsResult) invoke(
            new Object[]{
                arpNumber
            }
        );
    }

    /**
     * findTransactionByArpNumber
     * @return
     * @throws ServerActionException
     */
    public Collection<GeneralLedgerVO> findTransactionByArpNumber(String arpNumber, int firstIndex, int maxLength) throws ServerActionException {
        // The arp number acts as the restriction, followed by the paging start index and length.
        return (Collection) findObjectsWithRestriction(arpNumber, firstIndex, maxLength);
    }

    /**
     * getTransactionCountByArpNumber
     * @return
     * @throws ServerActionException
     */
    public int getTransactionCountByArpNumber(String arpNumber) throws ServerActionException {
        // This gives the total for findTransactionByArpNumber with the same restriction.
        return getObjectsCountByRestriction(arpNumber);
    }

    /**
     * addArPrepayPayment
     * @param prepayPaymentAgent
     * @return
     * @throws ServerActionException
     */
    public String addArPrepayPayment(PrepayPaymentAgent prepayPaymentAgent) throws ServerActionException {
        // This is the AR counterpart of addApPrepayPayment and uses the same agent type.
        return (String) invoke(
            new Object[]{
                prepayPaymentAgent
            }
        );
    }

    /**
     * addARPaymentWithPrepay
     * @param arPaymentAgent
     * @throws ServerActionException
     */
    public void addARPaymentWithPrepay(PaymentAgent arPaymentAgent) throws ServerActionException {
        // The payment agent is the only argument, and the call returns nothing.
        invoke(
            new Object[]{
                arPaymentAgent
            }
        );
    }

    /**
     * addARPaymentWithMultiplePrepay
     * @param arPaymentAgent
     * @throws ServerActionException
     */
    public void addARPaymentWithMultiplePrepay(PaymentAgent arPaymentAgent) throws ServerActionException {
        // This sends the same single agent as addARPaymentWithPrepay, but calls a different
        // action.
        invoke(
            new Object[]{
                arPaymentAgent
            }
        );
    }

    /**
    * count all asset dispoals
    * @param assetNumber
    * @param assetType
    * @param departmentID
    * @param location
    * @param fDate
    * @param tDate
    */
    public int getAssetDisposalsCount(
        String assetNumber, String assetType,
        String departmentID, String location,
        Date fDate, Date tDate) throws ServerActionException {
        // The result is auto-unboxed into an int, so a null return throws NullPointerException.
        return (Integer) invoke(
            new Object[]{
                assetNumber, assetType, departmentID, location, fDate, tDate
            },
            new Class[]{
                String.class,
                String.class,
                String.class,
                String.class,
                Date.class,
                Date.class
            }
        );
    }

    /**
    * find all asset additions
    * @param assetNumber
    * @param assetType
    * @param departmentID
    * @param location
    * @param fDate
    * @param tDate
    * @param firstIndex
    * @param maxLength
    * @throws ServerActionException
    */
    public Collection<AssetAddOrDisposalsReport> findAssetAdditions(
        String assetNumber, String assetType,
        String departmentID, String location,
        Date fDate, Date tDate,
        int firstIndex, int maxLength) throws ServerActionException {
        // This uses the same six filters as getAssetAdditionsCount plus paging, with int.class
        // marking the primitive paging slots.
        return (Collection<AssetAddOrDisposalsReport>) invoke(
            new Object[]{
                assetNumber,
                assetType,
                departmentID,
                location,
                fDate,
                tDate,
                Integer.valueOf(firstIndex),
                Integer.valueOf(maxLength)
            },
            new Class[]{
                String.class,
                String.class,
                String.class,
                String.class,
                Date.class,
                Date.class,
                int.class,
                int.class
            }
        );
    }

    /**
     * get the count of additions
     * @param assetNumber
     * @param assetType
     * @param departmentID
     * @param location
     * @param fDate
     * @param tDate
     * @throws ServerActionException
     */
    public int getAssetAdditionsCount(
        String assetNumber, String assetType,
        String departmentID, String location,
        Date fDate, Date tDate) throws ServerActionException {
        // The filter order must match findAssetAdditions. The result is auto-unboxed, so a null
        // return throws NullPointerException.
        return (Integer) invoke(
            new Object[]{
                assetNumber, assetType, departmentID, location, fDate, tDate
            },
            new Class[]{
                String.class,
                String.class,
                String.class,
                String.class,
                Date.class,
                Date.class
            }
        );
    }

    /**
     * find all asset disposals
     * @param assetNumber
     * @param assetType
     * @param departmentID
     * @param location
     * @param fDate
     * @param tDate
     * @param firstIndex
     * @param maxLength
     * @throws ServerActionException
     */
    public Collection<AssetAddOrDisposalsReport> findAssetDisposals(
        String assetNumber, String assetType,
        String departmentID, String location,
        Date fDate, Date tDate,
        int firstIndex, int maxLength) throws ServerActionException {
        // This is laid out exactly like findAssetAdditions. Only the invoked action differs.
        return (Collection<AssetAddOrDisposalsReport>) invoke(
            new Object[]{
                assetNumber,
                assetType,
                departmentID,
                location,
                fDate,
                tDate,
                Integer.valueOf(firstIndex),
                Integer.valueOf(maxLength)
            },
            new Class[]{
                String.class,
                String.class,
                String.class,
                String.class,
                Date.class,
                Date.class,
                int.class,
                int.class
            }
        );
    }

    /**
     * update AR prepay info
     */
    public String updateArPrepay(ArPrepayVO arPrepayVO) throws ServerActionException {
        // The VO is sent as one argument, and the result is cast to String.
        return (String) invoke(new Object[] {arPrepayVO});
    }
}
