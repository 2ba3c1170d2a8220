/*
 * Creates a new bill for part toPk by re-keying every line of bill fromPk. Both keys are
 * upper-cased in the constructor, and the target key also names the part that must exist and pass
 * PartDeletedChecker. execute() loads the source, refuses an existing target bill, moves the
 * loaded items onto the new key and validates them with AddBomExecuter.checkItems. It then stamps
 * user and dates, stores the bill at version 0 and logs a COPY entry naming the source.
 */
package bb.biz.eng.executer;

import bb.access.dao.BillDao;
import bb.access.dao.PartDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.biz.eng.checker.PartDeletedChecker;
import bb.biz.eng.checker.PartExistChecker;
import bb.common.BIZReason;
import bb.common.BillItemPK;
import bb.common.BillItemVO;
import bb.common.BillPK;
import bb.common.BillVO;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common2.BB2Account;

import java.util.Date;
import java.util.HashSet;

/**
 * Makes the bill of material of a part (to) as a copy of the lines of another bill (from). The
 * part must have no bill yet, and the copy must not make its bill contain itself. The copy is
 * written to the bill log. execute() returns the key of the new bill.
 */
public class CopyBOMExecuter extends Executer {

	private BillPK fromPk;

	private BillPK toPk;

	public CopyBOMExecuter(BillPK fromPk, BillPK toPk, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("FROM_BILL", fromPk)).append(new NotNullChecker("TO_BILL", toPk));
		this.fromPk = AddBomExecuter.upperCase(fromPk);
		this.toPk = AddBomExecuter.upperCase(toPk);
		// Bill number and type double as part number and type, so the bill of part P.T has the key
		// P.T.
		PartPK part = new PartPK(this.toPk.getBillNumber(), this.toPk.getBillType());
		append(new PartExistChecker("TO_BILL", part)).append(new PartDeletedChecker("TO_BILL", part));
	}

	@Override
	public Object execute() throws BizException {
		try {
			BillDao dao = new BillDao(getAccount());
			BillVO from = dao.getBillByPk(fromPk);
			if (from == null) {
				throw new BizException("FROM_BILL", BIZReason.BILL_NOT_EXIST, fromPk.getBillNumber() + "." + fromPk.getBillType());
			}
			if (dao.isBillExistent(toPk)) {
				throw new BizException("TO_BILL", BIZReason.BILL_ALREADY_EXIST, toPk.getBillNumber() + "." + toPk.getBillType());
			}
			BillVO to = new BillVO();
			to.setPk(toPk);
			to.setItems(new HashSet<BillItemVO>());
			for (BillItemVO item : from.getItems()) {
				// The loaded source items are changed in place. Only the bill part of the key
				// changes and the item number is kept, so item 10 of A.X becomes item 10 of B.Y.
				item.setPk(new BillItemPK(toPk.getBillNumber(), toPk.getBillType(), item.getPk().getBillItemNumber()));
				// The version is cleared so a copied line does not carry the source line's
				// version.
				item.setVersion(null);
				to.getItems().add(item);
			}
			// Validation runs on the fully built target, so the item checks see the new bill key;
			// a BizException here stops the copy before addBill is called.
			AddBomExecuter.checkItems(to, dao, new PartDao(getAccount()));
			Date now = new Date();
			to.setLastChangeUser(getLegalName());
			to.setCreatedDate(now);
			to.setLastChangeDate(now);
			to.setVersion(Integer.valueOf(0));
			dao.addBill(to);
			dao.addBillLog(toPk, "COPY", getLegalName(), fromPk.getBillNumber() + "." + fromPk.getBillType());
			return toPk;
		} catch (DBAccessException e) {
			throw new BizException(e, "BILL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
