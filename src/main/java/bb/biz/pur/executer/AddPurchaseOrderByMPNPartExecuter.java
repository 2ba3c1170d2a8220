/*
 * Turns all imported MPN rows that are not yet on an order into one purchase order for the vendor.
 * It first creates an order through AddPurchaseOrderExecuter and reloads it. It then adds an item
 * per row, recounts the order and saves it through UpdatePurchaseOrderExecuter. Only after that
 * are the rows marked as added, and the order number is returned.
 */
package bb.biz.pur.executer;

import bb.access.dao.PurchaseOrderDao;
import bb.biz.Executer;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.PurchaseOrderItemVO;
import bb.common.PurchaseOrderVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Makes a purchase order for a vendor from the user's imported manufacturer part numbers that name
 * a part and are not on an order yet: a new order (as AddPurchaseOrderExecuter makes it) with an
 * item per such row, its quantity and the imported cost; the rows are then marked as ordered.
 * execute() returns the order's number.
 */
public class AddPurchaseOrderByMPNPartExecuter extends Executer {

	private String vendorId;

	public AddPurchaseOrderByMPNPartExecuter(String vendorId, BB2Account account) throws BizException {
		super(account);
		this.vendorId = vendorId;
	}

	@Override
	public Object execute() throws BizException {
		PurchaseOrderDao dao = new PurchaseOrderDao(getAccount());
		try {
			Collection<Map> rows = dao.findNotAddToPoMPNParts();
			// With no rows nothing is created, because this error comes before any order is added.
			if (rows.isEmpty())
				throw new BizException("MPN_PART", BIZReason.EMPTY_ITEM_COLLECTION);
			PurchaseOrderVO vo = (PurchaseOrderVO) new AddPurchaseOrderExecuter(vendorId, getAccount()).execute();
			// The order is reloaded by number, so items are added to the order as it is stored.
			vo = dao.getPurchaseOrderByPoNumber(vo.getPurchaseOrderNumber());
			List<Object> ids = new ArrayList<Object>();
			for (Iterator<Map> it = rows.iterator(); it.hasNext();) {
				Map row = it.next();
				// Part number and type come from "pn" and "pa", trimmed. A null "pa" becomes an
				// empty part type.
				PartPK part = new PartPK(((String) row.get("pn")).trim(), row.get("pa") == null ? "" : ((String) row.get("pa")).trim());
				// A null quantity is passed on as zero.
				BigDecimal qty = BB2Util.getBigDecimal(row.get("qty"));
				PurchaseOrderItemVO item = dao.initPurchaseOrderItemForPart(vo, dao.getNextPurchaseOrderItemNumber(vo), part,
						qty == null ? BigDecimal.ZERO : qty);
				BigDecimal cost = BB2Util.getBigDecimal(row.get("mpn_cost"));
				// Only a positive imported cost replaces the cost that
				// initPurchaseOrderItemForPart set. A null, zero or negative "mpn_cost" keeps the
				// initial cost.
				if (cost != null && cost.signum() > 0)
					item.setCostPerUnit(cost);
				if (BB2Util.isNotEmptyString((String) row.get("mpn")))
					item.setMpn((String) row.get("mpn"));
				vo.getPurchaseOrderItem().add(dao.countAccount(item));
				// The "ii" values are collected so that exactly the rows used here are marked
				// after the save.
				ids.add(row.get("ii"));
			}
			vo = dao.countAccount(vo);
			new UpdatePurchaseOrderExecuter(vo, getAccount()).execute();
			// Marking happens after the update, so if the update throws, the rows stay unmarked.
			dao.setMPNPartsAddedToPo(ids);
			return vo.getPurchaseOrderNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "PURCHASE_ORDER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
