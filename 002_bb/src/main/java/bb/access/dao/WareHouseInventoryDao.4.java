package bb.access.dao;
import bb.access.po.PartInventory;
import bb.access.po.ToolInventory;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.PfReceiverItemVO;
import bb.common.PurchaseOrderItemPK;
import bb.common.PurchaseOrderItemVO;
import bb.common.PurchaseOrderOnOrderResult;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemVO;
import bb.common.WorkOrderOnOrderResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Keeps the on-order quantity of part and tool inventory rows in step with purchase and work order
 * items, and lists the open order items for a part.
 */
public class WareHouseInventoryDao extends BaseDao {

	public synchronized int getInventoryMonthReportCount(java.util.Date bDate,java.util.Date eDate, String partNumberLike,String partTypeLike) throws DBAccessException {
		String yearMonth=BB2Util.getYearMonthLocalString(bDate);
		initInventoryMonthReport(bDate,eDate,partNumberLike,partTypeLike);
		String sql = "select count(*) from inventory_month_report where rmonth=:MONTH  and user=:USERNAME  and (start_qty != '0' or in_qty != '0' or out_qty != '0' or end_qty != '0' or start_qa != '0' or start_wip != '0' or end_qa != '0' or end_wip != '0')";
		HashMap map = new HashMap();
		map.put("MONTH", yearMonth);
		map.put("USERNAME", getBB2Account().getUserName());
		if (BB2Util.isNotEmptyString(partNumberLike)) {
			map.put("PARTNUMBER", partNumberLike+"%");
			sql += " and pn like :PARTNUMBER ";
		}

		if (BB2Util.isNotAllString(partTypeLike)) {
			map.put("PARTTYPE", partTypeLike);
			sql += " and pa = :PARTTYPE ";
		}

		return getSqlCount(sql, map);
	}
	
	/**
	 * Items from "TOOL ROOM" (trimmed, any case) go to tool inventory instead; every other source,
	 * including null, adjusts part inventory.
	 */
	public void subtractPartOnOder(PurchaseOrderItemVO item) throws DBAccessException {
		String pnFrom=item.getPartFrom();
		if(pnFrom!=null&&pnFrom.trim().equalsIgnoreCase("TOOL ROOM")) {
			subtractToolOnOder(item);
			return;
		}
		
		String pn=item.getPartNumber();
		String pa=item.getPartType();
		
		BigDecimal qty=item.getQuantityOrdered();
		BigDecimal recQty=item.getQuantityReceived();
		// The amount removed is the still-open balance, ordered minus received: 10 ordered and 4
		// received takes 6 off the on-order quantity.
		BigDecimal onOrder=qty.subtract(recQty);
		
		// A null part number or "NA" means no stocked part, so nothing is adjusted; a missing
		// inventory row is also skipped without error.
		if(pn==null||pn.trim().equalsIgnoreCase("NA")) return;
		PartInventory inventory= new PartDao(getBB2Account()).getPartInventoryPoByPk(new PartPK(pn,pa));
		if(inventory!=null) {
			inventory.setOnOrderQty(inventory.getOnOrderQty().subtract(onOrder));
			update(inventory);
		}
	}
	
	/**
	 * Mirror of the purchase item part method: non-"TOOL ROOM" items are handed back to it, so
	 * each item updates exactly one inventory kind.
	 */
	public void subtractToolOnOder(PurchaseOrderItemVO item) throws DBAccessException {
		String pnFrom=item.getPartFrom();
		
		if(pnFrom!=null&&pnFrom.trim().equalsIgnoreCase("TOOL ROOM")) {
			String pn=item.getPartNumber();
			String pa=item.getPartType();
			
			BigDecimal qty=item.getQuantityOrdered();
			BigDecimal recQty=item.getQuantityReceived();
			BigDecimal onOrder=qty.subtract(recQty);
			
			if(pn==null||pn.trim().equalsIgnoreCase("NA")) return;
			ToolInventory inventory= new ToolDao(getBB2Account()).getToolInventoryPoByPk(new PartPK(pn,pa));
			if(inventory!=null) {
				inventory.setOnOrderQty(inventory.getOnOrderQty().subtract(onOrder));
				update(inventory);
			}
		} else {
			subtractPartOnOder(item);
		}
	}
	
	/**
	 * Subtracts a caller-given quantity rather than a balance worked out from an item; a null key,
	 * null part number or "NA" is ignored.
	 */
	public void subtractPartOnOder(PartPK pk,BigDecimal qty)throws DBAccessException{
		if(pk==null||pk.getPartNumber()==null||pk.getPartNumber().trim().equalsIgnoreCase("NA")) return;
		PartInventory inventory= new PartDao(getBB2Account()).getPartInventoryPoByPk(pk);
		if(inventory!=null) {
			inventory.setOnOrderQty(inventory.getOnOrderQty().subtract(qty));
			update(inventory);
		}
	}
	
	public void subtractToolOnOder(PartPK pk,BigDecimal qty)throws DBAccessException{
		if(pk==null||pk.getPartNumber()==null||pk.getPartNumber().trim().equalsIgnoreCase("NA")) return;
		ToolInventory inventory= new ToolDao(getBB2Account()).getToolInventoryPoByPk(pk);
		if(inventory!=null) {
			inventory.setOnOrderQty(inventory.getOnOrderQty().subtract(qty));
			update(inventory);
		}
	}
	
	/**
	 * Adds the open balance (ordered minus received) back to part inventory whatever the item's
	 * source is; the source is read but not used to route.
	 */
	public void addPartOnOder(PurchaseOrderItemVO item) throws DBAccessException {
		String pn=item.getPartNumber();
		String pa=item.getPartType();
		item.getPartFrom();
		BigDecimal qty=item.getQuantityOrdered();
		BigDecimal recQty=item.getQuantityReceived();
		BigDecimal onOrder=qty.subtract(recQty);
		
		if(pn==null||pn.trim().equalsIgnoreCase("NA")) return;
		PartInventory inventory= new PartDao(getBB2Account()).getPartInventoryPoByPk(new PartPK(pn,pa));
		if(inventory!=null) {
			inventory.setOnOrderQty(inventory.getOnOrderQty().add(onOrder));
			update(inventory);
		}
	}
	
	public void addToolOnOder(PurchaseOrderItemVO item) throws DBAccessException {
		String pn=item.getPartNumber();
		String pa=item.getPartType();
		item.getPartFrom();
		BigDecimal qty=item.getQuantityOrdered();
		BigDecimal recQty=item.getQuantityReceived();
		BigDecimal onOrder=qty.subtract(recQty);
		
		if(pn==null||pn.trim().equalsIgnoreCase("NA")) return;
		ToolInventory inventory= new ToolDao(getBB2Account()).getToolInventoryPoByPk(new PartPK(pn,pa));
		if(inventory!=null) {
			inventory.setOnOrderQty(inventory.getOnOrderQty().add(onOrder));
			update(inventory);
		}
	}
	
	/**
	 * Work order items count assembled quantity as delivered: quantity 8 with 3 assembled takes 5
	 * off the on-order quantity.
	 */
	public void subtractPartOnOder(WorkOrderItemVO item) throws DBAccessException {
		String pn=item.getPartNumber();
		String pa=item.getPartType();
		item.getPartFrom();
		BigDecimal qty=item.getQuantity();
		BigDecimal recQty=item.getQuantityAsm();
		BigDecimal onOrder=qty.subtract(recQty);
		
		if(pn==null||pn.trim().equalsIgnoreCase("NA")) return;
		PartInventory inventory= new PartDao(getBB2Account()).getPartInventoryPoByPk(new PartPK(pn,pa));
		if(inventory!=null) {
			inventory.setOnOrderQty(inventory.getOnOrderQty().subtract(onOrder));
			update(inventory);
		}
	}
	
	public void subtractToolOnOder(WorkOrderItemVO item) throws DBAccessException {
		String pn=item.getPartNumber();
		String pa=item.getPartType();
		item.getPartFrom();
		BigDecimal qty=item.getQuantity();
		BigDecimal recQty=item.getQuantityAsm();
		BigDecimal onOrder=qty.subtract(recQty);
		
		if(pn==null||pn.trim().equalsIgnoreCase("NA")) return;
		ToolInventory inventory= new ToolDao(getBB2Account()).getToolInventoryPoByPk(new PartPK(pn,pa));
		if(inventory!=null) {
			inventory.setOnOrderQty(inventory.getOnOrderQty().subtract(onOrder));
			update(inventory);
		}
	}
	
	public void addPartOnOder(WorkOrderItemVO item) throws DBAccessException {
		String pn=item.getPartNumber();
		String pa=item.getPartType();
		item.getPartFrom();
		BigDecimal qty=item.getQuantity();
		BigDecimal recQty=item.getQuantityAsm();
		BigDecimal onOrder=qty.subtract(recQty);
		
		if(pn==null||pn.trim().equalsIgnoreCase("NA")) return;
		PartInventory inventory= new PartDao(getBB2Account()).getPartInventoryPoByPk(new PartPK(pn,pa));
		if(inventory!=null) {
			inventory.setOnOrderQty(inventory.getOnOrderQty().add(onOrder));
			update(inventory);
		}
	}
	
	public void addToolOnOder(WorkOrderItemVO item) throws DBAccessException {
		String pn=item.getPartNumber();
		String pa=item.getPartType();
		item.getPartFrom();
		BigDecimal qty=item.getQuantity();
		BigDecimal recQty=item.getQuantityAsm();
		BigDecimal onOrder=qty.subtract(recQty);
		
		if(pn==null||pn.trim().equalsIgnoreCase("NA")) return;
		ToolInventory inventory= new ToolDao(getBB2Account()).getToolInventoryPoByPk(new PartPK(pn,pa));
		if(inventory!=null) {
			inventory.setOnOrderQty(inventory.getOnOrderQty().add(onOrder));
			update(inventory);
		}
	}
	
	/**
	 * Returns null for a null part or key, or when the query returns null; otherwise a list,
	 * possibly empty, sorted by required date, earliest first.
	 */
	public ArrayList<PurchaseOrderOnOrderResult> findPurchaseOrderOnOrderResult(BB2Part part, java.util.Date tDate,String status) throws DBAccessException{
		if(part==null||part.getPartPk()==null) return null;
		String dateHql="";
		HashMap map=new HashMap();
		if(tDate!=null) {
			// The cutoff date is inclusive and is sent as a java.sql.Date, so only the day part is
			// compared.
			dateHql=" and poi.dateRequired <=:TDATE ";
			map.put("TDATE", new java.sql.Date(tDate.getTime()));
		}
		
		// The column order here fixes the objs indexes read below; adding or moving a selected
		// column means shifting every index after it.
		String hql="select po.vendorId,  poi.pk.purchaseOrderItemNumber,  poi.pk.purchaseOrderNumber,  poi.partNumber,  poi.partType,  poi.quantityOrdered,  poi.quantityReceived,  poi.dateRequired,  poi.description,  poi.referenceDoc1,  poi.referenceDoc2,  poi.partFrom,  poi.delayDays,  poi.sitQty,  po.shipToId,  poi.arriveDate  ,poi.revision  from PurchaseOrder po , PurchaseOrderItem poi  where poi.pk.purchaseOrderNumber = po.purchaseOrderNumber  and poi.partFrom = :PFROM  and poi.status like :STATUS  and poi.partNumber = :PN  and poi.partType = :PTYPE "+dateHql+" order by poi.dateRequired asc ";
	
		map.put("PFROM", part.getPartFrom());
		map.put("PN", part.getPartPk().getPartNumber());
		map.put("PTYPE", part.getPartPk().getPartType());
		// Status is matched as a prefix: "O" matches any status starting with "O", and an empty
		// status matches every status.
		map.put("STATUS", status+"%");
		List list=query(hql,map);
		if(list==null) return null;
		ArrayList<PurchaseOrderOnOrderResult> result=new ArrayList<PurchaseOrderOnOrderResult>();
		Object[] objs;
		Iterator it=list.iterator();
		while(it.hasNext()) {
			objs=(Object[]) it.next();
			String vendorId=(String) objs[0];
			String purchaseOrderItemNumber=(String) objs[1];
			String purchaseOrderNumber=(String) objs[2];
			String partNumber=(String) objs[3];
			String partType=(String) objs[4];
			BigDecimal quantityOrdered=(BigDecimal) objs[5];
			BigDecimal quantityReceived=(BigDecimal) objs[6];
			java.util.Date dateRequired=(java.util.Date)objs[7];
			String description=(String) objs[8];
			String refDoc1=(String) objs[9];
			String refDoc2=(String) objs[10];
			String partFrom=(String) objs[11];
			Integer delayDays=(Integer) objs[12];
			BigDecimal sitQty=(BigDecimal) objs[13];
			String shipToId=(String) objs[14];
			java.util.Date arriveDate=(java.util.Date)objs[15];
			String revision=(String) objs[16];
			
			BigDecimal quantityOnOrder=quantityOrdered.subtract(quantityReceived);
			
			PartPK partPk=new PartPK(partNumber,partType);
			PurchaseOrderItemPK purchaseOrderItemPk=new PurchaseOrderItemPK(purchaseOrderNumber,purchaseOrderItemNumber);
			
			PurchaseOrderOnOrderResult infoResult=new PurchaseOrderOnOrderResult();
			infoResult.setPartPk(partPk);
			infoResult.setPurchaseOrderItemPk(purchaseOrderItemPk);
			infoResult.setDeliveryDate(dateRequired);
			infoResult.setQuantityOnOrder(quantityOnOrder);
			infoResult.setQuantityOrdered(quantityOrdered);
			infoResult.setQuantityReceived(quantityReceived);
			infoResult.setVendorId(vendorId);
			infoResult.setShipToId(shipToId);
			infoResult.setDescription(description);
			infoResult.setRefDoc1(refDoc1);
			infoResult.setRefDoc2(refDoc2);
			infoResult.setPartFrom(partFrom);
			infoResult.setDelayDays(delayDays);
			infoResult.setSitQty(sitQty);
			
			// Each row runs one more lookup for receiver data, so a long list means one extra
			// query per item.
			String notes=getVendorOnOrderNotes(infoResult);
			infoResult.setNotes(notes);
			infoResult.setArriveDate(arriveDate);
			
			// The revision travels in the client map under "revision", so an existing map keeps
			// its other entries.
			Map clientMap=infoResult.getClientMap();
			if(clientMap==null) {
				clientMap=new HashMap();
				clientMap.put("revision", revision);
				infoResult.setClientMap(clientMap);
			}else{
				clientMap.put("revision", revision);
			}
			
			result.add(infoResult);
		}
		return result;
	}
	
	/**
	 * Compares the receiver record for this order item with the order line and returns
	 * comma-separated mismatch notes; empty when nothing differs or no record exists.
	 */
	private String getVendorOnOrderNotes(PurchaseOrderOnOrderResult res) throws DBAccessException {
		String notes="";
		VgDao dao=new VgDao(getBB2Account());
		PfReceiverItemVO vo=dao.getPfReceiverItem(res.getPurchaseOrderItemPk());
		if(vo!=null) {
			String pn=vo.getPartNumber()==null?"":vo.getPartNumber().trim();
			// Missing receiver part type and source fall back to "P/A" and "INVENTORY"; the order
			// side's source gets the same "INVENTORY" fallback, so both sides are compared on
			// equal terms.
			String pa=vo.getPartType()==null?"P/A":vo.getPartType().trim();
			String pf=vo.getPartFrom()==null?"INVENTORY":vo.getPartFrom().trim();
			BB2Part pfPart=new BB2Part(pn,pa,pf);
			
			pf=res.getPartFrom()==null?"INVENTORY":res.getPartFrom().trim();
			BB2Part poPart=new BB2Part(res.getPartPk(),pf);
			
			if(vo.getVendorId()!=null&&res.getVendorId()!=null&&!vo.getVendorId().trim().equalsIgnoreCase(res.getVendorId().trim())) {
				if(!notes.trim().equals("")) {
					notes+=",";
				}
				notes+="NO Right Vendor "+vo.getVendorId();
			}
			
			if(!pfPart.equals(poPart)) {
				if(!notes.trim().equals("")) {
					notes+=",";
				}
				notes+="NO Right Part "+vo.getPartNumber()+","+vo.getPartType()+"["+vo.getPartFrom()+"]";
			}
			
			// A record shipped any time after the required date is flagged; both dates must be set
			// here.
			if(vo.getDateShipped().after(res.getDeliveryDate())) {
				if(!notes.trim().equals("")) {
					notes+=",";
				}
				notes+="NO Right Date Shipped "+vo.getDateShipped();
			}
			
			// compareTo ignores scale, so 5 and 5.00 count as the same quantity.
			if(res.getQuantityOrdered().compareTo(vo.getQuantity())!=0) {
				if(!notes.trim().equals("")) {
					notes+=",";
				}
				notes+="NO Right Qty "+vo.getQuantity();
			}
		}
		
		return notes;
	}
	

	/**
	 * Same contract as the purchase order search, but only items whose quantity differs from the
	 * assembled quantity are returned.
	 */
	public ArrayList<WorkOrderOnOrderResult> findWorkOrderOnOrderResult(BB2Part part, java.util.Date tDate,String status) throws DBAccessException{
		if(part==null||part.getPartPk()==null) return null;
		String dateHql="";
		HashMap map=new HashMap();
		if(tDate!=null) {
			dateHql=" and woi.dateRequired <=:TDATE ";
			map.put("TDATE", new java.sql.Date(tDate.getTime()));
		}
		
		// dateRequired is selected twice; the second copy at index 14 is the base for the arrive
		// date below.
		String hql="select wo.vendorId,  woi.pk.workOrderItemNumber,  woi.pk.workOrderNumber,  woi.partNumber,  woi.partType,  woi.quantity,  woi.quantityAsm,  woi.dateRequired,  woi.description,  woi.referenceDoc1,  woi.referenceDoc2,  woi.partFrom,  woi.delayDays,  wo.shipToId,  woi.dateRequired  ,woi.revision  ,woi.startDate  from WorkOrder wo , WorkOrderItem woi  where woi.pk.workOrderNumber = wo.workOrderNumber  and woi.quantity != woi.quantityAsm  and woi.partFrom =:PFROM  and woi.status like :STATUS  and woi.partNumber = :PN  and woi.partType = :PTYPE "+dateHql+" order by woi.dateRequired asc ";
		map.put("PFROM", part.getPartFrom());
		map.put("PN", part.getPartPk().getPartNumber());
		map.put("PTYPE", part.getPartPk().getPartType());
		map.put("STATUS", status+"%");
		List list=query(hql,map);
		if(list==null) return null;
		ArrayList<WorkOrderOnOrderResult> result=new ArrayList<WorkOrderOnOrderResult>();
		Object[] objs;
		Iterator it=list.iterator();
		while(it.hasNext()) {
			objs=(Object[]) it.next();
			String id=(String) objs[0];
			String workOrderItemNumber=(String) objs[1];
			String workOrderNumber=(String) objs[2];
			String partNumber=(String) objs[3];
			String partType=(String) objs[4];
			BigDecimal quantityOrdered=(BigDecimal) objs[5];
			BigDecimal quantityAsm=(BigDecimal) objs[6];
			java.util.Date dateRequired=(java.util.Date)objs[7];
			String description=(String) objs[8];
			String refDoc1=(String) objs[9];
			String refDoc2=(String) objs[10];
			String partFrom=(String) objs[11];
			Integer delayDays=(Integer) objs[12];
			String shipToId=(String) objs[13];
			java.util.Date arriveDate=(java.util.Date)objs[14];
			String revision=(String) objs[15];
			java.util.Date startDate=(java.util.Date)objs[16];
			
			BigDecimal quantityOnOrder=quantityOrdered.subtract(quantityAsm);
			
			PartPK partPk=new PartPK();
			WorkOrderItemPK workOrderItemPk=new WorkOrderItemPK();
			WorkOrderOnOrderResult infoResult=new WorkOrderOnOrderResult();
			
			workOrderItemPk.setWorkOrderNumber(workOrderNumber);
			workOrderItemPk.setWorkOrderItemNumber(workOrderItemNumber);
			partPk.setPartNumber(partNumber);
			partPk.setPartType(partType);
			
			infoResult.setPartPk(partPk);
			infoResult.setWorkOrderItemPk(workOrderItemPk);
			infoResult.setDeliveryDate(dateRequired);
			
			infoResult.setQuantityOnOrder(quantityOnOrder);
			infoResult.setQuantityOrdered(quantityOrdered);
			infoResult.setQuantityAsm(quantityAsm);
			infoResult.setId(id);
			infoResult.setShipToId(shipToId);
			infoResult.setDescription(description);
			infoResult.setRefDoc1(refDoc1);
			infoResult.setRefDoc2(refDoc2);
			infoResult.setDelayDays(delayDays);
			infoResult.setPartFrom(partFrom);
			// The arrive date is the required date moved by delayDays: required on the 10th with 3
			// delay days gives the 13th.
			infoResult.setArriveDate(BB2Util.getDateAfter(arriveDate, delayDays));
			infoResult.setStartDate(startDate);
			
			Map clientMap=infoResult.getClientMap();
			if(clientMap==null) {
				clientMap=new HashMap();
				clientMap.put("revision", revision);
				infoResult.setClientMap(clientMap);
			}else{
				clientMap.put("revision", revision);
			}
			
			result.add(infoResult);
		}
		return result;
	}
}
