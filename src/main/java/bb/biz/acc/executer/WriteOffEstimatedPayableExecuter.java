/*
 * Closes an estimated payable and replaces it with a payable for the vendor's invoice. The
 * constructor loads the open payable, insists on the estimated-payable prefix, finds its ledger
 * posting, fills the agent's empty vendor, debit account, currency and receiver items from it,
 * builds a MakePayableWithReceiverItemsExecuter for the agent, and closes the estimated payable
 * and its items in memory. execute() then reverses the posting, stores the closed payable and runs
 * the new payable, whose result it returns.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountAPDao;
import bb.access.po.AccountsPayable;
import bb.access.po.AccountsPayableItem;
import bb.access.po.GeneralLedger;
import bb.biz.Executer;
import bb.biz.acc.checker.NewAPNumberFilter;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.MakeAccountPayableAgent;
import bb.common.ReceiverItemPK;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

/**
 * Writes off an open estimated payable ("PA") when the vendor's invoice comes: its ledger
 * transaction is reversed, it is CLOSED with nothing due, and a payable is made of the vendor's
 * invoice for the same receiver items (those of the agent, else the estimated payable's), as
 * MakePayableWithReceiverItemsExecuter does. Returns the new payable's number.
 */
public class WriteOffEstimatedPayableExecuter extends Executer {

	private AccountsPayable ep;

	private GeneralLedger gl;

	private MakePayableWithReceiverItemsExecuter payable;

	public WriteOffEstimatedPayableExecuter(String apNumber, MakeAccountPayableAgent agent, BB2Account account)
			throws BizException {
		super(account);
		append(new NotEmptyStringChecker("AP_NUMBER", apNumber)).append(new NotNullChecker("AGENT", agent));
		ep = UpdateAPExecuter.openPayable(this, apNumber);
		// The number is upper-cased only for this test, so a lower-case prefix still passes; any
		// other payable is reported as not existing.
		if (!ep.getApNumber().toUpperCase().startsWith(NewAPNumberFilter.PA)) {
			throw new BizException("AP_NUMBER", BIZReason.AP_NOT_EXIST, apNumber);
		}
		// May be null; execute() then has no posting to reverse.
		gl = UpdateAPExecuter.postingOf(this, ep.getApNumber());
		// Only empty agent fields are filled, so values the caller set are kept.
		if (BB2Util.isEmptyString(agent.getVendorId())) {
			agent.setVendorId(ep.getVendorId());
		}
		if (BB2Util.isEmptyString(agent.getDebitAccount())) {
			agent.setDebitAccount(ep.getDebitAccount());
		}
		if (BB2Util.isEmptyString(agent.getCurrency())) {
			agent.setCurrency(ep.getCurrency());
		}
		if (agent.getReceiverItems() == null || agent.getReceiverItems().isEmpty()) {
			ArrayList<ReceiverItemPK> pks = new ArrayList<ReceiverItemPK>();
			for (AccountsPayableItem item : ep.getAccountsPayableItems()) {
				// Lines lacking a receiver number or a receiver item number are not carried over.
				// Example: lines (R1, 1), (R1, empty) and (R2, 3) give the pairs R1/1 and R2/3.
				if (BB2Util.isNotEmptyString(item.getReceiverNumber()) && BB2Util.isNotEmptyString(item.getReceiverItemNumber())) {
					pks.add(new ReceiverItemPK(item.getReceiverNumber(), item.getReceiverItemNumber()));
				}
			}
			agent.setReceiverItems(pks);
		}
		// Built before the estimated payable is changed below, and passed its number.
		payable = new MakePayableWithReceiverItemsExecuter(agent, false, ep.getApNumber(), account);
		for (AccountsPayableItem item : ep.getAccountsPayableItems()) {
			item.setStatus("CLOSED");
			item.setDue(BigDecimal.ZERO);
		}
		// Nothing is stored in the constructor; the closed state is saved only by execute().
		ep.setStatus("CLOSED");
		ep.setDue(BigDecimal.ZERO);
		ep.setApOpen(BigDecimal.ZERO);
		ep.setLastChangeUser(getLegalName());
		ep.setLastChangeDate(new Date());
	}

	@Override
	public Object execute() throws BizException {
		try {
			if (gl != null) {
				// The posting is reversed with the APDM type before the closed payable is saved
				// and the new payable is made.
				new VoidGlTransactionExecuter(gl.getTransactionNumber(), Constant.GLApprovedType.APDM, getAccount()).execute();
			}
			new AccountAPDao(getAccount()).updateAPByPo(ep);
			return payable.execute();
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_PAYABLE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
