/*
 * Shows one swap order read-only and lets the user approve, update, refresh, look up or print it.
 * setVO copies the header fields, the vendor address, the items, comments and notes into display
 * widgets, and puts the order number into the lookup box. retrieveVO and getLookUpPK reload an
 * order by its number from the purchasing server. The print methods work as a set. The setting
 * pane is created first and kept in a field. The generator is built from that field, and the print
 * data is the current order.
 */
package bb.gui.pur.swap;

import bb.common.SwapOrderVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.base.OrderAddressPane;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.PrintableDetailUI;
import bb.gui.print.TemplateGenerator;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.LanguageTextField;
import bb.gui.swing.StatusPane;
import bb.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Read-only detail window of a swap order (parts sent to a vendor and the same parts received back):
 * its header, the vendor, its items and comments, and its print; the update button opens its update
 * wizard, the status's Approve link opens the order for shipping.
 */
public class SwapOrderUI extends ClientUI implements DetailUI, PrintableDetailUI {

    /**
     * The order on screen, null until setVO is given one. The status listener, the update
     * listener, retrieveVO and the print data all read it.
     */
    SwapOrderVO vo = null;

    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,edit,lookup|close");

    /**
     * Set only by getConcretSettingPane and read by getConcretGenerator, so a generator built
     * before any setting pane receives null.
     */
    SwapOrderPrintSettingPane printSettingPane = null;

    JTextField txtSwapNumber = new DisplayTextField();
    StatusPane txtStatus = new StatusPane();
    JTextField txtDate = new DisplayTextField();
    JTextField txtApprovedBy = new DisplayTextField();
    JTextField txtApprovedDate = new DisplayTextField();
    JTextField txtBuyer = new DisplayTextField();
    JTextField txtBuyerGroup = new DisplayTextField();
    JTextField txtProject = new DisplayTextField();
    JTextField txtRelatedDoc = new DisplayTextField();
    JTextField txtContact = new DisplayTextField();
    LanguageTextField txtLanguage = new LanguageTextField();
    JTextField txtIncoterm = new DisplayTextField();
    JTextField txtCarrier = new DisplayTextField();
    JTextField txtCarrierAccount = new DisplayTextField();
    JTextField txtShipVia = new DisplayTextField();
    OrderAddressPane vendorPane = new OrderAddressPane();
    SwapOrderItemTable itemTable = new SwapOrderItemTable();
    JTextArea txtComments = new JTextArea();
    JTextArea txtNotes = new JTextArea();

    public SwapOrderUI() {
        init();
        ClientUtil.setupWindow(this);
    }

    private void init() {
        setTitle(PurchasingUtil.getString("SwapOrderUI.Title"));
        // Six columns form three label/value pairs side by side, each five rows deep. addRow puts
        // labels in columns 0, 2 and 4, and each field one column to the right.
        JPanel topPane = new JPanel(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0, -2.0, -1.0 },
                new double[] { -2.0, -2.0, -2.0, -2.0, -2.0 }, 5, 0));
        topPane.setBorder(ClientUtil.createTitleBorder(PurchasingUtil.getString("SwapOrderUI.GeneralInformation"),
                new Insets(0, 10, 0, 10)));
        addRow(topPane, 0, 0, "SwapOrderUI.SwapNumber", txtSwapNumber);
        addRow(topPane, 0, 1, "SwapOrderUI.Status", txtStatus);
        addRow(topPane, 0, 2, "SwapOrderUI.Date", txtDate);
        addRow(topPane, 0, 3, "SwapOrderUI.ApprovedBy", txtApprovedBy);
        addRow(topPane, 0, 4, "SwapOrderUI.ApprovedDate", txtApprovedDate);
        addRow(topPane, 2, 0, "SwapOrderUI.Buyer", txtBuyer);
        addRow(topPane, 2, 1, "SwapOrderUI.BuyerGroup", txtBuyerGroup);
        addRow(topPane, 2, 2, "SwapOrderUI.Project", txtProject);
        addRow(topPane, 2, 3, "SwapOrderUI.RelatedDoc", txtRelatedDoc);
        addRow(topPane, 2, 4, "SwapOrderUI.Contact", txtContact);
        addRow(topPane, 4, 0, "SwapOrderUI.Language", txtLanguage);
        addRow(topPane, 4, 1, "SwapOrderUI.Incoterm", txtIncoterm);
        addRow(topPane, 4, 2, "SwapOrderUI.Carrier", txtCarrier);
        addRow(topPane, 4, 3, "SwapOrderUI.CarrierAccount", txtCarrierAccount);
        addRow(topPane, 4, 4, "SwapOrderUI.ShipVia", txtShipVia);

        vendorPane.setTitle(PurchasingUtil.getString("SwapOrderUI.Address"));
        JPanel headPane = new JPanel(new BorderLayout());
        headPane.add(topPane, BorderLayout.NORTH);
        headPane.add(vendorPane, BorderLayout.CENTER);

        // Comments and notes are display-only and wrap long lines inside their scroll panes.
        txtComments.setEditable(false);
        txtComments.setLineWrap(true);
        txtNotes.setEditable(false);
        txtNotes.setLineWrap(true);
        JTabbedPane tab = new JTabbedPane();
        tab.add(new JScrollPane(itemTable), PurchasingUtil.getString("SwapOrderUI.Items"));
        tab.add(new JScrollPane(txtComments), PurchasingUtil.getString("SwapOrderUI.Comments"));
        tab.add(new JScrollPane(txtNotes), PurchasingUtil.getString("SwapOrderUI.Notes"));

        JPanel mainPane = new JPanel(new BorderLayout());
        mainPane.add(headPane, BorderLayout.NORTH);
        mainPane.add(tab, BorderLayout.CENTER);
        add(mainPane, BorderLayout.CENTER);
        add(windowButtonPane, BorderLayout.SOUTH);
        // Acting on the status approves the shown order and then clicks refresh. A server error is
        // shown instead, and the refresh click is skipped.
        txtStatus.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    PurchasingServerActionManager.getInstance().approvalSwapOrder(vo);
                    windowButtonPane.getRefreshButton().doClick();
                } catch (ServerActionException ex) {
                    ClientUtil.showException(SwapOrderUI.this, ex);
                }
            }
        });
        // Opens the update wizard in a new tab for the shown order's number. Nothing opens while
        // no order is set, or when createUpdateUI returns null after telling the user why.
        windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (vo != null) {
                    ClientUI ui = SwapOrderActionManager.createUpdateUI(SwapOrderUI.this, vo.getSwapOrderNumber());
                    if (ui != null) {
                        AbstractMainUI.getInstance().showTab(ui);
                    }
                }
            }
        });
    }

    /**
     * Adds a localized label at the given column and row, and the component in the next column,
     * using the "column,row" constraint string. For example, column 2 and row 3 give "2,3" for the
     * label and "3,3" for the field.
     */
    private static void addRow(JPanel pane, int column, int row, String key, java.awt.Component component) {
        pane.add(new JLabel(PurchasingUtil.getString(key)), column + "," + row);
        pane.add(component, (column + 1) + "," + row);
    }

    /**
     * A null order is stored, but all fields keep what they showed before.
     */
    public void setVO(SwapOrderVO vo) {
        this.vo = vo;
        if (vo == null) {
            return;
        }
        setTitle(vo.getSwapOrderNumber() + " " + PurchasingUtil.getString("SwapOrderUI.Properties"));
        // The lookup box gets the shown order's number.
        windowButtonPane.getLookUpPane().setLookupText(vo.getSwapOrderNumber());
        txtSwapNumber.setText(vo.getSwapOrderNumber());
        txtStatus.setText(vo.getStatus());
        txtDate.setText(ClientUtil.getDateLocalString(vo.getAdate()));
        txtApprovedBy.setText(vo.getApprovedBy());
        txtApprovedDate.setText(ClientUtil.getDateLocalString(vo.getApprovedDate()));
        txtBuyer.setText(vo.getBuyer());
        txtBuyerGroup.setText(vo.getBuyerGroup());
        txtProject.setText(vo.getProjectName());
        txtRelatedDoc.setText(vo.getRelatedDoc());
        txtContact.setText(vo.getContact());
        txtLanguage.setText(vo.getLanguage());
        txtIncoterm.setText(vo.getIncoterm());
        txtCarrier.setText(vo.getCarrier());
        txtCarrierAccount.setText(vo.getCarrierAccount());
        txtShipVia.setText(vo.getShipVia());
        vendorPane.setVO(vo.getVendorAddressInfo());
        txtComments.setText(vo.getComments());
        txtNotes.setText(vo.getNotes());
        itemTable.installTableData(vo.getSwapOrderItems());
    }

    /**
     * Lookup keys are trimmed and upper-cased, so " so12 " is looked up as "SO12"; null stays
     * null.
     */
    public Object getLookUpPK(String text) {
        return text == null ? null : text.trim().toUpperCase();
    }

    /**
     * Loads the order again; a null key reloads the one shown.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        // With no key, the shown order's number is used. With neither a key nor an order, null is
        // returned without a server call.
        String number = key == null ? (vo == null ? null : vo.getSwapOrderNumber()) : key.toString();
        if (number == null) {
            return null;
        }
        return PurchasingServerActionManager.getInstance().getSwapOrderVOBySwapNumber(number);
    }

    /**
     * Each call creates a new setting pane and remembers it for getConcretGenerator.
     */
    public PrintSettingPane getConcretSettingPane() {
        printSettingPane = new SwapOrderPrintSettingPane(this);
        return printSettingPane;
    }

    public TemplateGenerator getConcretGenerator() {
        return new SwapOrderPrintGenerator(printSettingPane);
    }

    /**
     * The template prints only the order on screen, which is null if setVO was never given one.
     */
    public Object[] getTemplatePrintData() {
        return new Object[] { vo };
    }
}
