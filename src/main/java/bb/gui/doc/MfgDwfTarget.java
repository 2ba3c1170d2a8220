/*
 * Supplies a picker with a paged search over part drawings of inventory parts. The picker asks for
 * the column set, then for a count and for each page of matches to what the user typed. It hands
 * back the chosen row unchanged. Both queries send the same filters, so the count agrees with the
 * pages.
 */
package bb.gui.doc;

import bb.common.Constant;
import bb.gui.i18n.BB2Translator;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.LanguageRenderer;
import bb.gui.swing.picker.PickerTarget;
import bb.gui.swing.picker.PickerUI;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;

/**
 * Picker target that lists the manufacturing DWF drawings of the inventory's parts of one part type
 * (any for an empty type) by the part number typed; the drawing picked is given back as its
 * PartDwfWithPartInfoResult.
 */
public class MfgDwfTarget implements PickerTarget {

    /**
     * Never null: the constructor turns null into the empty string, which the queries treat as any
     * part type.
     */
    private String partType = "";

    public MfgDwfTarget(String partType) {
        this.partType = partType == null ? "" : partType;
    }

    public ArrayList<ElementAttribute> getColumns() {
        ArrayList<ElementAttribute> columns = new ArrayList<ElementAttribute>();
        columns.add(PickerUI.createColumn("bb2.partNumber", BB2Translator.getString("MfgDwfTarget.PartNumber"), false));
        columns.add(PickerUI.createColumn("bb2.partType", BB2Translator.getString("MfgDwfTarget.PartType"), false));
        columns.add(PickerUI.createColumn("bb2.revision", BB2Translator.getString("MfgDwfTarget.Revision"), false));
        columns.add(PickerUI.createColumn("bb2.language", BB2Translator.getString("MfgDwfTarget.Language"), new LanguageRenderer()));
        columns.add(PickerUI.createColumn("bb2.partDescription", BB2Translator.getString("MfgDwfTarget.Description"), true));
        return columns;
    }

    public Collection getObjects(String input, int pageCount, int pageSize) throws Exception {
        // The start row is pageCount * pageSize, so pages count from zero; with pageSize 20, page
        // 2 starts at row 40.
        return EngServerActionManager.getInstance().findPartDwf(input, partType, Constant.PartFrom.Inventory, "", false,
                pageCount * pageSize, pageSize);
    }

    public int getObjectsCount(String input) throws Exception {
        return EngServerActionManager.getInstance().getPartDwfCount(input, partType, Constant.PartFrom.Inventory, "", false);
    }

    public Object getResult(Object selectedObject) {
        return selectedObject;
    }

    public String getWindowTitle() {
        return BB2Translator.getString("MfgDwfTarget.PickDwf");
    }

    /**
     * Adds nothing to the picker's window.
     */
    public void setupComponent(PickerUI ui) {
    }
}
