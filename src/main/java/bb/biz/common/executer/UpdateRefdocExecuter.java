/*
 * Normalizes a Refdoc before saving it: it clamps the quantity, bumps a change counter and stamps
 * the user and time. It then updates the record through RefDocDao and converts it to a RefdocVO
 * with PVFactory.
 */
package bb.biz.common.executer;

import bb.access.dao.RefDocDao;
import bb.access.po.PVFactory;
import bb.access.po.Refdoc;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.RefdocVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Saves a changed link between two order items (its quantity, mostly) and returns it.
 */
public class UpdateRefdocExecuter extends Executer {

	private Refdoc po;

	public UpdateRefdocExecuter(Refdoc po, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("REF_DOC", po));
		this.po = po;
	}

	@Override
	public Object execute() throws BizException {
		try {
			// A missing or negative quantity is stored as zero, so -3 becomes 0; zero and positive
			// values pass unchanged.
			if (po.getQty() == null || po.getQty().signum() < 0) {
				po.setQty(BigDecimal.ZERO);
			}
			// The change counter starts at 1 when unset and otherwise goes up by one, so 4 becomes
			// 5.
			po.setLastChangeTime(Integer.valueOf(po.getLastChangeTime() == null ? 1 : po.getLastChangeTime() + 1));
			po.setLastChangeUser(getLegalName());
			po.setLastChangeDate(new Date());
			new RefDocDao(getAccount()).updateRefdoc(po);
			// The returned value object is built from the po that was just saved; it is not read
			// back from the store.
			return (RefdocVO) PVFactory.getInstance().getVO(po);
		} catch (DBAccessException e) {
			throw new BizException(e, "REF_DOC", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
