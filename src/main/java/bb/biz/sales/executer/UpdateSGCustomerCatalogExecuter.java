/*
 * Updates storefront customer catalog entries one by one through a single CatalogDao. Both
 * constructors fill the same list, and the inherited checks run before the loop.
 */
package bb.biz.sales.executer;

import bb.access.dao.CatalogDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.SGCustomerCatalogVO;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.List;

/**
 * Saves the comments of parts in storefront customers' catalogs; each entry must exist.
 */
public class UpdateSGCustomerCatalogExecuter extends Executer {

	/**
	 * The single-entry constructor adds the entry even when it is null. The NotNullChecker stops
	 * execute before the loop reads it.
	 */
	private List<SGCustomerCatalogVO> vos = new ArrayList<SGCustomerCatalogVO>();

	public UpdateSGCustomerCatalogExecuter(SGCustomerCatalogVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("SG_CUSTOMER_CATALOG", vo));
		vos.add(vo);
	}

	public UpdateSGCustomerCatalogExecuter(ArrayList<SGCustomerCatalogVO> vos, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("SG_CUSTOMER_CATALOG", vos));
		// A null list leaves this one empty, and the queued NotNullChecker refuses it at execute
		// time.
		if (vos != null) {
			this.vos.addAll(vos);
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			CatalogDao dao = new CatalogDao(getAccount());
			for (SGCustomerCatalogVO vo : vos) {
				// A missing key or row ends the loop with the part number, or null when there is
				// no key. Entries already written stay written.
				if (vo.getPk() == null || dao.getSGCustomerCatalog(vo.getPk()) == null) {
					throw new BizException("SG_CUSTOMER_CATALOG", BIZReason.CUSTOMER_PART_CATALOG_NOT_EXIST,
							vo.getPk() == null ? null : vo.getPk().getPartNumber());
				}
				dao.updateSGCustomerCatalog(vo);
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "SG_CUSTOMER_CATALOG", BIZReason.SAVE_TO_DB_ERROR);
		}
		// The method always returns null, including for an empty list.
		return null;
	}
}
