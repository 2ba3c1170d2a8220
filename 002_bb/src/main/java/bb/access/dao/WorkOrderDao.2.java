package bb.access.dao;

import bb.access.po.Refdoc;
import bb.access.po.WorkOrderItem;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.RefdocElement;
import bb.common.WorkOrderItemInfoResult;
import bb.common.WorkOrderItemListResult;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WorkOrderDao extends BaseDao {

    /**
     * Get All Master WorkOrder Count
     */
    public int getAllMasterWorkOrderCount(String workOrderNumber, String relatedDoc,
                                          String partNumber, String partType) throws DBAccessException {
        return getMasterWorkOrderItemResultCount(workOrderNumber, null, true, relatedDoc, partNumber, partType);
    }

    /**
     * Get sub work order by work order item pk
     */
    public java.util.List<WorkOrderItemVO> getSubWorkOrderByWorkOrderItemPK(WorkOrderItemPK pk) throws DBAccessException {
        WorkOrderItem item = getWorkOrderItemPoById(pk);
        java.util.Set parts = item.getRefDocOnes();
        java.util.List<WorkOrderItemVO> result = new java.util.ArrayList<WorkOrderItemVO>();

        java.util.Iterator it = parts.iterator();
        while (it.hasNext()) {
            Refdoc tmp = (Refdoc) it.next();
            WorkOrderItemPK p = new WorkOrderItemPK();
            String workOrderNumber = tmp.getForderNumber();
            if (workOrderNumber != null) {
                // The prefix test ignores case here, but the check in findAllTopMainWorkOrder does
                // not. A null order number is skipped.
                if (workOrderNumber.toUpperCase().startsWith("W")) {
                    p.setWorkOrderItemNumber(tmp.getFitemNumber());
                    p.setWorkOrderNumber(tmp.getForderNumber());
                    // Only direct children are collected, with no recursion. A lookup that returns
                    // null still adds a null element.
                    WorkOrderItemVO vo = getWorkOrderItemById(p);
                    result.add(vo);
                }
            }
        }
        return result;
    }

    /**
     * find All top other main workorder
     */
    public Set<WorkOrderItemListResult> findAllTopMainWorkOrder(String dateType, Date fromDate,
                                                                Date toDate,
                                                                String projectName,
                                                                boolean isProjectLike,
                                                                String[] workOrderNumber,
                                                                String partNumberIn,
                                                                String partType,
                                                                boolean isShowMainWO,
                                                                String status) throws DBAccessException {

        Set result = new HashSet();
        String[] statuz = null;
        if (BB2Util.isNotAllString(status)) {
            statuz = new String[]{status};
        }
        // The index and length span the whole range, so every matching row is fetched with no
        // paging. A blank status leaves statuz null, which means no status filter.
        Collection<WorkOrderItemListResult> topWorkOrder = this.findWorkOrderItemListResultsByDate(workOrderNumber, dateType, fromDate, toDate, null, partType, null, statuz, projectName, isProjectLike, null, null, true, null, null, partNumberIn, 0, Integer.MAX_VALUE);
        for (Iterator<WorkOrderItemListResult> iterator = topWorkOrder.iterator(); iterator.hasNext(); ) {
            WorkOrderItemListResult workOrderItemResult = iterator.next();
            Set<RefdocElement> refdocs = workOrderItemResult.getRefDoc2();
            // When isShowMainWO is false and the item has references, the item is kept if any
            // reference is not a "W" order. The set makes repeated adds of the same item count
            // once. Items with no references are always kept.
            if (refdocs != null && !refdocs.isEmpty() && !isShowMainWO) {
                for (RefdocElement refDoc : refdocs) {
                    if (!refDoc.getOrderNumber().startsWith("W")) {
                        result.add(workOrderItemResult);
                    }
                }
            } else {
                result.add(workOrderItemResult);
            }
        }
        return result;
    }


    /**
     * Find All sub work order by work order item pk
     */
    public Set<WorkOrderItemPK> findAllSubWorkOrderByWorkOrderItemPK(WorkOrderItemPK pk,
                                                                     Set<WorkOrderItemPK> result,
                                                                     BigDecimal woCost) throws DBAccessException {
        // The set serves both as the result and as the visited set. Callers may pass null on the
        // first call, and recursive calls share the same instance.
        if (result == null) {
            result = new java.util.HashSet<WorkOrderItemPK>();
        }

        // An item already in the set is returned at once. This ends cycles and stops a work order
        // reached along two paths from being walked twice.
        if (result.contains(pk)) {
            return result;
        } else {
            result.add(pk);
        }

        WorkOrderItem item = getWorkOrderItemPoById(pk);
        // check if the item exist
        if (item == null) {
            return result;
        }

        java.util.Set parts = item.getRefDocOnes();
        java.util.Iterator it = parts.iterator();
        item.getQuantity();
        while (it.hasNext()) {
            Refdoc refDoc = (Refdoc) it.next();
            refDoc.getQty();
            String workOrderNumber = refDoc.getForderNumber();
            if (workOrderNumber != null) {
                // Only reference documents whose order number starts with "W", in any case, are
                // followed as sub work orders. Other references are skipped.
                if (workOrderNumber.toUpperCase().startsWith("W")) {
                    WorkOrderItemPK p = new WorkOrderItemPK();
                    p.setWorkOrderItemNumber(refDoc.getFitemNumber());
                    p.setWorkOrderNumber(refDoc.getForderNumber());
                    // The walk recurses depth first and adds to the shared set in place, so the
                    // return value of the recursive call is not needed. woCost is passed along
                    // unchanged.
                    this.findAllSubWorkOrderByWorkOrderItemPK(p, result, woCost);
                }
            }
        }
        return result;
    }

    private Set<String> findAllSubWorkOrderByWorkOrder(String wo) throws DBAccessException {
        Set<String> result = new HashSet<String>();
        // The empty string is always in the result, so the set is never empty, even when the work
        // order has no items.
        result.add("");
        Set<WorkOrderItemPK> tempResult = new HashSet<WorkOrderItemPK>();
        List<WorkOrderItemListResult> list = findWorkOrderItemListResults(wo);
        for (WorkOrderItemListResult item : list) {
            this.findAllSubWorkOrderByWorkOrderItemPK(item.getWoItemPk(), tempResult, BigDecimal.ZERO);
        }
        for (WorkOrderItemPK itemPk : tempResult) {
            result.add(itemPk.getWorkOrderNumber());
        }
        return result;
    }

    public Collection<Object[]> findWorkOrderAllIssueParts(WorkOrderItemPK pk) throws DBAccessException {
        String hql = "select issue.issueQuantity,"
                + "issue.cost,"
                + "issue.referenceDoc1,"
                + "issue.pk.workOrderNumber,"
                + "issue.pk.workOrderItemNumber,"
                + "issue.quantity,"
                + "issue.partNumber,"
                + "issue.partType "
                + " from WorkOrderItemIssue issue"
                + " where  1=1 ";
        HashMap map = new HashMap();

        Set<WorkOrderItemPK> allSubWorkOrderItemPkSet = new HashSet<WorkOrderItemPK>();
        // The starting item is added to the set first, so its own issue rows are always included
        // along with those of every work order reached from it.
        allSubWorkOrderItemPkSet = this.findAllSubWorkOrderByWorkOrderItemPK(pk, allSubWorkOrderItemPkSet, BigDecimal.ZERO);

        String hqlWhere = "";
        int index = 0;
        for (WorkOrderItemPK subItemPk : allSubWorkOrderItemPkSet) {
            // Builds one OR-ed pair per visited item, each with its own numbered parameters
            // (WO0/WI0, WO1/WI1, ...), so no value is spliced into the query text. With two items
            // the clause reads "(… :WO0 and … :WI0) or(… :WO1 and … :WI1) or (1=2)".
            hqlWhere = hqlWhere + "(issue.pk.workOrderNumber = :WO" + index;
            hqlWhere = hqlWhere + " and issue.pk.workOrderItemNumber = :WI" + index + ") or";
            map.put("WO" + index, subItemPk.getWorkOrderNumber());
            map.put("WI" + index, subItemPk.getWorkOrderItemNumber());
            index++;
        }
        // The trailing "(1=2)" closes the dangling "or" left by the loop and keeps the clause
        // valid when the set is empty; an empty set then matches no rows.
        hql = hql + " and (" + hqlWhere + " (1=2) " + ")";
        return this.queryWithOutOrderBy(hql, map);

    }

    public Collection<Object[]> findWorkOrderIssuePartsByDate(WorkOrderItemPK pk, Date startDate, Date endDate) throws DBAccessException {
        // With no date bound at all, the query without dates is used, and its rows have eight
        // columns, not ten.
        if (startDate == null && endDate == null) {
            return findWorkOrderAllIssueParts(pk);
        } else {
            Collection<Object[]> result = new ArrayList<Object[]>();
            String hql = "select issue.issueQuantity,";
            hql = hql + " issue.cost,";
            hql = hql + " issue.referenceDoc1,";
            hql = hql + " issue.pk.workOrderNumber,";
            hql = hql + " issue.pk.workOrderItemNumber,";
            hql = hql + " issue.quantity,";
            hql = hql + " issue.partNumber,";
            hql = hql + " issue.partType,";
            hql = hql + " issue.partFrom,";
            hql = hql + " issue.description ";
            hql = hql + " from WorkOrderItemIssue issue ";
            hql = hql + " where  1=1 ";
            HashMap map = new HashMap();

            Set<WorkOrderItemPK> allSubWorkOrderItemPkSet = new HashSet<WorkOrderItemPK>();
            allSubWorkOrderItemPkSet = this.findAllSubWorkOrderByWorkOrderItemPK(pk, allSubWorkOrderItemPkSet, BigDecimal.ZERO);

            String hqlWhere = "";
            int index = 0;
            for (WorkOrderItemPK subItemPk : allSubWorkOrderItemPkSet) {
                hqlWhere = hqlWhere + "(issue.pk.workOrderNumber = :WO" + index;
                hqlWhere = hqlWhere + " and issue.pk.workOrderItemNumber = :WI" + index + ") or";
                map.put("WO" + index, subItemPk.getWorkOrderNumber());
                map.put("WI" + index, subItemPk.getWorkOrderItemNumber());
                index++;
            }
            hql = hql + " and (" + hqlWhere + " (1=2) " + ")";

            List list = this.query(hql, map);

            for (Iterator it = list.iterator(); it.hasNext(); ) {
                Object[] obj = (Object[]) it.next();
                BigDecimal issueQuantity = (BigDecimal) obj[0];
                BigDecimal cost = (BigDecimal) obj[1];
                String isHasSubWorkOrder = (String) obj[2];
                String workOrderNumber = (String) obj[3];
                String workOrderItemNumber = (String) obj[4];
                BigDecimal totalQuantity = (BigDecimal) obj[5];
                String partNumber = (String) obj[6];
                String partType = (String) obj[7];
                String partFrom = (String) obj[8];
                String description = (String) obj[9];
                // The stored issue quantity in column 0 is replaced by the sum of logged issues
                // inside the date range. A missing sum becomes zero, so items with no issues in
                // the range still appear with 0.
                BigDecimal actualIssue = this.getIssueQtyByDate(new WorkOrderItemPK(workOrderNumber, workOrderItemNumber),
                        partNumber,
                        partType,
                        partFrom,
                        description,
                        startDate,
                        endDate);
                actualIssue = actualIssue == null ? BigDecimal.ZERO : actualIssue;
                obj[0] = actualIssue;
                result.add(obj);
            }

            return result;
        }
    }

    private BigDecimal getIssueQtyByDate(WorkOrderItemPK pk, String partNumber, String partType, String partFrom, String description,
                                         Date startDate, Date endDate) throws DBAccessException {
        String hql = "select sum(issue_log.qtyIssued) from PartIssued issue_log "
                + "where issue_log.workOrderNumber = :WORKORDERNUMBER "
                + "and issue_log.workOrderItemNumber = :WORKORDERITEMNUMBER "
                + " and issue_log.partNumber = :PARTNUMBER"
                + " and issue_log.partType = :PARTTYPE"
                + " and issue_log.partFrom = :PARTFROM";
        HashMap map = new HashMap();
        map.put("WORKORDERNUMBER", pk.getWorkOrderNumber());
        map.put("WORKORDERITEMNUMBER", pk.getWorkOrderItemNumber());
        map.put("PARTNUMBER", partNumber);
        map.put("PARTTYPE", partType);
        map.put("PARTFROM", partFrom);
        // Either bound may be open. When both are null, no date filter is added. The bounds are
        // turned into java.sql.Date, so only the day part is compared, and "between" includes both
        // ends.
        if (startDate != null && endDate != null) {
            hql = hql + " and issue_log.dateIssued between :FROMDATE and :TODATE ";
            map.put("FROMDATE", new java.sql.Date(startDate.getTime()));
            map.put("TODATE", new java.sql.Date(endDate.getTime()));
        } else if (startDate != null && endDate == null) {
            hql = hql + " and issue_log.dateIssued >= :FROMDATE ";
            map.put("FROMDATE", new java.sql.Date(startDate.getTime()));
        } else if (startDate == null && endDate != null) {
            hql = hql + " and issue_log.dateIssued <= :TODATE ";
            map.put("TODATE", new java.sql.Date(endDate.getTime()));
        }
        // The "NA" part number is shared by many different parts, so the description is what tells
        // them apart. Other part numbers ignore the description.
        if ("NA".equalsIgnoreCase(partNumber) && description != null) {
            hql = hql + " and issue_log.description = :DESCRIPTION ";
            map.put("DESCRIPTION", description);
        }
        // Grouping is by the same five keys that are fixed in the where clause, so there is at
        // most one row. The result is null when there are no matching logs.
        hql = hql + " group by issue_log.workOrderNumber,issue_log.workOrderItemNumber,issue_log.partNumber,issue_log.partType,issue_log.partFrom ";
        return (BigDecimal) this.queryObject(hql, map);
    }

    /**
     * Find master wo for WorkOrder pagination
     */
    public java.util.List<WorkOrderItemInfoResult> findMasterWorkOrderItemResult(String workOrderNumber, String workOrderItemNumber,
                                                                                 boolean isMasterWorkOrder, String relatedDoc, String partNumber,
                                                                                 String partType, int firstIndex, int maxLength) throws DBAccessException {
        String hql = " select woi.pk.workOrderNumber, "
                + " woi.pk.workOrderItemNumber, "
                + " woi.masterWorkOrder, "
                + " woi.relatedDoc, "
                + " woi.partNumber, "
                + " woi.partType, "
                + " woi.quantity, "
                + " woi.quantityAsm, "
                + " woi.description "
                + " from WorkOrderItem woi "
                + " where 1=1 ";
        HashMap map = new HashMap();

        // Each text filter is a prefix match, with "%" added after the value. Null or blank values
        // add no filter. For example, "W12" matches "W123" and "W12-A".
        if (workOrderNumber != null && !workOrderNumber.trim().equals("")) {
            hql += " and woi.pk.workOrderNumber like :WORKORDERNUMBER";
            map.put("WORKORDERNUMBER", workOrderNumber + "%");
        }

        if (workOrderItemNumber != null && !workOrderItemNumber.trim().equals("")) {
            hql += " and woi.pk.workOrderItemNumber like :WORKORDERITEMNUMBER";
            map.put("WORKORDERITEMNUMBER", workOrderItemNumber + "%");
        }

        if (isMasterWorkOrder) {
            hql += " and woi.masterWorkOrder = :TRUEV";
            map.put("TRUEV", true);
        }

        if (relatedDoc != null && !relatedDoc.trim().equals("")) {
            hql += " and woi.relatedDoc like :RELATEDDOC";
            map.put("RELATEDDOC", relatedDoc + "%");
        }

        if (partNumber != null && !partNumber.trim().equals("")) {
            hql += " and woi.partNumber like :PARTNUMBER";
            map.put("PARTNUMBER", partNumber + "%");
        }

        // The part type is an exact match. The value "ALL", in any case, means no filter.
        if (partType != null && !partType.trim().equals("") && !partType.equalsIgnoreCase("ALL")) {
            hql += " and woi.partType = :PARTTYPE";
            map.put("PARTTYPE", partType);
        }

        // This method and getMasterWorkOrderItemResultCount must keep their filter blocks the
        // same, or the page rows and the total count will not agree.
        List r = this.query(hql, map, firstIndex, maxLength);
        List result = new ArrayList();
        for (Iterator it = r.iterator(); it.hasNext(); ) {
            Object[] item = (Object[]) it.next();
            String WONumber = (String) item[0];
            String WOItemNumber = (String) item[1];
            Boolean masterWorkOrder = (Boolean) item[2];
            String relDoc = (String) item[3];
            String partN = (String) item[4];
            String partT = (String) item[5];
            BigDecimal quantity = (BigDecimal) item[6];
            BigDecimal quantityAsm = (BigDecimal) item[7];
            String description = (String) item[8];
            WorkOrderItemInfoResult infoResult = new WorkOrderItemInfoResult();

            infoResult.setWorkOrderNumber(WONumber);
            infoResult.setWorkOrderItemNumber(WOItemNumber);
            infoResult.setMasterWorkOrder(masterWorkOrder);
            infoResult.setRelatedDoc(relDoc);
            infoResult.setPartNumber(partN);
            infoResult.setPartType(partT);
            infoResult.setQuantity(quantity);
            infoResult.setQuantityAsm(quantityAsm);
            infoResult.setDescription(description);
            result.add(infoResult);
        }
        return result;
    }

    /**
     * Find Master WO count
     */
    public int getMasterWorkOrderItemResultCount(String workOrderNumber, String workOrderItemNumber,
                                                 boolean isMasterWorkOrder, String relatedDoc, String partNumber,
                                                 String partType) throws DBAccessException {
        // The filters here copy findMasterWorkOrderItemResult so the count matches the rows it
        // pages through.
        String hql = " select count(*) "
                + " from WorkOrderItem woi "
                + "  where 1=1 ";

        HashMap map = new HashMap();

        if (workOrderNumber != null && !workOrderNumber.trim().equals("")) {
            hql += " and woi.pk.workOrderNumber like :WORKORDERNUMBER";
            map.put("WORKORDERNUMBER", workOrderNumber + "%");
        }

        if (workOrderItemNumber != null && !workOrderItemNumber.trim().equals("")) {
            hql += " and woi.pk.workOrderItemNumber like :WORKORDERITEMNUMBER";
            map.put("WORKORDERITEMNUMBER", workOrderItemNumber + "%");
        }

        if (isMasterWorkOrder) {
            hql += " and woi.masterWorkOrder = :TRUEV";
            map.put("TRUEV", true);
        }

        if (relatedDoc != null && !relatedDoc.trim().equals("")) {
            hql += " and woi.relatedDoc like :RELATEDDOC";
            map.put("RELATEDDOC", relatedDoc + "%");
        }

        if (partNumber != null && !partNumber.trim().equals("")) {
            hql += " and woi.partNumber like :PARTNUMBER";
            map.put("PARTNUMBER", partNumber + "%");
        }

        if (partType != null && !partType.trim().equals("") && !partType.equalsIgnoreCase("ALL")) {
            hql += " and woi.partType = :PARTTYPE";
            map.put("PARTTYPE", partType);
        }

        return this.getCount(hql, map);
    }

    public BigDecimal getWorkOrderItemQuantityAsm(WorkOrderItemPK pk) throws DBAccessException {
        String hql = "select quantityAsm from WorkOrderItem "
                + " where pk.workOrderNumber = :WO and pk.workOrderItemNumber = :WI";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", pk.getWorkOrderNumber());
        map.put("WI", pk.getWorkOrderItemNumber());
        List poList = this.query(hql, map);
        if (poList == null || poList.size() == 0) {
            return null;
        } else {
            return (BigDecimal) poList.get(0);
        }
    }

    public BigDecimal getWorkOrderItemReceivedSumCost(WorkOrderItemPK pk) throws DBAccessException {
        String hql = "select quantityAsm, costPerUnit from WorkOrderItem "
                + " where pk.workOrderNumber = :WO and pk.workOrderItemNumber = :WI";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", pk.getWorkOrderNumber());
        map.put("WI", pk.getWorkOrderItemNumber());

        List poList = this.query(hql, map);
        if (poList != null && poList.size() != 0) {
            for (Iterator it = poList.iterator(); it.hasNext(); ) {
                Object[] item = (Object[]) it.next();
                BigDecimal qtyAsm = (BigDecimal) item[0];
                BigDecimal cost = (BigDecimal) item[1];
                // Only the first row is used, and its received cost is quantityAsm × costPerUnit.
                // For example, 4 × 2.50 = 10.00. It returns ZERO when there is no row.
                return qtyAsm.multiply(cost);
            }
        }

        return BigDecimal.ZERO;
    }

    public String getWorkOrderItemStatus(WorkOrderItemPK pk) throws DBAccessException {
        String hql = "select status from WorkOrderItem "
                + " where pk.workOrderNumber = :WO and pk.workOrderItemNumber = :WI";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", pk.getWorkOrderNumber());
        map.put("WI", pk.getWorkOrderItemNumber());
        List poList = this.query(hql, map);
        if (poList == null || poList.size() == 0) {
            return null;
        } else {
            return (String) poList.get(0);
        }
    }

    public String getWorkOrderItemMfgStatus(WorkOrderItemPK pk) throws DBAccessException {
        String hql = "select mfgStatus from WorkOrderItem "
                + " where pk.workOrderNumber = :WO and pk.workOrderItemNumber = :WI";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", pk.getWorkOrderNumber());
        map.put("WI", pk.getWorkOrderItemNumber());
        List poList = this.query(hql, map);
        if (poList == null || poList.size() == 0) {
            return null;
        } else {
            return (String) poList.get(0);
        }
    }

    public String getWorkOrderItemPartFrom(WorkOrderItemPK pk) throws DBAccessException {
        String hql = "select partFrom from WorkOrderItem "
                + " where pk.workOrderNumber = :WO and pk.workOrderItemNumber = :WI";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", pk.getWorkOrderNumber());
        map.put("WI", pk.getWorkOrderItemNumber());
        List poList = this.query(hql, map);
        if (poList == null || poList.size() == 0) {
            return null;
        } else {
            return (String) poList.get(0);
        }
    }

    public String getWorkOrderItemSetID(WorkOrderItemPK pk) throws DBAccessException {
        String hql = "select setId from WorkOrderItem "
                + " where pk.workOrderNumber = :WO and pk.workOrderItemNumber = :WI";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", pk.getWorkOrderNumber());
        map.put("WI", pk.getWorkOrderItemNumber());
        Object obj = this.queryObject(hql, map);
        // A null or blank setId falls back to "01". Other values come back trimmed.
        return obj == null ? "01" : "".equals(obj.toString().trim()) ? "01" : obj.toString().trim();
    }

    public void setWorkOrderItemReferenceDocOne(WorkOrderItemPK pk, String doc) throws DBAccessException {
        // This where clause names wo/wi, while the other updates use
        // pk.workOrderNumber/pk.workOrderItemNumber.
        String hql = "update WorkOrderItem"
                + " set referenceDoc1 = :REFDOC"
                + " where "
                + " wo = :WO "
                + " and wi = :WI";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("REFDOC", doc);
        map.put("WO", pk.getWorkOrderNumber());
        map.put("WI", pk.getWorkOrderItemNumber());
        this.updateByHql(hql, map);
    }

    public void setWorkOrderItemReferenceDocTwo(WorkOrderItemPK pk, String doc) throws DBAccessException {
        String hql = "update WorkOrderItem"
                + " set referenceDoc2 = :REFDOC"
                + " where pk.workOrderNumber = :WO"
                + " and pk.workOrderItemNumber = :WI";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("REFDOC", doc);
        map.put("WO", pk.getWorkOrderNumber());
        map.put("WI", pk.getWorkOrderItemNumber());
        this.updateByHql(hql, map);
    }

    public void clearWorkOrderItemReferenceDocOne(String doc) throws DBAccessException {
        // The reference is cleared to the empty string, not null, on every item whose document
        // equals doc.
        String hql = "update WorkOrderItem"
                + " set referenceDoc1 = ''"
                + " where ref_doc1 = :REFDOC";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("REFDOC", doc);
        this.updateByHql(hql, map);
    }

    public void clearWorkOrderItemReferenceDocTwo(String doc) throws DBAccessException {
        String hql = "update WorkOrderItem"
                + " set referenceDoc2 = ''"
                + " where ref_doc2 = :REFDOC";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("REFDOC", doc);
        this.updateByHql(hql, map);
    }

    /**
     * Sums the open order quantity (quantity - quantityAsm) per part of a work order.
     */
    public Map getWOItemOrderQty(String wo) throws DBAccessException {
        // Each row gives its open quantity, quantity − quantityAsm. For example, 10 − 4 = 6.
        String hql = "select partNumber, partType, partFrom, quantity - quantityAsm as order from WorkOrderItem"
                + " where pk.workOrderNumber = :WO";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", wo);
        List list = this.query(hql, map);
        Map result = new HashMap();
        if (list != null) {
            for (Iterator it = list.iterator(); it.hasNext(); ) {
                Object[] items = (Object[]) it.next();
                String pn = (String) items[0];
                String pa = (String) items[1];
                String pf = (String) items[2];
                BigDecimal order = (BigDecimal) items[3];
                BB2Part p = new BB2Part(pn, pa, pf);
                // Rows for the same part number, type and source are summed under one BB2Part key.
                // For example, items with 6 and 3 open give 9. This depends on BB2Part equality,
                // and a null open quantity in the first row would break the later add.
                if (result.containsKey(p)) {
                    BigDecimal qty = (BigDecimal) result.get(p);
                    result.put(p, qty.add(order));
                } else {
                    result.put(p, order);
                }
            }
        }
        return result;
    }

    /**
     * Get item count by wo number
     */
    public int getWorkOrderItemCountByWoNumber(String woNumber) throws DBAccessException {
        String hql = "select count(*) from WorkOrderItem "
                + "where pk.workOrderNumber = :WO";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", woNumber);
        return this.getCount(hql, map);
    }

}
