package bb.access.dao;

import bb.access.po.PVFactory;
import bb.access.po.PartBoilerplate;
import bb.access.po.PurchaseOrderBoilerplate;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.InventoryListResult;
import bb.common.PartBoilerplateListResult;
import bb.common.PartBoilerplateVO;
import bb.common.PartPK;
import bb.common.PurchaseOrderBoilerplateVO;
import bb.common.PurchaseOrderItemListResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PurchaseOrderDao extends BaseDao {

    /**
     * WO, PO and vendor filters are prefix matches, while the work-order item is an exact match.
     * An empty status or "ALL" leaves status unfiltered.
     */
    public int getPurchaseOrdersCountByByRefdoc(String poNumber,
												String woNumber,
												String woItemNumber,
												Date dateFrom,
												Date dateTo,
												String status,Map clientMap) throws DBAccessException {
     String SQLQUERY = " select count(*) from wo inner join wois on wo.wo = wois.wo ";
            SQLQUERY += " inner join refdoc on refdoc.torder = wo.wo and refdoc.titem = wois.wi ";
            SQLQUERY += " inner join po on refdoc.forder = po.po ";
            SQLQUERY += " inner join poi on refdoc.fitem = poi.pi and poi.po = po.po ";
            SQLQUERY += " where wois.pa = poi.pa ";
            SQLQUERY += "  and wois.pn = poi.pn ";
            SQLQUERY += "  and poi.status != 'NOT APPROVED' ";
            // A work-order line matches when its ref_doc1 names this exact PO line as "po.pi", or
            // when its part number is not 'NA'.
            SQLQUERY += "  and ((wois.ref_doc1 = concat(po.po,'.',poi.pi)) || (wois.pn != 'NA')) ";
    	String id = "";
    	
    	// Only a vendorId present in clientMap narrows the result to that vendor prefix.
    	if(clientMap.get("vendorId") != null){
    		id = (String)clientMap.get("vendorId");
    	}

		HashMap map = new HashMap();
		if (BB2Util.isNotEmptyString(woNumber)) {
			SQLQUERY += " and wo.wo like :WO ";
			map.put("WO", woNumber + "%");
		}

		if (BB2Util.isNotEmptyString(poNumber)) {
			SQLQUERY += " and po.po like :PO ";
			map.put("PO", poNumber + "%");

		}

		if (BB2Util.isNotEmptyString(woItemNumber)) {
			SQLQUERY += " and wois.wi = :WI ";
			map.put("WI", woItemNumber);

		}

		if (BB2Util.isNotEmptyString(id)) {
			SQLQUERY += " and po.id like :VENDORID ";
			map.put("VENDORID", id + "%");
		}

		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status)) {
			SQLQUERY += " and poi.status = :STATUS ";
			map.put("STATUS", status);
		}

		if (dateFrom != null || dateTo != null) {
			if (dateFrom != null && dateTo != null) {
				SQLQUERY += " and po.entered between :DATEFROM and :DATETO ";
				map.put("DATEFROM", BB2Util.getDateWithMinTime(dateFrom));
				map.put("DATETO", BB2Util.getDateWithMinTime(dateTo));
			} else if (dateFrom != null && dateTo == null) {
				SQLQUERY += " and po.entered >= :DATEFROM ";
				map.put("DATEFROM", BB2Util.getDateWithMinTime(dateFrom));
			} else if (dateFrom == null && dateTo != null) {
				SQLQUERY += " and po.entered <= :DATETO ";
				map.put("DATETO", BB2Util.getDateWithMinTime(dateTo));
			}
		}
		// Counts joined work-order and PO line pairs, excluding PO lines with status 'NOT
		// APPROVED'.
		return getSqlCount(SQLQUERY,map);
       

    }

    private String getPurchasedPartInforCon(Date dateFrom, Date dateTo, String partNumber,
			String partType, String vendorId, String productCode, boolean isTool, Map map) {
		String partFrom = "INVENTORY";
		if (isTool) {
			partFrom = "TOOL ROOM";
		}

		String str = " and  por.receiverNumber = poir.pk.receiverNumber " ;
		// partFrom is written into the query text, but it can only be one of the two fixed
		// constants above, so no caller text reaches it.
		str += " and  poir.partFrom = '" + partFrom + "' " ;
		str += " and pt.pk.partNumber = ps.pk.partNumber " ;
		str += " and pt.pk.partType = ps.pk.partType " ;
		str += " and pt.pk.partNumber = poir.partNumber " ;
		str += " and pt.pk.partType = poir.partType " ;
		str += " and poir.quantityReceived > 0 " ;
		if (dateFrom != null) {
			str += " and por.dateReceived >= :FROMDATE " ;
			map.put("FROMDATE", BB2Util.getDateWithMinTime(dateFrom));
		}

		if (dateTo != null) {
			str += " and por.dateReceived <= :TODATE " ;
			// The upper bound is moved to the end of its day so receipts at any time on dateTo are
			// included, while dateFrom is moved to the start of its day.
			map.put("TODATE", BB2Util.getDateWithMaxTime(dateTo));

		}

		if (BB2Util.isNotEmptyString(partNumber)) {
			str += " and pt.pk.partNumber like :PARTNUMBER " ;
			map.put("PARTNUMBER", partNumber + "%");
		}

		if (BB2Util.isNotEmptyString(partType)) {
			str += " and pt.pk.partType like :PARTTYPE " ;
			map.put("PARTTYPE", partType);

		}

		// The product-code filter applies only to inventory parts; the tool query selects an empty
		// literal for that column instead.
		if (BB2Util.isNotEmptyString(productCode) && ! isTool) {
			str += " and ps.productCode like :PRODUCTCODE " ;
			map.put("PRODUCTCODE", productCode + "%");
		}

		if (BB2Util.isNotEmptyString(vendorId)) {
			str += " and por.vendorId like :VENDORID " ;
			map.put("VENDORID", vendorId + "%");

		}

		return str;
	}

	/**
	 * Counts distinct part number and type pairs by running the full query and taking the row
	 * count. The FROM and WHERE parts must stay the same as in findPurchasedPartInfor, or the
	 * count and the pages disagree.
	 */
	public int getPurchasedPartInfor(Date dateFrom, Date dateTo, String partFrom,
			String partNumber, String partType, String vendorId, String productCode)
			throws DBAccessException {
		boolean isTool = false;

		if (BB2Util.isNotEmptyString(partFrom)
				&& "TOOL ROOM".equalsIgnoreCase(partFrom)) {
			isTool = true;
		}

		String part = "Part";
		String partInventory = "PartInventory";
		// tool room parts live in the tool tables, as in findPurchasedPartInfor
		if (isTool) {
			part = "Tool";
			partInventory = "ToolInventory";
		}

		String hql = "select distinct pt.pk.partNumber as partNumber," ;
		hql += " pt.pk.partType as partType ";

		hql += " from Receiver por,ReceiverItem poir,"
				+ partInventory + " pt," + part + " ps";
		hql += " where  1 = 1 ";

		HashMap map = new HashMap();
		hql += getPurchasedPartInforCon(dateFrom, dateTo, partNumber, partType, vendorId,
				productCode, isTool, map);


		List list = query(hql, map);

		if (list != null) {
			return list.size();
		}

		return 0;
	}

	/**
	 * Returns null, not an empty collection, when nothing matches. Each result carries the
	 * caller's partFrom as given, not the normalised isTool flag.
	 */
	public Collection<InventoryListResult> findPurchasedPartInfor(Date dateFrom,
			Date dateTo, String partFrom, String partNumber, String partType,
			String vendorId, String productCode, int firstIndex, int maxLength)
			throws DBAccessException {
		boolean isTool = false;

		if (BB2Util.isNotEmptyString(partFrom)
				&& "TOOL ROOM".equalsIgnoreCase(partFrom)) {
			isTool = true;
		}

		String part = "Part";
		String partInventory = "PartInventory";

		String hql = "select distinct pt.pk.partNumber as partNumber," ;
		hql += " pt.pk.partType as partType, " ;
		hql += " ps.description as description, " ;

		if (isTool) {
			// The empty literal keeps tool rows at the same nine column positions the row mapping
			// below reads by index.
			hql += " '' as productCode,";
			part = "Tool";
			partInventory = "ToolInventory";
		} else {
			hql += " ps.productCode as productCode,";
		}

		hql += " pt.onhand as onhand, " ;
		hql += " pt.minQty as minQty, " ;
		hql += " pt.maxQty as maxQty, " ;
		hql += " pt.yearUsage as yearUsage, " ;
		hql += " pt.quarterUsage as quarterUsage ";
		hql += " from Receiver por,ReceiverItem poir,"
				+ partInventory + " pt," + part + " ps";
		hql += " where  1 = 1 ";

		HashMap map = new HashMap();
		hql += getPurchasedPartInforCon(dateFrom, dateTo, partNumber, partType, vendorId,
				productCode, isTool, map);

		List list = query(hql, map, firstIndex, maxLength);

		if (list == null || list.size() < 1) {
			return null;
		}

		Iterator iter = list.iterator();
		ArrayList result = new ArrayList();

		while (iter.hasNext()) {
			Object[] item = (Object[]) iter.next();
			String pn = (String) item[0];
			String pa = (String) item[1];
			String desc = (String) item[2];
			String prod = (String) item[3];
			BigDecimal onhand = (BigDecimal) item[4];
			BigDecimal minQty = (BigDecimal) item[5];
			BigDecimal maxQty = (BigDecimal) item[6];
			BigDecimal yearUsage = (BigDecimal) item[7];
			BigDecimal quarterUsage = (BigDecimal) item[8];
			InventoryListResult inventory = new InventoryListResult();

			BB2Part bb2Part = new BB2Part();
			// The part key is set only when both number and type are non-empty; otherwise the
			// result's part has no key.
			if (BB2Util.isNotEmptyString(pn) && BB2Util.isNotEmptyString(pa)) {
				bb2Part.setPartPk(new PartPK(pn, pa));

			}
			bb2Part.setPartFrom(partFrom);
			inventory.setPart(bb2Part);
			inventory.setDescription(desc);
			inventory.setProductCode(prod);
			inventory.setOnhand(onhand);
			inventory.setMinQty(minQty);
			inventory.setMaxQty(maxQty);
			inventory.setYearUsage(yearUsage);
			inventory.setQuarterUsage(quarterUsage);
			result.add(inventory);
		}

		return result;
	}

	/*
	 * find the average receiving cost of the given parts, per part and year.
	 */
	private Map<BB2Part, BigDecimal> findLastYearReceiverAvgCost(List partList)
			throws DBAccessException {
		Map<BB2Part, BigDecimal> result = new HashMap<BB2Part, BigDecimal>();
		// An empty list returns early, because the IN list below would otherwise be empty.
		if (partList == null || partList.size() == 0) {
			return result;
		}

		String hql = "select  poir.partNumber, poir.partType, " +
				"SUM(poir.extendPrice/por.exchange)/SUM(poir.quantityReceived), " +
				"extract(year from por.dateReceived)" +
				"from ReceiverItem as poir, Receiver por " +
				"where 1 =1 " +
				"   " +
				"and por.receiverNumber = poir.pk.receiverNumber  " +
				" " +
				"\t and poir.partNumber IN ( ";

		// quotes are doubled so a part number cannot end the HQL literal
		for (int i = 0; i < partList.size(); i++) {
			String quotedPart = String.valueOf(partList.get(i)).replace("'", "''");
			if (i != partList.size() - 1) {
				hql += " '" + quotedPart + "',";
			} else {
				hql += " '" + quotedPart + "'";
			}
		}
		hql += " ) GROUP BY poir.partType, poir.partNumber " +
				", extract(year from por.dateReceived) ";

		HashMap map = new HashMap();
		List list = queryWithOutOrderBy(hql, map);
		if (list == null || list.size() == 0) {
			return result;
		}
		Iterator iter = list.iterator();

		while (iter.hasNext()) {
			Object[] item = (Object[]) iter.next();
			String partNumber = (String) item[0];
			String partType = (String) item[1];
			BigDecimal avg = (BigDecimal) (item[2]);
			// The year comes back as an Integer and is turned into a string to match the BB2Part
			// key form.
			String year = String.valueOf((Integer) item[3]);

			result.put(
					new BB2Part(new PartPK(partNumber, partType), year),
					avg);
		}

		return result;
	}

	/*
	 * find all inventory info on hand,on demand,on order,work in process,ship
	 * in transaction ;ship in process
	 */
	private Map<PartPK, PurchaseOrderItemListResult> findPartInventoryInfo(
			List partList, String tableName) throws DBAccessException {
		Map<PartPK, PurchaseOrderItemListResult> result = new HashMap<PartPK, PurchaseOrderItemListResult>();
		if (partList == null || partList.size() == 0) {
			return result;
		}

		String hql = "select pt.onhand, pt.onDemandQty, pt.onOrderQty, pt.workInProcessQty," +
				" pt.shipInTransactionQty, pt.shipInProcessQty ,pt.pk.partType, pt.pk.partNumber " +
				"\t  from " + tableName + " pt" +
				"\t  WHERE 1 =1" +
				"  \t  AND pt.pk.partNumber IN ( ";

		// quotes are doubled so a part number cannot end the HQL literal
		for (int i = 0; i < partList.size(); i++) {
			String quotedPart = String.valueOf(partList.get(i)).replace("'", "''");
			if (i != partList.size() - 1) {
				hql += " '" + quotedPart + "',";
			} else {
				hql += " '" + quotedPart + "'";
			}
		}

		hql += " ) group by pt.pk.partType, pt.pk.partNumber ";

		HashMap map = new HashMap();
		List inventoryList = queryWithOutOrderBy(hql, map);

		if (inventoryList == null || inventoryList.size() == 0) {
			return result;
		}

		Iterator iter = inventoryList.iterator();

		while (iter.hasNext()) {
			Object[] inventoryInfo = (Object[]) iter.next();
			BigDecimal onhandQty = (BigDecimal) inventoryInfo[0];
			BigDecimal onDemanQty = (BigDecimal) inventoryInfo[1];
			BigDecimal onOrderQty = (BigDecimal) inventoryInfo[2];
			BigDecimal wipQty = (BigDecimal) inventoryInfo[3];
			BigDecimal sipQty = (BigDecimal) inventoryInfo[5];
			String partType = (String) inventoryInfo[6];
			String partNumber = (String) inventoryInfo[7];

			PurchaseOrderItemListResult resultItem = new PurchaseOrderItemListResult();

			resultItem.setOnHandQty(onhandQty);
			resultItem.setOnDemandQty(onDemanQty);
			resultItem.setOnOrderQty(onOrderQty);
			resultItem.setWipQty(wipQty);
			resultItem.setSipQty(sipQty);

			result.put(new PartPK(partNumber, partType), resultItem);
		}

		return result;
	}

	/**
	 * Expects "partPK" as a PartPK and "year" as an Integer. A present partPK with a missing year
	 * fails when the year is unboxed. A missing partPK returns null.
	 */
	public BigDecimal getLastYearReceiverAvgCost(Map parameters)
			throws DBAccessException {
		String sql = " SELECT SUM(PRICE/EXCHANGE)/SUM(QTY) "
				+ "FROM   (select \t"
				+ "\tpoir.ap_net as PRICE ,por.exchange AS EXCHANGE ,poir.qty_rcv AS QTY"
				+ "\tfrom poir, por  " + "\twhere 1=1 "
				+ "and poir.pa= :PARTTYPE" + "\t\tand poir.pn= :PARTNUMBER"
				+ "\t\tand por.rn=poir.rn"
				+ "\t\tand (por.date_received  BETWEEN :START_DATE AND :END_DATE )"
				+ "\t) AS Temp_tab ";

		HashMap map = new HashMap();
		if (parameters != null && parameters.size() > 0) {
			PartPK partPk = (PartPK) (parameters.get("partPK"));
			if (partPk == null) {
				return null;
			}
			String partType = partPk.getPartType();
			String partNumber = partPk.getPartNumber();
			int year = (Integer) parameters.get("year");
			map.put("PARTTYPE", partType);
			map.put("PARTNUMBER", partNumber);
			// The range covers the whole calendar year, from its first to its last day.
			map.put("START_DATE", BB2Util.getYearStartDate(year));
			map.put("END_DATE", BB2Util.getYearEndDate(year));
		}

		List list = queryWithSqlWithOutOrderBy(sql, map);

		BigDecimal result = BigDecimal.ZERO;

		// The database may return the average as a Double or a BigDecimal. If no rows fall in the
		// year, the SUM is null and null is returned rather than zero.
		if (list != null && list.size() > 0) {
			if (list.get(0) instanceof Double) {
				result = new BigDecimal((Double) (list.get(0)));

			} else {
				result = (BigDecimal) (list.get(0));

			}
		}

		return result;
	}

	public Collection<PartBoilerplateListResult> findPartBPListResultByPart(Map parameters, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "SELECT pbp.partNumber as partNumber, pbp.partType as partType " +
				"\t\t, pbp.bpId as bpId, pb.description as description " +
				", pb.poBoilerplate as poBoilerplate " +
				"\tFROM PartBoilerplate pbp, PurchaseOrderBoilerplate pb " +
				"\tWHERE 1=1 " +
				" \t\tAND pbp.bpId = pb.boilerplateId ";

		HashMap map = new HashMap();

		if (parameters != null && parameters.size() > 0) {
			String partNumber = (String) parameters.get("partNumber");
			String partType = (String) parameters.get("partType");
			Boolean allowLikeMode = (Boolean) parameters.get("allowLikeMode");
			if (BB2Util.isNotEmptyString(partNumber)) {
				// Exact matching happens only when allowLikeMode is explicitly false; a null or
				// true value gives a prefix match.
				if (allowLikeMode != null && allowLikeMode == false) {
					hql += " AND pbp.partNumber = :PARTNUMBER ";
					map.put("PARTNUMBER", partNumber.trim());
				} else {
					hql += " AND pbp.partNumber like :PARTNUMBER ";
					map.put("PARTNUMBER", partNumber.trim() + "%");
				}

			}

			if (BB2Util.isNotEmptyString(partType)) {
				// No wildcard is added here, so this acts as an exact match unless the caller
				// includes one.
				hql += " AND pbp.partType like :PARTTYPE";
				map.put("PARTTYPE", partType.trim());
			}

		}

		hql += " order by pbp.partNumber ";

		Collection result = new ArrayList();
		result = this.findByHqlTransformer(hql, map,
				PartBoilerplateListResult.class);
		return result;
	}

	/**
	 * The filters must mirror findPartBPListResultByPart so the count matches the listed rows.
	 */
	public int getPartBPListResultByPartCount(Map parameters)
			throws DBAccessException {
		String hql = "SELECT count(*) FROM PartBoilerplate pbp WHERE 1=1 ";

		HashMap map = new HashMap();
		if (parameters != null && parameters.size() > 0) {
			String partNumber = (String) (parameters.get("partNumber"));
			String partType = (String) (parameters.get("partType"));
			Boolean allowLikeMode = (Boolean) parameters.get("allowLikeMode");
			if (BB2Util.isNotEmptyString(partNumber)) {
				if (allowLikeMode != null && allowLikeMode == false) {
					hql += " AND pbp.partNumber = :PARTNUMBER ";
					map.put("PARTNUMBER", partNumber.trim());
				} else {
					hql += " AND pbp.partNumber like :PARTNUMBER ";
					map.put("PARTNUMBER", partNumber.trim() + "%");
				}
			}

			if (BB2Util.isNotEmptyString(partType)) {
				hql += " AND pbp.partType like :PARTTYPE";
				map.put("PARTTYPE", partType.trim());
			}
		}

		return getCount(hql, map);
	}

	/**
	 * A null or empty map deletes nothing. A map holding none of bpID, partNumber or partType
	 * deletes every PartBoilerplate row.
	 */
	public void deletePartBp(Map parameters) throws DBAccessException {
		if (parameters != null && parameters.size() > 0) {
			String hql = "delete from PartBoilerplate pbp where 1= 1 ";
			HashMap map = new HashMap();
			String bpID = (String) parameters.get("bpID");
			if (BB2Util.isNotEmptyString(bpID)) {
				hql += " AND pbp.bpId = :BPID";
				map.put("BPID", bpID.trim());
			}

			String partNumber = (String) parameters.get("partNumber");
			if (BB2Util.isNotEmptyString(partNumber)) {
				hql += " AND pbp.partNumber = :PARTNUMBER";
				map.put("PARTNUMBER", partNumber.trim());
			}

			String partType = (String) parameters.get("partType");
			if (BB2Util.isNotEmptyString(partType)) {
				hql += " AND pbp.partType = :PARTTYPE";
				map.put("PARTTYPE", partType.trim());
			}

			delete(hql, map);
		}
	}

	/**
	 * get all default purchase order boilerplate collection
	 */
	public Collection<PurchaseOrderBoilerplateVO> getAllDefaultBP() throws DBAccessException {

		//get data from PurchaseOrderBoilerplate table
		final String hql = "from PurchaseOrderBoilerplate where bpDefault = 1 ";
		// Only rows flagged bpDefault = 1 are returned.
		List<PurchaseOrderBoilerplate> result = query(hql);

		//transform data to VO
		return PVFactory.getInstance().getVOList(result);
	}

	/**
	 * Deletes only when both number and type are given, so a partial key never removes rows for
	 * other parts.
	 */
	private void deleteAllPartBPsByPart(Map parameters) throws DBAccessException {
		if (parameters != null && parameters.size() > 0) {
			String partNumber = (String) (parameters.get("partNumber"));
			String partType = (String) (parameters.get("partType"));
			if (BB2Util.isNotEmptyString(partNumber)
					&& BB2Util.isNotEmptyString(partType)) {
				HashMap map = new HashMap();
				String hql = "delete from PartBoilerplate pbp where 1=1 ";
				hql += " AND pbp.partNumber = :PARTNUMBER";
				hql += " AND pbp.partType = :PARTTYPE";
				map.put("PARTNUMBER", partNumber.trim());
				map.put("PARTTYPE", partType.trim());
				delete(hql, map);
			}
		}
	}

	/**
	 * Replaces the part's boilerplate links: all existing links are removed first, then one row is
	 * written per id in the set. An empty set clears all links. A null set or a blank number or
	 * type changes nothing.
	 */
	public void updatePartBPs(Map parameters) throws DBAccessException {
		if (parameters != null && parameters.size() > 0) {

			String partNumber = (String) (parameters.get("partNumber"));
			String partType = (String) (parameters.get("partType"));
			Set<String> partBPSet = (Set<String>) (parameters.get("partBPset"));

			if (partBPSet != null &&
					( BB2Util.isNotEmptyString(partNumber) ) &&
					( BB2Util.isNotEmptyString(partType) )){
				// The delete must run before the inserts, or ids kept from the old set would be
				// written a second time.
				this.deleteAllPartBPsByPart(partNumber,partType);
				if(partBPSet.isEmpty()){
					return;
				}
				for (String bpID : partBPSet) {
					PartBoilerplate partBp = new PartBoilerplate();
					partBp.setPartNumber(partNumber);
					partBp.setPartType(partType);
					partBp.setBpId(bpID);
					update(partBp);
				}
			}
		}
	}

	/**
	 * Wraps the key pair in the map form the other overload reads.
	 */
	private void deleteAllPartBPsByPart(String partNumber, String partType)
			throws DBAccessException {
		HashMap parameters = new HashMap();
		parameters.put("partNumber", partNumber);
		parameters.put("partType", partType);
		this.deleteAllPartBPsByPart(parameters);
	}

	public Collection<PartBoilerplateVO> findPartBPsByPart(Map parameters, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "SELECT pbp.partNumber as partNumber, pbp.partType as partType " +
				"\t\t, pbp.bpId as bpId " +
				"\tFROM PartBoilerplate pbp, PurchaseOrderBoilerplate pb " +
				"\tWHERE 1=1  ";


		HashMap map = new HashMap();

		if (parameters != null && parameters.size() > 0) {
			String partNumber = (String) parameters.get("partNumber");
			if (BB2Util.isNotEmptyString(partNumber)) {
				// No wildcard is added, so "like" matches the part number exactly unless the
				// caller supplies a pattern.
				hql += "AND pbp.partNumber like :PARTNUMBER";
				map.put("PARTNUMBER", partNumber.trim());
			}
		}

		hql += " order by pbp.partNumber ";

		Collection result = new ArrayList();
		result = this.findByHqlTransformer(hql, map, PartBoilerplateVO.class);

		return result;
	}
}
