package bb.access.dao;
import bb.access.po.PVFactory;
import bb.access.po.SalesOrder;
import bb.access.po.SalesOrderItem;
import bb.access.po.SalesOrderItemManufacturer;
import bb.access.po.SalesOrderReview;
import bb.common.BB2Part;
import bb.common.DBAccessException;
import bb.common.SalesOrderItemCustomerTotalResult;
import bb.common.SalesOrderItemListResult;
import bb.common.SalesOrderItemPK;
import bb.common.SalesOrderItemVO;
import bb.common.SalesOrderReviewVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SalesOrderDao extends BaseDao {

    /**
     * Get total by customer, for each customer, for open item or due item.
     */
    private List findSalesOrderItemCustomerTotalResultsByCustomerId(String customerIdLike, boolean isDue, int firstIndex, int maxLength) throws DBAccessException {

        // The temp currency table is rebuilt for the current period before it is joined below;
        // without this the totals would convert with rates from an earlier period.
        String yearMonth = (new AccountGLDao(this.getBB2Account())).getYearMonth(new Date());
        CompanySettingsDao dao = new CompanySettingsDao(this.getBB2Account());
        if (dao.isNeedReloadTempCurrencyExchangeDB(yearMonth)) {
            dao.deleteTempCurrencyExchange();
            dao.initTempCurrencyExchangeByDate(yearMonth);
        }

        // A null filter becomes an empty prefix, so the like pattern "%" matches every customer.
        customerIdLike = customerIdLike == null ? "" : customerIdLike;

        HashMap map = new HashMap();
        map.put("STATUS", "OPEN");
        map.put("CUSTOMERID", customerIdLike + "%");

        String hql = "select so.customerId, " +
                " ab.name, " +
                " ab.currency, " +
                " sum(1) as nitem, " +
                " sum((soi.quantityOrdered-soi.quantityShipped)*soi.pricePerUnit*(1-soi.discount/100) * ab_currency.exchange/so_currency.exchange) as total " +
                " from SalesOrder as so, SalesOrderItem as soi, CustomerVendorAddress as ab, TempCurrencyExchange as ab_currency, TempCurrencyExchange as so_currency " +
                " where so.salesOrderNumber=soi.pk.salesOrderNumber and soi.status = :STATUS " +
                " and so.customerId like :CUSTOMERID " +
                " and so.customerId = ab.id and ab.currency=ab_currency.currency and so.currency=so_currency.currency ";

        if (isDue) {
            // Due means the delivery date is strictly before today; an item due today is not
            // counted.
            hql += " and soi.deliveryDate < :DELIVERYDATE ";
            map.put("DELIVERYDATE", new java.sql.Date(System.currentTimeMillis()));
        }

        hql += " group by so.customerId order by so.customerId asc ";

        List list = query(hql, map, firstIndex, maxLength);
        if (list == null)
            return null;
        Iterator it = list.iterator();
        List results = new ArrayList();
        while (it.hasNext()) {
            Object[] items = (Object[]) it.next();
            String cusId = (String) items[0];
            String name = (String) items[1];
            String currency = (String) items[2];
            // The sum arrives as a numeric type that varies with the database, so it is parsed
            // from its text form rather than cast.
            int nitem = (new Integer(items[3].toString())).intValue();
            BigDecimal total = (BigDecimal) items[4];

            SalesOrderItemCustomerTotalResult itemResult = new SalesOrderItemCustomerTotalResult();
            itemResult.setCurrency(currency);
            itemResult.setCustomerId(cusId);
            itemResult.setName(name);
            itemResult.setNumOfItems(nitem);
            itemResult.setTotal(total);
            results.add(itemResult);
        }

        return results;
    }

    private int getSalesOrderItemCustomerTotalResultsByCustomerId(String customerIdLike, boolean isDue) throws DBAccessException {
        customerIdLike = customerIdLike == null ? "" : customerIdLike;

        HashMap map = new HashMap();
        map.put("STATUS", "OPEN");
        map.put("CUSTOMERID", customerIdLike + "%");

        // This count joins Currency instead of TempCurrencyExchange, so its rows can differ from
        // the list query when the two tables hold different currencies.
        String hql = "select count(*) " +
                " from SalesOrder as so, SalesOrderItem as soi, CustomerVendorAddress as ab, Currency as ab_currency, Currency as so_currency" +
                " where so.salesOrderNumber=soi.pk.salesOrderNumber and soi.status = :STATUS " +
                " and so.customerId like :CUSTOMERID " +
                " and so.customerId=ab.id and ab.currency=ab_currency.currency and so.currency=so_currency.currency ";
        if (isDue) {
            hql += " and soi.deliveryDate < :DELIVERYDATE ";
            map.put("DELIVERYDATE", new java.sql.Date(System.currentTimeMillis()));
        }
        // With the group by, count(*) yields one value per customer group, not the number of
        // customers; the result depends on how getCount reads a multi-row answer.
        hql += " group by so.customerId ";

        return getCount(hql, map);
    }

    public List findOpenSalesOrderItemCustomerTotalResultsByCustomerId(String customerIdLike, int firstIndex, int maxLength) throws DBAccessException {
        return findSalesOrderItemCustomerTotalResultsByCustomerId(customerIdLike, false, firstIndex, maxLength);
    }

    public int getOpenSalesOrderItemCustomerTotalResultsByCustomerId(String customerIdLike) throws DBAccessException {
        return getSalesOrderItemCustomerTotalResultsByCustomerId(customerIdLike, false);
    }

    public List findDueSalesOrderItemCustomerTotalResultsByCustomerId(String customerIdLike, int firstIndex, int maxLength) throws DBAccessException {
        return findSalesOrderItemCustomerTotalResultsByCustomerId(customerIdLike, true, firstIndex, maxLength);
    }

    public int getDueSalesOrderItemCustomerTotalResultsByCustomerId(String customerIdLike) throws DBAccessException {
        return getSalesOrderItemCustomerTotalResultsByCustomerId(customerIdLike, true);
    }

    /**
     * find the last SO item of a sales order
     */
    public SalesOrderItemVO getLastSalesOrderItem(String salesOrderNumber) throws DBAccessException {
        SalesOrderItemVO vo = null;
        String hql = "from SalesOrderItem soi  where soi.pk.salesOrderNumber = :SO " +
                "order by soi.pk.salesOrderItemNumber DESC";
        HashMap map = new HashMap();
        map.put("SO", salesOrderNumber);
        // Only the first row is fetched; the descending order makes it the highest item number,
        // and null is returned for an order with no items.
        List poList = query(hql, map, 0, 1);
        if (poList != null && poList.size() > 0) {
            SalesOrderItem itemPo = (SalesOrderItem) poList.get(0);
            vo = (SalesOrderItemVO) PVFactory.getInstance().getVO(itemPo);
        }
        return vo;
    }

    public String getCustomerIdOfSalesOrder(String salesOrderNumber) throws DBAccessException {
        String customerId = null;
        String hql = "select so.customerId from SalesOrder so  where so.salesOrderNumber = :SO";
        HashMap map = new HashMap();
        map.put("SO", salesOrderNumber);
        List poList = query(hql, map);
        if (poList != null && poList.size() > 0) {
            customerId = (String) poList.get(0);
        }
        return customerId;
    }

    public void deleteAllSalesOrderItems(String salesOrderNumber) throws DBAccessException {
        String hql = "delete from SalesOrderItem  where so = :SO";
        HashMap map = new HashMap();
        map.put("SO", salesOrderNumber);
        delete(hql, map);
    }

    public void deleteAllSalesOrderItemMfg(String salesOrderNumber) throws DBAccessException {
        String hql = "delete from SalesOrderItemManufacturer  where so = :SO";
        HashMap map = new HashMap();
        map.put("SO", salesOrderNumber);
        delete(hql, map);
    }

    public List<SalesOrderItemManufacturer> getAllSalesOrderItemMfg(SalesOrderItemPK pk) throws DBAccessException {
        String hql = "from SalesOrderItemManufacturer where pk.salesOrderNumber = :SO and pk.salesOrderItemNumber = :SOI";
        HashMap map = new HashMap();
        map.put("SO", pk.getSalesOrderNumber());
        map.put("SOI", pk.getSalesOrderItemNumber());
        return query(hql, map);
    }

    public void deleteSalesOrderItem(SalesOrderItemPK itemPk) throws DBAccessException {
        String hql = "delete from SalesOrderItem  where so = :SO and si = :SOI";
        HashMap map = new HashMap();
        map.put("SO", itemPk.getSalesOrderNumber());
        map.put("SOI", itemPk.getSalesOrderItemNumber());
        delete(hql, map);
    }

    /**
     * get sales order concurrency number
     * @return concurrency number, -1 if the sales order is not found
     */
    public Integer getSalesOrderVersion(String salesOrderNumber) throws DBAccessException {
        // The -1 default is returned when the sales order does not exist.
        Integer version = new Integer(-1);
        String hql = "select so.version from SalesOrder so  where so.salesOrderNumber = :SO";
        HashMap map = new HashMap();
        map.put("SO", salesOrderNumber);
        List poList = query(hql, map);
        if (poList != null && poList.size() != 0) {
            version = (Integer) poList.get(0);
        }
        System.out.println("$$$$$ get SalesOrder Version :" + version);
        return version;
    }

    /**
     * increase sales order concurrency number and record the last user
     * @return the new concurrency number
     */
    public Integer setSalesOrderVersion(String salesOrderNumber, String userTrueName) throws DBAccessException {
        String hql = "update SalesOrder set version = version+1, lastUser = :LASTUSER where " +
                " salesOrderNumber = :SO";
        HashMap map = new HashMap();
        map.put("LASTUSER", userTrueName);
        map.put("SO", salesOrderNumber);
        updateByHql(hql, map);
        // The version is read back in a separate query after the increment, so a concurrent change
        // between the two calls would be reflected in the returned number.
        return getSalesOrderVersion(salesOrderNumber);
    }

    public SalesOrderItemListResult getSalesOrderItemInfo(SalesOrderItemPK itemPk) throws DBAccessException {
        if (itemPk == null) //valid soi pk
            return null;

        // Item and order number select exactly one item; maxLength 1 keeps only the first match,
        // sorted by sales order date.
        List resultList = findSalesOrderItems(null, null, itemPk.getSalesOrderNumber(), itemPk.getSalesOrderItemNumber(),
                null, null, null, null, null,
                null, null, null, "SO DATE", null, null, null, false, 0, 1);

        if (resultList != null && resultList.size() > 0)
            return (SalesOrderItemListResult) resultList.get(0);

        return null;
    }

    public String getSalesOrderItemStatus(SalesOrderItemPK itemPk) throws DBAccessException {
        String hql = "select status from SalesOrderItem  where pk.salesOrderNumber = :SO and " +
                "pk.salesOrderItemNumber = :SOI";
        HashMap map = new HashMap();
        map.put("SO", itemPk.getSalesOrderNumber());
        map.put("SOI", itemPk.getSalesOrderItemNumber());
        return (String) super.queryObject(hql, map);
    }

    //get SO Item part number
    public BB2Part getSalesOrderItemPart(SalesOrderItemPK itemPk) throws DBAccessException {
        String hql = "select partNumber, partType,partFrom from SalesOrderItem " +
                " where pk.salesOrderNumber = :SO and pk.salesOrderItemNumber = :SOI";
        HashMap map = new HashMap();
        map.put("SO", itemPk.getSalesOrderNumber());
        map.put("SOI", itemPk.getSalesOrderItemNumber());
        List list = query("select partNumber, partType,partFrom from SalesOrderItem " +
                " where pk.salesOrderNumber = :SO and pk.salesOrderItemNumber = :SOI", map);
        if (list != null && list.size() > 0) {
            Object[] objs = (Object[]) list.get(0);
            String partNumber = (String) objs[0];
            String partType = (String) objs[1];
            String partFrom = (String) objs[2];
            BB2Part part = new BB2Part(partNumber, partType, partFrom);
            return part;
        }
        return null;
    }

    /**
     * get PKs of open SO Items delivered between the dates, Base on OPEN status of SO and open items of it,
     * filtered by the given sales orders, customers, vendors and work centers
     * null list return empty list
     */
    public List findAllSaleOrderItemPKsOfOpenSalesOrderItemMatchingSuchCondition(Date startDate, Date endDate,
                                                                                 List salesOrderNumberSet, List customerIdSet, boolean custIsShipTOID,
                                                                                 List vendorIdSet, List workCenterIdSet) throws DBAccessException {
        // Both dates are required; a null start or end date fails here. The between test includes
        // both ends.
        java.sql.Date fromDate = new java.sql.Date(startDate.getTime());
        java.sql.Date toDate = new java.sql.Date(endDate.getTime());

        HashMap map = new HashMap();
        map.put("FDATE", fromDate);
        map.put("TDATE", toDate);
        map.put("STATUS", "OPEN");

        String hql = "select soi.pk, soi.partNumber, soi.partType, soi.partFrom from SalesOrderItem soi, SalesOrder so " +
                " where soi.pk.salesOrderNumber = so.salesOrderNumber and soi.status = so.status" +
                " and soi.status =:STATUS " +
                " and soi.deliveryDate between :FDATE and :TDATE ";

        if (salesOrderNumberSet != null && !salesOrderNumberSet.isEmpty()) {
            hql += " and so.salesOrderNumber in (:SOSET) ";
            map.put("SOSET", salesOrderNumberSet.toArray());
        }

        if (customerIdSet != null && !customerIdSet.isEmpty()) {
            if (!custIsShipTOID) {
                hql += " and so.customerId in (:CUSTSET) ";
                map.put("CUSTSET", customerIdSet.toArray());
            } else {
                hql += " and so.shipToId in (:SHIPTOSET) ";
                map.put("SHIPTOSET", customerIdSet.toArray());

            }

        }

        List list = query(hql, map);
        List result = new ArrayList();
        if (list == null)
            return result;

        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object[] item = (Object[]) it.next();
            SalesOrderItemPK itemPk = (SalesOrderItemPK) item[0];
            String partNumber = (String) item[1];
            String partType = (String) item[2];
            String partFrom = (String) item[3];

            // A blank or null source counts as inventory, so the tool-room check below only
            // switches for an explicit "TOOL ROOM" value.
            if (partFrom == null || partFrom.equalsIgnoreCase(""))
                partFrom = "INVENTORY";
            //filter of vendor, if not in selection, do not include
            if (vendorIdSet != null && !vendorIdSet.isEmpty()) {
                // Tool room parts keep their vendors in ToolVendor, other parts in PartVendor; an
                // item is kept only if one of the selected vendors supplies it.
                String pv = "PartVendor";
                if (partFrom.equalsIgnoreCase("TOOL ROOM"))
                    pv = "ToolVendor";
                String pvString = "select count(*) from " + pv + " where pk.partNumber = :PN and pk.partType = :PT and vendorId in (:VSET)";
                HashMap map1 = new HashMap();
                map1.put("PN", partNumber);
                map1.put("PT", partType);
                map1.put("VSET", vendorIdSet.toArray());
                int count = getCount(pvString, map1);
                if (count == 0) //not match then not include
                    continue;
            }

            //filter of work center, if not in selection, do not include
            if (workCenterIdSet != null && !workCenterIdSet.isEmpty()) {
                // The work center filter also matches on part source, so an item is dropped unless
                // its part has a sequence step at one of the selected work centers.
                String wcString = "select count(*) from WorkInstructionSequence where pk.partNumber = :PN and pk.partType = :PT and pk.partFrom = :PF and workCenter in (:WCSET)";
                HashMap map1 = new HashMap();
                map1.put("PN", partNumber);
                map1.put("PT", partType);
                map1.put("PF", partFrom);
                map1.put("WCSET", workCenterIdSet.toArray());
                int count = getCount(wcString, map1);
                if (count == 0) //not match then not include
                    continue;
            }

            result.add(itemPk);

        }
        return result;
    }

    //close the sales order when none of its items is left open, otherwise mark it open
    public void closeSalesOrderStatusIfAllowed(String salesOrderNumber) throws DBAccessException {
        // Any item not CLOSED, including NOT REVIEWED, keeps the order open; an order with no
        // items counts zero and is closed.
        String hql = "select count(*) from SalesOrderItem where pk.salesOrderNumber = :SO and status != :STATUS";
        HashMap map = new HashMap();
        map.put("STATUS", "CLOSED");
        map.put("SO", salesOrderNumber);
        int num = getCount(hql, map);
        // Both branches bump the version, so every call counts as a change for concurrency checks.
        String hql2 = "update SalesOrder set status = :STATUS, version = version + 1 where so = :SO";
        if (num <= 0) {
            map.put("STATUS", "CLOSED");
            update(hql2, map);
        } else {
            map.put("STATUS", "OPEN");
            update(hql2, map);
        }
    }

    public void refreshStatus(String salesOrderNumber) throws DBAccessException {
        SalesOrder po = getSalesOrderPoById(salesOrderNumber);
        refreshStatus(po);
    }

    //derive the item and sales order status from the shipped quantities, then recount and save it
    public void refreshStatus(SalesOrder po) throws DBAccessException {
        if (po != null) {
            boolean isClosed = true;
            boolean hasOPEN = false;
            boolean hasNotReviewed = false;
            if (po.getSalesOrderItems() != null && !po.getSalesOrderItems().isEmpty()) {
                Iterator it = po.getSalesOrderItems().iterator();
                while (it.hasNext()) {
                    SalesOrderItem item = (SalesOrderItem) it.next();
                    // An item whose shipped quantity reaches or passes the ordered quantity is
                    // closed before its status is tested.
                    if (item.getQuantityOrdered().compareTo(item.getQuantityShipped()) <= 0)
                        item.setStatus("CLOSED");
                    if (item.getStatus().equals("OPEN"))
                        hasOPEN = true;
                    if (item.getStatus().equals("NOT REVIEWED"))
                        hasNotReviewed = true;
                    // Once an open or unreviewed item is seen the flags stay set, so every later
                    // item also clears isClosed.
                    if (!hasOPEN && !hasNotReviewed)
                        continue;
                    isClosed = false;
                }
            } else {
                // An order without items is never marked closed, and its status is left as it was.
                isClosed = false;
            }
            if (isClosed) {
                po.setStatus("CLOSED");
            } else {
                if (hasOPEN)
                    po.setStatus("OPEN");
                // NOT REVIEWED is set after OPEN, so it wins when both kinds of item exist.
                if (hasNotReviewed)
                    po.setStatus("NOT REVIEWED");
            }
            // Totals are recounted after the status change so the saved order reflects the updated
            // items.
            po = countSalesOrder(po);
            update(po);
        }
    }

    public void setSalesOrderStatus(String salesOrderNumber, String status) throws DBAccessException {
        String hql = "update SalesOrder set status = :STATUS " +
                " where so = :SO";
        HashMap map = new HashMap();
        map.put("STATUS", status);
        map.put("SO", salesOrderNumber);
        update(hql, map);
    }

    public void setSalesOrderLastChangeUser(String salesOrderNumber, String userName) throws DBAccessException {
        java.sql.Date date = new java.sql.Date(System.currentTimeMillis());
        // The date is written as its yyyy-mm-dd text; the update also bumps the version.
        String hql = "update SalesOrder set lastUser = :LASTUSER, lastChangeDate='" + date.toString() + "', version=version+1" +
                " where so = :SO";
        HashMap map = new HashMap();
        map.put("LASTUSER", userName);
        map.put("SO", salesOrderNumber);
        update(hql, map);
    }

    public void setSalesOrderItemStatus(SalesOrderItemPK itemPk, String status) throws DBAccessException {
        String hql = "update SalesOrderItem set status = :STATUS " +
                " where so = :SO and si = :SOI";
        HashMap map = new HashMap();
        map.put("STATUS", status);
        map.put("SO", itemPk.getSalesOrderNumber());
        map.put("SOI", itemPk.getSalesOrderItemNumber());
        update(hql, map);
    }

    //close the item only when it is fully shipped
    public void closeSalesOrderItemStatusIfAllowed(SalesOrderItemPK itemPk) throws DBAccessException {
        String hql = "update SalesOrderItem set status ='CLOSED' " +
                " where so = :SO and si = :SOI and ship>=qty";
        HashMap map = new HashMap();
        map.put("SO", itemPk.getSalesOrderNumber());
        map.put("SOI", itemPk.getSalesOrderItemNumber());
        update(hql, map);
    }

    public void setSalesOrderItemDeliveryAndDelay(SalesOrderItemPK itemPk, Date delivery, int delay) throws DBAccessException {
        // Delivery date and delay are written as literal text; the date's toString form must be
        // one the database accepts.
        String hql = "update SalesOrderItem set deliveryDate='" + delivery + "', delayDays='" + delay + "' " +
                " where so = :SO and si = :SOI";
        HashMap map = new HashMap();
        map.put("SO", itemPk.getSalesOrderNumber());
        map.put("SOI", itemPk.getSalesOrderItemNumber());
        update(hql, map);
    }

    public void addSalesOrderItemQuantity(SalesOrderItemPK itemPk, BigDecimal newQty) throws DBAccessException {
        // The quantity is added in the database from the stored value, so concurrent adds are not
        // lost; the same holds for the other adjust methods below.
        String hql = "update SalesOrderItem set quantityOrdered =quantityOrdered+'" + newQty +
                "' where so = :SO and si = :SOI";
        HashMap map = new HashMap();
        map.put("SO", itemPk.getSalesOrderNumber());
        map.put("SOI", itemPk.getSalesOrderItemNumber());
        update(hql, map);
    }

    public void subtractSalesOrderItemQuantity(SalesOrderItemPK itemPk, BigDecimal qty) throws DBAccessException {
        String hql = "update SalesOrderItem set quantityOrdered =quantityOrdered-'" + qty +
                "' where so = :SO and si = :SOI";
        HashMap map = new HashMap();
        map.put("SO", itemPk.getSalesOrderNumber());
        map.put("SOI", itemPk.getSalesOrderItemNumber());
        update(hql, map);
    }

    public void addSalesOrderItemQuantityShipped(SalesOrderItemPK itemPk, BigDecimal newQty) throws DBAccessException {
        String hql = "update SalesOrderItem set quantityShipped =quantityShipped+'" + newQty +
                "' where so = :SO and si = :SOI";
        HashMap map = new HashMap();
        map.put("SO", itemPk.getSalesOrderNumber());
        map.put("SOI", itemPk.getSalesOrderItemNumber());
        update(hql, map);
    }

    public void subtractSalesOrderItemQuantityShipped(SalesOrderItemPK itemPk, BigDecimal qty) throws DBAccessException {
        String hql = "update SalesOrderItem set quantityShipped =quantityShipped-'" + qty + "' " +
                " where so = :SO and si = :SOI";
        HashMap map = new HashMap();
        map.put("SO", itemPk.getSalesOrderNumber());
        map.put("SOI", itemPk.getSalesOrderItemNumber());
        update(hql, map);
    }

    public void setSalesOrderItemCost(SalesOrderItemPK itemPk, BigDecimal cost) throws DBAccessException {
        String hql = "update SalesOrderItem set cost ='" + cost + "' " +
                " where so = :SO and si = :SOI";
        HashMap map = new HashMap();
        map.put("SO", itemPk.getSalesOrderNumber());
        map.put("SOI", itemPk.getSalesOrderItemNumber());
        update(hql, map);
    }

    private List findSalesOrderControl(String hql, HashMap map, int firstIndex, int maxLength) throws DBAccessException {
        List result = new ArrayList();

        List poList = query(hql, map, firstIndex, maxLength);
        // An empty or null query result gives an empty list, never null.
        if (poList == null || poList.size() == 0)
            return result;
        Iterator it = poList.iterator();

        while (it.hasNext()) {
            SalesOrderReview po = (SalesOrderReview) it.next();
            result.add(PVFactory.getInstance().getVO(po));
        }
        return result;
    }

    public List findAllSalesOrderControl(int firstIndex, int maxLength) throws DBAccessException {
        // Rows come out by employee id so paging through firstIndex and maxLength stays stable.
        String hql = "from SalesOrderReview so_review order by so_review.employeeId asc";
        return findSalesOrderControl(hql, null, firstIndex, maxLength);
    }

    public int getAllSalesOrderControlCount() throws DBAccessException {
        String hql = "select count(*) from SalesOrderReview sor";
        return getCount(hql, null);
    }

    public SalesOrderReviewVO getSalesOrderControlByEmployeeId(String employeeId) throws DBAccessException {
        return (SalesOrderReviewVO) findByPk(SalesOrderReview.class, employeeId);
    }

    public SalesOrderReviewVO getSalesOrderControlByBizBoxUserNumber(String bizboxUserName) throws DBAccessException {
        String hql = "select pa from SalesOrderReview as pa, BizboxUser as user" +
                " where pa.employeeId=user.refId and user.userName = :BIZBOXUSERNAME";
        HashMap map = new HashMap();
        map.put("BIZBOXUSERNAME", bizboxUserName);
        // Only the first review row is used if several match the user name; null when none does.
        List poList = query(hql, map, 0, 1);
        if (poList != null && poList.size() != 0) { //get one PO
            SalesOrderReview po = (SalesOrderReview) poList.get(0);
            return (SalesOrderReviewVO) PVFactory.getInstance().getVO(po);
        }
        return null;
    }
}
