/*
 * Saves the edits to an AR payment run that is not yet committed. The constructor loads the run,
 * applies the value object's header fields, and edits or drops its open items in memory. execute()
 * then deletes matching item rows in the database and saves the run. If the run number matches no
 * run, the constructor stops early and execute() returns null without writing anything.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountARPaymentRunDao;
import bb.access.po.ARPaymentRun;
import bb.access.po.ARPaymentRunItem;
import bb.biz.Executer;
import bb.biz.acc.checker.AccountNumberExistChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.ARPaymentRunItemVO;
import bb.common.ARPaymentRunVO;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Saves an AR payment run being set up: its account, date and wire fee account, and for each of
 * its items still open the payment number, amount, rate and memo entered; items left out of the
 * run given are taken off it. A committed run is refused. Returns the run number, or null when
 * there is no such run.
 */
public class UpdatePaymentRunExecuter extends Executer {

	/**
	 * Stays null when no run has the given number; execute() uses that to skip all saving.
	 */
	private ARPaymentRun run;

	public UpdatePaymentRunExecuter(ARPaymentRunVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("PAYMENT_RUN", vo)).append(new NotEmptyStringChecker("PAYMENT_RUN_NUMBER", vo.getPaymentRunNumber()));
		try {
			run = new AccountARPaymentRunDao(account).getARPaymentRunPoByPk(vo.getPaymentRunNumber().trim());
		} catch (DBAccessException e) {
			throw new BizException(e, "PAYMENT_RUN", BIZReason.FIND_DB_ERROR);
		}
		// A missing run is not an error. Nothing is changed, and execute() returns null.
		if (run == null) {
			return;
		}
		// The status is compared ignoring case, so "committed" is refused as well.
		if ("COMMITTED".equalsIgnoreCase(run.getStatus())) {
			throw new BizException("PAYMENT_RUN", BIZReason.CHECK_RUN_ALREADY_COMMITTED, run.getPaymentRunNumber());
		}
		if (BB2Util.isNotEmptyString(vo.getGaChecking())) {
			append(new AccountNumberExistChecker("GA_CHECKING", vo.getGaChecking()));
			run.setGaChecking(vo.getGaChecking().trim());
			// An empty company unit is stored as "0" with the new account.
			run.setCompanyUnitOfGaChecking(BB2Util.isEmptyString(vo.getCompanyUnitOfGaChecking()) ? "0"
					: vo.getCompanyUnitOfGaChecking());
		}
		if (vo.getTransactionDate() != null) {
			run.setTransactionDate(vo.getTransactionDate());
		}
		if (vo.getWireFeeAccount() != null) {
			run.setWireFeeAccount(vo.getWireFeeAccount());
		}
		// When the value object has no item list (null), every item is left as it is. An empty
		// list instead removes every open item.
		if (vo.getPaymentRunItems() != null) {
			for (Iterator<ARPaymentRunItem> it = run.getPaymentRunItems().iterator(); it.hasNext();) {
				ARPaymentRunItem item = it.next();
				// Invoice numbers are matched ignoring case against the value object's items, so
				// "inv1" finds "INV1".
				ARPaymentRunItemVO itemVo = find(vo, item.getPk().getInvoiceNumber());
				// Committed items are kept untouched even when the value object leaves them out.
				if ("COMMITTED".equalsIgnoreCase(item.getStatus())) {
					continue;
				}
				// Dropping the item here also keeps its invoice number out of the list that
				// params() builds, so execute() deletes its row.
				if (itemVo == null) {
					it.remove();
					continue;
				}
				// A null payment number is stored as "", and any other value is trimmed.
				item.setPaymentNumber(itemVo.getPaymentNumber() == null ? "" : itemVo.getPaymentNumber().trim());
				if (itemVo.getPaid() != null) {
					item.setPaid(itemVo.getPaid());
				}
				// A null or zero rate keeps the stored rate. For example, a rate of 0.00 has
				// signum 0 and changes nothing.
				if (itemVo.getExchange() != null && itemVo.getExchange().signum() != 0) {
					item.setExchange(itemVo.getExchange());
				}
				item.setMemo(itemVo.getMemo());
				item.setLastChangeUser(getLegalName());
				item.setLastChangeDate(new Date());
			}
		}
		run.setLastChangeUser(getLegalName());
		run.setLastChangeDate(new Date());
	}

	/**
	 * Returns the first entry whose invoice number matches, ignoring case, or null. Null entries
	 * and entries without a key are skipped. The caller only calls it when the list is non-null.
	 */
	private static ARPaymentRunItemVO find(ARPaymentRunVO vo, String number) {
		for (ARPaymentRunItemVO itemVo : vo.getPaymentRunItems()) {
			if (itemVo != null && itemVo.getPk() != null && number.equalsIgnoreCase(itemVo.getPk().getInvoiceNumber())) {
				return itemVo;
			}
		}
		return null;
	}

	@Override
	public Object execute() throws BizException {
		if (run == null) {
			return null;
		}
		try {
			AccountARPaymentRunDao dao = new AccountARPaymentRunDao(getAccount());
			// Deletes this run's uncommitted item rows whose invoice is no longer on the run,
			// matching the in-memory removals made in the constructor.
			dao.update("delete from ARPaymentRunItem item where item.pk.paymentRunNumber = :RUN and item.status != 'COMMITTED' "
					+ " and item.pk.invoiceNumber not in (:KEPT)", params());
			dao.updateARPaymentRunPo(run);
			return run.getPaymentRunNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "PAYMENT_RUN", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	private HashMap params() {
		HashMap map = new HashMap();
		List<String> kept = new ArrayList<String>();
		// The extra "" makes sure the not-in list is never empty, even when every item was
		// removed.
		kept.add("");
		for (Iterator<ARPaymentRunItem> it = run.getPaymentRunItems().iterator(); it.hasNext();) {
			kept.add(it.next().getPk().getInvoiceNumber());
		}
		map.put("RUN", run.getPaymentRunNumber());
		map.put("KEPT", kept);
		return map;
	}
}
