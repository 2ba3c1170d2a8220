/*
 * Reads the work-in-process total for one part through WareHouseInventoryDao, then writes it onto
 * either the tool inventory row or the part inventory row, depending on whether the part comes
 * from the tool room. The constructor only records the part and adds its not-null checks. All
 * database work happens in execute(), which always returns null.
 */
package bb.biz.war.executer;

import bb.access.dao.PartDao;
import bb.access.dao.ToolDao;
import bb.access.dao.WareHouseInventoryDao;
import bb.access.po.PartInventory;
import bb.access.po.ToolInventory;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Part;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.math.BigDecimal;

/**
 * Recounts the work-in-process quantity of a part (or tool) from the work orders holding it and stores it on the inventory record.
 */
public class AuditPartInWipExecuter extends Executer {

	private BB2Part part;

	public AuditPartInWipExecuter(BB2Part part, BB2Account account) throws BizException {
		super(account);
		this.part = part;
		append(new NotNullChecker("PART", part));
		// This guard keeps part.getPartPk() from being called on a null part, which would throw
		// before the PART checker could report it.
		if (part != null) {
			append(new NotNullChecker("PART_PK", part.getPartPk()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			WareHouseInventoryDao dao = new WareHouseInventoryDao(getAccount());
			BigDecimal qty = dao.getPartInWipQty(part);
			// The match ignores case, so "tool room" also picks ToolDao. Any other source,
			// including null, goes to PartDao.
			if ("TOOL ROOM".equalsIgnoreCase(part.getPartFrom())) {
				ToolDao toolDao = new ToolDao(getAccount());
				ToolInventory inv = toolDao.getToolInventoryPoByPk(part.getPartPk());
				// A part with no inventory row is reported as PART_WITHOUT_INVENTORY, not created.
				if (inv == null) {
					throw new BizException("PART", BIZReason.PART_WITHOUT_INVENTORY, part.getPartNumber());
				}
				inv.setWorkInProcessQty(qty);
				toolDao.updateToolInventory(inv);
			} else {
				PartDao partDao = new PartDao(getAccount());
				PartInventory inv = partDao.getPartInventoryPoByPk(part.getPartPk());
				if (inv == null) {
					throw new BizException("PART", BIZReason.PART_WITHOUT_INVENTORY, part.getPartNumber());
				}
				inv.setWorkInProcessQty(qty);
				partDao.updatePartInventory(inv);
			}
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "PART_INVENTORY", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
