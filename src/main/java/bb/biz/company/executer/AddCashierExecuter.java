/*
 * Normalizes the cashier id and refuses a duplicate through PointOfSaleDao. It then converts the
 * value object to a Cashier with PVFactory, adds it and reads it back.
 */
package bb.biz.company.executer;

import bb.access.dao.PointOfSaleDao;
import bb.access.po.Cashier;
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
 * Adds a point-of-sale cashier (id upper-cased); an existing id is refused. Returns it.
 */
public class AddCashierExecuter extends Executer {

	private CashierVO vo;

	public AddCashierExecuter(CashierVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("CASHIER", vo));
		append(new NotEmptyStringChecker("CASHIER", vo.getCashier()));
		// The id is trimmed and upper-cased here, so the duplicate check and the stored key both
		// use that form.
		vo.setCashier(vo.getCashier().trim().toUpperCase());
		this.vo = vo;
	}

	@Override
	public Object execute() throws BizException {
		try {
			PointOfSaleDao dao = new PointOfSaleDao(getAccount());
			if (dao.isExistCashier(vo.getCashier())) {
				throw new BizException("CASHIER", BIZReason.CASHIER_ALREADY_EXIST, vo.getCashier());
			}
			Cashier po = (Cashier) PVFactory.getInstance().getPO(vo);
			// The cashier id is passed as the key of the new record.
			dao.add(po, po.getCashier());
			// The result is read back from the store by id; it is not built from the input.
			return dao.getCashier(vo.getCashier());
		} catch (DBAccessException e) {
			throw new BizException(e, "CASHIER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
