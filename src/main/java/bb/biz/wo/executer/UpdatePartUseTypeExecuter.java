/*
 * Normalises the submitted use type and requires that a record with that key already exists, since
 * this executer never creates one. PartUseTypeUtil then checks the part, and the record is updated
 * and read back by the same key.
 */
package bb.biz.wo.executer;

import bb.access.dao.WorkOrderDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartUseTypeVO;
import bb.common2.BB2Account;

/**
 * Saves the changes of a use type (its part) and returns it as stored; a part has at most one use
 * type.
 */
public class UpdatePartUseTypeExecuter extends Executer {

	private PartUseTypeVO vo;

	public UpdatePartUseTypeExecuter(PartUseTypeVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("PART_USE_TYPE", vo));
		// The use-type check is added only when vo is present, so the constructor never reads a
		// field of null.
		if (vo != null)
			append(new NotEmptyStringChecker("USE_TYPE", vo.getUseType()));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		WorkOrderDao dao = new WorkOrderDao(getAccount());
		try {
			// Normalisation comes first, so the lookup, the update and the read-back all use the
			// same key.
			PartUseTypeUtil.normalise(vo);
			// An unknown use type is reported as INVALID_ARGUMENT and carries the value that was
			// given.
			if (dao.findPartUseTypeByPK(vo.getUseType()) == null)
				throw new BizException("USE_TYPE", BIZReason.INVALID_ARGUMENT, vo.getUseType());
			PartUseTypeUtil.checkPart(dao, vo);
			dao.updatePartUseType(vo);
			return dao.findPartUseTypeByPK(vo.getUseType());
		} catch (DBAccessException e) {
			throw new BizException(e, "PART_USE_TYPE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
