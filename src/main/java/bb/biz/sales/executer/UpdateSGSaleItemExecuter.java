/*
 * Updates a storefront sale item. The constructor queues upper-case filters for the customer,
 * order and part numbers, plus an address check on a non-empty customer id. execute confirms the
 * item exists by id, writes it and re-reads it.
 */
package bb.biz.sales.executer;

import bb.access.dao.SGSaleDao;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.common.ToUpcaseTextFilter;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.SGSaleItemVO;
import bb.common2.BB2Account;

/**
 * Saves an existing storefront sale item, its customer (an existing address) and order numbers
 * upper-cased. execute() returns the item as stored.
 */
public class UpdateSGSaleItemExecuter extends Executer {

	private SGSaleItemVO vo;

	public UpdateSGSaleItemExecuter(SGSaleItemVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("SG_SALE_ITEM", vo));
		if (vo != null) {
			// The filters run in super.execute before the write, so the stored numbers are
			// upper-case even when the caller sent lower case.
			append(new ToUpcaseTextFilter(vo, "CUSTOMER_ID", "setCustID", vo.getCustID()))
					.append(new ToUpcaseTextFilter(vo, "SO_NUMBER", "setSoNumber", vo.getSoNumber()))
					.append(new ToUpcaseTextFilter(vo, "PO_NUMBER", "setPoNumber", vo.getPoNumber()))
					.append(new ToUpcaseTextFilter(vo, "PART_NUMBER", "setPartNumber", vo.getPartNumber()));
			if (BB2Util.isNotEmptyString(vo.getCustID())) {
				// This checker holds the customer id as given at construction, so it checks the
				// value before upper-casing. An empty customer id is not checked at all.
				append(new AddressIdExistChecker("CUSTOMER_ID", vo.getCustID()));
			}
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			SGSaleDao dao = new SGSaleDao(getAccount());
			if (vo.getId() == null || dao.getSGSaleItem(vo.getId()) == null) {
				throw new BizException("SG_SALE_ITEM", BIZReason.SG_SALE_ITEM_NOT_EXIST, vo.getId());
			}
			dao.updateSGSaleItem(vo);
			// The item is read twice: once to prove it exists, and once here so the caller gets
			// the stored state.
			return dao.getSGSaleItem(vo.getId());
		} catch (DBAccessException e) {
			throw new BizException(e, "SG_SALE_ITEM", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
