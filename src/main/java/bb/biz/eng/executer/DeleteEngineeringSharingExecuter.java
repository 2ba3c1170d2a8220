/*
 * Removes a sharing company together with its shared items in execute(). A company id with no
 * sharing record fails with ENGINEERING_SHARING_NOT_EXIST.
 */
package bb.biz.eng.executer;

import bb.access.dao.EngineeringSharingDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Stops sharing parts with a company: the company and the list of parts shared with it are
 * deleted.
 */
public class DeleteEngineeringSharingExecuter extends Executer {

	private String companyId;

	public DeleteEngineeringSharingExecuter(String companyId, BB2Account account) throws BizException {
		super(account);
		this.companyId = companyId;
		append(new NotEmptyStringChecker("COMPANY_ID", companyId));
	}

	@Override
	public Object execute() throws BizException {
		try {
			EngineeringSharingDao dao = new EngineeringSharingDao(getAccount());
			// Only a null result counts as not found.
			if (dao.getEngineeringSharingsById(companyId) == null) {
				throw new BizException("COMPANY_ID", BIZReason.ENGINEERING_SHARING_NOT_EXIST, companyId);
			}
			// The items go first, then the company record they belong to.
			dao.deleteEngineeringSharingItemByCompanyId(companyId);
			dao.deleteEngineeringSharing(companyId);
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "ENGINEERING_SHARING", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
