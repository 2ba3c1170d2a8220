/*
 * Turns each PackingBoxItemVO in the list into a map from location to quantity. It hands that map,
 * with the item key, purchase order number and serial, to ServerWarehouseUtil.packSalesOrderItem.
 * Items are handled in list order within one run. An element of another type stops the loop with
 * INVALID_ARGUMENT after the elements before it have already been passed to the packing call.
 */
package bb.biz.war.executer;

import bb.access.dao.SalesOrderDao;
import bb.access.po.SalesOrderItem;
import bb.biz.Executer;
import bb.biz.common.NotEmptyCollectionChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PackingBoxItemVO;
import bb.common.PackingBoxPK;
import bb.common.SalesOrderItemPK;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Packs sales order items into packing boxes of an open proforma invoice: each element of the
 * list is a packing box item (its key names the box and the sales order item) with the quantity
 * to pack, taken from the locations it lists or else from the sales order item's location.
 * execute() returns the key of the box of the last item packed.
 */
public class AddSOToPackingBoxExecuter extends Executer {

	/**
	 * A raw list; its elements are type-checked only inside execute().
	 */
	private ArrayList list;

	public AddSOToPackingBoxExecuter(ArrayList list, BB2Account account) throws BizException {
		super(account);
		this.list = list;
		append(new NotEmptyCollectionChecker("PACKING_BOX_ITEMS", list));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		PackingBoxPK boxPk = null;
		try {
			SalesOrderDao soDao = new SalesOrderDao(getAccount());
			for (Object o : list) {
				if (!(o instanceof PackingBoxItemVO)) {
					throw new BizException("PACKING_BOX_ITEM", BIZReason.INVALID_ARGUMENT, o);
				}
				PackingBoxItemVO vo = (PackingBoxItemVO) o;
				Map<String, BigDecimal> deltas = new LinkedHashMap<String, BigDecimal>();
				// Explicit locations win; a missing or empty location map falls back to a single
				// delta at the sales order item's own location.
				if (vo.getLocations() != null && !vo.getLocations().isEmpty()) {
					for (Object key : vo.getLocations().keySet()) {
						Object qty = vo.getLocations().get(key);
						// A null quantity becomes zero; any other value is parsed from its string
						// form, so {"A1": "2.5"} gives A1 -> 2.5, and a non-numeric value throws
						// NumberFormatException. The LinkedHashMap keeps the locations in the
						// order given.
						deltas.put(key.toString(), qty == null ? BigDecimal.ZERO : new BigDecimal(qty.toString()));
					}
				} else {
					SalesOrderItem soItem = soDao.getSalesOrderItemPoByPk(new SalesOrderItemPK(vo.getPk()
							.getSalesOrderNumber(), vo.getPk().getSalesOrderItemNumber()));
					// A missing item is reported by its sales order and item numbers joined with a
					// dot, e.g. 1001.2.
					if (soItem == null) {
						throw new BizException("SALES_ORDER_ITEM", BIZReason.SALES_ORDER_ITEM_NOT_EXIST, vo.getPk()
								.getSalesOrderNumber()
								+ "." + vo.getPk().getSalesOrderItemNumber());
					}
					deltas.put(soItem.getLocate(), vo.getQuantity());
				}
				ServerWarehouseUtil.packSalesOrderItem(vo.getPk(), deltas, vo.getPurchaseOrderNumber(), vo.getSerial(),
						getAccount());
				// This is overwritten on each pass, so only the box of the last item packed is
				// returned.
				boxPk = new PackingBoxPK(vo.getPk().getPfInvoiceNumber(), vo.getPk().getPackingBoxNumber());
			}
			return boxPk;
		} catch (DBAccessException e) {
			throw new BizException(e, "PACKING_BOX", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
