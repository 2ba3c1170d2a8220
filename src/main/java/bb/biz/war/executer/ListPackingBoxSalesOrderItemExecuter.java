/*
 * Loads the sales order by its normalized number and refuses an order that does not exist. It
 * keeps one result row per item that is OPEN, in any case, and still has quantity left. A database
 * failure is rethrown as a business exception on SALES_ORDER.
 */
package bb.biz.war.executer;

import bb.access.dao.SalesOrderDao;
import bb.access.po.SalesOrder;
import bb.access.po.SalesOrderItem;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PackingBoxSalesOrderItemResult;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the items of a sales order that can still be packed: open items with quantity neither
 * shipped nor packed yet, one row each with its key and part. execute() returns the rows.
 */
public class ListPackingBoxSalesOrderItemExecuter extends Executer {

	private String soNumber;

	public ListPackingBoxSalesOrderItemExecuter(String soNumber, BB2Account account) throws BizException {
		super(account);
		// The stored number is trimmed and upper-cased, while the checker is given the raw
		// argument.
		this.soNumber = soNumber == null ? null : soNumber.trim().toUpperCase();
		append(new NotEmptyStringChecker("SALES_ORDER_NUMBER", soNumber));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			SalesOrder so = new SalesOrderDao(getAccount()).getSalesOrderPoById(soNumber);
			if (so == null) {
				throw new BizException("SALES_ORDER", BIZReason.SALES_ORDER_NOT_EXIST, soNumber);
			}
			List<PackingBoxSalesOrderItemResult> result = new ArrayList<PackingBoxSalesOrderItemResult>();
			for (Object o : so.getSalesOrderItems()) {
				SalesOrderItem item = (SalesOrderItem) o;
				// The quantity left is ordered minus shipped minus sipQty, with nulls as zero. 10
				// ordered, 4 shipped and 6 sipQty leave 0, so the item is skipped; sipQty 5 leaves
				// 1, so it is listed.
				BigDecimal left = nz(item.getQuantityOrdered()).subtract(nz(item.getQuantityShipped())).subtract(
						nz(item.getSipQty()));
				if ("OPEN".equalsIgnoreCase(item.getStatus()) && left.signum() > 0) {
					PackingBoxSalesOrderItemResult row = new PackingBoxSalesOrderItemResult();
					row.setSalesOrderNumber(item.getPk().getSalesOrderNumber());
					row.setSalesOrderItemNumber(item.getPk().getSalesOrderItemNumber());
					row.setPartNumber(item.getPartNumber());
					row.setPartType(item.getPartType());
					row.setPartFrom(item.getPartFrom());
					row.setDescription(item.getSalesItemDescription());
					result.add(row);
				}
			}
			return result;
		} catch (DBAccessException e) {
			throw new BizException(e, "SALES_ORDER");
		}
	}

	private static BigDecimal nz(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}
}
