package bb.access.dao;
import bb.access.po.PVFactory;
import bb.access.po.SalesOrderReview;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.Money;
import bb.common.MrpReportAgent;
import bb.common.PartPK;
import bb.common.SalesOrderItemCostResult;
import bb.common.SalesOrderListResult;
import bb.common.SalesOrderReviewVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Sales-order data access: review-control records keyed by employee id, MRP orphan-part lookups
 * and open/due order value totals. Money totals are divided by the order's exchange rate to get
 * the company currency.
 */
public class SalesOrderDao extends BaseDao 
{

    /**
     * Looks up by exact user name and keeps only the first row of a one-row page. Returns null
     * when no record matches.
     */
    public SalesOrderReviewVO getSalesOrderControlByUserName(String userName) throws DBAccessException
    {
        String hql = "from " + SalesOrderReview.class.getSimpleName() + " sor where sor.userName = :BIZBOXUSERNAME";
        HashMap map = new HashMap();
        map.put("BIZBOXUSERNAME", userName);
        List poList = findSalesOrderControl(hql, map, 0, 1);
        if (poList != null && poList.size() > 0) 
        {
            return (SalesOrderReviewVO) poList.get(0);
        } 
        else 
        {
            return null;
        }
    }

    /**
     * Existence check by employee id, the same key passed to add() and deletePO().
     */
    public boolean isSalesOrderControlRecorded(String employeeId) throws DBAccessException 
    {
        String hql = "select count(*) from " + SalesOrderReview.class.getSimpleName() + " sor where sor.employeeId = :EMPLOYEEID";
        HashMap map = new HashMap();
        map.put("EMPLOYEEID", employeeId);
        return isExist(hql, map);
    }

    /**
     * Prefix match: "%" is appended to the input, so an empty string matches every user name. A
     * '%' or '_' inside the input also acts as a wildcard.
     */
    public List findSalesOrderControlByUserName(String userNameLike, int firstIndex, int maxLength) throws DBAccessException 
    {
        String hql = "from " + SalesOrderReview.class.getSimpleName() + " sor where sor.userName like :USERNAMELIKE";
        HashMap map = new HashMap();
        map.put("USERNAMELIKE", userNameLike + "%");
        return findSalesOrderControl(hql, map, firstIndex, maxLength);
    }

    /**
     * Counts with the same prefix rule as findSalesOrderControlByUserName, so the two stay
     * consistent for paging.
     */
    public int getSalesOrderControlCountByUserName(String userNameLike) throws DBAccessException 
    {
        String hql = "select count(*) from " + SalesOrderReview.class.getSimpleName() + " sor where sor.userName like :USERNAMELIKE";
        HashMap map = new HashMap();
        map.put("USERNAMELIKE", userNameLike + "%");
        return getCount(hql, map);
    }

    /**
     * The employee id is passed as the key when adding. The returned VO is built from the
     * persisted object, not from the argument.
     */
    public SalesOrderReviewVO addSalesOrderControl(SalesOrderReviewVO vo) throws DBAccessException
    {
        SalesOrderReview po = (SalesOrderReview) PVFactory.getInstance().getPO(vo);
        SalesOrderReview result = (SalesOrderReview) add(po, po.getEmployeeId());
        return (SalesOrderReviewVO) PVFactory.getInstance().getVO(result);
    }

    public void updateSalesOrderControl(SalesOrderReviewVO vo) throws DBAccessException
    {
        SalesOrderReview po = (SalesOrderReview) PVFactory.getInstance().getPO(vo);
        update(po);
    }

    public void deleteSalesOrderControl(String employeeId) throws DBAccessException
    {
        deletePO(SalesOrderReview.class, employeeId);
    }

    /**
     * Lists the distinct (number, type) pairs of components with positive quantity in bills of
     * open sales-order items that have no referenceDoc1. Items whose number starts with "NA" are
     * skipped. With isTool the tool list and the "TOOL ROOM" source are used instead of the bill
     * and "INVENTORY".
     */
    public List findOrphanedSalesOrderItemPart(MrpReportAgent agent, boolean isTool) throws DBAccessException 
    {
        // Returns null, not an empty list, when the agent turns off this computation. A null agent
        // passes this check but fails at the buyer-code filter further down.
        if (agent != null && !agent.isComputeOrpSOWO()) 
        {
            return null;
        }
        String hql = "";
        HashMap map = new HashMap();
        if (!isTool) 
        {
            hql = "select distinct bn.partNumber, bn.partType"
                    + "  from BillItem bn, SalesOrderItem soi, Part ps"
                    + "  where bn.pk.billNumber = soi.partNumber " + " and bn.pk.billType = soi.partType" + " and bn.partQuantity > 0" + " and soi.partFrom = :PARTFROM" + " and soi.referenceDoc1 = ''" + " and soi.status like :STATUS" + " and soi.partNumber not like :NAPN" + " and ps.pk.partNumber = bn.partNumber" + " and ps.pk.partType = bn.partType ";

            map.put("PARTFROM", "INVENTORY");
            map.put("STATUS", "OPEN%");
            map.put("NAPN", "NA%");
        } 
        else 
        {
            hql = "select distinct bn.partNumber, bn.partType"
                    + "  from ToolListItem bn, SalesOrderItem soi, Tool ps"
                    + "  where bn.pk.billNumber = soi.partNumber " + " and bn.pk.billType = soi.partType" + " and bn.partQuantity > 0" + " and soi.partFrom = :PARTFROM" + " and soi.referenceDoc1 = ''" + " and soi.status like :STATUS" + " and soi.partNumber not like :NAPN" + " and ps.pk.partNumber = bn.partNumber" + " and ps.pk.partType = bn.partType ";

            map.put("PARTFROM", "TOOL ROOM");
            map.put("STATUS", "OPEN%");
            map.put("NAPN", "NA%");
        }
        // Each agent filter narrows the query only when its value is non-blank. The buyer code is
        // matched as a prefix.
        if (agent.getBuyerCode() != null && !agent.getBuyerCode().equals("")) 
        {
            hql += " and ps.buyerCode like :BUYERCODE ";
            map.put("BUYERCODE", agent.getBuyerCode() + "%");
        }
        // The make/buy value is compared case-insensitively but inserted trimmed with its own
        // case. "make" therefore queries for 'make', not 'MAKE'. Any other value adds no filter.
        if (agent.getMakeBuy() != null && !agent.getMakeBuy().trim().equalsIgnoreCase("")) 
        {
            if (agent.getMakeBuy().trim().equalsIgnoreCase("MAKE")) 
            {
                hql += " and ps.makeBuy = '" + agent.getMakeBuy().trim() + "'";
            } 
            else if (agent.getMakeBuy().trim().equalsIgnoreCase("BUY")) 
            {
                hql += " and ps.makeBuy = '" + agent.getMakeBuy().trim() + "'";
            } 
            else if (agent.getMakeBuy().trim().equalsIgnoreCase("BOTH")) 
            {
                hql += " and ps.makeBuy in ('MAKE','BUY') ";
            }
        }

        if (agent.getCommodityCode() != null && !agent.getCommodityCode().equals("")) 
        {
            hql += " and ps.commodityCode = :COMMODITYCODE ";
            map.put("COMMODITYCODE", agent.getCommodityCode());
        }
        // For part-number bounds, from-only and to-only are exclusive (> and <), while both
        // together use an inclusive between. Blank bounds add no filter.
        if ((agent.getPartNumberFrom() != null && !agent.getPartNumberFrom().trim().equals("")) && (agent.getPartNumberTo() == null || agent.getPartNumberTo().trim().equals(""))) 
        {
			hql+= " and ps.pk.partNumber > :PNFROM ";
			map.put("PNFROM",agent.getPartNumberFrom());
		} else if((agent.getPartNumberFrom() ==null || agent.getPartNumberFrom().trim().equals(""))
								&& (agent.getPartNumberTo() !=null && !agent.getPartNumberTo().trim().equals(""))){
			hql+= " and ps.pk.partNumber < :PNTO ";
			map.put("PNTO",agent.getPartNumberTo());
		}else if((agent.getPartNumberFrom() !=null && !agent.getPartNumberFrom().trim().equals(""))
								&& (agent.getPartNumberTo() !=null && !agent.getPartNumberTo().trim().equals(""))){
			hql+= " and ps.pk.partNumber between :PNFROM and :PNTO ";
			map.put("PNFROM",agent.getPartNumberFrom());
			map.put("PNTO",agent.getPartNumberTo());
		
		}

        // Each row is [partNumber, partType] and becomes a PartPK in select order. With no rows an
        // empty list is returned.
        List poList = query(hql, map);
        List result = new ArrayList();
        if (poList != null && poList.size() > 0) 
        {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) 
            {
                Object[] item = (Object[]) iter.next();
                String pn = (String) item[0];
                String pa = (String) item[1];
                PartPK partPk = new PartPK(pn, pa);
                result.add(partPk);
            }
        }
        return result;
    }

    /**
     * Sums order subtotals divided by the exchange rate for non-cancelled orders dated within the
     * inclusive range. The SQL sum of no rows is null, so it is mapped to zero.
     */
    public BigDecimal getSalesOrderAddedAccount(Date from, Date to) throws DBAccessException
    {
        String hql = "select sum(so.subTotal/so.exchange) from SalesOrder as so"
                + " where so.salesOrderDate between :FROMDATE and :TODATE"
                + " and so.status <> :STATUS";
        HashMap map = new HashMap();
        map.put("FROMDATE", from);
        map.put("TODATE", to);
        map.put("STATUS", "CANCELLED");
        BigDecimal total = (BigDecimal) queryObject(hql, map);
        return (total == null) ? BigDecimal.ZERO : total;
    }

    public int getSalesOrderAddedCount(Date from, Date to) throws DBAccessException
    {
        String hql = "select count(*) from SalesOrder " 
            + " where salesOrderDate between :FROMDATE and :TODATE " 
            + " and status <> :STATUS ";
        HashMap map = new HashMap();
        map.put("FROMDATE", from);
        map.put("TODATE", to);
        map.put("STATUS", "CANCELLED");
        return getCount(hql, map);
    }

    /**
     * Counts item rows, not orders, so an order with three items adds 3.
     */
    public int getSalesOrderItemsAddedCount(Date from, Date to) throws DBAccessException
    {
        String hql = "select count(*) " +
                " from SalesOrder as so, SalesOrderItem as soi" +
                "   where so.salesOrderDate between :FROMDATE and :TODATE "
                + " and so.salesOrderNumber = soi.pk.salesOrderNumber and so.status <> :STATUS";
        HashMap map = new HashMap();
        map.put("FROMDATE", from);
        map.put("TODATE", to);
        map.put("STATUS", "CANCELLED");
        return getCount(hql, map);
    }

    public BigDecimal getOpenSalesOrderAccount() throws DBAccessException
    {
        return getOpenSalesOrderAccount(false);
    }

    public BigDecimal getDueSalesOrderAccount() throws DBAccessException
    {
        return getOpenSalesOrderAccount(true);
    }

    public int getDueSalesOrderCount() throws DBAccessException
    {
        return getOpenSalesOrderCount(true);
    }

    /**
     * Counts open items whose part has a non-empty hold. The join uses the part number only, not
     * the part type.
     */
    public int getSalesOrderItemCountWithPartOnHold() throws DBAccessException
    {
        String hql = "select count(*) from SalesOrderItem as soi, Part as ps "
                + " where soi.status = :STATUS and soi.partNumber=ps.pk.partNumber and ps.hold!='' ";
        HashMap map = new HashMap();
        map.put("STATUS", "OPEN");
        return getCount(hql, map);
    }

    /**
     * Remaining value of open, unshipped items whose original date is before today at midnight.
     * Example: (10 ordered - 4 shipped) * 5.00 * (1 - 0.10 for a 10 discount) / exchange 1 =
     * 27.00.
     */
    public BigDecimal getOriginalDueSalesOrderAccount() throws DBAccessException
    {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("DUEDATE", BB2Util.getDateWithMinTime(new Date()));
        map.put("STATUS", "OPEN");
        
        String hql = "select so.exchange, soi.quantityOrdered, soi.quantityShipped," +
                "soi.pricePerUnit, soi.discount "+
                "from SalesOrder as so, SalesOrderItem as soi " +
                "where soi.pk.salesOrderNumber=so.salesOrderNumber " +
                "and soi.status=so.status and soi.shippingStatus=''" +
                " and so.status=:STATUS and soi.original<:DUEDATE";
        BigDecimal total = BigDecimal.ZERO;
        List list = queryWithOutOrderBy(hql, map);
        if (list != null && !list.isEmpty()) {
            Iterator it=list.iterator();
            while (it.hasNext()) {
                Object[] items = (Object[]) it.next();
                BigDecimal exchange = (BigDecimal) items[0];
                BigDecimal order = (BigDecimal) items[1];
                BigDecimal ship = (BigDecimal) items[2];
                BigDecimal cost = (BigDecimal) items[3];
                BigDecimal discount = (BigDecimal) items[4];
                
                // Each line is rounded to 2 decimals before being added, so the total can differ
                // from rounding the raw sum. divide() keeps the dividend's scale, and an exchange
                // of zero throws ArithmeticException.
                BigDecimal v = order.subtract(ship).multiply(cost)
                    .multiply(BigDecimal.ONE.subtract(discount.movePointLeft(2)))
                    .divide(exchange, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP);
                
                total = total.add(v);
                
            }
        }
        return total.setScale(2, BigDecimal.ROUND_HALF_UP);
    }
    
    /**
     * With isDue only items delivered before today at midnight are counted. Items with an exchange
     * of zero are skipped instead of dividing by zero.
     */
    private BigDecimal getOpenSalesOrderAccount(boolean isDue) throws DBAccessException
    {
        BigDecimal total = BigDecimal.ZERO;
        String hql = "select" +
                " soi.quantityOrdered, soi.quantityShipped," +
                " soi.pricePerUnit,soi.discount,so.exchange" +
                " from SalesOrder as so, SalesOrderItem as soi" +
                " where so.salesOrderNumber = soi.pk.salesOrderNumber"
                + " and soi.status = :STATUS";
        HashMap map = new HashMap();
        map.put("STATUS", "OPEN");

        if (isDue)
        {
            hql = hql + " and soi.deliveryDate < :DELIVERYDATE";
            map.put("DELIVERYDATE", BB2Util.getDateWithMinTime(new Date()));
        }
        List list = query(hql, map);
        if (list != null && !list.isEmpty()) {
            Iterator it=list.iterator();
            while (it.hasNext()) {
                Object[] items = (Object[]) it.next();
                BigDecimal order = (BigDecimal) items[0];
                BigDecimal ship = (BigDecimal) items[1];
                BigDecimal cost = (BigDecimal) items[2];
                BigDecimal discount = (BigDecimal) items[3];
                BigDecimal exchange = (BigDecimal) items[4];
                if (exchange.compareTo(BigDecimal.ZERO)==0) {
                    continue;
                }
                // The discount percent is divided by 100 at scale 4 and each line is divided by
                // the exchange at scale 4. There is no final rounding, so the result keeps scale 4
                // or more.
                total = total.add(order.subtract(ship).multiply(cost).multiply(new BigDecimal(1).subtract(discount.divide(new BigDecimal(100), 4)))
                        .divide(exchange, 4));
            }
        }
        return total;
    }

    /**
     * Counts open item rows. isDue uses the same delivery-date cutoff as getOpenSalesOrderAccount.
     */
    private int getOpenSalesOrderCount(boolean isDue) throws DBAccessException
    {
        String hql = "select count(*) from SalesOrder as so, SalesOrderItem as soi" +
                " where so.salesOrderNumber = soi.pk.salesOrderNumber"
                + " and soi.status = :STATUS";
        HashMap map = new HashMap();
        map.put("STATUS", "OPEN");

        if (isDue)
        {
            hql = hql + " and soi.deliveryDate < :DELIVERYDATE";
            map.put("DELIVERYDATE", BB2Util.getDateWithMinTime(new Date()));
        }
        return getCount(hql, map);
    }

    public List findSalesOrderItemsCost(String status, int firstIndex, int maxLenggh) throws DBAccessException
    {
        return findSalesOrderItems(null, null, null, null, null, null, null, null, null, status, null, null, "SO DATE", null, null, null, true, firstIndex, maxLenggh);
    }

    public int getSalesOrderItemsCost(String status) throws DBAccessException
    {
        return getSalesOrderItemsCount(null, null, null, null, null, null, null, null, null, status, null, null, "SO DATE", null, null, null);
    }

    /**
     * A null status or "ALL" (case-insensitive) becomes an empty prefix, which matches every
     * status. Otherwise the status is trimmed, upper-cased and matched as a prefix.
     */
    public SalesOrderItemCostResult getSalesOrderItemCostResult(String status) throws DBAccessException
    {
        if(status!=null)
        {
            status = status.trim().toUpperCase();
            status = status.equals("ALL") ? "" : status;
        }
        else
        {
            status = "";
        }
        final String statusLike = status + "%";
        String hql = "select sum((soi.quantityOrdered-soi.quantityShipped)*soi.pricePerUnit*(1-soi.discount/100)/so.exchange) as totalMoney" + " from SalesOrderItem soi, SalesOrder so" + " where soi.status LIKE :STATUS and so.salesOrderNumber=soi.pk.salesOrderNumber ";
        HibernateInvoker invoker = new HibernateInvoker()
        {
            public Object invoke(Session session) throws HibernateException, DBAccessException
            {
                Query query = session.createQuery(hql);
                query.setString("STATUS", statusLike);
                return query.uniqueResult();
            }
        };
        Object obj = execute(invoker);
        BigDecimal totalMoney = (BigDecimal)obj;
        
        
        // Reports the company currency, which the exchange-divided totals are expressed in.
        String currency = new CompanySettingsDao(getBB2Account()).getCompanySettings().getCurrency();
        
        // Values the full ordered quantity, not the remaining quantity, at average, standard and
        // list price. A single aggregate row comes back as an Object[] of three values, each null
        // when nothing matches.
        String hql1 = "select sum(soi.quantityOrdered*pt.averageCost) as totalAver," +
            " sum(soi.quantityOrdered*pt.standardCost) as totalStd,"+
            " sum(soi.quantityOrdered*pt.listPrice) as totalList" +
            " from SalesOrderItem as soi, PartInventory as pt " + 
            " where soi.status like :STATUS and" +
            " soi.partNumber=pt.pk.partNumber and soi.partType=pt.pk.partType";
        invoker = new HibernateInvoker()
        {
            public Object invoke(Session session) throws HibernateException, DBAccessException
            {
                Query query = session.createQuery(hql1);
                query.setString("STATUS", statusLike);
                return query.uniqueResult();
            }
        };
        obj = execute(invoker);
        Object[] tots = (Object[]) obj;
        BigDecimal totalAver = (BigDecimal)tots[0];
        BigDecimal totalStd = (BigDecimal)tots[1];
        BigDecimal totalList = (BigDecimal)tots[2];
        
        // Groups by part number while selecting part type and on-hand stock. Rows of one number
        // with different types are merged, and the returned type and on-hand come from one of
        // them.
        String hql2 = 
            "select soi.partNumber, soi.partType, sum(soi.quantityOrdered-soi.quantityShipped) as dem, pt.onhand " +
            "from SalesOrderItem as soi, PartInventory as pt " +
            "where soi.status like :STATUS and " +
            "soi.partNumber=pt.pk.partNumber and " +
            "soi.partType=pt.pk.partType " +
            " group by soi.partNumber ";
        
        // For parts whose open demand exceeds stock, sums the demand valued at the lowest,
        // average and highest vendor price, and counts parts without any vendor price.
        invoker = new HibernateInvoker()
        {
            public Object invoke(Session session) throws HibernateException, DBAccessException
            {
                Query query = session.createQuery(hql2);
                query.setString("STATUS", statusLike);
                BigDecimal tHigh = BigDecimal.ZERO;
                BigDecimal tLow = BigDecimal.ZERO;
                BigDecimal tAvg = BigDecimal.ZERO;
                int no_num = 0;
                BigDecimal qty = BigDecimal.ZERO;
                BigDecimal hCost = BigDecimal.ZERO;
                BigDecimal lCost = BigDecimal.ZERO;
                BigDecimal sCost = BigDecimal.ZERO;
                int n_num = 0;
                Iterator it = query.iterate();
                while (it.hasNext()) {
                    Object[] items = (Object[]) it.next();
                    String pn = (String) items[0];
                    String pa = (String) items[1];
                    BigDecimal dem = (BigDecimal) items[2];
                    BigDecimal onhand = (BigDecimal) items[3];
                    // Parts whose demand is covered by on-hand stock are skipped. The full demand,
                    // not the shortfall, is valued at vendor prices below.
                    if (dem.compareTo(onhand) <= 0) {
                        continue;
                    }
                    String hql3 = "select vendorPrice from PartVendor" +
                            " where pk.partNumber=:PARTNUMBER" +
                            " and pk.partType=:PARTTYPE AND vendorPrice>0";
                    HashMap vendorMap = new HashMap();
                    vendorMap.put("PARTNUMBER", pn);
                    vendorMap.put("PARTTYPE", pa);
                    List li = SalesOrderDao.this.query(hql3, vendorMap);
                    Iterator it1=li.iterator();
                    // Only positive vendor prices count. Example: prices 2, 4 and 6 for a demand
                    // of 10 add 20 to low, 60 to high and 10*12/3 = 40.00 to average.
                    if(it1.hasNext()) {
                        qty = dem;
                        BigDecimal v = (BigDecimal) it1.next();
                        hCost = v;
                        lCost = v;
                        sCost = v;
                        n_num = 1;
                        while (it1.hasNext()) {
                            v = (BigDecimal)it1.next();
                            hCost=hCost.compareTo(v)>=0?hCost:v;
                            lCost=lCost.compareTo(v)<=0?lCost:v;
                            sCost=sCost.add(v);
                            n_num++;
                        }
                        tHigh=tHigh.add(qty.multiply(hCost));
                        tLow=tLow.add(qty.multiply(lCost));
                        tAvg = tAvg.add(qty.multiply(sCost).divide(new BigDecimal(n_num), 2, BigDecimal.ROUND_HALF_UP));
                    } else {
                        no_num++;
                    }
                }
                // The array order [missing count, low, average, high] is read back by index after
                // execute, so both places must change together.
                return new Object[] {new Integer(no_num), tLow, tAvg, tHigh};
            }
        };
        obj = execute(invoker);
        Object[] cvp = (Object[]) obj;
        int no_num = ((Integer) cvp[0]).intValue();
        BigDecimal totLow = (BigDecimal) cvp[1];
        BigDecimal totAvg = (BigDecimal) cvp[2];
        BigDecimal totHigh = (BigDecimal) cvp[3];
        
        
        
        SalesOrderItemCostResult result = new SalesOrderItemCostResult();
        result.setAvgCost(totalAver);
        result.setStdCost(totalStd);
        result.setListPrice(totalList);
        result.setCurrency(currency);
        result.setTotalMoney(totalMoney);
        result.setNumOfMissingItems(no_num);
        result.setLowestCost(totLow);
        result.setHighestCost(totHigh);
        result.setAverageCost(totAvg);
        return result;
    }

    /**
     * Returns null when there is no row or fewer than two columns. Otherwise it returns the first
     * column rounded to 2 decimals with the second column as the currency.
     */
    private Money getTotalMoneyWithCurrency(String hql, HashMap map) throws DBAccessException
    {
        Object obj = queryObject(hql, map);
        if (obj == null)
        {
            return null;
        }
        Object[] items = (Object[]) obj;
        if (items.length < 2)
        {
            return null;
        }
        BigDecimal value = (BigDecimal) items[0];
        if (value != null)
        {
            value = value.setScale(2, BigDecimal.ROUND_HALF_UP);
        }
        String currency = (String) items[1];
        Money result = new Money();
        result.setValue(value);
        result.setCurrency(currency);
        return result;
    }

 
    
    public List findMySoPrintList(String userName) throws DBAccessException 
    {
        String hql = "select so.salesOrderNumber as soNumber, " +
                " so.changeOrder as changeOrder, " +
                " so.salesOrderDate as soDate, " +
                " so.customerId as customerId, " +
                " so.customerPo as customerPo, " +
                " so.projectName as project, " +
                " so.status as status, " +
                " so.salesOrderPrivateNotes as privateNote, " +
                " so.salesOrderComments as comments, " +
                " so.salesman as salesman " +
                " from SalesOrder so, MyPrintList mypl " +
                " where so.salesOrderNumber = mypl.pk.orderNumber " +
                " and mypl.pk.userName = :USERNAME";
        HashMap map = new HashMap();
        map.put("USERNAME", userName);
        // Each row is mapped onto SalesOrderListResult by its select aliases, so the aliases must
        // match that class's properties.
        return findByHqlTransformer(hql, map, SalesOrderListResult.class, 0, Integer.MAX_VALUE);
    }

    /**
     * Subtotal per customer over the last 12 months up to now, without exchange conversion and
     * including cancelled orders. Keys are upper-cased, so ids differing only in case overwrite
     * each other in the map.
     */
    public Map findAddress12SOMonthMoney() throws DBAccessException 
    {
        Calendar rightNow = Calendar.getInstance();
        java.sql.Date dateTo = new java.sql.Date(rightNow.getTimeInMillis());
        rightNow.add(Calendar.MONTH, -12);
        java.sql.Date dateFrom = new java.sql.Date(rightNow.getTimeInMillis());
        String hql = "select so.customerId , sum(so.subTotal) as total" + " from SalesOrder so" + " where so.salesOrderDate between :FROMDATE and :TODATE" + " group by so.customerId";
        HashMap map = new HashMap();
        map.put("FROMDATE", dateFrom);
        map.put("TODATE", dateTo);
        List poList = query(hql, map);
        Map result = new HashMap();
        if (poList != null && poList.size() > 0) 
        {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) 
            {
                Object[] item = (Object[]) iter.next();
                String addressId = ((String) item[0]).toUpperCase();
                BigDecimal total = ((BigDecimal) item[1]);
                result.put(addressId, total);
            }
        }
        return result;
    }

    /**
     * 
     * Find all the due dated SalesOrder amount from fromDate to todate, from companyUnitId.
     * 
     * @throws DBAccessException
     */
    public BigDecimal findTotalDueSoByDate(String companyUnitId, Date fromDate,
            Date toDate) throws DBAccessException
    {
        String hql = "select sum(((soi.quantityOrdered - soi.quantityShipped)*soi.pricePerUnit*(1-soi.discount/100))/(so.exchange)) " +
                " from SalesOrder so, SalesOrderItem soi " +
                " where soi.pk.salesOrderNumber = so.salesOrderNumber " +
                " and soi.status = :STATUS ";
        
        HashMap map = new HashMap();
        map.put("STATUS", "OPEN");
        // A company unit of "0" or an empty string means no unit filter.
        if(BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.equalsIgnoreCase("0"))
        {
            hql += " and so.companyUnitId = :COMPANYUNITID";
            map.put("COMPANYUNITID", companyUnitId.trim());            
        }
        // Delivery-date bounds are inclusive. Either bound may be null, which leaves that side
        // open.
        if(fromDate != null && toDate != null)
        {
            hql += " and soi.deliveryDate between :FROMDATE and :TODATE ";
            map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
            map.put("TODATE", new java.sql.Date(toDate.getTime()));
        }
        else if(fromDate != null && toDate == null)
        {
            hql += " and soi.deliveryDate >= :FROMDATE ";
            map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
            
        }
        else if(fromDate == null && toDate != null)
        {
            hql += " and soi.deliveryDate <= :TODATE ";
            map.put("TODATE", new java.sql.Date(toDate.getTime()));
        }
        
        List poList = query(hql, map);
        
        BigDecimal result = BigDecimal.ZERO;
        if(poList != null && poList.size() > 0)
        {            
            result = (BigDecimal) poList.get(0);
        }
        
        // The sum of no rows is null, so it is mapped to zero.
        if(result == null)
            result = BigDecimal.ZERO;
        
        return result;
    }
    
}
