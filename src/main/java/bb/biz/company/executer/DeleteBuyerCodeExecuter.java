/*
 * Trims the buyer code and requires it to be non-empty. execute then confirms the code exists and
 * deletes it through the company settings DAO. A missing code is reported together with the code,
 * and any database failure, including one in the existence check, becomes a save error.
 */
package bb.biz.company.executer;

import bb.access.dao.CompanySettingsDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Deletes a buyer code.
 */
public class DeleteBuyerCodeExecuter extends Executer {

	private String buyerCode;

	public DeleteBuyerCodeExecuter(String buyerCode, BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("BUYER_CODE", buyerCode));
		// The code is trimmed once here, so the existence check and the delete both see " B1 " as
		// "B1".
		this.buyerCode = buyerCode.trim();
	}

	@Override
	public Object execute() throws BizException {
		try {
			CompanySettingsDao dao = new CompanySettingsDao(getAccount());
			if (!dao.isBuyerCodeExist(buyerCode)) {
				throw new BizException("BUYER_CODE", BIZReason.BUYER_CODE_NOT_EXIST, buyerCode);
			}
			dao.deleteBuyerCode(buyerCode);
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "BUYER_CODE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
