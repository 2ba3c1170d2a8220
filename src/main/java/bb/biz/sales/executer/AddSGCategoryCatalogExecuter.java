/*
 * Adds a batch of part keys to a storefront category and returns null. The constructor queues
 * checks that the category is not empty and the list not null. execute() confirms the category
 * exists, then for each part may require a sales catalog entry. It builds the category key and
 * inserts it only when no row has that key.
 */
package bb.biz.sales.executer;

import bb.access.dao.CatalogDao;
import bb.access.po.SGCategoryCatalog;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartCatalogPK;
import bb.common.SGCategoryCatalogPK;
import bb.common.SGCategoryCatalogVO;
import bb.common2.BB2Account;

import java.util.ArrayList;

/**
 * Lists parts in a storefront category: each part is added to the category unless it is there
 * already. With checkCatalog a part must be in a sales catalog first.
 */
public class AddSGCategoryCatalogExecuter extends Executer {

	private String category;

	private ArrayList<PartCatalogPK> pks;

	private boolean checkCatalog;

	public AddSGCategoryCatalogExecuter(String category, ArrayList<PartCatalogPK> pks, boolean checkCatalog,
			BB2Account account) throws BizException {
		super(account);
		this.category = category;
		this.pks = pks;
		this.checkCatalog = checkCatalog;
		append(new NotEmptyStringChecker("SG_CATEGORY", category)).append(new NotNullChecker("PART_CATALOG", pks));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			CatalogDao dao = new CatalogDao(getAccount());
			if (dao.getSGCategoryVOById(category) == null) {
				throw new BizException("SG_CATEGORY", BIZReason.SG_CATEGORY_NOT_EXIST, category);
			}
			// A part missing from the catalog throws at that point, after earlier parts in the
			// list have already been passed to addSGCategoryCatalog.
			for (PartCatalogPK partPk : pks) {
				if (checkCatalog && dao.getPartCatalog(partPk) == null) {
					throw new BizException("PART_CATALOG", BIZReason.PART_CATALOG_NOT_EXIST, partPk.getPartNumber());
				}
				SGCategoryCatalogPK pk = new SGCategoryCatalogPK(category, partPk.getPartNumber(), partPk.getPartType(),
						partPk.getPartFrom());
				// Existing pairs are skipped, so repeated parts or repeated calls do not insert
				// the same key twice.
				if (!dao.isExist(SGCategoryCatalog.class, pk)) {
					SGCategoryCatalogVO vo = new SGCategoryCatalogVO();
					vo.setPk(pk);
					dao.addSGCategoryCatalog(vo);
				}
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "SG_CATEGORY_CATALOG", BIZReason.SAVE_TO_DB_ERROR);
		}
		return null;
	}
}
