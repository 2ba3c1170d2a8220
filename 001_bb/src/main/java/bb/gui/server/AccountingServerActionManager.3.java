package bb.gui.server;

import bb.common.APAgingItemListResult;
import bb.common.APItemListResult;
import bb.common.AccountPayableInfoWithPrepayResult;
import bb.common.AccountingTotalMoneyResult;
import bb.common.AccountingTransactionTypeVO;
import bb.common.AccountsChartVO;
import bb.common.AccountsPayableInfoVO;
import bb.common.AccountsPayableItemPK;
import bb.common.AccountsPayableItemVO;
import bb.common.CurrencyVO;
import bb.common.CustomerStatementTotalResult;
import bb.common.GeneralLedgerVO;
import bb.common.MakeDebitMemoAgent;
import bb.common.ReceiverInfoVO;
import bb.common.ReceiverVO;
import bb.common.RtvShipperInfoVO;
import bb.common.TempArApAgingVO;
import bb.common.box.AccountingBox;
import bb.gui.ServerActionException;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

/**
 * Client-side implementation of AccountingBox. Each method passes its arguments to the inherited
 * invoke, addObject, getObject and related helpers and casts the result back to the interface's
 * return type. A method's arguments must keep the same order as in its AccountingBox signature.
 */
public class AccountingServerActionManager extends AbstractServerActionManager implements AccountingBox {

    @Override
    public Collection<APItemListResult> findApByDate(String partNumberLike, String partType, String accountNumber, String companyUnitId,
                                                     String vendorId, String vendorInvoice, String status, String dateType, Date fromDate, Date toDate,
                                                     String productCode, Map clientMap, int firstIndex, int maxLength) throws ServerActionException {
        // The int paging values are boxed so they can sit in the Object array. The types array
        // below declares them as int.class, so the two arrays together still match the primitive
        // parameters of the signature.
        Object[] params = new Object[]{partNumberLike, partType, accountNumber, companyUnitId, vendorId, vendorInvoice, status,
          dateType, fromDate, toDate, productCode, clientMap, new Integer(firstIndex), new Integer(maxLength)};
        // This array must stay the same length as params and line up with it slot by slot. A
        // declared type is present even when the value in that slot is null.
        Class[] types = new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class,
          String.class, Date.class, Date.class, String.class, Map.class, int.class, int.class};
        // The cast is unchecked. Elements are only assumed to be APItemListResult.
        return (Collection) invoke(params, types);
    }

    @Override
    public Collection<APItemListResult> findDMByDate(String partNumberLike, String partType, String accountNumber, String companyUnitId,
                                                     String vendorId, String vendorInvoice, String status, String dateType, Date fromDate, Date toDate,
                                                     int firstIndex, int maxLength) throws ServerActionException {
        // Same as findApByDate but without productCode and clientMap. The two findDMByDate
        // overloads differ only by the leading apNumber, which gives 12 values here and 13 in the
        // next one.
        Object[] params = new Object[]{partNumberLike, partType, accountNumber, companyUnitId, vendorId, vendorInvoice, status,
          dateType, fromDate, toDate, new Integer(firstIndex), new Integer(maxLength)};
        // The types array has 12 entries, one for each value in params.
        Class[] types = new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class,
          String.class, Date.class, Date.class, int.class, int.class};
        return (Collection) invoke(params, types);
    }

    @Override
    public Collection<APItemListResult> findDMByDate(String apNumber, String partNumberLike, String partType, String accountNumber, String companyUnitId,
                                                     String vendorId, String vendorInvoice, String status, String dateType, Date fromDate, Date toDate,
                                                     int firstIndex, int maxLength) throws ServerActionException {
        // apNumber is added at the front, so every later slot moves right by one compared with the
        // overload above.
        Object[] params = new Object[]{apNumber, partNumberLike, partType, accountNumber, companyUnitId, vendorId, vendorInvoice, status,
          dateType, fromDate, toDate, new Integer(firstIndex), new Integer(maxLength)};
        // There are nine String.class entries: apNumber, the eight String filters, and dateType.
        Class[] types = new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class,
          String.class, String.class, Date.class, Date.class, int.class, int.class};
        return (Collection) invoke(params, types);
    }

    @Override
    public Collection<AccountingTotalMoneyResult> findAPTotalMoneyByDate(String apNumber, String partNumberLike, String partType, String accountNumber, String companyUnitId,
                                                                         String vendorId, String vendorInvoice, String status, String dateType, Date fromDate, Date toDate,
                                                                         String productCode, Map clientMap) throws ServerActionException {
        // Totals query with the same filters as the AP list, but no paging arguments, because it
        // returns sums rather than a page of rows.
        Object[] params = new Object[]{apNumber, partNumberLike, partType, accountNumber, companyUnitId, vendorId, vendorInvoice, status,
          dateType, fromDate, toDate, productCode, clientMap};
        Class[] types = new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class,
          String.class, String.class, Date.class, Date.class, String.class, Map.class};
        return (Collection) invoke(params, types);
    }

    @Override
    public Collection<AccountingTotalMoneyResult> findDMTotalMoneyByDate(String apNumber, String partNumberLike, String partType, String accountNumber, String companyUnitId,
                                                                         String vendorId, String vendorInvoice, String status, String dateType, Date fromDate, Date toDate) throws ServerActionException {
        // Debit-memo totals take the AP filter set without productCode and clientMap.
        Object[] params = new Object[]{apNumber, partNumberLike, partType, accountNumber, companyUnitId, vendorId, vendorInvoice, status,
          dateType, fromDate, toDate};
        Class[] types = new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class,
          String.class, String.class, Date.class, Date.class};
        return (Collection) invoke(params, types);
    }

    @Override
    public Collection<AccountsPayableInfoVO> findAPsByAddressIdAndStatus(String addressId, String status, int firstIndex, int maxLength) throws ServerActionException {
        // Paged list, meant to be paired with getAPsByAddressIdAndStatus, which counts the same
        // filter without paging.
        return findObjectsWithRestriction(addressId, status, firstIndex, maxLength);
    }

    @Override
    public int getAPsByAddressIdAndStatus(String addressId, String status) throws ServerActionException {
        // Count for the same addressId and status restriction as findAPsByAddressIdAndStatus.
        return getObjectsCountByRestriction(addressId, status);
    }

    @Override
    public Collection<AccountsPayableItemVO> findAPItemsByApNumber(String apNumber) throws ServerActionException {
        // This call has no paging arguments, so it returns every item for the AP number.
        return findObjectsWithRestriction(apNumber);
    }

    @Override
    public int getAPItemsCountByApNumber(String apNumber) throws ServerActionException {
        return getObjectsCountByRestriction(apNumber);
    }

    @Override
    public AccountsPayableItemVO findAPItemsByPk(AccountsPayableItemPK pk) throws ServerActionException {
        // Lookup by composite primary key. The cast assumes getObject returns an
        // AccountsPayableItemVO for this key type.
        return (AccountsPayableItemVO) getObject(pk);
    }

    @Override
    public boolean isAPExist(String apNumber) throws ServerActionException {
        // No types array is given here, so only the value is passed. Unboxing the result throws
        // NullPointerException if invoke returns null.
        return (Boolean) invoke(new Object[]{apNumber});
    }

    @Override
    public Collection<CustomerStatementTotalResult> findVendorStatementsTotal(String vendorId, String currency, Date toDate)
            throws ServerActionException {
        // Overload that adds a cut-off date. Both overloads pass no paging, so the whole result is
        // returned in one call.
        return (Collection<CustomerStatementTotalResult>) invoke(new Object[]{vendorId, currency, toDate}, new Class[]{String.class, String.class, Date.class});
    }

    @Override
    public Collection<CustomerStatementTotalResult> findVendorStatementsTotal(String vendorId, String currency) throws ServerActionException {
        return (Collection<CustomerStatementTotalResult>) invoke(new Object[]{vendorId, currency});
    }

    @Override
    public Collection<CustomerStatementTotalResult> findAgingAps(String[] includeVendorId, String[] excludeVendorId,
            boolean useAsOf, Date asOf, int firstIndex, int maxLength) throws ServerActionException {
        // useAsOf, firstIndex and maxLength are autoboxed to Boolean and Integer. No types array
        // is passed, unlike the methods that pass int.class.
        return (Collection<CustomerStatementTotalResult>) invoke(new Object[]{
                  includeVendorId, excludeVendorId, useAsOf, asOf, firstIndex, maxLength
              });
    }

    @Override
    public int getAgingApsCount(String[] includeVendorId, String[] excludeVendorId, boolean useAsOf, Date asOf)
            throws ServerActionException {
        // Count matching findAgingAps for the same filters. Calling intValue on the result throws
        // NullPointerException if invoke returns null.
        return ((Integer) invoke(new Object[]{
                      includeVendorId, excludeVendorId, useAsOf, asOf
                  })).intValue();
    }

    @Override
    public Collection<APAgingItemListResult> findAgingAPItems(String[] includeCustomerId, String[] excludeCustomerId,
            boolean useAsOf, Date asOf, int firstIndex, int length)
            throws ServerActionException {
        // The parameter names mention customers, but this is the AP aging item list. The values
        // are passed in the same order as the signature.
        return (Collection<APAgingItemListResult>) invoke(new Object[]{
                  includeCustomerId, excludeCustomerId, useAsOf, asOf, firstIndex, length
              });
    }

    @Override
    public int getAgingAPItemsCount(String[] includeCustomerId, String[] excludeCustomerId, boolean useAsOf, Date asOf)
            throws ServerActionException {
        // Count matching findAgingAPItems for the same four filters.
        return ((Integer) invoke(new Object[]{
                      includeCustomerId, excludeCustomerId, useAsOf, asOf
                  })).intValue();
    }

    @Override
    public Collection<ReceiverVO> findReceiverItemsWithOutAP(String vendorId, String currency, String buyer,
            Date fromDate, Date toDate, String poNumber, int firstIndex, int maxLength)
            throws ServerActionException {
        return (Collection<ReceiverVO>) invoke(new Object[]{vendorId, buyer, currency, fromDate, toDate, poNumber, new Integer(firstIndex), new Integer(maxLength)},
                                               new Class[]{String.class, String.class, String.class, Date.class, Date.class, String.class, int.class, int.class});
    }

    @Override
    public Collection<ReceiverInfoVO> findReceiverWithOutAP(String vendorId, String buyer, String currency,
            Date fromDate, Date toDate, int firstIndex, int maxLength)
            throws ServerActionException {
        // The order is vendorId, buyer, currency, and it matches this method's signature.
        return (Collection<ReceiverInfoVO>) invoke(new Object[]{vendorId, buyer, currency, fromDate, toDate, new Integer(firstIndex), new Integer(maxLength)},
                                                   new Class[]{String.class, String.class, String.class, Date.class, Date.class, int.class, int.class});
    }

    @Override
    public int getReceiverWithOutApCount(String vendorId, String buyer, String currency, Date fromDate, Date toDate)
            throws ServerActionException {
        // Count for findReceiverWithOutAP. Its arguments and types must match that method's first
        // five values so that paging and count refer to the same rows.
        return ((Integer) invoke(new Object[]{vendorId, buyer, currency, fromDate, toDate},
                                 new Class[]{String.class, String.class, String.class, Date.class, Date.class})).intValue();
    }

    @Override
    public Map<CurrencyVO, BigDecimal> getReceiverWithOutApTotals(String vendorId, String buyer, String currency,
            Date fromDate, Date toDate) throws ServerActionException {
        // Totals keyed by currency. A mixed-currency selection gives one entry for each currency
        // rather than a single sum.
        return (Map<CurrencyVO, BigDecimal>) invoke(new Object[]{vendorId, buyer, currency, fromDate, toDate},
                                                    new Class[]{String.class, String.class, String.class, Date.class, Date.class});
    }

    @Override
    public Map<CurrencyVO, BigDecimal> getShipperWithOutArTotals(String customerId, String shippedBy, String salesMan,
            String currency, Date fromDate, Date toDate) throws ServerActionException {
        // The customer and shipping counterpart of getReceiverWithOutApTotals, also keyed by
        // currency.
        return (Map<CurrencyVO, BigDecimal>) invoke(new Object[]{customerId, shippedBy, salesMan, currency, fromDate, toDate},
                                                    new Class[]{String.class, String.class, String.class, String.class, Date.class, Date.class});
    }

    @Override
    public Collection<RtvShipperInfoVO> findRTVShipperWithOutDebitMemo(String vendorId, String currency,
            Date fromDate, Date toDate, int firstIndex, int maxLength)
            throws ServerActionException {
        // Integer.valueOf is used for boxing here. The types array still declares int.class for
        // the paging slots.
        return (Collection<RtvShipperInfoVO>) invoke(new Object[]{vendorId, currency, fromDate, toDate, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)},
                                                     new Class[]{String.class, String.class, Date.class, Date.class, int.class, int.class});
    }

    @Override
    public int getRTVShipperWithOutDebitMemoCount(String vendorId, String currency, Date fromDate, Date toDate)
            throws ServerActionException {
        // Count for the same four filters as findRTVShipperWithOutDebitMemo.
        return ((Integer) invoke(new Object[]{vendorId, currency, fromDate, toDate},
                                 new Class[]{String.class, String.class, Date.class, Date.class})).intValue();
    }

    @Override
    public Collection findRTVShipperWithOutDebitMemoByBuyer(String vendorId, String shippedBy, String buyer, String currency,
            Date fromDate, Date toDate, int firstIndex, int maxLength)
            throws ServerActionException {
        // The declared return type is a raw Collection. The cast to Collection<RtvShipperInfoVO>
        // does not check the elements.
        return (Collection<RtvShipperInfoVO>) invoke(new Object[]{vendorId, shippedBy, buyer, currency, fromDate, toDate, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)},
                                                     new Class[]{String.class, String.class, String.class, String.class, Date.class, Date.class, int.class, int.class});
    }

    @Override
    public int getRTVShipperWithOutDebitMemoByBuyerCount(String vendorId, String shippedBy, String buyer, String currency, Date fromDate, Date toDate)
            throws ServerActionException {
        // Count for the same six filters as findRTVShipperWithOutDebitMemoByBuyer.
        return ((Integer) invoke(new Object[]{vendorId, shippedBy, buyer, currency, fromDate, toDate},
                                 new Class[]{String.class, String.class, String.class, String.class, Date.class, Date.class})).intValue();
    }

    @Override
    public String addDMWithRTVShipperItems(MakeDebitMemoAgent agent) throws ServerActionException {
        // The agent carries the selected RTV shipper items. The returned String is cast directly
        // from the server result.
        return (String) invoke(new Object[]{agent}, new Class[]{MakeDebitMemoAgent.class});
    }

    @Override
    public Collection<AccountPayableInfoWithPrepayResult> findAPToBatchPaymentbyAddressIdSet(String[] includeVendorId, String[] excludeVendorId, String companyUnitId,
            String currency, Date fromDate, Date toDate) throws ServerActionException {
        // Include and exclude lists are declared as String[].class, so a null array still has a
        // type in its slot.
        return (Collection<AccountPayableInfoWithPrepayResult>) invoke(new Object[]{includeVendorId, excludeVendorId, companyUnitId,
                                                                                    currency, fromDate, toDate},
                                                                       new Class[]{String[].class, String[].class, String.class,
                                                                                    String.class, Date.class, Date.class});
    }

    @Override
    public int getAPCountByAddressIdSet(String[] includeVendorId, String[] excludeVendorId, String companyUnitId,
            String currency, Date fromDate, Date toDate) throws ServerActionException {
        // Count for the same six filters as findAPToBatchPaymentbyAddressIdSet. This overload is
        // told apart from the four-argument one by its parameter types.
        return ((Integer) invoke(new Object[]{includeVendorId, excludeVendorId, companyUnitId, currency, fromDate, toDate},
                                 new Class[]{String[].class, String[].class, String.class, String.class, Date.class, Date.class})).intValue();
    }

    @Override
    public Collection<TempArApAgingVO> findAPbyAddressIdSet(String[] includeVendorId, String[] excludeVendorId,
            boolean useAsOf, Date asOf, int firstIndex, int maxLength)
            throws ServerActionException {
        // Paged aging list. Its count is the four-argument getAPCountByAddressIdSet below.
        return (Collection<TempArApAgingVO>) invoke(new Object[]{includeVendorId, excludeVendorId, useAsOf, asOf, firstIndex, maxLength});
    }

    @Override
    public int getAPCountByAddressIdSet(String[] includeVendorId, String[] excludeVendorId, boolean useAsOf, Date asOf)
            throws ServerActionException {
        // The four-argument overload, which matches findAPbyAddressIdSet without paging.
        return ((Integer) invoke(new Object[]{
                      includeVendorId, excludeVendorId, useAsOf, asOf
                  })).intValue();
    }

    @Override
    public AccountingTransactionTypeVO addTransactionType(AccountingTransactionTypeVO vo)
            throws ServerActionException {
        // Returns the stored value object as given back by addObject.
        return (AccountingTransactionTypeVO) addObject(vo);
    }

    @Override
    public void deleteTransactionType(AccountingTransactionTypeVO vo)
            throws ServerActionException {
        deleteObject(vo);
    }

    @Override
    public void updateTransactionType(AccountingTransactionTypeVO vo)
            throws ServerActionException {
        updateObject(vo);
    }

    @Override
    public int getAllAccountingTransactionTypesCount()
            throws ServerActionException {
        // Counts all transaction types with no filter. findAllAccountingTransactionTypes pages
        // with a showJType filter, so this count can differ from that list.
        return getAllCount();
    }

    @Override
    public Collection<AccountingTransactionTypeVO> findAllAccountingTransactionTypes(boolean showJType, int firstIndex, int maxLength)
            throws ServerActionException {
        // showJType, firstIndex and maxLength are autoboxed. No types array is passed.
        return (Collection<AccountingTransactionTypeVO>) invoke(new Object[]{showJType, firstIndex, maxLength});
    }

    @Override
    public AccountingTransactionTypeVO findAccountingTransactionTypeByPk(String transactionType)
            throws ServerActionException {
        // The transaction type string itself is the primary key.
        return (AccountingTransactionTypeVO) getObject(transactionType);
    }

    @Override
    public Collection<AccountingTransactionTypeVO> findAccountingTransactionTypesByType(String transactionType, int firstIndex, int maxLength)
            throws ServerActionException {
        return findObjectsWithRestriction(transactionType, firstIndex, maxLength);
    }

    @Override
    public int getAccountingTransactionTypesCountByType(String transactionType)
            throws ServerActionException {
        return getObjectsCountByRestriction(transactionType);
    }

    @Override
    public boolean isTransactionTypeExist(String transactionType)
            throws ServerActionException {
        return (Boolean) invoke(new Object[]{transactionType});
    }

    @Override
    public Collection<AccountingTransactionTypeVO> findAccountingTransactionTypes()
            throws ServerActionException {
        // An empty argument array means the query takes no parameters.
        return (Collection<AccountingTransactionTypeVO>) invoke(new Object[0]);
    }

    @Override
    public String addAccountsChart(AccountsChartVO vo) throws ServerActionException {
        // The returned String is whatever addObject returns for a chart entry.
        return (String) addObject(vo);
    }

    @Override
    public void deleteAccountChart(String accountNumber) throws ServerActionException {
        // Deletes by account number alone. It is not the inherited deleteObject, which takes a
        // value object.
        invoke(new Object[]{accountNumber});
    }

    @Override
    public String updateAccountsChart(AccountsChartVO vo) throws ServerActionException {
        // Update goes through invoke and returns a String, unlike updateTransactionType, which
        // returns nothing.
        return (String) invoke(new Object[]{vo});
    }

    @Override
    public int getAllAccountsChartsCount(boolean showInactive) throws ServerActionException {
        // boolean.class is declared so that the primitive-boolean signature is matched.
        return ((Integer) invoke(new Object[]{showInactive},
                                 new Class[]{boolean.class})).intValue();
    }

    @Override
    public int getAccountsChartsByIdCount(String AccountNumber) throws ServerActionException {
        return getObjectsCountByRestriction(AccountNumber);
    }

    @Override
    public Collection<AccountsChartVO> findAllAccountsCharts(boolean showInactive, int firstIndex, int maxLength)
            throws ServerActionException {
        // The types match the primitive signature: boolean, int, int.
        return (Collection<AccountsChartVO>) invoke(new Object[]{showInactive, firstIndex, maxLength},
                                                    new Class[]{boolean.class, int.class, int.class});
    }

    @Override
    public Collection<AccountsChartVO> findAccountsChartsById(String accountNumber, int firstIndex, int maxLength)
            throws ServerActionException {
        return findObjectsWithRestriction(accountNumber, firstIndex, maxLength);
    }

    @Override
    public AccountsChartVO getAccountsChartByPk(String accountNumber) throws ServerActionException {
        return (AccountsChartVO) getObject(accountNumber);
    }

    @Override
    public boolean isAccountsExist(String accountNumber) throws ServerActionException {
        return (Boolean) invoke(new Object[]{accountNumber});
    }

    @Override
    public Collection<AccountsChartVO> findArPaymentAccounts() throws ServerActionException {
        return (Collection<AccountsChartVO>) invoke(new Object[0]);
    }

    @Override
    public boolean isAccountNumberHasChild(String accountNumber, String companyUnitId) throws ServerActionException {
        // Always returns false, with no server call.
        return false;
    }

    @Override
    public Collection<AccountsChartVO> findAccountsChartsByType(String accountNumber, String language, String accountType, Map map,
            int firstIndex, int maxLength)
            throws ServerActionException {
        // This overload passes null as categoryReportType and delegates to the fuller overload.
        return findAccountsChartsByType(accountNumber, language, accountType, null, map, firstIndex, maxLength);
    }

    @Override
    public int getAccountsChartsByTypeCount(String accountNumber, String language, String accountType, Map map)
            throws ServerActionException {
        // Count counterpart of the type filter without categoryReportType.
        return ((Integer) invoke(new Object[]{accountNumber, language, accountType, map},
                                 new Class[]{String.class, String.class, String.class, Map.class})).intValue();
    }

    @Override
    public Collection<AccountsChartVO> findAccountsChartsByType(String accountNumber, String language, String accountType, String categoryReportType, Map map,
            int firstIndex, int maxLength)
            throws ServerActionException {
        // The paging slots are declared as Integer.class here, whereas sibling methods declare
        // int.class.
        return (Collection<AccountsChartVO>) invoke(new Object[]{accountNumber, language, accountType, categoryReportType, map, firstIndex, maxLength},
                new Class[]{String.class, String.class, String.class, String.class, Map.class, Integer.class, Integer.class});
    }

    @Override
    public int getAccountsChartsByTypeCount(String accountNumber, String language, String accountType, String categoryReportType, Map map)
            throws ServerActionException {
        return ((Integer) invoke(new Object[]{accountNumber, language, accountType, categoryReportType, map},
                new Class[]{String.class, String.class, String.class, String.class, Map.class})).intValue();
    }

    @Override
    public Collection<AccountsChartVO> findAccountsChartsByCompanyUnit(String accountNumber, String language,
            String accountType, String companyUnitID, Map more, int firstIndex, int maxLength)
            throws ServerActionException {
        return (Collection<AccountsChartVO>) invoke(new Object[]{accountNumber, language, accountType, companyUnitID, more, firstIndex, maxLength},
                                                    new Class[]{String.class, String.class, String.class, String.class,
                                                                Map.class, int.class, int.class});
    }

    public Collection<AccountsChartVO> findAccountsChartsByCompanyUnit(String accountNumber, String language,
            String accountType, String companyUnitID, int firstIndex, int maxLength)
            throws ServerActionException {
        return findAccountsChartsByCompanyUnit(accountNumber, language, accountType, companyUnitID, null, firstIndex, maxLength);
    }

    @Override
    public int getAccountsChartsCountByCompanyUnit(String accountNumber, String language, String accountType, String companyUnitID, Map more)
            throws ServerActionException {
        // Count for the same filters as findAccountsChartsByCompanyUnit, without paging.
        return ((Integer) invoke(new Object[]{accountNumber, language, accountType, companyUnitID, more},
                                 new Class[]{String.class, String.class, String.class, String.class, Map.class})).intValue();
    }

    @Override
    public Collection<AccountsChartVO> findAccountsChartsBySubType(String accountNumber,
            String language,
            String companyUnitId,
            String accountSubType,
            Map map,
            int firstIndex, int maxLength)
            throws ServerActionException {
        // companyUnitId comes before accountSubType in this call, following the signature.
        return (Collection<AccountsChartVO>) invoke(new Object[]{accountNumber, language, companyUnitId, accountSubType, map, firstIndex, maxLength},
                                                    new Class[]{String.class, String.class, String.class, String.class, Map.class, int.class, int.class});
    }

    @Override
    public int getAccountsChartsBySubTypeCount(String accountNumber, String language, String companyUnitId, String accountSubType, Map more)
            throws ServerActionException {
        return ((Integer) invoke(new Object[]{accountNumber, language, companyUnitId, accountSubType, more},
                                 new Class[]{String.class, String.class, String.class, String.class, Map.class})).intValue();
    }

    @Override
    public boolean isForeignCurrencyAcc(String accountNumber) throws ServerActionException {
        // Unboxing the result fails if invoke returns null.
        return (Boolean) invoke(new Object[]{accountNumber});
    }

    @Override
    public String addGeneralLedger(String addressId, String transactionType) throws ServerActionException {
        // Creates a general-ledger entry from an address and a transaction type and returns a
        // String result.
        return (String) invoke(new Object[]{addressId, transactionType});
    }

    @Override
    public GeneralLedgerVO addGeneralLedger(GeneralLedgerVO vo) throws ServerActionException {
        // This overload returns the value object. addNewGeneralLedger returns the String result of
        // the same addObject call.
        return (GeneralLedgerVO) addObject(vo);
    }

    @Override
    public String addNewGeneralLedger(GeneralLedgerVO vo) throws ServerActionException {
        return (String) addObject(vo);
    }

    @Override
    public void deleteAllGeneralLedger() throws ServerActionException {
        // Takes no arguments and removes all general-ledger records in one call.
        invoke();
    }

}
