package bb.access.dao;

import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.PurchaseOrderItemListResult;
import bb.common.TotalAmountInPOByRefDoc;
import bb.common.TotalByDateResult;
import bb.common.VendorTotalAmountInPO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.hibernate.Hibernate;

public class PurchaseOrderDao extends BaseDao {

    /**
     * This counts open purchase orders for receiving. The result is grouped per order number
     * because the item join yields one row per item.
     */
    public int getPurchaseOrdersForReceivingCount(String refDoc, String vendorNameLike, String partNumberLike,
            String partType) throws DBAccessException {

        String hql = "select count(*)  from PurchaseOrder po left join po.vendorAddressInfo ab left join po.purchaseOrderItem poi " +
                " where po.status = :STATUS ";
        HashMap map = new HashMap();
        map.put("STATUS", "OPEN");

        // refDoc and partNumberLike match as trimmed prefixes. vendorNameLike matches anywhere in
        // the name.
        if (BB2Util.isNotEmptyString(refDoc)) {
            hql += " and po.relatedDoc like :RELATEDDOC ";
            map.put("RELATEDDOC", refDoc.trim() + "%");
        }

        if (BB2Util.isNotEmptyString(vendorNameLike)) {
            hql += " and ab.name like :VENDORNAMELIKE ";
            map.put("VENDORNAMELIKE", "%" + vendorNameLike.trim() + "%");
        }

        if (BB2Util.isNotEmptyString(partNumberLike)) {
            hql += " and poi.partNumber like :PARTNUMBERLIKE ";
            map.put("PARTNUMBERLIKE", partNumberLike.trim() + "%");
        }

        // The part type filter is added only when BB2Util.isNotAllString accepts the value, and
        // the value is compared trimmed and exact.
        if (BB2Util.isNotAllString(partType)) {
            hql += " and poi.partType = :PARTTYPE ";
            map.put("PARTTYPE", partType.trim());
        }

        hql += " group by po.purchaseOrderNumber";

        return getCount(hql, map);
    }

    /**
     * 获取供应商采购单产生在某一段时间内的交易记录
     * <br/>
     * 根据不同的筛选条件, 分组统计
     * 
     * @param vendorId 供应商ID 
     * @param fromDate 开始时间
     * @param toDate 结束时间
     * @param dateType 可选日期筛选范围 
     * <p/>
     * <table border="1"> 
     * <tr>
     *     <td>PO DATE</td>
     *     <td>对应poDate</td>
     * </tr>
     * <tr>
     *     <td>SHIP DATE</td>
     *     <td>对应poi.dateRequired</td>
     * </tr>
     * <tr>
     *     <td>默认</td>
     *     <td>对应poi.arriveDate</td>
     * </tr>
     * </table>
     * 
     * @param status 状态
     * @throws DBAccessException
     */
    public int getVendorPurchaseOrderByDate(String vendorId, Date fromDate, Date toDate, String dateType, String status)
            throws DBAccessException {

        // This is an inner join of orders to their items through the item key, so orders without
        // items are never counted. The vendor join is left, so a missing address still counts.
        String hql = "select count(*) from PurchaseOrder po left join po.vendorAddressInfo ab, PurchaseOrderItem poi where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber ";
        HashMap map = new HashMap();

        String dateColumn = "";
        // dateType is compared trimmed and case-insensitive. Any value other than PO DATE or SHIP
        // DATE, including null, filters on poi.arriveDate.
        if (BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("PO DATE")) {
            dateColumn = "po.poDate";
        } else if (dateType != null && dateType.trim().equalsIgnoreCase("SHIP DATE")) {
            dateColumn = "poi.dateRequired";
        } else {
            dateColumn = "poi.arriveDate";
        }

        if (BB2Util.isNotEmptyString(vendorId)) {
            hql += " and po.vendorId like :VENDORID";
            map.put("VENDORID", vendorId + "%");
        }

        // The dates are cut to java.sql.Date, so the time of day is ignored. With both dates null,
        // no date filter is added.
        if (fromDate != null && toDate != null) {
            map.put("FROM_DATE", new java.sql.Date(fromDate.getTime()));
            map.put("TO_DATE", new java.sql.Date(toDate.getTime()));
            hql += " and " + dateColumn + " between :FROM_DATE and :TO_DATE ";
        } else if (fromDate == null && toDate != null) {
            map.put("TO_DATE", new java.sql.Date(toDate.getTime()));
            hql += " and " + dateColumn + " <= :TO_DATE ";
        } else if (fromDate != null && toDate == null) {
            map.put("FROM_DATE", new java.sql.Date(fromDate.getTime()));
            hql += " and " + dateColumn + " >= :FROM_DATE ";
        }

        // When status is not accepted by isNotAllString, every status except CANCELLED is
        // included. Otherwise the given value is used as a like pattern without wildcards.
        if (BB2Util.isNotAllString(status)) {
            hql += " and poi.status like :STATUS";
            map.put("STATUS", status);
        } else {
            hql += " and poi.status != 'CANCELLED' ";
        }

        // The grouping per vendor matches the grouping in findVendorPurchaseOrderByDate, so the
        // count and the list page over the same rows.
        hql += " group by po.vendorId ";

        return this.getCount(hql, map);
    }

    public Collection<VendorTotalAmountInPO> findVendorPurchaseOrderByDate(String vendorId, Date fromDate, Date toDate,
            String dateType, String status, int firstIndex, int maxLength) throws DBAccessException {

        Collection<VendorTotalAmountInPO> result = new ArrayList<VendorTotalAmountInPO>();
        // Amounts are converted to base currency by dividing by po.exchange. Example for one item
        // with quantityOrdered 10, costPerUnit 5, discount 20, taxRate 10, quantityReceived 4 and
        // exchange 2: subTotal 25, totalDiscount 5, totalTax 2, grandTotal 22, totalReceived 8,
        // totalOpen 12. Tax is taken on the discounted amount, and grandTotal does not include
        // freight.
        String hql = "select po.vendorId as vendorId,  ab.name as name,  " +
        // 把币种转为本位币
                "sum(poi.quantityOrdered*poi.costPerUnit/po.exchange) as subTotal,  " +
                "sum(poi.quantityOrdered*poi.costPerUnit*poi.discount/100/po.exchange) as totalDiscount,  " +
                "sum(poi.quantityOrdered*poi.costPerUnit*(1-poi.discount/100)*poi.taxRate/100/po.exchange) as totalTax,  " +
                "sum(po.totalFreight/po.exchange) as totalFreight, " +
                "sum(poi.quantityOrdered*poi.costPerUnit*(1-poi.discount/100)*(1+poi.taxRate/100)/po.exchange) as grandTotal,  "
                +
                "sum((poi.quantityReceived*poi.costPerUnit*(1-poi.discount/100))/po.exchange) as totalReceived,  " +
                "sum(((poi.quantityOrdered-poi.quantityReceived)*poi.costPerUnit*(1-poi.discount/100))/po.exchange) as totalOpen  "
                + "from PurchaseOrder po left join po.vendorAddressInfo ab, PurchaseOrderItem poi where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber ";

        HashMap map = new HashMap();
        String dateColumn = "";
        if (BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("PO DATE")) {
            dateColumn = "po.poDate";
        } else if (dateType != null && dateType.trim().equalsIgnoreCase("SHIP DATE")) {
            dateColumn = "poi.dateRequired";
        } else {
            dateColumn = "poi.arriveDate";
        }

        if (BB2Util.isNotEmptyString(vendorId)) {
            hql += " and po.vendorId like :VENDORID";
            map.put("VENDORID", vendorId + "%");
        }

        if (fromDate != null && toDate != null) {
            map.put("FROM_DATE", new java.sql.Date(fromDate.getTime()));
            map.put("TO_DATE", new java.sql.Date(toDate.getTime()));
            hql += " and " + dateColumn + " between :FROM_DATE and :TO_DATE ";
        } else if (fromDate == null && toDate != null) {
            map.put("TO_DATE", new java.sql.Date(toDate.getTime()));
            hql += " and " + dateColumn + " <= :TO_DATE ";
        } else if (fromDate != null && toDate == null) {
            map.put("FROM_DATE", new java.sql.Date(fromDate.getTime()));
            hql += " and " + dateColumn + " >= :FROM_DATE ";
        }

        if (BB2Util.isNotAllString(status)) {
            hql += " and poi.status like :STATUS";
            map.put("STATUS", status);
        } else {
            hql += " and poi.status != 'CANCELLED' ";
        }

        hql += " group by po.vendorId,ab.name ";

        // firstIndex and maxLength page the grouped rows, which are mapped by alias onto
        // VendorTotalAmountInPO.
        List list = findByHqlTransformer(hql, map, VendorTotalAmountInPO.class, firstIndex, maxLength);

        if (list != null && list.size() > 0) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                VendorTotalAmountInPO vendorAmount = (VendorTotalAmountInPO) it.next();
                // The totalFreight summed in the query repeats po.totalFreight once for every item
                // row of an order. It is replaced here by a per-vendor sum taken once per order.
                // That sum covers all of the vendor's orders, with no date or status filter.
                BigDecimal totalFrieght = getTotalFreightByVendorId(vendorAmount.getVendorId());
                // A vendor with no orders matched by vendorId gets a null sum, which is stored as
                // zero.
                vendorAmount.setTotalFreight(totalFrieght == null ? BigDecimal.ZERO : totalFrieght);
                vendorAmount.setGrandTotal(vendorAmount.getGrandTotal());
                result.add(vendorAmount);
            }
        }

        return result;
    }

    /**
     * The sum covers every order of the vendor, converted to base currency. It returns null when
     * there are no rows.
     */
    private BigDecimal getTotalFreightByVendorId(String vendorId) throws DBAccessException {
        String hql = "select sum(po.totalFreight/po.exchange) from PurchaseOrder po where po.vendorId = :VENDORID ";
        HashMap map = new HashMap();
        map.put("VENDORID", vendorId);
        return (BigDecimal) queryObject(hql, map);
    }

    // for Project report
    public Collection<TotalAmountInPOByRefDoc> findTotalPOByProject(String startWith, String project, Date fromDate,
            Date toDate, String dateType, String status, int firstIndex, int maxLength) throws DBAccessException {

        Collection<TotalAmountInPOByRefDoc> result = new ArrayList<TotalAmountInPOByRefDoc>();

        // This is native SQL over the po and project tables, not HQL. The columns are precomputed
        // per-order amounts, each divided by exchange to give base currency. Orders with a null or
        // empty project are excluded.
        String hql1 = "select po.project as project,  " +
        // 把币种转为本位币
                "sum(po.ap_sub/po.exchange) as subTotal,  " +
                "sum(po.ap_disc/po.exchange) as totalDiscount,  " +
                "sum(po.ap_tax/po.exchange) as totalTax,  " +
                "sum(po.ap_freight/po.exchange) as totalFreight, " +
                "sum(po.ap_total/po.exchange) as grandTotal,  " +
                "sum(po.ap_rcvd/po.exchange) as totalReceived,  " +
                "sum(po.ap_open/po.exchange) as totalOpen,  " +
                "project.description as projectDescription  " +
                "from po left join project on po.project = project.id  where po.po like :STARTWITH and (po.project is not null and po.project !='')";

        HashMap map = new HashMap();
        // startWith is a prefix of the order number. A null startWith would become the pattern
        // "null%".
        map.put("STARTWITH", startWith + "%");

        String hql = "";
        // Both branches choose po.entered, so the project report always filters on the entry date.
        String dateColumn = "po.entered";
        if (BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("PO DATE")) {
            dateColumn = "po.entered";
        }

        if (BB2Util.isNotEmptyString(project)) {
            hql += " and po.project like :PROJECT";
            map.put("PROJECT", project + "%");
        }

        // The bounds are written as java.sql.Date literals, so any time of day is dropped. between
        // includes both ends: from 2 to 5 covers days 2, 3, 4 and 5.
        if (fromDate != null && toDate == null) {
            hql += " and " + dateColumn + " >= '" + new java.sql.Date(fromDate.getTime()) + "' ";
        } else if (fromDate != null && toDate != null) {
            hql += " and " + dateColumn + " between '" + new java.sql.Date(fromDate.getTime()) + "' and '" +
                    new java.sql.Date(toDate.getTime()) + "'";
        } else if (fromDate == null && toDate != null) {
            hql += " and " + dateColumn + " <= '" + new java.sql.Date(toDate.getTime()) + "' ";
        }

        // Here status is read from the order, not from its items as in the HQL reports.
        if (BB2Util.isNotAllString(status)) {
            hql += " and po.status like :STATUS";
            map.put("STATUS", status);
        } else {
            hql += " and po.status != 'CANCELLED' ";
        }

        String hql11 = " group by po.project ";

        // These scalar types tell the SQL transformer how to read each alias into
        // TotalAmountInPOByRefDoc. Each key must match a select alias exactly.
        HashMap mapType = new HashMap();
        mapType.put("project", Hibernate.STRING);
        mapType.put("subTotal", Hibernate.BIG_DECIMAL);
        mapType.put("totalDiscount", Hibernate.BIG_DECIMAL);
        mapType.put("totalTax", Hibernate.BIG_DECIMAL);
        mapType.put("totalFreight", Hibernate.BIG_DECIMAL);
        mapType.put("grandTotal", Hibernate.BIG_DECIMAL);
        mapType.put("totalReceived", Hibernate.BIG_DECIMAL);
        mapType.put("totalOpen", Hibernate.BIG_DECIMAL);
        mapType.put("projectDescription", Hibernate.STRING);

        List list = findBySqlTransformer(hql1 + hql + hql11, map, mapType,
                TotalAmountInPOByRefDoc.class, firstIndex, maxLength);

        // status must not be null at this point. Amounts due are only filled in for OPEN or ALL.
        if ((status.equalsIgnoreCase("OPEN") || status.equalsIgnoreCase("ALL")) && list != null && list.size() > 0) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                TotalAmountInPOByRefDoc vendorAmount = (TotalAmountInPOByRefDoc) it.next();
                String related = vendorAmount.getRelatedDoc();
                // The amount due is the unreceived quantity times the discounted cost, in base
                // currency. It counts open items whose delivery date is before today. Example: qty
                // 10, rcv 4, cost 5, discount 20, exchange 2 gives 12.
                String hql2 = "select sum(((poi.qty-poi.rcv)*poi.cost*(1-poi.discount/100))/po.exchange) as totalDue from " +
                        " po,  poi where po.po = poi.po and " +
                        "poi.po like :STARTWITH";
                HashMap maps = new HashMap();
                hql += " and poi.status = :STATUS and po.project = :PROJECT and poi.delivery < :NEWDATE ";
                map.put("STATUS", "OPEN");
                map.put("PROJECT", related.trim());
                map.put("NEWDATE", new java.sql.Date(new Date().getTime()));
                Object totalDueString = queryObjectWithSql(hql2 + hql, map); // 已欠
                // A null sum, meaning no overdue items, is turned into "0" so the BigDecimal parse
                // below succeeds.
                if (totalDueString == null) {
                    totalDueString = "0";
                }
                if (totalDueString != null &&
                        (status.equalsIgnoreCase("OPEN") || status.equalsIgnoreCase("ALL"))) {
                    BigDecimal totalDue = new BigDecimal(totalDueString.toString());
                    vendorAmount.setTotalDue(totalDue == null ? BigDecimal.ZERO : totalDue);
                }
            }
        }

        return list;
    }

    public int getTotalPOByProjectCount(String startWith, String project, Date fromDate,
            Date toDate, String dateType, String status) throws DBAccessException {

        Collection<VendorTotalAmountInPO> result = new ArrayList<VendorTotalAmountInPO>();
        // The count is of distinct projects, to match the grouping by po.project in
        // findTotalPOByProject. It is run as native SQL through getSqlCount.
        String hql = "select count(distinct po.project) from po where  po.po like :STARTWITH and (po.project is not null and po.project !='')";

        HashMap map = new HashMap();
        map.put("STARTWITH", startWith + "%");

        String dateColumn = "po.entered";
        if (BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("PO DATE")) {
            dateColumn = "po.entered";
        }

        if (BB2Util.isNotEmptyString(project)) {
            hql += " and po.project like :PROJECT";
            map.put("PROJECT", project + "%");
        }

        if (fromDate != null && toDate == null) {
            hql += " and " + dateColumn + " >= '" + new java.sql.Date(fromDate.getTime()) + "' ";
        } else if (fromDate != null && toDate != null) {
            hql += " and " + dateColumn + " between '" + new java.sql.Date(fromDate.getTime()) + "' and '" +
                    new java.sql.Date(toDate.getTime()) + "'";
        } else if (fromDate == null && toDate != null) {
            hql += " and " + dateColumn + " <= '" + new java.sql.Date(toDate.getTime()) + "' ";
        }

        if (BB2Util.isNotAllString(status)) {
            hql += " and po.status like :STATUS";
            map.put("STATUS", status);
        } else {
            hql += " and po.status != 'CANCELLED' ";
        }

        return getSqlCount(hql, map);
    }

    // 按关联单据汇总采购金额
    public Collection<TotalAmountInPOByRefDoc> findTotalPOByRelatedDoc(String startWith, String relatedDoc, Date fromDate,
            Date toDate, String dateType, String status, int firstIndex, int maxLength) throws DBAccessException {

        Collection<TotalAmountInPOByRefDoc> result = new ArrayList<TotalAmountInPOByRefDoc>();
        // The formulas are the same as in findVendorPurchaseOrderByDate, grouped by relatedDoc
        // instead of vendor. Orders without a relatedDoc are excluded, and startWith is matched as
        // a prefix of the order number.
        String hql1 = "select po.relatedDoc as relatedDoc,  " +
        // 把币种转为本位币
                "sum(poi.quantityOrdered*poi.costPerUnit/po.exchange) as subTotal,  " +
                "sum(poi.quantityOrdered*poi.costPerUnit*poi.discount/100/po.exchange) as totalDiscount,  " +
                "sum(poi.quantityOrdered*poi.costPerUnit*(1-poi.discount/100)*poi.taxRate/100/po.exchange) as totalTax,  " +
                "sum(po.totalFreight/po.exchange) as totalFreight, " +
                "sum(poi.quantityOrdered*poi.costPerUnit*(1-poi.discount/100)*(1+poi.taxRate/100)/po.exchange) as grandTotal,  "
                +
                "sum((poi.quantityReceived*poi.costPerUnit*(1-poi.discount/100))/po.exchange) as totalReceived,  " +
                "sum(((poi.quantityOrdered-poi.quantityReceived)*poi.costPerUnit*(1-poi.discount/100))/po.exchange) as totalOpen  "
                + "from PurchaseOrder po, PurchaseOrderItem poi where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber " +
                " and poi.pk.purchaseOrderNumber like :STARTWITH and (po.relatedDoc is not null and po.relatedDoc !='')";

        HashMap map = new HashMap();
        map.put("STARTWITH", startWith + "%");

        String hql = "";
        String dateColumn = "";
        if (BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("PO DATE")) {
            dateColumn = "po.poDate";
        } else if (dateType != null && dateType.trim().equalsIgnoreCase("SHIP DATE")) {
            dateColumn = "poi.dateRequired";
        } else {
            dateColumn = "poi.arriveDate";
        }

        if (BB2Util.isNotEmptyString(relatedDoc)) {
            hql += " and po.relatedDoc like :RELATEDDOC";
            map.put("RELATEDDOC", relatedDoc + "%");
        }

        if (fromDate != null && toDate == null) {
            hql += " and " + dateColumn + " >= '" + new java.sql.Date(fromDate.getTime()) + "' ";
        } else if (fromDate != null && toDate != null) {
            hql += " and " + dateColumn + " between '" + new java.sql.Date(fromDate.getTime()) + "' and '" +
                    new java.sql.Date(toDate.getTime()) + "'";
        } else if (fromDate == null && toDate != null) {
            hql += " and " + dateColumn + " <= '" + new java.sql.Date(toDate.getTime()) + "' ";
        }

        if (BB2Util.isNotAllString(status)) {
            hql += " and poi.status like :STATUS";
            map.put("STATUS", status);
        } else {
            hql += " and poi.status != 'CANCELLED' ";
        }

        String hql11 = " group by po.relatedDoc ";

        List list = findByHqlTransformer(hql1 + hql + hql11, map, TotalAmountInPOByRefDoc.class, firstIndex, maxLength);

        // status must not be null here. totalDue is computed only when the status is OPEN or ALL.
        if ((status.equalsIgnoreCase("OPEN") || status.equalsIgnoreCase("ALL")) && list != null && list.size() > 0) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                TotalAmountInPOByRefDoc vendorAmount = (TotalAmountInPOByRefDoc) it.next();
                String related = vendorAmount.getRelatedDoc();
                // The overdue amount is taken from open items whose dateRequired is before today,
                // converted to base currency, and set per relatedDoc row.
                String hql2 = "select sum(((poi.quantityOrdered-poi.quantityReceived)*poi.costPerUnit*(1-poi.discount/100))/po.exchange) as totalDue from " +
                        "PurchaseOrder po, PurchaseOrderItem poi where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber and " +
                        "poi.pk.purchaseOrderNumber like :STARTWITH";
                HashMap maps = new HashMap();
                hql += " and poi.status = :STATUS and po.relatedDoc = :RELATED and poi.dateRequired < :NEWDATE ";
                map.put("STATUS", "OPEN");
                map.put("RELATED", related.trim());
                map.put("NEWDATE", new java.sql.Date(new Date().getTime()));
                BigDecimal totalDue = (BigDecimal) queryObject(hql2 + hql, map); // 已欠
                // A missing sum is reported as zero.
                vendorAmount.setTotalDue(totalDue == null ? BigDecimal.ZERO : totalDue);
            }
        }
        return list;
    }

    public int getTotalPOByRelatedDocCount(String startWith, String relatedDoc, Date fromDate,
            Date toDate, String dateType, String status) throws DBAccessException {

        Collection<VendorTotalAmountInPO> result = new ArrayList<VendorTotalAmountInPO>();
        // distinct relatedDoc keeps the count in step with the group-by in
        // findTotalPOByRelatedDoc. Without distinct, each item row would be counted.
        String hql = "select count(distinct po.relatedDoc) from PurchaseOrder po, PurchaseOrderItem poi where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber" +
                " and poi.pk.purchaseOrderNumber like :STARTWITH and (po.relatedDoc is not null and po.relatedDoc !='')";

        HashMap map = new HashMap();
        map.put("STARTWITH", startWith + "%");

        String dateColumn = "";
        if (BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("PO DATE")) {
            dateColumn = "po.poDate";
        } else if (dateType != null && dateType.trim().equalsIgnoreCase("SHIP DATE")) {
            dateColumn = "poi.dateRequired";
        } else {
            dateColumn = "poi.arriveDate";
        }

        if (BB2Util.isNotEmptyString(relatedDoc)) {
            hql += " and po.relatedDoc like :VENDORID";
            map.put("VENDORID", relatedDoc + "%");
        }

        if (fromDate != null && toDate == null) {
            hql += " and " + dateColumn + " >= '" + new java.sql.Date(fromDate.getTime()) + "' ";
        } else if (fromDate != null && toDate != null) {
            hql += " and " + dateColumn + " between '" + new java.sql.Date(fromDate.getTime()) + "' and '" +
                    new java.sql.Date(toDate.getTime()) + "'";
        } else if (fromDate == null && toDate != null) {
            hql += " and " + dateColumn + " <= '" + new java.sql.Date(toDate.getTime()) + "' ";
        }

        if (BB2Util.isNotAllString(status)) {
            hql += " and poi.status like :STATUS";
            map.put("STATUS", status);
        } else {
            hql += " and poi.status != 'CANCELLED' ";
        }

        return getCount(hql, map);
    }

    /**
     * This gives totals for one related document. Only startWith, status, the date range and
     * relatedDoc are passed, and the other filters are left empty, false or null.
     */
    public Collection<TotalByDateResult> getPurchaseOrderTotalResultByRelatedDoc(String startWith,
            String status, String dateType, Date startDate, Date toDate, String relatedDoc) throws DBAccessException {

        return getTotalResults(startWith, null, status, "", "", dateType, startDate, toDate, "", "", "", "",
                relatedDoc, false, false, "", "", null, true, "", null);
    }

    /**
     * This lists the items of a related document, paged by firstIndex and maxLength. The other
     * filter arguments are left empty, false or null.
     */
    public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemsByRelatedDoc(String startWith,
            String status,
            String dateType,
            Date startDate,
            Date toDate,
            String relatedDoc,
            int firstIndex,
            int maxLength) throws DBAccessException {
        return findPurchaseOrderItems(startWith,
                null,
                status,
                "",
                "",
                dateType,
                startDate,
                toDate,
                "",
                "",
                "",
                "",
                relatedDoc,
                false,
                "",
                null,
                false,
                "",
                null,
                firstIndex,
                maxLength);
    }

    /**
     * The count uses the same arguments as findPurchaseOrderItemsByRelatedDoc, so both cover the
     * same items.
     */
    public int getPurchaseOrderItemCountByRelatedDoc(String startWith,
            String status,
            String dateType,
            Date startDate,
            Date toDate,
            String relatedDoc) throws DBAccessException {
        return getPurchaseOrderItemCount(startWith,
                null,
                status,
                "",
                "",
                dateType,
                startDate,
                toDate,
                "",
                "",
                "",
                "",
                relatedDoc,
                false,
                "",
                null,
                false,
                "",
                null);
    }

    // 根据项目查询
    public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemsByProject(String startWith,
            String status,
            String dateType,
            Date startDate,
            Date toDate,
            String project,
            int firstIndex,
            int maxLength) throws DBAccessException {
        // project goes into the argument slot after toDate, and relatedDoc is left empty, which is
        // the reverse of the related-document variant.
        return findPurchaseOrderItems(startWith,
                null,
                status,
                "",
                "",
                dateType,
                startDate,
                toDate,
                project,
                false,
                "",
                "",
                "",
                "",
                false,
                "",
                null,
                false,
                "",
                null,
                firstIndex,
                maxLength);
    }

    public int getPurchaseOrderItemCountByProject(String startWith,
            String status,
            String dateType,
            Date startDate,
            Date toDate,
            String project) throws DBAccessException {
        // The count uses the same arguments as findPurchaseOrderItemsByProject, so paging totals
        // agree with the listing.
        return getPurchaseOrderItemCount(startWith,
                null,
                status,
                "",
                "",
                dateType,
                startDate,
                toDate,
                project,
                false,
                "",
                "",
                "",
                "",
                false,
                "",
                null,
                false,
                "",
                null);
    }

}
