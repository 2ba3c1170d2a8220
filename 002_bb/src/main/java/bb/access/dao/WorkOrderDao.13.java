package bb.access.dao;
import bb.biz.CommonUtil;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.CompanyVO;
import bb.common.DBAccessException;
import bb.common.PartOnhandVO;
import bb.common.PartPK;
import bb.common.ToolOnhandVO;
import bb.common.WoItemPickListItemResult;
import bb.common.WoItemPickListResult;
import bb.common.WoTotalPickListResult;
import bb.common.WorkOrderItemIssueVO;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemVO;
import bb.common.WorkOrderVO;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WorkOrderDao extends BaseDao {

	/**
	 * Builds the pick list for one work order item, scaling each issue line by the requested
	 * quantity. Returns null when the work order or its item is not found.
	 */
	public WoItemPickListResult getWoItemPickListResult(WorkOrderItemPK itemPk, BigDecimal qty, boolean seperateByBranchWarehouse, String locationPrefix) throws DBAccessException {
		WorkOrderVO woVo = getWorkOrderByWo(itemPk.getWorkOrderNumber());
		WorkOrderItemVO woiVo = getWorkOrderItemById(itemPk);

		if(woVo == null || woiVo == null) return null;
		WoItemPickListResult result = new WoItemPickListResult();

		result.setPartFrom(woiVo.getPartFrom());
		result.setPartPk(new PartPK(woiVo.getPartNumber(), woiVo.getPartType()));

		BB2Part bb2Part = new BB2Part(result.getPartPk(), result.getPartFrom());
		String desc = CommonUtil.getPartDescription(bb2Part, getLanguage(), getSystem());
		
		if(desc == null || desc.trim().equals("")) desc = woiVo.getDescription();
		
		result.setDescription(desc);
		// A null, zero or negative requested quantity falls back to the item's own quantity, which
		// makes pct 1 and the issue lines come out at their stored amounts.
		if ((qty==null) || (qty!=null && qty.compareTo(BigDecimal.ZERO) <= 0)) qty=woiVo.getQuantity();
		result.setTopOrder(getTopWorkOrder(itemPk, true));	
		result.setQuantity(qty);
		result.setRevision(woiVo.getRevision());
		result.setChangeOrder(woVo.getChangeOrder());
		result.setQtyAsm(woiVo.getQuantityAsm());
		result.setPartUnit(woiVo.getUnit());
		result.setWoDate(woVo.getEntered());
		result.setWoItemPk(itemPk);
		result.setWoItemStatus(woiVo.getStatus());
		result.setWoStatus(woVo.getStatus());
		result.setWorkOrderItemComments(woiVo.getWorkOrderItemComments());
		result.setWorkOrderItemPrivateNotes(woiVo.getWorkOrderItemPrivateNotes());
		result.setProject(woVo.getProject());
		result.setVendorId(woVo.getVendorAddressInfo().getId());
		result.setVendorName(woVo.getVendorAddressInfo().getName());
		result.setDateRequired(woiVo.getDateRequired());
		result.setStartDate(woiVo.getStartDate());
		result.setLocationPrefix(locationPrefix);
		
		if (woiVo.getRefDocTwoes() != null && woiVo.getRefDocTwoes().size() > 0) {
			result.setRefDocTwoes(woiVo.getRefDocTwoes());
		}
		

		WoItemPickListItemResult r = null;
		List issues = null;
		
		// Forcing a zero or null item quantity to 1 keeps the division below from throwing
		// ArithmeticException; this also changes the quantity on the loaded item object itself.
		if (woiVo.getQuantity() == null || woiVo.getQuantity().compareTo(BigDecimal.ZERO) == 0) {
			woiVo.setQuantity(new BigDecimal(1));
		}
		// pct is the requested build quantity over the item's own quantity, rounded half-up to
		// qty's scale; with qty 10 and item quantity 4 it is 3 (2.5 rounded up), not 2.5, so
		// fractional ratios lose precision unless qty carries decimal places.
		BigDecimal pct = qty.divide(woiVo.getQuantity(),BigDecimal.ROUND_HALF_UP);
		
	 	// With recoil enabled, issues posted by backflush are left out of the pick list.
	 	boolean isRecoil = new CompanySettingsDao(this.getBB2Account()).getCompanySettingsPO().isRecoil();
	 	if(isRecoil) {
	 		issues = findWorkOrderItemIssuesWithoutBlackflush(itemPk);
	 	} else {
	 		issues = findWorkOrderItemIssues(itemPk);
	 	}
		

		Set items = new LinkedHashSet();
		Iterator it2 = issues.iterator();
		CompanyVO co=new CompanySettingsDao(this.getBB2Account()).getCompanySettings();
		boolean isUseBranchWarehouse = co.isUseBranchWarehouse();
		String split=co.getWarehouseLocationSplitChar();
		
		
		while (it2.hasNext()) {
			WorkOrderItemIssueVO itemVo = (WorkOrderItemIssueVO) it2.next();
			// Splitting by warehouse happens only when the caller asks for it, the company setting
			// enables it, and the part number is not "NA"; every other line takes the unsplit
			// path.
			if(seperateByBranchWarehouse&&isUseBranchWarehouse&&!"NA".equalsIgnoreCase(itemVo.getPartNumber())){
				PartPK partPk=new PartPK(itemVo.getPartNumber(), itemVo.getPartType());
				desc = CommonUtil.getPartDescription(new BB2Part(partPk, itemVo.getPartFrom()), getLanguage(), getSystem());
				if(desc == null || desc.trim().equals("")) desc = itemVo.getDescription();
				Map<String, WoItemPickListItemResult> map = new HashMap<String, WoItemPickListItemResult>();
				// Parts sourced from inventory look up part onhand; any other source is looked up
				// as tool onhand.
				if("INVENTORY".equalsIgnoreCase(itemVo.getPartFrom())){
					List<PartOnhandVO> partOnhands = new WareHouseInventoryDao(
							this.getBB2Account()).findPartOnhandByPartPk(partPk);
					if (partOnhands != null && !partOnhands.isEmpty()) {
						for (PartOnhandVO onhand : partOnhands) {
							String warehousePrefix="";
							String location=onhand.getPk().getLocation();
							// A prefix is taken only when the split string occurs after the first
							// character; a location without it, or starting with it, goes to the
							// "" group, so all such stock merges into one line.
							if(location.length()>0&&location.indexOf(split)>0)
								warehousePrefix = onhand.getPk().getLocation().substring(0,location.indexOf(split));
							// The map is created fresh for every issue line, so onhand rows are
							// grouped by warehouse prefix only within one issue, never across
							// issues.
							r = map.get(warehousePrefix);
							if (r == null) {
								r = new WoItemPickListItemResult();
								r.setWarehousePrefix(warehousePrefix);
								r.setPartFrom(itemVo.getPartFrom());
								r.setPartPk(partPk);
								r.setDescription(desc);
								r.setPartUnit(itemVo.getUnit());
								r.setQtyIssued(itemVo.getIssueQuantity());
								r.setQuantity(itemVo.getQuantity().multiply(pct));
								r.setQtyRequired(itemVo.getQuantity().multiply(pct).subtract(itemVo.getIssueQuantity()));
								r.setWoItemIssuePk(itemVo.getPk());
								r.setRevision(itemVo.getRevision());
								r.setLastDate(itemVo.getLastDate());
								r.setComments(itemVo.getComments());
								r.setScrapQty(itemVo.getScrapQty());
								// The result is added to the set before its onhand and location
								// are filled in; later mutation of a member can change its hash if
								// the item class overrides hashCode, so the set is used only for
								// ordering here.
								items.add(r);								
								map.put(warehousePrefix, r);
							}
							// handle part on hands
							r.getPartOnhands().add(onhand);
							// Onhand is accumulated over every location sharing the prefix; for
							// two locations with 5 and 3 on hand the line shows 8.
							r.setOnhand(r.getOnhand().add(onhand.getOnHandQuantity()));							
							
							// Locations are joined with ", " in the order the onhand query returns
							// them, giving e.g. "A-1, A-2".
							if (!r.getLocation().isEmpty()) {
								r.setLocation(r.getLocation() + ", ");
							}
							r.setLocation(r.getLocation() + onhand.getPk().getLocation());
						}
					}else{
						// With no onhand rows the part still appears, built the same way as when
						// branch warehouse separation is off.
						items.add(getResultIsNotUseBranchWarehouse(itemVo, pct,locationPrefix));
					}					
				}else{
					List<ToolOnhandVO> toolOnhands = new WareHouseInventoryDao(
							this.getBB2Account()).findToolOnhandByPartPk(partPk);
					if (toolOnhands != null && !toolOnhands.isEmpty()) {
						for (ToolOnhandVO onhand : toolOnhands) {
							String warehousePrefix="";
							String location=onhand.getPk().getLocation();
							if(location.length()>0&&location.indexOf(split)>0)
								warehousePrefix = onhand.getPk().getLocation().substring(0,location.indexOf(split));
							r = map.get(warehousePrefix);
							if (r == null) {
								r = new WoItemPickListItemResult();
								r.setWarehousePrefix(warehousePrefix);
								r.setPartFrom(itemVo.getPartFrom());
								r.setPartPk(partPk);
								r.setDescription(desc);
								r.setPartUnit(itemVo.getUnit());
								r.setQtyIssued(itemVo.getIssueQuantity());
								r.setQuantity(itemVo.getQuantity().multiply(pct));
								r.setQtyRequired(itemVo.getQuantity().multiply(pct).subtract(itemVo.getIssueQuantity()));
								r.setWoItemIssuePk(itemVo.getPk());
								r.setRevision(itemVo.getRevision());
								r.setLastDate(itemVo.getLastDate());
								r.setComments(itemVo.getComments());
								r.setScrapQty(itemVo.getScrapQty());
								items.add(r);
								map.put(warehousePrefix, r);
							}
							// handle part on hands
							r.getPartOnhands().add(onhand);
							r.setOnhand(r.getOnhand().add(onhand.getOnHandQuantity()));							
							
							if (!r.getLocation().isEmpty()) {
								r.setLocation(r.getLocation() + ", ");
							}
							r.setLocation(r.getLocation() + onhand.getPk().getLocation());
						}
					}else{
						items.add(getResultIsNotUseBranchWarehouse(itemVo, pct,locationPrefix));
					}	
				}
			}else{
				items.add(getResultIsNotUseBranchWarehouse(itemVo, pct,locationPrefix));
			}			
		}
	
		
		result.setItems(items);
		
		return result;
	}

	/**
	 * Same header as the per-item pick list, but issues come from the merged queries and each line
	 * is built by getResultMerger without any warehouse split.
	 */
	public WoItemPickListResult getMergerWoItemPickListResult(WorkOrderItemPK itemPk, BigDecimal qty, String locationPrefix) throws DBAccessException {
		WorkOrderVO woVo = getWorkOrderByWo(itemPk.getWorkOrderNumber());
		WorkOrderItemVO woiVo = getWorkOrderItemById(itemPk);

		if(woVo == null || woiVo == null) return null;
		WoItemPickListResult result = new WoItemPickListResult();

		result.setPartFrom(woiVo.getPartFrom());
		result.setPartPk(new PartPK(woiVo.getPartNumber(), woiVo.getPartType()));

		BB2Part bb2Part = new BB2Part(result.getPartPk(), result.getPartFrom());
		String desc = CommonUtil.getPartDescription(bb2Part, getLanguage(), getSystem());
		
		if(desc == null || desc.trim().equals("")) desc = woiVo.getDescription();
		
		result.setDescription(desc);
		if ((qty==null) || (qty!=null && qty.compareTo(BigDecimal.ZERO) <= 0)) qty=woiVo.getQuantity();
		result.setTopOrder(getTopWorkOrder(itemPk, true));
		result.setQuantity(qty);
		result.setRevision(woiVo.getRevision());
		result.setChangeOrder(woVo.getChangeOrder());
		result.setQtyAsm(woiVo.getQuantityAsm());
		result.setPartUnit(woiVo.getUnit());
		result.setWoDate(woVo.getEntered());
		result.setWoItemPk(itemPk);
		result.setWoItemStatus(woiVo.getStatus());
		result.setWoStatus(woVo.getStatus());
		result.setWorkOrderItemComments(woiVo.getWorkOrderItemComments());
		result.setWorkOrderItemPrivateNotes(woiVo.getWorkOrderItemPrivateNotes());
		result.setProject(woVo.getProject());
		result.setVendorId(woVo.getVendorAddressInfo().getId());
		result.setVendorName(woVo.getVendorAddressInfo().getName());
		result.setDateRequired(woiVo.getDateRequired());
		result.setStartDate(woiVo.getStartDate());
		result.setLocationPrefix(locationPrefix);
		
		if (woiVo.getRefDocTwoes() != null && woiVo.getRefDocTwoes().size() > 0) {
			result.setRefDocTwoes(woiVo.getRefDocTwoes());
		}
		

		List issues = null;
		
		if (woiVo.getQuantity() == null || woiVo.getQuantity().compareTo(BigDecimal.ZERO) == 0) {
			woiVo.setQuantity(new BigDecimal(1));
		}
		// Same ratio and half-up rounding to qty's scale as in the per-item pick list.
		BigDecimal pct = qty.divide(woiVo.getQuantity(),BigDecimal.ROUND_HALF_UP);
		
	 	boolean isRecoil = new CompanySettingsDao(this.getBB2Account()).getCompanySettingsPO().isRecoil();
	 	if(isRecoil) {
	 		issues = findMergerWorkOrderItemIssuesWithoutBlackflush(itemPk);
	 	} else {
	 		issues = findMergerWorkOrderItemIssues(itemPk);
	 	}
		

		Set items = new LinkedHashSet();
		Iterator it2 = issues.iterator();
		CompanyVO co=new CompanySettingsDao(this.getBB2Account()).getCompanySettings();
		boolean isUseBranchWarehouse = co.isUseBranchWarehouse();
		String split=co.getWarehouseLocationSplitChar();
		
		
		while (it2.hasNext()) {
			WorkOrderItemIssueVO itemVo = (WorkOrderItemIssueVO) it2.next();
			items.add(getResultMerger(itemVo, pct,locationPrefix));
		}
	
		
		result.setItems(items);
		
		return result;
	}

	

	/**
	 * Builds the pick list for a whole work order at full quantity: every line uses a ratio of 1
	 * instead of a requested build quantity. Returns null when the work order is not found.
	 */
	public WoTotalPickListResult getWoTotalPickListResult(String woNumber,boolean seperateByBranchWarehouse, String locationPrefix) throws DBAccessException {
		WorkOrderVO woVo = getWorkOrderByWo(woNumber);
		if (woVo == null) return null;

		List workorderItems = woVo.getWorkOrderItem();
		WoTotalPickListResult result = new WoTotalPickListResult();
		result.setWorkOrderNumber(woVo.getWorkOrderNumber());
		result.setWoDate(woVo.getEntered());
		result.setWoStatus(woVo.getStatus());
		result.setChangeOrder(woVo.getChangeOrder());
		result.setVendorId(woVo.getVendorId());
		result.setVendorName(woVo.getVendorAddressInfo().getName());
		result.setLocationPrefix(locationPrefix);
		
		List issues = null;

	 	boolean isRecoil = new CompanySettingsDao(this.getBB2Account()).getCompanySettingsPO().isRecoil();
		
	 	//Comments
		List comments = null;
		// Comments are read for every issue of the work order, including backflushed ones,
		// regardless of the recoil setting used for the issues themselves.
		String hql = "select woii.pk.workOrderNumber, woii.pk.workOrderItemNumber, woii.comments, woii.partNumber, woii.partType, woii.pk.itemNumber"
					+" from WorkOrderItemIssue woii"
					+" where woii.pk.workOrderNumber = :WO";
		HashMap maps = new HashMap();
		maps.put("WO", woVo.getWorkOrderNumber());
		comments = query(hql, maps);
		if(isRecoil) {
	 		issues = findWorkOrderTotalIssuesWithoutBlackflush(woNumber);
	 	} else {
	 		issues = findWorkOrderTotalIssues(woNumber);	 		
	 	}
		
		WoItemPickListItemResult r = null;

		Set items = new LinkedHashSet();
		Iterator it2 = issues.iterator();
		CompanyVO co=new CompanySettingsDao(this.getBB2Account()).getCompanySettings();
		boolean isUseBranchWarehouse = co.isUseBranchWarehouse();
		String split=co.getWarehouseLocationSplitChar();
		
		while (it2.hasNext()) {
			WorkOrderItemIssueVO itemVo = (WorkOrderItemIssueVO) it2.next();
			if(seperateByBranchWarehouse&&isUseBranchWarehouse&&!"NA".equalsIgnoreCase(itemVo.getPartNumber())){
				PartPK partPk=new PartPK(itemVo.getPartNumber(), itemVo.getPartType());
				String desc = CommonUtil.getPartDescription(new BB2Part(partPk, itemVo.getPartFrom()), getLanguage(), getSystem());
				if(desc == null || desc.trim().equals("")) desc = itemVo.getDescription();
				Map<String, WoItemPickListItemResult> map = new HashMap<String, WoItemPickListItemResult>();
				if("INVENTORY".equalsIgnoreCase(itemVo.getPartFrom())){
					List<PartOnhandVO> partOnhands = new WareHouseInventoryDao(
							this.getBB2Account()).findPartOnhandByPartPk(partPk);
					if (partOnhands != null && !partOnhands.isEmpty()) {
						for (PartOnhandVO onhand : partOnhands) {
							String warehousePrefix="";
							String location=onhand.getPk().getLocation();
							if(location.length()>0&&location.indexOf(split)>0)
								warehousePrefix = onhand.getPk().getLocation().substring(0,location.indexOf(split));
							r = map.get(warehousePrefix);
							if (r == null) {
								r = new WoItemPickListItemResult();
								r.setDescription(desc);
								r.setWarehousePrefix(warehousePrefix);
								r.setPartFrom(itemVo.getPartFrom());
								r.setPartPk(partPk);
								r.setPartUnit(itemVo.getUnit());
								// Multiplying by one keeps the same arithmetic as the scaled pick
								// list while leaving the quantity unchanged.
								r.setQuantity(itemVo.getQuantity().multiply(BigDecimal.ONE));
								r.setQtyRequired(itemVo.getQuantity().multiply(BigDecimal.ONE).subtract(itemVo.getIssueQuantity()));
								r.setQtyIssued(itemVo.getIssueQuantity());
								r.setWoItemIssuePk(itemVo.getPk());
								r.setRevision(itemVo.getRevision());
								r.setLastDate(itemVo.getLastDate());
								r.setComments(itemVo.getComments());
								r.setScrapQty(itemVo.getScrapQty());
								items.add(r);								
								map.put(warehousePrefix, r);
							}
							// handle part on hands
							r.getPartOnhands().add(onhand);
							r.setOnhand(r.getOnhand().add(onhand.getOnHandQuantity()));							
							
							if (!r.getLocation().isEmpty()) {
								r.setLocation(r.getLocation() + ", ");
							}
							r.setLocation(r.getLocation() + onhand.getPk().getLocation());
						}
					}else{
						items.add(getResultIsNotUseBranchWarehouse(itemVo, BigDecimal.ONE,locationPrefix));
					}					
				}else{
					List<ToolOnhandVO> toolOnhands = new WareHouseInventoryDao(
							this.getBB2Account()).findToolOnhandByPartPk(partPk);
					if (toolOnhands != null && !toolOnhands.isEmpty()) {
						for (ToolOnhandVO onhand : toolOnhands) {
							String warehousePrefix="";
							String location=onhand.getPk().getLocation();
							if(location.length()>0&&location.indexOf(split)>0)
								warehousePrefix = onhand.getPk().getLocation().substring(0,location.indexOf(split));
							r = map.get(warehousePrefix);
							// Tool lines built here set neither quantity nor required quantity,
							// unlike the inventory branch above.
							if (r == null) {
								r = new WoItemPickListItemResult();
								r.setDescription(desc);
								r.setWarehousePrefix(warehousePrefix);
								r.setPartFrom(itemVo.getPartFrom());
								r.setPartPk(partPk);
								r.setPartUnit(itemVo.getUnit());
								r.setQtyIssued(itemVo.getIssueQuantity());
								r.setWoItemIssuePk(itemVo.getPk());
								r.setRevision(itemVo.getRevision());
								r.setLastDate(itemVo.getLastDate());
								r.setComments(itemVo.getComments());
								r.setScrapQty(itemVo.getScrapQty());
								items.add(r);
								map.put(warehousePrefix, r);
							}
							// handle part on hands
							r.getPartOnhands().add(onhand);
							r.setOnhand(r.getOnhand().add(onhand.getOnHandQuantity()));							
							
							if (!r.getLocation().isEmpty()) {
								r.setLocation(r.getLocation() + ", ");
							}
							r.setLocation(r.getLocation() + onhand.getPk().getLocation());
						}
					}else{
						items.add(getResultIsNotUseBranchWarehouse(itemVo, BigDecimal.ONE,locationPrefix));
					}	
				}
			}else{
				items.add(getResultIsNotUseBranchWarehouse(itemVo, BigDecimal.ONE,locationPrefix));
			}			
		}
	
		// Each comment is attached to every pick line with the same part number and type, keyed by
		// "workOrder.item"; a later comment with the same key replaces an earlier one, and empty
		// comments are skipped.
		if(comments!=null&&!comments.isEmpty()){
			Iterator its=comments.iterator();
			while(its.hasNext()){
				Object[] coItem=(Object[])its.next();
				String workOrderNumber=(String)coItem[0];
				String workOrderItemNumber=(String)coItem[1];
				String originalComment=(String)coItem[2];
				String partNumber=(String)coItem[3];
				String partType=(String)coItem[4];
				// The item number column is read as a Short, so the mapped field must stay a short
				// type or this cast fails.
				Short itemNumber=(Short)coItem[5];
				for (Object object : items) {
					WoItemPickListItemResult wiResult=(WoItemPickListItemResult)object;
					if(wiResult.getPartPk().getPartNumber().equals(partNumber)
							&&wiResult.getPartPk().getPartType().equals(partType)
							&&BB2Util.isNotEmptyString(originalComment))
					wiResult.getComment().put(workOrderNumber+"."+workOrderItemNumber, originalComment);
				}
			}
		}
		
		result.setItems(items);

		return result;
	}
}
