/*
 * Reassigns a part's engineering group and security level. Both inputs are normalised in the
 * constructor, and execute() validates any non-empty value against PartDao. It then loads the part
 * record, sets both fields, bumps its version and stamps the user and time before writing it back.
 */
package bb.biz.eng.executer;

import bb.access.dao.PartDao;
import bb.access.po.Part;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.biz.eng.checker.PartExistChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Puts a part into an engineering group and a security level; an empty value takes the part out
 * of any. A given group or level must exist.
 */
public class UpdatePartEngGroupAndLevelExecuter extends Executer {

	private PartPK pk;

	private String engGroup;

	private String levelId;

	public UpdatePartEngGroupAndLevelExecuter(PartPK pk, String engGroup, String levelId, BB2Account account)
			throws BizException {
		super(account);
		this.pk = pk;
		// Null becomes empty and surrounding blanks are dropped, so null, "" and "  " all clear
		// the group; levelId is treated the same way.
		this.engGroup = engGroup == null ? "" : engGroup.trim();
		this.levelId = levelId == null ? "" : levelId.trim();
		append(new NotNullChecker("PART", pk)).append(new PartExistChecker("PART", pk));
	}

	@Override
	public Object execute() throws BizException {
		try {
			PartDao dao = new PartDao(getAccount());
			if (BB2Util.isNotEmptyString(engGroup) && !dao.isEngGroupExistent(engGroup)) {
				throw new BizException("ENG_GROUP", BIZReason.ENG_GROUP_NOT_EXIST, engGroup);
			}
			if (BB2Util.isNotEmptyString(levelId) && !dao.isPartSecurityLevelExistent(levelId)) {
				throw new BizException("SECURITY_LEVEL", BIZReason.PART_SECURITY_LEVEL_NOT_EXIST, levelId);
			}
			Part po = dao.getPartPoByPk(pk);
			po.setEngGroup(engGroup);
			po.setSecurityLevel(levelId);
			// A record without a version starts at 1; otherwise it goes up by one, e.g. 4 becomes
			// 5.
			po.setVersion(Integer.valueOf(po.getVersion() == null ? 1 : po.getVersion().intValue() + 1));
			po.setLastUser(getLegalName());
			po.setLastChangeDate(new Date());
			dao.updatePart(po);
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "PART", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
