/*
 * Normalizes the buyer code in the constructor. Execute then looks the code up and adds it through
 * CompanySettingsDao only if it is new.
 */
package bb.biz.company.executer;

import bb.access.dao.CompanySettingsDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.BuyerCodeVO;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Adds a buyer code (upper-cased); an existing code is refused. Returns the stored code.
 */
public class AddBuyerCodeExecuter extends Executer {

	private BuyerCodeVO vo;

	public AddBuyerCodeExecuter(BuyerCodeVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("BUYER_CODE", vo));
		append(new NotEmptyStringChecker("BUYER_CODE", vo.getBuyerCode()));
		// Codes are stored trimmed and upper-cased, so "ab1" is refused when "AB1" exists.
		vo.setBuyerCode(vo.getBuyerCode().trim().toUpperCase());
		this.vo = vo;
	}

	@Override
	public Object execute() throws BizException {
		try {
			CompanySettingsDao dao = new CompanySettingsDao(getAccount());
			if (dao.isBuyerCodeExist(vo.getBuyerCode())) {
				throw new BizException("BUYER_CODE", BIZReason.BUYER_CODE_ALREADY_EXIST, vo.getBuyerCode());
			}
			// The stored code is what addBuyerCode itself returns.
			return dao.addBuyerCode(vo);
		} catch (DBAccessException e) {
			// A failed lookup or add becomes a save error on BUYER_CODE.
			throw new BizException(e, "BUYER_CODE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
