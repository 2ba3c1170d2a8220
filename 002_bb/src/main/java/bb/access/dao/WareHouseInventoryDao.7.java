package bb.access.dao;

import bb.access.po.Company;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.NonproductivePickingItemPK;
import bb.common.NonproductivePickingOnDemandResult;
import bb.common.PartPK;
import bb.common.WorkOrderInWipResult;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderOnDemandResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WareHouseInventoryDao extends BaseDao
{


    /**
     * Returns one merged result per picking item for issues of the given part, or null when the
     * part or its key is missing.
     */
    public ArrayList findNonproductivePickingUsageResult(
                                    BB2Part part , String customerId , Date tDate)
    throws DBAccessException
    {
        if(part == null || part.getPartPk() == null) return null;

        HashMap params = new HashMap();
        String hql = "select np.departmentId, " +
             " npi_issued.pickingItemNumber, " +
             " npi_issued.pickingNumber, " +
             " npi.quantity, " +
             " npi_issued.qtyIssued, " +
             " npi_issued.partNumber, " +
             " npi_issued.partType, " +
             " npi.deliveryDate, " +
             " npi_issued.description, " +
             " npi_issued.partFrom, " +
             " npi_issued.locations " +
             " from NonproductivePicking np , NonproductivePickingItem npi " ;
        hql += "   ,NonproductivePickingItemIssued npi_issued "; 
        hql += " where npi.pk.pickingNumber = np.pickingNumber ";
        hql += " and npi_issued.pickingNumber = npi.pk.pickingNumber ";
        hql += " and npi_issued.pickingItemNumber = npi.pk.pickingItemNumber ";
        hql += " and npi_issued.partFrom = :PFROM ";
        hql += " and npi_issued.qtyIssued > 0 ";
        hql += " and npi_issued.partNumber = :PN  and npi_issued.partType = :PTYPE ";

        // With a date given, only issues strictly after it are counted.
        if (tDate != null)
        {
            hql += " and npi_issued.dateIssued >:TDATE ";
            params.put("TDATE", new java.sql.Date(tDate.getTime()));
        }

        // A blank or whitespace-only customer id adds no filter; otherwise it matches as a prefix.
        if(customerId != null && !customerId.trim().equals(""))
        {
            hql += " and np.id like :ID ";
            params.put("ID" , customerId + "%");
        }
        hql += " order by npi_issued.dateIssued ASC ";

        params.put("PFROM", part.getPartFrom());
        params.put("PN", part.getPartPk().getPartNumber());
        params.put("PTYPE", part.getPartPk().getPartType());

        // A null query result is passed on as null, while an empty result gives an empty list.
        List rsList = query(hql, params);
        if(rsList == null) return null;

        ArrayList list = new ArrayList();
        NonproductivePickingOnDemandResult infoResult = null;
        Map npMap = new HashMap();
        // several issue rows of the same picking item are merged into one result
        Iterator iter = rsList.iterator();
        while (iter.hasNext()) {

            
             // Columns are read by position: indexes 0..10 must match the select list order above;
             // adding or reordering a selected column shifts every cast below.
             Object[] fields = (Object[]) iter.next();
    
             String id = (String) fields[0];
             String pickingItemNumber = (String) fields[1];
             String pickingNumber = (String) fields[2];
             BigDecimal quantity = (BigDecimal) fields[3];
             BigDecimal issuedQuantity = (BigDecimal) fields[4];
             String partNumber = (String) fields[5];
             String partType = (String) fields[6];
             Date deliveryDate = (java.util.Date) fields[7];
             String description = (String) fields[8];
             String partFrom = (String) fields[9];
             Map locations = (Map) fields[10];

             // For the first issue row, demand is ordered quantity minus that row's issued
             // quantity; e.g. quantity 10 and issued 3 gives 7.
             BigDecimal quantityOnDemand = quantity.subtract(issuedQuantity);
             PartPK partPK = new PartPK(partNumber, partType);
             NonproductivePickingItemPK npiPK = new NonproductivePickingItemPK(pickingNumber,pickingItemNumber);

             // A picking item can appear once per issue row, so the key is picking number plus
             // item number; later rows add their issued quantity and subtract it from demand
             // again, e.g. 10 ordered, issues of 3 and 2 give issued 5 and demand 5.
             if (npMap.containsKey(npiPK))
             {
                 infoResult = (NonproductivePickingOnDemandResult) npMap.get(npiPK);
                 // Locations of each further issue row are folded into the stored result rather
                 // than replacing it.
                 infoResult.setLocations(merLocates(infoResult.getLocations(),locations));
                 infoResult.setQuantityIssued(infoResult.getQuantityIssued().add(issuedQuantity));
                 infoResult.setQuantityOnDemand(infoResult.getQuantityOnDemand().subtract(issuedQuantity));
             }
             else
             {
                 infoResult = new NonproductivePickingOnDemandResult();

                 infoResult.setId(id);
                 infoResult.setPk(npiPK);
                 infoResult.setPartFrom(partFrom);
                 infoResult.setQuantityIssued(issuedQuantity);
                 infoResult.setQuantityOnDemand(quantityOnDemand);
                 infoResult.setPartPk(partPK);
                 infoResult.setQuantity(quantity);
                 infoResult.setDeliveryDate(deliveryDate);
                 infoResult.setDescription(description);
                 infoResult.setLocations(locations);

                 // The same object is held in both the map and the list, so later merges through
                 // the map also change the returned list entry; the list keeps first-seen order,
                 // which follows the ascending issue date.
                 npMap.put(npiPK,infoResult);
                 list.add(infoResult);
             }
        }

        return list;
    }


    /**
     * Same as the four-argument form with tolerance quantity left out.
     */
    public ArrayList findWorkOrderOnDemandResult(BB2Part part, String customerId, Date tDate)
    throws DBAccessException
    {
        return findWorkOrderOnDemandResult(part, customerId, tDate, false);
    }

    /**
     * Returns open work order issue demand for the part, one result per grouped work order item,
     * ordered by required date; null when the part or its key is missing.
     */
    public ArrayList findWorkOrderOnDemandResult(BB2Part part,
                                                 String customerId,
                                                 Date tDate,
                                                 boolean includeToleranceQty)
    throws DBAccessException
    {
        if (part == null || part.getPartPk() == null)
        {
            return null;
        }

        // scrap quantity counts as demand only with operation scrap enabled and tolerance requested
        Company po = new CompanySettingsDao(getBB2Account()).getCompanySettingsPO();
        // Scrap is added only when both the company setting and the caller ask for it; either one
        // false leaves scrap out.
        boolean mrpSumScrapQty = (po.isUseOperationScrap() && includeToleranceQty) ;
        String dateHql = "";
        HashMap params = new HashMap();
        if (tDate != null)
        {
            // With a date given, only items required on or before it are included.
            dateHql = " and woi.dateRequired <=:TDATE ";
            params.put("TDATE", new java.sql.Date(tDate.getTime()));
        }

        if(customerId != null && !customerId.trim().equals(""))
        {
            dateHql += " and wo.vendorId like :ID ";
            params.put("ID" , customerId + "%");
        }

        // Rows whose issued sum already equals the demanded sum are excluded, so every result has
        // outstanding demand unless over-issued; the status match is a prefix on OPEN.
        String hql = "select wo.vendorId, " +
                " wois.pk.workOrderItemNumber, " +
                " wois.pk.workOrderNumber, " +
                " sum(wois.quantity), " +
                " sum(wois.issueQuantity), " +
                " woi.partNumber, " + //6th
                " woi.partType, " +
                " woi.quantity, " +
                " woi.quantityAsm, " +
                " woi.dateRequired, " +
                " woi.referenceDoc1, " +
                " woi.referenceDoc2, " +
                " woi.description, " +
                " woi.delayDays, " +
                " woi.partFrom, " +
                " woi.startDate, " +
                " woi.dateRequired, " +
                " wois.scrapQty " +
                " ,wois.revision " +
                " from WorkOrder wo , WorkOrderItem woi, WorkOrderItemIssue wois " +
                " where wois.pk.workOrderNumber = wo.workOrderNumber " +
                " and wois.pk.workOrderNumber = woi.pk.workOrderNumber " +
                " and wois.pk.workOrderItemNumber = woi.pk.workOrderItemNumber " +
                " and wois.partFrom = :PFROM " +
                " and woi.status like :STATUS " +
                " and wois.quantity != wois.issueQuantity " +
                " and wois.partNumber = :PN " +
                " and wois.partType = :PTYPE " +
                dateHql +
                " group by wois.pk.workOrderNumber, " +
                " wois.pk.workOrderItemNumber, " +
                " wois.partNumber " +
                " order by woi.dateRequired ASC ";

        params.put("PFROM", part.getPartFrom());
        params.put("PN", part.getPartPk().getPartNumber());
        params.put("PTYPE", part.getPartPk().getPartType());
        params.put("STATUS", "OPEN%");

        List rsList = query(hql, params);
        if(rsList == null) return null;

        ArrayList list = new ArrayList();
        Iterator rsIter = rsList.iterator();
        while(rsIter.hasNext())
        {
            // Columns are read by position and must match the select list order; the required date
            // is selected twice, at 9 and 16.
            Object[] fields =(Object[]) rsIter.next();

             String id = (String) fields[0];
             String workOrderItemNumber = (String) fields[1];
             String workOrderNumber = (String) fields[2];
             BigDecimal quantityDemanded = (BigDecimal) fields[3];
             BigDecimal quantityIssued = (BigDecimal) fields[4];
             String partNumber = (String) fields[5];
             String partType = (String) fields[6];
             BigDecimal workOrderItemQuantity = (BigDecimal) fields[7];
             BigDecimal quantityAsm = (BigDecimal) fields[8];
             java.util.Date dateRequired = (java.util.Date) fields[9];
             String refDoc1 = (String) fields[10];
             String refDoc2 = (String) fields[11];
             String description = (String) fields[12];
             Integer delayDays = (Integer) fields[13];
             String partFrom = (String)fields[14];

             java.util.Date startDate = (java.util.Date) fields[15];
             java.util.Date arriveDate = (java.util.Date) fields[16];

             BigDecimal scrapQty = (BigDecimal) fields[17];
             String revision = (String) fields[18];

             BigDecimal quantityOnDemand = BigDecimal.ZERO;
             if ( mrpSumScrapQty )
             {
                 // With scrap counted, demand is scrap plus demanded minus issued; e.g. scrap 1,
                 // demanded 10, issued 4 gives 7.
                 quantityOnDemand = scrapQty.add(quantityDemanded).subtract(quantityIssued);
             }
             else
             {
                 quantityOnDemand = quantityDemanded.subtract(quantityIssued);
             }

             BigDecimal quantityNotAsm = null;
             // Quantity not yet assembled is the item quantity minus the assembled quantity; e.g.
             // 10 and 6 gives 4.
             quantityNotAsm = workOrderItemQuantity.subtract(quantityAsm);

             PartPK partPK = new PartPK(partNumber, partType);
             WorkOrderItemPK workOrderItemPK = new WorkOrderItemPK(workOrderNumber, workOrderItemNumber);

             WorkOrderOnDemandResult infoResult = new WorkOrderOnDemandResult();

             infoResult.setId(id);
             infoResult.setWorkOrderItemPk(workOrderItemPK);
             infoResult.setPartFrom(partFrom);
             infoResult.setQuantityDemanded(quantityDemanded);
             infoResult.setQuantityIssued(quantityIssued);
             infoResult.setQuantityOnDemand(quantityOnDemand);
             infoResult.setPartPk(partPK);
             infoResult.setWorkOrderItemQuantity(workOrderItemQuantity);
             infoResult.setQuantityAsm(quantityAsm);
             infoResult.setQuantityNotAsm(quantityNotAsm);
             infoResult.setDeliveryDate(dateRequired);
             infoResult.setDelayDays(delayDays);
             infoResult.setDescription(description);
             infoResult.setRefDoc1(refDoc1);
             infoResult.setRefDoc2(refDoc2);
             infoResult.setStartDate(startDate);
             // The arrive date is the required date moved by the delay days; a null delay would
             // fail here.
             infoResult.setArriveDate(BB2Util.getDateAfter(arriveDate, delayDays.intValue()));

             // the revision travels in the client map
             Map revAttrs = infoResult.getClientMap();
             // A client map already present is kept and only gains the revision entry.
             if(revAttrs == null)
             {
                 revAttrs = new HashMap();
                 revAttrs.put("revision", revision);
                 infoResult.setClientMap(revAttrs);
             }
             else
             {
                 revAttrs.put("revision", revision);
             }

             list.add(infoResult);
        }

        return list;
    }
    
    /**
     * Returns disassemble work order demand for the part whose status starts with the given text,
     * then appends the rows from the work order query below; null when the part or its key is
     * missing.
     */
    public ArrayList findDisassembleWorkOrderOnDemandResult(BB2Part part,
    		String customerId,
    		Date tDate,
    		String status)
    throws DBAccessException
    {
    	if (part == null || part.getPartPk() == null)
    	{
    		return null;
    	}
    	String dateHql = "";
    	HashMap params = new HashMap();
    	if (tDate != null)
    	{
    		dateHql = " and dwoi.dateRequired <=:TDATE ";
    		params.put("TDATE", new java.sql.Date(tDate.getTime()));
    	}
    	if(customerId != null && !customerId.trim().equals(""))
    	{
    		dateHql += " and dwo.vendorId like :ID ";
    		params.put("ID" , customerId + "%");
    	}

    	String hql = "select dwo.vendorId, " +
    		" dwoi.pk.disassembleWorkOrderItemNumber, " +
    		" dwoi.pk.disassembleWorkOrderNumber, " +
    		" dwoi.partNumber, " + 
    		" dwoi.partType, " +
    		" dwoi.quantity, " +
    		" dwoi.quantityShip, " +
    		" dwoi.dateRequired, " +
    		" dwoi.description, " +
    		" dwoi.delayDays, " +
    		" dwoi.partFrom, " +
    		" dwoi.startDate, " +
    		" dwoi.dateRequired " +
    		" ,dwoi.revision " +
    		" from DisassembleWorkOrder dwo , DisassembleWorkOrderItem dwoi " +
    		" where dwoi.pk.disassembleWorkOrderNumber = dwo.disassembleWorkOrderNumber " +
    		" and dwoi.partFrom = :PFROM " +
    		" and dwoi.status like :STATUS " +
    		" and dwoi.quantity != dwoi.quantityShip " +
    		" and dwoi.partNumber = :PN " +
    		" and dwoi.partType = :PTYPE " +
    		dateHql +
    		" group by dwoi.pk.disassembleWorkOrderNumber, " +
    		" dwoi.pk.disassembleWorkOrderItemNumber, " +
    		" dwoi.partNumber " +
    		" order by dwoi.dateRequired ASC ";

    	params.put("PFROM", part.getPartFrom());
    	params.put("PN", part.getPartPk().getPartNumber());
    	params.put("PTYPE", part.getPartPk().getPartType());
    	// The status is matched as a prefix, so a null status becomes the text "null" plus the
    	// wildcard.
    	params.put("STATUS", status + "%");

    	List rsList = query(hql, params);
    	if(rsList == null) return null;

    	ArrayList list = new ArrayList();
    	Iterator rsIter = rsList.iterator();
    	while(rsIter.hasNext())
    	{
    		Object[] fields =(Object[]) rsIter.next();

    		String id = (String) fields[0];
    		String workOrderItemNumber = (String) fields[1];
    		String workOrderNumber = (String) fields[2];
    		String partNumber = (String) fields[3];
    		String partType = (String) fields[4];
    		BigDecimal quantityOrdered = (BigDecimal) fields[5];
    		BigDecimal quantityShipped = (BigDecimal) fields[6];
    		java.util.Date dateRequired = (java.util.Date) fields[7];
    		String description = (String) fields[8];
    		Integer delayDays = (Integer) fields[9];
    		String partFrom = (String)fields[10];
    		java.util.Date startDate = (java.util.Date) fields[11];
    		java.util.Date arriveDate = (java.util.Date) fields[12];
    		String revision = (String) fields[13];


    		BigDecimal quantityOnDemand = BigDecimal.ZERO;
    		// Demand is the ordered quantity minus the shipped quantity; e.g. 8 ordered, 5 shipped
    		// gives 3.
    		quantityOnDemand = quantityOrdered.subtract(quantityShipped);

    		PartPK partPK = new PartPK(partNumber, partType);
    		WorkOrderItemPK workOrderItemPK = new WorkOrderItemPK(workOrderNumber, workOrderItemNumber);

    		WorkOrderOnDemandResult infoResult = new WorkOrderOnDemandResult();

    		infoResult.setId(id);
    		infoResult.setWorkOrderItemPk(workOrderItemPK);
    		infoResult.setPartFrom(partFrom);
    		infoResult.setQuantityOnDemand(quantityOnDemand);
    		infoResult.setPartPk(partPK);
    		infoResult.setWorkOrderItemQuantity(quantityOrdered);
    		// The shipped quantity goes into the assembled-quantity field of the shared result
    		// type.
    		infoResult.setQuantityAsm(quantityShipped);
    		infoResult.setDeliveryDate(dateRequired);
    		infoResult.setDelayDays(delayDays);
    		infoResult.setDescription(description);
    		infoResult.setStartDate(startDate);
    		infoResult.setArriveDate(BB2Util.getDateAfter(arriveDate, delayDays.intValue()));

    		Map revAttrs = infoResult.getClientMap();
    		if(revAttrs == null)
    		{
    			revAttrs = new HashMap();
    			revAttrs.put("revision", revision);
    			infoResult.setClientMap(revAttrs);
    		}
    		else
    		{
    			revAttrs.put("revision", revision);
    		}

    		list.add(infoResult);
    	}
    	// The work order rows are appended after the disassemble rows, so the combined list is not
    	// sorted by date as a whole; a null from that call replaces the whole list.
    	list = findDisaWorkOrderOnDemandResult(part,tDate,status,list);

    	return list;
    }
    
    /**
     * Appends to the given list the work order items of the part where assembled exceeds ordered,
     * and returns that same list; the customer filter is not applied here.
     */
    public ArrayList findDisaWorkOrderOnDemandResult(BB2Part part,Date tDate, String status,ArrayList result)
    throws DBAccessException
    {
    	if (part == null || part.getPartPk() == null)
    	{
    		return null;
    	}
    	String dateHql = "";
    	HashMap params = new HashMap();

    	if (tDate != null)
    	{
    		dateHql = " and woi.dateRequired <=:TDATE ";
    		params.put("TDATE", new java.sql.Date(tDate.getTime()));
    	}

    	String hql = "select wo.vendorId, " +
    		" woi.pk.workOrderItemNumber, " +
    		" woi.pk.workOrderNumber, " +
    		" woi.partNumber, " + 
    		" woi.partType, " +
    		" woi.quantity, " +
    		" woi.quantityAsm, " +
    		" woi.dateRequired, " + 
    		" woi.description, " +
    		" woi.referenceDoc1, " + 
    		" woi.referenceDoc2, " +
    		" woi.partFrom, " +
    		" woi.delayDays, " +
    		" wo.shipToId, " +
    		" woi.dateRequired " + 
    		" from WorkOrder wo , WorkOrderItem woi " +
    		" where woi.pk.workOrderNumber = wo.workOrderNumber " +
    		" and woi.quantity < woi.quantityAsm " +
    		" and woi.partFrom =:PFROM " +
    		" and woi.status like :STATUS " +
    		" and woi.partNumber = :PN " +
    		" and woi.partType = :PTYPE " +
    		dateHql +
    		" order by woi.dateRequired asc ";

    	params.put("PFROM", part.getPartFrom());
    	params.put("PN", part.getPartPk().getPartNumber());
    	params.put("PTYPE", part.getPartPk().getPartType());

    	params.put("STATUS", status + "%");

    	List rsList = query(hql, params);
    	// On a null query result the list passed in is dropped and null is returned.
    	if(rsList == null) return null;

    	Iterator rsIter = rsList.iterator();

    	while(rsIter.hasNext())
    	{
    		Object[] fields =(Object[]) rsIter.next();

    		String id = (String) fields[0];
    		String workOrderItemNumber = (String) fields[1];
    		String workOrderNumber = (String) fields[2];
    		String partNumber = (String) fields[3];
    		String partType = (String) fields[4];
    		BigDecimal quantityOrdered = (BigDecimal) fields[5];
    		BigDecimal quantityAsm = (BigDecimal) fields[6];
    		java.util.Date dateRequired = (java.util.Date) fields[7];
    		String description = (String) fields[8];
    		String refDoc1 = (String) fields[9];
    		String refDoc2 = (String) fields[10];
    		String partFrom = (String) fields[11];
    		Integer delayDays = (Integer) fields[12];
    		String shipToId = (String) fields[13];
    		java.util.Date arriveDate = (java.util.Date) fields[14];
    		// Since only items with assembled above ordered are selected, this difference is
    		// negative; e.g. 5 ordered, 7 assembled gives -2.
    		BigDecimal quantityOnOrder = quantityOrdered.subtract(quantityAsm);

    		PartPK partPK = new PartPK();
    		WorkOrderItemPK workOrderItemPK = new WorkOrderItemPK();
    		WorkOrderOnDemandResult infoResult = new WorkOrderOnDemandResult();

    		workOrderItemPK.setWorkOrderNumber(workOrderNumber);
    		workOrderItemPK.setWorkOrderItemNumber(workOrderItemNumber);

    		partPK.setPartNumber(partNumber);
    		partPK.setPartType(partType);

    		infoResult.setPartPk(partPK);
    		infoResult.setWorkOrderItemPk(workOrderItemPK);
    		infoResult.setDeliveryDate(dateRequired);
    		infoResult.setWorkOrderItemQuantity(quantityOrdered);
    		infoResult.setQuantityAsm(quantityAsm);
    		infoResult.setQuantityOnDemand(quantityOnOrder);
    		infoResult.setId(id);
    		infoResult.setDescription(description);
    		infoResult.setRefDoc1(refDoc1);
    		infoResult.setRefDoc2(refDoc2);
    		infoResult.setDelayDays(delayDays);
    		infoResult.setPartFrom(partFrom);
    		infoResult.setArriveDate(BB2Util.getDateAfter(arriveDate, delayDays.intValue()));

    		result.add(infoResult);
    	}

    	return result;
    }


    /**
     * Returns, per open work order item issuing the part, the quantity still in work in progress;
     * null when the part or its key is missing.
     */
    public ArrayList findWorkOrderInWipResult(BB2Part part)
    throws DBAccessException
    {
        if (part == null || part.getPartPk() == null)
        {
            return null;
        }

        // WIP is issued minus the share of demand already consumed by assembly, rounded to four
        // places; e.g. issue quantity 10, issued 10, item quantity 5 with 2 assembled gives 10
        // minus 4, so 6.
        String hql = "select wo.vendorId, " +
                " wois.pk.workOrderItemNumber, " +
                " wois.pk.workOrderNumber, " +
                " woi.partNumber, " +
                " woi.partType, " +
                "  sum(wois.quantity), " +
                "  sum(wois.issueQuantity), " +
                " woi.dateRequired, " +
                " woi.delayDays, " +
                " woi.partFrom, " +
                " woi.quantity, " +
                " woi.quantityAsm, " +
                " sum(wois.issueQuantity - round(wois.quantity * (woi.quantityAsm/woi.quantity),4)) as wip, " +
                " sum(wois.issueQuantity) as wip2 " +

                " from WorkOrder wo , WorkOrderItem woi, WorkOrderItemIssue wois " +
                " where wois.pk.workOrderNumber = wo.workOrderNumber " +
                " and wois.pk.workOrderNumber = woi.pk.workOrderNumber " +
                " and wois.pk.workOrderItemNumber = woi.pk.workOrderItemNumber " +
                " and wois.partFrom = :PFROM " +
                " and woi.status like :STATUS " +
                " and wois.quantity != 0 " +
                " and wois.partNumber = :PN " +
                " and wois.partType = :PTYPE " +
                " group by wois.pk.workOrderItemNumber, wois.pk.workOrderNumber ";

        HashMap params = new HashMap();
        params.put("PFROM", part.getPartFrom());
        params.put("PN", part.getPartPk().getPartNumber());
        params.put("PTYPE", part.getPartPk().getPartType());
        params.put("STATUS", "OPEN%");

        List rsList = query(hql, params);
        if(rsList == null) return null;

        ArrayList list = new ArrayList();
        Iterator rsIter = rsList.iterator();
        while(rsIter.hasNext())
        {
            Object[] fields =(Object[]) rsIter.next();

            String id = (String) fields[0];
            String workOrderItemNumber = (String) fields[1];
            String workOrderNumber = (String) fields[2];
            String partNumber = (String) fields[3];
            String partType = (String) fields[4];
            BigDecimal quantityDemand = (BigDecimal) fields[5];
            BigDecimal quantityIssued = (BigDecimal)fields[6];
            java.util.Date dateRequired = (java.util.Date) fields[7];
            Integer delayDays = (Integer)fields[8];
            String partFrom = (String) fields[9];

            BigDecimal woiQty = (BigDecimal)fields[10];
            BigDecimal woiAsm = (BigDecimal)fields[11];


            // the issued sum stands in when the WIP expression yields null
            BigDecimal wipQty = (BigDecimal)fields[12];
            BigDecimal wipQty2 = (BigDecimal)fields[13];
            // A null WIP sum falls back to the issued sum; if both are null the next line fails.
            wipQty = wipQty==null?wipQty2:wipQty;
            // An absolute value is never below zero, so this skips a row only if the zero constant
            // is above zero.
            if(wipQty.abs().compareTo(Constant.BB2_ZERO)<0)continue;

            PartPK partPK = new PartPK(partNumber, partType);
            WorkOrderItemPK workOrderItemPK = new WorkOrderItemPK(workOrderNumber, workOrderItemNumber);

            WorkOrderInWipResult infoResult = new WorkOrderInWipResult();

            infoResult.setPartPk(partPK);
            infoResult.setWorkOrderItemPk(workOrderItemPK);
            infoResult.setWoiQty(woiQty);
            infoResult.setWoiQtyAsm(woiAsm);
            infoResult.setDeliveryDate(dateRequired);

            infoResult.setQuantityInWip(wipQty);
            infoResult.setQuantityDemanded(quantityDemand);
            infoResult.setQuantityIssued(quantityIssued);
            infoResult.setId(id);
            infoResult.setDelayDays(delayDays);
            infoResult.setPartFrom(partFrom);
            list.add(infoResult);
        }

        return list;
    }



}
