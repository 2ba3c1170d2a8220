/*
 * Shows the company accounting setup as a dialog with a tree of step pages and a header that gives
 * the selected step's title and description. Each constructor builds the header synchronously,
 * then runs a detail thread whose actionPerformed calls initPages. initPages adds the step panes
 * in a fixed order, and some panes depend on accounting configuration flags. Each added pane's
 * tree icon follows its highest alarm through updateAlarm, and updateTreeNodeVisible then hides
 * nodes whose pane rejects the current settings. showPage copies the selected pane's text into the
 * header.
 */
package bb.gui.company.acc.setup;

import bb.common.AccountingConfigurationVO;
import bb.common.AccountingSettingsVO;
import bb.common.CompanyVO;
import bb.gui.AbstractMainUI;
import bb.gui.BBConfiguration;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.DetailUI;
import bb.gui.base.PreferencesUI;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.AbstractDetailThread;
import bb.gui.swing.ButtonPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.util.Iterator;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

import twaver.AlarmSeverity;
import twaver.Element;
import twaver.Node;
import twaver.tree.TTree;

public class SetupUI extends PreferencesUI implements DetailUI {

	/**
	 * Icon path for steps that have an alarm; it is always this fixed path, unlike ICON_OK, which
	 * may take a configured prefix.
	 */
	public static final String ICON_ERROR = "/free/images/error_status.png";
	/**
	 * Resolved once, when the class loads, through getOkStatusIcon.
	 */
	public static final String ICON_OK = getOkStatusIcon();
	
	
	
	
	/**
	 * lbTitle and lbDescription are filled by showPage each time a SetupPane node is shown.
	 */
	private JLabel lbTitle = new JLabel();
	private JTextArea lbDescription = new JTextArea();
	JPanel titlePane = new JPanel(new BorderLayout(5, 5));
	JPanel headerPane = new JPanel(new BorderLayout());
	JLabel lbIcon = new JLabel(ClientUtil.getImageIcon("setup_wizard_header.png"));
	
	/**
	 * queryFromServer returns null, so the thread fetches nothing itself; initPages makes its own
	 * server calls.
	 */
	public SetupUI() {
		init();
		new AbstractDetailThread(this) {
			@Override
			public void actionPerformed(Object vo) throws Exception {
				initPages();
			}
			@Override
			public Object queryFromServer() throws ServerActionException {
				return null;
			}
		}.execute();
	}

	/**
	 * Same as the default constructor, except that isChangeColor is passed on to PreferencesUI.
	 */
	public SetupUI(boolean isChangeColor) {
		super(isChangeColor);
		init();
		new AbstractDetailThread(this) {
			@Override
			public void actionPerformed(Object vo) throws Exception {
				initPages();
			}
			@Override
			public Object queryFromServer() throws ServerActionException {
				return null;
			}
		}.execute();
	}

	private void init() {
		buttonPane.getRefreshButton().setVisible(true);
		resetButton.setVisible(false);
		
		// Sized 200 px smaller than the main window in each dimension; for example, a 1400x900
		// main window gives a 1200x700 dialog.
		setSize(AbstractMainUI.getInstance().getWidth() - 200, AbstractMainUI.getInstance().getHeight() - 200);
		setTitle(CompanySettingsUtil.getString("SetupUI.CompanyAccountingSetup"));

		headerPane.setOpaque(true);
		headerPane.add(new JSeparator(SwingConstants.HORIZONTAL), BorderLayout.SOUTH);
		
		titlePane.setOpaque(true);
		titlePane.setBackground(Color.white);
		
		titlePane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 0));
		titlePane.add(lbTitle, BorderLayout.NORTH);
		titlePane.add(lbDescription, BorderLayout.CENTER);
		lbTitle.setFont(lbTitle.getFont().deriveFont(Font.BOLD));
		
		
		// A read-only, wrapping, transparent text area, so the white titlePane background shows
		// behind the description.
		lbDescription.setEditable(false);
		lbDescription.setLineWrap(true);
		lbDescription.setWrapStyleWord(true);
		lbDescription.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
		lbDescription.setOpaque(false);
		
		headerPane.add(titlePane, BorderLayout.CENTER);
		headerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		add(headerPane, BorderLayout.NORTH);
	}
	
	/**
	 * Fetches the accounting configuration and settings once, then asks each tree node's SetupPane
	 * whether it should be shown. Elements that are not nodes, and nodes without a SetupPane, are
	 * left as they are. If an exception is thrown, an error dialog appears and the loop stops, so
	 * only the nodes already visited are updated.
	 */
	public void updateTreeNodeVisible() {
		AccountingConfigurationVO localVO;
		try {
			localVO = CompanySettingServerActionManager.getInstance().getAccountingConfiguration();
			AccountingSettingsVO settingVO=CompanySettingServerActionManager.getInstance().getAccountingSettings();
			Iterator it=tree.getDataBox().iterator();
			while(it.hasNext()){
				Element element=(Element)it.next();
				if(element instanceof Node){
					Node node=(Node)element;
					Object o=node.getUserObject();
					if(o instanceof SetupPane){
						SetupPane step=(SetupPane)o;
						boolean visible=step.isVisibleNode(settingVO,localVO);
						element.setVisible(visible);
					}
				}
				
			}
		} catch (Exception ex) {
			CommonUI.showException(this, ex);
		}
			
	}
	/**
	 * Left empty; pages are built later by initPages through the detail thread.
	 */
	@Override
	protected void initPage() {
	}

	/**
	 * Subclasses that return true skip the default page list, and initPages then only runs the
	 * visibility update.
	 */
	protected boolean isCustom() {
		return false;
	}
	
	/**
	 * The order of the addStepPane calls is the tree order. The first four panes are added
	 * unconditionally. If a later configuration read fails, the remaining panes are skipped and
	 * the error is shown, but the first node is still selected. The profit page is added only when
	 * carry-over P&L is used, and the GL lock date page only when close entries are not used.
	 */
	protected void initPages() {
		if (!isCustom()) {
			addStepPane(new PageCurrencyPane(this));
			addStepPane(new PageAccountingConfigurePane(this));
			addStepPane(new PageFiscalYearPane(this));
			addStepPane(new PageRetainedEarningPane(this)); 
			try {
				if (CompanySettingServerActionManager.getInstance().getAccountingConfiguration().
						isUseCarryOverPL()) {
					addStepPane(new PageProfitForTheCurrentYearPane(this));
				}
				addStepPane(new PageInventoryCostMethodPane(this));
				addStepPane(new PageWoReceiveDebitAccountPane(this));
				addStepPane(new WorkOrderWIPDatePane(this));
				addStepPane(new PageWoIssueWipDebitAccountPane(this));
				addStepPane(new PagePurchaseReceiveDebitAccountPane(this));
				addStepPane(new PageValueAddedTaxPane(this));
				addStepPane(new PageAppArpAccountPane(this, true));
				addStepPane(new PagePurchaseInboundFreightAccountPane(this));
				addStepPane(new PagePurchaseManufacturerAccountPane(this));
				addStepPane(new PageSalesSoldCreditAccountPane(this));
				addStepPane(new PageAppArpAccountPane(this, false));
				addStepPane(new PageSalesOutboundFreightAccountPane(this));
				addStepPane(new PageCogsAccountPane(this));
				addStepPane(new PageCogsScrapAccountPane(this));
				addStepPane(new PageAccumulatedDepreciationAccountPane(this));
				addStepPane(new PageAddLaborCostPane(this));
				addStepPane(new PageEmployeeLaborAccountPane(this));
				addStepPane(new PageAddMachineCostPane(this));
				addStepPane(new PageCostOfMachineAccountPane(this));
				addStepPane(new PageBusinessIncomeAccountPane(this));
				addStepPane(new PageArApAccountPane(this, false));
				addStepPane(new PageVendorPaymentVarianceAccountPane(this));
				addStepPane(new PageArApAccountPane(this, true));
				addStepPane(new PageArBankTransferFeeAccountPane(this));
				addStepPane(new PageExchangeGainLossAccountPane(this));
				addStepPane(new PageCheckingAccountPane(this));
				addStepPane(new PageNextCheckNumberPane(this));
				addStepPane(new PageGlBatchNumberPane(this));
				addStepPane(new PageAcceptZeroPane(this));
				addStepPane(new PageAcceptTransactionBackDaysPane(this));
				addStepPane(new PageUnbilledAccountPane(this));
				addStepPane(new PageUnbilledIncomeAccountPane(this));
				if (!CompanySettingServerActionManager.getInstance().getAccountingConfiguration().
						isUseCloseEntry()) {
					addStepPane(new PageGlLockDatePane(this));
				}
				addStepPane(new PageCheckPrintPane(this));
				addStepPane(new PageZipTaxRatePane(this));
				addStepPane(new PageValuationStorageAccountPane(this));
				
				addStepPane(new PageDepreciationReservesAccountPane(this));
				addStepPane(new PageFinancingExpensesAccountPane(this));
			} catch (ServerActionException e) {
				ClientUtil.showException(e);
			}

			((Element) tree.getDataBox().iterator().next()).setSelected(true);
		}
		// Runs for both the default and the custom page sets, after all panes exist, so every node
		// is checked.
		updateTreeNodeVisible();
	}

	/**
	 * The page must be added first, because updateAlarm finds the pane's tree node by scanning the
	 * tree.
	 */
	protected void addStepPane(SetupPane pane) {
		addPage(pane.getTitle(), pane);
		updateAlarm(pane);
	}

	/**
	 * The header changes only for SetupPane elements; for any other element, or for null, it keeps
	 * the previous step's text.
	 */
	@Override
	protected void showPage(Element element) {
		super.showPage(element);
		if (element != null && element.getUserObject() instanceof SetupPane) {
			SetupPane step = ((SetupPane) element.getUserObject());
			lbTitle.setText(step.getTitle());
			
			lbDescription.setText(step.getDescription());
		}
	}

	/**
	 * Existing alarms are cleared before the highest severity is added, so the node reflects only
	 * the pane's current state. A null severity means no alarm, and the node gets the OK icon.
	 * Nothing happens if the pane has no node.
	 */
	public void updateAlarm(SetupPane pane) {
		Element treeNode = getSetupPaneNode(pane);
		if (treeNode != null) {
			AlarmSeverity highestSeverity = pane.getHighestAlarm();
			treeNode.getAlarmState().clear();
			if (highestSeverity != null) {
				treeNode.getAlarmState().addNewAlarm(highestSeverity);
				treeNode.setIcon(SetupUI.ICON_ERROR);
			} else {
				treeNode.setIcon(ICON_OK);
			}
		}
	}

	/**
	 * Matches by identity (==), not by equals, and returns the first matching element, or null
	 * when none matches.
	 */
	private Element getSetupPaneNode(SetupPane pane) {
		Iterator<Element> it = tree.getDataBox().iterator();
		while (it.hasNext()) {
			Element element = it.next();
			if (element.getUserObject() == pane) {
				return element;
			}
		}
		return null;
	}

	@Override
	public Object getLookUpPK(String text) {
		return null;
	}

	public void setVO(CompanyVO vo) {
	}

	@Override
	public Object retrieveVO(Object key) throws ServerActionException {
		
		CompanySettingServerActionManager.clearCache(); // 确保打开Setup时清空了所有相关的缓存信息
		// Returns the company settings fetched after the cache has been cleared.
		return CompanySettingServerActionManager.getInstance().getCompanySettings();
	}

	public ButtonPane getButtonPane() {
		return buttonPane;
	}

	public TTree getTree() {
		return tree;
	}
	
	/**
	 * Removes the header's padding after the superclass has applied its own border.
	 */
	@Override
	public void setPaneBorder() {
		super.setPaneBorder();
		headerPane.setBorder(null);
	}
	/**
	 * Uses the default path unless the configuration has IMAGE_URL_PREFIX. The prefix is joined
	 * directly to the file name, so "/x/" gives "/x/ok_status.png", while a prefix without a
	 * trailing slash gives a joined name with no separator. If the properties are null, the
	 * default path is used.
	 */
	private static String getOkStatusIcon(){
		Properties p=BBConfiguration.getProperties();
		String imageUrl="/free/images/ok_status.png";
		if(p!=null){
			String imageUrlPrefix=p.getProperty("IMAGE_URL_PREFIX");
			if(imageUrlPrefix!=null)imageUrl=imageUrlPrefix+"ok_status.png";
		}
		return imageUrl;
	}
}
