/*
 * Drives the equipment home page headlessly against a test server. startServer logs in to the test
 * company, stores a USD currency and clears the settings cache. On the Swing event thread it then
 * builds an EquipmentHomePage and keeps the search panes of the first group of its first tab. The
 * single test uses those panes in order, as Add (0), Lookup (1) and Search (2). Each step reads
 * the equipment EQ100 that the step before it stored, so the steps only pass in this sequence.
 */
package bb.gui.man.equipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;

import bb.common.CurrencyVO;
import bb.common.EquipmentListResult;
import bb.common.EquipmentVO;
import bb.gui.base.AbstractListUI;
import bb.gui.i18n.BB2Translator;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.UpdatePane;
import bb.gui.swing.homepage.HomePageBaseSearchPane;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import bb.login.ClientTestServer;

/**
 * The equipment home page against a started server and a fresh company (bbequipmenttest), headless:
 * Add Equipment opens the general pane whose Finish stores the equipment; Lookup Equipment opens it
 * in EquipmentUI, whose print shows its run hours; the equipment search finds it.
 */
public class EquipmentHomePageTest {

	static { System.setProperty("java.awt.headless", "true"); }

	private static final String COMPANY = "bbequipmenttest";

	/**
	 * Filled once by startServer in layout order. Only HomePageBaseSearchPane components are kept,
	 * so headings in the group do not shift the indices 0, 1 and 2 that the test relies on.
	 */
	private static List<HomePageBaseSearchPane> panes = new ArrayList<HomePageBaseSearchPane>();

	@BeforeClass
	public static void startServer() throws Exception {
		// Every server action manager call below needs this session, so a failed login fails the
		// whole class here.
		assertTrue(ClientTestServer.login(COMPANY));
		// the company's currency, as the set-up wizard stores it
		CurrencyVO usd = new CurrencyVO();
		usd.setCurrency("USD");
		usd.setSymbol("USD");
		// The company's own currency, with an exchange rate of exactly 1.
		usd.setExchange(BigDecimal.ONE);
		CompanySettingServerActionManager.getInstance().addCurrency(usd);
		// Cleared after the add, so settings cached before USD existed are not reused. The general
		// pane's currency choice needs USD.
		CompanySettingServerActionManager.clearCache();
		// invokeAndWait blocks until the page is built and panes is filled, so the test sees the
		// complete list.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				for (Component c : new EquipmentHomePage().getTabPane(0).getGroupPane(0).getComponents()) {
					if (c instanceof HomePageBaseSearchPane)
						panes.add((HomePageBaseSearchPane) c);
				}
			}
		});
	}

	@AfterClass
	public static void stopServer() throws Exception {
		// clearCache is static, so this drops any settings cached for this company before another
		// test class logs in.
		CompanySettingServerActionManager.clearCache();
	}

	@Test
	public void addedEquipmentIsLookedUpPrintedAndFound() throws Exception {
		// Add Equipment: the number typed, then the general pane filled and finished
		((HomePageSingleTextFieldSearchPane) panes.get(0)).getTextField().setText("eq100");
		// For the add pane, initSearchResultUI returns the wizard's UpdatePane without showing it,
		// so its steps can be filled in directly.
		UpdatePane update = (UpdatePane) panes.get(0).initSearchResultUI();
		UWEquipmentGeneralPane general = (UWEquipmentGeneralPane) update.getUpdateSteps()[0];
		// The number typed as "eq100" reaches the general pane upper-cased.
		assertEquals("EQ100", general.txtEquipmentNumber.getText());
		general.txtCurrency.setSelectedItem("USD");
		general.txtDescription.setText("Lathe");
		general.txtTotalHrs.setText("120");
		general.txtTotalPower.setText("7.5");
		// Finish is located by its translated label. button returns null when no button matches,
		// and the doClick call then fails with a NullPointerException.
		button(update, BB2Translator.getString("WizardPane.Finish")).doClick();
		EquipmentVO stored = ManServerActionManager.getInstance().getEquipmentById("EQ100");
		assertEquals("Lathe", stored.getDescription());
		// compareTo ignores scale: 120 and 120.00 compare as 0, while BigDecimal.equals would tell
		// them apart.
		assertEquals(0, new BigDecimal("120").compareTo(stored.getCurrentRunHours()));

		// Lookup Equipment, then its print
		((HomePageSingleTextFieldSearchPane) panes.get(1)).getTextField().setText("eq100");
		EquipmentUI ui = (EquipmentUI) panes.get(1).initSearchResultUI();
		assertEquals("Lathe", ui.generalPane.txtDescription.getText());
		// The print settings pane must accept its input before the generator is taken from the UI.
		assertTrue(ui.getConcretSettingPane().checkInputAndGetData());
		EquipmentPrintGenerator generator = (EquipmentPrintGenerator) ui.getConcretGenerator();
		generator.generate(null, true);
		// ISO-8859-1 maps each byte to one char, so the page's text operators, such as "(Total
		// Hours)Tj", can be matched as plain strings.
		String page = new String(new PdfReader(generator.getBytePdf()).getPageContent(1), "ISO-8859-1");
		assertTrue(page.contains("(Total Hours)Tj"));
		// The search for 120 starts at the label's position, so the value must come after "Total
		// Hours" in the content stream; indexOf returns -1 when it is absent.
		assertTrue(page.indexOf("(120)Tj", page.indexOf("(Total Hours)Tj")) > 0);

		// Search Equipment, no dates
		EquipmentHomePageByIDSearchPane search = (EquipmentHomePageByIDSearchPane) panes.get(2);
		// Both date criteria are set to null, so no date range narrows the search.
		search.setValueAt(1, null);
		search.setValueAt(2, null);
		AbstractListUI list = (AbstractListUI) search.initSearchResultUI();
		// The company holds only EQ100, so exactly one row is expected; the first page of up to 30
		// rows is then read.
		assertEquals(1, list.getTotalCount());
		assertEquals("EQ100", ((EquipmentListResult) list.queryFromServer(0, 30).iterator().next()).getEquipmentId());
	}

	/**
	 * Searches the component tree depth-first and returns the first button in layout order whose
	 * text equals text, or null if there is none.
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
