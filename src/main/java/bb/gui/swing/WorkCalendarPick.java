/*
 * Holds the weekly working hours as one text in a read-only field, so the button and setText are
 * the only ways to change it. edit parses that text into one field per weekday and lets the user
 * change the ranges in a form. It then checks every range and writes the text back.
 */
package bb.gui.swing;

import bb.gui.ClientContext;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.i18n.BB2Translator;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The company's working hours for each day of the week, kept as text such as
 * "2<08:00-12:00,13:00-17:00>3<08:00-12:00>": the day (1 Sunday to 7 Saturday, as
 * Calendar.DAY_OF_WEEK) and its time ranges in angle brackets. The button beside the field opens
 * a form with one line of ranges per day.
 */
public class WorkCalendarPick extends JPanel {

	/**
	 * One day: a single digit, then everything up to the first '>' inside the brackets.
	 */
	private static final Pattern DAY = Pattern.compile("(\\d)<([^>]*)>");
	private static final Pattern RANGE = Pattern.compile("\\d{1,2}:\\d{2}-\\d{1,2}:\\d{2}");

	private JTextField textField = new JTextField();
	private BrowserButton button = new BrowserButton(IconStore.PICK_PN_ICON);

	public WorkCalendarPick() {
		super(new BorderLayout());
		setOpaque(false);
		textField.setEditable(false);
		add(textField, BorderLayout.CENTER);
		add(button, BorderLayout.EAST);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				edit();
			}
		});
	}

	public String getText() {
		return textField.getText();
	}

	public void setText(String text) {
		textField.setText(text == null ? "" : text);
		// Moves the caret to the start so a long text shows its first days.
		textField.setCaretPosition(0);
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		button.setEnabled(enabled);
	}

	private void edit() {
		Map<Integer, String> days = new LinkedHashMap<Integer, String>();
		Matcher m = DAY.matcher(getText());
		while (m.find()) {
			// E.g. "2<08:00-12:00>" gives day 2 with "08:00-12:00". Digits outside 1 to 7 are kept
			// in the map but never shown, so they are left out when the form is saved.
			days.put(Integer.valueOf(m.group(1)), m.group(2));
		}
		// getWeekdays is indexed by Calendar.SUNDAY to SATURDAY (1 to 7), which is why fields has
		// 8 slots and slot 0 is unused.
		String[] names = DateFormatSymbols.getInstance(ClientContext.getLocale()).getWeekdays();
		JPanel form = new JPanel(new TableLayout(10, 5));
		JTextField[] fields = new JTextField[8];
		for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
			fields[day] = new JTextField(days.containsKey(day) ? days.get(day) : "", 25);
			form.add(new JLabel(names[day]));
			form.add(fields[day]);
		}
		// The same form is shown again after an error, so what the user typed is kept.
		while (true) {
			int answer = CommonUI.getInputValue(this, BB2Translator.getString("WorkCalendarPick.WorkingHours"), form);
			if (answer != JOptionPane.OK_OPTION) {
				return;
			}
			StringBuilder text = new StringBuilder();
			String wrong = null;
			for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY && wrong == null; day++) {
				// Whitespace is removed first, so " 8:00 - 12:00 , 13:00-17:00" is stored as
				// "8:00-12:00,13:00-17:00"; a blank line leaves the day out of the text.
				String ranges = fields[day].getText().replaceAll("\\s", "");
				if (ranges.length() == 0) {
					continue;
				}
				for (String range : ranges.split(",")) {
					// Each range must have the shape h:mm-h:mm with one- or two-digit hours; e.g.
					// "8-12" fails.
					if (!RANGE.matcher(range).matches()) {
						wrong = names[day];
					}
				}
				text.append(day).append('<').append(ranges).append('>');
			}
			// The outer loop stops at the first wrong day, which the message names. The text built
			// so far is discarded and the field keeps its old value.
			if (wrong == null) {
				setText(text.toString());
				return;
			}
			CommonUI.showMessage(this, BB2Translator.getString("General", "WorkCalendarPick.InvalidTime", wrong));
		}
	}
}
