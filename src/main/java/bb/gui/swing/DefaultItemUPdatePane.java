/*
 * A ClientUI for editing one item. It keeps the component it was opened from and, on dispose,
 * selects that component's ClientUI tab in the main window again. canCloseWithOK asks for
 * confirmation only when the field from getCostTextField holds zero or no number. This class
 * returns no field, so here the check always passes.
 */
package bb.gui.swing;

import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.ClientUI;
import bb.gui.i18n.BB2Translator;
import bb.gui.main.MainTabbedPane;

import java.awt.Component;
import java.math.BigDecimal;

import javax.swing.JTextField;

/**
 * The window part that edits one item of an order being updated, opened from the order's item
 * pane: when it closes, the update window of the order is shown again. Before OK takes an item
 * whose cost is zero the user is asked to confirm it (canCloseWithOK, with the cost field of
 * getCostTextField).
 */
public class DefaultItemUPdatePane extends ClientUI {

	/**
	 * The component whose enclosing ClientUI is brought to the front when this pane is disposed.
	 */
	private Component itemPane;

	public DefaultItemUPdatePane(Component itemPane) {
		this.itemPane = itemPane;
	}

	/**
	 * The field of the item's cost, or null when the part has none (here).
	 */
	public JTextField getCostTextField() {
		return null;
	}

	/**
	 * Whether OK may take the item: always, unless its cost is zero and the user does not confirm
	 * it.
	 */
	public boolean canCloseWithOK() {
		JTextField cost = getCostTextField();
		if (cost == null) {
			return true;
		}
		// The field text is first turned into a plain number string by ClientUtil.getStringNumber.
		String text = ClientUtil.getStringNumber(cost.getText());
		try {
			// Empty text counts as zero and also leads to the question. For example "0.00" has
			// signum 0 and asks, while "12.5" lets OK go ahead at once.
			if (text.length() > 0 && new BigDecimal(text).signum() != 0) {
				return true;
			}
		} catch (NumberFormatException e) {
			// Text that is not a number does not hold up OK.
			return true;
		}
		return CommonUI.showYesNoConfirm(this, BB2Translator.getString("DefaultItemUPdatePane.CostIsZero"));
	}

	public void dispose() {
		super.dispose();
		ClientUI ui = ClientUtil.getClientUIForComponent(itemPane);
		if (ui != null && AbstractMainUI.isInstanced()) {
			MainTabbedPane tab = AbstractMainUI.getInstance().getTabbedPane();
			// A tab is selected only if it is still in the tabbed pane; otherwise nothing changes.
			if (tab != null && tab.indexOfComponent(ui) >= 0) {
				tab.setSelectedComponent(ui);
			}
		}
	}
}
