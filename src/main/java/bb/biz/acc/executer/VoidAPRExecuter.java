/*
 * Voids an open payable request. The constructor cancels the request and every item with nothing
 * due. It then releases receiver items that still point at this request, caching each receiver it
 * loads. execute() saves the request and then every cached receiver.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountAPDao;
import bb.access.dao.WareHouseReceiverDao;
import bb.access.po.AccountsPayableRequest;
import bb.access.po.AccountsPayableRequestItem;
import bb.access.po.Receiver;
import bb.access.po.ReceiverItem;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.ReceiverItemPK;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Voids an open payable request: it and its items are CANCELLED with nothing due, and the
 * receiver items it held are free for a payable again.
 */
public class VoidAPRExecuter extends Executer {

	private AccountsPayableRequest apr;

	/**
	 * Keyed by receiver number. Each receiver is loaded once and saved once in execute(), even
	 * when none of its items changed.
	 */
	private Map<String, Receiver> receivers = new LinkedHashMap<String, Receiver>();

	public VoidAPRExecuter(String aprNumber, BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("APR_NUMBER", aprNumber));
		apr = UpdateAPRExecuter.openRequest(this, aprNumber);
		WareHouseReceiverDao dao = new WareHouseReceiverDao(account);
		try {
			// Every item is cancelled with nothing due, whether or not it links to a receiver.
			for (AccountsPayableRequestItem item : apr.getAccountsPayableRequestItems()) {
				item.setStatus("CANCELLED");
				item.setDue(BigDecimal.ZERO);
				// Items without both a receiver number and a receiver item number have nothing to
				// release.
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
				// Only the payable number is cleared, and only when it names this request,
				// compared ignoring case. The statuses of the receiver item and receiver are left
				// as they are.
				if (receiverItem != null && apr.getAprNumber().equalsIgnoreCase(receiverItem.getAccountPayableNumber())) {
					receiverItem.setAccountPayableNumber("");
				}
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "RECEIVER", BIZReason.FIND_RECEIVER_ERROR);
		}
		apr.setStatus("CANCELLED");
		apr.setDue(BigDecimal.ZERO);
		apr.setApOpen(BigDecimal.ZERO);
	}

	@Override
	public Object execute() throws BizException {
		try {
			new AccountAPDao(getAccount()).updateAPRByPo(apr);
			WareHouseReceiverDao dao = new WareHouseReceiverDao(getAccount());
			for (Receiver receiver : receivers.values()) {
				dao.updateReceiver(receiver);
			}
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_PAYABLE_REQUEST", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
