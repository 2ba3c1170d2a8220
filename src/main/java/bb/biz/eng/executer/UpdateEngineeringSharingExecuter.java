/*
 * Updates the sharing settings of a company that already has a sharing record. The constructor
 * registers a not-null check on the value object and a non-empty check on its company id.
 * execute() checks that the company's record exists and that any named engineering group exists
 * before writing.
 */
package bb.biz.eng.executer;

import bb.access.dao.EngineeringSharingDao;
import bb.access.dao.PartDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.EngineeringSharingVO;
import bb.common2.BB2Account;

/**
 * Saves a company that parts are shared with and its part rule.
 */
public class UpdateEngineeringSharingExecuter extends Executer {

	private EngineeringSharingVO vo;

	public UpdateEngineeringSharingExecuter(EngineeringSharingVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("ENGINEERING_SHARING", vo));
		append(new NotEmptyStringChecker("COMPANY_ID", vo.getCompanyId()));
	}

	@Override
	public Object execute() throws BizException {
		try {
			EngineeringSharingDao dao = new EngineeringSharingDao(getAccount());
			if (dao.getEngineeringSharingsById(vo.getCompanyId()) == null) {
				throw new BizException("COMPANY_ID", BIZReason.ENGINEERING_SHARING_NOT_EXIST, vo.getCompanyId());
			}
			// An empty engineering group skips the lookup, so a sharing can be saved without a
			// group; a non-empty one must be known to PartDao.
			if (BB2Util.isNotEmptyString(vo.getEngGroup()) && !new PartDao(getAccount()).isEngGroupExistent(vo.getEngGroup())) {
				throw new BizException("ENG_GROUP", BIZReason.ENG_GROUP_NOT_EXIST, vo.getEngGroup());
			}
			dao.updateEngineeringSharing(vo);
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "ENGINEERING_SHARING", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
