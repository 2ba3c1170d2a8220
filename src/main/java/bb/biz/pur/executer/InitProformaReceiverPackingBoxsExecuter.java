/*
 * After checking the vendor, execute() copies the invoice header onto a new PfReceiverVO. Each
 * invoice line is then placed on a PO item by findPoItem, which caches each PO once in pos and
 * uses the allotted totals to fill items in turn. Lines landing on the same PO item merge into one
 * receiver item. Packing box lines are then routed to the same PO items: first through the invoice
 * line they belong to, and otherwise by looking the part up again. Everything stays in memory and
 * is returned wrapped in the agent.
 */
package bb.biz.pur.executer;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import bb.access.dao.PurchaseOrderDao;
import bb.access.po.PurchaseOrder;
import bb.access.po.PurchaseOrderItem;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdDeletedChecker;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.addr.checker.AddressIdIsVendorChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PackingBoxItemPK;
import bb.common.PackingBoxItemVO;
import bb.common.PackingBoxVO;
import bb.common.PfReceiverItemPK;
import bb.common.PfReceiverItemVO;
import bb.common.PfReceiverVO;
import bb.common.PrPackingBoxItemPK;
import bb.common.PrPackingBoxItemVO;
import bb.common.PrPackingBoxPK;
import bb.common.PrPackingBoxVO;
import bb.common.ProformaInvoiceItemPK;
import bb.common.ProformaInvoiceItemVO;
import bb.common.ProformaInvoiceVO;
import bb.common.ProformaReceiverPackingBoxAgent;
import bb.common.PurchaseOrderItemPK;
import bb.common2.BB2Account;

/**
 * Prepares a proforma receiver from a vendor's proforma invoice (read from its exchange data): each
 * invoice line is put on an open item of the purchase order it names (the vendor's copy of our PO
 * number), the one of the same part number (and part type when the line gives one) or else of the
 * same manufacturer part number, with enough left to receive when there is one; the invoice's
 * packing boxes become the receiver's packing boxes on those PO items. Nothing is stored:
 * execute() returns the agent that AddPfReceiverByPackingBoxExecuter stores.
 */
public class InitProformaReceiverPackingBoxsExecuter extends Executer {

	private ProformaInvoiceVO pfvo;

	private String vendorId;

	public InitProformaReceiverPackingBoxsExecuter(ProformaInvoiceVO pfvo, String vendorId, BB2Account account) throws BizException {
		super(account);
		this.pfvo = pfvo;
		this.vendorId = vendorId == null ? null : vendorId.trim().toUpperCase();
		append(new NotNullChecker("PROFORMA_INVOICE", pfvo))
				.append(new NotEmptyStringChecker("VENDOR_ID", this.vendorId))
				.append(new AddressIdExistChecker("VENDOR_ID", this.vendorId))
				.append(new AddressIdIsVendorChecker("VENDOR_ID", this.vendorId))
				.append(new AddressIdDeletedChecker("VENDOR_ID", this.vendorId));
	}

	@Override
	public Object execute() throws BizException {
		// The base execute runs the constructor's checks first, so pfvo is known to be non-null
		// and the vendor valid before it is read.
		super.execute();
		// An invoice with no lines is refused before any PO is read.
		if (pfvo.getProformaInvoiceItems() == null || pfvo.getProformaInvoiceItems().isEmpty())
			throw new BizException("PROFORMA_INVOICE", BIZReason.PROFORMA_INVOICE_ITEM_NOT_EXIST, pfvo.getPfInvoiceNumber());
		PurchaseOrderDao poDao = new PurchaseOrderDao(getAccount());
		try {
			PfReceiverVO pr = new PfReceiverVO();
			pr.setVendorId(vendorId);
			pr.setRelatedDoc(nz(pfvo.getPfInvoiceNumber()));
			pr.setBillOfLading(nz(pfvo.getBillOfLading()));
			pr.setContainerNumber(nz(pfvo.getContainerNumber()));
			pr.setContainerSealNumber(nz(pfvo.getContainerSealNumber()));
			pr.setShippingMark(nz(pfvo.getShippingMark()));
			// The invoice's shipped value is preferred; its date shipped is only the fallback.
			pr.setShipDate(pfvo.getShipped() != null ? pfvo.getShipped() : pfvo.getDateShipped());
			if (pfvo.getEstimatedArrival() != null)
				pr.setArrivalDate(new SimpleDateFormat("yyyy-MM-dd").format(pfvo.getEstimatedArrival()));
			pr.setShippedVia(nz(pfvo.getShipVia()));
			pr.setCarrier(nz(pfvo.getCarrier()));
			pr.setCarrierAccount(nz(pfvo.getCarrierAccount()));
			pr.setIncoterm(nz(pfvo.getIncoterm()));
			pr.setIncotermPlacePort(nz(pfvo.getIncotermPlacePort()));
			pr.setTracking(nz(pfvo.getTracking()));
			pr.setTerms(nz(pfvo.getTerms()));
			pr.setCurrency(nz(pfvo.getCurrency()));

			// PO number to loaded PO, so several lines on one PO read it once, and later ones see
			// its items in the same state.
			Map<String, PurchaseOrder> pos = new HashMap<String, PurchaseOrder>();
			// Quantity already placed on each PO item by earlier lines, which findPoItem subtracts
			// from what is left to receive.
			Map<PurchaseOrderItemPK, BigDecimal> allotted = new HashMap<PurchaseOrderItemPK, BigDecimal>();
			// The vendor's sales order line -> the PO item it ships, for the packing box lines.
			Map<ProformaInvoiceItemPK, PurchaseOrderItem> lineItems = new HashMap<ProformaInvoiceItemPK, PurchaseOrderItem>();
			// Kept in insertion order so receiver item numbers 1, 2, 3 follow the order in which
			// PO items are first hit.
			Map<PurchaseOrderItemPK, PfReceiverItemVO> items = new LinkedHashMap<PurchaseOrderItemPK, PfReceiverItemVO>();
			List<ProformaInvoiceItemVO> lines = new ArrayList<ProformaInvoiceItemVO>(pfvo.getProformaInvoiceItems());
			// The first non-blank sales order number on any line becomes the receiver's vendor
			// sales order; later ones are ignored.
			String vendorSO = "";
			for (ProformaInvoiceItemVO line : lines) {
				// The shipped quantity is used when it is positive, otherwise the line quantity,
				// and zero when both are null. A zero-quantity line still gets a receiver item.
				BigDecimal qty = zero(line.getQtyShipped()).signum() > 0 ? line.getQtyShipped() : zero(line.getQuantity());
				// A line that cannot be placed throws, so one unmatched line fails the whole
				// preparation.
				PurchaseOrderItem poItem = findPoItem(poDao, pos, line.getPurchaseOrderNumber(), line.getPartNumber(), line.getPartType(), line.getMpn(), qty, allotted);
				if (line.getPk() != null)
					lineItems.put(line.getPk(), poItem);
				PurchaseOrderItemPK key = poItem.getPk();
				// The allotment is added after the choice. For example, with item 1 ordered 100
				// and received 40 and item 2 ordered 50: a line of 50 takes item 1 (60 left), then
				// a line of 20 sees 10 left there and takes item 2.
				allotted.put(key, zero(allotted.get(key)).add(qty));
				PfReceiverItemVO item = items.get(key);
				if (item == null) {
					// The next number is the current count plus one, so numbers run from 1 with no
					// gaps.
					item = newItem(poItem, line, items.size() + 1);
					items.put(key, item);
				}
				// Merged lines add to one total; two lines of 30 and 20 on the same PO item give a
				// shipped quantity of 50.
				item.setQtyShipped(zero(item.getQtyShipped()).add(qty));
				if (line.getPk() != null && BB2Util.isNotEmptyString(line.getPk().getSalesOrderNumber()) && vendorSO.length() == 0)
					vendorSO = line.getPk().getSalesOrderNumber();
			}
			pr.setVendorSO(vendorSO);
			pr.getItems().addAll(items.values());

			StringBuilder boxNumbers = new StringBuilder();
			if (pfvo.getPackingBoxes() != null) {
				// The packing box collections are untyped, hence the casts.
				for (Object o : pfvo.getPackingBoxes()) {
					PackingBoxVO box = (PackingBoxVO) o;
					if (box == null || box.getPk() == null)
						continue;
					// Nothing is stored here, so the receiver number in every key stays blank.
					PrPackingBoxPK boxPk = new PrPackingBoxPK();
					boxPk.setPfReceiverNumber("");
					boxPk.setPackingBoxNumber(box.getPk().getPackingBoxNumber());
					PrPackingBoxVO prBox = new PrPackingBoxVO();
					prBox.setPk(boxPk);
					Map<PurchaseOrderItemPK, PrPackingBoxItemVO> boxItems = new LinkedHashMap<PurchaseOrderItemPK, PrPackingBoxItemVO>();
					if (box.getPackingBoxItems() != null) {
						for (Object b : box.getPackingBoxItems()) {
							PackingBoxItemVO boxItem = (PackingBoxItemVO) b;
							if (boxItem == null)
								continue;
							PurchaseOrderItem poItem = null;
							PackingBoxItemPK bpk = boxItem.getPk();
							if (bpk != null) {
								ProformaInvoiceItemPK linePk = new ProformaInvoiceItemPK();
								linePk.setPfInvoiceNumber(bpk.getPfInvoiceNumber());
								linePk.setSalesOrderNumber(bpk.getSalesOrderNumber());
								linePk.setSalesOrderItem(bpk.getSalesOrderItemNumber());
								// The box line is matched to its invoice line by the invoice
								// number, sales order number and sales order item it carries, and
								// through that line to the PO item already chosen for it.
								poItem = lineItems.get(linePk);
							}
							// When the box line matches no invoice line, the part is looked up
							// again with no MPN and no allotment, so it lands on the first open
							// matching PO item.
							if (poItem == null)
								poItem = findPoItem(poDao, pos, boxItem.getPurchaseOrderNumber(), boxItem.getPartNumber(), boxItem.getPartType(), null, BigDecimal.ZERO, null);
							// Box lines for the same PO item within one box merge into one line
							// whose quantity is the sum, with a null quantity counted as zero.
							PrPackingBoxItemVO prItem = boxItems.get(poItem.getPk());
							if (prItem == null) {
								PrPackingBoxItemPK ipk = new PrPackingBoxItemPK();
								ipk.setPfReceiverNumber("");
								ipk.setPackingBoxNumber(boxPk.getPackingBoxNumber());
								ipk.setPurchaseOrderNumber(poItem.getPk().getPurchaseOrderNumber());
								ipk.setPurchaseOrderItemNumber(poItem.getPk().getPurchaseOrderItemNumber());
								prItem = new PrPackingBoxItemVO();
								prItem.setPk(ipk);
								prItem.setQuantity(BigDecimal.ZERO);
								boxItems.put(poItem.getPk(), prItem);
							}
							prItem.setQuantity(zero(prItem.getQuantity()).add(zero(boxItem.getQuantity())));
						}
					}
					prBox.getPackingBoxItems().addAll(boxItems.values());
					pr.getPrPackingBoxes().add(prBox);
					if (boxNumbers.length() > 0)
						boxNumbers.append(",");
					boxNumbers.append(boxPk.getPackingBoxNumber());
				}
			}
			// Box numbers are joined with commas in box order, for example "B1,B2"; boxes without
			// a key are left out.
			pr.setPackingBoxNumbers(boxNumbers.toString());

			ProformaReceiverPackingBoxAgent agent = new ProformaReceiverPackingBoxAgent();
			agent.setVendorId(vendorId);
			agent.setPfInvoiceNumber(nz(pfvo.getPfInvoiceNumber()));
			agent.setPfReceiver(pr);
			return agent;
		} catch (DBAccessException e) {
			// Only reads happen here, so a database failure is reported as a find error.
			throw new BizException(e, "PROFORMA_RECEIVER", BIZReason.FIND_DB_ERROR);
		}
	}

	/**
	 * Part, price, unit, discount, tax and descriptive fields come from the PO item; shipping,
	 * serial and comment fields come from the first invoice line that hit this item. Shipped and
	 * received quantities start at zero, and the caller adds the shipped amounts.
	 */
	private PfReceiverItemVO newItem(PurchaseOrderItem poItem, ProformaInvoiceItemVO line, int number) {
		PfReceiverItemPK pk = new PfReceiverItemPK();
		pk.setPfReceiverNumber("");
		pk.setPurchaseOrderNumber(poItem.getPk().getPurchaseOrderNumber());
		pk.setPurchaseOrderItemNumber(poItem.getPk().getPurchaseOrderItemNumber());
		PfReceiverItemVO item = new PfReceiverItemVO();
		item.setPk(pk);
		item.setPfReceiverItemNumber(String.valueOf(number));
		item.setVendorId(vendorId);
		item.setSalesOrderNumber(line.getPk() == null ? "" : nz(line.getPk().getSalesOrderNumber()));
		item.setVendorShipperNumber(nz(line.getShipperNumber()));
		item.setVendorInvoiceNumber(nz(pfvo.getPfInvoiceNumber()));
		// The line's own ship date is preferred, then the invoice's date shipped.
		item.setDateShipped(line.getDateShipped() != null ? line.getDateShipped() : pfvo.getDateShipped());
		item.setShipVia(nz(pfvo.getShipVia()));
		item.setStatus("OPEN");
		item.setPartNumber(poItem.getPartNumber());
		item.setPartType(poItem.getPartType());
		item.setPartFrom(poItem.getPartFrom());
		item.setModelNumber(nz(poItem.getModelNumber()));
		item.setRevision(nz(poItem.getRevision()));
		// The receiver item's quantity is the PO item's full ordered quantity, not the amount
		// shipped on the invoice.
		item.setQuantity(zero(poItem.getQuantityOrdered()));
		item.setQtyShipped(BigDecimal.ZERO);
		item.setQtyReceived(BigDecimal.ZERO);
		item.setListPrice(zero(poItem.getCostPerUnit()));
		item.setUnit(nz(poItem.getUnit()));
		item.setDiscount(zero(poItem.getDiscount()));
		item.setTaxRate(zero(poItem.getTaxRate()));
		item.setDescription(nz(poItem.getDescription()));
		item.setMfg(nz(poItem.getMfg()));
		item.setMpn(nz(poItem.getMpn()));
		item.setSerial(nz(line.getSerial()));
		item.setItemComments(nz(line.getItemComments()));
		return item;
	}

	/**
	 * The open item of the named PO (which must be this vendor's) for the part; with an allotment
	 * map, the first one with at least qty left to receive after what earlier lines took, else the
	 * first one with anything left, else the first one.
	 */
	private PurchaseOrderItem findPoItem(PurchaseOrderDao poDao, Map<String, PurchaseOrder> pos, String poNumber, String partNumber, String partType,
			String mpn, BigDecimal qty, Map<PurchaseOrderItemPK, BigDecimal> allotted) throws DBAccessException, BizException {
		// A blank PO number on a line is reported as a missing purchase order.
		if (BB2Util.isEmptyString(poNumber))
			throw new BizException("PURCHASE_ORDER_NUMBER", BIZReason.PURCHASE_ORDER_NOT_EXIST, poNumber);
		String number = poNumber.trim().toUpperCase();
		PurchaseOrder po = pos.get(number);
		if (po == null) {
			po = poDao.getPurchaseOrderPoByPoNumber(number);
			// A PO that belongs to another vendor is reported the same way as one that does not
			// exist. The vendor comparison ignores case and surrounding spaces on the PO's side.
			if (po == null || !vendorId.equalsIgnoreCase(nz(po.getVendorId()).trim()))
				throw new BizException("PURCHASE_ORDER_NUMBER", BIZReason.PURCHASE_ORDER_NOT_EXIST, number);
			pos.put(number, po);
		}
		List<PurchaseOrderItem> candidates = new ArrayList<PurchaseOrderItem>();
		for (PurchaseOrderItem item : po.getPurchaseOrderItem()) {
			// Any status beginning with CLOSED or CANCEL (for example CANCELLED) is excluded, and
			// a null status counts as open.
			String status = nz(item.getStatus()).toUpperCase();
			if (status.startsWith("CLOSED") || status.startsWith("CANCEL"))
				continue;
			// The part type narrows the match only when the caller gives one. An MPN match is
			// enough on its own, so a line with a different part number can still match through
			// its MPN.
			boolean samePart = BB2Util.isNotEmptyString(partNumber) && partNumber.trim().equalsIgnoreCase(nz(item.getPartNumber()).trim())
					&& (BB2Util.isEmptyString(partType) || partType.trim().equalsIgnoreCase(nz(item.getPartType()).trim()));
			boolean sameMpn = BB2Util.isNotEmptyString(mpn) && mpn.trim().equalsIgnoreCase(nz(item.getMpn()).trim());
			if (samePart || sameMpn)
				candidates.add(item);
		}
		if (candidates.isEmpty())
			throw new BizException("PURCHASE_ORDER_ITEM", BIZReason.PURCHASE_ORDER_ITEM_NOT_EXIST, number + " " + nz(partNumber));
		// Sorting by item number makes "first" mean the lowest line number, not the order of the
		// collection.
		Collections.sort(candidates, new Comparator<PurchaseOrderItem>() {
			public int compare(PurchaseOrderItem a, PurchaseOrderItem b) {
				return compareItemNumber(a.getPk().getPurchaseOrderItemNumber(), b.getPk().getPurchaseOrderItemNumber());
			}
		});
		// With a null allotment map, as for packing box lines, the lowest-numbered candidate is
		// returned without looking at quantities.
		if (allotted != null) {
			PurchaseOrderItem withSome = null;
			for (PurchaseOrderItem item : candidates) {
				// Left is ordered minus received minus already allotted, with nulls counted as
				// zero; ordered 100, received 40 and allotted 50 leaves 10.
				BigDecimal left = zero(item.getQuantityOrdered()).subtract(zero(item.getQuantityReceived())).subtract(zero(allotted.get(item.getPk())));
				if (left.compareTo(qty) >= 0)
					return item;
				if (withSome == null && left.signum() > 0)
					withSome = item;
			}
			// When no candidate can take the whole quantity, a partly free one is chosen. When
			// none has anything left, the lowest-numbered candidate is over-allotted.
			if (withSome != null)
				return withSome;
		}
		return candidates.get(0);
	}

	/**
	 * Item numbers in order: shorter first (so 2 comes before 10), then by text.
	 */
	private static int compareItemNumber(String a, String b) {
		String x = nz(a).trim();
		String y = nz(b).trim();
		// For example, "2" and "10" differ in length, giving 1 − 2, so "2" sorts first; "09" and
		// "10" have the same length and compare as text.
		if (x.length() != y.length())
			return x.length() - y.length();
		return x.compareTo(y);
	}

	private static BigDecimal zero(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}

	private static String nz(String value) {
		return value == null ? "" : value;
	}
}
