/*
 * A date spinner that shows and edits values as year-month ("yyyy-MM") in the client locale, with
 * get and set going through its own SpinnerDateModel.
 */
package bb.gui.swing;

import bb.gui.ClientContext;

import java.util.Date;

import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

public class MonthFilterSpinner extends JSpinner {
	/**
	 * A default SpinnerDateModel starts at the current date with no bounds.
	 */
	private SpinnerDateModel model = new SpinnerDateModel();
	public MonthFilterSpinner() {
		setModel(model);
		JSpinner.DateEditor editor = new JSpinner.DateEditor(this, "yyyy-MM");
		editor.setLocale(ClientContext.getLocale());
		setEditor(editor);
	}
	public Date getDate() {
		return model.getDate();
	}
	public void setDate(Date date) {
		model.setValue(date);
	}
}
