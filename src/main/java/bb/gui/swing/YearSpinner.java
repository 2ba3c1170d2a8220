/*
 * A whole-number spinner from 1900 to 9999 in steps of one, set to the current year when it is
 * made.
 */
package bb.gui.swing;

import java.util.Calendar;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * A spinner for a year, starting at the current year.
 */
public class YearSpinner extends JSpinner {

	public YearSpinner() {
		super(new SpinnerNumberModel(Calendar.getInstance().get(Calendar.YEAR), 1900, 9999, 1));
		// The "#" pattern shows the year without a thousands separator.
		setEditor(new JSpinner.NumberEditor(this, "#"));
	}
}
