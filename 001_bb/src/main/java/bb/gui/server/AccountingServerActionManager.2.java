package bb.gui.server;
import bb.common.ARBoilerplateVO;
import bb.common.AccountAgingTotalResult;
import bb.common.AccountReceivableInfoWithPrepayResult;
import bb.common.AccountingTotalMoneyResult;
import bb.common.AccountsPayableInfoVO;
import bb.common.AccountsPayableItemPK;
import bb.common.AccountsPayableVO;
import bb.common.AccountsReceivableItemPK;
import bb.common.AccountsReceivableItemVO;
import bb.common.AccountsReceivableVO;
import bb.common.AddPayableWithoutReceiverAgent;
import bb.common.AllStatementsListResult;
import bb.common.AssetTypeVO;
import bb.common.AssetVO;
import bb.common.BB2Part;
import bb.common.CustomerStatementListResult;
import bb.common.CustomerStatementTotalResult;
import bb.common.MakeAccountPayableAgent;
import bb.common.PaymentAgent;
import bb.common.ReceiverItemPK;
import bb.common.SalesMarginListResult;
import bb.common.SalesTaxListResult;
import bb.common.ScrapAssetAgent;
import bb.common.TempArApAgingVO;
import bb.common.VendorStatementListResult;
import bb.common.box.AccountingBox;
import bb.gui.ServerActionException;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

/**
 * This class performs server actions for accounting related objects. The class has a one
 * to one correspondence with AccountingBox interface and each method in that interface should
 * have only one corresponding method in this class.
 */
public class AccountingServerActionManager extends AbstractServerActionManager implements AccountingBox
{
    /**
     * Sends the sort key, date range, status, currency, date basis and paging bounds as one
     * argument list. The boolean and the two ints are boxed into the Object array, while argTypes
     * names them as the primitive types boolean and int. Both arrays must keep the same length and
     * the same order as this method's parameters.
     */
    public Collection<SalesTaxListResult> findSalesTaxByDate(String sortBy, Date fromDate, Date toDate,
                                                     String status, String currency, boolean isByPaymentDate,
                                                     int from, int to) throws ServerActionException
    {
        // Boolean.valueOf and new Integer box the primitives so they fit in the Object array. The
        // matching slots in argTypes are boolean.class and int.class, not the wrapper classes.
        Object[]list={sortBy, fromDate, toDate, status, currency, Boolean.valueOf(isByPaymentDate), new Integer(from), new Integer(to)};
        Class[] argTypes={String.class, Date.class, Date.class, String.class, String.class, boolean.class, int.class, int.class};
        return (Collection<SalesTaxListResult>) invoke(list, argTypes);
    }

    /**
     * Same filter as findSalesTaxByDate, but without status and paging. It returns money totals
     * rather than rows.
     */
    public Collection<AccountingTotalMoneyResult> findSalesTaxTotalMoneyByDate(String sortBy, Date fromDate, Date toDate,
                                                     String currency, boolean isByPaymentDate)
            throws ServerActionException
    {
        Object[]list={sortBy, fromDate, toDate, currency, Boolean.valueOf(isByPaymentDate)};
        Class[] argTypes={String.class, Date.class, Date.class, String.class, boolean.class};
        return (Collection<AccountingTotalMoneyResult>)invoke(list, argTypes);
    }

    /**
     * The result is cast to Integer and unboxed. A null result would throw NullPointerException
     * here rather than return zero.
     */
    public int getSalesTaxByDateCount(String sortBy, Date fromDate, Date toDate,
                                      String currency, boolean isByPaymentDate) throws ServerActionException
    {
        Object[]list={sortBy, fromDate, toDate, currency, Boolean.valueOf(isByPaymentDate)};
        Class[] argTypes={String.class, Date.class, Date.class, String.class, boolean.class};
        return ((Integer)invoke(list, argTypes)).intValue();
    }

    /**
     * The four values are paired with an inline Class array that lists the ints as int.class. Both
     * arrays must be changed together.
     */
    public Collection<SalesMarginListResult> findGrossMarginByID(Date fromDate, Date toDate, int from,
                                                         int to) throws ServerActionException
    {
        Object[]list={fromDate, toDate, new Integer(from), new Integer(to)};
        return (Collection<SalesMarginListResult>) invoke(list, new Class[]{Date.class, Date.class, int.class, int.class});
    }

    public Collection<String> findGrossMarginUsedCurrencyByDate(Date fromDate, Date toDate) throws ServerActionException
    {
        Object[]list={fromDate, toDate};
        return (Collection<String>)invoke(list, new Class[]{Date.class, Date.class});
    }

    public int getGrossMarginCountByID(Date fromDate, Date toDate) throws ServerActionException
    {
        Object[]list={fromDate, toDate};
        return ((Integer)invoke(list, new Class[]{Date.class, Date.class})).intValue();
    }

    public Collection<SalesMarginListResult> findGrossMarginTotalByID(Date fromDate, Date toDate) throws ServerActionException
    {
        Object[]list={fromDate, toDate};
        return (Collection<SalesMarginListResult>)invoke(list, new Class[]{Date.class, Date.class});
    }

    /**
     * This overload has no date. It passes its arguments to findObjectsWithRestriction, while the
     * overload below goes through invoke with an explicit Class array. The two overloads differ
     * only by the extra Date parameter.
     */
    public Collection<CustomerStatementListResult> findStatementById(String customerId, String currency,
            int from, int to) throws ServerActionException {
        return (Collection<CustomerStatementListResult>) findObjectsWithRestriction(customerId,
                currency, from, to);
    }

    /**
     * The Class array tells the two findStatementById overloads apart. It lists from and length as
     * int.class, although they are autoboxed into the Object array.
     */
    public Collection<CustomerStatementListResult> findStatementById(String customerId, String currency, Date toDate,
            int from, int length) throws ServerActionException {
        return (Collection<CustomerStatementListResult>) invoke(new Object[]{customerId, currency, toDate, from, length},
                new Class[]{java.lang.String.class, java.lang.String.class, Date.class, int.class, int.class});
    }

    public CustomerStatementTotalResult getCustomerStatementTotalResult(String customerId) throws ServerActionException {
        return (CustomerStatementTotalResult) invoke(new Object[]{customerId});
    }

    public Collection<AllStatementsListResult> findAllStatements() throws ServerActionException {
        return (Collection<AllStatementsListResult>) invoke(new Object[]{});
    }

    /**
     * This method and the four date-bucket counters below have identical bodies that call
     * getAllCount with no arguments. Any difference in their results cannot come from the
     * arguments passed here.
     */
    public int getTotalDue() throws ServerActionException {
        return getAllCount();
    }

    public int getDate30Due() throws ServerActionException {
        return getAllCount();
    }

    public int getDate60Due() throws ServerActionException {
        return getAllCount();
    }

    public int getDate90Due() throws ServerActionException {
        return getAllCount();
    }

    public int getDate90_Due() throws ServerActionException {
        return getAllCount();
    }

    public Collection<AccountsReceivableItemVO> findARItemsByInvoiceNumber(String invoiceNumber) throws ServerActionException {
        Object[] param = {invoiceNumber};
        return (Collection<AccountsReceivableItemVO>) invoke(param);
    }

    public int getARItemsCountByInvoiceNumber(String invoiceNumber) throws ServerActionException {
        Object[] param = {invoiceNumber};
        // Unboxing the Integer result throws NullPointerException if the call yields null.
        return ((Integer) invoke(param)).intValue();
    }

    public Collection<AccountsReceivableItemVO> findARItemsByPartNumber(String partNumber) throws ServerActionException {
        return findObjectsWithRestriction(partNumber);
    }

    public int getARItemsCountByPartNumber(String partNumber) throws ServerActionException {
        return getObjectsCountByRestriction(partNumber);
    }

    /**
     * The result of findObjectsWithRestriction is cast to a single AccountsReceivableItemVO, not
     * to a collection.
     */
    public AccountsReceivableItemVO findARItemsByPk(AccountsReceivableItemPK pk) throws ServerActionException {
        return (AccountsReceivableItemVO) findObjectsWithRestriction(pk);
    }

    /**
     * The quantity is passed as a BigDecimal. The order of the vo, part and qty values must match
     * the parameter order.
     */
    public AccountsReceivableItemVO initAccountsReceivableItemVO(AccountsReceivableVO vo, BB2Part part, BigDecimal qty) throws ServerActionException {
        return (AccountsReceivableItemVO) invoke(new Object[]{vo, part, qty});
    }

    public ARBoilerplateVO addArBP(ARBoilerplateVO vo) throws ServerActionException {
        return (ARBoilerplateVO) addObject(vo);
    }

    public ARBoilerplateVO updateArBP(ARBoilerplateVO vo) throws ServerActionException {
        return (ARBoilerplateVO) updateObject(vo);
    }

    public void deleteArBP(String bpID) throws ServerActionException {
        deleteObject(bpID);
    }

    public int getAllArBPCount() throws ServerActionException {
        return getAllCount();
    }

    public Collection<ARBoilerplateVO> findAllArBP(int from, int to) throws ServerActionException {
        return findAllObjects(from, to);
    }

    public int getArBPCountByBPId(String bpId) throws ServerActionException {
        return getObjectsCountByRestriction(bpId);
    }

    public Collection<ARBoilerplateVO> findArBPByBPId(String bpId, int from, int to) throws ServerActionException {
        return findObjectsWithRestriction(bpId, from, to);
    }

    public ARBoilerplateVO getArBPByPk(String arBoilerplateId) throws ServerActionException {
        return (ARBoilerplateVO) getObject(arBoilerplateId);
    }

    public boolean isArBoilerplateExist(String arBoilerplateId) throws ServerActionException {
        // The result is cast to Boolean and unboxed, so a null result throws NullPointerException.
        return ((Boolean) invoke(new Object[]{arBoilerplateId})).booleanValue();
    }

    /**
     * Only the two ids are sent, with no Class array. The returned String is passed straight back
     * to the caller.
     */
    public String addAsset(String id, String typeId) throws ServerActionException {
        return (String) invoke(new Object[] {id, typeId});
    }

    public void deleteAsset(AssetVO vo) throws ServerActionException {
        deleteObject(vo);
    }

    public String updateAsset(AssetVO vo) throws ServerActionException {
        return (String) updateObject(vo);
    }

    public String scrapAsset(AssetVO vo, ScrapAssetAgent scrapAssetAgent)
            throws ServerActionException {
        return (String) invoke(new Object[] {vo, scrapAssetAgent});
    }

    public int getAllAssetsCount() throws ServerActionException {
        return getAllCount();
    }

    public Collection<AssetVO> findAllAssets(int from, int to) throws ServerActionException {
        return findAllObjects(from, to);
    }

    public AssetVO findAssetByPk(String assetNumber) throws ServerActionException {
        return (AssetVO) getObject(assetNumber);
    }

    public Collection<AssetVO> findAssetsByAssetNumber(String assetNumber, int from, int to) throws ServerActionException {
        return findObjectsWithRestriction(assetNumber, from, to);
    }

    public int getAssetsCountByAssetNumber(String assetNumber) throws ServerActionException {
        return getObjectsCountByRestriction(assetNumber);
    }

    /**
     * These asset type methods go through invoke directly rather than through addObject,
     * updateObject or deleteObject. Any result from the add, update and delete calls is discarded.
     */
    public void addAssetType(AssetTypeVO vo) throws ServerActionException {
        invoke(new Object[] { vo });
    }

    public void updateAssetType(AssetTypeVO vo) throws ServerActionException {
        invoke(new Object[] { vo });
    }

    public void deleteAssetType(String id) throws ServerActionException {
        invoke(new Object[] { id });
    }

    public AssetTypeVO getAssetType(String typeId) throws ServerActionException {
        return (AssetTypeVO) invoke(new Object[] { typeId });
    }

    public Collection<AssetTypeVO> findAllAssetTypes(int from, int to) throws ServerActionException {
        // from and to are autoboxed to Integer here, and no Class array is supplied.
        return (Collection<AssetTypeVO>) invoke(new Object[] { from, to });
    }

    public int getAllAssetTypesCount() throws ServerActionException {
        // An empty argument array is sent, and the result is unboxed as an Integer.
        return ((Integer)invoke(new Object[] { })).intValue();
    }

    /**
     * The include and exclude id arrays are declared as String[].class, so the whole array travels
     * as one argument. Filtering by one customer uses the String overload below instead.
     */
    public Collection<AccountReceivableInfoWithPrepayResult> findARToBatchReceivebyAddressIdSet(String[] includeCustomerId,
                                                                   String[] excludeCustomerId, String paymentType,
                                                                   String currency, Date asOf,
                                                                   Date cutoffDate) throws ServerActionException
    {
        Object[] list = {includeCustomerId, excludeCustomerId, paymentType, currency, asOf, cutoffDate};
        return (Collection<AccountReceivableInfoWithPrepayResult>) invoke(list, new Class[]{String[].class,
                                        String[].class, String.class, String.class, Date.class, Date.class});
    }

    public Collection<AccountReceivableInfoWithPrepayResult> findARToBatchReceivebyAddressId(String customerId,
                                                                   String paymentType, String currency,
                                                                   Date asOf, Date cutoffDate)
            throws ServerActionException
    {
        Object[] list={customerId, paymentType, currency, asOf, cutoffDate};
        return (Collection<AccountReceivableInfoWithPrepayResult>)invoke(list, new Class[]{String.class,
                                        String.class, String.class, Date.class, Date.class});
    }

    /**
     * This overload has the same name as the one taking booleans below. Here the Class array is
     * supplied, and its String, String, Date, Date tail separates it from the other overload.
     */
    public int getARCountByAddressIdSet(String[] includeCustomerId, String[] excludeCustomerId,
                                        String paymentType, String currency, Date asOf,
                                        Date cutoffDate) throws ServerActionException
    {
        Object[] list = {includeCustomerId, excludeCustomerId, paymentType, currency, asOf, cutoffDate};
        return ((Integer) invoke(list, new Class[]{String[].class, String[].class, String.class, String.class, Date.class, Date.class})).intValue();
    }

    public Collection<TempArApAgingVO> findARbyAddressIdSet(String[] includeCustomerId, String[] excludeCustomerId,
                                            boolean isGroupByAddressId, boolean useAsOfDate, Date asOf, int from, int to)
            throws ServerActionException{
        return (Collection<TempArApAgingVO>)invoke(new Object[] {includeCustomerId, excludeCustomerId, Boolean.valueOf(isGroupByAddressId),
                                                                 Boolean.valueOf(useAsOfDate), asOf, new Integer(from), new Integer(to)});
    }

    /**
     * This overload sends no Class array. Its second group of values is two Booleans and a Date,
     * unlike the other getARCountByAddressIdSet.
     */
    public int getARCountByAddressIdSet(String[] includeCustomerId, String[] excludeCustomerId,
                                        boolean isGroupByAddressId, boolean useAsOfDate, Date asOf) throws ServerActionException{
        return ((Integer)invoke(new Object[] {includeCustomerId, excludeCustomerId, Boolean.valueOf(isGroupByAddressId),
                                              Boolean.valueOf(useAsOfDate), asOf})).intValue();
    }

    public Collection<CustomerStatementTotalResult> findCustomerStatementsTotal(String customerId, Date fromDate, String currency) throws ServerActionException{
        return (Collection<CustomerStatementTotalResult>) invoke(new Object[]{customerId, fromDate, currency},
                new Class[]{String.class, Date.class, String.class});
    }

    /**
     * The boolean flags and paging bounds are boxed in the same positions as the parameters. The
     * count method below takes the same filter without paging.
     */
    public Collection<CustomerStatementTotalResult> findAgingARs(String[] includeCustomerId, String[] excludeCustomerId,
                                         boolean isShowInvoices, boolean useAsOf, Date asOf, int from, int to)
            throws ServerActionException{
        return (Collection<CustomerStatementTotalResult>)invoke(new Object[] {includeCustomerId, excludeCustomerId, Boolean.valueOf(isShowInvoices),
                                                                 Boolean.valueOf(useAsOf), asOf, new Integer(from), new Integer(to)});
    }

    public int getAgingARsCount(String[] includeCustomerId, String[] excludeCustomerId,
                                        boolean isShowInvoices, boolean useAsOf, Date asOf) throws ServerActionException{
        return ((Integer)invoke(new Object[] {includeCustomerId, excludeCustomerId, Boolean.valueOf(isShowInvoices),
                                              Boolean.valueOf(useAsOf), asOf})).intValue();
    }

    public String addPayableWithoutReceiver(AddPayableWithoutReceiverAgent vo) throws ServerActionException {
        return (String) addObject(vo);
    }

     /**
      * This uses addObject and returns its result as a String. addPayableWithReceiverItems takes
      * the same agent type but goes through invoke.
      */
     public String addPayableWithReceiver(MakeAccountPayableAgent vo) throws ServerActionException {
        return (String) addObject(vo);
    }

    public String addPayableWithReceiverItems(MakeAccountPayableAgent vo) throws ServerActionException {
        return (String) invoke(new Object[]{vo});
    }

    /**
     * The three payment methods all pass the same PaymentAgent to addObject. Nothing here tells
     * them apart except the method that is called.
     */
    public void addAPPayment(PaymentAgent apPaymentAgent) throws ServerActionException {
        addObject(apPaymentAgent);
    }

    public void addAPPaymentWithPrepay(PaymentAgent apPaymentAgent) throws ServerActionException {
        addObject(apPaymentAgent);
    }

    public void addAPPaymentWithMultiplePrepay(PaymentAgent apPaymentAgent) throws ServerActionException {
        addObject(apPaymentAgent);
    }


    public void deleteAP(AccountsPayableVO vo) throws ServerActionException{
        deleteObject(vo);
    }

    public String updateAP(AccountsPayableVO vo) throws ServerActionException{
        return(String)updateObject(vo);
    }

    public Collection<AccountsPayableInfoVO> findAllAPs(int from, int to) throws ServerActionException{
        return findAllObjects(from, to);
    }

    public int getAllAPCount() throws ServerActionException{
        return getAllCount();
    }

    public AccountsPayableVO findAPByPk(String pk) throws ServerActionException{
        return (AccountsPayableVO) getObject(pk);
    }

    /**
     * The body is identical to findAPByPk, and the result is cast to AccountsPayableVO.
     */
    public AccountsPayableVO findDMByPk(String pk) throws ServerActionException{
        return (AccountsPayableVO) getObject(pk);
    }

    /**
     * findAllAPs, findOpenAPs and findPastDueAPs all pass only the paging bounds to
     * findAllObjects. Their count methods likewise call getAllCount with no filter argument.
     */
    public Collection<AccountsPayableInfoVO> findOpenAPs(int from, int to) throws ServerActionException {
        return findAllObjects(from, to);
    }

    public int getOpenAPsCount() throws ServerActionException {
        return getAllCount();
    }

    public Collection<AccountsPayableInfoVO> findAPsByVendorId(String vendorId, int from, int to) throws ServerActionException {
        return findObjectsWithRestriction(vendorId, from, to);
    }

    public int getAPsByVendorIdCount(String vendorId) throws ServerActionException {
        return getObjectsCountByRestriction(vendorId);
    }

    public Collection<AccountingTotalMoneyResult> findAPsTotalMoneyByVendorId(String vendorId)
            throws ServerActionException {
        return (Collection<AccountingTotalMoneyResult>) invoke(new Object[] {vendorId});
    }

    public Collection<AccountsPayableInfoVO> findPastDueAPs(int from, int to) throws ServerActionException {
        return findAllObjects(from, to);
    }

    public int getPastDueAPsCount() throws ServerActionException {
        return getAllCount();
    }

    public Collection<AccountsPayableInfoVO> findAPsByApNumber(String apNumberPart, int from, int to) throws ServerActionException {
        return findObjectsWithRestriction(apNumberPart, from, to);
    }

    public int getAPsCountByApNumber(String apNumberPart) throws ServerActionException {
        return getObjectsCountByRestriction(apNumberPart);
    }

    /**
     * Same argument as findAPsByApNumber. Any difference between the two lies outside the
     * arguments passed here.
     */
    public Collection<AccountsPayableInfoVO> findOpenAPsByApNumber(String apNumberPart, int from, int to) throws ServerActionException {
        return findObjectsWithRestriction(apNumberPart, from, to);
    }

    public int getOpenAPsCountByApNumber(String apNumberPart) throws ServerActionException {
        return getObjectsCountByRestriction(apNumberPart);
    }

    /**
     * The two id arrays and the flag are sent without a Class array. The count method below sends
     * the same four values.
     */
    public Collection<AccountAgingTotalResult> findAPAgingTotalResult(String[] includeIds,
                                            String[] excludeIds, boolean useAsOfDate, Date asOf)
            throws ServerActionException {
        return (Collection<AccountAgingTotalResult>) invoke(new Object[]{includeIds, excludeIds,
                                                    Boolean.valueOf(useAsOfDate), asOf});
    }

    public int getAPAgingTotalResultCount(String[] includeIds, String[] excludeIds, boolean useAsOfDate, Date asOf)
            throws ServerActionException {
        return ((Integer) invoke(new Object[]{includeIds, excludeIds, Boolean.valueOf(useAsOfDate), asOf})).intValue();
    }

    public BigDecimal getPoRecQty(AccountsPayableItemPK pk, ReceiverItemPK receiverItemPK) throws ServerActionException{
        return (BigDecimal) invoke(new Object[]{pk, receiverItemPK});
    }

    /**
     * Unlike the other paged calls in this class, the Class array here lists from and to as
     * Integer.class rather than int.class. The values themselves are boxed explicitly with
     * Integer.valueOf.
     */
    public Collection<VendorStatementListResult> findVendorStatementById(String vendorId, String currency, Date toDate, int from, int to) throws ServerActionException{
        return (Collection<VendorStatementListResult>)invoke(new Object[] {vendorId, currency, toDate, Integer.valueOf(from), Integer.valueOf(to)},
                new Class[] {String.class, String.class, Date.class, Integer.class, Integer.class});
    }

    public Collection<VendorStatementListResult> findVendorStatementById(String vendorId, String currency, int from, int to) throws ServerActionException{
        return (Collection<VendorStatementListResult>) findObjectsWithRestriction(vendorId, currency, from, to);
    }

    /**
     * This overload is told apart from the one below by its Class array. It has twelve entries
     * ending in String and Map, against eleven entries ending in two Dates. The Map is passed as a
     * raw type.
     */
    public int getApByDateCount(String partNumberLike, String partType, String status, String sortBy, String companyUnitId,
	    String productCode, String vendorId, String payTerm, Date fromDate, Date toDate, String invoiceNumberLike, Map categoryTypeCodeIds)
	    throws ServerActionException {
	Object[]list={partNumberLike, partType, status, sortBy, companyUnitId, productCode, vendorId, payTerm, fromDate, toDate, invoiceNumberLike, categoryTypeCodeIds};
	Class[] argTypes={String.class, String.class, String.class, String.class, String.class, String.class, 
		String.class, String.class, Date.class, Date.class, String.class, Map.class};
	// The Integer result is auto-unboxed to int on return, so a null result throws
	// NullPointerException.
	return (Integer)invoke(list, argTypes);
    }

    /**
     * This is the eleven-argument filter. Its dateType string comes just before the two dates.
     */
    public int getApByDateCount(String apNumber, String partNumberLike, String partType, String accountNumber,
	    String companyUnitId, String vendorId, String vendorInvoice, String status, String dateType, Date fromDate, Date toDate)
	    throws ServerActionException {
	Object[]list={apNumber, partNumberLike, partType, accountNumber, companyUnitId, vendorId, vendorInvoice, status, dateType, fromDate, toDate};
	Class[] argTypes={String.class, String.class, String.class, String.class, String.class, String.class, 
		String.class, String.class, String.class, Date.class, Date.class};
	return (Integer)invoke(list, argTypes);
    }

    /**
     * This mirrors the first getApByDateCount without the invoice number and category map, so it
     * has ten entries.
     */
    public int getDMByDateCount(String partNumberLike, String partType, String status, String sortBy, String companyUnitId,
	    String productCode, String vendorId, String payTerm, Date fromDate, Date toDate)
	    throws ServerActionException {
	Object[]list={partNumberLike, partType, status, sortBy, companyUnitId, productCode, vendorId, payTerm, fromDate, toDate};
	Class[] argTypes={String.class, String.class, String.class, String.class, String.class, String.class, 
		String.class, String.class, Date.class, Date.class};
	return (Integer)invoke(list, argTypes);
    }

    /**
     * This mirrors the eleven-argument getApByDateCount. The argTypes must keep nine String
     * entries followed by two Date entries.
     */
    public int getDMByDateCount(String apNumber, String partNumberLike, String partType, String accountNumber,
	    String companyUnitId, String vendorId, String vendorInvoice, String status, String dateType, Date fromDate,
	    Date toDate)throws ServerActionException {
	Object[]list={apNumber, partNumberLike, partType, accountNumber, companyUnitId, vendorId, vendorInvoice, status, dateType, fromDate, toDate};
	Class[] argTypes={String.class, String.class, String.class, String.class, String.class, 
		String.class, String.class, String.class, String.class, Date.class, Date.class};
	return (Integer)invoke(list, argTypes);
    }

}
