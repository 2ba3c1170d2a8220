/*
 * Defines the incident list screen by naming the row value class, the header and quick-search
 * titles and the action manager, and by building a HyperElementTable whose columns are bound to
 * incident properties. Each column pairs a property name with a localized header and, for most, a
 * renderer. All columns are registered for BB2Node elements before the table is returned. The
 * class is abstract, so subclasses supply the data; the search pane's anonymous subclass does this
 * through queryFromServer and getTotalCount.
 */
package bb.gui.cs.incident;

import bb.common.CustomerServiceIncidentItemListResult;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BB2Node;
import bb.gui.cs.CustomerServiceUtil;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.StatusRenderer;
import bb.gui.swing.renderer.BB2PartRenderer;
import bb.gui.swing.renderer.CSIRenderer;
import bb.gui.swing.renderer.CVAddressRenderer;
import bb.gui.swing.renderer.InvoiceRenderer;
import bb.gui.swing.renderer.SORenderer;
import bb.gui.swing.renderer.ShipperRenderer;
import bb.gui.swing.renderer.WORenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class IncidentItemListUI extends AbstractListUI {
    public IncidentItemListUI() {
        super();
    }

    /**
     * Each list gets its own IncidentActionManager, built around this UI instance.
     */
    public AbstractActionManager createActionManager() {
        return new IncidentActionManager(this);
    }

    /**
     * Names CustomerServiceIncidentItemListResult as the value class for this list.
     */
    public Class getVOClass() {
        return CustomerServiceIncidentItemListResult.class;
    }

    public String getHeaderTitle() {
        return CustomerServiceUtil.getString("IncidentListUI.HeaderTitle");
    }

    public TTable createTable() {
        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();

        // Every column property name starts with this prefix. The attribute list keeps the order
        // of the att.add calls below.
        String prefix = "bb2.";
        att.add(HyperElementTable.createClientProperty(prefix + "csiNumber",
                                                       CustomerServiceUtil.
                                                       getString(
                "CustomerServiceIncidentInfoVO.Incident"), false,
                new CSIRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "incidentType",
                                                       CustomerServiceUtil.
                                                       getString(
                "IncidentItemListUI.IncidentType"), false,
                new CenteredRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "description",
                                                       CustomerServiceUtil.
                                                       getString(
                "CustomerServiceIncidentInfoVO.Description"), false));
        // Unlike the plain names of the other columns, this property string names the
        // bb.common.BB2Part class and three of its fields, partNumber, partType and partFrom,
        // joined by '+'. The combined value is drawn by BB2PartRenderer.
        att.add(HyperElementTable.createClientProperty(prefix +
                "Object:bb.common.BB2Part:partNumber+partType+partFrom",
                                                       CustomerServiceUtil.
                                                       getString(
                "CustomerServiceIncidentInfoVO.PartNumber"), false,
                new BB2PartRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix +
                "partDescription",
                                                       CustomerServiceUtil.
                                                       getString(
                "CustomerServiceIncidentInfoVO.PartDescription"), false));
        // The open, due and closed date columns each get their own DateRenderer instance.
        att.add(HyperElementTable.createClientProperty(prefix + "openDate",
                                                       CustomerServiceUtil.
                                                       getString(
                "CustomerServiceIncidentInfoVO.OpenDate"), false,
                new DateRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "dueDate",
                                                       CustomerServiceUtil.
                                                       getString(
                "CustomerServiceIncidentInfoVO.DueDate"), false,
                new DateRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "closedDate",
                                                       CustomerServiceUtil.
                                                       getString(
                "CustomerServiceIncidentInfoVO.ClosedDate"), false,
                new DateRenderer()));
        // Priority and status share the same renderer type, each with a separate StatusRenderer
        // instance.
        att.add(HyperElementTable.createClientProperty(prefix + "priority",
                                                       CustomerServiceUtil.
                                                       getString(
                "CustomerServiceIncidentInfoVO.Priority"), false,
                new StatusRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "status",
                                                       CustomerServiceUtil.
                                                       getString(
                "CustomerServiceIncidentInfoVO.Status"), false,
                new StatusRenderer()));
        // The customer column is drawn with CVAddressRenderer rather than shown as plain text.
        att.add(HyperElementTable.createClientProperty(prefix + "customerId",
                                                       CustomerServiceUtil.
                                                       getString(
                "CustomerServiceIncidentInfoVO.Customer"), false,
                new CVAddressRenderer()));
        // The origin column passes the number 80 where the other columns pass a renderer. Its
        // header comes from the IncidentPrintGenerator key rather than a
        // CustomerServiceIncidentInfoVO key.
        att.add(HyperElementTable.createClientProperty(prefix + "origin",
                                                       CustomerServiceUtil.
                                                       getString(
                "IncidentPrintGenerator.origin"), false, 80));
        // Each of the four 'original...' columns gets the renderer that matches its document kind:
        // invoice, shipper, work order and sales order.
        att.add(HyperElementTable.createClientProperty(prefix +
                "originalInvoice",
                                                       CustomerServiceUtil.
                                                       getString(
                "CustomerServiceIncidentInfoVO.OriginalInvoice"), false,
                new InvoiceRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix +
                "originalShipperNumber",
                                                       CustomerServiceUtil.
                                                       getString(
                "CustomerServiceIncidentInfoVO.OriginalShipperNumber"), false,
                new ShipperRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix +
                "originalWorkOrderNumber",
                                                       CustomerServiceUtil.
                                                       getString(
                "CustomerServiceIncidentInfoVO.OriginalWO"), false,
                new WORenderer()));
        att.add(HyperElementTable.createClientProperty(prefix +
                "originalSalesOrderNumber",
                                                       CustomerServiceUtil.
                                                       getString(
                "CustomerServiceIncidentInfoVO.OriginalSO"), false,
                new SORenderer()));
        // ReportBy, like description and partDescription, is registered without a renderer.
        att.add(HyperElementTable.createClientProperty(prefix + "ReportBy",
                                                       CustomerServiceUtil.
                                                       getString(
                "CustomerServiceIncidentInfoVO.ReportBy"), false));

        // Binds the attribute list to BB2Node, so these columns apply to BB2Node elements placed
        // in the table.
        table.registerElementClassAttributes(BB2Node.class, att);

        // Runs only after the attributes are registered; the configured table is then returned.
        table.initExtendColumn();
        return table;
    }

    /**
     * Appends a space, the search text and a full stop to the localized title. For example, a
     * search text of ABC gives the localized text followed by " ABC.".
     */
    public String getQuickSearchTitle(String searchText) {
        return CustomerServiceUtil.getString("IncidentListUI.getQuickSearchTitle") +
                " " + searchText + ".";
    }
}
