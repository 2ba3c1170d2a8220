package bb.access.dao;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.InventoryMonthReport;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class WareHouseInventoryDao extends BaseDao {

	//生成月报表
	private synchronized void initInventoryMonthReport(Date bDate, Date eDate, String partNumberLike, String partTypeLike) throws DBAccessException
	{
		String rmonth = BB2Util.getYearMonthLocalString(bDate);

		int decimallen = CompanySettingsDao.getDecimalLength(getBB2Account());

		HashMap map = new HashMap();
		// Each user gets a private copy of the month's report, so the old rows for this user and
		// month are cleared before the rebuild.
		String sql = "delete from inventory_month_report where rmonth=:MONTH and user=:USERNAME";
		map.put("MONTH", rmonth);
		map.put("USERNAME", getBB2Account().getUserName());
		updateBySql(sql, map);


		map = new HashMap();
		map.put("MONTH",rmonth);
		map.put("USERNAME", getBB2Account().getUserName());
		// Seeds one row per non-deleted part from the current pt stock, with all movement columns
		// at zero, so every part appears even when it had no log entries in the period.
		sql = "insert ignore into inventory_month_report "
				+ "(user,rmonth,pn,pa,start_qty,start_cost,start_amount,in_qty,in_cost,in_amount,out_qty,out_cost, "
				+ "out_amount,end_qty,end_cost,end_amount,start_qa,start_wip,start_qa_amount,start_wip_amount,"
				+ "end_qa,end_wip,end_qa_amount,end_wip_amount,"
				+ " overage_qty,shortage_qty,overage_amount,shortage_amount"
				+ ") ";
		sql += "select :USERNAME as user,:MONTH as rmonth,pt.pn as pn,pt.pa as pa , pt.onhand as start_qty ,pt.avg_cost as start_cost,round(pt.onhand*pt.avg_cost,2) as start_amount, "
			+ " '0' as in_qty ,'0' as in_cost,'0' as in_amount,'0' as out_qty,'0' as out_cost,'0' as out_amount, "
			+ "pt.onhand as end_qty ,pt.avg_cost as end_cost,round(pt.onhand*pt.avg_cost,2) as end_amount, "
			+ "'0' as start_qa,'0' as start_wip,'0' as start_qa_amount,'0' as start_wip_amount, "
			+ "'0' as end_qa,'0' as end_wip,'0' as end_qa_amount,'0' as end_wip_amount, "
			+ "'0' as overage_qty,'0' as shortage_qty,'0' as overage_amount,'0' as shortage_amount from pt,ps where pt.pn=ps.pn and pt.pa=ps.pa and ps.isdeleted='0' ";
		updateBySql(sql, map);

		// Only QA lots drawn from INVENTORY are counted; start and end QA are set equal because no
		// QA movement is tracked for the month.
		sql="update inventory_month_report as report, (select pn,pa,sum(qty) as total_qty,sum(round(qty*cost,2)) as total_amount from pt_qa where pn_from='INVENTORY' group by pn,pa) as temp set report.start_qa=temp.total_qty, report.start_qa_amount=temp.total_amount, report.end_qa=temp.total_qty, report.end_qa_amount=temp.total_amount where report.pn=temp.pn and report.pa=temp.pa and report.rmonth=:MONTH and report.user=:USERNAME";
		updateBySql(sql, map);

		// WIP per work order line is issued minus the share already assembled, e.g. 100 issued,
		// qty 50 and asm 20 leave 100 - 50*(20/50) = 60 still in WIP. The cost is the
		// issue-weighted average, and the isu > 0 filter keeps that division off zero.
		sql=new StringBuilder().append("update inventory_month_report as report, ")
		.append("(select pn,pa,sum(wip) as total_qty, sum(round(wip*avg_cost,2)) as total_amount ")
		.append("from (select wois.pn,wois.pa,wois.pn_from,sum(wois.isu - round(wois.qty * (woi.asm/woi.qty),4)) as wip,")
		.append("round(sum(wois.isu*wois.cost)/sum(wois.isu),")
		.append(decimallen).append(")").append(" as avg_cost ")
		.append("from woi,wois where wois.wo=woi.wo and wois.wi=woi.wi and wois.pn_from='INVENTORY' and woi.status='OPEN' and wois.qty>'0' and wois.isu>'0' ")
		.append("group by wois.wo,wois.wi,wois.pn,wois.pa,wois.pn_from) as temp_wip group by temp_wip.pn,temp_wip.pa,temp_wip.pn_from)  as temp ")
		.append("set report.start_wip=temp.total_qty, report.start_wip_amount=temp.total_amount,")
		.append(" report.end_wip=temp.total_qty, report.end_wip_amount=temp.total_amount ")
		.append("where report.pn=temp.pn and report.pa=temp.pa and report.rmonth=:MONTH and report.user=:USERNAME").toString();
		updateBySql(sql, map);

		map = new HashMap();
		map.put("MONTH",rmonth );
		map.put("USERNAME", getBB2Account().getUserName());
		// The scratch table is also per user and month and must be emptied, or insert ignore would
		// keep stale rows from an earlier run.
		sql="delete from temp_log_inventory where  rmonth=:MONTH and user=:USERNAME";
		updateBySql(sql, map);

		//插入本月的所有pa的变动 start end updated--ID
		map = new HashMap();
		map.put("MONTH",rmonth );
		map.put("USERNAME", getBB2Account().getUserName());
		// INVENTORY moves except INVENTORY_ADJUST, and P or W documents tied to S or W documents,
		// count their logged in/out quantities. Every other entry counts only the net on-hand
		// change, into in when it rises and into out when it falls.
		sql="insert ignore into temp_log_inventory select "
				+ ":USERNAME as user,"
				+ "DATE_FORMAT(log_inventory.LDATE,'%Y-%m') as rmonth,"
				+ "pn as pn,pa as pa,"
				+ "'0' as start_qty,'0' as start_cost,"
				+ "sum(case when ref_doc1 like 'INVENTORY%' and ref_doc1 != 'INVENTORY_ADJUST' then in_qty "
				+ "         when ref_doc1 like 'P%' and (ref_doc2 like 'S%' or ref_doc2 like 'W%') then in_qty " //只算shipping or WO
				+ "          when ref_doc1 like 'W%' and (ref_doc2 like 'S%' or ref_doc2 like 'W%')" //只算shipping or WO
				+ " then in_qty "
				+ "     when (new_onhand-old_onhand)>=0 then new_onhand-old_onhand else '0' end"
				+ ") as in_qty,"
				+ "sum(round((case when ref_doc1 like 'INVENTORY%' and ref_doc1 != 'INVENTORY_ADJUST' then in_qty"
				+ "                 when ref_doc1 like 'P%' and (ref_doc2 like 'S%' or ref_doc2 like 'W%') then in_qty "
				+ "                  when ref_doc1 like 'W%' and (ref_doc2 like 'S%' or ref_doc2 like 'W%')"
				+ " then in_qty "
				+ "                  when (new_onhand-old_onhand)>=0 then new_onhand-old_onhand else '0' end)*log_inventory.in_cost,10)) as in_amount,"
				+ "sum(case when ref_doc1 like 'INVENTORY%' and ref_doc1 != 'INVENTORY_ADJUST' then out_qty "
				+ "         when ref_doc1 like 'P%' and (ref_doc2 like 'S%' or ref_doc2 like 'W%') then out_qty "
				+ "         when ref_doc1 like 'W%' and (ref_doc2 like 'S%' or ref_doc2 like 'W%') then out_qty "
				+ " when (new_onhand-old_onhand)<=0 then old_onhand-new_onhand else '0' end"
				+ ") as out_qty,"
				+ "sum(round((case when ref_doc1 like 'INVENTORY%' and ref_doc1 != 'INVENTORY_ADJUST' then out_qty "
				+ "                 when ref_doc1 like 'P%' and (ref_doc2 like 'S%' or ref_doc2 like 'W%') then out_qty "
				+ "                 when ref_doc1 like 'W%' and (ref_doc2 like 'S%' or ref_doc2 like 'W%') then out_qty "
				+ " when (new_onhand-old_onhand)<=0 then old_onhand-new_onhand else '0' end)*log_inventory.out_cost,10)) as out_amount,"
				+ "'0' as end_qty,'0' as end_cost,min(ii) as start_ii,max(ii) as end_ii "

				+ ",sum(case when ref_doc1 like 'Physical%' and ref_doc2 like 'Physical%' then in_qty else '0' end) as overage_qty," +
				"sum(case when ref_doc1 like 'Physical%' and ref_doc2 like 'Physical%' then out_qty else '0' end) as shortage_qty," +
				"sum(round((case when ref_doc1 like 'Physical%' and ref_doc2 like 'Physical%' then in_qty else '0' end)*log_inventory.std_cost,10)) as overage_amount," +
				"sum(round((case when ref_doc1 like 'Physical%' and ref_doc2 like 'Physical%' then out_qty else '0' end)*log_inventory.std_cost,10)) as shortage_amount "

				+ "from log_inventory ";

		// The dates are pasted into the SQL as text rather than bound, so their format must match
		// what the database reads as a date.
		sql+= " where ldate between '"+BB2Util.getDateLocalString(bDate)+ "' and '"+BB2Util.getDateLocalString(eDate)+"'";

		// Rows are grouped by the log's own calendar month and then kept only for the report
		// month, so entries inside the date range but outside rmonth are dropped.
		sql+=" group by rmonth,pn,pa having rmonth=:MONTH";

		updateBySql(sql, map);

		map = new HashMap();
		map.put("MONTH",rmonth );
		map.put("USERNAME", getBB2Account().getUserName());
		// start_ii is the smallest log id in the month for the part, so its old_onhand/old_cost is
		// the stock just before the month's first movement.
		sql="update temp_log_inventory temp,log_inventory log set temp.start_qty=log.old_onhand,temp.start_cost=log.old_cost where temp.start_ii=log.ii and temp.rmonth=:MONTH and temp.user=:USERNAME";
		updateBySql(sql, map);


		map = new HashMap();
		map.put("MONTH",rmonth );
		map.put("USERNAME", getBB2Account().getUserName());
		// end_ii is the largest log id in the month, so its new_onhand/new_cost is the closing
		// stock; this relies on ii growing in posting order.
		sql="update temp_log_inventory temp,log_inventory log set temp.end_qty=log.new_onhand,temp.end_cost=log.new_cost where temp.end_ii=log.ii and temp.rmonth=:MONTH and temp.user=:USERNAME";
		updateBySql(sql, map);

		map = new HashMap();
		map.put("MONTH",rmonth );
		map.put("USERNAME", getBB2Account().getUserName());
		// opening values taken from each part's first log entry on or after the start date
		sql = new StringBuilder().append("update inventory_month_report as report, log_inventory as log, (select min(ii) as ii from log_inventory where LDATE >= '").append(new java.sql.Date(bDate.getTime())).append("' ").append("group by pn,pa) as temp ")
				.append("set report.start_qty=log.old_onhand,")
				.append("report.start_cost=log.old_cost,")
				.append("report.start_amount=round(log.old_onhand*log.old_cost,2),")
				.append("report.end_qty=log.old_onhand,")
				.append("report.end_cost=log.old_cost,")
				.append("report.end_amount=round(log.old_onhand*log.old_cost,2), ")
				.append("report.start_qa=log.old_qa, ")
				.append("report.start_qa_amount=round(log.old_qa*log.old_cost,2), ")
				.append("report.start_wip=log.old_wip, ")
				.append("report.start_wip_amount=round(log.old_wip*log.old_cost,2) ")
				.append("where report.rmonth=:MONTH and report.user=:USERNAME ")
				.append("and report.pn=log.pn and report.pa=log.pa and temp.ii=log.ii").toString();
		updateBySql(sql, map);

		//更新修改记录到inventory_month_report
		map = new HashMap();
		map.put("MONTH",rmonth);
		map.put("USERNAME", getBB2Account().getUserName());
		// Overwrites start, end and movement figures for every part that had a log row this month;
		// parts with no log rows keep the values set by the earlier steps.
		sql = "update inventory_month_report as report,"
		+ "temp_log_inventory as temp set report.in_qty=temp.in_qty,"
		+ "report.out_qty=temp.out_qty,"
		+ "report.in_amount=temp.in_amount,"
		+ "report.out_amount=temp.out_amount,"
		+ "report.start_qty=temp.start_qty,"
		+ "report.start_cost=temp.start_cost,"
		+ "report.start_amount=round(temp.start_qty*temp.start_cost,2),"
		+ " report.end_qty=temp.end_qty,report.end_cost=temp.end_cost,report.end_amount=round(temp.end_qty*temp.end_cost,2) "
		+ " ,report.overage_qty = temp.overage_qty, report.shortage_qty = temp.shortage_qty, report.overage_amount = temp.overage_amount, report.shortage_amount = temp.shortage_amount " +
		" where report.pn=temp.pn and report.pa=temp.pa and report.rmonth=temp.rmonth and report.user=temp.user and report.rmonth=:MONTH and report.user=:USERNAME";
		updateBySql(sql, map);

		map.put("MONTH", rmonth);
		map.put("USERNAME", getBB2Account().getUserName());
		// Only the summed amount is kept per part, so the in cost is derived as amount divided by
		// quantity, e.g. 25.00 over 10 units gives 2.5000 at four decimals; the in_qty != 0 guard
		// keeps the division from running on zero.
		sql = new StringBuilder().append("update inventory_month_report set in_cost = round(in_amount/in_qty,")
		.append(decimallen).append("),in_amount = round(in_amount,2) where in_qty != '0' ")
		.append("and rmonth=:MONTH and user=:USERNAME").toString();
		updateBySql(sql, map);

		map.put("MONTH", rmonth);
		map.put("USERNAME", getBB2Account().getUserName());
		// Same derivation for the out side; rows with out_qty of zero keep the '0' cost inserted
		// at the start.
		sql = new StringBuilder().append("update inventory_month_report set out_cost = round(out_amount/out_qty,")
		.append(decimallen).append("),out_amount = round(out_amount,2) where out_qty != '0' ")
		.append("and rmonth=:MONTH and user=:USERNAME").toString();
		updateBySql(sql, map);
	}

	/*
	查找某日期之前的，加上pt现在的TO OPEN,就是某个截止日期之内的
	 */
	public synchronized BigDecimal[] getTransferOrderInventoryAmount(Date[] ldate) throws DBAccessException {
		if(ldate == null || ldate.length == 0)
			return null;

		//计算出amount当前数值pt（左边公式---右边取log_inventory算差距
		//(上边的得到new_to TOtal - （new_to - old_to）的差距----= 在ldate指定的时间的sto总数amount
		String sql = "select sum(avg_cost*sto) total from pt";

		BigDecimal totalCurrentToAmount = (BigDecimal)queryObjectWithSql(sql, new HashMap());
		if(totalCurrentToAmount == null) {
			totalCurrentToAmount = BigDecimal.ZERO;
		}

		BigDecimal[] results = new BigDecimal[ldate.length];
		for(int i = 0; i < ldate.length; ++ i) {
			Date date = ldate[i];
			if(date == null) {
				results[i] = null;
				continue;
			}

			sql = "select sum(new_to*new_cost) - sum(old_to*old_cost) from log_inventory " +
					"where ldate >= :TDATE";

			HashMap map = new HashMap();
			// The date is moved to its last moment, so changes logged on the date itself stay in
			// the result and only later ones are subtracted.
			String timeString = BB2Util.getDateTimeLocalString(BB2Util.getDateWithMaxTime(date));
			map.put("TDATE", timeString);

			BigDecimal increasedAmount = (BigDecimal)queryObjectWithSql(sql, map);
			if(increasedAmount == null) {
				increasedAmount = BigDecimal.ZERO;
			}

			//指定的时间的that's sto总数amount
			BigDecimal value = totalCurrentToAmount.subtract(increasedAmount);

			results[i] = value;
		}

		return results;
	}

	/**
	 * Returns at most one element of grand totals for the month; the filters must match
	 * findInventoryMonthReport so the totals agree with the listed rows.
	 */
	public synchronized Collection<InventoryMonthReport> findInventoryMonthReportTotal(Date bDate, Date eDate, String partNumberLike, String partTypeLike) throws DBAccessException
	{
		// Rows where every quantity is zero are left out, the same as in the detail query.
		String sql = "select sum(start_amount),sum(in_amount),sum(out_amount),sum(end_amount), sum(start_qa_amount),sum(end_qa_amount),sum(start_wip_amount),sum(end_wip_amount) from inventory_month_report report where rmonth = :MONTH and user=:USERNAME and (start_qty != '0' or in_qty != '0' or out_qty != '0' or end_qty != '0' or start_qa != '0' or start_wip != '0' or end_qa != '0' or end_wip != '0') ";
		String rmonth = BB2Util.getYearMonthLocalString(bDate);
		HashMap map = new HashMap();
		map.put("MONTH", rmonth);
		map.put("USERNAME", getBB2Account().getUserName());
		if(BB2Util.isNotEmptyString(partNumberLike))
		{
			map.put("PARTNUMBER", partNumberLike + "%");
			sql = sql + " and report.pn like :PARTNUMBER ";
		}
		if(BB2Util.isNotAllString(partTypeLike))
		{
			map.put("PARTTYPE", partTypeLike);
			sql = sql + " and report.pa = :PARTTYPE ";
		}

		sql+=" group by report.rmonth ";

		// The eight sums come from one group; with no matching rows, nothing is returned and the
		// collection stays empty.
		Object[] items = (Object[])queryObjectWithSql(sql, map);
		Collection<InventoryMonthReport> result = new ArrayList<InventoryMonthReport>();

		if(items != null && items.length == 8) {
			BigDecimal startAmount = new BigDecimal(items[0].toString());
			BigDecimal inAmount = new BigDecimal(items[1].toString());
			BigDecimal outAmount = new BigDecimal(items[2].toString());
			BigDecimal endAmount = new BigDecimal(items[3].toString());
			BigDecimal startQaAmount = new BigDecimal(items[4].toString());
			BigDecimal endQaAmount = new BigDecimal(items[5].toString());
			BigDecimal startWipAmount = new BigDecimal(items[6].toString());
			BigDecimal endWipAmount = new BigDecimal(items[7].toString());

			InventoryMonthReport item = new InventoryMonthReport();
			item.setStartAmount(startAmount);
			item.setInAmount(inAmount);
			item.setOutAmount(outAmount);
			item.setEndAmount(endAmount);
			item.setStartQaAmount(startQaAmount);
			item.setEndQaAmount(endQaAmount);
			item.setStartWipAmount(startWipAmount);
			item.setEndWipAmount(endWipAmount);

			result.add(item);
		}

		return result;
	}

	/**
	 * Reads rows built earlier by the month report generation; it does not rebuild them, so the
	 * figures reflect the last generation run for this user and month.
	 */
	public synchronized Collection<InventoryMonthReport> findInventoryMonthReport(Date bDate, Date eDate, String partNumberLike, String partTypeLike, int firstIndex, int maxLength) throws DBAccessException
	{
		//pn pa description start_qty start_cost start_amount in_qty in_cost in_amount out_qty out_cost out_amount end_qty end_cost end_amount
		String sql="select report.pn,report.pa,start_qty,start_cost,start_amount,";
		sql+="in_qty,in_cost,in_amount,";
		sql+="out_qty,out_cost,out_amount,";
		sql+="end_qty,end_cost,end_amount,";

		sql+= "ps.ed,";
		sql+="start_qa,start_qa_amount,end_qa,end_qa_amount,";
		sql+="start_wip,start_wip_amount,end_wip,end_wip_amount ";

		sql += ",overage_qty,shortage_qty,overage_amount,shortage_amount ";
		sql += ",std_cost ";

		sql+=" from inventory_month_report report, ps ,pt ";
		sql+= " where report.pn=ps.pn and report.pa=ps.pa and rmonth = :MONTH and user=:USERNAME ";
		// The join to pt is needed only for std_cost; a part with no pt row drops out of the list.
		sql+= " and pt.pa = ps.pa and pt.pn = ps.pn ";
		sql+=" and (start_qty != '0' or in_qty != '0' or out_qty != '0' or end_qty != '0' or start_qa != '0' or start_wip != '0' or end_qa != '0' or end_wip != '0') ";

		String rmonth = BB2Util.getYearMonthLocalString(bDate);
		HashMap map = new HashMap();
		map.put("MONTH", rmonth);
		map.put("USERNAME", getBB2Account().getUserName());
		if(BB2Util.isNotEmptyString(partNumberLike))
		{
			map.put("PARTNUMBER", partNumberLike + "%");
			sql = sql + " and report.pn like :PARTNUMBER ";
		}
		if(BB2Util.isNotAllString(partTypeLike))
		{
			map.put("PARTTYPE", partTypeLike);
			sql = sql + " and report.pa = :PARTTYPE ";
		}

		sql+=" order by report.pn,report.pa ";
		List l= queryWithSqlWithOrderBy(sql, map, null, firstIndex , maxLength);
		Collection<InventoryMonthReport> result = new ArrayList<InventoryMonthReport>();

		if(l!=null && !l.isEmpty())
		{
			Iterator it = l.iterator();
			while(it.hasNext())
			{
				Object[] items = (Object[])it.next();
				String pn = (String)items[0];
				String pa = (String)items[1];
				BigDecimal startQty = new BigDecimal(items[2].toString());
				BigDecimal startCost = new BigDecimal(items[3].toString());
				BigDecimal startAmount = new BigDecimal(items[4].toString());
				BigDecimal inQty = new BigDecimal(items[5].toString());
				BigDecimal inCost = new BigDecimal(items[6].toString());
				BigDecimal inAmount = new BigDecimal(items[7].toString());
				BigDecimal outQty = new BigDecimal(items[8].toString());
				BigDecimal outCost = new BigDecimal(items[9].toString());
				BigDecimal outAmount = new BigDecimal(items[10].toString());
				BigDecimal endQty = new BigDecimal(items[11].toString());
				BigDecimal endCost = new BigDecimal(items[12].toString());
				BigDecimal endAmount = new BigDecimal(items[13].toString());
				String description = (String)items[14];
				BigDecimal startQaQty = new BigDecimal(items[15].toString());
				BigDecimal startQaAmount = new BigDecimal(items[16].toString());
				BigDecimal endQaQty = new BigDecimal(items[17].toString());
				BigDecimal endQaAmount = new BigDecimal(items[18].toString());
				BigDecimal startWipQty = new BigDecimal(items[19].toString());
				BigDecimal startWipAmount = new BigDecimal(items[20].toString());
				BigDecimal endWipQty = new BigDecimal(items[21].toString());
				BigDecimal endWipAmount = new BigDecimal(items[22].toString());

				BigDecimal overageQty = BigDecimal.ZERO;
				BigDecimal shortageQty = BigDecimal.ZERO;
				BigDecimal overageAmount = BigDecimal.ZERO;
				BigDecimal shortageAmount = BigDecimal.ZERO;

				// The overage and shortage columns are the only ones checked for null, and they
				// default to zero.
				Object overQty = items[23];
				Object shortQty = items[24];

				Object overAmount = items[25];
				Object shortAmount = items[26];

				if(overQty != null) {
					overageQty = new BigDecimal(overQty.toString());
				}

				if(shortQty != null) {
					shortageQty = new BigDecimal(shortQty.toString());
				}

				if(overAmount != null) {
					overageAmount = new BigDecimal(overAmount.toString());
				}

				if(shortAmount != null) {
					shortageAmount = new BigDecimal(shortAmount.toString());
				}

				BigDecimal stdCost = new BigDecimal(items[27].toString());

				InventoryMonthReport item = new InventoryMonthReport();
				item.setPartNumber(pn);
				item.setPartType(pa);
				item.setDescription(description);
				item.setStartQty(startQty);
				item.setStartCost(startCost);
				item.setStartAmount(startAmount);
				item.setInQty(inQty);
				item.setInCost(inCost);
				item.setInAmount(inAmount);
				item.setOutQty(outQty);
				item.setOutCost(outCost);
				item.setOutAmount(outAmount);
				item.setEndQty(endQty);
				item.setEndCost(endCost);
				item.setEndAmount(endAmount);
				item.setStartQaQty(startQaQty);
				item.setStartQaAmount(startQaAmount);
				item.setEndQaQty(endQaQty);
				item.setEndQaAmount(endQaAmount);
				item.setStartWipQty(startWipQty);
				item.setStartWipAmount(startWipAmount);
				item.setEndWipQty(endWipQty);
				item.setEndWipAmount(endWipAmount);

				item.setShortageQty(shortageQty);
				item.setShortageAmount(shortageAmount);

				item.setOverageQty(overageQty);
				item.setOverageAmount(overageAmount);

				item.setStdCost(stdCost);

				result.add(item);
			}
		}

		return result;
	}

}
