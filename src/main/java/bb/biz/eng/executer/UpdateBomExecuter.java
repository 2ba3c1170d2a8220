/*
 * The constructor queues not-null checks and upper-cases the bill key. execute() reads the stored
 * bill and rejects a missing one or a stale version. It validates the lines with
 * AddBomExecuter.checkItems, then stamps the created date, user, change date and version before
 * saving and logging.
 */
package bb.biz.eng.executer;

import bb.access.dao.BillDao;
import bb.access.dao.PartDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BillVO;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Saves a bill of material: its lines are replaced by the given ones (checked as for a new
 * bill). The bill must not have been saved by someone else since it was read (same version); its
 * version is raised by one and the change is written to the bill log. execute() returns the
 * stored bill.
 */
public class UpdateBomExecuter extends Executer {

	private BillVO vo;

	public UpdateBomExecuter(BillVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("BILL", vo));
		append(new NotNullChecker("BILL", vo.getPk()));
		vo.setPk(AddBomExecuter.upperCase(vo.getPk()));
	}

	@Override
	public Object execute() throws BizException {
		try {
			BillDao dao = new BillDao(getAccount());
			BillVO old = dao.getBillByPk(vo.getPk());
			if (old == null) {
				throw new BizException("BILL", BIZReason.BILL_NOT_EXIST,
						vo.getPk().getBillNumber() + "." + vo.getPk().getBillType());
			}
			// The version check is skipped when either side has no version.
			if (vo.getVersion() != null && old.getVersion() != null && !vo.getVersion().equals(old.getVersion())) {
				throw new BizException("BILL", BIZReason.SOMEONE_ELSE_HAVE_UPDATED_IT);
			}
			AddBomExecuter.checkItems(vo, dao, new PartDao(getAccount()));
			// The created date always comes from the stored bill, whatever the caller sent.
			vo.setCreatedDate(old.getCreatedDate());
			vo.setLastChangeUser(getLegalName());
			vo.setLastChangeDate(new Date());
			// A stored version of 3 is saved as 4; a bill stored without a version is saved as 1.
			vo.setVersion(Integer.valueOf(old.getVersion() == null ? 1 : old.getVersion().intValue() + 1));
			dao.updateBill(vo);
			dao.addBillLog(vo.getPk(), "UPDATE", getLegalName(), "");
			return vo;
		} catch (DBAccessException e) {
			throw new BizException(e, "BILL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
