/*
 * The constructor loads and checks the asset, then marks it disposed and its depreciation closed,
 * in memory only. When the asset has a cost, the constructor also builds a balanced asset
 * transaction. It credits the cost, debits the accumulated amount, and debits the difference to
 * amortization expense. execute saves that transaction when one was built, and it always updates
 * the asset.
 */
package bb.biz.acc.executer;

import bb.access.dao.AssetDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.po.AccountingSettings;
import bb.access.po.Asset;
import bb.access.po.GeneralLedger;
import bb.biz.Executer;
import bb.biz.acc.ServerAccountingUtil;
import bb.biz.acc.checker.AccountNumberExistChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.AssetVO;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.ScrapAssetAgent;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Scraps a fixed asset: it is disposed of today and its depreciation closed, and its book value
 * leaves the ledger (the asset account is credited with its cost, its accumulated depreciation
 * account debited with the depreciation booked and its amortization expense account with the
 * rest). Returns the transaction number, or "" when the asset carries no cost.
 */
public class ScrapAssetExecuter extends Executer {

	/**
	 * The asset, already changed to its scrapped state by the constructor; execute writes it.
	 */
	private Asset po;

	/**
	 * Stays null when the asset has no cost, and execute then skips the ledger.
	 */
	private GeneralLedger gl;

	public ScrapAssetExecuter(AssetVO vo, ScrapAssetAgent agent, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("ASSET", vo)).append(new NotEmptyStringChecker("ASSET_NUMBER", vo.getAssetNumber()));
		try {
			AssetDao dao = new AssetDao(account);
			po = (Asset) dao.findPoByPk(Asset.class, vo.getAssetNumber().trim());
			if (po == null) {
				throw new BizException("ASSET_NUMBER", BIZReason.ASSET_NOT_EXIST, vo.getAssetNumber());
			}
			// An asset already marked DISPOSED, in any case, is refused, so it cannot be scrapped
			// twice.
			if ("DISPOSED".equalsIgnoreCase(po.getAssetStatus())) {
				throw new BizException("ASSET_NUMBER", BIZReason.ASSET_ALREADY_DISPOSED, vo.getAssetNumber());
			}
			BigDecimal cost = po.getAcquisitionCost() == null ? BigDecimal.ZERO : po.getAcquisitionCost();
			// The accumulated amount is the depreciation recorded so far plus the initial
			// depreciated cost, with null counting as zero.
			BigDecimal accm = dao.getDepreciatedAccm(po.getAssetNumber(), null).add(
					po.getInitialDepreciateCost() == null ? BigDecimal.ZERO : po.getInitialDepreciateCost());
			po.setAssetStatus("DISPOSED");
			po.setStatus(Constant.Status.SCRAPPED);
			po.setDisposalDate(new Date());
			po.setDepreciateStatus(Constant.Depreciation.DepreciateStatus.CLOSED_DEPRECIATE);
			po.setLastChangeUser(getLegalName());
			po.setLastChangeDate(new Date());
			// With no cost there is nothing to post, so construction stops here with gl null;
			// execute still saves the status changes made above.
			if (cost.signum() == 0) {
				return;
			}
			AccountingSettings settings = new CompanySettingsDao(account).getAccountingSettingsPo();
			// The asset's own accumulated depreciation account is used first, then the company's
			// asset depreciation credit account, then "" when there are no settings.
			String accmAccount = BB2Util.isNotEmptyString(po.getAccumulatedDeprAccount()) ? po.getAccumulatedDeprAccount()
					: settings == null ? "" : settings.getAssetDeprCreditAccount();
			append(new AccountNumberExistChecker("GL_ACCOUNT_NUMBER", po.getGlAccountNumber()));
			String local = new CompanySettingsDao(account).getLocalCurrency();
			gl = ServerAccountingUtil.newGeneralLedger(Constant.TransactionType.A, new Date(), local, BigDecimal.ONE, "", account);
			gl.setDescription("Scrap asset " + po.getAssetNumber());
			gl.getAccountCredit().add(ServerAccountingUtil.getAccountCredit(gl, local, po.getCompanyUnitOfGlAcc(),
					po.getGlAccountNumber(), cost, BigDecimal.ONE, gl.getDescription()));
			// The depreciation line and its account check are added only when something was
			// depreciated.
			if (accm.signum() != 0) {
				append(new AccountNumberExistChecker("ACCUMULATED_DEPR_ACCOUNT", accmAccount));
				gl.getAccountDebit().add(ServerAccountingUtil.getAccountDebit(gl, local, po.getCoUnitOfAccumulatedDeprAcc(),
						accmAccount, accm, BigDecimal.ONE, gl.getDescription()));
			}
			// Example: a cost of 10000 and 7500 accumulated give a 2500 expense debit, so the
			// debits of 7500 and 2500 equal the 10000 credit.
			BigDecimal loss = cost.subtract(accm);
			if (loss.signum() != 0) {
				append(new AccountNumberExistChecker("AMORTIZATION_EXPENSE_ACCOUNT", po.getAmortizationExpenseAccount()));
				// The expense line is booked to company unit "0", not to a unit taken from the
				// asset.
				gl.getAccountDebit().add(ServerAccountingUtil.getAccountDebit(gl, local, "0",
						po.getAmortizationExpenseAccount(), loss, BigDecimal.ONE, gl.getDescription()));
			}
			ServerAccountingUtil.prepareGeneralLedger(this, gl, Constant.GLApprovedType.ASSET);
		} catch (DBAccessException e) {
			throw new BizException(e, "ASSET", BIZReason.FIND_DB_ERROR);
		}
	}

	@Override
	public Object execute() throws BizException {
		try {
			if (gl != null) {
				ServerAccountingUtil.saveGeneralLedger(gl, getAccount());
			}
			new AssetDao(getAccount()).update(po);
			// Returns "" when no transaction was built, which is the zero-cost case.
			return gl == null ? "" : gl.getTransactionNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "ASSET", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
