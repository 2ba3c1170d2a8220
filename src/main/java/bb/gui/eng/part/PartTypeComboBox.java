/*
 * Fills a combo box with the part types from EngineeringConst. It then asks the server for the
 * company settings and selects the type equal to getPa, if there is one. An unmatched value leaves
 * the first item selected, and so does a ServerActionException, which does not stop construction.
 */
package bb.gui.eng.part;

import bb.common.CompanyVO;
import bb.gui.ServerActionException;
import bb.gui.eng.EngineeringConst;
import bb.gui.server.CompanySettingServerActionManager;

import javax.swing.JComboBox;

/**
 * A choice of the company's part types; the company's default part type is chosen at first.
 */
public class PartTypeComboBox extends JComboBox {

    public PartTypeComboBox() {
        String[] types = EngineeringConst.getPartTypes();
        for (int i = 0; i < types.length; i++) {
            addItem(types[i]);
        }
        // The default is chosen after all items are added, so it can match any of them.
        selectDefaultType();
    }

    private void selectDefaultType() {
        try {
            CompanyVO company = CompanySettingServerActionManager.getInstance().getCompanySettings();
            // A null or empty value is not matched at all.
            if (company != null && company.getPa() != null && company.getPa().length() > 0) {
                for (int i = 0; i < getItemCount(); i++) {
                    // Only an exact, case-sensitive match selects a type, and the first match
                    // wins.
                    if (company.getPa().equals(getItemAt(i))) {
                        setSelectedIndex(i);
                        return;
                    }
                }
            }
        } catch (ServerActionException e) {
            // without the settings the first part type stays chosen
        }
    }
}
