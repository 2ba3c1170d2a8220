/*
 * Loads the accounting transaction types from the server once, in the constructor. The items are
 * the plain code strings, so getSelectedItem returns a code or "". A renderer looks up each code's
 * description in a map filled during the same load.
 */
package bb.gui.base;

import bb.common.AccountingTransactionTypeVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.server.AccountingServerActionManager;

import java.awt.Component;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * A choice of the accounting transaction types by code, shown with their descriptions, with a
 * blank first item for any type.
 */
public class TransactionTypeWithNULLComboBox extends JComboBox {

    /**
     * Maps transaction code to description; written only in the constructor and read by the
     * renderer on every paint.
     */
    private Map<String, String> descriptions = new HashMap<String, String>();

    public TransactionTypeWithNULLComboBox() {
        // The blank item comes first and is selected by default, standing for no type.
        addItem("");
        try {
            Collection<AccountingTransactionTypeVO> types = AccountingServerActionManager.getInstance()
                    .findAccountingTransactionTypes();
            if (types != null) {
                for (AccountingTransactionTypeVO vo : types) {
                    // If two types share a code, the later description overwrites the earlier one
                    // in the map, but both codes are still added as items.
                    descriptions.put(vo.getTransactionType(), vo.getDescription());
                    addItem(vo.getTransactionType());
                }
            }
        } catch (ServerActionException e) {
            // After a server failure the exception is shown and the box holds only the blank item.
            ClientUtil.showException(e);
        }
        setRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                    boolean cellHasFocus) {
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                // The description is looked up by the item's string form, so the blank item and
                // unknown codes find none and keep the default text.
                String description = value == null ? null : descriptions.get(value.toString());
                if (description != null && description.length() > 0) {
                    // A code "X" with description "Y" shows as "X - Y"; an empty description
                    // leaves just "X".
                    setText(value + " - " + description);
                }
                return this;
            }
        });
    }
}
