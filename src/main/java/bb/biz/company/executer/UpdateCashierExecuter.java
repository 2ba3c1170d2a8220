/*
 * Updates an existing point-of-sale cashier. The constructor registers null and empty checks, and
 * execute confirms the cashier exists, writes the converted persistent object and reads the
 * cashier back.
 */
package bb.biz.company.executer;

import bb.access.dao.PointOfSaleDao;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CashierVO;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Saves a changed point-of-sale cashier and returns it.
 */
public class UpdateCashierExecuter extends Executer {

	private CashierVO vo;

	public UpdateCashierExecuter(CashierVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("CASHIER", vo));
		append(new NotEmptyStringChecker("CASHIER", vo.getCashier()));
		this.vo = vo;
	}

	@Override
	public Object execute() throws BizException {
		try {
			PointOfSaleDao dao = new PointOfSaleDao(getAccount());
			// An unknown cashier is refused here, so update is only called for a stored record.
			if (!dao.isExistCashier(vo.getCashier())) {
				throw new BizException("CASHIER", BIZReason.CASHIER_NOT_EXIST, vo.getCashier());
			}
			dao.update(PVFactory.getInstance().getPO(vo));
			// Returns the record re-read from the database, not the caller's object, so it
			// reflects what was stored.
			return dao.getCashier(vo.getCashier());
		} catch (DBAccessException e) {
			throw new BizException(e, "CASHIER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
