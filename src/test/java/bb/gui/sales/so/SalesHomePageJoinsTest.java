/*
 * Drives sales home page jobs end to end in one company without a display. startServer stores the
 * USD currency, the customer ACME and the part W100, then builds the sales order and quote home
 * pages once on the event thread. Each test finds its form inside those pages by walking the
 * component tree. Private fields and methods of the forms are reached by reflection to type into
 * them and to feed a spreadsheet where the file chooser would. Where the code would show a dialog,
 * headless mode throws HeadlessException, which several tests catch as the sign that a message or
 * confirm was reached.
 */
package bb.gui.sales.so;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.HeadlessException;
import java.awt.Container;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import bb.common.BB2Util;
import bb.common.CompanyVO;
import bb.common.ContractPriceVO;
import bb.common.CurrencyVO;
import bb.common.CustomerVendorAddressVO;
import bb.common.PartPK;
import bb.common.PartVO;
import bb.common.QOExchange;
import bb.common.QuoteItemVO;
import bb.common.QuoteVO;
import bb.common.ReturnMaterialAuthorizationVO;
import bb.common.SalesInfoCenterResult;
import bb.common.SalesOrderItemVO;
import bb.common.SalesOrderVO;
import bb.gui.base.AbstractListUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.manage.ManagementHomePageSalesPane;
import bb.gui.manage.SOInfoCenterPrintGenerator;
import bb.gui.print.TemplateGenerator;
import bb.gui.sales.SalesUtil;
import bb.gui.sales.ccp.ContractPriceAddPane;
import bb.gui.sales.ccp.ContractPriceUI;
import bb.gui.sales.quote.QuoteHomePage;
import bb.gui.sales.quote.QuoteUI;
import bb.gui.sales.quote.QuoteOrderCreateByVGPane;
import bb.gui.sales.quote.QuoteOrderHomePageAddSOFromFilePane;
import bb.gui.sales.rma.RmaAddPane;
import bb.gui.sales.rma.RmaHomePageByDateSearchPane;
import bb.gui.server.AddressServerActionManager;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.EngServerActionManager;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.UpdatePane;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.homepage.HomePageAddPane;
import bb.login.ClientTestServer;

/**
 * The sales jobs joined to the quote and sales order home pages, against a started server and a
 * fresh company (bbsalesjoinstest), run as the user runs them (headless, nothing shown): a contract
 * price added from the Control tab and printed from its detail window; an RMA added for a customer,
 * whose update window then leaves its step, found by Search RMA by Date in every status; a quote made from an Excel sheet; the Info Center's
 * summary printed.
 */
public class SalesHomePageJoinsTest {

	static { System.setProperty("java.awt.headless", "true"); }

	private static final String COMPANY = "bbsalesjoinstest";

	private static SalesOrderHomePage soPage;

	private static QuoteHomePage quotePage;

	@BeforeClass
	public static void startServer() throws Exception {
		assertTrue(ClientTestServer.login(COMPANY));
		// The cache is cleared before and after the settings change, so getCompanySettings reads
		// the stored settings and later reads see USD.
		CompanySettingServerActionManager.clearCache();
		CurrencyVO usd = new CurrencyVO();
		usd.setCurrency("USD");
		// USD is stored first, then set as the company currency; the customer ACME uses it too.
		CompanySettingServerActionManager.getInstance().addCurrency(usd);
		CompanyVO co = CompanySettingServerActionManager.getInstance().getCompanySettings();
		co.setCurrency("USD");
		CompanySettingServerActionManager.getInstance().updateCompanySettings(co);
		CompanySettingServerActionManager.clearCache();
		CustomerVendorAddressVO address = new CustomerVendorAddressVO();
		address.setId("ACME");
		address.setName("Acme Trading");
		address.setCurrency("USD");
		AddressServerActionManager.getInstance().addCustomerVendorAddress(address);
		PartVO part = new PartVO();
		part.setPk(new PartPK("W100", "P/A"));
		part.setDescription("Widget");
		EngServerActionManager.getInstance().addPart(part);
		// Both pages are built on the event thread and kept in static fields, so every test reads
		// its forms out of the same two pages and shares their state.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				soPage = new SalesOrderHomePage();
				quotePage = new QuoteHomePage();
			}
		});
	}

	@AfterClass
	public static void stopServer() throws Exception {
		CompanySettingServerActionManager.clearCache();
	}

	/** The components of the given class under the container, in order. */
	private static <T> List<T> find(Container container, Class<T> type) {
		// Depth first, a parent before its children; a matching container is added and then also
		// searched, so matches nested in it follow it in the list.
		List<T> found = new ArrayList<T>();
		for (Component c : container.getComponents()) {
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(find((Container) c, type));
		}
		return found;
	}

	/** The add form of the home page's add pane of the given title. */
	private static AddActionPane addForm(Container page, String title) {
		// Returns the first add pane whose title matches, or null when none does.
		for (HomePageAddPane pane : find(page, HomePageAddPane.class)) {
			if (title.equals(pane.getAddUiTitle()))
				return pane.getAddActionPane();
		}
		return null;
	}

	private static Object field(Object o, String name) throws Exception {
		// getDeclaredField looks only at the runtime class itself, not its superclasses, so the
		// named field must be declared there.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	@Test
	public void contractPriceAddedFromTheControlTabPrints() throws Exception {
		AddActionPane form = addForm(soPage, ContractPriceAddPane.ADD_TITLE);
		((JTextField) field(form, "txtContractName")).setText("Key accounts");
		assertTrue(form.add());
		// Reads the first ten contracts; the company is fresh, so exactly one is expected.
		Collection<ContractPriceVO> contracts = SalesServerActionManager.getInstance().findAllContracts(0, 10);
		assertEquals(1, contracts.size());
		ContractPriceVO contract = contracts.iterator().next();
		assertEquals("Key accounts", contract.getContractName());
		// the update window of the contract opens after the add
		assertTrue(form.getFollowingUI() instanceof UpdatePane);

		ContractPriceUI ui = new ContractPriceUI();
		ui.setVO(contract);
		// the print window's Generate: the setting pane reads the contract, then the generator
		assertTrue(ui.getConcretSettingPane().checkInputAndGetData());
		// The generator is taken after the setting pane has read its data; generate(ui, true) must
		// leave PDF bytes behind.
		TemplateGenerator generator = ui.getConcretGenerator();
		generator.generate(ui, true);
		assertNotNull(generator.getBytePdf());
	}

	@Test
	public void rmaAddedForACustomerLeavesItsUpdateStep() throws Exception {
		RmaAddPane form = (RmaAddPane) addForm(soPage, SalesUtil.getString("RmaActionManager.AddNewRMA"));
		((JRadioButton) field(form, "rbCustomer")).doClick();
		((JTextField) field(form, "txtNumber")).setText("acme");
		// With rbCustomer clicked, the lowercase acme typed in txtNumber is taken as a customer
		// number; the stored RMA shows it as ACME.
		assertTrue(form.add());
		ClientUI update = form.getFollowingUI();
		// The first step of the update window that add opens next.
		UpdateStep step = ((UpdatePane) update).getUpdateSteps()[0];
		// the RMA has no incoterm: Finish takes the blank one
		assertTrue(step.beforeLeave());
		// rmaNumber is read from the form after add, so it holds the number given to the new RMA.
		ReturnMaterialAuthorizationVO rma = SalesServerActionManager.getInstance().findRmaById((String) field(form, "rmaNumber"));
		assertEquals("ACME", rma.getCustomerId());

		// Search RMA by Date: the part, of part type ALL, in every status
		rma.setCompanyUnitId("0"); // the main unit, as in a company the set-up wizard made
		// Two of W100 are added to the RMA so the by-date search for the part has a row to find.
		rma.getRmaItem().add(SalesServerActionManager.getInstance().initRmaItem(rma, new PartPK("W100", "P/A"), new BigDecimal(2), false));
		SalesServerActionManager.getInstance().updateRma(rma);
		final RmaHomePageByDateSearchPane search = find(soPage, RmaHomePageByDateSearchPane.class).get(0);
		// Input 0 takes the part number and input 7 the part type.
		search.setValueAt(0, "W100");
		search.setValueAt(7, "ALL");
		final List<AbstractListUI> list = new ArrayList<AbstractListUI>();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				list.add((AbstractListUI) search.initSearchResultUI());
			}
		});
		// The count and the first page of 30 must agree on the one RMA.
		assertEquals(1, list.get(0).getTotalCount());
		assertEquals(1, list.get(0).queryFromServer(0, 30).size());
	}

	@Test
	public void quoteMadeFromAnExcelSheet() throws Exception {
		File file = File.createTempFile("quote", ".xls");
		file.deleteOnExit();
		WritableWorkbook workbook = Workbook.createWorkbook(file);
		WritableSheet sheet = workbook.createSheet("Quote", 0);
		// Row index 18 is the sheet's 19th row; the eighth cell holds the quantity with its unit,
		// 15 PCS, and the last the part source INVENTORY.
		String[] row = { "001", "W100", "P/A", "A", "Widget", "", "2 weeks", "15 PCS", "12.50", "5", "11.88", "178.13", "INVENTORY" };
		for (int i = 0; i < row.length; i++)
			sheet.addCell(new Label(i, 18, row[i]));
		// The row under an item carries, in its first cell, a comment in parentheses after a
		// marker and a colon; to dock 3 is expected as that item's comment.
		sheet.addCell(new Label(0, 19, "(项备注:to dock 3)"));
		// a row whose price, discount and extended price cells are empty
		String[] blanks = { "002", "W100", "P/A", "A", "Widget", "", "", "3 PCS", "", "", "", "", "INVENTORY" };
		for (int i = 0; i < blanks.length; i++)
			sheet.addCell(new Label(i, 20, blanks[i]));
		workbook.write();
		workbook.close();

		// The first Add Quote By Importing File pane found on the quote page.
		AddActionPane form = find(quotePage, QuoteOrderHomePageAddSOFromFilePane.class).get(0).getAddActionPane();
		((AddressBrowserPickPane) field(form, "txtCustomerID")).setText("ACME");
		// as the file chooser's choice is read
		Method read = form.getClass().getDeclaredMethod("readQuoteOrderFromFile", File.class);
		read.setAccessible(true);
		Field items = form.getClass().getDeclaredField("poImport");
		items.setAccessible(true);
		// The items read from the file are stored in poImport, as the file chooser's pick would
		// be, before add.
		items.set(form, read.invoke(form, file));
		assertTrue(form.add());
		QuoteVO quote = SalesServerActionManager.getInstance().getQuoteById(((QuoteVO) field(form, "quote")).getQuoteNumber());
		assertEquals("ACME", quote.getCustomerId());
		// Both rows become items, the one with blank prices too.
		assertEquals(2, quote.getQuoteItems().size());
		QuoteItemVO item = null;
		// Picks the item with the smallest item number, 001, so the test does not rely on the
		// order getQuoteItems returns.
		for (QuoteItemVO each : quote.getQuoteItems())
			if (item == null || each.getPk().getQuoteItemNumber().compareTo(item.getPk().getQuoteItemNumber()) < 0)
				item = each;
		assertEquals("W100", item.getPartNumber());
		// compareTo rather than equals, so 15 matches whatever scale the stored value has; the
		// unit PCS is not part of the quantity.
		assertEquals(0, new BigDecimal("15").compareTo(item.getQuoteQuantity()));
		assertEquals("to dock 3", item.getQuoteItemComments());
	}

	/** The Add Quote By Importing File form, its items read from a sheet of the given rows (from row 19). */
	private static AddActionPane quoteFromFileForm(String[]... rows) throws Exception {
		File file = File.createTempFile("quote", ".xls");
		file.deleteOnExit();
		WritableWorkbook workbook = Workbook.createWorkbook(file);
		WritableSheet sheet = workbook.createSheet("Quote", 0);
		// Row r goes to sheet row 18 + r, the same start row as the quote sheet above.
		for (int r = 0; r < rows.length; r++)
			for (int i = 0; i < rows[r].length; i++)
				sheet.addCell(new Label(i, 18 + r, rows[r][i]));
		workbook.write();
		workbook.close();
		AddActionPane form = find(quotePage, QuoteOrderHomePageAddSOFromFilePane.class).get(0).getAddActionPane();
		((AddressBrowserPickPane) field(form, "txtCustomerID")).setText("ACME");
		Method read = form.getClass().getDeclaredMethod("readQuoteOrderFromFile", File.class);
		read.setAccessible(true);
		Field items = form.getClass().getDeclaredField("poImport");
		items.setAccessible(true);
		items.set(form, read.invoke(form, file));
		return form;
	}

	@Test
	public void quoteFromAnExcelSheetTakesAQuantityWithoutUnit() throws Exception {
		// Quantity 4 with no unit, at price 10.00.
		AddActionPane form = quoteFromFileForm(new String[] { "001", "W100", "P/A", "A", "Widget", "", "", "4", "10.00", "", "", "", "INVENTORY" });
		assertTrue(form.add());
		QuoteVO quote = SalesServerActionManager.getInstance().getQuoteById(((QuoteVO) field(form, "quote")).getQuoteNumber());
		assertEquals(0, new BigDecimal("4").compareTo(quote.getQuoteItems().iterator().next().getQuoteQuantity()));
	}

	@Test
	public void quoteFromAnExcelSheetWithAnUnknownPartSourceStoresNoQuote() throws Exception {
		// VENDOR in the part source cell.
		AddActionPane form = quoteFromFileForm(new String[] { "001", "W100", "P/A", "A", "Widget", "", "", "2 PCS", "10.00", "", "", "", "VENDOR" });
		int before = SalesServerActionManager.getInstance().getAllQuoteCount();
		try {
			// add reaches the message about the part source, which headless mode turns into
			// HeadlessException; the quote count must be unchanged, so nothing is stored.
			form.add();
			fail("the wrong part source is told");
		} catch (HeadlessException told) {
		}
		assertEquals(before, SalesServerActionManager.getInstance().getAllQuoteCount());
	}

	@Test
	public void quoteFromVGDataIsStoredOnce() throws Exception {
		QuoteVO source = new QuoteVO();
		source.setCustomerId("ACME");
		source.setBillToId("ACME");
		source.setShipToId("ACME");
		source = SalesServerActionManager.getInstance().addQuote(source);
		// The exchange for the stored source quote is serialized by BB2Util.writeToBytes and put
		// in the pane's data area as UTF-8 text, as pasted data.
		QOExchange exchange = SalesServerActionManager.getInstance().createQOExchange(source.getQuoteNumber());
		QuoteOrderCreateByVGPane form = new QuoteOrderCreateByVGPane();
		((AddressBrowserPickPane) field(form, "txtCustomerID")).setText("ACME");
		((JTextArea) field(form, "txtData")).setText(new String(BB2Util.writeToBytes(exchange), "UTF-8"));
		int before = SalesServerActionManager.getInstance().getAllQuoteCount();
		assertTrue(form.add());
		// Exactly one more quote after the add.
		assertEquals(before + 1, SalesServerActionManager.getInstance().getAllQuoteCount());
	}

	/** Clicks the Cancel button of a detail window shown twice: it asks once (the confirm is the HeadlessException). */
	private static void cancelAsksOnce(Object ui) throws Exception {
		JButton cancel = (JButton) field(ui, "btnCancel");
		// the button's own action and one cancel
		assertEquals(2, cancel.getActionListeners().length);
		try {
			// The first confirm throws in headless mode, so doClick ends there.
			cancel.doClick();
			fail("the cancel is confirmed");
		} catch (HeadlessException asked) {
		}
	}

	@Test
	public void quoteShownTwiceIsCancelledByOneClick() throws Exception {
		QuoteVO quote = new QuoteVO();
		quote.setCustomerId("ACME");
		quote = SalesServerActionManager.getInstance().addQuote(quote);
		QuoteUI ui = new QuoteUI();
		ui.setVO(quote);
		// setVO is called twice on purpose.
		ui.setVO(quote);
		cancelAsksOnce(ui);
	}

	@Test
	public void salesOrderShownTwiceIsCancelledByOneClick() throws Exception {
		SalesOrderVO order = new SalesOrderVO();
		order.setCustomerId("ACME");
		order = SalesServerActionManager.getInstance().addSalesOrder(order);
		SalesOrderUI ui = new SalesOrderUI();
		ui.setVO(order);
		ui.setVO(order);
		cancelAsksOnce(ui);
	}

	/** An order of 5 W100 at 10, 2 of them shipped. */
	private static SalesOrderVO shippedOrder() throws Exception {
		SalesOrderVO order = new SalesOrderVO();
		order.setCustomerId("ACME");
		order = SalesServerActionManager.getInstance().addSalesOrder(order);
		// The line for 5 of W100 is built by initSalesOrderItem; its number, price, shipped
		// quantity and status are then set by hand before the update.
		SalesOrderItemVO item = SalesServerActionManager.getInstance().initSalesOrderItem(order, new PartPK("W100", "P/A"), new BigDecimal(5), false);
		item.getPk().setSalesOrderItemNumber("001");
		item.setPricePerUnit(BigDecimal.TEN);
		item.setQuantityShipped(new BigDecimal(2));
		item.setStatus("OPEN");
		order.getSalesOrderItems().add(item);
		SalesServerActionManager.getInstance().updateSalesOrder(order);
		// Read back from the server, so the tests work on the stored order.
		return SalesServerActionManager.getInstance().getSalesOrderById(order.getSalesOrderNumber());
	}

	@Test
	public void orderPrintedWithoutCompletedItemsShowsTheOpenQuantity() throws Exception {
		SalesOrderVO order = shippedOrder();
		SalesOrderUI ui = new SalesOrderUI();
		ui.setVO(order);
		SalesOrderPrintSettingPane settings = (SalesOrderPrintSettingPane) ui.getConcretSettingPane();
		// With completed items off, the NetQty column shows ordered minus shipped.
		settings.txtPrintCompletedItems.setValue(false);
		File file = File.createTempFile("order", ".xls");
		WritableWorkbook book = Workbook.createWorkbook(file);
		new SalesOrderPrintGenerator(settings, order).addXLSData(book);
		book.write();
		book.close();
		jxl.Sheet sheet = Workbook.getWorkbook(file).getSheet(0);
		// The header cell is found by its text; its value sits one row below in the same column.
		jxl.Cell header = sheet.findCell(SalesUtil.getString("SalesOrderPrintGenerator.NetQty"));
		// 5 ordered, 2 shipped: 3 open
		assertEquals("3", sheet.getCell(header.getColumn(), header.getRow() + 1).getContents().trim());
		file.delete();
	}

	@Test
	public void orderPrintedWithCompletedItemsTotalsTheOrderedQuantity() throws Exception {
		SalesOrderVO order = shippedOrder();
		SalesOrderUI ui = new SalesOrderUI();
		ui.setVO(order);
		SalesOrderPrintSettingPane settings = (SalesOrderPrintSettingPane) ui.getConcretSettingPane();
		settings.txtPrintCompletedItems.setValue(true);
		settings.txtPrintCancelledItem.setValue(false);
		File file = File.createTempFile("order", ".xls");
		// addXLSData is run for its effect on the order; the file is deleted without being read.
		new SalesOrderPrintGenerator(settings, order).addXLSData(Workbook.createWorkbook(file));
		file.delete();
		// the Qty Ordered column's 5 at 10
		assertEquals(0, new BigDecimal("50").compareTo(order.getSubTotal()));
	}

	@Test
	public void infoCenterSummaryPrints() throws Exception {
		// The first Info Center pane under the sales order page; its buttons are mapped by text, a
		// later button replacing an earlier one with the same text.
		ManagementHomePageSalesPane pane = find(soPage, ManagementHomePageSalesPane.class).get(0);
		HashMap<String, AbstractButton> buttons = new HashMap<String, AbstractButton>();
		for (AbstractButton b : find(pane, AbstractButton.class))
			buttons.put(b.getText(), b);
		assertNotNull(buttons.get("Print"));
		// infoPane's public retrieveVO(Object) is called with null to get the summary the print
		// uses.
		SalesInfoCenterResult summary = (SalesInfoCenterResult) field(pane, "infoPane").getClass()
				.getMethod("retrieveVO", Object.class).invoke(field(pane, "infoPane"), (Object) null);
		SOInfoCenterPrintGenerator generator = new SOInfoCenterPrintGenerator(summary);
		generator.generate(pane, true);
		assertNotNull(generator.getBytePdf());
	}
}
