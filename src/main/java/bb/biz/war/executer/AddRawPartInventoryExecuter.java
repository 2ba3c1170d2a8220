/*
 * Ensures an inventory row exists for one part key, choosing the tool DAO or the part DAO by the
 * part's source. Existing rows are left untouched, so running it twice adds nothing.
 */
package bb.biz.war.executer;

import bb.access.dao.PartDao;
import bb.access.dao.ToolDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Part;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Makes sure a part (or tool) has an inventory record, adding an empty one when it has none, so
 * that quantities can be booked on it. The part NA has none. execute() returns nothing.
 */
public class AddRawPartInventoryExecuter extends Executer {

	private BB2Part part;

	public AddRawPartInventoryExecuter(BB2Part part, BB2Account account) throws BizException {
		super(account);
		this.part = part;
		append(new NotNullChecker("PART", part));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		// Returns without touching the database when there is no key or number, or when the number
		// is NA in any case.
		if (part.getPartPk() == null || part.getPartNumber() == null || "NA".equalsIgnoreCase(part.getPartNumber())) {
			return null;
		}
		try {
			// Parts whose source is TOOL ROOM, in any case, are kept in tool inventory; every
			// other source, including null, goes to part inventory.
			if ("TOOL ROOM".equalsIgnoreCase(part.getPartFrom())) {
				ToolDao dao = new ToolDao(getAccount());
				if (dao.getToolInventory(part.getPartPk()) == null) {
					dao.addToolInventory(part.getPartPk());
				}
			} else {
				PartDao dao = new PartDao(getAccount());
				if (dao.getPartInventory(part.getPartPk()) == null) {
					dao.addPartInventory(part.getPartPk());
				}
			}
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "PART_INVENTORY", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
