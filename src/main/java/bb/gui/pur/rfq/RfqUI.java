/*
 * Lays out a read-only request for quote: a header grid, vendor and ship-to address panes, an
 * items table and comments in tabs, and the totals. setVO stores the value object and fills every
 * field. Refresh and lookup go through retrieveVO, edit goes through
 * RfqActionManager.createUpdateUI, and printing uses a setting pane and a generator built on
 * request. Clicking the status approves the request, through the manufacturing service for numbers
 * starting with MR and the purchasing service otherwise, then presses refresh. Several actions
 * read vo, so setVO must have been given a request first.
 */
package bb.gui.pur.rfq;

import bb.common.Constant;
import bb.common.RequestForQuoteVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.base.OrderAddressPane;
import bb.gui.base.TotalNumbersPane;
import bb.gui.base.UpdateableUI;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.TemplatePrintableDetailUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.ManServerActionManager;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.LanguageTextField;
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
 * Detail window of a request for quote: its header, the vendor and ship-to addresses, its items
 * and comments, and its print; it opens the update window, and a NOT APPROVED one is approved from
 * its status.
 */
public class RfqUI extends ClientUI implements DetailUI, UpdateableUI, TemplatePrintableDetailUI {

    /**
     * The request shown; approving, updating, reloading with a null key and printing all read it.
     */
    RequestForQuoteVO vo = null;

    /**
     * The refresh button is also clicked by the status action after an approval.
     */
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,edit,lookup|close");

    /**
     * Set by getConcretSettingPane and read by getConcretGenerator, so the setting pane must be
     * made first.
     */
    RfqPrintSettingPane printSettingPane = null;

    JTextField txtRFQNumber = new DisplayTextField();
    JTextField txtRFQDate = new DisplayTextField();
    StatusPane txtStatus = new StatusPane();
    JTextField txtChangeOrder = new DisplayTextField();
    JTextField txtRespondBy = new DisplayTextField();
    JTextField txtBuyer = new DisplayTextField();
    JTextField txtRequester = new DisplayTextField();
    JTextField txtProject = new DisplayTextField();
    JTextField txtContact = new DisplayTextField();
    JTextField txtCurrency = new DisplayTextField();
    JTextField txtTerms = new DisplayTextField();
    LanguageTextField txtLanguage = new LanguageTextField();
    JTextField txtIncoterm = new DisplayTextField();
    JTextField txtIncotermPlacePort = new DisplayTextField();
    JTextField txtCarrier = new DisplayTextField();
    JTextField txtShipVia = new DisplayTextField();
    OrderAddressPane vendorPane = new OrderAddressPane();
    OrderAddressPane shipToPane = new OrderAddressPane();
    RfqItemsTable itemTable = new RfqItemsTable();
    JTextArea txtComments = new JTextArea();
    TotalNumbersPane totalPane = new TotalNumbersPane(TotalNumbersPane.COST);

    public RfqUI() {
        init();
        ClientUtil.setupWindow(this);
    }

    private void init() {
        setTitle(PurchasingUtil.getString("RfqUI.Title"));
        // Eight columns and four rows; addRow puts labels in even columns and values in the odd
        // column after each.
        JPanel topPane = new JPanel(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0, -1.0 },
                new double[] { -2.0, -2.0, -2.0, -2.0 }, 5, 0));
        topPane.setBorder(ClientUtil.createTitleBorder(PurchasingUtil.getString("RfqUI.GeneralInformation"),
                new Insets(0, 10, 0, 10)));
        // Columns 0, 2, 4 and 6 each take a group of four fields; for example, Respond By has its
        // label at cell 2,0 and its value at cell 3,0.
        addRow(topPane, 0, 0, "RfqUIGeneralPane.RFQ", txtRFQNumber);
        addRow(topPane, 0, 1, "RfqUIGeneralPane.RFQDate", txtRFQDate);
        addRow(topPane, 0, 2, "RfqUIGeneralPane.RFQStatus", txtStatus);
        addRow(topPane, 0, 3, "RfqUIGeneralPane.ChangeOrder", txtChangeOrder);
        addRow(topPane, 2, 0, "RfqUIGeneralPane.RespondBy", txtRespondBy);
        addRow(topPane, 2, 1, "RfqUIGeneralPane.Buyer", txtBuyer);
        addRow(topPane, 2, 2, "RfqUIGeneralPane.Requester", txtRequester);
        addRow(topPane, 2, 3, "RfqUIGeneralPane.Project", txtProject);
        addRow(topPane, 4, 0, "RfqUIGeneralPane.Contact", txtContact);
        addRow(topPane, 4, 1, "RfqUIGeneralPane.Currency", txtCurrency);
        addRow(topPane, 4, 2, "RfqUIGeneralPane.Terms", txtTerms);
        addRow(topPane, 4, 3, "RfqUIGeneralPane.Language", txtLanguage);
        addRow(topPane, 6, 0, "RfqUIGeneralPane.Incoterm", txtIncoterm);
        addRow(topPane, 6, 1, "RfqUIGeneralPane.IncotermPlacePort", txtIncotermPlacePort);
        addRow(topPane, 6, 2, "RfqUIGeneralPane.Carrier", txtCarrier);
        addRow(topPane, 6, 3, "RfqUIGeneralPane.ShipVia", txtShipVia);

        // The vendor and ship-to addresses share one row in equal halves.
        vendorPane.setTitle(PurchasingUtil.getString("RfqUIGeneralPane.VendorTitle"));
        shipToPane.setTitle(PurchasingUtil.getString("RfqUIGeneralPane.ShipToTitle"));
        JPanel addressPane = new JPanel(new GridLayout(1, 2));
        addressPane.add(vendorPane);
        addressPane.add(shipToPane);

        JPanel headPane = new JPanel(new BorderLayout());
        headPane.add(topPane, BorderLayout.NORTH);
        headPane.add(addressPane, BorderLayout.CENTER);

        // Comments are display only and wrap at word boundaries.
        txtComments.setEditable(false);
        txtComments.setLineWrap(true);
        txtComments.setWrapStyleWord(true);
        JTabbedPane tab = new JTabbedPane();
        tab.add(new JScrollPane(itemTable), PurchasingUtil.getString("RfqUI.Items"));
        tab.add(new JScrollPane(txtComments), PurchasingUtil.getString("RfqUI.Comments"));
        JPanel lowerPane = new JPanel(new BorderLayout());
        lowerPane.add(tab, BorderLayout.CENTER);
        // The totals stay below the tabs whichever tab is shown.
        lowerPane.add(totalPane, BorderLayout.SOUTH);

        JPanel mainPane = new JPanel(new BorderLayout());
        mainPane.add(headPane, BorderLayout.NORTH);
        mainPane.add(lowerPane, BorderLayout.CENTER);
        add(mainPane, BorderLayout.CENTER);
        add(windowButtonPane, BorderLayout.SOUTH);

        // Needs vo to be set: a null vo or a null number throws NullPointerException here.
        txtStatus.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    // The MR test ignores case, as it does in retrieveVO and RfqActionManager.
                    if (vo.getRequestForQuoteNumber().toUpperCase().startsWith("MR")) {
                        ManServerActionManager.getInstance().approveRequestForQuote(vo);
                    } else {
                        PurchasingServerActionManager.getInstance().approveRequestForQuote(vo);
                    }
                    // Refresh reloads the request so the new status shows; on a server error the
                    // message is shown and nothing reloads.
                    windowButtonPane.getRefreshButton().doClick();
                } catch (ServerActionException ex) {
                    ClientUtil.showException(RfqUI.this, ex);
                }
            }
        });
    }

    private static void addRow(JPanel pane, int column, int row, String key, java.awt.Component component) {
        // TableLayoutEx cell positions are "column,row" strings; the value goes one column to the
        // right of its label.
        pane.add(new JLabel(PurchasingUtil.getString(key)), column + "," + row);
        pane.add(component, (column + 1) + "," + row);
    }

    public void setVO(RequestForQuoteVO vo) {
        // vo is stored before the null test, so setVO(null) drops the current request while the
        // fields keep their old text.
        this.vo = vo;
        if (vo == null) {
            return;
        }
        setTitle(vo.getRequestForQuoteNumber() + " " + PurchasingUtil.getString("RfqUI.Properties"));
        // The lookup box starts with this request's number.
        windowButtonPane.getLookUpPane().setLookupText(vo.getRequestForQuoteNumber());
        txtRFQNumber.setText(vo.getRequestForQuoteNumber());
        txtRFQDate.setText(ClientUtil.getDateLocalString(vo.getRfqDate()));
        txtStatus.setText(vo.getStatus());
        txtChangeOrder.setText(vo.getChangeOrder());
        txtRespondBy.setText(ClientUtil.getDateLocalString(vo.getPleaseRespondBy()));
        txtBuyer.setText(vo.getBuyer());
        txtRequester.setText(vo.getRequester());
        txtProject.setText(vo.getProjectName());
        txtContact.setText(vo.getContact());
        txtCurrency.setText(vo.getCurrency());
        txtTerms.setText(vo.getTerms());
        txtLanguage.setText(vo.getLanguage());
        txtIncoterm.setText(vo.getIncoterm());
        txtIncotermPlacePort.setText(vo.getIncotermPlacePort());
        txtCarrier.setText(vo.getCarrier());
        txtShipVia.setText(vo.getShipVia());
        vendorPane.setVO(vo.getVendorAddressInfo());
        shipToPane.setVO(vo.getShipToAddressInfo());
        txtComments.setText(vo.getRfqComments());
        // Items go to the table as the value object holds them.
        itemTable.installTableData(vo.getRequestForQuoteItem());
        // Each total is passed as String.valueOf of its amount, without number formatting.
        totalPane.setSubTotal(String.valueOf(vo.getSubTotal()));
        totalPane.setTax(String.valueOf(vo.getTotalTax()));
        totalPane.setFreight(String.valueOf(vo.getTotalFreight()));
        totalPane.setGrantTotal(String.valueOf(vo.getGrantTotal()));
    }

    public Object getLookUpPK(String text) {
        // Lookup text is trimmed and upper-cased, so " rfq9 " looks up "RFQ9"; null stays null.
        return text == null ? null : text.trim().toUpperCase();
    }

    /**
     * Loads the request for quote again; a null key reloads the one shown. Manufacturing requests
     * ("MR...") are read through the manufacturing service.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        // With a null key and RFQ9 shown, RFQ9 is reloaded; with a null key and nothing shown, the
        // result is null.
        String number = key == null ? (vo == null ? null : vo.getRequestForQuoteNumber()) : key.toString();
        if (number == null) {
            return null;
        }
        // "mr0012" and "MR0012" both go to the manufacturing service.
        if (number.toUpperCase().startsWith("MR")) {
            return ManServerActionManager.getInstance().getRequestForQuoteByRfqNumber(number);
        }
        return PurchasingServerActionManager.getInstance().getRequestForQuoteByRfqNumber(number);
    }

    public ClientUI getAddUI() {
        return null;
    }

    public ClientUI getUpdateUI() {
        // Needs a current vo; a null one throws NullPointerException.
        return RfqActionManager.createUpdateUI(this, vo.getRequestForQuoteNumber());
    }

    public PrintSettingPane getConcretSettingPane() {
        // Each call makes a new setting pane and keeps it for the next getConcretGenerator.
        printSettingPane = new RfqPrintSettingPane(this);
        return printSettingPane;
    }

    public TemplateGenerator getConcretGenerator() {
        return new RfqPrintGenerator(printSettingPane);
    }

    public Object[] getTemplatePrintData() {
        // Printing uses only the current request, passed as a one-element array.
        return new Object[] { vo };
    }

    public String getTemplatePrintType() {
        return Constant.PrintTemplateType.RFQ;
    }
}
