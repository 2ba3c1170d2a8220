/*
 * Rebuilds the base search pane around one input, in one of two layouts chosen by whether a label
 * is given. With a label, the label, input, help button and search button go into the base pane's
 * label-value layout in that order. Without one, the input takes the centre and the two buttons
 * sit in a left-aligned row below it.
 */
package bb.gui.swing.homepage;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A home page search pane with one input (a field, or a whole pane of inputs) and its search
 * button. With a label the children are, in order, the label, the input, the help button and the
 * search button.
 */
public class HomePageSingleRowSearchPane extends HomePageBaseSearchPane {

	private JComponent component = null;

	/**
	 * The input without a label: it fills the pane, the buttons sit under it.
	 */
	public HomePageSingleRowSearchPane(JComponent component, String buttonText) {
		this(null, component, buttonText);
	}

	public HomePageSingleRowSearchPane(String labelText, JComponent component, String buttonText) {
		super(buttonText);
		this.component = component;
		// The base pane holds only its two buttons; they are laid out again with the input.
		removeAll();
		if (labelText != null) {
			setLayout(createLabelValueLayout());
			add(new JLabel(labelText));
			add(component);
			add(helpButton);
			add(getSearchButton());
		} else {
			// Only a null label chooses this layout; an empty string still takes the labelled
			// branch and shows a blank label.
			setLayout(new BorderLayout(0, 3));
			add(component, BorderLayout.CENTER);
			// The button row is transparent so the pane's background shows through it.
			JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
			buttonPane.setOpaque(false);
			buttonPane.add(helpButton);
			buttonPane.add(getSearchButton());
			add(buttonPane, BorderLayout.SOUTH);
		}
	}

	/**
	 * The input given to the constructor.
	 */
	public JComponent getComponent() {
		return component;
	}
}
