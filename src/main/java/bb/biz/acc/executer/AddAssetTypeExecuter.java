/*
 * Checks in the constructor that the value object and its type id are present and that no type
 * with the trimmed id exists. It then converts the value object and stamps the trimmed id, the
 * change user and the date. execute saves the record under that id and returns null.
 */
package bb.biz.acc.executer;

import bb.access.dao.AssetDao;
import bb.access.po.AssetType;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.AssetTypeVO;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Adds a type of fixed asset with its depreciation defaults; the type id must be new.
 */
public class AddAssetTypeExecuter extends Executer {

	private AssetType po;

	public AddAssetTypeExecuter(AssetTypeVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("ASSET_TYPE", vo)).append(new NotEmptyStringChecker("ASSET_TYPE_ID", vo.getAssetTypeId()));
		try {
			// The lookup and the stored key both use the trimmed id, while the error message
			// quotes the id as given.
			if (new AssetDao(account).getAssetType(vo.getAssetTypeId().trim()) != null) {
				throw new BizException("ASSET_TYPE_ID", BIZReason.ASSET_TYPE_ALREADY_EXIST, vo.getAssetTypeId());
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "ASSET_TYPE", BIZReason.FIND_DB_ERROR);
		}
		po = (AssetType) PVFactory.getInstance().getPO(vo);
		// Set after the conversion, so the stored key has no surrounding spaces even though the
		// caller's value object keeps them.
		po.setAssetTypeId(vo.getAssetTypeId().trim());
		po.setLastChangeUser(getLegalName());
		po.setLastChangeDate(new Date());
	}

	@Override
	public Object execute() throws BizException {
		try {
			new AssetDao(getAccount()).add(po, po.getAssetTypeId());
			// Returns null, not the saved type.
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "ASSET_TYPE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
