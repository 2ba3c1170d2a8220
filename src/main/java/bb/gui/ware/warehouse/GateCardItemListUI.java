/*
 * Defines the table layout for gate card item lists, while the rows come from subclasses. Here
 * getTotalCount returns 0 and queryFromServer returns null, and a caller such as the date search
 * pane overrides both with server queries. createTable builds twelve columns bound to
 * "bb2."-prefixed properties of BB2Node elements, each column with its own header text and, for
 * all but the comments column, its own renderer.
 */
package bb.gui.ware.warehouse;

import bb.common.GateCardItemResult;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BB2Node;
import bb.gui.man.ManufacturingUtil;
import bb.gui.pur.PurchasingUtil;
import bb.gui.swing.BB2RefDocEditor;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.GateDateRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.StatusRenderer;
import bb.gui.swing.renderer.BB2PartRenderer;
import bb.gui.swing.renderer.BB2RefdocRenderer;
import bb.gui.swing.renderer.GateCardRenderer;
import bb.gui.ware.WareHouseUtil;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;
import twaver.table.TTable;

@SuppressWarnings("serial")
public class GateCardItemListUI extends AbstractListUI {

	public int getTotalCount() throws ServerActionException {
		return 0;
	}

	/**
	 * Names GateCardItemResult as the value-object type the base list uses for its rows.
	 */
	protected Class getVOClass() {
		return GateCardItemResult.class;
	}

	public Collection queryFromServer(final int firstIndex, final int maxLength) throws ServerActionException {
		return null;
	}

	protected TTable createTable() {
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> attrs = new ArrayList<ElementAttribute>();
		// Every column key is this prefix plus a property name such as gateCardNumber, and all of
		// the keys are registered for BB2Node below.
		String prefix = "bb2.";
		attrs.add(HyperElementTable.createClientProperty(prefix + "gateCardNumber", WareHouseUtil
		        .getString("GateCardListUI.GateCardNumber"), false, new GateCardRenderer()));
		attrs.add(HyperElementTable.createClientProperty(prefix + "gateCardItemNumber", PurchasingUtil
		        .getString("PurchaseOrderItemListResult.Item"), false, new CenteredRenderer()));
		attrs.add(HyperElementTable.createClientProperty(prefix + "partPk", PurchasingUtil
		        .getString("PurchaseOrderItemListResult.Part"), false, new BB2PartRenderer()));
		ElementAttribute att = HyperElementTable.createClientProperty(prefix + "gateCardItemComments",
		        WareHouseUtil.getString("GateCardListUI.Comments"), false);
		// Lets the comments column take any spare table width; it is the only column marked this
		// way.
		att.setExtraWidthAssignable(true);
		attrs.add(att);
		attrs.add(HyperElementTable.createClientProperty(prefix + "original", WareHouseUtil
		        .getString("GateCardListUI.Original"), false, new GateDateRenderer()));
		attrs.add(HyperElementTable.createClientProperty(prefix + "originator", WareHouseUtil
		        .getString("GateCardListUI.Originator"), false, new CenteredRenderer()));
		attrs.add(HyperElementTable.createClientProperty(prefix + "contact", WareHouseUtil
		        .getString("GateCardItemListUI.Contact"), false, new CenteredRenderer()));
		attrs.add(HyperElementTable.createClientProperty(prefix + "phone", WareHouseUtil
		        .getString("GateCardItemListUI.Phone"), false, new CenteredRenderer()));
		attrs.add(HyperElementTable.createClientProperty(prefix + "outedQuantity", WareHouseUtil
		        .getString("GateCardItemTable.OutedQty"), false, new CenteredRenderer()));
		attrs.add(HyperElementTable.createClientProperty(prefix + "departmentID", WareHouseUtil
		        .getString("GateCardListUI.DepartmentID"), false, new CenteredRenderer()));
		attrs.add(HyperElementTable.createClientProperty(prefix + "status", WareHouseUtil
		        .getString("GateCardListUI.Status"), false, new StatusRenderer()));
		// The reference-document column is the only one created with true as the third argument
		// and given an editor class, by name, besides its renderer.
		attrs
		        .add(HyperElementTable
		                .createClientProperty(
		                        prefix + "refDocTwoes",
		                        ManufacturingUtil
		                                .getString("WorkCenterHomePageByWCSearchPane.RefDoc2"),
		                        true, null, BB2RefdocRenderer.class.getName(),
		                        BB2RefDocEditor.class.getName()));
		// All twelve attributes are registered together for BB2Node, and initExtendColumn and
		// setEditable run only after they are in place.
		table.registerElementClassAttributes(BB2Node.class, attrs);
		table.initExtendColumn();
		table.setEditable(true);
		return table;
	}
}
