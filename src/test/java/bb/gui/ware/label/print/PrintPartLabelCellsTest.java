/*
 * Starts a local HTTP server on a free port that answers the facade path with a serialized null,
 * and points ClientContext at it for the class. On the event thread it builds the Print Label
 * search pane's table, adds one node whose result holds a two entry locates map, and reads the
 * Location and On Hand column values from the table model.
 */
package bb.gui.ware.label.print;

import static org.junit.Assert.assertEquals;

import bb.common.PartOnhandAndCostResult;
import bb.common.PartOnhandResult;
import bb.gui.ClientContext;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BB2Node;
import bb.gui.swing.HyperElementTable;
import com.sun.net.httpserver.HttpServer;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.swing.SwingUtilities;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Labels > Print Label: a part's row shows its locations in the Location cell and their quantities
 * in the On Hand cell, line for line, through the cell classes the list names
 * (bb.gui.ware.inventory.MultiLocation and MultiOnHand over the result's locates map). Runs
 * headless; a stand-in facade answers the search pane's look-ups with nothing.
 */
public class PrintPartLabelCellsTest {

	static { System.setProperty("java.awt.headless", "true"); }

	private static HttpServer server;

	@BeforeClass
	public static void startFacade() throws Exception {
		// Port 0 lets the system pick a free port, which is read back and handed to ClientContext
		// below.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/core/FacadeServlet", exchange -> {
			// The request body is read in full before the response is sent.
			exchange.getRequestBody().readAllBytes();
			// A response length of 0 tells HttpServer to send a chunked body of any length.
			exchange.sendResponseHeaders(200, 0);
			// Closing the stream closes the response body, which ends the exchange.
			try (ObjectOutputStream out = new ObjectOutputStream(exchange.getResponseBody())) {
				out.writeObject(null);
			}
		});
		server.start();
		ClientContext.setHost("127.0.0.1");
		ClientContext.setPort(String.valueOf(server.getAddress().getPort()));
	}

	@AfterClass
	public static void stopFacade() {
		server.stop(0);
		// Puts back the fixed host and port localhost:2025 after the class.
		ClientContext.setHost("localhost");
		ClientContext.setPort("2025");
	}

	private static PartOnhandAndCostResult qty(String qty) {
		PartOnhandAndCostResult result = new PartOnhandAndCostResult();
		result.setQty(new BigDecimal(qty));
		return result;
	}

	@Test
	public void locationAndOnHandCellsShowTheLocatesMap() throws Exception {
		// LinkedHashMap keeps insertion order, so the expected lines come out as A-01 then B-02.
		Map<String, PartOnhandAndCostResult> locates = new LinkedHashMap<String, PartOnhandAndCostResult>();
		// "12.5000" is expected to show as "12.5", so trailing zeros are dropped; "3" stays "3".
		locates.put("A-01", qty("12.5000"));
		locates.put("B-02", qty("3"));
		PartOnhandResult result = new PartOnhandResult();
		result.setLocates(locates);
		final BB2Node node = new BB2Node();
		node.setUserObject(result);
		final String[] cells = new String[2];
		SwingUtilities.invokeAndWait(() -> {
			try {
				HyperElementTable table = (HyperElementTable) ((AbstractListUI) new PrintPartLabelHomepagePane()
						.getSearchResultUI()).getTable();
				table.getDataBox().addElement(node);
				// The column name spells out the cell class and its constructor signature, as the
				// list names it. getModelIndex is used because the model's getValueAt takes model
				// column indexes.
				cells[0] = String.valueOf(table.getModel().getValueAt(0, table.getColumnByName(
						"bb2.Object:bb.gui.ware.inventory.MultiLocation(java.util.Map):locates").getModelIndex()));
				cells[1] = String.valueOf(table.getModel().getValueAt(0, table.getColumnByName(
						"bb2.Object:bb.gui.ware.inventory.MultiOnHand(java.util.Map):locates").getModelIndex()));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		// One line per map entry, joined by a newline, in map order.
		assertEquals("A-01\nB-02", cells[0]);
		assertEquals("12.5\n3", cells[1]);
	}
}
