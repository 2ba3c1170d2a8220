/*
 * Reads and writes ship lists, their items, owners and owner attributes through Hibernate, with
 * PVFactory turning value objects into persistent objects and back around the BaseDao add, update,
 * delete and query helpers. To build a ship list view, each ship list item is joined to its sales
 * order and sales order item. Each row then gets stock figures, locations and shipping weight from
 * tool or part DAOs created on the spot with the same account. An owner's attribute rows, one per
 * customer, vendor and work center combination, serve as default filters when open sales order
 * items are gathered for a new list. Other queries page and count lists, owners and open sales
 * orders, and derive the next ship list number.
 */
package bb.access.dao;

import bb.access.po.PVFactory;
import bb.access.po.SalesOrderItem;
import bb.access.po.ShipList;
import bb.access.po.ShipListInfo;
import bb.access.po.ShipListItem;
import bb.access.po.ShipListOwner;
import bb.access.po.ShipListOwnerAttribute;
import bb.common.BB2Part;
import bb.common.DBAccessException;
import bb.common.OrderPK;
import bb.common.OrderVendorItem;
import bb.common.PartBasicInfo;
import bb.common.PartInventoryVO;
import bb.common.PartPK;
import bb.common.PurchaseOrderItemPK;
import bb.common.RefdocElement;
import bb.common.SalesOrderItemPK;
import bb.common.SalesOrderListResult;
import bb.common.ShipListInfoVO;
import bb.common.ShipListItemPK;
import bb.common.ShipListItemRelatedDocResult;
import bb.common.ShipListItemVO;
import bb.common.ShipListItemVOResult;
import bb.common.ShipListOwnerAttributePK;
import bb.common.ShipListOwnerAttributeVO;
import bb.common.ShipListOwnerVO;
import bb.common.ShipListVO;
import bb.common.ToolBasicInfo;
import bb.common.ToolInventoryVO;
import bb.common.WorkOrderItemPK;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.hibernate.HibernateException;
import org.hibernate.Session;

public class ShipListDao extends BaseDao {

	/**
	 * The account passed here is handed through getBB2Account to every helper DAO these methods
	 * create, so all lookups run under the same account.
	 */
	public ShipListDao(BB2Account account){
		super(account);
	}

	/**
	 * Stores the converted PO keyed by its ship list number and returns a VO built from the object
	 * that add returns.
	 */
	public ShipListVO addShipList(ShipListVO vo) throws DBAccessException {
		ShipList po = (ShipList) PVFactory.getInstance().getPO(vo);
		ShipList result = (ShipList) add(po, po.getShipList());
		return (ShipListVO) PVFactory.getInstance().getVO(result);
	}

	/**
	 * Converts to a PO and deletes it, so the key carried in the VO decides which row goes.
	 */
	public void deleteShipList(ShipListVO vo) throws DBAccessException {
		ShipList po = (ShipList) PVFactory.getInstance().getPO(vo);
		delete(po);
	}

	public void updateShipList(ShipListVO vo) throws DBAccessException {
		ShipList po = (ShipList) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	/**
	 * Overload for callers that already hold a persistent ShipList, skipping the PVFactory
	 * conversion.
	 */
	public void updateShipList(ShipList po) throws DBAccessException {
		update(po);
	}

	/**
	 * Builds the full view in two queries: first the header, then every item joined to its sales
	 * order and sales order item. Returns null when no header matches, before the item query runs.
	 */
	public ShipListVO getShipListByShipListNumber(String shipList) throws DBAccessException {
		// Each alias names the ShipListVO property that the transformer fills from that column.
		String hql="select sl.shipList as shipList,"+
						"sl.ownerName as ownerName," +
						"sl.date1 as date1," +
						"sl.date2 as date2," +
						"sl.description as description," +
						"sl.comments as comments," +
						"sl.version as version," +
						"sl.status as status " +
			"from ShipList as sl where sl.shipList = :SHIPLIST";
		HashMap map = new HashMap();
		map.put("SHIPLIST", shipList);

		ShipListVO vo=(ShipListVO)getObjectByHqlTransformer(hql, map, ShipListVO.class);
		if(vo==null){
			return null;
		}

			// One ToolDao serves every tool-room row in the loop, while part rows create a new
			// PartDao for each call.
			ToolDao toolDao=new ToolDao(getBB2Account());

		 // requiredQty is the unshipped amount: 10 ordered and 4 shipped gives 6. The same map,
		 // holding only SHIPLIST, binds this query. Items whose sales order or sales order item
		 // row is missing drop out of the inner join.
		 hql="select shi.pk.salesOrderNumber as salesOrderNumber, "+
							 " shi.pk.salesOrderItemNumber as salesOrderItemNumber, "+
							 " soi.status as status, "+
							 " shi.comments as comments,  "+
							 " so.customerId as custId,  "+
							 " so.shipToId as shipTo, "+
							 " so.customerPo as customerPo, "+
							 " so.salesOrderComments as soComments, "+
							 " soi.shipVia as shipVia, "+
							 " soi.deliveryDate as dateRequited, "+
							 " soi.partNumber as partNumber, "+
							 " soi.partType as partType, "+
							 " soi.partFrom as partFrom, "+
							 " soi.salesItemDescription as description, "+
							 " soi.quantityOrdered-soi.quantityShipped as requiredQty "+
							 " from ShipListItem shi, SalesOrder so, SalesOrderItem soi "+
							 " where shi.pk.shipListNumber=:SHIPLIST "+
							 " and shi.pk.salesOrderNumber=so.salesOrderNumber "+
							 " and shi.pk.salesOrderNumber=soi.pk.salesOrderNumber "+
							 " and shi.pk.salesOrderItemNumber=soi.pk.salesOrderItemNumber";
		List list=findByHqlTransformer(hql, map, ShipListItemVOResult.class);

		// LinkedHashSet keeps the rows in the order the query returned them.
		Set items=new LinkedHashSet();
		if(list==null||list.size()==0){
		}else{
			for(Iterator it=list.iterator();it.hasNext();){
				ShipListItemVOResult item=(ShipListItemVOResult)it.next();
				String salesOrderNumber=item.getSalesOrderNumber();
				String salesOrderItemNumber=item.getSalesOrderItemNumber();
				String status=item.getStatus();
				String comments=item.getComments();
				String custId=item.getCustId();
				String shipTo=item.getShipTo();
				String customerPo=item.getCustomerPo();
				String shipVia=item.getShipVia();
				Date dateRequited=item.getDateRequited();
				String partNumber=item.getPartNumber();
				String partType=item.getPartType();
				String  partFrom=item.getPartFrom();
				String description=item.getDescription();
				BigDecimal requiredQty=item.getRequiredQty();
				PartPK partPk=new PartPK(partNumber, partType);
				partPk.setPartNumber(partNumber);

					partPk.setPartType(partType);
				// A new result object is filled so that its pk can carry the ship list number,
				// which the item query does not select.
				ShipListItemVOResult shiplistitemresult=new ShipListItemVOResult();
				ShipListItemPK shiplistitemPK=new ShipListItemPK();
				shiplistitemPK.setSalesOrderItemNumber(salesOrderItemNumber);
				shiplistitemPK.setSalesOrderNumber(salesOrderNumber);
				shiplistitemPK.setShipListNumber(shipList);
				shiplistitemresult.setPk(shiplistitemPK);
				shiplistitemresult.setSalesOrderItemNumber(salesOrderItemNumber);
				shiplistitemresult.setSalesOrderNumber(salesOrderNumber);
				shiplistitemresult.setStatus(status);
				shiplistitemresult.setComments(comments);
				shiplistitemresult.setCustId(custId);
				shiplistitemresult.setShipTo(shipTo);
				shiplistitemresult.setCustomerPo(customerPo);
				shiplistitemresult.setShipVia(shipVia);
				shiplistitemresult.setDateRequited(dateRequited);
				shiplistitemresult.setPartFrom(partFrom);
				shiplistitemresult.setDescription(description);
				shiplistitemresult.setRequiredQty(requiredQty);
				shiplistitemresult.setPartNumber(partNumber);
				shiplistitemresult.setPartType(partType);
				// Part number NA, in any case, marks an item with no stock lookup: it keeps no
				// on-hand, on-demand, locations or weight. Otherwise partFrom TOOL ROOM routes to
				// tool inventory and any other value to part inventory.
				if(!partPk.getPartNumber().equalsIgnoreCase("NA")){
					if(partFrom.equalsIgnoreCase("TOOL ROOM")){
						ToolInventoryVO inventory=toolDao.getToolInventoryByPk(partPk);

						// On-hand and on-demand stay unset when no inventory row exists, but
						// locations and weight are still looked up.
						if(inventory!=null){
							shiplistitemresult.setTotalOnhand(inventory.getOnhand());
							shiplistitemresult.setTotalOndemand(inventory.getOnDemandQty());
						}

						List toolOnahndLocations=new WareHouseInventoryDao(getBB2Account()).findToolOnhandByPartPk(partPk);
						shiplistitemresult.setPartLocations(new HashSet(toolOnahndLocations));

						ToolBasicInfo tool=toolDao.getToolBasicInfo(partPk);
						// Weight and its unit are concatenated into one display string.
						shiplistitemresult.setShippingWeight(tool.getWeight()+tool.getWeightUnit());
					}else{
						PartInventoryVO inventory=new PartDao(getBB2Account()).getPartInventoryByPk(partPk);
						if(inventory!=null){
							shiplistitemresult.setTotalOnhand(inventory.getOnhand());
							shiplistitemresult.setTotalOndemand(inventory.getOnDemandQty());
						}

						List partOnahndLocations=new WareHouseInventoryDao(getBB2Account()).findPartOnhandByPartPk(partPk);
						shiplistitemresult.setPartLocations(new HashSet(partOnahndLocations));
						PartBasicInfo part=new PartDao(getBB2Account()).getPartBasicInfo(partPk);
						shiplistitemresult.setShippingWeight(part.getWeight()+part.getWeightUnit());
					}
				}
				items.add(shiplistitemresult);
			}
		}

		// The header always receives the set, which is empty when the list has no items.
		if(items!=null){
			vo.setShipListItems(items);
		}
		return vo;
	}

	/**
	 * Gathers what can cover one sales order item: its outstanding quantity and on-hand stock,
	 * plus open purchase order and work order items for the same part. With all false, only orders
	 * due on or before the item's delivery date count. Returns null when the sales order item does
	 * not exist.
	 */
	public ShipListItemRelatedDocResult getShipListItemRelatedDocResult(SalesOrderItemPK pk,boolean all)throws DBAccessException{
		SalesOrderItem item=new SalesOrderDao(getBB2Account()).getSalesOrderItemPoByPk(pk);
		if(item==null)return null;
		RefDocDao rfDao=new RefDocDao(getBB2Account());
		ShipListItemRelatedDocResult res=new ShipListItemRelatedDocResult();
		res.setDeliveryDate(item.getDeliveryDate());
		res.setDescription(item.getSalesItemDescription());
		res.setPart(new BB2Part(item.getPartNumber(),item.getPartType(),item.getPartFrom()));
		res.setPk(pk);
		// The quantity still to cover subtracts both shipped and sipQty from ordered: 10 ordered,
		// 4 shipped and 3 sipQty gives 3.
		res.setQty(item.getQuantityOrdered().subtract(item.getQuantityShipped()).subtract(item.getSipQty()));
		res.setOnhand(new WareHouseInventoryDao(getBB2Account()).getTotalOnhand(res.getPart()));

		// Whether any reference documents exist for this sales order item decides the final filter
		// below.
		List<RefdocElement> rfList=rfDao.getRefdocElementsforRefDocOne(pk.getSalesOrderNumber(), pk.getSalesOrderItemNumber());
			// Only OPEN purchase order items whose header has the same status and that still owe
			// quantity qualify. The third column is that shortfall: 50 ordered and 20 shipped
			// gives 30.
			String hql = "select po.vendorId, poi.pk, poi.quantityOrdered-poi.quantityShipped, poi.arriveDate from PurchaseOrder po, PurchaseOrderItem poi " +
			" where po.purchaseOrderNumber=poi.pk.purchaseOrderNumber and po.status=poi.status and poi.status=:STATUS and poi.quantityOrdered>poi.quantityShipped " +
			" and poi.partNumber=:PN and poi.partType=:PA and poi.partFrom=:PF ";
			HashMap map = new HashMap();
				map.put("PN", res.getPart().getPartNumber());
				map.put("PA", res.getPart().getPartType());
				map.put("PF", res.getPart().getPartFrom());
				map.put("STATUS","OPEN");

			// DDATE stays in the map afterwards, so the work order query below binds it too.
			if(!all){
				hql = hql+" and poi.arriveDate<=:DDATE";
				map.put("DDATE", res.getDeliveryDate());
			}

			ArrayList<OrderVendorItem> t=new ArrayList<OrderVendorItem>();
			Iterator it=null;
			List pl=this.query(hql, map);
			if(!pl.isEmpty()){
				it=pl.iterator();
				while(it.hasNext()){
					Object[] obj=(Object[])it.next();
					// Rows that are null or shorter than the four selected columns are skipped.
					if(obj==null||obj.length<4){
						continue;
					}
					String vid=(String)obj[0];
					PurchaseOrderItemPK ppk=(PurchaseOrderItemPK)obj[1];
					// Going through toString turns whatever numeric type the subtraction comes
					// back as into a BigDecimal.
					BigDecimal qty=new BigDecimal(obj[2].toString());
					Date aDate=(Date)obj[3];
					OrderVendorItem i=new OrderVendorItem();
					i.setArriveDate(aDate);
					i.setPk(new OrderPK(ppk.getPurchaseOrderNumber(),ppk.getPurchaseOrderItemNumber()));
					i.setShortQty(qty);
					i.setVendorID(vid);
					t.add(i);
				}
			}

			// Work order items mirror the purchase order query, with quantity minus quantityAsm as
			// the shortfall and dateRequired as the arrival date. Both kinds land in the same list
			// t, keyed by OrderPK.
			hql = "select wo.vendorId, woi.pk, woi.quantity-woi.quantityAsm, woi.dateRequired from WorkOrder wo, WorkOrderItem woi " +
			" where wo.workOrderNumber=woi.pk.workOrderNumber and wo.status=woi.status and woi.status=:STATUS and woi.quantity>woi.quantityAsm " +
			" and woi.partNumber=:PN and woi.partType=:PA and woi.partFrom=:PF ";
			// Reuses the map from the purchase order query, which already holds PN, PA, PF, STATUS
			// and, when all is false, DDATE.
			if(!all){
				hql = hql+" and woi.dateRequired<=:DDATE";
			}
			pl=this.query(hql, map);
			if(!pl.isEmpty()){
				it=pl.iterator();
				while(it.hasNext()){
					Object[] obj=(Object[])it.next();
					if(obj==null||obj.length<4){
						continue;
					}
					String vid=(String)obj[0];
					WorkOrderItemPK ppk=(WorkOrderItemPK)obj[1];
					BigDecimal qty=new BigDecimal(obj[2].toString());
					Date aDate=(Date)obj[3];
					OrderVendorItem i=new OrderVendorItem();
					i.setArriveDate(aDate);
					i.setPk(new OrderPK(ppk.getWorkOrderNumber(),ppk.getWorkOrderItemNumber()));
					i.setShortQty(qty);
					i.setVendorID(vid);
					t.add(i);
				}
			}

			// With no reference documents, orders that sit under a parent order are left out,
			// which costs one isOrderHaveParentOrder call per candidate.
			if(rfList.isEmpty()){
				for(OrderVendorItem i:t){
					if(!rfDao.isOrderHaveParentOrder(i.getPk().getOrderNumber(), i.getPk().getItemNumber())){
						res.getItems().add(i);
					}
				}
			}else{
				// keep only the orders referenced by the sales order item
				HashMap<OrderPK,RefdocElement> z=new HashMap<OrderPK,RefdocElement>();
				// Candidates are matched to reference entries by OrderPK equality. A later entry
				// with the same order and item number replaces an earlier one.
				for(RefdocElement p:rfList){
					z.put(new OrderPK(p.getOrderNumber(), p.getItemNumber()), p);
				}
				for(OrderVendorItem i:t){
					if(z.containsKey(i.getPk())){
						RefdocElement p=z.get(i.getPk());
						// A positive referenced quantity replaces the computed shortfall; a zero
						// or negative one keeps the open quantity from the query.
						if(p.getQty().compareTo(BigDecimal.ZERO)>0)
							i.setShortQty(p.getQty());
						res.getItems().add(i);
					}
				}
			}

		return res;
	}

	/**
	 * Fetches the joined row for one ship list item by its full three-part key, passing 0 and 1 as
	 * first index and length. Returns null when no row matches.
	 */
	private ShipListItemVOResult getShipListItemVOResult(ShipListItemPK itemPk)throws DBAccessException{

		String hql="select shi.pk as pk,  soi.status as status, "+
			" soi.salesOrderItemComments as comments,  "+
			" so.customerId as custId,  "+
			" so.shipToId as shipTo, "+
			" so.salesOrderComments as soComments, "+
			" soi.shipVia as shipVia, "+
			" soi.deliveryDate as dateRequited, "+
			" soi.partNumber as partNumber, "+
			" soi.partType as partType, "+
			" soi.partFrom as partFrom, "+
			" soi.salesItemDescription as description, "+
			" soi.quantityOrdered-soi.quantityShipped as requiredQty "+
			" from ShipListItem shi, SalesOrder so, SalesOrderItem soi "+
			" where shi.pk.shipListNumber=:SHIPLIST "+
			" and shi.pk.salesOrderNumber=:SO "+
			" and shi.pk.salesOrderItemNumber=:SI "+
			" and shi.pk.salesOrderNumber=so.salesOrderNumber "+
			" and shi.pk.salesOrderNumber=soi.pk.salesOrderNumber "+
			" and shi.pk.salesOrderItemNumber=soi.pk.salesOrderItemNumber";

		HashMap map=new HashMap();
		map.put("SHIPLIST", itemPk.getShipListNumber());
		map.put("SO", itemPk.getSalesOrderNumber());
		map.put("SI", itemPk.getSalesOrderItemNumber());
		List list=findByHqlTransformer(hql,map,ShipListItemVOResult.class,0,1);
		if(list!=null&&!list.isEmpty()){
			return (ShipListItemVOResult)list.get(0);
		}

		return null;

	}
	/**
	 * Tests existence by counting ShipList rows with this number, delegated to isExist.
	 */
	public boolean isShipListExistent(String shipList) throws DBAccessException {
		String hql = "select count(*) from ShipList  where shipList = :SHIPLIST";
		HashMap map = new HashMap();
		map.put("SHIPLIST", shipList);
		return isExist(hql, map);
	}

	public int getAllShipListsCount()
		throws DBAccessException {
		return getObjectCount("ShipList");
	}

	/**
	 * Pages every ship list info without any ordering, converting each one to a VO.
	 */
	public Collection findAllShipLists( int firstIndex,int length) throws DBAccessException {
		return findShipListInfos("from ShipListInfo",firstIndex,length);
	}

	public ShipListInfoVO findShipListByShipList(String pk) throws DBAccessException {
		return (ShipListInfoVO)findByPk(ShipListInfo.class,pk);
	}

	/**
	 * Prefix match: id ABC finds ABC and ABC001, and any LIKE wildcards typed into id also take
	 * effect. A null id becomes the pattern null%.
	 */
	public List findShipListsById(String id, int firstIndex,int length) throws DBAccessException {
		String hql = "from ShipListInfo as sh where sh.shipList like :ID";
		HashMap map = new HashMap();
		map.put("ID", id+"%");
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, length));
	}

	/**
	 * Counts with the same prefix pattern as findShipListsById, so paging totals line up with the
	 * pages.
	 */
	public int getShipListsCountById(String id) throws DBAccessException {
		String hql = "select count(*) from ShipListInfo as sh where sh.shipList like :ID";
		HashMap map = new HashMap();
		map.put("ID", id+"%");
		return getCount(hql, map);
	}

	/**
	 * Runs the given HQL inside the HibernateInvoker callback, pages it and converts each row. The
	 * query must return ShipListInfo entities, or the cast fails. When nothing matches, the result
	 * is an empty list, not null.
	 */
	public List findShipListInfos( final String hql, final int firstIndex, final int maxLength) throws DBAccessException {
		System.out.println("--------hql="+hql);
		Object obj = execute(new HibernateInvoker() {
			public Object invoke(Session session) throws HibernateException {
				List list = session.createQuery(hql).setFirstResult(firstIndex).setMaxResults(maxLength).list();
				List result = new ArrayList();
				if(list == null ||list.size()==0){
					return result;
				}
				for (Iterator it = list.iterator(); it.hasNext(); ){
					result.add(PVFactory.getInstance().getVO((ShipListInfo)it.next()));
				}
				return result;
			}
		});
		return (List)obj;
	}

	/**
	 * Owner-name prefix match on ShipListInfo, paged.
	 */
	public List findShipListsByOwner( String owner,int firstIndex,int maxLength) throws DBAccessException {
		String hql = "from ShipListInfo as sl where sl.ownerName like :OWNER";
		HashMap map = new HashMap();
		map.put("OWNER", owner + "%");
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	/**
	 * Counts ShipList rows whose owner name starts with the given prefix.
	 */
	public int getShipListsCountByOwer(String owner) throws DBAccessException {
		String hql = "select count(*) from ShipList as sl where sl.ownerName like :OWNER";
		HashMap map = new HashMap();
		map.put("OWNER", owner+"%");
		return getCount(hql, map);
	}

	/**
	 * Stores an item keyed by its composite pk of ship list, sales order and sales order item
	 * numbers.
	 */
	public void addShipListItem(ShipListItemVO vo) throws DBAccessException {
		ShipListItem po = (ShipListItem) PVFactory.getInstance().getPO(vo);
		add(po, po.getPk());
	}

	public void deleteShipListItem(ShipListItemVO vo) throws DBAccessException {
		ShipListItem po = (ShipListItem) PVFactory.getInstance().getPO(vo);
		delete(po);
	}

	public void updateShipListItem(ShipListItemVO vo) throws DBAccessException {
		ShipListItem po = (ShipListItem) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	/**
	 * Bulk HQL delete of every item on one ship list, without loading the items.
	 */
	public void deleteShipListItems(String shipListNumber) throws DBAccessException {
		String hql = "delete from ShipListItem where ship_list = :SHIPLISTNUMBER";
		HashMap map = new HashMap();
		map.put("SHIPLISTNUMBER", shipListNumber);
		delete(hql, map);
	}

	/**
	 * Returns the number of items on the ship list, not the items themselves.
	 */
	public int getShipListItems(String shipList) throws DBAccessException {
		String hql = "select count(*) from ShipListItem as item where item.pk.shipListNumber= :SHIPLIST";
		HashMap map = new HashMap();
		map.put("SHIPLIST", shipList);
		return getCount(hql, map);
	}

	/**
	 * Pages the item entities of one ship list and converts them to VOs.
	 */
	public List findShipListItems( String shipList,int firstIndex,int maxLength) throws DBAccessException {
		String hql = "from ShipListItem as item where item.pk.shipListNumber= :SHIPLIST";
		HashMap map = new HashMap();
		map.put("SHIPLIST", shipList);
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	/**
	 * Same paging and conversion as findShipListInfos, but the rows must be ShipListItem entities.
	 */
	private List findItems(final String hql, final int firstIndex, final int maxLength) throws DBAccessException {
		System.out.println("--------hql="+hql);
		Object obj = execute(new HibernateInvoker() {
			public Object invoke(Session session) throws HibernateException {
				List list = session.createQuery(hql).setFirstResult(firstIndex).setMaxResults(maxLength).list();
				List result = new ArrayList();
				if(list == null ||list.size()==0){
					return result;
				}
				for (Iterator it = list.iterator(); it.hasNext(); ){
					result.add(PVFactory.getInstance().getVO((ShipListItem)it.next()));
				}
				return result;
			}
		});
		return (List)obj;
	}

	/**
	 * Proposes ship list items from open sales order items without writing anything. Empty
	 * customer, vendor and work center filters fall back to the owner's stored attributes, while
	 * an empty sales order filter stays empty. SalesOrderDao picks the matching item keys. Each
	 * key is then queried again for its details and enriched with stock, as in
	 * getShipListByShipListNumber but without shipping weight.
	 */
	public Set initSOItemsToshiplist(String shipList,String ownerName,Date startDate,Date endDate,
			List salesOrderNumberSet,List customerIdSet, boolean custIsShipTOID,List vendorIdSet,List workCenterIdSet)
	throws DBAccessException{

			StringBuffer customerString=new StringBuffer();
			List customerSet = new ArrayList();
			// A null or empty customer list means the owner's customers are used. If the owner has
			// none, the list stays empty.
			if (customerIdSet==null||customerIdSet.isEmpty()) {
				List ownerCustomerSet=getCustomerSetOfShipListOwner(ownerName);
				if (ownerCustomerSet!=null) {
					customerSet=new ArrayList(ownerCustomerSet);
				}
			}
			else {
				customerSet=new ArrayList(customerIdSet);
			}
			for (Iterator cusIt = customerSet.iterator();cusIt.hasNext();) {
				String customerId = (String) cusIt.next();
				if (customerString.toString().equalsIgnoreCase("")) {
					customerString=customerString.append(customerId);
				}
				else{
					customerString=customerString.append(","+customerId);
				}
			}

			List salesOrderSet = new ArrayList();
			// Sales order numbers have no owner fallback.
			if (salesOrderNumberSet==null||salesOrderNumberSet.isEmpty()) {

			}
			else {
				salesOrderSet=new ArrayList(salesOrderNumberSet);
			}

			List vendorSet = new ArrayList();
			if (vendorIdSet==null||vendorIdSet.isEmpty()) {
				List ownerVendorSet=getVendorSetOfShipListOwner(ownerName);
				if (ownerVendorSet!=null) {
					List vendorList=new ArrayList(ownerVendorSet);
					vendorSet=vendorList;
				}
			}
			else {
				List vendorList=new ArrayList(vendorIdSet);
				vendorSet=vendorList;
			}

			List workCenterSet = new ArrayList();
			if (workCenterIdSet==null||workCenterIdSet.isEmpty()) {
				List ownerWorkCenterSet=getWorkCenterSetOfShipListOwner(ownerName);
				if (ownerWorkCenterSet!=null) {
					List workCenterList=new ArrayList(ownerWorkCenterSet);
					workCenterSet=workCenterList;
				}
			}
			else{
				List workCenterList=new ArrayList(workCenterIdSet);
				workCenterSet=workCenterList;
			}

			SalesOrderDao salesDao=new SalesOrderDao(getBB2Account());
			// Every resolved filter, together with custIsShipTOID, is passed on, and SalesOrderDao
			// decides how empty lists are treated.
			List soItemPkSet=salesDao.findAllSaleOrderItemPKsOfOpenSalesOrderItemMatchingSuchCondition(startDate,endDate,salesOrderSet,customerSet,custIsShipTOID,vendorSet,workCenterSet);

			System.out.println(soItemPkSet.size()+"soItemPkSet");
			logger.info("Get SalesOrderItem Size:"+soItemPkSet.size());
			Set linkitems=new LinkedHashSet();
			for(Iterator it=soItemPkSet.iterator();it.hasNext();){
				SalesOrderItemPK soItemPk=(SalesOrderItemPK)it.next();
				String salesOrderNumber=soItemPk.getSalesOrderNumber();
				String salesOrderItemNumber=soItemPk.getSalesOrderItemNumber();
				// Status is fixed to OPEN, both as the query filter and on the resulting rows.
				String status="OPEN";

				String hql=
							 "select soi.salesOrderItemComments as comments,  "+
							 " so.customerId as custId,  "+
							 " so.shipToId as shipTo, "+
							 " soi.shipVia as shipVia, "+
							 " soi.deliveryDate as dateRequited, "+
							 " soi.partNumber as partNumber, "+
							 " soi.partType as partType, "+
							 " soi.partFrom as partFrom, "+
							 " soi.salesItemDescription as description, "+
							 " soi.quantityOrdered-soi.quantityShipped as requiredQty "+
					" from SalesOrder so, SalesOrderItem soi "+
							  " where so.salesOrderNumber=soi.pk.salesOrderNumber ";

				HashMap map=new HashMap();
				// A blank sales order or item number drops that condition rather than matching
				// blanks, so the query then covers more rows.
				if(salesOrderNumber==null||salesOrderNumber.trim().equals("")){
				}else{
					hql+=" and soi.pk.salesOrderNumber = :SALESORDERNUMBER ";
					map.put("SALESORDERNUMBER", salesOrderNumber);
				}
				if(salesOrderItemNumber==null||salesOrderItemNumber.trim().equals("")){
				}else{
					hql+=" and soi.pk.salesOrderItemNumber = :SALESORDERITEMNUMBER ";
					map.put("SALESORDERITEMNUMBER", salesOrderItemNumber.trim());
				}

				hql+=" and soi.status = :STATUS ";
				map.put("STATUS", status.trim());

				List list=findByHqlTransformer(hql, map, ShipListItemVOResult.class);

				if(list==null||list.size()==0){
				}else{
					for(Iterator its=list.iterator();its.hasNext();){
						ShipListItemVOResult item=(ShipListItemVOResult)its.next();
						String comments=item.getComments();
						String custId=item.getCustId();
						String shipTo=item.getShipTo();
						String shipVia=item.getShipVia();
						Date dateRequited=item.getDateRequited();
						String partNumber=item.getPartNumber();
						String partType=item.getPartType();
						String  partFrom=item.getPartFrom();
						String description=item.getDescription();
						BigDecimal requiredQty=item.getRequiredQty();
						PartPK partPk=new PartPK(partNumber, partType);
						ShipListItemVOResult shiplistitemresult=new ShipListItemVOResult();
						ShipListItemPK shiplistitemPK=new ShipListItemPK();
						// The pk comes from the loop's key, not from the row, because this query
						// selects no key columns.
						shiplistitemPK.setSalesOrderItemNumber(salesOrderItemNumber);
						shiplistitemPK.setSalesOrderNumber(salesOrderNumber);
						shiplistitemPK.setShipListNumber(shipList);
						shiplistitemresult.setPk(shiplistitemPK);
						shiplistitemresult.setSalesOrderItemNumber(salesOrderItemNumber);
						shiplistitemresult.setSalesOrderNumber(salesOrderNumber);
						shiplistitemresult.setStatus(status);
						shiplistitemresult.setComments(comments);
						shiplistitemresult.setCustId(custId);
						shiplistitemresult.setShipTo(shipTo);
						shiplistitemresult.setShipVia(shipVia);
						shiplistitemresult.setDateRequited(dateRequited);
						shiplistitemresult.setPartFrom(partFrom);
						shiplistitemresult.setDescription(description);
						shiplistitemresult.setRequiredQty(requiredQty);
						shiplistitemresult.setPartNumber(partNumber);
						shiplistitemresult.setPartType(partType);
						// Same NA and TOOL ROOM routing as in getShipListByShipListNumber, except
						// that a ToolDao is created for each tool row.
						if(!partPk.getPartNumber().equalsIgnoreCase("NA")){
							if(partFrom.equalsIgnoreCase("TOOL ROOM")){
								ToolDao toolDao=new ToolDao(getBB2Account());
								ToolInventoryVO inventory=toolDao.getToolInventoryByPk(partPk);

								if(inventory!=null){
									shiplistitemresult.setTotalOnhand(inventory.getOnhand());
									shiplistitemresult.setTotalOndemand(inventory.getOnDemandQty());
								}

								List toolOnahndLocations=new WareHouseInventoryDao(getBB2Account()).findToolOnhandByPartPk(partPk);
								shiplistitemresult.setPartLocations(new HashSet(toolOnahndLocations));
							}else{
								PartInventoryVO inventory=new PartDao(getBB2Account()).getPartInventoryByPk(partPk);
								if(inventory!=null){
									shiplistitemresult.setTotalOnhand(inventory.getOnhand());
									shiplistitemresult.setTotalOndemand(inventory.getOnDemandQty());
								}
								List partOnahndLocations=new WareHouseInventoryDao(getBB2Account()).findPartOnhandByPartPk(partPk);
								shiplistitemresult.setPartLocations(new HashSet(partOnahndLocations));
							}
						}
						linkitems.add(shiplistitemresult);
					}
				}
			}

		return linkitems;
	}
	/**
	 * Stores an owner keyed by owner name and returns the VO of the object that add returns.
	 */
	public ShipListOwnerVO addShipListOwner(ShipListOwnerVO vo) throws DBAccessException {
		ShipListOwner po = (ShipListOwner) PVFactory.getInstance().getPO(vo);
		ShipListOwner result = (ShipListOwner) add(po, po.getOwnerName());
		return (ShipListOwnerVO) PVFactory.getInstance().getVO(result);
	}

	public void updateShipListOwner(ShipListOwnerVO vo) throws DBAccessException {
		ShipListOwner po = (ShipListOwner) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	public void deleteShipListOwner(ShipListOwnerVO vo) throws DBAccessException {
		ShipListOwner po = (ShipListOwner) PVFactory.getInstance().getPO(vo);
		delete(po);
	}

	public ShipListOwnerVO getShipListOwnerByName(String pk) throws DBAccessException {
		return (ShipListOwnerVO)findByPk(ShipListOwner.class,pk);
	}

	public int getAllShipListOwnersCount()
		throws DBAccessException {
		return getObjectCount("ShipListOwner");
	}

	public boolean isShipListOwnerExistent(String ownerName) throws DBAccessException {
		String hql = "select count(*) from ShipListOwner  where ownerName = :OWNERNAME";
		HashMap map = new HashMap();
		map.put("OWNERNAME", ownerName);
		return isExist(hql, map);
	}

	/**
	 * Ordered by owner name ascending and paged through findShipOwerLists.
	 */
	public List findAllShipListOwners(int firstIndex,int maxLength) throws DBAccessException {
		String hql="from ShipListOwner as owner order by owner.ownerName ASC";
		return findShipOwerLists(hql, firstIndex, maxLength);
	}

	/**
	 * Counts with the same prefix pattern as findShipListOwnersByName.
	 */
	public int getShipListOwnersCountByName(String owner) throws DBAccessException {
		String hql = "select count(*) from ShipListOwner as owner where owner.ownerName like  :OWNER";
		HashMap map = new HashMap();
		map.put("OWNER", owner+"%");
		return getCount(hql, map);
	}

	/**
	 * Attribute rows with an empty customer id are skipped. constructShipListOwnerAttributes
	 * writes empty strings into unused dimensions, so those placeholders never come back as
	 * customers. Without distinct, a customer paired with several vendors or work centers appears
	 * once per row.
	 */
	public List getCustomerSetOfShipListOwner(String owner) throws DBAccessException {
		String hql = "select customerId from ShipListOwnerAttribute where pk.ownerName = :OWNER and customerId!=''";
		HashMap map = new HashMap();
		map.put("OWNER", owner);
		List list=query(hql, map);

		return list;
	}

	/**
	 * Same empty-string filter, applied to vendor ids.
	 */
	public List getVendorSetOfShipListOwner(String owner) throws DBAccessException {
		String hql = "select vendorId from ShipListOwnerAttribute where pk.ownerName =  :OWNER and vendorId!=''";
		HashMap map = new HashMap();
		map.put("OWNER", owner);
		List list=query(hql, map);

		return list;
	}
	/**
	 * Same empty-string filter, applied to work center ids.
	 */
	public List getWorkCenterSetOfShipListOwner(String owner) throws DBAccessException {
		String hql = "select workCenterId from ShipListOwnerAttribute where pk.ownerName = :OWNER and workCenterId!=''";
		HashMap map = new HashMap();
		map.put("OWNER", owner);
		List list=query(hql, map);

		return list;
	}

	public List findShipListOwnersByName(String owner,int firstIndex,int maxLength) throws DBAccessException {
		String hql = "from ShipListOwner as owner where owner.ownerName like  :OWNER";
		HashMap map = new HashMap();
		map.put("OWNER", owner+"%");
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	/**
	 * Same paging and conversion as findShipListInfos, but the rows must be ShipListOwner
	 * entities.
	 */
	private List findShipOwerLists( final String hql, final int firstIndex, final int maxLength) throws DBAccessException {
		System.out.println("--------hql="+hql);
		Object obj = execute(new HibernateInvoker() {
			public Object invoke(Session session) throws HibernateException {
				List list = session.createQuery(hql).setFirstResult(firstIndex).setMaxResults(maxLength).list();

				List result = new ArrayList();
				if(list == null ||list.size()==0){
					return result;
				}

				for (Iterator it = list.iterator(); it.hasNext(); ){
					result.add(PVFactory.getInstance().getVO((ShipListOwner)it.next()));
				}
				return result;
			}
		});
		return (List)obj;
	}

	/**
	 * Adds one attribute row keyed by owner name and item number.
	 */
	public void addShipListOwnerAttribute(ShipListOwnerAttributeVO vo) throws DBAccessException {
		ShipListOwnerAttribute po = (ShipListOwnerAttribute) PVFactory.getInstance().getPO(vo);
		add(po,po.getPk());
	}

	public void deleteShipListOwnerAttribute(ShipListOwnerAttributeVO vo) throws DBAccessException {
		ShipListOwnerAttribute po = (ShipListOwnerAttribute) PVFactory.getInstance().getPO(vo);
		delete(po);
	}

	/**
	 * Bulk delete of every attribute row that belongs to one owner.
	 */
	public void deleteShipListOwnerAttributes(String shipListOwner) throws DBAccessException {
		String hql = "delete from ShipListOwnerAttribute where owner = :SHIPLISTOWNER";
		HashMap map = new HashMap();
		map.put("SHIPLISTOWNER", shipListOwner);
		delete(hql, map);
	}
	/**
	 * The next number is SHIP_LIST, then the two-digit year, then a five-digit counter. The
	 * highest existing number for this year's prefix has its counter raised by one; with no such
	 * number, the year starts at 00001. Example: prefix plus 00041 gives prefix plus 00042.
	 */
	public String getNextShipListNumber() throws  DBAccessException {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yy");
		String year = dateFormat.format(new Date());

		String wPrefix = "SHIP_LIST"+ year;
		String nextPoNumber = wPrefix+"00001";
		// Each _ in LIKE matches one character, so only values exactly five characters longer than
		// the prefix are found. Since those suffixes are all the same length, descending string
		// order puts the largest counter first.
		String hql = "select shipList from ShipList where shipList like '"+wPrefix+"_____' order by shipList desc";
		Object obj = queryObject(hql);
		if(obj!=null) {
			String woNumber = obj.toString();
			// Takes the suffix after the prefix; a non-numeric suffix makes parseInt throw
			// NumberFormatException.
			String oldNum = woNumber.substring(wPrefix.length());
			int num = Integer.parseInt(oldNum)+1;
			DecimalFormat numberFormat=new DecimalFormat("00000"); //总长
			numberFormat.setParseIntegerOnly(true);
			numberFormat.setMaximumIntegerDigits(5);
			numberFormat.setMinimumIntegerDigits(5);
			numberFormat.setGroupingUsed(false);
			String newNum = numberFormat.format(num);
			nextPoNumber=wPrefix+newNum;
		}
		return nextPoNumber;
	}
	/**
	 * Expands the owner's customers, vendors and work centers into one attribute row per
	 * combination, and returns an empty list when all three are empty. Otherwise each null or
	 * empty input is replaced by a new list holding one empty string, so the product is never
	 * empty. Example: 2 customers, no vendors and 3 work centers give 2 × 1 × 3 = 6 rows.
	 */
	public List constructShipListOwnerAttributes(String ownerName ,List customerIdSet,List vendorIdSet,List workCenterIdSet)
	throws DBAccessException{
		List result=new ArrayList();
		if((customerIdSet==null||customerIdSet.isEmpty())
				&&(vendorIdSet==null||vendorIdSet.isEmpty())
				&&(workCenterIdSet==null||workCenterIdSet.isEmpty())){
			return result;
		}
		if(customerIdSet==null||customerIdSet.isEmpty()){
			customerIdSet=new ArrayList();
			customerIdSet.add("");
		}
		if(vendorIdSet==null||vendorIdSet.isEmpty()){
			vendorIdSet=new ArrayList();
			vendorIdSet.add("");
		}
		if(workCenterIdSet==null||workCenterIdSet.isEmpty()){
			workCenterIdSet=new ArrayList();
			workCenterIdSet.add("");
		}
		// Item numbers start at 1 and run on across all combinations, customer loop outermost,
		// rather than restarting per customer.
		byte itemNumber=1;
		for(Iterator cusIt=customerIdSet.iterator();cusIt.hasNext();){
			String cusId=(String)cusIt.next();
			for(Iterator vendIt=vendorIdSet.iterator();vendIt.hasNext();){
				String vendId=(String)vendIt.next();
				for(Iterator wcIt=workCenterIdSet.iterator();wcIt.hasNext();){
					String workCenterId=(String)wcIt.next();
					ShipListOwnerAttributeVO ownerAttrib=new ShipListOwnerAttributeVO();
					ShipListOwnerAttributePK attribPk=new ShipListOwnerAttributePK(ownerName,new Byte(itemNumber++));
					ownerAttrib.setPk(attribPk);
					ownerAttrib.setCustomerId(cusId);
					ownerAttrib.setVendorId(vendId);
					ownerAttrib.setWorkCenterId(workCenterId);
					result.add(ownerAttrib);
				}
			}
		}

		return result;
	}

	/**
	 * Pages distinct OPEN sales orders that have at least one OPEN item matching the filters. The
	 * date range applies to item delivery dates, so an order qualifies when any such item falls
	 * inside it. Null or blank filters are left out of the query.
	 */
	public List<SalesOrderListResult> findSalesOrderListResultsforShipList(String soNumberLike, String[] customers,Date from, Date to,int firstIndex,int maxLength)throws DBAccessException{
		Timestamp fDate=null;
		Timestamp tDate=null;
		// Dates become Timestamps before being bound against deliveryDate.
		if(from!=null)fDate=new Timestamp(from.getTime());
		if(to!=null)tDate=new Timestamp(to.getTime());
		// The left join keeps orders with no customer address info, and their customer name comes
		// back null. The column order here fixes the item[] indices read below.
		String hql="select distinct so.salesOrderNumber,  so.changeOrder,  so.salesOrderDate,  so.customerId,  so.customerPo,  so.projectName,  so.status,  so.salesOrderPrivateNotes,  so.salesOrderComments,  so.salesman,  so.grantTotal,  so.currency,  so.relatedDocument,  ab.name  from SalesOrder so left join so.customerAddressInfo ab, SalesOrderItem as soi  where so.status=:STATUS and soi.pk.salesOrderNumber=so.salesOrderNumber and soi.status=so.status ";
		HashMap map=new HashMap();
		map.put("STATUS", "OPEN");

		if(soNumberLike!=null&&!soNumberLike.trim().equals("")){
			hql+="and so.salesOrderNumber like :SO ";
			map.put("SO", soNumberLike+"%");
		}
		if(customers!=null&&customers.length>0){
			hql+=" and so.customerId in (:ID) ";
			map.put("ID",customers);
		}
		if(fDate!=null){
			hql+=" and soi.deliveryDate>=:FDATE ";
			map.put("FDATE",fDate);
		}
		if(tDate!=null){
			hql+=" and soi.deliveryDate<=:TDATE ";
			map.put("TDATE",tDate);
		}
		List poList=query(hql, map, firstIndex, maxLength);

		List<SalesOrderListResult> result=new ArrayList<SalesOrderListResult>();
		if(poList==null||poList.size()==0){
			return result;
		}
		// Each row is an Object[] in select order, from 0 for the order number to 13 for the
		// customer name.
		for(Iterator ite=poList.iterator();ite.hasNext();){
			Object[] item=(Object[])ite.next();
			String soNumber=(String)item[0];
			String changeOrder=(String)item[1];
			Date salesOrderDate=(Date)item[2];
			String custId=(String)item[3];
			String customerPo=(String)item[4];
			String projectName=(String)item[5];

			String soStatus=(String)item[6];
			String notes=(String)item[7];
			String comments=(String)item[8];
			String salesman=(String)item[9];
			BigDecimal grantTotal=(BigDecimal)item[10];
			String currency=(String)item[11];
			String relatedDocument=(String)item[12];
			String customerName=(String)item[13];
			SalesOrderListResult resultItem=new SalesOrderListResult();
			resultItem.setSoNumber(soNumber);
			resultItem.setChangeOrder(changeOrder);
			resultItem.setSoDate(salesOrderDate);
			resultItem.setCustomerId(custId);
			resultItem.setProject(projectName);
			resultItem.setCustomerPo(customerPo);
			resultItem.setStatus(soStatus);
			resultItem.setPrivateNote(notes);
			resultItem.setComments(comments);
			resultItem.setSalesman(salesman);
			resultItem.setGrantTotal(grantTotal);
			resultItem.setCurrency(currency);
			resultItem.setRelatedDocument(relatedDocument);
			resultItem.setCustomerName(customerName);

			result.add(resultItem);
		}
		return result;
	}
	/**
	 * Counts the same orders as findSalesOrderListResultsforShipList with the same filters, so
	 * both must change together for paging totals to match.
	 */
	public int getSalesOrderListResultsforShipListCount(String soNumberLike, String[] customers,Date from, Date to)throws DBAccessException{
		Timestamp fDate=null;
		Timestamp tDate=null;
		if(from!=null)fDate=new Timestamp(from.getTime());
		if(to!=null)tDate=new Timestamp(to.getTime());
		String hql="select count(distinct so.salesOrderNumber) from SalesOrder so left join so.customerAddressInfo ab, SalesOrderItem as soi  where so.status=:STATUS and soi.pk.salesOrderNumber=so.salesOrderNumber and soi.status=so.status ";

		HashMap map=new HashMap();


		map.put("STATUS", "OPEN");

		if(soNumberLike!=null&&!soNumberLike.trim().equals("")){
			hql+="and so.salesOrderNumber like :SO ";
			map.put("SO", soNumberLike+"%");
		}
		if(customers!=null&&customers.length>0){
			hql+=" and so.customerId in (:ID) ";
			map.put("ID",customers);
		}
		if(fDate!=null){
			hql+=" and soi.deliveryDate>=:FDATE ";
			map.put("FDATE",fDate);
		}
		if(tDate!=null){
			hql+=" and soi.deliveryDate<=:TDATE ";
			map.put("TDATE",tDate);
		}

		return getCount(hql, map);
	}
}
