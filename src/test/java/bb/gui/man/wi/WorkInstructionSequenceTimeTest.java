package bb.gui.man.wi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import bb.common.WorkInstructionSequenceVO;
import bb.login.ClientTestServer;

/**
 * A sequence's times as the sequence update pane stores them, headless, against a started server
 * and a fresh company (bbwiseqtimetest).
 */
public class WorkInstructionSequenceTimeTest {

	static { System.setProperty("java.awt.headless", "true"); }

	@Test
	public void anEnteredTimeIsStoredAsEntered() throws Exception {
		assertTrue(ClientTestServer.login("bbwiseqtimetest"));
		UpdateWorkInstructionSequencePane pane = new UpdateWorkInstructionSequencePane(null);
		WorkInstructionSequenceVO vo = new WorkInstructionSequenceVO();
		vo.setStatus("OK");
		vo.setSpecialProcess("NO");
		vo.setOutSourcing("NO");
		// setVOProperties writes back into this same vo, which the assertions then read.
		pane.setUIData(vo);
		// Hours, minutes and seconds have separate fields: 1, 30 and 59 must be stored as 1, 30
		// and 59, with no carrying or conversion.
		pane.txtEstHours.setText("1");
		pane.txtEstHoursM.setText("30");
		pane.txtEstHoursS.setText("59");
		pane.setVOProperties();
		assertEquals(1, vo.getEstHoursH());
		assertEquals(30, vo.getEstHoursM());
		assertEquals(59, vo.getEstHoursS());
	}
}
