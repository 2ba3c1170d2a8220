/*
 * Adds one menu item to a popup button; the item asks the server which tool lists contain the
 * current tool and shows them in a table inside a modal dialog. The tool is read from ToolUI's vo
 * at click time, so the button can exist before a tool is loaded, and with no vo the item does
 * nothing. Clicking a tool list number in the table opens that tool list in a main tab.
 */
package bb.gui.man.toolroom;

import bb.common.BillPK;
import bb.common.ToolListItemVO;
import bb.common.ToolWhereUsedResult;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.man.ManufacturingUtil;
import bb.gui.man.toollist.ToolListActionManager;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.HyperLinkAction;
import bb.gui.swing.JPopupButton;
import bb.gui.swing.NumberRenderer;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import twaver.ElementAttribute;

/**
 * The "where used" button of ToolUI: its menu lists the tool lists the tool is an item of; a tool
 * list number opens that list.
 */
public class ToolUIWhereUsedPopupButton extends JPopupButton {

	private ToolUI toolUI = null;

	public ToolUIWhereUsedPopupButton(ToolUI ui) {
		super(ManufacturingUtil.getString("ToolUIWhereUsedPopupButton.WhereUsed"));
		this.toolUI = ui;
		JMenuItem item = new JMenuItem(ManufacturingUtil.getString("ToolUIWhereUsedPopupButton.ToolList"));
		item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showToolListWhereUsed();
			}
		});
		getPopupMenu().add(item);
	}

	private void showToolListWhereUsed() {
		if (toolUI.vo == null) {
			return;
		}
		ToolWhereUsedResult result = null;
		try {
			result = ManServerActionManager.getInstance().findToolWhereIsUsed(toolUI.vo.getPk());
		} catch (ServerActionException e) {
			ClientUtil.showException(toolUI, e);
			return;
		}
		// A null result, a null item list and an empty one are all reported the same way, as no
		// data.
		if (result == null || result.getToolListItems() == null || result.getToolListItems().isEmpty()) {
			CommonUI.showNoData(toolUI);
			return;
		}
		final HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
		// Columns bind to the row objects by these property names. The first one is also the
		// hyperlink column set below, so both places must use the same name.
		att.add(HyperElementTable.createClientProperty("bb2.pk.billNumber", ManufacturingUtil.getString("ToolUIWhereUsedPopupButton.ToolList"),
				false, new CenteredRenderer()));
		att.add(HyperElementTable.createClientProperty("bb2.pk.billType", ManufacturingUtil.getString("ToolUIWhereUsedPopupButton.Type"),
				false, new CenteredRenderer()));
		att.add(HyperElementTable.createClientProperty("bb2.pk.billItemNumber", ManufacturingUtil.getString("ToolUIWhereUsedPopupButton.Item"),
				false, new CenteredRenderer()));
		att.add(HyperElementTable.createClientProperty("bb2.partQuantity", ManufacturingUtil.getString("ToolUIWhereUsedPopupButton.Qty"),
				false, new NumberRenderer()));
		table.registerElementClassAttributes(BB2Node.class, att);
		table.initExtendColumn();
		table.installTableData(result.getToolListItems());
		table.setHyperAction("bb2.pk.billNumber", new HyperLinkAction() {
			public void hyperLinkClicked(int row, int col, Object value) {
				// The row comes from the table selection, not from the row argument. Its bill
				// number and bill type together form the key of the tool list to open.
				ToolListItemVO item = (ToolListItemVO) table.getSelectedObject();
				if (item != null) {
					ClientUI ui = ToolListActionManager.createToolList(toolUI,
							new BillPK(item.getPk().getBillNumber(), item.getPk().getBillType()));
					// createToolList may return null, and then no tab is opened.
					if (ui != null) {
						AbstractMainUI.getInstance().showTab(ui);
					}
				}
			}
		});
		JScrollPane scroll = new JScrollPane(table);
		scroll.setPreferredSize(new Dimension(500, 200));
		// The dialog is modal, so this method returns only after the user closes it.
		JOptionPane.showMessageDialog(toolUI, scroll, ManufacturingUtil.getString("ToolUIWhereUsedPopupButton.WhereUsed"),
				JOptionPane.PLAIN_MESSAGE);
	}
}
