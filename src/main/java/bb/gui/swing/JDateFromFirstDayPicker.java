/*
 * A JDatePicker whose initial date is ClientUtil.getMonthFirstDay(), for the start of a date
 * range.
 */
package bb.gui.swing;

import bb.gui.ClientUtil;

/**
 * A date field for the start of a period, starting at the first day of the current month.
 */
public class JDateFromFirstDayPicker extends JDatePicker {

	public JDateFromFirstDayPicker() {
		super(ClientUtil.getMonthFirstDay());
	}
}
