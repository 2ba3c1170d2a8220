package bb.gui.pur.rfq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.math.BigDecimal;

import javax.swing.AbstractButton;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import bb.common.BIZReason;
import bb.common.CompanyVO;
import bb.common.CurrencyVO;
import bb.common.CustomerVendorAddressVO;
import bb.common.QuoteItemPK;
import bb.common.QuoteItemVO;
import bb.common.QuoteVO;
import bb.common.RequestForQuoteVO;
import bb.gui.ServerActionException;
import bb.gui.i18n.BB2Translator;
import bb.gui.server.AddressServerActionManager;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.ExceptionWorker;
import bb.gui.swing.UpdatePane;
import bb.login.ClientTestServer;

/**
 * A request for quote made from a reviewed quote of two lines (bbrfqtest, over the client's wire to
 * a started server) is NOT APPROVED, so no purchase order is made from it; its window updates it
 * and approves it from its status, and Add PO From RFQ then makes a purchase order of both lines.
 * Runs headless: the update window's Finish saves, then cannot show the new tab.
 */
public class RfqUpdateApproveToPOTest {

	static { System.setProperty("java.awt.headless", "true"); }

	/**
	 * Each test class has its own company, so the items and orders counted below come only from
	 * this class.
	 */
	private static final String COMPANY = "bbrfqtest";

	@BeforeClass
	public static void startServerAndLogin() throws Exception {
		assertTrue(ClientTestServer.login(COMPANY));
		CompanySettingServerActionManager.clearCache();
		CurrencyVO usd = new CurrencyVO();
		usd.setCurrency("USD");
		usd.setSymbol("USD");
		usd.setExchange(BigDecimal.ONE);
		// The addresses below use USD, so the currency is stored and made the company's own before
		// any document is added.
		CompanySettingServerActionManager.getInstance().addCurrency(usd);
		CompanyVO co = CompanySettingServerActionManager.getInstance().getCompanySettings();
		co.setCurrency("USD");
		CompanySettingServerActionManager.getInstance().updateCompanySettings(co);
		CompanySettingServerActionManager.clearCache();
	}

	@AfterClass
	public static void stopServer() throws Exception {
		CompanySettingServerActionManager.clearCache();
	}

	@Test
	public void updatedAndApprovedRfqMakesAPurchaseOrderOfBothLines() throws Exception {
		for (String id : new String[] { "C1", "V1" }) {
			CustomerVendorAddressVO address = new CustomerVendorAddressVO();
			address.setId(id);
			address.setName(id);
			address.setCurrency("USD");
			AddressServerActionManager.getInstance().addCustomerVendorAddress(address);
		}
		QuoteVO quote = new QuoteVO();
		quote.setCustomerId("C1");
		quote = SalesServerActionManager.getInstance().addQuote(quote);
		for (int i = 1; i <= 2; i++) {
			QuoteItemVO item = new QuoteItemVO();
			// numbered as the quote's item window numbers them
			item.setPk(new QuoteItemPK());
			item.getPk().setQuoteNumber(quote.getQuoteNumber());
			// Items 001 and 002, quantities 1 and 2, at 10 per unit.
			item.getPk().setQuoteItemNumber("00" + i);
			item.setPartNumber("NA");
			item.setQuoteQuantity(new BigDecimal(i));
			item.setPricePerUnit(BigDecimal.TEN);
			quote.getQuoteItems().add(item);
		}
		SalesServerActionManager.getInstance().updateQuote(quote);
		SalesServerActionManager.getInstance().reviewQuote(quote.getQuoteNumber());
		// Quote > Copy to RFQ (RfqAddPane)
		RequestForQuoteVO rfq = PurchasingServerActionManager.getInstance().addRfqFromQuote("V1", quote.getQuoteNumber());
		String number = rfq.getRequestForQuoteNumber();
		assertEquals(2, rfq.getRequestForQuoteItem().size());
		// Before approval the purchase order must be refused with
		// NOT_APPROVED_OBJECT_ONLY_ALLOW_UPDATE; a refusal for any other reason also fails the
		// test.
		try {
			PurchasingServerActionManager.getInstance().addPurchaseOrderFromRequestForQuote(number, "V1");
			fail("a purchase order was made from a request for quote not approved");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.NOT_APPROVED_OBJECT_ONLY_ALLOW_UPDATE, new ExceptionWorker(e).getBB2Reason());
		}

		RfqUI ui = new RfqUI();
		ui.setVO(rfq);
		// Update: the header step, then Finish
		UpdatePane update = (UpdatePane) ui.getUpdateUI();
		// Step 0 is the header step; this cast fails if the update window's step order changes.
		UWRfqGeneralPane general = (UWRfqGeneralPane) update.getUpdateSteps()[0];
		general.txtContact.setText("Jane Doe");
		general.txtShipVia.setText("UPS");
		// Finish is found by its translated label; if no button has that text, button returns null
		// and this line throws NullPointerException.
		button(update, BB2Translator.getString("WizardPane.Finish")).doClick();
		// Read back from the server, so the asserts check what was stored and not the window's
		// copy.
		rfq = PurchasingServerActionManager.getInstance().getRequestForQuoteByRfqNumber(number);
		assertEquals("Jane Doe", rfq.getContact());
		assertEquals("UPS", rfq.getShipVia());
		assertEquals(2, rfq.getRequestForQuoteItem().size());

		// Approve, the link beside the status
		ui.setVO(rfq);
		// The window was given the stored request just before, so the status link acts on the
		// saved copy; once approved, the status must read OPEN.
		button(ui.txtStatus, BB2Translator.getString("StatusPane.Approve")).doClick();
		assertEquals("OPEN", PurchasingServerActionManager.getInstance().getRequestForQuoteStatus(number));

		// Purchase Orders > Add PO From RFQ (PurchaseOrderAddPane)
		String po = PurchasingServerActionManager.getInstance().addPurchaseOrderFromRequestForQuote(number, "V1");
		assertEquals(2, PurchasingServerActionManager.getInstance().getPurchaseOrderByPoNumber(po).getPurchaseOrderItem().size());
		// Making the order moves the request from OPEN to CLOSED.
		assertEquals("CLOSED", PurchasingServerActionManager.getInstance().getRequestForQuoteStatus(number));
	}

	/**
	 * Depth-first search of the component tree for the first button whose text matches exactly;
	 * returns null when none does.
	 */
	private static AbstractButton button(Container container, String text) {
		for (Component c : container.getComponents()) {
			if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))
				return (AbstractButton) c;
			if (c instanceof Container) {
				AbstractButton found = button((Container) c, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
