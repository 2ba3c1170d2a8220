package bb.access.dao;

import bb.access.po.PVFactory;
import bb.access.po.Warehouse;
import bb.biz.war.executer.ServerWarehouseUtil;
import bb.common.AuditOnDemandResult;
import bb.common.BB2Part;
import bb.common.BB2PartInSTOItemResult;
import bb.common.BB2PartTotalInSTODetailResult;
import bb.common.BB2Util;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.LocationResult;
import bb.common.PartCostVarianceListResult;
import bb.common.PartPK;
import bb.common.SwapShipperItemPK;
import bb.common.SwapShipperOnOrderResult;
import bb.common.TransferShipperItemPK;
import bb.common.WarehouseVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Hibernate;

/**
 * Data access for warehouse inventory: cost variance, on-hand audits, locations,
 * in-transfer (STO) details, warehouse maintenance and swap shipper on-order lookups.
 */
public class WareHouseInventoryDao extends BaseDao
{


	@SuppressWarnings("unchecked")
	public Collection<PartCostVarianceListResult> findInventoryCostVarianceCount(
			String partNumber, String partType, String makeBuy,
			BigDecimal variancePercent, int firstIndex, int maxLength)
			throws DBAccessException {

		// Percent is measured against average cost: abs(standard - average) / average * 100. Rows
		// whose average cost is zero or absent from the left join yield a null percent and fail
		// the threshold filter.
		String hql = "select ps.pk.partNumber, ps.pk.partType, ps.makeBuy, ps.description, pt.standardCost, pt.averageCost, "
				+ " abs(pt.standardCost - pt.averageCost), abs(pt.standardCost - pt.averageCost)/pt.averageCost*100 "
				+ " from Part ps left join ps.partInventory pt " + " where 1=1 ";
		HashMap map = new HashMap();

		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and ps.pk.partNumber like :PN ";
			map.put("PN", partNumber.trim() + "%");
		}

		if (BB2Util.isNotAllString(partType)) {
			hql += " and ps.pk.partType = :PA ";
			map.put("PA", partType.trim());
		}

		if (BB2Util.isNotAllString(makeBuy)) {
			hql += " and ps.makeBuy = :MAKEBUY ";
			map.put("MAKEBUY", makeBuy.trim());
		}

		// A zero threshold uses a strict comparison so parts with no variance are excluded; any
		// other threshold includes rows exactly at it. Example: standard 110, average 100 gives
		// variance 10 and percent 10, which matches a 10 threshold but not a zero one.
		boolean zero = BigDecimal.ZERO.compareTo(variancePercent) == 0;
		hql += " and abs(pt.standardCost - pt.averageCost)/pt.averageCost*100 "
				+ (zero ? ">" : ">=") + " :VARIANCEPERCENT ";
		map.put("VARIANCEPERCENT", variancePercent);

		Collection result = new ArrayList();
		List list = query(hql, map, firstIndex, maxLength);
		if ((list == null) || (list.isEmpty())) {
			return result;
		}

		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object[] items = (Object[]) it.next();
			String itemPartNumber = (String) items[0];
			String itemPartType = (String) items[1];
			String itemMakeBuy = (String) items[2];
			String itemPartDescription = (String) items[3];
			BigDecimal standardCost = (BigDecimal) items[4];
			BigDecimal averageCost = (BigDecimal) items[5];
			BigDecimal variance = new BigDecimal(items[6].toString());
			BigDecimal itemVariancePercent = new BigDecimal(items[7].toString());

			// These defaults stay in the result when the part has no open or closed inventory
			// purchase order item.
			String lastPurchaseOrderNumberAndItemNumber = "";
			BigDecimal lastPurchasePrice = null;
			String lastPurchaseOrderVendorID = "";
			String lastPurchaseOrderVendorName = "";

			String subSql = "select poi.pk.purchaseOrderNumber, poi.pk.purchaseOrderItemNumber, poi.costPerUnit, po.vendorId, po.vendorAddressInfo.name, po.currency "
					+ " from PurchaseOrderItem poi, PurchaseOrder po "
					+ "where poi.pk.purchaseOrderNumber = po.purchaseOrderNumber "
					+ " and poi.partNumber = :PN and poi.partType = :PA and poi.partFrom = 'INVENTORY' "
					+ " and (poi.status = 'OPEN' or poi.status = 'CLOSED') "
					+ " order by po.purchaseOrderNumber desc";
			HashMap subMap = new HashMap();
			subMap.put("PN", itemPartNumber);
			subMap.put("PA", itemPartType);
			// Only the first row is read; with the descending order this is the purchase order
			// with the highest number, taken as the last purchase for this part.
			List subList = queryWithOutOrderBy(subSql, subMap, 0, 1);
			if ((subList != null) && (!subList.isEmpty())) {
				Object[] subItems = (Object[]) subList.iterator().next();
				lastPurchaseOrderNumberAndItemNumber = (String) subItems[0] + "."
						+ subItems[1];
				lastPurchasePrice = (BigDecimal) subItems[2];
				lastPurchaseOrderVendorID = (String) subItems[3];
				lastPurchaseOrderVendorName = (String) subItems[4];
			}

			PartCostVarianceListResult item = new PartCostVarianceListResult();
			item.setPartNumber(itemPartNumber);
			item.setPartType(itemPartType);
			item.setMakeBuy(itemMakeBuy);
			item.setPartDescription(itemPartDescription);
			item.setStandardCost(standardCost);
			item.setAverageCost(averageCost);
			item.setVariance(variance);
			item.setVariancePercent(itemVariancePercent);

			item.setLastPurchaseOrderVendorID(lastPurchaseOrderVendorID);
			item.setLastPurchaseOrderNumberAndItemNumber(lastPurchaseOrderNumberAndItemNumber);
			item.setLastPurchasePrice(lastPurchasePrice);
			item.setLastPurchaseOrderVendorName(lastPurchaseOrderVendorName);

			result.add(item);
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	public Collection<AuditOnDemandResult> findAllOnHandAudit(
			String partNumber, String partType, int firstIndex, int maxLength)
			throws DBAccessException {

		// A part is listed when its on-hand quantity differs from the sum over its locations, or
		// when it has stock but no location rows at all. A part with zero on-hand and no location
		// rows is not listed.
		String sql = "select distinct pt.pn,pt.pa,pt.onhand,onhand.locate_total_onhand,ps.ed from ps ps ,pt pt "
				+ "left join (select pn,pa,sum(onhand) locate_total_onhand from pt_onhand group by pn,pa) onhand on onhand.pn= pt.pn and onhand.pa = pt.pa "
				+ "where (pt.onhand != onhand.locate_total_onhand ||"+
				"(pt.onhand>0 and onhand.locate_total_onhand is null))"+
				" and ps.pa = pt.pa and ps.pn= pt.pn";
		HashMap map = new HashMap();

		if (BB2Util.isNotEmptyString(partNumber)) {
			sql += " and pt.pn like :PN ";
			map.put("PN", partNumber.trim() + "%");
		}

		if (BB2Util.isNotEmptyString(partType)
				&& !"ALL".equalsIgnoreCase(partType.trim())) {
			sql += " and pt.pa = :PA ";
			map.put("PA", partType.trim());
		}
		sql += " order by pt.pn,pt.pa ";

		Collection result = new ArrayList();
		List list = queryWithSqlWithOrderBy(sql, map, null, firstIndex,
				maxLength);
		System.out.println(list.size());
		if ((list == null) || (list.isEmpty())) {
			return result;
		}

		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object[] items = (Object[]) it.next();
			String itemPartNumber = (String) items[0];
			String itemPartType = (String) items[1];
			BigDecimal onhand = items[2] == null ? BigDecimal.ZERO
					: new BigDecimal(items[2].toString());
			// The location total is what the result carries as the audit quantity; a missing sum
			// is shown as zero.
			BigDecimal systemOnhand = items[3] == null ? BigDecimal.ZERO
					: new BigDecimal(items[3].toString());
			String description = (String) items[4];

			AuditOnDemandResult item = new AuditOnDemandResult();
			PartPK pk = new PartPK(itemPartNumber, itemPartType);
			item.setPartPk(pk);
			item.setOnhandQty(onhand);
			item.setAuditOnhandQty(systemOnhand);
			item.setDescription(description);
			result.add(item);
		}
		return result;
	}

	public int getAllOnHandAuditCount(String partNumber, String partType)
			throws DBAccessException {
		// The filters here must match findAllOnHandAudit so that the count agrees with the paged
		// list.
		String sql = "select count(*) from ps ps ,pt pt "
				+ "left join (select pn,pa,sum(onhand) locate_total_onhand from pt_onhand group by pn,pa) onhand on onhand.pn= pt.pn and onhand.pa = pt.pa "
				+ "where (pt.onhand != onhand.locate_total_onhand ||"+
				"(pt.onhand>0 and onhand.locate_total_onhand is null))"+
				" and ps.pa = pt.pa and ps.pn= pt.pn";
		HashMap map = new HashMap();

		if (BB2Util.isNotEmptyString(partNumber)) {
			sql += " and pt.pn like :PN ";
			map.put("PN", partNumber.trim() + "%");
		}

		if (BB2Util.isNotEmptyString(partType)
				&& !"ALL".equalsIgnoreCase(partType.trim())) {
			sql += " and pt.pa = :PA ";
			map.put("PA", partType.trim());
		}

		Object i = queryObjectWithSql(sql, map);
		return i == null ? 0 : Integer.valueOf(i.toString()).intValue();
	}

	public void auditAllOnHand() throws DBAccessException {
		// This sets each mismatched on-hand quantity to its location total, using the same
		// condition as the audit query. Parts that have stock but no location rows get the null
		// total from the left join.
		String sql = "update pt left join (select pn,pa,sum(onhand) locate_total_onhand from pt_onhand group by pn,pa) onhand on onhand.pn= pt.pn and onhand.pa = pt.pa "
				+ "set pt.onhand = onhand.locate_total_onhand "
				+ "where (pt.onhand != onhand.locate_total_onhand ||"+
				"(pt.onhand>0 and onhand.locate_total_onhand is null))";
		updateBySql(sql);
	}

	public int getPartLocationCount(String location) throws DBAccessException {
		// Counts one row per location group, so getCount receives the grouped query and the prefix
		// filter is applied in the having clause.
		String hql = "select count(*) from PartOnhand group by pk.location ";
		HashMap map = new HashMap();

		if (BB2Util.isNotEmptyString(location)) {
			hql += " having pk.location like :LOCATION ";
			map.put("LOCATION", location.trim() + "%");
		}
		hql += " order by pk.location";

		return getCount(hql, map);
	}

	@SuppressWarnings("unchecked")
	public List<String> findPartLocation(String location, int firstIndex,
			int maxLength) throws DBAccessException {
		// Each distinct location is returned once, in location order, optionally narrowed to a
		// prefix.
		String hql = "select pk.location from PartOnhand group by pk.location ";
		HashMap map = new HashMap();

		if (BB2Util.isNotEmptyString(location)) {
			hql += " having pk.location like :LOCATION ";
			map.put("LOCATION", location.trim() + "%");
		}
		hql += " order by pk.location";

		List list = query(hql, map, firstIndex, maxLength);
		ArrayList result = new ArrayList();
		if ((list == null) || (list.isEmpty())) {
			return result;
		}
		for (Object item : list) {
			// Each row is read as an array and its first element is the location.
			result.add((String) ((Object[]) item)[0]);
		}
		return result;
	}

	public BB2PartTotalInSTODetailResult getTotalInSTODetail(BB2Part part)
			throws DBAccessException {
		HashMap map = new HashMap();
		map.put("PARTNUMBER", part.getPartPk().getPartNumber());
		map.put("PARTTYPE", part.getPartPk().getPartType());

		String ps = "Part";
		String pt = "PartInventory";

		// Tool room parts are read from the tool tables; every other part source uses the part
		// tables.
		if (part.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
			ps = "Tool";
			pt = "ToolInventory";
		}

		String hql = "select ps.description, pt.inSTO from " + ps + " as ps, "
				+ pt + " as pt "
				+ "where ps.pk.partNumber=pt.pk.partNumber and ps.pk.partType=pt.pk.partType"
				+ " and ps.pk.partNumber= :PARTNUMBER and ps.pk.partType= :PARTTYPE ";

		List list = query(hql, map, 0, 1);
		// Returns null when the part has no matching inventory row, so the in-transfer details are
		// not looked up.
		if ((list == null) || (list.size() == 0))
			return null;
		Object[] items = (Object[]) list.get(0);
		String desc = (String) items[0];
		BigDecimal inSTO = new BigDecimal(items[1].toString());

		BB2PartTotalInSTODetailResult result = new BB2PartTotalInSTODetailResult();
		result.setDescription(desc);
		result.setPart(part);
		result.setTotalInSTO(inSTO);

		// A null date is passed, so details are limited only by the listed line statuses.
		result.setDetails(findTransferShipperInSTOResult(
				part,
				null,
				new String[] { "OPEN", "SHIPPED", "PARTIAL" }));

		return result;
	}

	public ArrayList<BB2PartInSTOItemResult> findTransferShipperInSTOResult(
			BB2Part part, Date toDate, String[] status)
			throws DBAccessException {
		HashMap map = new HashMap();
		map.put("PARTNUMBER", part.getPartPk().getPartNumber());
		map.put("PARTTYPE", part.getPartPk().getPartType());
		map.put("PARTFROM", part.getPartFrom());
		map.put("LNSTATUS", status);

		String hql = "select tois.pk, tois.shippedQty, tois.status, tois.receivedQty, tois.shippedDate,tosh.toAddressId"
				+ " from TransferShipper as tosh, TransferShipperItem as tois"
				+ " where tosh.transferShipperNumber=tois.pk.transferShipperNumber"
				+ " and (tois.shippedQty-tois.receivedQty)>0 "
				+ " and tois.partNumber= :PARTNUMBER and tois.partType= :PARTTYPE and tois.partFrom= :PARTFROM and tois.status in (:LNSTATUS)";

		List list = query(hql, map);
		// An empty query result gives an empty list; only a null from query gives null.
		if (list == null) {
			return null;
		}

		ArrayList result = new ArrayList();

		for (Iterator it = list.iterator(); it.hasNext();) {
			Object[] items = (Object[]) it.next();
			TransferShipperItemPK lniPk = (TransferShipperItemPK) items[0];
			BigDecimal shippedQuantity = (BigDecimal) items[1];
			String status1 = (String) items[2];
			BigDecimal recQuantity = (BigDecimal) items[3];
			Date shipDate = (Date) items[4];
			String toAddressId = (String) items[5];
			BB2PartInSTOItemResult itemResult = new BB2PartInSTOItemResult();
			BigDecimal onloanQty = shippedQuantity.subtract(recQuantity);
			itemResult.setPk(lniPk);
			itemResult.setQty(onloanQty);
			itemResult.setShipDate(shipDate);
			itemResult.setToAddressId(toAddressId);
			itemResult.setStatus(status1);

			result.add(itemResult);
		}
		return result;
	}

	public void addWarehouse(WarehouseVO vo) throws DBAccessException {
		Warehouse po = (Warehouse) PVFactory.getInstance().getPO(vo);
		add(po, po.getWarehousePrefix());
	}
	public void updateWarehouse(WarehouseVO vo) throws DBAccessException {
		Warehouse po = (Warehouse) findPoByPk(Warehouse.class,
				vo.getWarehousePrefix());
		PVFactory.getInstance().copyVOToPO(vo, po);
		update(po);
	}
	public void deleteWarehouse(String warehousePrefix) throws DBAccessException {
		deletePO(Warehouse.class, warehousePrefix);
	}
	public Warehouse getWarehousePOByPK(String warehousePrefix)
			throws DBAccessException {
		return (Warehouse) findPoByPk(Warehouse.class, warehousePrefix);
	}
	public WarehouseVO getWarehouseByPK(String warehousePrefix)
			throws DBAccessException {
		return (WarehouseVO) findByPk(Warehouse.class, warehousePrefix);
	}
	public boolean isWarehouseExist(String warehousePrefix)
			throws DBAccessException {
		return isExist(Warehouse.class, warehousePrefix);
	}
	public boolean isWarehouseUsing(String warehousePrefix)
			throws DBAccessException {
		HashMap map = new HashMap();
		// The prefix is upper-cased and matched against the start of location codes, so any stock
		// location under this warehouse counts as in use.
		map.put("WAREHOUSE", warehousePrefix.trim().toUpperCase() + "%");
		return getCount(
				"select count(*) from PartOnhand where pk.location like :WAREHOUSE",
				map) != 0;
	}
	public void initAvgCost() throws DBAccessException {
		String sql = "update pt_onhand,pt set pt_onhand.avg_cost=pt.avg_cost where pt_onhand.pn=pt.pn and pt_onhand.pa=pt.pa";
		updateBySql(sql);
	}

	@SuppressWarnings("rawtypes")
	public Collection<WarehouseVO> findAllWarehouses(Map moreParameters,
			int firstIndex, int maxLength) throws DBAccessException {

		String hql = "select warehousePrefix as warehousePrefix, name as name, comments as comments, lastChangeUser as lastChangeUser, lastChangeDate as lastChangeDate, adate as adate, origin as origin "
				+ " from Warehouse order by warehousePrefix";
		List results = findByHqlTransformer(hql, WarehouseVO.class, firstIndex,
				maxLength);

		if (moreParameters != null && moreParameters.size() != 0) {

			// When the map is not empty it must contain this key; if it is missing, unboxing the
			// null value throws.
			boolean enableWarehouseApp = (Boolean) moreParameters
					.get("enableWarehouseApp");

			if (enableWarehouseApp == true) {

				Collection<WarehouseVO> newResults = new ArrayList();

				WareHouseShippingDao warehouseDao = new WareHouseShippingDao(
						getBB2Account());

				// The page is filtered after it is fetched, so a filtered page can hold fewer than
				// maxLength rows.
				List warehouseAssigment = warehouseDao
						.getUserWarehouseAssigment();

				for (Iterator iterator = results.iterator(); iterator.hasNext();) {
					WarehouseVO warehouse = (WarehouseVO) iterator.next();
					if (warehouseAssigment.contains(warehouse
							.getWarehousePrefix())) {
						newResults.add(warehouse);
					}
				}
				return newResults;
			}
			return results;
		} else {
			return results;
		}

	}
	public int getAllWarehousesCount() throws DBAccessException {
		String hql = "select count(*) from Warehouse";
		return getCount(hql, null);
	}

	public void moveWarehouse(String warehouseFrom, String warehouseTo)
			throws DBAccessException {

		// The old prefix is swapped for the new one while the rest of the location is kept.
		// Example: moving "A" to "B" turns "A-01" into "B-01". The parameter carries a trailing
		// "%" for the like match, so its character length is one more than the prefix.
		String sql = "update pt_onhand set locate = CONCAT(:WAREHOUSETO,SUBSTRING(locate,CHAR_LENGTH(:WAREHOUSEFROM)+1)) where locate like :WAREHOUSEFROM";

		HashMap map = new HashMap();
		map.put("WAREHOUSEFROM", warehouseFrom.trim().toUpperCase() + "%");
		map.put("WAREHOUSETO", warehouseTo.trim().toUpperCase());

		updateBySql(sql, map);
	}

	public void initWarehouse(String locationPrefix, String warehouseId,
			String oldLocation) throws DBAccessException, BizException {

		String split = ServerWarehouseUtil
				.getWarehouseLocationSplitChar(getBB2Account());

		// The new location is the warehouse id, the company split character and the given prefix;
		// it is then trimmed and upper-cased like the other parameters.
		String newLocation = warehouseId + split + locationPrefix;

		// Stock rows are matched only on an exact old location, which is set to the new location
		// and stamped with the warehouse.
		String sql = "update pt_onhand set whs = :WAREHOUSEID,"
				+ "locate = :NEWLOCATE" + "  where locate = :LOCATIONPREFIX ";

		String dlSql = "update dl set location = :NEWLOCATE where location = :LOCATIONPREFIX";

		HashMap map = new HashMap();
		map.put("LOCATIONPREFIX", oldLocation.trim().toUpperCase());
		map.put("WAREHOUSEID", warehouseId.trim().toUpperCase());
		map.put("NEWLOCATE", newLocation.trim().toUpperCase());
		updateBySql(sql, map);

		// The dl update has no warehouse parameter, so that entry is removed before reusing the
		// map.
		map.remove("WAREHOUSEID");
		updateBySql(dlSql, map);

		// Once no stock row is left without a warehouse, the company is flagged as having its
		// branch warehouses initialised.
		Collection<LocationResult> results = findLocationResultWithoutWarehouse();

		if (results == null
				|| (results != null && results.size() == 0)) {
			CompanySettingsDao cDao = new CompanySettingsDao(getBB2Account());
			cDao.setInitBranchWarehouseFlag(true);
		}

	}

	public Collection<LocationResult> findLocationResultWithoutWarehouse()
			throws DBAccessException {
		// Rows with a null or empty warehouse are grouped by location and counted.
		String sql = "select locate as location, count(*) as locationCount from pt_onhand where whs is null or whs = '' group by location ";

		LinkedHashMap map = new LinkedHashMap();
		map.put("location", Hibernate.STRING);
		map.put("locationCount", Hibernate.INTEGER);

		return super.findBySqlTransformer(sql, null, map,
				LocationResult.class);
	}

	@SuppressWarnings("unchecked")
	public ArrayList findSwapShipperOnOrderResult(BB2Part part, Date tDate,
			String status) throws DBAccessException {

		// Returns null without querying when the part or its key is missing.
		if ((part == null) || (part.getPartPk() == null)) {
			return null;
		}

		String dateHql = "";
		HashMap map = new HashMap();
		if (tDate != null) {
			dateHql = " and swsi.shippedDate <=:TDATE ";
			// The date is bound as java.sql.Date, and shipments up to and including that date are
			// kept.
			map.put("TDATE", new java.sql.Date(tDate.getTime()));
		}
		String hql = "select sws.vendorId, "
				+ " swsi.pk.swapShipperItemNumber, "
				+ " swsi.pk.swapShipperNumber, " + " swsi.partNumber, "
				+ " swsi.partType, " + " swsi.swapQty, "
				+ " swsi.receivedQty, " + " swsi.shippedDate, "
				+ " swsi.description, " + " swsi.partFrom, "
				+ " swsi.shippedQty  ,swsi.revision "
				+ " from SwapShipper sws , SwapShipperItem swsi "
				+ " where swsi.pk.swapShipperNumber = sws.swapShipperNumber "
				+ " and swsi.partFrom = :PFROM "
				+ " and swsi.status like :STATUS "
				+ " and swsi.partNumber = :PN " + " and swsi.partType = :PTYPE "
				+ dateHql + " order by swsi.shippedDate asc ";

		map.put("PFROM", part.getPartFrom());
		map.put("PN", part.getPartPk().getPartNumber());
		map.put("PTYPE", part.getPartPk().getPartType());
		// Status is matched as a prefix.
		map.put("STATUS", status + "%");

		List list = query(hql, map);

		if (list == null) {
			return null;
		}

		ArrayList result = new ArrayList();

		for (Iterator it = list.iterator(); it.hasNext();) {
			Object objs[] = (Object[]) it.next();
			String vendorId = (String) objs[0];
			String swapShipperItemNumber = (String) objs[1];
			String swapShipperNumber = (String) objs[2];
			String partNumber = (String) objs[3];
			String partType = (String) objs[4];

			BigDecimal swapQty = (BigDecimal) objs[5];
			BigDecimal receivedQty = (BigDecimal) objs[6];
			Date shippedDate = (Date) objs[7];
			String description = (String) objs[8];
			String partFrom = (String) objs[9];
			BigDecimal shippedQty = (BigDecimal) objs[10];
			// Quantity on order is shipped minus received, not the swap quantity.
			BigDecimal quantityOnOrder = shippedQty.subtract(receivedQty);
			String revision = (String) objs[11];

			PartPK partPk = new PartPK(partNumber, partType);
			SwapShipperItemPK swapShipperItemPk = new SwapShipperItemPK(
					swapShipperNumber, swapShipperItemNumber);
			SwapShipperOnOrderResult infoResult = new SwapShipperOnOrderResult();
			infoResult.setPartPk(partPk);
			infoResult.setSwapShipperItemPk(swapShipperItemPk);
			infoResult.setShippedDate(shippedDate);
			infoResult.setQuantityOnOrder(quantityOnOrder);
			infoResult.setSwapQty(swapQty);
			infoResult.setReceivedQty(receivedQty);
			infoResult.setShippedQty(shippedQty);
			infoResult.setVendorId(vendorId);
			infoResult.setDescription(description);
			infoResult.setPartFrom(partFrom);

			// The revision is stored in the client map, and a map is created if the result has
			// none.
			Map clientMap = infoResult.getClientMap();
			if (clientMap == null) {
				clientMap = new HashMap();
				clientMap.put("revision", revision);
				infoResult.setClientMap(clientMap);
			} else {
				clientMap.put("revision", revision);
			}

			result.add(infoResult);
		}
		return result;
	}
}
