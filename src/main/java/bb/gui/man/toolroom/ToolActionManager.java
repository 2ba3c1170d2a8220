/*
 * Opens the windows of a tool room tool and answers lookups about tools. Server errors are shown
 * to the user rather than passed on, except where a caller asks for them. Most helpers read the
 * tool by its PartPK and, when it is missing or the read fails, show a message and return null, so
 * callers only test for null. The list windows it builds override a paged query and a total count
 * that take the same arguments, which keeps the total in step with the pages.
 */
package bb.gui.man.toolroom;

import bb.common.PartPK;
import bb.common.ToolBasicInfo;
import bb.common.ToolVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.drawing.DwfDrawingListUI;
import bb.gui.man.ManufacturingUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.AbstractFinishAction;
import bb.gui.swing.UpdateFinishAction;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Collection;
import java.util.Vector;

/**
 * What the tool room screens do with a tool: open it (ToolUI), its update and add windows, its
 * drawings, lists of tools by number, and whether a tool exists. As the action manager of a
 * ToolListUI it opens the rows' tools.
 */
public class ToolActionManager extends AbstractActionManager {

	public ToolActionManager(ToolListUI ui) {
		super(ui);
	}

	protected ClientUI getAddUI() {
		// Wraps a fresh AddToolPane in an add dialog, so each call starts with empty fields.
		return AddUI.createAddDialog(new AddToolPane(), ManufacturingUtil.getString("AddToolUI.Title"));
	}

	protected ClientUI getDetailUI(Object vo) throws ServerActionException {
		// Rows must be ToolBasicInfo, and the cast fails for any other row type; detail and edit
		// both go through the row's part key.
		return createToolUI(getListUI(), ((ToolBasicInfo) vo).getPartPk());
	}

	protected ClientUI getEditUI(Object vo) throws ServerActionException {
		return createUpdateUI(getListUI(), ((ToolBasicInfo) vo).getPartPk());
	}

	/**
	 * Opens the tool in a tab; tells the user when it does not exist.
	 */
	public static void showTool(Component parent, PartPK pk) {
		// A null result means the user has already been told why, so no tab opens.
		ToolUI ui = createToolUI(parent, pk);
		if (ui != null) {
			AbstractMainUI.getInstance().showTab(ui);
		}
	}

	/**
	 * The detail window of the tool, or null (the user told why) when it cannot be read.
	 */
	public static ToolUI createToolUI(Component parent, PartPK pk) {
		try {
			ToolVO vo = ManServerActionManager.getInstance().getToolByPk(pk);
			if (vo == null) {
				ManufacturingUtil.showToolNotExist(parent, pk);
				return null;
			}
			// The ToolUI gets the read value before it is returned, so callers receive a filled
			// window.
			ToolUI ui = new ToolUI();
			ui.setVO(vo);
			return ui;
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
			return null;
		}
	}

	/**
	 * The update window of the tool, or null when it cannot be read.
	 */
	public static ClientUI createUpdateUI(Component parent, PartPK pk) {
		// A null key returns null without any message, unlike a key whose tool is missing.
		if (pk == null) {
			return null;
		}
		try {
			ToolVO vo = ManServerActionManager.getInstance().getToolByPk(pk);
			if (vo == null) {
				ManufacturingUtil.showToolNotExist(parent, pk);
				return null;
			}
			Vector<UpdateStep> steps = new Vector<UpdateStep>();
			steps.add(new UWToolGeneralPane(vo));
			// submitToServer sends the vo this action was created with, the same one the single
			// update step was given, and returns the server's result. getDetailUI supplies a
			// ToolUI with no value set.
			UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
				protected Object submitToServer() throws Exception {
					return ManServerActionManager.getInstance().updateTool((ToolVO) this.vo);
				}

				protected ClientUI getDetailUI() throws Exception {
					return new ToolUI();
				}
			};
			// The title carries the key's part number, e.g. "T-100".
			return UpdateUIFactory.createUpdateUI(ManufacturingUtil.getString("ToolActionManager.UpdateTool", pk.getPartNumber()), steps,
					finishAction);
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
			return null;
		}
	}

	public static boolean isToolExistent(PartPK pk) {
		// Passes no parent component for the error display.
		return isToolExistent((Component) null, pk);
	}

	/**
	 * Whether the tool exists; a server error is shown and counts as no.
	 */
	public static boolean isToolExistent(Component parent, PartPK pk) {
		try {
			return ManServerActionManager.getInstance().isToolExistent(pk);
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
			return false;
		}
	}

	/**
	 * @param throwex give a server error back instead of showing it
	 */
	public static boolean isToolExistent(Component parent, PartPK pk, boolean throwex) throws Exception {
		try {
			return ManServerActionManager.getInstance().isToolExistent(pk);
		} catch (ServerActionException e) {
			// With throwex true the ServerActionException goes to the caller and nothing is shown;
			// with false it is shown and the answer is false.
			if (throwex) {
				throw e;
			}
			ClientUtil.showException(parent, e);
			return false;
		}
	}

	/**
	 * The basic facts of the tool in the user's language, or null.
	 */
	public static ToolBasicInfo getToolBasicInfo(PartPK pk) {
		try {
			// Asks in the client's current language code; a server error is shown with no parent
			// and gives null.
			return ManServerActionManager.getInstance().getToolBasicInfo(pk, ClientContext.getLanguageCode());
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
			return null;
		}
	}

	/**
	 * Lists the drawings of the tool.
	 */
	public static void showToolDrawing(Component parent, final PartPK pk) {
		DwfDrawingListUI ui = new DwfDrawingListUI() {
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				// Page and count pass the tool's number and type with the same fixed arguments, so
				// the total matches the pages. The key is captured when the list is made.
				return EngServerActionManager.getInstance().findPartDwfFullMatch(pk.getPartNumber(), pk.getPartType(), "TOOL ROOM", "",
						false, firstIndex, length);
			}

			public int getTotalCount() throws ServerActionException {
				return EngServerActionManager.getInstance().getPartDwfCountFullMatch(pk.getPartNumber(), pk.getPartType(), "TOOL ROOM", "",
						false);
			}

			public String getHeaderTitle() {
				return EngineeringUtil.getString("PartListUIActionManager.ShowDrawingListUI.Title",
						new String[] { pk.getPartNumber(), pk.getPartType() });
			}
		};
		AbstractMainUI.getInstance().showTab(ui);
	}

	/**
	 * Lists the tools whose number starts with the text.
	 */
	public static void showToolListUI(final String partNumber) {
		// Null, empty or blank text shows a missing-number message and opens nothing.
		if (partNumber == null || partNumber.trim().length() == 0) {
			CommonUI.showMessage(AbstractMainUI.getInstance(), EngineeringUtil.getString("EngineeringUtil.MissPartNumber"));
			return;
		}
		ToolListUI ui = new ToolListUI(true) {
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				// The text is trimmed on every use, so "  T10 " searches for "T10", and the title
				// reads the prefix label followed by "T10".
				return ManServerActionManager.getInstance().findToolsByToolLike(partNumber.trim(), "", ClientContext.getLanguageCode(),
						firstIndex, length);
			}

			public int getTotalCount() throws ServerActionException {
				return ManServerActionManager.getInstance().getToolsCountByToolLike(partNumber.trim(), "", ClientContext.getLanguageCode());
			}
		};
		ui.setSearchText(partNumber.trim());
		ui.setTitle(ManufacturingUtil.getString("ToolListUI.Toolswhosenumbersstartwith") + partNumber.trim());
		AbstractMainUI.getInstance().showTab(ui);
	}
}
