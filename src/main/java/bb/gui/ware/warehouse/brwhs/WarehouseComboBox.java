/*
 * Builds a combo box of warehouse value objects loaded from the server when it is constructed,
 * optionally restricted by an "enableWarehouseApp" query parameter and optionally headed by an
 * empty entry at index 0. Constructors chain into the two-argument form: the no-argument form
 * means withAll is true, and the one-argument form means no warehouse-app filter. A custom
 * renderer shows each entry as prefix, a space, then name. setSelectedItem matches entries by
 * warehouse prefix, ignoring case, so callers can select with either a prefix string or any
 * warehouse object carrying the same prefix.
 */
package bb.gui.ware.warehouse.brwhs;

import bb.common.WarehouseVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.server.WarehouseServerActionManager;

import java.awt.Component;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

import twaver.swing.TComboBox;

public class WarehouseComboBox extends TComboBox {

    public WarehouseComboBox() {
        this(true);
    }

    /**
     * Asks for first index 0 and length Integer.MAX_VALUE so the whole list comes back in a single
     * page. If the server call fails, the exception is shown and the box keeps its current model,
     * but the leading entry below is still added.
     */
    public WarehouseComboBox(boolean withAll, boolean enableWarehouseApp) {
        try {
            Collection result = null;
            if (enableWarehouseApp) {
                Map moreParameters = new HashMap();
                moreParameters.put("enableWarehouseApp", true);
                result = WarehouseServerActionManager.getInstance().findAllWarehouses(moreParameters, 0, Integer.MAX_VALUE);
            } else {
                result = WarehouseServerActionManager.getInstance().findAllWarehouses(0, Integer.MAX_VALUE);
            }

            // With a null or empty result the model is left as it was rather than replaced by an
            // empty one.
            if (result != null && !result.isEmpty()) {
                this.setModel(new DefaultComboBoxModel(result.toArray()));
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
        // Done after loading so the freshly constructed WarehouseVO sits at index 0 above the
        // server rows and is the default selection.
        if (withAll) {
            this.insertItemAt(new WarehouseVO(), 0);
            this.setSelectedIndex(0);
        }

        this.setRenderer(new DefaultListCellRenderer() {
            /**
             * getListCellRendererComponent
             *
             * @param list JList
             * @param value Object
             * @param index int
             * @param isSelected boolean
             * @param cellHasFocus boolean
             * @return Component
             */
            public Component getListCellRendererComponent(JList list,
                    Object value, int index, boolean isSelected,
                    boolean cellHasFocus) {
                JLabel component = (JLabel) super.getListCellRendererComponent(
                        list, value, index, isSelected, cellHasFocus);
                // Assumes every item is a WarehouseVO. A null value, such as an empty selection,
                // keeps the text set by the default renderer.
                WarehouseVO vo = (WarehouseVO) value;
                if (vo != null) {
                    component.setText(vo.getWarehousePrefix() + " " + vo.getName());
                }
                return component;
            }
        });
    }

    public WarehouseComboBox(boolean withAll) {
        this(withAll, false);
    }

    /**
     * setSelectedItem
     *
     * @param anObject Object
     */
    public void setSelectedItem(Object anObject) {
        // Only the first entry whose prefix matches wins. For example, passing "ab" selects an
        // entry with prefix "AB". If nothing matches, the call returns without changing the
        // selection.
        if (anObject instanceof String) {
            for (int i = 0; i < getItemCount(); i++) {
                WarehouseVO vo = (WarehouseVO) getItemAt(i);
                if (vo.getWarehousePrefix().equalsIgnoreCase( (String) anObject)) {
                    super.setSelectedItem(vo);
                    return;
                }
            }
        } else if (anObject instanceof WarehouseVO) {
            // Matching on prefix instead of identity means a different instance with the same
            // prefix selects the list's own object, so getSelectedWarehouse returns the stored
            // entry.
            WarehouseVO value = (WarehouseVO) anObject;
            for (int i = 0; i < getItemCount(); i++) {
                WarehouseVO vo = (WarehouseVO) getItemAt(i);
                if (vo.getWarehousePrefix().equalsIgnoreCase(value.
                        getWarehousePrefix())) {
                    super.setSelectedItem(vo);
                    return;
                }
            }
        } else {
            // Any other value, including null, goes straight to the base combo box.
            super.setSelectedItem(anObject);
        }
    }

    /**
     * Returns null when nothing is selected, and relies on every item being a WarehouseVO.
     */
    public WarehouseVO getSelectedWarehouse() {
        return (WarehouseVO) this.getSelectedItem();
    }

}
