/*
 * A static helper that splits a field's text into distinct order numbers and lets the user pick
 * one when there are several. It then opens that number as a receiver tab or as a purchase order,
 * depending on the company's receiver prefix. isReceiver fetches the prefix from the server on
 * every call.
 */
package bb.gui.swing;

import bb.common.CompanyVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.base.ClientUI;
import bb.gui.i18n.BB2Translator;
import bb.gui.pur.po.PurchaseOrderActionManager;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.ware.receiving.ReceiverActionManager;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Opens an order named in a field that may hold several order numbers (separated by commas,
 * semicolons or spaces), e.g. the purchase orders or receivers of a payable: one number opens at
 * once, of several the user chooses one first. A receiver number (the company's receiver prefix,
 * else "R") opens the receiver, any other number the purchase order.
 */
public class MultiOrderBrowser {

	/**
	 * Only the static method is used; no instances are made.
	 */
	private MultiOrderBrowser() {
	}

	public static void doAction(Component parent, String orderNumbers) {
		List<String> numbers = new ArrayList<String>();
		if (orderNumbers != null) {
			// Splits on any run of commas, semicolons and whitespace and drops duplicates, so
			// "P10, R20;P10" gives [P10, R20].
			for (String n : orderNumbers.split("[,;\\s]+")) {
				if (n.trim().length() > 0 && !numbers.contains(n.trim())) {
					numbers.add(n.trim());
				}
			}
		}
		if (numbers.isEmpty()) {
			return;
		}
		String number = numbers.get(0);
		if (numbers.size() > 1) {
			// The first number is preselected; cancelling returns null and opens nothing.
			Object choice = JOptionPane.showInputDialog(ClientUtil.getWindowForComponent(parent),
					BB2Translator.getString("MultiOrderBrowser.ChooseOrder"),
					BB2Translator.getString("MultiOrderBrowser.Orders"), JOptionPane.QUESTION_MESSAGE, null,
					numbers.toArray(), number);
			if (choice == null) {
				return;
			}
			number = choice.toString();
		}
		if (isReceiver(number)) {
			ClientUI ui = ReceiverActionManager.createReceiver(parent, number);
			// createReceiver may return null, and then no tab is shown.
			if (ui != null) {
				AbstractMainUI.getInstance().showTab(ui);
			}
		} else {
			PurchaseOrderActionManager.showPurchaseOrder(parent, number);
		}
	}

	private static boolean isReceiver(String number) {
		String prefix = "R";
		try {
			CompanyVO co = CompanySettingServerActionManager.getInstance().getCompanySettings();
			if (co != null && co.getReceiverPrefix() != null && co.getReceiverPrefix().trim().length() > 0) {
				prefix = co.getReceiverPrefix().trim();
			}
		} catch (Exception e) {
			// the plain prefix then
		}
		// A case-insensitive prefix test: with prefix RCV, "rcv12" is a receiver. If the settings
		// cannot be read, any number starting with R counts.
		return number.toUpperCase().startsWith(prefix.toUpperCase());
	}
}
