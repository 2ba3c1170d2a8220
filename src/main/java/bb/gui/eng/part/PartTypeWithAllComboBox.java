/*
 * Puts "ALL" at the top of the inherited part types and selects it, replacing the company default
 * that the parent constructor chose.
 */
package bb.gui.eng.part;

/**
 * The company's part types with "ALL" first, chosen at first, for searches over every part type.
 */
public class PartTypeWithAllComboBox extends PartTypeComboBox {

    public PartTypeWithAllComboBox() {
        super();
        insertItemAt("ALL", 0);
        setSelectedIndex(0);
    }
}
