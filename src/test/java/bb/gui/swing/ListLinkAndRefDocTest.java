/*
 * Two tests share one login made by the class setup. The first builds a hyperlink table on the
 * event thread, counts link actions, element double clicks and model row clicks separately, and
 * sends synthetic clicks to a link cell and then a plain cell. The second builds a sales order
 * item table, asks its Ref Doc 2 editor for a list pane and reads the pane's private quantity
 * field by reflection.
 */
package bb.gui.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import twaver.ElementAttribute;
import twaver.table.TTableAdapter;

import bb.common.SalesOrderItemVO;
import bb.gui.base.BB2Node;
import bb.gui.sales.so.SalesOrderItemsTable;
import bb.login.ClientTestServer;

/**
 * Against a started server and a fresh company (bbfixdtest), headless: a double click on a link
 * cell of a list follows the link once and does not also open the row; the editor of a sales order
 * item's Ref Doc 2 cell caps the documents by the item's quantity ordered.
 */
public class ListLinkAndRefDocTest {

	static { System.setProperty("java.awt.headless", "true"); }

	@BeforeClass
	public static void startServer() throws Exception {
		// If the login fails, the assertion fails the whole class before any test runs.
		assertTrue(ClientTestServer.login("bbfixdtest"));
	}

	@Test
	public void doubleClickOnALinkOpensTheRecordOnce() throws Exception {
		// Slot 0 counts link actions, slot 1 element double clicks and slot 2 model row clicks
		// with a click count of 2. An array is used so the lambda and inner classes can update it.
		final int[] counts = new int[3];
		// The assertions run inside the task; invokeAndWait rethrows their failure wrapped in an
		// InvocationTargetException, so the test still fails.
		SwingUtilities.invokeAndWait(() -> {
			HyperElementTable table = new HyperElementTable();
			ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
			// Column 0 is the link column with the hyperlink renderer; column 1 is a plain column
			// without one.
			attributes.add(HyperElementTable.createClientProperty("bb2.number", "Number", false, new CenteredHyperRenderer()));
			attributes.add(HyperElementTable.createClientProperty("bb2.description", "Description", false));
			table.registerElementClassAttributes(BB2Node.class, attributes);
			table.setHyperAction("bb2.number", new HyperLinkAction() {
				public void hyperLinkClicked(int row, int column, Object value) {
					counts[0]++;
				}
			});
			table.addElementDoubleClickedActionListener(e -> counts[1]++);
			table.getTableModel().addTableListener(new TTableAdapter() {
				public void rowClicked(int clickCount, Vector rowData, int column) {
					if (clickCount == 2) {
						counts[2]++;
					}
				}
			});
			// One node gives the table row 0; its user object is an empty sales order item.
			BB2Node node = new BB2Node();
			node.setUserObject(new SalesOrderItemVO());
			table.getDataBox().addElement(node);
			// Gives the table a size so its cells have an area where the click points can land.
			table.setSize(400, 100);
			doubleClick(table, 0);
			assertEquals("the link acts once", 1, counts[0]);
			assertEquals("no row double click after the link", 0, counts[1] + counts[2]);
			// On the plain column both row double click paths fire once, and the link count stays
			// at 1.
			doubleClick(table, 1);
			assertEquals("a plain cell's double click opens the row", 1, counts[1]);
			assertEquals(1, counts[2]);
			assertEquals(1, counts[0]);
		});
	}

	/**
	 * Sends two MOUSE_CLICKED events with click counts 1 and 2, as a real double click does. The
	 * point is 2 pixels inside the cell's top left corner, and dispatchEvent delivers each event
	 * before returning.
	 */
	private static void doubleClick(HyperElementTable table, int column) {
		Rectangle cell = table.getCellRect(0, column, true);
		for (int count = 1; count <= 2; count++) {
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
					cell.x + 2, cell.y + 2, count, false, MouseEvent.BUTTON1));
		}
	}

	@Test
	public void salesOrderItemRefDoc2IsCappedByTheQuantityOrdered() throws Exception {
		SalesOrderItemsTable table = new SalesOrderItemsTable(SalesOrderItemsTable.NORMAL, true);
		BB2RefDocEditor editor = (BB2RefDocEditor) table.getColumnByName("bb2.refDoc2:refDocTwoes")
				.getElementAttribute().getEditor();
		SalesOrderItemVO item = new SalesOrderItemVO();
		// A quantity of 5 ordered should show as "5" in the pane's quantity box.
		item.setQuantityOrdered(new BigDecimal("5"));
		BB2RefDocListPane pane = editor.createListPane(item, item.getRefDocTwoes());
		// txtQty is private, so it is read through reflection.
		Field txtQty = BB2RefDocListPane.class.getDeclaredField("txtQty");
		txtQty.setAccessible(true);
		assertEquals("5", ((JTextField) txtQty.get(pane)).getText());
	}
}
