/*
 * Loads the packing box, then for each map key works out a box item key, finds the matching stored
 * item, and turns the requested quantity into per-location changes (wanted minus already packed).
 * ServerWarehouseUtil.packSalesOrderItem applies those changes. Keys are handled one by one in the
 * map's order. At the end the box is read again through getPackingBoxByPk, so the result shows
 * every change made.
 */
package bb.biz.war.executer;

import bb.access.dao.SalesOrderDao;
import bb.access.dao.WareHouseShippingDao;
import bb.access.po.PackingBox;
import bb.access.po.PackingBoxItem;
import bb.access.po.SalesOrderItem;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PackingBoxItemPK;
import bb.common.PackingBoxPK;
import bb.common.SalesOrderItemPK;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sets the quantities a packing box holds of several sales order items at once. Each entry of
 * the map names a box item (its key, or the sales order number and item number as
 * "SO.ITEM") and gives its new quantity, either per warehouse location (a map) or as one
 * total, changed at the location the item was packed from (or the sales order item's
 * location). execute() returns the stored box.
 */
public class BatchUpdatePackingBoxItemExecuter extends Executer {

	private HashMap map;
	private PackingBoxPK pk;

	public BatchUpdatePackingBoxItemExecuter(HashMap map, PackingBoxPK pk, BB2Account account) throws BizException {
		super(account);
		this.map = map;
		this.pk = pk;
		append(new NotNullChecker("PACKING_BOX_ITEMS", map)).append(new NotNullChecker("PACKING_BOX", pk));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			WareHouseShippingDao dao = new WareHouseShippingDao(getAccount());
			PackingBox box = (PackingBox) dao.findPoByPk(PackingBox.class, pk);
			if (box == null) {
				throw new BizException("PACKING_BOX", BIZReason.PACKING_BOX_NOT_EXIST, pk.getPfInvoiceNumber() + "."
						+ pk.getPackingBoxNumber());
			}
			for (Object key : map.keySet()) {
				PackingBoxItemPK itemPk = itemKey(key);
				PackingBoxItem item = null;
				// A key that matches no stored item is treated as having nothing packed, so its
				// changes equal the wanted quantities.
				for (PackingBoxItem boxItem : box.getPackingBoxItems()) {
					if (boxItem.getPk().equals(itemPk)) {
						item = boxItem;
					}
				}
				// The item's location map is copied here and never changed; a missing item or a
				// null map gives an empty one.
				Map old = item == null || item.getLocations() == null ? new LinkedHashMap() : new LinkedHashMap(item
						.getLocations());
				Map<String, BigDecimal> deltas = new LinkedHashMap<String, BigDecimal>();
				Object value = map.get(key);
				if (value instanceof Map) {
					Map wanted = (Map) value;
					// Each wanted location gets wanted minus packed. For example, packed {A:5,
					// B:2} and wanted {A:3} gives A:-2.
					for (Object location : wanted.keySet()) {
						deltas.put(location.toString(), number(wanted.get(location)).subtract(qtyAt(old, location
								.toString())));
					}
					// Locations that were packed but are missing or zero in the wanted map are
					// emptied; in the example above, B gets -2. The containsKey test skips
					// locations the first loop already handled, such as B listed as 0, which got
					// 0-2 = -2 there.
					for (Object location : old.keySet()) {
						if (qtyAt(wanted, location.toString()).signum() == 0 && !deltas.containsKey(location.toString())) {
							deltas.put(location.toString(), number(old.get(location)).negate());
						}
					}
				} else {
					// A single total is compared with the item's current total quantity. For
					// example, 10 wanted with 7 packed gives +3 at one location.
					BigDecimal now = item == null ? BigDecimal.ZERO : number(item.getQuantity());
					String location;
					if (!old.isEmpty()) {
						// The first packed location takes the whole change, even when the item was
						// packed from several locations.
						location = old.keySet().iterator().next().toString();
					} else {
						SalesOrderItem soItem = new SalesOrderDao(getAccount()).getSalesOrderItemPoByPk(new SalesOrderItemPK(
								itemPk.getSalesOrderNumber(), itemPk.getSalesOrderItemNumber()));
						// With no sales order item, the change is put at the empty-string
						// location.
						location = soItem == null ? "" : soItem.getLocate();
					}
					deltas.put(location, number(value).subtract(now));
				}
				ServerWarehouseUtil.packSalesOrderItem(itemPk, deltas, null, null, getAccount());
			}
			return dao.getPackingBoxByPk(pk);
		} catch (DBAccessException e) {
			throw new BizException(e, "PACKING_BOX", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/**
	 * Reads keys such as "SO12.3" by splitting at the last dot: "A.B.3" gives order "A.B" and item
	 * "3". The order number is trimmed and upper-cased, and the item number is only trimmed. The
	 * invoice and box numbers come from this executer's box key. A key with no dot, or one that
	 * starts with a dot, is rejected.
	 */
	private PackingBoxItemPK itemKey(Object key) throws BizException {
		if (key instanceof PackingBoxItemPK) {
			return (PackingBoxItemPK) key;
		}
		String text = key == null ? "" : key.toString();
		int dot = text.lastIndexOf('.');
		if (dot <= 0) {
			throw new BizException("PACKING_BOX_ITEM", BIZReason.INVALID_ARGUMENT, key);
		}
		PackingBoxItemPK itemPk = new PackingBoxItemPK();
		itemPk.setPfInvoiceNumber(pk.getPfInvoiceNumber());
		itemPk.setPackingBoxNumber(pk.getPackingBoxNumber());
		itemPk.setSalesOrderNumber(text.substring(0, dot).trim().toUpperCase());
		itemPk.setSalesOrderItemNumber(text.substring(dot + 1).trim());
		return itemPk;
	}

	/**
	 * Keys are matched by trimmed text without regard to case, so " a " finds "A". A missing
	 * location gives zero.
	 */
	private static BigDecimal qtyAt(Map map, String location) {
		for (Object key : map.keySet()) {
			if (key != null && key.toString().trim().equalsIgnoreCase(location.trim())) {
				return number(map.get(key));
			}
		}
		return BigDecimal.ZERO;
	}

	private static BigDecimal number(Object o) {
		// Values are parsed from their toString(), so BigDecimal, Integer and numeric strings all
		// work. Non-numeric text throws NumberFormatException.
		return o == null ? BigDecimal.ZERO : new BigDecimal(o.toString());
	}
}
