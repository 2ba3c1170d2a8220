/*
 * Sets up a two-column table of a tool's descriptions by language, registering the columns for
 * BB2Node elements and then building them.
 */
package bb.gui.man.toolroom;

import bb.gui.base.BB2Node;
import bb.gui.man.ManufacturingUtil;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.LanguageRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

/**
 * The descriptions of a tool in other languages (ToolDescriptionVO): the language and the
 * description.
 */
public class ToolMultilingualDescriptionTable extends HyperElementTable {

	public ToolMultilingualDescriptionTable() {
		ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
		// The language column reads the code inside the value's key and shows it through
		// LanguageRenderer.
		att.add(createClientProperty("bb2.pk.languageCode", ManufacturingUtil.getString("ToolMultilingualDescriptionTable.Language"), false,
				new LanguageRenderer()));
		att.add(createClientProperty("bb2.description", ManufacturingUtil.getString("ToolMultilingualDescriptionTable.Description"), false,
				true));
		registerElementClassAttributes(BB2Node.class, att);
		initExtendColumn();
	}
}
