/*
 * Gets two maps from one DAO query run twice, with the flag choosing last-out or last-in dates per
 * part key. It merges their keys and compares each date with the part's inventory row, updating
 * the row only when a date is newer. Nothing is validated in the constructor, so null filters go
 * straight to countLastDate.
 */
package bb.biz.war.executer;

import bb.access.dao.PartDao;
import bb.access.dao.WareHouseInventoryDao;
import bb.access.po.PartInventory;
import bb.biz.Executer;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Recounts the last-in and last-out dates of the inventory parts whose number starts with pn
 * (and of the given type), from the receipts and issues since lastEdittedDate (all of them when
 * no date is given). A date is only moved forward. execute() returns the keys of the parts
 * changed.
 */
public class AuditLastInventoryDateExecuter extends Executer {

	private String pn;
	private String paType;
	private Date lastEdittedDate;

	public AuditLastInventoryDateExecuter(String pn, String paType, Date lastEdittedDate, BB2Account account)
			throws BizException {
		super(account);
		this.pn = pn;
		this.paType = paType;
		this.lastEdittedDate = lastEdittedDate;
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			WareHouseInventoryDao dao = new WareHouseInventoryDao(getAccount());
			PartDao partDao = new PartDao(getAccount());
			LinkedHashMap outDates = dao.countLastDate(pn, paType, lastEdittedDate, true);
			LinkedHashMap inDates = dao.countLastDate(pn, paType, lastEdittedDate, false);
			// The LinkedHashSet drops keys present in both maps and keeps out-date keys first, in
			// their query order.
			Set<PartPK> keys = new LinkedHashSet<PartPK>();
			keys.addAll(outDates.keySet());
			keys.addAll(inDates.keySet());
			List<PartPK> changed = new ArrayList<PartPK>();
			for (PartPK pk : keys) {
				PartInventory inv = partDao.getPartInventoryPoByPk(pk);
				// Parts without an inventory row are skipped, not created.
				if (inv == null) {
					continue;
				}
				boolean change = false;
				Date out = (Date) outDates.get(pk);
				// A found date equal to or before the stored one leaves it unchanged; a null
				// stored date is filled by any found date.
				if (out != null && (inv.getLastOutDate() == null || out.after(inv.getLastOutDate()))) {
					inv.setLastOutDate(out);
					change = true;
				}
				Date in = (Date) inDates.get(pk);
				if (in != null && (inv.getLastInDate() == null || in.after(inv.getLastInDate()))) {
					inv.setLastInDate(in);
					change = true;
				}
				// There is one update per part even when both dates change; unchanged parts are
				// neither written nor returned.
				if (change) {
					partDao.updatePartInventory(inv);
					changed.add(pk);
				}
			}
			return changed;
		} catch (DBAccessException e) {
			throw new BizException(e, "PART_INVENTORY", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
