/*
 * Shows one equipment in a detail window made of a general pane over a maintenance pane, with
 * help, print, refresh, edit, lookup and close buttons. setVO fills both panes and the lookup text
 * from an EquipmentVO, and retrieveVO reloads one by id from ManServerActionManager, by default
 * the id of the equipment shown. Printing needs getConcretSettingPane to run before
 * getConcretGenerator, because the generator is built on the setting pane that the first call
 * stores. createUpdateUI serves both editing from this window and adding from elsewhere, and after
 * the server call its finish opens a new EquipmentUI.
 */
package bb.gui.man.equipment;

import bb.common.EquipmentVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.base.UpdateableUI;
import bb.gui.man.ManufacturingUtil;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.PrintableDetailUI;
import bb.gui.print.TemplateGenerator;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.AbstractFinishAction;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.UpdateUIFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Detail window of one equipment: its general information and its maintenance; it prints through
 * EquipmentPrintGenerator and updates through UWEquipmentGeneralPane.
 */
public class EquipmentUI extends ClientUI implements DetailUI, PrintableDetailUI, UpdateableUI {

	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,edit,lookup|close");
	EquipmentUIGeneralPane generalPane = new EquipmentUIGeneralPane();
	EquipmentUIMaintenancePane maintenancePane = new EquipmentUIMaintenancePane();
	/**
	 * Set only by getConcretSettingPane, and replaced on each call.
	 */
	EquipmentPrintSettingPane settingPane;
	/**
	 * The equipment shown. It is null until the first non-null setVO, and retrieveVO with a null
	 * key, printing and getUpdateUI all need it.
	 */
	EquipmentVO vo;

	public EquipmentUI() {
		setLayout(new BorderLayout());
		setTitle(ManufacturingUtil.getString("EquipmentUI.Equipment"));
		JPanel centerPane = new JPanel(new BorderLayout());
		centerPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
		centerPane.add(generalPane, BorderLayout.NORTH);
		centerPane.add(maintenancePane, BorderLayout.CENTER);
		add(centerPane, BorderLayout.CENTER);
		add(windowButtonPane, BorderLayout.SOUTH);
		ClientUtil.setupWindow(this);
	}

	public void setVO(EquipmentVO vo) {
		// A null VO leaves the window, the panes and the stored vo as they were.
		if (vo == null)
			return;
		this.vo = vo;
		windowButtonPane.getLookUpPane().setLookupText(vo.getEquipmentId());
		setTitle(vo.getEquipmentId() + " " + ManufacturingUtil.getString("EquipmentUI.Equipment"));
		generalPane.setUIData(vo);
		maintenancePane.setUIData(vo);
	}

	public Object getLookUpPK(String text) {
		// The lookup text becomes the equipment id to fetch, e.g. " eq-7 " gives "EQ-7".
		return text.trim().toUpperCase();
	}

	public Object retrieveVO(Object key) throws ServerActionException {
		// A null key reloads the equipment shown now; any other key must be a String id.
		return ManServerActionManager.getInstance().getEquipmentById(key == null ? vo.getEquipmentId() : (String) key);
	}

	public PrintSettingPane getConcretSettingPane() {
		// A fresh setting pane is made on each call, prefilled with the shown equipment's id.
		settingPane = new EquipmentPrintSettingPane();
		settingPane.txtEquipmentId.setText(vo.getEquipmentId());
		return settingPane;
	}

	public TemplateGenerator getConcretGenerator() {
		return new EquipmentPrintGenerator(settingPane);
	}

	public Object[] getTemplatePrintData() {
		return null;
	}

	public ClientUI getAddUI() {
		return null;
	}

	public ClientUI getUpdateUI() {
		// Editing from here always updates and never adds, with this window as the parent.
		return createUpdateUI(vo, false, this);
	}

	/**
	 * The window that adds (add) or updates the equipment through UWEquipmentGeneralPane; its finish
	 * shows the equipment stored.
	 */
	public static ClientUI createUpdateUI(final EquipmentVO vo, final boolean add, Component parent) {
		// There is only one step: the general pane over the given VO.
		Vector<UpdateStep> steps = new Vector<UpdateStep>();
		steps.add(new UWEquipmentGeneralPane(vo));
		// The window title takes the VO's id, so the VO must not be null, even when adding.
		return UpdateUIFactory.createUpdateUI(vo.getEquipmentId() + " " + ManufacturingUtil.getString("EquipmentUI.Equipment"), steps,
				new AbstractFinishAction(vo, parent) {
					protected Object submitToServer() throws Exception {
						EquipmentVO equipment = (EquipmentVO) vo;
						// The add flag, fixed when the window was built, picks addEquipment or
						// updateEquipment, and the server's answer is returned.
						return add ? ManServerActionManager.getInstance().addEquipment(equipment) : ManServerActionManager.getInstance().updateEquipment(equipment);
					}

					protected ClientUI getDetailUI() {
						return new EquipmentUI();
					}
				});
	}
}
