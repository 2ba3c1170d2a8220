package bb.access.dao;
import bb.access.po.PartUseType;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.WoItemWorkInstructionListResult;
import bb.common.WorkCenterLoadAgent;
import bb.common.WorkOrderIssueStatisticsResult;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.hibernate.HibernateException;
import org.hibernate.Session;

public class WorkOrderDao extends BaseDao {
    
    
    public int getdWorkOrderIssueStatisticsResultsCount(Date fromDate, Date toDate,
            String project, String pn, String pa, String pagg) throws DBAccessException {

        String sql = "";

        // The stat table is a regular table dropped and rebuilt on every call, so its name is
        // shared by every call and its contents last only until the next one.
        sql = "DROP table IF Exists work_order_issue_stat";
        updateBySql(sql);

        sql = " CREATE TABLE `work_order_issue_stat` ( "
                + "`pn` varchar(50) NOT NULL default '',  "
                + "`pa` varchar(50) NOT NULL default 'P/A',  "
                + "`pn_from` enum('INVENTORY','TOOL ROOM') NOT NULL default 'INVENTORY',  "
                + "`description` varchar(255) NOT NULL default '',  "
                + "`wo` varchar(10) NOT NULL default '',  "
                + "`wi` varchar(10) NOT NULL default '',  "
                + "`ref_wo` varchar(10) NOT NULL default '',  "
                + "`ref_wi` varchar(10) NOT NULL default '',  "
                + "`forder` varchar(20) NOT NULL default '',  "
                + "`fitem` varchar(10) NOT NULL default '',  "
                + "`ii` smallint(5) unsigned NOT NULL default '0',  "
                + "`detail_pn` varchar(20) NOT NULL default '',  "
                + "`detail_pa` varchar(20) NOT NULL default 'P/A',  "
                + "`detail_pn_from` enum('INVENTORY','TOOL ROOM') NOT NULL default 'INVENTORY',  "
                + "`date_issued` date default NULL,  "
                + "`cost` decimal(20,4) NOT NULL default '0.0000',  "
                + "`isu` decimal(20,4) NOT NULL default '0.0000',  "
                + "`flag` varchar(1) NOT NULL default '',  "
                + "`project` varchar(20) NOT NULL default '',   "
                + "PRIMARY KEY  (`wo`,`wi`,`ii`,`ref_wo`,`ref_wi`)  "
                + ") ENGINE=MyISAM DEFAULT CHARSET=utf8";

        updateBySql(sql);

        // Seeds one row per issue of each top-level item whose part has no use type. Items with no
        // refdoc link, or linked through a torder starting with S, are kept. ref_wo/ref_wi start
        // equal to wo/wi. Characters 1-7 of ref_doc1 become forder and characters 9-11 become
        // fitem, so character 8 is skipped: "ABCDEFG-123" gives forder "ABCDEFG" and fitem "123".
        sql = "insert ignore into `work_order_issue_stat`  select woi1.pn as pn, woi1.pa as pa,woi1.pn_from as pn_from, " +
                "woi1.description as description,  " +
                "woi1.wo as wo,woi1.wi as wi, woi1.wo as ref_wo,woi1.wi as ref_wi,substring(wois.ref_doc1,1,7) " +
                "as forder,substring(wois.ref_doc1,9,3) as fitem, wois.ii as ii,  wois.pn as detail_pn,wois.pa as detail_pa," +
                "wois.pn_from as detail_pn_from,wois.date_issued as date_issued, wois.cost as cost,wois.isu as isu ,'' as flag " +
                ",'' as project  " +
                "from wo,wois ,woi woi1 left join part_use_type put on put.pn = woi1.pn and put.pa = woi1.pa " +
                "left join refdoc ref on woi1.wo = ref.forder and woi1.wi = ref.fitem  " +
                "where woi1.wo = wois.wo and woi1.wi = wois.wi and woi1.wo = wo.wo and " +
                "((ref.forder is null and ref.fitem is null) or ref.torder like 'S%') and put.pn is null ";

        Map valuMap = new HashMap();

        if (BB2Util.isNotEmptyString(project)) {
            sql += " and wo.project like :PROJECT ";
            valuMap.put("PROJECT", (project.trim() + "%"));
        }

        if (BB2Util.isNotEmptyString(pn)) {
            sql += " and woi1.pn like :PARTNUMBER ";
            valuMap.put("PARTNUMBER", (pn.trim() + "%"));
        }

        if (BB2Util.isNotEmptyString(pa)) {
            sql += " and woi1.pa = :PARTTYPE ";
            valuMap.put("PARTTYPE", pa.trim());
        }

        if (BB2Util.isNotEmptyString(pagg)) {
            sql += " and woi1.pn_from = :PARTFROM ";
            valuMap.put("PARTFROM", pagg.trim());
        }

        java.sql.Date from = null;
        java.sql.Date to = null;
        if (fromDate != null) {
            from = new java.sql.Date(fromDate.getTime());
        }
        if (toDate != null) {
            to = new java.sql.Date(toDate.getTime());
        }

        // Rows that carry a ref_doc1 pass the date filter whatever their date, so issues that
        // point to another order survive the seed step and can be expanded below.
        if (from != null || to != null) {
            if (from == null && to != null) {
                // With only an upper bound, issues with no date are kept as well.
                sql += " and (date_issued <= :TO or date_issued is null " + " or wois.ref_doc1 is not null ) ";

                valuMap.put("TO", to);
            } else if (from != null && to == null) {
                sql += " and ((date_issued >= :FROM) or (wois.ref_doc1 is not null)) ";

                valuMap.put("FROM", from);
            } else {
                sql += " and ( (date_issued between :FROM and :TO) " + "or wois.ref_doc1 is not null ) ";
                valuMap.put("FROM", from);
                valuMap.put("TO", to);
            }
        }

        updateBySql(sql, valuMap);

        String subsql = "";

        sql = "select count(*) from work_order_issue_stat where forder != '' ";
        // Each pass replaces the rows whose forder is still set with the issue rows of the order
        // they point to. The pass repeats until no row has a non-empty forder, so it ends only
        // when every reference chain ends.
        while (getSqlCount(sql) != 0) {
            // References whose forder starts with P are cleared first. Those rows then stay as
            // plain rows and are not followed.
            subsql = "update work_order_issue_stat set forder = '',fitem = '' where forder like 'P%'";
            updateBySql(subsql);

            // Current parent rows are flagged before the insert. The child rows come in with flag
            // '', so the delete at the end of the pass removes only the parents.
            subsql = "update work_order_issue_stat set flag = 'Y' where forder != ''";
            updateBySql(subsql);

            // Child rows keep the top-level wo/wi of their parent and record the followed order in
            // ref_wo/ref_wi. Because both are in the primary key, the same ii reached through
            // different referenced orders is kept. An exact repeat is dropped by insert ignore.
            subsql = "insert ignore into `work_order_issue_stat`  select woi1.pn as pn,woi1.pa as pa,woi1.pn_from as pn_from, " +
                    "woi1.description as description, woi1.wo as wo,woi1.wi as wi,woi1.forder as ref_wo,woi1.fitem as ref_wi," +
                    "substring(wois.ref_doc1,1,7) as forder,substring(wois.ref_doc1,9,3) as fitem, wois.ii as ii,wois.pn as detail_pn, " +
                    "wois.pa as detail_pa,wois.pn_from as detail_pn_from,wois.date_issued as date_issued,wois.cost as cost,wois.isu as isu,  " +
                    "'' as flag, '' as project  from (work_order_issue_stat woi1,wois)  left join woi woi2 on woi2.wo =" +
                    "woi1.forder and woi2.wi = woi1.fitem  and  woi2.pn = wois.pn and woi2.pa = wois.pa and woi2.pn_from = wois.pn_from " +
                    " where woi1.forder = wois.wo and woi1.fitem = wois.wi ";

            // The map is cleared on every pass because only the date parameters used by this
            // statement may be bound.
            valuMap.clear();

            if (from != null || to != null) {
                if (from == null && to != null) {
                    subsql += " and (wois.date_issued <= :TO or wois.date_issued is null " +
                            " or wois.ref_doc1 != '') ";
                    valuMap.put("TO", to);
                } else if (from != null && to == null) {
                    subsql += " and ((wois.date_issued >= :FROM) or wois.ref_doc1 != '') ";
                    valuMap.put("FROM", from);
                } else {
                    subsql += " and ((wois.date_issued between :FROM and :TO) " +
                            " or wois.ref_doc1 != '') ";
                    valuMap.put("FROM", from);
                    valuMap.put("TO", to);
                }
            }

            updateBySql(subsql, valuMap);

            subsql = "delete from work_order_issue_stat where flag = 'Y'";
            updateBySql(subsql);
        }

        // Project is filled only after expansion, since every inserted row carries project ''.
        sql = "update work_order_issue_stat stat, wo set stat.project = wo.project " +
                "where stat.wo = wo.wo";
        updateBySql(sql);

        // summarize result into work_order_issue_total table

        sql = "DROP table IF Exists work_order_issue_total";
        updateBySql(sql);

        sql = " CREATE TABLE `work_order_issue_total` ( "
                + "`pn` varchar(50) NOT NULL default '',  "
                + "`pa` varchar(50) NOT NULL default 'P/A',  "
                + "`pn_from` enum('INVENTORY','TOOL ROOM') NOT NULL default 'INVENTORY',  "
                + "`description` varchar(255) NOT NULL default '',  "
                + "`project` varchar(20) NOT NULL default '' , "
                + "`total_cost` decimal(20,4) NOT NULL default '0.0000' "
                + ") ENGINE=MyISAM DEFAULT CHARSET=utf8";

        updateBySql(sql);

        // Totals are grouped by part and project. The date condition is applied again here without
        // the ref_doc1 exception, so rows kept only for expansion are left out of the sums.
        sql = "insert ignore into work_order_issue_total  " +
                "select pn,pa,pn_from,description,project, sum(isu * cost) as total_cost " +
                "from work_order_issue_stat stat where pn != 'NA' ";

        String date_con = "";
        valuMap.clear();

        if (from != null || to != null) {
            if (from == null && to != null) {
                date_con = " and (date_issued <= :TO or date_issued is null ) ";
                valuMap.put("TO", to);
            } else if (from != null && to == null) {
                date_con = " and (date_issued >= :FROM ) ";
                valuMap.put("FROM", from);
            } else {
                date_con = " and (date_issued between :FROM and :TO ) ";
                valuMap.put("FROM", from);
                valuMap.put("TO", to);
            }
        }

        sql += date_con + " group by pn,pa,pn_from,project ";
        updateBySql(sql, valuMap);

        // Rows whose part number is NA are grouped by description instead, so each description
        // gets its own total rather than being merged under one part.
        sql = "insert ignore into work_order_issue_total  " +
                "select pn,pa,pn_from,description,project, sum(isu * cost) as total_cost " +
                "from work_order_issue_stat where pn = 'NA' ";

        sql += date_con + " group by description,project ";
        updateBySql(sql, valuMap);

        sql = "select count(*) from work_order_issue_total";
        // The count returned is of the total table, not of the per-issue stat rows.
        return getSqlCount(sql, null, false);

    }


    /**
     * Builds a map from project to a result whose map holds use type to issued amount (isu times
     * cost). Only parts that have a use type take part. Returns null when the query returns null.
     */
    public Map getIssueAmountTatolByPartUseType(Date fromDate, Date toDate,
            String project, String pn, String pa) throws DBAccessException {

        Map result = null;

        String sql = "select wo.project as project, ut.use_type as useType, sum(wois.isu*wois.cost) as issueAmount " +
                " from wo,woi,wois,part_use_type ut " +
                "where wo.wo = woi.wo and woi.wo = wois.wo and woi.wi = wois.wi " +
                " and woi.pn = ut.pn and woi.pa = ut.pa and woi.pn_from = ut.pf ";

        java.sql.Date from = null;
        java.sql.Date to = null;
        if (fromDate != null) {
            from = new java.sql.Date(fromDate.getTime());
        }
        if (toDate != null) {
            to = new java.sql.Date(toDate.getTime());
        }

        Map valuMap = new HashMap();
        // With no dates at all, no date condition is added. With only an upper bound, undated
        // issues are kept.
        if (from == null && to != null) {
            sql += " and (wois.date_issued <= :TO or wois.date_issued is null ) ";
            valuMap.put("TO", to);
        } else if (from != null && to == null) {
            sql += " and (wois.date_issued >= :FROM ) ";
            valuMap.put("FROM", from);
        } else if (from != null && to != null) {
            sql += " and (wois.date_issued between :FROM and :TO ) ";
            valuMap.put("FROM", from);
            valuMap.put("TO", to);
        }
        if (BB2Util.isNotEmptyString(project)) {
            sql += " and wo.project like :PROJECT";
            // The project is matched as a prefix without trimming, unlike the stat count above.
            valuMap.put("PROJECT", project + "%");
        }

        if (BB2Util.isNotEmptyString(pn)) {
            sql += " and wois.pn = :PN";
            valuMap.put("PN", pn);
        }

        if (BB2Util.isNotEmptyString(pa)) {
            sql += " and wois.pa = :PA";
            valuMap.put("PA", pa);
        }

        sql += " group by ut.use_type,wo.project";

        List list = queryWithSqlWithOutOrderBy(sql, valuMap);

        if (list == null)
            return null;

        result = new HashMap();
        Iterator iter = list.iterator();
        WorkOrderIssueStatisticsResult issue = null;
        while (iter.hasNext()) {
            Object[] item = (Object[]) iter.next();
            String woProject = (String) item[0];
            String useType = (String) item[1];
            BigDecimal issutAmount = BigDecimal.ZERO;
            issutAmount = new BigDecimal(item[2].toString());
            // A project already seen gets the next use type added to its existing result rather
            // than a new one.
            issue = (WorkOrderIssueStatisticsResult) result.get(woProject);
            if (issue != null) {
                Map issueMap = issue.getMap();
                issueMap.put(useType, issutAmount);
            } else {
                issue = new WorkOrderIssueStatisticsResult();
                Map issueMap = issue.getMap();
                issueMap.put(useType, issutAmount);
            }
            result.put(woProject, issue);
        }

        // every project gets a zero amount for the use types it has no issues for
        ArrayList PartUseTypeList = (ArrayList) findAllPartUseTypePO();
        Iterator ptIter = null;
        Set keys = result.keySet();
        Iterator keysIter = keys.iterator();
        while (keysIter.hasNext()) {
            String key = (String) keysIter.next();
            WorkOrderIssueStatisticsResult item = (WorkOrderIssueStatisticsResult) result.get(key);
            Map itemMap = item.getMap();
            Set itemKeys = itemMap.keySet();

            // The iterator is taken again for each project, because one iterator can only be
            // walked once.
            ptIter = PartUseTypeList.iterator();
            while (ptIter.hasNext()) {
                PartUseType po = (PartUseType) ptIter.next();
                if (!itemKeys.contains(po.getUseType())) {
                    itemMap.put(po.getUseType(), BigDecimal.ZERO);
                }
            }
            item.setMap(itemMap);
            result.put(key, item);
        }


        return result;
    }


    
    /**
     * Returns two maps keyed by work center: index 0 holds remaining run hours and index 1 holds
     * remaining setup hours. The agent must supply both dates.
     */
    public ArrayList<HashMap<String,BigDecimal>> getWorkCenterLoads(final WorkCenterLoadAgent agent) throws DBAccessException{
        
        final java.sql.Date from=new java.sql.Date(agent.getFromDate().getTime());
        final java.sql.Date to=new java.sql.Date(agent.getToDate().getTime());
        // The temporary table wo_load lives in this connection's session, so all statements below
        // must use the same connection.
        Object obj = (Object) execute(new HibernateInvoker(){
            public Object invoke(Session session)
                throws HibernateException, DBAccessException {
                
                HashMap<String,BigDecimal> loads=new HashMap<String, BigDecimal>();
                HashMap<String,BigDecimal> setups=new HashMap<String, BigDecimal>();
                Connection con=(Connection)session.connection();
                Statement state=null;
                try {
                    state = con.createStatement();
                    // date and filter values are bound as parameters
                    try (PreparedStatement createState = con.prepareStatement("create temporary table wo_load(primary key(wo,wi,seq))" +
                            " SELECT woi.wo as wo, woi.wi as wi, wo_wi.seq as seq, wo_wi.wc as wc, IF(wo_wi.avg_hrs=0,wo_wi.est_hrs," +
                            "wo_wi.avg_hrs)*(woi.qty-woi.asm) AS load_hrs, " +
                            " IF(wo_wi.avg_setup=0,wo_wi.est_setup,wo_wi.avg_setup)*(woi.qty-woi.asm) AS setup_hrs," +
                            " IF(wo_wi.finished=0,'','Y') AS fini " +
                            " FROM woi,wo_wi,wc" +
                            " WHERE wo_wi.wo = woi.wo and wo_wi.wi=woi.wi " +
                            "and wo_wi.set_id = woi.set_id and wo_wi.pn = woi.pn and wo_wi.pa=woi.pa and wo_wi.pn_from=woi.pn_from " +
                            "AND woi.status='OPEN' AND woi.qty>woi.asm AND woi.delivery between ? " +
                            "AND ? AND wo_wi.wc=wc.wc and wc.wc like ? and wc.department like ? " +
                            "ORDER by woi.wo,woi.wi,wo_wi.wc,wo_wi.seq")) {
                        createState.setDate(1, from);
                        createState.setDate(2, to);
                        // The work center and department filters are prefixes. An empty value
                        // matches every row, and a null value becomes the text "null%".
                        createState.setString(3, agent.getWorkCenterLike() + "%");
                        createState.setString(4, agent.getDepartmentLike() + "%");
                        createState.executeUpdate();
                    }
                    
                    // Routing rows of the standard instructions (wi) are added only for wo/wi/seq
                    // keys that have no order-specific row in wo_wi, because insert ignore keeps
                    // the row already loaded. An item with an empty set_id takes the instructions
                    // of set 01. These rows get fini '' and so always count as unfinished.
                    try (PreparedStatement insertState = con.prepareStatement("insert ignore into wo_load " +
                            "SELECT woi.wo as wo, woi.wi as wi, wi.seq as seq, wi.wc as wc, IF(wi.avg_hrs=0,wi.est_hrs,wi.avg_hrs)*(woi.qty-woi.asm) AS load_hrs, " +
                            " IF(wi.avg_setup=0,wi.est_setup,wi.avg_setup)*(woi.qty-woi.asm) AS setup_hrs," +
                            "'' AS fini " +
                            "FROM woi,wi,wc " +
                            "WHERE (wi.set_id = woi.set_id or (wi.set_id = '01' and woi.set_id='')) and wi.pn = woi.pn and wi.pa=woi.pa and wi.pn_from=woi.pn_from " +
                            "AND woi.status='OPEN' AND woi.qty>woi.asm AND woi.delivery between ? " +
                            "AND ? AND wi.wc=wc.wc and wc.wc like ? and wc.department like ? " +
                            "ORDER by wi.wc,wi.seq")) {
                        insertState.setDate(1, from);
                        insertState.setDate(2, to);
                        insertState.setString(3, agent.getWorkCenterLike() + "%");
                        insertState.setString(4, agent.getDepartmentLike() + "%");
                        insertState.executeUpdate();
                    }
                    
                    // Finished steps are left out of the sums. Hours come from the average when it
                    // is non-zero and from the estimate otherwise, times the open quantity
                    // qty-asm. For example, avg 0, est 1.5, qty 10 and asm 4 give 1.5 × 6 = 9
                    // hours.
                    ResultSet res=state.executeQuery("select wc as wc, sum(load_hrs) as load_hrs, sum(setup_hrs) as setup_hrs " +
                            "from wo_load where fini!='Y' group by wc order by wc");
                    while(res.next()){
                        String wc=res.getString("wc");
                        BigDecimal load=res.getBigDecimal("load_hrs");
                        BigDecimal setup=res.getBigDecimal("setup_hrs");
                        loads.put(wc,load);
                        setups.put(wc,setup);
                    }
                    state.executeUpdate("drop table wo_load");
                } catch (SQLException e) {
                    throw new DBAccessException(e);
                } finally{
                    if (con!=null){
                        try {
                            con.close();
                        } catch (SQLException e) {
                            throw new DBAccessException(e);
                        }
                    }
                    if (state!=null){
                        try {
                            state.close();
                        } catch (SQLException e) {
                            throw new DBAccessException(e);
                        }
                    }
                }
                ArrayList<HashMap<String,BigDecimal>> results=new ArrayList<HashMap<String,BigDecimal>>();
                results.add(loads);
                results.add(setups);
                return results;
            }
        });
        return (ArrayList<HashMap<String, BigDecimal>>) obj;
    }

    /**
     * Pages over open items that have at least one work instruction for their part, with the
     * newest work order first. The order number is matched as an upper-cased, trimmed prefix. An
     * empty or null pattern adds no filter.
     */
    private List findWoItemWorkInstructionListResults(String woNumberLike,
            Date from, Date to, int firstIndex,int maxLength ) throws DBAccessException {
        String hql="select woi.pk.workOrderNumber, woi.pk.workOrderItemNumber, woi.partNumber, woi.partType, woi.partFrom, " +
        "woi.description, woi.quantity, woi.dateRequired "+
        " from WorkOrderItem woi " +
        " where exists " +
        "(select 1 from WorkInstruction wi_status where woi.partFrom = wi_status.pk.partFrom and " +
        " woi.partNumber =wi_status.pk.partNumber and woi.partType=wi_status.pk.partType ) " +
        " and woi.status LIKE 'OPEN%' ";
        HashMap<String, String> map = new HashMap();
        if (woNumberLike != null && !woNumberLike.equalsIgnoreCase("")) {
            hql += " and woi.pk.workOrderNumber like :WO";
            map.put("WO", woNumberLike.trim().toUpperCase() + "%");
        }
        if (from != null || to != null) {
            if (from != null && to == null) {
                // Dates are written into the query as yyyy-mm-dd text from java.sql.Date, so the
                // time of day of the argument is dropped.
                hql += " and woi.dateRequired >= '"+new java.sql.Date(from.getTime())+"' ";
            } else if (from == null && to != null) {
                hql += " and woi.dateRequired <= '"+new java.sql.Date(to.getTime())+"' ";
            } else {
                hql += " and woi.dateRequired between '"+new java.sql.Date(from.getTime())+
                    "' and '"+new java.sql.Date(to.getTime())+"' ";
            }
        }
        hql += " order by woi.pk.workOrderNumber desc";
        List list=query(hql, map, firstIndex, maxLength);
        List result=new ArrayList();
        Iterator it=list.iterator();
        while (it.hasNext()){
            Object[] item=(Object[])it.next();
            String woNum=(String)item[0];
            String itemNum=(String)item[1];
            String pn=(String)item[2];
            String pa=(String)item[3];
            String pf=(String)item[4];
            String desc=(String)item[5];
            BigDecimal qty=(BigDecimal)item[6];
            Date dueDate=(Date)item[7];
            WoItemWorkInstructionListResult itemResult=new WoItemWorkInstructionListResult();
            BB2Part part=new BB2Part(pn, pa, pf);
            itemResult.setDescription(desc);
            itemResult.setDueDate(dueDate);
            itemResult.setPart(part);
            itemResult.setQty(qty);
            itemResult.setWorkOrderItemNumber(itemNum);
            itemResult.setWorkOrderNumber(woNum);
            result.add(itemResult);
        }
        return result;
    }

    /**
     * The filters here must stay the same as in the finder above, so that the count agrees with
     * the pages it returns.
     */
    private int getWoItemWorkInstructionListResultsCount(String woNumberLike,
            Date from, Date to) throws DBAccessException {
        String hql="select count(*) from WorkOrderItem woi " +
        " where exists " +
        "(select 1 from WorkInstruction wi_status where woi.partFrom = wi_status.pk.partFrom and " +
        "  woi.partNumber =wi_status.pk.partNumber and woi.partType=wi_status.pk.partType ) " +
        " and woi.status LIKE 'OPEN%' ";
        HashMap<String, String> map = new HashMap();
        if (woNumberLike != null && !woNumberLike.equalsIgnoreCase("")) {
            hql += " and woi.pk.workOrderNumber like :WO";
            map.put("WO", woNumberLike.trim().toUpperCase() + "%");
        }
        if (from != null || to != null) {
            if (from != null && to == null) {
                hql += " and woi.dateRequired >= '"+new java.sql.Date(from.getTime())+"' ";
            } else if (from == null && to != null) {
                hql += " and woi.dateRequired <= '"+new java.sql.Date(to.getTime())+"' ";
            } else {
                hql += " and woi.dateRequired between '"+new java.sql.Date(from.getTime())+
                    "' and '"+new java.sql.Date(to.getTime())+"' ";
            }
        }
        return getCount(hql, map);
    }

    /**
     * Filters by order number only. Both date bounds are null, so no date condition is added.
     */
    public List findWoItemWorkInstructionListResults(String woNumberLike,
            int firstIndex,int maxLength) throws DBAccessException {
        return findWoItemWorkInstructionListResults(woNumberLike, null, null, firstIndex, maxLength);
    }

    public int getWoItemWorkInstructionListResultsCount(String woNumberLike)
            throws DBAccessException {
        return getWoItemWorkInstructionListResultsCount(woNumberLike, null, null);
    }

    /**
     * Filters by due date only. A null order pattern adds no order condition.
     */
    public List findWoItemWorkInstructionListResults(Date from,
            Date to, int firstIndex, int maxLength) throws DBAccessException {
        return findWoItemWorkInstructionListResults(null, from, to, firstIndex, maxLength);
    }

    public int getWoItemWorkInstructionListResultsCount(Date from, Date to)
            throws DBAccessException {
        return getWoItemWorkInstructionListResultsCount(null, from, to);
    }
}
