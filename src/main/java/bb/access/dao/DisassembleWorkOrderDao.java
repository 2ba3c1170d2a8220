/*
 * Reads and writes disassemble work orders, their items, the receivers under each item, approvals
 * and attached documents, using the add, update, delete, find and query helpers that come from
 * BaseDao. Write methods usually turn a value object into a persistent object through PVFactory
 * first. Lookups build HQL with named parameters held in a HashMap. Items are keyed by order
 * number plus a three-digit item number, and receivers add a numeric item number under that key.
 * The paged item, issue and receiver lists run native SQL over the dwo, dwoi, ab, pt_received and
 * dwoim tables. Each list shares its WHERE tail with a count method, so the page totals use the
 * same filters. Money figures are BigDecimal: item amounts in countAccount, cost alarms that
 * compare received cost with original cost plus a variance, and part-detail totals built from
 * receiver rows.
 */
package bb.access.dao;

import bb.access.po.CustomerVendorAddress;
import bb.access.po.DisassembleWorkOrder;
import bb.access.po.DisassembleWorkOrderApproval;
import bb.access.po.DisassembleWorkOrderDocument;
import bb.access.po.DisassembleWorkOrderItem;
import bb.access.po.DisassembleWorkOrderItemReceiver;
import bb.access.po.PVFactory;
import bb.access.po.Part;
import bb.access.po.PartInventory;
import bb.access.po.Refdoc;
import bb.access.po.ToolInventory;
import bb.biz.CommonUtil;
import bb.common.BB2Part;
import bb.common.BB2PartInventoryResult;
import bb.common.BB2Util;
import bb.common.BizException;
import bb.common.CompanyVO;
import bb.common.DBAccessException;
import bb.common.DisassembleWorkOrderApprovalVO;
import bb.common.DisassembleWorkOrderDocumentVO;
import bb.common.DisassembleWorkOrderItemListResult;
import bb.common.DisassembleWorkOrderItemPK;
import bb.common.DisassembleWorkOrderItemPartDetailItemResult;
import bb.common.DisassembleWorkOrderItemPartDetailResult;
import bb.common.DisassembleWorkOrderItemReceiverPK;
import bb.common.DisassembleWorkOrderItemReceiverVO;
import bb.common.DisassembleWorkOrderItemVO;
import bb.common.DisassembleWorkOrderListResult;
import bb.common.DisassembleWorkOrderVO;
import bb.common.PartPK;
import bb.common.ToolVO;
import bb.common2.BB2Account;
import bb.login.FacadeServlet;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each instance holds the BB2Account given to its constructor. Every other DAO this class creates
 * is given that same account: AddressDao, CompanySettingsDao, PartDao, ToolDao,
 * WorkInstructionDao, WareHouseInventoryDao and RefDocDao.
 */
public class DisassembleWorkOrderDao extends BaseDao {
    public DisassembleWorkOrderDao(BB2Account account) {
        super(account);
    }


    /**
     * Converts the value object, inserts it keyed by its order number, and converts the object
     * that add returns back into a value object. The caller therefore gets a value object built
     * from the stored result, not the one it passed in.
     */
    public DisassembleWorkOrderVO addDisassembleWorkOrder(DisassembleWorkOrderVO vo) throws DBAccessException
    {
	DisassembleWorkOrder po = (DisassembleWorkOrder) PVFactory.getInstance().getPO(vo);
	
	DisassembleWorkOrder result = (DisassembleWorkOrder) add(po, po.getDisassembleWorkOrderNumber());

	return (DisassembleWorkOrderVO) PVFactory.getInstance().getVO(result);
    }


    /**
     * Flushing right after the insert makes database errors on the new order appear here, not at a
     * later flush.
     */
    public String addDisassembleWorkOrder(DisassembleWorkOrder po) throws DBAccessException {
	// Unlike the value-object overload, this returns only the order number of the stored object
	// rather than a converted copy.
	DisassembleWorkOrder result = (DisassembleWorkOrder) add(po, po.getDisassembleWorkOrderNumber());

        flushCurrentSession();
	
	return result.getDisassembleWorkOrderNumber();
    }


    /**
     * The order is rebuilt from the value object through PVFactory and handed to update. No user
     * or date is stamped here; setDisassembleWorkOrderLastUserName does that separately.
     */
    public void updateDisassembleWorkOrder(DisassembleWorkOrderVO vo) throws DBAccessException
    {
	DisassembleWorkOrder po = (DisassembleWorkOrder) PVFactory.getInstance().getPO(vo);

	update(po);
    }
    
    
    /**
     * Writes an order that is already a persistent object, with no conversion step.
     */
    public void updateDisassembleWorkOrderPo(DisassembleWorkOrder po) throws DBAccessException
    {
	update(po);
    }


    /**
     * Converts the item value object and updates it as a whole. Columns changed only through the
     * HQL setters below, such as status or createdGL, take whatever value the value object
     * carries.
     */
    public void updateDisassembleWorkOrderItem(DisassembleWorkOrderItemVO vo) throws DBAccessException
    {
	DisassembleWorkOrderItem po = (DisassembleWorkOrderItem) PVFactory.getInstance().getPO(vo);

	update(po);
    }

    
    /**
     * Changes only the status column of the one item that matches both key parts. It uses an HQL
     * update statement instead of loading the item and saving it.
     */
    public void setDisassembleWorkOrderItemStatus(DisassembleWorkOrderItemPK itemPk, String status) throws DBAccessException
    {
	String hql = " update DisassembleWorkOrderItem dwoi "
				+ " set status = :STATUS "
				+ " where dwoi.pk.disassembleWorkOrderNumber = :DWO "
				+ " and dwoi.pk.disassembleWorkOrderItemNumber = :DWI";
	HashMap<String,String> map = new HashMap<String,String>();
	map.put("STATUS", status);
	map.put("DWO", itemPk.getDisassembleWorkOrderNumber());
	map.put("DWI", itemPk.getDisassembleWorkOrderItemNumber());
	updateByHql(hql, map);
    }
    

    /**
     * Only the order row is changed. Its items keep their own status values, which
     * setDisassembleWorkOrderItemStatus sets one item at a time.
     */
    public void setDisassembleWorkOrderStatus(String dwo, String status) throws DBAccessException
    {
	String hql = " update DisassembleWorkOrder dwo "
				+ " set status = :STATUS "
				+ " where dwo.disassembleWorkOrderNumber = :DWO ";
	HashMap<String,String> map = new HashMap<String,String>();
	map.put("STATUS", status);
	map.put("DWO", dwo);
	updateByHql(hql, map);
    }

    public void changeDisassembleWorkOrderItemHasGlStatus(DisassembleWorkOrderItemPK itemPk, boolean status) throws DBAccessException
    {
    	String hql = " update DisassembleWorkOrderItem dwoi "
    				+ " set createdGL = :STATUS "
    				+ " where dwoi.pk.disassembleWorkOrderNumber = :DWO "
    				+ " and dwoi.pk.disassembleWorkOrderItemNumber = :DWI";
    	// This map is left untyped because the STATUS value is a Boolean, while the other setters
    	// put only String values into a HashMap<String,String>.
    	HashMap map = new HashMap();
    	map.put("STATUS", status);
    	map.put("DWO", itemPk.getDisassembleWorkOrderNumber());
    	map.put("DWI", itemPk.getDisassembleWorkOrderItemNumber());
    	updateByHql(hql, map);
    }


    /**
     * Saves a persistent item as given. Totals from countAccount must be computed first if they
     * are to be stored.
     */
    public void updateDisassembleWorkOrderItemPo(DisassembleWorkOrderItem po) throws DBAccessException
    {
	update(po);
    }


    /**
     * Deletes the order object converted from the value object. Items can be removed by order
     * number through deleteDisassembleWorkOrderItems.
     */
    public void deleteDisassembleWorkOrder(DisassembleWorkOrderVO vo) throws DBAccessException
    {
	DisassembleWorkOrder po = (DisassembleWorkOrder) PVFactory.getInstance().getPO(vo);

	delete(po);
    }


    /**
     * Counts the items that match both key parts. isExist turns that count into a boolean.
     */
    public boolean isDisassembleWorkOrderItemExist(DisassembleWorkOrderItemPK pk) throws DBAccessException
    {
	String hql = "select count(*) "
				+ "from DisassembleWorkOrderItem dwoi "
				+ " where dwoi.pk.disassembleWorkOrderNumber = :WO and dwoi.pk.disassembleWorkOrderItemNumber = :WI";

	
	HashMap<String,String> map = new HashMap<String,String>();

	map.put("WO", pk.getDisassembleWorkOrderNumber());
	map.put("WI", pk.getDisassembleWorkOrderItemNumber());
	
	return isExist(hql, map);
    }


    /**
     * Returns the persistent item for the key. The methods in this class that call it treat a null
     * result as a missing item and stop early.
     */
    public DisassembleWorkOrderItem getDisassembleWorkOrderItemPoById(DisassembleWorkOrderItemPK itemPk) throws DBAccessException
    {
	return (DisassembleWorkOrderItem) findPoByPk(DisassembleWorkOrderItem.class, itemPk);
    }

    /**
     * Returns every item of the order, in no stated order.
     */
    public Collection<DisassembleWorkOrderItem> getDisassembleWorkOrderItemByDwo(String dwo) throws DBAccessException{
    	String hql = " from DisassembleWorkOrderItem item where item.pk.disassembleWorkOrderNumber = :DWO";
    	HashMap<String,String> map = new HashMap<String,String>();
        map.put("DWO", dwo);
        return query(hql , map);
    }
    
    /**
     * Only the manufacturing status column is changed. The WO and WI parameters carry the two
     * parts of the item key.
     */
    public void setDisassembleWorkOrderItemMfgStatus(
	    							DisassembleWorkOrderItemPK itemPk, String mfgStatus) throws DBAccessException
    {
	String hql = "update DisassembleWorkOrderItem " 
				 + "set mfgStatus = :MFGSTATUS"
				 + " where pk.disassembleWorkOrderNumber = :WO "
				 + "and pk.disassembleWorkOrderItemNumber = :WI";
	HashMap<String,String> map = new HashMap<String,String>();
	
	map.put("MFGSTATUS", mfgStatus);
	map.put("WO", itemPk.getDisassembleWorkOrderNumber());
	map.put("WI", itemPk.getDisassembleWorkOrderItemNumber());

	updateByHql(hql, map);
    }


    public void deleteDisassembleWorkOrderItems(String woNumber) throws DBAccessException
    {
	// One HQL delete that names only DisassembleWorkOrderItem, so every item of the order goes in
	// a single statement and receiver rows are not part of it.
	String hql = "delete from DisassembleWorkOrderItem where disassembleWorkOrderNumber = :WO";
	HashMap<String,String> map = new HashMap<String,String>();
	map.put("WO", woNumber);
	delete(hql, map);
    }


    /**
     * Looks up the item by its composite key and returns the value-object form.
     * getDisassembleWorkOrderItemPoById gives the persistent object instead.
     */
    public DisassembleWorkOrderItemVO getDisassembleWorkOrderItemById(DisassembleWorkOrderItemPK itemPk) 
    																	throws DBAccessException
    {
	  return (DisassembleWorkOrderItemVO) findByPk(DisassembleWorkOrderItem.class, itemPk);
    }


    public String getDisassembleWorkOrderLanguageCode(String dwoNumber)	throws DBAccessException
    {
	// Selects only the language column of the order instead of loading the whole order.
	String hql = "select language from DisassembleWorkOrder  where disassembleWorkOrderNumber = :WO";
	HashMap<String,String> map = new HashMap<String,String>();
	map.put("WO", dwoNumber);
	String result = (String) queryObject(hql, map);
	
	return result;
    }


    /**
     * Counts orders with exactly this number. There is no trimming or uppercasing here, unlike the
     * lookups by number further down.
     */
    public boolean isDisassembleWorkOrderExist(String woNumber) throws DBAccessException
    {
	String hql = "select count(*) "
				 + "from DisassembleWorkOrder wo "
				 + " where wo.disassembleWorkOrderNumber = :WO";
	HashMap<String,String> map = new HashMap<String,String>();
	map.put("WO", woNumber);
	
	return isExist(hql, map);
    }
	

    public DisassembleWorkOrderVO getDisassembleWorkOrderVOByDwo(String id) throws DBAccessException
    {
    	// A null number returns null. Other values are trimmed and uppercased before the key
    	// lookup, so lookups ignore case and surrounding spaces.
    	if(id == null)
    		return null;

		return (DisassembleWorkOrderVO) findByPk(DisassembleWorkOrder.class, id.trim().toUpperCase());
    }

    /**
     * Same normalisation of the key as getDisassembleWorkOrderVOByDwo.
     */
    public DisassembleWorkOrder getDisassembleWorkOrderByDwo(String id) throws DBAccessException
    {
    	if(id == null)
    		return null;

		return (DisassembleWorkOrder) findPoByPk(DisassembleWorkOrder.class, id.trim().toUpperCase());
    }

    
    public String getDisassembleWorkOrderItemStatus(DisassembleWorkOrderItemPK itemPk)
	    throws DBAccessException
    {
	// Reads only the status column of one item.
	String hql = "select status "
		     + "from DisassembleWorkOrderItem "
		     + " where pk.disassembleWorkOrderNumber = :DWO "
	               + "and pk.disassembleWorkOrderItemNumber = :DWI";
	HashMap<String,String> map = new HashMap<String,String>();
	map.put("DWO", itemPk.getDisassembleWorkOrderNumber());
	map.put("DWI", itemPk.getDisassembleWorkOrderItemNumber());

	// The first value is returned when several rows match, and null when none match.
	List poList = query(hql, map);
	
	if (poList == null || poList.size() == 0) {
	    return null;
	} else {
	    return (String) poList.get(0);
	}
    }

    /**
     * Works like the item status lookup: the first value of the result list, or null when no order
     * has the number.
     */
    public String getWorkOrderStatus(String dwoNumber)
    										throws DBAccessException
	{
    	String hql = "select status " 
    				+ "from DisassembleWorkOrder " 
    				+ " where disassembleWorkOrderNumber = :DWO";
    	HashMap map = new HashMap();
    	map.put("DWO", dwoNumber);
    	
    	List poList = query(hql, map);
    	
    	if (poList == null || poList.size() == 0) {
    		return null;
    	} else {
    		return (String) poList.get(0);
    	}
    }

    public void updateDisassembleWorkOrderItemReceiver(
	    						DisassembleWorkOrderItemReceiverVO vo) throws DBAccessException
    {
	DisassembleWorkOrderItemReceiver po = (DisassembleWorkOrderItemReceiver) PVFactory.getInstance().getPO(vo);
	// The receiver's last-change date is stamped with the current time on every update through
	// this value-object path. The overload that takes a persistent object does not stamp it.
	po.setLastDate(new Date());
	update(po);
    }

    public void updateDisassembleWorkOrderItemReceiver(
    		DisassembleWorkOrderItemReceiver po) throws DBAccessException
    {
    	update(po);
    }

    /**
     * Deletes the receiver object converted from the value object. The key-based overload below
     * does the same job without the caller building a value object.
     */
    public void deleteDisassembleWorkOrderItemReceiver(
	    										DisassembleWorkOrderItemReceiverVO vo) throws DBAccessException
    {
	DisassembleWorkOrderItemReceiver po = (DisassembleWorkOrderItemReceiver) PVFactory.getInstance().getPO(vo);

	delete(po);
    }

    /**
     * Deletes by the receiver's composite key through deletePO, so the caller does not have to
     * load the receiver first.
     */
    public void deleteDisassembleWorkOrderItemReceiver(DisassembleWorkOrderItemReceiverPK issuePk) 
    throws DBAccessException
	{
	deletePO(DisassembleWorkOrderItemReceiver.class, issuePk);
	}

	/**
	 * Deletes every receiver row of the item that matches the part number, type and source, not
	 * just one line.
	 */
	public void deleteDisassembleWorkOrderItemReceiver(DisassembleWorkOrderItemPK itemPk, BB2Part part) throws DBAccessException{
		String hql = "delete from DisassembleWorkOrderItemReceiver " +
						" where dwo = :WO and dwi = :WI and pn =:PN and pa=:PA and pn_from=:PF";
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("WO", itemPk.getDisassembleWorkOrderNumber());
		map.put("WI", itemPk.getDisassembleWorkOrderItemNumber());
		// Part number and type come straight from the BB2Part getters here, while the part-based
		// exists check below reads them through getPartPk.
		map.put("PN", part.getPartNumber());
		map.put("PA", part.getPartType());
		map.put("PF", part.getPartFrom());
		delete(hql,map);
	}


    public boolean isDisassembleWorkOrderItemReceiverExist(DisassembleWorkOrderItemReceiverPK pk) throws DBAccessException
    {
	String hql = "select count(*) "
				 + "from DisassembleWorkOrderItemReceiver receiver "
				 + " where receiver.pk.disassembleWorkOrderNumber = :WO"
				 + " and receiver.pk.disassembleWorkOrderItemNumber = :WI"
				 + " and receiver.pk.itemNumber = :ITEM";
	// The map holds Object values because the receiver item number is a numeric key part, not a
	// String.
	HashMap<String,Object> map = new HashMap<String,Object>();
	map.put("WO", pk.getDisassembleWorkOrderNumber());
	map.put("WI", pk.getDisassembleWorkOrderItemNumber());
	map.put("ITEM", pk.getItemNumber());
	
	return isExist(hql, map);
    }

    /**
     * Checks for any receiver of the item with the same part number, type and source, whatever its
     * receiver item number.
     */
    public boolean isDisassembleWorkOrderItemReceiverExist(DisassembleWorkOrderItemPK pk, BB2Part part) throws DBAccessException
    {
    	String hql = "select count(*) "
    				+ "from DisassembleWorkOrderItemReceiver receiver "
    				+ " where receiver.partNumber = :PN "
    				+ " and receiver.partType = :PTYPE "
    				+ " and receiver.partFrom = :PFROM "
        			+ " and receiver.pk.disassembleWorkOrderNumber = :WO"
        			+ " and receiver.pk.disassembleWorkOrderItemNumber = :WI";	
    	HashMap<String,String> map = new HashMap<String,String>();
    	map.put("PN", part.getPartPk().getPartNumber());
    	map.put("PTYPE", part.getPartPk().getPartType());
    	map.put("PFROM", part.getPartFrom());
    	map.put("WO", pk.getDisassembleWorkOrderNumber());
    	map.put("WI", pk.getDisassembleWorkOrderItemNumber());

    	return isExist(hql, map);
    }

	/**
	 * Returns one more than the highest receiver item number under the work order item, so an item
	 * with no receivers gets 1. NA receivers are included (isNeedNA true), so their numbers are
	 * never reused. The cast to short wraps past 32767.
	 */
	public Short getNextDisassembleWorkOrderItemReceiverItemNumber(DisassembleWorkOrderItemPK orderItemPk) throws DBAccessException{
						
		int i = 0;
		for(Iterator it = findDisassembleWorkOrderItemReceivers(orderItemPk,true).iterator();it.hasNext();)
		{
			DisassembleWorkOrderItemReceiverVO item = (DisassembleWorkOrderItemReceiverVO)it.next();
			// Each receiver's item number is widened to int before it is compared with the running
			// maximum.
			int num = item.getPk().getItemNumber().intValue();
			i = Math.max(i, num);
		}
		i = i+1;
		return new Short((short) i);
	}

	/**
	 * Returns the ordered quantity of one item, or null when no item has the key.
	 */
	public BigDecimal getDisassembleWorkOrderItemQuantity(DisassembleWorkOrderItemPK itemPk)
    														throws DBAccessException
    {
		String hql = "select quantity " 
					+ "from DisassembleWorkOrderItem " 
					+ " where pk.disassembleWorkOrderNumber = :WO "
	                + "and pk.disassembleWorkOrderItemNumber = :WI";
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("WO", itemPk.getDisassembleWorkOrderNumber());
		map.put("WI", itemPk.getDisassembleWorkOrderItemNumber());
		
		List poList = query(hql, map);
		
		if (poList == null || poList.size() == 0) {
		    return null;
		} else {
		    return (BigDecimal) poList.get(0);
		}
    }

		/**
		 * Walks the item's first reference documents and follows every one whose order number
		 * starts with "W", case-insensitive, as a further disassemble work order item. The
		 * starting key is always in the returned set, even when no row exists for it. The result
		 * set also serves as the visited set, so a reference cycle or an item reached twice is
		 * handled only once. A null set starts a new one. dwoCost is passed down unchanged and is
		 * not used in the calculation.
		 */
		public Set<DisassembleWorkOrderItemPK> findAllSubDisassembleWorkOrderByDisassembleWorkOrderItemPK(DisassembleWorkOrderItemPK itemPK,
			Set<DisassembleWorkOrderItemPK> result,BigDecimal dwoCost) throws DBAccessException{
			if(result == null){
				result = new HashSet<DisassembleWorkOrderItemPK>();
			}
			// This check must come before add(), or a cycle in the reference documents would
			// recurse without end.
			if(result.contains(itemPK)){
				return result;
			}
				
			result.add(itemPK);
			DisassembleWorkOrderItem disassembleWorkOrderItem = getDisassembleWorkOrderItemPoById(itemPK);
			if(disassembleWorkOrderItem == null){
				return result;
			}
			// getRefDocOnes is the item's first set of reference documents, the only set walked
			// here. The second set, getRefDocTwoes, is only copied into the part-detail result.
			Set refdocs = disassembleWorkOrderItem.getRefDocOnes();
			Iterator it = refdocs.iterator();
			BigDecimal dwoiQty = disassembleWorkOrderItem.getQuantity();
			while(it.hasNext()){
				Refdoc refDoc = (Refdoc)it.next();
				BigDecimal qty = refDoc.getQty();
				String orderNumber = refDoc.getForderNumber();
				
				// A null order number is skipped. Any other prefix is treated as a non-work-order
				// reference and is not followed.
				if(orderNumber != null && orderNumber.toUpperCase().startsWith("W")){
			    	DisassembleWorkOrderItemPK pk = new DisassembleWorkOrderItemPK();
			    	// The sub-item key is built from the reference document's stored order and
			    	// item numbers. Only the "W" prefix test ignores case, so the key itself keeps
			    	// the stored case.
			    	pk.setDisassembleWorkOrderItemNumber(refDoc.getFitemNumber());
			    	pk.setDisassembleWorkOrderNumber(refDoc.getForderNumber());
			    	findAllSubDisassembleWorkOrderByDisassembleWorkOrderItemPK(pk,result,dwoCost);
				}
			}
			return result;
		}
		

	public Collection<Object[]> findDisassembleWorkOrderAllReceiveParts(DisassembleWorkOrderItemPK dwoItemPK) throws DBAccessException {
		// The receivers of the item and of every sub item found through the reference documents
		// are combined in one query. Each sub item gets its own DWOn/DWIn parameter pair, so a
		// large tree gives a long OR chain.
		String hql = "select issue.issueQuantity,issue.cost,issue.referenceDoc1,issue.pk.disassembleWorkOrderNumber,issue.pk.disassembleWorkOrderItemNumber,issue.quantity,issue.partNumber,issue.partType  from DisassembleWorkOrderItemReceiver issue where  1=1 ";
		HashMap map = new HashMap();
		
		Set<DisassembleWorkOrderItemPK> allSubDisassembleWorkOrderItemPkSet = new HashSet<DisassembleWorkOrderItemPK>();
		// The walk starts from the given item. The set therefore holds that item plus every item
		// reached through W-prefixed reference documents, each once.
		allSubDisassembleWorkOrderItemPkSet = findAllSubDisassembleWorkOrderByDisassembleWorkOrderItemPK(
				dwoItemPK, allSubDisassembleWorkOrderItemPkSet, BigDecimal.ZERO);
		String hqlWhere = "";
		int paramIndex = 0;
		// Example: with two keys the clause becomes (…=:DWO0 and …=:DWI0) or (…=:DWO1 and …=:DWI1)
		// or, with the parameters numbered in the set's iteration order.
		for (DisassembleWorkOrderItemPK subItemPk : allSubDisassembleWorkOrderItemPkSet) {
			hqlWhere += "(issue.pk.disassembleWorkOrderNumber=:DWO" + paramIndex;
			hqlWhere += " and issue.pk.disassembleWorkOrderItemNumber=:DWI" + paramIndex + ") or";
			map.put("DWO" + paramIndex, subItemPk.getDisassembleWorkOrderNumber());
			map.put("DWI" + paramIndex, subItemPk.getDisassembleWorkOrderItemNumber());
			paramIndex++;
		}
		// The trailing " (1=2) " closes the last " or" that the loop leaves behind, so the clause
		// is always well formed. It is false, so it adds no rows. The set always holds at least
		// the starting item, so at least one real condition comes before it.
		hql = hql + " and (" + hqlWhere + " (1=2) " + ")";
		
		// No ORDER BY is added, so this query does not fix the row order.
		return queryWithOutOrderBy(hql, map);
	}

	public Collection<Object[]> findDisassembleWorkOrderReceivePartsByDate(
			DisassembleWorkOrderItemPK itemPk, Date fromDate, Date toDate)
			throws DBAccessException {
		// When neither date is given this falls through to the undated query. Column 0 there is
		// issueQuantity, and the row has eight columns instead of nine.
		if(fromDate == null && toDate == null) {
			return findDisassembleWorkOrderAllReceiveParts(itemPk);
		} else {
			Collection<Object[]> result = new ArrayList<Object[]>();
			// This select has nine columns. receivedQuantity comes first and partFrom is added at
			// the end, because the per-row range lookup needs the part source.
			String hql = "select receiver.receivedQuantity, receiver.cost, receiver.referenceDoc1, receiver.pk.disassembleWorkOrderNumber, receiver.pk.disassembleWorkOrderItemNumber, receiver.quantity, receiver.partNumber, receiver.partType, receiver.partFrom  from DisassembleWorkOrderItemReceiver receiver  where  1=1 ";
			HashMap map = new HashMap();
			
			Set<DisassembleWorkOrderItemPK> allSubDisassembleWorkOrderItemPkSet = new HashSet<DisassembleWorkOrderItemPK>();
			allSubDisassembleWorkOrderItemPkSet = findAllSubDisassembleWorkOrderByDisassembleWorkOrderItemPK(
					itemPk, allSubDisassembleWorkOrderItemPkSet, BigDecimal.ZERO);
			String hqlWhere = "";
			int paramIndex = 0;
			for (DisassembleWorkOrderItemPK subItemPk : allSubDisassembleWorkOrderItemPkSet) {
				hqlWhere += "(receiver.pk.disassembleWorkOrderNumber=:DWO" + paramIndex;
				hqlWhere += " and receiver.pk.disassembleWorkOrderItemNumber=:DWI" + paramIndex + ") or";
				map.put("DWO" + paramIndex, subItemPk.getDisassembleWorkOrderNumber());
				map.put("DWI" + paramIndex, subItemPk.getDisassembleWorkOrderItemNumber());
				paramIndex++;
			}
			hql = hql + " and (" + hqlWhere + " (1=2) " + ")";
							
			List list = query(hql, map);
			for(Iterator it = list.iterator(); it.hasNext();) {
				Object[] obj = (Object[])it.next();
				BigDecimal issueQuantity = (BigDecimal)obj[0];
				BigDecimal cost = (BigDecimal)obj[1];
				String isHasSubDisassembleWorkOrder = (String)obj[2];
	    		String disassembleWorkOrderNumber = (String)obj[3];
	    		String disassembleWorkOrderItemNumber = (String)obj[4];
	    		BigDecimal totalQuantity = (BigDecimal)obj[5];
	    		String partNumber = (String)obj[6];
	    		String partType = (String)obj[7];
				String partFrom = (String)obj[8];
	    		
				// The row's own order and item numbers go to the range lookup, not the starting
				// key, so rows from sub items use their own keys.
				BigDecimal actualIssue = getReceiveQtyByDate(new DisassembleWorkOrderItemPK(
						disassembleWorkOrderNumber,disassembleWorkOrderItemNumber), partNumber, partType, partFrom, fromDate, toDate);
				actualIssue = (actualIssue == null) ? BigDecimal.ZERO : actualIssue;
				
				// Column 0 of each row is overwritten with the quantity for the date range. A null
				// from the lookup is reported as zero.
				obj[0] = actualIssue;
				result.add(obj);
			}
			return result;
		}
	}
	
	private BigDecimal getReceiveQtyByDate(DisassembleWorkOrderItemPK itemPK, String partNumber, String partType, String partFrom, Date fromDate,
			Date toDate) throws DBAccessException {	
		//待实现
		return BigDecimal.ZERO;
	}
	
	 /**
	  * Returns the highest existing order number with the given prefix, year code and digit count,
	  * or whatever queryObject gives for no match. yearCode must not be null and should be no
	  * longer than digits; otherwise no padding is added.
	  */
	 public String getMaxWoNumber(String woNumber, String yearCode, int digits) throws DBAccessException
		{
			// 剩余位数用单字符通配符 "_" 补齐
			String queryMaxNumber = woNumber+yearCode;
			// Pads the prefix with one "_" per remaining digit so LIKE matches only numbers of
			// exactly that length. For example, woNumber "DW", yearCode "24" and digits 5 give
			// "DW24___". The descending order puts the largest matching number first.
			for(int ii=1; ii<=digits-yearCode.length(); ii++) queryMaxNumber += "_";
			// Matching uses LIKE on the number column. The descending sort compares strings, which
			// agrees with numeric order only because every match has the same length.
			String hql = "select disassembleWorkOrderNumber from DisassembleWorkOrder where disassembleWorkOrderNumber like :WO_PREFIX " +
					"order by disassembleWorkOrderNumber desc ";
			HashMap<String,String> map = new HashMap<String,String>();
			map.put("WO_PREFIX", queryMaxNumber);
			return (String) queryObject(hql, map);
		}
    
    /**
     * Sets the vendor id and fills any blank currency, language, ship-via and terms on the order.
     * Values that are already set are kept. The currency default is the company's local currency,
     * not one from the vendor. If no vendor has the id, the order comes back unchanged, including
     * its vendor id.
     */
    public DisassembleWorkOrderVO setVendorInfo(DisassembleWorkOrderVO vo, String vendorId) 
    														throws DBAccessException
    {
		// Both lookups run before the vendor test, so the local currency is read even when the
		// vendor is missing.
		CustomerVendorAddress vendor = new AddressDao(this.getBB2Account()).getCustomerVendorPOById(vendorId);
		String currency = new CompanySettingsDao(this.getBB2Account()).getLocalCurrency();
		
	    if (vendor != null) {
	    	vo.setVendorId(vendorId);
	    	if(vo.getCurrency() == null || vo.getCurrency().trim().equals(""))
	    		vo.setCurrency(currency);
	    	if(vo.getLanguage() == null || vo.getLanguage().trim().equals(""))
	    		vo.setLanguage(vendor.getLanguage());
	    	if(vo.getShipVia() == null || vo.getShipVia().trim().equals(""))
	    		vo.setShipVia(vendor.getVendorShipVia());
	    	if(vo.getTerms() == null || vo.getTerms().trim().equals(""))
	    		vo.setTerms(vendor.getVendorTerms());
	    }
	    return vo;
}
    
    /**
     * Applies the same defaults as the value-object version to a persistent object. Nothing is
     * written here; the caller must save the order for the defaults to be stored.
     */
    public DisassembleWorkOrder setVendorInfo(DisassembleWorkOrder po, String vendorId) 
	throws DBAccessException{
		
    	String currency = new CompanySettingsDao(this.getBB2Account()).getLocalCurrency();
    	
		CustomerVendorAddress vendor = new AddressDao(this.getBB2Account()).getCustomerVendorPOById(vendorId);
		
	    if (vendor != null) {
	    	po.setVendorId(vendorId);
	    	if(po.getCurrency() == null || po.getCurrency().trim().equals(""))
	    		po.setCurrency(currency);
	    	if(po.getLanguage() == null || po.getLanguage().trim().equals(""))
	    		po.setLanguage(vendor.getLanguage());
	    	if(po.getShipVia() == null || po.getShipVia().trim().equals(""))
	    		po.setShipVia(vendor.getVendorShipVia());
	    	if(po.getTerms() == null || po.getTerms().trim().equals(""))
	    		po.setTerms(vendor.getVendorTerms());
	    }
	    return po;
	}
    
    /**
     * @return List<DisassembleWorkOrderIssueVO>
	 * */
    public List getDWOshipperItemListResultsOfDisassembleWorkOrder(String dwoNumber) 
    								throws DBAccessException{
    	// All issues of the order, sorted by item number and then by ii ascending, and returned as
    	// value objects.
    	String hql = "from DisassembleWorkOrderIssue dwois "
					+ " where dwois.disassembleWorkOrderNumber= :WN "
					+ " order by dwois.disassembleWorkOrderItemNumber, dwois.ii asc";
	    HashMap<String,String> map = new HashMap<String,String>();
		map.put("WN", dwoNumber);
    	return PVFactory.getInstance().getVOList(query(hql, map));
    }
    
    /**
     * The sum is null when the item has no issues.
     */
    public BigDecimal getTotalIssueCostByDwoi(DisassembleWorkOrderItemPK itemPk) throws DBAccessException{
    	String hql = "select sum(cost) from DisassembleWorkOrderIssue dwois "
					+ " where dwois.disassembleWorkOrderNumber = :DW "
					+ " and dwois.disassembleWorkOrderItemNumber = :DWI";

    	HashMap<String,String> map = new HashMap<String,String>();
	    map.put("DW", itemPk.getDisassembleWorkOrderNumber());	    
	    map.put("DWI", itemPk.getDisassembleWorkOrderItemNumber());	 
	    
	    return (BigDecimal) queryObject(hql, map);	    
    }
    
    /**
     * Returns the next three-digit item number: the highest existing number plus one, or "001" for
     * an order with no items. For example, items "001" and "007" give "008". Every existing item
     * number must parse as an integer, or NumberFormatException is thrown. Because at most three
     * integer digits are kept, 999 + 1 formats as "000".
     */
    public String getNextWorkOrderItemNumber(DisassembleWorkOrderVO vo)	throws DBAccessException{	
    	int i = 0;
    	for(Iterator it = vo.getDisassembleWorkOrderItem().iterator();it.hasNext();)
    	{
    		DisassembleWorkOrderItemVO item = (DisassembleWorkOrderItemVO)it.next();
    		// new Integer parses the stored string, so leading zeros drop out: "007" counts as 7.
    		Integer num = new Integer(item.getPk().getDisassembleWorkOrderItemNumber());
    		i = Math.max(i, num.intValue());
    	}
    	i = i+1;
    	
    	DecimalFormat numberFormat = new DecimalFormat("000");
    	numberFormat.setParseIntegerOnly(true);
    	numberFormat.setMaximumIntegerDigits(3);
    	numberFormat.setMinimumIntegerDigits(3);
    	return numberFormat.format(i);
	}
    
    /**
     * Builds an unsaved item for the given order, or returns null when the order does not exist.
     * The branches are tried in order: a tool-room tool, then an inventory part, then an "NA"
     * placeholder that uses naDesc. A tool lookup result alone is not enough; partFrom must also
     * read "TOOL ROOM" after trimming. itemNum must not be null.
     */
    public DisassembleWorkOrderItemVO initDisassembleWorkOrderItem(String dwoNumber,
					    								String itemNum, 
					    								PartPK partPk,
					    								BigDecimal qty, String partFrom, String naDesc) 
    																throws DBAccessException, BizException{
	// The order is found through the lookup that trims and uppercases the number. The item key is
	// built later from dwoNumber exactly as passed in.
	DisassembleWorkOrderVO vo = getDisassembleWorkOrderVOByDwo(dwoNumber);
	
	// Company settings are read once for the cost-control tests in both the tool and part
	// branches. Both tests check co for null before using it.
	CompanySettingsDao coDao = new CompanySettingsDao(this.getBB2Account());
 	CompanyVO co = coDao.getCompanySettings();
	
	Part part = null;
	ToolVO tool = null;
	// With a null partPk neither lookup runs, so part and tool stay null and only the NA
	// placeholder branch can be taken.
	if (partPk != null) {
			part = new PartDao(this.getBB2Account()).getPartPoByPk(partPk);
			tool = new ToolDao(this.getBB2Account()).getToolByPk(partPk);
	}
	if (vo != null) {
		
	    DisassembleWorkOrderItemVO item = new DisassembleWorkOrderItemVO();
	    
	    String itemNumber = itemNum;
	    // Only the last three characters of a longer item number are kept, so "A0012" becomes
	    // "012". An empty value asks for the next free number. A non-numeric value throws
	    // NumberFormatException from new Integer.
	    if (itemNum.length() > 3) {
	    	itemNumber = itemNum.substring(itemNum.length() - 3);
	    }
	    String newItemNum = itemNumber.equalsIgnoreCase("") ? getNextWorkOrderItemNumber(vo) : itemNumber;

	    DecimalFormat numberFormat = new DecimalFormat("000");
	    numberFormat.setParseIntegerOnly(true);
	    numberFormat.setMaximumIntegerDigits(3);
	    numberFormat.setMinimumIntegerDigits(3);
	    // Re-pads the number to three digits, so "7" becomes "007". This keeps keys consistent
	    // with getNextWorkOrderItemNumber.
	    String newItemNumber = numberFormat.format(new Integer(newItemNum).intValue());

	    // The key uses dwoNumber unchanged, not the trimmed, uppercased form used for the order
	    // lookup.
	    DisassembleWorkOrderItemPK itemPk = new DisassembleWorkOrderItemPK(dwoNumber, newItemNumber);
	    item.setPk(itemPk);
	
	    String descript = "";
	    if (tool != null && partFrom != null && "TOOL ROOM".equals(partFrom.trim())) {
	    	item.setPartNumber(partPk.getPartNumber());
	    	item.setPartFrom("TOOL ROOM"); 
	    	
	        item.setPartType(partPk.getPartType());	        
	        descript = CommonUtil.getPartDescription(
	        		new BB2Part(partPk, "TOOL ROOM") , vo.getLanguage(), getBB2Account().getSystem());
	        
	        // Cost fields are filled only when the tool has an inventory record. Otherwise
	        // original cost, both per-unit costs and over percent are left unset on the new item.
	        if(tool.getPartInventory() != null) {
	        	String currency = vo.getCurrency();	        
		        // The exchange rate is looked up for today's date and the order's currency.
		        BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(new Date(), 
		        														currency, 
		        														getBB2Account());
		        // A missing exchange rate counts as 1, so costs are kept in the source currency
		        // rather than failing.
		        exchange = (exchange == null) ? BigDecimal.ONE : exchange;
	        	
		        BigDecimal originalCost = tool.getPartInventory().getAverageCost();
		        // Cost control by "STD COST" makes the standard cost the original cost. Cost per
		        // unit still always comes from the average cost times the rate.
		        if (co != null && co.getWorkOrderCostControlBy() != null && "STD COST".equals(co.getWorkOrderCostControlBy().trim())) {
		        	originalCost = tool.getPartInventory().getStandardCost();
		        }
		        // originalCost is not multiplied by the rate, while both per-unit costs are. For
		        // example, an average cost of 10 at a rate of 1.2 gives a costPerUnit of 12.0, but
		        // originalCost stays at 10.
		        item.setOriginalCost(originalCost);
	        	// 原币转换为当前币别值
	        	item.setCostPerUnit(tool.getPartInventory().getAverageCost().multiply(exchange));
	        	item.setStdCostPerUnit(tool.getPartInventory().getStandardCost().multiply(exchange));
	        	// The over percent is taken from company settings only when cost control is on,
	        	// the original cost is at or above the control start, and the percent is not
	        	// negative. In every other case it is 0, which later turns off the cost alarm.
	        	if (co != null && co.isUseWorkOrderCostControl() 
        			&& item.getOriginalCost().compareTo(co.getWorkOrderCostStart()) >= 0 
        			&& co.getWorkOrderOverPercent().compareTo(BigDecimal.ZERO) >= 0) {
        			item.setOverPercent(co.getWorkOrderOverPercent());
	        	} else {
	        		item.setOverPercent(BigDecimal.ZERO);
	        	}
	        }
	        descript = CommonUtil.getPartDescription(
	        		new BB2Part(partPk, "TOOL ROOM"), vo.getLanguage(), getBB2Account().getSystem());
	        item.setDwg(tool.getDrawing());
	        item.setModelNumber(tool.getModelNumber());
	        item.setRevision(tool.getRevision());
	        item.setUnit(tool.getPartUnit());
	        item.setWiFlag(tool.getWi());
	        // The default work-instruction set is looked up with the same part key and TOOL ROOM
	        // as the source.
	        item.setSetId(new WorkInstructionDao(getBB2Account()).getDefaultWISetId(new BB2Part(partPk,"TOOL ROOM")));
		} else if(part != null && partFrom != null && "INVENTORY".equals(partFrom.trim())) {
			item.setPartNumber(partPk.getPartNumber());
			item.setPartFrom("INVENTORY");
			
	        item.setPartType(partPk.getPartType());	        
	        descript = CommonUtil.getPartDescription(
	        		new BB2Part(partPk,"INVENTORY"), vo.getLanguage(), getBB2Account().getSystem());
	        item.setSetId(new WorkInstructionDao(getBB2Account()).getDefaultWISetId(new BB2Part(partPk,"INVENTORY")));
	        if(part.getPartInventory() != null) {
	        	String currency = vo.getCurrency();	        
		        BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(new Date(), 
		        														currency, 
		        														getBB2Account());
		        exchange = (exchange == null) ? BigDecimal.ONE : exchange;
	        	
		        BigDecimal originalCost = part.getPartInventory().getAverageCost();
		        if (co != null && co.getWorkOrderCostControlBy() != null && "STD COST".equals(co.getWorkOrderCostControlBy().trim())) {
		        	originalCost = part.getPartInventory().getStandardCost();
		        }
		        item.setOriginalCost(originalCost);
	        	// 原币转换为当前币别值
	        	item.setCostPerUnit(part.getPartInventory().getAverageCost().multiply(exchange));
	        	item.setStdCostPerUnit(part.getPartInventory().getStandardCost().multiply(exchange));
	        	// This is the same cost-control test as in the tool branch. When
	        	// co.isUseWorkOrderCostControl is true, getWorkOrderCostStart and
	        	// getWorkOrderOverPercent must be non-null for compareTo to run.
	        	if (co != null && co.isUseWorkOrderCostControl() 
        			&& item.getOriginalCost().compareTo(co.getWorkOrderCostStart()) >= 0 
        			&& co.getWorkOrderOverPercent().compareTo(BigDecimal.ZERO) >= 0) {
        			item.setOverPercent(co.getWorkOrderOverPercent());
	        	} else {
	        		item.setOverPercent(BigDecimal.ZERO);
	        	}
	        }	        
	        item.setDwg(part.getDrawing());
	        item.setModelNumber(part.getModelNumber());
	        item.setRevision(part.getRevision());
	        item.setUnit(part.getPartUnit());
	        item.setWiFlag(part.getWi());
		} else {
	        // Placeholder items carry no cost, and the rate read here is not applied to anything.
	        item.setPartNumber("NA");
	        // The placeholder gets part number NA, type P/A and source INVENTORY. The cost-alarm
	        // methods skip items whose part number is NA.
	        item.setPartType("P/A");
	        item.setPartFrom("INVENTORY");
	        descript = naDesc;	
	        
        	String currency = vo.getCurrency();	        
	        BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(new Date(), 
	        														currency, 
	        														getBB2Account());
	        exchange = (exchange == null) ? new BigDecimal(1) : exchange;
		}
	    // The description is whatever the branch chose: catalogue text for a tool or a part, or
	    // naDesc for the placeholder.
	    item.setDescription(descript);
        
	    // The new item starts with the order's current status.
	    item.setStatus(vo.getStatus());
	    // A new item copies tax rate, discount, delay days and required date from the first
	    // non-null existing item. Only an order with no items falls back to the vendor's terms.
	    if(!vo.getDisassembleWorkOrderItem().isEmpty())
	    {
		Iterator it = vo.getDisassembleWorkOrderItem().iterator();
		while(it.hasNext()) {
		    DisassembleWorkOrderItemVO item0 = (DisassembleWorkOrderItemVO) it.next();
		    
		    if(item0 != null) {
			item.setTaxRate(item0.getTaxRate());
			item.setDiscount(item0.getDiscount());
			item.setDelayDays(item0.getDelayDays());
			item.setDateRequired(item0.getDateRequired());
			break;
		    }
		}
	    }
	    else
	    {
	    	// 新增DWO item需要取vendor的discount和taxRate作为预设值
	    	CustomerVendorAddress vendor = new AddressDao(getBB2Account()).getCustomerVendorPOById(vo.getVendorId());
	    	if(vendor != null){
	    		item.setTaxRate(vendor.getVendorTaxRate());
	    		item.setDiscount(vendor.getVendorDiscount());
	    	}else {
	    		item.setTaxRate(BigDecimal.ZERO);
	    		item.setDiscount(BigDecimal.ZERO);
	    		item.setDelayDays(0);
	    	}	    	
	    }
	    // The quantity is set as given. This method does not check it for null or sign.
	    item.setQuantity(qty);
	    return item;
	}
	// A missing order gives null, although the company, part and tool lookups above have already
	// run.
	return null;
    }
    

    /**
     * Converts the value object, inserts it keyed by its composite key (order, item and receiver
     * item number), and returns a value object built from the stored result.
     */
    public DisassembleWorkOrderItemReceiverVO addDisassembleWorkOrderItemReceiver(
							DisassembleWorkOrderItemReceiverVO vo) throws DBAccessException
    {
	DisassembleWorkOrderItemReceiver po = (DisassembleWorkOrderItemReceiver) PVFactory.getInstance().getPO(vo);
	
	DisassembleWorkOrderItemReceiver result = (DisassembleWorkOrderItemReceiver) add(po, po.getPk());

	return (DisassembleWorkOrderItemReceiverVO) PVFactory.getInstance().getVO(result);
    }

    
    /**
     * @return DisassembleWorkOrderItemReceiver
     * */
    public DisassembleWorkOrderItemReceiver addDisassembleWorkOrderItemReceiverPo(DisassembleWorkOrderItemReceiver po) 
    														throws DBAccessException
	{
		// Inserts a persistent receiver keyed by its composite key and returns the object that add
		// gives back.
		return (DisassembleWorkOrderItemReceiver) add(po, po.getPk());
	}


    public DisassembleWorkOrderItemReceiver getDisassembleWorkOrderItemReceiverByPk(DisassembleWorkOrderItemReceiverPK receiverPk) 
    																			throws DBAccessException
    {
	return (DisassembleWorkOrderItemReceiver) findPoByPk(DisassembleWorkOrderItemReceiver.class, receiverPk);
    }


	public DisassembleWorkOrderItemReceiverVO getDisassembleWorkOrderItemReceiverVOByPk(DisassembleWorkOrderItemReceiverPK issuePk) 
	throws DBAccessException
	{
	return (DisassembleWorkOrderItemReceiverVO) findByPk(DisassembleWorkOrderItemReceiver.class, issuePk);
	}


	/**
	 * Changes only the lastChangeUser column of the order; no date column is touched here.
	 */
	public void setDisassembleWorkOrderLastUserName(String dwoNumber, String userName) 
																throws DBAccessException
	{
		String hql = "update DisassembleWorkOrder set lastChangeUser = :USERNAME where disassembleWorkOrderNumber = :DWO";
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("DWO", dwoNumber);
		map.put("USERNAME", userName);
		updateByHql(hql, map);
	}


	/**
	 * Combines one receiver with its part's average and standard cost and, when an inventory
	 * result exists, the on-hand, on-order and on-demand quantities. A missing receiver gives
	 * null.
	 */
	public DisassembleWorkOrderItemPartDetailItemResult getDisassembleWorkOrderItemPartDetailItemResult(DisassembleWorkOrderItemReceiverPK pk) 
				throws DBAccessException
	{
		DisassembleWorkOrderItemReceiverVO receive = getDisassembleWorkOrderItemReceiverVOByPk(pk);
		if(receive == null) {
		    return null;
		}
		PartPK partPk = new PartPK(receive.getPartNumber(), receive.getPartType());
		String partFrom = receive.getPartFrom();
	
	
		// Average and standard cost come from CommonUtil for the part and its source, not from the
		// inventory result read on the next line.
		BigDecimal avgCost = CommonUtil.getAvgCost(partPk,partFrom, getBB2Account().getSystem());
		BB2PartInventoryResult inventoryResult = 
				new WareHouseInventoryDao(getBB2Account()).findBB2PartInventoryResult(new BB2Part(partPk, partFrom));
		
		DisassembleWorkOrderItemPartDetailItemResult itemResult = new DisassembleWorkOrderItemPartDetailItemResult();
		itemResult.setReceiveVo(receive);
		itemResult.setAvgCost(avgCost);
		
		itemResult.setStdCost(CommonUtil.getStdCost(receive.getPartNumber(), receive.getPartType(), partFrom, getBB2Account().getSystem()));
	    // Without an inventory result the three quantity fields stay unset on the item result.
	    if(inventoryResult != null) {
			itemResult.setOnhand(inventoryResult.getOnhand());
			itemResult.setOnorder(inventoryResult.getOnOrderQty());
			itemResult.setOndemand(inventoryResult.getOnDemandQty());
	    }
		return itemResult;
    }

	/**
	 * Receivers of one item as persistent objects. The HQL has no ORDER BY.
	 * getMaxReceiverQtyOfDWOI and getMinReceiverQtyOfDWOI read their receivers through this
	 * method.
	 */
	public Collection<DisassembleWorkOrderItemReceiver> getDisassembleWorkOrderItemReceiversByDWOItemPk(
			DisassembleWorkOrderItemPK dwoItemPk) throws DBAccessException {
		
		String hql = " from DisassembleWorkOrderItemReceiver receiver"
					+ "      where receiver.pk.disassembleWorkOrderNumber = :DWO           " 
					+ " and receiver.pk.disassembleWorkOrderItemNumber = :DWI";
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("DWO", dwoItemPk.getDisassembleWorkOrderNumber());
		map.put("DWI", dwoItemPk.getDisassembleWorkOrderItemNumber());
		
		return query(hql, map);
	}
	
	
	
	
	/**
	 * The sum is null when the item has no received rows.
	 */
	public BigDecimal getTotalReceiverCostByItemPk(DisassembleWorkOrderItemPK dwoItemPk) throws DBAccessException{
		// Sums over PartReceived rows, cost times qtyReceived, not over receiver rows.
		// getSumReceivedCost totals the receiver table instead.
		String hql = "select sum(cost*qtyReceived) from PartReceived pr"
					+ "      where pr.disassembleWorkOrderNumber = :DWO           " 
					+ " and pr.disassembleWorkOrderItemNumber = :DWI";
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("DWO", dwoItemPk.getDisassembleWorkOrderNumber());
		map.put("DWI", dwoItemPk.getDisassembleWorkOrderItemNumber());
		return (BigDecimal)queryObject(hql, map);
	}
	
	
	/**
	 * Looks up one receiver by its full key and works out its open demand from two columns.
	 */
	public BigDecimal getPartOrderQtyOfDisassembleWorkOrderItemReceiver(DisassembleWorkOrderItemReceiverPK pk) throws DBAccessException{
		String hql = "select receiver.quantity, receiver.receivedQuantity from " 
		+ " DisassembleWorkOrderItemReceiver receiver" 
		+ " where receiver.pk.disassembleWorkOrderNumber = :WO"
		+ " and receiver.pk.disassembleWorkOrderItemNumber = :WI"
		+ " and receiver.pk.itemNumber = :ITEM";
		HashMap<String,Object> map = new HashMap<String,Object>();
		map.put("WO", pk.getDisassembleWorkOrderNumber());
		map.put("WI", pk.getDisassembleWorkOrderItemNumber());
		map.put("ITEM", pk.getItemNumber());
		
		List list = query(hql, map);
		if(list != null && list.size() >0) {
			Object[] objs = (Object[])list.get(0);
			BigDecimal qty = (BigDecimal)objs[0];
			BigDecimal issue = (BigDecimal)objs[1];
			// Open demand is the ordered quantity minus the received quantity. It is null when no
			// receiver matches, and both columns must be non-null.
			BigDecimal demand = qty.subtract(issue);

			return demand;
		}
		return null;
	}


	/**
	 * The approval's primary key is the employee id, so this is a direct key lookup.
	 */
	public DisassembleWorkOrderApprovalVO getDisassembleWorkOrderApprovalByEmployeeId(String employeeId) throws DBAccessException {
		return (DisassembleWorkOrderApprovalVO) findByPk(DisassembleWorkOrderApproval.class, employeeId);
	}


	/**
	 * Reads the part number, type and source of one item without loading the item. It returns null
	 * when no item matches.
	 */
	public BB2Part getPartOfDisassembleWorkOrderItem(DisassembleWorkOrderItemPK itemPk) 
																	throws DBAccessException
	{
		String hql = "select partNumber, partType, partFrom "
					+ " from DisassembleWorkOrderItem "
					+ " where pk.disassembleWorkOrderNumber=:DISASSEMBLEWORKORDER_NO"
					+ " and pk.disassembleWorkOrderItemNumber=:ITEM_NO ";
		
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("DISASSEMBLEWORKORDER_NO", itemPk.getDisassembleWorkOrderNumber());
		map.put("ITEM_NO", itemPk.getDisassembleWorkOrderItemNumber());

		List list = query(hql, map);
		BB2Part part = null;
		if(list != null && list.size() >0) {
			
			Object[] items = (Object[])list.get(0);
			String pn = (String)items[0];
			String pa = (String)items[1];
			String pf = (String)items[2];
			part = new BB2Part(pn, pa, pf);
		}
		return part;
	}
	

	/**
	 * Counts approvals with this employee id; isExist turns the count into a boolean.
	 */
	public boolean isDisassembleWorkOrderApprovalExistent(String employeeId) throws DBAccessException {
		String hql = "select count(*) from DisassembleWorkOrderApproval where employeeId = :ID";
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("ID", employeeId);
		
		return isExist(hql, map);
	}


	/**
	 * Inserts the approval keyed by its employee id and returns a value object built from the
	 * stored result.
	 */
	public DisassembleWorkOrderApprovalVO addDisassembleWorkOrderApproval(DisassembleWorkOrderApprovalVO dwoApprovalVO) throws DBAccessException {
		DisassembleWorkOrderApproval po = (DisassembleWorkOrderApproval) PVFactory.getInstance().getPO(dwoApprovalVO);
		DisassembleWorkOrderApproval result = (DisassembleWorkOrderApproval) add(po, po.getEmployeeId());

		return (DisassembleWorkOrderApprovalVO) PVFactory.getInstance().getVO(result);
	}


	public void updateDisassembleWorkOrderApproval(DisassembleWorkOrderApprovalVO dwoApprovalVO) throws DBAccessException {
		DisassembleWorkOrderApproval po = (DisassembleWorkOrderApproval) PVFactory.getInstance().getPO(dwoApprovalVO);
		update(po);
	}


	/**
	 * Deletes by employee id alone; no other field of the value object is used.
	 */
	public void deleteDisassembleWorkOrderApproval(DisassembleWorkOrderApprovalVO dwoApprovalVO) throws DBAccessException {
		deleteDisassembleWorkOrderApproval(dwoApprovalVO.getEmployeeId());
	}


	public void deleteDisassembleWorkOrderApproval(String employeeId) throws DBAccessException {
		deletePO(DisassembleWorkOrderApproval.class, employeeId);
	}

	
	public DisassembleWorkOrderApprovalVO getDisassembleWorkOrderApprovalByBizBoxUserNumber(String bizboxUserName) throws DBAccessException{
		// Joins approvals to BizboxUser where the approval's employeeId equals the user's refId,
		// and matches the login name exactly.
		String hql = "select pa from DisassembleWorkOrderApproval as pa, BizboxUser as user where pa.employeeId=user.refId and user.userName = :NAME";
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("NAME", bizboxUserName);
		// Only the first matching approval is fetched (offset 0, limit 1).
		List poList = query(hql, map, 0, 1);
	
		if (poList == null || poList.size() == 0) {
	        return null;
	    }

	    DisassembleWorkOrderApproval po = (DisassembleWorkOrderApproval) poList.get(0);
	    return (DisassembleWorkOrderApprovalVO) PVFactory.getInstance().getVO(po);
	}


	public DisassembleWorkOrderApprovalVO getDisassembleWorkOrderApprovalByUserNumber(String userName) throws DBAccessException {
		// Matches the userName stored on the approval itself, unlike the BizboxUser join above.
		// When several rows match, the first list entry is used.
		String hql = "from DisassembleWorkOrderApproval where userName = :NAME";
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("NAME", userName);
		List poList = query(hql, map);

		if (poList == null || poList.size() == 0) {
		    return null;
		}

		DisassembleWorkOrderApproval po = (DisassembleWorkOrderApproval) poList.get(0);
		return (DisassembleWorkOrderApprovalVO) PVFactory.getInstance().getVO(po);
	    }


	    /**
	     * Null rows in the page are skipped, so the list can be shorter than maxLength.
	     */
	    public List findAllDisassembleWorkOrderApprovals(int firstIndex, int maxLength) throws DBAccessException
	    {
		// The HQL has no ORDER BY, so this query does not fix which approvals fall in a given
		// page.
		String hql = "from DisassembleWorkOrderApproval";
		List list = query(hql, firstIndex, maxLength);

		List result = new ArrayList();
		for (Iterator it = list.iterator(); it.hasNext();) {
		    DisassembleWorkOrderApproval po = (DisassembleWorkOrderApproval) it.next();
		    if (po == null) continue;
			DisassembleWorkOrderApprovalVO vo = (DisassembleWorkOrderApprovalVO) PVFactory.getInstance().getVO(po);
		    result.add(vo);
		}
		return result;
	    }


	    public int getAllDisassembleWorkOrderApprovalsCount() throws DBAccessException
	    {
		String hql = "select count(*) from DisassembleWorkOrderApproval";
		// Counts every approval with no parameters, matching the unfiltered list above.
		return getCount(hql, null);
	    }
	    
	    /*
	     * 计算DWO Item的金额信息
	     */
	    public DisassembleWorkOrderItem countAccount(DisassembleWorkOrderItem itemPo) throws DBAccessException
	    {
	    	// A null item or key gives null and changes nothing. Otherwise the item is changed in
	    	// place and the same object is returned.
	    	if(itemPo == null || itemPo.getPk() == null)
	    		return null;
	    	
	    	// Quantity is a BigDecimal so that the rounding below works on exact decimals.
	    	BigDecimal qty = itemPo.getQuantity();//因为要用在精度的舍取中，所以最好用BigDecimal
	    	BigDecimal cost = itemPo.getCostPerUnit();
	    	// Discount and tax rate are stored as percentages; movePointLeft(2) turns 10 into
	    	// 0.10. Quantity, cost, discount, tax rate and dwoMade must all be non-null.
	    	BigDecimal discount = itemPo.getDiscount().movePointLeft(2);
	    	BigDecimal taxRate = itemPo.getTaxRate().movePointLeft(2);
	    	BigDecimal apMade = itemPo.getDwoMade();
	    	
	    	// Worked example: qty 3 × cost 10.005 = 30.015, giving a subtotal of 30.02. A 10%
	    	// discount is 3.002, giving 3.00. Net is 27.02. 5% tax is 1.351, giving 1.35. Total is
	    	// 28.37. Open is net minus dwoMade.
	    	BigDecimal itemSubTotal = qty.multiply(cost).setScale(2, BigDecimal.ROUND_HALF_UP);
	    	BigDecimal itemTotalDiscount = itemSubTotal.multiply(discount).setScale(2, BigDecimal.ROUND_HALF_UP);
	    	BigDecimal apNet = itemSubTotal.subtract(itemTotalDiscount);
	    	// Open is measured against the net before tax, not against the total.
	    	BigDecimal apOpen = apNet.subtract(apMade);
	    	BigDecimal itemTotalTax = 
	    		apNet.multiply(taxRate).setScale(2, BigDecimal.ROUND_HALF_UP);
	    	// Tax is charged on the net amount, after the discount has been taken off.
	    	BigDecimal apTotal = apNet.add(itemTotalTax);

	    	// The net after discount is stored as the extended price. Nothing is saved here; the
	    	// caller writes the item.
	    	itemPo.setExtendPrice(apNet);
	    	itemPo.setDwoOpen(apOpen);
	    	itemPo.setDwoTotal(apTotal);
	    	itemPo.setDwoSub(itemSubTotal);	    	
	    	itemPo.setDwoDisc(itemTotalDiscount);	    	
	    	itemPo.setDwoTax(itemTotalTax);
	    	
	    	return itemPo;
	    }

	    /**
	     * Same arithmetic as the persistent-object version, applied to the value object. Keep the
	     * two in step.
	     */
	    public DisassembleWorkOrderItemVO countAccount(DisassembleWorkOrderItemVO itemPo) throws DBAccessException
	    {
	    	if(itemPo == null || itemPo.getPk() == null)
	    		return null;
	    	
	    	BigDecimal qty = itemPo.getQuantity();//因为要用在精度的舍取中，所以最好用BigDecimal
	    	BigDecimal cost = itemPo.getCostPerUnit();
	    	BigDecimal discount = itemPo.getDiscount().movePointLeft(2);
	    	BigDecimal taxRate = itemPo.getTaxRate().movePointLeft(2);
	    	BigDecimal apMade = itemPo.getDwoMade();
	    	
	    	BigDecimal itemSubTotal = qty.multiply(cost).setScale(2, BigDecimal.ROUND_HALF_UP);
	    	BigDecimal itemTotalDiscount = itemSubTotal.multiply(discount).setScale(2, BigDecimal.ROUND_HALF_UP);
	    	BigDecimal apNet = itemSubTotal.subtract(itemTotalDiscount);
	    	BigDecimal apOpen = apNet.subtract(apMade);
	    	BigDecimal itemTotalTax = 
	    		apNet.multiply(taxRate).setScale(2, BigDecimal.ROUND_HALF_UP);
	    	BigDecimal apTotal = apNet.add(itemTotalTax);

	    	// The same six fields as the persistent-object version are set, on the value object,
	    	// and nothing is saved.
	    	itemPo.setExtendPrice(apNet);
	    	itemPo.setDwoOpen(apOpen);
	    	itemPo.setDwoTotal(apTotal);
	    	itemPo.setDwoSub(itemSubTotal);	    	
	    	itemPo.setDwoDisc(itemTotalDiscount);	    	
	    	itemPo.setDwoTax(itemTotalTax);
	    	
	    	return itemPo;
	    }


		/**
		 * Returns the part number and type of one receiver, or null when the key has no row. The
		 * source is read separately by getPartFromOfDisassembleWorkOrderItemReceiver.
		 */
		public PartPK getPartPkOfDisassembleWorkOrderItemReceiver(DisassembleWorkOrderItemReceiverPK pk) 
																			throws DBAccessException
		{
			String hql = "select receiver.partNumber, receiver.partType from " 
			+ " DisassembleWorkOrderItemReceiver receiver" 
			+ " where receiver.pk.disassembleWorkOrderNumber = :DWO"
			+ " and receiver.pk.disassembleWorkOrderItemNumber = :DWI"
			+ " and receiver.pk.itemNumber = :ITEM";
			HashMap<String,Object> map = new HashMap<String,Object>();
			map.put("DWO", pk.getDisassembleWorkOrderNumber());
			map.put("DWI", pk.getDisassembleWorkOrderItemNumber());
			map.put("ITEM", pk.getItemNumber());
			
			List list = query(hql, map);
			if(list != null && list.size() >0) {
				Object[] objs = (Object[])list.get(0);
				String partNumber = (String)objs[0];
				String partType = (String)objs[1];
			
				PartPK partPk = new PartPK(partNumber, partType);

				return partPk;
			}
			return null;
		}
		
		public String getPartFromOfDisassembleWorkOrderItemReceiver(DisassembleWorkOrderItemReceiverPK pk) throws DBAccessException{
			String hql = "select receiver.partFrom from " 
			+ " DisassembleWorkOrderItemReceiver receiver" 
			+ " where receiver.pk.disassembleWorkOrderNumber = :DWO"
			+ " and receiver.pk.disassembleWorkOrderItemNumber = :DWI"
			+ " and receiver.pk.itemNumber = :ITEM";
			HashMap<String,Object> map = new HashMap<String,Object>();
			map.put("DWO", pk.getDisassembleWorkOrderNumber());
			map.put("DWI", pk.getDisassembleWorkOrderItemNumber());
			map.put("ITEM", pk.getItemNumber());
			
			List list = query(hql, map);
			if(list != null && list.size() >0) {
				// A single-column select gives a list of values, not of arrays, so the first entry
				// is the string itself.
				String partFrom = (String)list.get(0);			
				
				return partFrom;
			}
			return null;
		}
		
	    /**
	     * Sum of receivedQuantity × cost over the item's receivers. It is 0 when there are no
	     * receivers, because SQL SUM over no rows gives null.
	     */
	    private BigDecimal getSumReceivedCost(DisassembleWorkOrderItemPK pk) throws DBAccessException{
	    	BigDecimal res = BigDecimal.ZERO;
	    	String hql = "select sum(receivedQuantity*cost) from DisassembleWorkOrderItemReceiver "
	    		+ "where pk.disassembleWorkOrderNumber =:DWO and pk.disassembleWorkOrderItemNumber =:DWI";
	    	HashMap<String,String> map = new HashMap<String,String>();
			map.put("DWO", pk.getDisassembleWorkOrderNumber());
			map.put("DWI", pk.getDisassembleWorkOrderItemNumber());
			
			Object obj = queryObject(hql, map);
			if(obj != null)
				res =  res.add(new BigDecimal(obj.toString()));
	    	return res;
	    }
	    
	    /**
	     * Sets the cost alarm and saves the item. Items that are missing, "NOT APPROVED",
	     * "CANCELLED", already reviewed (date plus a non-blank reviewer), of non-positive quantity
	     * or original cost, "NA", or from "TOOL ROOM" are left unchanged and not saved.
	     */
	    public void alarmDisassembleWorkOrderItemCost(DisassembleWorkOrderItemPK pk) throws DBAccessException{
	    	DisassembleWorkOrderItem po = getDisassembleWorkOrderItemPoById(pk);
	    	if(po == null || "NOT APPROVED".equals(po.getStatus())
	    			|| "CANCELLED".equals(po.getStatus()))	    		
	    		return;
	    	// A reviewed item keeps whatever alarm it already has.
	    	if(po.getReviewedDate() != null && po.getReviewedBy() != null && !"".equals(po.getReviewedBy().trim()))
	    		return;
	    	// Quantity and original cost must be non-null to reach these compareTo calls.
	    	if(po.getQuantity().compareTo(BigDecimal.ZERO) <= 0 
	    			|| po.getOriginalCost().compareTo(BigDecimal.ZERO) <=0
	    			|| "NA".equals(po.getPartNumber())
	    			|| "TOOL ROOM".equals(po.getPartFrom()))
	    		return;
	    	
	    	// The allowed variance per unit is originalCost × overPercent / 100, rounded to 4
	    	// places. For example, 10 at 5% gives 0.5000.
	    	BigDecimal varCost = po.getOriginalCost()
	    		.multiply(po.getOverPercent().movePointLeft(2)).setScale(4, BigDecimal.ROUND_HALF_UP);
	    	// A zero or negative over percent gives no variance, so the alarm is cleared without
	    	// reading received costs.
	    	if(varCost.compareTo(BigDecimal.ZERO) <=0){
	    		po.setCostAlarm(false);
	    	}
			else{
				// Example: quantity 4, original cost 10 and variance 0.5 give a limit of 4 × 10.5
				// = 42.0. A received cost of 42.01 sets the alarm and 42.00 clears it.
				BigDecimal sumcost = getSumReceivedCost(pk);
				if(sumcost.compareTo(BigDecimal.ZERO) <=0)
					po.setCostAlarm(false);
				else if(sumcost.compareTo(po.getQuantity()
					.multiply(po.getOriginalCost()
					.add(varCost))) > 0)
					po.setCostAlarm(true);
				else
					po.setCostAlarm(false);
			}
			// An item that passes the early checks is saved, even when its alarm value did not
			// change.
			update(po);
	    }
		
		 
		/**
		 * Returns the received quantity of one receiver, or null when the key has no row.
		 */
		public BigDecimal getReceivedQuantityOfDisassembleWorkOrderItemIssue(DisassembleWorkOrderItemReceiverPK pk) throws DBAccessException{
			String hql = "select receiver.receivedQuantity from " 
			+ " DisassembleWorkOrderItemReceiver receiver" 
			+ " where receiver.pk.disassembleWorkOrderNumber = :DWO"
			+ " and receiver.pk.disassembleWorkOrderItemNumber = :DWI"
			+ " and receiver.pk.itemNumber = :ITEM";
			HashMap<String,Object> map = new HashMap<String,Object>();
			map.put("DWO", pk.getDisassembleWorkOrderNumber());
			map.put("DWI", pk.getDisassembleWorkOrderItemNumber());
			map.put("ITEM", pk.getItemNumber());
			
			List list = query(hql, map);
			if(list != null && list.size() >0) {
				return (BigDecimal)list.get(0);
			}
			return null;
		}
	
		
		/**
		 * Returns the cost of one receiver, or null when the key has no row.
		 */
		public BigDecimal getCostOfWorkOrderItemReceived(DisassembleWorkOrderItemReceiverPK pk) 			throws DBAccessException
		{
		    	String hql = "select receiver.cost from " 
		    		+ " DisassembleWorkOrderItemReceiver receiver" 
		    		+ " where receiver.pk.disassembleWorkOrderNumber = :DWO"
		    		+ " and receiver.pk.disassembleWorkOrderItemNumber = :DWI"
		    		+ " and receiver.pk.itemNumber = :ITEM";
		    	HashMap<String,Object> map = new HashMap<String,Object>();
		    	map.put("DWO", pk.getDisassembleWorkOrderNumber());
		    	map.put("DWI", pk.getDisassembleWorkOrderItemNumber());
		    	map.put("ITEM", pk.getItemNumber());
		
			List list = query(hql, map);
			if(list != null && list.size() >0) {
		    return (BigDecimal)list.get(0);
			}
			return null;
		}
		
		/**
		 * With isNeedNA false, placeholder "NA" receivers are left out. Rows always come in
		 * item-number order.
		 */
		public List findDisassembleWorkOrderItemReceivers(DisassembleWorkOrderItemPK itemPk, boolean isNeedNA) throws DBAccessException {
		    String hql = "from DisassembleWorkOrderItemReceiver where pk.disassembleWorkOrderNumber =:DWO "
		    				+ " and pk.disassembleWorkOrderItemNumber =:DWI ";
		    if(!isNeedNA){
		    	// The NA test is written into the HQL as a literal. Under SQL comparison rules, a
		    	// receiver with a null part number is also left out.
		    	hql = hql+ " And partNumber!='NA'";
		    }
		    HashMap map = new HashMap();
		    map.put("DWO", itemPk.getDisassembleWorkOrderNumber());
		    map.put("DWI", itemPk.getDisassembleWorkOrderItemNumber());

		    hql = hql + " order by pk.itemNumber asc";
		    // The persistent rows are turned into DisassembleWorkOrderItemReceiverVO objects as
		    // one list by PVFactory.
		    return PVFactory.getInstance().getVOList(query(hql, map));
		}

		public DisassembleWorkOrderItemPartDetailResult getPartDetailResult(DisassembleWorkOrderItemPK itemPk,boolean isNeedNA) throws DBAccessException {
			// A missing item gives null. Otherwise the result is a summary of the item plus one
			// entry for each receiver.
			DisassembleWorkOrderItemVO item = getDisassembleWorkOrderItemById(itemPk);
			if(item == null) return null;
			
			DisassembleWorkOrderItemPartDetailResult result = new DisassembleWorkOrderItemPartDetailResult();
			result.setDisassembleWorkOrderItemPk(item.getPk());
			result.setPartPk(new PartPK(item.getPartNumber(),item.getPartType()));
			result.setPartFrom(item.getPartFrom());
			// Part 基本信息
			BB2Part bb2Part = new BB2Part(result.getPartPk(),result.getPartFrom());
			// The description uses this DAO's getLanguage, not the order's language as in
			// initDisassembleWorkOrderItem.
			String desc = CommonUtil.getPartDescription(bb2Part, getLanguage(), getSystem());
			// A blank catalogue description falls back to the description saved on the item.
			if(desc == null || desc.trim().equalsIgnoreCase("")){
				desc = item.getDescription();
			}
			result.setDescription(desc);
			result.setQuantity(item.getQuantity());
			result.setStartDate(item.getStartDate());
			result.setReceiveDate(item.getDateRequired());
			
			// Work Order Item 信息
			result.setWiSetId(item.getSetId());
			result.setStatus(item.getStatus());
			// The alarm is the stored flag. It is not recomputed here, so it shows what the alarm
			// methods last saved.
			result.setCostAlarm(item.isCostAlarm());
			result.setReviewedBy(item.getReviewedBy());
			result.setReviewedDate(item.getReviewedDate());
	    	result.setReviewedDesc(item.getReviewDescription());
	    	
	    	// The control figures are filled only when the stored alarm is set. For example, qty
	    	// 4, cost 10 and 5% give a variance of 0.5000, a control cost of 42.00, and difference
	    	// = received cost − 42.00.
	    	if(result.isCostAlarm()){
		    	result.setVarianceCost(item.getOriginalCost()
		    		.multiply(item.getOverPercent().movePointLeft(2))
		    		.setScale(4, BigDecimal.ROUND_HALF_UP));//variance cost
		    	result.setSumCost(getSumReceivedCost(item.getPk())
		    		.setScale(2, BigDecimal.ROUND_HALF_UP));//total actual cost
		    	result.setTotControlCost(result.getQuantity()
		    		.multiply(item.getOriginalCost().add(result.getVarianceCost()))
		    		.setScale(2, BigDecimal.ROUND_HALF_UP));//total control cost
		    	result.setDiffCost(result.getSumCost().subtract(result.getTotControlCost()));//difference cost
	    	}
			// part details
			List list2 = null;
			list2 = findDisassembleWorkOrderItemReceivers(itemPk,isNeedNA);
				

			// A LinkedHashSet keeps the receivers in item-number order, as the query sorts them.
			Set set = new LinkedHashSet();
			BigDecimal issuedCost = BigDecimal.ZERO,bomCost = BigDecimal.ZERO,shortageCost = BigDecimal.ZERO;
			BigDecimal issuedStdCost = BigDecimal.ZERO, bomStdCost = BigDecimal.ZERO, shortageStdCost = BigDecimal.ZERO;
			DisassembleWorkOrderItemReceiverVO receiver = null;
			PartPK partPk = null;
			DisassembleWorkOrderItemPartDetailItemResult itemResult = null;
			BigDecimal cost = null;
			for(Iterator it = list2.iterator();it.hasNext();){
				receiver = (DisassembleWorkOrderItemReceiverVO) it.next();
				// Null receivers, and receivers without a key, are skipped and add nothing to the
				// totals.
				if(receiver == null || receiver.getPk() == null)continue;
				partPk = new PartPK(receiver.getPartNumber(),receiver.getPartType());
				String partFrom = receiver.getPartFrom();
				bb2Part = new BB2Part(partPk,partFrom);
				desc = CommonUtil.getPartDescription(bb2Part, getLanguage(), getSystem());
				// A blank catalogue description leaves the receiver's stored description in place.
				if(desc != null && !desc.trim().equalsIgnoreCase("")){
					receiver.setDescription(desc);//VO的description需要重新赋值
				}
			    itemResult = new DisassembleWorkOrderItemPartDetailItemResult();
				itemResult.setReceiveVo(receiver);
				// Inventory figures are looked up only for real parts. The source table is chosen
				// by partFrom, ignoring case. Any other source leaves them unset.
				if(!"NA".equalsIgnoreCase(partPk.getPartNumber())){
					if("INVENTORY".equalsIgnoreCase(partFrom)){
						PartInventory pt = new PartDao(this.getBB2Account()).getPartInventory(partPk);
						if(pt!=null){
					    itemResult.setAvgCost(pt.getAverageCost());
					    itemResult.setStdCost(pt.getStandardCost());
					    itemResult.setOnorder(pt.getOnOrderQty());

					    itemResult.setOndemand(pt.getOnDemandQty());
					    itemResult.setOnhand(pt.getOnhand());
						}
					}else if("TOOL ROOM".equalsIgnoreCase(partFrom)){
						ToolInventory tp = new ToolDao(this.getBB2Account()).getToolInventory(partPk);
						if(tp!=null){
						    itemResult.setAvgCost(tp.getAverageCost());
						    itemResult.setStdCost(tp.getStandardCost());
						    itemResult.setOnorder(tp.getOnOrderQty());
						    itemResult.setOndemand(tp.getOnDemandQty());
						    itemResult.setOnhand(tp.getOnhand());
						}
					}
				}
				
			    // Actual cost sums use each receiver's own cost. BOM is quantity × cost. Shortage
			    // is BOM minus received, recomputed from the running totals on every pass, so the
			    // last value covers all rows. It is not rounded like the others.
			    issuedCost = issuedCost.add(receiver.getReceivedQuantity().multiply(receiver.getCost()));
			    // Example: receivers of 5 at 2.00 with 3 received and 1 at 4.00 with 1 received
			    // give BOM 14.00, received 10.00 and shortage 4.00.
			    bomCost = bomCost.add(receiver.getQuantity().multiply(receiver.getCost()));
			    shortageCost = bomCost.subtract(issuedCost);
				// NA receivers have no inventory record, so their own cost stands in for the
				// standard cost. Other parts use the standard cost looked up above, zero when
				// none was found.
				cost = "NA".equalsIgnoreCase(partPk.getPartNumber())?receiver.getCost():
					 itemResult.getStdCost() == null ? BigDecimal.ZERO : itemResult.getStdCost();//标准cost
			    // Receiver quantities and cost must be non-null for these multiplications.
			    issuedStdCost = issuedStdCost.add(receiver.getReceivedQuantity().multiply(cost));
			    bomStdCost = bomStdCost.add(receiver.getQuantity().multiply(cost));
			    shortageStdCost = bomStdCost.subtract(issuedStdCost);
				set.add(itemResult);
			}
			
			issuedCost = issuedCost.setScale(2, BigDecimal.ROUND_HALF_UP);
			bomCost = bomCost.setScale(2, BigDecimal.ROUND_HALF_UP);
			issuedStdCost = issuedStdCost.setScale(2, BigDecimal.ROUND_HALF_UP);
			bomStdCost = bomStdCost.setScale(2, BigDecimal.ROUND_HALF_UP);
			result.setBomCost(bomCost);
			result.setReceivedCost(issuedCost);
			result.setShortageCost(shortageCost);
			result.setBomStdCost(bomStdCost);
			result.setReceivedStdCost(issuedStdCost);
			result.setShortageStdCost(shortageStdCost);
			
			result.setItems(set);
			// The second reference-document set is copied only when it has entries; otherwise the
			// result keeps its own default.
			if(item.getRefDocTwoes() != null && item.getRefDocTwoes().size() > 0){
				result.setRefDocTwoes(item.getRefDocTwoes());
			}
			return result;
		}
		/**
		 * Looks up a document by its control number and returns the value-object form.
		 */
		public DisassembleWorkOrderDocumentVO getDisassembleWorkOrderDocByID(Long controlNumber) 			throws DBAccessException
		{
			return (DisassembleWorkOrderDocumentVO)findByPk(DisassembleWorkOrderDocument.class, controlNumber);
		}	
		
		public DisassembleWorkOrderDocument getDisassembleWorkOrderDocumentPoByID(Long controlNumber) throws DBAccessException
		{
			return (DisassembleWorkOrderDocument)findPoByPk(DisassembleWorkOrderDocument.class, controlNumber);
		}
		
		/**
		 * Inserts the document keyed by its ii value.
		 */
		public void addDisassembleWorkOrderocumentPo(DisassembleWorkOrderDocument po) throws DBAccessException{
			add(po, po.getIi());
		}

		public void updateDisassembleWorkOrderDocument(DisassembleWorkOrderDocument po) throws DBAccessException{
			update(po);
		}
		
		public void deleteDisassembleWorkOrderDocument(Long pk) throws DBAccessException
		{
			deletePO(DisassembleWorkOrderDocument.class, pk);
		}
		
		/**
		 * Documents of one order, with the highest ii first, returned as value objects.
		 */
		public Collection<DisassembleWorkOrderDocumentVO> findDisassembleWorkOrderDocumentInfo(String disassembleWorkOrderNumber) throws DBAccessException {
		    String hql = "from DisassembleWorkOrderDocument woDoc " +
		    				" where woDoc.dwoNumber = :DISASSEMBLE_WORKORDER_NUMBER " +
		    " order by ii desc ";
		    HashMap map = new HashMap();
		    map.put("DISASSEMBLE_WORKORDER_NUMBER", disassembleWorkOrderNumber);

		    return PVFactory.getInstance().getVOList(query(hql, map));
		}


		public String getDisassembleWorkOrderVendorId(String dwoNumber)
					throws DBAccessException {
			    
			// Reads only the vendor id of the order; the first value is returned, or null when no
			// order matches.
			String hql = "select vendorId from DisassembleWorkOrder "
				+ " where disassembleWorkOrderNumber = :DWO";
			HashMap<String,String> map = new HashMap<String,String>();
			map.put("DWO", dwoNumber);
	
			List poList = query(hql, map);
			if (poList == null || poList.size() == 0) {
			    return null;
			} else {
			    return (String) poList.get(0);
			}
		}
	
		
		
		public Collection<DisassembleWorkOrderItemListResult> findDisassembleWorkOrderItemListResultsByDwoPKStatus(String dwoLike, String partNumber, String partType, String[] status, int firstIndex, int maxLength) throws DBAccessException {
			// Passes an empty vendor id, which the WHERE builder treats as no vendor filter.
			return findDisassembleWorkOrderItemListResultsByDwoPKStatus(dwoLike, partNumber, partType, "", status, firstIndex, maxLength);
		}

		public int findDisassembleWorkOrderItemListResultsByDwoPKStatusCount(String dwoLike, String partNumber, String partType, String[] status) throws DBAccessException {
			return findDisassembleWorkOrderItemListResultsByDwoPKStatusCount(dwoLike, partNumber, partType, "", status);
		}
		
		public Collection<DisassembleWorkOrderItemListResult> findDisassembleWorkOrderItemListResultsByDwoPKStatus(String dwoLike, String partNumber, String partType, String vendorId, String[] status, int firstIndex, int maxLength) throws DBAccessException {
			// A blank order prefix leaves dwos null, so no order filter is added; a non-blank one
			// becomes a single LIKE prefix. The other filters are fixed: no date range, a blank
			// project, no account, unit or part-list filter, hold false, and no reference
			// documents loaded.
			String[] dwos = null;
			if (BB2Util.isNotEmptyString(dwoLike)) {
				dwos = new String[] {dwoLike};
			}
			return findDisassembleWorkOrderItemListResultsByDate(dwos,
													null, 
													null, 
													null, 
													partNumber, //part
													partType, 
													vendorId, //vendor
													status, //status
													"", //project
													true,
													null, 
													"", 
													"", 
													false, //isLoadRefDoc
													null, 
													null, //companyUnitId 
													null, //partNumbers 
													false, //hold 
													firstIndex, 
													maxLength);
		}	
		
		public int findDisassembleWorkOrderItemListResultsByDwoPKStatusCount(String dwoLike, String partNumber, String partType, String vendorId, String[] status) throws DBAccessException {
			// Passes the same fixed filters as the list method above, so the page count agrees
			// with the rows it pages through.
			String[] dwos = null;
			if (BB2Util.isNotEmptyString(dwoLike)) {
				dwos = new String[] {dwoLike};
			}
			return findDisassembleWorkOrderItemListResultsByDateCount(dwos,
													null, 
													null, 
													null, 
													partNumber, //part
													partType, 
													vendorId, //vendor
													status, //status
													"", //project
													true,
													null, 
													"", 
													"", 
													null, //accountNumber 
													null, //companyUnitId 
													null, //partNumbers 
													false); //hold 
		}	
		
		
		
		public Collection<DisassembleWorkOrderItemListResult> findOpenDisassembleWorkOrderListResultsByDwoNumber(String startWith, int firstIndex, int maxLength) throws DBAccessException {
			// Lists items with status OPEN on orders whose number starts with startWith.
			return findDisassembleWorkOrderItemListResultsByDwoPKStatus(startWith, null, null, new String[] {"OPEN"}, firstIndex, maxLength);
		}

		public int getOpenDisassembleWorkOrderListResultsByDwoNumberCount(String dwoLike) throws DBAccessException {
			return findDisassembleWorkOrderItemListResultsByDwoPKStatusCount(dwoLike, null, null, new String[] {"OPEN"});
		}
		
		public Collection<DisassembleWorkOrderItemListResult> findOpenDisassembleWorkOrderItemListResultsByPartPK(PartPK partPk, int firstIndex, int maxLength) throws DBAccessException {
			// partPk must not be null. Its number becomes a prefix match, and its type an exact,
			// uppercased match unless it is blank or ALL.
			return findDisassembleWorkOrderItemListResultsByDwoPKStatus(null, partPk.getPartNumber(), partPk.getPartType(),
					new String[] {"OPEN"}, firstIndex, maxLength);
		}

		public int findOpenDisassembleWorkOrderItemListResultsByPartPKCount(PartPK partPk) throws DBAccessException {
			return findDisassembleWorkOrderItemListResultsByDwoPKStatusCount(null, partPk.getPartNumber(), partPk.getPartType(),
					new String[] {"OPEN"});
		}

		public int findDisassembleWorkOrderItemListResultsByDateCount(String[] woLike,String dateType,Date fromDate, Date toDate,
				String partNumberLike,String partType,String vendId,String[] status,String project,boolean isProjectLike,
				String originator,String relateDoc,String contact, String accountNumber, String companyUnitId, String partNumbers, boolean hold) throws DBAccessException {
			// Counts item rows joined to their order, with no pt_received join and no grouping. It
			// takes no isCreateGL flag, so the hasgl condition is not part of this count.
			String sql = "select count(*) " 
				+ " from dwo LEFT JOIN  ab ON dwo.id = ab.id, dwoi " 
				+ " where dwo.dwo = dwoi.dwo ";

			HashMap map = new HashMap();			
			sql += this.dealWithWhereOfFindDisassembleWorkOrderItemListResultsByDate(
					woLike, dateType, fromDate, toDate, partNumberLike, 
					partType, vendId, status, project, isProjectLike,
					originator, relateDoc, contact,accountNumber, companyUnitId, partNumbers, hold, map);
			return getSqlCount(sql, map);
		}		
	
		public Collection<DisassembleWorkOrderItemListResult> findDisassembleWorkOrderItemListResultsByDate(String[] woLike,String dateType,Date fromDate, Date toDate,
				String partNumberLike,String partType,String vendId,String[] status,String project,boolean isProjectLike,
				String originator,String relateDoc,String contact, boolean needLoadRefDoc, String accountNumber, String companyUnitId, String partNumbers, boolean hold, int firstIndex,int maxLength) throws DBAccessException {
			// Passes isCreateGL false, so items are listed whatever their general-ledger flag.
			return this.findDisassembleWorkOrderItemListResultsByDate(woLike, dateType, fromDate, toDate, 
					partNumberLike, partType, vendId, status, project, isProjectLike, originator, 
					relateDoc, contact, needLoadRefDoc, accountNumber, companyUnitId, partNumbers, hold, false, firstIndex, maxLength);
		}
		public Collection<DisassembleWorkOrderItemListResult> findDisassembleWorkOrderItemListResultsByDate(String[] woLike,String dateType,Date fromDate, Date toDate,
				String partNumberLike,String partType,String vendId,String[] status,String project,boolean isProjectLike,
				String originator,String relateDoc,String contact, boolean needLoadRefDoc, String accountNumber, String companyUnitId, String partNumbers, boolean hold, boolean isCreateGL, int firstIndex,int maxLength) throws DBAccessException {
			// Native SQL over tables dwo, ab, dwoi and pt_received. The 28 selected columns are
			// read below by position, so their order must not change.
			String sql1 = "select dwoi.dwo as disassembleWorkOrderNumber, " 
						+ " dwoi.dwi as disassembleWorkOrderItemNumber, " 
						+ " dwoi.pn as partNumber, " 
						+ " dwoi.pa as partType, " 
						+ " dwoi.pn_from as partFrom, " 
						+ " dwoi.description as description, " 	
						+ " dwoi.qty as quantity, " 
						+ " dwoi.qty_ship as quantityShipped, "
						+ " dwoi.unit as unit, " 
						+ " dwoi.start_date as startDate, "
						+ " dwo.id as vendorId, " 
						+ " ab.name as name, " 
						+ " dwoi.delivery as dateRequired, "
						+ " dwo.originator as originator," 
						+ " dwoi.comments as disassembleWorkOrderItemComments, " 
						+ " dwoi.notes as disassembleWorkOrderItemPrivateNotes, " 
						+ " dwoi.status as status, " 
						+ " dwoi.priority as priority, " 						
						+ " dwo.project as project,"
						+ " dwoi.man_status as mfgStatus ,"
						+ " dwoi.reldoc as relatedDoc," 
						+ " dwoi.cost as costPerUnit,"
						+ " dwoi.dwo_net as extendPrice, "
						+ " dwo.currency as currency,"
						+ " dwo.dacct1 as debitAccount,"
						+ " dwo.co_unit_id as companyUnitId, "
						+ " dwo.reldoc as orderRelatedDoc ,"
						+ " sum(pr.rec*pr.cost) as totalReceivedCost"
						+ " from dwo LEFT JOIN  ab ON dwo.id = ab.id, dwoi " 
						+ " left join pt_received pr on dwoi.dwo = pr.dwo and pr.dwi = dwoi.dwi"
						+ " where dwo.dwo = dwoi.dwo " ;

			HashMap map = new HashMap();
			// When isCreateGL is true, only items with no general-ledger entry yet (hasgl false)
			// are listed.
			if (isCreateGL) {
				sql1 += " and dwoi.hasgl = :ISCREATEDGL ";
				map.put("ISCREATEDGL", Boolean.FALSE);
			}
			
			sql1 += this.dealWithWhereOfFindDisassembleWorkOrderItemListResultsByDate(
					woLike, dateType, fromDate, toDate, partNumberLike, partType, vendId, 
					status, project, isProjectLike, originator, relateDoc, contact,
					accountNumber, companyUnitId, partNumbers, hold, map);
			// Grouping by order and item folds the left-joined received rows into the single sum
			// in column 27.
			sql1 += " group by dwoi.dwo,dwoi.dwi order by dwoi.dwo desc,dwoi.dwi asc";
			List list = nativeSqlQuery(sql1, map, firstIndex, maxLength);
			
			List<DisassembleWorkOrderItemListResult> result = new ArrayList<DisassembleWorkOrderItemListResult>();
			for(Iterator it = list.iterator();it.hasNext();) {
				Object[] item = (Object[])it.next();
				
				String dwoNum = (String)item[0]; 
				String itemNum = (String)item[1]; 
				String pn = (String)item[2]; 
				String pa = (String)item[3]; 
				// partFrom, qty, qtyShipped, cost and net are read through toString, so a null in
				// those columns throws NullPointerException.
				String partFrom = item[4].toString(); 
				String desc = (String)item[5]; 
				BigDecimal qty = new BigDecimal(item[6].toString()); 
				BigDecimal qtyShipped = new BigDecimal(item[7].toString());
				String unit = (String)item[8]; 
				java.util.Date startDate = (java.util.Date)item[9]; 
				String vendorId = (String)item[10]; 
				String vendorName = (String)item[11];
				java.util.Date dueDate = (java.util.Date)item[12]; 
				String woOriginator = (String)item[13]; 
				String comments = (String)item[14]; 
				String privateNotes = (String)item[15];												
				String woiStatus = (String)item[16];
				String priority = (String)item[17];

				String woProject = (String)item[18];
				String mfgStatus = (String)item[19];
				String relatedDoc = (String)item[20];
				BigDecimal costPerUnit = new BigDecimal(item[21].toString());
				BigDecimal extendPrice = new BigDecimal(item[22].toString());
				String currency = (String)item[23];
				String accountNumber2 = (String)item[24];
				String companyUnitId2 = (String)item[25];
				String orderRelatedDoc = (String)item[26];
				// An item with no received rows has a null sum from the left join, which is read
				// as 0.
				BigDecimal totalReceivedCost=new BigDecimal((item[27]!=null?item[27].toString():"0"));

				// Both reference-document sets stay null unless needLoadRefDoc is set and the
				// lookup returns entries; an empty lookup also leaves null.
				LinkedHashSet refDoc1 = null;
				LinkedHashSet refDoc2 = null;
				if(needLoadRefDoc){
					// The shared ordering on FacadeServlet is cleared before the reference
					// document lookups run for each row.
					FacadeServlet.setOrderBy(null);
					List tempResult = new RefDocDao(getBB2Account())
						.getRefdocElementsforRefDocOne(dwoNum, itemNum);
					
					if(tempResult!=null && tempResult.size()>0){
						refDoc1 = new LinkedHashSet(tempResult);
					}

					tempResult = new RefDocDao(getBB2Account())
							.getRefdocElementsforRefDocTwo(dwoNum, itemNum);
					
					if(tempResult!=null && tempResult.size()>0){
						refDoc2 = new LinkedHashSet(tempResult);
					}
				}
				
				DisassembleWorkOrderItemListResult itemResult = new DisassembleWorkOrderItemListResult();
				DisassembleWorkOrderItemPK itemPk = new DisassembleWorkOrderItemPK();
				itemPk.setDisassembleWorkOrderNumber(dwoNum);
				itemPk.setDisassembleWorkOrderItemNumber(itemNum);
				PartPK partPk = new PartPK(pn, pa);
				itemResult.setDwoItemPk(itemPk);
				itemResult.setPartPk(partPk);
				itemResult.setPartFrom(partFrom);
				itemResult.setPartDesc(desc);
				itemResult.setOriginator(woOriginator);
				itemResult.setComments(comments);
				itemResult.setNotes(privateNotes);
				itemResult.setDueDate(dueDate);
				itemResult.setQty(qty);
				itemResult.setQuantityShipped(qtyShipped);
				itemResult.setStatus(woiStatus);
				itemResult.setUnit(unit);
				itemResult.setVendorId(vendorId);
				itemResult.setVendorName(vendorName);
				itemResult.setStartDate(startDate);
				itemResult.setProject(woProject);
				itemResult.setPriority(priority);
				itemResult.setRefDoc2(refDoc2);
				itemResult.setRefDoc1(refDoc1);
				itemResult.setMfgStatus(mfgStatus);
				itemResult.setRelatedDoc(relatedDoc);
				itemResult.setExtendPrice(extendPrice);
				itemResult.setCostPerUnit(costPerUnit);
				itemResult.setCurrency(currency);
				itemResult.setAccountNumber(accountNumber2);
				itemResult.setCompanyUnitId(companyUnitId2);
				itemResult.setOrderRelatedDoc(orderRelatedDoc);
				
				// A zero quantity gives a rate of 1 instead of dividing by zero. Otherwise the
				// rate is shipped / qty to 4 places, half-even. For example, 3 / 8 gives 0.3750.
				BigDecimal issueRate = qty.compareTo(BigDecimal.ZERO)==0 ? BigDecimal.ONE
						: qtyShipped.divide(qty,4,BigDecimal.ROUND_HALF_EVEN);
				issueRate = (issueRate == null) ? BigDecimal.ZERO : issueRate;
				itemResult.setTotalReceivedCost(totalReceivedCost);
				
				
				result.add(itemResult);
			}
			
			return result;
		}

		public String getPartDescriptionOfDisassembleWorkOrderItemReceiver(DisassembleWorkOrderItemReceiverPK pk) 
		throws DBAccessException
		{
		// Returns the stored description of one receiver by its full key, as queryObject gives it.
		String hql = "select receiver.description from " 
			    	+ " DisassembleWorkOrderItemReceiver receiver" 
			    	+ " where receiver.pk.disassembleWorkOrderNumber = :WO"
			    	+ " and receiver.pk.disassembleWorkOrderItemNumber = :WI"
			    	+ " and receiver.pk.itemNumber = :ITEM";
		HashMap<String,Object> map = new HashMap<String,Object>();
		map.put("WO", pk.getDisassembleWorkOrderNumber());
		map.put("WI", pk.getDisassembleWorkOrderItemNumber());
		map.put("ITEM", pk.getItemNumber());
	
		return (String) queryObject(hql, map);
		}


		
		public String getPartDescriptionOfDisassembleWorkOrderItemReceiver(DisassembleWorkOrderItemPK itemPk, 
						PartPK partPk, String partFrom) throws DBAccessException
		{
		String hql = "select receiver.description from "
					+ " DisassembleWorkOrderItemReceiver receiver where" 
			    	+ " receiver.pk.disassembleWorkOrderNumber = :WO"
			    	+ " and receiver.pk.disassembleWorkOrderItemNumber = :WI"
			    	+ " and receiver.partNumber = :PART"
			    	+ " and receiver.partType = :PARTTYPE"
			    	+ " and receiver.partFrom = :FROM";
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("WO", itemPk.getDisassembleWorkOrderNumber());
		map.put("WI", itemPk.getDisassembleWorkOrderItemNumber());
		map.put("PART", partPk.getPartNumber());
		map.put("PARTTYPE", partPk.getPartType());
		map.put("FROM", partFrom);
		
		// Only the first matching receiver is read. An empty string, not null, means none was
		// found.
		List list = query(hql, map, 0, 1);
		if(list != null && list.size() > 0) {
			return (String)list.get(0);
		}
		return "";
		}


		
		public String getPartUnitOfDisassembleWorkOrderItemReceiver(DisassembleWorkOrderItemPK itemPk, 
								PartPK partPk, String partFrom) throws DBAccessException
		{
	        String hql = "select receiver.unit from "
	                    + " DisassembleWorkOrderItemReceiver receiver where" 
	                + " receiver.pk.disassembleWorkOrderNumber = :WO"
	                + " and receiver.pk.disassembleWorkOrderItemNumber = :WI"
	                + " and receiver.partNumber = :PART"
	                + " and receiver.partType = :PARTTYPE"
	                + " and receiver.partFrom = :FROM";
	        HashMap<String,String> map = new HashMap<String,String>();
	        map.put("WO", itemPk.getDisassembleWorkOrderNumber());
	        map.put("WI", itemPk.getDisassembleWorkOrderItemNumber());
	        map.put("PART", partPk.getPartNumber());
	        map.put("PARTTYPE", partPk.getPartType());
	        map.put("FROM", partFrom);
	        
	        // An empty string, not null, means no matching receiver.
	        List list = query(hql, map, 0, 1);
	        if(list != null && list.size() > 0) {
	            return (String)list.get(0);
	        }
	        return "";
		}
		
		/**
		 * Expects at most one receiver for the given order item and part; the result comes
		 * straight from queryObject.
		 */
		public DisassembleWorkOrderItemReceiver getDisassembleWorkOrderItemReceiverByBb2part(DisassembleWorkOrderItemPK woItemPk, BB2Part bb2Part) 
										throws DBAccessException {
			String hql = "from DisassembleWorkOrderItemReceiver receiver "
			 			+ " where receiver.pk.disassembleWorkOrderNumber = :WO "
			 			+ " and receiver.pk.disassembleWorkOrderItemNumber = :WI "
			 			+ " and receiver.partNumber = :PN "
			 			+ " and receiver.partType = :PA "
			 			+ " and receiver.partFrom = :PF ";	

			HashMap<String,String> map = new HashMap<String,String>();
			map.put("WO", woItemPk.getDisassembleWorkOrderNumber());
			map.put("WI", woItemPk.getDisassembleWorkOrderItemNumber());
			map.put("PN", bb2Part.getPartPk().getPartNumber());
			map.put("PA", bb2Part.getPartPk().getPartType());
			map.put("PF", bb2Part.getPartFrom());
			
			return (DisassembleWorkOrderItemReceiver)queryObject(hql,map);
		}
		
		/**
		 * Builds the shared WHERE tail for the list query and its count. The query and the count
		 * must pass the same arguments, or paging totals will not match the rows. Every parameter
		 * used is put into map.
		 */
		private String dealWithWhereOfFindDisassembleWorkOrderItemListResultsByDate(String[] woLike,
				String dateType,Date fromDate, Date toDate,
				String partNumberLike,String partType,String vendId,String[] status,String project,boolean isProjectLike,
				String originator,String relateDoc,String contact, String accountNumber, String companyUnitId, String partNumbers, boolean hold, HashMap map) {
			String sql = "";
			
			java.sql.Date fDate = null;
			java.sql.Date tDate = null;
			// The start date is moved to the earliest time of its day and the end date to the
			// latest, so both whole days fall inside the range.
			if(fromDate != null)
				fDate = new java.sql.Date(BB2Util.getDateWithMinTime(fromDate).getTime());
			if(toDate != null)
				tDate = new java.sql.Date(BB2Util.getDateWithMaxTime(toDate).getTime());	
	
			// Each prefix becomes a LIKE "prefix%" test. The tests are joined with OR inside one
			// bracket, with numbered parameters WO0, WO1 and so on.
			if(woLike != null && woLike.length > 0) {
				int i = 0;
				sql = sql + " and (";
				String or = "";
				for(String wo : woLike) {
					// Example: {"DW1", "DW2"} gives and ( dwo.dwo like :WO0 or dwo.dwo like :WO1
					// ), with WO0 bound to DW1% and WO1 to DW2%.
					sql = sql + or + " dwo.dwo like :WO" + i + " ";
					map.put("WO" + i, wo + "%");
					i++;
					or = " or ";
				}
				sql = sql + " )";
			}
			
			if(vendId != null && !vendId.trim().equalsIgnoreCase("")) {
				sql = sql + " and dwo.id like :ID";
				// The vendor id is a prefix match. It is not trimmed here, so trailing spaces in
				// the input become part of the pattern.
				map.put("ID", vendId + "%");
			}
			
			if(partNumberLike != null && !partNumberLike.trim().equalsIgnoreCase("")) {
				sql = sql + " and dwoi.pn like :PART";
				// The part number is a prefix match on the untrimmed input, like the vendor id.
				map.put("PART", partNumberLike + "%");
			}
			
			if(BB2Util.isNotEmptyString(partNumbers)){
				// PARTS is bound to a String array, which fills the IN list.
				sql = sql + " and dwoi.pn in (:PARTS) ";
				// partNumbers is a comma-separated list that is split as it stands. Spaces after
				// commas stay part of the values.
				map.put("PARTS", partNumbers.trim().split(","));
			}			
			
			if(partType != null && !partType.equalsIgnoreCase("") && !partType.equalsIgnoreCase("ALL")) {
				sql = sql + " and dwoi.pa = :PARTTYPE";
				// Input case is ignored for part type only: the input is trimmed and uppercased
				// before the exact match.
				map.put("PARTTYPE", partType.trim().toUpperCase());
			}
			
			// No status, a blank first status, or "ALL" lists everything except "CANCELLED".
			// Otherwise only the given statuses are listed.
			if(status == null || status.length == 0 || status[0] == null || "".equals(status[0]) || "ALL".equals(status[0])) {
				sql = sql + " and dwoi.status != :STATUS ";
				map.put("STATUS", "CANCELLED");
			} else {
				sql = sql + " and dwoi.status in (:STATUS) ";
				map.put("STATUS", status);
			}

			String dateTypeCol = "";
			// The date column is chosen by dateType, ignoring case: "DUEDATE" uses delivery,
			// "STARTDATE" uses start date, and anything else uses the order entry date.
			if (BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("DUEDATE")) {
				dateTypeCol = "dwoi.delivery";
			} else if (BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("STARTDATE")) {
				dateTypeCol = "dwoi.start_date";
			} else {
				dateTypeCol = "dwo.entered";
			}
			if (dateTypeCol != null && !"".equals(dateTypeCol)) {
				// Both ends give BETWEEN, one end gives a single bound, and neither adds no date
				// condition. The branch tests read toDate, but tDate is bound; both are null or
				// non-null together.
				if (fDate != null && tDate != null) {
					sql = sql + " and " + dateTypeCol + " between :FDATE and :TDATE ";
					map.put("FDATE", fDate);
					map.put("TDATE", tDate);
				} else if (fDate != null && toDate == null) {
					sql = sql + " and " + dateTypeCol  + " >= :FDATE ";
					map.put("FDATE", fDate);
				} else if (fDate == null && toDate != null) {
					sql = sql + " and " + dateTypeCol + " <= :TDATE ";
					map.put("TDATE", tDate);
				}
			}
			
			
			// Hold only narrows the list when true. False does not restrict to orders not on hold.
			if(hold) {
				sql = sql + " and dwo.hold = :HOLD";
				map.put("HOLD", hold);
			}
			
			// A project match with isProjectLike is an uppercased prefix match. Otherwise the text
			// must match exactly as given.
			if (project != null && !project.trim().equalsIgnoreCase("")) {
				if (isProjectLike) {
					sql = sql + " and dwo.project like :PROJECT";
					map.put("PROJECT", project.trim().toUpperCase() + "%");
				} else {
					map.put("PROJECT", project);
					sql = sql + " and dwo.project = :PROJECT";
				}
			}
			
			if(originator != null && !originator.trim().equalsIgnoreCase("")) {
				sql = sql + " and dwo.originator like :ORIGINATOR";
				map.put("ORIGINATOR", originator.trim().toUpperCase() + "%");
			}
			
			// The related document is trimmed but, unlike originator and contact, not uppercased,
			// so its prefix match keeps the caller's case.
			if (relateDoc != null && !"".equals(relateDoc)) {
				sql = sql + " and dwo.reldoc like :RELATEDOC";
				map.put("RELATEDOC", relateDoc.trim() + "%");
			}
			
			if (contact != null && !contact.trim().equalsIgnoreCase("")) {
				sql = sql + " and dwo.contact like :CONTACT";
				map.put("CONTACT", contact.trim().toUpperCase() + "%");	
			}
			
			if (BB2Util.isNotEmptyString(accountNumber)) {
				// The debit account is an exact match on dacct1, not a prefix.
				sql = sql + " and dwo.dacct1 = :ACCOUNTNUMBER";
				map.put("ACCOUNTNUMBER", accountNumber);
			}
			
			// A company unit of "0" is treated like an empty one and adds no filter.
			if (BB2Util.isNotEmptyString(companyUnitId)
					&& !companyUnitId.trim().equalsIgnoreCase("0")) {
				sql = sql + " and dwo.co_unit_id = :COMPANYUNITID";
				map.put("COMPANYUNITID", companyUnitId);
			}
			return sql;
		}


		public Collection getDWOIssueListResultsByDwoNumber(String dwo, int firstIndex, int maxLength) 
									throws DBAccessException {
			// The same first 27 columns as the date list, without the received-cost sum. Reference
			// documents are not loaded in this list, so both sets stay null on every row.
			String sql1 = "select dwoi.dwo as disassembleWorkOrderNumber, " 
						+ " dwoi.dwi as disassembleWorkOrderItemNumber, " 
						+ " dwoi.pn as partNumber, " 
						+ " dwoi.pa as partType, " 
						+ " dwoi.pn_from as partFrom, " 
						+ " dwoi.description as description, " 	
						+ " dwoi.qty as quantity, " 
						+ " dwoi.qty_ship as quantityShipped, "
						+ " dwoi.unit as unit, " 
						+ " dwoi.start_date as startDate, "
						+ " dwo.id as vendorId, " 
						+ " ab.name as name, " 
						+ " dwoi.delivery as dateRequired, "
						+ " dwo.originator as originator," 
						+ " dwoi.comments as disassembleWorkOrderItemComments, " 
						+ " dwoi.notes as disassembleWorkOrderItemPrivateNotes, " 
						+ " dwoi.status as status, " 
						+ " dwoi.priority as priority, " 						
						+ " dwo.project as project,"
						+ " dwoi.man_status as mfgStatus ,"
						+ " dwoi.reldoc as relatedDoc," 
						+ " dwoi.cost as costPerUnit,"
						+ " dwoi.dwo_net as extendPrice, "
						+ " dwo.currency as currency,"
						+ " dwo.dacct1 as debitAccount,"
						+ " dwo.co_unit_id as companyUnitId, "
						+ " dwo.reldoc as orderRelatedDoc "
						+ " from dwo LEFT JOIN  ab ON dwo.id = ab.id, dwoi " 
						+ " where dwo.dwo = dwoi.dwo " ;

			HashMap map = new HashMap();
			
			sql1 += getDWOIssueListResultsByDateCondition(dwo, map);
			sql1 += " group by dwoi.dwo,dwoi.dwi order by dwoi.dwo desc,dwoi.dwi asc";
			List list = nativeSqlQuery(sql1, map, firstIndex, maxLength);
			
			List<DisassembleWorkOrderItemListResult> result = new ArrayList<DisassembleWorkOrderItemListResult>();
			for(Iterator it = list.iterator();it.hasNext();) {
				Object[] item = (Object[])it.next();
				
				String dwoNum = (String)item[0]; 
				String itemNum = (String)item[1]; 
				String pn = (String)item[2]; 
				String pa = (String)item[3]; 
				String partFrom = item[4].toString(); 
				String desc = (String)item[5]; 
				BigDecimal qty = new BigDecimal(item[6].toString()); 
				BigDecimal qtyShipped = new BigDecimal(item[7].toString());
				String unit = (String)item[8]; 
				java.util.Date startDate = (java.util.Date)item[9]; 
				String vendorId = (String)item[10]; 
				String vendorName = (String)item[11];
				java.util.Date dueDate = (java.util.Date)item[12]; 
				String woOriginator = (String)item[13]; 
				String comments = (String)item[14]; 
				String privateNotes = (String)item[15];												
				String woiStatus = (String)item[16];
				String priority = (String)item[17];

				String woProject = (String)item[18];
				String mfgStatus = (String)item[19];
				String relatedDoc = (String)item[20];
				BigDecimal costPerUnit = new BigDecimal(item[21].toString());
				BigDecimal extendPrice = new BigDecimal(item[22].toString());
				String currency = (String)item[23];
				String accountNumber2 = (String)item[24];
				String companyUnitId2 = (String)item[25];
				String orderRelatedDoc = (String)item[26];

				LinkedHashSet refDoc1 = null;
				LinkedHashSet refDoc2 = null;
				

				DisassembleWorkOrderItemListResult itemResult = new DisassembleWorkOrderItemListResult();
				DisassembleWorkOrderItemPK itemPk = new DisassembleWorkOrderItemPK();
				itemPk.setDisassembleWorkOrderNumber(dwoNum);
				itemPk.setDisassembleWorkOrderItemNumber(itemNum);
				PartPK partPk = new PartPK(pn, pa);
				itemResult.setDwoItemPk(itemPk);
				itemResult.setPartPk(partPk);
				itemResult.setPartFrom(partFrom);
				itemResult.setPartDesc(desc);
				itemResult.setOriginator(woOriginator);
				itemResult.setComments(comments);
				itemResult.setNotes(privateNotes);
				itemResult.setDueDate(dueDate);
				itemResult.setQty(qty);
				itemResult.setQuantityShipped(qtyShipped);
				itemResult.setStatus(woiStatus);
				itemResult.setUnit(unit);
				itemResult.setVendorId(vendorId);
				itemResult.setVendorName(vendorName);
				itemResult.setStartDate(startDate);
				itemResult.setProject(woProject);
				itemResult.setPriority(priority);
				itemResult.setRefDoc2(refDoc2);
				itemResult.setRefDoc1(refDoc1);
				itemResult.setMfgStatus(mfgStatus);
				itemResult.setRelatedDoc(relatedDoc);
				itemResult.setExtendPrice(extendPrice);
				itemResult.setCostPerUnit(costPerUnit);
				itemResult.setCurrency(currency);
				itemResult.setAccountNumber(accountNumber2);
				itemResult.setCompanyUnitId(companyUnitId2);
				itemResult.setOrderRelatedDoc(orderRelatedDoc);
				
				// This list has no zero-quantity guard; the rate is computed but not stored on the
				// result.
				BigDecimal issueRate = qtyShipped.divide(qty,4,BigDecimal.ROUND_HALF_EVEN);
				issueRate = (issueRate == null) ? BigDecimal.ZERO : issueRate;
				
				
				result.add(itemResult);
			}
			
			return result;
		}
		
		public int getDWOIssueListResultsCountByDwoNumber(String dwo) 	throws DBAccessException {
			// Counts the joined rows under the same issue-list conditions as the paged query.
			String sql = "select count(*) " 
				+ " from dwo LEFT JOIN  ab ON dwo.id = ab.id, dwoi " 
				+ " where dwo.dwo = dwoi.dwo ";

			HashMap map = new HashMap();			
			sql += getDWOIssueListResultsByDateCondition(dwo, map);
			return getSqlCount(sql, map);
		}		
		
		/**
		 * Issue lists show only open items that are not "NOT SETUP" and still have quantity left
		 * to ship. The list and its count share this tail, so they agree.
		 */
		private String getDWOIssueListResultsByDateCondition(String dwoLike, HashMap map) {
			// NOT SETUP is passed as a parameter rather than written into the SQL.
			String sql = "";
			
			sql = sql
				+ " and dwoi.man_status <> :NOTSETUP";
			map.put("NOTSETUP", "NOT SETUP");
			
			if (dwoLike != null && !"".equals(dwoLike)) {
				sql = sql + " and dwo.dwo like :WO";
				map.put("WO", dwoLike + "%");
			}
			
			sql = sql + " and dwoi.status = :STATUS ";
			map.put("STATUS", "OPEN");
			
			// qty > qty_ship excludes fully shipped items.
			sql = sql + " and dwoi.qty > dwoi.qty_ship ";
			
			return sql;
		}
		
		public Collection getDWOReceiverListResultsByDwoNumber(String dwo, int firstIndex, int maxLength) 
									throws DBAccessException {
			
			// Only items with a dwoim row whose qty_rec is below qty are listed. Because that test
			// sits in the WHERE clause, items with no dwoim row drop out. Several such rows still
			// give one line, because of the grouping.
			String sql1 = "select dwoi.dwo as disassembleWorkOrderNumber, " 
						+ " dwoi.dwi as disassembleWorkOrderItemNumber, " 
						+ " dwoi.pn as partNumber, " 
						+ " dwoi.pa as partType, " 
						+ " dwoi.pn_from as partFrom, " 
						+ " dwoi.description as description, " 	
						+ " dwoi.qty as quantity, " 
						+ " dwoi.qty_ship as quantityShipped, "
						+ " dwoi.unit as unit, " 
						+ " dwoi.start_date as startDate, "
						+ " dwo.id as vendorId, " 
						+ " ab.name as name, " 
						+ " dwoi.delivery as dateRequired, "
						+ " dwo.originator as originator," 
						+ " dwoi.comments as disassembleWorkOrderItemComments, " 
						+ " dwoi.notes as disassembleWorkOrderItemPrivateNotes, " 
						+ " dwoi.status as status, " 
						+ " dwoi.priority as priority, " 						
						+ " dwo.project as project,"
						+ " dwoi.man_status as mfgStatus ,"
						+ " dwoi.reldoc as relatedDoc," 
						+ " dwoi.cost as costPerUnit,"
						+ " dwoi.dwo_net as extendPrice, "
						+ " dwo.currency as currency,"
						+ " dwo.dacct1 as debitAccount,"
						+ " dwo.co_unit_id as companyUnitId, "
						+ " dwo.reldoc as orderRelatedDoc "
						+ " from dwo LEFT JOIN  ab ON dwo.id = ab.id, dwoi left join dwoim on dwoi.dwo=dwoim.dwo and dwoi.dwi=dwoim.dwi" 
						+ " where dwo.dwo = dwoi.dwo and dwoim.qty_rec < dwoim.qty " ;

			HashMap map = new HashMap();
			
			sql1 += getDWOReceiverListResultsByDateCondition(dwo,  map);
			sql1 += " group by dwoi.dwo,dwoi.dwi order by dwoi.dwo desc,dwoi.dwi asc";
			List list = nativeSqlQuery(sql1, map, firstIndex, maxLength);
			
			List<DisassembleWorkOrderItemListResult> result = new ArrayList<DisassembleWorkOrderItemListResult>();
			for(Iterator it = list.iterator();it.hasNext();) {
				Object[] item = (Object[])it.next();
				
				String dwoNum = (String)item[0]; 
				String itemNum = (String)item[1]; 
				String pn = (String)item[2]; 
				String pa = (String)item[3]; 
				String partFrom = item[4].toString(); 
				String desc = (String)item[5]; 
				BigDecimal qty = new BigDecimal(item[6].toString()); 
				BigDecimal qtyShipped = new BigDecimal(item[7].toString());
				String unit = (String)item[8]; 
				java.util.Date startDate = (java.util.Date)item[9]; 
				String vendorId = (String)item[10]; 
				String vendorName = (String)item[11];
				java.util.Date dueDate = (java.util.Date)item[12]; 
				String woOriginator = (String)item[13]; 
				String comments = (String)item[14]; 
				String privateNotes = (String)item[15];												
				String woiStatus = (String)item[16];
				String priority = (String)item[17];

				String woProject = (String)item[18];
				String mfgStatus = (String)item[19];
				String relatedDoc = (String)item[20];
				BigDecimal costPerUnit = new BigDecimal(item[21].toString());
				BigDecimal extendPrice = new BigDecimal(item[22].toString());
				String currency = (String)item[23];
				String accountNumber2 = (String)item[24];
				String companyUnitId2 = (String)item[25];
				String orderRelatedDoc = (String)item[26];

				LinkedHashSet refDoc1 = null;
				LinkedHashSet refDoc2 = null;
				

				DisassembleWorkOrderItemListResult itemResult = new DisassembleWorkOrderItemListResult();
				DisassembleWorkOrderItemPK itemPk = new DisassembleWorkOrderItemPK();
				itemPk.setDisassembleWorkOrderNumber(dwoNum);
				itemPk.setDisassembleWorkOrderItemNumber(itemNum);
				PartPK partPk = new PartPK(pn, pa);
				itemResult.setDwoItemPk(itemPk);
				itemResult.setPartPk(partPk);
				itemResult.setPartFrom(partFrom);
				itemResult.setPartDesc(desc);
				itemResult.setOriginator(woOriginator);
				itemResult.setComments(comments);
				itemResult.setNotes(privateNotes);
				itemResult.setDueDate(dueDate);
				itemResult.setQty(qty);
				itemResult.setQuantityShipped(qtyShipped);
				itemResult.setStatus(woiStatus);
				itemResult.setUnit(unit);
				itemResult.setVendorId(vendorId);
				itemResult.setVendorName(vendorName);
				itemResult.setStartDate(startDate);
				itemResult.setProject(woProject);
				itemResult.setPriority(priority);
				itemResult.setRefDoc2(refDoc2);
				itemResult.setRefDoc1(refDoc1);
				itemResult.setMfgStatus(mfgStatus);
				itemResult.setRelatedDoc(relatedDoc);
				itemResult.setExtendPrice(extendPrice);
				itemResult.setCostPerUnit(costPerUnit);
				itemResult.setCurrency(currency);
				itemResult.setAccountNumber(accountNumber2);
				itemResult.setCompanyUnitId(companyUnitId2);
				itemResult.setOrderRelatedDoc(orderRelatedDoc);
				
				// A zero quantity gives a rate of 1, as in the date list.
				BigDecimal issueRate = qty.compareTo(BigDecimal.ZERO)==0 ? BigDecimal.ONE
						: qtyShipped.divide(qty,4,BigDecimal.ROUND_HALF_EVEN);
				issueRate = (issueRate == null) ? BigDecimal.ZERO : issueRate;
				
				
				result.add(itemResult);
			}
			
			return result;
		}
		
		public int getDWOReceiverListResultsCountByDwoNumber(String dwo) 	throws DBAccessException {
			
			HashMap map = new HashMap();

			// The receiver list groups by order and item, so the count runs over distinct pairs in
			// a subquery to match its row count.
			String sql = "select count(*) " +
					"   from (select distinct dwoi.dwo,dwoi.dwi" +
					"        from dwo LEFT JOIN  ab ON dwo.id = ab.id, dwoi left join dwoim on dwoi.dwo = dwoim.dwo and dwoi.dwi = dwoim.dwi" +
					"        where dwo.dwo = dwoi.dwo and dwoim.qty_rec < dwoim.qty ";
			
			sql += getDWOReceiverListResultsByDateCondition(dwo, map);
			sql += ") b";
			
			return getSqlCount(sql, map);
		}
		
		/**
		 * Receiver lists filter only by order prefix and OPEN status. Unlike the issue tail, there
		 * is no manufacturing-status or shipped-quantity test here.
		 */
		private String getDWOReceiverListResultsByDateCondition(String dwoLike, HashMap map) {
			String sql = "";
			
			if (dwoLike != null && !"".equals(dwoLike)) {
				sql = sql + " and dwo.dwo like :WO";
				map.put("WO", dwoLike + "%");
			}
			
			sql = sql + " and dwoi.status = :STATUS ";
			map.put("STATUS", "OPEN");
			
			return sql;
		}

		public BigDecimal getDWIPartDetailTotalReceivedCost(DisassembleWorkOrderItemPK dwiPk) throws DBAccessException {
			// A null key returns null without querying. No matching rows also yields null, from
			// SUM.
			if(dwiPk ==null) return null;
			String hql = " select sum(pr.qtyReceived*pr.cost)"
								+" from PartReceived pr"
								+" where pr.disassembleWorkOrderNumber=:DWO and pr.disassembleWorkOrderItemNumber=:DWI";
			HashMap<String,String> map = new HashMap<String,String>();
			map.put("DWO", dwiPk.getDisassembleWorkOrderNumber());
			map.put("DWI", dwiPk.getDisassembleWorkOrderItemNumber());
			return (BigDecimal)queryObject(hql, map);
		}
		
		/**
		 * Maps each item key to { BB2Part, shipped quantity }. Any null in part number, type,
		 * source or shipped quantity throws NullPointerException through toString.
		 */
		public HashMap<DisassembleWorkOrderItemPK, Object[]> getAllDisassembleWorkOrderShippedQty(String dwoNumber) 
			throws DBAccessException {
			String hql = "select pk,partNumber,partType,partFrom,quantityShip from DisassembleWorkOrderItem woi "
				+ " where pk.disassembleWorkOrderNumber = :DWO";
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("DWO", dwoNumber);
			List<Object[]> list = query(hql, map);
			HashMap<DisassembleWorkOrderItemPK, Object[]> result = new HashMap<DisassembleWorkOrderItemPK, Object[]>();
			if(list != null && !list.isEmpty()){
				for (Object[] o1 : list) {
					// Column 0 is the item's composite key object itself, used directly as the map
					// key.
					result.put((DisassembleWorkOrderItemPK) o1[0], new Object[]{
						new BB2Part(o1[1].toString(), o1[2].toString(),o1[3].toString()),
						new BigDecimal(o1[4].toString())
					});
				}
			}
			return result;
		}

		/**
		 * 考虑的是receive total cost的情况
		 * */
		public void alarmWorkOrderItemCost(DisassembleWorkOrderItemPK pk) throws DBAccessException {
			DisassembleWorkOrderItem po = getDisassembleWorkOrderItemPoById(pk);
			// The early exits of alarmDisassembleWorkOrderItemCost, folded into one condition. The
			// two methods must keep the same tests and limit to agree.
			if(po == null
				|| "NOT APPROVED".equals(po.getStatus())
				|| "CANCELLED".equals(po.getStatus())
				|| (po.getReviewedDate() != null && po.getReviewedBy() != null && !"".equals(po.getReviewedBy().trim()))
				|| po.getQuantity().compareTo(BigDecimal.ZERO) <= 0
				|| po.getOriginalCost().compareTo(BigDecimal.ZERO) <=0
				|| "NA".equals(po.getPartNumber())
				|| "TOOL ROOM".equals(po.getPartFrom()))	    		
				return;
			
			BigDecimal varCost = po.getOriginalCost()
				.multiply(po.getOverPercent().movePointLeft(2)).setScale(4, BigDecimal.ROUND_HALF_UP);//variance cost单价
			BigDecimal sumcost;
			if(varCost.compareTo(BigDecimal.ZERO) <=0){
				po.setCostAlarm(false);
			}else{
				// The limit is quantity × (original cost + variance), as in
				// alarmDisassembleWorkOrderItemCost.
				sumcost = getSumReceivedCost(pk);
				if(sumcost.compareTo(BigDecimal.ZERO) <=0)
					po.setCostAlarm(false);				
				else if(sumcost.compareTo(po.getQuantity()
							.multiply(po.getOriginalCost()
							.add(varCost))) > 0)
					po.setCostAlarm(true);
				else
					po.setCostAlarm(false);
			}
			update(po);
		}
		
		/**
		 * Returns the largest received progress of any receiver, scaled to the item's quantity.
		 * Each receiver's progress is received × itemQty / receiverQty, to 4 places, half-even.
		 * For example, 6 received of 12 on an item of 4 gives 2.0000. The result is 0 for a
		 * missing item or one with no receivers.
		 */
		public BigDecimal getMaxReceiverQtyOfDWOI(DisassembleWorkOrderItemPK itemPk) throws DBAccessException {
			DisassembleWorkOrderItem item = getDisassembleWorkOrderItemPoById(itemPk);
			BigDecimal maxReceiverQty = BigDecimal.ZERO;
			if(item == null)
				return maxReceiverQty;
			BigDecimal itemQty = item.getQuantity();
			BigDecimal recQty;
			Collection<DisassembleWorkOrderItemReceiver> list = getDisassembleWorkOrderItemReceiversByDWOItemPk(itemPk);
			for(DisassembleWorkOrderItemReceiver receiver : list) {
				// The receiver quantity is the divisor, so it must be non-zero and non-null.
				recQty = receiver.getReceivedQuantity().multiply(itemQty)
					.divide(receiver.getQuantity(), 4, BigDecimal.ROUND_HALF_EVEN);
				if(maxReceiverQty.compareTo(recQty) < 0){
					maxReceiverQty = recQty;
				}
			}
			return maxReceiverQty;
		}
		
		/**
		 * Returns the smallest scaled received progress, starting from the item's shipped
		 * quantity, so the result never exceeds it. A missing item gives null. Scaling is the same
		 * as for the maximum.
		 */
		public BigDecimal getMinReceiverQtyOfDWOI(DisassembleWorkOrderItemPK itemPk) throws DBAccessException {
			DisassembleWorkOrderItem item = getDisassembleWorkOrderItemPoById(itemPk);
			BigDecimal minReceiverQty = item == null ? null : item.getQuantityShip();
			if(item == null)
				return minReceiverQty;
			BigDecimal itemQty = item.getQuantity();
			BigDecimal recQty;
			Collection<DisassembleWorkOrderItemReceiver> list = getDisassembleWorkOrderItemReceiversByDWOItemPk(itemPk);
			for(DisassembleWorkOrderItemReceiver receiver : list) {
				recQty = receiver.getReceivedQuantity().multiply(itemQty)
					.divide(receiver.getQuantity(), 4, BigDecimal.ROUND_HALF_EVEN);
				// Example: shipped quantity 3 with receivers scaling to 2.0000 and 5.0000 gives
				// 2.0000. With no receivers the shipped quantity is returned.
				if(minReceiverQty.compareTo(recQty) > 0){
					minReceiverQty = recQty;
				}
			}
			return minReceiverQty;
		}
		
		/**
		 * Builds the filter shared by the order list and its count. A null order number or vendor
		 * adds no filter. An empty one becomes "%", which matches every non-null value. Status
		 * works as in the item filter, except that an empty or "ALL" status adds no condition at
		 * all.
		 */
		private String findDisassembleWorkOrderListResultByIdFilter(String dwoNumber, String[] status, String vendorId, Map map) {
			String hql = "";

			if (dwoNumber != null) {
			    hql += " and dwo.disassembleWorkOrderNumber like :DWO ";
			    map.put("DWO", dwoNumber + "%");
			}

			if (status != null && status.length != 0 && status[0] != null && !"".equals(status[0]) && !"ALL".equals(status[0])) {
			    hql += " and dwo.status in (:STATUS) ";
			    map.put("STATUS", status);
			}

			if (vendorId != null) {
			    hql += " and dwo.vendorId like :VENDORID ";
			    map.put("VENDORID", vendorId + "%");
			}
			return hql;
		    }
		
	
		/**
		 * Only orders whose vendor has an address row are listed, because of the inner join on ab.
		 * The count query has no such join, so it can be higher than the rows returned.
		 */
		public List<DisassembleWorkOrderListResult> findDisassembleWorkOrderListResultById(String dwoNumber, String[] status, String vendorId, 
			int firstIndex, int maxLength) throws DBAccessException {
				String hql =" ";
				HashMap map = new HashMap();

				// Every column has an alias, and the result class is passed to
				// findByHqlTransformer, so renaming an alias affects how rows are mapped to
				// DisassembleWorkOrderListResult.
				hql += " Select dwo.disassembleWorkOrderNumber as dwoNumber , " +
					 " dwo.original as dwoDate, " +
					 " dwo.vendorId as vendorId," +
					 " ab.name as vendorName, " +
					 " dwo.priority as priority," +
					 " dwo.project as project, " +
					 " dwo.subTotal as subTotal, " +
					 " dwo.grantTotal as grantTotal, " +
					 " dwo.status as status, " +
					 " dwo.originator as originator, " +
					 " dwo.changeOrder as changeOrder, " +
					 " dwo.disassembleWorkOrderComments as disassembleWorkOrderComments, " +
					 " dwo.disassembleWorkOrderPrivateNotes as disassembleWorkOrderPrivateNotes " +
					 " from DisassembleWorkOrder dwo , CustomerVendorAddress ab " +
					 " where dwo.vendorId = ab.id ";
				
				hql +=this.findDisassembleWorkOrderListResultByIdFilter(dwoNumber, status, vendorId, map);
				
				return findByHqlTransformer(hql, map, DisassembleWorkOrderListResult.class, firstIndex, maxLength);
			    }
		
		public int getDisassembleWorkOrderListResultByIdCount(String dwoNumber, String[] status, String vendorId) throws DBAccessException {
			String hql = "";
			HashMap map = new HashMap();
			
			// where 1 = 1 lets every part of the shared filter begin with "and", whichever parts
			// are present.
			hql = " select count(*) from DisassembleWorkOrder dwo where 1 = 1 ";
			
			hql += this.findDisassembleWorkOrderListResultByIdFilter(dwoNumber, status, vendorId, map);
			return getCount(hql, map);
			    }
		
}
