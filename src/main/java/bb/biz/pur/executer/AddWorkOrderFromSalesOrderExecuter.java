/*
 * Copies a sales order into a new work order for a chosen vendor. The constructor appends
 * validation checkers and filters, loads the sales order, accounting settings and company
 * settings, and builds a WorkOrderVO holding one item per OPEN sales order item, each linked back
 * to its source by a RefdocVO. execute then adds the work order through WorkOrderDao and stores
 * the collected reference documents through RefDocDao. The vo, so and refdocSet fields carry this
 * prepared state from the constructor to execute.
 */
package bb.biz.pur.executer;

import bb.access.dao.CompanySettingsDao;
import bb.access.dao.PartDao;
import bb.access.dao.RefDocDao;
import bb.access.dao.SalesOrderDao;
import bb.access.dao.ToolDao;
import bb.access.dao.WorkInstructionDao;
import bb.access.dao.WorkOrderDao;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdDeletedChecker;
import bb.biz.addr.checker.AddressIdIsVendorChecker;
import bb.biz.addr.checker.VendorLockedChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.common.ToUpcaseTextFilter;
import bb.biz.sales.checker.SalesOrderExistChecker;
import bb.biz.wo.checker.NewWorkOrderNumberFilter;
import bb.common.AccountingSettingsVO;
import bb.common.BB2Part;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyVO;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.PartVO;
import bb.common.RefdocVO;
import bb.common.SO2WOAgent;
import bb.common.SalesOrderItemPK;
import bb.common.SalesOrderItemVO;
import bb.common.SalesOrderVO;
import bb.common.ToolVO;
import bb.common.WorkInstructionVO;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemVO;
import bb.common.WorkOrderVO;
import bb.common2.BB2Account;

import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class AddWorkOrderFromSalesOrderExecuter extends Executer {
	
	private WorkOrderDao dao = null;
	
	private SalesOrderDao soDao = null;
	
	private RefDocDao refDao = null;
	
	/**
	 * Work order assembled in the constructor; after setVendorInfo it is the object passed to
	 * NewWorkOrderNumberFilter, and execute adds it through the work order dao.
	 */
	private WorkOrderVO vo = null;
	
	private SalesOrderVO so = null;
	
	/**
	 * Holds one RefdocVO per copied open item; execute stores them only after the work order
	 * itself has been added.
	 */
	private HashSet refdocSet = new HashSet();

	public AddWorkOrderFromSalesOrderExecuter(SO2WOAgent agent, BB2Account account) throws BizException {
		super(account);
		dao = new WorkOrderDao(getAccount());
		soDao=new SalesOrderDao(getAccount());
		refDao=new RefDocDao(getAccount());
		java.util.Date today = new Date(System.currentTimeMillis());
		// The checkers and filters are appended in this order; each argument such as
		// agent.getVendorId() is evaluated now, when the chain is built.
		append(new NotNullChecker("AGNET",agent)).
            append(new NotNullChecker("SALES_ORDER_NUMBER",agent.getSoNumber())).
            append(new SalesOrderExistChecker("SALES_ORDER",agent.getSoNumber())).
            append(new NotNullChecker("VENDOR_ID",agent.getVendorId())).
            append(new ToUpcaseTextFilter(agent,"VENDOR_ID","setVendorId",agent.getVendorId())).
            append(new AddressIdIsVendorChecker("VENDOR_ID",agent.getVendorId())).
            append(new VendorLockedChecker("VENDOR_ID",agent.getVendorId())).
            append(new AddressIdDeletedChecker("VENDOR_ID",agent.getVendorId()));	
		

		try {
			// A null sales order, or one whose trimmed status matches CLOSED or NOT REVIEWED
			// ignoring case, rejects the copy; for example a status of " closed " trims to
			// "closed" and throws.
			so=soDao.getSalesOrderById(agent.getSoNumber());
			
	    	if (so == null) {
				throw new BizException("SALES_ORDER",
						BIZReason.SALES_ORDER_NOT_EXIST, agent.getSoNumber());
			}
	    	else if (so.getStatus()!=null&&(so.getStatus().trim().equalsIgnoreCase("CLOSED")||so.getStatus().trim().equalsIgnoreCase("NOT REVIEWED"))) {

				throw new BizException("SALES_ORDER",
						BIZReason.CAN_NOT_COPY_WORK_ORDER_FROM_CLOSED_SALES_ORDER_OR_NOT_REVIEW_SALES_ORDER,
						so.getStatus());

			}
	    	// The accounting settings supply the work order debit account, and the company
	    	// settings supply the bill-to and ship-to ids; either being null aborts construction.
	    	AccountingSettingsVO accSetVo = (new CompanySettingsDao(getAccount()))
					.getAccountingSettings();
	    	CompanySettingsDao companyDao = new CompanySettingsDao(getAccount());
			if (accSetVo == null)
	    		throw new BizException("ACCOUNTING_SETTINGS",BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
			CompanyVO company=companyDao.getCompanySettings();
			if (company == null)
	    		throw new BizException("COMPANY_SETTING",BIZReason.FIND_COMPANY_SETTINGS_ERROR);	    	
			// A deleted-address checker is appended only for ids that are neither null nor empty,
			// so a company without a bill-to or ship-to id adds no checker for it.
			if (company.getBillToId()!=null&&!company.getBillToId().equalsIgnoreCase("")) {
		    	append(new AddressIdDeletedChecker("BILL_TO_ID",company.getBillToId()));
		    }	
			if (company.getShipToId()!=null&&!company.getShipToId().equalsIgnoreCase("")) {
		    	append(new AddressIdDeletedChecker("SHIP_TO_ID",company.getShipToId()));
		    }									
			String legalName=getLegalName();
			// The header starts as NOT APPROVED with change order "00", dated today, with the
			// caller's legal name as last change user, originator and contact, and the sales order
			// number as related document.
			vo=new WorkOrderVO();
			vo.setAdate(today);
			vo.setLastChangeUser(legalName);
			vo.setOriginator(legalName);
			vo.setContact(legalName);
			vo.setChangeOrder("00");
			vo.setCompanyUnitId(so.getCompanyUnitId());
			vo.setDebitAccount(accSetVo.getWoDebitAccount());
			vo.setBillToId(company.getBillToId());
			vo.setShipToId(company.getShipToId());
			vo.setWorkOrderComments(so.getSalesOrderComments());
			vo.setWorkOrderPrivateNotes(so.getSalesOrderPrivateNotes());
			vo.setRelatedDoc(so.getSalesOrderNumber());
			vo.setProject(so.getProjectName());
			vo.setStatus("NOT APPROVED");
			// The object returned by setVendorInfo replaces vo, so every later step, including the
			// item keys, reads from the returned instance.
			vo=dao.setVendorInfo(vo,agent.getVendorId());
			append(new NewWorkOrderNumberFilter(vo, "WORK_ORDER_NUMBER",
					"setWorkOrderNumber", vo.getWorkOrderNumber()));			
			Set woItems=new HashSet();
			Iterator it=so.getSalesOrderItems().iterator();
			while (it.hasNext()) {
				SalesOrderItemVO soItem= (SalesOrderItemVO) it.next();
				// only open sales order items are copied into the work order
				if(soItem.getPk()!=null&&soItem.getStatus()!=null&&
						soItem.getStatus().trim().equals("OPEN")){
					// Item numbers are reused, so sales order item 3 becomes item 3 of the new
					// work order, and referenceDoc2 records the source as, for example, "S100.3";
					// items with a null key or null status are skipped as well.
					SalesOrderItemPK soItemPk=soItem.getPk();
					WorkOrderItemVO item=new WorkOrderItemVO();
					item.setDateRequired(soItem.getDeliveryDate());
					item.setDescription(soItem.getSalesItemDescription());
					item.setDwg(soItem.getDwg());
					item.setWorkOrderItemComments(soItem.getSalesOrderItemComments());
					item.setWorkOrderItemPrivateNotes(soItem.getSalesOrderItemPrivateNotes());
					item.setModelNumber(soItem.getModelNumber());
					item.setOriginal(soItem.getOriginal());
					item.setPartFrom(soItem.getPartFrom());
					item.setPartNumber(soItem.getPartNumber());
					item.setPartType(soItem.getPartType());
					WorkOrderItemPK pk=new WorkOrderItemPK();
					// The work order number is read from vo at this point in the constructor.
					pk.setWorkOrderNumber(vo.getWorkOrderNumber());
					pk.setWorkOrderItemNumber(soItemPk.getSalesOrderItemNumber());
					item.setPk(pk);
					item.setQr(soItem.getQr());
					item.setQuantity(soItem.getQuantityOrdered());
					item.setReferenceDoc2(soItemPk.getSalesOrderNumber()+"."+soItemPk.getSalesOrderItemNumber());
					item.setRevision(soItem.getRevision());
					item.setStatus("NOT APPROVED");
					item.setUnit(soItem.getUnit());
					item.setStartDate(new Date());
					item.setShipVia(item.getShipVia());

					// Manufacturer and MPN are copied only when the agent asks for it and the
					// sales order item has a non-null, non-empty manufacturer entry.
					if (agent.isCopyMpn()&&soItem.getSalesOrderItemManufacturer()!=null
							&&!soItem.getSalesOrderItemManufacturer().isEmpty()) {
						item.setMfg(soItem.getMfg());
						item.setMpn(soItem.getMpn());
					}
					
					setWIByBB2Part(item,new BB2Part(soItem.getPartNumber(),soItem.getPartType(),soItem.getPartFrom()));
					
					// Each reference document links the new work order item to its sales order
					// item with the ordered quantity and a change count of 1.
					RefdocVO refDoc = new RefdocVO();
					refDoc.setLastChangeTime(new Integer(1));
					refDoc.setLastChangeDate(new Date());
					refDoc.setLastChangeUser(vo.getLastChangeUser());
					refDoc.setForderNumber(pk.getWorkOrderNumber());
					refDoc.setFitemNumber(pk.getWorkOrderItemNumber());
					refDoc.setTorderNumber(soItemPk.getSalesOrderNumber());
					refDoc.setTitemNumber(soItemPk.getSalesOrderItemNumber());
					refDoc.setQty(soItem.getQuantityOrdered());

					// refdocSet collects the reference documents of all items for execute();
					// each item is given a set holding only its own reference document.
					refdocSet.add(refDoc);
					HashSet itemRefdocSet = new HashSet();
					itemRefdocSet.add(refDoc);
					item.setRefDocTwoes(itemRefdocSet);
					woItems.add(item);
				}
			}
			// The collected items replace the work order's item set as a whole.
			vo.setWorkOrderItem(woItems);
		} catch (DBAccessException ex) {
			// Database failures during preparation surface as a BizException, so no executer is
			// built.
			throw new BizException(ex);
		}
	}

	/**
	 * The execute method of this procedure.
	 * Adds the work order through the work order dao, then stores the
	 * reference documents linking it to the sales order items.
	 */
	@Override
	public Object execute() throws BizException {

		WorkOrderVO result = null;
		try {
			if (vo == null||so==null) {
				return null;
			}

			// The work order is added before any reference document; a failure while adding the
			// reference documents is rethrown as a BizException after the work order has already
			// been added.
			result = dao.addWorkOrder(vo);
			if(refdocSet!= null && refdocSet.size()>0){
				Iterator iter = refdocSet.iterator();
			    while(iter.hasNext()){
			    	RefdocVO element = (RefdocVO)iter.next();
			    	refDao.addRefdoc(element);
			    }
			}
			return result;
		} catch (DBAccessException ex) {
			ex.printStackTrace();
			throw new BizException(ex);
		}
	}
	
	
	/**
	 * Fills an item's work instruction data from its part. A part number of "NA" (trimmed, any
	 * case) leaves the item untouched, as does an INVENTORY part or TOOL ROOM tool that cannot be
	 * found. Otherwise the item's WiFlag becomes the part's or tool's wi, or "" when partFrom is
	 * neither source, and the set id of the part's default work instruction is copied only when
	 * that wi is non-blank and a default instruction exists. Database errors become a PART lookup
	 * BizException.
	 */
	public void setWIByBB2Part(WorkOrderItemVO item,BB2Part bb2Part) throws BizException{
		String wi="";
		PartPK pk=new PartPK();
		pk.setPartNumber(bb2Part.getPartNumber());
		pk.setPartType(bb2Part.getPartType());
		if(bb2Part.getPartNumber().trim().equalsIgnoreCase("NA")){
			return ;
		}
		WorkInstructionVO wiVO=null;
		try {
			// The default work instruction is looked up before the source is known, and is used
			// only if a non-blank wi is found afterwards.
			wiVO=(new WorkInstructionDao(getAccount())).getDefaultWorkInstructionByPartPK(bb2Part);
			if(bb2Part.getPartFrom().equalsIgnoreCase("INVENTORY")){
				PartVO part=(new PartDao(getAccount())).getPartByPk(pk);
				if(part==null){
					return;
				}
				else{
					wi=part.getWi();
				}
			}
			else{
				if(bb2Part.getPartFrom().equalsIgnoreCase("TOOL ROOM")){
					ToolVO tool=(new ToolDao(getAccount())).getToolByPk(pk);
					if(tool==null){
						return;
					}
				    wi=tool.getWi();
				}
			}
			
		} catch (DBAccessException e) {
			throw new BizException("PART",
					BIZReason.FIND_DB_ERROR);
		}
		item.setWiFlag(wi);
		// A blank wi, for example from a part outside inventory and tool room, leaves the set id
		// unset even when a default instruction exists.
		if(!wi.trim().equalsIgnoreCase("")&&wiVO!=null){
			item.setSetId(wiVO.getPk().getSetId());
		}			
	}

}
