/*
 * Sets or clears a tool's inactive flag through ToolDao and records the user's legal name. The
 * constructor's checks confirm a non-null key of an existing tool. The key is used as given,
 * without trimming or upper-casing, and execute returns null.
 */
package bb.biz.man.tool.executer;

import bb.access.dao.ToolDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.biz.man.tool.checker.ToolExistChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common2.BB2Account;

/**
 * Makes a tool inactive (no new orders may use it) or active again.
 */
public class UpdateInactiveToolExecuter extends Executer {

	private PartPK pk;

	private boolean inactive;

	public UpdateInactiveToolExecuter(PartPK pk, boolean inactive, BB2Account account) throws BizException {
		super(account);
		this.pk = pk;
		this.inactive = inactive;
		append(new NotNullChecker("TOOL", pk));
		if (pk != null)
			append(new ToolExistChecker("TOOL", pk));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			new ToolDao(getAccount()).updateInactiveTool(pk, inactive, getLegalName());
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "TOOL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
