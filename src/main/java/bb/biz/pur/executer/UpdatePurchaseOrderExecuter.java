/*
 * Validates and applies an edit to an existing purchase order, splitting the work between
 * construction and execute. The constructor does the reading and checking. It compares the stored
 * change counter, loads the old status and items, and appends checkers and filters for the header,
 * items and manufacturers. It then settles change-approval hold and AP prepay, and stores the
 * order in purchaseOrder. execute does the writing: it refreshes the PO message, syncs both kinds
 * of reference docs (refDocOnes and refDocTwoes), moves part-on-order quantities according to the
 * old status, saves the header, and applies prepay and work-order reference removals. The fields
 * map, oldPoi, oldStatus, apPrepay, needUpdateApPrepay and removePORefDocAgent carry state from
 * the constructor to execute, so execute must run on the instance whose constructor completed.
 */
package bb.biz.pur.executer;

import bb.access.dao.AccountAPPrepayDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.dao.OrderApprovalDao;
import bb.access.dao.OrderBoilerplateDao;
import bb.access.dao.PurchaseOrderDao;
import bb.access.dao.RefDocDao;
import bb.access.dao.VgDao;
import bb.access.dao.WareHouseInventoryDao;
import bb.access.dao.WorkOrderDao;
import bb.access.po.ApPrepay;
import bb.access.po.ApPrepayItem;
import bb.access.po.PVFactory;
import bb.access.po.PoMessage;
import bb.access.po.Refdoc;
import bb.access.po.WorkOrderItem;
import bb.access.po.WorkOrderItemIssue;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.acc.checker.AccountNumberExistChecker;
import bb.biz.addr.checker.AddressIdDeletedChecker;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.addr.checker.AddressIdIsVendorChecker;
import bb.biz.addr.checker.VendorLockedChecker;
import bb.biz.common.CharacterChecker;
import bb.biz.common.DefaultLanguageFilter;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotEmptyStringFilter;
import bb.biz.common.NotNullChecker;
import bb.biz.common.ToUpcaseTextFilter;
import bb.biz.company.checker.CompanyUnitIdExistChecker;
import bb.biz.company.executer.CompanyUnitAccountExistChecker;
import bb.biz.eng.checker.LegalPartNumberChecker;
import bb.biz.eng.checker.PartDeletedChecker;
import bb.biz.eng.checker.PartExistChecker;
import bb.biz.eng.checker.PartTypeExistChecker;
import bb.biz.eng.checker.PartTypeNullEmptyFilter;
import bb.biz.hr.checker.UserNameToTrueNameFilter;
import bb.biz.man.tool.checker.ToolExistChecker;
import bb.biz.man.tool.checker.ToolInactiveChecker;
import bb.biz.pur.checker.IsPurchaseOrderExistChecker;
import bb.biz.pur.checker.LegalPurchaseOrderItemNumberChecker;
import bb.biz.pur.checker.PurchaseOrderItemStatusChecker;
import bb.biz.sales.checker.IncotermExistChecker;
import bb.biz.sec.checker.BizboxUserUpdateClosedOrderChecker;
import bb.biz.war.executer.AddRawPartInventoryExecuter;
import bb.biz.wo.checker.OrderApprovalExistChecker;
import bb.common.BB2Part;
import bb.common.BB2RefdocPK;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyUnitAccountPK;
import bb.common.CompanyVO;
import bb.common.DBAccessException;
import bb.common.OrderApprovalItemsVO;
import bb.common.OrderApprovalVO;
import bb.common.PartPK;
import bb.common.PurchaseOrderItemManufacturerVO;
import bb.common.PurchaseOrderItemPK;
import bb.common.PurchaseOrderItemVO;
import bb.common.PurchaseOrderVO;
import bb.common.RefdocVO;
import bb.common.RemovePORefDocAgent;
import bb.common.WorkOrderItemIssuePK;
import bb.common.WorkOrderItemPK;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Executer whose constructor performs all lookups and validation and whose execute performs the
 * database writes. When the constructor returns early because no stored status exists,
 * purchaseOrder stays null and execute returns null without touching the database.
 */
public class UpdatePurchaseOrderExecuter extends Executer {
    
    private static Logger logger = Logger.getLogger(UpdatePurchaseOrderExecuter.class);

    /**
     * Order to be saved. It is assigned only after every item check has passed, so it stays null
     * when the constructor returns early.
     */
    private PurchaseOrderVO purchaseOrder = null;
    /**
     * Built from the account in the constructor and reused by execute for change-order lookup and
     * header saves.
     */
    private PurchaseOrderDao dao = null;
    /**
     * Item numbers already seen in the submitted order. It is cleared before the item loop, so two
     * items both numbered 001 throw DUPLICATE_KEY_ITEM. The numbers are compared as exact strings,
     * so 001 and 1 count as different.
     */
    private HashSet set = new HashSet();

    /**
     * Filled only when the new status is OPEN, so it stays empty for every other target status.
     * execute uses its emptiness to choose between a header-only save and recomputing part on
     * order.
     */
    private HashMap map = new HashMap(); // old purchase order items by pk
    /**
     * Shared across iterations of setWOPartDetail. It is re-read from the work order whenever a
     * submitted reference targets a W order, then incremented once for each issue row added.
     */
    private Short maxWoisKey = null; // the max item number of work order item issues
    /**
     * Status stored before this update. It is non-null whenever purchaseOrder is set, because a
     * null status makes the constructor return first; execute branches on it without a null check.
     */
    private String oldStatus = null;
    /**
     * Starts with every stored item and loses each submitted item once that item is validated. The
     * items that remain are the ones the edit drops, whose reference docs saveRefDoc1 and execute
     * clear. Removal relies on PurchaseOrderItemVO.equals.
     */
    private HashSet<PurchaseOrderItemVO> oldPoi = new HashSet<PurchaseOrderItemVO>(); // old PurchaseOrderItems
    private AccountAPPrepayDao apPrepayDao = null;
    /**
     * Prepay record for the order's appNumber. checkPrepay loads it and may reduce it, and execute
     * saves it only when needUpdateApPrepay is true.
     */
    private ApPrepay apPrepay = null;
    private boolean needUpdateApPrepay = false;
    
    /**
     * True when this update applies an approved change. It stops a new change approval from being
     * created, clears hold, and enables collecting work order reference removals.
     */
    private boolean isApproval = false;
    // work order RefDoc removals recorded when approving a change
  	private List<RemovePORefDocAgent> removePORefDocAgent;

    /**
     * Plain update: delegates with isApproval false. An OPEN order under change-approval settings
     * therefore gets a change approval created, and execute skips the reference doc one sync and
     * the release of dropped items.
     */
    public UpdatePurchaseOrderExecuter(PurchaseOrderVO vo, 
    		BB2Account account) throws BizException {
        this(vo, false, account);
    }
    
    /**
     * The order of steps matters. The optimistic lock and status read come first, and item
     * validation fills set, map and oldPoi. purchaseOrder is assigned only after the item checks,
     * and the approval handling and checkPrepay need purchaseOrder and oldStatus already set.
     */
    public UpdatePurchaseOrderExecuter(PurchaseOrderVO vo, boolean isApproval,
    		BB2Account account) throws BizException {

    	// The DAOs below and the helper methods use getAccount, so the account is set before
    	// anything else.
    	this.setAccount(account);
    	
        dao = new PurchaseOrderDao(this.getAccount());
        apPrepayDao = new AccountAPPrepayDao(account);
        this.isApproval = isApproval;
        // The check items form begin
        this.append(new NotNullChecker("PURCHASE_ORDER", vo)).append(new NotNullChecker("CURRENCY", vo.getCurrency())).
            append(new IsPurchaseOrderExistChecker("PURCHASE_ORDER", vo.getPurchaseOrderNumber()));
                
        // The debit account is upper-cased and checked only when one is given; an empty debit
        // account skips both steps.
        if (BB2Util.isNotEmptyString(vo.getDebitAccount())) {
            this.append(new ToUpcaseTextFilter(vo, "ACCOUNT_NUMBER", "setDebitAccount", vo.getDebitAccount())).
                append(new AccountNumberExistChecker("ACCOUNT_NUMBER", vo.getDebitAccount()));
        }
        // A company unit of 0 or an empty one skips the unit checks. The unit/account pair is
        // checked only when a debit account is also present.
        if (BB2Util.isNotEmptyString(vo.getCompanyUnitId()) && !vo.getCompanyUnitId().equalsIgnoreCase("0")) {
            this.append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", vo.getCompanyUnitId()));
            if (BB2Util.isNotEmptyString(vo.getDebitAccount())) {
                this.append(new CompanyUnitAccountExistChecker("COMPANY_UNIT_ACCOUNT", 
                        new CompanyUnitAccountPK(vo.getCompanyUnitId(), vo.getDebitAccount())));
            }
        } 
        
     // check whether the purchaseOrder has been changed by others.
        int vension = this.getPurchaseOrderLastChangeTimes(vo.getPurchaseOrderNumber());
        // Optimistic lock: the stored counter must equal the one the client loaded. For example,
        // stored 5 against submitted 4 means another save happened in between, so the edit is
        // rejected before any item work.
        if (vension != vo.getLastChangeTimes()) {
        	throw new BizException("PURCHASE_ORDER", BIZReason.SOMEONE_ELSE_HAVE_UPDATED_IT);
        }
        
        try {
        	
        	// if oldStatus is null, the order no longer exists in db.
            this.oldStatus = dao.getPurchaseOrderStatus(vo.getPurchaseOrderNumber().toUpperCase());
            // Returning here leaves purchaseOrder null, which makes execute return null without
            // writing anything.
            if(this.oldStatus == null) 
            	return;

            //check if update permission
            this.append(new BizboxUserUpdateClosedOrderChecker(
						"USER_PERMISSION", this.oldStatus));

            // The status can't be set to APPROVED by an update
            if (vo.getStatus().equalsIgnoreCase("APPROVED")) {
                // An update may never set the status to APPROVED; this is checked before any
                // stored item is loaded.
                throw new BizException("PURCHASE_ORDER", BIZReason.APPROVED_ACTION_IS_FORBIDDEN_WHEN_UPDATE);
            }
            
            List oldVOList = null;
            // Stored items are read once and used twice: all of them go into oldPoi, and for an
            // OPEN target they are also keyed by pk in map.
            oldVOList = dao.getPurchaseOrderItemPartOnDemand(vo.getPurchaseOrderNumber());
            this.oldPoi.addAll(oldVOList);
            // do complex check when the new status is OPEN
            if(vo.getStatus().equalsIgnoreCase("OPEN")) {
            	if(oldVOList != null && oldVOList.size() > 0) {
                    Iterator its = oldVOList.iterator();
                    while(its.hasNext()) {
                        PurchaseOrderItemVO item = (PurchaseOrderItemVO) its.next();
                        PurchaseOrderItemPK pk = item.getPk();
                        this.map.put(pk, item);
                    }
            	}
            	
                // oldItems = map clone
                HashMap remainPOitems = (HashMap)this.map.clone();
                Iterator it = vo.getPurchaseOrderItem().iterator();
            	// map is not changed inside the loop, so the isEmpty test only stops the loop when
            	// there were no stored items. Submitted items with new pks are skipped here.
            	while (it.hasNext() && !this.map.isEmpty()) {
                    PurchaseOrderItemVO item = (PurchaseOrderItemVO)it.next();
                    PurchaseOrderItemVO oldItemVo = (PurchaseOrderItemVO)this.map.get(item.getPk());
                    if(oldItemVo == null)
                    	continue;

                    remainPOitems.remove(item.getPk());
                    BB2Part newPart = new BB2Part(item.getPartNumber().toUpperCase(), item.getPartType().toUpperCase(), item.getPartFrom().toUpperCase());
                    BB2Part oldPart = new BB2Part(oldItemVo.getPartNumber().toUpperCase(), oldItemVo.getPartType().toUpperCase(), oldItemVo.getPartFrom().toUpperCase());

                    // Changing the part of an item is refused once any of it has been received or
                    // is in SIT. For example, an old item with part A, received 2 and SIT 0,
                    // resubmitted with part B, gives 2+0 != 0 and throws.
                    if (!newPart.equals(oldPart) && oldItemVo.getQuantityReceived().add(oldItemVo.getSitQty()).compareTo(BigDecimal.ZERO) != 0) {
                        throw new BizException("PURCHASE_ORDER", BIZReason.PURCHASE_ORDER_ALREADY_RECEIVED, vo.getPurchaseOrderNumber());
                    }
                }
            	
            	// if some removed items have been received or are in SIT, throw exception
            	if(remainPOitems != null && !remainPOitems.isEmpty()) {
                    Iterator its = remainPOitems.keySet().iterator();
                    while(its.hasNext()) {
                        PurchaseOrderItemVO oldItemVo = (PurchaseOrderItemVO)remainPOitems.get(its.next());
                        // A removed item with received plus SIT quantity other than zero, such as
                        // 0 received and 3 in SIT, blocks the update. The error names the item as
                        // order.item.
                        if (oldItemVo != null && oldItemVo.getQuantityReceived().add(oldItemVo.getSitQty()).compareTo(BigDecimal.ZERO) != 0) {
                            throw new BizException("PURCHASE_ORDER_ITEM", BIZReason.PURCHASE_ORDER_ITEM_ALREADY_RECEIVED_OR_IN_SIT, 
                            		(oldItemVo.getPk().getPurchaseOrderNumber() + "." + oldItemVo.getPk().getPurchaseOrderItemNumber()));
                        }
                    }
                }
            }
        	
            // Each text filter is given vo and the name of the setter for its field, and is paired
            // with the checker for that same field.
            this.append(new ToUpcaseTextFilter(vo, "ACCOUNT_PAID_NET_SET", "setApNetSet", vo.getApNetSet())). 
	            append(new CharacterChecker("ACCOUNT_PAID_NET_SET", vo.getApNetSet())).
	            append(new ToUpcaseTextFilter(vo, "ACCOUNT_PAID_TAX_SET", "setApTaxSet", vo.getApTaxSet())).
	            append(new CharacterChecker("ACCOUNT_PAID_TAX_SET", vo.getApTaxSet())).
	            append(new ToUpcaseTextFilter(vo, "VENDOR_ID", "setVendorId", vo.getVendorId())).
	            append(new AddressIdDeletedChecker("VENDOR_ID", vo.getVendorId())).
	            append(new AddressIdIsVendorChecker("VENDOR_ID", vo.getVendorId())).
	            append(new ToUpcaseTextFilter(vo, "BILL_TO_ID", "setBillToId", vo.getBillToId())).
	            append(new AddressIdDeletedChecker("BILL_TO_ID", vo.getBillToId())).
	            append(new AddressIdExistChecker("BILL_TO_ID", vo.getBillToId())).
	            append(new ToUpcaseTextFilter(vo, "SHIP_TO_ID", "setShipToId", vo.getShipToId())).
	            append(new AddressIdDeletedChecker("SHIP_TO_ID", vo.getShipToId())).
	            append(new AddressIdExistChecker("SHIP_TO_ID", vo.getShipToId())).
	            append(new ToUpcaseTextFilter(vo, "PROJECT", "setProjectName", vo.getProjectName()));

            // lock this field when vendor locked
            String vendorId = dao.getPurchaseOrderVendorId(vo.getPurchaseOrderNumber().toUpperCase());
            // The vendor lock is checked only when the vendor changes. The stored id is trimmed
            // and compared case-insensitively, so keeping a locked vendor adds no lock check.
            if(!vendorId.trim().equalsIgnoreCase(vo.getVendorId()))
            	this.append(new VendorLockedChecker("VENDOR_ID", vo.getVendorId()));
            
            // if the status is NOT APPROVED, clear approved_by and approved_date information.
            if (vo.getStatus().equalsIgnoreCase("NOT APPROVED")) {
                // NotEmptyStringFilter gets an empty default for approved-by, while the approved
                // date is cleared directly on vo.
                this.append(new NotEmptyStringFilter(vo, "APPROVED_BY", "setApprovedBy", vo.getApprovedBy(), ""));
                vo.setApprovedDate(null);
            }
            // The incoterm is upper-cased and checked only when it is non-empty; an absent
            // incoterm passes unchecked.
            if (vo.getIncoterm() != null && !vo.getIncoterm().equals("")) {
                this.append(new ToUpcaseTextFilter(vo, "INCOTERM", "setIncoterm", vo.getIncoterm())).append(new IncotermExistChecker("INCOTERM", vo.getIncoterm()));
            }
        	this.append(new DefaultLanguageFilter(vo, "LANGUAGE", "setLanguage", vo.getLanguage()));
        	this.append(new NotNullChecker("PURCHASE_ORDER_DATE", vo.getPoDate()));
            
            // Reset so that duplicate detection in the item loop starts empty for this order.
            this.set.clear();
            Collection purchaseOrderItems = vo.getPurchaseOrderItem();
            
			try {
				// CommonUtil.checkStatus gets the old status and the submitted items. Any
				// exception it raises, of any type, is wrapped into a BizException.
				CommonUtil.checkStatus(vo, oldStatus, purchaseOrderItems, false);
			} catch (Exception e) {
				throw new BizException(e);
			}
			
			Iterator it = purchaseOrderItems.iterator();
			while (it.hasNext()) {
				PurchaseOrderItemVO item = (PurchaseOrderItemVO) it.next();
				// Per-item null, pk and item number checks are appended before the item's own
				// fields are read below.
				this.append(new NotNullChecker("PURCHASE_ORDER_ITEM", item)).

						append(new NotNullChecker("PURCHASE_ORDER_ITEM_PK",
								item.getPk())).

						append(
								new LegalPurchaseOrderItemNumberChecker(
										"PURCHASE_ORDER_ITEM_NUMBER", item
												.getPk()
												.getPurchaseOrderItemNumber()));

				// Every item pk must belong to this order, compared case-insensitively. An item
				// from another order aborts the whole update.
				if (!item.getPk().getPurchaseOrderNumber().equalsIgnoreCase(
						vo.getPurchaseOrderNumber())) {
					throw new BizException("PURCHASE_ORDER_ITEM",
							BIZReason.NOT_RIGHT_PURCHASE_ORDER_ITEM);
				}

				if (set.contains(item.getPk().getPurchaseOrderItemNumber())) {
					throw new BizException("PURCHASE_ORDER_ITEM",
							BIZReason.DUPLICATE_KEY_ITEM);
				}

				set.add(item.getPk().getPurchaseOrderItemNumber());

				// Part number, type and revision are normalised. PartTypeNullEmptyFilter is
				// appended ahead of the upper-case filter and the existence check for the type.
				this.append(
						new PurchaseOrderItemStatusChecker(
								"PURCHASE_ORDER_ITEM_STATUS", item)).

						append(
								new ToUpcaseTextFilter(item, "PART_NUMBER",
										"setPartNumber", item.getPartNumber()))
						.
						append(
								new LegalPartNumberChecker("PART_NUMBER", item
										.getPartNumber())).

						append(
								new PartTypeNullEmptyFilter(item, "PART_TYPE",
										"setPartType", item.getPartType())).
						append(
								new ToUpcaseTextFilter(item, "PART_TYPE",
										"setPartType", item.getPartType())).
						append(
								new PartTypeExistChecker("PART_TYPE", item
										.getPartType())).

						append(
								new ToUpcaseTextFilter(item, "REVISION",
										"setRevision", item.getRevision()));
				// Reference docs of kind two are validated only on items that are not CLOSED.
				if (item.getRefDocTwoes() != null
						&& !item.getStatus().trim().equalsIgnoreCase("CLOSED")) {
					Iterator irfs = item.getRefDocTwoes().iterator();
					while (irfs.hasNext()) {
						RefdocVO irf = (RefdocVO) irfs.next();
						boolean isOpen = false;
						String toOrderNumber = irf.getTorderNumber();
						String toOrderItemNumber = irf.getTitemNumber();
						// Only targets starting with W are checked against the work order; other
						// targets pass here.
						if (toOrderNumber.trim().toUpperCase().startsWith("W")) {
							isOpen = this
									.isWorkOrderOpen(new WorkOrderItemPK(
											toOrderNumber, toOrderItemNumber));
							// A non-open or missing work order item is accepted when the reference
							// qty is zero or not below the received quantity. For example, qty 3
							// with 5 received throws, while qty 5 with 5 received passes.
							if (!isOpen
									&& irf.getQty().compareTo(BigDecimal.ZERO) > 0
									&& irf.getQty().compareTo(
											item.getQuantityReceived()) < 0) {
								throw new BizException(
										"REFERENCE_DOC",
										BIZReason.WORK_ORDER_ITEM_NOT_OPEN,
										(toOrderNumber + "." + toOrderItemNumber));
							}
						}
					}

				}

				// if part is not NA, check that the part or tool exists
				if (!item.getPartNumber().equalsIgnoreCase("NA")) {
					// Existence checks apply only to the INVENTORY and TOOL ROOM sources. Any
					// other source, or part number NA, adds no check.
					if (item.getPartFrom().equalsIgnoreCase("INVENTORY")) {
						this.append(
								new PartExistChecker("PART", new PartPK(item
										.getPartNumber(), item.getPartType())))
								.
								append(
										new PartDeletedChecker("PART",
												new PartPK(
														item.getPartNumber(),
														item.getPartType())));
					} else if (item.getPartFrom()
							.equalsIgnoreCase("TOOL ROOM")) {
						this.append(
								new ToolExistChecker("TOOL",
										new PartPK(item.getPartNumber(), item
												.getPartType()))).
								append(
										new ToolInactiveChecker("TOOL",
												new PartPK(item
														.getPartNumber(), item
														.getPartType())));
					}
				}

				// set arrive_date when date_required and delay_days are not null
				if (item.getDateRequired() == null)
					item.setDateRequired(new Date()); // set date_required as current_date
				// make delay day not less than 0
				item.setDelayDays(item.getDelayDays() < 0 ? 0 : item
						.getDelayDays());
				// recompute arrive_date
				item.setArriveDate(BB2Util.getDateAfter(item.getDateRequired(),
						item.getDelayDays()));

				// Manufacturer name, part number and change flag are normalised. mfg and mpn may
				// still be overwritten from the manufacturer list below.
				this.append(new ToUpcaseTextFilter(item, "MANUFACTURER_NAME",
						"setMfg", item.getMfg())).
						append(
								new ToUpcaseTextFilter(item,
										"MANUFACTURER_PART_NUMBER", "setMpn",
										item.getMpn())).

						append(
								new ToUpcaseTextFilter(item,
										"CHANGE_MANUFACTURER",
										"setChangeMfg", item.getChangeMfg()))
						.
						append(
								new CharacterChecker("CHANGE_MANUFACTURER",
										item.getChangeMfg()));

				// All items have to closed when status of purchaseOrder is CLOSED.
				if (item.getStatus().equalsIgnoreCase("CLOSED")
						&& item.getQuantityOrdered()
								.subtract(item.getSitQty()).compareTo(
										item.getQuantityReceived()) != 0) {
					// A CLOSED item must be fully settled, meaning ordered minus SIT equals
					// received. For example, ordered 10, SIT 2, received 8 passes, while received
					// 7 throws.
					throw new BizException(
							("PURCHASE_ORDER_ITEM: " + item.getPk()
									.getPurchaseOrderItemNumber()),
							BIZReason.CLOSED_OBJECT_CAN_NOT_ALLOWED_IF_ITEM_NOT_FINISHED);
				}

				// qty_received can not more than (qty_ordered - sit_qty).
				// or sit_qty can not more than (qty_ordered - qty_received)
				if (item.getQuantityOrdered().subtract(item.getSitQty())
						.compareTo(item.getQuantityReceived()) < 0) {
					// Received may not exceed ordered minus SIT. For example, ordered 10, SIT 3,
					// received 8 gives 7 < 8 and throws.
					throw new BizException(
							"PURCHASE_ORDER_ITEM",
							BIZReason.QTY_RECEIVED_CAN_NOT_MORE_THAN_QTY_PURCHASED,
							item.getPk().getPurchaseOrderItemNumber());
				}

				// Set PO MPN
				Iterator ite = item.getPurchaseOrderItemManufacturer()
						.iterator();
				// hash holds manufacturer item numbers for this item only, so the same number may
				// appear again under a different item.
				HashSet hash = new HashSet();
				String manufName = "";
				String manufPartNumber = "";
				while (ite.hasNext()) {
					PurchaseOrderItemManufacturerVO manuf = (PurchaseOrderItemManufacturerVO) ite
							.next();

					this.append(
							new NotNullChecker(
									"PURCHASE_ORDER_ITEM_MANUFACTURER", manuf))
							.

							append(
									new NotNullChecker(
											"PURCHASE_ORDER_ITEM_MANUFACTURER_PK",
											manuf.getPk()));

					// Each manufacturer row must carry this item's own order number and item
					// number.
					if (!manuf.getPk().getPurchaseOrderNumber()
							.equalsIgnoreCase(item.getPk().getPurchaseOrderNumber())
							|| 
						!manuf.getPk().getPurchaseOrderItemNumber().
							equalsIgnoreCase(item.getPk().getPurchaseOrderItemNumber())	
					) {
						throw new BizException(
								"PURCHASE_ORDER_ITEM_MANUFACTURER",
								BIZReason.NOT_RIGHT_PURCHASE_ORDER_ITEM_MANUFACTURER);
					}

					Short itemNumber = manuf.getPk().getItemNumber();
					// A repeated manufacturer item number within one item aborts the update.
					if (hash.contains(new Short(itemNumber.shortValue()))) {
						throw new BizException("PURCHASE_ORDER_ITEM_MANUFACTURER",  BIZReason.DUPLICATE_KEY_ITEM);
					}

					hash.add(new Short(itemNumber.shortValue()));
					// mfg and mpn come from the first manufacturer whose name and part number are
					// both non-empty. Earlier rows keep overwriting them until such a row appears,
					// and later rows are only checked. With no such row, the last row's values
					// remain, and with no rows at all the item's values stay untouched.
					if (!manufName.equalsIgnoreCase("") &&
							!manufPartNumber.equalsIgnoreCase("")) {
						continue;
					}
					manufName = manuf.getManufacturerName();
					manufPartNumber = manuf.getManufacturerPartNumber();

					item.setMfg(manufName);
					item.setMpn(manufPartNumber);
				}

				// item is replaced by what setBB2PartInfo returns, using the order's language, and
				// then by what countAccount returns; the later steps see that object.
				item = dao.setBB2PartInfo(item,
						new BB2Part(item.getPartNumber(), item.getPartType(),
								item.getPartFrom()), vo.getLanguage());
				item = dao.countAccount(item);
				
				// remove common items from oldPoi
				this.oldPoi.remove(item);
			}
			// The header goes through countAccount after all items and the returned object becomes
			// vo. checkPrepay later reads its grant total.
			vo = dao.countAccount(vo);
			
		} catch (DBAccessException ex) {
            // Any database failure while loading or checking is reported as a read error for the
            // order.
            throw new BizException("PURCHASE_ORDER", BIZReason.GET_PURCHASE_ORDER_ERROR);
		}
        // The user name must be non-empty; its filter sets the last change user on vo.
        this.append(new NotEmptyStringChecker("USER_NAME", this.getUserName())).
            append(new UserNameToTrueNameFilter(vo, "USER_NAME", "setLastChangeUser", this.getUserName()));
        vo.setLastChangeDate(new Date());

        // From here on purchaseOrder is non-null, which checkPrepay and execute rely on.
        purchaseOrder = vo;
        
        // Approval content
        if("OPEN".equals(oldStatus) && getCompanySettingsVO().isUseOrderChangeApproval()){
        	// Applies only when the stored status is OPEN and the company uses change approval. A
        	// non-approval edit creates a change approval at once, then sets hold when any WAITING
        	// approval exists for the order.
        	if(!isApproval){
        		this.append(new OrderApprovalExistChecker("PURCHASE_ORDER",vo.getPurchaseOrderNumber(),"PurchaseOrder"));
	        	// The approval request is written here, during construction, before execute is
	        	// ever called.
	        	new AddPurchaseOrderChangeApprovalExecuter(purchaseOrder, this.getAccount()).execute();
				OrderApprovalVO approve = new OrderApprovalVO();
				approve.setOrderNumber(vo.getPurchaseOrderNumber());
				approve.setOrderType("PurchaseOrder");
				approve.setStatus("WAITING");
				try {						
					Collection<OrderApprovalVO> orderList =  new OrderApprovalDao(this.getAccount()).findOrderApprovalByVO(approve , 0, Integer.MAX_VALUE);
					// Hold follows the WAITING approvals found: one waiting record gives true,
					// none gives false.
					if(orderList != null && orderList.size() > 0){
						vo.setHold(true);
					}else{
			        	vo.setHold(false);
			        }
				} catch (DBAccessException e) {
					// A failed approval lookup is reported as a database find error.
					throw new BizException("WORK_ORDER", BIZReason.FIND_DB_ERROR);
				}
        	} else {
        		// An approval run clears hold, since the change is being applied.
        		vo.setHold(false);
        	}
        }
        
        // Must follow the assignment of purchaseOrder, because it reads the order's appNumber and
        // grant total.
        this.checkPrepay();
          
        // Collect work order refdoc removals for deleted or updated items
        if (isApproval) {
            // Reads the order's WAITING approvals and turns their item actions into
            // RemovePORefDocAgent entries for execute to pass to WorkOrderDao. This read happens
            // during construction, before any write in execute.
            OrderApprovalVO approve = new OrderApprovalVO();
			approve.setOrderNumber(vo.getPurchaseOrderNumber());
			approve.setOrderType("PurchaseOrder");
			approve.setStatus("WAITING");
			try {						
				Collection<OrderApprovalVO> orderList =  new OrderApprovalDao(this.getAccount()).findOrderApprovalByVO(approve , 0, Integer.MAX_VALUE);
				if(orderList != null && orderList.size()>0){						
					removePORefDocAgent = new ArrayList<RemovePORefDocAgent>();
					for(OrderApprovalVO orderApprovalVO : orderList){
						if(orderApprovalVO.getItems().isEmpty()) continue;
						for(OrderApprovalItemsVO oaItemVO : orderApprovalVO.getItems()){
							// For a DELETE action, referenceDoc2 holds entries separated by ';',
							// each with five comma-separated fields. Fields one to four feed the
							// PO item, PO number, work order and work order item. Only entries
							// whose third field starts with W become agents, and they use the
							// approval item's original part.
							if (oaItemVO.getAction().equalsIgnoreCase("DELETE")){//delete
								String refDoc = oaItemVO.getReferenceDoc2();
								if (BB2Util.isEmptyString(refDoc)) {
									break;
								}
								String[] refDocs = refDoc.split(";");
								for (String s : refDocs) {
									String[] doc = s.split(",");
									if (doc.length != 5) break;
									if (doc[2].startsWith("W")) {
										RemovePORefDocAgent agent = new RemovePORefDocAgent();
										agent.setPartFrom(oaItemVO.getOriginalPartFrom());
										agent.setPartPK(new PartPK(oaItemVO.getOriginalPartNumber(), oaItemVO.getOriginalPartType()));
										agent.setPoiNumber(doc[0]);
										agent.setPoNumber(doc[1]);
										agent.setWoNumber(doc[2]);
										agent.setWoiNumber(doc[3]);
										removePORefDocAgent.add(agent);
									}
								}
								
							}
							// For an UPDATE action on the submitted item with the same original
							// item number, each stored W reference absent from the approval's list
							// becomes an agent. For example, stored W100.1 and W200.2 with only
							// W100.1 listed gives one agent, for W200.2.
							if (oaItemVO.getAction().equalsIgnoreCase("UPDATE")){//Update
								for(PurchaseOrderItemVO poItemVO : vo.getPurchaseOrderItem()){
									if (poItemVO.getPk().getPurchaseOrderItemNumber().equalsIgnoreCase(oaItemVO.getOriginalOrderItem())) {
										String refDoc = oaItemVO.getReferenceDoc2();
										if (BB2Util.isEmptyString(refDoc)) {
											break;
										}
										String[] refDocs = refDoc.split(";");
										List<Refdoc> refDocTwoes = new RefDocDao(this.getAccount()).getRefDocTwos(poItemVO.getPk().getPurchaseOrderNumber(),
												poItemVO.getPk().getPurchaseOrderItemNumber());
										for (Refdoc refDocPO : refDocTwoes) {
											if (!refDocPO.getTorderNumber().startsWith("W"))
												continue;
											boolean flag = true;
											for (String s : refDocs) {
												String[] doc = s.split(",");
												if (doc.length!=5) break;
												if (refDocPO.getTorderNumber().equalsIgnoreCase(doc[2]) && refDocPO.getTitemNumber().equalsIgnoreCase(doc[3])) {
													flag = false;
													break;
												}
											}
											if (flag) {
												RemovePORefDocAgent agent = new RemovePORefDocAgent();
												agent.setPartFrom(poItemVO.getPartFrom());
												agent.setPartPK(new PartPK(poItemVO.getPartNumber(), poItemVO.getPartType()));
												agent.setPoiNumber(poItemVO.getPk().getPurchaseOrderItemNumber());
												agent.setPoNumber(poItemVO.getPk().getPurchaseOrderNumber());
												agent.setWoiNumber(refDocPO.getTitemNumber());
												agent.setWoNumber(refDocPO.getTorderNumber());
												removePORefDocAgent.add(agent);
											}
										}
									}
								}
							}
						}
					}
				}
			} catch (DBAccessException e) {
				// A failed approval or reference lookup is reported as a database find error.
				throw new BizException("WORK_ORDER", BIZReason.FIND_DB_ERROR);
			}
		}
        
    }

    /**
	 * Subtract the specific amount from the prepay VO
	 * 
	 * @param amount
	 */
	private void substractApPrepay(BigDecimal amount) {
		// Takes amount off the header prepay, the prepay due and the order's prepay, then off the
		// items in order. Each item gives up at most its prepay minus its GL part. For example,
		// 150 spread over items with 100 and 80 available lowers the first by 100, leaving 50,
		// then the second by 50, and the loop stops.
		apPrepay.setApPrepay(apPrepay.getApPrepay().subtract(amount));
		apPrepay.setApPrepayDue(apPrepay.getApPrepayDue().subtract(amount));
		purchaseOrder.setApPrepay(purchaseOrder.getApPrepay().subtract(amount));

		Iterator<ApPrepayItem> it = apPrepay.getApPrepayItem().iterator();
		while (it.hasNext()) {
			ApPrepayItem item = it.next();
			BigDecimal itemAmount = item.getAppiPrepay().subtract(
					item.getAppiPrepayGl());
			// The test is strictly greater, so an item holding exactly the remaining amount takes
			// the else branch and leaves amount at zero for the items that follow.
			if (itemAmount.compareTo(amount) > 0) {
				item.setAppiPrepay(item.getAppiPrepay().subtract(amount));
				item
						.setAppiPrepayDue(item.getAppiPrepayDue().subtract(
								amount));
				break;
			} else {
				item.setAppiPrepay(item.getAppiPrepay().subtract(itemAmount));
				item.setAppiPrepayDue(item.getAppiPrepayDue().subtract(
						itemAmount));
				amount = amount.subtract(itemAmount);
			}

		}
	}

	/**
	 * Check whether we will modify the total of ap_prepay in backend. Only when
	 * ap_prepay has been prepaid more than purchase_order's total, the prepay
	 * is reduced and marked for update.
	 */
	private void checkPrepay() throws BizException {
		try {
			// if purchase order has no appNumber, we do not care about prepays.
			if(!BB2Util.isNotEmptyString(purchaseOrder.getAppNumber()))
				return;

			// A missing prepay record leaves apPrepay null and needUpdateApPrepay false, so
			// execute saves nothing for it.
			apPrepay = apPrepayDao.getApPrepayPoByPK(purchaseOrder.getAppNumber());
			if (apPrepay != null) {
				// The GL-posted prepay may not exceed the new grand total; for example, GL 900
				// against a total of 800 throws.
				if (apPrepay.getApPrepayGl().compareTo(
						purchaseOrder.getGrantTotal()) > 0) {
					throw new BizException("PURCHASE_ORDER",BIZReason.AP_PREPAY_PAID_BIGGER_THAN_PO_TOTAL);
				}

				apPrepay.setPoTotal(purchaseOrder.getGrantTotal());
				// Excess prepay is trimmed back to the total. For example, prepay 1000, GL 300 and
				// total 800 give an amount of 200, so the prepay ends at 800 and execute saves it.
				if (apPrepay.getApPrepay().compareTo(
						purchaseOrder.getGrantTotal()) > 0) {
					BigDecimal amount = apPrepay.getApPrepay().subtract(
							purchaseOrder.getGrantTotal());
					needUpdateApPrepay = true;
					this.substractApPrepay(amount);
				}
			}
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
	}

    /**
     * Applies the writes prepared by the constructor in this order: PO message, reference doc one
     * sync, part on order and header by old status, release of dropped items' references, prepay,
     * then work order reference removals.
     */
    @Override
    public Object execute() throws BizException {
    	// A null purchaseOrder means the constructor found no stored status and stopped early.
    	if(purchaseOrder == null)
    		return null;
    	
        String result = null;
        // Shared by every part-on-order change below.
        WareHouseInventoryDao inventoryDao = new WareHouseInventoryDao(this.getAccount());
        try{
            result = purchaseOrder.getPurchaseOrderNumber();
            
            // if the po exists in po_message and its change order or vendor changed,
            // change the message status to NEW.
            VgDao vgDao = new VgDao(this.getAccount());
            // A PO message is reset to NEW when the change order differs from the stored one
            // (trimmed, case-insensitive) or when the vendor changes. It is saved only if one of
            // these applies.
            PoMessage poMessage = vgDao.getPoMessagePOByPoNumber(result);
            if(poMessage != null){
            	boolean isUpdate = false;
            	String oldCO = dao.getPurchaseOrderChangeOrder(purchaseOrder.getPurchaseOrderNumber());
            	
            	if(oldCO != null && purchaseOrder.getChangeOrder() != null && 
            			!purchaseOrder.getChangeOrder().trim().equalsIgnoreCase(oldCO)){
            		poMessage.setStatus("NEW");
            		isUpdate = true;
            	}
            	if(!poMessage.getVendorId().equalsIgnoreCase(purchaseOrder.getVendorId())){
            		poMessage.setVendorId(purchaseOrder.getVendorId());
            		poMessage.setStatus("NEW");
            		isUpdate = true;
            	}
            		
            	if(isUpdate)
            		vgDao.updatePoMessage(poMessage);
            }
            
            // While a change approval is pending (old status OPEN, setting on, not an approval
            // run), reference doc ones stay as stored; otherwise saveRefDoc1 syncs them.
            if ("OPEN".equals(oldStatus) && getCompanySettingsVO().isUseOrderChangeApproval() && !isApproval){
            	//nothing
            } else {
            	this.saveRefDoc1();
            }
            
            // if oldStatus is closed, need to change the purchase order also.
            // purchase order item will not change, because they are finished
            if(oldStatus.equalsIgnoreCase("CLOSED") && !this.map.isEmpty() || oldStatus.equalsIgnoreCase("CANCELLED")){
            	// no changes
            	dao.updatePurchaseOrder(purchaseOrder);
            } else if(oldStatus.equalsIgnoreCase("OPEN") || (oldStatus.equalsIgnoreCase("CLOSED") && this.map.isEmpty())){
               // We consider the following status transfers:
            	
               // OPEN->OPEN
               // OPEN->NOT APPROVED
               // OPEN->CANCELLED
               // OPEN->CLOSED
            	             	
               // CLOSED -> CLOSED
               // CLOSED -> OPEN
               // CLOSED -> NOT APPROVED
               // CLOSED -> APPROVED
               
               // First, remove old items for part on order
            	Iterator it = this.map.values().iterator();
                while (it.hasNext()) {
                    PurchaseOrderItemVO item = (PurchaseOrderItemVO)it.next();
                    BB2Part part = new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom());
                    // AddRawPartInventoryExecuter runs for the same part before each part-on-order
                    // change.
                    new AddRawPartInventoryExecuter(part,this.getAccount()).execute();
                    inventoryDao.subtractPartOnOder(item);
                }
            	
                // Second, add part on order for the current items
            	it = purchaseOrder.getPurchaseOrderItem().iterator();
                while (it.hasNext()) {
                    PurchaseOrderItemVO item = (PurchaseOrderItemVO)it.next();
                    BB2Part part = new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom());
                    new AddRawPartInventoryExecuter(part,this.getAccount()).execute();
                    inventoryDao.addPartOnOder(item);
                    // setWOPartDetail runs before the header save, so the part it reads back for
                    // the item is still the one stored before this update.
                    this.setWOPartDetail(item);
                }
                
                // got to save the header of purchase_order
                dao.updatePurchaseOrder(purchaseOrder);  
            	            	
            } else if (oldStatus.equalsIgnoreCase("NOT APPROVED")){
            	// We consider the following status transfers:
            	
            	// NOT APPROVED -> OPEN, CLOSED, APPROVED, CANCELLED
            	        	
            	Iterator it = purchaseOrder.getPurchaseOrderItem().iterator();
                // Every submitted item is visited once, whatever the new status.
                while (it.hasNext()) {
                    PurchaseOrderItemVO item = (PurchaseOrderItemVO)it.next();                    
                	// Part on order is added only when the new status is APPROVED or OPEN; the
                	// reference sync below runs for every item.
                	if(purchaseOrder.getStatus().equalsIgnoreCase("APPROVED") || purchaseOrder.getStatus().equalsIgnoreCase("OPEN")){
                        BB2Part part = new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom());
                        new AddRawPartInventoryExecuter(part,this.getAccount()).execute();
                        inventoryDao.addPartOnOder(item);
                	}
                    
                   // Called before the status change below, so it sees the item's submitted
                   // status.
                   setWOPartDetail(item);
                   
                   // close the item when it is fully received
                   if(item.getQuantityOrdered().compareTo(item.getQuantityReceived()) == 0
                   		&& !item.getStatus().equalsIgnoreCase("CANCELLED")
                   		&& !item.getStatus().equalsIgnoreCase("NOT APPROVED")){
                	   // A fully received item, such as ordered 10 and received 10, is closed
                	   // unless it is CANCELLED or NOT APPROVED. The change is made before
                	   // updatePurchaseOrder saves the order.
                	   item.setStatus("CLOSED");
                   }
                }
                
            	// Then clear the order boilerplates and save the purchase order
                new OrderBoilerplateDao(this.getAccount()).deleteOrderBPByOrderNumber(purchaseOrder.getPurchaseOrderNumber());
                // The order's boilerplates are deleted just before the order is saved.
                dao.updatePurchaseOrder(purchaseOrder);            	
            }
            
            // Same pending-approval test as above: dropped items keep their references while the
            // change waits for approval.
            if ("OPEN".equals(oldStatus) && getCompanySettingsVO().isUseOrderChangeApproval() && !isApproval){
            	//nothing
            } else {
	            for (PurchaseOrderItemVO item : oldPoi) {
	                // Dropped items go through the same sync. If they carry no kind-two reference
	                // docs, every stored one for them falls into the delete case.
	                setWOPartDetail(item);
	            }
            }
            
            // Set only by checkPrepay when the prepay exceeded the grand total.
            if(needUpdateApPrepay) {
            	apPrepayDao.updateAppByPo(apPrepay);                
            }
            
            // Agents exist only for approval runs that found WAITING approvals in the constructor.
            if (isApproval){//update work order item reference doc
            	if (removePORefDocAgent!=null && removePORefDocAgent.size() > 0) {
					for(RemovePORefDocAgent agent : removePORefDocAgent){
						    new WorkOrderDao(this.getAccount()).updateWorkOrderItemRefDoc(agent);
					}
				}
			}
            
            return result;
        } catch (DBAccessException ex) {
            ex.printStackTrace();
            // Any database failure during the writes becomes a BizException; writes already issued
            // are not undone here.
            throw new BizException(ex);
        }
    }

    /**
     * This function will update the refdoc and work_order_issues for this po item
     * 
     * @param item
     * @throws BizException
     */
    private void setWOPartDetail(PurchaseOrderItemVO item) throws BizException {
        // Syncs the item's stored kind-two references with the submitted ones by key (from order,
        // from item, to order, to item). For W targets it keeps the matching work order item issue
        // rows and on-demand quantities in step.
        try {
        	RefDocDao dao = new RefDocDao(this.getAccount());
            WorkOrderDao woDao = new WorkOrderDao(this.getAccount());            
            HashMap<BB2RefdocPK,RefdocVO> newRef2Map = new HashMap<BB2RefdocPK,RefdocVO>();
            HashMap<BB2RefdocPK,Refdoc> oldRef2Map = new HashMap<BB2RefdocPK,Refdoc>();
            HashSet<BB2RefdocPK> pkset = new HashSet<BB2RefdocPK>();      
            
            // Get new reference doc two map
            if (item.getRefDocTwoes() != null && !item.getRefDocTwoes().isEmpty()) {
                Iterator<RefdocVO> it = item.getRefDocTwoes().iterator();
                while (it.hasNext()) {
                	RefdocVO i = it.next();
                	
                	// References to W, P, MP and S (not SH) orders are kept only
                	// when they are linked to an existing order.
                	if (i != null && i.getTorderNumber() != null && 
                			!"".equals(i.getTorderNumber().trim()) &&
                					i.getTitemNumber() != null &&
                					!"".equals(i.getTitemNumber().trim())) {
                		// Only entries with a non-blank target order and item are taken. Each is
                		// tied to this PO item, its target is trimmed and upper-cased, and a null
                		// or negative qty becomes 0.
                		i.setForderNumber(item.getPk().getPurchaseOrderNumber());
                		i.setFitemNumber(item.getPk().getPurchaseOrderItemNumber());
                		i.setTorderNumber(i.getTorderNumber().trim().toUpperCase());
                		i.setTitemNumber(i.getTitemNumber().trim().toUpperCase());
                		i.setQty(i.getQty() == null || i.getQty().compareTo(BigDecimal.ZERO) < 0 ? BigDecimal.ZERO : i.getQty());
                		
                		// && binds tighter than ||, so an entry is kept when its target is none of
                		// W, P, MP or S (SH counts as not S), or else when CommonUtil reports it
                		// linked to an existing order. For example, SH12 and X5 are kept at once,
                		// while S12 is kept only if linked.
                		if (!i.getTorderNumber().startsWith("W")
    							&& !i.getTorderNumber().startsWith("P")
    							&& !i.getTorderNumber().startsWith("MP")
    							&& (!i.getTorderNumber().startsWith("S") || i
    									.getTorderNumber().startsWith("SH"))
    							|| 
    							CommonUtil.isRefDocLinkedToExistOrder(i, this.getSystem()) ) {
                			newRef2Map.put(new BB2RefdocPK(i.getForderNumber(), i.getFitemNumber(), i.getTorderNumber(), i.getTitemNumber()), i);
                		}                		
                	}                   
                }
            }
            pkset.addAll(newRef2Map.keySet());  
            // Get an old reference doc two map...
            List<Refdoc> oldRef2 = dao.getRefDocTwos(item.getPk().getPurchaseOrderNumber(),item.getPk().getPurchaseOrderItemNumber());
            // Stored entries get the same filter; those failing it are deleted at once and take no
            // further part in the sync.
            for(Refdoc i : oldRef2){
            	// Delete old references to W, P, MP and S (not SH) orders that are not linked to an existing order
        		if (!i.getTorderNumber().startsWith("W")
						&& !i.getTorderNumber().startsWith("P")
						&& !i.getTorderNumber().startsWith("MP")
						&& (!i.getTorderNumber().startsWith("S") || i
								.getTorderNumber().startsWith("SH"))
						|| 
						CommonUtil.isRefDocLinkedToExistOrder(i, this.getSystem()) ) {
        			oldRef2Map.put(new BB2RefdocPK(i.getForderNumber(), i.getFitemNumber(), i.getTorderNumber(), i.getTitemNumber()), i);
        		} else {
        			dao.deleteRefdocPo(i);
        		}
            }
            // Keys from both maps are processed once each, so each key lands in exactly one of the
            // add, update or delete cases.
            pkset.addAll(oldRef2Map.keySet());
            for(BB2RefdocPK rpk : pkset){
            	RefdocVO ref2Vo = newRef2Map.get(rpk);
            	Refdoc oldRefDocPo = oldRef2Map.get(rpk);  
            	// The submitted row takes the Ii of a stored row with the same key, or none when
            	// the row is new.
            	if(ref2Vo != null){
            		if(oldRefDocPo != null){
            			ref2Vo.setIi(oldRefDocPo.getIi());
            		}else{
            			ref2Vo.setIi(null);
            		}	
            	}
            	BB2Part part = new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom());
            	boolean isNa = item.getPartNumber().trim().equalsIgnoreCase("NA");
            	// The part currently stored for this po item
            	BB2Part oldPart = new PurchaseOrderDao(this.getAccount()).getPoItemPart(item.getPk());
            	// For example, a highest stored issue number of 4 makes the next added issue 5; a
            	// work order item with no issues starts from 0.
            	if(ref2Vo != null && ref2Vo.getTorderNumber().trim().toUpperCase().startsWith("W")){	
            		WorkOrderItemPK woItemPk = new WorkOrderItemPK(ref2Vo.getTorderNumber(), ref2Vo.getTitemNumber());
            		maxWoisKey = woDao.getWorkOrderItemIssueMaxItemNumber(woItemPk);
            		if (maxWoisKey == null) maxWoisKey = (short) 0;
            	}
            	if (oldRefDocPo == null && ref2Vo == null) {
        			System.out.println("NULL CHECK: ALL NULL");

            	// old null and new not null --> add
        		} else if (oldRefDocPo == null && ref2Vo != null) {
        			System.out.println("add:" + ref2Vo.getTorderNumber() + "." + ref2Vo.getTitemNumber());
        			// Items that are NOT APPROVED or CLOSED only get the reference row; the work
        			// order is not touched.
        			if (item.getStatus().trim().equalsIgnoreCase("NOT APPROVED")
        					|| item.getStatus().trim().equalsIgnoreCase("CLOSED")) {
        				dao.addRefdoc(ref2Vo);
        				continue;
        			}
        			if (ref2Vo.getTorderNumber().trim().toUpperCase().startsWith("W")) {
        				System.out.println("check point 2");
                		WorkOrderItemPK woItemPk = new WorkOrderItemPK(ref2Vo.getTorderNumber(), ref2Vo.getTitemNumber());
                		// The existing issue is looked up by part, work order item and the
                		// reference text made of PO number, a dot and the item number.
                		boolean alreadyInPartDetail = 
                			woDao.isPartAlreadyExistInPartDetail(part, woItemPk, ref2Vo.getForderNumber() + "." + ref2Vo.getFitemNumber());
                		// EXIST --> UPDATE:
            			if (alreadyInPartDetail) {
            				System.out.println("check point 3");
            				System.out.println("add new:no change: already in partDetail");
            				WorkOrderItemIssue po = woDao.getWorkOrderItemIssueItem(part, woItemPk, ref2Vo.getForderNumber() + "." + ref2Vo.getFitemNumber());
            				po.setReferenceDoc1(ref2Vo.getForderNumber() + "." + ref2Vo.getFitemNumber());
                			// For an NA part the issue carries quantity, cost and description
                			// itself: the reference qty when positive, else ordered minus
                			// received. For example, ordered 10, received 4 and qty 0 give 6, with
                			// linkOrRef 0. A real part keeps its issue values and is marked
                			// linkOrRef 1.
                			if (isNa) {
                				System.out.println("check point 4");
                				po.setQuantity(ref2Vo.getQty() != null && ref2Vo.getQty().compareTo(BigDecimal.ZERO) > 0 ? ref2Vo.getQty() : item.getQuantityOrdered().subtract(item.getQuantityReceived()));
	                			po.setCost(item.getCostPerUnit());
	                			po.setDescription(item.getDescription());
	                			ref2Vo.setLinkOrRef((short) 0);
                			} else {
                				System.out.println("check point 4.5");
                				ref2Vo.setLinkOrRef((short) 1);
                			}
                			woDao.updateWorkOrderItemIssue(po);
                		// NOT EXIST --> ADD
            			} else {
            				System.out.println("check point 5");
            				System.out.println("check point 6");
            				System.out.println("no change: is NA");
            				boolean isOpen = isWorkOrderOpen(new WorkOrderItemPK(ref2Vo.getTorderNumber(), ref2Vo.getTitemNumber()));
                    		// A new issue is created only for an open work order item. Otherwise
                    		// continue skips this key, so no reference row is added either.
                    		if (!isOpen) continue;
                    		WorkOrderItemIssue po = new WorkOrderItemIssue();
                    		WorkOrderItemIssuePK pk = new WorkOrderItemIssuePK();
                    		pk.setWorkOrderItemNumber(ref2Vo.getTitemNumber());
                    		pk.setWorkOrderNumber(ref2Vo.getTorderNumber());
                    		// Takes the next issue number after the highest one read above.
                    		maxWoisKey = new Short((short)(maxWoisKey.shortValue() + 1));
                    		pk.setItemNumber(maxWoisKey);
                    		po.setPk(pk);
                    		po.setPartNumber(item.getPartNumber());
                    		po.setPartType(item.getPartType());
                    		po.setPartFrom(item.getPartFrom());
                    		po.setDescription(item.getDescription());
                    		if (isNa) {
                    			po.setQuantity(ref2Vo.getQty() != null && ref2Vo.getQty().compareTo(BigDecimal.ZERO) > 0 ? ref2Vo.getQty() : item.getQuantityOrdered().subtract(item.getQuantityReceived()));
                    		} else {
                    			// A real part uses the reference qty, or 0 when it is null; NA
                    			// follows the same rule as in the update of an existing issue.
                    			po.setQuantity(ref2Vo.getQty() != null && ref2Vo.getQty().compareTo(BigDecimal.ZERO) >= 0 ? ref2Vo.getQty() : BigDecimal.ZERO);
                    		}
                    		po.setIssueQuantity(BigDecimal.ZERO);
                    		po.setCost(item.getCostPerUnit());
                    		po.setReferenceDoc1(ref2Vo.getForderNumber() + "." + ref2Vo.getFitemNumber());
                    		woDao.addWorkOrderItemIssuePo(po);
                    		if (!isNa) {
                    			// On-demand quantity grows by the unissued amount, which here is
                    			// the whole quantity because the issued amount is 0.
                    			CommonUtil.addOnDemandQtyOfPart(part.getPartPk(), part.getPartFrom(), po.getQuantity().subtract(po.getIssueQuantity()), this.getSystem());
                    		}
                    		ref2Vo.setLinkOrRef((short) 0);
        				}
        			} 
        			// Reached for non-W targets and for W targets that were linked or added.
        			dao.addRefdoc(ref2Vo);
        			
            	// old not null and new not null --> update
        		} else if (oldRefDocPo != null && ref2Vo != null) {
        			System.out.println("new: update:" + ref2Vo.getTorderNumber() + "." + ref2Vo.getTitemNumber());
        			System.out.println("old: update:" + oldRefDocPo.getTorderNumber() + "." + oldRefDocPo.getTitemNumber());
        			System.out.println("check point 8");
        			if (item.getStatus().trim().equalsIgnoreCase("NOT APPROVED")
        					|| item.getStatus().trim().equalsIgnoreCase("CLOSED")) {
        				// For NOT APPROVED or CLOSED items the stored row is overwritten in place,
        				// keeping its Ii, and the work order is left alone.
        				ref2Vo.setIi(oldRefDocPo.getIi());
        				PVFactory.getInstance().copyVOToPO(ref2Vo, oldRefDocPo);
        				dao.updateRefdoc(oldRefDocPo);
        				continue;
        			}
        			System.out.println("check point 15");
        			// First the old target's issue is released; it is looked up with oldPart, the
        			// part stored before this update.
        			if (oldRefDocPo.getTorderNumber().trim().toUpperCase().startsWith("W")) {
        				System.out.println("check point 16");
                		WorkOrderItemPK woItemPk = new WorkOrderItemPK(oldRefDocPo.getTorderNumber(), oldRefDocPo.getTitemNumber());
                		boolean alreadyInPartDetail = 
                			woDao.isPartAlreadyExistInPartDetail(oldPart, woItemPk, oldRefDocPo.getForderNumber() + "." + oldRefDocPo.getFitemNumber());
                		// EXIST --> Remove Reference Doc1:
            			if (alreadyInPartDetail) {
            				System.out.println("check point 17");
            				WorkOrderItemIssue po = woDao.getWorkOrderItemIssueItem(oldPart, woItemPk, oldRefDocPo.getForderNumber() + "." + oldRefDocPo.getFitemNumber());
            				// NA part: keep only the issued quantity
            				if (po.getPartNumber().trim().equalsIgnoreCase("NA")) {
            					// An NA issue with nothing issued is left as is; otherwise its
            					// quantity shrinks to the issued amount.
            					if (po.getIssueQuantity().compareTo(BigDecimal.ZERO) == 0) {
                    				System.out.println("check point 17.5");
                    			} else {
	            					po.setQuantity(po.getIssueQuantity());
	            					woDao.updateWorkOrderItemIssue(po);
	            				}
            				// The normal part
            				} else {
            					// With linkOrRef 1 only the reference text is cleared. With 0 and
            					// something issued, on-demand drops by the unissued part and the
            					// quantity shrinks to the issued amount. For example, quantity 10
            					// with 4 issued lowers on-demand by 6 and sets quantity 4. With
            					// nothing issued the issue is left unchanged.
            					if (oldRefDocPo.getLinkOrRef() == 1) {
            						po.setReferenceDoc1("");
            						woDao.updateWorkOrderItemIssue(po);
            					} else {
            						if (po.getIssueQuantity().compareTo(BigDecimal.ZERO) == 0) {
                    				} else {
		            					po.setReferenceDoc1("");
		            					CommonUtil.subtractOnDemandQtyOfPart(new PartPK(po.getPartNumber(), po.getPartType()), po.getPartFrom(), po.getQuantity().subtract(po.getIssueQuantity()), this.getSystem());
		            					po.setQuantity(po.getIssueQuantity());
		            					woDao.updateWorkOrderItemIssue(po);
		            				}
            					}
            				}
            			}
        			}
        			// Then the new target is linked as in the add case, using the current part and
        			// trimmed from-numbers.
        			if (ref2Vo.getTorderNumber().trim().toUpperCase().startsWith("W")) {
        				System.out.println("check point 18");
                		WorkOrderItemPK woItemPk = new WorkOrderItemPK(ref2Vo.getTorderNumber(), ref2Vo.getTitemNumber());
                		boolean alreadyInPartDetail = 
                			woDao.isPartAlreadyExistInPartDetail(part, woItemPk, ref2Vo.getForderNumber().trim() + "." + ref2Vo.getFitemNumber().trim());
                		// EXIST --> UPDATE:
            			if (alreadyInPartDetail) {
            				System.out.println("check point 19");
            				WorkOrderItemIssue po = woDao.getWorkOrderItemIssueItem(part, woItemPk, ref2Vo.getForderNumber().trim() + "." + ref2Vo.getFitemNumber().trim());
            				po.setReferenceDoc1(ref2Vo.getForderNumber().trim() + "." + ref2Vo.getFitemNumber().trim());
                			if (isNa) {
                				System.out.println("check point 20");
                				po.setQuantity(ref2Vo.getQty() != null && ref2Vo.getQty().compareTo(BigDecimal.ZERO) > 0 ? ref2Vo.getQty() : item.getQuantityOrdered().subtract(item.getQuantityReceived()));
	                			po.setCost(item.getCostPerUnit());
	                			po.setDescription(item.getDescription());
                			} else {
                				ref2Vo.setLinkOrRef((short) 1);
                			}
                			woDao.updateWorkOrderItemIssue(po);
                		// NOT EXIST --> ADD
            			} else {
	            				System.out.println("check point 21");
                    		System.out.println("check point 22");
                    		WorkOrderItemIssue po = new WorkOrderItemIssue();
                    		WorkOrderItemIssuePK pk = new WorkOrderItemIssuePK();
	                		pk.setWorkOrderItemNumber(ref2Vo.getTitemNumber());
	                		pk.setWorkOrderNumber(ref2Vo.getTorderNumber());
                    		// Takes the next issue number after the highest one read above.
                    		maxWoisKey = new Short((short)(maxWoisKey.shortValue() + 1));
                			pk.setItemNumber(maxWoisKey);
                		
	                		po.setPk(pk);
	                		po.setPartNumber(item.getPartNumber());
	                		po.setPartType(item.getPartType());
	                		po.setPartFrom(item.getPartFrom());
	                		po.setDescription(item.getDescription());
	                		if (isNa) {
	                			po.setQuantity(ref2Vo.getQty() != null && ref2Vo.getQty().compareTo(BigDecimal.ZERO) > 0 ? ref2Vo.getQty() : item.getQuantityOrdered().subtract(item.getQuantityReceived()));
	                		} else {
	                			po.setQuantity(ref2Vo.getQty() != null && ref2Vo.getQty().compareTo(BigDecimal.ZERO) >= 0 ? ref2Vo.getQty() : BigDecimal.ZERO);
	                		}
	                		po.setIssueQuantity(BigDecimal.ZERO);
	                		po.setCost(item.getCostPerUnit());
	                		po.setReferenceDoc1(ref2Vo.getForderNumber().trim() + "." + ref2Vo.getFitemNumber().trim());
	                		ref2Vo.setLinkOrRef((short)0);
	                		woDao.addWorkOrderItemIssuePo(po);
	                		if (!isNa) {
	                			CommonUtil.addOnDemandQtyOfPart(part.getPartPk(), part.getPartFrom(), po.getQuantity().subtract(po.getIssueQuantity()), this.getSystem());
	                		}
            			}
        			}     			
        			// The stored row is updated in place from the submitted values, keeping its
        			// Ii.
        			ref2Vo.setIi(oldRefDocPo.getIi());
        			PVFactory.getInstance().copyVOToPO(ref2Vo, oldRefDocPo);
        			dao.updateRefdoc(oldRefDocPo);
        			
            	// old not null and new is null ---> delete
        		} else if (oldRefDocPo != null && ref2Vo == null) {
        			// For NOT APPROVED items the stored row is deleted without touching the work
        			// order.
        			if(item.getStatus().trim().equalsIgnoreCase("NOT APPROVED")){
            			dao.deleteRefdocPo(oldRefDocPo);
            			continue;
        			}
        			System.out.println("check point 23");
        			if (oldRefDocPo.getTorderNumber().trim().toUpperCase().startsWith("W")) {
        				System.out.println("check point 24");
                		// The issue is looked up with the item's current part, and release follows
                		// the same rules as in the update case.
                		WorkOrderItemPK woItemPk = new WorkOrderItemPK(oldRefDocPo.getTorderNumber(), oldRefDocPo.getTitemNumber());
                		boolean alreadyInPartDetail = 
                			woDao.isPartAlreadyExistInPartDetail(part, woItemPk, oldRefDocPo.getForderNumber() + "." + oldRefDocPo.getFitemNumber());
                		// EXIST --> release the work order issue
            			if (alreadyInPartDetail) {
            				System.out.println("check point 25");
            				WorkOrderItemIssue po = woDao.getWorkOrderItemIssueItem(part, woItemPk, oldRefDocPo.getForderNumber() + "." + oldRefDocPo.getFitemNumber());
            				if (po.getPartNumber().trim().equals("NA")) {
            					if (po.getIssueQuantity().compareTo(BigDecimal.ZERO) == 0) {
                    				System.out.println("check point 26");
                    			} else {
	            					po.setQuantity(po.getIssueQuantity());
	            					woDao.updateWorkOrderItemIssue(po);
	            				}
            				} else {
            					if (oldRefDocPo.getLinkOrRef() == 1) {
            						po.setReferenceDoc1("");
	            					woDao.updateWorkOrderItemIssue(po);
            					} else {
            						if (po.getIssueQuantity().compareTo(BigDecimal.ZERO) == 0) {
                    				} else {
		            					po.setReferenceDoc1("");
		            					CommonUtil.subtractOnDemandQtyOfPart(new PartPK(po.getPartNumber(), po.getPartType()), po.getPartFrom(), po.getQuantity().subtract(po.getIssueQuantity()), this.getSystem());
		            					po.setQuantity(po.getIssueQuantity());
		            					woDao.updateWorkOrderItemIssue(po);
		            				}
            					}
            				}
            			}
        			}
        			// The reference row is removed whether or not a work order issue was found.
        			dao.deleteRefdocPo(oldRefDocPo);
            	}
            }
        } catch (DBAccessException ex) {
            ex.printStackTrace();
            // Any database failure in the sync is reported as a reference doc clearing error.
            throw BizException.getBizException(ex, "REFERENCE_DOC", BIZReason.CLEAR_REFERENCE_DOC_ERROR);
        }
    }

    // Determine whether the work order item is open or not.
    private boolean isWorkOrderOpen(WorkOrderItemPK woItemPk) throws BizException {
        try {
            boolean result = false;
            WorkOrderDao woDao = new WorkOrderDao(this.getAccount());
            // A missing work order item counts as not open. Otherwise only a status of OPEN,
            // ignoring case and surrounding spaces, counts as open.
            WorkOrderItem item = woDao.getWorkOrderItemPoById(woItemPk);
            if (item == null)
                return false;
            if (item.getStatus().trim().equalsIgnoreCase("OPEN"))
                result = true;
            return result;
        } catch (DBAccessException ex) {
            ex.printStackTrace();
            throw new BizException(ex);
        }
    }

    /**
     * Get the last change user and time of the purchase order.
     *         
     * @throws BizException
     */
    private Object[] getPurchaseOrderLastByAndTime(String poNumber) throws BizException {
        try {
            // Returns the DAO's array as it is; database errors become FIND_DB_ERROR.
            return new PurchaseOrderDao(this.getAccount()).getPurchaseOrderLastByAndTime(poNumber);
        } catch (DBAccessException ex) {
            ex.printStackTrace();
            throw new BizException("PURCHASE_ORDER", BIZReason.FIND_DB_ERROR);
        }
    }
    
    /**
     * Stored change counter used by the constructor's optimistic check; a database error becomes a
     * BizException.
     */
    private int getPurchaseOrderLastChangeTimes(String poNumber) throws BizException {
    	int times = 0;
    	try {
    		times = new PurchaseOrderDao(this.getAccount()).getPurchaseOrderLastChangeTimes(poNumber);
		} catch (DBAccessException e) {
			e.printStackTrace();
			throw new BizException(e);
		}
		return times;
	}
    
	/**
	 * get company settings
	 * 
	 * @return
	 * @throws BizException
	 */
	private CompanyVO getCompanySettingsVO() throws BizException {
		try {
			// A new CompanySettingsDao is built on every call, so the constructor and execute each
			// ask for the setting separately.
			return new CompanySettingsDao(this.getAccount()).getCompanySettings();
		} catch (DBAccessException ex) {
			ex.printStackTrace();
			throw new BizException(ex);
		}
	}
     
    /**
     * Syncs kind-one references, whose target is this PO item and whose source is another order.
     * Dropped items lose all of theirs, and each submitted item has its rows added, updated or
     * deleted by key. No work order data changes here.
     */
    private void saveRefDoc1() throws BizException {
        try {
        	RefDocDao dao = new RefDocDao(this.getAccount());
            Iterator it = oldPoi.iterator();
            while (it.hasNext()) {
                PurchaseOrderItemVO itemvo = (PurchaseOrderItemVO)it.next();
                // Delete all the reference doc ones
                dao.deleteAllRefdocOne(itemvo.getPk().getPurchaseOrderNumber(), itemvo.getPk().getPurchaseOrderItemNumber());
            }
            Iterator its = purchaseOrder.getPurchaseOrderItem().iterator();        
            while (its.hasNext()) {
                PurchaseOrderItemVO item = (PurchaseOrderItemVO)its.next();  
                HashMap<BB2RefdocPK,RefdocVO> newRef1Map = new HashMap<BB2RefdocPK,RefdocVO>();
                HashMap<BB2RefdocPK,Refdoc> oldRef1Map = new HashMap<BB2RefdocPK,Refdoc>();
                HashSet<BB2RefdocPK> pkset = new HashSet<BB2RefdocPK>();      
                
                if (item.getRefDocOnes() != null && !item.getRefDocOnes().isEmpty()) {             
                	Iterator<RefdocVO> rfit = item.getRefDocOnes().iterator();
                    while (rfit.hasNext()) {
                    	RefdocVO i = rfit.next();
                    	
            			// Entries need a non-blank target order and item as submitted, but both
            			// are then replaced by this PO item and the source item is blanked. Two
            			// entries for the same source order therefore share a key, and the later
            			// one stays in the map.
            			if (i != null && i.getTorderNumber() != null && 
            					!"".equals(i.getTorderNumber().trim()) && 
            					i.getTitemNumber() != null && 
            					!"".equals(i.getTitemNumber().trim())) {	
            				i.setTorderNumber(item.getPk().getPurchaseOrderNumber());
            				i.setTitemNumber(item.getPk().getPurchaseOrderItemNumber());
            				i.setForderNumber(i.getForderNumber().trim().toUpperCase());
            				i.setFitemNumber("");
            				i.setQty(i.getQty() == null || i.getQty().compareTo(BigDecimal.ZERO) < 0 ? BigDecimal.ZERO : i.getQty());
            				// qty is clamped to the range 0 to ordered; for example, with ordered
            				// 10, qty 15 becomes 10 and -3 becomes 0.
            				if(i.getQty().compareTo(item.getQuantityOrdered()) > 0)
            					i.setQty(item.getQuantityOrdered());
            				newRef1Map.put(new BB2RefdocPK(i.getForderNumber(), i.getFitemNumber(), i.getTorderNumber(), i.getTitemNumber()), i);
            			}
                    }
                }
                
                pkset.addAll(newRef1Map.keySet());
                List<Refdoc> oldRef1 = dao.getRefDocOnes(item.getPk().getPurchaseOrderNumber(),item.getPk().getPurchaseOrderItemNumber());
                for(Refdoc i : oldRef1){
                	oldRef1Map.put(new BB2RefdocPK(i.getForderNumber(), i.getFitemNumber(), i.getTorderNumber(), i.getTitemNumber()), i);
                }
                if(oldRef1Map.keySet() != null && !oldRef1Map.keySet().isEmpty()){
                	pkset.addAll(oldRef1Map.keySet());
                }
                // Keys only in the submission are added, keys in both are updated in place with
                // the stored Ii, and keys only stored are deleted.
                for(BB2RefdocPK rpk : pkset){
                	RefdocVO ref1Vo = newRef1Map.get(rpk);
                	Refdoc oldRefDocPo = oldRef1Map.get(rpk); 
                	
                	if (oldRefDocPo == null && ref1Vo != null) {
                		dao.addRefdoc(ref1Vo);        			
                	} else if (oldRefDocPo != null && ref1Vo != null) {
                		ref1Vo.setIi(oldRefDocPo.getIi());
                		PVFactory.getInstance().copyVOToPO(ref1Vo, oldRefDocPo);
                		dao.updateRefdoc(oldRefDocPo);	                		
                	} else if (oldRefDocPo != null && ref1Vo == null) {
                		dao.deleteRefdocPo(oldRefDocPo);
                	}
                }
            }
            
        } catch (DBAccessException ex) {
            ex.printStackTrace();
            throw new BizException(ex);
        }
    }

}
