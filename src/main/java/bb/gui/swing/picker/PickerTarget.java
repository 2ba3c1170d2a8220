/*
 * Defines what a picker dialog needs from the source it picks from. That is the columns, a page of
 * records and a count matching the typed text, a title, and the value a chosen record returns.
 * getObjects and getObjectsCount answer for the same input, so they must filter the same way for
 * paging to add up.
 */
package bb.gui.swing.picker;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;

/**
 * What a picker dialog (PickerUI) picks from: the columns of its list, the records matching the
 * typed text a page at a time, the title of its tab and what a chosen record gives back.
 */
public interface PickerTarget {

	/**
	 * The columns of the list of records.
	 */
	public ArrayList<ElementAttribute> getColumns();

	/**
	 * The records matching the input on the page (counted from 0) of the given size.
	 */
	public Collection getObjects(String input, int pageCount, int pageSize) throws Exception;

	/**
	 * How many records match the input.
	 */
	public int getObjectsCount(String input) throws Exception;

	/**
	 * What choosing the record gives back (the record itself, or its number).
	 */
	public Object getResult(Object selectedObject);

	public String getWindowTitle();

	/**
	 * Adds the target's own inputs to its pane of the dialog (ui.getMap().get(this)) and makes
	 * them search again when changed.
	 */
	public void setupComponent(PickerUI ui);
}
