/*
 * Normalises the key in the constructor. execute then refuses a key already used by a tool, builds
 * and adds the tool record, adds its inventory row only if none exists yet, and returns the tool
 * re-read by key.
 */
package bb.biz.man.tool.executer;

import bb.access.dao.ToolDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.eng.checker.LegalPartNumberChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.ToolVO;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Adds a tool (a part of the tool room) with its unit, revision and description, and its empty
 * inventory record; the number and type are upper-cased and must not be a tool yet.
 */
public class AddToolExecuter extends Executer {

	private PartPK pk;

	private String unit;

	private String revision;

	private String description;

	public AddToolExecuter(String partNumber, String partType, String unit, String revision, String description,
			BB2Account account) throws BizException {
		super(account);
		// A null number stays null so the emptiness check refuses it, and a null type is turned
		// into an empty type. For example, " ab-1 " becomes AB-1.
		this.pk = new PartPK(partNumber == null ? null : partNumber.trim().toUpperCase(), partType == null ? ""
				: partType.trim().toUpperCase());
		this.unit = unit;
		this.revision = revision;
		this.description = description;
		append(new NotEmptyStringChecker("PART_NUMBER", pk.getPartNumber()));
		append(new LegalPartNumberChecker("PART_NUMBER", pk.getPartNumber()));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		ToolDao dao = new ToolDao(getAccount());
		try {
			if (dao.isToolExistent(pk))
				throw new BizException("TOOL", BIZReason.DUPLICATE_KEY_ITEM, pk.getPartNumber() + "/" + pk.getPartType());
			ToolVO vo = new ToolVO();
			vo.setPk(pk);
			// A missing unit or description becomes an empty string. The revision is set, trimmed
			// and upper-cased, only when one is given.
			vo.setPartUnit(unit == null ? "" : unit);
			if (BB2Util.isNotEmptyString(revision))
				vo.setRevision(revision.trim().toUpperCase());
			vo.setDescription(description == null ? "" : description);
			vo.setLastUser(getLegalName());
			vo.setOrigin(getLegalName());
			// One timestamp is shared, so the created, revision and last-change dates are equal on
			// a new tool, which starts at version 0.
			Date now = new Date();
			vo.setCreatedDate(now);
			vo.setRevisionDate(now);
			vo.setLastChangeDate(now);
			vo.setVersion(Integer.valueOf(0));
			vo.setPartInventory(null);
			dao.addTool(vo);
			// Skips adding the inventory row when one already exists for this key.
			if (!dao.isToolInventoryExist(pk))
				dao.addToolInventory(pk);
			return dao.getToolByPk(pk);
		} catch (DBAccessException e) {
			throw new BizException(e, "TOOL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
