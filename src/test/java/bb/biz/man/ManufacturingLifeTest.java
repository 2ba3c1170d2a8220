/*
 * Runs the manufacturing executers in sequence against one account, each wrapped in
 * ManwoTestSupport.call, which returns the executer's result, or in ManwoTestSupport.refusal,
 * which returns the reason string of the expected refusal. The first test depends on its order.
 * WC1 must exist before the instruction sequence can name it, and that sequence is what makes the
 * later delete of WC1 fail. The approved work order line for PART01 and the sequence "010" are
 * what the time card points at. The helpers wi, oi and card build the keys and inputs that several
 * steps reuse.
 */
package bb.biz.man;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.Test;

import bb.access.dao.OperatingInstructionDao;
import bb.access.dao.WorkInstructionDao;
import bb.access.dao.WorkOrderDao;
import bb.biz.man.mpur.executer.AddMReturnToVendorExecuter;
import bb.biz.man.mpur.executer.ApproveMReturnToVendorExecuter;
import bb.biz.man.mpur.executer.UpdateMReturnToVendorExecuter;
import bb.biz.man.oi.executer.AddInspectionReportExecuter;
import bb.biz.man.oi.executer.AddOperatingInstructionExecuter;
import bb.biz.man.oi.executer.ApproveOperatingInstructionExecuter;
import bb.biz.man.oi.executer.CloseOperatingInstructionExecuter;
import bb.biz.man.oi.executer.FinishOperatingInstructionExecuter;
import bb.biz.man.oi.executer.PauseOperatingInstructionExecuter;
import bb.biz.man.oi.executer.RequestInspectionForOperatingInstructionExecuter;
import bb.biz.man.timeCards.executer.AddTimeCardsExecuter;
import bb.biz.man.wi.executer.AddWorkInstructionApprovalExecuter;
import bb.biz.man.wi.executer.AddWorkInstructionExecuter;
import bb.biz.man.wi.executer.ApproveWorkInstructionExecuter;
import bb.biz.man.wi.executer.UpdateWorkInstructionExecuter;
import bb.biz.man.workCenter.executer.AddWorkCenterExecuter;
import bb.biz.man.workCenter.executer.DeleteWorkCenterExecuter;
import bb.biz.man.workCenter.executer.UpdateWorkCenterExecuter;
import bb.biz.wo.ManwoTestSupport;
import bb.biz.wo.executer.AddWorkOrderApprovalExecuter;
import bb.biz.wo.executer.AddWorkOrderExecuter;
import bb.biz.wo.executer.ApproveWorkOrderExecuter;
import bb.biz.wo.executer.UpdateWorkOrderExecuter;
import bb.common.BizException;
import bb.common.InspectionReportVO;
import bb.common.OperatingInstructionsVO;
import bb.common.ReturnToVendorVO;
import bb.common.WorkCenterVO;
import bb.common.WorkInstructionPK;
import bb.common.WorkInstructionSequencePK;
import bb.common.WorkInstructionSequenceVO;
import bb.common.WorkInstructionVO;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemVO;
import bb.common.WorkOrderTimeCardVO;
import bb.common.WorkOrderVO;
import bb.common2.BB2Account;

/**
 * The manufacturing documents around work orders: a work center is added, changed and deleted; a
 * work instruction of PART01 gets a sequence at that work center and is approved; an operating
 * instruction goes from NOT APPROVED through OPEN, FINISHED and inspection to CLOSED; an employee
 * logs on to an open work order line. Bad input is refused: a work center id twice, a work center
 * still used, pausing a finished instruction, an approver who is not on the list, a time card at
 * an unknown work center. A return to vendor saved after its approval keeps the approval.
 */
public class ManufacturingLifeTest {

	/**
	 * Builds on itself step by step, so moving a block changes which refusals appear: the delete
	 * is refused only after the sequence exists, and the pause only after the finish.
	 */
	@Test
	public void runsWorkCentersInstructionsAndTimeCards() throws Exception {
		// Every executer below uses this one account, so they all act on the same company data.
		final BB2Account account = ManwoTestSupport.account();

		final WorkCenterVO wc = new WorkCenterVO();
		wc.setWorkCenterId("wc1");
		wc.setDescription("Lathe");
		wc.setMachineQty(BigDecimal.ONE);
		wc.setMachineHoursPerDay(new BigDecimal("8"));
		WorkCenterVO added = (WorkCenterVO) ManwoTestSupport.call(new ManwoTestSupport.Call() {
			public Object run() throws Exception {
				return new AddWorkCenterExecuter(wc, account).execute();
			}
		});
		// The id was given as "wc1" but comes back as "WC1", so the add stores work center ids in
		// upper case.
		assertEquals("WC1", added.getWorkCenterId());
		// The second add uses "WC1", the stored form, and is refused as a duplicate.
		assertEquals("WORK_CENTER_HAS_EXIST", ManwoTestSupport.refusal(new ManwoTestSupport.Call() {
			public Object run() throws Exception {
				WorkCenterVO again = new WorkCenterVO();
				again.setWorkCenterId("WC1");
				return new AddWorkCenterExecuter(again, account).execute();
			}
		}));
		// The object returned by the add is changed and sent back, not the original input wc.
		added.setDescription("Lathe 2");
		added.setRatePerHour(new BigDecimal("30"));
		// The anonymous Call can only capture a final local, so the changed object is held under a
		// final name.
		final WorkCenterVO changed = added;
		assertEquals("Lathe 2", ((WorkCenterVO) ManwoTestSupport.call(new ManwoTestSupport.Call() {
			public Object run() throws Exception {
				return new UpdateWorkCenterExecuter(changed, account).execute();
			}
		})).getDescription());

		// The key has no set id yet; the add assigns one.
		final WorkInstructionPK wiPk = new WorkInstructionPK();
		wiPk.setPartNumber("PART01");
		wiPk.setPartType(ManwoTestSupport.PART_TYPE);
		wiPk.setPartFrom("INVENTORY");
		WorkInstructionVO wi = (WorkInstructionVO) ManwoTestSupport.call(new ManwoTestSupport.Call() {
			public Object run() throws Exception {
				return new AddWorkInstructionExecuter(wiPk, account).execute();
			}
		});
		// The add gives this first instruction for PART01 set id "01" and the default flag "Y";
		// wi() rebuilds the key with that set id for later lookups.
		assertEquals("01", wi.getPk().getSetId());
		assertEquals("Y", wi.getDefaultWi());
		// Sequence "010" at WC1 with 0.5 estimated hours; the time card later names the same
		// sequence and work center.
		WorkInstructionSequenceVO seq = new WorkInstructionSequenceVO();
		seq.setPk(new WorkInstructionSequencePK());
		seq.getPk().setSequenceNumber("010");
		seq.setWorkCenter("WC1");
		seq.setEstHours(new BigDecimal("0.5"));
		wi.getSequences().add(seq);
		final WorkInstructionVO withSequence = wi;
		ManwoTestSupport.call(new ManwoTestSupport.Call() {
			public Object run() throws Exception {
				return new UpdateWorkInstructionExecuter(withSequence, account).execute();
			}
		});
		// Approving before any approver has been added is refused. The instruction is read back
		// through the DAO by the key that carries set id "01".
		assertEquals("WORK_INSTRUCTION_APPROVAL_NOT_EXIST", ManwoTestSupport.refusal(new ManwoTestSupport.Call() {
			public Object run() throws Exception {
				return new ApproveWorkInstructionExecuter(new WorkInstructionDao(account).getWorkInstructionByPk(wi(wiPk)),
						account).execute();
			}
		}));
		WorkInstructionVO approved = (WorkInstructionVO) ManwoTestSupport.call(new ManwoTestSupport.Call() {
			public Object run() throws Exception {
				// Employee E1 is put on the approval list in the same call, just before the
				// approval that now succeeds.
				new AddWorkInstructionApprovalExecuter("E1", account).execute();
				return new ApproveWorkInstructionExecuter(new WorkInstructionDao(account).getWorkInstructionByPk(wi(wiPk)),
						account).execute();
			}
		});
		assertEquals("APPROVED", approved.getStatus());
		// The sequence added through the update is still there after approval.
		assertEquals(1, approved.getSequences().size());
		// WC1 can no longer be deleted because the approved instruction's sequence names it.
		assertEquals("WORK_CENTER_IS_BEING_USED", ManwoTestSupport.refusal(new ManwoTestSupport.Call() {
			public Object run() throws Exception {
				return new DeleteWorkCenterExecuter(changed, account).execute();
			}
		}));

		// The stored instruction gets a number starting with "OI" and begins as NOT APPROVED.
		final OperatingInstructionsVO stored = (OperatingInstructionsVO) ManwoTestSupport
				.call(new ManwoTestSupport.Call() {
					public Object run() throws Exception {
						return new AddOperatingInstructionExecuter(oi(), account).execute();
					}
				});
		assertTrue(stored.getOperatingInstructionsNumber().startsWith("OI"));
		assertEquals("NOT APPROVED", stored.getStatus());
		// Approve and finish are run on the same stored object. After this its status is no longer
		// open, which is what makes the pause below refused.
		ManwoTestSupport.call(new ManwoTestSupport.Call() {
			public Object run() throws Exception {
				new ApproveOperatingInstructionExecuter(stored, account).execute();
				new FinishOperatingInstructionExecuter(stored, account).execute();
				return null;
			}
		});
		assertEquals("CAN_ONLY_PAUSE_OPEN_OPERATING_INSTRUCTION", ManwoTestSupport.refusal(new ManwoTestSupport.Call() {
			public Object run() throws Exception {
				return new PauseOperatingInstructionExecuter(stored, account).execute();
			}
		}));
		// An inspection is requested, a passing report is added that links to the instruction by
		// its number, and the instruction is closed. It is then read back so the stored status and
		// report number are checked.
		OperatingInstructionsVO closed = (OperatingInstructionsVO) ManwoTestSupport.call(new ManwoTestSupport.Call() {
			public Object run() throws Exception {
				new RequestInspectionForOperatingInstructionExecuter(stored, account).execute();
				InspectionReportVO ir = new InspectionReportVO();
				ir.setOperatingInstructionsNumber(stored.getOperatingInstructionsNumber());
				ir.setResult("PASS");
				new AddInspectionReportExecuter(ir, account).execute();
				new CloseOperatingInstructionExecuter(stored, account).execute();
				return new OperatingInstructionDao(account).getOperatingInstructions(stored.getOperatingInstructionsNumber());
			}
		});
		assertEquals("CLOSED", closed.getStatus());
		// The report number the close left on the instruction begins with "IR".
		assertTrue(closed.getInspectionReportNumber().startsWith("IR"));

		// Adds a work order, reads it back, and sets it and a new line "001" (PART01, quantity 2,
		// due now) to NOT APPROVED. It then updates the order, makes sure an approver exists and
		// approves it. The number is returned for the time cards.
		final String wo = (String) ManwoTestSupport.call(new ManwoTestSupport.Call() {
			public Object run() throws Exception {
				String number = (String) new AddWorkOrderExecuter("V1", account).execute();
				WorkOrderVO vo = new WorkOrderDao(account).getWorkOrderByWo(number);
				vo.setStatus("NOT APPROVED");
				WorkOrderItemVO item = new WorkOrderItemVO();
				item.setPk(new WorkOrderItemPK(number, "001"));
				item.setPartNumber("PART01");
				item.setPartType(ManwoTestSupport.PART_TYPE);
				item.setPartFrom("INVENTORY");
				item.setStatus("NOT APPROVED");
				item.setQuantity(new BigDecimal("2"));
				item.setDateRequired(new Date());
				vo.getWorkOrderItem().add(item);
				new UpdateWorkOrderExecuter(vo, account).execute();
				// An approver is added only when none is found for user TESTER, so an existing
				// approval is not added a second time.
				if (new WorkOrderDao(account).getWorkOrderApprovalByBizBoxUserNumber("TESTER") == null)
					new AddWorkOrderApprovalExecuter("E1", account).execute();
				new ApproveWorkOrderExecuter(new WorkOrderDao(account).getWorkOrderByWo(number), account).execute();
				return number;
			}
		});
		// A card for work center "NOWC", which was never added, is refused.
		assertEquals("WORK_CENTER_NOT_EXIST", ManwoTestSupport.refusal(new ManwoTestSupport.Call() {
			public Object run() throws Exception {
				return new AddTimeCardsExecuter(card(wo, "NOWC"), false, account).execute();
			}
		}));
		// The card for line "001" and sequence "010" at WC1 is accepted. It comes back with the
		// line's part number and the employee's name filled in, a non-null getIi, and no time off
		// yet.
		WorkOrderTimeCardVO card = (WorkOrderTimeCardVO) ManwoTestSupport.call(new ManwoTestSupport.Call() {
			public Object run() throws Exception {
				return new AddTimeCardsExecuter(card(wo, "WC1"), false, account).execute();
			}
		});
		assertEquals("PART01", card.getPartNumber());
		assertEquals("Emma Tester", card.getEmployeeName());
		assertTrue(card.getIi() != null);
		assertNull(card.getTimeOff());
	}

	/**
	 * An employee not on the approval list is refused by employee id, the id the approval list
	 * takes (not the user name).
	 */
	@Test
	public void refusesAnApproverNotOnTheListByEmployeeId() throws Exception {
		// The user name is TESTER, but employee id E9 is not on the approval list. The refusal's
		// parameter must be E9, which shows the check uses the employee id.
		final BB2Account account = BB2Account.getInstance(ManwoTestSupport.account().getSystem());
		account.setUserName("TESTER");
		account.setEmployeeId("E9");
		// An instruction with only an empty key is enough to reach the approver refusal.
		final WorkInstructionVO wi = new WorkInstructionVO();
		wi.setPk(new WorkInstructionPK());
		try {
			ManwoTestSupport.call(new ManwoTestSupport.Call() {
				public Object run() throws Exception {
					return new ApproveWorkInstructionExecuter(wi, account).execute();
				}
			});
			// Reached only if the approval did not throw. The catch shows that call lets a
			// BizException through to the caller.
			fail();
		} catch (BizException e) {
			assertEquals("WORK_INSTRUCTION_APPROVAL_NOT_EXIST", e.getReason().getReason());
			assertEquals("E9", e.getParameter());
		}
	}

	/**
	 * The return is read right after it is added, then approved by number. The older object is
	 * then updated with a new comment, and the stored row must keep both the comment and the
	 * approved date.
	 */
	@Test
	public void updatingAReturnToVendorKeepsTheApprovalMadeAfterItWasRead() throws Exception {
		final BB2Account account = ManwoTestSupport.account();
		final ReturnToVendorVO read = (ReturnToVendorVO) ManwoTestSupport.call(new ManwoTestSupport.Call() {
			public Object run() throws Exception {
				return new AddMReturnToVendorExecuter("V1", account).execute();
			}
		});
		ManwoTestSupport.call(new ManwoTestSupport.Call() {
			public Object run() throws Exception {
				return new ApproveMReturnToVendorExecuter(read.getReturnToVendorNumber(), account).execute();
			}
		});
		read.setRtvComments("By air");
		ReturnToVendorVO stored = (ReturnToVendorVO) ManwoTestSupport.call(new ManwoTestSupport.Call() {
			public Object run() throws Exception {
				return new UpdateMReturnToVendorExecuter(read, account).execute();
			}
		});
		assertEquals("By air", stored.getRtvComments());
		assertNotNull(stored.getApprovedDate());
	}

	/**
	 * Copies the part number, type and source and sets set id "01", the id the add assigned. The
	 * caller's wiPk keeps its empty set id.
	 */
	private static WorkInstructionPK wi(WorkInstructionPK pk) {
		WorkInstructionPK copy = new WorkInstructionPK();
		copy.setPartNumber(pk.getPartNumber());
		copy.setPartType(pk.getPartType());
		copy.setPartFrom(pk.getPartFrom());
		copy.setSetId("01");
		return copy;
	}

	/**
	 * The smallest operating instruction the add accepts here: type CHECK, staff TESTER and a due
	 * date of now.
	 */
	private static OperatingInstructionsVO oi() {
		OperatingInstructionsVO oi = new OperatingInstructionsVO();
		oi.setType("CHECK");
		oi.setStaff("TESTER");
		oi.setDueDate(new Date());
		return oi;
	}

	/**
	 * Employee e1 on line "001" and sequence "010", matching the work order line and the
	 * instruction sequence. Only the work center changes between the refused card and the accepted
	 * one.
	 */
	private static WorkOrderTimeCardVO card(String wo, String workCenter) {
		WorkOrderTimeCardVO card = new WorkOrderTimeCardVO();
		card.setEmployeeId("e1");
		card.setWorkOrderNumber(wo);
		card.setWorkOrderItemNumber("001");
		card.setWorkInsctructionSequence("010");
		card.setWorkCenter(workCenter);
		card.setStatus("RUN");
		return card;
	}
}
