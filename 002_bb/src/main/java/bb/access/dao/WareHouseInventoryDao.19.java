package bb.access.dao;
import bb.common.BB2Part;
import bb.common.BB2PartOnDemandListResult;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.WorkOrderInWipResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/*
 * Builds per-part inventory figures: on-demand, on-order, work-in-process and usage totals,
 * along with their list and count queries.
 */
public class WareHouseInventoryDao extends BaseDao {

    /**
     * Lists on-demand parts with a positive demand, paged by firstIndex and maxLength. isTool
     * switches both entities and the partFrom label. With compessSuff set, only parts whose demand
     * exceeds on-hand plus on-order are kept. The where clause must stay the same as in
     * getBB2PartOnDemandListResultsCount so that page totals agree.
     */
    private List findBB2PartOnDemandListResult(boolean isTool, boolean compessSuff, int firstIndex, int maxLength) throws DBAccessException {
        String ps = "Part";
        String pt = "PartInventory";
        String partFrom = "INVENTORY";
        if (isTool) {
            ps = "Tool";
            pt = "ToolInventory";
            partFrom = "TOOL ROOM";
        }
        String hql = "select ps.pk, ps.description, pt.onhand, pt.onDemandQty, pt.onOrderQty, pt.workInProcessQty, pt.shipInProcessQty, pt.shipInTransactionQty from " + ps + " as ps, " + pt + " as pt where pt.pk.partNumber=ps.pk.partNumber and pt.pk.partType=ps.pk.partType and pt.onDemandQty>0 ";
        if (compessSuff) {
            hql += " and pt.onDemandQty>pt.onhand+pt.onOrderQty";
        }
        List list = query(hql, firstIndex, maxLength);
        List results = new ArrayList();
        if (list != null && list.size() > 0) {
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                Object[] items = (Object[]) iter.next();
                // Column positions follow the select list above; reordering either one breaks
                // these casts.
                PartPK pk = (PartPK) items[0];
                String desc = (String) items[1];
                BigDecimal onhand = (BigDecimal) items[2];
                BigDecimal ondemand = (BigDecimal) items[3];
                BigDecimal onorder = (BigDecimal) items[4];
                BigDecimal wip = (BigDecimal) items[5];
                BigDecimal sip = (BigDecimal) items[6];
                BigDecimal sit = (BigDecimal) items[7];

                BB2PartOnDemandListResult result = new BB2PartOnDemandListResult();
                result.setDescription(desc);
                result.setInsip(sip);
                result.setInsit(sit);
                result.setInwip(wip);
                result.setOndemand(ondemand);
                result.setOnhand(onhand);
                result.setOnorder(onorder);
                result.setPart(new BB2Part(pk, partFrom));
                results.add(result);
            }
        }
        return results;
    }

    /**
     * Count query for findBB2PartOnDemandListResult, using the same filters; partFrom is set but
     * not used here.
     */
    private int getBB2PartOnDemandListResultsCount(boolean isTool, boolean compessSuff) throws DBAccessException {
        String ps = "Part";
        String pt = "PartInventory";
        String partFrom = "INVENTORY";
        if (isTool) {
            ps = "Tool";
            pt = "ToolInventory";
            partFrom = "TOOL ROOM";
        }
        String hql = "select count(*) from " + ps + " as ps, " + pt + " as pt where pt.pk.partNumber=ps.pk.partNumber and pt.pk.partType=ps.pk.partType and pt.onDemandQty>0 ";
        if (compessSuff) {
            hql += " and pt.onDemandQty>pt.onhand+pt.onOrderQty";
        }
        return this.getCount(hql, null);
    }

    /**
     * Returns when each matching part last moved out (isOut true: shipper and work-order
     * shipments) or in (isOut false: purchase-order and work-order receipts). The same map is
     * threaded through both calls in order, so the second call sees what the first wrote and
     * insertion order follows the first call.
     */
    public LinkedHashMap countLastDate(String pnLike, String paType, Date startDate, boolean isOut) throws DBAccessException {
        LinkedHashMap map = new LinkedHashMap();
        if (isOut) {
            WareHouseShippingDao shDao = new WareHouseShippingDao(getBB2Account());
            map = shDao.countMaxShipperShippedDate(pnLike, paType, startDate, map);
            map = shDao.countMaxWOShippedDate(pnLike, paType, startDate, map);
        } else {
            WareHouseReceiverDao rnDao = new WareHouseReceiverDao(getBB2Account());
            map = rnDao.countMaxPOReceivedDate(pnLike, paType, startDate, map);
            map = rnDao.countMaxWOReceivedDate(pnLike, paType, startDate, map);
        }
        return map;
    }

    /**
     * Totals on-order quantity per INVENTORY part across purchase orders, work orders, disassembly
     * receivers and swap shippers. Keys come from the raw column values, without upper-casing, so
     * they may not match keys from getAllOnDemandMap for parts stored in mixed case. A part in
     * several sources gets one entry whose value is the sum, for example 5 on purchase orders plus
     * 3 on work orders gives 8. Part number "NA" is always excluded.
     */
    public LinkedHashMap<PartPK, BigDecimal> getAllOnOrderMap() throws DBAccessException {
        LinkedHashMap<PartPK, BigDecimal> map = new LinkedHashMap(3000);
        HashMap pmap = new HashMap();
        pmap.put("STATUS", "OPEN");
        pmap.put("PF", "INVENTORY");
        pmap.put("PN", "NA");

        String hql = "select partNumber, partType, sum(quantityOrdered-quantityReceived) as onorder from PurchaseOrderItem where status=:STATUS and quantityOrdered>quantityReceived and partNumber!=:PN and partFrom=:PF group by partNumber, partType order by partNumber, partType";

        List temp = this.queryWithOutOrderBy(hql, pmap);
        Iterator it = null;
        if (temp != null) {
            it = temp.iterator();
            while (it.hasNext()) {
                Object items[] = (Object[]) it.next();
                PartPK pk = new PartPK(items[0].toString(), items[1].toString());
                BigDecimal qty = (BigDecimal) items[2];
                if (map.containsKey(pk)) {
                    map.put(pk, map.get(pk).add(qty));
                } else {
                    map.put(pk, qty);
                }
            }
        }

        // Work-order output still to be assembled counts as on order. No quantity>quantityAsm
        // filter here, so over-assembled lines subtract from the part's total; getSumOfOnOrder
        // does filter them out, so the two figures can differ for the same part.
        hql = "select partNumber, partType, sum(quantity-quantityAsm) as onorder from WorkOrderItem where status=:STATUS and partNumber!=:PN and partFrom=:PF group by partNumber, partType order by partNumber, partType";
        temp = this.queryWithOutOrderBy(hql, pmap);
        if (temp != null) {
            it = temp.iterator();
            while (it.hasNext()) {
                Object items[] = (Object[]) it.next();
                PartPK pk = new PartPK(items[0].toString(), items[1].toString());
                BigDecimal qty = (BigDecimal) items[2];
                if (map.containsKey(pk)) {
                    map.put(pk, map.get(pk).add(qty));
                } else {
                    map.put(pk, qty);
                }
            }
        }

        // On-order from disassembly: quantity still to be received on each receiver line. Unlike
        // the purchase-order and work-order queries above, rows are not limited to
        // quantity>receivedQuantity, so a line received beyond its quantity lowers the total for
        // its part. STATUS is matched with like, and the value "OPEN" has no wildcard, so this
        // acts as equality.
        hql = " select receiver.partNumber,  receiver.partType,  SUM(receiver.quantity - receiver.receivedQuantity) "
                + " from DisassembleWorkOrderItemReceiver receiver,DisassembleWorkOrder dwo , DisassembleWorkOrderItem dwoi "
                + " where receiver.pk.disassembleWorkOrderNumber = dwo.disassembleWorkOrderNumber "
                + " and receiver.pk.disassembleWorkOrderNumber = dwoi.pk.disassembleWorkOrderNumber "
                + " and receiver.pk.disassembleWorkOrderItemNumber = dwoi.pk.disassembleWorkOrderItemNumber "
                + " and receiver.partFrom =:PF "
                + " and dwoi.status like :STATUS "
                + " and receiver.partNumber != :PN "
                + " group by receiver.partNumber, receiver.partType";

        temp = this.queryWithOutOrderBy(hql, pmap);
        if (temp != null) {
            it = temp.iterator();
            while (it.hasNext()) {
                Object items[] = (Object[]) it.next();
                PartPK pk = new PartPK(items[0].toString(), items[1].toString());
                BigDecimal qty = (BigDecimal) items[2];
                if (map.containsKey(pk)) {
                    map.put(pk, map.get(pk).add(qty));
                } else {
                    map.put(pk, qty);
                }
            }
        }

        // Swap shipments sent out but not yet received back count as on order. The shipper join
        // only requires a matching header; no header column is filtered.
        hql = "select  swsi.partNumber,  swsi.partType,  SUM(swsi.shippedQty-swsi.receivedQty) as onOrder "
                + " from SwapShipper sws , SwapShipperItem swsi "
                + " where swsi.pk.swapShipperNumber = sws.swapShipperNumber "
                + " and swsi.partFrom = :PF "
                + " and swsi.status like :STATUS "
                + " and swsi.partNumber != :PN "
                + " group by swsi.partNumber,swsi.partType ";
        temp = this.queryWithOutOrderBy(hql, pmap);
        if (temp != null) {
            it = temp.iterator();
            while (it.hasNext()) {
                Object items[] = (Object[]) it.next();
                PartPK pk = new PartPK(items[0].toString(), items[1].toString());
                BigDecimal qty = (BigDecimal) items[2];
                if (map.containsKey(pk)) {
                    map.put(pk, map.get(pk).add(qty));
                } else {
                    map.put(pk, qty);
                }
            }
        }
        return map;
    }

    /**
     * Totals on-demand quantity per INVENTORY part from open sales orders, work-order issues,
     * nonproductive pickings, disassembly orders and work-order byproducts. Every source goes
     * through searchOnDemand, so keys are upper-cased and rows that differ only in case merge into
     * one entry.
     */
    public LinkedHashMap<PartPK, BigDecimal> getAllOnDemandMap() throws DBAccessException {
        LinkedHashMap<PartPK, BigDecimal> map = new LinkedHashMap(2000);

        HashMap pmap = new HashMap();
        pmap.put("STATUS", "OPEN");
        pmap.put("PF", "INVENTORY");
        pmap.put("PN", "NA");

        // Demand is ordered minus shipped minus ship-in-process. For example, 10 ordered, 4
        // shipped and 2 in process leaves 4. Lines already covered are filtered out and add
        // nothing.
        String hql = "select partNumber, partType, sum(quantityOrdered-quantityShipped-sipQty) as ondemand from SalesOrderItem where status=:STATUS and quantityOrdered>quantityShipped+sipQty and partNumber!=:PN and partFrom=:PF group by partNumber, partType order by partNumber, partType";
        this.searchOnDemand(map, hql, pmap);

        hql = "select wois.partNumber, wois.partType, sum(wois.quantity-wois.issueQuantity) as ondemand from WorkOrderItem woi,WorkOrderItemIssue wois where woi.pk.workOrderNumber=wois.pk.workOrderNumber and woi.pk.workOrderItemNumber=wois.pk.workOrderItemNumber and woi.status=:STATUS and wois.quantity!=wois.issueQuantity and wois.partNumber!=:PN and wois.partFrom=:PF group by wois.partNumber, wois.partType order by wois.partNumber, wois.partType";
        this.searchOnDemand(map, hql, pmap);

        hql = "select partNumber, partType, sum(quantity-issuedQuantity) as ondemand from NonproductivePickingItem npi where status=:STATUS and quantity>issuedQuantity and partNumber!=:PN and partFrom=:PF group by partNumber, partType order by partNumber, partType";
        this.searchOnDemand(map, hql, pmap);

        // Disassembly demand has no quantity>quantityShip filter, so shipped-over lines reduce the
        // total.
        hql = "select partNumber, partType, sum(quantity-quantityShip) as ondemand from DisassembleWorkOrderItem  where status=:STATUS "
                + "\tand partNumber!=:PN and partFrom=:PF group by partNumber, partType, partFrom";
        this.searchOnDemand(map, hql, pmap);

        // Work-order lines where quantityAsm exceeds quantity add the excess as demand. This is
        // the reverse of the on-order work-order query, so a line counts in only one of the two.
        hql = "select  woi.partNumber as partNumber,  woi.partType as partType,  SUM(woi.quantityAsm - woi.quantity) as onDemand "
                + " from WorkOrder wo , WorkOrderItem woi "
                + " where woi.pk.workOrderNumber = wo.workOrderNumber "
                + " \tand woi.quantity < woi.quantityAsm "
                + " \tand woi.status like :STATUS "
                + "  and woi.partNumber != :PN "
                + "  and woi.partFrom =:PF "
                + " group by woi.partNumber, woi.partType";
        this.searchOnDemand(map, hql, pmap);

        return map;
    }

    /**
     * Adds each (partNumber, partType, qty) row into map, upper-casing both key parts, and returns
     * the same map it was given. A null query result leaves the map unchanged. A null qty on a key
     * already present would throw on add.
     */
    private LinkedHashMap<PartPK, BigDecimal> searchOnDemand(LinkedHashMap<PartPK, BigDecimal> map,
                                                             String hql, HashMap pmap)
            throws DBAccessException {
        List temp = this.queryWithOutOrderBy(hql, pmap);
        if (temp != null) {
            Iterator it = temp.iterator();
            while (it.hasNext()) {
                Object items[] = (Object[]) it.next();
                PartPK pk = new PartPK(items[0].toString().toUpperCase(), items[1].toString().toUpperCase());
                BigDecimal qty = (BigDecimal) items[2];
                if (map.containsKey(pk)) {
                    map.put(pk, map.get(pk).add(qty));
                } else {
                    map.put(pk, qty);
                }
            }
        }
        System.out.println(map.size());
        return map;
    }

    /**
     * Work-in-process per INVENTORY part: issued quantity beyond what the assembled output has
     * used, plus in-process quantity from open disassembly orders.
     */
    public LinkedHashMap<PartPK, BigDecimal> getAllInWipMap() throws DBAccessException {
        LinkedHashMap<PartPK, BigDecimal> map = new LinkedHashMap(1000);
        HashMap pmap = new HashMap();
        pmap.put("STATUS", "OPEN");
        pmap.put("PF", "INVENTORY");
        pmap.put("PN", "NA");

        // The consumed share is issue quantity times assembled divided by ordered, rounded to 4
        // places. For example, 10 per order, 6 of 10 assembled and 8 issued gives 8 - 10*6/10 = 2
        // still in WIP. A zero woi.quantity makes this division fail or return null depending on
        // the database. A null sum is taken as zero below.
        String hql = "select wois.partNumber, wois.partType,  sum(wois.issueQuantity-round(wois.quantity*woi.quantityAsm/woi.quantity,4)) as wip "
                + " from WorkOrderItem woi,WorkOrderItemIssue wois "
                + " where woi.pk.workOrderNumber=wois.pk.workOrderNumber "
                + " and woi.pk.workOrderItemNumber=wois.pk.workOrderItemNumber "
                + " and woi.status=:STATUS and wois.partNumber!=:PN "
                + " and wois.partFrom=:PF group by wois.partNumber, wois.partType "
                + " order by wois.partNumber, wois.partType ";
        List temp = this.queryWithOutOrderBy(hql, pmap);
        Iterator it = null;
        if (temp != null) {
            it = temp.iterator();
            while (it.hasNext()) {
                Object items[] = (Object[]) it.next();
                PartPK pk = new PartPK(items[0].toString(), items[1].toString());
                BigDecimal qty = (BigDecimal) items[2];
                if (qty == null) {
                    qty = BigDecimal.ZERO;
                }
                if (map.containsKey(pk)) {
                    map.put(pk, map.get(pk).add(qty));
                } else {
                    map.put(pk, qty);
                }
            }
        }
        // This query lists parts on open disassembly orders only; their quantities come from
        // findDisassembleWorkOrderInWipResult, one call per part. It is not filtered by partFrom
        // or "NA", unlike the other sources.
        String hqlFormDWO = "select dwoi.partNumber, dwoi.partType, dwoi.partFrom "
                + "  from DisassembleWorkOrder dwo , DisassembleWorkOrderItem dwoi "
                + " where dwoi.pk.disassembleWorkOrderNumber = dwo.disassembleWorkOrderNumber "
                + " \tand dwoi.status like :STATUS "
                + " group by dwoi.partNumber ,dwoi.partType";
        HashMap pmap2 = new HashMap();
        pmap2.put("STATUS", "OPEN");
        List tempParts = this.queryWithOutOrderBy(hqlFormDWO, pmap2);
        Iterator it2 = null;
        if (tempParts != null) {
            it2 = tempParts.iterator();
            while (it2.hasNext()) {
                Object items[] = (Object[]) it2.next();
                // The BB2Part is built from the key alone, so the disassembly WIP lookup does not
                // use partFrom from this row.
                PartPK pk = new PartPK(items[0].toString(), items[1].toString());
                ArrayList dwoInwips = this.findDisassembleWorkOrderInWipResult(new BB2Part(pk));
                BigDecimal qty = BigDecimal.ZERO;
                for (Object dwoInWip : dwoInwips) {
                    BigDecimal quantityInWip = ((WorkOrderInWipResult) dwoInWip).getQuantityInWip();
                    qty = qty.add(quantityInWip);
                }
                if (map.containsKey(pk)) {
                    map.put(pk, map.get(pk).add(qty));
                } else {
                    map.put(pk, qty);
                }
            }
        }
        return map;
    }

    /**
     * Usage per INVENTORY part since startDate, summed from shipments, work-order part issues,
     * disassembly issues, nonproductive issues and RMA receipts. A null startDate falls back to
     * BB2Util.getDateAfter(-1, 1). All date comparisons are strict, so records exactly at the
     * start instant are excluded.
     */
    public LinkedHashMap<PartPK, BigDecimal> getAllUsageMap(Date startDate)
            throws DBAccessException {
        LinkedHashMap<PartPK, BigDecimal> map = new LinkedHashMap(2000);
        if (startDate == null) {
            startDate = BB2Util.getDateAfter(-1, 1);
        }
        // Converted to java.sql.Date because the value is bound as the FDATE query parameter.
        java.sql.Date start = new java.sql.Date(startDate.getTime());

        HashMap pmap = new HashMap();
        pmap.put("PF", "INVENTORY");
        pmap.put("PN", "NA");
        pmap.put("FDATE", start);

        String hql = "select partNumber, partType, sum(quantityShip) as usage from ShipperItem where dateShipped>:FDATE and partNumber!=:PN and partFrom=:PF group by partNumber, partType order by partNumber, partType";

        List temp = this.queryWithOutOrderBy(hql, pmap);
        Iterator it = null;
        if (temp != null) {
            it = temp.iterator();
            while (it.hasNext()) {
                Object items[] = (Object[]) it.next();
                PartPK pk = new PartPK(items[0].toString(), items[1].toString());
                // Built from toString so that any numeric type the sum returns is accepted. A null
                // sum would throw here.
                BigDecimal qty = new BigDecimal(items[2].toString());
                if (map.containsKey(pk)) {
                    map.put(pk, map.get(pk).add(qty));
                } else {
                    map.put(pk, qty);
                }
            }
        }

        // Joining on the work-order issue item counts only issues that still have a matching issue
        // line.
        hql = "   select pi.partNumber, pi.partType ,sum(pi.qtyIssued)  from PartIssued pi,WorkOrderItemIssue wois "
                + "  where pi.woisii = wois.pk.itemNumber"
                + "\tand pi.workOrderNumber = wois.pk.workOrderNumber "
                + "\tand pi.workOrderItemNumber = wois.pk.workOrderItemNumber"
                + "\tand pi.dateIssued >:FDATE   "
                + "\tand pi.partNumber!=:PN "
                + "\tand pi.partFrom=:PF group by pi.partNumber, pi.partType, pi.partFrom ";
        temp = this.queryWithOutOrderBy(hql, pmap);
        if (temp != null) {
            it = temp.iterator();
            while (it.hasNext()) {
                Object items[] = (Object[]) it.next();
                PartPK pk = new PartPK(items[0].toString(), items[1].toString());
                BigDecimal qty = new BigDecimal(items[2].toString());
                if (map.containsKey(pk)) {
                    map.put(pk, map.get(pk).add(qty));
                } else {
                    map.put(pk, qty);
                }
            }
        }

        // Disassembly issues are dated by LastChangeDate rather than an issue date, so a later
        // edit can move old usage into the window.
        hql = "   select partNumber, partType, sum(qtyShip) as usage  from DisassembleWorkOrderIssue  where LastChangeDate>:FDATE "
                + "\tand qtyShip>0 "
                + "\tand partNumber!=:PN "
                + "\tand partFrom=:PF  group by partNumber, partType order by partNumber, partType";
        temp = this.queryWithOutOrderBy(hql, pmap);
        if (temp != null) {
            it = temp.iterator();
            while (it.hasNext()) {
                Object items[] = (Object[]) it.next();
                PartPK pk = new PartPK(items[0].toString(), items[1].toString());
                BigDecimal qty = new BigDecimal(items[2].toString());
                if (map.containsKey(pk)) {
                    map.put(pk, map.get(pk).add(qty));
                } else {
                    map.put(pk, qty);
                }
            }
        }

        hql = "select partNumber, partType, sum(qtyIssued) as usage from NonproductivePickingItemIssued "
                + "where dateIssued>:FDATE and qtyIssued>0 and partNumber!=:PN and partFrom=:PF "
                + "group by partNumber, partType order by partNumber, partType";
        temp = this.queryWithOutOrderBy(hql, pmap);
        if (temp != null) {
            it = temp.iterator();
            while (it.hasNext()) {
                Object items[] = (Object[]) it.next();
                PartPK pk = new PartPK(items[0].toString(), items[1].toString());
                BigDecimal qty = new BigDecimal(items[2].toString());
                if (map.containsKey(pk)) {
                    map.put(pk, map.get(pk).add(qty));
                } else {
                    map.put(pk, qty);
                }
            }
        }
        // RMA receipts are counted as usage here, dated by the receiver header's dateReceived.
        hql = "select rmari.partNumber, rmari.partType, sum(rmari.quantityRcv) as usage from RMAReceiverItem rmari,RMAReceiver rmar "
                + "where rmar.dateReceived>:FDATE "
                + " and rmari.quantityRcv>0 "
                + "and rmari.partNumber!=:PN "
                + "and rmari.partFrom=:PF "
                + "and rmari.rmaNumber = rmar.rmaNumber "
                + "      and rmari.pk.receiverNumber = rmar.receiverNumber "
                + " group by rmari.partNumber, rmari.partType";
        temp = this.queryWithOutOrderBy(hql, pmap);
        if (temp != null) {
            it = temp.iterator();
            while (it.hasNext()) {
                Object items[] = (Object[]) it.next();
                PartPK pk = new PartPK(items[0].toString(), items[1].toString());
                BigDecimal qty = new BigDecimal(items[2].toString());
                if (map.containsKey(pk)) {
                    map.put(pk, map.get(pk).add(qty));
                } else {
                    map.put(pk, qty);
                }
            }
        }
        return map;
    }

    /**
     * On-order total for a single part, matched by part number, type and partFrom. Each query
     * groups down to at most one row; a source with no rows adds nothing. Disassembly orders are
     * not included.
     */
    public BigDecimal getSumOfOnOrder(BB2Part part) throws DBAccessException {
        BigDecimal sum = BigDecimal.ZERO;
        HashMap pmap = new HashMap();
        pmap.put("STATUS", "OPEN");
        pmap.put("PF", part.getPartFrom());
        pmap.put("PN", part.getPartNumber());
        pmap.put("PT", part.getPartType());
        String hql = "select sum(quantityOrdered-quantityReceived) as onorder from PurchaseOrderItem where status=:STATUS and quantityOrdered>quantityReceived and partNumber=:PN and partType=:PT and partFrom=:PF group by partNumber, partType, partFrom";
        Object temp = this.queryObject(hql, pmap);
        if (temp != null) {
            sum = sum.add(new BigDecimal(temp.toString()));
        }

        hql = "select sum(quantity-quantityAsm) as onorder from WorkOrderItem where status=:STATUS and quantity>quantityAsm and partNumber=:PN and partType=:PT and partFrom=:PF group by partNumber, partType, partFrom";
        temp = this.queryObject(hql, pmap);
        if (temp != null) {
            sum = sum.add(new BigDecimal(temp.toString()));
        }

        // Rows are selected by swapQty>receivedQty, but the sum uses shippedQty-receivedQty, so a
        // line can qualify and still add zero or a negative amount.
        hql = "select sum(shippedQty-receivedQty) as onorder from SwapShipperItem where status=:STATUS and swapQty>receivedQty and partNumber=:PN and partType=:PT and partFrom=:PF group by partNumber, partType, partFrom";
        temp = this.queryObject(hql, pmap);
        if (temp != null) {
            sum = sum.add(new BigDecimal(temp.toString()));
        }

        // The unqualified status resolves to whichever joined entity HQL binds it to.
        hql = "select sum(receiver.quantity-receiver.receivedQuantity) as onorder from DisassembleWorkOrderItemReceiver receiver, DisassembleWorkOrderItem dwoi where "
                + " receiver.pk.disassembleWorkOrderNumber = dwoi.pk.disassembleWorkOrderNumber "
                + " and receiver.pk.disassembleWorkOrderItemNumber = dwoi.pk.disassembleWorkOrderItemNumber "
                + " and status=:STATUS and receiver.quantity>receiver.receivedQuantity and receiver.partNumber=:PN and receiver.partType=:PT and receiver.partFrom=:PF group by receiver.partNumber, receiver.partType, receiver.partFrom ";
        temp = this.queryObject(hql, pmap);
        if (temp != null) {
            sum = sum.add(new BigDecimal(temp.toString()));
        }

        return sum;
    }

}
