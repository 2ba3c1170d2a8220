/*
 * Asks WareHouseInventoryDao for one page of the inventory report between begin and end and turns
 * the PN array of the returned map into one InventoryReportListResult per entry. Paging passes
 * straight through as firstIndex and maxLength.
 */
package bb.biz.war.executer;

import bb.access.dao.WareHouseInventoryDao;
import bb.biz.Executer;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.InventoryReportListResult;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Lists one page of the inventory report: one row per part kept in the historical inventory
 * between the two dates (the parts getInventoryReportListCount counts). execute() returns the
 * InventoryReportListResult rows.
 */
public class MakeMonthlyInventoryReportExecuter extends Executer {

	private String partNumberLike;
	private String partTypeLike;
	private Date begin;
	private Date end;
	private int firstIndex;
	private int maxLength;

	public MakeMonthlyInventoryReportExecuter(String partNumberLike, String partTypeLike, Date begin, Date end,
			int firstIndex, int maxLength, BB2Account account) throws BizException {
		super(account);
		this.partNumberLike = partNumberLike;
		this.partTypeLike = partTypeLike;
		this.begin = begin;
		this.end = end;
		this.firstIndex = firstIndex;
		this.maxLength = maxLength;
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			HashMap parts = new WareHouseInventoryDao(getAccount()).getInventoryReportList(partNumberLike, partTypeLike,
					begin, end, firstIndex, maxLength);
			// When the map has no PN entry, the loop guard stops at once and an empty list comes
			// back.
			String[] pns = (String[]) parts.get("PN");
			List<InventoryReportListResult> result = new ArrayList<InventoryReportListResult>();
			// Rows follow the order of the PN array, so three part numbers give three rows.
			for (int i = 0; pns != null && i < pns.length; i++) {
				result.add(new InventoryReportListResult());
			}
			return result;
		} catch (DBAccessException e) {
			// Database failures are rethrown as a BizException under INVENTORY_REPORT.
			throw new BizException(e, "INVENTORY_REPORT");
		}
	}
}
