/*
 * Logs in, stores part WPO-P1 and vendor WPOV, creates a work order for the vendor and saves it
 * with one OPEN item of 5, started and required today. A WorkOrderUI is loaded with the order read
 * back, and its print setting pane must accept its input. With the On Hand button selected, the
 * window's template generator must then produce PDF bytes.
 */
package bb.gui.wo.workorder;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.Test;

import bb.common.CustomerVendorAddressVO;
import bb.common.PartPK;
import bb.common.PartVO;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemVO;
import bb.common.WorkOrderVO;
import bb.gui.print.TemplateGenerator;
import bb.gui.server.AddressServerActionManager;
import bb.gui.server.EngServerActionManager;
import bb.gui.server.WorkOrderServerActionManager;
import bb.login.ClientTestServer;

/**
 * Work order window > On Hand, then Print: the printout of an order with an item is made. Runs
 * headless.
 */
public class WorkOrderPrintOnHandTest {

	static { System.setProperty("java.awt.headless", "true"); }

	@Test
	public void anOrderWithAnItemPrintsWithOnHand() throws Exception {
		assertTrue(ClientTestServer.login());
		PartVO part = new PartVO();
		part.setPk(new PartPK("WPO-P1", "P/A"));
		part.setPartUnit("EA");
		part.setDescription("Part WPO-P1");
		EngServerActionManager.getInstance().addPart(part);
		CustomerVendorAddressVO vendor = new CustomerVendorAddressVO();
		vendor.setId("WPOV");
		vendor.setName("Vendor WPO");
		vendor.setCurrency("USD");
		AddressServerActionManager.getInstance().addVendor(vendor);
		WorkOrderServerActionManager server = WorkOrderServerActionManager.getInstance();
		String wo = server.addWorkOrder("WPOV");
		WorkOrderVO order = server.getWorkOrderByWo(wo);
		WorkOrderItemVO item = new WorkOrderItemVO();
		// Item 001 of the new order; its key pairs it with the number addWorkOrder returned.
		item.setPk(new WorkOrderItemPK(wo, "001"));
		item.setPartNumber("WPO-P1");
		item.setPartType("P/A");
		item.setPartFrom("INVENTORY");
		item.setQuantity(new BigDecimal("5"));
		item.setStatus("OPEN");
		item.setStartDate(new Date());
		item.setDateRequired(new Date());
		order.getWorkOrderItem().add(item);
		server.updateWorkOrder(order);

		WorkOrderUI ui = new WorkOrderUI();
		// Reloaded, so the window shows the item as the server stored it.
		ui.setVO(server.getWorkOrderByWo(wo));
		// The setting pane's input check runs before printing, and its result must be true.
		assertTrue(((WorkOrderPrintSettingPane) ui.getConcretSettingPane()).checkInputAndGetData());
		ui.btnOnHand.setSelected(true);
		TemplateGenerator generator = ui.getConcretGenerator();
		// generate returns nothing that is checked; the output is read afterwards through
		// getBytePdf.
		generator.generate(null, true);
		assertNotNull(generator.getBytePdf());
	}
}
