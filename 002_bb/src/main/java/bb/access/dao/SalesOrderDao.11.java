package bb.access.dao;

import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.MfrMpnListResult;
import bb.common.PartPK;
import bb.common.PartTraceableInfoResult;
import bb.common.SalesOrderItemGroupByPartListResult;
import bb.common.SalesOrderItemPK;
import bb.common.SalesOrderItemVO;
import bb.common.SalesOrderOnTimeItemResult;
import bb.common.SalesOrderOnTimeResult;
import bb.common.SalesOrderVO;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SalesOrderDao extends BaseDao {

    /* By Date*/
    public BigDecimal findTotalSoDueByDate(String companyUnitId,Date fromDate,Date toDate) throws DBAccessException {

        // Each row is one order's open value in base currency: unshipped quantity times discounted
        // price divided by the exchange rate, less that order's AR prepayment. Example: 10 open at
        // 5.00 with 10% discount and rate 1 gives 45, less 20 prepaid gives 25. Grouping by order
        // takes the prepayment off once per order, not once per line.
        String hql = "select sum(((soi.quantityOrdered - soi.quantityShipped)*soi.pricePerUnit*(1-soi.discount/100))/(so.exchange))-so.arPrepayDue/so.exchange  " +
                     " from SalesOrder so, SalesOrderItem soi  " +
                     "where soi.pk.salesOrderNumber = so.salesOrderNumber " +
                     " and soi.status = :STATUS ";
        HashMap map = new HashMap();
        map.put("STATUS", "OPEN");

        if (BB2Util.isNotEmptyString(companyUnitId)) {
            // the unit itself or any of its sub-units
            hql += " and (so.companyUnitId like :COMPANYUNITPREFIX or so.companyUnitId = :COMPANYUNITID)";
            // The prefix pattern matches dotted sub-units such as "A.B" under "A"; the equality
            // test adds the unit itself, which the pattern alone would miss.
            map.put("COMPANYUNITPREFIX", companyUnitId.trim() + ".%");
            map.put("COMPANYUNITID", companyUnitId.trim());
        }
        // With both dates present the range is inclusive; with one, only that bound applies; with
        // neither, no date filter is added.
        if ( fromDate == null || toDate == null ) {
            if ( fromDate != null && toDate == null ) {
                hql += " and soi.deliveryDate >= :FROMDATE ";
                map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
            } else if ( fromDate == null && toDate != null ) {
                hql += " and soi.deliveryDate <= :TODATE ";
                map.put("TODATE", new java.sql.Date(toDate.getTime()));                
            }
        } else {
            hql += " and soi.deliveryDate between :FROMDATE and :TODATE ";
            map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
            map.put("TODATE", new java.sql.Date(toDate.getTime()));
        }

        hql += " group by so.salesOrderNumber";
        List poList = query( hql, map );

        // Sums the per-order values in Java; no matching rows gives zero rather than null. A null
        // sum row would fail in add.
        BigDecimal result = BigDecimal.ZERO;
        if ( poList != null && poList.size() > 0 ) {
            for ( int i = 0 ; i < poList.size() ; i++ ) {
                BigDecimal soDue = (BigDecimal)poList.get(i);
                result = result.add( soDue );
            }
        }

        return result;
    }

    /**
     * 统计本月及上月的数据, 按照Header
     * @return
     * @throws DBAccessException
     */
    public SalesOrderOnTimeResult getSalesOrderOnTimeResult() throws DBAccessException {

        SalesOrderOnTimeResult result = new SalesOrderOnTimeResult();
        String sql;

        // When it is this month.
        sql = "SELECT SUM(1) AS items, "+
                " SUM(qty*list*(1-discount/100) / so.exchange ) as total, "+
                "   SUM(soi.qty*(soi.list*(1-soi.discount/100) / so.exchange -soi.cost)) AS gross_margin, "+
                " SUM(soi.qty*(soi.list*(1-soi.discount/100) / so.exchange -soi.cost))/SUM(soi.qty*soi.list*(1-soi.discount/100) / so.exchange ) AS pct "+
                " FROM so,soi "+
                "WHERE 12*YEAR(soi.original) + MONTH(soi.original) - 12*YEAR(NOW()) - MONTH(NOW()) = 0 "+
                " AND so.so = soi.so ";

        Object item = queryObjectWithSql(sql);

        if (item != null ) {
            Object[] items = (Object[])item;
            if (items[0] != null) {
                BigDecimal itemsNum = new BigDecimal(items[0].toString());
                result.setSoDueItemsThisMonth(itemsNum);
            }
            if (items[1] != null) {
                BigDecimal total = new BigDecimal(items[1].toString());
                result.setSoDueTotalThisMonth(total);
            }
            if (items[3] != null) {
                BigDecimal marginPct = new BigDecimal(items[3].toString());
                // pct comes back as a fraction; moving the point two places gives a percentage,
                // for example 0.253 to 25.3.
                result.setGrossMarginPctThisMonth(marginPct.movePointRight(2));
            }
        }

        // An item counts as on time here if it shipped within 5 days either side of its original
        // date. The total uses shipped quantity, while the margin still uses ordered quantity.
        sql = "SELECT SUM(1) AS items, "+
                " SUM(sois.qty_ship*soi.list*(1-soi.discount/100) / so.exchange ) as total, "+
                "   SUM(soi.qty*(soi.list*(1-soi.discount/100) / so.exchange -soi.cost)) AS gross_margin, "+
                " SUM(soi.qty*(soi.list*(1-soi.discount/100) / so.exchange -soi.cost))/SUM(soi.qty*soi.list*(1-soi.discount/100) / so.exchange ) AS pct "+

                " FROM so,soi, sos,sois "+
                " WHERE sois.so = soi.so and sois.si = soi.si AND sois.sn = sos.sn "+
                " AND ABS( TO_DAYS(soi.original)  -  TO_DAYS(sos.date_shipped) ) <= 5 "+
                " AND 12*YEAR(soi.original) + MONTH(soi.original) - 12*YEAR(NOW()) - MONTH(NOW()) = 0 "+
                " AND so.so = soi.so ";
        item = queryObjectWithSql(sql);


        if (item != null ) {
            Object[] items = (Object[])item;
            if (items[0] != null) {
                BigDecimal itemsNum = new BigDecimal(items[0].toString());
                result.setSoShippedItemOntimeThisMonth(itemsNum);
            }
            if (items[1] != null) {
                BigDecimal total = new BigDecimal(items[1].toString());
                result.setSoShippedTotalOntimeThisMonth(total);
            }
            if (items[3] != null) {
                BigDecimal marginPct = new BigDecimal(items[3].toString());
                result.setGrossMarginShippedOnTimeThisMonth(marginPct.movePointRight(2));
            }
        }


        // When it is last month.
        sql = "SELECT SUM(1) AS items, "+
                " SUM(qty*list*(1-discount/100) / so.exchange ) as total, "+
                "   SUM(soi.qty*(soi.list*(1-soi.discount/100) / so.exchange -soi.cost)) AS gross_margin, "+
                " SUM(soi.qty*(soi.list*(1-soi.discount/100) / so.exchange -soi.cost)) "+
                "    /SUM(soi.qty*soi.list*(1-soi.discount/100) / so.exchange ) AS pct "+
                " FROM so,soi   "+
                " WHERE 12*YEAR(soi.original) + MONTH(soi.original) - 12*YEAR(NOW()) - MONTH(NOW()) = -1 "+
                " AND so.so = soi.so ";
        item = queryObjectWithSql(sql);
        if (item != null ) {
            Object[] items = (Object[])item;
            if (items[0] != null) {
                BigDecimal itemsNum = new BigDecimal(items[0].toString());
                result.setSoDueItemsLastMonth(itemsNum);
            }
            if (items[1] != null) {
                BigDecimal total = new BigDecimal(items[1].toString());
                result.setSoDueTotalLastMonth(total);
            }
            if (items[3] != null) {
                BigDecimal marginPct = new BigDecimal(items[3].toString());
                result.setGrossMarginPctLastMonth(marginPct.movePointRight(2));
            }
        }

        sql = "SELECT SUM(1) AS items, "+
                " SUM(sois.qty_ship*soi.list*(1-soi.discount/100) / so.exchange ) as total, "+
                "   SUM(soi.qty*(soi.list*(1-soi.discount/100) / so.exchange -soi.cost)) AS gross_margin, "+
                " SUM(soi.qty*(soi.list*(1-soi.discount/100) / so.exchange -soi.cost)) "+
                "    /SUM(soi.qty*soi.list*(1-soi.discount/100) / so.exchange ) AS pct "+
                " FROM so,soi, sos,sois "+
                " WHERE sois.so = soi.so and sois.si = soi.si AND sois.sn = sos.sn  "+
                " AND ABS( TO_DAYS(soi.original)  -  TO_DAYS(sos.date_shipped) ) <= 5 "+
                " AND 12*YEAR(soi.original) + MONTH(soi.original) - 12*YEAR(NOW()) - MONTH(NOW()) = -1 "+
                " AND so.so = soi.so ";
        item = queryObjectWithSql(sql);

        if (item != null ) {
            Object[] items = (Object[])item;
            if (items[0] != null) {
                BigDecimal itemsNum = new BigDecimal(items[0].toString());
                result.setSoShippedItemOntimeLastMonth(itemsNum);
            }
            if (items[1] != null) {
                BigDecimal total = new BigDecimal(items[1].toString());
                result.setSoShippedTotalOntimeLastMonth(total);
            }
            if (items[3] != null) {
                BigDecimal marginPct = new BigDecimal(items[3].toString());
                result.setGrossMarginShippedOnTimeLastMonth(marginPct.movePointRight(2));
            }
        }

        return result;
    }


    /**
     * Sales, on-time shipped and late figures for lines whose original date lies between from and
     * to. The result keeps its defaults for any figure whose query returns null.
     */
    public SalesOrderOnTimeItemResult getSalesOrderOnTimeItemResult(
            Date from, Date to, int day1, int day2) throws DBAccessException {

        SalesOrderOnTimeItemResult result = new SalesOrderOnTimeItemResult();
        String sql;
        HashMap<String,Object> map = new HashMap<String,Object>();

        // from and to must not be null; both are read here without a check. They are bound as
        // timestamps, so the between on soi.original includes the exact to instant and nothing
        // after it on that day.
        map.put("FDATE", new Timestamp(from.getTime()) );
        map.put("TDATE", new Timestamp(to.getTime()) );


        // For Sales Block
        sql = "SELECT SUM(1) AS items, "+
                " SUM(qty*list*(1-discount/100)/so.exchange) as total,  "+
                " SUM(soi.qty*(soi.list*(1-soi.discount/100)/so.exchange -soi.cost)) AS gross_margin,  "+
                " SUM(soi.qty*(soi.list*(1-soi.discount/100)/so.exchange -soi.cost))/SUM(soi.qty*soi.list*(1-soi.discount/100)/so.exchange) AS pct "+
                " FROM so,soi "+
                "WHERE soi.original between :FDATE and :TDATE "+
                " AND so.so = soi.so ";

        Object item = queryObjectWithSql(sql, map);

        if (item != null ) {
            Object[] items = (Object[])item;
            if (items[0] != null) {
                BigDecimal itemsNum = new BigDecimal(items[0].toString());
                // intValue drops any fraction and wraps silently if the count exceeds the int
                // range.
                result.setSalesItemCount( itemsNum.intValue() );
            }
            if (items[1] != null) {
                BigDecimal total = new BigDecimal(items[1].toString());
                // Totals are rounded half up to two decimals.
                result.setSalesTotal(total.setScale(2, BigDecimal.ROUND_HALF_UP) );
            }
            if (items[3] != null) {
                BigDecimal marginPct = new BigDecimal(items[3].toString());
                // Rounds the fraction to four places before scaling, so the percentage keeps two
                // decimals, for example 0.25346 to 25.35.
                result.setSalesMarginPct(marginPct.setScale(4, BigDecimal.ROUND_HALF_UP).movePointRight(2));
            }
        }

        // For Shipped Block
        sql = "SELECT SUM(1) AS items, "+
                " SUM(sois.qty_ship*soi.list*(1-soi.discount/100)/so.exchange ) as total, "+
                "   SUM(soi.qty*(soi.list*(1-soi.discount/100)/so.exchange -soi.cost)) AS gross_margin, "+
                "  SUM(soi.qty*(soi.list*(1-soi.discount/100)/so.exchange -soi.cost))/SUM(soi.qty*soi.list*(1-soi.discount/100)/so.exchange ) AS pct "+
                " FROM so,soi, sos,sois "+
                " WHERE sois.so = soi.so and sois.si = soi.si AND sois.sn = sos.sn "+
                " AND (TO_DAYS(sos.date_shipped)-TO_DAYS(soi.original))>= "+ day1 +" AND (TO_DAYS(sos.date_shipped)-TO_DAYS(soi.original))<= "+ day2 +" "+
                " AND soi.original between :FDATE and :TDATE "+
                " AND so.so = soi.so ";
        item = queryObjectWithSql(sql, map);

        if (item != null ) {
            Object[] items = (Object[])item;
            if (items[0] != null) {
                BigDecimal itemsNum = new BigDecimal(items[0].toString());
                result.setShippedItemCount( itemsNum.intValue() );
            }
            if (items[1] != null) {
                BigDecimal total = new BigDecimal(items[1].toString());
                result.setShippedTotalOnTime( total.setScale(2, BigDecimal.ROUND_HALF_UP) );
            }
            if (items[3] != null) {
                BigDecimal marginPct = new BigDecimal(items[3].toString());
                result.setShippedMarginPct( marginPct.setScale(4, BigDecimal.ROUND_HALF_UP).movePointRight(2));
            }
        }


        // For Not shipped On-Time
        sql = "SELECT sum(sois.qty_ship) as qty, sum(sois.qty_ship*(TO_DAYS(sos.date_shipped)-TO_DAYS(soi.original))) as mul, sum(sois.qty_ship*soi.list*(1-soi.discount/100)/so.exchange) as total  "+
                " FROM so,soi, sos,sois "+
                " WHERE sois.so = soi.so and sois.si = soi.si AND sois.sn = sos.sn "+
                " AND ((TO_DAYS(sos.date_shipped)-TO_DAYS(soi.original))< "+ day1 +" or (TO_DAYS(sos.date_shipped)-TO_DAYS(soi.original))> "+ day2 +") "+
                " AND soi.original between :FDATE and :TDATE "+
                " AND so.so = soi.so ";

        item = queryObjectWithSql(sql, map);
        BigDecimal qty = BigDecimal.ZERO;
        BigDecimal mul = BigDecimal.ZERO;
        BigDecimal tot = BigDecimal.ZERO;

        if (item != null ) {
            Object[] items = (Object[])item;
            if (items[0] != null) {
                qty = qty.add(new BigDecimal(items[0].toString()));
            }
            if (items[1] != null) {
                mul = mul.add(new BigDecimal(items[1].toString()));
            }
            if (items[2] != null) {
                tot = tot.add(new BigDecimal(items[2].toString()));
            }
        }
        // For not shipped On-times
        sql = "SELECT sum(soi.qty-soi.ship) as qty, sum((soi.qty-soi.ship)*(TO_DAYS(now())-TO_DAYS(soi.original))) as mul,  sum((soi.qty-soi.ship)*soi.list*(1-soi.discount/100)/so.exchange) as total  "+
                " FROM so, soi "+
                " WHERE (TO_DAYS(now())-TO_DAYS(soi.original))> "+ day2 +" "+
                " AND soi.original between :FDATE and :TDATE and soi.status=:STATUS and soi.qty>soi.ship "+
                " AND so.so = soi.so ";

        // STATUS is added only here, after the earlier queries have run with the same map, because
        // only this last query names :STATUS.
        map.put("STATUS", "OPEN");
        item = queryObjectWithSql(sql, map);
        if (item != null ) {
            Object[] items = (Object[])item;
            if (items[0] != null) {
                qty = qty.add(new BigDecimal(items[0].toString()));
            }
            if (items[1] != null) {
                mul = mul.add(new BigDecimal(items[1].toString()));
            }
            if (items[2] != null) {
                tot = tot.add(new BigDecimal(items[2].toString()));
            }
        }
        result.setNotShippedOnTimeQty(qty);
        result.setNotShippedOnTimeTotal( tot.setScale(2, BigDecimal.ROUND_HALF_UP) );
        // Average days late, weighted by quantity: mul is the sum of quantity times days, so
        // mul/qty gives the mean delay to one decimal. Example: 10 units 3 days late and 30 units
        // 7 days late give mul 240, qty 40, days 6.0. A zero quantity yields zero instead of
        // dividing by zero; equals also compares scale, so a zero read back with a different scale
        // would not match and would reach the divide.
        result.setDays(qty.equals(BigDecimal.ZERO)?BigDecimal.ZERO:  mul.divide(qty, 1, BigDecimal.ROUND_HALF_UP) );
        return result;
    }

    public void setRefDoc2(SalesOrderItemPK itemPk, String refdoc2) throws DBAccessException {
        // Sets only referenceDoc2 of the one item identified by order and item number.
        String hql = "update SalesOrderItem set referenceDoc2=:REFDOC where so=:SO and si=:SI";
        HashMap map = new HashMap();
        map.put("SO", itemPk.getSalesOrderNumber());
        map.put("SI", itemPk.getSalesOrderItemNumber());
        map.put("REFDOC", refdoc2);
        update(hql, map);
    }

    public List getMfrMpnListResultsFor(SalesOrderItemPK itemPk) throws DBAccessException {
        String hql = "select manufacturerName, manufacturerPartNumber from SalesOrderItemManufacturer where pk.salesOrderNumber=:SO and pk.salesOrderItemNumber=:SI" +
                " order by pk.ii asc";
        HashMap map = new HashMap();
        map.put("SO", itemPk.getSalesOrderNumber());
        map.put("SI", itemPk.getSalesOrderItemNumber());
        List list = query(hql, map);

        List results = new ArrayList();
        if (list != null) {
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                Object[] items = (Object[])iter.next();
                // Both columns must be non-null; toString is called without a check.
                MfrMpnListResult result = new MfrMpnListResult(items[0].toString(), items[1].toString());
                results.add(result);
            }
        }
        return results;
    }

    /**
     * 获取所有SO订单的Group By Item的信息
     * @param fromDate
     * @param toDate
     * @param firstIndex
     * @param maxLength
     * @return
     * @throws DBAccessException
     * @tag List<SalesOrderItemGroupByPartListResult>
     */
    public List findSalesOrderItemGroupByPart(Date fromDate, Date toDate,
                                             int firstIndex, int maxLength)
            throws DBAccessException{
        // Empty strings turn off the part, type and status filters, and an empty date type matches
        // no date column, so the dates given here are not applied.
        return findSalesOrderItemGroupByPart("", "", "", "", fromDate, toDate, firstIndex, maxLength);
    }

    /**
     * 按条件获取SO订单的Group By Item的信息
     * @param partNumber
     * @param partType
     * @param status
     * @param dateType
     * @param fromDate
     * @param toDate
     * @param firstIndex
     * @param maxLength
     * @return
     * @throws DBAccessException
     * @tag List<SalesOrderItemGroupByPartListResult>
     */
    public List findSalesOrderItemGroupByPart(String partNumber, String partType, String status, String dateType,
                                             Date fromDate, Date toDate,
                                             int firstIndex, int maxLength) throws DBAccessException {
        String hql = "select soi.partNumber as partNumber,soi.partType as partType,soi.partFrom as partFrom," +
                "ps.description as description,ps.commodityCode as commodityCode,sum(soi.quantityOrdered) as quantityOrdered," +
                "pt.onhand as onhand,pt.onOrderQty as onOrder,pt.onDemandQty as onDemand," +
                "sum(soi.quantityOrdered) as onDemandInSO,pt.shipInProcessQty as inSIP,sum(soi.sipQty) as inSIPInSO ," +
                "sum(soi.quantityOrdered - soi.quantityShipped-soi.sipQty) as notShippedQty," +
                "sum(soi.quantityShipped) as shippedQty " +
                " from SalesOrderItem soi, SalesOrder so, Part ps, PartInventory pt " +
                " where soi.pk.salesOrderNumber = so.salesOrderNumber" +
                " and soi.partNumber = ps.pk.partNumber and soi.partType = ps.pk.partType " +
                " and soi.partNumber = pt.pk.partNumber and soi.partType = pt.pk.partType ";
        // Maps a display name such as "SHIP DATE" or an already-mapped column to a fixed column
        // name. Anything else gives null and the date filter is skipped. Only these fixed names
        // are ever concatenated into the query.
        dateType = toDateColumn(dateType);
        HashMap<String,Object> map = new HashMap<String,Object>();
        if (partNumber != null && !partNumber.trim().equals("")) {
            hql += " and soi.partNumber = :PN ";
            map.put("PN", partNumber);
        }
        // "ALL" for part type is matched ignoring case, but for status only in upper case.
        if (partType != null && !partType.trim().equals("") && !partType.trim().equalsIgnoreCase("ALL")) {
            hql += " and soi.partType = :PTYPE ";
            map.put("PTYPE", partType);
        }
        if (status != null && !status.trim().equals("") && !status.trim().equals("ALL")) {
            hql += " and soi.status = :STATUS ";
            map.put("STATUS", status);
        }
        if (dateType != null) {
            if ( fromDate == null || toDate == null ) {
                if ( fromDate != null && toDate == null ) {
                    hql += " and " + dateType + " >= :FROMDATE ";
                    map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
                } else if ( fromDate == null && toDate != null ) {
                    hql += " and " + dateType + " <= :TODATE ";
                    map.put("TODATE", new java.sql.Date(toDate.getTime()));
                }
            } else {
                hql += " and " + dateType + " between :FROMDATE and :TODATE ";
                map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
                map.put("TODATE", new java.sql.Date(toDate.getTime()));
            }
        }
        hql += " group by soi.partNumber,soi.partType,soi.partFrom ";
        return findByHqlTransformer(hql, map, SalesOrderItemGroupByPartListResult.class, firstIndex, maxLength);
    }

    /**
     * Returns a column path for the three known date types, and null for anything else, null
     * included.
     */
    private static String toDateColumn(String dateType) {
        if ("SO DATE".equalsIgnoreCase(dateType) || "so.salesOrderDate".equals(dateType)) {
            return "so.salesOrderDate";
        } else if ("SHIP DATE".equalsIgnoreCase(dateType) || "soi.deliveryDate".equals(dateType)) {
            return "soi.deliveryDate";
        } else if ("ARRIVAL DATE".equalsIgnoreCase(dateType) || "soi.arriveDate".equals(dateType)) {
            return "soi.arriveDate";
        }
        return null;
    }

    /**
     * 获取所有SO订单Group By Item的信息总数
     * @param fromDate
     * @param toDate
     * @return
     * @throws DBAccessException
     */
    public int getSalesOrderItemGroupByPartCount(Date fromDate, Date toDate)
            throws DBAccessException {
        return getSalesOrderItemGroupByPartCount("", "", "", "", fromDate, toDate);
    }

    /**
     * 按条件获取SO订单Group By Item的信息总数
     * @param partNumber
     * @param partType
     * @param status
     * @param dateType
     * @param fromDate
     * @param toDate
     * @return
     * @throws DBAccessException
     */
    public int getSalesOrderItemGroupByPartCount(String partNumber, String partType, String status, String dateType,
                                                Date fromDate, Date toDate)
            throws DBAccessException {
        String hql = "select count(*) " +
                " from SalesOrderItem soi, SalesOrder so, Part ps, PartInventory pt " +
                " where soi.pk.salesOrderNumber = so.salesOrderNumber" +
                " and soi.partNumber = ps.pk.partNumber and soi.partType = ps.pk.partType " +
                " and soi.partNumber = pt.pk.partNumber and soi.partType = pt.pk.partType ";
        dateType = toDateColumn(dateType);
        HashMap<String,Object> map = new HashMap<String,Object>();
        if (partNumber != null && !partNumber.trim().equals("")) {
            hql += " and soi.partNumber = :PN ";
            map.put("PN", partNumber);
        }
        if (partType != null && !partType.trim().equals("") && !partType.trim().equalsIgnoreCase("ALL")) {
            hql += " and soi.partType = :PTYPE ";
            map.put("PTYPE", partType);
        }
        if (status != null && !status.trim().equals("") && !status.trim().equals("ALL")) {
            hql += " and soi.status = :STATUS ";
            map.put("STATUS", status);
        }
        if (dateType != null) {
            if ( fromDate == null || toDate == null ) {
                if ( fromDate != null && toDate == null ) {
                    hql += " and " + dateType + " >= :FROMDATE ";
                    map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
                } else if ( fromDate == null && toDate != null ) {
                    hql += " and " + dateType + " <= :TODATE ";
                    map.put("TODATE", new java.sql.Date(toDate.getTime()));
                }
            } else {
                hql += " and " + dateType + " between :FROMDATE and :TODATE ";
                map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
                map.put("TODATE", new java.sql.Date(toDate.getTime()));
            }
        }
        // The group by is kept so the count matches the grouped rows of the list query; how
        // getCount treats a grouped count is decided there.
        hql += " group by soi.partNumber,soi.partType,soi.partFrom ";
        return getCount(hql, map);
    }


	/** 按订单号查找所有有检测标准的零件追溯记录 */
	public List<PartTraceableInfoResult> findAllPartTraceableBySN(String soNumber)
			throws DBAccessException {
		// The order must exist and have an item set; neither is checked before use.
		SalesOrderVO salesOrderVO = getSalesOrderById(soNumber);
		List<PartTraceableInfoResult> result = new ArrayList<PartTraceableInfoResult>();
		Set set = salesOrderVO.getSalesOrderItems();
		Iterator it = set.iterator();
		while(it.hasNext()) {
			SalesOrderItemVO item = (SalesOrderItemVO)it.next();
			PartPK partPK = new PartPK();
			partPK.setPartNumber(item.getPartNumber());
			partPK.setPartType(item.getPartType());
			// A new TraceableDao is made per item on this DAO's account. Parts with an empty or
			// missing detection standard are left out, and an item part that repeats adds its
			// record again.
			PartTraceableInfoResult ptr = new TraceableDao(getBB2Account())
					.findPartTraceableByPk(partPK);
			if(ptr != null && ptr.getPartBasicInfo() != null &&
					ptr.getPartBasicInfo().getDetectionStandard() != null &&
					!"".equals(ptr.getPartBasicInfo().getDetectionStandard())){
				result.add(ptr);
			}
		}
		return result;
	}

	/**
	 * 依据PartPK查询Status不等于Closed/Cancelled的SO
	 * @param pk Part Pk
     * @param partFrom
	 * @return
	 */
	public boolean isSOIByPartPKExistent(PartPK pk, String partFrom) throws DBAccessException {
		// Counts items for the part and source whose status does not start with CLOSED or
		// CANCELLED, so suffixed variants of those statuses are excluded as well.
		String hql = "select count(*) from "+ "SalesOrderItem soi where soi.partNumber = :PN and soi.partType = :PA and soi.partFrom = :PARTFROM " +
                " and soi.status not like 'CLOSED%' and soi.status not like 'CANCELLED%' ";
		HashMap map = new HashMap();
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
        map.put("PARTFROM", partFrom);
		return isExist(hql, map);
	}
}
