/*
 * Reads the current budget month through GlBudgetDao and returns it without writing anything, so
 * repeated calls only repeat the read; a database failure becomes a BizException under
 * GL_MONTH_BUDGET.
 */
package bb.biz.acc.executer;

import bb.access.dao.GlBudgetDao;
import bb.biz.Executer;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Makes the budget months ready before they are read. The budget months are calendar months
 * (GlBudgetDao works them out from the date), so nothing needs storing; the executer checks that
 * the current one can be read and returns it (a GlMonthBudgetVO).
 */
public class InitGLMonthBudgetExecuter extends Executer {

	public InitGLMonthBudgetExecuter(BB2Account account) throws BizException {
		super(account);
	}

	@Override
	public Object execute() throws BizException {
		try {
			return new GlBudgetDao(getAccount()).getCurrentMonthYear();
		} catch (DBAccessException e) {
			throw new BizException(e, "GL_MONTH_BUDGET", BIZReason.FIND_DB_ERROR);
		}
	}
}
