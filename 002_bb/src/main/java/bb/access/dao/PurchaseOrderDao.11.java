package bb.access.dao;
import bb.access.po.PVFactory;
import bb.access.po.PurchaseOrder;
import bb.access.po.PurchaseOrderDocument;
import bb.access.po.PurchaseOrderItem;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.PartTraceableInfoResult;
import bb.common.PurchaseOrderDocumentVO;
import bb.common.PurchaseOrderItemListResult;
import bb.common.PurchaseOrderListResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PurchaseOrderDao
    extends BaseDao
{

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

}
