/*
 * Links three fields through document listeners on the two date pickers' editors and on the days
 * field. Every edit is deferred to the event queue and then handled in update, which reads the
 * days and recomputes the other date. The updating flag makes the field changes made by update
 * itself produce no further updates, so the three fields do not chase each other.
 */
package bb.gui.swing;

import bb.common.BB2Util;
import bb.gui.i18n.BB2Translator;

import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

/**
 * A ship date, a number of days in transit and the arrival date, kept in step: arrival = ship date
 * + days. Changing the ship date moves the arrival date; changing the days or the arrival date
 * moves the ship date. A date picker given to setUpdatedDatePicker follows the ship date.
 */
public class ShipDateAndArrivalDatePane extends JPanel {

	/**
	 * These fields are public, so callers read and set them directly; the days field starts at
	 * "0".
	 */
	public JDatePicker txtShipDate = new JDatePicker();
	public JTextField txtDays = new JTextField("0", 3);
	public JDatePicker txtArrivalDate = new JDatePicker();

	private JDatePicker updatedDatePicker = null;
	private boolean updating = false;

	public ShipDateAndArrivalDatePane() {
		// The two date pickers sit in FILL columns and share the spare width; the "+", days, label
		// and "=" parts keep their preferred widths.
		setLayout(new TableLayoutEx(new double[] { TableLayout.FILL, TableLayout.PREFERRED,
				TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.FILL },
				new double[] { TableLayout.PREFERRED }, 2, 0));
		setOpaque(false);
		txtDays.setHorizontalAlignment(JTextField.RIGHT);
		add(txtShipDate, "0,0");
		add(new JLabel("+"), "1,0");
		add(txtDays, "2,0");
		add(new JLabel(BB2Translator.getString("ShipDateAndArrivalDatePane.Days")), "3,0");
		add(new JLabel("= " + BB2Translator.getString("ShipDateAndArrivalDatePane.ArrivalDate") + ":"), "4,0");
		add(txtArrivalDate, "5,0");

		// Assumes each JDatePicker's editor is a JTextField; the cast fails otherwise.
		listen(((JTextField) txtShipDate.getEditor()).getDocument());
		listen(txtDays.getDocument());
		listen(((JTextField) txtArrivalDate.getEditor()).getDocument());
	}

	/**
	 * The picker that is set to the ship date whenever the ship date changes.
	 */
	public void setUpdatedDatePicker(JDatePicker picker) {
		this.updatedDatePicker = picker;
	}

	private void listen(final Document document) {
		document.addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				changed(document);
			}

			public void removeUpdate(DocumentEvent e) {
				changed(document);
			}

			public void changedUpdate(DocumentEvent e) {
				changed(document);
			}
		});
	}

	private void changed(final Document document) {
		// Events fired while update sets a date are dropped here. A replaced text fires a remove
		// and then an insert, so deferring the work lets update read the finished text rather than
		// the empty state in between.
		if (updating) {
			return;
		}
		// The other fields are changed once this change is over.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				update(document);
			}
		});
	}

	private void update(Document changed) {
		// Several events can queue several updates; each recomputes from the current text, so the
		// repeats give the same result.
		if (updating) {
			return;
		}
		int days;
		try {
			// Commas are stripped, so "1,000" reads as 1000. Empty or non-numeric days leave all
			// fields as they are.
			days = Integer.parseInt(txtDays.getText().trim().replaceAll(",", ""));
		} catch (NumberFormatException e) {
			return;
		}
		// Raised before any date is set and lowered in finally, so an exception cannot leave the
		// pane deaf to edits.
		updating = true;
		try {
			// Only a ship-date edit moves the arrival date; an edit to the days or to the arrival
			// date lands in the else branch.
			if (changed == ((JTextField) txtShipDate.getEditor()).getDocument()) {
				Date ship = txtShipDate.getSelectedDate();
				// A cleared ship date leaves the arrival date untouched.
				if (ship != null) {
					txtArrivalDate.setSelectedDate(BB2Util.getDateAfter(ship, days));
					if (updatedDatePicker != null) {
						updatedDatePicker.setSelectedDate(ship);
					}
				}
			} else {
				Date arrival = txtArrivalDate.getSelectedDate();
				if (arrival != null) {
					// The ship date is the arrival date moved back by the days: arrival on the
					// 10th with 3 days gives the 5th... rather the 7th. A cleared arrival date
					// changes nothing.
					Date ship = BB2Util.getDateAfter(arrival, -days);
					txtShipDate.setSelectedDate(ship);
					if (updatedDatePicker != null) {
						updatedDatePicker.setSelectedDate(ship);
					}
				}
			}
		} finally {
			updating = false;
		}
	}
}
