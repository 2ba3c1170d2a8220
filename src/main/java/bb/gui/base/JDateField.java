/*
 * A text field for dates in the client locale's formats. It accepts a date with or without a time
 * of day and always writes back the date-and-time form.
 */
package bb.gui.base;

import bb.gui.ClientContext;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

import javax.swing.JTextField;

/**
 * A text field for a date, with or without the time of day, in the client's date format.
 */
public class JDateField extends JTextField {

    public JDateField() {
        // Ten columns wide.
        super(10);
    }

    /**
     * The date typed (date and time, or the date alone), or null when the text is empty or no
     * date.
     */
    public Date getDate() {
        String text = getText().trim();
        if (text.length() == 0) {
            return null;
        }
        // The formats are built on every call from the current client locale, so a change of
        // locale applies at once. They are tried from the most detailed form to the least.
        DateFormat[] formats = {
                DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, ClientContext.getLocale()),
                DateFormat.getDateInstance(DateFormat.MEDIUM, ClientContext.getLocale()),
                DateFormat.getDateInstance(DateFormat.SHORT, ClientContext.getLocale())};
        for (int i = 0; i < formats.length; i++) {
            try {
                // The first format that parses wins. Text with a time keeps its time, and a plain
                // date falls through to the medium or short date form.
                return formats[i].parse(text);
            } catch (ParseException e) {
                // try the next form
            }
        }
        return null;
    }

    public void setDate(Date date) {
        // It writes the same medium date and short time form that getDate tries first, so a value
        // written here reads back through that format.
        setText(date == null ? "" : DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT,
                ClientContext.getLocale()).format(date));
    }
}
