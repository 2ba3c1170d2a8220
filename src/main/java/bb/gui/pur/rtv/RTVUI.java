/*
 * Shows one return to vendor read-only in a window: the header fields in a grid, the vendor and
 * ship-to addresses, the tabs for items, comments and private notes, and the totals. setVO fills
 * everything from the return, except the status, which it fetches from the server. retrieveVO
 * reloads by number, either the one typed in the lookup or the one already shown. The status
 * action approves the return and then triggers refresh, and the update button opens the wizard
 * from RTVActionManager. For printing, getConcretSettingPane must run before getConcretGenerator,
 * because the generator receives the pane created there.
 */
package bb.gui.pur.rtv;

import bb.common.ReturnToVendorVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.base.OrderAddressPane;
import bb.gui.base.TotalNumbersPane;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.PrintableDetailUI;
import bb.gui.print.TemplateGenerator;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.StatusPane;
import bb.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.GridLayout;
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
 * Read-only detail window of a return to vendor: its header, the vendor and ship-to addresses,
 * its items and comments, and its print; the update button opens its update wizard, the status's
 * Approve link opens the return for shipping.
 */
public class RTVUI extends ClientUI implements DetailUI, PrintableDetailUI {

    ReturnToVendorVO vo = null;

    /**
     * The listeners below reach the refresh button, the update button and the lookup pane through
     * this button pane.
     */
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,edit,lookup|close");

    /**
     * Set only by getConcretSettingPane and handed to the generator, so getConcretGenerator passes
     * null unless the setting pane was requested first.
     */
    RTVPrintSettingPane printSettingPane = null;

    JTextField txtRTVNumber = new DisplayTextField();
    StatusPane txtStatus = new StatusPane();
    JTextField txtChangeOrder = new DisplayTextField();
    JTextField txtShipDate = new DisplayTextField();
    JTextField txtBuyer = new DisplayTextField();
    JTextField txtRequestor = new DisplayTextField();
    JTextField txtProject = new DisplayTextField();
    JTextField txtContact = new DisplayTextField();
    JTextField txtCurrency = new DisplayTextField();
    JTextField txtTerms = new DisplayTextField();
    JTextField txtIncoterm = new DisplayTextField();
    JTextField txtCarrier = new DisplayTextField();
    JTextField txtShipVia = new DisplayTextField();
    OrderAddressPane vendorPane = new OrderAddressPane();
    OrderAddressPane shipToPane = new OrderAddressPane();
    /**
     * Built by the same factory as the wizard's item step, so both show the same columns.
     */
    HyperElementTable itemTable = UWRtvItemPane.createItemTable();
    JTextArea txtComments = new JTextArea();
    JTextArea txtPrivateNotes = new JTextArea();
    TotalNumbersPane totalPane = new TotalNumbersPane(TotalNumbersPane.COST);

    public RTVUI() {
        init();
        ClientUtil.setupWindow(this);
    }

    private void init() {
        setTitle(PurchasingUtil.getString("RTVUI.Title"));
        // Six columns hold three label and value pairs side by side across five rows; addRow picks
        // the cells, and the third pair fills only its first three rows.
        JPanel topPane = new JPanel(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0, -2.0, -1.0 },
                new double[] { -2.0, -2.0, -2.0, -2.0, -2.0 }, 5, 0));
        topPane.setBorder(ClientUtil.createTitleBorder(PurchasingUtil.getString("RTVUI.GeneralInformation"),
                new Insets(0, 10, 0, 10)));
        addRow(topPane, 0, 0, "RTVUI.RTV", txtRTVNumber);
        addRow(topPane, 0, 1, "RTVUI.Status", txtStatus);
        addRow(topPane, 0, 2, "RTVUI.ChangeOrder", txtChangeOrder);
        addRow(topPane, 0, 3, "RTVUI.ShipDate", txtShipDate);
        addRow(topPane, 0, 4, "RTVUI.Buyer", txtBuyer);
        addRow(topPane, 2, 0, "RTVUI.Requestor", txtRequestor);
        addRow(topPane, 2, 1, "RTVUI.Project", txtProject);
        addRow(topPane, 2, 2, "RTVUI.Contact", txtContact);
        addRow(topPane, 2, 3, "RTVUI.Currency", txtCurrency);
        addRow(topPane, 2, 4, "RTVUI.Terms", txtTerms);
        addRow(topPane, 4, 0, "RTVUI.Incoterm", txtIncoterm);
        addRow(topPane, 4, 1, "RTVUI.Carrier", txtCarrier);
        addRow(topPane, 4, 2, "RTVUI.ShipVia", txtShipVia);

        vendorPane.setTitle(PurchasingUtil.getString("RTVUI.VendorTitle"));
        shipToPane.setTitle(PurchasingUtil.getString("RTVUI.ShipToTitle"));
        JPanel addressPane = new JPanel(new GridLayout(1, 2));
        addressPane.add(vendorPane);
        addressPane.add(shipToPane);
        JPanel headPane = new JPanel(new BorderLayout());
        headPane.add(topPane, BorderLayout.NORTH);
        headPane.add(addressPane, BorderLayout.CENTER);

        // Comments and private notes are read-only and wrap long lines.
        txtComments.setEditable(false);
        txtComments.setLineWrap(true);
        txtPrivateNotes.setEditable(false);
        txtPrivateNotes.setLineWrap(true);
        JTabbedPane tab = new JTabbedPane();
        tab.add(new JScrollPane(itemTable), PurchasingUtil.getString("RTVUI.Items"));
        tab.add(new JScrollPane(txtComments), PurchasingUtil.getString("RTVUI.Comments"));
        tab.add(new JScrollPane(txtPrivateNotes), PurchasingUtil.getString("RTVUI.PrivateNotes"));
        JPanel lowerPane = new JPanel(new BorderLayout());
        lowerPane.add(tab, BorderLayout.CENTER);
        lowerPane.add(totalPane, BorderLayout.SOUTH);

        JPanel mainPane = new JPanel(new BorderLayout());
        mainPane.add(headPane, BorderLayout.NORTH);
        mainPane.add(lowerPane, BorderLayout.CENTER);
        add(mainPane, BorderLayout.CENTER);
        add(windowButtonPane, BorderLayout.SOUTH);
        // Clicking the status approves the shown return on the server, then clicks refresh so the
        // window reloads. A failure is shown and nothing is reloaded.
        txtStatus.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    PurchasingServerActionManager.getInstance().approveReturnToVendor(vo.getReturnToVendorNumber());
                    windowButtonPane.getRefreshButton().doClick();
                } catch (ServerActionException ex) {
                    ClientUtil.showException(RTVUI.this, ex);
                }
            }
        });
        // Opens the update wizard for the shown return in its own tab; the button does nothing
        // until setVO has supplied a return.
        windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (vo != null) {
                    ClientUI ui = RTVActionManager.createUpdateUI(RTVUI.this, vo);
                    if (ui != null) {
                        AbstractMainUI.getInstance().showTab(ui);
                    }
                }
            }
        });
    }

    /**
     * Places the label at column,row and the component one column to its right, as cell strings
     * for the layout. For example, addRow(pane, 2, 3, ...) puts the label at "2,3" and the value
     * at "3,3".
     */
    private static void addRow(JPanel pane, int column, int row, String key, java.awt.Component component) {
        pane.add(new JLabel(PurchasingUtil.getString(key)), column + "," + row);
        pane.add(component, (column + 1) + "," + row);
    }

    /**
     * Stores the return and fills every field from it; a null return is stored, but the fields
     * keep whatever they showed before.
     */
    public void setVO(ReturnToVendorVO vo) {
        this.vo = vo;
        if (vo == null) {
            return;
        }
        setTitle(vo.getReturnToVendorNumber() + " " + PurchasingUtil.getString("RTVUI.Properties"));
        // The lookup box starts with this return's number.
        windowButtonPane.getLookUpPane().setLookupText(vo.getReturnToVendorNumber());
        txtRTVNumber.setText(vo.getReturnToVendorNumber());
        try {
            // The status comes from a separate server call, not from vo. If that call fails, the
            // error is shown and the remaining fields are still filled.
            txtStatus.setText(PurchasingServerActionManager.getInstance().getReturnToVendorStatus(
                    vo.getReturnToVendorNumber()));
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }
        txtChangeOrder.setText(vo.getChangeOrder());
        // The ship date field shows the return's required date, formatted for the local date
        // style.
        txtShipDate.setText(ClientUtil.getDateLocalString(vo.getDateRequired()));
        txtBuyer.setText(vo.getBuyer());
        txtRequestor.setText(vo.getRequestor());
        txtProject.setText(vo.getProject());
        txtContact.setText(vo.getContact());
        txtCurrency.setText(vo.getCurrency());
        txtTerms.setText(vo.getTerms());
        txtIncoterm.setText(vo.getIncoterm());
        txtCarrier.setText(vo.getCarrier());
        txtShipVia.setText(vo.getShipVia());
        vendorPane.setVO(vo.getVendorAddressInfo());
        shipToPane.setVO(vo.getShipToAddressInfo());
        txtComments.setText(vo.getRtvComments());
        txtPrivateNotes.setText(vo.getRtvPrivateNotes());
        itemTable.installTableData(vo.getRtvItems());
        // The totals are shown as String.valueOf of the stored numbers, without further formatting
        // here.
        totalPane.setSubTotal(String.valueOf(vo.getSubTotal()));
        totalPane.setTax(String.valueOf(vo.getTotalTax()));
        totalPane.setFreight(String.valueOf(vo.getTotalFreight()));
        totalPane.setGrantTotal(String.valueOf(vo.getGrantTotal()));
    }

    /**
     * Lookup text is trimmed and upper-cased, so " rtv001 " becomes "RTV001"; null stays null.
     */
    public Object getLookUpPK(String text) {
        return text == null ? null : text.trim().toUpperCase();
    }

    /**
     * Loads the return again; a null key reloads the one shown.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        // With no key and no return shown there is nothing to load, so null is returned without
        // calling the server.
        String number = key == null ? (vo == null ? null : vo.getReturnToVendorNumber()) : key.toString();
        if (number == null) {
            return null;
        }
        return PurchasingServerActionManager.getInstance().getReturnToVendorByRtvNumber(number);
    }

    public PrintSettingPane getConcretSettingPane() {
        printSettingPane = new RTVPrintSettingPane(this);
        return printSettingPane;
    }

    public TemplateGenerator getConcretGenerator() {
        return new RtvPrintGenerator(printSettingPane);
    }

    /**
     * The print data is the single return currently shown.
     */
    public Object[] getTemplatePrintData() {
        return new Object[] { vo };
    }
}
