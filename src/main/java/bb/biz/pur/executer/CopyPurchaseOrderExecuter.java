/*
 * The constructor checks the agent, the source order's existence, and the target vendor through a
 * chain of address checkers. execute() reads the source order twice. The first read, old, is used
 * only to compare vendors. The second, vo, is re-keyed to a newly issued number and reset field by
 * field into a fresh NOT APPROVED order. Its surviving items are re-keyed, reset and passed
 * through countAccount, then the header passes through countAccount, and addPurchaseOrder stores
 * the new order.
 */
package bb.biz.pur.executer;

import bb.access.dao.PurchaseOrderDao;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdDeletedChecker;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.addr.checker.AddressIdIsVendorChecker;
import bb.biz.addr.checker.VendorLockedChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.pur.checker.IsPurchaseOrderExistChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PO2POAgent;
import bb.common.PurchaseOrderItemManufacturerVO;
import bb.common.PurchaseOrderItemPK;
import bb.common.PurchaseOrderItemVO;
import bb.common.PurchaseOrderVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Copies a purchase order to a new NOT APPROVED one for the agent's vendor: the header, and every
 * item that is not cancelled with its part, quantity, price and manufacturers, nothing received and
 * the agent's original, ship and arrival dates. execute() returns the new order's number.
 */
public class CopyPurchaseOrderExecuter extends Executer {

	private PO2POAgent agent;

	private String vendorId;

	public CopyPurchaseOrderExecuter(PO2POAgent agent, BB2Account account) throws BizException {
		super(account);
		this.agent = agent;
		append(new NotNullChecker("PURCHASE_ORDER", agent));
		// The vendor id is normalized once, and the same value is used by the checkers and the
		// vendor comparison in execute().
		vendorId = agent.getVendorId() == null ? null : agent.getVendorId().trim().toUpperCase();
		append(new IsPurchaseOrderExistChecker("PURCHASE_ORDER", agent.getPoNumber()));
		append(new NotEmptyStringChecker("VENDOR_ID", vendorId))
				.append(new AddressIdExistChecker("VENDOR_ID", vendorId))
				.append(new AddressIdIsVendorChecker("VENDOR_ID", vendorId))
				.append(new AddressIdDeletedChecker("VENDOR_ID", vendorId))
				.append(new VendorLockedChecker("VENDOR_ID", vendorId));
	}

	@Override
	public Object execute() throws BizException {
		PurchaseOrderDao dao = new PurchaseOrderDao(getAccount());
		try {
			// The agent's number is normalized here again, because only the vendor id was
			// normalized in the constructor.
			PurchaseOrderVO old = dao.getPurchaseOrderByPoNumber(agent.getPoNumber().trim().toUpperCase());
			// vo is a second read of the same order and is the one that gets changed; old is
			// consulted afterwards only for its vendor id.
			PurchaseOrderVO vo = dao.getPurchaseOrderByPoNumber(old.getPurchaseOrderNumber());
			String number = dao.getNextPurchaseOrderNumber(false);
			Date now = new Date();
			vo.setPurchaseOrderNumber(number);
			// When the vendor changes, the old vendor's commercial terms are blanked and then
			// filled from dao.setVendorInfo, whose returned VO replaces vo. When the vendor is the
			// same, the copied terms are kept.
			if (!vendorId.equalsIgnoreCase(old.getVendorId())) {
				vo.setCurrency("");
				vo.setTerms("");
				vo.setShipVia("");
				vo.setCarrier("");
				vo.setIncoterm("");
				vo.setIncotermPlacePort("");
				vo = dao.setVendorInfo(vo, vendorId);
			}
			// The copy starts unapproved and unshipped, with no acknowledgement, app number,
			// prepayment or paid amounts carried over from the source.
			vo.setStatus("NOT APPROVED");
			vo.setShippingStatus("");
			vo.setChangeOrder("");
			vo.setApprovedBy("");
			vo.setApprovedDate(null);
			vo.setAcknowledgeDate(null);
			vo.setVendorAcknowledge("");
			vo.setVendorSalesOrder("");
			vo.setAppNumber("");
			vo.setApPrepay(BigDecimal.ZERO);
			vo.setApPrepayDue(BigDecimal.ZERO);
			vo.setApPrepayGl(BigDecimal.ZERO);
			vo.setApPrepayApply(BigDecimal.ZERO);
			vo.setApPaidReceived(BigDecimal.ZERO);
			vo.setApPaidGl(BigDecimal.ZERO);
			vo.setApGl1Recorded(BigDecimal.ZERO);
			vo.setApGl2Paid(BigDecimal.ZERO);
			vo.setPoDate(now);
			// The agent's original date wins, otherwise the order date is used. Each item's
			// original date is taken from this value further down.
			vo.setOriginal(agent.getOriginalDate() == null ? now : agent.getOriginalDate());
			vo.setActual(null);
			vo.setBuyer(getLegalName());
			vo.setOrigin(getUserName() == null ? "" : getUserName().toUpperCase());
			vo.setLastChangeUser(getLegalName());
			vo.setLastChangeDate(now);
			vo.setLastChangeTimes(0);
			// The copy starts with empty boilerplate and document sets, so attachments stay with
			// the source order.
			vo.setBoilerplates(new HashSet());
			vo.setPurchaseOrderDocuments(new HashSet());

			// Items are gathered into a new set that replaces the copied one, which is how
			// cancelled items are dropped.
			HashSet<PurchaseOrderItemVO> items = new HashSet<PurchaseOrderItemVO>();
			for (Iterator<PurchaseOrderItemVO> it = vo.getPurchaseOrderItem().iterator(); it.hasNext();) {
				PurchaseOrderItemVO item = it.next();
				if ("CANCELLED".equalsIgnoreCase(item.getStatus()))
					continue;
				item.setPk(new PurchaseOrderItemPK(number, item.getPk().getPurchaseOrderItemNumber()));
				item.setStatus("NOT APPROVED");
				item.setShippingStatus("");
				item.setQuantityReceived(BigDecimal.ZERO);
				item.setSitQty(BigDecimal.ZERO);
				item.setApReceived(BigDecimal.ZERO);
				item.setRefDocOnes(new HashSet());
				item.setRefDocTwoes(new HashSet());
				item.setReferenceDoc2("");
				item.setOriginal(vo.getOriginal());
				// Each agent value overrides all items at once; a null value keeps the copied
				// item's own value.
				if (agent.getShipDate() != null)
					item.setDateRequired(agent.getShipDate());
				if (agent.getDelayDays() != null)
					item.setDelayDays(agent.getDelayDays().intValue());
				if (agent.getArriveDate() != null)
					item.setArriveDate(agent.getArriveDate());
				else if (item.getDateRequired() != null)
					item.setArriveDate(BB2Util.getDateAfter(item.getDateRequired(), item.getDelayDays()));
				// Manufacturer rows carry the order number in their keys, so they are re-pointed
				// to the new number as well.
				if (item.getPurchaseOrderItemManufacturer() != null) {
					for (Iterator<PurchaseOrderItemManufacturerVO> m = item.getPurchaseOrderItemManufacturer().iterator(); m.hasNext();) {
						m.next().getPk().setPurchaseOrderNumber(number);
					}
				}
				// The set receives whatever countAccount returns for the item, not the item that
				// was just edited.
				items.add(dao.countAccount(item));
			}
			vo.setPurchaseOrderItem(items);
			// The header goes through countAccount only after the item set has been replaced, so
			// only the kept items reach it.
			vo = dao.countAccount(vo);
			return dao.addPurchaseOrder(vo).getPurchaseOrderNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "PURCHASE_ORDER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
