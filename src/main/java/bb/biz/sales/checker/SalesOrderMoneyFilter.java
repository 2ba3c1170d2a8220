/*
 * Recomputes a whole sales order in four steps. The order becomes its persistent form,
 * SalesOrderDao.countSalesOrder computes the header totals and the items' amounts on that copy,
 * the header totals are copied back, and then each value item takes the amounts of the counted
 * item whose key matches. The account is set at construction, so the DAO works under the caller's
 * account.
 */
package bb.biz.sales.checker;

import bb.access.dao.SalesOrderDao;
import bb.access.po.PVFactory;
import bb.access.po.SalesOrder;
import bb.access.po.SalesOrderItem;
import bb.biz.BaseFilter;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.SalesOrderItemVO;
import bb.common.SalesOrderVO;
import bb.common2.BB2Account;

import java.util.Iterator;

/**
 * Works out the totals of a sales order (and the amounts of each of its items) from its items,
 * the same way the stored order is counted.
 */
public class SalesOrderMoneyFilter extends BaseFilter {

	public SalesOrderMoneyFilter(SalesOrderVO soVo, String target, BB2Account account) {
		// The order is passed as both the source and the value, but execute reads only the source.
		super(soVo, target, "", soVo);
		// This account is the one execute gives to SalesOrderDao.
		setAccount(account);
	}

	@Override
	public void execute() throws BizException {
		SalesOrderVO vo = (SalesOrderVO) getSource();
		try {
			SalesOrder po = (SalesOrder) PVFactory.getInstance().getPO(vo);
			// All counting happens on the persistent copy, so the value object shows none of it
			// until the copies below.
			new SalesOrderDao(getAccount()).countSalesOrder(po);
			vo.setArSub(po.getArSub());
			vo.setTotalDiscount(po.getTotalDiscount());
			vo.setTotalTax(po.getTotalTax());
			vo.setArOpen(po.getArOpen());
			vo.setGrantTotal(po.getGrantTotal());
			vo.setSubTotal(po.getSubTotal());
			vo.setArShip(po.getArShip());
			vo.setTotalCost(po.getTotalCost());
			vo.setMargin(po.getMargin());
			vo.setTotalStdCost(po.getTotalStdCost());
			vo.setMarginByStdCost(po.getMarginByStdCost());
			vo.setMarginPercent(po.getMarginPercent());
			vo.setMarginPercentByStdCost(po.getMarginPercentByStdCost());
			// Item amounts are copied back only when both sides have item lists. If either list is
			// null, only the header totals change.
			if (vo.getSalesOrderItems() != null && po.getSalesOrderItems() != null) {
				// Every value item is checked against every counted item, so the work grows as
				// items times items. A value item whose key matches no counted item, or whose key
				// is null, keeps its old amounts.
				for (Iterator it = vo.getSalesOrderItems().iterator(); it.hasNext();) {
					SalesOrderItemVO item = (SalesOrderItemVO) it.next();
					for (Iterator pit = po.getSalesOrderItems().iterator(); pit.hasNext();) {
						SalesOrderItem counted = (SalesOrderItem) pit.next();
						if (counted.getPk() != null && counted.getPk().equals(item.getPk())) {
							item.setAccountReceivableSub(counted.getAccountReceivableSub());
							item.setAccountReceivableDiscount(counted.getAccountReceivableDiscount());
							item.setExtendPrice(counted.getExtendPrice());
							item.setAccountReceivableShip(counted.getAccountReceivableShip());
							item.setAccountReceivableOpen(counted.getAccountReceivableOpen());
							item.setAccountReceivableTax(counted.getAccountReceivableTax());
							item.setArTotal(counted.getArTotal());
							item.setMargin(counted.getMargin());
							item.setMarginPercent(counted.getMarginPercent());
							item.setMarginByStdCost(counted.getMarginByStdCost());
							item.setMarginPercentByStdCost(counted.getMarginPercentByStdCost());
						}
					}
				}
			}
		} catch (DBAccessException e) {
			// Database failures are reported as FIND_COMPANY_SETTINGS_ERROR, the same reason the
			// item filter uses.
			throw new BizException(e, getTarget(), BIZReason.FIND_COMPANY_SETTINGS_ERROR);
		}
	}
}
