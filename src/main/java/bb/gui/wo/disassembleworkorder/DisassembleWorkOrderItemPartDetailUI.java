/*
 * Shows one disassemble work order item: init builds a general pane, a parts table, a totals pane
 * and two extra buttons, and the constructor runs it before setupWindow. setVO fills every field
 * from a DisassembleWorkOrderItemPartDetailResult, installs its items as table rows and keeps the
 * result. setup, receive and retrieveVO all work from the item key of that kept result, so none of
 * them can run before a non-null setVO. The receiving window is given this window as its parent.
 */
package bb.gui.wo.disassembleworkorder;

import bb.common.BB2Part;
import bb.common.DisassembleWorkOrderItemPartDetailResult;
import bb.common.DisassembleWorkOrderReceivingResult;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.JTextAreaLabel;
import bb.gui.swing.NumberRenderer;
import bb.gui.swing.PartPKPane;
import bb.gui.swing.StatusTextField;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.renderer.BB2PartRenderer;
import bb.gui.ware.WareHouseUtil;
import bb.gui.ware.receiving.DisassembleWorkOrderReceiveUI;
import bb.gui.wo.WorkOrderUtil;
import bb.gui.wo.workorder.SetupWorkOrderItemUI;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.ElementAttribute;

/**
 * The parts of one disassemble work order item: the item taken apart, the parts it gives with
 * what was received of each and the stock of their parts, and the costs. Setup gives the item the
 * parts of its bill; the parts still to receive are received from here.
 */
public class DisassembleWorkOrderItemPartDetailUI extends ClientUI implements DetailUI {
    /**
     * Setup and Receive are added to the left side of this button pane in init.
     */
    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh|close");
    private BB2UIButton btnReceive = new BB2UIButton(WorkOrderUtil.getString("WorkOrderItemPartDetailUI.Receive"));
    private BB2UIButton btnSetup = new BB2UIButton(WorkOrderUtil.getString("WorkOrderItemUI.Setup"));

    private DisplayTextField txtDWONumber = new DisplayTextField(true);
    private DisplayTextField txtItem = new DisplayTextField();
    private PartPKPane txtPart = new PartPKPane();
    private DisplayTextField txtQuantity = new DisplayTextField();
    private StatusTextField txtStatus = new StatusTextField();
    private DisplayTextField txtStartDate = new DisplayTextField();
    private DisplayTextField txtReceiveDate = new DisplayTextField();
    private JTextAreaLabel txtDescription = new JTextAreaLabel();

    private DisplayTextField txtBomCost = new DisplayTextField();
    private DisplayTextField txtReceivedCost = new DisplayTextField();
    private DisplayTextField txtShortageCost = new DisplayTextField();
    private DisplayTextField txtDiffCost = new DisplayTextField();

    private HyperElementTable table = new HyperElementTable();

    /**
     * The last non-null result given to setVO. setup, receive and retrieveVO dereference it
     * without a check, so it must be set before any of them runs.
     */
    private DisassembleWorkOrderItemPartDetailResult vo;

    /**
     * The layout is built before the window is set up. All fields and the table stay empty until
     * setVO is called.
     */
    public DisassembleWorkOrderItemPartDetailUI() {
        init();
        ClientUtil.setupWindow(this);
    }

    private void init() {
        JPanel mainPane = new JPanel(new BorderLayout(0, 5));
        mainPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        add(mainPane, BorderLayout.CENTER);
        add(buttonPane, BorderLayout.SOUTH);

        // Eight columns laid out as four label and field pairs, and three rows. Components are
        // placed by "column,row" strings.
        JPanel generalPane = new JPanel(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0, -1.0 },
                new double[] { -2.0, -2.0, -2.0 }, 5, 5));
        generalPane.setBorder(ClientUtil.createTitleBorder(WorkOrderUtil.getString("DisassembleWorkOrderItemPartDetailUI.GeneralInformation"),
                new Insets(3, 10, 10, 10)));
        generalPane.add(new JLabel(WorkOrderUtil.getString("DisassembleWorkOrderItemPartDetailUI.DWO")), "0,0");
        generalPane.add(txtDWONumber, "1,0");
        generalPane.add(new JLabel(WorkOrderUtil.getString("DisassembleWorkOrderItemPartDetailUI.Item")), "2,0");
        generalPane.add(txtItem, "3,0");
        generalPane.add(new JLabel(WorkOrderUtil.getString("DisassembleWorkOrderItemPartDetailUI.Part")), "4,0");
        generalPane.add(txtPart, "5,0");
        generalPane.add(new JLabel(WorkOrderUtil.getString("DisassembleWorkOrderItemPartDetailUI.Quantity")), "6,0");
        generalPane.add(txtQuantity, "7,0");
        generalPane.add(new JLabel(WorkOrderUtil.getString("DisassembleWorkOrderItemPartDetailUI.Status")), "0,1");
        generalPane.add(txtStatus, "1,1");
        generalPane.add(new JLabel(WorkOrderUtil.getString("DisassembleWorkOrderItemPartDetailUI.StartDate")), "2,1");
        generalPane.add(txtStartDate, "3,1");
        generalPane.add(new JLabel(WorkOrderUtil.getString("DisassembleWorkOrderItemPartDetailUI.ReceiveDate")), "4,1");
        generalPane.add(txtReceiveDate, "5,1");
        generalPane.add(new JLabel(WorkOrderUtil.getString("DisassembleWorkOrderItemPartDetailUI.Description")), "0,2");
        // The description spans from column 1 to column 7 of the third row, giving it the width of
        // three field pairs and their labels.
        generalPane.add(txtDescription, "1,2,7,2");
        mainPane.add(generalPane, BorderLayout.NORTH);

        // The table columns are registered before the table is wrapped in its scroll pane.
        initTable();
        mainPane.add(new JScrollPane(table), BorderLayout.CENTER);

        // Uses the same eight-column scheme as the general pane, so the four totals line up under
        // its pairs.
        JPanel totalPane = new JPanel(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0, -1.0 },
                new double[] { -2.0 }, 5, 5));
        totalPane.add(new JLabel(WorkOrderUtil.getString("WorkOrderItemPartDetailTotalPane.BomCost")), "0,0");
        totalPane.add(txtBomCost, "1,0");
        totalPane.add(new JLabel(WorkOrderUtil.getString("DisassembleWorkOrderItemPartDetailUI.ReceivedCost")), "2,0");
        totalPane.add(txtReceivedCost, "3,0");
        totalPane.add(new JLabel(WorkOrderUtil.getString("WorkOrderItemPartDetailTotalPane.ShortageCost")), "4,0");
        totalPane.add(txtShortageCost, "5,0");
        totalPane.add(new JLabel(WorkOrderUtil.getString("DisassembleWorkOrderItemPartDetailUI.DiffCost")), "6,0");
        totalPane.add(txtDiffCost, "7,0");
        mainPane.add(totalPane, BorderLayout.SOUTH);

        // Setup and Receive act only on the item currently held in vo.
        buttonPane.getLeftButtonPane().add(btnSetup);
        btnSetup.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setup();
            }
        });
        buttonPane.getLeftButtonPane().add(btnReceive);
        btnReceive.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                receive();
            }
        });
    }

    /**
     * Columns are read from each row through property paths. Most of them go through the row's
     * receiveVo, while on hand, on order and on demand come straight from the row. The part column
     * builds a BB2Part from receiveVo's part number, type and origin for BB2PartRenderer. All
     * columns are read-only.
     */
    private void initTable() {
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty("bb2.receiveVo.pk.itemNumber",
                WorkOrderUtil.getString("DisassembleWorkOrderItemPartDetailUI.Item"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:bb.common.BB2Part:receiveVo.partNumber+receiveVo.partType+receiveVo.partFrom",
                WorkOrderUtil.getString("DisassembleWorkOrderItemPartDetailUI.Part"), false, new BB2PartRenderer()));
        // The fourth argument is true for the description alone, as it is for the comments column
        // of the warehouse list.
        attributes.add(HyperElementTable.createClientProperty("bb2.receiveVo.description",
                WorkOrderUtil.getString("DisassembleWorkOrderItemPartDetailUI.Description"), false, true));
        attributes.add(HyperElementTable.createClientProperty("bb2.receiveVo.unit",
                WorkOrderUtil.getString("DisassembleWorkOrderItemPartDetailUI.Unit"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.receiveVo.quantity",
                WorkOrderUtil.getString("DisassembleWorkOrderItemPartDetailUI.Quantity"), false, new NumberRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.receiveVo.receivedQuantity",
                WorkOrderUtil.getString("DisassembleWorkOrderItemPartDetailUI.QtyReceived"), false, new NumberRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.onhand",
                WorkOrderUtil.getString("DisassembleWorkOrderItemPartDetailUI.OnHand"), false, new NumberRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.onorder",
                WorkOrderUtil.getString("DisassembleWorkOrderItemPartDetailUI.OnOrder"), false, new NumberRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.ondemand",
                WorkOrderUtil.getString("DisassembleWorkOrderItemPartDetailUI.OnDemand"), false, new NumberRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.receiveVo.cost",
                WorkOrderUtil.getString("DisassembleWorkOrderItemPartDetailUI.Cost"), false, new NumberRenderer()));
        table.registerElementClassAttributes(BB2Node.class, attributes);
        // Rows are created as BB2Node, the class the columns were registered for.
        table.setElementClass(BB2Node.class);
        table.initExtendColumn();
    }

    /**
     * A null VO is ignored and the item shown stays.
     */
    public void setVO(DisassembleWorkOrderItemPartDetailResult vo) {
        // A null result leaves every field, the table and vo unchanged.
        if (vo == null) {
            return;
        }
        this.vo = vo;
        // The title number joins the order number and item number with a dot. For example, "D100"
        // and "3" give "D100.3".
        String number = vo.getDisassembleWorkOrderItemPk().getDisassembleWorkOrderNumber() + "."
                + vo.getDisassembleWorkOrderItemPk().getDisassembleWorkOrderItemNumber();
        setTitle(WorkOrderUtil.getString("DisassembleWorkOrderItemPartDetailUI.Title") + " " + number);
        txtDWONumber.setText(vo.getDisassembleWorkOrderItemPk().getDisassembleWorkOrderNumber());
        txtItem.setText(vo.getDisassembleWorkOrderItemPk().getDisassembleWorkOrderItemNumber());
        // With no part key, the part field keeps whatever it showed before, which can be the part
        // of an item set earlier on this window.
        if (vo.getPartPk() != null) {
            txtPart.setBB2Part(new BB2Part(vo.getPartPk(), vo.getPartFrom()));
        }
        // Quantity and the four costs are formatted through the same ClientUtil number formatting.
        txtQuantity.setText(ClientUtil.getNumberString(vo.getQuantity()));
        txtStatus.setText(vo.getStatus());
        txtStartDate.setText(ClientUtil.getDateLocalString(vo.getStartDate()));
        txtReceiveDate.setText(ClientUtil.getDateLocalString(vo.getReceiveDate()));
        txtDescription.setText(vo.getDescription());
        txtBomCost.setText(ClientUtil.getNumberString(vo.getBomCost()));
        txtReceivedCost.setText(ClientUtil.getNumberString(vo.getReceivedCost()));
        txtShortageCost.setText(ClientUtil.getNumberString(vo.getShortageCost()));
        txtDiffCost.setText(ClientUtil.getNumberString(vo.getDiffCost()));
        // The item's parts replace all rows of the table.
        table.installTableData(vo.getItems());
    }

    /**
     * Opens the setup window of this item, from the bill of its part.
     */
    private void setup() {
        // The item is read again from the server by its key, rather than built from vo, and opened
        // in a new tab of the main window.
        try {
            AbstractMainUI.getInstance().showTab(new SetupWorkOrderItemUI(WorkOrderServerActionManager.getInstance()
                    .getDisassembleWorkOrderItemById(vo.getDisassembleWorkOrderItemPk())));
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }
    }

    /**
     * Opens the receiving window of this item; once it has received, it shows the item here again.
     */
    private void receive() {
        try {
            // The receiving data is fetched by this item's key. A null result shows no data and
            // opens nothing.
            DisassembleWorkOrderReceivingResult result = WarehouseServerActionManager.getInstance()
                    .getDisassembleWorkOrderReceivingResult(vo.getDisassembleWorkOrderItemPk(), false);
            if (result == null) {
                CommonUI.showNoData(this);
                return;
            }
            // This window is passed in so the receiving window can reach it once the parts have
            // been received.
            DisassembleWorkOrderReceiveUI ui = new DisassembleWorkOrderReceiveUI(this);
            ui.setVO(result);
            AbstractMainUI.getInstance().showTab(ui);
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }
    }

    /**
     * No key can be typed to look up another item in this window.
     */
    public Object getLookUpPK(String text) {
        return null;
    }

    /**
     * The key is not used: the item shown is read again.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        // Reads the current state of the same item, which requires setVO to have been called
        // first.
        return WorkOrderServerActionManager.getInstance().getDwoPartDetailResult(vo.getDisassembleWorkOrderItemPk());
    }
}
