/*
 * The constructor queues the not-null and id checks, and execute runs them before it normalises
 * the id, refuses a duplicate and inserts the catalog.
 */
package bb.biz.sales.executer;

import bb.access.dao.CatalogDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CatalogVO;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Adds a sales catalog under its upper-cased id; execute() returns the id.
 */
public class AddCatalogExecuter extends Executer {

	private CatalogVO vo;

	public AddCatalogExecuter(CatalogVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("CATALOG", vo));
		// The id checker is queued only when there is an object to read the id from. A null object
		// is left to the not-null checker.
		if (vo != null) {
			append(new NotEmptyStringChecker("CATALOG_ID", vo.getCatalogId()));
		}
	}

	@Override
	public Object execute() throws BizException {
		// The queued checkers run here, before the id is read below.
		super.execute();
		// The id is normalised before both the duplicate lookup and the insert, so 'abc' and 'ABC
		// ' clash with each other.
		vo.setCatalogId(vo.getCatalogId().trim().toUpperCase());
		try {
			CatalogDao dao = new CatalogDao(getAccount());
			if (dao.getCatalog(vo.getCatalogId()) != null) {
				throw new BizException("CATALOG", BIZReason.CATALOG_ALREADY_EXIST, vo.getCatalogId());
			}
			// The returned id is read from the stored catalog, not from the input.
			return dao.addCatalog(vo).getCatalogId();
		} catch (DBAccessException e) {
			throw new BizException(e, "CATALOG", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
