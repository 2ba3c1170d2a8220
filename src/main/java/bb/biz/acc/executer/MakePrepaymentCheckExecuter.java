/*
 * Builds one vendor check, using the run that MakeCheckExecuter sets up, for items of the vendor
 * prepayments named in the agent's payments. Each payment becomes a number: the uppercased prepay
 * number, optionally followed by "." and an item number. SetUpAPWireTransferExecuter.addPrepays
 * adds the matching items to the run. The number is refused when nothing was added or when a
 * matching item belongs to another vendor. Otherwise each matching item is marked with paying.
 */
package bb.biz.acc.executer;

import bb.access.po.AccountPayableCheckRunItem;
import bb.biz.common.NotEmptyCollectionChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.MakePrepaymentCheckAgent;
import bb.common.PrepayPaymentAgent;
import bb.common2.BB2Account;

import java.util.Collections;

/**
 * Writes one check to a vendor paying items of its prepayments ("APP.item", to be paid what each
 * payment says, else their due), as MakeCheckExecuter does for payables. Returns the check.
 */
public class MakePrepaymentCheckExecuter extends MakeCheckExecuter {

	public MakePrepaymentCheckExecuter(MakePrepaymentCheckAgent agent, BB2Account account) throws BizException {
		super(agent == null ? null : agent.getVendorId(), agent == null ? null : agent.getCheckNumber(),
				agent == null ? null : agent.getAccountNumber(), agent == null ? null : agent.getCompanyUnitId(),
				agent == null ? null : agent.getDatePaid(), agent == null ? null : agent.getMemo(), account);
		append(new NotEmptyCollectionChecker("PAYMENTS", agent.getPayments()));
		try {
			for (PrepayPaymentAgent payment : agent.getPayments()) {
				// Example: prepay "app001" with item " 2 " gives "APP001.2". With no item it stays
				// "APP001" and matches every run item numbered "APP001." plus anything.
				String number = payment.getPrepayNumber() == null ? "" : payment.getPrepayNumber().trim().toUpperCase();
				if (payment.getPrapayItemNumber() != null && payment.getPrapayItemNumber().trim().length() > 0) {
					number += "." + payment.getPrapayItemNumber().trim();
				}
				// Counting before the call is how a number that adds no item is detected.
				int before = run.getCheckRunItems().size();
				SetUpAPWireTransferExecuter.addPrepays(run, Collections.singletonList(number), account);
				if (run.getCheckRunItems().size() == before) {
					throw new BizException("AP_PREPAY", BIZReason.AP_PREPAY_NOT_EXIST, number);
				}
				// The scan covers all run items, including those added for earlier payments. A
				// whole prepayment matches by prefix, an item number only by equality, ignoring
				// case.
				for (AccountPayableCheckRunItem item : run.getCheckRunItems()) {
					if ((number.indexOf('.') < 0 && item.getPk().getApNumber().toUpperCase().startsWith(number + "."))
							|| item.getPk().getApNumber().equalsIgnoreCase(number)) {
						if (!item.getVendorId().equalsIgnoreCase(agent.getVendorId())) {
							throw new BizException("AP_PREPAY", BIZReason.AP_PREPAY_NOT_EXIST, number);
						}
						// A whole prepayment passes null, so each of its items gets its default
						// amount. A single item is paid the payment's total.
						paying(item, number.indexOf('.') < 0 ? null : payment.getTotalPaid(), null);
					}
				}
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "AP_PREPAY", BIZReason.FIND_DB_ERROR);
		}
	}
}
