/*
 * Reads and writes point of sale records through the BaseDao helpers, and converts each persistent
 * object to its value object with PVFactory before returning it. Receipt queries share one filter
 * builder, receiptFilters, which itemFilters extends for item-level searches, so lists, counts and
 * totals called with the same arguments use the same conditions. The sales tax reports join
 * invoices to customer addresses through INVOICE_FROM and mostly go through totals, which adds the
 * date range and the grouping. Every builder writes its named parameters into the HashMap that the
 * caller then passes to the query, so the query text and the map must be built together.
 */
package bb.access.dao;

import bb.access.po.Cashier;
import bb.access.po.CommonPrintTemplate;
import bb.access.po.PVFactory;
import bb.access.po.PayableMethod;
import bb.access.po.PointOfSale;
import bb.access.po.PosZipCodeTax;
import bb.access.po.RunningAccountOrder;
import bb.access.po.RunningAccountOrderItem;
import bb.common.AccountingTotalMoneyResult;
import bb.common.BB2Util;
import bb.common.CashierVO;
import bb.common.CommonPrintTemplateVO;
import bb.common.DBAccessException;
import bb.common.MoneyInDrawResult;
import bb.common.PartPK;
import bb.common.PayableMethodVO;
import bb.common.PointOfSaleVO;
import bb.common.PosZipCodeTaxPK;
import bb.common.PosZipCodeTaxVO;
import bb.common.RunningAccountOrderItemPK;
import bb.common.RunningAccountOrderItemResult;
import bb.common.RunningAccountOrderItemVO;
import bb.common.RunningAccountOrderVO;
import bb.common.ZipcodeTotalsResult;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Data access for the point of sale: its settings, payment methods, cashiers, print templates and
 * zip code tax rates, the receipts (running account orders) and their items, and the sales tax
 * reports, which read the invoices with the address of their customer.
 */
public class PointOfSaleDao extends BaseDao {

    /**
     * Whitelist for getAllValuesMap: only these property names are ever concatenated into its
     * query, matched case-insensitively against the caller's column.
     */
    private static final String[] ADDRESS_COLUMNS = { "state", "city", "zip", "country", "region", "taxType" };

    public PointOfSaleDao(BB2Account account) {
        super(account);
    }

    // ------------------------------------------------------------------ settings

    /**
     * The point of sale settings; defaults when none are stored.
     */
    public PointOfSaleVO getPointOfSale() throws DBAccessException {
        // The query has no condition, so it reads the stored settings row; an empty table gives a
        // fresh PointOfSaleVO rather than null.
        Object po = queryObject("from PointOfSale pos", null);
        return po == null ? new PointOfSaleVO() : (PointOfSaleVO) PVFactory.getInstance().getVO(po);
    }

    // ------------------------------------------------------------------ payment methods

    /**
     * The payment methods whose name starts with the given text.
     */
    public Collection<PayableMethodVO> findPayment(String name) throws DBAccessException {
        HashMap map = new HashMap();
        // prefix trims and appends "%", so " Vi" becomes "Vi%" and a null name becomes "%", which
        // matches every method.
        map.put("NAME", prefix(name));
        return PVFactory.getInstance().getVOList(
                queryWithOutOrderBy("from PayableMethod pm where pm.name like :NAME order by pm.name", map));
    }

    public Integer getPaymentCount(String name) throws DBAccessException {
        HashMap map = new HashMap();
        map.put("NAME", prefix(name));
        // Uses the same prefix pattern as findPayment, so the count agrees with that list.
        return Integer.valueOf(getCount("select count(*) from PayableMethod pm where pm.name like :NAME", map));
    }

    public PayableMethod getPaymentPOByName(String name) throws DBAccessException {
        HashMap map = new HashMap();
        map.put("NAME", name);
        // This is an exact, untrimmed match, unlike the prefix searches above, and it gives null
        // when no method has this name.
        return (PayableMethod) queryObject("from PayableMethod pm where pm.name = :NAME", map);
    }

    public PayableMethodVO getPaymentByName(String name) throws DBAccessException {
        PayableMethod po = getPaymentPOByName(name);
        return po == null ? null : (PayableMethodVO) PVFactory.getInstance().getVO(po);
    }

    public PayableMethodVO getPaymentById(int id) throws DBAccessException {
        return (PayableMethodVO) findByPk(PayableMethod.class, Integer.valueOf(id));
    }

    /**
     * The default payment method, or the first one when none is marked as default.
     */
    public PayableMethodVO getPayment() throws DBAccessException {
        // Methods with defaultMethod set sort first under desc, and among equal values the lowest
        // id comes first, so the choice is stable when several or none are marked.
        Object po = queryObject("from PayableMethod pm order by pm.defaultMethod desc, pm.id", null);
        return po == null ? null : (PayableMethodVO) PVFactory.getInstance().getVO(po);
    }

    public void deletePayment(PayableMethodVO vo) throws DBAccessException {
        // Deletes by the VO's id alone and ignores the other fields of vo.
        deletePO(PayableMethod.class, vo.getId());
    }

    // ------------------------------------------------------------------ cashiers

    public void deleteCashier(CashierVO vo) throws DBAccessException {
        // The cashier string is the key itself, the same one getCashier and isExistCashier look
        // up.
        deletePO(Cashier.class, vo.getCashier());
    }

    public Collection<CashierVO> findAllCashier(int firstIndex, int maxLength) throws DBAccessException {
        // firstIndex and maxLength page the list, which is ordered by cashier; getAllCashierCount
        // gives the total for the pager.
        return PVFactory.getInstance().getVOList(query("from Cashier c order by c.cashier", firstIndex, maxLength));
    }

    public int getAllCashierCount() throws DBAccessException {
        return getCount("select count(*) from Cashier", null);
    }

    public CashierVO getCashier(String cashier) throws DBAccessException {
        return (CashierVO) findByPk(Cashier.class, cashier);
    }

    public boolean isExistCashier(String cashier) throws DBAccessException {
        return isExist(Cashier.class, cashier);
    }

    /**
     * The money in the drawers of each computer (till).
     */
    public List<MoneyInDrawResult> findMoneyInDrawByComputer() throws DBAccessException {
        // The aliases name the MoneyInDrawResult properties the transformer fills: one row per
        // computer name, with the summed drawer money and the number of cashiers.
        String hql = "select c.computerName as computerName, sum(c.moneyInDraw) as amount, count(*) as count "
                + " from Cashier c group by c.computerName order by c.computerName";
        return findByHqlTransformer(hql, null, MoneyInDrawResult.class);
    }

    public int getMoneyInDrawByComputerCount() throws DBAccessException {
        // The query yields one row per computer name, the same grouping findMoneyInDrawByComputer
        // returns.
        return getCount("select c.computerName from Cashier c group by c.computerName", null);
    }

    /**
     * The money in all drawers (one row).
     */
    public List<MoneyInDrawResult> getMoneyInDrawByComputerTotal() throws DBAccessException {
        // There is no grouping, so computerName stays unset in the single result row.
        String hql = "select sum(c.moneyInDraw) as amount, count(*) as count from Cashier c";
        return findByHqlTransformer(hql, null, MoneyInDrawResult.class);
    }

    // ------------------------------------------------------------------ print templates

    public void deleteCommonPrintTemplate(CommonPrintTemplateVO vo) throws DBAccessException {
        deletePO(CommonPrintTemplate.class, vo.getId());
    }

    public CommonPrintTemplateVO getCommonPrintTemplate(int id) throws DBAccessException {
        return (CommonPrintTemplateVO) findByPk(CommonPrintTemplate.class, Integer.valueOf(id));
    }

    public Collection<CommonPrintTemplateVO> findCommonPrintTemplate(int firstIndex, int maxLength)
            throws DBAccessException {
        // Paged and ordered by name; getCommonPrintTemplateCount gives the total.
        return PVFactory.getInstance().getVOList(
                query("from CommonPrintTemplate t order by t.name", firstIndex, maxLength));
    }

    public int getCommonPrintTemplateCount() throws DBAccessException {
        return getCount("select count(*) from CommonPrintTemplate", null);
    }

    // ------------------------------------------------------------------ zip code tax

    public PosZipCodeTaxVO addPosZipCodeTax(PosZipCodeTaxVO vo) throws DBAccessException {
        // The PO's pk is passed to add as the key, and the returned VO is built from the PO that
        // add hands back.
        PosZipCodeTax po = (PosZipCodeTax) PVFactory.getInstance().getPO(vo);
        po = (PosZipCodeTax) add(po, po.getPk());
        return (PosZipCodeTaxVO) PVFactory.getInstance().getVO(po);
    }

    public Collection<PosZipCodeTaxVO> findPosZipCodeTaxsList() throws DBAccessException {
        // The key holds both zip code and city, hence the two-part order.
        return PVFactory.getInstance().getVOList(
                queryWithOutOrderBy("from PosZipCodeTax t order by t.pk.zipCode, t.pk.city", null));
    }

    public PosZipCodeTax getPosZipCodeTaxPOByZipCode(String zipCode) throws DBAccessException {
        HashMap map = new HashMap();
        // The zip code is trimmed, so " 12345 " matches "12345"; null becomes the empty string,
        // which matches only a stored empty zip code.
        map.put("ZIP", zipCode == null ? "" : zipCode.trim());
        // Several cities can share one zip code under this key, and the order by city decides
        // which row comes back.
        return (PosZipCodeTax) queryObject("from PosZipCodeTax t where t.pk.zipCode = :ZIP order by t.pk.city", map);
    }

    public PosZipCodeTaxVO getPosZipCodeTaxByZipCode(String zipCode) throws DBAccessException {
        PosZipCodeTax po = getPosZipCodeTaxPOByZipCode(zipCode);
        return po == null ? null : (PosZipCodeTaxVO) PVFactory.getInstance().getVO(po);
    }

    public PosZipCodeTaxVO getPosZipCodeTaxByPK(PosZipCodeTaxPK pk) throws DBAccessException {
        return (PosZipCodeTaxVO) findByPk(PosZipCodeTax.class, pk);
    }

    public boolean isPosZipCodeTaxExistent(String zipCode) throws DBAccessException {
        HashMap map = new HashMap();
        map.put("ZIP", zipCode == null ? "" : zipCode.trim());
        // Trims the same way as getPosZipCodeTaxPOByZipCode, so the two methods agree on which zip
        // codes exist.
        return isExist("select count(*) from PosZipCodeTax t where t.pk.zipCode = :ZIP", map);
    }

    // ------------------------------------------------------------------ receipts

    public RunningAccountOrderVO getRunningAccountOrderById(String raoNumber) throws DBAccessException {
        return (RunningAccountOrderVO) findByPk(RunningAccountOrder.class, raoNumber);
    }

    /**
     * The receipt when it has not been returned yet, or null.
     */
    public RunningAccountOrderVO getCaneRunningAccountOrder(String raoNumber) throws DBAccessException {
        HashMap map = new HashMap();
        map.put("RAONUMBER", raoNumber);
        // checkReturn = false leaves out returned receipts, so a number that exists but was
        // returned gives null, just like one that does not exist.
        Object po = queryObject("from RunningAccountOrder rao where rao.runningAccountOrderNumber = :RAONUMBER "
                + " and rao.checkReturn = false", map);
        return po == null ? null : (RunningAccountOrderVO) PVFactory.getInstance().getVO(po);
    }

    public RunningAccountOrderItemVO getRunningAccountOrderItem(RunningAccountOrderItemPK pk) throws DBAccessException {
        return (RunningAccountOrderItemVO) findByPk(RunningAccountOrderItem.class, pk);
    }

    public RunningAccountOrderItemVO getRunningAccountOrderItemByRaoNumberandPartPK(String raoNumber, PartPK part)
            throws DBAccessException {
        HashMap map = new HashMap();
        map.put("RAONUMBER", raoNumber);
        // part must not be null. Its number and type are matched against item columns; the receipt
        // number is matched against the order number inside the item key.
        map.put("PN", part.getPartNumber());
        map.put("PA", part.getPartType());
        Object po = queryObject("from RunningAccountOrderItem item where item.pk.orderNumber = :RAONUMBER "
                + " and item.partNumber = :PN and item.partType = :PA", map);
        return po == null ? null : (RunningAccountOrderItemVO) PVFactory.getInstance().getVO(po);
    }

    /**
     * The discount (percent) the customer's last receipt gave on the part, or zero.
     */
    public BigDecimal getDiscountofPartByCustomer(String customerId, PartPK part) throws DBAccessException {
        // The customer is stored on the receipt and the part on the item, hence the join; newest
        // receipts come first by orderDate.
        String hql = "select item.discount from RunningAccountOrder rao join rao.runningAccountOrderItems item "
                + " where rao.customerId = :ID and item.partNumber = :PN and item.partType = :PA "
                + " order by rao.orderDate desc";
        HashMap map = new HashMap();
        map.put("ID", customerId);
        map.put("PN", part.getPartNumber());
        map.put("PA", part.getPartType());
        BigDecimal discount = (BigDecimal) queryObject(hql, map);
        return discount == null ? BigDecimal.ZERO : discount;
    }

    /**
     * The days with receipts that no sales order was made for yet.
     */
    public List findSalesDateNoExistSalesOder() throws DBAccessException {
        // A null and an empty sales order number both count as none, and date() drops the time so
        // that each day appears once.
        String hql = "select distinct date(rao.orderDate) from RunningAccountOrder rao "
                + " where rao.salesOrderNumber is null or rao.salesOrderNumber = '' order by date(rao.orderDate)";
        return queryWithOutOrderBy(hql, null);
    }

    /**
     * The items of the receipts that pass the filters (see receiptFilters); part, description,
     * model number, commodity code and product code are prefix matches; returned items (negative
     * quantities) only when showNegative.
     */
    public Collection<RunningAccountOrderItemResult> findRunningAccountOrderItems(String raoNumber,
            String[] includeCustomerId, String[] excludeCustomerId, String payableMethod, Date fromDate, Date toDate,
            String orderType, boolean isMakeOrder, String partNumber, String partType, String description,
            String modelNumber, String commodityCode, String productCode, boolean showNegative, int firstIndex,
            int maxLength) throws DBAccessException {
        HashMap map = new HashMap();
        // ITEM_SELECT and itemFilters supply the select, from and where parts. The quantity
        // condition and the order come last because the count and total methods reuse itemFilters
        // with their own endings.
        String hql = ITEM_SELECT + itemFilters(raoNumber, includeCustomerId, excludeCustomerId, payableMethod,
                fromDate, toDate, orderType, isMakeOrder, partNumber, partType, description, modelNumber,
                commodityCode, productCode, map)
                + (showNegative ? "" : " and item.quantity >= 0 ")
                + " order by rao.runningAccountOrderNumber, item.pk.itemNumber";
        return findByHqlTransformer(hql, map, RunningAccountOrderItemResult.class, firstIndex, maxLength);
    }

    public int getRunningAccountOrderItemCount(String raoNumber, String[] includeCustomerId,
            String[] excludeCustomerId, String payableMethod, Date fromDate, Date toDate, String orderType,
            boolean isMakeOrder, String partNumber, String partType, String description, String modelNumber,
            String commodityCode, String productCode) throws DBAccessException {
        HashMap map = new HashMap();
        // Uses the same filters as findRunningAccountOrderItems but no quantity condition, so
        // items with negative quantities are always counted.
        String hql = "select count(*) " + itemFilters(raoNumber, includeCustomerId, excludeCustomerId, payableMethod,
                fromDate, toDate, orderType, isMakeOrder, partNumber, partType, description, modelNumber,
                commodityCode, productCode, map);
        return getCount(hql, map);
    }

    /**
     * The items of the receipts whose part has a negative quantity on hand.
     */
    public Collection<RunningAccountOrderItemResult> findReceiptItemsByNegativeOnhand(String raoNumber,
            String[] includeCustomerId, String[] excludeCustomerId, String payableMethod, Date fromDate, Date toDate,
            String orderType, boolean isMakeOrder, String partNumber, String partType, int firstIndex, int maxLength)
            throws DBAccessException {
        HashMap map = new HashMap();
        // Description, model number, commodity code and product code are passed as null here, so
        // like adds no condition for them.
        String hql = ITEM_SELECT + ", inv.onhand as onhand "
                + itemFilters(raoNumber, includeCustomerId, excludeCustomerId, payableMethod, fromDate, toDate,
                        orderType, isMakeOrder, partNumber, partType, null, null, null, null, map)
                + " and inv.pk.partNumber = item.partNumber and inv.pk.partType = item.partType and inv.onhand < 0 "
                + " order by rao.runningAccountOrderNumber, item.pk.itemNumber";
        // itemFilters starts with ITEM_FROM, so this replace adds PartInventory to the from clause
        // after the query is built, and the where conditions above tie inv to the item's part.
        // ITEM_SELECT does not contain ITEM_FROM, so only that one occurrence changes.
        hql = hql.replace(ITEM_FROM, ITEM_FROM + ", PartInventory inv ");
        return findByHqlTransformer(hql, map, RunningAccountOrderItemResult.class, firstIndex, maxLength);
    }

    /**
     * The sums of the items findRunningAccountOrderItems lists, in one currency-less row.
     */
    public AccountingTotalMoneyResult findRaoTotal(String raoNumber, String[] includeCustomerId,
            String[] excludeCustomerId, String payableMethod, Date fromDate, Date toDate, String orderType,
            boolean isMakeOrder, String partNumber, String partType, boolean showNegative) throws DBAccessException {
        HashMap map = new HashMap();
        // Both aliases sum item.amount, so grandTotal and subNetTotal come out equal.
        String hql = "select sum(item.amount) as grandTotal, sum(item.amount) as subNetTotal "
                + itemFilters(raoNumber, includeCustomerId, excludeCustomerId, payableMethod, fromDate, toDate,
                        orderType, isMakeOrder, partNumber, partType, null, null, null, null, map)
                + (showNegative ? "" : " and item.quantity >= 0 ");
        return (AccountingTotalMoneyResult) getObjectByHqlTransformer(hql, map, AccountingTotalMoneyResult.class);
    }

    public Collection<RunningAccountOrderVO> findReceiptOrders(String raoNumber, String[] includeCustomerId,
            String[] excludeCustomerId, String payableMethod, Date fromDate, Date toDate, String orderType,
            boolean isMakeOrder, int firstIndex, int maxLength) throws DBAccessException {
        HashMap map = new HashMap();
        // "where 1=1" lets receiptFilters begin every condition with " and ", even when it adds
        // only the makeOrder one. The highest receipt numbers come first.
        String hql = "from RunningAccountOrder rao where 1=1 " + receiptFilters(raoNumber, includeCustomerId,
                excludeCustomerId, payableMethod, fromDate, toDate, orderType, isMakeOrder, map)
                + " order by rao.runningAccountOrderNumber desc";
        return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
    }

    public int getReceiptOrdersCount(String raoNumber, String[] includeCustomerId, String[] excludeCustomerId,
            String payableMethod, Date fromDate, Date toDate, String orderType, boolean isMakeOrder)
            throws DBAccessException {
        HashMap map = new HashMap();
        return getCount("select count(*) from RunningAccountOrder rao where 1=1 " + receiptFilters(raoNumber,
                includeCustomerId, excludeCustomerId, payableMethod, fromDate, toDate, orderType, isMakeOrder, map),
                map);
    }

    public AccountingTotalMoneyResult findReceiptOrderTotal(String raoNumber, String[] includeCustomerId,
            String[] excludeCustomerId, String payableMethod, Date fromDate, Date toDate, String orderType,
            boolean isMakeOrder) throws DBAccessException {
        HashMap map = new HashMap();
        // Unlike findRaoTotal, this sums the receipt-level subtotal, tax and grand total.
        String hql = "select sum(rao.subTotal) as subNetTotal, sum(rao.taxTotal) as totalTax, "
                + " sum(rao.grandTotal) as grandTotal from RunningAccountOrder rao where 1=1 "
                + receiptFilters(raoNumber, includeCustomerId, excludeCustomerId, payableMethod, fromDate, toDate,
                        orderType, isMakeOrder, map);
        return (AccountingTotalMoneyResult) getObjectByHqlTransformer(hql, map, AccountingTotalMoneyResult.class);
    }

    /**
     * Each alias names the RunningAccountOrderItemResult property the transformer fills;
     * findReceiptItemsByNegativeOnhand appends an onhand alias after it.
     */
    private static final String ITEM_SELECT = "select rao.runningAccountOrderNumber as runningAccountOrderNumber, "
            + " item.pk.itemNumber as itemNumber, rao.orderDate as orderDate, rao.customerId as customerId, "
            + " rao.payableMethod as payableMethod, item.partNumber as partNumber, item.partType as partType, "
            + " item.description as description, item.modelNumber as modelNumber, "
            + " item.commodityCode as commodityCode, item.productCode as productCode, item.quantity as quantity, "
            + " item.unitPrice as unitPrice, item.amount as amount ";

    /**
     * This text is also the search key for the replace in findReceiptItemsByNegativeOnhand, so it
     * must stay exactly as itemFilters emits it.
     */
    private static final String ITEM_FROM = " from RunningAccountOrder rao join rao.runningAccountOrderItems item";

    private String itemFilters(String raoNumber, String[] includeCustomerId, String[] excludeCustomerId,
            String payableMethod, Date fromDate, Date toDate, String orderType, boolean isMakeOrder,
            String partNumber, String partType, String description, String modelNumber, String commodityCode,
            String productCode, HashMap map) {
        // receiptFilters fills the map first and the item conditions follow; their keys do not
        // overlap, since PN, PA and the other item keys are used only here.
        String hql = ITEM_FROM + " where 1=1 "
                + receiptFilters(raoNumber, includeCustomerId, excludeCustomerId, payableMethod, fromDate, toDate,
                        orderType, isMakeOrder, map);
        hql += like("item.partNumber", "PN", partNumber, map);
        // Part type is an exact, trimmed match, while part number is a prefix match.
        if (BB2Util.isNotEmptyString(partType)) {
            hql += " and item.partType = :PA ";
            map.put("PA", partType.trim());
        }
        hql += like("item.description", "DESCRIPTION", description, map);
        hql += like("item.modelNumber", "MODELNUMBER", modelNumber, map);
        hql += like("item.commodityCode", "COMMODITYCODE", commodityCode, map);
        hql += like("item.productCode", "PRODUCTCODE", productCode, map);
        return hql;
    }

    /**
     * Receipt number (prefix), customers to include or leave out, payment method, order type, the
     * date range (either bound may be missing) and whether an order was made from the receipt.
     */
    private String receiptFilters(String raoNumber, String[] includeCustomerId, String[] excludeCustomerId,
            String payableMethod, Date fromDate, Date toDate, String orderType, boolean isMakeOrder, HashMap map) {
        // The receipt number is a prefix match, so "R10" finds both "R100" and "R1001".
        String hql = like("rao.runningAccountOrderNumber", "RAONUMBER", raoNumber, map);
        if (includeCustomerId != null && includeCustomerId.length > 0) {
            hql += " and rao.customerId in (:INCLUDE) ";
            // The array is bound as a list parameter; a null or empty array adds no condition at
            // all, rather than an empty in-list.
            map.put("INCLUDE", includeCustomerId);
        }
        if (excludeCustomerId != null && excludeCustomerId.length > 0) {
            hql += " and rao.customerId not in (:EXCLUDE) ";
            map.put("EXCLUDE", excludeCustomerId);
        }
        if (BB2Util.isNotEmptyString(payableMethod)) {
            hql += " and rao.payableMethod = :PAYABLEMETHOD ";
            map.put("PAYABLEMETHOD", payableMethod.trim());
        }
        if (BB2Util.isNotEmptyString(orderType)) {
            hql += " and rao.orderType = :ORDERTYPE ";
            map.put("ORDERTYPE", orderType.trim());
        }
        if (fromDate != null) {
            hql += " and rao.orderDate >= :FROMDATE ";
            // The bounds are widened to the start of fromDate's day and the end of toDate's day,
            // so a range of a single date covers that whole day.
            map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
        }
        if (toDate != null) {
            hql += " and rao.orderDate <= :TODATE ";
            map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
        }
        // This condition is always applied: every query selects one makeOrder value, and no
        // argument covers both.
        hql += " and rao.makeOrder = :MAKEORDER ";
        map.put("MAKEORDER", Boolean.valueOf(isMakeOrder));
        return hql;
    }

    /**
     * The locations (prefix match) where point of sale adjustments took parts, with the part and
     * its quantity on hand there.
     */
    public Collection findPosAdjustLocationResult(String location) throws DBAccessException {
        // Each row holds four columns: location, part number, part type and on-hand quantity.
        String hql = "select loc.pk.location, loc.pk.partNumber, loc.pk.partType, loc.onHandQuantity from PartOnhand loc "
                + " where loc.pk.location like :LOCATION order by loc.pk.location, loc.pk.partNumber";
        HashMap map = new HashMap();
        // A blank location gives "%", which matches every location.
        map.put("LOCATION", prefix(location));
        return queryWithOutOrderBy(hql, map);
    }

    // ------------------------------------------------------------------ sales tax reports

    private static final String INVOICE_FROM = " from AccountsReceivable ar, CustomerVendorAddress ab "
            + " where ab.id = ar.customerId and ar.status != 'CANCELLED' ";

    /**
     * Uses the same FROMDATE and TODATE keys as receiptFilters but tests the invoice date.
     * INVOICE_FROM joins each invoice to its customer's address by id and leaves out CANCELLED
     * invoices, and its where clause lets these conditions start with " and ".
     */
    private static String invoiceDates(Date fromDate, Date toDate, HashMap map) {
        String hql = "";
        if (fromDate != null) {
            hql += " and ar.dateInvoiced >= :FROMDATE ";
            map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
        }
        if (toDate != null) {
            hql += " and ar.dateInvoiced <= :TODATE ";
            map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
        }
        return hql;
    }

    /**
     * Aggregates shared by all the tax reports; count is the number of invoices in each group.
     */
    private static final String TOTALS = " count(*) as count, sum(ar.subNetTotal) as subTotal, "
            + " sum(ar.taxTotal) as taxTotal, sum(ar.grandTotal) as grandTotal ";

    /**
     * Invoice totals by customer.
     */
    public Collection<ZipcodeTotalsResult> findReceiptByCustomer(Date fromDate, Date toDate) throws DBAccessException {
        // totals also orders by the group columns, so the rows come sorted by customer id, then
        // name.
        return totals("ab.id as customerId, ab.name as customerName", "ab.id, ab.name", null, fromDate, toDate);
    }

    public Collection<ZipcodeTotalsResult> findTaxTotalByZipCode(Date fromDate, Date toDate) throws DBAccessException {
        // One row per combination of zip, state and city, covering taxed and untaxed invoices
        // alike.
        return totals("ab.zip as zipCode, ab.state as state, ab.city as city", "ab.zip, ab.state, ab.city", null,
                fromDate, toDate);
    }

    public Collection<ZipcodeTotalsResult> findTaxTotalByCustomerId(Date fromDate, Date toDate)
            throws DBAccessException {
        // Only invoices that charged tax, where ar.taxTotal != 0, are included.
        return totals("ab.id as customerId, ab.name as customerName, ab.zip as zipCode",
                "ab.id, ab.name, ab.zip", " and ar.taxTotal != 0 ", fromDate, toDate);
    }

    public ZipcodeTotalsResult getTaxTotal(Date fromDate, Date toDate) throws DBAccessException {
        HashMap map = new HashMap();
        // There is no grouping, so the result is one row of totals over every uncancelled invoice
        // in the range.
        String hql = "select " + TOTALS + INVOICE_FROM + invoiceDates(fromDate, toDate, map);
        return (ZipcodeTotalsResult) getObjectByHqlTransformer(hql, map, ZipcodeTotalsResult.class);
    }

    /**
     * Tax-exempt invoice totals (no tax charged) of a state, by customer.
     */
    public Collection<ZipcodeTotalsResult> findTaxExemptTotalByCustomerId(String state, Date fromDate, Date toDate)
            throws DBAccessException {
        // exempt adds the state condition only when state is not blank, and totals binds FILTER
        // only when the text contains it, so a blank state reports all states.
        return totals("ab.id as customerId, ab.name as customerName, ab.taxType as taxType",
                "ab.id, ab.name, ab.taxType", exempt("ab.state", state), state, fromDate, toDate);
    }

    public Collection<ZipcodeTotalsResult> findTaxExemptTotalByTaxType(String state, Date fromDate, Date toDate)
            throws DBAccessException {
        // Uses the same exempt filter as findTaxExemptTotalByCustomerId, grouped by tax type.
        return totals("ab.taxType as taxType", "ab.taxType", exempt("ab.state", state), state, fromDate, toDate);
    }

    public Collection<ZipcodeTotalsResult> findTaxExemptTotalByCity(String city, Date fromDate, Date toDate)
            throws DBAccessException {
        // Grouped by city and state, so a city name used in two states gives two rows.
        return totals("ab.city as city, ab.state as state", "ab.city, ab.state", exempt("ab.city", city), city,
                fromDate, toDate);
    }

    public int getTaxExemptTotalByCityCount(String city, Date fromDate, Date toDate) throws DBAccessException {
        HashMap map = new HashMap();
        // Builds the same conditions and grouping as findTaxExemptTotalByCity, one row per city
        // and state, so the count agrees with that list.
        String hql = "select ab.city " + INVOICE_FROM + exempt("ab.city", city) + invoiceDates(fromDate, toDate, map)
                + " group by ab.city, ab.state";
        // FILTER is bound under the same test exempt used to write :FILTER into the text, so the
        // parameter and the placeholder always appear together.
        if (BB2Util.isNotEmptyString(city)) {
            map.put("FILTER", city.trim());
        }
        return getCount(hql, map);
    }

    /**
     * Tax totals by zip code, grouped by state.
     */
    public HashMap<String, List<ZipcodeTotalsResult>> findTaxComputationByZipCode(Date fromDate, Date toDate)
            throws DBAccessException {
        // Takes the rows of findTaxTotalByZipCode and splits them by state with byState.
        return byState(findTaxTotalByZipCode(fromDate, toDate));
    }

    /**
     * Tax totals by zip code of one state (all states when blank), grouped by state.
     */
    public HashMap<String, List<ZipcodeTotalsResult>> findTaxComputationByState(String state, Date fromDate,
            Date toDate) throws DBAccessException {
        // When state is blank the where part is null, so totals binds no FILTER and every state is
        // reported.
        return byState(totals("ab.zip as zipCode, ab.state as state, ab.city as city", "ab.zip, ab.state, ab.city",
                BB2Util.isNotEmptyString(state) ? " and ab.state = :FILTER " : null, state, fromDate, toDate));
    }

    public List<String> getAllState() throws DBAccessException {
        // Null and empty states are left out.
        return queryWithOutOrderBy("select distinct ab.state from CustomerVendorAddress ab "
                + " where ab.state is not null and ab.state != '' order by ab.state", null);
    }

    /**
     * The distinct values of one address column (state, city, zip, country, region or taxType),
     * each mapped to itself.
     */
    public HashMap<String, String> getAllValuesMap(String column) throws DBAccessException {
        HashMap<String, String> result = new HashMap<String, String>();
        String property = null;
        for (String c : ADDRESS_COLUMNS) {
            // The loop has no break, but all entries differ, so at most one matches; for example,
            // "ZIP" selects zip.
            if (c.equalsIgnoreCase(column)) {
                property = c;
            }
        }
        if (property == null) {
            // An unknown or null column returns an empty map without running a query, because
            // equalsIgnoreCase returns false for null.
            return result;
        }
        List values = queryWithOutOrderBy("select distinct ab." + property + " from CustomerVendorAddress ab "
                + " where ab." + property + " is not null", null);
        for (Iterator it = values.iterator(); it.hasNext();) {
            // Each value is cast to String, so every listed column must hold text.
            String v = (String) it.next();
            result.put(v, v);
        }
        return result;
    }

    /**
     * The totals of the invoices of a state and city (each left out when blank; addresses keep no
     * county), all of them or (type "EXEMPT") the tax-exempt ones.
     */
    public ZipcodeTotalsResult getStateTotal(String state, String county, String city, Date fromDate, Date toDate,
            String type) throws DBAccessException {
        HashMap map = new HashMap();
        // placeFilters binds STATE and CITY and invoiceDates binds the dates, all into the same
        // map.
        String hql = "select " + TOTALS + INVOICE_FROM + placeFilters(state, city, type, map)
                + invoiceDates(fromDate, toDate, map);
        return (ZipcodeTotalsResult) getObjectByHqlTransformer(hql, map, ZipcodeTotalsResult.class);
    }

    public List<ZipcodeTotalsResult> getStateTotalDetail(String state, String county, String city, Date fromDate,
            Date toDate, String type) throws DBAccessException {
        HashMap map = new HashMap();
        // Uses the same filters as getStateTotal, split into one row per zip, state and city.
        String hql = "select ab.zip as zipCode, ab.state as state, ab.city as city, " + TOTALS + INVOICE_FROM
                + placeFilters(state, city, type, map) + invoiceDates(fromDate, toDate, map)
                + " group by ab.zip, ab.state, ab.city order by ab.state, ab.city, ab.zip";
        return findByHqlTransformer(hql, map, ZipcodeTotalsResult.class);
    }

    /**
     * The customers invoiced in the date range whose address has no zip code or state.
     */
    public List<ZipcodeTotalsResult> getAddressesNoTaxInfo(Date fromDate, Date toDate) throws DBAccessException {
        // An address missing either its zip code or its state is included, and an empty string
        // counts as missing.
        return (List<ZipcodeTotalsResult>) totals("ab.id as customerId, ab.name as customerName",
                "ab.id, ab.name", " and (ab.zip is null or ab.zip = '' or ab.state is null or ab.state = '') ",
                fromDate, toDate);
    }

    /**
     * Groups the rows by state, putting a null state under "". Rows keep their input order within
     * each list, but the map itself has no order.
     */
    private static HashMap<String, List<ZipcodeTotalsResult>> byState(Collection<ZipcodeTotalsResult> rows) {
        HashMap<String, List<ZipcodeTotalsResult>> result = new HashMap<String, List<ZipcodeTotalsResult>>();
        for (ZipcodeTotalsResult row : rows) {
            String state = row.getState() == null ? "" : row.getState();
            List<ZipcodeTotalsResult> list = result.get(state);
            if (list == null) {
                list = new ArrayList<ZipcodeTotalsResult>();
                result.put(state, list);
            }
            list.add(row);
        }
        return result;
    }

    private Collection<ZipcodeTotalsResult> totals(String select, String groupBy, String where, Date fromDate,
            Date toDate) throws DBAccessException {
        // Passes no filter value, for a where part that is null or has no :FILTER.
        return totals(select, groupBy, where, null, fromDate, toDate);
    }

    /**
     * Invoice totals grouped as given; the filter value, if the where part uses :FILTER.
     */
    private Collection<ZipcodeTotalsResult> totals(String select, String groupBy, String where, String filter,
            Date fromDate, Date toDate) throws DBAccessException {
        HashMap map = new HashMap();
        // groupBy is used both to group and to order: groupBy "ab.taxType" ends the query with "
        // group by ab.taxType order by ab.taxType".
        String hql = "select " + select + ", " + TOTALS + INVOICE_FROM + (where == null ? "" : where)
                + invoiceDates(fromDate, toDate, map) + " group by " + groupBy + " order by " + groupBy;
        // FILTER is bound only when the where text uses it, and a null filter is bound as "".
        if (where != null && where.indexOf(":FILTER") >= 0) {
            map.put("FILTER", filter == null ? "" : filter.trim());
        }
        return findByHqlTransformer(hql, map, ZipcodeTotalsResult.class);
    }

    private static String exempt(String property, String value) {
        // For example, exempt("ab.city", " Austin ") gives " and ar.taxTotal = 0 and ab.city =
        // :FILTER ", and the caller binds FILTER to the trimmed "Austin".
        return " and ar.taxTotal = 0 " + (BB2Util.isNotEmptyString(value) ? " and " + property + " = :FILTER " : "");
    }

    private static String placeFilters(String state, String city, String type, HashMap map) {
        String hql = "";
        if (BB2Util.isNotEmptyString(state)) {
            hql += " and ab.state = :STATE ";
            map.put("STATE", state.trim());
        }
        if (BB2Util.isNotEmptyString(city)) {
            hql += " and ab.city = :CITY ";
            map.put("CITY", city.trim());
        }
        // The test ignores case, so "exempt" and "EXEMPT" both keep only invoices with zero tax;
        // any other type, or null, keeps all invoices.
        if ("EXEMPT".equalsIgnoreCase(type)) {
            hql += " and ar.taxTotal = 0 ";
        }
        return hql;
    }

    private static String like(String property, String name, String value, HashMap map) {
        // A blank value adds neither a condition nor a parameter.
        if (BB2Util.isEmptyString(value)) {
            return "";
        }
        // For example, partNumber " AB1 " binds "AB1%" under the name PN.
        map.put(name, value.trim() + "%");
        return " and " + property + " like :" + name + " ";
    }

    private static String prefix(String s) {
        // A null or blank text gives "%", which matches every value.
        return (s == null ? "" : s.trim()) + "%";
    }
}
