/*
 * Swing panel for editing company-wide settings, laid out as stacked sections (company info,
 * engineering, sales, and a hidden XML editor) inside a vertical layout. The constructor builds
 * every section and wires the listeners, and setVO then copies a CompanyVO into the widgets. The
 * part-number parameter row is rebuilt by addParameterComponent both from setVO and whenever the
 * generation-type combo box fires. The logo button writes image bytes straight into the settings
 * object held by CompanySettingServerActionManager rather than into the stored vo. A double
 * right-click on the logo label reveals the main tree XML editor.
 */
package bb.gui.company;

import bb.common.BB2Util;
import bb.common.CompanyVO;
import bb.common.Constant;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.LanguageComboBox;
import bb.gui.base.MakeBuyComboBox;
import bb.gui.base.PartUnitComboBox;
import bb.gui.base.WeightUnitComboBox;
import bb.gui.eng.part.PartActionManager;
import bb.gui.eng.part.PartTypeComboBox;
import bb.gui.eng.part.catagory.PartCatagoryHomePageSearchPane;
import bb.gui.sales.ModuleTypeComboBox;
import bb.gui.sales.SalesUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.BrowserButton;
import bb.gui.swing.BrowserPane;
import bb.gui.swing.CloneableComonent;
import bb.gui.swing.FileChooserManager;
import bb.gui.swing.NumberTextField;
import bb.gui.swing.OpenFileButton;
import bb.gui.swing.PartNumberGenerateTypeComboBox;
import bb.gui.swing.TableLayout;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.TimeZoneComboBox;
import bb.gui.swing.UWCustomPropertiesPane;
import bb.gui.swing.VerticalLayout;
import bb.gui.swing.browserpane.OpenUrlBrowserPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;

import twaver.swing.LabelValueLayout;

/**
 * Each field is one editor for one company setting and is read or written by name. The vo field
 * holds whatever CompanyVO was last passed to setVO.
 */
public class CompanyUIGeneralUpdatePane extends JPanel {
    /**
     * The company ID, bill-to, ship-to and return address pickers are all built with the
     * DEPARTMENT address type, so they browse the same kind of address.
     */
    AddressBrowserPickPane txtCompanyID = new AddressBrowserPickPane(Constant.CVAddressType.DEPARTMENT);
    JTextField txtCurrency = new JTextField();
    JTextField txtName = new JTextField();
    LanguageComboBox txtSystemLanguage = new LanguageComboBox();

    JTextField txtDaysOverdue = new JTextField();
    JTextField txtDaysCurrent = new JTextField();
    TimeZoneComboBox txtTimeZone = new TimeZoneComboBox();
    AddressBrowserPickPane txtBillTo = new AddressBrowserPickPane(Constant.CVAddressType.DEPARTMENT);
    AddressBrowserPickPane txtShipTo = new AddressBrowserPickPane(Constant.CVAddressType.DEPARTMENT);
    NumberTextField txtDefaultVendorTax = new NumberTextField();
    OpenUrlBrowserPane btnHome = new OpenUrlBrowserPane();
    BorderLayout borderLayout4 = new BorderLayout();
    BrowserButton btnSG = new BrowserButton();
    JPanel sgPane = new JPanel();
    JTextField txtSG = new JTextField();
    BorderLayout borderLayout5 = new BorderLayout();
    JLabel txtLogo = new JLabel();
    JPanel logoPane = new JPanel();
    BorderLayout borderLayout6 = new BorderLayout();
    OpenFileButton btnLogo = new OpenFileButton();
    JCheckBox cbUpcaseDesc = new JCheckBox();

    AddressBrowserPickPane txtReturnAddress = new AddressBrowserPickPane(Constant.CVAddressType.DEPARTMENT);

    JScrollPane scrollPane = new JScrollPane();
    /**
     * This label and scrollMainTreeXML start hidden in the constructor and are shown by the logo
     * label's mouse listener; nothing in this class hides them again.
     */
    JLabel lbMainTreeXML = new JLabel(CompanySettingsUtil.getString("CompanyEditUI.MainTreeXML"));
    JTextArea txtMainTreeXML = new JTextArea();
    JScrollPane scrollMainTreeXML = new JScrollPane(txtMainTreeXML);

    JTextField txtCustomerRFQReceiverEmail = new JTextField();

    JLabel lbCSR = new JLabel(CompanySettingsUtil.getString("UWCompanyGeneralPane.CustomerServiceRequestReceiverEmail"));
    JTextField txtCSR = new JTextField();

    JLabel lbReturn = new JLabel();
    /**
     * Stays null until setVO is called. setVO stores its argument even when it is null.
     */
    CompanyVO vo = null;
    JCheckBox cbUseBomApproval = new JCheckBox();
    WeightUnitComboBox txtShippingWeightUnit = new WeightUnitComboBox();
    PartUnitComboBox txtPartUnit = new PartUnitComboBox();
    JTextField txtPartRev = new JTextField();
    PartTypeComboBox txtPA = new PartTypeComboBox();
    JCheckBox txtPrintBarcodeForOrder = new JCheckBox();
    JCheckBox cbShowTimeZone = new JCheckBox();
    ShowTypeComboBox txtSDOD = new ShowTypeComboBox();
    JTextField txtValid = new JTextField();
    JCheckBox txtProductSaleDate = new JCheckBox();

    JPanel markSaleablePane = new JPanel();
    JCheckBox txtSaleable = new JCheckBox();
    JCheckBox txtEngineeringNewPart = new JCheckBox();
    JCheckBox txtSetupInventory = new JCheckBox();
    MakeBuyComboBox txtMakeBuy = new MakeBuyComboBox();
    JCheckBox cbShowSecurityLevel = new JCheckBox();
    JCheckBox cbEngGroupUser = new JCheckBox();

    /**
     * These are the three generation types the combo box offers. Its selection decides which
     * controls addParameterComponent puts into partNumberGenerateParameterPane.
     */
    PartNumberGenerateTypeComboBox txtPartNumberGenerateType = new PartNumberGenerateTypeComboBox(new String[]{
            Constant.PartNumberGenerateType.MANUAL,
            Constant.PartNumberGenerateType.SEQNO,
            Constant.PartNumberGenerateType.CATAGORY});
    /**
     * Its contents are removed and re-added on every addParameterComponent call. The label below
     * it changes text with the chosen type.
     */
    JPanel partNumberGenerateParameterPane = new JPanel();
    JLabel lbPartNumberGenerateParamerte = new JLabel(" ");

    /**
     * Both length spinners step by 1 between 3 and 50 and start at 3.
     */
    JSpinner txtPartLengthMin = new JSpinner(new SpinnerNumberModel(3, 3, 50, 1));
    JSpinner txtPartLengthMax = new JSpinner(new SpinnerNumberModel(3, 3, 50, 1));
    JCheckBox txtNonEnlishAllowed = new JCheckBox();
    JCheckBox txtMpnUsedOneTime = new JCheckBox();
    /**
     * Decimal places spinner: range 4 to 10, initial value 6.
     */
    JSpinner txtDecimalLength = new JSpinner(new SpinnerNumberModel(6, 4, 10, 1));
    /**
     * The sequence-length spinner appears in both the SEQNO and CATAGORY layouts. This works
     * because addParameterComponent calls removeAll before re-adding it.
     */
    JSpinner txtPartNumberSeqLength = new JSpinner(new SpinnerNumberModel(6, 3, 20, 1));
    JLabel lbPartStartNumber = new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.StartNumber"));
    JTextField txtPartStartNumber = new JTextField();
    /**
     * Big and small category length spinners: range 1 to 20, initial value 3. They appear only in
     * the CATAGORY layout.
     */
    JSpinner txtPartBigCatagoryLength = new JSpinner(new SpinnerNumberModel(3, 1, 20, 1));
    JSpinner txtPartSmallCatagoryLength = new JSpinner(new SpinnerNumberModel(3, 1, 20, 1));
    /**
     * These are the only two separator choices. setVO selects the VO's value from this list.
     */
    JComboBox txtPartSplitChar = new JComboBox(new String[]{".", "-"});

    /**
     * This button pane goes into the last cell of the CATAGORY parameter row.
     */
    BrowserPane categoryPane = new BrowserPane();

    JCheckBox txtShowNumberTailZero = new JCheckBox();
    JCheckBox cbSeparateCVAddress = new JCheckBox();
    JCheckBox cbUseOrderChangeApproval = new JCheckBox();

    NumberTextField txtNoticeReceiveGap = new NumberTextField();
    JCheckBox txtUseUppercaseSystemUserName = new JCheckBox();

    /**
     * Created in setVO, and only when the VO carries a non-empty custom-property collection.
     */
    UWCustomPropertiesPane customPropertiesPane = null;
    JCheckBox txtAutoRemoveReceivedNotice = new JCheckBox();
    JCheckBox showHSCode = new JCheckBox();

    public CompanyUIGeneralUpdatePane() {
        // Empty border of 10 pixels on the top, left and bottom, and none on the right.
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 0));
        setLayout(new VerticalLayout());
        // The return address label is marked as required in the same way as the ID, bill-to and
        // ship-to labels.
        lbReturn.setText(ClientUtil.getRequisiteLabelString(CompanySettingsUtil.getString("CompanyEditUI.ReturnAddressIDonPrinting")));
        btnSG.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnSG_actionPerformed(e);
            }
        });
        sgPane.setLayout(borderLayout5);
        JLabel lbLogo = new JLabel(CompanySettingsUtil.getString("CompanyEditUI.Logo"));
        // A right-button double click on the logo label reveals the hidden main tree XML editor
        lbLogo.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Fires only for BUTTON3 with a click count of exactly 2. It only shows the editor
                // and never toggles it back.
                if (e.getButton() == MouseEvent.BUTTON3 && e.getClickCount() == 2) {
                    if (!lbMainTreeXML.isVisible()) {
                        lbMainTreeXML.setVisible(true);
                        scrollMainTreeXML.setVisible(true);
                    }
                }
            }
        });

        // Until setVO or the logo button supplies an icon, the label shows the placeholder text
        // set below.
        txtLogo.setBorder(BorderFactory.createLineBorder(new Color(148, 145, 140)));
        txtLogo.setOpaque(true);
        txtLogo.setToolTipText(CompanySettingsUtil.getString("CompanyEditUI.CompanyLogo"));
        txtLogo.setHorizontalAlignment(SwingConstants.CENTER);
        txtLogo.setHorizontalTextPosition(SwingConstants.CENTER);
        txtLogo.setText(CompanySettingsUtil.getString("CompanyEditUI.LabelLogo"));

        logoPane.setLayout(borderLayout6);
        btnLogo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnLogo_actionPerformed(e);
            }
        });
        cbUpcaseDesc.setBorder(BorderFactory.createEmptyBorder(3, 0, 3, 0));
        cbUpcaseDesc.setText("");
        sgPane.add(txtSG, BorderLayout.CENTER);
        sgPane.add(btnSG, BorderLayout.EAST);

        // Components are added as label, then editor, in turn. Inserting or dropping one add
        // shifts every later pair into the wrong column.
        JPanel pane = new JPanel(new TableLayout(2, 2));
        pane.setBorder(ClientUtil.createTitleBorder(CompanySettingsUtil.getString("CompanyUIGeneralPane.CompanyInfo")));
        pane.add(new JLabel(ClientUtil.getRequisiteLabelString(CompanySettingsUtil.getString("CompanyUI.ID"))), null);
        pane.add(txtCompanyID, null);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyEditUI.CompanyName")), null);
        pane.add(txtName, null);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyEditUI.SystemLanguage")), null);
        pane.add(txtSystemLanguage, null);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyEditUIDefaultsPane.CompanyCurrency")));
        pane.add(txtCurrency);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyEditUI.DaysOverdue")), null);
        pane.add(txtDaysOverdue, null);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyEditUI.DaysCurrent")), null);
        pane.add(txtDaysCurrent, null);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.PrintBarcodeForOrder")));
        pane.add(txtPrintBarcodeForOrder, null);

        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.ShowNumberTailZero")));
        pane.add(txtShowNumberTailZero);

        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.SeparateCVAddress")));
        // The checkbox sits on the left and an explanatory note fills the rest of the row.
        JPanel separateCVAddressPane = new JPanel(new BorderLayout());
        separateCVAddressPane.add(cbSeparateCVAddress, BorderLayout.WEST);
        separateCVAddressPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.ChangeUserPermissionafterchangethis")));
        pane.add(separateCVAddressPane);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.UseOrderChangeApproval")));
        pane.add(cbUseOrderChangeApproval);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.UpcaseSystemUserName")), null);
        pane.add(txtUseUppercaseSystemUserName, null);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyEditUI.TimeZone")), null);
        // The preferred size of 100 by 22 keeps the time-zone combo from widening the whole
        // column.
        txtTimeZone.setPreferredSize(new Dimension(100, 22));
        pane.add(txtTimeZone, null);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.ShowTimeZone")), null);
        pane.add(cbShowTimeZone, null);
        pane.add(new JLabel(ClientUtil.getRequisiteLabelString(CompanySettingsUtil.getString("CompanyEditUI.BillToAddress"))), null);
        pane.add(txtBillTo, null);
        pane.add(new JLabel(ClientUtil.getRequisiteLabelString(CompanySettingsUtil.getString("CompanyEditUI.ShipToAddress"))), null);
        pane.add(txtShipTo, null);

        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.NoticeReceiveGapTime")));
        pane.add(txtNoticeReceiveGap, null);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.AuotRemoveReceivedNotice")));
        pane.add(txtAutoRemoveReceivedNotice, null);

        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.DefaultVendorTax")));
        JPanel defaultVendorPane = new JPanel(new BorderLayout());
        defaultVendorPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIGeneralPane.DefaultVendorTaxNode")), BorderLayout.WEST);
        defaultVendorPane.add(txtDefaultVendorTax, BorderLayout.CENTER);
        pane.add(defaultVendorPane);
        pane.add(lbReturn);
        pane.add(txtReturnAddress);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyEditUI.Home")), null);
        // Makes the home URL text field editable so the URL can be typed directly.
        btnHome.getTextField().setEditable(true);
        pane.add(btnHome, null);
        pane.add(lbLogo, null);
        pane.add(logoPane, null);
        add(pane);

        // The pane variable is reused for the engineering section. The company-info panel has
        // already been added, so reassigning it does not lose that panel.
        pane = new JPanel(new LabelValueLayout(10, 1));
        pane.setBorder(ClientUtil.createTitleBorder(CompanySettingsUtil.getString("CompanyEditUIDefaultsPane.Engineering")));
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyEditUI.UpcasePartDescription")), null);
        pane.add(cbUpcaseDesc, null);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.UseBomApproval")));
        pane.add(cbUseBomApproval);
        pane.add(new JLabel(ClientUtil.getRequisiteLabelString(CompanySettingsUtil.getString("CompanyEditUIDefaultsPane.DefaultShippingWeightUnit"))));
        pane.add(txtShippingWeightUnit);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyEditUI.PA")), null);
        pane.add(txtPA);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.PartUnit")), null);
        pane.add(txtPartUnit, null);
        pane.add(new JLabel(CompanySettingsUtil.getString("PartHomePageAddPartPane.DefaultRevWhenAddNewPart")), null);
        pane.add(txtPartRev, null);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyEditUIDefaultsPane.SaleableforNewCreatedPart")));
        markSaleablePane.setLayout(new BorderLayout());
        markSaleablePane.add(txtSaleable, BorderLayout.WEST);
        markSaleablePane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.SaleableforNewCreatedPartDescription")), BorderLayout.CENTER);
        pane.add(markSaleablePane);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyEditUIDefaultsPane.EngineeringNewPartforNewCreatedPart")));
        pane.add(txtEngineeringNewPart);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyEditUIDefaultsPane.CreateInventoryforNewCreatedPart")));
        pane.add(txtSetupInventory);
        pane.add(new JLabel(ClientUtil.getRequisiteLabelString(CompanySettingsUtil.getString("CompanyEditUIDefaultsPane.MakeBuyforNewCreatedPart"))));
        pane.add(txtMakeBuy);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.ShowSecurityLevel")));
        pane.add(cbShowSecurityLevel);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.EngGroupUser")));
        pane.add(cbEngGroupUser);

        // Unchecking the security-level box disables the engineering-group box and clears it.
        // Re-checking only re-enables it and does not restore the old tick. setVO applies the same
        // enable rule directly, because setting a selection does not run this action listener.
        cbShowSecurityLevel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (!cbShowSecurityLevel.isSelected()) {
                    cbEngGroupUser.setEnabled(false);
                    cbEngGroupUser.setSelected(false);
                } else {
                    cbEngGroupUser.setEnabled(true);
                }
            }
        });

        pane.add(new JLabel(ClientUtil.getRequisiteLabelString(CompanySettingsUtil.getString("CompanyUIDefaultsPane.PartNumberGenerateType"))));
        pane.add(txtPartNumberGenerateType);
        // Passes the selected generation type as a string so the parameter row is rebuilt to match
        // the new choice.
        txtPartNumberGenerateType.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                addParameterComponent(txtPartNumberGenerateType.getSelectedItem().toString());
            }
        });

        // Centers "." and "-" in both the list and the closed combo box.
        txtPartSplitChar.setRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                this.setHorizontalAlignment(SwingConstants.CENTER);
                return this;
            }
        });

        // The trailing space separates the rule label from the button text, which is itself a
        // single space.
        JLabel lb = new JLabel(CompanySettingsUtil.getString("CompanyEditUIDefaultsPane.setPartNumberrule") + " ");
        categoryPane.add(lb);
        categoryPane.setText(" ");
        // Each press builds a new category search pane and clicks its search button
        // programmatically. Any visible effect comes from that button's own action, since the pane
        // is a local that is not added here.
        categoryPane.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                PartCatagoryHomePageSearchPane pane = new PartCatagoryHomePageSearchPane();
                pane.getSearchButton().doClick();
            }
        });

        pane.add(lbPartNumberGenerateParamerte);
        pane.add(partNumberGenerateParameterPane);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyEditUI.MinPartLength")), null);
        pane.add(txtPartLengthMin, null);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyEditUI.MaxPartLength")), null);
        pane.add(txtPartLengthMax, null);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.NonEnlishCharacterAllowed")));
        pane.add(txtNonEnlishAllowed);

        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.MpnUsedOneTime")));
        pane.add(txtMpnUsedOneTime);

        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.ShowDecimalPlacesLabel")));
        pane.add(txtDecimalLength);

        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.UseHSCode")));
        pane.add(showHSCode);

        add(pane);

        // The sales section uses the same label/value layout as the engineering section.
        JPanel salesPane = new JPanel(new LabelValueLayout(10, 1));
        salesPane.setBorder(ClientUtil.createTitleBorder(CompanySettingsUtil.getString("CompanyUIGeneralPane.Sales")));
        salesPane.add(new JLabel(CompanySettingsUtil.getString("CompanyEditUI.SG")), null);
        salesPane.add(sgPane, null);

        salesPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.CustomerRFQReceiverEmail")));
        // The note sits above the RFQ email field. The field takes the center of the BorderLayout
        // by default.
        JPanel customerRFQReceiverEmailPane = new JPanel(new BorderLayout());
        customerRFQReceiverEmailPane.add(txtCustomerRFQReceiverEmail);
        customerRFQReceiverEmailPane.add(new JLabel(CompanySettingsUtil.getString("CompanyEditUI.CustomerRFQReceiverEmailNote")), BorderLayout.NORTH);
        salesPane.add(customerRFQReceiverEmailPane, null);
        salesPane.add(lbCSR, null);
        salesPane.add(txtCSR, null);

        salesPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.ShowDcodeOrDiscount")));
        salesPane.add(txtSDOD);
        salesPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.ListPriceValidDays")));
        salesPane.add(txtValid);
        salesPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.ProductSaleDate")));
        salesPane.add(txtProductSaleDate);
        add(salesPane);

        // The logo controls are right-aligned with no gaps. The spacer label puts three spaces
        // between the pixel hint and the open-file button.
        JPanel logoButtonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        logoButtonPane.add(new JLabel(CompanySettingsUtil.getString("CompanyEditUI.Pixels")));
        logoButtonPane.add(new JLabel("   "));
        logoButtonPane.add(btnLogo);
        logoPane.add(logoButtonPane, BorderLayout.SOUTH);
        logoPane.add(txtLogo, BorderLayout.CENTER);

        // The XML label is set invisible twice; the second call has no further effect.
        JPanel xmlPanel = new JPanel(new TableLayout(2, 2));
        lbMainTreeXML.setVisible(false);
        scrollMainTreeXML.setVisible(false);
        lbMainTreeXML.setVisible(false);
        xmlPanel.add(lbMainTreeXML, null);
        // Ten visible rows with wrapping off, so long XML lines scroll horizontally in the scroll
        // pane.
        txtMainTreeXML.setRows(10);
        txtMainTreeXML.setWrapStyleWord(false);
        txtMainTreeXML.setLineWrap(false);
        xmlPanel.add(scrollMainTreeXML, null);
        add(xmlPanel);

        // Checking this box asks PartActionManager whether non-unique MPNs already exist. If they
        // do, it shows a message and unticks the box. Unchecking runs no check.
        txtMpnUsedOneTime.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                boolean value = txtMpnUsedOneTime.isSelected();
                if (value && PartActionManager.isExistentNotUniqueMpn()) {
                    ClientUtil.showMessage(CompanyUIGeneralUpdatePane.this, CompanySettingsUtil.getString("CompanyUIGeneralUpdatePane.ExistentNotUniqueMpn"));
                    txtMpnUsedOneTime.setSelected(false);
                }
            }
        });

    }

    /**
     * Re-initialises the shipping-weight combo box through its own init method.
     */
    public void resetShippingWeightComboBox() {
        txtShippingWeightUnit.init();
    }

    /**
     * When vo is null, nothing but the field changes, so the widgets keep their earlier values.
     * Otherwise every widget is overwritten from the VO, the start number is fetched from the
     * server, and the parameter row is rebuilt.
     */
    public void setVO(CompanyVO vo) {
        this.vo = vo;
        if (vo != null) {
            txtCompanyID.setText(vo.getId());
            // Currency is shown but locked on this screen.
            txtCurrency.setEditable(false);
            txtCurrency.setText(vo.getCurrency());
            // The language code is lowercased before lookup. A null code selects "" instead of a
            // Locale.
            Locale locale = vo.getSystemLanguage() == null ? null : ClientUtil.getLocaleByCode(vo.getSystemLanguage().toLowerCase());
            txtSystemLanguage.setSelectedItem(vo.getSystemLanguage() == null ? "" : locale);
            txtName.setText(vo.getCompanyName());
            txtDaysOverdue.setText(vo.getDaysOverdue() + "");
            txtDaysCurrent.setText(vo.getDaysCurrent() + "");
            // Any non-empty value ticks the box. For example, "Y" gives checked, while "" or null
            // gives unchecked.
            cbUpcaseDesc.setSelected(vo.getUpcaseDescription() == null || vo.getUpcaseDescription().equals("") ? false : true);
            cbUseBomApproval.setSelected(vo.isUseBomApproval());
            txtShippingWeightUnit.setSelectedItem(vo.getShippingWeightUnit());
            txtPA.setSelectedItem(vo.getPa());
            txtPartUnit.setSelectedItem(vo.getPartUnit());
            txtPartRev.setText(vo.getPartRev());
            // TimeZone.getTimeZone maps an ID the JDK does not recognize to GMT, so an unknown
            // stored zone shows as GMT.
            txtTimeZone.setSelectedItem(TimeZone.getTimeZone(vo.getTimeZone()));
            txtBillTo.setText(vo.getBillToId());
            txtShipTo.setText(vo.getShipToId());
            txtDefaultVendorTax.setText(vo.getDefaultVendorTax());
            btnHome.setText(vo.getHome());
            txtSG.setText(vo.getSg());
            txtCustomerRFQReceiverEmail.setText(vo.getCustomerRFQReceiverEmail());
            txtCSR.setText(vo.getCsrReceiverEmail());
            // These two sales settings come from the VO's extended string properties under the
            // keys "showDCodeOrDiscount" and "listPriceValidDays".
            txtSDOD.setSelectedItem(vo.getExtStringProperty("showDCodeOrDiscount"));
            txtValid.setText(vo.getExtStringProperty("listPriceValidDays"));

            txtProductSaleDate.setSelected(vo.isProductSaleDate());
            // With no stored logo, the current icon and placeholder text are left as they were.
            // With a logo, the placeholder text is cleared so only the image shows.
            if (vo.getLogo() != null) {
                txtLogo.setIcon(new ImageIcon(vo.getLogo()));
                txtLogo.setText("");
            }
            txtPrintBarcodeForOrder.setSelected(vo.isPrintBarCodeForOrder());
            cbShowTimeZone.setSelected(vo.isShowTimeZone());
            txtReturnAddress.setText(vo.getReturnAddressId());
            txtSaleable.setSelected(vo.isSaleableForNewPart());
            txtEngineeringNewPart.setSelected(vo.isEngineeringNewPartForNewPart());
            txtSetupInventory.setSelected(vo.isSetupInventoryForNewPart());
            txtMakeBuy.setSelectedItem(vo.getMakeBuyForNewPart());
            cbShowSecurityLevel.setSelected(vo.isShowOrgAndLevelForPart());
            cbEngGroupUser.setSelected(vo.isUseEngGroupUser());
            // Applies the same rule as the security-level listener: the engineering-group box is
            // enabled only when security level is shown.
            cbEngGroupUser.setEnabled(vo.isShowOrgAndLevelForPart());
            txtPartNumberGenerateType.setSelectedItem(vo.getPartNumberGenerateType());
            // Each length is turned into an Integer through its string form before it is set on
            // the spinner.
            txtPartLengthMin.setValue(Integer.valueOf("" + vo.getPartNumberMinLength()));
            txtPartLengthMax.setValue(Integer.valueOf("" + vo.getPartNumberMaxLength()));
            txtNonEnlishAllowed.setSelected(vo.isNonEnglishAllowed());
            txtMpnUsedOneTime.setSelected(vo.isMpnUsedOneTime());
            txtDecimalLength.setValue(vo.getDecimalLength());
            txtShowNumberTailZero.setSelected(vo.isShowNumberTailZero());
            txtPartNumberSeqLength.setValue(vo.getPartNumberSeqLength());
            // The start number comes from the server, not from the VO. If the call fails, the
            // exception is shown and the field keeps its previous text.
            try {
                txtPartStartNumber.setText(CompanySettingServerActionManager.getInstance().getStartNumber());
            } catch (ServerActionException e) {
                ClientUtil.showException(e);
            }
            txtPartBigCatagoryLength.setValue(vo.getPartBigCatagoryLength());
            txtPartSmallCatagoryLength.setValue(vo.getPartSmallCatagoryLength());
            txtPartSplitChar.setSelectedItem(vo.getPartSplitChar());
            cbSeparateCVAddress.setSelected(vo.isSeparateCV());
            cbUseOrderChangeApproval.setSelected(vo.isUseOrderChangeApproval());

            txtNoticeReceiveGap.setText(vo.getNoticeReceiveGap());
            txtUseUppercaseSystemUserName.setSelected(vo.isUseUppercaseSystemUserName());
            // These two flags are read from extended boolean properties under the keys
            // "auto_remove_received_notice" and "showHSCode".
            txtAutoRemoveReceivedNotice.setSelected(vo.getExtBooleanProperty("auto_remove_received_notice"));
            showHSCode.setSelected(vo.getExtBooleanProperty("showHSCode"));
            // Rebuilds the parameter row straight from the VO's stored type, so the row matches
            // the saved setting.
            addParameterComponent(vo.getPartNumberGenerateType());
            // The custom-properties pane is added after the XML panel, so it appears at the bottom
            // of the vertical layout.
            if (vo.getCustomProperties() != null && !vo.getCustomProperties().isEmpty()) {
                customPropertiesPane = new UWCustomPropertiesPane(vo);
                add(customPropertiesPane);
            }
        }
    }

    /**
     * Clears the row and makes the row and its label visible. A blank or MANUAL type then hides
     * both. SEQNO fills three cells, and any other non-blank type fills the category layout. For
     * example, "SEQNO" puts the sequence-length spinner, the start-number label and the
     * start-number field in cells "0,0", "1,0" and "2,0".
     */
    private void addParameterComponent(String partNumberGenerateType) {
        partNumberGenerateParameterPane.removeAll();
        lbPartNumberGenerateParamerte.setVisible(true);
        partNumberGenerateParameterPane.setVisible(true);
        if (!"".equals(partNumberGenerateType.trim()) && !partNumberGenerateType.equals(Constant.PartNumberGenerateType.MANUAL)) {
            if (partNumberGenerateType.equals(Constant.PartNumberGenerateType.SEQNO)) {
                lbPartNumberGenerateParamerte.setText(CompanySettingsUtil.getString("CompanyUIDefaultsPane.PartNumberSeqLength"));
                // With SEQNO, the row label names the sequence length, so the first cell holds
                // that spinner and the start-number pair follows it.
                partNumberGenerateParameterPane.setLayout(new TableLayoutEx(new double[]{-1.0, -2.0, -1.0}, new double[]{-2.0}, 5, 5));
                partNumberGenerateParameterPane.add(txtPartNumberSeqLength, "0,0");
                partNumberGenerateParameterPane.add(lbPartStartNumber, "1,0");
                partNumberGenerateParameterPane.add(txtPartStartNumber, "2,0");
            } else {
                lbPartNumberGenerateParamerte.setText(CompanySettingsUtil.getString("CompanyUIDefaultsPane.PartNumberBigCatagoryLength"));
                // Nine column specs are declared, but only cells 0 to 7 receive components: big
                // length, small label, small length, sequence label, sequence length, split label,
                // split combo and the category button.
                partNumberGenerateParameterPane.setLayout(new TableLayoutEx(new double[]{-1.0, -2.0, -1.0, -2.0, -1.0, -2.0, -2.0, -2.0, -2.0}, new double[]{-2.0}, 5, 5));
                partNumberGenerateParameterPane.add(txtPartBigCatagoryLength, "0,0");
                partNumberGenerateParameterPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.PartNumberSmallCatagoryLength")), "1,0");
                partNumberGenerateParameterPane.add(txtPartSmallCatagoryLength, "2,0");
                partNumberGenerateParameterPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.PartNumberSeqLength")), "3,0");
                partNumberGenerateParameterPane.add(txtPartNumberSeqLength, "4,0");
                partNumberGenerateParameterPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.PartSplitChar")), "5,0");
                partNumberGenerateParameterPane.add(txtPartSplitChar, "6,0");
                partNumberGenerateParameterPane.add(categoryPane, "7,0");
            }
        } else {
            lbPartNumberGenerateParamerte.setVisible(false);
            partNumberGenerateParameterPane.setVisible(false);
        }
        // Repaints the row and passes this panel to ClientUtil.setupWindow once the swap is done.
        partNumberGenerateParameterPane.repaint();
        ClientUtil.setupWindow(this);
    }

    /**
     * The URL opens only when the text is not exactly "". Text made only of spaces is still passed
     * on.
     */
    void btnSG_actionPerformed(ActionEvent e) {
        if (!txtSG.getText().equals("")) {
            ClientUtil.openHttpUrl(this, txtSG.getText());
        }
    }

    /**
     * A null image from the chooser, such as on cancel, changes nothing. Otherwise the label icon
     * is set first, then the image bytes go to the server-side settings object. If that fails, the
     * exception is shown but the new icon stays.
     */
    void btnLogo_actionPerformed(ActionEvent e) {
        ImageIcon image = FileChooserManager.getSelectedImageIcon(this);
        if (image != null) {
            txtLogo.setIcon(image);
            try {
                CompanySettingServerActionManager.getInstance().getCompanySettings().setLogo(BB2Util.getByteArrayFromImageIcon(image));
            } catch (ServerActionException e1) {
                ClientUtil.showException(e1);
            }
        }
    }

    /**
     * Holds the raw values "DCode" and "Discount". The renderer shows each one as localized text,
     * while getSelectedItem still returns the raw string that setVO matches.
     */
    class ShowTypeComboBox extends JComboBox implements CloneableComonent {
        public ShowTypeComboBox() {
            Vector<String> data = new Vector<String>();
            data.add("DCode");
            data.add("Discount");
            DefaultComboBoxModel model = new DefaultComboBoxModel(data);
            setModel(model);

            this.setRenderer(new DefaultListCellRenderer() {
                @Override
                public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                    super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                    // Null or blank values keep the default rendering and are not looked up.
                    if (value != null && !"".equals(value.toString().trim())) {
                        setText(getI18NStr(value.toString()));
                    }
                    return this;
                }
            });

        }

        @Override
        public JComponent cloneComponent() throws Exception {
            ModuleTypeComboBox box = new ModuleTypeComboBox();
            box.setSelectedItem(this.getSelectedItem());
            return box;
        }

        /**
         * Null or empty keys give "". Any other key is trimmed and prefixed, so "DCode" becomes
         * the SalesUtil key "ShowTypeComboBox.DCode".
         */
        public String getI18NStr(String key) {
            return (key == null || key.isEmpty()) ? "" : SalesUtil.getString("ShowTypeComboBox." + key.trim());
        }
    }


}
