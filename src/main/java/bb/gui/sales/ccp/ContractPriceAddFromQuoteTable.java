/*
 * A check-box table of quote lines offered for a contract, with each quote's currency, price and
 * discount set beside the contract's own values. The constructor registers the column attributes
 * for BB2Node rows. getSelectedObjects turns the checked rows into their records, and
 * prepareRenderer colours the rows whose record reports isHighlight. Callers read the checked
 * records from getSelectedObjects after the user ticks the boxes.
 */
package bb.gui.sales.ccp;

import bb.common.CPItemFromQuoteResult;
import bb.gui.base.BB2Node;
import bb.gui.sales.SalesUtil;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberRenderer;
import bb.gui.swing.PriceControlledDecimalRenderer;
import bb.gui.swing.renderer.CVAddressRenderer;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.table.TableCellRenderer;

import twaver.Element;
import twaver.ElementAttribute;

/**
 * The quote items that may be added to a contract (rows are CPItemFromQuoteResult), each with a
 * check box. A row whose part is on the contract already at another price is highlighted; its
 * quote price and the contract price are shown side by side.
 */
public class ContractPriceAddFromQuoteTable extends HyperElementTable
{
    /**
     * A pale background for highlighted rows; prepareRenderer sets it on each cell of such a row.
     */
    private static final Color HIGHLIGHT = new Color(255, 230, 180);

    public ContractPriceAddFromQuoteTable()
    {
        // The list starts from getSelectableAttributes, and each add appends one column after it,
        // so the order of these calls is the column order.
        ArrayList<ElementAttribute> attributes = getSelectableAttributes(true, false);
        attributes.add(createClientProperty("bb2.customerID", SalesUtil.getString("ContractPriceCustomerVO.CustomerID"), false,
                new CVAddressRenderer()));
        attributes.add(createClientProperty("bb2.quoteItemNumber", SalesUtil.getString("SalesOrderItemsTable.Item"), false,
                new CenteredRenderer()));
        attributes.add(createClientProperty("bb2.partNumber", SalesUtil.getString("ContractPriceItemVO.Part"), false));
        attributes.add(createClientProperty("bb2.partType", SalesUtil.getString("ContractPriceItemVO.Type"), false,
                new CenteredRenderer()));
        attributes.add(createClientProperty("bb2.partFrom", SalesUtil.getString("AddBomItemPane.PartFrom"), false,
                new CenteredRenderer()));
        attributes.add(createClientProperty("bb2.description", SalesUtil.getString("ContractPriceItemVO.PartDescription"),
                false, true));
        attributes.add(createClientProperty("bb2.quoteCurrency", SalesUtil.getString("ContractPriceAddFromQuoteTable.QuoteCurrency"),
                false, new CenteredRenderer()));
        // The quote and contract columns use matching renderers pair by pair: currency centred,
        // price through PriceControlledDecimalRenderer, discount through NumberRenderer. This
        // makes the two groups read alike side by side.
        attributes.add(createClientProperty("bb2.quoteListPrice", SalesUtil.getString("ContractPriceAddFromQuoteTable.QuotePrice"),
                false, new PriceControlledDecimalRenderer()));
        attributes.add(createClientProperty("bb2.quoteDiscount", SalesUtil.getString("ContractPriceAddFromQuoteTable.QuoteDiscount"),
                false, new NumberRenderer()));
        attributes.add(createClientProperty("bb2.validThru", SalesUtil.getString("QuoteUIGeneralPane.Validthru"), false,
                new DateRenderer()));
        attributes.add(createClientProperty("bb2.cpiCurrency", SalesUtil.getString("ContractPriceAddFromQuoteTable.ContractCurrency"),
                false, new CenteredRenderer()));
        attributes.add(createClientProperty("bb2.cpiListPrice", SalesUtil.getString("ContractPriceAddFromQuoteTable.ContractPrice"),
                false, new PriceControlledDecimalRenderer()));
        attributes.add(createClientProperty("bb2.cpiDiscount", SalesUtil.getString("ContractPriceAddFromQuoteTable.ContractDiscount"),
                false, new NumberRenderer()));
        registerElementClassAttributes(BB2Node.class, attributes);
        // Runs after the attributes are registered, so the column set is complete when it is
        // built.
        initExtendColumn();
    }

    /**
     * The records (CPItemFromQuoteResult) of the checked rows, top to bottom.
     */
    public Vector getSelectedObjects()
    {
        // Elements whose user object is null are skipped, so the result can be shorter than the
        // number of checked rows; it is an empty Vector when nothing is checked.
        Vector result = new Vector();
        for (Object o : getAllCheckedElements())
        {
            Object user = ((Element) o).getUserObject();
            if (user != null)
            {
                result.add(user);
            }
        }
        return result;
    }

    public Component prepareRenderer(TableCellRenderer renderer, int row, int column)
    {
        // The superclass prepares the cell first, including the selection colours, and the
        // highlight is laid over that.
        Component c = super.prepareRenderer(renderer, row, column);
        Element element = getElementByRowIndex(row);
        // All four conditions must hold. A selected row is excluded so its selection colour still
        // shows: row 3, highlighted and unselected, gets HIGHLIGHT, but once selected it keeps the
        // normal selection colour.
        if (element != null && element.getUserObject() instanceof CPItemFromQuoteResult
                && ((CPItemFromQuoteResult) element.getUserObject()).isHighlight() && !isRowSelected(row))
        {
            c.setBackground(HIGHLIGHT);
        }
        return c;
    }
}
