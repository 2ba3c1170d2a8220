/*
 * Pairs a read-only text field with a main button and optional drill-down and add buttons, all in
 * a strip on the east side. The text passed to setText decides whether the main and drill-down
 * buttons are enabled, and a make-new pane may switch the main button back on for empty text.
 * Clicks go to the overridable pick, browser and add hooks. addActionListener(browserAction,
 * addAction) chooses between its two listeners at click time. Which extra buttons appear is
 * decided the first time the pane is added to a displayable parent.
 */
package bb.gui.swing;

import bb.gui.IconStore;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A read-only field with a button beside it that opens more about the value (its detail, a
 * picker); the button is disabled while the field is empty, as it is at first. A pane made to
 * "make new" lets the button add the missing record instead while the field is empty. Subclasses
 * may also show a drill-down and an add button (needBrowser, needAdd) and say what the buttons do
 * (pick, browser, add).
 */
public class BrowserPane extends JPanel {

	protected JTextField txtTextField = new DisplayTextField();
	protected BrowserButton btnButton;
	protected BrowserButton btnBrowser = new BrowserButton(IconStore.EXPANED_ICON);
	protected BrowserButton btnAdd = new BrowserButton(IconStore.ADD_ICON);

	private JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
	/**
	 * Set only by the boolean constructor. It is read both when text is set and when the main
	 * button is clicked.
	 */
	private boolean makeNew;
	/**
	 * addNotify runs again each time the pane is re-added to a parent, so this flag makes the
	 * extra buttons get added only once.
	 */
	private boolean extraButtonsAdded;
	/**
	 * The listener pair from the two-argument addActionListener. Each call replaces it, and each
	 * click reads it.
	 */
	private ActionListener browserAction;
	private ActionListener addAction;

	public BrowserPane() {
		this(IconStore.BROWSE_ICON);
	}

	public BrowserPane(Icon icon) {
		super(new BorderLayout());
		btnButton = new BrowserButton(icon);
		add(txtTextField, BorderLayout.CENTER);
		buttonPane.setOpaque(false);
		buttonPane.add(btnButton);
		add(buttonPane, BorderLayout.EAST);
		btnButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pick(txtTextField);
			}
		});
		// Stays disabled until setText receives non-blank text.
		btnButton.setEnabled(false);
		btnBrowser.setEnabled(false);
		btnBrowser.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				browser(txtTextField);
			}
		});
		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				add();
			}
		});
	}

	/**
	 * @param makeNew true when the button may create the record while the field is empty
	 */
	public BrowserPane(boolean makeNew) {
		this();
		this.makeNew = makeNew;
	}

	/**
	 * The drill-down and add buttons are added once the pane is shown, when the subclass has set
	 * up what needBrowser and needAdd read.
	 */
	public void addNotify() {
		super.addNotify();
		if (!extraButtonsAdded) {
			extraButtonsAdded = true;
			if (needBrowser()) {
				buttonPane.add(btnBrowser);
			}
			if (needAdd()) {
				buttonPane.add(btnAdd);
			}
			// Needed so the layout makes room for buttons added after the pane was first laid out.
			revalidate();
		}
	}

	public boolean isMakeNew() {
		return makeNew;
	}

	/**
	 * What the main button does besides its listeners; nothing here.
	 */
	protected void pick(JTextField txtField) {
	}

	/**
	 * What the drill-down button does; nothing here.
	 */
	protected void browser(JTextField txtField) {
	}

	/**
	 * What the add button does; nothing here.
	 */
	protected void add() {
	}

	protected boolean needAdd() {
		return false;
	}

	protected boolean needBrowser() {
		return false;
	}

	public void setText(String text) {
		txtTextField.setText(text == null ? "" : text);
		// The caret goes to 0 so a long text shows its beginning.
		txtTextField.setCaretPosition(0);
		// Text made only of whitespace counts as empty, just like null.
		boolean has = text != null && text.trim().length() > 0;
		btnButton.setEnabled(has);
		btnBrowser.setEnabled(has);
	}

	/**
	 * Shows the text; while it is empty a make-new pane keeps its button on, with the tooltip
	 * saying what it adds.
	 */
	public void setText(String text, String addTooltipText) {
		setText(text);
		// The tooltip changes only in the empty make-new case; when text is present the button
		// keeps whatever tooltip it had.
		if ((text == null || text.trim().length() == 0) && makeNew) {
			btnButton.setEnabled(true);
			btnButton.setToolTipText(addTooltipText);
		}
	}

	/**
	 * Shows the value; a make-new pane keeps its button on while it is empty, to add the record.
	 */
	public void setValue(String value) {
		// Passes the button's current tooltip, so an empty make-new value keeps the button on
		// without changing its tooltip.
		setText(value, btnButton.getToolTipText());
	}

	public String getText() {
		return txtTextField.getText();
	}

	public JTextField getTextField() {
		return txtTextField;
	}

	public BrowserButton getButton() {
		return btnButton;
	}

	public void setButtonEnable(boolean enable) {
		btnButton.setEnabled(enable);
	}

	public void setTextFieldForeground(Color color) {
		txtTextField.setForeground(color);
	}

	public void setBackground(Color color) {
		super.setBackground(color);
		// setBackground can run during the JPanel constructor, before this class's fields are set,
		// when txtTextField is still null.
		if (txtTextField != null) {
			txtTextField.setBackground(color);
		}
	}

	public void addActionListener(ActionListener listener) {
		btnButton.addActionListener(listener);
	}

	/**
	 * The button browses the record, or, for a make-new pane whose field is empty when it is
	 * clicked, adds it; the pair given last counts (a detail window sets it on each refresh).
	 */
	public void addActionListener(ActionListener browserAction, ActionListener addAction) {
		// The choosing listener is added only while no pair is stored. Later calls just swap the
		// pair it reads, so a caller that sets it on every refresh does not stack listeners.
		if (this.browserAction == null && this.addAction == null) {
			btnButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					(makeNew && getText().trim().length() == 0 ? BrowserPane.this.addAction : BrowserPane.this.browserAction)
							.actionPerformed(e);
				}
			});
		}
		this.browserAction = browserAction;
		this.addAction = addAction;
	}

	public void removeActionListener(ActionListener listener) {
		btnButton.removeActionListener(listener);
	}

	public void requestFocus() {
		txtTextField.requestFocus();
	}
}
