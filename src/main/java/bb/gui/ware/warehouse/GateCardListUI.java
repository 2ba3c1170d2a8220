/*
 * Configures the gate card list screen on top of AbstractListUI. Rows are GateCardResult values,
 * actions come from a GateCardActionManager built for this screen, and the table shows gate card
 * number, comments, origin date, originator, department and status.
 */
package bb.gui.ware.warehouse;

import bb.common.GateCardResult;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BB2Node;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.GateDateRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.StatusRenderer;
import bb.gui.swing.renderer.GateCardRenderer;
import bb.gui.ware.WareHouseUtil;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class GateCardListUI extends AbstractListUI
{

    @Override
    public int getTotalCount() throws ServerActionException
    {
        return 0;
    }

    /**
     * Tells the base list which value type its rows hold.
     */
    @Override
    protected Class getVOClass()
    {
        return GateCardResult.class;
    }

    @Override
    public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException
    {
        return null;
    }

    /**
     * Builds a fresh action manager bound to this list whenever the base class asks for one.
     */
    @Override
    protected AbstractActionManager createActionManager()
    {
        return new GateCardActionManager(this);
    }

    @Override
    protected TTable createTable()
    {
        // Every property is addressed with the bb2. prefix, the same naming the item table uses
        // for its columns.
        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> attrs = new ArrayList<ElementAttribute>();
        String prefix = "bb2.";
        // GateCardResult

        attrs.add(HyperElementTable.createClientProperty(prefix + "gateCardNumber",
                WareHouseUtil.getString("GateCardListUI.GateCardNumber"), false,
                new GateCardRenderer()));

        // The gate card number above is the only read-only column; comments and every column after
        // it are created editable. Comments also take the spare width.
        ElementAttribute att = HyperElementTable.createClientProperty(prefix + "gateCardComments",
                WareHouseUtil.getString("GateCardListUI.Comments"), true);
        att.setExtraWidthAssignable(true);
        attrs.add(att);

        // Origin date uses GateDateRenderer, while originator and department are centered.
        attrs.add(HyperElementTable.createClientProperty(prefix + "original",
                WareHouseUtil.getString("GateCardListUI.Original"), true, new GateDateRenderer()));
        attrs.add(HyperElementTable.createClientProperty(prefix + "originator",
                WareHouseUtil.getString("GateCardListUI.Originator"), true, new CenteredRenderer()));
        attrs.add(HyperElementTable.createClientProperty(prefix + "departmentID",
                WareHouseUtil.getString("GateCardListUI.DepartmentID"), true, new CenteredRenderer()));

        attrs.add(HyperElementTable.createClientProperty(prefix + "status",
                WareHouseUtil.getString("GateCardListUI.Status"), true, new StatusRenderer()));

        // Columns are registered for BB2Node elements before initExtendColumn, the same order
        // GateCardItemTable uses.
        table.registerElementClassAttributes(BB2Node.class, attrs);
        table.initExtendColumn();

        return table;
    }

}
