/*
 * Wizard step for turning a receiver into an account payable. The left half shows the receiver's
 * shipping and purchase details read-only, and the right half holds the accounting inputs: batch,
 * currency, exchange rate, terms, debit account and optional summary. The constructor builds the
 * layout, then fills the fields from the ReceiverVO. It also asks the server whether an unapplied
 * prepayment exists. The createPA and createAPR flags decide which rows appear and which checks
 * beforeLeave runs. beforeLeave then validates the inputs and copies them into the shared
 * MakeAccountPayableAgent.
 */
package bb.gui.ware.receiving;

import bb.common.AccountingSettingsVO;
import bb.common.MakeAccountPayableAgent;
import bb.common.ReceiverVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.CurrencyComboBox;
import bb.gui.company.CompanySettingConst;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.CompanyUnitAccountPickPane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.TableLayout;
import bb.gui.swing.TermsBrowsePane;
import bb.gui.swing.UpdateStep;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.math.BigDecimal;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWMakePayableGeneralPane extends JPanel implements UpdateStep
{
    /**
     * Two columns with a 10-pixel gap split the panel into the equal-width left and right panes
     * set up in init.
     */
    GridLayout layout = new GridLayout();
    JPanel leftPane = new JPanel();
    /**
     * Components go into each pane as label then field, so every added pair forms one row; the
     * order of add calls is the row order.
     */
    TableLayout leftPaneLayout = new TableLayout(10, 10);
    JPanel rightPane = new JPanel();
    TableLayout rightPaneLayout = new TableLayout(10, 10);
    JLabel jLabel1 = new JLabel();
    JTextField txtBuyer = new DisplayTextField();
    JTextField txtProject = new DisplayTextField();
    JLabel jLabel2 = new JLabel();
    JTextField txtShipVia = new DisplayTextField();
    JLabel jLabel3 = new JLabel();
    JTextField txtIncoterm = new DisplayTextField();
    JLabel jLabel4 = new JLabel();
    JTextField txtPlacePort = new DisplayTextField();
    JLabel jLabel5 = new JLabel();
    JTextField txtCarrier = new DisplayTextField();
    JLabel jLabel6 = new JLabel();
    JTextField txtCarrierAccount = new DisplayTextField();
    JLabel jLabel7 = new JLabel();
    JTextField txtRequestor = new DisplayTextField();
    JLabel jLabel11 = new JLabel();
    JLabel lbBatch = new JLabel();
    JTextField txtBatch = new JTextField();
    JLabel jLabel14 = new JLabel();
    CurrencyComboBox txtCurrency = new CurrencyComboBox(false,true);
    JLabel jLabel161 = new JLabel();
    /**
     * This is the combo box's own exchange-rate field, so layout and validation work on the same
     * component the currency box updates.
     */
    JTextField txtExchangeRate = txtCurrency.getTxtExchangeRate();
    TermsBrowsePane txtTerms = new TermsBrowsePane();
    JLabel jLabel16 = new JLabel();
    JLabel jLabel8= new JLabel();
    CompanyUnitAccountPickPane txtDebitAccount = new CompanyUnitAccountPickPane();
    /**
     * Stays null until the constructor assigns it after init, and getDescription reads it without
     * a null check.
     */
    ReceiverVO vo = null;
    /**
     * Receives the entered values in beforeLeave; when null, beforeLeave skips every check and
     * copies nothing.
     */
    MakeAccountPayableAgent agent;
    JCheckBox cbPrepayApply= new JCheckBox();
    JLabel lbDescription = new JLabel(WareHouseUtil.getString("UWMakePayableGeneralPane.apprepayapply")); 
    JLabel lbAppPrepayGl= new JLabel(WareHouseUtil.getString("UWMakePayableGeneralPane.PrepayPaidGL"));
    JLabel lbApPrepayApply= new JLabel(WareHouseUtil.getString("UWMakePayableGeneralPane.APPrepayApply"));
    // always opaque so a custom background color stays visible
    DisplayTextField txtAppPrepayGl= new DisplayTextField()
    {
        public void setOpaque(boolean isOpaque)
        {
            super.setOpaque(true);
        }
    };
    DisplayTextField txtApPrepayApply= new DisplayTextField()
    {
        public void setOpaque(boolean isOpaque)
        {
            super.setOpaque(true);
        }
    };
    JPanel applyPane=new JPanel();
    JTextField txtSummary = new JTextField();
    /**
     * createPA moves the carrier account row to the right pane and drops the debit account check.
     * createAPR hides terms, debit account and summary and skips their checks. Either flag
     * suppresses the prepayment section.
     */
    private boolean createPA = false;
    private boolean createAPR = false;

	/**
	 * init runs before vo and agent are stored, which works because init reads only the flags.
	 * Fields are filled only for a non-null vo, and txtBuyer is never filled here.
	 */
	public UWMakePayableGeneralPane(ReceiverVO vo,MakeAccountPayableAgent agent,boolean createPA,boolean createAPR)
	{
		try
		{
			this.createPA = createPA;
			this.createAPR = createAPR;
			init();
			this.vo = vo;
			this.agent = agent;
			if(vo != null)
			{
				txtCarrier.setText(vo.getCarrier());
				txtCarrierAccount.setText(vo.getCarrierAccount());
				txtDebitAccount.setText(vo.getDebitAccount());
				txtDebitAccount.setCompanyUnitID(vo.getCompanyUnitId());
				txtExchangeRate.setText(ClientUtil.getExchangeRateNumberString(vo.getExchange()));
                txtCurrency.setSelectedItem(vo.getCurrency());
                txtIncoterm.setText(vo.getIncoterm());
                txtPlacePort.setText(vo.getIncotermPlacePort());
                txtProject.setText(vo.getProjectName());
                txtRequestor.setText(vo.getRequester());
                txtShipVia.setText(vo.getShippedVia());
                txtTerms.setText(vo.getTerms());
                // The batch defaults to the company's AP batch setting, but the field stays
                // editable.
                AccountingSettingsVO accountVo = CompanySettingConst.
                        getAccountingSettings();
                txtBatch.setText(accountVo.getApBatch());
                // Both amounts come from the server for the receiver's purchase order number,
                // which means two calls each time the pane is built.
                BigDecimal prepayGl =PurchasingServerActionManager.getInstance().getPurchaseOrderApPrepayPaid(vo.getPurchaseOrderNumber());
                BigDecimal prepayApply =PurchasingServerActionManager.getInstance().getPurchaseOrderApPrepayApply(vo.getPurchaseOrderNumber());
                // Shown only when more prepayment was paid than applied. For example, 500 paid and
                // 300 applied gives compareTo 1 and shows the section, while 300 and 300 gives 0
                // and hides it.
                if (prepayGl.compareTo(prepayApply)>0 && !createPA && !createAPR){
                // A blank label followed by the checkbox-and-description panel fills one
                // label-field row, keeping the pairs aligned.
                applyPane.setLayout(new BorderLayout());
                applyPane.add(cbPrepayApply,BorderLayout.WEST);
                applyPane.add(lbDescription,BorderLayout.CENTER);
                rightPane.add(new JLabel(""),null);
                rightPane.add( applyPane,null);
                rightPane.add(lbAppPrepayGl,null);
                JPanel pane = new JPanel(new BorderLayout());
                pane.add(txtAppPrepayGl);
                
                rightPane.add(txtAppPrepayGl,null);
                rightPane.add(lbApPrepayApply,null);
                rightPane.add(txtApPrepayApply,null);
                // Starts unchecked, so the agent gets prepayApply false unless the user ticks it.
                cbPrepayApply.setSelected(false);
                txtAppPrepayGl.setText(prepayGl);
                txtApPrepayApply.setText(prepayApply);
                // Yellow marks the prepayment rows; the setOpaque override keeps the field painted
                // so the colour shows.
                ClientUtil.setBgColor(txtAppPrepayGl,Color.yellow);
                ClientUtil.setBgColor(applyPane,Color.yellow);
                }
			}
		}
		catch(Exception ex)
		{
			// Any failure while loading is shown in a dialog, and the panel is still built,
			// possibly only partly filled.
			ClientUtil.showException(ex);
		}
	}


    private void init()
    {
        layout.setColumns(2);
        layout.setHgap(10);
        this.setLayout(layout);
        rightPane.setLayout(rightPaneLayout);
        leftPane.setLayout(leftPaneLayout);
        jLabel1.setText(WareHouseUtil.getString("UWReceiverGeneralPane.Buyer"));
        jLabel2.setText(WareHouseUtil.getString("UWReceiverGeneralPane.Project"));
        jLabel3.setText(WareHouseUtil.getString("UWReceiverGeneralPane.ShipVia"));
        jLabel4.setText(WareHouseUtil.getString("UWReceiverGeneralPane.Incoterm"));
        jLabel5.setText(WareHouseUtil.getString("UWReceiverGeneralPane.PlacePort"));
        jLabel6.setText(WareHouseUtil.getString("UWReceiverGeneralPane.Carrier"));
        jLabel7.setText(WareHouseUtil.getString("UWReceiverGeneralPane.CarrierAccount"));
        jLabel11.setText(WareHouseUtil.getString("UWReceiverGeneralPane.Requestor"));
        lbBatch.setText(WareHouseUtil.getString("UWReceiverGeneralPane.Batch"));
        jLabel14.setText(WareHouseUtil.getString("UWReceiverGeneralPane.Currency"));
        jLabel161.setText(PurchasingUtil.getString("UWPurchaseOrderGeneralPane.ExchangeRate"));
        jLabel16.setText(WareHouseUtil.getString("UWReceiverGeneralPane.Terms"));
        jLabel8.setText(WareHouseUtil.getString("UWReceiverGeneralPane.DebitAccount"));
        this.add(leftPane, null);
        this.add(rightPane, null);
        leftPane.add(jLabel1, null);
        leftPane.add(txtBuyer, null);
        leftPane.add(jLabel2, null);
        leftPane.add(txtProject, null);
        leftPane.add(jLabel3, null);
        leftPane.add(txtShipVia, null);
        leftPane.add(jLabel4, null);
        leftPane.add(txtIncoterm, null);
        leftPane.add(jLabel5, null);
        leftPane.add(txtPlacePort, null);
        leftPane.add(jLabel6, null);
        leftPane.add(txtCarrier, null);
        rightPane.add(jLabel11, null);
        rightPane.add(txtRequestor, null);
        rightPane.add(lbBatch, null);
        rightPane.add(txtBatch, null);
        rightPane.add(jLabel14, null);
        rightPane.add(txtCurrency, null);
        rightPane.add(jLabel161, null);
        rightPane.add(txtExchangeRate, null);
        // For createAPR the terms and debit account rows are omitted, and beforeLeave skips their
        // checks to match.
        if (!createAPR){
        rightPane.add(jLabel16, null);
        rightPane.add(txtTerms, null);
        rightPane.add(jLabel8, null);
        rightPane.add(txtDebitAccount, null);
        }
        // The carrier account row sits on the right only for createPA; otherwise it ends the left
        // column after the carrier.
        if (createPA){
            rightPane.add(jLabel7, null);
            rightPane.add(txtCarrierAccount, null);
        }else{
            leftPane.add(jLabel7, null);
            leftPane.add(txtCarrierAccount, null);
        }
        // The summary row appears only when the company's China account summary setting is on and
        // createAPR is false. txtSummary is still passed to the agent, as empty text, when hidden.
        if (CompanySettingsUtil.setChinaAccountSummary() && !createAPR){
            rightPane.add(new JLabel(AccountingUtil.getString("AddGLAutoApprovePane.Description")), null);
            rightPane.add(txtSummary,null);
        }
        // The required marks are applied even when those labels were not added.
        ClientUtil.setRequisiteLabel(jLabel16);
        ClientUtil.setRequisiteLabel(jLabel8);
    }


    public void afterActive()
    {

    }



    /**
     * Asks for confirmation and allows cancelling only on a YES answer.
     */
    public boolean beforeCancel()
    {
        int answer = CommonUI.showCancelWarningMessage(this);
        return (answer == JOptionPane.YES_OPTION);
    }

    public boolean beforeFinish()
    {
        return true;
    }

    public String getDescription()
    {
    	// The receiver number is inserted into the localized overview text, which needs a non-null
    	// vo.
    	return WareHouseUtil.getString("UWReceiverGeneralPane.MakePayableOverView", vo.getReceiverNumber());
    }

    public String getTitle()
    {
    	return WareHouseUtil.getString("ReceiverVO.MakePayableGeneral");
    }


    public void doHelp()
    {

    }

    public boolean isCancelable()
    {
        return true;
    }

    public boolean isFinishable()
    {
        return true;
    }


    public boolean beforeLeave()
    {
      if(agent != null)
      {
      	// Fields are trimmed first, so text made only of spaces fails the empty checks that
      	// follow.
      	ClientUtil.trimWindowTextFields(this);
        // The checks run in order (terms, exchange rate, debit account), and the first one that
        // fails returns false before anything reaches the agent.
        if(!createAPR && ClientUtil.isNullString(WareHouseUtil.getString("UWReceiverGeneralPane.Terms"), txtTerms.getTextField(),
        		this))
        {
          return false;
        }
        if(!ClientUtil.isDoubleDigit(PurchasingUtil.getString("UWPurchaseOrderGeneralPane.ExchangeRate"),
        		txtExchangeRate,this,
                false,false))
        {
          return false;
        }
        
        if(!createPA && !createAPR && ClientUtil.isNullString(WareHouseUtil.getString("UWReceiverGeneralPane.DebitAccount"), txtDebitAccount.getTextField(),
            		this))
        {
          return false;
        }

        // Values are copied even for hidden rows, such as the debit account under createPA or the
        // terms under createAPR, so the agent may receive empty or unchanged text there.
        agent.setDebitAccount(txtDebitAccount.getText());
        agent.setCompanyUnitOfDebitAcc(txtDebitAccount.getCompanyUnitID());
        agent.setCurrency(txtCurrency.getSelectedItem().toString());
        // The exchange rate comes from the currency box's custom value rather than from parsing
        // txtExchangeRate directly.
        agent.setExchange(txtCurrency.getCustomExchange());
        agent.setTerms(txtTerms.getText());
        agent.setBatchNumber(txtBatch.getText());
        agent.setGlSummary(txtSummary.getText());
        // When the prepayment section was never added, the checkbox stays unchecked and the agent
        // always gets false.
        if(this.cbPrepayApply.isSelected()){
            agent.setPrepayApply(true);
        }else{
          agent.setPrepayApply(false);
        }
      }
              // Also reached with a null agent, so leaving is then allowed without any validation.
              return true;
    }


}
