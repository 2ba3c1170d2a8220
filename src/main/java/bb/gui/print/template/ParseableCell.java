package bb.gui.print.template;

import java.util.Map;

import jxl.write.WritableCell;
import jxl.write.WritableSheet;

/**
 * Fills the cells of rows copied in an XLS print template with the values their placeholders
 * name.
 */
public interface ParseableCell {

	/**
	 * Whether the text of a cell is to be filled, under the condition given to the copy.
	 */
	public boolean isParseable(String text, Object condition);

	/**
	 * Writes at (column, row) the value the text of the template's cell names, the properties
	 * without a bean's name read from subObject.
	 */
	public void parseCellAndResetValue(WritableSheet sheet, WritableCell cell, int column, int row, Object subObject,
			Map beans);
}
