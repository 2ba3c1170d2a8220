/*
 * Builds the month's depreciation proposals, one per asset the DAO returns for the filters and
 * page. An asset that already has a depreciation booked for the month gets that booked record back
 * unchanged. Every other asset gets a fresh record computed from its cost, salvage rate, useful
 * life and accumulated depreciation. Nothing is saved; the list is returned for review.
 */
package bb.biz.acc.executer;

import bb.access.dao.AssetDao;
import bb.access.po.Asset;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.AssetDepreciateVO;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.YearMonthManager;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Proposes the month's depreciation of the fixed assets in depreciation in the month (its start
 * and end dates, AssetDao.findAssetsListByIsDeperciation) that match the filters (those not yet
 * depreciated in the month, or all of them): the depreciation booked for the month when there is
 * one, else the straight-line share of the asset's depreciable cost (cost less salvage value)
 * over its useful life in months, no more than what is left to depreciate.
 */
public class InitAssetDepreciateExecuter extends Executer {

	private String monthYear;

	private String assetNumber;

	private String assetType;

	private String location;

	private String departmentID;

	private String amortizationExpenseAccount;

	private String usingStatus;

	private boolean isShowAll;

	private int firstIndex;

	private int maxLength;

	public InitAssetDepreciateExecuter(String monthYear, String assetNumber, String assetType, String location,
			String departmentID, String amortizationExpenseAccount, String usingStatus, boolean isShowAll,
			int firstIndex, int maxLength, BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("MONTH_YEAR", monthYear));
		this.monthYear = monthYear.trim();
		this.assetNumber = assetNumber;
		this.assetType = assetType;
		this.location = location;
		this.departmentID = departmentID;
		this.amortizationExpenseAccount = amortizationExpenseAccount;
		this.usingStatus = usingStatus;
		this.isShowAll = isShowAll;
		this.firstIndex = firstIndex;
		this.maxLength = maxLength;
	}

	@Override
	public Object execute() throws BizException {
		try {
			AssetDao dao = new AssetDao(getAccount());
			Date monthEnd = YearMonthManager.getMonthEndDate(monthYear);
			Date monthStart = YearMonthManager.getMonthFirstDate(monthYear);
			List<AssetDepreciateVO> result = new ArrayList<AssetDepreciateVO>();
			// The DAO applies the filters, the month and the show-all flag, and pages with
			// firstIndex and maxLength.
			List<Asset> assets = dao.findAssetsListByIsDeperciation(assetNumber, assetType, location, departmentID,
					amortizationExpenseAccount, usingStatus, monthYear, isShowAll, firstIndex, maxLength);
			for (Asset asset : assets) {
				// Looks up at most one booked depreciation for the asset and month; when found, it
				// replaces the computed proposal.
				Collection<AssetDepreciateVO> booked = dao.findAssetDepreciates(asset.getAssetNumber(), monthYear, null,
						null, null, null, null, null, 0, 1);
				if (booked != null && !booked.isEmpty()) {
					result.add(booked.iterator().next());
					continue;
				}
				BigDecimal cost = zero(asset.getAcquisitionCost());
				BigDecimal salvageRate = zero(asset.getEstimateNetSalRate());
				// A salvage rate above 1 is read as a percentage, so 5 becomes 0.05; a rate of 1
				// or less is used as a fraction.
				if (salvageRate.compareTo(BigDecimal.ONE) > 0) {
					salvageRate = salvageRate.movePointLeft(2);
				}
				// The depreciable cost is cost less salvage: 12000 at 0.05 gives 11400.
				BigDecimal depreciable = cost.subtract(cost.multiply(salvageRate));
				// The asset's depreciated accumulation (what it came with, plus each month posted);
				// its initial depreciate cost is the book value to depreciate, not an accumulation.
				BigDecimal before = zero(asset.getDepreciatedAccm());
				BigDecimal amount = BigDecimal.ZERO;
				// A useful life of zero or less proposes nothing; otherwise the monthly share is
				// rounded to cents, so 11400 over 60 months gives 190.00.
				if (asset.getUsingLife() > 0) {
					amount = depreciable.divide(new BigDecimal(asset.getUsingLife()), 2, RoundingMode.HALF_UP);
				}
				BigDecimal left = depreciable.subtract(before);
				// The share is capped by what is left: with 11300 already depreciated only 100 is
				// proposed, and an accumulation beyond the depreciable cost gives zero rather than
				// a negative amount.
				if (amount.compareTo(left) > 0) {
					amount = left;
				}
				if (amount.signum() < 0) {
					amount = BigDecimal.ZERO;
				}
				AssetDepreciateVO vo = new AssetDepreciateVO();
				vo.setAssetNumber(asset.getAssetNumber());
				vo.setMonthYear(monthYear);
				vo.setAssetType(asset.getAssetType());
				vo.setDepartmentID(asset.getDepartmentID());
				vo.setLocation(asset.getLocation());
				vo.setUsingStatus(asset.getUsingStatus());
				vo.setAmortizationExpenseAccount(asset.getAmortizationExpenseAccount());
				vo.setDepreciateAmount(amount);
				// The new accumulation and the net value include this month's amount: a cost of
				// 12000 with 11300 before and 100 now leaves a net value of 600.
				vo.setDepreciatedAccm(before.add(amount));
				vo.setNetValue(cost.subtract(before).subtract(amount));
				// Proposals are dated the month's last day.
				vo.setDepreciateDate(monthEnd);
				result.add(vo);
			}
			return result;
		} catch (DBAccessException e) {
			throw new BizException(e, "ASSET_DEPRECIATE", BIZReason.FIND_DB_ERROR);
		}
	}

	private static BigDecimal zero(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}
}
