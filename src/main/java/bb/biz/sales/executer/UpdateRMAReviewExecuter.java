/*
 * Updates an RMA reviewer keyed by employee id. It confirms the reviewer exists through RmaDao,
 * takes the user name from SalesOrderDao, and writes back through RmaDao.
 */
package bb.biz.sales.executer;

import bb.access.dao.RmaDao;
import bb.access.dao.SalesOrderDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.RMAReviewVO;
import bb.common2.BB2Account;

/**
 * Saves an RMA reviewer, with the user name refreshed from the employee's login when it has one.
 * execute() returns the employee id.
 */
public class UpdateRMAReviewExecuter extends Executer {

	private RMAReviewVO vo;

	public UpdateRMAReviewExecuter(RMAReviewVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("RMA_REVIEW", vo));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			RmaDao dao = new RmaDao(getAccount());
			// A missing reviewer is refused before any name lookup or write.
			if (dao.getRMAReviewVO(vo.getEmployeeId()) == null) {
				throw new BizException("RMA_REVIEW", BIZReason.RMA_REVIEW_NOT_EXIST, vo.getEmployeeId());
			}
			String userName = new SalesOrderDao(getAccount()).getUserNameByEmployeeId(vo.getEmployeeId());
			// A null user name from the lookup keeps the name the caller sent instead of clearing
			// it.
			if (userName != null) {
				vo.setUserName(userName);
			}
			dao.updateRMAReview(vo);
			return vo.getEmployeeId();
		} catch (DBAccessException e) {
			throw new BizException(e, "RMA_REVIEW", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
