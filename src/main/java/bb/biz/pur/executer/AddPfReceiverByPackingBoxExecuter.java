/*
 * Works in a fixed order: resolve the vendor, take the next receiver number, insert the header,
 * then insert each line and each packing box with its box items, and finally run countAccount on
 * the header and update it. Each stored line with a positive shipped quantity adds that quantity
 * to the purchase order item's in-transit quantity and to the part's or tool's. A map from
 * purchase order item key to stored line lets box items copy that line's part fields. Every
 * database failure becomes a single SAVE_TO_DB_ERROR.
 */
package bb.biz.pur.executer;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import bb.access.dao.AddressDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.dao.PartDao;
import bb.access.dao.PurchaseOrderDao;
import bb.access.dao.ToolDao;
import bb.access.dao.VgDao;
import bb.access.po.CustomerVendorAddress;
import bb.access.po.PVFactory;
import bb.access.po.PfReceiver;
import bb.access.po.PfReceiverItem;
import bb.access.po.PrPackingBox;
import bb.access.po.PrPackingBoxItem;
import bb.access.po.PurchaseOrderItem;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.PfReceiverItemPK;
import bb.common.PfReceiverItemVO;
import bb.common.PfReceiverVO;
import bb.common.PrPackingBoxItemPK;
import bb.common.PrPackingBoxItemVO;
import bb.common.PrPackingBoxPK;
import bb.common.PrPackingBoxVO;
import bb.common.ProformaReceiverPackingBoxAgent;
import bb.common.PurchaseOrderItemPK;
import bb.common2.BB2Account;

/**
 * Stores the proforma receiver that InitProformaReceiverPackingBoxsExecuter prepared from a
 * proforma invoice: a new number, the vendor's terms as AddPfReceiverExecuter sets them, the
 * invoice's shipping data, its lines on the PO items (whose quantity shipped in transit grows, on
 * the item and on the part) and its packing boxes. execute() returns the new number.
 */
public class AddPfReceiverByPackingBoxExecuter extends Executer {

	/**
	 * A PO item whose partFrom equals this, ignoring case and surrounding blanks, sends its
	 * in-transit quantity to ToolDao instead of PartDao.
	 */
	private static final String TOOL_ROOM = "TOOL ROOM";

	/**
	 * Holds the prepared receiver, an optional vendor id that overrides the receiver's, and the
	 * proforma invoice number.
	 */
	private ProformaReceiverPackingBoxAgent agent;

	public AddPfReceiverByPackingBoxExecuter(ProformaReceiverPackingBoxAgent agent, BB2Account account) throws BizException {
		super(account);
		this.agent = agent;
		append(new NotNullChecker("PROFORMA_RECEIVER", agent));
		// Only nullness is checked up front; an empty item list is refused at the start of
		// execute.
		if (agent != null)
			append(new NotNullChecker("PROFORMA_RECEIVER", agent.getPfReceiver()));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		PfReceiverVO vo = agent.getPfReceiver();
		// Refused before any database call, so nothing is stored for an invoice without lines.
		if (vo.getItems() == null || vo.getItems().isEmpty())
			throw new BizException("PROFORMA_RECEIVER", BIZReason.PROFORMA_INVOICE_ITEM_NOT_EXIST, agent.getPfInvoiceNumber());
		// The agent's vendor id wins over the receiver's, and either one is trimmed and
		// upper-cased; when both are missing, an empty id goes to the lookup.
		String vendorId = BB2Util.isNotEmptyString(agent.getVendorId()) ? agent.getVendorId().trim().toUpperCase() : nz(vo.getVendorId()).trim().toUpperCase();
		VgDao dao = new VgDao(getAccount());
		PurchaseOrderDao poDao = new PurchaseOrderDao(getAccount());
		try {
			CustomerVendorAddress vendor = new AddressDao(getAccount()).getCustomerVendorPOById(vendorId);
			// Thrown inside the try but passes through unchanged, since only DBAccessException is
			// rewrapped.
			if (vendor == null)
				throw new BizException("VENDOR_ID", BIZReason.ADDRESS_ID_DOES_NOT_EXIST, vendorId);
			// One timestamp is shared by the receive date, the creation date and the last change
			// date.
			Date now = new Date();
			String number = dao.getNextProformaReceiverNumber();
			PfReceiver po = new PfReceiver();
			po.setPfReceiverNumber(number);
			po.setVendorId(vendorId);
			// Currency falls back in three steps: the receiver's, then the vendor's, then the
			// company's local currency, which is read only when the first two are empty.
			po.setCurrency(BB2Util.isNotEmptyString(vo.getCurrency()) ? vo.getCurrency()
					: BB2Util.isNotEmptyString(vendor.getCurrency()) ? vendor.getCurrency() : new CompanySettingsDao(getAccount()).getLocalCurrency());
			// Terms, ship via, carrier, carrier account and incoterm each prefer the receiver's
			// value and fall back to the vendor's, with null stored as an empty string.
			po.setTerms(BB2Util.isNotEmptyString(vo.getTerms()) ? vo.getTerms() : nz(vendor.getVendorTerms()));
			po.setShippedVia(BB2Util.isNotEmptyString(vo.getShippedVia()) ? vo.getShippedVia() : nz(vendor.getVendorShipVia()));
			po.setCarrier(BB2Util.isNotEmptyString(vo.getCarrier()) ? vo.getCarrier() : nz(vendor.getVendorCarrier()));
			po.setCarrierAccount(BB2Util.isNotEmptyString(vo.getCarrierAccount()) ? vo.getCarrierAccount() : nz(vendor.getVendorCarrierAccount()));
			po.setIncoterm(BB2Util.isNotEmptyString(vo.getIncoterm()) ? vo.getIncoterm() : nz(vendor.getVendorIncoterm()));
			po.setIncotermPlacePort(nz(vo.getIncotermPlacePort()));
			// A given proforma invoice number becomes the related document and overrides the
			// receiver's own.
			po.setRelatedDoc(BB2Util.isNotEmptyString(agent.getPfInvoiceNumber()) ? agent.getPfInvoiceNumber() : nz(vo.getRelatedDoc()));
			po.setBillOfLading(nz(vo.getBillOfLading()));
			po.setContainerNumber(nz(vo.getContainerNumber()));
			po.setContainerSealNumber(nz(vo.getContainerSealNumber()));
			po.setShippingMark(nz(vo.getShippingMark()));
			po.setPackingBoxNumbers(nz(vo.getPackingBoxNumbers()));
			po.setArrivalDate(nz(vo.getArrivalDate()));
			// The ship date is the only field here stored without the null-to-empty rule.
			po.setShipDate(vo.getShipDate());
			po.setTracking(nz(vo.getTracking()));
			po.setVendorSO(nz(vo.getVendorSO()));
			po.setStatus("OPEN");
			po.setPrDate(now);
			po.setAdate(now);
			// Buyer, requester and last change user all take the logged-in legal name; origin
			// takes the user name upper-cased, or empty when there is none.
			po.setBuyer(getLegalName());
			po.setRequester(getLegalName());
			po.setOrigin(getUserName() == null ? "" : getUserName().toUpperCase());
			po.setLastChangeUser(getLegalName());
			po.setLastChangeDate(now);
			// The header is inserted before its lines, which carry its number, and is updated once
			// more at the end.
			dao.addPfReceiver(po);

			// Keyed by PO number and item number so a box item can find its line; a second line
			// for the same PO item replaces the first in the map.
			Map<PurchaseOrderItemPK, PfReceiverItem> items = new HashMap<PurchaseOrderItemPK, PfReceiverItem>();
			for (PfReceiverItemVO itemVO : vo.getItems()) {
				// Lines without a key are skipped rather than refused.
				if (itemVO == null || itemVO.getPk() == null)
					continue;
				// The factory builds the persistent line from the VO, and its key is then replaced
				// so the line belongs to the new receiver while keeping the PO number and item.
				PfReceiverItem item = (PfReceiverItem) PVFactory.getInstance().getPO(itemVO);
				PfReceiverItemPK pk = new PfReceiverItemPK();
				pk.setPfReceiverNumber(number);
				pk.setPurchaseOrderNumber(itemVO.getPk().getPurchaseOrderNumber());
				pk.setPurchaseOrderItemNumber(itemVO.getPk().getPurchaseOrderItemNumber());
				item.setPk(pk);
				item.setVendorId(vendorId);
				item.setStatus("OPEN");
				// countAccount runs on each line before its insert, and on the header only once
				// all lines and boxes are in.
				dao.countAccount(item);
				dao.addPfReceiverItem(item);
				po.getItems().add(item);
				items.put(new PurchaseOrderItemPK(pk.getPurchaseOrderNumber(), pk.getPurchaseOrderItemNumber()), item);

				// A null shipped quantity counts as zero; zero or negative quantities, and lines
				// whose PO item is not found, leave in-transit quantities unchanged. Shipping 5
				// against a PO item with 10 in transit raises it to 15.
				BigDecimal qty = zero(item.getQtyShipped());
				PurchaseOrderItem poItem = poDao.getPurchaseOrderItem(new PurchaseOrderItemPK(pk.getPurchaseOrderNumber(), pk.getPurchaseOrderItemNumber()));
				if (poItem != null && qty.signum() > 0) {
					poItem.setSitQty(zero(poItem.getSitQty()).add(qty));
					poDao.updatePurchaseOrderItem(poItem);
					PartPK partPk = new PartPK(poItem.getPartNumber(), poItem.getPartType());
					// The PO item is already updated; the part or tool total rises only for a key
					// that CommonUtil accepts.
					if (!CommonUtil.isNotLegalBB2Part(partPk)) {
						if (poItem.getPartFrom() != null && TOOL_ROOM.equalsIgnoreCase(poItem.getPartFrom().trim()))
							new ToolDao(getAccount()).addSitQty(partPk, qty);
						else
							new PartDao(getAccount()).addSitQty(partPk, qty);
					}
				}
			}

			// Packing boxes are optional, and a null list stores none.
			if (vo.getPrPackingBoxes() != null) {
				for (PrPackingBoxVO boxVO : vo.getPrPackingBoxes()) {
					if (boxVO == null || boxVO.getPk() == null)
						continue;
					// Each box is keyed by the new receiver number and the submitted box number;
					// no other submitted box field is copied.
					PrPackingBoxPK boxPk = new PrPackingBoxPK();
					boxPk.setPfReceiverNumber(number);
					boxPk.setPackingBoxNumber(boxVO.getPk().getPackingBoxNumber());
					PrPackingBox box = new PrPackingBox();
					box.setPk(boxPk);
					// Inserted before its items, which carry its key.
					dao.addPrPackingBoxPo(box);
					if (boxVO.getPackingBoxItems() == null)
						continue;
					for (PrPackingBoxItemVO boxItemVO : boxVO.getPackingBoxItems()) {
						if (boxItemVO == null || boxItemVO.getPk() == null)
							continue;
						PrPackingBoxItemPK ipk = new PrPackingBoxItemPK();
						ipk.setPfReceiverNumber(number);
						ipk.setPackingBoxNumber(boxPk.getPackingBoxNumber());
						ipk.setPurchaseOrderNumber(boxItemVO.getPk().getPurchaseOrderNumber());
						ipk.setPurchaseOrderItemNumber(boxItemVO.getPk().getPurchaseOrderItemNumber());
						PrPackingBoxItem boxItem = new PrPackingBoxItem();
						boxItem.setPk(ipk);
						// A null box item quantity is stored as zero.
						boxItem.setQuantity(zero(boxItemVO.getQuantity()));
						boxItem.setVendorId(vendorId);
						// Part fields come from the line for the same PO item; a box item with no
						// such line is still stored, without part fields set here.
						PfReceiverItem item = items.get(new PurchaseOrderItemPK(ipk.getPurchaseOrderNumber(), ipk.getPurchaseOrderItemNumber()));
						if (item != null) {
							boxItem.setPartNumber(nz(item.getPartNumber()));
							boxItem.setPartType(nz(item.getPartType()));
							boxItem.setPartFrom(nz(item.getPartFrom()));
						}
						dao.add(boxItem, ipk);
						box.getPackingBoxItems().add(boxItem);
					}
				}
			}
			// Runs on the header only now, after every line has been added to po.getItems().
			dao.countAccount(po);
			dao.updatePfReceiver(po);
			// Returns the new receiver number, not the stored object.
			return number;
		} catch (DBAccessException e) {
			throw new BizException(e, "PROFORMA_RECEIVER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/**
	 * Null-to-zero for quantities, so the additions and sign tests never see null.
	 */
	private static BigDecimal zero(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}

	/**
	 * Null-to-empty for the text fields written above.
	 */
	private static String nz(String value) {
		return value == null ? "" : value;
	}
}
