/*
 * Turns a row of the incident list into an update window. The row gives the incident number, the
 * server gives the stored incident, and a one-step wizard edits it before a finish action sends it
 * back. Detail and edit both open this same window. Adding is switched off by returning false and
 * no add window.
 */
package bb.gui.cs.incident;

import bb.common.CustomerServiceIncidentItemListResult;
import bb.common.CustomerServiceIncidentVO;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.ClientUI;
import bb.gui.cs.CustomerServiceUtil;
import bb.gui.server.CSServerActionManager;
import bb.gui.swing.AbstractFinishAction;
import bb.gui.swing.UpdateFinishAction;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.UpdateUIFactory;

import java.util.Vector;

/**
 * Action manager of an incident item list: opening a row opens the update window of its incident
 * (UWIncidentGeneralPane), which saves the incident and lists again. Incidents are not added or
 * deleted from the list.
 */
public class IncidentActionManager extends AbstractActionManager {

	public IncidentActionManager(IncidentItemListUI ui) {
		super(ui);
	}

	protected ClientUI getAddUI() {
		return null;
	}

	protected boolean isAddable() {
		return false;
	}

	protected ClientUI getDetailUI(Object vo) throws ServerActionException {
		return getEditUI(vo);
	}

	/**
	 * Reads the incident of the row again, so the window starts from the stored record; an
	 * incident no longer there is reported and opens nothing.
	 */
	protected ClientUI getEditUI(Object vo) throws ServerActionException {
		String csiNumber = ((CustomerServiceIncidentItemListResult) vo).getCsiNumber();
		CustomerServiceIncidentVO incident = CSServerActionManager.getInstance().findIncidentByPk(csiNumber);
		if (incident == null) {
			CommonUI.showNoData(getListUI());
			return null;
		}
		Vector<UpdateStep> steps = new Vector<UpdateStep>();
		steps.add(new UWIncidentGeneralPane(incident));
		// The pane and the finish action are handed the same incident object, so the changes made
		// in the pane are what submitToServer sends.
		UpdateFinishAction finishAction = new AbstractFinishAction(incident, getListUI()) {
			protected Object submitToServer() throws Exception {
				return CSServerActionManager.getInstance().updateIncident((CustomerServiceIncidentVO) this.vo);
			}

			// No incident detail window: the list is shown again instead.
			protected ClientUI getDetailUI() throws Exception {
				return null;
			}
		};
		// The title is the translated label, a space, then the number, such as "<label> 1042" for
		// incident 1042.
		return UpdateUIFactory.createUpdateUI(CustomerServiceUtil.getString("IncidentActionManager.UpdateIncident") + " " + csiNumber,
				steps, finishAction);
	}
}
