/*
 * Drives other executers one item at a time. For each payable run item it builds a payment agent
 * from run and item fields, constructs and at once executes ReceivePaymentExecuter or
 * MakePayableForSOPrepayExecuter, and stores the returned transaction number on the item. The run
 * loaded in the constructor is changed in memory throughout the loop. It is written only once, at
 * the end, marked COMMITTED.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountARDao;
import bb.access.dao.AccountARPaymentRunDao;
import bb.access.po.ARPaymentRun;
import bb.access.po.ARPaymentRunItem;
import bb.biz.Executer;
import bb.biz.acc.checker.AccountNumberExistChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PaymentAgent;
import bb.common.PrepayPaymentAgent;
import bb.common2.BB2Account;

import java.util.Date;
import java.util.Iterator;

/**
 * Receives the payments entered on an AR payment run: each open item with an amount is received
 * into the run's account on the run's date, with its payment number (ReceivePaymentExecuter for an
 * invoice; for a prepayment run, isArp, MakePayableForSOPrepayExecuter for an "ARP.item"); the item
 * then carries its transaction number and the run is committed. A committed run is refused.
 * Returns the run number.
 */
public class ReceivePaymentByPaymentRunExecuter extends Executer {

	/**
	 * Loaded in the constructor; execute updates its items and status and saves it once.
	 */
	private ARPaymentRun run;

	/**
	 * Chooses the prepayment path for every item, and item numbers are then read as prepayment
	 * numbers.
	 */
	private boolean isArp;

	public ReceivePaymentByPaymentRunExecuter(String paymentRunNumber, boolean isArp, BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("PAYMENT_RUN_NUMBER", paymentRunNumber));
		this.isArp = isArp;
		try {
			// The number is trimmed for the lookup, while the messages below quote it as given.
			run = new AccountARPaymentRunDao(account).getARPaymentRunPoByPk(paymentRunNumber.trim());
		} catch (DBAccessException e) {
			throw new BizException(e, "PAYMENT_RUN", BIZReason.FIND_DB_ERROR);
		}
		if (run == null) {
			throw new BizException("PAYMENT_RUN", BIZReason.PAYMENT_RUN_NOT_EXIST, paymentRunNumber);
		}
		// A committed run cannot be received again.
		if ("COMMITTED".equalsIgnoreCase(run.getStatus())) {
			throw new BizException("PAYMENT_RUN", BIZReason.CHECK_RUN_ALREADY_COMMITTED, paymentRunNumber);
		}
		// The run's receiving account is checked when the executer is built.
		append(new AccountNumberExistChecker("GA_CHECKING", run.getGaChecking()));
	}

	@Override
	public Object execute() throws BizException {
		try {
			// Every item uses the run's date, or today when the run has none.
			Date date = run.getTransactionDate() == null ? new Date() : run.getTransactionDate();
			for (Iterator<ARPaymentRunItem> it = run.getPaymentRunItems().iterator(); it.hasNext();) {
				ARPaymentRunItem item = it.next();
				// Items already committed and items with no amount or a zero amount are skipped;
				// skipped items keep their status, yet the run still becomes COMMITTED below.
				if ("COMMITTED".equalsIgnoreCase(item.getStatus()) || item.getPaid() == null || item.getPaid().signum() == 0) {
					continue;
				}
				String number = item.getPk().getInvoiceNumber();
				String transactionNumber;
				if (isArp) {
					PrepayPaymentAgent agent = new PrepayPaymentAgent();
					// Splits at the first dot: "A12.3" gives prepayment "A12" and item "3", and a
					// number with no dot gives the whole number and a null item.
					int dot = number.indexOf('.');
					agent.setPrepayNumber(dot < 0 ? number : number.substring(0, dot));
					agent.setPrapayItemNumber(dot < 0 ? null : number.substring(dot + 1));
					agent.setAccountNumber(run.getGaChecking());
					agent.setCompanyUnitId(run.getCompanyUnitOfGaChecking());
					agent.setAddressId(item.getCustomerId());
					agent.setBatchRunNumber(run.getPaymentRunNumber());
					agent.setCheckNumber(item.getPaymentNumber());
					agent.setComments(item.getMemo());
					agent.setDatePaid(date);
					agent.setTotalPaid(item.getPaid());
					// The inner executer is built and executed at once, and its result is taken as
					// the transaction number.
					transactionNumber = (String) new MakePayableForSOPrepayExecuter(agent, getAccount()).execute();
				} else {
					PaymentAgent agent = new PaymentAgent();
					agent.setArApNumber(number);
					agent.setAccountNumber(run.getGaChecking());
					agent.setCompanyUnitId(run.getCompanyUnitOfGaChecking());
					agent.setAddressId(item.getCustomerId());
					agent.setBatchRunNumber(run.getPaymentRunNumber());
					agent.setCheckNumber(item.getPaymentNumber());
					agent.setComments(item.getMemo());
					// A null or empty memo gives an empty summary instead of null.
					agent.setGlSummary(BB2Util.isEmptyString(item.getMemo()) ? "" : item.getMemo());
					agent.setDatePaid(date);
					// A null or zero rate lets ReceivePaymentExecuter use the currency rate for
					// the pay date instead.
					agent.setExchangeRate(item.getExchange());
					agent.setTotalPaid(item.getPaid());
					transactionNumber = (String) new ReceivePaymentExecuter(agent, getAccount()).execute();
					// Read after the receipt is saved, so the item shows the invoice's status
					// after this payment.
					item.setArStatus(new AccountARDao(getAccount()).getArStatus(number));
				}
				item.setTransactionNo(transactionNumber);
				// The item fields change only in memory until the run is updated below.
				item.setStatus("COMMITTED");
				item.setLastChangeUser(getLegalName());
				item.setLastChangeDate(new Date());
			}
			run.setStatus("COMMITTED");
			run.setLastChangeUser(getLegalName());
			run.setLastChangeDate(new Date());
			// One update writes the run after all of its payments have been made.
			new AccountARPaymentRunDao(getAccount()).updateARPaymentRunPo(run);
			return run.getPaymentRunNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "PAYMENT_RUN", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
