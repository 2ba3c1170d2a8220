package bb.access.dao;
import bb.common.DBAccessException;
import bb.common.MfrMpnListResult;
import bb.common.PartDwfAgent;
import bb.common.PurchaseOrderItemPK;
import bb.common.PurchaseOrderOnTimeItemResult;
import bb.common.PurchaseOrderOnTimeResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Purchase order figures for on-time reporting. Every amount is converted with the order's or
 * receipt's exchange rate and net of the percentage discount.
 */
public class PurchaseOrderDao extends BaseDao {

	/**
	 * Fills due and on-time received counts and totals for this month, last month, the last 365
	 * days, the fiscal range and the current calendar year, then sets the company currency. A
	 * field stays unset when its query returns no row or a null sum.
	 */
	public PurchaseOrderOnTimeResult getPurchaseOrderOnTimeResult()throws DBAccessException{
		PurchaseOrderOnTimeResult result=new PurchaseOrderOnTimeResult();
		
		// The due date is original plus delay days. 12*YEAR+MONTH turns it into a running month
		// number, so the difference from now works across a year boundary. For example, month 12
		// of year Y against month 1 of Y+1 gives 12Y+12 - (12Y+13) = -1.
		String sql="SELECT SUM(1) AS items,  SUM(qty*cost*(1-discount/100)/po.exchange) as total " +
				"FROM po,poi " +
				"WHERE 12*YEAR(DATE_ADD(poi.original, INTERVAL poi.delay DAY)) + MONTH(DATE_ADD(poi.original, INTERVAL poi.delay DAY)) - 12*YEAR(NOW()) - MONTH(NOW()) = 0 " + 
				" AND po.po = poi.po " ;
		
		HashMap types=new HashMap();
		
		Object item=this.queryObjectWithSql(sql);
		if(item!=null){
			Object[] items=(Object[])item;
			if(items[0]!=null){
				// SUM(1) can come back as a decimal type, so it goes through its string form and
				// is rounded to an Integer.
				Integer itemsNum = Math.round(new Float(items[0].toString()));
				result.setDuePOItemOfThisMonth(itemsNum);
			}
			if(items[1]!=null){
				BigDecimal total = new BigDecimal(items[1].toString());
				// Totals are rounded half-up to 2 decimals.
				result.setDuePOTotalofThisMonth(total.setScale(2, BigDecimal.ROUND_HALF_UP) );
			}
		}
		
		// An item counts as on time when the receipt date lies within 5 days either side of the
		// due date. Here the value uses the received quantity and the receipt's exchange rate, not
		// the order's.
		sql="SELECT SUM(1) AS items,  SUM(poir.qty_rcv*poi.cost*(1-poi.discount/100)/por.exchange ) as total " +
				" FROM po,poi,por,poir " +
				"  WHERE poir.po = poi.po and poir.pi = poi.pi AND poir.rn = por.rn " +
				" AND ABS( TO_DAYS(poi.original) + poi.delay  -  TO_DAYS(por.date_received) ) <= 5 " +
				" AND 12*YEAR(DATE_ADD(poi.original, INTERVAL poi.delay DAY)) " +
				"     + MONTH(DATE_ADD(poi.original, INTERVAL poi.delay DAY))  " + 
				"- 12*YEAR(NOW()) - MONTH(NOW()) = 0 " + 
				" AND po.po = poi.po ";
		types=new HashMap();
		item=this.queryObjectWithSql(sql);
		if(item!=null){
			Object[] items=(Object[])item;
			if(items[0]!=null){
				Integer itemsNum = Math.round(new Float(items[0].toString()));
				result.setOntimeReceiverItemsofThisMonth(itemsNum);
			}
			if(items[1]!=null){
				BigDecimal total = new BigDecimal(items[1].toString());
				result.setOntimeReceiverTotalOfThisMonth(total.setScale(2, BigDecimal.ROUND_HALF_UP));
			}
		}
		
		// A difference of -1 selects items due in the previous calendar month.
		sql="SELECT SUM(1) AS items,  SUM(qty*cost*(1-discount/100)  / po.exchange ) as total " +
				"   FROM po,poi   " +
				" WHERE 12*YEAR(DATE_ADD(poi.original, INTERVAL poi.delay DAY)) " +
				"     + MONTH(DATE_ADD(poi.original, INTERVAL poi.delay DAY))  " + 
				"- 12*YEAR(NOW()) - MONTH(NOW()) = -1 " + 
				" AND po.po = poi.po ";
		types=new HashMap();
		item=this.queryObjectWithSql(sql);
		if(item!=null){
			Object[] items=(Object[])item;
			if(items[0]!=null){
				Integer itemsNum = Math.round(new Float(items[0].toString()));
				result.setDuePOItemOfLastMonth(itemsNum);
			}
			if(items[1]!=null){
				BigDecimal total = new BigDecimal(items[1].toString());
				result.setDuePOTotalofLastMonth(total.setScale(2, BigDecimal.ROUND_HALF_UP) );
			}
		}
		
		sql="SELECT SUM(1) AS items,  SUM(poir.qty_rcv*poi.cost*(1-poi.discount/100)  / por.exchange ) as total " +
				" FROM po,poi,por,poir   " +
				" WHERE poir.po = poi.po and poir.pi = poi.pi AND poir.rn = por.rn " +
				" AND ABS( TO_DAYS(poi.original) + poi.delay  -  TO_DAYS(por.date_received) ) <= 5 " +
				" AND 12*YEAR(DATE_ADD(poi.original, INTERVAL poi.delay DAY)) " +
				"     + MONTH(DATE_ADD(poi.original, INTERVAL poi.delay DAY))  " + 
				"- 12*YEAR(NOW()) - MONTH(NOW()) = -1 " + 
				" AND po.po = poi.po ";
		types=new HashMap();
		item=this.queryObjectWithSql(sql);
		if(item!=null){
			Object[] items=(Object[])item;
			if(items[0]!=null){
				Integer itemsNum = Math.round(new Float(items[0].toString()));
				result.setOntimeReceiverItemsofLastMonth(itemsNum);
			}
			if(items[1]!=null){
				BigDecimal total = new BigDecimal(items[1].toString());
				result.setOntimeReceiverTotalOfLastMonth(total.setScale(2, BigDecimal.ROUND_HALF_UP));
			}
		}
		
		// This is a rolling window of due dates from 365 days ago up to today, both ends
		// inclusive. Items due later than today are excluded.
		sql="SELECT SUM(1) AS items,  SUM(qty*cost*(1-discount/100) /po.exchange ) as total   " +
				" FROM po,poi   "+
	            " WHERE TO_DAYS(poi.original) +poi.delay - TO_DAYS(NOW()) BETWEEN -365 AND 0 " +
	            " AND po.po = poi.po ";
		types=new HashMap();
		item=this.queryObjectWithSql(sql);
		if(item!=null){
			Object[] items=(Object[])item;
			if(items[0]!=null){
				Integer itemsNum = Math.round(new Float(items[0].toString()));
				result.setDuePOItemOf12MonthAvg(itemsNum);
			}
			if(items[1]!=null){
				BigDecimal total = new BigDecimal(items[1].toString());
				result.setDuePOTotalof12MonthAvg(total.setScale(2, BigDecimal.ROUND_HALF_UP) );
			}
		}
		
		sql="SELECT SUM(1) AS items,  SUM(poir.qty_rcv*poi.cost*(1-poi.discount/100)  / por.exchange ) as total " +
				"FROM po,poi,por,poir " +
				"WHERE poir.po = poi.po and poir.pi = poi.pi AND poir.rn = por.rn " +
				" AND ABS( TO_DAYS(poi.original) + poi.delay  -  TO_DAYS(por.date_received) ) <= 5 " +
				" AND TO_DAYS(poi.original) +poi.delay - TO_DAYS(NOW()) BETWEEN -365 AND 0 " +
				" AND po.po = poi.po ";
		types=new HashMap();
		item=this.queryObjectWithSql(sql);
		if(item!=null){
			Object[] items=(Object[])item;
			if(items[0]!=null){
				Integer itemsNum = Math.round(new Float(items[0].toString()));
				result.setOntimeReceiverItemsof12MonthAvg(itemsNum);
			}
			if(items[1]!=null){
				BigDecimal total = new BigDecimal(items[1].toString());
				result.setOntimeReceiverTotalOf12MonthAvg(total.setScale(2, BigDecimal.ROUND_HALF_UP));
			}
		}
		
		
		// gs.fy1 and gs.fy2 are compared with the same 12*YEAR+MONTH month number, so they must
		// hold values in that form. If gs has several rows, each matching item is counted once per
		// row.
		sql="SELECT SUM(1) AS items,  SUM(qty*cost*(1-discount/100)  / po.exchange ) as total   "+
	        " FROM po,poi,gs   "+
            " WHERE 12*YEAR(DATE_ADD(poi.original, INTERVAL poi.delay DAY)) "+
            "     + MONTH(DATE_ADD(poi.original, INTERVAL poi.delay DAY))  BETWEEN gs.fy1 AND gs.fy2 "+
            " AND po.po = poi.po ";
		types=new HashMap();
		item=this.queryObjectWithSql(sql);
		if(item!=null){
			Object[] items=(Object[])item;
			if(items[0]!=null){
				Integer itemsNum = Math.round(new Float(items[0].toString()));
				result.setDuePOItemOfFiscalYear(itemsNum);
			}
			if(items[1]!=null){
				BigDecimal total = new BigDecimal(items[1].toString());
				result.setDuePOTotalofFiscalYear(total.setScale(2, BigDecimal.ROUND_HALF_UP) );
			}
		}
		
		sql="SELECT SUM(1) AS items,  SUM(poir.qty_rcv*poi.cost*(1-poi.discount/100)  / por.exchange ) as total "+
			" FROM po,poi,por,poir,gs   "+
			" WHERE poir.po = poi.po and poir.pi = poi.pi AND poir.rn = por.rn "+
			" AND ABS( TO_DAYS(poi.original) + poi.delay  -  TO_DAYS(por.date_received) ) <= 5 "+
			" AND 12*YEAR(DATE_ADD(poi.original, INTERVAL poi.delay DAY)) "+
			"     + MONTH(DATE_ADD(poi.original, INTERVAL poi.delay DAY))  BETWEEN gs.fy1 AND gs.fy2  "+
			" AND po.po = poi.po ";
		types=new HashMap();
		item=this.queryObjectWithSql(sql);
		if(item!=null){
			Object[] items=(Object[])item;
			if(items[0]!=null){
				Integer itemsNum = Math.round(new Float(items[0].toString()));
				result.setOntimeReceiverItemsofFiscalYear(itemsNum);
			}
			if(items[1]!=null){
				BigDecimal total = new BigDecimal(items[1].toString());
				result.setOntimeReceiverTotalOfFiscalYear(total.setScale(2, BigDecimal.ROUND_HALF_UP));
			}
		}
		
		
		// This compares the due date's calendar year to the current year. It includes items due
		// later this year, not only those due up to today.
		sql="SELECT SUM(1) AS items,  SUM(qty*cost*(1-discount/100)  / po.exchange ) as total "+
			"   FROM po,poi   "+
			"  WHERE YEAR(DATE_ADD(poi.original, INTERVAL poi.delay DAY)) = YEAR(NOW())  "+
			" AND po.po = poi.po ";
		types=new HashMap();
		item=this.queryObjectWithSql(sql);
		if(item!=null){
			Object[] items=(Object[])item;
			if(items[0]!=null){
				Integer itemsNum = Math.round(new Float(items[0].toString()));
				result.setDuePOItemOfYtd(itemsNum);
			}
			if(items[1]!=null){
				BigDecimal total = new BigDecimal(items[1].toString());
				result.setDuePOTotalofYtd(total.setScale(2, BigDecimal.ROUND_HALF_UP));
			}
		}
		
		sql="SELECT SUM(1) AS items,  SUM(poir.qty_rcv*poi.cost*(1-poi.discount/100)  / por.exchange ) as total "+
			" FROM po,poi,por,poir   "+
			" WHERE poir.po = poi.po and poir.pi = poi.pi AND poir.rn = por.rn "+
			" AND ABS( TO_DAYS(poi.original) + poi.delay  -  TO_DAYS(por.date_received) ) <= 5 "+
			" AND YEAR(DATE_ADD(poi.original, INTERVAL poi.delay DAY)) = YEAR(NOW())  "+
			" AND po.po = poi.po ";
		types=new HashMap();
		item=this.queryObjectWithSql(sql);
		if(item!=null){
			Object[] items=(Object[])item;
			if(items[0]!=null){
				Integer itemsNum = Math.round(new Float(items[0].toString()));
				result.setOntimeReceiverItemsofYtd(itemsNum);
			}
			if(items[1]!=null){
				BigDecimal total = new BigDecimal(items[1].toString());
				result.setOntimeReceiverTotalOfYtd(total.setScale(2, BigDecimal.ROUND_HALF_UP));
			}
		}
		//Get currency from company settings
		CompanySettingsDao comsetDao=new CompanySettingsDao(this.getBB2Account());
		String currency=comsetDao.getCompanySettings().getCurrency();
		result.setCurrency(currency);
		return result;
	}

	/**
	 * Figures for items whose due date (original plus delay) lies between from and to, inclusive.
	 * day1..day2 is the accepted lateness window in days, where received minus due, negative,
	 * means early.
	 */
	public PurchaseOrderOnTimeItemResult getPurchaseOrderOnTimeItemResult(Date from, Date to,int day1,int day2)
		throws DBAccessException {
		PurchaseOrderOnTimeItemResult result=new PurchaseOrderOnTimeItemResult();
		HashMap<String,Object> map = new HashMap<>();
		// The bounds are passed as Timestamps, so a to value at midnight excludes nothing on that
		// day only if the due dates have no time part.
		map.put("FDATE",new java.sql.Timestamp(from.getTime()));
		map.put("TDATE",new java.sql.Timestamp(to.getTime()));
		String sql="SELECT SUM(1) AS items, SUM(qty*cost*(1-discount/100)/po.exchange) as total " +
				"FROM po,poi " +
				"WHERE DATE_ADD(poi.original, INTERVAL poi.delay DAY) between :FDATE and :TDATE " +
				" AND po.po = poi.po " ;
		Object item=this.queryObjectWithSql(sql, map);
		if(item!=null){
			Object[] items=(Object[])item;
			if(items[0]!=null){
				// Here the count is truncated with intValue rather than rounded.
				BigDecimal itemsNum = new BigDecimal(items[0].toString());
				result.setPurItemCount(itemsNum.intValue());
			}
			if(items[1]!=null){
				BigDecimal total = new BigDecimal(items[1].toString());
				result.setPurTotal(total.setScale(2, BigDecimal.ROUND_HALF_UP) );
			}
		}
		sql="SELECT SUM(1) AS items,  SUM(poir.qty_rcv*poi.cost*(1-poi.discount/100)/por.exchange ) as total " +
			" FROM po,poi,por,poir " +
			" WHERE poir.po = poi.po and poir.pi = poi.pi AND poir.rn = por.rn " +
			" AND TO_DAYS(por.date_received)-TO_DAYS(poi.original)-poi.delay >="+day1+
			" and TO_DAYS(por.date_received)-TO_DAYS(poi.original)-poi.delay <="+day2+" " ;
			sql+=" AND DATE_ADD(poi.original, INTERVAL poi.delay DAY) between :FDATE and :TDATE " + 
			" AND po.po = poi.po " ;
		item=this.queryObjectWithSql(sql, map);
		if(item!=null){
			Object[] items=(Object[])item;
			if(items[0]!=null){
				BigDecimal itemsNum = new BigDecimal(items[0].toString());
				result.setRecItemsOnTimeCount(itemsNum.intValue());
			}
			if(items[1]!=null){
				BigDecimal total = new BigDecimal(items[1].toString());
				result.setRecTotalOnTime(total.setScale(2, BigDecimal.ROUND_HALF_UP) );
			}
		}
	
		
		// Receipts outside the window, early or late, are collected. mul is quantity times days
		// off, which is later used for a quantity-weighted average.
		sql="SELECT sum(poir.qty_rcv) as qty, " +
				"sum(poir.qty_rcv*(TO_DAYS(por.date_received)-TO_DAYS(poi.original)-poi.delay)) as mul, " +
				"SUM(poir.qty_rcv*poi.cost*(1-poi.discount/100)/por.exchange ) as total " +
				" FROM po,poi,por,poir " +
				" WHERE poir.po = poi.po and poir.pi = poi.pi AND poir.rn = por.rn " +
				" AND ((TO_DAYS(por.date_received)-TO_DAYS(poi.original)-poi.delay)< "+day1+" or (TO_DAYS(por.date_received)-TO_DAYS(poi.original)-poi.delay)> "+day2+")  " ;
		sql+=" AND DATE_ADD(poi.original, INTERVAL poi.delay DAY) between :FDATE and :TDATE " + 
		" AND po.po = poi.po " ;
		item=this.queryObjectWithSql(sql, map);
		// These accumulate across this query and the next one, so their order does not matter, but
		// both must run before the result is set.
		BigDecimal qty = BigDecimal.ZERO;
		BigDecimal mul = BigDecimal.ZERO;
		BigDecimal tot = BigDecimal.ZERO;
		if(item!=null){
			Object[] items=(Object[])item;
			if(items[0]!=null){
				qty=qty.add(new BigDecimal(items[0].toString())) ;
			}
			if(items[1]!=null){
	
				mul=mul.add(new BigDecimal(items[1].toString())) ;
			}
			if(items[2]!=null){
				tot=tot.add(new BigDecimal(items[2].toString())) ;
			}
		}
		
		// Open items not yet fully received and already more than day2 days past due are counted
		// too. Their outstanding quantity is weighted by the days overdue as of now.
		sql="SELECT sum(poi.qty-poi.rcv) as qty, " +
		"  sum((poi.qty-poi.rcv)*(TO_DAYS(now())-TO_DAYS(poi.original)-poi.delay)) as mul, " +
		" sum((poi.qty-poi.rcv)*poi.cost*(1-poi.discount/100)/po.exchange) as total " +
		" FROM po, poi " +
		" WHERE (TO_DAYS(now())-TO_DAYS(poi.original)-poi.delay)> "+day2+"  " ;
		sql+=" AND DATE_ADD(poi.original, INTERVAL poi.delay DAY) between :FDATE and :TDATE " + 
		" and poi.status=:STATUS and poi.qty>poi.rcv AND po.po = poi.po ";
		// STATUS is added after the earlier queries, so it only reaches this statement.
		map.put("STATUS", "OPEN");
		item=this.queryObjectWithSql(sql, map);
		
		if(item!=null){
			Object[] items=(Object[])item;
			if(items[0]!=null){
				qty=qty.add(new BigDecimal(items[0].toString()) );
			}
			if(items[1]!=null){
				mul=mul.add(new BigDecimal(items[1].toString()) );
			}
			if(items[2]!=null){
				tot=tot.add(new BigDecimal(items[2].toString())) ;
			}
		}
		result.setNotRecItemsOnTimeQty(qty);
		result.setNotRecTotalOnTime(tot.setScale(2, BigDecimal.ROUND_HALF_UP));
		// This is a quantity-weighted average of days off, rounded to 1 decimal. For example, 10
		// units 3 days off and 30 units 7 days off give mul=240 and qty=40, so days=6.0. equals
		// also compares scale, so a zero sum with a scale other than that of ZERO would reach the
		// divide.
		result.setDays(qty.equals(BigDecimal.ZERO) ? BigDecimal.ZERO : mul.divide(qty,1,BigDecimal.ROUND_HALF_UP) );
		return result;
	}
	/**
	 * Sets referenceDoc2 on the single item identified by the order number and item number.
	 */
	public void setRefDoc2(PurchaseOrderItemPK itemPk, String refdoc2) throws DBAccessException {
		String hql = "update PurchaseOrderItem set referenceDoc2=:REFDOC where po=:PO and pi=:PI";
		HashMap map = new HashMap();
		map.put("PO",itemPk.getPurchaseOrderNumber());
		map.put("PI",itemPk.getPurchaseOrderItemNumber());
		map.put("REFDOC",refdoc2);
		this.update(hql, map);
	}
	/**
	 * Returns the manufacturer name and part number pairs for one item, in item-number order. An
	 * empty list is returned when the query gives null. A null column would fail on toString.
	 */
	public List getMfrMpnListResultsFor(PurchaseOrderItemPK itemPk)throws DBAccessException{
		String hql="select manufacturerName, manufacturerPartNumber from PurchaseOrderItemManufacturer " +
				"where pk.purchaseOrderNumber=:PO and pk.purchaseOrderItemNumber=:PI order by pk.itemNumber asc";
		HashMap map=new HashMap();
		map.put("PO",itemPk.getPurchaseOrderNumber());
		map.put("PI",itemPk.getPurchaseOrderItemNumber());
		
		List list=this.query(hql,map);
		
		List results=new ArrayList();

		if(list!=null){
			Iterator iter=list.iterator();
			while(iter.hasNext()){
				Object[] items=(Object[])iter.next();
				MfrMpnListResult result=new MfrMpnListResult(items[0].toString(),items[1].toString());
				results.add(result);
			}
		}
		return results;
	}
	/**
	 * Get description for purchase order item
	 */
	public String getPurchaseOrderItemDescription(PurchaseOrderItemPK poItemPk)throws DBAccessException{
		String hql=
			"select poi.description "+
			"from PurchaseOrderItem poi "+
			" where poi.pk.purchaseOrderNumber = :PO_NUM "+
			" and poi.pk.purchaseOrderItemNumber = :PO_ITEM_NUM ";
		HashMap map=new HashMap();
		map.put("PO_NUM",poItemPk.getPurchaseOrderNumber());
		map.put("PO_ITEM_NUM",poItemPk.getPurchaseOrderItemNumber());
		// A missing item or a null description both give an empty string.
		String result=(String)(this.queryObject(hql, map));
		if(result==null){
			result="";
		}
		return result;
	}
	/**
	 * Get Purchase Order Item DWFs
	 */
	public List<PartDwfAgent> getPurchaseOrderItemDwf(String purchaseOrderNumber)throws DBAccessException{
		String hql="select dwf.pk.partNumber,dwf.pk.partType,dwf.pk.partFrom,dwf.pk.language,dwf.revision, dwf.dwfExtension "+
			" from PartDwf dwf,PurchaseOrderItem poi "+
			" where poi.pk.purchaseOrderNumber = :PO and poi.partNumber = dwf.pk.partNumber and poi.partType = dwf.pk.partType ";
		HashMap map=new HashMap();
		// The order number is trimmed and upper-cased before matching, so a null argument throws
		// here.
		map.put("PO",purchaseOrderNumber.trim().toUpperCase());
		hql+=" order by dwf.pk.partNumber ";
		List list=this.query(hql, map);
		List results=new ArrayList();
		if(list!=null){
			for(Iterator iter=list.iterator();iter.hasNext();){
				Object[] items=(Object[])(iter.next());
				String pn=(String)items[0];
				String pa=(String)items[1];
				String pf=(String)items[2];
				String lan=(String)items[3];
				String rev=(String)items[4];
				String extension=(String)items[5];
				PartDwfAgent agent=new PartDwfAgent();
				agent.setPartNumber(pn);
				agent.setPartType(pa);
				agent.setPartFrom(pf);
				agent.setLanguage(lan);
				agent.setDrawingRevision(rev);
				agent.setExtension(extension);
	
				results.add(agent);
			}
		}
		return results;
	}

	/**
	 * Unlike the order version, this also matches on partFrom and removes duplicate rows with
	 * DISTINCT.
	 */
	public List<PartDwfAgent> getRfqOrderItemDwf(String rfqNumber)throws DBAccessException{
		String hql="select DISTINCT dwf.pk.partNumber,dwf.pk.partType,dwf.pk.partFrom,dwf.pk.language,dwf.revision, dwf.dwfExtension "+
			"from PartDwf dwf,RequestForQuoteItem rfqi where "+
			"rfqi.pk.requestForQuoteNumber = :RFQ and rfqi.partNumber = dwf.pk.partNumber and rfqi.partType = dwf.pk.partType and rfqi.partFrom = dwf.pk.partFrom";
		HashMap map=new HashMap();
		map.put("RFQ",rfqNumber.trim().toUpperCase());
		hql+=" order by dwf.pk.partNumber ";
		List list=this.query(hql, map);
		List results=new ArrayList();
		if(list!=null){ 
			for(Iterator iter=list.iterator();iter.hasNext();){
				Object[] items=(Object[])(iter.next());
				String pn=(String)items[0];
				String pa=(String)items[1];
				String pf=(String)items[2];
				String lan=(String)items[3];
				String rev=(String)items[4];
				String extension=(String)items[5];
				PartDwfAgent agent=new PartDwfAgent();
				agent.setPartNumber(pn);
				agent.setPartType(pa);
				agent.setPartFrom(pf);
				agent.setLanguage(lan);
				agent.setDrawingRevision(rev);
				agent.setExtension(extension);
	
				results.add(agent);
			}
		}
		return results;
	}
}
