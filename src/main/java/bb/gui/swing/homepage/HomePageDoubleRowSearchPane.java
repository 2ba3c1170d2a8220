/*
 * Fixes the general multi-row search pane at two rows, passing the labels and inputs in order so
 * that index 0 is the first input and index 1 the second.
 */
package bb.gui.swing.homepage;

import javax.swing.JComponent;

/**
 * A home page search pane with two labelled inputs, one under the other (a part number and its
 * type, an order and its item).
 */
public class HomePageDoubleRowSearchPane extends HomePageMultiRowSearchPane {

	public HomePageDoubleRowSearchPane(String labelOne, String labelTwo, JComponent componentOne,
			JComponent componentTwo, String buttonText) {
		super(new String[] { labelOne, labelTwo }, new JComponent[] { componentOne, componentTwo }, buttonText);
	}

	public JComponent getComponentOne() {
		return getInputComponent(0);
	}

	public JComponent getComponentTwo() {
		return getInputComponent(1);
	}
}
