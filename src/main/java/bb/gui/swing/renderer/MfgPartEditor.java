/*
 * Gives the text of each item in a part's manufacturer collection. A PartManufacturerVO shows its
 * manufacturer part number, and any other item shows the CollectionEditor text.
 * getStringFromCollection uses a fresh editor to join those texts into one comma-separated string
 * without any table.
 */
package bb.gui.swing.renderer;

import bb.common.PartManufacturerVO;
import bb.gui.swing.editor.CollectionEditor;

import java.util.Collection;

/**
 * The manufacturer part numbers of a part, one for each of its manufacturers (a manufacturer VO or
 * a number itself).
 */
public class MfgPartEditor extends CollectionEditor {

	protected String getItemString(Object item) {
		if (item instanceof PartManufacturerVO) {
			return ((PartManufacturerVO) item).getManufacturerPartNumber();
		}
		return super.getItemString(item);
	}

	/**
	 * The manufacturer part numbers of the collection, separated by commas; empty for none.
	 */
	public static String getStringFromCollection(Collection items) {
		StringBuilder sb = new StringBuilder();
		if (items != null) {
			MfgPartEditor editor = new MfgPartEditor();
			for (Object item : items) {
				String text = editor.getItemString(item);
				// Items with no text are skipped, so no empty entries or doubled commas appear.
				// Texts are trimmed and joined with a bare comma, so "A1 " and "B2" give "A1,B2".
				if (text == null || text.trim().length() == 0) {
					continue;
				}
				if (sb.length() > 0) {
					sb.append(',');
				}
				sb.append(text.trim());
			}
		}
		return sb.toString();
	}
}
