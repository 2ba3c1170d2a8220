/*
 * Moves and books warehouse stock for the warehouse documents. issueFromWarehouse and
 * receiveToWarehouse each change the on-hand quantity at one location through CommonUtil and write
 * a LogInventory line; setLocationOnhand, changePackedQty and the transfer executer build on them.
 * packSalesOrderItem loads and checks the proforma invoice, the box and the sales order.
 * changePackedQty then moves the stock and adjusts the box item, the sales order item, the part
 * demand and the invoice line, and countProformaInvoice recounts the invoice. Location and
 * tracking maps are copied, merged by upper-cased key ignoring case and set back, so stored maps
 * are replaced rather than changed in place.
 */
package bb.biz.war.executer;

import bb.access.dao.BaseDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.dao.PartDao;
import bb.access.dao.SalesOrderDao;
import bb.access.dao.ToolDao;
import bb.access.dao.WareHouseInventoryDao;
import bb.access.dao.WareHouseShippingDao;
import bb.access.po.LogInventory;
import bb.access.po.PVFactory;
import bb.access.po.PackingBox;
import bb.access.po.PackingBoxItem;
import bb.access.po.PartOnhand;
import bb.access.po.ProformaInvoice;
import bb.access.po.ProformaInvoiceItem;
import bb.access.po.ReceiverItem;
import bb.access.po.SalesOrder;
import bb.access.po.SalesOrderItem;
import bb.access.po.Shipper;
import bb.access.po.ShipperItem;
import bb.access.po.ToolOnhand;
import bb.access.po.TransferReceiverItem;
import bb.access.po.TransferShipperItem;
import bb.biz.CommonUtil;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PackingBoxItemPK;
import bb.common.PackingBoxPK;
import bb.common.PartOnhandPK;
import bb.common.ProformaInvoiceItemPK;
import bb.common.ProformaInvoiceItemVO;
import bb.common.ReceiverItemAgent;
import bb.common.ReceiverItemDetailAgent;
import bb.common.ReceiverItemTrackingLogAgent;
import bb.common.SalesOrderItemPK;
import bb.common.ShipperItemAgent;
import bb.common.ShipperItemDetailAgent;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Server-side helpers of the warehouse: stock taken off and put on warehouse locations with their
 * inventory log lines, packing into proforma boxes, the per-location and per-tracking quantities
 * of receiver and shipper items, the shipper status that follows its items, and the warehouse
 * location split character of the company.
 */
public class ServerWarehouseUtil {

	/**
	 * Holds only static helpers; no instance is made.
	 */
	private ServerWarehouseUtil() {
	}

	/**
	 * The character the company puts between a warehouse id and the rest of a location.
	 */
	public static String getWarehouseLocationSplitChar(BB2Account account) throws DBAccessException {
		String split = new CompanySettingsDao(account).getCompanySettingsPO().getWarehouseLocationSplitChar();
		// A missing setting is returned as "" so callers never get null.
		return split == null ? "" : split;
	}

	/**
	 * Adds the warehouse locations and tracking numbers of the details received now to the
	 * receiver item's location map.
	 */
	public static void mergeItemLocationsAndTrackings(ReceiverItem item, ReceiverItemAgent agent)
			throws DBAccessException {
		item.setLocations(mergeReceivedLocations(item.getLocations(), agent));
	}

	/**
	 * Adds the warehouse locations and tracking numbers of the details received now to the
	 * transfer receiver item's maps.
	 */
	public static void mergeItemLocationsAndTrackings(TransferReceiverItem item, ReceiverItemAgent agent)
			throws DBAccessException {
		item.setLocations(mergeReceivedLocations(item.getLocations(), agent));
		// Copying the map leaves the item's current map untouched until setTrackings replaces it.
		Map trackings = item.getTrackings() == null ? new LinkedHashMap() : new LinkedHashMap(item.getTrackings());
		// Unlike locations, tracking numbers are taken from every detail, whatever it was received
		// to.
		if (agent.getReceivedToDetails() != null) {
			for (ReceiverItemDetailAgent detail : agent.getReceivedToDetails()) {
				mergeTrackings(trackings, detail.getTrackingLog());
			}
		}
		item.setTrackings(trackings);
	}

	/**
	 * Adds the warehouse locations the details ship from to the shipper item's location map.
	 */
	public static void mergeItemLocationsAndTrackings(ShipperItem item, ShipperItemAgent agent)
			throws DBAccessException {
		item.setLocations(mergeShippedLocations(item.getLocations(), agent));
	}

	/**
	 * Adds the warehouse locations the details ship from to the transfer shipper item's location
	 * map.
	 */
	public static void mergeItemLocationsAndTrackings(TransferShipperItem item, ShipperItemAgent agent)
			throws DBAccessException {
		item.setLocations(mergeShippedLocations(item.getLocations(), agent));
	}

	/**
	 * Checks the tracking numbers picked for a shipped item. The shipper detail agents carry no
	 * tracking numbers, so there is nothing to compare with the shipped quantity.
	 */
	public static void checkTrackingShipQty(BB2Part part, ShipperItemAgent agent, BB2Account account)
			throws BizException {
	}

	/**
	 * Books the tracking numbers of a received detail against the part. The program keeps no
	 * table of tracking numbers per part; the numbers received stay on the receiver item
	 * (mergeItemLocationsAndTrackings), so nothing more is written here.
	 */
	public static void receiveTracking(ReceiverItemDetailAgent detail, BB2Part part, String refDoc1,
			String refDoc2, String refDoc3, int trackingType, BB2Account account) throws DBAccessException {
	}

	/**
	 * Takes the tracking numbers of a shipped detail off the part. The shipper detail carries no
	 * tracking numbers and the program keeps no table of them per part, so nothing is written.
	 */
	public static void shipTracking(BB2Part part, ShipperItemDetailAgent detail, String refDoc1,
			String refDoc2, int trackingType, BB2Account account) throws DBAccessException {
	}

	/**
	 * Sets a shipper's status from its items: CLOSED when every item is closed, UNBILLED when
	 * every item is closed or unbilled and one at least is unbilled, else SHIPPED.
	 */
	public static void refreshShipperPOStatus(Shipper shipper) {
		// A shipper with no items keeps its status.
		Set<ShipperItem> items = shipper.getShipperItems();
		if (items == null || items.isEmpty()) {
			return;
		}
		boolean allClosed = true;
		boolean allBilledOrUnbilled = true;
		for (ShipperItem item : items) {
			String status = item.getStatus();
			// A null status is neither CLOSED nor UNBILLED, so it makes the shipper SHIPPED.
			if (!"CLOSED".equalsIgnoreCase(status)) {
				allClosed = false;
				if (!"UNBILLED".equalsIgnoreCase(status)) {
					allBilledOrUnbilled = false;
				}
			}
		}
		// For example, CLOSED and UNBILLED items give UNBILLED, CLOSED and SHIPPED give SHIPPED,
		// and two CLOSED items give CLOSED.
		if (allClosed) {
			shipper.setStatus("CLOSED");
		} else if (allBilledOrUnbilled) {
			shipper.setStatus("UNBILLED");
		} else {
			shipper.setStatus("SHIPPED");
		}
	}

	/**
	 * Takes qty of the part off the warehouse location and writes the inventory log line (refDoc1
	 * the order item it goes to, refDoc2 the document item that moves it).
	 */
	public static void issueFromWarehouse(BB2Part part, BigDecimal qty, BigDecimal cost, String location,
			String refDoc1, String refDoc2, BB2Account account) throws DBAccessException {
		// The log line is made before the stock is taken off and saved after it. qty and cost go
		// in the saveLogInventory slots that receiveToWarehouse leaves null, and the other way
		// round.
		LogInventory log = CommonUtil.getNewInstanceOfLogInventory(part, CommonUtil.getLegalName(account), refDoc1,
				location, account.getSystem());
		CommonUtil.subtractOnHandQtyOfPart(part.getPartPk(), part.getPartFrom(), qty, location, account.getSystem());
		CommonUtil.saveLogInventory(log, null, qty, null, cost, refDoc2, account.getSystem());
	}

	/**
	 * Puts qty of the part on hand at the warehouse location at the cost given and writes the
	 * inventory log line (refDoc1 the order item it comes from, refDoc2 the document item).
	 */
	public static void receiveToWarehouse(BB2Part part, BigDecimal qty, BigDecimal cost, String location,
			String refDoc1, String refDoc2, BB2Account account) throws DBAccessException {
		// Mirrors issueFromWarehouse: the same log line, but qty and cost fill the other slots,
		// and the stock is added at cost through CommonUtil.receiveToWareHouse.
		LogInventory log = CommonUtil.getNewInstanceOfLogInventory(part, CommonUtil.getLegalName(account), refDoc1,
				location, account.getSystem());
		CommonUtil.receiveToWareHouse(part.getPartPk(), part.getPartFrom(), qty, cost, location, account.getSystem());
		CommonUtil.saveLogInventory(log, qty, null, cost, null, refDoc2, account.getSystem());
	}

	/**
	 * Sets the on-hand quantity of the part at the location to qty (a count): the difference is
	 * taken off or put on at the part's average cost, with its inventory log line.
	 */
	public static void setLocationOnhand(BB2Part part, String location, BigDecimal qty, String refDoc1,
			String refDoc2, BB2Account account) throws DBAccessException {
		// A null location counts as the empty one; any other is trimmed and upper-cased before
		// lookup and booking.
		String locate = location == null ? "" : location.trim().toUpperCase();
		// A null count is zero. For example, 3 counted where 5 are on hand gives diff -2, so 2 are
		// issued; 8 counted gives +3 received; an equal count writes nothing.
		BigDecimal diff = nz(qty).subtract(locationOnhand(part, locate, account));
		if (diff.signum() == 0) {
			return;
		}
		// Both directions use the average cost, so the adjustment is valued the same either way.
		BigDecimal cost = CommonUtil.getAvgCost(part.getPartPk(), part.getPartFrom(), account.getSystem());
		if (diff.signum() > 0) {
			receiveToWarehouse(part, diff, cost, locate, refDoc1, refDoc2, account);
		} else {
			issueFromWarehouse(part, diff.negate(), cost, locate, refDoc1, refDoc2, account);
		}
	}

	/**
	 * Packs into (or, for negative quantities, unpacks from) a box of an open proforma invoice the
	 * quantities of a sales order item given per warehouse location, see changePackedQty, and saves
	 * everything changed. A box item is made on the first quantity packed and deleted when nothing
	 * is left in it; customerPO and serial, when given, are set on it. Returns the box item, or
	 * null when it was deleted.
	 */
	public static PackingBoxItem packSalesOrderItem(PackingBoxItemPK pk, Map<String, BigDecimal> deltas,
			String customerPO, String serial, BB2Account account) throws DBAccessException, BizException {
		WareHouseShippingDao dao = new WareHouseShippingDao(account);
		SalesOrderDao soDao = new SalesOrderDao(account);
		// The invoice must exist and be OPEN before the box, keyed by invoice and box number, is
		// looked for.
		ProformaInvoice pf = (ProformaInvoice) dao.findPoByPk(ProformaInvoice.class, pk.getPfInvoiceNumber());
		if (pf == null) {
			throw new BizException("PROFORMA_INVOICE", BIZReason.PROFORMA_INVOICE_NOT_EXIST, pk.getPfInvoiceNumber());
		}
		if (!"OPEN".equalsIgnoreCase(pf.getStatus())) {
			throw new BizException("PROFORMA_INVOICE", BIZReason.PROFORMA_INVOICE_NOT_OPEN, pk.getPfInvoiceNumber());
		}
		PackingBox box = (PackingBox) dao.findPoByPk(PackingBox.class, new PackingBoxPK(pk.getPfInvoiceNumber(), pk
				.getPackingBoxNumber()));
		if (box == null) {
			throw new BizException("PACKING_BOX", BIZReason.PACKING_BOX_NOT_EXIST, pk.getPfInvoiceNumber() + "."
					+ pk.getPackingBoxNumber());
		}
		// The order and its item are both needed; a missing one is reported as order.item.
		SalesOrder so = soDao.getSalesOrderPoById(pk.getSalesOrderNumber());
		SalesOrderItem soItem = soDao.getSalesOrderItemPoByPk(new SalesOrderItemPK(pk.getSalesOrderNumber(), pk
				.getSalesOrderItemNumber()));
		if (so == null || soItem == null) {
			throw new BizException("SALES_ORDER_ITEM", BIZReason.SALES_ORDER_ITEM_NOT_EXIST, pk.getSalesOrderNumber()
					+ "." + pk.getSalesOrderItemNumber());
		}
		// An invoice without a customer takes items of any customer; otherwise the sales order
		// must belong to that customer, ignoring case.
		if (pf.getCustomerId() != null && !pf.getCustomerId().equalsIgnoreCase(so.getCustomerId())) {
			throw new BizException("PROFORMA_INVOICE", BIZReason.NOT_SAME_ADDRESS_ID_WITH_PROFROMA_INVOICE, pk
					.getSalesOrderNumber());
		}
		PackingBoxItem item = null;
		// A box item matches on its whole key: invoice, box, sales order and item. With no match,
		// a new one is filled from the order and its item, with quantity zero.
		for (PackingBoxItem boxItem : box.getPackingBoxItems()) {
			if (boxItem.getPk().equals(pk)) {
				item = boxItem;
			}
		}
		// isNew later decides between adding and updating the box item, and whether a zero item
		// needs deleting.
		boolean isNew = item == null;
		if (isNew) {
			item = new PackingBoxItem();
			item.setPk(pk);
			item.setCustomerId(so.getCustomerId());
			item.setDescription(soItem.getSalesItemDescription());
			item.setPartNumber(soItem.getPartNumber());
			item.setPartType(soItem.getPartType());
			item.setPartFrom(soItem.getPartFrom());
			item.setPurchaseOrderNumber(so.getCustomerPo());
			item.setShipTo(so.getShipToId());
			item.setShipVia(soItem.getShipVia());
			item.setQuantity(BigDecimal.ZERO);
			item.setStatus("OPEN");
		}
		// A null leaves the current value; a new item's customer PO comes from the sales order.
		if (customerPO != null) {
			item.setPurchaseOrderNumber(customerPO);
		}
		if (serial != null) {
			item.setSerial(serial);
		}
		// The sales order item and the invoice are saved after this, whether or not the box item
		// survives.
		changePackedQty(item, so, soItem, pf, deltas, account);
		soDao.updateSalesOrderItem(soItem);
		pf.setLastChangeDate(new Date());
		dao.updateProformaInvoice(pf);
		// A new item that ends at zero is never saved; an existing one is removed from the box and
		// deleted.
		if (nz(item.getQuantity()).signum() == 0) {
			if (!isNew) {
				box.getPackingBoxItems().remove(item);
				dao.delete(item);
			}
			return null;
		}
		if (isNew) {
			dao.addPackingBoxItemPo(item);
		} else {
			dao.update(item);
		}
		return item;
	}

	/**
	 * Changes what a packing box holds of a sales order item by the quantities given per warehouse
	 * location: a positive quantity is packed (taken off the location into ship-in-process), a
	 * negative one unpacked (put back on the location). The box item's locations and quantity, the
	 * sales order item's ship-in-process quantity and the proforma invoice line of the item follow
	 * (a line is made when the first quantity is packed and deleted when nothing is left). The
	 * caller saves the box item, the sales order item and the proforma invoice.
	 */
	public static void changePackedQty(PackingBoxItem boxItem, SalesOrder so, SalesOrderItem soItem, ProformaInvoice pf,
			Map<String, BigDecimal> deltas, BB2Account account) throws DBAccessException, BizException {
		// For part number NA no stock is moved, and the cost is zero.
		BB2Part part = new BB2Part(soItem.getPartNumber(), soItem.getPartType(), soItem.getPartFrom());
		boolean na = "NA".equalsIgnoreCase(soItem.getPartNumber());
		boolean tool = "TOOL ROOM".equalsIgnoreCase(soItem.getPartFrom());
		// key (order.item) is refDoc1 of the log lines and the detail of errors; refDoc2 is
		// invoice.box.
		String key = soItem.getPk().getSalesOrderNumber() + "." + soItem.getPk().getSalesOrderItemNumber();
		String refDoc2 = pf.getPfInvoiceNumber() + "." + boxItem.getPk().getPackingBoxNumber();
		BigDecimal cost = na ? BigDecimal.ZERO : CommonUtil.getAvgCost(part.getPartPk(), part.getPartFrom(), account
				.getSystem());
		// Working on a copy keeps the box item's map unchanged if a delta is refused, because the
		// copy is set back only at the end.
		Map locations = boxItem.getLocations() == null ? new LinkedHashMap() : new LinkedHashMap(boxItem.getLocations());
		BigDecimal wanted = BigDecimal.ZERO;
		// The net of all deltas, null as zero, is checked against the order. For example, ordered
		// 10, shipped 4, in process 3 and +4 wanted gives 11 > 10 and fails. A net unpacking is
		// not checked here.
		for (BigDecimal qty : deltas.values()) {
			wanted = wanted.add(nz(qty));
		}
		if (wanted.signum() > 0
				&& nz(soItem.getQuantityShipped()).add(nz(soItem.getSipQty())).add(wanted).compareTo(
						nz(soItem.getQuantityOrdered())) > 0) {
			throw new BizException("SALES_ORDER_ITEM", BIZReason.SHIPPED_QTY_IS_OVER, key);
		}
		BigDecimal total = BigDecimal.ZERO;
		for (Map.Entry<String, BigDecimal> e : deltas.entrySet()) {
			BigDecimal qty = e.getValue();
			// Null or zero deltas change nothing.
			if (qty == null || qty.signum() == 0) {
				continue;
			}
			String location = e.getKey() == null ? "" : e.getKey().trim().toUpperCase();
			BigDecimal packed = qtyAt(locations, location);
			// A location cannot be unpacked below zero: 2 packed at A with a delta of -3 fails.
			if (packed.add(qty).signum() < 0) {
				throw new BizException("PACKING_BOX_ITEM", BIZReason.ITEM_QTY_IS_NOT_RIGHT, key + "@" + location);
			}
			if (!na) {
				if (qty.signum() > 0) {
					// Packing needs that quantity on hand at the location; unpacking puts it back
					// at the same cost.
					BigDecimal onhand = locationOnhand(part, location, account);
					if (qty.compareTo(onhand) > 0) {
						throw new BizException("PACKING_BOX_ITEM", BIZReason.SHIP_QTY_IS_OVER_THAN_LOCATION_ONHAND, key + "@"
								+ location);
					}
					issueFromWarehouse(part, qty, cost, location, key, refDoc2, account);
				} else {
					receiveToWarehouse(part, qty.negate(), cost, location, key, refDoc2, account);
				}
			}
			// A location left at zero drops out of the map.
			setQty(locations, location, packed.add(qty));
			total = total.add(qty);
		}
		// Deltas that cancel, such as +2 at A and -2 at B, only move stock between locations, so
		// only the location map changes.
		if (total.signum() == 0) {
			boxItem.setLocations(locations);
			return;
		}
		// The net packed quantity moves into ship-in-process on the order item and, through the
		// part or tool DAO, off demand.
		soItem.setSipQty(nz(soItem.getSipQty()).add(total));
		if (!na) {
			if (tool) {
				new ToolDao(account).addSipQtyAndSubtractOnDemand(part.getPartPk(), total);
			} else {
				new PartDao(account).addSipQtyAndSubtractOnDemand(part.getPartPk(), total);
			}
		}
		boxItem.setLocations(locations);
		// The box quantity follows the net: 5 packed plus a net -2 leaves 3.
		boxItem.setQuantity(nz(boxItem.getQuantity()).add(total));

		ProformaInvoiceItemPK pfItemPk = new ProformaInvoiceItemPK(pf.getPfInvoiceNumber(), soItem.getPk()
				.getSalesOrderNumber(), soItem.getPk().getSalesOrderItemNumber());
		ProformaInvoiceItem pfItem = null;
		// The invoice line is keyed by invoice, sales order and item with no box, so one line
		// holds that item across all boxes.
		for (Object o : pf.getProformaInvoiceItems()) {
			if (((ProformaInvoiceItem) o).getPk().equals(pfItemPk)) {
				pfItem = (ProformaInvoiceItem) o;
			}
		}
		if (pfItem == null) {
			// A new line is numbered after the lines already there: with 2 lines it gets 3.
			pfItem = newProformaInvoiceItem(pfItemPk, so, soItem, pf.getProformaInvoiceItems().size() + 1);
			pf.getProformaInvoiceItems().add(pfItem);
		}
		pfItem.setQtyShipped(nz(pfItem.getQtyShipped()).add(total));
		// When unpacking empties the line, it is removed and deleted at once.
		if (pfItem.getQtyShipped().signum() <= 0) {
			pf.getProformaInvoiceItems().remove(pfItem);
			new BaseDao(account).delete(pfItem);
		}
		// Amounts are recounted after every change so the invoice totals follow the lines.
		countProformaInvoice(pf);
	}

	/**
	 * Counts the amounts of the proforma invoice's lines (from the quantity shipped, list price,
	 * discount and tax rate, rounded to 2 places) and of the invoice (their sums, freight added to
	 * the total).
	 */
	public static void countProformaInvoice(ProformaInvoice pf) {
		// Worked line: 3 shipped at 12.50 gives a sub of 37.50. A discount of 10 gives 3.75 and a
		// net of 33.75, and a tax rate of 8 gives 2.70 and a total of 36.45. Discount and tax rate
		// are percents, moved two places left.
		BigDecimal sub = BigDecimal.ZERO;
		BigDecimal disc = BigDecimal.ZERO;
		BigDecimal net = BigDecimal.ZERO;
		BigDecimal ship = BigDecimal.ZERO;
		BigDecimal open = BigDecimal.ZERO;
		BigDecimal tax = BigDecimal.ZERO;
		BigDecimal total = BigDecimal.ZERO;
		for (Object o : pf.getProformaInvoiceItems()) {
			ProformaInvoiceItem item = (ProformaInvoiceItem) o;
			BigDecimal itemSub = nz(item.getQtyShipped()).multiply(nz(item.getListPrice())).setScale(2,
					BigDecimal.ROUND_HALF_UP);
			BigDecimal itemDisc = itemSub.multiply(nz(item.getDiscount()).movePointLeft(2)).setScale(2,
					BigDecimal.ROUND_HALF_UP);
			BigDecimal itemNet = itemSub.subtract(itemDisc);
			BigDecimal itemTax = itemNet.multiply(nz(item.getTaxRate()).movePointLeft(2)).setScale(2,
					BigDecimal.ROUND_HALF_UP);
			item.setArSub(itemSub);
			item.setArDisc(itemDisc);
			item.setArNet(itemNet);
			// Open is the net less the amount already shipped; arShip is read, not counted here.
			item.setArOpen(itemNet.subtract(nz(item.getArShip())));
			item.setArTax(itemTax);
			item.setArTotal(itemNet.add(itemTax));
			sub = sub.add(itemSub);
			disc = disc.add(itemDisc);
			net = net.add(itemNet);
			ship = ship.add(nz(item.getArShip()));
			open = open.add(item.getArOpen());
			tax = tax.add(itemTax);
			total = total.add(item.getArTotal());
		}
		// Freight counts in the invoice total only, after the lines. Due is the total less what is
		// paid, with null read as zero.
		total = total.add(nz(pf.getArFreight()));
		pf.setArSub(sub);
		pf.setArDisc(disc);
		pf.setArNet(net);
		pf.setArShip(ship);
		pf.setArOpen(open);
		pf.setArTax(tax);
		pf.setArTotal(total);
		pf.setDue(total.subtract(nz(pf.getPaid())));
	}

	/**
	 * Builds a proforma line from the sales order item. Price, discount, tax rate, texts and part
	 * data are copied, the quantity is the ordered quantity, and qty shipped starts at zero.
	 * Copying a new VO first gives every field not set here the VO's initial value.
	 */
	private static ProformaInvoiceItem newProformaInvoiceItem(ProformaInvoiceItemPK pk, SalesOrder so,
			SalesOrderItem soItem, int itemNumber) {
		ProformaInvoiceItem pfItem = new ProformaInvoiceItem();
		PVFactory.getInstance().copyVOToPO(new ProformaInvoiceItemVO(), pfItem);
		pfItem.setPk(pk);
		pfItem.setPfInvoiceItemNumber(BB2Util.formatIntegerNumber(itemNumber, 3));
		pfItem.setQtyShipped(BigDecimal.ZERO);
		pfItem.setAvgCost(soItem.getCost());
		pfItem.setCustomerId(so.getCustomerId());
		pfItem.setShipTo(so.getShipToId());
		pfItem.setPurchaseOrderNumber(so.getCustomerPo());
		pfItem.setDescription(soItem.getSalesItemDescription());
		pfItem.setDiscount(soItem.getDiscount());
		pfItem.setItemComments(soItem.getSalesOrderItemComments());
		pfItem.setItemPrivateNotes(soItem.getSalesOrderItemPrivateNotes());
		pfItem.setListPrice(soItem.getPricePerUnit());
		pfItem.setLocate(soItem.getLocate());
		pfItem.setMfg(soItem.getMfg());
		pfItem.setModelNumber(soItem.getModelNumber());
		pfItem.setMpn(soItem.getMpn());
		pfItem.setPartFrom(soItem.getPartFrom());
		pfItem.setPartNumber(soItem.getPartNumber());
		pfItem.setPartType(soItem.getPartType());
		pfItem.setQuantity(soItem.getQuantityOrdered());
		pfItem.setRefDoc1(soItem.getReferenceDoc1());
		pfItem.setRefDoc2(soItem.getReferenceDoc2());
		pfItem.setRevision(soItem.getRevision());
		pfItem.setShipVia(soItem.getShipVia());
		pfItem.setStatus("OPEN");
		pfItem.setUnit(soItem.getUnit());
		pfItem.setTaxRate(soItem.getTaxRate());
		return pfItem;
	}

	/**
	 * Reads the on-hand quantity at one location. TOOL ROOM parts are read from the tool on-hand
	 * rows and others from the part on-hand rows, both keyed by part number, type and location. No
	 * row, or a null quantity, reads as zero.
	 */
	private static BigDecimal locationOnhand(BB2Part part, String location, BB2Account account)
			throws DBAccessException {
		PartOnhandPK pk = new PartOnhandPK(part.getPartNumber(), part.getPartType(), location);
		WareHouseInventoryDao dao = new WareHouseInventoryDao(account);
		if ("TOOL ROOM".equalsIgnoreCase(part.getPartFrom())) {
			ToolOnhand oh = dao.findToolOnhandPoByPk(pk);
			return oh == null ? BigDecimal.ZERO : nz(oh.getOnHandQuantity());
		}
		PartOnhand oh = dao.findPartOnhandPoByPk(pk);
		return oh == null ? BigDecimal.ZERO : nz(oh.getOnHandQuantity());
	}

	/**
	 * Finds a key by trimmed text ignoring case, so " a-1 " matches A-1. The value is read through
	 * its text, so a stored string "2.5" reads as 2.5.
	 */
	private static BigDecimal qtyAt(Map map, String key) {
		for (Object k : map.keySet()) {
			if (k != null && k.toString().trim().equalsIgnoreCase(key)) {
				Object v = map.get(k);
				return v == null ? BigDecimal.ZERO : new BigDecimal(v.toString());
			}
		}
		return BigDecimal.ZERO;
	}

	/**
	 * Replaces the entry matching key, by trimmed text ignoring case, with one under key itself; a
	 * zero quantity leaves no entry.
	 */
	private static void setQty(Map map, String key, BigDecimal qty) {
		Object match = null;
		for (Object k : map.keySet()) {
			if (k != null && k.toString().trim().equalsIgnoreCase(key)) {
				match = k;
			}
		}
		if (match != null) {
			map.remove(match);
		}
		if (qty.signum() != 0) {
			map.put(key, qty);
		}
	}

	/**
	 * Reads null as zero.
	 */
	private static BigDecimal nz(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}

	/**
	 * Only details issued from WAREHOUSE add to the map, by their locate and shipped quantity; the
	 * old map is copied, not changed.
	 */
	private static Map mergeShippedLocations(Map old, ShipperItemAgent agent) {
		Map locations = old == null ? new LinkedHashMap() : new LinkedHashMap(old);
		if (agent.getShipperItemDetails() != null) {
			for (ShipperItemDetailAgent detail : agent.getShipperItemDetails()) {
				if ("WAREHOUSE".equalsIgnoreCase(detail.getIssuedFrom())) {
					addQty(locations, detail.getLocate(), detail.getShippedQty());
				}
			}
		}
		return locations;
	}

	/**
	 * Only details received to WAREHOUSE add to the map, by location and received quantity; the
	 * old map is copied, not changed.
	 */
	private static Map mergeReceivedLocations(Map old, ReceiverItemAgent agent) {
		Map locations = old == null ? new LinkedHashMap() : new LinkedHashMap(old);
		if (agent.getReceivedToDetails() != null) {
			for (ReceiverItemDetailAgent detail : agent.getReceivedToDetails()) {
				if ("WAREHOUSE".equalsIgnoreCase(detail.getReceivedTo())) {
					addQty(locations, detail.getLocation(), detail.getReceivedQty());
				}
			}
		}
		return locations;
	}

	/**
	 * Adds each log's quantity under its tracking number; a null log set adds nothing.
	 */
	private static void mergeTrackings(Map trackings, Set trackingLog) {
		if (trackingLog == null) {
			return;
		}
		for (Iterator it = trackingLog.iterator(); it.hasNext();) {
			ReceiverItemTrackingLogAgent log = (ReceiverItemTrackingLogAgent) it.next();
			addQty(trackings, log.getTrackingNumber(), log.getQty());
		}
	}

	/**
	 * Adds qty under key; a key already there (compared by its text, ignoring case) has its
	 * quantity summed. Quantities stored as text are read as numbers.
	 */
	private static void addQty(Map map, String key, BigDecimal qty) {
		// Blank keys and null quantities are dropped rather than stored.
		if (key == null || key.trim().length() == 0 || qty == null) {
			return;
		}
		String k = key.trim().toUpperCase();
		Object matchKey = null;
		for (Object existing : map.keySet()) {
			if (existing != null && existing.toString().trim().equalsIgnoreCase(k)) {
				matchKey = existing;
				break;
			}
		}
		if (matchKey == null) {
			// A new key is stored trimmed and upper-cased, and a matched key keeps its stored
			// spelling. For example, 2 under " a1 " and then 3 under "A1" leave A1 = 5.
			map.put(k, qty);
		} else {
			Object old = map.get(matchKey);
			BigDecimal sum = old == null ? qty : new BigDecimal(old.toString()).add(qty);
			map.put(matchKey, sum);
		}
	}
}
