/*
 * A JDatePicker initialised with BB2Util.getDateWithMaxTime of now, for the end of a date range.
 */
package bb.gui.swing;

import bb.common.BB2Util;

import java.util.Date;

/**
 * A date field for the end of a period, starting at the end of today.
 */
public class JDateToTodayPicker extends JDatePicker {

	public JDateToTodayPicker() {
		super(BB2Util.getDateWithMaxTime(new Date()));
	}
}
