/*
 * Compares by part type text ignoring case, then by part number. Values that are not a PartPK use
 * their own text as the type and have no number, so they tie on the second step. null compares as
 * empty text and sorts first.
 */
package bb.gui.swing;

import bb.common.PartPK;

import java.util.Comparator;

/**
 * Orders a column of parts (PartPK) by part type, then by part number; other values by their
 * text, empty ones first.
 */
public class PartTypeComparator implements Comparator<Object> {

	public int compare(Object a, Object b) {
		int c = text(type(a)).compareToIgnoreCase(text(type(b)));
		if (c != 0) {
			return c;
		}
		return text(number(a)).compareToIgnoreCase(text(number(b)));
	}

	private static Object type(Object o) {
		return o instanceof PartPK ? ((PartPK) o).getPartType() : o;
	}

	private static Object number(Object o) {
		return o instanceof PartPK ? ((PartPK) o).getPartNumber() : null;
	}

	private static String text(Object o) {
		return o == null ? "" : o.toString();
	}
}
