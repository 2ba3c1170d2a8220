/*
 * Fills a combo box with the company's weight unit names, after a blank item. init can be called
 * again to reload the list, and it restores the earlier choice when that name is still present.
 */
package bb.gui.base;

import bb.common.WeightUnitVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.server.CompanySettingServerActionManager;

import java.util.Collection;

import javax.swing.JComboBox;

/**
 * A choice of the weight units set up for the company, with a blank first item.
 */
public class WeightUnitComboBox extends JComboBox {

    public WeightUnitComboBox() {
        init();
    }

    /**
     * Loads the weight units again, keeping the choice when it is still there.
     */
    public void init() {
        // The selection must be saved before removeAllItems clears it.
        Object selected = getSelectedItem();
        removeAllItems();
        // Adding "" first makes it the selection by default.
        addItem("");
        try {
            Collection<WeightUnitVO> units = CompanySettingServerActionManager.getInstance().findAllWeightUnit(0,
                    Integer.MAX_VALUE);
            if (units != null) {
                for (WeightUnitVO vo : units) {
                    // Null or empty names are skipped so the blank item stays the only blank
                    // entry.
                    if (vo.getWeightUnitName() != null && vo.getWeightUnitName().length() > 0) {
                        addItem(vo.getWeightUnitName());
                    }
                }
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
        if (selected != null) {
            // If the box is not editable and the saved name is no longer listed, Swing ignores the
            // call and the blank item stays selected.
            setSelectedItem(selected);
        }
    }
}
