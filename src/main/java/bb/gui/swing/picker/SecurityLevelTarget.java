/*
 * Supplies the picker with one column, the level id, and fetches matches a page at a time from
 * EngServerActionManager. The picker asks getObjectsCount for the total first, then getObjects for
 * the rows. getResult turns the picked PartSecurityLevelVO into its id.
 */
package bb.gui.swing.picker;

import bb.common.PartSecurityLevelVO;
import bb.gui.i18n.BB2Translator;
import bb.gui.server.EngServerActionManager;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;

/**
 * Picker target for choosing a part security level by its id; gives back the id.
 */
public class SecurityLevelTarget implements PickerTarget {

	public ArrayList<ElementAttribute> getColumns() {
		ArrayList<ElementAttribute> columns = new ArrayList<ElementAttribute>();
		columns.add(PickerUI.createColumn("bb2.levelId", BB2Translator.getString("SecurityLevelTarget.LevelId"), true));
		return columns;
	}

	public Collection getObjects(String input, int pageCount, int pageSize) throws Exception {
		// pageCount is the zero-based page index that TargetPane passes, so the offset is
		// pageCount * pageSize; page 2 with 10 rows starts at row 20.
		return EngServerActionManager.getInstance().findPartSecurityLevelById(input, pageCount * pageSize, pageSize);
	}

	public int getObjectsCount(String input) throws Exception {
		return EngServerActionManager.getInstance().getPartSecurityLevelByIdCount(input);
	}

	public Object getResult(Object selectedObject) {
		return selectedObject instanceof PartSecurityLevelVO ? ((PartSecurityLevelVO) selectedObject).getLevelId() : null;
	}

	public String getWindowTitle() {
		return BB2Translator.getString("SecurityLevelTarget.PickSecurityLevel");
	}

	public void setupComponent(PickerUI ui) {
	}
}
