/*
 * Reads and writes part master data and the records keyed on a part: inventory quantities, on-hand
 * locations, vendors, manufacturers, localized descriptions, list-price logs, security levels,
 * engineering groups and part categories. Most methods build an HQL or native SQL string plus a
 * map of named parameters and pass it to inherited BaseDao helpers, with PVFactory converting
 * persistent objects to value objects and back. Searches come in pairs, one returning a page and
 * one counting rows, built with the same conditions so paging agrees. Adding or updating a part
 * through its VO also refreshes BB2PartCache, which initPartCache fills and findAllPartNumbers
 * reads.
 */
package bb.access.dao;

import bb.access.po.EngGroup;
import bb.access.po.PVFactory;
import bb.access.po.Part;
import bb.access.po.PartSecurityLevel;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.EngGroupVO;
import bb.common.PartOnhandPK;
import bb.common.PartPK;
import bb.common.PartSecurityLevelVO;
import bb.common.PartVO;
import bb.common2.BB2Account;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import bb.access.po.PO;
import bb.access.po.PartDescription;
import bb.access.po.PartVendor;
import bb.access.po.PurchaseOrderItem;
import bb.access.po.TraceableCategories;
import bb.access.po.TraceableSpecs;
import bb.common.BB2DoubleString;
import bb.common.PartDescriptionPK;
import bb.common.PartDescriptionVO;
import bb.common.PartInventoryVO;
import bb.common.PartManufacturerVO;
import bb.common.PartTraceableResult;
import bb.common.PartVendorPK;
import bb.common.PartVendorVO;
import bb.common2.BB2PartCache;
import java.util.ArrayList;
import bb.common.PartBasicInfo;
import java.util.Date;
import java.util.Map;
import bb.access.po.PartInventory;
import bb.access.po.AllPartDocuments;
import bb.access.po.ListPriceLog;
import bb.access.po.PartInventoryListPrice;
import bb.access.po.PartOnhand;
import bb.common.ListPriceLogResult;
import bb.common.ListPriceLogVO;
import bb.common.PartWithManufacturerInfoResult;
import bb.access.po.PartManufacturer;
import bb.biz.CommonUtil;
import bb.common.PartManufacturerPK;
import bb.common.MrpReportAgent;
import bb.common.PartWithInventoryInfoListResult;
import bb.common.PartCatalogPK;
import bb.common.PartOnHandWithPartBasicInfoResult;
import bb.common.PartToAuditFlagResult;
import bb.common.RollUPPartStandardCostResult;
import bb.access.po.EngGroupUser;
import bb.access.po.PartCatagory;
import bb.access.po.PartWithOnhands;
import bb.common.EngGroupUserPK;
import bb.common.EngGroupUserVO;
import bb.common.PartBasicInfoWithNewEngGroup;
import bb.common.PartBasicInfoWithNewListPrice;
import bb.common.PartCatagoryPK;
import bb.common.PartCatagoryVO;
import bb.common.PartInspectionResult;
import bb.common.PartOnhandVO;
import bb.common.PartWithOnhandsVO;
import java.math.MathContext;
import bb.common.Constant;

/**
 * Data access for parts. Holds queries, lookups and update routines for parts,
 * part security levels and engineering groups.
 */
@SuppressWarnings("deprecation")
public class PartDao extends BaseDao{

	/**
	 * The account given here is what getBB2Account() later hands to every other DAO this class
	 * constructs, such as PurchaseOrderDao, ToolDao and WareHouseInventoryDao, so nested lookups
	 * run for the same account.
	 */
	public PartDao(BB2Account account) {
		super(account);
	}

	/**
	 * Confirms if a given part exists in the system.
	 * @param pk primary key of the part
	 * @return true if the part exists
	 * @throws DBAccessException
	 */
	public boolean isPartExistent(PartPK pk) throws DBAccessException {
		// Both key fields must match exactly, so a blank type only matches parts stored with that
		// same blank type; isPartExist instead drops the type test when the type is blank.
		String hql = "select count(*) from Part ps "
				+ " where ps.pk.partNumber = :PN"
				+ " and ps.pk.partType = :PTYPE";
		HashMap map = new HashMap();
		map.put("PN",pk.getPartNumber());
		map.put("PTYPE",pk.getPartType());
		return this.isExist(hql, map);
	}

	/**
	 * check is Part with partNumber exist; the part type is only checked when it is given
	 * @param pk
	 * @return
	 * @throws DBAccessException 
	 */
	public boolean isPartExist(PartPK pk) throws DBAccessException {
		// Starts with the part number alone and appends the type test below only when a type is
		// supplied.
		String hql = "select count(*) from Part ps "
				+ " where ps.pk.partNumber = :PN";
		HashMap map = new HashMap();
		map.put("PN", pk.getPartNumber());
		// A null or all-space type leaves the type unrestricted, so a part number that exists
		// under any type makes the result true.
		if(pk.getPartType()!=null && !"".equals((pk.getPartType()).trim())){
			map.put("PTYPE",pk.getPartType());
			hql += " and ps.pk.partType = :PTYPE";
		}
		return this.isExist(hql, map);
	}

	/**
	 * Gets the length of the longest part number in the system.
	 * @return length of the longest part number
	 * @throws DBAccessException
	 */
	public int getPartNumberMaxLength() throws DBAccessException{
		// Native SQL on the ps table rather than HQL; max(length(pn)) gives the character count of
		// the longest stored part number, e.g. 12 when the longest is 'ABC-1234-XYZ', and
		// getSqlCount returns it as an int.
		String sql = "select max(length(pn)) from ps";
		return this.getSqlCount(sql);
	}

	/**
	 * Finds all part VOs that have the given part number.
	 * @param partNumber the part number that needs to be matched
	 * @return the collection of part VOs matching the part number
	 * @throws DBAccessException
	 */
	public Collection<PartVO> findPartPKByPartNumber(String partNumber) throws DBAccessException {
		// Only the number is matched, so one VO comes back for each part type that uses the
		// number, and an unknown number gives an empty result.
		String hql = "from Part ps"
				+ " where ps.pk.partNumber = :PN" ;
		HashMap map = new HashMap();
		map.put("PN",partNumber);
		return PVFactory.getInstance().getVOList(
				this.query(hql, map) );
	}
	
	/**
	 * Finds a page of part VOs that match a part primary key.
	 * @param pk the part primary key
	 * @param firstIndex the starting index to retrieve
	 * @param maxLength the quantity of results to retrieve
	 * @return the collection of part VO's matching the primary key
	 * @throws DBAccessException
	 */
	public Collection<PartVO> findPartsByPK(PartPK pk,int firstIndex,int maxLength) throws DBAccessException
	{
		// '1=1' lets each optional condition be appended as ' and ...' without tracking whether it
		// is the first; a null pk or blank key fields leave the query selecting every part, page
		// by page.
		String hql="from Part ps where 1=1 ";
		HashMap map = new HashMap();
		if(pk!=null)
		{			
			// BB2Util.isNotEmptyString decides whether each key field takes part; only present
			// fields become conditions.
			if(BB2Util.isNotEmptyString(pk.getPartNumber()))
			{
				hql+=" and ps.pk.partNumber = :PN";
				map.put("PN",pk.getPartNumber());
			}
			if(BB2Util.isNotEmptyString(pk.getPartType()))
			{
				hql+=" and ps.pk.partType = :PA";
				map.put("PA",pk.getPartType());
			}
		}
		return PVFactory.getInstance().getVOList(
				this.query(hql, map,firstIndex,maxLength) );
	}

	/**
	 * Finds the quantity of records matching a part primary key.
	 * @param pk the part primary key
	 * @return the quantity of results
	 * @throws DBAccessException
	 */
	public int getPartsCountByPK(PartPK pk) throws DBAccessException
	{
		// Builds exactly the conditions of findPartsByPK so that the count and the pages describe
		// the same rows; a change to one must be copied to the other.
		String hql="select count(*) from Part ps where 1=1 ";
		HashMap map = new HashMap();
		if(pk!=null)
		{
			
			if(BB2Util.isNotEmptyString(pk.getPartNumber()))
			{
				hql+=" and ps.pk.partNumber = :PN";
				map.put("PN",pk.getPartNumber());
			}
			if(BB2Util.isNotEmptyString(pk.getPartType()))
			{
				hql+=" and ps.pk.partType = :PA";
				map.put("PA",pk.getPartType());
			}
		}	
		
		return this.getCount(hql, map);
	}
	
	
	
	/**
	 * Checks if a part is a new part
	 * @param pk the part primary key
	 * @return true if it is a new part
	 * @throws DBAccessException
	 */
	public boolean isNewPart(PartPK pk) throws DBAccessException {
		// A part is new when newPart is not the empty string; a null newPart does not match, since
		// an SQL comparison with null is never true.
		String hql = "select count(*) from Part ps "
				+ " where ps.pk.partNumber = :PN"
				+ " and ps.pk.partType = :PTYPE"
				+ " and ps.newPart != ''";
		HashMap map = new HashMap();
		map.put("PN",pk.getPartNumber());
		map.put("PTYPE",pk.getPartType());
		return this.isExist(hql, map);
	}
	
	/**
	 * Checks if a part is marked as deleted
	 * @param pk
	 * @return true if it is a deleted part
	 * @throws DBAccessException
	 */
	public boolean isDeletedPart(PartPK pk) throws DBAccessException {
		// Matches only when the deleted flag equals 1 for this exact number and type; a missing
		// part also yields false.
		String hql = "select count(*) from Part ps "
				+ " where ps.pk.partNumber = :PN"
				+ " and ps.pk.partType = :PTYPE"
				+ " and ps.deleted = 1 ";
		HashMap map = new HashMap();
		map.put("PN",pk.getPartNumber());
		map.put("PTYPE",pk.getPartType());
		return this.isExist(hql, map);
	}
	
	/**
	 * Confirms if a part onhand record exists in the system by primary key.
	 * @param pk the part onhand primary key
	 * @return true if the part exists
	 * @throws DBAccessException
	 */
	public boolean isPartOnhandExist(PartOnhandPK pk) throws DBAccessException {
		// The location is part of the key, so the same part at two locations is two separate
		// on-hand rows.
		String hql = "select count(*) from PartOnhand pt "
				+ " where pt.pk.partNumber = :PN"
				+ " and pt.pk.partType = :PTYPE"
				+ " and pt.pk.location = :LOCATION";
		HashMap map = new HashMap();
		map.put("PN",pk.getPartNumber());
		map.put("PTYPE",pk.getPartType());
		map.put("LOCATION",pk.getLocation());
		return this.isExist(hql, map);
	}
		
	/**
	 * Gets the part description by a part primary key.
	 * @param pk the part primary key
	 * @return the part description
	 * @throws DBAccessException
	 */
	public String getPartDescription(PartPK pk) throws DBAccessException 
	{
		// Starts as an empty string so a missing part yields '' rather than null.
		String desc = "";
		String hql = "select ps.description from Part ps "
				+ " where ps.pk.partNumber = :PN"
				+ " and ps.pk.partType = :PTYPE";
		HashMap map = new HashMap();
		map.put("PN",pk.getPartNumber());
		map.put("PTYPE",pk.getPartType());
		List poList = this.query(hql, map);
		// Number and type form the part key, so at most one row is expected and the first one is
		// used.
		if(poList != null && poList.size() !=0)
		{
			desc = (String)poList.get(0);
		}
		return desc;
	}
	
	/**
	 * Gets the part version by a part primary key.
	 * @param pk the part primary key
	 * @return the part version
	 * @throws DBAccessException
	 */
	public Integer getPartVersion(PartPK pk) throws DBAccessException 
	{
		// -1 is the value returned for a missing part; getPartInventoryByPk, setPartVersion and
		// the find*ByPartPk methods copy whatever comes back onto their results.
		Integer version = new Integer(-1);
		String hql = "select ps.version from Part ps "
				+ " where ps.pk.partNumber = :PN"
				+ " and ps.pk.partType = :PTYPE";
		HashMap map = new HashMap();
		map.put("PN",pk.getPartNumber());
		map.put("PTYPE",pk.getPartType());
		List poList = this.query(hql, map);
		if(poList != null && poList.size() !=0)
		{
			version = (Integer)poList.get(0);
		}
		return version;
	}
	
	/**
	 * Gets the on demand qty of the part
	 */
	public BigDecimal getPartOnDemandQty(PartPK pk) throws DBAccessException
	{
		// Reads onDemandQty from the PartInventory row with this key and casts the single value
		// queryObject yields to BigDecimal.
		String hql = "select pt.onDemandQty from PartInventory pt where pt.pk.partNumber = :PARTNUMBER and pt.pk.partType = :PARTTYPE ";
		HashMap map = new HashMap();
		map.put("PARTNUMBER", pk.getPartNumber());
		map.put("PARTTYPE", pk.getPartType());
		return (BigDecimal)this.queryObject(hql, map);
	}
	
	/**
	 * Updates the part type of a part using a part primary key, in both the ps and
	 * the pt tables.
	 * @param pk the part primary key to identify the part
	 * @param partType the new part type
	 * @throws DBAccessException
	 */
	public void updatePartTypeByPartPk(PartPK pk,String partType) throws DBAccessException { 
		// Rows are found by the old type, so both statements must use pk's original type, and ps
		// is changed before pt; each value passes through sqlLiteral before being placed between
		// quotes.
		String sql1 = "update ps set pa = '"+sqlLiteral(partType)+"' "
					+ "where pn = '"+sqlLiteral(pk.getPartNumber())+"' "
					+ "and pa = '"+sqlLiteral(pk.getPartType())+"' ";
		this.updateBySql(sql1);
		
		// The pt rows get the same new type, keeping ps and pt keys aligned; descriptions in pd
		// are changed separately by updatePartTypeForPartMultipleDescriptionByPartPk.
		String sql2 = "update pt set pa = '"+sqlLiteral(partType)+"' "
				+ "where pn = '"+sqlLiteral(pk.getPartNumber())+"' "
				+ "and pa = '"+sqlLiteral(pk.getPartType())+"' ";
		this.updateBySql(sql2); 
	}

	/**
	 * Updates the part type of a PartMultipleDescription using a parts primary key.
	 * @param pk the part primary key to identify the part
	 * @param partType the new part type
	 * @throws DBAccessException
	 */
	public void updatePartTypeForPartMultipleDescriptionByPartPk(PartPK pk, String partType) throws DBAccessException { 
		// Rewrites only the pd rows with this number and the old type, the same match
		// updatePartTypeByPartPk uses on ps and pt.
		String sql = "update pd set pa = '"+sqlLiteral(partType)+"' "
				+ "where pn = '"+sqlLiteral(pk.getPartNumber())+"' "
				+ "and pa = '"+sqlLiteral(pk.getPartType())+"' ";
		this.updateBySql(sql);
	}
	
	/**
	 * Increases the version number of a part by 1 using a part primary key.
	 * @param pk the part primary key to identify the part
	 * @param userTrueName the user making the change
	 * @return the new part version
	 * @throws DBAccessException
	 */
	public Integer setPartVersion(PartPK pk,String userTrueName) throws DBAccessException 
	{
		// The increment happens in the database as version+1 and the new value is then re-read by
		// getPartVersion; e.g. a stored 4 becomes 5 and 5 is returned, while a missing part
		// updates nothing and -1 is returned.
		String hql = "update Part set version = version+1,"
				+ " lastUser = :LASTUSER"
				+ " where "
				+ " pn = :PN "
				+ " and pa = :PTYPE ";
		HashMap map = new HashMap();
		map.put("LASTUSER",userTrueName);
		map.put("PN",pk.getPartNumber());
		map.put("PTYPE",pk.getPartType());
		this.updateByHql(hql, map);
		return getPartVersion(pk);
	}

	/**
	 * Replaces the buyer code on all parts matching the given buyer code with a new
	 * buyer code.
	 * @param oldBuyerCode the original buyer code to search on
	 * @param newBuyerCode the new buyer code to change to
	 * @throws DBAccessException
	 */
	public void replacePartBuyerCode(String oldBuyerCode,String newBuyerCode) throws DBAccessException
	{
		// A bulk HQL update: every part carrying the old code is changed in one statement without
		// loading any part, and lastUser is not touched.
		String hql = "update Part set buyerCode = :NBC"
				+ " where buyerCode = :BC";
		HashMap map = new HashMap();
		map.put("NBC",newBuyerCode);
		map.put("BC",oldBuyerCode);
		this.updateByHql(hql, map);
	}

	/**
	 * Sets or removes the BOM flag on a part identified by a primary key.
	 * @param pk the part primary key to identify the part
	 * @param isSet true to set the flag and false to remove it
	 * @param userTrueName the user making the change
	 * @throws DBAccessException
	 */
	public void setPartBOM(PartPK pk,boolean isSet,String userTrueName) throws DBAccessException {
		// Stored values are 'BOM' or ''; getPartPKswithBom and findPart test bill != '', so ''
		// means unset. A missing part leaves nothing changed.
		String bomValue = isSet?"BOM":"";
		Part po = this.getPartPoByPk(pk);
		if(po!=null)
		{
			po.setBill(bomValue);
			po.setLastUser(userTrueName);
			this.update(po);
		} 
	}

	/**
	 * Adds a new part security level to the system.
	 * @param vo the part security level VO that holds all the info
	 * @return part security level VO with new fields
	 * @throws DBAccessException
	 */
	public PartSecurityLevelVO addPartSecurityLevel(PartSecurityLevelVO vo) throws DBAccessException 
	{
		// The VO is turned into a PO, inserted with the level ID as key, and the stored PO is
		// converted back so the caller receives it as saved.
		PartSecurityLevel po = (PartSecurityLevel)PVFactory.getInstance().getPO(vo);
		 PartSecurityLevel po2 = (PartSecurityLevel)this.add(po, po.getLevelId());
		 return (PartSecurityLevelVO)PVFactory.getInstance().getVO(po2);	
	}
	
	/**
	 * Updates a part security level in the system.
	 * @param vo the part security level VO that holds all the info
	 * @throws DBAccessException
	 */
	public void updatePartSecurityLevel(PartSecurityLevelVO vo) throws DBAccessException 
	{	
		// The whole VO is converted to a PO before update, so every field of the VO is written,
		// not only changed ones.
		PartSecurityLevel po = (PartSecurityLevel)PVFactory.getInstance().getPO(vo);
		this.update(po);
	}
	
	/**
	 * Updates a part security level in the system.
	 * @param po the part security level PO that holds all the info
	 * @throws DBAccessException
	 */
	public void updatePartSecurityLevelPo(PartSecurityLevel po) throws DBAccessException 
	{ 
		// Writes a PO the caller supplies, without any conversion.
		this.update(po); 
	}
	
	/**
	 * Deletes a part security level using the primary key.
	 * @param levelId the level ID to remove
	 * @throws DBAccessException
	 */
	public void deletePartSecurityLevel(String levelId) throws DBAccessException 
	{ 
		// No usage check happens here; isLevelInPartExistent tells whether any part still names
		// the level.
		this.deletePO(PartSecurityLevel.class,levelId);  
	}
	
	/**
	 * Gets a part security level VO using the primary key.
	 * @param levelId the level ID to try to get
	 * @return the part security level VO
	 * @throws DBAccessException
	 */
	public PartSecurityLevelVO getPartSecurityLevelByPK(String levelId) throws DBAccessException { return (PartSecurityLevelVO)this.findByPk(PartSecurityLevel.class,levelId); }
	
	/**
	 * Confirms if a specific part security level exists.
	 * @param levelId the level ID to verify
	 * @return true if it exists
	 * @throws DBAccessException
	 */
	public boolean isPartSecurityLevelExistent(String levelId) throws DBAccessException {
		// Exact comparison of levelId, unlike findPartSecurityLevelList and
		// getPartSecurityLevelListCount, which match by prefix.
		String hql = "select count(*) from PartSecurityLevel "
				+ "  where levelId = :LEVELID ";
		HashMap map = new HashMap();
		map.put("LEVELID",levelId);
		return this.isExist(hql, map);
	}
	
	/**
	 * Gets a complete list of all part security levels.
	 * @param firstIndex the starting index to retrieve
	 * @param maxLength the quantity of results to retrieve
	 * @return a complete list of part security levels
	 * @throws DBAccessException
	 */
	public List<PartSecurityLevelVO> findAllPartSecurityLevel(int firstIndex,int maxLength) throws DBAccessException
	{
		// Passing null skips the prefix filter, so every level is paged in levelId order.
		return this.findPartSecurityLevelList(null, firstIndex, maxLength);
	}
	
	/**
	 * Gets the quantity of all security levels in the system.
	 * @return the quantity of all levels
	 * @throws DBAccessException
	 */
	public int getAllPartSecurityLevelCount() throws DBAccessException
	{
		// Null skips the prefix filter, so every level is counted.
		return this.getPartSecurityLevelListCount(null);
	}
	
	/**
	 * Gets a paginated list of security levels.
	 * @param levelId a level ID prefix to restrict searches to
	 * @param firstIndex the starting index to retrieve
	 * @param maxLength the quantity of results to retrieve
	 * @return a paginated list of part security levels
	 * @throws DBAccessException
	 */
	public List<PartSecurityLevelVO> findPartSecurityLevelList(String levelId,int firstIndex,int maxLength) throws DBAccessException
	{
		String hql = "from PartSecurityLevel where 1=1 ";
		HashMap map = new HashMap();
		// A non-blank levelId becomes a prefix pattern, e.g. 'QA' binds 'QA%' and matches 'QA',
		// 'QA1' and 'QAX'; the value is not trimmed, so 'QA ' binds 'QA %'.
		if(levelId != null && !levelId.trim().equalsIgnoreCase(""))
		{
			 hql += " and levelId like :LEVELID ";
			 map.put("LEVELID",levelId + "%");
		}
		// Sorting by levelId keeps pages in a fixed order from one request to the next.
		hql += " order by levelId";
		return PVFactory.getInstance().getVOList(
				this.query(hql, map,firstIndex,maxLength) );
	}
	
	/**
	 * Gets the quantity of security levels matching a given level ID prefix.
	 * @param levelId a level ID prefix to restrict searches to
	 * @return the quantity of all levels matching the ID
	 * @throws DBAccessException
	 */
	public int getPartSecurityLevelListCount(String levelId) throws DBAccessException
	{
		String hql = "select count(*) from PartSecurityLevel where 1=1 ";
		HashMap map = new HashMap();
		// Same prefix rule as findPartSecurityLevelList, so the count matches its pages.
		if(levelId != null && !levelId.trim().equalsIgnoreCase(""))
		{
			 hql += " and levelId like :LEVELID ";
			 map.put("LEVELID",levelId + "%");
		}
		return this.getCount(hql, map);
	}
	
	/**
	 * Checks if a given security level is used by any part.
	 * @param levelId the level ID to test
	 * @return true if it is in use
	 * @throws DBAccessException
	 */
	public boolean isLevelInPartExistent(String levelId) throws DBAccessException 
	{
		// Parts store the level ID in securityLevel; one referencing part is enough to report the
		// level as in use.
		String hql = "select count(*) from Part"
				+ " where securityLevel = :LEVELID ";
		HashMap map = new HashMap();
		map.put("LEVELID",levelId);		
		return this.isExist(hql, map);
	}
	
	/**
	 * Adds a new engineering group to the system
	 * @param vo the engineering group VO that holds all the info
	 * @return engineering group VO with new fields
	 * @throws DBAccessException
	 */
	public EngGroupVO addEngGroup(EngGroupVO vo) throws DBAccessException
	{
		// Same insert-and-reconvert path as addPartSecurityLevel, keyed by the group ID.
		EngGroup po = (EngGroup)PVFactory.getInstance().getPO(vo);
		 EngGroup po2 = (EngGroup)this.add(po, po.getId());
		 return (EngGroupVO)PVFactory.getInstance().getVO(po2);	
	}
	
	/**
	 * Updates an engineering group in the system.
	 * @param vo the engineering group VO that holds the updated info
	 * @throws DBAccessException
	 */
	public void updateEngGroup(EngGroupVO vo) throws DBAccessException
	{	
		// All fields of the VO are written through a freshly converted PO.
		EngGroup po = (EngGroup)PVFactory.getInstance().getPO(vo);
		this.update(po);
	}
	
	/**
	 * Deletes an engineering group from the system.
	 * @param pk the engineering group ID
	 * @throws DBAccessException
	 */
	public void deleteEngGroup(String pk) throws DBAccessException
	{ 
		// Deletes by ID without checking child groups, parts or group users; isEngGrouphasItem,
		// isEngGroupInPartExistent and isEngGroupInEngGroupUserExist report those.
		this.deletePO(EngGroup.class,pk);  
	}
	
	/**
	 * Gets an engineering group VO by primary key.
	 * @param pk the engineering group ID
	 * @return the engineering VO group matching the ID
	 * @throws DBAccessException
	 */
	public EngGroupVO getEngGroupByPK(String pk) throws DBAccessException 
	{ 
		// findByPk returns the VO form, so the cast is to EngGroupVO.
		return (EngGroupVO)this.findByPk(EngGroup.class,pk); 
	}
	
	/**
	 * Check if the given engineering group exist.
	 * @param pk the engineering group ID
	 * @return true if it exists
	 * @throws DBAccessException
	 */
	public boolean isEngGroupExistent(String pk) throws DBAccessException {
		// Exact ID comparison, not the prefix rule of findEngGroupList.
		String hql = "select count(*) from EngGroup "
				+ "  where id = :ID";
		HashMap map = new HashMap();
		map.put("ID",pk);
		return this.isExist(hql, map);
	}
	
	/**
	 * Gets a paginated list of all engineering groups in the system.
	 * @param firstIndex the starting index to retrieve
	 * @param maxLength the quantity of results to retrieve
	 * @return the complete list of engineering groups
	 * @throws DBAccessException
	 */
	public List<EngGroupVO> findAllEngGroup(int firstIndex,int maxLength) throws DBAccessException
	{
		// Null prefix: every group, paged in ID order.
		return this.findEngGroupList(null, firstIndex, maxLength);
	}
	
	/**
	 * Gets the quantity of all engineering groups in the system. This is not paginated.
	 * @return the number of groups
	 * @throws DBAccessException
	 */
	public int getAllEngGroupCount() throws DBAccessException
	{
		// Null prefix: every group is counted.
		return this.getEngGroupListCount(null);
	}
	
	/**
	 * Finds a paginated list of engineering groups whose ID begins with the given string.
	 * @param id the group ID prefix to seek
	 * @param firstIndex the starting index to retrieve
	 * @param maxLength the quantity of results to retrieve
	 * @return a paginated list of matching engineering group VO's
	 * @throws DBAccessException
	 */
	public List<EngGroupVO> findEngGroupList(String id,int firstIndex,int maxLength) throws DBAccessException
	{
		String hql = "from EngGroup where 1=1 ";
		HashMap map = new HashMap();
		// A non-blank id becomes 'id%', e.g. 'ME' matches 'ME', 'MECH' and 'ME-2'.
		if(id != null && !id.trim().equalsIgnoreCase(""))
		{
			 hql += " and id like :ID ";
			 map.put("ID",id + "%");
		}
		// Ordering by ID keeps pages stable between requests.
		hql += " order by id";
		return PVFactory.getInstance().getVOList(
				this.query(hql, map,firstIndex,maxLength) );
	}
	
	/**
	 * Gets the IDs of all engineering groups.
	 * @return the IDs of all engineering groups, ordered by ID
	 * @throws DBAccessException
	 */
	public Collection<String> findAllEngGroupId() throws DBAccessException
	{
		// Returns the raw ID strings in ID order; no VO conversion is done for a single selected
		// column.
		String hql = "select id from EngGroup order by id";
		return this.query(hql);
	}
	
	/**
	 * Gets the quantity of engineering groups whose ID begins with the given string.
	 * @param id the group ID prefix to seek
	 * @return the quantity of matching engineering groups
	 * @throws DBAccessException
	 */
	public int getEngGroupListCount(String id) throws DBAccessException
	{
		// Same prefix rule as findEngGroupList, so count and pages agree.
		String hql = "select count(*) from EngGroup where 1=1 ";
		HashMap map = new HashMap();
		if(id != null && !id.trim().equalsIgnoreCase(""))
		{
			 hql += " and id like :ID ";
			 map.put("ID",id + "%");
		}
		return this.getCount(hql, map);
	}
	
	/**
	 * Checks if an engineering group has any children attached to it.
	 * @param id the engineering group ID 
	 * @return true if it has a child
	 * @throws DBAccessException
	 */
	public boolean isEngGrouphasItem(String id) throws DBAccessException {
		// A group has items when another group names it in parentId; parts that use the group are
		// checked separately by isEngGroupInPartExistent.
		String hql = "select count(*) from EngGroup"
				+ " where parentId =:ID ";
		HashMap map = new HashMap();
		map.put("ID",id);		
		return this.isExist(hql, map);
	}
	
	/**
	 * Checks if a part engineering group is being used by any part.
	 * @param id the engineering group ID
	 * @return true if it is being used
	 * @throws DBAccessException
	 */
	public boolean isEngGroupInPartExistent(String id) throws DBAccessException {
		// Exact comparison with the part's engGroup, while the part searches in findPart match
		// groups by prefix.
		String hql = "select count(*) from Part"
				+ " where engGroup = :ENGGROUP ";
		HashMap map = new HashMap();
		map.put("ENGGROUP",id);		
		return this.isExist(hql, map);
	}
	
	/**
	 * Updates the part salable flag and sales drawing flag for a part matching a primary
	 * key. This can set or unset the flags.
	 * @param pk the part primary key
	 * @param saleable true if the flag is to be set and false if it is not set
	 * @param salesDWG true if the drawing flag is to be set and false if it is not set
	 * @param userTrueName the user making the change
	 * @throws DBAccessException
	 */
	public void  updateSaleableFlag(PartPK pk,      boolean saleable,boolean salesDWG,String userTrueName) throws DBAccessException { 
		// Both flags are stored as 'Y' or ''.
		String saleableFlag = saleable?"Y":"";
		String salesDWGFlag = salesDWG?"Y":"";
		Part po = this.getPartPoByPk(pk);
		// The row is written only when at least one flag differs from the stored value, compared
		// without case; a stored null counts as different, so it is replaced by 'Y' or ''.
		if(po!=null && (!saleableFlag.trim().equalsIgnoreCase(po.getSaleable())
				       ||!salesDWGFlag.trim().equalsIgnoreCase(po.getSalesDrawing())))
		{
			  po.setSaleable(saleableFlag); 
			  po.setSalesDrawing(salesDWGFlag); 
			  po.setLastUser(userTrueName);
			  this.update(po); 
		}
	}


	/**
	 * Updates the part set for deletion flag.
	 * @param pk the part primary key
	 * @param isDeleted true if the delete flag should be set to true and false if the
	 * delete flag is to be set to false
	 * @param userName the user making the change
	 * @throws DBAccessException
	 */
	public void updateDeletedFlag(PartPK pk, boolean isDeleted, String userName) throws DBAccessException {
		// Writes only when the requested state differs from the stored one, so lastUser changes
		// only on a real change.
		Part po = this.getPartPoByPk(pk);
		if(po!=null && isDeleted != po.isDeleted())
		{
			po.setDeleted(isDeleted);
			po.setLastUser(userName);
			this.update(po); 
		}		
	}


	/**
	 * Reverses the part BOM flag.
	 * @param pk the part primary key
	 * @throws DBAccessException
	 */
	public void reversePartBOM(PartPK pk) throws DBAccessException 
	{
		Part po = this.getPartPoByPk(pk);
		if(po != null)
		{
			// A null, empty or blank bill becomes 'BOM' and any other value becomes ''; lastUser
			// is left as it was.
			po.setBill((po.getBill()!=null && !"".equals(po.getBill().trim()))?"":"BOM");
			this.update(po);
		}		
	}


	/**
	 * Reverses the part picture flag.
	 * @param pk the part primary key
	 * @throws DBAccessException
	 */
	public void reversePartPicture(PartPK pk) throws DBAccessException 
	{
		Part po = this.getPartPoByPk(pk);
		if(po != null)
		{
			// Null, blank or 'N' in any case becomes 'Y'; every other value becomes 'N'.
			// setPartPicture writes '' for off, and getPartPKswithPicture only finds 'Y', so both
			// off forms are left out there.
			po.setHavePicture((po.getHavePicture()!=null && !"".equals(po.getHavePicture().trim())&&!"N".equalsIgnoreCase(po.getHavePicture().trim()))?"N":"Y");
			this.update(po);
		}	
	}


	/**
	 * Sets the WI flag for a part matching a primary key. This can set or unset the flag 
	 * depending on the isSet flag value.
	 * @param pk the part primary key
	 * @param isSet true if the flag is to be set and false if it is not set
	 * @param userTrueName the user making the change
	 * @throws DBAccessException
	 */
	public void setPartWI(PartPK pk,boolean isSet,String userTrueName) throws DBAccessException 
	{
		// Stored values are 'WI' or ''; getPartPKswithWI and findPart test wi != ''.
		String wiValue = isSet?"WI":"";
		Part po = this.getPartPoByPk(pk);
		// A null WI value counts as different from the requested one. A blank user name keeps the
		// previous lastUser.
		if(po!=null && !wiValue.equalsIgnoreCase(po.getWi()))
		{ 
			po.setWi(wiValue);
			if(userTrueName !=null && !"".equals(userTrueName.trim()))
			{
			    po.setLastUser(userTrueName);
			}
			this.update(po);
		}
	}


	/**
	 * Reverses the WI flag for a part matching a part primary key.
	 * @param pk the primary key of the part
	 * @throws DBAccessException
	 */
	public void reversePartWI(PartPK pk) throws DBAccessException 
	{
		Part po = this.getPartPoByPk(pk);
		if(po != null)
		{
			// Same toggle rule as reversePartBOM: null or blank becomes 'WI', anything else ''.
			po.setWi((po.getWi()!=null && !"".equals(po.getWi().trim()))?"":"WI");
			this.update(po);
		}		
	}

	/**
	 * Sets the material flag for a part matching a primary key. This can set or unset the 
	 * flag depending on the isSet flag value.
	 * @param pk the part primary key
	 * @param isSet true if the flag is to be set and false if it is not set
	 * @param userTrueName the user making the change
	 * @throws DBAccessException
	 */
	public void setPartMaterialFlag(PartPK pk, boolean isSet, String userTrueName) throws DBAccessException {
		// Unlike setPartWI, this writes even when the value is unchanged and sets lastUser even
		// when the name is null or blank.
		String materialValue = isSet?"MATERIAL":"";
		Part po = this.getPartPoByPk(pk);
		if(po!=null)
		{ 
			po.setMaterial(materialValue);
			po.setLastUser(userTrueName);
			this.update(po);
		}
		
	}

	/**
	 * Sets the part DWG flag for a part matching a primary key. This can set or unset the 
	 * flag depending on the isSet flag value.
	 * @param pk the part primary key
	 * @param isSet true if the flag is to be set and false if it is not set
	 * @throws DBAccessException
	 */
	public void setPartDWG(PartPK pk, boolean isSet) throws DBAccessException {
		// Writes 'DWG' or '' and leaves lastUser unchanged.
		String dwgValue = isSet?"DWG":"";
		Part po = this.getPartPoByPk(pk);
		if(po!=null)
		{
			po.setDrawing(dwgValue);
			this.update(po);
		}
		
	}

	/**
	 * Sets the DWG flag on a part and updates database; parts not from the inventory
	 * are handled as tools
	 */
	public void setPartDWG(BB2Part part, boolean isSet)throws DBAccessException
	{
		// A null part is ignored.
		if(part == null) return;
		// Only a partFrom of 'INVENTORY', trimmed and in any case, goes to the part table; every
		// other origin is routed to ToolDao with the same key and flag. A null partFrom throws
		// NullPointerException.
		if(part.getPartFrom().trim().equalsIgnoreCase("INVENTORY"))
		{
			setPartDWG(part.getPartPk(),isSet);
		}else
		{
			new ToolDao(this.getBB2Account()).setToolDWG(part.getPartPk(),isSet);
		}
		
	}

	/**
	 * Sets the part picture flag for a part matching a primary key. This can set or unset the 
	 * flag depending on the isSet flag value.
	 * @param pk the part primary key
	 * @param isSet true if the flag is to be set and false if it is not set
	 * @throws DBAccessException
	 */
	public void setPartPicture(PartPK pk, boolean isSet) throws DBAccessException
	{
		// Writes 'Y' or ''; reversePartPicture uses 'N' for the off state instead.
		String pValue = isSet?"Y":"";
		Part po = this.getPartPoByPk(pk);
		if(po!=null)
		{
			po.setHavePicture(pValue);
			this.update(po);
		}
		
	}

	/**
	 * Reverses the part DWG flag (flips the flag from on to off and off to on).
	 * @param pk the part primary key
	 * @throws DBAccessException
	 */
	public void reversePartDWG(PartPK pk) throws DBAccessException
	{
		Part po = this.getPartPoByPk(pk);
		if(po != null)
		{
			// A null or blank drawing becomes 'DWG'; any other value becomes ''.
			po.setDrawing((po.getDrawing()!=null && !"".equals(po.getDrawing().trim()))?"":"DWG");
			this.update(po);
		}		
	}

	/**
	 * Sets the part catalog number.
	 * @param pk the part primary key
	 * @param catalog the catalog number
	 * @throws DBAccessException
	 */
	public void setCatalog(PartPK pk, String catalog) throws DBAccessException {
	
		Part po = this.getPartPoByPk(pk);
		if(po != null)
		{
			// A null catalog is stored as an empty string, and other values lose surrounding
			// spaces.
			po.setCatalog((catalog==null)?"":catalog.trim());
			this.update(po);
		}	
	}

	/**
	 * Gets the parts that have the DWG flag set. Optionally only part numbers that
	 * begin with a certain string will be searched for.
	 * @param pnLike a string the part numbers should begin with 
	 * @return a set of inventory parts with the drawing flag set
	 * @throws DBAccessException
	 */
	public Set<BB2Part> getPartPKswithDwg(String pnLike) throws DBAccessException{
		// Selects the keys of parts whose drawing value is non-empty, optionally narrowed by a
		// part number prefix.
		String hql = "select pk from Part where drawing!=''";
		HashMap map = new HashMap();
		if(pnLike!=null)
		{
			// Only null skips the prefix; '' still binds '%', which matches every number, and 'ab'
			// becomes 'AB%' because the prefix is upper-cased.
			map.put("PN", pnLike.trim().toUpperCase()+"%");
			hql += " and pk.partNumber like :PN";
		}		
		List list = this.query(hql, map);
		Set<BB2Part> result = new HashSet<BB2Part>();
		if(list !=null && list.size()>0){
			Iterator iter = list.iterator();
			while(iter.hasNext()){
				PartPK element = (PartPK)iter.next();
				// Each key is wrapped as an INVENTORY BB2Part, the origin that setPartDWG(BB2Part,
				// boolean) routes back to this table.
				BB2Part bb2Part = new BB2Part(element,"INVENTORY");
				result.add(bb2Part);
			}
		}
		return result;
	}

	/**
	 * Gets the pks of parts that have the BOM flag set. Optionally only part numbers that
	 * begin with a certain string will be searched for.
	 * @param pnLike a string the part numbers should begin with 
	 * @return a set of part pks with the BOM flag set
	 * @throws DBAccessException
	 */
	public Set<PartPK> getPartPKswithBom(String pnLike) throws DBAccessException
	{
		// bill != '' selects parts with a BOM flag; same prefix rule as getPartPKswithDwg.
		String hql = "select pk from Part where bill!=''";
		HashMap map = new HashMap();
		if(pnLike!=null)
		{
			map.put("PN", pnLike.trim().toUpperCase()+"%");
			hql += " and pk.partNumber like :PN";
		}		
		List list = this.query(hql, map);
		Set<PartPK> result = new HashSet<PartPK>();
		// A null list from query yields an empty set; otherwise all keys are copied in.
		if(list !=null){
			result.addAll(list);
		}
		return result;
	}

	/**
	 * Gets the pks of parts that have the have picture flag set to Y. Optionally only part numbers that
	 * begin with a certain string will be searched for.
	 * @param pnLike a string the part numbers should begin with 
	 * @return a set of part pks with the have picture flag set
	 * @throws DBAccessException
	 */
	public Set<PartPK> getPartPKswithPicture(String pnLike) throws DBAccessException {
		// Only the exact value 'Y' counts, so parts switched off with 'N' or '' are excluded.
		String hql = "select pk from Part where havePicture='Y'";
		HashMap map = new HashMap();
		if(pnLike!=null)
		{
			map.put("PN", pnLike.trim().toUpperCase()+"%");
			hql += " and pk.partNumber like :PN";
		}		
		List list = this.query(hql, map);
		Set<PartPK> result = new HashSet<PartPK>();
		if(list !=null){
			result.addAll(list);
		}
		return result;
	}

	/**
	 * Gets the pks of parts that have the work instruction flag set. Optionally only part numbers that
	 * begin with a certain string will be searched for.
	 * @param pnLike a string the part numbers should begin with 
	 * @return a set of part pks with the WI flag set
	 * @throws DBAccessException
	 */
	public Set<PartPK> getPartPKswithWI(String pnLike) throws DBAccessException {
		// wi != '' selects parts with a WI flag; same prefix rule as getPartPKswithDwg.
		String hql = "select pk from Part where wi!=''";
		HashMap map = new HashMap();
		if(pnLike!=null)
		{
			map.put("PN", pnLike.trim().toUpperCase()+"%");
			hql += " and pk.partNumber like :PN";
		}		
		List list = this.query(hql, map);
		Set<PartPK> result = new HashSet<PartPK>();
		if(list !=null){
			result.addAll(list);
		}
		return result;
	}

	/**
	 * Gets the pks of parts of type P/A, ordered by part number. Optionally this either
	 * returns all such pks or pks whose part number begins with a certain string.
	 * @param pnLike a string the part numbers should begin with 
	 * @return a list of part pks matching the string search
	 * @throws DBAccessException
	 */
	public LinkedHashSet<PartPK> getPartPKs(String pnLike) throws DBAccessException{	
		// A null pnLike becomes '', so the bound pattern is '%' and every 'P/A' part is returned.
		pnLike = (pnLike==null)?"":pnLike.trim().toUpperCase();
		String hql = "select pk from Part where "
				+ " pk.partNumber like :PN"
				+ " and pk.partType = :PA"
			    + " order by pk.partNumber";
		HashMap map = new HashMap();
		map.put("PN", pnLike.trim().toUpperCase()+"%");
		// The type is fixed to the literal 'P/A'; keys of other types never appear.
		map.put("PA","P/A");		
		List list = this.query(hql, map);
		// The LinkedHashSet keeps the part-number order of the query while dropping repeats.
		LinkedHashSet<PartPK> result = new LinkedHashSet<PartPK>();
		if(list !=null){
			result.addAll(list);
		}
		return result;
	}

	/**
	 * Updates the last user on a part with the given user.
	 * @param pk the part primary key to designate what part to update
	 * @param lastUser the last user to set
	 * @throws DBAccessException
	 */
	public void updateLastUser(PartPK pk,String lastUser) throws DBAccessException 
	{
		// Bulk HQL update of lastUser only; a missing part changes nothing.
		String hql = "update Part set lastUser = :LASTUSER"
				+ " where "
				+ " pn = :PN"
				+ " and pa = :PTYPE";
		HashMap map = new HashMap();
		map.put("LASTUSER",lastUser);
		map.put("PN",pk.getPartNumber());
		map.put("PTYPE",pk.getPartType());
		updateByHql(hql, map);
	}

	/**
	 * Sets the detection standard flag and the traceable level on a part. The flag is
	 * set to TRACEABLE when the level is not negative and cleared otherwise.
	 * @param pk the part primary key that designates the part to update
	 * @param level the traceable level to set on the part
	 * @param userTrueName the user making the change
	 * @throws DBAccessException
	 */
	public void setPartDetectionStandard(PartPK pk, int level, String userTrueName) throws DBAccessException 
	{
		// Example: level 2 stores detectionStandard 'TRACEABLE' and traceableLevel '2'; level -1
		// stores '' and '-1'.
		String traceableLevel = level+"";
		String traceableValue = (level >= 0)?"TRACEABLE":"";
		// These two values come from an int and a fixed choice and are written into the HQL text,
		// while the user and key are bound as parameters.
		String hql = "update Part set detectionStandard = '" + traceableValue + "', traceableLevel ='" + traceableLevel
				+ "', lastUser = :LASTUSER"
				+ " where "
				+ " pn = :PN"
				+ " and pa = :PTYPE";
		HashMap map = new HashMap();
		map.put("LASTUSER",userTrueName);
		map.put("PN",pk.getPartNumber());
		map.put("PTYPE",pk.getPartType());
		updateByHql(hql, map);
	}
	
	/**
	 * Confirms if a part has the traceable flag set.
	 * @param pk the part primary key of the part to test
	 * @return true if the part is traceable
	 * @throws DBAccessException
	 */
	public boolean isPartTraceable(PartPK pk) throws DBAccessException 
	{
		// A null key returns false before any query.
		if(pk ==null) return false;
		if(pk.getPartNumber() == null || "NA".equalsIgnoreCase(pk.getPartNumber())) return false;//if partNumber == null or "NA" return false
		// Traceability is read from the traceable field being non-empty for this exact number and
		// type.
		String hql = "select count(*) from Part where traceable != ''"
				+ " and pn = :PN"
				+ " and pa = :PTYPE";
		HashMap map = new HashMap();
		map.put("PN",pk.getPartNumber());
		map.put("PTYPE",pk.getPartType());
		return this.isExist(hql, map);		
	}


	/**
	 * Joins each part with its traceable category rows and traceable spec rows, so a part with 2
	 * categories and 3 specs yields 6 rows, one per category and spec pair. Optional filters are a
	 * part number prefix, a type unless blank or 'ALL', a traceable level unless 0, and IN lists
	 * of category and spec IDs. Each row is mapped by position into a PartTraceableResult and
	 * enriched with the criticality category and quality specification looked up by ID.
	 */
	@SuppressWarnings("unchecked")
	public List<PartTraceableResult> findTraceableCategoriesByPart(String partNumber,
			String partType, int traceableLevel, String[] categoryIds,
			Short[] specificationIds,int firstIndex, int maxLength) throws DBAccessException {
		String hql = 
			"select ps.pk.partNumber, "+
			" ps.pk.partType, "+
			" ps.revision, "+
			" ps.hold, "+
			" ps.drawing, "+
			" ps.bill, "+
			" ps.traceable, "+
			" ps.description, "+
			" ps.wi, "+
			" ps.partUnit, "+
			" ps.makeBuy, "+
			" ps.shippingWeight, "+
			"ps.shippingWeightUnit, "+
			"ps.buyerCode, "+
			" ps.material, "+
			" ps.modelNumber, "+
			" ps.commodityCode, "+
			" ps.volume, "+
			" ps.volumeUnit, "+
			" ps.saleable, "+
			" ps.traceableLevel, "+
			" cat.categoryId, "+
			" spec.specificationId "+
			" from Part ps ,PartTraceableCategory as cat,PartTraceableSpec as spec "+
			" where "+
			" ps.pk.partNumber = cat.pk.partNumber and ps.pk.partType = cat.pk.partType  "+ // join partTraceableCategory table and part table
			" and ps.pk.partNumber = spec.pk.partNumber and ps.pk.partType = spec.pk.partType "; // join partTraceableSpec table and part table
		HashMap map = new HashMap();
		// The prefix is not trimmed before '%' is added, unlike the type below.
		if (partNumber != null && !partNumber.trim().equals("")) {
			hql += " and ps.pk.partNumber like :PNUMBER";
			map.put("PNUMBER", partNumber + "%");
		}
		if (partType != null && !partType.trim().equals("") && !partType.trim().equals("ALL")) {
			hql += " and ps.pk.partType = :PTYPE ";
			map.put("PTYPE", partType.trim());
		}
		// 0 means no level filter; any other value, negative ones included, must match exactly.
		if (traceableLevel != 0) {
			hql += " and ps.traceableLevel = :LEVEL ";
			map.put("LEVEL", traceableLevel);
		}
		// The arrays are bound as list parameters for IN; a null or empty array skips that filter.
		if (categoryIds != null && categoryIds.length > 0) {
			hql += " and cat.categoryId in (:CATEGORYID)";
			map.put("CATEGORYID", categoryIds);
		}
		if (specificationIds != null && specificationIds.length > 0) {
			hql += " and spec.specificationId in (:SPEC)";
			map.put("SPEC", specificationIds);
		}
		// Indexes into objs below follow the select list above; adding or reordering a selected
		// column means shifting every later index.
		List list = query(hql,map,firstIndex,maxLength);
        List result = new ArrayList();
        for (Iterator it = list.iterator(); it.hasNext();) {       
	        Object[] objs = (Object[]) it.next();
	        String partN =(String) objs[0];
	        String pt = (String)objs[1];
	        String revision = (String) objs[2];
	        String hold = (String) objs[3];
	        String drawing = (String)objs[4];
	        String bom = (String)objs[5];
	        String traceable = (String) objs[6];
	        String descript = (String) objs[7];
	        String wi = (String) objs[8];
	        String partUnit = (String)objs[9];
	        String makebuy = (String) objs[10];
	        Object wt = objs[11];
	        // Weight goes through its string form into BigDecimal and then float, so any numeric
	        // column type is accepted; a null weight throws NullPointerException.
	        float weight = (new BigDecimal(wt.toString())).floatValue();
	        String weightUnit = (String) objs[12];
	        String buyerCode = (String) objs[13];
	        String material = (String) objs[14];
	        String modelNumber = (String) objs[15];
	        String comCode = (String)objs[16];
	        // Volume is parsed the same way from its string form.
	        BigDecimal volume = new BigDecimal(objs[17].toString());
	        String  volumeUnit = (String) objs[18];
	        String saleable = (String) objs[19];
	        // A null traceableLevel defaults to 0.
	        Byte traceableL = 0;
	        if (objs[20] != null) traceableL = (Byte)objs[20];
	        String catId = (String)objs[21];
	        short specId = (Short)objs[22];
	        PartTraceableResult infoVO = new PartTraceableResult();
	        PartPK partPk = new PartPK(partN,pt);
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
	        infoVO.setSaleable(saleable);
	        infoVO.setTraceableLevel(traceableL);
	        infoVO.setCategoryId(catId);
	        infoVO.setSpecificationId(specId);
	        // Two key lookups per row; a missing category or spec leaves that text unset rather
	        // than failing.
	        TraceableCategories categories = getCategoryById(catId);
	        TraceableSpecs specs = getSpecsById(specId);
	        if (categories != null) {
	        	infoVO.setCriticalityCategory(categories.getCriticalityCategory());
	        }
	        if (specs != null) {
	        	infoVO.setQualitySpecification(specs.getQualitySpecification());
	        }
	        result.add(infoVO);
        }
        return result;
	}
	
	/**
	 * Same joins and filters as findTraceableCategoriesByPart, so it counts category-spec-part
	 * rows rather than distinct parts; changes to either must be mirrored in the other.
	 */
	public int getTraceableCategoriesByPartCount(String partNumber,
			String partType, int traceableLevel, String[] categoryIds,
			Short[] specificationIds) throws DBAccessException {
		String hql = 
			"select count(*) "+
			" from Part ps ,PartTraceableCategory as cat,PartTraceableSpec as spec "+
			" where "+
			" ps.pk.partNumber = cat.pk.partNumber and ps.pk.partType = cat.pk.partType  "+ // join partTraceableCategory table and part table
			" and ps.pk.partNumber = spec.pk.partNumber and ps.pk.partType = spec.pk.partType "; // join partTraceableSpec table and part table
		HashMap map = new HashMap();
		if (partNumber != null && !partNumber.trim().equals("")) {
			hql += " and ps.pk.partNumber like :PNUMBER";
			map.put("PNUMBER", partNumber + "%");
		}
		if (partType != null && !partType.trim().equals("") && !partType.trim().equals("ALL")) {
			hql += " and ps.pk.partType = :PTYPE ";
			map.put("PTYPE", partType.trim());
		}
		if (traceableLevel != 0) {
			hql += " and ps.traceableLevel = :LEVEL ";
			map.put("LEVEL", traceableLevel);
		}
		if (categoryIds != null && categoryIds.length > 0) {
			hql += " and cat.categoryId in (:CATEGORYID)";
			map.put("CATEGORYID", categoryIds);
		}
		if (specificationIds != null && specificationIds.length > 0) {
			hql += " and spec.specificationId in (:SPEC)";
			map.put("SPEC", specificationIds);
		}
		return getCount(hql,map);
	}
	
	public TraceableCategories getCategoryById(String categoryId) throws DBAccessException {
		// Key lookup of the persistent category; findTraceableCategoriesByPart treats null as not
		// found.
		return (TraceableCategories)findPoByPk(TraceableCategories.class,categoryId);
	}
	
	public TraceableSpecs getSpecsById(Short specificationId) throws DBAccessException {
		// Key lookup of the persistent spec by its Short ID.
		return (TraceableSpecs)findPoByPk(TraceableSpecs.class,specificationId);
	}
	
	public PartVO addPart(PartVO vo) throws DBAccessException {
    	// The VO is converted to a PO and inserted under its key.
    	Part po = (Part)PVFactory.getInstance().getPO(vo);
		Part result = (Part)add(po,po.getPk());
		/**
		 * add new part into cache
		 */
		BB2Part part = new BB2Part(vo.getPk(),"INVENTORY");
		// The new part's engineering description goes into BB2PartCache for this system, so cached
		// part lists see it without a reload.
		BB2PartCache.addPartEngineeringDesc(getSystem(), part, new BB2DoubleString(result.getPk().getPartNumber(), result.getDescription()));
		// One cache entry per localized description, keyed by language code; a null or empty set
		// adds none.
		if (result.getMultiLanguage()!=null&&!result.getMultiLanguage().isEmpty()) {
			for (PartDescription pd : (Set<PartDescription>) result.getMultiLanguage()) {
				BB2PartCache.addPartDesc(getSystem(), pd.getPk().getLanguageCode(),
								part, new BB2DoubleString(pd.getPk().getPartNumber(), pd.getDescription()));
			}
		}

		// The stored PO is converted back so the caller gets the saved state.
		return (PartVO)PVFactory.getInstance().getVO(result);
	}
	
	public PartVendorVO addPartVendor(PartVendorVO vo) throws DBAccessException {
    	PartVendor po = (PartVendor)PVFactory.getInstance().getPO(vo);
		// Inserted under its composite key of part number, type and vendor item.
		PartVendor result = (PartVendor)add(po,po.getPk());
		return (PartVendorVO)PVFactory.getInstance().getVO(result);
	}

	public void updatePartVendor(PartVendorVO vo) throws DBAccessException {
    	// All VO fields are written through the converted PO.
    	PartVendor po = (PartVendor)PVFactory.getInstance().getPO(vo);
		update(po);
	}

	public void updatePartVendor(PartVendor po) throws DBAccessException {
    	// Writes a PO the caller already holds.
    	update(po);
	}

	public boolean isPartVendorExist(PartVendorPK pk) throws DBAccessException {
        // All three key parts must match.
        String hql = "select count(*) from PartVendor where  pk.vendorItem = :ITEM "
                +"and pk.partNumber = :PN and pk.partType = :PTYPE";
        HashMap map = new HashMap();
        map.put("ITEM", pk.getVendorItem());
        map.put("PN", pk.getPartNumber());
        map.put("PTYPE", pk.getPartType());
        return isExist(hql,map);
        
	}

	public PartVendorVO getPartVendor(PartVendorPK pk) throws DBAccessException {
		// Returns the VO for the composite vendor key.
		return (PartVendorVO)findByPk(PartVendor.class,pk);
	}
	
	/**
	 * Loads the part VO and decorates it: each child VO (inventory, vendors, manufacturers,
	 * descriptions) gets the part's version, inventory and vendors get last purchase order data
	 * from PurchaseOrderDao, and the newest drawing revision is attached. Returns null when the
	 * part does not exist.
	 */
	public PartVO getPartByPk(PartPK pk) throws DBAccessException{
		PartVO partVO 	= null;
		PartInventoryVO ptInventoryVO = null;
        Integer partVersion = new Integer(-1);
		String hql = "from Part ps where ps.pk.partNumber = :PN and ps.pk.partType = :PTYPE";
		HashMap map = new HashMap();
		map.put("PN", pk.getPartNumber());
		map.put("PTYPE",pk.getPartType());
		// queryObject gives the single matching PO, which PVFactory turns into a VO; everything
		// below runs only when a part was found.
		partVO = (PartVO)PVFactory.getInstance().getVO((PO)queryObject(hql,map));
		if (partVO != null){
			ptInventoryVO = partVO.getPartInventory();
            partVersion = partVO.getVersion();
			if ( ptInventoryVO != null){
                ptInventoryVO.setVersion(partVersion);
				// The vendor argument is null here, while the vendor loop below passes each
				// vendor's ID, so the inventory's last purchase data is not tied to one vendor.
				PurchaseOrderItem poi = new PurchaseOrderDao(getBB2Account()).getLastPurchaseOrderByPart(new BB2Part(partVO.getPk(),"INVENTORY"),null);
				if (poi != null){
					ptInventoryVO.setLastPurchaseCost(poi.getCostPerUnit());
                    ptInventoryVO.setLastPurchaseOrderNumber(poi.getPk().getPurchaseOrderNumber());
                    ptInventoryVO.setLastPurchaseOrderItemNumber(poi.getPk().getPurchaseOrderItemNumber());
				}
				partVO.setPartInventory(ptInventoryVO);
			}
			// Each vendor issues its own purchase-order lookup, so n vendors cost n more queries.
			if (partVO.getVendors() != null && partVO.getVendors().size() != 0) {
				Iterator iter = partVO.getVendors().iterator();
				while (iter.hasNext()) {
					PartVendorVO item = (PartVendorVO)iter.next();
                    // Each vendor VO carries the part's version, the same value set on the
                    // inventory, manufacturers and descriptions.
                    item.setVersion(partVersion);
					PurchaseOrderItem poi = new PurchaseOrderDao(getBB2Account()).getLastPurchaseOrderByPart(new BB2Part(partVO.getPk(),"INVENTORY"),item.getVendorId());
					if (poi != null){
						item.setLastPurchaseCost(poi.getCostPerUnit());
                        item.setLastPurchaseOrderNumber(poi.getPk().getPurchaseOrderNumber());
                        item.setLastPurchaseOrderItemNumber(poi.getPk().getPurchaseOrderItemNumber());
					}
				}
			}
			if (partVO.getManufacturers() != null && partVO.getManufacturers().size() != 0) {
				Iterator iter = partVO.getManufacturers().iterator();
				while (iter.hasNext()) {
					PartManufacturerVO item = (PartManufacturerVO)iter.next();
                    item.setVersion(partVersion);
				}
			}
			if (partVO.getMultiLanguage() != null && partVO.getMultiLanguage().size() != 0) {
				Iterator iter = partVO.getMultiLanguage().iterator();
				while (iter.hasNext()) {
					PartDescriptionVO item = (PartDescriptionVO)iter.next();
                    item.setVersion(partVersion);
				}
			}
            // The newest drawing revision is looked up by part key with the INVENTORY origin.
            String drawingRev = new EngineeringDrawingDao(getBB2Account()).getNewestRev(pk,"INVENTORY");
            partVO.setDrawingRev(drawingRev);
		}
		return partVO;
	}
	
	public Part getPartPoByPk(PartPK pk) throws DBAccessException {
		// Returns the persistent Part itself; changes to it are stored by passing it to update.
		return (Part)findPoByPk(Part.class,pk);
	}

	/**
	 * All filters off; false for isDeleted becomes Boolean.FALSE in the overload, so only parts
	 * with an empty deleted value are paged.
	 */
	public List findAllParts(int firstIndex, int maxLength) throws DBAccessException {
		return findPart(null,
				null,
				null,null,null,
				null,
				null,
				false,
				false,
				false,
				false,
				false,
				null,
				firstIndex,maxLength);
	}
	
	public int getAllPartsCount() throws DBAccessException {
		// Same arguments as findAllParts, so it counts exactly the listed rows.
		return getPartCount(null,
				null,
				null,null,null,
				null,
				null,
				false,
				false,
				false,
				false,
				false,
				null,
				null);
	}
	
	/**
	 * Fills BB2PartCache for this system in two passes, first the engineering description of every
	 * part, then every localized description keyed by its language code; each row becomes an
	 * INVENTORY BB2Part.
	 */
	public void initPartCache() throws DBAccessException {
		/**
		 * PartEngineeringDesc
		 */
		String hql = "select pk, description from Part";
		List list = query(hql);
		if (!list.isEmpty()){
			for (Iterator<Object[]> it = list.iterator(); it.hasNext();) {
				Object[] t = it.next();
				// Rows with fewer than two columns are skipped; a null description throws in
				// toString.
				if (t.length > 1) {
					PartPK pk = (PartPK)t[0];
					String desc = t[1].toString(); 
					BB2PartCache.addPartEngineeringDesc(getSystem(), new BB2Part(pk,"INVENTORY"), new BB2DoubleString(pk.getPartNumber(), desc));
				}
			}
		}
		/**
		 * PartDesc
		 */
		hql = "select pk, description from PartDescription";
		// Localized descriptions: the key supplies number, type and language code.
		list = query(hql);
		if (!list.isEmpty()){
			for (Iterator<Object[]> it = list.iterator(); it.hasNext();) {
				Object[] t = it.next();
				if (t.length > 1) {
					PartDescriptionPK pk = (PartDescriptionPK)t[0];
					String desc = t[1].toString(); 
					BB2PartCache.addPartDesc(getSystem(), pk.getLanguageCode(),
							new BB2Part(pk.getPartNumber(),pk.getPartType(),"INVENTORY"),new BB2DoubleString(pk.getPartNumber(), desc));
				}
			}
		}    	
	}
	
	public Collection findAllPartNumbers(String language,String partType) throws DBAccessException {
	    // Served only from the cache, so it reflects what initPartCache, addPart and updatePart
	    // have put there.
	    return BB2PartCache.getPartDesc(getSystem(), language,partType);
	}
	
	public Collection findAllPartNumbers() throws DBAccessException {
	    // All cached descriptions of this system, without language or type filtering.
	    return BB2PartCache.getPartDesc(getSystem());
	}
	
	private List findPart(
			String pnRegex,
			String pn2Regex,
			String partType,
			String modelNumLike, 
			String commodityCodeLike, 
			String productCodeLike, 
			String language,
			boolean isHold,
			boolean haveDrawing,
			boolean haveWi,
			boolean withBill,
			boolean isDeleted,
			String descLike,
			int firstIndex,
			int maxLength) throws DBAccessException {
		// Boxes isDeleted, so the deleted filter is always applied, and sets findType true, so
		// pnRegex is a comma list of prefixes; no group, security level or make-buy filter.
		return findPart(pnRegex,
				pn2Regex,
				partType,
				modelNumLike,
				commodityCodeLike,
				productCodeLike,
				language,
				isHold,
				haveDrawing,
				haveWi,
				withBill,
				Boolean.valueOf(isDeleted),
				descLike,
				true,null,null,null,
				firstIndex,maxLength);
	}
	
	private List findPart(
			String pnRegex,
			String pn2Regex,
			String partType,
			String modelNumLike, 
			String commodityCodeLike, 
			String productCodeLike, 
			String language,
			boolean isHold,
			boolean haveDrawing,
			boolean haveWi,
			boolean withBill,
			Boolean isDeleted,
			String descLike,
			boolean findType,
			String engGroup,
			String securityLevel,
			String makeBuy,
			int firstIndex,
			int maxLength) throws DBAccessException {
		// Sets descIsFromMulti true, so a description filter may search localized descriptions,
		// and passes no extra parameters.
		return findPart(pnRegex,
						pn2Regex,
						partType,
						modelNumLike,
						commodityCodeLike,
						productCodeLike,
						language,
						isHold,
						haveDrawing,
						haveWi,
						withBill,
						isDeleted,
						descLike,
						true,
						findType,engGroup,securityLevel,makeBuy,null,
						firstIndex,
						maxLength);
	}


	/**
	 * Builds one HQL query over Part left-joined to its inventory, appending a clause only for
	 * each filter that is given; the page is then mapped by position into PartBasicInfo,
	 * descriptions are optionally replaced with localized ones, and parts listed in part_doc are
	 * marked 'DOC'. getPartCount builds the same where clause for the row count.
	 */
	private List findPart(String pnRegex,
			String pn2Regex,
			String partType,
			String modelNumLike,
			String commodityCodeLike,
			String productCodeLike,
			String language,
            boolean isHold,
            boolean haveDrawing,
            boolean haveWi,
            boolean withBill,
            Boolean isDeleted,
            String descLike,
            boolean descIsFromMulti,
            boolean findType,
            String engGroup,
            String securityLevel,
            String makeBuy,
            Map moreParameters,
            int firstIndex,int maxLength)
            throws DBAccessException {
        // The left join keeps parts with no inventory row; their leadTime is null and is then not
        // set on the result.
        String hql="select ps.pk.partNumber, " +
        		" ps.pk.partType, " +
        		" ps.revision, " +
        		" ps.hold, " +
        		" ps.drawing, " +
        		" ps.bill, " +
        		" ps.traceable, " +
        		" ps.lastUser, " +
        		" ps.origin, " +
        		" ps.description, " +
        		" ps.wi, " +
        		" ps.partUnit, " +
        		" ps.makeBuy, " +
        		" ps.shippingWeight," +
        		" ps.shippingWeightUnit," +
        		" ps.buyerCode, " +
        		" ps.material, " +
        		" ps.modelNumber, " +
        		" ps.commodityCode, " +
        		" ps.productCode, " +
        		" ps.volume, " +
        		" ps.volumeUnit, " +
        		" ps.engGroup, " +
        		" ps.securityLevel, " +
        		" ps.saleable, " +
        		" ps.lastChangeDate, "+
        		" ps.detectionStandard as detectionStandard, ps.countryOrigin as countryOrigin ," +
        		"ps.comment as comment, " +
        		"pt.leadTime as leadTime " +
        		" from Part as ps left join ps.partInventory as pt ";

        HashMap map=new HashMap();
        // Description filter, three cases: with a language and at least one matching localized
        // text, the query joins PartDescription and matches '%text%' in that language; with a
        // language but no localized match it matches '%text%' in the part's own description; with
        // no language it matches the prefix 'text%' in the part's own description.
        if(descLike!=null&&!descLike.trim().equals("")&& descIsFromMulti){
        	AppStoreDao dao = new AppStoreDao(getBB2Account());
        	String sql = "";
        	if(language!=null && !language.trim().equals("")){
        		// This native probe only chooses the branch; its rows are not used otherwise. It
        		// also requires isdeleted '0', which the main query does not.
        		sql = sql + " select pd.pd from pd, ps where pd.pa = ps.pa and pd.pn = ps.pn and ps.isdeleted = '0' and pd.pd like :DESCPATTERN and pd.d = :LANGCODE";
        		HashMap descParms = new HashMap();
        		descParms.put("DESCPATTERN", "%" + descLike.trim() + "%");
        		descParms.put("LANGCODE", language);
        		List list = null;
               if(dao!=null){
                   list=queryWithSqlWithOutOrderBy(sql ,descParms);
               }

               if (list !=null && !list.isEmpty()){
	        		// With pd matched on number, type and language code, a part joins only to its
	        		// description in that language.
	        		hql=hql + ",PartDescription pd where ps.pk.partNumber = pd.pk.partNumber  and ps.pk.partType = pd.pk.partType ";
	        		hql=hql + " and pd.description like :DESCLIKE ";
	        		hql=hql + " and pd.pk.languageCode=:LANGUAGE ";
	        		map.put("LANGUAGE",language.trim());
               }else{
            	   hql=hql + " where 1=1 ";
            	   hql=hql + " and ps.description like :DESCLIKE ";
               }
        		// The same DESCLIKE value, '%text%', serves both branches of the language case.
        		map.put("DESCLIKE","%"+descLike.trim()+"%");
        	}else{
        		hql=hql + " where 1=1 ";
        		hql=hql+" and ps.description like :DESCLIKE ";
        		// Without a language the pattern is a prefix: 'bolt' matches 'bolt 10mm' but not
        		// 'hex bolt'.
        		map.put("DESCLIKE",descLike.trim()+"%");
        	}
        }else{
        	hql=hql + " where 1=1 ";
        }
        // Part number filter: only pnRegex, only pn2Regex, or both as an inclusive range; when
        // neither is given no number condition is added.
        if(pnRegex!=null&&!pnRegex.trim().equals("")
        		&&(pn2Regex==null||pn2Regex.trim().equals(""))){
        	// With findType, pnRegex may hold several prefixes separated by commas, bound as PN0,
        	// PN1 and so on and ORed inside parentheses; e.g. 'A1,B2' gives (like 'A1%' or like
        	// 'B2%'). The pieces are not trimmed, so 'A1, B2' binds ' B2%'.
        	String[] allPnRegex = pnRegex.split(",");
        	if(findType){
        		for(int i = 0; i < allPnRegex.length; i ++){
        			if(i == 0){
        				 hql=hql + " and (ps.pk.partNumber like :PN" + i + " ";
        			}else{
        				hql=hql + " or ps.pk.partNumber like :PN" + i + " ";
        			}
        			map.put("PN" + i, allPnRegex[i] + "%");
        		}
        		hql=hql + ")";
        	}else{
        		 // Exact match uses the whole trimmed pnRegex, commas included.
        		 hql=hql + " and ps.pk.partNumber = :PN ";
                 map.put("PN",pnRegex.trim());
        	}
        }else {
            if(pn2Regex!=null&&!pn2Regex.trim().equals("")
            		&&(pnRegex==null||pnRegex.trim().equals(""))){
                // pn2Regex alone is treated like a single pnRegex: a prefix with findType, an
                // exact number without.
                if(findType){
                	  hql=hql + " and ps.pk.partNumber like :PN ";
                      map.put("PN",pn2Regex.trim()+"%");
                }else{
                	 hql=hql + " and ps.pk.partNumber = :PN ";
                 	 map.put("PN",pn2Regex.trim());
                }
              }else if ( pnRegex!=null&&!pnRegex.trim().equals("")
            		  &&pn2Regex!=null&&!pn2Regex.trim().equals("")){
            	    // between compares strings and includes both ends, e.g. 'A100' to 'A200' also
            	    // takes 'A1500', which sorts between them.
            	    hql=hql + " and ps.pk.partNumber between :FPN and :TPN ";
                    map.put("FPN",pnRegex.trim());
                    map.put("TPN",pn2Regex.trim());
              }
           }
        // A blank type or 'ALL' leaves every type.
        if(partType!=null&&!partType.trim().equals("")&&!partType.trim().equals("ALL")){
            hql=hql + " and ps.pk.partType = :PTYPE ";
            map.put("PTYPE",partType.trim());
          }
        if(modelNumLike!=null&&!modelNumLike.trim().equals("")){
            hql=hql + " and ps.modelNumber like :MODELNUM ";
            map.put("MODELNUM",modelNumLike.trim()+"%");
           }
        if(commodityCodeLike!=null&&!commodityCodeLike.trim().equals("")){
            // The commodity code is matched exactly, not as a prefix.
            hql=hql + " and ps.commodityCode = :COMMODITYCODE ";
            map.put("COMMODITYCODE",commodityCodeLike.trim());
           }
       if(productCodeLike!=null&&!productCodeLike.trim().equals("")){
           hql=hql + " and ps.productCode like :PRODUCTCODE ";
           map.put("PRODUCTCODE",productCodeLike.trim()+"%");
          }
       // Each true flag requires that column to be non-empty; false adds nothing, so it never
       // selects parts lacking the flag.
       if(isHold){
           hql=hql + " and ps.hold != '' ";
       }
       if(haveDrawing){
           hql=hql + " and ps.drawing != '' ";
         }

       if(haveWi){
           hql=hql + " and ps.wi != '' ";
         }
       if(withBill){
           hql=hql + " and ps.bill != '' ";
         }
       // null skips the deleted test, TRUE requires a non-empty deleted value and FALSE an empty
       // one.
       if(isDeleted!=null){
    	   if(isDeleted.booleanValue()){
    		   hql=hql + " and ps.deleted != '' ";
    	   }else{
    		   hql=hql + " and ps.deleted = '' ";
    	   }
         }
       // Security level and engineering group are untrimmed prefixes, e.g. 'ENG' also matches
       // 'ENG2'.
       if(securityLevel!=null&&!securityLevel.trim().equalsIgnoreCase("")){
       	hql=hql + " and ps.securityLevel like :SECURITYLEVEL";
       	map.put("SECURITYLEVEL",securityLevel+"%");
       }
       if(engGroup!=null&&!engGroup.trim().equalsIgnoreCase("")){
       	hql=hql + " and ps.engGroup like :ENGGROUP ";
       	map.put("ENGGROUP",engGroup+"%");
       }
       // makeBuy is exact; only the exact string 'ALL' disables it, so 'all' is matched literally.
       if(makeBuy != null && !makeBuy.trim().equals("") && !"ALL".equals(makeBuy)){
    	   hql=hql + " and ps.makeBuy = :MAKEBUY ";
    	   map.put("MAKEBUY", makeBuy);
       }
       // Only the 'comments' entry of moreParameters is read, as a prefix; other keys are ignored.
       if(moreParameters != null && moreParameters.size() > 0 ){
			String comments = (String) moreParameters.get("comments");
			if(BB2Util.isNotEmptyString(comments)){
				hql = hql + " and ps.comment like :COMMENTS ";
				map.put("COMMENTS", comments + "%");
			}
      }

		// Ordering by part number keeps pages consistent between successive requests.
		hql = hql + " order by ps.pk.partNumber asc";
	    BB2CommonDao dao = null;
        List list=query(hql, map,firstIndex,maxLength);
        // A null list from query is passed on as null, not an empty list.
        if(list==null){
            return null;
        }
        // A BB2CommonDao is created only when a language is given; each row then costs one more
        // description lookup.
        if(language!=null&&!"".equals(language.trim())){
            dao = new BB2CommonDao(getBB2Account());
        }
        List result=new ArrayList();
        Iterator it=list.iterator();
        // pns collects the page's part numbers in row order for the single document query after
        // the loop; with no rows it is empty and that query is skipped.
        String[] pns=new String[list.size()];
        int i=0;
        while(it.hasNext()){
            Object[] objs=(Object[])it.next();
            String partNumber=(String)objs[0];
            pns[i]=partNumber;
            	i++;
            String pt=(String)objs[1];
            String revision=(String)objs[2];
            String hold=(String)objs[3];
            String drawing=(String)objs[4];
            String bom=(String)objs[5];
            String traceable=(String)objs[6];
            String lastUser=(String)objs[7];
            String origin=(String)objs[8];
            String descript=(String)objs[9];
            String wi=(String)objs[10];
            String partUnit=(String)objs[11];
            String makebuy=(String)objs[12];
            Object wt=objs[13];
            // Weight is read through its string form, so a null weight throws
            // NullPointerException.
            float weight=new BigDecimal(wt.toString()).floatValue();
            String weightUnit=(String)objs[14];
            String buyerCode=(String)objs[15];
            String material=(String)objs[16];
            String modelNumber=(String)objs[17];
            String comCode=(String)objs[18];
            String proCode=(String)objs[19];
            // Volume is parsed from its string form the same way.
            BigDecimal volume = new BigDecimal(objs[20].toString());
            String volumeUnit=(String)objs[21];
            String eng_group=(String)objs[22];
            String  level =(String)objs[23];
            String saleable=(String)objs[24];
            Date lastChangeDate=(Date)objs[25];
            String detectionStandard = (String) objs[26];
            String countryOrigin = (String) objs[27];
            String comment = (String) objs[28];
            BigDecimal leadTime = (BigDecimal) objs[29];
            PartBasicInfo infoVO=new PartBasicInfo();
            PartPK partPk=new PartPK(partNumber,pt);
            // A null or blank localized description keeps the part's own description.
            if(dao!=null){
               String dd=dao.getBB2PartDescription(new BB2Part(partPk,"INVENTORY"),language);
               if(dd!=null&&!"".equals(dd.trim())){
                   descript=dd;
               }
            }
            infoVO.setPartPk(partPk);
            infoVO.setRevision(revision);
            infoVO.setHold(hold);
            infoVO.setDrawing(drawing);
            infoVO.setBill(bom);
            infoVO.setTraceable(traceable);
            infoVO.setLastUser(lastUser);
            infoVO.setOrigin(origin);
            infoVO.setDescription(descript);
            infoVO.setWi(wi);
            infoVO.setPartUnit(partUnit);
            infoVO.setMakeBuy(makebuy);
            infoVO.setWeight(weight);
            infoVO.setWeightUnit(weightUnit);
            infoVO.setBuyerCode(buyerCode);
            infoVO.setMaterial(material);
            infoVO.setCommodityCode(comCode);
            infoVO.setProductCode(proCode);
            infoVO.setModelNumber(modelNumber);
            infoVO.setVolume(volume);
            infoVO.setVolumeUnit(volumeUnit);
            infoVO.setSaleable(saleable);
            infoVO.setEngGroup(eng_group);
            infoVO.setSecurityLevel(level);
            infoVO.setLastChangeDate(lastChangeDate);
            infoVO.setDetectionStandard(detectionStandard);
            infoVO.setCountryOrigin(countryOrigin);
            infoVO.setComment(comment);
            // A null leadTime, as for a part without an inventory row, is left unset.
            if(leadTime != null){
                infoVO.setLeadTime(leadTime);
            }
            result.add(infoVO);
        }

        // mark parts that have documents attached
        if( pns != null && pns.length > 0 ){
        	// One native query fetches every part_doc number among the page's numbers, rather than
        	// one query per part.
        	String sql = " select pn from part_doc where pn in ( :pns )";
        	HashMap parms = new HashMap();
        	parms.put("pns", pns);
        	List<String> r = queryWithSqlWithOutOrderBy(sql,parms);
        	 // Each result number, trimmed, is compared without case against the fetched numbers;
        	 // the first match sets 'DOC' and ends the inner loop.
        	 for (int j = 0; j < result.size(); j++) {
        		 PartBasicInfo m = (PartBasicInfo) result.get(j);
        		 for(String t :r)
                  if (m.getPartPk().getPartNumber().trim().equalsIgnoreCase(t)) {
	                	  ((PartBasicInfo) result.get(j)).setDoc("DOC");
	                	  break;
                  }
               }
        }

       
        return result;
    }



    private int getPartCount(String pnRegex,
			String pn2Regex,
			String partType,
			String modelNumLike,
			String commodityCodeLike,
			String productCodeLike,
			String language,
            boolean isHold,
            boolean haveDrawing,
            boolean haveWi,
            boolean withBill,
            boolean isDeleted,
            String descLike,
            Map moreParameters
            )
            throws DBAccessException {

            // Mirrors the 15-argument findPart: isDeleted is boxed and findType is true, with no
            // group, level or make-buy filter.
            return getPartCount( pnRegex,
                        pn2Regex,
                        partType,
                        modelNumLike,
                        commodityCodeLike,
                        productCodeLike,
                        language,
                        isHold,
                        haveDrawing,
                        haveWi,
                        withBill,
                        Boolean.valueOf(isDeleted),
                        descLike,
                        true,
                        null,
                        null, null, moreParameters);
    }




    private int getPartCount(String pnRegex,
			String pn2Regex,
			String partType,
			String modelNumLike,
			String commodityCodeLike,
			String productCodeLike,
			String language,
            boolean isHold,
            boolean haveDrawing,
            boolean haveWi,
            boolean withBill,
            Boolean isDeleted,
            String descLike,
            boolean findType,
            String engGroup,
            String securityLevel,
            String makebuy,
            Map moreParameters
            ) throws DBAccessException{
        // Mirrors the 19-argument findPart: descIsFromMulti is true.
        return getPartCount( pnRegex, pn2Regex, partType, modelNumLike, commodityCodeLike, productCodeLike,
                language,  isHold,  haveDrawing,  haveWi,  withBill,  isDeleted,  descLike,
                true, findType,  engGroup,  securityLevel,  makebuy, moreParameters);
        }


    /**
     * This method builds the same filters as findPart, in the same order, but counts rows instead
     * of selecting columns. Any filter changed in one should be mirrored in the other, or the
     * counts and pages will disagree. Here the comments filter is a prefix match, as in findPart.
     */
    private int getPartCount(String pnRegex,
			String pn2Regex,
			String partType,
			String modelNumLike,
			String commodityCodeLike,
			String productCodeLike,
			String language,
            boolean isHold,
            boolean haveDrawing,
            boolean haveWi,
            boolean withBill,
            Boolean isDeleted,
            String descLike,
            boolean descIsFromMulti,
            boolean findType,
            String engGroup,
            String securityLevel,
            String makebuy,
            Map moreParameters
            )
                          throws DBAccessException {
        // Counts Part rows; findPart's left join to inventory is not part of this query.
        String hql="select count(*)  from Part as ps ";

        HashMap map=new HashMap();

        // Same three-way description choice as findPart, including the native probe, so both pick
        // the same branch for the same input.
        if(descLike!=null&&!descLike.trim().equals("") && descIsFromMulti){
        	AppStoreDao dao = new AppStoreDao(getBB2Account());
        	String sql = "";
        	if(language!=null && !language.trim().equals("")){
        		sql = sql + " select pd.pd from pd, ps where pd.pa = ps.pa and pd.pn = ps.pn and ps.isdeleted = '0' and pd.pd like :DESCPATTERN and pd.d = :LANGCODE";
        		HashMap descParms = new HashMap();
        		descParms.put("DESCPATTERN", "%" + descLike.trim() + "%");
        		descParms.put("LANGCODE", language);
        		List list = null;
              	if(dao!=null){
              		list=queryWithSqlWithOutOrderBy(sql ,descParms);
              	}

              	if (list !=null && !list.isEmpty()){
	        		hql=hql + ",PartDescription pd where ps.pk.partNumber = pd.pk.partNumber  and ps.pk.partType = pd.pk.partType ";
	        		hql=hql + " and pd.description like :DESCLIKE ";
	        		hql=hql + " and pd.pk.languageCode=:LANGUAGE ";
	        		map.put("LANGUAGE",language.trim());
	            }else{
	              	hql=hql + " where 1=1 ";
	              	hql=hql + " and ps.description like :DESCLIKE ";
	            }
        		map.put("DESCLIKE","%"+descLike.trim()+"%");
        	}else{
        		hql=hql + " where 1=1 ";
        		hql=hql+" and ps.description like :DESCLIKE ";
        		map.put("DESCLIKE",descLike.trim()+"%");
        	}
        }else{
        	hql=hql + " where 1=1 ";
        }
        if(pnRegex!=null&&!pnRegex.trim().equals("")
        		&&(pn2Regex==null||pn2Regex.trim().equals(""))){
        	// Same comma-separated prefix list as findPart, bound with the same PN0, PN1 names.
        	String[] allPnRegex = pnRegex.split(",");
        	if(findType){
        		for(int i = 0; i < allPnRegex.length; i ++){
        			if(i == 0){
        				 hql=hql + " and (ps.pk.partNumber like :PN" + i + " ";
        			}else{
        				hql=hql + " or ps.pk.partNumber like :PN" + i + " ";
        			}
        			map.put("PN" + i, allPnRegex[i] + "%");
        		}
        		hql=hql + ")";
        	}else{
        		 hql=hql + " and ps.pk.partNumber = :PN ";
                 map.put("PN",pnRegex.trim());
        	}
        }else {
            if(pn2Regex!=null&&!pn2Regex.trim().equals("")
            		&&(pnRegex==null||pnRegex.trim().equals(""))){
                if(findType){
                	  hql=hql + " and ps.pk.partNumber like :PN ";
                      map.put("PN",pn2Regex.trim()+"%");
                }else{
                	 hql=hql + " and ps.pk.partNumber = :PN ";
                 	 map.put("PN",pn2Regex.trim());
                }
              }else if ( pnRegex!=null&&!pnRegex.trim().equals("")
            		  &&pn2Regex!=null&&!pn2Regex.trim().equals("")){
            	    hql=hql + " and ps.pk.partNumber between :FPN and :TPN ";
                    map.put("FPN",pnRegex.trim());
                    map.put("TPN",pn2Regex.trim());
              }
           }
        // Type, model, commodity, product, flag, deleted, level, group and make-buy conditions
        // follow in findPart's order and with its patterns.
        if(partType!=null&&!partType.trim().equals("")&&!partType.trim().equals("ALL")){
            hql=hql + " and ps.pk.partType = :PTYPE ";
            map.put("PTYPE",partType.trim());
          }
        if(modelNumLike!=null&&!modelNumLike.trim().equals("")){
            hql=hql + " and ps.modelNumber like :MODELNUM ";
            map.put("MODELNUM",modelNumLike.trim()+"%");
           }
        if(commodityCodeLike!=null&&!commodityCodeLike.trim().equals("")){
            hql=hql + " and ps.commodityCode = :COMMODITYCODE ";
            map.put("COMMODITYCODE",commodityCodeLike.trim());
           }
       if(productCodeLike!=null&&!productCodeLike.trim().equals("")){
           hql=hql + " and ps.productCode like :PRODUCTCODE ";
           map.put("PRODUCTCODE",productCodeLike.trim()+"%");
          }
       if(isHold){
           hql=hql + " and ps.hold != '' ";
       }
       if(haveDrawing){
           hql=hql + " and ps.drawing != '' ";
         }

       if(haveWi){
           hql=hql + " and ps.wi != '' ";
         }
       if(withBill){
           hql=hql + " and ps.bill != '' ";
         }
       if(isDeleted!=null){
    	   if(isDeleted.booleanValue()){
    		   hql=hql + " and ps.deleted != '' ";
    	   }else{
    		   hql=hql + " and ps.deleted = '' ";
    	   }
         }
       if(securityLevel!=null&&!securityLevel.trim().equalsIgnoreCase("")){
       	hql=hql + " and ps.securityLevel like :SECURITYLEVEL";
       	map.put("SECURITYLEVEL",securityLevel+"%");
       }
       if(engGroup!=null&&!engGroup.trim().equalsIgnoreCase("")){
       	hql=hql + " and ps.engGroup like :ENGGROUP ";
       	map.put("ENGGROUP",engGroup+"%");
       }
       if(makebuy != null && !makebuy.trim().equals("") && !"ALL".equals(makebuy)){
    	   hql=hql + " and ps.makeBuy = :MAKEBUY ";
    	   map.put("MAKEBUY", makebuy);
       }
       if(moreParameters != null && moreParameters.size() > 0 ){
			String comments = (String) moreParameters.get("comments");
			if(BB2Util.isNotEmptyString(comments)){
				hql = hql + " and ps.comment like :COMMENTS ";
				// The pattern is a prefix, e.g. "rev" becomes "rev%", the same as findPart
				// binds.
				map.put("COMMENTS", comments + "%");
			}
      }
       return getCount(hql, map);
    }
    
	/**
	 * Pages non-deleted parts for engineering sharing, filtered by a part number prefix or range,
	 * a type and an engineering group; without a group, a part qualifies when its group is empty,
	 * null or the ID of an existing EngGroup. Rows are mapped by position into PartBasicInfo,
	 * without localized descriptions or document marks.
	 */
	public Collection<PartBasicInfo> findEngSharingPartsByPnAndEngGroup(
			String partFrom, String partTo, String partType, String engGroup,
			int firstIndex, int maxLength) throws DBAccessException {
        String hql="select ps.pk.partNumber, " +
        		" ps.pk.partType, " +
        		" ps.revision, " +
        		" ps.hold, " +
        		" ps.drawing, " +
        		" ps.bill, " +
        		" ps.traceable, " +
        		" ps.description, " +
        		" ps.wi, " +
        		" ps.partUnit, " +
        		" ps.makeBuy, " +
        		" ps.shippingWeight," +
        		" ps.shippingWeightUnit," +
        		" ps.buyerCode, " +
        		" ps.material, " +
        		" ps.modelNumber, " +
        		" ps.commodityCode, " +
        		" ps.productCode, " +
        		" ps.volume, " +
        		" ps.volumeUnit, " +
        		" ps.engGroup, " +
        		" ps.securityLevel, " +
        		" ps.saleable, " +
        		" ps.detectionStandard " +
        		" from Part as ps  where 1=1 ";

        HashMap map=new HashMap();
        // Only partFrom: prefix; only partTo: partTo is used as a prefix too; both: inclusive
        // between on the untrimmed values.
        if(partFrom!=null&&!"".equals(partFrom.trim())
        		&&(partTo==null||"".equals(partTo.trim()))){
            hql=hql + " and ps.pk.partNumber like :PN ";
            map.put("PN",partFrom.trim()+"%");
          }else if ( partTo!=null&&!"".equals(partTo.trim())
        		  &&(partFrom==null||"".equals(partFrom.trim()))){
        	    hql=hql + " and ps.pk.partNumber like :PN ";
                map.put("PN",partTo.trim()+"%");
          }else if (partFrom!=null&&!"".equals(partFrom.trim())
        		  &&partTo!=null&&!"".equals(partTo.trim())){
               hql=hql + " and ps.pk.partNumber between :FPN and :TPN ";
               map.put("FPN",partFrom);
               map.put("TPN",partTo);
          }
        // 'ALL' is compared without case here, and the bound type is not trimmed.
        if(partType!=null&&!"".equals(partType.trim())&&!"ALL".equalsIgnoreCase(partType.trim())){
        	  hql=hql + " and ps.pk.partType= :PTYPE ";
              map.put("PTYPE",partType);
        }
        // A given group is matched exactly, not as a prefix.
        if(engGroup!=null&&!"".equals(engGroup.trim())){
        	hql=hql + " and ps.engGroup= :ENGGROUP ";
            map.put("ENGGROUP",engGroup);
        }else{
        	// Without a group, a part whose engGroup names a group missing from EngGroup is
        	// excluded.
        	hql=hql + " and (ps.engGroup='' or ps.engGroup is null or ps.engGroup IN (select id from EngGroup)) ";
        }

		// Deleted parts are always excluded.
		hql=hql + " and ps.deleted = '' "; 

		// Ordered by part number for stable pages.
		hql = hql + " order by ps.pk.partNumber asc ";
        List list=query(hql, map,firstIndex,maxLength);
        if(list==null){
            return null;
        }

        List result=new ArrayList();
        Iterator it=list.iterator();
        while(it.hasNext()){
            Object[] objs=(Object[])it.next();
            String partNumber=(String)objs[0];
            String pt=(String)objs[1];
            String revision=(String)objs[2];
            String hold=(String)objs[3];
            String drawing=(String)objs[4];
            String bom=(String)objs[5];
            String traceable=(String)objs[6];
            String descript=(String)objs[7];
            String wi=(String)objs[8];
            String partUnit=(String)objs[9];
            String makebuy=(String)objs[10];
            Object wt=objs[11];
            // Weight is read through its string form as in findPart.
            float weight=new BigDecimal(wt.toString()).floatValue();
            String weightUnit=(String)objs[12];
            String buyerCode=(String)objs[13];
            String material=(String)objs[14];
            String modelNumber=(String)objs[15];
            String comCode=(String)objs[16];
            String proCode=(String)objs[17];
            BigDecimal volume = new BigDecimal(objs[18].toString());
            String volumeUnit=(String)objs[19];
            String eng_group=(String)objs[20];
            String  level =(String)objs[21];
            String saleable=(String)objs[22];
            String detectionStandard = (String)objs[23];
           
            PartBasicInfo infoVO=new PartBasicInfo();
            PartPK partPk=new PartPK(partNumber,pt);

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
            infoVO.setProductCode(proCode);
            infoVO.setModelNumber(modelNumber);
            infoVO.setVolume(volume);
            infoVO.setVolumeUnit(volumeUnit);
            infoVO.setSaleable(saleable);
            infoVO.setEngGroup(eng_group);
            infoVO.setSecurityLevel(level);
            infoVO.setDetectionStandard(detectionStandard);
            result.add(infoVO);
        }

        return result;
    }


	/*
	 * Data access for parts.
	 */
    /**
     * Counts non-deleted parts by part number range, part type and engineering group.
     */
    public int getEngSharingPartsCountByPnAndengGroup(String partFrom, String partTo, String partType, String engGroup) throws DBAccessException
    {
        // The conditions are built in the same order and with the same patterns as
        // findEngSharingPartsByPnAndEngGroup, so the count matches its pages; the string is named
        // sql but holds HQL.
        String sql = "select  count(*) from Part as ps where 1=1 ";
        Map<String, Object> parameterMap = new HashMap<String, Object>();

        if (partFrom != null && !"".equals(partFrom.trim()) && (partTo == null || "".equals(partTo.trim())))
        {
            sql = sql + " and ps.pk.partNumber like :PN ";
            parameterMap.put("PN", partFrom.trim() + "%");
        }
        else if (partTo != null && !"".equals(partTo.trim()) && (partFrom == null || "".equals(partFrom.trim())))
        {
            sql = sql + " and ps.pk.partNumber like :PN ";
            parameterMap.put("PN", partTo.trim() + "%");
        }
        else if (partFrom != null && !"".equals(partFrom.trim()) && partTo != null && !"".equals(partTo.trim()))
        {
            sql = sql + " and ps.pk.partNumber between :FPN and :TPN ";
            parameterMap.put("FPN", partFrom);
            parameterMap.put("TPN", partTo);
        }
        if (partType != null && !"".equals(partType.trim()) && !"ALL".equalsIgnoreCase(partType.trim()))
        {
            sql = sql + " and ps.pk.partType= :PTYPE ";
            parameterMap.put("PTYPE", partType);
        }
        if (engGroup != null && !"".equals(engGroup.trim()))
        {
            sql = sql + " and ps.engGroup= :ENGGROUP ";
            parameterMap.put("ENGGROUP", engGroup);
        }
        else
        {
            sql += " and (ps.engGroup ='' or ps.engGroup is null or ps.engGroup IN (select id from EngGroup)) ";
        }
        sql += " and ps.deleted = ''";
        return this.getCount(sql, parameterMap);
    }

    public List findPartsByPn(String pnRegex, String partType, int firstIndex, int maxRows) throws DBAccessException
    {
        // findType is true, so pnRegex may be a comma list of prefixes; a blank or 'ALL' type
        // means any, and only non-deleted parts are listed.
        return findPart(pnRegex, null, partType, null, null, null, null, false, false, false, false, false, null, firstIndex, maxRows);
    }

    public int getPartsCountByPn(String pnRegex, String partType) throws DBAccessException
    {
        // Same arguments as findPartsByPn, so count and pages agree.
        return getPartCount(pnRegex, null, partType, null, null, null, null, false, false, false, false, false, null, null);
    }

    public List findPartsOnHold(int firstIndex, int maxRows) throws DBAccessException
    {
        // By position isHold is true: non-deleted parts whose hold value is non-empty.
        return findPart(null, null, null, null, null, null, null, true, false, false, false, false, null, firstIndex, maxRows);
    }

    public int getPartsCountByOnHold() throws DBAccessException
    {
        // Same arguments as findPartsOnHold.
        return getPartCount(null, null, null, null, null, null, null, true, false, false, false, false, null, null);
    }

    public List findPartsByDescriptionInside(String pnRegex, String partType, String descriptionRegex, String languageCode, Map moreParameters, int firstIndex, int maxRows)
            throws DBAccessException
    {
        // moreParameters must be non-null; its 'isPartswithDOC' value, read through toString and
        // Boolean.parseBoolean, sends the search to the document-joined query when true.
        if (moreParameters.containsKey("isPartswithDOC"))
        {
            // parseBoolean is true only for 'true' in any case, so values like 'yes' or 'Y' take
            // the normal path.
            boolean isPartswithDOC = Boolean.parseBoolean(moreParameters.get("isPartswithDOC").toString());
            if (isPartswithDOC)
            {
                // A leading '%' is added to the text: with no language the prefix pattern becomes
                // '%text%', a contains match, and with a language the bound pattern is '%%text%',
                // which matches the same way.
                return findPartsByDOCInside(pnRegex, null, partType, null, null, null, languageCode, false, false, false, false, false, "%" + descriptionRegex,
                        true, true, null, null, null, moreParameters, firstIndex, maxRows);
            }
        }
        // pn2Regex is null and findType true, so pnRegex is a comma list of prefixes; deleted
        // parts are excluded.
        return findPart(pnRegex, null, partType, null, null, null, languageCode, false, false, false, false, false, "%" + descriptionRegex, true, true, null, null,
                null, moreParameters, firstIndex, maxRows);
    }

    public int getPartsCountByDescriptionInside(String pnRegex, String partType, String descriptionRegex, String languageCode, Map moreParameters) throws DBAccessException
    {
        // Same routing on 'isPartswithDOC' as findPartsByDescriptionInside, so the count comes
        // from the query that produced the page.
        if (moreParameters.containsKey("isPartswithDOC"))
        {
            boolean isPartswithDOC = Boolean.parseBoolean(moreParameters.get("isPartswithDOC").toString());
            if (isPartswithDOC)
            {
                return getPartsCountByDOCInside(pnRegex, null, partType, null, null, null, languageCode, false, false, false, false, false, "%" + descriptionRegex,
                        true, true, null, null, null, moreParameters);
            }
        }
        return getPartCount(pnRegex, null, partType, null, null, null, languageCode, false, false, false, false, false, "%" + descriptionRegex, true, true, null, null,
                null, moreParameters);
    }

    /**
     * Same filters as findPart, but inner-joined to AllPartDocuments by part number and grouped by
     * part key, so only parts with at least one document come back, once each, all marked 'DOC'.
     * Unlike findPart, pnRegex is one prefix rather than a comma list, the comments filter is a
     * contains match, and lead time comes from a separate inventory lookup per row.
     */
    public List findPartsByDOCInside(String pnRegex, String pn2Regex, String pType, String modelNumberLike, String commodityCode, String productCode, String language,
            boolean hasHold, boolean hasDrawing, boolean hasWI, boolean withBillOfMaterial, Boolean isDeleted, String desLike, boolean isMulti, boolean findType,
            String engGroup, String securityLevel, String makeBuy, Map moreParameters, int firstIndex, int maxRows) throws DBAccessException
    {
        String hql = "select ps.pk.partNumber, "
                + " ps.pk.partType, "
                + " ps.revision, "
                + " ps.hold, "
                + " ps.drawing, "
                + " ps.bill, "
                + " ps.traceable, "
                + " ps.lastUser,"
                + " ps.origin,"
                + " ps.description, "
                + " ps.wi, "
                + " ps.partUnit, "
                + " ps.makeBuy, "
                + " ps.shippingWeight, ps.shippingWeightUnit,"
                + " ps.buyerCode, "
                + " ps.material, "
                + " ps.modelNumber, "
                + " ps.commodityCode, "
                + " ps.productCode, "
                + " ps.volume, "
                + " ps.volumeUnit, "
                + " ps.engGroup, "
                + " ps.securityLevel, "
                + " ps.saleable, "
                + " ps.lastChangeDate, "
                + " ps.detectionStandard as detectionStandard, ps.countryOrigin as countryOrigin , ps.comment as comment "
                + " from Part as ps , AllPartDocuments as doc ";

        Map<String, Object> parameterMap = new HashMap<String, Object>();

        // The same three-way description choice and native probe as findPart.
        if (desLike != null && !desLike.trim().equals("") && isMulti)
        {
            AppStoreDao dao = new AppStoreDao(this.getBB2Account());
            String multiSQL = "";
            if (language != null && !language.trim().equals(""))
            {
                // checks whether any localized description matches
                multiSQL += " select pd.pd from pd, ps where pd.pa = ps.pa and pd.pn = ps.pn and ps.isdeleted = '0' and pd.pd like :DESCLIKE and pd.d = :LANGUAGE";
                Map multiParameterMap = new HashMap();
                multiParameterMap.put("DESCLIKE", "%" + desLike.trim() + "%");
                multiParameterMap.put("LANGUAGE", language);
                List multiLanguageList = null;
                if (dao != null)
                {
                    multiLanguageList = this.queryWithSqlWithOutOrderBy(multiSQL, multiParameterMap);
                }
                if (multiLanguageList != null && !multiLanguageList.isEmpty())
                {
                    // Localized text in the chosen language is searched through the
                    // PartDescription join.
                    hql += ",PartDescription pd where ps.pk.partNumber = pd.pk.partNumber  and ps.pk.partType = pd.pk.partType ";
                    hql += " and pd.description like :DESCLIKE ";
                    hql += " and pd.pk.languageCode=:LANGUAGE ";
                    parameterMap.put("LANGUAGE", language.trim());
                }
                else
                {
                    hql += " where 1=1 ";
                    hql += " and ps.description like :DESCLIKE ";
                }

                parameterMap.put("DESCLIKE", "%" + desLike.trim() + "%");
            }
            else
            {
                hql += " where 1=1 ";
                hql += " and ps.description like :DESCLIKE ";
                parameterMap.put("DESCLIKE", desLike.trim() + "%");
            }
        }
        else
        {
            hql += " where 1=1 ";
        }

        // A single trimmed prefix, not a comma list as in findPart.
        if (pnRegex != null && !pnRegex.trim().equals("") && (pn2Regex == null || pn2Regex.trim().equals("")))
        {
            if (findType)
            {
                hql += " and ps.pk.partNumber like :PN ";
                parameterMap.put("PN", pnRegex.trim() + "%");
            }
            else
            {
                hql += " and ps.pk.partNumber = :PN ";
                parameterMap.put("PN", pnRegex.trim());
            }
        }
        else if (pn2Regex != null && !pn2Regex.trim().equals("") && (pnRegex == null || pnRegex.trim().equals("")))
        {
            if (findType)
            {
                hql += " and ps.pk.partNumber like :PN ";
                parameterMap.put("PN", pn2Regex.trim() + "%");
            }
            else
            {
                hql += " and ps.pk.partNumber = :PN ";
                parameterMap.put("PN", pn2Regex.trim());
            }
        }
        else if (pnRegex != null && !pnRegex.trim().equals("") && pn2Regex != null && !pn2Regex.trim().equals(""))
        {
            hql += " and ps.pk.partNumber between :FPN and :TPN ";
            parameterMap.put("FPN", pnRegex.trim());
            parameterMap.put("TPN", pn2Regex.trim());
        }
        if (pType != null && !pType.trim().equals("") && !pType.trim().equals("ALL"))
        {
            hql += " and ps.pk.partType = :PTYPE ";
            parameterMap.put("PTYPE", pType.trim());
        }
        if (modelNumberLike != null && !modelNumberLike.trim().equals(""))
        {
            hql += " and ps.modelNumber like :MODELNUM ";
            parameterMap.put("MODELNUM", modelNumberLike.trim() + "%");
        }
        if (commodityCode != null && !commodityCode.trim().equals(""))
        {
            hql += " and ps.commodityCode = :COMMODITYCODE ";
            parameterMap.put("COMMODITYCODE", commodityCode.trim());
        }
        if (productCode != null && !productCode.trim().equals(""))
        {
            hql += " and ps.productCode like :PRODUCTCODE ";
            parameterMap.put("PRODUCTCODE", productCode.trim() + "%");
        }
        if (hasHold)
        {
            hql += " and ps.hold != '' ";
        }
        if (hasDrawing)
        {
            hql += " and ps.drawing != '' ";
        }
        if (hasWI)
        {
            hql += " and ps.wi != '' ";
        }
        if (withBillOfMaterial)
        {
            hql += " and ps.bill != '' ";
        }
        if (isDeleted != null)
        {
            if (isDeleted)
            {
                hql += " and ps.deleted != '' ";
            }
            else
            {
                hql += " and ps.deleted = '' ";
            }

        }
        if (securityLevel != null && !securityLevel.trim().equalsIgnoreCase(""))
        {
            hql += " and ps.securityLevel like :SECURITYLEVEL";
            parameterMap.put("SECURITYLEVEL", securityLevel + "%");
        }
        if (engGroup != null && !engGroup.trim().equalsIgnoreCase(""))
        {
            hql += " and ps.engGroup like :ENGGROUP ";
            parameterMap.put("ENGGROUP", engGroup + "%");
        }
        if (makeBuy != null && !makeBuy.trim().equals("") && !"ALL".equals(makeBuy))
        {
            hql += " and ps.makeBuy = :MAKEBUY ";
            parameterMap.put("MAKEBUY", makeBuy);
        }

        if (moreParameters != null && moreParameters.size() > 0)
        {

            String comments = (String) moreParameters.get("comments");
            if (BB2Util.isNotEmptyString(comments))
            {
                hql += " and ps.comment like :COMMENTS ";
                // Comments match anywhere in the text, e.g. 'rev' finds 'new rev B'.
                parameterMap.put("COMMENTS", "%" + comments + "%");
            }
        }

        // Joined on part number alone; the document's type is not compared.
        hql += " and ps.pk.partNumber = doc.pk.partNumber ";

        // group by ps.pk collapses a part with several documents into one row.
        hql += " group by ps.pk";

        hql += " order by ps.pk.partNumber asc";

        List list = query(hql, parameterMap, firstIndex, maxRows);
        if (list == null)
        {
            return null;
        }
        Iterator it = list.iterator();
        Object[] objs = null;
        BB2CommonDao dao = null;
        // Localized descriptions replace the part's own, as in findPart, when a language is given.
        if (language != null && !"".equals(language.trim()))
        {
            dao = new BB2CommonDao(this.getBB2Account());
        }
        List partVOList = new ArrayList();

        while (it.hasNext())
        {
            objs = (Object[]) it.next();
            String partNumber = (String) objs[0];
            String pt = (String) objs[1];
            String revision = (String) objs[2];
            String hold = (String) objs[3];
            String drawing = (String) objs[4];
            String bom = (String) objs[5];
            String traceable = (String) objs[6];
            String lastUser = (String) objs[7];
            String origin = (String) objs[8];
            String descript = (String) objs[9];
            String wi = (String) objs[10];
            String partUnit = (String) objs[11];
            String makebuy = (String) objs[12];
            Object wt = objs[13];
            float weight = new BigDecimal(wt.toString()).floatValue();
            String weightUnit = (String) objs[14];
            String buyerCode = (String) objs[15];
            String material = (String) objs[16];
            String modelNumber = (String) objs[17];
            String comCode = (String) objs[18];
            String proCode = (String) objs[19];
            BigDecimal volume = new BigDecimal(objs[20].toString());
            String volumeUnit = (String) objs[21];
            String eng_group = (String) objs[22];
            String level = (String) objs[23];
            String saleable = (String) objs[24];
            Date lastChangeDate = (Date) objs[25];
            String detectionStandard = (String) objs[26];
            String countryOrigin = (String) objs[27];
            String comment = (String) objs[28];
            PartBasicInfo infoVO = new PartBasicInfo();
            PartPK partPk = new PartPK(partNumber, pt);

            if (dao != null)
            {
                BB2Part bb2P = new BB2Part(partPk, "INVENTORY");
                String dd = dao.getBB2PartDescription(bb2P, language);
                if (dd != null && !"".equals(dd.trim()))
                {
                    descript = dd;
                }
            }

            infoVO.setPartPk(partPk);
            infoVO.setRevision(revision);
            infoVO.setHold(hold);
            infoVO.setDrawing(drawing);
            infoVO.setBill(bom);
            infoVO.setTraceable(traceable);
            infoVO.setLastUser(lastUser);
            infoVO.setOrigin(origin);

            infoVO.setDescription(descript);
            infoVO.setWi(wi);
            infoVO.setPartUnit(partUnit);
            infoVO.setMakeBuy(makebuy);
            infoVO.setWeight(weight);
            infoVO.setWeightUnit(weightUnit);
            infoVO.setBuyerCode(buyerCode);
            infoVO.setMaterial(material);
            infoVO.setCommodityCode(comCode);
            infoVO.setProductCode(proCode);
            infoVO.setModelNumber(modelNumber);
            infoVO.setVolume(volume);
            infoVO.setVolumeUnit(volumeUnit);
            infoVO.setSaleable(saleable);
            infoVO.setEngGroup(eng_group);
            infoVO.setSecurityLevel(level);
            infoVO.setLastChangeDate(lastChangeDate);
            infoVO.setDetectionStandard(detectionStandard);
            infoVO.setCountryOrigin(countryOrigin);
            infoVO.setComment(comment);

            // One inventory lookup per row; when the part has no inventory row, the lead time
            // stays unset.
            PartInventory pi = this.getPartInventory(partPk);
            if (pi != null)
            {
                BigDecimal leadTime = BigDecimal.ZERO;
                leadTime = pi.getLeadTime();
                infoVO.setLeadTime(leadTime);
            }
            partVOList.add(infoVO);
        }

        // Every row reached this point through the document join, so all are marked without a
        // further check.
        for (int j = 0; j < partVOList.size(); j++)
        {
            PartBasicInfo info = (PartBasicInfo) partVOList.get(j);
            info.setDoc("DOC");
        }

        return partVOList;
    }

    public int getPartsCountByDOCInside(String pnRegex, String pn2Regex, String pType, String modelNumberLike, String commodityCodeLike, String productCodeLike, String language,
            boolean hasHold, boolean hasDrawing, boolean hasWI, boolean withBillOfMaterial, Boolean isDeleted, String desLike, boolean isMulti, boolean findType,
            String engGroup, String securityLevel, String makebuy, Map moreParameters) throws DBAccessException
    {
        // Same joins, filters and grouping as findPartsByDOCInside, so the two must change
        // together.
        String sql = "select count(*) " + " from Part as ps  , AllPartDocuments as doc ";

        Map<String, Object> parameterMap = new HashMap<String, Object>();
        if (desLike != null && !desLike.trim().equals("") && isMulti)
        {
            AppStoreDao dao = new AppStoreDao(this.getBB2Account());
            String multiSQL = "";
            if (language != null && !language.trim().equals(""))
            {
                // checks whether any localized description matches
                multiSQL += " select pd.pd from pd, ps where pd.pa = ps.pa and pd.pn = ps.pn and ps.isdeleted = '0' and pd.pd like :DESCLIKE and pd.d = :LANGUAGE";
                Map multiParameterMap = new HashMap();
                multiParameterMap.put("DESCLIKE", "%" + desLike.trim() + "%");
                multiParameterMap.put("LANGUAGE", language);
                List multiLanguageList = null;
                if (dao != null)
                {
                    multiLanguageList = this.queryWithSqlWithOutOrderBy(multiSQL, multiParameterMap);
                }
                if (multiLanguageList != null && !multiLanguageList.isEmpty())
                {
                    sql += ",PartDescription pd where ps.pk.partNumber = pd.pk.partNumber  and ps.pk.partType = pd.pk.partType ";
                    sql += " and pd.description like :DESCLIKE ";
                    sql += " and pd.pk.languageCode=:LANGUAGE ";
                    parameterMap.put("LANGUAGE", language.trim());
                }
                else
                {
                    sql += " where 1=1 ";
                    sql += " and ps.description like :DESCLIKE ";
                }

                parameterMap.put("DESCLIKE", "%" + desLike.trim() + "%");
            }
            else
            {
                sql += " where 1=1 ";
                sql += " and ps.description like :DESCLIKE ";
                parameterMap.put("DESCLIKE", desLike.trim() + "%");
            }
        }
        else
        {
            sql += " where 1=1 ";
        }

        if (pnRegex != null && !pnRegex.trim().equals("") && (pn2Regex == null || pn2Regex.trim().equals("")))
        {
            if (findType)
            {
                sql += " and ps.pk.partNumber like :PN ";
                parameterMap.put("PN", pnRegex.trim() + "%");
            }
            else
            {
                sql += " and ps.pk.partNumber = :PN ";
                parameterMap.put("PN", pnRegex.trim());
            }
        }
        else if (pn2Regex != null && !pn2Regex.trim().equals("") && (pnRegex == null || pnRegex.trim().equals("")))
        {
            if (findType)
            {
                sql += " and ps.pk.partNumber like :PN ";
                parameterMap.put("PN", pn2Regex.trim() + "%");
            }
            else
            {
                sql += " and ps.pk.partNumber = :PN ";
                parameterMap.put("PN", pn2Regex.trim());
            }
        }
        else if (pnRegex != null && !pnRegex.trim().equals("") && pn2Regex != null && !pn2Regex.trim().equals(""))
        {
            sql += " and ps.pk.partNumber between :FPN and :TPN ";
            parameterMap.put("FPN", pnRegex.trim());
            parameterMap.put("TPN", pn2Regex.trim());
        }
        if (pType != null && !pType.trim().equals("") && !pType.trim().equals("ALL"))
        {
            sql += " and ps.pk.partType = :PTYPE ";
            parameterMap.put("PTYPE", pType.trim());
        }
        if (modelNumberLike != null && !modelNumberLike.trim().equals(""))
        {
            sql += " and ps.modelNumber like :MODELNUM ";
            parameterMap.put("MODELNUM", modelNumberLike.trim() + "%");
        }
        if (commodityCodeLike != null && !commodityCodeLike.trim().equals(""))
        {
            sql += " and ps.commodityCode = :COMMODITYCODE ";
            parameterMap.put("COMMODITYCODE", commodityCodeLike.trim());
        }
        if (productCodeLike != null && !productCodeLike.trim().equals(""))
        {
            sql += " and ps.productCode like :PRODUCTCODE ";
            parameterMap.put("PRODUCTCODE", productCodeLike.trim() + "%");
        }
        if (hasHold)
        {
            sql += " and ps.hold != '' ";
        }
        if (hasDrawing)
        {
            sql += " and ps.drawing != '' ";
        }
        if (hasWI)
        {
            sql += " and ps.wi != '' ";
        }
        if (withBillOfMaterial)
        {
            sql += " and ps.bill != '' ";
        }
        if (isDeleted != null)
        {
            if (isDeleted)
            {
                sql += " and ps.deleted != '' ";
            }
            else
            {
                sql += " and ps.deleted = '' ";
            }
        }
        if (securityLevel != null && !securityLevel.trim().equalsIgnoreCase(""))
        {
            sql += " and ps.securityLevel like :SECURITYLEVEL";
            parameterMap.put("SECURITYLEVEL", securityLevel + "%");
        }
        if (engGroup != null && !engGroup.trim().equalsIgnoreCase(""))
        {
            sql += " and ps.engGroup like :ENGGROUP ";
            parameterMap.put("ENGGROUP", engGroup + "%");
        }
        if (makebuy != null && !makebuy.trim().equals("") && !"ALL".equals(makebuy))
        {
            sql += " and ps.makeBuy = :MAKEBUY ";
            parameterMap.put("MAKEBUY", makebuy);
        }

        if (moreParameters != null && moreParameters.size() > 0)
        {
            String comments = (String) moreParameters.get("comments");
            if (BB2Util.isNotEmptyString(comments))
            {
                sql += " and ps.comment like :COMMENTS ";
                parameterMap.put("COMMENTS", "%" + comments + "%");
            }
        }

        sql += " and ps.pk.partNumber = doc.pk.partNumber ";

        sql += " group by ps.pk";

        return this.getCount(sql, parameterMap);
    }

    public List findPartsByDescriptionStart(String desRegex, int firstIndex, int maxRows) throws DBAccessException
    {
        // No language, so descRegex is a prefix on the part's own description; non-deleted parts
        // only.
        return findPart(null, null, null, null, null, null, null, false, false, false, false, false, desRegex, firstIndex, maxRows);
    }

    public int getPartsCountByDescriptionStart(String desRegex) throws DBAccessException
    {
        // Same arguments as findPartsByDescriptionStart.
        return getPartCount(null, null, null, null, null, null, null, false, false, false, false, false, desRegex, null);
    }

    public List findPartsByPartAndDesc(String fPn, String tPn, String pType, String desRegex, String modelNumberLike, String commodityCode, String productCode,
            String language, String engGroup, String securityLevel, String makebuy, int firstIndex, int maxRows) throws DBAccessException
    {
        // fPn and tPn may form an inclusive range, findType is true, deleted parts are excluded,
        // and the description follows findPart's three-way rule.
        return this.findPart(fPn, tPn, pType, modelNumberLike, commodityCode, productCode, language, false, false, false, false, false, desRegex, true, engGroup,
                securityLevel, makebuy, firstIndex, maxRows);
    }

    public int getPartsCountByPartAndDesc(String fPn, String tPn, String pType, String desRegex, String modelNumberLike, String commodityCode, String productCode,
            String language, String engGroup, String securityLevel, String makebuy) throws DBAccessException
    {
        // Same arguments as findPartsByPartAndDesc with no extra parameters, so the count matches
        // its pages.
        return this.getPartCount(fPn, tPn, pType, modelNumberLike, commodityCode, productCode, language, false, false, false, false, false, desRegex, true, engGroup,
                securityLevel, makebuy, null);
    }


	/**
	 * Searches localized descriptions in one language: every non-blank term in descLike must occur
	 * in the text, each as an ANDed '%term%', and the localized text is returned as the
	 * description. Parts are afterwards marked 'DOC' when AllPartDocuments has a row for their
	 * number.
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
		if (descLike != null && descLike.length > 0) {
			for (int i = 0; i < descLike.length; i++) {
				if (descLike[i] != null && !descLike[i].trim().equalsIgnoreCase("")) {
					// Parameter names carry the array index, e.g. {'red', null, 'pump'} binds
					// DESCLIKE0 and DESCLIKE2; skipped entries only leave gaps in the numbering.
					hql += " and pd.description like :DESCLIKE" + String.valueOf(i) + " ";
					map.put("DESCLIKE" + String.valueOf(i), "%" + descLike[i].trim() + "%");
				}
			}
		}
		// The deleted flag is always tested here, one way or the other.
		if (isDeleted) {
			hql += " and ps.deleted != '' ";
		} else {
			hql += " and ps.deleted = '' ";
		}

		if (moreParameters != null && moreParameters.size() > 0) {
			String comments = (String) moreParameters.get("comments");
			if (BB2Util.isNotEmptyString(comments)) {
				hql += " and ps.comment like :COMMENTS ";
				// Comments match anywhere in the text, not only at the start.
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

		// pns holds the page's part numbers for the one document query below.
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
		// pns is never null; an empty page returns before the document query.
		if (pns == null || pns.length <= 0) {
			return result;
		}
		hql = "from AllPartDocuments doc where doc.pk.partNumber in( :pns )";
		HashMap parms = new HashMap();
		parms.put("pns", pns);

		List<AllPartDocuments> partDocuments = queryWithOutOrderBy(hql, parms);
		for (int j = 0; j < result.size(); j++) {
			PartBasicInfo info = (PartBasicInfo) result.get(j);
			for (AllPartDocuments allPartDocuments : partDocuments) {
				// Compared without case and without trimming, whereas findPart trims the result's
				// number first.
				if (info.getPartPk().getPartNumber().equalsIgnoreCase(allPartDocuments.getPk().getPartNumber())) {
					((PartBasicInfo)result.get(j)).setDoc("DOC");
					break;
				}
			}
		}
		return result;
	}

	public List findPartsByDescriptionAndLang(String[] descLike, String languageCode,
			boolean isDeleted, int firstIndex, int maxLength) throws DBAccessException {
		// No moreParameters, so no comments filter.
		return findParts(descLike, languageCode, isDeleted, null, firstIndex, maxLength);
	}

	public int getPartsCountsByDescriptionAndLang(String[] descLike, String languageCode,
			Map moreParameters, boolean isDeleted) throws DBAccessException {
		// Same join and conditions as findParts, counting the rows it would page.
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

		return getCount(hql, map);
	}

	public List findPartsWithDeleted(int firstIndex, int maxLength) throws DBAccessException {
		// By position the only true argument is isDeleted, so this pages parts whose deleted value
		// is non-empty.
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
	 * Optional filters are an exact number, a type that BB2Util.isNotAllString accepts, and a date
	 * window on lastChangeDate; each date passes through BB2Util.getDateWithMinTime or
	 * getDateWithMaxTime before binding.
	 */
	public int getListPriceLogCount(String partNumber, String partType, Date dateFrom, Date dateTo)
			throws DBAccessException {
		String hql = " select count(*)" + " from ListPriceLog" + " where 1=1 ";
		HashMap<String, Object> map = new HashMap<String, Object>();
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and partNumber = :PARTNUMBER";
			map.put("PARTNUMBER", partNumber);
		}
		if (BB2Util.isNotAllString(partType)) {
			hql += " and partType = :PARTTYPE";
			map.put("PARTTYPE", partType);
		}
		// Both dates: between; only from: on or after; only to: on or before; neither: no date
		// filter.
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

	public Collection<ListPriceLogResult> findListPriceLog(
			String partNumber, String partType, Date dateFrom, Date dateTo, int firstIndex, int maxLength)
			throws DBAccessException {
		// Each column is aliased so findByHqlTransformer can fill ListPriceLogResult; the filters
		// repeat getListPriceLogCount's.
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
		if (BB2Util.isNotAllString(partType)) {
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
		// Same arguments as findPartsWithDeleted.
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
		// By position withBill is true: non-deleted parts whose bill value is non-empty.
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
		// Same arguments as findPartsWithBom(int, int).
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
		// bnLike goes in as pnRegex, so it may be a comma list of part-number prefixes.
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
		// bnType is the part type; blank or 'ALL' means any.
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
		// Same arguments as findPartsWithBom(String, int, int).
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

	public int getPartsWithBomCount(String bnLike, String bnType) throws DBAccessException {
		// Same arguments as findPartsWithBom(String, String, int, int).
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
		// By position haveWi is true: non-deleted parts whose wi value is non-empty.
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
		// Same arguments as findPartsWithWi.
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
		// By position haveDrawing is true: non-deleted parts whose drawing value is non-empty.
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
		// Same arguments as findPartsWithDrawing.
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

	public PartBasicInfo getPartBasicInfo(PartPK pk) throws DBAccessException {
		// An empty language code means no localized description lookup.
		return getPartBasicInfo(pk, "");
	}

	public PartBasicInfo getPartBasicInfo(PartPK pk, String languageCode) throws DBAccessException {
		if (pk == null) {
			return null;
		}
		// By position findType is false, so the part number is matched exactly, isDeleted is null,
		// so deleted parts are included, and the page is the first row only.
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
		// No match gives null.
		if (list == null || list.size() == 0) {
			return null;
		}
		return (PartBasicInfo) list.iterator().next();
	}

	/**
	 * Joins parts with their manufacturer rows, so a part with three manufacturers gives three
	 * rows; filters are prefixes on manufacturer part number and manufacturer ID, plus an optional
	 * deleted test.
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
		// The ordering follows the last filter given: with both, the manufacturer-ID order
		// replaces the part-number order, and with neither no order is added.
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
			Object[] objs = (Object[]) it.next();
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
			// The manufacturer item column is read as Short.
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

	private int getPartsByMfgInfoCount(String mpnLike, String mfgIdLike, Boolean deleted)
			throws DBAccessException {
		// Same join and conditions as findPartsByMfgInfo, without ordering.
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

	public List findPartsByManufacturerPn(String mpnRegex, int firstIndex, int maxLength)
			throws DBAccessException {
		// false is boxed to Boolean.FALSE, so only non-deleted parts are listed.
		return findPartsByMfgInfo(mpnRegex, null, false, firstIndex, maxLength);
	}

	public int getPartsCountByManufacturerPn(String mpnRegex) throws DBAccessException {
		// Same filters as findPartsByManufacturerPn.
		return getPartsByMfgInfoCount(mpnRegex, null, false);
	}

	public List findPartsByManufacturerId(String idRegex, int firstIndex, int maxLength)
			throws DBAccessException {
		// Prefix on manufacturer ID, non-deleted parts only.
		return findPartsByMfgInfo(null, idRegex, false, firstIndex, maxLength);//查询物料信息
	}

	public int getPartsCountByManufacturerId(String idRegex) throws DBAccessException {
		// Same filters as findPartsByManufacturerId.
		return getPartsByMfgInfoCount(null, idRegex, false);
	}

	public PartVO copyPartToAdd(PartVO newPart) throws DBAccessException {
		// Delegates to addPart, so the copy is also registered in BB2PartCache.
		return addPart(newPart);
	}

	public void updatePart(PartVO vo) throws DBAccessException {

		// The VO becomes a PO and all its fields are written.
		Part po = (Part) PVFactory.getInstance().getPO(vo);

		update(po);
		// refresh the part description cache
		BB2Part part = new BB2Part(vo.getPk(), "INVENTORY");
		// The cache is refreshed from the PO just written, first the engineering description, then
		// each localized one.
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
		// Writes the PO only; BB2PartCache is not refreshed, unlike updatePart(PartVO).
		update(po);
	}

	public PartInventoryVO getPartInventoryByPk(PartPK partPk) throws DBAccessException {
		// The inventory VO gets the part's version, read separately with getPartVersion; null when
		// the inventory row is missing.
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
		return (PartInventory) findPoByPk(PartInventory.class, partPk);
	}

	public void updatePartInventory(PartInventoryVO partInventoryVO) throws DBAccessException {

		// All fields of the VO are written.
		PartInventory po = (PartInventory) PVFactory.getInstance().getPO(partInventoryVO);
		update(po);

	}

	public void addLisPriceLog(ListPriceLogVO priceVO) throws DBAccessException {
		ListPriceLog po = (ListPriceLog) PVFactory.getInstance().getPO(priceVO);
		// The log entry is inserted under its getIi key.
		add(po, po.getIi());
	}

	public void deleteLisPriceLog(ListPriceLogVO priceVO) throws DBAccessException {
		ListPriceLog po = (ListPriceLog) PVFactory.getInstance().getPO(priceVO);
		// Deletes the row matching the PO built from the VO.
		delete(po);
	}

	public PartInventoryVO addPartInventory(PartInventoryVO vo) throws DBAccessException {
		PartInventory po = (PartInventory) PVFactory.getInstance().getPO(vo);
		// Inserted under its part key and converted back.
		PartInventory result = (PartInventory) add(po, po.getPk());
		return (PartInventoryVO) PVFactory.getInstance().getVO(result);
	}

	/**
	 * A bare inventory row with only the key; every other field keeps the PartInventory default.
	 */
	private PartInventory addPartInventoryPO(PartPK pk) throws DBAccessException {
		PartInventory po = new PartInventory();
		po.setPk(pk);
		return (PartInventory) add(po, po.getPk());
	}

	private PartInventory addPartInventoryIfnotExist(PartPK pk) throws DBAccessException {
		// Returns the existing row or creates it; for part number 'NA' (trimmed, any case) nothing
		// is created and null comes back, which the callers below treat as "do nothing".
		PartInventory po = getPartInventory(pk);
		if (po != null || pk.getPartNumber().trim().equalsIgnoreCase("NA")) {
			//don't insert part NA
			return po;
		}
		return addPartInventoryPO(pk);
	}

	public PartInventoryVO addPartInventory(PartPK pk) throws DBAccessException {
		// Always inserts, without the existence check of addPartInventoryIfnotExist.
		return (PartInventoryVO) PVFactory.getInstance().getVO(addPartInventoryPO(pk));
	}

	public void addPartOnhand(PartOnhandPK pk) throws DBAccessException {
		// Inserts an on-hand row with only its key, without checking for an existing one.
		PartOnhand po = new PartOnhand();
		po.setPk(pk);
		PartOnhand result = (PartOnhand) add(po, po.getPk());
	}

	public PartInventory getPartInventory(PartPK partPk) throws DBAccessException {
		// Same lookup as getPartInventoryPoByPk.
		return (PartInventory) findPoByPk(PartInventory.class, partPk);
	}

	public void updatePartInventory(PartInventory pt) throws DBAccessException {
		update(pt);
	}

	public void updatePartInventoryListPrice(PartInventoryListPrice pl)
			throws DBAccessException {
		update(pl);
	}

	public void setLastOutDate(PartPK pk, Date date) throws DBAccessException {
		// A null key or date, or a missing inventory row, leaves everything unchanged.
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
    
    public void setLastInDate(PartPK pk, java.util.Date date) throws DBAccessException
    {
        // Same guards as setLastOutDate.
        if ((pk == null) || (date == null))
        {
            return;
        }
        PartInventory po = getPartInventory(pk);
        if (po == null)
        {
            return;
        }
        
        po.setLastInDate(date);
        update(po); 
    }
    
   
    
    public void setPartClass(PartPK pk, String partClass) throws DBAccessException
    {
        if (pk == null) return;
        // Stored trimmed and upper-case; null becomes ''.
        partClass = (partClass == null) ? "" : partClass.trim().toUpperCase();
        
        PartInventory po = getPartInventory(pk);
        if (po == null)
        {
            return;
        }
        
        po.setPartClass(partClass);
        update(po);
    }


    public String getPartClass(PartPK pk) throws DBAccessException
    {
        // Reads partClass of the inventory row for this key as a String.
        String hql = "select partClass from PartInventory pt " + 
                     " where pt.pk.partNumber = :PN and pt.pk.partType = :PTYPE";
        
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("PN", pk.getPartNumber());
        map.put("PTYPE", pk.getPartType());
        return (String)queryObject(hql, map);
    }

    /**
     * 是否有part_inventory记录
     *
     * @param pk toItemPartPK
     * @return boolean
     */
     public boolean isPartInventoryExist(PartPK pk) throws DBAccessException
     {
         String hql = "select count(*) from PartInventory pt " +
             " where pt.pk.partNumber = :PN and pt.pk.partType = :PTYPE";
         HashMap map = new HashMap();
         map.put("PN", pk.getPartNumber());
         map.put("PTYPE", pk.getPartType());

         // Any count above zero means the row exists.
         int count = getCount(hql, map);
         if (count > 0)
         {
             return true;
         }
         return false;
     }
    
    
    
    public void updatePartOndemandQty(PartPK pk, BigDecimal oldQty, BigDecimal newQty) throws DBAccessException
    {
        // Only the difference is applied, e.g. old 10 and new 14 add 4 to onDemandQty, while new 7
        // subtracts 3.
        BigDecimal changeQty = newQty.subtract(oldQty);
        addPartOndemandQty(pk, changeQty);
    }
    
    public void addPartOndemandQty(PartPK pk, BigDecimal qty) throws DBAccessException
    {
        // Read, add and write back; a missing inventory row is skipped, not created.
        PartInventory po = getPartInventory(pk);
        if (po == null)
        {
            return;
        }
        
        po.setOnDemandQty(po.getOnDemandQty().add(qty));
        update(po);
    }
    
    public void subtractPartOndemandQty(PartPK pk, BigDecimal qty) throws DBAccessException
    {
        // Adds the negated amount, e.g. 5 becomes -5.
        addPartOndemandQty(pk, qty.negate());
    }
    
    public void addPartOnLoanQty(PartPK pk, BigDecimal qty) throws DBAccessException
    {
        // Same read-add-write pattern on onloanQty; a missing row is skipped.
        PartInventory po = getPartInventory(pk);
        if (po == null)
        {
            return;
        }
        
        po.setOnloanQty(po.getOnloanQty().add(qty));
        update(po);
    }
    
    public void addPartInSTOQty(PartPK pk, BigDecimal qty) throws DBAccessException
    {
        // Same pattern on inSTO; a missing row is skipped.
        PartInventory po = getPartInventory(pk);
        if (po == null)
        {
            return;
        }
        
        po.setInSTO(po.getInSTO().add(qty));
        update(po);
    }    
    

    public void subtractPartOnLoanQty(PartPK pk, BigDecimal qty) throws DBAccessException
    {
        // Subtracts from onloanQty; a missing row is skipped.
        PartInventory po = getPartInventory(pk);
        if (po == null)
        {
            return;
        }
        
        po.setOnloanQty(po.getOnloanQty().subtract(qty));
        update(po);
    }

    public void addPartOnOrderQty(PartPK pk, BigDecimal qty) throws DBAccessException
    {
        // Adds to onOrderQty; a missing row is skipped.
        PartInventory po = getPartInventory(pk);
        if (po == null)
        {
            return;
        }
        
        po.setOnOrderQty(po.getOnOrderQty().add(qty));
        update(po);
    }
    
    public void subtractPartOnOrderQty(PartPK pk, BigDecimal qty) throws DBAccessException
    {
        // Subtracts from onOrderQty; a missing row is skipped.
        PartInventory po = getPartInventory(pk);
        if (po == null)
        {
            return;
        }
        
        po.setOnOrderQty(po.getOnOrderQty().subtract(qty));
        update(po);
    }
    
    /**
     * Sets one location's quantity by bulk HQL, then recomputes the part's total over all
     * locations and writes it to PartInventory.onhand, keeping the total equal to the sum of
     * locations.
     */
    public void setPartOnHandQty(PartOnhandPK pk, BigDecimal qty) throws DBAccessException
    {
        // The quantity is written into the HQL text through BigDecimal.toString, while location
        // and key are bound.
        String hql1 = "update PartOnhand " +
                      " set onHandQuantity =" + qty + 
                      " where locate = :LOCATE " +
                      " and pa = :PTYPE " +
                      " and pn = :PN ";
        
        HashMap map = new HashMap();
        map.put("PN", pk.getPartNumber());
        map.put("PTYPE", pk.getPartType());
        map.put("LOCATE", pk.getLocation());
        
        update(hql1, map);
        
        
        // A null total, when the part has no on-hand rows, leaves the inventory total unchanged.
        BigDecimal total = getTotalPartOnhandOf(new PartPK(pk.getPartNumber(), pk.getPartType()));
        if (total == null)
        {
            return;
        }
        
        String hql2 = "update PartInventory " +
                      " set onhand ='" + total + "'" +
                      " where pn = :PN " +     
                      " and pa = :PTYPE ";
        
        // The map is reused for the second update, which has no :LOCATE parameter, so that entry
        // is removed first.
        map.remove("LOCATE");
        
        update(hql2, map);
    }
    
    public BigDecimal getTotalPartOnhandOf(PartPK pk) throws DBAccessException
    {
        // Grouped by the key, so at most one sum row comes back; no location rows give null.
        String hql = "select sum(onHandQuantity) from PartOnhand " +
                     "where pk.partNumber= :PN and pk.partType= :PTYPE " +
                     "group by pk.partNumber, pk.partType";

        HashMap map = new HashMap();
        map.put("PN", pk.getPartNumber());
        map.put("PTYPE", pk.getPartType());

        List list = query(hql, map);
        if (list != null && list.size() > 0)
        {
            return (BigDecimal) list.get(0);
        }

        return null;
    }    
    
    /**
     * Adds qty to the part's total and to one location's quantity. A missing inventory row changes
     * nothing; a missing location row leaves only the total changed.
     */
    public void addPartOnHandQty(PartPK pk, BigDecimal qty, boolean canBeNegate, String locate) throws DBAccessException
    {
        PartInventory po = getPartInventory(pk);
        if (po == null)
        {
            return;
        }

        // The total is updated before the location lookup, so it changes even when the location
        // row is absent.
        po.setOnhand(po.getOnhand().add(qty));
        update(po);

        // update the on-hand quantity of the location
        PartOnhandPK ptOnhandPk = new PartOnhandPK();
        ptOnhandPk.setPartNumber(pk.getPartNumber());
        ptOnhandPk.setPartType(pk.getPartType());
        ptOnhandPk.setLocation(locate);

        PartOnhand ptOnhandPo = new WareHouseInventoryDao(getBB2Account()).findPartOnhandPoByPk(ptOnhandPk);
        if (ptOnhandPo == null)
        {
            return;
        }
        ptOnhandPo.setOnHandQuantity(ptOnhandPo.getOnHandQuantity().add(qty));
   
        // The location row is deleted only when this was a decrease, it is now exactly zero and
        // the company setting isDeleteZeroLocation is on; e.g. 5 on hand minus 5 deletes it, while
        // adding 0 to an empty location keeps it.
        if (BigDecimal.ZERO.compareTo(qty) > 0
                && BigDecimal.ZERO.compareTo(ptOnhandPo.getOnHandQuantity()) == 0
                && new CompanySettingsDao(getBB2Account()).getCompanySettings().isDeleteZeroLocation()) {
            new WareHouseInventoryDao(getBB2Account()).deletePartOnhandPo(ptOnhandPo);
        } else {
            CommonUtil.filter(ptOnhandPo, getBB2Account());
            update(ptOnhandPo);
        }
    }
    
    public java.lang.String getOneLocationOfPartOnHand(PartPK partPk) throws DBAccessException
    {
        // Returns one location of the part, whichever queryObject yields.
        String hql = "select pk.location from PartOnhand where " +
                     " pk.partNumber = :PN and pk.partType = :PTYPE";

        HashMap map = new HashMap();
        map.put("PN", partPk.getPartNumber());
        map.put("PTYPE", partPk.getPartType());
        return (String)queryObject(hql, map);
    }

    /**
     * locationPrefix may be a comma list whose entries become ORed prefixes, e.g. 'A,B' gives
     * (location like 'A%' or location like 'B%'); the locations come back sorted and joined with
     * ', ', or '' when none match.
     */
    public java.lang.String getAllLocationOfPartOnHand(PartPK partPk, String locationPrefix) throws DBAccessException {
        String hql = "select pk.location from PartOnhand where" +
                " pk.partNumber=:PARTNUMBER " +
                " and pk.partType= :PARTTYPE ";

        HashMap map = new HashMap();
        map.put("PARTNUMBER", partPk.getPartNumber());
        map.put("PARTTYPE", partPk.getPartType());
        if (BB2Util.isNotEmptyString(locationPrefix)) {
            // indexOf(',') > 0 needs a comma after the first character, so ',A' is used whole as a
            // single prefix.
            if (locationPrefix.indexOf(",") > 0) {
                String[] locations = locationPrefix.split(",");
                for (int i = 0; i < locations.length; i++) {
                    if (i == 0) {
                        hql += " and (";
                        hql += "pk.location like :LOCATIONPREFIX" + i;
                    } else {
                        hql += " or pk.location like :LOCATIONPREFIX" + i;
                    }
                    map.put("LOCATIONPREFIX" + i, locations[i] + "%");
                }
                hql += " ) ";
            } else {
                hql += " and pk.location like :LOCATIONPREFIX ";
                map.put("LOCATIONPREFIX", locationPrefix + "%");
            }
        }
        hql += " order by pk.location ";

        List<String> list = query(hql, map);
        StringBuffer str = new StringBuffer();
        if (!list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) {
                    str.append(", ");
                }
                str.append(list.get(i));
            }
        }

        return str.toString();
    }

    /**
     * First tries a location holding at least minHand; if none and random is false it returns ''.
     * With random true it falls back to the alphabetically first location of the part regardless
     * of quantity, or '' when there is none.
     */
    public String getOneLocationOfPartOnHand(PartPK partPk, BigDecimal minHand, boolean random) throws DBAccessException
    {
        // minHand goes into the HQL text as a quoted literal through its toString.
        String hql = "select pk.location from PartOnhand where" +
                     " pk.partNumber = :PN and pk.partType = :PTYPE and onHandQuantity>='" + minHand + "'";
       
        HashMap map = new HashMap();
        map.put("PN", partPk.getPartNumber());
        map.put("PTYPE", partPk.getPartType());
        List list = query(hql, map, 0, 1);
        if (list != null && list.size() > 0)
        {
            return (String) list.get(0);
        }
        else if (!random)
        {
            return "";
        }
        
        hql = "select pk.location from PartOnhand where" +
        " pk.partNumber = :PN and pk.partType = :PTYPE order by pk.location asc";
        
        list = query(hql, map, 0, 1);
        if (list != null && list.size() > 0)
        {
            return (String) list.get(0);
        }
        return "";       
    }
    

   public java.math.BigDecimal getInQAQty(PartPK partPk) throws DBAccessException
   {
       // Reads the in-quality-checking quantity from the inventory row.
       String hql = "select inQualityCheckingQty from PartInventory where " +
                    " pk.partNumber = :PN and pk.partType = :PTYPE";

       HashMap map = new HashMap();
       map.put("PN", partPk.getPartNumber());
       map.put("PTYPE", partPk.getPartType());
       return (java.math.BigDecimal)queryObject(hql, map);
   }
   
   public void addPartInQAQty(PartPK pk, BigDecimal qty) throws DBAccessException
   {
       // Creates the inventory row if missing, except for part 'NA', then adds qty to
       // inQualityCheckingQty.
       PartInventory po = addPartInventoryIfnotExist(pk);
       if (po == null)
       {
           return;
       }
       
       po.setInQualityCheckingQty(po.getInQualityCheckingQty().add(qty));
       update(po);
   }
   
   public void subtractPartInQAQty(PartPK pk, BigDecimal qty) throws DBAccessException
   {
       // Negates qty, e.g. 2 becomes -2, and reuses addPartInQAQty.
       addPartInQAQty(pk, qty.negate());
   }
   
   public void setAverageCost(PartPK pk, BigDecimal cost) throws DBAccessException
   {
       // This and the setters below all create a missing inventory row first, except for part
       // 'NA', and then overwrite one or two fields with the given value.
       PartInventory po = addPartInventoryIfnotExist(pk);
       
       if (po == null)
       {
           return;
       }
       
       po.setAverageCost(cost);
       update(po);
   }
   
   public void setStdCost(PartPK pk, BigDecimal stdCost) throws DBAccessException
   {
       // Overwrites standardCost.
       PartInventory po = addPartInventoryIfnotExist(pk);
       if (po == null)
       {
           return;
       }
       po.setStandardCost(stdCost);
       update(po);
   }
   
   public void setOnhand(PartPK pk, BigDecimal totalOnhand) throws DBAccessException
   {
       // Overwrites the total onhand without touching location rows; setPartOnHandQty keeps the
       // two in step instead.
       PartInventory po = addPartInventoryIfnotExist(pk);
       if (po == null)
       {
           return;
       }
       
       po.setOnhand(totalOnhand);
       update(po);
   }
   
   public void updateDemand(PartPK pk, BigDecimal ondemand) throws DBAccessException
   {
       // Overwrites onDemandQty, while addPartOndemandQty adjusts it.
       PartInventory po = addPartInventoryIfnotExist(pk);
       if (po == null)
       {
           return;
       }
       
       po.setOnDemandQty(ondemand); 
       update(po);
   }
   
   public void updateOrder(PartPK pk, BigDecimal onorder) throws DBAccessException
   {
       // Overwrites onOrderQty.
       PartInventory po = addPartInventoryIfnotExist(pk);
       if (po == null)
       {
           return;
       }
       
       po.setOnOrderQty(onorder);
       update(po);
   }
   
   public void updateWip(PartPK pk, BigDecimal inWip) throws DBAccessException
   {       
       // Overwrites workInProcessQty.
       PartInventory po = addPartInventoryIfnotExist(pk);
       if (po == null)
       {
           return;
       }
       
       po.setWorkInProcessQty(inWip);
       update(po);
   }
   
   public void updateQtrUsage(PartPK pk, BigDecimal qtrUsage) throws DBAccessException
   {
       // Overwrites quarterUsage.
       PartInventory po = addPartInventoryIfnotExist(pk);
       if (po == null)
       {
           return;
       }
       
       po.setQuarterUsage(qtrUsage);
       update(po);
   }
   
   public void updateYrUsage(PartPK pk, BigDecimal yrUsage) throws DBAccessException
   {
       // Overwrites yearUsage.
       PartInventory po = addPartInventoryIfnotExist(pk);
       if (po == null)
       {
           return;
       }
       
       po.setYearUsage(yrUsage);
       update(po);
   }

   public void  updateYrQtrUsage(PartPK pk, BigDecimal yrUsage, BigDecimal qtrUsage) throws DBAccessException
   {
       // Both usage values are written in one update.
       PartInventory po = addPartInventoryIfnotExist(pk);
       if (po == null)
       {
           return;
       }
       
       po.setYearUsage(yrUsage);
       po.setQuarterUsage(qtrUsage);
       update(po);
   }
   
   public void updateInSTO(PartPK pk, BigDecimal inSTO) throws DBAccessException 
   {
       // Overwrites inSTO, while addPartInSTOQty adjusts it.
       PartInventory po = addPartInventoryIfnotExist(pk);
       if (po == null)
       {
           return;
       }
       
       po.setInSTO(inSTO);
       update(po);
   }
   
   public void rebackSipQtyAndAddOnDemand(PartPK pk, BigDecimal qty) throws DBAccessException 
   {
       // Passing the negated qty undoes addSipQtyAndSubtractOnDemand, e.g. 3 returns from
       // ship-in-process to on-demand.
       addSipQtyAndSubtractOnDemand(pk, qty.negate());
   }
   
   public void addSipQtyAndSubtractOnDemand(PartPK pk, BigDecimal qty) throws DBAccessException 
   {
       PartInventory po = addPartInventoryIfnotExist(pk);
       if (po == null)
       {
           return;
       }
       
       // Moves qty from on-demand to ship-in-process, e.g. qty 3 with onDemandQty 10 and
       // shipInProcessQty 0 gives 7 and 3.
       po.setOnDemandQty(po.getOnDemandQty().subtract(qty));
       po.setShipInProcessQty(po.getShipInProcessQty().add(qty));
       update(po);
   }
   
   public void substractSipQtyAndAddUsageQty(PartPK pk, BigDecimal qty) throws DBAccessException 
   {
       PartInventory po = addPartInventoryIfnotExist(pk);
       if (po == null)
       {
           return;
       }
       
       // Moves qty out of ship-in-process into usage, added to both year and quarter usage, e.g.
       // qty 4 turns SIP 10, year 100 and quarter 20 into 6, 104 and 24.
       po.setYearUsage(po.getYearUsage().add(qty));
       po.setQuarterUsage(po.getQuarterUsage().add(qty));
       po.setShipInProcessQty(po.getShipInProcessQty().subtract(qty));
       update(po);
   }
     
   public void addSitQty(PartPK pk, BigDecimal qty) throws DBAccessException 
   {
       PartInventory po = addPartInventoryIfnotExist(pk);
       if (po == null)
       {
           return;
       }
       
       // Adds qty to shipInTransactionQty after creating the row if needed.
       po.setShipInTransactionQty(po.getShipInTransactionQty().add(qty));
       update(po);
   }
  
     
    //// Part Vendor CRUD
    public List findPartVendorsByPartPk(PartPK partPk) throws DBAccessException
    {
        // Vendor rows of the part ordered by vendorItem; each VO gets the part's version and the
        // last purchase order placed with that vendor.
        String hql = "from PartVendor pv " + 
                     " where pv.pk.partNumber = :PN " + 
                     " and pv.pk.partType = :PA " + 
                     " order by pv.pk.vendorItem asc ";
        
        HashMap map = new HashMap();
        map.put("PN", partPk.getPartNumber());
        map.put("PA", partPk.getPartType());

        Integer partVersion = getPartVersion(partPk);
        getPartInventoryPoByPk(partPk);

        List poList = query(hql, map);
        List voList = PVFactory.getInstance().getVOList(poList);
        
        if (voList != null && voList.size() > 0)
        {
            Iterator iter = voList.iterator();
            while (iter.hasNext())
            {
                PartVendorVO item = (PartVendorVO)iter.next();
                item.setVersion(partVersion);
                
                // One purchase-order lookup per vendor, filtered by the vendor's ID.
                PurchaseOrderItem poi = new PurchaseOrderDao(getBB2Account()).getLastPurchaseOrderByPart(new BB2Part(partPk, "INVENTORY"), item.getVendorId());
                if(poi != null){
                	item.setLastPurchaseCost(poi.getCostPerUnit());
	                item.setLastPurchaseOrderNumber(poi.getPk().getPurchaseOrderNumber());
	                item.setLastPurchaseOrderItemNumber(poi.getPk().getPurchaseOrderItemNumber());
                }
            }
        }
        return voList;
    }
    
    public Byte getNextPartVendorItem(PartPK partPk) throws DBAccessException
    {
        // Highest vendorItem first, so the first row holds the current maximum.
        String hql = "select pv.pk.vendorItem from PartVendor pv " +
                     " where pv.pk.partNumber = :PN " +
                     " and pv.pk.partType = :PA " +
                     " order by pv.pk.vendorItem DESC ";
        
        HashMap map = new HashMap();
        map.put("PN", partPk.getPartNumber());
        map.put("PA", partPk.getPartType());
        
        List poList = query(hql, map);
        // No vendors yet: numbering starts at 1.
        if (poList == null || poList.isEmpty())
        {
            return (byte)1;
        }
        
        byte item = (byte)(Byte)poList.get(0);
        // Maximum plus one, computed in byte, e.g. items 1, 2 and 5 give 6.
        return (byte)(item + 1);
    }
    
    
    /**
     * Replaces the part's vendors: existing ones are deleted once, just before the first new one
     * is inserted, then every VO is added; a null or empty set only deletes. Remarks over 255
     * characters are cut to their first 255.
     */
    public void updatePartVendor(Set partVendorVOList, PartPK partPk) throws DBAccessException
    {
        int ii = 0;
        if (partVendorVOList != null && partVendorVOList.size() > 0)
        {
            Iterator iter = partVendorVOList.iterator();
            while (iter.hasNext())
            {
                PartVendorVO item = (PartVendorVO)iter.next();
                PartVendor po = (PartVendor)PVFactory.getInstance().getPO(item);
                if (po != null && po.getRemarks().length() > 255)
                {
                    po.setRemarks(po.getRemarks().substring(0, 255));
                }

                // the old vendors are removed only once, before the first new one is added
                if (ii == 0)
                {
                    deletePartVendorByPartPk(partPk);
                }
                ii = ii + 1;
                
                add(po, null);
            }
        }
        else
        {
            deletePartVendorByPartPk(partPk);
        }
    }
    
    public void deletePartVendorByPartPk(PartPK partPk) throws DBAccessException
    {
        // Bulk delete of every vendor row of the part.
        String hql = "delete from PartVendor " + " where pn = :PN " + " and pa = :PTYPE";
        
        HashMap map = new HashMap();
        map.put("PN", partPk.getPartNumber());
        map.put("PTYPE", partPk.getPartType());
        
        delete(hql, map);
    }
    
    public PartVendorVO getPartVendorByPk(PartVendorPK pvPk) throws DBAccessException
    {
        return (PartVendorVO)findByPk(PartVendor.class, pvPk);
    }
    
    public PartVendorVO getPartVendor(PartPK partPk, String vendorId) throws DBAccessException
    {
        // Returns the first row for the vendor in no particular order; getPartVendorPO orders by
        // effectiveDate instead.
        String hql = "from PartVendor where pk.partNumber=:PN and pk.partType=:PA and vendorId=:VENDOR_ID";
        
        HashMap map = new HashMap();
        map.put("PN", partPk.getPartNumber());
        map.put("PA", partPk.getPartType());
        map.put("VENDOR_ID", vendorId);
        
        List poList = query(hql, map);
        
        PartVendorVO result = null;
        if (poList != null && poList.size() > 0)
        {
            result = (PartVendorVO)PVFactory.getInstance().getVO((PO)poList.get(0));
        }
        
        return result;
    }
    
    public PartVendor getPartVendorPO(PartPK partPk, String vendorId) throws DBAccessException
    {
        // Newest effectiveDate first, so the latest row for the vendor is returned.
        String hql = "from PartVendor  where pk.partNumber=:PN " + " and pk.partType=:PA " + " and vendorId=:VENDOR_ID " + " order by effectiveDate desc ";
        
        HashMap map = new HashMap();
        map.put("PN", partPk.getPartNumber());
        map.put("PA", partPk.getPartType());
        map.put("VENDOR_ID", vendorId);
        
        List poList = query(hql, map);
        
        PartVendor result = null;
        if (poList != null && poList.size() > 0)
        {
            result = (PartVendor)poList.get(0);
        }
        
        return result;
    }
    
    
    public PartVendor getPreferedPartVendorPO(PartPK partPk, String vendorId) throws DBAccessException
    {
        PartVendor result = null;
        
        // Only rows marked preferred; null when none.
        String hql = "from PartVendor  where pk.partNumber=:PN " + " and pk.partType=:PA " + " and vendorId=:VENDOR_ID " + " and preferred = true ";
        
        HashMap map = new HashMap();
        map.put("PN", partPk.getPartNumber());
        map.put("PA", partPk.getPartType());
        map.put("VENDOR_ID", vendorId);
        
        List poList = query(hql, map);
        
        if (poList != null && poList.size() > 0)
        {
            result = (PartVendor)poList.get(0);
        }
        return result;
    }
    //// ------------------ End of Part Vendor CRUD
    
    //// Part Manufacturer CRUD
    public List<PartManufacturerVO> findPartManufacturersByPartPk(PartPK partPk) throws DBAccessException
    {
        // Manufacturer rows ordered by manufacturerItem, each stamped with the part's version.
        String hql = "from PartManufacturer pm " + 
                     " where pm.pk.partNumber = :PN " + 
                     " and pm.pk.partType = :PA " + 
                     " order by pm.pk.manufacturerItem asc ";
        
        HashMap map = new HashMap();
        map.put("PN", partPk.getPartNumber());
        map.put("PA", partPk.getPartType());

        Integer partVersion = getPartVersion(partPk);
        
        List poList = query(hql, map);
        List voList = PVFactory.getInstance().getVOList(poList);
        
        if (voList != null && voList.size() > 0)
        {
            Iterator iter = voList.iterator();
            while (iter.hasNext())
            {
                PartManufacturerVO item = (PartManufacturerVO)iter.next();
                item.setVersion(partVersion);
            }
        }
        return voList;
    }
    
    
    /**
     * Same replace-all pattern as updatePartVendor(Set, PartPK): one delete before the first
     * insert, then every VO added, remarks cut to 255 characters.
     */
    public void updatePartManufacturer(Set partManufacturerSet, PartPK partPk) throws DBAccessException
    {
        int ii = 0;
        if (partManufacturerSet != null && partManufacturerSet.size() > 0)
        {
            Iterator iter = partManufacturerSet.iterator();
            while (iter.hasNext())
            {
                PartManufacturerVO item = (PartManufacturerVO)iter.next();
                PartManufacturer po = (PartManufacturer)PVFactory.getInstance().getPO(item);
                if (po != null && po.getRemarks().length() > 255)
                {
                    po.setRemarks(po.getRemarks().substring(0, 255));
                }
                
                // the old manufacturers are removed only once, before the first new one is added
                if (ii == 0)
                {
                    deletePartManufacturerByPartPk(partPk);
                }
                ii = ii + 1;
                
                add(po, null);
            }
        }
        else
        {
            deletePartManufacturerByPartPk(partPk);
        }
    }
    
    public void deletePartManufacturerByPartPk(PartPK partPk) throws DBAccessException
    {
        // Bulk delete of every manufacturer row of the part.
        String hql = "delete from PartManufacturer " + " where pn = :PN " + " and pa = :PTYPE";
        
        HashMap map = new HashMap();
        map.put("PN", partPk.getPartNumber());
        map.put("PTYPE", partPk.getPartType());
        
        delete(hql, map);
    }
    
    public PartManufacturerVO getPartManufacturerByPk(PartManufacturerPK pmPk) throws DBAccessException
    {
        // Returns the VO for the composite manufacturer key.
        return (PartManufacturerVO)findByPk(PartManufacturer.class, pmPk);
    }
    
    public void updatePartManufacturer(PartManufacturerVO vo) throws DBAccessException
    {
        // All VO fields are written.
        PartManufacturer po = (PartManufacturer)PVFactory.getInstance().getPO(vo);
        update(po);
    }


	/*
	 * Lookup, query and update methods for parts, part manufacturers and part
	 * descriptions.
	 */

    /**
     * Check for the existance of a combination of manufacturer and
     * manufacturer part number.
     *
     * @param mfgName
     *            String
     * @param mpn
     *            String
     * @return boolean
     */
    public boolean isManufacturerPartExistent(String mfgName, String mpn) throws DBAccessException {
        // Both values are trimmed and upper-cased before binding, so only stored upper-case values
        // can match.
        String hql = "select count(*) from PartManufacturer pm "
                + " where pm.manufacturerName = :MFGNAME and pm.manufacturerPartNumber = :MPN";
        HashMap map = new HashMap();
        map.put("MFGNAME", mfgName.trim().toUpperCase());
        map.put("MPN", mpn.trim().toUpperCase());
        return isExist(hql, map);
    }

    public String getManufacturerPartNoMfgExistent(String mpn, PartPK partPk) throws DBAccessException {
        // Looks for another part, differing in number or type, that uses this manufacturer part
        // number.
        String hql = "select pm.pk from PartManufacturer pm "
                + " where pm.manufacturerPartNumber = :MPN and (pm.pk.partNumber != :PN or pm.pk.partType != :PA)";

        HashMap map = new HashMap();
        map.put("MPN", mpn);
        map.put("PN", partPk.getPartNumber());
        map.put("PA", partPk.getPartType());
        Object mfg = queryObject(hql, map);
        // The other part is returned as 'number,type', e.g. 'P100,P/A'; '' means no other part
        // uses the number.
        if (mfg != null) {
            PartManufacturerPK pk = (PartManufacturerPK) mfg;
            return pk.getPartNumber() + "," + pk.getPartType();
        } else {
            return "";
        }
    }

    /**
     * Check if a manufacturer id is used in any part.
     *
     * @param mfgId
     *            String
     * @return boolean
     */
    public boolean isManufacturerIdUsedInPart(String mfgId) throws DBAccessException {
        // Only non-deleted parts count as users of the manufacturer ID.
        String hql = "select count(*) from PartManufacturer pm,Part ps "
                + "where pm.pk.partNumber = ps.pk.partNumber and ps.deleted = 0 "
                + "and pm.pk.partType = ps.pk.partType and pm.manufacturerId =:MFGID";
        HashMap map = new HashMap();
        map.put("MFGID", mfgId.trim());
        return isExist(hql, map);
    }

    /**
     * get part list by mpn.
     *
     * @param mpn
     *            String
     * @return List
     */
    public List<PartVO> findPartPKByMpn(String mpn) throws DBAccessException {
        // distinct stops a part from repeating when several of its manufacturer rows share the
        // number; the number is trimmed and upper-cased before binding.
        String hql = "select distinct ps from PartManufacturer pm,Part ps "
                + "where pm.manufacturerPartNumber = :MPN and pm.pk.partNumber = ps.pk.partNumber "
                + "and pm.pk.partType = ps.pk.partType ";
        HashMap map = new HashMap();
        map.put("MPN", mpn.trim().toUpperCase());
        List poList = query(hql, map);

        return PVFactory.getInstance().getVOList(query(hql, map));
    }

    /**
     * find a part's description for all language.
     *
     * @param hql
     *            String
     * @param map
     *            HashMap
     * @return List
     */
    private List findPartDescription(String hql, HashMap map) throws DBAccessException {
        // Converts every PO to its VO.
        List poList = query(hql, map);
        List result = PVFactory.getInstance().getVOList(poList);

        return result;
    }

    /**
     * find a part description list by PK.
     *
     * @param partPk
     *            PartPK
     * @return List
     */
    public List findPartDescriptionByPartPk(PartPK partPk) throws DBAccessException {
        String hql = "from PartDescription pd "
                + " where pd.pk.partNumber = :PN "
                + " and pd.pk.partType = :PA ";

        HashMap map = new HashMap();
        map.put("PN", partPk.getPartNumber());
        map.put("PA", partPk.getPartType());

        // Every description VO gets the part's version.
        Integer partVersion = getPartVersion(partPk);
        List voList = findPartDescription(hql, map);
        if (voList != null && voList.size() > 0) {
            Iterator iter = voList.iterator();
            while (iter.hasNext()) {
                PartDescriptionVO item = (PartDescriptionVO) iter.next();
                item.setVersion(partVersion);
            }
        }

        return voList;
    }

    /**
     * delete part descriptions with part pk.
     *
     * @param partPk
     *            PartPK
     */
    public void deletePartDescriptionByPartPk(PartPK partPk) throws DBAccessException {
        // Bulk delete of every description row of the part.
        String hql = "delete from PartDescription "
                + " where pn = :PN "
                + " and pa = :PTYPE";
        HashMap map = new HashMap();
        map.put("PN", partPk.getPartNumber());
        map.put("PTYPE", partPk.getPartType());

        delete(hql, map);
    }

    /**
     * update part description.
     *
     * @param partDescriptionSet
     *            Set
     */
    public void updatePartDescription(Set partDescriptionSet, PartPK partPk) throws DBAccessException {
        // Replaces descriptions: before the first insert one delete runs, keyed by partPk, or by
        // the first item's own part when partPk is null; a null or empty set with a non-null
        // partPk only deletes.
        int ii = 0;
        if (partDescriptionSet != null && partDescriptionSet.size() > 0) {
            Iterator iter = partDescriptionSet.iterator();
            while (iter.hasNext()) {
                PartDescriptionVO item = (PartDescriptionVO) iter.next();
                PartDescription po = (PartDescription) PVFactory.getInstance().getPO(item);

                if (ii == 0 && partPk == null) {
                    PartPK pk = new PartPK(po.getPk().getPartNumber(), po.getPk().getPartType());
                    deletePartDescriptionByPartPk(pk);
                } else if (ii == 0 && partPk != null) {
                    deletePartDescriptionByPartPk(partPk);
                }
                ii++;
                add(po, null);
            }
        } else if (ii == 0 && partPk != null) {
            deletePartDescriptionByPartPk(partPk);
        }
    }

    public PartDescriptionVO getPartDescriptionByPk(PartDescriptionPK pk) throws DBAccessException {

        // Returns the VO for the description key.
        PartDescriptionVO pdVO = (PartDescriptionVO) findByPk(PartDescription.class, pk);

        return pdVO;

    }

    public void updatePartDescriptionByPo(PartDescription po) throws DBAccessException {

        // Writes a PO the caller holds.
        update(po);

    }

    public void addPartDescription(PartDescription po) throws DBAccessException {
        // Inserted under its composite key.
        add(po, po.getPk());
    }

    public PartDescription getPartDescriptionPoByPk(PartDescriptionPK pk) throws DBAccessException {
        // Returns the persistent object.
        PartDescription po = (PartDescription) findPoByPk(PartDescription.class, pk);

        return po;
    }

    /**
     * Returns distinct PartPKs with a positive on-demand quantity, or, when the agent asks for min
     * quantity, also those whose on-demand quantity is below minQty, narrowed by buyer code
     * prefix, make-buy, commodity code and part number range.
     */
    public List findOnDemandPart(MrpReportAgent agent) throws DBAccessException {
        String hql = "SELECT distinct pt.pk.partNumber, pt.pk.partType "
                + " FROM PartInventory pt , Part ps WHERE pt.pk.partNumber = ps.pk.partNumber "
                + " AND pt.pk.partType = ps.pk.partType ";
        HashMap map = new HashMap();

        // Min Qty
        if (agent.isMinQty()) {
            // With min quantity both conditions sit inside parentheses, so the later ANDed filters
            // apply to both.
            hql += " AND (pt.onDemandQty > 0 OR pt.onDemandQty < pt.minQty) ";
        } else {
            hql += " AND pt.onDemandQty >0 ";
        }
        // Buyer Code
        if (agent.getBuyerCode() != null && !agent.getBuyerCode().equals("")) {
            hql += " and ps.buyerCode like :BUYERCODE ";
            map.put("BUYERCODE", agent.getBuyerCode() + "%");
        }
        if (agent.getMakeBuy() != null && !agent.getMakeBuy().trim().equalsIgnoreCase("")) {
            // 'MAKE' and 'BUY' are compared without case and the trimmed text is placed in the
            // HQL; 'BOTH' means either; any other value adds no filter.
            if (agent.getMakeBuy().trim().equalsIgnoreCase("MAKE")) {
                hql += " and ps.makeBuy = '" + agent.getMakeBuy().trim() + "'";
            } else if (agent.getMakeBuy().trim().equalsIgnoreCase("BUY")) {
                hql += " and ps.makeBuy = '" + agent.getMakeBuy().trim() + "'";
            } else if (agent.getMakeBuy().trim().equalsIgnoreCase("BOTH")) {
                hql += " and ps.makeBuy in ('MAKE','BUY') ";
            }
        }
        // Commodity
        if (agent.getCommodityCode() != null && !agent.getCommodityCode().equals("")) {
            hql += " and ps.commodityCode = :COMMODITYCODE ";
            map.put("COMMODITYCODE", agent.getCommodityCode());
        }

        // Part number range: only from gives greater than from, both give an inclusive between,
        // only to gives less than to, neither adds nothing; both single bounds are strict.
        if (agent.getPartNumberFrom() != null && !agent.getPartNumberFrom().trim().equals("") &&
                (agent.getPartNumberTo() == null || agent.getPartNumberTo().trim().equals(""))) {
            hql += " and ps.pk.partNumber > :PNFROM ";
            map.put("PNFROM", agent.getPartNumberFrom());
        } else if ((agent.getPartNumberFrom() != null &&
                !agent.getPartNumberFrom().trim().equals("")) || (agent.getPartNumberTo() == null ||
                        agent.getPartNumberTo().trim().equals(""))) {
            if ((agent.getPartNumberFrom() != null && !agent.getPartNumberFrom().trim().equals("")) &&
                    (agent.getPartNumberTo() != null && !agent.getPartNumberTo().trim().equals(""))) {
                hql += " and ps.pk.partNumber between :PNFROM and :PNTO ";
                map.put("PNFROM", agent.getPartNumberFrom());
                map.put("PNTO", agent.getPartNumberTo());
            }
        } else {
            hql += " and ps.pk.partNumber < :PNTO ";
            map.put("PNTO", agent.getPartNumberTo());
        }
        List poList = query(hql, map);
        List result = new ArrayList();
        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String pn = (String) item[0];
                String pa = (String) item[1];
                PartPK partPk = new PartPK(pn, pa);
                result.add(partPk);
            }
        }
        return result;
    }

    public List findPartNumbers(String buyerCode, String makeBuy, String commodityCode) throws DBAccessException {

        List result = new ArrayList();

        // Without a buyer code, commodity code or make-buy value the result is empty and no query
        // runs, so the method never lists every part.
        if ((buyerCode == null || buyerCode.equals("")) && (commodityCode == null || commodityCode.equals("")) &&
                (makeBuy == null || makeBuy.trim().equalsIgnoreCase(""))) {
            return result;
        }

        String hql = "select distinct ps.pk.partNumber, ps.pk.partType "
                + " from Part ps "
                + " where 1=1 ";
        HashMap map = new HashMap();

        if (buyerCode != null && !buyerCode.equals("")) {
            hql += " and ps.buyerCode like :BUYERCODE ";
            map.put("BUYERCODE", buyerCode + "%");
        }
        if (commodityCode != null && !commodityCode.equals("")) {
            hql += " and ps.commodityCode = :COMMODITYCODE ";
            map.put("COMMODITYCODE", commodityCode);
        }
        // Same make-buy rule as findOnDemandPart.
        if (makeBuy != null && !makeBuy.trim().equalsIgnoreCase("")) {
            if (makeBuy.trim().equalsIgnoreCase("MAKE")) {
                hql += " and ps.makeBuy = '" + makeBuy.trim() + "'";
            } else if (makeBuy.trim().equalsIgnoreCase("BUY")) {
                hql += " and ps.makeBuy = '" + makeBuy.trim() + "'";
            } else if (makeBuy.trim().equalsIgnoreCase("BOTH")) {
                hql += " and ps.makeBuy in ('MAKE','BUY') ";
            }
        }
        List poList = query(hql, map);

        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String pn = (String) item[0];
                String pa = (String) item[1];
                PartPK partPk = new PartPK(pn, pa);
                result.add(partPk);
            }
        }

        return result;
    }

    /**
     * Pages the parts of one exact buyer code with inventory quantities; the left join restricted
     * to the language code picks up the localized description, which replaces the part's own when
     * non-blank.
     */
    public List findPartByBuyerCode(String buyerCode, String languageCode, boolean deleted, int firstIndex, int maxLength)
            throws DBAccessException {
        String hql = "select ps.pk.partNumber, "
                + " ps.pk.partType, "
                + " ps.buyerCode, "
                + " ps.hold, "
                + " ps.bill, "
                + " ps.drawing, "
                + " ps.wi, "
                + " ps.partUnit, "
                + " ps.description, "
                + " pt.onhand, "
                + " pt.workInProcessQty, "
                + " pt.onDemandQty, "
                + " pt.onOrderQty, "
                + " pd.description "
                + " from Part ps left join ps.partInventory pt "
                + " left join ps.multiLanguage pd with pd.pk.languageCode = :LANGUAGECODE "
                + " where ps.buyerCode = :BUYERCODE ";
        HashMap map = new HashMap();
        map.put("BUYERCODE", buyerCode);
        map.put("LANGUAGECODE", languageCode);

        if (deleted) {
            hql += " and ps.deleted != '' ";
        } else {
            hql += " and ps.deleted = '' ";
        }
        hql += " order by ps.pk.partNumber asc  ";

        List poList = query(hql, map, firstIndex, maxLength);

        List result = new ArrayList();

        // The toString of an empty list is '[]', so this test only screens out null.
        if (poList != null && !poList.toString().equals("")) {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) {

                Object[] item = (Object[]) iter.next();

                String pn = (String) item[0];
                String pa = (String) item[1];
                String bCode = (String) item[2];
                String hold = (String) item[3];
                String bill = (String) item[4];
                String drawing = (String) item[5];
                String wi = (String) item[6];
                String unit = (String) item[7];
                String description = (String) item[8];
                BigDecimal onhand = (BigDecimal) item[9];
                BigDecimal wip = (BigDecimal) item[10];
                BigDecimal onDemand = (BigDecimal) item[11];
                BigDecimal onOrder = (BigDecimal) item[12];
                String localDesc = (String) item[13];

                if (localDesc != null && !localDesc.trim().equalsIgnoreCase("")) {
                    description = localDesc;
                }

                PartWithInventoryInfoListResult resultItem = new PartWithInventoryInfoListResult();
                resultItem.setPartNumber(pn);
                resultItem.setPartType(pa);
                // Every row is from the part table, so the origin is fixed to INVENTORY.
                resultItem.setPartFrom("INVENTORY");
                resultItem.setBuyerCode(bCode);
                resultItem.setHold(hold);
                resultItem.setBill(bill);
                resultItem.setDwg(drawing);
                resultItem.setWi(wi);
                resultItem.setUnit(unit);
                resultItem.setDescription(description);
                resultItem.setOnhand(onhand);
                resultItem.setInwip(wip);
                resultItem.setOnorder(onOrder);
                resultItem.setOndemand(onDemand);
                result.add(resultItem);
            }
        }
        return result;
    }

    public int getPartByBuyerCodeCount(String buyerCode, String languageCode, boolean deleted) throws DBAccessException {
        // Counts parts of the buyer code with the same deleted test; languageCode does not affect
        // the count.
        String hql = "select count(*) "
                + " from Part ps "
                + " where ps.buyerCode = :BUYERCODE ";
        HashMap map = new HashMap();
        map.put("BUYERCODE", buyerCode);
        if (deleted) {
            hql += " and ps.deleted != '' ";
        } else {
            hql += " and ps.deleted = '' ";
        }
        return getCount(hql, map);
    }

    /**
     * isTool switches the entity from Part to Tool, and part numbers starting with 'NA' are
     * excluded; the buyer, make-buy, commodity and range filters follow findOnDemandPart.
     */
    public List findAllPartNumberOnDemand(MrpReportAgent agent, boolean isTool) throws DBAccessException {

        String partFrom;
        String partTable;
        partFrom = isTool ? "TOOL ROOM" : "INVENTORY";
        partTable = isTool ? "Tool" : "Part";

        String hql = "SELECT distinct pt.pk.partNumber, pt.pk.partType "
                + " FROM " + partTable + " ps "
                + " LEFT JOIN ps.partInventory pt"
                + " where pt.onDemandQty>0 and pt.pk.partNumber not like 'NA%' ";

        HashMap map = new HashMap();

        // Buyer Code
        if (agent.getBuyerCode() != null && !agent.getBuyerCode().equals("")) {
            hql += " and ps.buyerCode like :BUYERCODE ";
            map.put("BUYERCODE", agent.getBuyerCode() + "%");
        }

        if (agent.getMakeBuy() != null && !agent.getMakeBuy().trim().equalsIgnoreCase("")) {
            if (agent.getMakeBuy().trim().equalsIgnoreCase("MAKE")) {
                hql += " and ps.makeBuy = '" + agent.getMakeBuy().trim() + "'";
            } else if (agent.getMakeBuy().trim().equalsIgnoreCase("BUY")) {
                hql += " and ps.makeBuy = '" + agent.getMakeBuy().trim() + "'";
            } else if (agent.getMakeBuy().trim().equalsIgnoreCase("BOTH")) {
                hql += " and ps.makeBuy in ('MAKE','BUY') ";
            }
        }
        // Commodity
        if (agent.getCommodityCode() != null && !agent.getCommodityCode().equals("")) {
            hql += " and ps.commodityCode = :COMMODITYCODE ";
            map.put("COMMODITYCODE", agent.getCommodityCode());
        }

        if (agent.getPartNumberFrom() != null && !agent.getPartNumberFrom().trim().equals("") &&
                (agent.getPartNumberTo() == null || agent.getPartNumberTo().trim().equals(""))) {
            hql += " and ps.pk.partNumber > :PNFROM ";
            map.put("PNFROM", agent.getPartNumberFrom());
        } else if ((agent.getPartNumberFrom() != null &&
                !agent.getPartNumberFrom().trim().equals("")) || (agent.getPartNumberTo() == null ||
                        agent.getPartNumberTo().trim().equals(""))) {
            if ((agent.getPartNumberFrom() != null && !agent.getPartNumberFrom().trim().equals("")) &&
                    (agent.getPartNumberTo() != null && !agent.getPartNumberTo().trim().equals(""))) {
                hql += " and ps.pk.partNumber between :PNFROM and :PNTO ";
                map.put("PNFROM", agent.getPartNumberFrom());
                map.put("PNTO", agent.getPartNumberTo());
            }
        } else {
            hql += " and ps.pk.partNumber < :PNTO ";
            map.put("PNTO", agent.getPartNumberTo());
        }
        List poList = query(hql, map);

        List result = new ArrayList();

        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String pn = (String) item[0];
                String pa = (String) item[1];
                PartPK partPk = new PartPK(pn, pa);
                result.add(partPk);
            }
        }

        return result;
    }

    public List findPartNumberByUsage(MrpReportAgent agent, boolean isTool) throws DBAccessException {

        String partFrom;
        String partTable;
        partFrom = isTool ? "TOOL ROOM" : "INVENTORY";
        partTable = isTool ? "Tool" : "Part";

        // Returns null, not an empty list, for a missing agent, no usage choice, 'NoUsage' or any
        // unknown choice.
        if (agent == null || agent.getListUsage() == null || agent.getListUsage().trim().equals("") ||
                agent.getListUsage().trim().equalsIgnoreCase("NoUsage")) {
            return null;
        }

        String usage = "";

        // 'QtrUsage' selects quarterUsage and 'YrUsage' yearUsage, both without case; the chosen
        // name is placed in the HQL.
        if (agent.getListUsage().trim().equalsIgnoreCase("QtrUsage")) {
            usage = "quarterUsage";
        } else if (agent.getListUsage().trim().equalsIgnoreCase("YrUsage")) {
            usage = "yearUsage";
        } else {
            return null;
        }

        // Parts with a positive value in the chosen usage column; the other filters are as in
        // findAllPartNumberOnDemand.
        String hql = "SELECT distinct pt.pk.partNumber, pt.pk.partType "
                + " FROM " + partTable + " ps "
                + " LEFT JOIN ps.partInventory pt"
                + " where pt." + usage + ">0 and pt.pk.partNumber not like 'NA%' ";

        HashMap map = new HashMap();

        // Buyer Code
        if (agent.getBuyerCode() != null && !agent.getBuyerCode().equals("")) {
            hql += " and ps.buyerCode like :BUYERCODE ";
            map.put("BUYERCODE", agent.getBuyerCode() + "%");
        }

        if (agent.getMakeBuy() != null && !agent.getMakeBuy().trim().equalsIgnoreCase("")) {
            if (agent.getMakeBuy().trim().equalsIgnoreCase("MAKE")) {
                hql += " and ps.makeBuy = '" + agent.getMakeBuy().trim() + "'";
            } else if (agent.getMakeBuy().trim().equalsIgnoreCase("BUY")) {
                hql += " and ps.makeBuy = '" + agent.getMakeBuy().trim() + "'";
            } else if (agent.getMakeBuy().trim().equalsIgnoreCase("BOTH")) {
                hql += " and ps.makeBuy in ('MAKE','BUY') ";
            }
        }
        // Commodity
        if (agent.getCommodityCode() != null && !agent.getCommodityCode().equals("")) {
            hql += " and ps.commodityCode = :COMMODITYCODE ";
            map.put("COMMODITYCODE", agent.getCommodityCode());
        }

        if (agent.getPartNumberFrom() != null && !agent.getPartNumberFrom().trim().equals("") &&
                (agent.getPartNumberTo() == null || agent.getPartNumberTo().trim().equals(""))) {
            hql += " and ps.pk.partNumber > :PNFROM ";
            map.put("PNFROM", agent.getPartNumberFrom());
        } else if ((agent.getPartNumberFrom() != null && !agent.getPartNumberFrom().trim().equals("")) ||
                (agent.getPartNumberTo() == null || agent.getPartNumberTo().trim().equals(""))) {
            if ((agent.getPartNumberFrom() != null && !agent.getPartNumberFrom().trim().equals("")) &&
                    (agent.getPartNumberTo() != null && !agent.getPartNumberTo().trim().equals(""))) {
                hql += " and ps.pk.partNumber between :PNFROM and :PNTO ";
                map.put("PNFROM", agent.getPartNumberFrom());
                map.put("PNTO", agent.getPartNumberTo());
            }
        } else {
            hql += " and ps.pk.partNumber < :PNTO ";
            map.put("PNTO", agent.getPartNumberTo());
        }

        List poList = query(hql, map);
        List result = new ArrayList();

        if (poList != null && poList.size() > 0) {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String pn = (String) item[0];
                String pa = (String) item[1];
                PartPK partPk = new PartPK(pn, pa);
                result.add(partPk);
            }
        }

        return result;
    }

    /**
     * Column names are concatenated into the select after pk, so they must be PartInventory
     * property names; the key is dropped from the row, leaving qtys[i] for qtyColumns[i]. Returns
     * null when the part has no inventory row.
     */
    public BigDecimal[] getPartQtys(PartPK pk, String[] qtyColumns) throws DBAccessException {

        String hql = "select pk ";
        for (int i = 0; i < qtyColumns.length; i++) {
            hql += ", pt." + qtyColumns[i] + " ";
        }
        hql += " from PartInventory as pt where pt.pk.partNumber=:PN and pt.pk.partType=:PA ";
        HashMap map = new HashMap();
        map.put("PN", pk.getPartNumber());
        map.put("PA", pk.getPartType());
        List list = query(hql, map);

        BigDecimal[] qtys = null;
        if (list != null && list.size() > 0) {
            Object[] items = (Object[]) list.get(0);
            // e.g. columns {'onhand','onOrderQty'} give a row of three values and an array of two.
            qtys = new BigDecimal[items.length - 1];
            for (int i = 1; i < items.length; i++) {
                qtys[i - 1] = (BigDecimal) items[i];
            }
        }
        return qtys;
    }

    public BigDecimal[] getPartNormalThreeQtys(PartPK pk) throws DBAccessException {
        // Order of the result: onhand, onOrderQty, onDemandQty.
        return getPartQtys(pk, new String[] { "onhand", "onOrderQty", "onDemandQty" });
    }


	/**
	 * Prefers the description in the given language; a null or blank one falls back to the part's
	 * own description, and a missing part gives ''.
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
			if ((desc == null) || (desc.trim().equalsIgnoreCase(""))) {
				desc = (String) obj[0];
			}
		}
		return desc;
	}

	public PartToAuditFlagResult getPartToAuditBOMFlagResult(PartPK pk) throws DBAccessException {
		// Aliases pk, description and flagString fill PartToAuditFlagResult; the four audit
		// methods differ only in the column used as flagString.
		String hql = "select pk as pk, description as description, bill as flagString from Part where pk.partNumber=:PN and pk.partType=:PA";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		return (PartToAuditFlagResult) this.getObjectByHqlTransformer(hql, map, PartToAuditFlagResult.class);
	}

	public PartToAuditFlagResult getPartToAuditPictureFlagResult(PartPK pk) throws DBAccessException {
		// flagString here is havePicture.
		String hql = "select pk as pk, description as description, havePicture as flagString from Part where pk.partNumber=:PN and pk.partType=:PA";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		return (PartToAuditFlagResult) this.getObjectByHqlTransformer(hql, map, PartToAuditFlagResult.class);
	}

	public PartToAuditFlagResult getPartToAuditWIFlagResult(PartPK pk) throws DBAccessException {
		// flagString here is wi.
		String hql = "select pk as pk, description as description, wi as flagString from Part where pk.partNumber=:PN and pk.partType=:PA";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		return (PartToAuditFlagResult) this.getObjectByHqlTransformer(hql, map, PartToAuditFlagResult.class);
	}

	public PartToAuditFlagResult getPartToAuditDrawingFlagResult(PartPK pk) throws DBAccessException {
		// The drawing variant also fills partFrom with the constant 'INVENTORY'.
		String hql = "select pk as pk,  'INVENTORY' as partFrom,  description as description,  drawing as flagString  from Part where pk.partNumber=:PN and pk.partType=:PA";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		return (PartToAuditFlagResult) this.getObjectByHqlTransformer(hql, map, PartToAuditFlagResult.class);
	}

	public List findRollUPPartStandardCostResults(String pnLike, int firstIndex, int maxLength) throws DBAccessException {
		// Defaults to type 'P/A' and an offset of 1.
		return findRollUPPartStandardCostResults(pnLike, "P/A", BigDecimal.ONE, firstIndex, maxLength);
	}

	public int getRollUPPartStandardCostResultsCount(String pnLike) throws DBAccessException {
		// Same defaults as findRollUPPartStandardCostResults(String, int, int).
		return getRollUPPartStandardCostResultsCount(pnLike, "P/A", BigDecimal.ONE);
	}

	public List findRollUPPartStandardCostResults(String pnLike, String pnType, BigDecimal offset, int firstIndex, int maxLength) throws DBAccessException {
		// Native SQL comparing, for each part with a bm row, its std_cost with roll_up, the sum of
		// bn.bq times each item's own std_cost, keeping only parts whose difference is at least
		// offset; e.g. std_cost 10 with items 2 times 3 and 1 times 3.5 gives roll_up 9.5 and a
		// difference of 0.5, left out at the default offset 1.
		String sql = "SELECT ps.pn, ps.pa, ps.ed, ps.bom, concat(pt.pcode,'  ') as pcode, pt.std_cost, SUM(bn.bq*bn_pt.std_cost) AS roll_up FROM ps,pt,bm  "
				+ "LEFT JOIN bn ON bn.bn=bm.bn AND bn.ba=bm.ba LEFT JOIN pt AS bn_pt ON bn_pt.pn=bn.pn AND bn_pt.pa=bn.pa WHERE ps.pn=pt.pn and ps.pa=pt.pa AND ps.pn=bm.bn AND ps.pa=bm.ba AND pt.pcode IN ('A','P','') ";

		HashMap<String, Object> map = new HashMap<String, Object>();

		if ((pnLike != null) && !("".equals(pnLike.trim()))) {
			sql += "and ps.pn like :PN ";
			map.put("PN", pnLike.trim().toUpperCase() + "%");
		}

		// The type is compared upper-case; blank or 'ALL' means any.
		if ((pnType != null) && !("".equals(pnType.trim())) && !("ALL".equals(pnType.trim().toUpperCase()))) {
			sql += "and ps.pa = :PA ";
			map.put("PA", pnType.trim().toUpperCase());
		}

		// A null offset falls back to 1, since the HAVING clause always binds it.
		if (offset == null) {
			offset = BigDecimal.ONE;
		}

		// Grouping by part number and type turns the item rows into one sum per part.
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
			// pcode was concatenated with two spaces in the SQL, so the text carries them.
			String pcode = new String(items[4].toString());
			BigDecimal stdCost = new BigDecimal(items[5].toString());
			BigDecimal rollUp = null;
			// roll_up may come back null; the result's roll-up cost is then left null.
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
		// Same SQL as findRollUPPartStandardCostResults; getSqlCount receives the whole grouped
		// query.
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
		return this.getSqlCount(sql, map);

	}

	public RollUPPartStandardCostResult getRollUPPartStandardCostResult(PartPK pk) throws DBAccessException {
		// Key values are trimmed and upper-cased before binding.
		String hql = "select ps.pk as pk, ps.description as description, ps.bill as bill, pt.PCode as pcode, pt.standardCost as standardCost from Part ps "
				+ "left join ps.partInventory pt where ps.pk.partNumber=:PN and ps.pk.partType=:PA";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("PN", pk.getPartNumber().trim().toUpperCase());
		map.put("PA", pk.getPartType().trim().toUpperCase());
		RollUPPartStandardCostResult res = (RollUPPartStandardCostResult) this.getObjectByHqlTransformer(hql, map, RollUPPartStandardCostResult.class);
		// A part whose bill value is blank reports its own standard cost as the roll-up.
		if ((res != null) && "".equals(res.getBill().trim())) {
			res.setRollupStdCost(res.getStandardCost());
		}
		return res;
	}

	public List getSpareSaleableParts(String pnLike, String description) throws DBAccessException {
		// Model and commodity filters off, non-deleted parts only, and catalog parts excluded.
		return this.getSpareSaleableParts(pnLike, null, null, description, false, false);
	}

	public List getSpareSaleableParts(String pnLike, String model, String commodity, String description, boolean deleted, boolean includeOther) throws DBAccessException {
		// Saleable parts, those with a non-empty saleable value, with optional prefix filters on
		// number, model and description and an exact commodity code.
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

		// With includeOther true the set stays empty, so no part is skipped; otherwise parts
		// already in a catalog as INVENTORY are left out.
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

	public boolean isBillByPKExist(PartPK pk) throws DBAccessException {
		// The part key is compared with the bill's own key, number to billNumber and type to
		// billType.
		String hql = "select count(*) from Bill where pk.billNumber =:PN and pk.billType = :PA ";
		HashMap map = new HashMap();
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		return this.isExist(hql, map);
	}

	public boolean isBillItemByPKExist(PartPK pk) throws DBAccessException {
		// True when any bill item uses the part.
		String hql = "select count(*) from BillItem where partNumber =:PN and partType = :PA ";
		HashMap map = new HashMap();
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		return this.isExist(hql, map);
	}

	public void auditDwgBomFlag() throws DBAccessException {
		// Recomputes drawing and BOM flags for all parts in three statements: clear both, set dwg
		// where part_dwf has a row, set bom where bm has a row. The clear must run first, or it
		// would wipe the flags just set.
		String sql1 = "update ps set LDATE = LDATE, dwg='', bom = ''";
		String sql2 = "update ps, part_dwf set ps.LDATE = ps.LDATE, ps.dwg = 'DWG' where ps.pn = part_dwf.pn and ps.pa = part_dwf.pa";
		String sql3 = "update ps, bm set ps.LDATE = ps.LDATE, ps.bom = 'BOM' where ps.pn = bm.bn and ps.pa = bm.ba";
		this.updateBySql(sql1);
		this.updateBySql(sql2);
		this.updateBySql(sql3);

	}

	public Collection<PartOnHandWithPartBasicInfoResult> findAllPartsWithOnhandInfo(String partNumber, String partDescription, String partType, int firstIndex, int maxLength)
			throws DBAccessException {
		// Non-deleted parts with inventory fields, aliased for PartOnHandWithPartBasicInfoResult;
		// number and type are prefixes and the description matches anywhere.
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
			map.put("DESCRIPTION", "%" + partDescription.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType)) {
			hql += " and ps.pk.partType like :PARTTYPE ";
			map.put("PARTTYPE", partType.trim() + "%");
		}
		return this.findByHqlTransformer(hql, map, PartOnHandWithPartBasicInfoResult.class, firstIndex, maxLength);
	}

	public int getAllPartsWithOnhandInfoCount(String partNumber, String partDescription, String partType) throws DBAccessException {
		// Same conditions as findAllPartsWithOnhandInfo(String, String, String, int, int).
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
		// throws NullPointerException. A part type of "ALL" takes every type.
		if (BB2Util.isNotEmptyString(partNumber.trim())) {
			hql += " and ps.pk.partNumber like :PARTNUMBER ";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType.trim()) && !partType.trim().equals("ALL")) {
			hql += " and ps.pk.partType = :PTYPE";
			map.put("PTYPE", partType.trim());
		}
		hql += " and ps.deleted = false";
		return this.getCount(hql, map);
	}

	public Collection<PartBasicInfo> getPartCost(String partNumber, String partType, int firstIndex, int maxLength) throws DBAccessException {
		// Pages non-deleted parts with their average cost; for each row one more native query
		// takes the last purchase cost from the newest purchase order item of the part from
		// INVENTORY, excluding NOT APPROVED and CANCELLED items.
		String hql = "select ps.pk.partNumber, ps.pk.partType, ps.description, ps.revision, ps.partUnit, ps.modelNumber,ps.productCode, ps.commodityCode, ps.comment, ps.origin, "
				+ "ps.lastUser, ps.lastChangeDate ,pt.averageCost from  Part ps left join ps.partInventory pt where 1=1";
		HashMap map = new HashMap();
		if (BB2Util.isNotEmptyString(partNumber.trim())) {
			hql += " and ps.pk.partNumber like :PARTNUMBER ";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType.trim()) && !partType.trim().equals("ALL")) {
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
			// Columns read with toString must not be null; modelNumber, comment and origin are
			// cast and may be null.
			PartPK partPk = new PartPK(objs[0].toString(), objs[1].toString());
			partBasicInfo.setPartPk(partPk);
			partBasicInfo.setDescription(objs[2].toString());
			partBasicInfo.setRevision(objs[3].toString());
			partBasicInfo.setPartUnit(objs[4].toString());
			partBasicInfo.setModelNumber((String) objs[5]);
			partBasicInfo.setProductCode(objs[6].toString());
			partBasicInfo.setCommodityCode(objs[7].toString());
			partBasicInfo.setComment((String) objs[8]);
			partBasicInfo.setOrigin((String) objs[9]);
			partBasicInfo.setLastUser(objs[10].toString());
			partBasicInfo.setLastChangeDate((Date) objs[11]);
			partBasicInfo.setAverageCost((BigDecimal) objs[12]);
			String sql = "select cost from poi, po  " + "where po.po = poi.po " + "and poi.pn = :PN" + " and poi.pa = :PA "
					+ " and poi.pn_from = '" + "INVENTORY" + "'" + " and poi.status not like '" + "NOT APPROVED" + "' " + " and poi.status not like '" + "CANCELLED"
					+ "'";
			// Newest entered date first, then poi.po and poi.pi descending, so the first row is
			// the most recent purchase.
			sql += " order by po.entered desc, poi.po desc, poi.pi desc";
			HashMap<String, Object> costMap = new HashMap<String, Object>();
			costMap.put("PN", partPk.getPartNumber());
			costMap.put("PA", partPk.getPartType());
			// Only the first row is fetched.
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

	public Collection<PartOnHandWithPartBasicInfoResult> findAllTempToDeleteParts(int firstIndex, int maxLength) throws DBAccessException {
		// Parts listed in TempPartsToDelete with an empty bom value and deleted '1', joined with
		// their inventory quantities.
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
		// Same conditions as findAllTempToDeleteParts; no parameters are bound.
		String hql = "select count(*)  from TempPartsToDelete temp,Part as ps left join ps.partInventory pt  where temp.pk.partNumber = ps.pk.partNumber and temp.pk.partType = ps.pk.partType "
				+ " and temp.bom = '' and temp.deleted ='1' ";
		return this.getCount(hql, null);
	}

    public void updatePartWithOnhands(PartWithOnhandsVO vo) throws DBAccessException {
        // Adds each on-hand location VO through WareHouseInventoryDao; the part's own fields are
        // not written.
        Set<PartOnhandVO> onhand = vo.getOnHandLocations();
        WareHouseInventoryDao dao = new WareHouseInventoryDao(getBB2Account());
        if (onhand != null && !onhand.isEmpty()) {
            for (Iterator iter = onhand.iterator(); iter.hasNext();) {
                PartOnhandVO element = (PartOnhandVO)iter.next();
                dao.addPartOnhand(element);
            }
        }
    }
    
    private void deletePartOnhandsByPart(PartPK pk) throws DBAccessException {
        // Bulk delete of every on-hand row of the part.
        String hql = "delete from PartOnhand where pk.partNumber =:PN and pk.partType =:PA ";
        HashMap map = new HashMap();
        map.put("PN", pk.getPartNumber());
        map.put("PA", pk.getPartType());
        updateByHql(hql, map);
    }
    
    public PartWithOnhandsVO getPartWithOnhands(PartPK pk, String languageCode) throws DBAccessException {
        // Loads the part with its on-hand rows; the first localized description whose code matches
        // languageCode without case becomes the description, and languageCode is trimmed, so it
        // must be non-null when the part has localized descriptions.
        PartWithOnhandsVO vo = (PartWithOnhandsVO)findByPk(PartWithOnhands.class, pk);
        if (vo != null && vo.getMultiLanguage() != null && vo.getMultiLanguage().size() != 0) {
            PartDescriptionVO item;
            for (Iterator iter = vo.getMultiLanguage().iterator(); iter.hasNext();) {
                item = (PartDescriptionVO)iter.next();
                if (item.getPk().getLanguageCode().equalsIgnoreCase(languageCode.trim())) {
                    vo.setDescription(item.getDescription());
                    break;
                }
            }
        }
        return vo;
    }
    
    public PartWithOnhands getPartWithOnhandsPO(PartPK pk) throws DBAccessException {
        return (PartWithOnhands)findPoByPk(PartWithOnhands.class, pk);
    }
    

    public List<PartBasicInfoWithNewListPrice>
        findPartsByCommodityCode(BigDecimal listPricePercent,
                                                                                          String commodityCodeLike, int firstIndex,
                                                                                          int maxLength) throws DBAccessException {
        // The percentage moves two decimal places, e.g. 5 becomes 0.05 and newListPrice is
        // listPrice times 1.05; null means no change.
        listPricePercent = listPricePercent == null ? BigDecimal.ZERO : listPricePercent.movePointLeft(2);
        String hql = "select ps.pk as partPk, " + 
        " ps.revision as revision, " + 
        " ps.hold as hold, " + 
        " ps.drawing as drawing, " + 
        " ps.bill as bill, " + 
        " ps.traceable as traceable, " + 
        " ps.description as description, " + 
        " ps.wi as wi, " + 
        " ps.partUnit as partUnit, " + 
        " ps.makeBuy as makeBuy, " + 
        " ps.shippingWeight as weight," +
        " ps.shippingWeightUnit as weightUnit," +
        " ps.buyerCode as buyerCode, " + 
        " ps.material as material, " + 
        " ps.modelNumber as modelNumber, " + 
        " ps.commodityCode as commodityCode, " + 
        " ps.productCode as productCode, " + 
        " ps.volume as volume, " + 
        " ps.volumeUnit as volumeUnit, " + 
        " ps.engGroup as engGroup, " + 
        " ps.securityLevel as securityLevel, " + 
        " ps.saleable as saleable, " + 
        " pt.listPrice as listPrice, " + 
        " pt.listPrice*(1+:LISTPRICEPERCENT) as newListPrice, " + 
        " pt.averageCost as avgCost, " + 
        " pt.standardCost as stdCost " + 
        " from Part ps, PartInventory pt " + 
        " where ps.pk.partNumber = pt.pk.partNumber " + 
        " and ps.pk.partType = pt.pk.partType ";
        HashMap map = new HashMap();
        map.put("LISTPRICEPERCENT", listPricePercent);
        if (BB2Util.isNotEmptyString(commodityCodeLike)) {
            hql += " and ps.commodityCode like :COMMODITYCODE";
            map.put("COMMODITYCODE", commodityCodeLike + "%");
        }
        return findByHqlTransformer(hql, map, PartBasicInfoWithNewListPrice.class, firstIndex, maxLength);
    }
    
    public int getPartsCountByCommodityCode(BigDecimal listPricePercent,
                                                                                          String commodityCodeLike) throws DBAccessException {
        // Same join and commodity prefix as findPartsByCommodityCode, so count and pages agree.
        String hql = "select count(*) from Part ps, PartInventory pt " + 
        " where ps.pk.partNumber = pt.pk.partNumber " + 
        " and ps.pk.partType = pt.pk.partType ";
        HashMap map = new HashMap();
        if (BB2Util.isNotEmptyString(commodityCodeLike)) {
            hql += " and ps.commodityCode like :COMMODITYCODE";
            map.put("COMMODITYCODE", commodityCodeLike + "%");
        }
        return getCount(hql, map);
    }
    
    public void updatePartsListPrice(BigDecimal listPricePercent, String commodityCodeLike) throws DBAccessException {
        // Same percentage conversion as findPartsByCommodityCode; the factor goes into the native
        // SQL text while the commodity prefix is bound.
        listPricePercent = listPricePercent == null ? BigDecimal.ZERO : listPricePercent.movePointLeft(2);
        String sql = "update ps, pt set pt.list_price = pt.list_price*(1+" + listPricePercent + ") " + 
                     " where ps.pn = pt.pn " + 
                     " and ps.pa = pt.pa ";
        HashMap map = new HashMap();
        if (BB2Util.isNotEmptyString(commodityCodeLike)) {
            sql += " and ps.commodity_code like :COMMODITYCODE";
            map.put("COMMODITYCODE", commodityCodeLike + "%");
        }
        updateBySql(sql, map);
    }
    
    public void insertListPriceLog(BigDecimal listPricePercent, String commodityCodeLike) throws DBAccessException {
        // Must run after updatePartsListPrice with the same arguments, because it reads the new
        // prices and derives the old ones; e.g. 10 percent and a stored 110 log old 100 and new
        // 110.
        listPricePercent = listPricePercent == null ? BigDecimal.ZERO : listPricePercent.movePointLeft(2);
        String hql = "select ps.pk.partNumber, ps.pk.partType, pt.listPrice, ps.description, ps.revision, ps.saleable" + 
                     " from Part ps, PartInventory pt" + 
                     " where ps.pk.partNumber = pt.pk.partNumber" +
                     " and ps.pk.partType = pt.pk.partType ";
        HashMap map = new HashMap();
        if (BB2Util.isNotEmptyString(commodityCodeLike)) {
            hql += " and ps.commodityCode like :COMMODITYCODE";
            map.put("COMMODITYCODE", commodityCodeLike + "%");
        }
        List list = query(hql, map);
        for (Iterator iter = list.iterator(); iter.hasNext();) {
            Object[] obj = (Object[])iter.next();
            String partNumber = (String)obj[0];
            String partType = (String)obj[1];
            BigDecimal listPrice = (BigDecimal)obj[2];
            String desc = (String)obj[3];
            String rv = (String)obj[4];
            String saleable = (String)obj[5];
            
            ListPriceLogVO vo = new ListPriceLogVO();
            vo.setPartNumber(partNumber);
            vo.setPartType(partType);
            // Each log row is stamped with the current time and the account's legal name.
            vo.setLastChangeDate(new Date());
            vo.setLastChangeUser(CommonUtil.getLegalName(getBB2Account()));
            
            // the stored price is already the new one; derive the old price from it
            vo.setOldPrice(listPrice.divide(BigDecimal.ONE.add(listPricePercent), MathContext.DECIMAL64));
            vo.setNewPrice(listPrice);
            vo.setPartFrom("INVENTORY");
            vo.setDescription(desc);
            vo.setRevision(rv);
            // Saleable is logged as true only for 'Y' in any case.
            vo.setSaleAble("Y".equalsIgnoreCase(saleable));
            
            addLisPriceLog(vo);
        }
    }
    
    public Collection<PartBasicInfoWithNewEngGroup> findPartsByPartEngGroup(String partNumber, String partType, String engGroup, String newEngGroup, int firstIndex, int maxLength) throws DBAccessException {
        Collection<PartBasicInfoWithNewEngGroup> result = new ArrayList<PartBasicInfoWithNewEngGroup>();
        // Reuses findPart with an engGroup prefix, isDeleted null, no description filter and
        // findType true, then copies each PartBasicInfo into a PartBasicInfoWithNewEngGroup
        // carrying the target group.
        List<PartBasicInfo> list = findPart(partNumber, null, partType, null, null, null, null, 
                      false, false, false, false, null, null, true, 
                      engGroup, null, null, firstIndex, maxLength);
        if(list != null && list.size() > 0) {
            for(PartBasicInfo partBasic : list) {
                PartBasicInfoWithNewEngGroup group = new PartBasicInfoWithNewEngGroup();
                group.setNewEngGroup(newEngGroup);
                group.setBill(partBasic.getBill());
                group.setBuyerCode(partBasic.getBuyerCode());
                group.setCommodityCode(partBasic.getCommodityCode());
                group.setDescription(partBasic.getDescription());
                group.setDrawing(partBasic.getDrawing());
                group.setEngGroup(partBasic.getEngGroup());
                group.setHavePicture(partBasic.getHavePicture());
                group.setHold(partBasic.getHold());
                group.setLastChangeDate(partBasic.getLastChangeDate());
                group.setLastUser(partBasic.getLastUser());
                group.setMakeBuy(partBasic.getMakeBuy());
                group.setMaterial(partBasic.getMaterial());
                group.setModelNumber(partBasic.getModelNumber());
                group.setOrigin(partBasic.getOrigin());
                group.setPartPk(partBasic.getPartPk());
                group.setPartUnit(partBasic.getPartUnit());
                group.setProductCode(partBasic.getProductCode());
                group.setRevision(partBasic.getRevision());
                group.setSaleable(partBasic.getSaleable());
                group.setSalesDrawing(partBasic.getSalesDrawing());
                group.setSecurityLevel(partBasic.getSecurityLevel());
                group.setTraceable(partBasic.getTraceable());
                group.setVolume(partBasic.getVolume());
                group.setVolumeUnit(partBasic.getVolumeUnit());
                group.setWeight(partBasic.getWeight());
                group.setWeightUnit(partBasic.getWeightUnit());
                group.setWi(partBasic.getWi());
                group.setDetectionStandard(partBasic.getDetectionStandard());
                result.add(group);
            }
        }
        return result;
    }
    
    public int getPartsCountByPartEngGroup(String partNumber, String partType, String engGroup, String newEngGroup) throws DBAccessException {
        // Same arguments as the findPart call in findPartsByPartEngGroup; newEngGroup does not
        // affect the count.
        return getPartCount(partNumber, null, partType, null, null, null, null, false, false, false, false, null, null, true, engGroup, null, null, null);
    }
    
    public void batchUpdatePartsEngGroup(String partNumber, String partType, String engGroup, String newEngGroup) throws DBAccessException {
        // Native update of every part matching the same filters as findPartsByPartEngGroup (number
        // prefix, type unless isNotAllString rejects it, group prefix); like that search, it
        // applies no deleted test.
        String sql = "update ps set ps.eng_group = :NEWENGGROUP " + 
                     " where 1 = 1 ";
        HashMap map = new HashMap();
        map.put("NEWENGGROUP", newEngGroup);
        if(BB2Util.isNotEmptyString(partNumber)) {
            sql += " and ps.pn like :PN";
            map.put("PN", partNumber + "%");
        }
        if(BB2Util.isNotAllString(partType)) {
            sql += " and ps.pa = :PA";
            map.put("PA", partType);
        }
        if(BB2Util.isNotEmptyString(engGroup)) {
            sql += " and ps.eng_group like :ENGGROUP";
            map.put("ENGGROUP", engGroup + "%");
        }
        updateBySql(sql, map);
    }
    
    public EngGroupUserVO addEngGroupUser(EngGroupUserVO vo) throws DBAccessException {
        // Same insert-and-reconvert path as the other add methods, keyed by group and employee.
        EngGroupUser po = (EngGroupUser)PVFactory.getInstance().getPO(vo);
        EngGroupUser po1 = (EngGroupUser)add(po, po.getPk());
        return (EngGroupUserVO)PVFactory.getInstance().getVO(po1);
    }
    
    public void updateEngGroupUser(EngGroupUserVO vo) throws DBAccessException {
        EngGroupUser po = (EngGroupUser)PVFactory.getInstance().getPO(vo);
        update(po);
    }
    
    public void deleteEngGroupUser(EngGroupUserPK pk) throws DBAccessException {
        // Deletes by the composite key of group and employee.
        deletePO(EngGroupUser.class, pk);
    }
    
    public EngGroupUserVO getEngGroupUserByPk(EngGroupUserPK pk) throws DBAccessException {
        return (EngGroupUserVO)findByPk(EngGroupUser.class, pk);
    }
    
    public boolean isEngGroupUserExist(EngGroupUserPK pk) throws DBAccessException {
        // Both key parts must match.
        String hql = "select count(*) from EngGroupUser where pk.engGroupId = :ENGGROUPID and pk.empId = :EMPID";
        HashMap map = new HashMap();
        map.put("ENGGROUPID", pk.getEngGroupId());
        map.put("EMPID", pk.getEmpId());
        return isExist(hql, map);
    }
    
    public boolean isEngGroupInEngGroupUserExist(String engGroupId) throws DBAccessException {
        // Any user row for the group counts as a reference.
        String hql = "select count(*) from EngGroupUser where pk.engGroupId = :ENGGROUPID ";
        HashMap map = new HashMap();
        map.put("ENGGROUPID", engGroupId);
        return isExist(hql, map);
    }
    
    public Collection<EngGroupUserVO> findEngGroupUserByEmployeeId(String engGroupId, String empId, int firstIndex, int maxLength) throws DBAccessException {
        // Both filters are optional prefixes.
        String hql = "from EngGroupUser where 1 = 1";
        HashMap map = new HashMap();
        if(BB2Util.isNotEmptyString(engGroupId)) {
            hql += " and pk.engGroupId like :ENGGROUPID ";
            map.put("ENGGROUPID", engGroupId + "%");
        }
        if(BB2Util.isNotEmptyString(empId)) {
            hql += " and pk.empId like :EMPID ";
            map.put("EMPID", empId + "%");
        }
        return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
    }
    
    public int getEngGroupUserCountByEmpoyeeId(String engGroupId, String empId) throws DBAccessException {
        // Same conditions as findEngGroupUserByEmployeeId.
        String hql = "select count(*) from EngGroupUser where 1 = 1";
        HashMap map = new HashMap();
        if(BB2Util.isNotEmptyString(engGroupId)) {
            hql += " and pk.engGroupId like :ENGGROUPID ";
            map.put("ENGGROUPID", engGroupId + "%");
        }
        if(BB2Util.isNotEmptyString(empId)) {
            hql += " and pk.empId like :EMPID ";
            map.put("EMPID", empId + "%");
        }
        return getCount(hql, map);
    }
    
    public boolean isCurrentUserHasEngGroupPermission(PartPK pk, String employeeId) throws DBAccessException {
        boolean exist = false;
        // A blank employee ID always passes.
        if(employeeId == null || "".equals(employeeId.trim())) {
            return true;
        }
        String hql = "select ps.engGroup from Part ps where   "
            + "ps.pk.partNumber = :PARTNUMBER and ps.pk.partType = :PARTTYPE ";
        HashMap map = new HashMap();
        map.put("PARTNUMBER", pk.getPartNumber());
        map.put("PARTTYPE", pk.getPartType());
        // A missing part, or a part whose engGroup is null, fails.
        Object obj = queryObject(hql, map);
        if(obj != null) {
            hql = "select eg.pk.engGroupId from EngGroupUser eg where eg.pk.empId = :EMPID";
            map = new HashMap();
            map.put("EMPID", employeeId);
            // Only one group row of the employee is read through queryObject.
            Object obj2 = queryObject(hql, map);
            String partEngGroup = (String)obj;
            // A blank part group passes; an employee with no group row fails; otherwise the part's
            // group must start with the employee's group, e.g. 'MECH' allows 'MECH' and 'MECH-A'.
            if(partEngGroup.trim().isEmpty()) {
                exist = true;
            }
            else if(obj2 == null) {
                exist = false;
            }
            else {
                exist = partEngGroup.startsWith((String)obj2);
            }
        }
        return exist;
    }
    
    public PartCatagoryVO addPartCatagory(PartCatagoryVO vo) throws DBAccessException {
        PartCatagory po = (PartCatagory)PVFactory.getInstance().getPO(vo);
        // Inserted under the VO's key.
        po = (PartCatagory)add(po, vo.getPk());
        return (PartCatagoryVO)PVFactory.getInstance().getVO(po);
    }

    public void updatePartCatagory(PartCatagoryVO vo) throws DBAccessException {
        PartCatagory po = (PartCatagory)PVFactory.getInstance().getPO(vo);
        update(po);
    }

    public void deletePartCatagory(PartCatagoryPK pk) throws DBAccessException {
        deletePO(PartCatagory.class, pk);
    }

    public PartCatagoryVO getPartCatagoryByPk(PartCatagoryPK pk) throws DBAccessException {
        return (PartCatagoryVO)findByPk(PartCatagory.class, pk);
    }
    
    public void deletePartCatagory(String bigCatagory) throws DBAccessException {
        // Deletes every category under the big category by bulk HQL.
        String hql = "delete from PartCatagory pc where pc.pk.bigCatagory = :BIGCATAGORY";
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("BIGCATAGORY", bigCatagory);
        updateByHql(hql, map);
    }
    
    public Collection<PartCatagoryVO> findAllPartCatagorys() throws DBAccessException {
        // Ordered by big then small category.
        String hql = "from PartCatagory order by pk.bigCatagory,pk.smallCatagory";
        return PVFactory.getInstance().getVOList(query(hql));
    }
    
    public Collection<String> findAllBigCatagorys() throws DBAccessException {
        // Selects bigCatagory for every row, so a big category repeats once per small category.
        String hql = "select bigCatagory from PartCatagory";
        return PVFactory.getInstance().getVOList(query(hql));
    }
    
    public Collection<String> findAllSmallCatagorys(String bigCatagory) throws DBAccessException {
        String hql = "select smallCatagory from PartCatagory pc where pc.pk.bigCatagory = :BIGCATAGORY";
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("BIGCATAGORY", bigCatagory);
        // Integer.MAX_VALUE as page size takes all rows.
        return findByHqlTransformer(hql, map, String.class, 0, Integer.MAX_VALUE);
    }
    
    public boolean isPartCatagoryExist(PartCatagoryPK pk) throws DBAccessException {
        // Both key parts must match.
        String hql = "select count(*) from PartCatagory pc  where pc.pk.bigCatagory = :BIG and pc.pk.smallCatagory = :SMALL";
        HashMap map = new HashMap();
        map.put("BIG", pk.getBigCatagory());
        map.put("SMALL", pk.getSmallCatagory());
        return isExist(hql, map);
    }
    
    public String getMaxPartNumber(String partNumber, int digits) throws DBAccessException{
        // escape regexp metacharacters that occur in part numbers
        partNumber = partNumber.replace(".", "\\.").replace("(", "\\(").replace(")", "\\)");
        // Matches the prefix followed by exactly digits digits and nothing else; e.g. prefix 'AB.'
        // with 3 gives '^AB\.[0-9]{3}$', matching 'AB.042' but not 'AB.0420'.
        String queryRegexp = "^" + partNumber + "[0-9]{"+String.valueOf(digits)+"}$";
        // Descending order makes the first row the greatest, compared as strings; with a fixed
        // digit count that is also the numerically largest.
        String sql="select pn from ps where pn regexp :PN_REGEXP order by pn desc ";
        HashMap map = new HashMap();
        map.put("PN_REGEXP",queryRegexp);
        // queryObjectWithSql gives the single top value.
        String maxPartNumber = (String)queryObjectWithSql(sql,map);
        return  maxPartNumber;
    }
    
    public Collection<PartInspectionResult> findPartWithInspectionType(String partNumber, 
                                                                       String partType, 
                                                                       String partFrom, 
                                                                       String inspectionType,
                                                                       int firstIndex,
                                                                       int maxLength) throws DBAccessException {
        String fromPart = "";
        // 'TOOL ROOM' in any case queries Tool, anything else Part; a null partFrom throws.
        if(partFrom.equalsIgnoreCase("TOOL ROOM")){
            fromPart = "Tool";
        }
        else{
            fromPart = "Part";
        }
        // distinct over number, type, description and inspection type; all filters are exact.
        String hql = "select distinct ps.pk.partNumber, ps.pk.partType, ps.description, ps.inspectionType from " + fromPart + " ps where 1=1 ";
        HashMap map = new HashMap();
        if(BB2Util.isNotEmptyString(partNumber)){
            hql += " and ps.pk.partNumber = :PN";
            map.put("PN", partNumber);
        }
        if(BB2Util.isNotEmptyString(partType)){
            hql += " and ps.pk.partType = :PT";
            map.put("PT", partType);
        }
        if(BB2Util.isNotEmptyString(inspectionType)){
            hql += " and ps.inspectionType = :ID";
            map.put("ID", inspectionType);
        }
        List list = query(hql, map, firstIndex, maxLength);
        if(list == null) return null;
        
        ArrayList<PartInspectionResult> result = new ArrayList<PartInspectionResult>();
        for(Iterator iter = list.iterator();iter.hasNext();){
            Object[] obj = (Object[])iter.next();
            PartInspectionResult item = new PartInspectionResult();
            item.setPartNumber((String)obj[0]);
            item.setPartType((String)obj[1]);
            item.setDescription((String)obj[2]);
            item.setInspectionType((String)obj[3]);
            // The caller's partFrom is copied onto every result.
            item.setPartFrom(partFrom);
            result.add(item);
        }
        return result;
    }
    
    public int getPartWithInspectionTypeCount(String partNumber, 
                                                                       String partType, 
                                                                       String partFrom, 
                                                                       String inspectionType) throws DBAccessException {
        String fromPart = "";
        if(partFrom.equalsIgnoreCase("TOOL ROOM")){
            fromPart = "Tool";
        }
        else{
            fromPart = "Part";
        }
        // Same entity choice and filters as findPartWithInspectionType.
        String hql = "select count(*) from " + fromPart + " ps where 1=1 ";
        HashMap map = new HashMap();
        if(BB2Util.isNotEmptyString(partNumber)){
            hql += " and ps.pk.partNumber = :PN";
            map.put("PN", partNumber);
        }
        if(BB2Util.isNotEmptyString(partType)){
            hql += " and ps.pk.partType = :PT";
            map.put("PT", partType);
        }
        if(BB2Util.isNotEmptyString(inspectionType)){
            hql += " and ps.inspectionType = :ID";
            map.put("ID", inspectionType);
        }
        return getCount(hql, map);
    }


	/*
	 * Queries that find parts together with their on-hand inventory, counts for those queries,
	 * and a few lookups and deletions keyed on part data.
	 */

	public Collection<PartOnHandWithPartBasicInfoResult> findNotBillPartsWithOnhandInfo(String partNumber, String partDescription, String partType, int firstIndex, int maxLength, boolean isAdd) throws DBAccessException {
		// Non-deleted parts with inventory fields, aliased for PartOnHandWithPartBasicInfoResult;
		// isAdd true keeps parts with no Bill of the same number and type, false keeps only those
		// that have one.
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
			hql+= " and ps.pk.partType like :PARTTYPE ";
			map.put("PARTTYPE", partType.trim() + "%");
		}

		return (Collection<PartOnHandWithPartBasicInfoResult>)findByHqlTransformer(hql, map, PartOnHandWithPartBasicInfoResult.class, firstIndex, maxLength);
	}
	
	public int getNotBillPartsWithOnhandInfoCount(String partNumber, String partDescription, String partType, boolean isAdd) throws DBAccessException {
		// Same conditions as findNotBillPartsWithOnhandInfo.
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
		// Non-deleted parts with inventory fields, narrowed by level: an even level takes the
		// prefix start; an odd level with a part number halves the level rounding up and either
		// keeps a range of leading characters or excludes a character range; the type is a prefix.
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
		// Even level: a prefix match, e.g. start 'AB' binds 'AB%'.
		if (level % 2 == 0){
			hql+= " and ps.pk.partNumber like :START";
			map.put("START", start + "%");			
		}else if (BB2Util.isNotEmptyString(partNumber)) {
			// (level+1)/2 maps 1, 3, 5 to 1, 2, 3, the count of leading characters compared.
			level = (level+1)/2;
			String partHead[] = partNumber.split("_");
			// 'X_Y' gives a range: e.g. level 3, start 'A' and '0_9' compare the first 2
			// characters between 'A0' and 'A9'.
			if (partHead.length == 2){
				String begin = partHead[0];
				String end = partHead[1];
				hql+= " and substring(ps.pk.partNumber,1," + Integer.toString(level) + ") between :BEGIN and :END";
				map.put("BEGIN", start + begin);
				map.put("END", start + end);
			}else {
				// Without '_', the character at position level must fall outside '0' to 'z', and
				// for levels above 1 the first level characters must equal start.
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
		// Same level logic as findPartsWithOnTypeAndHead, so count and pages agree.
		String hql = "select count(*) " +
 				     "from Part as ps left join ps.partInventory pt " +
				     "where 1 =1 " +
				     "and ps.deleted = false ";
		HashMap<String, Object> map = new HashMap<String, Object>();
		if (level % 2 == 0){
			hql+= " and ps.pk.partNumber like :START";
			map.put("START", start + "%");			
		}else if (BB2Util.isNotEmptyString(partNumber) ) {
			level = (level+1)/2;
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

	
	/**
	 * Native SQL paging non-deleted parts with on hand and list price; number, type, model,
	 * commodity and product are prefixes, description matches anywhere, make-buy is exact, and
	 * onlyShowFlushMaterial requires recoil true.
	 */
	public Collection<PartOnHandWithPartBasicInfoResult> findAllPartsWithOnhandInfo(
			final String fPn, final String tPn, final String partType,
			final String descLike, final String modelNumLike,
			final String commodityCodeLike, final String productCodeLike,
			final String language, final String makeBuy, boolean posOnhand, final boolean onlyShowFlushMaterial,
			final int firstIndex, final int maxLength)throws DBAccessException {

		String searchPosOnhand = "";
		String posOnhandLefJoin = "";

		if (posOnhand) {
			// With posOnhand, onhand minus the net quantity of running-account items whose order
			// has an empty or null rao.so: items with is_return '0' count positive, others
			// negative; e.g. onhand 20, an item of 5 and a return of 2 give 17.
			searchPosOnhand = ", (pts.onhand - sum(case when rao.so is null or rao.so = '' then ((case when rao.is_return = '0' then 1 else (-1) end) * raoi.qty) else 0 end)) as posOnhand ";
			// These left joins produce one row per item, which is why the query groups by part
			// below.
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
		
		// Grouping by part number and type collapses the joined item rows so the sum is per part.
		sql += " group by part.pn, part.pa ";

		List list = queryWithSqlWithOrderBy(sql, map, null, firstIndex, maxLength);
		ArrayList<PartOnHandWithPartBasicInfoResult> results = new ArrayList<PartOnHandWithPartBasicInfoResult>();
		Iterator iter = list.iterator();
		while (iter.hasNext()) {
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

			// List price goes through its string form; null stays null.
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
			
			// The extra column exists only when posOnhand added it.
			if (posOnhand) {
				java.math.BigDecimal posOnhands = object[9] == null ? null : new java.math.BigDecimal(object[9].toString());
				result.setPosOnhand(posOnhands);
			}
			
			results.add(result);

		}
		
		return results;

	}


	public int getAllPartsWithOnhandInfoCount(String fPn, String tPn,
			String partType, String descLike, String modelNumLike,
			String commodityCodeLike, String productCodeLike, String language,
			String makeBuy,boolean onlyShowFlushMaterial) throws DBAccessException {

		// Counts ps rows with the same conditions but without the inventory and running-account
		// joins.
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
		// Groups manufacturer rows by manufacturer part number and keeps groups with more than one
		// row; any such group means some manufacturer part number is shared.
		String hql = " select count(*) from PartManufacturer as pm group by pm.manufacturerPartNumber having count(*) > 1";
		return isExist(hql, null);
	}
	
	public String getIrType(PartPK pk)throws DBAccessException{
		Part part = getPartPoByPk(pk);
		// A missing part, or an irType of exactly '', falls back to Constant.IRType.AllExamines; a
		// null irType is returned as null.
		if (part != null && !"".equals(part.getIrType())){
			return part.getIrType();
		}
		return Constant.IRType.AllExamines;
	}
	
	public void deleteBpsByPartPK(PartPK pk)throws DBAccessException{
		// Bulk delete of the part's PartBoilerplate rows.
		String hql = "delete from PartBoilerplate where pk.partNumber =:PN and pk.partType =:PA ";
		HashMap map = new HashMap();
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		updateByHql(hql, map);
	}
}
