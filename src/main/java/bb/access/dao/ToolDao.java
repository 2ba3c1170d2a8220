/*
 * Reads and writes tool master data through Hibernate: the Tool record with its flags and version,
 * its ToolInventory quantities and costs, per-location ToolOnhand rows, and its vendor,
 * manufacturer and description child rows. Queries are HQL strings with named parameters collected
 * in a HashMap and handed to BaseDao helpers such as query, queryObject, getCount, isExist,
 * updateByHql and delete, while PVFactory turns entities into VOs and back. Most searches come in
 * pairs, a paged list builder and a count builder with the same filters, so a pager's total
 * matches its pages. Quantity changes mostly load the inventory entity, adjust one field and call
 * update, doing nothing when the tool has no inventory row. Child collections are replaced
 * wholesale by deleting every row for the tool and then inserting the given set, and other DAOs
 * for purchase orders, warehouse stock and company settings are built on demand with the same
 * account.
 */
package bb.access.dao;

import bb.access.po.PO;
import bb.access.po.PVFactory;
import bb.access.po.PurchaseOrderItem;
import bb.access.po.Tool;
import bb.access.po.ToolDescription;
import bb.access.po.ToolInventory;
import bb.access.po.ToolManufacturer;
import bb.access.po.ToolOnhand;
import bb.access.po.ToolVendor;
import bb.access.po.ToolWithOnhands;
import bb.biz.CommonUtil;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.PartDescriptionPK;
import bb.common.PartManufacturerPK;
import bb.common.PartOnhandPK;
import bb.common.PartPK;
import bb.common.PartToAuditFlagResult;
import bb.common.PartVendorPK;
import bb.common.ToolBasicInfo;
import bb.common.ToolDescriptionVO;
import bb.common.ToolInventoryVO;
import bb.common.ToolManufacturerVO;
import bb.common.ToolOnhandVO;
import bb.common.ToolVO;
import bb.common.ToolVendorVO;
import bb.common.ToolWithManufacturerInfoResult;
import bb.common.ToolWithOnhandsVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Every helper DAO built inside this class, for purchase orders, warehouse inventory, company
 * settings or descriptions, receives the account from getBB2Account, so all lookups run for the
 * account given to the constructor.
 */
public class ToolDao extends BaseDao{
	/**
	 * Static, so it is shared by every ToolDao instance whatever account built it.
	 * findAllToolNumbers fills it on its first call and nothing in this class ever resets it, so
	 * tool numbers added later are not in its result for the life of the loaded class.
	 */
	private static Vector allPnCache=null;
	/**
	 * 
	 * @param account BB2Account
	 */
	public ToolDao(BB2Account account){
		super(account);
	}
	/**
	 * Decide if certain tool exists by PK
	 * @param vo ToolVO
	 * @return boolean
	 * @throws DBAccessException
	 */
	public boolean isToolExistent(ToolVO vo) throws DBAccessException {
		// Only the key of the VO is used; the count over Tool goes to isExist with both key parts
		// bound, so the same number under another part type does not count.
		HashMap map = new HashMap();
		map.put("PARTNUMBER",vo.getPk().getPartNumber());
		map.put("PARTTYPE",vo.getPk().getPartType());
		
		String hql = "select count(*) from Tool tm "
			+ " where tm.pk.partNumber = :PARTNUMBER and tm.pk.partType = :PARTTYPE";
		return isExist(hql, map);
	}	
	/**
	 * Decide if certain tool exists by PK
	 * @param pk PartPK
	 * @return boolean
	 * @throws DBAccessException
	 */
	public boolean isToolExistent(PartPK pk) throws DBAccessException{
		// Same query as the ToolVO overload, for callers that hold only the key.
		HashMap map = new HashMap();
		map.put("PARTNUMBER",pk.getPartNumber());
		map.put("PARTTYPE",pk.getPartType());
		
		String hql = "select count(*) from Tool tm "
			+ " where tm.pk.partNumber = :PARTNUMBER and tm.pk.partType = :PARTTYPE";
		return isExist(hql, map);
	} 
	/**
	 * Get tool description by PartPK
	 * @param pk PartPK
	 * @return String
	 * @throws DBAccessException
	 */
	public String getToolDescription(PartPK pk) throws DBAccessException {
	  	HashMap map = new HashMap();
		map.put("PARTNUMBER",pk.getPartNumber());
		map.put("PARTTYPE",pk.getPartType());
		// An empty string, not null, comes back when no Tool row matches; a matching row whose
		// description is null still yields null.
		String desc = "";
		String hql = "select ps.description from Tool ps "
			+ " where ps.pk.partNumber = :PARTNUMBER " 
			+ "  and ps.pk.partType = :PARTTYPE";			
		List poList = query(hql,map); 
		if (poList == null || poList.size() == 0) return desc;		
		desc = (String)poList.get(0);
		return desc;
	}
	/**
	 * Get certain tool's version by PartPK
	 * @param pk PartPK
	 * @return Integer
	 * @throws DBAccessException
	 */
	public Integer getToolVersion(PartPK pk)throws DBAccessException {
	  	HashMap map = new HashMap();
		map.put("PARTNUMBER",pk.getPartNumber());
		map.put("PARTTYPE",pk.getPartType());
		// -1 marks a missing tool. Callers in this class stamp the returned value onto VOs as it
		// is, so a missing tool leaves their version at -1.
		Integer version=new Integer(-1);
		String hql = "select ps.version from Tool ps "
			+ " where ps.pk.partNumber = :PARTNUMBER"
			+ " and ps.pk.partType = :PARTTYPE";			
		List poList = query(hql,map); 
		if (poList != null && poList.size() != 0) version = (Integer)poList.get(0);
		System.out.println("$$$$$ get Version :"+version);
		return version;
	}
	
	/**
	 * Set certain tool's version by PartPK
	 * @param pk PartPK,userTrueName UserName
	 * @return Integer
	 * @throws DBAccessException
	 */
	public Integer setToolVersion(PartPK pk, String userTrueName)throws DBAccessException {
	  	HashMap map = new HashMap();
		map.put("PARTNUMBER",pk.getPartNumber());
		map.put("PARTTYPE",pk.getPartType());
		map.put("USERTRUENAME", userTrueName);
		// Bulk statement: the stored version grows by one, for example 3 becomes 4, and lastUser
		// is replaced for the row whose pn and pa match. This statement filters on pn and pa where
		// the selects use pk.partNumber and pk.partType.
		String hql = "update Tool set version = version+1, lastUser = :USERTRUENAME" 
			+ " where  pn = :PARTNUMBER"
			+ " and pa = :PARTTYPE";			
		updateByHql(hql,map); 
		// The new value is read back with a separate select instead of being computed here, so the
		// caller gets what the database now holds; with no matching tool nothing is updated and -1
		// comes back.
		return getToolVersion(pk);
	}
	/**
	 * Set certain tool's BOM flag
	 * @param pk PartPK
	 * @return void
	 * @throws DBAccessException
	 */
	public void setToolBOM(PartPK pk, boolean isSet, String userTrueName)throws DBAccessException {
	  	HashMap map = new HashMap();
		map.put("PARTNUMBER",pk.getPartNumber());
		map.put("PARTTYPE",pk.getPartType());
		map.put("USERTRUENAME", userTrueName);
		// Only two fixed literals can be placed in the statement text, BOM when set and an empty
		// string when cleared, while keys and the user name are bound. lastUser is always
		// overwritten here, unlike setToolWI, which keeps the old one for a blank name.
		String bomValue = (isSet) ? "BOM" : "";	
		String hql = "update Tool set bill = '"		
			+ bomValue + "'" 
			+ ", lastUser = :USERTRUENAME where "
			+ " pn = :PARTNUMBER "
			+ " and pa = :PARTTYPE";			
		updateByHql(hql,map); 
	}
	/**
	 * Set certain tool's workInstruction flag
	 * @param pk PartPK
	 * @return void
	 * @throws DBAccessException
	 */
	public void setToolWI(PartPK pk, boolean isSet, String userTrueName)throws DBAccessException {
		String wiValue = (isSet) ? "WI" : "" ;
		// Loads the entity instead of issuing a bulk update, so the write is skipped when there is
		// no tool or the flag already holds the wanted value, compared ignoring case. The stored
		// wi must be non-null for that comparison.
		Tool po = getToolPoByPk(pk);
		if (po == null || po.getWi().equalsIgnoreCase(wiValue)) return;		
		po.setWi(wiValue);
		// A null or blank user name keeps the previous lastUser.
		if (userTrueName != null && !"".equals(userTrueName.trim())){
			po.setLastUser(userTrueName);
		}
		update(po);
	}
	/**
	 * Set certain tool's calibration flag
	 * @param pk PartPK
	 * @return void
	 * @throws DBAccessException
	 */
	public void setToolCalibration(PartPK pk, boolean isSet, String userTrueName)throws DBAccessException {
		// Same shape as setToolBOM: one of two fixed literals, CALIBRATION or empty, goes into the
		// text, while keys and user name are bound.
		String calibration = (isSet) ? "CALIBRATION" : "" ;	

	  	HashMap map = new HashMap();
		map.put("PARTNUMBER",pk.getPartNumber());
		map.put("PARTTYPE",pk.getPartType());
		map.put("USERTRUENAME", userTrueName);

		String hql = "update Tool set calibration = '"
			+ calibration 
			+ "', lastUser = :USERTRUENAME where "
			+ " pn = :PARTNUMBER" 
			+ " and pa = :PARTTYPE"; 			
		updateByHql(hql,map); 
	}
	/**
	 * Set certain tool's Drawing flag
	 * @param pk PartPK
	 * @return void
	 * @throws DBAccessException
	 */
	public void setToolDWG(PartPK pk,boolean isSet)throws DBAccessException {
		String dwgValue = (isSet) ? "DWG" : "";
		
	  	HashMap map = new HashMap();
		map.put("PARTNUMBER",pk.getPartNumber());
		map.put("PARTTYPE",pk.getPartType());

		// lastChangeDate and lastUser are assigned their own values, so the statement changes only
		// drawing; this setter takes no user name, unlike its siblings.
		String hql = "update Tool set lastChangeDate = lastChangeDate, lastUser = lastUser, drawing = '"
			+ dwgValue 
			+ "' where "
			+ " pn = :PARTNUMBER"
			+ " and pa = :PARTTYPE";
		updateByHql(hql,map);
	}
	/**
	 * tool create
	 * @param vo ToolVO
	 * @return ToolVO
	 * @throws DBAccessException
	 */
	public ToolVO addTool(ToolVO vo)throws DBAccessException {
		// The VO is mapped to a Tool entity, stored by add under its own key, and the entity add
		// returns is mapped back, so the caller gets a VO built from the stored object rather than
		// the one passed in.
		Tool po = (Tool)PVFactory.getInstance().getPO(vo);
		Tool result = (Tool)add(po, po.getPk());
		return (ToolVO)PVFactory.getInstance().getVO(result);
	}
	/**
	 *  replace Buyer Code by original one
	 * @param oldBuyerCode String for original buyer code
	 * @param newBuyerCode String new buyercode
	 * @throws DBAccessException
	 */
	public void replacePartBuyerCode(String oldBuyerCode, String newBuyerCode) throws DBAccessException {
		// Renames a buyer code on every tool that carries it in one bulk statement; tools with
		// other codes are untouched and no lastUser is written.
		String hql = "update Tool set "
					+ " buyerCode = :NBC "
					+ " where buyerCode = :BC ";  
		HashMap map = new HashMap();
		map.put("BC",oldBuyerCode);
		map.put("NBC",newBuyerCode);
		updateByHql(hql,map); 
		
	}	/**
	 * Get tool by PartPK
	 * @param pk PartPK
	 * @return ToolVO
	 * @throws DBAccessException
	 */
	public ToolVO getToolByPk(PartPK pk) throws DBAccessException{
		// Loads the tool by key and decorates its VO: every nested VO gets the tool's version, and
		// the inventory and each vendor get last-purchase cost and order numbers. A missing tool
		// skips all of this and returns null.
		ToolVO toolVo=null;
		ToolInventoryVO ptInventoryVO = null;
		Integer toolVersion = new Integer(-1);
		HashMap map=new HashMap();
		String hql = "from Tool ps "
			+ " where ps.pk.partNumber = :PN" 
			+ " and ps.pk.partType = :PA";
		map.put("PN",pk.getPartNumber());
		map.put("PA",pk.getPartType());
		// queryObject yields the Tool entity for the key and getVO maps it; the VO's version is
		// then copied onto its inventory, vendor, manufacturer and description VOs.
		toolVo=(ToolVO)PVFactory.getInstance().getVO((PO)queryObject(hql, map));
		if (toolVo!=null){
			ptInventoryVO = toolVo.getPartInventory();
			toolVersion = toolVo.getVersion();
			if(ptInventoryVO != null){
				ptInventoryVO.setVersion(toolVersion);
				// The inventory's last-purchase fields use getLastPurchaseOrderByPart for this
				// tool as a TOOL ROOM part with a null vendor, while each vendor below is looked
				// up with its own vendor id. With no order line the fields keep whatever the VO
				// already held.
				PurchaseOrderItem poi = 
					new PurchaseOrderDao(getBB2Account()).getLastPurchaseOrderByPart(new BB2Part(toolVo.getPk(), "TOOL ROOM"), null);
				if(poi != null){
					ptInventoryVO.setLastPurchaseCost(poi.getCostPerUnit());
					ptInventoryVO.setLastPurchaseOrderNumber(
							poi.getPk().getPurchaseOrderNumber());
					ptInventoryVO.setLastPurchaseOrderItemNumber(
							poi.getPk().getPurchaseOrderItemNumber());
				}
				
				toolVo.setPartInventory(ptInventoryVO);
			}
			if (toolVo.getVendors() != null && toolVo.getVendors().size() != 0) {
				Iterator iter = toolVo.getVendors().iterator();
				while(iter.hasNext()){
					ToolVendorVO item = (ToolVendorVO)iter.next();
					item.setVersion(toolVersion);
					// One purchase-order lookup runs per vendor, so a tool with five vendors costs
					// six such lookups here, counting the inventory one.
					PurchaseOrderItem poi = new PurchaseOrderDao(getBB2Account())
						.getLastPurchaseOrderByPart(new BB2Part(toolVo.getPk(), "TOOL ROOM"), item.getVendorId());
					if(poi != null){
						item.setLastPurchaseCost(poi.getCostPerUnit());
						item.setLastPurchaseOrderNumber(
								poi.getPk().getPurchaseOrderNumber());
						item.setLastPurchaseOrderItemNumber(
								poi.getPk().getPurchaseOrderItemNumber());
					}
				}
			}
			// Manufacturer and description VOs only receive the version; no purchase data is
			// attached to them.
			if (toolVo.getManufacturers() != null && toolVo.getManufacturers().size() != 0) {
				Iterator iter = toolVo.getManufacturers().iterator();
				while(iter.hasNext()){
					ToolManufacturerVO item = (ToolManufacturerVO)iter.next();
					item.setVersion(toolVersion);
				}
			}			
			if (toolVo.getMultiLanguage() != null && toolVo.getMultiLanguage().size() != 0) {
				Iterator iter = toolVo.getMultiLanguage().iterator();
				while(iter.hasNext()){
					ToolDescriptionVO item = (ToolDescriptionVO)iter.next();
					item.setVersion(toolVersion);
				}
			}			
		}
		
		return toolVo;
	}	
	
	/**
	 * Get Tool by PartPK
	 * @param pk PartPK
	 * @return Tool
	 * @throws DBAccessException
	 */
	public Tool getToolPoByPk(PartPK pk) throws DBAccessException {
		// Returns the entity itself, not a VO, for callers that change fields and then call
		// update, as setToolWI, reverseToolDWG and updateInactiveTool do.
		return (Tool)findPoByPk(Tool.class, pk);
	}

	/**
	 * Check if tool have toolList
	 * @param pk PartPK
	 * @return boolean
	 * @throws DBAccessException
	 */
	public boolean hasToolList(PartPK pk) throws DBAccessException {		
		// Counts tools of pk's type, matched on pk's number, whose bill is not the empty string
		// and whose inactive is '0'; the literal false for inactive is boxed to FALSE, so an
		// inactive tool with a bill answers false.
		int count = this.getFindToolCount(pk.getPartNumber(), pk.getPartType(), (String)null, (String)null, 
				(String)null, false, false, false, true, (String)null, false);
		return (count ==0) ? false : true;
	}
	
	/**
	 * Get All tools
	 * @param firstIndex
	 * @param maxLength
	 * @return List
	 * @throws DBAccessException
	 */
	public List findAllTools(int firstIndex, int maxLength) throws DBAccessException {
		// Every filter is null and every flag false, but inactive is false rather than null, so
		// only tools with inactive '0' are listed.
		return findTool((String)null, (String)null, (String)null, (String)null,(String)null, false, false, false, false, (String)null, false, firstIndex, maxLength);
	}
	
	/**
	 * Get All tools' Count
	 * @return List
	 * @throws DBAccessException
	 */
	public int getAllToolsCount() throws DBAccessException {
		// getObjectCount receives no filter from here, while findAllTools keeps only inactive '0'
		// rows, so the two numbers differ whenever inactive tools exist.
		return getObjectCount("Tool");
	}
	
	/**
	 * Get all distinct tool numbers, cached after the first call
	 * @return List
	 * @throws DBAccessException
	 */
	public List findAllToolNumbers() throws DBAccessException {		
		// Only the first call runs the query; later calls from any instance return the same
		// Vector, so a caller that edits the returned list edits the cache for everyone.
		if (allPnCache==null){
			final String hql = "SELECT distinct ps.pk.partNumber "
					+ " FROM Tool ps";
			Object obj=execute(new HibernateInvoker(){
				public Object invoke(Session session) throws HibernateException{
					Query query=session.createQuery(hql);
					// The two printed figures are elapsed milliseconds, after list() and after
					// copying the rows into a new ArrayList.
					long time=System.currentTimeMillis();
					List result=query.list();
					System.out.println(System.currentTimeMillis()-time);
					result=new ArrayList(result);
					System.out.println(System.currentTimeMillis()-time);
					return result;
				}
			});
			allPnCache=new Vector((List)obj);
		}
		return allPnCache;
	}
	/**
	 * Builds one HQL select whose thirteen columns are read back by position below, so a column
	 * added or moved in the select must be matched in the Object[] indices. Every filter is
	 * optional: null or blank strings and false flags add nothing, and the where 1=1 start lets
	 * every filter begin with and.
	 */
	private List findTool(String pnRegex, String partType, String buyorCode, String modelNumLike, 
			String commodityCodeLike, boolean isHold, boolean haveDrawing, boolean haveWi, boolean withBill, 
			String descLike, Boolean inactive, int firstIndex, int maxLength) throws DBAccessException {		

		  String hql = "select ps.pk.partNumber, " 
			  + " ps.pk.partType, " 
			  + " ps.revision, " 
			  + " ps.hold, "
			  + " ps.drawing, "
			  + " ps.bill, "
			  + " ps.calibration, "
			  + " ps.description, "
			  + " ps.wi, "
			  + " ps.partUnit, " 
			  + " ps.buyerCode, " 
			  + " ps.modelNumber, " 
			  + " ps.commodityCode " 			  
			  + " from Tool as ps "
			  + " where 1=1 ";
		HashMap map = new HashMap();
		// Part number is a prefix match: ' AB ' becomes 'AB%'.
		if (pnRegex != null && !pnRegex.trim().equals(""))	{
			map.put("PNREGEX", pnRegex.trim() + "%");	
			hql += " and ps.pk.partNumber like :PNREGEX";
		}
		// ALL, like blank, turns the type filter off; any other value must match exactly after
		// trimming.
		if (partType != null && !partType.trim().equals("") && !partType.trim().equals("ALL")) {
			map.put("PARTTYPE", partType.trim());
			hql += " and ps.pk.partType = :PARTTYPE";
		}
		if (buyorCode != null && !buyorCode.trim().equals("")) {
			map.put("BC", buyorCode.trim());
			hql += " and ps.buyerCode = :BC";
		}
		if (modelNumLike != null && !modelNumLike.trim().equals("")) {
			hql += " and ps.modelNumber like :MODELNUM ";
			map.put("MODELNUM", modelNumLike.trim() + "%");
		}
		// Commodity code is compared with = and gets no wildcard, so it must match whole; model
		// number above is a prefix match.
		if (commodityCodeLike != null && !commodityCodeLike.trim().equals("")) {
			hql += " and ps.commodityCode = :COMMODITYCODE ";
			map.put("COMMODITYCODE", commodityCodeLike.trim());
		}
		
		// Each flag keeps only rows whose column is not the empty string; a false flag does not
		// select the opposite set.
		if (isHold) {
			hql += " and ps.hold != '' ";
		}
		if (haveDrawing) {
			hql += " and ps.drawing != '' ";
		}
		if (haveWi) {
			hql += " and ps.wi != '' ";
		}
		if (withBill) {
			hql += " and ps.bill != '' ";
		}
		// Description matches anywhere: 'drill' becomes '%drill%'.
		if (descLike != null && !descLike.trim().equals(""))	{
			map.put("DESCLIKE", "%" + descLike.trim() + "%");	
			hql += " and ps.description like :DESCLIKE";
		}
		// Boxed so that null means any state: TRUE keeps inactive '1' and FALSE keeps '0'. The
		// primitive false most callers pass is boxed to FALSE, not null, so those callers see only
		// active tools.
		if(inactive != null){
			if (inactive) {
				hql += " and ps.inactive = '1' ";
			}else{
				hql += " and ps.inactive = '0' ";
			}
		}
		hql += " order by ps.pk.partNumber asc";

		
		// firstIndex and maxLength go to query for paging; ordering by part number keeps page
		// boundaries following that order.
		List list = query(hql,map,firstIndex, maxLength);
		List result = new ArrayList();
		
		// A null list from query is passed on as null, while a query with no matches gives an
		// empty list.
		if (list == null) return null;
		
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object[] objs = (Object[])it.next();
			String partNumber = (String) objs[0];
			String partType2 = (String) objs[1];
			String revision = (String) objs[2];
			String hold = (String) objs[3];
			String drawing = (String) objs[4];
			String bom = (String) objs[5];
			String calibration = (String) objs[6];
			String descript = (String) objs[7];
			String wi = (String) objs[8];
			String partUnit = (String) objs[9];
			String buyerCode = (String) objs[10];
			String modelN = (String) objs[11];
			String comCode = (String) objs[12];
			
			ToolBasicInfo infoVO = new ToolBasicInfo();
			PartPK partPk = new PartPK(partNumber, partType2);
			infoVO.setPartPk(partPk);
			infoVO.setRevision(revision);
			infoVO.setHold(hold);
			infoVO.setDrawing(drawing);
			infoVO.setBill(bom);
			infoVO.setCalibration(calibration);
			infoVO.setDescription(descript);
			infoVO.setWi(wi);
			infoVO.setPartUnit(partUnit);
			infoVO.setBuyerCode(buyerCode);
			infoVO.setModelNumber(modelN);
			infoVO.setCommodityCode(comCode);
			result.add(infoVO);	
		}				
		
		return result;
	}
	
	
	/**
	 * Repeats findTool's filters clause for clause, without select list, order or paging; a filter
	 * change must be made in both so the count agrees with the listed rows.
	 */
	private int getFindToolCount(String pnRegex, String partType, String buyorCode, String modelNumLike, 
			String commodityCodeLike, boolean isHold, boolean haveDrawing, boolean haveWi, boolean withBill, 
			String descLike, Boolean inactive) throws DBAccessException {		

		  String hql = "select count(*) " 
			  + " from Tool as ps "
			  + " where 1=1 ";
		HashMap map = new HashMap();
		if (pnRegex != null && !pnRegex.trim().equals(""))	{
			map.put("PNREGEX", pnRegex.trim() + "%");	
			hql += " and ps.pk.partNumber like :PNREGEX";
		}
		if (partType != null && !partType.trim().equals("") && !partType.trim().equals("ALL")) {
			map.put("PARTTYPE", partType.trim());
			hql += " and ps.pk.partType = :PARTTYPE";
		}
		if (buyorCode != null && !buyorCode.trim().equals("")) {
			map.put("BC", buyorCode.trim());
			hql += " and ps.buyerCode = :BC";
		}
		if (modelNumLike != null && !modelNumLike.trim().equals("")) {
			hql += " and ps.modelNumber like :MODELNUM ";
			map.put("MODELNUM", modelNumLike.trim() + "%");
		}
		if (commodityCodeLike != null && !commodityCodeLike.trim().equals("")) {
			hql += " and ps.commodityCode = :COMMODITYCODE ";
			map.put("COMMODITYCODE", commodityCodeLike.trim());
		}
		
		if (isHold) {
			hql += " and ps.hold != '' ";
		}
		if (haveDrawing) {
			hql += " and ps.drawing != '' ";
		}
		if (haveWi) {
			hql += " and ps.wi != '' ";
		}
		if (withBill) {
			hql += " and ps.bill != '' ";
		}
		if (descLike != null && !descLike.trim().equals(""))	{
			map.put("DESCLIKE", "%" + descLike.trim() + "%");	
			hql += " and ps.description like :DESCLIKE";
		}
		if(inactive != null){
			if (inactive) {
				hql += " and ps.inactive = '1' ";
			}else{
				hql += " and ps.inactive = '0' ";
			}
		}

		return getCount(hql,map);
	}
	
	
	public int getToolsCount(String pnRegex, String pn2Regex, 
			String partType) throws DBAccessException {
		  String hql = "select count(*) " 
			  + " from Tool as ps "
			  + " where 1=1 ";
		HashMap<String,Object> map=new HashMap<String,Object>(); 
		
		// Range rules shared with findTools: with only one bound, that bound is a prefix; with
		// both, part numbers are compared with between on the trimmed values and no wildcard, so
		// from 'A1' to 'A2' takes 'A1' and 'A15' but not 'A2X', which sorts after 'A2'. With
		// neither bound every number passes.
		if (pnRegex != null && !pnRegex.trim().equals("") && (pn2Regex == null  
				|| pn2Regex.trim().equals(""))) {
			hql += " and ps.pk.partNumber like :PN ";
			map.put("PN", pnRegex.trim() + "%");
		} else if (pn2Regex != null && !pn2Regex.trim().equals("") && (pnRegex == null 
				|| pnRegex.trim().equals(""))) {
			hql += " and ps.pk.partNumber like :PN ";
			map.put("PN", pn2Regex.trim() + "%");
		} else if (pnRegex != null && !pnRegex.trim().equals("") && pn2Regex != null 
				&& !pn2Regex.trim().equals("")) {
			hql += " and ps.pk.partNumber between :FPN and :TPN ";
			map.put("FPN", pnRegex.trim());
			map.put("TPN", pn2Regex.trim());
		}
		
		if (partType != null && !partType.trim().equals("") && !partType.trim().equals("ALL")) {
			hql += " and ps.pk.partType = :PTYPE ";
			map.put("PTYPE", partType.trim());
		}
		return 	getCount(hql,map);	
	}
	
	
	/**
	 * 
	 * @param pnRegex String
	 * @param pn2Regex String
	 * @param partType String
	 * @return List
	 * @throws DBAccessException
	 */
	public List<ToolBasicInfo> findTools(String pnRegex, String pn2Regex, String partType, String language, int firstIndex, int maxLength) 
		throws DBAccessException{
		// Same number and type filters as getToolsCount, which supplies the total; only five
		// columns are read, since the description may be replaced per row.
		String hql = "select ps.pk.partNumber, " 
			+ " ps.pk.partType, " 
			+ " ps.revision, " 
			+ " ps.hold, "
			+ " ps.description "
			+ " from Tool as ps ";
		HashMap<String,Object> map=new HashMap<String,Object>(); 
	
		hql += " where 1=1 ";
		
		if (pnRegex != null && !pnRegex.trim().equals("") && (pn2Regex == null  
				|| pn2Regex.trim().equals(""))) {
			hql += " and ps.pk.partNumber like :PN ";
			map.put("PN", pnRegex.trim() + "%");
		} else if (pn2Regex != null && !pn2Regex.trim().equals("") && (pnRegex == null 
				|| pnRegex.trim().equals(""))) {
			hql += " and ps.pk.partNumber like :PN ";
			map.put("PN", pn2Regex.trim() + "%");
		} else if (pnRegex != null && !pnRegex.trim().equals("") && pn2Regex != null 
				&& !pn2Regex.trim().equals("")) {
			hql += " and ps.pk.partNumber between :FPN and :TPN ";
			map.put("FPN", pnRegex.trim());
			map.put("TPN", pn2Regex.trim());
		}
		
		if (partType != null && !partType.trim().equals("") && !partType.trim().equals("ALL")) {
			hql += " and ps.pk.partType = :PTYPE ";
			map.put("PTYPE", partType.trim());
		}
		
		hql += " order by ps.pk.partNumber asc";
		
		// The description DAO is created only when a language is given, and once for the whole
		// page.
		BB2CommonDao dao = null;
		if(language != null && !"".equals(language.trim())){
			dao = new BB2CommonDao(this.getBB2Account());
		}
		List list = query(hql,map,firstIndex,maxLength);
		if (list == null) return null;
		
		List<ToolBasicInfo> result = new ArrayList<ToolBasicInfo> ();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object[] objs = (Object[])it.next();
			String partNumber = (String) objs[0];
			String pt = (String) objs[1];
			String revision = (String) objs[2];
			String hold = (String) objs[3];
			String descript = (String) objs[4];
			
			ToolBasicInfo infoVO = new ToolBasicInfo();
			PartPK partPk = new PartPK(partNumber, pt);
			// Each row then costs one more description lookup as a TOOL ROOM part; a null or blank
			// translation keeps the Tool description.
			if(dao != null){
				String dd = dao.getBB2PartDescription(
						new BB2Part(partPk, "TOOL ROOM"), language);
				if(dd != null && !"".equals(dd.trim())){
					descript = dd;
				}
			}
			infoVO.setPartPk(partPk);
			infoVO.setRevision(revision);
			infoVO.setHold(hold);
			infoVO.setDescription(descript);
			result.add(infoVO);	
		}				
		
		return result;
	}
	
	/**
	 * Get list tools By pn regex and description
	 * @param pnRegex
	 * @param partDescription
	 * @param partType
	 * @param firstIndex
	 * @param maxLength
	 * @return List
	 * @throws DBAccessException
	 */
	public List findToolsByPn(String pnRegex, String partDescription, 
			String partType, int firstIndex, int maxLength) throws DBAccessException {
		// Pairs with getToolsCountByPn; the description is matched anywhere and only tools with
		// inactive '0' are included.
		return findTool(pnRegex, partType, (String)null, (String)null,(String)null, 
				false, false, false, false, partDescription, false, firstIndex, maxLength);
	}
	
	public int getToolsCountByPn(String pnRegex, String partDescription, 
			String partType)throws DBAccessException {
		return getFindToolCount(pnRegex, partType, (String)null, (String)null,(String)null, 
				false, false, false, false, partDescription, false);
	}

	/**
	 * Get list tools All On-Hold tools
	 * @param firstIndex
	 * @param maxLength
	 * @return List
	 * @throws DBAccessException
	 */
	public List findToolsOnHold(int firstIndex, int maxLength) throws DBAccessException {
		// On hold means hold is not the empty string; only tools with inactive '0'.
		return findTool((String)null, (String)null, (String)null, (String)null,(String)null, 
				true, false, false, false, (String)null, false, firstIndex, maxLength);
	}
	public int getToolsCountByOnHold() throws DBAccessException {
		return getFindToolCount((String)null, (String)null, (String)null, (String)null,(String)null, 
				true, false, false, false, (String)null, false);
	}
	/**
	 * Get list tools By buyerCode
	 * @param buyerCode
	 * @param firstIndex
	 * @param maxLength
	 * @return List
	 * @throws DBAccessException
	 */
	public List findToolsByBuyerCode(String buyerCode, int firstIndex, int maxLength) throws DBAccessException {
		// Exact, trimmed buyer-code match among tools with inactive '0'.
		return findTool((String)null, (String)null, buyerCode, (String)null,(String)null, 
			false, false, false, false, (String)null, false,firstIndex, maxLength);
	}
	public int getToolsCountByBuyerCode(String buyerCode) throws DBAccessException {
		return getFindToolCount((String)null, (String)null, buyerCode, (String)null,(String)null, 
			false, false, false, false, (String)null, false);
	}
	/**
	 * Get list tools By description regex
	 * @param descriptionRegex
	 * @param firstIndex
	 * @param maxLength
	 * @return List
	 * @throws DBAccessException
	 */
	public List findToolsByDescriptionInside(String descriptionRegex, int firstIndex, int maxLength) throws DBAccessException {
		// findTool already wraps the text in %, so the added % only doubles the leading wildcard:
		// 'drill' becomes '%%drill%', which matches the same rows as the Start variant below.
		return findTool((String)null, (String)null, (String)null, (String)null,(String)null, 
				false, false, false, false, "%" + descriptionRegex, false,firstIndex, maxLength);
	}
	public int getToolsCountByDescriptionInside(String descriptionRegex)throws DBAccessException {
		return getFindToolCount((String)null, (String)null, (String)null, (String)null,(String)null, 
			false, false, false, false, "%" + descriptionRegex, false);
	}
	/**
	 * Passed straight to findTool, which puts % on both sides, so the text is matched anywhere in
	 * the description, not only at its start.
	 */
	public List findToolsByDescriptionStart(String descriptionRegex, int firstIndex, int maxLength) throws DBAccessException {
		return findTool((String)null, (String)null, (String)null, (String)null,(String)null, 
				false, false, false, false, descriptionRegex, false, firstIndex, maxLength);
	}
	public int getToolsCountByDescriptionStart(String descriptionRegex)throws DBAccessException {
		return getFindToolCount((String)null, (String)null, (String)null,  (String)null,(String)null, 
				false, false, false, false, descriptionRegex, false);
	}
	/**
	 * Get list tools By withBill (have toolList)
	 * @param firstIndex
	 * @param maxLength
	 * @return List
	 * @throws DBAccessException
	 */
	public List findToolsWithToolList(int firstIndex, int maxLength) throws DBAccessException {
		// withBill true keeps rows whose bill is not the empty string.
		return findTool((String)null, (String)null, (String)null, (String)null,(String)null, 
				false, false, false, true, (String)null, false,firstIndex, maxLength);
	}
	public int getToolsWithToolListCount()throws DBAccessException {
		return getFindToolCount((String)null, (String)null, (String)null, (String)null,(String)null, 
			false, false, false, true, (String)null, false);
	}	
	/**
	 * Get list tools by wi
	 * @param firstIndex
	 * @param maxLength
	 * @return List
	 * @throws DBAccessException
	 */
	public List findToolsWithWi(int firstIndex, int maxLength) throws DBAccessException {
		// haveWi true keeps rows whose wi is not the empty string.
		return findTool((String)null, (String)null, (String)null, (String)null,(String)null, 
				false, false, true, false, (String)null, false,firstIndex, maxLength);
	}
	public int getToolsWithWiCount()throws DBAccessException {
		return getFindToolCount((String)null, (String)null, (String)null, (String)null,(String)null, 
			false, false, true, false, (String)null, false);
	}
	/**
	 * Get list tools by drawing
	 * @param firstIndex
	 * @param maxLength
	 * @return List
	 * @throws DBAccessException
	 */
	public List findToolsWithDrawing(int firstIndex, int maxLength) throws DBAccessException {
		// haveDrawing true keeps rows whose drawing is not the empty string.
		return findTool((String)null, (String)null, (String)null, (String)null,(String)null, 
				false, true, false, false, (String)null, false,firstIndex, maxLength);
	}
	public int getToolsWithDrawingCount()throws DBAccessException {
		return getFindToolCount((String)null, (String)null, (String)null,(String)null, (String)null, 
			false, true, false, false, (String)null, false);
	}
	/**
	 * Get toolBasicInfo
	 * @param pk PartPK
	 * @return ToolBasicInfo
	 * @throws DBAccessException
	 */
	public ToolBasicInfo getToolBasicInfo(PartPK pk) throws DBAccessException {
		// Delegates with an empty language code.
		return this.getToolBasicInfo(pk,"");
	}
	/**
	 * Get toolBasicInfo
	 * @param pk PartPK
	 * @return ToolBasicInfo
	 * @throws DBAccessException
	 */
	public ToolBasicInfo getToolBasicInfo(PartPK pk, String languageCode) throws DBAccessException {
		// Reuses findTool with the part number as a prefix, exact type, inactive null so inactive
		// tools are found too, and a page of one row from index 0; ascending order puts the
		// shortest number with that prefix first.
		if (pk == null) return null;
		List list = findTool(pk.getPartNumber(), pk.getPartType(), 
							(String)null, (String)null,(String)null, false,
							false, false, false, (String)null, (Boolean)null, 0, 1 );
		ToolBasicInfo info = null;
		if (list == null || list.size() == 0) return null;
		info = (ToolBasicInfo)list.iterator().next();
		// When a language code is given, CommonUtil's lookup for this account's system replaces
		// the description as it comes back, unlike findTools, which keeps the Tool text when the
		// translation is blank.
		if(info != null && BB2Util.isNotEmptyString(languageCode)){
			info.setDescription(CommonUtil.getPartDescription(
					new BB2Part(pk, "TOOL ROOM"), 
					languageCode, this.getBB2Account().getSystem()));
		}
		return info;
	}	
	
	/**
	 * Joins Tool and ToolManufacturer on both key parts and keeps only tools with inactive '0',
	 * giving one row per manufacturer line, so a tool with three matching lines appears three
	 * times.
	 */
	private List findToolsByMfgInfo(String mpnLike, String mfgIdLike, int firstIndex, int maxLength) 
			throws DBAccessException {
		String hql = "select ps.pk.partNumber, " 
						+ " ps.pk.partType, " 
						+ " ps.hold, "
						+ " ps.drawing, "
						+ " ps.bill, "
						+ " ps.calibration, "
						+ " ps.description, "
						+ " pm.manufacturerId, "
						+ " pm.manufacturerName, "
						+ " pm.manufacturerPartNumber, "						
						+ " pm.pk.manufacturerItem "
						+ " from Tool as ps , ToolManufacturer as pm " 
						+ " where ps.pk.partNumber = pm.pk.partNumber "
						+ " and ps.pk.partType = pm.pk.partType " 
						+ " and ps.inactive = '0' ";
		HashMap<String,Object> map=new HashMap<String,Object>();
		
		// Each filter brings its own order by clause; both public callers pass exactly one of the
		// two, so results are ordered by manufacturer part number for a part-number search and by
		// manufacturer id for an id search. The part number matches anywhere ('%x%'), the id as a
		// prefix ('x%').
		if (mpnLike != null && !mpnLike.trim().equals("")) {
			map.put("MPNLIKE", "%" + mpnLike.trim() + "%");
			hql += " and pm.manufacturerPartNumber like :MPNLIKE order by pm.manufacturerPartNumber asc";
		}
		if (mfgIdLike != null && !mfgIdLike.trim().equals("")) {
			map.put("MFGIDLIKE", mfgIdLike.trim() + "%");
			hql += " and pm.manufacturerId like :MFGIDLIKE  order by pm.manufacturerId asc ";
		}
		
		List list = query(hql,map,firstIndex, maxLength);
		if (list == null) return null;
		
		List result = new ArrayList ();
		Iterator it = list.iterator();
		while (it.hasNext()){
			Object[] objs = (Object[])it.next();
			String partNumber = (String) objs[0];
			String partType = (String) objs[1];
			String hold = (String) objs[2];
			String drawing = (String)objs[3];
			String bom = (String)objs[4];
			String calibration = (String)objs[5];
			String descript = (String)objs[6];
			String mfgId = (String)objs[7];
			String mfgName = (String)objs[8];
			String mpn = (String)objs[9];						
			// The cast requires manufacturerItem to come back as a Short.
			Short partMfgItemNumber = (Short)objs[10];
			
			ToolWithManufacturerInfoResult infoVO = new ToolWithManufacturerInfoResult();
			infoVO.setPartNumber(partNumber);
			infoVO.setPartType(partType);
			infoVO.setHold(hold);
			infoVO.setDrawing(drawing);
			infoVO.setBill(bom);
			infoVO.setCalibration(calibration);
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
	 * Same join and filters without ordering or paging, giving the totals for the two manufacturer
	 * searches.
	 */
	private int getFindToolsByMfgInfoCount(String mpnLike, String mfgIdLike) 
			throws DBAccessException {
		String hql = "select count(*) " + " from Tool as ps , ToolManufacturer as pm " 
						+ " where ps.pk.partNumber = pm.pk.partNumber "
						+ " and ps.pk.partType = pm.pk.partType " 
						+ " and ps.inactive = '0' ";
		
		HashMap<String,Object> map=new HashMap<String,Object>();
		if (mpnLike != null && !mpnLike.trim().equals("")) {
			map.put("MPNLIKE", "%" + mpnLike.trim() + "%");
			hql += " and pm.manufacturerPartNumber like :MPNLIKE";
		}
		if (mfgIdLike != null && !mfgIdLike.trim().equals("")) {
			map.put("MFGIDLIKE", mfgIdLike.trim() + "%");
			hql += " and pm.manufacturerId like :MFGIDLIKE";
		}
		
		return getCount(hql,map);
	}
	/**
	 * Get list tools By manufacturer partnumber
	 * @param mpnRegex
	 * @param firstIndex
	 * @param maxLength
	 * @return List
	 * @throws DBAccessException
	 */
	public List findToolsByManufacturerPn(
			String mpnRegex, int firstIndex, int maxLength) throws DBAccessException {
		return findToolsByMfgInfo(mpnRegex, (String)null, firstIndex, maxLength);
	}
	public int getToolsCountByManufacturerPn(
			String mpnRegex) throws DBAccessException {
		return getFindToolsByMfgInfoCount(mpnRegex, (String)null);
	}
	/**
	 * Get list tools By manufacturer Id/Name
	 * @param idRegex
	 * @param firstIndex
	 * @param maxLength
	 * @return List
	 * @throws DBAccessException
	 */
	public List findToolsByManufacturerId(String idRegex, 
		int firstIndex, int maxLength) throws DBAccessException {
		return findToolsByMfgInfo((String)null, idRegex, firstIndex, maxLength);
	}
	public int getToolsCountByManufacturerId(String idRegex) 
		throws DBAccessException {
		return getFindToolsByMfgInfoCount((String)null, idRegex);
	}			
	/**
	 * Set a new record for certain tool
	 * @param newTool ToolVO
	 * @throws DBAccessException
	 * @return ToolVO
	 */
	public ToolVO copyToolToAdd(ToolVO newTool)throws DBAccessException {
		// Same as addTool; the VO already carries the key the new row is stored under.
		return addTool(newTool);		
	}
	/**
	 * Update a tool
	 * @param vo ToolVO
	 * @throws DBAccessException
	 * @return void
	 */
	public void updateTool(ToolVO vo)throws DBAccessException {
		// Unlike the single-flag setters, this writes the tool as converted from the whole VO.
		Tool po = (Tool)PVFactory.getInstance().getPO(vo);
		update(po);
	}	
	/**
	 * Update a tool
	 * @param po Tool
	 * @throws DBAccessException
	 * @return void
	 */
	public void updateTool(Tool po)throws DBAccessException {
		update(po);
	}
	/**
	 * Get certain tool inventory information by PartPK
	 * @param partPk PartPK
	 * @return ToolInventoryVO
	 * @throws DBAccessException
	 */
	public ToolInventoryVO getToolInventoryByPk(PartPK partPk)throws DBAccessException {
		// findByPk returns a VO for the class and key; the tool's version comes from a second
		// query on Tool and is -1 if the Tool row is gone while the inventory row remains.
		ToolInventoryVO ptInventoryVO=(ToolInventoryVO)findByPk(ToolInventory.class, partPk);
		if(ptInventoryVO==null) return null;
		Integer toolVersion =getToolVersion(partPk);
		ptInventoryVO.setVersion(toolVersion);
		return ptInventoryVO;
	}
	public ToolInventory getToolInventoryPoByPk(PartPK partPk)throws DBAccessException {
		ToolInventory ptInventory=(ToolInventory)findPoByPk(ToolInventory.class, partPk);
		return ptInventory;
	}

	/**
	 * Update tool inventory information
	 * @param partInventoryVO ToolInventoryVO
	 * @throws DBAccessException
	 * @return void
	 */
	public void updateToolInventory(ToolInventoryVO partInventoryVO)throws DBAccessException {
		ToolInventory po = (ToolInventory)PVFactory.getInstance().getPO(partInventoryVO);
		update(po);
	}
	
	/**
	 * Bulk update of ten ToolInventory columns: the five codes and the key are bound, while
	 * listPrice, standardCost, leadTime, minQty and maxQty are written into the text through their
	 * string form. Stock counters such as onhand are not part of the statement, so changes made to
	 * them elsewhere stay as they are.
	 */
	public void updateToolInventoryBasicInfo(ToolInventoryVO toolInventoryVO)throws DBAccessException {
		HashMap map = new HashMap();
		map.put("PARTNUMBER", toolInventoryVO.getPk().getPartNumber());
		map.put("PARTTYPE", toolInventoryVO.getPk().getPartType());
		map.put("PCODE", toolInventoryVO.getPCode());
		map.put("CCODE", toolInventoryVO.getCCode());
		map.put("OCODE", toolInventoryVO.getOCode());
		map.put("DCODE", toolInventoryVO.getDCode());
		map.put("ECODE", toolInventoryVO.getECode());
		String hql = "update ToolInventory "
			+ " set listPrice = " + toolInventoryVO.getListPrice() + ","
			+ " standardCost = " + toolInventoryVO.getStandardCost() + ","
			+ " pCode = :PCODE,"
			+ " cCode = :CCODE,"
			+ " oCode = :OCODE,"
			+ " dCode = :DCODE,"
			+ " eCode = :ECODE,"
			+ " leadTime = " + toolInventoryVO.getLeadTime() + ","
			+ " minQty = " + toolInventoryVO.getMinQty() + ","
			+ " maxQty = " + toolInventoryVO.getMaxQty() + " "
			+ " where pn = :PARTNUMBER "
			+ " and pa = :PARTTYPE ";
		update(hql, map);
		
	}
	
	
	/**
	 * Add tool inventory information
	 * @param vo ToolInventoryVO
	 * @throws DBAccessException
	 * @return ToolInventoryVO
	 */
	public ToolInventoryVO addToolInventory(ToolInventoryVO vo)
		throws DBAccessException {
		ToolInventory po = (ToolInventory)PVFactory.getInstance().getPO(vo);
		ToolInventory result = (ToolInventory)add(po, po.getPk());
		return (ToolInventoryVO)PVFactory.getInstance().getVO(result);
	}
	/**
	 * Add tool inventory information
	 * @param pk PartPK
	 * @throws DBAccessException
	 * @return ToolInventoryVO
	 */
	public ToolInventoryVO addToolInventory(PartPK pk)throws DBAccessException {
		// Creates a bare inventory row that holds only the key; every other field keeps the
		// ToolInventory defaults.
		ToolInventory po = new ToolInventory();
		po.setPk(pk);
		ToolInventory result = (ToolInventory)add(po, po.getPk());
		return (ToolInventoryVO)PVFactory.getInstance().getVO(result);
	}
	/**
	 * Get certain tool inventory Po by partPk
	 * @param partPk PartPK
	 * @return ToolInventory
	 * @throws DBAccessException
	 */
	public ToolInventory getToolInventory(PartPK partPk)
		throws DBAccessException {
		return (ToolInventory)findPoByPk(ToolInventory.class, partPk);
	}		
	/**
	 * Set certain tool inventory 
	 * @param pt ToolInventory
	 * @return void
	 * @throws DBAccessException
	 */
	public void updateToolInventory(ToolInventory pt)throws DBAccessException{
		update(pt);
	}
	/**
	 * Decides if certain tool inventory exists
	 * @param pk PartPK
	 * @return boolean
	 * @throws DBAccessException
	 */
	public boolean isToolInventoryExist(PartPK pk) throws DBAccessException{
		HashMap map=new HashMap();
		map.put("PARTNUMBER",pk.getPartNumber());
		map.put("PARTTYPE",pk.getPartType());
		String hql = "select count(*) from ToolInventory pt "
			   + " where pt.pk.partNumber = :PARTNUMBER"
			   + " and pt.pk.partType = :PARTTYPE ";
		return isExist(hql, map);
	}
	/**
	 * Get list tool inventory by PN
	 * @param pn
	 * @param pa
	 * @param firstIndex
	 * @param maxlength
	 * @return List
	 * @throws DBAccessException
	 */
	public List findInventoryByPn(String pn,String pa,String partFrom,int firstIndex,int maxlength)throws DBAccessException {
			// partFrom picks the entity names: TOOL ROOM in any case selects Tool and
			// ToolInventory, anything else Part and PartInventory, and partFrom must not be null.
			// Rows come back unconverted as Object[] of key, description, shipInProcessQty,
			// onhand, averageCost and standardCost, with no ordering.
			String inventory = (partFrom.equalsIgnoreCase("TOOL ROOM")) ? "ToolInventory" : "PartInventory";
			String part = (partFrom.equalsIgnoreCase("TOOL ROOM")) ? "Tool" : "Part";
			String hql = " select pt.pk,part.description, pt.shipInProcessQty,pt.onhand,pt.averageCost,pt.standardCost "				  
					   +" from "+part+" as part "
					   +" ,"+inventory+" as pt "
					   +" where pt.pk.partNumber = part.pk.partNumber "
					   +" and pt.pk.partType = part.pk.partType ";
			HashMap map = new HashMap();
			if(pn!=null&&!pn.trim().equalsIgnoreCase("")){
				hql += " and pt.pk.partNumber like :PARTNUMBER ";
				map.put("PARTNUMBER",pn.trim() + "%");
			}
			if(pa!=null&&!pa.trim().equalsIgnoreCase("")&&!pa.trim().equalsIgnoreCase("ALL")){
				// Part type here is a prefix like match, whereas findTool compares it exactly.
				hql += " and pt.pk.partType like :PARTTYPE ";
				map.put("PARTTYPE",pa.trim() + "%");
			}				
			
			return query(hql,map,firstIndex,maxlength);
	}
	
	/**
	 * Get total on hand cost
	 * @param pk PartPK
	 * @return BigDecimal
	 * @throws DBAccessException
	 */
	public BigDecimal getTotalOnHandCost(PartPK pk)throws DBAccessException{
		// Zero when the tool has no inventory row; otherwise onhand times averageCost, for example
		// 12 times 2.50 gives 30.00, the product's scale being the sum of both scales. Both
		// columns must be non-null.
		BigDecimal total=BigDecimal.ZERO;
		HashMap map=new HashMap();
		map.put("PARTNUMBER",pk.getPartNumber());
		map.put("PARTTYPE",pk.getPartType());
		String hql="select pt.onhand,pt.averageCost "
				  +" from ToolInventory pt "
				  +" where pt.pk.partNumber = :PARTNUMBER "
				  +" and pt.pk.partType = :PARTTYPE ";
		Object obj = queryObject(hql, map);
		if(obj!=null){
			Object[] items = (Object[])obj;
			if(items!=null&&items.length>=2)
				total = ((BigDecimal)items[0]).multiply((BigDecimal)items[1]);
		}				
		return total;
	}	
	/**
	 * Update tool on Demand Qty
	 * @param pk PartPK
	 * @param oldQty BigDecimal
	 * @param newQty BigDecimal
	 * @return void
	 * @throws DBAccessException
	 */
	public void updateToolOndemandQty(PartPK pk, BigDecimal oldQty, 
			BigDecimal newQty)throws DBAccessException {
		// Applies only the difference: old 5 and new 8 add 3, old 5 and new 2 add -3.
		addToolOndemandQty(pk, newQty.subtract(oldQty));
	}
	/**
	 * Add tool on Demand Qty
	 * @param pk PartPK
	 * @param qty BigDecimal
	 * @return void
	 * @throws DBAccessException
	 */
	public void addToolOndemandQty(PartPK pk, BigDecimal qty)throws DBAccessException {
		// Read, add, write on the loaded entity: no inventory row means a silent no-op, and a
		// negative qty lowers the value with no floor at zero. The other counter adders below
		// share this shape.
		ToolInventory po = getToolInventory(pk);
		if (po == null) return;
		po.setOnDemandQty(po.getOnDemandQty().add(qty)); 
		update(po);
	}
	/**
	 * Subtract tool on Demand Qty
	 * @param pk PartPK
	 * @param qty BigDecimal
	 * @return void
	 * @throws DBAccessException
	 */
	public void subtractToolOndemandQty(PartPK pk, BigDecimal qty)throws DBAccessException {
		// Negates and reuses the add path, so both behave the same when the row is missing.
		addToolOndemandQty(pk, qty.negate());
	}
	/**
	 * Add tool in wip qty
	 * @param pk PartPK
	 * @param qty BigDecimal
	 * @return void
	 * @throws DBAccessException
	 */
	public void addToolInWipQty(PartPK pk, BigDecimal qty)throws DBAccessException {
		// Same read-add-write shape, on workInProcessQty.
		ToolInventory po = getToolInventory(pk);
		if (po == null) return;	
		po.setWorkInProcessQty(po.getWorkInProcessQty().add(qty)); 
		update(po);
	}
	/**
	 * Subtract tool in wip qty
	 * @param pk PartPK
	 * @param qty BigDecimal
	 * @return void
	 * @throws DBAccessException
	 */
	public void subtractToolInWipQty(PartPK pk, BigDecimal qty)throws DBAccessException {
		addToolInWipQty(pk, qty.negate());
	}
	/**
	 * Add tool on loan qty
	 * @param pk PartPK
	 * @param qty BigDecimal
	 * @return void
	 * @throws DBAccessException
	 */
	public void addToolOnLoanQty(PartPK pk, BigDecimal qty)throws DBAccessException {
		ToolInventory po = getToolInventory(pk);
		if (po == null) return;	
		po.setOnloanQty(po.getOnloanQty().add(qty)); 
		update(po);
	}
	/**
	 * Add tool qty in STO
	 * @param pk PartPK
	 * @param qty BigDecimal
	 * @return void
	 * @throws DBAccessException
	 */
	public void addToolInSTOQty(PartPK pk, BigDecimal qty)throws DBAccessException {
		ToolInventory po = getToolInventory(pk);
		if (po == null) return;	
		po.setInSTO(po.getInSTO().add(qty)); 
		update(po);		
	}	
	/**
	 * Subtract tool on loan qty
	 * @param pk PartPK
	 * @param qty BigDecimal
	 * @return void
	 * @throws DBAccessException
	 */
	public void subtractToolOnLoanQty(PartPK pk, BigDecimal qty)throws DBAccessException {
		addToolOnLoanQty(pk, qty.negate());
	}
	/**
	 * Rebuck ship in process qty and add on demand qty
	 * @param pk PartPK
	 * @param qty BigDecimal 
	 * @return void
	 * @throws DBAccessException
	 */
	public void rebackSipQtyAndAddOnDemand(PartPK pk, BigDecimal qty)throws DBAccessException {
		// Reverses addSipQtyAndSubtractOnDemand: with qty 4, onDemand rises by 4 and shipInProcess
		// falls by 4.
		addSipQtyAndSubtractOnDemand(pk, qty.negate());
	}
	/**
	 * Add ship in process qty and subtract on demand qty
	 * @param pk PartPK
	 * @param qty BigDecimal 
	 * @return void
	 * @throws DBAccessException
	 */
	public void addSipQtyAndSubtractOnDemand(PartPK pk, BigDecimal qty)throws DBAccessException {
		// Moves qty from onDemand to shipInProcess in one update, so their sum is unchanged: 10
		// and 0 with qty 4 become 6 and 4.
		ToolInventory po = getToolInventory(pk);
		if (po == null) return;	
		po.setOnDemandQty(po.getOnDemandQty().subtract(qty)); 
		po.setShipInProcessQty(po.getShipInProcessQty().add(qty)); 
		update(po);
	}

	/**
	 * Moves qty out of shipInProcess and records it as usage, adding it to both yearly and
	 * quarterly usage.
	 */
	public void substractSipQtyAndAddUsageQty(PartPK pk, BigDecimal qty)throws DBAccessException {
		ToolInventory po = getToolInventory(pk);
		if (po == null) return;	
		po.setYearUsage(po.getYearUsage().add(qty)); 
		po.setQuarterUsage(po.getQuarterUsage().add(qty)); 
		po.setShipInProcessQty(po.getShipInProcessQty().subtract(qty)); 
		update(po);
	}	
	/**
	 * add ship in transaction qty
	 * @param pk PartPK
	 * @param qty BigDecimal 
	 * @return void
	 * @throws DBAccessException
	 */
	public void addSitQty(PartPK pk, BigDecimal qty)throws DBAccessException {
		ToolInventory po = getToolInventory(pk);
		if (po == null) return;	
		po.setShipInTransactionQty(po.getShipInTransactionQty().add(qty)); 
		update(po);
	}	
	/**
	 * Add tool on Order Qty
	 * @param pk PartPK
	 * @param qty BigDecimal 
	 * @return void
	 * @throws DBAccessException
	 */
	public void addToolOnOrderQty(PartPK pk, BigDecimal qty)throws DBAccessException {
		ToolInventory po = getToolInventory(pk);
		if (po == null) return;	
		po.setOnOrderQty(po.getOnOrderQty().add(qty)); 
		update(po);
	}
	/**
	 * Subtract tool on Order Qty
	 * @param pk PartPK
	 * @param qty BigDecimal 
	 * @return void
	 * @throws DBAccessException
	 */
	public void subtractToolOnOrderQty(PartPK pk, BigDecimal qty)throws DBAccessException {
		addToolOnOrderQty(pk, qty.negate());
	}
	/**
	 * Add tool on hand qty
	 * @param pk PartPK
	 * @param qty BigDecimal 
	 * @return void
	 * @throws DBAccessException
	 */
	public void addToolOnHandQty(PartPK pk, BigDecimal qty, boolean canBeNegate
			, String locate)throws DBAccessException {
		// Changes two records: the tool's total onhand in ToolInventory and the ToolOnhand row for
		// location locate. The total is saved first and even when the location row is missing, in
		// which case the method returns after that single update.
		ToolInventory po = getToolInventory(pk);
		if (po == null) return;
		po.setOnhand(po.getOnhand().add(qty)); 
		update(po);
		PartOnhandPK ptOnhandPk=new PartOnhandPK();
		ptOnhandPk.setPartNumber(pk.getPartNumber());
		ptOnhandPk.setPartType(pk.getPartType());
		ptOnhandPk.setLocation(locate);
		ToolOnhand ptOnhandPo=new WareHouseInventoryDao(getBB2Account()).findToolOnhandPoByPk(ptOnhandPk);
		if(ptOnhandPo==null) return;
		// With canBeNegate false, a location that would go below zero throws
		// PART_ONHAND_NOT_ENOUGH carrying number, type and location: 3 on hand and qty -5 give -2
		// and throw.
		if((!canBeNegate)&&(ptOnhandPo.getOnHandQuantity().add(qty))
				.compareTo(BigDecimal.ZERO)<0)
			throw new DBAccessException("TOOL_ONHAND", BIZReason.PART_ONHAND_NOT_ENOUGH, 
					new Object[]{pk.getPartNumber(),pk.getPartType(),locate});
		ptOnhandPo.setOnHandQuantity(ptOnhandPo.getOnHandQuantity().add(qty));
		// A removal that leaves the location at exactly zero deletes its row when the company
		// setting isDeleteZeroLocation is on, so 5 on hand and qty -5 remove it. An addition never
		// deletes, and the setting is read only when both earlier tests pass, as && stops at the
		// first false.
		if(BigDecimal.ZERO.compareTo(qty)>0&&BigDecimal.ZERO.compareTo(ptOnhandPo.getOnHandQuantity())==0
				&&new CompanySettingsDao(getBB2Account()).getCompanySettings().isDeleteZeroLocation())
			new WareHouseInventoryDao(getBB2Account()).deleteToolOnhandPo(ptOnhandPo);
		else update(ptOnhandPo);
	}
	/**
	 * Get 1st location of tool onhand with unlimited quantity demand
	 * @param partPk PartPK
	 * @return String
	 * @throws DBAccessException
	 */
	public String getOneLocationOfToolOnHand(PartPK partPk) throws DBAccessException{
		// Picks one location row with no quantity test and no ordering; whichever row queryObject
		// yields is returned as a String.
		String hql="select pk.location from ToolOnhand where pk.partNumber=:PARTNUMBER "
					+" and pk.partType= :PARTTYPE ";
		HashMap<String,String> map=new HashMap<String,String>();
		map.put("PARTNUMBER", partPk.getPartNumber());
		map.put("PARTTYPE",partPk.getPartType());
		return (String)queryObject(hql, map);
	}
	/**
	 * Returns every location of the tool as one ordered string joined by comma and space, for
	 * example 'A-01, B-02', or an empty string when there are none.
	 */
	public String getAllLocationOfToolOnHand(PartPK partPk, String locationPrefix) throws DBAccessException{
		String hql="select pk.location from ToolOnhand where pk.partNumber=:PARTNUMBER "
					+" and pk.partType= :PARTTYPE ";
		HashMap<String,String> map=new HashMap<String,String>();
		map.put("PARTNUMBER", partPk.getPartNumber());
		map.put("PARTTYPE",partPk.getPartType());
		if(BB2Util.isNotEmptyString(locationPrefix)){
			// A comma after the first character splits the prefix into an OR group of like
			// clauses, one parameter per piece: 'A,B' gives LOCATIONPREFIX0 'A%' and
			// LOCATIONPREFIX1 'B%'. Pieces are not trimmed, so 'A, B' searches ' B%', and a string
			// starting with a comma takes the single-prefix branch.
			if(locationPrefix.indexOf(",")>0){
				String[] locations=locationPrefix.split(",");
				for(int i=0;i<locations.length;i++){
					if(i==0){
						hql+=" and (";
						hql+=" pk.location like :LOCATIONPREFIX"+i;
					}else hql+=" or pk.location like :LOCATIONPREFIX"+i;
					map.put("LOCATIONPREFIX"+i,locations[i]+"%");
				}
				hql+=" ) ";
			}else{
				hql+=" and pk.location like :LOCATIONPREFIX ";
				map.put("LOCATIONPREFIX", locationPrefix+"%");
			}
		}
		hql+="order by pk.location ";
		List<String> list=query(hql, map);
		StringBuffer str=new StringBuffer();
		// query must return a list, possibly empty, since isEmpty is called on it without a null
		// test.
		if(!list.isEmpty()){
			for(int i=0;i<list.size();i++){
				if(i>0) str.append(", ");
				str.append(list.get(i));
			}
		}
		return str.toString();
	}
	/**
	 * Get 1st locaton of tool inventory with min quantity
	 * @param partPk PartPK
	 * @param minHand BigDecimal
	 * @param random boolean
	 * @return String
	 * @throws DBAccessException
	 */
	public String getOneLocationOfToolOnHand(PartPK partPk, BigDecimal minHand,
			boolean random) throws DBAccessException {
		// minHand is written into the text as a quoted literal rather than bound; the first query
		// looks for a location holding at least that much.
		String hql="select pk.location from ToolOnhand where pk.partNumber= :PARTNUMBER "+
					" and pk.partType= :PARTTYPE "+
					" and onHandQuantity>='"+minHand+"'";
		HashMap<String,String> map=new HashMap<String,String>();
		map.put("PARTNUMBER", partPk.getPartNumber());
		map.put("PARTTYPE",partPk.getPartType());
		String obj=(String)queryObject(hql, map);
		if(obj!=null) return obj;
		// With no such location, random false gives an empty string; random true falls back to the
		// first location in ascending order whatever its quantity, and an empty string if the tool
		// has no location at all.
		if(!random) return "";
		hql="select pk.location from ToolOnhand where pk.partNumber= :PARTNUMBER "+
			" and pk.partType= :PARTTYPE "+
			" order by pk.location asc";
		obj=(String)queryObject(hql, map);
		if(obj!=null) return obj;
		return "";
	}	

	/**
	 * Get total in quality checking qty
	 * @param partPk PartPK
	 * @return BigDecimal
	 * @throws DBAccessException
	 */
	public BigDecimal getInQAQty(PartPK partPk)
			throws DBAccessException {
		// Reads only the stored inQualityCheckingQty column of the tool's inventory row.
		String hql = "select inQualityCheckingQty from ToolInventory where " +
					 " pk.partNumber = :PN and pk.partType = :PTYPE";
		HashMap map = new HashMap();
		map.put("PN",partPk.getPartNumber());
		map.put("PTYPE",partPk.getPartType());
		return (BigDecimal)queryObject(hql,map);
	}
	/**
	 * Add part in Qa qty
	 * @param pk PartPK
	 * @param qty BigDecimal
	 * @return void
	 * @throws DBAccessException
	 */
	public void addPartInQAQty(PartPK pk, BigDecimal qty)throws DBAccessException {
		// Works on ToolInventory like the other counters, adding qty to inQualityCheckingQty.
		ToolInventory po = getToolInventory(pk);
		if (po == null) return;	
		po.setInQualityCheckingQty(po.getInQualityCheckingQty().add(qty)); 
		update(po);
	}
	/**
	 * Subtract part in Qa qty
	 * @param pk PartPK
	 * @param qty BigDecimal
	 * @return void
	 * @throws DBAccessException
	 */
	public void subtractPartInQAQty(PartPK pk, BigDecimal qty)throws DBAccessException {
		addPartInQAQty(pk, qty.negate());
	}
	/**
	 * set average cost
	 * @param pk PartPK
	 * @param cost BigDecimal
	 * @return void
	 * @throws DBAccessException
	 */	
	public void setAverageCost(PartPK pk, BigDecimal cost)throws DBAccessException {
		// Sets rather than adds; the setters below likewise replace one or two counters outright
		// and do nothing when the tool has no inventory row.
		ToolInventory po = getToolInventory(pk);
		if (po == null) return;	
		po.setAverageCost(cost); 
		update(po);		
	}	
	/**
	 * set onhand
	 * @param pk PartPK
	 * @param totalOnhand BigDecimal
	 * @return void
	 * @throws DBAccessException
	 */
	public void setOnhand(PartPK pk, BigDecimal totalOnhand)throws DBAccessException {
		ToolInventory po = getToolInventory(pk);
		if (po == null) return;	
		po.setOnhand(totalOnhand); 
		update(po);		
	}
	/**
	 * upadate lastUser
	 * @param pk PartPK
	 * @param lastUser String
	 * @return void
	 * @throws DBAccessException
	 */	
	public void updateLastUser(PartPK pk, String lastUser) throws DBAccessException{
		// Only lastUser changes; the bulk statement filters on pn and pa.
		String hql= "update Tool set lastUser = :LASTUSER " 
				+ " where " 
				+ " pn = :PARTNUMBER "
				+ " and pa = :PARTTYPE ";
		HashMap map = new HashMap();
		map.put("PARTNUMBER",pk.getPartNumber());
		map.put("PARTTYPE",pk.getPartType());
		map.put("LASTUSER",lastUser);
		updateByHql(hql,map);		
	}
	/**
	 * Set on demand
	 * @param pk PartPK
	 * @param ondemand BigDecimal
	 * @return void
	 * @throws DBAccessException
	 */	
	public void updateDemand(PartPK pk, BigDecimal ondemand)throws DBAccessException {
		ToolInventory po = getToolInventory(pk);
		if (po == null) return;				
		po.setOnDemandQty(ondemand); 
		update(po);		
	}
	/**
	 * Set on order
	 * @param pk PartPK
	 * @param onorder BigDecimal
	 * @return void
	 * @throws DBAccessException
	 */	
	public void updateOrder(PartPK pk, BigDecimal onorder)throws DBAccessException {
		ToolInventory po = getToolInventory(pk);
		if (po == null) return;					
		po.setOnOrderQty(onorder); 
		update(po);		
	}
	/**
	 * set work in process qty
	 * @param pk PartPK
	 * @param inWip BigDecimal
	 * @return void
	 * @throws DBAccessException
	 */	
	public void updateWip(PartPK pk, BigDecimal inWip)throws DBAccessException {
		ToolInventory po = getToolInventory(pk);
		if (po == null) return;					
		po.setWorkInProcessQty(inWip); 
		update(po);		
	}
	/**
	 * set quarter usage
	 * @param pk PartPK
	 * @param qtrUsage BigDecimal
	 * @return void
	 * @throws DBAccessException
	 */	
	public void updateQtrUsage(PartPK pk, BigDecimal qtrUsage)throws DBAccessException {
		ToolInventory po = getToolInventory(pk);
		if (po == null) return;					
		po.setQuarterUsage(qtrUsage); 
		update(po);		
	}
	/**
	 * set year usage
	 * @param pk PartPK
	 * @param yrUsage BigDecimal
	 * @return void
	 * @throws DBAccessException
	 */
	public void updateYrUsage(PartPK pk, BigDecimal yrUsage)throws DBAccessException {
		ToolInventory po = getToolInventory(pk);
		if (po == null) return;					
		po.setYearUsage(yrUsage); 
		update(po);		
	}	
	/**
	 * set quarter and year usage
	 * @param pk PartPK
	 * @param yrUsage BigDecimal
	 * @param qtrUsage BigDecimal
	 * @return void
	 * @throws DBAccessException
	 */
	public void updateYrQtrUsage(PartPK pk, 
			BigDecimal yrUsage, BigDecimal qtrUsage)throws DBAccessException {
		ToolInventory po = getToolInventory(pk);
		if (po == null) return;					
		po.setYearUsage(yrUsage); 
		po.setQuarterUsage(qtrUsage); 
		update(po);		
	}	
	/**
	 * update In STO
	 * @param pk PartPK
	 * @param inSTO BigDecimal
	 * @return void
	 * @throws DBAccessException
	 */
	public void updateInSTO(PartPK pk, BigDecimal inSTO)throws DBAccessException {
		ToolInventory po = getToolInventory(pk);
		if (po == null) return;			
		po.setInSTO(inSTO); 
		update(po);				
	}	
	
	/**
	 * Get list tool vendors 
	 * @param hql
	 * @param firstIndex
	 * @param maxLength
	 * @return List
	 * @throws DBAccessException
	 */
	private List findToolVendors(final String hql,
			final int firstIndex, final int maxLength) throws DBAccessException {
		// The list is created outside the callback and filled inside it, so execute hands back
		// that same list, empty for an empty page. Paging is applied with setFirstResult and
		// setMaxResults, and each row is cast to ToolVendor before conversion.
		final List result = new ArrayList();
		Object obj = execute(new HibernateInvoker() {
			public Object invoke(Session session) throws HibernateException {
				Query query = session.createQuery(hql);
				query.setFirstResult(firstIndex);
				query.setMaxResults(maxLength);
				List list = query.list();
				if (list == null || list.size() == 0) return result;
				Iterator it = list.iterator();
				while(it.hasNext()){
					result.add(PVFactory.getInstance().getVO((ToolVendor)it.next()));					
				}
				return result;
			}
		});

		return (List) obj;
	}	
	
	/**
	 * Get list tool vendors by partPk
	 * @param partPk
	 * @return List
	 * @throws DBAccessException
	 */
	public List findToolVendorsByPartPk(PartPK partPk)throws DBAccessException {
		String hql="from ToolVendor pv "
			+ " where pv.pk.partNumber = :PARTNUMBER "
			+ " and pv.pk.partType = :PARTTYPE "
			+ " order by pv.pk.vendorItem asc ";
		// Vendors are ordered by vendor item; each VO gets the tool's version and the
		// last-purchase data for its own vendor, one PurchaseOrderDao lookup per vendor.
		Integer toolVersion =getToolVersion(partPk);
		HashMap map = new HashMap();
		map.put("PARTNUMBER",partPk.getPartNumber());
		map.put("PARTTYPE",partPk.getPartType());
		List voList = PVFactory.getInstance().getVOList(query(hql,map));
		getToolInventory(partPk);
		if (voList != null && voList.size() >0){
			Iterator iter = voList.iterator();
			while(iter.hasNext()){
				ToolVendorVO item = (ToolVendorVO)iter.next();
				item.setVersion(toolVersion);
				PurchaseOrderItem poi = new PurchaseOrderDao(getBB2Account()).getLastPurchaseOrderByPart(
						new BB2Part(partPk, "TOOL ROOM"), item.getVendorId());
					if(poi != null){
						item.setLastPurchaseCost(
								poi.getCostPerUnit());
						item.setLastPurchaseOrderNumber(
								poi.getPk().getPurchaseOrderNumber());
						item.setLastPurchaseOrderItemNumber(
								poi.getPk().getPurchaseOrderItemNumber());
					}				
			}
		}
		return voList;
	}
	/**
	 * Update tool vendor
	 * @param toolVendorVOList Set
	 * @param partPk PartPK
	 * @return void
	 * @throws DBAccessException
	 */
	public void updateToolVendor(Set toolVendorVOList, PartPK partPk)
			throws DBAccessException {
		// Replaces all vendor rows of partPk with the set. The delete runs once, right before the
		// first insert and after the first item is converted, so a conversion failure on that item
		// leaves the old rows in place; a null or empty set just deletes them all.
		int ii=0;
		if(toolVendorVOList != null && toolVendorVOList.size()>0){
			Iterator iter = toolVendorVOList.iterator();
			while (iter.hasNext()) {
				ToolVendorVO item = (ToolVendorVO)iter.next();
				ToolVendor po = (ToolVendor)PVFactory.getInstance().getPO(item);
				if(ii == 0) deleteToolVendorByPartPk(partPk);
				ii++;
				add(po,null);
			}
		}else{
			deleteToolVendorByPartPk(partPk);
		}
	}
	/**
	 * delete tool vendor by partPk
	 * @param partPk PartPK
	 * @return void
	 * @throws DBAccessException
	 */
	public void deleteToolVendorByPartPk(PartPK partPk)
		throws DBAccessException {
		String hql="delete from ToolVendor "
			+ " where pn = :PARTNUMBER "
			+ " and pa = :PARTTYPE ";
		HashMap map = new HashMap();
		map.put("PARTNUMBER",partPk.getPartNumber());
		map.put("PARTTYPE",partPk.getPartType());
		delete(hql,map);
	}

	/**
	 * Get certain tool Vendor VO by partPk and vendorPk
	 * @param pvPk PartVendorPK
	 * @return ToolVendorVO
	 * @throws DBAccessException
	 */
	public ToolVendorVO getPartVendorByPk(PartVendorPK pvPk) throws DBAccessException {
		// findByPk returns the VO directly for ToolVendor and the composite key.
		return (ToolVendorVO)findByPk(ToolVendor.class, pvPk);
	}
	
	/**
	 * Get ToolVendor VO by PartPK and vendor Id
	 * @param partPk PartPK
	 * @param vendorId String
	 * @return ToolVendorVO
	 * @throws DBAccessException
	 */
	public ToolVendorVO getToolVendor(PartPK partPk, String vendorId) throws DBAccessException {
	    // The query can match more than one row for a vendor; with no ordering, the first row
	    // query returns is used, or null when none match.
	    String hql = "from ToolVendor " +
					" where pk.partNumber=:PN " +
					" and pk.partType=:PA" +
					" and vendorId=:VENDOR_ID";
	    HashMap map = new HashMap();
	    map.put("PN",partPk.getPartNumber());
	    map.put("PA",partPk.getPartType());
	    map.put("VENDOR_ID",vendorId);
	    List poList = query(hql,map);
	    ToolVendorVO result = null;
	    if (poList != null && poList.size() > 0)
	        result = (ToolVendorVO)PVFactory.getInstance().getVO((PO)poList.get(0));
	    return result;
	}	
	/**
	 * Get Last tool Vendor 's PO by PartPK and vendorId
	 * @param partPk
	 * @param vendorId
	 * @return ToolVendor
	 * @throws DBAccessException
	 */
	public ToolVendor getToolVendorPO(PartPK partPk, String vendorId) 
		throws DBAccessException {
		// Newest effectiveDate first, so the first element is the most recent row for that vendor.
		String hql="from ToolVendor "
			+ " where pk.partNumber=:PN "
			+ " and pk.partType=:PA "
			+ " and vendorId=:VENDOR_ID "
			+ " order by effectiveDate desc ";
		HashMap map = new HashMap();
		map.put("PN",partPk.getPartNumber());
		map.put("PA",partPk.getPartType());
		map.put("VENDOR_ID",vendorId);
		List poList = query(hql,map);
		ToolVendor result = null;
		if (poList != null && poList.size() > 0)
			result = (ToolVendor)poList.get(0);
		return result;
	}
	
	/**
	 * Get preferred tool Vendor's PO by PartPK and vendorId
	 * @param partPk
	 * @param vendorId
	 * @return ToolVendor
	 * @throws DBAccessException
	 */
	public ToolVendor getPreferedToolVendorPO(PartPK partPk, String vendorId) 
	throws DBAccessException {
		ToolVendor result = null;
		// Limited to rows flagged preferred; if several qualify, the first one returned is used.
		String hql = "from ToolVendor "
			+" where pk.partNumber=:PN "
			+" and pk.partType=:PA "
			+" and vendorId=:VENDOR_ID "
			+" and preferred = true ";
		HashMap map = new HashMap();
		map.put("PN",partPk.getPartNumber());
		map.put("PA",partPk.getPartType());
		map.put("VENDOR_ID",vendorId);
		List poList = query(hql,map);
		if (poList != null && poList.size() > 0)
			result = (ToolVendor)poList.get(0);
		return result;
	}

	/**
	 * Get List of tool manufacturer by partPk
	 * @param partPk PartPK
	 * @throws DBAccessException
	 * @return List
	 */
	public List findToolManufacturersByPartPk(PartPK partPk)
		throws DBAccessException {
		// Ordered by manufacturer item; every VO gets the tool's current version.
		String hql="from ToolManufacturer pm "
			+ " where pm.pk.partNumber = :PARTNUMBER "
			+ " and pm.pk.partType = :PARTTYPE "
			+ " order by pm.pk.manufacturerItem asc ";
		HashMap map = new HashMap();
		map.put("PARTNUMBER",partPk.getPartNumber());
		map.put("PARTTYPE",partPk.getPartType());
		Integer toolVersion =getToolVersion(partPk);
		List voList = PVFactory.getInstance().getVOList(query(hql,map));
		if (voList != null && voList.size() >0){
			Iterator iter = voList.iterator();
			while(iter.hasNext()){
				ToolManufacturerVO item = (ToolManufacturerVO)iter.next();
				item.setVersion(toolVersion);
			}
		}
		return voList;
	}		
	/**
	 * Update tool manufacturer
	 * @param partManufacturerSet Set
	 * @param partPk PartPK
	 * @return void
	 * @throws DBAccessException
	 */
	public void updateToolManufacturer(Set partManufacturerSet, PartPK partPk)
			throws DBAccessException {
		// Same replace-all scheme as updateToolVendor: one delete before the first insert, or a
		// plain delete for a null or empty set.
		int ii=0;
		if(partManufacturerSet != null && partManufacturerSet.size() > 0){
			Iterator iter = partManufacturerSet.iterator();
			while (iter.hasNext()) {
				ToolManufacturerVO item = (ToolManufacturerVO)iter.next();
				ToolManufacturer po = (ToolManufacturer)PVFactory.getInstance().getPO(item);
				if(ii == 0) deleteToolManufacturerByPartPk(partPk);
				ii++;
				add(po,null);
			}
		}else{
			deleteToolManufacturerByPartPk(partPk);
		}
	}		
	/**
	 * Delete tool manufacturer by partPk
	 * @param partPk PartPK
	 * @return void
	 * @throws DBAccessException
	 */
	public void deleteToolManufacturerByPartPk(PartPK partPk)
		throws DBAccessException {
		String hql="delete from ToolManufacturer "
			+" where pn = :PARTNUMBER "
			+" and pa = :PARTTYPE ";
		HashMap map = new HashMap();
		map.put("PARTNUMBER",partPk.getPartNumber());
		map.put("PARTTYPE",partPk.getPartType());
		delete(hql,map);
	}
	/**
	 * Get certain tool Manufacturer
	 * @param pmPk PartManufacturerPK
	 * @return ToolManufacturerVO
	 * @throws DBAccessException
	 */
	public ToolManufacturerVO getToolManufacturerByPk(PartManufacturerPK pmPk)
	throws DBAccessException {
		return (ToolManufacturerVO)findByPk(ToolManufacturer.class, pmPk);
	}		
	
	/**
	 * Check if manufacture part existed
	 * @param mfgName String
	 * @param mpn String
	 * @return boolean
	 * @throws DBAccessException
	 */
	public boolean isManufacturerPartExistent(String mfgName, 
			String mpn)throws DBAccessException {
		// Both inputs are trimmed and upper-cased before an exact comparison, so a match needs the
		// stored values to equal those upper-cased forms; neither argument may be null.
		String hql="select count(*) from ToolManufacturer pm "
			+ " where pm.manufacturerName = :MFGNAME "
			+ " and pm.manufacturerPartNumber = :MPN ";
		HashMap map = new HashMap();
		map.put("MFGNAME",mfgName.trim().toUpperCase());
		map.put("MPN",mpn.trim().toUpperCase());
		return isExist(hql, map);
	}

	/**
	 * Get list of ToolDescription by HQL||HashMap
	 * @param hql
	 * @param map
	 * @return List
	 * @throws DBAccessException
	 */	
	private List findToolDescription(String hql, HashMap map)
		throws DBAccessException{
		// Each row is cast to ToolDescription; a null or empty query result gives an empty list,
		// never null.
		List result = new ArrayList();
		List poList = query(hql,map);
		if (poList != null && poList.size() > 0){
			Iterator iter = poList.iterator();	
			while(iter.hasNext()){
				ToolDescription item = (ToolDescription)iter.next();
				result.add(PVFactory.getInstance().getVO(item));
			}
		}
		return result;
	}
	
	/**
	 * Get certain tool description list
	 * @param partPk PartPK
	 * @return List
	 * @throws DBAccessException
	 */
	public List findToolDescriptionByPartPk(PartPK partPk) throws DBAccessException {
		// No ordering is applied to descriptions; each VO gets the tool's version.
		String hql="from ToolDescription pd "
		+" where pd.pk.partNumber = :PARTNUMBER "
		+" and pd.pk.partType = :PARTTYPE ";
		HashMap map = new HashMap();
		map.put("PARTNUMBER",partPk.getPartNumber());
		map.put("PARTTYPE",partPk.getPartType());
		Integer toolVersion =getToolVersion(partPk);
		List voList = findToolDescription(hql, map);
		if (voList != null && voList.size() >0){
			Iterator iter = voList.iterator();
			while(iter.hasNext()){
				ToolDescriptionVO item = (ToolDescriptionVO)iter.next();
				item.setVersion(toolVersion);
			}
		}
		return voList;
	}	
	/**
	 * delete certain tool description
	 * @param partPk PartPK
	 * @return void
	 * @throws DBAccessException
	 */
	public void deleteToolDescriptionByPartPk(PartPK partPk)
		throws DBAccessException {
		String hql="delete from ToolDescription "
			+ " where pn = :PARTNUMBER "
			+ " and pa = :PARTTYPE ";
		HashMap map = new HashMap();
		map.put("PARTNUMBER",partPk.getPartNumber());
		map.put("PARTTYPE",partPk.getPartType());
		delete(hql,map);
	}

	/**
	 * update tool description
	 * @param partDescriptionSet Set
	 * @param partPk PartPK
	 * @return void
	 * @throws DBAccessException
	 */
	public void updateToolDescription(Set partDescriptionSet, PartPK partPk)
			throws DBAccessException {
		// Like the vendor and manufacturer updates, but partPk may be null: then the key to clear
		// comes from the first description's own part number and type. When partPk is given, it is
		// the key cleared whatever keys the items carry.
		int ii=0;
		if(partDescriptionSet != null && partDescriptionSet.size() >0){
			Iterator iter = partDescriptionSet.iterator();
			while (iter.hasNext()) {
				ToolDescriptionVO item = (ToolDescriptionVO)iter.next();
				ToolDescription po = (ToolDescription)PVFactory.getInstance().getPO(item);
				if(ii == 0 && partPk == null) {
					PartPK pk = new PartPK(po.getPk().getPartNumber(),po.getPk().getPartType());
					deleteToolDescriptionByPartPk(pk);
				}else if(ii==0 && partPk != null)  deleteToolDescriptionByPartPk(partPk);
				ii++;
				add(po,null);	
			}
		}else if(ii == 0 && partPk != null) {
			// ii is still 0 here; a null or empty set clears descriptions only when partPk is
			// given, since there is no item to take a key from.
			deleteToolDescriptionByPartPk(partPk);
		}
	}
	
	/**
	 * get certain too description
	 * @param pk PartDescriptionPK
	 * @return ToolDescriptionVO
	 * @throws DBAccessException
	 */
	public ToolDescriptionVO getToolDescriptionByPk(PartDescriptionPK pk) throws DBAccessException{
		ToolDescriptionVO pdVO=(ToolDescriptionVO)findByPk(ToolDescription.class, pk);
		return pdVO;
	}	
	/**
	 * Get quantities of tool
	 * @param pk PartPK
	 * @param qtyColumns String[]
	 * @return BigDecimal[]
	 * @throws DBAccessException
	 */
	public BigDecimal[] getPartQtys(PartPK pk,String[] qtyColumns)
		throws DBAccessException{
		// Column names are placed into the select text, so they must be ToolInventory property
		// names. The first selected value is the key and is dropped: {onhand, onOrderQty} selects
		// pk, onhand, onOrderQty and returns [onhand, onOrderQty] in the given order.
		String hql="select pk ";
		for(int i=0;i<qtyColumns.length;i++)
			hql+=", pt."+qtyColumns[i]+" ";
		HashMap map=new HashMap();
		map.put("PARTNUMBER",pk.getPartNumber());
		map.put("PARTTYPE",pk.getPartType());
		hql+=" from ToolInventory as pt where "
			+" pt.pk.partNumber= :PARTNUMBER and "
			+" pt.pk.partType= :PARTTYPE ";
		// The tool must have an inventory row, since the result is used without a null test.
		Object[] items=(Object[])queryObject(hql, map);
		BigDecimal[] qtys=new BigDecimal[items.length-1];
		for(int i=1;i<items.length;i++){
			qtys[i-1]=(BigDecimal)items[i];
		}
		return qtys;
	}
		/**
		 * Returns onhand, onOrderQty and onDemandQty in that order.
		 */
		public BigDecimal[] getPartNormalThreeQtys(PartPK pk) throws DBAccessException{
		return this.getPartQtys(pk,new String[]{"onhand","onOrderQty",
			   "onDemandQty"});
	}	
	/**
	 * Public static array with the same three names; getPartNormalThreeQtys builds its own array
	 * instead of reading this one, so changing either leaves the other as it is.
	 */
	public static String[] normalThreeQtyColumns =
	   new String[]{"onhand","onOrderQty",
			   "onDemandQty"};
		/**
		 * The left join keeps the tool row even without a translation in languageCode, leaving the
		 * second column null. A non-blank translation wins, otherwise the base description is
		 * used, and an unknown tool gives an empty string; only the first row is read.
		 */
		public String getCirtainPartDescription(PartPK pk, String languageCode)
			throws DBAccessException{
			String hql="select ps.description, "
					 +" pd.description "
					 +" from Tool ps "
					 +" left join ps.multiLanguage pd with pd.pk.languageCode = :LANGUAGECODE "
					 +" where ps.pk.partNumber = :PN and ps.pk.partType = :PA ";
			HashMap map=new HashMap();
			map.put("LANGUAGECODE", languageCode);
			map.put("PN", pk.getPartNumber());
			map.put("PA", pk.getPartType());
			List descList=query(hql, map);
			Object[] obj=null;
			if(descList!=null&&descList.size()>0)
				obj=(Object[])descList.get(0);
			String desc="";
			if(obj!=null){
				if(obj[1]!=null)
					desc=(String)obj[1];
				if(desc==null||desc.trim().equalsIgnoreCase(""))
					desc=(String)obj[0];
			}
			return desc;
		}

		/**
		 * Collects keys of tools whose drawing is not the empty string, wrapped as TOOL ROOM
		 * parts; a non-null pnLike is trimmed, upper-cased and used as a prefix, while null lists
		 * every such tool.
		 */
		public Set<BB2Part> getPartPKswithDwg(String pnLike)
		throws DBAccessException {
		String hql = "select pk from Tool where drawing!=''";
		HashMap map = new HashMap();
		if(pnLike != null){
			map.put("PN",pnLike.trim().toUpperCase() + "%");
			hql += " and pk.partNumber like :PN";
		}
		List list = query(hql,map);
		Set<BB2Part> result=new HashSet<BB2Part>();
		if(list!=null && list.size()>0){
			for (Iterator iter = list.iterator(); iter.hasNext();) {
				PartPK element = (PartPK) iter.next();
				BB2Part bb2Part = new BB2Part(element, "TOOL ROOM");
				result.add(bb2Part);
			}
		}
		return result;
	}

	public PartToAuditFlagResult getToolToAuditDrawingFlagResult(PartPK pk) 
			throws DBAccessException{
		// The aliases pk, partFrom, description and flagString name the PartToAuditFlagResult
		// properties the transformer fills; partFrom is the constant TOOL ROOM.
		String hql = "select pk as pk, " 
			+ " 'TOOL ROOM' as partFrom, " 
			+ " description as description, " 
			+ " drawing as flagString " 
			+ " from Tool where pk.partNumber=:PN and pk.partType=:PA";
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("PN",pk.getPartNumber());
		map.put("PA",pk.getPartType());
		return (PartToAuditFlagResult)getObjectByHqlTransformer(hql, map, PartToAuditFlagResult.class);
	}

	/**
	 * Toggles the drawing flag on the loaded entity: null or blank becomes DWG, anything else, DWG
	 * included, becomes empty. Unlike setToolDWG, the change is saved through update on the
	 * entity.
	 */
	public void reverseToolDWG(PartPK pk) throws DBAccessException {
		Tool po = this.getToolPoByPk(pk);
		if(po != null){
			po.setDrawing((po.getDrawing() == null || "".equals(po.getDrawing().trim()))
					? "DWG" : "");
			this.update(po);
		}
	}

	/**
	 * Replaces all location rows of a tool with vo's set. The tool must exist, as the loaded
	 * entity is used without a null test; existing rows are deleted only when the entity lists
	 * some, then each VO in vo's set is added through WareHouseInventoryDao. The total onhand in
	 * ToolInventory is not recalculated here.
	 */
	public void updateToolWithOnhands(ToolWithOnhandsVO vo)
		throws DBAccessException {
		ToolWithOnhands po1 = (ToolWithOnhands)this.findPoByPk(ToolWithOnhands.class, vo.getPk());
		Set on = po1.getOnHandLocations();
		if (on == null || on.isEmpty()){	//nothing to delete
		}else{
			this.deleteToolOnhandsByTool(po1.getPk());
		}
		Set onhand = vo.getOnHandLocations();
		WareHouseInventoryDao dao = new WareHouseInventoryDao(this.getBB2Account());
		if(onhand == null || onhand.isEmpty()){	//nothing to add
		}else{
			for (Iterator iter = onhand.iterator(); iter.hasNext();) {
				ToolOnhandVO element = (ToolOnhandVO) iter.next();
				dao.addToolOnhand(element);
			}
		}
	}

	/**
	 * A bulk delete, run through updateByHql, of every location row of the tool.
	 */
	private void deleteToolOnhandsByTool(PartPK pk) throws DBAccessException{
		String hql = "delete from ToolOnhand where pk.partNumber =:PN and pk.partType =:PA ";
		HashMap map = new HashMap();
		map.put("PN",pk.getPartNumber());
		map.put("PA",pk.getPartType());
		updateByHql(hql,map);
	}

	/**
	 * Replaces the description with the first translation whose language code equals the trimmed
	 * languageCode, ignoring case; languageCode must not be null when translations exist, and with
	 * no match the base description stays.
	 */
	public ToolWithOnhandsVO getToolOnhands(PartPK pk, String languageCode) 
		throws DBAccessException {
		ToolWithOnhandsVO vo = (ToolWithOnhandsVO)findByPk(ToolWithOnhands.class, pk);
		if(vo!=null&&vo.getMultiLanguage()!=null
				&&vo.getMultiLanguage().size()!=0){
			for(Iterator iter=vo.getMultiLanguage().iterator();
					iter.hasNext();){
				ToolDescriptionVO item=(ToolDescriptionVO)iter.next();
				if(item.getPk().getLanguageCode().equalsIgnoreCase(languageCode.trim())){
					vo.setDescription(item.getDescription());
					break;
				}
			}				
		}
		return vo;
	}

	/**
	 * True when a ToolList uses this tool's number and type as its bill number and bill type, that
	 * is, when the tool heads a list.
	 */
	public boolean isToolListByPKExist(PartPK partPk) throws DBAccessException {
		String hql = "select count(*) from ToolList where pk.billNumber = :PN and pk.billType = :PA";
		HashMap map = new HashMap();
		map.put("PN", partPk.getPartNumber());
		map.put("PA", partPk.getPartType());
		return isExist(hql,map);
	}

	/**
	 * True when the tool appears as an item in any ToolListItem row.
	 */
	public boolean isToolListItemByPKExist(PartPK partPk)
			throws DBAccessException {
		String hql = "select count(*) from ToolListItem where partNumber = :PN and partType = :PA";
		HashMap map = new HashMap();
		map.put("PN", partPk.getPartNumber());
		map.put("PA", partPk.getPartType());
		return isExist(hql,map);
	}

	/**
	 * Writes only on a real change, so repeating the same flag leaves lastUser untouched.
	 */
	public void updateInactiveTool(PartPK pk, boolean inactive, String userName) throws DBAccessException {
		Tool po = this.getToolPoByPk(pk);
		if(po != null && inactive != po.isInactive()){
			po.setInactive(inactive);
			po.setLastUser(userName);
			this.update(po);
		}
	}

	/**
	 * Counts the tool only when its inactive column equals 1.
	 */
	public boolean isInactiveTool(PartPK pk) throws DBAccessException {
		String hql = "select count(*) from Tool where pk.partNumber = :PN and pk.partType = :PT and inactive = 1";
		HashMap map = new HashMap();
		map.put("PN", pk.getPartNumber());
		map.put("PT", pk.getPartType());
		return isExist(hql,map);
	}
	
	/**
	 * Prefix search on toolNumber restricted to inactive '1'; pairs with getFindInactiveToolCount.
	 */
	public Collection<ToolBasicInfo> findInactiveTool(String toolNumber,
			int firstIndex, int maxLength) throws DBAccessException {
		return findTool(toolNumber, null, null, null, null, false, false, false, false, null, true, firstIndex, maxLength);
	}

	public int getFindInactiveToolCount(String toolNumber)throws DBAccessException {
		return getFindToolCount(toolNumber, null, null, null, null, false, false, false, false, null, true);
	}
	/**
	 * Adds the part-number filter for a paged browse, returning the grown HQL and putting its
	 * parameters into map. An even level filters by the prefix toolStart, which must not be null;
	 * an odd level with a pageTag narrows by the first (level+1)/2 characters; an odd level
	 * without a pageTag adds no number filter.
	 */
	private String checkToolNumber(String hql, String toolStart, String pageTag, int level, HashMap map){
		if((level%2)==0) {
			map.put("PNREGEX",toolStart.trim() + "%");
			hql += " and ps.pk.partNumber like :PNREGEX";
		}
		else if(BB2Util.isNotEmptyString(pageTag)){
			// Level 1 becomes 1, 3 becomes 2 and 5 becomes 3.
			level = (level+1)/2;
			String[] toolHead = pageTag.split("_");
			// A tag with exactly one underscore is a range: 'A_F' with toolStart 'X' and level 3
			// keeps numbers whose first two characters lie between 'XA' and 'XF'. toolStart is not
			// trimmed on this path.
			if(toolHead.length==2) {
				String begin=toolHead[0];
				String end=toolHead[1];
				hql+=" and substring(ps.pk.partNumber,1,"+level+") between :BEGIN and :END";
				map.put("BEGIN",toolStart+begin);
				map.put("END", toolStart+end);	
			} else{
				// Any other tag, such as 'A' or 'A_B_C', requires the first level characters to
				// equal toolStart and the single character at position level to lie outside '0' to
				// 'z'.
				hql+=" and substring(ps.pk.partNumber,1,"+level+")=:START and substring(ps.pk.partNumber,"+level+",1) not between :BEGIN and :END";
				map.put("START",toolStart);
				map.put("BEGIN","0");
				map.put("END", "z");
			}
		}
		return hql;
	}
	/**
	 * Same thirteen columns and positional read as findTool, but filtered only by checkToolNumber
	 * and part type, with no inactive filter, so inactive tools are listed too.
	 */
	public List findToolWithPnRegex(String toolStart,
			String partType, String pageTag, int level, int firstIndex, int maxLength)
			throws DBAccessException {
		String hql = "select ps.pk.partNumber, " 
			+ " ps.pk.partType, " 
			+ " ps.revision, " 
			+ " ps.hold, "
			+ " ps.drawing, "
			+ " ps.bill, "
			+ " ps.calibration, "
			+ " ps.description, "
			+ " ps.wi, "
			+ " ps.partUnit, " 
			+ " ps.buyerCode, " 
			+ " ps.modelNumber, " 
			+ " ps.commodityCode " 			  
			+ " from Tool as ps "
			+ " where 1=1 ";
	HashMap map = new HashMap();
	
	hql = checkToolNumber(hql,toolStart, pageTag, level, map);
	
	if (partType != null && !partType.trim().equals("") && !partType.trim().equals("ALL")) {
		map.put("PARTTYPE",partType.trim());
		hql += " and ps.pk.partType = :PARTTYPE ";
	}
	hql += " order by ps.pk.partNumber asc";
	
	List list  = query(hql, map, firstIndex, maxLength);
	List result = new ArrayList ();
	if(list == null) return null;
	Iterator it = list.iterator();
	while (it.hasNext()) {
		Object[] objs = (Object[])it.next();
		String partNumber = (String) objs[0];
		String partType2 = (String) objs[1];
		String revision = (String) objs[2];
		String hold = (String) objs[3];
		String drawing = (String) objs[4];
		String bom = (String) objs[5];
		String calibration = (String) objs[6];
		String descript = (String) objs[7];
		String wi = (String) objs[8];
		String partUnit = (String) objs[9];
		String buyerCode = (String) objs[10];
		String modelN = (String) objs[11];
		String comCode = (String) objs[12];
		
		ToolBasicInfo infoVO = new ToolBasicInfo();
		PartPK partPk = new PartPK(partNumber, partType2);
		infoVO.setPartPk(partPk);
		infoVO.setRevision(revision);
		infoVO.setHold(hold);
		infoVO.setDrawing(drawing);
		infoVO.setBill(bom);
		infoVO.setCalibration(calibration);
		infoVO.setDescription(descript);
		infoVO.setWi(wi);
		infoVO.setPartUnit(partUnit);
		infoVO.setBuyerCode(buyerCode);
		infoVO.setModelNumber(modelN);
		infoVO.setCommodityCode(comCode);
		result.add(infoVO);
	}
	return result;
	}
	/**
	 * Count twin of findToolWithPnRegex; both must call checkToolNumber with the same arguments
	 * for the total to match the pages.
	 */
	public int getFindToolWithPnRegexCount(String toolStart,
			String partType, String pageTag, int level) throws DBAccessException {
		String hql = " select count(*) "  + " from Tool as ps  where 1 = 1 ";
		HashMap map = new HashMap();
		
		hql = checkToolNumber(hql,toolStart, pageTag, level, map);
		
		if (partType != null && !partType.trim().equals("") && !partType.trim().equals("ALL")) {
			map.put("PARTTYPE",partType.trim());
			hql += " and ps.pk.partType = :PARTTYPE ";
		}
		return getCount(hql, map);
	}
	
	/**
	 * Falls back to Constant.IRType.AllExamines when the tool is missing or its irType is the
	 * empty string; a null irType is returned as null, because only the empty string selects the
	 * default.
	 */
	public String getIrType(PartPK pk)throws DBAccessException {
		Tool tool = this.getToolPoByPk(pk);
		if(tool != null && !"".equals(tool.getIrType()))
			return tool.getIrType();
		return Constant.IRType.AllExamines;
	}
}
