/*
 * Edits the header of a request for quote as one wizard step: it reads a RequestForQuoteVO into
 * form fields and writes the input back when the user leaves the step. The constructor builds the
 * layout first, then fills each field from the request it was given. The fields sit in three
 * side-by-side columns, with a comments box below them. beforeLeave is the only gate: it trims the
 * text, refuses to go on without a currency, and only then copies every field into the same
 * request object. The other UpdateStep methods do nothing or always allow the action.
 */
package bb.gui.pur.rfq;

import bb.common.RequestForQuoteVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.CurrencyComboBox;
import bb.gui.base.LanguageComboBox;
import bb.gui.base.ProjectComboBox;
import bb.gui.pur.PurchasingUtil;
import bb.gui.sales.IncotermComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.TableLayout;
import bb.gui.swing.TermsBrowsePane;
import bb.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Update step for the header of a request for quote: respond-by date, buyer, requester, project,
 * contact, incoterm, carrier, ship via, terms, currency, language and comments.
 */
public class UWRfqGeneralPane extends JPanel implements UpdateStep {

    /**
     * Three columns of label and field pairs; init fills them, splitting the header fields into
     * left, middle and right groups in the order each row is added.
     */
    JPanel leftPane = new JPanel(new TableLayout(10, 0));
    JPanel middlePane = new JPanel(new TableLayout(10, 0));
    JPanel rightPane = new JPanel(new TableLayout(10, 0));

    JDatePicker txtRespondBy = new JDatePicker();
    JTextField txtBuyer = new JTextField();
    JTextField txtRequester = new JTextField();
    ProjectComboBox txtProject = new ProjectComboBox();
    JTextField txtContact = new JTextField();
    JComboBox txtIncoterm = new IncotermComboBox();
    JTextField txtPlacePort = new JTextField();
    JTextField txtCarrier = new JTextField();
    JTextField txtShipVia = new JTextField();
    TermsBrowsePane txtTerms = new TermsBrowsePane();
    JLabel lbCurrency = new JLabel(PurchasingUtil.getString("UWRfqGeneralPane.Currency"));
    CurrencyComboBox txtCurrency = new CurrencyComboBox(false);
    LanguageComboBox txtLanguage = new LanguageComboBox();
    JTextArea txtComments = new JTextArea(4, 20);

    /**
     * The request being edited; the constructor reads from it at once, so it must not be null, and
     * beforeLeave writes the input back into this same object.
     */
    RequestForQuoteVO vo = null;

    public UWRfqGeneralPane(RequestForQuoteVO vo) {
        this.vo = vo;
        init();
        // Each field starts from the matching value of the request; the combo boxes get the stored
        // value selected as an item.
        txtRespondBy.setSelectedDate(vo.getPleaseRespondBy());
        txtBuyer.setText(vo.getBuyer());
        txtRequester.setText(vo.getRequester());
        txtProject.setSelectedItem(vo.getProjectName());
        txtContact.setText(vo.getContact());
        txtIncoterm.setSelectedItem(vo.getIncoterm());
        txtPlacePort.setText(vo.getIncotermPlacePort());
        txtCarrier.setText(vo.getCarrier());
        txtShipVia.setText(vo.getShipVia());
        txtTerms.setText(vo.getTerms());
        txtCurrency.setSelectedItem(vo.getCurrency());
        txtLanguage.setSelectedItem(vo.getLanguage());
        txtComments.setText(vo.getRfqComments());
    }

    private void init() {
        // A single row of three equal columns with a 10 pixel horizontal gap between them.
        JPanel fieldsPane = new JPanel(new GridLayout(1, 3, 10, 0));
        fieldsPane.add(leftPane);
        fieldsPane.add(middlePane);
        fieldsPane.add(rightPane);

        addRow(leftPane, "UWRfqGeneralPane.RespondBy", txtRespondBy);
        addRow(leftPane, "UWRfqGeneralPane.Buyer", txtBuyer);
        addRow(leftPane, "UWRfqGeneralPane.Requester", txtRequester);
        addRow(leftPane, "UWRfqGeneralPane.Project", txtProject);
        addRow(leftPane, "UWRfqGeneralPane.Contact", txtContact);

        addRow(middlePane, "UWRfqGeneralPane.Incoterm", txtIncoterm);
        addRow(middlePane, "UWRfqGeneralPane.PlacePort", txtPlacePort);
        addRow(middlePane, "UWRfqGeneralPane.Carrier", txtCarrier);
        addRow(middlePane, "UWRfqGeneralPane.ShipVia", txtShipVia);

        // The currency label is added here rather than through addRow so that it stays reachable
        // and can be marked as required below; the actual check is in beforeLeave.
        rightPane.add(lbCurrency);
        rightPane.add(txtCurrency);
        addRow(rightPane, "UWRfqGeneralPane.Terms", txtTerms);
        addRow(rightPane, "UWRfqGeneralPane.Language", txtLanguage);
        ClientUtil.setRequisiteLabel(lbCurrency);

        // Long comments wrap at word boundaries instead of scrolling sideways.
        txtComments.setLineWrap(true);
        txtComments.setWrapStyleWord(true);
        JPanel commentsPane = new JPanel(new BorderLayout());
        commentsPane.add(new JLabel(PurchasingUtil.getString("UWRfqGeneralPane.Comments")), BorderLayout.NORTH);
        commentsPane.add(new JScrollPane(txtComments), BorderLayout.CENTER);

        // The field columns sit on top and the comments take the remaining space, with a 10 pixel
        // vertical gap between them.
        setLayout(new BorderLayout(0, 10));
        add(fieldsPane, BorderLayout.NORTH);
        add(commentsPane, BorderLayout.CENTER);
    }

    /**
     * Each row is two adds, the localized label first and then its component, so rows appear in
     * the order of the calls.
     */
    private static void addRow(JPanel pane, String key, java.awt.Component component) {
        pane.add(new JLabel(PurchasingUtil.getString(key)));
        pane.add(component);
    }

    /**
     * Nothing to prepare when the step is shown, because the constructor already filled the
     * fields.
     */
    public void afterActive() {
    }

    /**
     * Finishing is never refused by this step.
     */
    public boolean beforeFinish() {
        return true;
    }

    /**
     * Leaving is refused until a currency is chosen; then the request for quote takes the input.
     */
    public boolean beforeLeave() {
        // Runs before the check and the reads below, so both see the same trimmed field text.
        ClientUtil.trimWindowTextFields(this);
        // Both a null selection and a selection whose text is empty are refused. Concatenating
        // with "" turns any selected object into its text before the comparison.
        if (txtCurrency.getSelectedItem() == null || (txtCurrency.getSelectedItem() + "").equals("")) {
            CommonUI.showMessage(this, PurchasingUtil.getString("UWRfqGeneralPane.CurrencyRequired"));
            txtCurrency.requestFocus();
            return false;
        }
        // Nothing is written to the request until the currency check passes, so a refused leave
        // leaves vo exactly as it was.
        vo.setPleaseRespondBy(txtRespondBy.getSelectedDate());
        vo.setBuyer(txtBuyer.getText());
        vo.setRequester(txtRequester.getText());
        // A null selection is stored as an empty string rather than null; the incoterm below is
        // handled the same way.
        vo.setProjectName(txtProject.getSelectedItem() == null ? "" : txtProject.getSelectedItem().toString());
        vo.setContact(txtContact.getText());
        vo.setIncoterm(txtIncoterm.getSelectedItem() == null ? "" : txtIncoterm.getSelectedItem().toString());
        vo.setIncotermPlacePort(txtPlacePort.getText());
        vo.setCarrier(txtCarrier.getText());
        vo.setShipVia(txtShipVia.getText());
        vo.setTerms(txtTerms.getText());
        // This cannot be null here, because the check above returns early on a null selection.
        vo.setCurrency(txtCurrency.getSelectedItem().toString());
        // Stores the code of the chosen language rather than the selected item itself.
        vo.setLanguage(txtLanguage.getSelectedLanguageCode());
        vo.setRfqComments(txtComments.getText());
        return true;
    }

    public void doHelp() {
    }

    /**
     * Cancel and finish are always allowed; only beforeLeave can hold the user on this step.
     */
    public boolean isCancelable() {
        return true;
    }

    public boolean isFinishable() {
        return true;
    }
}
