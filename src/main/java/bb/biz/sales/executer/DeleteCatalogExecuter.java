/*
 * Deletes one catalog by id, first confirming in execute() that the DAO can find it.
 */
package bb.biz.sales.executer;

import bb.access.dao.CatalogDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Deletes a sales catalog with its part entries.
 */
public class DeleteCatalogExecuter extends Executer {

	private String catalogId;

	public DeleteCatalogExecuter(String catalogId, BB2Account account) throws BizException {
		super(account);
		// Kept as passed, with no trimming or case change, for both the lookup and the delete.
		this.catalogId = catalogId;
		append(new NotEmptyStringChecker("CATALOG_ID", catalogId));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			CatalogDao dao = new CatalogDao(getAccount());
			// This BizException is not a DBAccessException, so the catch below lets it pass
			// unchanged; a missing catalog reports CATALOG_NOT_EXIST, not SAVE_TO_DB_ERROR.
			if (dao.getCatalog(catalogId) == null) {
				throw new BizException("CATALOG", BIZReason.CATALOG_NOT_EXIST, catalogId);
			}
			dao.deleteCatalog(catalogId);
		} catch (DBAccessException e) {
			throw new BizException(e, "CATALOG", BIZReason.SAVE_TO_DB_ERROR);
		}
		return null;
	}
}
