package bb.access.dao;
import bb.access.po.PO;
import bb.access.po.PartVendor;
import bb.access.po.SalesOrderItem;
import bb.access.po.ToolVendor;
import bb.access.po.WorkOrderItem;
import bb.access.po.WorkOrderItemIssue;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.OrderDemandForReceiverResult;
import bb.common.PartPK;
import bb.common.PurchaseOrderItemPK;
import bb.common.PurchaseOrderListResult;
import bb.common.RefdocElement;
import bb.common.SalesOrderItemPK;
import bb.common.WorkOrderItemPK;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PurchaseOrderDao extends BaseDao {
	
	/**
	 * Sums the home-currency value still to receive on open PO items whose original date is before
	 * today. Only items with a blank shipping status and the same status as their PO are counted.
	 */
	public BigDecimal getOriginalDuePurchaseOrderAccount() throws DBAccessException{
		HashMap<String, Object> map = new HashMap<String,Object>();
		map.put("DUEDATE", new java.sql.Date(System.currentTimeMillis()));
		map.put("STATUS", "OPEN");
		
		String hql = "select po.exchange,poi.quantityOrdered, poi.quantityReceived, poi.costPerUnit, poi.discount " +
						"from PurchaseOrder as po, PurchaseOrderItem as poi " +
						"where poi.pk.purchaseOrderNumber=po.purchaseOrderNumber " +
						"and poi.status=po.status " +
						"and poi.shippingStatus=''" +
						"and po.status=:STATUS and poi.original<:DUEDATE";
		
		BigDecimal total = BigDecimal.ZERO;

		List list = this.queryWithOutOrderBy(hql, map);
		if( list==null || list.isEmpty()) {
			// An empty result returns 0.00 at scale 2, the same scale as a non-empty total.
			return total.setScale(2,BigDecimal.ROUND_HALF_UP);
		}
		else {
			for (Iterator it = list.iterator(); it.hasNext();) {
				Object[] items = (Object[])it.next();
				BigDecimal exchange =(BigDecimal) items[0];
				BigDecimal order =(BigDecimal) items[1];
				BigDecimal rec = (BigDecimal)items[2];
				BigDecimal cost = (BigDecimal)items[3];
				BigDecimal discount = (BigDecimal)items[4];

				// Amount of one item in home currency: remaining quantity times unit cost less the
				// percent discount, divided by the PO exchange rate. E.g. 10 ordered, 4 received,
				// cost 5.00, discount 10, exchange 2 gives 6*5*0.9/2 = 13.50; each item is rounded
				// to 2 places before it is added.
				BigDecimal v = order.subtract(rec).multiply(cost).multiply(BigDecimal.ONE.subtract(discount.movePointLeft(2))).divide(exchange,4).setScale(2,BigDecimal.ROUND_HALF_UP);
				total = total.add(v);
			}
			
			return total.setScale(2,BigDecimal.ROUND_HALF_UP);
		}
	}
	
	/**
	 * Counts open, unshipped items on open POs. When isDue is true, only items whose arrival date
	 * is before today are counted.
	 */
	private int getOpenPurchaseOrderCount(boolean isDue) throws DBAccessException{
		HashMap map = new HashMap();		
		String hql = "select count(*) from PurchaseOrder as po, PurchaseOrderItem as poi where poi.pk.purchaseOrderNumber=po.purchaseOrderNumber " +
						"and poi.status='OPEN' and poi.shippingStatus='' and po.status='OPEN'";
		
		//only count items whose arrival date has already passed
		if(isDue){
			java.sql.Date dueDate = new java.sql.Date(System.currentTimeMillis());
			hql += " and poi.arriveDate<'" + dueDate+"' ";
		}

		return this.getCount(hql, map);		
		
	}
	private BigDecimal getOpenPurchaseOrderAccount(boolean isDue) throws DBAccessException{
		HashMap map = new HashMap();
		String hql = "select po.exchange, poi.quantityOrdered, poi.quantityReceived, poi.costPerUnit, poi.discount from PurchaseOrder as po, PurchaseOrderItem as poi " +
					 "where poi.pk.purchaseOrderNumber=po.purchaseOrderNumber and poi.status='OPEN' " +
					 "and poi.shippingStatus='' and po.status='OPEN'";
		
		if(isDue){
			java.sql.Date dueDate = new java.sql.Date(System.currentTimeMillis());
			hql += " and poi.arriveDate<'" + dueDate+"' ";
		}
		
		BigDecimal total = BigDecimal.ZERO;

		List list = this.query(hql, map);
		if( list==null || list.isEmpty()) {
			return total;
		}
		else {
			for (Iterator it = list.iterator(); it.hasNext();) {
				
				Object[] items = (Object[])it.next();
				
				BigDecimal exchange =(BigDecimal) items[0];
				BigDecimal order =(BigDecimal)items[1];
				BigDecimal rec = (BigDecimal)items[2];
				BigDecimal cost = (BigDecimal)items[3];
				BigDecimal discount = (BigDecimal)items[4];

				// Same per-item amount as the original-due total, but items are not rounded to 2
				// places before summing, so the sum can differ by cents from a sum of rounded
				// items.
				total = total.add(order.subtract(rec).multiply(cost).multiply(new BigDecimal(1).subtract(discount.divide(new BigDecimal(100),4))).divide(exchange, 4));
			}

			return total;
		}
	}
	
	/**
	 * Counts open PO items whose part has any hold value set.
	 */
	public int getPurchaseOrderWithPartOnHoldCount() throws DBAccessException{
		
		HashMap map = new HashMap();
		
		String hql = "select count(*) from PurchaseOrderItem as poi, Part as ps where poi.partNumber =ps.pk.partNumber and poi.status='OPEN' and ps.hold!=''";

		return this.getCount(hql, map);
	}

	public List findMyPoPrintList(String startWith, String userName)throws DBAccessException{
		HashMap map = new HashMap();
		// Matches PO numbers that begin with startWith, and only those on this user's print list.
		map.put("STARTWITH", startWith+"%");
		map.put("USERNAME", userName);

		String hql = "select po.purchaseOrderNumber as poNumber, " +
		"po.vendorId as vendorId, " +
		"po.poDate as poDate, " +
		"po.vendorAddressInfo.name as vendorName, " +
		"po.buyer as buyerName, " +
		"po.projectName as project, " +
		"po.purchaseOrderComments as comments, " +
		"po.status as poStatus, " +
		"po.changeOrder as changeOrder, " +
		"po.requester as requester, " +
		"po.salesOrderNumber as vendorSO, " +
		"po.purchaseOrderPrivateNotes as privateNotes " +
		" from MyPrintList mypo, PurchaseOrder po left join po.vendorAddressInfo ab " +
		" where po.purchaseOrderNumber like :STARTWITH " +
		"and mypo.pk.orderNumber = po.purchaseOrderNumber " +
		" and mypo.pk.userName = :USERNAME order by mypo.pk.orderNumber asc ";

		return this.findByHqlTransformer(hql, map, PurchaseOrderListResult.class, 0,Integer.MAX_VALUE);
	}

	/**
	 * Maps each vendor id, upper-cased, to the sum of the PO net amount over the last 12 months up
	 * to today. Ids that differ only in case overwrite each other, so only the last total read is
	 * kept.
	 */
	public Map findAddress12MonthPOMoney() throws DBAccessException {
		HashMap map = new HashMap();

		Calendar rightNow = Calendar.getInstance();
		java.sql.Date dateTo = new java.sql.Date(rightNow.getTimeInMillis());
		rightNow.add(Calendar.MONTH, -12);
		java.sql.Date dateFrom = new java.sql.Date(rightNow.getTimeInMillis());
		String hql = "select po.vendorId , sum(po.apNet) as total " +
		" from PurchaseOrder po " +
		" where po.poDate between '" + dateFrom + "' and '" + dateTo + "' " +
		" group by po.vendorId";

		List poList = this.query(hql, map);

		Map result = new HashMap();
		if (poList!=null && poList.size()>0) {

			for (Iterator iter= poList.iterator(); iter.hasNext();) {
				Object item[] = (Object [])iter.next();

				String addressId = ((String)item[0]).toUpperCase();
				BigDecimal total = (BigDecimal)item[1];

				result.put(addressId,total);

			}
		}
		return result;
	}

	/**
	 * Lists the open demand that sales orders and work orders referencing the open PO items have
	 * against the part on each PO item.
	 *   To S order (not SH): quantity ordered minus quantity shipped, when the part matches;
	 *   To W order: if an issue record exists and its quantity is greater than the quantity issued,
	 *               demand is quantity minus issued (otherwise the order is skipped); without an
	 *               issue record, demand is the PO item's remaining quantity.
	 * @param poNumber
	 *            The purchase order number to search for
	 * @return map of PO item key to its list of OrderDemandForReceiverResult, or null if no open item
	 * @throws DBAccessException
	 */
	public Map getOrderDemandForReceiverResult(String poNumber) throws DBAccessException{

		HashMap map = new HashMap<String,Object>();
		map.put("PONUMBER", poNumber);

		RefDocDao dao = new RefDocDao(getBB2Account());
		SalesOrderDao sodao = new SalesOrderDao(getBB2Account());
		WorkOrderDao wodao = new WorkOrderDao(getBB2Account());

		// The fifth column is the quantity still to receive: ordered minus received minus the
		// in-transit quantity (sitQty). Only items with some of that quantity left are returned.
		String hql = "select pk, partNumber, partType, partFrom, quantityOrdered-quantityReceived-sitQty, unit  from PurchaseOrderItem  where pk.purchaseOrderNumber=:PONUMBER  and status='OPEN' and quantityOrdered - sitQty > quantityReceived ";

		List list = this.query(hql, map);
		if (list==null||list.size()==0)
			return null;

		Map results = new HashMap();
		for (Iterator it = list.iterator(); it.hasNext();) {
			Object obj = it.next();

			if(obj==null)
				continue;
			Object[] items = (Object[])obj;

			PurchaseOrderItemPK itemPk = (PurchaseOrderItemPK)items[0];
			String partNumber = (String)items[1];
			String partType = (String)items[2];
			String partFrom = (String)items[3];

			BigDecimal rec = (BigDecimal)items[4];
			String unit = (String)items[5];

			// A blank part source or type counts as INVENTORY and P/A, so PO items compare equal
			// to order items that were stored with blank fields.
			if (partFrom==null||partFrom.trim().equals(""))
				partFrom = "INVENTORY";
			if (partType==null||partType.trim().equals(""))
				partType= "P/A";

			String poRefDoc = itemPk.getPurchaseOrderNumber().trim().toUpperCase()+"."+itemPk.getPurchaseOrderItemNumber().trim().toUpperCase();
			List refLists = dao.getRefdocElementsforRefDocTwo(itemPk.getPurchaseOrderNumber(),itemPk.getPurchaseOrderItemNumber());
			Iterator ite = refLists.iterator();
			ArrayList itemDemands = new ArrayList();
			while(ite.hasNext()){
				Object obj1 = ite.next();
				if(obj1==null)continue;
				RefdocElement orderPk = (RefdocElement)obj1;

				// Order kind is taken from the order number prefix: S is a sales order, except SH,
				// which is skipped; W is a work order. Any other reference adds no demand.
				if(orderPk.getOrderNumber().trim().toUpperCase().startsWith("S") && !orderPk.getOrderNumber().trim().toUpperCase().startsWith("SH")){//sales order, SH orders excluded
					SalesOrderItemPK soItemPk = new SalesOrderItemPK(orderPk.getOrderNumber(),orderPk.getItemNumber());
					SalesOrderItem itemPo = sodao.getSalesOrderItemPoByPk(soItemPk);

					//for S order, go only if quantity ordered- quantity shipped >0
					if(itemPo!=null && itemPo.getStatus().equalsIgnoreCase("OPEN") && itemPo.getQuantityOrdered().compareTo(itemPo.getQuantityShipped())>0){

						if(itemPo.getPartFrom()==null||itemPo.getPartFrom().trim().equals(""))
							itemPo.setPartFrom("INVENTORY");
						if(itemPo.getPartType()==null||itemPo.getPartType().trim().equals(""))
							itemPo.setPartType("P/A");
						if(itemPo.getPartFrom().equalsIgnoreCase(partFrom) && itemPo.getPartNumber().equalsIgnoreCase(partNumber)&&itemPo.getPartType().equalsIgnoreCase(partType)){
							OrderDemandForReceiverResult itemResult = new OrderDemandForReceiverResult();
							itemResult.setOrderNumber(soItemPk.getSalesOrderNumber());
							itemResult.setItemNumber(soItemPk.getSalesOrderItemNumber());
							itemResult.setPartFrom(itemPo.getPartFrom());
							itemResult.setPartNumber(itemPo.getPartNumber());
							itemResult.setPartType(itemPo.getPartType());
							itemResult.setDemand(itemPo.getQuantityOrdered().subtract(itemPo.getQuantityShipped()));
							itemResult.setUnit(itemPo.getUnit());

							itemDemands.add(itemResult);
						}
					}
				}else if(orderPk.getOrderNumber().trim().toUpperCase().startsWith("W")){ //work order
					WorkOrderItemPK woItemPk = new WorkOrderItemPK(orderPk.getOrderNumber(), orderPk.getItemNumber());
					WorkOrderItem itemPo = wodao.getWorkOrderItemPoById(woItemPk);

					//go on only if the work order item is open
					if(itemPo!=null && itemPo.getStatus().equalsIgnoreCase("OPEN")){
						if(itemPo.getPartFrom()==null||itemPo.getPartFrom().trim().equals("")) itemPo.setPartFrom("INVENTORY");
						if(itemPo.getPartType()==null||itemPo.getPartType().trim().equals("")) itemPo.setPartType("P/A");

						OrderDemandForReceiverResult itemResult = new OrderDemandForReceiverResult();
						// The issue record is looked up by the PO item's part and the reference
						// document string, not by the work order item's own part.
						WorkOrderItemIssue issuePO = wodao.getWorkOrderItemIssueItem(new BB2Part(partNumber,partType,partFrom), woItemPk,orderPk.getRefDocString());

						if(issuePO!=null){
							//quantity required greater than quantity issued, go on
							if(itemPo.getPartFrom()==null||itemPo.getPartFrom().trim().equals(""))
								itemPo.setPartFrom("INVENTORY");
							if(itemPo.getPartType()==null||itemPo.getPartType().trim().equals(""))
								itemPo.setPartType("P/A");
							if(issuePO.getQuantity().compareTo(issuePO.getIssueQuantity())>0 && issuePO.getPartFrom().equalsIgnoreCase(partFrom)
									&& issuePO.getPartNumber().equalsIgnoreCase(partNumber)&&issuePO.getPartType().equalsIgnoreCase(partType)){

								itemResult.setOrderNumber(woItemPk.getWorkOrderNumber());
								itemResult.setItemNumber(woItemPk.getWorkOrderItemNumber());
								itemResult.setPartFrom(issuePO.getPartFrom());
								itemResult.setPartNumber(issuePO.getPartNumber());
								itemResult.setPartType(issuePO.getPartType());
								itemResult.setDemand(issuePO.getQuantity().subtract(issuePO.getIssueQuantity()));
								itemResult.setUnit(issuePO.getUnit());
							}else{
								// An issue record that is fully issued or is for another part
								// drops this work order from the list, rather than falling back to
								// the PO item's remaining quantity.
								continue;
							}

						}else{
							itemResult.setOrderNumber(woItemPk.getWorkOrderNumber());
							itemResult.setItemNumber(woItemPk.getWorkOrderItemNumber());
							itemResult.setPartFrom(partFrom);
							itemResult.setPartNumber(partNumber);
							itemResult.setPartType(partType);
							// Without an issue record, the whole remaining quantity of the PO item
							// is taken as this work order's demand.
							itemResult.setDemand(rec);
							itemResult.setUnit(unit);
						}

						itemDemands.add(itemResult);
					}
				}
			}

			// PO items with no matching demand are left out of the map, so an empty map means open
			// items exist but nothing waits on them, while null means no open item with quantity
			// left.
			if(itemDemands.size()>0){
				results.put(itemPk, itemDemands);
			}
		}
		return results;
	}

	/**
	 * Sums the open PO item amounts whose required date lies in the given range
	 *
	 * @param companyUnitId
	 * @param fromDate
	 * @param toDate
	 * @return the total, zero if none
	 */
	public BigDecimal findTotalDuePoByDate(String companyUnitId, Date fromDate, Date toDate) throws DBAccessException{

		HashMap map = new HashMap();
		String hql = "select sum(((poi.quantityOrdered - poi.quantityShipped)*poi.costPerUnit*(1-poi.discount/100))/(po.exchange))  "+
		" from PurchaseOrder po, PurchaseOrderItem poi " +
		" where poi.pk.purchaseOrderNumber = po.purchaseOrderNumber " +
		" and poi.status = 'OPEN' ";
		// A company unit of "0" or an empty one means all units. Unlike findTotalPoDueByDate, sub
		// units are not matched here.
		if (BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.equalsIgnoreCase("0")){
			hql +=" and po.companyUnitId = :COMPANYUNITID";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		// With both dates the range includes both ends; with only a to-date it excludes that date.
		if (fromDate!=null && toDate!=null) {
			hql += " and poi.dateRequired between '"+new java.sql.Date(fromDate.getTime())+"' "+
			" and '"+new java.sql.Date(toDate.getTime()) +"' ";
		} else if (fromDate!=null && toDate==null) {
			hql += " and poi.dateRequired >= '"+new java.sql.Date(fromDate.getTime())+"' ";
		} else if (fromDate==null && toDate!=null) {
			hql += " and poi.dateRequired < '"+new java.sql.Date(toDate.getTime()) +"' ";
		}

		List poList = this.query(hql, map);
		BigDecimal result = BigDecimal.ZERO;
		if (poList != null && poList.size() > 0) {
			result = (BigDecimal)poList.get(0);
		}

		// sum() gives null when no row matches, so the result is set to zero.
		if(result==null){
			result = BigDecimal.ZERO;
		}

		return result;
	}

	/**
	 * Sums, per PO, the open item amounts whose required date lies in the given range,
	 * less the PO's prepaid amount, for the company unit and its sub units
	 *
	 * @param companyUnitId
	 * @param fromDate
	 * @param toDate
	 * @return the total, zero if none
	 */
	public BigDecimal findTotalPoDueByDate(String companyUnitId, Date fromDate, Date toDate) throws DBAccessException{
		HashMap map = new HashMap();
		// The prepaid amount is subtracted once per PO, which is why the query groups by PO
		// number; each row is one PO's net due in home currency.
		String hql = "select sum(((poi.quantityOrdered - poi.quantityShipped)*poi.costPerUnit*(1-poi.discount/100))/(po.exchange))-po.apPrepayDue/po.exchange  "+
		" from PurchaseOrder po, PurchaseOrderItem poi " +
		" where poi.pk.purchaseOrderNumber = po.purchaseOrderNumber " +
		" and poi.status = 'OPEN' ";
		
		if (BB2Util.isNotEmptyString(companyUnitId)){
			// Matches the unit itself and any sub unit whose id starts with the unit id followed
			// by a dot.
			hql +=" and (po.companyUnitId like :COMPANYUNITPREFIX" + " or po.companyUnitId = :COMPANYUNITID)";
			map.put("COMPANYUNITPREFIX", companyUnitId.trim() + ".%");
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		if (fromDate!=null && toDate!=null) {
			hql += " and poi.dateRequired between '"+new java.sql.Date(fromDate.getTime())+"' "+
			" and '"+new java.sql.Date(toDate.getTime()) +"' ";
		} else if (fromDate!=null && toDate==null) {
			hql += " and poi.dateRequired >= '"+new java.sql.Date(fromDate.getTime())+"' ";
		} else if (fromDate==null && toDate!=null) {
			hql += " and poi.dateRequired < '"+new java.sql.Date(toDate.getTime()) +"' ";
		}
		hql = hql + " group by po.purchaseOrderNumber ";
		List poList = this.query(hql, map);
		BigDecimal result = BigDecimal.ZERO;
		if (poList != null && poList.size() > 0) {
			
			for (int i=0 ;i< poList.size(); i++){
			BigDecimal poDue = (BigDecimal)poList.get(i);
			result = result.add(poDue);
			}
		}

		// The result starts at zero and only adds, so this check never changes it.
		if(result==null){
			result = BigDecimal.ZERO;
		}

		return result;
	}

	/**
	 * Returns the preferred vendor record for the part and vendor, or any vendor record when no
	 * preferred one exists. Parts from INVENTORY are looked up as part vendors and every other
	 * source as tool vendors. Returns null for a null part or a blank vendor.
	 */
	private PO getBB2PartVendorCost(BB2Part part, String vendorId) throws DBAccessException{
		HashMap map=new HashMap();
		if(part==null || vendorId==null || vendorId.trim().equals("")){
			return null;
		}
		else {
			if(part.getPartFrom().equalsIgnoreCase("INVENTORY")){
				PartDao dao = new PartDao(this.getBB2Account());
				PartVendor tv = dao.getPreferedPartVendorPO(part.getPartPk(), vendorId);
				if(tv==null){
					tv = dao.getPartVendorPO(part.getPartPk(), vendorId);
				}
				if(tv==null){
					return null;
				}
				else{
					return tv;
				}
			}
			else{
				ToolDao dao = new ToolDao(this.getBB2Account());
				ToolVendor tv= dao.getPreferedToolVendorPO(part.getPartPk(), vendorId);
				if(tv==null){
					tv = dao.getToolVendorPO(part.getPartPk(), vendorId);
				}
				if(tv==null){
					return null;
				}
				else{
					return tv;
				}

			}
		}
	}
	/**
	 * The cast holds because an INVENTORY part always goes down the part vendor branch.
	 */
	public PartVendor getPartVendorCost(PartPK pk, String vendorId) throws DBAccessException{
		BB2Part part = new BB2Part(pk, "INVENTORY");
		return (PartVendor)this.getBB2PartVendorCost(part, vendorId);
	}
	private ToolVendor getToolVendorCost(PartPK pk, String vendorId) throws DBAccessException{
		// Any source other than INVENTORY takes the tool vendor branch, so the cast to ToolVendor
		// holds.
		BB2Part part = new BB2Part(pk, "TOOL ROOM");
		return (ToolVendor)this.getBB2PartVendorCost(part,vendorId);
	}
}
