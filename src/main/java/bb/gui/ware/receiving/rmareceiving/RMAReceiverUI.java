/*
 * Builds a read-only detail window for one RMA receiver and fills it in setVO. The window has a
 * three-row grid of head fields, three address panes side by side, and a tabbed area with the
 * received items and the comments. The items are not part of the receiver object; setVO loads them
 * from the server by receiver number. The edit and make-credit-memo buttons both hand the current
 * receiver number to RMAReceiverActionManager and do nothing until setVO has run. Refresh and
 * lookup go through retrieveVO and getLookUpPK, which fetch the receiver again by number.
 */
package bb.gui.ware.receiving.rmareceiving;

import bb.common.Constant;
import bb.common.RMAReceiverItemListResult;
import bb.common.RMAReceiverVO;
import bb.gui.ClientUtil;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.base.OrderAddressPane;
import bb.gui.conf.ConfigurationBuilder;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CommentNotePane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.StatusTextField;
import bb.gui.swing.TableLayoutEx;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * Detail window of an RMA receiver: its head (RMA, date, who received it, status, the customer's
 * debit memo and shipper), the customer, bill-to and ship-to addresses, the items received and the
 * comments. It can be edited, and a credit memo made from it.
 */
public class RMAReceiverUI extends ClientUI implements DetailUI {
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit,lookup|close");
    BB2UIButton btnMakeCM = new BB2UIButton(WareHouseUtil.getString("RMAReceiverUI.MakeCreditMemo"), IconStore.NEW_ICON);
    DisplayTextField txtReceiverNumber = new DisplayTextField(true);
    DisplayTextField txtRMANumber = new DisplayTextField();
    DisplayTextField txtDateReceived = new DisplayTextField();
    DisplayTextField txtReceivedBy = new DisplayTextField();
    StatusTextField txtStatus = new StatusTextField();
    DisplayTextField txtChangeOrder = new DisplayTextField();
    DisplayTextField txtCustomerDm = new DisplayTextField();
    DisplayTextField txtCustomerDmDate = new DisplayTextField();
    DisplayTextField txtCustomerDmTotal = new DisplayTextField();
    DisplayTextField txtCustomerShipper = new DisplayTextField();
    DisplayTextField txtCurrency = new DisplayTextField();
    DisplayTextField txtTerms = new DisplayTextField();
    OrderAddressPane customerPane = new OrderAddressPane(Constant.CVAddressType.CUSTOMER);
    OrderAddressPane billToPane = new OrderAddressPane(Constant.CVAddressType.DEPARTMENT);
    OrderAddressPane shipToPane = new OrderAddressPane(Constant.CVAddressType.DEPARTMENT);
    HyperElementTable table = new HyperElementTable();
    CommentNotePane commentPane = new CommentNotePane();
    /**
     * The receiver on screen. It stays null until setVO gets a non-null value, and the button
     * listeners and retrieveVO read it.
     */
    RMAReceiverVO vo;

    public RMAReceiverUI() {
        setTitle(WareHouseUtil.getString("RMAReceiverUI.Title"));
        // Eight columns hold four label and field pairs, and three rows hold the head fields; the
        // constraint strings built by addField index into this grid.
        JPanel generalPane = new JPanel(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0, -1.0 }, new double[] { -2.0, -2.0,
                -2.0 }, 5, 5));
        addField(generalPane, "RMAReceiverUI.Receiver", txtReceiverNumber, 0, 0);
        addField(generalPane, "RMAReceiverUI.RMA", txtRMANumber, 1, 0);
        addField(generalPane, "RMAReceiverUI.DateReceived", txtDateReceived, 2, 0);
        addField(generalPane, "RMAReceiverUI.Status", txtStatus, 3, 0);
        addField(generalPane, "RMAReceiverUI.ReceivedBy", txtReceivedBy, 0, 1);
        addField(generalPane, "RMAReceiverUI.ChangeOrder", txtChangeOrder, 1, 1);
        addField(generalPane, "RMAReceiverUI.Currency", txtCurrency, 2, 1);
        addField(generalPane, "RMAReceiverUI.Terms", txtTerms, 3, 1);
        addField(generalPane, "RMAReceiverUI.CustomerDM", txtCustomerDm, 0, 2);
        addField(generalPane, "RMAReceiverUI.CustomerDMDate", txtCustomerDmDate, 1, 2);
        addField(generalPane, "RMAReceiverUI.CustomerDMTotal", txtCustomerDmTotal, 2, 2);
        addField(generalPane, "RMAReceiverUI.CustomerShipper", txtCustomerShipper, 3, 2);
        customerPane.setTitle(WareHouseUtil.getString("RMAReceiverUI.Customer"));
        billToPane.setTitle(WareHouseUtil.getString("RMAReceiverUI.BillTo"));
        shipToPane.setTitle(WareHouseUtil.getString("RMAReceiverUI.ShipTo"));
        JPanel addressPane = new JPanel(new GridLayout(1, 3, 10, 0));
        addressPane.add(customerPane);
        addressPane.add(billToPane);
        addressPane.add(shipToPane);
        JPanel northPane = new JPanel(new BorderLayout());
        northPane.add(generalPane, BorderLayout.NORTH);
        northPane.add(addressPane, BorderLayout.CENTER);

        // Table columns come from the configuration for RMAReceiverItemListResult, the type of the
        // rows loaded in setVO.
        table.registerElementClassAttributes(BB2Node.class, ConfigurationBuilder.getElementTableAttribute(null, RMAReceiverItemListResult.class));
        table.initExtendColumn();
        JTabbedPane tab = new JTabbedPane();
        tab.add(new JScrollPane(table), WareHouseUtil.getString("RMAReceiverUI.Items"));
        // CommentNotePane adds the comments tab itself, onto the same tabbed pane as the items.
        CommentNotePane.addCommentNotePane(tab, commentPane);

        JPanel mainPane = new JPanel(new BorderLayout(0, 5));
        mainPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
        mainPane.add(northPane, BorderLayout.NORTH);
        mainPane.add(tab, BorderLayout.CENTER);
        add(mainPane, BorderLayout.CENTER);
        add(windowButtonPane, BorderLayout.SOUTH);
        // The make credit memo button sits in the button pane's left group, apart from the
        // standard window buttons.
        windowButtonPane.getLeftButtonPane().add(btnMakeCM);
        windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Opens the edit window for the receiver on screen by its number; before setVO has
                // run there is none, so nothing happens.
                if (vo != null) {
                    RMAReceiverActionManager.createUpdateUI(RMAReceiverUI.this, vo.getReceiverNumber());
                }
            }
        });
        btnMakeCM.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Like the edit button, this needs a receiver on screen and passes only its
                // number.
                if (vo != null) {
                    RMAReceiverActionManager.showMakeCreditMemoUI(RMAReceiverUI.this, vo.getReceiverNumber());
                }
            }
        });
        ClientUtil.setupWindow(this);
    }

    /**
     * Places a label and its field in one pair of grid cells: the label goes in column 2 × column,
     * the field in the column after it.
     */
    private static void addField(JPanel pane, String key, JComponent field, int column, int row) {
        // For example the status at pair 3, row 0 gets its label at "6,0" and its field at "7,0".
        pane.add(new JLabel(WareHouseUtil.getString(key)), (column * 2) + "," + row);
        pane.add(field, (column * 2 + 1) + "," + row);
    }

    public void setVO(RMAReceiverVO vo) {
        // A null receiver is ignored, leaving whatever the window showed before.
        if (vo == null) {
            return;
        }
        this.vo = vo;
        // The lookup box shows the current receiver number.
        windowButtonPane.getLookUpPane().setLookupText(vo.getReceiverNumber());
        setTitle(WareHouseUtil.getString("RMAReceiverUI.Title") + " " + vo.getReceiverNumber());
        // Editing is turned off when the status is CLOSED in any letter case. A null status leaves
        // it on, because equalsIgnoreCase(null) is false.
        windowButtonPane.getUpdateButton().setEnabled(!"CLOSED".equalsIgnoreCase(vo.getStatus()));
        txtReceiverNumber.setText(vo.getReceiverNumber());
        txtRMANumber.setText(vo.getRmaNumber());
        // The receive date is shown with its time, while the customer's debit memo date below is
        // shown as a date only.
        txtDateReceived.setText(ClientUtil.getTimeLocalString(vo.getDateReceived()));
        txtReceivedBy.setText(vo.getReceivedBy());
        txtStatus.setText(vo.getStatus());
        txtChangeOrder.setText(vo.getChangeOrder());
        txtCurrency.setText(vo.getCurrency());
        txtTerms.setText(vo.getTerms());
        txtCustomerDm.setText(vo.getCustomerDm());
        txtCustomerDmDate.setText(ClientUtil.getDateLocalString(vo.getCustomerDmDate()));
        txtCustomerDmTotal.setText(vo.getCustomerDmTotal());
        txtCustomerShipper.setText(vo.getCustomerShipper());
        customerPane.setVO(vo.getCustomerAddressInfo());
        billToPane.setVO(vo.getBillToInfo());
        shipToPane.setVO(vo.getShipToInfo());
        commentPane.setComments(vo.getComments());
        // The receiver's notes fill the private note part of the comment pane.
        commentPane.setPrivateNote(vo.getNotes());
        try {
            // Items are fetched from offset 0 with Integer.MAX_VALUE as the limit, so all of the
            // receiver's items come in one call.
            table.installTableData(WarehouseServerActionManager.getInstance().findRMAReceiverItemListResultsByRMAReceiverNumber(vo.getReceiverNumber(),
                    0, Integer.MAX_VALUE));
        } catch (ServerActionException e) {
            // A failed item fetch shows the error, but the head fields and addresses already
            // filled stay on screen.
            ClientUtil.showException(this, e);
        }
    }

    /**
     * The lookup text is used unchanged as the receiver number key.
     */
    public Object getLookUpPK(String text) {
        return text;
    }

    public Object retrieveVO(Object key) throws ServerActionException {
        // A null key refreshes the receiver on screen, which needs vo to have been set by setVO.
        String number = key == null ? vo.getReceiverNumber() : (String) key;
        return WarehouseServerActionManager.getInstance().getRMAReceiver(number);
    }
}
