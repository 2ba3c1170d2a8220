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
import bb.common.OrderPK;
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
import bb.common.PurchaseOrderItemPK;
import bb.common.PurchaseOrderOpenDueListResult;
import bb.common.TotalByDateResult;
import java.util.Set;
import bb.common.Money;
import bb.common.POStatisticsResult;
import bb.common.PartDueAddressListResult;
import bb.common.PurchaseOrderItemVO;
import bb.access.po.PurchaseOrderItemManufacturer;
import bb.common.PartPK;
import bb.common.PurchaseOrderItemListResult;
import java.util.Calendar;
import bb.access.po.CustomerVendorAddress;
import bb.biz.CommonUtil;
import bb.common.BizException;
import bb.common.CustomerVendorAddressVO;
import bb.common.ToolVO;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import bb.access.po.PartVendor;
import bb.common.PartVO;
import bb.common.VendorContractPriceItemVO;
import bb.common.VendorPriceAgent;
import bb.access.po.PurchaseOrderApproval;
import bb.access.po.ToolVendor;
import bb.common.PurchaseOrderApprovalVO;
import bb.access.po.PO;
import bb.access.po.SalesOrderItem;
import bb.access.po.WorkOrderItem;
import bb.access.po.WorkOrderItemIssue;
import bb.common.OrderDemandForReceiverResult;
import bb.common.RefdocElement;
import bb.common.SalesOrderItemPK;
import bb.common.WorkOrderItemPK;
import bb.common.MfrMpnListResult;
import bb.common.PartDwfAgent;
import bb.common.PurchaseOrderOnTimeItemResult;
import bb.common.PurchaseOrderOnTimeResult;
import bb.access.po.PurchaseOrderDocument;
import bb.common.PartTraceableInfoResult;
import bb.common.PurchaseOrderDocumentVO;
import bb.common.TotalAmountInPOByRefDoc;
import bb.common.VendorTotalAmountInPO;
import org.hibernate.Hibernate;
import bb.common.POItemByRefDoc1ListResult;
import bb.access.po.AccountsPayable;
import bb.access.po.ApPrepay;
import bb.access.po.Receiver;
import bb.common.PurchaseOrderContractResult;
import java.text.ParseException;
import bb.common.RefdocVO;
import java.util.HashSet;
import bb.access.po.PartBoilerplate;
import bb.access.po.PurchaseOrderBoilerplate;
import bb.common.InventoryListResult;
import bb.common.PartBoilerplateListResult;
import bb.common.PartBoilerplateVO;
import bb.common.PurchaseOrderBoilerplateVO;
import bb.common.PartRequiredReportDetailListResult;
import bb.common.PfReceiverVO;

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


    //Purchase order general service
    //find all purchase orders
    public List findAllPurchaseOrders(String startWith, int firstIndex, int maxLength) throws DBAccessException
    {
        return findPurchaseOrders(startWith, null, null, null, null, null, null, null, null, null, firstIndex, maxLength);
    }

    //get count of all purchase orders
    public int getAllPurchaseOrdersCount(String startWith) throws DBAccessException
    {
        return getPurchaseOrdersCount(startWith, null, null, null, null, null, null, null, null, null);
    }
    
    //OPN purchase order general service
    //find open and not approved purchase orders
    public List findOpenPurchaseOrder(String startWith, int firstIndex, int maxLength) throws DBAccessException
    {
        // Both OPEN and NOT APPROVED statuses are included, and the count method below uses the
        // same pair.
        return findPurchaseOrders(startWith, null, null, null, new String[]{ "OPEN", "NOT APPROVED" }, null, null, null, null, null, firstIndex, maxLength);
    }

    //get count of open and not approved purchase orders
    public int getOpenPurchaseOrderCount(String startWith) throws DBAccessException
    {
        return getPurchaseOrdersCount(startWith, null, null, null, new String[]{ "OPEN", "NOT APPROVED" }, null, null, null, null, null);
    }
    
    //OPN purchase order for receiver general service
    public List findOpenPurchaseOrderForReceiver(String startWith, int firstIndex, int maxLength) throws DBAccessException
    {
        // This uses the longer overload, with false for the trailing Boolean filter, unlike
        // findOpenPurchaseOrderwithPrepay, which passes false as isPrepay.
        return findPurchaseOrders(startWith, null, null, null, new String[]{ "OPEN" }, null, null, null, null, null, Boolean.valueOf(false), firstIndex, maxLength);
    }

    public int getOpenPurchaseOrderForReceiverCount(String startWith) throws DBAccessException
    {
        return getPurchaseOrdersCount(startWith, null, null, null, new String[]{ "OPEN" }, null, null, null, null, null, Boolean.valueOf(false));
    }

    //OPN purchase order with prepay general service
    public List findOpenPurchaseOrderwithPrepay(String startWith, int firstIndex, int maxLength) throws DBAccessException
    {
        // Here false goes into the isPrepay position, and the trailing filter is left null.
        return findPurchaseOrders(startWith, null, null, null, new String[]{ "OPEN" }, null, null, null, null, Boolean.valueOf(false), firstIndex, maxLength);
    }

    public int getOpenPurchaseOrderwithPrepayCount(String startWith) throws DBAccessException
    {
        return getPurchaseOrdersCount(startWith, null, null, null, new String[]{ "OPEN" }, null, null, null, null, Boolean.valueOf(false));
    }

    //OPN purchase order related document general service
    //find open purchase orders by related document
    public List findOpenPurchaseOrdertRelatedDoc(String startWith, String relatedDoc, int firstIndex, int maxLength) throws DBAccessException
    {
        return findPurchaseOrders(startWith, null, null, relatedDoc, new String[]{ "OPEN" }, null, null, null, null, null, Boolean.valueOf(false), firstIndex, maxLength);
    }

    //get count of open purchase orders by related document
    public int getOpenPurchaseOrdertRelatedDocCount(String startWith, String relatedDoc) throws DBAccessException
    {
        return getPurchaseOrdersCount(startWith, null, null, relatedDoc, new String[]{ "OPEN" }, null, null, null, null, null, Boolean.valueOf(false));
    }

    //ALL purchase order general service
    //find all purchase orders by Address ID
    public List findAllPurchaseOrderByAddressId(String startWith, String addressId, int firstIndex, int maxLength) throws DBAccessException
    {
        return findPurchaseOrders(startWith, null, null, null, null, null, null, addressId, null, null, firstIndex, maxLength);
    }

    //get count of all purchase orders by Address ID
    public int getAllPurchaseOrderCountByAddressId(String startWith, String addressId) throws DBAccessException
    {
        return getPurchaseOrdersCount(startWith, null, null, null, null, null, null, addressId, null, null);
    }
    
    //OPN purchase order general service
    //find open purchase orders by Address ID
    public List findOpenPurchaseOrderByAddressId(String startWith, String addressId, int firstIndex, int maxLength) throws DBAccessException
    {
        return findPurchaseOrders(startWith, null, null, null, new String[]{ "OPEN" }, null, null, addressId, null, null, firstIndex, maxLength);
    }
    
    //get count of open purchase orders by Address ID
    public int getOpenPurchaseOrderCountByAddressId(String startWith, String addressId) throws DBAccessException
    {
        return getPurchaseOrdersCount(startWith, null, null, null, new String[]{ "OPEN" }, null, null, addressId, null, null);
    }
    
    public List findPurchaseOrderByPoNumber(String purchaseOrderNumber, int firstIndex, int maxLength) throws DBAccessException 
    {
    	// The PO number is passed as the startWith prefix, so this is a prefix search and not an
    	// exact match.
    	return findPurchaseOrders(purchaseOrderNumber, null, null, null, null, null, null, null, null, null, firstIndex, maxLength);
    }
    
    public int getPurchaseOrderCountByPoNumber(String purchaseOrderNumber) throws DBAccessException
    {
    	HashMap params = new HashMap();
        // The PO number is matched as a prefix, so "PO1" also counts "PO10" and "PO100".
        params.put("PONUMBERLIKE", purchaseOrderNumber + '%');
        String hql = "select count(*) from PurchaseOrder as po where po.purchaseOrderNumber like :PONUMBERLIKE";
        return getCount(hql, params);
    }
    
    //OPN purchase order general service
    //find open purchase orders by project
    public List findOpenPurchaseOrderByProjectLike(String startWith, String projectLike, int firstIndex, int maxLength) throws DBAccessException
    {
        return findPurchaseOrders(startWith, projectLike, null, null, new String[]{ "OPEN" }, null, null, null, null, null, firstIndex, maxLength);
    }
    
    //get count of open purchase orders by project
    public int getOpenPurchaseOrderCountsByProjectLike(String startWith, String projectLike) throws DBAccessException
    {
        return getPurchaseOrdersCount(startWith, projectLike, null, null, new String[]{ "OPEN" }, null, null, null, null, null);
    }

    //OPN purchase order general service
    //find open purchase orders by requestor
    public List findOpenPurchaseOrderByRequesterLike(String startWith, String requesterLike, int firstIndex, int maxLength) throws DBAccessException
    {
        return findPurchaseOrders(startWith, null, requesterLike, null, new String[]{ "OPEN" }, null, null, null, null, null, firstIndex, maxLength);
    }

    //get count of open purchase orders by requestor
    public int getOpenPurchaseOrderCountsByRequesterLike(String startWith, String requesterLike) throws DBAccessException
    {
        return getPurchaseOrdersCount(startWith, null, requesterLike, null, new String[]{ "OPEN" }, null, null, null, null, null);
    }
    
    //OPN purchase order by Acknowledged general service
    //find open purchase orders by acknowledged
    public List findOpenPurchaseOrderByAcknowledged(String startWith, boolean isAcknowledged, int firstIndex, int maxLength) throws DBAccessException
    {
        return findPurchaseOrders(startWith, null, null, null, new String[]{ "OPEN" }, null, null, null, new Boolean(isAcknowledged), null, firstIndex, maxLength);
    }

    //get count of open purchase orders by acknowledged
    public int getOpenPurchaseOrderByAcknowledged(String startWith, boolean isAcknowledged) throws DBAccessException
    {
        return getPurchaseOrdersCount(startWith, null, null, null, new String[]{ "OPEN" }, null, null, null, new Boolean(isAcknowledged), null);
    }
    
    public List findPurchaseOrderByRange(String startWith, String poStart, String poEnd, String vendorIdLike, 
    		String status, int firstIndex, int maxLength) throws DBAccessException
    {
        // A single status is wrapped in an array. A null status gives an array holding null, not a
        // null array.
        return findPurchaseOrders(startWith, null, null, null, new String[]{ status }, poStart, poEnd, vendorIdLike, null, null, firstIndex, maxLength);
    }
    
    public int getPurchaseOrderCountByRange(String startWith, String poStart, String poEnd, String vendorIdLike, 
    		String status) throws DBAccessException
    {
        return getPurchaseOrdersCount(startWith, null, null, null, new String[]{ status }, poStart, poEnd, vendorIdLike, null, null);
    }
    
    /**
     * The shorter overload passes null for the trailing Boolean filter. Each public finder must
     * pass the same filters as its count method so that paging totals stay consistent.
     */
    private List findPurchaseOrders(String startWith,
                                    String projectName,
                                    String requestor,
                                    String relatedDoc,
                                    String[] status,
                                    String poStart,
                                    String poEnd,
                                    String addressId,
                                    Boolean isAcknowledged,
                                    Boolean isPrepay,
                                    int firstIndex, 
                                    int maxLength) throws DBAccessException
    {
    	return findPurchaseOrders(startWith,
                projectName,
                requestor,
                relatedDoc,
                status,
                poStart,
                poEnd,
                addressId,
                isAcknowledged,
                isPrepay,
                null,
                firstIndex,
                maxLength);
    }
    
    /**
     * This mirrors findPurchaseOrders' short overload. The trailing Boolean filter is null unless
     * a caller uses the longer form.
     */
    private int getPurchaseOrdersCount(String startWith,
                                       String projectName,
                                       String requestor,
                                       String relatedDoc,
                                       String[] status,
                                       String poStart,
                                       String poEnd,
                                       String addressId,
                                       Boolean isAcknowledged,
                                       Boolean isPrepay) throws DBAccessException
    {
    	return getPurchaseOrdersCount(startWith,
                projectName,
                requestor,
                relatedDoc,
                status,
                poStart,
                poEnd,
                addressId,
                isAcknowledged,
                isPrepay,
                null);
    }
    
    //purchase order item general service
    public String getPurchaseOrderItemStatus(PurchaseOrderItemPK poItemPk) throws DBAccessException 
    {
        HashMap params = new HashMap();
        params.put("PONUMBER", poItemPk.getPurchaseOrderNumber());
        params.put("POITEMNUMBER",  poItemPk.getPurchaseOrderItemNumber());
        String hql = "select poi.status from PurchaseOrderItem poi where poi.pk.purchaseOrderNumber = :PONUMBER and poi.pk.purchaseOrderItemNumber = :POITEMNUMBER"; 
        // queryObject returns the single status value, and the caller gets whatever it yields when
        // there is no matching item.
        return (String) queryObject(hql, params);
    }
    
    public String getPurchaseOrderItemPartFrom(PurchaseOrderItemPK poItemPk) throws DBAccessException
    {
        HashMap params = new HashMap();
        params.put("PONUMBER", poItemPk.getPurchaseOrderNumber());
        params.put("POITEMNUMBER",  poItemPk.getPurchaseOrderItemNumber());
        String hql = "select poi.partFrom from PurchaseOrderItem poi where poi.pk.purchaseOrderNumber = :PONUMBER and poi.pk.purchaseOrderItemNumber = :POITEMNUMBER"; 
        List poList = query(hql, params);
        // A null or empty result gives null. With duplicates, the first row wins.
        if (poList != null && poList.size() != 0)
        {
        	return (String) poList.get(0);
        }
        return null;
    }
    
    public void setPurchaseOrderItemReferenceDocOne(PurchaseOrderItemPK pk, String referenceDoc) throws DBAccessException 
    {
        HashMap params = new HashMap();
        params.put("REFERENCEDOC", referenceDoc);
        params.put("PURCHASEORDERNUMBER", pk.getPurchaseOrderNumber());
        params.put("PURCHASEORDERITEMNUMBER", pk.getPurchaseOrderItemNumber());
        // The where clause uses po and pi, not the pk paths used in the select queries, so the
        // mapping must expose those names.
        String hql = "update PurchaseOrderItem set referenceDoc1 = :REFERENCEDOC where  po = :PURCHASEORDERNUMBER and pi = :PURCHASEORDERITEMNUMBER";                
        updateByHql(hql, params);
    }

    public void setPurchaseOrderItemReferenceDocTwo(PurchaseOrderItemPK pk, String referenceDoc) throws DBAccessException 
    {
        HashMap params = new HashMap();
        params.put("REFERENCEDOC", referenceDoc);
        params.put("PURCHASEORDERNUMBER", pk.getPurchaseOrderNumber());
        params.put("PURCHASEORDERITEMNUMBER", pk.getPurchaseOrderItemNumber());
        String hql = "update PurchaseOrderItem set referenceDoc2 = :REFERENCEDOC where  po = :PURCHASEORDERNUMBER and pi = :PURCHASEORDERITEMNUMBER";                
        updateByHql(hql, params);
    }
    
    public void clearPurchaseOrderItemReferenceDocOne(String referenceDoc) throws DBAccessException 
    {
        HashMap params = new HashMap();
        params.put("REFERENCEDOC", referenceDoc);
        // Cleared references are set to an empty string, not null, and every item pointing at this
        // document is cleared.
        String hql = "update PurchaseOrderItem set referenceDoc1 = '' where ref_doc1 = :REFERENCEDOC";        
        updateByHql(hql, params);
    }
    
    public void clearPurchaseOrderItemReferenceDocTwo(String referenceDoc) throws DBAccessException 
    {
        HashMap params = new HashMap();
        params.put("REFERENCEDOC", referenceDoc);
        String hql = "update PurchaseOrderItem set referenceDoc2 = '' where ref_doc2 = :REFERENCEDOC";        
        updateByHql(hql, params);
    }
    
    public boolean isPurchaseOrderItemExistent(PurchaseOrderItemPK pk) throws DBAccessException
    {
        HashMap params = new HashMap();        
        params.put("PURCHASEORDERNUMBER", pk.getPurchaseOrderNumber());
        params.put("PURCHASEORDERITEMNUMBER", pk.getPurchaseOrderItemNumber());
        String hql = "select count(*) from PurchaseOrderItem poi "
        + " where poi.pk.purchaseOrderNumber = :PURCHASEORDERNUMBER and poi.pk.purchaseOrderItemNumber = :PURCHASEORDERITEMNUMBER";
        // This is true when the count finds the item, according to isExist.
        return isExist(hql, params);                                        
    }
    
    //purchase order item screen
    private List findOpenDuePurchaseOrderItem(String part_po_prefix,
                                              boolean isOpen,
                                              boolean isDueList,
                                              String vendorId,
                                              String buyer,
                                              String shipVia,
                                              int firstIndex,
                                              int maxLength) throws DBAccessException
    {
        HashMap params = new HashMap();
        // The "MP" prefix selects the tool inventory for the left join and for the part origin
        // stored in each result. Any other prefix uses the part inventory. The prefix must not be
        // null, because equals is called on it.
        String partInventoryTable = part_po_prefix.equals("MP") ? "tool" : "part";
        String partInventoryPartFrom = part_po_prefix.equals("MP") ? "TOOL ROOM" : "INVENTORY";
        String hql =
            "select poi.pk.purchaseOrderNumber,"//0
          + "       poi.pk.purchaseOrderItemNumber,"//1
          + "       poi.arriveDate,"//2
          + "       poi.partNumber,"//3
          + "       poi.partType,"//4
          + "       poi.description,"//5
          + "       poi.quantityOrdered,"//6
          + "       poi.quantityReceived,"//7
          + "       po.vendorId,"//8
          + "       po.poDate,"//9
          + "       pt.onhand,"//10
          + "       pt.onDemandQty,"//11
          + "       pt.onOrderQty,"//12
          + "       poi.shippingStatus,"//13
          + "       poi.shipVia,"//14
          + "       poi.delayDays,"//15
          + "       poi.dateRequired,"//16
          + "       po.buyer,"//17
          + "       pt.yearUsage, "//18
          + "       poi.costPerUnit," //19
          + "       po.relatedDoc " //20
          + " from PurchaseOrder po,"
          + " PurchaseOrderItemFull poi left join poi."+ partInventoryTable +".partInventory pt "
          + " where poi.pk.purchaseOrderNumber like :STARTWITH "
          + " and poi.pk.purchaseOrderNumber = po.purchaseOrderNumber ";
        params.put("STARTWITH", part_po_prefix + "%");
        if (isOpen)
        {
          hql += " and poi.status = :STATUS ";
          params.put("STATUS", "OPEN");
          if (isDueList)
          {
        	// The due list keeps only open items whose arrive date is before today. It is applied
        	// only together with the OPEN status, and the date comes from the current system time.
        	hql += " and poi.arriveDate < :DATE1 ";
        	params.put("DATE1", new java.sql.Date(System.currentTimeMillis()));
          }
        }
        else
        {
          // Without the open filter, every status except CANCELLED is included.
          hql += " and poi.status != 'CANCELLED'";
        }
        // Blank or whitespace-only filters are ignored. Non-blank values are matched as prefixes,
        // so "AB" matches "AB123".
        if (vendorId != null && !vendorId.trim().equals(""))
        {
          hql += " and po.vendorId like :VENDORID";
          params.put("VENDORID",  vendorId + "%");
        }
        if (shipVia != null && !shipVia.trim().equals(""))
        {
          hql += " and poi.shipVia like :SHIPVIA";
          params.put("SHIPVIA",  shipVia + "%");
        }
        if (buyer != null && !buyer.trim().equals(""))
        {
          hql += " and po.buyer like :BUYER";
          params.put("BUYER",  buyer + "%");
        }
        // Rows are ordered by arrive date so that pages from firstIndex and maxLength stay in a
        // stable order.
        hql += " order by poi.arriveDate asc ";
        
    	List poList = query(hql, params, firstIndex, maxLength);
    	List result = new ArrayList();
    	// An empty query result returns a new empty list, never null, so callers can iterate
    	// without a check.
    	if (poList == null || poList.size() == 0) return result;
        Iterator iter = poList.iterator();
        while(iter.hasNext()) 
        {
          // The indexes here must follow the column order of the select above (0 to 20). Adding or
          // reordering a column shifts every later cast.
          Object[] item = (Object[]) iter.next();
          String poNumber = (String) item[0];
          String poItemNumber = (String) item[1];
          java.util.Date arriveDate = (java.util.Date) item[2];
          String partNumber = (String) item[3];
          String partType = (String) item[4];
          String poItemDescription = (String) item[5];
          BigDecimal qtyOrdered = (BigDecimal) item[6];
          BigDecimal quantityReceived = (BigDecimal) item[7];
          String poVendorId = (String) item[8];
          java.util.Date poDate = (java.util.Date) item[9]; 
          BigDecimal onhandQty = (BigDecimal) item[10];
          BigDecimal onDemandQty = (BigDecimal) item[11];
          BigDecimal onOrderQty = (BigDecimal) item[12];
          String shippingStatus = (String) item[13];
          String shipvia = (String) item[14];
          Integer delayDays = (Integer) item[15];
          java.util.Date deleveryDate = (java.util.Date) item[16];
          String buy = (String) item[17];
          BigDecimal yearUsage = (BigDecimal) item[18];   
          BigDecimal costPerUnit = (BigDecimal) item[19];
          String reladoc = (String) item[20];
          
          PurchaseOrderOpenDueListResult resultItem = new PurchaseOrderOpenDueListResult();
          resultItem.setPoNumber(poNumber);
          resultItem.setPoItemNumber(poItemNumber);
          resultItem.setDueDate(arriveDate);
          resultItem.setDelayDays(delayDays);
          resultItem.setDeleveryDate(deleveryDate);
          resultItem.setPartPk(new BB2Part(partNumber, partType, partInventoryPartFrom));
          resultItem.setPoItemDescription(poItemDescription);
          resultItem.setPoQty(qtyOrdered);
          resultItem.setQuantityReceived(quantityReceived);
          resultItem.setVendorId(poVendorId);
          resultItem.setPoDate(poDate);
          resultItem.setOnhandQty(onhandQty);
          resultItem.setOnDemandQty(onDemandQty);
          resultItem.setOnOrderQty(onOrderQty);
          resultItem.setShippingStatus(shippingStatus);
          resultItem.setShipVia(shipvia);
          resultItem.setBuyer(buy);
          resultItem.setYearUsage(yearUsage);
          resultItem.setCostPerUnit(costPerUnit);
          resultItem.setRelatedDoc(reladoc);
            
          result.add(resultItem);
        }
        //fill reference doc list
        if (result != null && !result.isEmpty())
        {
        	//more than 1000, fill in chunks of MAX_SIZE
        	int MAX_SIZE = 1000;
        	// Reference documents are loaded in chunks of at most 1000 items, and each chunk
        	// becomes one lookup of "po.item" keys. For example, 2500 rows give three chunks of
        	// 1000, 1000 and 500.
        	int size = result.size();
        	if (size > MAX_SIZE)
        	{
        		int first = 0;
        		// The loop runs while more than MAX_SIZE rows remain, and the remainder is handled
        		// afterwards. When the size is an exact multiple, such as 2000, the loop takes the
        		// first chunk and the remainder branch takes the second, so no empty chunk is
        		// sent.
        		while (size > MAX_SIZE)
        		{
        			// subList gives views backed by result, so filling a chunk updates the objects
        			// already in the returned list.
        			List subList = result.subList(first, first + MAX_SIZE);
        			size -= MAX_SIZE;
        			first += MAX_SIZE;
        			fillOpenDuePOItemRefdocs(subList);
        		}
        		if (size != 0)
        		{
        			List subList = result.subList(first, first + size);
        			fillOpenDuePOItemRefdocs(subList);
        		}
        	}
        	else
        	{
        		fillOpenDuePOItemRefdocs(result);
        	}
        	
        }
        return result;
  	}
    
    //fill reference doc lists
    private void fillOpenDuePOItemRefdocs(List result) throws DBAccessException
    {
    	// An empty or null chunk returns early, so no lookup is issued for it.
    	if (result == null || result.isEmpty()) return ; //nothing to fill
    	
    	Iterator<PurchaseOrderOpenDueListResult> it = result.iterator();
    	String[] orderAndItems = new String[result.size()];
    	int i = 0;
    	while(it.hasNext())
    	{
    		PurchaseOrderOpenDueListResult ir = it.next();
    		// The key is the PO number and the item number joined by a dot. The lookup after the
    		// query must build exactly the same string, or no reference documents will match.
    		orderAndItems[i] = ir.getPoNumber() + "." + ir.getPoItemNumber();
    		i ++;
    	}

    	RefDocDao refDao = new RefDocDao(getBB2Account());
    	// Both maps come from the same key array, so each chunk costs two queries.
    	Map<String, Set> refdocTwos = refDao.getRefdocTwos(orderAndItems);
    	Map<String, Set> refdocOnes = refDao.getRefdocOnes(orderAndItems);
    	it = result.iterator();
    	while(it.hasNext())
    	{
    		PurchaseOrderOpenDueListResult ir = it.next();
    		String orderAndItem = ir.getPoNumber() + "." + ir.getPoItemNumber();
    		// Only items that have an entry in the map get reference documents set. Items without
    		// an entry keep whatever the result object had from construction.
    		if (refdocTwos.get(orderAndItem) != null) ir.setRefDocTwoes(refdocTwos.get(orderAndItem));
    		if (refdocOnes.get(orderAndItem) != null) ir.setRefDocOnes(refdocOnes.get(orderAndItem));
    	}

    }
    
    //purchase order item screen get count
    private int getOpenDuePurchaseOrderItemCount(String part_po_prefix, 
                                                 boolean isOpen,
                                                 boolean isDueList,
                                                 String vendorId,
                                                 String buyer,
                                                 String shipVia) throws DBAccessException
    {
        HashMap params = new HashMap();
        // This count has no inventory join, but it must keep the same where filters as
        // findOpenDuePurchaseOrderItem so that the count and the pages agree.
        String hql = "select count(*) "
        		   + " from PurchaseOrder po, PurchaseOrderItemFull poi " 
        		   + " where poi.pk.purchaseOrderNumber like :STARTWITH " 
                   + " and poi.pk.purchaseOrderNumber = po.purchaseOrderNumber ";
        params.put("STARTWITH", part_po_prefix + "%");
        if (isOpen)
        {
          hql += " and poi.status = :STATUS ";
          params.put("STATUS", "OPEN");
          if (isDueList)
          {
        	hql += " and poi.arriveDate < :DATE1 ";
        	// The due date is taken again at call time. A count and a page fetched around midnight
        	// can use different days.
        	params.put("DATE1", new java.sql.Date(System.currentTimeMillis()));
          }
        }
        else
        {
          hql += " and poi.status != 'CANCELLED'";
        }
        if (vendorId != null && !vendorId.trim().equals(""))
        {
          params.put("VENDORID",  vendorId + "%");
          hql += " and po.vendorId like :VENDORID";
        }
        if (shipVia != null && !shipVia.trim().equals(""))
        {
          params.put("SHIPVIA",  shipVia + "%");
          hql += " and poi.shipVia like :SHIPVIA";
        }
        if (buyer != null && !buyer.trim().equals(""))
        {
          params.put("BUYER",  buyer + "%");
          hql += " and po.buyer like :BUYER";
        }        
    	return getCount(hql, params);
    }
    
    //purchase order item screen, total
    private List<TotalByDateResult> getOpenDuePurchaseOrderItemTotalResults(String startWith,
                                                                            boolean isOpen, 
                                                                            boolean isDue,
                                                                            String vendorId,
                                                                            String buyer,
                                                                            String shipVia) throws DBAccessException
    {
    	// When isOpen is false, status stays null, so the totals are not limited to OPEN.
    	String status = null;
    	if (isOpen) 
    	{
    		status = "OPEN";
    	} 
        // The positional arguments must match the order of getTotalResults' parameters. The shown
        // values pass the prefix, status, vendor, buyer, due flag and ship-via filter.
        return getTotalResults(startWith, 
                               null, 
                               status, 
                               null, 
                               vendorId, 
                               null, 
                               null, 
                               null, 
                               null, 
                               null, 
                               buyer, 
                               null, 
                               null, 
                               true, 
                               isDue, 
                               shipVia, 
                               null, 
                               null, 
                               false, 
                               "", 
                               null);
    }


    /**
     * Sums the outstanding value of the matching purchase order items, one Money per currency.
     */
    private List findOpenDuePurchaseOrderItemTotalMoney(String startWith,
                                                        boolean isOpen,
                                                        boolean isDue,
                                                        String vendorId,
                                                        String buyer,
                                                        String shipVia) throws DBAccessException {
        HashMap map = new HashMap();
        // Outstanding value per item is the unreceived quantity times unit cost, less the
        // percentage discount. For example, ordered 10, received 4, cost 5.00 and discount 20
        // gives 6 * 5.00 * 0.8 = 24.00.
        String hql = "select sum((poi.quantityOrdered-poi.quantityReceived)*poi.costPerUnit*(1-poi.discount/100)) as value,  po.currency as currency " +
                " from PurchaseOrder po, PurchaseOrderItemFull poi " +
                " where poi.pk.purchaseOrderNumber = po.purchaseOrderNumber " +
                " and po.purchaseOrderNumber like :STARTWITH ";
        // Every text filter in this class is a prefix match, so the value is given a trailing "%".
        map.put("STARTWITH", startWith + "%");
        if (isOpen) {
            hql = hql + " and poi.status = :STATUS1 ";
            map.put("STATUS1", "OPEN");
            if (isDue) {
                hql = hql + " and poi.arriveDate < :DATE1 ";
                // The comparison is strict, so an item arriving today is not yet counted as due
                // here. The finders below use "<=" and do count it.
                map.put("DATE1", new java.sql.Date(System.currentTimeMillis()));
            }
        } else {
            // When the open flag is off, the due flag is ignored and every non-cancelled item is
            // summed.
            hql = hql + " and poi.status != 'CANCELLED'";
        }
        // Blank or whitespace-only filters are skipped, so they match everything rather than
        // nothing.
        if (vendorId != null && !vendorId.trim().equals("")) {
            map.put("VENDORID", vendorId + "%");
            hql = hql + " and po.vendorId like :VENDORID";
        }
        if (shipVia != null && !shipVia.trim().equals("")) {
            map.put("SHIPVIA", shipVia + "%");
            hql = hql + " and poi.shipVia like :SHIPVIA";
        }
        if (buyer != null && !buyer.trim().equals("")) {
            map.put("BUYER", buyer + "%");
            hql = hql + " and po.buyer like :BUYER";
        }
        // One row per currency, so amounts in different currencies are never added together.
        hql = hql + " group by po.currency";
        List poList = query(hql, map);
        List result = new ArrayList();
        // With no matching rows the result is an empty list, not null.
        if (poList != null && poList.size() != 0) {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                BigDecimal value = (BigDecimal) item[0];
                String currency = (String) item[1];
                Money resultItem = new Money(currency, value);
                result.add(resultItem);
            }
        }

        return result;
    }

    /**
     * 采购统计
     */
    public List<POStatisticsResult> findAllPurchaseOrderStatistics(String project, String relatedDoc,
                                                                   String vendorName, String requester, String contact,
                                                                   int firstIndex, int maxLength)
            throws DBAccessException {
        // Each alias must stay at the same position in the select list, because the loop below
        // reads the columns by index.
        String hql = "select po.purchaseOrderComments as comments, " +//评语
                " po.requester as requester, " +//请求
                " po.vendorSalesOrder as vendorso, " +//供应商订单号
                " po.projectName as project, " +//项目
                " po.poDate as poDate, " +//采购日期
                " po.relatedDoc as relatedDoc, " +//相关文档
                " po.currency as currency, " +//币种
                " po.grantTotal as grantTotal, " +//总计
                " po.status as status, " +//状态
                " po.vendorId as vendorId," +//供货商ID
                " ab.name as vendorName," +//供货商
                " po.purchaseOrderNumber as purchaseOrderNumber, " +//采购订单号
                " count(poi.pk.purchaseOrderItemNumber) as itemCounts, " +//订货数
                " sum(poi.quantityOrdered) as itemQty , max(poi.dateRequired) as latestShipDate , po.contact as contact, " +
                "po.totalFreight as totalFreight, " +
                "po.totalTax as totalTax " +
                "from PurchaseOrder po left join po.vendorAddressInfo ab " +
                ",PurchaseOrderItem poi " +
                "where poi.pk.purchaseOrderNumber = po.purchaseOrderNumber " +
                " and poi.status != 'CANCELLED' " +
                " and poi.pk.purchaseOrderNumber like 'P%' ";
        HashMap map = new HashMap();

        if (project != null && !project.trim().equals("")) {
            map.put("PROJECTNAME", project + "%");
            hql = hql + " and po.projectName like :PROJECTNAME ";
        }
        if (relatedDoc != null && !relatedDoc.trim().equals("")) {
            map.put("RELATEDDOC", relatedDoc + "%");
            hql = hql + " and po.relatedDoc like :RELATEDDOC ";
        }
        if (vendorName != null && !vendorName.trim().equals("")) {
            map.put("VENDORNAME", vendorName + "%");
            hql = hql + " and ab.name like :VENDORNAME ";
        }
        if (requester != null && !requester.trim().equals("")) {
            map.put("REQUESTER", requester + "%");
            hql = hql + " and po.requester like :REQUESTER ";
        }
        if (contact != null && !contact.trim().equals("")) {
            map.put("CONTACT", contact + "%");
            hql = hql + " and po.contact like :CONTACT ";
        }

        // One row per purchase order. Each row aggregates its non-cancelled items: the item count,
        // the summed quantity ordered and the latest required date.
        hql = hql + " group by po.purchaseOrderNumber order by po.purchaseOrderNumber";

        // Paged by firstIndex and maxLength. getAllPurchaseOrderStatisticsCount gives the matching
        // total.
        List poList = query(hql, map, firstIndex, maxLength);
        List result = new ArrayList();
        if (poList != null && poList.size() != 0) {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                String comments = (String) item[0];
                String req = (String) item[1];
                String vendorSalesOrder = (String) item[2];
                String pro = (String) item[3];
                java.util.Date poDate = (java.util.Date) item[4];
                String related = (String) item[5];
                String currency = (String) item[6];
                BigDecimal grantTotal = (BigDecimal) item[7];
                String status = (String) item[8];
                String vendorId = (String) item[9];
                String name = (String) item[10];
                String purchaseOrderNumber = (String) item[11];
                Long itemCounts = (Long) item[12];
                BigDecimal itemQty = (BigDecimal) item[13];
                java.util.Date latestShipDate = (java.util.Date) item[14];
                String con = (String) item[15];
                BigDecimal totalFreight = (BigDecimal) item[16];
                BigDecimal totalTax = (BigDecimal) item[17];

                // This runs one more query for each row on the page, so the cost grows with
                // maxLength.
                Date latestReceiverDate = getLatestReceiverDatebyPO(purchaseOrderNumber);
                int delayDays = 0;
                // The delay stays 0 when the order has no receipts or no item has a required date.
                if (latestShipDate != null && latestReceiverDate != null) {
                    delayDays = BB2Util.intervalAbs(latestShipDate, latestReceiverDate);
                }

                POStatisticsResult resultItem = new POStatisticsResult();
                resultItem.setComments(comments);
                resultItem.setRequester(req);
                resultItem.setVendorSalesOrder(vendorSalesOrder);
                resultItem.setProject(pro);
                resultItem.setPoDate(poDate);
                resultItem.setRelatedDoc(related);
                resultItem.setCurrency(currency);
                resultItem.setGrantTotal(grantTotal);
                resultItem.setStatus(status);
                resultItem.setVendorId(vendorId);
                resultItem.setVendorName(name);
                resultItem.setLatestReceiverDate(latestReceiverDate);
                resultItem.setItemCounts(itemCounts);
                resultItem.setItemQty(itemQty);
                resultItem.setLatestShipDate(latestShipDate);
                resultItem.setDelayDays(delayDays);
                resultItem.setContact(con);
                resultItem.setPoNumber(purchaseOrderNumber);
                resultItem.setTotalFreight(totalFreight);
                resultItem.setTotalTax(totalTax);
                result.add(resultItem);
            }
        }
        return result;
    }

    private Date getLatestReceiverDatebyPO(String purchaseOrderNumber)
            throws DBAccessException {
        // The initial value is always overwritten. The result is whatever the max query returns,
        // which is null when no receiver exists for the order.
        Date latestReceiver = new Date();
        String hql = "select max(por.dateReceived) from Receiver por where por.purchaseOrderNumber = :PURCHASEORDERNUMBER ";
        HashMap map = new HashMap();
        map.put("PURCHASEORDERNUMBER", purchaseOrderNumber);
        latestReceiver = (Date) queryObject(hql, map);

        return latestReceiver;
    }

    /**
     * The base query and filters mirror findAllPurchaseOrderStatistics, so the count matches the
     * number of rows that method can page through. Change both together.
     */
    public int getAllPurchaseOrderStatisticsCount(String project, String relatedDoc,
                                                  String vendorName, String requester, String contact)
            throws DBAccessException {

        String hql = "select count(*) " +
                " from PurchaseOrder po left join po.vendorAddressInfo ab " +
                ",PurchaseOrderItem poi " +
                "where poi.pk.purchaseOrderNumber = po.purchaseOrderNumber " +
                " and poi.status != 'CANCELLED' " +
                " and poi.pk.purchaseOrderNumber like 'P%'";
        HashMap map = new HashMap();

        if (project != null && !project.trim().equals("")) {
            map.put("PROJECTNAME", project + "%");
            hql = hql + " and po.projectName like :PROJECTNAME ";
        }
        if (relatedDoc != null && !relatedDoc.trim().equals("")) {
            map.put("RELATEDDOC", relatedDoc + "%");
            hql = hql + " and po.relatedDoc like :RELATEDDOC ";
        }
        if (vendorName != null && !vendorName.trim().equals("")) {
            map.put("VENDORNAME", vendorName + "%");
            hql = hql + " and ab.name like :VENDORNAME ";
        }
        if (requester != null && !requester.trim().equals("")) {
            map.put("REQUESTER", requester + "%");
            hql = hql + " and po.requester like :REQUESTER ";
        }
        if (contact != null && !contact.trim().equals("")) {
            map.put("CONTACT", contact + "%");
            hql = hql + " and po.contact like :CONTACT ";
        }
        // Grouped per purchase order, the same as the list query.
        hql = hql + " group by po.purchaseOrderNumber ";
        return getCount(hql, map);
    }

    public Collection<TotalByDateResult> getAllPurchaseOrderStatisticsTotal(String project, String relatedDoc,
                                                                            String vendorName, String requester, String contact)
            throws DBAccessException {
        // Native SQL on table columns rather than entity properties. The inner query yields one
        // row per purchase order, so header totals are not multiplied by the joined item rows. For
        // example, an order with 3 items and total 100 contributes 100, not 300. The outer query
        // then sums per currency.
        String sql = "select sum(grantTotal) as grantTotal," +
                "sum(totalTax) as totalTax,sum(totalFreight) as totalFreight,currency " +
                " from (" +
                "select po.ap_total as grantTotal," +
                "po.ap_tax as totalTax," +
                "po.ap_freight as totalFreight," +
                "po.currency as currency " +
                " from po as po" +
                " left join ab as ab on po.id = ab.id left join " +
                "poi as poi on po.po = poi.po " +
                " where poi.status != 'CANCELLED' and poi.po like 'P%' ";

        HashMap map = new HashMap();

        if (project != null && !project.trim().equals("")) {
            map.put("PROJECTNAME", project + "%");
            sql = sql + " and po.project like :PROJECTNAME ";
        }
        if (relatedDoc != null && !relatedDoc.trim().equals("")) {
            map.put("RELATEDDOC", relatedDoc + "%");
            sql = sql + " and po.reldoc like :RELATEDDOC ";
        }
        if (vendorName != null && !vendorName.trim().equals("")) {
            map.put("VENDORNAME", vendorName + "%");
            sql = sql + " and ab.name like :VENDORNAME ";
        }
        if (requester != null && !requester.trim().equals("")) {
            map.put("REQUESTER", requester + "%");
            sql = sql + " and po.requestor like :REQUESTER ";
        }
        if (contact != null && !contact.trim().equals("")) {
            map.put("CONTACT", contact + "%");
            sql = sql + " and po.contact like :CONTACT ";
        }

        // The inner alias t is needed so the outer query can group the per-order rows by currency.
        sql = sql + " group by po.po ) as t group by t.currency  ";

        List list = queryWithSqlWithOrderBy(sql, map);

        List result = new ArrayList();

        if (!list.isEmpty()) {
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                Object[] item = (Object[]) iter.next();
                // Native query columns come back in a type that depends on the driver, so each
                // value is read through its text form. A null sum would fail here.
                double i0 = Double.parseDouble(item[0].toString());
                double i1 = Double.parseDouble(item[1].toString());
                double i2 = Double.parseDouble(item[2].toString());
                BigDecimal grandTotal = new BigDecimal(i0);
                BigDecimal totalTax = new BigDecimal(i1);
                BigDecimal totalFreight = new BigDecimal(i2);
                // The currency is the fourth column of the outer select.
                String currency = (String) item[3];

                TotalByDateResult resultItem = new TotalByDateResult();
                resultItem.setGrandTotal(grandTotal);
                resultItem.setTotalTax(totalTax);
                resultItem.setTotalFreight(totalFreight);
                resultItem.setCurrency(currency);
                result.add(resultItem);
            }
        }
        return result;
    }

    /**
     * open purchase order
     */
    public List findOpenPurchaseOrderItems(String startWith, int firstIndex, int maxLength) throws DBAccessException {
        // The open flag is on and the due flag is off: all open items, with no date limit.
        return findOpenDuePurchaseOrderItem(startWith, true, false, null, null, null, firstIndex, maxLength);
    }

    /**
     * get count for open purchase order
     */
    public int getOpenPurchaseOrderItemCount(String startWith) throws DBAccessException {
        // Uses the same flags as findOpenPurchaseOrderItems, so the count matches its pages.
        return getOpenDuePurchaseOrderItemCount(startWith, true, false, null, null, null);
    }

    /**
     * find over-due purchase order item
     */
    public List findPastDuePurchaseOrderItems(String startWith, int firstIndex, int maxLength) throws DBAccessException {
        // The open and due flags are both on: open items whose arrival date has passed.
        return findOpenDuePurchaseOrderItem(startWith, true, true, null, null, null, firstIndex, maxLength);
    }

    /**
     * get over-due po item count
     */
    public int getPastDuePurchaseOrderItemCount(String startWith) throws DBAccessException {
        return getOpenDuePurchaseOrderItemCount(startWith, true, true, null, null, null);
    }

    public List findPastDuePurchaseOrderTotal(String startWith) throws DBAccessException {
        // One Money per currency, summing only the overdue open items.
        return findOpenDuePurchaseOrderItemTotalMoney(startWith, true, true, null, null, null);
    }

    public List findOpenPurchaseOrderTotal(String startWith) throws DBAccessException {
        // One Money per currency, summing all open items.
        return findOpenDuePurchaseOrderItemTotalMoney(startWith, true, false, null, null, null);
    }

    /**
     * find open po by the vendor and ship via
     */
    public List findOpenPurchaseOrderItemByShipVia(String startWith, String vendorId, String shipVia,
                                                   int firstIndex, int maxLength) throws DBAccessException {
        // Vendor and ship via are prefix matches. Blank values drop the filter.
        return findOpenDuePurchaseOrderItem(startWith, true, false, vendorId, null, shipVia, firstIndex, maxLength);
    }

    /**
     * get open po count by the vendor and ship via
     */
    public int getOpenPurchaseOrderItemByShipVia(String startWith, String vendorId, String shipVia)
            throws DBAccessException {
        return getOpenDuePurchaseOrderItemCount(startWith, true, false, vendorId, null, shipVia);
    }

    /**
     * get open po total by the vendor and ship via
     */
    public java.util.List<TotalByDateResult> getOpenPurchaseOrderItemByShipViaTotal(String startWith,
                                                                                    String vendorId,
                                                                                    String shipVia)
            throws DBAccessException {
        // Totals for the same filters as findOpenPurchaseOrderItemByShipVia.
        return getOpenDuePurchaseOrderItemTotalResults(startWith, true, false, vendorId, null, shipVia);
    }

    /**
     * get over-due po item by the vendor and ship via
     */
    public List findPastDuePurchaseOrderItemByShipVia(String startWith, String vendorId, String shipVia,
                                                      int firstIndex, int maxLength) throws DBAccessException {
        // The overdue variant of findOpenPurchaseOrderItemByShipVia.
        return findOpenDuePurchaseOrderItem(startWith, true, true, vendorId, null, shipVia, firstIndex, maxLength);
    }

    /**
     * get over-due po count by the vendor and ship via
     */
    public int getPastDuePurchaseOrderItemByShipVia(String startWith, String vendorId, String shipVia)
            throws DBAccessException {
        return getOpenDuePurchaseOrderItemCount(startWith, true, true, vendorId, null, shipVia);
    }

    /**
     * get over-due po total by the vendor and ship via
     */
    public java.util.List<TotalByDateResult> getPastDuePurchaseOrderItemByShipViaTotal(String startWith,
                                                                                       String vendorId,
                                                                                       String shipVia)
            throws DBAccessException {
        // Totals for the same filters as findPastDuePurchaseOrderItemByShipVia.
        return getOpenDuePurchaseOrderItemTotalResults(startWith, true, true, vendorId, null, shipVia);
    }

    /**
     * get distinct vendor address, which has overdue po items.
     *
     * @return list of PartDueAddressListResult
     */
    public List findPoDueVendors(String startWith) throws DBAccessException {
        HashMap map = new HashMap();
        // One row per vendor. totalItems counts that vendor's overdue open item rows. Status
        // matches any value beginning with "OPEN", and an arrival date of today counts as due.
        String hql = "select po.vendorId as addressId, " +
                " po.vendorAddressInfo.name as addressName, " +
                " count(po.vendorId) as totalItems " +
                " from PurchaseOrderItem poi, PurchaseOrder po " +
                " left join po.vendorAddressInfo ab " +
                " where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber " +
                " and poi.pk.purchaseOrderNumber like :STARTWITH " +
                "and poi.status like 'OPEN%' " +
                " and poi.arriveDate <= :DATE " +
                "group by po.vendorId ";
        map.put("STARTWITH", startWith + "%");
        map.put("DATE", new java.sql.Date(System.currentTimeMillis()));
        // Not paged: the range from 0 to Integer.MAX_VALUE returns every vendor.
        return findByHqlTransformer(hql, map, PartDueAddressListResult.class, 0, Integer.MAX_VALUE);
    }

    public List findPurchaseOrderItemsByPoNumber(String poNumber) throws DBAccessException {
        HashMap map = new HashMap();
        map.put("PONUMBER", poNumber);
        // Items come back in item-number order.
        String hql = "from PurchaseOrderItem where pk.purchaseOrderNumber =:PONUMBER " +
                " order by pk.purchaseOrderItemNumber asc ";
        return PVFactory.getInstance().getVOList(query(hql, map));
    }

    public java.util.Collection<PurchaseOrderItemVO> findAvailablePOItemstoShip(String poNumber)
            throws DBAccessException {
        HashMap map = new HashMap();
        map.put("PONUMBER", poNumber);
        // Only open items whose quantity ordered still exceeds sitQty, so some quantity remains to
        // ship.
        String hql = "from PurchaseOrderItem where pk.purchaseOrderNumber =:PONUMBER and status = 'OPEN' and quantityOrdered > sitQty " +
                " order by pk.purchaseOrderItemNumber asc ";
        return PVFactory.getInstance().getVOList(query(hql, map));
    }

    public Map findPurchaseOrderItemsByPoNumbers(String[] poNumbers) throws DBAccessException {
        // A null or empty array gives null, not an empty map.
        if (poNumbers != null && poNumbers.length != 0) {
            Map result = new HashMap();
            for (String poNumber : poNumbers) {
                List items = findPurchaseOrderItemsByPoNumber(poNumber);
                // Orders without items are left out of the map, so a missing key means no items
                // were found.
                if (items != null && !items.isEmpty()) {
                    result.put(poNumber, items);
                }
            }
            return result;
        }
        return null;
    }

    public int getPurchaseOrderItemCountByPoNumber(String poNumber) throws DBAccessException {
        HashMap map = new HashMap();
        map.put("PONUMBER", poNumber);
        String hql = "select count(*) from PurchaseOrderItem where pk.purchaseOrderNumber =:PONUMBER";
        // Counts all items of the order whatever their status.
        return getCount(hql, map);
    }

    public List getPurchaseOrderItemPartOnDemand(String poNumber) throws DBAccessException {
        HashMap map = new HashMap();
        map.put("PONUMBER", poNumber);
        // Only these columns are filled on the returned value objects. The aliases must match
        // their property names for the transformer.
        String hql = "select poi.pk as pk, " +
                " poi.partNumber as partNumber, " +
                " poi.partType as partType, " +
                " poi.partFrom as partFrom, " +
                " poi.quantityOrdered as quantityOrdered, " +
                " poi.quantityReceived as quantityReceived " +
                " from PurchaseOrderItem poi where poi.pk.purchaseOrderNumber = :PONUMBER";
        // Not paged, so all items of the order are returned.
        return findByHqlTransformer(hql, map, PurchaseOrderItemVO.class, 0, Integer.MAX_VALUE);
    }

    /**
     * find open po by the buyer
     *
     * @return list
     */
    public List findOpenPurchaseOrderByBuyer(String startWith, String buyer,
                                             int firstIndex, int maxLength) throws DBAccessException {
        // Open items by buyer prefix. A blank buyer matches every buyer.
        return findOpenDuePurchaseOrderItem(startWith, true, false, null, buyer, null, firstIndex, maxLength);
    }

    /**
     * get open po count by the buyer
     *
     * @return int
     */
    public int getOpenPurchaseOrderCountByBuyer(String startWith, String buyer)
            throws DBAccessException {
        HashMap map = new HashMap();
        map.put("STARTWITH", startWith + "%");
        // The buyer filter is always applied here, unlike in the list method. A blank buyer
        // becomes just "%".
        map.put("BUYER", buyer + "%");
        // Counts item rows, not orders. Status matches anything beginning with "OPEN".
        String hql = "select count(*) from PurchaseOrder as po, PurchaseOrderItem as poi " +
                "where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber " +
                " and po.buyer like :BUYER and poi.status like 'OPEN%' " +
                " and poi.pk.purchaseOrderNumber like :STARTWITH";
        return getCount(hql, map);
    }

    /**
     * get over-due po by the buyer
     *
     * @return list
     */
    public List findPastDuePurchaseOrderByBuyer(String startWith, String buyer,
                                                int firstIndex, int maxLength) throws DBAccessException {
        // Overdue open items by buyer prefix.
        return findOpenDuePurchaseOrderItem(startWith, true, true, null, buyer, null, firstIndex, maxLength);
    }

    /**
     * get over-due po count by the buyer
     *
     * @return int
     */
    public int getPastDuePurchaseOrderCountByBuyer(String startWith, String buyer)
            throws DBAccessException {
        HashMap map = new HashMap();
        map.put("STARTWITH", startWith + "%");
        map.put("BUYER", buyer + "%");
        // Like getOpenPurchaseOrderCountByBuyer, but limited to items whose arrival date is today
        // or earlier.
        String hql = "select count(*) from PurchaseOrder as po, PurchaseOrderItem as poi " +
                "where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber " +
                " and po.buyer like :BUYER and poi.status like 'OPEN%' " +
                " and poi.pk.purchaseOrderNumber like :STARTWITH" +
                " and poi.arriveDate <= '" + new java.sql.Date(System.currentTimeMillis()) + "'";
        return getCount(hql, map);
    }




    public List findOpenDuePurchaseOrderItemByBuyerCode(String startWith,boolean isOpen,boolean isDue,String buyerCode,int firstIndex, int maxLength)throws DBAccessException{
        HashMap map = new HashMap();
        // The prefix is matched with LIKE, so "P" also matches every order number that begins with
        // "P", "MP" included.
        map.put("STARTWITH",startWith+"%");
        // The "MP" prefix switches both the joined association (tool vs part) and the source label
        // given to each BB2Part; the count query below must make the same choice or paging totals
        // will not match the rows.
        String ptTableName= startWith.equals("MP")?"tool":"part";
        String partFrom= startWith.equals("MP")?"TOOL ROOM":"INVENTORY";
        // The select list order is fixed: the loop below reads each column by position, so adding,
        // removing or reordering a column means changing every item[n] index that follows it.
        String hql="select poi.pk.purchaseOrderNumber,  poi.pk.purchaseOrderItemNumber,  poi.arriveDate,  poi.partNumber,  poi.partType,  poi.description,  poi.quantityOrdered,  poi.quantityReceived,  po.vendorId,  po.poDate,  pt.onhand,  pt.onDemandQty,  pt.onOrderQty,  poi.shippingStatus,  poi.shipVia,  poi.delayDays,  poi.dateRequired  from PurchaseOrder po, PurchaseOrderItemFull poi left join poi."+ptTableName+" ps left join poi."+ptTableName+".partInventory pt " +
           " where poi.pk.purchaseOrderNumber like :STARTWITH"+
           " and poi.pk.purchaseOrderNumber = po.purchaseOrderNumber "+
           " and poi.status != 'CANCELLED' ";
           // Only items whose status starts with OPEN are kept; CANCELLED items are always
           // excluded, whatever the flag.
           if(isOpen){
             hql+=" and poi.status like 'OPEN%' ";
           }
           // Due means the arrive date is before today's date, taken from the local clock when the
           // query is built; items arriving today are not due.
           if(isDue){
             hql+=" and poi.arriveDate < '"+new java.sql.Date(System.currentTimeMillis())+"'";
           }
           // A null, empty or blank buyer code applies no buyer filter. The code is used untrimmed
           // as a prefix, so surrounding spaces become part of the match.
           if(buyerCode!=null && !buyerCode.trim().equals("")){
             map.put("BUYERCODE",buyerCode+"%");
             // This condition is on the left-joined tool/part, so items without one drop out once
             // a buyer code is given.
             hql+=" and ps.buyerCode like :BUYERCODE";
           }
           hql+=" order by poi.arriveDate asc ";
        List poList = query(hql, map, firstIndex, maxLength);

        List result = new ArrayList();
        // An empty result returns an empty list, never null.
        if(poList == null||poList.size()==0)
            return result;
        Iterator iter = poList.iterator();
        while(iter.hasNext()){
            Object[] item = (Object[]) iter.next();
            String poNumber = (String)item[0];
            String poItemNumber = (String)item[1];
            Date arriveDate = (Date)item[2];
            String partNumber = (String)item[3];
            String partType = (String)item[4];
            String poItemDescription  = (String)item[5];
            BigDecimal qtyOrdered = (BigDecimal)item[6];
            BigDecimal quantityReceived = (BigDecimal)item[7];

            String poVendorId = (String)item[8];
            Date  poDate = (Date)item[9];

            BigDecimal onhandQty = (BigDecimal)item[10];
            BigDecimal onDemandQty  = (BigDecimal)item[11];
            BigDecimal onOrderQty  = (BigDecimal)item[12];
            String shippingStatus  = (String)item[13];
            String shipVia= (String)item[14];
            // delayDays is kept as an Integer and passed on as is, so a null delay stays null
            // here.
            Integer delayDays = (Integer)item[15];
            Date deleveryDate = (Date)item[16];

            PurchaseOrderOpenDueListResult resultItem = new PurchaseOrderOpenDueListResult();
            resultItem.setPoNumber(poNumber);
            resultItem.setPoItemNumber(poItemNumber);
            resultItem.setDueDate(arriveDate);
            resultItem.setDelayDays(delayDays);
            resultItem.setDeleveryDate(deleveryDate);
            resultItem.setPartPk(new BB2Part(partNumber,partType,partFrom));
            resultItem.setPoItemDescription(poItemDescription);
            resultItem.setPoQty(qtyOrdered);
            resultItem.setQuantityReceived(quantityReceived);
            resultItem.setVendorId(poVendorId);
            resultItem.setPoDate(poDate);

            resultItem.setOnhandQty(onhandQty);
            resultItem.setOnDemandQty(onDemandQty);
            resultItem.setOnOrderQty(onOrderQty);
            resultItem.setShipVia(shipVia);
            resultItem.setShippingStatus(shippingStatus);
            result.add(resultItem);

        }

        return result;
    }

    /**
     * The filters must stay identical to findOpenDuePurchaseOrderItemByBuyerCode so the count
     * matches the rows paged out by that method; ordering is left out because it does not affect a
     * count.
     */
    public int getOpenDuePurchaseOrderItemCountByBuyerCode(String startWith,boolean isOpen,boolean isDue,String buyerCode)throws DBAccessException{
        HashMap map = new HashMap();
        map.put("STARTWITH",startWith+"%");
        String ptTableName= startWith.equals("MP")?"tool":"part";
        String hql="select count(*)  from PurchaseOrder po, PurchaseOrderItemFull poi left join poi."+ptTableName+" ps left join poi."+ptTableName+".partInventory pt " +
           " where poi.pk.purchaseOrderNumber like :STARTWITH"+
           " and poi.pk.purchaseOrderNumber = po.purchaseOrderNumber "+
           " and poi.status != 'CANCELLED' ";
           if(isOpen){
             hql+=" and poi.status like 'OPEN%' ";
           }
           if(isDue){
             hql+=" and poi.arriveDate < '"+new java.sql.Date(System.currentTimeMillis())+"'";
           }
           if(buyerCode!=null && !buyerCode.trim().equals("")){
             map.put("BUYERCODE",buyerCode+"%");
             hql+=" and ps.buyerCode like :BUYERCODE";
           }
        return getCount(hql,map);
    }


    public PurchaseOrderItemVO addPurchaseOrderItem(PurchaseOrderItemVO purItemVO) throws DBAccessException {
        PurchaseOrderItem po = (PurchaseOrderItem) PVFactory.getInstance().getPO(purItemVO);
        PurchaseOrderItem result = (PurchaseOrderItem) add(po, po.getPk());
        return (PurchaseOrderItemVO) PVFactory.getInstance().getVO(result);

    }
    
    /**
     * needFilter is passed on to the base add; the overload without it uses the base add's
     * default.
     */
    public PurchaseOrderItemVO addPurchaseOrderItem(PurchaseOrderItemVO purItemVO,boolean needFilter) throws DBAccessException {
        PurchaseOrderItem po = (PurchaseOrderItem) PVFactory.getInstance().getPO(purItemVO);
        PurchaseOrderItem result = (PurchaseOrderItem) add(po, po.getPk(),needFilter);
        return (PurchaseOrderItemVO) PVFactory.getInstance().getVO(result);

    }

    /**
     * This returns the persistent object, while getPurchaseOrderItemByPk returns the value object.
     */
    public PurchaseOrderItem getPurchaseOrderItem(PurchaseOrderItemPK pk) throws DBAccessException {
        return (PurchaseOrderItem) findPoByPk(PurchaseOrderItem.class, pk);
    }

    public PurchaseOrderItemVO getPurchaseOrderItemByPk(PurchaseOrderItemPK pk) throws DBAccessException {
        return (PurchaseOrderItemVO) findByPk(PurchaseOrderItem.class, pk);
    }

    public void updatePurchaseOrderItem(PurchaseOrderItemVO purItemVO) throws DBAccessException {

        PurchaseOrderItem po = (PurchaseOrderItem) PVFactory.getInstance().getPO(purItemVO);
        update(po);
    }
    public void updatePurchaseOrderItem(PurchaseOrderItem purItem) throws DBAccessException {
        update(purItem);

    }

    public void deletePurchaseOrderItem(PurchaseOrderItemVO purItemVO) throws DBAccessException {
        PurchaseOrderItem po = (PurchaseOrderItem) PVFactory.getInstance().getPO(purItemVO);
        deletePO(PurchaseOrderItem.class, po.getPk());
    }

    public void deletePurchaseOrderItems(String purchaseNumber) throws DBAccessException {
        HashMap map = new HashMap();
        map.put("PURCHASENUMBER", purchaseNumber);
        // Removes every item of the order in one bulk statement; manufacturer rows for those items
        // are deleted separately by deletePurchaseOrderItemManufacturers(String).
        String hql = "delete from PurchaseOrderItem where po =:PURCHASENUMBER";
        delete(hql, map);
    }



    /**
     * Deletes only the manufacturer rows of a single item, matched on both order number and item
     * number.
     */
    public void deletePurchaseOrderItemManufacturers(PurchaseOrderItemPK itemPk)throws DBAccessException{
  		HashMap map = new HashMap();
        map.put("PURCHASEORDERNUMBER", itemPk.getPurchaseOrderNumber());
        map.put("PURCHASEORDERITEMNUMBER",itemPk.getPurchaseOrderItemNumber());
        String hql = "delete from PurchaseOrderItemManufacturer where po =:PURCHASEORDERNUMBER and pi =:PURCHASEORDERITEMNUMBER";
        delete(hql, map);

  }
  public List<PurchaseOrderItemManufacturer>  getPurchaseOrderItemManufacturers(PurchaseOrderItemPK itemPk)throws DBAccessException{
  		HashMap map = new HashMap();
        map.put("PURCHASEORDERNUMBER", itemPk.getPurchaseOrderNumber());
        map.put("PURCHASEORDERITEMNUMBER",itemPk.getPurchaseOrderItemNumber());
        String hql = "from PurchaseOrderItemManufacturer where po =:PURCHASEORDERNUMBER and pi =:PURCHASEORDERITEMNUMBER";
        return query(hql, map);
  }

	/**
	 * Deletes the manufacturer rows of every item on the order.
	 */
	public void deletePurchaseOrderItemManufacturers(String poNumber)throws DBAccessException{
	    HashMap map = new HashMap();
      map.put("PONUMBER", poNumber);
      String hql = "delete from PurchaseOrderItemManufacturer where po = :PONUMBER";
      delete(hql, map);
	}


    /**
     * Only items with quantityReceived above zero are returned, so items not yet received are left
     * out.
     */
    public Collection<PurchaseOrderItemVO> findPurchaseOrderItem(String poNumber) throws DBAccessException {

	    String hql = "select poi " +
	                 " from PurchaseOrder po,PurchaseOrderItem poi"+
	                 " where poi.pk.purchaseOrderNumber = po.purchaseOrderNumber"+
	                 " and poi.pk.purchaseOrderNumber = :PURCHASEORDERNUMBER " +
                   " and poi.quantityReceived > 0 ";

	    HashMap map = new HashMap();
        map.put("PURCHASEORDERNUMBER", poNumber);
        return PVFactory.getInstance().getVOList(query(hql,map));
    }




    /**
     * Lists items that are still active on "P"-prefixed orders for inventory parts marked deleted
     * ('1') in TempPartsToDelete; statuses starting with CLOSED or CANCELLED are excluded.
     */
    public Collection<PurchaseOrderItemListResult> findNotClosedPoItemByToDeletedPartPks(int firstIndex, int maxLength)throws DBAccessException
    {
    	 // Columns are read by position in the loop below, so the select order and the item[n]
    	 // indexes must change together.
    	 String hql = "select poi.pk.purchaseOrderNumber as poNumber,  poi.pk.purchaseOrderItemNumber as poItemNumber, " +
    				" poi.dateRequired as deleveryDate,  poi.partNumber as partNumber,  poi.partType as partType, " +
    				" poi.description as itemDescription ,  poi.quantityOrdered as orderQty,  poi.quantityReceived as" +
    				" receivedQty,  poi.unit as unit ,  poi.costPerUnit as costPerUnit,  poi.discount as discount,  poi.apNet as extendPrice, " +
    				" poi.status as poItemStatus,  po.buyer as buyer,  po.vendorId as vendorId,  po.poDate as poDate, " +
    				" po.projectName as project,  po.requester as requester,  poi.delayDays as delayDays,  poi.apOpen as apOpen, " +
    				" poi.apReceived as apReceived,  po.shipToId as shipto,  po.currency as currency,  poi.itemTotalTax as itemTotalTax, " +
    				" poi.arriveDate as arriveDate,  po.relatedDoc as relatedDoc,  poi.actual as lastReceiveDate, " +
    				" po.debitAccount as accountNumber, po.companyUnitId as companyUnitId " +
    				" from PurchaseOrder po, PurchaseOrderItem poi ,TempPartsToDelete temp_ps "+
    				" where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber "+
    				" and temp_ps.pk.partNumber = poi.partNumber "+
    				" and temp_ps.pk.partType = poi.partType "+
    				" and temp_ps.deleted = '1' "+
    				" and poi.partFrom = :PARTFROM "+
    				" and poi.pk.purchaseOrderNumber like :STARTWITH "+
    				" and poi.status not like :CLOSED and poi.status not like :CANCELLED ";

        HashMap map = new HashMap();
        map.put("PARTFROM","INVENTORY");
        map.put("STARTWITH", "P%");
        map.put("CLOSED", "CLOSED%");
        map.put("CANCELLED", "CANCELLED%");
        List poList = query(hql, map, firstIndex, maxLength);

        List result = new ArrayList();
        if(poList == null||poList.size()==0)
            return result;
        Iterator iter = poList.iterator();
        while(iter.hasNext()){
            Object[] item = (Object[]) iter.next();
            String poNumber = (String)item[0];
            String poItemNumber = (String)item[1];
            Date dateRequire = (Date)item[2];
            String partNumber = (String)item[3];
            String partType = (String)item[4];
            String poItemDescription  = (String)item[5];
            
            BigDecimal qtyOrdered = (BigDecimal)item[6];
            BigDecimal quantityReceived = (BigDecimal)item[7];
            String unit = (String)item[8];
            BigDecimal costPerUnit = (BigDecimal)item[9];
            BigDecimal discount = (BigDecimal)item[10];
            
            BigDecimal extendPrice = (BigDecimal)item[11];
            String poiStatus = (String)item[12];
            String poBuyer = (String)item[13];
            String poVendorId = (String)item[14];
            Date  poDate = (Date)item[15];
            
            String poProject = (String)item[16];
            String poRequester = (String)item[17];
            Integer delayDays = (Integer)item[18];
            BigDecimal apOpen = (BigDecimal)item[19];
            BigDecimal apReceived = (BigDecimal)item[20];
            
            
            String shipTo = (String)item[21];
            String curr = (String)item[22];
            BigDecimal itemTotalTax = (BigDecimal)item[23];
            Date arriveDate = (Date)item[24];
            String reldoc = (String)item[25];
            
            Date lastReceiveDate = (Date)item[26];
            String accountNumber2 = (String)item[27];
            String companyUnitId2 = (String)item[28];
            
            
            PurchaseOrderItemListResult resultItem = new PurchaseOrderItemListResult();
            resultItem.setPoNumber(poNumber);
            resultItem.setItemDescription(poItemDescription);
            resultItem.setPoItemNumber(poItemNumber);
            resultItem.setDeleveryDate(dateRequire);
            // delayDays is unboxed here, so a null delay in the database throws a
            // NullPointerException for that row.
            resultItem.setDelayDays(delayDays.intValue());
            // The part source is fixed to INVENTORY, matching the PARTFROM parameter of the query.
            resultItem.setPartPk(new BB2Part(partNumber,partType, "INVENTORY"));
            resultItem.setOrderQty(qtyOrdered);
            resultItem.setReceivedQty(quantityReceived);
            resultItem.setUnit(unit);
            
            resultItem.setCostPerUnit(costPerUnit);
            resultItem.setDiscount(discount);
            resultItem.setExtendPrice(extendPrice);
            resultItem.setPoItemStatus(poiStatus);
            resultItem.setBuyer(poBuyer);
            
            resultItem.setVendorId(poVendorId);
            resultItem.setPoDate(poDate);
            resultItem.setProject(poProject);
            resultItem.setRequester(poRequester);
            resultItem.setApOpen(apOpen);
            
            resultItem.setApReceived(apReceived);
            resultItem.setShipto(shipTo);
            resultItem.setCurrency(curr);
            resultItem.setItemTotalTax(itemTotalTax);
            resultItem.setArriveDate(arriveDate);
            
            resultItem.setRelatedDoc(reldoc);
            resultItem.setLastReceiveDate(lastReceiveDate);
            resultItem.setAccountNumber(accountNumber2);
            resultItem.setCompanyUnitId(companyUnitId2);
            
            result.add(resultItem);

        }
        return result;
    	
    }

    /**
     * The filters and parameters must stay identical to findNotClosedPoItemByToDeletedPartPks so
     * the count matches the paged rows.
     */
    public int getNotClosedPoItemByToDeletedPartPksCount()throws DBAccessException
    {
    	String hql = "select count(*) " +
				" from PurchaseOrder po, PurchaseOrderItem poi ,TempPartsToDelete temp_ps "+
				" where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber "+
				" and temp_ps.pk.partNumber = poi.partNumber "+
				" and temp_ps.pk.partType = poi.partType "+
				" and temp_ps.deleted = '1' "+
				" and poi.partFrom = :PARTFROM "+
				" and poi.pk.purchaseOrderNumber like :STARTWITH"+
				" and poi.status not like :CLOSED and poi.status not like :CANCELLED ";

        HashMap map = new HashMap();
        map.put("PARTFROM","INVENTORY");
        map.put("STARTWITH", "P%");
        map.put("CLOSED", "CLOSED%");
        map.put("CANCELLED", "CANCELLED%");
       return getCount(hql,map);
    }

    public List findPurchaseOrderItems(String startWith,PartPK partPk,String status,String shipto,String vendorId,String dateType,Date startDate,Date toDate,String project,String requester,String buyer,String currency,String relatedDoc,String accountNumber,String companyUnitId,Map moreParameters,int firstIndex, int maxLength)throws DBAccessException{
    	// Defaults: relatedDoc is matched with LIKE, isHold is false and productCode is empty.
    	return findPurchaseOrderItems(startWith,partPk,status,shipto,vendorId,dateType,startDate,toDate,project,requester,buyer,currency,relatedDoc,true,accountNumber,companyUnitId,false,"",moreParameters,firstIndex,maxLength);
    }
    
    public List findPurchaseOrderItems(String startWith,PartPK partPk,String status,String shipto,String vendorId,String dateType,Date startDate,Date toDate,String project,String requester,String buyer,String currency,String relatedDoc,boolean isRefDocLike,String accountNumber,String companyUnitId,boolean isHold,String productCode,Map moreParameters,int firstIndex, int maxLength)throws DBAccessException{
    	// The extra true is inserted after project and passed on to the fuller overload.
    	return findPurchaseOrderItems(startWith,partPk,status,shipto,vendorId,dateType,startDate,toDate,project,true,requester,buyer,currency,relatedDoc,isRefDocLike,accountNumber,companyUnitId,isHold,productCode,moreParameters,firstIndex,maxLength);
    }

    

   public List findPurchaseOrderItems(String startWith, PartPK partPk,
       String status, String shipto, String vendorId, String dateType,
       Date startDate, Date toDate, String project, boolean isProjectLike,
       String requester, String buyer, String currency, String relatedDoc,
       boolean isRefDocLike, String accountNumber, String companyUnitId,
       boolean isHold, String productCode, Map moreParameters, int firstIndex,
       int maxLength) throws DBAccessException
   {
      Map params = new HashMap();
      // The PO number is always matched by prefix. A null startWith becomes the pattern "null%".
      params.put("STARTWITH", startWith + "%");

      String dateColumn = "";

      // Any dateType other than "PO DATE" or "SHIP DATE", including null, filters on the arrival
      // date.
      if(dateType != null && dateType.trim().equalsIgnoreCase("PO DATE"))
      {
         dateColumn = "po.poDate";
      }
      else if(dateType != null && dateType.trim().equalsIgnoreCase("SHIP DATE"))
      {
         dateColumn = "poi.dateRequired";
      }
      else
      {
         dateColumn = "poi.arriveDate";
      }

      // One partFrom value applies to all rows. Only a prefix equal to "MP" counts as tool room,
      // and any other prefix, including an empty one, counts as inventory. startWith must be
      // non-null, otherwise equals throws.
      String partFrom = startWith.equals("MP") ? "TOOL ROOM" : "INVENTORY";
      
      String hql =
          "select poi.pk.purchaseOrderNumber, "
          + " poi.pk.purchaseOrderItemNumber, "
          + " poi.dateRequired, "
          + " poi.partNumber, "
          + " poi.partType, "
          + " poi.description, "
          + " poi.quantityOrdered, "
          + " poi.quantityReceived, "
          + " poi.unit, "
          + " poi.costPerUnit, "
          + " poi.discount, "
          + " poi.apNet, "
          + " poi.status, "
          + " po.buyer, "
          + " po.vendorId, "
          + " po.poDate, "
          + " po.projectName, "
          + " po.requester, "
          + " poi.delayDays, "
          + " poi.apOpen, "
          + " poi.apReceived, "
          + " po.shipToId, "
          + " po.currency, "
          + " poi.itemTotalTax, "
          + " poi.arriveDate, "
          + " po.relatedDoc, "
          + " poi.actual, "
          + " po.debitAccount,"
          + " po.companyUnitId, "
          + " poi.productCode,"
          + " poi.sitQty as inSit ,"
           + " poi.original as originalDate "
           +"  ,po.exchange, "
           +"poi.shipVia "
          + " from PurchaseOrder po, PurchaseOrderItem poi "
          + " where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber "
          + " and poi.pk.purchaseOrderNumber like :STARTWITH";
      

      // getPartNumber() is trimmed without a null check, so a PartPK with a null part number
      // throws here.
      if((partPk != null) && !partPk.getPartNumber().trim().equals(""))
      {
         params.put("PARTNUMBER", partPk.getPartNumber() + "%");
         hql += " and poi.partNumber like :PARTNUMBER";
      }

      // A part type of "ALL", in any case, or an empty part type means that part types are not
      // filtered.
      if((partPk != null) && (partPk.getPartType() != null)
              && !partPk.getPartType().equalsIgnoreCase("")
              && !partPk.getPartType().equalsIgnoreCase("ALL"))
      {
         params.put("PARTTYPE", partPk.getPartType());
         hql += " and poi.partType = :PARTTYPE";
      }

      // Both "ALL" and "CANCELLED" remove the status filter and exclude cancelled items instead. A
      // status such as "OPEN" matches every status that starts with it.
      if(status != null && !status.trim().equals("")
              && !status.trim().toUpperCase().equals("ALL")
              && !status.trim().toUpperCase().equals("CANCELLED"))
      {
            params.put("STATUS", status + "%");
            hql += " and poi.status like :STATUS ";
      }else{
          hql += " and poi.status != 'CANCELLED'";
      }
            
       if((shipto != null) && !shipto.trim().equals(""))
      {
            params.put("SHIPTO", shipto + "%");
            hql += " and po.shipToId like :SHIPTO ";
      }
      
      // The hold filter is only added when isHold is true. False does not limit results to POs
      // that are not on hold.
      if(isHold)
      {
          hql += " and po.hold =:HOLD";
          params.put("HOLD",isHold);
      }
      
      if((vendorId != null) && !vendorId.trim().equals(""))
      {
            params.put("VENDORID", vendorId + "%");
            hql += " and po.vendorId like :VENDORID ";
      }
      
        // Dates are inserted as yyyy-mm-dd literals through java.sql.Date, which drops the time of
        // day. When only one end of the range is given, the filter is open-ended. When both are
        // null, no date filter is added.
        if ( (startDate != null ) && (toDate == null))
        {
            hql += " and " + dateColumn + " >= '" + new java.sql.Date(startDate.getTime())
                    + "' ";
        }    
         else if ( (startDate != null ) && (toDate != null))
        {
           hql += " and " + dateColumn + " between '" + new java.sql.Date(startDate.getTime())
                    + "' and '" + new java.sql.Date(toDate.getTime()) + "'";
        }
        else if ( (startDate == null ) && (toDate != null))
        {
            hql += " and " + dateColumn + " <= '" + new java.sql.Date(toDate.getTime())
                    + "' ";
        }
        
        
     // isProjectLike chooses between a prefix match and an exact match on the project name.
     // isRefDocLike does the same for relatedDoc.
     if( project != null && !project.trim().equals("") )
      {
          if(isProjectLike){
            params.put("PROJECT", project + "%");
            hql += " and po.projectName like :PROJECT";
          }else{
              params.put("PROJECT", project );
              hql += " and po.projectName = :PROJECT";
          }          
      }
      if( requester != null && !requester.trim().equals("") )
      {
            params.put("REQUESTER", requester + "%");
            hql += " and po.requester like :REQUESTER";
      }
       if( buyer != null && !buyer.trim().equals("") )
      {
            params.put("BUYER", buyer + "%");
            hql += " and po.buyer like :BUYER";
      }

        if( currency != null && !currency.trim().equals("") )
      {
            params.put("CURR", currency + "%");
            hql += " and po.currency like :CURR";
      }
        if (BB2Util.isNotEmptyString(relatedDoc))
      {
          if(isRefDocLike)
          {
            params.put("RELATEDDOC", relatedDoc + "%");
            hql +=" and po.relatedDoc like :RELATEDDOC";
          }else{
              params.put("RELATEDDOC", relatedDoc );
            hql +=" and po.relatedDoc = :RELATEDDOC";
          }
      }

        if(BB2Util.isNotEmptyString(accountNumber))
      {
          hql += " and po.debitAccount = :ACCOUNTNUMBER";
          params.put("ACCOUNTNUMBER",accountNumber);      
      }
        
        // A companyUnitId of "0" means no company-unit filter is applied.
        if(BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.trim().equalsIgnoreCase("0"))
      {
          hql += " and po.companyUnitId = :COMPANYUNITID";
          params.put("COMPANYUNITID", companyUnitId);
      }
      
      if(BB2Util.isNotEmptyString(productCode))
      {
          hql += " and poi.productCode like :PRODUCTCODE ";
          params.put("PRODUCTCODE", productCode.trim() + "%");
      }
      // The only key read from moreParameters is "shipVia". It is trimmed and matched as a prefix.
      if( moreParameters != null && !(moreParameters.isEmpty()) )
      {
          String shipVia = (String)moreParameters.get("shipVia");
                if(BB2Util.isNotEmptyString(shipVia))
              {
                  hql += " and poi.shipVia like :SHIPVIA ";
                  params.put("SHIPVIA",shipVia.trim()+"%");
              }
           
      }
      // Ordering by newest PO number first, then by item number, keeps paging through firstIndex
      // and maxLength stable.
      hql+= " order by poi.pk.purchaseOrderNumber Desc, poi.pk.purchaseOrderItemNumber asc ";
      
      
     
      List poList = this.query(hql, params, firstIndex, maxLength);

      List result = new ArrayList();
      List<String> partList = new ArrayList<String>();
      if(poList != null && poList.size() != 0)
      {
         Iterator iter = poList.iterator();
      
         //avg cost of last year and last year before last.
         while(iter.hasNext())
         {
             // The array indexes below follow the order of the select list exactly. Adding,
             // removing or reordering a selected column shifts every later index.
             Object[] item = (Object[]) iter.next();
             String partNumber = (String) item[3];
             String partType = (String) item[4];
             // Part numbers are gathered from the current page only, and the per-part lookups
             // below are run against that list. Duplicates are kept as they appear.
             partList.add(partNumber);
          
         }
      }
      Map<BB2Part, BigDecimal> avgCostLastYearMap 
              = findLastYearReceiverAvgCost(partList);
      
      // The same part list is queried against both inventory entities, so either map can serve the
      // partFrom choice made for every row.
      Map<PartPK, PurchaseOrderItemListResult> partInventoryInfoMap = 
              findPartInventoryInfo( partList, "PartInventory");
      
      Map<PartPK, PurchaseOrderItemListResult> toolInventoryInfoMap = 
              findPartInventoryInfo( partList, "ToolInventory");
      
      if((poList != null) && (poList.size() != 0))
      {
     Iterator iter = poList.iterator();
     while(iter.hasNext())
      {
         
         Object[] item = (Object[]) iter.next();
         
         String poNumber = (String) item[0];
         String poItemNumber = (String) item[1];
         Date dateRequire = (Date) item[2];
         
         String partNumber = (String) item[3];
         String partType = (String) item[4];
       
         String poItemDescription = (String) item[5];
         
         BigDecimal qtyOrdered = (BigDecimal) item[6];
         
         BigDecimal quantityReceived = (BigDecimal) item[7];
         String unit = (String) item[8];
         BigDecimal costPerUnit = (BigDecimal) item[9];
         BigDecimal discount = (BigDecimal) item[10];
         BigDecimal extendPrice = (BigDecimal) item[11];
         String poiStatus = (String) item[12];
         

         String poBuyer = (String) item[13];
         String poVendorId = (String) item[14];
         Date poDate = (Date) item[15];
         String poProject = (String) item[16];
         String poRequester = (String) item[17];
         Integer delayDays = (Integer) item[18];
         BigDecimal apOpen = (BigDecimal) item[19];
         BigDecimal apReceived = (BigDecimal) item[20];
         String shipTo = (String) item[21];
         String curr =  (String) item[22];
         BigDecimal itemTotalTax = (BigDecimal) item[23];
         Date arriveDate = (Date) item[24];
         String reldoc = (String) item[25];
         Date lastReceiveDate = (Date) item[26];
         String accountNumber2 = (String) item[27];
         String companyUnitId2 = (String) item[28];
         String partProductCode =(String)item[29];
         BigDecimal inSit = (BigDecimal)item[30];
         Date originalDate = (Date)item[31];
         BigDecimal exchange = (BigDecimal)item[32];
         String shipVia = (String)item[33];
          
         

         PurchaseOrderItemListResult resultItem = new PurchaseOrderItemListResult();
         resultItem.setPoNumber(poNumber);
         resultItem.setItemDescription(poItemDescription);
         resultItem.setPoItemNumber(poItemNumber);
         
         resultItem.setDeleveryDate(dateRequire);
         // delayDays is unboxed, so a row whose poi.delayDays is null throws a
         // NullPointerException while the list is being built.
         resultItem.setDelayDays(delayDays.intValue());
         
         resultItem.setPartPk(new BB2Part(partNumber, partType,partFrom));
         
         resultItem.setOrderQty(qtyOrdered);
         resultItem.setReceivedQty(quantityReceived);
         resultItem.setUnit(unit);
         resultItem.setCostPerUnit(costPerUnit);
         resultItem.setDiscount(discount);
         resultItem.setExtendPrice(extendPrice);
         resultItem.setPoItemStatus(poiStatus);
         resultItem.setBuyer(poBuyer);
         resultItem.setVendorId(poVendorId);
         resultItem.setPoDate(poDate);
         resultItem.setProject(poProject);
         resultItem.setRequester(poRequester);
         resultItem.setApOpen(apOpen);
         resultItem.setApReceived(apReceived);
         resultItem.setShipto(shipTo);
         resultItem.setCurrency(curr);
         resultItem.setItemTotalTax(itemTotalTax);
         resultItem.setArriveDate(arriveDate);
         resultItem.setRelatedDoc(reldoc);
         resultItem.setLastReceiveDate(lastReceiveDate);
         resultItem.setAccountNumber(accountNumber2);
         resultItem.setCompanyUnitId(companyUnitId2);
         resultItem.setProductCode(partProductCode);
         resultItem.setSitQty(inSit);
         resultItem.setOriginalDate(originalDate);
         resultItem.setExchange(exchange);
         resultItem.setShipVia(shipVia);
         // set avg cost of last year and last year before last.
        if(avgCostLastYearMap!=null){
            // poDate comes from po.poDate in the select. calendar.setTime needs a non-null value
            // here, because a null makes getTime fail inside Calendar.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(poDate);
            
             // The key is the part plus a year string, one and then two years before the PO date's
             // calendar year. A PO dated in 2024 looks up "2023" and "2022". A missing entry
             // becomes BigDecimal.ZERO, not null.
             BigDecimal avGCostlastYear = avgCostLastYearMap.get((new BB2Part(
                    new PartPK(partNumber,partType), 
                    String.valueOf(calendar.get(Calendar.YEAR)-1))));
             
            resultItem.setAvgCostLastYear(avGCostlastYear!=null? avGCostlastYear: BigDecimal.ZERO); 
            BigDecimal yearbeforeLast = avgCostLastYearMap.get((new BB2Part(
                    new PartPK(partNumber,partType), 
                    String.valueOf(calendar.get(Calendar.YEAR)-2))));
            resultItem.setAvgCostYearBeforeLast(yearbeforeLast!=null? yearbeforeLast : BigDecimal.ZERO);
        }
        // set part inventory info
        PurchaseOrderItemListResult tempnventoryInfo = null;
        // When the prefix is not "MP", partFrom is "INVENTORY" and the values come from
        // PartInventory. Otherwise they come from ToolInventory. If partInventoryInfoMap is null,
        // the else branch also falls back to the tool map for inventory parts.
        if("INVENTORY".equalsIgnoreCase(partFrom) 
                && partInventoryInfoMap!=null){
            tempnventoryInfo = partInventoryInfoMap.get(new PartPK(partNumber,partType));
        }else if(toolInventoryInfoMap!=null){
            tempnventoryInfo = toolInventoryInfoMap.get(new PartPK(partNumber,partType));
        }
        if(tempnventoryInfo!=null){
            resultItem.setOnHandQty(tempnventoryInfo.getOnHandQty());
            resultItem.setOnDemandQty(tempnventoryInfo.getOnDemandQty());
            resultItem.setOnOrderQty(tempnventoryInfo.getOnOrderQty());
            resultItem.setWipQty(tempnventoryInfo.getWipQty());
            resultItem.setSipQty(tempnventoryInfo.getSipQty());
        }
        result.add(resultItem);
       
      }
      }
      
      // fill the reference documents in chunks of at most MAX_SIZE items
      if (result != null && !result.isEmpty()) {
            // Each slice of at most 1000 items is handed to fillPOItemRefdocs as a separate call,
            // so the reference-document lookups receive at most 1000 order.item keys at a time.
            // For example, 2350 results give slices [0,1000), [1000,2000) and a remainder
            // [2000,2350).
            final int MAX_SIZE = 1000;
            int size = result.size();
            
            if (size > MAX_SIZE) {
                int first = 0;
                // The loop stops while size is still between 1 and 1000, so the remainder is
                // handled after it. When the size is an exact multiple, such as 2000, size ends at
                // 1000 and the last full slice goes through the size != 0 branch.
                while (size > MAX_SIZE) {
                    // subList is a view backed by result, so the setters that fillPOItemRefdocs
                    // calls change the same objects that are returned.
                    List subList = result.subList(first, first+MAX_SIZE);
                    size -= MAX_SIZE;
                    first += MAX_SIZE;
                    this.fillPOItemRefdocs(subList);
                }
                if (size != 0) {
                    List subList = result.subList(first, first+size);
                    this.fillPOItemRefdocs(subList);
                }
            } else {
                this.fillPOItemRefdocs(result);
            }
        }
      
      return result;
   }
   
   
   /**
    * This fills the reference-document sets on the given items in place. Each item is keyed as
    * "poNumber.poItemNumber", and sets are only assigned when the lookup returns one, so items
    * with no match keep their existing values.
    */
   private void fillPOItemRefdocs(List result) throws DBAccessException 
   {
        if (result == null || result.isEmpty()) {
            return;
        }
        
        Iterator<PurchaseOrderItemListResult> it = result.iterator();
        // The array is sized from the list, so every key of the chunk goes to one pair of
        // RefDocDao calls.
        String[] orderAndItems = new String[result.size()];
        int i = 0;
        while (it.hasNext()) {
            PurchaseOrderItemListResult ir = it.next();
            orderAndItems[i] = ir.getPoNumber() + "." + ir.getPoItemNumber();
            i++;
        }
        RefDocDao refDao = new RefDocDao(this.getBB2Account());
        Map<String, Set> refdocTwos = refDao.getRefdocTwos(orderAndItems);
        Map<String, Set> refdocOnes = refDao.getRefdocOnes(orderAndItems);
        it = result.iterator();
        while (it.hasNext()) {
            PurchaseOrderItemListResult ir = it.next();
            String orderAndItem = ir.getPoNumber() + "." + ir.getPoItemNumber();
            if (refdocTwos.get(orderAndItem) != null) {
                ir.setRefDocTwoes(refdocTwos.get(orderAndItem));
            }
            if (refdocOnes.get(orderAndItem) != null) {
                ir.setRefDocOnes(refdocOnes.get(orderAndItem));
            }
        }
   }

   /**
    * This overload matches related documents by prefix, does not filter on hold, and applies no
    * product-code filter.
    */
   public int getPurchaseOrderItemCount(String startWith, PartPK partPk,
       String status, String shipto, String vendorId, String dateType,
       Date startDate, Date toDate, String project, String requester,
       String buyer, String currency, String relatedDoc, String accountNumber,
       String companyUnitId, Map moreParameters) throws DBAccessException
   {

      return getPurchaseOrderItemCount(startWith, partPk, status, shipto,
          vendorId, dateType, startDate, toDate, project, requester, buyer,
          currency, relatedDoc, true, accountNumber, companyUnitId, false, "", moreParameters);
   }

   public int getPurchaseOrderItemCount(String startWith, PartPK partPk,
       String status, String shipto, String vendorId, String dateType,
       Date startDate, Date toDate, String project, String requester,
       String buyer, String currency, String relatedDoc, boolean isRefDocLike,
       String accountNumber, String companyUnitId, boolean isHold,
       String productCode,Map moreParameters)
       throws DBAccessException
   {

       // The project name is always matched by prefix here.
       return getPurchaseOrderItemCount(startWith, partPk, status, shipto,
          vendorId, dateType, startDate, toDate, project, true, requester, buyer,
          currency, relatedDoc, isRefDocLike, accountNumber, companyUnitId, isHold,
          productCode,moreParameters);
   }

   /**
    * This builds the same filters as findPurchaseOrderItems without the paging or order clause.
    * Its status handling differs, as noted at the status check, so a count may not match the
    * number of listed rows for the same criteria.
    */
   public int getPurchaseOrderItemCount(String startWith, PartPK partPk,
       String status, String shipto, String vendorId, String dateType,
       Date startDate, Date toDate, String project, boolean isProjectLike, String requester,
       String buyer, String currency, String relatedDoc, boolean isRefDocLike,
       String accountNumber, String companyUnitId, boolean isHold, String productCode,
       Map moreParameters)
       throws DBAccessException
   {
      Map params = new HashMap();

      params.put("STARTWITH", startWith + "%");

      String dateColumn = "";

      if(dateType != null && dateType.trim().equalsIgnoreCase("PO DATE"))
      {
         dateColumn = "po.poDate";
      }
      else if(dateType != null && dateType.trim().equalsIgnoreCase("SHIP DATE"))
      {
         dateColumn = "poi.dateRequired";
      }
      else
      {
         dateColumn = "poi.arriveDate";
      }

      String hql =
          "select count(*) "
          + " from PurchaseOrder po, PurchaseOrderItem poi "
          + " where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber "
          + " and poi.pk.purchaseOrderNumber like :STARTWITH "
          + " and poi.status != 'CANCELLED' ";

      if((partPk != null) && !partPk.getPartNumber().trim().equals(""))
      {
         params.put("PARTNUMBER", partPk.getPartNumber() + "%");
         hql += " and poi.partNumber like :PARTNUMBER";
      }

      if((partPk != null) && (partPk.getPartType() != null)
          && !partPk.getPartType().equalsIgnoreCase("")
          && !partPk.getPartType().equalsIgnoreCase("ALL"))
      {
         params.put("PARTTYPE", partPk.getPartType());
         hql += " and poi.partType = :PARTTYPE";
      }

      // Unlike the list query, a status of "CANCELLED" is applied here as a LIKE filter. It is
      // then combined with the fixed "!= 'CANCELLED'" condition in the base query, so cancelled
      // items are never counted.
      if((status != null) && !status.trim().equals("")
          && !status.trim().equalsIgnoreCase("all"))
      {
         params.put("STATUS", status + "%");
         hql += " and poi.status like :STATUS ";
      }
      else
      {
         hql += " and poi.status != 'CANCELLED' ";
      }

      if((shipto != null) && !shipto.trim().equals(""))
      {
         params.put("SHIPTO", shipto + "%");
         hql += " and po.shipToId like :SHIPTO ";
      }
      
      if(isHold)
        {
            hql += " and po.hold =:HOLD";
            params.put("HOLD",isHold);
        }      

      if((vendorId != null) && !vendorId.trim().equals(""))
      {
         params.put("VENDORID", vendorId + "%");
         hql += " and po.vendorId like :VENDORID ";
      }

      if((startDate != null) && (toDate == null))
      {
         hql += " and " + dateColumn + " >= '"
             + new java.sql.Date(startDate.getTime()) + "' ";
      }
      else if((startDate != null) && (toDate != null))
      {
         hql += " and " + dateColumn + " between '"
             + new java.sql.Date(startDate.getTime()) + "' and '"
             + new java.sql.Date(toDate.getTime()) + "'";
      }
      else if((startDate == null) && (toDate != null))
      {
         hql += " and " + dateColumn + " <= '"
             + new java.sql.Date(toDate.getTime()) + "' ";
      }

      if((project != null) && !project.trim().equals(""))
      {
            if(isProjectLike){
                params.put("PROJECT", project + "%");
                 hql += " and po.projectName like :PROJECT";
            }else{
                 params.put("PROJECT", project);
                hql += " and po.projectName = :PROJECT";
            }
        
      }

      if((requester != null) && !requester.trim().equals(""))
      {
         params.put("REQUESTER", requester + "%");
         hql += " and po.requester like :REQUESTER";
      }

      if((buyer != null) && !buyer.trim().equals(""))
      {
         params.put("BUYER", buyer + "%");
         hql += " and po.buyer like :BUYER";
      }

      if((currency != null) && !currency.trim().equals(""))
      {
         params.put("CURR", currency + "%");
         hql += " and po.currency like :CURR";
      }

      if(BB2Util.isNotEmptyString(relatedDoc))
      {
          if(isRefDocLike){
            params.put("RELATEDDOC", relatedDoc + "%");
            hql += " and po.relatedDoc like :RELATEDDOC";
          }else{
              params.put("RELATEDDOC",relatedDoc);
              hql += " and po.relatedDoc = :RELATEDDOC";
          }          
      }

       if(BB2Util.isNotEmptyString(accountNumber))
        {
            hql += " and po.debitAccount = :ACCOUNTNUMBER";            
            params.put("ACCOUNTNUMBER",accountNumber);            
        }
       
       if(BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.trim().equalsIgnoreCase("0"))
        {
            hql += " and po.companyUnitId = :COMPANYUNITID";            
            params.put("COMPANYUNITID",companyUnitId);
        }
         
        if(BB2Util.isNotEmptyString(productCode))
        {
            hql += " and poi.productCode like :PRODUCTCODE ";            
            params.put("PRODUCTCODE",productCode.trim()+"%");
        }
        
        if( moreParameters != null && !(moreParameters.isEmpty()) )
        {
            String shipVia = (String)moreParameters.get("shipVia");
                if(BB2Util.isNotEmptyString(shipVia))
               {
                    hql += " and poi.shipVia like :SHIPVIA ";
                    params.put("SHIPVIA",shipVia.trim()+"%");
               }
           
        }

      return getCount(hql, params);
   }
   
   /**
    * Related documents are matched by prefix and the hold filter is not applied here: the isHold
    * parameter is not forwarded, and false is passed in its place.
    */
   public List findTotalByDateResults(String startWith, PartPK partPk,
       String status, String shipto, String vendorId, String dateType,
       Date startDate, Date toDate, String project, String requester,
       String buyer, String currency, String relatedDoc, String accountNumber,
       String companyUnitId, boolean isHold , String productCode ,Map moreParameters) throws DBAccessException
   {
       return getTotalResults(startWith, partPk, status, shipto,
          vendorId, dateType, startDate, toDate, project, requester, buyer,
          currency, relatedDoc, true, false, null, accountNumber, companyUnitId, false,
          productCode, moreParameters);
   }


    /**
     * Sums the item amounts of purchase orders whose number begins with startWith, giving one
     * TotalByDateResult row per currency. Cancelled items are always left out. Blank or null
     * filters add no condition.
     */
    private List getTotalResults(String startWith, PartPK partPk, String status,
		    						String shipto,String vendorId, String dateType,
		    						Date startDate, Date toDate, String project, String requester,
		    						String buyer,
		    						String currency,
		    						String relatedDoc,
		    						boolean isRefDocLike
	    							, boolean isDue, String shipVia, String accountNumber, String companyUnitId,boolean isHold, String productCode,Map moreParameters
		    					) throws
									DBAccessException 
    {
		HashMap map = new HashMap();
		// The prefix is matched with LIKE, so startWith null becomes "null%", and "%" or "_"
		// inside it act as wildcards.
		map.put("STARTWITH", startWith + "%");
		String dateColunm = "";
		// Chooses which date the range filter applies to; any value other than "PO DATE" or "SHIP
		// DATE", null included, falls back to the arrive date.
		if (dateType != null && dateType.trim().equalsIgnoreCase("PO DATE"))
			dateColunm = "po.poDate";
		else if (dateType != null && dateType.trim().equalsIgnoreCase("SHIP DATE"))
			dateColunm = "poi.dateRequired";
		else 
			dateColunm = "poi.arriveDate";
		String sql = "select sum(poi.apNet) as subTotal, sum(poi.apReceived) as totalRecOrShip, sum(poi.apOpen) as totalOpen, sum(poi.itemTotalTax) as totalTax, sum(poi.apTotal) as grandTotal, sum(poi.itemTotalDiscount) as totalDiscount, po.currency as currency from PurchaseOrder po , PurchaseOrderItem poi where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber and poi.pk.purchaseOrderNumber like :STARTWITH and poi.status != 'CANCELLED'  ";

		//add the part pk
		if (partPk != null) {
			if (partPk.getPartNumber() != null && !partPk.getPartNumber().trim().equals("")) {
				map.put("PARTNUMBER", partPk.getPartNumber() + "%");
				sql += " and poi.partNumber like :PARTNUMBER";
			}
			if (partPk.getPartType() != null && !partPk.getPartType().equalsIgnoreCase("") && !partPk.getPartType().equalsIgnoreCase("ALL")) {
				map.put("PARTTYPE", partPk.getPartType());
				sql += " and poi.partType = :PARTTYPE";
			}

		} 
		// end part pk

		// add status
		if (status != null && !status.trim().equals("") && !status.trim().equalsIgnoreCase("all")) {
			// Status is matched as a prefix, so "OPEN" also matches any status that begins with
			// OPEN.
			map.put("STATUS", status + "%");
			//status should have a % because the status will be 'OPEN' 'CANCELLED'' 'CLOSED'
			sql += " and poi.status like :STATUS";
			
			// Past-due filtering applies only when the status filter is OPEN; items whose arrive
			// date is before today are kept.
			if (status.trim().equalsIgnoreCase("OPEN") && isDue) {
				sql += " and poi.arriveDate < :DATE1 ";
				map.put("DATE1", new java.sql.Date(System.currentTimeMillis()));
			}
			
		}
		// end status	
		
		// add shipto
		if (shipto != null && !shipto.trim().equals("")) {
			map.put("SHIPTO", shipto + "%");
			sql += " and po.shipToId like :SHIPTO ";
		}
		// end shipto
		
			// add isHold
			if (isHold) {
				sql += " and po.hold =:HOLD";
				map.put("HOLD", isHold);
			}
		
		// end isHold
		
		//add supplier
		if (vendorId != null && !vendorId.trim().equals("")) {
			map.put("VENDORID", vendorId + "%");
			sql += " and po.vendorId like :VENDORID";
		}
		// end supplier
		
		//date range on the chosen date column
		if (startDate != null && toDate == null)
		{
			// Dates are placed in the query as yyyy-mm-dd text from java.sql.Date, so only the day
			// part of startDate and toDate counts. Between includes both ends.
			sql += " and " + dateColunm +" >= '" + new java.sql.Date(startDate.getTime()) + "' ";
		}
		else if (startDate != null && toDate != null)
		{
			sql += " and " + dateColunm + " between '" + new java.sql.Date(startDate.getTime()) + "' and '" + new java.sql.Date(toDate.getTime()) +"'";
		}
		else if (startDate == null && toDate != null)
		{
			sql += " and " + dateColunm + " <= '" + new java.sql.Date(toDate.getTime()) +"' ";
		}
		// end date range



		if (project != null && !project.trim().equals("")) {
			map.put("PROJECT", project + "%");
			sql += " and po.projectName like :PROJECT";
		}

		if (requester != null && !requester.trim().equals("")) {
			map.put("REQUESTER", requester + "%");
			sql += " and po.requester like :REQUESTER";
		}
		
		if (buyer != null && !buyer.trim().equals("")) {
			map.put("BUYER", buyer + "%");
			sql += " and po.buyer like :BUYER";
		}
		
				if (currency != null && !currency.trim().equals("")) {
			map.put("CURR", currency + "%");
			sql += " and po.currency like :CURR";
		}
		//related doc like and equal
		if (BB2Util.isNotEmptyString(relatedDoc)) {
			// A LIKE prefix match or an exact match on the related document, depending on the
			// flag.
			if (isRefDocLike) {
				map.put("RELATEDDOC", relatedDoc + "%");
				sql += " and po.relatedDoc like :RELATEDDOC";
			}
			else {
				map.put("RELATEDDOC", relatedDoc );
				sql += " and po.relatedDoc = :RELATEDDOC";
			}

		}

		//ship via
		if (shipVia != null && !shipVia.trim().equals("")) {
			map.put("SHIPVIA", shipVia + "%" );
			sql += " and poi.shipVia like :SHIPVIA";
		}
		
		//account number
		if (BB2Util.isNotEmptyString(accountNumber)) {
			sql += " and po.debitAccount = :ACCOUNTNUMBER";
			map.put("ACCOUNTNUMBER", accountNumber);
		}
		//company unit id
		if (BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.trim().equalsIgnoreCase("0")) {
			sql += " and po.companyUnitId = :COMPANYUNITID";
			map.put("COMPANYUNITID", companyUnitId);
		}
		if( BB2Util.isNotEmptyString(productCode)){
                    sql +=" and poi.productCode like :PRODUCTCODE ";
                    map.put("PRODUCTCODE",productCode.trim()+"%");
                }
		// Any non-empty map adds a ship-via filter taken from its "shipVia" entry. It replaces the
		// SHIPVIA parameter value set above, while the condition text is added a second time.
		if( moreParameters!=null&&!moreParameters.isEmpty()){
                    String shipViaValue=(String) moreParameters.get("shipVia");
                    map.put("SHIPVIA",shipViaValue + "%" );
                    sql += " and poi.shipVia like :SHIPVIA";                    
                }
		
		// add currency group by the currency
		sql += " group by po.currency ";
		 

		return findByHqlTransformer(sql, map, TotalByDateResult.class, 0,  Integer.MAX_VALUE);

	}

	//search all the po with no cond
	public List findAllPurchaseOrderItems(String startWith, int firstIndex, int recordsPerPage) throws DBAccessException { 
		return findPurchaseOrderItems(startWith, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, firstIndex, recordsPerPage);
	}

	//get the count of all the Po
	public int getAllPurchaseOrderItemsCount(String startWith) throws DBAccessException {
		return getPurchaseOrderItemCount(startWith, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
	}

	//find po by partpk
	public List findPurchaseOrderItemsByPartPk(PartPK partPk, String startWith, int firstIndex, int recordsPerPage) throws DBAccessException {
		return findPurchaseOrderItems(startWith, partPk, null, null, null, null, null, null, null, null, null, null, null, null, null, null, firstIndex, recordsPerPage);
	}

	//get count of po by partpk
	public int getPurchaseOrderItemCountByPartPk(PartPK partPk, String startWith) throws DBAccessException {
		return getPurchaseOrderItemCount(startWith, partPk, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
	}

	//find open po by partpk
	public List findOpenPurchaseOrderItemsByPartPk(PartPK partPk, String startWith, int firstIndex, int recordsPerPage) throws DBAccessException {
		return findPurchaseOrderItems(startWith, partPk, "OPEN", null, null, null, null, null, null, null, null, null, null, null, null, null, firstIndex, recordsPerPage);
	}

        
	//get the count of open po by partpk
	public int getOpenPurchaseOrderItemCountByPartPk(PartPK partPk, String startWith) throws DBAccessException {
		return getPurchaseOrderItemCount(startWith, partPk, "OPEN", null, null, null, null, null, null, null, null, null, null, null, null, null);
	}

	//find purchase order by partpk
	public List findPurchaseOrderItemsByPartNumberLike(String partNumberRegex, String partType, String startWith, int firstIndex, int recordsPerPage) throws DBAccessException {
		PartPK partPk = new PartPK(partNumberRegex, partType);
		return findPurchaseOrderItems(startWith, partPk, null, null, null, null, null, null, null, null, null, null, null, null, null, null, firstIndex, recordsPerPage);
	}

	//get purchase order count by partpk
	public int getPurchaseOrderItemCountByPartNumberLike(String partNumberRegex, String partType, String startWith) throws DBAccessException {
		PartPK partPk = new PartPK(partNumberRegex, partType);
		return getPurchaseOrderItemCount(startWith, partPk, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
	}

	//find purchase order by addressId
	public List findAllPurchaseOrderItemsByAddressId(String startWith, String addressId, int firstIndex, int recordsPerPage) throws DBAccessException {
		return findPurchaseOrderItems(startWith, null, null, null, addressId, null, null, null, null, null, null, null, null, null, null, null, firstIndex, recordsPerPage);
	}

	//get all the purchase order count by addressId
	public int getAllPurchaseOrderItemsCountByAddressId(String startWith, String addressId) throws DBAccessException {
		return getPurchaseOrderItemCount(startWith, null, null, null, addressId, null, null, null, null, null, null, null, null, null, null, null);
	}

	//find all of the open purchase order by addressId
	public List findOpenPurchaseOrderItemsByAddressId(String startWith, String addressId, int firstIndex, int recordsPerPage) throws DBAccessException {
		return findPurchaseOrderItems(startWith, null, "OPEN", null, addressId, null, null, null, null, null, null, null, null, null, null, null, firstIndex, recordsPerPage);
	}

	//get all the open purchase order count by addressId
	public int getOpenPurchaseOrderItemsCountByAddressId(String startWith, String addressId) throws DBAccessException {
		return getPurchaseOrderItemCount(startWith, null, "OPEN", null, addressId, null, null, null, null, null, null, null, null, null, null, null);
	}

	//find past due purchase order by addressId
	public List findPastDuePurchaseOrderItemsByAddressId(String startWith, String addressId, int firstIndex, int recordsPerPage) throws DBAccessException {
		// Passing today's date in this argument position, together with OPEN, selects the past-due
		// items.
		return findPurchaseOrderItems(startWith, null, "OPEN", null, addressId, null, null, new Date(System.currentTimeMillis()), null, null, null, null, null, null, null, null, firstIndex, recordsPerPage);
	}

	//get the count of past due purchase order by addressId
	public int getPastDuePurchaseOrderItemsCountByAddressId(String startWith, String addressId) throws DBAccessException {
		return getPurchaseOrderItemCount(startWith, null, "OPEN", null, addressId, null, null, new Date(System.currentTimeMillis()), null, null, null, null, null, null, null, null);
	}
        
	public int getCurrentPurchaseOrderNumberLength(String poNumberLike) throws DBAccessException {
		String sql ="select max(length(po)) as maxlength from po where po like :PO_LIKE ";
    	HashMap map = new HashMap();
		map.put("PO_LIKE", poNumberLike + "%");
		Object length= queryObjectWithSql(sql, map);
		if(length==null) return 0;
		// The SQL result may come back as a non-integer numeric type, so it is converted through
		// its text form and rounded. An empty table or no match gives 0.
		return Math.round(Double.valueOf(length.toString()).floatValue());
    }
        
	/*
	 * returns the highest po number made of poNumber + yearCode followed by
	 * (digits - length of yearCode) digits, or null if there is none
	 */
    public String getMaxPoNumber(String poNumber, String yearCode, int digits) throws DBAccessException {
	    // The pattern anchors the whole number: prefix, then yearCode, then exactly (digits -
	    // yearCode.length()) digits. For example, "P", "24" and 6 give ^P24[0-9]{4}$. If digits is
	    // smaller than the yearCode length, the repeat count is negative.
	    String queryRegexp = "^" + poNumber + yearCode + "[0-9]{"+String.valueOf(digits - yearCode.length())+"}$";
        // Descending text order puts the highest number first; this depends on every match having
        // the same length, which the anchored pattern enforces. The result is null when nothing
        // matches.
        String sql ="select po as po_no from po where po regexp :PO_REGEXP order by po desc ";
        HashMap map = new HashMap();
        map.put("PO_REGEXP",  queryRegexp);
        String maxPoNumber =(String) queryObjectWithSql(sql,map);
    	return maxPoNumber;
    	
    }
    
    
    /**
     * get the next po number
     * the number is the prefix (P or MP) + 2 year digits + a 4 or 5 digit sequence
     * return the next po number in ascending order
     * @param isMpur true for the MP prefix
     * @return String
     */
    public String getNextPurchaseOrderNumber(final boolean isMpur) throws DBAccessException {
	    Calendar rightNow = Calendar.getInstance();
	    int currentYear = rightNow.get(Calendar.YEAR);
	    String nextPoNumber = "";
	    String hqlLike = "";
	    String numberRule = "";
	    int suffixDigit = 4;
	    
	    // The two-digit year comes from the same Calendar instance as currentYear, so the prefix
	    // and the width rule always refer to the same year.
	    SimpleDateFormat dateFormat = new SimpleDateFormat("yy"); 
	    String year = dateFormat.format(rightNow.getTime());
	    
	    String pPrefix = isMpur ? "MP" : "P";
	    
	    //po prefix + 2 year digit
	    pPrefix = pPrefix + year;
	    
	    // The year from company settings decides the suffix width: before that year the sequence
	    // has 4 digits, from that year on it has 5.
	    int changeYear = (new CompanySettingsDao(this.getBB2Account())).getCompanySettings().getChangeRule();
	    if (currentYear < changeYear) {
	    	// Used when no order with this prefix exists yet, so each year starts again at 1.
	    	nextPoNumber = pPrefix + "0001";
	    	hqlLike = "____";
	    	numberRule = "0000";
	    	suffixDigit = 4;
	    } else {
	    	nextPoNumber = pPrefix + "00001";
	    	hqlLike = "_____";
	    	numberRule = "00000";
	    	suffixDigit = 5;
	    }
	    
    	// Takes the highest existing number for this prefix and suffix width; the underscores
    	// match exactly 4 or 5 characters, so numbers of the other width are not counted. The
    	// descending sort is textual, which matches numeric order only because every match has the
    	// same fixed length.
    	final String hql = "select purchaseOrderNumber from PurchaseOrder where purchaseOrderNumber like '" + pPrefix + hqlLike +"' order by purchaseOrderNumber desc";
    	Object obj = execute(
				new HibernateInvoker() {
					public Object invoke(Session session)
							throws HibernateException {
						Query query = session.createQuery(hql);
						query.setFirstResult(0);
						query.setMaxResults(1);
						List list = query.list();
						if (list != null && list.size() != 0)
							return list.get(0);
						else
							return null;
						}
					});
		if (obj != null) {
			String poNumber = obj.toString();
			// Strips the prefix ("P24" or "MP24") to leave only the sequence digits, e.g.
			// "P240041" gives "0041", which parses to 41 and is formatted back as "0042".
			String oldNum = poNumber.substring(pPrefix.length());
			int num = Integer.parseInt(oldNum);
			++num;
			DecimalFormat numberFormat = new DecimalFormat(numberRule);
			numberFormat.setParseIntegerOnly(true);
			// With maximum and minimum both set to the suffix width, the sequence is always padded
			// to that width; 9999 + 1 in four-digit mode would print as "0000", because the high
			// digits are dropped.
			numberFormat.setMaximumIntegerDigits(suffixDigit);
			numberFormat.setMinimumIntegerDigits(suffixDigit);
			String newNum = numberFormat.format(num);

			nextPoNumber = pPrefix + newNum;
		}		
		return nextPoNumber;
	}

    
    /**
     * get the next po item number in each purchase order
     * @param PurchaseOrderVO vo
     * @return String
     */
	public String getNextPurchaseOrderItemNumber(PurchaseOrderVO vo) throws DBAccessException {

		//get the max po item number, and then increase 1, then format to 3 digits
		int maxNum = 0;
		for (Iterator it = vo.getPurchaseOrderItem().iterator(); it.hasNext();) {
			PurchaseOrderItemVO item = (PurchaseOrderItemVO) it.next();
			// Item numbers must be numeric strings; a non-numeric one throws
			// NumberFormatException.
			Integer num = new Integer(item.getPk().getPurchaseOrderItemNumber());
			maxNum = Math.max(maxNum, num.intValue());
		}		
		++maxNum;
		
		DecimalFormat numberFormat = new DecimalFormat("000");
		numberFormat.setParseIntegerOnly(true);
		// The limit of 3 digits means 999 + 1 prints as "000".
		numberFormat.setMaximumIntegerDigits(3);
		numberFormat.setMinimumIntegerDigits(3);
		numberFormat.setGroupingUsed(false);
		
		String newNum = numberFormat.format(maxNum);
		
		return newNum;
	}
   
	
	/**
	 * Fills vendor defaults only into fields that are null or blank, so values already entered are
	 * kept. Delay days is the exception and is always overwritten. Nothing changes if the vendor
	 * is not found.
	 */
	public PurchaseOrderVO setVendorInfo(PurchaseOrderVO vo, String vendorId) throws DBAccessException, BizException {
	
	    CustomerVendorAddressVO vendor = (new AddressDao(this.getBB2Account())).getCustomerVendorById(vendorId);
		if (vendor != null) {
			vo.setVendorId(vendorId);
			
			//only fill the values that are still null or blank
			if (vo.getCarrier() == null || vo.getCarrier().trim().equals(""))
				vo.setCarrier(vendor.getVendorCarrier());
			if (vo.getCarrierAccount() == null || vo.getCarrierAccount().trim().equals(""))
				vo.setCarrierAccount(vendor.getVendorCarrierAccount());
			if (vo.getCurrency() == null || vo.getCurrency().trim().equals(""))
				vo.setCurrency(vendor.getCurrency());
			vo.setDelayDays(vendor.getVendorShippingDays());
			if (vo.getIncoterm() == null || vo.getIncoterm().trim().equals(""))
				vo.setIncoterm(vendor.getVendorIncoterm());
			if (vo.getIncotermPlacePort() == null || vo.getIncotermPlacePort().trim().equals(""))
				vo.setIncotermPlacePort(vendor.getVendorIncotermPlacePort());

			if (vo.getLanguage() == null || vo.getLanguage().trim().equals(""))
				vo.setLanguage(vendor.getLanguage());
			if (vo.getShipVia() == null || vo.getShipVia().trim().equals(""))
				vo.setShipVia(vendor.getVendorShipVia());
			if (vo.getTerms() == null || vo.getTerms().trim().equals(""))
				vo.setTerms(vendor.getVendorTerms());		

			// The rate is looked up after the currency may have been filled in, so the vendor's
			// currency is used when the order had none.
			BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(new Date(), vo.getCurrency(), this.getBB2Account());
			// A missing, zero or negative rate falls back to 1, so the exchange value set here is
			// always positive.
			exchange = (exchange == null || exchange.compareTo(BigDecimal.ZERO) <= 0) ? BigDecimal.ONE : exchange;
			vo.setExchange(exchange);
			
		}

		return vo;
	
	}
        
        
	/**
	 * Same rules as the value-object overload, applied to the persistent PurchaseOrder and the
	 * vendor record for purchase orders.
	 */
	public PurchaseOrder setVendorInfo(PurchaseOrder po, String vendorId) throws DBAccessException, BizException {
	
	    CustomerVendorAddress vendor = (new AddressDao(this.getBB2Account())).getCustomerVendorPOById(vendorId);
		if (vendor != null) {
			po.setVendorId(vendorId);
			
			//only fill the values that are still null or blank
			if (po.getCarrier() == null || po.getCarrier().trim().equals(""))
				po.setCarrier(vendor.getVendorCarrier());
			if (po.getCarrierAccount() == null || po.getCarrierAccount().trim().equals(""))
				po.setCarrierAccount(vendor.getVendorCarrierAccount());
			if (po.getCurrency() == null || po.getCurrency().trim().equals(""))
				po.setCurrency(vendor.getCurrency());
			po.setDelayDays(vendor.getVendorShippingDays());
			if (po.getIncoterm() == null || po.getIncoterm().trim().equals(""))
				po.setIncoterm(vendor.getVendorIncoterm());
			if (po.getIncotermPlacePort() == null || po.getIncotermPlacePort().trim().equals(""))
				po.setIncotermPlacePort(vendor.getVendorIncotermPlacePort());

			if (po.getLanguage() == null || po.getLanguage().trim().equals(""))
				po.setLanguage(vendor.getLanguage());
			if (po.getShipVia() == null || po.getShipVia().trim().equals(""))
				po.setShipVia(vendor.getVendorShipVia());
			if (po.getTerms() == null || po.getTerms().trim().equals(""))
				po.setTerms(vendor.getVendorTerms());		

			BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(new Date(), po.getCurrency(), this.getBB2Account());
			exchange = (exchange == null || exchange.compareTo(BigDecimal.ZERO) <= 0) ? BigDecimal.ONE: exchange;
			po.setExchange(exchange);
			
		}

		return po;
	
	}

	
        /**
         * set the part's info to the purchase order item vo
         * @param PurchaseOrderItemVO vo
         * @param BB2Part part
         * @param String language
         * @return PurchaseOrderItemVO
         */
	public PurchaseOrderItemVO setBB2PartInfo(PurchaseOrderItemVO vo, BB2Part part, String language) throws DBAccessException {

            // The description is looked up even when the item already has one; the item's own
            // description is kept if it is not blank.
            String desc = (new BB2CommonDao(this.getBB2Account())).getBB2PartDescription(part, language);

            vo.setPartNumber(part.getPartPk().getPartNumber());
            vo.setPartType(part.getPartPk().getPartType());
            vo.setPartFrom(part.getPartFrom());
	
            if (vo.getDescription() == null || vo.getDescription().trim().equals(""))
                    vo.setDescription(desc);	
            return vo;
	
	}
        
    public PurchaseOrderItemVO setBB2PartInfo(PurchaseOrderItemVO vo, BB2Part part) throws DBAccessException {
			// An empty language is passed to the description lookup.
			return this.setBB2PartInfo(vo, part, "");	
	}
        
	/**
	 * Only when the tool exists are the part number, type and description overwritten, and the
	 * source is set to "TOOL ROOM". Otherwise vo is returned unchanged.
	 */
	public PurchaseOrderItemVO setToolInfo(PurchaseOrderItemVO vo, PartPK partPk) throws DBAccessException {
	
	    ToolVO tool = (new ToolDao(this.getBB2Account())).getToolByPk(partPk);
		if (tool != null) {
			vo.setPartNumber(partPk.getPartNumber());
			vo.setPartType(partPk.getPartType());
			vo.setPartFrom("TOOL ROOM");
			vo.setDescription(tool.getDescription());	
		}

		return vo;
	
	}
	
	/**
	 * Returns zero instead of null when the item is not found or its received quantity is null.
	 */
	public BigDecimal getPoRecQty(PurchaseOrderItemPK pk) throws DBAccessException{
		HashMap map = new HashMap();
		map.put("PURCHASEORDERNUMBER", pk.getPurchaseOrderNumber());
		map.put("PURCHASEORDERITEMNUMBER", pk.getPurchaseOrderItemNumber());
		String hql="select quantityReceived from PurchaseOrderItem where pk.purchaseOrderNumber=:PURCHASEORDERNUMBER and pk.purchaseOrderItemNumber=:PURCHASEORDERITEMNUMBER";
		BigDecimal qty= BigDecimal.ZERO;
		Object obj=this.queryObject(hql, map);
		if(obj!=null){
			qty=(BigDecimal)obj;
		}
		
		return qty;
	}
	
	/**
	 * Returns zero instead of null when the item is not found or its ordered quantity is null.
	 */
	public BigDecimal getPoQty(PurchaseOrderItemPK pk) throws DBAccessException{
		HashMap map = new HashMap();
		map.put("PURCHASEORDERNUMBER", pk.getPurchaseOrderNumber());
		map.put("PURCHASEORDERITEMNUMBER", pk.getPurchaseOrderItemNumber());
		String hql="select quantityOrdered from PurchaseOrderItem where pk.purchaseOrderNumber=:PURCHASEORDERNUMBER and pk.purchaseOrderItemNumber=:PURCHASEORDERITEMNUMBER";
		BigDecimal qty= BigDecimal.ZERO;
		Object obj=this.queryObject(hql, map);
		if(obj!=null){
			qty=(BigDecimal)obj;
		}
		
		return qty;
		
	}

	
	/**
	 * Get the grand total of a PO
	 * 
	 * @param poNumber
	 * @return
	 * @throws DBAccessException
	 */
	public BigDecimal getPoGrandTotal(String poNumber)
			throws DBAccessException {
		HashMap params = new HashMap();
		params.put("PURCHASEORDERNUMBER", poNumber);
		final String hql = "select grantTotal from PurchaseOrder po where po.purchaseOrderNumber=:PURCHASEORDERNUMBER ";
		Object obj = queryObject(hql, params);
		BigDecimal qty = BigDecimal.ZERO;
		// An order that is not found, or that has no stored total, reports zero rather than null.
		if (obj != null) {
			qty = (BigDecimal) obj;
		}
		return qty;
	}
	
	/**
	 * get the part of a PO item from DB
	 * 
	 * @param pk
	 * @return
	 * @throws DBAccessException
	 */
	public BB2Part getPoItemPart(PurchaseOrderItemPK pk)
			throws DBAccessException {
		HashMap params = new HashMap();
		params.put("PURCHASEORDERNUMBER", pk
				.getPurchaseOrderNumber());
		params.put("PURCHASEORDERITEMNUMBER", pk
				.getPurchaseOrderItemNumber());
		final String hql = "select partNumber, partType, partFrom from PurchaseOrderItem where pk.purchaseOrderNumber=:PURCHASEORDERNUMBER and pk.purchaseOrderItemNumber=:PURCHASEORDERITEMNUMBER";
		List poList = query(hql, params, 0, 1);
		BB2Part part = null;
		// Only the first matching row is used. A missing item gives null rather than an exception.
		if (poList != null && poList.size() > 0) {
			Object[] obj = (Object[]) poList.get(0);
			String pn = (String) obj[0];
			String pa = (String) obj[1];
			String pnFrom = (String) obj[2];
			// A blank source falls back to inventory, and a blank type falls back to "P/A", so the
			// returned part always has both values set.
			if (pnFrom == null || pnFrom.trim().equalsIgnoreCase("")) {
				pnFrom = "INVENTORY";
			}
			if (pa == null || pa.trim().equalsIgnoreCase("")) {
				pa = "P/A";
			}
			part = new BB2Part(pn, pa, pnFrom);
		}
		return part;
	}
	
	/**
	 * Computes and stores the per-line money fields on the item itself and returns the same
	 * object. A null item or key yields null. All the numeric inputs must be non-null.
	 */
	public PurchaseOrderItemVO countAccount(PurchaseOrderItemVO itemVo) throws DBAccessException{
		if (itemVo == null || itemVo.getPk()== null) return null;
		// start count
		BigDecimal qty = itemVo.getQuantityOrdered();
		BigDecimal qtyRec = itemVo.getQuantityReceived();
		BigDecimal cost = itemVo.getCostPerUnit();
		// Discount and tax are stored as percentages and moved two places left to get fractions.
		// For example, 15 becomes 0.15. Both getters must not return null.
		BigDecimal discount = itemVo.getDiscount().movePointLeft(2) ; //maybe 0~1 , not 0~100
		BigDecimal taxRate = itemVo.getTaxRate().movePointLeft(2);
		
    	//all received qty *cost
   	 	BigDecimal apReceived = qtyRec.multiply(cost).multiply(BigDecimal.ONE.subtract(discount)).setScale(2, BigDecimal.ROUND_HALF_UP);
   	 	BigDecimal itemSubTotal = qty.multiply(cost).setScale(2, BigDecimal.ROUND_HALF_UP); //item total
   	 	
   	 	// The discount is applied to the already rounded subtotal. Each total keeps two decimals
   	 	// on its own, so apNet is the exact difference of rounded values.
   	 	BigDecimal itemTotalDiscount = itemSubTotal.multiply(discount).setScale(2, BigDecimal.ROUND_HALF_UP); //item total discount
   	 	
	   	
	   	BigDecimal apNet = itemSubTotal.subtract(itemTotalDiscount);
	   	
	   	// The open amount is what has been ordered but not yet received. It goes negative if more
	   	// is received than ordered.
	   	BigDecimal apOpen = apNet.subtract(apReceived);
	   	
   	 	// Tax is charged on the discounted, unrounded extended cost and rounded only once, at the
   	 	// end.
   	 	BigDecimal itemTotalTax = qty.multiply(cost).multiply(BigDecimal.ONE.subtract(discount)).multiply(taxRate).setScale(2, BigDecimal.ROUND_HALF_UP); //item total tax
   	 	
	   	
		BigDecimal apTotal = apNet.add(itemTotalTax);
		
		// if use price with tax
		boolean useTax = itemVo.isUsePriceWithTax();
		if(useTax){
	   		CompanySettingsDao coDao = new CompanySettingsDao(this.getBB2Account()); 
	   		int decimalPlaces =coDao.getCompanySettingsPO().getDecimalLength();
	   		
	   		
	   		BigDecimal priceWithTax = itemVo.getCostPerUnitWithTax();
	   		// Solve the single price
	   		BigDecimal netPrice = priceWithTax.divide(BigDecimal.ONE.add(taxRate),decimalPlaces,BigDecimal.ROUND_HALF_UP);
	   		// Backs the pre-discount unit cost out of the discounted net price so that cost * (1 -
	   		// discount) gives netPrice again. For example, a 10 percent discount turns a net price
	   		// of 90.00 into a cost of 100.00.
	   		cost = netPrice.divide(BigDecimal.ONE.subtract(discount), decimalPlaces,BigDecimal.ROUND_HALF_UP);
	   		
	   		// Every line total is recomputed from the derived cost, which replaces the stored cost
	   		// for this calculation only. The stored costPerUnit is left as it was.
	   		apReceived = qtyRec.multiply(cost).multiply(BigDecimal.ONE.subtract(discount)).setScale(2, BigDecimal.ROUND_HALF_UP);
	   	 	itemSubTotal = qty.multiply(cost).setScale(2, BigDecimal.ROUND_HALF_UP); //item total
	   	 	
	   	 	itemTotalDiscount = itemSubTotal.multiply(discount).setScale(2, BigDecimal.ROUND_HALF_UP); //item total discount
		   	
		   	apNet = itemSubTotal.subtract(itemTotalDiscount);
		   	
		   	apOpen = apNet.subtract(apReceived);
	   	 		
	   		// In tax-inclusive mode, tax is the per-unit gap between the gross and net price times
	   		// the ordered quantity. It is not the net total times the rate, so it matches what the
	   		// user typed.
	   		itemTotalTax = priceWithTax.subtract(netPrice).multiply(qty).setScale(2, BigDecimal.ROUND_HALF_UP);
	   		
			apTotal = apNet.add(itemTotalTax);
		}
		
		itemVo.setApNet(apNet.setScale(2, BigDecimal.ROUND_HALF_UP));
		itemVo.setApOpen(apOpen.setScale(2, BigDecimal.ROUND_HALF_UP));
		itemVo.setApTotal(apTotal.setScale(2, BigDecimal.ROUND_HALF_UP));
		
		itemVo.setItemSubTotal(itemSubTotal.setScale(2, BigDecimal.ROUND_HALF_UP));
		itemVo.setItemTotalDiscount(itemTotalDiscount.setScale(2, BigDecimal.ROUND_HALF_UP));
		itemVo.setItemTotalTax(itemTotalTax.setScale(2, BigDecimal.ROUND_HALF_UP));
		itemVo.setApReceived(apReceived.setScale(2, BigDecimal.ROUND_HALF_UP));
		
		return itemVo;
	}	
	
	/**
	 * Recomputes every line, then rolls the line fields up into the order header. A missing item
	 * collection leaves the header untouched. An empty collection zeroes the totals except for
	 * freight.
	 */
	public PurchaseOrderVO countAccount(PurchaseOrderVO vo) throws DBAccessException {
		if (vo == null) return null;
		if (vo.getPurchaseOrderItem() == null) return vo;
		
		Iterator it = vo.getPurchaseOrderItem().iterator();
		BigDecimal apSub = BigDecimal.ZERO;
		BigDecimal apDisc = BigDecimal.ZERO;// totalDiscount
		BigDecimal apNet = BigDecimal.ZERO;
		BigDecimal apRcvd = BigDecimal.ZERO;
		BigDecimal apOpen = BigDecimal.ZERO;
		BigDecimal apTax = BigDecimal.ZERO;
		BigDecimal apTotal = BigDecimal.ZERO;
		while(it.hasNext()){
			PurchaseOrderItemVO item = (PurchaseOrderItemVO) it.next();
			// Each line is recalculated before it is summed, so the header never adds stale line
			// values.
			item = countAccount(item);
			apSub = apSub.add(item.getItemSubTotal()); 
			apDisc = apDisc.add(item.getItemTotalDiscount());
			apNet = apNet.add(item.getApNet());
			apRcvd = apRcvd.add(item.getApReceived());
			apOpen = apOpen.add(item.getApOpen());
			apTax = apTax.add(item.getItemTotalTax());
			apTotal = apTotal.add(item.getApTotal());
		}
		// add total freight
		apTotal = apTotal.add(vo.getTotalFreight());
		
		vo.setSubTotal(apNet.setScale(2, BigDecimal.ROUND_HALF_UP));    
		vo.setTotalDiscount(apDisc.setScale(2,BigDecimal.ROUND_HALF_UP));
		vo.setApNet(apNet.setScale(2, BigDecimal.ROUND_HALF_UP));
		vo.setApReceived(apRcvd.setScale(2, BigDecimal.ROUND_HALF_UP));
		vo.setApOpen(apOpen.setScale(2, BigDecimal.ROUND_HALF_UP));
		vo.setTotalTax(apTax.setScale(2, BigDecimal.ROUND_HALF_UP));
		vo.setGrantTotal(apTotal.setScale(2, BigDecimal.ROUND_HALF_UP));
		
		return vo;
	}
	
	/**
	 * Same arithmetic as the value-object overload, applied to the persistent item.
	 */
	public PurchaseOrderItem countAccount(PurchaseOrderItem itemPo) throws DBAccessException{
		if (itemPo == null || itemPo.getPk()== null) return null;
		// start count
		BigDecimal qty = itemPo.getQuantityOrdered();
		BigDecimal qtyRec = itemPo.getQuantityReceived();
		BigDecimal cost = itemPo.getCostPerUnit();
		BigDecimal discount = itemPo.getDiscount().movePointLeft(2) ; //maybe 0~1 , not 0~100
		BigDecimal taxRate = itemPo.getTaxRate().movePointLeft(2);
		
    	//all received qty *cost
   	 	BigDecimal apReceived = qtyRec.multiply(cost).multiply(BigDecimal.ONE.subtract(discount)).setScale(2, BigDecimal.ROUND_HALF_UP);
   	 	BigDecimal itemSubTotal = qty.multiply(cost).setScale(2, BigDecimal.ROUND_HALF_UP); //item total
   	 	
   	 	BigDecimal itemTotalDiscount = itemSubTotal.multiply(discount).setScale(2, BigDecimal.ROUND_HALF_UP); //item total discount
   	 	
	   	
	   	BigDecimal apNet = itemSubTotal.subtract(itemTotalDiscount);
	   	
	   	BigDecimal apOpen = apNet.subtract(apReceived);
	   	
   	 	BigDecimal itemTotalTax = qty.multiply(cost).multiply(BigDecimal.ONE.subtract(discount)).multiply(taxRate).setScale(2, BigDecimal.ROUND_HALF_UP); //item total tax
   	 	
	   	
		BigDecimal apTotal = apNet.add(itemTotalTax);
		
		// if use price with tax
		boolean useTax = itemPo.isUsePriceWithTax();
		if(useTax){
	   		CompanySettingsDao coDao = new CompanySettingsDao(this.getBB2Account()); 
	   		int decimalPlaces =coDao.getCompanySettingsPO().getDecimalLength();
	   		
	   		
	   		BigDecimal priceWithTax = itemPo.getCostPerUnitWithTax();
	   		// Solve the single price
	   		//netPrice = priceWithTax/(1+taxRate)
	   		//cost = netPrice/(1-discount)
	   		BigDecimal netPrice = priceWithTax.divide(BigDecimal.ONE.add(taxRate),decimalPlaces,BigDecimal.ROUND_HALF_UP);
	   		cost = netPrice.divide(BigDecimal.ONE.subtract(discount), decimalPlaces,BigDecimal.ROUND_HALF_UP);
	   		
	   		apReceived = qtyRec.multiply(cost).multiply(BigDecimal.ONE.subtract(discount)).setScale(2, BigDecimal.ROUND_HALF_UP);
	   	 	itemSubTotal = qty.multiply(cost).setScale(2, BigDecimal.ROUND_HALF_UP); //item total
	   	 	
	   	 	itemTotalDiscount = itemSubTotal.multiply(discount).setScale(2, BigDecimal.ROUND_HALF_UP); //item total discount
		   	
		   	apNet = itemSubTotal.subtract(itemTotalDiscount);
		   	
		   	apOpen = apNet.subtract(apReceived);
	   	 		
	   		itemTotalTax = priceWithTax.subtract(netPrice).multiply(qty).setScale(2, BigDecimal.ROUND_HALF_UP);
	   		
			apTotal = apNet.add(itemTotalTax);
		}
		
		itemPo.setApNet(apNet.setScale(2, BigDecimal.ROUND_HALF_UP));
		itemPo.setApOpen(apOpen.setScale(2, BigDecimal.ROUND_HALF_UP));
		itemPo.setApTotal(apTotal.setScale(2, BigDecimal.ROUND_HALF_UP));
		
		itemPo.setItemSubTotal(itemSubTotal.setScale(2, BigDecimal.ROUND_HALF_UP));
		itemPo.setItemTotalDiscount(itemTotalDiscount.setScale(2, BigDecimal.ROUND_HALF_UP));
		itemPo.setItemTotalTax(itemTotalTax.setScale(2, BigDecimal.ROUND_HALF_UP));
		itemPo.setApReceived(apReceived.setScale(2, BigDecimal.ROUND_HALF_UP));
		
		return itemPo;
	}	
	
	/**
	 * Same roll-up as the value-object overload, applied to the persistent order and its items.
	 */
	public PurchaseOrder countAccount(PurchaseOrder po) throws DBAccessException {
		if (po == null) return null;
		if (po.getPurchaseOrderItem() == null) return po;
		
		Iterator it = po.getPurchaseOrderItem().iterator();
		BigDecimal apSub = BigDecimal.ZERO;
		BigDecimal apDisc = BigDecimal.ZERO;// totalDiscount
		BigDecimal apNet = BigDecimal.ZERO;
		BigDecimal apRcvd = BigDecimal.ZERO;
		BigDecimal apOpen = BigDecimal.ZERO;
		BigDecimal apTax = BigDecimal.ZERO;
		BigDecimal apTotal = BigDecimal.ZERO;
		while(it.hasNext()){
			PurchaseOrderItem item = (PurchaseOrderItem) it.next();
			item = countAccount(item);
			apSub = apSub.add(item.getItemSubTotal()); 
			apDisc = apDisc.add(item.getItemTotalDiscount());
			apNet = apNet.add(item.getApNet());
			apRcvd = apRcvd.add(item.getApReceived());
			apOpen = apOpen.add(item.getApOpen());
			apTax = apTax.add(item.getItemTotalTax());
			apTotal = apTotal.add(item.getApTotal());
		}
		// add total freight
		apTotal = apTotal.add(po.getTotalFreight());
		
		po.setSubTotal(apNet.setScale(2, BigDecimal.ROUND_HALF_UP));
		po.setTotalDiscount(apDisc.setScale(2,BigDecimal.ROUND_HALF_UP));
		po.setApNet(apNet.setScale(2, BigDecimal.ROUND_HALF_UP));
		po.setApReceived(apRcvd.setScale(2, BigDecimal.ROUND_HALF_UP));
		po.setApOpen(apOpen.setScale(2, BigDecimal.ROUND_HALF_UP));
		po.setTotalTax(apTax.setScale(2, BigDecimal.ROUND_HALF_UP));
		po.setGrantTotal(apTotal.setScale(2, BigDecimal.ROUND_HALF_UP));
		
		return po;
	}

	/**
	 * re-count po's account info
	 * 
	 * @param poNumber
	 * @throws DBAccessException
	 */
	public void reCount( String poNumber ) throws DBAccessException {
		// An unknown order number makes this a silent no-op.
		PurchaseOrder po = getPurchaseOrderPoByPoNumber( poNumber );
		if (po == null) return;
		//count total
		po = countAccount(po);
		// Totals are saved only after every line and the header have been recalculated in memory.
		update(po);
	}

	/**
	 * Init PurchaseOrderItem when add in one part.
	 * 
	 * @param purchaseOrderNumber
	 * @param itemNum
	 * @return
	 * @throws DBAccessException
	 */
	public PurchaseOrderItemVO initPurchaseOrderItemForPart(String purchaseOrderNumber, String itemNum, PartPK partPk, BigDecimal qty)
			throws DBAccessException, BizException {
		PurchaseOrderVO vo = getPurchaseOrderByPoNumber(purchaseOrderNumber);
		return this.initPurchaseOrderItemForPart(vo, itemNum, partPk, qty);
	}

	/**
	 * Init PurchaseOrderItem when add in one part.
	 * 
	 * @param vo
	 * @param itemNum
	 * @return
	 * @throws DBAccessException
	 */
	public PurchaseOrderItemVO initPurchaseOrderItemForPart(PurchaseOrderVO vo, String itemNum, PartPK partPk, BigDecimal qty)
			throws DBAccessException, BizException {
		// Builds an unsaved line for the given part on an existing order. It returns null when the
		// order is null. Later pricing sources override earlier ones in this order: standard cost,
		// vendor price agent or part-vendor price, then contract price.
		String languageCode = null;
		PartVO part = new PartDao(this.getBB2Account()).getPartByPk(partPk);
		
		if (vo != null) {
			languageCode = vo.getLanguage();
			PurchaseOrderItemVO item = new PurchaseOrderItemVO();
			String newItemNumber = itemNum;
			if (BB2Util.isEmptyString(newItemNumber)) {
				// make item number
				String itemNumber = itemNum;
				if (itemNum.length() > 3) {
					itemNumber = itemNum.substring(itemNum.length() - 3);
				}
				String newItemNum = itemNumber.trim().equals("") ? getNextPurchaseOrderItemNumber(vo) : itemNumber;
				// Item numbers are three-digit, zero-padded strings. For example, 7 becomes "007".
				DecimalFormat numberFormat = new DecimalFormat("000");
				numberFormat.setGroupingUsed(false);
				numberFormat.setMaximumIntegerDigits(3);
				numberFormat.setMinimumIntegerDigits(3);
				numberFormat.setMaximumFractionDigits(0);
				newItemNumber = numberFormat.format(new Integer(newItemNum).intValue());
			}
			PurchaseOrderItemPK itemPk = new PurchaseOrderItemPK(vo.getPurchaseOrderNumber(), newItemNumber);
			item.setPk(itemPk);
			item.setPartNumber(partPk.getPartNumber());
			item.setPartType(partPk.getPartType());
			item.setPartFrom("INVENTORY");
			
			// calculate exchange rate
			String currency = vo.getCurrency();
			BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(new Date(), currency, this.getBB2Account());
			// A missing exchange rate counts as 1, so the standard cost is kept in its own
			// currency.
			exchange = exchange == null ? BigDecimal.ONE : exchange;
			if (part != null) {
				if (part.getPartInventory() != null) {
					item.setCostPerUnit(part.getPartInventory().getStandardCost().multiply(exchange).setScale(
							CompanySettingsDao.getDecimalLength(this.getBB2Account()), BigDecimal.ROUND_HALF_UP));
				}
				// description
				String desc = CommonUtil.getPartDescription(new BB2Part(partPk, "INVENTORY"), languageCode, this.getBB2Account().getSystem());
				item.setDescription(desc);
				item.setDwg(part.getDrawing());
				item.setTraceable(part.getDetectionStandard());
				item.setTraceableLevel(part.getTraceableLevel());
				item.setModelNumber(part.getModelNumber());
				item.setRevision(part.getRevision());
				item.setUnit(part.getPartUnit());
				item.setPoUnit(part.getPartPoUnit());
				if (BB2Util.isNotEmptyString(part.getPartPoUnit())){
					item.setUsePoUnit(true);
				} else {
					item.setUsePoUnit(false);
				}
				item.setPoUnitRate(part.getPartPoUnitRate());

				item.setProductCode(part.getProductCode());
				item.setCommodityCode(part.getCommodityCode());
				if (null != item.getPoUnit() && !item.getPoUnit().trim().isEmpty()) {
					// When a PO unit is set, the PO quantity is the base quantity divided by the
					// unit rate, to four places. For example, 24 at a rate of 12 gives 2.0000. The
					// rate must be non-zero.
					item.setPoUnitQty(qty.divide(part.getPartPoUnitRate(), 4, BigDecimal.ROUND_HALF_UP));
				} else {
					item.setPoUnitQty(qty);
				}
			} else {
				item.setCostPerUnit(BigDecimal.ZERO);
			}
			VendorQtyPriceDao vqpDao = new VendorQtyPriceDao(this.getBB2Account());
			VendorPriceAgent agent = vqpDao.getVendorPriceAgent(new BB2Part(partPk, "INVENTORY"), qty, vo.getVendorId());
			PartVendor partVendor = getPartVendorCost(partPk, vo.getVendorId());
			if (agent != null && agent.getPrice() != null) {
				BigDecimal voExchange = CommonUtil.getCurrencyExchangeRate(new Date(), vo.getCurrency(), this.getBB2Account());
				BigDecimal pvExchange = CommonUtil.getCurrencyExchangeRate(new Date(), agent.getPrice().getCurrency(), this.getBB2Account());
				if (voExchange == null || voExchange.compareTo(BigDecimal.ZERO) == 0)
					voExchange = BigDecimal.ONE;
				if (pvExchange == null || pvExchange.compareTo(BigDecimal.ZERO) == 0)
					pvExchange = BigDecimal.ONE;
				// Converts the price into the order currency as value * rate(order) / rate(price).
				// A missing or zero rate counts as 1 to avoid dividing by zero.
				BigDecimal voCost = agent.getPrice().getValue().multiply(voExchange).divide(pvExchange, 4, BigDecimal.ROUND_HALF_UP);
				item.setCostPerUnit(voCost);
				if (partVendor != null) {
					item.setDateRequired(BB2Util.getDateAfter(partVendor.getVendorLeadTime().intValue()));
				}
			} else if (partVendor != null) {
				// use vendor cost
				if (vo.getCurrency().trim().equalsIgnoreCase(partVendor.getVendorCurrency())
						|| partVendor.getVendorCurrency().trim().equalsIgnoreCase("") || vo.getCurrency().trim().equalsIgnoreCase("")) {
					item.setCostPerUnit(partVendor.getVendorPrice());
				} else {
					// vendor price * exchange(vo) / exchange(vendor currency)
					BigDecimal voExchange = CommonUtil.getCurrencyExchangeRate(new Date(), vo.getCurrency(), this.getBB2Account());
					BigDecimal pvExchange = CommonUtil.getCurrencyExchangeRate(new Date(), partVendor.getVendorCurrency(), this.getBB2Account());
					if (voExchange == null || voExchange.compareTo(BigDecimal.ZERO) == 0)
						voExchange = BigDecimal.ONE;
					if (pvExchange == null || pvExchange.compareTo(BigDecimal.ZERO) == 0)
						pvExchange = BigDecimal.ONE;
					BigDecimal voCost = partVendor.getVendorPrice().multiply(voExchange).divide(pvExchange, 4, BigDecimal.ROUND_HALF_UP);
					item.setCostPerUnit(voCost);
				}
				item.setDateRequired(BB2Util.getDateAfter(partVendor.getVendorLeadTime().intValue()));
			}
			// status
			if (vo.getStatus().equals("CLOSED")) {
				item.setStatus("OPEN");
			} else {
				item.setStatus(vo.getStatus());
			}

			// Tax, discount, delay and shipping are copied from the first non-null existing line,
			// so all lines on an order stay consistent.
			if (!vo.getPurchaseOrderItem().isEmpty()) {
				Iterator it = vo.getPurchaseOrderItem().iterator();
				while (it.hasNext()) {
					PurchaseOrderItemVO item0 = (PurchaseOrderItemVO) it.next();
					if (item0 != null) {
						item.setTaxRate(item0.getTaxRate());
						item.setDiscount(item0.getDiscount());
						item.setDelayDays(item0.getDelayDays());
						// The first line's required date is taken only when this line's date is
						// today or earlier, or was never moved forward by a lead time.
						if (item.getDateRequired().compareTo(new Date()) <= 0) {
							item.setDateRequired(item0.getDateRequired());
						}
						item.setShipVia(item0.getShipVia());
						item.setOriginal(item0.getOriginal());
						break;
					}
				}
			} else {
				// set vendor discount/shipDelay/tax
				AddressDao addrDao = new AddressDao(this.getBB2Account());
				CustomerVendorAddress vendor = addrDao.getCustomerVendorPOById(vo.getVendorId());
				if (vendor != null) {
					BigDecimal taxRate = BigDecimal.ZERO;
					// A vendor's own tax rate wins. Otherwise the rate is looked up by zip code,
					// and a zero or missing result leaves the rate at 0.
					if (vendor.isUseVTaxRate()) {
						taxRate = vendor.getVendorTaxRate()==null? BigDecimal.ZERO : vendor.getVendorTaxRate();
						taxRate = taxRate.setScale(4, BigDecimal.ROUND_HALF_UP);
					} else {
						String zipcode = vendor.getZip();
						if (zipcode != null && !zipcode.trim().equalsIgnoreCase("")) {
							ZipCodeTaxDao zipdao = new ZipCodeTaxDao(this.getBB2Account());
							BigDecimal taxrate = zipdao.getTaxRate("PURCHASE_TAXRATE", zipcode);
							if (taxrate != null && taxrate.compareTo(BigDecimal.ZERO) != 0) {
								taxRate = taxrate.setScale(4, BigDecimal.ROUND_HALF_UP);
							}
						}
					}
					item.setTaxRate(taxRate);
					item.setDiscount(vendor.getVendorDiscount());
					item.setDelayDays(vendor.getVendorShippingDays());
				} else {
					item.setTaxRate(BigDecimal.ZERO);
					item.setDiscount(BigDecimal.ZERO);
					item.setDelayDays(0);
				}
			}

			// get price from contract
			if (!"NA".equalsIgnoreCase(item.getPartNumber())) {
				BB2Part bb2part = new BB2Part(partPk, "INVENTORY");
				ContractDao dao = new ContractDao(this.getBB2Account());
				VendorContractPriceItemVO cp = dao.getOpenVendorContractPriceItemVO(vo.getVendorId(), bb2part, vo.getCurrency());
				if (cp != null) {
					// An open contract price replaces any earlier cost and discount and records
					// the contract number in the comments.
					item.setCostPerUnit(cp.getListPrice().setScale(
							4,
							BigDecimal.ROUND_HALF_UP));
					item
							.setDiscount(cp.getDiscount().setScale(
									4,
									BigDecimal.ROUND_HALF_UP));
					item.setItemComments(cp.getPk().getContractNumber()
							+ " : " + cp.getComments());
				}
				// get discount from price list
				if (agent != null && agent.getPrice() != null && agent.getDiscount() != null) {
					item.setDiscount(agent.getDiscount());
				}
			}

			//Arrive date
			item.setArriveDate(BB2Util.getDateAfter(item.getDateRequired(), item.getDelayDays()));
			
			item.setQuantityOrdered(qty);
			
			// The gross unit price is cost * (1 - discount/100) * (1 + tax/100), rounded to the
			// company's decimal length. For example, 100 at 10 percent discount and 7 percent tax
			// gives 96.30.
			BigDecimal costPerUnitWithTax = item.getCostPerUnit().multiply(BigDecimal.ONE.subtract(item.getDiscount().divide(new BigDecimal(100)))).multiply(item.getTaxRate().divide(new BigDecimal(100),BigDecimal.ROUND_HALF_UP).add(BigDecimal.ONE)).setScale(
					CompanySettingsDao.getDecimalLength(this.getBB2Account()), BigDecimal.ROUND_HALF_UP);
			
			item.setCostPerUnitWithTax(costPerUnitWithTax);

			return item;
		}
		return null;
	}


	/*
	 * DAO module for <b>PurchaseOrder</b>.
	 */

        /**
         * Builds an unsaved item for a tool-room part on an existing order. It returns null when
         * no order has that number. Cost is set in layers, and each later step overrides the
         * earlier ones: standard cost, then quantity price or vendor table price, then an open
         * vendor contract.
         */
        public PurchaseOrderItemVO initPurchaseOrderItemForTool(String purchaseOrderNumber,
			String itemNum, PartPK partPk, BigDecimal qty) throws DBAccessException, BizException {
        PurchaseOrderVO vo = getPurchaseOrderByPoNumber(purchaseOrderNumber);
        String languageCode = null;
        ToolDao toolDao = new ToolDao(getBB2Account());
        ToolVO tool = toolDao.getToolByPk(partPk);
        if (vo != null) {
            languageCode = vo.getLanguage();
            PurchaseOrderItemVO item = new PurchaseOrderItemVO();
            String itemNumber = itemNum;
            // Only the last three characters are kept, so "PO-0012" becomes "012".
            if (itemNum.length() > 3) {
                itemNumber = itemNum.substring(itemNum.length() - 3);
            }
            // A blank item number means the next free number on the order is used.
            String newItemNum = itemNumber.trim().equals("") ? getNextPurchaseOrderItemNumber(vo) : itemNumber;
            DecimalFormat numberFormat = new DecimalFormat("000");
            numberFormat.setGroupingUsed(false);
            numberFormat.setMaximumIntegerDigits(3);
            numberFormat.setMinimumIntegerDigits(3);
            numberFormat.setMaximumFractionDigits(0);
            // This pads the number to three digits, so "7" becomes "007". The Integer constructor
            // throws NumberFormatException when the text is not numeric.
            String newItemNumber = numberFormat.format(new Integer(newItemNum).intValue());
            PurchaseOrderItemPK itemPk = new PurchaseOrderItemPK(purchaseOrderNumber, newItemNumber);
            item.setPk(itemPk);
            item.setPartNumber(partPk.getPartNumber());
            item.setPartType(partPk.getPartType());
            item.setPartFrom("TOOL ROOM");
            

            String currency = vo.getCurrency();
            BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(new Date(), currency, getBB2Account());
            // A missing rate counts as 1, so the standard cost passes through unconverted.
            exchange = (exchange == null ? BigDecimal.ONE : exchange);

            // With no tool record, cost starts at zero and a later price source may still fill it
            // in.
            if (tool != null) {
                if (tool.getPartInventory() != null) {
                    // Standard cost is multiplied by the order's currency rate and rounded to four
                    // decimal places.
                    item.setCostPerUnit(tool.getPartInventory().getStandardCost().multiply(exchange).setScale(4, BigDecimal.ROUND_HALF_UP));
                    item.setLeadTime(tool.getPartInventory().getLeadTime());
                } else {
                    item.setLeadTime(BigDecimal.ZERO);
                }
                String desc = CommonUtil.getPartDescription(new BB2Part(partPk, "TOOL ROOM"), languageCode, getBB2Account().getSystem());

                item.setDescription(desc);
                item.setDwg(tool.getDrawing());
                item.setModelNumber(tool.getModelNumber());
                item.setRevision(tool.getRevision());
                item.setUnit(tool.getPartUnit());
            } else {
                item.setCostPerUnit(BigDecimal.ZERO);
            }


            //check vendor quantity price list
            VendorQtyPriceDao vqpDao = new VendorQtyPriceDao(getBB2Account());
            VendorPriceAgent agent = vqpDao.getVendorPriceAgent(new BB2Part(partPk, "TOOL ROOM"), qty, vo.getVendorId());
            //check vendor table quote
            ToolVendor toolVendor = this.getToolVendorCost(partPk, vo.getVendorId());

            // A quantity price list entry takes priority over the vendor table price.
            if (agent != null && agent.getPrice() != null) {
                //cost from the quantity price, converted to the PO currency
                BigDecimal voExchange = CommonUtil.getCurrencyExchangeRate(new Date(), vo.getCurrency(), getBB2Account());
                BigDecimal pvExchange = CommonUtil.getCurrencyExchangeRate(new Date(), agent.getPrice().getCurrency(), getBB2Account());
                // Zero or missing rates are replaced by 1 so the division below cannot divide by
                // zero.
                voExchange = (voExchange == null || voExchange.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ONE : voExchange);
                pvExchange = (pvExchange == null || pvExchange.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ONE : pvExchange);

                // Example: a price of 10 in a currency with rate 2, on an order whose rate is 6,
                // gives 10 * 6 / 2 = 30.0000.
                BigDecimal voCost = (agent.getPrice().getValue()).multiply(voExchange).divide(pvExchange, 4, BigDecimal.ROUND_HALF_UP);
                item.setCostPerUnit(voCost);

                if (toolVendor != null) {
                    // The required date comes from the vendor lead time only when a vendor table
                    // row exists.
                    item.setDateRequired(BB2Util.getDateAfter(toolVendor.getVendorLeadTime()));
                }
            } else if (toolVendor != null) {
                //cost from vendor table
                if (vo.getCurrency().trim().equalsIgnoreCase(toolVendor.getVendorCurrency())
                        || toolVendor.getVendorCurrency().trim().equalsIgnoreCase("")
                        || vo.getCurrency().trim().equalsIgnoreCase("")) {

                    item.setCostPerUnit(toolVendor.getVendorPrice());

                } else {
                    //exchange rate of the PO currency
                    BigDecimal voExchange = CommonUtil.getCurrencyExchangeRate(new Date(), vo.getCurrency(), getBB2Account());
                    //exchange rate of the vendor currency
                    BigDecimal pvExchange = CommonUtil.getCurrencyExchangeRate(new Date(), toolVendor.getVendorCurrency(), getBB2Account());
                    voExchange = (voExchange == null || voExchange.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ONE : voExchange);
                    pvExchange = (pvExchange == null || pvExchange.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ONE : pvExchange);

                    // This is the same conversion as the quantity price: price times order rate
                    // divided by vendor rate, to four decimal places.
                    BigDecimal voCost = toolVendor.getVendorPrice().multiply(voExchange).divide(pvExchange, 4, BigDecimal.ROUND_HALF_UP);
                    item.setCostPerUnit(voCost);
                }

                item.setDateRequired(BB2Util.getDateAfter(toolVendor.getVendorLeadTime()));
            }
            item.setStatus(vo.getStatus());
            // Tax, discount, delay, ship via and original are copied from the first non-null
            // existing item. The break means later items are never read.
            if (!vo.getPurchaseOrderItem().isEmpty()) {
                Iterator it = vo.getPurchaseOrderItem().iterator();
                while (it.hasNext()) {
                    PurchaseOrderItemVO item0 = (PurchaseOrderItemVO) it.next();
                    if (item0 == null) {
                        continue;
                    }
                    item.setTaxRate(item0.getTaxRate());
                    item.setDiscount(item0.getDiscount());
                    item.setDelayDays(item0.getDelayDays());
                    // The existing item's required date replaces this one only when this one is
                    // today or earlier.
                    if (item.getDateRequired().compareTo(new Date()) <= 0) {
                        item.setDateRequired(item0.getDateRequired());
                    }
                    item.setShipVia(item0.getShipVia());
                    item.setOriginal(item0.getOriginal());
                    break;
                }
            } else {
                //get vendor customer delay days and tax rate
                AddressDao addrDao = new AddressDao(getBB2Account());
                // A new order with no items takes its terms from the vendor's address record.
                CustomerVendorAddress vendor = addrDao.getCustomerVendorPOById(vo.getVendorId());
                if (vendor != null) {
                    BigDecimal taxRate = BigDecimal.ZERO;
                    boolean useVTax = vendor.isUseVTaxRate();
                    // The vendor's own tax rate is used when flagged. Otherwise the rate comes
                    // from the purchase tax for the vendor's zip code.
                    if (useVTax == true) {
                        taxRate = (vendor.getVendorTaxRate() == null ? BigDecimal.ZERO : vendor.getVendorTaxRate());
                        taxRate = taxRate.setScale(4, BigDecimal.ROUND_HALF_UP);
                    } else {
                        String zipcode = vendor.getZip();

                        if (zipcode != null && !zipcode.trim().equalsIgnoreCase("")) {
                            ZipCodeTaxDao zipdao = new ZipCodeTaxDao(getBB2Account());
                            BigDecimal taxrate = zipdao.getTaxRate("PURCHASE_TAXRATE", zipcode);
                            // A zero or missing zip rate leaves the tax rate at zero.
                            if (taxrate != null && taxrate.compareTo(BigDecimal.ZERO) != 0) {
                                taxRate = taxrate.setScale(4, BigDecimal.ROUND_HALF_UP);
                            }
                        }
                    }
                    item.setTaxRate(taxRate);
                    item.setDiscount(vendor.getVendorDiscount());
                    item.setDelayDays(vendor.getVendorShippingDays());
                } else {
                    // With no vendor record, all terms default to zero.
                    item.setTaxRate(BigDecimal.ZERO);
                    item.setDiscount(BigDecimal.ZERO);
                    item.setDelayDays(0);
                }
            }
            //for vendor contract item
            BB2Part bb2part = new BB2Part(partPk, "TOOL ROOM");
            ContractDao conDao = new ContractDao(getBB2Account());
            VendorContractPriceItemVO cp = conDao.getOpenVendorContractPriceItemVO(vo.getVendorId(), bb2part, vo.getCurrency());
            // An open contract price for this vendor, part and currency overrides every earlier
            // cost and discount. Its contract number is recorded in the item comments.
            if (cp != null) {
                item.setCostPerUnit(cp.getListPrice().setScale(4, BigDecimal.ROUND_HALF_UP));
                item.setDiscount(cp.getDiscount().setScale(4, BigDecimal.ROUND_HALF_UP));
                item.setItemComments(cp.getPk().getContractNumber() + " : " + cp.getComments());
            }
            // This runs after the contract step, so a quantity discount wins over the contract
            // discount.
            if (agent != null && agent.getPrice() != null && agent.getDiscount() != null) {
                item.setDiscount(agent.getDiscount());
            }
            // Arrival date is the required date plus the delay days.
            item.setArriveDate(BB2Util.getDateAfter(item.getDateRequired(), item.getDelayDays()));
            item.setQuantityOrdered(qty);

            // Cost after discount and tax. For example, 100 * (1 - 10/100) * (1 + 8.25/100) =
            // 97.425, which becomes 97.43 at two decimal places. The second argument of the tax
            // divide is rounding mode HALF_UP, not a scale, so the result keeps the tax rate's own
            // scale.
            BigDecimal costPerUnitWithTax = (item.getCostPerUnit()
                    .multiply(BigDecimal.ONE.subtract(item.getDiscount().divide(new BigDecimal(100)))))
                    .multiply(item.getTaxRate().divide(new BigDecimal(100), BigDecimal.ROUND_HALF_UP).add(BigDecimal.ONE))
                    .setScale(CompanySettingsDao.getDecimalLength(getBB2Account()), BigDecimal.ROUND_HALF_UP);

            item.setCostPerUnitWithTax(costPerUnitWithTax);

            return item;
        } else {
            return null;
        }
    }

    

	public PurchaseOrderApprovalVO addPurchaseOrderApproval(PurchaseOrderApprovalVO purApprovalVO) throws DBAccessException {
		PurchaseOrderApproval po = (PurchaseOrderApproval) PVFactory.getInstance().getPO(purApprovalVO);
		// The employee id is passed as the key for the new record.
		PurchaseOrderApproval result = (PurchaseOrderApproval) add(po, po.getEmployeeId());
		return (PurchaseOrderApprovalVO) PVFactory.getInstance().getVO(result);
	}

	public void updatePurchaseOrderApproval(PurchaseOrderApprovalVO purApprovalVO) throws DBAccessException {
		PurchaseOrderApproval po = (PurchaseOrderApproval) PVFactory.getInstance().getPO(purApprovalVO);
		update(po);
	}

	public void deletePurchaseOrderApproval(String employeeId) throws DBAccessException {
		deletePO(PurchaseOrderApproval.class, employeeId);
	}

	public PurchaseOrderApprovalVO getPurchaseOrderApprovalByBizBoxUserNumber(String bizboxUserName) throws DBAccessException {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("BIZBOXUSERNAME", bizboxUserName);
		// Approval rows are linked to users through the user's reference id. Only the first match
		// is read.
		String hql = "select pa from PurchaseOrderApproval as pa, BizboxUser as user where pa.employeeId=user.refId and user.userName =:BIZBOXUSERNAME";
		List poList = query(hql, map, 0, 1);
		if (poList == null || poList.size() == 0) {
			return null;
		}
		PurchaseOrderApproval po = (PurchaseOrderApproval) poList.get(0);
		return (PurchaseOrderApprovalVO) PVFactory.getInstance().getVO(po);
	}

	/**
	 * Matches the approval's own user name, not the user table.
	 */
	public PurchaseOrderApprovalVO getPurchaseOrderApprovalByUserNumber(String userName) throws DBAccessException {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("USERNAME", userName);
		String hql = "from PurchaseOrderApproval where userName =:USERNAME";
		List poList = query(hql, map, 0, 1);
		if (poList == null || poList.size() == 0) {
			return null;
		}
		PurchaseOrderApproval po = (PurchaseOrderApproval) poList.get(0);
		return (PurchaseOrderApprovalVO) PVFactory.getInstance().getVO(po);
	}

	public PurchaseOrderApprovalVO getPurchaseOrderApprovalByEmployeeId(String employeeId) throws DBAccessException {
		return (PurchaseOrderApprovalVO) findByPk(PurchaseOrderApproval.class, employeeId);
	}

	public boolean isPurchaseOrderApprovalExistent(String employeeId) throws DBAccessException {
		HashMap<String,String> map =new HashMap<String,String>();
		map.put("EMPLOYEEID",employeeId);
		String hql = "select count(*) from PurchaseOrderApproval  where employeeId = :EMPLOYEEID";
		// True when at least one approval row has this employee id.
		return isExist(hql,map);
	}

	public List findAllPurchaseOrderApprovals(int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from PurchaseOrderApproval";
		// This is a paged read; null rows are skipped, so the result may be shorter than
		// maxLength.
		List list = query(hql, firstIndex, maxLength);
		List result = new ArrayList();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			PurchaseOrderApproval po = (PurchaseOrderApproval) it.next();
			if (po == null) {
				continue;
			}
			PurchaseOrderApprovalVO vo = (PurchaseOrderApprovalVO) PVFactory.getInstance().getVO(po);
			result.add(vo);
		}
		return result;
	}

	public int getAllPurchaseOrderApprovalsCount() throws DBAccessException {
		String hql = "select count(*) from PurchaseOrderApproval";
		return getCount(hql, null);
	}


	public void clearAllReferenceDocOnesToPurchaseOrderItem(PurchaseOrderItemPK pk) throws DBAccessException {
	}

	public void clearAllReferenceDocTwoesToPurchaseOrderItem(PurchaseOrderItemPK pk) throws DBAccessException {
		// The reference text is the order number and item number joined by a dot, such as
		// "P100.001". Matching references are cleared in work orders, sales orders and
		// nonconformance records.
		String referenceDoc = pk.getPurchaseOrderNumber() + "." + pk.getPurchaseOrderItemNumber();
		WorkOrderDao woDao = new WorkOrderDao(getBB2Account());
		SalesOrderDao salesDao = new SalesOrderDao(getBB2Account());
		NonConformanceDao ncrDao = new NonConformanceDao(getBB2Account());

		woDao.clearWorkOrderItemReferenceDocTwo(referenceDoc);
		salesDao.clearSalesOrderItemReferenceDocTwo(referenceDoc);
		ncrDao.clearNCRReferenceDocTwo(referenceDoc);
	}

	public void setReferenceDocTwoToPurchaseOrderItem(PurchaseOrderItemVO item) throws DBAccessException {
	}

	public boolean addPurchaseOrderItemQuantity(PurchaseOrderItemPK itemPk, BigDecimal newQty) throws DBAccessException {
		HashMap<String,String> map =new HashMap<String,String>();
		map.put("PURCHASEORDERITEMNUMBER",itemPk.getPurchaseOrderItemNumber());
		map.put("PURCHASEORDERNUMBER",itemPk.getPurchaseOrderNumber());
		// The change is applied in the database relative to the stored quantity. A negative amount
		// lowers it.
		String hql = "update PurchaseOrderItem set quantityOrdered =quantityOrdered+'" + newQty + "' "
				+ " where po=:PURCHASEORDERNUMBER and pi=:PURCHASEORDERITEMNUMBER";
		update(hql,map);
		return true;
	}

	public boolean subtractPurchaseOrderItemQuantity(PurchaseOrderItemPK itemPk, BigDecimal qty) throws DBAccessException {
		// A null quantity returns false and nothing is updated.
		if (qty == null) {
			return false;
		}
		// Subtracting is done by adding the negated amount.
		return this.addPurchaseOrderItemQuantity(itemPk, qty.negate());
	}

	public boolean addPurchaseOrderItemQuantityReceived(PurchaseOrderItemPK itemPk, BigDecimal newQty) throws DBAccessException {
		HashMap<String,String> map =new HashMap<String,String>();
		String hql = "update PurchaseOrderItem set quantityReceived =quantityReceived+'" + newQty + "' "
				+ " where po=:PURCHASEORDERNUMBER and pi=:PURCHASEORDERITEMNUMBER";
		map.put("PURCHASEORDERNUMBER",itemPk.getPurchaseOrderNumber());
		map.put("PURCHASEORDERITEMNUMBER",itemPk.getPurchaseOrderItemNumber());
		update(hql,map);
		return true;
	}

	public boolean subtractPurchaseOrderItemQuantityReceived(PurchaseOrderItemPK itemPk, BigDecimal qty) throws DBAccessException {
		if (qty == null) {
			return false;
		}
		// Received quantity is lowered the same way, by adding the negated amount.
		return this.addPurchaseOrderItemQuantityReceived(itemPk, qty.negate());
	}

	/**
	 * 如果此purchaseorderitem 的 rcv >= qty 的话 update status 变成closed, 否则变成 open.
	 */
	public void closePurchaseOrderItemStatusIfAllowed(PurchaseOrderItemPK itemPk) throws DBAccessException {
		// Exactly one of the two updates matches, so the item ends up CLOSED when received is at
		// least ordered, and OPEN otherwise.
		HashMap<String,String> map =new HashMap<String,String>();
		map.put("PURCHASEORDERITEMNUMBER",itemPk.getPurchaseOrderItemNumber());
		map.put("PURCHASEORDERNUMBER",itemPk.getPurchaseOrderNumber());
		String hql = "update PurchaseOrderItem set status ='CLOSED'  " + " where po=:PURCHASEORDERNUMBER and pi=:PURCHASEORDERITEMNUMBER  and rcv>=qty";
		update(hql,map);
		

		// A separate map with its own keys is used for the second update.
		HashMap<String,String> map2 =new HashMap<String,String>();
		map2.put("PURCHASEORDERITEMNUMBER_1",itemPk.getPurchaseOrderItemNumber());
		map2.put("PURCHASEORDERNUMBER_1",itemPk.getPurchaseOrderNumber());
		String hql2 = "update PurchaseOrderItem set status ='OPEN'  " + " where po=:PURCHASEORDERNUMBER_1 and pi=:PURCHASEORDERITEMNUMBER_1  and rcv<qty";
		update(hql2,map2);
	}

	/**
	 * 如果po内的所有item 都是closed的话 Po 的status 变成 closed.
	 * 如果有 item 是 open 的话 update 成 open.
	 */
	public void closePurchaseOrderStatusIfAllowed(String purchaseOrderNumber) throws DBAccessException {
		HashMap<String,String> map =new HashMap<String,String>();
		map.put("PURCHASENUMBER",purchaseOrderNumber);
		// An order with no items also has a count of zero here, so it is closed as well.
		String hql = "select count(*) from PurchaseOrderItem where pk.purchaseOrderNumber=:PURCHASENUMBER and status!='CLOSED'";
		int num = getCount(hql,map);
		if (num <= 0) {
			String hql1 = "update PurchaseOrder set status ='CLOSED' where po=:PURCHASENUMBER";
			update(hql1,map);
		}
		
		
		// Any OPEN item reopens the order. Items with some other non-closed status block closing
		// but do not reopen the order.
		String hql2 = "select count(*) from PurchaseOrderItem where pk.purchaseOrderNumber=:PURCHASENUMBER and status ='OPEN'";
		int num2 = getCount(hql2,map);
		if (num2 > 0) {
			String hql3 = "update PurchaseOrder set status ='OPEN' where po=:PURCHASENUMBER";
			update(hql3,map);
		}

	}

	/**
	 * 直接 set status
	 * @param purchaseOrderNumber
	 * @param status
	 * @throws DBAccessException
	 */
	public void setPurchaseOrderStatus(String purchaseOrderNumber, String status) throws DBAccessException {
		// The status is written as given, with no check against the item statuses.
		HashMap<String,String> map =new HashMap<String,String>();
		map.put("PURCHASENUMBER",purchaseOrderNumber);
		map.put("STATUS",status);
		String hql = "update PurchaseOrder set status =:STATUS where po=:PURCHASENUMBER";
		update(hql,map);

	}

	/**
	 * set PO last change userName
	 * @param purchaseOrderNumber
	 * @param userName
	 * @throws DBAccessException 
	 */
	public void setPurchaseOrderLastChangeUser(String purchaseOrderNumber, String userName) throws DBAccessException {
		HashMap<String,String> map =new HashMap<String,String>();
		map.put("PURCHASENUMBER",purchaseOrderNumber);
		map.put("USERNAME",userName);
		java.sql.Date date = new java.sql.Date(System.currentTimeMillis());
		// The date is written as yyyy-mm-dd text with no time part. The change counter goes up by
		// one on every call.
		String hql = "update PurchaseOrder set lastChangeUser =:USERNAME, lastChangeDate='" + date.toString()
				+ "', lastChangeTimes=lastChangeTimes+1" + " where po=:PURCHASENUMBER";
		update(hql,map);

	}

	public BigDecimal getPurchaserAccount(Date from, Date to) throws DBAccessException {
		// Both bounds lose their time of day, and "between" includes both ends.
		java.sql.Date dateFrom = new java.sql.Date(from.getTime());
		java.sql.Date dateTo = new java.sql.Date(to.getTime());
		// Each order's net is divided by its exchange rate, so the total is in one currency. A
		// null sum, as when no orders are in range, returns zero.
		String hql = "select sum(po.apNet/po.exchange) as total from PurchaseOrder as po where po.poDate between :FDATE and :TDATE ";
		HashMap<String,Object> map =new HashMap<String,Object>();
		map.put("FDATE",dateFrom);
		map.put("TDATE",dateTo);
		BigDecimal total = (BigDecimal) queryObject(hql,map);
		return total == null ? BigDecimal.ZERO : total;
	}

	public int getPurchaserCount(Date from, Date to) throws DBAccessException {
		java.sql.Date dateFrom = new java.sql.Date(from.getTime());
		java.sql.Date dateTo = new java.sql.Date(to.getTime());
		String hql = "select count(*) from PurchaseOrder as po where po.poDate between :FDATE and :TDATE";
		HashMap<String,Object> map =new HashMap<String,Object>();
		map.put("FDATE",dateFrom);
		map.put("TDATE",dateTo);
		return getCount(hql,map);
	}

	public int getPurchaserItemCount(Date from, Date to) throws DBAccessException {
		java.sql.Date dateFrom = new java.sql.Date(from.getTime());
		java.sql.Date dateTo = new java.sql.Date(to.getTime());
		// Counts item rows of orders dated in the range, not the orders themselves.
		String hql = "select count(*) from PurchaseOrder as po, PurchaseOrderItem as poi where poi.pk.purchaseOrderNumber=po.purchaseOrderNumber and po.poDate between :FDATE and :TDATE";
		HashMap<String,Object> map =new HashMap<String,Object>();
		map.put("FDATE",dateFrom);
		map.put("TDATE",dateTo);
		return getCount(hql,map);
	}

	/**
	 * False selects all open orders; true, in the due variants below, selects only due ones.
	 */
	public BigDecimal getOpenPurchaseOrderAccount() throws DBAccessException {
		return getOpenPurchaseOrderAccount(false);
	}

	public BigDecimal getDuePurchaseOrderAccount() throws DBAccessException {
		return getOpenPurchaseOrderAccount(true);
	}

	public int getDuePurchaseOrderCount() throws DBAccessException {
		return getOpenPurchaseOrderCount(true);
	}

	
	/**
	 * Sums the home-currency value still to receive on open PO items whose original date is before
	 * today. Only items with a blank shipping status and the same status as their PO are counted.
	 */
	public BigDecimal getOriginalDuePurchaseOrderAccount() throws DBAccessException{
		HashMap<String, Object> map = new HashMap<String,Object>();
		map.put("DUEDATE", new java.sql.Date(System.currentTimeMillis()));
		map.put("STATUS", "OPEN");
		
		String hql = "select po.exchange,poi.quantityOrdered, poi.quantityReceived, poi.costPerUnit, poi.discount " +
						"from PurchaseOrder as po, PurchaseOrderItem as poi " +
						"where poi.pk.purchaseOrderNumber=po.purchaseOrderNumber " +
						"and poi.status=po.status " +
						"and poi.shippingStatus=''" +
						"and po.status=:STATUS and poi.original<:DUEDATE";
		
		BigDecimal total = BigDecimal.ZERO;

		List list = this.queryWithOutOrderBy(hql, map);
		if( list==null || list.isEmpty()) {
			// An empty result returns 0.00 at scale 2, the same scale as a non-empty total.
			return total.setScale(2,BigDecimal.ROUND_HALF_UP);
		}
		else {
			for (Iterator it = list.iterator(); it.hasNext();) {
				Object[] items = (Object[])it.next();
				BigDecimal exchange =(BigDecimal) items[0];
				BigDecimal order =(BigDecimal) items[1];
				BigDecimal rec = (BigDecimal)items[2];
				BigDecimal cost = (BigDecimal)items[3];
				BigDecimal discount = (BigDecimal)items[4];

				// Amount of one item in home currency: remaining quantity times unit cost less the
				// percent discount, divided by the PO exchange rate. E.g. 10 ordered, 4 received,
				// cost 5.00, discount 10, exchange 2 gives 6*5*0.9/2 = 13.50; each item is rounded
				// to 2 places before it is added.
				BigDecimal v = order.subtract(rec).multiply(cost).multiply(BigDecimal.ONE.subtract(discount.movePointLeft(2))).divide(exchange,BigDecimal.ROUND_HALF_UP).setScale(2,BigDecimal.ROUND_HALF_UP);
				total = total.add(v);
			}
			
			return total.setScale(2,BigDecimal.ROUND_HALF_UP);
		}
	}
	
	/**
	 * Counts open, unshipped items on open POs. When isDue is true, only items whose arrival date
	 * is before today are counted.
	 */
	private int getOpenPurchaseOrderCount(boolean isDue) throws DBAccessException{
		HashMap map = new HashMap();		
		String hql = "select count(*) from PurchaseOrder as po, PurchaseOrderItem as poi where poi.pk.purchaseOrderNumber=po.purchaseOrderNumber " +
						"and poi.status='OPEN' and poi.shippingStatus='' and po.status='OPEN'";
		
		//only count items whose arrival date has already passed
		if(isDue){
			java.sql.Date dueDate = new java.sql.Date(System.currentTimeMillis());
			hql += " and poi.arriveDate<'" + dueDate+"' ";
		}

		return this.getCount(hql, map);		
		
	}
	private BigDecimal getOpenPurchaseOrderAccount(boolean isDue) throws DBAccessException{
		HashMap map = new HashMap();
		String hql = "select po.exchange, poi.quantityOrdered, poi.quantityReceived, poi.costPerUnit, poi.discount from PurchaseOrder as po, PurchaseOrderItem as poi " +
					 "where poi.pk.purchaseOrderNumber=po.purchaseOrderNumber and poi.status='OPEN' " +
					 "and poi.shippingStatus='' and po.status='OPEN'";
		
		if(isDue){
			java.sql.Date dueDate = new java.sql.Date(System.currentTimeMillis());
			hql += " and poi.arriveDate<'" + dueDate+"' ";
		}
		
		BigDecimal total = BigDecimal.ZERO;

		List list = this.query(hql, map);
		if( list==null || list.isEmpty()) {
			return total;
		}
		else {
			for (Iterator it = list.iterator(); it.hasNext();) {
				
				Object[] items = (Object[])it.next();
				
				BigDecimal exchange =(BigDecimal) items[0];
				BigDecimal order =(BigDecimal)items[1];
				BigDecimal rec = (BigDecimal)items[2];
				BigDecimal cost = (BigDecimal)items[3];
				BigDecimal discount = (BigDecimal)items[4];

				// Same per-item amount as the original-due total, but items are not rounded to 2
				// places before summing, so the sum can differ by cents from a sum of rounded
				// items.
				total = total.add(order.subtract(rec).multiply(cost).multiply(new BigDecimal(1).subtract(discount.divide(new BigDecimal(100),4, BigDecimal.ROUND_HALF_UP))).divide(exchange, 4, BigDecimal.ROUND_HALF_UP));
			}

			return total;
		}
	}
	
	/**
	 * Counts open PO items whose part has any hold value set.
	 */
	public int getPurchaseOrderWithPartOnHoldCount() throws DBAccessException{
		
		HashMap map = new HashMap();
		
		String hql = "select count(*) from PurchaseOrderItem as poi, Part as ps where poi.partNumber =ps.pk.partNumber and poi.status='OPEN' and ps.hold!=''";

		return this.getCount(hql, map);
	}

	public List findMyPoPrintList(String startWith, String userName)throws DBAccessException{
		HashMap map = new HashMap();
		// Matches PO numbers that begin with startWith, and only those on this user's print list.
		map.put("STARTWITH", startWith+"%");
		map.put("USERNAME", userName);

		String hql = "select po.purchaseOrderNumber as poNumber, " +
		"po.vendorId as vendorId, " +
		"po.poDate as poDate, " +
		"po.vendorAddressInfo.name as vendorName, " +
		"po.buyer as buyerName, " +
		"po.projectName as project, " +
		"po.purchaseOrderComments as comments, " +
		"po.status as poStatus, " +
		"po.changeOrder as changeOrder, " +
		"po.requester as requester, " +
		"po.salesOrderNumber as vendorSO, " +
		"po.purchaseOrderPrivateNotes as privateNotes " +
		" from MyPrintList mypo, PurchaseOrder po left join po.vendorAddressInfo ab " +
		" where po.purchaseOrderNumber like :STARTWITH " +
		"and mypo.pk.orderNumber = po.purchaseOrderNumber " +
		" and mypo.pk.userName = :USERNAME order by mypo.pk.orderNumber asc ";

		return this.findByHqlTransformer(hql, map, PurchaseOrderListResult.class, 0,Integer.MAX_VALUE);
	}

	/**
	 * Maps each vendor id, upper-cased, to the sum of the PO net amount over the last 12 months up
	 * to today. Ids that differ only in case overwrite each other, so only the last total read is
	 * kept.
	 */
	public Map findAddress12MonthPOMoney() throws DBAccessException {
		HashMap map = new HashMap();

		Calendar rightNow = Calendar.getInstance();
		java.sql.Date dateTo = new java.sql.Date(rightNow.getTimeInMillis());
		rightNow.add(Calendar.MONTH, -12);
		java.sql.Date dateFrom = new java.sql.Date(rightNow.getTimeInMillis());
		String hql = "select po.vendorId , sum(po.apNet) as total " +
		" from PurchaseOrder po " +
		" where po.poDate between '" + dateFrom + "' and '" + dateTo + "' " +
		" group by po.vendorId";

		List poList = this.query(hql, map);

		Map result = new HashMap();
		if (poList!=null && poList.size()>0) {

			for (Iterator iter= poList.iterator(); iter.hasNext();) {
				Object item[] = (Object [])iter.next();

				String addressId = ((String)item[0]).toUpperCase();
				BigDecimal total = (BigDecimal)item[1];

				result.put(addressId,total);

			}
		}
		return result;
	}

	/**
	 * Lists the open demand that sales orders and work orders referencing the open PO items have
	 * against the part on each PO item.
	 *   To S order (not SH): quantity ordered minus quantity shipped, when the part matches;
	 *   To W order: if an issue record exists and its quantity is greater than the quantity issued,
	 *               demand is quantity minus issued (otherwise the order is skipped); without an
	 *               issue record, demand is the PO item's remaining quantity.
	 * @param poNumber
	 *            The purchase order number to search for
	 * @return map of PO item key to its list of OrderDemandForReceiverResult, or null if no open item
	 * @throws DBAccessException
	 */
	public Map getOrderDemandForReceiverResult(String poNumber) throws DBAccessException{

		HashMap map = new HashMap<String,Object>();
		map.put("PONUMBER", poNumber);

		RefDocDao dao = new RefDocDao(getBB2Account());
		SalesOrderDao sodao = new SalesOrderDao(getBB2Account());
		WorkOrderDao wodao = new WorkOrderDao(getBB2Account());

		// The fifth column is the quantity still to receive: ordered minus received minus the
		// in-transit quantity (sitQty). Only items with some of that quantity left are returned.
		String hql = "select pk, partNumber, partType, partFrom, quantityOrdered-quantityReceived-sitQty, unit  from PurchaseOrderItem  where pk.purchaseOrderNumber=:PONUMBER  and status='OPEN' and quantityOrdered - sitQty > quantityReceived ";

		List list = this.query(hql, map);
		if (list==null||list.size()==0)
			return null;

		Map results = new HashMap();
		for (Iterator it = list.iterator(); it.hasNext();) {
			Object obj = it.next();

			if(obj==null)
				continue;
			Object[] items = (Object[])obj;

			PurchaseOrderItemPK itemPk = (PurchaseOrderItemPK)items[0];
			String partNumber = (String)items[1];
			String partType = (String)items[2];
			String partFrom = (String)items[3];

			BigDecimal rec = (BigDecimal)items[4];
			String unit = (String)items[5];

			// A blank part source or type counts as INVENTORY and P/A, so PO items compare equal
			// to order items that were stored with blank fields.
			if (partFrom==null||partFrom.trim().equals(""))
				partFrom = "INVENTORY";
			if (partType==null||partType.trim().equals(""))
				partType= "P/A";

			String poRefDoc = itemPk.getPurchaseOrderNumber().trim().toUpperCase()+"."+itemPk.getPurchaseOrderItemNumber().trim().toUpperCase();
			List refLists = dao.getRefdocElementsforRefDocTwo(itemPk.getPurchaseOrderNumber(),itemPk.getPurchaseOrderItemNumber());
			Iterator ite = refLists.iterator();
			ArrayList itemDemands = new ArrayList();
			while(ite.hasNext()){
				Object obj1 = ite.next();
				if(obj1==null)continue;
				RefdocElement orderPk = (RefdocElement)obj1;

				// Order kind is taken from the order number prefix: S is a sales order, except SH,
				// which is skipped; W is a work order. Any other reference adds no demand.
				if(orderPk.getOrderNumber().trim().toUpperCase().startsWith("S") && !orderPk.getOrderNumber().trim().toUpperCase().startsWith("SH")){//sales order, SH orders excluded
					SalesOrderItemPK soItemPk = new SalesOrderItemPK(orderPk.getOrderNumber(),orderPk.getItemNumber());
					SalesOrderItem itemPo = sodao.getSalesOrderItemPoByPk(soItemPk);

					//for S order, go only if quantity ordered- quantity shipped >0
					if(itemPo!=null && itemPo.getStatus().equalsIgnoreCase("OPEN") && itemPo.getQuantityOrdered().compareTo(itemPo.getQuantityShipped())>0){

						if(itemPo.getPartFrom()==null||itemPo.getPartFrom().trim().equals(""))
							itemPo.setPartFrom("INVENTORY");
						if(itemPo.getPartType()==null||itemPo.getPartType().trim().equals(""))
							itemPo.setPartType("P/A");
						if(itemPo.getPartFrom().equalsIgnoreCase(partFrom) && itemPo.getPartNumber().equalsIgnoreCase(partNumber)&&itemPo.getPartType().equalsIgnoreCase(partType)){
							OrderDemandForReceiverResult itemResult = new OrderDemandForReceiverResult();
							itemResult.setOrderNumber(soItemPk.getSalesOrderNumber());
							itemResult.setItemNumber(soItemPk.getSalesOrderItemNumber());
							itemResult.setPartFrom(itemPo.getPartFrom());
							itemResult.setPartNumber(itemPo.getPartNumber());
							itemResult.setPartType(itemPo.getPartType());
							itemResult.setDemand(itemPo.getQuantityOrdered().subtract(itemPo.getQuantityShipped()));
							itemResult.setUnit(itemPo.getUnit());

							itemDemands.add(itemResult);
						}
					}
				}else if(orderPk.getOrderNumber().trim().toUpperCase().startsWith("W")){ //work order
					WorkOrderItemPK woItemPk = new WorkOrderItemPK(orderPk.getOrderNumber(), orderPk.getItemNumber());
					WorkOrderItem itemPo = wodao.getWorkOrderItemPoById(woItemPk);

					//go on only if the work order item is open
					if(itemPo!=null && itemPo.getStatus().equalsIgnoreCase("OPEN")){
						if(itemPo.getPartFrom()==null||itemPo.getPartFrom().trim().equals("")) itemPo.setPartFrom("INVENTORY");
						if(itemPo.getPartType()==null||itemPo.getPartType().trim().equals("")) itemPo.setPartType("P/A");

						OrderDemandForReceiverResult itemResult = new OrderDemandForReceiverResult();
						// The issue record is looked up by the PO item's part and the reference
						// document string, not by the work order item's own part.
						WorkOrderItemIssue issuePO = wodao.getWorkOrderItemIssueItem(new BB2Part(partNumber,partType,partFrom), woItemPk,orderPk.getRefDocString());

						if(issuePO!=null){
							//quantity required greater than quantity issued, go on
							if(itemPo.getPartFrom()==null||itemPo.getPartFrom().trim().equals(""))
								itemPo.setPartFrom("INVENTORY");
							if(itemPo.getPartType()==null||itemPo.getPartType().trim().equals(""))
								itemPo.setPartType("P/A");
							if(issuePO.getQuantity().compareTo(issuePO.getIssueQuantity())>0 && issuePO.getPartFrom().equalsIgnoreCase(partFrom)
									&& issuePO.getPartNumber().equalsIgnoreCase(partNumber)&&issuePO.getPartType().equalsIgnoreCase(partType)){

								itemResult.setOrderNumber(woItemPk.getWorkOrderNumber());
								itemResult.setItemNumber(woItemPk.getWorkOrderItemNumber());
								itemResult.setPartFrom(issuePO.getPartFrom());
								itemResult.setPartNumber(issuePO.getPartNumber());
								itemResult.setPartType(issuePO.getPartType());
								itemResult.setDemand(issuePO.getQuantity().subtract(issuePO.getIssueQuantity()));
								itemResult.setUnit(issuePO.getUnit());
							}else{
								// An issue record that is fully issued or is for another part
								// drops this work order from the list, rather than falling back to
								// the PO item's remaining quantity.
								continue;
							}

						}else{
							itemResult.setOrderNumber(woItemPk.getWorkOrderNumber());
							itemResult.setItemNumber(woItemPk.getWorkOrderItemNumber());
							itemResult.setPartFrom(partFrom);
							itemResult.setPartNumber(partNumber);
							itemResult.setPartType(partType);
							// Without an issue record, the whole remaining quantity of the PO item
							// is taken as this work order's demand.
							itemResult.setDemand(rec);
							itemResult.setUnit(unit);
						}

						itemDemands.add(itemResult);
					}
				}
			}

			// PO items with no matching demand are left out of the map, so an empty map means open
			// items exist but nothing waits on them, while null means no open item with quantity
			// left.
			if(itemDemands.size()>0){
				results.put(itemPk, itemDemands);
			}
		}
		return results;
	}

	/**
	 * Sums the open PO item amounts whose required date lies in the given range
	 *
	 * @param companyUnitId
	 * @param fromDate
	 * @param toDate
	 * @return the total, zero if none
	 */
	public BigDecimal findTotalDuePoByDate(String companyUnitId, Date fromDate, Date toDate) throws DBAccessException{

		HashMap map = new HashMap();
		String hql = "select sum(((poi.quantityOrdered - poi.quantityShipped)*poi.costPerUnit*(1-poi.discount/100))/(po.exchange))  "+
		" from PurchaseOrder po, PurchaseOrderItem poi " +
		" where poi.pk.purchaseOrderNumber = po.purchaseOrderNumber " +
		" and poi.status = 'OPEN' ";
		// A company unit of "0" or an empty one means all units. Unlike findTotalPoDueByDate, sub
		// units are not matched here.
		if (BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.equalsIgnoreCase("0")){
			hql +=" and po.companyUnitId = :COMPANYUNITID";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		// With both dates the range includes both ends; with only a to-date it excludes that date.
		if (fromDate!=null && toDate!=null) {
			hql += " and poi.dateRequired between '"+new java.sql.Date(fromDate.getTime())+"' "+
			" and '"+new java.sql.Date(toDate.getTime()) +"' ";
		} else if (fromDate!=null && toDate==null) {
			hql += " and poi.dateRequired >= '"+new java.sql.Date(fromDate.getTime())+"' ";
		} else if (fromDate==null && toDate!=null) {
			hql += " and poi.dateRequired < '"+new java.sql.Date(toDate.getTime()) +"' ";
		}

		List poList = this.query(hql, map);
		BigDecimal result = BigDecimal.ZERO;
		if (poList != null && poList.size() > 0) {
			result = (BigDecimal)poList.get(0);
		}

		// sum() gives null when no row matches, so the result is set to zero.
		if(result==null){
			result = BigDecimal.ZERO;
		}

		return result;
	}

	/**
	 * Sums, per PO, the open item amounts whose required date lies in the given range,
	 * less the PO's prepaid amount, for the company unit and its sub units
	 *
	 * @param companyUnitId
	 * @param fromDate
	 * @param toDate
	 * @return the total, zero if none
	 */
	public BigDecimal findTotalPoDueByDate(String companyUnitId, Date fromDate, Date toDate) throws DBAccessException{
		HashMap map = new HashMap();
		// The prepaid amount is subtracted once per PO, which is why the query groups by PO
		// number; each row is one PO's net due in home currency.
		String hql = "select sum(((poi.quantityOrdered - poi.quantityShipped)*poi.costPerUnit*(1-poi.discount/100))/(po.exchange))-po.apPrepayDue/po.exchange  "+
		" from PurchaseOrder po, PurchaseOrderItem poi " +
		" where poi.pk.purchaseOrderNumber = po.purchaseOrderNumber " +
		" and poi.status = 'OPEN' ";
		
		if (BB2Util.isNotEmptyString(companyUnitId)){
			// Matches the unit itself and any sub unit whose id starts with the unit id followed
			// by a dot.
			hql +=" and (po.companyUnitId like :COMPANYUNITPREFIX" + " or po.companyUnitId = :COMPANYUNITID)";
			map.put("COMPANYUNITPREFIX", companyUnitId.trim() + ".%");
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		if (fromDate!=null && toDate!=null) {
			hql += " and poi.dateRequired between '"+new java.sql.Date(fromDate.getTime())+"' "+
			" and '"+new java.sql.Date(toDate.getTime()) +"' ";
		} else if (fromDate!=null && toDate==null) {
			hql += " and poi.dateRequired >= '"+new java.sql.Date(fromDate.getTime())+"' ";
		} else if (fromDate==null && toDate!=null) {
			hql += " and poi.dateRequired < '"+new java.sql.Date(toDate.getTime()) +"' ";
		}
		hql = hql + " group by po.purchaseOrderNumber ";
		List poList = this.query(hql, map);
		BigDecimal result = BigDecimal.ZERO;
		if (poList != null && poList.size() > 0) {
			
			for (int i=0 ;i< poList.size(); i++){
			BigDecimal poDue = (BigDecimal)poList.get(i);
			result = result.add(poDue);
			}
		}

		// The result starts at zero and only adds, so this check never changes it.
		if(result==null){
			result = BigDecimal.ZERO;
		}

		return result;
	}

	/**
	 * Returns the preferred vendor record for the part and vendor, or any vendor record when no
	 * preferred one exists. Parts from INVENTORY are looked up as part vendors and every other
	 * source as tool vendors. Returns null for a null part or a blank vendor.
	 */
	private PO getBB2PartVendorCost(BB2Part part, String vendorId) throws DBAccessException{
		HashMap map=new HashMap();
		if(part==null || vendorId==null || vendorId.trim().equals("")){
			return null;
		}
		else {
			if(part.getPartFrom().equalsIgnoreCase("INVENTORY")){
				PartDao dao = new PartDao(this.getBB2Account());
				PartVendor tv = dao.getPreferedPartVendorPO(part.getPartPk(), vendorId);
				if(tv==null){
					tv = dao.getPartVendorPO(part.getPartPk(), vendorId);
				}
				if(tv==null){
					return null;
				}
				else{
					return tv;
				}
			}
			else{
				ToolDao dao = new ToolDao(this.getBB2Account());
				ToolVendor tv= dao.getPreferedToolVendorPO(part.getPartPk(), vendorId);
				if(tv==null){
					tv = dao.getToolVendorPO(part.getPartPk(), vendorId);
				}
				if(tv==null){
					return null;
				}
				else{
					return tv;
				}

			}
		}
	}
	/**
	 * The cast holds because an INVENTORY part always goes down the part vendor branch.
	 */
	public PartVendor getPartVendorCost(PartPK pk, String vendorId) throws DBAccessException{
		BB2Part part = new BB2Part(pk, "INVENTORY");
		return (PartVendor)this.getBB2PartVendorCost(part, vendorId);
	}
	private ToolVendor getToolVendorCost(PartPK pk, String vendorId) throws DBAccessException{
		// Any source other than INVENTORY takes the tool vendor branch, so the cast to ToolVendor
		// holds.
		BB2Part part = new BB2Part(pk, "TOOL ROOM");
		return (ToolVendor)this.getBB2PartVendorCost(part,vendorId);
	}


	/*
	 * Purchase order figures for on-time reporting. Every amount is converted with the order's or
	 * receipt's exchange rate and net of the percentage discount.
	 */

	/**
	 * Fills due and on-time received counts and totals for this month, last month, the last 365
	 * days, the fiscal range and the current calendar year, then sets the company currency. A
	 * field stays unset when its query returns no row or a null sum.
	 */
	public PurchaseOrderOnTimeResult getPurchaseOrderOnTimeResult()throws DBAccessException{
		PurchaseOrderOnTimeResult result=new PurchaseOrderOnTimeResult();
		
		// The due date is original plus delay days. 12*YEAR+MONTH turns it into a running month
		// number, so the difference from now works across a year boundary. For example, month 12
		// of year Y against month 1 of Y+1 gives 12Y+12 - (12Y+13) = -1.
		String sql="SELECT SUM(1) AS items,  SUM(qty*cost*(1-discount/100)/po.exchange) as total " +
				"FROM po,poi " +
				"WHERE 12*YEAR(DATE_ADD(poi.original, INTERVAL poi.delay DAY)) + MONTH(DATE_ADD(poi.original, INTERVAL poi.delay DAY)) - 12*YEAR(NOW()) - MONTH(NOW()) = 0 " + 
				" AND po.po = poi.po " ;
		
		HashMap types=new HashMap();
		
		Object item=this.queryObjectWithSql(sql);
		if(item!=null){
			Object[] items=(Object[])item;
			if(items[0]!=null){
				// SUM(1) can come back as a decimal type, so it goes through its string form and
				// is rounded to an Integer.
				Integer itemsNum = Math.round(new Float(items[0].toString()));
				result.setDuePOItemOfThisMonth(itemsNum);
			}
			if(items[1]!=null){
				BigDecimal total = new BigDecimal(items[1].toString());
				// Totals are rounded half-up to 2 decimals.
				result.setDuePOTotalofThisMonth(total.setScale(2, BigDecimal.ROUND_HALF_UP) );
			}
		}
		
		// An item counts as on time when the receipt date lies within 5 days either side of the
		// due date. Here the value uses the received quantity and the receipt's exchange rate, not
		// the order's.
		sql="SELECT SUM(1) AS items,  SUM(poir.qty_rcv*poi.cost*(1-poi.discount/100)/por.exchange ) as total " +
				" FROM po,poi,por,poir " +
				"  WHERE poir.po = poi.po and poir.pi = poi.pi AND poir.rn = por.rn " +
				" AND ABS( TO_DAYS(poi.original) + poi.delay  -  TO_DAYS(por.date_received) ) <= 5 " +
				" AND 12*YEAR(DATE_ADD(poi.original, INTERVAL poi.delay DAY)) " +
				"     + MONTH(DATE_ADD(poi.original, INTERVAL poi.delay DAY))  " + 
				"- 12*YEAR(NOW()) - MONTH(NOW()) = 0 " + 
				" AND po.po = poi.po ";
		types=new HashMap();
		item=this.queryObjectWithSql(sql);
		if(item!=null){
			Object[] items=(Object[])item;
			if(items[0]!=null){
				Integer itemsNum = Math.round(new Float(items[0].toString()));
				result.setOntimeReceiverItemsofThisMonth(itemsNum);
			}
			if(items[1]!=null){
				BigDecimal total = new BigDecimal(items[1].toString());
				result.setOntimeReceiverTotalOfThisMonth(total.setScale(2, BigDecimal.ROUND_HALF_UP));
			}
		}
		
		// A difference of -1 selects items due in the previous calendar month.
		sql="SELECT SUM(1) AS items,  SUM(qty*cost*(1-discount/100)  / po.exchange ) as total " +
				"   FROM po,poi   " +
				" WHERE 12*YEAR(DATE_ADD(poi.original, INTERVAL poi.delay DAY)) " +
				"     + MONTH(DATE_ADD(poi.original, INTERVAL poi.delay DAY))  " + 
				"- 12*YEAR(NOW()) - MONTH(NOW()) = -1 " + 
				" AND po.po = poi.po ";
		types=new HashMap();
		item=this.queryObjectWithSql(sql);
		if(item!=null){
			Object[] items=(Object[])item;
			if(items[0]!=null){
				Integer itemsNum = Math.round(new Float(items[0].toString()));
				result.setDuePOItemOfLastMonth(itemsNum);
			}
			if(items[1]!=null){
				BigDecimal total = new BigDecimal(items[1].toString());
				result.setDuePOTotalofLastMonth(total.setScale(2, BigDecimal.ROUND_HALF_UP) );
			}
		}
		
		sql="SELECT SUM(1) AS items,  SUM(poir.qty_rcv*poi.cost*(1-poi.discount/100)  / por.exchange ) as total " +
				" FROM po,poi,por,poir   " +
				" WHERE poir.po = poi.po and poir.pi = poi.pi AND poir.rn = por.rn " +
				" AND ABS( TO_DAYS(poi.original) + poi.delay  -  TO_DAYS(por.date_received) ) <= 5 " +
				" AND 12*YEAR(DATE_ADD(poi.original, INTERVAL poi.delay DAY)) " +
				"     + MONTH(DATE_ADD(poi.original, INTERVAL poi.delay DAY))  " + 
				"- 12*YEAR(NOW()) - MONTH(NOW()) = -1 " + 
				" AND po.po = poi.po ";
		types=new HashMap();
		item=this.queryObjectWithSql(sql);
		if(item!=null){
			Object[] items=(Object[])item;
			if(items[0]!=null){
				Integer itemsNum = Math.round(new Float(items[0].toString()));
				result.setOntimeReceiverItemsofLastMonth(itemsNum);
			}
			if(items[1]!=null){
				BigDecimal total = new BigDecimal(items[1].toString());
				result.setOntimeReceiverTotalOfLastMonth(total.setScale(2, BigDecimal.ROUND_HALF_UP));
			}
		}
		
		// This is a rolling window of due dates from 365 days ago up to today, both ends
		// inclusive. Items due later than today are excluded.
		sql="SELECT SUM(1) AS items,  SUM(qty*cost*(1-discount/100) /po.exchange ) as total   " +
				" FROM po,poi   "+
	            " WHERE TO_DAYS(poi.original) +poi.delay - TO_DAYS(NOW()) BETWEEN -365 AND 0 " +
	            " AND po.po = poi.po ";
		types=new HashMap();
		item=this.queryObjectWithSql(sql);
		if(item!=null){
			Object[] items=(Object[])item;
			if(items[0]!=null){
				Integer itemsNum = Math.round(new Float(items[0].toString()));
				result.setDuePOItemOf12MonthAvg(itemsNum);
			}
			if(items[1]!=null){
				BigDecimal total = new BigDecimal(items[1].toString());
				result.setDuePOTotalof12MonthAvg(total.setScale(2, BigDecimal.ROUND_HALF_UP) );
			}
		}
		
		sql="SELECT SUM(1) AS items,  SUM(poir.qty_rcv*poi.cost*(1-poi.discount/100)  / por.exchange ) as total " +
				"FROM po,poi,por,poir " +
				"WHERE poir.po = poi.po and poir.pi = poi.pi AND poir.rn = por.rn " +
				" AND ABS( TO_DAYS(poi.original) + poi.delay  -  TO_DAYS(por.date_received) ) <= 5 " +
				" AND TO_DAYS(poi.original) +poi.delay - TO_DAYS(NOW()) BETWEEN -365 AND 0 " +
				" AND po.po = poi.po ";
		types=new HashMap();
		item=this.queryObjectWithSql(sql);
		if(item!=null){
			Object[] items=(Object[])item;
			if(items[0]!=null){
				Integer itemsNum = Math.round(new Float(items[0].toString()));
				result.setOntimeReceiverItemsof12MonthAvg(itemsNum);
			}
			if(items[1]!=null){
				BigDecimal total = new BigDecimal(items[1].toString());
				result.setOntimeReceiverTotalOf12MonthAvg(total.setScale(2, BigDecimal.ROUND_HALF_UP));
			}
		}
		
		
		// gs.fy1 and gs.fy2 are compared with the same 12*YEAR+MONTH month number, so they must
		// hold values in that form. If gs has several rows, each matching item is counted once per
		// row.
		sql="SELECT SUM(1) AS items,  SUM(qty*cost*(1-discount/100)  / po.exchange ) as total   "+
	        " FROM po,poi,gs   "+
            " WHERE 12*YEAR(DATE_ADD(poi.original, INTERVAL poi.delay DAY)) "+
            "     + MONTH(DATE_ADD(poi.original, INTERVAL poi.delay DAY))  BETWEEN gs.fy1 AND gs.fy2 "+
            " AND po.po = poi.po ";
		types=new HashMap();
		item=this.queryObjectWithSql(sql);
		if(item!=null){
			Object[] items=(Object[])item;
			if(items[0]!=null){
				Integer itemsNum = Math.round(new Float(items[0].toString()));
				result.setDuePOItemOfFiscalYear(itemsNum);
			}
			if(items[1]!=null){
				BigDecimal total = new BigDecimal(items[1].toString());
				result.setDuePOTotalofFiscalYear(total.setScale(2, BigDecimal.ROUND_HALF_UP) );
			}
		}
		
		sql="SELECT SUM(1) AS items,  SUM(poir.qty_rcv*poi.cost*(1-poi.discount/100)  / por.exchange ) as total "+
			" FROM po,poi,por,poir,gs   "+
			" WHERE poir.po = poi.po and poir.pi = poi.pi AND poir.rn = por.rn "+
			" AND ABS( TO_DAYS(poi.original) + poi.delay  -  TO_DAYS(por.date_received) ) <= 5 "+
			" AND 12*YEAR(DATE_ADD(poi.original, INTERVAL poi.delay DAY)) "+
			"     + MONTH(DATE_ADD(poi.original, INTERVAL poi.delay DAY))  BETWEEN gs.fy1 AND gs.fy2  "+
			" AND po.po = poi.po ";
		types=new HashMap();
		item=this.queryObjectWithSql(sql);
		if(item!=null){
			Object[] items=(Object[])item;
			if(items[0]!=null){
				Integer itemsNum = Math.round(new Float(items[0].toString()));
				result.setOntimeReceiverItemsofFiscalYear(itemsNum);
			}
			if(items[1]!=null){
				BigDecimal total = new BigDecimal(items[1].toString());
				result.setOntimeReceiverTotalOfFiscalYear(total.setScale(2, BigDecimal.ROUND_HALF_UP));
			}
		}
		
		
		// This compares the due date's calendar year to the current year. It includes items due
		// later this year, not only those due up to today.
		sql="SELECT SUM(1) AS items,  SUM(qty*cost*(1-discount/100)  / po.exchange ) as total "+
			"   FROM po,poi   "+
			"  WHERE YEAR(DATE_ADD(poi.original, INTERVAL poi.delay DAY)) = YEAR(NOW())  "+
			" AND po.po = poi.po ";
		types=new HashMap();
		item=this.queryObjectWithSql(sql);
		if(item!=null){
			Object[] items=(Object[])item;
			if(items[0]!=null){
				Integer itemsNum = Math.round(new Float(items[0].toString()));
				result.setDuePOItemOfYtd(itemsNum);
			}
			if(items[1]!=null){
				BigDecimal total = new BigDecimal(items[1].toString());
				result.setDuePOTotalofYtd(total.setScale(2, BigDecimal.ROUND_HALF_UP));
			}
		}
		
		sql="SELECT SUM(1) AS items,  SUM(poir.qty_rcv*poi.cost*(1-poi.discount/100)  / por.exchange ) as total "+
			" FROM po,poi,por,poir   "+
			" WHERE poir.po = poi.po and poir.pi = poi.pi AND poir.rn = por.rn "+
			" AND ABS( TO_DAYS(poi.original) + poi.delay  -  TO_DAYS(por.date_received) ) <= 5 "+
			" AND YEAR(DATE_ADD(poi.original, INTERVAL poi.delay DAY)) = YEAR(NOW())  "+
			" AND po.po = poi.po ";
		types=new HashMap();
		item=this.queryObjectWithSql(sql);
		if(item!=null){
			Object[] items=(Object[])item;
			if(items[0]!=null){
				Integer itemsNum = Math.round(new Float(items[0].toString()));
				result.setOntimeReceiverItemsofYtd(itemsNum);
			}
			if(items[1]!=null){
				BigDecimal total = new BigDecimal(items[1].toString());
				result.setOntimeReceiverTotalOfYtd(total.setScale(2, BigDecimal.ROUND_HALF_UP));
			}
		}
		//Get currency from company settings
		CompanySettingsDao comsetDao=new CompanySettingsDao(this.getBB2Account());
		String currency=comsetDao.getCompanySettings().getCurrency();
		result.setCurrency(currency);
		return result;
	}

	/**
	 * Figures for items whose due date (original plus delay) lies between from and to, inclusive.
	 * day1..day2 is the accepted lateness window in days, where received minus due, negative,
	 * means early.
	 */
	public PurchaseOrderOnTimeItemResult getPurchaseOrderOnTimeItemResult(Date from, Date to,int day1,int day2)
		throws DBAccessException {
		PurchaseOrderOnTimeItemResult result=new PurchaseOrderOnTimeItemResult();
		HashMap<String,Object> map = new HashMap<>();
		// The bounds are passed as Timestamps, so a to value at midnight excludes nothing on that
		// day only if the due dates have no time part.
		map.put("FDATE",new java.sql.Timestamp(from.getTime()));
		map.put("TDATE",new java.sql.Timestamp(to.getTime()));
		String sql="SELECT SUM(1) AS items, SUM(qty*cost*(1-discount/100)/po.exchange) as total " +
				"FROM po,poi " +
				"WHERE DATE_ADD(poi.original, INTERVAL poi.delay DAY) between :FDATE and :TDATE " +
				" AND po.po = poi.po " ;
		Object item=this.queryObjectWithSql(sql, map);
		if(item!=null){
			Object[] items=(Object[])item;
			if(items[0]!=null){
				// Here the count is truncated with intValue rather than rounded.
				BigDecimal itemsNum = new BigDecimal(items[0].toString());
				result.setPurItemCount(itemsNum.intValue());
			}
			if(items[1]!=null){
				BigDecimal total = new BigDecimal(items[1].toString());
				result.setPurTotal(total.setScale(2, BigDecimal.ROUND_HALF_UP) );
			}
		}
		sql="SELECT SUM(1) AS items,  SUM(poir.qty_rcv*poi.cost*(1-poi.discount/100)/por.exchange ) as total " +
			" FROM po,poi,por,poir " +
			" WHERE poir.po = poi.po and poir.pi = poi.pi AND poir.rn = por.rn " +
			" AND TO_DAYS(por.date_received)-TO_DAYS(poi.original)-poi.delay >="+day1+
			" and TO_DAYS(por.date_received)-TO_DAYS(poi.original)-poi.delay <="+day2+" " ;
			sql+=" AND DATE_ADD(poi.original, INTERVAL poi.delay DAY) between :FDATE and :TDATE " + 
			" AND po.po = poi.po " ;
		item=this.queryObjectWithSql(sql, map);
		if(item!=null){
			Object[] items=(Object[])item;
			if(items[0]!=null){
				BigDecimal itemsNum = new BigDecimal(items[0].toString());
				result.setRecItemsOnTimeCount(itemsNum.intValue());
			}
			if(items[1]!=null){
				BigDecimal total = new BigDecimal(items[1].toString());
				result.setRecTotalOnTime(total.setScale(2, BigDecimal.ROUND_HALF_UP) );
			}
		}
	
		
		// Receipts outside the window, early or late, are collected. mul is quantity times days
		// off, which is later used for a quantity-weighted average.
		sql="SELECT sum(poir.qty_rcv) as qty, " +
				"sum(poir.qty_rcv*(TO_DAYS(por.date_received)-TO_DAYS(poi.original)-poi.delay)) as mul, " +
				"SUM(poir.qty_rcv*poi.cost*(1-poi.discount/100)/por.exchange ) as total " +
				" FROM po,poi,por,poir " +
				" WHERE poir.po = poi.po and poir.pi = poi.pi AND poir.rn = por.rn " +
				" AND ((TO_DAYS(por.date_received)-TO_DAYS(poi.original)-poi.delay)< "+day1+" or (TO_DAYS(por.date_received)-TO_DAYS(poi.original)-poi.delay)> "+day2+")  " ;
		sql+=" AND DATE_ADD(poi.original, INTERVAL poi.delay DAY) between :FDATE and :TDATE " + 
		" AND po.po = poi.po " ;
		item=this.queryObjectWithSql(sql, map);
		// These accumulate across this query and the next one, so their order does not matter, but
		// both must run before the result is set.
		BigDecimal qty = BigDecimal.ZERO;
		BigDecimal mul = BigDecimal.ZERO;
		BigDecimal tot = BigDecimal.ZERO;
		if(item!=null){
			Object[] items=(Object[])item;
			if(items[0]!=null){
				qty=qty.add(new BigDecimal(items[0].toString())) ;
			}
			if(items[1]!=null){
	
				mul=mul.add(new BigDecimal(items[1].toString())) ;
			}
			if(items[2]!=null){
				tot=tot.add(new BigDecimal(items[2].toString())) ;
			}
		}
		
		// Open items not yet fully received and already more than day2 days past due are counted
		// too. Their outstanding quantity is weighted by the days overdue as of now.
		sql="SELECT sum(poi.qty-poi.rcv) as qty, " +
		"  sum((poi.qty-poi.rcv)*(TO_DAYS(now())-TO_DAYS(poi.original)-poi.delay)) as mul, " +
		" sum((poi.qty-poi.rcv)*poi.cost*(1-poi.discount/100)/po.exchange) as total " +
		" FROM po, poi " +
		" WHERE (TO_DAYS(now())-TO_DAYS(poi.original)-poi.delay)> "+day2+"  " ;
		sql+=" AND DATE_ADD(poi.original, INTERVAL poi.delay DAY) between :FDATE and :TDATE " + 
		" and poi.status=:STATUS and poi.qty>poi.rcv AND po.po = poi.po ";
		// STATUS is added after the earlier queries, so it only reaches this statement.
		map.put("STATUS", "OPEN");
		item=this.queryObjectWithSql(sql, map);
		
		if(item!=null){
			Object[] items=(Object[])item;
			if(items[0]!=null){
				qty=qty.add(new BigDecimal(items[0].toString()) );
			}
			if(items[1]!=null){
				mul=mul.add(new BigDecimal(items[1].toString()) );
			}
			if(items[2]!=null){
				tot=tot.add(new BigDecimal(items[2].toString())) ;
			}
		}
		result.setNotRecItemsOnTimeQty(qty);
		result.setNotRecTotalOnTime(tot.setScale(2, BigDecimal.ROUND_HALF_UP));
		// This is a quantity-weighted average of days off, rounded to 1 decimal. For example, 10
		// units 3 days off and 30 units 7 days off give mul=240 and qty=40, so days=6.0. equals
		// also compares scale, so a zero sum with a scale other than that of ZERO would reach the
		// divide.
		result.setDays(qty.equals(BigDecimal.ZERO) ? BigDecimal.ZERO : mul.divide(qty,1,BigDecimal.ROUND_HALF_UP) );
		return result;
	}
	/**
	 * Sets referenceDoc2 on the single item identified by the order number and item number.
	 */
	public void setRefDoc2(PurchaseOrderItemPK itemPk, String refdoc2) throws DBAccessException {
		String hql = "update PurchaseOrderItem set referenceDoc2=:REFDOC where po=:PO and pi=:PI";
		HashMap map = new HashMap();
		map.put("PO",itemPk.getPurchaseOrderNumber());
		map.put("PI",itemPk.getPurchaseOrderItemNumber());
		map.put("REFDOC",refdoc2);
		this.update(hql, map);
	}
	/**
	 * Returns the manufacturer name and part number pairs for one item, in item-number order. An
	 * empty list is returned when the query gives null. A null column would fail on toString.
	 */
	public List getMfrMpnListResultsFor(PurchaseOrderItemPK itemPk)throws DBAccessException{
		String hql="select manufacturerName, manufacturerPartNumber from PurchaseOrderItemManufacturer " +
				"where pk.purchaseOrderNumber=:PO and pk.purchaseOrderItemNumber=:PI order by pk.itemNumber asc";
		HashMap map=new HashMap();
		map.put("PO",itemPk.getPurchaseOrderNumber());
		map.put("PI",itemPk.getPurchaseOrderItemNumber());
		
		List list=this.query(hql,map);
		
		List results=new ArrayList();

		if(list!=null){
			Iterator iter=list.iterator();
			while(iter.hasNext()){
				Object[] items=(Object[])iter.next();
				MfrMpnListResult result=new MfrMpnListResult(items[0].toString(),items[1].toString());
				results.add(result);
			}
		}
		return results;
	}
	/**
	 * Get description for purchase order item
	 */
	public String getPurchaseOrderItemDescription(PurchaseOrderItemPK poItemPk)throws DBAccessException{
		String hql=
			"select poi.description "+
			"from PurchaseOrderItem poi "+
			" where poi.pk.purchaseOrderNumber = :PO_NUM "+
			" and poi.pk.purchaseOrderItemNumber = :PO_ITEM_NUM ";
		HashMap map=new HashMap();
		map.put("PO_NUM",poItemPk.getPurchaseOrderNumber());
		map.put("PO_ITEM_NUM",poItemPk.getPurchaseOrderItemNumber());
		// A missing item or a null description both give an empty string.
		String result=(String)(this.queryObject(hql, map));
		if(result==null){
			result="";
		}
		return result;
	}
	/**
	 * Get Purchase Order Item DWFs
	 */
	public List<PartDwfAgent> getPurchaseOrderItemDwf(String purchaseOrderNumber)throws DBAccessException{
		String hql="select dwf.pk.partNumber,dwf.pk.partType,dwf.pk.partFrom,dwf.pk.language,dwf.revision, dwf.dwfExtension "+
			" from PartDwf dwf,PurchaseOrderItem poi "+
			" where poi.pk.purchaseOrderNumber = :PO and poi.partNumber = dwf.pk.partNumber and poi.partType = dwf.pk.partType ";
		HashMap map=new HashMap();
		// The order number is trimmed and upper-cased before matching, so a null argument throws
		// here.
		map.put("PO",purchaseOrderNumber.trim().toUpperCase());
		hql+=" order by dwf.pk.partNumber ";
		List list=this.query(hql, map);
		List results=new ArrayList();
		if(list!=null){
			for(Iterator iter=list.iterator();iter.hasNext();){
				Object[] items=(Object[])(iter.next());
				String pn=(String)items[0];
				String pa=(String)items[1];
				String pf=(String)items[2];
				String lan=(String)items[3];
				String rev=(String)items[4];
				String extension=(String)items[5];
				PartDwfAgent agent=new PartDwfAgent();
				agent.setPartNumber(pn);
				agent.setPartType(pa);
				agent.setPartFrom(pf);
				agent.setLanguage(lan);
				agent.setDrawingRevision(rev);
				agent.setExtension(extension);
	
				results.add(agent);
			}
		}
		return results;
	}

	/**
	 * Unlike the order version, this also matches on partFrom and removes duplicate rows with
	 * DISTINCT.
	 */
	public List<PartDwfAgent> getRfqOrderItemDwf(String rfqNumber)throws DBAccessException{
		String hql="select DISTINCT dwf.pk.partNumber,dwf.pk.partType,dwf.pk.partFrom,dwf.pk.language,dwf.revision, dwf.dwfExtension "+
			"from PartDwf dwf,RequestForQuoteItem rfqi where "+
			"rfqi.pk.requestForQuoteNumber = :RFQ and rfqi.partNumber = dwf.pk.partNumber and rfqi.partType = dwf.pk.partType and rfqi.partFrom = dwf.pk.partFrom";
		HashMap map=new HashMap();
		map.put("RFQ",rfqNumber.trim().toUpperCase());
		hql+=" order by dwf.pk.partNumber ";
		List list=this.query(hql, map);
		List results=new ArrayList();
		if(list!=null){ 
			for(Iterator iter=list.iterator();iter.hasNext();){
				Object[] items=(Object[])(iter.next());
				String pn=(String)items[0];
				String pa=(String)items[1];
				String pf=(String)items[2];
				String lan=(String)items[3];
				String rev=(String)items[4];
				String extension=(String)items[5];
				PartDwfAgent agent=new PartDwfAgent();
				agent.setPartNumber(pn);
				agent.setPartType(pa);
				agent.setPartFrom(pf);
				agent.setLanguage(lan);
				agent.setDrawingRevision(rev);
				agent.setExtension(extension);
	
				results.add(agent);
			}
		}
		return results;
	}


    public List<PartTraceableInfoResult> findAllPartTraceableByPN(String poNumber)
            throws DBAccessException
    {
        // Assumes the PO exists; a null result from the lookup would fail at getPurchaseOrderItem.
        PurchaseOrder po = getPurchaseOrderPoByPoNumber(poNumber);
        List<PartTraceableInfoResult> result = new ArrayList<PartTraceableInfoResult>();
        Set set = po.getPurchaseOrderItem();
        for (Iterator it = set.iterator(); it.hasNext();)
        {
            PurchaseOrderItem purchaseOrderItem =
                    (PurchaseOrderItem) it.next();
            PartPK partPK = new PartPK();
            partPK.setPartNumber(purchaseOrderItem.getPartNumber());
            partPK.setPartType(purchaseOrderItem.getPartType());

            // One lookup per PO item; items sharing a part number and type are looked up and added
            // once each, so the result can hold duplicates.
            PartTraceableInfoResult ptr =
                    new TraceableDao(getBB2Account())
                            .findPartTraceableByPk(partPK);
            // Only parts with a non-empty detection standard are kept; a null result, missing
            // basic info or blank standard skips the item.
            if (ptr != null && ptr.getPartBasicInfo() != null
                    && ptr.getPartBasicInfo().getDetectionStandard() != null
                    && !("").equals(ptr.getPartBasicInfo().getDetectionStandard()))
            {
                result.add(ptr);
            }
        }
        return result;
    }
    
    /**
     * Return true if the particular part existent in the PO Item.
     * 
     * @param pk
     * @return
     * @throws DBAccessException
     */
    @SuppressWarnings({ "unchecked", "unchecked" })
    public boolean isPOIByPartPKExistent(PartPK pk, String partFrom)
            throws DBAccessException
    {
        // Counts only lines still active: any status beginning with CLOSED or CANCELLED is
        // ignored, so a part seen only on closed lines reports false.
        String hql =
                "select count(*) from PurchaseOrderItem poi "
                        + "where poi.partNumber = :PN and poi.partType = :PA "
                        + "and poi.partFrom = :PARTFROM  "
                        + "and poi.status not like 'CLOSED%' "
                        + "and poi.status not like 'CANCELLED%'";

        Map map = new HashMap();
        map.put("PN", pk.getPartNumber());
        map.put("PA", pk.getPartType());
        map.put("PARTFROM", partFrom);

        return isExist(hql, map);
    }

    /**
     * Return PurchaseOrderDocumentVO by primary key
     */
    @SuppressWarnings({ "unchecked" })
    public PurchaseOrderDocumentVO getPurchaseOrderDocumentByID(Long pk)
            throws DBAccessException
    {
        return (PurchaseOrderDocumentVO) this.findByPk(PurchaseOrderDocument.class, pk);
    }
    
    /**
     * Return PurchaseOrderDocument by primary key
     */
    @SuppressWarnings({ "unchecked" })
    public PurchaseOrderDocument getPurchaseOrderDocumentPOByID(Long pk)
            throws DBAccessException
    {
        return (PurchaseOrderDocument) this.findPoByPk(PurchaseOrderDocument.class, pk);
    }

    /**
     * Add purchase order document
     * 
     * @param po
     *            document purchase order document
     * @throws DBAccessException
     */
    public void addPurchaseOrderDocument(PurchaseOrderDocument po)
            throws DBAccessException
    {
        this.add(po, po.getIi());
    }

    /**
     * Update purchase order document
     * 
     * @param po
     *            purchase order document
     * @throws DBAccessException
     */
    public void updatePurchaseOrderDocument(PurchaseOrderDocument po)
            throws DBAccessException
    {
        this.update(po);
    }
    
    /**
     * Return document list of purchase order by PO number
     */
    @SuppressWarnings({ "unchecked" })
    public List<PurchaseOrderDocumentVO> findPurchaseOrderDocumentByPONumber(
            String poNumber) throws DBAccessException
    {
        String hql = "from PurchaseOrderDocument po_pdf "
                + " where po_pdf.poNumber = :PONUMBER order by ii asc ";
        Map map = new HashMap();
        // poNumber is trimmed before binding, so a null argument throws NullPointerException.
        map.put("PONUMBER", poNumber.trim());
        return PVFactory.getInstance().getVOList(query(hql, map));
    }

    /**
     * Delete purchase order document
     */
    public void deletePurchaseOrderDocument(Long pk) throws DBAccessException
    {
        this.deletePO(PurchaseOrderDocument.class, pk);
    }

    @SuppressWarnings({ "unchecked", "unchecked" })
    public List<PurchaseOrderItemListResult> findVendorPurchaseOrderItems(String vendorId, Date from, Date to, String dateType, int firstIndex, int maxLength)
            throws DBAccessException
    {
        // The upper bound is clamped to now: a null or future "to" becomes the current time, so
        // "to" is never null below and only the between or <= branch can run.
        to = to != null && !to.after(new Date()) ? to : new Date();
        String dateColumn = "";
        // Unrecognised, null or blank dateType falls through to poi.arriveDate. Matching is
        // case-insensitive after trimming, e.g. " ship date " selects poi.dateRequired.
        if (BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("PO DATE")){
            dateColumn = "po.poDate";
        }else if(dateType != null && dateType.trim().equalsIgnoreCase("SHIP DATE")){
            dateColumn = "poi.dateRequired";
        }else if(dateType != null && dateType.trim().equalsIgnoreCase("ORIGINAL SHIP DATE")){
            dateColumn = "poi.original";
        }else{
            dateColumn = "poi.arriveDate";
        }

        Map map = new HashMap();
        // Column order in this select is positional: the loop below reads each row by index 0..29,
        // so adding, removing or reordering a column means updating every item[n] cast to match.
        String hql =
                "select poi.pk.purchaseOrderNumber, "//0
                        + " poi.pk.purchaseOrderItemNumber, "//1
                        + " poi.dateRequired, " //2
                        + " poi.partNumber, " //3
                        + " poi.partType, "//4
                        + " poi.description, "//5
                        + " poi.quantityOrdered, "//6
                        + " poi.quantityReceived, "//7
                        + " poi.unit, "//8
                        + " poi.costPerUnit, "//9
                        + " poi.discount, "//10
                        + " poi.apNet, "//11
                        + " poi.status, "//12
                        + " po.buyer, "//13
                        + " po.vendorId, "//14
                        + " po.poDate, "//15
                        + " po.projectName, "//16
                        + " po.requester, "//17
                        + " datediff( poi.actual, "
                        + dateColumn
                        + " ), "//18
                        + " poi.apOpen, "//19
                        + " poi.apReceived, "//20
                        + " po.shipToId, "//21
                        + " po.currency, "//22
                        + " poi.itemTotalTax, "//23
                        + " poi.arriveDate, "//24
                        + " po.relatedDoc, "//25
                        + " poi.actual, "//26
                        + " poi.partFrom, "//27
                        + " po.currency, "//28
                        + " poi.original "//29
                        + " from PurchaseOrder po, PurchaseOrderItem poi "
                        + " where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber "
                        + " and po.vendorId = :ADD_ID ";
        map.put("ADD_ID", vendorId);
        if(from != null && to != null){
                // Converting to java.sql.Date drops the time of day, so between compares whole
                // days, e.g. a "to" of 15:30 still includes rows dated that day.
                map.put("FROM_DATE", new java.sql.Date(from.getTime()));
                map.put("TO_DATE", new java.sql.Date(to.getTime()));
                // dateColumn comes only from the fixed strings above, never from caller text, so
                // concatenating it into the HQL is bounded to those four expressions; the dates
                // themselves are bound as parameters.
                hql += (" and " + dateColumn + " between :FROM_DATE and :TO_DATE ");
            }else if(from == null && to != null){
                map.put("TO_DATE", new java.sql.Date(to.getTime()));
                hql += (" and "+ dateColumn + " <= :TO_DATE ");
            }else if(from != null && to == null){
                map.put("FROM_DATE", new java.sql.Date(from.getTime()));
                hql += (" and "+ dateColumn + " >= :FROM_DATE ");
            }
        hql += " order by poi.pk.purchaseOrderNumber Desc, poi.pk.purchaseOrderItemNumber asc ";

        List poList = query(hql, map, firstIndex, maxLength);
        List<PurchaseOrderItemListResult> result = new ArrayList<PurchaseOrderItemListResult>();

        if (poList == null || poList.size() == 0){
            return result;
        }

        Iterator iter = poList.iterator();
        while (iter.hasNext()){
            Object[] item = (Object[]) iter.next();
            String poNumber = (String) item[0];//0
            String poItemNumber = (String) item[1];//1
            Date dateRequire = (Date) item[2];
            String partNumber = (String) item[3];
            String partType = (String) item[4];
            String poItemDescription= (String) item[5];
            BigDecimal qtyOrdered= (BigDecimal) item[6];
            BigDecimal quantityReceived= (BigDecimal) item[7];
            String unit = (String) item[8];
            BigDecimal costPerUnit= (BigDecimal) item[9];
            BigDecimal discount= (BigDecimal) item[10];
            BigDecimal extendPrice= (BigDecimal) item[11];
            String poiStatus= (String) item[12];
            String poBuyer= (String) item[13];
            String poVendorId= (String) item[14];
            Date poDate=(Date) item[15];
            String poProject=(String) item[16];
            String poRequester=(String) item[17];
            // The cast assumes the datediff function returns a value mapped to Integer; a Long or
            // BigDecimal mapping would throw ClassCastException here.
            Integer delayDay=(Integer) item[18];
            BigDecimal apOpen = (BigDecimal) item[19];
            BigDecimal apReceived = (BigDecimal) item[20];
            String shipTo = (String) item[21];
            String curr = (String) item[22];
            BigDecimal itemTotalTax = (BigDecimal) item[23];
            Date arriveDate = (Date) item[24];
            String reldoc = (String) item[25];
            Date lastReceiveDate = (Date) item[26];
            String partFrom = (String)item[27];
            String currency =(String) item[28];
            Date originalDate = (Date) item[29];
  
              PurchaseOrderItemListResult resultItem = new
              PurchaseOrderItemListResult ();
              resultItem.setPoNumber(poNumber);
              resultItem.setItemDescription(poItemDescription);
              resultItem.setPoItemNumber(poItemNumber);
              resultItem.setDeleveryDate(dateRequire);
              resultItem.setDelayDays(delayDay);
              resultItem.setPartPk(new BB2Part(partNumber, partType, partFrom));
              resultItem.setOrderQty(qtyOrdered);
              resultItem.setReceivedQty(quantityReceived);
              resultItem.setUnit(unit);
              resultItem.setCostPerUnit(costPerUnit);
              resultItem.setDiscount(discount);
              resultItem.setExtendPrice(extendPrice);
              resultItem.setPoItemStatus(poiStatus);
              resultItem.setBuyer(poBuyer);
              resultItem.setVendorId(poVendorId);
              resultItem.setPoDate(poDate);
              resultItem.setProject(poProject);
              resultItem.setRequester(poRequester);
              resultItem.setApOpen(apOpen);
              resultItem.setApReceived(apReceived);
              resultItem.setShipto(shipTo);
              resultItem.setCurrency(curr);
              resultItem.setItemTotalTax(itemTotalTax);
              resultItem.setArriveDate(arriveDate);
              resultItem.setRelatedDoc(reldoc);
              resultItem.setLastReceiveDate(lastReceiveDate);
              // Currency is set twice from columns 22 and 28, which both select po.currency; this
              // second call wins.
              resultItem.setCurrency(currency);
              resultItem.setOriginalDate(originalDate);
            
            result.add(resultItem);
        }

        return result;
    }
    
    @SuppressWarnings({ "unchecked", "unchecked" })
    public List<PurchaseOrderItemListResult> findVendorPurchaseOrderItemsByDate(String vendorId, Date from, Date to, String dateType, String status, boolean notIncludeCancel, int firstIndex, int maxLength)
            throws DBAccessException
    {
        Map map = new HashMap();
        // Same positional layout as findVendorPurchaseOrderItems for columns 0..28, except column
        // 18 is the stored poi.delayDays rather than a computed difference, and there is no column
        // 29.
        String hql =
                "select poi.pk.purchaseOrderNumber, "//0
                        + " poi.pk.purchaseOrderItemNumber, "//1
                        + " poi.dateRequired, " //2
                        + " poi.partNumber, " //3
                        + " poi.partType, "//4
                        + " poi.description, "//5
                        + " poi.quantityOrdered, "//6
                        + " poi.quantityReceived, "//7
                        + " poi.unit, "//8
                        + " poi.costPerUnit, "//9
                        + " poi.discount, "//10
                        + " poi.apNet, "//11
                        + " poi.status, "//12
                        + " po.buyer, "//13
                        + " po.vendorId, "//14
                        + " po.poDate, "//15
                        + " po.projectName, "//16
                        + " po.requester, "//17
                        + " poi.delayDays, "//18
                        + " poi.apOpen, "//19
                        + " poi.apReceived, "//20
                        + " po.shipToId, "//21
                        + " po.currency, "//22
                        + " poi.itemTotalTax, "//23
                        + " poi.arriveDate, "//24
                        + " po.relatedDoc, "//25
                        + " poi.actual, "//26
                        + " poi.partFrom, "//27
                        + " po.currency "//28                        
                        + " from PurchaseOrder po, PurchaseOrderItem poi "
                        + " where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber "
                        + " and po.vendorId = :ADD_ID ";
        map.put("ADD_ID", vendorId);
        
        // Unlike findVendorPurchaseOrderItems, "to" is not clamped here, so a null "to" with a
        // non-null "from" leaves the range open-ended, and both null adds no date filter at all.
        String dateColumn = "";
        if (BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("PO DATE")){
            dateColumn = "po.poDate";
        }else if(dateType != null && dateType.trim().equalsIgnoreCase("SHIP DATE")){
            dateColumn = "poi.dateRequired";
        }else if(dateType != null && dateType.trim().equalsIgnoreCase("ORIGINAL ARRIVAL DATE")){
            //the poi.delayDays + poi.original = the original arrival date
            dateColumn = "ADDDATE(poi.original,poi.delayDays)";
        }else{
            dateColumn = "poi.arriveDate";
        }

        if(from != null && to != null){
                map.put("FROM_DATE", new java.sql.Date(from.getTime()));
                map.put("TO_DATE", new java.sql.Date(to.getTime()));
                hql += (" and " + dateColumn + " between :FROM_DATE and :TO_DATE ");
            }else if(from == null && to != null){
                map.put("TO_DATE", new java.sql.Date(to.getTime()));
                hql += (" and "+ dateColumn + " <= :TO_DATE ");
            }else if(from != null && to == null){
                map.put("FROM_DATE", new java.sql.Date(from.getTime()));
                hql += (" and "+ dateColumn + " >= :FROM_DATE ");
            }
          // Excludes not-approved, cancelled and zero-quantity lines; the status checks are prefix
          // matches, so any status beginning with those words is dropped.
          if(notIncludeCancel){
              hql += " and poi.status not like 'NOT APPROVED%' "+
                      " and poi.status not like 'CANCELLED%' "+
                      " and poi.quantityOrdered != 0 ";
          }  
          
          // A specific status is matched with like, so the caller may pass wildcards; otherwise
          // only the exact status 'CANCELLED' is excluded, and statuses that merely start with
          // CANCELLED remain unless notIncludeCancel is set.
          if(BB2Util.isNotAllString(status)) {
              hql += " and poi.status like :STATUS";
              map.put("STATUS", status);
          }else {
              hql += " and poi.status !='CANCELLED' ";
          }
          // Ordering must stay stable across calls because results are paged by firstIndex and
          // maxLength.
          hql += " order by poi.pk.purchaseOrderNumber Desc, poi.pk.purchaseOrderItemNumber asc ";

        List poList = query(hql, map, firstIndex, maxLength);
        List<PurchaseOrderItemListResult> result = new ArrayList<PurchaseOrderItemListResult>();

        if (poList == null || poList.size() == 0){
            return result;
        }

        Iterator iter = poList.iterator();
        while (iter.hasNext()){
            Object[] item = (Object[]) iter.next();
            String poNumber = (String) item[0];//0
            String poItemNumber = (String) item[1];//1
            Date dateRequire = (Date) item[2];
            String partNumber = (String) item[3];
            String partType = (String) item[4];
            String poItemDescription= (String) item[5];
            BigDecimal qtyOrdered= (BigDecimal) item[6];
            BigDecimal quantityReceived= (BigDecimal) item[7];
            String unit = (String) item[8];
            BigDecimal costPerUnit= (BigDecimal) item[9];
            BigDecimal discount= (BigDecimal) item[10];
            BigDecimal extendPrice= (BigDecimal) item[11];
            String poiStatus= (String) item[12];
            String poBuyer= (String) item[13];
            String poVendorId= (String) item[14];
            Date poDate=(Date) item[15];
            String poProject=(String) item[16];
            String poRequester=(String) item[17];
            Integer delayDays=(Integer) item[18];
            BigDecimal apOpen = (BigDecimal) item[19];
            BigDecimal apReceived = (BigDecimal) item[20];
            String shipTo = (String) item[21];
            String curr = (String) item[22];
            BigDecimal itemTotalTax = (BigDecimal) item[23];
            Date arriveDate = (Date) item[24];
            String reldoc = (String) item[25];
            Date lastReceiveDate = (Date) item[26];
            String partFrom = (String)item[27];
            String currency =(String) item[28];  
            
              PurchaseOrderItemListResult resultItem = new
              PurchaseOrderItemListResult ();
              resultItem.setPoNumber(poNumber);
              resultItem.setItemDescription(poItemDescription);
              resultItem.setPoItemNumber(poItemNumber);
              resultItem.setDeleveryDate(dateRequire);
              resultItem.setDelayDays(delayDays);
              resultItem.setPartPk(new BB2Part(partNumber, partType, partFrom));
              resultItem.setOrderQty(qtyOrdered);
              resultItem.setReceivedQty(quantityReceived);
              resultItem.setUnit(unit);
              resultItem.setCostPerUnit(costPerUnit);
              resultItem.setDiscount(discount);
              resultItem.setExtendPrice(extendPrice);
              resultItem.setPoItemStatus(poiStatus);
              resultItem.setBuyer(poBuyer);
              resultItem.setVendorId(poVendorId);
              resultItem.setPoDate(poDate);
              resultItem.setProject(poProject);
              resultItem.setRequester(poRequester);
              resultItem.setApOpen(apOpen);
              resultItem.setApReceived(apReceived);
              resultItem.setShipto(shipTo);
              resultItem.setCurrency(curr);
              resultItem.setItemTotalTax(itemTotalTax);
              resultItem.setArriveDate(arriveDate);
              resultItem.setRelatedDoc(reldoc);
              resultItem.setLastReceiveDate(lastReceiveDate);
              resultItem.setCurrency(currency);
              
            result.add(resultItem);
        }

        return result;
    }

    
    
    /**
     * Get count of PurchaseOrderItem by assigned vendor
     * 
     * @param vendorId
     * @param from
     * @param to
     * @return
     * @throws DBAccessException
     */
    @SuppressWarnings({ "unchecked" })
    public int getVendorPurchaseOrderItemCount(String vendorId, Date from, Date to, String dateType)
            throws DBAccessException {
        // Same clamp as the list query, so this count covers exactly the rows
        // findVendorPurchaseOrderItems pages through for the same arguments.
        to = to != null && !to.after(new Date()) ? to : new Date();
        Map map = new HashMap();
        String hql =
                "select count(*) from PurchaseOrder po, PurchaseOrderItem poi "
                        + " where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber "
                        + " and po.vendorId = :ADD_ID ";
        map.put("ADD_ID", vendorId);
        String dateColumn = "";
        if (BB2Util.isNotEmptyString(dateType)
                && dateType.trim().equalsIgnoreCase("PO DATE")) {
            dateColumn = "po.poDate";
        } else if (dateType != null
                && dateType.trim().equalsIgnoreCase("SHIP DATE")) {
            dateColumn = "poi.dateRequired";
        } else if (dateType != null
                && dateType.trim().equalsIgnoreCase("ORIGINAL SHIP DATE")) {
            dateColumn = "poi.original";
        } else {
            dateColumn = "poi.arriveDate";
        }
        if (from != null && to != null) {
            map.put("FROM_DATE", new java.sql.Date(from.getTime()));
            map.put("TO_DATE", new java.sql.Date(to.getTime()));
            hql += (" and " + dateColumn + " between :FROM_DATE and :TO_DATE ");
        } else if (from == null && to != null) {
            map.put("TO_DATE", new java.sql.Date(to.getTime()));
            hql += (" and " + dateColumn + " <= :TO_DATE ");
        } else if (from != null && to == null) {
            map.put("FROM_DATE", new java.sql.Date(from.getTime()));
            hql += (" and " + dateColumn + " >= :FROM_DATE ");
        }
        return getCount(hql, map);
    }

    @SuppressWarnings({ "unchecked" })
    public int getVendorPurchaseOrderItemCountByDate(String vendorId, Date from, Date to, String dateType, String status , boolean notIncludeCancel)
            throws DBAccessException {
        Map map = new HashMap();
        String hql =
                "select count(*) from PurchaseOrder po, PurchaseOrderItem poi "
                        + " where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber "
                        + " and po.vendorId = :ADD_ID ";
        map.put("ADD_ID", vendorId);

        String dateColumn = "";
        if (BB2Util.isNotEmptyString(dateType)
                && dateType.trim().equalsIgnoreCase("PO DATE")) {
            dateColumn = "po.poDate";
        } else if (dateType != null
                && dateType.trim().equalsIgnoreCase("SHIP DATE")) {
            dateColumn = "poi.dateRequired";
        } else if (dateType != null
                && dateType.trim().equalsIgnoreCase("ORIGINAL ARRIVAL DATE")) {
            //the poi.delayDays + poi.original = the original arrival date
            dateColumn = "ADDDATE(poi.original,poi.delayDays)";
        } else {
            dateColumn = "poi.arriveDate";
        }
        if (from != null && to != null) {
            map.put("FROM_DATE", new java.sql.Date(from.getTime()));
            map.put("TO_DATE", new java.sql.Date(to.getTime()));
            hql += (" and " + dateColumn + " between :FROM_DATE and :TO_DATE ");
        } else if (from == null && to != null) {
            map.put("TO_DATE", new java.sql.Date(to.getTime()));
            hql += (" and " + dateColumn + " <= :TO_DATE ");
        } else if (from != null && to == null) {
            map.put("FROM_DATE", new java.sql.Date(from.getTime()));
            hql += (" and " + dateColumn + " >= :FROM_DATE ");
        }
        if (notIncludeCancel) {
            hql += " and poi.status not like 'NOT APPROVED%' " + " and poi.status not like 'CANCELLED%' "
                    + " and poi.quantityOrdered != 0 ";
        }
        if (BB2Util.isNotAllString(status)) {
            hql += " and poi.status like :STATUS";
            map.put("STATUS", status);
        } else {
            hql += " and poi.status != 'CANCELLED' ";
        }
        return getCount(hql, map);
    }
    
    /*
     * Return true if the Address ID has been used by PO
     * 
     * @param addressId
     * @return boolean
     * */
    public boolean isAddressIdUsedInPO(String addressId) throws DBAccessException {
        // The same id is bound to all three roles, so the check is true if the address is the
        // vendor, ship-to or bill-to of any PO not closed or cancelled.
        String hql = "select count(*) from PurchaseOrder po where (po.vendorId = :VENDORID"
                + " or po.shipToId = :SHIPTOID or po.billToId =:BILLTOID)"
                + "  and po.status not like 'CLOSED%' and po.status not like 'CANCELLED%'";

        Map<String, String> map = new HashMap<String, String>();
        // A null addressId throws NullPointerException here because of trim.
        map.put("VENDORID", addressId.trim());
        map.put("BILLTOID", addressId.trim());
        map.put("SHIPTOID", addressId.trim());
        return this.isExist(hql, map);
    }

    /**
     * Get open purchase orders list used for receiving
     * 
     * @return list of open purchase orders.
     */
    public Collection<PurchaseOrderListResult> findPurchaseOrdersForReceiving(String refDoc, String vendorNameLike,
            String partNumberLike, String partType, int firstIndex, int maxLength) throws DBAccessException {

        // Aliases must match property names on PurchaseOrderListResult, since the transformer maps
        // columns onto it by alias.
        String hql = "select po.purchaseOrderNumber as poNumber, "
                + " po.vendorId as vendorId, "
                + " po.vendorId as vendorId, "
                + " ab.name as vendorName, "
                + " po.relatedDoc as relatedDoc "
                + " from PurchaseOrder po left join po.vendorAddressInfo ab left join po.purchaseOrderItem poi "
                + " where po.status = :STATUS ";
        Map<String, String> map = new HashMap<String, String>();
        map.put("STATUS", "OPEN");
        if (BB2Util.isNotEmptyString(refDoc)) {
            hql = hql + " and po.relatedDoc like :RELATEDDOC ";
            // Related document and part number are prefix matches, while vendor name matches
            // anywhere in the name.
            map.put("RELATEDDOC", refDoc.trim() + '%');
        }
        if (BB2Util.isNotEmptyString(vendorNameLike)) {
            hql = hql + " and ab.name like :VENDORNAMELIKE ";
            map.put("VENDORNAMELIKE", '%' + vendorNameLike.trim() + '%');
        }
        if (BB2Util.isNotEmptyString(partNumberLike)) {
            hql = hql + " and poi.partNumber like :PARTNUMBERLIKE ";
            map.put("PARTNUMBERLIKE", partNumberLike.trim() + '%');
        }
        // isNotAllString decides whether a part type filter applies, so an "all" selection adds no
        // condition.
        if (BB2Util.isNotAllString(partType)) {
            hql += " and poi.partType = :PARTTYPE ";
            map.put("PARTTYPE", partType.trim());
        }
        hql += " group by po.purchaseOrderNumber " + "order by po.purchaseOrderNumber";
        return findByHqlTransformer(hql, map, PurchaseOrderListResult.class, firstIndex, maxLength);
    }


    /**
     * This counts open purchase orders for receiving. The result is grouped per order number
     * because the item join yields one row per item.
     */
    public int getPurchaseOrdersForReceivingCount(String refDoc, String vendorNameLike, String partNumberLike,
            String partType) throws DBAccessException {

        String hql = "select count(*)  from PurchaseOrder po left join po.vendorAddressInfo ab left join po.purchaseOrderItem poi " +
                " where po.status = :STATUS ";
        HashMap map = new HashMap();
        map.put("STATUS", "OPEN");

        // refDoc and partNumberLike match as trimmed prefixes. vendorNameLike matches anywhere in
        // the name.
        if (BB2Util.isNotEmptyString(refDoc)) {
            hql += " and po.relatedDoc like :RELATEDDOC ";
            map.put("RELATEDDOC", refDoc.trim() + "%");
        }

        if (BB2Util.isNotEmptyString(vendorNameLike)) {
            hql += " and ab.name like :VENDORNAMELIKE ";
            map.put("VENDORNAMELIKE", "%" + vendorNameLike.trim() + "%");
        }

        if (BB2Util.isNotEmptyString(partNumberLike)) {
            hql += " and poi.partNumber like :PARTNUMBERLIKE ";
            map.put("PARTNUMBERLIKE", partNumberLike.trim() + "%");
        }

        // The part type filter is added only when BB2Util.isNotAllString accepts the value, and
        // the value is compared trimmed and exact.
        if (BB2Util.isNotAllString(partType)) {
            hql += " and poi.partType = :PARTTYPE ";
            map.put("PARTTYPE", partType.trim());
        }

        hql += " group by po.purchaseOrderNumber";

        return getCount(hql, map);
    }

    /**
     * 获取供应商采购单产生在某一段时间内的交易记录
     * <br/>
     * 根据不同的筛选条件, 分组统计
     * 
     * @param vendorId 供应商ID 
     * @param fromDate 开始时间
     * @param toDate 结束时间
     * @param dateType 可选日期筛选范围 
     * <p/>
     * <table border="1"> 
     * <tr>
     *     <td>PO DATE</td>
     *     <td>对应poDate</td>
     * </tr>
     * <tr>
     *     <td>SHIP DATE</td>
     *     <td>对应poi.dateRequired</td>
     * </tr>
     * <tr>
     *     <td>默认</td>
     *     <td>对应poi.arriveDate</td>
     * </tr>
     * </table>
     * 
     * @param status 状态
     * @throws DBAccessException
     */
    public int getVendorPurchaseOrderByDate(String vendorId, Date fromDate, Date toDate, String dateType, String status)
            throws DBAccessException {

        // This is an inner join of orders to their items through the item key, so orders without
        // items are never counted. The vendor join is left, so a missing address still counts.
        String hql = "select count(*) from PurchaseOrder po left join po.vendorAddressInfo ab, PurchaseOrderItem poi where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber ";
        HashMap map = new HashMap();

        String dateColumn = "";
        // dateType is compared trimmed and case-insensitive. Any value other than PO DATE or SHIP
        // DATE, including null, filters on poi.arriveDate.
        if (BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("PO DATE")) {
            dateColumn = "po.poDate";
        } else if (dateType != null && dateType.trim().equalsIgnoreCase("SHIP DATE")) {
            dateColumn = "poi.dateRequired";
        } else {
            dateColumn = "poi.arriveDate";
        }

        if (BB2Util.isNotEmptyString(vendorId)) {
            hql += " and po.vendorId like :VENDORID";
            map.put("VENDORID", vendorId + "%");
        }

        // The dates are cut to java.sql.Date, so the time of day is ignored. With both dates null,
        // no date filter is added.
        if (fromDate != null && toDate != null) {
            map.put("FROM_DATE", new java.sql.Date(fromDate.getTime()));
            map.put("TO_DATE", new java.sql.Date(toDate.getTime()));
            hql += " and " + dateColumn + " between :FROM_DATE and :TO_DATE ";
        } else if (fromDate == null && toDate != null) {
            map.put("TO_DATE", new java.sql.Date(toDate.getTime()));
            hql += " and " + dateColumn + " <= :TO_DATE ";
        } else if (fromDate != null && toDate == null) {
            map.put("FROM_DATE", new java.sql.Date(fromDate.getTime()));
            hql += " and " + dateColumn + " >= :FROM_DATE ";
        }

        // When status is not accepted by isNotAllString, every status except CANCELLED is
        // included. Otherwise the given value is used as a like pattern without wildcards.
        if (BB2Util.isNotAllString(status)) {
            hql += " and poi.status like :STATUS";
            map.put("STATUS", status);
        } else {
            hql += " and poi.status != 'CANCELLED' ";
        }

        // The grouping per vendor matches the grouping in findVendorPurchaseOrderByDate, so the
        // count and the list page over the same rows.
        hql += " group by po.vendorId ";

        return this.getCount(hql, map);
    }

    public Collection<VendorTotalAmountInPO> findVendorPurchaseOrderByDate(String vendorId, Date fromDate, Date toDate,
            String dateType, String status, int firstIndex, int maxLength) throws DBAccessException {

        Collection<VendorTotalAmountInPO> result = new ArrayList<VendorTotalAmountInPO>();
        // Amounts are converted to base currency by dividing by po.exchange. Example for one item
        // with quantityOrdered 10, costPerUnit 5, discount 20, taxRate 10, quantityReceived 4 and
        // exchange 2: subTotal 25, totalDiscount 5, totalTax 2, grandTotal 22, totalReceived 8,
        // totalOpen 12. Tax is taken on the discounted amount, and grandTotal does not include
        // freight.
        String hql = "select po.vendorId as vendorId,  ab.name as name,  " +
        // 把币种转为本位币
                "sum(poi.quantityOrdered*poi.costPerUnit/po.exchange) as subTotal,  " +
                "sum(poi.quantityOrdered*poi.costPerUnit*poi.discount/100/po.exchange) as totalDiscount,  " +
                "sum(poi.quantityOrdered*poi.costPerUnit*(1-poi.discount/100)*poi.taxRate/100/po.exchange) as totalTax,  " +
                "sum(po.totalFreight/po.exchange) as totalFreight, " +
                "sum(poi.quantityOrdered*poi.costPerUnit*(1-poi.discount/100)*(1+poi.taxRate/100)/po.exchange) as grandTotal,  "
                +
                "sum((poi.quantityReceived*poi.costPerUnit*(1-poi.discount/100))/po.exchange) as totalReceived,  " +
                "sum(((poi.quantityOrdered-poi.quantityReceived)*poi.costPerUnit*(1-poi.discount/100))/po.exchange) as totalOpen  "
                + "from PurchaseOrder po left join po.vendorAddressInfo ab, PurchaseOrderItem poi where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber ";

        HashMap map = new HashMap();
        String dateColumn = "";
        if (BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("PO DATE")) {
            dateColumn = "po.poDate";
        } else if (dateType != null && dateType.trim().equalsIgnoreCase("SHIP DATE")) {
            dateColumn = "poi.dateRequired";
        } else {
            dateColumn = "poi.arriveDate";
        }

        if (BB2Util.isNotEmptyString(vendorId)) {
            hql += " and po.vendorId like :VENDORID";
            map.put("VENDORID", vendorId + "%");
        }

        if (fromDate != null && toDate != null) {
            map.put("FROM_DATE", new java.sql.Date(fromDate.getTime()));
            map.put("TO_DATE", new java.sql.Date(toDate.getTime()));
            hql += " and " + dateColumn + " between :FROM_DATE and :TO_DATE ";
        } else if (fromDate == null && toDate != null) {
            map.put("TO_DATE", new java.sql.Date(toDate.getTime()));
            hql += " and " + dateColumn + " <= :TO_DATE ";
        } else if (fromDate != null && toDate == null) {
            map.put("FROM_DATE", new java.sql.Date(fromDate.getTime()));
            hql += " and " + dateColumn + " >= :FROM_DATE ";
        }

        if (BB2Util.isNotAllString(status)) {
            hql += " and poi.status like :STATUS";
            map.put("STATUS", status);
        } else {
            hql += " and poi.status != 'CANCELLED' ";
        }

        hql += " group by po.vendorId,ab.name ";

        // firstIndex and maxLength page the grouped rows, which are mapped by alias onto
        // VendorTotalAmountInPO.
        List list = findByHqlTransformer(hql, map, VendorTotalAmountInPO.class, firstIndex, maxLength);

        if (list != null && list.size() > 0) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                VendorTotalAmountInPO vendorAmount = (VendorTotalAmountInPO) it.next();
                // The totalFreight summed in the query repeats po.totalFreight once for every item
                // row of an order. It is replaced here by a per-vendor sum taken once per order.
                // That sum covers all of the vendor's orders, with no date or status filter.
                BigDecimal totalFrieght = getTotalFreightByVendorId(vendorAmount.getVendorId());
                // A vendor with no orders matched by vendorId gets a null sum, which is stored as
                // zero.
                vendorAmount.setTotalFreight(totalFrieght == null ? BigDecimal.ZERO : totalFrieght);
                vendorAmount.setGrandTotal(vendorAmount.getGrandTotal());
                result.add(vendorAmount);
            }
        }

        return result;
    }

    /**
     * The sum covers every order of the vendor, converted to base currency. It returns null when
     * there are no rows.
     */
    private BigDecimal getTotalFreightByVendorId(String vendorId) throws DBAccessException {
        String hql = "select sum(po.totalFreight/po.exchange) from PurchaseOrder po where po.vendorId = :VENDORID ";
        HashMap map = new HashMap();
        map.put("VENDORID", vendorId);
        return (BigDecimal) queryObject(hql, map);
    }

    // for Project report
    public Collection<TotalAmountInPOByRefDoc> findTotalPOByProject(String startWith, String project, Date fromDate,
            Date toDate, String dateType, String status, int firstIndex, int maxLength) throws DBAccessException {

        Collection<TotalAmountInPOByRefDoc> result = new ArrayList<TotalAmountInPOByRefDoc>();

        // This is native SQL over the po and project tables, not HQL. The columns are precomputed
        // per-order amounts, each divided by exchange to give base currency. Orders with a null or
        // empty project are excluded.
        String hql1 = "select po.project as project,  " +
        // 把币种转为本位币
                "sum(po.ap_sub/po.exchange) as subTotal,  " +
                "sum(po.ap_disc/po.exchange) as totalDiscount,  " +
                "sum(po.ap_tax/po.exchange) as totalTax,  " +
                "sum(po.ap_freight/po.exchange) as totalFreight, " +
                "sum(po.ap_total/po.exchange) as grandTotal,  " +
                "sum(po.ap_rcvd/po.exchange) as totalReceived,  " +
                "sum(po.ap_open/po.exchange) as totalOpen,  " +
                "project.description as projectDescription  " +
                "from po left join project on po.project = project.id  where po.po like :STARTWITH and (po.project is not null and po.project !='')";

        HashMap map = new HashMap();
        // startWith is a prefix of the order number. A null startWith would become the pattern
        // "null%".
        map.put("STARTWITH", startWith + "%");

        String hql = "";
        // Both branches choose po.entered, so the project report always filters on the entry date.
        String dateColumn = "po.entered";
        if (BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("PO DATE")) {
            dateColumn = "po.entered";
        }

        if (BB2Util.isNotEmptyString(project)) {
            hql += " and po.project like :PROJECT";
            map.put("PROJECT", project + "%");
        }

        // The bounds are written as java.sql.Date literals, so any time of day is dropped. between
        // includes both ends: from 2 to 5 covers days 2, 3, 4 and 5.
        if (fromDate != null && toDate == null) {
            hql += " and " + dateColumn + " >= '" + new java.sql.Date(fromDate.getTime()) + "' ";
        } else if (fromDate != null && toDate != null) {
            hql += " and " + dateColumn + " between '" + new java.sql.Date(fromDate.getTime()) + "' and '" +
                    new java.sql.Date(toDate.getTime()) + "'";
        } else if (fromDate == null && toDate != null) {
            hql += " and " + dateColumn + " <= '" + new java.sql.Date(toDate.getTime()) + "' ";
        }

        // Here status is read from the order, not from its items as in the HQL reports.
        if (BB2Util.isNotAllString(status)) {
            hql += " and po.status like :STATUS";
            map.put("STATUS", status);
        } else {
            hql += " and po.status != 'CANCELLED' ";
        }

        String hql11 = " group by po.project ";

        // These scalar types tell the SQL transformer how to read each alias into
        // TotalAmountInPOByRefDoc. Each key must match a select alias exactly.
        HashMap mapType = new HashMap();
        mapType.put("project", Hibernate.STRING);
        mapType.put("subTotal", Hibernate.BIG_DECIMAL);
        mapType.put("totalDiscount", Hibernate.BIG_DECIMAL);
        mapType.put("totalTax", Hibernate.BIG_DECIMAL);
        mapType.put("totalFreight", Hibernate.BIG_DECIMAL);
        mapType.put("grandTotal", Hibernate.BIG_DECIMAL);
        mapType.put("totalReceived", Hibernate.BIG_DECIMAL);
        mapType.put("totalOpen", Hibernate.BIG_DECIMAL);
        mapType.put("projectDescription", Hibernate.STRING);

        List list = findBySqlTransformer(hql1 + hql + hql11, map, mapType,
                TotalAmountInPOByRefDoc.class, firstIndex, maxLength);

        // status must not be null at this point. Amounts due are only filled in for OPEN or ALL.
        if ((status.equalsIgnoreCase("OPEN") || status.equalsIgnoreCase("ALL")) && list != null && list.size() > 0) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                TotalAmountInPOByRefDoc vendorAmount = (TotalAmountInPOByRefDoc) it.next();
                String related = vendorAmount.getRelatedDoc();
                // The amount due is the unreceived quantity times the discounted cost, in base
                // currency. It counts open items whose delivery date is before today. Example: qty
                // 10, rcv 4, cost 5, discount 20, exchange 2 gives 12.
                String hql2 = "select sum(((poi.qty-poi.rcv)*poi.cost*(1-poi.discount/100))/po.exchange) as totalDue from " +
                        " po,  poi where po.po = poi.po and " +
                        "poi.po like :STARTWITH";
                HashMap maps = new HashMap();
                hql += " and poi.status = :STATUS and po.project = :PROJECT and poi.delivery < :NEWDATE ";
                map.put("STATUS", "OPEN");
                map.put("PROJECT", related.trim());
                map.put("NEWDATE", new java.sql.Date(new Date().getTime()));
                Object totalDueString = queryObjectWithSql(hql2 + hql, map); // 已欠
                // A null sum, meaning no overdue items, is turned into "0" so the BigDecimal parse
                // below succeeds.
                if (totalDueString == null) {
                    totalDueString = "0";
                }
                if (totalDueString != null &&
                        (status.equalsIgnoreCase("OPEN") || status.equalsIgnoreCase("ALL"))) {
                    BigDecimal totalDue = new BigDecimal(totalDueString.toString());
                    vendorAmount.setTotalDue(totalDue == null ? BigDecimal.ZERO : totalDue);
                }
            }
        }

        return list;
    }

    public int getTotalPOByProjectCount(String startWith, String project, Date fromDate,
            Date toDate, String dateType, String status) throws DBAccessException {

        Collection<VendorTotalAmountInPO> result = new ArrayList<VendorTotalAmountInPO>();
        // The count is of distinct projects, to match the grouping by po.project in
        // findTotalPOByProject. It is run as native SQL through getSqlCount.
        String hql = "select count(distinct po.project) from po where  po.po like :STARTWITH and (po.project is not null and po.project !='')";

        HashMap map = new HashMap();
        map.put("STARTWITH", startWith + "%");

        String dateColumn = "po.entered";
        if (BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("PO DATE")) {
            dateColumn = "po.entered";
        }

        if (BB2Util.isNotEmptyString(project)) {
            hql += " and po.project like :PROJECT";
            map.put("PROJECT", project + "%");
        }

        if (fromDate != null && toDate == null) {
            hql += " and " + dateColumn + " >= '" + new java.sql.Date(fromDate.getTime()) + "' ";
        } else if (fromDate != null && toDate != null) {
            hql += " and " + dateColumn + " between '" + new java.sql.Date(fromDate.getTime()) + "' and '" +
                    new java.sql.Date(toDate.getTime()) + "'";
        } else if (fromDate == null && toDate != null) {
            hql += " and " + dateColumn + " <= '" + new java.sql.Date(toDate.getTime()) + "' ";
        }

        if (BB2Util.isNotAllString(status)) {
            hql += " and po.status like :STATUS";
            map.put("STATUS", status);
        } else {
            hql += " and po.status != 'CANCELLED' ";
        }

        return getSqlCount(hql, map);
    }

    // 按关联单据汇总采购金额
    public Collection<TotalAmountInPOByRefDoc> findTotalPOByRelatedDoc(String startWith, String relatedDoc, Date fromDate,
            Date toDate, String dateType, String status, int firstIndex, int maxLength) throws DBAccessException {

        Collection<TotalAmountInPOByRefDoc> result = new ArrayList<TotalAmountInPOByRefDoc>();
        // The formulas are the same as in findVendorPurchaseOrderByDate, grouped by relatedDoc
        // instead of vendor. Orders without a relatedDoc are excluded, and startWith is matched as
        // a prefix of the order number.
        String hql1 = "select po.relatedDoc as relatedDoc,  " +
        // 把币种转为本位币
                "sum(poi.quantityOrdered*poi.costPerUnit/po.exchange) as subTotal,  " +
                "sum(poi.quantityOrdered*poi.costPerUnit*poi.discount/100/po.exchange) as totalDiscount,  " +
                "sum(poi.quantityOrdered*poi.costPerUnit*(1-poi.discount/100)*poi.taxRate/100/po.exchange) as totalTax,  " +
                "sum(po.totalFreight/po.exchange) as totalFreight, " +
                "sum(poi.quantityOrdered*poi.costPerUnit*(1-poi.discount/100)*(1+poi.taxRate/100)/po.exchange) as grandTotal,  "
                +
                "sum((poi.quantityReceived*poi.costPerUnit*(1-poi.discount/100))/po.exchange) as totalReceived,  " +
                "sum(((poi.quantityOrdered-poi.quantityReceived)*poi.costPerUnit*(1-poi.discount/100))/po.exchange) as totalOpen  "
                + "from PurchaseOrder po, PurchaseOrderItem poi where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber " +
                " and poi.pk.purchaseOrderNumber like :STARTWITH and (po.relatedDoc is not null and po.relatedDoc !='')";

        HashMap map = new HashMap();
        map.put("STARTWITH", startWith + "%");

        String hql = "";
        String dateColumn = "";
        if (BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("PO DATE")) {
            dateColumn = "po.poDate";
        } else if (dateType != null && dateType.trim().equalsIgnoreCase("SHIP DATE")) {
            dateColumn = "poi.dateRequired";
        } else {
            dateColumn = "poi.arriveDate";
        }

        if (BB2Util.isNotEmptyString(relatedDoc)) {
            hql += " and po.relatedDoc like :RELATEDDOC";
            map.put("RELATEDDOC", relatedDoc + "%");
        }

        if (fromDate != null && toDate == null) {
            hql += " and " + dateColumn + " >= '" + new java.sql.Date(fromDate.getTime()) + "' ";
        } else if (fromDate != null && toDate != null) {
            hql += " and " + dateColumn + " between '" + new java.sql.Date(fromDate.getTime()) + "' and '" +
                    new java.sql.Date(toDate.getTime()) + "'";
        } else if (fromDate == null && toDate != null) {
            hql += " and " + dateColumn + " <= '" + new java.sql.Date(toDate.getTime()) + "' ";
        }

        if (BB2Util.isNotAllString(status)) {
            hql += " and poi.status like :STATUS";
            map.put("STATUS", status);
        } else {
            hql += " and poi.status != 'CANCELLED' ";
        }

        String hql11 = " group by po.relatedDoc ";

        List list = findByHqlTransformer(hql1 + hql + hql11, map, TotalAmountInPOByRefDoc.class, firstIndex, maxLength);

        // status must not be null here. totalDue is computed only when the status is OPEN or ALL.
        if ((status.equalsIgnoreCase("OPEN") || status.equalsIgnoreCase("ALL")) && list != null && list.size() > 0) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                TotalAmountInPOByRefDoc vendorAmount = (TotalAmountInPOByRefDoc) it.next();
                String related = vendorAmount.getRelatedDoc();
                // The overdue amount is taken from open items whose dateRequired is before today,
                // converted to base currency, and set per relatedDoc row.
                String hql2 = "select sum(((poi.quantityOrdered-poi.quantityReceived)*poi.costPerUnit*(1-poi.discount/100))/po.exchange) as totalDue from " +
                        "PurchaseOrder po, PurchaseOrderItem poi where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber and " +
                        "poi.pk.purchaseOrderNumber like :STARTWITH";
                HashMap maps = new HashMap();
                hql += " and poi.status = :STATUS and po.relatedDoc = :RELATED and poi.dateRequired < :NEWDATE ";
                map.put("STATUS", "OPEN");
                map.put("RELATED", related.trim());
                map.put("NEWDATE", new java.sql.Date(new Date().getTime()));
                BigDecimal totalDue = (BigDecimal) queryObject(hql2 + hql, map); // 已欠
                // A missing sum is reported as zero.
                vendorAmount.setTotalDue(totalDue == null ? BigDecimal.ZERO : totalDue);
            }
        }
        return list;
    }

    public int getTotalPOByRelatedDocCount(String startWith, String relatedDoc, Date fromDate,
            Date toDate, String dateType, String status) throws DBAccessException {

        Collection<VendorTotalAmountInPO> result = new ArrayList<VendorTotalAmountInPO>();
        // distinct relatedDoc keeps the count in step with the group-by in
        // findTotalPOByRelatedDoc. Without distinct, each item row would be counted.
        String hql = "select count(distinct po.relatedDoc) from PurchaseOrder po, PurchaseOrderItem poi where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber" +
                " and poi.pk.purchaseOrderNumber like :STARTWITH and (po.relatedDoc is not null and po.relatedDoc !='')";

        HashMap map = new HashMap();
        map.put("STARTWITH", startWith + "%");

        String dateColumn = "";
        if (BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("PO DATE")) {
            dateColumn = "po.poDate";
        } else if (dateType != null && dateType.trim().equalsIgnoreCase("SHIP DATE")) {
            dateColumn = "poi.dateRequired";
        } else {
            dateColumn = "poi.arriveDate";
        }

        if (BB2Util.isNotEmptyString(relatedDoc)) {
            hql += " and po.relatedDoc like :VENDORID";
            map.put("VENDORID", relatedDoc + "%");
        }

        if (fromDate != null && toDate == null) {
            hql += " and " + dateColumn + " >= '" + new java.sql.Date(fromDate.getTime()) + "' ";
        } else if (fromDate != null && toDate != null) {
            hql += " and " + dateColumn + " between '" + new java.sql.Date(fromDate.getTime()) + "' and '" +
                    new java.sql.Date(toDate.getTime()) + "'";
        } else if (fromDate == null && toDate != null) {
            hql += " and " + dateColumn + " <= '" + new java.sql.Date(toDate.getTime()) + "' ";
        }

        if (BB2Util.isNotAllString(status)) {
            hql += " and poi.status like :STATUS";
            map.put("STATUS", status);
        } else {
            hql += " and poi.status != 'CANCELLED' ";
        }

        return getCount(hql, map);
    }

    /**
     * This gives totals for one related document. Only startWith, status, the date range and
     * relatedDoc are passed, and the other filters are left empty, false or null.
     */
    public Collection<TotalByDateResult> getPurchaseOrderTotalResultByRelatedDoc(String startWith,
            String status, String dateType, Date startDate, Date toDate, String relatedDoc) throws DBAccessException {

        return getTotalResults(startWith, null, status, "", "", dateType, startDate, toDate, "", "", "", "",
                relatedDoc, false, false, "", "", null, true, "", null);
    }

    /**
     * This lists the items of a related document, paged by firstIndex and maxLength. The other
     * filter arguments are left empty, false or null.
     */
    public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemsByRelatedDoc(String startWith,
            String status,
            String dateType,
            Date startDate,
            Date toDate,
            String relatedDoc,
            int firstIndex,
            int maxLength) throws DBAccessException {
        return findPurchaseOrderItems(startWith,
                null,
                status,
                "",
                "",
                dateType,
                startDate,
                toDate,
                "",
                "",
                "",
                "",
                relatedDoc,
                false,
                "",
                null,
                false,
                "",
                null,
                firstIndex,
                maxLength);
    }

    /**
     * The count uses the same arguments as findPurchaseOrderItemsByRelatedDoc, so both cover the
     * same items.
     */
    public int getPurchaseOrderItemCountByRelatedDoc(String startWith,
            String status,
            String dateType,
            Date startDate,
            Date toDate,
            String relatedDoc) throws DBAccessException {
        return getPurchaseOrderItemCount(startWith,
                null,
                status,
                "",
                "",
                dateType,
                startDate,
                toDate,
                "",
                "",
                "",
                "",
                relatedDoc,
                false,
                "",
                null,
                false,
                "",
                null);
    }

    // 根据项目查询
    public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemsByProject(String startWith,
            String status,
            String dateType,
            Date startDate,
            Date toDate,
            String project,
            int firstIndex,
            int maxLength) throws DBAccessException {
        // project goes into the argument slot after toDate, and relatedDoc is left empty, which is
        // the reverse of the related-document variant.
        return findPurchaseOrderItems(startWith,
                null,
                status,
                "",
                "",
                dateType,
                startDate,
                toDate,
                project,
                false,
                "",
                "",
                "",
                "",
                false,
                "",
                null,
                false,
                "",
                null,
                firstIndex,
                maxLength);
    }

    public int getPurchaseOrderItemCountByProject(String startWith,
            String status,
            String dateType,
            Date startDate,
            Date toDate,
            String project) throws DBAccessException {
        // The count uses the same arguments as findPurchaseOrderItemsByProject, so paging totals
        // agree with the listing.
        return getPurchaseOrderItemCount(startWith,
                null,
                status,
                "",
                "",
                dateType,
                startDate,
                toDate,
                project,
                false,
                "",
                "",
                "",
                "",
                false,
                "",
                null,
                false,
                "",
                null);
    }


	
	
	public java.util.Collection<TotalAmountInPOByRefDoc> findTotalPOItemByRefDoc1(
			String startWith, String refDoc,
			java.util.Date fromDate, java.util.Date toDate, String dateType, String status, int firstIndex, int maxLength)
			throws DBAccessException {

		Collection<TotalAmountInPOByRefDoc> result = new ArrayList<TotalAmountInPOByRefDoc>();
		// Each amount is multiplied by ref1.qty/poi.quantityOrdered, so a row counts only the
		// share of the item linked to this ref doc. Dividing by po.exchange puts every order in
		// one currency. Example: 10 ordered at 5, 10% discount, 8% tax, exchange 1, ref qty 4
		// gives subTotal 50*0.4=20, totalDiscount 5*0.4=2, totalTax 3.6*0.4=1.44 and grandTotal
		// 48.6*0.4=19.44. totalReceived and totalOpen apply the discount but not the tax.
		String hql = "select ref1.forderNumber as refdoc, " + 
        " sum((poi.quantityOrdered*poi.costPerUnit/po.exchange)*(ref1.qty/poi.quantityOrdered)) as subTotal, " +
		" sum((poi.quantityOrdered*poi.costPerUnit*poi.discount/100/po.exchange)*(ref1.qty/poi.quantityOrdered)) as totalDiscount, " +
		" sum((poi.quantityOrdered*poi.costPerUnit*(1-poi.discount/100)*poi.taxRate/100/po.exchange)*(ref1.qty/poi.quantityOrdered)) as totalTax, " +
		" sum((poi.quantityOrdered*poi.costPerUnit*(1-poi.discount/100)*(1+poi.taxRate/100)/po.exchange)*(ref1.qty/poi.quantityOrdered)) as grandTotal, " +
		" sum(((poi.quantityReceived*poi.costPerUnit*(1-poi.discount/100))/po.exchange)*(ref1.qty/poi.quantityOrdered)) as totalReceived, " +
		" sum((((poi.quantityOrdered-poi.quantityReceived)*poi.costPerUnit*(1-poi.discount/100))/po.exchange)*(ref1.qty/poi.quantityOrdered)) as totalOpen " + 
		" from PurchaseOrder po, PurchaseOrderItem poi ,Refdoc ref1 where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber "
				+ " and ref1.torderNumber = poi.pk.purchaseOrderNumber and ref1.titemNumber = poi.pk.purchaseOrderItemNumber"
				+ " and poi.pk.purchaseOrderNumber like :STARTWITH";
		HashMap<String, String> map = new HashMap<String, String>();
		// The PO number is matched as a prefix, so "MP" selects every order whose number starts
		// with MP.
		map.put("STARTWITH", startWith + "%");

		String dateColumn = "";

		// Only "PO DATE" and "SHIP DATE" (trimmed, any case) are recognised. A null, empty or
		// unknown dateType filters on poi.arriveDate.
		if(BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("PO DATE"))
			dateColumn = "po.poDate";
		else if(dateType!=null && dateType.trim().equalsIgnoreCase("SHIP DATE"))
			dateColumn = "poi.dateRequired";
		else
			dateColumn = "poi.arriveDate";
		
		if (BB2Util.isNotEmptyString(refDoc)) {
			// Ref doc is a prefix match here. The item queries below use an exact match instead.
			hql += " and ref1.forderNumber like :REFDOC";
			map.put("REFDOC", refDoc + "%");
		}
		// java.sql.Date prints as yyyy-mm-dd, so the time of day is dropped and whole days are
		// compared. "between" includes both end dates. If both dates are null, no date filter is
		// added.
		if(fromDate != null && toDate == null) {
			hql += " and "+dateColumn+" >= '" + new java.sql.Date(fromDate.getTime()) + "' ";
		} else if (fromDate != null && toDate != null) {
			hql += " and "+dateColumn+" between '" + new java.sql.Date(fromDate.getTime())
					+ "' and '" + new java.sql.Date(toDate.getTime()) + "'";
		}  else if (fromDate == null && toDate != null) {
			hql += " and "+dateColumn+" <= '" + new java.sql.Date(toDate.getTime()) + "' " ;
		} 
		// STATUS is bound without a wildcard here, so "like" matches the exact value unless the
		// caller puts in a pattern. Without a specific status, cancelled items are excluded.
		if (BB2Util.isNotAllString(status)) {
			hql += " and poi.status like :STATUS";
			map.put("STATUS", status);
		} else {
			hql += " and poi.status != 'CANCELLED' ";
		}
		// Grouping by ref doc gives one TotalAmountInPOByRefDoc per forderNumber. The select
		// aliases must match that class's properties for the transformer to fill them.
		hql += " group by ref1.forderNumber ";

		result = this.findByHqlTransformer(hql, map, TotalAmountInPOByRefDoc.class, firstIndex, maxLength);
		return result;
	}
	
	public int getTotalPOItemByRefDoc1Count(String startWith, String refDoc,
			java.util.Date fromDate, java.util.Date toDate, String dateType, String status)
			throws DBAccessException {

		Collection<TotalAmountInPOByRefDoc> result = new ArrayList<TotalAmountInPOByRefDoc>();
		// Counts distinct forderNumber values so the total equals the number of groups the find
		// query returns. The joins and filters below must stay identical to
		// findTotalPOItemByRefDoc1, or paging totals will not match the rows.
		String hql = "select count(distinct ref1.forderNumber) from PurchaseOrder po, PurchaseOrderItem poi ,Refdoc ref1 where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber "
				+ " and ref1.torderNumber = poi.pk.purchaseOrderNumber and ref1.titemNumber = poi.pk.purchaseOrderItemNumber"
				+ " and poi.pk.purchaseOrderNumber like :STARTWITH";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("STARTWITH", startWith + "%");
		String dateColumn = "";
		if(BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("PO DATE"))
			dateColumn = "po.poDate";
		else if(dateType!=null && dateType.trim().equalsIgnoreCase("SHIP DATE"))
			dateColumn = "poi.dateRequired";
		else
			dateColumn = "poi.arriveDate";
		
		if (BB2Util.isNotEmptyString(refDoc)) {
			hql += " and ref1.forderNumber like :REFDOC";
			map.put("REFDOC", refDoc + "%");
		}
		if(fromDate != null && toDate == null) {
			hql += " and "+dateColumn+" >= '" + new java.sql.Date(fromDate.getTime()) + "' ";
		} else if (fromDate != null && toDate != null) {
			hql += " and "+dateColumn+" between '" + new java.sql.Date(fromDate.getTime())
					+ "' and '" + new java.sql.Date(toDate.getTime()) + "'";
		}  else if (fromDate == null && toDate != null) {
			hql += " and "+dateColumn+" <= '" + new java.sql.Date(toDate.getTime()) + "' " ;
		} 
		// This must match the status handling in findTotalPOItemByRefDoc1, so the count agrees
		// with the totals.
		if (BB2Util.isNotAllString(status)) {
			hql += " and poi.status like :STATUS";
			map.put("STATUS", status);
		} else {
			hql += " and poi.status != 'CANCELLED' ";
		}
		int totalCount = getCount(hql, map);
		
		return totalCount;
	}
	
	

	public java.util.Collection<POItemByRefDoc1ListResult> findPurchaseOrderItemsByRefDoc1(String startWith, 
			String status, String dateType, 
			java.util.Date startDate, java.util.Date toDate, String refDoc, int firstIndex, int maxLength)
			throws DBAccessException {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("STARTWITH", startWith + "%");
		String dateColumn = "";
		if(dateType!=null && dateType.trim().equalsIgnoreCase("PO DATE"))
			dateColumn = "po.poDate";
		else if(dateType!=null && dateType.trim().equalsIgnoreCase("SHIP DATE"))
			dateColumn = "poi.dateRequired";
		else
			dateColumn = "poi.arriveDate";
		// "MP" orders refer to tool room parts, all others to inventory parts
		String partFrom = startWith.equals("MP") ? "TOOL ROOM" : "INVENTORY";
		String hql = "select poi.pk.purchaseOrderNumber,  "
				+ "poi.pk.purchaseOrderItemNumber,  poi.dateRequired,  "
				+ "poi.partNumber,  poi.partType,  poi.description,  "
				+ "poi.quantityOrdered,  poi.quantityReceived,  poi.unit,  "
				+ "poi.costPerUnit,  poi.discount,  poi.apNet,  poi.status,  "
				+ "po.buyer,  po.vendorId,  po.poDate,  po.projectName,  po.requester,  poi.delayDays,"
				+ "  poi.apOpen,  poi.apReceived,  po.shipToId,  po.currency,  poi.itemTotalTax,  poi.arriveDate,"
				+ "  po.relatedDoc,  poi.actual,  po.debitAccount, po.companyUnitId, ref1.forderNumber "
				+ " from PurchaseOrder po, PurchaseOrderItem poi ,Refdoc ref1 where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber "
				+ " and ref1.torderNumber = poi.pk.purchaseOrderNumber and ref1.titemNumber = poi.pk.purchaseOrderItemNumber"
				+ " and poi.pk.purchaseOrderNumber like :STARTWITH";

		// Unlike the totals query, the status gets a trailing %, so it matches as a prefix.
		if (BB2Util.isNotAllString(status)) {
			map.put("STATUS", status + "%");
			hql += " and poi.status like :STATUS ";
		} else {
			hql += " and poi.status != 'CANCELLED'  ";
		}
		if(startDate != null && toDate == null) {
			hql += " and "+dateColumn+" >= '" + new java.sql.Date(startDate.getTime()) + "' ";
		} else if (startDate != null && toDate != null) {
			hql += " and "+dateColumn+" between '" + new java.sql.Date(startDate.getTime())
					+ "' and '" + new java.sql.Date(toDate.getTime()) + "'";
		}  else if (startDate == null && toDate != null) {
			hql += " and "+dateColumn+" <= '" + new java.sql.Date(toDate.getTime()) + "' " ;
		} 

		if (BB2Util.isNotEmptyString(refDoc)) {
			// Exact match on the trimmed ref doc, so surrounding spaces in the input do not block
			// a match.
			hql += " and ref1.forderNumber = :REFDOC";
			map.put("REFDOC", refDoc.trim());
		}
		// A fixed ordering keeps pages stable between calls that use different firstIndex values.
		hql += " order by poi.pk.purchaseOrderNumber Desc, poi.pk.purchaseOrderItemNumber asc ";

		List poList = this.query(hql, map, firstIndex, maxLength);
		List result = new ArrayList();
		// When no rows are found, an empty list is returned, never null.
		if (poList == null || poList.size() == 0)
			return result;
		Object[] item;
		Iterator iter = poList.iterator();
		while (iter.hasNext()) {
			// Each row is an Object[] in the order of the select list. Every item[n] index below
			// depends on that order, so adding or moving a selected column means renumbering these
			// casts.
			item = (Object[]) iter.next();
			String poNumber, poItemNumber, partNumber, partType, 
					poItemDescription, unit, poiStatus, poBuyer, poVendorId, poProject, poRequester, shipTo, curr, reldoc, accountNumber, companyUnitId,refDoc1; 
			Date dateRequire; 
			BigDecimal qtyOrdered, quantityReceived, costPerUnit, discount, extendPrice, apOpen, apReceived, itemTotalTax; 
			Integer delayDays;
			Date poDate, arriveDate,lastReceiveDate;
			poNumber = (String) item[0];
			poItemNumber = (String) item[1];
			dateRequire = (Date) item[2];
			partNumber = (String) item[3];
			partType = (String) item[4];
			poItemDescription = (String) item[5];
			qtyOrdered = (BigDecimal) item[6];
			quantityReceived = (BigDecimal) item[7];
			unit = (String) item[8];
			costPerUnit = (BigDecimal) item[9];
			discount = (BigDecimal) item[10];
			extendPrice = (BigDecimal) item[11];
			poiStatus = (String) item[12];
			poBuyer = (String) item[13];
			poVendorId = (String) item[14];
			poDate = (Date) item[15];
			poProject = (String) item[16];
			poRequester = (String) item[17];
			delayDays = (Integer) item[18];
			apOpen = (BigDecimal) item[19];
			apReceived = (BigDecimal) item[20];
			shipTo = (String) item[21];
			curr = (String) item[22];
			itemTotalTax = (BigDecimal) item[23];
			arriveDate = (Date) item[24];
			reldoc = (String) item[25];
			// Index 26 is poi.actual in the select list, and it is stored as the last receive
			// date.
			lastReceiveDate = (Date) item[26];
			accountNumber = (String) item[27];
			companyUnitId = (String) item[28];
			// Index 29 is ref1.forderNumber, which is only selected in this query.
			refDoc1 = (String)item[29];
			
			POItemByRefDoc1ListResult resultItem = new POItemByRefDoc1ListResult();
			resultItem.setPoNumber(poNumber);
			resultItem.setItemDescription(poItemDescription);
			resultItem.setPoItemNumber(poItemNumber);
			resultItem.setDeleveryDate(dateRequire);
			// delayDays is unboxed here, so every matching row needs a non-null poi.delayDays.
			resultItem.setDelayDays(delayDays.intValue());
			// Part origin comes from the PO prefix computed above, not from the row.
			resultItem.setPartPk(new BB2Part(partNumber,partType,partFrom));
			resultItem.setOrderQty(qtyOrdered);
			resultItem.setReceivedQty(quantityReceived);
			resultItem.setUnit(unit);
			resultItem.setCostPerUnit(costPerUnit);
			resultItem.setDiscount(discount);
			resultItem.setExtendPrice(extendPrice);
			resultItem.setPoItemStatus(poiStatus);
			resultItem.setBuyer(poBuyer);
			resultItem.setVendorId(poVendorId);
			resultItem.setPoDate(poDate);
			resultItem.setProject(poProject);
			resultItem.setRequester(poRequester);
			resultItem.setApOpen(apOpen);
			resultItem.setApReceived(apReceived);
			resultItem.setShipto(shipTo);
			resultItem.setCurrency(curr);
			resultItem.setItemTotalTax(itemTotalTax);
			resultItem.setArriveDate(arriveDate);
			resultItem.setRelatedDoc(reldoc);
			resultItem.setLastReceiveDate(lastReceiveDate);
			resultItem.setAccountNumber(accountNumber);
			resultItem.setCompanyUnitId(companyUnitId);
			resultItem.setRefDoc1(refDoc1);
			result.add(resultItem);
		}

		return result;
	}
	
	public int getPurchaseOrderItemCountByRefDoc1(String startWith, 
			String status, String dateType, 
			java.util.Date startDate, java.util.Date toDate, String refDoc)
			throws DBAccessException {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("STARTWITH", startWith + "%");
		String dateColumn = "";
		if(dateType!=null && dateType.trim().equalsIgnoreCase("PO DATE"))
			dateColumn = "po.poDate";
		else if(dateType!=null && dateType.trim().equalsIgnoreCase("SHIP DATE"))
			dateColumn = "poi.dateRequired";
		else
			dateColumn = "poi.arriveDate";
		String partFrom = startWith.equals("MP") ? "TOOL ROOM" : "INVENTORY";
		// Counts joined item/ref-doc rows, one per Refdoc link. Filters must stay in step with
		// findPurchaseOrderItemsByRefDoc1 so paging totals agree.
		String hql = "select count(*)"
				+ " from PurchaseOrder po, PurchaseOrderItem poi ,Refdoc ref1 where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber "
				+ " and ref1.torderNumber = poi.pk.purchaseOrderNumber and ref1.titemNumber = poi.pk.purchaseOrderItemNumber"
				+ " and poi.pk.purchaseOrderNumber like :STARTWITH";

		if (BB2Util.isNotAllString(status)) {
			map.put("STATUS", status + "%");
			hql += " and poi.status like :STATUS ";
		} else {
			hql += " and poi.status != 'CANCELLED'  ";
		}
		if(startDate != null && toDate == null) {
			hql += " and "+dateColumn+" >= '" + new java.sql.Date(startDate.getTime()) + "' ";
		} else if (startDate != null && toDate != null) {
			hql += " and "+dateColumn+" between '" + new java.sql.Date(startDate.getTime())
					+ "' and '" + new java.sql.Date(toDate.getTime()) + "'";
		}  else if (startDate == null && toDate != null) {
			hql += " and "+dateColumn+" <= '" + new java.sql.Date(toDate.getTime()) + "' " ;
		} 

		if (BB2Util.isNotEmptyString(refDoc)) {
			hql += " and ref1.forderNumber = :REFDOC";
			map.put("REFDOC", refDoc.trim());
		}

		return this.getCount(hql, map);
	}

	/**
	 * Lists only items with status exactly 'CANCELLED', with no Refdoc join, so each item appears
	 * once.
	 */
	public List findCancelledPurchaseOrderItems(int firstIndex, int maxLength)
			throws DBAccessException {
		String hql = "select poi.pk.purchaseOrderNumber,  "
				+ "poi.pk.purchaseOrderItemNumber,  poi.dateRequired,  "
				+ "poi.partNumber,  poi.partType,  poi.description,  "
				+ "poi.quantityOrdered,  poi.quantityReceived,  poi.unit,  "
				+ "poi.costPerUnit,  poi.discount,  poi.apNet,  poi.status,  "
				+ "po.buyer,  po.vendorId,  po.poDate,  po.projectName,  po.requester,  poi.delayDays,"
				+ "  poi.apOpen,  poi.apReceived,  po.shipToId,  po.currency,  poi.itemTotalTax,  poi.arriveDate,"
				+ "  po.relatedDoc,  poi.actual,  po.debitAccount, po.companyUnitId  "
				+ "from PurchaseOrder po, PurchaseOrderItem poi "
				+ " where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber "
				+ " and poi.status = 'CANCELLED'"
				+ " order by poi.pk.purchaseOrderNumber Desc, poi.pk.purchaseOrderItemNumber asc ";

		// This query takes no parameters, so the overload without a map is used.
		List poList = this.query(hql, firstIndex, maxLength);

		List result = new ArrayList();
		if (poList == null || poList.size() == 0)
			return result;
		Object[] item;
		Iterator iter = poList.iterator();
		while (iter.hasNext()) {
			// Column indexes follow the select list, which matches findPurchaseOrderItemsByRefDoc1
			// except that it has no ref doc column.
			item = (Object[]) iter.next();
			String poNumber, poItemNumber, partNumber, partType, 
					poItemDescription, unit, poiStatus, poBuyer, poVendorId, poProject, poRequester, shipTo, curr, reldoc, accountNumber, companyUnitId; 
			Date dateRequire; 
			BigDecimal qtyOrdered, quantityReceived, costPerUnit, discount, extendPrice, apOpen, apReceived, itemTotalTax; 
			Integer delayDays;
			Date poDate, arriveDate,lastReceiveDate;
			poNumber = (String) item[0];
			poItemNumber = (String) item[1];
			dateRequire = (Date) item[2];
			partNumber = (String) item[3];
			partType = (String) item[4];
			poItemDescription = (String) item[5];
			qtyOrdered = (BigDecimal) item[6];
			quantityReceived = (BigDecimal) item[7];
			unit = (String) item[8];
			costPerUnit = (BigDecimal) item[9];
			discount = (BigDecimal) item[10];
			extendPrice = (BigDecimal) item[11];
			poiStatus = (String) item[12];
			poBuyer = (String) item[13];
			poVendorId = (String) item[14];
			poDate = (Date) item[15];
			poProject = (String) item[16];
			poRequester = (String) item[17];
			delayDays = (Integer) item[18];
			apOpen = (BigDecimal) item[19];
			apReceived = (BigDecimal) item[20];
			shipTo = (String) item[21];
			curr = (String) item[22];
			itemTotalTax = (BigDecimal) item[23];
			arriveDate = (Date) item[24];
			reldoc = (String) item[25];
			lastReceiveDate = (Date) item[26];
			accountNumber = (String) item[27];
			companyUnitId = (String) item[28];
			
			PurchaseOrderItemListResult resultItem = new PurchaseOrderItemListResult();
			resultItem.setPoNumber(poNumber);
			resultItem.setItemDescription(poItemDescription);
			resultItem.setPoItemNumber(poItemNumber);
			resultItem.setDeleveryDate(dateRequire);
			// As above, a null poi.delayDays would fail on unboxing.
			resultItem.setDelayDays(delayDays.intValue());
			// Cancelled items are always reported as inventory parts, whatever their PO prefix.
			resultItem.setPartPk(new BB2Part(partNumber,partType,"INVENTORY"));
			resultItem.setOrderQty(qtyOrdered);
			resultItem.setReceivedQty(quantityReceived);
			resultItem.setUnit(unit);
			resultItem.setCostPerUnit(costPerUnit);
			resultItem.setDiscount(discount);
			resultItem.setExtendPrice(extendPrice);
			resultItem.setPoItemStatus(poiStatus);
			resultItem.setBuyer(poBuyer);
			resultItem.setVendorId(poVendorId);
			resultItem.setPoDate(poDate);
			resultItem.setProject(poProject);
			resultItem.setRequester(poRequester);
			resultItem.setApOpen(apOpen);
			resultItem.setApReceived(apReceived);
			resultItem.setShipto(shipTo);
			resultItem.setCurrency(curr);
			resultItem.setItemTotalTax(itemTotalTax);
			resultItem.setArriveDate(arriveDate);
			resultItem.setRelatedDoc(reldoc);
			resultItem.setLastReceiveDate(lastReceiveDate);
			resultItem.setAccountNumber(accountNumber);
			resultItem.setCompanyUnitId(companyUnitId);
			result.add(resultItem);
		}
		return result;
	}
	
	/**
	 * Uses the same join and status condition as findCancelledPurchaseOrderItems, so the count
	 * matches its rows.
	 */
	public int getCancelledPurchaseOrderItemsCount() throws DBAccessException {
		HashMap<String, String> map = new HashMap<String, String>();
		String hql = "select count(*) "
				+ " from PurchaseOrder po, PurchaseOrderItem poi "
				+ " where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber "
				+ " and poi.status = 'CANCELLED'"
				+ " ";
		// An empty map is passed because the query has no named parameters.
		return getCount(hql, map);
	}


	/*
	 * Report queries over purchase orders whose number starts with "P", plus the per-user mpn_part
	 * import table.
	 */

    /**
     * Returns one row per PO item matching the filters, then a final "Total" row; returns null,
     * not an empty list, when nothing matches.
     */
    public List<PurchaseOrderContractResult> findPurchaseContract(Date fromDate, Date toDate, String currency,
            String type) throws DBAccessException {
        String hql = "select po.relatedDoc, po.purchaseOrderNumber, poi.pk.purchaseOrderItemNumber, po.projectName, po.subTotal, po.vendorAddressInfo.name, po.requester, po.vendorSalesOrder, po.poRequestionNumber, po.budgetAmount, po.purchaseMethod, po.poType, po.submitDate, poi.arriveDate, poi.partNumber, poi.partType, poi.description, poi.status, po.contractDate, poi.apNet, po.buyer "
                + "from PurchaseOrder po,PurchaseOrderItem poi "
                + " where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber and po.purchaseOrderNumber like 'P%' "
                + " and (po.status = 'OPEN' or po.status = 'CLOSED') and (poi.status = 'OPEN' or poi.status = 'CLOSED')";
        HashMap map = new HashMap();
        if ((fromDate != null) && (toDate == null)) {
            // Only a lower bound: dates are inlined as yyyy-MM-dd literals because
            // java.sql.Date.toString gives that form.
            hql = hql + " and po.poDate >= '" + new java.sql.Date(fromDate.getTime()) + "' ";
        } else if ((fromDate != null) && (toDate != null)) {
            // HQL between is inclusive at both ends, so orders on toDate itself are kept.
            hql = hql + " and po.poDate between '" + new java.sql.Date(fromDate.getTime()) + "' and '"
                    + new java.sql.Date(toDate.getTime()) + "'";
        } else if ((fromDate == null) && (toDate != null)) {
            hql = hql + " and po.poDate <= '" + new java.sql.Date(toDate.getTime()) + "' ";
        }

        // Empty or null currency and type mean no filter on that column.
        if ((currency != null) && (!"".equals(currency))) {
            map.put("CURRENCY", currency);
            hql = hql + " and po.currency = :CURRENCY";
        }

        if ((type != null) && (!"".equals(type))) {
            map.put("TYPE", type);
            hql = hql + " and po.poType = :TYPE";
        }

        // Grouping by contract, PO and item keeps one row per PO item even if the join would
        // repeat it.
        hql = hql + " group by po.relatedDoc,po.purchaseOrderNumber,poi.pk.purchaseOrderItemNumber ";

        List list = query(hql, map);
        if (list.isEmpty())
            return null;
        List resultList = new ArrayList();
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
            // Column positions follow the select list above; reordering either one breaks these
            // casts.
            Object[] item = (Object[]) iter.next();
            String contract = (String) item[0];
            String poNumber = (String) item[1];
            String poiNumber = (String) item[2];
            String project = (String) item[3];
            BigDecimal contractAmount = (BigDecimal) item[4];
            String name = (String) item[5];
            String requester = (String) item[6];
            String vendorSO = (String) item[7];
            String poRequestionNumber = (String) item[8];
            BigDecimal budgetAmount = (BigDecimal) item[9];
            String purchaseMethod = (String) item[10];
            String poType = (String) item[11];
            Date submitDate = (Date) item[12];
            Date arrivalDate = (Date) item[13];
            String partNumber = (String) item[14];
            String partType = (String) item[15];
            String description = (String) item[16];
            String status = (String) item[17];
            Date contractDate = (Date) item[18];
            BigDecimal apNet = (BigDecimal) item[19];
            String buyer = (String) item[20];

            PurchaseOrderContractResult poc = new PurchaseOrderContractResult();
            poc.setContract(contract);
            poc.setPurchaseOrderNumber(poNumber);
            poc.setItemNumber(poiNumber);
            poc.setProjectNumber(project);
            poc.setContractAmount(contractAmount);
            poc.setVendor(name);
            poc.setRequester(requester);
            poc.setVendorSO(vendorSO);
            poc.setPurchaseRequestNumber(poRequestionNumber);
            poc.setBudgetAmount(budgetAmount);
            poc.setPurchaseMethod(purchaseMethod);
            poc.setType(poType);
            poc.setSubmitDate(submitDate);
            poc.setArrivalDate(arrivalDate);
            // Joins item number, part number, part type and description with commas, e.g.
            // "1,ABC,X,Widget"; null parts print as "null".
            poc.setPurchaseContent(poiNumber + "," + partNumber + "," + partType + "," + description);
            poc.setPartNumber(partNumber);
            poc.setPartType(partType);
            poc.setDescription(description);
            poc.setArrivalStatus(status);

            poc.setContractDate(contractDate);
            if ((submitDate != null) && (contractDate != null)) {
                // Whole days from submit to contract date, e.g. 2024-03-01 to 2024-03-11 gives 10.
                Integer days = getDays(submitDate, contractDate);
                poc.setContractPeriod(days.toString());
            }

            // The monthly receipts are always for the current year, not the filter range.
            Calendar cal = Calendar.getInstance();
            int year = cal.get(Calendar.YEAR);
            poc = getMonthAmount(year + "", poc);

            // Storage date is the latest receipt date set by getMonthAmount, so it is null when
            // the item had no receipts this year.
            if ((arrivalDate != null) && (poc.getStorageDate() != null)) {
                Integer days = getDays(arrivalDate, poc.getStorageDate());
                poc.setDelayDays(days.toString());
            }
            // Sums the per-month receipt amounts; e.g. {"3":100,"5":50} gives 150.
            BigDecimal yearAmount = BigDecimal.ZERO;
            HashMap monthMap = poc.getMap();
            if ((!monthMap.isEmpty()) && (monthMap.size() > 0)) {
                Set keys = monthMap.keySet();
                if (!keys.isEmpty()) {
                    Iterator iterator = keys.iterator();
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        BigDecimal value = (BigDecimal) monthMap.get(key);
                        yearAmount = yearAmount.add(value);
                    }
                }
            }
            poc.setYearStorageAmount(yearAmount);
            // apNet must not be null here or this throws.
            poc.setNoStorageAmount(apNet.subtract(yearAmount).setScale(4, BigDecimal.ROUND_HALF_UP));
            poc.setBuyer(buyer);
            resultList.add(poc);
        }
        Iterator resultIter = resultList.iterator();

        // The totals row relies on PurchaseOrderContractResult starting its amounts at non-null
        // values, since add is called on them directly.
        PurchaseOrderContractResult pocTotal = new PurchaseOrderContractResult();
        pocTotal.setContract("Total");
        while (resultIter.hasNext()) {
            PurchaseOrderContractResult poc = (PurchaseOrderContractResult) resultIter.next();
            pocTotal.setYearStorageAmount(pocTotal.getYearStorageAmount().add(poc.getYearStorageAmount()));
            pocTotal.setNoStorageAmount(pocTotal.getNoStorageAmount().add(poc.getNoStorageAmount()));
            pocTotal.setBudgetAmount(pocTotal.getBudgetAmount().add(poc.getBudgetAmount()));
            pocTotal.setContractAmount(pocTotal.getContractAmount().add(poc.getContractAmount()));

            // Merges month maps key by key: existing months are summed, new months are copied in.
            HashMap totalMap = pocTotal.getMap();
            HashMap pocMap = poc.getMap();

            Set setKey = pocMap.keySet();
            Iterator keyIter = setKey.iterator();
            while (keyIter.hasNext()) {
                String key = (String) keyIter.next();
                Object totalObj = totalMap.get(key);
                Object obj = pocMap.get(key);
                if ((totalObj != null) && (obj != null)) {
                    BigDecimal totalMonthAmonth = (BigDecimal) totalObj;
                    BigDecimal monthAmonth = (BigDecimal) obj;
                    totalMonthAmonth = totalMonthAmonth.add(monthAmonth);
                    totalMap.put(key, totalMonthAmonth);
                    continue;
                }
                if (totalObj == null && obj != null) {
                    BigDecimal monthAmonth = (BigDecimal) obj;
                    totalMap.put(key, monthAmonth);
                }
            }
        }
        // The total is appended last, so callers must treat the final element as the summary, not
        // a PO item.
        resultList.add(pocTotal);
        return resultList;
    }

    /**
     * Dates are reduced to yyyy-MM-dd first so time of day does not affect the count; a negative
     * result means endDate is earlier. On a parse failure it returns 0.
     */
    private int getDays(Date startDate, Date endDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String start = format.format(startDate);
        String end = format.format(endDate);
        long DAY = 86400000L;

        Integer days = Integer.valueOf(0);
        try {
            // Dividing by the day length in milliseconds truncates, so a day shortened by a
            // daylight saving change counts one less.
            days = Integer.valueOf((int) ((format.parse(end).getTime() - format.parse(start).getTime()) / DAY));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return days.intValue();
    }

    /**
     * Fills poc's month map with received amounts for the given year, keyed by month number as a
     * string ("1" to "12"), and sets the storage date.
     */
    public PurchaseOrderContractResult getMonthAmount(String year, PurchaseOrderContractResult poc)
            throws DBAccessException {
        String hql = "select MONTH(por.dateReceived), sum(poir.extendPrice), max(por.dateReceived)  "
                + "from PurchaseOrder po, PurchaseOrderItem poi, Receiver por, ReceiverItem poir "
                + "where poi.pk.purchaseOrderNumber = po.purchaseOrderNumber "
                + "and poi.pk.purchaseOrderNumber = por.purchaseOrderNumber "
                + " and po.purchaseOrderNumber like 'P%' " + "and poi.pk.purchaseOrderItemNumber = poir.pk.receiverItemNumber "
                + "and por.receiverNumber = poir.pk.receiverNumber " + "and YEAR(por.dateReceived) = :YEAR "
                + "and po.relatedDoc = :CONTRACT " + "and poi.pk.purchaseOrderNumber = :PO "
                + "and poi.pk.purchaseOrderItemNumber = :POI "
                + "group by po.relatedDoc,poi.pk.purchaseOrderNumber,poi.pk.purchaseOrderItemNumber,MONTH(por.dateReceived)";

        HashMap map = new HashMap();
        map.put("YEAR", year);
        map.put("CONTRACT", poc.getContract());
        map.put("PO", poc.getPurchaseOrderNumber());
        map.put("POI", poc.getItemNumber());
        List list = query(hql, map);
        if (list.isEmpty())
            return poc;
        Iterator iter = list.iterator();

        while (iter.hasNext()) {
            Object[] item = (Object[]) iter.next();
            // Later rows overwrite storageDate, so it ends as the date from the last row returned,
            // not necessarily the latest month.
            String month = ((Integer) item[0]).toString();
            BigDecimal monthAmonth = (BigDecimal) item[1];
            Date receiverDate = (Date) item[2];
            HashMap result = poc.getMap();
            result.put(month, monthAmonth);
            poc.setMap(result);
            poc.setStorageDate(receiverDate);
        }
        return poc;
    }

    /**
     * Paid amount is prepay GL plus AP paid, minus prepay already applied; unpaid is received
     * subtotal plus tax minus that amount.
     */
    public PurchaseOrderContractResult getPayAmount(String poNumber, PurchaseOrderContractResult poc)
            throws DBAccessException {
        // Throws NullPointerException if the PO, its prepay record or any receiver's AP record is
        // missing.
        PurchaseOrder po = getPurchaseOrderPoByPoNumber(poNumber);
        ApPrepay app = new AccountAPPrepayDao(getBB2Account()).getApPrepayPoByPK(po.getAppNumber());
        BigDecimal apPrepayGl = app.getApPrepayGl();
        BigDecimal apPrepayApply = app.getApPrepayApply();
        List list = new WareHouseReceiverDao(getBB2Account()).getPOReceiverByPONumber(poNumber);

        if ((list == null) || (list.isEmpty())) {
            return poc;
        }
        Iterator iter = list.iterator();
        BigDecimal paid = BigDecimal.ZERO;
        BigDecimal payTotal = BigDecimal.ZERO;
        while (iter.hasNext()) {
            Receiver receiver = (Receiver) iter.next();
            AccountsPayable ap = new AccountAPDao(getBB2Account()).getAPPoByPk(receiver.getAccountPayableNumber());
            payTotal = payTotal.add(receiver.getSubTotal().add(receiver.getTotalTax()));
            paid = paid.add(ap.getPaid());
        }

        // E.g. prepay GL 100, paid 300, prepay applied 50 gives 350; with 500 received the unpaid
        // amount is 150.
        BigDecimal payAmount = apPrepayGl.add(paid.subtract(apPrepayApply));
        poc.setPayAmount(payAmount);
        poc.setNoPayAmount(payTotal.subtract(payAmount));

        return poc;
    }

    /**
     * Replaces the current user's rows in mpn_part with the given rows, then fills pn, pa, prices
     * and ed from pm, ps and pt.
     */
    public void importTempMpn(Collection<Map> datas) throws DBAccessException {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        String userName = escapeSqlLiteral(getBB2Account().getUserName());
        // Clears only this user's earlier import before inserting the new one.
        String sql = "delete from mpn_part where user_name = '" + userName + "'";
        updateBySql(sql);

        // insert ignore makes MySQL skip rows that break a unique key instead of failing the whole
        // batch.
        sql = "insert ignore into mpn_part (`mpn`,`mpn_des`,`mpn_cost`,`mpn_price`,`qty`,`user_name`,`upc`,`pn`) values ";
        Iterator<Map> it = datas.iterator();
        while (it.hasNext()) {
            Map map = it.next();
            String upc = (String) map.get("upc");
            String mpn = (String) map.get("mpn");
            // A row needs at least an mpn or a upc; rows with neither are skipped.
            if (!BB2Util.isNotEmptyString(mpn) && !BB2Util.isNotEmptyString(upc))
                continue;
            String mpn_des = (String) map.get("mpn_des");
            String newSQL = mpn_des == null ? "" : mpn_des;
            // Backslash is escaped first so the backslashes added by the following replacements
            // are not doubled again.
            newSQL = newSQL.replaceAll("\\\\", "\\\\\\\\");
            newSQL = newSQL.replaceAll("'", "\\\\'");
            newSQL = newSQL.replaceAll("_", "\\_");
            newSQL = newSQL.replaceAll("%", "\\%");
            newSQL = newSQL.replaceAll("\\(", "\\\\(");
            newSQL = newSQL.replaceAll("\\)", "\\\\)");
            newSQL = newSQL.trim();
            mpn_des = newSQL;
            BigDecimal mpn_cost = (BigDecimal) map.get("mpn_cost");
            BigDecimal mpn_price = (BigDecimal) map.get("mpn_price");
            BigDecimal qty = (BigDecimal) map.get("qty");
            String pn = (String) map.get("pn");

            // escape backslashes and quotes so the values stay inside their SQL literals
            mpn = escapeSqlLiteral(mpn);
            upc = escapeSqlLiteral(upc);
            pn = escapeSqlLiteral(pn);

            // A null cost, price or qty is written as the text 'null'; a space is appended after
            // pn inside its quote.
            sql = sql + "('" + mpn + "','" + mpn_des + "','" + mpn_cost + "','" + mpn_price + "','" + qty + "','"
                    + userName + "','" + upc + "','" + pn + " '),";
        }
        // Drops the trailing comma after the last values tuple; if every row was skipped the
        // statement has no values.
        if (sql.endsWith(",")) {
            sql = sql.substring(0, sql.length() - 1);
        }
        updateBySql(sql);

        // Resolution order matters: match on mpn first, then on upc, and only then fall back to pn
        // = mpn, each step touching rows still without pn.
        sql = " update mpn_part,pm ";
        sql = sql + " set mpn_part.pn = pm.pn,mpn_part.pa = pm.pa ";
        sql = sql + " where mpn_part.mpn = pm.mpn ";
        sql = sql + " and mpn_part.mpn != '' ";
        sql = sql + " and (mpn_part.pn = '' or mpn_part.pn is null)";
        updateBySql(sql);

        sql = " update mpn_part,pm set mpn_part.pn = pm.pn,mpn_part.pa = pm.pa ";
        sql = sql + " where mpn_part.upc = pm.mpn ";
        sql = sql + " and mpn_part.mpn != '' ";
        sql = sql + " and (mpn_part.pn = '' or mpn_part.pn is null )";
        updateBySql(sql);

        sql = " update mpn_part set mpn_part.pn = mpn_part.mpn ";
        sql = sql + " where mpn_part.mpn != '' ";
        sql = sql + " and (mpn_part.pn = '' or mpn_part.pn is null )";
        updateBySql(sql);

        sql = " update mpn_part, ps set mpn_part.bb2_pn = mpn_part.pn where mpn_part.pn = ps.pn and mpn_part.pa = ps.pa";
        updateBySql(sql);

        sql = " update mpn_part,pt set mpn_part.list_price = pt.list_price,mpn_part.avg_cost = pt.avg_cost where mpn_part.pn = pt.pn and mpn_part.pa = pt.pa  and mpn_part.pn != ''";
        updateBySql(sql);

        sql = " update mpn_part,ps set mpn_part.ed = ps.ed where mpn_part.pn = ps.pn and mpn_part.pa = ps.pa ";
        updateBySql(sql);

        // Runs last, so it clears pn and pa for parts deleted in ps after the earlier updates have
        // copied values from them.
        sql = "update mpn_part,ps set mpn_part.pn = '' ,mpn_part.pa = '' where mpn_part.pn = ps.pn and mpn_part.pa = ps.pa and ps.isdeleted = '1'";
        updateBySql(sql);

    }

    public Collection<Map> findAllMPNParts() throws DBAccessException {
        String sql = "select * from mpn_part where user_name = '" + escapeSqlLiteral(getBB2Account().getUserName())
                + "' order by pn,pa asc";
        return queryMapWithSql(sql, null, 0, Integer.MAX_VALUE);
    }

    public Map getMPNPartByID(int ii) throws DBAccessException {
        // ii is an int, so inlining it cannot break the quoting.
        String sql = "select * from mpn_part where user_name = '" + escapeSqlLiteral(getBB2Account().getUserName()) + "' and ii = '" + ii
                + "' order by pn,pa asc";
        return queryMapObjectWithSql(sql, null, null);
    }

    public void deleteAllMPNParts() throws DBAccessException {
        String sql = "delete from mpn_part where user_name = '" + escapeSqlLiteral(getBB2Account().getUserName()) + "'";
        updateBySql(sql);
    }

    public int getNotAddToPoMPNPartCount() throws DBAccessException {
        String sql = "select count(*) from mpn_part where user_name = '" + escapeSqlLiteral(getBB2Account().getUserName()) + "' "
                + " and add_to_po = 0 ";
        return getSqlCount(sql);
    }

    // escapes backslashes and quotes for use inside a quoted SQL string literal
    private static String escapeSqlLiteral(String value) {
        // Backslash is replaced before the quote so the quote's escape backslash is not doubled.
        return value == null ? null : value.replace("\\", "\\\\").replace("'", "\\'");
    }

    // sums the received quantities per location over all receiver items of the given PO item
    private Map<String, BigDecimal> getReceiverLocateByPoItemPk(PurchaseOrderItemPK itemPk) throws DBAccessException {
        String hql = "select locations from ReceiverItem ";
        hql = hql + " where purchaseOrderNumber = :PURCHASEORDERNUMBER ";
        hql = hql + " and pk.receiverItemNumber = :RECEIVERITEMNUMBER ";
        HashMap map = new HashMap();
        map.put("PURCHASEORDERNUMBER", itemPk.getPurchaseOrderNumber());
        map.put("RECEIVERITEMNUMBER", itemPk.getPurchaseOrderItemNumber());
        // Each row's locations value is expected to be a map from location key to quantity; other
        // values are ignored.
        Collection coll = queryWithOutOrderBy(hql, map);
        if (coll == null)
            return null;
        Iterator iter = coll.iterator();
        Map<String, BigDecimal> locates = new HashMap<String, BigDecimal>();
        while (iter.hasNext()) {
            Object obj = iter.next();
            if ((obj != null) && (obj instanceof Map)) {
                Map lm = (Map) obj;
                if ((lm != null) && (lm.size() > 0)) {
                    for (Object o2 : lm.keySet()) {
                        if ((lm.get(o2) != null) && (o2 != null)) {
                            // Quantities go through toString, so numeric or text values both work;
                            // non-numeric text throws NumberFormatException.
                            BigDecimal v = new BigDecimal(lm.get(o2).toString());
                            if (locates.get(o2) != null) {
                                locates.put(o2.toString(), locates.get(o2).add(v));
                                continue;
                            }
                            locates.put(o2.toString(), v);
                        }
                    }
                }
            }
        }
        return locates;
    }

    // adds the work order locations ("W<order>.<item>") of the given location map into woMap
    private void copyToWoMap(Map location, Map<String, BigDecimal> woMap) {
        if ((location == null) || (location.size() < 1)) {
            return;
        }
        // A new map made here is not seen by the caller, so a null woMap causes the results to be
        // dropped.
        if (woMap == null) {
            woMap = new HashMap<String, BigDecimal>();
        }
        Set keyset = location.keySet();
        for (Object key : keyset) {
            if (key == null)
                continue;
            String wipk = key.toString();
            // Keeps only keys of the form W<order>.<item> with exactly one dot, e.g. "W100.2".
            if ((location.get(wipk) == null) || BB2Util.isEmptyString(wipk) || !wipk.startsWith("W")
                    || (wipk.split("\\.").length != 2))
                continue;
            BigDecimal locat = BB2Util.getBigDecimal(location.get(wipk));
            if (locat == null)
                continue;
            if (woMap.get(wipk) != null) {
                BigDecimal qty = woMap.get(wipk);
                if (qty == null) {
                    qty = BigDecimal.ZERO;
                }
                qty = locat.add(qty);
                woMap.put(wipk, qty);
                continue;
            }
            woMap.put(wipk, locat);
        }
    }

    // total quantity received to work order locations, optionally limited to one work order and/or item
    private BigDecimal getTotalRecToWo(Map location, String woNumber, String woItemNumber) {
        BigDecimal total = BigDecimal.ZERO;
        if ((location == null) || (location.size() < 1)) {
            return total;
        }
        Set keyset = location.keySet();
        for (Object key : keyset) {
            if (key == null)
                continue;
            String wipk = key.toString();
            if ((location.get(wipk) == null) || BB2Util.isEmptyString(wipk) || !wipk.startsWith("W")
                    || (wipk.split("\\.").length != 2)
                    || (BB2Util.isNotEmptyString(woNumber) && !wipk.trim().startsWith(woNumber + "."))
                    || (BB2Util.isNotEmptyString(woItemNumber) && !wipk.trim().endsWith("." + woItemNumber.trim())))
                continue;
            BigDecimal locat = BB2Util.getBigDecimal(location.get(wipk));
            if (locat == null)
                continue;
            total = locat.add(total);
        }
        return total;
    }


	/**
	 * 根据fromRef的规则 来从采购订单中查找，一般不会同时存在以上的所有条件，返回值按币种汇总
	 */
	public Collection<PurchaseOrderItemListResult> getPurchaseOrdersByRefdocTotal(String poNumber, String woNumber,
			String woItemNumber, Date dateFrom, Date dateTo, String status, Map clientMap) throws DBAccessException {
		String hql = "select po.currency as currency, ";
		hql += " sum(poi.quantityOrdered) as qtyOrdered , ";
		hql += " sum(poi.quantityReceived) as quantityReceived, ";
		hql += " sum(poi.apNet) as extprice ";
		// 查询参考单据的采购订单
		hql += " from PurchaseOrder po , PurchaseOrderItem poi ";
		hql += " , WorkOrder wo , WorkOrderItemIssue wois ";
		hql += " , Refdoc refdoc ";
		hql += " where wois.partType = poi.partType ";
		hql += " and wo.workOrderNumber = wois.pk.workOrderNumber ";
		hql += " and refdoc.torderNumber = wo.workOrderNumber ";
		hql += " and refdoc.titemNumber = wois.pk.workOrderItemNumber ";
		hql += " and refdoc.forderNumber = po.purchaseOrderNumber ";
		hql += " and refdoc.fitemNumber = poi.pk.purchaseOrderItemNumber ";
		hql += " and poi.pk.purchaseOrderNumber = po.purchaseOrderNumber ";
		hql += " and wois.partNumber = poi.partNumber ";

		HashMap map = new HashMap();
		// The work order number, PO number and vendor are prefix matches (value + "%"). The work
		// order item number and status must match exactly, and a status of "ALL" in any case turns
		// the status filter off.
		if (BB2Util.isNotEmptyString(woNumber)) {
			hql += " and refdoc.torderNumber like :WONUMBER ";
			map.put("WONUMBER", woNumber + "%");
		}
		if (BB2Util.isNotEmptyString(woItemNumber)) {
			hql += " and refdoc.titemNumber = :WOITEMNUMBER ";
			map.put("WOITEMNUMBER", woItemNumber);
		}
		if (BB2Util.isNotEmptyString(poNumber)) {
			hql += " and poi.pk.purchaseOrderNumber like :PONUMBER";
			map.put("PONUMBER", poNumber + "%");
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status)) {
			hql += " and poi.status = :STATUS ";
			map.put("STATUS", status);
		}
		// A missing or blank vendorId in clientMap adds no vendor filter. Any non-null value must
		// be a String, or the cast fails.
		String vendorId = "";
		if (clientMap.get("vendorId") != null)
			vendorId = (String) clientMap.get("vendorId");
		if (BB2Util.isNotEmptyString(vendorId)) {
			hql += " and po.vendorId like :VENDORID ";
			map.put("VENDORID", vendorId + "%");
		}
		// The two date bounds are widened to whole days: the start is set to its minimum time and
		// the end to its maximum time. This way the last selected day is included in full.
		if (dateFrom != null || dateTo != null) {
			if (dateFrom != null && dateTo != null) {
				hql += " and po.poDate between :DATEFROM and :DATETO ";
				map.put("DATEFROM", BB2Util.getDateWithMinTime(dateFrom));
				map.put("DATETO", BB2Util.getDateWithMaxTime(dateTo));
			} else if (dateFrom != null && dateTo == null) {
				hql += " and po.poDate >= :DATEFROM ";
				map.put("DATEFROM", BB2Util.getDateWithMinTime(dateFrom));
			} else if (dateFrom == null && dateTo != null) {
				hql += " and po.poDate <= :DATETO ";
				map.put("DATETO", BB2Util.getDateWithMaxTime(dateTo));
			}
		}

		// This returns one row per currency with the summed quantities and net amount. A null sum
		// falls back to zero below.
		hql += " group by po.currency ";
		// The result list is read only after the receiver totals are built. Only the iterator is
		// taken here.
		List c = query(hql, map);
		if (c == null)
			return null;
		Iterator it = c.iterator();

		Map<String, BigDecimal> recQtyToWoMap = new HashMap<String, BigDecimal>();
		Map<String, BigDecimal> extToWoMap = new HashMap<String, BigDecimal>();
		map.clear();
		// This second query has no join to Refdoc or the work order tables and no woNumber filter;
		// the work order match happens later in getTotalRecToWo, against the receiver item's
		// locations.
		hql = " select po.currency as currency, ";// 0
		hql += " poi.costPerUnit as price, ";// 1
		hql += " poi.pk.purchaseOrderItemNumber as purchaseOrderItemNumber, ";// 2
		hql += " poir.locations as locations ";// 3
		hql += " from ReceiverItem poir ,PurchaseOrderItem poi,PurchaseOrder po ";
		hql += " where poir.purchaseOrderNumber = poi.pk.purchaseOrderNumber ";
		hql += " and poir.pk.receiverItemNumber = poi.pk.purchaseOrderItemNumber ";
		hql += " and poi.pk.purchaseOrderNumber  = po.purchaseOrderNumber ";
		if (BB2Util.isNotEmptyString(poNumber)) {
			hql += " and poi.pk.purchaseOrderNumber like :PONUMBER ";
			map.put("PONUMBER", poNumber + "%");
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status)) {
			hql += " and poi.status = :STATUS ";
			map.put("STATUS", status);
		}
		if (BB2Util.isNotEmptyString(vendorId)) {
			hql += " and po.vendorId like :VENDORID ";
			map.put("VENDORID", vendorId + "%");
		}
		if (dateFrom != null || dateTo != null) {
			if (dateFrom != null && dateTo != null) {
				hql += " and po.poDate between :DATEFROM and :DATETO ";
				map.put("DATEFROM", BB2Util.getDateWithMinTime(dateFrom));
				map.put("DATETO", BB2Util.getDateWithMaxTime(dateTo));
			} else if (dateFrom != null && dateTo == null) {
				hql += " and po.poDate >= :DATEFROM ";
				map.put("DATEFROM", BB2Util.getDateWithMinTime(dateFrom));
			} else if (dateFrom == null && dateTo != null) {
				hql += " and po.poDate <= :DATETO ";
				map.put("DATETO", BB2Util.getDateWithMaxTime(dateTo));
			}
		}
		// Each row is one receiver item. Its received quantity is charged at poi.costPerUnit and
		// summed per trimmed currency. For example, 3 and 2 units received to the work order at a
		// cost of 10 give 5 and 50 for that currency.
		List locateList = queryWithOutOrderBy(hql, map);
		if (locateList != null && locateList.size() > 0) {
			Iterator iter = locateList.iterator();
			while (iter.hasNext()) {
				Object[] obj = (Object[]) iter.next();
				if (obj == null)
					continue;
				String currency = (String) obj[0];
				BigDecimal price = new BigDecimal(obj[1] != null ? obj[1].toString() : "0");
				Map locations = (Map) obj[3];
				if (BB2Util.isEmptyString(currency) || locations == null || locations.size() < 1)
					continue;
				// The currency is trimmed before it becomes a map key, but the grouped totals
				// below use the untrimmed po.currency. A padded currency code would then find no
				// match, and receivedToWo would stay null.
				currency = currency.trim();
				BigDecimal totalRec = getTotalRecToWo(locations, woNumber, woItemNumber);
				BigDecimal totalExtPrice = BigDecimal.ZERO;
				if (price != null)
					totalExtPrice = price.multiply(totalRec);
				if (recQtyToWoMap.get(currency) != null)
					recQtyToWoMap.put(currency, recQtyToWoMap.get(currency).add(totalRec));
				else
					recQtyToWoMap.put(currency, totalRec);
				if (extToWoMap.get(currency) != null)
					extToWoMap.put(currency, extToWoMap.get(currency).add(totalExtPrice));
				else
					extToWoMap.put(currency, totalExtPrice);
			}
		}
		List<PurchaseOrderItemListResult> resultList = new ArrayList<PurchaseOrderItemListResult>();
		while (it.hasNext()) {
			Object[] item = (Object[]) it.next();
			if (item == null)
				continue;
			String currency = (String) item[0];
			BigDecimal qtyOrdered = new BigDecimal(item[1] != null ? item[1].toString() : "0");
			BigDecimal quantityReceived = new BigDecimal(item[2] != null ? item[2].toString() : "0");
			BigDecimal extprice = new BigDecimal(item[3] != null ? item[3].toString() : "0");
			PurchaseOrderItemListResult result = new PurchaseOrderItemListResult();
			result.setCurrency(currency);
			result.setOrderQty(qtyOrdered);
			result.setReceivedQty(quantityReceived);
			result.setExtendPrice(extprice);
			// A currency with no receipts to the work order gets null here, not zero, for both
			// receivedToWo and receivedToWoTotal.
			result.setReceivedToWo(recQtyToWoMap.get(currency));
			result.setReceivedToWoTotal(extToWoMap.get(currency));
			resultList.add(result);
		}
		return resultList;
	}

	/**
	 * 根据fromRef的规则 来从采购订单中查找，一般不会同时存在以上的所有条件，返回值为分页
	 */
	public Collection<PurchaseOrderItemListResult> findPurchaseOrdersByRefdoc(String poNumber, String woNumber,
			String woItemNumber, Date dateFrom, Date dateTo, String status, Map clientMap, int firstIndex, int maxLength)
			throws DBAccessException {
		String hql = " select distinct poi.pk, poi, ";// 0
		hql += " poi.pk.purchaseOrderItemNumber, ";// 1
		hql += " poi.dateRequired, ";// 2
		hql += " poi.partNumber, ";// 3
		hql += " poi.partType, ";// 4
		hql += " poi.description, ";// 5
		hql += " poi.quantityOrdered, ";// 6
		hql += " poi.quantityReceived, ";// 7
		hql += " poi.unit, ";// 8
		hql += " poi.costPerUnit, ";// 9
		hql += " poi.discount, ";// 10
		hql += " poi.apNet, ";// 11
		hql += " poi.status, ";// 12
		hql += " po.buyer, ";// 13
		hql += " po.vendorId, ";// 14
		hql += " po.poDate, ";// 15
		hql += " po.projectName, "; // 16
		hql += " po.requester, ";// 17
		hql += " poi.delayDays, ";// 18
		hql += " poi.apOpen, ";// 19
		hql += " poi.apReceived, ";// 20
		hql += " po.shipToId, ";// 21
		hql += " po.currency, "; // 22
		hql += " poi.itemTotalTax, ";// 23
		hql += " poi.arriveDate, ";// 24
		hql += " po.relatedDoc, ";// 25
		hql += " poi.actual, ";// 26
		hql += " po.debitAccount,"; // 27
		hql += " po.companyUnitId,";// 28
		// 查询参考单据的采购订单
		hql += " wo.workOrderNumber as woNumber ,";// 29
		hql += " wois.pk.workOrderItemNumber as wiNumber,";// 30
		hql += " refdoc.qty as refqty ";// 31
		hql += " from PurchaseOrder po , PurchaseOrderItem poi ";
		hql += " , WorkOrder wo , WorkOrderItemIssue wois ";
		hql += " , Refdoc refdoc ";
		hql += " where wois.partType = poi.partType ";
		hql += " and wo.workOrderNumber = wois.pk.workOrderNumber ";
		hql += " and refdoc.torderNumber = wo.workOrderNumber ";
		hql += " and refdoc.titemNumber = wois.pk.workOrderItemNumber ";
		hql += " and refdoc.forderNumber = po.purchaseOrderNumber ";
		hql += " and refdoc.fitemNumber = poi.pk.purchaseOrderItemNumber ";
		hql += " and poi.pk.purchaseOrderNumber = po.purchaseOrderNumber ";
		hql += " and wois.partNumber = poi.partNumber ";
		// Unlike the summary query, this paged list always leaves out items with status NOT
		// APPROVED.
		hql += " and poi.status != 'NOT APPROVED' ";

		HashMap map = new HashMap();
		if (BB2Util.isNotEmptyString(woNumber)) {
			hql += " and refdoc.torderNumber like :WONUMBER ";
			map.put("WONUMBER", woNumber + "%");
		}
		if (BB2Util.isNotEmptyString(woItemNumber)) {
			hql += " and refdoc.titemNumber = :WOITEMNUMBER ";
			map.put("WOITEMNUMBER", woItemNumber);
		}
		if (BB2Util.isNotEmptyString(poNumber)) {
			hql += " and poi.pk.purchaseOrderNumber like :PONUMBER";
			map.put("PONUMBER", poNumber + "%");
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status)) {
			hql += " and poi.status = :STATUS ";
			map.put("STATUS", status);
		}
		String vendorId = "";
		if (clientMap.get("vendorId") != null)
			vendorId = (String) clientMap.get("vendorId");
		if (BB2Util.isNotEmptyString(vendorId)) {
			hql += " and po.vendorId like :VENDORID ";
			map.put("VENDORID", vendorId + "%");
		}
		if (dateFrom != null || dateTo != null) {
			if (dateFrom != null && dateTo != null) {
				hql += " and po.poDate between :DATEFROM and :DATETO ";
				map.put("DATEFROM", BB2Util.getDateWithMinTime(dateFrom));
				map.put("DATETO", BB2Util.getDateWithMaxTime(dateTo));
			} else if (dateFrom != null && dateTo == null) {
				hql += " and po.poDate >= :DATEFROM ";
				map.put("DATEFROM", BB2Util.getDateWithMinTime(dateFrom));
			} else if (dateFrom == null && dateTo != null) {
				hql += " and po.poDate <= :DATETO ";
				map.put("DATETO", BB2Util.getDateWithMaxTime(dateTo));
			}
		}
		// A stable order is needed so that firstIndex and maxLength page through the same sequence
		// on every call.
		hql += " order by po.purchaseOrderNumber desc ,poi.pk.purchaseOrderItemNumber ";

		List c = query(hql, map, firstIndex, maxLength);
		if (c == null)
			return null;
		Iterator it = c.iterator();
		Collection<PurchaseOrderItemListResult> results = new ArrayList<PurchaseOrderItemListResult>();
		// 要根据po和poi一起找
		Map<String, Map<String, BigDecimal>> poRefDoc = new HashMap<String, Map<String, BigDecimal>>();
		// This query loads receiver locations for every matching PO item, not only the current
		// page. It ignores the vendor filter, but it is applied only to rows already found by the
		// paged query.
		map.clear();
		hql = " select por.receiverNumber as receiverNumber, ";// 0
		hql += " poi.pk.purchaseOrderNumber as purchaseOrderNumber, ";// 1
		hql += " poi.pk.purchaseOrderItemNumber as purchaseOrderItemNumber, ";// 2
		hql += " poir.locations as locations ";// 3
		hql += " from Receiver por ,ReceiverItem poir ,PurchaseOrderItem poi,PurchaseOrder po ";
		hql += " where por.receiverNumber = poir.pk.receiverNumber ";
		hql += " and por.purchaseOrderNumber = poi.pk.purchaseOrderNumber ";
		hql += " and poir.pk.receiverItemNumber = poi.pk.purchaseOrderItemNumber ";
		hql += " and poi.pk.purchaseOrderNumber  = po.purchaseOrderNumber ";
		if (BB2Util.isNotEmptyString(poNumber)) {
			hql += " and poi.pk.purchaseOrderNumber like :PONUMBER";
			map.put("PONUMBER", poNumber + "%");
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status)) {
			hql += " and poi.status = :STATUS ";
			map.put("STATUS", status);
		}
		if (dateFrom != null || dateTo != null) {
			if (dateFrom != null && dateTo != null) {
				hql += " and po.poDate between :DATEFROM and :DATETO ";
				map.put("DATEFROM", BB2Util.getDateWithMinTime(dateFrom));
				map.put("DATETO", BB2Util.getDateWithMaxTime(dateTo));
			} else if (dateFrom != null && dateTo == null) {
				hql += " and po.poDate >= :DATEFROM ";
				map.put("DATEFROM", BB2Util.getDateWithMinTime(dateFrom));
			} else if (dateFrom == null && dateTo != null) {
				hql += " and po.poDate <= :DATETO ";
				map.put("DATETO", BB2Util.getDateWithMaxTime(dateTo));
			}
		}
		// Rows from several receivers for the same PO item are merged into one map through
		// copyToWoMap. That map is keyed "wo.item", matching wowi below.
		hql += " order by poi.pk.purchaseOrderNumber,poi.pk.purchaseOrderItemNumber";

		Collection collection = queryWithOutOrderBy(hql, map);
		if (collection != null && collection.size() > 0) {
			Iterator iter = collection.iterator();
			// poRefDoc is created above and is never null here.
			if (poRefDoc == null)
				poRefDoc = new HashMap<String, Map<String, BigDecimal>>();
			while (iter.hasNext()) {
				Object[] obj = (Object[]) iter.next();
				if (obj == null)
					continue;
				String rn = (String) obj[0];
				String po = (String) obj[1];
				String pi = (String) obj[2];
				Map locations = (Map) obj[3];
				if (BB2Util.isEmptyString(po) || BB2Util.isEmptyString(pi) || locations == null || locations.size() < 1)
					continue;
				// The key is "PO.item", for example "P100.2". It is rebuilt the same way from the
				// paged row when matching below.
				String popi = po + "." + pi; // 根据po号和poi号获取到关联的wo
				if (poRefDoc.get(popi) != null) {
					copyToWoMap(locations, poRefDoc.get(popi));
				} else {
					Map<String, BigDecimal> toWoMap = new HashMap<String, BigDecimal>();
					copyToWoMap(locations, toWoMap);
					poRefDoc.put(popi, toWoMap);

				}
			}
		}
		// The first query selects poi.pk before poi, so every column index in the list below is
		// shifted by one; off keeps the "// n" labels on the select usable as written.
		int off = 1;
		while (it.hasNext()) {
			Object[] item = (Object[]) it.next();
			// Column 0 is the composite key, selected only so that distinct works on it; the
			// entity itself sits at index 1.
			PurchaseOrderItem poItem = (PurchaseOrderItem) item[0 + off];
			// 取 PurchaseOrderItem po
			PurchaseOrderItemVO poItemVO = (PurchaseOrderItemVO) PVFactory.getInstance().getVO(poItem);
			String poItemNumber = (String) item[1 + off];
			Date dateRequire = (Date) item[2 + off];
			String partNumber = (String) item[3 + off];
			String partType = (String) item[4 + off];
			String poItemDescription = (String) item[5 + off];
			BigDecimal qtyOrdered = (BigDecimal) item[6 + off];
			BigDecimal quantityReceived = (BigDecimal) item[7 + off];
			String unit = (String) item[8 + off];
			BigDecimal costPerUnit = (BigDecimal) item[9 + off];
			BigDecimal discount = (BigDecimal) item[10 + off];
			BigDecimal extendPrice = (BigDecimal) item[11 + off];
			String poiStatus = (String) item[12 + off];
			String poBuyer = (String) item[13 + off];
			String poVendorId = (String) item[14 + off];
			Date poDate = (Date) item[15 + off];
			String poProject = (String) item[16 + off];
			String poRequester = (String) item[17 + off];
			Integer delayDays = (Integer) item[18 + off];
			BigDecimal apOpen = (BigDecimal) item[19 + off];
			BigDecimal apReceived = (BigDecimal) item[20 + off];
			String shipTo = (String) item[21 + off];
			String curr = (String) item[22 + off];
			BigDecimal itemTotalTax = (BigDecimal) item[23 + off];
			Date arriveDate = (Date) item[24 + off];
			String reldoc = (String) item[25 + off];
			Date lastReceiveDate = (Date) item[26 + off];
			String accountNumber2 = (String) item[27 + off];
			String companyUnitId2 = (String) item[28 + off];

			String workOrderNumber = (String) item[29 + off];
			String wiNumber = (String) item[30 + off];
			BigDecimal refqty = (BigDecimal) item[31 + off];

			// Rows that PVFactory cannot turn into a VO with a key are dropped, so a page can hold
			// fewer than maxLength results.
			if (poItemVO == null || poItemVO.getPk() == null)
				continue;
			// Each result carries exactly one Refdoc, the link from this PO item to the work order
			// item of the joined row. A PO item linked to several work order items appears once
			// per link.
			Set refDocTwoes = new HashSet();
			RefdocVO refdoc = new RefdocVO();
			refdoc.setForderNumber(poItem.getPk().getPurchaseOrderNumber());
			refdoc.setFitemNumber(poItemNumber);
			refdoc.setTorderNumber(workOrderNumber);
			refdoc.setTitemNumber(wiNumber);
			refdoc.setQty(refqty);
			refDocTwoes.add(refdoc);

			PurchaseOrderItemListResult resultItem = new PurchaseOrderItemListResult();
			resultItem.setPoNumber(poItem.getPk().getPurchaseOrderNumber());
			resultItem.setItemDescription(poItemDescription);
			resultItem.setPoItemNumber(poItemNumber);
			resultItem.setDeleveryDate(dateRequire);
			// delayDays is unboxed without a null check. A row with no delay days throws a
			// NullPointerException.
			resultItem.setDelayDays(delayDays.intValue());
			// The part key is always built with type "INVENTORY", whatever the item's own
			// category.
			resultItem.setPartPk(new BB2Part(partNumber, partType, "INVENTORY"));
			resultItem.setOrderQty(qtyOrdered);
			resultItem.setReceivedQty(quantityReceived);
			resultItem.setUnit(unit);
			resultItem.setCostPerUnit(costPerUnit);
			resultItem.setDiscount(discount);
			resultItem.setExtendPrice(extendPrice);

			resultItem.setPoItemStatus(poiStatus);
			resultItem.setBuyer(poBuyer);
			resultItem.setVendorId(poVendorId);
			resultItem.setPoDate(poDate);
			resultItem.setProject(poProject);
			resultItem.setRequester(poRequester);
			resultItem.setApOpen(apOpen);
			resultItem.setApReceived(apReceived);
			resultItem.setShipto(shipTo);
			resultItem.setCurrency(curr);
			resultItem.setItemTotalTax(itemTotalTax);
			resultItem.setArriveDate(arriveDate);
			resultItem.setRelatedDoc(reldoc);
			resultItem.setLastReceiveDate(lastReceiveDate);
			resultItem.setAccountNumber(accountNumber2);
			resultItem.setCompanyUnitId(companyUnitId2);
			resultItem.setRefDocTwoes(refDocTwoes);

			// 设置to
			String popi = poItem.getPk().getPurchaseOrderNumber() + "." + poItemNumber;
			// The received-to-WO values are set only when a receiver location recorded a quantity
			// for this exact work order item. Otherwise both values stay unset.
			String wowi = workOrderNumber + "." + wiNumber;
			if (poRefDoc != null && poRefDoc.get(popi) != null && poRefDoc.get(popi).get(wowi) != null) {
				BigDecimal receiverToWo = poRefDoc.get(popi).get(wowi);
				resultItem.setReceivedToWo(receiverToWo);
				// The total is the quantity times costPerUnit, for example 4 × 12.50 = 50.00.
				// Discount and tax are not included.
				resultItem.setReceivedToWoTotal(receiverToWo.multiply(costPerUnit));
			}

			results.add(resultItem);
		}

		return results;
	}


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

		// backslashes and quotes are doubled so a part number cannot end the HQL literal
		for (int i = 0; i < partList.size(); i++) {
			String quotedPart = sqlLiteral(String.valueOf(partList.get(i)));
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

		// backslashes and quotes are doubled so a part number cannot end the HQL literal
		for (int i = 0; i < partList.size(); i++) {
			String quotedPart = sqlLiteral(String.valueOf(partList.get(i)));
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

			if (BB2Util.isNotAllString(partType)) {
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

			if (BB2Util.isNotAllString(partType)) {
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


	/*
	 * DAO for purchase-order related reports and receiver lookups; all queries go through the
	 * inherited query(hql, params) with named parameters.
	 */
	/**
     * Gets a collection of PartRequiredReportDetailListResult
     *
     * @param args may hold the keys startDate and requiredDate; values are Date
     * @return Collection of PartRequiredReportDetailListResult, or null when nothing is found
     * @throws DBAccessException
     */
	public Collection<PartRequiredReportDetailListResult> findPartRequiredReportDetailList(Map args, int firstIndex, int maxLength) throws DBAccessException
    {
		String hql = "SELECT " +
		"\t\twois.partType as partType, " + 
		"\t\twois.partNumber as partNumber, " +
		"\t\twois.description as description, " +
		"\t\twoi.pk.workOrderNumber as workOrderNumber, " +
		"\t\twoi.pk.workOrderItemNumber as workOrderItemNumber,";
		

		// scrap quantity counts toward the required quantity when operation scrap is used
		if (new CompanySettingsDao(getBB2Account()).getCompanySettings().isUseOperationScrap()) {
			// With operation scrap on, for example quantity 10, scrap 2 and issued 4 give 8 still
			// required; without it the result would be 6.
			hql += "\t(wois.quantity + wois.scrapQty - wois.issueQuantity ) as qty, ";
		} else {
			hql += "\t(wois.quantity - wois.issueQuantity ) as qty, ";
		}
		hql +="\t\twoi.startDate as startDate, " +
		"\t\twoi.dateRequired as dateRequired ," +
		"\t\twoi.partType as requiredPartType, " +
		"\t\twoi.partNumber as requiredPartNumber " +
		"\tFROM WorkOrderItem as woi ," +
		"WorkOrderItemIssue as wois " +
		"\tWHERE woi.pk.workOrderNumber = wois.pk.workOrderNumber " +
		"\t    and woi.pk.workOrderItemNumber = wois.pk.workOrderItemNumber " +
		"\t\tand wois.partNumber != NULL ";
		
		HashMap paramap = new HashMap();

		// With no args, or neither date set, no date filter is added and every issue row with a
		// part number is read.
		if (args != null && !args.isEmpty()) {
			Date startDate = (Date)args.get("startDate");
			Date requiredDate = (Date)args.get("requiredDate");
			//both start date and required date are provided
			if (startDate != null && requiredDate != null) {
				hql += " and woi.dateRequired BETWEEN  :STARTDATE AND :REQUIREDDATE ";
				// The start bound is widened to the start of its day and the end bound to the end
				// of its day, so the range includes both whole days.
				paramap.put("STARTDATE", new java.sql.Date(BB2Util.getDateWithMinTime(startDate).getTime()));
				paramap.put("REQUIREDDATE", new java.sql.Date(BB2Util.getDateWithMaxTime(requiredDate).getTime()));
			} else if (startDate != null && requiredDate == null) {
				//only start date is provided
				hql += " and woi.dateRequired >= :STARTDATE ";
				paramap.put("STARTDATE", new java.sql.Date(BB2Util.getDateWithMinTime(startDate).getTime()));
			} else if (startDate == null && requiredDate != null) {
				//only required date is provided
				hql += " and woi.dateRequired <= :REQUIREDDATE ";
				paramap.put("REQUIREDDATE", new java.sql.Date(BB2Util.getDateWithMaxTime(requiredDate).getTime()));
			}
		}

		// Rows come out grouped by part, and within a part by due date.
		hql += " ORDER BY wois.partNumber, wois.partType, woi.dateRequired" ;
		
		List tempList = query(hql, paramap);
		
		// Null, rather than an empty collection, is returned when the query finds no rows.
		if (tempList != null && tempList.size() >= 1 ) {
			Iterator iter = tempList.iterator();
			ArrayList<PartRequiredReportDetailListResult> result = new ArrayList<PartRequiredReportDetailListResult>();
			

			while (iter.hasNext()) {
				PartRequiredReportDetailListResult prrdlResult = null;
				// Columns are read by position, so this order must match the SELECT list above.
				Object[] obj = (Object[]) iter.next();
				
				String partType = (String) obj[0];
				String partNumber = (String) obj[1];
				String description = (String) obj[2];
				String workOrderNumber = (String) obj[3];
				String workOrderItemNumber = (String) obj[4];
				
				BigDecimal qty = (BigDecimal) obj[5];
				
				
				Date startDate = (Date) obj[6];
				Date dateRequired = (Date) obj[7];
				String requiredPartType = (String)obj[8];
				String requiredPartNumber = (String)obj[9];			
				
				// Rows whose outstanding quantity is exactly zero are dropped, so the result can
				// be empty even though the query returned rows; an empty list is returned then,
				// not null.
				if (qty.compareTo(BigDecimal.ZERO) != 0){		
					
					prrdlResult = new PartRequiredReportDetailListResult();
					
					prrdlResult.setPartType(partType);
					prrdlResult.setPartNumber(partNumber);
					prrdlResult.setDescription(description);
					prrdlResult.setWo(workOrderNumber);
					prrdlResult.setWoi(workOrderItemNumber);
					prrdlResult.setRequiredPartType(requiredPartType);
					prrdlResult.setRequiredPartNumber(requiredPartNumber);
					prrdlResult.setRequiredNumber(qty);
					prrdlResult.setRequiredStartDate(startDate);
					prrdlResult.setRequiredEndDate(dateRequired);
					// Date.getMonth() is zero-based, so a March due date gives "3" here.
					prrdlResult.setMonth(String.valueOf(dateRequired.getMonth() + 1));
					
					result.add(prrdlResult);
				}
			}
			
			return result;
		} else {
			return null;
		}
		
    }
	
	public Collection<PfReceiverVO> findPfReceiverByRelatedDoc(String relatedDoc, String vendorID) throws DBAccessException {
		// "1=1" lets each optional filter be appended with a leading "and"; when both arguments
		// are empty, every receiver is returned.
		String hql = "from PfReceiver pr where 1=1";
		HashMap map = new HashMap();
		if (BB2Util.isNotEmptyString(relatedDoc)) {
			hql += " and pr.relatedDoc = :DOC ";
			map.put("DOC", relatedDoc);
		}
		if (BB2Util.isNotEmptyString(vendorID)) {
			hql += " and pr.vendorId = :VENDORID ";
			map.put("VENDORID", vendorID);
		}
		List tempList = query(hql, map);
		return PVFactory.getInstance().getVOList(tempList);		
	}

	public PurchaseOrderBoilerplateVO addPurchaseOrderBP(PurchaseOrderBoilerplateVO vo) throws DBAccessException {
		PurchaseOrderBoilerplate po = (PurchaseOrderBoilerplate) PVFactory.getInstance().getPO(vo);
		return (PurchaseOrderBoilerplateVO) PVFactory.getInstance().getVO(add(po, po.getBoilerplateId()));
	}

	public PurchaseOrderBoilerplateVO updatePurchaseOrderBP(PurchaseOrderBoilerplateVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
		return getPurchaseOrderBPByPk(vo.getBoilerplateId());
	}

	public void deletePurchaseOrderBP(String boilerplateId) throws DBAccessException {
		deletePO(PurchaseOrderBoilerplate.class, boilerplateId);
	}

	public int getAllPurchaseOrderBPCount() throws DBAccessException {
		return getCount("select count(*) from PurchaseOrderBoilerplate", new HashMap());
	}

	/**
	 * The id is matched as a prefix.
	 */
	public List findPurchaseOrderBPBybpID(String boilerplateIdLike, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("ID", (boilerplateIdLike == null ? "" : boilerplateIdLike.trim()) + "%");
		return PVFactory.getInstance().getVOList(query(
				"from PurchaseOrderBoilerplate bp where bp.boilerplateId like :ID order by bp.boilerplateId", map,
				firstIndex, maxLength));
	}

	public int getPurchaseOrderBPCountBybpID(String boilerplateIdLike) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("ID", (boilerplateIdLike == null ? "" : boilerplateIdLike.trim()) + "%");
		return getCount("select count(*) from PurchaseOrderBoilerplate bp where bp.boilerplateId like :ID", map);
	}

	public PurchaseOrderBoilerplateVO getPurchaseOrderBPByPk(String boilerplateId) throws DBAccessException {
		return (PurchaseOrderBoilerplateVO) findByPk(PurchaseOrderBoilerplate.class, boilerplateId);
	}

	public boolean isPurchaseOrderBoilerplateExist(String boilerplateId) throws DBAccessException {
		return isExist(PurchaseOrderBoilerplate.class, boilerplateId);
	}

	/**
	 * Whether an item with the order and item number exists on a purchase, sales or work order.
	 */
	public boolean checkOrderItemExist(OrderPK orderPK) throws DBAccessException {
		if (orderPK == null || orderPK.getOrderNumber() == null || orderPK.getItemNumber() == null)
			return false;
		HashMap map = new HashMap();
		map.put("ORDER", orderPK.getOrderNumber().trim().toUpperCase());
		map.put("ITEM", orderPK.getItemNumber().trim());
		return isExist("select count(*) from PurchaseOrderItem i where i.pk.purchaseOrderNumber = :ORDER and i.pk.purchaseOrderItemNumber = :ITEM", map)
				|| isExist("select count(*) from SalesOrderItem i where i.pk.salesOrderNumber = :ORDER and i.pk.salesOrderItemNumber = :ITEM", map)
				|| isExist("select count(*) from WorkOrderItem i where i.pk.workOrderNumber = :ORDER and i.pk.workOrderItemNumber = :ITEM", map);
	}

	/**
	 * The purchase order items of a part that something was received on (what may be returned to
	 * the vendor), newest order first.
	 */
	public List getPOItemsforRtv(String partNumber) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("PN", partNumber == null ? "" : partNumber.trim());
		return PVFactory.getInstance().getVOList(query("from PurchaseOrderItem poi where poi.partNumber = :PN"
				+ " and poi.quantityReceived > 0 and poi.status != 'CANCELLED'"
				+ " order by poi.pk.purchaseOrderNumber desc, poi.pk.purchaseOrderItemNumber", map));
	}

	/**
	 * The cost per unit a new purchase order item of the part would take from the vendor: as
	 * initPurchaseOrderItemForPart prices it (standard cost, vendor quantity price or part vendor
	 * price, contract price) in the vendor's currency.
	 */
	public BigDecimal getInitDefaultCostPerUnit(BB2Part part, String vendorId) throws DBAccessException, BizException {
		if (part == null || part.getPartPk() == null)
			return BigDecimal.ZERO;
		PurchaseOrderVO vo = new PurchaseOrderVO();
		vo.setPurchaseOrderNumber("");
		vo.setStatus("NOT APPROVED");
		if (BB2Util.isNotEmptyString(vendorId))
			vo = setVendorInfo(vo, vendorId.trim().toUpperCase());
		PurchaseOrderItemVO item = initPurchaseOrderItemForPart(vo, "001", part.getPartPk(), BigDecimal.ONE);
		return item == null || item.getCostPerUnit() == null ? BigDecimal.ZERO : item.getCostPerUnit();
	}

	/**
	 * The user's imported manufacturer part numbers that name a part and are not on an order yet.
	 */
	public Collection<Map> findNotAddToPoMPNParts() throws DBAccessException {
		HashMap map = new HashMap();
		map.put("USERNAME", getBB2Account().getUserName());
		return queryMapWithSql("select * from mpn_part where user_name = :USERNAME and add_to_po = 0"
				+ " and pn is not null and pn != '' order by pn, pa", map, 0, Integer.MAX_VALUE);
	}

	/**
	 * Marks the user's imported rows (by id) as put on an order.
	 */
	public void setMPNPartsAddedToPo(List ids) throws DBAccessException {
		if (ids == null || ids.isEmpty())
			return;
		HashMap map = new HashMap();
		map.put("USERNAME", getBB2Account().getUserName());
		map.put("IDS", ids);
		updateBySql("update mpn_part set add_to_po = 1 where user_name = :USERNAME and ii in (:IDS)", map);
	}

	/**
	 * Saves the part, quantity, cost and price the user gave the imported rows (by their id "ii").
	 */
	public void saveMPNParts(Collection<Map> rows) throws DBAccessException {
		if (rows == null)
			return;
		for (Map row : rows) {
			if (row.get("ii") == null)
				continue;
			HashMap map = new HashMap();
			map.put("USERNAME", getBB2Account().getUserName());
			map.put("II", row.get("ii"));
			map.put("PN", row.get("pn") == null ? "" : row.get("pn").toString().trim());
			map.put("PA", row.get("pa") == null ? "" : row.get("pa").toString().trim());
			map.put("QTY", BB2Util.getBigDecimal(row.get("qty")));
			map.put("COST", BB2Util.getBigDecimal(row.get("mpn_cost")));
			map.put("PRICE", BB2Util.getBigDecimal(row.get("mpn_price")));
			updateBySql("update mpn_part set pn = :PN, pa = :PA, qty = :QTY, mpn_cost = :COST, mpn_price = :PRICE"
					+ " where user_name = :USERNAME and ii = :II", map);
		}
	}
}
