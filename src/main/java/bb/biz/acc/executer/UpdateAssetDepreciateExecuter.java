/*
 * All the work is done in the constructor. It walks the rows, loads each asset, picks the debit
 * and credit accounts, sums the amounts per account and updates the assets in memory. It then
 * prepares one ledger transaction, whose number every row takes. execute only writes: the ledger
 * first, then the rows, then the assets. When no row qualifies, gl stays null and execute returns
 * "" without touching the database.
 */
package bb.biz.acc.executer;

import bb.access.dao.AssetDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.po.AccountingSettings;
import bb.access.po.Asset;
import bb.access.po.AssetDepreciate;
import bb.access.po.GeneralLedger;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.acc.ServerAccountingUtil;
import bb.biz.acc.checker.AccountNumberExistChecker;
import bb.biz.common.NotEmptyCollectionChecker;
import bb.common.AssetDepreciateVO;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Books the month's depreciation of fixed assets: one ledger transaction debiting each asset's
 * amortization expense account and crediting its accumulated depreciation account (the company's
 * depreciation credit account when the asset names none), the depreciation records (with the
 * transaction number) and the assets' accumulated depreciation. Returns the transaction number,
 * or "" when there is nothing to book.
 */
public class UpdateAssetDepreciateExecuter extends Executer {

	/**
	 * The rows to be saved; each gets the transaction number once the ledger is prepared.
	 */
	private List<AssetDepreciate> records = new ArrayList<AssetDepreciate>();

	/**
	 * Assets are keyed by asset number, so execute writes each number once.
	 */
	private Map<String, Asset> assets = new HashMap<String, Asset>();

	private GeneralLedger gl;

	public UpdateAssetDepreciateExecuter(ArrayList<AssetDepreciateVO> depreciates, String summary, BB2Account account)
			throws BizException {
		super(account);
		append(new NotEmptyCollectionChecker("ASSET_DEPRECIATE", depreciates));
		try {
			AssetDao dao = new AssetDao(account);
			AccountingSettings settings = new CompanySettingsDao(account).getAccountingSettingsPo();
			Date date = null;
			Map<String, BigDecimal> debits = new HashMap<String, BigDecimal>();
			Map<String, BigDecimal> credits = new HashMap<String, BigDecimal>();
			for (AssetDepreciateVO vo : depreciates) {
				BigDecimal amount = vo.getDepreciateAmount() == null ? BigDecimal.ZERO : vo.getDepreciateAmount();
				// Rows with no amount, a zero amount or a transaction number already set are
				// skipped, so sending a booked row again adds nothing.
				if (amount.signum() == 0 || BB2Util.isNotEmptyString(vo.getTransactionNumber())) {
					continue;
				}
				Asset asset = (Asset) dao.findPoByPk(Asset.class, vo.getAssetNumber());
				if (asset == null) {
					throw new BizException("ASSET_NUMBER", BIZReason.ASSET_NOT_EXIST, vo.getAssetNumber());
				}
				// The row's expense account overrides the asset's. The credit side takes the
				// asset's accumulated depreciation account, then the company's depreciation credit
				// account, then "".
				String debit = BB2Util.isNotEmptyString(vo.getAmortizationExpenseAccount()) ? vo.getAmortizationExpenseAccount()
						: asset.getAmortizationExpenseAccount();
				String credit = BB2Util.isNotEmptyString(asset.getAccumulatedDeprAccount()) ? asset.getAccumulatedDeprAccount()
						: settings == null ? "" : settings.getAssetDeprCreditAccount();
				append(new AccountNumberExistChecker("AMORTIZATION_EXPENSE_ACCOUNT", debit));
				append(new AccountNumberExistChecker("ACCUMULATED_DEPR_ACCOUNT", credit));
				// Amounts are summed per account, so two assets on one expense account with 50 and
				// 30 make a single debit line of 80. Debits and credits balance because each
				// amount goes into both maps.
				debits.put(debit, amount.add(debits.containsKey(debit) ? debits.get(debit) : BigDecimal.ZERO));
				credits.put(credit, amount.add(credits.containsKey(credit) ? credits.get(credit) : BigDecimal.ZERO));
				AssetDepreciate record = (AssetDepreciate) PVFactory.getInstance().getPO(vo);
				record.setAmortizationExpenseAccount(debit);
				if (record.getDepreciateDate() == null) {
					record.setDepreciateDate(new Date());
				}
				// The ledger date is the date of the last row kept; a row without a date gets
				// today.
				date = record.getDepreciateDate();
				records.add(record);
				// A null accumulated amount or month count counts as zero; each row adds its
				// amount and one month.
				asset.setDepreciatedAccm((asset.getDepreciatedAccm() == null ? BigDecimal.ZERO : asset.getDepreciatedAccm()).add(amount));
				asset.setDepreciatedAccmMonths(Integer.valueOf(
						(asset.getDepreciatedAccmMonths() == null ? 0 : asset.getDepreciatedAccmMonths().intValue()) + 1));
				asset.setDepreciateStatus(Constant.Depreciation.DepreciateStatus.IN_DEPRECIATE);
				asset.setLastChangeUser(getLegalName());
				asset.setLastChangeDate(new Date());
				assets.put(asset.getAssetNumber(), asset);
			}
			if (records.isEmpty()) {
				return;
			}
			String local = new CompanySettingsDao(account).getLocalCurrency();
			// The transaction is type A, in local currency at rate 1. A null summary gives the
			// default description, while the lines take the summary as passed.
			gl = ServerAccountingUtil.newGeneralLedger(Constant.TransactionType.A, date, local, BigDecimal.ONE, "", account);
			gl.setDescription(summary == null ? "Asset depreciation" : summary);
			for (Map.Entry<String, BigDecimal> e : debits.entrySet()) {
				gl.getAccountDebit().add(ServerAccountingUtil.getAccountDebit(gl, local, "0", e.getKey(), e.getValue(),
						BigDecimal.ONE, summary));
			}
			for (Map.Entry<String, BigDecimal> e : credits.entrySet()) {
				gl.getAccountCredit().add(ServerAccountingUtil.getAccountCredit(gl, local, "0", e.getKey(), e.getValue(),
						BigDecimal.ONE, summary));
			}
			// The loop below copies the ledger's transaction number into the rows only after this
			// preparation step.
			ServerAccountingUtil.prepareGeneralLedger(this, gl, Constant.GLApprovedType.ASSET);
			for (AssetDepreciate record : records) {
				record.setTransactionNumber(gl.getTransactionNumber());
			}
		} catch (DBAccessException e) {
			// A database error in any lookup, including the settings and currency reads, becomes
			// FIND_DB_ERROR.
			throw new BizException(e, "ASSET_DEPRECIATE", BIZReason.FIND_DB_ERROR);
		}
	}

	@Override
	public Object execute() throws BizException {
		if (gl == null) {
			return "";
		}
		try {
			AssetDao dao = new AssetDao(getAccount());
			ServerAccountingUtil.saveGeneralLedger(gl, getAccount());
			for (AssetDepreciate record : records) {
				// A row with no getIi value is added as new; a row with one is updated.
				if (record.getIi() == null) {
					dao.add(record, null);
				} else {
					dao.update(record);
				}
			}
			for (Asset asset : assets.values()) {
				dao.update(asset);
			}
			return gl.getTransactionNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "ASSET_DEPRECIATE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
