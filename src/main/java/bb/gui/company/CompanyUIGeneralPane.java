/*
 * Shows a company's settings as a read-only form, in three titled sections stacked in a
 * BorderLayout: company information at the top, engineering defaults in the centre and sales
 * settings at the bottom. The constructor builds each section as label-then-field pairs and wires
 * the logo and part-category buttons. setVO then copies values from a CompanyVO into the fields.
 * It also rebuilds the part-number parameter row for the configured generation type and asks the
 * server for the part start number. A ServerActionException from that request is reported through
 * ClientUtil.showException instead of being thrown.
 */
package bb.gui.company;

import bb.common.CompanyVO;
import bb.common.Constant;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.GeneralUtil;
import bb.gui.company.printlogo.AllPrintLogoSearchPane;
import bb.gui.eng.part.catagory.PartCatagoryHomePageSearchPane;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.BooleanTextField;
import bb.gui.swing.BrowserPane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.LanguageTextField;
import bb.gui.swing.NumberDisplayTextField;
import bb.gui.swing.PartNumberGenerateTypeTextField;
import bb.gui.swing.TableLayout;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.browserpane.AddressBrowserPane;
import bb.gui.swing.browserpane.OpenUrlBrowserPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import twaver.swing.LabelValueLayout;

public class CompanyUIGeneralPane extends JPanel{

    JTextField txtCurrency = new DisplayTextField();
    CompanyIdBrowsePane txtCompanyID = new CompanyIdBrowsePane(); 
    DisplayTextField txtName = new DisplayTextField(); 
    LanguageTextField txtLanguage= new LanguageTextField();
    DisplayTextField txtSystemLanguage = new DisplayTextField();
    DisplayTextField txtDaysOverdue = new DisplayTextField();
    DisplayTextField txtDaysCurrent = new DisplayTextField();
    DisplayTextField txtTimeZone = new DisplayTextField();
    AddressBrowserPane  txtBillTo = new AddressBrowserPane(Constant.CVAddressType.DEPARTMENT);
    AddressBrowserPane  txtShipTo = new AddressBrowserPane(Constant.CVAddressType.DEPARTMENT);
    JTextField txtDefaultVendorTax = new DisplayTextField(); 
    AddressBrowserPane txtReturnAddress = new AddressBrowserPane(Constant.CVAddressType.DEPARTMENT);
    BooleanTextField txtPrintBarcodeForOrder = new BooleanTextField();
    OpenUrlBrowserPane btnHome = new OpenUrlBrowserPane();
    DisplayTextField txtSG = new DisplayTextField();
    DisplayTextField txtCustomerRFQReceiverEmail = new DisplayTextField(); 
    JLabel lbLogoPicture = new JLabel();
    BB2UIButton btnLogo = new BB2UIButton();
    JPanel logoPane = new JPanel(new BorderLayout());
    DisplayTextField txtCSR = new DisplayTextField();
    DisplayTextField txtSDOD = new DisplayTextField();
    DisplayTextField txtValid = new DisplayTextField(); 
    BooleanTextField txtProductSaleDate = new BooleanTextField();
    BooleanTextField txtUpcasePartDescription = new BooleanTextField();
    BooleanTextField txtUseBomApproval = new BooleanTextField();
    private JTextField txtShippingWeightUnit = new DisplayTextField();
    private DisplayTextField txtPA = new DisplayTextField();
    private DisplayTextField txtPartUnit = new DisplayTextField();
    private DisplayTextField txtPartRev = new DisplayTextField();
    private BooleanTextField txtNewPartSaleable = new BooleanTextField();
    private BooleanTextField txtEngineeringNewPart = new BooleanTextField();
    private BooleanTextField txtSetupInventory = new BooleanTextField();
    private JTextField txtNewPartMakeBuy = new DisplayTextField();
    BooleanTextField cbShowSecurityLevel = new BooleanTextField();
    BooleanTextField cbEngGroupUser = new BooleanTextField();
    PartNumberGenerateTypeTextField txtPartNumberGenerateType = new PartNumberGenerateTypeTextField();
    /**
     * Its text is set by setVO to the caption of the first parameter, and it is hidden together
     * with partNumberGenerateParameterPane; it begins as a single space.
     */
    JLabel lbPartNumberGenerateParamerte = new JLabel(" ");
    /**
     * Gets no layout or children here; setVO sets a TableLayoutEx on it and adds the fields that
     * match the part-number generation type.
     */
    JPanel partNumberGenerateParameterPane = new JPanel();
    DisplayTextField txtPartLengthMin = new DisplayTextField();
    DisplayTextField txtPartLengthMax = new DisplayTextField();
    BooleanTextField txtNonEnlishAllowed = new BooleanTextField();
    BooleanTextField txtMpnUsedOneTime = new BooleanTextField();
    JTextField txtDecimalLength = new DisplayTextField();
    /**
     * Shared by both non-manual layouts in setVO: it sits in column 0 of the sequence-number
     * layout and in column 4 of the category layout.
     */
    NumberDisplayTextField txtPartNumberSeqLength = new NumberDisplayTextField();
    /**
     * Only placed on screen by the sequence-number branch of setVO, between the sequence length
     * and the start number.
     */
    JLabel lbPartStartNumber = new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.StartNumber"));
    DisplayTextField txtPartStartNumber = new DisplayTextField();
    NumberDisplayTextField txtPartBigCatagoryLength = new NumberDisplayTextField();
    NumberDisplayTextField txtPartSmallCatagoryLength = new NumberDisplayTextField();
    DisplayTextField txtPartSplitChar= new DisplayTextField();
    /**
     * Only placed by the category branch of setVO, as the last cell of the parameter row; the
     * constructor sets its caption and click action.
     */
    BrowserPane categoryPane = new BrowserPane();
    BooleanTextField txtShowTimeZone = new BooleanTextField();
    BooleanTextField txtShowNumberTailZero = new BooleanTextField();
    BooleanTextField txtSeparateCVAddress = new BooleanTextField();
    BooleanTextField txtUseOrderChangeApproval = new BooleanTextField();
    NumberDisplayTextField txtNoticeReceiveGap = new NumberDisplayTextField();
    private BooleanTextField txtUseUppercaseSystemUserName = new BooleanTextField();
    private BooleanTextField txtAutoRemoveReceivedNotice = new BooleanTextField();
    BooleanTextField showHSCode = new BooleanTextField();
    
    /**
     * Builds the three section panels in a fixed order. Each label is added directly before the
     * component that shows its value, so the order of the add calls decides both the screen order
     * and which label pairs with which field. The constructor sets no data; values arrive through
     * setVO.
     */
    public CompanyUIGeneralPane(){
        btnLogo.setText(CompanySettingsUtil.getString("CompanyUI.AllPrintLogo"));
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 0));
        setLayout(new BorderLayout());
        JPanel upPane = new JPanel(new TableLayout(10, 1));
        upPane.setBorder(ClientUtil.createTitleBorder(CompanySettingsUtil.getString("CompanyUIGeneralPane.CompanyInfo")));
        upPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.ID")),null);
        upPane.add(txtCompanyID,null);
        upPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.CompanyName")),null);
        upPane.add(txtName,null);
        upPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.SystemLanguage")),null);
        upPane.add(txtSystemLanguage,null);
        upPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.CompanyCurrency")));
        upPane.add(txtCurrency);
        
        upPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.DaysOverdue")),null);
        upPane.add(txtDaysOverdue,null);
        upPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.DaysCurrent")),null);
        upPane.add(txtDaysCurrent,null);
        

        upPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.TimeZone")),null);
        upPane.add(txtTimeZone,null);

        upPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.ShowTimeZone")),null);
        upPane.add(txtShowTimeZone,null);
        upPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.PrintBarcodeForOrder")));
        upPane.add(txtPrintBarcodeForOrder,null);
        upPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.ShowNumberTailZero")));
        upPane.add(txtShowNumberTailZero);
        upPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.SeparateCVAddress")));
        upPane.add(txtSeparateCVAddress);
        upPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.UseOrderChangeApproval")));
        upPane.add(txtUseOrderChangeApproval,null);
        upPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.UpcaseSystemUserName")),null);
        upPane.add(txtUseUppercaseSystemUserName,null);
        

        upPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.BillToAddress")),null);
        upPane.add(txtBillTo,null);
        upPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.ShipToAddress")),null);
        upPane.add(txtShipTo,null);
        
        upPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.NoticeReceiveGapTime")));
        upPane.add(txtNoticeReceiveGap,null);
        
        upPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.AuotRemoveReceivedNotice")));
        upPane.add(txtAutoRemoveReceivedNotice,null);
        
        // The vendor-tax value cell is a small BorderLayout panel with an extra label on the west
        // and the text field in the centre, so the whole pair still fills one value slot in
        // upPane.
        upPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.DefaultVendorTax")));    	
        JPanel defaultVendorPane = new JPanel(new BorderLayout());
        defaultVendorPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIGeneralPane.DefaultVendorTaxNode")),BorderLayout.WEST);
        defaultVendorPane.add(txtDefaultVendorTax,BorderLayout.CENTER);
        upPane.add(defaultVendorPane);
        
        upPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.ReturnAddressIDonPrinting")));    	
        upPane.add(txtReturnAddress);
        
        upPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.Home")),null);
        upPane.add(btnHome,null);

        
        upPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.Logo")),null);
        upPane.add(logoPane,null);
        
        btnLogo.setMnemonic('L');
        // Opens the print-logo search results as a tab of the main window through AbstractMainUI;
        // a ServerActionException raised while building those results is passed to
        // ClientUtil.showException.
        btnLogo.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					AbstractMainUI.getInstance().showTab(new AllPrintLogoSearchPane().getSearchResultUI());
				} catch (ServerActionException ex) {
					ClientUtil.showException(ex);
				}
			}
		});
        // The logo label gets a grey line border, is opaque and shows a single space centred;
        // setVO never assigns it an icon or other text.
        lbLogoPicture.setBorder(BorderFactory.createLineBorder(new Color(148, 145, 140)));
        lbLogoPicture.setOpaque(true);
        lbLogoPicture.setText(" ");
        lbLogoPicture.setHorizontalAlignment(JLabel.CENTER);
        lbLogoPicture.setHorizontalTextPosition(JLabel.CENTER);        
        logoPane.add(lbLogoPicture);
        // Right-aligns the print-logo button beneath the picture with no flow gaps; the empty
        // border adds three pixels on the top, left and bottom.
        JPanel btnLogoParent = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        btnLogoParent.add(btnLogo);
        btnLogoParent.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 0));
        logoPane.add(btnLogoParent, BorderLayout.SOUTH);
        
        
        
        add(upPane, BorderLayout.NORTH);
        
        // The engineering section uses the twaver LabelValueLayout instead of the TableLayout used
        // for the company section, with the same label/value add order.
        JPanel pane = new JPanel(new LabelValueLayout(10,1));
        pane.setBorder(ClientUtil.createTitleBorder(CompanySettingsUtil.getString("CompanyUIDefaultsPane.Engineering")));
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.Upcasepartdescription")),null);
        pane.add(txtUpcasePartDescription,null);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.UseBomApproval")));
        pane.add(txtUseBomApproval,null);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.DefaultShippingWeightUnit")));
        pane.add(txtShippingWeightUnit);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyEditUI.PA")),null);
        pane.add(txtPA,null);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.PartUnit")),null);
        pane.add(txtPartUnit,null);
        pane.add(new JLabel(CompanySettingsUtil.getString("PartHomePageAddPartPane.DefaultRevWhenAddNewPart")),null);
        pane.add(txtPartRev,null);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.SaleableforNewCreatedPart")));
        pane.add(txtNewPartSaleable);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.EngineeringNewPartforNewCreatedPart")));
        pane.add(txtEngineeringNewPart);    	
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.CreateInventoryforNewCreatedPart")));
        pane.add(txtSetupInventory);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.MakeBuyforNewCreatedPart")));
        pane.add(txtNewPartMakeBuy);
        
        
        // Disabled, while cbEngGroupUser below is only made non-editable; both are filled by
        // setVO.
        cbShowSecurityLevel.setEnabled(false);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.ShowSecurityLevel")));
        pane.add(cbShowSecurityLevel);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.EngGroupUser")));
        cbEngGroupUser.setEditable(false);
        pane.add(cbEngGroupUser); 
        
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.PartNumberGenerateType")));
        pane.add(txtPartNumberGenerateType);
        
        // The caption label and the parameter panel form one label/value pair; setVO fills in both
        // or hides both.
        pane.add(lbPartNumberGenerateParamerte);
        
        
        
        pane.add(partNumberGenerateParameterPane);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyEditUI.MinPartLength")),null);
        pane.add(txtPartLengthMin,null);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyEditUI.MaxPartLength")),null);
        pane.add(txtPartLengthMax,null);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.NonEnlishCharacterAllowed")));
        pane.add(txtNonEnlishAllowed);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.MpnUsedOneTime")));
        pane.add(txtMpnUsedOneTime);
        
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.ShowDecimalPlacesLabel")));
        pane.add(txtDecimalLength);
        
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.UseHSCode")));
        pane.add(showHSCode);
        
        pane.add(new JLabel(""));
        add(pane, BorderLayout.CENTER);

        JPanel salesPane = new JPanel(new LabelValueLayout(10, 1));
        salesPane.setBorder(ClientUtil.createTitleBorder(CompanySettingsUtil.getString("CompanyUIGeneralPane.Sales")));
        salesPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.SG")),null);
        salesPane.add(txtSG,null);
        salesPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.CustomerRFQReceiverEmail")));
        salesPane.add(txtCustomerRFQReceiverEmail,null);
        
        salesPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.CustomerServiceRequestReceiverEmail")));
        salesPane.add(txtCSR);
        
        salesPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.ShowDcodeOrDiscount")));
        salesPane.add(txtSDOD);
        
        salesPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.ListPriceValidDays")));
        salesPane.add(txtValid);
        
        salesPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.ProductSaleDate")));
        salesPane.add(txtProductSaleDate);
        add(salesPane, BorderLayout.SOUTH);
        
        // Removes the border of the category text field, prefixes a caption label and sets the
        // text to a space. Clicking it builds a PartCatagoryHomePageSearchPane and runs its search
        // button programmatically, without keeping a reference to that pane.
        categoryPane.getTextField().setBorder(null);
        JLabel lb = new JLabel(CompanySettingsUtil.getString("CompanyEditUIDefaultsPane.setPartNumberrule") + " ");
        categoryPane.add(lb);
        categoryPane.setText(" ");
        categoryPane.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				PartCatagoryHomePageSearchPane pane = new PartCatagoryHomePageSearchPane();
				pane.getSearchButton().doClick();
			}
		});
    }

    
    /**
     * Needs a non-null vo whose part-number generation type is non-null, because the type is
     * trimmed before any comparison and trim on null throws a NullPointerException. Fields are
     * written in place, and the start number comes from the server instead of from vo.
     */
    public void setVO(CompanyVO vo){
        
        // The default vendor tax is shown as ClientUtil's formatted number followed by a percent
        // sign, so a tax of 5 displays as that formatted 5 with "%" appended.
        txtDefaultVendorTax.setText(ClientUtil.getNumberString(vo.getDefaultVendorTax())+"%");
        txtDecimalLength.setText(ClientUtil.getNumberString(vo.getDecimalLength()));
        
        txtShowNumberTailZero.setValue(vo.isShowNumberTailZero());
        txtPA.setText(vo.getPa());
        txtPartUnit.setText(vo.getPartUnit());
        txtPartRev.setText(vo.getPartRev());
        txtShippingWeightUnit.setText(vo.getShippingWeightUnit());
        txtEngineeringNewPart.setValue(vo.isEngineeringNewPartForNewPart());
        txtSetupInventory.setValue(vo.isSetupInventoryForNewPart());
        // The make/buy text is a resource lookup whose key is "MakeBuyComboBox." followed by the
        // stored value, so the field shows that value's display string and not the raw code.
        txtNewPartMakeBuy.setText(GeneralUtil.getString("MakeBuyComboBox." + vo.getMakeBuyForNewPart()));
        txtNewPartSaleable.setValue(vo.isSaleableForNewPart());
        txtProductSaleDate.setValue(vo.isProductSaleDate());
        cbShowSecurityLevel.setValue(vo.isShowOrgAndLevelForPart());
        cbEngGroupUser.setValue(vo.isUseEngGroupUser());
        // A blank or MANUAL type hides the parameter row entirely. The row is made visible first,
        // so a later call with another type shows it again.
        lbPartNumberGenerateParamerte.setVisible(true);
        partNumberGenerateParameterPane.setVisible(true);
        // Because the type is trimmed, a type made only of spaces counts as blank and hides the
        // parameter row, the same as MANUAL.
        if("".equals(vo.getPartNumberGenerateType().trim()) ||
				vo.getPartNumberGenerateType().equals(Constant.PartNumberGenerateType.MANUAL)){
			lbPartNumberGenerateParamerte.setVisible(false);
			partNumberGenerateParameterPane.setVisible(false);
		}else if(vo.getPartNumberGenerateType().equals(Constant.PartNumberGenerateType.SEQNO)){
			lbPartNumberGenerateParamerte.setText(CompanySettingsUtil.getString("CompanyUIDefaultsPane.PartNumberSeqLength"));
			partNumberGenerateParameterPane.setLayout(new TableLayoutEx(new double[] {-1.0,-2.0,-1.0},
					new double[] {-2.0}, 5, 5));
			partNumberGenerateParameterPane.add(txtPartNumberSeqLength,"0,0");
			partNumberGenerateParameterPane.add(lbPartStartNumber,"1,0");
			partNumberGenerateParameterPane.add(txtPartStartNumber,"2,0");
		}else{
			lbPartNumberGenerateParamerte.setText(CompanySettingsUtil.getString("CompanyUIDefaultsPane.PartNumberBigCatagoryLength"));
			partNumberGenerateParameterPane.setLayout(new TableLayoutEx
					(new double[] {-1.0,-2.0,-1.0,-2.0,-1.0,-2.0,-1.0,-2.0,-2.0},
					new double[] {-2.0}, 5, 5));
			partNumberGenerateParameterPane.add(txtPartBigCatagoryLength,"0,0");
			partNumberGenerateParameterPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.PartNumberSmallCatagoryLength")),"1,0");
			partNumberGenerateParameterPane.add(txtPartSmallCatagoryLength,"2,0");
			partNumberGenerateParameterPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.PartNumberSeqLength")),"3,0");
			partNumberGenerateParameterPane.add(txtPartNumberSeqLength,"4,0");
			partNumberGenerateParameterPane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.PartSplitChar")),"5,0");
			partNumberGenerateParameterPane.add(txtPartSplitChar,"6,0");
			partNumberGenerateParameterPane.add(categoryPane,"7,0");
		}
        // These values are written whichever branch ran, even when the parameter row is hidden.
        txtPartSplitChar.setText(vo.getPartSplitChar());
        txtPartBigCatagoryLength.setText(ClientUtil.getNumberString(vo.getPartBigCatagoryLength()));
        txtPartSmallCatagoryLength.setText(ClientUtil.getNumberString(vo.getPartSmallCatagoryLength()));
        // The notice gap is passed straight to setText, with no number formatting.
        txtNoticeReceiveGap.setText(vo.getNoticeReceiveGap());
        txtUseUppercaseSystemUserName.setValue(vo.isUseUppercaseSystemUserName());
        // These two flags are read from vo's extension properties by the string keys
        // "auto_remove_received_notice" and "showHSCode", not through dedicated getters.
        txtAutoRemoveReceivedNotice.setValue(vo.getExtBooleanProperty("auto_remove_received_notice"));
        this.showHSCode.setValue(vo.getExtBooleanProperty("showHSCode"));
        // Fetched from the server on every call. If the request fails, setText is skipped, so the
        // field keeps whatever start number it showed before, and the error is shown.
        try {
			txtPartStartNumber.setText(CompanySettingServerActionManager.getInstance().getStartNumber());
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
    }
}
