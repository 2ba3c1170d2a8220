/*
 * Reads manufacturing text from the ManufacturingAccess bundle through BB2Translator, with zero to
 * three arguments or an array. On top of that it builds a message for a missing tool and a tool
 * picker whose pages and counts come from ManServerActionManager.
 */
package bb.gui.man;

import bb.common.PartPK;
import bb.common.ToolBasicInfo;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.i18n.BB2Translator;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.picker.PickerTarget;
import bb.gui.swing.picker.PickerUI;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;

/**
 * Text of the manufacturing module, read from the "ManufacturingAccess" bundle, and the tool
 * picker and messages the tool room screens share.
 */
public final class ManufacturingUtil {

	public static String getString(String key) {
		return BB2Translator.getString("ManufacturingAccess", key);
	}

	public static String getString(String key, String arg) {
		return BB2Translator.getString("ManufacturingAccess", key, arg);
	}

	public static String getString(String key, String arg1, String arg2) {
		// The arguments go into the array in the order given.
		return BB2Translator.getString("ManufacturingAccess", key, new Object[] { arg1, arg2 });
	}

	public static String getString(String key, String arg1, String arg2, String arg3) {
		return BB2Translator.getString("ManufacturingAccess", key, new Object[] { arg1, arg2, arg3 });
	}

	public static String getString(String key, Object[] args) {
		return BB2Translator.getString("ManufacturingAccess", key, args);
	}

	/**
	 * Tells the user the tool (number and type) does not exist.
	 */
	public static void showToolNotExist(Component parent, PartPK pk) {
		// The number fills the message's first argument and the type fills its second.
		CommonUI.showMessage(parent, getString("ManufacturingUtil.ToolNotExist", pk.getPartNumber(), pk.getPartType()));
	}

	/**
	 * Lets the user pick a tool by its number; null when none was picked.
	 */
	public static ToolBasicInfo pickToolBasicInfo(Component parent) {
		// The picker's target supplies the columns, pages of tools that match the typed text,
		// their total count and the window title.
		PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(parent), new PickerTarget() {

			public ArrayList<ElementAttribute> getColumns() {
				ArrayList<ElementAttribute> columns = new ArrayList<ElementAttribute>();
				columns.add(PickerUI.createColumn("bb2.partPk.partNumber", getString("ManufacturingUtil.ToolNumber"), false));
				columns.add(PickerUI.createColumn("bb2.partPk.partType", getString("ManufacturingUtil.ToolType"), false));
				columns.add(PickerUI.createColumn("bb2.revision", getString("ManufacturingUtil.Revision"), false));
				columns.add(PickerUI.createColumn("bb2.description", getString("ManufacturingUtil.Description"), true));
				return columns;
			}

			public Collection getObjects(String input, int pageCount, int pageSize) throws Exception {
				// pageCount is used as a page index: page 2 with a page size of 20 asks for 20
				// tools from offset 40.
				return ManServerActionManager.getInstance().findToolsByToolLike(input, "", ClientContext.getLanguageCode(),
						pageCount * pageSize, pageSize);
			}

			public int getObjectsCount(String input) throws Exception {
				// Uses the same search text and language as the page query, so the count matches
				// the pages.
				return ManServerActionManager.getInstance().getToolsCountByToolLike(input, "", ClientContext.getLanguageCode());
			}

			public Object getResult(Object selectedObject) {
				// Only a ToolBasicInfo counts as a pick; anything else gives null.
				return selectedObject instanceof ToolBasicInfo ? selectedObject : null;
			}

			public String getWindowTitle() {
				return getString("ManufacturingUtil.PickTool");
			}

			public void setupComponent(PickerUI ui) {
			}
		});
		// The selection is read right after setVisible returns, so this relies on the picker
		// blocking until it closes.
		ui.setVisible(true);
		return (ToolBasicInfo) ui.getSelectedObject();
	}
}
