/*
 * The constructor queues the null and code checks, and execute runs them before it normalises the
 * code, refuses a duplicate and inserts the incoterm.
 */
package bb.biz.sales.executer;

import bb.access.dao.SalesAffixDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.IncotermVO;
import bb.common2.BB2Account;

/**
 * Adds an incoterm to the list under its upper-cased code; execute() returns it as stored.
 */
public class AddIncotermExecuter extends Executer {

	private IncotermVO vo;

	public AddIncotermExecuter(IncotermVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("INCOTERM", vo));
		// The code check is queued only when there is an object to read the code from.
		if (vo != null) {
			append(new NotEmptyStringChecker("INCOTERM", vo.getIncoterm()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		// The code is normalised before both the lookup and the insert, so 'fob' clashes with a
		// stored 'FOB'.
		vo.setIncoterm(vo.getIncoterm().trim().toUpperCase());
		try {
			SalesAffixDao dao = new SalesAffixDao(getAccount());
			if (dao.getIncotermById(vo.getIncoterm()) != null) {
				throw new BizException("INCOTERM", BIZReason.INCOTERM_ALREADY_EXIST, vo.getIncoterm());
			}
			// Returns what addIncoterm returns, not the input object.
			return dao.addIncoterm(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "INCOTERM", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
