package bb.biz.eng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Collection;
import java.util.Date;

import org.junit.Test;

import bb.access.bean.EngineeringAccessBean;
import bb.access.dao.PartDao;
import bb.biz.eng.executer.AddEcnApproveExecuter;
import bb.biz.eng.executer.AddEcnExecuter;
import bb.biz.eng.executer.AddEcrExecuter;
import bb.biz.eng.executer.ApproveECRExecuter;
import bb.biz.eng.executer.ApproveECNExecuter;
import bb.biz.eng.executer.CopyEcrToEcnExecuter;
import bb.biz.eng.executer.UpdateEcnExecuter;
import bb.biz.eng.executer.UpdateEcrExecuter;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.BizException;
import bb.common.EngineeringChangeRequestVO;
import bb.common.EngineeringChangeVO;
import bb.common.PartPK;
import bb.common2.BB2Account;

/**
 * A change request is raised on a part and edited; a change notice on the part is found by part
 * from the first of the month to today, waits for an approver, is approved and closed, which gives
 * the part its new revision. A second open notice (also by Copy To ECN), moving an unapproved
 * notice on and approving without being an approver are refused.
 */
public class EngineeringChangeLifeTest {

	@Test
	public void raisesApprovesAndClosesChanges() throws Exception {
		final BB2Account account = EngTestSupport.account();
		// The part is stored in upper case, while the request below names it in lower case.
		EngTestSupport.addPart("EC-PART");

		final EngineeringChangeRequestVO ecr = (EngineeringChangeRequestVO) EngTestSupport.call(() -> {
			EngineeringChangeRequestVO vo = new EngineeringChangeRequestVO();
			vo.setPartNumber("ec-part");
			vo.setPartType("");
			// A lower-case number and an empty type still find the part; the request comes back as
			// EC-PART.
			return new AddEcrExecuter(vo, false, account).execute();
		});
		assertEquals("EC-PART", ecr.getPartNumber());
		assertEquals("NOT APPROVED", ecr.getStatus());
		ecr.setDispositionOfChange("Use the new bracket");
		EngineeringChangeRequestVO edited = (EngineeringChangeRequestVO) EngTestSupport.call(
				() -> new UpdateEcrExecuter(ecr, account).execute());
		assertEquals("Use the new bracket", edited.getDispositionOfChange());

		final BB2Part part = new BB2Part("EC-PART", "P/A", "INVENTORY");
		final EngineeringChangeVO ecn = (EngineeringChangeVO) EngTestSupport.call(() -> new AddEcnExecuter(part, account).execute());
		// EC and four digits, as set in EngTestSupport. This expects to be the first notice in the
		// shared database.
		assertEquals("EC0001", ecn.getEngineeringChangeNumber());
		assertEquals("A", ecn.getOldRev());
		// Search ECN by part with the home page's default dates: the first of the month to today.
		final Date today = BB2Util.getDateWithMinTime(new Date());
		// Exactly one notice on EC-PART is expected within the month so far.
		assertEquals(1, ((Collection) EngTestSupport.call(() -> new EngineeringAccessBean(account).findEcnByConditions("",
				"EC-PART", "ALL", "", "", "", "ALL", "en", "", "", "", "CREATE DATE", BB2Util.getMonthFirstDate(today), today,
				0, 20))).size());
		// A notice on the part is still open, so a second one is refused.
		assertEquals("ENGINEERING_CHANGE_NOTICE_NOT_CLOSED_EXIST_FOR_THIS_PART",
				EngTestSupport.refusal(() -> new AddEcnExecuter(part, account).execute()));
		// Copy To ECN of the approved request is refused too, naming the part as the message shows it.
		EngTestSupport.call(() -> new EngineeringAccessBean(account).addECRControl("E1"));
		EngTestSupport.call(() -> new ApproveECRExecuter(ecr.getEngineeringChangeRequestNumber(), account).execute());
		try {
			EngTestSupport.call(() -> new CopyEcrToEcnExecuter(ecr.getEngineeringChangeRequestNumber(), account).execute());
			fail("copied to a second open ECN");
		} catch (BizException e) {
			// The parameter names the part as number, a dot, then type.
			assertEquals("EC-PART.P/A", e.getParameter().toString());
		}
		ecn.setStatus("OPEN");
		// The notice is not yet approved, so it may only be updated, not moved to OPEN.
		assertEquals("NOT_APPROVED_OBJECT_ONLY_ALLOW_UPDATE", EngTestSupport.refusal(() -> new UpdateEcnExecuter(ecn, account).execute()));
		// No notice approver exists yet.
		assertEquals("ECN_APPROVAL_NOT_EXIST", EngTestSupport.refusal(() -> new ApproveECNExecuter("EC0001", account).execute()));

		// The account stands for E1, so it becomes an approver.
		EngTestSupport.call(() -> new AddEcnApproveExecuter("E1", account).execute());
		final EngineeringChangeVO approved = (EngineeringChangeVO) EngTestSupport.call(
				() -> new ApproveECNExecuter("EC0001", account).execute());
		assertEquals("OPEN", approved.getStatus());
		approved.setNewRev("B");
		approved.setStatus("CLOSED");
		EngTestSupport.call(() -> new UpdateEcnExecuter(approved, account).execute());
		// Closing the notice with new revision B gives the part that revision.
		assertEquals("B", new PartDao(account).getPartPoByPk(new PartPK("EC-PART", "P/A")).getRevision());
	}
}
