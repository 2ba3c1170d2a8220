/*
 * Work center home page with three groups on its first tab. The work center group creates a center
 * through a one-step WorkCenterEditUI window or opens an existing one by id. The tool room group
 * adds tools with AddToolPane or lists them by input. The work instruction group creates a work
 * instruction for a part on the server and opens it for editing, or shows the part's default one.
 * Search panes that open their own windows return null.
 */
package bb.gui.man.workcenter;

import bb.common.BB2Part;
import bb.common.WorkCenterVO;
import bb.common.WorkInstructionPK;
import bb.common.WorkInstructionVO;
import bb.gui.ServerActionException;
import bb.gui.base.AddActionPane;
import bb.gui.base.BaseHomePage;
import bb.gui.base.ClientUI;
import bb.gui.base.PartFromComboBox;
import bb.gui.eng.part.PartTypeComboBox;
import bb.gui.man.ManufacturingUtil;
import bb.gui.man.toolroom.AddToolPane;
import bb.gui.man.toolroom.ToolActionManager;
import bb.gui.man.wi.UpdateWorkInstructionUI;
import bb.gui.man.wi.WorkInstructionActionManager;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.AbstractFinishAction;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.UpdateUIFactory;
import bb.gui.swing.homepage.HomePageAddPane;
import bb.gui.swing.homepage.HomePageGroupPane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Vector;

import javax.swing.JComponent;

/**
 * The work center home page: work centers (a new one is filled in WorkCenterEditUI), the tool room
 * (a tool added opens in ToolUI, which adds its tool list) and the work instructions of a part (a
 * new one opens in UpdateWorkInstructionUI).
 */
public class WorkCenterHomePage extends BaseHomePage {

	public WorkCenterHomePage() {
		super(3);
		setTitle(ManufacturingUtil.getString("WorkCenterHomePage.WorkCenter"));

		HomePageGroupPane group = getTabPane(0).getGroupPane(0);
		group.addSearchPane(null, ManufacturingUtil.getString("WorkCenterHomePage.WorkCenter"));
		group.addSearchPane(new HomePageSingleTextFieldSearchPane(ManufacturingUtil.getString("WorkCenterHomePage.AddWorkCenter"), true) {
			protected ClientUI getSearchResultUI(String input) throws ServerActionException {
				// Only the typed id is set here. The rest is filled in WorkCenterEditUI, and
				// addWorkCenter runs only when the window is finished.
				WorkCenterVO vo = new WorkCenterVO();
				vo.setWorkCenterId(input);
				WorkCenterEditUI step = new WorkCenterEditUI();
				step.setVO(vo);
				Vector<UpdateStep> steps = new Vector<UpdateStep>();
				steps.add(step);
				return UpdateUIFactory.createUpdateUI(ManufacturingUtil.getString("WorkCenterHomePage.AddWorkCenter"), steps,
						new AbstractFinishAction(vo, this) {
							protected Object submitToServer() throws Exception {
								return ManServerActionManager.getInstance().addWorkCenter((WorkCenterVO) vo);
							}

							protected ClientUI getDetailUI() {
								return new WorkCenterUI();
							}
						});
			}
		});
		group.addSearchPane(new HomePageSingleTextFieldSearchPane(ManufacturingUtil.getString("WorkCenterHomePage.SearchWorkCenter"), true) {
			protected ClientUI getSearchResultUI(String input) throws ServerActionException {
				// showWorkCenter opens the tab or shows the error itself, so no window is
				// returned.
				WorkCenterActionManager.showWorkCenter(this, input);
				return null;
			}
		});

		group = getTabPane(0).getGroupPane(1);
		group.addSearchPane(null, ManufacturingUtil.getString("WorkCenterHomePage.ToolRoom"));
		group.addSearchPane(new HomePageAddPane() {
			public AddActionPane getAddActionPane() {
				return new AddToolPane();
			}

			public String getAddUiTitle() {
				return ManufacturingUtil.getString("AddToolUI.Title");
			}
		});
		group.addSearchPane(new HomePageSingleTextFieldSearchPane(ManufacturingUtil.getString("WorkCenterHomePage.SearchTool"), true) {
			protected ClientUI getSearchResultUI(String input) throws ServerActionException {
				ToolActionManager.showToolListUI(input);
				return null;
			}
		});

		group = getTabPane(0).getGroupPane(2);
		group.addSearchPane(null, ManufacturingUtil.getString("WorkCenterHomePage.WorkInstruction"));
		group.addSearchPane(new HomePageMultiRowSearchPane(new String[] { ManufacturingUtil.getString("WorkCenterHomePage.Part"),
				ManufacturingUtil.getString("WorkCenterHomePage.Type"), ManufacturingUtil.getString("WorkCenterHomePage.PartFrom") },
				new JComponent[] { new PartNumberBrowsePane(), new PartTypeComboBox(), new PartFromComboBox() },
				ManufacturingUtil.getString("WorkCenterHomePage.AddWorkInstruction")) {
			public ClientUI getSearchResultUI() throws ServerActionException {
				WorkInstructionPK pk = new WorkInstructionPK();
				// The part number is trimmed and upper-cased, so " ab-1 " becomes "AB-1".
				pk.setPartNumber(((PartNumberBrowsePane) getInputComponent(0)).getText().trim().toUpperCase());
				// String.valueOf turns a null selection into the text "null" instead of throwing.
				pk.setPartType(String.valueOf(((PartTypeComboBox) getInputComponent(1)).getSelectedItem()));
				pk.setPartFrom(String.valueOf(((PartFromComboBox) getInputComponent(2)).getSelectedItem()));
				pk.setSetId("");
				// The work instruction is created on the server before the edit window opens, so
				// the window edits a record that already exists.
				WorkInstructionVO vo = ManServerActionManager.getInstance().addWorkInstruction(pk);
				UpdateWorkInstructionUI ui = new UpdateWorkInstructionUI();
				ui.setUIData(vo);
				return ui;
			}
		});
		group.addSearchPane(new HomePageMultiRowSearchPane(new String[] { ManufacturingUtil.getString("WorkCenterHomePage.Part"),
				ManufacturingUtil.getString("WorkCenterHomePage.Type"), ManufacturingUtil.getString("WorkCenterHomePage.PartFrom") },
				new JComponent[] { new PartNumberBrowsePane(), new PartTypeComboBox(), new PartFromComboBox() },
				ManufacturingUtil.getString("WorkCenterHomePage.SearchWorkInstruction")) {
			public ClientUI getSearchResultUI() throws ServerActionException {
				BB2Part part = new BB2Part(((PartNumberBrowsePane) getInputComponent(0)).getText().trim().toUpperCase(),
						String.valueOf(((PartTypeComboBox) getInputComponent(1)).getSelectedItem()),
						String.valueOf(((PartFromComboBox) getInputComponent(2)).getSelectedItem()));
				// The last argument is true only when the part-from value is exactly "TOOL ROOM".
				// The method opens the result itself, so null is returned.
				WorkInstructionActionManager.showDefaultWorkInstruction(this, part.getPartPk(), part.getPartFrom().equals("TOOL ROOM"));
				return null;
			}
		});
	}
}
