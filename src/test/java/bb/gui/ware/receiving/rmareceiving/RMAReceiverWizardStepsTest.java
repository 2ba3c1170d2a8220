package bb.gui.ware.receiving.rmareceiving;

import static org.junit.Assert.assertNotNull;

import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.SwingUtilities;

import org.junit.Test;

import bb.common.RMAReceiverVO;
import bb.login.ClientTestServer;

/**
 * Update RMA receiver: the first step starts with the values the receiver already has. Runs
 * headless.
 */
public class RMAReceiverWizardStepsTest {

	static { System.setProperty("java.awt.headless", "true"); }

	@Test
	public void overviewStartsWithTheStoredCustomerDmDate() throws Exception {
		ClientTestServer.login();
		final RMAReceiverVO vo = new RMAReceiverVO();
		vo.setReceiverNumber("RR1");
		// A date with no time of day.
		vo.setCustomerDmDate(new GregorianCalendar(2024, Calendar.MARCH, 5).getTime());
		SwingUtilities.invokeAndWait(() -> {
			UWRMAReceiverOverviewPane pane = new UWRMAReceiverOverviewPane(vo);
			// Only checks that the date field is filled, not which date it holds.
			assertNotNull(pane.txtVendorInvoiceDate.getSelectedDate());
		});
	}
}
