/*
 * Search pane for one kind of stock transaction between two dates, optionally filtered by part
 * number and type. The kind is taken from the first combo when the search runs and stays fixed for
 * the returned list. The dates and part inputs are read again on every page and count request.
 * getVOClass, queryFromServer and getTotalCount each branch on that kind in the same way, so the
 * row class, the rows and the total always belong to one kind of transaction.
 */
package bb.gui.ware.warehouse;

import bb.common.StockTransactionAdjustmentResult;
import bb.common.StockTransactionPOReceiverResult;
import bb.common.StockTransactionSOShipperResult;
import bb.common.StockTransactionWOReceiverResult;
import bb.common.StockTransactionWOShipperResult;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.GeneralComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.ware.WareHouseUtil;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;

/**
 * Search pane of the stock transactions of one kind (purchase order receipts, work order receipts,
 * sales order shipments, work order issues or adjustments) between two dates, by part.
 */
public class WarehouseHomePageSearchStockTransaction extends HomePageMultiRowSearchPane {
    /**
     * These strings are both the items of TransactionTypeComboBox and the end of the resource key
     * read by getHeaderTitle, such as WarehouseHomePageSearchStockTransaction.SOShipper. Changing
     * one needs a matching resource entry.
     */
    static final String PO_RECEIVER = "POReceiver";
    static final String WO_RECEIVER = "WOReceiver";
    static final String SO_SHIPPER = "SOShipper";
    static final String WO_SHIPPER = "WOShipper";
    static final String ADJUSTMENT = "Adjustment";

    /**
     * The kinds of stock transaction.
     */
    public static class TransactionTypeComboBox extends GeneralComboBox {
        public TransactionTypeComboBox() {
            super(new String[] { PO_RECEIVER, WO_RECEIVER, SO_SHIPPER, WO_SHIPPER, ADJUSTMENT });
        }
    }

    public WarehouseHomePageSearchStockTransaction() {
        super(new String[] { WareHouseUtil.getString("WarehouseHomePageSearchStockTransaction.TransactionType"),
                GeneralUtil.getString("General.FromDateSemicolon"),
                GeneralUtil.getString("General.ToDateSemicolon"),
                WareHouseUtil.getString("WarehouseHomePageSearchStockTransaction.Part"),
                WareHouseUtil.getString("WarehouseHomePageSearchStockTransaction.Type") },
                new JComponent[] { new TransactionTypeComboBox(), new JDatePicker(ClientUtil.getMonthFirstDay()), new JDatePicker(),
                        new PartNumberBrowsePane(), new PartTypeWithAllComboBox() },
                WareHouseUtil.getString("WarehouseHomePageSearchStockTransaction.SearchStockTransaction"));
    }

    /**
     * The list of the kind of transaction chosen now; its rows stay of that kind.
     */
    public ClientUI getSearchResultUI() throws ServerActionException {
        // The kind is read once here and captured as a final variable by the list. A null
        // selection falls back to PO_RECEIVER, the same kind that every branch below ends in.
        Object selected = ((TransactionTypeComboBox) getInputComponent(0)).getSelectedItem();
        final String type = selected == null ? PO_RECEIVER : selected.toString();
        AbstractListUI ui = new AbstractListUI() {
            private Date getDate(int index) {
                return (Date) getValue(index);
            }

            // Values are turned into text with toString(), and null stays null, so the part type
            // combo item need not be a String.
            private String getText(int index) {
                Object value = getValue(index);
                return value == null ? null : value.toString();
            }

            // Any value not matched below gives the purchase order receipt class, just as
            // queryFromServer and getTotalCount fall back to the purchase order receipt calls. The
            // three methods must keep the same branches so that rows are read with the right
            // class.
            protected Class getVOClass() {
                if (WO_RECEIVER.equals(type)) {
                    return StockTransactionWOReceiverResult.class;
                } else if (SO_SHIPPER.equals(type)) {
                    return StockTransactionSOShipperResult.class;
                } else if (WO_SHIPPER.equals(type)) {
                    return StockTransactionWOShipperResult.class;
                } else if (ADJUSTMENT.equals(type)) {
                    return StockTransactionAdjustmentResult.class;
                }
                return StockTransactionPOReceiverResult.class;
            }

            // Inputs 1 and 2 are the from and to dates, 3 is the part number and 4 is the part
            // type. Index 0 is not read here because the kind is already fixed.
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                WarehouseServerActionManager manager = WarehouseServerActionManager.getInstance();
                if (WO_RECEIVER.equals(type)) {
                    return manager.findStockTransactionWOReceiverResults(getDate(1), getDate(2), getText(3), getText(4), firstIndex, length);
                } else if (SO_SHIPPER.equals(type)) {
                    return manager.findStockTransactionSOShipperResults(getDate(1), getDate(2), getText(3), getText(4), firstIndex, length);
                } else if (WO_SHIPPER.equals(type)) {
                    return manager.findStockTransactionWOShipperResults(getDate(1), getDate(2), getText(3), getText(4), firstIndex, length);
                } else if (ADJUSTMENT.equals(type)) {
                    return manager.findStockTransactionAdjustmentResults(getDate(1), getDate(2), getText(3), getText(4), firstIndex, length);
                }
                return manager.findStockTransactionPOReceiverResults(getDate(1), getDate(2), getText(3), getText(4), firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                WarehouseServerActionManager manager = WarehouseServerActionManager.getInstance();
                if (WO_RECEIVER.equals(type)) {
                    return manager.getStockTransactionWOReceiverResultsCount(getDate(1), getDate(2), getText(3), getText(4));
                } else if (SO_SHIPPER.equals(type)) {
                    return manager.getStockTransactionSOShipperResultsCount(getDate(1), getDate(2), getText(3), getText(4));
                } else if (WO_SHIPPER.equals(type)) {
                    return manager.getStockTransactionWOShipperResultsCount(getDate(1), getDate(2), getText(3), getText(4));
                } else if (ADJUSTMENT.equals(type)) {
                    return manager.getStockTransactionAdjustmentResultsCount(getDate(1), getDate(2), getText(3), getText(4));
                }
                return manager.getStockTransactionPOReceiverResultsCount(getDate(1), getDate(2), getText(3), getText(4));
            }

            // The header names the kind of transaction through its resource key, while the title
            // set below is the same for every kind.
            public String getHeaderTitle() {
                return WareHouseUtil.getString("WarehouseHomePageSearchStockTransaction." + type);
            }
        };
        ui.setTitle(WareHouseUtil.getString("WarehouseHomePageSearchStockTransaction.StockTransaction"));
        return ui;
    }
}
