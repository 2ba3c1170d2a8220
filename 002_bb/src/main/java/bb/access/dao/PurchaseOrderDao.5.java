package bb.access.dao;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.PurchaseOrderItemListResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PurchaseOrderDao extends BaseDao
{
    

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

}
