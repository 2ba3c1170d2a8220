/*
 * Stores a new vendor critical level. The constructor requires the value object and a level name.
 * execute() runs those checks, trims and upper-cases the name, refuses a name already found by
 * getVendorCriticalLevelById and adds the level through CustomerVendorTypeDao.
 */
package bb.biz.addr.executer;

import bb.access.dao.CustomerVendorTypeDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.VendorCriticalLevelVO;
import bb.common2.BB2Account;

/**
 * Adds a vendor critical level under its upper-cased name, which must not be there yet.
 * execute() returns the stored level.
 */
public class AddVendorCriticalLevelExecuter extends Executer {

	private VendorCriticalLevelVO vo;

	public AddVendorCriticalLevelExecuter(VendorCriticalLevelVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("VENDOR_CRITICAL_LEVEL", vo));
		if (vo != null) {
			append(new NotEmptyStringChecker("VENDOR_CRITICAL_LEVEL", vo.getCriticalLevel()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		// Normalized before the lookup, so "high " and "HIGH" are the same level.
		vo.setCriticalLevel(vo.getCriticalLevel().trim().toUpperCase());
		try {
			CustomerVendorTypeDao dao = new CustomerVendorTypeDao(getAccount());
			if (dao.getVendorCriticalLevelById(vo.getCriticalLevel()) != null) {
				throw new BizException("VENDOR_CRITICAL_LEVEL", BIZReason.VENDOR_CRITICAL_LEVEL_ALREADY_EXIST,
						vo.getCriticalLevel());
			}
			return dao.addVendorCriticalLevel(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "VENDOR_CRITICAL_LEVEL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
