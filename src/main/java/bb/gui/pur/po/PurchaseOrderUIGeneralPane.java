/*
 * Builds the General tab of a purchase order window: a header grid of read-only fields in four
 * label/value column pairs, the vendor, ship-to and bill-to address panes side by side, a strip
 * under them, and the tabbed lower pane filling the rest of the height. The constructor stores the
 * owning window, runs init to place every component, then passes the finished panel to
 * ClientUtil.setupWindow. The components are package-visible fields, so code in the same package
 * can reach them, and init only positions them. The AP prepay browser and the message browser both
 * turn their button into a create action when they hold no value.
 */
package bb.gui.pur.po;

import bb.gui.ClientUtil;
import bb.gui.base.OrderAddressPane;
import bb.gui.base.TermBrowserPane;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.pur.PurchasingUtil;
import bb.gui.sales.incoterm.IncotermActionManager;
import bb.gui.swing.BooleanTextField;
import bb.gui.swing.BrowserButton;
import bb.gui.swing.BrowserPane;
import bb.gui.swing.ChageOrderDisplayPane;
import bb.gui.swing.CommentNotePane;
import bb.gui.swing.CompanyUnitAccountBrowserPane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.LanguageTextField;
import bb.gui.swing.StatusPane;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.topo.OrderNumberTopoBrowsePane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Purchase Order General tab: the header fields, the vendor, ship-to and bill-to addresses, and the
 * items and other tabs under them (PurchaseOrderUITablePane).
 */
public class PurchaseOrderUIGeneralPane extends JPanel {

    PurchaseOrderUI ui = null;

    OrderAddressPane vendorPane = new OrderAddressPane();
    OrderAddressPane shipToPane = new OrderAddressPane();
    OrderAddressPane billToPane = new OrderAddressPane();
    /**
     * One row of three equal cells, so the three address panes always share the width evenly.
     */
    JPanel centerPane = new JPanel(new GridLayout(1, 3));
    /**
     * Stacks the header grid (north), the addresses (center) and the bottom strip (south); init
     * puts the whole stack at the north of this panel so it keeps its preferred height.
     */
    JPanel threePane = new JPanel(new BorderLayout());
    JPanel topPane = new JPanel();

    /**
     * Items, documents, receipts, transactions and reviews; it takes the height the header leaves.
     */
    PurchaseOrderUITablePane lowerPane = new PurchaseOrderUITablePane();

    CommentNotePane commentsPane = new CommentNotePane("PurchaseOrderBP.xml", true);

    OrderNumberTopoBrowsePane txtPONumber = new OrderNumberTopoBrowsePane();
    JTextField txtDate = new DisplayTextField();
    ChageOrderDisplayPane txtChangeOrder = new ChageOrderDisplayPane();
    StatusPane statusPane = new StatusPane();
    BooleanTextField txtHold = new BooleanTextField();
    JTextField txVendortSo = new DisplayTextField();
    JTextField txtBuyer = new DisplayTextField();
    JTextField txtBuyerGroup = new DisplayTextField();
    JTextField txtRequester = new DisplayTextField();
    JTextField txtProject = new DisplayTextField();
    JTextField txtIncoterm = new DisplayTextField();
    JButton btnIncoterm = new BrowserButton();
    JPanel incotermPane = new JPanel(new BorderLayout());
    JTextField txtIncotermPlacePort = new DisplayTextField();
    JTextField txtCarrier = new DisplayTextField();
    JTextField txtCarrierAccount = new DisplayTextField();
    JTextField txtApprovedBy = new DisplayTextField();
    JTextField txtApprovedDate = new DisplayTextField();
    JTextField txtContact = new DisplayTextField();
    LanguageTextField txtLanguage = new LanguageTextField();
    JTextField txtCurrency = new DisplayTextField();
    CompanyUnitAccountBrowserPane txtChartOfAccount = new CompanyUnitAccountBrowserPane();
    TermBrowserPane txtTerms = new TermBrowserPane();
    JTextField txtRelateDoc = new DisplayTextField();
    JTextField txtPrepay = new DisplayTextField();
    JTextField txtApPrepayApply = new DisplayTextField();
    JTextField txtAcknowledgement = new DisplayTextField();
    JTextField txtVendorRepresentative = new DisplayTextField();
    JTextField txtContractDate = new DisplayTextField();
    JTextField txtPORequestNumber = new DisplayTextField();
    JTextField txtBudgetAmount = new DisplayTextField();
    JTextField txtPurchaseMethod = new DisplayTextField();
    JTextField txtType = new DisplayTextField();
    JTextField txtSubmitDate = new DisplayTextField();

    /**
     * The vendor message of the order; with no message yet it offers to create one.
     */
    MessageBrowserPane messagePane = new MessageBrowserPane();

    /**
     * Placeholder shown in the prepay field while the order has no AP prepay.
     */
    private String MAKE_APP = PurchasingUtil.getString("PurchaseOrderUIGeneralPane.MakeAPP");

    /**
     * AP prepay browser. An empty value shows a red prompt, and the button then makes the prepay
     * instead of browsing it.
     */
    BrowserPane makePrepay = new BrowserPane(true) {

        // The super call runs first so the browser keeps its real value and tooltip. Only the
        // visible text is then replaced by the red prompt. Black must be set again for a real
        // value because the same text field is reused after it was turned red.
        public void setText(String textFieldtext, String addTooltipText) {
            super.setText(textFieldtext, addTooltipText);
            if (textFieldtext == null || "".equals(textFieldtext)) {
                getTextField().setForeground(Color.RED);
                getTextField().setText(MAKE_APP);
            } else {
                getTextField().setForeground(Color.BLACK);
            }
        }

        public void addActionListener(ActionListener browserAction, ActionListener addAction) {
            // The prompt text counts as empty because setText wrote MAKE_APP into the field. The
            // create action is wired only if isMakeNew also allows it; otherwise the browse action
            // is wired. The choice is fixed when the listener is added, so a later setText does
            // not swap the action.
            if ((MAKE_APP.equals(getText()) || "".equals(getText())) && isMakeNew()) {
                getButton().addActionListener(addAction);
            } else {
                getButton().addActionListener(browserAction);
            }
        }
    };

    public PurchaseOrderUIGeneralPane(PurchaseOrderUI ui) {
        this.ui = ui;
        init();
        // Runs after init, so it receives the panel with its full layout in place.
        ClientUtil.setupWindow(this);
    }

    private void init() {
        this.setLayout(new BorderLayout());
        centerPane.add(vendorPane, null);
        centerPane.add(shipToPane, null);
        centerPane.add(billToPane, null);
        threePane.add(topPane, BorderLayout.NORTH);
        threePane.add(centerPane, BorderLayout.CENTER);

        vendorPane.setTitle(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.TitleVendor"));
        shipToPane.setTitle(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.TitleShipTo"));
        billToPane.setTitle(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.TitleBillTo"));

        topPane.setBorder(ClientUtil.createTitleBorder(
                PurchasingUtil.getString("PurchaseOrderUIGeneralPane.GeneralInformation"), new Insets(0, 10, 0, 10)));
        // Eight columns form four label/value pairs; -2.0 columns size to their content and -1.0
        // columns share the leftover width.
        topPane.setLayout(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0, -1.0 },
                new double[] { -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0 }, 5, 0));

        incotermPane.add(txtIncoterm, BorderLayout.CENTER);
        incotermPane.add(btnIncoterm, BorderLayout.EAST);
        btnIncoterm.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // With no incoterm, a click on the browse button does nothing.
                if (!"".equals(txtIncoterm.getText())) {
                    IncotermActionManager.showIncoterm(PurchaseOrderUIGeneralPane.this, txtIncoterm.getText());
                }
            }
        });

        // Each pair fills from row 0 downward. The first argument is the label column and the
        // value goes in the next one: addRow(2, 1, ...) puts the label at "2,1" and the field at
        // "3,1". The grid has eight rows (0–7), so a pair holds at most eight entries.
        int row = 0;
        addRow(0, row++, "PurchaseOrderUIGeneralPane.PO", txtPONumber);
        addRow(0, row++, "PurchaseOrderUIGeneralPane.PODate", txtDate);
        addRow(0, row++, "PurchaseOrderUIGeneralPane.ChangeOrder", txtChangeOrder);
        addRow(0, row++, "PurchaseOrderUIGeneralPane.VendorSO", txVendortSo);
        addRow(0, row++, "PurchaseOrderUIGeneralPane.Prepay", txtPrepay);
        addRow(0, row++, "PurchaseOrderUIGeneralPane.APP", makePrepay);
        addRow(0, row++, "PurchaseOrderUIGeneralPane.APPrepayApply", txtApPrepayApply);
        addRow(0, row++, "PurchaseOrderUIGeneralPane.Message", messagePane);

        row = 0;
        addRow(2, row++, "PurchaseOrderUIGeneralPane.Project", txtProject);
        addRow(2, row++, "PurchaseOrderUIGeneralPane.Incoterm", incotermPane);
        addRow(2, row++, "PurchaseOrderUIGeneralPane.IncotermPlacePort", txtIncotermPlacePort);
        addRow(2, row++, "PurchaseOrderUIGeneralPane.Carrier", txtCarrier);
        addRow(2, row++, "PurchaseOrderUIGeneralPane.CarrierAccount", txtCarrierAccount);
        addRow(2, row++, "PurchaseOrderUIGeneralPane.RelateDoc", txtRelateDoc);
        addRow(2, row++, "PurchaseOrderUIGeneralPane.Acknowledgement", txtAcknowledgement);
        addRow(2, row++, "PurchaseOrderUIGeneralPane.VendorRepresentative", txtVendorRepresentative);

        row = 0;
        addRow(4, row++, "PurchaseOrderUIGeneralPane.Buyer", txtBuyer);
        addRow(4, row++, "PurchaseOrderUIGeneralPane.BuyerGroup", txtBuyerGroup);
        addRow(4, row++, "PurchaseOrderUIGeneralPane.Requester", txtRequester);
        addRow(4, row++, "PurchaseOrderUIGeneralPane.ApprovedBy", txtApprovedBy);
        addRow(4, row++, "PurchaseOrderUIGeneralPane.ApprovedDate", txtApprovedDate);
        addRow(4, row++, "PurchaseOrderUIGeneralPane.PORequestNumber", txtPORequestNumber);
        addRow(4, row++, "PurchaseOrderUIGeneralPane.PurchaseMethod", txtPurchaseMethod);
        addRow(4, row++, "PurchaseOrderUIGeneralPane.Type", txtType);

        row = 0;
        // With Hold shown, Status through ContractDate fill all eight rows and row ends at 8.
        // Without Hold, row ends at 7 after ContractDate.
        addRow(6, row++, "PurchaseOrderUIGeneralPane.Status", statusPane);
        // Hold is shown only when the company uses changed-order approval.
        if (CompanySettingsUtil.isUseChangedApproval(this)) {
            addRow(6, row++, "PurchaseOrderUIGeneralPane.Hold", txtHold);
        }
        addRow(6, row++, "PurchaseOrderUIGeneralPane.Language", txtLanguage);
        addRow(6, row++, "PurchaseOrderUIGeneralPane.Currency", txtCurrency);
        addRow(6, row++, "PurchaseOrderUIGeneralPane.DebitAccount", txtChartOfAccount);
        addRow(6, row++, "PurchaseOrderUIGeneralPane.Terms", txtTerms);
        addRow(6, row++, "PurchaseOrderUIGeneralPane.Contact", txtContact);
        addRow(6, row++, "PurchaseOrderUIGeneralPane.ContractDate", txtContractDate);
        // The submit date fits here only when Hold was left out (row is 7). Otherwise it moves to
        // the strip under the addresses.
        if (row < 8) {
            addRow(6, row++, "PurchaseOrderUIGeneralPane.SubmitDate", txtSubmitDate);
        }

        // The budget amount and the submit date (when Hold took its row) go under the addresses.
        JPanel bottomPane = new JPanel(new TableLayoutEx(new double[] { -2.0, -2.0, -2.0, -2.0 },
                new double[] { -2.0 }, 10, 5));
        bottomPane.add(new JLabel(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.BudgetAmount")), "0,0");
        bottomPane.add(txtBudgetAmount, "1,0");
        // The parent is null only when the row test above skipped the submit date, so the field
        // appears in exactly one place.
        if (txtSubmitDate.getParent() == null) {
            bottomPane.add(new JLabel(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.SubmitDate")), "2,0");
            bottomPane.add(txtSubmitDate, "3,0");
        }
        threePane.add(bottomPane, BorderLayout.SOUTH);

        this.add(threePane, BorderLayout.NORTH);
        // Center placement gives the tabs all the height the header stack leaves.
        this.add(lowerPane, BorderLayout.CENTER);
        revalidate();
    }

    private void addRow(int column, int row, String key, java.awt.Component component) {
        // Constraints are "column,row" strings for TableLayoutEx; the label text is looked up by
        // its resource key.
        topPane.add(new JLabel(PurchasingUtil.getString(key)), column + "," + row);
        topPane.add(component, (column + 1) + "," + row);
    }

    /**
     * A browser whose empty value may offer to create the record; the detail window says so with
     * setMakeNew before it shows the prompt text.
     */
    static class MessageBrowserPane extends BrowserPane {

        /**
         * While this is false, the class leaves the button's enabled state to BrowserPane.
         */
        private boolean makeNew = false;

        public void setMakeNew(boolean makeNew) {
            this.makeNew = makeNew;
            // Passing false does not disable the button; it only stops later setText calls from
            // re-enabling it.
            if (makeNew) {
                getButton().setEnabled(true);
            }
        }

        public boolean isMakeNew() {
            return makeNew;
        }

        public void setText(String text) {
            super.setText(text);
            // The enable comes after super.setText, so it is the last thing applied to the button
            // for this value.
            if (makeNew) {
                getButton().setEnabled(true);
            }
        }
    }
}
