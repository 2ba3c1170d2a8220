/*
 * Validates the payment method in the constructor. Execute refuses a name already in use, and
 * clears the default flag on other methods when the new one is the default. It then adds the
 * converted PayableMethod and returns a value object made from it.
 */
package bb.biz.company.executer;

import bb.access.dao.PointOfSaleDao;
import bb.access.po.PVFactory;
import bb.access.po.PayableMethod;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PayableMethodVO;
import bb.common2.BB2Account;

import java.util.List;

/**
 * Adds a payment method with the account its payments go to; a name in use is refused. A new
 * default method makes the others non-default. Returns the stored method.
 */
public class AddPaymentExecuter extends Executer {

	private PayableMethodVO vo;

	public AddPaymentExecuter(PayableMethodVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("PAYABLE_METHOD", vo));
		append(new NotEmptyStringChecker("PAYABLE_METHOD", vo.getName()));
		// Unlike the queued checks, a missing or blank account number throws right here.
		if (vo.getCheckAccountNumber() == null || vo.getCheckAccountNumber().trim().length() == 0) {
			throw new BizException("PAYABLE_METHOD", BIZReason.ACCT_OF_PAYABLE_METHOD_IS_NULL, vo.getName());
		}
		// The name is only trimmed, not upper-cased as in the other add executers, so the name
		// lookup gets it with its case as typed.
		vo.setName(vo.getName().trim());
		vo.setId(null);
		this.vo = vo;
	}

	@Override
	public Object execute() throws BizException {
		try {
			PointOfSaleDao dao = new PointOfSaleDao(getAccount());
			if (dao.getPaymentPOByName(vo.getName()) != null) {
				throw new BizException("PAYABLE_METHOD", BIZReason.PAYABLE_METHOD_ALREADY_EXIST, vo.getName());
			}
			// Defaults are cleared before the add, so the new method is not yet stored when the
			// others are updated.
			if (vo.isDefaultMethod()) {
				clearOtherDefault(dao);
			}
			PayableMethod po = (PayableMethod) PVFactory.getInstance().getPO(vo);
			// No key is passed with the new record.
			dao.add(po, null);
			return PVFactory.getInstance().getVO(po);
		} catch (DBAccessException e) {
			throw new BizException(e, "PAYABLE_METHOD", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/**
	 * Only one payment method is the default: the others lose the flag.
	 */
	private void clearOtherDefault(PointOfSaleDao dao) throws DBAccessException {
		// A query string over PayableMethod finds every method flagged as default.
		List list = dao.query("from PayableMethod p where p.defaultMethod = true");
		for (Object o : list) {
			PayableMethod other = (PayableMethod) o;
			// The constructor set vo's id to null, so this comparison never matches and every
			// stored default is cleared; two old defaults, for example, both become non-default.
			if (!other.getId().equals(vo.getId())) {
				other.setDefaultMethod(false);
				// Each changed method is written back one at a time.
				dao.update(other);
			}
		}
	}
}
