/*
 * Lists parts with their current and new list prices and lets the user commit a batch list-price
 * change. The table starts from the columns configured for PartBasicInfo and adds two price
 * columns. The south info pane holds a Commit button. The button runs a worker thread that sends
 * the percentage from getListPriceDiffPrecent and the code from getCommodityCode to the server,
 * first to update prices and then to insert a log entry. On success it shows a message and
 * disposes the window. Both parameters are read by position through getValue.
 */
package bb.gui.eng.part;

import bb.common.PartBasicInfo;
import bb.common.PartBasicInfoWithNewListPrice;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ListUIInfoPane;
import bb.gui.conf.ConfigurationBuilder;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.PriceControlledDecimalRenderer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;

import javax.swing.JPanel;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class BatchUpdateListPriceListUI extends AbstractListUI {

    public BatchUpdateListPriceListUI() {
        super(false);
    }

    protected Class getVOClass() {
        return PartBasicInfoWithNewListPrice.class;
    }

    /**
     * Starts from the attributes configured for PartBasicInfo and appends the current and new list
     * price columns, both with the bb2. prefix; registration waits until both are appended, and
     * initExtendColumn then runs on the full set.
     */
    protected TTable createTable() {
        HyperElementTable table = new HyperElementTable();
        String prefix = "bb2.";
        ArrayList<ElementAttribute> att = ConfigurationBuilder.getElementTableAttribute(null, PartBasicInfo.class);
        att.add(HyperElementTable.createClientProperty(prefix + "listPrice", EngineeringUtil.getString("BatchUpdateListPriceListUI.ListPrice"), false, new PriceControlledDecimalRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "newListPrice", EngineeringUtil.getString("BatchUpdateListPriceListUI.NewListPrice"), false, new PriceControlledDecimalRenderer()));
        table.registerElementClassAttributes(att);
        table.initExtendColumn();
        return table;
    }

    protected boolean hasInfoPane() {
        return true;
    }

    /**
     * Returns a fresh placeholder object, since InfoPane.setData below ignores whatever it is
     * given.
     */
    public Object getInfoPaneData() throws ServerActionException {
        return new Object();
    }

    public ListUIInfoPane getInfoPane() {
        return new InfoPane();
    }

    private class InfoPane extends JPanel implements ListUIInfoPane {

        BB2UIButton btnCommit = new BB2UIButton(EngineeringUtil.getString("BatchUpdateListPriceListUI.Commit"));

        /**
         * Set only after the price update succeeds, so a retry after a failed log insert writes
         * just the log and does not apply the percentage twice; volatile because each commit
         * writes it on a new worker thread.
         */
        private volatile boolean pricesUpdated = false;

        public InfoPane() {
            setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
            add(btnCommit);
            btnCommit.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    // Disabled before the worker starts and re-enabled in finally, so a second
                    // click cannot start another request while one is running, and the button
                    // comes back after success or a ServerActionException.
                    btnCommit.setEnabled(false);
                    Thread thread = new Thread() {
                        public void run() {
                            try {
                                if (!pricesUpdated) {
                                    EngServerActionManager.getInstance().batchUpdatePartsListPrice(getListPriceDiffPrecent(), getCommodityCode());
                                    pricesUpdated = true;
                                }
                                EngServerActionManager.getInstance().batchInsertListPriceLog(getListPriceDiffPrecent(), getCommodityCode());
                                CommonUI.showSuccess(BatchUpdateListPriceListUI.this);
                                BatchUpdateListPriceListUI.this.dispose();

                            } catch (ServerActionException e) {
                                ClientUtil.showException(e);
                            } finally {
                                btnCommit.setEnabled(true);
                            }
                        }
                    };
                    thread.start();
                }
            });
        }

        public String getLayoutLocation() {
            return BorderLayout.SOUTH;
        }

        public void setData(Object data) throws Exception {
        }
    }

    /**
     * Value 0 holds the percentage; null becomes "0", giving a zero difference, while text such as
     * "5" yields BigDecimal 5. Non-numeric text makes the BigDecimal constructor throw
     * NumberFormatException.
     */
    public BigDecimal getListPriceDiffPrecent() {
        String text = this.getValue(0) == null ? "0" : this.getValue(0).toString();
        return new BigDecimal(text);
    }

    /**
     * Value 1 is cast straight to String, so it must be a String or null.
     */
    public String getCommodityCode() {
        return (String) this.getValue(1);
    }
}
