/*
 * Builds a child work order for a vendor from a master work order item, then stores it and links
 * it back to the master. The constructor does all the reading and setup: it registers checkers,
 * merges the requested parts, loads company and vendor settings, and fills the fields woPo,
 * woisSet and company with a complete order, its items, reference links and the master's changed
 * issue records. execute() writes that prepared state: the order, each item's reference link, the
 * issue records, on-order bookings when sub-order approval is enabled, and finally the master-item
 * flag.
 */
package bb.biz.wo.executer;

import bb.access.dao.AddressDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.dao.PartDao;
import bb.access.dao.RefDocDao;
import bb.access.dao.ToolDao;
import bb.access.dao.WareHouseInventoryDao;
import bb.access.dao.WorkInstructionDao;
import bb.access.dao.WorkOrderDao;
import bb.access.po.CustomerVendorAddress;
import bb.access.po.PVFactory;
import bb.access.po.Part;
import bb.access.po.PartInventory;
import bb.access.po.Refdoc;
import bb.access.po.Tool;
import bb.access.po.WorkOrder;
import bb.access.po.WorkOrderItem;
import bb.access.po.WorkOrderItemIssue;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdDeletedChecker;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.addr.checker.VendorLockedChecker;
import bb.biz.common.NotEmptyCollectionChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.war.executer.AddRawPartInventoryExecuter;
import bb.biz.wo.checker.NewWorkOrderNumberFilter;
import bb.biz.wo.checker.WorkOrderItemExistChecker;
import bb.common.AccountingSettingsVO;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyVO;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.WorkInstructionVO;
import bb.common.WorkOrderItemAgent;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class AddWorkOrderFromMasterWorkOrderExecuter extends Executer {
	/**
	 * Child order assembled in the constructor; execute() returns null without writing anything
	 * while it is null.
	 */
	private WorkOrder woPo = null;

	private WorkOrderDao dao = null;
	
	/**
	 * Master work order item the child is made for; execute() reloads it by this key to set its
	 * master flag.
	 */
	private WorkOrderItemPK woItemPK = null;
	
	/**
	 * Vendor address record, null when no record matches addrId; items then get zero tax and
	 * discount.
	 */
	private CustomerVendorAddress cvAddressPo=null;
	/**
	 * Master consumable issue records for the same parts, tagged in the constructor and written in
	 * execute().
	 */
	private HashSet<WorkOrderItemIssue> woisSet = new HashSet<WorkOrderItemIssue>();
	
	/**
	 * Company settings read once here; execute() uses isApproveSubWO() from this same object, so
	 * both phases see the same setting.
	 */
	private CompanyVO company=null;
	
	public AddWorkOrderFromMasterWorkOrderExecuter(
			String addrId, 
			Date dueDate, 
			WorkOrderItemPK masterWOPk,
			HashSet<WorkOrderItemAgent> parts, 
			BB2Account account) throws BizException {
		// The account must be set before the DAO is built from it.
		super();
		this.setAccount( account );
		dao = new WorkOrderDao(getAccount());
		//addrId须大写
		if(addrId!=null)
			addrId = addrId.toUpperCase();
		// Lookups below use the upper-cased id, so a lower-case vendor id is checked and matched
		// as upper case.
		append(new AddressIdExistChecker("VENDOR_ID", addrId)).
			append(new VendorLockedChecker("VENDOR_ID",addrId)).
			append(new AddressIdDeletedChecker("VENDOR_ID",addrId)).
			append(new NotEmptyStringChecker("USER_NAME", getUserName())).
			append(new NotNullChecker("WORKORDER_ITEMS", parts)).
			append(new NotEmptyCollectionChecker("WORKORDER_ITEMS", parts)).
			append(new NotNullChecker("WORK_ORDER", masterWOPk)).
			append(new WorkOrderItemExistChecker("WORK_ORDER_ITEM", masterWOPk));
		// The key is kept so that execute() can update the master item later.
		this.woItemPK = masterWOPk;
		
		// 合并相同的零件，累加数量
		HashMap<BB2Part, WorkOrderItemAgent> tempSet = new HashMap<BB2Part, WorkOrderItemAgent>();
		// Duplicates are keyed by part and source, so the same part from INVENTORY and from TOOL
		// ROOM stays as two lines. Example: agents for one part and source with qty 2 and 3 become
		// the first agent with qty 5. That first agent object is changed in place.
		Iterator iter = parts.iterator();
		while (iter.hasNext()) {
			WorkOrderItemAgent tempItem = (WorkOrderItemAgent)iter.next();
			BB2Part key = new BB2Part(tempItem.getPartPk(),tempItem.getPartFrom());
			if(tempSet.containsKey(key))
				tempSet.get(key).setQty(tempSet.get(key).getQty().add(tempItem.getQty()));
			else
				tempSet.put(key, tempItem);
		}
		// The caller's set is replaced by the merged agents, so it sees the summed quantities
		// after construction.
		parts.clear();
		parts.addAll(tempSet.values());
				
		try{
			// Accounting settings may be null, and then no debit account is set.
			CompanySettingsDao companyDao = new CompanySettingsDao(getAccount());
			AccountingSettingsVO accoVo = companyDao.getAccountingSettings();
			company = companyDao.getCompanySettings();
			cvAddressPo = new AddressDao(getAccount()).getCustomerVendorPOById(addrId);
			// The vendor address is fetched before this check, but nothing is built until company
			// settings are known to exist.
			if(company==null)
				throw new BizException("COMPANY_SETTING",BIZReason.FIND_COMPANY_SETTINGS_ERROR);
			// Empty or missing bill-to and ship-to ids add no deleted-address checker.
			if (company.getBillToId() != null
					&& !company.getBillToId().equalsIgnoreCase("")) {
				append(new AddressIdDeletedChecker("BILL_TO_ID", company
						.getBillToId()));
			}
			if (company.getShipToId() != null
					&& !company.getShipToId().equalsIgnoreCase("")) {
				append(new AddressIdDeletedChecker("SHIP_TO_ID", company
						.getShipToId()));
			}

			woPo = new WorkOrder();
			// setVendorInfo returns the order to use from here on, so the result replaces the new
			// instance.
			woPo = dao.setVendorInfo(woPo,addrId);
			
			//继承母工单的项目和审核人；
			Object[] project = dao.getWorkOrderProject(woItemPK.getWorkOrderNumber());
			woPo.setCompanyUnitId(this.getCompanyUnitId());
			
			if(accoVo!=null)
				woPo.setDebitAccount(accoVo.getWoDebitAccount());
			woPo.setBillToId(company.getBillToId());
			woPo.setShipToId(company.getShipToId());
			woPo.setLastChangeUser( this.getLegalName() );
			// Originator and contact both copy the legal name just stored as the last change user.
			woPo.setOriginator( woPo.getLastChangeUser() );
			woPo.setContact( woPo.getLastChangeUser() );
			//继承母工单的项目和审核人
			woPo.setProject((String)project[0]);
			
			// 如果公司设置已启用子工单审核, 子工单直接审核通过；
			if( company.isApproveSubWO() ) {
				woPo.setStatus("OPEN");
				woPo.setApproved(new Date());
				woPo.setApprovedBy((String)project[1]);
			} else {
				woPo.setStatus("NOT APPROVED");
			}
			// Added after all other checkers; it runs at once and assigns the number into woPo, so
			// the items built below read it from woPo.getWorkOrderNumber().
			append(new NewWorkOrderNumberFilter(woPo, "WORK_ORDER_NUMBER", "setWorkOrderNumber", woPo.getWorkOrderNumber()));
			
			HashSet woItems = new HashSet();
			Iterator iter1 = parts.iterator();
			// Item numbering starts at 1 and rises once per merged part.
			int ii = 1;
			PartDao partDao = new PartDao(getAccount());
			while (iter1.hasNext()) {
				WorkOrderItemAgent element = (WorkOrderItemAgent)iter1.next();
				// Item numbers are zero-padded to three digits in iteration order: 001, 002, 003.
				// Order follows the merged map, not the caller's original order.
				String newItemNumber = BB2Util.formatIntegerNumber(ii,3);
				WorkOrderItemPK itemPk = new WorkOrderItemPK(woPo.getWorkOrderNumber(),newItemNumber);
				ii++;
				WorkOrderItem item = new WorkOrderItem();
				item.setPk(itemPk);
				item.setPartNumber(element.getPartPk().getPartNumber());
				item.setPartType(element.getPartPk().getPartType());
				item.setPartFrom(element.getPartFrom());
				item.setQuantity(element.getQty());
				//如果主工单工单到期日在当前日期之前，子工单到期日默认为今天
				if(dueDate==null || dueDate.compareTo(new Date())<0)
					dueDate = new Date();
				item.setDateRequired(dueDate);
				
				// With a vendor record only tax and discount are copied, and delay days stays
				// unset. Without one, all three are set to zero.
				if(cvAddressPo!=null){
					item.setTaxRate(cvAddressPo.getVendorTaxRate());
					item.setDiscount(cvAddressPo.getVendorDiscount());
				}
				else{
					item.setTaxRate(BigDecimal.ZERO);
					item.setDiscount(BigDecimal.ZERO);
					item.setDelayDays(0);
				}
				//NA
				if(!element.getPartPk().getPartNumber().trim().equalsIgnoreCase("NA")){
					//COST_PER_UNIT取库存零件的平均成本乘以汇率
					String currency = woPo.getCurrency();
					BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(new Date(),currency,getAccount());
					// Missing exchange rate falls back to 1, so cost stays in the inventory
					// currency.
					if(exchange==null){
						exchange = new BigDecimal(1);
					}
					if(element.getPartFrom().trim().equalsIgnoreCase("INVENTORY")){
						Part part = new PartDao(getAccount()).getPartPoByPk(element.getPartPk());
						if(part.getPartInventory()!=null)
							item.setCostPerUnit(part.getPartInventory().getAverageCost().multiply(exchange));
						String descript = CommonUtil.getPartDescription(new BB2Part(element.getPartPk(),"INVENTORY"),woPo.getLanguage(),getAccount().getSystem());
						item.setDescription(descript);
						item.setDwg(part.getDrawing());
						item.setModelNumber(part.getModelNumber());
						item.setRevision(part.getRevision());
						item.setStatus(woPo.getStatus());
						item.setUnit(part.getPartUnit());
						item.setWiFlag(part.getWi());
					}
					else{//TOOL ROOM
						// Every source other than INVENTORY is looked up as a tool.
						Tool part = new ToolDao(getAccount()).getToolPoByPk(element.getPartPk());
						if(part.getPartInventory()!=null)
							item.setCostPerUnit(part.getPartInventory().getAverageCost().multiply(exchange));
						// The description lookup passes the item's own source in this branch.
						String descript = CommonUtil.getPartDescription(new BB2Part(element.getPartPk(),element.getPartFrom()),woPo.getLanguage(),getAccount().getSystem());
						item.setDescription(descript);
						item.setDwg(part.getDrawing());
						item.setModelNumber(part.getModelNumber());
						item.setRevision(part.getRevision());
						item.setStatus(woPo.getStatus());
						item.setUnit(part.getPartUnit());
						item.setWiFlag(part.getWi());
					}
					
					// Only a default work instruction found for the part and source sets the
					// item's set id.
					WorkInstructionVO wi = new WorkInstructionDao(getAccount()).
							getDefaultWorkInstructionByPartPK(new BB2Part(element.getPartPk(),element.getPartFrom()));
					if(wi!=null)
						item.setSetId(wi.getPk().getSetId());
				}

				//添加配套文件关联单据
				//from this child work order
				Refdoc refdoc2 = new Refdoc();
				refdoc2.setForderNumber(itemPk.getWorkOrderNumber());
				refdoc2.setFitemNumber(itemPk.getWorkOrderItemNumber());
				//to the master work order
				refdoc2.setTorderNumber(masterWOPk.getWorkOrderNumber());
				refdoc2.setTitemNumber(masterWOPk.getWorkOrderItemNumber());
				refdoc2.setLastChangeTime(1);
				refdoc2.setLastChangeDate(new Date());
				refdoc2.setLastChangeUser( getLegalName() );
				// The link quantity equals the merged item quantity.
				refdoc2.setQty(item.getQuantity());
				refdoc2.setLinkOrRef((short)1);
				item.setRefDocTwoes(new HashSet());
				item.getRefDocTwoes().add(refdoc2);
				
				//添加母工单consumable关联
				WorkOrderItemIssue woisItem = dao.getWorkOrderItemIssueByBb2part(masterWOPk, new BB2Part(element.getPartPk(),element.getPartFrom()));
				if(woisItem!=null){
					// The master issue record is tagged as order.item of this child, e.g. a child
					// order number followed by .001.
					woisItem.setReferenceDoc1(refdoc2.getForderNumber()+"."+refdoc2.getFitemNumber());
					woisSet.add(woisItem);
				}
				//add lead time
				PartInventory pt=partDao.getPartInventory(new PartPK(item.getPartNumber(),item.getPartType()));
				if(pt!=null) {
					item.setLeadTime(pt.getLeadTime());
				}
				woItems.add(item);
			}
			woPo.setWorkOrderItem(woItems);
			// Totals are computed after all items are attached, so every item counts.
			woPo = dao.countAccount(woPo);
		}
		catch(DBAccessException ex){
			// Database failures while building surface as a BizException tagged WORK_ORDER.
			throw new BizException(ex,"WORK_ORDER");
		}
	}
	
	

	@Override
	public Object execute() throws BizException {
		// This override does not call super.execute(), so the checkers appended in the constructor
		// are not run here.
		if (woPo == null) {
			return null;
		}

		try {			
			RefDocDao refDao = new RefDocDao( this.getAccount() );
			//添加子工单
			String result = dao.addWorkOrder(woPo);
			//添加关联单据
			Iterator iter = woPo.getWorkOrderItem().iterator();
			while( iter.hasNext() ) {
				WorkOrderItem element = (WorkOrderItem) iter.next();
				// Items with no links, and null links, are skipped.
				if ((element != null) && (element.getRefDocTwoes() != null) && (!element.getRefDocTwoes().isEmpty())) {
						Iterator iterator = element.getRefDocTwoes().iterator();
						while (iterator.hasNext()) {
							Refdoc refdoc = (Refdoc) iterator.next();
							if (refdoc != null) {
								refDao.addRefdoc(refdoc);
							}
						}
					}
			}
			
			// 更新母工单消耗品的配套文件号码
			if((woisSet!=null)&&(!woisSet.isEmpty())){
				Iterator woisIter = woisSet.iterator();
				while(woisIter.hasNext()) {
					WorkOrderItemIssue woisPo = (WorkOrderItemIssue)woisIter.next();
					dao.updateWorkOrderItemIssue(woisPo);
				}
			}
			
			// 如果已开启子工单审核
			if ( company.isApproveSubWO() ) {
				Iterator it = woPo.getWorkOrderItem().iterator();
				WareHouseInventoryDao inventoryDao = new WareHouseInventoryDao( this.getAccount() );
				while (it.hasNext()) {
					WorkOrderItem item = (WorkOrderItem) it.next();
					if ( (item != null) && (item.getPk()!=null )) {
						// 将零件状态更改为 OPEN 状态
						item.setStatus("OPEN");
						//先创建原材料再更新原材料的订单信息
						BB2Part part= new BB2Part(item.getPartNumber(),item.getPartType(),item.getPartFrom());
						// The raw inventory record is created before the on-order update that
						// relies on it.
						AddRawPartInventoryExecuter aExecuter = new AddRawPartInventoryExecuter(part,this.getAccount());
						// A separate executer runs synchronously for each item, one per item,
						// before that item is booked on order.
						aExecuter.execute();
						
						// Only INVENTORY and TOOL ROOM sources are booked on order; other sources
						// are skipped.
						if( item.getPartFrom().equalsIgnoreCase("INVENTORY") ) {
								// Each item is converted to a value object through PVFactory
								// before it is booked.
								inventoryDao.addPartOnOder((WorkOrderItemVO)PVFactory.getInstance().getVO(item));
							}else if (item.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
								inventoryDao.addToolOnOder((WorkOrderItemVO)PVFactory.getInstance().getVO(item));
							}
						}
					}
				}
			
			//更新母工单为包含子工单
			WorkOrderItem masterWoItem = dao.getWorkOrderItemPoById(woItemPK);
			if(masterWoItem!=null){
				masterWoItem.setMasterWorkOrder(true);
				dao.updateWorkOrderItemPo(masterWoItem);
			}
			// The returned value is whatever addWorkOrder reported.
			return result;
		} catch (DBAccessException ex) {
			throw new BizException(ex, "WORK_ORDER");
		}
	}
}
