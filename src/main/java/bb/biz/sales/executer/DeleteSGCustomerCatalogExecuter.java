/*
 * Removes entries from storefront customer catalogs, one key at a time. Either constructor fills
 * the key list, from a single key or from a copy of a list, and queues a null check. execute()
 * deletes the keys in list order through one CatalogDao.
 */
package bb.biz.sales.executer;

import bb.access.dao.CatalogDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.SGCustomerCatalogPK;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes parts out of storefront customers' catalogs.
 */
public class DeleteSGCustomerCatalogExecuter extends Executer {

	/**
	 * Keys to delete, owned by this executer; filled only by the constructors.
	 */
	private List<SGCustomerCatalogPK> pks = new ArrayList<SGCustomerCatalogPK>();

	public DeleteSGCustomerCatalogExecuter(SGCustomerCatalogPK pk, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("SG_CUSTOMER_CATALOG", pk));
		// Added even when null; only the null check queued above prevents a null key from reaching
		// the DAO.
		pks.add(pk);
	}

	public DeleteSGCustomerCatalogExecuter(ArrayList<SGCustomerCatalogPK> pks, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("SG_CUSTOMER_CATALOG", pks));
		if (pks != null) {
			// A copy of the caller's list, so later changes by the caller do not affect this
			// executer.
			this.pks.addAll(pks);
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			CatalogDao dao = new CatalogDao(getAccount());
			// The first DBAccessException ends the loop; keys after it are not attempted, and
			// SAVE_TO_DB_ERROR is reported.
			for (SGCustomerCatalogPK pk : pks) {
				dao.deleteSGCustomerCatalog(pk);
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "SG_CUSTOMER_CATALOG", BIZReason.SAVE_TO_DB_ERROR);
		}
		return null;
	}
}
