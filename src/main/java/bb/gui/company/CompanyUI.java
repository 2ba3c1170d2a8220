/*
 * Shows the company settings as a read-only window with two tabs: the general and defaults panes
 * side by side in one scroll pane, and a custom translation pane. retrieveVO fetches the settings
 * from the server, and setVO copies each CompanyVO field into the display components of those
 * panes. The update button opens a one-step edit wizard, built by createUpdateUI, as a tab of the
 * main window. When the wizard finishes it saves the settings and then the password policy, clears
 * the print cache and reopens the settings window.
 */
package bb.gui.company;

import bb.common.CompanyVO;
import bb.common.PasswordPolicyAgent;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.base.GeneralUtil;
import bb.gui.print.PrintPageEvents;
import bb.gui.sales.SalesUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.AbstractFinishAction;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.UpdateFinishAction;
import bb.gui.swing.UpdatePane;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.UpdateStepPane;
import bb.gui.swing.UpdateUIFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class CompanyUI extends ClientUI implements DetailUI {
	private JPanel centerPane = new JPanel(new BorderLayout());
	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit|close");
	private JTabbedPane tab = new JTabbedPane();
	private CompanyUIGeneralPane generalPane = new CompanyUIGeneralPane();
	private CompanyUIDefaultsPane defaultsPane = new CompanyUIDefaultsPane();
	private CustomTranslationPane customTranslationPane = new CustomTranslationPane();
	/**
	 * The settings last passed to setVO. It is null until then, and updateVO hands it to the edit
	 * wizard as it stands.
	 */
	private CompanyVO vo = null;

	public CompanyUI() {
		init();
		// This runs after init because the company ID field exists only once generalPane is built.
		ClientUtil.setHighlightComponent(generalPane.txtCompanyID.getTextField());
		ClientUtil.setupWindow(this);
	}

	private void init() {
		setLayout(new BorderLayout());
		centerPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
		setTitle(CompanySettingsUtil.getString("CompanyUI.Title"));
		add(centerPane, BorderLayout.CENTER);

		centerPane.add(tab, BorderLayout.CENTER);
		JPanel infoPanel = new JPanel(new GridLayout(1, 2, 0, 0));
		infoPanel.add(generalPane);
		infoPanel.add(defaultsPane);
		JScrollPane generalScroll = new JScrollPane(infoPanel);
		// A unit increment of 10 pixels makes each scroll step cover more than the scroll bar's
		// default of 1.
		generalScroll.getVerticalScrollBar().setUnitIncrement(10);
		tab.add(generalScroll, CompanySettingsUtil.getString("CompanyUI.General"));
		tab.add(customTranslationPane, CompanySettingsUtil.getString("CompanyUI.CustomTranslation"));

		add(buttonPane, BorderLayout.SOUTH);

		buttonPane.getUpdateButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				updateVO();
			}
		});
	}

	@Override
	public Object getLookUpPK(String text) {
		// Lookup by text is not supported, so this always returns null.
		return null;
	}

	@Override
	public Object retrieveVO(Object key) throws ServerActionException {
		// The key is ignored. The cache is cleared first so that each refresh reads the current
		// settings from the server and not a copy kept earlier.
		CompanySettingServerActionManager.clearCache();
		return CompanySettingServerActionManager.getInstance().getCompanySettings();
	}

	public void setVO(CompanyVO vo) {
		this.vo = vo;
		if (vo != null) {
			generalPane.txtCompanyID.setText(vo.getId());
			generalPane.txtSystemLanguage
					.setText(ClientUtil.getLocaleDisplayNameByCode(vo.getSystemLanguage()).toUpperCase());
			generalPane.txtSystemLanguage.setText(GeneralUtil.getString("LanguageComboBox." + vo.getSystemLanguage()));

			generalPane.txtNonEnlishAllowed.setValue(vo.isNonEnglishAllowed());
			generalPane.txtMpnUsedOneTime.setValue(vo.isMpnUsedOneTime());
			generalPane.txtCurrency.setText(vo.getCurrency().toUpperCase());
			generalPane.txtName.setText(vo.getCompanyName());
			generalPane.txtDaysOverdue.setText(vo.getDaysOverdue() + "");
			generalPane.txtDaysCurrent.setText(vo.getDaysCurrent() + "");
			// Any non-null, non-empty value turns this on, so "N" gives true as well; the flag for
			// work instruction sequences below is on only for "Y" or "y".
			boolean upcasePartDesc = vo.getUpcaseDescription() != null && !vo.getUpcaseDescription().equals("");
			generalPane.txtUpcasePartDescription.setValue(upcasePartDesc);
			defaultsPane.txtLastInventory.setText(ClientUtil.getDateLocalString(vo.getLastInventory()));
			boolean isUpcaseWorkInstructionSeq = "Y".equalsIgnoreCase(vo.getUpcaseWorkInstructionSeq());
			defaultsPane.txtUpcaseWorkInstructionSeq.setValue(isUpcaseWorkInstructionSeq);
			generalPane.txtTimeZone
					.setText(ClientUtil.getTimeZoneString(TimeZone.getTimeZone(vo.getTimeZone()), false));
			generalPane.txtBillTo.setText(vo.getBillToId());
			generalPane.txtShipTo.setText(vo.getShipToId());
			generalPane.txtReturnAddress.setText(vo.getReturnAddressId());
			defaultsPane.txtRemitAddress.setText(vo.getRemitAddressId());
			generalPane.txtCustomerRFQReceiverEmail.setText(vo.getCustomerRFQReceiverEmail());
			generalPane.txtCSR.setText(vo.getCsrReceiverEmail());

			// The label key is built from the stored value: for a value X, the text for
			// "ShowTypeComboBox.X" is shown.
			generalPane.txtSDOD.setText(SalesUtil
					.getString("ShowTypeComboBox." + vo.getExtStringProperty("showDCodeOrDiscount")));
			generalPane.txtValid.setText(vo.getExtStringProperty("listPriceValidDays"));

			generalPane.btnHome.setText(vo.getHome());
			generalPane.txtSG.setText(vo.getSg());
			generalPane.txtUseBomApproval.setValue(vo.isUseBomApproval());
			generalPane.txtSeparateCVAddress.setValue(vo.isSeparateCV());
			defaultsPane.txtEnableTracking.setValue(vo.isEnableTracking());
			generalPane.txtUseOrderChangeApproval.setValue(vo.isUseOrderChangeApproval());

			defaultsPane.txtReceivingPOWithZeroCost.setValue(vo.isReceivingPOZeroCost());
			defaultsPane.txtIncludePoTax.setValue(vo.isIncludePoTax());
			defaultsPane.txtUseBranchWarehouse.setValue(vo.isUseBranchWarehouse());
			// The branch warehouse setup button is visible only while branch warehouses are in
			// use.
			defaultsPane.btnSetupBranchWarehouse.setVisible(vo.isUseBranchWarehouse());
			defaultsPane.txtSeparateCostBetweenBranchWarehouse.setValue(vo.isSeparateCostBetweenWarehouse());
			defaultsPane.txtDeleteZeroLocation.setValue(vo.isDeleteZeroLocation());
			defaultsPane.txtWarningWhenTwoPartInOneLocation.setValue(vo.isWarningWhenTwoPartInOneLocation());
			defaultsPane.txtApproveSubWO.setValue(vo.isApproveSubWO());
			defaultsPane.txtUsePOOfNARelating.setValue(vo.isRefNAPO());
			generalPane.txtPrintBarcodeForOrder.setValue(vo.isPrintBarCodeForOrder());
			generalPane.txtShowTimeZone.setValue(vo.isShowTimeZone());
			generalPane.txtPartLengthMin.setText("" + vo.getPartNumberMinLength());
			generalPane.txtPartLengthMax.setText("" + vo.getPartNumberMaxLength());
			generalPane.txtPartNumberGenerateType.setText(vo.getPartNumberGenerateType());
			// The sequence length is boxed so that ClientUtil can format it as a number string.
			generalPane.txtPartNumberSeqLength
					.setText(ClientUtil.getNumberString(Integer.valueOf(vo.getPartNumberSeqLength())));

			generalPane.txtProductSaleDate.setValue(vo.isProductSaleDate());
			// As with the upcase flag, any non-empty stored value shows as true.
			boolean includePoTax = vo.getIncludeSoTax() != null && !"".equals(vo.getIncludeSoTax());
			defaultsPane.txtIncludeSoTax.setValue(includePoTax);
			// When no logo is stored, the label shows a text and no icon.
			if (vo.getLogo() != null) {
				generalPane.lbLogoPicture.setIcon(new ImageIcon(vo.getLogo()));
			} else {
				generalPane.lbLogoPicture.setText(CompanySettingsUtil.getString("CompanyUI.ImgLOGO"));
			}
			defaultsPane.txtUseSpecific.setValue(vo.getExtBooleanProperty("useSpecificForWC"));
			generalPane.setVO(vo);
			defaultsPane.setVO(vo);
		}
		// The translation pane is refreshed and the window set up even when vo is null.
		customTranslationPane.setVO();
		ClientUtil.setupWindow(this);
	}

	private void updateVO() {
		// The wizard edits this window's current settings object, not a copy fetched again.
		ClientUI ui = createUpdateUI(this, vo);
		AbstractMainUI.getInstance().showTab(ui);
	}

	/**
	 * The wizard holds one step pane. Its finish action is bound to the given settings object and
	 * parent component.
	 */
	public static ClientUI createUpdateUI(final Component parent, final CompanyVO vo) {
		Vector<UpdateStep> steps = new Vector<UpdateStep>();

		UWCompanyPane stepPane = new UWCompanyPane();
		steps.addElement(stepPane);

		// getDetailUI returns null, so no detail window is built from here; submitToServer reopens
		// the settings window itself.
		UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
			@Override
			public ClientUI getDetailUI() throws Exception {
				return null;
			}

			@Override
			public Object submitToServer() throws Exception {
				// this.vo is the settings object given to the constructor, the same one the step
				// pane receives below.
				CompanyVO companyVO = ((CompanyVO) this.vo);
				CompanySettingServerActionManager.clearCache();
				CompanySettingServerActionManager.getInstance().updateCompanySettings(companyVO);
				// The password fields travel in a separate PasswordPolicyAgent and are sent in a
				// second call, after the company settings are saved.
				PasswordPolicyAgent agent = new PasswordPolicyAgent();
				agent.setPasswordEncrypt(companyVO.getPasswordEncrypt());
				agent.setPasswordLifetime(companyVO.getPasswordLifetime());
				agent.setPasswordMinLength(companyVO.getPasswordMinLength());
				CompanySettingServerActionManager.getInstance().updatePasswordPolicy(agent);
				// The print cache and the settings window are refreshed only after both server
				// calls return; if either call throws, neither step runs.
				PrintPageEvents.clearCache();
				CompanySettingsUtil.showCompanySettingsUI(parent);
				return null;
			}
		};
		ClientUI ui = UpdateUIFactory.createUpdateUI(CompanySettingsUtil.getString("CompanyEditUI.Title"), steps,
				finishAction);

		// The step pane gets its settings only after the wizard has been built around it.
		stepPane.setVO(vo);

		removeUpdateUIScrollPane((UpdatePane) ui, stepPane);
		return ui;
	}

	// Replaces the wizard's scrollable center with the single step pane.
	private static void removeUpdateUIScrollPane(UpdatePane ui, UpdateStepPane stepPane) {
		UpdatePane updatePane = ui;
		updatePane.setWizardSteps(new UpdateStep[] { stepPane });
		// Whatever the factory put in the center is removed, and the step pane is added directly,
		// without a scroll pane; as it is no longer opaque, the center's background shows through.
		updatePane.getCenterPane().removeAll();
		stepPane.setOpaque(false);
		updatePane.getCenterPane().add(stepPane, BorderLayout.CENTER);
	}

	/**
	 * Gives access to this window's button pane, whose update button init wires to the edit
	 * wizard.
	 */
	public ButtonPane getButtonPane() {
		return buttonPane;
	}

}
