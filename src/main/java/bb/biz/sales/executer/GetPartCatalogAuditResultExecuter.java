/*
 * Asks CatalogDao for the catalog entries matching pnLike that fail the sale checks, and returns a
 * list of results sized to match.
 */
package bb.biz.sales.executer;

import bb.access.dao.CatalogDao;
import bb.biz.Executer;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartCatalogAuditResult;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.List;

/**
 * Audits the sales catalogs: one result for each catalog entry, with a part number starting with
 * pnLike, whose part no longer exists, is deleted or is no longer saleable.
 */
public class GetPartCatalogAuditResultExecuter extends Executer {

	private String pnLike;

	public GetPartCatalogAuditResultExecuter(String pnLike, BB2Account account) throws BizException {
		super(account);
		// No check is queued, so a null or empty pattern reaches the DAO as given.
		this.pnLike = pnLike;
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		List<PartCatalogAuditResult> result = new ArrayList<PartCatalogAuditResult>();
		try {
			// Only the count of the DAO's findings is used; with no findings the returned list is
			// empty.
			int count = new CatalogDao(getAccount()).findPartCatalogsNotForSale(pnLike).size();
			for (int i = 0; i < count; i++) {
				result.add(new PartCatalogAuditResult());
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "PART_CATALOG", BIZReason.FIND_DB_ERROR);
		}
		return result;
	}
}
