/*
 * Applies each receipt line to stock in turn. A line becomes a part key and is skipped when the
 * key is not a legal part or the quantity is null or zero. Otherwise one location is chosen, a log
 * entry is prepared with reference "orderNumber.itemNumber", the signed quantity is subtracted at
 * that location, the movement is logged and the part's last date is reset. All lines share one
 * part DAO, and a database failure on any line ends the loop with a save error.
 */
package bb.biz.company.executer;

import bb.access.dao.PartDao;
import bb.access.po.LogInventory;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Part;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.RunningAccountOrderItemResult;
import bb.common2.BB2Account;

import java.util.Collection;

/**
 * Takes what point-of-sale receipt lines sold off the parts' stock (a returned, negative line
 * puts it back), from a location holding enough, else the part's first location; each movement
 * is logged.
 */
public class AdjustInventoryByPosExecuter extends Executer {

	private Collection<RunningAccountOrderItemResult> items;

	public AdjustInventoryByPosExecuter(Collection<RunningAccountOrderItemResult> items, BB2Account account)
			throws BizException {
		super(account);
		append(new NotNullChecker("RUNNING_ACCOUNT_ORDER_ITEM", items));
		this.items = items;
	}

	@Override
	public Object execute() throws BizException {
		try {
			PartDao partDao = new PartDao(getAccount());
			for (RunningAccountOrderItemResult item : items) {
				PartPK pk = new PartPK(item.getPartNumber(), item.getPartType());
				// Null is checked before signum() because signum() cannot be called on null, and a
				// zero line is skipped because it moves no stock.
				if (CommonUtil.isNotLegalBB2Part(pk) || item.getQuantity() == null || item.getQuantity().signum() == 0) {
					continue;
				}
				BB2Part part = new BB2Part(pk, "INVENTORY");
				// The location is looked up with the absolute quantity, so a return of -3 is
				// placed the same way as a sale of 3.
				String location = partDao.getOneLocationOfPartOnHand(pk, item.getQuantity().abs(), true);
				LogInventory log = CommonUtil.getNewInstanceOfLogInventory(part, getLegalName(),
						item.getRunningAccountOrderNumber() + "." + item.getItemNumber(), location, getSystem());
				// The signed quantity is subtracted: a sale of 5 lowers on-hand by 5, and a return
				// of -2 raises it by 2.
				CommonUtil.subtractOnHandQtyOfPart(pk, "INVENTORY", item.getQuantity(), location, getSystem());
				// A sale is logged in the second amount slot. A return is negated and logged in
				// the first slot, so the logged amount is always positive (-2 is logged as 2).
				if (item.getQuantity().signum() > 0) {
					CommonUtil.saveLogInventory(log, null, item.getQuantity(), null, null, "POS", getSystem());
				} else {
					CommonUtil.saveLogInventory(log, item.getQuantity().negate(), null, null, null, "POS", getSystem());
				}
				// The flag passed is true for a sale and false for a return.
				CommonUtil.resetLastDate(part, getAccount(), item.getQuantity().signum() > 0);
			}
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "INVENTORY", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
