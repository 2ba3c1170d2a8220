/*
 * Looks up the typed equipment id on the server and shows its id and description, or a no-data
 * message when nothing matches.
 */
package bb.gui.swing;

import bb.common.EquipmentListResult;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.server.ManServerActionManager;

import java.util.Collection;

import javax.swing.JTextField;

/**
 * Shows an equipment id; the button beside it shows the equipment's description.
 */
public class EquipmentBrowserPane extends BrowserPane {

	protected void pick(JTextField txtField) {
		String id = txtField.getText().trim();
		if (id.length() == 0) {
			return;
		}
		try {
			// Searches by id with every other filter empty and no limit on rows. The list returned
			// is then checked for an id equal to the typed one, ignoring case; for example "eq10"
			// matches "EQ10" but not "EQ100".
			Collection<EquipmentListResult> list = ManServerActionManager.getInstance().findEquipmentsByEquipmentId(id, "",
					"", "", "", "", "", "", null, null, null, "", "", 0, Integer.MAX_VALUE);
			if (list != null) {
				for (EquipmentListResult equipment : list) {
					if (id.equalsIgnoreCase(equipment.getEquipmentId())) {
						CommonUI.showMessage(this, equipment.getEquipmentId() + " "
								+ (equipment.getDescription() == null ? "" : equipment.getDescription()));
						return;
					}
				}
			}
			CommonUI.showNoData(this);
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}
}
