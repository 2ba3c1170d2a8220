package bb.access.dao;
import bb.access.po.WorkOrderItem;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.WorkCenterLoadAgent;
import bb.common.WorkCenterRunTimeAgent;
import bb.common.WorkCenterRunTimeListResult;
import bb.common.WorkCenterRunTimeTotalResult;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemReviewCostResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class WorkOrderDao extends BaseDao {

    /* *
     * 车间的指定时间段内的负荷计算结果
     * @param agent 查询条件
     * @return WorkCenterRunTimeTotalResult 负荷计算结果
     * @throws DBAccessException
     */
    public WorkCenterRunTimeTotalResult getWorkCenterRunTimeTotalResult(WorkCenterRunTimeAgent agent) throws DBAccessException {
        WorkCenterLoadAgent agent2 = new WorkCenterLoadAgent();
        agent2.setWorkCenterLike(agent.getWorkCenter() == null ? "" : agent.getWorkCenter().trim().toUpperCase());
        agent2.setDepartmentLike("");
        Date from = null;
        Date to = null;
        // A missing start date defaults to the day from getDateAfter(0); a missing end date is the
        // start plus 6 days, e.g. start on the 1st gives the 7th, a seven-day window.
        from = agent.getFromDate() == null ? BB2Util.getDateAfter(0) : agent.getFromDate();
        if (agent.getToDate() == null) {
            // 未指定结束日期时，默认取起始日期后6天
            Calendar cal = Calendar.getInstance();
            cal.setTime(from);
            cal.add(Calendar.DAY_OF_YEAR, 6);
            to = cal.getTime();
        } else {
            to = agent.getToDate();
        }
        // 构造结果
        WorkCenterRunTimeTotalResult result = new WorkCenterRunTimeTotalResult();
        // The result echoes the dates as requested, which may be null, not the defaulted window
        // actually used for the load query.
        result.setFromDate(agent.getFromDate());
        result.setToDate(agent.getToDate());
        result.setWorkCenter(agent.getWorkCenter());
        agent2.setFromDate(from);
        agent2.setToDate(to);
        ArrayList<HashMap<String, BigDecimal>> list = getWorkCenterLoads(agent2);
        if (list == null || list.size() < 2) {
            return result;
        }
        // 计算加工总时间(安装时间和加工时间)
        HashMap<String, BigDecimal> hrs = list.get(0);
        HashMap<String, BigDecimal> setup = list.get(1);

        // Lookup uses the work center as passed, without the trim and upper-casing used for the
        // query filter, so a differently cased name finds no entry.
        if (hrs.containsKey(agent.getWorkCenter())) {
            result.setSumRunTime(hrs.get(agent.getWorkCenter()));
        }
        if (setup.containsKey(agent.getWorkCenter())) {
            result.setSumSetupTime(setup.get(agent.getWorkCenter()));
        }
        // Relies on the result's run and setup totals being non-null when no map entry was found.
        result.setSumTime(result.getSumRunTime().add(result.getSumSetupTime()));
        return result;
    }

    /* *
     * <p>分页查询负荷计算结果</p>
     * @param agent 查询条件
     * @param firstIndex 起始索引，一般用于分页
     * @param maxLength 最大数量，一般用于分页的页大小
     * @return List<WorkCenterRunTimeListResult> 查询结果
     * @throws DBAccessException
     */
    public List findWorkCenterRunTimeListResults(WorkCenterRunTimeAgent agent, int firstIndex, int maxLength) throws DBAccessException {
        java.sql.Date from = null;
        java.sql.Date to = null;
        // The table is dropped first so a leftover wo_load from an earlier call on the same
        // connection does not make the create fail.
        this.updateBySql("drop table if exists `wo_load`;");
        // The temporary table's primary key (wo, wi, seq) is what makes the later "insert ignore"
        // skip routing rows already taken from wo_wi, so per-order routing steps win over the
        // standard routing in wi.
        String sql = "create temporary table wo_load(primary key(wo,wi,seq)) "
                + "SELECT woi.wo,  woi.wi,  woi.pn,  woi.pa,  woi.pn_from,  woi.description,  wo.id,  wo_wi.seq,  wo_wi.wc,  woi.delivery,  "
                + "woi.qty-woi.asm AS qty,  IF(wo_wi.avg_hrs=0,wo_wi.est_hrs,wo_wi.avg_hrs) as avgHours,  "
                + "IF(wo_wi.avg_setup=0,wo_wi.est_setup,wo_wi.avg_setup) as avgSetup,  "
                + "(woi.qty-woi.asm)*IF(wo_wi.avg_hrs=0,wo_wi.est_hrs,wo_wi.avg_hrs) as sumHrs,  "
                + "(woi.qty-woi.asm)*IF(wo_wi.avg_setup=0,wo_wi.est_setup,wo_wi.avg_setup) as sumsetup,  "
                + "IF(wo_wi.finished=0,'','Y') AS fini  FROM wo_wi, woi, wo  where wo_wi.wc= :WC"
                + " and wo.wo=woi.wo "
                + " and woi.set_id=wo_wi.set_id and woi.wo=wo_wi.wo and woi.wi=wo_wi.wi "
                + " and woi.pn=wo_wi.pn and woi.pa=wo_wi.pa and woi.pn_from=wo_wi.pn_from "
                + " and woi.status='" + "OPEN" + "' "
                + " and woi.qty>woi.asm ";
        if (agent.getFromDate() != null) {
            from = new java.sql.Date(agent.getFromDate().getTime());
        }
        if (agent.getToDate() != null) {
            to = new java.sql.Date(agent.getToDate().getTime());
        }
        HashMap map = new HashMap();
        // The work center must not be null here; it is trimmed and upper-cased before it is bound,
        // unlike in the total-load method, which looks results up with the raw value.
        map.put("WC", agent.getWorkCenter().trim().toUpperCase());
        // Both dates give an inclusive BETWEEN range, one date gives an open-ended range, and no
        // dates leave delivery unfiltered.
        if (from != null && to != null) {
            sql += " and woi.delivery BETWEEN :FROM AND :TO";
            map.put("FROM", from);
            map.put("TO", to);
        } else if (from == null && to != null) {
            sql += " and woi.delivery <= :TO ";
            map.put("TO", to);
        } else if (from != null && to == null) {
            sql += " and woi.delivery >= :FROM";
            map.put("FROM", from);
        }
        sql += " order by woi.delivery, woi.wo, woi.wi, wo_wi.seq asc";
        this.updateBySql(sql, map);
        // Second pass adds standard routing steps from wi for open items that had no matching
        // wo_wi row at the same sequence; duplicates on (wo, wi, seq) are dropped silently by
        // "insert ignore".
        sql = "insert ignore into wo_load "
                + "SELECT woi.wo,  woi.wi,  woi.pn,  woi.pa,  woi.pn_from,  woi.description,  wo.id,  wi.seq,  wi.wc,  woi.delivery,  "
                + "woi.qty-woi.asm AS qty,  IF(wi.avg_hrs=0,wi.est_hrs,wi.avg_hrs) as avgHours,  "
                + "IF(wi.avg_setup=0,wi.est_setup,wi.avg_setup) as avgSetup,  "
                + "(woi.qty-woi.asm)*IF(wi.avg_hrs=0,wi.est_hrs,wi.avg_hrs) as sumHrs,  "
                + "(woi.qty-woi.asm)*IF(wi.avg_setup=0,wi.est_setup,wi.avg_setup) as sumsetup,  "
                + "'' AS fini FROM wi, woi, wo  where wi.wc= :WC"
                + " and wo.wo=woi.wo "
                + " and (woi.set_id=wi.set_id or (woi.set_id='' and wi.set_id='01')) and woi.pn=wi.pn and woi.pa=wi.pa and woi.pn_from=wi.pn_from "
                + " and woi.status='" + "OPEN" + "' "
                + " and woi.qty>woi.asm ";
        map = new HashMap();
        map.put("WC", agent.getWorkCenter().trim().toUpperCase());
        if (from != null && to != null) {
            sql += " and woi.delivery BETWEEN :FROM AND :TO ";
            map.put("FROM", from);
            map.put("TO", to);
        } else if (from == null && to != null) {
            sql += " and woi.delivery <= :TO ";
            map.put("TO", to);
        } else if (from != null && to == null) {
            sql += " and woi.delivery >= :FROM ";
            map.put("FROM", from);
        }
        sql += " order by woi.delivery, woi.wo, woi.wi, wi.seq asc ";
        this.updateBySql(sql, map);
        sql = "SELECT wo, wi, pn, pa, pn_from, description, "
                + " id, seq, wc, delivery, qty, avgHours, avgSetup, sumHrs, sumsetup FROM wo_load "
                + " order by delivery, wo, wi, seq asc";
        // Paging is applied only to the final select, after both passes fill wo_load, so page
        // boundaries follow the delivery, wo, wi, seq order over the merged rows.
        List list = queryWithSqlWithOrderBy(sql, null, null, firstIndex, maxLength);
        List result = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object item[] = (Object[]) it.next();
            String woNum = (String) item[0];
            String wiNum = (String) item[1];
            String pn = (String) item[2];
            String pa = (String) item[3];
            String pf = item[4].toString();
            String desc = (String) item[5];
            String vendorId = (String) item[6];
            String seqNum = (String) item[7];
            String wc = (String) item[8];
            Date dueDate = (Date) item[9];

            // Values go through Double before BigDecimal, so results carry binary floating-point
            // digits, e.g. 0.1 becomes 0.1000000000000000055511151231257827.
            BigDecimal qty = new BigDecimal(Double.parseDouble(item[10].toString()));
            BigDecimal avgHrs = new BigDecimal(Double.parseDouble(item[11].toString()));
            BigDecimal avgSetup = new BigDecimal(Double.parseDouble(item[12].toString()));
            BigDecimal sumhrs = new BigDecimal(Double.parseDouble(item[13].toString()));
            BigDecimal sumSetup = new BigDecimal(Double.parseDouble(item[14].toString()));

            WorkCenterRunTimeListResult results = new WorkCenterRunTimeListResult();
            results.setAvgHrs(avgHrs);
            results.setAvgSetup(avgSetup);
            results.setDescription(desc);
            results.setDueDate(dueDate);
            results.setNotCompletedQty(qty);
            results.setPart(new BB2Part(pn, pa, pf));
            results.setSeqNumber(seqNum);
            results.setSumHrs(sumhrs);
            results.setSumSetup(sumSetup);
            results.setSumTime(sumhrs.add(sumSetup));
            results.setVendorId(vendorId);
            results.setWorkCenter(wc);
            results.setWorkOrderItemNumber(wiNum);
            results.setWorkOrderNumber(woNum);
            result.add(results);
        }
        // The table is dropped only on the normal path; if a query throws, wo_load stays on the
        // connection until the next call drops it first.
        this.updateBySql("drop table wo_load");
        return result;
    }

    /* *
     * <p>按照指定的条件，查询负荷计算结果的数量</p>
     * @param agent 查询条件
     * @return int 负荷计算结果的数量
     * @throws DBAccessException
     */
    public int getWorkCenterRunTimeListResultsCount(WorkCenterRunTimeAgent agent) throws DBAccessException {
        java.sql.Date from = null;
        java.sql.Date to = null;
        this.updateBySql("drop table if exists `wo_load`;");
        String sql = "create temporary table wo_load(primary key(wo,wi,seq)) "
                + "SELECT woi.wo,  woi.wi,  woi.pn,  woi.pa,  woi.pn_from,  woi.description,  wo.id,  wo_wi.seq,  wo_wi.wc,  woi.delivery,  "
                + "woi.qty-woi.asm AS qty,  IF(wo_wi.avg_hrs=0,wo_wi.est_hrs,wo_wi.avg_hrs) as avgHours,  "
                + "IF(wo_wi.avg_setup=0,wo_wi.est_setup,wo_wi.avg_setup) as avgSetup,  "
                + "(woi.qty-woi.asm)*IF(wo_wi.avg_hrs=0,wo_wi.est_hrs,wo_wi.avg_hrs) as sumHrs,  "
                + "(woi.qty-woi.asm)*IF(wo_wi.avg_setup=0,wo_wi.est_setup,wo_wi.avg_setup) as sumsetup,  "
                + "IF(wo_wi.finished=0,'','Y') AS fini  FROM wo_wi, woi, wo  where wo_wi.wc= :WC"
                + " and wo.wo=woi.wo "
                + " and woi.set_id=wo_wi.set_id and woi.wo=wo_wi.wo and woi.wi=wo_wi.wi "
                + " and woi.pn=wo_wi.pn and woi.pa=wo_wi.pa and woi.pn_from=wo_wi.pn_from "
                + " and woi.status='" + "OPEN" + "' "
                + " and woi.qty>woi.asm ";

        if (agent.getFromDate() != null) {
            from = new java.sql.Date(agent.getFromDate().getTime());
        }
        if (agent.getToDate() != null) {
            to = new java.sql.Date(agent.getToDate().getTime());
        }

        HashMap map = new HashMap();
        map.put("WC", agent.getWorkCenter().trim().toUpperCase());

        if (from != null && to != null) {
            sql += " and woi.delivery BETWEEN :FROM AND :TO";
            map.put("FROM", from);
            map.put("TO", to);
        } else if (from == null && to != null) {
            sql += " and woi.delivery <= :TO ";
            map.put("TO", to);
        } else if (from != null && to == null) {
            sql += " and woi.delivery >= :FROM";
            map.put("FROM", from);
        }

        sql += " order by woi.delivery, woi.wo, woi.wi, wo_wi.seq asc ";
        this.updateBySql(sql, map);

        sql = "insert ignore into wo_load "
                + "SELECT woi.wo,  woi.wi,  woi.pn,  woi.pa,  woi.pn_from,  woi.description,  wo.id,  wi.seq,  wi.wc,  woi.delivery,  "
                + "woi.qty-woi.asm AS qty,  IF(wi.avg_hrs=0,wi.est_hrs,wi.avg_hrs) as avgHours,  "
                + "IF(wi.avg_setup=0,wi.est_setup,wi.avg_setup) as avgSetup,  "
                + "(woi.qty-woi.asm)*IF(wi.avg_hrs=0,wi.est_hrs,wi.avg_hrs) as sumHrs,  "
                + "(woi.qty-woi.asm)*IF(wi.avg_setup=0,wi.est_setup,wi.avg_setup) as sumsetup,  "
                + "'' AS fini FROM wi, woi, wo  where wi.wc= :WC"
                + " and wo.wo=woi.wo "
                + " and (woi.set_id=wi.set_id or (woi.set_id='' and wi.set_id='01')) and woi.pn=wi.pn and woi.pa=wi.pa and woi.pn_from=wi.pn_from "
                + " and woi.status='" + "OPEN" + "' "
                + " and woi.qty>woi.asm ";

        map = new HashMap();
        map.put("WC", agent.getWorkCenter().trim().toUpperCase());
        if (from != null && to != null) {
            sql += " and woi.delivery BETWEEN :FROM AND :TO ";
            map.put("FROM", from);
            map.put("TO", to);
        } else if (from == null && to != null) {
            sql += " and woi.delivery <= :TO ";
            map.put("TO", to);
        } else if (from != null && to == null) {
            sql += " and woi.delivery >= :FROM ";
            map.put("FROM", from);
        }
        sql += " order by woi.delivery, woi.wo, woi.wi, wi.seq asc ";
        this.updateBySql(sql, map);

        sql = "select count(*) from wo_load";
        int count = this.getSqlCount(sql, null, false);
        this.updateBySql("drop table wo_load");
        return count;
    }

    /* *
     * 设置工单项的ref doc2的值
     * @param itemPk 工单项的主键
     * @param refdoc2 关联的参考文档
     * @throws DBAccessException
     */
    public void setRefDoc2(WorkOrderItemPK itemPk, String refdoc2) throws DBAccessException {
        String hql = "update WorkOrderItem set referenceDoc2=:REFDOC where wo=:WO and wi=:WI";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", itemPk.getWorkOrderNumber());
        map.put("WI", itemPk.getWorkOrderItemNumber());
        map.put("REFDOC", refdoc2);
        update(hql, map);
    }

    /* *
     * 获取工单项的说明
     * @param itemPk 工单项主键
     * @return String 若没有设置，则返回空字符串
     * @throws DBAccessException
     */
    public String getWorkOrderItemDescription(WorkOrderItemPK itemPk) throws DBAccessException {
        String hql = "select woi.description from WorkOrderItem woi "
                + " where woi.pk.workOrderNumber = :WO_NUM "
                + " and woi.pk.workOrderItemNumber = :WOI_NUM ";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO_NUM", itemPk.getWorkOrderNumber());
        map.put("WOI_NUM", itemPk.getWorkOrderItemNumber());
        String result = (String) queryObject(hql, map);
        if (result == null) {
            result = "";
        }
        return result;
    }

    /**
     * 设置工单项为"RUN"状态
     * @param itemPk 工单项主键
     * @throws DBAccessException
     */
    public void setWorkOrderItemRuning(WorkOrderItemPK itemPk) throws DBAccessException {
        // Does nothing when no item exists for the key.
        WorkOrderItem po = getWorkOrderItemPoById(itemPk);
        if (po == null) {
            return;
        }
        po.setMfgStatus("RUN");
        updateWorkOrderItemPo(po);
    }

    // 未审核时按开工日期过滤，已审核时按审核人和审核日期过滤
    private List<WorkOrderItemReviewCostResult> findWorkOrderItemReviewCostResults(String woLike, String vendorID,
            String pnLike, boolean unReviewed, String reviewedBy,
            Date fromDate, Date toDate, int firstIndex, int maxLength) throws DBAccessException {
        List<WorkOrderItemReviewCostResult> result = new ArrayList<WorkOrderItemReviewCostResult>();
        String hql = "select wo.vendorId as vendorId, "
                + "woi.pk as pk, "
                + "woi.partNumber as partNumber, woi.partType as partType, woi.partFrom as partFrom,"
                + "woi.overPercent as overPercent, woi.quantity as quantity, woi.quantityAsm as quantityAsm, woi.description as description, woi.startDate as startDate, woi.dateRequired as dateRequired, "
                + " woi.reviewedDate as reviewedDate, woi.reviewedBy as reviewedBy, woi.reviewDescription as reviewDescription, woi.originalCost as originalCost, woi.status as status "
                + " from WorkOrder wo, WorkOrderItem woi "
                + "where wo.workOrderNumber=woi.pk.workOrderNumber and woi.costAlarm=1 ";
        HashMap<String, Object> map = new HashMap<String, Object>();
        if (woLike != null && !"".equals(woLike.trim())) {
            hql += " and wo.workOrderNumber like :WO ";
            map.put("WO", woLike + "%");
        }
        if (vendorID != null && !"".equals(vendorID.trim())) {
            hql += " and wo.vendorId like :VID ";
            map.put("VID", vendorID + "%");
        }
        if (pnLike != null && !"".equals(pnLike.trim())) {
            hql += " and woi.partNumber like :PN ";
            map.put("PN", pnLike + "%");
        }
        if (unReviewed) {
            if (fromDate != null) {
                hql += " and woi.startDate >= :FDATE ";
                // Dates are widened to the start and end of their day, so both bounds are
                // inclusive whole days.
                map.put("FDATE", new java.sql.Date(BB2Util.getDateWithMinTime(fromDate).getTime()));
            }
            if (toDate != null) {
                hql += " and woi.startDate <= :TDATE ";
                map.put("TDATE", new java.sql.Date(BB2Util.getDateWithMaxTime(toDate).getTime()));
            }
        } else {
            if (reviewedBy != null && !"".equals(reviewedBy.trim())) {
                hql += " and woi.reviewedBy like :REVIEWOR ";
                map.put("REVIEWOR", reviewedBy + "%");
            }
            if (fromDate != null) {
                // Items never reviewed pass the reviewed-date filters, so they also show in
                // reviewed listings.
                hql += " and (woi.reviewedDate >= :FDATE or woi.reviewedDate is null) ";
                map.put("FDATE", new java.sql.Timestamp(BB2Util.getDateWithMinTime(fromDate).getTime()));
            }
            if (toDate != null) {
                hql += " and (woi.reviewedDate <= :TDATE or woi.reviewedDate is null)";
                map.put("TDATE", new java.sql.Timestamp(BB2Util.getDateWithMaxTime(toDate).getTime()));
            }
        }
        hql += " order by wo.workOrderNumber ";
        List<WorkOrderItemReviewCostResult> list = findByHqlTransformer(hql, map, WorkOrderItemReviewCostResult.class, firstIndex, maxLength);
        if (!list.isEmpty()) {
            for (WorkOrderItemReviewCostResult i : list) {
                // Variance is original cost times overPercent as a fraction, e.g. 10.00 at 5%
                // gives 0.5000; control cost is quantity times cost plus variance, e.g. 3 × 10.50
                // = 31.50.
                i.setVarianceCost(i.getOriginalCost().multiply(i.getOverPercent().movePointLeft(2)).setScale(4, BigDecimal.ROUND_HALF_UP));
                // One issued-cost query runs per row, so a page of n rows makes n further queries.
                i.setSumCost(getSumIssuedCost(i.getPk()).setScale(2, BigDecimal.ROUND_HALF_UP));
                i.setTotControlCost(i.getQuantity().multiply(i.getOriginalCost().add(i.getVarianceCost())).setScale(2, BigDecimal.ROUND_HALF_UP));
                // Positive difference means issued cost exceeds the controlled cost.
                i.setDiffCost(i.getSumCost().subtract(i.getTotControlCost()));
                result.add(i);
            }
        }
        return result;
    }

    /**
     * Must build the same where clause as the list query so counts and pages agree.
     */
    private int getWorkOrderItemReviewCostResultsCount(String woLike, String vendorID, String pnLike, boolean unReviewed,
            String reviewedBy, Date fromDate, Date toDate) throws DBAccessException {
        String hql = "select count(*) from WorkOrder wo, WorkOrderItem woi "
                + "where wo.workOrderNumber=woi.pk.workOrderNumber and woi.costAlarm=1 ";
        HashMap<String, Object> map = new HashMap<String, Object>();
        if (woLike != null && !"".equals(woLike.trim())) {
            hql += " and wo.workOrderNumber like :WO ";
            map.put("WO", woLike + "%");
        }
        if (vendorID != null && !"".equals(vendorID.trim())) {
            hql += " and wo.vendorId like :VID ";
            map.put("VID", vendorID + "%");
        }
        if (pnLike != null && !"".equals(pnLike.trim())) {
            hql += " and woi.partNumber like :PN ";
            map.put("PN", pnLike + "%");
        }
        if (unReviewed) {
            if (fromDate != null) {
                hql += " and woi.startDate >= :FDATE ";
                map.put("FDATE", new java.sql.Date(BB2Util.getDateWithMinTime(fromDate).getTime()));
            }
            if (toDate != null) {
                hql += " and woi.startDate <= :TDATE ";
                map.put("TDATE", new java.sql.Date(BB2Util.getDateWithMaxTime(toDate).getTime()));
            }
        } else {
            if (reviewedBy != null && !"".equals(reviewedBy.trim())) {
                hql += " and woi.reviewedBy like :REVIEWOR ";
                map.put("REVIEWOR", reviewedBy + "%");
            }
            if (fromDate != null) {
                hql += " and (woi.reviewedDate >= :FDATE or woi.reviewedDate is null) ";
                map.put("FDATE", new java.sql.Timestamp(BB2Util.getDateWithMinTime(fromDate).getTime()));
            }
            if (toDate != null) {
                hql += " and (woi.reviewedDate <= :TDATE or woi.reviewedDate is null)";
                map.put("TDATE", new java.sql.Timestamp(BB2Util.getDateWithMaxTime(toDate).getTime()));
            }
        }
        return getCount(hql, map);
    }

    /**
     * Reviewed listing: filters by reviewer and reviewed date rather than start date.
     */
    public List<WorkOrderItemReviewCostResult> findWorkOrderItemReviewCostResults(String woLike, String vendorID,
            String pnLike, String reviewedBy, Date fromDate, Date toDate, int firstIndex, int maxLength) throws DBAccessException {
        return findWorkOrderItemReviewCostResults(woLike, vendorID, pnLike, false, reviewedBy, fromDate, toDate, firstIndex, maxLength);
    }

    public int getWorkOrderItemReviewCostResultsCount(String woLike, String vendorID, String pnLike,
            String reviewedBy, Date fromDate, Date toDate) throws DBAccessException {
        return getWorkOrderItemReviewCostResultsCount(woLike, vendorID, pnLike, false, reviewedBy, fromDate, toDate);
    }

    /**
     * Not-reviewed listing: filters by start date and ignores reviewer.
     */
    public List<WorkOrderItemReviewCostResult> findNotReviewedWorkOrderItemReviewCostResults(String woLike, String vendorID,
            String pnLike, Date fromDate, Date toDate, int firstIndex, int maxLength) throws DBAccessException {
        return findWorkOrderItemReviewCostResults(woLike, vendorID, pnLike, true, null, fromDate, toDate, firstIndex, maxLength);
    }

    public int getNotReviewedWorkOrderItemReviewCostResultsCount(String woLike, String vendorID, String pnLike,
            Date fromDate, Date toDate) throws DBAccessException {
        return getWorkOrderItemReviewCostResultsCount(woLike, vendorID, pnLike, true, null, fromDate, toDate);
    }
}
