/*
 * Combo box of document security levels. Its items are the plain strings PUBLIC and PRIVATE,
 * optionally after an empty item. A renderer swaps each item for its translated label.
 */
package bb.gui.doc.partdoc;

import bb.gui.base.GeneralUtil;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * The security level of a document: "PUBLIC" (every user may read it) or "PRIVATE"; for searches
 * an empty first item stands for any level.
 */
public class DocumentPublicComboBox extends JComboBox {

    public static final String PUBLIC = "PUBLIC";

    public static final String PRIVATE = "PRIVATE";

    /**
     * With the empty "any level" item first.
     */
    public DocumentPublicComboBox() {
        this(true);
    }

    public DocumentPublicComboBox(boolean withAll) {
        if (withAll) {
            addItem("");
        }
        // The stored items stay the raw strings, so the selected item can be compared with PUBLIC
        // and PRIVATE directly.
        addItem(PUBLIC);
        addItem(PRIVATE);
        setRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                    boolean cellHasFocus) {
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                // An empty or null item shows the translated "all" text. Any other value is looked
                // up as "SecurityLevel." plus the value, e.g. SecurityLevel.PUBLIC.
                if (value == null || value.toString().length() == 0) {
                    setText(GeneralUtil.getString("General.All"));
                } else {
                    setText(GeneralUtil.getString("SecurityLevel." + value));
                }
                return this;
            }
        });
    }
}
