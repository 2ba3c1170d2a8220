/*
 * Logs into one company once and stores vendor V1. Each test builds a wizard step pane on the
 * event thread from a ReceiverVO. One checks that the vendor invoice total starts from the vendor
 * total; the other clears the date, leaves the step, and checks the receiver's date is unchanged.
 */
package bb.gui.ware.receiving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import bb.common.CustomerVendorAddressVO;
import bb.common.ReceiverVO;
import bb.gui.server.AddressServerActionManager;
import bb.login.ClientTestServer;

/**
 * The first steps of the receiver wizards (update receiver, make payable) keep the values the
 * receiver already has. Runs headless.
 */
public class ReceiverWizardStepsTest {

	static { System.setProperty("java.awt.headless", "true"); }

	/**
	 * assertEquals on Date compares the exact instant, so the stored time of day must survive, not
	 * only the day.
	 */
	private static final Date STORED = new GregorianCalendar(2024, Calendar.MARCH, 5, 14, 5, 30).getTime();

	@BeforeClass
	public static void login() throws Exception {
		ClientTestServer.login("bbreceiverwizard");
		CustomerVendorAddressVO vendor = new CustomerVendorAddressVO();
		vendor.setId("V1");
		vendor.setName("Vendor 1");
		vendor.setCurrency("USD");
		// V1 is stored so that receiver R2's vendor id names an existing vendor.
		AddressServerActionManager.getInstance().addVendor(vendor);
	}

	private static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	@Test
	public void makePayableStartsWithTheStoredVendorInvoiceTotal() throws Exception {
		final ReceiverVO vo = new ReceiverVO();
		vo.setReceiverNumber("R1");
		// The vendor total 98.50 differs from the grand total 100.00, so the assertion shows which
		// one filled the field.
		vo.setVendorTotal(new BigDecimal("98.50"));
		vo.setGrantTotal(new BigDecimal("100.00"));
		onEdt(() -> {
			UWMakePayableOverviewPane pane = new UWMakePayableOverviewPane(vo, null, false, false);
			// compareTo ignores scale, so 98.5 and 98.50 count as equal.
			assertEquals(0, new BigDecimal("98.50").compareTo(pane.txtVendorInvoiceTotal.getTextNumberZero()));
		});
	}

	@Test
	public void updateReceiverWithAClearedDateKeepsTheStoredDate() throws Exception {
		final ReceiverVO vo = new ReceiverVO();
		vo.setReceiverNumber("R2");
		vo.setVendorId("V1");
		vo.setStatus("RECEIVED");
		vo.setDateReceived(STORED);
		onEdt(() -> {
			UWReceiverOverviewPane pane = new UWReceiverOverviewPane(vo);
			// A null selected date is a cleared box; beforeLeave must still allow leaving the
			// step.
			pane.txtDate.setSelectedDate(null);
			assertTrue(pane.beforeLeave());
		});
		assertEquals(STORED, vo.getDateReceived());
	}
}
