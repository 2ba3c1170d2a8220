package bb.access.dao;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.PartBasicInfo;
import bb.common.PartCatalogPK;
import bb.common.PartOnHandWithPartBasicInfoResult;
import bb.common.PartPK;
import bb.common.PartToAuditFlagResult;
import bb.common.RollUPPartStandardCostResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

@SuppressWarnings("deprecation")
public class PartDao extends BaseDao {

	/**
	 * Returns the description in the given language, falling back to the base description when the
	 * translation is missing or blank. Returns an empty string when the part does not exist.
	 */
	public String getCirtainPartDescription(PartPK pk, String languageCode) throws DBAccessException {
		String hql = "select ps.description,  pd.description  from Part ps left join ps.multiLanguage pd with pd.pk.languageCode = :LANGUAGECODE  where ps.pk.partNumber = :PN and ps.pk.partType = :PA ";
		HashMap map = new HashMap();
		map.put("LANGUAGECODE", languageCode);
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		List descList = query(hql, map);
		Object obj[] = null;
		if ((descList != null) && (descList.size() > 0)) {
			obj = (Object[]) descList.get(0);
		}
		String desc = "";
		if (obj != null) {
			if (obj[1] != null) {
				desc = (String) obj[1];
			}
			// A translation made only of spaces counts as missing, so the base description is
			// used.
			if ((desc == null) || (desc.trim().equalsIgnoreCase(""))) {
				desc = (String) obj[0];
			}
		}
		return desc;
	}

	public PartToAuditFlagResult getPartToAuditBOMFlagResult(PartPK pk) throws DBAccessException {
		String hql = "select pk as pk, description as description, bill as flagString from Part where pk.partNumber=:PN and pk.partType=:PA";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		return (PartToAuditFlagResult) this.getObjectByHqlTransformer(hql, map, PartToAuditFlagResult.class);
	}

	public PartToAuditFlagResult getPartToAuditPictureFlagResult(PartPK pk) throws DBAccessException {
		String hql = "select pk as pk, description as description, havePicture as flagString from Part where pk.partNumber=:PN and pk.partType=:PA";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		return (PartToAuditFlagResult) this.getObjectByHqlTransformer(hql, map, PartToAuditFlagResult.class);
	}

	public PartToAuditFlagResult getPartToAuditWIFlagResult(PartPK pk) throws DBAccessException {
		String hql = "select pk as pk, description as description, wi as flagString from Part where pk.partNumber=:PN and pk.partType=:PA";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		return (PartToAuditFlagResult) this.getObjectByHqlTransformer(hql, map, PartToAuditFlagResult.class);
	}

	public PartToAuditFlagResult getPartToAuditDrawingFlagResult(PartPK pk) throws DBAccessException {
		String hql = "select pk as pk,  'INVENTORY' as partFrom,  description as description,  drawing as flagString  from Part where pk.partNumber=:PN and pk.partType=:PA";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		return (PartToAuditFlagResult) this.getObjectByHqlTransformer(hql, map, PartToAuditFlagResult.class);
	}

	public List findRollUPPartStandardCostResults(String pnLike, int firstIndex, int maxLength) throws DBAccessException {
		// The defaults are type "P/A" and offset 1. The count overload below must be called with
		// the same values.
		return findRollUPPartStandardCostResults(pnLike, "P/A", BigDecimal.ONE, firstIndex, maxLength);
	}

	public int getRollUPPartStandardCostResultsCount(String pnLike) throws DBAccessException {
		return getRollUPPartStandardCostResultsCount(pnLike, "P/A", BigDecimal.ONE);
	}

	public List findRollUPPartStandardCostResults(String pnLike, String pnType, BigDecimal offset, int firstIndex, int maxLength) throws DBAccessException {
		// Roll-up is the sum over a bill's lines of line quantity times the child part's std_cost.
		// Two lines of 2 at 3.00 and 1 at 4.50 give 10.50. A bill with no lines has a null
		// roll_up, so the HAVING test drops it.
		String sql = "SELECT ps.pn, ps.pa, ps.ed, ps.bom, concat(pt.pcode,'  ') as pcode, pt.std_cost, SUM(bn.bq*bn_pt.std_cost) AS roll_up FROM ps,pt,bm  "
				+ "LEFT JOIN bn ON bn.bn=bm.bn AND bn.ba=bm.ba LEFT JOIN pt AS bn_pt ON bn_pt.pn=bn.pn AND bn_pt.pa=bn.pa WHERE ps.pn=pt.pn and ps.pa=pt.pa AND ps.pn=bm.bn AND ps.pa=bm.ba AND pt.pcode IN ('A','P','') ";

		HashMap<String, Object> map = new HashMap<String, Object>();

		// Matching is by prefix, and the value is upper-cased. "ab" matches part numbers that
		// start with "AB".
		if ((pnLike != null) && !("".equals(pnLike.trim()))) {
			sql += "and ps.pn like :PN ";
			map.put("PN", pnLike.trim().toUpperCase() + "%");
		}

		// A type of null, blank or "ALL" in any case turns the type filter off.
		if ((pnType != null) && !("".equals(pnType.trim())) && !("ALL".equals(pnType.trim().toUpperCase()))) {
			sql += "and ps.pa = :PA ";
			map.put("PA", pnType.trim().toUpperCase());
		}

		// A null offset is treated as 1, the same default the short overloads pass.
		if (offset == null) {
			offset = BigDecimal.ONE;
		}

		// Keeps only parts whose standard cost differs from the roll-up by at least the offset.
		// With an offset of 1, costs of 10.00 and 10.50 are dropped, while 10.00 and 11.20 are
		// kept.
		sql += "GROUP BY ps.pn,ps.pa  HAVING abs(std_cost- roll_up) >= :OFFSET";
		map.put("OFFSET", offset);
		List list = this.nativeSqlQuery(sql, map, firstIndex, maxLength);
		List<RollUPPartStandardCostResult> result = new ArrayList<RollUPPartStandardCostResult>();
		if ((list == null) || list.isEmpty()) {
			return result;
		}
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object obj = it.next();
			if (obj == null) {
				continue;
			}
			Object items[] = (Object[]) obj;
			String pn = (String) items[0];
			String pa = (String) items[1];
			String des = (String) items[2];
			String bom = (String) items[3];
			// The two spaces added in the SQL mean pcode is never null. An empty code comes back
			// as blanks rather than null.
			String pcode = new String(items[4].toString());
			// Assumes std_cost is never null. A null value throws NullPointerException here.
			BigDecimal stdCost = new BigDecimal(items[5].toString());
			BigDecimal rollUp = null;
			// roll_up may be null when a bill line's child part has no matching pt row. The result
			// then keeps rollupStdCost null.
			if (items[6] != null) {
				rollUp = new BigDecimal(items[6].toString());
			}
			PartPK pk = new PartPK(pn, pa);
			RollUPPartStandardCostResult item = new RollUPPartStandardCostResult();
			item.setPk(pk);
			item.setBill(bom);
			item.setDescription(des);
			item.setPcode(pcode);
			item.setRollupStdCost(rollUp);
			item.setStandardCost(stdCost);
			result.add(item);

		}

		return result;
	}

	public int getRollUPPartStandardCostResultsCount(String pnLike, String pnType, BigDecimal offset) throws DBAccessException {
		// The SQL and filters must stay identical to findRollUPPartStandardCostResults, or the
		// count will not match the pages returned.
		String sql = "SELECT ps.pn, ps.pa, ps.ed, ps.bom, concat(pt.pcode,'  ') as pcode, pt.std_cost, SUM(bn.bq*bn_pt.std_cost) AS roll_up FROM ps,pt,bm  "
				+ "LEFT JOIN bn ON bn.bn=bm.bn AND bn.ba=bm.ba LEFT JOIN pt AS bn_pt ON bn_pt.pn=bn.pn AND bn_pt.pa=bn.pa WHERE ps.pn=pt.pn and ps.pa=pt.pa AND ps.pn=bm.bn AND ps.pa=bm.ba AND pt.pcode IN ('A','P','') ";

		HashMap<String, Object> map = new HashMap<String, Object>();

		if ((pnLike != null) && !("".equals(pnLike.trim()))) {
			sql += "and ps.pn like :PN ";
			map.put("PN", pnLike.trim().toUpperCase() + "%");
		}

		if ((pnType != null) && !("".equals(pnType.trim())) && !("ALL".equals(pnType.trim().toUpperCase()))) {
			sql += "and ps.pa = :PA ";
			map.put("PA", pnType.trim().toUpperCase());
		}

		if (offset == null) {
			offset = BigDecimal.ONE;
		}

		sql += "GROUP BY ps.pn,ps.pa  HAVING abs(std_cost- roll_up) >= :OFFSET";
		map.put("OFFSET", offset);
		// The count is taken over the grouped rows, so it is the number of parts, not the number
		// of bill lines.
		return this.getSqlCount(sql, map);

	}

	public RollUPPartStandardCostResult getRollUPPartStandardCostResult(PartPK pk) throws DBAccessException {
		String hql = "select ps.pk as pk, ps.description as description, ps.bill as bill, pt.PCode as pcode, pt.standardCost as standardCost from Part ps "
				+ "left join ps.partInventory pt where ps.pk.partNumber=:PN and ps.pk.partType=:PA";
		HashMap<String, String> map = new HashMap<String, String>();
		// The key is trimmed and upper-cased, unlike the audit-flag lookups above, which match the
		// key exactly.
		map.put("PN", pk.getPartNumber().trim().toUpperCase());
		map.put("PA", pk.getPartType().trim().toUpperCase());
		RollUPPartStandardCostResult res = (RollUPPartStandardCostResult) this.getObjectByHqlTransformer(hql, map, RollUPPartStandardCostResult.class);
		// A part with a blank bill has no children, so its roll-up equals its own standard cost.
		// getBill() must not be null here, or this throws.
		if ((res != null) && "".equals(res.getBill().trim())) {
			res.setRollupStdCost(res.getStandardCost());
		}
		return res;
	}

	public List getSpareSaleableParts(String pnLike, String description) throws DBAccessException {
		return this.getSpareSaleableParts(pnLike, null, null, description, false, false);
	}

	public List getSpareSaleableParts(String pnLike, String model, String commodity, String description, boolean deleted, boolean includeOther) throws DBAccessException {
		String hql = "select ps.pk.partNumber,  ps.pk.partType,  ps.revision,  ps.hold,  ps.drawing,  ps.bill,  ps.traceable,  ps.description,  "
				+ "ps.wi,  ps.partUnit,  ps.makeBuy,  ps.shippingWeight, ps.shippingWeightUnit, ps.buyerCode,  ps.material,  ps.modelNumber,  "
				+ "ps.commodityCode,  ps.volume,  ps.volumeUnit from Part as ps  where saleable!='' ";
		HashMap map = new HashMap();
		if ((pnLike != null) && !(pnLike.trim().equals(""))) {
			hql += " and ps.pk.partNumber like :PN ";
			map.put("PN", pnLike.trim() + "%");
		}
		if ((model != null) && !(model.trim().equals(""))) {
			hql += " and ps.modelNumber like :MODELNUM ";
			map.put("MODELNUM", model.trim() + "%");
		}
		if ((commodity != null) && !(commodity.trim().equals(""))) {
			hql += " and ps.commodityCode = :COMMODITYCODE ";
			map.put("COMMODITYCODE", commodity.trim());
		}
		if ((description != null) && !(description.trim().equals(""))) {
			hql += " and ps.description like :DESCLIKE ";
			map.put("DESCLIKE", description.trim() + "%");
		}
		// deleted picks one side only: parts marked deleted, or parts not marked. The two are
		// never returned together.
		if (deleted) {
			hql += " and ps.deleted != '' ";
		} else {
			hql += " and ps.deleted = '' ";
		}
		hql += " order by ps.pk.partNumber asc";
		List result = new ArrayList();
		List list = this.query(hql, map);
		if (list == null) {
			return result;
		}

		// If includeOther is false, parts already in a catalog under "INVENTORY" are skipped. If
		// it is true, the set stays empty and nothing is skipped.
		Set<PartCatalogPK> pc = new HashSet<PartCatalogPK>();
		if (!includeOther) {
			pc = new CatalogDao(this.getBB2Account()).getPartCatalogPKs();
		}
		Iterator it = list.iterator();
		Object objs[];
		while (it.hasNext()) {
			objs = (Object[]) it.next();
			String partNumber = (String) objs[0];
			String pt = (String) objs[1];
			if (pc.contains(new PartCatalogPK(partNumber, pt, "INVENTORY"))) {
				continue;
			}
			String revision = (String) objs[2];
			String hold = (String) objs[3];
			String drawing = (String) objs[4];
			String bom = (String) objs[5];
			String traceable = (String) objs[6];
			String descript = (String) objs[7];
			String wi = (String) objs[8];
			String partUnit = (String) objs[9];
			String makebuy = (String) objs[10];
			Object wt = objs[11];
			// Assumes shippingWeight and volume are never null. Either one being null throws
			// NullPointerException.
			float weight = new BigDecimal(wt.toString()).floatValue();
			String weightUnit = (String) objs[12];
			String buyerCode = (String) objs[13];
			String material = (String) objs[14];
			String modelNumber = (String) objs[15];

			String comCode = (String) objs[16];
			BigDecimal volume = new BigDecimal(objs[17].toString());
			String volumeUnit = (String) objs[18];
			PartBasicInfo infoVO = new PartBasicInfo();
			PartPK partPk = new PartPK(partNumber, pt);
			infoVO.setPartPk(partPk);
			infoVO.setRevision(revision);
			infoVO.setHold(hold);
			infoVO.setDrawing(drawing);
			infoVO.setBill(bom);
			infoVO.setTraceable(traceable);
			infoVO.setDescription(descript);
			infoVO.setWi(wi);
			infoVO.setPartUnit(partUnit);
			infoVO.setMakeBuy(makebuy);

			infoVO.setWeight(weight);
			infoVO.setWeightUnit(weightUnit);

			infoVO.setBuyerCode(buyerCode);
			infoVO.setMaterial(material);

			infoVO.setCommodityCode(comCode);
			infoVO.setModelNumber(modelNumber);

			infoVO.setVolume(volume);
			infoVO.setVolumeUnit(volumeUnit);
			result.add(infoVO);
		}
		return result;
	}

	/**
	 * Checks whether the part has a bill of its own, as the parent in Bill.
	 */
	public boolean isBillByPKExist(PartPK pk) throws DBAccessException {
		String hql = "select count(*) from Bill where pk.billNumber =:PN and pk.billType = :PA ";
		HashMap map = new HashMap();
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		return this.isExist(hql, map);
	}

	/**
	 * Checks whether the part is used as a line in any bill.
	 */
	public boolean isBillItemByPKExist(PartPK pk) throws DBAccessException {
		String hql = "select count(*) from BillItem where partNumber =:PN and partType = :PA ";
		HashMap map = new HashMap();
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		return this.isExist(hql, map);
	}

	/**
	 * Resets every row's dwg and bom flags, then sets them again from part_dwf and bm. Run in this
	 * order: if sql1 ran last it would erase the flags that sql2 and sql3 just set. Each statement
	 * sets LDATE to itself, so a column that updates automatically on change keeps its old value.
	 */
	public void auditDwgBomFlag() throws DBAccessException {
		String sql1 = "update ps set LDATE = LDATE, dwg='', bom = ''";
		String sql2 = "update ps, part_dwf set ps.LDATE = ps.LDATE, ps.dwg = 'DWG' where ps.pn = part_dwf.pn and ps.pa = part_dwf.pa";
		String sql3 = "update ps, bm set ps.LDATE = ps.LDATE, ps.bom = 'BOM' where ps.pn = bm.bn and ps.pa = bm.ba";
		this.updateBySql(sql1);
		this.updateBySql(sql2);
		this.updateBySql(sql3);

	}

	public Collection<PartOnHandWithPartBasicInfoResult> findAllPartsWithOnhandInfo(String partNumber, String partDescription, String partType, int firstIndex, int maxLength)
			throws DBAccessException {
		String hql = "select ps.pk as partPk,  ps.revision as revision,  ps.hold as hold,  ps.drawing as drawing,  ps.bill as bill,  ps.traceable as traceable,  "
				+ "ps.description as description,  ps.wi as wi,  ps.partUnit as partUnit,  ps.makeBuy as makeBuy,  "
				+ "ps.shippingWeight as weight, ps.shippingWeightUnit as weightUnit, ps.buyerCode as buyerCode,  ps.material as material,  ps.modelNumber as modelNumber,  "
				+ "ps.commodityCode as commodityCode,  ps.volume as volume,  ps.volumeUnit as volumeUnit,  pt.onhand as onhand,  pt.onDemandQty as onDemandQty,  "
				+ "pt.onOrderQty as onOrderQty,  pt.shipInProcessQty as shipInProcessQty,  pt.workInProcessQty as workInProcessQty,  "
				+ "pt.shipInTransactionQty as shipInTransactionQty,  pt.listPrice as listPrice  from Part as ps left join ps.partInventory pt where 1=1  "
				+ "and ps.deleted = false";
		HashMap<String, Object> map = new HashMap<String, Object>();
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and ps.pk.partNumber like :PARTNUMBER ";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partDescription)) {
			hql += " and ps.description like :DESCRIPTION ";
			// The description matches anywhere in the text, but part number and type match only as
			// prefixes. The count method uses the same rules and must stay in step.
			map.put("DESCRIPTION", "%" + partDescription.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType)) {
			hql += " and ps.pk.partType like :PARTTYPE ";
			map.put("PARTTYPE", partType.trim() + "%");
		}
		return this.findByHqlTransformer(hql, map, PartOnHandWithPartBasicInfoResult.class, firstIndex, maxLength);
	}

	public int getAllPartsWithOnhandInfoCount(String partNumber, String partDescription, String partType) throws DBAccessException {
		String hql = "select count(*)  from Part as ps left join ps.partInventory pt where 1 =1 and ps.deleted = false ";
		HashMap<String, Object> map = new HashMap<String, Object>();
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and ps.pk.partNumber like :PARTNUMBER ";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partDescription)) {
			hql += " and ps.description like :DESCRIPTION ";
			map.put("DESCRIPTION", "%" + partDescription.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType)) {
			hql += " and ps.pk.partType like :PARTTYPE";
			map.put("PARTTYPE", partType.trim() + "%");
		}
		return this.getCount(hql, map);
	}

	public int getPartCostCount(String partNumber, String partType) throws DBAccessException {
		String hql = "select count(*) from  Part ps left join ps.partInventory pt  where 1=1";
		HashMap map = new HashMap();
		// partNumber and partType are trimmed before the emptiness check, so a null argument
		// throws NullPointerException.
		if (BB2Util.isNotEmptyString(partNumber.trim())) {
			hql += " and ps.pk.partNumber like :PARTNUMBER ";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType.trim())) {
			hql += " and ps.pk.partType = :PTYPE";
			map.put("PTYPE", partType.trim());
		}
		hql += " and ps.deleted = false";
		return this.getCount(hql, map);
	}

	public Collection<PartBasicInfo> getPartCost(String partNumber, String partType, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select ps.pk.partNumber, ps.pk.partType, ps.description, ps.revision, ps.partUnit, ps.modelNumber,ps.productCode, ps.commodityCode, ps.comment, ps.origin, "
				+ "ps.lastUser, ps.lastChangeDate ,pt.averageCost from  Part ps left join ps.partInventory pt where 1=1";
		HashMap map = new HashMap();
		if (BB2Util.isNotEmptyString(partNumber.trim())) {
			hql += " and ps.pk.partNumber like :PARTNUMBER ";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType.trim())) {
			hql += " and ps.pk.partType = :PTYPE";
			map.put("PTYPE", partType.trim());
		}
		hql += " and ps.deleted = false";
		List list = this.query(hql, map, firstIndex, maxLength);
		Iterator it = list.iterator();
		Collection<PartBasicInfo> partBasicInfoCollection = new ArrayList<PartBasicInfo>();
		while (it.hasNext()) {
			Object[] objs = (Object[]) it.next();
			PartBasicInfo partBasicInfo = new PartBasicInfo();
			PartPK partPk = new PartPK(objs[0].toString(), objs[1].toString());
			partBasicInfo.setPartPk(partPk);
			// Every column read with toString() must be non-null, or the row throws
			// NullPointerException. averageCost is null when no inventory row joins.
			partBasicInfo.setDescription(objs[2].toString());
			partBasicInfo.setRevision(objs[3].toString());
			partBasicInfo.setPartUnit(objs[4].toString());
			partBasicInfo.setModelNumber(objs[5].toString());
			partBasicInfo.setProductCode(objs[6].toString());
			partBasicInfo.setCommodityCode(objs[7].toString());
			partBasicInfo.setComment(objs[8].toString());
			partBasicInfo.setOrigin(objs[9].toString());
			partBasicInfo.setLastUser(objs[10].toString());
			partBasicInfo.setLastChangeDate((Date) objs[11]);
			partBasicInfo.setAverageCost((BigDecimal) objs[12]);
			// Runs one query per part to find the latest purchase cost. Ordering by entry date,
			// then PO, then line, with a limit of 1, takes the newest approved, not-cancelled
			// INVENTORY line. The value is null if there is none.
			String sql = "select cost from poi, po  " + "where po.po = poi.po " + "and poi.pn = :PN" + " and poi.pa = :PA "
					+ " and poi.pn_from = '" + "INVENTORY" + "'" + " and poi.status not like '" + "NOT APPROVED" + "' " + " and poi.status not like '" + "CANCELLED"
					+ "'";
			sql += " order by po.entered desc, poi.po desc, poi.pi desc";
			HashMap<String, Object> costMap = new HashMap<String, Object>();
			costMap.put("PN", partPk.getPartNumber());
			costMap.put("PA", partPk.getPartType());
			List costList = this.nativeSqlQuery(sql, costMap, 0, 1);
			BigDecimal lastPurchaseCost = null;
			if ((costList != null) && !costList.isEmpty()) {
				lastPurchaseCost = (BigDecimal) costList.get(0);
			}
			partBasicInfo.setLastPurchaseCost(lastPurchaseCost);
			partBasicInfoCollection.add(partBasicInfo);
		}

		return partBasicInfoCollection;
	}

	/**
	 * Lists parts staged in TempPartsToDelete with deleted='1' and no bill.
	 * getAllTempToDeletePartsCount must use the same conditions.
	 */
	public Collection<PartOnHandWithPartBasicInfoResult> findAllTempToDeleteParts(int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select ps.pk as partPk,  ps.revision as revision,  ps.hold as hold,  ps.drawing as drawing,  ps.bill as bill,  ps.traceable as traceable,  "
				+ "ps.description as description,  ps.wi as wi,  ps.partUnit as partUnit,  ps.makeBuy as makeBuy,  "
				+ "ps.shippingWeight as weight, ps.shippingWeightUnit as weightUnit, ps.buyerCode as buyerCode,  ps.material as material,  ps.modelNumber as modelNumber,  "
				+ "ps.commodityCode as commodityCode,  ps.volume as volume,  ps.volumeUnit as volumeUnit,  "
				+ "pt.onhand as onhand,  pt.onDemandQty as onDemandQty,  pt.onOrderQty as onOrderQty,  pt.shipInProcessQty as shipInProcessQty,  "
				+ "pt.workInProcessQty as workInProcessQty,  pt.shipInTransactionQty as shipInTransactionQty  from TempPartsToDelete temp,Part as ps left join ps.partInventory pt  "
				+ "where temp.pk.partNumber = ps.pk.partNumber and temp.pk.partType = ps.pk.partType  and temp.bom = '' and temp.deleted ='1' ";
		return this.findByHqlTransformer(hql, PartOnHandWithPartBasicInfoResult.class, firstIndex, maxLength);
	}

	public int getAllTempToDeletePartsCount() throws DBAccessException {
		String hql = "select count(*)  from TempPartsToDelete temp,Part as ps left join ps.partInventory pt  where temp.pk.partNumber = ps.pk.partNumber and temp.pk.partType = ps.pk.partType "
				+ " and temp.bom = '' and temp.deleted ='1' ";
		return this.getCount(hql, null);
	}

}
