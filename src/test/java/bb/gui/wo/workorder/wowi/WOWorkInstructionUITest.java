/*
 * Logs in under company bbwowiuitest and builds, in memory, a work instruction for item 001 of
 * W260001 with two sequences, 010 and 020. The same object is handed to one WOWorkInstructionUI
 * twice. After the second setVO, the item pane must hold exactly two components, one per sequence,
 * so showing the instruction again replaces its panes instead of adding to them.
 */
package bb.gui.wo.workorder.wowi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import bb.common.WorkOrderWorkInstructionPK;
import bb.common.WorkOrderWorkInstructionSequencePK;
import bb.common.WorkOrderWorkInstructionSequenceVO;
import bb.common.WorkOrderWorkInstructionVO;
import bb.login.ClientTestServer;

/**
 * A work order item's work instruction window, headless, against a started server and a fresh
 * company (bbwowiuitest): shown again, as its refresh does, it holds each sequence once.
 */
public class WOWorkInstructionUITest {

	static { System.setProperty("java.awt.headless", "true"); }

	@Test
	public void aSecondShowingKeepsOnePanePerSequence() throws Exception {
		assertTrue(ClientTestServer.login("bbwowiuitest"));
		WorkOrderWorkInstructionVO vo = new WorkOrderWorkInstructionVO();
		WorkOrderWorkInstructionPK pk = new WorkOrderWorkInstructionPK();
		pk.setWorkOrderNumber("W260001");
		pk.setWorkOrderItemNumber("001");
		vo.setPk(pk);
		vo.setPartNumber("P100");
		vo.setPartType("P/A");
		vo.setPartFrom("INVENTORY");
		// Two sequences with different keys; the order in which the pane lays them out is not
		// checked.
		Set<WorkOrderWorkInstructionSequenceVO> sequences = new HashSet<WorkOrderWorkInstructionSequenceVO>();
		for (String number : new String[] { "010", "020" }) {
			WorkOrderWorkInstructionSequenceVO seq = new WorkOrderWorkInstructionSequenceVO();
			// Each sequence key repeats the order and item numbers of the instruction's own key.
			seq.setPk(new WorkOrderWorkInstructionSequencePK("W260001", "001", number));
			sequences.add(seq);
		}
		vo.setSequences(sequences);

		WOWorkInstructionUI ui = new WOWorkInstructionUI();
		ui.setVO(vo);
		// The second call acts as a refresh; if the panes from the first call were kept, the count
		// would be 4 instead of 2.
		ui.setVO(vo);
		assertEquals(2, ui.itemPane.getComponentCount());
	}
}
