/*
 * Fills an editable combo box with the non-empty unit names the engineering server returns at
 * construction, so each new box queries the server.
 */
package bb.gui.base;

import bb.common.UnitVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.server.EngServerActionManager;

import java.util.Collection;

import javax.swing.JComboBox;

/**
 * The unit of a part: the units set up for the company, or one typed in.
 */
public class PartUnitComboBox extends JComboBox {

    public PartUnitComboBox() {
        try {
            // An empty filter with rows 0 to Integer.MAX_VALUE asks for every unit; a server
            // failure is shown and leaves the list empty, but the box still becomes editable.
            Collection<UnitVO> units = EngServerActionManager.getInstance().findUnit("", 0, Integer.MAX_VALUE);
            if (units != null) {
                for (UnitVO vo : units) {
                    if (vo.getUnit() != null && vo.getUnit().length() > 0) {
                        addItem(vo.getUnit());
                    }
                }
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
        setEditable(true);
    }
}
