package bb.access.dao;

import bb.access.po.Part;
import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.PartOnHandWithPartBasicInfoResult;
import bb.common.PartPK;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Queries that find parts together with their on-hand inventory, counts for those queries,
 * and a few lookups and deletions keyed on part data.
 */
public class PartDao extends BaseDao {

	public Collection<PartOnHandWithPartBasicInfoResult> findNotBillPartsWithOnhandInfo(String partNumber, String partDescription, String partType, int firstIndex, int maxLength, boolean isAdd) throws DBAccessException {
		String hql = "select ps.pk as partPk, " +
					 " ps.revision as revision, "+
					 " ps.hold as hold, "+
					 " ps.drawing as drawing, "+
					 " ps.bill as bill, "+
					 " ps.traceable as traceable, "+
					 " ps.description as description, "+
					 " ps.wi as wi, "+
					 " ps.partUnit as partUnit, "+
					 " ps.makeBuy as makeBuy, "+
					 " ps.shippingWeight as weight," +
					 " ps.shippingWeightUnit as weightUnit, " +
					 "ps.buyerCode as buyerCode, "+
					 " ps.material as material, "+
					 " ps.modelNumber as modelNumber, "+
					 " ps.commodityCode as commodityCode, "+
					 " ps.volume as volume, "+
					 " ps.volumeUnit as volumeUnit, "+
					 " pt.onhand as onhand, "+
					 " pt.onDemandQty as onDemandQty, "+
					 " pt.onOrderQty as onOrderQty, "+
					 " pt.shipInProcessQty as shipInProcessQty, "+
					 " pt.workInProcessQty as workInProcessQty, "+
					 " pt.shipInTransactionQty as shipInTransactionQty, "+
					 " pt.listPrice as listPrice " +
					 " from Part as ps left join ps.partInventory pt " +
					 " where 1=1 " +
					 " and ps.deleted = false ";
		// isAdd keeps only parts with no Bill row whose number and type match the part key;
		// otherwise only parts that have such a Bill.
		if (isAdd) {
			hql += " and not exists ( from Bill bn where bn.pk.billNumber = ps.pk.partNumber and ps.pk.partType = bn.pk.billType) ";
		}
		else {
			hql += " and exists ( from Bill bn where bn.pk.billNumber = ps.pk.partNumber and ps.pk.partType = bn.pk.billType) ";
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		// The part number and type match as prefixes, while the description matches anywhere in
		// the text; blank filters are skipped.
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql+= " and ps.pk.partNumber like :PARTNUMBER ";
			map.put("PARTNUMBER", partNumber.trim() + "%");			
		}
		if (BB2Util.isNotEmptyString(partDescription)) {
			hql+= " and ps.description like :DESCRIPTION ";
			map.put("DESCRIPTION", "%" + partDescription.trim() + "%");			
		}
		if (BB2Util.isNotEmptyString(partType)) {
			hql+= " and ps.pk.partType like :PARTTYPE ";
			map.put("PARTTYPE", partType.trim() + "%");
		}

		return (Collection<PartOnHandWithPartBasicInfoResult>)findByHqlTransformer(hql, map, PartOnHandWithPartBasicInfoResult.class, firstIndex, maxLength);
	}
	
	/**
	 * The filters must stay the same as in findNotBillPartsWithOnhandInfo, or the count will not
	 * match the rows that paging returns.
	 */
	public int getNotBillPartsWithOnhandInfoCount(String partNumber, String partDescription, String partType, boolean isAdd) throws DBAccessException {
		String hql = "select count(*) " +
					 " from Part as ps left join ps.partInventory pt where 1 =1" +
					 " and ps.deleted = false ";

		if (isAdd) {
			hql += " and not exists ( from Bill bn where bn.pk.billNumber = ps.pk.partNumber and ps.pk.partType = bn.pk.billType) ";
		}
		else {
			hql += " and exists ( from Bill bn where bn.pk.billNumber = ps.pk.partNumber and ps.pk.partType = bn.pk.billType) ";
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql+= " and ps.pk.partNumber like :PARTNUMBER ";
			map.put("PARTNUMBER", partNumber.trim() + "%");			
		}
		if (BB2Util.isNotEmptyString(partDescription)) {
			hql+= " and ps.description like :DESCRIPTION ";
			map.put("DESCRIPTION", "%" + partDescription.trim() + "%");			
		}
		if (BB2Util.isNotEmptyString(partType)) {
			hql+= " and ps.pk.partType like :PARTTYPE";
			map.put("PARTTYPE", partType.trim() + "%");
		}
		return this.getCount(hql, map);		
	}
	
	public Collection<PartOnHandWithPartBasicInfoResult> findPartsWithOnTypeAndHead(String partNumber, String partType, int level, String start, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select ps.pk as partPk, " +
					 " ps.revision as revision, "+
					 " ps.hold as hold, "+
					 " ps.drawing as drawing, "+
					 " ps.bill as bill, "+
					 " ps.traceable as traceable, "+
					 " ps.description as description, "+
					 " ps.wi as wi, "+
					 " ps.partUnit as partUnit, "+
					 " ps.makeBuy as makeBuy, "+
					 " ps.shippingWeight as weight," +
					 " ps.shippingWeightUnit as weightUnit, " +
					 "ps.buyerCode as buyerCode, "+
					 " ps.material as material, "+
					 " ps.modelNumber as modelNumber, "+
					 " ps.commodityCode as commodityCode, "+
					 " ps.volume as volume, "+
					 " ps.volumeUnit as volumeUnit, "+
					 " pt.onhand as onhand, "+
					 " pt.onDemandQty as onDemandQty, "+
					 " pt.onOrderQty as onOrderQty, "+
					 " pt.shipInProcessQty as shipInProcessQty, "+
					 " pt.workInProcessQty as workInProcessQty, "+
					 " pt.shipInTransactionQty as shipInTransactionQty, "+
					 " pt.listPrice as listPrice " +
					 " from Part as ps left join ps.partInventory pt " +
					 " where 1=1 " +
					 " and ps.deleted = false ";
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Even levels match every part number that starts with start; odd levels with an empty
		// partNumber add no part number filter at all.
		if (level % 2 == 0){
			hql+= " and ps.pk.partNumber like :START";
			map.put("START", start + "%");			
		}else if (BB2Util.isNotEmptyString(partNumber)) {
			// The odd level is turned into a prefix length here: 1 gives 1, 3 gives 2, 5 gives 3;
			// the original level is not used after this point.
			level = ((int)level+1)/2;
			// A partNumber of the form "A_F" is read as an inclusive range of heads; any other
			// form, including one without an underscore or with several, falls through to the
			// not-between branch.
			String partHead[] = partNumber.split("_");
			if (partHead.length == 2){
				String begin = partHead[0];
				String end = partHead[1];
				// The prefix length is put straight into the query text, while the range bounds
				// are bound as parameters; BEGIN and END are start followed by each end of the
				// range.
				hql+= " and substring(ps.pk.partNumber,1," + Integer.toString(level) + ") between :BEGIN and :END";
				map.put("BEGIN", start + begin);
				map.put("END", start + end);
			}else {
				// Picks out part numbers whose character at position level falls outside the range
				// "0" to "z", the ones no range bucket covers; above level 1 the prefix must also
				// equal start.
				if (level != 1){
					hql += " and substring(ps.pk.partNumber,1," + Integer.toString(level) + ") = :START and substring(ps.pk.partNumber," + Integer.toString(level) + ",1) not between :BEGIN and :END";
					map.put("START", start);			
					map.put("BEGIN", "0");
					map.put("END", "z");
				}else {
					hql += " and substring(ps.pk.partNumber," + Integer.toString(level) + ",1) not between :BEGIN and :END";
					map.put("BEGIN", "0");
					map.put("END", "z");	
				}
			}
		}
		
		if (BB2Util.isNotEmptyString(partType)) {
			hql+= " and ps.pk.partType like :PARTTYPE ";
			map.put("PARTTYPE", partType.trim() + "%");
		}

		return (Collection<PartOnHandWithPartBasicInfoResult>)findByHqlTransformer(hql, map, PartOnHandWithPartBasicInfoResult.class, firstIndex, maxLength);
	}
	
	public int getPartCountWithOnTypeAndHead(String partNumber, String partType, int level, String start) throws DBAccessException {
		String hql = "select count(*) " +
 				     "from Part as ps left join ps.partInventory pt " +
				     "where 1 =1 " +
				     "and ps.deleted = false ";
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Must stay in step with findPartsWithOnTypeAndHead so the count matches the pages it
		// returns.
		if (level % 2 == 0){
			hql+= " and ps.pk.partNumber like :START";
			map.put("START", start + "%");			
		}else if (BB2Util.isNotEmptyString(partNumber) ) {
			level = ((int)level+1)/2;
			String partHead[] = partNumber.split("_");
			if (partHead.length == 2){
				String begin = partHead[0];
				String end = partHead[1];
				hql+= " and substring(ps.pk.partNumber,1," + Integer.toString(level) + ") between :BEGIN and :END";
				map.put("BEGIN", start + begin);
				map.put("END", start + end);
			}else {
				if (level != 1){
					hql += " and substring(ps.pk.partNumber,1," + Integer.toString(level) + ")=:START and substring(ps.pk.partNumber," + Integer.toString(level) + ",1) not between :BEGIN and :END";
					map.put("START", start);			
					map.put("BEGIN", "0");
					map.put("END", "z");
				}else {
					hql += " and substring(ps.pk.partNumber," + Integer.toString(level) + ",1) not between :BEGIN and :END";
					map.put("BEGIN", "0");
					map.put("END", "z");	
				}
			}
		}
		
		if (BB2Util.isNotEmptyString(partType)) {
			hql+= " and ps.pk.partType like :PARTTYPE";
			map.put("PARTTYPE", partType.trim() + "%");
		}
		return this.getCount(hql, map);
	}

	
	public Collection<PartOnHandWithPartBasicInfoResult> findAllPartsWithOnhandInfo(
			final String fPn, final String tPn, final String partType,
			final String descLike, final String modelNumLike,
			final String commodityCodeLike, final String productCodeLike,
			final String language, final String makeBuy, boolean posOnhand, final boolean onlyShowFlushMaterial,
			final int firstIndex, final int maxLength)throws DBAccessException {

		String searchPosOnhand = "";
		String posOnhandLefJoin = "";

		if (posOnhand) {
			// The position on-hand subtracts running account item quantities that have no so
			// value, with is_return '0' counted as +1 times qty and anything else as -1; for
			// example, onhand 10 with an issue of 3 and a return of 1 gives 10 - (3 - 1) = 8.
			searchPosOnhand = ", (pts.onhand - sum(case when rao.so is null or rao.so = '' then ((case when rao.is_return = '0' then 1 else (-1) end) * raoi.qty) else 0 end)) as posOnhand ";
			// These joins can repeat a part row once per running account item, which is why the
			// query groups by part number and type and sums over the items.
			posOnhandLefJoin = " left join running_account_order_item as raoi on part.pn = raoi.pn and part.pa = raoi.pa left join running_account_order as rao  on rao.ra = raoi.ra  ";
		}

		
		String sql = "select part.pn as partNumber,";
		sql += " part.pa as partType,";
		sql += " part.ed as description,";
		sql += " pts.onhand as onhand ,";
		sql += " part.mn as modelNumber ,";
		sql += " part.commodity_code as commodityCode ,";
		sql += " part.product_code as productCode ,";
		sql += " part.make_buy as makeBuy,";
		sql += " pts.list_price as listPrice " + searchPosOnhand;
		sql += " from ps as part left join pt as pts on part.pn = pts.pn and part.pa = pts.pa " + posOnhandLefJoin;
		sql += " where part.isdeleted = 0 ";
		HashMap map = new HashMap();
		// A lone from or to part number is a prefix match; when both are given they form an
		// inclusive between range instead.
		if (fPn != null && !fPn.trim().equals("")
				&& (tPn == null || tPn.trim().equals(""))) {
			sql += " and part.pn like :PN ";
			map.put("PN", fPn.trim() + "%");
		} else if (tPn != null && !tPn.trim().equals("")
				&& (fPn == null || fPn.trim().equals(""))) {
			sql += " and part.pn like :PN ";
			map.put("PN", tPn.trim() + "%");
		} else if (fPn != null && !fPn.trim().equals("") && tPn != null
				&& !tPn.trim().equals("")) {
			sql += " and part.pn between :FPN and :TPN ";
			map.put("FPN", fPn.trim());
			map.put("TPN", tPn.trim());
		}

		// Unlike the description and other filters, the part type filter is applied only when
		// isNotAllString accepts the value.
		if (BB2Util.isNotAllString(partType)) {
			sql += " and part.pa like :PARTTYPE ";
			map.put("PARTTYPE", partType.trim() + "%");
		}
		if (modelNumLike != null && !modelNumLike.trim().equals("")) {
			sql += " and part.mn like :MODELNUM ";
			map.put("MODELNUM", modelNumLike.trim() + "%");
		}
		if (commodityCodeLike != null && !commodityCodeLike.trim().equals("")) {
			sql += " and part.commodity_code like :COMMODITYCODE ";
			map.put("COMMODITYCODE", commodityCodeLike.trim() + "%");
		}
		if (productCodeLike != null && !productCodeLike.trim().equals("")) {
			sql += " and part.product_code like :PRODUCTCODE ";
			map.put("PRODUCTCODE", productCodeLike.trim() + "%");
		}
		if (descLike != null && !descLike.trim().equals("")) {
			sql += " and part.ed like :DESCLIKE ";
			map.put("DESCLIKE", "%" + descLike.trim() + "%");
		}
		// A makeBuy of "ALL" means no filter; any other value is compared exactly, without
		// trimming.
		if (makeBuy != null && !makeBuy.trim().equals("") && !"ALL".equals(makeBuy)) {
			sql += " and part.make_buy = :MAKEBUY ";
			map.put("MAKEBUY", makeBuy);
		}
		
		if (onlyShowFlushMaterial){
			sql+=" and part.recoil = :BACKFLUSH";
			map.put("BACKFLUSH", true);
		}
		
		// Grouping on the part key keeps one row per part even when the posOnhand joins add item
		// rows.
		sql += " group by part.pn, part.pa ";

		List list = queryWithSqlWithOrderBy(sql, map, null, firstIndex, maxLength);
		ArrayList<PartOnHandWithPartBasicInfoResult> results = new ArrayList<PartOnHandWithPartBasicInfoResult>();
		Iterator iter = list.iterator();
		while (iter.hasNext()) {
			// Column positions follow the select list above; index 9 is there only when posOnhand
			// adds its column.
			Object[] object = (Object[]) iter.next();
			String partNumber = (String) object[0];
			String pa = (String) object[1];
			String description = (String) object[2];
			java.math.BigDecimal onhand = object[3] == null ? null
					: (java.math.BigDecimal) object[3];
			String modelNumber = (String) object[4];
			String commodityCode = (String) object[5];
			String productCode = (String) object[6];
			String makeBuyValue = (String) object[7];

			// The list price is rebuilt from its string form so any numeric type the driver
			// returns ends up as a BigDecimal.
			java.math.BigDecimal listPrice = object[8] == null ? null : new java.math.BigDecimal(object[8].toString());

			PartOnHandWithPartBasicInfoResult result = new PartOnHandWithPartBasicInfoResult();
			PartPK pk = new PartPK();
			pk.setPartNumber(partNumber);
			pk.setPartType(pa);
			result.setPartPk(pk);
			result.setDescription(description);
			result.setOnhand(onhand);
			result.setModelNumber(modelNumber);
			result.setCommodityCode(commodityCode);
			result.setProductCode(productCode);
			result.setMakeBuy(makeBuyValue);
			result.setListPrice(listPrice);	
			
			// posOnhand stays unset on the result unless the extra column was selected.
			if (posOnhand) {
				java.math.BigDecimal posOnhands = object[9] == null ? null : new java.math.BigDecimal(object[9].toString());
				result.setPosOnhand(posOnhands);
			}
			
			results.add(result);

		}
		
		return results;

	}


	/**
	 * The count reads only the part table, with no inventory or running account joins, so it
	 * filters parts the same way the find method does without its grouping.
	 */
	public int getAllPartsWithOnhandInfoCount(String fPn, String tPn,
			String partType, String descLike, String modelNumLike,
			String commodityCodeLike, String productCodeLike, String language,
			String makeBuy,boolean onlyShowFlushMaterial) throws DBAccessException {

		String sql = "select count(*) ";
		sql += " from ps as part where part.isdeleted = 0 ";
		HashMap map = new HashMap();
		if (fPn != null && !fPn.trim().equals("")
				&& (tPn == null || tPn.trim().equals(""))) {
			sql += " and part.pn like :PN ";
			map.put("PN", fPn.trim() + "%");
		} else if (tPn != null && !tPn.trim().equals("")
				&& (fPn == null || fPn.trim().equals(""))) {
			sql += " and part.pn like :PN ";
			map.put("PN", tPn.trim() + "%");
		} else if (fPn != null && !fPn.trim().equals("") && tPn != null
				&& !tPn.trim().equals("")) {
			sql += " and part.pn between :FPN and :TPN ";
			map.put("FPN", fPn.trim());
			map.put("TPN", tPn.trim());
		}

		if (BB2Util.isNotAllString(partType)) {
			sql += " and part.pa like :PARTTYPE ";
			map.put("PARTTYPE", partType.trim() + "%");
		}
		if (modelNumLike != null && !modelNumLike.trim().equals("")) {
			sql += " and part.mn like :MODELNUM ";
			map.put("MODELNUM", modelNumLike.trim() + "%");
		}
		if (commodityCodeLike != null && !commodityCodeLike.trim().equals("")) {
			sql += " and part.commodity_code like :COMMODITYCODE ";
			map.put("COMMODITYCODE", commodityCodeLike.trim() + "%");
		}
		if (productCodeLike != null && !productCodeLike.trim().equals("")) {
			sql += " and part.product_code like :PRODUCTCODE ";
			map.put("PRODUCTCODE", productCodeLike.trim() + "%");
		}
		if (descLike != null && !descLike.trim().equals("")) {
			sql += " and part.ed like :DESCLIKE ";
			map.put("DESCLIKE", "%" + descLike.trim() + "%");
		}
		if (makeBuy != null && !makeBuy.trim().equals("") && !"ALL".equals(makeBuy)) {
			sql += " and part.make_buy = :MAKEBUY ";
			map.put("MAKEBUY", makeBuy);
		}
		
		if (onlyShowFlushMaterial){
			sql+=" and part.recoil = :BACKFLUSH";
			map.put("BACKFLUSH", true);
		}

		return this.getSqlCount(sql, map);
	}
	
	public boolean isExistentNotUniqueMpn() throws DBAccessException {
		// Every group is a manufacturer part number used more than once, so any row means a
		// duplicate exists.
		String hql = " select count(*) from PartManufacturer as pm group by pm.manufacturerPartNumber having count(*) > 1";
		return isExist(hql, null);
	}
	
	public String getIrType(PartPK pk)throws DBAccessException{
		Part part = getPartPoByPk(pk);
		// A null or non-empty stored IR type is returned as is; only a missing part or an empty
		// string falls back to AllExamines.
		if (part != null && !"".equals(part.getIrType())){
			return part.getIrType();
		}
		return Constant.IRType.AllExamines;
	}
	
	public void deleteBpsByPartPK(PartPK pk)throws DBAccessException{
		// Removes every boilerplate row for the part, matched on both number and type.
		String hql = "delete from PartBoilerplate where pk.partNumber =:PN and pk.partType =:PA ";
		HashMap map = new HashMap();
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		updateByHql(hql, map);
	}
}
