package bb.access.dao;
import bb.common.BB2Part;
import bb.common.DBAccessException;
import bb.common.PurchaseOrderItemPK;
import bb.common.PurchaseOrderOpenDueListResult;
import bb.common.TotalByDateResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PurchaseOrderDao extends BaseDao
{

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
}
