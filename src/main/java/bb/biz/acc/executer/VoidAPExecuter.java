/*
 * Voids a payable in two steps. The constructor loads the open payable and its posting, cancels
 * every item, and frees the receiver items that still point at this payable, caching each receiver
 * it touches. execute() then reverses the posting if there is one, saves the payable, clears
 * related shipper and receiver-item links through the DAOs, and saves each cached receiver once.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountAPDao;
import bb.access.dao.VgDao;
import bb.access.dao.WareHouseReceiverDao;
import bb.access.po.AccountsPayable;
import bb.access.po.AccountsPayableItem;
import bb.access.po.GeneralLedger;
import bb.access.po.Receiver;
import bb.access.po.ReceiverItem;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.ReceiverItemPK;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Voids an open, unpaid payable, debit memo or estimated payable: its ledger transaction is
 * reversed, the receiver items it held are free for a payable again (receivers back to
 * RECEIVED), the RTV shippers of a debit memo back to OPEN, and it and its items are CANCELLED
 * with nothing due.
 */
public class VoidAPExecuter extends Executer {

	private AccountsPayable ap;

	/**
	 * This may be null, in which case execute() skips the ledger reversal.
	 */
	private GeneralLedger gl;

	/**
	 * Keyed by receiver number in insertion order. Each receiver is loaded at most once, however
	 * many items share it, and is saved once in execute().
	 */
	private Map<String, Receiver> receivers = new LinkedHashMap<String, Receiver>();

	public VoidAPExecuter(String apNumber, BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("AP_NUMBER", apNumber));
		ap = UpdateAPExecuter.openPayable(this, apNumber);
		gl = UpdateAPExecuter.postingOf(this, ap.getApNumber());
		WareHouseReceiverDao dao = new WareHouseReceiverDao(account);
		try {
			// Every item is cancelled with nothing due, whether or not it links to a receiver.
			for (AccountsPayableItem item : ap.getAccountsPayableItems()) {
				item.setStatus("CANCELLED");
				item.setDue(BigDecimal.ZERO);
				// Items missing either receiver number or receiver item number have no receiver to
				// free.
				if (BB2Util.isEmptyString(item.getReceiverNumber()) || BB2Util.isEmptyString(item.getReceiverItemNumber())) {
					continue;
				}
				Receiver receiver = receivers.get(item.getReceiverNumber());
				if (receiver == null) {
					receiver = dao.getReceiverPoById(item.getReceiverNumber());
					// A receiver number that no longer exists is skipped without error.
					if (receiver == null) {
						continue;
					}
					receivers.put(item.getReceiverNumber(), receiver);
				}
				ReceiverItem receiverItem = MakePayableWithReceiverItemsExecuter.find(receiver,
						new ReceiverItemPK(item.getReceiverNumber(), item.getReceiverItemNumber()));
				// Only a receiver item still held by this payable, compared ignoring case, is
				// released. One held by another payable stays as it is.
				if (receiverItem != null && ap.getApNumber().equalsIgnoreCase(receiverItem.getAccountPayableNumber())) {
					receiverItem.setAccountPayableNumber("");
					receiverItem.setStatus("RECEIVED");
					receiver.setStatus("RECEIVED");
					// The receiver header's payable number is cleared only when it names this
					// payable.
					if (ap.getApNumber().equalsIgnoreCase(receiver.getAccountPayableNumber())) {
						receiver.setAccountPayableNumber("");
					}
				}
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "RECEIVER", BIZReason.FIND_RECEIVER_ERROR);
		}
		ap.setStatus("CANCELLED");
		ap.setDue(BigDecimal.ZERO);
		ap.setApOpen(BigDecimal.ZERO);
		ap.setLastChangeUser(getLegalName());
		ap.setLastChangeDate(new Date());
	}

	@Override
	public Object execute() throws BizException {
		try {
			if (gl != null) {
				// The reversal runs first, so if it throws, the payable and receivers are not
				// saved.
				new VoidGlTransactionExecuter(gl.getTransactionNumber(), Constant.GLApprovedType.APDM, getAccount()).execute();
			}
			AccountAPDao dao = new AccountAPDao(getAccount());
			dao.updateAPByPo(ap);
			dao.clearRtvShipperApNumber(ap.getApNumber());
			WareHouseReceiverDao receiverDao = new WareHouseReceiverDao(getAccount());
			for (Receiver receiver : receivers.values()) {
				receiverDao.updateReceiver(receiver);
			}
			new VgDao(getAccount()).clearPfReceiverItemAPNumber(ap.getApNumber());
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_PAYABLE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
