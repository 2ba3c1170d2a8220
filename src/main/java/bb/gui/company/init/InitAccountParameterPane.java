/*
 * Builds the account-parameter step of the company setup wizard by embedding a SetupUI whose tree
 * lists one configuration page per accounting setting. Loading data through retrieveVO rebuilds
 * the whole page list, choosing some pages from the locale setting and the close-entry
 * configuration. The alarm counts that addStepPane sets on each tree element are read back by
 * checkError and saveUIData to warn about wrong settings. The isNext and isExit flags, set by the
 * caller before a save or check, decide whether saveUIData validates at all and whether it may
 * show dialogs.
 */
package bb.gui.company.init;

import bb.common.AccountingSettingsVO;
import bb.common.FiscalYearSettingsVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.company.acc.setup.PageAccountingConfigurePane;
import bb.gui.company.acc.setup.PageAccumulatedDepreciationAccountPane;
import bb.gui.company.acc.setup.PageAppArpAccountPane;
import bb.gui.company.acc.setup.PageArApAccountPane;
import bb.gui.company.acc.setup.PageArBankTransferFeeAccountPane;
import bb.gui.company.acc.setup.PageBusinessIncomeAccountPane;
import bb.gui.company.acc.setup.PageCheckingAccountPane;
import bb.gui.company.acc.setup.PageCogsAccountPane;
import bb.gui.company.acc.setup.PageCogsScrapAccountPane;
import bb.gui.company.acc.setup.PageCostOfMachineAccountPane;
import bb.gui.company.acc.setup.PageEmployeeLaborAccountPane;
import bb.gui.company.acc.setup.PageExchangeGainLossAccountPane;
import bb.gui.company.acc.setup.PageFiscalYearPane;
import bb.gui.company.acc.setup.PageGlLockDatePane;
import bb.gui.company.acc.setup.PageInventoryCostMethodPane;
import bb.gui.company.acc.setup.PageProfitForTheCurrentYearPane;
import bb.gui.company.acc.setup.PagePurchaseInboundFreightAccountPane;
import bb.gui.company.acc.setup.PagePurchaseManufacturerAccountPane;
import bb.gui.company.acc.setup.PagePurchaseReceiveDebitAccountPane;
import bb.gui.company.acc.setup.PageRetainedEarningPane;
import bb.gui.company.acc.setup.PageSalesOutboundFreightAccountPane;
import bb.gui.company.acc.setup.PageSalesPrepayAccountPane;
import bb.gui.company.acc.setup.PageSalesSoldCreditAccountPane;
import bb.gui.company.acc.setup.PageValuationStorageAccountPane;
import bb.gui.company.acc.setup.PageValueAddedTaxPane;
import bb.gui.company.acc.setup.PageWoIssueWipDebitAccountPane;
import bb.gui.company.acc.setup.PageWoReceiveDebitAccountPane;
import bb.gui.company.acc.setup.SetupPane;
import bb.gui.company.acc.setup.SetupUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.server.CompanySettingServerActionManager;

import java.awt.BorderLayout;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import twaver.Element;
import twaver.Node;
import twaver.list.TList;
import twaver.tree.TTree;

public class InitAccountParameterPane extends AbstractWizardPage {

	/**
	 * Passed into the accounting-configure page each time initPages runs, so the value current at
	 * that moment is used.
	 */
	private TList list = null;
	/**
	 * When false, the next saveUIData skips every check and returns true; the end of saveUIData
	 * and both confirm answers set it back to true, so a false value lasts for one save.
	 */
	private boolean isNext = true;
	/**
	 * When true, checkError reports alarmed pages and saveUIData suppresses its messages and
	 * confirm dialog; checkError resets it to false.
	 */
	private boolean isExit = false; 
	/**
	 * This initializer runs before the constructor body, so list is still null here; the overrides
	 * read it only when they are called later.
	 */
	private SetupUI setup = new SetupUI(true) {
		@Override
		public Object retrieveVO(Object key) throws ServerActionException {
			// Pages are Swing components and are rebuilt on the event thread; off that thread the
			// rebuild is queued, so super.retrieveVO may return before the new pages exist.
			if(SwingUtilities.isEventDispatchThread()){
				initPages();
				WizardGeneralPane.setBgColor(InitAccountParameterPane.this, WizardUI.WIZARD_BACKGROUND);
				setup.setPaneBorder();
			}else{
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						initPages();
						WizardGeneralPane.setBgColor(InitAccountParameterPane.this, WizardUI.WIZARD_BACKGROUND);
						setup.setPaneBorder();
					}
				});
			}
			return super.retrieveVO(key);
		};
		@Override
		protected void initPages() { // 初始化所有页面
			// Clearing first keeps repeated loads from stacking duplicate pages in the tree.
			getTree().getDataBox().clear();
			PageAccountingConfigurePane wizardPageAccountingSettingsPane = new PageAccountingConfigurePane(this,InitAccountParameterPane.this.list) {
				public boolean isInit(){
					return true;
				}
			};
			
			//如果是中国会计准则，则增加“本年利润”页面，并在“期末结转”前面，如果不是，则删除它。
			if(wizardPageAccountingSettingsPane.getLocalSetting().equalsIgnoreCase("CHINA")) {
				wizardPageAccountingSettingsPane.addCurrentYear();
			}else {
				wizardPageAccountingSettingsPane.deleteCurrentYear();
			}
			addStepPane(wizardPageAccountingSettingsPane);
			PageFiscalYearPane wizardPageFiscalYearPane = new PageFiscalYearPane(this, true);
			{
				addStepPane(wizardPageFiscalYearPane);
			}
			// If reading the configuration fails, the error is shown, the lock-date page is left
			// out, and the remaining pages are still built.
			try {
				if(!CompanySettingServerActionManager.getInstance().getAccountingConfiguration().isUseCloseEntry())
				{
					//此设置仅对非期末结转的公司有效。
					addStepPane(new PageGlLockDatePane(this));
				}
			} catch (Exception e) {
				ClientUtil.showException(this, e);
			}
			// Tree order follows the order of addStepPane calls below.
			addStepPane(new PageRetainedEarningPane(this));
			
			if(wizardPageAccountingSettingsPane.getLocalSetting().equalsIgnoreCase("CHINA")) {
				addStepPane(new PageProfitForTheCurrentYearPane(this));
			}
			addStepPane(new PageInventoryCostMethodPane(this, true));
						addStepPane(new PageWoReceiveDebitAccountPane(this));
			addStepPane(new PageWoIssueWipDebitAccountPane(this));
						addStepPane(new PagePurchaseReceiveDebitAccountPane(this));
						addStepPane(new PageValueAddedTaxPane(this,true));
			addStepPane(new PageAppArpAccountPane(this, true));
			addStepPane(new PagePurchaseInboundFreightAccountPane(this));
			addStepPane(new PagePurchaseManufacturerAccountPane(this));
			addStepPane(new PageSalesSoldCreditAccountPane(this));
			addStepPane(new PageSalesPrepayAccountPane(this));
			addStepPane(new PageSalesOutboundFreightAccountPane(this));
			addStepPane(new PageCogsAccountPane(this));
			addStepPane(new PageCogsScrapAccountPane(this));
			addStepPane(new PageCostOfMachineAccountPane(this));
			addStepPane(new PageAccumulatedDepreciationAccountPane(this));
			addStepPane(new PageEmployeeLaborAccountPane(this));
			addStepPane(new PageBusinessIncomeAccountPane(this));
						// The two AR/AP pages differ only by the boolean flag, false first and
						// then true.
						addStepPane(new PageArApAccountPane(this,false));
			addStepPane(new PageArApAccountPane(this,true));
			addStepPane(new PageArBankTransferFeeAccountPane(this));
			addStepPane(new PageExchangeGainLossAccountPane(this));
			addStepPane(new PageCheckingAccountPane(this));
			addStepPane(new PageValuationStorageAccountPane(this));
			
			// The first page in the list starts selected.
			Object node = getTree().getDataBox().iterator().next();
			((twaver.Element) node).setSelected(true);
			
			//将【本年利润】页面移到第四个位置
			if(wizardPageAccountingSettingsPane.getLocalSetting().equalsIgnoreCase("CHINA")) {
				// Example: with the lock-date page present the order is configure 0, fiscal 1,
				// lock 2, retained 3, profit 4, and moveTo(3) puts profit before retained
				// earnings; without it profit is already at index 3.
				Iterator its = getTree().getDataBox().getAllElements().iterator();
				while(its.hasNext()) {
					Node node2 = (Node) its.next();
					if(node2.getUserObject() instanceof PageProfitForTheCurrentYearPane) {
						node2.setSelected(false);
						getTree().getDataBox().moveTo(3, node2);
						node2.setSelected(false);
					}
				}
			}
		}

		@Override
		protected void addStepPane(SetupPane pane) {
			addPage(pane.getTitle(), pane);
			updateAlarm(pane);
			pane.setShowColor(true);
		}
	};

	public InitAccountParameterPane(TList list) {
		this.list = list;
		centerPane.setLayout(new BorderLayout());
		centerPane.add(this.setup, BorderLayout.CENTER);
		// The toolbar is hidden because the wizard drives loading through initUIData instead.
		setup.getButtonPane().setVisible(false);
		setup.setPaneBorder();
	}

	public Vector<String> checkError() {
		// Only an exit check reports problems; otherwise the result is null, not an empty vector.
		if (isExit) {
			Vector<String> errors = new Vector<String>();

			TTree tree = setup.getTree();
			List list = tree.getDataBox().getAllElements();
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				Element element = (Element) iter.next();
				// Each alarmed page adds the same message, so three alarmed pages give three
				// identical entries.
				int count = 0;
				count = element.getAlarmState().getNewAlarmCount();
				if (count > 0) {
					errors.add(CompanySettingsUtil.getString("InitAccountParameterPane.SomeConfigurationIsWrong"));
				}
			}
			isExit = false;

			return errors;
		}
		return null;
	}

	@Override
	public String getInitStep() {
		return "SetupAccountParameters";
	}

	@Override
	public String getRemark() {
		return null;
	}

	@Override
	public void initUIData() throws Exception {
		// doClick fires the refresh action even though the button pane is hidden.
		setup.getButtonPane().getRefreshButton().doClick();
	}

	@Override
	public boolean saveUIData() {

		// The alarm scan here matches checkError but feeds the confirm dialog instead of a
		// returned list.
		if (isNext) {
			Vector<String> errors = new Vector<String>();
			TTree tree = setup.getTree();
			List list = tree.getDataBox().getAllElements();
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				Element element = (Element) iter.next();
				int count = 0;
				count = element.getAlarmState().getNewAlarmCount();
				if (count > 0) {
					errors.add(CompanySettingsUtil.getString("InitAccountParameterPane.SomeConfigurationIsWrong"));
				}
			}

			FiscalYearSettingsVO fyVO = null;
			// Stays empty if the server call fails, but that path returns early.
			String method = "";
			try {
				fyVO = AccountingServerActionManager.getInstance().getCurrentFiscalYearSettings();
				AccountingSettingsVO acctSettingVO = CompanySettingServerActionManager.getInstance().getAccountingSettings();
				method = acctSettingVO.getInventoryValuation();
			} catch (ServerActionException ex) {
				ClientUtil.showException(ex); 
				return false;
			}
			// While exiting, a missing fiscal year or valuation method is not reported and the
			// save falls through to return true.
			if (fyVO == null) {
				if (!isExit) {
					CommonUI.showMessage(this, CompanySettingsUtil.getString("InitAccountParameter.CurrentFiscalYearRequested"));
					return false;
				}
			} else {
				// 库存计价方法一定要配置
				if (method == null || method.trim().length() == 0) {
					if (!isExit) {
						CommonUI.showMessage(this, CompanySettingsUtil.getString("PageInventoryCostMethodPane.InventoryCostValuationMethoddidnotset"));
						return false;
					}
				} else if (errors != null && errors.size() > 0 && !isExit) {
					int option = JOptionPane.showConfirmDialog(this, CompanySettingsUtil.getString("InitAccountParameter.ErrorSetupMessage"),
							EngineeringUtil.getString("UWPartManufacturerPane.ConfirmDialog"), JOptionPane.YES_NO_OPTION);
					// On yes the user accepts saving despite the alarms. Any
					// other answer, including closing the dialog, keeps the page.
					if (option == JOptionPane.YES_OPTION) {
						isNext = true;
						return true;
					}
					isNext = true;
					return false;
				}
			}
		}
		isNext = true;
		return true;
	}

	@Override
	public boolean showErrorMessage() {
		return false;

	}

	@Override
	public boolean showWaringMessage() {
		return false;
	}

	@Override
	public Vector<String> checkWaring() {
		return null;
	}

	@Override
	public String getDecription() {
		return CompanySettingsUtil.getString("InitAccountParameterPane.Decription");
	}

	public void setIsNext(boolean isNext) {
		this.isNext = isNext;
	}
	public void setIsExit(boolean isExit) {
		this.isExit = isExit;
	}
	
	public TList getList() {
		return list;
	}

	public void setList(TList list) {
		this.list = list;
	}
	
	
}
