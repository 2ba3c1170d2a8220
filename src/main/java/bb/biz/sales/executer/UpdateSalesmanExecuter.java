/*
 * Updates a salesman. The constructor requires a non-empty last name; execute checks that the
 * salesman exists by id, then writes and re-reads him.
 */
package bb.biz.sales.executer;

import bb.access.dao.SalesmanDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.SalesmanVO;
import bb.common2.BB2Account;

/**
 * Saves an existing salesman; execute() returns him as stored.
 */
public class UpdateSalesmanExecuter extends Executer {

	private SalesmanVO vo;

	public UpdateSalesmanExecuter(SalesmanVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("SALESMAN", vo));
		// The last-name check is only queued for a non-null vo, so a null vo reaches only the
		// NotNullChecker.
		if (vo != null) {
			append(new NotEmptyStringChecker("LAST_NAME", vo.getLastName()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			SalesmanDao dao = new SalesmanDao(getAccount());
			if (dao.getSalesmanByPk(vo.getSalesmanId()) == null) {
				// String.valueOf turns the id into the text the exception takes.
				throw new BizException("SALESMAN", BIZReason.SALESMAN_NOT_EXIST, String.valueOf(vo.getSalesmanId()));
			}
			dao.updateSalesman(vo);
			// The same lookup used for the existence test returns the stored salesman after the
			// update.
			return dao.getSalesmanByPk(vo.getSalesmanId());
		} catch (DBAccessException e) {
			throw new BizException(e, "SALESMAN", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
