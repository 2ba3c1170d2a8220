/*
 * A wizard step lays out the batch, terms, currency, chart of account, received by and summary
 * fields in two columns, filled from the receiver VO when one is given. beforeLeave() trims the
 * text fields and copies their values either into the agent, when present, or else into the VO,
 * never both. Received by is shown read-only. The summary is editable only with an agent, since
 * only the agent receives it.
 */
package bb.gui.ware.receiving.rmareceiving;

import bb.common.MakeCreditMemoAgent;
import bb.common.RMAReceiverVO;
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
 * Wizard step of an RMA receiver: its batch, terms, currency, debit account and received by. For a
 * credit memo made from the receiver (with an agent) the terms, currency and account go to the
 * credit memo, the debit account of the receiver becoming its credit account, and the summary
 * goes to the lines of its ledger transaction.
 */
public class UWRMAReceiverGeneralPane extends UpdateStepPane {
    JTextField txtBatch = new JTextField();
    TermsBrowsePane txtTerms = new TermsBrowsePane();
    CurrencyComboBox txtCurrency = new CurrencyComboBox();
    CompanyUnitAccountPickPane txtChartOfAccount = new CompanyUnitAccountPickPane();
    JTextField txtReceivedBy = new JTextField();
    JTextField txtSummary = new JTextField();
    RMAReceiverVO vo;
    MakeCreditMemoAgent agent;

    /**
     * Without an agent the edits go back into the VO and the summary stays read-only.
     */
    public UWRMAReceiverGeneralPane(RMAReceiverVO vo) {
        this(vo, null);
    }

    public UWRMAReceiverGeneralPane(RMAReceiverVO vo, MakeCreditMemoAgent agent) {
        this.vo = vo;
        this.agent = agent;
        // Each side uses a TableLayout whose label and field pairs follow in the order they are
        // added below.
        setLayout(new GridLayout(1, 2, 10, 0));
        JPanel leftPane = new JPanel(new TableLayout(10, 0));
        JPanel rightPane = new JPanel(new TableLayout(10, 0));
        add(leftPane);
        add(rightPane);
        leftPane.add(new JLabel(WareHouseUtil.getString("UWRMAReceiverGeneralPane.Batch")));
        leftPane.add(txtBatch);
        leftPane.add(new JLabel(WareHouseUtil.getString("UWRMAReceiverGeneralPane.Terms")));
        leftPane.add(txtTerms);
        leftPane.add(new JLabel(WareHouseUtil.getString("UWRMAReceiverGeneralPane.Currency")));
        leftPane.add(txtCurrency);
        rightPane.add(new JLabel(WareHouseUtil.getString("UWRMAReceiverGeneralPane.ChartOfAccount")));
        rightPane.add(txtChartOfAccount);
        rightPane.add(new JLabel(WareHouseUtil.getString("UWRMAReceiverGeneralPane.ReceivedBy")));
        rightPane.add(txtReceivedBy);
        rightPane.add(new JLabel(WareHouseUtil.getString("UWRMAReceiverGeneralPane.Summary")));
        rightPane.add(txtSummary);
        // With a null VO all fields start empty. The summary is never prefilled.
        if (vo != null) {
            txtBatch.setText(vo.getBatch());
            txtTerms.setText(vo.getTerms());
            txtCurrency.setSelectedItem(vo.getCurrency());
            txtChartOfAccount.setText(vo.getDebitAccount());
            txtReceivedBy.setText(vo.getReceivedBy());
        }
        // Received by is display only and is not written back in beforeLeave().
        txtReceivedBy.setEditable(false);
        if (agent == null) {
            txtSummary.setEditable(false);
        }
    }

    public String getTitle() {
        return WareHouseUtil.getString("UWRMAReceiverGeneralPane.ReturnText");
    }

    public boolean beforeLeave() {
        ClientUtil.trimWindowTextFields(this);
        // A missing currency selection is passed on as null, not as the text "null".
        String currency = txtCurrency.getSelectedItem() == null ? null : txtCurrency.getSelectedItem().toString();
        // When an agent is present the VO is left untouched, so the receiver's own batch, terms,
        // currency and debit account keep their old values.
        if (agent != null) {
            agent.setTerms(txtTerms.getText());
            agent.setCurrency(currency);
            agent.setCreditAccount(txtChartOfAccount.getChartOfAccount());
            agent.setBatchNumber(txtBatch.getText());
            agent.setGlSummary(txtSummary.getText());
        } else if (vo != null) {
            vo.setBatch(txtBatch.getText());
            vo.setTerms(txtTerms.getText());
            vo.setCurrency(currency);
            vo.setDebitAccount(txtChartOfAccount.getChartOfAccount());
        }
        // No field is validated, so this step never keeps the wizard from moving on.
        return true;
    }
}
