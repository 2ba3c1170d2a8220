/*
 * Loads the sales server's project ids once when built, after a blank first entry. setSelectedItem
 * is widened so a saved id absent from the list is appended before selection rather than refused
 * by a non-editable box.
 */
package bb.gui.base;

import bb.common.ProjectVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.server.SalesServerActionManager;

import java.util.Collection;

import javax.swing.JComboBox;

/**
 * A choice of the company's projects, with a blank first item for none.
 */
public class ProjectComboBox extends JComboBox {

    public ProjectComboBox() {
        addItem("");
        try {
            // An empty id filter with rows 0 to Integer.MAX_VALUE fetches every project; a failure
            // is shown, and the box keeps only the blank entry.
            Collection<ProjectVO> projects = SalesServerActionManager.getInstance().findProjectById("", 0, Integer.MAX_VALUE);
            if (projects != null) {
                for (ProjectVO vo : projects) {
                    if (vo.getId() != null && vo.getId().length() > 0) {
                        addItem(vo.getId());
                    }
                }
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
    }

    /**
     * Selects the project; one no longer in the list is added.
     */
    public void setSelectedItem(Object item) {
        // Empty strings and non-strings, null included, go straight to the base selection without
        // being added, e.g. "" selects the blank entry.
        if (item instanceof String && ((String) item).length() > 0) {
            boolean found = false;
            for (int i = 0; i < getItemCount(); i++) {
                if (item.equals(getItemAt(i))) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                addItem(item);
            }
        }
        super.setSelectedItem(item);
    }
}
