/*
 * Prepares a customer payment run in the constructor and stores it in execute. The constructor
 * reads the run date and company unit from the extra objects and creates the run through
 * SetUpARWireTransferExecuter.newRun. Each chosen invoice is loaded and added, and its item is
 * paid the amount due from the row. A run that ends with no items is refused before execute can
 * run. execute saves the run and returns its number.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountARDao;
import bb.access.dao.AccountARPaymentRunDao;
import bb.access.po.ARPaymentRun;
import bb.access.po.ARPaymentRunItem;
import bb.biz.Executer;
import bb.biz.common.NotEmptyCollectionChecker;
import bb.common.AccountReceivableInfoWithPrepayResult;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.WireTransferAgent;
import bb.common2.BB2Account;

import java.util.Date;
import java.util.List;

/**
 * Sets up a customer's payment of the invoices chosen: a new AR payment run with an item for each
 * (to be paid the amount due shown). The extra information may hold the wire transfer agent (its
 * date is the run's) and the company unit of the account. Returns the run number.
 */
public class ARPaymentRunByCustomerExecuter extends Executer {

	/**
	 * Built completely by the constructor; execute only saves it.
	 */
	private ARPaymentRun run;

	public ARPaymentRunByCustomerExecuter(List<AccountReceivableInfoWithPrepayResult> list, Object[] info, BB2Account account)
			throws BizException {
		super(account);
		// Appends the non-empty check to this executer. The loop below still walks the list during
		// construction.
		append(new NotEmptyCollectionChecker("ACCOUNT_RECEIVABLE", list));
		Date date = null;
		String unit = null;
		// Later entries override earlier ones. A Date after a WireTransferAgent replaces the
		// agent's date, and the last String becomes the unit; other types are ignored.
		if (info != null) {
			for (Object each : info) {
				if (each instanceof WireTransferAgent) {
					date = ((WireTransferAgent) each).getTransactionDate();
				} else if (each instanceof Date) {
					date = (Date) each;
				} else if (each instanceof String) {
					unit = (String) each;
				}
			}
		}
		run = SetUpARWireTransferExecuter.newRun(this, date, null, unit);
		try {
			AccountARDao dao = new AccountARDao(account);
			for (AccountReceivableInfoWithPrepayResult row : list) {
				// The invoice is fetched by the row's number, and the item it yields is found
				// again by that number.
				SetUpARWireTransferExecuter.addInvoice(run, dao.getARPoByPk(row.getInvoiceNumber()));
				ARPaymentRunItem item = SetUpARWireTransferExecuter.find(run, row.getInvoiceNumber());
				if (item != null && row.getAmountDue() != null) {
					// Only a non-null amount due replaces the paid amount addInvoice gave the
					// item.
					item.setPaid(row.getAmountDue());
				}
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_RECEIVABLE", BIZReason.FIND_INVOICE_ERROR);
		}
		// When no invoice produced an item, construction fails with EMPTY_ITEM_COLLECTION.
		if (run.getPaymentRunItems().isEmpty()) {
			throw new BizException("PAYMENT_RUN", BIZReason.EMPTY_ITEM_COLLECTION);
		}
	}

	@Override
	public Object execute() throws BizException {
		try {
			new AccountARPaymentRunDao(getAccount()).addARPaymentRunPo(run);
			// The number is read from the run after the save.
			return run.getPaymentRunNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "PAYMENT_RUN", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
