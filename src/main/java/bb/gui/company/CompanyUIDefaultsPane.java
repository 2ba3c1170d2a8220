/*
 * Shows a company's default settings as labelled value fields, grouped into seven titled sections:
 * purchasing, work order, manufacturing, warehouse, quality, accounting and time card. The
 * constructor builds the layout once. Each section comes from createPane and is filled by adding a
 * label and then its value component, and the sections are stacked vertically on this panel. setVO
 * later copies values from a CompanyVO into the fields. It also recomputes which tax-related and
 * warehouse split-character components are visible, so the two-step order is build first, then
 * populate.
 */
package bb.gui.company;

import bb.common.CompanyVO;
import bb.common.Constant;
import bb.gui.ClientUtil;
import bb.gui.base.GeneralUtil;
import bb.gui.i18n.BB2Translator;
import bb.gui.swing.BooleanTextField;
import bb.gui.swing.BrowserButton;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.NumberDisplayTextField;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.VerticalLayout;
import bb.gui.swing.WorkCalendarPick;
import bb.gui.swing.browserpane.AddressBrowserPane;
import bb.gui.ware.warehouse.brwhs.WarehouseHomepageAllWarehousePane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import twaver.swing.LabelValueLayout;

/**
 * Sub Pane for CompanyUI
 */
public class CompanyUIDefaultsPane extends JPanel {
    /**
     * Boolean fields of the Purchasing section; the constructor adds each one right after its
     * label.
     */
    BooleanTextField txtReceivingPOWithZeroCost = new BooleanTextField();
    BooleanTextField txtIncludePoTax = new BooleanTextField();
    BooleanTextField txtUsePOOfNARelating = new BooleanTextField();
    BooleanTextField txtNeedPassForIssuingWO = new BooleanTextField();
    BooleanTextField txtUseTaxCostforPO = new BooleanTextField();
    /**
     * Shown only while the VO has include-tax cost for PO turned on; setVO toggles it together
     * with lbUseTaxbyDefault.
     */
    BooleanTextField txtUseTaxbyDefault = new BooleanTextField();
    BooleanTextField txtShowAvgCostGrouth = new BooleanTextField();
    BooleanTextField txtIncludeSoTax = new BooleanTextField();
    /**Label*/
    JLabel lbUseTaxbyDefault = new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.UseTaxbyDefault"));
    /**
     * Kept as a field rather than created inline because setVO toggles its visibility. It is shown
     * only when include-tax cost for PO and price-with-tax default are both true.
     */
    JLabel lbIncludeSoTax = new JLabel(CompanySettingsUtil.getString("CompanyUI.IncludeSoTax"));
    /**
     * Shows the translated vendor quality status, or a single space when the stored status is
     * blank.
     */
    private DisplayTextField txtAddressIdDefaultQaStatus = new DisplayTextField();
    /**
     * Disabled in the constructor; setVO only sets its text from the VO's work time period.
     */
    private WorkCalendarPick txtTimePeriod = new WorkCalendarPick();
    BooleanTextField txtUpcaseWorkInstructionSeq = new BooleanTextField();
    private DisplayTextField txtToolUnit = new DisplayTextField();
    /**
     * Displays the work instruction sequence length, which setVO turns into text by string
     * concatenation.
     */
    private DisplayTextField txtWoWi = new DisplayTextField();
    /**
     * Displays whether resetting average hours is enabled, filled from isEnableToResetAvgHrs.
     */
    BooleanTextField cbEnableResetAvgHrs = new BooleanTextField();
    /**WorkCostControl*/
    JLabel lbWOCostControl = new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.WOCostControl"));
    /**
     * Disabled in the constructor right after it is added to the work order section.
     */
    BooleanTextField cbWOCostControl = new BooleanTextField();
    /**Auto Approved Sub_WO*/
    BooleanTextField txtApproveSubWO = new BooleanTextField();
    /**StartCost*/
    JLabel lbStartCost = new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.StartCost"));
    /**
     * setVO forces left alignment before setting the start cost text.
     */
    NumberDisplayTextField txtStartCost = new NumberDisplayTextField();
    /**OverPercent*/
    JLabel lbOverPercent = new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.OverPercent"));
    /**
     * setVO appends a percent sign to the stored value, so 15 displays as "15%".
     */
    NumberDisplayTextField txtOverPercent = new NumberDisplayTextField();
    /**ControlBy*/
    JLabel lbControlBy = new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.ControlBy"));
    /**
     * Shows the average-cost label only for the exact value "AVG COST"; any other value shows the
     * standard-cost label.
     */
    JTextField txtControlBy = new DisplayTextField();
    /**ReceiveNeedIr*/
    BooleanTextField cbReceiveNeedIr = new BooleanTextField();
    /**Use Branch Warehouse for Inventory*/
    BooleanTextField txtUseBranchWarehouse = new BooleanTextField();
    /**SeparateCostBetweenBranchWarehouse*/
    BooleanTextField txtSeparateCostBetweenBranchWarehouse = new BooleanTextField();
    /**WarningWhenTwoPartInOneLocation*/
    BooleanTextField txtWarningWhenTwoPartInOneLocation = new BooleanTextField();
    /** Delet Zero Location*/
    BooleanTextField txtDeleteZeroLocation = new BooleanTextField();
    /**WarehouseLocationSplitChar*/
    DisplayTextField txtWarehouseLocationSplitChar = new DisplayTextField();
    /**
     * Kept as a field so setVO can hide it, together with its text field, when branch warehouses
     * are not used.
     */
    JLabel lbWarehouseLocationSplitChar = new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.WarehouseLocationSplitChar"));
    DisplayTextField txtLastInventory = new DisplayTextField();
    /**Setup branch warehouse Button*/
    BrowserButton btnSetupBranchWarehouse = new BrowserButton();
    /** Make GL When Receive WorkOrder*/
    BooleanTextField txtMakeGLWhenIssuingWO = new BooleanTextField();
    BooleanTextField txtAllowEmptyGL = new BooleanTextField();
    /**
     * Placed in the work order section and filled with the default work order vendor ID.
     */
    DisplayTextField txtDefaultWOVendorId = new DisplayTextField();
    /** ExchangeRate*/
    JTextField txtExchangeRate = new DisplayTextField();
    /** APR Valuation Storage*/
    BooleanTextField txtValuationStorage = new BooleanTextField();
    /**
     * Unlike the other boolean fields it is built with a false argument. Its value comes from the
     * extended boolean property "aprStorage", not from a dedicated getter.
     */
    BooleanTextField txtAPRStorage = new BooleanTextField(false);
    /** 付款账务处理方式*/
    JTextField txtPAOffsetType = new DisplayTextField();
    /** UseUnbilled*/
    BooleanTextField txtUnbilled = new BooleanTextField();
    /** Remit Address ID */
    AddressBrowserPane txtRemitAddress = new AddressBrowserPane(Constant.CVAddressType.DEPARTMENT);
    /**
     * need picker for issuing WO
     */
    private BooleanTextField txtNeedPickerForIssuingWO = new BooleanTextField();
    /**
     * Filled from isRecoil and shown under the recoiling-consumable label in the work order
     * section.
     */
    private BooleanTextField txtUseRecoilConsumable = new BooleanTextField();
    /**
     * Placed in the accounting section and filled from isAllowNegativeCreditOrDebit.
     */
    private BooleanTextField txtAllowNegativeCreditOrDebit = new BooleanTextField();

    /**
     * Work order section fields for operation scrap and for using multiple quantities when
     * applying.
     */
    private BooleanTextField txtUseOperationScrap = new BooleanTextField();
    private BooleanTextField txtUseMutilQtyforAppling = new BooleanTextField();
    /**
     * Added to the accounting section only for China accounts, although setVO sets its value in
     * every case.
     */
    BooleanTextField txtOneGLForBatchPayment = new BooleanTextField();
    /**
     * 不合格的NC是否允许在QS工具和NC codes界面中跟踪
     */
    BooleanTextField txtEnableTracking = new BooleanTextField();
    /**
     * NC Code的Label是否带两位的数字编码，最多两位字母
     */
    BooleanTextField txtNcCodeOnlyOneLetterOrTwoNumber = new BooleanTextField();
    /**
     * Visible only when both tax flags checked in setVO are true, matching lbIncludeSoTax.
     */
    private JLabel lbUsePriceWithTaxAsListPriceInVCP = new JLabel(CompanySettingsUtil.getString("CompanyUI.UsePriceWithTaxAsListPriceInVCP"));
    private BooleanTextField txtUsePriceWithTaxAsListPriceInVCP = new BooleanTextField();
    /**關於出貨和收貨時匯率異動金額會計到哪裡去的控制選項*/
    private JTextField txtDirectionExchProfitLossAccount = new DisplayTextField();

    /**
     * Time card section fields; the split-login value comes from the extended property
     * "splitLoginRecord".
     */
    private BooleanTextField txtEmpMultiJobAllowed = new BooleanTextField();
    BooleanTextField txtUseSpecific = new BooleanTextField();
    BooleanTextField txtSplitLoginRecord = new BooleanTextField();

    /**
     * Builds the sections in a fixed top-to-bottom order. Inside each section the add order must
     * stay label then value, since the pairs come from consecutive adds.
     */
    public CompanyUIDefaultsPane() {
        // A 10-pixel empty margin surrounds all sections.
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        setLayout(new VerticalLayout());

        //purchase
        JPanel pane = createPane(CompanySettingsUtil.getString("CompanyUIGeneralPane.Purchasing"));
        // Label and value pairs for the purchasing section.
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.ReceivingPOWithZeroCost")));
        pane.add(txtReceivingPOWithZeroCost);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.IncludePoTax")));
        pane.add(txtIncludePoTax, null);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.UsePOOfNARelating")));
        pane.add(txtUsePOOfNARelating);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.UseTaxCostforPO")));
        // One-row table with seven column sizes, so the "col,row" constraints below place the
        // seven components in cells 0,0 through 6,0.
        JPanel withTaxPane = new JPanel(new TableLayoutEx(new double[]{-1, -2, -1, -2, -1, -2, -1}, new double[]{-1}, 5, 5));
        withTaxPane.add(txtUseTaxCostforPO, "0,0");
        withTaxPane.add(lbUseTaxbyDefault, "1,0");
        withTaxPane.add(txtUseTaxbyDefault, "2,0");
        withTaxPane.add(lbUsePriceWithTaxAsListPriceInVCP, "3,0");
        withTaxPane.add(txtUsePriceWithTaxAsListPriceInVCP, "4,0");
        withTaxPane.add(lbIncludeSoTax, "5,0");
        withTaxPane.add(txtIncludeSoTax, "6,0");
        // The whole row is the value paired with the UseTaxCostforPO label above it. Its hideable
        // parts shrink or grow as setVO changes visibility.
        pane.add(withTaxPane);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.ShowAvgCostGrouth")));
        pane.add(txtShowAvgCostGrouth);
        
        // Each finished section is added to this panel before the pane variable is reused for the
        // next one.
        add(pane);
        //workorder
        pane = createPane(CompanySettingsUtil.getString("CompanyUIDefaultsPane.WorkOrder"));
        // The time period picker is disabled here, so it only displays the value setVO gives it.
        txtTimePeriod.setEnabled(false);
        pane.add(lbWOCostControl);
        pane.add(cbWOCostControl);
        // The cost control flag is disabled after being added, so it only displays the stored
        // value.
        cbWOCostControl.setEnabled(false);
        pane.add(lbStartCost);
        pane.add(txtStartCost);
        pane.add(lbOverPercent);
        pane.add(txtOverPercent);
        pane.add(lbControlBy);
        pane.add(txtControlBy);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.TimePeriod")));
        pane.add(txtTimePeriod);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.AutoApproveSubWO")));
        pane.add(txtApproveSubWO);
        /**WO default vendor id*/
        JLabel lbDefaultWOVendorId = new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsUpdatePane.DefaultWOVendorID"));
        pane.add(lbDefaultWOVendorId);
        pane.add(txtDefaultWOVendorId);
        // The need-pass pair is added only when isSeparateCVAddress(this) is true; setVO still
        // sets the field's value either way.
        if (CompanySettingsUtil.isSeparateCVAddress(this)) {
            pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.NeedPass")));
            pane.add(txtNeedPassForIssuingWO);
        }
        // Remaining work order flags, each added after its label.
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.WOpickerisnotnullwhenship")));
        pane.add(txtNeedPickerForIssuingWO);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.UseRecoilingConsumable")));
        pane.add(txtUseRecoilConsumable);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.UseOperationScrap")));
        pane.add(txtUseOperationScrap,null);

        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.UseMutilQtyforAppling")));
        pane.add(txtUseMutilQtyforAppling,null);
        // Adds the work order section.
        add(pane);
        //manufacturing
        pane = createPane(CompanySettingsUtil.getString("CompanyUIDefaultsPane.Manufacturing"));
        // Manufacturing section pairs, some added with a null constraint.
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.UpcaseWorkInstructionSeq")),null);
        pane.add(txtUpcaseWorkInstructionSeq,null);

        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.ToolUnit")),null);
        pane.add(txtToolUnit,null);

        // The work instruction sequence length label pairs with txtWoWi.
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.WISeqLength")));
        pane.add(txtWoWi,null);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.enableResetAvgHrs")));
        pane.add(cbEnableResetAvgHrs);

        // Flag for using specific values for work centers, added without being filled by setVO.
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.UseSpecificForWC")));
        pane.add(txtUseSpecific);
        add(pane);
        //Warehouse
        pane = createPane(CompanySettingsUtil.getString("CompanyUIDefaultsPane.Warehouse"));
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIGeneralPane.UsingBranchWarehouse")));
        // One row of four cells: the flag, the setup button, and the split-character label and
        // field.
        JPanel branchWarehousePane = new JPanel(new TableLayoutEx(new double[]{-2, -2, -2, -1}, new double[]{-2}, 5, 5));
        // Narrows the flag's preferred width to five columns so the button and split-character
        // field fit on the same row.
        txtUseBranchWarehouse.setColumns(5);
        branchWarehousePane.add(txtUseBranchWarehouse, "0,0");
        branchWarehousePane.add(btnSetupBranchWarehouse, "1,0");
        branchWarehousePane.add(lbWarehouseLocationSplitChar, "2,0");
        branchWarehousePane.add(txtWarehouseLocationSplitChar, "3,0");
        /**setup Button init.**/
        btnSetupBranchWarehouse.setText(CompanySettingsUtil.getString("CompanyUIDefaultsPane.SetupBranchWarehouse"));
        // Each click creates a new WarehouseHomepageAllWarehousePane and clicks its search button
        // programmatically to start its search.
        btnSetupBranchWarehouse.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                new WarehouseHomepageAllWarehousePane().getSearchButton().doClick();
            }
        });
        // The combined row is the value for the branch-warehouse label.
        pane.add(branchWarehousePane, null);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIGeneralPane.SeparateCostBetweenBranchWarehouse")));
        pane.add(txtSeparateCostBetweenBranchWarehouse);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.WarningWhenTwoPartInOneLocation")));
        pane.add(txtWarningWhenTwoPartInOneLocation);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.DeleteZeroLocation")));
        pane.add(txtDeleteZeroLocation);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.LastInventory")),null);
        pane.add(txtLastInventory,null);
        add(pane);
        //quality
        pane = createPane(CompanySettingsUtil.getString("CompanyUIDefaultsPane.Quality"));
        // Quality section pairs for default QA status, receive-needs-IR, tracking and NC code
        // format.
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.AddressIdDefaultQaStatus")));
        pane.add(txtAddressIdDefaultQaStatus);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.ReceiveNeedIR")));
        pane.add(cbReceiveNeedIr);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.EnableTracking")));
        pane.add(txtEnableTracking);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.NCCodeCanOnlyBeOneLetterOrTwoNumber")));
        pane.add(txtNcCodeOnlyOneLetterOrTwoNumber);
        add(pane);
        //Accounting
        pane = createPane(CompanySettingsUtil.getString("CompanyUIDefaultsPane.Accounting"));
        // The make-GL label is paired with txtMakeGLWhenIssuingWO, which setVO fills from
        // isMakeGLWhenReceivingWO.
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.MakeGLWhenReceiveWO")));
        pane.add(txtMakeGLWhenIssuingWO);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.AllowEmptyGL")));
        pane.add(txtAllowEmptyGL);
        /** ExchangeRate*/
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.ExchangeRate")));
        // Text is a translated label that setVO looks up from the VO's exchange rate type.
        pane.add(txtExchangeRate);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.APRStorageLabel")));
        pane.add(txtAPRStorage); 
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.ValuationStorageLabel")));
        pane.add(txtValuationStorage);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUIDefaultsPane.UseUnbilled")));
        pane.add(txtUnbilled);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.RemitAddressID")));
        // The remit address browser is built for department addresses.
        pane.add(txtRemitAddress);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.AllowNegativeCreditOrDebit")));
        pane.add(txtAllowNegativeCreditOrDebit);
        // The batch payment GL pair appears only for China accounts.
        if(CompanySettingsUtil.isChinaAccount()){
            pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.OneGLForBatchPayment")));
            pane.add(txtOneGLForBatchPayment);
        }
        //關於出貨和收貨時匯率異動金額會計到哪裡去的控制選項
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.DirectionExchProfitLossAccount")));
        // setVO fills this field with a translated direction label.
        pane.add(txtDirectionExchProfitLossAccount);
        add(pane);
        
        //time card
        pane = createPane(CompanySettingsUtil.getString("CompanyUIDefaultsPane.TimeCard"));
        // Time card section pairs.
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.EmpMultiJobAllowed")));
        pane.add(txtEmpMultiJobAllowed);
        pane.add(new JLabel(CompanySettingsUtil.getString("CompanyUI.SplitLoginRecord")));
        pane.add(txtSplitLoginRecord);
        add(pane);
    }

    /**
     * Each section uses LabelValueLayout(10, 1) and a titled border from ClientUtil. Callers add
     * components alternately as label and value.
     */
    private JPanel createPane(String title) {
        JPanel pane = new JPanel(new LabelValueLayout(10, 1));
        pane.setBorder(ClientUtil.createTitleBorder(title));
        return pane;
    }

    /**
     * vo must not be null. setVO also dereferences the QA status, the cost control method and the
     * exchange profit/loss direction strings, so a null in any of them throws
     * NullPointerException. Visibility is recomputed on every call, so it can be called again for
     * another VO.
     */
    public void setVO(CompanyVO vo) {
        txtNeedPassForIssuingWO.setValue(vo.isNeedPassforIssuingWO());
        txtUseTaxCostforPO.setValue(vo.isUseIncludeTaxCostforPO());
        //动态显示
        txtUseTaxbyDefault.setValue(vo.isUsePriceWithTaxDefault());
        // Shows or hides the field and its label together, following the include-tax cost flag.
        txtUseTaxbyDefault.setVisible(vo.isUseIncludeTaxCostforPO());
        lbUseTaxbyDefault.setVisible(vo.isUseIncludeTaxCostforPO());
        // Read from the extended boolean property "showAvgCostGrouthInPoi".
        txtShowAvgCostGrouth.setValue(vo.getExtBooleanProperty("showAvgCostGrouthInPoi"));
        // The exchange rate type is turned into a resource key, "ExchangeRateTypeComboBox." plus
        // the stored value.
        txtExchangeRate.setText(GeneralUtil.getString("ExchangeRateTypeComboBox." + vo.getExchangeRate()));
        txtAPRStorage.setValue(vo.getExtBooleanProperty("aprStorage"));
        txtValuationStorage.setValue(vo.isValuationStorage());
        txtToolUnit.setText(vo.getToolUnit());
        // Concatenation with an empty string turns the sequence length into text.
        txtWoWi.setText(vo.getWiSeqLength()+"");               //工单顺序长度
        cbEnableResetAvgHrs.setValue(vo.isEnableToResetAvgHrs());
        // The value is trimmed first, so a stored "  " counts as blank and shows a single space. A
        // stored "A" looks up "VendorQualityStatusComboBox.A".
        if ("".equalsIgnoreCase(vo.getAddressIdDefaultQaStatus().trim())) {
            txtAddressIdDefaultQaStatus.setText(" ");
        } else {
            txtAddressIdDefaultQaStatus.setText(BB2Translator.getString("VendorQualityStatusComboBox." + vo.getAddressIdDefaultQaStatus()));
        }
        cbWOCostControl.setValue(vo.isUseWorkOrderCostControl());
        // Alignment is set on every call before the text is written.
        txtStartCost.setHorizontalAlignment(JTextField.LEFT);
        txtStartCost.setText(vo.getWorkOrderCostStart());
        txtOverPercent.setHorizontalAlignment(JTextField.LEFT);
        // The percent sign is added only for display; the field holds the text, not the number.
        txtOverPercent.setText(vo.getWorkOrderOverPercent() + "%");
        // The comparison is case-sensitive, so "avg cost" falls through to the standard-cost
        // label.
        txtControlBy.setText(vo.getWorkOrderCostControlBy().equals("AVG COST") ? GeneralUtil.getString("WorkOrderControlByComboBox.AvgCost")
                : GeneralUtil.getString("WorkOrderControlByComboBox.StdCost"));
        txtTimePeriod.setText(vo.getWorkTimePeriod());
        cbReceiveNeedIr.setValue(vo.isReceiveNeedIr());
        txtMakeGLWhenIssuingWO.setValue(vo.isMakeGLWhenReceivingWO());
        txtAllowEmptyGL.setValue(vo.isAllowEmptyGL());
        txtDefaultWOVendorId.setText(vo.getDefaultWOVendorID());
        // PAOffsetTypeComboBox.getLabelText turns the stored offset type into its display label.
        txtPAOffsetType.setText(PAOffsetTypeComboBox.getLabelText(vo.getPaOffsetType()));
        txtUnbilled.setValue(vo.isUnbilled());
        txtNeedPickerForIssuingWO.setValue(vo.isNeedPickerforIssuingWO());
        txtUseRecoilConsumable.setValue(vo.isRecoil());
        txtAllowNegativeCreditOrDebit.setValue(vo.isAllowNegativeCreditOrDebit());
        txtWarehouseLocationSplitChar.setText(vo.getWarehouseLocationSplitChar());
        txtUseOperationScrap.setValue(vo.isUseOperationScrap());
        txtUseMutilQtyforAppling.setValue(vo.isUseMultiQtyforApplying());
        // Set even when the field was not added for a non-China account.
        txtOneGLForBatchPayment.setValue(vo.isOneGLForBatchPayment());
        txtNcCodeOnlyOneLetterOrTwoNumber.setValue(vo.isNcCodeOnlyOneLetterOrTwoNumber());
        txtUsePriceWithTaxAsListPriceInVCP.setValue(vo.isUsePriceWithTaxAsListPriceInVCP());

        // Both split-character components follow the branch-warehouse flag.
        lbWarehouseLocationSplitChar.setVisible(vo.isUseBranchWarehouse());
        txtWarehouseLocationSplitChar.setVisible(vo.isUseBranchWarehouse());
        // Both tax flags must be true. For example, with tax cost true and price-with-tax default
        // false, only txtUseTaxbyDefault and its label stay visible.
        lbUsePriceWithTaxAsListPriceInVCP.setVisible(vo.isUseIncludeTaxCostforPO()&&vo.isUsePriceWithTaxDefault());
        txtUsePriceWithTaxAsListPriceInVCP.setVisible(vo.isUseIncludeTaxCostforPO()&&vo.isUsePriceWithTaxDefault());
        lbIncludeSoTax.setVisible(vo.isUseIncludeTaxCostforPO()&&vo.isUsePriceWithTaxDefault());
        txtIncludeSoTax.setVisible(vo.isUseIncludeTaxCostforPO()&&vo.isUsePriceWithTaxDefault());

        // Spaces are removed and the result is upper-cased before the resource lookup, so "ab c"
        // becomes the key "DirectionExchProfitLoss.ABC".
        String direction= vo.getDirectionExchProfitLossAccount().replace(" ","").toUpperCase();
        txtDirectionExchProfitLossAccount.setText(GeneralUtil.getString("DirectionExchProfitLoss."+direction));

        txtEmpMultiJobAllowed.setValue(vo.isEmpMultiJobAllowed());

        // Read from the extended boolean property "splitLoginRecord".
        txtSplitLoginRecord.setValue(vo.getExtBooleanProperty("splitLoginRecord"));
    }

}
