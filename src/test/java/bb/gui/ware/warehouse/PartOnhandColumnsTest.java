/*
 * Starts an HTTP endpoint on a free local port that reads each request and answers with a
 * serialized null, and points ClientContext at it for the whole class. Each test builds a record
 * and creates the matching warehouse home page pane on the event thread. It takes the pane's
 * result list through listOf and runs the list's private getRowData through cells, which maps each
 * column title to its shown text. The stock transaction pane first has its type box set to
 * WO_RECEIVER by select. After the class, the client host and port are set back to localhost and
 * 2025.
 */
package bb.gui.ware.warehouse;

import static org.junit.Assert.assertEquals;

import bb.common.BB2Part;
import bb.common.InventoryListResult;
import bb.common.PartOnhandAndCostResult;
import bb.common.PartOnhandResult;
import bb.common.StockTransactionWOReceiverResult;
import bb.gui.ClientContext;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BaseListTable;
import bb.gui.conf.ConfigurationItem;
import com.sun.net.httpserver.HttpServer;
import java.awt.Component;
import java.awt.Container;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Lookup Onhand and Inventory List show a row's part number and location: the part onhand list
 * its part and the locations of its locates map, the inventory list its part and location (the
 * column files of PartOnhandResult and InventoryListResult); a list of a class without a column
 * file (Search Stock Transaction) shows its part's number and type. Runs headless; a stand-in
 * facade answers the search panes' look-ups with nothing.
 */
public class PartOnhandColumnsTest {

	static { System.setProperty("java.awt.headless", "true"); }

	private static HttpServer server;

	@BeforeClass
	public static void startFacade() throws Exception {
		// Port 0 lets the system pick a free port, which is read back below for ClientContext.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/core/FacadeServlet", exchange -> {
			// The request body is drained before answering; a length of 0 makes the response
			// chunked, so the object stream can be written without knowing its size.
			exchange.getRequestBody().readAllBytes();
			exchange.sendResponseHeaders(200, 0);
			try (ObjectOutputStream out = new ObjectOutputStream(exchange.getResponseBody())) {
				// Every call, whatever it asks, gets null back.
				out.writeObject(null);
			}
		});
		server.start();
		ClientContext.setHost("127.0.0.1");
		ClientContext.setPort(String.valueOf(server.getAddress().getPort()));
	}

	@AfterClass
	public static void stopFacade() {
		// Stops at once and restores localhost and port 2025, so later code in the same JVM does
		// not address the stopped endpoint.
		server.stop(0);
		ClientContext.setHost("localhost");
		ClientContext.setPort("2025");
	}

	/** The cells of the row the list makes of the record, by column title. */
	private static Map<String, String> cells(final AbstractListUI ui, final Object record) throws Exception {
		final Map<String, String> cells = new LinkedHashMap<String, String>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				// getRowData is not public, so it is reached through AbstractListUI by reflection;
				// the returned row vector lines up by index with the table's configuration items.
				Method getRowData = AbstractListUI.class.getDeclaredMethod("getRowData", Object.class);
				getRowData.setAccessible(true);
				Vector row = (Vector) getRowData.invoke(ui, record);
				ConfigurationItem[] items = ((BaseListTable) ui.getTable()).getConfigurationItems();
				for (int i = 0; i < items.length; i++) {
					// A BB2Part cell is reduced to its part number. Any other value, null
					// included, goes through String.valueOf, so an empty cell reads "null".
					Object value = row.get(i);
					cells.put(items[i].getName(), value instanceof BB2Part ? ((BB2Part) value).getPartNumber()
							: String.valueOf(value));
				}
			} catch (Exception e) {
				// Wrapping lets the failure leave the Runnable; invokeAndWait then rethrows it
				// inside an InvocationTargetException, which fails the test.
				throw new RuntimeException(e);
			}
		});
		return cells;
	}

	/** Picks the kind of stock transaction in the pane's type box. */
	private static void select(Container container, String type) {
		// Walks the component tree depth first. Every entry whose text equals type is selected in
		// turn, so if the text appears twice the last match wins.
		for (Component c : container.getComponents()) {
			if (c instanceof WarehouseHomePageSearchStockTransaction.TransactionTypeComboBox) {
				JComboBox box = (JComboBox) c;
				for (int i = 0; i < box.getItemCount(); i++) {
					if (type.equals(String.valueOf(box.getItemAt(i)))) {
						box.setSelectedIndex(i);
					}
				}
			} else if (c instanceof Container) {
				select((Container) c, type);
			}
		}
	}

	private static AbstractListUI listOf(final Object pane) throws Exception {
		final AbstractListUI[] ui = new AbstractListUI[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				// Each of the three pane classes declares getSearchResultUI separately, so the
				// pane is cast by its class; any other object fails the last cast with a
				// ClassCastException.
				ui[0] = (AbstractListUI) (pane instanceof WarehouseHomePageLookupPartOnhandPane
						? ((WarehouseHomePageLookupPartOnhandPane) pane).getSearchResultUI()
						: pane instanceof WarehouseHomePageInventoryListPane
								? ((WarehouseHomePageInventoryListPane) pane).getSearchResultUI()
								: ((WarehouseHomePageSearchStockTransaction) pane).getSearchResultUI());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		return ui[0];
	}

	@Test
	public void lookupOnhandShowsThePartAndItsLocations() throws Exception {
		Map<String, PartOnhandAndCostResult> locates = new LinkedHashMap<String, PartOnhandAndCostResult>();
		// The LinkedHashMap keeps A-01 before B-02, the order in which the Location cell is
		// expected to list them, one per line.
		for (String[] l : new String[][] { { "A-01", "12" }, { "B-02", "3" } }) {
			PartOnhandAndCostResult qty = new PartOnhandAndCostResult();
			qty.setQty(new BigDecimal(l[1]));
			locates.put(l[0], qty);
		}
		PartOnhandResult result = new PartOnhandResult();
		result.setPart(new BB2Part("P100", "P/A", "INVENTORY"));
		result.setLocates(locates);
		final Object[] pane = new Object[1];
		SwingUtilities.invokeAndWait(() -> pane[0] = new WarehouseHomePageLookupPartOnhandPane());
		Map<String, String> cells = cells(listOf(pane[0]), result);
		assertEquals("P100", cells.get("Part Number"));
		assertEquals("P/A", cells.get("Part Type"));
		assertEquals("A-01\nB-02", cells.get("Location"));
	}

	@Test
	public void inventoryListShowsThePartAndLocation() throws Exception {
		InventoryListResult result = new InventoryListResult();
		result.setPart(new BB2Part("P100", "P/A", "INVENTORY"));
		result.setLocation("A-01");
		final Object[] pane = new Object[1];
		SwingUtilities.invokeAndWait(() -> pane[0] = new WarehouseHomePageInventoryListPane());
		Map<String, String> cells = cells(listOf(pane[0]), result);
		assertEquals("P100", cells.get("Part"));
		assertEquals("A-01", cells.get("Location"));
	}

	@Test
	public void aListWithoutColumnFileShowsItsPart() throws Exception {
		StockTransactionWOReceiverResult result = new StockTransactionWOReceiverResult();
		result.setWoNumber("W260001");
		result.setPart(new BB2Part("P100", "P/A", "INVENTORY"));
		final Object[] pane = new Object[1];
		SwingUtilities.invokeAndWait(() -> {
			pane[0] = new WarehouseHomePageSearchStockTransaction();
			// The transaction kind is picked while still on the event thread, before the result
			// list is taken from the pane.
			select((Container) pane[0], WarehouseHomePageSearchStockTransaction.WO_RECEIVER);
		});
		Map<String, String> cells = cells(listOf(pane[0]), result);
		assertEquals("P100", cells.get("Part Number"));
		assertEquals("P/A", cells.get("Part Type"));
	}
}
