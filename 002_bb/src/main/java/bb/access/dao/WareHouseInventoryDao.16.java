package bb.access.dao;
import bb.common.BB2Part;
import bb.common.DBAccessException;
import bb.common.InventoryNotUsedInMonthsResult;
import bb.common.InventoryNotUsedTotal;
import bb.common.PartOnhandPK;
import bb.common.RefdocVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class WareHouseInventoryDao extends BaseDao {

	/**
	 * @return true when no cached result exists for the user and months, or the newest one is older than ten minutes
	 */
	public boolean isNeedLoad(int months, String userName) throws DBAccessException{
		HashMap params=new HashMap();
		params.put("MONTHS", months);
		params.put("USERNAME", userName);
		String preHql="select max(effective) as maxDate  from TempInventoryNotUsed where months= :MONTHS and username=:USERNAME ";
		List list=query("select max(effective) as maxDate  from TempInventoryNotUsed where months= :MONTHS and username=:USERNAME ",params,0,1);
		if(list!=null&&list.size()>0){
			Object obj=list.get(0);
			// MAX over no rows gives a single null row, which means nothing is cached yet.
			if(obj==null) return true;
			else{
				Date maxDate=(Date)obj;
				Date now=new Date(System.currentTimeMillis());
				long value=now.getTime()-maxDate.getTime();
				// 600000 ms is ten minutes; a result exactly ten minutes old still counts as
				// fresh.
				if(value>600000){
					return true;
				}else{
					return false;
				}
			}
		}
		return true;
	}

	public void deleteInventoryNotUsedInMonthsResult(int months, String userName) throws DBAccessException{
		HashMap params=new HashMap();
		params.put("MONTHS", months);
		params.put("USERNAME", userName);
		String hql="delete from TempInventoryNotUsed where months= :MONTHS and username= :USERNAME ";
		this.delete(hql, params);
	}

	public InventoryNotUsedTotal getInventoryNotUsedCostInMonths(int months) throws DBAccessException {
		Calendar cal = Calendar.getInstance();
		// Calendar shifts by whole months and clamps the day, so going one month back from March
		// 31 gives the last day of February.
		cal.add(Calendar.MONTH, -months);
		return this.getInventoryNotUsedCostInMonths(cal.getTime());
	}

	/**
	 *
	 * @param months
	 * @param showZeroOnhandItems
	 * @param firstIndex
	 *            startIndex
	 * @param maxlenth
	 *            how many results to get
	 * @return
	 * @throws DBAccessException
	 */
	public List findInventoryNotUsedInMonthsResults(int months, boolean showZeroOnhandItems, int firstIndex, int maxlenth)
			throws DBAccessException {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MONTH, -months);
		return this.findInventoryNotUsedInMonthsResults(cal.getTime(), showZeroOnhandItems, firstIndex, maxlenth);
	}

	public int getInventoryNotUsedInMonthsResultsCount(int months, boolean showZeroOnhandItems)
			throws DBAccessException {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MONTH, -months);
		return this.getInventoryNotUsedInMonthsResultsCount(cal.getTime(), showZeroOnhandItems);
	}

	public InventoryNotUsedTotal getInventoryNotUsedCostInMonths(Date fromDate)
	throws DBAccessException{
		HashMap params=new HashMap();
		String hql="select sum(pt.onhand*pt.averageCost) as avgTotal,  sum(pt.onhand*pt.standardCost) as stdTotal " +
				" from PartInventory pt where 1=1 ";
		// With a cutoff, a part qualifies only when neither its last out date nor its last in date
		// falls on or after it; a date that was never set does not disqualify it.
		if(fromDate!=null){
			java.sql.Date date=new java.sql.Date(fromDate.getTime());
			hql=hql+" and (pt.lastOutDate is null or pt.lastOutDate < :OUTFROMDATE) and (pt.lastInDate is null or pt.lastInDate < :INFROMDATE) ";
			params.put("OUTFROMDATE",date);
			params.put("INFROMDATE",date);
		}else{
			// With no cutoff, only parts that have never moved in or out are counted.
			hql=hql+" and pt.lastOutDate is null and pt.lastInDate is null";
		}
		hql= hql+" and pt.onhand > 0 ";
		Object[] avgAndStdTotal = (Object[])this.queryObject(hql,params);
		// Only a two-element row is accepted; any other shape returns null instead of a zero
		// total.
		if(avgAndStdTotal!=null&&avgAndStdTotal.length==2){
			InventoryNotUsedTotal result=new InventoryNotUsedTotal();
			// SUM over no matching rows yields null, so each null total is read as zero; both
			// totals are rounded half-up to two decimals.
			result.setTotalAvgCost( new BigDecimal(avgAndStdTotal[0]==null?"0":avgAndStdTotal[0].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
			result.setTotalStdCost( new BigDecimal(avgAndStdTotal[1]==null?"0":avgAndStdTotal[1].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
			return result;
		}
		return null;
	}

	/**
	 *
	 * @param fromDate
	 * @param showZeroOnhandItems
	 * @param firstIndex
	 * @param maxlenth
	 * @return null if there is no result, else the list of results
	 * @throws DBAccessException
	 */
	public List findInventoryNotUsedInMonthsResults(Date fromDate, boolean showZeroOnhandItems, int firstIndex, int maxlenth)
			throws DBAccessException {
		HashMap params=new HashMap();
		// The third column is the literal 'INVENTORY', so every result is built with that part
		// source whatever the row's origin.
		String hql = "select ps.pk.partNumber,  ps.pk.partType,  'INVENTORY',  ps.revision,  ps.drawing,  ps.bill, " +
			" ps.description,  pl.pk.location as locate,  pt.onhand,  pt.averageCost,  pt.standardCost,  pt.lastOutDate, pt.lastInDate" +
			" from PartWithLocation as ps join ps.partInventory as pt left join ps.onHandLocations pl where 1=1 ";
		if(fromDate!=null){
			java.sql.Date date=new java.sql.Date(fromDate.getTime());
			hql=hql+" and (pt.lastOutDate is null or pt.lastOutDate < :OUTFROMDATE) and (pt.lastInDate is null or pt.lastInDate < :INFROMDATE) ";
			params.put("OUTFROMDATE",date);
			params.put("INFROMDATE",date);
		}else{
			hql=hql+" and pt.lastOutDate is null and pt.lastInDate is null";
		}
		if (!showZeroOnhandItems) {
			hql = hql + " and pt.onhand > 0 ";
		}
		// Rows are grouped by part number and type, so a part with several on-hand locations gives
		// one row, and the location shown is whichever one the grouping yields.
		hql = hql + " group by ps.pk.partNumber, ps.pk.partType";

		hql = hql + " order by ps.pk.partNumber asc";

		List results = new ArrayList();
		List list = this.query(hql,params, firstIndex, maxlenth);

		// An empty page returns null, not an empty list.
		if (list != null && list.size() > 0) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				Object obj = it.next();
				if (obj == null) continue;
				Object[] items = (Object[])obj;

				String pn = (String) items[0];
				String pa = (String) items[1];
				String pnF = (String) items[2];
				String rev = (String) items[3];
				String dwg = (String) items[4];
				String bill = (String) items[5];
				String desc = (String) items[6];
				String locate = (String) items[7];
				BigDecimal onhand = (BigDecimal) items[8];
				BigDecimal avgCost = (BigDecimal) items[9];
				BigDecimal stdCost = (BigDecimal) items[10];
				Date lastDate = (Date) items[11];
				Date lastInDate = (Date) items[12];

				BB2Part part = new BB2Part(pn,pa,pnF);

				InventoryNotUsedInMonthsResult result = new InventoryNotUsedInMonthsResult();
				result.setPart(part);
				result.setAvgCost(avgCost);
				result.setBill(bill);
				result.setDescription(desc);
				result.setDwg(dwg);
				// Extended costs are unit cost times on hand, rounded half-up to two decimals; for
				// example 1.255 times 4 gives 5.02. A null cost or on-hand value throws here.
				result.setExtAvgCost(avgCost.multiply(onhand).setScale(2, BigDecimal.ROUND_HALF_UP));
				result.setExtStdCost(stdCost.multiply(onhand).setScale(2, BigDecimal.ROUND_HALF_UP));
				result.setLocate(locate);
				result.setOnhand(onhand);
				result.setRev(rev);
				result.setLastOutDate(lastDate);
				result.setLastInDate(lastInDate);
				// the later of the last in and last out dates
				result.setLastUsedDate(lastInDate==null?lastDate:(lastDate==null?lastInDate:(lastInDate.after(lastDate)?lastInDate:lastDate)));
				results.add(result);
			}
			return results;
		}
		return null;
	}

	public int getInventoryNotUsedInMonthsResultsCount(Date fromDate, boolean showZeroOnhandItems)
			throws DBAccessException {
		HashMap params=new HashMap();

			// This count has no location join and no grouping, so it counts part-inventory rows
			// and can differ from the number of grouped rows the find method returns.
			String hql = "select count(*) from PartWithLocation as ps join ps.partInventory as pt where 1=1 ";
		if(fromDate!=null){
			java.sql.Date date=new java.sql.Date(fromDate.getTime());
			hql=hql+" and (pt.lastOutDate is null or pt.lastOutDate < :OUTFROMDATE) and (pt.lastInDate is null or pt.lastInDate < :INFROMDATE) ";
			params.put("OUTFROMDATE",date);
			params.put("INFROMDATE",date);
		}else{
			hql=hql+" and pt.lastOutDate is null and pt.lastInDate is null";
		}
		if (!showZeroOnhandItems) hql += " and pt.onhand > 0 ";

		return getCount(hql,params);
	}

	public void insertInventoryNotUsedInMonthsResult(BB2Part part, String userName, int months, Date date)
			throws DBAccessException {
		HashMap params=new HashMap();
		params.put("PN", part.getPartPk().getPartNumber());
		params.put("PTYPE", part.getPartPk().getPartType());
		params.put("USERNAME", userName);
		// The months value and the timestamp are joined into the HQL text rather than bound; the
		// timestamp is written as a quoted millisecond count.
		String hql = "insert into TempInventoryNotUsed" +
				" (partNumber, partType, partFrom, username, months, rev, dwg, bom, description," +
				"locate,onhand,avgCost,lastUsed) " +
				" select ps.pk.partNumber, ps.pk.partType, 'INVENTORY', :USERNAME, " + months +
				" , ps.revision,"+
				" ps.drawing, ps.bill, ps.description, max(p.pk.location) as locate,"+
				" sum(p.onHandQuantity) as onhand,  pt.averageCost, '"+date.getTime()+"' as date "+
				" from PartOnhand as p, Part as ps left join ps.partInventory as pt where" +
				" p.pk.partNumber=ps.pk.partNumber and p.pk.partType=ps.pk.partType "+
				" and p.pk.partNumber=:PN and p.pk.partType=:PTYPE"+
				" group by ps.pk.partNumber ";

		updateByHql(hql,params);
	}

	/**
	 * Latest use date per part number, merged from shipping, issuing and receiving.
	 */
	public TreeMap getPartUsedBeforeDate(Date beforeDate) throws
			DBAccessException {
		// Later dates win when the shipping/issuing map and the receiving map are merged, and the
		// result stays sorted by part number.
		TreeMap soisMap=getPartUsedShipBeforeDate(beforeDate);
		TreeMap woisMap=getPartUsedReceiverBeforeDate(beforeDate);

		Iterator it=woisMap.keySet().iterator();
		while(it.hasNext()){
			String pn=(String)it.next();
			Date woisDate=(Date)woisMap.get(pn);
			// On equal dates the entry already in the target map is kept.
			if(soisMap.keySet().contains(pn)){
				Date soisDate=(Date)soisMap.get(pn);
				if(woisDate.after(soisDate))
					soisMap.put(pn, woisDate);
			}else{
				soisMap.put(pn, woisDate);
			}
		}

		return soisMap;
	}

	private TreeMap getPartUsedShipBeforeDate(Date beforeDate) throws
			DBAccessException {
		TreeMap soisMap=getPartUsedInShipperBeforeDate(beforeDate);
		TreeMap woisMap=getPartUsedInWorkOrderBeforeDate(beforeDate);

		Iterator it=woisMap.keySet().iterator();
		while(it.hasNext()){
			String pn=(String)it.next();
			Date woisDate=(Date)woisMap.get(pn);
			if(soisMap.keySet().contains(pn)){
				Date soisDate=(Date)soisMap.get(pn);
				if(woisDate.after(soisDate))
					soisMap.put(pn, woisDate);
			}else{
				soisMap.put(pn, woisDate);
			}
		}

		return soisMap;
	}

	private TreeMap getPartUsedInShipperBeforeDate(Date beforeDate) throws
			DBAccessException {
		String hql =
				"select sois.partNumber, max(sois.dateShipped) as dateShipped from ShipperItem as sois, PartInventory as pt" +
				" where sois.partNumber=pt.pk.partNumber and sois.partType=pt.pk.partType and sois.partFrom='INVENTORY' and pt.onhand>0 and pt.pk.partType='P/A' group by pt.pk.partNumber";
		List list=query(hql);
		TreeMap result=new TreeMap();
		if(list!=null&&list.size()>0){
			Iterator it=list.iterator();
			while(it.hasNext()){
				Object obj=it.next() ;
				if(obj==null) continue;
				Object[] items=(Object[]) obj;
				String pn=(String)items[0];
				Date dateShipped=(Date)items[1];
				// A missing date becomes the epoch, so the part still appears as used before any
				// cutoff that is later.
				if(dateShipped==null){
					dateShipped=new Date(0L);
				}
				// Parts whose latest date is after the cutoff are left out entirely, so the merge
				// can report an older date from another source for a part that was used recently.
				if(dateShipped.after(beforeDate)){
					continue;
				}
				result.put(pn, dateShipped);
			}
		}
		return result;
	}

	private TreeMap getPartUsedInWorkOrderBeforeDate(Date beforeDate) throws
			DBAccessException {
		String hql = "select wois.partNumber, max(wois.dateIssued) as dateIssued from WorkOrderItemIssue as wois, PartInventory as pt" +
								 " where wois.partNumber=pt.pk.partNumber and wois.partType=pt.pk.partType and wois.partFrom='INVENTORY' and pt.onhand>0 and pt.pk.partType='P/A' group by pt.pk.partNumber";
		List list=query(hql);
		TreeMap result=new TreeMap();
		if(list!=null&&list.size()>0){
			Iterator it=list.iterator();
			while(it.hasNext()){
				Object obj=it.next() ;
				if(obj==null) continue;
				Object[] items=(Object[]) obj;
				String pn=(String)items[0];
				Date dateIssued=(Date)items[1];
				if(dateIssued==null){
					dateIssued=new Date(0L);
				}
				if(dateIssued.after(beforeDate)){
					continue;
				}
				result.put(pn, dateIssued);
			}
		}
		return result;
	}

	private TreeMap getPartUsedReceiverBeforeDate(Date beforeDate) throws
			DBAccessException {
		TreeMap soisMap=getPartUsedInReceiverBeforeDate(beforeDate);
		TreeMap woisMap=getPartUsedInWOReceiverBeforeDate(beforeDate);

		Iterator it=woisMap.keySet().iterator();
		while(it.hasNext()){
			String pn=(String)it.next();
			Date woisDate=(Date)woisMap.get(pn);
			if(soisMap.keySet().contains(pn)){
				Date soisDate=(Date)soisMap.get(pn);
				if(woisDate.after(soisDate))
					soisMap.put(pn, woisDate);
			}else{
				soisMap.put(pn, woisDate);
			}
		}

		return soisMap;
	}

	private TreeMap getPartUsedInReceiverBeforeDate(Date beforeDate) throws
			DBAccessException {
		String hql =
						   "select poir.partNumber, max(por.dateReceived) as dateReceived from ReceiverItem as poir, Receiver as por, PartInventory as pt" +
						   " where poir.pk.receiverNumber=por.receiverNumber and poir.partNumber=pt.pk.partNumber and poir.partType=pt.pk.partType and poir.partFrom='INVENTORY' and pt.onhand>0 and pt.pk.partType='P/A' group by pt.pk.partNumber";
		List list=query(hql);
		TreeMap result=new TreeMap();
		if(list!=null&&list.size()>0){
			Iterator it=list.iterator();
			while(it.hasNext()){
				Object obj=it.next() ;
				if(obj==null) continue;
				Object[] items=(Object[]) obj;
				String pn=(String)items[0];
				Date dateReceived=(Date)items[1];
				if(dateReceived==null){
					dateReceived=new Date(0L);
				}
				if(dateReceived.after(beforeDate)){
					continue;
				}
				result.put(pn, dateReceived);
			}
		}
		return result;
	}

	private TreeMap getPartUsedInWOReceiverBeforeDate(Date beforeDate) throws
			DBAccessException {
		String hql = "select woim.partNumber, max(woim.dateMade) as dateMade from WorkOrderReceiver as woim, PartInventory as pt" +
								 " where woim.partNumber=pt.pk.partNumber and woim.partType=pt.pk.partType and woim.partFrom='INVENTORY' and pt.onhand>0 and pt.pk.partType='P/A' group by pt.pk.partNumber";
		List list=query(hql);
		TreeMap result=new TreeMap();
		if(list!=null&&list.size()>0){
			Iterator it=list.iterator();
			while(it.hasNext()){
				Object obj=it.next() ;
				if(obj==null) continue;
				Object[] items=(Object[]) obj;
				String pn=(String)items[0];
				Date dateMade=(Date)items[1];
				if(dateMade==null){
					dateMade=new Date(0L);
				}
				if(dateMade.after(beforeDate)){
					continue;
				}
				result.put(pn, dateMade);
			}
		}
		return result;
	}

	/**
	 * Adds a tool inventory when partFrom is "TOOL ROOM", otherwise a part inventory.
	 * An empty partFrom is set to "INVENTORY".
	 */
	public Object addPartInventory(BB2Part pk) throws DBAccessException {
		// Part number NA is a placeholder and gets no inventory. A null part number throws here,
		// unlike in addPartOnHand.
		if (pk == null || pk.getPartPk() == null || pk.getPartPk().getPartNumber().equalsIgnoreCase("NA")) {
			return null;
		}

		// This sets the part source on the caller's object, and the caller will see the change.
		if (pk.getPartFrom() == null || pk.getPartFrom().trim().equals("")) {
			pk.setPartFrom("INVENTORY");
		}

		// The comparison ignores case, so "tool room" also takes the tool path.
		if (pk.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
			return new ToolDao(this.getBB2Account()).addToolInventory(pk.getPartPk());
		}

		return new PartDao(this.getBB2Account()).addPartInventory(pk.getPartPk());
	}


	public Object addPartOnHand(BB2Part pk, String locate) throws DBAccessException {
		if (pk == null || pk.getPartPk() == null || pk.getPartPk().getPartNumber() == null || pk.getPartPk().getPartNumber().trim().equalsIgnoreCase("NA")) {
			return null;
		}

		if (pk.getPartFrom() == null || pk.getPartFrom().trim().equals("")) {
			pk.setPartFrom("INVENTORY");
		}

		// A null location is stored as an empty location key.
		locate = (locate == null ? "" : locate);

		PartOnhandPK onPk = new PartOnhandPK();
		onPk.setLocation(locate);
		onPk.setPartNumber(pk.getPartPk().getPartNumber());
		onPk.setPartType(pk.getPartPk().getPartType());

		// A new DAO on the same account does the insert.
		WareHouseInventoryDao dao = new WareHouseInventoryDao(this.getBB2Account());
		if (pk.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
			return dao.addToolOnhand(onPk);
		}
		return dao.addPartOnhand(onPk);
	}


	public boolean isInventoryExist(BB2Part pk)
			throws DBAccessException {
		if (pk == null || pk.getPartPk() == null) {
			throw new DBAccessException(new NullPointerException());
		}

		// A null part source throws a NullPointerException here, because it is not defaulted as it
		// is in the add methods.
		if (pk.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
			return new ToolDao(this.getBB2Account()).isToolInventoryExist(pk.getPartPk());
		}

		return new PartDao(this.getBB2Account()).isPartInventoryExist(pk.getPartPk());

	}

	public Set<RefdocVO> getOnOrderDetail(BB2Part part) throws DBAccessException {
		HashMap params=new HashMap();
		params.put("PARTNUMBER", part.getPartPk().getPartNumber());
		params.put("PARTTYPE", part.getPartPk().getPartType());
		params.put("PARTFROM", part.getPartFrom());
		String hql="select poi.pk.purchaseOrderNumber, poi.pk.purchaseOrderItemNumber, " +
				"poi.quantityOrdered, poi.quantityReceived  from PurchaseOrderItem poi " +
				" where poi.status LIKE 'OPEN%' and poi.quantityOrdered>0 " +
				" and poi.partNumber = :PARTNUMBER and poi.partType = :PARTTYPE and poi.partFrom =:PARTFROM " +
				" order by poi.pk.purchaseOrderNumber,poi.pk.purchaseOrderItemNumber";
		// The part source is matched exactly, so a null part source matches no rows in SQL.
		List list=queryWithOutOrderBy(hql,params);
		Set<RefdocVO> set=new HashSet<RefdocVO>();
		if(list!=null){
			Iterator it=list.iterator();
			while(it.hasNext()){
				Object[] items=(Object[])it.next();
				String poN=(String)items[0];
				String poiN=(String)items[1];
				// Outstanding quantity is ordered minus received; for example 10 ordered and 4
				// received gives 6. A null quantity column throws.
				BigDecimal orderQty=new BigDecimal(items[2].toString());
				BigDecimal recQty=new BigDecimal(items[3].toString());
				RefdocVO result=new RefdocVO();
				result.setTitemNumber(poiN);
				result.setTorderNumber(poN);
				result.setQty(orderQty.subtract(recQty));
				// The results go into a HashSet, so duplicates and ordering depend on RefdocVO's
				// equals and hashCode, and the query's order is not kept.
				set.add(result);
			}
		}

		String hql1="select woi.pk.workOrderNumber,  woi.pk.workOrderItemNumber,  " +
				"woi.quantity, woi.quantityAsm  from WorkOrderItem woi " +
				" where woi.status LIKE 'OPEN%' and woi.quantity>0 " +
				" and woi.partNumber = :PARTNUMBER and woi.partType = :PARTTYPE and woi.partFrom =:PARTFROM " +
				" order by woi.pk.workOrderNumber,woi.pk.workOrderItemNumber ";
		List list1=queryWithOutOrderBy(hql1,params);
		if(list1!=null){
			Iterator it=list1.iterator();
			while(it.hasNext()){
				Object[] items=(Object[])it.next();
				String woN=(String)items[0];
				String woiN=(String)items[1];
				BigDecimal orderQty=new BigDecimal(items[2].toString());
				BigDecimal asmQty=new BigDecimal(items[3].toString());
				RefdocVO result=new RefdocVO();
				result.setTitemNumber(woiN);
				result.setTorderNumber(woN);
				// On work orders the outstanding quantity is quantity minus assembled quantity.
				result.setQty(orderQty.subtract(asmQty));
				set.add(result);
			}
		}
		return set;
	}

}
