/*
 * Reads a part number and a type from the two search fields, checks that the part's sales bill
 * exists on the server, and opens a window with the bill's tree. exists and getTitle are the steps
 * a subclass can change, and the package-private constructor lets it pass its own button text.
 * createUI is static so other classes in the package can build the same window for a bill key.
 */
package bb.gui.sales.so;

import bb.common.BillPK;
import bb.common.Constant;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.bom.BomTreeSelectPane;
import bb.gui.eng.part.PartTypeComboBox;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;

/**
 * Home page search of the sales bill of materials of a part (number and type): the bill's tree with
 * the inventory of its parts, for the quantity asked.
 */
public class SalesOrderBomHomePageByPNSearchPane extends HomePageDoubleRowSearchPane {

	public SalesOrderBomHomePageByPNSearchPane() {
		this(SalesUtil.getString("SalesOrderBomHomePageByPNSearchPane.2SearchSalesBOM"));
	}

	SalesOrderBomHomePageByPNSearchPane(String buttonText) {
		super(SalesUtil.getString("SalesOrderHomePageByPNSearchPane.PartNumber"),
				SalesUtil.getString("SalesOrderHomePageByPNSearchPane.PartType"), new PartNumberBrowsePane(), new PartTypeComboBox(),
				buttonText);
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		// The part number is trimmed and upper-cased, so a number typed in lower case is searched
		// in upper case.
		String pn = ((PartNumberBrowsePane) getComponentOne()).getText().trim().toUpperCase();
		if (pn.length() == 0) {
			CommonUI.showInputRequied(this, SalesUtil.getString("SalesOrderHomePageByPNSearchPane.PartNumber"));
			return null;
		}
		// With no type selected, an empty string is used as the type in the bill key.
		Object type = ((PartTypeComboBox) getComponentTwo()).getSelectedItem();
		BillPK pk = new BillPK(pn, type == null ? "" : type.toString());
		// A missing bill shows a message and returns null, so no result window opens; a server
		// error leaves through the throws clause.
		if (!exists(pk)) {
			EngineeringUtil.showBomNotExist(this, pk);
			return null;
		}
		return createUI(pk, getTitle(pk));
	}

	/**
	 * Whether the sales bill of the part exists.
	 */
	protected boolean exists(BillPK pk) throws ServerActionException {
		// The bill counts as existing when the server returns any result for it with the inventory
		// part source.
		return SalesServerActionManager.getInstance().getSalesBomResult(pk, Constant.PartFrom.Inventory) != null;
	}

	protected String getTitle(BillPK pk) {
		return SalesUtil.getString("SalesOrderBomHomePageByPNSearchPane.Title", pk.getBillNumber());
	}

	/**
	 * A window part with the bill's tree.
	 */
	static ClientUI createUI(BillPK pk, String title) {
		ClientUI ui = new ClientUI();
		ui.setTitle(title);
		BomTreeSelectPane treePane = new BomTreeSelectPane(pk);
		treePane.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
		ui.add(treePane, BorderLayout.CENTER);
		ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|close");
		ui.add(buttonPane, BorderLayout.SOUTH);
		ClientUtil.setupWindow(ui);
		return ui;
	}
}
