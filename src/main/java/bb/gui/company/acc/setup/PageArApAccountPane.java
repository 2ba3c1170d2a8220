/*
 * Builds the receivable or payable setup page: an account table in a split with a tree of check
 * results, plus the checks applied to accounts. isAR picks the expected type prefix and side (AC
 * and D, or LC and C) and the title key. The table calls checkError after each load and each
 * account edit. checkError rebuilds the alarm tree, and getHighestAlarm reduces it to one severity
 * for the setup UI.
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

public class PageArApAccountPane extends SetupPane {
	private ArApAccountTable table = null;
	private TTree alarmTree;
	protected JPanel centerPane = new JPanel();
	private String accType = null;
	private String direction = null;
	private String title = "";
	private boolean allowNull = false;
	private boolean isAR = true;

	public PageArApAccountPane(SetupUI ui, boolean isAR) {
		super(ui);
		this.setLayout(new BorderLayout());
		// initTree must run before table.initData, because that load calls checkError, which
		// writes into alarmTree.
		initTree();
		centerPane.setLayout(new LabelValueLayout(10, 10, true));
		alarmTree.setRootVisible(false);
		alarmTree.setBorder(BorderFactory.createEmptyBorder());
		this.isAR = isAR;
		// accType and direction are set before the table is built and loaded, because its first
		// check reads them.
		if (isAR) {
			this.accType = "AC";
			this.direction = "D";
			this.title = "PageArAccountPane.AccountsReceivable";
			table = new ArApAccountTable(true, this);
		} else {
			this.accType = "LC";
			this.direction = "C";
			this.title = "PageApAccountPane.AccountsPayable";
			table = new ArApAccountTable(false, this);
		}
		// Adding split to CENTER later replaces scroll there, and setTopComponent moves scroll
		// into the split.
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

	/**
	 * Nothing is saved here, because the table sends each account change to the server as it is
	 * edited.
	 */
	public boolean commit() throws Exception {
		return true;
	}

	/**
	 * Uses the same key as the title for each side.
	 */
	public String getDescription() {
		String desc = "PageApAccountPane.AccountsPayable";
		if (isAR) {
			desc = "PageArAccountPane.AccountsReceivable";
		}
		return CompanySettingsUtil.getString(desc);
	}

	public String getTitle() {
		return CompanySettingsUtil.getString(title);
	}

	/**
	 * Clearing first means each call shows only the result for the given array, so an edit that
	 * passes one account replaces the full-table result until initData checks all rows again.
	 */
	public void checkError(String[] accts) throws ServerActionException {
		clearAlarm();
		for (String acct : accts) {
			// Null or blank entries raise CRITICAL alarms because allowNull is false as declared,
			// and the null slots that setData leaves for skipped rows count too.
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
				// A case-insensitive prefix test on the trimmed type: with accType LC, a type
				// "lc02 " passes. The side test below does not trim.
				if (accType != null && !acctVO.getAccountType().trim().toUpperCase().startsWith(accType.toUpperCase())) {
					addAlarm(CompanySettingsUtil.getString("AccountStepPane.TheTypeofAccount", new String[] { acct, acctVO.getAccountType(), accType, getTitle() }), AlarmSeverity.CRITICAL);
				}
				if (direction != null && !acctVO.getDebitOrCredit().toUpperCase().startsWith(direction.toUpperCase())) {
					String directionName = direction.toUpperCase().startsWith("D") ? "debit" : "credit";
					addAlarm(this.getTitle() + " " + CompanySettingsUtil.getString("AccountStepPane.mustbeaccount", directionName), AlarmSeverity.CRITICAL);
				}
			}
		}
		// This is also reached with an empty array, so an empty check still yields one OK node and
		// hasAlarm returns true.
		if (!hasAlarm()) {
			addAlarm(CompanySettingsUtil.getString("PageCurrencyPane.Oknoerrorfound"), null);
		}
	}
	
	public boolean hasAlarm() {
		return !alarmTree.getDataBox().isEmpty();
	}

	/**
	 * A null severity means an OK node with no alarm state, and every add also notifies the setup
	 * UI.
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
	 * Returns the severity with the largest getValue, or null when the tree holds only the OK node
	 * or no node at all.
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

	private void initTree() {
		alarmTree = new TTree() {
			public void prepareRenderer(JLabel renderer, Element element) {
				if (PageArApAccountPane.this.isShowColor()) {
					((DefaultTreeCellRenderer) renderer).setBackgroundNonSelectionColor(WizardUI.WIZARD_BACKGROUND);
				}
			}
		};
	}

	@Override
	public boolean isShowColor() {
		return super.isShowColor();
	}
}
