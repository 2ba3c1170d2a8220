/*
 * Works through the given bill keys one by one. Each bill is read, and it is deleted through
 * BillDao.deleteBill only when it exists and its item count is zero.
 */
package bb.biz.company.executer;

import bb.access.dao.BillDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BillPK;
import bb.common.BillVO;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.ArrayList;

/**
 * Deletes the given bills of material that still have no lines (a bill that has lines by now is
 * left alone); their parts lose the bill mark.
 */
public class RemoveBillWithoutItemsExecuter extends Executer {

	private ArrayList<BillPK> bills;

	public RemoveBillWithoutItemsExecuter(ArrayList<BillPK> bills, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("BILL", bills));
		this.bills = bills;
	}

	@Override
	public Object execute() throws BizException {
		try {
			BillDao dao = new BillDao(getAccount());
			for (BillPK pk : bills) {
				BillVO bill = dao.getBillByPk(pk);
				// Both conditions are checked again at delete time. A bill that has gained lines
				// since it was listed, or that is already gone, is skipped without an error.
				if (bill != null && dao.getBillItemCount(pk) == 0) {
					dao.deleteBill(bill);
				}
			}
			return null;
		} catch (DBAccessException e) {
			// A database failure on any key ends the loop and is reported as a save error.
			throw new BizException(e, "BILL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
