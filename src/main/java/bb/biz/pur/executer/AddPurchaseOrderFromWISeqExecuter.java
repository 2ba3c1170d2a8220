/*
 * Builds a one-item purchase order that charges a vendor for the cost of a work-order
 * work-instruction sequence, then saves it. The constructor queues vendor and company address
 * checkers on the Executer chain. It then loads the sequence, the work-order item quantity and the
 * company and accounting settings, and fills in the order header and its single item. It throws
 * BizException when the sequence or the company settings are missing. execute() queues a filter
 * that assigns the order number, copies that number onto each item key and inserts the order
 * through the DAO.
 */
package bb.biz.pur.executer;

import bb.access.dao.CompanySettingsDao;
import bb.access.dao.PurchaseOrderDao;
import bb.access.dao.WorkOrderDao;
import bb.access.dao.WorkOrderWorkInstructionDao;
import bb.access.po.AccountingSettings;
import bb.access.po.PVFactory;
import bb.access.po.PurchaseOrder;
import bb.access.po.PurchaseOrderItem;
import bb.access.po.Refdoc;
import bb.access.po.WorkOrderWorkInstructionSequence;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdDeletedChecker;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.addr.checker.AddressIdIsVendorChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.common.ToUpcaseTextFilter;
import bb.biz.hr.checker.UserNameToTrueNameFilter;
import bb.biz.pur.checker.NewPurchaseOrderNumberFilter;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyVO;
import bb.common.DBAccessException;
import bb.common.PurchaseOrderItemPK;
import bb.common.PurchaseOrderItemVO;
import bb.common.PurchaseOrderVO;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderWorkInstructionSequencePK;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.HashSet;

public class AddPurchaseOrderFromWISeqExecuter extends Executer {

	/**
	 * Filled in by the constructor and read by execute(), which returns null without saving while
	 * it is null.
	 */
	private PurchaseOrder purchaseOrder = null;
	private PurchaseOrderDao dao = null;
	private WorkOrderWorkInstructionSequence wiSeq = null;
	
	

	public AddPurchaseOrderFromWISeqExecuter(String vendorID, WorkOrderWorkInstructionSequencePK seqPk, BB2Account account) throws BizException {
		setAccount(account);
		try {
			this.dao = new PurchaseOrderDao(getAccount());
			// Upper-cased before any checker is built, so every vendor checker and setVendorInfo
			// get the same form; a null id is left as it is for NotEmptyStringChecker.
			if (vendorID != null)
				vendorID = vendorID.toUpperCase();
			this.append(new NotNullChecker("", seqPk))
			.append(new NotEmptyStringChecker("USER_NAME", getUserName()))
			.append(new NotEmptyStringChecker("VENDOR_ID", vendorID))
			.append(new AddressIdExistChecker("VENDOR_ID", vendorID))
			.append(new AddressIdDeletedChecker("VENDOR_ID", vendorID))
			.append(new AddressIdIsVendorChecker("VENDOR_ID", vendorID));
			
			WorkOrderWorkInstructionDao woWiDao = new WorkOrderWorkInstructionDao(getAccount());
			wiSeq = woWiDao.getWorkOrderWorkInstructionSequencePoByPk(seqPk);
			if (wiSeq == null){
				throw new BizException("WORK_ORDER_WORK_INSTRUCTION", BIZReason.FIND_WORK_INSTRUCTION_ERROR);
			}
			
			WorkOrderDao woDao = new WorkOrderDao(getAccount());
			// The work-order item key is the work-order and item parts of the sequence key, and
			// the item's quantity becomes the ordered quantity of the single purchase order item.
			WorkOrderItemPK woiPk = new WorkOrderItemPK(seqPk.getWorkOrderNumber(), seqPk.getWorkOrderItemNumber());
			BigDecimal woiQty = woDao.getWorkOrderItemQuantity(woiPk);
			
			CompanySettingsDao companyDao = new CompanySettingsDao(getAccount());
			AccountingSettings accoPo = companyDao.getAccountingSettingsPo();
			CompanyVO company = companyDao.getCompanySettings();
			if(company == null)
				throw new BizException("COMPANY_SETTING",BIZReason.FIND_COMPANY_SETTINGS_ERROR);
			// A deletion checker is queued only for a bill-to id that is set; a null or empty id
			// gets no checker but is still copied onto the order below.
			if(company.getBillToId() != null && !company.getBillToId().equalsIgnoreCase(""))
				this.append(new AddressIdDeletedChecker("BILL_TO_ID",company.getBillToId()));
			if(company.getShipToId() != null && !company.getShipToId().equalsIgnoreCase(""))
				this.append(new AddressIdDeletedChecker("SHIP_TO_ID",company.getShipToId()));

			this.purchaseOrder = new PurchaseOrder();
			// Fields of a fresh PurchaseOrderVO are copied onto the new PO first; setVendorInfo
			// then returns the object that replaces the reference.
			PVFactory.getInstance().copyVOToPO(new PurchaseOrderVO(), this.purchaseOrder);
			this.purchaseOrder = this.dao.setVendorInfo(this.purchaseOrder, vendorID);
			if(accoPo != null)
				this.purchaseOrder.setDebitAccount(accoPo.getPoDebitAccount());
			this.purchaseOrder.setBillToId(company.getBillToId());
			this.purchaseOrder.setShipToId(company.getShipToId());
			this.purchaseOrder.setBuyer(getUserName());
			this.purchaseOrder.setCompanyUnitId(getCompanyUnitId());
			// Last-change user takes the legal name, while buyer and requester take the user name;
			// each filter queued below gets the value as set here.
			this.purchaseOrder.setLastChangeUser(getLegalName());
			this.purchaseOrder.setRequester(getUserName());
			this.purchaseOrder.setContact("");
			// Each filter gets the order, a setter name and the current value for that setter;
			// contact was set to an empty string just above its filter.
			this.append(new ToUpcaseTextFilter(this.purchaseOrder, "VENDOR_ID", "setVendorId", this.purchaseOrder.getVendorId()))
			.append(new UserNameToTrueNameFilter(this.purchaseOrder, "USER_NAME", "setBuyer", this.purchaseOrder.getBuyer()))
			.append(new UserNameToTrueNameFilter(this.purchaseOrder, "USER_NAME", "setLastChangeUser", this.purchaseOrder.getLastChangeUser()))
			.append(new UserNameToTrueNameFilter(this.purchaseOrder, "USER_NAME", "setRequester", this.purchaseOrder.getRequester()))
			.append(new UserNameToTrueNameFilter(this.purchaseOrder, "USER_NAME", "setContact", this.purchaseOrder.getContact()));
			

			//add PurchaseOrderItem
			PurchaseOrderItem poItem = new PurchaseOrderItem();
			PVFactory.getInstance().copyVOToPO(new PurchaseOrderItemVO(), poItem);
			PurchaseOrderItemPK poItemPk = new PurchaseOrderItemPK();
			// The item number is fixed at "001" because the order has exactly one item; the order
			// number is whatever the PO holds at this point, and execute() rewrites it on the item
			// key.
			poItemPk.setPurchaseOrderItemNumber("001");
			poItemPk.setPurchaseOrderNumber(this.purchaseOrder.getPurchaseOrderNumber());
			poItem.setPk(poItemPk);
			poItem.setPartNumber("NA");
			poItem.setPartType("P/A");
			poItem.setPartFrom("INVENTORY");
			poItem.setStatus("NOT APPROVED");
			// Example: a sequence key with work order 1234 and item 5, part P1 of type X, gives
			// "COST FOR WO#: 1234.5 Part#: P1,X".
			String poItemDesc = "COST FOR WO#: " + seqPk.getWorkOrderNumber() + "." + seqPk.getWorkOrderItemNumber() + " Part#: " + wiSeq.getPartNumber() + "," + wiSeq.getPartType();
			poItem.setDescription(poItemDesc);
			poItem.setQuantityOrdered(woiQty);
			//create refdocs2
			Refdoc refDoc2 = new Refdoc();
			// The refdoc takes the order and item numbers from the item key as they stand during
			// construction.
			refDoc2.setForderNumber(poItemPk.getPurchaseOrderNumber());
			refDoc2.setFitemNumber(poItemPk.getPurchaseOrderItemNumber());
			poItem.setRefDocTwoes(new HashSet<Refdoc>());
			poItem.getRefDocTwoes().add(refDoc2);
			
			// A raw HashSet holds the single item as the order's item collection.
			HashSet item = new HashSet();
			item.add(poItem);
			this.purchaseOrder.setPurchaseOrderItem(item);
			
		}
		catch(DBAccessException ex) {
			// Database failures during the lookups are rethrown as BizException under
			// PURCHASE_ORDER.
			throw new BizException(ex, "PURCHASE_ORDER");
		}
	}

	
	
	
    @Override
	public Object execute() throws BizException {
		if (this.purchaseOrder == null)
			return null;
		
		try {
			// The loop below reads the order number after this filter has been appended, and
			// copies it onto each item key so the items carry the header's number when
			// addPurchaseOrderPo runs.
			this.append(new NewPurchaseOrderNumberFilter(this.purchaseOrder, "PURCHASEORDER_NUMBER", "setPurchaseOrderNumber", this.purchaseOrder.getPurchaseOrderNumber()));
			//copy the order number onto every item key
			for (PurchaseOrderItem poItem : (HashSet<PurchaseOrderItem>) (HashSet) this.purchaseOrder.getPurchaseOrderItem()){
				poItem.getPk().setPurchaseOrderNumber(this.purchaseOrder.getPurchaseOrderNumber());
			}
			this.dao.addPurchaseOrderPo(this.purchaseOrder);
			// The caller gets the saved order's number as the result.
			return this.purchaseOrder.getPurchaseOrderNumber();
		}
		catch(DBAccessException ex) {
			throw new BizException(ex, "PURCHASE_ORDER");
		}
		
	}



}
