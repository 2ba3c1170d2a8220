/*
 * Checks that the catalog exists, then for each key checks the part or tool and any existing
 * catalog entry, and inserts an entry linking the key to the catalog. execute returns null.
 */
package bb.biz.sales.executer;

import bb.access.dao.CatalogDao;
import bb.access.dao.PartDao;
import bb.access.dao.ToolDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartCatalogPK;
import bb.common.PartCatalogVO;
import bb.common.PartPK;
import bb.common2.BB2Account;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Puts parts (or tools, by their part from) into a sales catalog. Each must exist and not be in
 * a catalog yet: a part is in at most one.
 */
public class AddPartCatalogExecuter extends Executer {

	private String catalogId;

	/**
	 * Being a set, it passes keys that are equal by PartCatalogPK's equals and hashCode only once,
	 * and it is processed in the set's order rather than the caller's.
	 */
	private HashSet<PartCatalogPK> items;

	public AddPartCatalogExecuter(String catalogId, HashSet<PartCatalogPK> items, BB2Account account)
			throws BizException {
		super(account);
		// The catalog id is used as given, with no trimming or upper-casing.
		this.catalogId = catalogId;
		this.items = items;
		append(new NotEmptyStringChecker("CATALOG_ID", catalogId)).append(new NotNullChecker("PART_CATALOG", items));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			CatalogDao dao = new CatalogDao(getAccount());
			if (dao.getCatalog(catalogId) == null) {
				throw new BizException("CATALOG", BIZReason.CATALOG_NOT_EXIST, catalogId);
			}
			for (Iterator<PartCatalogPK> it = items.iterator(); it.hasNext();) {
				PartCatalogPK pk = it.next();
				PartPK partPk = new PartPK(pk.getPartNumber(), pk.getPartType());
				// TOOL ROOM in any case picks tools. Any other part from, including null, picks
				// parts.
				boolean exists = "TOOL ROOM".equalsIgnoreCase(pk.getPartFrom()) ? new ToolDao(getAccount())
						.isToolExistent(partPk) : new PartDao(getAccount()).isPartExistent(partPk);
				if (!exists) {
					throw new BizException("PART", BIZReason.PART_NOT_EXIST, pk.getPartNumber());
				}
				// The key carries no catalog id, so a part already in any catalog fails here.
				if (dao.getPartCatalog(pk) != null) {
					throw new BizException("PART_CATALOG", BIZReason.PART_CATALOG_ALREADY_EXIST, pk.getPartNumber());
				}
				PartCatalogVO vo = new PartCatalogVO();
				vo.setPk(pk);
				vo.setCatalogId(catalogId);
				// Each entry is inserted as soon as its key passes, so a later failure stops the
				// loop after the earlier keys were added.
				dao.addPartCatalog(vo);
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "PART_CATALOG", BIZReason.SAVE_TO_DB_ERROR);
		}
		// There is no result to return, so callers get null whether or not any keys were given.
		return null;
	}
}
