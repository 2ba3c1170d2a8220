package bb.access.dao;

import bb.access.po.PVFactory;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.Money;
import bb.common.POStatisticsResult;
import bb.common.PartDueAddressListResult;
import bb.common.PurchaseOrderItemVO;
import bb.common.TotalByDateResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PurchaseOrderDao extends BaseDao {

    /**
     * Sums the outstanding value of the matching purchase order items, one Money per currency.
     */
    private List findOpenDuePurchaseOrderItemTotalMoney(String startWith,
                                                        boolean isOpen,
                                                        boolean isDue,
                                                        String vendorId,
                                                        String buyer,
                                                        String shipVia) throws DBAccessException {
        HashMap map = new HashMap();
        // Outstanding value per item is the unreceived quantity times unit cost, less the
        // percentage discount. For example, ordered 10, received 4, cost 5.00 and discount 20
        // gives 6 * 5.00 * 0.8 = 24.00.
        String hql = "select sum((poi.quantityOrdered-poi.quantityReceived)*poi.costPerUnit*(1-poi.discount/100)) as value,  po.currency as currency " +
                " from PurchaseOrder po, PurchaseOrderItemFull poi " +
                " where poi.pk.purchaseOrderNumber = po.purchaseOrderNumber " +
                " and po.purchaseOrderNumber like :STARTWITH ";
        // Every text filter in this class is a prefix match, so the value is given a trailing "%".
        map.put("STARTWITH", startWith + "%");
        if (isOpen) {
            hql = hql + " and poi.status = :STATUS1 ";
            map.put("STATUS1", "OPEN");
            if (isDue) {
                hql = hql + " and poi.arriveDate < :DATE1 ";
                // The comparison is strict, so an item arriving today is not yet counted as due
                // here. The finders below use "<=" and do count it.
                map.put("DATE1", new java.sql.Date(System.currentTimeMillis()));
            }
        } else {
            // When the open flag is off, the due flag is ignored and every non-cancelled item is
            // summed.
            hql = hql + " and poi.status != 'CANCELLED'";
        }
        // Blank or whitespace-only filters are skipped, so they match everything rather than
        // nothing.
        if (vendorId != null && !vendorId.trim().equals("")) {
            map.put("VENDORID", vendorId + "%");
            hql = hql + " and po.vendorId like :VENDORID";
        }
        if (shipVia != null && !shipVia.trim().equals("")) {
            map.put("SHIPVIA", shipVia + "%");
            hql = hql + " and poi.shipVia like :SHIPVIA";
        }
        if (buyer != null && !buyer.trim().equals("")) {
            map.put("BUYER", buyer + "%");
            hql = hql + " and po.buyer like :BUYER";
        }
        // One row per currency, so amounts in different currencies are never added together.
        hql = hql + " group by po.currency";
        List poList = query(hql, map);
        List result = new ArrayList();
        // With no matching rows the result is an empty list, not null.
        if (poList != null && poList.size() != 0) {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                BigDecimal value = (BigDecimal) item[0];
                String currency = (String) item[1];
                Money resultItem = new Money(currency, value);
                result.add(resultItem);
            }
        }

        return result;
    }

    /**
     * 采购统计
     */
    public List<POStatisticsResult> findAllPurchaseOrderStatistics(String project, String relatedDoc,
                                                                   String vendorName, String requester, String contact,
                                                                   int firstIndex, int maxLength)
            throws DBAccessException {
        // Each alias must stay at the same position in the select list, because the loop below
        // reads the columns by index.
        String hql = "select po.purchaseOrderComments as comments, " +//评语
                " po.requester as requester, " +//请求
                " po.vendorSalesOrder as vendorso, " +//供应商订单号
                " po.projectName as project, " +//项目
                " po.poDate as poDate, " +//采购日期
                " po.relatedDoc as relatedDoc, " +//相关文档
                " po.currency as currency, " +//币种
                " po.grantTotal as grantTotal, " +//总计
                " po.status as status, " +//状态
                " po.vendorId as vendorId," +//供货商ID
                " ab.name as vendorName," +//供货商
                " po.purchaseOrderNumber as purchaseOrderNumber, " +//采购订单号
                " count(poi.pk.purchaseOrderItemNumber) as itemCounts, " +//订货数
                " sum(poi.quantityOrdered) as itemQty , max(poi.dateRequired) as latestShipDate , po.contact as contact, " +
                "po.totalFreight as totalFreight, " +
                "po.totalTax as totalTax " +
                "from PurchaseOrder po left join po.vendorAddressInfo ab " +
                ",PurchaseOrderItem poi " +
                "where poi.pk.purchaseOrderNumber = po.purchaseOrderNumber " +
                " and poi.status != 'CANCELLED' " +
                " and poi.pk.purchaseOrderNumber like 'P%' ";
        HashMap map = new HashMap();

        if (project != null && !project.trim().equals("")) {
            map.put("PROJECTNAME", project + "%");
            hql = hql + " and po.projectName like :PROJECTNAME ";
        }
        if (relatedDoc != null && !relatedDoc.trim().equals("")) {
            map.put("RELATEDDOC", relatedDoc + "%");
            hql = hql + " and po.relatedDoc like :RELATEDDOC ";
        }
        if (vendorName != null && !vendorName.trim().equals("")) {
            map.put("VENDORNAME", vendorName + "%");
            hql = hql + " and ab.name like :VENDORNAME ";
        }
        if (requester != null && !requester.trim().equals("")) {
            map.put("REQUESTER", requester + "%");
            hql = hql + " and po.requester like :REQUESTER ";
        }
        if (contact != null && !contact.trim().equals("")) {
            map.put("CONTACT", contact + "%");
            hql = hql + " and po.contact like :CONTACT ";
        }

        // One row per purchase order. Each row aggregates its non-cancelled items: the item count,
        // the summed quantity ordered and the latest required date.
        hql = hql + " group by po.purchaseOrderNumber order by po.purchaseOrderNumber";

        // Paged by firstIndex and maxLength. getAllPurchaseOrderStatisticsCount gives the matching
        // total.
        List poList = query(hql, map, firstIndex, maxLength);
        List result = new ArrayList();
        if (poList != null && poList.size() != 0) {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String comments = (String) item[0];
                String req = (String) item[1];
                String vendorSalesOrder = (String) item[2];
                String pro = (String) item[3];
                java.util.Date poDate = (java.util.Date) item[4];
                String related = (String) item[5];
                String currency = (String) item[6];
                BigDecimal grantTotal = (BigDecimal) item[7];
                String status = (String) item[8];
                String vendorId = (String) item[9];
                String name = (String) item[10];
                String purchaseOrderNumber = (String) item[11];
                Long itemCounts = (Long) item[12];
                BigDecimal itemQty = (BigDecimal) item[13];
                java.util.Date latestShipDate = (java.util.Date) item[14];
                String con = (String) item[15];
                BigDecimal totalFreight = (BigDecimal) item[16];
                BigDecimal totalTax = (BigDecimal) item[17];

                // This runs one more query for each row on the page, so the cost grows with
                // maxLength.
                Date latestReceiverDate = getLatestReceiverDatebyPO(purchaseOrderNumber);
                int delayDays = 0;
                // The delay stays 0 when the order has no receipts or no item has a required date.
                if (latestShipDate != null && latestReceiverDate != null) {
                    delayDays = BB2Util.intervalAbs(latestShipDate, latestReceiverDate);
                }

                POStatisticsResult resultItem = new POStatisticsResult();
                resultItem.setComments(comments);
                resultItem.setRequester(req);
                resultItem.setVendorSalesOrder(vendorSalesOrder);
                resultItem.setProject(pro);
                resultItem.setPoDate(poDate);
                resultItem.setRelatedDoc(related);
                resultItem.setCurrency(currency);
                resultItem.setGrantTotal(grantTotal);
                resultItem.setStatus(status);
                resultItem.setVendorId(vendorId);
                resultItem.setVendorName(name);
                resultItem.setLatestReceiverDate(latestReceiverDate);
                resultItem.setItemCounts(itemCounts);
                resultItem.setItemQty(itemQty);
                resultItem.setLatestShipDate(latestShipDate);
                resultItem.setDelayDays(delayDays);
                resultItem.setContact(con);
                resultItem.setPoNumber(purchaseOrderNumber);
                resultItem.setTotalFreight(totalFreight);
                resultItem.setTotalTax(totalTax);
                result.add(resultItem);
            }
        }
        return result;
    }

    private Date getLatestReceiverDatebyPO(String purchaseOrderNumber)
            throws DBAccessException {
        // The initial value is always overwritten. The result is whatever the max query returns,
        // which is null when no receiver exists for the order.
        Date latestReceiver = new Date();
        String hql = "select max(por.dateReceived) from Receiver por where por.purchaseOrderNumber = :PURCHASEORDERNUMBER ";
        HashMap map = new HashMap();
        map.put("PURCHASEORDERNUMBER", purchaseOrderNumber);
        latestReceiver = (Date) queryObject(hql, map);

        return latestReceiver;
    }

    /**
     * The base query and filters mirror findAllPurchaseOrderStatistics, so the count matches the
     * number of rows that method can page through. Change both together.
     */
    public int getAllPurchaseOrderStatisticsCount(String project, String relatedDoc,
                                                  String vendorName, String requester, String contact)
            throws DBAccessException {

        String hql = "select count(*) " +
                " from PurchaseOrder po left join po.vendorAddressInfo ab " +
                ",PurchaseOrderItem poi " +
                "where poi.pk.purchaseOrderNumber = po.purchaseOrderNumber " +
                " and poi.status != 'CANCELLED' " +
                " and poi.pk.purchaseOrderNumber like 'P%'";
        HashMap map = new HashMap();

        if (project != null && !project.trim().equals("")) {
            map.put("PROJECTNAME", project + "%");
            hql = hql + " and po.projectName like :PROJECTNAME ";
        }
        if (relatedDoc != null && !relatedDoc.trim().equals("")) {
            map.put("RELATEDDOC", relatedDoc + "%");
            hql = hql + " and po.relatedDoc like :RELATEDDOC ";
        }
        if (vendorName != null && !vendorName.trim().equals("")) {
            map.put("VENDORNAME", vendorName + "%");
            hql = hql + " and ab.name like :VENDORNAME ";
        }
        if (requester != null && !requester.trim().equals("")) {
            map.put("REQUESTER", requester + "%");
            hql = hql + " and po.requester like :REQUESTER ";
        }
        if (contact != null && !contact.trim().equals("")) {
            map.put("CONTACT", contact + "%");
            hql = hql + " and po.contact like :CONTACT ";
        }
        // Grouped per purchase order, the same as the list query.
        hql = hql + " group by po.purchaseOrderNumber ";
        return getCount(hql, map);
    }

    public Collection<TotalByDateResult> getAllPurchaseOrderStatisticsTotal(String project, String relatedDoc,
                                                                            String vendorName, String requester, String contact)
            throws DBAccessException {
        // Native SQL on table columns rather than entity properties. The inner query yields one
        // row per purchase order, so header totals are not multiplied by the joined item rows. For
        // example, an order with 3 items and total 100 contributes 100, not 300. The outer query
        // then sums per currency.
        String sql = "select sum(grantTotal) as grantTotal," +
                "sum(totalTax) as totalTax,sum(totalFreight) as totalFreight,currency " +
                " from (" +
                "select po.ap_total as grantTotal," +
                "po.ap_tax as totalTax," +
                "po.ap_freight as totalFreight," +
                "po.currency as currency " +
                " from po as po" +
                " left join ab as ab on po.id = ab.id left join " +
                "poi as poi on po.po = poi.po " +
                " where poi.status != 'CANCELLED' and poi.po like 'P%' ";

        HashMap map = new HashMap();

        if (project != null && !project.trim().equals("")) {
            map.put("PROJECTNAME", project + "%");
            sql = sql + " and po.project like :PROJECTNAME ";
        }
        if (relatedDoc != null && !relatedDoc.trim().equals("")) {
            map.put("RELATEDDOC", relatedDoc + "%");
            sql = sql + " and po.reldoc like :RELATEDDOC ";
        }
        if (vendorName != null && !vendorName.trim().equals("")) {
            map.put("VENDORNAME", vendorName + "%");
            sql = sql + " and ab.name like :VENDORNAME ";
        }
        if (requester != null && !requester.trim().equals("")) {
            map.put("REQUESTER", requester + "%");
            sql = sql + " and po.requestor like :REQUESTER ";
        }
        if (contact != null && !contact.trim().equals("")) {
            map.put("CONTACT", contact + "%");
            sql = sql + " and po.contact like :CONTACT ";
        }

        // The inner alias t is needed so the outer query can group the per-order rows by currency.
        sql = sql + " group by po.po ) as t group by t.currency  ";

        List list = queryWithSqlWithOrderBy(sql, map);

        List result = new ArrayList();

        if (!list.isEmpty()) {
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                // Native query columns come back in a type that depends on the driver, so each
                // value is read through its text form. A null sum would fail here.
                double i0 = Double.parseDouble(item[0].toString());
                double i1 = Double.parseDouble(item[1].toString());
                double i2 = Double.parseDouble(item[2].toString());
                BigDecimal grandTotal = new BigDecimal(i0);
                BigDecimal totalTax = new BigDecimal(i1);
                BigDecimal totalFreight = new BigDecimal(i2);
                // The currency is the fourth column of the outer select.
                String currency = (String) item[3];

                TotalByDateResult resultItem = new TotalByDateResult();
                resultItem.setGrandTotal(grandTotal);
                resultItem.setTotalTax(totalTax);
                resultItem.setTotalFreight(totalFreight);
                resultItem.setCurrency(currency);
                result.add(resultItem);
            }
        }
        return result;
    }

    /**
     * open purchase order
     */
    public List findOpenPurchaseOrderItems(String startWith, int firstIndex, int maxLength) throws DBAccessException {
        // The open flag is on and the due flag is off: all open items, with no date limit.
        return findOpenDuePurchaseOrderItem(startWith, true, false, null, null, null, firstIndex, maxLength);
    }

    /**
     * get count for open purchase order
     */
    public int getOpenPurchaseOrderItemCount(String startWith) throws DBAccessException {
        // Uses the same flags as findOpenPurchaseOrderItems, so the count matches its pages.
        return getOpenDuePurchaseOrderItemCount(startWith, true, false, null, null, null);
    }

    /**
     * find over-due purchase order item
     */
    public List findPastDuePurchaseOrderItems(String startWith, int firstIndex, int maxLength) throws DBAccessException {
        // The open and due flags are both on: open items whose arrival date has passed.
        return findOpenDuePurchaseOrderItem(startWith, true, true, null, null, null, firstIndex, maxLength);
    }

    /**
     * get over-due po item count
     */
    public int getPastDuePurchaseOrderItemCount(String startWith) throws DBAccessException {
        return getOpenDuePurchaseOrderItemCount(startWith, true, true, null, null, null);
    }

    public List findPastDuePurchaseOrderTotal(String startWith) throws DBAccessException {
        // One Money per currency, summing only the overdue open items.
        return findOpenDuePurchaseOrderItemTotalMoney(startWith, true, true, null, null, null);
    }

    public List findOpenPurchaseOrderTotal(String startWith) throws DBAccessException {
        // One Money per currency, summing all open items.
        return findOpenDuePurchaseOrderItemTotalMoney(startWith, true, false, null, null, null);
    }

    /**
     * find open po by the vendor and ship via
     */
    public List findOpenPurchaseOrderItemByShipVia(String startWith, String vendorId, String shipVia,
                                                   int firstIndex, int maxLength) throws DBAccessException {
        // Vendor and ship via are prefix matches. Blank values drop the filter.
        return findOpenDuePurchaseOrderItem(startWith, true, false, vendorId, null, shipVia, firstIndex, maxLength);
    }

    /**
     * get open po count by the vendor and ship via
     */
    public int getOpenPurchaseOrderItemByShipVia(String startWith, String vendorId, String shipVia)
            throws DBAccessException {
        return getOpenDuePurchaseOrderItemCount(startWith, true, false, vendorId, null, shipVia);
    }

    /**
     * get open po total by the vendor and ship via
     */
    public java.util.List<TotalByDateResult> getOpenPurchaseOrderItemByShipViaTotal(String startWith,
                                                                                    String vendorId,
                                                                                    String shipVia)
            throws DBAccessException {
        // Totals for the same filters as findOpenPurchaseOrderItemByShipVia.
        return getOpenDuePurchaseOrderItemTotalResults(startWith, true, false, vendorId, null, shipVia);
    }

    /**
     * get over-due po item by the vendor and ship via
     */
    public List findPastDuePurchaseOrderItemByShipVia(String startWith, String vendorId, String shipVia,
                                                      int firstIndex, int maxLength) throws DBAccessException {
        // The overdue variant of findOpenPurchaseOrderItemByShipVia.
        return findOpenDuePurchaseOrderItem(startWith, true, true, vendorId, null, shipVia, firstIndex, maxLength);
    }

    /**
     * get over-due po count by the vendor and ship via
     */
    public int getPastDuePurchaseOrderItemByShipVia(String startWith, String vendorId, String shipVia)
            throws DBAccessException {
        return getOpenDuePurchaseOrderItemCount(startWith, true, true, vendorId, null, shipVia);
    }

    /**
     * get over-due po total by the vendor and ship via
     */
    public java.util.List<TotalByDateResult> getPastDuePurchaseOrderItemByShipViaTotal(String startWith,
                                                                                       String vendorId,
                                                                                       String shipVia)
            throws DBAccessException {
        // Totals for the same filters as findPastDuePurchaseOrderItemByShipVia.
        return getOpenDuePurchaseOrderItemTotalResults(startWith, true, true, vendorId, null, shipVia);
    }

    /**
     * get distinct vendor address, which has overdue po items.
     *
     * @return list of PartDueAddressListResult
     */
    public List findPoDueVendors(String startWith) throws DBAccessException {
        HashMap map = new HashMap();
        // One row per vendor. totalItems counts that vendor's overdue open item rows. Status
        // matches any value beginning with "OPEN", and an arrival date of today counts as due.
        String hql = "select po.vendorId as addressId, " +
                " po.vendorAddressInfo.name as addressName, " +
                " count(po.vendorId) as totalItems " +
                " from PurchaseOrderItem poi, PurchaseOrder po " +
                " left join po.vendorAddressInfo ab " +
                " where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber " +
                " and poi.pk.purchaseOrderNumber like :STARTWITH " +
                "and poi.status like 'OPEN%' " +
                " and poi.arriveDate <= :DATE " +
                "group by po.vendorId ";
        map.put("STARTWITH", startWith + "%");
        map.put("DATE", new java.sql.Date(System.currentTimeMillis()));
        // Not paged: the range from 0 to Integer.MAX_VALUE returns every vendor.
        return findByHqlTransformer(hql, map, PartDueAddressListResult.class, 0, Integer.MAX_VALUE);
    }

    public List findPurchaseOrderItemsByPoNumber(String poNumber) throws DBAccessException {
        HashMap map = new HashMap();
        map.put("PONUMBER", poNumber);
        // Items come back in item-number order.
        String hql = "from PurchaseOrderItem where pk.purchaseOrderNumber =:PONUMBER " +
                " order by pk.purchaseOrderItemNumber asc ";
        return PVFactory.getInstance().getVOList(query(hql, map));
    }

    public java.util.Collection<PurchaseOrderItemVO> findAvailablePOItemstoShip(String poNumber)
            throws DBAccessException {
        HashMap map = new HashMap();
        map.put("PONUMBER", poNumber);
        // Only open items whose quantity ordered still exceeds sitQty, so some quantity remains to
        // ship.
        String hql = "from PurchaseOrderItem where pk.purchaseOrderNumber =:PONUMBER and status = 'OPEN' and quantityOrdered > sitQty " +
                " order by pk.purchaseOrderItemNumber asc ";
        return PVFactory.getInstance().getVOList(query(hql, map));
    }

    public Map findPurchaseOrderItemsByPoNumbers(String[] poNumbers) throws DBAccessException {
        // A null or empty array gives null, not an empty map.
        if (poNumbers != null && poNumbers.length != 0) {
            Map result = new HashMap();
            for (String poNumber : poNumbers) {
                List items = findPurchaseOrderItemsByPoNumber(poNumber);
                // Orders without items are left out of the map, so a missing key means no items
                // were found.
                if (items != null && !items.isEmpty()) {
                    result.put(poNumber, items);
                }
            }
            return result;
        }
        return null;
    }

    public int getPurchaseOrderItemCountByPoNumber(String poNumber) throws DBAccessException {
        HashMap map = new HashMap();
        map.put("PONUMBER", poNumber);
        String hql = "select count(*) from PurchaseOrderItem where pk.purchaseOrderNumber =:PONUMBER";
        // Counts all items of the order whatever their status.
        return getCount(hql, map);
    }

    public List getPurchaseOrderItemPartOnDemand(String poNumber) throws DBAccessException {
        HashMap map = new HashMap();
        map.put("PONUMBER", poNumber);
        // Only these columns are filled on the returned value objects. The aliases must match
        // their property names for the transformer.
        String hql = "select poi.pk as pk, " +
                " poi.partNumber as partNumber, " +
                " poi.partType as partType, " +
                " poi.partFrom as partFrom, " +
                " poi.quantityOrdered as quantityOrdered, " +
                " poi.quantityReceived as quantityReceived " +
                " from PurchaseOrderItem poi where poi.pk.purchaseOrderNumber = :PONUMBER";
        // Not paged, so all items of the order are returned.
        return findByHqlTransformer(hql, map, PurchaseOrderItemVO.class, 0, Integer.MAX_VALUE);
    }

    /**
     * find open po by the buyer
     *
     * @return list
     */
    public List findOpenPurchaseOrderByBuyer(String startWith, String buyer,
                                             int firstIndex, int maxLength) throws DBAccessException {
        // Open items by buyer prefix. A blank buyer matches every buyer.
        return findOpenDuePurchaseOrderItem(startWith, true, false, null, buyer, null, firstIndex, maxLength);
    }

    /**
     * get open po count by the buyer
     *
     * @return int
     */
    public int getOpenPurchaseOrderCountByBuyer(String startWith, String buyer)
            throws DBAccessException {
        HashMap map = new HashMap();
        map.put("STARTWITH", startWith + "%");
        // The buyer filter is always applied here, unlike in the list method. A blank buyer
        // becomes just "%".
        map.put("BUYER", buyer + "%");
        // Counts item rows, not orders. Status matches anything beginning with "OPEN".
        String hql = "select count(*) from PurchaseOrder as po, PurchaseOrderItem as poi " +
                "where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber " +
                " and po.buyer like :BUYER and poi.status like 'OPEN%' " +
                " and poi.pk.purchaseOrderNumber like :STARTWITH";
        return getCount(hql, map);
    }

    /**
     * get over-due po by the buyer
     *
     * @return list
     */
    public List findPastDuePurchaseOrderByBuyer(String startWith, String buyer,
                                                int firstIndex, int maxLength) throws DBAccessException {
        // Overdue open items by buyer prefix.
        return findOpenDuePurchaseOrderItem(startWith, true, true, null, buyer, null, firstIndex, maxLength);
    }

    /**
     * get over-due po count by the buyer
     *
     * @return int
     */
    public int getPastDuePurchaseOrderCountByBuyer(String startWith, String buyer)
            throws DBAccessException {
        HashMap map = new HashMap();
        map.put("STARTWITH", startWith + "%");
        map.put("BUYER", buyer + "%");
        // Like getOpenPurchaseOrderCountByBuyer, but limited to items whose arrival date is today
        // or earlier.
        String hql = "select count(*) from PurchaseOrder as po, PurchaseOrderItem as poi " +
                "where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber " +
                " and po.buyer like :BUYER and poi.status like 'OPEN%' " +
                " and poi.pk.purchaseOrderNumber like :STARTWITH" +
                " and poi.arriveDate <= '" + new java.sql.Date(System.currentTimeMillis()) + "'";
        return getCount(hql, map);
    }
}
