/*
 * Shows the receiver's header fields as label and editor pairs in two side-by-side panels, filled
 * from the receiver when one is given. Leaving the step writes every field back into that same
 * receiver object. The receiver object is the one the other update steps edit too, so each step
 * fills its own part of it and nothing is sent from here. Text fields are passed to
 * ClientUtil.trimWindowTextFields before they are copied.
 */
package bb.gui.ware.receiving;

import bb.common.ReceiverVO;
import bb.gui.ClientUtil;
import bb.gui.base.CurrencyComboBox;
import bb.gui.swing.CompanyUnitAccountPickPane;
import bb.gui.swing.TableLayout;
import bb.gui.swing.TermsBrowsePane;
import bb.gui.swing.UpdateStepPane;
import bb.gui.ware.WareHouseUtil;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Wizard step of a receiver update: its buyer, project, requester, shipping and tracking, terms,
 * currency and debit account. The values go back to the receiver in beforeLeave.
 */
public class UWReceiverGeneralPane extends UpdateStepPane {
    JTextField txtBuyer = new JTextField();
    JTextField txtProject = new JTextField();
    JTextField txtRequester = new JTextField();
    JTextField txtShipVia = new JTextField();
    JTextField txtCarrier = new JTextField();
    JTextField txtCarrierAccount = new JTextField();
    JTextField txtTracking = new JTextField();
    JTextField txtIncoterm = new JTextField();
    JTextField txtIncotermPlacePort = new JTextField();
    TermsBrowsePane txtTerms = new TermsBrowsePane();
    CurrencyComboBox txtCurrency = new CurrencyComboBox();
    CompanyUnitAccountPickPane txtDebitAccount = new CompanyUnitAccountPickPane();
    /**
     * The receiver being edited. When it is null the fields start blank and beforeLeave changes
     * nothing.
     */
    ReceiverVO vo;

    public UWReceiverGeneralPane(ReceiverVO vo) {
        this.vo = vo;
        // One row of two panels with a 10 pixel gap. The left panel holds buyer through debit
        // account and the right one shipping, carrier, tracking and incoterm.
        setLayout(new GridLayout(1, 2, 10, 0));
        JPanel leftPane = new JPanel(new TableLayout(10, 0));
        JPanel rightPane = new JPanel(new TableLayout(10, 0));
        add(leftPane);
        add(rightPane);
        // Each label is added just before its field, and the pairs appear in the order they are
        // added.
        leftPane.add(new JLabel(WareHouseUtil.getString("UWReceiverGeneralPane.Buyer")));
        leftPane.add(txtBuyer);
        leftPane.add(new JLabel(WareHouseUtil.getString("UWReceiverGeneralPane.Project")));
        leftPane.add(txtProject);
        leftPane.add(new JLabel(WareHouseUtil.getString("UWReceiverGeneralPane.Requester")));
        leftPane.add(txtRequester);
        leftPane.add(new JLabel(WareHouseUtil.getString("UWReceiverGeneralPane.Terms")));
        leftPane.add(txtTerms);
        leftPane.add(new JLabel(WareHouseUtil.getString("UWReceiverGeneralPane.Currency")));
        leftPane.add(txtCurrency);
        leftPane.add(new JLabel(WareHouseUtil.getString("UWReceiverGeneralPane.DebitAccount")));
        leftPane.add(txtDebitAccount);
        rightPane.add(new JLabel(WareHouseUtil.getString("UWReceiverGeneralPane.ShipVia")));
        rightPane.add(txtShipVia);
        rightPane.add(new JLabel(WareHouseUtil.getString("UWReceiverGeneralPane.Carrier")));
        rightPane.add(txtCarrier);
        rightPane.add(new JLabel(WareHouseUtil.getString("UWReceiverGeneralPane.CarrierAccount")));
        rightPane.add(txtCarrierAccount);
        rightPane.add(new JLabel(WareHouseUtil.getString("UWReceiverGeneralPane.Tracking")));
        rightPane.add(txtTracking);
        rightPane.add(new JLabel(WareHouseUtil.getString("UWReceiverGeneralPane.Incoterm")));
        rightPane.add(txtIncoterm);
        rightPane.add(new JLabel(WareHouseUtil.getString("UWReceiverGeneralPane.IncotermPlacePort")));
        rightPane.add(txtIncotermPlacePort);
        if (vo != null) {
            txtBuyer.setText(vo.getBuyer());
            txtProject.setText(vo.getProjectName());
            txtRequester.setText(vo.getRequester());
            txtShipVia.setText(vo.getShippedVia());
            txtCarrier.setText(vo.getCarrier());
            txtCarrierAccount.setText(vo.getCarrierAccount());
            txtTracking.setText(vo.getTracking());
            txtIncoterm.setText(vo.getIncoterm());
            txtIncotermPlacePort.setText(vo.getIncotermPlacePort());
            txtTerms.setText(vo.getTerms());
            // The currency is picked in the combo box by value, not typed.
            txtCurrency.setSelectedItem(vo.getCurrency());
            // The pick pane gets both the account text and its company unit, and beforeLeave reads
            // the two back together.
            txtDebitAccount.setText(vo.getDebitAccount());
            txtDebitAccount.setCompanyUnitID(vo.getCompanyUnitId());
        }
    }

    public String getTitle() {
        return WareHouseUtil.getString("UWReceiverGeneralPane.ReturnText");
    }

    public boolean beforeLeave() {
        // Runs before any field is read, so whatever it does to the text fields is what reaches
        // the receiver.
        ClientUtil.trimWindowTextFields(this);
        if (vo != null) {
            vo.setBuyer(txtBuyer.getText());
            vo.setProjectName(txtProject.getText());
            vo.setRequester(txtRequester.getText());
            vo.setShippedVia(txtShipVia.getText());
            vo.setCarrier(txtCarrier.getText());
            vo.setCarrierAccount(txtCarrierAccount.getText());
            vo.setTracking(txtTracking.getText());
            vo.setIncoterm(txtIncoterm.getText());
            vo.setIncotermPlacePort(txtIncotermPlacePort.getText());
            vo.setTerms(txtTerms.getText());
            // A null selection leaves the receiver's currency as it was instead of failing on
            // toString.
            if (txtCurrency.getSelectedItem() != null) {
                vo.setCurrency(txtCurrency.getSelectedItem().toString());
            }
            // The debit account comes back as the pick pane's chart-of-account value, and its
            // company unit goes back with it.
            vo.setDebitAccount(txtDebitAccount.getChartOfAccount());
            vo.setCompanyUnitId(txtDebitAccount.getCompanyUnitID());
        }
        // Always true: no check in this step can keep the wizard on it.
        return true;
    }
}
