/*
 * Checks in the constructor that the asset, looked up by its trimmed number, exists and has no
 * depreciation records. Execute then deletes each of its usage records before the asset itself.
 * The DAO and the asset found are kept in fields between the two steps.
 */
package bb.biz.acc.executer;

import bb.access.dao.AssetDao;
import bb.access.po.Asset;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.AssetUsageVO;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.AssetVO;
import bb.common2.BB2Account;

/**
 * Deletes a fixed asset and its usage records. An asset depreciation was booked for is refused.
 */
public class DeleteAssetExecuter extends Executer {

	private AssetDao dao;

	private Asset po;

	public DeleteAssetExecuter(AssetVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("ASSET", vo)).append(new NotEmptyStringChecker("ASSET_NUMBER", vo.getAssetNumber()));
		dao = new AssetDao(account);
		try {
			po = (Asset) dao.findPoByPk(Asset.class, vo.getAssetNumber().trim());
			if (po == null) {
				throw new BizException("ASSET_NUMBER", BIZReason.ASSET_NOT_EXIST, vo.getAssetNumber());
			}
			// Only the asset number is given as a filter, and any count above zero refuses the
			// deletion.
			if (dao.getAssetDepreciatesCount(po.getAssetNumber(), null, null, null, null, null, null, null) > 0) {
				throw new BizException("ASSET_NUMBER", BIZReason.ASSET_HAS_BEEN_DEPRECIATED, vo.getAssetNumber());
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "ASSET", BIZReason.FIND_DB_ERROR);
		}
	}

	@Override
	public Object execute() throws BizException {
		try {
			// Usages are removed one by one before the asset, so none is left referring to an
			// asset that is gone.
			for (AssetUsageVO usage : dao.getAssetUsageById(po.getAssetNumber())) {
				dao.deleteAssetUsage(usage.getPk());
			}
			dao.delete(po);
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "ASSET", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
