/*
 * Static helpers that turn an inspection report number or item into a screen; the private
 * constructor keeps the class from being instantiated. showDetailUI parses a number, reads the
 * item from the quality server and opens IcrItemDetailUI in a main tab. Both public createUpdateUI
 * paths build an InspectionConformanceReportVO that holds the items to edit. They pass it to the
 * private createUpdateUI, which wraps it in a one-step wizard (UWIcrTablePane) whose finish sends
 * the VO to updateICR. Server errors are shown to the user and end the action rather than
 * propagating.
 */
package bb.gui.quality.ir;

import bb.common.InspectionConformanceReportItemInfo;
import bb.common.InspectionConformanceReportItemPK;
import bb.common.InspectionConformanceReportItemVO;
import bb.common.InspectionConformanceReportVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.quality.QualityUtil;
import bb.gui.server.QualityServerActionManager;
import bb.gui.swing.AbstractFinishAction;
import bb.gui.swing.UpdateFinishAction;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

/**
 * What the inspection report screens do with a report: open the detail of one of its items, and
 * the update windows of the report and of an item.
 */
public class IcrActionManager {

	private IcrActionManager() {
	}

	/**
	 * Opens the item named ("IR12.001"); for a bare report number the user is asked which item.
	 */
	public static void showDetailUI(Component parent, String number) {
		if (number == null || number.trim().length() == 0) {
			return;
		}
		// Trimming and upper-casing come first, so "ir12.001 " and "IR12.001" look up the same
		// item.
		number = number.trim().toUpperCase();
		String item = null;
		int dot = number.indexOf('.');
		// A dot splits the number only when it is not the first character: "IR12.001" gives report
		// "IR12" and item "001", while ".001" or "IR12" falls through to asking the user.
		if (dot > 0) {
			item = number.substring(dot + 1);
			number = number.substring(0, dot);
		} else {
			// The prompt names the report and offers "001" as the default; a cancelled or blank
			// answer ends the method before any server call.
			item = CommonUI.getInputText(parent, QualityUtil.getString("IcrActionManager.InputItemNumber", number), "001");
			if (item == null || item.trim().length() == 0) {
				return;
			}
			item = item.trim();
		}
		InspectionConformanceReportItemPK pk = new InspectionConformanceReportItemPK();
		pk.setIcrNumber(number);
		pk.setIcrItemNumber(item);
		try {
			InspectionConformanceReportItemInfo info = QualityServerActionManager.getInstance().getIcrItemInfoByPk(pk);
			// An info that comes back without an item is treated the same as no info at all.
			if (info == null || info.getItem() == null) {
				CommonUI.showNoData(parent);
				return;
			}
			IcrItemDetailUI ui = new IcrItemDetailUI();
			ui.setVO(info);
			AbstractMainUI.getInstance().showTab(ui);
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
		}
	}

	/**
	 * The update window of the report just added from the items picked in the pick dialog.
	 */
	public static ClientUI createUpdateUI(Component parent, String icrNumber) {
		InspectionConformanceReportVO vo = new InspectionConformanceReportVO();
		vo.setIcrNumber(icrNumber);
		Set<InspectionConformanceReportItemVO> items = new HashSet<InspectionConformanceReportItemVO>();
		// Items are taken only from an IcrAddItemPane parent; any other parent yields a report
		// with an empty item set.
		if (parent instanceof IcrAddItemPane) {
			Iterator<InspectionConformanceReportItemVO> it = ((IcrAddItemPane) parent).getItems().iterator();
			while (it.hasNext()) {
				InspectionConformanceReportItemVO item = it.next();
				// Each picked item gets the new report's number in its key before it is collected,
				// so every item in the update belongs to this report.
				item.getPk().setIcrNumber(icrNumber);
				items.add(item);
				// Order and vendor are looked up only until a vendor is set. With items 001 and
				// 002, when 001's lookup sets the vendor, 002 is never read. When a lookup fails,
				// or returns null or a null vendor, the next item is tried.
				if (vo.getVendorId() == null) {
					InspectionConformanceReportItemInfo info = getInfo(parent, item.getPk());
					if (info != null) {
						vo.setPurchaseOrder(info.getPurchaseOrder());
						vo.setWorkOrder(info.getWorkOrder());
						vo.setVendorId(info.getVendorId());
					}
				}
			}
		}
		vo.setIcrItems(items);
		return createUpdateUI(parent, vo);
	}

	/**
	 * The update window of one item of a report.
	 */
	public static ClientUI createItemUpdateUI(Component parent, InspectionConformanceReportItemInfo info) {
		InspectionConformanceReportVO vo = new InspectionConformanceReportVO();
		vo.setIcrNumber(info.getItem().getPk().getIcrNumber());
		vo.setPurchaseOrder(info.getPurchaseOrder());
		vo.setWorkOrder(info.getWorkOrder());
		vo.setVendorId(info.getVendorId());
		Set<InspectionConformanceReportItemVO> items = new HashSet<InspectionConformanceReportItemVO>();
		items.add(info.getItem());
		vo.setIcrItems(items);
		return createUpdateUI(parent, vo);
	}

	/**
	 * Shows the error and then returns null, so the caller's loop moves on to the next item
	 * instead of stopping.
	 */
	private static InspectionConformanceReportItemInfo getInfo(Component parent, InspectionConformanceReportItemPK pk) {
		try {
			return QualityServerActionManager.getInstance().getIcrItemInfoByPk(pk);
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
			return null;
		}
	}

	private static ClientUI createUpdateUI(Component parent, InspectionConformanceReportVO vo) {
		Vector<UpdateStep> steps = new Vector<UpdateStep>();
		steps.add(new UWIcrTablePane(vo));
		// The finish action submits the same VO the step writes its rows into when it is left;
		// getDetailUI gives null, so no detail screen is supplied after the update.
		UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
			protected Object submitToServer() throws Exception {
				return QualityServerActionManager.getInstance().updateICR((InspectionConformanceReportVO) this.vo);
			}

			protected ClientUI getDetailUI() throws Exception {
				return null;
			}
		};
		// The window title is the update label followed by the report number.
		return UpdateUIFactory.createUpdateUI(QualityUtil.getString("IcrActionManager.UpdateICR") + " " + vo.getIcrNumber(), steps,
				finishAction);
	}
}
