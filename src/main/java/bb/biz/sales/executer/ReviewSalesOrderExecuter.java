/*
 * execute() takes only the order number from the given VO and loads the stored order. A missing
 * number, a missing order, a CLOSED order and a CANCELLED one are refused, in that order. Reviewer
 * control is applied next. Then each NOT REVIEWED item is opened or closed by its remaining
 * quantity. dao.refreshStatus is handed the changed record, and the order is returned re-read by
 * number.
 */
package bb.biz.sales.executer;

import bb.access.dao.SalesOrderDao;
import bb.access.po.SalesOrder;
import bb.access.po.SalesOrderItem;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.SalesOrderVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;

/**
 * Reviews a sales order: its NOT REVIEWED items become OPEN (putting their quantity on demand)
 * and so does the order, stamped with the reviewer and the date. When the company keeps a list of
 * sales order reviewers, only they may review, and not orders they made themselves. A closed or
 * cancelled order cannot be reviewed. execute() returns the reviewed order.
 */
public class ReviewSalesOrderExecuter extends Executer {

	private SalesOrderVO vo;

	public ReviewSalesOrderExecuter(SalesOrderVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("SALES_ORDER", vo));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			SalesOrderDao dao = new SalesOrderDao(getAccount());
			// A null order number skips the lookup and is reported as not existing.
			SalesOrder po = vo.getSalesOrderNumber() == null ? null : dao.getSalesOrderPoById(vo.getSalesOrderNumber());
			if (po == null) {
				throw new BizException("SALES_ORDER", BIZReason.SALES_ORDER_NOT_EXIST, vo.getSalesOrderNumber());
			}
			if ("CLOSED".equalsIgnoreCase(po.getStatus())) {
				throw new BizException("SALES_ORDER", BIZReason.SALES_ORDER_ALREADY_CLOSED, po.getSalesOrderNumber());
			}
			if ("CANCELLED".equalsIgnoreCase(po.getStatus())) {
				throw new BizException("SALES_ORDER", BIZReason.CAN_NOT_CHANGE_STATUS, po.getSalesOrderNumber());
			}
			// The reviewer rules apply only when at least one sales order control entry exists.
			// With none, anyone may review any order.
			if (dao.getAllSalesOrderControlCount() > 0) {
				if (dao.getSalesOrderControlByBizBoxUserNumber(getUserName()) == null) {
					throw new BizException("SALES_ORDER", BIZReason.AUTHORIZATION_REQUIRED, getUserName());
				}
				// The origin is compared with the user name ignoring case. A null user name skips
				// this test.
				if (getUserName() != null && getUserName().equalsIgnoreCase(po.getOrigin())) {
					throw new BizException("SALES_ORDER", BIZReason.YOU_HAVE_NO_PERMISSION_REVIEW_OWN_SALES_ORDER, po
							.getSalesOrderNumber());
				}
			}
			for (Iterator it = po.getSalesOrderItems().iterator(); it.hasNext();) {
				SalesOrderItem item = (SalesOrderItem) it.next();
				if (!"NOT REVIEWED".equalsIgnoreCase(item.getStatus())) {
					continue;
				}
				// The open quantity is ordered minus the sum of shipped and sipQty. Ordered 4,
				// shipped 4 and sipQty 0 gives 0, which closes the item, while any positive amount
				// opens it.
				BigDecimal open = item.getQuantityOrdered().subtract(item.getQuantityShipped().add(item.getSipQty()));
				if (open.compareTo(BigDecimal.ZERO) > 0) {
					item.setStatus("OPEN");
					// Demand is added only for parts other than NA, and only for the open
					// quantity.
					if (!"NA".equalsIgnoreCase(item.getPartNumber())) {
						CommonUtil.addOnDemandQtyOfPart(new PartPK(item.getPartNumber(), item.getPartType()), item
								.getPartFrom(), open, getSystem());
					}
				} else {
					item.setStatus("CLOSED");
				}
			}
			// Without items the order just opens; refreshStatus decides it from the items otherwise.
			po.setStatus("OPEN");
			po.setReviewedBy(getLegalName());
			po.setReviewedDate(new Date());
			po.setLastUser(getLegalName());
			po.setLastChangeDate(new Date());
			// The version goes up by one, and a null version becomes 1.
			po.setVersion(Integer.valueOf(po.getVersion() == null ? 1 : po.getVersion().intValue() + 1));
			dao.refreshStatus(po);
			return dao.getSalesOrderById(po.getSalesOrderNumber());
		} catch (DBAccessException e) {
			throw new BizException(e, "SALES_ORDER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
