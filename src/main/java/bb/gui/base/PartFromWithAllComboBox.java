/*
 * Adds "ALL" at index 0 ahead of the two inherited items and selects it, so the box starts on ALL.
 */
package bb.gui.base;

/**
 * Where a part is kept, with "ALL" first for searches over both.
 */
public class PartFromWithAllComboBox extends PartFromComboBox {

    public PartFromWithAllComboBox() {
        super();
        insertItemAt("ALL", 0);
        setSelectedIndex(0);
    }
}
