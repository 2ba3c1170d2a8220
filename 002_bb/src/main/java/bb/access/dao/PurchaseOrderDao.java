package bb.access.dao;

import bb.access.po.PVFactory;
import bb.access.po.PurchaseOrder;
import bb.access.po.PurchaseOrderItem;
import bb.biz.wo.executer.ServerOrderUtil;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.PurchaseOrderCheckListResult;
import bb.common.PurchaseOrderListResult;
import bb.common.PurchaseOrderVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PurchaseOrderDao extends BaseDao {

	public PurchaseOrderDao(BB2Account account) {
		super(account);
	}

	/**
	 * Fills in lead time on items that have none before the insert, so stored items always carry
	 * one; items with a lead time keep it.
	 */
	public PurchaseOrderVO addPurchaseOrder(PurchaseOrderVO purVO)throws DBAccessException {
		PurchaseOrder po = (PurchaseOrder)PVFactory.getInstance().getPO(purVO);
		for (Iterator<PurchaseOrderItem> it = po.getPurchaseOrderItem().iterator(); it.hasNext(); ) {
			PurchaseOrderItem item = it.next();
			if (item.getLeadTime() == null) {
				ServerOrderUtil.setItemLeadTime(item, this.getBB2Account());
			}
		}

		po = (PurchaseOrder) this.add(po, po.getPurchaseOrderNumber());
		return (PurchaseOrderVO) PVFactory.getInstance().getVO(po);
	}
	
	public void addPurchaseOrderPo(PurchaseOrder purPo )throws DBAccessException{
		for (Iterator<PurchaseOrderItem> it = purPo.getPurchaseOrderItem().iterator(); it.hasNext(); ) {
			PurchaseOrderItem item = it.next();
			if (item.getLeadTime() == null) {
				ServerOrderUtil.setItemLeadTime(item, this.getBB2Account());
			}
		}
		
		this.add(purPo, purPo.getPurchaseOrderNumber());
	}

	public void updatePurchaseOrder(PurchaseOrderVO purVO)throws DBAccessException {
		// Loads the stored order and copies the VO onto it so the update works on the persisted
		// entity; the lookup normalizes the number.
		PurchaseOrder po = getPurchaseOrderPoByPoNumber(purVO.getPurchaseOrderNumber());
		PVFactory.getInstance().copyVOToPO(purVO,po);
		this.update(po);
	}
	
	public void updatePurchaseOrder(PurchaseOrder purPO)throws DBAccessException {
		this.update(purPO);
	}
        
    public void deletePurchaseOrder(PurchaseOrderVO purVO)throws DBAccessException{
		// Only the order number of the VO matters here; the delete is by key.
		PurchaseOrder po = (PurchaseOrder)PVFactory.getInstance().getPO(purVO);
		this.deletePO(PurchaseOrder.class, po.getPurchaseOrderNumber());
    }
    
	public boolean isPurchaseOrderExistent(String purchaseOrderNumber) throws DBAccessException {
		String hql = "select count(*) from PurchaseOrder ";
		hql += " where purchaseOrderNumber = :PO";
		HashMap map = new HashMap<String,String>();
		// Order numbers are compared trimmed and upper-cased, e.g. " p123 " finds "P123"; a null
		// number throws before any query.
		map.put("PO", purchaseOrderNumber.trim().toUpperCase());
		return isExist(hql, map);
	}
	
	public PurchaseOrderItem getLastPurchaseOrderByPart(BB2Part part, String vendor) throws DBAccessException {
		String hql = "select poi";
		hql += " from PurchaseOrderItem poi, PurchaseOrder po ";
		hql += " where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber";
		hql += " and poi.partNumber = :PARTNUMBER ";
		hql += " and poi.partType = :PARTTYPE ";
		hql += " and poi.partFrom = :PARTFROM ";
		// Prefix patterns, so any status starting with "NOT APPROVED" or "CANCELLED" is skipped,
		// not only exact values.
		hql += " and poi.status not like :NOTAPPROVAL ";
		hql += " and poi.status not like :CANCELLED";
		
		HashMap map = new HashMap<String,String>();
		map.put("PARTNUMBER", part.getPartNumber());
		map.put("PARTTYPE", part.getPartType());
		map.put("PARTFROM", part.getPartFrom());
		map.put("NOTAPPROVAL", "NOT APPROVED%");
		map.put("CANCELLED", "CANCELLED%");
		
		// Without a vendor the last order for the part from any vendor is returned.
		if(BB2Util.isNotEmptyString(vendor)) {
			hql += " and po.vendorId = :VENDORID";
			map.put("VENDORID", vendor);
		}
		
		// The newest order date wins; ties fall to the higher order number, then the higher item
		// number, and queryObject keeps only the first row.
		hql += " order by po.poDate desc,poi.pk.purchaseOrderNumber desc, poi.pk.purchaseOrderItemNumber desc ";
		return (PurchaseOrderItem) this.queryObject(hql, map);
	}
	
	public String getPurchaseOrderAppNumber(String poNumber) throws DBAccessException {
		String hql = "select appNumber from PurchaseOrder ";
		hql += " where purchaseOrderNumber = :PONUMBER";	
		HashMap map = new HashMap<String,String>();
		map.put("PONUMBER", poNumber.trim().toUpperCase());
		return (String) this.queryObject(hql, map);
	}
	
	public BigDecimal getPurchaseOrderApPrepay(String poNumber) throws DBAccessException {
		String hql ="select apPrepay from PurchaseOrder where purchaseOrderNumber = :PONUMBER";
		HashMap map = new HashMap<String,String>();
		map.put("PONUMBER", poNumber.trim().toUpperCase());
		Object obj = this.queryObject(hql, map);
		// A null or blank column reads as zero; any other text must parse as a decimal or
		// BigDecimal throws NumberFormatException.
		if(obj == null || "".equals(obj.toString().trim()))return BigDecimal.ZERO;
		return  new BigDecimal(obj.toString());
	}

	public BigDecimal getPurchaseOrderApPrepayGl(String poNumber) throws DBAccessException {
		String hql ="select apPrepayGl from PurchaseOrder where purchaseOrderNumber = :PONUMBER";
		HashMap map = new HashMap<String,String>();
		map.put("PONUMBER", poNumber.trim().toUpperCase());
		Object obj = this.queryObject(hql, map);
		if(obj == null || "".equals(obj.toString().trim()))return BigDecimal.ZERO;
		return  new BigDecimal(obj.toString());
	}
	
	public BigDecimal getPurchaseOrderApPrepayApply(String poNumber) throws DBAccessException {
		String hql ="select apPrepayApply from PurchaseOrder where purchaseOrderNumber = :PONUMBER";
		HashMap map = new HashMap<String,String>();
		map.put("PONUMBER", poNumber.trim().toUpperCase());
		Object obj = this.queryObject(hql, map);
		if(obj == null || "".equals(obj.toString().trim()))return BigDecimal.ZERO;
		return  new BigDecimal(obj.toString());
	}

	@SuppressWarnings("unchecked")
	public Collection<Map> findPurchaseOrderApPrepays(String[] poNumbers) throws DBAccessException {
		String hql ="select purchaseOrderNumber as purchaseOrderNumber ," +
				             "appNumber as appNumber," +
				             "apPrepay as apPrepay," +
				             "apPrepayDue as apPrepayDue," +
		                     "apPrepayGl as apPrepayGl," +
				             "apPrepayApply as apPrepayApply " +
		                     " from PurchaseOrder where purchaseOrderNumber in (:PONUMBER) and appNumber != '' ";
		HashMap map = new HashMap<String,String>();
		map.put("PONUMBER", poNumbers);
		// Integer.MAX_VALUE as the row limit returns every matching row.
		return this.queryMap(hql, map, 0, Integer.MAX_VALUE);
	}

	
	public String getPurchaseOrderStatus(String poNumber) throws DBAccessException {
		String hql = "select status from PurchaseOrder ";
		hql += " where purchaseOrderNumber = :PO";	
		HashMap map = new HashMap<String,String>();
		map.put("PO", poNumber.trim().toUpperCase());
		return (String) this.queryObject(hql, map);
	}
	
	public String getPurchaseOrderChangeOrder(String poNumber) throws DBAccessException {
		String hql = "select changeOrder from PurchaseOrder ";
		hql += " where purchaseOrderNumber = :PO";	
		HashMap map = new HashMap<String,String>();
		map.put("PO", poNumber.trim().toUpperCase());
		return (String) this.queryObject(hql, map);
	}
	
	public String getPurchaseOrderCurrency(String poNumber) throws DBAccessException {
		String hql = "select currency from PurchaseOrder ";
		hql += " where purchaseOrderNumber = :PO";	
		HashMap map = new HashMap<String,String>();
		map.put("PO", poNumber.trim().toUpperCase());
		return (String) this.queryObject(hql, map);
	}
	
	public String getPurchaseOrderVendorId(String poNumber) throws DBAccessException {
		String hql = "select vendorId from PurchaseOrder ";
		hql += " where purchaseOrderNumber = :PO";	
		HashMap map = new HashMap<String,String>();
		map.put("PO", poNumber.trim().toUpperCase());
		return (String) this.queryObject(hql, map);
	}
	
	public int getPurchaseOrderLastChangeTimes(String poNumber) throws DBAccessException {
		String hql = "select lastChangeTimes from PurchaseOrder ";
		hql += " where purchaseOrderNumber = :PO";	
		HashMap map = new HashMap<String,String>();
		map.put("PO", poNumber.trim().toUpperCase());
		// Unboxing throws NullPointerException when no order matches or the column is null.
		return (Integer) this.queryObject(hql, map);
	}
	
	public Object[] getPurchaseOrderLastByAndTime(String poNumber) throws DBAccessException {
		String hql = "select lastChangeUser,lastChangeDate from PurchaseOrder ";
		hql += " where purchaseOrderNumber = :PO";	
		HashMap map = new HashMap<String,String>();
		map.put("PO", poNumber.trim().toUpperCase());
		// Returns the first row's user and date, or null when the number matches no order.
		List<Object[]> list = this.query(hql, map);
		if(list.size() > 0){
			return list.get(0);
		}
		return null;
	}
	
    public PurchaseOrderVO getPurchaseOrderByPoNumber(String poNum)throws DBAccessException{
    	return (PurchaseOrderVO) this.findByPk(PurchaseOrder.class, poNum.trim().toUpperCase());
    }
    
    public PurchaseOrder getPurchaseOrderPoByPoNumber(String poNum)throws DBAccessException{
    	return (PurchaseOrder) this.findPoByPk(PurchaseOrder.class,poNum.trim().toUpperCase());
    }
    
    public List<PurchaseOrderListResult> getPurchaseOrderListResults(List<String> poNums)throws DBAccessException{
    	// An empty or null list returns at once, since an IN clause with no values is not valid.
    	if(poNums==null||poNums.size()==0){
    		return new ArrayList<PurchaseOrderListResult>();
    	}
    	String hql = "select po.purchaseOrderNumber as poNumber, " +
    			     "po.vendorId as vendorId, " +
    			     "po.poDate as poDate, " +
    			     "ab.name as vendorName, " +
    			     "po.buyer as buyerName, " +
    			     "po.projectName as project, " +
    			     "po.purchaseOrderComments as comments, " +
    			     "po.status as poStatus, " +
    			     "po.changeOrder as changeOrder, " +
    			     "po.requester as requester, " +
    			     "po.salesOrderNumber as vendorSO, " +
    			     "po.purchaseOrderPrivateNotes as privateNotes, " +
    			     "po.acknowledgeDate as acknowledgeDate, " +
    			     "po.relatedDoc as relatedDoc" +
                     " from PurchaseOrder po" +
                     " left join po.vendorAddressInfo ab " +
                     " where po.purchaseOrderNumber in (:PONUMS)";
    	HashMap map = new HashMap<String,String>();
 	     
 	    // The list is bound as an array so the IN clause expands to each number; numbers here are
 	    // not trimmed or upper-cased.
 	    map.put("PONUMS", poNums.toArray(new String[0]));
 	    return findByHqlTransformer(hql,map,PurchaseOrderListResult.class);
    }
    
    
    public List findOpenPOByAddressId(String addressId, int firstIndex, int maxLength)throws DBAccessException{
    	
    	String hql = "select po.purchaseOrderNumber as poNumber, " +
			     "po.vendorId as vendorId, " +
			     "po.poDate as poDate, " +
			     "ab.name as vendorName, " +
			     "po.buyer as buyerName, " +
			     "po.projectName as project, " +
			     "po.purchaseOrderComments as comments, " +
			     "po.status as poStatus, " +
			     "po.changeOrder as changeOrder, " +
			     "po.requester as requester, " +
			     "po.vendorSalesOrder as vendorSO, " +
			     "po.purchaseOrderPrivateNotes as privateNotes, " +
			     "po.acknowledgeDate as acknowledgeDate, " +
			     "po.relatedDoc as relatedDoc, " +
                 "po.apPrepay as apPrepay, " +
                 "po.apPrepayGl as apPrepayGl" +
                 " from PurchaseOrder po" +
                " left join po.vendorAddressInfo ab " +
                 " where po.vendorId = :VENDORID ";
        HashMap map = new HashMap<String,String>();
        map.put("VENDORID", addressId);
       	// Only orders with status exactly "OPEN" for this vendor are listed.
       	hql += " and po.status = :STATUS ";
       	map.put("STATUS", "OPEN");
        
        hql += " order by po.purchaseOrderNumber DESC,po.acknowledgeDate desc "; 
    	return this.findByHqlTransformer(hql,map,PurchaseOrderListResult.class,firstIndex,maxLength);
    }
    
    private List findPurchaseOrders(String startWith,String projectName, String requestor,String refDoc,String[] status,String poStart,String poEnd,String vendorIdLike,
    		                            Boolean isAcknowledged,Boolean isPrepay,Boolean hold,int firstIndex, int maxLength)throws DBAccessException{
   		List result = new ArrayList();
   		String hql = "select po.purchaseOrderNumber, " +
   		                     "po.vendorId, " +
   		                     "po.poDate, " +
   		                     "ab.name, " +
   		                     "po.buyer, " +
   		                     "po.projectName, " +
  		                     "po.purchaseOrderComments, " +
  		                     "po.status, " +
   		                     "po.changeOrder, " +
   		                     "po.requester, " +
   	   		                 "po.salesOrderNumber, " +
   	   		                 "po.purchaseOrderPrivateNotes, " +
   	   		                 "po.acknowledgeDate, " +
   	   		                 "po.relatedDoc, " +
                             "po.apPrepay, " +
                             "po.apPrepayGl " +
                             " from PurchaseOrder po" +
                            " left join po.vendorAddressInfo ab " +
                     " where po.purchaseOrderNumber like :STARTWITH ";
        HashMap map = new HashMap<String,String>();
        // Every filter is a prefix match; a null startWith becomes "null%" and matches only
        // numbers starting with that text.
        map.put("STARTWITH", startWith + "%");
        
        // Unlike the other text filters, the project name is not trimmed before the blank check,
        // so "  " still adds a filter.
        if (projectName != null && !projectName.equals("")) {
            hql += " and po.projectName like :PROJECTNAME";
            map.put("PROJECTNAME", projectName + "%");
        }
	     
	    if(requestor != null && !requestor.trim().equals("")){
	    	hql += " and po.requester like :REQUESTOR";
	        map.put("REQUESTOR", requestor + "%");
	    }
	     
	    if(refDoc != null && !refDoc.trim().equals("")){
	    	hql += " and po.relatedDoc like :RELATEDDOC";
	        map.put("RELATEDDOC", refDoc + "%");
	    }
	    
	    // An empty, null, "ALL" or "CANCELLED" first status all fall back to excluding cancelled
	    // orders, so "CANCELLED" cannot be listed through this filter; only status[0] is
	    // inspected, the whole array is bound otherwise.
	    if(status == null || status.length == 0|| status[0]==null || "".equals(status[0]) || "ALL".equals(status[0]) || "CANCELLED".equals(status[0])){
	    	hql += " and po.status != 'CANCELLED'";	
	    }else{
	        hql += " and po.status in (:STATUS) ";
	        map.put("STATUS", status);
	    }
	    
	    // Both bounds give an inclusive string range, e.g. "P100" to "P200" also takes "P1500" by
	    // string order; one bound alone becomes a prefix match instead.
	    if((poStart != null && !poStart.trim().equalsIgnoreCase("")) && (poEnd != null && !poEnd.trim().equalsIgnoreCase(""))){
	    	hql += " and po.purchaseOrderNumber between :POSTART and :POEND";
	        map.put("POSTART", poStart );
	        map.put("POEND", poEnd);
	    }else if((poStart != null && !poStart.trim().equalsIgnoreCase("")) && (poEnd == null || poEnd.trim().equalsIgnoreCase(""))){
	    	hql += " and po.purchaseOrderNumber like :POSTARTLIKE";
	        map.put("POSTARTLIKE", poStart + "%");
	    }else if((poEnd != null && !poEnd.trim().equalsIgnoreCase("")) && (poStart == null || poStart.trim().equalsIgnoreCase(""))){
	    	hql += " and po.purchaseOrderNumber like :POENDLIKE";
	        map.put("POENDLIKE", poEnd + "%");
	    }
	    
	    if (vendorIdLike != null && !vendorIdLike.trim().equals("")) {
	    	hql += " and po.vendorId like :VENDORIDLIKE";
	        map.put("VENDORIDLIKE", vendorIdLike + "%");
	    }
	    
	    // A null flag leaves acknowledgement unfiltered; true keeps acknowledged orders, false
	    // unacknowledged ones.
	    if(isAcknowledged != null){
	    	if(!isAcknowledged){
	    	   hql += " and po.acknowledgeDate is null ";	
	    	}else{
	    	   hql += " and po.acknowledgeDate is not null ";	
	    	}
	    }
        if( isPrepay != null ){
        	if(isPrepay){
        	   // A prepaid order is one whose posted prepay GL amount has reached the prepay
        	   // amount; not prepaid means no app number at all, so orders with a partial GL
        	   // amount match neither branch.
        	   hql += " and po.apPrepayGl >= po.apPrepay ";//全部都有prepay
        	}else{
        	   hql += " and (po.appNumber = '' or po.appNumber is NULL) ";
        	}
        }

        // A null hold flag means no hold filter.
        if(hold != null){
             hql += " and po.hold = :HOLD ";
             map.put("HOLD", hold);
        }     
	    hql += " order by po.purchaseOrderNumber DESC,po.acknowledgeDate desc "; 
	    List poList = this.query(hql,map,firstIndex,maxLength); 
	    // An empty or null result gives an empty list, never null.
	    if (poList == null || poList.size() == 0) {
	    	 return result;
	    }
	    Iterator iter = poList.iterator();
	    while(iter.hasNext()){
	    	    // Column positions follow the select list above: reorder one and the casts here
	    	    // break or fill the wrong fields.
	    	    Object[] item = (Object[]) iter.next();
	    	    String poNumber = (String)item[0];
			    String vendorId = (String)item[1];
			    Date poDate = (Date)item[2];
			    String vendorName = (String)item[3];
			    String buyerName = (String)item[4];
			    String project = (String)item[5];
			    String poComments = (String)item[6];
			    String poStatus = (String)item[7];
			    String changeOrder = (String)item[8];
			    String requester = (String)item[9];	
			    String so = (String)item[10];	
			    String poNotes = (String)item[11];	
			    Date acknowledgeDate = (Date)item[12];	
			    String relatedDoc = (String)item[13];	
			    BigDecimal apPrepay = (BigDecimal)item[14];	
			    BigDecimal apPrepayGl = (BigDecimal)item[15];	
			    
	            PurchaseOrderListResult resultItem = new PurchaseOrderListResult();
	            resultItem.setBuyerName(buyerName);
	            resultItem.setComments(poComments);
	            resultItem.setPoDate(poDate);
	            resultItem.setPoNumber(poNumber);
	            resultItem.setPoStatus(poStatus);
	            resultItem.setVendorId(vendorId);
	            resultItem.setVendorName(vendorName);
	            resultItem.setProject(project);
	            resultItem.setChangeOrder(changeOrder);
	            resultItem.setRequester(requester);
	            resultItem.setVendorSO(so);
	            resultItem.setPrivateNotes(poNotes);
	            resultItem.setAcknowledgeDate(acknowledgeDate);
	            resultItem.setRelatedDoc(relatedDoc); 
	            resultItem.setApPrepay(apPrepay);
	            resultItem.setApPrepayGl(apPrepayGl);
	            result.add(resultItem);
	    }
        return result;
    } 	    
	    
   private int getPurchaseOrdersCount(String startWith,String projectName, String requestor,String refDoc,String[] status,String poStart,String poEnd,String vendorIdLike,
   		                            Boolean isAcknowledged,Boolean isPrepay,Boolean hold)throws DBAccessException{
		HashMap map = new HashMap<String,String>();
		String hql = "select count(*) from PurchaseOrder po left join po.vendorAddressInfo ab"; 
		// The cancelled exclusion is fixed here, unlike the list query, where it is added only
		// when no explicit status set is given.
		hql += " where po.purchaseOrderNumber like :STARTWITHLIKE and po.status != 'CANCELLED' ";	
		map.put("STARTWITHLIKE", startWith + "%");
	
		if (projectName != null && !projectName.equals("")) {
	        hql += " and po.projectName like :PROJECTNAMELIKE";
	        map.put("PROJECTNAMELIKE", projectName +"%");
	    }
	    
	    if(requestor != null && !requestor.trim().equals("")){
		    hql += " and po.requester like :REQUESTORLIKE";
		    map.put("REQUESTORLIKE", requestor +"%");
	    }
	    
		if(refDoc != null && !refDoc.trim().equals("")){
			 hql += " and po.relatedDoc like :RELATEDDOC";
			 map.put("RELATEDDOC", refDoc +"%");
		}
	    
	    // The count keeps its own status rule: cancelled orders are always excluded by the base
	    // clause, and "CANCELLED" as first status adds an IN filter that then matches nothing, so
	    // counts and pages can disagree for that input.
	    if(status != null && status.length != 0 && status[0] != null && !"".equals(status[0]) && !"ALL".equals(status[0])){
	    	hql += " and po.status in (:STATUS) ";
	    	map.put("STATUS", status);
	    }
	    
	    // Same bound rules as the list query; keep both in step so paging totals agree.
	    if((poStart != null && !poStart.trim().equalsIgnoreCase("")) && (poEnd != null && !poEnd.trim().equalsIgnoreCase(""))){
	    	hql += " and po.purchaseOrderNumber between :POSTART and :POEND";
	        map.put("POSTART", poStart );
	        map.put("POEND", poEnd);
	    }else if((poStart != null && !poStart.trim().equalsIgnoreCase("")) && (poEnd == null || poEnd.trim().equalsIgnoreCase(""))){
	    	hql += " and po.purchaseOrderNumber like :POSTARTLIKE";
	        map.put("POSTARTLIKE", poStart + "%");
	    }else if((poEnd != null && !poEnd.trim().equalsIgnoreCase("")) && (poStart == null || poStart.trim().equalsIgnoreCase(""))){
	    	hql += " and po.purchaseOrderNumber like :POENDLIKE";
	        map.put("POENDLIKE", poEnd + "%");
	    }
	    
	    if(isAcknowledged != null){
	    	if(!isAcknowledged){
	    	   hql += " and po.acknowledgeDate is null ";	
	    	}else{
	    	   hql += " and po.acknowledgeDate is not null ";	
	    	}
	    }
        if( isPrepay != null ){
        	if(isPrepay){
        	   // Must stay in step with the prepay filter in findPurchaseOrders, or the page count
        	   // will not match the rows returned.
        	   hql += " and po.apPrepayGl >= po.apPrepay";
            }else{
        	   hql += " and (po.appNumber = '' or po.appNumber is NULL) ";
            }
        }
	    
	    if (vendorIdLike != null && !vendorIdLike.trim().equals("")) {
	    	hql += " and po.vendorId like :VENDORIDLIKE";
	        map.put("VENDORIDLIKE", vendorIdLike + "%");
	    }
	    
	    if(hold != null){
            hql += " and po.hold = :HOLD ";
            map.put("HOLD", hold);
        }   
	    
	    return this.getCount(hql,map);
	    
	}

    public List findPurchaseOrderCheckListResults(String startWith, int firstIndex, int maxLength)throws DBAccessException{
    	   String hql = "select po.purchaseOrderNumber, " +
    	                 "po.vendorId, " +
    	                 "po.vendorAddressInfo.name, " +
                         "po.buyer, " +
    	                 "po.poDate, " +
                         "po.dateRequired, " +
    	                 "po.grantTotal, " +
    	                 "po.currency, " +
    	                 "po.projectName, " +
    	                 "po.purchaseOrderComments, " +
    	                 "po.status " +
                         " from PurchaseOrder po" +
                         " left join po.vendorAddressInfo ab " +
                         " where po.purchaseOrderNumber like :STARWITHLIKE and status='NOT APPROVED'" +
                         " order by po.buyer DESC";
           HashMap map = new HashMap();
           map.put("STARWITHLIKE", startWith + "%");
	       List poList =  this.query(hql,map,firstIndex,maxLength); 	    
           if (poList == null || poList.size() == 0) {
        	   return  new ArrayList();
           }
           List result = new ArrayList();
           Iterator iter = poList.iterator();
           while (iter.hasNext()) {
           	   // Indexes follow the select order: 0 number, 1 vendor, 2 vendor name, 3 buyer, 4
           	   // date, 5 date required, 6 grand total, and so on.
           	   Object[]  item = (Object[]) iter.next();
               String poNumber = (String) item[0];
               String vendorId = (String) item[1];
               String vendorName = (String) item[2];
               String buyer = (String) item[3];
               Date poDate = (Date) item[4];
               Date delivery = (Date) item[5];
               BigDecimal apTotal = (BigDecimal) item[6];
               String currency = (String) item[7];
               String project = (String) item[8];
               String comments = (String) item[9];
               String status = (String) item[10];
               PurchaseOrderCheckListResult resultItem = new PurchaseOrderCheckListResult();
               resultItem.setApTotal(apTotal);
               resultItem.setBuyer(buyer);
               resultItem.setCurrency(currency);
               resultItem.setDelivery(delivery);
               resultItem.setPoDate(poDate);
               resultItem.setPoNumber(poNumber);
               resultItem.setStatus(status);
               resultItem.setVendorId(vendorId);
               resultItem.setVendorName(vendorName);
               resultItem.setProject(project);
               resultItem.setComments(comments);
               result.add(resultItem);
          }	       
          return result;
    }
    
    public int getPurchaseOrderCheckListResultsCount(String startWith)throws DBAccessException{
    	   HashMap map = new HashMap();
           map.put("STARWITHLIKE", startWith + "%");
           // Must use the same prefix and status conditions as findPurchaseOrderCheckListResults
           // to give a matching page total.
           String hql = "select count(*) from PurchaseOrder as po where po.purchaseOrderNumber like :STARWITHLIKE and status='NOT APPROVED'"; 	    
     	   return this.getCount(hql,map);
    }
    
}
