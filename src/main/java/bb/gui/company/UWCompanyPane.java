/*
 * A settings step that shows a company's configuration in two tabs and writes the edits back on
 * leaving. The first tab holds the general and defaults editors side by side in one scroll pane,
 * and the second holds the custom translation editor. setVO hands one CompanyVO to both editors.
 * beforeLeave validates the entered values, copies them into that same object, and sends the part
 * number rule and custom translations to the server. It then reloads the logos. beforeLeave reads
 * vo directly, so setVO must have been called with a non-null value first.
 */
package bb.gui.company;

import bb.common.BB2Util;
import bb.common.CompanyVO;
import bb.common.Constant;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.StringUtil;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.base.GeneralUtil;
import bb.gui.i18n.BB2Translator;
import bb.gui.print.PrintPageEvents;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.UpdateStepPane;

import free.MainUI;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.TimeZone;
import java.util.regex.Pattern;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ScrollPaneLayout;

/**
 * Every sub-pane is created when the field is initialised, so init can lay them all out from the
 * constructor before any VO exists.
 */
public class UWCompanyPane extends UpdateStepPane {
	JPanel mainPane = new JPanel();
	JTabbedPane tab = new JTabbedPane();

	/**
	 * generalPane and defaultPane both receive the VO in setVO, and beforeLeave reads almost every
	 * input from these two.
	 */
	CompanyUIGeneralUpdatePane generalPane = new CompanyUIGeneralUpdatePane();
	CompanyUIDefaultsUpdatePane defaultPane = new CompanyUIDefaultsUpdatePane();

	/**
	 * Unlike the other editors, its values are not copied into the VO: beforeLeave sends them to
	 * the server through updateCustomTranslation.
	 */
	CustomTranslationPane customTranslationPane = new CustomTranslationPane(true);
	/**
	 * Stays null until setVO. beforeLeave changes this object in place instead of building a new
	 * one.
	 */
	CompanyVO vo = null;

	/**
	 * The component tree is fully built by init before the window-wide setup is applied to this
	 * pane.
	 */
	public UWCompanyPane() {
		init();
		ClientUtil.setupWindow(this);
	}

	private void init() {
		this.setLayout(new BorderLayout());
		this.mainPane.setLayout(new BorderLayout());
		this.add(mainPane, BorderLayout.CENTER);
		mainPane.add(tab, BorderLayout.CENTER);

		// A 1x2 grid gives the general and defaults panes equal halves side by side, and both
		// scroll together inside one scroll pane.
		JPanel infoUWPanel = new JPanel(new GridLayout(1, 2));
		infoUWPanel.add(generalPane);
		infoUWPanel.add(defaultPane);
		JScrollPane generalScroll = new JScrollPane(infoUWPanel);
		generalScroll.setLayout(new ScrollPaneLayout());
		// Without this, scrolling the tall settings panel would move only the scroll bar's default
		// unit per step. Each unit is now 10 pixels.
		generalScroll.getVerticalScrollBar().setUnitIncrement(10);
		tab.add(generalScroll, CompanySettingsUtil.getString("CompanyEditUI.General")); //$NON-NLS-1$

		tab.add(customTranslationPane, CompanySettingsUtil.getString("CompanyUI.CustomTranslation"));
	}

	/**
	 * A null VO leaves both editors showing whatever they last held, but the translation pane is
	 * refreshed either way because it takes no argument.
	 */
	public void setVO(CompanyVO vo) {
		this.vo = vo;
		if (vo != null) {
			generalPane.setVO(vo);
			defaultPane.setVO(vo);
		}
		customTranslationPane.setVO();

		generalPane.categoryPane.getTextField().setBorder(null);
	}

	@Override
	public boolean beforeLeave() {
		// Trimming comes first, so the empty checks, integer parses and address lookups below all
		// use the trimmed text.
		ClientUtil.trimWindowTextFields(this);
		if (ClientUtil.isNullString(CompanySettingsUtil.getString("CompanyUI.ID"), generalPane.txtCompanyID.getTextField(), this)) {
			generalPane.txtCompanyID.requestFocus();
			return false;
		}

		// The address type comes from the separate-CV checkbox. The same type is reused for every
		// existence check below: company ID, bill-to, ship-to, default WO vendor and return
		// address.
		String type = generalPane.cbSeparateCVAddress.isSelected() ? Constant.CVAddressType.DEPARTMENT : Constant.CVAddressType.ALL;
		if (!CVAddressActionManager.isAddressExistent(generalPane.txtCompanyID.getText(), type)) {
			ClientUtil.showMessage(this, CompanySettingsUtil.getString("CompanyUI.CompanyIDInexistent")); //$NON-NLS-1$
			generalPane.txtCompanyID.requestFocus();
			return false;
		}

		// The label has its trailing colon removed because it is placed inside the validation
		// message shown for that field.
		if (!ClientUtil.isInteger(StringUtil.removeLastColon(CompanySettingsUtil.getString("CompanyEditUI.DaysCurrent")),
				generalPane.txtDaysCurrent, this))
			return false;

		if (!ClientUtil.isInteger(StringUtil.removeLastColon(CompanySettingsUtil.getString("CompanyEditUI.DaysOverdue")),
				generalPane.txtDaysOverdue, this))
			return false;
		// isInteger alone cannot enforce the storage types. For example, 200 days overdue passes
		// the integer check, but Byte.valueOf throws, the exception is shown and the step stays
		// open.
		try {
			Short.valueOf(generalPane.txtDaysCurrent.getText());
			Byte.valueOf(generalPane.txtDaysOverdue.getText());
		} catch (NumberFormatException e) {
			ClientUtil.showException(this, e);
			return false;
		}

		// A minimum part length larger than the maximum, such as 12 against 8, is rejected, and
		// focus goes back to the minimum field.
		if (Integer.valueOf(generalPane.txtPartLengthMin.getValue().toString()) > Integer.valueOf(generalPane.txtPartLengthMax.getValue()
				.toString())) {
			generalPane.txtPartLengthMin.requestFocus();
			CommonUI.showMessage(this, CompanySettingsUtil.getString("UWCompanyPane.PartMinMaxError"));
			return false;
		}

		// These two messages are warnings only, and the method carries on. They appear when the
		// new range is narrower than the stored one. For example, stored 3..20 with new 5..20
		// warns with 5, and new 3..15 warns with 15.
		String strPartLengthMin = generalPane.txtPartLengthMin.getValue().toString();
		if (Integer.valueOf(strPartLengthMin) > Integer.valueOf(vo.getPartNumberMinLength())) {
			CommonUI.showMessage(this, CompanySettingsUtil.getString("UWCompanyPane.LengthOfPartIsLessThanAreNotAvailable", strPartLengthMin));
		}
		String strPartLengthMax = generalPane.txtPartLengthMax.getValue().toString();
		if (Integer.valueOf(strPartLengthMax) < Integer.valueOf(vo.getPartNumberMaxLength())) {
			CommonUI.showMessage(this, CompanySettingsUtil.getString("UWCompanyPane.LengthOfPartIsMoreThanAreNotAvailable",
					strPartLengthMax));
		}

		if (ClientUtil.isNullString(StringUtil.removeLastColon(CompanySettingsUtil.getString("CompanyEditUI.BillToAddress")),
				generalPane.txtBillTo.getTextField(), this))
			return false;
		if (ClientUtil.isNullString(StringUtil.removeLastColon(CompanySettingsUtil.getString("CompanyEditUI.ShipToAddress")),
				generalPane.txtShipTo.getTextField(), this))
			return false;

		if (ClientUtil.isNullString(
				StringUtil.removeLastColon(CompanySettingsUtil.getString("CompanyEditUI.ReturnAddressIDonPrinting")),
				generalPane.txtReturnAddress.getTextField(), this))
			return false;
		if (ClientUtil.isNullString(CompanySettingsUtil.getString("CompanyEditUI.MakeBuy"), generalPane.txtMakeBuy, this))
			return false;
		if (ClientUtil.isNullString(CompanySettingsUtil.getString("CompanyEditUI.ShippingWeightUnit"), generalPane.txtShippingWeightUnit, this))
			return false;

		// return address changed, clear the print cache
		if (!vo.getReturnAddressId().equalsIgnoreCase(generalPane.txtReturnAddress.getText())) {
			// This comparison must run before setReturnAddressId further down overwrites the
			// stored ID, or a change could never be detected. A change that differs only in letter
			// case does not clear the cache.
			PrintPageEvents.clearCache();
		}

		if (!CVAddressActionManager.isAddressExistent(generalPane.txtBillTo.getTextField().getText(), type)) {
			CommonUI.showNotExist(generalPane.txtBillTo.getTextField(), CompanySettingsUtil.getString("CompanyEditUI.BillToAddress")); //$NON-NLS-1$
			generalPane.txtBillTo.getTextField().requestFocus();
			return false;
		}
		if (!CVAddressActionManager.isAddressExistent(generalPane.txtShipTo.getTextField().getText(), type)) {
			CommonUI.showNotExist(generalPane.txtShipTo.getTextField(), CompanySettingsUtil.getString("CompanyEditUI.ShipToAddress")); //$NON-NLS-1$
			generalPane.txtShipTo.getTextField().requestFocus();
			return false;
		}

		// The default WO vendor is optional: an empty field skips the existence check, and only a
		// non-empty ID must exist.
		if (!defaultPane.txtDefaultWOVendorId.getTextField().getText().isEmpty() && !CVAddressActionManager
				.isAddressExistent(defaultPane.txtDefaultWOVendorId.getTextField().getText(), type)) {
			CommonUI.showNotExist(defaultPane.txtDefaultWOVendorId.getTextField(),
					CompanySettingsUtil.getString("CompanyUIDefaultsUpdatePane.DefaultWOVendorID")); //$NON-NLS-1$
			defaultPane.txtDefaultWOVendorId.getTextField().requestFocus();
			return false;
		}

		if (!CVAddressActionManager.isAddressExistent(generalPane.txtReturnAddress.getTextField().getText(), type)) {
			CommonUI.showNotExist(generalPane.txtReturnAddress.getTextField(),
					CompanySettingsUtil.getString("CompanyEditUI.ReturnAddressIDonPrinting")); //$NON-NLS-1$
			generalPane.txtReturnAddress.getTextField().requestFocus();
			return false;
		}

		// This integer check guarantees that the Integer.valueOf below cannot throw. The range
		// check then accepts only 1 to 4, so 5 is refused.
		if (!ClientUtil.isInteger(StringUtil.removeLastColon(CompanySettingsUtil.getString("CompanyUIDefaultsPane.WISeqLength")),
				defaultPane.txtWiSeq, this))
			return false;

		// length must between 1~4
		int length = Integer.valueOf(defaultPane.txtWiSeq.getText());
		if (length < 1 || length > 4) {
			CommonUI.showMessage(this, CompanySettingsUtil.getString("CompanyUIDefaultsPane.Lengthmustbetweenand"));
			return false;
		}

		String customerRFQReceiverEmail = "";
		if (!ClientUtil.isNullObject(generalPane.txtCustomerRFQReceiverEmail.getText())) {
			for (String email : generalPane.txtCustomerRFQReceiverEmail.getText().replace(" ", "").split(";")) {
				if (!ClientUtil.isNullObject(email)) {
					if (!StringUtil.isValidEmailAddress(email, this)) {
						generalPane.txtCustomerRFQReceiverEmail.requestFocus();
						return false;
					}
					customerRFQReceiverEmail += email + ";";
				}
			}
		}
		if (!ClientUtil.isNullObject(customerRFQReceiverEmail))
			customerRFQReceiverEmail = customerRFQReceiverEmail.substring(0, customerRFQReceiverEmail.length() - 1);

		// The CSR list is normalised and validated the same way as the RFQ list above, but focus
		// goes to the CSR field on error.
		String csrReceiverEmail = "";
		if (!ClientUtil.isNullObject(generalPane.txtCSR.getText())) {
			for (String email : generalPane.txtCSR.getText().replace(" ", "").split(";")) {
				if (!ClientUtil.isNullObject(email)) {
					if (!StringUtil.isValidEmailAddress(email, this)) {
						generalPane.txtCSR.requestFocus();
						return false;
					}
					csrReceiverEmail += email + ";";
				}
			}
		}
		if (!ClientUtil.isNullObject(csrReceiverEmail))
			csrReceiverEmail = csrReceiverEmail.substring(0, csrReceiverEmail.length() - 1);

		String reportBugEmail = "";
		if (!ClientUtil.isNullObject(reportBugEmail))
			reportBugEmail = reportBugEmail.substring(0, reportBugEmail.length() - 1);

		if ("".equals(generalPane.txtCurrency.getText())) {
			CommonUI.showMessage(this, CompanySettingsUtil.getString("CompanyUIDefaultsPane.CurrencyRequired"));
			return false;
		}

		// Confirm before reducing the decimal length below the original one
		Object value = generalPane.txtDecimalLength.getValue();
		// This compares against the decimal length still stored in vo, before setDecimalLength
		// overwrites it. With a stored value of 4, entering 2 asks for confirmation and answering
		// no stays on the step. Entering 6 is accepted without asking.
		if (value != null) {
			int lenght = Integer.valueOf(value.toString());
			if (lenght < vo.getDecimalLength()) {
				boolean option = CommonUI.showYesNoConfirm(this, CompanySettingsUtil.getString("CompanyUIDefaultsPane.DecimalLengthWarning"));
				if (!option) {
					return false;
				}
			}
		}

		// notice receive gap
		if (!ClientUtil.isInteger(CompanySettingsUtil.getString("CompanyUI.NoticeReceiveGapTime"), generalPane.txtNoticeReceiveGap, this,
				false))
			return false;

		// Zero passes the integer check, so it is refused here with the same "required" message an
		// empty field would get.
		if (Integer.valueOf(generalPane.txtNoticeReceiveGap.getText()) == 0) {
			CommonUI.showMessage(this, BB2Translator.getGeneralString("CommonUI.Required",
					StringUtil.removeLastColon(CompanySettingsUtil.getString("CompanyUI.NoticeReceiveGapTime"))));
			return false;
		}

		// check revision
		String textPartRev = generalPane.txtPartRev.getText().trim();
		// Anything longer than 25 characters gets the length message. Otherwise the whole text
		// must be 1 to 25 letters, digits or dots, so "A.1" passes while "A-1" or an empty
		// revision shows the format tip.
		if (!ClientUtil.isNullObject(textPartRev) && textPartRev.length() > 25) {
			CommonUI.showMessage(this, CompanySettingsUtil.getString("CompanyUI.RevisionOutOfLength", "25"));
			return false;
		} else if (!Pattern.matches("^[A-Z.a-z.0-9]{1,25}", textPartRev)) {
			CommonUI.showMessage(this, CompanySettingsUtil.getString("CompanyUI.RevisionFormartTip"));
			return false;
		}

		// From here the validated values are copied into vo. Some checks further down can still
		// return false, and in that case vo keeps the values already written.
		vo.setUpcaseDescription(generalPane.cbUpcaseDesc.isSelected() ? "Y" : "");
		vo.setIncludeSoTax(defaultPane.txtIncludeSoTax.isSelected() ? "Y" : "");
		vo.setUpcaseWorkInstructionSeq(defaultPane.cbUpcaseWorkInstructionSeq.isSelected() ? "Y" : "");
		vo.setEnableToResetAvgHrs(defaultPane.cbEnableResetAvgHrs.isSelected());
		// This flag has no dedicated setter and is kept in the VO's extension-property map under
		// the given key.
		vo.putExtProperty("showAvgCostGrouthInPoi", "b", Boolean.valueOf(defaultPane.cbShowAvgCostGrouth.isSelected()));
		vo.setBillToId(generalPane.txtBillTo.getText());
		vo.setId(generalPane.txtCompanyID.getText());

		vo.setCompanyName(generalPane.txtName.getText());
		// Days-current is stored as a short and days-overdue as a byte. Values outside those
		// ranges are refused by the parse checks above.
		vo.setDaysCurrent(Short.valueOf(generalPane.txtDaysCurrent.getText()));
		vo.setDaysOverdue(Byte.valueOf(generalPane.txtDaysOverdue.getText()));
		vo.setHome(generalPane.btnHome.getText());
		vo.setNonEnglishAllowed(generalPane.txtNonEnlishAllowed.isSelected());

		vo.setMpnUsedOneTime(generalPane.txtMpnUsedOneTime.isSelected());

		vo.setLastInventory(defaultPane.txtLastInventory.getSelectedDate());
		// The logo label's icon is cast to ImageIcon and converted to bytes before it is stored.
		vo.setLogo(BB2Util.getByteArrayFromImageIcon((ImageIcon) generalPane.txtLogo.getIcon()));
		vo.setPa(generalPane.txtPA.getSelectedItem() == null ? "" : generalPane.txtPA.getSelectedItem().toString());
		vo.setWiSeqLength(Integer.valueOf(defaultPane.txtWiSeq.getText()));
		vo.setSeparateCV(generalPane.cbSeparateCVAddress.isSelected());
		vo.setEnableTracking(defaultPane.cbEnableTracking.isSelected());
		vo.setUseOrderChangeApproval(generalPane.cbUseOrderChangeApproval.isSelected());

		vo.setReceivingPOZeroCost(defaultPane.cbReceivingPOWithZeroCost.isSelected());
		vo.setUseBomApproval(generalPane.cbUseBomApproval.isSelected());

		vo.setIncludePoTax(defaultPane.cbIncludePoTax.isSelected());
		vo.setUseBranchWarehouse(defaultPane.cbUseBranchWarehouse.isSelected());
		vo.setSeparateCostBetweenWarehouse(defaultPane.cbSeparateCostBetweenBranchWarehouse.isSelected());

		vo.setDeleteZeroLocation(defaultPane.cbDeleteZeroLocation.isSelected());
		vo.setApproveSubWO(defaultPane.cbApproveSubWO.isSelected());
		vo.setRefNAPO(defaultPane.cbUsePOOfNARelating.isSelected());
		vo.setWarningWhenTwoPartInOneLocation(defaultPane.cbWarningWhenTwoPartInOneLocation.isSelected());
		vo.setSg(generalPane.txtSG.getText());
		vo.setCustomerRFQReceiverEmail(customerRFQReceiverEmail);
		vo.setCsrReceiverEmail(csrReceiverEmail);
		vo.setReportBugEmail(reportBugEmail);
		vo.setShipToId(generalPane.txtShipTo.getText());
		vo.setReturnAddressId(generalPane.txtReturnAddress.getText());
		vo.setRemitAddressId(defaultPane.txtRemitAddress.getText());

		vo.setSystemLanguage(generalPane.txtSystemLanguage.getSelectedLanguageCode());
		// The combo items are TimeZone objects, and only the zone ID string is stored.
		vo.setTimeZone(((TimeZone) generalPane.txtTimeZone.getSelectedItem()).getID());

		// Part length limits are stored as bytes, so each spinner value is parsed into a Byte from
		// its text.
		vo.setPartNumberMinLength(new Byte(generalPane.txtPartLengthMin.getValue().toString()));
		vo.setPartNumberMaxLength(new Byte(generalPane.txtPartLengthMax.getValue().toString()));
		vo.setCurrency(generalPane.txtCurrency.getText());
		vo.setNeedPassforIssuingWO(defaultPane.cbNeedPassForIssuingWO.isSelected());

		vo.setPartUnit(generalPane.txtPartUnit.getSelectedItem() == null ? "" : generalPane.txtPartUnit.getSelectedItem().toString());
		vo.setPartRev(textPartRev == null ? "" : textPartRev);
		vo.setToolUnit(defaultPane.txtToolUnit.getSelectedItem() == null ? "" : defaultPane.txtToolUnit.getSelectedItem().toString());

		// Start cost and over percent must be decimal numbers before getTextNumberZero reads them
		// further down. The field labels, without their trailing colon, name the field in the
		// message.
		if (!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(defaultPane.lbStartCost.getText()), defaultPane.txtStartCost, this, false))
			return false;
		if (!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(defaultPane.lbOverPercent.getText()), defaultPane.txtOverPercent, this, false))
			return false;

		// Check part format definition
		if (generalPane.txtPartNumberGenerateType.getSelectedItem().equals(Constant.PartNumberGenerateType.SEQNO)) {
			// With SEQNO generation, the sequence length alone may be at most 20, so 21 is
			// rejected.
			int totalLength = Integer.valueOf(ClientUtil.getStringNumber(generalPane.txtPartNumberSeqLength.getValue().toString()));
			if (totalLength > 20) {
				CommonUI.showMessage(this, GeneralUtil.getString("PartNumberGenerateTypeComboBox." + Constant.PartNumberGenerateType.SEQNO)
						+ " " + CompanySettingsUtil.getString("CompanyUIDefaultsPane.LengthCantbemorethan", "20"));
				return false;
			}
		} else if (generalPane.txtPartNumberGenerateType.getSelectedItem().equals(Constant.PartNumberGenerateType.CATAGORY)) {
			// With category generation, the big category, sequence and small category lengths
			// together may be at most 18. For example, 4+10+5=19 is rejected and 4+10+4=18 passes.
			int totalLength = Integer.valueOf(ClientUtil.getStringNumber(generalPane.txtPartBigCatagoryLength.getValue().toString()))
					+ Integer.valueOf(ClientUtil.getStringNumber(generalPane.txtPartNumberSeqLength.getValue().toString()))
					+ Integer.valueOf(ClientUtil.getStringNumber(generalPane.txtPartSmallCatagoryLength.getValue().toString()));
			if (totalLength > 18) {
				CommonUI.showMessage(this, GeneralUtil.getString("PartNumberGenerateTypeComboBox." + Constant.PartNumberGenerateType.CATAGORY)
						+ " " + CompanySettingsUtil.getString("CompanyUIDefaultsPane.LengthCantbemorethan", "18"));
				return false;
			}
		}

		vo.setExchangeRate((String) defaultPane.txtExchangeRate.getSelectedItem());
		vo.setEngineeringNewPartForNewPart(generalPane.txtEngineeringNewPart.isSelected());

		vo.setMakeBuyForNewPart(generalPane.txtMakeBuy.getSelectedItem().toString());

		vo.setSaleableForNewPart(generalPane.txtSaleable.isSelected());

		vo.setSetupInventoryForNewPart(generalPane.txtSetupInventory.isSelected());

		vo.setShippingWeightUnit(generalPane.txtShippingWeightUnit.getSelectedItem().toString());

		vo.setAddressIdDefaultQaStatus(defaultPane.txtAddressIdDefaultQaStatus.getSelectedItem().toString());

		vo.setWorkTimePeriod(defaultPane.txtTimePeriod.getText());

		vo.setUseWorkOrderCostControl(defaultPane.cbWOCostControl.isSelected());

		vo.setWorkOrderCostStart(defaultPane.txtStartCost.getTextNumberZero());

		vo.setWorkOrderOverPercent(defaultPane.txtOverPercent.getTextNumberZero());

		vo.setWorkOrderCostControlBy(defaultPane.cbControlBy.getSelectedItem().toString());

		vo.setShowOrgAndLevelForPart(generalPane.cbShowSecurityLevel.isSelected());

		vo.setUseEngGroupUser(generalPane.cbEngGroupUser.isSelected());

		vo.setReceiveNeedIr(defaultPane.cbReceiveNeedIr.isSelected());

		vo.setDefaultVendorTax(generalPane.txtDefaultVendorTax.getTextNumberZero());
		vo.setUseIncludeTaxCostforPO(defaultPane.cbUseTaxCostforPO.isSelected());
		vo.setUsePriceWithTaxDefault(defaultPane.cbUseTaxbyDefault.isSelected());
		vo.setDecimalLength(Integer.valueOf(generalPane.txtDecimalLength.getValue().toString()));

		vo.setShowNumberTailZero(generalPane.txtShowNumberTailZero.isSelected());

		// When APR/PA is off, both dependent flags and valuation storage are forced to false, so
		// checkbox values from an earlier enabled state are not saved.
		if (defaultPane.isEnabledAPorPA.isSelected()) {
			vo.putExtProperty("isEnabledAPorPA", "b", Boolean.valueOf(true));
			vo.putExtProperty("aprStorage", "b", Boolean.valueOf(defaultPane.txtAPRStorage.isSelected()));
			vo.setValuationStorage(defaultPane.txtValuationStorage.isSelected());
		} else {
			vo.putExtProperty("isEnabledAPorPA", "b", Boolean.valueOf(false));
			vo.putExtProperty("aprStorage", "b", Boolean.valueOf(false));
			vo.setValuationStorage(false);
		}

		// An empty or blank generate type stops the step with a required-input message before any
		// part rule fields are stored.
		Object o = generalPane.txtPartNumberGenerateType.getSelectedItem();
		if (o == null || o.toString().trim().isEmpty()) {
			CommonUI.showInputRequied(generalPane.txtPartNumberGenerateType, CompanySettingsUtil.getString("CompanyUIDefaultsPane.PartNumberGenerateType"));
			return false;
		}
		vo.setPartNumberGenerateType(o.toString());
		// The stored sequence length is what the start-number length check further down compares
		// against.
		vo.setPartNumberSeqLength(Integer.valueOf(generalPane.txtPartNumberSeqLength.getValue().toString()));
		vo.setPartSplitChar(generalPane.txtPartSplitChar.getSelectedItem().toString());
		vo.setPartBigCatagoryLength(Integer.valueOf(generalPane.txtPartBigCatagoryLength.getValue().toString()));
		vo.setPartSmallCatagoryLength(Integer.valueOf(generalPane.txtPartSmallCatagoryLength.getValue().toString()));

		vo.setPrintBarCodeForOrder(generalPane.txtPrintBarcodeForOrder.isSelected());

		vo.setShowTimeZone(generalPane.cbShowTimeZone.isSelected());

		vo.setMakeGLWhenReceivingWO(defaultPane.txtMakeGLWhenIssuingWO.isSelected());
		vo.setAllowEmptyGL(defaultPane.txtAllowEmptyGL.isSelected());

		vo.setDefaultWOVendorID(defaultPane.txtDefaultWOVendorId.getText());
		vo.setPaOffsetType((String) defaultPane.cbPAOffsetType.getSelectedItem());
		vo.setUnbilled(defaultPane.txtUnbilled.isSelected());
		vo.setNeedPickerforIssuingWO(defaultPane.cbNeedPickerForIssuingWO.isSelected());

		vo.setRecoil(defaultPane.cbUseRecoilConsumable.isSelected());
		vo.setUseOperationScrap(defaultPane.cbUseOperationScrap.isSelected());

		vo.setUseMultiQtyforApplying(defaultPane.cbUseMutilQtyforAppling.isSelected());
		vo.setAllowNegativeCreditOrDebit(defaultPane.cbAllowNegativeCreditOrDebit.isSelected());
		vo.setWarehouseLocationSplitChar((String) defaultPane.cbWarehouseLocationSplitChar.getSelectedItem());

		vo.setOneGLForBatchPayment(defaultPane.cbOneGLForBatchPayment.isSelected());
		vo.setNoticeReceiveGap(Integer.valueOf(generalPane.txtNoticeReceiveGap.getText()));
		vo.setNcCodeOnlyOneLetterOrTwoNumber(defaultPane.cbNcCodeOnlyOneLetterOrTwoNumber.isSelected());

		vo.setUseUppercaseSystemUserName(generalPane.txtUseUppercaseSystemUserName.isSelected());
		vo.setUsePriceWithTaxAsListPriceInVCP(defaultPane.txtUsePriceWithTaxAsListPriceInVCP.isSelected());
		vo.setDirectionExchProfitLossAccount((String) defaultPane.cbDirectionExchProfitLossAccount.getSelectedItem());
		vo.setEmpMultiJobAllowed(defaultPane.cbEmpMultiJobAllowed.isSelected());

		vo.putExtProperty("auto_remove_received_notice", "b", Boolean.valueOf(generalPane.txtAutoRemoveReceivedNotice.isSelected()));
		vo.putExtProperty("showDCodeOrDiscount", "v", generalPane.txtSDOD.getSelectedItem());
		vo.putExtProperty("listPriceValidDays", "v", generalPane.txtValid.getText());
		vo.putExtProperty("splitLoginRecord", "b", Boolean.valueOf(defaultPane.cbSplitLoginRecord.isSelected()));
		vo.setProductSaleDate(generalPane.txtProductSaleDate.isSelected());
		vo.putExtProperty("showHSCode", "b", Boolean.valueOf(generalPane.showHSCode.isSelected()));
		// The custom properties editor runs its own validation. If that passes, the properties are
		// copied from the general pane's own VO.
		if (generalPane.customPropertiesPane != null) {
			if (!generalPane.customPropertiesPane.beforeLeave())
				return false;
			vo.setCustomProperties(generalPane.vo.getCustomProperties());
		}
		vo.putExtProperty("useSpecificForWC", "b", Boolean.valueOf(defaultPane.cbUseSpecific.isSelected()));
		
		// The start number is checked only for SEQNO generation and only when it is not blank.
		// Otherwise it is passed to the server unchecked.
		String text = generalPane.txtPartStartNumber.getText();
		if (text != null && !text.trim().isEmpty() && vo.getPartNumberGenerateType().equals(Constant.PartNumberGenerateType.SEQNO)) {
			if (!ClientUtil.isInteger(text, false)) {
				CommonUI.showMessage(this, CompanySettingsUtil.getString("CompanyUIDefaultsPane.StartNumberShouldbenumber"));
				return false;
			}
		}
		
		// The length must equal the stored sequence length exactly. With a length of 6, "000100"
		// is accepted and "100" is refused.
		if (text != null && !text.trim().isEmpty() && vo.getPartNumberGenerateType().equals(Constant.PartNumberGenerateType.SEQNO)) {
			if (text.length() != vo.getPartNumberSeqLength()) {
				CommonUI.showMessage(this, CompanySettingsUtil.getString("CompanyUIDefaultsPane.StartNumber") + " "
						+ CompanySettingsUtil.getString("CompanyUIDefaultsPane.Lengthshouldbe",
								vo.getPartNumberSeqLength() + ""));
				return false;
			}
		}

		// The company settings cache is cleared before the server updates, so the next read does
		// not return values cached before this save.
		CompanySettingServerActionManager.clearCache();

		// An exception from either server call is shown to the user, but the method still goes on
		// to reload the logos and returns true.
		try {
			CompanySettingServerActionManager.getInstance().updatePartNumberGenerateRule(text);
			CompanySettingServerActionManager.getInstance().updateCustomTranslation(customTranslationPane.getCustomTranslations());

		} catch (Exception e) {
			ClientUtil.showException(this, e);
		}

		// The toolbar can be null, so its logo is reloaded only when present. The menu bar logo is
		// reloaded through a cast to MainUI.
		if (AbstractMainUI.getInstance().getToolbar() != null) {
			AbstractMainUI.getInstance().getToolbar().getMainUILogo().reLoad();
			AbstractMainUI.getInstance().getToolbar().getMainUILogo().repaint();
		}
		((MainUI) AbstractMainUI.getInstance()).getFreeMenuBar().getLbLogo().reLoad();
		((MainUI) AbstractMainUI.getInstance()).getFreeMenuBar().getLbLogo().repaint();

		// Returning true lets the step be left, and vo now holds every edited value.
		return true;
	}

}
