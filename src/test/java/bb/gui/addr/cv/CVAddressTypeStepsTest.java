package bb.gui.addr.cv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import bb.common.CustomerVendorAddressVO;
import bb.login.ClientTestServer;

/**
 * The customer and vendor steps of the address update wizard, against a started server and a
 * fresh company (headless): leaving a step keeps the stored customer or vendor type, also one that
 * is not among the types set up.
 */
public class CVAddressTypeStepsTest {

	static { System.setProperty("java.awt.headless", "true"); }

	@BeforeClass
	public static void login() throws Exception {
		assertTrue(ClientTestServer.login());
	}

	private static CustomerVendorAddressVO address() {
		CustomerVendorAddressVO vo = new CustomerVendorAddressVO();
		vo.setId("CV1");
		// The same flag for both sides, so both steps can be checked against one stored value.
		vo.setCustomerFlag("LOCAL");
		vo.setVendorFlag("LOCAL");
		// Every numeric field has a value, so only the type is at issue when a step is left.
		vo.setCustomerCreditLimit(BigDecimal.ZERO);
		vo.setCustomerDiscount(BigDecimal.ZERO);
		vo.setCustomerTaxRate(BigDecimal.ZERO);
		vo.setVendorCreditLimit(BigDecimal.ZERO);
		vo.setVendorDiscount(BigDecimal.ZERO);
		vo.setVendorTaxRate(BigDecimal.ZERO);
		vo.setDutyFree(false);
		return vo;
	}

	@Test
	public void leavingTheVendorStepKeepsTheVendorType() throws Exception {
		final CustomerVendorAddressVO vo = address();
		final boolean[] left = new boolean[1];
		// Built and left on the event thread. True means the step lets the wizard move on.
		SwingUtilities.invokeAndWait(() -> left[0] = new UWCVAddressVendorInfoPane(vo, false).beforeLeave());
		assertTrue(left[0]);
		// The stored type must be unchanged after the step writes its fields back.
		assertEquals("LOCAL", vo.getVendorFlag());
	}

	@Test
	public void leavingTheCustomerStepKeepsTheCustomerType() throws Exception {
		final CustomerVendorAddressVO vo = address();
		final boolean[] left = new boolean[1];
		SwingUtilities.invokeAndWait(() -> left[0] = new UWCVAddressCustomerInfoPane(vo).beforeLeave());
		assertTrue(left[0]);
		assertEquals("LOCAL", vo.getCustomerFlag());
	}
}
