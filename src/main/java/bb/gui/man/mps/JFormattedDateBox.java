/*
 * Wraps a JFormattedTextField around a DateFormatter built on one SimpleDateFormat, which also
 * reads the text in getTime and writes it in setTime.
 */
package bb.gui.man.mps;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JFormattedTextField;
import javax.swing.text.DateFormatter;

/**
 * A field for a date and time typed in the given pattern (a SimpleDateFormat pattern, e.g.
 * "yyyy-MM-dd HH:mm"); empty text is no date.
 */
public class JFormattedDateBox extends JFormattedTextField {

	private SimpleDateFormat format = null;

	public JFormattedDateBox(String pattern) {
		format = new SimpleDateFormat(pattern);
		DateFormatter formatter = new DateFormatter(format);
		// Invalid text is allowed while typing, and characters are inserted rather than
		// overwritten.
		formatter.setAllowsInvalid(true);
		formatter.setOverwriteMode(false);
		setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(formatter));
		// On losing focus, a text the format accepts becomes the value; any other text goes back
		// to the last value.
		setFocusLostBehavior(JFormattedTextField.COMMIT_OR_REVERT);
		// The field gets one column per pattern character.
		setColumns(pattern.length());
	}

	/**
	 * The date the field shows, or null when it is empty or not a date of the pattern.
	 */
	public Date getTime() {
		String text = getText();
		// Reads the text itself, not the committed value, so an edit not yet committed still
		// counts.
		if (text == null || text.trim().length() == 0) {
			return null;
		}
		try {
			return format.parse(text.trim());
		} catch (ParseException e) {
			return null;
		}
	}

	public void setTime(Date date) {
		setValue(date);
		// The text is also set directly: the pattern's text for a date, or empty for null.
		setText(date == null ? "" : format.format(date));
	}
}
