/*
 * Stacks a label over an input in a padded border layout, and each of the two slots can be
 * replaced on its own. The setters remove the old child before adding the new one, so at most one
 * label and one input are held, and passing null just empties the slot.
 */
package bb.gui.swing.homepage;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * One input of a search strip: its label above and its input component below, so several of
 * them can stand side by side in a flowing row.
 */
public class ColumnPane extends JPanel {

	private JLabel label = null;

	private JComponent component = null;

	public ColumnPane() {
		super(new BorderLayout(0, 2));
		setBorder(BorderFactory.createEmptyBorder(2, 3, 2, 3));
	}

	/**
	 * Puts the label above the input, in place of any label set before.
	 */
	public void setLabel(JLabel label) {
		// BorderLayout shows one child per region, but an old child that is not removed stays in
		// the panel's child list.
		if (this.label != null) {
			remove(this.label);
		}
		this.label = label;
		if (label != null) {
			add(label, BorderLayout.NORTH);
		}
		// Lays the panel out again so the new child's size is taken into account.
		revalidate();
	}

	/**
	 * Puts the input under the label, in place of any input set before.
	 */
	public void setComponent(JComponent component) {
		if (this.component != null) {
			remove(this.component);
		}
		this.component = component;
		if (component != null) {
			add(component, BorderLayout.CENTER);
		}
		revalidate();
	}
}
