/*
 * Updates one existing shared-part entry after not-null checks on the value object and its key are
 * registered. execute() asks EngineeringSharingDao whether the entry's key exists and only then
 * writes it; database failures become a save error.
 */
package bb.biz.eng.executer;

import bb.access.dao.EngineeringSharingDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.EngineeringSharingItemVO;
import bb.common2.BB2Account;

/**
 * Saves an entry of the parts shared with a company.
 */
public class UpdateEngineeringSharingItemExecuter extends Executer {

	private EngineeringSharingItemVO vo;

	public UpdateEngineeringSharingItemExecuter(EngineeringSharingItemVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("ENGINEERING_SHARING_ITEM", vo));
		append(new NotNullChecker("ENGINEERING_SHARING_ITEM", vo.getPk()));
	}

	@Override
	public Object execute() throws BizException {
		try {
			EngineeringSharingDao dao = new EngineeringSharingDao(getAccount());
			if (!dao.isPartNumberExist(vo.getPk())) {
				// The error names the entry as part number and part type joined by a dot, e.g.
				// number A100 with type P gives A100.P.
				throw new BizException("ENGINEERING_SHARING_ITEM", BIZReason.ENGINEERING_SHARING_ITEM_NOT_EXIST,
						vo.getPk().getPartNumber() + "." + vo.getPk().getPartType());
			}
			dao.updateEngineeringSharingItem(vo);
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "ENGINEERING_SHARING_ITEM", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
