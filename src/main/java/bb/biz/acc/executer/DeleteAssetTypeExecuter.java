/*
 * Checks in the constructor that the trimmed asset type id names an existing type that no asset
 * uses, and deletes that type in execute.
 */
package bb.biz.acc.executer;

import bb.access.dao.AssetDao;
import bb.access.po.AssetType;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Deletes a type of fixed asset that no asset is of.
 */
public class DeleteAssetTypeExecuter extends Executer {

	private String assetTypeId;

	public DeleteAssetTypeExecuter(String assetTypeId, BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("ASSET_TYPE_ID", assetTypeId));
		// Trimmed once here, so the lookups and the delete all use the same key, while the error
		// messages still quote the id as given.
		this.assetTypeId = assetTypeId.trim();
		try {
			AssetDao dao = new AssetDao(account);
			if (dao.getAssetType(this.assetTypeId) == null) {
				throw new BizException("ASSET_TYPE_ID", BIZReason.ASSET_TYPE_NOT_EXIST, assetTypeId);
			}
			// A type still used by an asset is refused rather than deleted, so no asset is left
			// with a type that no longer exists.
			if (dao.isAssetTypeUsed(this.assetTypeId)) {
				throw new BizException("ASSET_TYPE_ID", BIZReason.ASSET_TYPE_IS_USED, assetTypeId);
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "ASSET_TYPE", BIZReason.FIND_DB_ERROR);
		}
	}

	@Override
	public Object execute() throws BizException {
		try {
			new AssetDao(getAccount()).deletePO(AssetType.class, assetTypeId);
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "ASSET_TYPE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
