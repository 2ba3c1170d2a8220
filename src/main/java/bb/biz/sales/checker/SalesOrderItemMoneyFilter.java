/*
 * Recomputes a sales order item's money fields in three steps: the value object becomes its
 * persistent form, SalesOrderDao.countItemMoney computes on that form, and the results are copied
 * back onto the value object. The exchange rate travels as the filter's value, so the
 * constructor's third argument must be the order's rate. The caller sees only what is copied back.
 */
package bb.biz.sales.checker;

import bb.access.dao.SalesOrderDao;
import bb.access.po.PVFactory;
import bb.access.po.SalesOrderItem;
import bb.biz.BaseFilter;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.SalesOrderItemVO;

import java.math.BigDecimal;

/**
 * Works out the amounts of a sales order item (subtotal, discount, net, shipped, open, tax,
 * total and margins) from its quantities, price, discount and tax rate, by the order's exchange
 * rate, the same way the stored order is counted.
 */
public class SalesOrderItemMoneyFilter extends BaseFilter {

	public SalesOrderItemMoneyFilter(SalesOrderItemVO item, String target, BigDecimal exchange) {
		super(item, target, "", exchange);
	}

	@Override
	public void execute() throws BizException {
		SalesOrderItemVO item = (SalesOrderItemVO) getSource();
		try {
			// The DAO counts on persistent objects, so the item is converted first, and the copies
			// below are the only way the caller gets the results.
			SalesOrderItem po = (SalesOrderItem) PVFactory.getInstance().getPO(item);
			// The rate is the value given to the constructor, cast straight from the filter's
			// value, so a null rate reaches the DAO unchanged.
			new SalesOrderDao(getAccount()).countItemMoney(po, (BigDecimal) getValue());
			// Only these eleven fields are copied back, so any other field the DAO changes on the
			// persistent object never reaches the caller.
			item.setAccountReceivableSub(po.getAccountReceivableSub());
			item.setAccountReceivableDiscount(po.getAccountReceivableDiscount());
			item.setExtendPrice(po.getExtendPrice());
			item.setAccountReceivableShip(po.getAccountReceivableShip());
			item.setAccountReceivableOpen(po.getAccountReceivableOpen());
			item.setAccountReceivableTax(po.getAccountReceivableTax());
			item.setArTotal(po.getArTotal());
			item.setMargin(po.getMargin());
			item.setMarginPercent(po.getMarginPercent());
			item.setMarginByStdCost(po.getMarginByStdCost());
			item.setMarginPercentByStdCost(po.getMarginPercentByStdCost());
		} catch (DBAccessException e) {
			// Every database failure is reported as FIND_COMPANY_SETTINGS_ERROR, whatever the DAO
			// was reading at the time.
			throw new BizException(e, getTarget(), BIZReason.FIND_COMPANY_SETTINGS_ERROR);
		}
	}
}
