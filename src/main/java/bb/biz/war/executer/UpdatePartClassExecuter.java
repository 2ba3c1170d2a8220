/*
 * Loads a part class by its normalized id through PhysicalInventoryDao, copies the lock flag and,
 * on request, the next cycle count from the value object, writes it back and turns the stored
 * object into a value object for the caller.
 */
package bb.biz.war.executer;

import bb.access.dao.PhysicalInventoryDao;
import bb.access.po.PVFactory;
import bb.access.po.PartClass;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartClassVO;
import bb.common2.BB2Account;

/**
 * Stores the changes of a part class: its lock, and its next cycle count date when
 * ifEditCount is set. execute() returns the stored class.
 */
public class UpdatePartClassExecuter extends Executer {

	private PartClassVO vo;
	/**
	 * When false, the stored next cycle count stays as it is, whatever the value object holds.
	 */
	private boolean ifEditCount;

	public UpdatePartClassExecuter(PartClassVO vo, boolean ifEditCount, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		this.ifEditCount = ifEditCount;
		append(new NotNullChecker("PART_CLASS", vo));
		if (vo != null) {
			append(new NotEmptyStringChecker("PART_CLASS_ID", vo.getId()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			PhysicalInventoryDao dao = new PhysicalInventoryDao(getAccount());
			// The id is trimmed and upper-cased for the lookup, so " ab1 " finds "AB1"; the error
			// below still reports the id as it was given.
			PartClass po = dao.getPartClassPOByID(vo.getId().trim().toUpperCase());
			if (po == null) {
				throw new BizException("PART_CLASS_ID", BIZReason.PART_CLASS_NOT_EXIST, vo.getId());
			}
			po.setLocked(vo.getLocked());
			if (ifEditCount) {
				po.setNextCycleCount(vo.getNextCycleCount());
			}
			dao.updatePartClass(po);
			// The result is built from the updated persistent object, not from the incoming value
			// object.
			return PVFactory.getInstance().getVO(po);
		} catch (DBAccessException e) {
			throw new BizException(e, "PART_CLASS", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
