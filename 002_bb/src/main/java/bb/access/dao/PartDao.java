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

/**
 * Data access for parts. Holds queries, lookups and update routines for parts,
 * part security levels and engineering groups.
 */
public class PartDao extends BaseDao{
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
		String hql = "select count(*) from Part ps "
				+ " where ps.pk.partNumber = :PN";
		HashMap map = new HashMap();
		map.put("PN", pk.getPartNumber());
		// Part type is optional here: null or blank type searches by part number alone, so any
		// type matches.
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
		// Works on the physical table, not the mapped entity; an empty table yields whatever
		// getSqlCount returns for a null maximum.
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
		// The 1=1 lets each optional condition be appended with "and". A null key or blank fields
		// return all parts, one page at a time.
		String hql="from Part ps where 1=1 ";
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
		// Must keep the same conditions as findPartsByPK so the count matches the paged results.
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
		// An empty string, not null, is returned when no part matches.
		String desc = "";
		String hql = "select ps.description from Part ps "
				+ " where ps.pk.partNumber = :PN"
				+ " and ps.pk.partType = :PTYPE";
		HashMap map = new HashMap();
		map.put("PN",pk.getPartNumber());
		map.put("PTYPE",pk.getPartType());
		List poList = this.query(hql, map);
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
		// -1 is returned when no part matches the key, so callers can tell a missing part from
		// version 0.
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
		String hql = "select pt.onDemandQty from PartInventory pt where pt.pk.partNumber = :PARTNUMBER and pt.pk.partType = :PARTTYPE ";
		HashMap map = new HashMap();
		map.put("PARTNUMBER", pk.getPartNumber());
		map.put("PARTTYPE", pk.getPartType());
		// Returns null when no inventory row exists for the part; callers must not unbox it
		// directly.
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
		// The part table and the onhand table are updated as two separate statements; if the
		// second fails, the first has already changed the part type, so both tables can disagree
		// unless the caller's transaction rolls back.
		String sql1 = "update ps set pa = '"+sqlLiteral(partType)+"' "
					+ "where pn = '"+sqlLiteral(pk.getPartNumber())+"' "
					+ "and pa = '"+sqlLiteral(pk.getPartType())+"' ";
		this.updateBySql(sql1);
		
		String sql2 = "update pt set pa = '"+sqlLiteral(partType)+"' "
				+ "where pn = '"+sqlLiteral(pk.getPartNumber())+"' "
				+ "and pa = '"+sqlLiteral(pk.getPartType())+"' ";
		this.updateBySql(sql2); 
	}

	/**
	 * Escapes a value for use inside a single-quoted SQL string literal.
	 * @param value the value to escape
	 * @return the escaped value
	 */
	private static String sqlLiteral(String value) {
		// Null is passed through, so concatenation yields the text 'null' inside the quotes rather
		// than an SQL NULL.
		if (value == null) {
			return null;
		}
		// Doubling each single quote keeps the value inside its literal, e.g. O'Neil becomes
		// O''Neil.
		return value.replace("'", "''");
	}
	
	/**
	 * Updates the part type of a PartMultipleDescription using a parts primary key.
	 * @param pk the part primary key to identify the part
	 * @param partType the new part type
	 * @throws DBAccessException
	 */
	public void updatePartTypeForPartMultipleDescriptionByPartPk(PartPK pk, String partType) throws DBAccessException { 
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
		// The version is read back with a separate query after the update, so a concurrent
		// increment between the two calls is reflected in the returned value. Returns -1 when no
		// part matches.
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
		// Changes every part holding the old buyer code in one statement; a null old code matches
		// nothing under SQL equality.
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
		// Clearing stores an empty string rather than null, matching the bill!='' test used by
		// getPartPKswithBom.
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
		PartSecurityLevel po = (PartSecurityLevel)PVFactory.getInstance().getPO(vo);
		 // The level ID from the VO is used as the key, so adding an existing ID depends on how
		 // add handles duplicates.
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
		this.update(po); 
	}
	
	/**
	 * Deletes a part security level using the primary key.
	 * @param levelId the level ID to remove
	 * @throws DBAccessException
	 */
	public void deletePartSecurityLevel(String levelId) throws DBAccessException 
	{ 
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
		return this.findPartSecurityLevelList(null, firstIndex, maxLength);
	}
	
	/**
	 * Gets the quantity of all security levels in the system.
	 * @return the quantity of all levels
	 * @throws DBAccessException
	 */
	public int getAllPartSecurityLevelCount() throws DBAccessException
	{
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
		// A blank or null prefix returns every level; otherwise the prefix gets a trailing % and
		// matches levels starting with it.
		if(levelId != null && !levelId.trim().equalsIgnoreCase(""))
		{
			 hql += " and levelId like :LEVELID ";
			 map.put("LEVELID",levelId + "%");
		}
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
		// Uses the same filter as findPartSecurityLevelList so page counts agree.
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
		EngGroup po = (EngGroup)PVFactory.getInstance().getPO(vo);
		 // The group ID from the VO is used as the key of the new record.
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
		return (EngGroupVO)this.findByPk(EngGroup.class,pk); 
	}
	
	/**
	 * Check if the given engineering group exist.
	 * @param pk the engineering group ID
	 * @return true if it exists
	 * @throws DBAccessException
	 */
	public boolean isEngGroupExistent(String pk) throws DBAccessException {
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
		return this.findEngGroupList(null, firstIndex, maxLength);
	}
	
	/**
	 * Gets the quantity of all engineering groups in the system. This is not paginated.
	 * @return the number of groups
	 * @throws DBAccessException
	 */
	public int getAllEngGroupCount() throws DBAccessException
	{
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
		// A blank or null prefix returns every group; otherwise IDs starting with the prefix
		// match.
		if(id != null && !id.trim().equalsIgnoreCase(""))
		{
			 hql += " and id like :ID ";
			 map.put("ID",id + "%");
		}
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
		String hql = "select count(*) from EngGroup where 1=1 ";
		HashMap map = new HashMap();
		// Uses the same filter as findEngGroupList so page counts agree.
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
		// Children are groups whose parentId is this group, so a group with sub-groups should not
		// be deleted.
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
		String saleableFlag = saleable?"Y":"";
		String salesDWGFlag = salesDWG?"Y":"";
		Part po = this.getPartPoByPk(pk);
		// The update is skipped when both flags already match, comparing case-insensitively, so
		// lastUser is only changed on a real change. A null stored flag never equals "" or "Y", so
		// it always triggers an update.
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
		Part po = this.getPartPoByPk(pk);
		// Skips the write when the flag is already in the requested state, leaving lastUser
		// untouched.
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
			// Any non-blank bill value counts as set and is cleared; blank or null becomes "BOM".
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
			// Blank, null or "N" counts as no picture and becomes "Y"; any other value becomes
			// "N". Note setPartPicture clears with "" instead of "N", and both are treated as
			// unset here.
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
		String wiValue = isSet?"WI":"";
		Part po = this.getPartPoByPk(pk);
		// getWi() is dereferenced without a null check, so a part with a null WI value throws
		// here. A blank user name keeps the previous lastUser.
		if(po!=null && !po.getWi().equalsIgnoreCase(wiValue))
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
			// Any non-blank WI value is cleared; blank or null becomes "WI".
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
		// Clearing stores an empty string rather than null.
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
		// Clearing stores an empty string, which the drawing!='' lookup treats as unset.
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
		if(part == null) return;
		// getPartFrom() is trimmed without a null check, so a part with no source throws. Anything
		// other than INVENTORY is routed to the tool table.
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
		// Clearing stores "" instead of "N"; getPartPKswithPicture only finds parts whose value is
		// exactly Y.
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
			// Any non-blank drawing value is cleared; blank or null becomes "DWG".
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
			// A null catalog is stored as an empty string, and surrounding spaces are removed.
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
		String hql = "select pk from Part where drawing!=''";
		HashMap map = new HashMap();
		if(pnLike!=null)
		{
			// The prefix is trimmed and upper-cased before the trailing wildcard is added, e.g. "
			// ab " searches AB%. A null prefix adds no condition and returns all flagged parts.
			map.put("PN", pnLike.trim().toUpperCase()+"%");
			hql += " and pk.partNumber like :PN";
		}		
		List list = this.query(hql, map);
		Set<BB2Part> result = new HashSet<BB2Part>();
		if(list !=null && list.size()>0){
			Iterator iter = list.iterator();
			while(iter.hasNext()){
				PartPK element = (PartPK)iter.next();
				// Every key found is wrapped as an inventory part so setPartDWG(BB2Part, ...)
				// routes it back to the part table.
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
		String hql = "select pk from Part where bill!=''";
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
	 * Gets the pks of parts that have the have picture flag set to Y. Optionally only part numbers that
	 * begin with a certain string will be searched for.
	 * @param pnLike a string the part numbers should begin with 
	 * @return a set of part pks with the have picture flag set
	 * @throws DBAccessException
	 */
	public Set<PartPK> getPartPKswithPicture(String pnLike) throws DBAccessException {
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
		// A null prefix matches every part number; the prefix is upper-cased, so lower-case part
		// numbers would not match. Only parts of type P/A are returned, in part-number order, kept
		// by the LinkedHashSet.
		pnLike = (pnLike==null)?"":pnLike.trim().toUpperCase();
		String hql = "select pk from Part where "
				+ " pk.partNumber like :PN"
				+ " and pk.partType = :PA"
			    + " order by pk.partNumber";
		HashMap map = new HashMap();
		map.put("PN", pnLike.trim().toUpperCase()+"%");
		map.put("PA","P/A");		
		List list = this.query(hql, map);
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
		String traceableLevel = level+"";
		String traceableValue = (level >= 0)?"TRACEABLE":"";
		// The flag and level are concatenated into the query text, not bound; both come from an
		// int and two fixed strings, so no quoting is needed. A level of 0 still marks the part
		// TRACEABLE; only negative levels clear the flag, e.g. level -1 stores "" and "-1".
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
		if(pk ==null) return false;
		// A null part number or the placeholder "NA", in any case, short-circuits to false without
		// touching the database.
		if(pk.getPartNumber() == null || "NA".equalsIgnoreCase(pk.getPartNumber())) return false;//if partNumber == null or "NA" return false
		// Any non-empty traceable value counts as traceable, so a part flagged with a value other
		// than TRACEABLE is still reported as traceable.
		String hql = "select count(*) from Part where traceable != ''"
				+ " and pn = :PN"
				+ " and pa = :PTYPE";
		HashMap map = new HashMap();
		map.put("PN",pk.getPartNumber());
		map.put("PTYPE",pk.getPartType());
		return this.isExist(hql, map);		
	}	
}
