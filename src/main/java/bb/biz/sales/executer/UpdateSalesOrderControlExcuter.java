/*
 * Updates a sales order reviewer through one SalesOrderDao, which is used to check that the
 * reviewer exists, look up the user name, write and read back.
 */
package bb.biz.sales.executer;

import bb.access.dao.SalesOrderDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.SalesOrderReviewVO;
import bb.common2.BB2Account;

/**
 * Saves a sales order reviewer, with the user name refreshed from the employee's login when it
 * has one. execute() returns the stored reviewer.
 */
public class UpdateSalesOrderControlExcuter extends Executer {

	private SalesOrderReviewVO vo;

	public UpdateSalesOrderControlExcuter(SalesOrderReviewVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("SALES_ORDER_REVIEW", vo));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			SalesOrderDao dao = new SalesOrderDao(getAccount());
			// The existence test is a boolean lookup by employee id. False refuses the update
			// before anything is written.
			if (!dao.isSalesOrderControlRecorded(vo.getEmployeeId())) {
				throw new BizException("SALES_ORDER_REVIEW", BIZReason.SALES_ORDER_REVIEW_NOT_EXIST, vo.getEmployeeId());
			}
			String userName = dao.getUserNameByEmployeeId(vo.getEmployeeId());
			// A null user name keeps the caller's name rather than blanking it.
			if (userName != null) {
				vo.setUserName(userName);
			}
			dao.updateSalesOrderControl(vo);
			return dao.getSalesOrderControlByEmployeeId(vo.getEmployeeId());
		} catch (DBAccessException e) {
			throw new BizException(e, "SALES_ORDER_REVIEW", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
