/*
 * Builds a setup page with the account table above and a tree of check results below, and checks
 * account numbers against the chart of accounts. isAPP picks the expected account-type prefix and
 * debit/credit side (AC and D, or LC and C), as well as the title and description keys. checkError
 * clears the tree and then adds an alarm node per problem or a single OK node. getHighestAlarm
 * reduces those nodes to one severity for the setup UI.
 */
package bb.gui.company.acc.setup;

import bb.common.AccountsChartVO;
import bb.gui.ServerActionException;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.company.init.WizardUI;
import bb.gui.server.AccountingServerActionManager;

import java.awt.BorderLayout;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.tree.DefaultTreeCellRenderer;

import twaver.AlarmSeverity;
import twaver.Element;
import twaver.Node;
import twaver.TDataBox;
import twaver.swing.LabelValueLayout;
import twaver.tree.TTree;

public class PageAppArpAccountPane extends SetupPane {
	private AppArpAccountTable table = null;
	private TTree alarmTree;
	protected JPanel centerPane = new JPanel();
	/**
	 * checkError reads accType and direction, so both must be set before any check runs; a null
	 * value skips that test.
	 */
	private String accType = null;
	private String direction = null;
	private boolean allowNull = false;
	private boolean isAPP = false;
	private String title = "";

	public PageAppArpAccountPane(SetupUI ui, boolean isAPP) {
		super(ui);
		this.isAPP = isAPP;
		this.setLayout(new BorderLayout());
		initTree();
		centerPane.setLayout(new LabelValueLayout(10, 10, true));
		alarmTree.setRootVisible(false);
		alarmTree.setBorder(BorderFactory.createEmptyBorder());
		table = new AppArpAccountTable(this, isAPP);
		if (isAPP) {
			accType = "AC";
			direction = "D";
			title = "PagePurchasePrepayAccountPane.PurchasePrepayAccount";
		} else {
			accType = "LC";
			direction = "C";
			title = "PageSalesPrepayAccountPane.SalesPrepayAccount";
		}
		// scroll is first added to CENTER and then moved into the split, and adding the split to
		// CENTER replaces it, so only the split is shown.
		JScrollPane scroll = new JScrollPane(table);
		this.add(scroll, BorderLayout.CENTER);
		JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		split.setTopComponent(scroll);
		split.setContinuousLayout(true);
		split.setDividerLocation(340);
		split.setBorder(null);
		JPanel treePane = new JPanel(new BorderLayout());
		treePane.add(new JScrollPane(alarmTree), BorderLayout.CENTER);
		treePane.add(new JLabel(CompanySettingsUtil.getString("SetupPane.CheckResult")), BorderLayout.NORTH);
		split.setBottomComponent(treePane);
		this.add(split, BorderLayout.CENTER);
		table.initData();
	}

	public String getTitle() {
		return CompanySettingsUtil.getString(title);
	}

	public String getDescription() {
		String desc = "PageSalesPrepayAccountPane.Accountsalesorderreceivedpaymentinadvance";
		if (isAPP) {
			desc = "PagePurchasePrepayAccountPane.Accountpurchaseorderpaidinadvance";
		}
		return CompanySettingsUtil.getString(desc);
	}

	/**
	 * Always reports success without doing any work.
	 */
	public boolean commit() throws Exception {
		return true;
	}

	private void initTree() {
		alarmTree = new TTree() {
			public void prepareRenderer(JLabel renderer, Element element) {
				if (PageAppArpAccountPane.this.isShowColor()) {
					((DefaultTreeCellRenderer) renderer).setBackgroundNonSelectionColor(WizardUI.WIZARD_BACKGROUND);
				}
			}
		};
	}
	
	/**
	 * One account can add up to three alarms: parent, wrong type and wrong side, while a missing
	 * account stops at one. With no problems a single OK node with null severity is added, so
	 * hasAlarm is true after every call.
	 */
	public void checkError(String[] accts) throws ServerActionException {
		clearAlarm();
		for (String acct : accts) {
			// allowNull is false as declared, so each null or blank entry raises a CRITICAL alarm.
			if (acct == null || acct.trim().length() == 0) {
				if (!allowNull) {
					addAlarm(this.getTitle() + " " + CompanySettingsUtil.getString("AccountStepPane.didnotnotset"), AlarmSeverity.CRITICAL);
				}
				continue;
			}
			AccountsChartVO acctVO = AccountingServerActionManager.getInstance().getAccountsChartByPk(acct);
			if (acctVO == null) {
				addAlarm(CompanySettingsUtil.getString("AccountStepPane.Accountdoesnotexist", acct), AlarmSeverity.CRITICAL);
			} else {
				boolean isParent = AccountingServerActionManager.getInstance().isAccountNumberHasChild(acct, "0");
				if (isParent) {
					addAlarm(CompanySettingsUtil.getString("AccountStepPane.AccountNumberCannotBeParent", acct), AlarmSeverity.CRITICAL);
				}
				// The type check is a case-insensitive prefix test on the trimmed type: with
				// accType AC, " ac01 " passes and LC01 fails.
				if (accType != null && !acctVO.getAccountType().trim().toUpperCase().startsWith(accType.toUpperCase())) {
					addAlarm(CompanySettingsUtil.getString("AccountStepPane.TheTypeofAccount", new String[] { acct, acctVO.getAccountType(), accType, getTitle() }), AlarmSeverity.CRITICAL);
				}
				if (direction != null && !acctVO.getDebitOrCredit().toUpperCase().startsWith(direction.toUpperCase())) {
					// D maps to debit, and any other direction maps to credit.
					String directionName = direction.toUpperCase().startsWith("D") ? "debit" : "credit";
					addAlarm(this.getTitle() + " " + CompanySettingsUtil.getString("AccountStepPane.mustbeaccount", directionName), AlarmSeverity.CRITICAL);
				}
			}
		}
		if (!hasAlarm()) {
			addAlarm(CompanySettingsUtil.getString("PageCurrencyPane.Oknoerrorfound"), null);
		}
	}
	
	public boolean hasAlarm() {
		return !alarmTree.getDataBox().isEmpty();
	}

	/**
	 * A null severity marks the OK node, which gets no alarm state and the OK icon. Each add
	 * notifies the setup UI, so a check that yields two alarms sends three updates when the clear
	 * is counted.
	 */
	public void addAlarm(String message, AlarmSeverity severity) {
		Node node = new Node();
		node.setName(message);
		if (severity != null) {
			node.getAlarmState().addNewAlarm(severity);
			node.setIcon("/free/images/error_status.png");
		} else {
			node.setIcon(SetupUI.ICON_OK);
		}
		alarmTree.getDataBox().addElement(node);
		getSetupUI().updateAlarm(this);
	}

	public void clearAlarm() {
		alarmTree.getDataBox().clear();
		getSetupUI().updateAlarm(this);
	}

	public TTree getAlarmTree() {
		return alarmTree;
	}


	/**
	 * The larger getValue wins, and the result is null when no node carries an alarm, including
	 * when only the OK node is present.
	 */
	public AlarmSeverity getHighestAlarm() {
		TDataBox box = alarmTree.getDataBox();
		AlarmSeverity highestSeverity = null;
		Iterator<Element> it = box.iterator();
		while (it.hasNext()) {
			Element element = it.next();
			AlarmSeverity severity = element.getAlarmState().getHighestNewAlarmSeverity();
			if (severity != null) {
				if (highestSeverity == null) {
					highestSeverity = severity;
				} else if (severity.getValue() > highestSeverity.getValue()) {
					highestSeverity = severity;
				}
			}
		}
		return highestSeverity;
	}
}
