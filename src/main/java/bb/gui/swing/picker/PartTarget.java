/*
 * Supplies the picker with parts and their on-hand stock, queried from the server page by page.
 * The results are filtered by the typed part number and by the part type fixed at construction. A
 * flag switches both the page and count queries to their longer forms so that only flush materials
 * are offered. Subclasses change the queries and columns and use the protected part type. An
 * optional starting part number is typed into the picker's input once the dialog is set up.
 */
package bb.gui.swing.picker;

import bb.common.PartOnHandWithPartBasicInfoResult;
import bb.gui.ClientContext;
import bb.gui.i18n.BB2Translator;
import bb.gui.server.EngServerActionManager;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.SwingUtilities;

import twaver.ElementAttribute;

/**
 * Picker target for choosing a part (of one part type, or of any for an empty type) by its part
 * number; the part picked is given back as a PartOnHandWithPartBasicInfoResult (a PartBasicInfo
 * with its inventory).
 */
public class PartTarget implements PickerTarget {

	/**
	 * Never null after construction. An empty type searches all types and is passed as is to every
	 * query.
	 */
	protected String partType = "";

	private boolean onlyShowFlushMaterial = false;

	/**
	 * Empty means no starting text; setupComponent fills the input only when this is non-empty.
	 */
	private String initValue = "";

	public PartTarget(String partType) {
		this(partType, false);
	}

	/**
	 * @param onlyShowFlushMaterial true to offer only the parts used up by back or pre flush
	 */
	public PartTarget(String partType, boolean onlyShowFlushMaterial) {
		this.partType = partType == null ? "" : partType;
		this.onlyShowFlushMaterial = onlyShowFlushMaterial;
	}

	/**
	 * The part number the search starts with.
	 */
	protected void setInitValue(String initValue) {
		this.initValue = initValue == null ? "" : initValue;
	}

	public ArrayList<ElementAttribute> getColumns() {
		ArrayList<ElementAttribute> columns = new ArrayList<ElementAttribute>();
		columns.add(PickerUI.createColumn("bb2.partPk.partNumber", BB2Translator.getString("PartTarget.PartNumber"), false));
		columns.add(PickerUI.createColumn("bb2.partPk.partType", BB2Translator.getString("PartTarget.PartType"), false));
		columns.add(PickerUI.createColumn("bb2.revision", BB2Translator.getString("PartTarget.Revision"), false));
		columns.add(PickerUI.createColumn("bb2.description", BB2Translator.getString("PartTarget.Description"), true));
		columns.add(PickerUI.createColumn("bb2.onhand", BB2Translator.getString("PartTarget.OnHand"), false));
		return columns;
	}

	public Collection getObjects(String input, int pageCount, int pageSize) throws Exception {
		if (onlyShowFlushMaterial) {
			// This page query and the flush count query must filter alike for the pager's total to
			// match its rows, so change them together.
			return EngServerActionManager.getInstance().findAllPartsWithOnhandInfo(input, "", partType, "", "", "", "",
					ClientContext.getLanguageCode(), "", false, true, pageCount * pageSize, pageSize);
		}
		return EngServerActionManager.getInstance().findAllPartsWithOnhandInfo(input, "", partType,
				pageCount * pageSize, pageSize);
	}

	public int getObjectsCount(String input) throws Exception {
		if (onlyShowFlushMaterial) {
			return EngServerActionManager.getInstance().getAllPartsWithOnhandInfoCount(input, "", partType, "", "", "", "",
					ClientContext.getLanguageCode(), "", true);
		}
		return EngServerActionManager.getInstance().getAllPartsWithOnhandInfoCount(input, "", partType);
	}

	public Object getResult(Object selectedObject) {
		// Only a PartOnHandWithPartBasicInfoResult is given back; anything else, null included,
		// gives null.
		return selectedObject instanceof PartOnHandWithPartBasicInfoResult ? selectedObject : null;
	}

	public String getWindowTitle() {
		return BB2Translator.getString("PartTarget.PickPart");
	}

	public void setupComponent(final PickerUI ui) {
		if (initValue.length() > 0) {
			// Deferred until the dialog has built this target's pane. PartTarget.this is the key
			// under which ui.getMap() holds that pane.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					ui.getMap().get(PartTarget.this).getInputTextField().setText(initValue);
				}
			});
		}
	}
}
