package bb.gui.swing;

import java.util.Date;

/**
 * A date field for the end of a period, starting at today.
 */
public class JDateToTodayPicker extends JDatePicker {

	public JDateToTodayPicker() {
		super(new Date());
	}
}
