/*
 * Runs in one test against a test server: it logs in, makes E001 a full-time employee tied to the
 * admin user, and puts E001 on the work instruction approval list. It then adds part P100 and its
 * work instruction, opens WorkInstructionUI on the part's default instruction, clicks the buttons
 * inside the status field, and reads the instruction back to check its status and approver.
 */
package bb.gui.man.wi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;

import org.junit.Test;

import bb.common.BB2Part;
import bb.common.Constant;
import bb.common.EmployeeCardVO;
import bb.common.PartPK;
import bb.common.PartVO;
import bb.common.WorkInstructionPK;
import bb.common.WorkInstructionVO;
import bb.gui.server.EngServerActionManager;
import bb.gui.server.HRServerActionManager;
import bb.gui.server.ManServerActionManager;
import bb.login.ClientTestServer;

/**
 * A work instruction's window approves it from its status's Approve link, for admin standing for
 * employee E001 on the work instruction approval list, and records the approver. Against a started
 * server and a fresh company (bbwiapprovetest), headless.
 */
public class WorkInstructionApproveTest {

	static { System.setProperty("java.awt.headless", "true"); }

	@Test
	public void theStatusLinkApprovesTheWorkInstruction() throws Exception {
		assertTrue(ClientTestServer.login("bbwiapprovetest"));
		EmployeeCardVO card = new EmployeeCardVO();
		card.setId("E001");
		card.setLastName("Smith");
		card.setStatus(Constant.EmployeeStatus.FULLTIME);
		// Ties E001 to the logged-in admin user.
		card.setUserName("admin");
		HRServerActionManager.getInstance().updateTemporaryEmployee(card);
		ManServerActionManager.getInstance().addWorkInstructionApproval("E001");
		PartVO part = new PartVO();
		part.setPk(new PartPK("P100", "P/A"));
		part.setDescription("Bracket");
		EngServerActionManager.getInstance().addPart(part);
		WorkInstructionPK pk = new WorkInstructionPK();
		pk.setPartNumber("P100");
		pk.setPartType("P/A");
		pk.setPartFrom("INVENTORY");
		pk.setSetId("");
		ManServerActionManager.getInstance().addWorkInstruction(pk);
		// The same part key as the work instruction, used to fetch the part's default instruction.
		BB2Part bb2Part = new BB2Part("P100", "P/A", "INVENTORY");

		WorkInstructionUI ui = new WorkInstructionUI();
		ui.setVO(ManServerActionManager.getInstance().getDefaultWorkInstructionByPartPk(bb2Part));
		// Clicks each button that is a direct child of the status field; the Approve link is among
		// them.
		for (Component c : ((Container) ui.txtStatus).getComponents())
			if (c instanceof AbstractButton)
				((AbstractButton) c).doClick();
		WorkInstructionVO approved = ManServerActionManager.getInstance().getDefaultWorkInstructionByPartPk(bb2Part);
		assertEquals("APPROVED", approved.getStatus());
		// Trimming first means a blank approver fails the check.
		assertTrue(approved.getApprovedBy().trim().length() > 0);
	}
}
