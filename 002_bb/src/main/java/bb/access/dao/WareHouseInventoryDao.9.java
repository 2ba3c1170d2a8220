package bb.access.dao;

import bb.access.po.InventoryAdjustment;
import bb.access.po.PVFactory;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.InventoryAdjustmentListResult;
import bb.common.InventoryAdjustmentVO;
import bb.common.Money;
import bb.common.PartPK;
import bb.common.PartWithSipQtyListResult;
import bb.common.PartWithWipQtyListResult;
import bb.common.RefdocVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Warehouse inventory queries for inventory adjustments, work-in-process and
 * shipment-in-process quantities, and their totals.
 */
public class WareHouseInventoryDao extends BaseDao {

    public InventoryAdjustmentVO getInventoryAdjustment(Long ii) throws DBAccessException {
        // Looks up one adjustment by its ii key and returns its value object.
        return (InventoryAdjustmentVO) PVFactory.getInstance().getVO(super.findPoByPk(InventoryAdjustment.class, ii));
    }

    public List findInventoryAdjustmentRecords(BB2Part part, int resultStart, int rowPerPage)
            throws DBAccessException {
        // part and its key must not be null. Only the part filters are applied here, so this lists
        // every count date and counter.
        String pn = part.getPartPk().getPartNumber();
        String pa = part.getPartPk().getPartType();
        String partFrom = part.getPartFrom();
        return findInventoryAdjustmentRecords(pn, pa, partFrom, null, null, null, resultStart, rowPerPage);
    }

    public int getInventoryAdjustmentRecordsCount(BB2Part part) throws DBAccessException {
        String pn = part.getPartPk().getPartNumber();
        String pa = part.getPartPk().getPartType();
        String partFrom = part.getPartFrom();
        return getInventoryAdjustmentRecordsCount(pn, pa, partFrom, null, null, null);
    }

    public List findInventoryAdjustmentRecords(String pn, String pa, String partFrom, String countedBy, Date fromDate,
            Date toDate, int resultStart, int rowPerPage) throws DBAccessException {
        // The entity joined for the description depends on partFrom. "TOOL ROOM"
        // (case-insensitive, trimmed) selects Tool, and anything else, including null, selects
        // Part.
        String ps = "Part";
        if (partFrom != null && partFrom.trim().equalsIgnoreCase("TOOL ROOM"))
            ps = "Tool";
        // The select column order fixes the item[] indexes read below. Keep both in step.
        String hql = "select pti.partNumber, "
                + " pti.partType, "
                + " pti.lastChangeUser, "
                + " pti.lastChangeDate, "
                + " pti.countedDate, "
                + " pti.countedBy, "
                + " pti.oldOnhandQty, "
                + " pti.newOnhandQty, "
                + " pti.oldCost, "
                + " pti.newCost, "
                + " pti.comments, "
                + " ps.description, "
                + " pti.ii "
                + " from InventoryAdjustment pti, "
                + ps
                + " ps "
                + " where pti.partNumber = ps.pk.partNumber "
                + " and pti.partType = ps.pk.partType ";
        HashMap<String, Object> paraMap = new HashMap<String, Object>();
        // Part number and counted-by filters are prefix matches: "AB" becomes "AB%". Part type and
        // partFrom must match exactly. Blank or null filters are left out.
        if (pn != null && !pn.trim().equals("")) {
            paraMap.put("PARTNUMBER", pn + "%");
            hql += " and pti.partNumber like :PARTNUMBER ";
        }
        if (pa != null && !pa.trim().equals("")) {
            paraMap.put("PARTTYPE", pa);
            hql += " and pti.partType = :PARTTYPE ";
        }
        if (partFrom != null && !partFrom.trim().equals("")) {
            paraMap.put("PARTFROM", partFrom);
            hql += " and pti.partFrom = :PARTFROM ";
        }
        if (countedBy != null && !countedBy.trim().equals("")) {
            paraMap.put("COUNTEDBY", countedBy + "%");
            hql += " and pti.countedBy like :COUNTEDBY ";
        }
        // A date filter applies only to the dates given. Both dates give an inclusive between, and
        // one date gives an open-ended bound. The times are dropped by java.sql.Date.
        if (fromDate != null && toDate != null) {
            paraMap.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
            paraMap.put("TODATE", new java.sql.Date(toDate.getTime()));
            hql += " and pti.countedDate between :FROMDATE and :TODATE ";
        }
        else if (fromDate != null && toDate == null) {
            paraMap.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
            hql += " and pti.countedDate >= :FROMDATE ";
        }
        else if (fromDate == null && toDate != null) {
            paraMap.put("TODATE", new java.sql.Date(toDate.getTime()));
            hql += " and pti.countedDate <= :TODATE ";
        }
        List poList = query(hql, paraMap, resultStart, rowPerPage);
        List result = new ArrayList();
        if (poList != null && poList.size() != 0) {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String _pn = (String) item[0];
                String _pa = (String) item[1];
                String _lastUser = (String) item[2];
                Date lastDate = (Date) item[3];
                Date countedDate = (Date) item[4];
                String _countBy = (String) item[5];
                BigDecimal oldOnhandQty = (BigDecimal) item[6];
                BigDecimal newOnhandQty = (BigDecimal) item[7];
                BigDecimal oldCost = (BigDecimal) item[8];
                BigDecimal newCost = (BigDecimal) item[9];
                String comments = (String) item[10];
                String descrip = (String) item[11];
                Long ii = (Long) item[12];
                InventoryAdjustmentListResult resultItem = new InventoryAdjustmentListResult();
                resultItem.setPartNumber(_pn);
                resultItem.setPartType(_pa);
                resultItem.setLastChangeUser(_lastUser);
                resultItem.setLastChangeDate(lastDate);
                resultItem.setCountedDate(countedDate);
                resultItem.setCountedBy(_countBy);
                resultItem.setOldOnhandQty(oldOnhandQty);
                resultItem.setNewOnhandQty(newOnhandQty);
                resultItem.setOldCost(oldCost);
                resultItem.setNewCost(newCost);
                resultItem.setComments(comments);
                resultItem.setDescription(descrip);
                resultItem.setIi(ii);
                result.add(resultItem);
            }
        }
        return result;
    }

    public int getInventoryAdjustmentRecordsCount(String pn, String pa, String partFrom, String countedBy, Date fromDate,
            Date toDate) throws DBAccessException {
        // The filters must stay identical to findInventoryAdjustmentRecords so the count matches
        // the paged list.
        String ps = "Part";
        if (partFrom != null && partFrom.trim().equalsIgnoreCase("TOOL ROOM"))
            ps = "Tool";
        String hql = "select count(*) " + " from InventoryAdjustment pti, " + ps + " ps "
                + " where pti.partNumber = ps.pk.partNumber " + " and pti.partType = ps.pk.partType ";
        HashMap<String, Object> paraMap = new HashMap<String, Object>();
        if (pn != null && !pn.trim().equals("")) {
            paraMap.put("PARTNUMBER", pn + "%");
            hql += " and pti.partNumber like :PARTNUMBER ";
        }
        if (pa != null && !pa.trim().equals("")) {
            paraMap.put("PARTTYPE", pa);
            hql += " and pti.partType = :PARTTYPE ";
        }
        if (partFrom != null && !partFrom.trim().equals("")) {
            paraMap.put("PARTFROM", partFrom);
            hql += " and pti.partFrom = :PARTFROM ";
        }
        if (countedBy != null && !countedBy.trim().equals("")) {
            paraMap.put("COUNTEDBY", countedBy + "%");
            hql += " and pti.countedBy like :COUNTEDBY ";
        }
        if (fromDate != null && toDate != null) {
            paraMap.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
            paraMap.put("TODATE", new java.sql.Date(toDate.getTime()));
            hql += " and pti.countedDate between :FROMDATE and :TODATE ";
        }
        else if (fromDate != null && toDate == null) {
            paraMap.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
            hql += " and pti.countedDate >= :FROMDATE ";
        }
        else if (fromDate == null && toDate != null) {
            paraMap.put("TODATE", new java.sql.Date(toDate.getTime()));
            hql += " and pti.countedDate <= :TODATE ";
        }

        return getCount(hql, paraMap);
    }

    /**
     * The entity's own ii is passed as its key to add.
     */
    public void addInventoryAdjustmentRecord(InventoryAdjustment po) throws DBAccessException {
        add(po, po.getIi());
    }

    /**
     * The total work-in-process value (quantity times average cost) of parts or tools.
     * 
     * @param pnExp
     *            : part number prefix
     * @param paExp
     *            : part type prefix
     * @param isTool
     *            true
     *            : tool
     * @return Money in the company currency, or null when nothing is found
     * @throws DBAccessException
     */
    public Money getPartWithWipQtyTotal(String pnExp, String paExp, boolean isTool) throws DBAccessException {
        String pt = "PartInventory";
        if (isTool)
            pt = "ToolInventory";
        // Company is joined to get the company currency
        String hql = "select sum(pt.workInProcessQty*pt.averageCost), co.currency from " + pt + " as pt," + " Company as co"
                + " where pt.workInProcessQty>0";

        HashMap<String, Object> paraMap = new HashMap<String, Object>();
        if (BB2Util.isNotEmptyString(pnExp)) {
            paraMap.put("PNEXP", pnExp + "%");
            hql += " and pt.pk.partNumber like :PNEXP ";
        }
        // Unlike the list queries, this uses BB2Util.isNotAllString for the part type, matched as
        // a prefix.
        if (BB2Util.isNotAllString(paExp)) {
            paraMap.put("PAEXP", paExp + "%");
            hql += " and pt.pk.partType like :PAEXP ";
        }
        Object obj = queryObject(hql, paraMap);
        if (null == obj)
            return null;
        Object[] items = (Object[]) obj;
        if (items.length < 2)
            return null;
        // A null sum, with no inventory rows in WIP, becomes zero rather than null. Null is
        // returned only when the query gives no row or fewer than two columns.
        BigDecimal value = new BigDecimal(items[0] == null ? "0" : items[0].toString());
        String currency = (String) items[1];
        Money money = new Money(currency, value);
        return money;
    }

    public PartWithWipQtyListResult getTotalPartWithWipQtyCost() throws DBAccessException {
        // Work-in-process per open work order item: issued quantity minus the share already
        // consumed by assembled units. Example: isu 10, qty 4, asm 1 gives 10 - round(10 * 0.25,
        // 10) = 7.5.
        String sql = "select "
                + "sum(round(wois.cost * (IF(woi.qty = 0 ,wois.isu,wois.isu - round(wois.qty * (woi.asm/woi.qty),10))),10)) as wipAvgTotal, "
                + " sum(round(pt.std_cost * (IF(woi.qty = 0 ,wois.isu,wois.isu - round(wois.qty * (woi.asm/woi.qty),10))),10)) as wipStdTotal,"
                + " sum(pt.list_price * IF(woi.qty = 0 ,wois.isu,wois.isu - round(wois.qty * (woi.asm/woi.qty),10))) " + " from ps, pt"
                + " left join wois"
                + " on wois.pn = pt.pn and wois.pa = pt.pa"
                + " left join woi"
                + " on woi.wo = wois.wo and woi.wi = wois.wi" + " where ps.pn = pt.pn " + " and ps.pa = pt.pa "
                + " and ps.isdeleted = '0' " + " and  pt.wip != 0 " + " and woi.qty != 0 and wois.isu != 0 and woi.status = 'OPEN' ";
        PartWithWipQtyListResult result = new PartWithWipQtyListResult();
        Object[] items = (Object[]) queryObjectWithSql(sql);
        // The aggregate row has three columns. Null sums, which occur when no rows match, become
        // zero, and an unexpected shape leaves the result with its default values.
        if (items != null && items.length == 3) {
            result.setAvgCost(new BigDecimal(items[0] == null ? "0" : items[0].toString()));
            result.setStdCost(new BigDecimal(items[1] == null ? "0" : items[1].toString()));
            result.setListPrice(new BigDecimal(items[2] == null ? "0" : items[2].toString()));
        }
        return result;
    }

    /**
     * The parts with a work-in-process quantity on open work order items.
     * 
     * @param pnExp
     *            : part number prefix
     * @param paExp
     *            : part type prefix
     * @param isTool
     *            true
     *            : tool
     * @return List
     * @throws DBAccessException
     */
    public List findPartWithWipQtyListResults(String pnExp, String paExp, boolean isTool,
            boolean includesRefDetails, int resultStart, int rowPerPage) throws DBAccessException {
        List result = new ArrayList();
        // Native SQL, not entity HQL, despite the variable name. The wip column repeats the
        // formula of getTotalPartWithWipQtyCost, so a change to one must be made to the other or
        // list rows stop adding up to the total.
        String hql = "select ps.pn,ps.pa, " + "ps.ed, "
                + " IF(woi.qty = 0 ,wois.isu,wois.isu - round(wois.qty * (woi.asm/woi.qty),10)) as wip,"
                + " pt.std_cost, pt.list_price, pt.onhand,wois.cost as avg_cost, "
                + " woi.wo , woi.wi " // wo,wi
                + " from ps, pt"
                + " left join wois"
                + " on wois.pn = pt.pn and wois.pa = pt.pa"
                + " left join woi"
                + " on woi.wo = wois.wo and woi.wi = wois.wi" + " where ps.pn = pt.pn " + " and ps.pa = pt.pa "
                + " and ps.isdeleted = '0' " + " and  pt.wip != 0 " + " and woi.qty != 0 and wois.isu != 0 and woi.status = 'OPEN' ";

        HashMap<String, Object> paraMap = new HashMap<String, Object>();
        if (pnExp != null && !pnExp.trim().equals("")) {
            paraMap.put("PNEXP", pnExp + "%");
            hql += " and pt.pn like :PNEXP ";
        }
        if (paExp != null && !paExp.trim().equals("") && !paExp.trim().equalsIgnoreCase("ALL")) {
            paraMap.put("PAEXP", paExp + "%");
            hql += " and pt.pa like :PAEXP ";
        }

        hql += " ";

        // No order by is passed, so the row order, and what falls on each page, is whatever the
        // database returns.
        List list = queryWithSqlWithOrderBy(hql, paraMap, null, resultStart, rowPerPage);
        if (list != null && !list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Object[] items = (Object[]) it.next();
                String partNumber = (String) items[0];
                String partType = (String) items[1];
                String description = (String) items[2];
                BigDecimal wipQty = new BigDecimal(items[3] == null ? "0" : items[3].toString());
                BigDecimal standardCost = new BigDecimal(items[4] == null ? "0" : items[4].toString());
                BigDecimal listPrice = new BigDecimal(items[5] == null ? "0" : items[5].toString());
                BigDecimal onhand = new BigDecimal(items[6] == null ? "0" : items[6].toString());
                BigDecimal avgCost = new BigDecimal(items[7] == null ? "0" : items[7].toString());
                String woNumber = (String) items[8];
                String woItemNumber = (String) items[9];

                PartPK partPk = new PartPK(partNumber, partType);
                PartWithWipQtyListResult itemResult = new PartWithWipQtyListResult();
                itemResult.setPartPk(partPk);
                itemResult.setDescription(description);
                itemResult.setInWipQty(wipQty);
                itemResult.setAvgCost(avgCost);
                itemResult.setStdCost(standardCost);
                itemResult.setListPrice(listPrice);
                itemResult.setOnHand(onhand);

                // partFrom is set from isTool only. The query itself reads ps and pt whichever way
                // isTool is set.
                String partFrom = isTool ? "TOOL ROOM" : "INVENTORY";
                itemResult.setPartFrom(partFrom);

                // ref document detailed information
                if (includesRefDetails) {
                    // With ref details on, each row carries one reference: the work order and item
                    // it came from, with that row's WIP quantity.
                    Set<RefdocVO> details = new LinkedHashSet<RefdocVO>();
                    RefdocVO vo = new RefdocVO();
                    vo.setTitemNumber(woItemNumber);
                    vo.setTorderNumber(woNumber);
                    vo.setQty(wipQty);
                    details.add(vo);
                    itemResult.setRefDocDetails(details);
                }
                result.add(itemResult);
            }
        }
        return result;
    }

    public int getPartWithWipQtyListResultsCount(String pnExp, String paExp, boolean isTool)
            throws DBAccessException {
        // This count does not filter ps.isdeleted = '0' as the list query does, so the count can
        // exceed the rows findPartWithWipQtyListResults returns.
        String hql = "select count(*) " + " from ps, pt" + " left join wois"
                + " on wois.pn = pt.pn and wois.pa = pt.pa" + " left join woi"
                + " on woi.wo = wois.wo and woi.wi = wois.wi" + " where ps.pn = pt.pn " + " and ps.pa = pt.pa "
                + " and  pt.wip != 0 " + " and woi.qty != 0 and wois.isu != 0 and woi.status = 'OPEN'";

        HashMap<String, Object> paraMap = new HashMap<String, Object>();
        if (pnExp != null && !pnExp.trim().equals("")) {
            paraMap.put("PNEXP", pnExp + "%");
            hql += " and pt.pn like :PNEXP ";
        }
        if (paExp != null && !paExp.trim().equals("") && !paExp.trim().equalsIgnoreCase("ALL")) {
            paraMap.put("PAEXP", paExp + "%");
            hql += " and pt.pa like :PAEXP ";
        }
        // The pt.wip != 0 condition repeats the one already in the base query and has no effect on
        // the result.
        hql += " and pt.wip != 0  order by pt.pn ASC";
        return getSqlCount(hql, paraMap);
    }

    public List<PartWithSipQtyListResult> findPartWithSipQtyListResults(String pnExp, String paExp, boolean isTool,
            boolean includesRefDetails, int resultStart, int rowPerPage) throws DBAccessException {
        List result = new ArrayList();
        String ps = "Part";
        String pt = "PartInventory";
        if (isTool) {
            ps = "Tool";
            pt = "ToolInventory";
        }
        // Column order fixes the items[] indexes below. Column 0 is the composite key, read as
        // PartPK.
        String hql = "select pt.pk, " + " ps.description, " + " pt.shipInProcessQty, " + " pt.averageCost, "
                + " pt.standardCost, " + " pt.listPrice, " + " pt.onhand " + " from " + pt + " as pt, " + ps
                + " as ps " + " where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType ";

        HashMap<String, Object> paraMap = new HashMap<String, Object>();
        if (pnExp != null && !pnExp.trim().equals("")) {
            paraMap.put("PNEXP", pnExp + "%");
            hql += " and pt.pk.partNumber like :PNEXP ";
        }
        // Here the part type is matched exactly, while getPartWithSipQtyListResultsCount and
        // getPartWithSipQtyTotal match it as a prefix, so counts and totals may include rows this
        // list leaves out.
        if (paExp != null && !paExp.trim().equals("") && !paExp.trim().equalsIgnoreCase("ALL")) {
            paraMap.put("PAEXP", paExp);
            hql += " and pt.pk.partType = :PAEXP ";
        }
        // Only parts with a nonzero ship-in-process quantity are listed, negative ones included,
        // sorted by part number so paging stays stable.
        hql += " and pt.shipInProcessQty != 0 order by pt.pk.partNumber ASC";
        List list = query(hql, paraMap, resultStart, rowPerPage);
        if (list != null && !list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Object[] items = (Object[]) it.next();
                PartPK partPk = (PartPK) items[0];
                String desc = (String) items[1];
                BigDecimal sipQty = (BigDecimal) items[2];
                BigDecimal avgCost = (BigDecimal) items[3];
                BigDecimal stdCost = (BigDecimal) items[4];
                BigDecimal listPrice = (BigDecimal) items[5];
                BigDecimal onHand = (BigDecimal) items[6];

                PartWithSipQtyListResult itemResult = new PartWithSipQtyListResult();
                itemResult.setPartPk(partPk);
                itemResult.setDescription(desc);
                itemResult.setInSipQty(sipQty);
                itemResult.setAvgCost(avgCost);
                itemResult.setStdCost(stdCost);
                itemResult.setListPrice(listPrice);
                itemResult.setOnHand(onHand);

                String partFrom = isTool ? "TOOL ROOM" : "INVENTORY";
                itemResult.setPartFrom(partFrom);

                // ref document detailed information
                if (includesRefDetails) {
                    // This runs one detail lookup per row when ref details are requested.
                    Set<RefdocVO> details = getSipDetail(new BB2Part(partPk, partFrom));
                    itemResult.setRefDocDetails(details);
                }
                result.add(itemResult);
            }
        }
        return result;
    }

    public int getPartWithSipQtyListResultsCount(String pnExp, String paExp, boolean isTool)
            throws DBAccessException {
        String ps = "Part";
        String pt = "PartInventory";
        if (isTool) {
            ps = "Tool";
            pt = "ToolInventory";
        }
        String hql = "select count(*) from " + pt + " as pt, " + ps + " as ps"
                + " where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType";

        HashMap<String, Object> paraMap = new HashMap<String, Object>();
        if (pnExp != null && !pnExp.trim().equals("")) {
            paraMap.put("PNEXP", pnExp + "%");
            hql += " and pt.pk.partNumber like :PNEXP ";
        }
        if (paExp != null && !paExp.trim().equals("") && !paExp.trim().equalsIgnoreCase("ALL")) {
            paraMap.put("PAEXP", paExp + "%");
            hql += " and pt.pk.partType like :PAEXP ";
        }
        hql += " and pt.shipInProcessQty != 0";
        return getCount(hql, paraMap);
    }

    public PartWithSipQtyListResult getPartWithSipQtyTotal(String pnExp, String paExp, boolean isTool)
            throws DBAccessException {
        String ps = "Part";
        String pt = "PartInventory";
        if (isTool) {
            ps = "Tool";
            pt = "ToolInventory";
        }
        String hql = "select sum(pt.averageCost*pt.shipInProcessQty), "
                + " sum(pt.standardCost*pt.shipInProcessQty), " + " sum(pt.listPrice*pt.shipInProcessQty) " + " from "
                + pt + " as pt, " + ps + " as ps" + " where ps.pk.partNumber =pt.pk.partNumber "
                + "and ps.pk.partType=pt.pk.partType";

        HashMap<String, Object> paraMap = new HashMap<String, Object>();
        if (BB2Util.isNotEmptyString(pnExp)) {
            paraMap.put("PNEXP", pnExp + "%");
            hql += " and pt.pk.partNumber like :PNEXP ";
        }
        if (BB2Util.isNotAllString(paExp)) {
            paraMap.put("PAEXP", paExp + "%");
            hql += " and pt.pk.partType like :PAEXP ";
        }
        // The sums are over nonzero ship-in-process rows only. A null sum, when nothing matches,
        // is left null in the result rather than turned into zero.
        hql += " and pt.shipInProcessQty != 0";
        PartWithSipQtyListResult result = new PartWithSipQtyListResult();
        Object[] items = (Object[]) queryObject(hql, paraMap);
        if (items != null && items.length == 3) {
            result.setAvgCost((BigDecimal) items[0]);
            result.setStdCost((BigDecimal) items[1]);
            result.setListPrice((BigDecimal) items[2]);
        }
        return result;
    }
}
