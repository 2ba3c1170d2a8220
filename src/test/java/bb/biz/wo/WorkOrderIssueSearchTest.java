package bb.biz.wo;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;

import org.junit.Test;

import bb.access.bean.WareHouseAccessBean;
import bb.access.bean.WorkOrderAccessBean;
import bb.access.dao.WorkOrderDao;
import bb.biz.war.executer.ServerWarehouseUtil;
import bb.biz.wo.executer.AddWorkOrderApprovalExecuter;
import bb.biz.wo.executer.AddWorkOrderExecuter;
import bb.biz.wo.executer.ApproveWorkOrderExecuter;
import bb.biz.wo.executer.UpdateWorkOrderExecuter;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.IssueItemAgent;
import bb.common.PartPK;
import bb.common.WorkOrderItemAgent;
import bb.common.WorkOrderItemIssuePK;
import bb.common.WorkOrderItemIssueVO;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemVO;
import bb.common.WorkOrderOverIssueListResult;
import bb.common.WorkOrderVO;
import bb.common2.BB2Account;

/**
 * A work order item (made as the item pane makes it, not set up yet) is set up with PART01 x2 and
 * PART02 x3, which are issued exactly: Search Over Issue finds nothing; once PART01's line is
 * raised to 3 and 3 are issued it is listed with its BOM quantity 2. Search Issued Cost with only
 * the work order number finds both parts; with item and part, the one.
 */
public class WorkOrderIssueSearchTest {

	@Test
	public void findsOverIssuedLinesAndIssuedCostsOfTheWorkOrder() throws Exception {
		final BB2Account account = ManwoTestSupport.account();
		final WorkOrderAccessBean bean = new WorkOrderAccessBean(account);
		// The work order number returned here is the key every later step uses; item 001 is added
		// by the update before the order is approved.
		final String wo = (String) ManwoTestSupport.call(new ManwoTestSupport.Call() {
			public Object run() throws Exception {
				String number = (String) new AddWorkOrderExecuter("V1", account).execute();
				WorkOrderVO vo = new WorkOrderDao(account).getWorkOrderByWo(number);
				vo.setStatus("NOT APPROVED");
				// initWorkOrderItemForPart builds the item as the item pane does, with quantity 1;
				// it gets its required date before it joins the order.
				WorkOrderItemVO item = bean.initWorkOrderItemForPart(number, "001", new PartPK("PART01",
						ManwoTestSupport.PART_TYPE), BigDecimal.ONE);
				item.setDateRequired(new Date());
				vo.getWorkOrderItem().add(item);
				new UpdateWorkOrderExecuter(vo, account).execute();
				// The approval record for TESTER is added only when none exists, so a rerun
				// against the same data does not make a second one.
				if (new WorkOrderDao(account).getWorkOrderApprovalByBizBoxUserNumber("TESTER") == null)
					new AddWorkOrderApprovalExecuter("E1", account).execute();
				new ApproveWorkOrderExecuter(new WorkOrderDao(account).getWorkOrderByWo(number), account).execute();
				return number;
			}
		});
		final WorkOrderItemPK itemPk = new WorkOrderItemPK(wo, "001");
		// The approved item still reads NOT SETUP here, the state the setup below starts from.
		assertEquals("NOT SETUP", ((WorkOrderItemVO) ManwoTestSupport.call(new ManwoTestSupport.Call() {
			public Object run() throws Exception {
				return bean.getWorkOrderItemById(itemPk);
			}
		})).getMfgStatus());
		ManwoTestSupport.call(new ManwoTestSupport.Call() {
			public Object run() throws Exception {
				ArrayList<WorkOrderItemAgent> parts = new ArrayList<WorkOrderItemAgent>();
				parts.add(agent("PART01", "2"));
				parts.add(agent("PART02", "3"));
				bean.setupWorkOrderItem(itemPk, parts, false);
				// Both parts are received into T1 before any issue, since every issue below draws
				// from T1.
				for (String pn : new String[] { "PART01", "PART02" })
					ServerWarehouseUtil.receiveToWarehouse(part(pn), new BigDecimal("5"), BigDecimal.ONE, "T1", "TEST",
							"TEST", account);
				return issue(account, itemPk, 1, "PART01", "2", 2, "PART02", "3");
			}
		});
		// Both searches use today at its earliest time as both From and To date.
		final Date today = BB2Util.getDateWithMinTime(new Date());
		// With the issued quantity equal to the set-up quantity on every line, no line is
		// over-issued.
		assertEquals(0, overIssued(bean, wo, today).size());

		ManwoTestSupport.call(new ManwoTestSupport.Call() {
			public Object run() throws Exception {
				WorkOrderItemIssuePK pk = new WorkOrderItemIssuePK();
				pk.setWorkOrderNumber(wo);
				pk.setWorkOrderItemNumber("001");
				pk.setItemNumber(Short.valueOf((short) 1));
				WorkOrderItemIssueVO line = new WorkOrderDao(account).getWorkOrderItemIssueByPk(pk);
				line.setQuantity(new BigDecimal("3"));
				bean.updateWorkOrderItemIssue(line);
				return issue(account, itemPk, 1, "PART01", "1");
			}
		});
		Collection<WorkOrderOverIssueListResult> over = overIssued(bean, wo, today);
		assertEquals(1, over.size());
		WorkOrderOverIssueListResult row = over.iterator().next();
		assertEquals("PART01", row.getPartPk().getPartNumber());
		// compareTo is used so that a scale difference such as 2 against 2.00 does not fail the
		// check.
		assertEquals(0, new BigDecimal("2").compareTo(row.getBomQty()));
		assertEquals(0, new BigDecimal("3").compareTo(row.getIssueQuantity()));

		Object[] found = (Object[]) ManwoTestSupport.call(new ManwoTestSupport.Call() {
			public Object run() throws Exception {
				WareHouseAccessBean warehouse = new WareHouseAccessBean(account);
				// An empty item number, and an empty part number with type ALL, leave the search
				// bounded by the work order alone.
				WorkOrderItemPK woOnly = new WorkOrderItemPK(wo, "");
				PartPK anyPart = new PartPK("", "ALL");
				return new Object[] {
						warehouse.findIssuedPartTotal(woOnly, anyPart, "", "", "", "ISSUED", today, today, 0, 30).size(),
						warehouse.getIssuedPartTotalCount(woOnly, anyPart, "", "", "", "ISSUED", today, today),
						warehouse.findIssuedPartTotal(itemPk, new PartPK("PART02", "ALL"), "", "", "", "ISSUED", today,
								today, 0, 30).size() };
			}
		});
		// Expected: two issued parts for the work order, a count that agrees with that page, and
		// one row for PART02 on item 001.
		assertEquals("[2, 2, 1]", java.util.Arrays.toString(found));
	}

	/**
	 * Runs the over-issue search over the one given day for one work order and returns its first
	 * page of 30 rows.
	 */
	private static Collection<WorkOrderOverIssueListResult> overIssued(final WorkOrderAccessBean bean, final String wo,
			final Date day) throws Exception {
		return (Collection<WorkOrderOverIssueListResult>) ManwoTestSupport.call(new ManwoTestSupport.Call() {
			public Object run() throws Exception {
				return bean.findOverIssueItemList(true, day, day, "", wo, "", "", "ALL", "", "", 0, 30);
			}
		});
	}

	private static BB2Part part(String partNumber) {
		return new BB2Part(partNumber, ManwoTestSupport.PART_TYPE, "INVENTORY");
	}

	private static WorkOrderItemAgent agent(String partNumber, String qty) {
		WorkOrderItemAgent agent = new WorkOrderItemAgent();
		agent.setPartPk(new PartPK(partNumber, ManwoTestSupport.PART_TYPE));
		agent.setPartFrom("INVENTORY");
		agent.setQty(new BigDecimal(qty));
		return agent;
	}

	/**
	 * Issues from location T1, as the issue window sends it: line number, part and quantity, for
	 * each line given.
	 */
	private static Object issue(BB2Account account, WorkOrderItemPK itemPk, Object... lines) throws Exception {
		ArrayList<IssueItemAgent> agents = new ArrayList<IssueItemAgent>();
		// lines is read three at a time (line number, part number, quantity); a length that is not
		// a multiple of 3 runs past the end of the array.
		for (int i = 0; i < lines.length; i += 3) {
			IssueItemAgent agent = new IssueItemAgent();
			agent.setWorkOrderItemPK(itemPk);
			// The line number has to be passed as an Integer; it is narrowed to a short for the
			// agent.
			agent.setItemNumber(Short.valueOf((short) ((Integer) lines[i]).intValue()));
			agent.setPart(part((String) lines[i + 1]));
			// Each line's whole quantity is taken from the single location T1.
			agent.setLocationQuantities(Collections.singletonMap("T1", new BigDecimal((String) lines[i + 2])));
			agents.add(agent);
		}
		return new WareHouseAccessBean(account).issuePartsToWorkOrderItem(agents);
	}
}
