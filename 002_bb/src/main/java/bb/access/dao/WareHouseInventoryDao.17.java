package bb.access.dao;

import bb.biz.CommonUtil;
import bb.common.BB2Part;
import bb.common.BB2PartInSipItemResult;
import bb.common.BB2PartInSitItemResult;
import bb.common.BB2PartOnLoanItemResult;
import bb.common.BB2PartTotalOnhandDetailResult;
import bb.common.DBAccessException;
import bb.common.InventoryTotalResult;
import bb.common.OnloanShipperItemPK;
import bb.common.PackingBoxItemPK;
import bb.common.PrPackingBoxItemPK;
import bb.common.RefdocVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class WareHouseInventoryDao extends BaseDao
{
      /**
       * @param part BB2Part  Part 's
       * @return Set<RefdocVO>  on demand item list
       * @throws DBAccessException
       */
      public Set<RefdocVO> getOnDemandDetail(BB2Part part) throws DBAccessException
      {
            HashMap   map   = new HashMap();
            
            map.put("PARTNUMBER",part.getPartPk().getPartNumber());
            map.put("PARTTYPE",part.getPartPk().getPartType());
            map.put("PARTFROM",part.getPartFrom());
           
            
            //从销售单中获取
            String hql="select soi.pk.salesOrderNumber, soi.pk.salesOrderItemNumber, soi.quantityOrdered, soi.quantityShipped, soi.sipQty ";
                    hql+=" from SalesOrderItem soi ";
                    hql+=" where  soi.partNumber = :PARTNUMBER and soi.partType = :PARTTYPE and soi.partFrom = :PARTFROM ";
                    hql+=" AND soi.status LIKE 'OPEN%' and soi.quantityOrdered>0 ";
                    hql+=" order by soi.pk.salesOrderNumber,soi.pk.salesOrderItemNumber";
            
            List   list       = queryWithOutOrderBy(hql.toString(), map);
            Set<RefdocVO> set =new HashSet<RefdocVO>();
            if(list!=null)
            {
              Iterator it = (Iterator)list.iterator();
              while(it.hasNext())
              {
                    Object[] items=(Object[])it.next();
                    String soN=(String)items[0];
                    String soiN=(String)items[1];
                    BigDecimal orderQty=new BigDecimal(items[2].toString());
                    BigDecimal shippedQty=new BigDecimal(items[3].toString());
                    BigDecimal sipQty=new BigDecimal(items[4].toString());
                    
                    RefdocVO result=new RefdocVO();
                    result.setTitemNumber(soiN);
                    result.setTorderNumber(soN);
                    // Open demand is ordered minus both shipped and ship-in-process. Example:
                    // ordered 10, shipped 3, sip 2 gives 5.
                    result.setQty(orderQty.subtract( shippedQty.add( sipQty )));
                    set.add(result);
              }
            
            }
            
            //从制单中获取
            String hql1="select wois.pk.workOrderItemNumber, wois.pk.workOrderNumber, wois.quantity, ";
                hql1+=" wois.issueQuantity ";
                hql1+=" from WorkOrderItemIssue wois,";
                hql1+="WorkOrderItem woi ";
                hql1+=" where wois.pk.workOrderNumber = woi.pk.workOrderNumber ";
                hql1+=" and wois.pk.workOrderItemNumber = woi.pk.workOrderItemNumber ";
                hql1+=" and wois.partNumber = :PARTNUMBER ";
                hql1+=" and wois.partType = :PARTTYPE ";
                hql1+=" and wois.partFrom = :PARTFROM ";
                hql1+=" and woi.status LIKE 'OPEN%' ";
                hql1+=" and wois.quantity != wois.issueQuantity ";
                hql1+=" order by wois.pk.workOrderNumber,wois.pk.workOrderItemNumber ";
          
         List   list1       = queryWithOutOrderBy(hql1.toString(), map);
         if(list1!=null)
         {
          Iterator it = (Iterator)list1.iterator();
          while(it.hasNext())
          {
            Object[] items=(Object[])it.next();
            // This query selects the item number before the order number, the reverse of the sales
            // order query, so the indexes here differ from the first loop.
            String woiN=(String)items[0];
            String woN=(String)items[1];
            BigDecimal qty=new BigDecimal(items[2].toString());
            BigDecimal issuedQty=new BigDecimal(items[3].toString());
            
            RefdocVO result=new RefdocVO();
            result.setTitemNumber(woiN);
            result.setTorderNumber(woN);
            // For work order issues, demand is the quantity still to be issued; rows where the two
            // are equal are already filtered out by the query.
            result.setQty(qty.subtract(issuedQty));
            set.add(result);
          }
          
         }
         return set;
      }
      /**
       * @param part BB2Part  Part 's
       * @return Set<RefdocVO>  Sip item list
       * @throws DBAccessException
       */
      public Set<RefdocVO> getSipDetail(BB2Part part) throws DBAccessException
      {

            HashMap   map   = new HashMap();
            map.put("PARTNUMBER",part.getPartPk().getPartNumber());
            map.put("PARTTYPE",part.getPartPk().getPartType());
            map.put("PARTFROM",part.getPartFrom());
            
            String    hql  =  "select pfbox.pk.pfInvoiceNumber,pfbox.pk.packingBoxNumber,pfbox.quantity";
                hql  += " FROM PackingBoxItem pfbox ,ProformaInvoice pfar";    
                hql  += " WHERE  pfbox.partNumber = :PARTNUMBER and pfbox.partType = :PARTTYPE";
                hql  += " and pfbox.partFrom = :PARTFROM ";
                hql  += " AND pfar.status LIKE 'OPEN%' and pfbox.pk.pfInvoiceNumber = pfar.pfInvoiceNumber and pfbox.quantity>0 ";
                // Each invoice and box pair is grouped, and the quantity column is read as one
                // value per group.
                hql+=" GROUP BY pfbox.pk.pfInvoiceNumber,pfbox.pk.packingBoxNumber";
            List   list       = queryWithOutOrderBy(hql, map);
            Set<RefdocVO> set =new HashSet<RefdocVO>();
            if(list!=null)
            {
              Iterator it = (Iterator)list.iterator();
              while(it.hasNext())
              {
                    Object[] items=(Object[])it.next();
                    String pfn=(String)items[0];
                    // The packing box number comes back as an Integer and is turned into text to
                    // fit the string item number field.
                    String pfbn=Integer.toString((Integer)items[1]);
                    BigDecimal qty=new BigDecimal(items[2].toString());
                    RefdocVO result=new RefdocVO();
                    result.setTitemNumber(pfbn);
                    result.setTorderNumber(pfn);
                    result.setQty(qty);
                    set.add(result);
              }
            }
              return set;

      }//getSipDetail
      
      /**
       * @param part BB2Part  Part 's
       * @return Set<RefdocVO>  WipDetail item list
       * @throws DBAccessException
       */
      public Set<RefdocVO> getWipDetail(BB2Part part) throws DBAccessException
      {
            HashMap   map   = new HashMap();
            map.put("PARTNUMBER",part.getPartPk().getPartNumber());
            map.put("PARTTYPE",part.getPartPk().getPartType());
            map.put("PARTFROM",part.getPartFrom());
            
            String    hql  = "select wois.pk.workOrderNumber, wois.pk.workOrderItemNumber, wois.issueQuantity, ";
                hql  += "wois.quantity, woi.quantityAsm,woi.quantity "; 
                hql  += "FROM WorkOrderItemIssue as wois, WorkOrderItem as woi ";
                hql  += "WHERE wois.partNumber = :PARTNUMBER and wois.partType = :PARTTYPE";
                hql  += " and wois.partFrom= :PARTFROM  ";
                hql  += " AND wois.pk.workOrderNumber=woi.pk.workOrderNumber";
                hql  += " AND wois.pk.workOrderItemNumber=woi.pk.workOrderItemNumber";
                hql  += " AND woi.status LIKE 'OPEN%' AND woi.quantity>0 AND wois.issueQuantity > 0 ";
                hql  += " group by wois.pk.workOrderNumber, wois.pk.workOrderItemNumber";
                hql  += " ORDER BY wois.pk.workOrderNumber, wois.pk.workOrderItemNumber ASC ";
            List list=queryWithOutOrderBy(hql, map);
        
            Set<RefdocVO> set =new HashSet<RefdocVO>();
            if(list!=null)
            {
              Iterator it = (Iterator)list.iterator();
              while(it.hasNext())
              {
                    
                    Object[] items = (Object[])it.next();
                    String wo =(String)items[0];
                    String wi=(String)items[1];
                    BigDecimal issue=new BigDecimal(items[2].toString());
                    BigDecimal needQ=new BigDecimal(items[3].toString());
                    BigDecimal asm=new BigDecimal(items[4].toString());
                    BigDecimal woQty=new BigDecimal(items[5].toString());
                    // share of the work order already assembled, capped at 1
                    BigDecimal pct = BigDecimal.ZERO;
                    // A work order quantity of zero leaves pct at zero, so the whole issued
                    // quantity counts as WIP and no division by zero happens.
                    if(woQty!=null&&woQty.compareTo(BigDecimal.ZERO)>0)
                    {
                      // The quotient keeps scale 4 under rounding mode 4 (half up), so 1 of 3
                      // gives 0.3333 rather than throwing on a non-terminating result.
                      pct=asm.divide(woQty,4);
                      // Assembling more than the order quantity would otherwise subtract more than
                      // needQ and could push WIP below the issued-minus-need floor.
                      if(pct.compareTo(new BigDecimal(1))>0)
                      {
                        pct=new BigDecimal(1);
                      }
                    }
                    // WIP left on an issue line is the issued quantity minus the part's share
                    // already consumed by assembly. Example: issue 10, needQ 8, asm 5 of woQty 20
                    // gives pct 0.25 and wip 10 - 2 = 8.
                    BigDecimal wip=issue.subtract(needQ.multiply(pct));
                    
                    RefdocVO result=new RefdocVO();
                    result.setTitemNumber(wi);
                    result.setTorderNumber(wo);
                    result.setQty(wip);
                    set.add(result);
                    
              }
            
            }
          
            return set;
            
      }//getWipDetaill
      
      public InventoryTotalResult getInventoryTotalResult() throws DBAccessException
      {
          String hql="select sum(pt.onhand*pt.averageCost) as tonhandAvgCost, ";
              hql+="  sum(pt.onOrderQty*pt.averageCost) as tonorderAvgCost,";
              hql+="  sum(pt.onDemandQty*pt.averageCost) as tondemandAvgCost,";
              hql+="  sum(pt.workInProcessQty*pt.averageCost) as twipAvgCost,";
              hql+="  sum(pt.onloanQty*pt.averageCost) as tonloanAvgCost,";
              hql+="  sum(pt.consignedQty*pt.averageCost) as tconsignedAvgCost,";
              hql+="  sum(pt.inQualityCheckingQty*pt.averageCost) as tqaAvgCost,";
              hql+="  sum(pt.minQty*pt.averageCost) as tminAvgCost,";
              hql+="  sum(pt.maxQty*pt.averageCost) as tmaxAvgCost,";
              hql+="  sum(pt.shipInProcessQty*pt.averageCost) as tsipAvgCost,";
              hql+="  sum(pt.onhand*pt.standardCost) as tonhandStdCost, ";
              hql+="  sum(pt.onOrderQty*pt.standardCost) as tonorderStdCost,";
              hql+="  sum(pt.onDemandQty*pt.standardCost) as tondemandStdCost,";
              hql+="  sum(pt.workInProcessQty*pt.standardCost) as twipStdCost,";
              hql+="  sum(pt.onloanQty*pt.standardCost) as tonloanStdCost,";
              hql+="  sum(pt.consignedQty*pt.standardCost) as tconsignedStdCost,";
              hql+="  sum(pt.inQualityCheckingQty*pt.standardCost) as tqaStdCost,";
              hql+="  sum(pt.minQty*pt.standardCost) as tminStdCost,";
              hql+="  sum(pt.maxQty*pt.standardCost) as tmaxStdCost,";
              hql+="  sum(pt.shipInProcessQty*pt.standardCost) as tsipStdCost";
              hql+="  from PartInventory pt ,Part ps";
              hql+="  where pt.pk.partNumber = ps.pk.partNumber";
              hql+="  and pt.pk.partType = ps.pk.partType ";
              
              // This is native SQL that works out WIP per issue line with the same assembled-share
              // rule as getWipDetail, valued at average cost and at standard cost. Each product is
              // rounded to 4 places before summing.
              String hql2="select sum(round(wois.cost * (IF(woi.qty = 0 ,wois.isu,wois.isu - round(wois.qty * (woi.asm/woi.qty),10))),4)) as wipAvgTotal, ";
              hql2+=" sum(round(pt.std_cost * (IF(woi.qty = 0 ,wois.isu,wois.isu - round(wois.qty * (woi.asm/woi.qty),10))),4)) as wipStdTotal from ps, pt left join wois on wois.pn = pt.pn and wois.pa = pt.pa";
              hql2+=" left join woi on woi.wo = wois.wo and woi.wi = wois.wi ";
              hql2+=" where ps.pn = pt.pn ";
              hql2+=" and ps.pa = pt.pa ";
              hql2+=" and ps.isdeleted = '0' ";
              hql2+=" and  pt.wip != 0 ";
              // Only open work orders with a nonzero quantity and a nonzero issue are counted, so
              // the IF branch for a zero quantity is never taken here.
              hql2+=" and woi.qty != 0 and wois.isu != 0 and woi.status = 'OPEN' ";
              
         Object[]    items  = (Object[])queryObject(hql);
         // Only the first row is asked for. The code reads get(0) without checking, so it relies
         // on the aggregate query always returning a row.
         List<Object[]> list2=queryWithSqlWithOutOrderBy(hql2,null,null,0,1);
         Object[] objs=(Object[])list2.get(0);
         // A null aggregate row gives a null result instead of an all-zero total.
         if(items!=null)
         {
           InventoryTotalResult result=new InventoryTotalResult();
           result.setTotalInWareHouseByAvgCost(getStringNumber(items[0]));
           result.setOnorderByAvgCost(getStringNumber(items[1]));
           result.setOndemandByAvgCost(getStringNumber(items[2]));
           result.setTotalInWipByAvgCost(getStringNumber(items[3]));
           result.setTotalOnloanByAvgCost(getStringNumber(items[4]));
           result.setTotalOnconsignmentByAvgCost(getStringNumber(items[5]));
           result.setTotalInQaByAvgCost(getStringNumber(items[6]));
           result.setMinQtyByAvgCost(getStringNumber(items[7]));
           result.setMaxQtyByAvgCost(getStringNumber(items[8]));
           result.setTotalInShippingNotArByAvgCost(getStringNumber(items[9]));
                       
           result.setTotalInWareHouseByStdCost(getStringNumber(items[10]));
           result.setOnorderByStdCost(getStringNumber(items[11]));
           result.setOndemandByStdCost(getStringNumber(items[12]));
           result.setTotalInWipByStdCost(getStringNumber(items[13]));
           result.setTotalOnloanByStdCost(getStringNumber(items[14]));
           result.setTotalOnconsignmentByStdCost(getStringNumber(items[15]));
           result.setTotalInQaByStdCost(getStringNumber(items[16]));
           result.setMinQtyByStdCost(getStringNumber(items[17]));
           result.setMaxQtyByStdCost(getStringNumber(items[18]));
           result.setTotalInShippingNotArByStdCost(getStringNumber(items[19]));
           // The SQL WIP totals replace the flat workInProcessQty times cost values set above, but
           // only when the SQL sum is not null.
           if(objs!=null)
           {	
        	   if(objs[0]!=null){
                   result.setTotalInWipByAvgCost(getStringNumber(objs[0]));
        	   }
        	   if(objs[1]!=null){
                   result.setTotalInWipByStdCost(getStringNumber(objs[1]));
        	   }
           }
           return result;
         }
      return null;
      }
      private  BigDecimal getStringNumber(Object item)
      {
        
        // A null sum, as on an empty table, reads as 0. Every amount is rounded half up to 2
        // places, so 12.345 becomes 12.35.
        return new BigDecimal(item==null?"0":item.toString()).setScale(2,BigDecimal.ROUND_HALF_UP);
      }
      
      /**
       * This returns null when the query returns null and an empty list when no box matches. Rows
       * are ordered by invoice and then box.
       */
      public ArrayList findBB2PartInSipItemResults(BB2Part part) throws DBAccessException{
              HashMap   map   = new HashMap();
              map.put("PARTNUMBER",part.getPartPk().getPartNumber());
              map.put("PARTTYPE",part.getPartPk().getPartType());
              map.put("PARTFROM",part.getPartFrom());
              String hql="select pfbox.pk, pfbox.quantity, pfbox.customerId, soi.deliveryDate ";
                      hql+="from PackingBoxItem as pfbox, ";
                      hql+="ProformaInvoice as pfar, ";
                      hql+="SalesOrderItem as soi ";  
                      hql+="where pfbox.pk.pfInvoiceNumber=pfar.pfInvoiceNumber ";  
                      // Status must be exactly OPEN here, while getSipDetail uses LIKE 'OPEN%', so
                      // the two can count different invoices.
                      hql+="and pfar.status='OPEN' ";
                      hql+="and pfbox.quantity>0 ";
                      hql+="and pfbox.pk.salesOrderNumber=soi.pk.salesOrderNumber ";  
                      hql+="and pfbox.pk.salesOrderItemNumber=soi.pk.salesOrderItemNumber ";  
                      hql+=" and pfbox.partNumber=:PARTNUMBER "; 
                      hql+="and pfbox.partType=:PARTTYPE ";
                      hql+="and pfbox.partFrom= :PARTFROM ";
                      hql+="order by pfbox.pk.pfInvoiceNumber, pfbox.pk.packingBoxNumber asc";
               List list = query(hql, map);
               
               if(list==null)
               {
                 return null;
               }
               ArrayList result = new ArrayList();
               Iterator it = (Iterator)list.iterator();
               while(it.hasNext())
               {
                 Object[] items =(Object[])it.next();
                 PackingBoxItemPK pfbPk = (PackingBoxItemPK)items[0];
                 BigDecimal sipQty = (BigDecimal)items[1];
                 String customerId = (String)items[2];
                 Date delivery = (Date)items[3];
                 BB2PartInSipItemResult itemResult = new BB2PartInSipItemResult() ;
                 itemResult.setPackBoxItemPk(pfbPk);
                 itemResult.setQtyInSip(sipQty);
                 itemResult.setCustomerId(customerId);
                 itemResult.setDeliveryDate(delivery);
                 result.add(itemResult);
               }
               return result;
      }//findBB2PartInSipItemResult
      
      /**
       * The qty argument is not used. The sum is null when no box matches, and that null is passed
       * on to the caller.
       */
      public BigDecimal getTotalInSipOfPFByPart(BB2Part part,BigDecimal qty) throws DBAccessException{
          HashMap   map   = new HashMap();
          map.put("PARTNUMBER",part.getPartPk().getPartNumber());
          map.put("PARTTYPE",part.getPartPk().getPartType());
          map.put("PARTFROM",part.getPartFrom());
          String tothql = "select sum(pfbox.quantity) from PackingBoxItem as pfbox,ProformaInvoice as pfar where pfbox.partNumber=:PARTNUMBER and pfbox.partType=:PARTTYPE and pfbox.partFrom= :PARTFROM and "+
      "pfbox.pk.pfInvoiceNumber=pfar.pfInvoiceNumber and pfar.status='OPEN' and pfbox.quantity>0 ";
          BigDecimal total = (BigDecimal)queryObject(tothql, map);
          return total;
      }
      
      private ArrayList findBB2PartInSitItemResults (BB2Part part) throws   DBAccessException
      {
           HashMap   map   = new HashMap();
                     map.put("PARTNUMBER",part.getPartPk().getPartNumber());
                     map.put("PARTTYPE",part.getPartPk().getPartType());
                     map.put("PARTFROM",part.getPartFrom());

               String hql="select prbox.pk, prbox.quantity, prbox.vendorId, pfr.shipDate, ";
                       hql+=" pfr.arrivalDate  ,po.shipToId ";
                       hql+=" from PrPackingBoxItem as prbox,"; 
                       hql+=" PfReceiver as pfr,"; 
                       hql+=" PurchaseOrderItem as poi,PurchaseOrder as po "; 
                       hql+=" where prbox.pk.pfReceiverNumber=pfr.pfReceiverNumber ";
                       hql+="and po.purchaseOrderNumber = poi.pk.purchaseOrderNumber ";  
                       hql+=" and pfr.status='OPEN' ";
                       hql+="and prbox.quantity>0 ";
                       hql+="and prbox.pk.purchaseOrderNumber=poi.pk.purchaseOrderNumber "; 
                       hql+="and prbox.pk.purchaseOrderItemNumber=poi.pk.purchaseOrderItemNumber ";  
                       hql+="and prbox.partNumber=:PARTNUMBER "; 
                       hql+="and prbox.partType=:PARTTYPE ";
                       hql+="and prbox.partFrom= :PARTFROM ";
                       hql+="order by prbox.pk.pfReceiverNumber, prbox.pk.packingBoxNumber asc";
                List list = query(hql, map);
                if(list==null)
                {
                  return null;
                }
               
                ArrayList result = new ArrayList();
                Iterator it = (Iterator)list.iterator();
                while(it.hasNext())
                {
                  Object[] items =(Object[])it.next();
                  PrPackingBoxItemPK pfbPk = (PrPackingBoxItemPK)items[0];
                  BigDecimal sitQty = (BigDecimal)items[1];
                  String vendorId = (String)items[2];
                  Date delivery = (Date)items[3];
                  Date arrivalDate = (Date)items[4];
                  String shipToId = (String)items[5];
                  BB2PartInSitItemResult itemResult = new BB2PartInSitItemResult() ;
                  itemResult.setPackBoxItemPk(pfbPk);
                  itemResult.setQtyInSit(sitQty);
                  itemResult.setVendorId(vendorId);
                  itemResult.setDeliveryDate(delivery);
                  itemResult.setArrivalDate(arrivalDate);
                  itemResult.setShipToId(shipToId);
                  result.add(itemResult);
                }//while

                return result;
      }//findBB2PartInSitItemResult
      
      private ArrayList findBB2PartOnLoanItemResult (BB2Part part) throws  DBAccessException
      {
                HashMap   map   = new HashMap();
                map.put("PARTNUMBER",part.getPartPk().getPartNumber());
                map.put("PARTTYPE",part.getPartPk().getPartType());
                map.put("PARTFROM",part.getPartFrom());
                map.put("LNSTATUS","CLOSED");
                String hql="select lnis.pk, lnis.quantityShip, lnis.status, lnis.quantityRec, lnis.dateShipped,";
                        hql+="lns.customerId from OnloanShipper as lns, OnloanShipperItem as lnis ";
                        hql+="where lns.lnShipperNumber=lnis.pk.lnShipperNumber ";
                        // Only lines with quantity still out, shipped minus received, are listed,
                        // and closed lines are excluded through the LNSTATUS parameter.
                        hql+="and (lnis.quantityShip-lnis.quantityRec)>0 ";
                        hql+="and lnis.partNumber= :PARTNUMBER ";
                        hql+="and lnis.partType= :PARTTYPE "; 
                        hql+="and lnis.partFrom= :PARTFROM ";
                        hql+="and lnis.status != :LNSTATUS";
                List list = query(hql, map);
                if(list==null)
                {
                  return null;
                }
                
                ArrayList result = new ArrayList();
                Iterator it = (Iterator)list.iterator();
                while(it.hasNext())
                {
                  Object[] items =(Object[])it.next();
                  OnloanShipperItemPK lniPk = (OnloanShipperItemPK)items[0];
                  BigDecimal shippedQuantity = (BigDecimal)items[1];
                  String status = (String)items[2];
                  BigDecimal recQuantity = (BigDecimal)items[3];
                  Date shipDate = (Date)items[4];
                  String customerId = (String)items[5];
                  
                  BB2PartOnLoanItemResult itemResult = new BB2PartOnLoanItemResult() ;
                  // The on-loan quantity is what is still out. Example: shipped 5, received 2
                  // gives 3.
                  BigDecimal onloanQty = shippedQuantity.subtract(recQuantity);
                  itemResult.setPk(lniPk);
                  itemResult.setQty(onloanQty);
                  itemResult.setShipDate(shipDate);
                  itemResult.setCustomerId(customerId);
                  itemResult.setStatus(status);
                  result.add(itemResult);
                }//while
                return result;
      }//findBB2PartOnLoanItemResult
      
      public BB2PartTotalOnhandDetailResult getTotalOnhandDetail(BB2Part part, String languageCode) throws DBAccessException
      {
              HashMap   map   = new HashMap();
              map.put("PARTNUMBER",part.getPartPk().getPartNumber());
              map.put("PARTTYPE",part.getPartPk().getPartType());
               String    ps    = "Part";
               String    pt    = "PartInventory";
               
               // tool room parts are kept in the tool tables
               if(part.getPartFrom().equalsIgnoreCase("TOOL ROOM"))
               {
                  ps   =  "Tool";
                  pt   =  "ToolInventory";
               }
              String    hql   =  "select ps.description, ps.partUnit, ps.shippingWeightUnit, ps.shippingWeight, ";
                  hql+=" pt.onhand, pt.minQty, pt.maxQty, pt.yearUsage, pt.quarterUsage from "+ps+" as ps, "; 
                  hql+=pt+" as pt where ps.pk.partNumber=pt.pk.partNumber and ps.pk.partType=pt.pk.partType";
                  hql+=" and ps.pk.partNumber= :PARTNUMBER  and ps.pk.partType= :PARTTYPE ";
              // Only the first matching row is read. No row gives null.
              List      list  =  query(hql, map, 0, 1);
              if(list==null||list.size()==0) return null ;
              else{
                  Object[] items=(Object[])list.get(0);
                  String desc= (String)items[0];
                  String partUnit= (String)items[1];
                  String weightUnit=(String)items[2];
                  // Any null numeric column here would throw on toString, so these fields must be
                  // populated for the part.
                  BigDecimal weight= new BigDecimal(items[3].toString());
                  BigDecimal onhand= new BigDecimal(items[4].toString());
                  BigDecimal minqty= new BigDecimal(items[5].toString());
                  BigDecimal maxqty= new BigDecimal(items[6].toString());
                  BigDecimal yrUsage= new BigDecimal(items[7].toString());
                  BigDecimal qtrUsage= new BigDecimal(items[8].toString());
                  
                  // The description shown comes from CommonUtil in the requested language, not
                  // from the queried ps.description column.
                  String    description   =  CommonUtil.getPartDescription(part, languageCode, getSystem());
                  BB2PartTotalOnhandDetailResult result =new BB2PartTotalOnhandDetailResult();
                  result.setPart(part);
                  result.setDescription(description);
                  result.setMaxQty(maxqty);
                  result.setMinQty(minqty);
                  result.setQtrUsage(qtrUsage);
                  result.setTotalOnhand(onhand);
                  result.setUnit(partUnit);
                  result.setWeight(weight);
                  result.setWeightUnit(weightUnit);
                  result.setYrUsage(yrUsage);
                  result.setDetails(findBB2PartOnhandByPart(part));

                  return result;
              }
      }//getTotalOnhandDetail
      
       
}
