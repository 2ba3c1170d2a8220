/*
 * Updates a payment method. The constructor requires the object, its id, a name and a non-blank
 * check account number. Execute refuses an unknown id or a name used by another method, clears the
 * default flag on other methods when this one is default, writes it, and returns it re-read by id.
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
 * Saves a changed payment method; a method made default makes the others non-default. Returns it.
 */
public class UpdatePaymentExecuter extends Executer {

	private PayableMethodVO vo;

	public UpdatePaymentExecuter(PayableMethodVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("PAYABLE_METHOD", vo));
		append(new NotNullChecker("PAYABLE_METHOD_ID", vo.getId()));
		append(new NotEmptyStringChecker("PAYABLE_METHOD", vo.getName()));
		// This rule throws at once in the constructor instead of being registered like the checks
		// above; a blank number such as "  " counts as missing.
		if (vo.getCheckAccountNumber() == null || vo.getCheckAccountNumber().trim().length() == 0) {
			throw new BizException("PAYABLE_METHOD", BIZReason.ACCT_OF_PAYABLE_METHOD_IS_NULL, vo.getName());
		}
		this.vo = vo;
	}

	@Override
	public Object execute() throws BizException {
		try {
			PointOfSaleDao dao = new PointOfSaleDao(getAccount());
			if (dao.getPaymentById(vo.getId().intValue()) == null) {
				throw new BizException("PAYABLE_METHOD", BIZReason.PAYABLE_METHOD_NOT_EXIST, vo.getName());
			}
			// The name is trimmed for the lookup; a method found under that name is only a
			// conflict when its id differs, so saving a method under its own name passes.
			PayableMethod same = dao.getPaymentPOByName(vo.getName().trim());
			if (same != null && !same.getId().equals(vo.getId())) {
				throw new BizException("PAYABLE_METHOD", BIZReason.PAYABLE_METHOD_ALREADY_EXIST, vo.getName());
			}
			if (vo.isDefaultMethod()) {
				// Runs before this method is written; a method saved with the flag off leaves the
				// other defaults untouched.
				clearOtherDefault(dao);
			}
			dao.update(PVFactory.getInstance().getPO(vo));
			return dao.getPaymentById(vo.getId().intValue());
		} catch (DBAccessException e) {
			throw new BizException(e, "PAYABLE_METHOD", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/**
	 * Only one payment method is the default: the others lose the flag.
	 */
	private void clearOtherDefault(PointOfSaleDao dao) throws DBAccessException {
		// Loads every method currently flagged default; the one being saved is skipped by id, so
		// its own row is written only by the update in execute.
		List list = dao.query("from PayableMethod p where p.defaultMethod = true");
		for (Object o : list) {
			PayableMethod other = (PayableMethod) o;
			if (!other.getId().equals(vo.getId())) {
				other.setDefaultMethod(false);
				dao.update(other);
			}
		}
	}
}
