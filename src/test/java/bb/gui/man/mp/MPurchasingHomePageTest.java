/*
 * Exercises manufacturing purchasing through the MPurchasing and MRfq home pages, headless,
 * against a test server. startServer logs in, adds USD and vendor V1, which both tests use. The
 * first test makes an MPO from the home page's add pane, completes it and an RFQ through server
 * calls, and expects the date search and the RFQ search to each find one item. The second builds
 * the MPO item pane for a new PO and intercepts its item window to capture the item that the Add
 * button prepares. panes builds a home page on the event thread, search runs a pane and checks its
 * count, and find and textField walk component trees.
 */
package bb.gui.man.mp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import bb.common.CurrencyVO;
import bb.common.CustomerVendorAddressVO;
import bb.common.PartPK;
import bb.common.PurchaseOrderItemListResult;
import bb.common.PurchaseOrderItemVO;
import bb.common.PurchaseOrderVO;
import bb.common.RequestForQuoteItemListResult;
import bb.common.RequestForQuoteVO;
import bb.common.ToolVO;
import bb.gui.base.AbstractListUI;
import bb.gui.base.AddActionPane;
import bb.gui.i18n.BB2Translator;
import bb.gui.man.mrfq.MRfqHomePage;
import bb.gui.pur.po.UWPurchaseOrderItemPane;
import bb.gui.pur.po.UpdatePurchaseOrderItemUI;
import bb.gui.server.AddressServerActionManager;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.AbstractPOSOItemAddPane;
import bb.gui.swing.homepage.HomePageAddPane;
import bb.gui.swing.homepage.HomePageBaseSearchPane;
import bb.login.ClientTestServer;

/**
 * The Manufacturing PO and Manufacturing RFQ home pages against a started server and a fresh
 * company (bbmpurchasingtest), headless: Add MPO makes a manufacturing PO for a vendor, whose item
 * the PO search by date then finds; the RFQ search by tool finds the item of a manufacturing RFQ.
 * The item pane of an MPO adds a tool of the tool room.
 */
public class MPurchasingHomePageTest {

	static { System.setProperty("java.awt.headless", "true"); }

	private static final String COMPANY = "bbmpurchasingtest";

	@BeforeClass
	public static void startServer() throws Exception {
		assertTrue(ClientTestServer.login(COMPANY));
		CurrencyVO usd = new CurrencyVO();
		usd.setCurrency("USD");
		usd.setSymbol("USD");
		usd.setExchange(BigDecimal.ONE);
		CompanySettingServerActionManager.getInstance().addCurrency(usd);
		// Cleared so that later reads fetch the currency list with USD in it.
		CompanySettingServerActionManager.clearCache();
		CustomerVendorAddressVO vendor = new CustomerVendorAddressVO();
		vendor.setId("V1");
		vendor.setName("V1");
		vendor.setCurrency("USD");
		// V1 is the vendor typed as "v1" in the add pane and named by addPurchaseOrder and
		// addRequestForQuote.
		AddressServerActionManager.getInstance().addCustomerVendorAddress(vendor);
	}

	@AfterClass
	public static void stopServer() throws Exception {
		// Static cache cleared so another test class does not read this company's cached settings.
		CompanySettingServerActionManager.clearCache();
	}

	@Test
	public void manufacturingOrderAndRequestItemsAreFound() throws Exception {
		List<HomePageBaseSearchPane> panes = panes(MPurchasingHomePage.class);
		// Add MPO: the vendor typed, Add
		AddActionPane add = ((HomePageAddPane) panes.get(0)).getAddActionPane();
		// The first text field found depth-first in the add pane is the vendor box.
		textField(add).setText("v1");
		assertTrue(add.add());
		// Takes the first PO listed. An MPO number is expected to start with "MP", and the number
		// itself serves as the failure message.
		String mpo = ManServerActionManager.getInstance().findAllPurchaseOrders(0, 10).iterator().next().getPoNumber();
		assertTrue(mpo, mpo.startsWith("MP"));
		// its update window: ship and bill to, a tool item added as its item pane adds it, Finish
		PurchaseOrderVO po = ManServerActionManager.getInstance().getPurchaseOrderByPoNumber(mpo);
		// The update window's steps are done through the server. Ship-to and bill-to are both V1,
		// then a tool item is built by the call the item pane uses.
		po.setShipToId("V1");
		po.setBillToId("V1");
		// Item line "001", part NA of type P/A, quantity 2.
		po.getPurchaseOrderItem().add(ManServerActionManager.getInstance().initPurchaseOrderItemForTool(mpo, "001",
				new PartPK("NA", "P/A"), new BigDecimal("2")));
		ManServerActionManager.getInstance().updatePurchaseOrder(po);

		MPurchasingHomePageByDateSearchPane byDate = (MPurchasingHomePageByDateSearchPane) panes.get(1);
		// Criterion 7 is set to the status NOT APPROVED, which the new, unapproved MPO has.
		byDate.setValueAt(7, "NOT APPROVED");
		List rows = search(byDate);
		assertEquals(1, rows.size());
		assertEquals(mpo, ((PurchaseOrderItemListResult) rows.get(0)).getPoNumber());

		// A manufacturing RFQ for V1 gets one tool item and is stored. It is then searched on the
		// first pane of the MRfq page with that pane's default criteria.
		RequestForQuoteVO rfq = ManServerActionManager.getInstance().addRequestForQuote("V1");
		rfq.getRequestForQuoteItem().add(ManServerActionManager.getInstance().initRequestForQuoteItemForTool(
				rfq.getRequestForQuoteNumber(), "001", new PartPK("NA", "P/A"), new BigDecimal("2"), "en_US"));
		ManServerActionManager.getInstance().updateRequestForQuote(rfq);
		rows = search(panes(MRfqHomePage.class).get(0));
		assertEquals(1, rows.size());
		assertEquals(rfq.getRequestForQuoteNumber(), ((RequestForQuoteItemListResult) rows.get(0)).getRfqNumber());
	}

	@Test
	public void anMpoItemIsAToolOfTheToolRoom() throws Exception {
		ToolVO tool = new ToolVO();
		tool.setPk(new PartPK("T-100", "P/A"));
		tool.setDescription("Cutting tool");
		ManServerActionManager.getInstance().addTool(tool);
		PurchaseOrderVO po = ManServerActionManager.getInstance().getPurchaseOrderByPoNumber(
				ManServerActionManager.getInstance().addPurchaseOrder("V1").getPurchaseOrderNumber());
		// the MPO's item pane: T-100 and 5 typed in its Add Part box, Add
		final PurchaseOrderItemVO[] added = new PurchaseOrderItemVO[1];
		// The override records the item the pane built and throws instead of building the item
		// window, so the test needs no window to see the item.
		UWPurchaseOrderItemPane items = new UWPurchaseOrderItemPane(po, false) {
			protected UpdatePurchaseOrderItemUI getUpdatePurchaseOrderItemUI(PurchaseOrderItemVO item, String currency,
					UWPurchaseOrderItemPane itemPane, boolean isAdd, boolean isPO) {
				added[0] = item;
				throw new IllegalStateException("item window not shown here");
			}
		};
		AbstractPOSOItemAddPane add = find(items, AbstractPOSOItemAddPane.class);
		// The add pane's text fields in depth-first order: index 0 is the part box and index 1 the
		// quantity.
		List<JTextField> fields = find(add, JTextField.class, new ArrayList<JTextField>());
		fields.get(0).setText("T-100");
		fields.get(1).setText("5");
		try {
			// The Add button is chosen by its tooltip, the translated AddButton.Add; get() throws
			// when no button has that tooltip.
			find(add, AbstractButton.class, new ArrayList<AbstractButton>()).stream()
					.filter(b -> BB2Translator.getString("AddButton.Add").equals(b.getToolTipText())).findFirst().get().doClick();
		} catch (java.awt.HeadlessException shown) {
			// a message the pane shows (none can be shown here)
		}
		// The item's part number and its source together show that the tool came from the tool
		// room.
		assertEquals("T-100 TOOL ROOM", added[0].getPartNumber() + " " + added[0].getPartFrom());
	}

	/** The search panes of a new home page of the class, in their order. */
	private static List<HomePageBaseSearchPane> panes(final Class<? extends bb.gui.base.BaseHomePage> page) throws Exception {
		final List<HomePageBaseSearchPane> panes = new ArrayList<HomePageBaseSearchPane>();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					// Needs a no-argument constructor, and only the first group of the first tab
					// is scanned.
					for (Component c : page.getDeclaredConstructor().newInstance().getTabPane(0).getGroupPane(0).getComponents()) {
						if (c instanceof HomePageBaseSearchPane)
							panes.add((HomePageBaseSearchPane) c);
					}
				} catch (Exception e) {
					// Checked reflection failures are wrapped, and invokeAndWait then reports them
					// as an InvocationTargetException.
					throw new RuntimeException(e);
				}
			}
		});
		return panes;
	}

	private static List search(HomePageBaseSearchPane pane) throws Exception {
		// Unlike panes, this builds the result UI on the calling thread.
		AbstractListUI ui = (AbstractListUI) pane.initSearchResultUI();
		List rows = new ArrayList(ui.queryFromServer(0, 30));
		// The first page holds at most 30 rows, so a total above 30 would fail this check.
		assertEquals(ui.getTotalCount(), rows.size());
		return rows;
	}

	private static <T> T find(Container container, Class<T> type) {
		// The first match; get(0) throws when there is none.
		return find(container, type, new ArrayList<T>()).get(0);
	}

	/**
	 * Pre-order and depth-first. A matching container is added and its children are searched too.
	 */
	private static <T> List<T> find(Container container, Class<T> type, List<T> found) {
		for (Component c : container.getComponents()) {
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Container)
				find((Container) c, type, found);
		}
		return found;
	}

	private static JTextField textField(Container container) {
		for (Component c : container.getComponents()) {
			if (c instanceof JTextField)
				return (JTextField) c;
			// Returns the first text field depth-first; a subtree that has one is searched a
			// second time to return it.
			if (c instanceof Container && textField((Container) c) != null)
				return textField((Container) c);
		}
		return null;
	}
}
