/*
 * Checks that the part has an inventory record, then returns a new receipt-line value object. Its
 * key holds empty order and item numbers.
 */
package bb.biz.company.executer;

import bb.access.dao.PartDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.RunningAccountOrderItemPK;
import bb.common.RunningAccountOrderItemVO;
import bb.common2.BB2Account;

/**
 * A new point-of-sale receipt line for a part kept in inventory (of the customer, and the
 * manufacturer's part number the customer knows it by, when given); the receipt and line numbers
 * are given when the receipt is added.
 */
public class InitRunningAccountOrderItemExecuter extends Executer {

	private PartPK pk;

	public InitRunningAccountOrderItemExecuter(PartPK pk, String customerId, String mfgPartNumber, BB2Account account)
			throws BizException {
		super(account);
		append(new NotNullChecker("PART", pk));
		this.pk = pk;
	}

	@Override
	public Object execute() throws BizException {
		try {
			// A missing inventory record is reported as a missing part, with "number.type" as the
			// detail (for example "A1.B").
			if (new PartDao(getAccount()).getPartInventory(pk) == null) {
				throw new BizException("PART", BIZReason.PART_NOT_EXIST, pk.getPartNumber() + "." + pk.getPartType());
			}
		} catch (DBAccessException e) {
			// A failed lookup is reported as a find error, not as a missing part.
			throw new BizException(e, "PART", BIZReason.FIND_DB_ERROR);
		}
		RunningAccountOrderItemVO vo = new RunningAccountOrderItemVO();
		RunningAccountOrderItemPK itemPk = new RunningAccountOrderItemPK();
		// Empty strings rather than nulls, so the returned line always carries a key whose fields
		// are set.
		itemPk.setOrderNumber("");
		itemPk.setItemNumber("");
		vo.setPk(itemPk);
		return vo;
	}
}
