/*
 * execute() refuses a catalog whose id is null or not found, then hands the whole VO to
 * updateCatalog.
 */
package bb.biz.sales.executer;

import bb.access.dao.CatalogDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CatalogVO;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Saves the description of an existing sales catalog; execute() returns its id.
 */
public class UpdateCatalogExecuter extends Executer {

	private CatalogVO vo;

	public UpdateCatalogExecuter(CatalogVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("CATALOG", vo));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			CatalogDao dao = new CatalogDao(getAccount());
			// A null id is refused without a lookup. In both cases the error is CATALOG_NOT_EXIST
			// with the id.
			if (vo.getCatalogId() == null || dao.getCatalog(vo.getCatalogId()) == null) {
				throw new BizException("CATALOG", BIZReason.CATALOG_NOT_EXIST, vo.getCatalogId());
			}
			dao.updateCatalog(vo);
			// Returns the id from the VO, not a re-read record.
			return vo.getCatalogId();
		} catch (DBAccessException e) {
			throw new BizException(e, "CATALOG", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
