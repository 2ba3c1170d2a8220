/*
 * Rebuilds monthly labour and material cost totals per work order item for a date range, driven
 * from a modal dialog kept as one shared instance. Pressing the button starts a background thread
 * that copies time records lying within one month into a temporary table, splits records that span
 * months or cross the range edges into one row per month, then combines those labour rows with
 * issued-part costs and writes them into the monthly totals table. The button text doubles as the
 * run state: Start or ReStart launches a run, any other text sets a volatile flag that the thread
 * checks to stop early. The thread tries to drop both temporary tables in a finally block, whether
 * it finished, stopped or failed.
 */
package bb.gui.wo.workorder;

import bb.common.BB2Util;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.CloseButton;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.TableLayoutEx;
import bb.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;

/**
 * Holds the form inputs, the progress bar and the state shared between the button handler and the
 * worker thread.
 */
public class AnalyseWoWiCostDialog extends JDialog {
    private JTextField txtWoNumber = new JTextField();
    /**
     * Defaults to the first day of the current month; the constructor replaces this picker when a
     * start date is given.
     */
    private JDatePicker txtDateFrom = new JDatePicker(ClientUtil.getMonthFirstDay());
    private JDatePicker txtDateTo = new JDatePicker();
    private JButton btnOK = new BB2UIButton();
    private JButton btnClose = new CloseButton();
    private JProgressBar bar = new JProgressBar();
    /**
     * Written by the button handler and read by the worker thread; volatile so the worker sees a
     * stop without other locking.
     */
    private volatile boolean stop = false;
    /**
     * Last started run; the handler refuses to start another while it is alive, because every run
     * uses the same fixed temporary table names.
     */
    private Thread worker = null;
    /**
     * The single dialog returned by getInstance.
     */
    private static AnalyseWoWiCostDialog instance = null;

    /**
     * The first call builds the dialog; later calls only overwrite inputs given as non-null dates
     * or a non-empty number, so a null keeps the previous value, and set the button back to Start.
     */
    public static AnalyseWoWiCostDialog getInstance(Date dateFrom, Date dateTo, String woNumber) {
        if (instance == null) {
            instance = new AnalyseWoWiCostDialog(dateFrom, dateTo, woNumber);
        } else {
            instance.setDateFrom(dateFrom);
            instance.setDateTo(dateTo);
            instance.setWorkOrderNumber(woNumber);
            instance.resetBtnText();
        }
        return instance;
    }

    /**
     * The pickers are replaced before init places them in the panel; replacing them afterwards
     * would leave the displayed pickers unchanged.
     */
    private AnalyseWoWiCostDialog(Date dateFrom, Date dateTo, String woNumber) {
        if (dateFrom != null) {
            txtDateFrom = new JDatePicker(dateFrom);
        }
        if (dateTo != null) {
            txtDateTo = new JDatePicker(dateTo);
        }
        if (BB2Util.isNotEmptyString(woNumber)) {
            txtWoNumber.setText(woNumber);
        }
        init();

    }

    private void setDateFrom(Date dateFrom) {
        if (dateFrom != null) {
            txtDateFrom.setSelectedDate(dateFrom);
        }
    }

    private void setDateTo(Date dateTo) {
        if (dateTo != null) {
            txtDateTo.setSelectedDate(dateTo);
        }
    }

    /**
     * An empty number leaves the previously entered one in place rather than clearing it.
     */
    private void setWorkOrderNumber(String wokorderNumber) {
        if (BB2Util.isNotEmptyString(wokorderNumber)) {
            txtWoNumber.setText(wokorderNumber);
        }
    }

    private void resetBtnText() {
        btnOK.setText(WorkOrderUtil.getString("AnalyseWoWiCostDialog.Start"));
    }

    /**
     * Builds the form with labels and inputs in rows, the progress bar in the last row hidden
     * until a run starts, and wires the button handler.
     */
    private void init() {
        setSize(310, 260);
        setModal(true);
        ClientUtil.setupWindow(this);
        setTitle(WorkOrderUtil.getString("AnalyseWoWiCostDialog.AnalyseWoWiCost"));
        setLayout(new BorderLayout());
        JPanel mainPane = new JPanel();
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));
        TableLayoutEx layout = new TableLayoutEx(new double[] {
            -2.0, -1.0
        }, new double[] {
            -2.0, -2.0, -2.0, -2.0
        }, 5, 5);
        mainPane.setLayout(layout);
        mainPane.add(new JLabel(WorkOrderUtil.getString("WODocumentAddPane.WO")), "0,0");
        mainPane.add(txtWoNumber, "1,0");
        mainPane.add(new JLabel(WorkOrderUtil.getString("WorkOrderHomePageSearchTopMainWOPane.FromDate")),
            "0,1");
        mainPane.add(txtDateFrom, "1,1");
        mainPane.add(new JLabel(WorkOrderUtil.getString("WorkOrderHomePageSearchTopMainWOPane.ToDate")), "0,2");
        mainPane.add(txtDateTo, "1,2");
        mainPane.add(bar, "0,3,1,3");
        add(mainPane, BorderLayout.CENTER);

        JPanel buttonPane = new JPanel();
        buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
        buttonPane.add(btnOK);
        buttonPane.add(btnClose);
        add(buttonPane, BorderLayout.SOUTH);

        bar.setVisible(false);
        btnOK.setText(WorkOrderUtil.getString("AnalyseWoWiCostDialog.Start"));
        btnOK.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {

                // The state is read back from the localised button text, compared without case.
                if (WorkOrderUtil.getString("AnalyseWoWiCostDialog.Start").equalsIgnoreCase(
                    btnOK.getText())
                    || WorkOrderUtil.getString("AnalyseWoWiCostDialog.ReStart").equalsIgnoreCase(
                        btnOK.getText())) {
                    Date dateFrom = txtDateFrom.getSelectedDate();
                    Date dateTo = txtDateTo.getSelectedDate();
                    // An empty end date means now, both here and in analyse.
                    if (dateTo == null)
                        dateTo = new Date();
                    Set<String> yms = WIPAndTimeCostHomeSearchByEDCPane.getYearMonthsByDate(dateFrom,
                        dateTo);
                    // Ranges spanning more than 13 year-months, or giving no month set at all, are
                    // rejected with a message before anything runs.
                    if (yms == null || yms.size() > 13) {
                        ClientUtil
                            .showMessage(
                                AnalyseWoWiCostDialog.this,
                                WorkOrderUtil
                                    .getString("WIPAndTimeCostHomeSearchByEDCPane.MonthsCanNotBigger"));
                        return;
                    }

                    // A stopped run may still be finishing its current step on the same temp
                    // tables, so no second run starts until it has ended.
                    if (worker != null && worker.isAlive())
                        return;
                    // Cleared before the run so a stop from an earlier run does not end the new
                    // one at its first record.
                    stop = false;
                    btnOK.setText(WorkOrderUtil.getString("AnalyseWoWiCostDialog.Stop"));
                    // Returns at once; the work happens on the thread analyse starts.
                    analyse();
                } else {
                    // The stop flag is read between records in the split loop and once after it.
                    // Setting it ends splitting early and skips the merge steps after the loop.
                    stop = true;
                    btnOK.setText(WorkOrderUtil.getString("AnalyseWoWiCostDialog.ReStart"));
                }

            }

        });

    }

    /**
     * Reads the range, then starts the worker; without a start date it returns after showing the
     * bar and starts no thread.
     */
    private void analyse() {
        bar.setMaximum(100);
        bar.setStringPainted(true);
        bar.setVisible(true);
        Date dateFrom = txtDateFrom.getSelectedDate();
        Date dateToForSelect = txtDateTo.getSelectedDate();
        // Final so the anonymous thread can use it; a missing end date is taken as the current
        // time.
        final Date dateTo;
        if (dateToForSelect != null)
            dateTo = dateToForSelect;
        else
            dateTo = new Date();
        if (dateFrom == null)
            return;
        final String woNumber = txtWoNumber.getText();
        Thread thread = new Thread() {
            @Override
            public void run() {
                CompanySettingServerActionManager server = CompanySettingServerActionManager.getInstance();
                // Fixed names, so each run reuses the same two tables in the shared database.
                String tempTable = "temp_woic_for_diss";
                String tempdata = "temp_for_union_data";
                try {
                    // 0 删除临时表
                    String sql = " drop table if exists " + tempTable;
                    // Clears leftovers so the create table step below does not fail on an existing
                    // table.
                    server.updateAppData(sql, new HashMap<String, Object>());
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    // 1 统计分类数量
                    params.clear();
                    // Selects the records that must be split: by default those whose start and end
                    // fall in different months.
                    sql = " select wo,wi,time_on,time_off,cost,hrs ";
                    sql = sql + " from woic ";
                    sql = sql + " where 1=1 ";
                    if (dateFrom != null) {
                        sql = sql + " and time_off >= :DATEFROM ";
                        params.put("DATEFROM", dateFrom);
                    }

                    if (dateTo != null) {
                        // Keeps records ending on or before the end day, or straddling it.
                        sql = sql + " and (time_off <= :DATETO or (time_off > :DATETO and time_on < :DATETO)) ";
                        // End of the chosen day, so records closing on that day still count.
                        params.put("DATETO", BB2Util.getDateWithMaxTime(dateTo));
                    }
                    if (BB2Util.isNotEmptyString(woNumber)) {
                        sql = sql + " and wo = :WORKORDERNUMBER ";
                        params.put("WORKORDERNUMBER", woNumber);
                    }

                    String sameDateFilter = " date_format(time_on,'%y_%m') != date_format(time_off,'%y_%m') ";
                    // When the range starts mid-month, multi-day records that begin before the
                    // start are also split so their early part can be cut off; for a start of 10
                    // March, a record from 8 March 09:00 to 12 March 17:00 is picked here and
                    // later clamped to begin on 10 March.
                    if (BB2Util.getMonthFirstDate(dateFrom).before(dateFrom))
                    // 开始月份的第一天在日期查询范围之前
                    {
                        sameDateFilter = sameDateFilter
                            + " or (date_format(time_on,'%y_%m_%d') != date_format(time_off,'%y_%m_%d') and time_on < :DATEFROM )";

                    }
                    // Likewise, when the end is not a month end, multi-day records crossing the
                    // end are split; with an end of 20 March, a record from 19 to 22 March is
                    // clamped to end at 20 March's last moment.
                    if (!Objects.equals(BB2Util.getMonthLastDateMaxTime(dateTo), BB2Util.getDateWithMaxTime(dateTo)))
                    // 结束日期不是月末
                    {
                        sameDateFilter = sameDateFilter
                            + " or (date_format(time_on,'%y_%m_%d') != date_format(time_off,'%y_%m_%d') and time_off >:DATETO and time_on <:DATETO) ";
                    }
                    sql = sql + " and (" + sameDateFilter + ")";

                    // All matching rows are loaded at once to count them and drive the split loop.
                    Collection<Map> data = server.findAppDataBySql(sql, params, 0, Integer.MAX_VALUE);
                    int sizeForDiss = 0;
                    if (data != null)
                        sizeForDiss = data.size();
                    // The bar starts at 1 and gains one per usable record, so the three extra
                    // steps keep it below the maximum until the end fills it.
                    sizeForDiss = sizeForDiss + 3;
                    bar.setMaximum(sizeForDiss);
                    bar.setString("");
                    bar.setValue(1);

                    // Copies the records that need no split: the same month, and under the same
                    // mid-month conditions the complement of the query above, so a record goes
                    // either here or into the split path.
                    sql = " create table " + tempTable + " select wo,wi,time_off,time_on,cost,hrs ";
                    sql = sql + "                           from woic ";
                    sql = sql
                        + "                           where date_format(time_on,'%y_%m') = date_format(time_off,'%y_%m') ";

                    if (dateFrom != null) {
                        sql = sql + " and time_off >= :DATEFROM ";
                        if (BB2Util.getMonthFirstDate(dateFrom).before(dateFrom))
                        // 开始月份的第一天在日期查询范围之前
                        {
                            sql = sql
                                + " and (date_format(time_on,'%y_%m_%d') = date_format(time_off,'%y_%m_%d') or time_on >= :DATEFROM )";

                        }
                        // Same value as before; params are shared across both statements.
                        params.put("DATEFROM", dateFrom);
                    }

                    if (dateTo != null) {
                        sql = sql + " and time_off <= :DATETO ";
                        if (!Objects.equals(BB2Util.getMonthLastDateMaxTime(dateTo), BB2Util.getDateWithMaxTime(dateTo)))
                        // 结束日期不是月末
                        {
                            sql = sql
                                + " and (date_format(time_on,'%y_%m_%d') = date_format(time_off,'%y_%m_%d') or time_on <= :DATETO ) ";
                        }
                        params.put("DATETO", BB2Util.getDateWithMaxTime(dateTo));
                    }

                    if (BB2Util.isNotEmptyString(woNumber)) {
                        sql = sql + " and woic.wo = :WORKORDERNUMBER ";
                        params.put("WORKORDERNUMBER", woNumber);
                    }

                    // Reuses the parameters left from the query; both statements bind the same
                    // names.
                    server.updateAppData(sql, params);

                    if (data != null && data.size() > 0) {
                        for (Map woicItem : data) {
                            // The flag is checked before each record, so a stop takes effect after
                            // the current insert.
                            if (stop)
                                break;
                            Date time_on = (Date) woicItem.get("time_on");
                            Date time_off = (Date) woicItem.get("time_off");
                            String wo = (String) woicItem.get("wo");
                            String wi = (String) woicItem.get("wi");
                            // A null cost or hours becomes zero; otherwise the value's text form
                            // is parsed.
                            BigDecimal cost = new BigDecimal(woicItem.get("cost") == null ? "0" : woicItem.get(
                                "cost").toString());
                            BigDecimal hrs = new BigDecimal(woicItem.get("hrs") == null ? "0" : woicItem.get(
                                "hrs").toString());

                            // Records missing either time or the order or item are skipped without
                            // advancing the bar.
                            if (time_on == null || time_off == null || BB2Util.isEmptyString(wo)
                                || BB2Util.isEmptyString(wi))
                                continue;

                            bar.setString(WorkOrderUtil.getString("AnalyseWoWiCostDialog.Analysing") + wo
                                + "." + wi);
                            bar.setValue(bar.getValue() + 1);

                            // Clamp the record to the range so only its part inside the range is
                            // stored.
                            if (time_on.before(dateFrom))
                                time_on = dateFrom;
                            if (time_off.after(BB2Util.getDateWithMaxTime(dateTo)))
                                time_off = BB2Util.getDateWithMaxTime(dateTo);

                            params.clear();
                            // Numbers each slice so all slices of one record get distinct
                            // parameter names in a single multi-row insert.
                            int index = 1;
                            sql = " insert into " + tempTable
                                + "(wo,wi,time_on,time_off,cost,hrs) values";
                            // split the record into one row per month
                            while (time_on.before(time_off)) {
                                // A slice ends at the last moment of its start month or at the
                                // record end, whichever comes first; a record from 20 January
                                // 10:00 to 5 March 08:00 gives January, February and March slices.
                                Date timeOff = BB2Util.getMonthLastDateMaxTime(time_on);

                                if (timeOff.after(time_off))
                                    timeOff = time_off;

                                String paraWo = "WO" + index;
                                String paraWi = "WI" + index;
                                String paraTimeOn = "TIMEON" + index;
                                String paraTimeOff = "TIMEOFF" + index;
                                // Cost is written into the SQL text as the number's string, while
                                // each slice's hours are computed by the database as seconds
                                // between its bounds divided by 3600, so a slice from 00:00 to
                                // 12:00 gives 12.
                                sql = sql + "(:" + paraWo + ",:" + paraWi + ",:" + paraTimeOn + ",:"
                                    + paraTimeOff + "," + cost + ",timestampdiff(second,:" + paraTimeOn
                                    + ",:" + paraTimeOff + ")/3600),";
                                params.put(paraWo, wo);
                                params.put(paraWi, wi);
                                params.put(paraTimeOn, time_on);
                                params.put(paraTimeOff, BB2Util.getDateTimeLocalString(timeOff));
                                // The next slice starts at the beginning of the following month;
                                // the loop ends once the start reaches the record end.
                                time_on = BB2Util.getDateAfter(timeOff, 1, 2);
                                time_on = BB2Util.getMonthFirstDateMinTime(time_on);
                                index++;
                            }
                            // No slice was added when the clamped start is not before the end, so
                            // nothing is inserted for this record.
                            if (sql.trim().endsWith("values"))
                                continue;
                            // Drops the comma left after the last value tuple.
                            if (sql.trim().endsWith(",")) {
                                sql = sql.trim().substring(0, sql.trim().length() - 1);
                            }
                            server.updateAppData(sql, params);
                        }
                    }
                    // A stopped split holds only part of the records, so the stored totals are
                    // kept and the merge steps below are skipped.
                    if (stop) {
                        bar.setVisible(false);
                        return;
                    }

                    // 合并 time cost,pd issued数据
                    //删除临时表
                    sql = "drop table if exists " + tempdata;
                    server.updateAppData(sql, new HashMap<String, Object>());
                    params.clear();
                    // Per order, item and year-month, labour is the sum of hours times cost from
                    // the temporary table and material the sum of issued quantity times cost; each
                    // branch leaves the other column null, which the outer sums ignore, and the
                    // earliest start or issue date becomes mon_begin.
                    sql = " create table " + tempdata;
                    sql = sql + " select wo,wi,";
                    sql = sql + "       ym,min(mon_begin) as mon_begin,";

                    sql = sql + "       sum(hrs) as labor_cost,";
                    sql = sql + "       sum(cost) as material_cost ";
                    sql = sql + " from (";
                    sql = sql
                        + " select wo,wi,date_format(time_off,'%y-%m') as ym,time_on as mon_begin,sum(hrs*cost) as hrs,null as cost ";
                    sql = sql + " from  " + tempTable;
                    sql = sql + " where 1=1 ";
                    if (dateFrom != null) {
                        sql = sql + " and time_off >= :DATEFROM ";
                        params.put("DATEFROM", dateFrom);
                    }

                    if (dateTo != null) {
                        // These two parameters are also bound by the date filters of the
                        // issued-parts branch below.
                        sql = sql + " and (time_off <= :DATETO or (time_off > :DATETO and time_on < :DATETO)) ";
                        params.put("DATETO", BB2Util.getDateWithMaxTime(dateTo));
                    }
                    sql = sql + "        group by wo,wi,ym ";
                    sql = sql + "      union all ";
                    sql = sql
                        + "      select wo,wi,date_format(date_issued,'%y-%m') as ym,pi.date_issued as mon_begin,null as hrs,sum(isu*cost) as cost ";
                    sql = sql + "      from pt_issued pi ";
                    // Issues are left out when a refdoc row targets the same order and item and
                    // its source order and item, joined by a dot, equal the issue's locate value.
                    sql = sql
                        + " where not exists(select 1 from refdoc as f where wo= f.torder and wi = f.titem and locate = concat(f.forder,'.',f.fitem) ) ";
                    if (dateFrom != null) {
                        sql = sql + " and date_issued >= :DATEFROM ";

                    }

                    if (dateTo != null) {
                        sql = sql + " and date_issued <= :DATETO ";
                    }
                    // The order filter is needed only in this branch, because the temporary table
                    // was already limited to the order when it was built.
                    if (BB2Util.isNotEmptyString(woNumber)) {
                        sql = sql + " and wo = :WORKORDERNUMBER ";
                        params.put("WORKORDERNUMBER", woNumber.trim());
                    }
                    sql = sql + "  group by wo,wi,ym ";
                    sql = sql + " ) a";
                    sql = sql + "  group by wo,wi,ym ";
                    server.updateAppData(sql, params);
                    params.clear();
                    // Removes the stored totals whose mon_begin lies in the range, limited to the
                    // order when one is given.
                    sql = " delete from wowi_total_cost_by_mon where 1=1 ";
                    if (BB2Util.isNotEmptyString(woNumber)) {
                        sql = sql + " and wo = :WORKORDERNUMBER ";
                        params.put("WORKORDERNUMBER", woNumber.trim());
                    }
                    if (dateFrom != null) {
                        sql = sql + " and mon_begin >= :DATEFROM ";
                        params.put("DATEFROM", BB2Util.getDateWithMinTime(dateFrom));
                    }

                    if (dateTo != null) {
                        sql = sql + " and mon_begin <= :DATETO ";
                        params.put("DATETO", BB2Util.getDateWithMaxTime(dateTo));
                    }

                    server.updateAppData(sql, params);
                    params.clear();

                    // Adds each combined month that has no stored row for the same order, item and
                    // year-month.
                    sql = "insert into wowi_total_cost_by_mon ";
                    sql = sql + "(wo,wi,ym,mon_begin,labor_cost,material_cost)";
                    sql = sql + " select wo,wi,ym,mon_begin,labor_cost,material_cost ";
                    sql = sql + " from " + tempdata + " as a ";
                    sql = sql
                        + " where not exists(select 1 from wowi_total_cost_by_mon as tot where tot.wo = a.wo and tot.wi = a.wi and tot.ym =a.ym) ";
                    server.updateAppData(sql, params);
                    params.clear();
                    // Overwrites costs on rows that matched by year-month but survived the delete,
                    // such as one whose mon_begin lies outside the range, as well as on the rows
                    // just inserted.
                    sql = " update wowi_total_cost_by_mon as tot ," + tempdata
                        + " as a set tot.labor_cost = a.labor_cost,tot.material_cost=a.material_cost ";
                    sql = sql + " where tot.wo = a.wo and tot.wi = a.wi and tot.ym =a.ym ";
                    server.updateAppData(sql, params);

                } catch (ServerActionException e) {
                    // A server failure skips the remaining steps; the temporary tables are still
                    // dropped below.
                    ClientUtil.showException(e);
                } finally {
                    // 删临时表
                    try {
                        // Runs after success, failure and the early return on stop alike.
                        String sql = " drop table if exists " + tempTable;
                        server.updateAppData(sql, new HashMap<String, Object>());
                        sql = "drop table if exists " + tempdata;
                        server.updateAppData(sql, new HashMap<String, Object>());
                    } catch (ServerActionException e) {
                        ClientUtil.showException(e);
                    }

                }
                // Reached after a finished run or a caught error, but not after a stop, whose
                // return skips these lines.
                bar.setValue(bar.getMaximum());
                bar.setVisible(false);
                btnOK.setText(WorkOrderUtil.getString("AnalyseWoWiCostDialog.ReStart"));
            }
        };
        // Resets progress before the worker begins updating it.
        bar.setValue(0);
        worker = thread;
        thread.start();
    }

    /**
     * Prints a start time and two elapsed-time figures to standard output; it runs no SQL and
     * returns nothing.
     */
    private void computeCost(String reldoc, String workOrderNumber, String woItemNumber, String vendorId,
            String status, Date dateFrom, Date dateTo) throws ServerActionException {
        long begin = System.currentTimeMillis();
        String temp = "cost_temp1111";
        CompanySettingServerActionManager server = CompanySettingServerActionManager.getInstance();

        System.out.println(" begin:" + new Date());

        String userName = ClientContext.getUserName();
        String sql = "";
        long spend = System.currentTimeMillis() - begin;
        begin = System.currentTimeMillis();

        System.out.println(" insert data :" + spend);
        spend = System.currentTimeMillis() - begin;
        System.out.println(" spend :" + spend);
    }

}
