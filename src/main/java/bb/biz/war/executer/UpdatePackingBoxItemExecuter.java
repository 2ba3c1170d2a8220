/*
 * Compares the quantities currently recorded per location for the box item with the requested ones
 * and turns the difference into signed per-location deltas. Location keys from both maps are
 * merged after trimming and upper-casing, so a location missing from either side counts as zero.
 * The deltas, customer PO and serial go to ServerWarehouseUtil.packSalesOrderItem, and its result
 * is converted to a VO.
 */
package bb.biz.war.executer;

import bb.access.dao.WareHouseShippingDao;
import bb.access.po.PVFactory;
import bb.access.po.PackingBoxItem;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PackingBoxItemPK;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Changes what a packing box holds of a sales order item to the quantities given per warehouse
 * location (more is packed, less goes back to the location), and its customer purchase order
 * number and serial number. execute() returns the stored box item, or null when nothing is
 * left in it.
 */
public class UpdatePackingBoxItemExecuter extends Executer {

	private PackingBoxItemPK pk;
	/**
	 * Keys are locations; each value's text is parsed as a BigDecimal quantity.
	 */
	private Map newQty;
	private String customerPO;
	private String serial;

	public UpdatePackingBoxItemExecuter(PackingBoxItemPK pk, Map newQty, String customerPO, String serial,
			BB2Account account) throws BizException {
		super(account);
		this.pk = pk;
		this.newQty = newQty;
		this.customerPO = customerPO;
		this.serial = serial;
		append(new NotNullChecker("PACKING_BOX_ITEM", pk)).append(new NotNullChecker("QUANTITY", newQty));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			PackingBoxItem item = (PackingBoxItem) new WareHouseShippingDao(getAccount()).findPoByPk(
					PackingBoxItem.class, pk);
			// A missing item or location map is treated as empty, so every requested quantity
			// becomes a positive delta.
			Map old = item == null || item.getLocations() == null ? new LinkedHashMap() : item.getLocations();
			Set<String> locations = new LinkedHashSet<String>();
			for (Object key : old.keySet()) {
				locations.add(key.toString().trim().toUpperCase());
			}
			// The LinkedHashSet keeps first-seen order and merges spellings such as 'a1' and ' A1
			// ' into one location.
			for (Object key : newQty.keySet()) {
				locations.add(key.toString().trim().toUpperCase());
			}
			Map<String, BigDecimal> deltas = new LinkedHashMap<String, BigDecimal>();
			for (String location : locations) {
				// Each delta is new minus old. Old 5 and new 3 at A1 gives -2, a new location B2
				// with 4 gives +4, and a location only in the old map gives minus its old
				// quantity.
				deltas.put(location, qty(newQty, location).subtract(qty(old, location)));
			}
			// A null result from the packing call is passed on as null.
			PackingBoxItem stored = ServerWarehouseUtil.packSalesOrderItem(pk, deltas, customerPO, serial, getAccount());
			return stored == null ? null : PVFactory.getInstance().getVO(stored);
		} catch (DBAccessException e) {
			throw new BizException(e, "PACKING_BOX_ITEM", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/**
	 * Returns the value of the first entry whose trimmed key matches the location ignoring case. A
	 * null key is skipped, and a null value or an absent location gives zero. Values are parsed
	 * from their text, so a non-numeric value throws NumberFormatException.
	 */
	private static BigDecimal qty(Map map, String location) {
		for (Object key : map.keySet()) {
			if (key != null && key.toString().trim().equalsIgnoreCase(location)) {
				Object v = map.get(key);
				return v == null ? BigDecimal.ZERO : new BigDecimal(v.toString());
			}
		}
		return BigDecimal.ZERO;
	}
}
