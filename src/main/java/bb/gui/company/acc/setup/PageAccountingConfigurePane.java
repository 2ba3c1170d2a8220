/*
 * Loads the accounting configuration from the server into two combo boxes and six check boxes and
 * saves it back the same way. load fills the widgets and remembers the standard in localSetting;
 * commit fetches the stored configuration again, overwrites only the fields shown here, sends it
 * and then asks the setup UI to recompute which tree nodes show, since step visibility can depend
 * on this configuration. addCurrentYear and deleteCurrentYear flip the carry-over box and save at
 * once, and check flags automatic approval without approval.
 */
package bb.gui.company.acc.setup;

import bb.common.AccountingConfigurationVO;
import bb.common.Constant;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.GeneralComboBox;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

import twaver.AlarmSeverity;
import twaver.list.TList;

/**
 * Setup page of the accounting configuration: the accounting standard the company follows
 * ("GENERAL" or "CHINA"), the style of general ledger entries and how entries are approved,
 * posted and closed. The standard is chosen in the set-up wizard (isInit) or while none is set.
 */
public class PageAccountingConfigurePane extends CheckedSetupPane {

	/**
	 * Codes of the accounting standards; the first is selected when none is stored.
	 */
	private static final String[] LOCAL_SETTINGS = { "GENERAL", "CHINA" };

	/**
	 * Labels come from the resource key built from the code, so CHINA is shown by the text under
	 * PageAccountingConfigurePane.CHINA.
	 */
	private GeneralComboBox cbLocalSettings = new GeneralComboBox(LOCAL_SETTINGS) {
		protected String getLabel(String code) {
			return CompanySettingsUtil.getString("PageAccountingConfigurePane." + code);
		}
	};

	/**
	 * The ledger style codes come from Constant.GLStyle; their labels are looked up the same way.
	 */
	private GeneralComboBox cbGlStyle = new GeneralComboBox(new String[] { Constant.GLStyle.ENSTYLE, Constant.GLStyle.CNSTYLE }) {
		protected String getLabel(String code) {
			return CompanySettingsUtil.getString("PageAccountingConfigurePane." + code);
		}
	};

	private JCheckBox cbUseApprovalGl = createCheckBox("UseApprovalGl");
	private JCheckBox cbUseAutoApprovalGl = createCheckBox("UseAutoApprovalGl");
	private JCheckBox cbUsePostGl = createCheckBox("UsePostGl");
	private JCheckBox cbUseCarryOverPL = createCheckBox("UseCarryOverPL");
	private JCheckBox cbUseCloseEntry = createCheckBox("UseCloseEntry");
	private JCheckBox cbUseJournalAccount = createCheckBox("UseJournalAccount");

	/**
	 * Empty means no standard is stored; load and commit refresh it and getLocalSetting returns
	 * it.
	 */
	private String localSetting = "";

	/**
	 * The set-up wizard's list of steps when the page is shown by the wizard.
	 */
	private TList list = null;

	public PageAccountingConfigurePane(SetupUI ui) {
		this(ui, null);
	}

	public PageAccountingConfigurePane(SetupUI ui, TList list) {
		super(ui);
		this.list = list;
		contentPane.add(new JLabel(CompanySettingsUtil.getString("PageAccountingConfigurePane.LocalSettings")));
		contentPane.add(cbLocalSettings);
		contentPane.add(new JLabel(CompanySettingsUtil.getString("PageAccountingConfigurePane.GlStyle")));
		contentPane.add(cbGlStyle);
		// Each check box follows an empty label, keeping the label-then-field pairs used by the
		// rows above.
		JCheckBox[] boxes = { cbUseApprovalGl, cbUseAutoApprovalGl, cbUsePostGl, cbUseCarryOverPL, cbUseCloseEntry, cbUseJournalAccount };
		for (JCheckBox box : boxes) {
			contentPane.add(new JLabel());
			contentPane.add(box);
		}
		initData();
	}

	private static JCheckBox createCheckBox(String key) {
		JCheckBox box = new JCheckBox(CompanySettingsUtil.getString("PageAccountingConfigurePane." + key));
		// Not opaque, so the box paints no background of its own and the page behind shows
		// through.
		box.setOpaque(false);
		return box;
	}

	/**
	 * Whether the page is shown by the company's set-up wizard; false here.
	 */
	public boolean isInit() {
		return false;
	}

	public String getTitle() {
		return CompanySettingsUtil.getString("PageAccountingConfigurePane.AccountingConfiguration");
	}

	public String getDescription() {
		return CompanySettingsUtil.getString("PageAccountingConfigurePane.Description");
	}

	/**
	 * The accounting standard the company follows ("CHINA" for China's); empty when none is set.
	 */
	public String getLocalSetting() {
		return localSetting;
	}

	/**
	 * Has the year's profit carried over into the current-year profit account (the way of China's
	 * standard), saving the configuration when that changes it.
	 */
	public void addCurrentYear() {
		setCarryOverPL(true);
	}

	/**
	 * Has the year's profit closed without the current-year profit account.
	 */
	public void deleteCurrentYear() {
		setCarryOverPL(false);
	}

	private void setCarryOverPL(boolean carryOver) {
		// Nothing happens when the box already has the wanted state, so no needless save reaches
		// the server.
		if (cbUseCarryOverPL.isSelected() == carryOver) {
			return;
		}
		cbUseCarryOverPL.setSelected(carryOver);
		// A failed save is reported in a dialog and not rethrown; the box keeps its new state even
		// then.
		try {
			commit();
		} catch (Exception e) {
			ClientUtil.showException(this, e);
		}
	}

	protected void load() throws ServerActionException {
		AccountingConfigurationVO vo = CompanySettingServerActionManager.getInstance().getAccountingConfiguration();
		// With nothing stored the widgets keep their current state and localSetting stays as it
		// was.
		if (vo == null) {
			return;
		}
		// The stored standard is trimmed, e.g. " china " becomes "china".
		localSetting = vo.getLocalSettings() == null ? "" : vo.getLocalSettings().trim();
		// The code is upper-cased to match LOCAL_SETTINGS, so "china" selects CHINA; an empty
		// setting selects GENERAL.
		cbLocalSettings.setSelectedItem(localSetting.length() == 0 ? LOCAL_SETTINGS[0] : localSetting.toUpperCase());
		// As isInit is false here, the standard can be chosen only while none is stored; once one
		// is saved the box is locked.
		cbLocalSettings.setEnabled(isInit() || localSetting.length() == 0);
		// A missing or empty style leaves the combo box's current selection in place.
		if (vo.getGlStyle() != null && vo.getGlStyle().length() > 0) {
			cbGlStyle.setSelectedItem(vo.getGlStyle());
		}
		cbUseApprovalGl.setSelected(vo.isUseApprovalGl());
		cbUseAutoApprovalGl.setSelected(vo.isUseAutoApprovalGl());
		cbUsePostGl.setSelected(vo.isUsePostGl());
		cbUseCarryOverPL.setSelected(vo.isUseCarryOverPL());
		cbUseCloseEntry.setSelected(vo.isUseCloseEntry());
		cbUseJournalAccount.setSelected(vo.isUseJournalAccount());
	}

	public boolean commit() throws Exception {
		// Re-reading the stored configuration keeps its fields that this page does not show; a new
		// object is made only when none exists yet.
		AccountingConfigurationVO vo = CompanySettingServerActionManager.getInstance().getAccountingConfiguration();
		if (vo == null) {
			vo = new AccountingConfigurationVO();
		}
		vo.setLocalSettings((String) cbLocalSettings.getSelectedItem());
		vo.setGlStyle((String) cbGlStyle.getSelectedItem());
		vo.setUseApprovalGl(cbUseApprovalGl.isSelected());
		vo.setUseAutoApprovalGl(cbUseAutoApprovalGl.isSelected());
		vo.setUsePostGl(cbUsePostGl.isSelected());
		vo.setUseCarryOverPL(cbUseCarryOverPL.isSelected());
		vo.setUseCloseEntry(cbUseCloseEntry.isSelected());
		vo.setUseJournalAccount(cbUseJournalAccount.isSelected());
		// The server's returned object replaces vo; localSetting falls back to empty when it or
		// its standard is null.
		vo = CompanySettingServerActionManager.getInstance().updateAccountingConfiguration(vo);
		localSetting = vo == null || vo.getLocalSettings() == null ? "" : vo.getLocalSettings();
		// Visibility is recomputed after every save so steps that depend on the configuration
		// appear or hide.
		getSetupUI().updateTreeNodeVisible();
		// list is set only by the two-argument constructor; repainting it refreshes the wizard's
		// list of steps.
		if (list != null) {
			list.repaint();
		}
		return true;
	}

	/**
	 * Automatic approval of entries needs their approval to be used.
	 */
	protected void check() {
		// Only automatic approval with approval off is flagged; approval alone, or neither,
		// passes.
		if (cbUseAutoApprovalGl.isSelected() && !cbUseApprovalGl.isSelected()) {
			addAlarm(CompanySettingsUtil.getString("PageAccountingConfigurePane.AutoApprovalNeedsApproval"), AlarmSeverity.CRITICAL);
		}
	}
}
