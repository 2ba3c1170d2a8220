/*
 * A BB2UIButton with a small down-arrow icon after its text that, when clicked, shows its own
 * JPopupMenu below itself.
 */
package bb.gui.swing;

import bb.gui.IconStore;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

/**
 * A button that opens a popup menu below itself; its users fill getPopupMenu() with items.
 */
public class JPopupButton extends BB2UIButton {

	private JPopupMenu popupMenu = new JPopupMenu();

	public JPopupButton() {
		this("");
	}

	public JPopupButton(String text) {
		super();
		setText(text);
		setIcon(IconStore.DOWN_SMALL_ICON);
		// Placing the text on the left puts the arrow icon after the label.
		setHorizontalTextPosition(SwingConstants.LEFT);
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// An empty menu is never shown, so the button does nothing until items are added.
				if (popupMenu.getComponentCount() > 0) {
					popupMenu.show(JPopupButton.this, 0, getHeight());
				}
			}
		});
	}

	public JPopupMenu getPopupMenu() {
		return popupMenu;
	}
}
