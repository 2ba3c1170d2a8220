/*
 * Drafts one invoice line for a part. It loads the part record to confirm it exists and to read
 * its revision, unit and inventory prices. It then picks the next item number from the invoice's
 * current lines and fills in quantities, price and costs. Nothing is written to the database; the
 * caller adds the returned item to the invoice.
 */
package bb.biz.acc.executer;

import bb.access.dao.PartDao;
import bb.access.po.Part;
import bb.access.po.PartInventory;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.AccountsReceivableItemPK;
import bb.common.AccountsReceivableItemVO;
import bb.common.AccountsReceivableVO;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.math.BigDecimal;

/**
 * Makes a new item of an invoice being entered for a part and quantity: the next item number of
 * the invoice, the part's description (in the invoice's language), revision and unit, its list
 * price and average and standard costs, not yet saved. A part that does not exist is refused.
 */
public class InitAccountsReceiverItemExecuter extends Executer {

	private AccountsReceivableVO ar;

	private BB2Part part;

	private BigDecimal qty;

	public InitAccountsReceiverItemExecuter(AccountsReceivableVO ar, BB2Part part, BigDecimal qty, BB2Account account)
			throws BizException {
		super(account);
		append(new NotNullChecker("ACCOUNT_RECEIVABLE", ar)).append(new NotNullChecker("PART", part))
				.append(new NotNullChecker("QUANTITY", qty));
		this.ar = ar;
		this.part = part;
		this.qty = qty;
	}

	@Override
	public Object execute() throws BizException {
		try {
			Part po = new PartDao(getAccount()).getPartPoByPk(part.getPartPk());
			// A part missing from the database is refused, with its part number in the error.
			if (po == null) {
				throw new BizException("PART", BIZReason.PART_NOT_EXIST, part.getPartNumber());
			}
			// The next number is one past the highest numeric item number already on the invoice,
			// skipping missing or non-numeric ones: items 1, 3 and x give 4, and an invoice
			// without items gives 1.
			int last = 0;
			if (ar.getAccountsReceivableItems() != null) {
				for (AccountsReceivableItemVO item : ar.getAccountsReceivableItems()) {
					if (item.getPk() != null && BB2Util.isInteger(item.getPk().getInvoiceItemNumber(), false)) {
						last = Math.max(last, Integer.parseInt(item.getPk().getInvoiceItemNumber().trim()));
					}
				}
			}
			AccountsReceivableItemVO item = new AccountsReceivableItemVO();
			item.setPk(new AccountsReceivableItemPK(ar.getInvoiceNumber(), BB2Util.formatIntegerNumber(last + 1, 3)));
			item.setPartNumber(part.getPartNumber());
			item.setPartType(part.getPartType());
			item.setPartFrom(part.getPartFrom());
			item.setDescription(CommonUtil.getPartDescription(part, ar.getLanguage(), getSystem()));
			item.setRevision(po.getRevision());
			item.setUnit(po.getPartUnit());
			item.setQtyOrdered(qty);
			// Ordered and shipped both start at the requested quantity.
			item.setQtyShipped(qty);
			PartInventory inventory = po.getPartInventory();
			// No inventory record, or no list price on it, means a price of zero.
			BigDecimal price = inventory == null || inventory.getListPrice() == null ? BigDecimal.ZERO : inventory.getListPrice();
			item.setListPrice(price);
			item.setDiscount(BigDecimal.ZERO);
			// The net is quantity times price, rounded half up to cents with no discount: 3 at
			// 1.255 is 3.765, stored as 3.77.
			item.setArNet(qty.multiply(price).setScale(2, BigDecimal.ROUND_HALF_UP));
			// The costs fall back to zero only when there is no inventory record; a record's own
			// null costs are passed on as they are.
			item.setAvgCost(inventory == null ? BigDecimal.ZERO : inventory.getAverageCost());
			item.setStdCost(inventory == null ? BigDecimal.ZERO : inventory.getStandardCost());
			item.setStatus("OPEN");
			return item;
		} catch (DBAccessException e) {
			throw new BizException(e, "PART", BIZReason.FIND_DB_ERROR);
		}
	}
}
