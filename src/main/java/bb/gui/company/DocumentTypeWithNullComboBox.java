/*
 * Keeps the parent's items and only changes how the empty one is drawn. The renderer lets
 * DefaultListCellRenderer set up the cell, then replaces its text when the value is null or empty
 * and showEmptyAsAll returns true.
 */
package bb.gui.company;

import bb.gui.base.GeneralUtil;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * A choice of the company's document types whose empty first item stands for any type in searches
 * (shown as "All"), or for no type when showEmptyAsAll says so.
 */
public class DocumentTypeWithNullComboBox extends DocumentTypeComboBox {

    public DocumentTypeWithNullComboBox() {
        super();
        setRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                    boolean cellHasFocus) {
                // The superclass call sets colours, selection and the default text first, so only
                // the text is replaced afterwards.
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                if ((value == null || value.toString().length() == 0) && showEmptyAsAll()) {
                    setText(GeneralUtil.getString("General.All"));
                }
                return this;
            }
        });
    }

    /**
     * Whether the empty item is shown as "All"; true unless a subclass says otherwise.
     */
    public boolean showEmptyAsAll() {
        // A subclass returns false to have the empty item drawn blank.
        return true;
    }
}
