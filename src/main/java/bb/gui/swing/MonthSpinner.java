/*
 * A JSpinner over a SpinnerDateModel that steps by month with no bounds, shown as yyyy-MM in the
 * client locale. getDate normalises the value to the first day of the month at midnight.
 */
package bb.gui.swing;

import bb.gui.ClientContext;

import java.util.Calendar;
import java.util.Date;

import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

/**
 * A spinner for a month (year and month), starting at the current month. getDate gives the first
 * day of the month chosen.
 */
public class MonthSpinner extends JSpinner {

	private SpinnerDateModel model = new SpinnerDateModel(new Date(), null, null, Calendar.MONTH);

	public MonthSpinner() {
		setModel(model);
		JSpinner.DateEditor editor = new JSpinner.DateEditor(this, "yyyy-MM");
		editor.setLocale(ClientContext.getLocale());
		setEditor(editor);
	}

	/**
	 * The first day of the month shown, at midnight; null when none is.
	 */
	public Date getDate() {
		// For example, a value on the 17th at 14:30 becomes the 1st of that month at 00:00:00.000.
		Date date = model.getDate();
		if (date == null) {
			return null;
		}
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.DAY_OF_MONTH, 1);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	public void setDate(Date date) {
		// Null is ignored, so the spinner keeps its current month.
		if (date != null) {
			model.setValue(date);
		}
	}
}
