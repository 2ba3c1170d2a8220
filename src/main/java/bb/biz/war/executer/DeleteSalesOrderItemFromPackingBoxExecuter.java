/*
 * Reads the box item and turns each location quantity it holds into a negative change. It hands
 * those changes, with the item key, to the shared packing routine, so taking an item out goes
 * through the same path as packing it in. A missing item is refused before anything changes, and
 * only database failures become a save error.
 */
package bb.biz.war.executer;

import bb.access.dao.WareHouseShippingDao;
import bb.access.po.PackingBoxItem;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PackingBoxItemPK;
import bb.common.PackingBoxPK;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Takes a sales order item out of a packing box: everything it holds goes back to the warehouse
 * locations it was packed from and the box item is deleted. execute() returns the key of the
 * box.
 */
public class DeleteSalesOrderItemFromPackingBoxExecuter extends Executer {

	private PackingBoxItemPK pk;

	public DeleteSalesOrderItemFromPackingBoxExecuter(PackingBoxItemPK pk, BB2Account account) throws BizException {
		super(account);
		this.pk = pk;
		append(new NotNullChecker("PACKING_BOX_ITEM", pk));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			PackingBoxItem item = (PackingBoxItem) new WareHouseShippingDao(getAccount()).findPoByPk(
					PackingBoxItem.class, pk);
			if (item == null) {
				throw new BizException("PACKING_BOX_ITEM", BIZReason.PACKING_BOX_NOT_EXIST, pk.getPfInvoiceNumber() + "."
						+ pk.getPackingBoxNumber() + "." + pk.getSalesOrderNumber() + "." + pk.getSalesOrderItemNumber());
			}
			// The map keeps the item's location order. Each value is read from its text form and
			// negated, so a location holding 5 yields -5, and a null quantity is left out.
			Map<String, BigDecimal> deltas = new LinkedHashMap<String, BigDecimal>();
			if (item.getLocations() != null) {
				for (Object key : item.getLocations().keySet()) {
					Object qty = item.getLocations().get(key);
					if (qty != null) {
						deltas.put(key.toString(), new BigDecimal(qty.toString()).negate());
					}
				}
			}
			ServerWarehouseUtil.packSalesOrderItem(pk, deltas, null, null, getAccount());
			// The caller gets the key of the box the item sat in, built from the invoice and box
			// numbers of the item key.
			return new PackingBoxPK(pk.getPfInvoiceNumber(), pk.getPackingBoxNumber());
		} catch (DBAccessException e) {
			throw new BizException(e, "PACKING_BOX_ITEM", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
