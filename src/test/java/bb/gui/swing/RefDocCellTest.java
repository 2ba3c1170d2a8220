package bb.gui.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.Collections;

import javax.swing.JLabel;

import org.junit.BeforeClass;
import org.junit.Test;

import bb.common.RefdocVO;
import bb.common.SalesOrderItemVO;
import bb.gui.sales.so.SalesOrderItemsTable;
import bb.login.ClientTestServer;

/**
 * Against a started server and a fresh company (bbfixetest), headless: a sales order item's Ref
 * Doc 2 cell shows the documents its editor sets on the item.
 */
public class RefDocCellTest {

	static { System.setProperty("java.awt.headless", "true"); }

	@BeforeClass
	public static void startServer() throws Exception {
		assertTrue(ClientTestServer.login("bbfixetest"));
	}

	@Test
	public void salesOrderItemRefDoc2CellShowsTheItemsDocuments() throws Exception {
		SalesOrderItemsTable table = new SalesOrderItemsTable(SalesOrderItemsTable.NORMAL, true);
		SalesOrderItemVO item = new SalesOrderItemVO();
		// Row 0 of the table is this item.
		table.installTableData(Collections.singletonList(item));
		RefdocVO doc = new RefdocVO();
		doc.setTorderNumber("SO260001");
		doc.setTitemNumber("001");
		doc.setQty(new BigDecimal("3"));
		// as the cell's editor does on OK
		item.setRefDocTwoes(Collections.singleton(doc));
		// Refreshes the row so the renderer reads the set just given to the item.
		table.getElementByRowIndex(0).updateUI();
		// prepareRenderer and getCellRenderer take view columns, so the model index is converted
		// first.
		int column = table.convertColumnIndexToView(table.getColumnByName("bb2.refDoc2:refDocTwoes").getModelIndex());
		Component cell = table.prepareRenderer(table.getCellRenderer(0, column), 0, column);
		// Order number, '.', item number, then " :" and the quantity: SO260001, 001 and 3 give
		// "SO260001.001 :3".
		assertEquals("SO260001.001 :3", ((JLabel) cell).getToolTipText());
	}
}
