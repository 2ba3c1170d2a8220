/*
 * Fills the first group of the home page's first tab in order: an entry with no pane and the
 * equipment label, an add pane, a lookup pane and EquipmentHomePageByIDSearchPane. Each
 * single-field pane turns its input into a ClientUI to open, or into null to open nothing.
 */
package bb.gui.man.equipment;

import bb.common.EquipmentVO;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.BaseHomePage;
import bb.gui.base.ClientUI;
import bb.gui.man.ManufacturingUtil;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.homepage.HomePageGroupPane;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

/**
 * The equipment home page: adding an equipment (its number, then UWEquipmentGeneralPane), looking
 * one up (EquipmentUI) and the equipment search.
 */
public class EquipmentHomePage extends BaseHomePage {

	public EquipmentHomePage() {
		super(1);
		HomePageGroupPane group = getTabPane(0).getGroupPane(0);
		group.addSearchPane(null, ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.Equipment"));
		group.addSearchPane(new HomePageSingleTextFieldSearchPane(ManufacturingUtil.getString("EquipmentHomePage.AddEquipment"), true) {
			protected ClientUI getSearchResultUI(String input) throws ServerActionException {
				// An empty id is refused with a required-field message, and nothing opens.
				if (input.length() == 0) {
					CommonUI.showInputRequied(this, ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.EquipmentID"));
					return null;
				}
				EquipmentVO vo = new EquipmentVO();
				// The new value object holds only the typed id when it is handed to
				// createUpdateUI.
				vo.setEquipmentId(input);
				return EquipmentUI.createUpdateUI(vo, true, this);
			}
		});
		group.addSearchPane(new HomePageSingleTextFieldSearchPane(ManufacturingUtil.getString("EquipmentHomePage.LookupEquipment"), true) {
			protected ClientUI getSearchResultUI(String input) throws ServerActionException {
				EquipmentVO vo = ManServerActionManager.getInstance().getEquipmentById(input);
				// An unknown id is reported with the id as typed and nothing opens; otherwise the
				// equipment found is shown in a new EquipmentUI.
				if (vo == null) {
					CommonUI.showMessage(this, ManufacturingUtil.getString("EquipmentHomePage.EquipmentNotExist", input));
					return null;
				}
				EquipmentUI ui = new EquipmentUI();
				ui.setVO(vo);
				return ui;
			}
		});
		group.addSearchPane(new EquipmentHomePageByIDSearchPane());
		setTitle(ManufacturingUtil.getString("EquipmentHomePage.Equipment"));
	}
}
