/*
 * Replaces one buyer code with another. It checks both codes against the company settings, stores
 * a record for the new code and then deletes the old one. The constructor normalizes both codes
 * and registers non-empty checks. Execute does the lookups and writes, and reports any database
 * failure as a save error.
 */
package bb.biz.company.executer;

import bb.access.dao.CompanySettingsDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BuyerCodeVO;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Renames a buyer code (the new code takes the old one's place); the new code must not be in use
 * yet.
 */
public class ReplaceBuyerCodeExecuter extends Executer {

	private String oldBuyerCode;

	private String newBuyerCode;

	public ReplaceBuyerCodeExecuter(String oldBuyerCode, String newBuyerCode, BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("OLD_BUYER_CODE", oldBuyerCode));
		append(new NotEmptyStringChecker("NEW_BUYER_CODE", newBuyerCode));
		this.oldBuyerCode = oldBuyerCode.trim();
		// Only the new code is upper-cased; the old one is just trimmed, so the old code is looked
		// up in the case it was given. Example: " ab1 " becomes the new code "AB1".
		this.newBuyerCode = newBuyerCode.trim().toUpperCase();
	}

	@Override
	public Object execute() throws BizException {
		try {
			CompanySettingsDao dao = new CompanySettingsDao(getAccount());
			if (!dao.isBuyerCodeExist(oldBuyerCode)) {
				throw new BizException("OLD_BUYER_CODE", BIZReason.BUYER_CODE_NOT_EXIST, oldBuyerCode);
			}
			if (dao.isBuyerCodeExist(newBuyerCode)) {
				throw new BizException("NEW_BUYER_CODE", BIZReason.BUYER_CODE_ALREADY_EXIST, newBuyerCode);
			}
			BuyerCodeVO code = new BuyerCodeVO();
			code.setBuyerCode(newBuyerCode);
			// The new record is written first; the old code is removed only after that add
			// returned without error.
			dao.addBuyerCode(code);
			dao.deleteBuyerCode(oldBuyerCode);
			return null;
		} catch (DBAccessException e) {
			// A failure of any lookup, add or delete above is reported as one save error on
			// BUYER_CODE.
			throw new BizException(e, "BUYER_CODE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
