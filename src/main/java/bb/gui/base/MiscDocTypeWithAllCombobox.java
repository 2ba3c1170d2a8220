/*
 * Only the static label lookup is given; the box adds no items or behaviour of its own.
 */
package bb.gui.base;

import bb.gui.i18n.BB2Translator;

import javax.swing.JComboBox;

/**
 * The type of a miscellaneous document, with "ALL" for any type; getLabelString gives the label a
 * type is shown with.
 */
public class MiscDocTypeWithAllCombobox extends JComboBox {

    /**
     * The label of a document type (MiscDocTypeWithAllCombobox.&lt;type&gt;, spaces and slashes left out).
     */
    public static String getLabelString(String type) {
        if (type == null || type.length() == 0) {
            return "";
        }
        // Spaces and slashes are stripped to form the key, e.g. type "A B/C" looks up
        // MiscDocTypeWithAllCombobox.ABC.
        return BB2Translator.getString("MiscDocTypeWithAllCombobox." + type.replaceAll(" ", "").replaceAll("/", ""));
    }
}
