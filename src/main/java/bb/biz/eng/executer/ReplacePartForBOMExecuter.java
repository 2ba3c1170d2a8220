/*
 * The constructor queues not-null checks of the bills and both parts, upper-cases the new part's
 * key, and queues checks that the new part exists and is not deleted. execute() visits each bill
 * and finds its lines that use the old part. It refuses a replacement that would make the bill
 * contain itself, then rewrites those lines to the new part and logs the change.
 */
package bb.biz.eng.executer;

import bb.access.dao.BillDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.biz.eng.checker.PartDeletedChecker;
import bb.biz.eng.checker.PartExistChecker;
import bb.common.BIZReason;
import bb.common.BillItemVO;
import bb.common.BillPK;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common2.BB2Account;

import java.util.Collections;
import java.util.List;

/**
 * Replaces a part by another in the lines of the given bills that use it. The new part must exist
 * and not be deleted, and must not make a bill contain itself. Each changed bill gets an entry
 * in the bill log. execute() returns the key of the new part.
 */
public class ReplacePartForBOMExecuter extends Executer {

	private List<BillPK> bills;

	private PartPK from;

	private PartPK to;

	public ReplacePartForBOMExecuter(List<BillPK> bills, PartPK from, PartPK to, BB2Account account)
			throws BizException {
		super(account);
		this.bills = bills;
		this.from = from;
		append(new NotNullChecker("BILLS", bills))
			.append(new NotNullChecker("FROM_PART", from))
			.append(new NotNullChecker("TO_PART", to));
		this.to = PartExistChecker.upperCase(to);
		append(new PartExistChecker("TO_PART", this.to)).append(new PartDeletedChecker("TO_PART", this.to));
	}

	@Override
	public Object execute() throws BizException {
		try {
			BillDao dao = new BillDao(getAccount());
			for (BillPK bill : bills) {
				List<BillItemVO> items = dao.findBillItemsByPart(bill, from);
				// A bill without the old part is skipped, with no containment check and no log
				// entry.
				if (items.isEmpty()) {
					continue;
				}
				// Checked before any line of this bill is rewritten.
				if (dao.containsBill(Collections.singletonList(to), bill)) {
					throw new BizException("BILL", BIZReason.BILL_CAN_NOT_CONTAINS_ITSELF,
							bill.getBillNumber() + "." + bill.getBillType());
				}
				for (BillItemVO item : items) {
					item.setPartNumber(to.getPartNumber());
					item.setPartType(to.getPartType());
					dao.updateBillItem(item);
				}
				// The log text reads, for example, "P1.M -> P2.M" when part P1 of type M is
				// replaced by P2 of type M.
				dao.addBillLog(bill, "REPLACE", getLegalName(), from.getPartNumber() + "." + from.getPartType() + " -> "
						+ to.getPartNumber() + "." + to.getPartType());
			}
			return to;
		} catch (DBAccessException e) {
			throw new BizException(e, "BILL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
