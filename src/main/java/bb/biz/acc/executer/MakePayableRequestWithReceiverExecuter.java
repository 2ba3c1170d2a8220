/*
 * Adapts a payable agent to the receiver-item request path, keeping its debit account, ledger
 * date, batch and comments. requestAgent copies the vendor, currency, freight and invoice fields
 * and picks the receiver item keys. It uses the agent's chosen items if any, otherwise every item
 * of the named receiver that has no payable number and is not closed.
 */
package bb.biz.acc.executer;

import bb.access.dao.WareHouseReceiverDao;
import bb.access.po.Receiver;
import bb.access.po.ReceiverItem;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.MakeAccountPayableAgent;
import bb.common.MakeAccountPayableRequestAgent;
import bb.common.ReceiverItemPK;
import bb.common2.BB2Account;

import java.util.ArrayList;

/**
 * Adds a payable request of a receiver: the items chosen in the agent, else all its items not yet
 * on a payable or request, debited to the agent's debit account (see
 * MakePayableRequestWithReceiverItemsExecuter). Returns the request number.
 */
public class MakePayableRequestWithReceiverExecuter extends MakePayableRequestWithReceiverItemsExecuter {

	public MakePayableRequestWithReceiverExecuter(MakeAccountPayableAgent agent, BB2Account account) throws BizException {
		// A null agent gives a null request agent and null extras, all passed on to the parent
		// constructor.
		super(requestAgent(agent, account), agent == null ? null : agent.getDebitAccount(),
				agent == null ? null : agent.getApGLDate(), agent == null ? null : agent.getBatchNumber(),
				agent == null ? null : agent.getReceiverComments(), account);
	}

	private static MakeAccountPayableRequestAgent requestAgent(MakeAccountPayableAgent agent, BB2Account account)
			throws BizException {
		// Returns null for a null agent rather than an empty request.
		if (agent == null) {
			return null;
		}
		MakeAccountPayableRequestAgent request = new MakeAccountPayableRequestAgent();
		request.setVendorId(agent.getVendorId());
		request.setCurrency(agent.getCurrency());
		request.setFreight(agent.getFreight());
		request.setPayThisTotal(agent.getPayThisTotal());
		request.setVendorInvoiceNumber(agent.getVendorInvoiceNumber());
		request.setVendorInvoiceDate(agent.getVendorInvoiceDate());
		request.setVendorInvoiceTotal(agent.getVendorInvoiceTotal());
		request.setPrepayApplyPoNumbers(agent.getPrepayApplyPoNumbers());
		ArrayList<ReceiverItemPK> pks = new ArrayList<ReceiverItemPK>();
		// Explicitly chosen items win over the receiver number. With neither given, the key list
		// stays empty and the parent's collection check sees it.
		if (agent.getReceiverItems() != null && !agent.getReceiverItems().isEmpty()) {
			pks.addAll(agent.getReceiverItems());
		} else if (BB2Util.isNotEmptyString(agent.getReceiverNumber())) {
			try {
				Receiver receiver = new WareHouseReceiverDao(account).getReceiverPoById(agent.getReceiverNumber().trim());
				if (receiver == null) {
					throw new BizException("RECEIVER_NUMBER", BIZReason.RECEIVER_NOT_EXIST, agent.getReceiverNumber());
				}
				// A blank vendor is taken from the receiver; a vendor already given is kept, and
				// the parent then requires every receiver to belong to it.
				if (BB2Util.isEmptyString(request.getVendorId())) {
					request.setVendorId(receiver.getVendorId());
				}
				for (ReceiverItem item : receiver.getReceiverItem()) {
					// Only items not yet on a payable or request and not closed are taken. For
					// example, of items 001 (open), 002 (payable set) and 003 (CLOSED), only 001
					// is added.
					if (BB2Util.isEmptyString(item.getAccountPayableNumber()) && !"CLOSED".equalsIgnoreCase(item.getStatus())) {
						pks.add(item.getPk());
					}
				}
			} catch (DBAccessException e) {
				throw new BizException(e, "RECEIVER_NUMBER", BIZReason.FIND_RECEIVER_ERROR);
			}
		}
		request.setReceiverItemPKs(pks);
		return request;
	}
}
