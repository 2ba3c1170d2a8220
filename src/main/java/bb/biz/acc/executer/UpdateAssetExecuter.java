/*
 * Loads the stored asset in the constructor, copies the VO onto it and stamps the change. execute
 * then writes the asset and returns its number.
 */
package bb.biz.acc.executer;

import bb.access.dao.AssetDao;
import bb.access.po.Asset;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.acc.checker.AccountNumberExistChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.AssetVO;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Saves a fixed asset; it must exist, and the accounts it names must be in the chart. Returns the
 * asset number.
 */
public class UpdateAssetExecuter extends Executer {

	private AssetDao dao;

	private Asset po;

	public UpdateAssetExecuter(AssetVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("ASSET", vo)).append(new NotEmptyStringChecker("ASSET_NUMBER", vo.getAssetNumber()));
		// Each of the three accounts is checked against the chart only when it is given; blank
		// ones pass without a check.
		if (BB2Util.isNotEmptyString(vo.getGlAccountNumber())) {
			append(new AccountNumberExistChecker("GL_ACCOUNT_NUMBER", vo.getGlAccountNumber()));
		}
		if (BB2Util.isNotEmptyString(vo.getAccumulatedDeprAccount())) {
			append(new AccountNumberExistChecker("ACCUMULATED_DEPR_ACCOUNT", vo.getAccumulatedDeprAccount()));
		}
		if (BB2Util.isNotEmptyString(vo.getAmortizationExpenseAccount())) {
			append(new AccountNumberExistChecker("AMORTIZATION_EXPENSE_ACCOUNT", vo.getAmortizationExpenseAccount()));
		}
		dao = new AssetDao(account);
		try {
			// The lookup uses the trimmed number, so spaces around it in the VO still find the
			// asset.
			po = (Asset) dao.findPoByPk(Asset.class, vo.getAssetNumber().trim());
		} catch (DBAccessException e) {
			throw new BizException(e, "ASSET", BIZReason.FIND_DB_ERROR);
		}
		if (po == null) {
			throw new BizException("ASSET_NUMBER", BIZReason.ASSET_NOT_EXIST, vo.getAssetNumber());
		}
		// The copy runs before the change stamp, so the user and date set next win over any the VO
		// carries.
		PVFactory.getInstance().copyVOToPO(vo, po);
		po.setLastChangeUser(getLegalName());
		po.setLastChangeDate(new Date());
	}

	@Override
	public Object execute() throws BizException {
		try {
			dao.update(po);
			return po.getAssetNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "ASSET", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
