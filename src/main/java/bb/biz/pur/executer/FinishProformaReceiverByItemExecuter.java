/*
 * Receives one proforma receiver line into the warehouse. The constructor loads the proforma
 * receiver by its upper-cased number and stamps it as received by the current user. execute then
 * books the line's shipped quantity against its purchase order item, either on the receiver whose
 * number was passed or on a new one built from the purchase order. It closes the PO item when this
 * quantity completes it, or otherwise splits the received part off into a new lettered item. It
 * then adds a receiver item, receives each box into the location and logs the inventory, and saves
 * the receiver, the purchase order and the proforma receiver, in that order.
 */
package bb.biz.pur.executer;

import bb.access.dao.CompanySettingsDao;
import bb.access.dao.PurchaseOrderDao;
import bb.access.dao.VgDao;
import bb.access.dao.WareHouseReceiverDao;
import bb.access.po.LogInventory;
import bb.access.po.PfReceiver;
import bb.access.po.PfReceiverItem;
import bb.access.po.PurchaseOrder;
import bb.access.po.PurchaseOrderItem;
import bb.access.po.PurchaseOrderItemManufacturer;
import bb.access.po.Receiver;
import bb.access.po.ReceiverItem;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.war.checker.NewPoReceiverNumberFilter;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.CopyUtil;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.PfReceiverItemResult;
import bb.common.PrPackingBoxItemVO;
import bb.common.PurchaseOrderItemPK;
import bb.common.ReceiverItemPK;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class FinishProformaReceiverByItemExecuter extends Executer {

	private PurchaseOrderDao poDao;

	private WareHouseReceiverDao wrDao;
	
	private VgDao vgDao = new VgDao(getAccount());

	/**
	 * Proforma receiver stamped RECEIVED in the constructor; those stamps reach the database only
	 * through updatePfReceiver at the end of execute.
	 */
	private PfReceiver prPo;

	private PfReceiverItemResult itemVO;
	
	/**
	 * Box lines whose quantities are each received into the warehouse; they are read only when an
	 * inventory log is prepared.
	 */
	private HashSet<PrPackingBoxItemVO> boxItemVOs;

	/**
	 * When null or empty, execute builds a new receiver from the purchase order; otherwise it adds
	 * the item to this existing receiver.
	 */
	private String receiverNumber;

	public FinishProformaReceiverByItemExecuter(String pfReceiverNumber, PfReceiverItemResult itemVO, HashSet<PrPackingBoxItemVO> boxItemVOs, String receiverNumber,
			BB2Account account) throws BizException {
		super(account);
		this.poDao = new PurchaseOrderDao(account);
		this.wrDao = new WareHouseReceiverDao(account);
		this.receiverNumber = receiverNumber;
		this.itemVO = itemVO;
		this.boxItemVOs = boxItemVOs;
		pfReceiverNumber = pfReceiverNumber.toUpperCase();
		try {
			this.prPo = vgDao.getPfReceiverPO(pfReceiverNumber);
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
		// If execute returns early or fails, these in-memory stamps are never saved.
		this.prPo.setStatus("RECEIVED");
		this.prPo.setLastChangeUser(getLegalName());

		this.prPo.setDateReceived(new Date());
		this.prPo.setReceivedBy(getLegalName());
	}

	@Override
	public Object execute() throws BizException {
		try {
			// A missing line returns null before anything is written, so the proforma receiver
			// keeps its stored status.
			PfReceiverItem item = vgDao.getPfReceiverItem(itemVO.getPk());
			if (item == null)
				return null;
			PurchaseOrder po = poDao.getPurchaseOrderPoByPoNumber(item.getPk().getPurchaseOrderNumber());
			Receiver rpo = new Receiver();
			Set<ReceiverItem> items = null;
			if (this.receiverNumber != null && !"".equals(this.receiverNumber)) {
				rpo = wrDao.getReceiverPOById(this.receiverNumber);
				items = rpo.getReceiverItem();
			} else {
				// A new receiver has no number yet; the appended filter is given rpo and
				// setReceiverNumber as its target.
				append(new NewPoReceiverNumberFilter(rpo, "RECEIVER_NUMBER", "setReceiverNumber", rpo.getReceiverNumber()));
				initReceiver(rpo, po);
				items = new HashSet<>();
			}
			// The rate stays 1 when the PO has no currency, and falls back to 1 when the lookup
			// yields null.
			BigDecimal exchange = new BigDecimal(1);
			String currency = po.getCurrency();
			if (null != currency && !currency.trim().equals(""))
				exchange = CommonUtil.getCurrencyExchangeRate(new Date(), currency, getAccount());
			if (exchange == null)
				exchange = BigDecimal.ONE;
			String vendorInvoiceNumber = item.getVendorInvoiceNumber();
			if (null != vendorInvoiceNumber && vendorInvoiceNumber.toUpperCase().startsWith("I"))
				vendorInvoiceNumber = vendorInvoiceNumber.substring(1);
			rpo.setVendorInvoice(vendorInvoiceNumber);
			rpo.setVendorInvoiceDate(item.getDateInvoiced());
			rpo.setVendorPackage(item.getVendorShipperNumber());
			rpo.setVendorShipDate(prPo.getShipDate());
			PurchaseOrderItem poItem = getPoItem(po, new PurchaseOrderItemPK(item.getPk().getPurchaseOrderNumber(), item.getPk().getPurchaseOrderItemNumber()));

			// Unit cost is computed once from the PO item's price, discount and tax, converted at
			// today's rate, and is used for both the warehouse receipt and the inventory log.
			boolean includePoTax = new CompanySettingsDao(getAccount()).getCompanySettings().isIncludePoTax();

			BigDecimal cost = BB2Util.cost(poItem.getCostPerUnit(), exchange, poItem.getTaxRate(), poItem.getDiscount(), includePoTax,
					CompanySettingsDao.getDecimalLength(getAccount()));
			BigDecimal totRec_act = BigDecimal.ZERO;
			// PF行收货数量
			BigDecimal totRemain = item.getQtyShipped();
			PartPK partPk = new PartPK(poItem.getPartNumber(), poItem.getPartType());
			// Starting from zero, the received total equals the line's shipped quantity.
			totRec_act = totRec_act.add(totRemain);
			Boolean receivingPO = new CompanySettingsDao(getAccount()).getCompanySettingsPO().isReceivingPOZeroCost();
			if ((!receivingPO) && (BigDecimal.ZERO.compareTo(poItem.getApNet()) >= 0)) {
			}
			PurchaseOrderItem splitItem = null;
			// Ordered 10 with 6 already received and 4 shipped gives 10 <= 10, so the item closes;
			// with 3 shipped it is split instead.
			if (poItem.getQuantityOrdered().compareTo(poItem.getQuantityReceived().add(totRec_act)) <= 0) {
				// 如果全部收货，poItem的状态改变
				poItem.setQuantityReceived(poItem.getQuantityReceived().add(totRec_act));

				poItem.setSitQty(poItem.getSitQty().subtract(totRec_act));
				poItem.setStatus("CLOSED");
			} else {
				splitItem = splitPoItem(poItem, po, totRec_act);
				// The proforma line points at the split item only for now; it is set back to the
				// original item number before it is saved.
				item.getPk().setPurchaseOrderItemNumber(splitItem.getPk().getPurchaseOrderItemNumber());
			}
			LogInventory logInventoryPo = null;
			// Only legal parts with a positive shipped quantity get a log; without one, no box
			// stock is received into the location.
			if (!isNotLegalPart(partPk))
				if (totRemain.compareTo(BigDecimal.ZERO) > 0) {
					String logRefDoc1 = poItem.getPk().getPurchaseOrderNumber() + "." + item.getPk().getPurchaseOrderItemNumber();
					logInventoryPo = CommonUtil.getNewInstanceOfLogInventory(new BB2Part(partPk, poItem.getPartFrom()), getLegalName(), logRefDoc1, getSystem());
				}
			ReceiverItem rItem = new ReceiverItem();
			ReceiverItemPK pk = new ReceiverItemPK();
			pk.setReceiverNumber(rpo.getReceiverNumber());
			// The receiver item number is the PO item's number, or the split item's number when a
			// split happened.
			pk.setReceiverItemNumber((splitItem == null) ? poItem.getPk().getPurchaseOrderItemNumber() : splitItem.getPk().getPurchaseOrderItemNumber());
			rItem.setPk(pk);
			String location = itemVO.getLocation();
			// With a split, the new CLOSED item supplies the fields, so the receiver item status
			// becomes RECEIVED.
			initReceiverItem(rItem, (splitItem == null) ? poItem : splitItem, poItem, item.getQtyShipped(), location);
			items.add(rItem);
			item.setReceiver(rpo.getReceiverNumber());
			item.getPk().setPurchaseOrderItemNumber(poItem.getPk().getPurchaseOrderItemNumber());
			vgDao.updatePfReceiverItem(item);
			CommonUtil.subtractOnOrderAndSitQtyOfPart(partPk, poItem.getPartFrom(), totRec_act, getSystem());
			if (logInventoryPo != null) {
				//添加箱明细
				for(PrPackingBoxItemVO boxItemVO:boxItemVOs){
					if(boxItemVO != null){
						// Each non-null box is received with its own quantity at the line's
						// location and the unit cost above.
						CommonUtil.receiveToWareHouse(partPk, poItem.getPartFrom(), boxItemVO.getQuantity(), cost, location, true, true, getSystem());
					}
				}
				logInventoryPo.setLocation(location);
				// The second log reference pairs the receiver number with the receiver item's
				// number.
				String logRefDoc2 = rpo.getReceiverNumber() + "." + ((splitItem == null) ? item.getPk().getPurchaseOrderItemNumber() : splitItem.getPk().getPurchaseOrderItemNumber());

				// PR添加LOG信息
				CommonUtil.saveLogInventory(logInventoryPo, totRec_act, null, cost, null, logRefDoc2, getSystem());
			}
			rpo.setReceiverItem(items);
			// The receiver is counted and added before the PO is counted, saved and possibly
			// closed as a whole.
			wrDao.countAccount(rpo);
			wrDao.addReceiver(rpo);
			poDao.countAccount(po);
			poDao.updatePurchaseOrder(po);
			poDao.closePurchaseOrderStatusIfAllowed(itemVO.getPk().getPurchaseOrderNumber());
			if (prPo.getItems() != null && !prPo.getItems().isEmpty()) {
				Set<PfReceiverItem> set = prPo.getItems();
				// The matching line is taken out, marked RECEIVED with its received quantity set
				// to the shipped quantity, recounted and put back into the proforma's set.
				if (set.contains(item)) {
					set.remove(item);
					item.setStatus("RECEIVED");
					item.setQtyReceived(item.getQtyShipped());
					vgDao.countAccount(item);
					set.add(item);
				}
			}
			vgDao.countAccount(prPo);
			vgDao.updatePfReceiver(prPo);
			// The caller gets the receiver number, whether it was passed in or newly assigned.
			return rpo.getReceiverNumber();
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
	}

	/**
	 * Header fields are copied from the PO, while the change user and the receiver come from the
	 * proforma receiver stamped in the constructor; the change count starts at 1.
	 */
	private void initReceiver(Receiver receiver, PurchaseOrder po) {
		receiver.setPurchaseOrderNumber(po.getPurchaseOrderNumber());
		receiver.setBuyer(po.getBuyer());
		receiver.setVendorId(po.getVendorId());
		receiver.setShippedVia(po.getShipVia());
		receiver.setTerms(po.getTerms());
		receiver.setCurrency(po.getCurrency());
		receiver.setDebitAccount(po.getDebitAccount());
		receiver.setCarrier(po.getCarrier());
		receiver.setCarrierAccount(po.getCarrierAccount());
		receiver.setCurrency(po.getCurrency());
		receiver.setIncoterm(po.getIncoterm());
		receiver.setIncotermPlacePort(po.getIncotermPlacePort());
		receiver.setProjectName(po.getProjectName());
		receiver.setRelatedDoc(po.getRelatedDoc());
		receiver.setRequester(po.getRequester());
		receiver.setStatus("RECEIVED");
		receiver.setLastChangeDate(new Date());
		receiver.setLastChangeTimes(1);
		receiver.setLastChangeUser(this.prPo.getLastChangeUser());
		receiver.setReceivedBy(this.prPo.getReceivedBy());
		receiver.setDateReceived(new Date());
		if ((prPo != null) && (prPo.getShipDate() != null))
			receiver.setVendorShipDate(prPo.getShipDate());
	}

	/**
	 * poItem supplies every copied field and its status picks RECEIVED or PARTIAL; orgItem is not
	 * read here.
	 */
	private void initReceiverItem(ReceiverItem item, PurchaseOrderItem poItem, PurchaseOrderItem orgItem, BigDecimal qty,
			String location) {
		item.setPurchaseOrderNumber(poItem.getPk().getPurchaseOrderNumber());
		item.setPoItemNumber(poItem.getPk().getPurchaseOrderItemNumber());
		item.setPartNumber(poItem.getPartNumber());
		item.setPartType(poItem.getPartType());
		item.setPartFrom(poItem.getPartFrom());
		item.setUnit(poItem.getUnit());
		item.setDescription(poItem.getDescription());
		item.setMfg(poItem.getMfg());
		item.setMpn(poItem.getMpn());
		item.setModelNumber(poItem.getModelNumber());
		item.setQr(poItem.getQr());
		// The quantity is the ordered quantity of the item passed in, which for a split item
		// equals the received quantity.
		item.setQuantity(poItem.getQuantityOrdered());
		item.setReceivedBy(this.prPo.getReceivedBy());
		item.setReferenceDoc1(poItem.getReferenceDoc1());
		item.setReferenceDoc2(poItem.getReferenceDoc2());
		item.setRevision(poItem.getRevision());
		item.setDiscount(poItem.getDiscount());
		item.setTaxRate(poItem.getTaxRate());
		item.setCostPerUnit(poItem.getCostPerUnit());
		item.setCondition(Constant.ReceiveCondition.NOT_CHECKED);
		item.setLocation(location);
		Map locations = new HashMap();
		// The whole received quantity is placed in the single location given.
		locations.put(location, qty);
		item.setLocations(locations);
		item.setQuantityReceived(qty);
		// The condition from the incoming line value replaces the NOT_CHECKED value set above.
		item.setCondition(itemVO.getCondition());
		item.setSerial("");
		String poItemStatus = poItem.getStatus();
		if (poItemStatus.equalsIgnoreCase("CLOSED")) {
			item.setStatus("RECEIVED");
		} else {
			item.setStatus("PARTIAL");
		}

		item = this.wrDao.countAccount(item);
	}

	private boolean isNotLegalPart(PartPK pk) {
		return CommonUtil.isNotLegalBB2Part(pk);
	}

	/**
	 * Items are matched by primary key equality; null comes back when none matches.
	 */
	private PurchaseOrderItem getPoItem(PurchaseOrder po, PurchaseOrderItemPK pk) {
		for (PurchaseOrderItem item : po.getPurchaseOrderItem())
			if (item.getPk().equals(pk))
				return item;
		return null;
	}

	/**
	 * Splits the received quantity off the PO item into a new closed item whose
	 * number carries the next letter suffix.
	 */
	private PurchaseOrderItem splitPoItem(PurchaseOrderItem poItem, PurchaseOrder po, BigDecimal qty) {
		String itemNumber = poItem.getPk().getPurchaseOrderItemNumber();
		// A single trailing capital letter is stripped, so 10B gives base 10.
		if (itemNumber.matches("^[0-9]*[A-Z]{1}$")) {
			itemNumber = itemNumber.substring(0, itemNumber.length() - 1);
		}
		// The suffix is the highest letter among the base's siblings plus one; 64 plus one is the
		// char A, so with no lettered sibling the new item is 10A, and with 10A and 10B present it
		// is 10C.
		int newItemNumberSuffix = 64;
		for (PurchaseOrderItem tempItem : po.getPurchaseOrderItem()) {
			String tempItemNumber = tempItem.getPk().getPurchaseOrderItemNumber();
			if (tempItemNumber.matches("^" + itemNumber + "[A-Z]{1}$")) {
				int tempItemNumberSuffix = 0 + tempItemNumber.charAt(tempItemNumber.length() - 1);
				newItemNumberSuffix = tempItemNumberSuffix > newItemNumberSuffix ? tempItemNumberSuffix : newItemNumberSuffix;
			}
		}

		String nextItemNumber = itemNumber + (char) (newItemNumberSuffix + 1);

		// The copy starts with all fields of the original and then gets its own number, quantities
		// and CLOSED status.
		PurchaseOrderItem newpoItem = (PurchaseOrderItem) CopyUtil.copy(poItem);
		newpoItem.getPk().setPurchaseOrderItemNumber(nextItemNumber);
		newpoItem.setQuantityOrdered(qty);
		newpoItem.setQuantityReceived(qty);
		newpoItem.setSitQty(BigDecimal.ZERO);
		newpoItem.setStatus("CLOSED");
		if (poItem.getPoUnitQty() != null) {
			// Unit quantity is split in proportion, e.g. 20 units over 10 ordered with 4 received
			// gives 8 to the new item and 12 kept, rounded half up.
			newpoItem.setPoUnitQty(poItem.getPoUnitQty().multiply(qty).divide(poItem.getQuantityOrdered(), CompanySettingsDao.getDecimalLength(getAccount()), BigDecimal.ROUND_HALF_UP));
			poItem.setPoUnitQty(poItem.getPoUnitQty().subtract(newpoItem.getPoUnitQty()).setScale(CompanySettingsDao.getDecimalLength(getAccount()), BigDecimal.ROUND_HALF_UP));
		}
		// Manufacturer rows on the copy are re-keyed to the new item number.
		if ((newpoItem.getPurchaseOrderItemManufacturer() != null) && (!newpoItem.getPurchaseOrderItemManufacturer().isEmpty())) {
			for (PurchaseOrderItemManufacturer itemMpn : newpoItem.getPurchaseOrderItemManufacturer()) {
				itemMpn.getPk().setPurchaseOrderItemNumber(nextItemNumber);
			}
		}
		// The original keeps the rest: ordered 10 minus 4 received leaves 6, and its sit quantity
		// also drops by 4.
		poItem.setQuantityOrdered(poItem.getQuantityOrdered().subtract(qty));
		poItem.setSitQty(poItem.getSitQty().subtract(qty));
		poItem.setQuantityReceived(poItem.getQuantityReceived());
		po.getPurchaseOrderItem().add(newpoItem);
		return newpoItem;
	}
}
