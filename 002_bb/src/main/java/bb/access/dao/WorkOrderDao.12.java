package bb.access.dao;

import bb.common.DBAccessException;
import bb.common.JobProcessSheetListResult;
import bb.common.MrpReportAgent;
import bb.common.PartPK;
import bb.common.WoItemPickListResult;
import bb.common.WorkOrderItemListResult;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class WorkOrderDao extends BaseDao {

    /**
     * Writes this item's reference ("order.item") as reference doc two of the work order
     * or purchase order item named in its reference doc one.
     *
     * @param item
     * @throws DBAccessException
     */
    public void setReferenceDocTwoToWorkOrderItem(WorkOrderItemVO item) throws DBAccessException {
        // Only a null item or null key skips the work; a null reference doc one is not checked
        // here and fails on the equalsIgnoreCase call.
        if (item == null || item.getPk() == null || item.getReferenceDoc1().equalsIgnoreCase("")) {
            return;
        }
        String workOrderRefDocOne = item.getReferenceDoc1();
        WorkOrderItemPK pk = item.getPk();
        // The value written is this item's own key joined by a dot, e.g. order "W100" item "3"
        // gives "W100.3".
        String referenceDoc = pk.getWorkOrderNumber() + "." + pk.getWorkOrderItemNumber();
        // The dot is escaped because split takes a regular expression. "W200.5" splits to ["W200",
        // "5"]; anything after a second dot is ignored.
        String[] splits = workOrderRefDocOne.split("\\.");
        if (splits.length >= 2) {
            String order = splits[0];
            String itemNum = splits[1];
            // Orders starting with "W" and orders starting with "P" or "MP" both go through a
            // WorkOrderDao on the same account; prefixes other than these cause no write.
            if (order.startsWith("W")) {
                WorkOrderItemPK orderItemPk = new WorkOrderItemPK(order, itemNum);
                WorkOrderDao woDao = new WorkOrderDao(getBB2Account());
                woDao.setWorkOrderItemReferenceDocTwo(orderItemPk, referenceDoc);
            } else if (order.startsWith("P") || order.startsWith("MP")) {
                WorkOrderItemPK orderItemPk = new WorkOrderItemPK(order, itemNum);
                WorkOrderDao purDao = new WorkOrderDao(getBB2Account());
                purDao.setWorkOrderItemReferenceDocTwo(orderItemPk, referenceDoc);


            }
        } else if (splits.length == 1) {

        }
    }

    /**
     * Finding the ordered part number in the Work Order Items.
     *
     * @param agent
     * @param isTool
     * @return list of PartPK
     * @throws DBAccessException
     */
    public List findOrderedPartNumber(MrpReportAgent agent, boolean isTool) throws DBAccessException {
        // Tools are matched against the Tool table and rows taken from the tool room; other parts
        // use the Part table and inventory. The join keeps only items whose part exists in that
        // table.
        String partFrom = isTool ? "TOOL ROOM" : "INVENTORY";
        String partTable = isTool ? "Tool" : "Part";
        String hql = "SELECT distinct woi.partNumber, woi.partType "
                + " FROM WorkOrderItem woi, " + partTable + " ps "
                + " where woi.pk.workOrderNumber like :WO "
                + " and woi.partFrom = :FROM "
                + " and woi.partNumber = ps.pk.partNumber "
                + " and woi.partType = ps.pk.partType "
                + " and woi.partNumber not like 'NA%' ";

        HashMap<String, String> map = new HashMap<String, String>();
        // The order number is matched as a prefix, so "W1" also matches "W10" and "W123". A null
        // order number becomes the prefix "null".
        map.put("WO", agent.getWorkOrderNumber() + "%");
        map.put("FROM", partFrom);
        // The buyer code is a prefix match, unlike the commodity code, which must match exactly.
        if (agent.getBuyerCode() != null && !agent.getBuyerCode().equals("")) {
            hql += " and ps.buyerCode like :CODE";
            map.put("CODE", agent.getBuyerCode() + "%");
        }
        // Only MAKE, BUY or BOTH, in any case and with spaces trimmed, add a filter; any other
        // non-blank value adds none. MAKE and BUY put the caller's trimmed text into the query,
        // keeping its case.
        if (agent.getMakeBuy() == null || agent.getMakeBuy().trim().equalsIgnoreCase("")) {
            //do nothing
        } else {
            if (agent.getMakeBuy().trim().equalsIgnoreCase("MAKE")) {
                hql += " and ps.makeBuy = '" + agent.getMakeBuy().trim() + "'";
            } else if (agent.getMakeBuy().trim().equalsIgnoreCase("BUY")) {
                hql += " and ps.makeBuy = '" + agent.getMakeBuy().trim() + "'";
            } else if (agent.getMakeBuy().trim().equalsIgnoreCase("BOTH")) {
                hql += " and ps.makeBuy in ('MAKE','BUY') ";
            }

        }
        if (agent.getCommodityCode() != null && !agent.getCommodityCode().equals("")) {
            hql += " and ps.commodityCode = :CCODE";
            map.put("CCODE", agent.getCommodityCode());
        }
        // The part number range is chosen here. With only a lower bound, parts strictly greater
        // than it match, so the bound itself is excluded.
        if ((agent.getPartNumberFrom() != null && !agent.getPartNumberFrom().trim().equals(""))
                && (agent.getPartNumberTo() == null || agent.getPartNumberTo().trim().equals(""))) {

            hql += " and ps.pk.partNumber > :PARTFROM ";
            map.put("PARTFROM", agent.getPartNumberFrom());
        } else if ((agent.getPartNumberFrom() != null && !agent.getPartNumberFrom().trim().equals(""))
                || (agent.getPartNumberTo() == null || agent.getPartNumberTo().trim().equals(""))) {
            if ((agent.getPartNumberFrom() != null && !agent.getPartNumberFrom().trim().equals(""))
                    && (agent.getPartNumberTo() != null && !agent.getPartNumberTo().trim().equals(""))) {
                hql += " and ps.pk.partNumber between :PARTFROM and :PARTTO ";
                map.put("PARTFROM", agent.getPartNumberFrom());
                map.put("PARTTO", agent.getPartNumberTo());
            }
        } else {
            hql += " and ps.pk.partNumber < :PARTTO";
            map.put("PARTTO", agent.getPartNumberTo());
        }

        List poList = query(hql, map);
        List result = new ArrayList();
        // An empty or null query result gives an empty list, never null.
        if (poList == null || poList.size() <= 0) {
            return result;
        }
        Iterator iter = poList.iterator();
        while (iter.hasNext()) {
            // Each row is a two-element array in select order: part number, then part type.
            Object[] item = (Object[]) iter.next();
            String pn = (String) item[0];
            String pa = (String) item[1];
            PartPK partPk = new PartPK(pn, pa);
            result.add(partPk);
        }
        return result;
        
    }

    /**
     * Finding the demanded part number in the Work Order Item Issues.
     *
     * @param agent
     * @param isTool
     * @return list of PartPK
     * @throws DBAccessException
     */
    public List findDemandPartNumber(MrpReportAgent agent, boolean isTool) throws DBAccessException {
        String partFrom = isTool ? "TOOL ROOM" : "INVENTORY";
        String partTable = isTool ? "Tool" : "Part";
        // Same filters as findOrderedPartNumber, but the part numbers come from item issues
        // instead of items.
        String hql = "SELECT distinct wois.partNumber, wois.partType "
                + " FROM WorkOrderItemIssue wois, " + partTable + " ps "
                + " where wois.pk.workOrderNumber like :WO"
                + " and wois.partFrom = :FROM"
                + " and wois.partNumber = ps.pk.partNumber "
                + " and wois.partType = ps.pk.partType "
                + " and wois.partNumber not like 'NA%' ";

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", agent.getWorkOrderNumber() + "%");
        map.put("FROM", partFrom);
        if (agent.getBuyerCode() != null && !agent.getBuyerCode().equals("")) {
            hql += " and ps.buyerCode like :CODE";
            map.put("CODE", agent.getBuyerCode() + "%");
        }
        if (agent.getMakeBuy() == null || agent.getMakeBuy().trim().equalsIgnoreCase("")) {
            //do nothing
        } else {
            if (agent.getMakeBuy().trim().equalsIgnoreCase("MAKE")) {
                hql += " and ps.makeBuy = '" + agent.getMakeBuy().trim() + "'";
            } else if (agent.getMakeBuy().trim().equalsIgnoreCase("BUY")) {
                hql += " and ps.makeBuy = '" + agent.getMakeBuy().trim() + "'";
            } else if (agent.getMakeBuy().trim().equalsIgnoreCase("BOTH")) {
                hql += " and ps.makeBuy in ('MAKE','BUY') ";
            }

        }
        if (agent.getCommodityCode() != null && !agent.getCommodityCode().equals("")) {
            hql += " and ps.commodityCode = :CCODE";
            map.put("CCODE", agent.getCommodityCode());
        }
        // The range rules match findOrderedPartNumber: a lower bound alone is exclusive, both
        // bounds are an inclusive between, and an upper bound alone is exclusive.
        if ((agent.getPartNumberFrom() != null && !agent.getPartNumberFrom().trim().equals(""))
                && (agent.getPartNumberTo() == null || agent.getPartNumberTo().trim().equals(""))) {

            hql += " and ps.pk.partNumber > :PARTFROM";
            map.put("PARTFROM", agent.getPartNumberFrom());
        } else if ((agent.getPartNumberFrom() != null && !agent.getPartNumberFrom().trim().equals(""))
                || (agent.getPartNumberTo() == null || agent.getPartNumberTo().trim().equals(""))) {
            if ((agent.getPartNumberFrom() != null && !agent.getPartNumberFrom().trim().equals(""))
                    && (agent.getPartNumberTo() != null && !agent.getPartNumberTo().trim().equals(""))) {
                hql += " and ps.pk.partNumber between :PARTFROM and :PARTTO ";
                map.put("PARTFROM", agent.getPartNumberFrom());
                map.put("PARTTO", agent.getPartNumberTo());
            }
        } else {
            hql += " and ps.pk.partNumber < :PARTTO ";
            map.put("PARTTO", agent.getPartNumberTo());
        }

        List poList = query(hql, map);
        List result = new ArrayList();
        if (poList == null || poList.size() <= 0) {
            return result;
        }
        Iterator iter = poList.iterator();
        while (iter.hasNext()) {
            Object[] item = (Object[]) iter.next();
            String pn = (String) item[0];
            String pa = (String) item[1];
            PartPK partPk = new PartPK(pn, pa);
            result.add(partPk);
        }
        return result;
    }

    /**
     * Finding the Orphaned WorkOrderItems list.
     *
     * @param agent
     * @param isTool
     * @throws DBAccessException
     */
    public List findOrphanedWorkOrderItemPart(MrpReportAgent agent, boolean isTool) throws DBAccessException {
        // Returns null rather than an empty list when the agent has orphan computation turned off.
        // A null agent gets past this check and then fails on the first agent call below.
        if (agent != null && !agent.isComputeOrpSOWO()) {
            return null;
        }

        String hql = "";
        if (!isTool) {
            // Open inventory items with an empty reference doc one are joined to their bill lines
            // with quantity above zero; the parts returned are the bill's child parts, not the
            // item's own part.
            hql = "select distinct bn.partNumber, bn.partType  "
                    + "from BillItem bn, WorkOrderItem woi, Part ps  "
                    + "where bn.pk.billNumber = woi.partNumber  "
                    + "and bn.pk.billType = woi.partType "
                    + " and bn.partQuantity > 0 "
                    + " and woi.partFrom = 'INVENTORY' "
                    + " and woi.referenceDoc1 = '' "
                    + " and woi.status like 'OPEN%' "
                    + " and woi.partNumber not like 'NA%' "
                    + " and ps.pk.partNumber = bn.partNumber "
                    + " and ps.pk.partType = bn.partType ";
        } else {
            // Tool variant of the orphan query, using tool list lines, the Tool table and tool
            // room items.
            hql = "select distinct bn.partNumber, bn.partType  "
                    + "from ToolListItem bn, WorkOrderItem woi, Tool ps  "
                    + "where bn.pk.billNumber = woi.partNumber  "
                    + "and bn.pk.billType = woi.partType "
                    + " and bn.partQuantity > 0 "
                    + " and woi.partFrom = 'TOOL ROOM' "
                    + " and woi.referenceDoc1 = '' "
                    + " and woi.status like 'OPEN%' "
                    + " and woi.partNumber not like 'NA%' "
                    + " and ps.pk.partNumber = bn.partNumber "
                    + " and ps.pk.partType = bn.partType ";
        }
        // Unlike the other two finders, this query has no order number filter, so it covers all
        // open items.
        HashMap<String, String> map = new HashMap<String, String>();
        if (agent.getBuyerCode() != null && !agent.getBuyerCode().equals("")) {
            hql += " and ps.buyerCode like :CODE";
            map.put("CODE", agent.getBuyerCode() + "%");
        }
        if (agent.getMakeBuy() == null || agent.getMakeBuy().trim().equalsIgnoreCase("")) {
            //do nothing
        } else {
            if (agent.getMakeBuy().trim().equalsIgnoreCase("MAKE")) {
                hql += " and ps.makeBuy = '" + agent.getMakeBuy().trim() + "'";
            } else if (agent.getMakeBuy().trim().equalsIgnoreCase("BUY")) {
                hql += " and ps.makeBuy = '" + agent.getMakeBuy().trim() + "'";
            } else if (agent.getMakeBuy().trim().equalsIgnoreCase("BOTH")) {
                hql += " and ps.makeBuy in ('MAKE','BUY') ";
            }

        }
        if (agent.getCommodityCode() != null && !agent.getCommodityCode().equals("")) {
            hql += " and ps.commodityCode = :CCODE";
            map.put("CCODE", agent.getCommodityCode());
        }
        if ((agent.getPartNumberFrom() != null && !agent.getPartNumberFrom().trim().equals(""))
                && (agent.getPartNumberTo() == null || agent.getPartNumberTo().trim().equals(""))) {

            hql += " and ps.pk.partNumber > :PARTFROM";
            map.put("PARTFROM", agent.getPartNumberFrom());
        } else if ((agent.getPartNumberFrom() != null && !agent.getPartNumberFrom().trim().equals(""))
                || (agent.getPartNumberTo() == null || agent.getPartNumberTo().trim().equals(""))) {
            if ((agent.getPartNumberFrom() != null && !agent.getPartNumberFrom().trim().equals(""))
                    && (agent.getPartNumberTo() != null && !agent.getPartNumberTo().trim().equals(""))) {
                hql += " and ps.pk.partNumber between :PARTFROM and :PARTTO ";
                map.put("PARTFROM", agent.getPartNumberFrom());
                map.put("PARTTO", agent.getPartNumberTo());
            }
        } else {
            hql += " and ps.pk.partNumber < :PARTTO";
            map.put("PARTTO", agent.getPartNumberTo());
        }

        List poList = query(hql, map);
        List result = new ArrayList();
        if (poList == null || poList.size() <= 0) {
            return result;
        }
        Iterator iter = poList.iterator();
        while (iter.hasNext()) {
            Object[] item = (Object[]) iter.next();
            String pn = (String) item[0];
            String pa = (String) item[1];
            PartPK partPk = new PartPK(pn, pa);
            result.add(partPk);
        }
        return result;
    }

    
    /**
     * Despite the name, this passes false for the lookup flag, so the order number is matched as a
     * prefix, the same as the non-lookup method.
     */
    public List findJobProcessSheetListResultsByLookup(String woNumber,
            int firstIndex, int maxLength) throws DBAccessException {
        return findJobProcessSheetListResults(woNumber, false, firstIndex,
                maxLength);
    }

    /**
     * Also passes false, so the count uses the same prefix match as the list.
     */
    public int getJobProcessSheetListResultsCountByLookup(String woNumber) throws DBAccessException {
        return getJobProcessSheetListResultsCount(woNumber, false);
    }

    public List findJobProcessSheetListResults(String woNumberLike,
            int firstIndex, int maxLength) throws DBAccessException {
        return findJobProcessSheetListResults(woNumberLike, false, firstIndex,
                maxLength);
    }

    public int getJobProcessSheetListResultsCount(String woNumberLike) throws DBAccessException {
        return getJobProcessSheetListResultsCount(woNumberLike, false);
    }

    private List findJobProcessSheetListResults(String woNumberLike,
            boolean isLookup, int firstIndex, int maxLength)
            throws DBAccessException {
        // A null order number becomes an empty prefix, which with the like match selects every
        // open item.
        woNumberLike = (woNumberLike == null) ? "" : woNumberLike.trim().toUpperCase();

        String hql = "select woi.pk.workOrderNumber, woi.pk.workOrderItemNumber, woi.partNumber, "
                + "woi.partType, woi.partFrom, woi.description, woi.quantity, woi.quantityAsm, "
                + "woi.dateRequired, woi.status, woi.referenceDoc1, woi.referenceDoc2, "
                + " wo.vendorId, "
                + " woi.setId "
                + "  from WorkOrderItem woi, WorkOrder wo "
                + " where woi.status='OPEN' and wo.workOrderNumber=woi.pk.workOrderNumber ";
        HashMap<String, String> map = new HashMap<String, String>();

        if (isLookup) {
            hql += " and woi.pk.workOrderNumber = :WO";
            map.put("WO", woNumberLike);
        } else {
            hql += " and woi.pk.workOrderNumber like :WO";
            map.put("WO", woNumberLike + "%");
        }
        // Ordering by order and item number keeps pages from firstIndex stable between calls.
        hql += " order by woi.pk.workOrderNumber, woi.pk.workOrderItemNumber asc";
        List list = query(hql, map, firstIndex, maxLength);

        List result = new ArrayList();
        // Casts follow the select order; quantities come back as BigDecimal and the required date
        // as Date.
        for (Iterator it = list.iterator(); it.hasNext();) {
            Object[] item = (Object[]) it.next();
            String woNum = (String) item[0];
            String itemNum = (String) item[1];
            String pn = (String) item[2];
            String pa = (String) item[3];
            String partFrom = (String) item[4];
            String desc = (String) item[5];
            BigDecimal qty = (BigDecimal) item[6];
            BigDecimal asm = (BigDecimal) item[7];
            Date dueDate = (Date) item[8];
            String woiStatus = (String) item[9];
            String refDoc1 = (String) item[10];
            String refDoc2 = (String) item[11];
            String vendorId = (String) item[12];
            String setId = (String) item[13];

            JobProcessSheetListResult itemResult = new JobProcessSheetListResult();
            WorkOrderItemPK itemPk = new WorkOrderItemPK();
            itemPk.setWorkOrderNumber(woNum);
            itemPk.setWorkOrderItemNumber(itemNum);
            PartPK partPk = new PartPK(pn, pa);

            itemResult.setWoItemItemPk(itemPk);
            itemResult.setPartPk(partPk);
            itemResult.setPartFrom(partFrom);
            itemResult.setDescription(desc);
            itemResult.setDueDate(dueDate);
            itemResult.setQuantity(qty);
            itemResult.setQuantityAsm(asm);
            itemResult.setStatus(woiStatus);
            itemResult.setRefDoc1(refDoc1);
            itemResult.setRefDoc2(refDoc2);
            itemResult.setVendorId(vendorId);
            itemResult.setSetId(setId);
            result.add(itemResult);
        }
        return result;
    }

    private int getJobProcessSheetListResultsCount(String woNumberLike, boolean isLookup) throws DBAccessException {
        woNumberLike = (woNumberLike == null) ? "" : woNumberLike.trim().toUpperCase();

        // Must keep the same status and order number filter as the list query so page counts
        // agree.
        String hql = "select count(*) from WorkOrderItem woi where woi.status = 'OPEN' ";
        HashMap<String, String> map = new HashMap<String, String>();
        if (isLookup) {
            hql += " and woi.pk.workOrderNumber = :WO";
            map.put("WO", woNumberLike);
        } else {
            hql += " and woi.pk.workOrderNumber like :WO";
            map.put("WO", woNumberLike + "%");
        }
        return getCount(hql, map);
    }

    public WoItemPickListResult getWoItemPickListResult(WorkOrderItemPK itemPk, boolean seperateByBranchWarehouse, String locationPrefix) throws DBAccessException {
        return getWoItemPickListResult(itemPk, null, seperateByBranchWarehouse, locationPrefix);
    }

    public Collection<WoItemPickListResult> findWoItemPickListResultsByVendorId(
            String vendorId) throws DBAccessException {
        return findWoItemPickListResultsByDate(null, null, null, null, null, vendorId);
    }

    public Collection<WoItemPickListResult> findWoItemPickListResultsByDate(String dateType, Date fromDate, Date toDate,
            String partNumberLike, String partType, String vendorId) throws DBAccessException {
        // Only OPEN items are fetched, from index 0 up to Integer.MAX_VALUE rows, so the whole
        // match is loaded in one call.
        Collection<WorkOrderItemListResult> c = findWorkOrderItemListResultsByDate(null, dateType, fromDate, toDate,
                partNumberLike, partType, vendorId, new String[]{"OPEN"}, null, null, false, null, null, 0, Integer.MAX_VALUE);
        ArrayList<WoItemPickListResult> list = new ArrayList<WoItemPickListResult>();
        for (Iterator<WorkOrderItemListResult> it = c.iterator(); it.hasNext();) {
            WorkOrderItemListResult result = it.next();
            // Each item is read again one by one, without splitting by branch warehouse and with
            // an empty location prefix, so this costs one extra lookup per item.
            WoItemPickListResult picklist = getWoItemPickListResult(result.getWoItemPk(), false, "");
            list.add(picklist);
        }
        return list;
    }
}
