/*
 * Builds the vendor-facing message for one purchase order, stores it through VgDao and returns the
 * stored copy. execute() loads the order and returns the existing message if there is one.
 * Otherwise it copies the order totals and each order item's amounts into a new PoMessage with
 * status NEW, empty comments and a fresh validation code. Each message item is keyed by the
 * message number plus the order item number, so that number must be assigned before the items are
 * built.
 */
package bb.biz.pur.executer;

import bb.access.dao.PurchaseOrderDao;
import bb.access.dao.VgDao;
import bb.access.po.PoMessage;
import bb.access.po.PoMessageItem;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PoMessageItemPK;
import bb.common.PurchaseOrderItemVO;
import bb.common.PurchaseOrderVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.rmi.dgc.VMID;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Adds the message that sends a purchase order to its vendor (NEW, with a fresh validation code the
 * vendor answers with): the order's amounts, and one message item per order item with its price,
 * discount, tax and amounts for the vendor's remarks. Returns the message as stored.
 */
public class AddPoMessageExecuter extends Executer {

	private String poNumber;

	public AddPoMessageExecuter(String poNumber, BB2Account account) throws BizException {
		super(account);
		// The number is trimmed and upper-cased, so both the lookup and the "MP" prefix test below
		// see the normalized form.
		this.poNumber = poNumber == null ? null : poNumber.trim().toUpperCase();
		append(new NotEmptyStringChecker("PURCHASE_ORDER_NUMBER", this.poNumber));
	}

	@Override
	public Object execute() throws BizException {
		VgDao dao = new VgDao(getAccount());
		try {
			PurchaseOrderVO po = new PurchaseOrderDao(getAccount()).getPurchaseOrderByPoNumber(poNumber);
			if (po == null)
				throw new BizException("PURCHASE_ORDER", BIZReason.PURCHASE_ORDER_NOT_EXIST, poNumber);
			// An order has at most one message: a repeat call returns the stored message unchanged
			// instead of adding a second one.
			if (dao.isPoMessageExistent(poNumber))
				return dao.getPoMessageByPoNumber(poNumber);
			PoMessage message = new PoMessage();
			// The flag passed for the next number depends on the "MP" prefix. A lower-case "mp"
			// was already upper-cased in the constructor, so it counts too.
			message.setPoMessageNumber(dao.getNextPoMessageNumber(poNumber.startsWith("MP")));
			message.setPoNumber(poNumber);
			message.setVendorId(po.getVendorId());
			message.setPoMessageDate(new Date());
			message.setComments("");
			message.setStatus("NEW");
			// A VMID string is unique across Java virtual machines, so each message gets a
			// distinct code.
			message.setValidateCode(new VMID().toString());
			// nz stores missing amounts as zero, never as null.
			message.setTotalFreight(nz(po.getTotalFreight()));
			message.setSubTotal(nz(po.getSubTotal()));
			message.setTotalDiscount(nz(po.getTotalDiscount()));
			message.setApNet(nz(po.getApNet()));
			message.setApReceived(nz(po.getApReceived()));
			message.setApOpen(nz(po.getApOpen()));
			message.setTotalTax(nz(po.getTotalTax()));
			message.setGrantTotal(nz(po.getGrantTotal()));
			HashSet<PoMessageItem> items = new HashSet<PoMessageItem>();
			for (Iterator<PurchaseOrderItemVO> it = po.getPurchaseOrderItem().iterator(); it.hasNext();) {
				PurchaseOrderItemVO poItem = it.next();
				PoMessageItem item = new PoMessageItem();
				// The key uses the message number set above. An order with no items yields a
				// message with an empty item set.
				item.setPk(new PoMessageItemPK(message.getPoMessageNumber(), poItem.getPk().getPurchaseOrderItemNumber()));
				item.setComments("");
				item.setCostPerUnit(nz(poItem.getCostPerUnit()));
				item.setDiscount(nz(poItem.getDiscount()));
				item.setTaxRate(nz(poItem.getTaxRate()));
				item.setItemSubTotal(nz(poItem.getItemSubTotal()));
				item.setItemTotalDiscount(nz(poItem.getItemTotalDiscount()));
				item.setItemTotalTax(nz(poItem.getItemTotalTax()));
				item.setApNet(nz(poItem.getApNet()));
				item.setApReceived(nz(poItem.getApReceived()));
				item.setApOpen(nz(poItem.getApOpen()));
				item.setApTotal(nz(poItem.getApTotal()));
				items.add(item);
			}
			message.setItems(items);
			dao.add(message, message.getPoMessageNumber());
			// The message is read back after the add, so the caller gets it as the database holds
			// it.
			return dao.getPoMessage(message.getPoMessageNumber());
		} catch (DBAccessException e) {
			throw new BizException(e, "PO_MESSAGE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	private static BigDecimal nz(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}
}
