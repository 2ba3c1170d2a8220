package bb.access.dao;
import bb.access.po.PVFactory;
import bb.access.po.SalesOrderDocument;
import bb.common.BB2Part;
import bb.common.BB2PartInSipOfSoItemResult;
import bb.common.DBAccessException;
import bb.common.MrpReportAgent;
import bb.common.PartPK;
import bb.common.SalesOrderCheckListResult;
import bb.common.SalesOrderDocumentVO;
import bb.common.SalesOrderItemPK;
import bb.common.SalesOrderListResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Data access for sales orders, their documents and the order lookups, counts and lists.
 */
public class SalesOrderDao extends BaseDao {
    
    /**
     * Returns the distinct part number and part type pairs ordered on sales order items, joined to
     * their Part or Tool record so the filters below can test that record's fields. Items whose
     * part number starts with "NA" are left out. The result is never null: it is empty when
     * nothing matches.
     */
    public List findOrderedPartNumber(MrpReportAgent mrpKey, boolean bTool) throws DBAccessException { 
        String strPartFrom = "INVENTORY";
        String strPart = "Part";
        // The flag picks both the entity joined as ps and the partFrom value of the items. A tool
        // search reads the Tool entity with "TOOL ROOM", and a part search reads Part with
        // "INVENTORY", so the two always change together.
        if (bTool) {
            strPartFrom = "TOOL ROOM";
            strPart = "Tool";
        }
        String strQry = "SELECT distinct soi.partNumber, soi.partType " +             
        " FROM SalesOrderItem soi , " + strPart + " ps " + 
        " where soi.pk.salesOrderNumber like :SONUMBER " + 
        " and soi.partFrom = '" + strPartFrom + "' " +
        " and soi.partNumber = ps.pk.partNumber " + 
        " and soi.partType = ps.pk.partType " + 
        " and soi.partNumber not like 'NA%' "; 
        HashMap param = new HashMap();
        // The sales order number is a prefix match: "SO12" becomes "SO12%". An empty number gives
        // just "%" and so matches every order.
        param.put("SONUMBER", mrpKey.getSalesOrderNumber() + "%");
        
        // Each optional filter below is added only when its value is non-empty. Its clause and its
        // parameter go in together, so the named parameters in the query and the keys in the map
        // stay in step.
        if (mrpKey.getBuyerCode() != null && !mrpKey.getBuyerCode().equals(""))  {
            strQry += " and ps.buyerCode like :BUYERCODE ";
            param.put("BUYERCODE", mrpKey.getBuyerCode() + "%");
        }             
        // The value is compared without regard to case and with blanks trimmed. MAKE and BUY
        // insert the trimmed value as typed, so " make " adds ps.makeBuy = 'make'. BOTH allows
        // either of the two values. Any other value adds no make/buy condition.
        if (mrpKey.getMakeBuy() != null && !mrpKey.getMakeBuy().trim().equalsIgnoreCase("")) {      
            if (mrpKey.getMakeBuy().trim().equalsIgnoreCase("MAKE")) {
                 strQry += " and ps.makeBuy = '" + mrpKey.getMakeBuy().trim() + "'"; 
            } else if (mrpKey.getMakeBuy().trim().equalsIgnoreCase("BUY")) {
                 strQry += " and ps.makeBuy = '" + mrpKey.getMakeBuy().trim() + "'"; 
            } else if (mrpKey.getMakeBuy().trim().equalsIgnoreCase("BOTH")) {  
                strQry += " and ps.makeBuy in ('MAKE','BUY') "; 
            }             
        } 
        if (mrpKey.getCommodityCode() != null && !mrpKey.getCommodityCode().equals("")) {            
            strQry += " and ps.commodityCode = :COMMODITYCODE ";
            param.put("COMMODITYCODE", mrpKey.getCommodityCode());
        }        
        // bound the part number by whichever of the from/to values are given
        if (mrpKey.getPartNumberFrom() != null && !mrpKey.getPartNumberFrom().trim().equals("") 
        && (mrpKey.getPartNumberTo() == null || mrpKey.getPartNumberTo().trim().equals("")) ) {
            strQry += " and ps.pk.partNumber > :PNFROM ";
            param.put("PNFROM", mrpKey.getPartNumberFrom());
        } else if ( (mrpKey.getPartNumberFrom() == null || mrpKey.getPartNumberFrom().trim().equals("")) 
        && (mrpKey.getPartNumberTo() != null && !mrpKey.getPartNumberTo().trim().equals("")) ) {
            strQry += " and ps.pk.partNumber < :PNTO ";
            param.put("PNTO", mrpKey.getPartNumberTo());
        } else if ((mrpKey.getPartNumberFrom() != null && !mrpKey.getPartNumberFrom().trim().equals("")) 
        && (mrpKey.getPartNumberTo() != null && !mrpKey.getPartNumberTo().trim().equals("")) ) {
            strQry += " and ps.pk.partNumber between :PNFROM and :PNTO ";
            param.put("PNFROM", mrpKey.getPartNumberFrom());
            param.put("PNTO", mrpKey.getPartNumberTo());
        }                        
        List l_poList = query(strQry,param);
        List l_Return = new ArrayList();
        if (l_poList != null && l_poList.size() > 0) {
            for (Iterator iter = l_poList.iterator(); iter.hasNext();) {
                // Each row is an Object[] in select order: part number first, then part type.
                Object[] arrObj = (Object[])iter.next();                
                String pn = (String)arrObj[0];
                String pa = (String)arrObj[1];                 
                PartPK ppk = new PartPK(pn,pa);    
                l_Return.add(ppk);
            }
        }    
        return l_Return;
    }   
         
        
    /**
     * This method will be used to get soi info which has sip quantity
     * @param part the part to look up
     * @return the sales order items of the part with a sip quantity, or null
     * @throws DBAccessException
     */
    public List<BB2PartInSipOfSoItemResult> getTotalSOInSipDetail(BB2Part part) throws DBAccessException {
        HashMap param = new HashMap();
        param.put("PARTNUMBER", part.getPartPk().getPartNumber());
        param.put("PARTTYPE", part.getPartPk().getPartType());
        param.put("PARTFROM", part.getPartFrom());
        
        String hql = "select soi.pk, soi.quantityOrdered,soi.sipQty,soi.quantityShipped,soi.deliveryDate, so.customerId from SalesOrder as so, SalesOrderItem as soi "
                + "where soi.pk.salesOrderNumber=so.salesOrderNumber and soi.sipQty>0 "
                + " and soi.partNumber=:PARTNUMBER "
                + "and soi.partType=:PARTTYPE "
                + "and soi.partFrom= :PARTFROM "
                + "order by soi.pk.salesOrderNumber, soi.pk.salesOrderItemNumber asc";
        
        // A null result from the query is passed on as null, while a query with no rows gives an
        // empty list. Rows come sorted by order number, then item number.
        List list = this.query(hql,param);
        if(list==null) return null;
        List<BB2PartInSipOfSoItemResult> rets = new ArrayList<BB2PartInSipOfSoItemResult>();
        BB2PartInSipOfSoItemResult ret;
        SalesOrderItemPK pk;
        BigDecimal qtyOrdered;        
        BigDecimal qtyInSip;
        BigDecimal qtyShipped;
        Date deliveryDate;
        String customerId;
        Object os[];
        for(Iterator it = list.iterator(); it.hasNext(); ) {
            // The indexes follow the select list: item key, quantity ordered, sip quantity,
            // quantity shipped, delivery date, then customer id. Reordering the select means
            // changing these casts too.
            os = (Object[]) it.next();
            pk = (SalesOrderItemPK) os[0];
            qtyOrdered = (BigDecimal)os[1];            
            qtyInSip = (BigDecimal)os[2];
            qtyShipped = (BigDecimal)os[3];
            deliveryDate=(Date)os[4];
            customerId = (String) os[5];
            ret = new BB2PartInSipOfSoItemResult();
            ret.setPk(pk);
            ret.setQtyOrdered(qtyOrdered);
            ret.setQtyInSip(qtyInSip);
            ret.setQtyShipped(qtyShipped);
            ret.setCustomerId(customerId);
            ret.setDeliveryDate(deliveryDate);
            rets.add(ret);
        }
        
        return rets;
    }
    
    
    /**
     * This method will be used to get total in sip from the whole soi
     * @param part the part to look up
     * @param totalOnhand not used
     * @return the summed sip quantity of the part
     * @throws DBAccessException
     */
    public BigDecimal getTotalSOInSipByPart(BB2Part part, BigDecimal totalOnhand) throws DBAccessException {
        HashMap param = new HashMap();
        param.put("PARTNUMBER", part.getPartPk().getPartNumber());
        param.put("PARTTYPE", part.getPartPk().getPartType());
        param.put("PARTFROM", part.getPartFrom());
        
        // Only items with a positive sip quantity are summed. With no matching item, SQL SUM
        // yields null rather than zero, so callers get null in that case.
        String tothql = "select sum(soi.sipQty) as total from SalesOrderItem as soi "
                + "where soi.partNumber=:PARTNUMBER "
                + "and soi.partType=:PARTTYPE "
                + "and soi.partFrom= :PARTFROM "
                + "and soi.sipQty>0 ";

        BigDecimal total = (BigDecimal) this.queryObject(tothql, param);

        return total;
    }
     
    public SalesOrderDocument getSOPOByID(Long controlNumber) throws DBAccessException {
        return (SalesOrderDocument) findPoByPk(SalesOrderDocument.class,controlNumber);
    }
    
    public SalesOrderDocumentVO getSalesOrderDocumentByID(Long controlNumber) throws DBAccessException {
        return (SalesOrderDocumentVO) findByPk(SalesOrderDocument.class,controlNumber);
    }
    
    public void addSalesOrderDocumentPo(SalesOrderDocument po) throws DBAccessException {
        // The document's own ii value is passed as its key when it is stored.
        add(po,po.getIi());
    }
      
    public void updateSalesOrderDocument(SalesOrderDocument po) throws DBAccessException {
        update(po);
    }
    
    public void deleteSalesOrderDocument(Long pk) throws DBAccessException {
        deletePO(SalesOrderDocument.class,pk);
    }
       
    public List<SalesOrderDocumentVO> findSalesOrderDocumentInfo(String salesOrderNumber) throws DBAccessException {
        // The documents of one order are returned in ii order, ascending.
        String hql = "from SalesOrderDocument so_pdf " +
                " where so_pdf.soNumber = :SALESORDER_NUMBER " +                 
                " order by ii asc ";
        HashMap parameter = new HashMap();
        parameter.put("SALESORDER_NUMBER", salesOrderNumber);
        return PVFactory.getInstance().getVOList(query(hql, parameter));
    }
    
    public List getOldFileName(Long controlNumber,String SalesOrderNumber)  throws DBAccessException {
          String hql =  " select docFileName from SalesOrderDocument where ii = :controlNumber and soNumber = :SalesOrderNumber ";
          HashMap parameter = new HashMap();
          parameter.put("controlNumber", controlNumber);
          parameter.put("SalesOrderNumber", SalesOrderNumber);
          return query(hql,parameter);
   }
    
    public List findOpenNotReviewedSalesOrders(String startWith,int firstIndex, int maxLength) throws DBAccessException {                
        // These statuses must match the ones given to getOpenNotReviewedSalesOrdersCount, so that
        // a page and its total describe the same set.
        return findSalesOrder(startWith, new String[] {"OPEN","NOT REVIEWED"}, null, null,null,false,null,null,firstIndex,maxLength);
    }
    
    public int getOpenNotReviewedSalesOrdersCount(String startWith) throws DBAccessException {
        return getSalesOrdersCount(startWith, new String[] {"OPEN","NOT REVIEWED"}, null, null,null,false,null);
    }
    
    public List findOpenSalesOrderWithPrepay(String startWith,int firstIndex, int maxLength) throws DBAccessException {      
       // Passing false for isPrepay keeps only orders whose arpNumber is empty or null. The count
       // method below uses the same arguments.
       return findSalesOrder(startWith, new String[] {"OPEN"}, null, null,null,false,false,null,firstIndex,maxLength);
    }
    
    public int getOpenSalesOrderWithPrepayCount(String startWith) throws DBAccessException {
        return getSalesOrdersCount(startWith, new String[] {"OPEN"}, null, null,null,false,false);
    }
    
    /**
     * Delegates with hold set to null, so no hold condition is added.
     */
    private List findSalesOrder(String soNumberLike,String[] status,String customerPoNumberLike,String salesmanLike,String customerId,boolean isDue,Boolean isPrepay,String orderColumn,int firstIndex, int maxLength) throws DBAccessException{
        return findSalesOrder(soNumberLike,status,customerPoNumberLike,salesmanLike,customerId,isDue,isPrepay,orderColumn,null,firstIndex,maxLength);
    }    
    
    /**
     * Shared list query for the finders. Every string filter that is null or blank is skipped; the
     * rest are prefix matches, so "AB" matches "AB%". Rows always come newest number first,
     * whatever orderColumn holds. firstIndex and maxLength page the result.
     */
    private List findSalesOrder(String soNumberLike,String[] status,String customerPoNumberLike,String salesmanLike,String customerId,boolean isDue, Boolean isPrepay,String orderColumn, Boolean hold,int firstIndex, int maxLength) throws DBAccessException {
        String hql = "select so.salesOrderNumber, " +
                " so.changeOrder, " +
                " so.salesOrderDate, " +
                " so.customerId, " +
                " so.customerPo, " +
                " so.projectName, " +
                " so.status, " +
                " so.salesOrderPrivateNotes, " +
                " so.salesOrderComments, " +
                " so.salesman, " +
                " so.grantTotal, " +
                " so.currency, " +
                " so.relatedDocument, " +
                " so.arPrepay, " +
                " so.arPrepayGl, " +
                " ab.name " +
                " from SalesOrder so left join so.customerAddressInfo ab " +
                " where 1=1 ";
        HashMap map = new HashMap();
        if(soNumberLike!=null&&!soNumberLike.trim().equals("")) {
            hql += "and so.salesOrderNumber like :SO ";
            map.put("SO",soNumberLike+"%");
        }
        // The status filter applies only when the first entry is neither empty nor "ALL", but it
        // then matches the whole array. The due condition is added only when the first status is
        // OPEN and isDue is set. It keeps orders whose delivery is before today's date.
        if(status!=null&&status.length!=0&&status[0]!=null&&!"".equals(status[0])&&!"ALL".equals(status[0])) {
            hql += " and so.status in (:STATUS) ";
            map.put("STATUS",status);
            if("OPEN".equals(status[0])&&isDue) {
                hql += " and so.delivery < :DELIVERY ";
                map.put("DELIVERY",new java.sql.Date(System.currentTimeMillis()));
            }
        }
        if(customerPoNumberLike!=null&&!customerPoNumberLike.trim().equals("")) {
            hql += " and so.customerPo like :CUSTPO ";
            map.put("CUSTPO",customerPoNumberLike+"%");
        }
        if(salesmanLike!=null&&!salesmanLike.trim().equals("")) {
            hql += " and so.salesman like :SALESMAN ";
            map.put("SALESMAN",salesmanLike+"%");            
        }
        if(customerId!=null&&!customerId.trim().equals("")) {
            hql += " and so.customerId like :ID ";
            map.put("ID",customerId+"%");
        }
        // With isPrepay null no prepay condition is added. True keeps orders whose arPrepayGl is
        // at least arPrepay. False keeps orders with an empty or null arpNumber.
        if (isPrepay != null) {
            if (isPrepay) {
                hql += " and so.arPrepayGl >= so.arPrepay ";                
            } else {
                hql += " and (so.arpNumber = '' or so.arpNumber is NULL) ";
            }
        }
        if(hold != null) {
            hql += " and so.hold = :HOLD";
            map.put("HOLD",hold);
        }
        
        hql += " order by so.salesOrderNumber desc ";       
        
        List poList = query(hql, map,firstIndex, maxLength);
        
        List result = new ArrayList();
        
        // An empty list, never null, is returned when nothing matches.
        if(poList==null||poList.size()==0) {
            return result;
        }
        
        for(Iterator ite = poList.iterator(); ite.hasNext(); ) {
            // The indexes follow the select list above. The last column is the customer name from
            // the left join, which is null for orders with no address info.
            Object[] item = (Object[])ite.next();
            
            String soNumber = (String) item[0];
            
            String changeOrder = (String) item[1];
            
            Date salesOrderDate = (Date) item[2];
            
            String custId = (String) item[3];
            
            String customerPo = (String) item[4];
            
            String projectName = (String) item[5];
            
            String soStatus = (String) item[6];
            
            String notes = (String) item[7];
            
            String comments = (String) item[8];
            
            String salesman = (String) item[9];
            
            BigDecimal grantTotal = (BigDecimal) item[10];
            
            String currency = (String) item[11];
            
            String relatedDocument = (String) item[12];
             
            BigDecimal arPrepay = (BigDecimal) item[13];
            
            BigDecimal arPrepayGl = (BigDecimal) item[14];
            
            String customerName = (String) item[15];
                        
            SalesOrderListResult resultItem = new SalesOrderListResult();
            resultItem.setSoNumber(soNumber);
            
            resultItem.setChangeOrder(changeOrder);
            
            resultItem.setSoDate(salesOrderDate);
            
            resultItem.setCustomerId(custId);
            
            resultItem.setProject(projectName);
            
            resultItem.setCustomerPo(customerPo);
            
            resultItem.setStatus(soStatus);
            
            resultItem.setPrivateNote(notes);
            
            resultItem.setComments(comments);
            
            resultItem.setSalesman(salesman);
            
            resultItem.setGrantTotal(grantTotal);
            
            resultItem.setCurrency(currency);
            
            resultItem.setRelatedDocument(relatedDocument);

            resultItem.setArPrepay(arPrepay);
            
            resultItem.setArPrepayGl(arPrepayGl);
            
            resultItem.setCustomerName(customerName);
            
            result.add(resultItem);
        }
        
        return result;
    }
    
    public List findSalesOrdersWithoutItem(int firstIndex,int maxLength) throws DBAccessException{
    	  // Lists cancelled orders that have no item at all, newest number first. The select list
    	  // and the index mapping below match findSalesOrder, so both fill SalesOrderListResult
    	  // the same way.
    	  String hql = "select so.salesOrderNumber, " +
            " so.changeOrder, " +
            " so.salesOrderDate, " +
            " so.customerId, " +
            " so.customerPo, " +
            " so.projectName, " +
            " so.status, " +
            " so.salesOrderPrivateNotes, " +
            " so.salesOrderComments, " +
            " so.salesman, " +
            " so.grantTotal, " +
            " so.currency, " +
            " so.relatedDocument, " +
            " so.arPrepay, " +
            " so.arPrepayGl, " +
            " ab.name " +
            " from SalesOrder so left join so.customerAddressInfo ab " +
            " where 1=1 "+
            " and so.salesOrderNumber not in (select soi.pk.salesOrderNumber from SalesOrderItem soi) " +
            " and so.status = 'CANCELLED'";
		HashMap map = new HashMap();
		hql += " order by so.salesOrderNumber desc ";
		List poList = query(hql, map, firstIndex, maxLength);
		List result = new ArrayList();
		
		if (poList == null || poList.size() == 0) {
			return result;
		}
		for (Iterator ite = poList.iterator(); ite.hasNext();) {
			Object[] item = (Object[]) ite.next();
			String soNumber = (String) item[0];
			String changeOrder = (String) item[1];
			Date salesOrderDate = (Date) item[2];
			String custId = (String) item[3];
			String customerPo = (String) item[4];
			String projectName = (String) item[5];
			String soStatus = (String) item[6];
			String notes = (String) item[7];
			String comments = (String) item[8];
			String salesman = (String) item[9];
			BigDecimal grantTotal = (BigDecimal) item[10];
			String currency = (String) item[11];
			String relatedDocument = (String) item[12];
			BigDecimal arPrepay = (BigDecimal) item[13];
			BigDecimal arPrepayGl = (BigDecimal) item[14];
			String customerName = (String) item[15];
			SalesOrderListResult resultItem = new SalesOrderListResult();
			resultItem.setSoNumber(soNumber);
			resultItem.setChangeOrder(changeOrder);
			resultItem.setSoDate(salesOrderDate);
			resultItem.setCustomerId(custId);
			resultItem.setProject(projectName);
			resultItem.setCustomerPo(customerPo);
			resultItem.setStatus(soStatus);
			resultItem.setPrivateNote(notes);
			resultItem.setComments(comments);
			resultItem.setSalesman(salesman);
			resultItem.setGrantTotal(grantTotal);
			resultItem.setCurrency(currency);
			resultItem.setRelatedDocument(relatedDocument);
			resultItem.setArPrepay(arPrepay);
			resultItem.setArPrepayGl(arPrepayGl);
			resultItem.setCustomerName(customerName);
			result.add(resultItem);
		}
		return result;
    }

    /**
     * Count for the findSalesOrder filters, built with the same rules so a page total agrees with
     * its list. It has no hold filter, so it applies only to list calls that pass hold as null.
     */
    private int getSalesOrdersCount(String soNumberLike,String[] status,String customerPoNumberLike,String salesmanLike,String customerId, boolean isDue,Boolean isPrepay) throws DBAccessException {
        String hql = "select count(*) from SalesOrder so where 1=1 ";
        HashMap map = new HashMap();
        if(soNumberLike!=null&&!soNumberLike.trim().equals("")) {
            hql += "and so.salesOrderNumber like :SO ";
            map.put("SO",soNumberLike+"%");
        }
        if(status!=null&&status.length!=0&&status[0]!=null&&!"".equals(status[0])&&!"ALL".equals(status[0])) {
            hql += " and so.status in (:STATUS) ";
            map.put("STATUS",status);
            if("OPEN".equals(status[0])&&isDue){
                hql += " and so.delivery < :DELIVERY ";
                map.put("DELIVERY",new java.sql.Date(System.currentTimeMillis()));
                }
        }
        if(customerPoNumberLike!=null&&!customerPoNumberLike.trim().equals("")) {
            hql += " and so.customerPo like :CUSTPO ";
            map.put("CUSTPO",customerPoNumberLike+"%");
        }
        if(salesmanLike!=null&&!salesmanLike.trim().equals("")) {
            hql += " and so.salesman like :SALESMAN ";
            map.put("SALESMAN",salesmanLike+"%");            
        }
        if (isPrepay != null) {
            if (isPrepay) {           
                 hql += " and so.arPrepayGl >= so.arPrepay ";                
            } else {
                 hql += " and (so.arpNumber = '' or so.arpNumber is NULL) ";
            }
         }
        if(customerId!=null&&!customerId.trim().equals("")) {
            hql += " and so.customerId like :ID ";
            map.put("ID",customerId+"%");
        }
              
        return getCount(hql, map);                
    }
    
    /**
     * Counts the same set that findSalesOrdersWithoutItem lists.
     */
    public int getSalesOrdersWithoutItemCount() throws DBAccessException {
		String hql = " select count(*) from SalesOrder so " ;
				 hql += " where 1=1 "; 
				 hql += " and so.salesOrderNumber not in (select soi.pk.salesOrderNumber from SalesOrderItem soi) " ;
				 hql += " and so.status = 'CANCELLED' ";
		
		return getCount(hql, new HashMap());
    }
    
    public List findAllSalesOrder(int firstIndex,int maxLength) throws DBAccessException{
        return findSalesOrder(null,null,null,null,null,false,null,null,firstIndex,maxLength);
    }
    
    public int getAllSalesOrderCount() throws DBAccessException{
        // Counts every sales order, with no filter. This matches findAllSalesOrder, which passes
        // no filters.
        return getObjectCount("SalesOrder");
    }
    
    public List findCheckList(int firstIndex, int maxLength) throws DBAccessException {
        // The aliases must match the property names of SalesOrderCheckListResult, because the rows
        // are turned into that class by alias.
        String hql = "select so.salesOrderNumber as soNumber, " +
                " so.customerId as customerId, " +
                " so.salesman as salesMan, " +
                " so.salesOrderDate as soDate, " +
                " so.status as status, " +
                " so.grantTotal as arTotal, " +
                " so.currency as currency, " +
                " so.customerAddressInfo.name as customerName, " +
                " so.salesmanId as salesManId " +
                " from SalesOrder so left join so.customerAddressInfo ab " +
                " where so.status like :STATUS " +
                " order by so.salesOrderNumber asc ";
        HashMap parameter = new HashMap();
        parameter.put("STATUS","NOT REVIEWED%");
        return findByHqlTransformer(hql, parameter, SalesOrderCheckListResult.class, firstIndex, maxLength);
    }
    
    public int getCheckListCount() throws DBAccessException {
        String hql = "select count(*) from SalesOrder as so where so.status = :STATUS";
        HashMap parameter = new HashMap();
        parameter.put("STATUS","NOT REVIEWED");
        return getCount(hql,parameter);
    }
    
    public List findSalesOrdersBySoNumber(String soNumberLike,int firstIndex, int maxLength) throws DBAccessException {
        return findSalesOrder(soNumberLike,null,null,null,null,false,null,null,firstIndex,maxLength);
    }
    
    public int getSalesOrdersCountBySoNumber(String soNumberLike) throws DBAccessException {            
        String hql = "select count(*) from SalesOrder as so where so.salesOrderNumber like :SO";
        HashMap parameter = new HashMap();
        // The number is a prefix match, the same as in findSalesOrdersBySoNumber.
        parameter.put("SO",soNumberLike+"%");
        return getCount(hql,parameter);
    }
    
    public Collection<SalesOrderListResult> findOpenSalesOrdersForShippingBySoNumber(String soNumberLike,int firstIndex, int maxLength) throws DBAccessException {
        // Shipping lists only OPEN orders that are not on hold. The count below spells out the
        // same status, hold and prefix conditions.
        return findSalesOrder(soNumberLike,new String[]{"OPEN"},null,null,null,false,null,null,Boolean.FALSE,firstIndex,maxLength);
    }
    
    public int getOpenSalesOrdersForShippingCountBySoNumber(String soNumberLike) throws DBAccessException {            
        String hql = "select count(*) from SalesOrder as so where so.status = :STATUS and so.hold = false and so.salesOrderNumber like :SO";
        HashMap parameter = new HashMap();
        parameter.put("STATUS","OPEN");
        parameter.put("SO",soNumberLike+"%");
        return getCount(hql,parameter);
    }


    public List findSalesOrdersByPoNumber(String poNumberLike,int firstIndex, int maxLength) throws DBAccessException {
        return findSalesOrder(null,null,poNumberLike,null,null,false,null,"customerPo",firstIndex,maxLength);
    }
    
    public int getSalesOrdersCountByPoNumberCount(String poNumberLike) throws DBAccessException {            
        String hql = "select count(*) from SalesOrder as so where so.customerPo like :PO";
        HashMap parameter = new HashMap();
        parameter.put("PO",poNumberLike+"%");
        return getCount(hql,parameter);
    }
    
    public List findSalesOrdersBySalesman(String salesmanLike,int firstIndex, int maxLength) throws DBAccessException {
        return findSalesOrder(null,null,null,salesmanLike,null,false,null,"salesman",firstIndex,maxLength);
    }
    
    public int getSalesOrdersCountBySalesman(String salesmanLike) throws DBAccessException {            
        String hql = "select count(*) from SalesOrder as so where so.salesman like :SALESMAN";
        HashMap parameter = new HashMap();
        parameter.put("SALESMAN",salesmanLike+"%");
        return getCount(hql,parameter);
    }
    
    public List findAllSalesOrdersByAddressId(String customerId,int firstIndex, int maxLength) throws DBAccessException {
        return findSalesOrder(null,null,null,null,customerId,false,null,"customerId",firstIndex,maxLength);
    }

}
