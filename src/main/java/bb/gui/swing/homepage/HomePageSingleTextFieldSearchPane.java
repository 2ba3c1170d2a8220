/*
 * Replaces the base pane's children with a 10-column text field and, to its right, the search
 * button followed by the help button. getSearchResultUI() normalises the typed text and passes it
 * to the subclass's getSearchResultUI(String), so subclasses only ever see trimmed text.
 */
package bb.gui.swing.homepage;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A home page search pane of one text field and its search button: the button gives the field's
 * text, trimmed (and upper-cased when asked), to getSearchResultUI(String).
 */
public abstract class HomePageSingleTextFieldSearchPane extends HomePageBaseSearchPane {

	private JTextField textField = new JTextField(10);

	private boolean upperCase = false;

	/**
	 * @param upperCase true to search with the text in upper case (order and address numbers)
	 */
	public HomePageSingleTextFieldSearchPane(String buttonText, boolean upperCase) {
		super(buttonText);
		this.upperCase = upperCase;
		// Drops the base pane's children; the search and help buttons are added again into a
		// sub-panel east of the field.
		removeAll();
		setLayout(new BorderLayout(5, 0));
		add(textField, BorderLayout.CENTER);
		JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
		buttonPane.setOpaque(false);
		buttonPane.add(getSearchButton());
		buttonPane.add(helpButton);
		add(buttonPane, BorderLayout.EAST);
	}

	public JTextField getTextField() {
		return textField;
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		String input = textField.getText().trim();
		// Upper-casing follows trimming, so "  ab12 " becomes "AB12". An empty field still calls
		// the subclass, with an empty string.
		if (upperCase) {
			input = input.toUpperCase();
		}
		return getSearchResultUI(input);
	}

	/**
	 * The window part for the text typed, or null to show nothing.
	 */
	protected abstract ClientUI getSearchResultUI(String input) throws ServerActionException;
}
