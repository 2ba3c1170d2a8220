/*
 * Adds a work order with one NOT APPROVED item for 2 of PART02 whose start and required dates are
 * now, then runs the by-date item search and its count for each date type, from the first of this
 * month to today. For every date type the new work order must appear among the rows, and the count
 * must equal the number of rows returned.
 */
package bb.biz.wo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;

import org.junit.Test;

import bb.access.bean.WorkOrderAccessBean;
import bb.access.dao.WorkOrderDao;
import bb.biz.wo.executer.AddWorkOrderExecuter;
import bb.biz.wo.executer.UpdateWorkOrderExecuter;
import bb.common.BB2Util;
import bb.common.WorkOrderItemListResult;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemVO;
import bb.common.WorkOrderVO;
import bb.common2.BB2Account;

/**
 * Search WO by Date as the home page runs it (the bean the client's manager reaches), from the
 * first of the month to today as the date pickers give them: a work order entered, started and due
 * now is found by each date type, and the pager's count agrees with the rows.
 */
public class WorkOrderSearchByDateTest {

	@Test
	public void findsTheItemsOfTheLastDayAndCountsThem() throws Exception {
		final BB2Account account = ManwoTestSupport.account();
		final String wo = (String) ManwoTestSupport.call(new ManwoTestSupport.Call() {
			public Object run() throws Exception {
				String wo = (String) new AddWorkOrderExecuter("V1", account).execute();
				WorkOrderVO vo = new WorkOrderDao(account).getWorkOrderByWo(wo);
				vo.setStatus("NOT APPROVED");
				// The item is built field by field rather than through the item pane's
				// initializer, with its own status and part source.
				WorkOrderItemVO item = new WorkOrderItemVO();
				item.setPk(new WorkOrderItemPK(wo, "001"));
				item.setPartNumber("PART02");
				item.setPartType(ManwoTestSupport.PART_TYPE);
				item.setPartFrom("INVENTORY");
				item.setStatus("NOT APPROVED");
				item.setQuantity(new BigDecimal("2"));
				// Start and required dates of now put the item inside the range for STARTDATE and
				// DUEDATE; WO DATE depends on the order being entered today.
				item.setStartDate(new Date());
				item.setDateRequired(new Date());
				vo.getWorkOrderItem().add(item);
				new UpdateWorkOrderExecuter(vo, account).execute();
				return wo;
			}
		});
		final Date today = BB2Util.getDateWithMinTime(new Date());
		// From is the first of the current month and To is today at its earliest time, as the date
		// pickers give them.
		final Date from = BB2Util.getMonthFirstDate(today);
		for (final String dateType : new String[] { "WO DATE", "DUEDATE", "STARTDATE" }) {
			Object[] found = (Object[]) ManwoTestSupport.call(new ManwoTestSupport.Call() {
				public Object run() throws Exception {
					WorkOrderAccessBean bean = new WorkOrderAccessBean(account);
					String[] status = new String[] { "ALL" };
					Collection<WorkOrderItemListResult> rows = bean.findWorkOrderItemListResultsByDate(dateType, from,
							today, "PART02", "", "", status, "", "", "", "", "", "", false, 0, 100);
					int count = bean.getWorkOrderItemListResultsCountByDate(dateType, from, today, "PART02", "", "",
							status, "", "", "", "", "", "", false);
					return new Object[] { rows, count };
				}
			});
			Collection<WorkOrderItemListResult> rows = (Collection<WorkOrderItemListResult>) found[0];
			boolean listed = false;
			// The |= keeps listed true once any row carries the new work order number.
			for (WorkOrderItemListResult row : rows)
				listed |= wo.equals(row.getWoItemPk().getWorkOrderNumber());
			assertTrue(dateType, listed);
			// The count equals the row count only while at most 100 items match, since rows holds
			// a single page.
			assertEquals(dateType, rows.size(), ((Integer) found[1]).intValue());
		}
	}
}
