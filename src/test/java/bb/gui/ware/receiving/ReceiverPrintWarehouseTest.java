package bb.gui.ware.receiving;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.SwingUtilities;

import org.junit.Test;

import bb.common.ReceiverItemPK;
import bb.common.ReceiverItemVO;
import bb.common.ReceiverVO;
import bb.login.ClientTestServer;

/**
 * Receiver > Print Warehouse > Generate: the generator is made with the setting pane when the
 * dialog opens, and prints the receiver the pane reads at Generate (here the one shown, with two
 * items). Runs headless.
 */
public class ReceiverPrintWarehouseTest {

	static { System.setProperty("java.awt.headless", "true"); }

	/**
	 * One RECEIVED item of receiver R1, with the given PO item number and quantity.
	 */
	private static ReceiverItemVO item(String number, String qty) {
		ReceiverItemVO item = new ReceiverItemVO();
		item.setPk(new ReceiverItemPK("R1", number));
		item.setPoItemNumber(number);
		item.setPartType("P/A");
		item.setQuantityReceived(new BigDecimal(qty));
		item.setStatus("RECEIVED");
		return item;
	}

	@Test
	public void generatePrintsTheReceiverReadAtGenerate() throws Exception {
		ClientTestServer.login();
		// A one-slot array, so the generator made on the event thread can be read after
		// invokeAndWait returns.
		final ReceiverUIPrintWarehouseGenerator[] generator = new ReceiverUIPrintWarehouseGenerator[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				ReceiverUI ui = new ReceiverUI();
				ReceiverVO vo = new ReceiverVO();
				vo.setReceiverNumber("R1");
				vo.setPurchaseOrderNumber("P1");
				Set<ReceiverItemVO> items = new LinkedHashSet<ReceiverItemVO>();
				items.add(item("001", "5"));
				items.add(item("002", "3"));
				vo.setReceiverItem(items);
				// The receiver is in place before the pane is made, as it is when the dialog
				// opens.
				ui.vo = vo;
				// As the Print Warehouse button, then Generate, do.
				ReceiverUIPrintWarehouseSettingPane pane = new ReceiverUIPrintWarehouseSettingPane(ui);
				generator[0] = new ReceiverUIPrintWarehouseGenerator(pane);
				// Generate runs only after the pane's input check passes, as the dialog's Generate
				// does.
				assertTrue(pane.checkInputAndGetData());
				generator[0].generate(ui, true);
			} catch (Exception e) {
				// Wraps checked exceptions so invokeAndWait rethrows them and the test fails.
				throw new RuntimeException(e);
			}
		});
		assertNotNull(generator[0].getBytePdf());
	}
}
