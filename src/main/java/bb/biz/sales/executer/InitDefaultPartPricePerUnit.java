/*
 * Works out the price a part would get on an existing sales order. The constructor queues the part
 * and order checks. execute() loads the order and builds a bare item for the part on that order.
 * It then appends SalesOrderItemDefaultValueFilter and runs the executer again so the filter fills
 * in the item's values, and returns three of them.
 */
package bb.biz.sales.executer;

import bb.access.dao.SalesOrderDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.biz.sales.checker.SalesOrderExistChecker;
import bb.biz.sales.checker.SalesOrderItemDefaultValueFilter;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.BB2Part;
import bb.common.DBAccessException;
import bb.common.SalesOrderItemPK;
import bb.common.SalesOrderItemVO;
import bb.common.SalesOrderVO;
import bb.common2.BB2Account;

/**
 * The default price of a part on a sales order, worked out as a new item of the order would get
 * it (list price, quote, price contract, discounts and tax of the customer). execute() returns
 * {price per unit, discount, tax rate}.
 */
public class InitDefaultPartPricePerUnit extends Executer {

	private BB2Part part;

	private String soNumber;

	public InitDefaultPartPricePerUnit(BB2Part part, String soNumber, BB2Account account) throws BizException {
		super(account);
		this.part = part;
		this.soNumber = soNumber;
		// Only the part is null-checked; the order number's existence check gets the number as
		// passed.
		append(new NotNullChecker("PART", part)).append(new SalesOrderExistChecker("SALES_ORDER", soNumber));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		SalesOrderVO so;
		try {
			so = new SalesOrderDao(getAccount()).getSalesOrderById(soNumber);
		} catch (DBAccessException e) {
			throw new BizException(e, "SALES_ORDER", BIZReason.FIND_SALES_ORDER_ERROR);
		}
		SalesOrderItemVO item = new SalesOrderItemVO();
		// The item belongs to this order but has no item number, since it is never stored.
		item.setPk(new SalesOrderItemPK(so.getSalesOrderNumber(), null));
		item.setPartNumber(part.getPartPk().getPartNumber());
		item.setPartType(part.getPartPk().getPartType());
		// A null or blank partFrom defaults to "INVENTORY"; "  " becomes "INVENTORY", and any
		// other value is kept as it is.
		item.setPartFrom(part.getPartFrom() == null || part.getPartFrom().trim().length() == 0 ? "INVENTORY" : part
				.getPartFrom());
		// Appended only here, after the order is loaded, because the filter needs both the item
		// and that order.
		append(new SalesOrderItemDefaultValueFilter(item, "DEFAULT_VALUE", so));
		// This second run is what lets the filter set price, discount and tax on item before they
		// are read.
		super.execute();
		// Always three entries in this order: price per unit, discount, tax rate.
		return new java.math.BigDecimal[] { item.getPricePerUnit(), item.getDiscount(), item.getTaxRate() };
	}
}
