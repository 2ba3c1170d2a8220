/*
 * A text box that acts on Enter: it runs the typed text through doAction, then selects it all so
 * the next entry replaces it. doAction sends slash-led text to OperateCodeManager, order-looking
 * text to SingleRefDocRenderer.showOrder, and everything else to the part list.
 */
package bb.gui.swing.textfield;

import bb.gui.swing.renderer.SingleRefDocRenderer;

import free.OperateCodeManager;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

/**
 * The quick action box: Enter runs what is typed. An action code after a slash ("/US011") runs
 * that action; an order number (a known prefix followed by digits) opens the order; any other text
 * lists the parts whose numbers start with it.
 */
public class QuickActionTextField extends JTextField {

	public QuickActionTextField() {
		super();
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doAction(getText());
				selectAll();
			}
		});
	}

	/**
	 * Runs the text as the box would on Enter.
	 */
	public void doAction(String text) {
		if (text == null || text.trim().length() == 0) {
			return;
		}
		text = text.trim();
		if (text.startsWith("/")) {
			// The whole text, slash included, is passed on.
			OperateCodeManager.getInstance().doAction(text);
		} else if (text.toUpperCase().matches("[A-Z]+[0-9][0-9A-Z.\\-]*") && SingleRefDocRenderer.isOrderNumber(text)) {
			SingleRefDocRenderer.showOrder(this, text.toUpperCase());
		} else {
			showParts(this, text);
		}
	}

	private static void showParts(Component parent, String partNumber) {
		bb.gui.AbstractMainUI.getInstance().invokeMethod("eng.part.PartActionManager", "showPartListUI",
				new Class[] { String.class }, new Object[] { partNumber });
	}
}
