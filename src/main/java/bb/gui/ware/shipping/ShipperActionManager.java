/*
 * Opens windows for shippers: a detail tab, a multi-step update window and a one-step invoice
 * window. Each static entry point first reads the shipper from the server. When none exists it
 * shows a no-data message and returns null; on a server failure the public methods show the
 * exception and return null. The update and invoice windows pair their step panes with an
 * anonymous finish action, which submits to the server and names the detail window to open on the
 * result. The invoice flow builds its agent from the shipper's uninvoiced items, and its step pane
 * narrows the agent to the rows left in its table when leaving.
 */
package bb.gui.ware.shipping;

import bb.common.MakeInvoiceAgent;
import bb.common.ShipperItemListResult;
import bb.common.ShipperItemPK;
import bb.common.ShipperItemVO;
import bb.common.ShipperVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.acc.ar.ARInvoiceUI;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.AbstractFinishAction;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.TableLayout;
import bb.gui.swing.UpdateFinishAction;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.UpdateStepPane;
import bb.gui.swing.UpdateUIFactory;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Opens shippers: a shipper's detail, its update window and the window that invoices it; for a
 * list of shipper items, a row opens its shipper.
 */
public class ShipperActionManager extends AbstractActionManager {

    public ShipperActionManager(AbstractListUI listUI) {
        super(listUI);
    }

    /**
     * The list offers no add or update: getAddUI returns null and both flags are false.
     */
    protected ClientUI getAddUI() {
        return null;
    }

    protected boolean isAddable() {
        return false;
    }

    protected boolean isUpdateable() {
        return false;
    }

    /**
     * Only shipper item list rows open anything, via their shipper number; any other row gives
     * null.
     */
    protected ClientUI getDetailUI(Object vo) throws ServerActionException {
        if (vo instanceof ShipperItemListResult) {
            return createShipperUI(getListUI(), ((ShipperItemListResult) vo).getShipperNumber());
        }
        return null;
    }

    /**
     * Server errors propagate to the caller, unlike in the public methods, which catch them; a
     * missing shipper shows the no-data message and returns null.
     */
    private static ShipperUI createShipperUI(Component parent, String shipperNumber) throws ServerActionException {
        ShipperVO vo = WarehouseServerActionManager.getInstance().getShipperById(shipperNumber);
        if (vo == null) {
            CommonUI.showNoData(parent);
            return null;
        }
        ShipperUI ui = new ShipperUI();
        ui.setVO(vo);
        return ui;
    }

    /**
     * Opens the shipper as a tab.
     */
    public static void showShipper(Component parent, String shipperNumber) {
        try {
            ShipperUI ui = createShipperUI(parent, shipperNumber);
            // A null ui means the no-data message has already been shown.
            if (ui != null) {
                AbstractMainUI.getInstance().showTab(ui);
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
        }
    }

    /**
     * The update window of the shipper: overview, general information, items and comments; null
     * when it cannot be read.
     */
    public static ClientUI createUpdateUI(Component parent, String shipperNumber) {
        try {
            ShipperVO vo = WarehouseServerActionManager.getInstance().getShipperById(shipperNumber);
            if (vo == null) {
                CommonUI.showNoData(parent);
                return null;
            }
            Vector<UpdateStep> steps = new Vector<UpdateStep>();
            UWShipperOverviewPane overviewPane = new UWShipperOverviewPane(vo);
            UWShipperGeneralPane generalPane = new UWShipperGeneralPane(vo);
            UWShipperItemPane itemPane = new UWShipperItemPane(vo);
            UWShipperDescriptionPane descPane = new UWShipperDescriptionPane(vo);
            itemPane.setRelationPane(overviewPane, generalPane, descPane);
            // Steps appear in the order added: overview, general, items, description.
            steps.add(overviewPane);
            steps.add(generalPane);
            steps.add(itemPane);
            steps.add(descPane);
            // The vo object given to the four panes is the same one submitToServer sends, and the
            // detail window for the result is a new ShipperUI.
            UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
                public Object submitToServer() throws ServerActionException {
                    return WarehouseServerActionManager.getInstance().updateShipper((ShipperVO) this.vo);
                }

                public ClientUI getDetailUI() {
                    return new ShipperUI();
                }
            };
            return UpdateUIFactory.createUpdateUI(WareHouseUtil.getString("ShipperActionManager.UpdateShipper") + " " + shipperNumber, steps,
                    finishAction);
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
            return null;
        }
    }

    /**
     * The window that makes an invoice of the shipper's items that are not invoiced yet; null when
     * the shipper cannot be read.
     */
    public static ClientUI getMakeInvoiceUI(Component parent, String shipperNumber) {
        try {
            ShipperVO vo = WarehouseServerActionManager.getInstance().getShipperById(shipperNumber);
            if (vo == null) {
                CommonUI.showNoData(parent);
                return null;
            }
            // One agent is shared by the step pane and the finish action: the pane rewrites its
            // item keys, date and summary on leaving, and the finish action sends it.
            final MakeInvoiceAgent agent = createInvoiceAgent(vo);
            Vector<UpdateStep> steps = new Vector<UpdateStep>();
            steps.add(new MakeInvoicePane(vo, agent));
            UpdateFinishAction finishAction = new AbstractFinishAction(agent, parent) {
                public Object submitToServer() throws ServerActionException {
                    // addARWithShipperItems creates the invoice and returns its number, and
                    // findARByPk reads it back as the result for ARInvoiceUI.
                    String arNumber = AccountingServerActionManager.getInstance().addARWithShipperItems((MakeInvoiceAgent) this.vo);
                    return AccountingServerActionManager.getInstance().findARByPk(arNumber);
                }

                public ClientUI getDetailUI() {
                    return new ARInvoiceUI();
                }
            };
            return UpdateUIFactory.createUpdateUI(WareHouseUtil.getString("ShipperActionManager.MakeInvoice") + " " + shipperNumber, steps,
                    finishAction);
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
            return null;
        }
    }

    /**
     * An invoice agent for the shipper's items that are not invoiced yet.
     */
    static MakeInvoiceAgent createInvoiceAgent(ShipperVO vo) {
        MakeInvoiceAgent agent = new MakeInvoiceAgent();
        agent.setShipperNumber(vo.getShipperNumber());
        agent.setCustomId(vo.getCustomerId());
        agent.setCurrency(vo.getCurrency());
        agent.setTerms(vo.getTerms());
        agent.setShipVia(vo.getShipVia());
        agent.setTracking(vo.getTracking());
        agent.setCarrierAccount(vo.getCarrierAccount());
        agent.setDebitAccount(vo.getDebitAccount());
        agent.setCompanyUnitId(vo.getCompanyUnitId());
        agent.setFreight(vo.getArFreight());
        agent.setSubTotal(vo.getArNet());
        agent.setTax(vo.getArTax());
        // Dated now; MakeInvoicePane replaces this date with the picked one on leaving.
        agent.setDateInvoiced(new Date());
        ArrayList<ShipperItemPK> pks = new ArrayList<ShipperItemPK>();
        if (vo.getShipperItems() != null) {
            for (Object o : vo.getShipperItems()) {
                ShipperItemVO item = (ShipperItemVO) o;
                // An item counts as uninvoiced when its invoice number is null or empty; for
                // example, items whose numbers are null, empty and set give two keys.
                if (item.getInvoiceNumber() == null || item.getInvoiceNumber().length() == 0) {
                    pks.add(item.getPk());
                }
            }
        }
        agent.setShipperItemPks(pks);
        return agent;
    }

    /**
     * The step of the invoice window: the invoice date and summary, and the items to invoice.
     */
    static class MakeInvoicePane extends UpdateStepPane {
        private ShipperItemTable table = new ShipperItemTable(false);
        private JDatePicker txtDateInvoiced = new JDatePicker();
        private JTextField txtSummary = new JTextField();
        private MakeInvoiceAgent agent;

        /**
         * Expects an agent made by createInvoiceAgent for the same vo, because rows are chosen by
         * the agent's key list.
         */
        MakeInvoicePane(ShipperVO vo, MakeInvoiceAgent agent) {
            this.agent = agent;
            setLayout(new BorderLayout(0, 5));
            JPanel topPane = new JPanel(new TableLayout(10, 0));
            topPane.add(new JLabel(WareHouseUtil.getString("ShipperActionManager.DateInvoiced")));
            topPane.add(txtDateInvoiced);
            topPane.add(new JLabel(WareHouseUtil.getString("ShipperActionManager.GLSummary")));
            topPane.add(txtSummary);
            add(topPane, BorderLayout.NORTH);
            add(new JScrollPane(table), BorderLayout.CENTER);
            if (vo.getShipperItems() != null) {
                for (Object o : vo.getShipperItems()) {
                    ShipperItemVO item = (ShipperItemVO) o;
                    // Only items whose key is in the agent's list are shown, so the table starts
                    // with exactly the uninvoiced items.
                    if (agent.getShipperItemPks().contains(item.getPk())) {
                        table.addElement(item);
                    }
                }
            }
        }

        /**
         * Refuses to leave with an empty table. Otherwise the agent's keys become those of the
         * rows now in the table, and the date and summary are taken from this step.
         */
        public boolean beforeLeave() {
            if (table.getDataBox().getAllElements().isEmpty()) {
                CommonUI.showMessage(this, WareHouseUtil.getString("ShipperActionManager.NoItemToInvoice"));
                return false;
            }
            ArrayList<ShipperItemPK> pks = new ArrayList<ShipperItemPK>();
            for (Object o : table.getDataBox().getAllElements()) {
                // Rows are BB2Node elements whose user object is the ShipperItemVO added in the
                // constructor.
                pks.add(((ShipperItemVO) ((BB2Node) o).getUserObject()).getPk());
            }
            agent.setShipperItemPks(pks);
            // The picked date replaces the one set in createInvoiceAgent.
            agent.setDateInvoiced(txtDateInvoiced.getSelectedDate());
            agent.setGlSummary(txtSummary.getText());
            return true;
        }
    }
}
