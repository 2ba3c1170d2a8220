package bb.access.dao;

import bb.access.po.AllPartDocuments;
import bb.access.po.ListPriceLog;
import bb.access.po.PVFactory;
import bb.access.po.Part;
import bb.access.po.PartDescription;
import bb.access.po.PartInventory;
import bb.access.po.PartInventoryListPrice;
import bb.access.po.PartOnhand;
import bb.common.BB2DoubleString;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.ListPriceLogResult;
import bb.common.ListPriceLogVO;
import bb.common.PartBasicInfo;
import bb.common.PartInventoryVO;
import bb.common.PartOnhandPK;
import bb.common.PartPK;
import bb.common.PartVO;
import bb.common.PartWithManufacturerInfoResult;
import bb.common2.BB2PartCache;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PartDao extends BaseDao {

	/**
	 * Returns one PartBasicInfo per matching part, with its description in the requested language,
	 * ordered by part number. Returns null only when the paged query itself returns null.
	 */
	public List findParts(String[] descLike, String languageCode, boolean isDeleted,
			Map moreParameters, int firstIndex, int maxLength) throws DBAccessException {
		String hql =
			"select ps.pk.partNumber, "
				+ " ps.pk.partType, "
				+ " ps.revision, "
				+ "	ps.hold, "
				+ " ps.drawing, "
				+ " ps.bill, "
				+ " ps.traceable, "
				+ " pd.description, "
				+ " ps.wi, "
				+ " 	ps.partUnit, "
				+ " ps.makeBuy, "
				+ " ps.shippingWeight, "
				+ " ps.shippingWeightUnit, "
				+ " ps.material, "
				+ " 	ps.modelNumber, "
				+ " ps.commodityCode, "
				+ " ps.detectionStandard , "
				+ "	ps.engGroup,ps.securityLevel,ps.saleable ,"
				+ "ps.lastChangeDate, "
				+ "	ps.lastUser,ps.origin, ps.comment "
				+ " from Part as ps, PartDescription pd "
				+ " where pd.pk.partNumber = ps.pk.partNumber "
				+ " 	and pd.pk.partType = ps.pk.partType "
				+ " 	and pd.pk.languageCode = :LANGUAGECODE ";

		HashMap map = new HashMap();
		map.put("LANGUAGECODE", languageCode);
		// Every non-blank term adds its own AND-ed LIKE clause, so a part must contain all terms.
		// Each parameter is named after the term's array index, so names stay unique even when
		// blank terms are skipped; for example {"bolt", "", "m6"} binds DESCLIKE0 and DESCLIKE2.
		if (descLike != null && descLike.length > 0) {
			for (int i = 0; i < descLike.length; i++) {
				if (descLike[i] != null && !descLike[i].trim().equalsIgnoreCase("")) {
					hql += " and pd.description like :DESCLIKE" + String.valueOf(i) + " ";
					map.put("DESCLIKE" + String.valueOf(i), "%" + descLike[i].trim() + "%");
				}
			}
		}
		// An empty deleted column marks a live part, and any other value marks a deleted one.
		// getPartsCountsByDescriptionAndLang applies the same filters, so paging totals stay
		// consistent; change both together.
		if (isDeleted) {
			hql += " and ps.deleted != '' ";
		} else {
			hql += " and ps.deleted = '' ";
		}

		// Only the "comments" key is read, as a substring match. Other keys in the map are
		// ignored.
		if (moreParameters != null && moreParameters.size() > 0) {
			String comments = (String) moreParameters.get("comments");
			if (BB2Util.isNotEmptyString(comments)) {
				hql += " and ps.comment like :COMMENTS ";
				map.put("COMMENTS", "%" + comments + "%");
			}
		}

		hql += " order by ps.pk.partNumber asc";

		List list = query(hql, map, firstIndex, maxLength);

		if (list == null) {
			return null;
		}

		List result = new ArrayList();
		Iterator it = list.iterator();

		// Sized to the page, so it holds exactly the part numbers returned and feeds the document
		// lookup below.
		String[] pns = new String[list.size()];
		int i = 0;
		while (it.hasNext()) {
			Object[] objs = (Object[]) it.next();
			String partNumber = (String) objs[0];
			pns[i] = partNumber;
			i++;
			String pt = (String) objs[1];
			String revision = (String) objs[2];
			String hold = (String) objs[3];
			String drawing = (String) objs[4];
			String bom = (String) objs[5];
			String traceable = (String) objs[6];
			String descript = (String) objs[7];
			String wi = (String) objs[8];
			String partUnit = (String) objs[9];
			String makebuy = (String) objs[10];
			// The weight column is read through its string form, so any numeric type the query
			// returns becomes a float.
			Object wt = objs[11];
			float weight = new BigDecimal(wt.toString()).floatValue();
			String weightUnit = (String) objs[12];
			String material = (String) objs[13];
			String modelN = (String) objs[14];
			String commodityC = (String) objs[15];
			String detectionStandard = (String) objs[16];
			String engGroup = (String) objs[17];
			String level = (String) objs[18];
			String saleable = (String) objs[19];
			Date lastChangeDate = (Date) objs[20];
			String lastUser = (String) objs[21];
			String origin = (String) objs[22];
			String comment = (String) objs[23];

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
			infoVO.setMaterial(material);
			infoVO.setModelNumber(modelN);
			infoVO.setCommodityCode(commodityC);
			infoVO.setDetectionStandard(detectionStandard);
			infoVO.setEngGroup(engGroup);
			infoVO.setSecurityLevel(level);
			infoVO.setLastChangeDate(lastChangeDate);
			infoVO.setLastUser(lastUser);
			infoVO.setOrigin(origin);
			infoVO.setComment(comment);
			result.add(infoVO);
		}
		// An empty page returns here before the IN query, which would otherwise be run with an
		// empty list.
		if (pns == null || pns.length <= 0) {
			return result;
		}
		// Documents are matched on part number only. Every part type that shares a number gets the
		// DOC flag.
		hql = "from AllPartDocuments doc where doc.pk.partNumber in( :pns )";
		HashMap parms = new HashMap();
		parms.put("pns", pns);

		List<AllPartDocuments> partDocuments = queryWithOutOrderBy(hql, parms);
		for (int j = 0; j < result.size(); j++) {
			PartBasicInfo info = (PartBasicInfo) result.get(j);
			for (AllPartDocuments allPartDocuments : partDocuments) {
				// Comparison ignores case. The first matching document is enough to mark the part,
				// hence the break.
				if (info.getPartPk().getPartNumber().equalsIgnoreCase(allPartDocuments.getPk().getPartNumber())) {
					((PartBasicInfo)result.get(j)).setDoc("DOC");
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Same as findParts with no extra filters.
	 */
	public List findPartsByDescriptionAndLang(String[] descLike, String languageCode,
			boolean isDeleted, int firstIndex, int maxLength) throws DBAccessException {
		return findParts(descLike, languageCode, isDeleted, null, firstIndex, maxLength);
	}

	/**
	 * Counts rows for findParts with the same filters and no paging, so its value can be used as
	 * the total for pages.
	 */
	public int getPartsCountsByDescriptionAndLang(String[] descLike, String languageCode,
			Map moreParameters, boolean isDeleted) throws DBAccessException {
		String hql =
			"select count(*) "
				+ " from Part as ps, "
				+ " PartDescription pd "
				+ " where pd.pk.partNumber = ps.pk.partNumber "
				+ " and pd.pk.partType = ps.pk.partType "
				+ " and pd.pk.languageCode = :LANGUAGECODE ";

		HashMap map = new HashMap();
		map.put("LANGUAGECODE", languageCode);
		if (descLike != null && descLike.length > 0) {
			for (int i = 0; i < descLike.length; i++) {
				if (descLike[i] != null && !descLike[i].trim().equalsIgnoreCase("")) {
					hql += " and pd.description like :DESCLIKE" + String.valueOf(i) + " ";
					map.put("DESCLIKE" + String.valueOf(i), "%" + descLike[i].trim() + "%");
				}
			}
		}

		if (isDeleted) {
			hql += " and ps.deleted != '' ";
		} else {
			hql += " and ps.deleted = '' ";
		}

		if (moreParameters != null && moreParameters.size() > 0) {
			String comments = (String) moreParameters.get("comments");
			if (BB2Util.isNotEmptyString(comments)) {
				hql += " and ps.comment like :COMMENTS ";
				map.put("COMMENTS", "%" + comments + "%");
			}
		}

		int result = getCount(hql, map);
		return result;
	}

	public List findPartsWithDeleted(int firstIndex, int maxLength) throws DBAccessException {
		// Leaves every LIKE filter empty and sets only deletedNullable.
		return findPart(null, // bomNumberLike,
		null, // productType
		null, // bomType
		null, // drawingLike,
		null, // wiLike,
		null, // modelNumberLike,
		null, // descriptionLike,
		false,
		false, // drawingNullable,
		false, // wiNullable,
		false, // bomNullable,
		true, // deletedNullable,
		null, // lastUser,
		firstIndex, // firstIndex,
		maxLength);
		// maxLength
	}

	/**
	 * Counts the rows findListPriceLog would return for the same arguments. Null or empty
	 * arguments add no condition, so calling it with all nulls counts the whole log.
	 */
	public int getListPriceLogCount(String partNumber, String partType, Date dateFrom, Date dateTo)
			throws DBAccessException {
		String hql = " select count(*)" + " from ListPriceLog" + " where 1=1 ";
		HashMap<String, Object> map = new HashMap<String, Object>();
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and partNumber = :PARTNUMBER";
			map.put("PARTNUMBER", partNumber);
		}
		if (BB2Util.isNotEmptyString(partType)) {
			hql += " and partType = :PARTTYPE";
			map.put("PARTTYPE", partType);
		}
		// From is moved to the start of its day and To to the end of its day, so a range of the
		// same date covers the whole day. A single bound gives an open range.
		if (dateFrom != null && dateTo != null) {
			map.put("FROMDATE", BB2Util.getDateWithMinTime(dateFrom));
			map.put("TODATE", BB2Util.getDateWithMaxTime(dateTo));
			hql += " and lastChangeDate between :FROMDATE  and :TODATE ";
		} else if (dateFrom != null && dateTo == null) {
			map.put("FROMDATE", BB2Util.getDateWithMinTime(dateFrom));
			hql += " and lastChangeDate >= :FROMDATE ";
		} else if (dateFrom == null && dateTo != null) {
			map.put("TODATE", BB2Util.getDateWithMaxTime(dateTo));
			hql += " and lastChangeDate <= :TODATE ";
		}

		return getCount(hql, map);
	}

	/**
	 * Results are mapped by alias onto ListPriceLogResult, so each alias must match one of its
	 * properties.
	 */
	public Collection<ListPriceLogResult> findListPriceLog(
			String partNumber, String partType, Date dateFrom, Date dateTo, int firstIndex, int maxLength)
			throws DBAccessException {
		String hql =
			" select partNumber as partNumber, partType as partType, partFrom as partFrom, "
				+ "lastChangeUser as lastChangeUser, lastChangeDate as lastChangeDate, "
				+ "oldPrice as oldPrice, newPrice as newPrice, description as description, "
				+ "revision as revision, saleAble as saleAble "
				+ "from ListPriceLog log where 1=1 ";
		HashMap<String, Object> map = new HashMap<String, Object>();
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and partNumber = :PARTNUMBER";
			map.put("PARTNUMBER", partNumber);
		}
		if (BB2Util.isNotEmptyString(partType)) {
			hql += " and partType = :PARTTYPE";
			map.put("PARTTYPE", partType);
		}
		if (dateFrom != null && dateTo != null) {
			map.put("FROMDATE", BB2Util.getDateWithMinTime(dateFrom));
			map.put("TODATE", BB2Util.getDateWithMaxTime(dateTo));
			hql += " and lastChangeDate between :FROMDATE  and :TODATE ";
		} else if (dateFrom != null && dateTo == null) {
			map.put("FROMDATE", BB2Util.getDateWithMinTime(dateFrom));
			hql += " and lastChangeDate >= :FROMDATE ";
		} else if (dateFrom == null && dateTo != null) {
			map.put("TODATE", BB2Util.getDateWithMaxTime(dateTo));
			hql += " and lastChangeDate <= :TODATE ";
		}

		return findByHqlTransformer(hql, map, ListPriceLogResult.class, firstIndex, maxLength);
	}

	public int getPartsWithDeletedCount() throws DBAccessException {
		return getPartCount(null, // bomNumberLike,
		null, // productType
		null, // bomType
		null, // drawingLike,
		null, // wiLike,
		null, // modelNumberLike,
		null, // descriptionLike,
		false,
		false, // drawingNullable,
		false, // wiNullable,
		false, // bomNullable,
		true, // deletedNullable,
		null, // lastUser,
		null);
	}

	public List findPartsWithBom(int firstIndex, int maxLength) throws DBAccessException {
		return findPart(null, // bomNumberLike,
		null, // productType
		null, // bomType
		null, // drawingLike,
		null, // wiLike,
		null, // modelNumberLike,
		null, // descriptionLike,
		false,
		false, // drawingNullable,
		false, // wiNullable,
		true, // bomNullable,
		false, // deletedNullable,
		null, // lastUser,
		firstIndex, maxLength);
	}

	public int getPartsWithBomCount() throws DBAccessException {
		return getPartCount(null, // bomNumberLike,
		null, // productType
		null, // bomType
		null, // drawingLike,
		null, // wiLike,
		null, // modelNumberLike,
		null, // descriptionLike,
		false,
		false, // drawingNullable,
		false, // wiNullable,
		true, // bomNullable,
		false, // deletedNullable,
		null, // lastUser,
		null);
	}

	public List findPartsWithBom(String bnLike, int firstIndex, int maxLength)
			throws DBAccessException {
		return findPart(bnLike, // bomNumberLike,
		null, // productType
		null, // bomType
		null, // drawingLike,
		null, // wiLike,
		null, // modelNumberLike,
		null, // descriptionLike,
		false,
		false, // drawingNullable,
		false, // wiNullable,
		true, // bomNullable,
		false, // deletedNullable,
		null, // lastUser,
		firstIndex, maxLength);
	}

	public List findPartsWithBom(String bnLike, String bnType, int firstIndex, int maxLength)
			throws DBAccessException {
		return findPart(bnLike, // bomNumberLike,
		null, // productType
		bnType, // bomType
		null, // drawingLike,
		null, // wiLike,
		null, // modelNumberLike,
		null, // descriptionLike,
		false,
		false, // drawingNullable,
		false, // wiNullable,
		true, // bomNullable,
		false, // deletedNullable,
		null, // lastUser,
		firstIndex, maxLength);
	}

	public int getPartsWithBomCount(String bnLike) throws DBAccessException {
		return getPartCount(bnLike, // bomNumberLike,
		null, // productType
		null, // bomType
		null, // drawingLike,
		null, // wiLike,
		null, // modelNumberLike,
		null, // descriptionLike,
		false,
		false, // drawingNullable,
		false, // wiNullable,
		true, // bomNullable,
		false, // deletedNullable,
		null, // lastUser,
		null);
	}

	/**
	 * bnType goes in the bomType position; the trailing comment on that line belongs to the null
	 * after it.
	 */
	public int getPartsWithBomCount(String bnLike, String bnType) throws DBAccessException {
		return getPartCount(bnLike, // bomNumberLike,
		null, // productType
		bnType, null, // drawingLike,
		null, // wiLike,
		null, // modelNumberLike,
		null, // descriptionLike,
		false,
		false, // drawingNullable,
		false, // wiNullable,
		true, // bomNullable,
		false, // deletedNullable,
		null, // lastUser,
		null);
	}

	public List findPartsWithWi(int firstIndex, int maxLength) throws DBAccessException {
		return findPart(null, // bomNumberLike,
		null, // productType
		null, // bomType
		null, // drawingLike,
		null, // wiLike,
		null, // modelNumberLike,
		null, // descriptionLike,
		false,
		false, // drawingNullable,
		true, // wiNullable,
		false, // bomNullable,
		false, // deletedNullable,
		null, // lastUser,
		firstIndex, maxLength);
	}

	public int getPartsWithWiCount() throws DBAccessException {
		return getPartCount(null, // bomNumberLike,
		null, // productType
		null, // bomType
		null, // drawingLike,
		null, // wiLike,
		null, // modelNumberLike,
		null, // descriptionLike,
		false,
		false, // drawingNullable,
		true, // wiNullable,
		false, // bomNullable,
		false, // deletedNullable,
		null, // lastUser,
		null);
	}

	public List findPartsWithDrawing(int firstIndex, int maxLength) throws DBAccessException {
		return findPart(null, // bomNumberLike,
		null, // productType
		null, // bomType
		null, // drawingLike,
		null, // wiLike,
		null, // modelNumberLike,
		null, // descriptionLike,
		false,
		true, // drawingNullable,
		false, // wiNullable,
		false, // bomNullable,
		false, // deletedNullable,
		null, // lastUser,
		firstIndex, maxLength);

	}

	public int getPartsWithDrawingCount() throws DBAccessException {
		return getPartCount(null, // bomNumberLike,
		null, // productType
		null, // bomType
		null, // drawingLike,
		null, // wiLike,
		null, // modelNumberLike,
		null, // descriptionLike,
		false,
		true, // drawingNullable,
		false, // wiNullable,
		false, // bomNullable,
		false, // deletedNullable,
		null, // lastUser,
		null);
	}

	/**
	 * An empty language code is passed as the language filter.
	 */
	public PartBasicInfo getPartBasicInfo(PartPK pk) throws DBAccessException {
		return getPartBasicInfo(pk, "");
	}

	/**
	 * Uses the longer findPart overload. The part number and part type go in the first and third
	 * positions, and only the first row is read (first index 0, max length 1). Returns null for a
	 * null key or when nothing is found.
	 */
	public PartBasicInfo getPartBasicInfo(PartPK pk, String languageCode) throws DBAccessException {
		if (pk == null) {
			return null;
		}
		List list =
			findPart(pk.getPartNumber(), // identityLike,
				null, // productType
			pk.getPartType(), // bomType
			null, // drawingLike,
			null, // wiLike,
			null, // modelNumberLike,
			languageCode, false,
			false,
			false,
			false,
			null, // includeDeleted,
			null, // lastUser
			false, // partNumberAsc
			null, // orderByDescription
			null, // descByLastUpdate
			null, // orderByModelNumber
			0, 1);
		if (list == null || list.size() == 0) {
			return null;
		}
		return (PartBasicInfo) list.iterator().next();
	}

	/**
	 * Joins parts to their manufacturer rows, so one part can appear once per manufacturer item. A
	 * null isDeleted skips the deleted filter.
	 */
	private List findPartsByMfgInfo(String mpnLike, String mfgIdLike, Boolean isDeleted,
			int firstIndex, int maxLength) throws DBAccessException {
		String hql =
			"select ps.pk.partNumber, "
				+ " ps.pk.partType, "
				+ " ps.hold, "
				+ " ps.drawing, "
				+ " ps.bill, "
				+ " ps.traceable, "
				+ " ps.description, "
				+ " pm.manufacturerId, "
				+ " pm.manufacturerName, "
				+ " pm.manufacturerPartNumber, "
				+ " pm.pk.manufacturerItem "
				+ " from Part as ps , PartManufacturer as pm "
				+ " where ps.pk.partNumber = pm.pk.partNumber "
				+ " and ps.pk.partType = pm.pk.partType ";

		HashMap map = new HashMap();
		// the order clause has to follow every condition, so it is appended last
		String orderBy = "";
		// Both patterns are prefix matches, because only a trailing % is added. When both are
		// given the manufacturer-id ordering is assigned last and wins. When neither is given no
		// order clause is added.
		if (mpnLike != null && !mpnLike.trim().equals("")) {
			hql += " and pm.manufacturerPartNumber like :MPNLIKE ";
			orderBy = " order by " + "pm.manufacturerPartNumber, pm.manufacturerId asc";

			map.put("MPNLIKE", mpnLike.trim() + "%");
		}
		if (mfgIdLike != null && !mfgIdLike.trim().equals("")) {
			hql += " and pm.manufacturerId like :MFGIDLIKE ";
			orderBy = " order by " + "pm.manufacturerId, pm.manufacturerPartNumber asc ";

			map.put("MFGIDLIKE", mfgIdLike.trim() + "%");
		}
		if (isDeleted != null) {
			if (isDeleted.booleanValue()) {
				hql += " and ps.deleted != '' ";
			} else {
				hql += " and ps.deleted = '' ";
			}
		}
		hql += orderBy;

		List list = query(hql, map, firstIndex, maxLength);

		if (list == null) {
			return null;
		}

		List result = new ArrayList();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object[] objs = (Object[]) (Object[]) it.next();
			String partNumber = (String) objs[0];
			String partType = (String) objs[1];
			String hold = (String) objs[2];
			String drawing = (String) objs[3];
			String bom = (String) objs[4];
			String traceable = (String) objs[5];
			String descript = (String) objs[6];
			String mfgId = (String) objs[7];
			String mfgName = (String) objs[8];
			String mpn = (String) objs[9];
			// The manufacturer item column is read as a Short, so the mapped property type must
			// stay Short.
			Short partMfgItemNumber = (Short) objs[10];

			PartWithManufacturerInfoResult infoVO = new PartWithManufacturerInfoResult();
			infoVO.setPartNumber(partNumber);
			infoVO.setPartType(partType);
			infoVO.setHold(hold);
			infoVO.setDrawing(drawing);
			infoVO.setBill(bom);
			infoVO.setTraceable(traceable);
			infoVO.setDescription(descript);
			infoVO.setManufacturerItem(partMfgItemNumber);
			infoVO.setManufacturerId(mfgId);
			infoVO.setManufacturerPartNumber(mpn);
			infoVO.setManufacturerName(mfgName);
			result.add(infoVO);
		}
		return result;
	}

	/**
	 * Must keep the same conditions as findPartsByMfgInfo so counts match its pages.
	 */
	private int getPartsByMfgInfoCount(String mpnLike, String mfgIdLike, Boolean deleted)
			throws DBAccessException {
		String hql =
			"select count(*) from Part as ps , PartManufacturer as pm  "
				+ "where ps.pk.partNumber = pm.pk.partNumber  "
				+ "and ps.pk.partType = pm.pk.partType ";

		HashMap map = new HashMap();
		if (mpnLike != null && !mpnLike.trim().equals("")) {
			hql += " and pm.manufacturerPartNumber like :MPNLIKE ";
			map.put("MPNLIKE", mpnLike.trim() + "%");
		}
		if (mfgIdLike != null && !mfgIdLike.trim().equals("")) {
			hql += " and pm.manufacturerId like :MFGIDLIKE ";
			map.put("MFGIDLIKE", mfgIdLike.trim() + "%");
		}
		if (deleted != null) {
			if (deleted.booleanValue()) {
				hql += " and ps.deleted != '' ";
			} else {
				hql += " and ps.deleted = '' ";
			}
		}

		return getCount(hql, map);

	}

	/**
	 * The argument is used as a LIKE prefix, not as a regular expression. Only live parts are
	 * returned.
	 */
	public List findPartsByManufacturerPn(String mpnRegex, int firstIndex, int maxLength)
			throws DBAccessException {
		return findPartsByMfgInfo(mpnRegex, null, false, firstIndex, maxLength);
	}

	public int getPartsCountByManufacturerPn(String mpnRegex) throws DBAccessException {
		return getPartsByMfgInfoCount(mpnRegex, null, false);
	}

	public List findPartsByManufacturerId(String idRegex, int firstIndex, int maxLength)
			throws DBAccessException {
		return findPartsByMfgInfo(null, idRegex, false, firstIndex, maxLength);//查询物料信息
	}

	public int getPartsCountByManufacturerId(String idRegex) throws DBAccessException {
		return getPartsByMfgInfoCount(null, idRegex, false);
	}

	/**
	 * Adds newPart as a new part.
	 */
	public PartVO copyPartToAdd(PartVO newPart) throws DBAccessException {
		return addPart(newPart);
	}

	/**
	 * The cache is refreshed only after update returns. If update throws, the exception propagates
	 * and the cache keeps its old entries.
	 */
	public void updatePart(PartVO vo) throws DBAccessException {

		Part po = (Part) PVFactory.getInstance().getPO(vo);

		update(po);
		// refresh the part description cache
		BB2Part part = new BB2Part(vo.getPk(), "INVENTORY");
		// The part's own description is stored as its engineering description. Each entry in the
		// multi-language set is then cached under its own language code.
		BB2PartCache.addPartEngineeringDesc(getSystem(), part, new BB2DoubleString(po.getPk()
				.getPartNumber(), po.getDescription()));
		Set<PartDescription> descs = po.getMultiLanguage();
		if (null != descs && !descs.isEmpty()) {
			for (PartDescription pd : descs)
				BB2PartCache.addPartDesc(getSystem(), pd.getPk().getLanguageCode(), part,
						new BB2DoubleString(pd.getPk().getPartNumber(), pd.getDescription()));
		}
	}

	public void updatePart(Part po) throws DBAccessException {
		update(po);
	}

	/**
	 * Returns null when there is no inventory row. Otherwise the value object also carries the
	 * part's version from getPartVersion.
	 */
	public PartInventoryVO getPartInventoryByPk(PartPK partPk) throws DBAccessException {
		PartInventoryVO ptInventoryVO =
			(PartInventoryVO) findByPk(PartInventory.class, partPk);
		if (ptInventoryVO == null) {
			return null;
		}
		Integer partVersion = getPartVersion(partPk);
		ptInventoryVO.setVersion(partVersion);
		return ptInventoryVO;
	}

	public PartInventory getPartInventoryPoByPk(PartPK partPk) throws DBAccessException {
		PartInventory ptInventoryPo = (PartInventory) findPoByPk(PartInventory.class, partPk);
		return ptInventoryPo;
	}

	public void updatePartInventory(PartInventoryVO partInventoryVO) throws DBAccessException {

		PartInventory po = (PartInventory) PVFactory.getInstance().getPO(partInventoryVO);
		update(po);

	}

	public void addLisPriceLog(ListPriceLogVO priceVO) throws DBAccessException {
		ListPriceLog po = (ListPriceLog) PVFactory.getInstance().getPO(priceVO);
		// The log row is keyed by its ii value.
		add(po, po.getIi());
	}

	public void deleteLisPriceLog(ListPriceLogVO priceVO) throws DBAccessException {
		ListPriceLog po = (ListPriceLog) PVFactory.getInstance().getPO(priceVO);
		delete(po);
	}

	public PartInventoryVO addPartInventory(PartInventoryVO vo) throws DBAccessException {
		PartInventory po = (PartInventory) PVFactory.getInstance().getPO(vo);
		PartInventory result = (PartInventory) add(po, po.getPk());
		return (PartInventoryVO) PVFactory.getInstance().getVO(result);
	}

	private PartInventory addPartInventoryPO(PartPK pk) throws DBAccessException {
		PartInventory po = new PartInventory();
		po.setPk(pk);
		return (PartInventory) add(po, po.getPk());
	}

	/**
	 * Part number "NA" is never inserted, even when no row exists, so callers can get null back
	 * for it. The check trims the number and ignores case.
	 */
	private PartInventory addPartInventoryIfnotExist(PartPK pk) throws DBAccessException {
		PartInventory po = getPartInventory(pk);
		if (po != null || pk.getPartNumber().trim().equalsIgnoreCase("NA")) {
			//don't insert part NA
			return po;
		}
		return addPartInventoryPO(pk);
	}

	/**
	 * Inserts without checking for an existing row.
	 */
	public PartInventoryVO addPartInventory(PartPK pk) throws DBAccessException {
		return (PartInventoryVO) PVFactory.getInstance().getVO(addPartInventoryPO(pk));
	}

	public void addPartOnhand(PartOnhandPK pk) throws DBAccessException {
		PartOnhand po = new PartOnhand();
		po.setPk(pk);
		PartOnhand result = (PartOnhand) add(po, po.getPk());
	}

	public PartInventory getPartInventory(PartPK partPk) throws DBAccessException {
		return (PartInventory) findPoByPk(PartInventory.class, partPk);
	}

	public void updatePartInventory(PartInventory pt) throws DBAccessException {
		update(pt);
	}

	public void updatePartInventoryListPrice(PartInventoryListPrice pl)
			throws DBAccessException {
		update(pl);
	}

	/**
	 * Does nothing for a null key or date, or when the part has no inventory row.
	 */
	public void setLastOutDate(PartPK pk, Date date) throws DBAccessException {
		if (pk == null || date == null) {
			return;
		}
		PartInventory po = getPartInventory(pk);
		if (po == null) {
			return;
		}
		po.setLastOutDate(date);
		update(po);
	}

}
