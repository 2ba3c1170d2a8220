/*
 * Forwards each SalesBox call to a helper inherited from AbstractServerActionManager and casts the
 * Object that comes back to the return type the interface declares. Arguments pass straight
 * through, or are packed into an Object array, sometimes with a parallel Class array that names
 * each value's declared type at the same index. One shared instance is reached through getInstance
 * and is created on first use by a nested holder class. Many paged list methods have a count
 * partner that takes the same filters without firstIndex and maxLength, and several overloads
 * forward to a fuller form with null or fixed filters. The class declares no instance fields, so
 * calls share no state through it.
 */
package bb.gui.server;

import bb.common.BB2DoubleString;
import bb.common.BB2Part;
import bb.common.BB2PartInSipOfSoItemResult;
import bb.common.BB2Picture;
import bb.common.BB2RefdocPK;
import bb.common.BB2WeightInfoResult;
import bb.common.BillPK;
import bb.common.CPItemFromQuoteResult;
import bb.common.CatalogVO;
import bb.common.ContractPriceCustomerPK;
import bb.common.ContractPriceCustomerVO;
import bb.common.ContractPriceItemPK;
import bb.common.ContractPriceItemVO;
import bb.common.ContractPriceVO;
import bb.common.IncomeByMonthChartResult;
import bb.common.IncotermVO;
import bb.common.MiscDocAgent;
import bb.common.ModuleVO;
import bb.common.Money;
import bb.common.MonthSoOrArByCustomerResult;
import bb.common.MyPrintListVO;
import bb.common.OntimeDeliveryRateListResult;
import bb.common.OntimeDeliveryRateResult;
import bb.common.PO2SOExchange;
import bb.common.PartBasicInfo;
import bb.common.PartCatalogAuditResult;
import bb.common.PartCatalogPK;
import bb.common.PartCatalogVO;
import bb.common.PartDiscountPK;
import bb.common.PartDiscountVO;
import bb.common.PartPK;
import bb.common.PartTraceableInfoResult;
import bb.common.ProjectVO;
import bb.common.PurchaseOrderVO;
import bb.common.QOExchange;
import bb.common.Quote2QuoteAgent;
import bb.common.QuoteBoilerplateVO;
import bb.common.QuoteDocumentVO;
import bb.common.QuoteItemListResult;
import bb.common.QuoteItemPK;
import bb.common.QuoteItemVO;
import bb.common.QuoteListResult;
import bb.common.QuoteVO;
import bb.common.RMAItemListResult;
import bb.common.RMAListResult;
import bb.common.RMAReceiverItemListResult;
import bb.common.RMAReviewVO;
import bb.common.RRMAItemListResult;
import bb.common.RRMAListResult;
import bb.common.RefdocVO;
import bb.common.RequestForRMAItemPK;
import bb.common.RequestForRMAItemVO;
import bb.common.RequestForRMAVO;
import bb.common.ReturnMaterialAuthorizationDocumentVO;
import bb.common.ReturnMaterialAuthorizationItemVO;
import bb.common.ReturnMaterialAuthorizationVO;
import bb.common.RunningAccountOrderVO;
import bb.common.SGCategoryCatalogPK;
import bb.common.SGCategoryCatalogVO;
import bb.common.SGCategoryRulePK;
import bb.common.SGCategoryVO;
import bb.common.SGCustRequestForQuoteListResult;
import bb.common.SGCustRequestForQuoteResult;
import bb.common.SGCustomerCatalogPK;
import bb.common.SGCustomerCatalogVO;
import bb.common.SGCustomerRulePK;
import bb.common.SGCustomerServiceRequestVO;
import bb.common.SGPartCatalogResult;
import bb.common.SGPartRuleVO;
import bb.common.SGSaleItemAgent;
import bb.common.SGSaleItemVO;
import bb.common.SO2POAgent;
import bb.common.SO2SOAgent;
import bb.common.SO2WOAgent;
import bb.common.SOShipperItemListResult;
import bb.common.SalesBomResult;
import bb.common.SalesCodeVO;
import bb.common.SalesOrderBoilerplateVO;
import bb.common.SalesOrderCheckListResult;
import bb.common.SalesOrderDocumentVO;
import bb.common.SalesOrderItemCostResult;
import bb.common.SalesOrderItemCustomerTotalResult;
import bb.common.SalesOrderItemGroupByPartListResult;
import bb.common.SalesOrderItemListResult;
import bb.common.SalesOrderItemPK;
import bb.common.SalesOrderItemResult;
import bb.common.SalesOrderItemVO;
import bb.common.SalesOrderListResult;
import bb.common.SalesOrderReviewVO;
import bb.common.SalesOrderVO;
import bb.common.SalesPartListResult;
import bb.common.SalesmanVO;
import bb.common.TotalByDateResult;
import bb.common.WorkOrderVO;
import bb.common.box.SalesBox;
import bb.gui.ServerActionException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Client-side entry point for the sales module. Every method packs its arguments and passes them
 * to the inherited helpers (addObject, getObject, invoke and so on), then casts the returned
 * Object to the type the SalesBox interface declares.
 */
public class SalesServerActionManager extends AbstractServerActionManager implements SalesBox {

    // Lazily created singleton holder
    static class SalesServerActionManagerHolder {
        /**
         * The JVM initializes the holder class only when getInstance first reads this field, and
         * it runs class initialization once under its own lock. The single instance is therefore
         * built on first use, with no explicit synchronization needed.
         */
        static SalesServerActionManager instance = new SalesServerActionManager();
    }

    /**
     * Returns the shared instance. No other code shown here constructs this class.
     */
    public static SalesServerActionManager getInstance() {
        // Reading the holder's static field triggers its initialization on the first call. Later
        // calls return the same object, because the field is assigned only in that static
        // initializer.
        return SalesServerActionManagerHolder.instance;
    }

    /**
     * A fixed literal with no field or constructor argument behind it, so every instance reports
     * the same module name. Renaming it affects every inherited helper call that relies on
     * getModuleName.
     */
    @Override
    protected String getModuleName() {
        return "SalesAccess";
    }

    /**
     * Unlike addQuote, this hands addObject a QOExchange rather than a QuoteVO.
     * createSalesOrderByExchange does the same with a PO2SOExchange, so addObject receives several
     * argument types from this class.
     */
    @Override
    public QuoteVO createQuoteOrderByExchange(QOExchange exchange) throws ServerActionException {
        // The exchange object is passed to addObject as is. The cast throws ClassCastException if
        // the returned object is not a QuoteVO.
        return (QuoteVO) addObject(exchange);
    }

    @Override
    public QOExchange createQOExchange(String qoNumber) throws ServerActionException {
        // The quote number is wrapped in a one-element Object array with no types array.
        // cancelQuote, by contrast, declares String.class for the same kind of value.
        return (QOExchange) invoke(new Object[]{qoNumber});
    }

    /**
     * This void overload and updateQuote(QuoteVO) share a name, so the compile-time type picks
     * between them. A List reference reaches this one; a QuoteVO reaches updateObject and gets the
     * updated VO back.
     */
    @Override
    public void updateQuote(List<QuoteItemVO> qo) throws ServerActionException {
        Object[] params = new Object[]{qo};
        // The explicit List type is passed alongside the argument. The list's runtime class would
        // be something like ArrayList, not the interface.
        Class[] types = new Class[]{List.class};
        invoke(params, types);
    }

    /**
     * No cast is written, so the Collection from findAllObjects is returned as the helper produced
     * it. getAllQuoteCount is its count partner.
     */
    @Override
    public Collection<QuoteListResult> findAllQuotes(int firstIndex, int maxLength) throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    @Override
    public QuoteVO getQuoteById(String qtNumber) throws ServerActionException {
        return (QuoteVO) getObject(qtNumber);
    }

    /**
     * The call is the same as in findAllQuotes and findAllPastedQuotes. Nothing in these two
     * paging values marks the open filter, so whatever narrows the result lies outside this
     * method.
     */
    @Override
    public Collection<QuoteListResult> findAllOpenQuote(int firstIndex, int maxLength) throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    /**
     * Takes no filter at all. Its total covers whatever set findAllQuotes pages through, since
     * neither method sends a restriction.
     */
    @Override
    public int getAllQuoteCount() throws ServerActionException {
        return getAllCount();
    }

    /**
     * Same body as getAllQuoteCount and getAllPastedQuotesCount. Only the method name ties it to
     * findAllOpenQuote.
     */
    @Override
    public int getAllOpenQuotesCount() throws ServerActionException {
        return getAllCount();
    }

    /**
     * The address id is the single restriction, followed by the paging pair.
     * findOpenQuoteByAddressId sends exactly the same three values.
     */
    @Override
    public Collection<QuoteListResult> findQuoteByAddressId(String id, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(id, firstIndex, maxLength);
    }

    @Override
    public Collection<QuoteListResult> findOpenQuoteByAddressId(String id, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(id, firstIndex, maxLength);
    }

    /**
     * Sends the same restriction as findQuoteByAddressId but no paging values, so nothing here
     * limits the count to one page.
     */
    @Override
    public int getQuotesCountByAddressId(String id) throws ServerActionException {
        return getObjectsCountByRestriction(id);
    }

    @Override
    public int getOpenQuotesCountByAddressId(String id) throws ServerActionException {
        return getObjectsCountByRestriction(id);
    }

    /**
     * Pairs with getAllPastedQuotesCount. closePastedQuotes takes the quote numbers a caller picks
     * from this list.
     */
    @Override
    public Collection<QuoteListResult> findAllPastedQuotes(int firstIndex, int maxLength) throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    @Override
    public int getAllPastedQuotesCount() throws ServerActionException {
        return getAllCount();
    }

    /**
     * The pattern string travels unchanged. This class adds no wildcards, so any matching syntax
     * must already be in qtNumberLike.
     */
    @Override
    public Collection<QuoteListResult> findQuoteByQuoteNumberLike(String qtNumberLike, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(qtNumberLike, firstIndex, maxLength);
    }

    /**
     * Despite the get prefix, this returns the int count from getObjectsCountByRestriction, not a
     * QuoteVO. It is the count partner of findQuoteByQuoteNumberLike.
     */
    @Override
    public int getQuoteByQuoteNumberLike(String qtNumberLike) throws ServerActionException {
        return getObjectsCountByRestriction(qtNumberLike);
    }

    /**
     * The QuoteVO that addObject returns is cast and handed back. Nothing here copies it into vo,
     * so the caller must take the return value to see what the add produced.
     */
    @Override
    public QuoteVO addQuote(QuoteVO vo) throws ServerActionException {
        return (QuoteVO) addObject(vo);
    }

    /**
     * Returns the updated QuoteVO, whereas updateSalesOrder returns a String from the same kind of
     * updateObject call.
     */
    @Override
    public QuoteVO updateQuote(QuoteVO vo) throws ServerActionException {
        return (QuoteVO) updateObject(vo);
    }

    /**
     * Sends only the quote id and gets a QuoteVO back. reviewSalesOrder and reviewRma send the
     * whole VO instead.
     */
    @Override
    public QuoteVO reviewQuote(String quoteID) throws ServerActionException {
        return (QuoteVO) invoke(new Object[]{quoteID});
    }

    /**
     * The String[] sits as the single element of the Object array, so it is not spread into
     * separate arguments. The value invoke returns is discarded.
     */
    @Override
    public void closePastedQuotes(String[] qtNumbers) throws ServerActionException {
         invoke(new Object[]{qtNumbers});
    }

    /**
     * Builds one QuoteItemVO from the quote, the part key, a quantity and the tool flag. It
     * mirrors initSalesOrderItem, which sends the same four kinds of values with
     * SalesOrderVO.class first.
     */
    @Override
    public QuoteItemVO initQuoteItem(QuoteVO soVo, PartPK partPk, BigDecimal quantity, boolean isTool) throws ServerActionException {
        Object[] params = new Object[]{soVo, partPk, quantity, isTool};
        // The types array must match params in length and order. Here the boolean flag is listed
        // as Boolean.class, the wrapper it is autoboxed to, not boolean.class.
        Class[] clazz = new Class[]{QuoteVO.class, PartPK.class, BigDecimal.class, Boolean.class};
        return (QuoteItemVO) invoke(params, clazz);
    }

    /**
     * The restriction is a PartPK object rather than a string. findOpenQuoteItemByPartPk sends
     * identical values, so the two differ only by method name here.
     */
    @Override
    public Collection<QuoteItemListResult> findQuoteItemByPartPk(PartPK pk, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(pk, firstIndex, maxLength);
    }

    @Override
    public int getQuoteItemCountByPartPK(PartPK pk) throws ServerActionException {
        return getObjectsCountByRestriction(pk);
    }

    /**
     * Count partner is getOpenQuoteItemCountByPartPk, which sends the same PartPK without the
     * paging pair.
     */
    @Override
    public Collection<QuoteItemListResult> findOpenQuoteItemByPartPk(PartPK partPk, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(partPk, firstIndex, maxLength);
    }

    @Override
    public int getOpenQuoteItemCountByPartPk(PartPK partPk) throws ServerActionException {
        return getObjectsCountByRestriction(partPk);
    }

    /**
     * Two restrictions go out, part number then part type, before the paging pair.
     * getQuoteItemCountByPartLike sends the same two in the same order.
     */
    @Override
    public Collection<QuoteItemListResult> findQuoteItemByPartLike(String partNumber, String partType, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(partNumber, partType, firstIndex, maxLength);
    }

    @Override
    public int getQuoteItemCountByPartLike(String partNumber, String partType) throws ServerActionException {
        return getObjectsCountByRestriction(partNumber, partType);
    }

    /**
     * Returns totals, not items. Its twelve filters match findQuoteItemByDate and
     * getQuoteItemCountByDate position for position, so one set of values can drive the totals, a
     * page and the count.
     */
    @Override
    public Collection<TotalByDateResult> findQuoteTotalByDateResults(PartPK partPk, String quoteNumber, String customerRFQNumber, String customerId, String includeCustomerIds, String excludeCustomerIds, String salesMan, Date fromDate, Date toDate, String status, String currency, Map moreParameters) throws ServerActionException {
        Object[] params = new Object[]{partPk, quoteNumber, customerRFQNumber, customerId, includeCustomerIds, excludeCustomerIds, salesMan, fromDate, toDate, status, currency, moreParameters};
        // Twelve types for twelve params, in the same order. Adding a filter means extending both
        // arrays at the same position.
        Class[] types = new Class[]{PartPK.class, String.class, String.class, String.class, String.class, String.class, String.class, Date.class, Date.class, String.class, String.class, Map.class};
        // The raw Collection cast is unchecked. A wrong element type shows up only when an element
        // is read as TotalByDateResult.
        return (Collection) invoke(params, types);
    }

    @Override
    public Collection<QuoteItemListResult> findQuoteItemByDate(PartPK partPk, String quoteNumber, String customerRFQNumber, String customerId, String includeCustomerIds, String excludeCustomerIds, String salesMan, Date fromDate, Date toDate, String status, String currency, Map moreParameters, int firstIndex, int maxLength) throws ServerActionException {
        // firstIndex and maxLength are appended last, boxed as Integer. Their types are therefore
        // Integer.class, unlike the int.class used by other paged queries in this class.
        Object[] params = new Object[]{partPk, quoteNumber, customerRFQNumber, customerId, includeCustomerIds, excludeCustomerIds, salesMan, fromDate, toDate, status, currency, moreParameters, new Integer(firstIndex), new Integer(maxLength)};
        // With firstIndex 40 and maxLength 20, the values end in Integer 40 and Integer 20 at
        // indexes 12 and 13. The types end in two Integer.class entries at the same indexes.
        Class[] types = new Class[]{PartPK.class, String.class, String.class, String.class, String.class, String.class, String.class, Date.class, Date.class, String.class, String.class, Map.class, Integer.class, Integer.class};
        return (Collection) invoke(params, types);
    }

    @Override
    public int getQuoteItemCountByDate(PartPK partPk, String quoteNumber, String customerRFQNumber, String customerId, String includeCustomerIds, String excludeCustomerIds, String salesMan, Date fromDate, Date toDate, String status, String currency, Map moreParameters) throws ServerActionException {
        // The first twelve entries equal findQuoteItemByDate's; only the trailing paging pair is
        // missing. This keeps the count on the same filters as the list.
        Object[] params = new Object[]{partPk, quoteNumber, customerRFQNumber, customerId, includeCustomerIds, excludeCustomerIds, salesMan, fromDate, toDate, status, currency, moreParameters};
        Class[] types = new Class[]{PartPK.class, String.class, String.class, String.class, String.class, String.class, String.class, Date.class, Date.class, String.class, String.class, Map.class};
        // The cast to Integer unboxes to int. A null result would throw NullPointerException here.
        return (Integer) invoke(params, types);
    }

    /**
     * Uses the Integer constructor where other methods call Integer.valueOf. Both produce an
     * Integer equal to the int passed, so the values sent are the same.
     */
    @Override
    public Collection<QuoteItemListResult> findCancelledQuoteItem(int firstIndex, int maxLength) throws ServerActionException {
        Object[] params = new Object[]{new Integer(firstIndex), new Integer(maxLength)};
        Class[] types = new Class[]{Integer.class, Integer.class};
        return (Collection) invoke(params, types);
    }

    @Override
    public int getCancelledQuoteItemCount() throws ServerActionException {
        // The call passes no arguments at all. getCancelledRmaItemsCount and
        // getSalesOrderWithoutPriceCount use the same form.
        return (Integer) invoke();
    }

    /**
     * The key is a Long, so a primitive long from a caller is autoboxed. getSaleOrderDocumentByID
     * takes the same kind of key but goes through invoke rather than getObject.
     */
    @Override
    public QuoteDocumentVO getQuoteDocumentByID(Long controlNumber) throws ServerActionException {
        return (QuoteDocumentVO) getObject(controlNumber);
    }

    /**
     * Returns the document list after the delete, cast to List. A result that is a Collection but
     * not a List would throw ClassCastException here.
     */
    @Override
    public Collection<QuoteDocumentVO> deleteQuoteDocument(MiscDocAgent agent) throws ServerActionException {
        return (List<QuoteDocumentVO>) invoke(new Object[]{agent});
    }

    /**
     * The MiscDocAgent carries everything for both upload and update. This method does not choose
     * between the two; it forwards the agent.
     */
    @Override
    public Collection<QuoteDocumentVO> uploadOrUpdateQuoteDocument(MiscDocAgent agent) throws ServerActionException {
         return (List<QuoteDocumentVO>) invoke(new Object[]{agent});
    }

    /**
     * The List cast narrows the helper's result, but the declared return type stays Collection for
     * callers.
     */
    @Override
    public Collection<QuoteDocumentVO> findQuoteDocumentInfo(String quoteNumber, int firstIndex, int maxLength) throws ServerActionException {
        return (List<QuoteDocumentVO>) findObjectsWithRestriction(quoteNumber, firstIndex, maxLength);
    }

    /**
     * Shares its name with the list method but returns the int count. Java selects it because no
     * paging ints are passed.
     */
    @Override
    public int findQuoteDocumentInfo(String quoteNumber) throws ServerActionException {
        return getObjectsCountByRestriction(quoteNumber);
    }

    /**
     * Returns the bytes exactly as invoke produced them. Nothing here checks for null or for an
     * empty array.
     */
    @Override
    public byte[] downloadQuoteDocument(MiscDocAgent agent) throws ServerActionException {
        return (byte[]) invoke(new Object[]{agent});
    }

    /**
     * A plain getObject lookup by order number string.
     */
    @Override
    public SalesOrderVO getSalesOrderById(String soNumber) throws ServerActionException {
        return (SalesOrderVO) getObject(soNumber);
    }

    /**
     * Same getObject call with the same soNumber as getSalesOrderById, so nothing in the arguments
     * selects the label variant.
     */
    @Override
    public SalesOrderVO getSalesOrderByIdForPrintSOLabel(String soNumber) throws ServerActionException {
        return (SalesOrderVO) getObject(soNumber);
    }

    /**
     * Keyed by a Long rather than an order number string, though the result type matches
     * getSalesOrderById.
     */
    @Override
    public SalesOrderVO getSalesOrderWithOrderApplyByWo(Long oaID) throws ServerActionException {
        return (SalesOrderVO) getObject(oaID);
    }

    /**
     * isTool is autoboxed to Boolean inside the Object array and declared Boolean.class, matching
     * initQuoteItem.
     */
    @Override
    public SalesOrderItemVO initSalesOrderItem(SalesOrderVO soVo, PartPK partPk, BigDecimal quantity, boolean isTool) throws ServerActionException {
        Object[] args = new Object[]{soVo, partPk, quantity, isTool};
        Class[] clazz = new Class[]{SalesOrderVO.class, PartPK.class, BigDecimal.class, Boolean.class};
        return (SalesOrderItemVO) invoke(args, clazz);
    }

    /**
     * Adds isPOS as a fifth Boolean, and both arrays grow to five entries. The four-argument
     * overload does not delegate here; it builds its own four-entry arrays.
     */
    @Override
    public SalesOrderItemVO initSalesOrderItem(SalesOrderVO soVo, PartPK partPk, BigDecimal quantity, boolean isTool, boolean isPOS) throws ServerActionException {
        Object[] args = new Object[]{soVo, partPk, quantity, isTool, isPOS};
        Class[] clazz = new Class[]{SalesOrderVO.class, PartPK.class, BigDecimal.class, Boolean.class, Boolean.class};
        return (SalesOrderItemVO) invoke(args, clazz);
    }

    /**
     * Both addSalesOrder overloads pass their argument straight to addObject and cast the result
     * to SalesOrderVO. The compile-time type of the argument decides which overload runs.
     */
    @Override
    public SalesOrderVO addSalesOrder(SalesOrderVO vo) throws ServerActionException {
        return (SalesOrderVO) addObject(vo);
    }

    /**
     * A RunningAccountOrderVO reference reaches this overload, yet the result is still cast to
     * SalesOrderVO.
     */
    @Override
    public SalesOrderVO addSalesOrder(RunningAccountOrderVO vo) throws ServerActionException {
        return (SalesOrderVO) addObject(vo);
    }

    /**
     * needClosed is boxed with Boolean.valueOf before packing. The returned String comes back from
     * invoke unchecked.
     */
    @Override
    public String copyQuoteToSalesOrder(String qtNumber, boolean needClosed) throws ServerActionException {
        return  (String) invoke(new Object[]{qtNumber, Boolean.valueOf(needClosed)});
    }

    /**
     * Every copy option travels inside the SO2SOAgent. Like copyQuoteToSalesOrder, it returns a
     * String.
     */
    @Override
    public String copySalesOrderFromSalesOrder(SO2SOAgent agent) throws ServerActionException {
        return  (String) invoke(new Object[]{agent});
    }

    /**
     * The PO2SOExchange goes to addObject, not invoke, so it takes the same add path as
     * addSalesOrder.
     */
    @Override
    public SalesOrderVO createSalesOrderByExchange(PO2SOExchange exchange) throws ServerActionException {
        return (SalesOrderVO) addObject(exchange);
    }

    /**
     * Callers receive the SalesOrderVO that invoke returns; nothing here writes into soVo itself.
     */
    @Override
    public SalesOrderVO reviewSalesOrder(SalesOrderVO soVo) throws ServerActionException {
        return (SalesOrderVO) invoke(new Object[]{soVo});
    }

    /**
     * Returns a String from updateObject, unlike updateQuote(QuoteVO), which returns the VO.
     * updateContractPrice and updateRma follow this String form.
     */
    @Override
    public String updateSalesOrder(SalesOrderVO vo) throws ServerActionException {
        return (String) updateObject(vo);
    }

    /**
     * No types array is sent, whereas cancelQuote and cancelRMA declare String.class for their
     * number.
     */
    @Override
    public String cancelSalesOrder(String soNumber) throws ServerActionException {
        return (String) invoke(new Object[]{soNumber});
    }

    /**
     * The Boolean cast unboxes to boolean. A null result from invoke throws NullPointerException
     * instead of returning false.
     */
    @Override
    public boolean isSalesOrderExist(String soNumber) throws ServerActionException {
        return (Boolean) invoke(new Object[]{soNumber});
    }

    /**
     * Same shape as isSalesOrderExist, keyed by quote number.
     */
    @Override
    public boolean isQuoteExist(String quoteNumber) throws ServerActionException {
        return (Boolean) invoke(new Object[]{quoteNumber});
    }

    @Override
    public Collection<SalesOrderListResult> findAllSalesOrders(int firstIndex, int maxLength) throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    /**
     * Same call as findAllSalesOrders, yet the result is typed to SalesOrderCheckListResult. The
     * element type is whatever the helper returns and is not checked here.
     */
    @Override
    public Collection<SalesOrderCheckListResult> findCheckList(int firstIndex, int maxLength) throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    /**
     * Count partner of findAllSalesOrders. It sends no filter, like the list.
     */
    @Override
    public int getAllSalesOrderCount() throws ServerActionException {
        return getAllCount();
    }

    @Override
    public int[] getSoCountPerMonth(int year) throws ServerActionException {
        // The returned array is cast directly. Its length and meaning come from whatever the call
        // returns, so callers should not assume a size without checking.
        return (int[]) invoke(new Object[]{new Integer(year)});
    }

    /**
     * Count partner of findCheckList. It has the same body as getAllSalesOrderCount.
     */
    @Override
    public int getCheckListCount() throws ServerActionException {
        return getAllCount();
    }

    /**
     * The PartPK is the single restriction. getSalesOrderItemByPartPkCount sends it alone for the
     * total.
     */
    @Override
    public Collection<SalesOrderItemListResult> findSalesOrderItemByPartPk(PartPK pk, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(pk, firstIndex, maxLength);
    }

    /**
     * Fetches one item through invoke rather than getObject, unlike getSalesOrderById.
     */
    @Override
    public SalesOrderItemVO getSalesOrderItemByPk(SalesOrderItemPK pk) throws ServerActionException {
        return (SalesOrderItemVO) invoke(new Object[]{pk});
    }

    @Override
    public int getSalesOrderItemByPartPkCount(PartPK pk) throws ServerActionException {
        return getObjectsCountByRestriction(pk);
    }

    /**
     * Same arguments as findSalesOrderItemByPartPk, so the method name alone tells the open
     * variant apart here.
     */
    @Override
    public Collection<SalesOrderItemListResult> findOpenSaleOrderItemByPartPk(PartPK partPk, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(partPk, firstIndex, maxLength);
    }

    @Override
    public int getOpenSaleOrderItemByPartPkCount(PartPK partPk) throws ServerActionException {
        return getObjectsCountByRestriction(partPk);
    }

    /**
     * An item-level search. findSalesOrdersBySalesman sends the same kind of pattern but returns
     * whole orders.
     */
    @Override
    public Collection<SalesOrderItemListResult> findSalesOrderItemsBySalesman(String salesmanLike, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(salesmanLike, firstIndex, maxLength);
    }

    @Override
    public int getSalesOrderItemsCountBySalesman(String salesmanLike) throws ServerActionException {
        return getObjectsCountByRestriction(salesmanLike);
    }

    @Override
    public Collection<SalesOrderListResult> findOpenNotReviewedSalesOrders(String soNumberLike, int firstIndex, int maxLength) throws ServerActionException {
        // No types array is given here, so only the boxed values travel. The Integer wrappers keep
        // the paging arguments as objects inside the Object array.
        return  (Collection) invoke(new Object[]{soNumberLike, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
    }

    /**
     * Sends only the paging pair as boxed Integers. Its count partner sends an empty array.
     */
    @Override
    public Collection<SalesOrderListResult> findSalesOrdersWithoutItem(int firstIndex, int maxLength) throws ServerActionException {
        return  (Collection) invoke(new Object[]{Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
    }

    /**
     * Sends soNumberLike alone, the same first element as in findOpenNotReviewedSalesOrders, so
     * the count and the list share their filter.
     */
    @Override
    public int getOpenNotReviewedSalesOrdersCount(String soNumberLike) throws ServerActionException {
        return (Integer) invoke(new Object[]{soNumberLike});
    }

    @Override
    public int getSalesOrdersWithoutItemCount() throws ServerActionException {
        // An empty array is passed deliberately. getSalesOrdersWithoutItemCount takes no filters.
        return (Integer) invoke(new Object[0]);
    }

    /**
     * soNumberExp is the sole restriction. getSalesOrdersBySoNumberCount sends it alone for the
     * total.
     */
    @Override
    public Collection<SalesOrderListResult> findSalesOrdersBySoNumber(String soNumberExp, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(soNumberExp, firstIndex, maxLength);
    }

    @Override
    public int getSalesOrdersBySoNumberCount(String soNumberExp) throws ServerActionException {
        return getObjectsCountByRestriction(soNumberExp);
    }

    /**
     * The same helper pair as findSalesOrdersBySoNumber under a different method name. Which
     * orders count as open for shipping is not decided in this class.
     */
    @Override
    public Collection<SalesOrderListResult> findOpenSalesOrdersForShippingBySoNumber(String soIdExp, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(soIdExp, firstIndex, maxLength);
    }

    @Override
    public int getOpenSalesOrdersForShippingCountBySoNumber(String soIdExp) throws ServerActionException {
        return getObjectsCountByRestriction(soIdExp);
    }

    /**
     * Keyed by a purchase order expression; the count partner is getSalesOrdersByPoNumberCount.
     */
    @Override
    public Collection<SalesOrderListResult> findSalesOrdersByPoNumber(String poNumberExp, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(poNumberExp, firstIndex, maxLength);
    }

    @Override
    public int getSalesOrdersByPoNumberCount(String poNumberExp) throws ServerActionException {
        return getObjectsCountByRestriction(poNumberExp);
    }

    /**
     * Whole orders by salesman expression. findSalesOrderItemsBySalesman is the item-level
     * counterpart.
     */
    @Override
    public Collection<SalesOrderListResult> findSalesOrdersBySalesman(String salesmanExp, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(salesmanExp, firstIndex, maxLength);
    }

    @Override
    public int getSalesOrdersCountBySalesman(String salesmanExp) throws ServerActionException {
        return getObjectsCountByRestriction(salesmanExp);
    }

    /**
     * Two restrictions, addressId first and shipVia second. The count partner keeps the same
     * order.
     */
    @Override
    public Collection<SalesOrderItemListResult> findAllOpenSoItemsByAddressIdandShipVia(String addressId, String shipVia, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(addressId, shipVia, firstIndex, maxLength);
    }

    @Override
    public int getAllOpenSoItemsCountByAddressIdandShipVia(String addressId, String shipVia) throws ServerActionException {
        return getObjectsCountByRestriction(addressId, shipVia);
    }

    /**
     * Returns a Money total for one customer. The no-argument overload sends an empty array
     * instead of a customer id.
     */
    @Override
    public Money getAllOpenSalesOrdersTotalMoneyValue(String customerId) throws ServerActionException {
        return (Money) invoke(new Object[]{customerId});
    }

    /**
     * Due counterpart of the per-customer open total, with the same single-string shape.
     */
    @Override
    public Money getAllDueSalesOrdersTotalMoneyValue(String customerId) throws ServerActionException {
        return (Money) invoke(new Object[]{customerId});
    }

    /**
     * The all, open and due address-id variants send identical arguments, so only the method name
     * distinguishes them here.
     */
    @Override
    public Collection<SalesOrderListResult> findAllSalesOrdersByAddressId(String customerIdExp, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(customerIdExp, firstIndex, maxLength);
    }

    @Override
    public int getAllSalesOrdersCountByAddressId(String customerIdExp) throws ServerActionException {
        return getObjectsCountByRestriction(customerIdExp);
    }

    @Override
    public Collection<SalesOrderListResult> findOpenSalesOrdersByAddressId(String customerIdExp, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(customerIdExp, firstIndex, maxLength);
    }

    @Override
    public int getOpenSalesOrdersCountByAddressId(String customerIdExp) throws ServerActionException {
        return getObjectsCountByRestriction(customerIdExp);
    }

    @Override
    public Collection<SalesOrderListResult> findDueSalesOrdersByAddressId(String customerIdExp, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(customerIdExp, firstIndex, maxLength);
    }

    @Override
    public int getDueSalesOrdersCountByAddressId(String customerIdExp) throws ServerActionException {
        return getObjectsCountByRestriction(customerIdExp);
    }

    /**
     * The result is cast to Set, so a List result would fail with ClassCastException. A Set holds
     * no two equal elements, so items equal under SalesOrderItemResult.equals appear once.
     */
    @Override
    public Set<SalesOrderItemResult> findSOOrderItemResults(String soNumber) throws ServerActionException {
        return (Set<SalesOrderItemResult>) invoke(new Object[]{soNumber}, new Class[]{String.class});
    }

    /**
     * Convenience overload without moreParameters. It forwards to the full form with null, so this
     * path always sends a null map.
     */
    public Collection<TotalByDateResult> findSoTotalByDateResults(String partNumberLike, String partType, String customerIdLike, String includeCustomerIds, String excludeCustomerIds, String salesMan, String status, String productCode, String commodityCode, String projectName, String dateColumn, Date fromDate, Date toDate, String currency, String salesCode, String accountNumber, String companyUnitId, boolean isHold, String state, String incotermPort) throws ServerActionException {
        // A call with isHold false produces the same invoke as the full form with its final entry
        // null. For example, the values end in false, state, incotermPort, null.
        return findSoTotalByDateResults(partNumberLike, partType, customerIdLike, includeCustomerIds, excludeCustomerIds, salesMan, status, productCode, commodityCode, projectName, dateColumn, fromDate, toDate, currency, salesCode, accountNumber, companyUnitId, isHold, state, incotermPort, null);
    }

    @Override
    public Collection<TotalByDateResult> findSoTotalByDateResults(String partNumberLike, String partType, String customerIdLike, String includeCustomerIds, String excludeCustomerIds, String salesMan, String status, String productCode, String commodityCode, String projectName, String dateColumn, Date fromDate, Date toDate, String currency, String salesCode, String accountNumber, String companyUnitId, boolean isHold, String state, String incotermPort, Map moreParameters) throws ServerActionException {
        // Values at indexes 0 to 10 are strings from partNumberLike to dateColumn, 11 and 12 are
        // the dates, 13 to 16 are currency, salesCode, accountNumber and companyUnitId, 17 is
        // isHold, 18 and 19 are state and incotermPort, and 20 is the map.
        Object[] params = new Object[]{partNumberLike, partType, customerIdLike, includeCustomerIds, excludeCustomerIds, salesMan, status, productCode, commodityCode, projectName, dateColumn, fromDate, toDate, currency, salesCode, accountNumber, companyUnitId, isHold, state, incotermPort, moreParameters};
        // isHold is typed as boolean.class while the value is autoboxed to Boolean. Keep the two
        // arrays aligned: 21 entries each, with moreParameters last.
        Class[] types = new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Date.class, Date.class, String.class, String.class, String.class, String.class, boolean.class, String.class, String.class, Map.class};
        return (Collection<TotalByDateResult>) invoke(params, types);
    }

    @Override
    public Collection<SalesOrderItemListResult> findSalesOrderItemsByDate(String partNumberLike, String partType, String customerId, String includeCustomerIds, String excludeCustomerIds, String salesMan, String status, String productCode, String commodityCode, String projectName, String dateColumn, Date fromDate, Date toDate, String currency, String salesCodeID, String accountNumber, String companyUnitId, boolean isHold, String state, String incotermPort, Map moreParameters, int firstIndex, int maxLength) throws ServerActionException {
        // The paging ints trail moreParameters, and their types are int.class, not Integer.class.
        Object[] params = new Object[]{partNumberLike, partType, customerId, includeCustomerIds, excludeCustomerIds, salesMan, status, productCode, commodityCode, projectName, dateColumn, fromDate, toDate, currency, salesCodeID, accountNumber, companyUnitId, isHold, state, incotermPort, moreParameters, firstIndex, maxLength};
        // 23 types for 23 values. Compared with getSalesOrderItemsCountByDate, only the two
        // trailing int.class entries are extra.
        Class[] types = new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Date.class, Date.class, String.class, String.class, String.class, String.class, boolean.class, String.class, String.class, Map.class, int.class, int.class};
        return (Collection<SalesOrderItemListResult>) invoke(params, types);
    }

    /**
     * Same query without moreParameters. It delegates with null in that slot so there is a single
     * place that builds the parameter arrays.
     */
    public Collection<SalesOrderItemListResult> findSalesOrderItemsByDate(String partNumberLike, String partType, String customerId, String includeCustomerIds, String excludeCustomerIds, String salesMan, String status, String productCode, String commodityCode, String projectName, String dateColumn, Date fromDate, Date toDate, String currency, String salesCodeID, String accountNumber, String companyUnitId, boolean isHold, String state, String incotermPort, int firstIndex, int maxLength) throws ServerActionException {
        // With firstIndex 0 and maxLength 50, this produces the same invoke as calling the full
        // form with moreParameters null, 0 and 50.
        return findSalesOrderItemsByDate(partNumberLike, partType, customerId, includeCustomerIds, excludeCustomerIds, salesMan, status, productCode, commodityCode, projectName, dateColumn, fromDate, toDate, currency, salesCodeID, accountNumber, companyUnitId, isHold, state, incotermPort, null, firstIndex, maxLength);
    }


    @Override
    public Collection<SalesOrderItemListResult> findSalesOrderItemsByDates(String partNumberLike, String partType, String customerId, String includeCustomerIds, String excludeCustomerIds, String salesMan, String status, String productCode, String projectName, String relatedDoc, String dateColumn, Date fromDate, Date toDate, String currency, String salesCodeID, String accountNumber, String companyUnitId, boolean isHold, String state, String incotermPort, int firstIndex, int maxLength) throws ServerActionException {
        // This variant puts relatedDoc where the ByDate form has commodityCode. It also has no
        // moreParameters, so its arrays are 22 entries long.
        Object[] params = new Object[]{partNumberLike, partType, customerId, includeCustomerIds, excludeCustomerIds, salesMan, status, productCode, projectName, relatedDoc, dateColumn, fromDate, toDate, currency, salesCodeID, accountNumber, companyUnitId, isHold, state, incotermPort, firstIndex, maxLength};
        // At indexes 8 and 9 this form sends projectName and relatedDoc, where the ByDate form
        // sends commodityCode and projectName. From dateColumn at index 10 onward the two layouts
        // line up.
        Class[] types = new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Date.class, Date.class, String.class, String.class, String.class, String.class, boolean.class, String.class, String.class, int.class, int.class};
        return (Collection<SalesOrderItemListResult>) invoke(params, types);
    }

    @Override
    public Collection<SalesOrderItemListResult> findSalesOrderItemsByDates(String partNumberLike, String partType, String customerId, String includeCustomerIds, String excludeCustomerIds, String salesMan, String status, String productCode, String projectName, String relatedDoc, String dateColumn, Date fromDate, Date toDate, String currency, String salesCodeID, String accountNumber, String companyUnitId, String state, int firstIndex, int maxLength) throws ServerActionException {
        // This overload drops isHold and incotermPort. The arrays shrink to 20 entries, and the
        // types must shrink with them.
        Object[] params = new Object[]{partNumberLike, partType, customerId, includeCustomerIds, excludeCustomerIds, salesMan, status, productCode, projectName, relatedDoc, dateColumn, fromDate, toDate, currency, salesCodeID, accountNumber, companyUnitId, state, firstIndex, maxLength};
        // state moves to index 17, where isHold sits in the 22-entry form, so the type at that
        // index becomes String.class instead of boolean.class.
        Class[] types = new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Date.class, Date.class, String.class, String.class, String.class, String.class, String.class, int.class, int.class};
        return (Collection<SalesOrderItemListResult>) invoke(params, types);
    }

    /**
     * The parameter name moreParameterss is passed through unchanged as the last element.
     */
    @Override
    public int getSalesOrderItemsCountByDate(String partNumberLike, String partType, String customerId, String includeCustomerIds, String excludeCustomerIds, String salesMan, String status, String productCode, String commodityCode, String projectName, String dateColumn, Date fromDate, Date toDate, String currency, String salesCodeID, String accountNumber, String companyUnitId, boolean isHold, String state, String incotermPort, Map moreParameterss) throws ServerActionException {
        // Matches the findSalesOrderItemsByDate layout without its two paging entries, so the
        // count applies the same 21 filters.
        Object[] params = new Object[]{partNumberLike, partType, customerId, includeCustomerIds, excludeCustomerIds, salesMan, status, productCode, commodityCode, projectName, dateColumn, fromDate, toDate, currency, salesCodeID, accountNumber, companyUnitId, isHold, state, incotermPort, moreParameterss};
        Class[] types = new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Date.class, Date.class, String.class, String.class, String.class, String.class, boolean.class, String.class, String.class, Map.class};
        return (Integer) invoke(params, types);
    }

    /**
     * Overload without the map. It delegates with null so the count and list forms accept the same
     * filters.
     */
    public int getSalesOrderItemsCountByDate(String partNumberLike, String partType, String customerId, String includeCustomerIds, String excludeCustomerIds, String salesMan, String status, String productCode, String commodityCode, String projectName, String dateColumn, Date fromDate, Date toDate, String currency, String salesCodeID, String accountNumber, String companyUnitId, boolean isHold, String state, String incotermPort) throws ServerActionException {
        // Passing null as the last argument makes this identical to calling the map form with no
        // extra parameters.
        return getSalesOrderItemsCountByDate(partNumberLike, partType, customerId, includeCustomerIds, excludeCustomerIds, salesMan, status, productCode, commodityCode, projectName, dateColumn, fromDate, toDate, currency, salesCodeID, accountNumber, companyUnitId, isHold, state, incotermPort, null);
    }

    @Override
    public int getSalesOrderItemsCountByDates(String partNumberLike, String partType, String customerId, String includeCustomerIds, String excludeCustomerIds, String salesMan, String status, String productCode, String projectName, String relatedDoc, String dateColumn, Date fromDate, Date toDate, String currency, String salesCodeID, String accountNumber, String companyUnitId, boolean isHold, String state) throws ServerActionException {
        // 19 entries: no incotermPort or map. isHold stays at position 18 as boolean.class.
        Object[] params = new Object[]{partNumberLike, partType, customerId, includeCustomerIds, excludeCustomerIds, salesMan, status, productCode, projectName, relatedDoc, dateColumn, fromDate, toDate, currency, salesCodeID, accountNumber, companyUnitId, isHold, state};
        // This count has no incotermPort entry, while the 22-entry findSalesOrderItemsByDates
        // sends one. The list's incotermPort value has no counterpart in this count.
        Class[] types = new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Date.class, Date.class, String.class, String.class, String.class, String.class, boolean.class, String.class};
        return (Integer) invoke(params, types);
    }

    @Override
    public int getSalesOrderItemsCountByDates(String partNumberLike, String partType, String customerId, String includeCustomerIds, String excludeCustomerIds, String salesMan, String status, String productCode, String projectName, String relatedDoc, String dateColumn, Date fromDate, Date toDate, String currency, String salesCodeID, String accountNumber, String companyUnitId, String state) throws ServerActionException {
        // Equals the 20-entry findSalesOrderItemsByDates arrays minus the paging pair, so the two
        // stay on the same 18 filters.
        Object[] params = new Object[]{partNumberLike, partType, customerId, includeCustomerIds, excludeCustomerIds, salesMan, status, productCode, projectName, relatedDoc, dateColumn, fromDate, toDate, currency, salesCodeID, accountNumber, companyUnitId, state};
        Class[] types = new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Date.class, Date.class, String.class, String.class, String.class, String.class, String.class};
        return (Integer) invoke(params, types);
    }

    /**
     * All, open and past-due item lookups by address share the same three-argument call, and their
     * counts share a one-argument call.
     */
    @Override
    public Collection<SalesOrderItemListResult> findAllSoItemsByAddressId(String addressId, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(addressId, firstIndex, maxLength);
    }

    @Override
    public int getAllSoItemsCountByAddressId(String addressId) throws ServerActionException {
        return getObjectsCountByRestriction(addressId);
    }

    @Override
    public Collection<SalesOrderItemListResult> findAllOpenSoItemsByAddressId(String addressId, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(addressId, firstIndex, maxLength);
    }

    @Override
    public int getAllOpenSoItemsCountByAddressId(String addressId) throws ServerActionException {
        return getObjectsCountByRestriction(addressId);
    }

    @Override
    public Collection<SalesOrderItemListResult> findAllPastDueSoItemsByAddressId(String addressId, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(addressId, firstIndex, maxLength);
    }

    @Override
    public int getAllPastDueSoItemsCountByAddressId(String addressId) throws ServerActionException {
        return getObjectsCountByRestriction(addressId);
    }

    /**
     * The ordering flag is boxed and sent ahead of the paging pair. getAllOpenSoItemsCount takes
     * no flag, since row order cannot change a total.
     */
    @Override
    public Collection<SalesOrderItemListResult> findAllOpenSoItems(boolean orderByDeliveryDateAsc, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection) invoke(new Object[]{Boolean.valueOf(orderByDeliveryDateAsc), Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
    }

    @Override
    public int getAllOpenSoItemsCount() throws ServerActionException {
        return getAllCount();
    }

    @Override
    public Collection<SalesOrderItemListResult> findAllSOItemsCanShip(String partFrom, Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException {
        // The types are given as int.class for the paging arguments while the values are boxed
        // Integers.
        return (Collection) invoke(new Object[]{partFrom, fromDate, toDate, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)}, new Class[]{String.class, Date.class, Date.class, int.class, int.class});
    }

    /**
     * Same three values and types as findAllSOItemsCanShip, without the paging pair.
     */
    @Override
    public int getAllSOItemsCanShipCount(String partFrom, Date fromDate, Date toDate) throws ServerActionException {
        return (Integer) invoke(new Object[]{partFrom, fromDate, toDate}, new Class[]{String.class, Date.class, Date.class});
    }

    /**
     * Sends an empty Object array, while a few other methods call the no-argument invoke(). Both
     * forms appear in this class.
     */
    @Override
    public Money getAllOpenSalesOrdersTotalMoneyValue() throws ServerActionException {
        return (Money) invoke(new Object[0]);
    }

    /**
     * Due items with no filter; getAllDueSoItemsCount is the matching total.
     */
    @Override
    public Collection<SalesOrderItemListResult> findAllDueSoItems(int firstIndex, int maxLength) throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    @Override
    public int getAllDueSoItemsCount() throws ServerActionException {
        return getAllCount();
    }

    /**
     * Four string filters then the boxed paging pair, with no types array. The count partner sends
     * the same four strings in the same order.
     */
    @Override
    public Collection<SalesOrderItemListResult> findOpenShortageSalesOrderItems(String partNumberLike, String partType, String salesOrderNumber, String customerID, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<SalesOrderItemListResult>) invoke(new Object[]{partNumberLike, partType, salesOrderNumber, customerID, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
    }

    @Override
    public int getOpenShortageSalesOrderItemsCount(String partNumberLike, String partType, String salesOrderNumber, String customerID) throws ServerActionException {
        return (Integer) invoke(new Object[]{partNumberLike, partType, salesOrderNumber, customerID});
    }

    /**
     * Same shape as findOpenShortageSalesOrderItems; only the method name separates the due
     * variant here.
     */
    @Override
    public Collection<SalesOrderItemListResult> findDueShortageSalesOrderItems(String partNumberLike, String partType, String salesOrderNumber, String customerID, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<SalesOrderItemListResult>) invoke(new Object[]{partNumberLike, partType, salesOrderNumber, customerID, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
    }

    @Override
    public int getDueShortageSalesOrderItemsCount(String partNumberLike, String partType, String salesOrderNumber, String customerID) throws ServerActionException {
        return (Integer) invoke(new Object[]{partNumberLike, partType, salesOrderNumber, customerID});
    }

    /**
     * Adds shipVia as a fifth filter before the paging pair, and
     * getOpenShipViaSalesOrderItemsCount sends the same five.
     */
    @Override
    public Collection<SalesOrderItemListResult> findOpenShipViaSalesOrderItems(String partNumberLike, String partType, String salesOrderNumber, String customerID, String shipVia, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<SalesOrderItemListResult>) invoke(new Object[]{partNumberLike, partType, salesOrderNumber, customerID, shipVia, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
    }

    @Override
    public int getOpenShipViaSalesOrderItemsCount(String partNumberLike, String partType, String salesOrderNumber, String customerID, String shipVia) throws ServerActionException {
        return (Integer) invoke(new Object[]{partNumberLike, partType, salesOrderNumber, customerID, shipVia});
    }

    /**
     * No-argument overload of the per-customer due total. It sends an empty array.
     */
    @Override
    public Money getAllDueSalesOrdersTotalMoneyValue() throws ServerActionException {
        return (Money) invoke(new Object[0]);
    }

    /**
     * customerIdLike is the single restriction. The count partner has the same name without the
     * find prefix.
     */
    @Override
    public Collection<SalesOrderItemCustomerTotalResult> findOpenSalesOrderItemCustomerTotalResultsByCustomerId(String customerIdLike, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(customerIdLike, firstIndex, maxLength);
    }

    @Override
    public int getOpenSalesOrderItemCustomerTotalResultsByCustomerId(String customerIdLike) throws ServerActionException {
        return getObjectsCountByRestriction(customerIdLike);
    }

    /**
     * Same arguments as the open customer totals, so only the method name selects due rows here.
     */
    @Override
    public Collection<SalesOrderItemCustomerTotalResult> findDueSalesOrderItemCustomerTotalResultsByCustomerId(String customerIdLike, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(customerIdLike, firstIndex, maxLength);
    }

    @Override
    public int getDueSalesOrderItemCustomerTotalResultsByCustomerId(String customerIdLike) throws ServerActionException {
        return getObjectsCountByRestriction(customerIdLike);
    }

    /**
     * Returns a String from addObject, not the stored ContractPriceVO. addContractPriceCustomer
     * and addContractPriceItem return their VO instead.
     */
    @Override
    public String addContractPrice(ContractPriceVO vo) throws ServerActionException {
        return (String) addObject(vo);
    }

    @Override
    public String updateContractPrice(ContractPriceVO vo) throws ServerActionException {
        return (String) updateObject(vo);
    }

    /**
     * The helper's result is ignored; any ServerActionException from deleteObject propagates to
     * the caller.
     */
    @Override
    public void deleteContractPrice(ContractPriceVO cpVO) throws ServerActionException {
        deleteObject(cpVO);
    }

    /**
     * The Boolean cast unboxes, so a null result throws NullPointerException.
     */
    @Override
    public boolean isContractPriceExistent(String contractNumber) throws ServerActionException {
        return (Boolean) invoke(new Object[]{contractNumber});
    }

    @Override
    public Collection<ContractPriceVO> findAllContracts(int firstIndex, int maxLength) throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    @Override
    public int getAllContractsCount() throws ServerActionException {
        return getAllCount();
    }

    @Override
    public ContractPriceVO getContractPriceById(String cpNumber) throws ServerActionException {
        return (ContractPriceVO) getObject(cpNumber);
    }

    /**
     * Customers under one contract, paged. getContractCustomersCountByContractNumber sends the
     * same number alone.
     */
    @Override
    public Collection<ContractPriceCustomerVO> findContractCustomersByContractNumber(String contractNumber, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(contractNumber, firstIndex, maxLength);
    }

    @Override
    public int getContractCustomersCountByContractNumber(String contractNumber) throws ServerActionException {
        return getObjectsCountByRestriction(contractNumber);
    }

    /**
     * Items under one contract, with the same three-value shape as the customer lookup.
     */
    @Override
    public Collection<ContractPriceItemVO> findContractItemsByContractNumber(String contractNumber, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(contractNumber, firstIndex, maxLength);
    }

    @Override
    public int getContractItemsCountByContractNumber(String contractNumber) throws ServerActionException {
        return getObjectsCountByRestriction(contractNumber);
    }

    /**
     * addressIdRegex is sent unchanged. This class neither compiles nor checks it.
     */
    @Override
    public Collection<ContractPriceCustomerVO> findContractsByAddressId(String addressIdRegex, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(addressIdRegex, firstIndex, maxLength);
    }

    @Override
    public int getContractsByAddressIdCount(String addressIdRegex) throws ServerActionException {
        return getObjectsCountByRestriction(addressIdRegex);
    }

    /**
     * Same restriction type as findContractItemsByContractNumber, but the result is contract
     * headers.
     */
    @Override
    public Collection<ContractPriceVO> findContractsByContractNumber(String contractNumber, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(contractNumber, firstIndex, maxLength);
    }

    @Override
    public int getContractsCountByContractNumber(String contractNumber) throws ServerActionException {
        return getObjectsCountByRestriction(contractNumber);
    }

    /**
     * Returns the ContractPriceCustomerVO cast from addObject, unlike addContractPrice's String.
     */
    @Override
    public ContractPriceCustomerVO addContractPriceCustomer(ContractPriceCustomerVO vo) throws ServerActionException {
        return (ContractPriceCustomerVO) addObject(vo);
    }

    @Override
    public ContractPriceCustomerVO updateContractPriceCustomer(ContractPriceCustomerVO vo) throws ServerActionException {
        return (ContractPriceCustomerVO) updateObject(vo);
    }

    @Override
    public void deleteContractPriceCustomer(ContractPriceCustomerVO cpcVO) throws ServerActionException {
        deleteObject(cpcVO);
    }

    /**
     * Looked up by composite key through getObject. isContractPriceCustomerExistent checks the
     * same key through invoke.
     */
    @Override
    public ContractPriceCustomerVO getContractPriceCustomer(ContractPriceCustomerPK pk) throws ServerActionException {
        return (ContractPriceCustomerVO) getObject(pk);
    }

    @Override
    public boolean isContractPriceCustomerExistent(ContractPriceCustomerPK pk) throws ServerActionException {
        return (Boolean) invoke(new Object[]{pk});
    }

    /**
     * Single-item add through addObject. addContractPriceItems sends a list through invoke
     * instead.
     */
    @Override
    public ContractPriceItemVO addContractPriceItem(ContractPriceItemVO vo) throws ServerActionException {
         return (ContractPriceItemVO) addObject(vo);
    }

    /**
     * Takes a raw ArrayList, so the compiler checks no element type. The list goes as one element
     * of the Object array, and the result cast is unchecked.
     */
    @Override
    public Collection<ContractPriceItemVO> addContractPriceItems(ArrayList list) throws ServerActionException {
         return (Collection<ContractPriceItemVO>) invoke(new Object[]{list});
    }

    @Override
    public ContractPriceItemVO updateContractPriceItem(ContractPriceItemVO vo) throws ServerActionException {
         return (ContractPriceItemVO) updateObject(vo);
    }

    @Override
    public void deleteContractPriceItem(ContractPriceItemVO cpiVO) throws ServerActionException {
        deleteObject(cpiVO);
    }

    /**
     * Composite-key lookup, parallel to getContractPriceCustomer.
     */
    @Override
    public ContractPriceItemVO getContractPriceItem(ContractPriceItemPK pk) throws ServerActionException {
        return (ContractPriceItemVO) getObject(pk);
    }

    @Override
    public boolean isContractPriceItemExistent(ContractPriceItemPK pk) throws ServerActionException {
        return (Boolean) invoke(new Object[]{pk});
    }

    /**
     * Same raw-list form as addContractPriceItems, returning customers instead of items.
     */
    @Override
    public Collection<ContractPriceCustomerVO> addContractPriceCustomerItems(ArrayList list) throws ServerActionException {
         return (Collection<ContractPriceCustomerVO>) invoke(new Object[]{list});
    }

    /**
     * Unfiltered incoterm page, with getAllIncotermsCount as its total.
     */
    @Override
    public Collection<IncotermVO> findAllIncoterms(int firstIndex, int maxLength) throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    @Override
    public int getAllIncotermsCount() throws ServerActionException {
        return getAllCount();
    }

    @Override
    public IncotermVO addIncoterm(IncotermVO vo) throws ServerActionException {
        return (IncotermVO) addObject(vo);
    }

    /**
     * Calls super.deleteObject explicitly. This class declares no deleteObject of its own, so it
     * reaches the same method as the unqualified calls elsewhere.
     */
    @Override
    public void deleteIncoterm(IncotermVO incoterm) throws ServerActionException {
        super.deleteObject(incoterm);
    }

    @Override
    public IncotermVO updateIncoterm(IncotermVO vo) throws ServerActionException {
        return (IncotermVO) updateObject(vo);
    }

    /**
     * Looked up by string id through getObject.
     */
    @Override
    public IncotermVO getIncotermById(String id) throws ServerActionException {
        return (IncotermVO) getObject(id);
    }

    /**
     * Creates an RMA from an invoice number, with includeItems boxed. addRmaBySalesOrder takes the
     * same flag with an order number instead.
     */
    @Override
    public String addRma(String invoiceNumber, boolean includeItems)throws ServerActionException {
        return (String) invoke(new Object[]{invoiceNumber, Boolean.valueOf(includeItems)});
    }

    /**
     * Returns a String from updateObject, like updateSalesOrder.
     */
    @Override
    public String updateRma(ReturnMaterialAuthorizationVO vo) throws ServerActionException {
        return (String) updateObject(vo);
    }

    /**
     * Unlike initQuoteItem and initSalesOrderItem, no types array is passed. isTool travels as an
     * autoboxed Boolean.
     */
    @Override
    public ReturnMaterialAuthorizationItemVO initRmaItem(ReturnMaterialAuthorizationVO rmaVo, PartPK partPk, BigDecimal quantity, boolean isTool) throws ServerActionException {
        Object[] params = new Object[]{rmaVo, partPk, quantity, isTool};
        return (ReturnMaterialAuthorizationItemVO) invoke(params);
    }

    /**
     * Five values with isPOS last and still no types array.
     */
    @Override
    public ReturnMaterialAuthorizationItemVO initRmaItem(ReturnMaterialAuthorizationVO rmaVo, PartPK partPk, BigDecimal quantity, boolean isTool, boolean isPOS) throws ServerActionException {
        Object[] params = new Object[]{rmaVo, partPk, quantity, isTool, isPOS};
        return (ReturnMaterialAuthorizationItemVO) invoke(params);
    }

    /**
     * Sends the whole RMA VO and returns the one invoke gives back.
     */
    @Override
    public ReturnMaterialAuthorizationVO reviewRma(ReturnMaterialAuthorizationVO rmaVo) throws ServerActionException {
        return (ReturnMaterialAuthorizationVO) invoke(new Object[]{rmaVo});
    }

    @Override
    public Collection<RMAListResult> findAllRmas(int firstIndex, int maxLength) throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    @Override
    public int getAllRmasCount() throws ServerActionException {
        return getAllCount();
    }

    /**
     * Despite the find prefix, this fetches one RMA through getObject.
     */
    @Override
    public ReturnMaterialAuthorizationVO findRmaById(String rmaNumber) throws ServerActionException {
        return (ReturnMaterialAuthorizationVO) getObject(rmaNumber);
    }

    /**
     * Same unfiltered paging call as findAllRmas, distinguished only by method name.
     */
    @Override
    public Collection<RMAListResult> findRmaCheckList(int firstIndex, int maxLength) throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    @Override
    public int getRmaCheckListCount() throws ServerActionException {
        return getAllCount();
    }

    /**
     * Expression on the RMA number. getRMAsCountByRmaNumber is the total.
     */
    @Override
    public Collection<RMAListResult> findRMAsByRmaNumber(String rmaNumberExp, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(rmaNumberExp, firstIndex, maxLength);
    }

    @Override
    public int getRMAsCountByRmaNumber(String rmaNumberExp) throws ServerActionException {
        return getObjectsCountByRestriction(rmaNumberExp);
    }

    /**
     * Keyed by a sales order number expression, with the same helper pair as the RMA-number
     * lookup.
     */
    @Override
    public Collection<RMAListResult> findRMAsBySoNumber(String salesOrderNumberExp, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(salesOrderNumberExp, firstIndex, maxLength);
    }

    @Override
    public int getRMAsCountBySoNumber(String salesOrderNumberExp) throws ServerActionException {
        return getObjectsCountByRestriction(salesOrderNumberExp);
    }

    /**
     * The invoice number is the sole restriction. Its count partner is
     * getRMAsCountByInvoiceNumber.
     */
    @Override
    public Collection<RMAListResult> findRMAsByIvoiceNumber(String invoiceNumber, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(invoiceNumber, firstIndex, maxLength);
    }

    @Override
    public int getRMAsCountByInvoiceNumber(String invoiceNumber) throws ServerActionException {
        return getObjectsCountByRestriction(invoiceNumber);
    }

    /**
     * Item-level RMA rows by part key, with getRmaItemByPartPkCount as the total.
     */
    @Override
    public Collection<RMAItemListResult> findRmaItemByPartPk(PartPK partPk, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(partPk, firstIndex, maxLength);
    }

    @Override
    public int getRmaItemByPartPkCount(PartPK partPk) throws ServerActionException {
        return getObjectsCountByRestriction(partPk);
    }

    /**
     * Item-level rows by customer pattern, paired with getRmaItemCountByCustomerIdLike.
     */
    @Override
    public Collection<RMAItemListResult> findRmaItemByCustomerIdLike(String customerIdLike, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(customerIdLike, firstIndex, maxLength);
    }

    @Override
    public int getRmaItemCountByCustomerIdLike(String customerIdLike) throws ServerActionException {
        return getObjectsCountByRestriction(customerIdLike);
    }

    /**
     * Unfiltered open RMA items; findAllDueRma has the same body.
     */
    @Override
    public Collection<RMAItemListResult> findAllOpenRma(int firstIndex, int maxLength) throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    @Override
    public int getAllOpenRmaCount() throws ServerActionException {
        return getAllCount();
    }

    /**
     * By position: partPk, rmaNumber and rmaItemNumber are null, customerId is the argument,
     * salesMan and ncrNumber are null, status is "OPEN", accountNumber and companyUnitId are null,
     * isRequireDate is false, both dates are null, then the paging pair.
     */
    @Override
    public Collection<RMAItemListResult> findOpenRmaByCustomerId(String customerId, int firstIndex, int maxLength) throws ServerActionException {
        // Open RMAs for a customer are a filtered call into findRmaItemsByDate. Status is fixed to
        // "OPEN", isRequireDate is false, and every other filter is null.
        return findRmaItemsByDate(null, null, null, customerId, null, null, "OPEN", null, null, false, null, null, firstIndex, maxLength);
    }

    @Override
    public int getOpenRmaByCustomerIdCount(String customerId) throws ServerActionException {
        // Must use exactly the same filters as findOpenRmaByCustomerId, so that page counts match
        // the list.
        return getRmaItemsCountByDate(null, null, null, customerId, null, null, "OPEN", null, null, false, null, null);
    }

    /**
     * Header-level open RMAs by number expression, unlike the item-level findOpenRmaByCustomerId.
     */
    @Override
    public Collection<RMAListResult> findOpenRMAs(String rmaNumberExp, int firstIndex, int maxLength) throws ServerActionException {
         return findObjectsWithRestriction(rmaNumberExp, firstIndex, maxLength);
    }

    @Override
    public int getOpenRMAsCount(String rmaNumberExp) throws ServerActionException {
         return getObjectsCountByRestriction(rmaNumberExp);
    }

    /**
     * Same body as findAllOpenRma; only the method name selects due items.
     */
    @Override
    public Collection<RMAItemListResult> findAllDueRma(int firstIndex, int maxLength) throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    @Override
    public int getAllDueRmaCount() throws ServerActionException {
        return getAllCount();
    }

    /**
     * Unfiltered salesman page, paired with getAllSalesmanCount.
     */
    @Override
    public Collection<SalesmanVO> findAllSalesmen(int firstIndex, int maxLength) throws ServerActionException {
            return findAllObjects(firstIndex, maxLength);
    }

    @Override
    public int getAllSalesmanCount() throws ServerActionException {
            return getAllCount();
    }

    /**
     * idRegex is the single restriction; the last-name lookup below has the same shape.
     */
    @Override
    public Collection<SalesmanVO> findSalesmanById(String idRegex, int firstIndex, int maxLength) throws ServerActionException {
            return findObjectsWithRestriction(idRegex, firstIndex, maxLength);
    }

    @Override
    public int getSalesmanCountById(String idRegex) throws ServerActionException {
            return getObjectsCountByRestriction(idRegex);
    }

    @Override
    public Collection<SalesmanVO> findSalesmanByLastName(String lastNameLike, int firstIndex, int maxLength) throws ServerActionException {
            return findObjectsWithRestriction(lastNameLike, firstIndex, maxLength);
    }

    @Override
    public int getSalesmanCountByLastName(String lastNameLike) throws ServerActionException {
            return getObjectsCountByRestriction(lastNameLike);
    }

    /**
     * Count partner of findAllSalesOrderControl, with no filter.
     */
    @Override
    public int getAllSalesOrderControlCount() throws ServerActionException {
        return getAllCount();
    }

    @Override
    public Collection<SalesOrderReviewVO> findAllSalesOrderControl(int firstIndex, int maxLength) throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    /**
     * Only an id string goes to addObject. The SalesOrderReviewVO comes back from the helper.
     */
    @Override
    public SalesOrderReviewVO addSalesOrderControl(String id) throws ServerActionException {
         return (SalesOrderReviewVO) addObject(id);
    }

    @Override
    public SalesOrderReviewVO updateSalesOrderControl(SalesOrderReviewVO vo) throws ServerActionException {
         return (SalesOrderReviewVO) updateObject(vo);
    }

    /**
     * Deletes by employee id string rather than by VO.
     */
    @Override
    public void deleteSalesOrderControl(String employeeId) throws ServerActionException {
        deleteObject(employeeId);
    }

    @Override
    public SalesOrderReviewVO getSalesOrderControlByEmployeeId(String employeeId) throws ServerActionException {
        return (SalesOrderReviewVO) getObject(employeeId);
    }

    /**
     * Calls getObject with a name string exactly as the employee-id lookup does with an id, so the
     * two differ only by method name here.
     */
    @Override
    public SalesOrderReviewVO getSalesOrderControlByEmoloyeeTrueName(String emoloyeeTrueName) throws ServerActionException {
        return (SalesOrderReviewVO) getObject(emoloyeeTrueName);
    }

    /**
     * A null result would throw NullPointerException when unboxed.
     */
    @Override
    public boolean isSalesOrderControlRecorded(String userName) throws ServerActionException {
        return (Boolean) invoke(new Object[]{userName});
    }

    /**
     * Only a last name is sent to addObject, and the returned SalesmanVO comes from the helper.
     */
    @Override
    public SalesmanVO addSalesman(String lastName) throws ServerActionException {
         return (SalesmanVO) addObject(lastName);
    }

    /**
     * Keyed by an int, while most lookups in this class use strings.
     */
    @Override
    public SalesmanVO getSalesmanByPk(int salesmanID) throws ServerActionException {
        return (SalesmanVO) getObject(salesmanID);
    }

    @Override
    public SalesmanVO updateSalesman(SalesmanVO salesman) throws ServerActionException {
        return (SalesmanVO) updateObject(salesman);
    }

    /**
     * Uses super.deleteObject, which resolves to the same inherited method as the unqualified
     * calls.
     */
    @Override
    public void deleteSalesman(SalesmanVO salesman) throws ServerActionException {
        super.deleteObject(salesman);
    }

    /**
     * Same single-string call as clearSalesOrderItemReferenceDocTwo; only the method name differs.
     */
    @Override
    public void clearSalesOrderItemReferenceDocOne(String referenceDoc) throws ServerActionException {
        invoke(new Object[]{referenceDoc});
    }

    @Override
    public void clearSalesOrderItemReferenceDocTwo(String referenceDoc) throws ServerActionException {
        invoke(new Object[]{referenceDoc});
    }

    /**
     * Pattern on the user's name, with getSalesOrderControlCountByUserTrueNameLike as the total.
     */
    @Override
    public Collection<SalesOrderReviewVO> findSalesOrderControlByUserTrueNameLike(String userName, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(userName, firstIndex, maxLength);
    }

    @Override
    public Collection<SOShipperItemListResult> getSOShipperItemListResultsOfSalesOrder(String salesOrderNumber) throws ServerActionException {
        return (Collection<SOShipperItemListResult>) invoke(new Object[]{salesOrderNumber});
    }

    /**
     * Sends BillPK then partFrom with no types array. getSalesPartListResult sends the same pair
     * for a different result type.
     */
    @Override
    public SalesBomResult getSalesBomResult(BillPK billPk, String partFrom) throws ServerActionException {
        return (SalesBomResult) invoke(new Object[]{billPk, partFrom});
    }

    @Override
    public int getSalesOrderControlCountByUserTrueNameLike(String userTrueName) throws ServerActionException {
        return getObjectsCountByRestriction(userTrueName);
    }

    @Override
    public SalesPartListResult getSalesPartListResult(BillPK billPk, String partFrom) throws ServerActionException {
        return (SalesPartListResult) invoke(new Object[]{billPk, partFrom});
    }

    /**
     * Existence check by item key; isSalesOrderAndSoItemOpen sends the same kind of key.
     */
    @Override
    public boolean isSalesOrderItemExist(SalesOrderItemPK soItemPk) throws ServerActionException {
        return (Boolean) invoke(new Object[]{soItemPk});
    }

    @Override
    public boolean isSalesOrderAndSoItemOpen(SalesOrderItemPK pk) throws ServerActionException {
        return (Boolean) invoke(new Object[]{pk});
    }

    /**
     * invoke's return value is dropped; failures surface only as ServerActionException.
     */
    @Override
    public void setSalesOrderItemReferenceDocOne(SalesOrderItemPK soItemPk, String referenceDoc) throws ServerActionException {
        invoke(new Object[]{soItemPk, referenceDoc});
    }

    /**
     * Mirrors setSalesOrderItemReferenceDocOne with the second reference slot in its name.
     */
    @Override
    public void setSalesOrderItemReferenceDocTwo(SalesOrderItemPK soItemPk, String refDoc) throws ServerActionException {
        invoke(new Object[]{soItemPk, refDoc});
    }

    /**
     * Sales order boilerplate add returns the VO cast from addObject.
     */
    @Override
    public SalesOrderBoilerplateVO addSalesOrderBP(SalesOrderBoilerplateVO vo) throws ServerActionException {
         return (SalesOrderBoilerplateVO) addObject(vo);
    }

    @Override
    public SalesOrderBoilerplateVO updateSalesOrderBP(SalesOrderBoilerplateVO vo) throws ServerActionException {
         return (SalesOrderBoilerplateVO) updateObject(vo);
    }

    /**
     * Deletes by boilerplate id string through deleteObject.
     */
    @Override
    public void deleteSalesOrderBP(String bpID) throws ServerActionException {
       deleteObject(bpID);
    }

    @Override
    public int getAllSalesOrderBPCount() throws ServerActionException {
            return getAllCount();
    }

    @Override
    public Collection<SalesOrderBoilerplateVO> findAllSalesOrderBP(int firstIndex, int maxLength) throws ServerActionException {
            return findAllObjects(firstIndex, maxLength);
    }

    /**
     * Count by boilerplate id, partner of findSalesOrderBPByBPId.
     */
    @Override
    public int getSalesOrderBPCountByBPId(String boilerplateId) throws ServerActionException {
            return getObjectsCountByRestriction(boilerplateId);
    }

    @Override
    public Collection<SalesOrderBoilerplateVO> findSalesOrderBPByBPId(String boilerplateId, int firstIndex, int maxLength) throws ServerActionException {
            return findObjectsWithRestriction(boilerplateId, firstIndex, maxLength);
    }

    @Override
    public SalesOrderBoilerplateVO getSalesOrderBPByPk(String salesOrderBoilerplateId) throws ServerActionException {
            return (SalesOrderBoilerplateVO) getObject(salesOrderBoilerplateId);
    }

    /**
     * Boolean existence check; a null result throws NullPointerException on unboxing.
     */
    @Override
    public boolean isSalesOrderBoilerplateExist(String salesOrderBoilerplateId) throws ServerActionException {
            return (Boolean) invoke(new Object[]{salesOrderBoilerplateId});
    }

    /**
     * Quote boilerplate methods follow the sales order boilerplate set one for one.
     */
    @Override
    public QuoteBoilerplateVO addQuoteBP(QuoteBoilerplateVO vo) throws ServerActionException {
            return (QuoteBoilerplateVO) addObject(vo);
    }

    @Override
    public QuoteBoilerplateVO updateQuoteBP(QuoteBoilerplateVO vo) throws ServerActionException {
            return (QuoteBoilerplateVO) updateObject(vo);
    }

    @Override
    public void deleteQuoteBP(String bpID) throws ServerActionException {
           deleteObject(bpID);
    }

    @Override
    public int getAllQuoteBPCount() throws ServerActionException {
            return getAllCount();
    }

    @Override
    public Collection<QuoteBoilerplateVO> findAllQuoteBP(int firstIndex, int maxLength) throws ServerActionException {
            return findAllObjects(firstIndex, maxLength);
    }

    @Override
    public int getQuoteBPCountByBPId(String bpId) throws ServerActionException {
            return getObjectsCountByRestriction(bpId);
    }

    @Override
    public Collection<QuoteBoilerplateVO> findQuoteBPByBPId(String bpId, int firstIndex, int maxLength) throws ServerActionException {
            return findObjectsWithRestriction(bpId, firstIndex, maxLength);
    }

    @Override
    public QuoteBoilerplateVO getQuoteBPByPk(String quoteBoilerplateId) throws ServerActionException {
            return (QuoteBoilerplateVO) getObject(quoteBoilerplateId);
    }

    @Override
    public boolean isQuoteBoilerplateExist(String quoteBoilerplateId) throws ServerActionException {
            return (Boolean) invoke(new Object[]{quoteBoilerplateId});
    }

    /**
     * Sends the item key, two strings and a BigDecimal quantity. updateRefdocOne and
     * deleteRefdocOne go through updateObject and deleteObject instead of invoke.
     */
    @Override
    public RefdocVO addRefdocOne(SalesOrderItemPK soItemPk, String forderNumber, String fItemNumber, BigDecimal refdocQty) throws ServerActionException {
            return (RefdocVO) invoke(new Object[]{soItemPk, forderNumber, fItemNumber, refdocQty});
    }

    @Override
    public RefdocVO updateRefdocOne(RefdocVO vo) throws ServerActionException {
          return (RefdocVO) updateObject(vo);
    }

    /**
     * Deletes by BB2RefdocPK rather than by VO.
     */
    @Override
    public void deleteRefdocOne(BB2RefdocPK pk) throws ServerActionException {
       deleteObject(pk);
    }

    /**
     * The status string is the only restriction. getSalesOrderItemsCost returns the count and
     * getSalesOrderItemCostResult a SalesOrderItemCostResult for the same status.
     */
    @Override
    public Collection<SalesOrderItemListResult> findSalesOrderItemsCost(String status, int firstIndex, int maxLenggh) throws ServerActionException {
        return findObjectsWithRestriction(status, firstIndex, maxLenggh);
    }

    @Override
    public int getSalesOrderItemsCost(String status) throws ServerActionException {
        return getObjectsCountByRestriction(status);
    }

    /**
     * A getObject call keyed by the status string.
     */
    @Override
    public SalesOrderItemCostResult getSalesOrderItemCostResult(String status) throws ServerActionException {
        return (SalesOrderItemCostResult) getObject(status);
    }

    @Override
    public boolean isSalesOrderInMyPrintList(String salesOrderNumber) throws ServerActionException {
          return (Boolean) invoke(new Object[]{salesOrderNumber});
    }

    /**
     * The raw ArrayList is sent as one array element with no types array.
     */
    @Override
     public void deleteMyPrintList(ArrayList soNumberList) throws ServerActionException {
            invoke(new Object[]{soNumberList});
    }

    /**
     * addObject receives the order number string, and a MyPrintListVO comes back.
     */
    @Override
    public MyPrintListVO addMyPrintList(String soNumber) throws ServerActionException {
            return (MyPrintListVO) addObject(soNumber);
    }

    /**
     * Returns a boolean through unboxing, so a null result throws NullPointerException.
     */
    @Override
    public boolean clearMySalesOrderPrintList(String salesOrderNumberLike) throws ServerActionException {
        return (Boolean) invoke(new Object[]{salesOrderNumberLike});
    }

    /**
     * Takes no argument, so this method does nothing to narrow the list to a particular user.
     */
    @Override
    public Collection<SalesOrderListResult> findMySoPrintList() throws ServerActionException {
        return   (Collection<SalesOrderListResult>) invoke(new Object[0]);
    }

    @Override
    public Collection<SGCustRequestForQuoteListResult> findNeedQuoteSGCustRequestForQuoteListResults(String crfqNumber, int firstIndex, int maxLength) throws ServerActionException {
        // The List cast is unchecked. The element type is not verified until elements are read.
        return (List<SGCustRequestForQuoteListResult>) invoke(new Object[]{crfqNumber, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)}, new Class[]{String.class, int.class, int.class});
    }

    /**
     * Declares String.class for its one value, matching the first type of the list call.
     */
    @Override
    public int getNeedQuoteSGCustRequestForQuoteListResultsCount(String crfqNumber) throws ServerActionException {
        return (Integer) invoke(new Object[]{crfqNumber}, new Class[]{String.class});
    }

    /**
     * Three string filters then paging, with no types array, unlike
     * findNeedQuoteSGCustRequestForQuoteListResults.
     */
    @Override
    public Collection<SGCustRequestForQuoteListResult> findQuoteedSGCustRequestForQuoteListResults(String userEmail, String contactName, String name, int firstIndex, int maxLength) throws ServerActionException {
        return (List<SGCustRequestForQuoteListResult>) invoke(new Object[]{userEmail, contactName, name, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
    }

    /**
     * Sends the same three filters as the list, without paging.
     */
    @Override
    public int getQuoteedSGCustRequestForQuoteListResultsCount(String userEmail, String contactName, String name) throws ServerActionException {
        return (Integer) invoke(new Object[]{userEmail, contactName, name});
    }

    /**
     * Fetched through getObject by the request number string.
     */
    @Override
    public SGCustRequestForQuoteResult getSGCustRequestForQuoteResult(String crfqNumber) throws ServerActionException {
        return (SGCustRequestForQuoteResult) getObject(crfqNumber);
    }

    /**
     * Returns a QuoteVO from invoke, given the request number.
     */
    @Override
    public QuoteVO quoteForCRFQ(String crfqNumber) throws ServerActionException {
        return (QuoteVO) invoke(new Object[]{crfqNumber});
    }

    @Override
    public String getUserEmail(String crfqNumber) throws ServerActionException {
        return (String) invoke(new Object[]{crfqNumber});
    }

    /**
     * Adds by employee id through invoke and returns a String. update, delete and get use the
     * generic helpers instead.
     */
    @Override
    public String addRMAReview(String employeeID) throws ServerActionException {
        return (String) invoke(new Object[]{employeeID});
    }

    @Override
    public String updateRMAReview(RMAReviewVO vo) throws ServerActionException {
        return  (String) updateObject(vo);
    }

    @Override
    public void deleteRMAReview(String employeeID) throws ServerActionException {
        deleteObject(employeeID);
    }

    @Override
    public RMAReviewVO getRMAReview(String employeeID) throws ServerActionException {
        return (RMAReviewVO) getObject(employeeID);
    }

    /**
     * The result is cast to List while the declared type is Collection.
     */
    @Override
    public Collection<RMAReviewVO> findAllRMAReviews(int firstIndex, int maxLength) throws ServerActionException {
        return (List<RMAReviewVO>) findAllObjects(firstIndex, maxLength);
    }

    @Override
    public int getAllRMAReviewsCount() throws ServerActionException {
        return getAllCount();
    }

    /**
     * Composite-key lookup through getObject.
     */
    @Override
    public PartDiscountVO getPartDiscountVOByPk(PartDiscountPK pk) throws ServerActionException {
        return (PartDiscountVO) getObject(pk);
    }

    @Override
    public Collection<PartDiscountVO> findAllPartDiscount(int firstIndex, int maxLength) throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    /**
     * Count partner of findAllPartDiscount.
     */
    @Override
    public int getAllPartdiscount() throws ServerActionException {
        return getAllCount();
    }

    /**
     * super.addObject reaches the same inherited method as the unqualified addObject calls.
     */
    @Override
    public PartDiscountVO addPartDiscount(PartDiscountVO vo) throws ServerActionException {
        return (PartDiscountVO) super.addObject(vo);
    }

    @Override
    public void deletePartDiscount(PartDiscountVO vo) throws ServerActionException {
        deleteObject(vo);
    }

    /**
     * The updateObject result is ignored because the method is void.
     */
    @Override
    public void updatePartDiscount(PartDiscountVO vo) throws ServerActionException {
        updateObject(vo);
    }

    /**
     * The HashSet goes to getObject as a single key. The raw HashMap cast is unchecked, so wrong
     * key or value types show up only when entries are read.
     */
    @Override
    public HashMap<BB2Part, BB2WeightInfoResult> getWeightInfo(HashSet<BB2Part> pks) throws ServerActionException {
        return (HashMap) getObject(pks);
    }

    @Override
    public Collection<RMAReceiverItemListResult> getRmaReceiverBySoNumber(String soNumber) throws ServerActionException {
        return  (Collection<RMAReceiverItemListResult>) invoke(new Object[]{soNumber});
    }

    /**
     * Single-VO update through invoke; the ArrayList overload below sends a whole list the same
     * way.
     */
    @Override
    public void updatePartCatalog(PartCatalogVO vo) throws ServerActionException {
        invoke(new Object[]{vo});
    }

    @Override
    public void updatePartCatalog(ArrayList<PartCatalogVO> volist) throws ServerActionException {
        invoke(new Object[]{volist});
    }

    /**
     * The PartCatalogPK and ArrayList overloads each send their argument as one array element.
     */
    @Override
    public void deletePartCatalog(PartCatalogPK pk) throws ServerActionException {
        invoke(new Object[]{pk});
    }

    @Override
    public void deletePartCatalog(ArrayList<PartCatalogPK> pks) throws ServerActionException {
        invoke(new Object[]{pks});
    }

    /**
     * checkCatalog is boxed with Boolean.valueOf. The customer id, the key list and the flag are
     * sent in that order.
     */
    @Override
    public void addSGCustomerCatalog(String cusID, ArrayList<PartCatalogPK> pks, boolean checkCatalog) throws ServerActionException {
        invoke(new Object[]{cusID, pks, Boolean.valueOf(checkCatalog)});
    }

    /**
     * Same shape as addSGCustomerCatalog with a category in first place.
     */
    @Override
    public void addSGCategoryCatalog(String category, ArrayList<PartCatalogPK> pks, boolean checkCatalog) throws ServerActionException {
        invoke(new Object[]{category, pks, Boolean.valueOf(checkCatalog)});
    }

    /**
     * Single-VO update through invoke. The list overload further down uses updateObject instead.
     */
    @Override
    public void updateSGCustomerCatalog(SGCustomerCatalogVO vo) throws ServerActionException {
        invoke(new Object[]{vo});
    }

    @Override
    public void updateSGCategoryCatalog(SGCategoryCatalogVO vo) throws ServerActionException {
        invoke(new Object[]{vo});
    }

    /**
     * Single-key delete through invoke. The ArrayList overload further down uses deleteObject.
     */
    @Override
    public void deleteSGCustomerCatalog(SGCustomerCatalogPK pk) throws ServerActionException {
        invoke(new Object[]{pk});
    }

    @Override
    public void deleteSGCategoryCatalog(SGCategoryCatalogPK pk) throws ServerActionException {
        invoke(new Object[]{pk});
    }

    /**
     * Fetched through invoke rather than getObject.
     */
    @Override
    public SGCustomerCatalogVO getSGCustomerCatalog(SGCustomerCatalogPK pk) throws ServerActionException {
        return (SGCustomerCatalogVO) invoke(new Object[]{pk});
    }

    /**
     * Two strings, customer id then part-number pattern, with a List cast on the result.
     */
    @Override
    public Collection<SGPartCatalogResult> getSGCustomerCatalogByPN(String customerID, String pnLike) throws ServerActionException {
        return (List<SGPartCatalogResult>) invoke(new Object[]{customerID, pnLike});
    }

    /**
     * addCatalog and updateCatalog send the same single CatalogVO and both return String, so only
     * the method name separates them.
     */
    @Override
    public String addCatalog(CatalogVO vo) throws ServerActionException {
        return (String) invoke(new Object[]{vo});
    }

    @Override
    public String updateCatalog(CatalogVO vo) throws ServerActionException {
        return (String) invoke(new Object[]{vo});
    }

    @Override
    public void deleteCatalog(String catalogID) throws ServerActionException {
        invoke(new Object[]{catalogID});
    }

    @Override
    public Collection<PartCatalogAuditResult> getPartCatalogAuditResults(String pnLike) throws ServerActionException {

        return (List<PartCatalogAuditResult>) invoke(new Object[]{pnLike});
    }

    /**
     * The HashSet of part keys is sent whole as the second element.
     */
    @Override
    public void addPartCatalog(String catalogID, HashSet<PartCatalogPK> items) throws ServerActionException {
        invoke(new Object[]{catalogID, items});
    }

    @Override
    public Collection<PartCatalogVO> getPartCatalogs(String catalogID) throws ServerActionException {
        return (List<PartCatalogVO>) invoke(new Object[]{catalogID});
    }

    @Override
    public CatalogVO getCatalog(String catalogID) throws ServerActionException {
        return (CatalogVO) invoke(new Object[]{catalogID});
    }

    /**
     * Two filters then the boxed paging pair. getCatalogsCount sends the same two.
     */
    @Override
    public Collection<CatalogVO> findCatalogs(String catalogID, String description, int firstIndex, int maxLength) throws ServerActionException {
        return (List<CatalogVO>) invoke(new Object[]{catalogID, description, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
    }

    @Override
    public int getCatalogsCount(String catalogID, String description) throws ServerActionException {
        return (Integer) invoke(new Object[]{catalogID, description});
    }

    /**
     * Declares String.class for the customer id, and the category variant below does the same.
     */
    @Override
    public int getSGPartCatalogCountByCustomerID(String customerID) throws ServerActionException {
        return (Integer) invoke(new Object[]{customerID}, new Class[]{String.class});
    }

    @Override
    public int getSGPartCatalogCountByCategory(String category) throws ServerActionException {
        return (Integer) invoke(new Object[]{category}, new Class[]{String.class});
    }

    /**
     * Customer id and catalog then paging, with no types array. The count partner sends the first
     * two values.
     */
    @Override
    public Collection<SGPartCatalogResult> findSGPartCatalogResultsforCustomerID(String customerID, String catalog, int firstIndex, int maxLength) throws ServerActionException {
        return (List<SGPartCatalogResult>) invoke(new Object[]{customerID, catalog, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
    }

    @Override
    public int getSGPartCatalogResultsforCustomerIDCount(String customerID, String catalog) throws ServerActionException {
        return (Integer) invoke(new Object[]{customerID, catalog});
    }

    /**
     * Catalog then part-number pattern; getSGPartCatalogResultsCount takes the same pair.
     */
    @Override
    public Collection<SGPartCatalogResult> findSGPartCatalogResults(String catalog, String pnLike, int firstIndex, int maxLength) throws ServerActionException {
        return (List<SGPartCatalogResult>) invoke(new Object[]{catalog, pnLike, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
    }

    @Override
    public int getSGPartCatalogResultsCount(String catalog, String pnLike) throws ServerActionException {
        return (Integer) invoke(new Object[]{catalog, pnLike});
    }

    @Override
    public Collection<SGPartCatalogResult> getSGPartCatalogResults(String catalogID) throws ServerActionException {
        return (List<SGPartCatalogResult>) invoke(new Object[]{catalogID});
    }

    /**
     * Sends an empty array and casts the result to List.
     */
    @Override
    public Collection<BB2DoubleString> getAllCatalogsId() throws ServerActionException {

        return (List<BB2DoubleString>) invoke(new Object[0]);
    }

    /**
     * The SGSaleItemAgent is the only value sent, and an SGSaleItemVO comes back.
     */
    @Override
    public SGSaleItemVO addSGSaleItem(SGSaleItemAgent agent) throws ServerActionException {
        return (SGSaleItemVO) invoke(new Object[]{agent});
    }

    @Override
    public SGSaleItemVO updateSGSaleItem(SGSaleItemVO vo) throws ServerActionException {
        return (SGSaleItemVO) invoke(new Object[]{vo});
    }

    /**
     * The int is autoboxed to Integer as the array's only element. getSGSaleItem sends the same
     * kind of value.
     */
    @Override
    public void deleteSGSaleItem(int ii) throws ServerActionException {
        invoke(new Object[]{ii});
    }

    @Override
    public SGSaleItemVO getSGSaleItem(int ii) throws ServerActionException {
        return (SGSaleItemVO) invoke(new Object[]{ii});
    }

    /**
     * Six string filters then the paging pair. getSGSaleItemsCount sends the same six.
     */
    @Override
    public Collection<SGSaleItemVO> findSGSaleItems(String custID, String soNumber, String poNumber, String pnNumber, String paType, String serial, int firstIndex, int maxLength) throws ServerActionException {
        return (List<SGSaleItemVO>) invoke(new Object[]{custID, soNumber, poNumber, pnNumber, paType, serial, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
    }

    @Override
    public int getSGSaleItemsCount(String custID, String soNumber, String poNumber, String pnNumber, String paType, String serial) throws ServerActionException {
        return (Integer) invoke(new Object[]{custID, soNumber, poNumber, pnNumber, paType, serial});
    }

    /**
     * getSGPartCatalogResultsNotforCustomerID sends the identical pair, so only the method name
     * separates them here.
     */
    @Override
    public Collection<SGPartCatalogResult> getSGPartCatalogResultsforCustomerID(String customerID, String catalogID) throws ServerActionException {
        return (List<SGPartCatalogResult>) invoke(new Object[]{customerID, catalogID});
    }

    /**
     * Chosen by its int arguments. It declares String.class, int.class and int.class, while the
     * two-string overload declares no types.
     */
    @Override
    public Collection<SGPartCatalogResult> getSGPartCatalogResultsforCustomerID(String customerID, int firstIndex, int maxLength) throws ServerActionException {
        return (List<SGPartCatalogResult>) invoke(new Object[]{customerID, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)}, new Class[]{String.class, int.class, int.class});
    }

    @Override
    public Collection<SGPartCatalogResult> getSGPartCatalogResultsforCategory(String category, int firstIndex, int maxLength) throws ServerActionException {
        return (List<SGPartCatalogResult>) invoke(new Object[]{category, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)}, new Class[]{String.class, int.class, int.class});
    }

    @Override
    public Collection<SGPartCatalogResult> getSGPartCatalogResultsNotforCustomerID(String customerID, String catalogID) throws ServerActionException {
        return (List<SGPartCatalogResult>) invoke(new Object[]{customerID, catalogID});
    }

    /**
     * Two dates go to findObjectsWithRestriction. The eight-argument overload goes through invoke
     * with a full types array.
     */
    @Override
    public Collection<SalesOrderItemGroupByPartListResult> findSalesOrderItemGroupByPart(Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(fromDate, toDate, firstIndex, maxLength);
    }

    /**
     * Four strings, two dates, then the paging pair as int.class.
     * getSalesOrderItemGroupByPartCount with six arguments is the matching total.
     */
    @Override
    public Collection<SalesOrderItemGroupByPartListResult> findSalesOrderItemGroupByPart(String partNumber, String partType, String status, String dateTpey, Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<SalesOrderItemGroupByPartListResult>) invoke(new Object[]{partNumber, partType, status, dateTpey, fromDate, toDate, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)}, new Class[]{String.class, String.class, String.class, String.class, Date.class, Date.class, int.class, int.class});
    }

    @Override
    public int getSalesOrderItemGroupByPartCount(String partNumber, String partType, String status, String dateType, Date fromDate, Date toDate) throws ServerActionException {
        return (Integer) invoke(new Object[]{partNumber, partType, status, dateType, fromDate, toDate}, new Class[]{String.class, String.class, String.class, String.class, Date.class, Date.class});
    }

    /**
     * One order number string; the cast to Collection is unchecked.
     */
    @Override
    public Collection<PartTraceableInfoResult> findAllPartTraceableBySN(String soNumber) throws ServerActionException {
        return (Collection<PartTraceableInfoResult>) invoke(new Object[]{soNumber});
    }

    /**
     * Five filters then paging, with no types array. getAvailablePartsToSalesCatalogCount sends
     * the same five.
     */
    @Override
    public Collection<PartBasicInfo> findAvailablePartsToSalesCatalog(String pnRegex, String pn2Regex, String commodityCodeLike, String descLike, String productCode, int firstIndex, int maxLength) throws ServerActionException {
        return (List<PartBasicInfo>) invoke(new Object[]{pnRegex, pn2Regex, commodityCodeLike, descLike, productCode, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
    }

    @Override
    public int getAvailablePartsToSalesCatalogCount(String pnRegex, String pn2Regex, String commodityCodeLike, String descLike, String productCode) throws ServerActionException {
        return (Integer) invoke(new Object[]{pnRegex, pn2Regex, commodityCodeLike, descLike, productCode});
    }

    /**
     * ignoreCatalog is boxed before the paging pair, and the count partner sends the same seven
     * values.
     */
    @Override
    public Collection<PartBasicInfo> findAvailablePartsForCGCustomer(String customerID, String partFrom, String partTo, String commodityCode, String descLike, String productCode, boolean ignoreCatalog, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<PartBasicInfo>) invoke(new Object[]{customerID, partFrom, partTo, commodityCode, descLike, productCode, Boolean.valueOf(ignoreCatalog), Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
    }

    /**
     * The first parameter is named customerID here and category in
     * getAvailablePartsForSGCategoryCount. In both, that value is sent first.
     */
    @Override
    public Collection<PartBasicInfo> findAvailablePartsForSGCategory(String customerID, String partFrom, String partTo, String commodityCode, String descLike, String productCode, boolean ignoreCatalog, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<PartBasicInfo>) invoke(new Object[]{customerID, partFrom, partTo, commodityCode, descLike, productCode, Boolean.valueOf(ignoreCatalog), Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
    }

    @Override
    public int getAvailablePartsForCGCustomerCount(String customerID, String partFrom, String partTo, String commodityCodeLike, String descLike, String productCode, boolean ignoreCatalog) throws ServerActionException {
        return (Integer) invoke(new Object[]{customerID, partFrom, partTo, commodityCodeLike, descLike, productCode, Boolean.valueOf(ignoreCatalog)});
    }

    @Override
    public int getAvailablePartsForSGCategoryCount(String category, String partFrom, String partTo, String commodityCodeLike, String descLike, String productCode, boolean ignoreCatalog) throws ServerActionException {
        return (Integer) invoke(new Object[]{category, partFrom, partTo, commodityCodeLike, descLike, productCode, Boolean.valueOf(ignoreCatalog)});
    }


    /**
     * Sends the agent and casts the returned document list to List.
     */
    @Override
    public Collection<SalesOrderDocumentVO> uploadOrUpdateFTPSODoc(MiscDocAgent agent) throws ServerActionException {
        return (List<SalesOrderDocumentVO>) invoke(new Object[]{agent});
    }

    @Override
    public byte[] downloadFTPSODoc(MiscDocAgent agent) throws ServerActionException {
        return (byte[]) invoke(new Object[]{agent});
    }

    @Override
    public Collection<BB2Picture> downloadAllSGCategoryPicture(MiscDocAgent agent) throws ServerActionException {
        return (Collection<BB2Picture>) invoke(new Object[]{agent});
    }

    /**
     * Keyed by a Long through invoke, while getQuoteDocumentByID uses getObject.
     */
    @Override
    public SalesOrderDocumentVO getSaleOrderDocumentByID(Long controlNumber) throws ServerActionException {
        return (SalesOrderDocumentVO) invoke(new Object[]{controlNumber});
    }

    @Override
    public Collection<SalesOrderDocumentVO> deleteFTPSODoc(MiscDocAgent agent) throws ServerActionException {
        return (List<SalesOrderDocumentVO>) invoke(new Object[]{agent});
    }

    /**
     * Fetched by request number through invoke.
     */
    @Override
    public SGCustomerServiceRequestVO getSGCustomerServiceRequest(String csrNumber) throws ServerActionException {
        return (SGCustomerServiceRequestVO) invoke(new Object[]{csrNumber});
    }

    @Override
    public String updateSGCustomerServiceRequest(SGCustomerServiceRequestVO vo) throws ServerActionException {
        return (String) invoke(new Object[]{vo});
    }

    /**
     * Eleven values and eleven types: seven strings, two dates, and two int.class paging entries.
     */
    @Override
    public Collection<SGCustomerServiceRequestVO> findSGCustomerServiceRequestsByDate(String csrNumber, String custID, String pnLike, String soLike, String serial, String status, String csiNum, Date fDate, Date tDate, int firstIndex, int maxLength) throws ServerActionException {
        return (List<SGCustomerServiceRequestVO>) invoke(new Object[]{csrNumber, custID, pnLike, soLike, serial, status, csiNum, fDate, tDate, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)}, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, Date.class, Date.class, int.class, int.class});
    }

    /**
     * Same nine values and types as the list, without paging.
     */
    @Override
    public int getSGCustomerServiceRequestsCountByDate(String csrNumber, String custID, String pnLike, String soLike, String serial, String status, String csiNum, Date fDate, Date tDate) throws ServerActionException {
        return (Integer) invoke(new Object[]{csrNumber, custID, pnLike, soLike, serial, status, csiNum, fDate, tDate}, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, Date.class, Date.class});
    }

    /**
     * Only the paging pair; getOpenSGCustomerServiceRequestsCount sends an empty array.
     */
    @Override
    public Collection<SGCustomerServiceRequestVO> findOpenSGCustomerServiceRequests(int firstIndex, int maxLength) throws ServerActionException {
        return (List<SGCustomerServiceRequestVO>) invoke(new Object[]{Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
    }

    @Override
    public int getOpenSGCustomerServiceRequestsCount() throws ServerActionException {
        return (Integer) invoke(new Object[0]);
    }

    /**
     * Same shape as the open variant, separated by method name.
     */
    @Override
    public Collection<SGCustomerServiceRequestVO> findPendingSGCustomerServiceRequests(int firstIndex, int maxLength) throws ServerActionException {
        return (List<SGCustomerServiceRequestVO>) invoke(new Object[]{Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
    }

    @Override
    public int getPendingSGCustomerServiceRequestsCount() throws ServerActionException {
        return (Integer) invoke(new Object[0]);
    }


    /**
     * Contract number then quote number, with an unchecked cast on the result.
     */
    @Override
    public Collection<CPItemFromQuoteResult> findContractItemFromQuoteItem(String contractNumber, String quoteNumber) throws ServerActionException {
        return  (Collection<CPItemFromQuoteResult>) invoke(new Object[]{contractNumber, quoteNumber});
    }

    /**
     * The discount BigDecimal is sent as passed, and nothing here checks its range.
     */
    @Override
    public void batchUpdateContractItemDiscount(String contractNumber, BigDecimal discount) throws ServerActionException {
         invoke(new Object[]{contractNumber, discount});
    }

    /**
     * Order-number counterpart of addRma, with the same boxed includeItems flag.
     */
    @Override
    public String addRmaBySalesOrder(String soNumber, boolean includeItems) throws ServerActionException {
            return (String) invoke(new Object[]{soNumber, Boolean.valueOf(includeItems)});
    }

    @Override
    public String addRmaByCustomerId(String customerId) throws ServerActionException {
            return (String) invoke(new Object[]{customerId});
    }

    /**
     * Catalog id, part number, then paging. The count partner sends the first two.
     */
    @Override
    public Collection<SGPartCatalogResult> findSGPartCatalogResultsforCustomerIDByPart(String catalogID, String partNum, int firstIndex, int maxLength) throws ServerActionException {
        return (List<SGPartCatalogResult>) invoke(new Object[]{catalogID, partNum, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
    }

    @Override
    public int getSGPartCatalogResultsforCustomerIDByPartCount(String catalogID, String partNum) throws ServerActionException {
        return (Integer) invoke(new Object[]{catalogID, partNum});
    }

    @Override
    public OntimeDeliveryRateResult getCustomerOnTimeDeliveryRate(String customerId, Date from, Date to, String dateType, int delayDays, int beforeDays, String salesman, String partNumber, String partType, String incoterm) throws ServerActionException {
        // Ten values and ten types. delayDays and beforeDays are boxed but declared as int.class.
        return (OntimeDeliveryRateResult) invoke(new Object[]{customerId, from, to, dateType, Integer.valueOf(delayDays), Integer.valueOf(beforeDays), salesman, partNumber, partType, incoterm},
                                new Class[]{String.class, Date.class, Date.class, String.class, int.class, int.class, String.class, String.class, String.class, String.class});
    }

    /**
     * overDueDays and advanceDays fill the slots that delayDays and beforeDays hold in
     * getCustomerOnTimeDeliveryRate, and no from or to dates are sent.
     */
    @Override
    public LinkedHashMap<Date, OntimeDeliveryRateResult> getLast12MonthOntimeDeliveryRate(String customerId, String dateType, int overDueDays, int advanceDays, String salesman, String partNumber, String partType, String incoterm) throws ServerActionException {
        // A LinkedHashMap keeps insertion order. Callers can therefore read the months in the
        // order the result was filled.
        return (LinkedHashMap<Date, OntimeDeliveryRateResult>) invoke(new Object[]{customerId, dateType, Integer.valueOf(overDueDays), Integer.valueOf(advanceDays), salesman, partNumber, partType, incoterm});
    }

    /**
     * Ten values and ten types, the paging pair declared int.class.
     */
    @Override
    public Collection<SalesOrderItemListResult> findSalesOrderItemsByCustomerId(String customerId, Date from, Date to, String dateType, String salesman, String partNumber, String partType, String incoterm, int firstIndex, int maxLength) throws ServerActionException {
        return (List<SalesOrderItemListResult>) invoke(new Object[]{customerId, from, to, dateType, salesman, partNumber, partType, incoterm, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)},
                                new Class[]{String.class, Date.class, Date.class, String.class, String.class, String.class, String.class, String.class, int.class, int.class});
    }

    /**
     * Same eight filters as the list, without paging.
     */
    @Override
    public int getSalesOrderItemsByCustomerIdCount(String customerId, Date from, Date to, String dateType, String salesman, String partNumber, String partType, String incoterm) throws ServerActionException {
        return (Integer) invoke(new Object[]{customerId, from, to, dateType, salesman, partNumber, partType, incoterm},
                                new Class[]{String.class, Date.class, Date.class, String.class, String.class, String.class, String.class, String.class});
    }

    /**
     * All copy options travel in the SO2WOAgent, and a WorkOrderVO comes back.
     */
    @Override
    public WorkOrderVO copyWorkOrderFromSalesOrder(SO2WOAgent agent) throws ServerActionException {
        return (WorkOrderVO) invoke(new Object[]{agent});
    }

    /**
     * Quote items by address, with the same three-value shape as the open variant below.
     */
    @Override
    public Collection<QuoteItemListResult> findQuoteItemByAddressId(String addressId, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(addressId, firstIndex, maxLength);
    }

    @Override
    public int getQuoteItemCountByAddressId(String addressId) throws ServerActionException {
        return getObjectsCountByRestriction(addressId);
    }

    @Override
    public Collection<QuoteItemListResult> findOpenQuoteItemByAddressId(String addressId, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(addressId, firstIndex, maxLength);
    }

    @Override
    public int getOpenQuoteItemCountByAddressId(String addressId) throws ServerActionException {
        return getObjectsCountByRestriction(addressId);
    }

    @Override
    public SalesmanVO addSalesman(SalesmanVO vo) throws ServerActionException {
        return (SalesmanVO) getObject(vo);
    }

    @Override
    public PurchaseOrderVO copyPurchaseOrderFromSalesOrder(SO2POAgent agent) throws ServerActionException {
        return (PurchaseOrderVO) getObject(agent);
    }

    @Override
    public void addSGCustomerCatalog(String cusID, PartCatalogPK pk) throws ServerActionException {
        getObjectByRestrictions(cusID, pk);
    }

    /**
     * The list overload goes through updateObject, while the single-VO overload uses invoke.
     */
    @Override
    public void updateSGCustomerCatalog(ArrayList<SGCustomerCatalogVO> vos) throws ServerActionException {
          updateObject(vos);
    }

    /**
     * The list overload goes through deleteObject, while the single-key overload uses invoke.
     */
    @Override
    public void deleteSGCustomerCatalog(ArrayList<SGCustomerCatalogPK> pks) throws ServerActionException {
        deleteObject(pks);
    }
    
    /**
     * Two restrictions and no paging, through findObjectByRestrictions.
     */
    @Override
    public Collection<PartBasicInfo> getSpareSaleableParts(String pnLike, String description) throws ServerActionException {
        return (Collection<PartBasicInfo>) findObjectByRestrictions(pnLike, description);
    }

    @Override
    public Collection<BB2PartInSipOfSoItemResult> getTotalSOInSipDetail(BB2Part part) throws ServerActionException {
        return (Collection<BB2PartInSipOfSoItemResult>) invoke(new Object[]{part});
    }
    
    /**
     * startWith then paging; getOpenSalesOrderWithPrepayCount sends startWith alone.
     */
    @Override
    public Collection<SalesOrderListResult> findOpenSalesOrderWithPrepay(String startWith, int firstIndex, int maxLength) throws ServerActionException{
        return (Collection<SalesOrderListResult>)invoke(new Object[]{startWith,Integer.valueOf(firstIndex),Integer.valueOf(maxLength)});
    }
    
    @Override
    public int getOpenSalesOrderWithPrepayCount(String startWith) throws ServerActionException{
        return (Integer)invoke(new Object[]{startWith});
    }

    /**
     * Same ten leading values and types as getCustomerOnTimeDeliveryRate, with two int.class
     * paging entries added.
     */
    @Override
    public Collection<OntimeDeliveryRateListResult> findCustomerOnTimeDeliveryRateByCustomerId(String customerId, Date from, Date to, String dateType, int delayDays, int beforeDays, String salesman, String partNumber, String partType, String incoterm, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<OntimeDeliveryRateListResult>) invoke(new Object[]{customerId, from, to, dateType, Integer.valueOf(delayDays), Integer.valueOf(beforeDays), salesman, partNumber, partType, incoterm, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)},
                new Class[]{String.class, Date.class, Date.class, String.class, int.class, int.class, String.class, String.class, String.class, String.class, int.class, int.class});
    }

    /**
     * Identical arrays to getCustomerOnTimeDeliveryRate, so the count and that rate call see the
     * same filters.
     */
    @Override
    public int getCustomerOnTimeDeliveryRateCountByCustomerId(String customerId, Date from, Date to, String dateType, int delayDays, int beforeDays, String salesman, String partNumber, String partType, String incoterm) throws ServerActionException {
        return (Integer) invoke(new Object[]{customerId, from, to, dateType, Integer.valueOf(delayDays), Integer.valueOf(beforeDays), salesman, partNumber, partType, incoterm},
                new Class[]{String.class, Date.class, Date.class, String.class, int.class, int.class, String.class, String.class, String.class, String.class});
    }

    /**
     * Sales code id then address id. addSalesCodeByEmployeeId sends the same shape with an
     * employee id.
     */
    @Override
    public SalesCodeVO addSalesCodeByAddressId(String salesCodeId, String addressId) throws ServerActionException {
        return (SalesCodeVO) invoke(new Object[]{salesCodeId, addressId});
    }

    @Override
    public SalesCodeVO addSalesCodeByEmployeeId(String salesCodeId, String employeeId) throws ServerActionException {
        return (SalesCodeVO) invoke(new Object[]{salesCodeId, employeeId});
    }

    @Override
    public SalesCodeVO updateSalesCode(SalesCodeVO vo) throws ServerActionException {
        return (SalesCodeVO) invoke(new Object[]{vo});
    }

    /**
     * Declares List.class for the id list, so the value's runtime class is not what the types
     * array names.
     */
    @Override
    public List addSalesCodeCustomerByAddressIds(List addressIds, String salesCodeId) throws ServerActionException {
        return (List) invoke(new Object[]{addressIds, salesCodeId}, new Class[]{List.class, String.class});
    }

    @Override
    public List getSalesCodeCustomerByAddressIds(List addressIds) throws ServerActionException {
        return (List) invoke(new Object[]{addressIds}, new Class[]{List.class});
    }

    /**
     * Deletes by sales code id through deleteObject.
     */
    @Override
    public void deleteSalesCode(String salesCodeId) throws ServerActionException {
        deleteObject(salesCodeId);
    }

    @Override
    public Collection<SalesCodeVO> findAllSalesCode(int firstIndex, int maxLength) throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    @Override
    public int getAllSalesCodeCount() throws ServerActionException {
        return getAllCount();
    }

    @Override
    public SalesCodeVO getSalesCodeByPk(String salesCodeId) throws ServerActionException {
        return (SalesCodeVO) invoke(new Object[]{salesCodeId});
    }

    /**
     * commissionRate is a BigDecimal declared BigDecimal.class, between four strings and the
     * paging pair.
     */
    @Override
    public Collection<SalesCodeVO> findSalesCodeById(String salesCodeId, String salesCodeName, String addressId, String employeeId, BigDecimal commissionRate, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<SalesCodeVO>) invoke(new Object[]{salesCodeId, salesCodeName, addressId, employeeId, commissionRate, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)},
                new Class[]{String.class, String.class, String.class, String.class, BigDecimal.class, int.class, int.class});
    }

    @Override
    public int getSalesCodeCountById(String salesCodeId, String salesCodeName, String addressId, String employeeId, BigDecimal commissionRate) throws ServerActionException {
        return (Integer) invoke(new Object[]{salesCodeId, salesCodeName, addressId, employeeId, commissionRate},
                new Class[]{String.class, String.class, String.class, String.class, BigDecimal.class});
    }

    /**
     * One string with String.class, and an unchecked cast on the result.
     */
    @Override
    public Collection<SalesCodeVO> getSalesCodeByAddressId(String addressId) throws ServerActionException {
        return (Collection<SalesCodeVO>) invoke(new Object[]{addressId}, new Class[]{String.class});
    }

    /**
     * No argument; the result is cast to IncomeByMonthChartResult.
     */
    @Override
    public IncomeByMonthChartResult getNext12MonthSoShipAmount() throws ServerActionException {
        return (IncomeByMonthChartResult) invoke(new Object[0]);
    }

    @Override
    public Collection<RMAItemListResult> findRmaItemsByDate(PartPK partPk, String rmaNumber, String rmaItemNumber, String customerId, String salesMan, String ncrNumber, String status, String accountNumber, String companyUnitId, boolean isRequireDate, Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException {
        // isRequireDate is declared here as Boolean.class. The RRMA item queries declare the same
        // flag as boolean.class.
        return (Collection<RMAItemListResult>) invoke(new Object[]{partPk, rmaNumber, rmaItemNumber, customerId, salesMan, ncrNumber, status, accountNumber, companyUnitId, Boolean.valueOf(isRequireDate), fromDate, toDate, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)},
                new Class[]{PartPK.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Boolean.class, Date.class, Date.class, int.class, int.class});
    }

    /**
     * Same twelve values and types as findRmaItemsByDate minus the paging pair.
     */
    @Override
    public int getRmaItemsCountByDate(PartPK partPk, String rmaNumber, String rmaItemNumber, String customerId, String salesMan, String ncrNumber, String status, String accountNumber, String companyUnitId, boolean isRequireDate, Date fromDate, Date toDate) throws ServerActionException {
        return (Integer) invoke(new Object[]{partPk, rmaNumber, rmaItemNumber, customerId, salesMan, ncrNumber, status, accountNumber, companyUnitId, Boolean.valueOf(isRequireDate), fromDate, toDate},
                new Class[]{PartPK.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Boolean.class, Date.class, Date.class});
    }

    /**
     * Declares int.class for the paging values, while findCancelledQuoteItem declares
     * Integer.class.
     */
    @Override
    public Collection<RMAItemListResult> findCancelledRmaItems(int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<RMAItemListResult>) invoke(new Object[]{Integer.valueOf(firstIndex), Integer.valueOf(maxLength)},
                new Class[]{int.class, int.class});
    }

    /**
     * No-argument invoke, the form also used by getCancelledQuoteItemCount.
     */
    @Override
    public int getCancelledRmaItemsCount() throws ServerActionException {
        return (Integer) invoke();
    }

    /**
     * Two month dates, status, customer and the map, then the paging pair.
     */
    @Override
    public Collection<MonthSoOrArByCustomerResult> findMonthSOByCustomer(Date fromMonth, Date toMonth, String salesOrderStatus, String customerId, Map moreParameters, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<MonthSoOrArByCustomerResult>) invoke(new Object[]{fromMonth, toMonth, salesOrderStatus, customerId, moreParameters, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)},
                new Class[]{Date.class, Date.class, String.class, String.class, Map.class, int.class, int.class});
    }

    @Override
    public int getMonthSOByCustomerCount(Date fromMonth, Date toMonth, String salesOrderStatus, String customerId, Map moreParameter) throws ServerActionException {
        return (Integer) invoke(new Object[]{fromMonth, toMonth, salesOrderStatus, customerId, moreParameter},
                new Class[]{Date.class, Date.class, String.class, String.class, Map.class});
    }

    /**
     * Same five values and types as getMonthSOByCustomerCount, with the result cast to a map of
     * String to BigDecimal.
     */
    @Override
    public Map<String, BigDecimal> getMonthSOByCustomerSum(Date fromMonth, Date toMonth, String salesOrderStatus, String customerId, Map moreParameters) throws ServerActionException {
        return (Map<String, BigDecimal>) invoke(new Object[]{fromMonth, toMonth, salesOrderStatus, customerId, moreParameters},
                new Class[]{Date.class, Date.class, String.class, String.class, Map.class});
    }

    /**
     * The agent carries the copy options, and a String comes back.
     */
    @Override
    public String copyQuoteToQuote(Quote2QuoteAgent agent) throws ServerActionException {
        return (String) invoke(new Object[]{agent});
    }

    /**
     * Unfiltered page typed to BB2DoubleString; getAllSalesCodeNameCount is the total.
     */
    @Override
    public Collection<BB2DoubleString> findAllSalesCodeName(int firstIndex, int maxLength) throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    @Override
    public int getAllSalesCodeNameCount() throws ServerActionException {
        return getAllCount();
    }

    /**
     * Returns a BigDecimal from invoke; a null result is passed through, not unboxed.
     */
    @Override
    public BigDecimal getSalesOrderArPrepayPaid(String soNumber) throws ServerActionException {
        return (BigDecimal) invoke(new Object[]{soNumber});
    }

    @Override
    public BigDecimal getSalesOrderArPrepayApply(String soNumber) throws ServerActionException {
        return (BigDecimal) invoke(new Object[]{soNumber});
    }

    /**
     * The String[] is sent as one element, and the result is cast to a raw Collection of Map.
     */
    @Override
    public Collection<Map> findSalesOrderArPrepays(String[] soNumbers) throws ServerActionException {
        return (Collection<Map>) invoke(new Object[]{soNumbers});
    }

    @Override
    public String getCompanyUnitIDBySalesman(String salesmanId) throws ServerActionException {
        return (String) invoke(new Object[]{salesmanId});
    }

    /**
     * Declares Integer.class for the paging values, while most paged methods here declare
     * int.class.
     */
    @Override
    public Map<Integer, String> findSalesman(String idRegex, String lastNameLike, int firstIndex, int maxLength) throws ServerActionException {
        return (Map<Integer, String>) invoke(new Object[]{idRegex, lastNameLike, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)},
                new Class[]{String.class, String.class, Integer.class, Integer.class});
    }

    @Override
    public int getSalesmanCount(String idRegex, String lastNameLike) throws ServerActionException {
        return (Integer) invoke(new Object[]{idRegex, lastNameLike},
                new Class[]{String.class, String.class});
    }

    /**
     * Add, update and delete of projects go through invoke and ignore its result.
     */
    @Override
    public void addProject(ProjectVO vo) throws ServerActionException {
         invoke(new Object[]{vo});
    }

    @Override
    public void deleteProject(String id) throws ServerActionException {
         invoke(new Object[]{id});
    }

    /**
     * id then paging, with no types array; getProjectByIdCount sends the id alone.
     */
    @Override
    public Collection<ProjectVO> findProjectById(String id, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<ProjectVO>) invoke(new Object[]{id, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
    }

    @Override
    public ProjectVO getProjectByID(String id) throws ServerActionException {
        return (ProjectVO) invoke(new Object[]{id});
    }

    @Override
    public int getProjectByIdCount(String id) throws ServerActionException {
        return (Integer) invoke(new Object[]{id});
    }

    @Override
    public void updateProject(ProjectVO vo) throws ServerActionException {
         invoke(new Object[]{vo});
    }

    /**
     * Count partner of the two-date findSalesOrderItemGroupByPart, using
     * getObjectsCountByRestriction.
     */
    @Override
    public int getSalesOrderItemGroupByPartCount(Date fromDate, Date toDate) throws ServerActionException {
         return getObjectsCountByRestriction(fromDate, toDate);
    }

    /**
     * Open and all RMA items by part key send the same arguments, and so do their counts.
     */
    @Override
    public Collection<RMAItemListResult> findOpenRMAsByPartPk(PartPK pk, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(pk, firstIndex, maxLength);
    }

    @Override
    public Collection<RMAItemListResult> findRMAsByPartPk(PartPK pk, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(pk, firstIndex, maxLength);
    }

    @Override
    public int getOpenRMAsCountByPartPk(PartPK pk) throws ServerActionException {
        return getObjectsCountByRestriction(pk);
    }

    @Override
    public int getRMAsCountByPartPk(PartPK pk) throws ServerActionException {
        return getObjectsCountByRestriction(pk);
    }

    /**
     * Customer, currency, two dates, then paging, with the paging pair declared int.class.
     */
    @Override
    public Collection<SalesOrderVO> findSalesOrderItemsWithoutInvoice(String customerId, String currency, Date from, Date to, int firstIndex, int maxLength) throws ServerActionException {
        return  (Collection<SalesOrderVO>) invoke(new Object[]{customerId, currency, from, to, new Integer(firstIndex), new Integer(maxLength)},
                                      new Class[]{String.class, String.class, Date.class, Date.class, int.class, int.class});
    }

    /**
     * RMA document delete, upload and download mirror the sales order document set.
     */
    @Override
    public Collection<ReturnMaterialAuthorizationDocumentVO> deleteFTPRMADoc(MiscDocAgent agent) throws ServerActionException {
       return (List<ReturnMaterialAuthorizationDocumentVO>)invoke(new Object[]{agent});
    }

    @Override
    public Collection<ReturnMaterialAuthorizationDocumentVO> uploadOrUpdateFTPRMADoc(MiscDocAgent agent) throws ServerActionException {
       return (List<ReturnMaterialAuthorizationDocumentVO>)invoke(new Object[]{agent});
    }

    @Override
    public void uploadSGCategoryPicture(MiscDocAgent agent) throws ServerActionException {
          invoke(new Object[]{agent});
    }

    @Override
    public byte[] downloadFTPRMADoc(MiscDocAgent agent) throws ServerActionException {
          return (byte[])invoke(new Object[]{agent});
    }

    /**
     * A date type string, two dates, then paging. The count and money-total partners send the
     * first three.
     */
    @Override
    public Collection<SalesOrderItemListResult> findDueSoItemsByDateType(String DateType, Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException {
          return (Collection<SalesOrderItemListResult>)invoke(new Object[]{DateType, fromDate, toDate, new Integer(firstIndex), new Integer(maxLength)},
                  new Class[]{String.class, Date.class, Date.class, int.class, int.class});
    }

    @Override
    public int getDueSoItemsCountByDateType(String dateType, Date fromDate, Date toDate) throws ServerActionException {
          return (Integer)invoke(new Object[]{dateType, fromDate, toDate},
                  new Class[]{String.class, Date.class, Date.class});
    }

    /**
     * Same three values and types as getDueSoItemsCountByDateType, returning a Money total.
     */
    @Override
    public Money getDueSalesOrdersTotalMoneyValueByDate(String dateType,  Date fromDate, Date toDate) throws ServerActionException {
         return (Money) invoke(new Object[]{dateType, fromDate, toDate},
                 new Class[]{String.class,  Date.class, Date.class});
    }

    /**
     * A single quote item fetched through invoke by its key.
     */
    @Override
    public QuoteItemVO getQuoteItemVo(QuoteItemPK pk) throws ServerActionException {
          return (QuoteItemVO)invoke(new Object[]{pk});
    }

    /**
     * The string is sent as is, and a String comes back.
     */
    @Override
    public String getNewQuoteItemNumber(String qo) throws ServerActionException {
          return (String) invoke(new Object[]{qo});
    }

    @Override
    public String getNewSalesOrderItemNumber(String so) throws ServerActionException {
          return (String) invoke(new Object[]{so});
    }

    @Override
    public boolean isRrmaExist(String rrmaNumber) throws ServerActionException {
          return (Boolean)invoke(new Object[]{rrmaNumber});
    }

    /**
     * Declares the key's class RequestForRMAItemPK.class explicitly.
     */
    @Override
    public boolean isRrmaItemExist(RequestForRMAItemPK pk) throws ServerActionException {
          return (Boolean)invoke(new Object[]{pk},new Class[]{RequestForRMAItemPK.class});
    }

    @Override
    public RequestForRMAVO getRRMAById(String rrmaNumber) throws ServerActionException {
          return (RequestForRMAVO) invoke(new Object[]{rrmaNumber},new Class[]{String.class});
    }

    @Override
    public RequestForRMAItemVO getRRMAItemByPk(RequestForRMAItemPK pk) throws ServerActionException {
          return (RequestForRMAItemVO) invoke(new Object[]{pk},new Class[]{RequestForRMAItemPK.class});
    }

    public int getOpenRRMAListResultByIdCount(String rrmaNumberLike) throws ServerActionException {
        // The open count is the status-filtered count with "OPEN". The three RRMA count helpers
        // funnel into getRRMAListResultCount.
        return getRRMAListResultByIdAndStatusCount(rrmaNumberLike, "OPEN");
    }

    public int getRRMAListResultByIdAndStatusCount(String rrmaNumberLike, String status) throws ServerActionException {
        // Every filter except number and status is null. Keep it aligned with
        // findRRMAListResultByIdAndStatus, so counts match the lists.
        return getRRMAListResultCount(rrmaNumberLike, status, null, null, null, null, null);
    }

    /**
     * Through getOpenRRMAListResultByIdCount("R1"), the values here are "R1", "OPEN" and five
     * nulls, matched by seven String.class types.
     */
    @Override
    public int getRRMAListResultCount(String rrmaNumberLike, String status, String project, String requester, String soNumber, String invNumber, String customerID) throws ServerActionException {
        return (Integer)invoke(new Object[]{rrmaNumberLike, status, project, requester, soNumber, invNumber, customerID},
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class});

    }

    public Collection<RRMAListResult> findOpenRRMAListResultById(String rrmaNumberLike, int firstIndex, int maxLength) throws ServerActionException {
        // Same "OPEN" literal as the count variant. Changing one without the other makes paging
        // totals disagree with the rows.
        return findRRMAListResultByIdAndStatus(rrmaNumberLike,"OPEN",firstIndex, maxLength);
    }

    public Collection<RRMAListResult> findRRMAListResultByIdAndStatus(String rrmaNumberLike, String status, int firstIndex, int maxLength) throws ServerActionException {
        // Passes null for project, requester, SO, invoice and customer, then the paging window.
        return findRRMAListResult(rrmaNumberLike,status, null, null, null, null, null, firstIndex, maxLength);
    }

    /**
     * Through findOpenRRMAListResultById("R1", 0, 20), the values are "R1", "OPEN", five nulls, 0
     * and 20, the last two declared int.class.
     */
    @Override
    public Collection<RRMAListResult> findRRMAListResult(String rrmaNumberLike, String status, String project, String requester, String soNumber, String invNumber, String customerID, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<RRMAListResult>)invoke(new Object[]{rrmaNumberLike, status, project, requester, soNumber, invNumber, customerID, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)},
                                                      new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class,int.class, int.class});
    }

    @Override
    public int getRRMAItemListResultCount(PartPK partPk, String rrmaNumber, String rrmaItemNumber, String customerId, String salesMan, String status, String accountNumber, String companyUnitId, boolean isRequireDate, Date fromDate, Date toDate) throws ServerActionException {
        // Eleven values and types. isRequireDate is boxed but declared as boolean.class.
        return (Integer)invoke(new Object[]{partPk, rrmaNumber, rrmaItemNumber, customerId, salesMan, status, accountNumber, companyUnitId, Boolean.valueOf(isRequireDate), fromDate, toDate},
                new Class[]{PartPK.class, String.class, String.class, String.class, String.class, String.class,String.class, String.class, boolean.class, Date.class, Date.class});
    }

    @Override
    public Collection<RRMAItemListResult> findRRMAItemListResult(PartPK partPk, String rrmaNumber, String rrmaItemNumber, String customerId, String salesMan, String status, String accountNumber, String companyUnitId, boolean isRequireDate, Date fromDate, Date toDate, boolean incluedInventory, int firstIndex, int maxLength) throws ServerActionException {
              // incluedInventory occurs only in the list form, not in getRRMAItemListResultCount.
              // The count therefore cannot filter on it.
              return (Collection<RRMAItemListResult>)invoke(new Object[]{partPk, rrmaNumber, rrmaItemNumber, customerId, salesMan, status, accountNumber, companyUnitId, Boolean.valueOf(isRequireDate), fromDate, toDate, Boolean.valueOf(incluedInventory), Integer.valueOf(firstIndex), Integer.valueOf(maxLength)},
                                                      new Class[]{PartPK.class, String.class, String.class, String.class, String.class, String.class,String.class, String.class, boolean.class, Date.class, Date.class, boolean.class, int.class, int.class});
    }

    /**
     * The whole RRMA VO is sent with its class declared.
     */
    @Override
    public RequestForRMAVO reviewRrma(RequestForRMAVO rrma) throws ServerActionException {
          return (RequestForRMAVO)invoke(new Object[]{rrma},new Class[]{RequestForRMAVO.class});
    }

    /**
     * Only the number is sent, and an RMA VO comes back.
     */
    @Override
    public ReturnMaterialAuthorizationVO makeRMAFromRRMANumber(String rrmaNumber) throws ServerActionException {
         return (ReturnMaterialAuthorizationVO)invoke(new Object[]{rrmaNumber});
    }

    @Override
    public BigDecimal[] getInitDefaultPricePerUnit(BB2Part part, String soNumber) throws ServerActionException {
         // The call returns an array whose length the caller must check.
         return (BigDecimal[])invoke(new Object[]{part, soNumber},new Class[]{BB2Part.class, String.class});
    }

    /**
     * Declares String.class, while cancelSalesOrder sends its number without types.
     */
    @Override
    public String cancelQuote(String quoteNumber) throws ServerActionException {
         return (String)invoke(new Object[]{quoteNumber},new Class[]{String.class});
    }

    @Override
    public String cancelRMA(String rmaNumber) throws ServerActionException {
         return (String)invoke(new Object[]{rmaNumber},new Class[]{String.class});
    }

    /**
     * Add returns the VO, while updateSGPartRule below returns a String.
     */
    @Override
    public SGPartRuleVO addSGPartRuleVO(SGPartRuleVO vo) throws ServerActionException {
        return (SGPartRuleVO) invoke(new Object[]{vo}, new Class[]{SGPartRuleVO.class});
    }

    @Override
    public SGCategoryVO addSGCategoryVO(SGCategoryVO vo) throws ServerActionException {
        return (SGCategoryVO) invoke(new Object[]{vo}, new Class[]{SGCategoryVO.class});
    }

    /**
     * The update returns a String rather than the VO.
     */
    @Override
    public String updateSGPartRule(SGPartRuleVO vo) throws ServerActionException {
        return (String) invoke(new Object[]{vo}, new Class[]{SGPartRuleVO.class});
    }

    @Override
    public String updateSGCategory(SGCategoryVO vo) throws ServerActionException {
       return (String) invoke(new Object[]{vo}, new Class[]{SGCategoryVO.class});
    }

    /**
     * Rule and category deletes take the VO and ignore invoke's result.
     */
    @Override
    public void deleteSGPartRule(SGPartRuleVO vo) throws ServerActionException {
        invoke(new Object[]{vo}, new Class[]{SGPartRuleVO.class});
    }

    @Override
    public void deleteSGCategory(SGCategoryVO vo) throws ServerActionException {
         invoke(new Object[]{vo}, new Class[]{SGCategoryVO.class});
    }

    /**
     * Looked up by rule number with String.class.
     */
    @Override
    public SGPartRuleVO getSGPartRuleVOById(String ruleNumber) throws ServerActionException {
        return (SGPartRuleVO) invoke(new Object[]{ruleNumber}, new Class[]{String.class});
    }

    @Override
    public SGCategoryVO getSGCategoryVOById(String category) throws ServerActionException {
        return (SGCategoryVO) invoke(new Object[]{category}, new Class[]{String.class});
    }

    /**
     * Count partner of findSGPartRules with the same rule number.
     */
    @Override
    public int getSGPartRulesCount(String ruleNumber) throws ServerActionException {
        return (Integer) invoke(new Object[]{ruleNumber}, new Class[]{String.class});
    }

    @Override
    public Collection<SGPartRuleVO> findSGPartRules(String ruleNumber, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<SGPartRuleVO>)invoke(new Object[]{ruleNumber,Integer.valueOf(firstIndex), Integer.valueOf(maxLength)},
                                                                    new Class[]{String.class,int.class, int.class});
    }

    /**
     * Count partner of findSGCategorys.
     */
    @Override
    public int getSGCategorysCount(String category) throws ServerActionException {
        return (Integer) invoke(new Object[]{category}, new Class[]{String.class});
    }

    @Override
    public Collection<SGCategoryVO> findSGCategorys(String category, int firstIndex, int maxLength) throws ServerActionException {
          return (Collection<SGCategoryVO>)invoke(new Object[]{category,Integer.valueOf(firstIndex), Integer.valueOf(maxLength)},
                                                                  new Class[]{String.class,int.class, int.class});
    }

    /**
     * Count partner of findSGPartCatalogResultsByPartRuleId, which returns List rather than
     * Collection.
     */
    @Override
    public int getSGPartCatalogCountByPartRuleId(String ruleId) throws ServerActionException {
        return (Integer) invoke(new Object[]{ruleId}, new Class[]{String.class});
    }

    @Override
    public List<SGPartCatalogResult> findSGPartCatalogResultsByPartRuleId(String ruleId, int firstIndex, int maxLength) throws ServerActionException {
          return (List<SGPartCatalogResult>)invoke(new Object[]{ruleId,Integer.valueOf(firstIndex), Integer.valueOf(maxLength)},
                                                                     new Class[]{String.class,int.class, int.class});
    }

    /**
     * Customer and category counts send one string each with String.class.
     */
    @Override
    public int getSGPartRulesByCustomerIdCount(String customerId) throws ServerActionException {
        return (Integer) invoke(new Object[]{customerId}, new Class[]{String.class});
    }

    @Override
    public int getSGPartRulesByCategoryCount(String category) throws ServerActionException {
        return (Integer) invoke(new Object[]{category}, new Class[]{String.class});
    }

    /**
     * Customer id then paging, typed String.class, int.class and int.class.
     */
    @Override
    public Collection<SGPartRuleVO> findSGPartRulesByCustomerId(String customerId, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<SGPartRuleVO>)invoke(new Object[]{customerId,Integer.valueOf(firstIndex), Integer.valueOf(maxLength)},
                                                                 new Class[]{String.class,int.class, int.class});
    }

    @Override
    public Collection<SGPartRuleVO> findSGPartRulesByCategory(String category, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<SGPartRuleVO>)invoke(new Object[]{category,Integer.valueOf(firstIndex), Integer.valueOf(maxLength)},
                                                                    new Class[]{String.class,int.class, int.class});
    }

    /**
     * Available-rule counts pair with findAvailableSGPartRulesByCustomerId and
     * findAvailableSGPartRulesByCategory.
     */
    @Override
    public int getAvailableSGPartRulesByCustomerIdCount(String customerId) throws ServerActionException {
        return (Integer) invoke(new Object[]{customerId}, new Class[]{String.class});
    }

    @Override
    public int getAvailableSGPartRulesByCategoryIdCount(String category) throws ServerActionException {
       return (Integer) invoke(new Object[]{category}, new Class[]{String.class});
    }

    @Override
    public Collection<SGPartRuleVO> findAvailableSGPartRulesByCustomerId(String customerId, int firstIndex, int maxLength) throws ServerActionException {
         return (Collection<SGPartRuleVO>)invoke(new Object[]{customerId,Integer.valueOf(firstIndex), Integer.valueOf(maxLength)},
                                                                       new Class[]{String.class,int.class, int.class});
    }

    @Override
    public Collection<SGPartRuleVO> findAvailableSGPartRulesByCategory(String category, int firstIndex, int maxLength) throws ServerActionException {
         return (Collection<SGPartRuleVO>)invoke(new Object[]{category,Integer.valueOf(firstIndex), Integer.valueOf(maxLength)},
                                                                      new Class[]{String.class,int.class, int.class});
    }

    /**
     * Declares ArrayList.class for the rule list, matching the parameter's declared type.
     */
    @Override
    public void addSGCustomerPartRules(String cusID, ArrayList<SGPartRuleVO> list) throws ServerActionException {
           invoke(new Object[]{cusID, list}, new Class[]{String.class, ArrayList.class});
    }

    @Override
    public void addSGCategoryPartRules(String category, ArrayList<SGPartRuleVO> list) throws ServerActionException {
           invoke(new Object[]{category, list}, new Class[]{String.class, ArrayList.class});
    }

    /**
     * Customer and category rule deletes each send their composite key with its class.
     */
    @Override
    public void deleteSGCustomerPartRule(SGCustomerRulePK pk) throws ServerActionException {
           invoke(new Object[]{pk}, new Class[]{SGCustomerRulePK.class});
    }

    @Override
    public void deleteSGCategoryPartRule(SGCategoryRulePK pk) throws ServerActionException {
           invoke(new Object[]{pk}, new Class[]{SGCategoryRulePK.class});
    }

    @Override
    public void copySGCustomerRuleToCustomers(String customer, String[] customers) throws ServerActionException {
           // customers is typed String[].class, so the array is passed as one argument rather than
           // spread.
           invoke(new Object[]{customer, customers}, new Class[]{String.class, String[].class});
    }

    /**
     * The module filter then paging; getAllModuleCount sends the filter alone.
     */
    @Override
    public Collection<ModuleVO> findAllModule(String module, int firstIndex, int maxLength) throws ServerActionException {
           return (Collection<ModuleVO>)invoke(new Object[]{module, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)},
                                                                     new Class[]{String.class, int.class, int.class});
    }

    @Override
    public int getAllModuleCount(String module) throws ServerActionException {
           return (Integer)invoke(new Object[]{module},new Class[]{String.class});
    }

    @Override
    public void updateModule(ModuleVO vo) throws ServerActionException {
           invoke(new Object[]{vo},new Class[]{ModuleVO.class});
    }

    /**
     * No-argument invoke, with an unchecked cast on the returned collection.
     */
    @Override
    public Collection<SalesOrderBoilerplateVO> getAllDefaultSOBP() throws ServerActionException {
           return (Collection<SalesOrderBoilerplateVO>)invoke();
    }

    @Override
    public Collection<SalesOrderListResult> getSalesOrderByPoNumberAndPrice(String poNumber, String[] status, int price, int firstIndex, int maxLength) throws ServerActionException {
        // status is a String array typed String[].class. The price is boxed and declared as
        // int.class.
        return (Collection<SalesOrderListResult>)invoke(new Object[]{poNumber, status, Integer.valueOf(price), Integer.valueOf(firstIndex), Integer.valueOf(maxLength)},
                                                           new Class[]{String.class, String[].class, int.class, int.class, int.class});
    }

    /**
     * Same three values and types as the list, without paging.
     */
    @Override
    public int getSalesOrderByPoNumberAndPriceCount(String poNumber, String[] status, int price) throws ServerActionException {
        return (Integer)invoke(new Object[]{poNumber, status, Integer.valueOf(price)},
                                           new Class[]{String.class, String[].class, int.class});
    }

    /**
     * Only the paging pair, declared int.class. getSalesOrderWithoutPriceCount uses the
     * no-argument invoke.
     */
    @Override
    public Collection<SalesOrderItemListResult> getSalesOrderWithoutPrice(int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<SalesOrderItemListResult>)invoke(new Object[]{Integer.valueOf(firstIndex), Integer.valueOf(maxLength)},
                                           new Class[]{int.class, int.class});
    }

    @Override
    public int getSalesOrderWithoutPriceCount() throws ServerActionException {
        return (Integer)invoke();
    }

}
