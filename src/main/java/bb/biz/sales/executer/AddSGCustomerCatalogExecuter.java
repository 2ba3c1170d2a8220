/*
 * Adds one or many parts to a storefront customer's catalog and returns null. Both constructors
 * fill the same list and share init, which normalises the customer id and queues a check that it
 * exists. execute() walks the list and, with checkCatalog, requires each part in the sales
 * catalog. It inserts a customer catalog key only where getSGCustomerCatalog finds none.
 */
package bb.biz.sales.executer;

import bb.access.dao.CatalogDao;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartCatalogPK;
import bb.common.SGCustomerCatalogPK;
import bb.common.SGCustomerCatalogVO;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers parts to a storefront customer: each part is added to the customer's catalog unless it
 * is there already. With checkCatalog a part must be in a sales catalog first.
 */
public class AddSGCustomerCatalogExecuter extends Executer {

	private String customerId;

	/**
	 * A fresh list owned by this executer; the list constructor copies the caller's entries in, so
	 * later adds or removals on the caller's list do not reach it.
	 */
	private List<PartCatalogPK> pks = new ArrayList<PartCatalogPK>();

	private boolean checkCatalog;

	public AddSGCustomerCatalogExecuter(String customerId, PartCatalogPK pk, boolean checkCatalog, BB2Account account)
			throws BizException {
		super(account);
		init(customerId, checkCatalog);
		append(new NotNullChecker("PART_CATALOG", pk));
		// A null part still goes into the list; only the queued NotNullChecker runs before the
		// loop in execute() reads it.
		pks.add(pk);
	}

	public AddSGCustomerCatalogExecuter(String customerId, ArrayList<PartCatalogPK> pks, boolean checkCatalog,
			BB2Account account) throws BizException {
		super(account);
		init(customerId, checkCatalog);
		append(new NotNullChecker("PART_CATALOG", pks));
		// A null list leaves pks empty, so nothing is added.
		if (pks != null) {
			this.pks.addAll(pks);
		}
	}

	private void init(String customerId, boolean checkCatalog) throws BizException {
		// The stored id is trimmed and upper-cased for the catalog keys, while the existence
		// checker gets the id as passed.
		this.customerId = customerId == null ? null : customerId.trim().toUpperCase();
		this.checkCatalog = checkCatalog;
		append(new AddressIdExistChecker("CUSTOMER_ID", customerId));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			CatalogDao dao = new CatalogDao(getAccount());
			for (PartCatalogPK partPk : pks) {
				// A missing catalog entry throws here, after the earlier parts have already been
				// passed to addSGCustomerCatalog.
				if (checkCatalog && dao.getPartCatalog(partPk) == null) {
					throw new BizException("PART_CATALOG", BIZReason.PART_CATALOG_NOT_EXIST, partPk.getPartNumber());
				}
				SGCustomerCatalogPK pk = new SGCustomerCatalogPK();
				pk.setCustID(customerId);
				pk.setPartNumber(partPk.getPartNumber());
				pk.setPartType(partPk.getPartType());
				pk.setPartFrom(partPk.getPartFrom());
				// Parts the customer already has are skipped, so repeated calls add nothing twice.
				if (dao.getSGCustomerCatalog(pk) == null) {
					SGCustomerCatalogVO vo = new SGCustomerCatalogVO();
					vo.setPk(pk);
					dao.addSGCustomerCatalog(vo);
				}
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "SG_CUSTOMER_CATALOG", BIZReason.SAVE_TO_DB_ERROR);
		}
		return null;
	}
}
