/*
 * Deletes one incoterm code after checking that the VO is given and that the code exists.
 */
package bb.biz.sales.executer;

import bb.access.dao.SalesAffixDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.biz.sales.checker.IncotermExistChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.IncotermVO;
import bb.common2.BB2Account;

/**
 * Removes an incoterm from the list.
 */
public class DeleteIncotermExecuter extends Executer {

	private IncotermVO vo;

	public DeleteIncotermExecuter(IncotermVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("INCOTERM", vo));
		if (vo != null) {
			// The existence check gets the code as the caller wrote it; only the delete normalizes
			// it.
			append(new IncotermExistChecker("INCOTERM", vo.getIncoterm()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			// The code is trimmed and upper-cased, so " fob " deletes the entry "FOB".
			new SalesAffixDao(getAccount()).deleteIncoterm(vo.getIncoterm().trim().toUpperCase());
		} catch (DBAccessException e) {
			throw new BizException(e, "INCOTERM", BIZReason.SAVE_TO_DB_ERROR);
		}
		return null;
	}
}
