/*
 * Edits an existing fixed asset in a Swing window. setVO copies an AssetVO into the general,
 * equipment and accounting panels, and the OK button runs updateVO. updateVO validates the fields
 * in a fixed order, writes them back into the same AssetVO and sends it to the accounting server.
 * Document listeners chain the dates: a new paid date moves the depreciation start date to the
 * first of the next month, and a new start date, life in years or extra months moves the end date.
 * The depreciation status box switches the depreciation fields between editable and read-only.
 * After a successful save the asset is reloaded from the server and shown in a detail tab.
 */
package bb.gui.acc.asset;

import bb.common.AccountsChartVO;
import bb.common.AssetVO;
import bb.common.Constant;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AssetTypeComboBox;
import bb.gui.base.ClientUI;
import bb.gui.base.CurrencyComboBox;
import bb.gui.base.GeneralUtil;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CompanyUnitAccountPickPane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.NumberTextField;
import bb.gui.swing.StatusTextField;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.VerticalLayout;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The window keeps the AssetVO it was opened with in vo, and updateVO changes that object in place
 * before sending it. Callers holding the same reference therefore see the edited values, even when
 * the server call afterwards fails.
 */
public class AssetUpdateUI extends ClientUI
{
    /**
     * Standard edit button pane without a close button; in this window only its OK button gets a
     * listener.
     */
    ButtonPane buttonPane = ButtonPaneFactory.createStandardEditWithoutCloseUIButtonPane();
    JPanel infoPane = new JPanel();

    JPanel rightPane	= new JPanel();
    JTextField txtDescription	= new JTextField();

    JTextField txtRefDoc2 = new JTextField();
    JTextField txtRefDoc1	 = new JTextField();
    JTextField txtLocation = new JTextField();
    JTextField txtSerialNumber = new JTextField();
    /**
     * These account pickers pair an account number with a company unit ID, and updateVO reads both
     * back and stores them on the asset.
     */
    CompanyUnitAccountPickPane txtGLAccountNumber = new CompanyUnitAccountPickPane();
    /**
     * Holds the amortization expense account. setVO hands it the whole AssetVO, and updateVO reads
     * back both an account list and a single account text from it.
     */
    AmortizationExpenseAccountNumberPane txtAmortizationExpenseAccountNumber = new AmortizationExpenseAccountNumberPane();
    CompanyUnitAccountPickPane txtAccumulatedDeprAccount = new CompanyUnitAccountPickPane();

    JDatePicker txtDepreciateStartDate = new JDatePicker();
    JDatePicker txtDepreciateEndDate = new JDatePicker();
    JTextField txtPurchaseOrder = new JTextField();
    JTextField txtPurchaseCost = new JTextField();
    /**
     * Purchase (acquisition) date; updateVO requires it on save, unlike the receive date.
     */
    JDatePicker txtParchaseDate = new JDatePicker();
    /**
     * The currency is stored as the string of the selected item, and setVO selects it again by the
     * stored value.
     */
    CurrencyComboBox txtCurrency = new CurrencyComboBox(false);
    JTextField txtForeignCost = new JTextField();

    AssetTypeComboBox cbAssetType = new AssetTypeComboBox();
    JTextField txtAssetType2 = new JTextField();
    /**
     * Asset number is shown but not edited; after a save the OK handler reloads the asset by the
     * number held in vo.
     */
    DisplayTextField txtAssetNumber = new DisplayTextField();

    /**
     * Estimated net salvage rate, entered as a percentage with a % sign beside it, so 5 means 5
     * percent of the purchase cost.
     */
    JTextField txtEstimateNetSalRate = new JTextField();
    /**
     * Using life is split across two fields: whole years here and remaining months in
     * txtUsingMonths. The asset stores the total in months.
     */
    JTextField txtUsingLife = new JTextField(4);

    JTextField txtUsingMonths = new JTextField(4);
    JTextField txtQty = new JTextField();
    /**
     * The department picker is made editable in init, and its text is saved as the department ID.
     */
    AddressBrowserPickPane txtDepartment = new AddressBrowserPickPane(Constant.CVAddressType.DEPARTMENT);
    /**
     * Initial undepreciated balance. On save it must not exceed the purchase cost, must not fall
     * below the salvage amount, and must not be below the accumulated depreciated cost.
     */
    JTextField txtInitialBookValue = new JTextField(4);

    /**
     * Accumulated depreciated cost carried by the asset; setVO makes it read-only once any
     * depreciation entries exist.
     */
    JTextField txtDepreciatedAccumulatedCost = new NumberTextField(4);
    JLabel lbMfgID = new JLabel(AccountingUtil.getString("AssetUI.MfgID"));
    JTextField txtMfgID = new JTextField();
    JLabel lbModelNO = new JLabel(AccountingUtil.getString("AssetUI.ModelNO"));
    JTextField txtModelNO = new JTextField();
    JLabel lbReceiveDate = new JLabel(AccountingUtil.getString("AssetUI.ReceiveDate"));
    JDatePicker txtReceiveDate = new JDatePicker();
    JLabel lbDatePaid = new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("AssetUI.DatePaid")));
    JDatePicker txtDatePaid = new JDatePicker();
    JLabel lbProject = new JLabel(AccountingUtil.getString("AssetUI.Project"));
    JTextField txtProject = new JTextField();
    JLabel lbAssetStatus = new JLabel(AccountingUtil.getString("AssetUI.AssetStatus"));
    JTextField txtAssetStatus = new JTextField();
    JLabel lbMfgCode = new JLabel(AccountingUtil.getString("AssetUI.MfgCode"));
    JTextField txtMfgCode = new JTextField();
    JLabel lbAssignTo= new JLabel(AccountingUtil.getString("AssetUI.AssignTo"));
    JTextField txtAssignTo = new JTextField();
    JLabel lbComments= new JLabel(AccountingUtil.getString("AssetUI.Comments"));
    JTextArea txtComments = new JTextArea(3,5);

    /**
     * changeEndDate computes an end date only when this box's selected value, compared as a
     * string, is the straight line type.
     */
    DepreciationTypeComboBox cbDepreciatedType=new DepreciationTypeComboBox();
    DepreciationUsingTypeComboBox cbUseType=new DepreciationUsingTypeComboBox(false);
    /**
     * When this box holds the "IN_DEPRECIATE" value, the depreciation fields become editable and
     * the depreciation-only checks in updateVO run.
     */
    DepreciationStatusComboBox cbDepreciateStatus = new DepreciationStatusComboBox(false);

    StatusTextField txtStatus = new StatusTextField();
    /**
     * Months already depreciated. updateVO saves them only while this field is editable, and setVO
     * turns editing off once depreciation entries exist.
     */
    JTextField txtDepreciatedAccmMonths = new JTextField(4);
    /**
     * Asset being edited. The constructor sets it, and updateVO writes the form back into it and
     * sends it only when it is not null.
     */
    AssetVO vo = null;
    JTextField txtModelName = new JTextField();
    JLabel lbModelName = new JLabel(AccountingUtil.getString("AssetUI.ModelName"));


    /**
     * init runs first so every listener is in place before setVO fills the fields. Filling them
     * therefore fires the date listeners, and setVO applies the stored dates again after the paid
     * date for that reason.
     */
    public AssetUpdateUI(AssetVO vo)
    {
        init();
        ClientUtil.setupWindow(this);
        ClientUtil.setUpdateHighlightBorder(this);
        this.vo = vo;
        if(this.vo!=null)
        {
          setVO(vo);
        }
    }

    /**
     * Builds three titled panels stacked vertically above the button pane and wires the listeners.
     * Grid cells are given as "column,row" strings; four-part strings such as "1,2,5,2" let a
     * field span several columns.
     */
    private void init()
    {
        this.setTitle(AccountingUtil.getString("UpdateAssetUI.Title"));
        this.setLayout(new BorderLayout());
        buttonPane.setAlignmentX(0.5f);
        infoPane.setLayout(new VerticalLayout(5));
        infoPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        JPanel topPane = new JPanel();
        topPane.setBorder(ClientUtil.createTitleBorder(AccountingUtil.getString("AssetUI.GeneralInformation"), new Insets(0, 10, 0, 10)));
        // Eight columns hold four label and field pairs per row in the general panel; the
        // equipment panel below uses the same grid.
        topPane.setLayout(new TableLayoutEx(new double[]{
            -2.0, -1.0, -2.0, -1.0,
            -2.0, -1.0, -2.0, -1.0
        }, new double[]{-2.0, -2.0, -2.0, -2.0
        }, 5, 0));

        JPanel cenPane = new JPanel();
        cenPane.setBorder(ClientUtil.createTitleBorder(AccountingUtil.getString("AssetUI.EquipmentInformation"), new Insets(0, 10, 0, 10)));
        cenPane.setLayout(new TableLayoutEx(new double[]{
            -2.0, -1.0, -2.0, -1.0,
            -2.0, -1.0, -2.0, -1.0
        }, new double[]{-2.0, -2.0, -2.0, -2.0}, 5, 0));

        JPanel accPane = new JPanel();
        accPane.setBorder(ClientUtil.createTitleBorder(AccountingUtil.getString("AssetUI.AccountingInformation"), new Insets(0, 10, 0, 10)));
        // The accounting panel has three label and field pairs per row across six rows.
        accPane.setLayout(new TableLayoutEx(
                new double[]{-2.0, -1.0, -2.0, -1.0,
                             -2.0, -1.0},
                new double[]{-2.0, -2.0, -2.0,
                             -2.0, -2.0, -2.0}, 5, 0));

        infoPane.add(topPane);
        infoPane.add(cenPane);
        infoPane.add(accPane);

        this.add(infoPane, BorderLayout.CENTER);
        this.add(this.buttonPane, BorderLayout.SOUTH);

        txtDepartment.setEditable(true);
        // getRequisiteLabelString wraps the labels of fields the form treats as required. The
        // tooltips on these labels explain the depreciation inputs.
        JLabel lbInitNotDeprectiatedBalance = new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("AssetUI.InitialUndepreciatedBalance")));
        lbInitNotDeprectiatedBalance.setToolTipText("This is the balance this asset still can be depreciated");

       JLabel lbStartDate = new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("AssetUI.DepreciateStartDate")));
       lbStartDate.setToolTipText("This is the Date which this asset start to be depreciated");

       JLabel lbUsingLife = new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("AssetUI.UsingLife")));
       lbUsingLife.setToolTipText("This means how many years this asset can be used");

       JLabel lbEndDate = new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("AssetUI.DepreciateEndDate")));
       lbEndDate.setToolTipText("This is the Date which this asset stop being depreciated");

       // The rate field sits in its own BorderLayout panel so that a percent sign follows it.
       JPanel estimateNetSalRatePane = new JPanel(new BorderLayout());
       estimateNetSalRatePane.add(this.txtEstimateNetSalRate, BorderLayout.CENTER);
       estimateNetSalRatePane.add(new JLabel("%"), BorderLayout.EAST);

       topPane.add(new JLabel(AccountingUtil.getString("AssetUI.AssetNumber")), "0,0");
       topPane.add(txtAssetNumber, "1,0");
       topPane.add(new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("AssetUI.Qty"))), "0,1");
       topPane.add(txtQty, "1,1");

       topPane.add(new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("AssetUI.AssetType"))), "2,0");
       topPane.add(cbAssetType, "3,0");
       topPane.add(new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("AssetUI.AssetType2"))), "2,1");
       topPane.add(this.txtAssetType2, "3,1");

       topPane.add(new JLabel(AccountingUtil.getString("AssetUI.Location")), "4,0");
       topPane.add(txtLocation, "5,0");
       topPane.add(new JLabel(AccountingUtil.getString("AssetUI.RefDocument1")), "4,1");
       topPane.add(txtRefDoc1, "5,1");

       topPane.add(new JLabel(GeneralUtil.getString("General.StatusColon")), "6,0");
       topPane.add(txtStatus, "7,0");
       topPane.add(new JLabel(AccountingUtil.getString("AssetUI.RefDocument2")), "6,1");
       topPane.add(txtRefDoc2, "7,1");

       topPane.add(new JLabel(AccountingUtil.getString("AssetUI.Description")), "0,2");
       // Description spans columns 1 through 5 of row 2, and the comments area spans the whole row
       // below it.
       topPane.add(txtDescription, "1,2,5,2");
       topPane.add(new JLabel(AccountingUtil.getString("AssetUI.Department")), "6,2");
       topPane.add(txtDepartment, "7,2");

       topPane.add(lbComments,"0,3");
       JScrollPane jScrollPane1 = new JScrollPane(txtComments);
       topPane.add(jScrollPane1, "1,3,7,3");
       //cenPane
       cenPane.add(new JLabel(AccountingUtil.getString("AssetUI.PurchaseOrder")), "0,0");
       cenPane.add(txtPurchaseOrder, "1,0");
       cenPane.add(new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("AssetUI.PurchaseDate"))), "0,1");
       cenPane.add(txtParchaseDate, "1,1");

       cenPane.add(lbReceiveDate, "2,0");
       cenPane.add(txtReceiveDate, "3,0");
       cenPane.add(new JLabel(AccountingUtil.getString("AssetUI.Serial")), "2,1");
       cenPane.add(txtSerialNumber, "3,1");

       cenPane.add(lbMfgCode, "4,1");
       cenPane.add(txtMfgCode, "5,1");
       cenPane.add(lbMfgID, "4,0");
       cenPane.add(txtMfgID, "5,0");

       cenPane.add(lbModelNO, "6,0");
       cenPane.add(txtModelNO, "7,0");
       cenPane.add(lbProject, "6,1");
       cenPane.add(txtProject, "7,1");

        cenPane.add(lbDatePaid, "0,2");
        cenPane.add(txtDatePaid, "1,2");
        cenPane.add(lbAssignTo,"2,2");
        cenPane.add(txtAssignTo,"3,2");

        cenPane.add(lbAssetStatus, "4,2");
        cenPane.add(txtAssetStatus, "5,2");
        cenPane.add(lbModelName,"6,2");
        cenPane.add(txtModelName,"7,2");

        accPane.add(new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("AssetUI.GLAccount"))), "0,0");
        accPane.add(txtGLAccountNumber, "1,0");
        accPane.add(new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("AssetUI.ExpenseAccount"))), "0,1");
        accPane.add(txtAmortizationExpenseAccountNumber, "1,1");

        accPane.add(new JLabel(AccountingUtil.getString("AssetUI.DepreciateStatus")), "2,0");
        accPane.add(cbDepreciateStatus, "3,0");
        accPane.add(new JLabel(AccountingUtil.getString("AssetUI.DepreciationType")), "2,1");
        accPane.add(cbDepreciatedType, "3,1");

        accPane.add(lbStartDate, "4,0");
        accPane.add(txtDepreciateStartDate, "5,0");
        accPane.add(lbEndDate, "4,1");
        accPane.add(txtDepreciateEndDate, "5,1");

        accPane.add(new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("AssetUI.PurchaseCost"))), "0,2");
        accPane.add(txtPurchaseCost, "1,2");
        accPane.add(new JLabel(AccountingUtil.getString("AssetUI.Currency")), "0,3");
        accPane.add(txtCurrency, "1,3");
        accPane.add(new JLabel(AccountingUtil.getString("AssetUI.ForeignCurrencyCost")), "0,4");
        accPane.add(txtForeignCost, "1,4");

        accPane.add(new JLabel(AccountingUtil.getString("AssetUI.UseType")), "2,2");
        accPane.add(cbUseType, "3,2");
        accPane.add(lbUsingLife, "2,3");
        accPane.add(txtUsingLife, "3,3");

        accPane.add(new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("AssetUI.accumulatedDeprAccount"))), "4,2");
        accPane.add(txtAccumulatedDeprAccount, "5,2");

        accPane.add(new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("AssetUI.EstimateNetSalRate"))), "4,3");
        accPane.add(estimateNetSalRatePane, "5,3");
        accPane.add(lbInitNotDeprectiatedBalance, "4,4");
        accPane.add(txtInitialBookValue, "5,4");

        accPane.add(new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("UpdateAssetUI.Months"))), "2,4");
        accPane.add(txtUsingMonths, "3,4");

        accPane.add(new JLabel(AccountingUtil.getString("AssetUI.DepreciatedAccumulatedCost")), "0,5");
        accPane.add(txtDepreciatedAccumulatedCost, "1,5");

        accPane.add(new JLabel(AccountingUtil.getString("AssetUI.DepreciatedAccumulatedMonths")), "2,5");
        accPane.add(txtDepreciatedAccmMonths, "3,5");
        // On OK, updateVO validates and saves. Only on success is the asset fetched again by its
        // number, so the detail tab shows the values as the server stored them, and this window is
        // then closed. A server error during the reload keeps the window open and shows the error.
        buttonPane.getOkButton().addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                boolean success = updateVO(e);
                if(success)
                {
                    AssetVO temp;
                    try
                    {
                        temp = AccountingServerActionManager.getInstance().
                                findAssetByPk(vo.getAssetNumber());
                        AssetUI detail = new AssetUI();
                        detail.setVO(temp);
                        AbstractMainUI.getInstance().showTab(detail);
                        dispose();
                    }
                    catch(ServerActionException ex)
                    {
                        ClientUtil.showException(buttonPane, ex);
                    }
                }
            }

        });
        /**
         * if in depreciate change the required fields
         * else do not use required fields
         */
        cbDepreciateStatus.addActionListener(new ActionListener()
        {
            @Override
      public void actionPerformed(ActionEvent e)
            {
                // The selected status is compared as a string, and the result enables or locks
                // every depreciation field as a group through depreciateControl.
                AssetUpdateUI.this.depreciateControl( cbDepreciateStatus.getSelectedItem().toString().equals("IN_DEPRECIATE") );
            }
        });



        ((JTextField)txtDatePaid.getEditor()).getDocument().addDocumentListener(new DocumentListener(){

            // Each edit of the paid date's text recomputes the depreciation start date. When
            // setSelectedDate changes the start date's editor text, the start date listener below
            // fires in turn, so one paid-date change can move both the start and the end date.
            @Override
            public void insertUpdate(DocumentEvent e)
            {
                changeStartDate();
            }
            @Override
            public void removeUpdate(DocumentEvent e)
            {
                changeStartDate();
            }
            @Override
            public void changedUpdate(DocumentEvent e)
            {
                changeStartDate();
            }

        });
        ((JTextField)txtDepreciateStartDate.getEditor()).getDocument().addDocumentListener(new DocumentListener(){

            // The start date, the life in years and the extra months all feed changeEndDate, so
            // changing any of them recomputes the end date.
            @Override
            public void insertUpdate(DocumentEvent e)
            {
                changeEndDate();
            }
            @Override
            public void removeUpdate(DocumentEvent e)
            {
                changeEndDate();
            }
            @Override
            public void changedUpdate(DocumentEvent e)
            {
                changeEndDate();
            }

        });

        // JTextField.setText removes the old text and then inserts the new, so changeEndDate can
        // run while this field is briefly empty. Its empty-text checks return early in that case.
        txtUsingLife.getDocument().addDocumentListener(new DocumentListener(){

            @Override
            public void insertUpdate(DocumentEvent e)
            {
                changeEndDate();
            }

            @Override
            public void removeUpdate(DocumentEvent e)
            {
                changeEndDate();
            }

            @Override
            public void changedUpdate(DocumentEvent e)
            {
                changeEndDate();
            }
        });

        txtUsingMonths.getDocument().addDocumentListener(new DocumentListener(){

            @Override
            public void insertUpdate(DocumentEvent e)
            {
                changeEndDate();
            }

            @Override
            public void removeUpdate(DocumentEvent e)
            {
                changeEndDate();
            }

            @Override
            public void changedUpdate(DocumentEvent e)
            {
                changeEndDate();
            }
        });

    }

    /**
     * Depreciation starts on the first day of the month after payment. Nothing happens while the
     * paid date is empty.
     */
    private void changeStartDate()
    {
        if(this.txtDatePaid.getDate()==null)
        {
            return;
        }
        Date poDate = this.txtDatePaid.getDate();
        if (poDate == null)
        {
          return;
        }

        // Set Depreciation start date
        Calendar cal = Calendar.getInstance();
        cal.setTime(poDate);
        // The month is added before the day is forced to 1. A payment on day 15 gives day 1 of the
        // next month, and a payment on January 31 first clamps to the last day of February and
        // then becomes February 1.
        cal.add(Calendar.MONTH, 1);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        this.txtDepreciateStartDate.setSelectedDate(cal.getTime());
    }


    /**
     * Sets the end date to start + years + months, only for the straight line type and only when
     * the start date and both life fields are filled. In every other case the end date stays as it
     * is.
     */
    private void changeEndDate()
    {
        boolean line = this.cbDepreciatedType.getSelectedItem().toString()
                .equals("STRAIGHT_LINEMETHOD");

        if(!line)
        {
            return;
        }

        Date startDate = this.txtDepreciateStartDate.getDate();

        if(startDate==null)
        {
            return;
        }

        // Empty fields return quietly because the listeners fire on every keystroke and during
        // setText, when a field can be empty.
        if("".equals(txtUsingLife.getText()))
        {
            return;
        }

        if("".equals(txtUsingMonths.getText()))
        {
            return;
        }

        int year = 0;
        try
        {
            // A non-numeric years value shows a message and puts focus back on the field instead
            // of changing the end date.
            year = Integer.valueOf(txtUsingLife.getText());
        }
        catch(NumberFormatException ex)
        {
            CommonUI.showMessage(this, AccountingUtil.getString("UpdateAssetUI.InvalideUsingLife"));
            txtUsingLife.requestFocus();
            return;
        }

        int month = 0;
        // The months text is checked with ClientUtil.isInteger, using the months label without its
        // trailing colon as the property name. A failing check returns focus to the field.
        if(!ClientUtil.isInteger(StringUtil.removeLastColon(AccountingUtil.getString("UpdateAssetUI.Months")), txtUsingMonths.getText(), this, false))
        {
            this.txtUsingMonths.requestFocus();
            return;
        }
        month = Integer.valueOf(txtUsingMonths.getText());

        // Years are added before months. A start on the 1st of a month with life 5 and months 6
        // gives an end 66 months later, again on the 1st.
        Calendar cal = Calendar.getInstance();
        cal.setTime(startDate);
        cal.add(Calendar.YEAR, year);
        cal.add(Calendar.MONTH, month);

        this.txtDepreciateEndDate.setSelectedDate(cal.getTime());

    }

    /**
     * One flag drives all the depreciation inputs, so switching the status to or from
     * IN_DEPRECIATE locks or unlocks them together. The accumulated cost and accumulated months
     * fields are not in this group.
     */
    private void depreciateControl(boolean depreciate)
    {
        this.txtUsingLife.setEditable(depreciate);
        this.txtEstimateNetSalRate.setEditable(depreciate);
        this.txtDepreciateEndDate.setEnabled(depreciate);
        this.txtDepreciateStartDate.setEnabled(depreciate);
        this.txtAmortizationExpenseAccountNumber.setEditable(depreciate);
        this.cbDepreciatedType.setEnabled(depreciate);
        this.txtInitialBookValue.setEditable(depreciate);
        this.txtUsingMonths.setEditable(depreciate);
        this.txtAccumulatedDeprAccount.setEnable(depreciate);
    }

    /**
     * Validates the form from top to bottom and stops at the first failure, showing a message and
     * usually focusing the bad field. Only when every check passes are the values copied into vo
     * and sent with updateAsset. Returns true on success and false on any validation or server
     * failure.
     */
    private boolean updateVO(ActionEvent e)
    {

        ClientUtil.trimWindowTextFields(this);

        // The depreciation-only checks below use this flag, taken from the combo box as currently
        // selected rather than from the stored asset.
        boolean depreciate = this.cbDepreciateStatus.getSelectedItem().toString()
                .equals("IN_DEPRECIATE");
        // A purchase order is optional. When one is given, it is upper-cased in the field and must
        // exist on the purchasing server, and a server error also blocks the save.
        if(this.txtPurchaseOrder.getText().length()>0){
          txtPurchaseOrder.setText(this.txtPurchaseOrder.getText().toUpperCase());
            try
            {
                boolean exist = PurchasingServerActionManager.getInstance().isPurchaseOrderExistent(txtPurchaseOrder.getText());
                if(!exist){
                  String message = AccountingUtil.getString("UpdateAssetUI.PONotExist", txtPurchaseOrder.getText());
                  CommonUI.showMessage(this, message);
                  this.txtPurchaseOrder.requestFocus();
                  return false;
                }
            }
            catch(ServerActionException ex)
            {
                ClientUtil.showException(this, ex);
                this.txtPurchaseOrder.requestFocus();

                return false;
            }
        }

        // Start and end dates are required only while the asset is being depreciated.
        if (this.txtDepreciateStartDate.getDate()==null&&depreciate)
        {
            CommonUI.showMessage(this,AccountingUtil.getString("UpdateAssetUI.StartDateCanNotEmpty"));
            this.txtDepreciateStartDate.requestFocus();
            return false;
        }

        if (this.txtDepreciateEndDate.getDate()==null&&depreciate)
        {
            CommonUI.showMessage(this,AccountingUtil.getString("UpdateAssetUI.EndDateCanNotEmpty"));
            this.txtDepreciateEndDate.requestFocus();

            return false;
        }


        // Quantity, foreign cost and purchase cost are parsed here only to test their format. The
        // parsed values are discarded and read again when vo is filled.
        try
        {
            Integer.valueOf(ClientUtil.getStringNumber(this.txtQty.getText()));
        }
        catch(NumberFormatException ex)
        {
            ClientUtil.showMessage(this, AccountingUtil.getString("UpdateAssetUI.InvalidQty"));
            txtQty.requestFocus();
            return false;
        }
        try
        {
            Double.valueOf(ClientUtil.getStringNumber(this.txtForeignCost.getText()));
        }
        catch(NumberFormatException ex)
        {
            ClientUtil.showMessage(this, AccountingUtil.getString("UpdateAssetUI.InvalidForeignCost"));
            txtForeignCost.requestFocus();
            return false;
        }
        // The initial balance label, without its trailing colon, names the field in
        // ClientUtil.isDoubleDigit's message.
        String property = StringUtil.removeLastColon(AccountingUtil.getString("AssetUI.InitialUndepreciatedBalance"));
        if(!ClientUtil.isDoubleDigit(property, txtInitialBookValue, this))
        {
            return false;
        }

        try
        {
            Double.valueOf(ClientUtil.getStringNumber(this.txtPurchaseCost.getText()));
        }
        catch(NumberFormatException ex)
        {
            ClientUtil.showMessage(this, AccountingUtil.getString("UpdateAssetUI.InvalidAcquisitionCost"));
            txtPurchaseCost.requestFocus();

            return false;
        }

        // The GL account must be filled in, must exist, and must have account type AF compared
        // ignoring case, so "af" passes while "AF2" fails.
        if (ClientUtil.isNullString(AccountingUtil.getString("UpdateAssetUI.GLAccountPropertyName"), this.txtGLAccountNumber.getTextField(), this))
        {
            return false;
        }
        try
        {
            if (!AccountingServerActionManager.getInstance().isAccountsExist(this.txtGLAccountNumber.getText()))
            {
                CommonUI.showMessage(this, AccountingUtil.getString("UpdateAssetUI.AccountNotExist", this.txtGLAccountNumber.getText()));
                this.txtGLAccountNumber.requestFocus();
                return false;
            }

            String type = AccountingServerActionManager.getInstance().getAccountsChartByPk(this.txtGLAccountNumber.getText()).getAccountType();
            if (!type.equalsIgnoreCase("AF"))
            {
              CommonUI.showMessage(this, AccountingUtil.getString("UpdateAssetUI.AFTypeNeeded"));
              this.txtGLAccountNumber.requestFocus();

              return false;
            }

        }
        catch (ServerActionException ex)
        {
            ClientUtil.showException(this, ex);
            this.txtGLAccountNumber.requestFocus();

            return false;
        }

        // The accumulated depreciation account is checked only while depreciating. It must exist,
        // its type must start with AF (so both "AF" and "AF2" pass here), and its debit-or-credit
        // value must be C.
        if (depreciate)
        {
            if (ClientUtil.isNullString(AccountingUtil.getString("UpdateAssetUI.AccumulatedDeprAccPropertyName"), this.txtAccumulatedDeprAccount.getTextField(), this))
            {
                return false;
            }

            try
            {
                // An account number that does not exist stops the save, and the message includes
                // that number.
                if (!AccountingServerActionManager.getInstance().isAccountsExist(this.txtAccumulatedDeprAccount.getText()))
                {
                    CommonUI.showMessage(this, AccountingUtil.getString("UpdateAssetUI.AccountNotExist", this.txtAccumulatedDeprAccount.getText()));
                    this.txtAccumulatedDeprAccount.requestFocus();

                    return false;
                }


                // The chart entry is fetched once and used for both the type check and the
                // debit-or-credit check.
                AccountsChartVO accChart = AccountingServerActionManager.getInstance().getAccountsChartByPk(this.txtAccumulatedDeprAccount.getText());
                String type = accChart.getAccountType();

                if (!type.toUpperCase().startsWith("AF"))
                {
                  CommonUI.showMessage(this, AccountingUtil.getString("UpdateAssetUI.SartWithAFType", this.txtAccumulatedDeprAccount.getText()));
                  this.txtAccumulatedDeprAccount.requestFocus();

                  return false;
                }

                if(!accChart.getDebitOrCredit().equalsIgnoreCase("C"))
                {
                  CommonUI.showMessage(this, AccountingUtil.getString("UpdateAssetUI.CreditAccountNeeded", this.txtAccumulatedDeprAccount.getText()));
                  this.txtAccumulatedDeprAccount.requestFocus();

                  return false;
                }

            }
            catch (ServerActionException ex)
            {
                ClientUtil.showException(this, ex);
                this.txtAccumulatedDeprAccount.requestFocus();

                return false;
            }
        }

        // Using life is required and must be a whole number of years even when not depreciating.
        // The months and the accumulated months must also be integers.
        if (ClientUtil.isNullString(AccountingUtil.getString("UpdateAssetUI.UsingLifePropertyName"), this.txtUsingLife, this))
        {
          this.txtUsingLife.requestFocus();

            return false;
        }

        try
        {
            Integer.valueOf(this.txtUsingLife.getText());
        }
        catch(NumberFormatException ex)
        {
            CommonUI.showMessage(this, AccountingUtil.getString("UpdateAssetUI.InvalideUsingLife"));
            txtUsingLife.requestFocus();
            return false;
        }
        if(!ClientUtil.isInteger(StringUtil.removeLastColon(
                           AccountingUtil.getString("UpdateAssetUI.Months")), this.txtUsingMonths, this))
        {

            return false;
        }
        if(!ClientUtil.isInteger(StringUtil.removeLastColon(
                           AccountingUtil.getString("AssetUI.DepreciatedAccumulatedMonths")), this.txtDepreciatedAccmMonths, this))
        {

            return false;
        }
        //check the accumulated depreciating in total monthes
        int usingLift = Integer.valueOf(txtUsingLife.getText())*12
                +Integer.valueOf(txtUsingMonths.getText());
        // Life in months is years times 12 plus months. With 5 years and 6 months it is 66, so 67
        // or more accumulated months is refused while 66 is accepted.
        if(usingLift<Integer.valueOf(ClientUtil.getStringNumber(txtDepreciatedAccmMonths.getText())))
        {
           CommonUI.showMessage(this, AccountingUtil.getString("UpdateAssetUI.MoreThanUsefulLift"));
           txtDepreciatedAccmMonths.requestFocus();
            return false;
        }
        // The salvage rate is required and must parse as a decimal; the later checks treat it as a
        // percentage.
        if (ClientUtil.isNullString(AccountingUtil.getString("UpdateAssetUI.EstimateNetSalRatePropertyName"), this.txtEstimateNetSalRate, this))
        {
            this.txtEstimateNetSalRate.requestFocus();
            return false;
        }
        try
        {
            Double.valueOf(this.txtEstimateNetSalRate.getText());
        }
        catch(NumberFormatException ex)
        {
            CommonUI.showMessage(this, AccountingUtil.getString("UpdateAssetUI.InvalideEstimateNetSalRate"));
            this.txtEstimateNetSalRate.requestFocus();
            return false;
        }

        // The check against posted depreciations runs before the cost checks, so a refusal or a No
        // answer there ends the save first.
        if(!validateAsChangeUsingLife())
          return false;


        // Purchase cost is checked again, this time as a required field and then as a number.
        if (ClientUtil.isNullString(AccountingUtil.getString("UpdateAssetUI.PurCostPropertyName"), this.txtPurchaseCost, this))
        {
            this.txtPurchaseCost.requestFocus();

            return false;
        }
        try
        {
            Double.valueOf(ClientUtil.getStringNumber(this.txtPurchaseCost.getText()));
        }
        catch(NumberFormatException ex)
        {
            CommonUI.showMessage(this, AccountingUtil.getString("UpdateAssetUI.InvalidePurCost"));
            this.txtPurchaseCost.requestFocus();
            return false;
        }

        // The amounts must keep the order purchase cost ≥ initial balance ≥ accumulated cost. With
        // cost 10000, balance 9000 and accumulated 9500, the second check fails.
        if (Double.valueOf(ClientUtil.getStringNumber(this.txtPurchaseCost.getText())) <
            Double.valueOf(ClientUtil.getStringNumber(this.txtInitialBookValue.getText())))
        {
            CommonUI.showMessage(this, AccountingUtil.getString("UpdateAssetUI.InitialBookValueBiggerThenPurchaseCost"));
            this.txtInitialBookValue.requestFocus();
            return false;
        }
        if (Double.valueOf(ClientUtil.getStringNumber(this.txtInitialBookValue.getText())) <
            Double.valueOf(ClientUtil.getStringNumber(this.txtDepreciatedAccumulatedCost.getText())))
        {
            CommonUI.showMessage(this, AccountingUtil.getString("UpdateAssetUI.AccumulateDepreciatedBiggerThenInitialBookValue"));
            this.txtInitialBookValue.requestFocus();
            return false;
        }
        // Salvage is rate / 100 × cost. With rate 5 and cost 10000 it is 500, so an initial
        // balance below 500 is refused.
        if (Double.valueOf(ClientUtil.getStringNumber(this.txtInitialBookValue.getText())) <
            ((Double.valueOf(ClientUtil.getStringNumber(this.txtEstimateNetSalRate.getText())))/100) *
            (Double.valueOf(ClientUtil.getStringNumber(this.txtPurchaseCost.getText()))))
        {
          CommonUI.showMessage(this, AccountingUtil.getString("AssetUpdateUI.AccountLessThanSalvage"));
          this.txtInitialBookValue.requestFocus();
          return false;
        }
        // Purchase date and paid date are required for every status.
        if (this.txtParchaseDate.getDate()==null)
        {
            CommonUI.showInputRequied(this, AccountingUtil.getString("UpdateAssetUI.PurDatePropertyName"));
            this.txtParchaseDate.requestFocus();
            return false;
        }
        if (this.txtDatePaid.getDate() == null)
        {
            CommonUI.showInputRequied(this, StringUtil.removeLastColon(AccountingUtil.getString("AssetUI.DatePaid")));
            this.txtDatePaid.requestFocus();
            return false;
        }

        // While depreciating, the start may equal the paid date but not come before it. The end
        // must come strictly after the start, so equal start and end dates fail.
        if(depreciate)
        {
          Date paidDate = this.txtDatePaid.getDate();
          Date startDate = this.txtDepreciateStartDate.getDate();
          Date endDate = this.txtDepreciateEndDate.getDate();
        if(startDate.before(paidDate))
        {
            CommonUI.showMessage(this,AccountingUtil.getString("UpdateAssetUI.StartDateshouldnotbeforePaidDate"));
            return false;
        }
        if(!endDate.after(startDate))
        {
            CommonUI.showMessage(this,AccountingUtil.getString("UpdateAssetUI.EndDateshouldafterStartDate"));
            return false;
        }
        }

        // An asset type must be selected; its ID is what gets stored on save.
        if(this.cbAssetType.getSelectedAssetType()==null)
        {
          CommonUI.showMessage(this,AccountingUtil.getString("UpdateAssetUI.AssetTypeIsNull"));
          return false;
        }

        //make sure accumulated cost is a valid number
        if(!ClientUtil.isDoubleDigit(AccountingUtil.getString("AssetUI.DepreciatedAccumulatedCost"),
                                 this.txtDepreciatedAccumulatedCost,this))
        {
          return false;
        }

        //make sure accumulated cost is not more than purchase cost - purchase cost * estimateNetSalRate
        BigDecimal accumulateCost = ClientUtil.getStringBigDeciaml(this.txtDepreciatedAccumulatedCost.getText());
        BigDecimal purchaseCost = ClientUtil.getStringBigDeciaml(this.txtPurchaseCost.getText());
        // movePointLeft(2) turns the percent into a fraction, 5 into 0.05, and BigDecimal keeps
        // the comparison free of rounding.
        BigDecimal netSalRate = ClientUtil.getStringBigDeciaml(this.txtEstimateNetSalRate.getText()).movePointLeft(2);

        // Accumulated cost may not exceed cost minus salvage. With cost 10000 and rate 5 the limit
        // is 10000 − 500 = 9500, so 9500 passes and 9500.01 fails.
        if(accumulateCost.compareTo(purchaseCost.subtract(purchaseCost.multiply(netSalRate)))>0)
        {
          CommonUI.showMessage(this, AccountingUtil.getString("UpdateAssetUI.InvalideAccumulatedCost"));
          return false;
        }

        // Form values are copied into the existing vo object in place, and the whole object is
        // then sent with updateAsset.
        if (this.vo != null)
        {
            try
            {
                this.vo.setPurchaseOrderNumber(this.txtPurchaseOrder.getText());
                this.vo.setAcquisitionDate(this.txtParchaseDate.getSelectedDate());
                this.vo.setAcquisitionCost(new BigDecimal(ClientUtil.getStringNumber(this.txtPurchaseCost.getText())));
                this.vo.setAssetType(this.cbAssetType.getSelectedAssetType().getId());
                this.vo.setQuantity(new BigDecimal(ClientUtil.getStringNumber(this.txtQty.getText())));
                this.vo.setForeignCurrency(this.txtCurrency.getSelectedItem().toString());
                this.vo.setForeignCurrencyCost(new BigDecimal(ClientUtil.getStringNumber(this.txtForeignCost.getText())));
                this.vo.setDepreciateStartDate(this.txtDepreciateStartDate.getSelectedDate());
                this.vo.setDepreciateEndDate(this.txtDepreciateEndDate.getSelectedDate());
                this.vo.setDepreciationType(this.cbDepreciatedType.getEditor().getItem().toString());
                this.vo.setDescription(this.txtDescription.getText());
                this.vo.setGlAccountNumber(this.txtGLAccountNumber.getText());
                this.vo.setCompanyUnitOfGlAcc(this.txtGLAccountNumber.getCompanyUnitID());
                this.vo.setAccumulatedDeprAccount(this.txtAccumulatedDeprAccount.getText());
                this.vo.setCoUnitOfAccumulatedDeprAcc(this.txtAccumulatedDeprAccount.getCompanyUnitID());
                this.vo.setLocation(this.txtLocation.getText());
                this.vo.setRefDoc1(this.txtRefDoc1.getText());
                this.vo.setRefDoc2(this.txtRefDoc2.getText());
                this.vo.setSerialNumber(this.txtSerialNumber.getText());
                this.vo.setEstimateNetSalRate(new BigDecimal(ClientUtil.getStringNumber(this.txtEstimateNetSalRate.getText())));
                // Years and months are stored together as total months: 5 and 6 become 66, which
                // setVO splits back into 5 and 6.
                this.vo.setUsingLife(Integer.valueOf(txtUsingLife.getText())*12
                                     +Integer.valueOf(txtUsingMonths.getText()));
                this.vo.setUsingStatus(this.cbUseType.getSelectedItem().toString());
                this.vo.setDepreciateStatus(this.cbDepreciateStatus.getSelectedItem().toString());
                this.vo.setDepreciationType(this.cbDepreciatedType.getSelectedItem().toString());

                this.vo.setDepartmentID(txtDepartment.getText());
                this.vo.setInitialDepreciateCost(new BigDecimal(ClientUtil.getStringNumber(txtInitialBookValue.getText())));
                this.vo.setAssetType2(this.txtAssetType2.getText());
                this.vo.setMfgID(this.txtMfgID.getText());
                this.vo.setModelNO(this.txtModelNO.getText());
                this.vo.setReceiveDate(this.txtReceiveDate.getDate());
                this.vo.setDatePaid(this.txtDatePaid.getDate());
                this.vo.setProject(this.txtProject.getText());
                this.vo.setModelName(this.txtModelName.getText());
                this.vo.setAssetStatus(this.txtAssetStatus.getText());
                this.vo.setMfgCode(this.txtMfgCode.getText());
                this.vo.setAssignTo(this.txtAssignTo.getText());
                this.vo.setComments(this.txtComments.getText());
                this.vo.setAmortizationExpenseAccounts(this.txtAmortizationExpenseAccountNumber.getAssetAmortizationExpenseAccounts());
                this.vo.setAmortizationExpenseAccount(this.txtAmortizationExpenseAccountNumber.getAccountText());

                // The accumulated cost stored here is the BigDecimal already parsed for the
                // salvage comparison.
                this.vo.setDepreciatedAccm(accumulateCost);

                // Accumulated months are written only while the field is editable. setVO turns
                // editing off once depreciation entries exist, so an asset with posted history
                // keeps its stored count.
                if(this.txtDepreciatedAccmMonths.isEditable())
                this.vo.setDepreciatedAccmMonths(Integer.valueOf(txtDepreciatedAccmMonths.getText()));
            }
            catch(NumberFormatException ex)
            {
                ClientUtil.showMessage(this, "Please input valid number format.");
            }
            try
            {
                // A server failure shows the error and returns false, so the window stays open for
                // another try.
                AccountingServerActionManager.getInstance().updateAsset(this.vo);
            }
            catch(ServerActionException ex)
            {
                ClientUtil.showException(this, ex);
                return false;
            }
        }

        return true;
    }

    /**
     * Fills the form from an asset; a null asset leaves the form unchanged. Because init attached
     * the listeners first, setting fields here fires them.
     */
    public void setVO(AssetVO vo)
    {
        if(vo==null)
        {
          return;
        }
        this.txtAssetNumber.setText(vo.getAssetNumber());
        this.cbAssetType.setSelectedAssetType(vo.getAssetType());
        this.txtAssetType2.setText(vo.getAssetType2());
        // Quantity is shown with 0 decimals and the costs with 2.
        this.txtQty.setText(ClientUtil.getNumberString(vo.getQuantity(), 0));
        this.txtDepreciateStartDate.setSelectedDate(vo.getDepreciateStartDate());
        this.txtDepreciateEndDate.setSelectedDate(vo.getDepreciateEndDate());
        this.txtDescription.setText(vo.getDescription());
        this.cbDepreciatedType.setSelectedItem(vo.getDepreciationType().toString());
        this.txtGLAccountNumber.setText(vo.getGlAccountNumber());
        this.txtGLAccountNumber.setCompanyUnitID(vo.getCompanyUnitOfGlAcc());
        this.txtAmortizationExpenseAccountNumber.setAssetVO(vo);
        this.txtAccumulatedDeprAccount.setText(vo.getAccumulatedDeprAccount());
        this.txtAccumulatedDeprAccount.setCompanyUnitID(vo.getCoUnitOfAccumulatedDeprAcc());
        this.txtLocation.setText(vo.getLocation());
        this.txtPurchaseOrder.setText(vo.getPurchaseOrderNumber());
        // A missing acquisition cost is shown as zero.
        this.txtPurchaseCost.setText(ClientUtil.getNumberString(vo.getAcquisitionCost()==null?BigDecimal.ZERO:vo.getAcquisitionCost(),2));
        this.txtParchaseDate.setSelectedDate(vo.getAcquisitionDate());
        this.txtCurrency.setSelectedItem(vo.getForeignCurrency());
        this.txtForeignCost.setText(ClientUtil.getNumberString(vo.getForeignCurrencyCost(), 2));
        this.txtRefDoc1.setText(vo.getRefDoc1());
        this.txtRefDoc2.setText(vo.getRefDoc2());
        this.txtSerialNumber.setText(vo.getSerialNumber());
        // A missing salvage rate is shown as 0.00. validateAsChangeUsingLife also treats a missing
        // stored rate as zero when comparing.
        this.txtEstimateNetSalRate.setText(vo.getEstimateNetSalRate()==null?"0.00":vo.getEstimateNetSalRate().toString());
        // Total life months are split back into years and remaining months: 66 shows as 5 and 6,
        // and 11 as 0 and 11.
        this.txtUsingLife.setText((vo.getUsingLife()/12)+"");
        this.txtUsingMonths.setText((vo.getUsingLife()%12)+"");
        this.cbUseType.setSelectedItem(vo.getUsingStatus());
        // When this selection fires the box's action listener, the editability of the depreciation
        // fields follows the stored status.
        this.cbDepreciateStatus.setSelectedItem(vo.getDepreciateStatus());
        this.cbDepreciatedType.setSelectedItem(vo.getDepreciationType());

        this.txtDepartment.setText(vo.getDepartmentID());
        this.txtInitialBookValue.setText(ClientUtil.getNumberString(vo.getInitialDepreciateCost()));
        this.txtMfgID.setText(vo.getMfgID());
        this.txtModelNO.setText(vo.getModelNO());
        this.txtReceiveDate.setSelectedDate(vo.getReceiveDate());
        this.txtDatePaid.setSelectedDate(vo.getDatePaid());
        // The listeners above recompute the dates while fields are filled, so the stored dates are
        // shown again here, start first because setting it recomputes the end date.
        this.txtDepreciateStartDate.setSelectedDate(vo.getDepreciateStartDate());
        this.txtDepreciateEndDate.setSelectedDate(vo.getDepreciateEndDate());
        this.txtProject.setText(vo.getProject());
        this.txtModelName.setText(vo.getModelName());
        this.txtAssetStatus.setText(vo.getAssetStatus());
        this.txtMfgCode.setText(vo.getMfgCode());
        this.txtAssignTo.setText(vo.getAssignTo());
        this.txtComments.setText(vo.getComments());
        this.txtStatus.setText(vo.getStatus());
        // Once any depreciation entry exists, the accumulated cost and accumulated months are
        // shown read-only, and updateVO then skips saving the months.
        this.txtDepreciatedAccumulatedCost.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getDepreciatedAccm()));
        if(vo.getDepreciations().size()>0)
        {
          this.txtDepreciatedAccumulatedCost.setEditable(false);
        }
        //set depreciated months
        this.txtDepreciatedAccmMonths.setText(vo.getDepreciatedAccmMonths()+"");
        if(vo.getDepreciations().size()>0)
        {
          this.txtDepreciatedAccmMonths.setEditable(false);
        }
    }

    /**
     * When a depreciating asset gets a new using life or net salvage rate,
     * checks the new values against the depreciations already posted.
     */
    private boolean validateAsChangeUsingLife()
    {
      // Life is taken as total months, the same way updateVO stores it, so it can be compared
      // directly with the stored using life.
      Integer newUsingLife = Integer.valueOf(txtUsingLife.getText())*12 + Integer.valueOf(txtUsingMonths.getText());
      BigDecimal newNetSalRate = new BigDecimal(ClientUtil.getStringNumber(this.txtEstimateNetSalRate.getText()));

      // The check applies only when the stored asset is depreciating and either the life in months
      // or the salvage rate differs from the stored value. compareTo ignores scale, so 5 and 5.00
      // count as unchanged.
      if(vo.getDepreciateStatus().equals("IN_DEPRECIATE")
          && (((newUsingLife!=null) && (newUsingLife.intValue() != vo.getUsingLife()))
              || ((newNetSalRate!=null) && (newNetSalRate.compareTo(vo.getEstimateNetSalRate()==null?BigDecimal.ZERO:vo.getEstimateNetSalRate()) != 0))))
      {
        // Each depreciation entry counts as one posted month here. With 12 entries posted, a new
        // life of 12 months or less is refused and 13 is accepted.
        if(newUsingLife.intValue() <= vo.getDepreciations().size())
        {
          ClientUtil.showMessage(this, AccountingUtil.getString("AssetUpdateUI.DepreciableLifeislongerthanUsingLife"));
          return false;
        }

       // This counts the months from the depreciation start date to today. If more months have
       // passed than entries were posted, the user is warned and must confirm; any answer other
       // than Yes cancels the save.
       int monthsDiff = ClientUtil.getMonthsDiffDate(txtDepreciateStartDate.getSelectedDate(),new Date());
       if(monthsDiff > vo.getDepreciations().size())
       {
         if(JOptionPane.YES_OPTION!=CommonUI.showWarningConfirm(this, AccountingUtil.getString("AssetUpdateUI.PostDepreciationBeforeThisMonth"), JOptionPane.YES_NO_OPTION))
           return false;
       }
      }

      return true;

    }
}
