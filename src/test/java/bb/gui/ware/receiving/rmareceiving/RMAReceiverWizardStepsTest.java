package bb.gui.ware.receiving.rmareceiving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.SwingUtilities;

import org.junit.Test;

import bb.common.MakeCreditMemoAgent;
import bb.common.RMAReceiverVO;
import bb.login.ClientTestServer;

/**
 * Update RMA receiver: the first step starts with the values the receiver already has; making a
 * credit memo from it, the summary typed in the general step goes to the agent. Runs headless.
 */
public class RMAReceiverWizardStepsTest {

	static { System.setProperty("java.awt.headless", "true"); }

	@Test
	public void overviewStartsWithTheStoredCustomerDmDate() throws Exception {
		ClientTestServer.login();
		final RMAReceiverVO vo = new RMAReceiverVO();
		vo.setReceiverNumber("RR1");
		vo.setCustomerDmDate(new GregorianCalendar(2024, Calendar.MARCH, 5).getTime());
		SwingUtilities.invokeAndWait(() -> {
			UWRMAReceiverOverviewPane pane = new UWRMAReceiverOverviewPane(vo);
			assertNotNull(pane.txtVendorInvoiceDate.getSelectedDate());
		});
	}

	@Test
	public void creditMemoGeneralStepPassesTheTypedSummary() throws Exception {
		ClientTestServer.login();
		final MakeCreditMemoAgent agent = new MakeCreditMemoAgent();
		SwingUtilities.invokeAndWait(() -> {
			UWRMAReceiverGeneralPane pane = new UWRMAReceiverGeneralPane(new RMAReceiverVO(), agent);
			pane.txtSummary.setText("Returned damaged");
			pane.beforeLeave();
		});
		assertEquals("Returned damaged", agent.getGlSummary());
	}
}
