/*
 * Updates a sales code. The code's existence is checked during super.execute, a default commission
 * rate is applied, and the code is saved and read back by id.
 */
package bb.biz.sales.executer;

import bb.access.dao.SalesCodeDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.biz.sales.checker.SalesCodeExistChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.SalesCodeVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;

/**
 * Saves an existing sales code; execute() returns it as stored.
 */
public class UpdateSalesCodeExecuter extends Executer {

	private SalesCodeVO vo;

	public UpdateSalesCodeExecuter(SalesCodeVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("SALES_CODE", vo));
		// The guard avoids reading the id of a null vo. The NotNullChecker reports that case
		// instead.
		if (vo != null) {
			append(new SalesCodeExistChecker("SALES_CODE", vo.getSalesCodeId()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		// A missing commission rate is stored as zero rather than null. This step runs outside the
		// try because it touches no DAO.
		if (vo.getCommissionRate() == null) {
			vo.setCommissionRate(BigDecimal.ZERO);
		}
		try {
			SalesCodeDao dao = new SalesCodeDao(getAccount());
			dao.updateSalesCode(vo);
			return dao.getSalesCodeByPk(vo.getSalesCodeId());
		} catch (DBAccessException e) {
			throw new BizException(e, "SALES_CODE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
