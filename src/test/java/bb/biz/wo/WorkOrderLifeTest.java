/*
 * Exercises the work order executers. Every DAO and executer call runs inside
 * ManwoTestSupport.call, or inside refusal when a refusal code is expected. The order and part
 * stock tests reuse PART01 and PART02, which other tests also touch, so their quantities are
 * compared as changes from a starting value. The approver TESTER is registered only when missing.
 * The company-wide order change approval flag is switched on in one test and set back to false in
 * a finally block. Two static helpers are shared: one builds items and one flips the flag.
 */
package bb.biz.wo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import org.junit.Test;

import bb.access.dao.CompanySettingsDao;
import bb.access.dao.DisassembleWorkOrderDao;
import bb.access.dao.OrderApprovalDao;
import bb.access.dao.WorkOrderDao;
import bb.access.po.OrderApproval;
import bb.biz.wo.executer.AddDisassembleWorkOrderExecuter;
import bb.biz.wo.executer.AddWorkOrderApprovalExecuter;
import bb.biz.wo.executer.AddWorkOrderExecuter;
import bb.biz.wo.executer.AddWorkOrderItemIssueExecuter;
import bb.biz.wo.executer.ApproveDisassembleWorkOrderExecuter;
import bb.biz.wo.executer.ApproveWorkOrderExecuter;
import bb.biz.wo.executer.CancelWorkOrderExecuter;
import bb.biz.wo.executer.DeleteWorkOrderItemIssueExecuter;
import bb.biz.wo.executer.OrderChangeApproval;
import bb.biz.wo.executer.SetupDisassembleWorkOrderItemExecuter;
import bb.biz.wo.executer.UpdateDisassembleWorkOrderExecuter;
import bb.biz.wo.executer.UpdateWorkOrderExecuter;
import bb.common.BB2Part;
import bb.common.BizException;
import bb.common.CompanyVO;
import bb.common.DisassembleWorkOrderItemPK;
import bb.common.DisassembleWorkOrderItemPartDetailResult;
import bb.common.DisassembleWorkOrderItemReceiverVO;
import bb.common.DisassembleWorkOrderItemVO;
import bb.common.DisassembleWorkOrderVO;
import bb.common.OrderApprovalVO;
import bb.common.WorkOrderItemIssuePK;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemPartDetailItemResult;
import bb.common.WorkOrderItemVO;
import bb.common.WorkOrderVO;
import bb.common2.BB2Account;

/**
 * A work order for vendor V1 gets an item (PART01), is approved by the work order approver TESTER (the
 * item goes on order), gets a part detail line (PART02, demanded) and is cancelled, which takes both
 * back. Bad input is refused: an approver who is no user, an unknown part, a negative quantity, a
 * second approval, and cancelling a cancelled order. With order change approval on, a change to
 * both items of an open order waits for approval with both, and an added item keeps its part
 * source there. A user whose employee is on neither approval list is refused a work order or
 * disassemble work order approval that names the employee. The part detail of a disassemble work
 * order item totals a part that has no inventory record at standard cost zero.
 */
public class WorkOrderLifeTest {

	@Test
	public void addsUpdatesApprovesAndCancelsAWorkOrder() throws Exception {
		final BB2Account account = ManwoTestSupport.account();
		// Other tests share the parts: quantities are compared with what they hold before.
		BigDecimal onOrder = ManwoTestSupport.stock("PART01")[0];
		// Index 0 of stock serves as the on-order quantity and index 1 as the demand; both are
		// read before any change.
		BigDecimal onDemand = ManwoTestSupport.stock("PART02")[1];
		// The executer returns the new order number as a String.
		final String wo = (String) ManwoTestSupport.call(new ManwoTestSupport.Call() {
			public Object run() throws Exception {
				return new AddWorkOrderExecuter("V1", account).execute();
			}
		});
		assertTrue(wo.startsWith("W"));

		// Reloads the stored order and adds item 001 for 5 of PART01, with both statuses NOT
		// APPROVED, then saves it through the update executer.
		ManwoTestSupport.call(new ManwoTestSupport.Call() {
			public Object run() throws Exception {
				WorkOrderVO vo = new WorkOrderDao(account).getWorkOrderByWo(wo);
				vo.setStatus("NOT APPROVED");
				WorkOrderItemVO item = new WorkOrderItemVO();
				item.setPk(new WorkOrderItemPK(wo, "001"));
				item.setPartNumber("PART01");
				item.setPartType(ManwoTestSupport.PART_TYPE);
				item.setPartFrom("INVENTORY");
				item.setStatus("NOT APPROVED");
				item.setQuantity(new BigDecimal("5"));
				item.setDateRequired(new Date());
				vo.getWorkOrderItem().add(item);
				return new UpdateWorkOrderExecuter(vo, account).execute();
			}
		});
		assertEquals(1, ((WorkOrderVO) ManwoTestSupport.call(new ManwoTestSupport.Call() {
			public Object run() throws Exception {
				return new WorkOrderDao(account).getWorkOrderByWo(wo);
			}
		})).getWorkOrderItem().size());

		// An approver whose employee has no user is refused.
		assertEquals("BIZBOX_USER_NOT_EXIST_FOR_THIS_EMPLOYEE", ManwoTestSupport.refusal(new ManwoTestSupport.Call() {
			public Object run() throws Exception {
				return new AddWorkOrderApprovalExecuter("NOBODY", account).execute();
			}
		}));
		WorkOrderVO approved = (WorkOrderVO) ManwoTestSupport.call(new ManwoTestSupport.Call() {
			public Object run() throws Exception {
				// E1 is registered only when user TESTER has no approval entry yet. That lets this
				// step run after other tests, or a rerun, that already registered it.
				if (new WorkOrderDao(account).getWorkOrderApprovalByBizBoxUserNumber("TESTER") == null)
					new AddWorkOrderApprovalExecuter("E1", account).execute();
				return new ApproveWorkOrderExecuter(new WorkOrderDao(account).getWorkOrderByWo(wo), account).execute();
			}
		});
		assertEquals("OPEN", approved.getStatus());
		// Approving puts the item's 5 on order: start plus 5.
		assertEquals(0, onOrder.add(new BigDecimal("5")).compareTo(ManwoTestSupport.stock("PART01")[0]));
		assertEquals("OBJECT_ALREADY_APPROVED", ManwoTestSupport.refusal(new ManwoTestSupport.Call() {
			public Object run() throws Exception {
				return new ApproveWorkOrderExecuter(new WorkOrderDao(account).getWorkOrderByWo(wo), account).execute();
			}
		}));

		final WorkOrderItemPK itemPk = new WorkOrderItemPK(wo, "001");
		// An unknown part number is refused with PART_NOT_EXIST before a line is added.
		assertEquals("PART_NOT_EXIST", ManwoTestSupport.refusal(new ManwoTestSupport.Call() {
			public Object run() throws Exception {
				return new AddWorkOrderItemIssueExecuter(itemPk, new BB2Part("NOPART", ManwoTestSupport.PART_TYPE,
						"INVENTORY"), BigDecimal.ONE, account).execute();
			}
		}));
		// Adds a part detail line of 3 of PART02; its key is kept so the line can be deleted
		// later.
		WorkOrderItemPartDetailItemResult line = (WorkOrderItemPartDetailItemResult) ManwoTestSupport
				.call(new ManwoTestSupport.Call() {
					public Object run() throws Exception {
						return new AddWorkOrderItemIssueExecuter(itemPk, new BB2Part("PART02", ManwoTestSupport.PART_TYPE,
								"INVENTORY"), new BigDecimal("3"), account).execute();
					}
				});
		final WorkOrderItemIssuePK linePk = line.getIssueVo().getPk();
		// The line adds its 3 to PART02's demand.
		assertEquals(0, onDemand.add(new BigDecimal("3")).compareTo(ManwoTestSupport.stock("PART02")[1]));
		// Uses the other constructor, passing -1 and ONE.negate().subtract(ONE) = -2, which is
		// refused with QTY_SHOULD_BE_BIGGER_THAN_ISSUED_QTY.
		assertEquals("QTY_SHOULD_BE_BIGGER_THAN_ISSUED_QTY", ManwoTestSupport.refusal(new ManwoTestSupport.Call() {
			public Object run() throws Exception {
				return new AddWorkOrderItemIssueExecuter(itemPk, new BigDecimal("-1"), BigDecimal.ONE.negate()
						.subtract(BigDecimal.ONE), BigDecimal.ZERO, "scrap", account).execute();
			}
		}));

		// Deletes the 3 line, adds a 4 line, then cancels, all in one call; the cancel returns the
		// order number.
		assertEquals(wo, ManwoTestSupport.call(new ManwoTestSupport.Call() {
			public Object run() throws Exception {
				new DeleteWorkOrderItemIssueExecuter(linePk, account).execute();
				new AddWorkOrderItemIssueExecuter(itemPk, new BB2Part("PART02", ManwoTestSupport.PART_TYPE, "INVENTORY"),
						new BigDecimal("4"), account).execute();
				return new CancelWorkOrderExecuter(wo, account).execute();
			}
		}));
		// Cancelling takes back the 5 on order and the 4 demanded, so both return to their
		// starting values.
		assertEquals(0, onOrder.compareTo(ManwoTestSupport.stock("PART01")[0]));
		assertEquals(0, onDemand.compareTo(ManwoTestSupport.stock("PART02")[1]));
		// A cancelled order cannot be cancelled again.
		assertEquals("CAN_NOT_CHANGE_STATUS", ManwoTestSupport.refusal(new ManwoTestSupport.Call() {
			public Object run() throws Exception {
				return new CancelWorkOrderExecuter(wo, account).execute();
			}
		}));
	}

	@Test
	public void anOpenOrderWaitsForApprovalOfEveryChangedItem() throws Exception {
		final BB2Account account = ManwoTestSupport.account();
		// Builds, saves and approves an order with items 001 and 002, each for 1, so it is OPEN
		// before the setting is switched on.
		final String wo = (String) ManwoTestSupport.call(new ManwoTestSupport.Call() {
			public Object run() throws Exception {
				String number = (String) new AddWorkOrderExecuter("V1", account).execute();
				WorkOrderVO vo = new WorkOrderDao(account).getWorkOrderByWo(number);
				vo.setStatus("NOT APPROVED");
				vo.getWorkOrderItem().add(item(number, "001", "PART01"));
				vo.getWorkOrderItem().add(item(number, "002", "PART02"));
				new UpdateWorkOrderExecuter(vo, account).execute();
				if (new WorkOrderDao(account).getWorkOrderApprovalByBizBoxUserNumber("TESTER") == null)
					new AddWorkOrderApprovalExecuter("E1", account).execute();
				new ApproveWorkOrderExecuter(new WorkOrderDao(account).getWorkOrderByWo(number), account).execute();
				return number;
			}
		});
		// The finally block sets the flag to false whatever its earlier value; other tests rely on
		// the update applying directly.
		useOrderChangeApproval(account, true);
		try {
			OrderApprovalVO approval = (OrderApprovalVO) ManwoTestSupport.call(new ManwoTestSupport.Call() {
				public Object run() throws Exception {
					WorkOrderVO vo = new WorkOrderDao(account).getWorkOrderByWo(wo);
					// Both items change from 1 to 7, so two changes should be waiting.
					for (WorkOrderItemVO item : vo.getWorkOrderItem())
						item.setQuantity(new BigDecimal("7"));
					new UpdateWorkOrderExecuter(vo, account).execute();
					return new OrderApprovalDao(account).getWaringOrderApprovalVO(wo);
				}
			});
			// Two items are waiting, one per changed item.
			assertEquals(2, approval.getItems().size());
		} finally {
			useOrderChangeApproval(account, false);
		}
	}

	@Test
	public void anAddedItemKeepsItsPartSourceInTheChangeApproval() throws Exception {
		final BB2Account account = ManwoTestSupport.account();
		// Calls OrderChangeApproval.record directly with order W269998. The TOOL ROOM item is
		// passed in the first collection and an empty set in the second.
		OrderApproval approval = (OrderApproval) ManwoTestSupport.call(new ManwoTestSupport.Call() {
			public Object run() throws Exception {
				WorkOrderItemVO tool = item("W269998", "001", "NA");
				tool.setPartFrom("TOOL ROOM");
				return OrderChangeApproval.record("W269998", "WorkOrder", "", Collections.singleton(tool),
						Collections.emptySet(), new OrderApprovalDao(account));
			}
		});
		assertEquals("TOOL ROOM", approval.getItems().iterator().next().getOriginalPartFrom());
	}

	@Test
	public void refusesAnApproverNotOnTheListByEmployeeId() throws Exception {
		// A fresh account on the same system, named NOBODY with employee E9, which is on neither
		// approval list.
		final BB2Account account = BB2Account.getInstance(ManwoTestSupport.account().getSystem());
		account.setUserName("NOBODY");
		account.setEmployeeId("E9");
		final WorkOrderVO wo = new WorkOrderVO();
		wo.setWorkOrderNumber("W269999");
		final DisassembleWorkOrderVO dwo = new DisassembleWorkOrderVO();
		dwo.setDisassembleWorkOrderNumber("DW269999");
		// Runs the same check for the work order executer (false) and the disassemble executer
		// (true).
		for (final boolean disassemble : new boolean[] { false, true }) {
			try {
				ManwoTestSupport.call(new ManwoTestSupport.Call() {
					public Object run() throws Exception {
						return disassemble ? new ApproveDisassembleWorkOrderExecuter(dwo, account).execute()
								: new ApproveWorkOrderExecuter(wo, account).execute();
					}
				});
				// fail() throws AssertionError, not BizException, so an approval that went through
				// is not caught below and fails the test.
				fail();
			} catch (BizException e) {
				// The refusal carries the employee id as its parameter.
				assertEquals("E9", e.getParameter());
			}
		}
	}

	@Test
	public void totalsADisassembleWorkOrderPartWithoutInventoryRecord() throws Exception {
		final BB2Account account = ManwoTestSupport.account();
		DisassembleWorkOrderItemPartDetailResult detail = (DisassembleWorkOrderItemPartDetailResult) ManwoTestSupport
				.call(new ManwoTestSupport.Call() {
					public Object run() throws Exception {
						String dwo = (String) new AddDisassembleWorkOrderExecuter("V1", account).execute();
						DisassembleWorkOrderDao dao = new DisassembleWorkOrderDao(account);
						DisassembleWorkOrderVO vo = dao.getDisassembleWorkOrderVOByDwo(dwo);
						DisassembleWorkOrderItemVO item = new DisassembleWorkOrderItemVO();
						DisassembleWorkOrderItemPK itemPk = new DisassembleWorkOrderItemPK(dwo, "001");
						item.setPk(itemPk);
						item.setPartNumber("PART01");
						item.setPartType(ManwoTestSupport.PART_TYPE);
						item.setPartFrom("INVENTORY");
						item.setStatus("NOT APPROVED");
						item.setQuantity(BigDecimal.ONE);
						item.setDateRequired(new Date());
						vo.getDisassembleWorkOrderItem().add(item);
						new UpdateDisassembleWorkOrderExecuter(vo, account).execute();
						// a part of the bill of materials the parts list has no inventory record of
						DisassembleWorkOrderItemReceiverVO line = new DisassembleWorkOrderItemReceiverVO();
						line.setPartNumber("PART09");
						line.setPartType(ManwoTestSupport.PART_TYPE);
						line.setPartFrom("INVENTORY");
						line.setQuantity(new BigDecimal("2"));
						line.setCost(new BigDecimal("3"));
						ArrayList<Object> parts = new ArrayList<Object>();
						parts.add(line);
						new SetupDisassembleWorkOrderItemExecuter(itemPk, parts, account).execute();
						return dao.getPartDetailResult(itemPk, true);
					}
				});
		// BOM cost is 2 × 3 = 6, and the standard cost counts as zero for a part with no inventory
		// record.
		assertEquals(0, new BigDecimal("6").compareTo(detail.getBomCost()));
		assertEquals(0, BigDecimal.ZERO.compareTo(detail.getBomStdCost()));
	}

	/**
	 * Builds a NOT APPROVED item for 1 of the part from INVENTORY, due now.
	 */
	private static WorkOrderItemVO item(String wo, String number, String part) {
		WorkOrderItemVO item = new WorkOrderItemVO();
		item.setPk(new WorkOrderItemPK(wo, number));
		item.setPartNumber(part);
		item.setPartType(ManwoTestSupport.PART_TYPE);
		item.setPartFrom("INVENTORY");
		item.setStatus("NOT APPROVED");
		item.setQuantity(BigDecimal.ONE);
		item.setDateRequired(new Date());
		return item;
	}

	/**
	 * Reads the company settings, sets the flag and writes them back within one call.
	 */
	private static void useOrderChangeApproval(final BB2Account account, final boolean use) throws Exception {
		ManwoTestSupport.call(new ManwoTestSupport.Call() {
			public Object run() throws Exception {
				CompanySettingsDao dao = new CompanySettingsDao(account);
				CompanyVO company = dao.getCompanySettings();
				company.setUseOrderChangeApproval(use);
				return dao.updateCompanySettings(company);
			}
		});
	}
}
