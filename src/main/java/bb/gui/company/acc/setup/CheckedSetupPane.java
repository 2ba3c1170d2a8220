/*
 * Layout and check cycle for setup pages whose input sits above a tree of check results. initData,
 * called by subclasses at the end of their constructor and again by reset, runs load and then
 * runCheck. The Save button runs commit and, when it returns true, checks again. runCheck clears
 * the tree, lets check add alarms, and adds an OK node when none were added. Each change to the
 * tree is reported to the SetupUI, which can read getHighestAlarm.
 */
package bb.gui.company.acc.setup;

import bb.gui.ClientUtil;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.company.init.WizardUI;
import bb.gui.swing.BB2UIButton;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
import twaver.swing.LabelValueLayout;
import twaver.tree.TTree;

/**
 * A setup page whose input (contentPane, label and value pairs) sits above the results of its
 * check; its Save button commits the input and checks it again. A subclass reads its values in
 * load(), saves them in commit() and fills the results in check(); its constructor ends with
 * initData().
 */
public abstract class CheckedSetupPane extends SetupPane {

	/**
	 * Subclasses add their label and value pairs here.
	 */
	protected JPanel contentPane = new JPanel(new LabelValueLayout(10, 10, true));

	private BB2UIButton btnSave = new BB2UIButton(CompanySettingsUtil.getString("SetupPane.Save"), IconStore.SAVE_ICON);

	/**
	 * Holds one node per check result; getHighestAlarm reads the severities from its data box.
	 */
	private TTree alarmTree = new TTree() {
		public void prepareRenderer(JLabel renderer, Element element) {
			// When colours are shown, unselected rows take the wizard's background colour.
			if (isShowColor()) {
				((DefaultTreeCellRenderer) renderer).setBackgroundNonSelectionColor(WizardUI.WIZARD_BACKGROUND);
			}
		}
	};

	public CheckedSetupPane(SetupUI ui) {
		super(ui);
		setLayout(new BorderLayout());
		alarmTree.setRootVisible(false);
		alarmTree.setBorder(BorderFactory.createEmptyBorder());

		JPanel topPane = new JPanel(new BorderLayout());
		topPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		topPane.add(contentPane, BorderLayout.NORTH);
		JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		buttonPane.setOpaque(false);
		buttonPane.add(btnSave);
		topPane.add(buttonPane, BorderLayout.SOUTH);

		JPanel treePane = new JPanel(new BorderLayout());
		treePane.add(new JLabel(CompanySettingsUtil.getString("SetupPane.CheckResult")), BorderLayout.NORTH);
		treePane.add(new JScrollPane(alarmTree), BorderLayout.CENTER);

		JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		split.setTopComponent(new JScrollPane(topPane));
		split.setBottomComponent(treePane);
		split.setContinuousLayout(true);
		// The input area gets 340 pixels of height above the results.
		split.setDividerLocation(340);
		split.setBorder(null);
		add(split, BorderLayout.CENTER);

		btnSave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				save();
			}
		});
	}

	/**
	 * Reads the page's values from the server into its fields.
	 */
	protected abstract void load() throws ServerActionException;

	/**
	 * Checks the values shown, adding an alarm for each problem (addAlarm).
	 */
	protected abstract void check() throws ServerActionException;

	/**
	 * Loads the values and checks them; subclasses call it at the end of their constructor.
	 */
	protected void initData() {
		try {
			load();
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
		// The check runs even when loading failed, against whatever the fields hold.
		runCheck();
	}

	/**
	 * Checks the page again; when nothing is wrong the result says so.
	 */
	public void runCheck() {
		// Clearing first stops results from one check piling up on top of the last one.
		clearAlarm();
		try {
			check();
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
		if (alarmTree.getDataBox().isEmpty()) {
			// The OK node has no severity, so getHighestAlarm still returns null for a page with
			// no problems.
			addAlarm(CompanySettingsUtil.getString("PageCurrencyPane.Oknoerrorfound"), null);
		}
	}

	private void save() {
		try {
			// A false commit skips the check, so the results shown stay those of the last check.
			if (commit()) {
				runCheck();
			}
		} catch (Exception e) {
			ClientUtil.showException(this, e);
		}
	}

	public void reset() {
		initData();
	}

	public void addAlarm(String message, AlarmSeverity severity) {
		Node node = new Node();
		node.setName(message);
		if (severity != null) {
			node.getAlarmState().addNewAlarm(severity);
			node.setIcon(SetupUI.ICON_ERROR);
		} else {
			node.setIcon(SetupUI.ICON_OK);
		}
		alarmTree.getDataBox().addElement(node);
		// The SetupUI is told after every node, so its view of this page follows each alarm as it
		// is added.
		getSetupUI().updateAlarm(this);
	}

	public void clearAlarm() {
		alarmTree.getDataBox().clear();
		getSetupUI().updateAlarm(this);
	}

	public AlarmSeverity getHighestAlarm() {
		AlarmSeverity highest = null;
		Iterator it = alarmTree.getDataBox().iterator();
		while (it.hasNext()) {
			AlarmSeverity severity = ((Element) it.next()).getAlarmState().getHighestNewAlarmSeverity();
			// Nodes without an alarm, such as the OK node, give null and are skipped. Among the
			// rest, the severity with the larger getValue wins, and an empty tree returns null.
			if (severity != null && (highest == null || severity.getValue() > highest.getValue())) {
				highest = severity;
			}
		}
		return highest;
	}
}
