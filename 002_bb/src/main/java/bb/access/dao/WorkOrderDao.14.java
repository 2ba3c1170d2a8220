package bb.access.dao;
import bb.access.po.PartUseType;
import bb.biz.CommonUtil;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.RefdocVO;
import bb.common.WoItemPickListItemResult;
import bb.common.WoTotalPickListResult;
import bb.common.WorkOrderIssueStatisticsResult;
import bb.common.WorkOrderItemIssueVO;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemVO;
import bb.common.WorkOrderVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.hibernate.Hibernate;

public class WorkOrderDao extends BaseDao {

    /**
     * Builds a pick list for one work order, with one result row per issue line. Each row carries
     * the quantity needed, the on-hand amount and the locations with their warehouse under the
     * given prefix. The method returns null when the work order is unknown.
     */
    public WoTotalPickListResult getMergerWoTotalPickListResult(String woNumber,
            boolean seperateByBranchWarehouse, String locationPrefix) throws DBAccessException {
        WorkOrderVO woVo = getWorkOrderByWo(woNumber);
        if (woVo == null) {
            return null;
        }
        // The items are touched so they load while the session is open.
        woVo.getWorkOrderItem();
        WoTotalPickListResult result = new WoTotalPickListResult();
        result.setWorkOrderNumber(woVo.getWorkOrderNumber());
        result.setWoDate(woVo.getEntered());
        result.setWoStatus(woVo.getStatus());
        result.setChangeOrder(woVo.getChangeOrder());
        result.setVendorId(woVo.getVendorId());
        result.setVendorName(woVo.getVendorAddressInfo().getName());
        result.setLocationPrefix(locationPrefix);

        List issues = null;
        // Under the recoil company setting, issues handled by backflush are left out of the pick
        // list.
        boolean isRecoil = new CompanySettingsDao(getBB2Account()).getCompanySettingsPO().isRecoil();
        List comments = null;
        String hql = "select woii.pk.workOrderNumber, woii.pk.workOrderItemNumber, woii.comments, woii.partNumber, woii.partType, woii.pk.itemNumber from WorkOrderItemIssue woii where woii.pk.workOrderNumber = :WO";
        HashMap maps = new HashMap();
        maps.put("WO", woVo.getWorkOrderNumber());
        comments = query(hql, maps);
        if (isRecoil) {
            issues = this.findWorkOrderTotalIssuesWithoutBlackflush(woNumber);
        } else {
            issues = this.findWorkOrderTotalIssues(woNumber);
        }

        // A LinkedHashSet keeps the issue order. Rows are only merged if WoItemPickListItemResult
        // treats them as equal.
        Set items = new LinkedHashSet();

        {
            /* copy information to result. */
            for (Iterator it = issues.iterator(); it.hasNext();) {
                WorkOrderItemIssueVO itemVo = (WorkOrderItemIssueVO) it.next();
                // The multiplier of one means that the full issue quantity is required.
                items.add(this.getResultMerger(itemVo, BigDecimal.ONE, locationPrefix));
            }
            if (comments != null && !comments.isEmpty()) {
                for (Iterator its = comments.iterator(); its.hasNext();) {
                    Object[] coItem = (Object[]) (Object[]) its.next();
                    String workOrderNumber = (String) coItem[0];
                    String workOrderItemNumber = (String) coItem[1];
                    String originalComment = (String) coItem[2];
                    String partNumber = (String) coItem[3];
                    String partType = (String) coItem[4];
                    Short itemNumber = (Short) coItem[5];
                    for (Object object : items) {
                        WoItemPickListItemResult wiResult = (WoItemPickListItemResult) object;
                        // A comment from an issue line is attached to every pick row with the same
                        // part number and type. It is keyed by "workOrder.item", so a second
                        // comment for the same item replaces the first one. Blank comments are
                        // skipped.
                        if (wiResult.getPartPk().getPartNumber().equals(partNumber)
                                && wiResult.getPartPk().getPartType().equals(partType)
                                && BB2Util.isNotEmptyString(originalComment)) {
                            wiResult.getComment().put(
                                    workOrderNumber + "." + workOrderItemNumber, originalComment);
                        }
                    }
                }
            }
        }
        result.setItems(items);
        return result;
    }

    /**
     * This is the same as getResultMerger, except that the location lists only the location,
     * without the warehouse.
     */
    private WoItemPickListItemResult getResultIsNotUseBranchWarehouse(
            WorkOrderItemIssueVO itemVo, BigDecimal pct, String locationPrefix)
            throws DBAccessException {
        WoItemPickListItemResult itemResult = new WoItemPickListItemResult();
        itemResult.setPartFrom(itemVo.getPartFrom());
        itemResult.setPartPk(new PartPK(itemVo.getPartNumber(), itemVo.getPartType()));
        BB2Part bb2Part = new BB2Part(itemResult.getPartPk(), itemResult.getPartFrom());
        WareHouseInventoryDao wareDao = new WareHouseInventoryDao(getBB2Account());
        String desc = CommonUtil.getPartDescription(bb2Part, getLanguage(), getSystem());
        // When the part master has no description, or only a blank one, the issue line's own
        // description is used instead.
        if (desc == null || desc.trim().equals("")) {
            desc = itemVo.getDescription();
        }
        itemResult.setDescription(desc);
        itemResult.setPartUnit(itemVo.getUnit());
        itemResult.setQtyIssued(itemVo.getIssueQuantity());
        // The quantity is scaled by pct, and the amount still required is the scaled quantity
        // minus what has already been issued. For example, 10 × 0.5 − 2 gives 3. The amount can go
        // below zero when more was issued than is needed.
        itemResult.setQuantity(itemVo.getQuantity().multiply(pct));
        itemResult.setQtyRequired(itemVo.getQuantity().multiply(pct)
                .subtract(itemVo.getIssueQuantity()));
        itemResult.setWoItemIssuePk(itemVo.getPk());
        itemResult.setRevision(itemVo.getRevision());
        itemResult.setLastDate(itemVo.getLastDate());
        itemResult.setComments(itemVo.getComments());
        itemResult.setScrapQty(itemVo.getScrapQty());

        String location = wareDao.getAllLocation(bb2Part, locationPrefix);
        BigDecimal onhand = CommonUtil.getTotalOnhand(bb2Part, locationPrefix, getSystem());
        itemResult.setOnhand(onhand);
        itemResult.setLocation(location);
        return itemResult;
    }

    private WoItemPickListItemResult getResultMerger(WorkOrderItemIssueVO itemVo, BigDecimal pct,
            String locationPrefix) throws DBAccessException {
        WoItemPickListItemResult itemResult = new WoItemPickListItemResult();
        itemResult.setPartFrom(itemVo.getPartFrom());
        itemResult.setPartPk(new PartPK(itemVo.getPartNumber(), itemVo.getPartType()));
        BB2Part bb2Part = new BB2Part(itemResult.getPartPk(), itemResult.getPartFrom());
        WareHouseInventoryDao wareDao = new WareHouseInventoryDao(getBB2Account());
        String desc = CommonUtil.getPartDescription(bb2Part, getLanguage(), getSystem());
        if (desc == null || desc.trim().equals("")) {
            desc = itemVo.getDescription();
        }
        itemResult.setDescription(desc);
        itemResult.setPartUnit(itemVo.getUnit());
        itemResult.setQtyIssued(itemVo.getIssueQuantity());
        itemResult.setQuantity(itemVo.getQuantity().multiply(pct));
        itemResult.setQtyRequired(itemVo.getQuantity().multiply(pct)
                .subtract(itemVo.getIssueQuantity()));
        itemResult.setWoItemIssuePk(itemVo.getPk());
        itemResult.setRevision(itemVo.getRevision());
        itemResult.setLastDate(itemVo.getLastDate());
        itemResult.setComments(itemVo.getComments());
        itemResult.setScrapQty(itemVo.getScrapQty());

        // The location lists the warehouse together with each location under the prefix.
        String location = wareDao.getAllLocationAndWarehouse(bb2Part, locationPrefix);
        BigDecimal onhand = CommonUtil.getTotalOnhand(bb2Part, locationPrefix, getSystem());
        itemResult.setOnhand(onhand);
        itemResult.setLocation(location);
        return itemResult;
    }

    /**
     * Walks up the reference documents of a work order item and returns a comma-separated list of
     * the top-level "order.item" keys. Sales orders are listed only when no reference is a work
     * order. Referenced work orders are followed recursively with isTop set to false.
     */
    public String getTopWorkOrder(WorkOrderItemPK itemPk, boolean isTop)
            throws DBAccessException {
        String result = "";
        boolean hasMasterOrder = false;
        boolean isTopSales = true;
        WorkOrderItemVO woiVo = getWorkOrderItemById(itemPk);
        if (woiVo != null) {
            Set<RefdocVO> refs = woiVo.getRefDocTwoes();
            if (refs != null && refs.size() > 0) {
                for (RefdocVO ref : refs) {
                    // A single work-order reference is enough to stop sales orders being listed at
                    // this level.
                    if (ref.getTorderNumber().startsWith("W")) {
                        isTopSales = false;
                    }
                }
                for (RefdocVO ref : refs) {
                    String orderNumber = ref.getTorderNumber();
                    String itemNumber = ref.getTitemNumber();
                    if (isTopSales && orderNumber.startsWith("S")) {
                        result += orderNumber + "." + itemNumber + ",";
                    } else if (orderNumber.startsWith("W")) {
                        hasMasterOrder = true;
                        result += this.getTopWorkOrder(new WorkOrderItemPK(orderNumber, itemNumber),
                                false);
                    }
                }
                // The item itself is listed when it has no parent work order, or when it is
                // reached by recursion. A top-level call with parent work orders lists only what
                // the recursion returns.
                if (!hasMasterOrder || !isTop) {
                    result += itemPk.getWorkOrderNumber() + "." + itemPk.getWorkOrderItemNumber()
                            + ",";
                }
            } else if (refs == null || refs.size() == 0) {
                result += itemPk.getWorkOrderNumber() + "." + itemPk.getWorkOrderItemNumber() + ",";
            }
        }
        // Each key is appended with a trailing comma, so the last one is stripped here. An unknown
        // item gives an empty result.
        return BB2Util.removeLastComma(result);
    }


    public ArrayList<WorkOrderIssueStatisticsResult> findWorkOrderIssueStatisticsResults(
            Date from, Date to, String project, String partNumber, String partType,
            String partFrom, int firstIndex, int maxLength) throws DBAccessException {
        // The statistics page is read from the issue totals with no date, project or part filter.
        // The filters reach only the use-type amounts and the grouping below.
        String sql = "select pn as partNumber,pa as partType ,pn_from  as partFrom,"
                + "description,project, total_cost as totalIssue from work_order_issue_total woit "
                + "order by project,woit.pa,woit.pa,woit.pn_from desc";

        LinkedHashMap types = new LinkedHashMap();
        types.put("partNumber", Hibernate.STRING);
        types.put("partType", Hibernate.STRING);
        types.put("partFrom", Hibernate.STRING);
        types.put("description", Hibernate.STRING);
        types.put("project", Hibernate.STRING);
        types.put("totalIssue", Hibernate.BIG_DECIMAL);
        ArrayList<WorkOrderIssueStatisticsResult> list = (ArrayList<WorkOrderIssueStatisticsResult>) this
                .findBySqlTransformer(sql, null, types, WorkOrderIssueStatisticsResult.class,
                        firstIndex, maxLength);


        // The per-project use-type amounts are looked up in this map by project name. A null map
        // or a null page of rows makes the whole statistic null.
        HashMap map = (HashMap) getIssueAmountTatolByPartUseType(from, to, project, partNumber,
                partType);
        if (map == null || list == null) {
            return null;
        }
        // When a project has no entry in the amount map, it gets zeroes for every known use type.
        // All such projects share this one map instance, so a change to one item's map shows in
        // all of them.
        HashMap useTypeMap = new HashMap();
        ArrayList useTypeList = (ArrayList) findAllPartUseTypePO();
        Iterator useTypeIter = useTypeList.iterator();
        while (useTypeIter.hasNext()) {
            PartUseType po = (PartUseType) useTypeIter.next();
            useTypeMap.put(po.getUseType(), BigDecimal.ZERO);
        }
        ArrayList<WorkOrderIssueStatisticsResult> result = new ArrayList<WorkOrderIssueStatisticsResult>();
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
            WorkOrderIssueStatisticsResult item = (WorkOrderIssueStatisticsResult) iter.next();
            // Rows with an empty project keep whatever map the query left them, and they are still
            // added to the result.
            if (!"".equals(item.getProject())) {
                WorkOrderIssueStatisticsResult issue = (WorkOrderIssueStatisticsResult) map
                        .get(item.getProject());

                if (issue != null) {
                    item.setMap(issue.getMap());
                } else {
                    item.setMap(useTypeMap);
                }
            }
            result.add(item);
        }

        // There are three modes. A part number with no project gives a report for each project
        // that used the part. A part number with a project gives a report for that one project.
        // Otherwise, every project is reported with its own total row.
        if (partNumber != null && !"".equals(partNumber) && (project == null || "".equals(project))) {

            // This lists the projects in the issue totals that used the part, narrowed by part
            // type unless the type is empty or "ALL". An empty list makes the method return null.
            String sql2 = "select project from work_order_issue_total where pn = :PN ";

            HashMap partMap = new HashMap();
            partMap.put("PN", partNumber);
            if (partType != null && !"".equals(partType) && !"ALL".equals(partType)) {
                sql2 += " and pa =:PA";
                partMap.put("PA", partType);
            }
            sql2 += " group by project";
            List projectList = this.queryWithSqlWithOutOrderBy(sql2, partMap);
            if (projectList == null || projectList.isEmpty()) {
                return null;
            }

            HashMap orderMap = new HashMap();
            Iterator iterOrder = result.iterator();
            ArrayList<WorkOrderIssueStatisticsResult> totalList = new ArrayList<WorkOrderIssueStatisticsResult>();
            while (iterOrder.hasNext()) {
                WorkOrderIssueStatisticsResult item = (WorkOrderIssueStatisticsResult) iterOrder
                        .next();
                String tempProject = item.getProject();

                // Rows are grouped by project in the order they were read, so each group keeps the
                // query's sort order.
                Set keys = orderMap.keySet();
                if (keys.contains(tempProject)) {
                    ArrayList proList = (ArrayList) orderMap.get(tempProject);
                    proList.add(item);
                    orderMap.put(tempProject, proList);
                } else {
                    ArrayList proList = new ArrayList();
                    proList.add(item);
                    orderMap.put(tempProject, proList);
                }
            }
            Iterator proIter = projectList.iterator();
            while (proIter.hasNext()) {
                String pro = (String) proIter.next();
                // Each project from the part query is expected to have rows in the fetched page. A
                // project that falls outside the paged range has no group here.
                ArrayList itemList = (ArrayList) orderMap.get(pro);
                Iterator itemListIter = itemList.iterator();
                BigDecimal issueSubtotal = BigDecimal.ZERO;
                HashMap itemMap = new HashMap();
                // The check for empty and the check for size zero test the same condition. With no
                // items, the map stays empty and the use-type total is zero.
                if (!itemList.isEmpty() && itemList.size() != 0) {
                    // the project's use-type amounts are taken from its first item
                    WorkOrderIssueStatisticsResult firstItem = (WorkOrderIssueStatisticsResult) itemList
                            .get(0);
                    itemMap = firstItem.getMap();
                }
                ArrayList<WorkOrderIssueStatisticsResult> totalIssueList = new ArrayList<WorkOrderIssueStatisticsResult>();
                while (itemListIter.hasNext()) {
                    WorkOrderIssueStatisticsResult item = (WorkOrderIssueStatisticsResult) itemListIter
                            .next();

                    issueSubtotal = issueSubtotal.add(item.getTotalIssue());
                    totalIssueList.add(item);
                }
                BigDecimal totalAmount = BigDecimal.ZERO;
                // The use-type amounts of the project are summed into one figure, and that figure
                // is then spread over the project's items.
                Set itemKeys = itemMap.keySet();
                Iterator itemkeyIter = itemKeys.iterator();
                while (itemkeyIter.hasNext()) {
                    String itemKey = (String) itemkeyIter.next();
                    BigDecimal amount = (BigDecimal) itemMap.get(itemKey);
                    totalAmount = totalAmount.add(amount);
                }
                BigDecimal totalMaterialShare = BigDecimal.ZERO;
                BigDecimal totalSubTotal = BigDecimal.ZERO;
                itemListIter = totalIssueList.iterator();
                while (itemListIter.hasNext()) {
                    WorkOrderIssueStatisticsResult item = (WorkOrderIssueStatisticsResult) itemListIter
                            .next();
                    BigDecimal materialShare = BigDecimal.ZERO;
                    // When every item in the project issued zero, the shares stay zero, which
                    // avoids a division by zero.
                    if (issueSubtotal.compareTo(BigDecimal.ZERO) != 0) {
                        // Each item's share of the project's use-type amount is proportional to
                        // its issue total: share = totalIssue * totalAmount / issueSubtotal. Items
                        // issuing 30 and 70 against a use-type amount of 50 get shares 15.0000 and
                        // 35.0000, so the project subtotal is 100 + 50 = 150.
                        materialShare = item.getTotalIssue().multiply(totalAmount)
                                .divide(issueSubtotal, BigDecimal.ROUND_HALF_UP)
                                .setScale(4, BigDecimal.ROUND_HALF_UP);
                    }
                    BigDecimal subTotal = item.getTotalIssue().add(materialShare);
                    totalMaterialShare = totalMaterialShare.add(materialShare);
                    totalSubTotal = totalSubTotal.add(subTotal);
                    item.setMaterialShare(materialShare);
                    item.setSubTotal(subTotal);
                    // Every item of the project counts toward the subtotals, but only rows for the
                    // requested part, and its type unless the type is empty or "ALL", are returned
                    // before the project's "Total" row.
                    if (partType == null || "".equals(partType) || "ALL".equals(partType)) {
                        if (partNumber.equals(item.getPartNumber())) {
                            totalList.add(item);
                        }
                    } else {
                        if (partNumber.equals(item.getPartNumber())
                                && partType.equals(item.getPartType())) {
                            totalList.add(item);
                        }
                    }

                }

                // The synthetic row carries only the totals, with "Total" put in the project field
                // to mark it.
                WorkOrderIssueStatisticsResult totalItem = new WorkOrderIssueStatisticsResult();

                totalItem.setTotalIssue(issueSubtotal);
                totalItem.setMaterialShare(totalMaterialShare);
                totalItem.setSubTotal(totalSubTotal);
                totalItem.setProject("Total");
                totalList.add(totalItem);
            }
            return totalList;

        }
        else
            if (partNumber != null && !"".equals(partNumber) && project != null
                    && !"".equals(project)) {

                HashMap orderMap = new HashMap();
                Iterator iterOrder = result.iterator();
                while (iterOrder.hasNext()) {
                    WorkOrderIssueStatisticsResult item = (WorkOrderIssueStatisticsResult) iterOrder
                            .next();
                    String tempProject = item.getProject();
                    // Only rows of the requested project are grouped. If none are in the fetched
                    // page, the method returns null.
                    if (project.equals(tempProject)) {
                        Set keys = orderMap.keySet();
                        if (keys.contains(tempProject)) {
                            ArrayList proList = (ArrayList) orderMap.get(project);
                            proList.add(item);
                            orderMap.put(project, proList);
                        } else {
                            ArrayList proList = new ArrayList();
                            proList.add(item);
                            orderMap.put(project, proList);
                        }
                    }
                }
                if (orderMap.size() <= 0) {
                    return null;
                }
                ArrayList<WorkOrderIssueStatisticsResult> totalList = new ArrayList<WorkOrderIssueStatisticsResult>();
                ArrayList itemList = (ArrayList) orderMap.get(project);
                Iterator itemListIter = itemList.iterator();
                BigDecimal issueSubtotal = BigDecimal.ZERO;
                HashMap itemMap = new HashMap();
                if (!itemList.isEmpty() && itemList.size() != 0) {
                    // the project's use-type amounts are taken from its first item
                    WorkOrderIssueStatisticsResult firstItem = (WorkOrderIssueStatisticsResult) itemList
                            .get(0);
                    itemMap = firstItem.getMap();
                }
                ArrayList<WorkOrderIssueStatisticsResult> totalIssueList = new ArrayList<WorkOrderIssueStatisticsResult>();
                while (itemListIter.hasNext()) {
                    WorkOrderIssueStatisticsResult item = (WorkOrderIssueStatisticsResult) itemListIter
                            .next();

                    issueSubtotal = issueSubtotal.add(item.getTotalIssue());
                    totalIssueList.add(item);
                }
                BigDecimal totalAmount = BigDecimal.ZERO;
                Set itemKeys = itemMap.keySet();
                Iterator itemkeyIter = itemKeys.iterator();
                while (itemkeyIter.hasNext()) {
                    String itemKey = (String) itemkeyIter.next();
                    BigDecimal amount = (BigDecimal) itemMap.get(itemKey);
                    totalAmount = totalAmount.add(amount);
                }
                BigDecimal totalMaterialShare = BigDecimal.ZERO;
                BigDecimal totalSubTotal = BigDecimal.ZERO;
                itemListIter = totalIssueList.iterator();
                while (itemListIter.hasNext()) {
                    WorkOrderIssueStatisticsResult item = (WorkOrderIssueStatisticsResult) itemListIter
                            .next();
                    BigDecimal materialShare = BigDecimal.ZERO;
                    if (issueSubtotal.compareTo(BigDecimal.ZERO) != 0) {
                        materialShare = item.getTotalIssue().multiply(totalAmount)
                                .divide(issueSubtotal, BigDecimal.ROUND_HALF_UP)
                                .setScale(4, BigDecimal.ROUND_HALF_UP);
                    }
                    BigDecimal subTotal = item.getTotalIssue().add(materialShare);
                    totalMaterialShare = totalMaterialShare.add(materialShare);
                    totalSubTotal = totalSubTotal.add(subTotal);
                    item.setMaterialShare(materialShare);
                    item.setSubTotal(subTotal);
                    if (partType == null || "".equals(partType) || "ALL".equals(partType)) {
                        if (partNumber.equals(item.getPartNumber())) {
                            totalList.add(item);
                        }
                    } else {
                        if (partNumber.equals(item.getPartNumber())
                                && partType.equals(item.getPartType())) {
                            totalList.add(item);
                        }
                    }
                }

                WorkOrderIssueStatisticsResult totalItem = new WorkOrderIssueStatisticsResult();

                totalItem.setTotalIssue(issueSubtotal);
                totalItem.setMaterialShare(totalMaterialShare);
                totalItem.setSubTotal(totalSubTotal);
                totalItem.setProject("Total");
                totalList.add(totalItem);
                return totalList;
            } else {
                HashMap orderMap = new HashMap();
                Iterator iterOrder = result.iterator();
                while (iterOrder.hasNext()) {
                    WorkOrderIssueStatisticsResult item = (WorkOrderIssueStatisticsResult) iterOrder
                            .next();
                    // Rows are kept when the part type matches, or when the filter is empty or
                    // "ALL". A null part type fails on the first comparison of each row.
                    if (item.getPartType().equals(partType)
                            || "".equals(partType)
                            || "ALL".equals(partType)) {
                        String tempProject = item.getProject();

                        Set keys = orderMap.keySet();
                        // Only the first row of each project keeps its project name and use-type
                        // map. Later rows are blanked, so the project is shown once and its shares
                        // come from the first row's map.
                        if (keys.contains(tempProject)) {
                            ArrayList proList = (ArrayList) orderMap.get(tempProject);
                            item.setProject("");
                            item.setMap(new HashMap());
                            proList.add(item);
                            orderMap.put(tempProject, proList);
                        } else {
                            ArrayList proList = new ArrayList();
                            proList.add(item);
                            orderMap.put(tempProject, proList);
                        }
                    }
                }
                ArrayList<WorkOrderIssueStatisticsResult> totalList = new ArrayList<WorkOrderIssueStatisticsResult>();
                // In this mode the groups come from a HashMap, so the projects appear in no set
                // order. Each group is followed by its own "Total" row.
                Set keys = orderMap.keySet();
                Iterator keyIter = keys.iterator();

                while (keyIter.hasNext()) {
                    String key = (String) keyIter.next();
                    ArrayList itemList = (ArrayList) orderMap.get(key);
                    Iterator itemListIter = itemList.iterator();
                    BigDecimal issueSubtotal = BigDecimal.ZERO;
                    HashMap itemMap = new HashMap();
                    if (!itemList.isEmpty() && itemList.size() != 0) {
                        // the project's use-type amounts are taken from its first item
                        WorkOrderIssueStatisticsResult firstItem = (WorkOrderIssueStatisticsResult) itemList
                                .get(0);
                        itemMap = firstItem.getMap();
                    }
                    ArrayList<WorkOrderIssueStatisticsResult> totalIssueList = new ArrayList<WorkOrderIssueStatisticsResult>();
                    while (itemListIter.hasNext()) {
                        WorkOrderIssueStatisticsResult item = (WorkOrderIssueStatisticsResult) itemListIter
                                .next();

                        issueSubtotal = issueSubtotal.add(item.getTotalIssue());
                        totalIssueList.add(item);
                    }
                    BigDecimal totalAmount = BigDecimal.ZERO;
                    Set itemKeys = itemMap.keySet();
                    Iterator itemkeyIter = itemKeys.iterator();
                    while (itemkeyIter.hasNext()) {
                        String itemKey = (String) itemkeyIter.next();
                        BigDecimal amount = (BigDecimal) itemMap.get(itemKey);
                        totalAmount = totalAmount.add(amount);
                    }
                    BigDecimal totalMaterialShare = BigDecimal.ZERO;
                    BigDecimal totalSubTotal = BigDecimal.ZERO;
                    itemListIter = totalIssueList.iterator();
                    while (itemListIter.hasNext()) {
                        WorkOrderIssueStatisticsResult item = (WorkOrderIssueStatisticsResult) itemListIter
                                .next();
                        BigDecimal materialShare = BigDecimal.ZERO;
                        if (issueSubtotal.compareTo(BigDecimal.ZERO) != 0) {
                            materialShare = item.getTotalIssue().multiply(totalAmount)
                                    .divide(issueSubtotal, BigDecimal.ROUND_HALF_UP)
                                    .setScale(4, BigDecimal.ROUND_HALF_UP);
                        }

                        BigDecimal subTotal = item.getTotalIssue().add(materialShare);
                        totalMaterialShare = totalMaterialShare.add(materialShare);
                        totalSubTotal = totalSubTotal.add(subTotal);
                        item.setMaterialShare(materialShare);
                        item.setSubTotal(subTotal);
                        totalList.add(item);
                    }

                    WorkOrderIssueStatisticsResult totalItem = new WorkOrderIssueStatisticsResult();

                    totalItem.setTotalIssue(issueSubtotal);
                    totalItem.setMaterialShare(totalMaterialShare);
                    totalItem.setSubTotal(totalSubTotal);
                    totalItem.setProject("Total");
                    totalList.add(totalItem);
                }
                return totalList;
            }

    }



}
