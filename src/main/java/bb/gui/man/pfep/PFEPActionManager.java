/*
 * Loads the bill items, with their part information, for one bill through EngServerActionManager
 * in the client's language, and lays them out in a HyperElementTable inside a plain ClientUI tab
 * with help and close buttons. Each column is declared as a property path into the row item, with
 * a localized heading and, for most, a renderer. The list is registered for BB2Node before the
 * items are installed. A server failure or an empty result shows a message to the parent and opens
 * no tab.
 */
package bb.gui.man.pfep;

import bb.common.BillItemWithPartInfoResult;
import bb.common.BillPK;
import bb.gui.AbstractMainUI;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.man.ManufacturingUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberRenderer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

import twaver.ElementAttribute;

/**
 * The plan for every part (PFEP) of a bill of materials: each component with what its supply is
 * planned by (make or buy, buyer code, lead time, unit, quantity per assembly and scrap rate).
 */
public class PFEPActionManager {

	/**
	 * Only the static method is used; no instances are made.
	 */
	private PFEPActionManager() {
	}

	/**
	 * Opens the plan for every part of the bill in a tab; tells the user when it has no items.
	 */
	public static void createPfepUI(Component parent, BillPK billPk) {
		Collection<BillItemWithPartInfoResult> items = null;
		try {
			// The last argument is passed as false.
			items = EngServerActionManager.getInstance().findBillItemWithPartInfoByBillPk(billPk, ClientContext.getLanguageCode(), false);
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
			return;
		}
		// Null and an empty collection both count as no data.
		if (items == null || items.isEmpty()) {
			CommonUI.showNoData(parent);
			return;
		}
		// Every column name is this prefix plus a dotted path into the item, e.g.
		// "bb2.partPk.partNumber" for the part number.
		String prefix = "bb2.";
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
		// Codes and short values use CenteredRenderer, while quantity, scrap rate and lead time
		// use NumberRenderer; the description column passes true instead of a renderer.
		att.add(HyperElementTable.createClientProperty(prefix + "billItemPk.billItemNumber", ManufacturingUtil.getString("PFEPActionManager.Item"),
				false, new CenteredRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "partPk.partNumber", ManufacturingUtil.getString("PFEPActionManager.PartNumber"),
				false));
		att.add(HyperElementTable.createClientProperty(prefix + "partPk.partType", ManufacturingUtil.getString("PFEPActionManager.PartType"),
				false, new CenteredRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "description", ManufacturingUtil.getString("PFEPActionManager.Description"),
				false, true));
		att.add(HyperElementTable.createClientProperty(prefix + "revision", ManufacturingUtil.getString("PFEPActionManager.Revision"), false,
				new CenteredRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "partQuantity", ManufacturingUtil.getString("PFEPActionManager.QtyPerAssembly"),
				false, new NumberRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "scrapRate", ManufacturingUtil.getString("PFEPActionManager.ScrapRate"), false,
				new NumberRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "partUnit", ManufacturingUtil.getString("PFEPActionManager.Unit"), false,
				new CenteredRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "makeBuy", ManufacturingUtil.getString("PFEPActionManager.MakeBuy"), false,
				new CenteredRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "buyerCode", ManufacturingUtil.getString("PFEPActionManager.BuyerCode"), false,
				new CenteredRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "leadTime", ManufacturingUtil.getString("PFEPActionManager.LeadTime"), false,
				new NumberRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "commodityCode", ManufacturingUtil.getString("PFEPActionManager.CommodityCode"),
				false, new CenteredRenderer()));
		// The columns are registered and the extend column is set up before the items go in.
		table.registerElementClassAttributes(BB2Node.class, att);
		table.initExtendColumn();
		table.installTableData(items);

		ClientUI ui = new ClientUI();
		// The title ends with the bill number, e.g. the localized title followed by " B-200".
		ui.setTitle(ManufacturingUtil.getString("PFEPActionManager.Title") + " " + billPk.getBillNumber());
		JScrollPane scroll = new JScrollPane(table);
		scroll.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		ui.add(scroll, BorderLayout.CENTER);
		ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|close");
		ui.add(buttonPane, BorderLayout.SOUTH);
		// The window opens as a tab of the main window, and nothing is returned.
		AbstractMainUI.getInstance().showTab(ui);
	}
}
