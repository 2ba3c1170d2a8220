/*
 * Validates a part class and inserts it through the physical inventory DAO. The constructor queues
 * a null check on the value object and, only when it exists, an emptiness check on its id.
 * execute() normalizes the id, rejects a duplicate and inserts.
 */
package bb.biz.war.executer;

import bb.access.dao.PhysicalInventoryDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartClassVO;
import bb.common2.BB2Account;

/**
 * Adds a part class (the cycle count class of parts) under its upper-cased id, which must be
 * new. execute() returns the stored class.
 */
public class AddPartClassExecuter extends Executer {

	private PartClassVO vo;

	public AddPartClassExecuter(PartClassVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("PART_CLASS", vo));
		// Guarded because vo.getId() would throw on a null vo before the null checker could report
		// it.
		if (vo != null) {
			append(new NotEmptyStringChecker("PART_CLASS_ID", vo.getId()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		// This changes the caller's object, so " a1 " becomes "A1"; the duplicate test and the
		// insert then use the same key.
		vo.setId(vo.getId().trim().toUpperCase());
		try {
			PhysicalInventoryDao dao = new PhysicalInventoryDao(getAccount());
			// The duplicate test uses the normalized id, so "a1" and "A1" count as the same class.
			if (dao.isPartClassExist(vo.getId())) {
				throw new BizException("PART_CLASS_ID", BIZReason.PART_CLASS_ALREADY_EXIST, vo.getId());
			}
			return dao.addPartClass(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "PART_CLASS", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
