/*
 * execute checks the manufacturer lines rather than the constructor. Each line must carry a key
 * with the same part number and type as partPk, and its item number must be unique within the set.
 * Names and manufacturer part numbers are trimmed and upper-cased in place, on the caller's own
 * objects. The version taken from the lines goes to ToolVersionUtil.checkVersion before
 * updateToolManufacturer writes the set, and setToolVersion is then called with the acting user's
 * legal name.
 */
package bb.biz.man.tool.executer;

import bb.access.dao.ToolDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.ToolManufacturerVO;
import bb.common2.BB2Account;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Replaces the manufacturer lines of a tool (made on its current version) with the given ones
 * and returns the first line as stored, carrying the tool's next version (null when none is
 * left).
 */
public class UpdateToolManufacturerExecuter extends Executer {

	private Set manufacturers;

	private PartPK partPk;

	public UpdateToolManufacturerExecuter(Set manufacturers, PartPK partPk, BB2Account account) throws BizException {
		super(account);
		// A null set becomes an empty one so execute can iterate without a null check; with no
		// lines, the version handed to checkVersion stays null.
		this.manufacturers = manufacturers == null ? new HashSet() : manufacturers;
		this.partPk = partPk;
		append(new NotNullChecker("TOOL", partPk));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		ToolDao dao = new ToolDao(getAccount());
		try {
			Integer version = null;
			HashSet<Short> items = new HashSet<Short>();
			for (Iterator it = manufacturers.iterator(); it.hasNext();) {
				ToolManufacturerVO manufacturer = (ToolManufacturerVO) it.next();
				// A line without a key, or with a key for another part, fails before any write and
				// names that line's manufacturer.
				if (manufacturer.getPk() == null || !partPk.getPartNumber().equals(manufacturer.getPk().getPartNumber())
						|| !partPk.getPartType().equals(manufacturer.getPk().getPartType()))
					throw new BizException("TOOL_MANUFACTURER", BIZReason.NOT_RIGHT_MANUFACTURERS_GROUP_FORMAT,
							manufacturer.getManufacturerName());
				// Set.add returns false on a repeat, so two lines that both carry item 1 fail with
				// DUPLICATE_KEY_ITEM before anything is written.
				if (!items.add(manufacturer.getPk().getManufacturerItem()))
					throw new BizException("TOOL_MANUFACTURER", BIZReason.DUPLICATE_KEY_ITEM, manufacturer.getPk()
							.getManufacturerItem());
				if (manufacturer.getManufacturerName() != null)
					manufacturer.setManufacturerName(manufacturer.getManufacturerName().trim().toUpperCase());
				if (manufacturer.getManufacturerPartNumber() != null)
					manufacturer.setManufacturerPartNumber(manufacturer.getManufacturerPartNumber().trim().toUpperCase());
				// Only the version of the line the iteration yields last survives the loop, and
				// that is the one checked against the tool.
				version = manufacturer.getVersion();
			}
			ToolVersionUtil.checkVersion(dao, partPk, version);
			dao.updateToolManufacturer(manufacturers, partPk);
			dao.setToolVersion(partPk, getLegalName());
			// Read again after the write; the first stored line is returned, or null when the tool
			// now has no manufacturer lines.
			List stored = dao.findToolManufacturersByPartPk(partPk);
			return stored.isEmpty() ? null : stored.get(0);
		} catch (DBAccessException e) {
			throw new BizException(e, "TOOL_MANUFACTURER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
