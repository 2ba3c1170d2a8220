/*
 * Offers the part types of the parent combo box with "ALL" inserted at index 0 and selected from
 * the start.
 */
package bb.gui.man.toolroom;

import bb.gui.eng.part.PartTypeComboBox;

/**
 * The company's part types, as tools use them, with "ALL" first and chosen at first, for searches
 * over every tool type.
 */
public class ToolTypeWithAllComboBox extends PartTypeComboBox {

	public ToolTypeWithAllComboBox() {
		super();
		insertItemAt("ALL", 0);
		setSelectedIndex(0);
	}
}
