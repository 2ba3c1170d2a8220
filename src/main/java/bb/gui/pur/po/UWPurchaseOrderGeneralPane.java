/*
 * One page of the purchase order update wizard, holding the order's header fields in three columns
 * of label and input pairs. The constructor builds the layout, copies the order's values into the
 * inputs and only then sets up the carrier box and its listener. When the page is left,
 * beforeLeave trims the text fields and checks the currency and exchange rate. Only after both
 * checks pass does it write every input back into the same order object. With a null order the
 * inputs stay empty and beforeLeave accepts without writing.
 */
package bb.gui.pur.po;

import bb.common.PurchaseOrderVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.BuyerCodeComboBox;
import bb.gui.base.CurrencyComboBox;
import bb.gui.base.LanguageComboBox;
import bb.gui.base.ProjectComboBox;
import bb.gui.pur.PurchasingUtil;
import bb.gui.sales.CarrierComboBox;
import bb.gui.sales.IncotermComboBox;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.CompanyUnitAccountPickPane;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.NumberTextField;
import bb.gui.swing.TableLayout;
import bb.gui.swing.TermsBrowsePane;
import bb.gui.swing.UpdateStep;

import java.awt.GridLayout;
import java.math.BigDecimal;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Wizard step for the general header fields of a purchase order: buyer, requester, project,
 * incoterm, carrier, account, language, currency, exchange rate, terms and the order's request
 * data.
 */
public class UWPurchaseOrderGeneralPane extends JPanel implements UpdateStep {

    /**
     * One row of three equal columns 10 pixels apart; init fills each column through addRow.
     */
    GridLayout layout = new GridLayout(1, 3, 10, 0);
    JPanel leftPane = new JPanel(new TableLayout(10, 0));
    JPanel middlePane = new JPanel(new TableLayout(10, 0));
    JPanel rightPane = new JPanel(new TableLayout(10, 0));

    JTextField txtBuyer = new JTextField();
    BuyerCodeComboBox txtBuyerGroup = new BuyerCodeComboBox();
    JTextField txtRequester = new JTextField();
    ProjectComboBox txtProject = new ProjectComboBox();
    JComboBox txtIncoterm = new IncotermComboBox();
    JTextField txtPlacePort = new JTextField();
    CarrierComboBox txtCarrier = new CarrierComboBox();
    JTextField txtWriteIn = new JTextField();
    JTextField txtCarrierAccount = new JTextField();
    JTextField txtShipVia = new JTextField();
    CompanyUnitAccountPickPane txtChartOfAccount = new CompanyUnitAccountPickPane();
    JTextField txtRelatedDoc = new JTextField();
    JTextField txtContact = new JTextField();
    LanguageComboBox txtLanguage = new LanguageComboBox();
    JLabel lbCurrency = new JLabel(PurchasingUtil.getString("UWPurchaseOrderGeneralPane.Currency"));
    CurrencyComboBox txtCurrency = new CurrencyComboBox(false, true);
    /**
     * This field is the currency box's own, shown in the right column; beforeLeave takes the rate
     * from txtCurrency.getCustomExchange, not from this text.
     */
    JTextField txtExchangeRate = txtCurrency.getTxtExchangeRate();
    TermsBrowsePane txtTerms = new TermsBrowsePane();
    JDatePicker txtContractDate = new JDatePicker();
    JTextField txtPORequestNumber = new JTextField();
    NumberTextField txtBudgetAmount = new NumberTextField();
    JTextField txtPurchaseMethod = new JTextField();
    JTextField txtType = new JTextField();
    JDatePicker txtSubmitDate = new JDatePicker();

    /**
     * Title and description key can be replaced through the setters; getDescription resolves the
     * key with the order number as its argument.
     */
    String title = PurchasingUtil.getString("UWPurchaseOrderGeneralPane.Title");
    String descriptionKey = "UWPurchaseOrderGeneralPane.Desc";

    /**
     * The order edited in place: read in the constructor, written in beforeLeave.
     */
    PurchaseOrderVO vo = null;

    /**
     * The layout is built first, then the inputs are filled from the order; with a null order they
     * keep their empty defaults.
     */
    public UWPurchaseOrderGeneralPane(PurchaseOrderVO vo) {
        this.vo = vo;
        init();
        if (vo != null) {
            txtBuyer.setText(vo.getBuyer());
            txtBuyerGroup.setSelectedItem(vo.getBuyerGroup());
            txtRequester.setText(vo.getRequester());
            txtProject.setSelectedItem(vo.getProjectName());
            txtIncoterm.setSelectedItem(vo.getIncoterm());
            txtPlacePort.setText(vo.getIncotermPlacePort());
            txtWriteIn.setText(vo.getCarrier());
            txtCarrierAccount.setText(vo.getCarrierAccount());
            txtShipVia.setText(vo.getShipVia());
            txtChartOfAccount.setCompanyUnitID(vo.getCompanyUnitId());
            txtChartOfAccount.setChartOfAccount(vo.getDebitAccount());
            txtRelatedDoc.setText(vo.getRelatedDoc());
            txtContact.setText(vo.getContact());
            txtLanguage.setSelectedItem(vo.getLanguage());
            txtLanguage.setValueObject(vo);
            txtCurrency.setSelectedItem(vo.getCurrency());
            // Numbers become display strings here and are parsed back in beforeLeave: the rate
            // through ClientUtil.getExchangeRateNumberString and the budget with two decimals.
            txtExchangeRate.setText(ClientUtil.getExchangeRateNumberString(vo.getExchange()));
            txtTerms.setText(vo.getTerms());
            txtContractDate.setSelectedDate(vo.getContractDate());
            txtPORequestNumber.setText(vo.getPoRequestionNumber());
            txtBudgetAmount.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getBudgetAmount()));
            txtPurchaseMethod.setText(vo.getPurchaseMethod());
            txtType.setText(vo.getPoType());
            txtSubmitDate.setSelectedDate(vo.getSubmitDate());

            // The carrier choices depend on the vendor, ship-to, bill-to and company ids; they
            // must be set before the order's carrier is selected.
            txtCarrier.setData(new String[] { vo.getVendorId(), vo.getShipToId(), vo.getBillToId(),
                    CompanySettingServerActionManager.getInstance().getCompanyId() });
            txtCarrier.addAndSelectItem(vo.getCarrier(), vo.getCarrierAccount());
            // Wired only after the initial values are loaded, so loading does not overwrite them.
            txtCarrier.addActionListener(txtWriteIn, txtCarrierAccount);
        }
    }

    private void init() {
        this.setLayout(layout);
        this.add(leftPane);
        this.add(middlePane);
        this.add(rightPane);

        addRow(leftPane, "UWPurchaseOrderGeneralPane.Buyer", txtBuyer);
        addRow(leftPane, "UWPurchaseOrderGeneralPane.BuyerGroup", txtBuyerGroup);
        addRow(leftPane, "UWPurchaseOrderGeneralPane.Requester", txtRequester);
        addRow(leftPane, "UWPurchaseOrderGeneralPane.Project", txtProject);
        addRow(leftPane, "UWPurchaseOrderGeneralPane.Incoterm", txtIncoterm);
        addRow(leftPane, "UWPurchaseOrderGeneralPane.PlacePort", txtPlacePort);
        addRow(leftPane, "UWPurchaseOrderGeneralPane.RelatedDoc", txtRelatedDoc);

        addRow(middlePane, "UWPurchaseOrderGeneralPane.Carrier", txtCarrier);
        addRow(middlePane, "UWPurchaseOrderGeneralPane.Writein", txtWriteIn);
        addRow(middlePane, "UWPurchaseOrderGeneralPane.CarrierAccount", txtCarrierAccount);
        addRow(middlePane, "UWPurchaseOrderGeneralPane.ShipVia", txtShipVia);
        addRow(middlePane, "UWPurchaseOrderGeneralPane.DebitAccount", txtChartOfAccount);
        addRow(middlePane, "UWPurchaseOrderGeneralPane.ContractDate", txtContractDate);
        addRow(middlePane, "UWPurchaseOrderGeneralPane.PORequestNumber", txtPORequestNumber);

        addRow(rightPane, "UWPurchaseOrderGeneralPane.Contact", txtContact);
        addRow(rightPane, "UWPurchaseOrderGeneralPane.Language", txtLanguage);
        // Added by hand instead of through addRow because the label is kept in lbCurrency to be
        // marked as required.
        rightPane.add(lbCurrency);
        rightPane.add(txtCurrency);
        addRow(rightPane, "UWPurchaseOrderGeneralPane.ExchangeRate", txtExchangeRate);
        addRow(rightPane, "UWPurchaseOrderGeneralPane.Terms", txtTerms);
        addRow(rightPane, "UWPurchaseOrderGeneralPane.BudgetAmount", txtBudgetAmount);
        addRow(rightPane, "UWPurchaseOrderGeneralPane.PurchaseMethod", txtPurchaseMethod);
        addRow(rightPane, "UWPurchaseOrderGeneralPane.Type", txtType);
        addRow(rightPane, "UWPurchaseOrderGeneralPane.SubmitDate", txtSubmitDate);

        // Currency is the only field here marked as required, and beforeLeave enforces it.
        ClientUtil.setRequisiteLabel(lbCurrency);
    }

    /**
     * Adds the label first, then the input, so each call fills one pair in the column's order.
     */
    private static void addRow(JPanel pane, String key, java.awt.Component component) {
        pane.add(new JLabel(PurchasingUtil.getString(key)));
        pane.add(component);
    }

    /**
     * Nothing is refreshed when this page becomes active.
     */
    public void afterActive() {
    }

    /**
     * Cancelling goes ahead only when the user answers yes to the warning; any other answer keeps
     * the wizard open.
     */
    public boolean beforeCancel() {
        return CommonUI.showCancelWarningMessage(this) == JOptionPane.YES_OPTION;
    }

    /**
     * Always allows finishing; this page's checks run in beforeLeave.
     */
    public boolean beforeFinish() {
        return true;
    }

    /**
     * Leaving is refused until a currency is chosen and the exchange rate is greater than zero.
     * The order is not changed until both checks pass.
     */
    public boolean beforeLeave() {
        // Trimming first means the checks and the values copied below see text without surrounding
        // spaces.
        ClientUtil.trimWindowTextFields(this);
        if (vo == null) {
            return true;
        }
        // Appending an empty string turns the selection into text, so both no selection and a
        // blank entry are refused.
        if (txtCurrency.getSelectedItem() == null || (txtCurrency.getSelectedItem() + "").equals("")) {
            CommonUI.showMessage(this, PurchasingUtil.getString("UWRfqGeneralPane.CurrencyRequired"));
            txtCurrency.requestFocus();
            return false;
        }
        // The rate must be strictly positive: 0 or -1 is refused, while 1.25 passes.
        if (txtCurrency.getCustomExchange() == null || txtCurrency.getCustomExchange().compareTo(BigDecimal.ZERO) <= 0) {
            CommonUI.showMessage(this, PurchasingUtil.getString("UWRfqGeneralPane.TheExchangeRate"));
            txtExchangeRate.requestFocus();
            return false;
        }
        vo.setBuyer(txtBuyer.getText());
        // An empty buyer group or incoterm is saved as an empty string, while an empty project
        // selection leaves the order's project name as it was.
        vo.setBuyerGroup(txtBuyerGroup.getSelectedItem() == null ? "" : txtBuyerGroup.getSelectedItem().toString());
        vo.setRequester(txtRequester.getText());
        if (txtProject.getSelectedItem() != null) {
            vo.setProjectName(txtProject.getSelectedItem().toString());
        }
        vo.setIncoterm(txtIncoterm.getSelectedItem() == null ? "" : txtIncoterm.getSelectedItem().toString());
        vo.setIncotermPlacePort(txtPlacePort.getText());
        // The carrier is taken from the write-in field; the carrier listener keeps the two in step.
        vo.setCarrier(txtWriteIn.getText());
        vo.setCarrierAccount(txtCarrierAccount.getText());
        vo.setShipVia(txtShipVia.getText());
        vo.setCompanyUnitId(txtChartOfAccount.getCompanyUnitID());
        vo.setDebitAccount(txtChartOfAccount.getText());
        vo.setRelatedDoc(txtRelatedDoc.getText());
        vo.setContact(txtContact.getText());
        // The language is saved as the code from getSelectedLanguageCode, not the displayed item.
        vo.setLanguage(txtLanguage.getSelectedLanguageCode());
        // The currency check above ensures a selection, so toString here never meets null.
        vo.setCurrency(txtCurrency.getSelectedItem().toString());
        vo.setExchange(txtCurrency.getCustomExchange());
        vo.setTerms(txtTerms.getText());
        vo.setContractDate(txtContractDate.getSelectedDate());
        vo.setPoRequestionNumber(txtPORequestNumber.getText());
        // The budget text is parsed back into a number by ClientUtil.getStringBigDeciaml.
        vo.setBudgetAmount(ClientUtil.getStringBigDeciaml(txtBudgetAmount.getText()));
        vo.setPurchaseMethod(txtPurchaseMethod.getText());
        vo.setPoType(txtType.getText());
        vo.setSubmitDate(txtSubmitDate.getSelectedDate());
        return true;
    }

    public String getDescription() {
        // The order number is passed as the argument of the description text, so a key set through
        // setDescriptionKey should take that argument.
        return PurchasingUtil.getString(descriptionKey, vo.getPurchaseOrderNumber());
    }

    public void setDescriptionKey(String key) {
        this.descriptionKey = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void doHelp() {
    }

    /**
     * Cancel and finish are always offered on this page; beforeCancel and beforeFinish decide
     * whether they go ahead.
     */
    public boolean isCancelable() {
        return true;
    }

    public boolean isFinishable() {
        return true;
    }
}
