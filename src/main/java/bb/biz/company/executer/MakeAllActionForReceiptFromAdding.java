/*
 * Chains three steps. AddRunningAccountOrderExecuter is called with an empty receipt number and
 * returns an array, whose first element supplies the new receipt number.
 * MakeSalesOrderAndShipperAndInvoiceExecuter then runs with today as both dates. Finally the
 * stored receipt is read back to get the sales order number that the booking set on it.
 */
package bb.biz.company.executer;

import bb.access.dao.BaseDao;
import bb.access.po.RunningAccountOrder;
import bb.biz.Executer;
import bb.biz.sales.executer.MakeSalesOrderAndShipperAndInvoiceExecuter;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.RunningAccountOrderVO;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Adds a point-of-sale receipt and books it at once (sales order, shipper, invoice and ledger, as
 * for the receipts of the day). Returns the receipt number and the number of its sales order.
 */
public class MakeAllActionForReceiptFromAdding extends Executer {

	private RunningAccountOrderVO vo;

	public MakeAllActionForReceiptFromAdding(RunningAccountOrderVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
	}

	@Override
	public Object execute() throws BizException {
		// The empty second argument is what this new-receipt path passes. The return path passes
		// the original receipt number instead, and gets a single object back rather than an array.
		RunningAccountOrderVO[] added = (RunningAccountOrderVO[]) new AddRunningAccountOrderExecuter(vo, "", getAccount())
				.execute();
		String number = added[0].getRunningAccountOrderNumber();
		Date today = new Date();
		// Both dates are the same moment, so the run is limited to the current day, which includes
		// the receipt just added.
		new MakeSalesOrderAndShipperAndInvoiceExecuter(today, today, getAccount()).execute();
		try {
			RunningAccountOrder po = (RunningAccountOrder) new BaseDao(getAccount()).findPoByPk(RunningAccountOrder.class,
					number);
			// A receipt that cannot be found gives an empty sales order number instead of null.
			// The result is always a two-element array.
			return new String[] { number, po == null ? "" : po.getSalesOrderNumber() };
		} catch (DBAccessException e) {
			throw new BizException(e, "RUNNING_ACCOUNT_ORDER", BIZReason.FIND_DB_ERROR);
		}
	}
}
