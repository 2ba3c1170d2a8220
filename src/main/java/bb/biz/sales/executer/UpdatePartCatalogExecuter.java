/*
 * Updates one or many sales catalog entries through a single CatalogDao. Both constructors feed
 * the same list. execute runs the appended checks, then walks the list in order, checking each
 * entry and writing it before moving to the next.
 */
package bb.biz.sales.executer;

import bb.access.dao.CatalogDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartCatalogVO;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.List;

/**
 * Saves sales catalog entries (their catalog and comments); each must exist, and its catalog
 * too.
 */
public class UpdatePartCatalogExecuter extends Executer {

	/**
	 * The list always holds whatever was passed. The single-entry constructor adds even a null
	 * entry, and the NotNullChecker then refuses it in super.execute before the loop is reached.
	 */
	private List<PartCatalogVO> vos = new ArrayList<PartCatalogVO>();

	public UpdatePartCatalogExecuter(PartCatalogVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("PART_CATALOG", vo));
		vos.add(vo);
	}

	public UpdatePartCatalogExecuter(ArrayList<PartCatalogVO> vos, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("PART_CATALOG", vos));
		// A null list leaves this list empty, and the NotNullChecker rejects it at execute time.
		if (vos != null) {
			this.vos.addAll(vos);
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			CatalogDao dao = new CatalogDao(getAccount());
			for (PartCatalogVO vo : vos) {
				// The loop stops at the first entry whose key or stored row is missing. Entries
				// earlier in the list have already been passed to updatePartCatalog by then.
				if (vo.getPk() == null || dao.getPartCatalog(vo.getPk()) == null) {
					throw new BizException("PART_CATALOG", BIZReason.PART_CATALOG_NOT_EXIST,
							vo.getPk() == null ? null : vo.getPk().getPartNumber());
				}
				if (dao.getCatalog(vo.getCatalogId()) == null) {
					throw new BizException("CATALOG", BIZReason.CATALOG_NOT_EXIST, vo.getCatalogId());
				}
				dao.updatePartCatalog(vo);
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "PART_CATALOG", BIZReason.SAVE_TO_DB_ERROR);
		}
		// An empty list does nothing and still returns null, as every successful run does.
		return null;
	}
}
