/*
 * Builds a button bar from a comma-separated description split at the first '|' into a left group
 * and a right group, and stores each known button in a field for the getters. At click time the
 * buttons find the window part they act for by walking up from the pane with
 * ClientUtil.getClientUIForComponent, so the pane must already sit inside that part. Refresh and
 * lookup share reload, which asks the part for a key and a record through DetailUI methods or,
 * failing that, through reflection on one-argument methods of the same names. It then shows the
 * record through an AbstractDetailThread. rightLeftButtonPane, in the centre of the right side, is
 * left for callers to fill.
 */
package bb.gui.swing;

import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.base.NoticeableSetupUI;
import bb.gui.base.NoticeableUI;
import bb.gui.base.UpdateableUI;
import bb.gui.help.HelpTarget;
import bb.gui.help.HelpUtil;
import bb.gui.i18n.BB2Translator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.BorderFactory;

/**
 * The row of buttons at the foot of a window part, made from a description such as
 * "help,print,refresh,edit,lookup|close": the names before the '|' go to the left, those after it
 * to the right; "name@false" makes a hidden button. The names: help, print, refresh, edit, add,
 * lookup (a field to look up another record), notice, copy, close, ok (closes after its listeners),
 * okWithoutClose, cancel and addCancel. Refresh, lookup, edit and add act on the detail part the
 * pane is in; callers add what else the buttons do.
 */
public class ButtonPane extends JPanel {

	private JPanel leftButtonPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
	private JPanel rightPane = new JPanel(new BorderLayout());
	private JPanel rightLeftButtonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
	private JPanel rightButtonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
	/**
	 * One lookup pane per bar, hidden until a "lookup" item places it.
	 */
	private LookUpPane lookUpPane = new LookUpPane();
	/**
	 * Holds only the left-side buttons, in description order, for getLeftPaneButton; the lookup
	 * pane is not among them.
	 */
	private List<JButton> leftButtons = new ArrayList<JButton>();

	private JButton helpButton;
	private JButton printButton;
	private JButton refreshButton;
	private JButton updateButton;
	private JButton addButton;
	private JButton noticeButton;
	private JButton okButton;
	private JButton cancelButton;
	private JButton closeButton;

	public ButtonPane(String description) {
		super(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		add(leftButtonPane, BorderLayout.WEST);
		add(rightPane, BorderLayout.EAST);
		rightPane.add(rightLeftButtonPane, BorderLayout.CENTER);
		rightPane.add(rightButtonPane, BorderLayout.EAST);
		lookUpPane.setVisible(false);
		String left = description == null ? "" : description;
		String right = "";
		// Example: "help,print|close" gives left "help,print" and right "close". Without a '|'
		// everything goes left, and the empty right side splits into one empty name, which addItem
		// skips.
		int bar = left.indexOf('|');
		if (bar >= 0) {
			right = left.substring(bar + 1);
			left = left.substring(0, bar);
		}
		for (String name : left.split(",")) {
			addItem(name, true);
		}
		for (String name : right.split(",")) {
			addItem(name, false);
		}
	}

	private void addItem(String item, boolean left) {
		String name = item.trim();
		boolean visible = true;
		// Example: " refresh @ false " gives the name "refresh" and a hidden button. Any other
		// suffix, such as "@true" or a bare "@", leaves it visible.
		if (name.indexOf('@') >= 0) {
			visible = !"false".equalsIgnoreCase(name.substring(name.indexOf('@') + 1).trim());
			name = name.substring(0, name.indexOf('@')).trim();
		}
		// Empty names, as in "a,,b" or an empty side, add nothing.
		if (name.length() == 0) {
			return;
		}
		JPanel pane = left ? leftButtonPane : rightButtonPane;
		// Lookup is matched before createButton and never becomes a button. Listing it twice moves
		// the one pane instead of adding a second.
		if (name.equalsIgnoreCase("lookup")) {
			lookUpPane.setVisible(visible);
			pane.add(lookUpPane);
			return;
		}
		// Matching is case-insensitive: "okWithoutClose" and "addCancel" arrive here lower-cased.
		JButton button = createButton(name.toLowerCase());
		// Unknown names are skipped without an error.
		if (button == null) {
			return;
		}
		button.setVisible(visible);
		pane.add(button);
		if (left) {
			leftButtons.add(button);
		}
	}

	private JButton createButton(String name) {
		if (name.equals("help")) {
			helpButton = new BB2UIButton(BB2Translator.getString("ButtonPane.Help"));
			helpButton.setMnemonic('H');
			helpButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The help key is looked up at click time, so it follows wherever the pane
					// currently sits.
					HelpUtil.showHelp(ButtonPane.this, getHelpKey());
				}
			});
			return helpButton;
		} else if (name.equals("print")) {
			printButton = new PrintButton();
			return printButton;
		} else if (name.equals("refresh")) {
			refreshButton = new RefreshButton();
			refreshButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Refresh passes a null key, which retrieveVO receives as it is.
					reload(null, false);
				}
			});
			return refreshButton;
		} else if (name.equals("edit")) {
			UpdateButton button = new UpdateButton();
			button.setNeedDefaultAction(true);
			updateButton = button;
			return updateButton;
		} else if (name.equals("add")) {
			addButton = new AddButton();
			addButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The add window comes from the part only when the part is an UpdateableUI; a
					// null getAddUI result does nothing.
					ClientUI ui = ClientUtil.getClientUIForComponent(ButtonPane.this);
					if (ui instanceof UpdateableUI) {
						ClientUI addUI = ((UpdateableUI) ui).getAddUI();
						if (addUI != null) {
							addUI.setVisible();
						}
					}
				}
			});
			return addButton;
		} else if (name.equals("notice")) {
			noticeButton = new BB2UIButton(BB2Translator.getString("ButtonPane.Notice"), IconStore.ADD_NOTICE_ICON);
			noticeButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					showNotice();
				}
			});
			return noticeButton;
		} else if (name.equals("copy")) {
			// Copy is not stored in a field, so no getter returns it.
			return new CopyButton();
		} else if (name.equals("close")) {
			closeButton = new CloseButton();
			return closeButton;
		} else if (name.equals("ok")) {
			okButton = new OKButton() {
				public void onClick() {
					closeWindow();
				}
			};
			return okButton;
		} else if (name.equals("okwithoutclose")) {
			// okWithoutClose shares the okButton field, so getOkButton returns whichever of the
			// two was made last.
			okButton = new OKWithoutCloseButton();
			return okButton;
		} else if (name.equals("cancel") || name.equals("addcancel")) {
			// Both cancel and addcancel make the same kind of CancelButton, stored in the one
			// field.
			cancelButton = new CancelButton();
			return cancelButton;
		}
		return null;
	}

	/**
	 * The help page of the pane: the key of the HelpTarget it is in, else its window part's
	 * help key (by default the name of the part's class).
	 */
	private String getHelpKey() {
		// The nearest enclosing HelpTarget wins, even when its key is null.
		for (Component c = this; c != null; c = c.getParent()) {
			if (c instanceof HelpTarget) {
				return ((HelpTarget) c).getHelpKey();
			}
		}
		ClientUI ui = ClientUtil.getClientUIForComponent(this);
		// Null when the pane is not inside any window part.
		return ui == null ? null : ui.getHelpKey();
	}

	/**
	 * Reads the record of the detail part the pane is in again, or the record the lookup text
	 * names, and shows it (the part's retrieveVO, getLookUpPK and setVO).
	 */
	private void reload(final String lookupText, boolean lookup) {
		// Without an enclosing part there is nothing to reload.
		final ClientUI ui = ClientUtil.getClientUIForComponent(this);
		if (ui == null) {
			return;
		}
		final Object key;
		if (lookup) {
			// Blank lookup text does nothing and shows no message.
			if (lookupText == null || lookupText.trim().length() == 0) {
				return;
			}
			try {
				// Parts that are not a DetailUI are asked by reflection. A part without a
				// one-argument getLookUpPK yields null, which leads to the no-data message.
				key = ui instanceof DetailUI ? ((DetailUI) ui).getLookUpPK(lookupText.trim())
						: invoke(ui, "getLookUpPK", lookupText.trim());
			} catch (Exception e) {
				// An error from the lookup is shown and ends the reload.
				ClientUtil.showException(this, e);
				return;
			}
			if (key == null) {
				CommonUI.showNoData(this);
				return;
			}
		} else {
			key = null;
		}
		// This check runs before the thread is created, so a part with no way to read records
		// starts no background work.
		if (!(ui instanceof DetailUI) && findMethod(ui, "retrieveVO") == null) {
			return;
		}
		// queryFromServer reads the record and actionPerformed shows it; which thread each one
		// runs on is decided by AbstractDetailThread.
		new AbstractDetailThread(this) {
			public Object queryFromServer() throws ServerActionException {
				if (ui instanceof DetailUI) {
					return ((DetailUI) ui).retrieveVO(key);
				}
				try {
					// Other reflection failures are wrapped, so queryFromServer only ever throws
					// ServerActionException.
					return invoke(ui, "retrieveVO", key);
				} catch (ServerActionException e) {
					throw e;
				} catch (Exception e) {
					throw new ServerActionException(e);
				}
			}

			public void actionPerformed(Object vo) throws Exception {
				if (vo == null) {
					CommonUI.showNoData(ButtonPane.this);
					return;
				}
				// DetailThread.setVO puts the record into the part.
				DetailThread.setVO(ui, vo);
			}
		}.execute();
	}

	private static Method findMethod(Object target, String name) {
		// Searches public methods only, inherited ones included. The first one-argument method
		// with the name is used whatever its parameter type, so among overloads the choice follows
		// getMethods order, which is unspecified.
		for (Method m : target.getClass().getMethods()) {
			if (m.getName().equals(name) && m.getParameterTypes().length == 1) {
				return m;
			}
		}
		return null;
	}

	private static Object invoke(Object target, String name, Object arg) throws Exception {
		Method m = findMethod(target, name);
		// A missing method gives null rather than an error.
		if (m == null) {
			return null;
		}
		try {
			return m.invoke(target, arg);
		} catch (java.lang.reflect.InvocationTargetException e) {
			// Rethrows the exception the invoked method threw, so callers see it rather than the
			// reflection wrapper. An Error or other non-Exception cause leaves the wrapper in
			// place.
			if (e.getCause() instanceof Exception) {
				throw (Exception) e.getCause();
			}
			throw e;
		}
	}

	/**
	 * Opens the notice and e-mail window for the record of the part the pane is in.
	 */
	private void showNotice() {
		ClientUI ui = ClientUtil.getClientUIForComponent(this);
		// Only a NoticeableUI part has notices; for any other part the button does nothing.
		if (!(ui instanceof NoticeableUI)) {
			return;
		}
		ClientUI noticeUI = new NoticeAndEmailSendUI((NoticeableUI) ui);
		// The part may set up the notice window before it is shown.
		if (ui instanceof NoticeableSetupUI) {
			((NoticeableSetupUI) ui).setupUI(noticeUI);
		}
		noticeUI.setVisible();
	}

	public JPanel getLeftButtonPane() {
		return leftButtonPane;
	}

	public JPanel getRightPane() {
		return rightPane;
	}

	public JPanel getRightLeftButtonPane() {
		return rightLeftButtonPane;
	}

	public JPanel getRightButtonPane() {
		return rightButtonPane;
	}

	/**
	 * The button at this position among the buttons made for the left side.
	 */
	public JButton getLeftPaneButton(int index) {
		// The index counts left buttons only; an index out of range throws
		// IndexOutOfBoundsException.
		return leftButtons.get(index);
	}

	public LookUpPane getLookUpPane() {
		return lookUpPane;
	}

	/**
	 * These getters return null when the description had no such button.
	 */
	public JButton getHelpButton() {
		return helpButton;
	}

	public JButton getPrintButton() {
		return printButton;
	}

	public JButton getRefreshButton() {
		return refreshButton;
	}

	public JButton getUpdateButton() {
		return updateButton;
	}

	public JButton getAddButton() {
		return addButton;
	}

	public JButton getOkButton() {
		return okButton;
	}

	public JButton getCancelButton() {
		return cancelButton;
	}

	public JButton getCloseButton() {
		return closeButton;
	}

	/**
	 * Gives the pane and its parts the background of a highlighted (update) window.
	 */
	public void setHighlightColor(Color color) {
		// Each inner panel gets the colour as well, since any opaque panel would otherwise paint
		// its own background over the bar's.
		setBackground(color);
		leftButtonPane.setBackground(color);
		rightPane.setBackground(color);
		rightLeftButtonPane.setBackground(color);
		rightButtonPane.setBackground(color);
		lookUpPane.setBackground(color);
	}

	/**
	 * A field and a button that look up another record of the same kind; Enter in the field does
	 * the same.
	 */
	public class LookUpPane extends JPanel {

		private JTextField textField = new JTextField(10);
		private JButton btnLookup = new BB2UIButton(BB2Translator.getString("ButtonPane.LookUp"), IconStore.SEARCH_ICON);

		/**
		 * Shares reload with the refresh button, passing the typed text as a lookup.
		 */
		LookUpPane() {
			super(new BorderLayout(3, 0));
			// Not opaque, so the bar's background shows through around the field.
			setOpaque(false);
			add(textField, BorderLayout.CENTER);
			add(btnLookup, BorderLayout.EAST);
			// One listener serves both Enter in the field and the button, so both read the field's
			// current text.
			ActionListener lookup = new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					reload(textField.getText(), true);
				}
			};
			textField.addActionListener(lookup);
			btnLookup.addActionListener(lookup);
		}

		public JTextField getTextField() {
			return textField;
		}

		public void setLookupText(String text) {
			textField.setText(text);
		}

		public void setLookupButtonLabel(String label) {
			btnLookup.setText(label);
		}
	}
}
