package bb.access.dao;
import bb.access.po.PVFactory;
import bb.access.po.PartInventory;
import bb.access.po.ToolInventory;
import bb.biz.CommonUtil;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.PartManufacturerVO;
import bb.common.PartPK;
import bb.common.ToolManufacturerVO;
import bb.common.WOItemCostControlAgent;
import bb.common.WorkOrderItemIssueVO;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemPartDetailItemResult;
import bb.common.WorkOrderItemPartDetailResult;
import bb.common.WorkOrderItemVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class WorkOrderDao extends BaseDao {
	
	
    /**
     * Builds the part detail view of one work order item: its header fields, one row per issue
     * with inventory or tool room figures, and cost totals. Returns null when the item does not
     * exist. With isNeedNA false, issues whose part number is exactly 'NA' are left out of the
     * rows and the totals.
     */
    public WorkOrderItemPartDetailResult getPartDetailResult(
            WorkOrderItemPK itemPk, boolean isNeedNA) throws DBAccessException {
        WorkOrderItemVO item = this.getWorkOrderItemById(itemPk);
        if (item == null) {
            return null;
        }
        WorkOrderItemPartDetailResult result = new WorkOrderItemPartDetailResult();
        result.setWoItemPk(item.getPk());
        result.setPartPk(new PartPK(item.getPartNumber(), item.getPartType()));
        result.setPartFrom(item.getPartFrom());
		BB2Part bb2Part = new BB2Part(result.getPartPk(), result.getPartFrom());
		String desc = CommonUtil.getPartDescription(bb2Part, getLanguage(), getSystem());		
		// A blank looked-up description counts as missing, so the item's own stored description is
		// kept instead.
		if (desc == null || desc.trim().equalsIgnoreCase("")) {
			desc = item.getDescription();
		}
		
		
        result.setDescription(desc);
        result.setQuantity(item.getQuantity());
        result.setStartDate(item.getStartDate());
        result.setDeliveryDate(item.getDateRequired());
        result.setWiSetId(item.getSetId());
        result.setStatus(item.getStatus());
        
        result.setCostAlarm(item.isCostAlarm());
        result.setReviewedBy(item.getReviewedBy());
        result.setReviewedDate(item.getReviewedDate());
        result.setReviewedDesc(item.getReviewDescription());
        // Cost control figures are only filled in when the item carries a cost alarm; otherwise
        // they stay unset on the result.
        if(result.isCostAlarm()) {
        	// overPercent is a percentage, so movePointLeft(2) turns it into a fraction. Example:
        	// originalCost 12.50 and overPercent 10 give 12.50 * 0.10 = 1.2500 as the allowed
        	// variance per unit.
        	result.setVarianceCost(item.getOriginalCost().multiply(item.getOverPercent().movePointLeft(2)).setScale(4,BigDecimal.ROUND_HALF_UP));
        	result.setSumCost(this.getSumIssuedCost(item.getPk()).setScale(2,BigDecimal.ROUND_HALF_UP));
        	// Control cost is quantity times the unit cost plus its allowed variance. Example:
        	// quantity 4, originalCost 12.50 and variance 1.25 give 4 * 13.75 = 55.00. diffCost is
        	// then issued cost minus this, so a positive value means spending is over the allowed
        	// amount.
        	result.setTotControlCost(result.getQuantity().multiply(item.getOriginalCost().add(result.getVarianceCost())).setScale(2,BigDecimal.ROUND_HALF_UP));
        	result.setDiffCost(result.getSumCost().subtract(result.getTotControlCost()));
        }
        result.setWiFlag(item.getWiFlag());
        
        List list = null;
        
        list = this.findWorkOrderItemIssues(itemPk, isNeedNA);
        
        // LinkedHashSet keeps the rows in the order the issues were read, which is pk.itemNumber
        // ascending.
        Set set = new LinkedHashSet();
        
        BigDecimal issuedCost = BigDecimal.ZERO;
        BigDecimal bomCost = BigDecimal.ZERO;
        BigDecimal shortageCost = BigDecimal.ZERO;
        
        BigDecimal issuedStdCost = BigDecimal.ZERO;
        BigDecimal bomStdCost = BigDecimal.ZERO;
        BigDecimal shortageStdCost = BigDecimal.ZERO;
        
        for (Iterator it = list.iterator(); it.hasNext();) {
            WorkOrderItemIssueVO issue = (WorkOrderItemIssueVO) it.next();
            // Null issues and issues without a key are skipped entirely. They add no row and
            // nothing to the totals.
            if (issue == null || issue.getPk() == null) {
                continue;
            }
            PartPK partPk = new PartPK(issue.getPartNumber(), issue
                    .getPartType());
            String partFrom = issue.getPartFrom();
            
            bb2Part = new BB2Part(partPk, partFrom);
            desc = CommonUtil.getPartDescription(bb2Part, getLanguage(), getSystem());
            // The stored issue description is only replaced when the lookup yields a non-blank
            // text.
            if (desc != null && !desc.trim().equalsIgnoreCase("")) {
            	issue.setDescription(desc);
            }
            
            WorkOrderItemPartDetailItemResult itemResult = new WorkOrderItemPartDetailItemResult();
            itemResult.setIssueVo(issue);
            // inventory data is looked up for real parts only, from the inventory or the tool room
            if (!"NA".equalsIgnoreCase(partPk.getPartNumber())) {
            	
            	// Part sources are compared case-insensitively. Any source other than INVENTORY
            	// and TOOL ROOM gets no stock or cost figures, so its standard cost stays unset.
            	if ("INVENTORY".equalsIgnoreCase(partFrom) ) {
            		PartInventory pt = new PartDao(this.getBB2Account()).getPartInventory(partPk);
                    if (pt != null) {
                        itemResult.setAvgCost(pt.getAverageCost());
                        itemResult.setStdCost(pt.getStandardCost());
                        itemResult.setOnorder(pt.getOnOrderQty());
                        itemResult.setOndemand(pt.getOnDemandQty());
                        itemResult.setOnhand(pt.getOnhand());          
                        List<PartManufacturerVO> partManufacturer = null; 
                        if( issue!=null && BB2Util.isNotEmptyString(issue.getPartNumber()) && BB2Util.isNotEmptyString(issue.getPartType())){
                        	partManufacturer =	new PartDao(this.getBB2Account()).findPartManufacturersByPartPk(new PartPK(issue.getPartNumber(),issue.getPartType()));                      	
                        }
        	            itemResult.setPartManufacturer(partManufacturer);
                    }
                }else if ("TOOL ROOM".equalsIgnoreCase(partFrom) ){
                    ToolInventory tp = new ToolDao(this.getBB2Account()).getToolInventory(partPk);
                    if (tp != null) {
                        itemResult.setAvgCost(tp.getAverageCost());
                        itemResult.setStdCost(tp.getStandardCost());
                        itemResult.setOnorder(tp.getOnOrderQty());
                        itemResult.setOndemand(tp.getOnDemandQty());   
                        itemResult.setOnhand(tp.getOnhand()); 
                        List<ToolManufacturerVO> toolManufacturer = null; 
                        if( issue!=null && BB2Util.isNotEmptyString(issue.getPartNumber()) && BB2Util.isNotEmptyString(issue.getPartType())){
                        	toolManufacturer =	new ToolDao(this.getBB2Account()).findToolManufacturersByPartPk(new PartPK(issue.getPartNumber(),issue.getPartType()));                      	
                        }
                        // Tool manufacturers are copied into PartManufacturerVO so both sources
                        // expose one list type. When the list is empty, the manufacturer field is
                        // left unset rather than set to an empty list.
                        if(toolManufacturer!=null && toolManufacturer.size()>0){
                        	List<PartManufacturerVO> partManufacturer = new ArrayList<PartManufacturerVO>();
                        	for(ToolManufacturerVO toolm : toolManufacturer){
                        		if(toolm!=null){
                        			PartManufacturerVO partm = new PartManufacturerVO();
                        			partm.setPk(toolm.getPk());
                        			partm.setManufacturerId(toolm.getManufacturerId());
                        			partm.setManufacturerName(toolm.getManufacturerName());
                        			partm.setManufacturerPartNumber(toolm.getManufacturerPartNumber());
                        			partm.setManufacturerPartRev(toolm.getManufacturerPartRev());
                        			partManufacturer.add(partm);
                        		}
                        	}
                        	
                        	itemResult.setPartManufacturer(partManufacturer);
                        }
                    }
                }
            }
            // Actual cost uses each issue's own cost. Issued cost counts what was handed out, and
            // BOM cost counts what was required.
            issuedCost = issuedCost.add(issue.getIssueQuantity().multiply(issue.getCost()));
            bomCost = bomCost.add(issue.getQuantity().multiply(issue.getCost()));
            // Reassigned on every pass, so after the loop it holds the total BOM cost minus the
            // total issued cost. Example: required 10 at 2.00 and issued 6 give 20.00 - 12.00 =
            // 8.00.
            shortageCost = bomCost.subtract(issuedCost);
            // NA parts use the issue's cost, all others the standard cost
            BigDecimal cost = "NA".equalsIgnoreCase(partPk.getPartNumber())?issue.getCost():itemResult.getStdCost();
            issuedStdCost = issuedStdCost.add(issue.getIssueQuantity().multiply(cost));
            bomStdCost = bomStdCost.add(issue.getQuantity().multiply(cost));
            shortageStdCost = bomStdCost.subtract(issuedStdCost);
            
            set.add(itemResult);
        }
        
        // Only the issued and BOM totals are rounded to 2 places. Both shortage values are stored
        // as computed in the loop.
        issuedCost = issuedCost.setScale(2, BigDecimal.ROUND_HALF_UP);
        bomCost = bomCost.setScale(2, BigDecimal.ROUND_HALF_UP);
        issuedStdCost = issuedStdCost.setScale(2, BigDecimal.ROUND_HALF_UP);
        bomStdCost = bomStdCost.setScale(2, BigDecimal.ROUND_HALF_UP);
        
        result.setBomCost(bomCost);
        result.setIssuedCost(issuedCost);
        result.setShortageCost(shortageCost);
        
        result.setBomStdCost(bomStdCost);
        result.setIssuedStdCost(issuedStdCost);
        result.setShortageStdCost(shortageStdCost);
        
        result.setItems(set);
        
        // Reference documents are copied only when the item has at least one, so an empty list
        // leaves the result's field unset.
        if(item.getRefDocTwoes() != null && item.getRefDocTwoes().size() > 0 ){
        	result.setRefDocTwoes(item.getRefDocTwoes());
        }
        
        return result;
    }

    /**
     * Same as above, with NA issues included.
     */
    public WorkOrderItemPartDetailResult getPartDetailResult(
            WorkOrderItemPK itemPk) throws DBAccessException {
        return getPartDetailResult(itemPk, true);
    }
    
    // for cost control
    public WOItemCostControlAgent getWOItemCostControlAgent(WorkOrderItemPK itemPk) throws DBAccessException {
        WorkOrderItemVO item = this.getWorkOrderItemById(itemPk);
        if ( (item == null) || (item.getQuantity().compareTo(BigDecimal.ZERO) <= 0) ||
        		"NA".equals(item.getPartNumber()) ||
        		"TOOL ROOM".equals(item.getPartFrom())) {
        	return null;
        }
        
        WOItemCostControlAgent result = new WOItemCostControlAgent();
        result.setPk(item.getPk());
        result.setPart(new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom()));
        result.setQty(item.getQuantity());
        result.setCostAlarm(item.isCostAlarm());
        result.setReviewedBy(item.getReviewedBy());
        result.setReviewedDate(item.getReviewedDate());
        result.setReviewedDesc(item.getReviewDescription());
        
        // Same variance and control cost arithmetic as getPartDetailResult, here applied to every
        // qualifying item whether or not it is alarmed.
        result.setVarianceCost(item.getOriginalCost().multiply(item.getOverPercent().movePointLeft(2)).setScale(4,BigDecimal.ROUND_HALF_UP));
        result.setSumCost(this.getSumIssuedCost(item.getPk()).setScale(2,BigDecimal.ROUND_HALF_UP));
        result.setTotControlCost(result.getQty().multiply(item.getOriginalCost().add(result.getVarianceCost())).setScale(2,BigDecimal.ROUND_HALF_UP));
        result.setDiffCost(result.getSumCost().subtract(result.getTotControlCost()));
        return result;    	
    }
    
    /**
     * Issues with a positive issued quantity for one part, restricted to work order items whose
     * status is OPEN. The work order number and item number act as trimmed prefix filters and are
     * ignored when blank.
     */
    public Collection<WorkOrderItemIssueVO> findOpenAndIssuedWorkOrderItemIssues(String woNumber,String itemNumber,BB2Part part) throws DBAccessException{
    	// inWip is the issued quantity minus this issue's share of the assembled quantity.
    	// Example: issue quantity 10, item quantity 5 and quantityAsm 2 give 10/5 * 2 = 4
    	// consumed, so with 6 issued, inWip is 2. A zero item quantity returns the issued quantity
    	// as is, which avoids dividing by zero.
    	String hql = "select wois.pk as pk, wois.quantity as quantity, wois.issueQuantity as issueQuantity, wois.dateIssued as dateIssued," +
    			" wois.serial as serial, wois.lot as lot, wois.referenceDoc1 as referenceDoc1, wois.cost as cost " +
    			" ,case when woi.quantity = 0 then wois.issueQuantity " +
   				"   else (wois.issueQuantity-(wois.quantity/woi.quantity)*woi.quantityAsm) end as inWip " +
    			" from WorkOrderItemIssue wois, WorkOrderItem woi " +
    			" where wois.pk.workOrderNumber = woi.pk.workOrderNumber " +
    			" and wois.pk.workOrderItemNumber = woi.pk.workOrderItemNumber " +
    			" and woi.status = 'OPEN' "+
    			" and wois.partNumber = :PN " +
    			" and wois.partType = :PA " +
    			" and wois.partFrom = :PF " +
    			" and wois.issueQuantity > '0' "; 
    			
    	HashMap<String, String> map = new HashMap<String, String>();
    	map.put("PN", part.getPartNumber());
    	map.put("PA", part.getPartType());
    	map.put("PF", part.getPartFrom());
		if(woNumber != null && !("").equals(woNumber.trim())) {
			hql += " and woi.pk.workOrderNumber like :WO ";
			// Appending % makes this a prefix match. For example, "WO12" also matches "WO123".
			map.put("WO", woNumber.trim()+"%");
		}
		
		if(itemNumber != null && !("").equals(itemNumber.trim()) ) {
			hql += " and woi.pk.workOrderItemNumber like :WINUMBER ";
			map.put("WINUMBER", itemNumber.trim()+"%");
		}
		
		hql += " order by wois.pk.workOrderNumber, wois.pk.workOrderItemNumber ";
		return this.findByHqlTransformer(hql, map, WorkOrderItemIssueVO.class);
    }
    
    private List findWorkOrderItemIssuesByDate(WorkOrderItemPK itemPk, Date fromDate,
            Date toDate) throws DBAccessException {

        // With no bounds, the stored issues are returned directly.
        if (fromDate == null && toDate == null) {
            return findWorkOrderItemIssues(itemPk);
        }

        // the date range is not applied to the issues; a copy of the list is returned
        List result = new ArrayList();
        List list = findWorkOrderItemIssues(itemPk);
        if (list != null && list.size() > 0) {
            for (Iterator it = list.iterator(); it.hasNext();) {
                WorkOrderItemIssueVO issue = (WorkOrderItemIssueVO) it.next();
                result.add(issue);
            }
        }

        return result;
    }

    public List findWorkOrderItemIssues(WorkOrderItemPK itemPk)
            throws DBAccessException {
        return findWorkOrderItemIssues(itemPk, true);
    }

    /**
     * Issues of one work order item in pk.itemNumber order. isNeedNA false drops rows whose part
     * number is 'NA'.
     */
    public List findWorkOrderItemIssues(WorkOrderItemPK itemPk, boolean isNeedNA)
            throws DBAccessException {

        String hql = "from WorkOrderItemIssue where pk.workOrderNumber =:WO "
                + " and pk.workOrderItemNumber =:WI ";
        if(!isNeedNA){
        	hql += " And partNumber!='NA'";
        }
        HashMap map = new HashMap();
        map.put("WO", itemPk.getWorkOrderNumber());
        map.put("WI", itemPk.getWorkOrderItemNumber());

        hql += " order by pk.itemNumber asc";
        List list = PVFactory.getInstance().getVOList(query(hql, map));

        return list;
    }
    
    /**
     * Rows are grouped by part number, type and revision, so each part and revision combination
     * appears once.
     */
    public List findMergerWorkOrderItemIssues(WorkOrderItemPK itemPk)
    throws DBAccessException {
        String hql = "from WorkOrderItemIssue woii where pk.workOrderNumber =:WO "
        + " and pk.workOrderItemNumber =:WI ";
        HashMap map = new HashMap();
        map.put("WO", itemPk.getWorkOrderNumber());
        map.put("WI", itemPk.getWorkOrderItemNumber());
        // group by PartInfo
        hql += " group by woii.partNumber, woii.partType, woii.revision";
        hql += " order by pk.itemNumber asc";
        List list = PVFactory.getInstance().getVOList(query(hql, map));
        return list;
    }
    
    /**
     * Whole work order totals. Non-NA issues are summed per part number, type and revision. NA
     * issues are appended afterwards, one row each and unsummed, because they are not grouped.
     */
    public List findWorkOrderTotalIssues(String woNumber)
    throws DBAccessException {
		String hql = "select woii.id as pk," +
				"woii.referenceDoc1 as referenceDoc1," +
				"woii.bomLastChangeTimes as bomLastChangeTimes,"+
				"woii.bomColor as bomColor,"+
				"woii.bomLevel as bomLevel,"+
				"woii.bomNumber as bomNumber,"+
				"woii.bnIi as bnIi,"+
				"woii.bomItemQty as bomItemQty,"+
				"woii.bomItemNumber as bomItemNumber,"+
				"woii.bc as bc,"+
				"woii.partNumber as partNumber,"+
				"woii.partType as partType," +
				"woii.partFrom as partFrom," +
				"woii.modelNumber as modelNumber," +
				"woii.revision as revision," +
				"woii.description as description," +
				"sum(woii.quantity) as quantity," +
				"sum(woii.issueQuantity) as issueQuantity," +
				"woii.dateIssued as dateIssued," +
				"woii.lastDate as lastDate," +
				"woii.cost as cost," +
				"woii.unit as unit," +
				"woii.serial as serial," +
				"woii.lot as lot," +
				"woii.replacedItem as replacedItem," +
				"woii.comments as comments," +
				"sum(woii.scrapQty) as scrapQty," +
				"sum(woii.bomScrapQty) as bomScrapQty " +
				"from WorkOrderItemIssue woii " +
				"where woii.pk.workOrderNumber =:WO and woii.partNumber <> 'NA'";

        HashMap map = new HashMap();
        map.put("WO", woNumber);

		hql += " group by woii.partNumber, woii.partType, woii.revision";
		hql += " order by woii.partNumber asc";
		List noneNAList = this.findByHqlTransformer(hql, map, WorkOrderItemIssueVO.class);
		
		String nahql = "from WorkOrderItemIssue woii where woii.pk.workOrderNumber =:WO and woii.partNumber = 'NA'";
		nahql += " order by woii.partNumber asc";
		
		HashMap mapNA = new HashMap();
		mapNA.put("WO", woNumber);
		
		List naList = PVFactory.getInstance().getVOList(query(nahql, mapNA));
		
		// The NA rows always come after the grouped rows. If the grouped query yields null, the NA
		// rows are dropped.
		if (noneNAList != null)		noneNAList.addAll(naList);
		return noneNAList;
    }

    /**
     * Issues of one item whose part exists in Part with recoil = 0. The inner join also drops
     * issues that have no matching Part row.
     */
    public List findWorkOrderItemIssuesWithoutBlackflush(WorkOrderItemPK itemPk)
    throws DBAccessException {

    	String hql = "select woii.id as pk," +
    			"woii.referenceDoc1 as referenceDoc1," +
    			"woii.bomLastChangeTimes as bomLastChangeTimes,"+
    			"woii.bomColor as bomColor,"+
    			"woii.bomLevel as bomLevel,"+
    			"woii.bomNumber as bomNumber,"+
    			"woii.bnIi as bnIi,"+
    			"woii.bomItemQty as bomItemQty,"+
    			"woii.bomItemNumber as bomItemNumber,"+
    			"woii.bc as bc,"+
    			"woii.partNumber as partNumber,"+
    			"woii.partType as partType," +
    			"woii.partFrom as partFrom," +
    			"woii.modelNumber as modelNumber," +
    			"woii.revision as revision," +
    			"woii.description as description," +
    			"woii.quantity as quantity," +
    			"woii.issueQuantity as issueQuantity," +
    			"woii.dateIssued as dateIssued," +
    			"woii.lastDate as lastDate," +
    			"woii.cost as cost," +
    			"woii.unit as unit," +
    			"woii.serial as serial," +
    			"woii.lot as lot," +
    			"woii.replacedItem as replacedItem," +
    			"woii.comments as comments," +
    			"woii.scrapQty as scrapQty," +
    			"woii.bomScrapQty as bomScrapQty "+
    			"from WorkOrderItemIssue woii, Part ps " +
    			"where woii.pk.workOrderNumber =:WO and woii.pk.workOrderItemNumber =:WI " +
    			"and woii.partNumber = ps.pk.partNumber and woii.partType = ps.pk.partType " +
    			"and ps.recoil = 0";
	
	HashMap map = new HashMap();
	map.put("WO", itemPk.getWorkOrderNumber());
	map.put("WI", itemPk.getWorkOrderItemNumber());
	
	hql += " order by woii.pk.itemNumber asc";
	List noneNAList = this.findByHqlTransformer(hql, map, WorkOrderItemIssueVO.class);
	
	// This NA query is filtered by work order number only, so it brings in NA issues from every
	// item of the work order, not just itemPk.
	String nahql = "from WorkOrderItemIssue woii where woii.pk.workOrderNumber =:WO and woii.partNumber = 'NA'";
	nahql += " order by woii.partNumber asc";
	
	HashMap mapNA = new HashMap();
	mapNA.put("WO", itemPk.getWorkOrderNumber());
	
	List naList = PVFactory.getInstance().getVOList(query(nahql, mapNA));
	
	if (noneNAList != null)		noneNAList.addAll(naList);
	return noneNAList;
}

    /**
     * Grouped form of findWorkOrderItemIssuesWithoutBlackflush. Quantities are summed per part
     * number, type and revision within the item, and the NA rows again cover the whole work order.
     */
    public List findMergerWorkOrderItemIssuesWithoutBlackflush(WorkOrderItemPK itemPk)
    throws DBAccessException {

    	String hql = "select woii.id as pk," +
    			"woii.referenceDoc1 as referenceDoc1," +
    			"woii.bomLastChangeTimes as bomLastChangeTimes,"+
    			"woii.bomColor as bomColor,"+
    			"woii.bomLevel as bomLevel,"+
    			"woii.bomNumber as bomNumber,"+
    			"woii.bnIi as bnIi,"+
    			"woii.bomItemQty as bomItemQty,"+
    			"woii.bomItemNumber as bomItemNumber,"+
    			"woii.bc as bc,"+
    			"woii.partNumber as partNumber,"+
    			"woii.partType as partType," +
    			"woii.partFrom as partFrom," +
    			"woii.modelNumber as modelNumber," +
    			"woii.revision as revision," +
    			"woii.description as description," +
    			"sum(woii.quantity) as quantity," +
    			"sum(woii.issueQuantity) as issueQuantity," +
    			"woii.dateIssued as dateIssued," +
    			"woii.lastDate as lastDate," +
    			"woii.cost as cost," +
    			"woii.unit as unit," +
    			"woii.serial as serial," +
    			"woii.lot as lot," +
    			"woii.replacedItem as replacedItem," +
    			"woii.comments as comments," +
    			"sum(woii.scrapQty) as scrapQty," +
    			"sum(woii.bomScrapQty) as bomScrapQty " +
    			"from WorkOrderItemIssue woii, Part ps " +
    			"where woii.pk.workOrderNumber =:WO and woii.pk.workOrderItemNumber =:WI " +
    			"and woii.partNumber = ps.pk.partNumber and woii.partType = ps.pk.partType " +
    			"and ps.recoil = 0";
	
	HashMap map = new HashMap();
	map.put("WO", itemPk.getWorkOrderNumber());
	map.put("WI", itemPk.getWorkOrderItemNumber());
	
	// group by PartInfo
	hql += " group by woii.partNumber, woii.partType, woii.revision";
	hql += " order by woii.pk.itemNumber asc";
	List noneNAList = this.findByHqlTransformer(hql, map, WorkOrderItemIssueVO.class);
	
	String nahql = "from WorkOrderItemIssue woii where woii.pk.workOrderNumber =:WO and woii.partNumber = 'NA'";
	nahql += "";
	nahql += " order by woii.partNumber asc";
	
	HashMap mapNA = new HashMap();
	mapNA.put("WO", itemPk.getWorkOrderNumber());
	
	List naList = PVFactory.getInstance().getVOList(query(nahql, mapNA));
	
	if (noneNAList != null)		noneNAList.addAll(naList);
	return noneNAList;
}
    
    /**
     * Whole work order totals limited to parts with recoil = 0, grouped like
     * findWorkOrderTotalIssues, with all NA issues of the work order appended unsummed.
     */
    public List findWorkOrderTotalIssuesWithoutBlackflush(String woNumber)
    throws DBAccessException {

    	String hql = "select woii.id as pk," +
    			"woii.referenceDoc1 as referenceDoc1," +
    			"woii.bomLastChangeTimes as bomLastChangeTimes,"+
    			"woii.bomColor as bomColor,"+
    			"woii.bomLevel as bomLevel,"+
    			"woii.bomNumber as bomNumber,"+
    			"woii.bnIi as bnIi,"+
    			"woii.bomItemQty as bomItemQty,"+
    			"woii.bomItemNumber as bomItemNumber,"+
    			"woii.bc as bc,"+
    			"woii.partNumber as partNumber,"+
    			"woii.partType as partType," +
    			"woii.partFrom as partFrom," +
    			"woii.modelNumber as modelNumber," +
    			"woii.revision as revision," +
    			"woii.description as description," +
    			"sum(woii.quantity) as quantity," +
    			"sum(woii.issueQuantity) as issueQuantity," +
    			"woii.dateIssued as dateIssued," +
    			"woii.lastDate as lastDate," +
    			"woii.cost as cost," +
    			"woii.unit as unit," +
    			"woii.serial as serial," +
    			"woii.lot as lot," +
    			"woii.replacedItem as replacedItem," +
    			"woii.comments as comments," +
    			"sum(woii.scrapQty) as scrapQty," +
    			"sum(woii.bomScrapQty) as bomScrapQty " +
    			"from WorkOrderItemIssue woii, Part ps " +
    			"where woii.pk.workOrderNumber =:WO " +
    			"and woii.partNumber = ps.pk.partNumber and woii.partType = ps.pk.partType " +
    			"and ps.recoil = 0";
	
	HashMap map = new HashMap();
	map.put("WO", woNumber);
	
	// group by PartInfo
	hql += " group by woii.partNumber, woii.partType, woii.revision";
	hql += " order by woii.partNumber asc";
	List noneNAList = this.findByHqlTransformer(hql, map, WorkOrderItemIssueVO.class);
	
	String nahql = "from WorkOrderItemIssue woii where woii.pk.workOrderNumber =:WO and woii.partNumber = 'NA'";
	nahql += " order by woii.partNumber asc";
	
	HashMap mapNA = new HashMap();
	mapNA.put("WO", woNumber);
	
	List naList = PVFactory.getInstance().getVOList(query(nahql, mapNA));
	
	if (noneNAList != null)		noneNAList.addAll(naList);
	return noneNAList;
}
    
}
