/*
 * A Swing panel that pairs an account-number text field and a pick button, plus an optional
 * read-only description field, and writes the result of a PickerUI dialog into the text field.
 * Every document change in the field refreshes the tooltip and description. Both come from a
 * static chart of accounts that all instances share. The chart is fetched from the server whenever
 * the cached list is empty and kept until clearCache empties it. Subclasses can override
 * pickAccountFinished to react after a pick writes a value.
 */
package bb.gui.swing;

import bb.common.AccountsChartVO;
import bb.common.MultiLanguageAccountsChartVO;
import bb.gui.CacheManager;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.picker.AccountTarget;
import bb.gui.swing.picker.PickerTarget;
import bb.gui.swing.picker.PickerUI;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class AccountPickPane extends JPanel implements HomePageBrowsePane {

	private JTextField textAccount = new JTextField(20);

	private DisplayTextField textDescription = new DisplayTextField();

	private BrowserButton btnPickAccount = new BrowserButton(IconStore.PICK_PN_ICON);

	/**
	 * Holds the pick result. In multi mode it is built up by prepending each number, and it is
	 * reset to "" once written to the field.
	 */
	private String accNum = "";

	private String accountType;

	private boolean enableAccountType;

	private String prefix = "";

	/**
	 * When true, pickAccount opens the picker with multiple selection and joins the chosen numbers
	 * with commas.
	 */
	private boolean isMuitl = false;

	private String categoryReportType;

	static {
		// Hands CacheManager this class and the name of its static clearCache method, which
		// empties both shared account caches.
		CacheManager.registerCache(AccountPickPane.class, "clearCache");
	}

	public AccountPickPane() {
		init(true, null, true);
	}

	public AccountPickPane(String accountType) {
		this(accountType, null);
	}

	public AccountPickPane(boolean btnPickToolVisible, boolean isMuitl) {
		this.isMuitl = isMuitl;
		init(btnPickToolVisible, null, true);
	}

	public AccountPickPane(String accountType, String categoryReportType) {
		this.categoryReportType = categoryReportType;
		init(true, accountType, true);
	}

	public AccountPickPane(String accountType, boolean enableAccountType) {
		init(true, accountType, enableAccountType);
	}

	public AccountPickPane(boolean btnPickToolVisible, String accountType) {
		init(btnPickToolVisible, accountType, true);
	}

	/**
	 * The prefix is stored after init. This is harmless because it is only read when pickAccount
	 * builds the AccountTarget.
	 */
	public AccountPickPane(boolean btnPickToolVisible, String accountType, String prefix) {
		init(btnPickToolVisible, accountType, true);
		this.prefix = prefix;
	}

	/**
	 * A hidden pick button also makes the field read-only and the panel transparent, so a value
	 * can then only arrive through setValue or setText.
	 */
	private void init(boolean btnPickToolVisible, String accountType, boolean enableAccountType) {
		this.enableAccountType = enableAccountType;
		// The accountType field keeps its previous value unless ClientUtil.isNullObject rejects
		// the argument.
		if (!ClientUtil.isNullObject(accountType)) {
			this.accountType = accountType;
		}
		setLayout(new BorderLayout());
		setbtnPickToolVisible(btnPickToolVisible);
		if (!btnPickToolVisible) {
			textAccount.setEditable(false);
			setOpaque(false);
		}
		add(textAccount, BorderLayout.CENTER);
		add(btnPickAccount, BorderLayout.EAST);
		// Typing, setText and picks all pass through this listener, so the tooltip and description
		// always follow the field's text.
		textAccount.getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void changedUpdate(DocumentEvent e) {
				updateText();
			}

			@Override
			public void insertUpdate(DocumentEvent e) {
				updateText();
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				updateText();
			}
		});
		btnPickAccount.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				pickAccount();
			}
		});
	}

	/**
	 * The components are removed and re-added because BorderLayout slots change. With a
	 * description, the account field moves to WEST and the description takes CENTER.
	 */
	public void setShowDescription(boolean showDescription) {
		removeAll();
		if (showDescription) {
			add(textAccount, BorderLayout.WEST);
			add(textDescription, BorderLayout.CENTER);
			add(btnPickAccount, BorderLayout.EAST);
		} else {
			add(textAccount, BorderLayout.CENTER);
			add(btnPickAccount, BorderLayout.EAST);
		}
		ClientUtil.setupWindow(this);
		revalidate();
		repaint();
	}

	private void updateText() {
		setToolTipText(textAccount.getText());
		this.textDescription.setText(AccountPickPane.getDescriptionForAccount(textAccount.getText()));
	}

	private void pickAccount() {
		// For example, a multi pick of [A, B] with accNum "" yields "A," then "B,A,", and trimming
		// the trailing comma gives "B,A", the reverse of the list order.
		if (isMuitl) {
			PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(this),
					new PickerTarget[] { new AccountTarget("", accountType, enableAccountType, prefix, categoryReportType) }, true);
			addFocusListener(ui);
			ui.setVisible(true);
			ArrayList list = (ArrayList) ui.getSelectedObject();
			if (list != null && !list.isEmpty()) {
				Iterator iter = list.iterator();
				while (iter.hasNext()) {
					accNum = iter.next() + "," + accNum;
				}
				if (!accNum.equalsIgnoreCase(""))
					accNum = accNum.substring(0, accNum.length() - 1);
			}
		} else {
			PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(this),
					new AccountTarget(textAccount.getText(), accountType, enableAccountType, prefix, categoryReportType));
			addFocusListener(ui);
			ui.setVisible(true);
			// The cast assumes the single-select picker returns a String. A null result is
			// filtered out by the check below.
			accNum = (String) ui.getSelectedObject();
		}
		if (accNum != null && !accNum.equals("")) {
			textAccount.setText(accNum);
			setToolTipText(accNum);
			this.textDescription.setText(AccountPickPane.getDescriptionForAccount(accNum));
			// Clearing accNum keeps the next multi pick from prepending onto this result.
			accNum = "";
			pickAccountFinished();
		}
	}

	/**
	 * Each time the picker window gains focus, focus moves into the account-number field of its
	 * first target.
	 */
	private void addFocusListener(final PickerUI ui) {
		WindowFocusListener windowFocusListener = new WindowFocusListener() {

			@Override
			public void windowLostFocus(WindowEvent event) {

			}

			@Override
			public void windowGainedFocus(WindowEvent event) {
				if ((ui.targets[0]) != null && ui.targets[0] instanceof AccountTarget) {

					((AccountTarget) ui.targets[0]).getTxtAccountNumber().requestFocus();
				}
			}
		};
		ui.addWindowFocusListener(windowFocusListener);

	}

	@Override
	public Object getValue() {
		return textAccount.getText();
	}

	@Override
	public void setValue(Object value) {
		textAccount.setText((String) value);
		setToolTipText((String) value);
	}

	public void setText(String text) {
		textAccount.setText(text);
		setToolTipText(text);
	}

	public String getText() {
		return textAccount.getText();
	}

	/**
	 * Returns null rather than an empty array when the field is empty. A text of "A,B" gives {"A",
	 * "B"}.
	 */
	public String[] getTexts() {
		String accts = textAccount.getText();
		String[] aryStr = null;
		if (accts != null && !"".equals(accts)) {
			aryStr = accts.split(",");
		}
		return aryStr;

	}

	public JTextField getTextField() {
		return textAccount;
	}

	public void setTextFieldVisible(boolean setTextFieldVisible) {
		textAccount.setVisible(setTextFieldVisible);
	}

	public void setbtnPickToolVisible(boolean setbtnPickToolVisible) {
		btnPickAccount.setVisible(setbtnPickToolVisible);
	}

	public BrowserButton getbtnPickTool() {
		return btnPickAccount;
	}

	@Override
	public void requestFocus() {
		textAccount.requestFocus();
	}

	/**
	 * The tooltip is placed on the text field, not the panel. It is cleared first and only
	 * refilled for a single account, so comma-separated multi picks show no tooltip.
	 */
	@Override
	public void setToolTipText(String s) {
		textAccount.setToolTipText("");
		if (s != null && !s.equals("") && s.split(",").length <= 1) {
			String strDescription = AccountingUtil.getString("AccountPickPane.AccountType", new String[] { s, getTypeForAccount(s),
					getDescriptionForAccount(s) });
			textAccount.setToolTipText(strDescription);
		}
	}

	/**
	 * Indexes the cached chart by account number. A duplicate number keeps the last item loaded.
	 */
	private static Map<String, AccountsChartVO> ALL_ACCOUNT_NUMBER_MAP = new LinkedHashMap<String, AccountsChartVO>();

	private static Collection<AccountsChartVO> ALL_ACCOUNT_NUMBER = new ArrayList<AccountsChartVO>();

	public static AccountsChartVO getAccount(String accountNumber) {
		// Loads the chart before the null check, so even a null lookup can trigger a server call.
		getAllChartofAccounts();
		if (accountNumber == null)
			return null;

		return ALL_ACCOUNT_NUMBER_MAP.get(accountNumber);
	}

	/**
	 * Prefers the description whose language matches the client language and otherwise falls back
	 * to the default description. An empty multi-language set returns "" instead of that default.
	 */
	public static String getDescriptionForAccount(String accountNumber) {
		if (accountNumber == null)
			return "";
		AccountsChartVO result = AccountPickPane.getAccount(accountNumber);
		if (result == null)
			return "";
		String language = ClientContext.getLanguageCode();
		HashSet set = (HashSet) result.getMultiLanuageDescription();
		if (set.isEmpty())
			return "";
		Iterator it = set.iterator();
		MultiLanguageAccountsChartVO vo = null;
		while (it.hasNext()) {
			vo = (MultiLanguageAccountsChartVO) it.next();
			if (vo.getPk().getLanguage().equals(language)) {
				return vo.getDescription();
			}
		}
		return result.getDescription();
	}

	public static String getTypeForAccount(String accountNumber) {
		if (accountNumber == null)
			return "";
		AccountsChartVO result = AccountPickPane.getAccount(accountNumber);
		if (result == null)
			return "";

		return result.getAccountType();
	}

	/**
	 * A null server result becomes an empty list, and a ServerActionException leaves the list as
	 * it was. In both cases the list stays empty, so the next call asks the server again.
	 */
	public static Collection<AccountsChartVO> getAllChartofAccounts() {
		if (ALL_ACCOUNT_NUMBER == null || ALL_ACCOUNT_NUMBER.isEmpty()) {
			try {
				ALL_ACCOUNT_NUMBER = AccountingServerActionManager.getInstance().findAllAccountsCharts(true, 0, Integer.MAX_VALUE);
				if (ALL_ACCOUNT_NUMBER != null) {
					for (AccountsChartVO item : ALL_ACCOUNT_NUMBER) {
						ALL_ACCOUNT_NUMBER_MAP.put(item.getAccountNumber(), item);
					}
				} else {
					ALL_ACCOUNT_NUMBER = new ArrayList<AccountsChartVO>();
				}
			} catch (ServerActionException e) {
				ClientUtil.showException(e);
			}
		}
		return ALL_ACCOUNT_NUMBER;
	}

	/**
	 * Both collections are emptied in place, so the next lookup reloads the chart from the server.
	 */
	public static void clearCache() {
		ALL_ACCOUNT_NUMBER.clear();
		ALL_ACCOUNT_NUMBER_MAP.clear();
	}

	public JTextField getDescriptionTextField() {
		return textDescription;
	}

	/**
	 * Called only after a pick has written a non-empty value into the field.
	 */
	protected void pickAccountFinished() {
	};
}
