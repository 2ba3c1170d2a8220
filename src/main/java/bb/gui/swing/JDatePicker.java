/*
 * Turns a JComboBox into a date field. The combo's editor is a DateEditor text field, and its
 * popup, supplied by DatePickerUI, is a CalendarPopup month grid instead of a list. Text and
 * selection are reconciled by getSelectedDate and DateEditor.getItem. Both keep the stored Date
 * while the text still shows it, then try parse, then fall back. The popup reads the current date
 * through getSelectedDate each time it opens and writes back through setSelectedDate, which sets
 * the combo's item and the editor's item together. The dateEditable flag gates the popup, while
 * the combo itself always stays editable.
 */
package bb.gui.swing;

import bb.common.BB2Util;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.i18n.BB2Translator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseMotionListener;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxEditor;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxUI;

/**
 * A field for a date: the date can be typed (in the user's date format, or as yyyy-MM-dd) or
 * picked from a month calendar that the arrow button opens. getEditor() is the text field. The
 * selected item is the Date, or null for no date; choosing a date tells the action listeners.
 * new JDatePicker() starts at today (the start of the day), new JDatePicker(date) at that date
 * (null for none).
 */
public class JDatePicker extends JComboBox {

	/**
	 * Initialised after JComboBox's own constructor has run, so it is still null during updateUI
	 * and during any overridden method the superclass constructor calls.
	 */
	private DateEditor editor = new DateEditor();
	/**
	 * Whether the user may change the date. The popup's mouse listener reads it, while the combo
	 * itself is kept editable so the text field is always shown.
	 */
	private boolean dateEditable = true;

	public JDatePicker() {
		this(BB2Util.getDateWithMinTime(new Date()));
	}

	public JDatePicker(Date date) {
		super();
		// A JComboBox shows its editor only while editable, so this is what makes the DateEditor
		// the visible field; the setEditable override below keeps it that way.
		super.setEditable(true);
		setEditor(editor);
		// Renders any Date item in the same local format as the editor, and anything else,
		// including null, as blank.
		setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index,
					boolean isSelected, boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				setText(value instanceof Date ? format((Date) value) : "");
				return this;
			}
		});
		// Sets both the combo's selected item and the editor text, so a null date starts as an
		// empty field.
		setSelectedDate(date);
	}

	/**
	 * JComboBox calls this from its constructor, before editor and dateEditable are initialised.
	 */
	public void updateUI() {
		// The look keeps the calendar popup whatever the look and feel.
		setUI(new DatePickerUI());
	}

	/**
	 * Resolves the date from the editor text rather than from the selected item alone, so a typed
	 * but not yet committed date is seen.
	 */
	public Date getSelectedDate() {
		String text = editor.getText().trim();
		if (text.length() == 0) {
			return null;
		}
		Object item = getSelectedItem();
		if (item instanceof Date && format((Date) item).equals(text)) {
			// the date set, with its time of day
			return (Date) item;
		}
		// Text that differs from the item's formatted form is parsed. A typed yyyy-MM-dd value
		// comes back at midnight, losing any time of day the item had, such as the end-of-day time
		// JDateToTodayPicker sets.
		Date typed = parse(text);
		if (typed != null) {
			return typed;
		}
		// Unreadable text falls back to the stored item, so the result is null only when the field
		// is blank or no Date was ever set.
		return item instanceof Date ? (Date) item : null;
	}

	public Date getDate() {
		return getSelectedDate();
	}

	/**
	 * Keeps the combo selection and the editor's own item in step; DateEditor.getItem compares its
	 * text against that item.
	 */
	public void setSelectedDate(Date date) {
		setSelectedItem(date);
		editor.setItem(date);
	}

	/**
	 * Whether the user may change the date (type it or pick it); the box always shows it.
	 */
	public void setEditable(boolean editable) {
		dateEditable = editable;
		// Passing true whatever the argument keeps the text field present. Read-only behaviour is
		// applied to the editor instead, and to the popup through dateEditable.
		super.setEditable(true);
		// Null only while the superclass constructor is still running.
		if (editor != null) {
			editor.setEditable(editable);
		}
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (editor != null) {
			editor.setEnabled(enabled);
		}
	}

	/**
	 * Focus goes to the text field rather than the combo, so typing can start at once.
	 */
	public void requestFocus() {
		editor.requestFocus();
	}

	/**
	 * The one formatting rule shared by the renderer, the editor and getSelectedDate. Their text
	 * comparisons only work because all three use it.
	 */
	private static String format(Date date) {
		return ClientUtil.getDateLocalString(date);
	}

	/**
	 * The date the text names, at midnight, or null when it names none.
	 */
	private static Date parse(String text) {
		// Formats are tried in order and the first that parses wins: the locale's medium and short
		// styles, then three fixed numeric forms. Text that both a locale style and MM/dd/yyyy
		// accept therefore takes the locale reading.
		DateFormat[] formats = new DateFormat[] {
				DateFormat.getDateInstance(DateFormat.MEDIUM, ClientContext.getLocale()),
				DateFormat.getDateInstance(DateFormat.SHORT, ClientContext.getLocale()),
				new SimpleDateFormat("yyyy-MM-dd"), new SimpleDateFormat("yyyy/MM/dd"),
				new SimpleDateFormat("MM/dd/yyyy") };
		for (DateFormat format : formats) {
			// Non-lenient parsing rejects out-of-range fields, so a month 13 or a day 32 fails
			// instead of rolling into the next year or month.
			format.setLenient(false);
			try {
				return format.parse(text);
			} catch (ParseException e) {
				// try the next form
			}
		}
		return null;
	}

	/**
	 * The text field of the box: shows the selected date and reads the date typed.
	 */
	private class DateEditor extends JTextField implements ComboBoxEditor {

		/**
		 * The object last given to setItem. The current text is compared with its formatted form
		 * to tell whether the user has edited the field.
		 */
		private Object item;

		public Component getEditorComponent() {
			return this;
		}

		/**
		 * Non-Date items, including null, clear the text.
		 */
		public void setItem(Object anObject) {
			item = anObject;
			setText(anObject instanceof Date ? format((Date) anObject) : "");
		}

		/**
		 * Unlike getSelectedDate, this also puts back the text of the stored date when the typed
		 * text is no date.
		 */
		public Object getItem() {
			String text = getText().trim();
			if (text.length() == 0) {
				return null;
			}
			// Unchanged text returns the stored object itself, keeping its time of day.
			if (item instanceof Date && format((Date) item).equals(text)) {
				return item;
			}
			// For example, text "abc" over a stored date restores that date's text and returns the
			// date; a blank field has already returned null above.
			Date date = parse(text);
			if (date == null) {
				// Text that is no date leaves the date as it was.
				setText(item instanceof Date ? format((Date) item) : "");
				return item;
			}
			return date;
		}
	}

	/**
	 * The look of the box, with a month calendar as its popup.
	 */
	private class DatePickerUI extends MetalComboBoxUI {

		/**
		 * BasicComboBoxUI obtains its popup from this factory method, so overriding it is enough
		 * to swap the list for the calendar.
		 */
		protected ComboPopup createPopup() {
			return new CalendarPopup();
		}
	}

	/**
	 * The popup of the box: a month with buttons for its days, arrows to the months before and
	 * after, and a button for today.
	 */
	private class CalendarPopup extends JPopupMenu implements ComboPopup {

		/**
		 * An empty list, only so that getList has something to return; the calendar never fills
		 * it.
		 */
		private JList list = new JList();
		/**
		 * The month on view; only its year and month matter. The arrows step it, and show() resets
		 * it to the selected date.
		 */
		private Calendar month = Calendar.getInstance();
		private JLabel title = new JLabel("", SwingConstants.CENTER);
		/**
		 * Seven columns, one per weekday, with as many rows as the month needs.
		 */
		private JPanel days = new JPanel(new GridLayout(0, 7, 1, 1));

		/**
		 * Toggles the calendar on a left-button press, unless the box is disabled or dateEditable
		 * is false.
		 */
		private MouseListener mouseListener = new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				if (!JDatePicker.this.isEnabled() || !dateEditable || e.getButton() != MouseEvent.BUTTON1) {
					return;
				}
				// Presses in the text field are left to the field, so clicking in it to type does
				// not open the calendar.
				if (e.getSource() == editor) {
					return;
				}
				if (isVisible()) {
					hide();
				} else {
					show();
				}
			}
		};

		CalendarPopup() {
			setLayout(new BorderLayout());
			setBorder(BorderFactory.createLineBorder(Color.GRAY));
			JButton previous = smallButton("<");
			previous.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Steps back one month and redraws; Calendar carries the year, so January goes
					// to December of the year before.
					month.add(Calendar.MONTH, -1);
					fill();
				}
			});
			JButton next = smallButton(">");
			next.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					month.add(Calendar.MONTH, 1);
					fill();
				}
			});
			JPanel head = new JPanel(new BorderLayout());
			head.add(previous, BorderLayout.WEST);
			head.add(title, BorderLayout.CENTER);
			head.add(next, BorderLayout.EAST);
			add(head, BorderLayout.NORTH);
			add(days, BorderLayout.CENTER);
			JButton today = new JButton(BB2Translator.getString("JDatePicker.Today"));
			today.setMargin(new Insets(1, 4, 1, 4));
			today.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Picks the current moment; choose then clears its time of day.
					choose(Calendar.getInstance());
				}
			});
			JPanel foot = new JPanel();
			foot.add(today);
			add(foot, BorderLayout.SOUTH);
		}

		private JButton smallButton(String text) {
			JButton b = new JButton(text);
			b.setMargin(new Insets(0, 4, 0, 4));
			// Not focusable, so clicking the arrows does not take the keyboard focus.
			b.setFocusable(false);
			return b;
		}

		/** Lays out the days of the month shown. */
		private void fill() {
			// Rebuilds the whole grid each time, so nothing from the previously shown month
			// remains.
			days.removeAll();
			DateFormatSymbols symbols = DateFormatSymbols.getInstance(ClientContext.getLocale());
			title.setText(new SimpleDateFormat("yyyy MMMM", ClientContext.getLocale()).format(month.getTime()));
			int firstDay = month.getFirstDayOfWeek();
			String[] weekdays = symbols.getShortWeekdays();
			for (int i = 0; i < 7; i++) {
				// Rotates Calendar's weekday numbers (1 is Sunday, 7 is Saturday) to start at the
				// locale's first day. With firstDay 2 (Monday), i 0 gives 2 and i 6 gives
				// (1+6)%7+1 = 1, so Sunday comes last.
				int day = (firstDay - 1 + i) % 7 + 1;
				JLabel label = new JLabel(weekdays[day], SwingConstants.CENTER);
				days.add(label);
			}
			Calendar c = (Calendar) month.clone();
			c.set(Calendar.DAY_OF_MONTH, 1);
			// Empty cells before day 1. With weeks starting on Sunday (1) and the month starting
			// on a Wednesday (4), blanks = (4-1+7)%7 = 3. The +7 keeps the result non-negative:
			// firstDay 2 with a Sunday start gives (1-2+7)%7 = 6.
			int blanks = (c.get(Calendar.DAY_OF_WEEK) - firstDay + 7) % 7;
			for (int i = 0; i < blanks; i++) {
				days.add(new JLabel());
			}
			// The day to highlight is read from the current text or selection each time the grid
			// is drawn.
			Date selected = getSelectedDate();
			// sel stays at now when no date is set, but it is only compared while selected is not
			// null.
			Calendar sel = Calendar.getInstance();
			if (selected != null) {
				sel.setTime(selected);
			}
			int last = c.getActualMaximum(Calendar.DAY_OF_MONTH);
			for (int d = 1; d <= last; d++) {
				// Each button gets its own clone, so its listener chooses that day even after c
				// and month change.
				final Calendar day = (Calendar) c.clone();
				day.set(Calendar.DAY_OF_MONTH, d);
				JButton b = new JButton(String.valueOf(d));
				b.setMargin(new Insets(1, 1, 1, 1));
				b.setFocusable(false);
				// Comparing year and day of year marks exactly the selected day, whatever its time
				// of day.
				if (selected != null && sel.get(Calendar.YEAR) == day.get(Calendar.YEAR)
						&& sel.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)) {
					b.setForeground(Color.BLUE);
				}
				b.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						choose(day);
					}
				});
				days.add(b);
			}
			revalidate();
			repaint();
			// pack resizes the popup because months need different numbers of rows. A 28-day month
			// with no blanks fills four rows under the header, others need five or six.
			pack();
		}

		private void choose(Calendar day) {
			// Works on a clone so the day held by a day button keeps its value. The time is
			// cleared, so picked dates are always at midnight.
			Calendar c = (Calendar) day.clone();
			c.set(Calendar.HOUR_OF_DAY, 0);
			c.set(Calendar.MINUTE, 0);
			c.set(Calendar.SECOND, 0);
			c.set(Calendar.MILLISECOND, 0);
			// The popup closes before setSelectedDate, so any listener that runs during it finds
			// the calendar already hidden.
			hide();
			setSelectedDate(c.getTime());
			editor.requestFocus();
		}

		/**
		 * Each opening moves the view to the month of the current date, or of today when the field
		 * is empty. It rebuilds the grid before showing the popup under the box, aligned with its
		 * left edge.
		 */
		public void show() {
			Date selected = getSelectedDate();
			month.setTime(selected == null ? new Date() : selected);
			fill();
			show(JDatePicker.this, 0, JDatePicker.this.getHeight());
		}

		public void hide() {
			setVisible(false);
		}

		public JList getList() {
			return list;
		}

		public MouseListener getMouseListener() {
			return mouseListener;
		}

		/**
		 * The calendar takes no drag or key handling from the box, so these adapters do nothing; a
		 * new one is returned on every call.
		 */
		public MouseMotionListener getMouseMotionListener() {
			return new MouseMotionAdapter() {
			};
		}

		public KeyListener getKeyListener() {
			return new KeyAdapter() {
			};
		}

		public void uninstallingUI() {
		}
	}
}
