/*
 * Keeps roll-up worksheets for standard costs and runs the roll-up that works out each cart BOM's
 * cost from its components. rollUpBomStdCost copies every bm BOM into rollup_cost_cart under the
 * worksheet's ii, with its current pt std_cost. It copies each BOM's components into
 * temp_rollup_cost_item, then costs the BOMs level by level, starting with those whose components
 * are all already costed. It records progress, counts and a text log on the worksheet row, and
 * sets its status from RUNNING to FINISHED. commitRollUpBomStdCostWorkSheet then writes the cart's
 * roll_up_cost values into pt.std_cost.
 */
package bb.access.dao;

import bb.access.po.PVFactory;
import bb.access.po.RollUpBomStdCostWorkSheet;
import bb.common.DBAccessException;
import bb.common.RollUpBomStdCostWorkSheetItemVO;
import bb.common.RollUpBomStdCostWorkSheetVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class RollUpBomStdCostDao extends BaseDao {
	public RollUpBomStdCostDao(final BB2Account account) {
		super(account);
	}

	/**
	 * Saves the worksheet using its own ii as the key and returns that same ii.
	 */
	public Long addRollUpBomStdCostWorkSheet(final RollUpBomStdCostWorkSheet po)
			throws DBAccessException {
		add(po, po.getIi());
		return po.getIi();
	}

	/**
	 * Converts the VO to a persistent object through PVFactory before saving, and returns the ii
	 * of the saved object.
	 */
	public Long addRollUpBomStdCostWorkSheet(final RollUpBomStdCostWorkSheetVO vo)
			throws DBAccessException {
		final RollUpBomStdCostWorkSheet po = (RollUpBomStdCostWorkSheet) add(
				PVFactory.getInstance().getPO(vo), vo.getIi());
		return po.getIi();
	}

	public void updateRollUpBomStdCostWorkSheet(final RollUpBomStdCostWorkSheet po)
			throws DBAccessException {
		update(po);

	}

	public void updateRollUpBomStdCostWorkSheet(final RollUpBomStdCostWorkSheetVO vo)
			throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));

	}

	/**
	 * Returns the persistent object, while getRollUpBomStdCostWorkSheet returns the VO for the
	 * same key.
	 */
	public RollUpBomStdCostWorkSheet getRollUpBomStdCostWorkSheetPO(final Long ii)
			throws DBAccessException {
		return (RollUpBomStdCostWorkSheet) findPoByPk(RollUpBomStdCostWorkSheet.class, ii);
	}

	public RollUpBomStdCostWorkSheetVO getRollUpBomStdCostWorkSheet(final Long ii)
			throws DBAccessException {
		return (RollUpBomStdCostWorkSheetVO) findByPk(RollUpBomStdCostWorkSheet.class, ii);
	}

	public boolean isRollUpBomStdCostWorkSheetExist(final Long ii)
			throws DBAccessException {
		return isExist(RollUpBomStdCostWorkSheet.class, ii);
	}

	/**
	 *
	 * method@ getRollUpBomStdCostWorkSheetStatus<br>
	 * description@[get the status of the work sheet]
	 *
	 * @param ii
	 * @return
	 * @throws DBAccessException
	 */
	public String getRollUpBomStdCostWorkSheetStatus(final Long ii)
			throws DBAccessException {
		final HashMap params = new HashMap();
		params.put("II", ii);
		return (String) queryObject(
				"select status from RollUpBomStdCostWorkSheet where ii = :II",
				params);
	}

	public int getRollUpBomStdCostWorkSheetCount() throws DBAccessException {
		return getCount("select count(*) from RollUpBomStdCostWorkSheet", null);

	}


	public List<RollUpBomStdCostWorkSheetVO> findRollUpBomStdCostWorkSheet(
			final int firstIndex, final int maxLength) throws DBAccessException {
		return PVFactory.getInstance().getVOList(
				query("from RollUpBomStdCostWorkSheet order by ii desc",
						firstIndex, maxLength));
	}

	/**
	 * The ii is placed into the query text as a quoted literal rather than bound as a parameter.
	 */
	public int getRollUpBomStdCostWorkSheetItemCount(final Long ii)
			throws DBAccessException {
		return getCount(
				"select count(*) from RollUpBomStdCostWorkSheetItem where ii = '"
						+ ii + "'", null);

	}

	/**
	 * Items are paged in billNumber order, and within each billNumber by billType descending.
	 */
	public List<RollUpBomStdCostWorkSheetItemVO> findRollUpBomStdCostWorkSheetItem(
			final Long ii,final int firstIndex, final int maxLength) throws DBAccessException {
		return PVFactory.getInstance().getVOList(
				query("from RollUpBomStdCostWorkSheetItem where ii = '"+ii+"' order by pk.billNumber, pk.billType desc",
						firstIndex, maxLength));
	}

	/**
	 * Matches a WAITING worksheet whose startDate is set and not later than now, ordered by ii
	 * descending.
	 */
	public RollUpBomStdCostWorkSheet getRunnableWorkSheetNumber() throws DBAccessException {
		final String hql = "from RollUpBomStdCostWorkSheet where status = :STATUS and startDate != null and startDate<= :STARTDATE order by ii desc";
		final HashMap params = new HashMap();
		params.put("STATUS", "WAITING");
		params.put("STARTDATE", new Date());
		return (RollUpBomStdCostWorkSheet) queryObject(hql, params);
	}

	public Long getWaitingRollUpBomStdCostWorkSheetNumber() throws DBAccessException {
		final String hql =
				"select ii from RollUpBomStdCostWorkSheet where status = :STATUS order by ii desc";
		final HashMap params = new HashMap();
		params.put("STATUS", "WAITING");
		return (Long) queryObject(hql, params);
	}

	public Long getRunningRollUpBomStdCostWorkSheetNumber()
			throws DBAccessException {
		final String hql =
				"select ii from RollUpBomStdCostWorkSheet where status = :STATUS order by ii desc";
		final HashMap params = new HashMap();
		params.put("STATUS", "RUNNING");
		return (Long) queryObject(hql, params);
	}

	/**
	 *
	 * method@ commitRollUpBomStdCostWorkSheet<br>
	 * description@[commit]
	 *
	 * @param ii
	 * @throws DBAccessException
	 */
	public void commitRollUpBomStdCostWorkSheet(final Long ii)
			throws DBAccessException {
		// First inserts a pt row for each cart BOM that has no matching pt pn/pa, so the following
		// update finds a pt row for every cart row of this ii.
		updateBySql(
				"insert into pt " +
						"(pn,pa) " +
						"select bm.bn,bm.ba " +
						"from rollup_cost_cart as bm " +
						"left join pt on bm.bn=pt.pn and bm.ba=pt.pa " +
						"where pt.pn is null and bm.ii = '"+ii+"'");

		// Copies roll_up_cost into pt.std_cost. Because the roll-up deletes rows whose cost did
		// not change, only changed costs are written if the roll-up ran first.
		updateBySql(
				"update pt, rollup_cost_cart as bm " +
						"set pt.std_cost = bm.roll_up_cost " +
						"where pt.pn=bm.bn and pt.pa=bm.ba and bm.ii = '"+ii+"'");
	}

	/**
	 *
	 * method@ appendLog<br>
	 * description@[add a line to the existing log]
	 *
	 * @param ii
	 * @param logLine
	 * @throws DBAccessException
	 */
	private void appendLog(final Long ii, final String logLine, final boolean newLine) throws DBAccessException{
		// Reads the current log and writes back the extended text, so the log grows with every
		// call. Each call needs two database round trips.
		final HashMap params = new HashMap();
		params.put("II",ii);
		String log = (String) queryObject("select log from RollUpBomStdCostWorkSheet where ii = :II",params);
		// A null or empty log is replaced by logLine alone, so the first line never starts with a
		// separator.
		if(log==null || log.equalsIgnoreCase("")){
			log = logLine;
		} else {
			// With newLine false the text joins the previous line, as with the ", Count:" suffix
			// written after each "Roll Uping Level" line.
			if(newLine){
				log = log + "\n" + logLine;
			} else {
				log = log + logLine;
			}
		}
		final String hql = "update RollUpBomStdCostWorkSheet set log = :LOG where ii = :II";
		params.clear();
		params.put("II",ii);
		params.put("LOG",log);
		updateByHql(hql, params);
	}

	/**
	 *
	 * method@ rollUpBomStdCost<br>
	 * description@[add all the items into the cart,
	 * and then compute the roll-up cost by iteration]
	 *
	 * @param workSheet
	 */
	public void rollUpBomStdCost(
			final RollUpBomStdCostWorkSheet workSheet)
			throws DBAccessException {
		final Long ii = workSheet.getIi();

		// Decides whether components are costed from pt.avg_cost or from pt.std_cost when the
		// temporary items are filled.
		final boolean useAvgCostToRollUp = workSheet.isUseAvgCostToRollUp();

		HashMap updateMap = new HashMap();

		Date startDate = new Date();
		updateMap.put("STARTDATE", startDate);
		updateMap.put("STATUS", "RUNNING");
		// Marks the worksheet RUNNING with the actual start time before any cart work, so it no
		// longer matches the WAITING queries.
		updateByHql(
				"update RollUpBomStdCostWorkSheet " +
						"set startDate = :STARTDATE, status = :STATUS where ii = '"+ii+"'",updateMap);
		appendLog(ii,"Start At: "+startDate,true);

		//clear the temporary table
		updateBySql("delete from temp_rollup_cost_item");
		//clear this work sheet's rows from the cart
		updateBySql("delete from rollup_cost_cart where ii = '"+ii+"'");

		appendLog(ii,"Initializing...",true);
		//store all the needed item into the cart
		String sqlBom =
			"insert into rollup_cost_cart " +
					"select '"+ii+"', " +
					"bm.bn, " +
					"bm.ba, " +
					"ps.ed, " +
					"if(pt.std_cost is null, '0.0000', pt.std_cost), " +
					"if(ps.make_buy='"+"MAKE"+"', '0.0000', if(pt.std_cost is null, '0.0000', pt.std_cost)), " +
					"if(pt.onhand is null, '0.0000', pt.onhand), " +
					"0, " +
					"if(ps.make_buy='"+"MAKE"+"', 1, 0), " +
					"pt.avg_cost " +
					"from bm,ps left join pt on pt.pn=ps.pn and pt.pa=ps.pa " +
					"where bm.bn=ps.pn and bm.ba=ps.pa " +
					"order by bm.bn,bm.ba";

		// The select list is positional and must match the cart's column order: ii, bn, ba, ed,
		// std_cost (0 if null), roll_up_cost (0 for MAKE, otherwise std_cost), onhand (0 if null),
		// level 0, a make flag of 1 or 0, and avg_cost.
		updateBySql(sqlBom);

		//store all the needed component into the temporary table
		String sqlItem =
			"insert into temp_rollup_cost_item " +
					"select bn.bn, bn.ba, bn.bi, bn.bq, " +
					(useAvgCostToRollUp?"if(pt.avg_cost is null, '0.0000', if(bn.spare_part='Y', '0.0000', pt.avg_cost)), ":
					"if(pt.std_cost is null, '0.0000', if(bn.spare_part='Y', '0.0000', pt.std_cost)), ") +
					"bn.pn, " +
					"bn.pa, " +
					"'0' " +
					"from bn left join ps on bn.pn=ps.pn and bn.pa=ps.pa left join pt on pt.pn=ps.pn and pt.pa=ps.pa,rollup_cost_cart " +
					"where rollup_cost_cart.ii = '"+ii+"' and bn.bn=rollup_cost_cart.bn and bn.ba=rollup_cost_cart.ba";

		// Each component row gets a unit cost that is 0 when the chosen pt cost is null or
		// spare_part is 'Y', plus its pn/pa and a bom flag of '0'. Only components of BOMs in this
		// worksheet's cart are inserted.
		updateBySql(sqlItem);


		//count the boms not rolled up yet
		int unRollUpBomCount = getSqlCount("select count(*) from rollup_cost_cart where level='0' and ii = '"+ii+"'");


		updateMap.clear();
		updateMap.put("BOMCOUNT", unRollUpBomCount);
		appendLog(ii,"Total BOM Count: "+unRollUpBomCount,true);
		// bomCount holds the number of BOMs still at level 0 after the insert, before any empty
		// BOMs are removed.
		updateByHql("update RollUpBomStdCostWorkSheet set bomCount = :BOMCOUNT where ii = '"+ii+"'",updateMap);

		//add this to notify the situation which will cause infinite loop
		//which bm item has no components in the temporary table
		List emptyBomList =
			queryWithSqlWithOutOrderBy(
					"select bm.bn,bm.ba,bm.ed " +
							"from rollup_cost_cart as bm " +
							"where (select count(*) from temp_rollup_cost_item as bn where bn.bn=bm.bn and bn.ba=bm.ba)='0' and bm.level = '0' and bm.ii = '"+ii+"' " +
							"order by bm.bn,bm.ba",
							null);
		// A BOM with no component rows never appears in the grouped sum, so it could never leave
		// level 0. Each one is logged as "bn,ba<TAB>ed" and given level -1 with roll_up_cost equal
		// to std_cost.
		if(emptyBomList!=null && !emptyBomList.isEmpty()){

			StringBuilder sb = new StringBuilder();
			sb.append("Empty BOM Count:"+emptyBomList.size()+"\n");

			for (Iterator it = emptyBomList.iterator(); it.hasNext();) {
				Object[] items = (Object[]) it.next();

				sb.append(items[0]+","+items[1]+"\t"+items[2]);

				if(it.hasNext()) {
					sb.append("\n");
				}
			}
			appendLog(ii,sb.toString(),true);

			//keep their std cost and take these boms out of the roll-up (level -1)
			updateBySql(
					"update rollup_cost_cart as bm " +
							"set bm.roll_up_cost = bm.std_cost, bm.level='-1' " +
							"where (select count(*) from temp_rollup_cost_item as bn where bn.bn=bm.bn and bn.ba=bm.ba)='0' and bm.level = '0' and bm.ii = '"+ii+"'");
			// The count is taken again so that the loop only waits for BOMs that can actually be
			// costed.
			unRollUpBomCount = getSqlCount("select count(*) from rollup_cost_cart where level='0' and ii = '"+ii+"'");
		}

		// The company decimal length is used to round each quantity-times-cost product before
		// summing.
		int decimalPlaces = (new CompanySettingsDao(this.getBB2Account())).getCompanySettingsPO().getDecimalLength();

		int level = 1;
		// Each pass flags components that are still-uncosted BOMs, then costs every BOM whose
		// component flags add up to 0. Example: B has component D (qty 4, cost 0.5) and A has
		// components B (qty 2) and C (qty 1, cost 3). Pass 1 costs B at 2.00, and pass 2 costs A
		// at 2*2+1*3 = 7, assuming both are MAKE.
		while(unRollUpBomCount>0){
			appendLog(ii,"Roll Uping Level: "+level,true);
			//update the temporary table
			//mark those items which is bm
			updateBySql(
					"update temp_rollup_cost_item as bn, rollup_cost_cart as bm " +
							"set bn.bom = '1' " +
							"where bn.pn=bm.bn and bn.pa=bm.ba and bm.level = '0' and bm.ii = '"+ii+"'");

			//compute those bom whose components are all computed.
			updateBySql(
					"update rollup_cost_cart as bm, (select bn as tempbn, ba as tempba, sum(round(bq*std_cost,"+decimalPlaces+")) as temp_std_cost " +
							"from temp_rollup_cost_item as bn group by bn,ba having sum(bom)=0) as tempbm " +
							"set bm.level='"+level+"', bm.roll_up_cost=if(bm.make = '0',bm.std_cost,tempbm.temp_std_cost) " +
							"where tempbm.tempbn=bm.bn and tempbm.tempba=bm.ba and bm.level = '0' and bm.ii = '"+ii+"'");
			//check again the number of bom to see if all the computing has finished
			int newUnRollUpBomCount =
				getSqlCount("select count(*) from rollup_cost_cart where level='0' and ii = '"+ii+"'");

			updateMap.clear();
			// The number of BOMs costed in this pass is added to the worksheet's running
			// rollUpCount.
			updateMap.put("ROLLUPCOUNT", unRollUpBomCount-newUnRollUpBomCount);
			updateByHql("update RollUpBomStdCostWorkSheet set rollUpCount = rollUpCount + :ROLLUPCOUNT where ii = '"+ii+"'",updateMap);
			appendLog(ii," , Count: "+(unRollUpBomCount-newUnRollUpBomCount),false);

			//no progress in this level: the remaining boms can never be rolled up
			if(newUnRollUpBomCount!=0 && newUnRollUpBomCount==unRollUpBomCount){
				//handle the situation that there are some recusive relationship
				List recusiveBomList =
					queryWithSqlWithOutOrderBy(
							"select bn,ba,ed from rollup_cost_cart where level='0' and ii = '"+ii+"' order by bn,ba",
							null);

				StringBuilder sb = new StringBuilder();
				sb.append("Recusive BOM Count:"+newUnRollUpBomCount+"\n");

				for (Iterator it = recusiveBomList.iterator(); it.hasNext();) {
					Object[] items = (Object[]) it.next();

					sb.append(items[0]+","+items[1]+"\t"+items[2]);

					if(it.hasNext()) {
						sb.append("\n");
					}
				}
				appendLog(ii,sb.toString(),true);

				//keep their std cost and take these boms out of the roll-up (level -1)
				updateMap.clear();
				updateMap.put("II", ii);
				updateBySql("update rollup_cost_cart set roll_up_cost = std_cost, level='-1' where level='0' and ii = :II", updateMap);

				break;
			}

			//put the new rolled up std cost into the temporary table for further process.
			updateBySql(
					"update temp_rollup_cost_item as bn, rollup_cost_cart as bm " +
							"set bn.std_cost=bm.roll_up_cost " +
							"where bn.pn=bm.bn and bn.pa=bm.ba and bm.level='"+level+"' and ii = '"+ii+"'");
			//reset the temporary flag
			updateBySql("update temp_rollup_cost_item set bom = '0'");
			// unRollUpBomCount strictly decreases on every pass that does not break, so the loop
			// ends.
			unRollUpBomCount = newUnRollUpBomCount;
			level += 1;
		}

		//remove those items which do not have standard cost change
		updateBySql("delete from rollup_cost_cart where std_cost=roll_up_cost and ii = '"+ii+"'");

		// After unchanged rows are deleted, the cart holds only the BOMs whose cost changed, and
		// varianceCount is their number.
		Integer varianceCount = getSqlCount("select count(*) from rollup_cost_cart where ii = '"+ii+"'");

		// This reads the sum of the variance over all changed rows.
		Object temp =
			queryObjectWithSql("select sum((roll_up_cost-std_cost)*onhand) from rollup_cost_cart where ii = '"+ii+"'");

		BigDecimal varianceAmount = BigDecimal.ZERO;

		// The sum is null when no rows remain, so varianceAmount stays zero.
		if(temp!=null){
			varianceAmount = new BigDecimal(temp.toString());
		}

		updateMap.clear();
		Date endDate = new Date();
		updateMap.put("ENDDATE", endDate);
		updateMap.put("STATUS", "FINISHED");
		updateMap.put("VARIANCECOUNT", varianceCount);
		updateMap.put("VARIANCEAMOUNT", varianceAmount);
		// Closing the worksheet writes the end time, FINISHED, and both variance figures in one
		// update.
		updateByHql(
				"update RollUpBomStdCostWorkSheet " +
						"set endDate = :ENDDATE, status = :STATUS, varianceCount = :VARIANCECOUNT, varianceAmount = :VARIANCEAMOUNT " +
						"where ii = '"+ii+"'",updateMap);
		appendLog(ii,"End At: "+endDate,true);
	}
}
