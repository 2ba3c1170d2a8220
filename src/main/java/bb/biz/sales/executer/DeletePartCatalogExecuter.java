/*
 * Deletes catalog entries one key at a time. Either constructor fills the key list, from a single
 * key or from a copy of a list, and queues a null check. execute() walks the list with one
 * CatalogDao.
 */
package bb.biz.sales.executer;

import bb.access.dao.CatalogDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartCatalogPK;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes parts out of the sales catalogs.
 */
public class DeletePartCatalogExecuter extends Executer {

	/**
	 * Keys to delete, in order; owned by this executer.
	 */
	private List<PartCatalogPK> pks = new ArrayList<PartCatalogPK>();

	public DeletePartCatalogExecuter(PartCatalogPK pk, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("PART_CATALOG", pk));
		// The key is added even when null; the null check queued above is what stops it.
		pks.add(pk);
	}

	public DeletePartCatalogExecuter(ArrayList<PartCatalogPK> pks, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("PART_CATALOG", pks));
		if (pks != null) {
			// The caller's keys are copied, so changing that list later does not change what is
			// deleted.
			this.pks.addAll(pks);
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			CatalogDao dao = new CatalogDao(getAccount());
			// A DBAccessException stops the loop at the failing key; later keys are not attempted,
			// and SAVE_TO_DB_ERROR is thrown.
			for (PartCatalogPK pk : pks) {
				dao.deletePartCatalog(pk);
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "PART_CATALOG", BIZReason.SAVE_TO_DB_ERROR);
		}
		return null;
	}
}
