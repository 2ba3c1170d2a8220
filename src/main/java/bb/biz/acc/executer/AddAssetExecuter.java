/*
 * Creates a minimal fixed asset record from just a number and a type id. The constructor
 * normalises the number, rejects one already stored and fills every other field with starting
 * values. execute saves the record keyed by that number. The starting values describe one unit
 * with zero cost and zero accumulated depreciation over zero months.
 */
package bb.biz.acc.executer;

import bb.access.dao.AssetDao;
import bb.access.po.Asset;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Adds a fixed asset with its number (upper-cased) and asset type, in use and not yet
 * depreciated, to be filled in later. The number must be new. Returns the asset number.
 */
public class AddAssetExecuter extends Executer {

	private Asset po;

	public AddAssetExecuter(String assetNumber, String assetTypeId, BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("ASSET_NUMBER", assetNumber));
		// Because the number is trimmed and upper-cased before the lookup, " a1 " and "A1" count
		// as the same asset. The normalised form is the stored key and the returned result.
		String number = assetNumber.trim().toUpperCase();
		try {
			if (new AssetDao(account).findPoByPk(Asset.class, number) != null) {
				throw new BizException("ASSET_NUMBER", BIZReason.ASSET_ALREADY_EXIST, number);
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "ASSET", BIZReason.FIND_DB_ERROR);
		}
		po = new Asset();
		po.setAssetNumber(number);
		// A null type id is stored as an empty string, so the column is never null.
		po.setAssetType(assetTypeId == null ? "" : assetTypeId);
		// With quantity one and a cost of zero, there is nothing to depreciate until the cost is
		// filled in.
		po.setQuantity(BigDecimal.ONE);
		po.setAcquisitionCost(BigDecimal.ZERO);
		po.setDepreciatedAccm(BigDecimal.ZERO);
		po.setDepreciatedAccmMonths(0);
		po.setUsingStatus(Constant.Depreciation.UsingType.IN_USE);
		po.setDepreciateStatus(Constant.Depreciation.DepreciateStatus.UNDEPRECIATE);
		po.setDepreciationType(Constant.Depreciation.DepreciationMethod.STRAIGHT_LINEMETHOD);
		po.setStatus(Constant.Status.Open);
		po.setAdate(new Date());
		// The acting user's legal name is recorded both as origin and as last changer. adate and
		// the last change date are both set to now.
		po.setOrigin(getLegalName());
		po.setLastChangeUser(getLegalName());
		po.setLastChangeDate(new Date());
	}

	@Override
	public Object execute() throws BizException {
		try {
			new AssetDao(getAccount()).add(po, po.getAssetNumber());
			return po.getAssetNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "ASSET", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
