package bb.access.dao;
import bb.access.po.PVFactory;
import bb.access.po.PurchaseOrderItem;
import bb.access.po.PurchaseOrderItemManufacturer;
import bb.common.BB2Part;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.PurchaseOrderItemListResult;
import bb.common.PurchaseOrderItemPK;
import bb.common.PurchaseOrderItemVO;
import bb.common.PurchaseOrderOpenDueListResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PurchaseOrderDao extends BaseDao {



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
}
