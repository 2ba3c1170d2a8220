/*
 * Collects static helpers that open work order windows and, as the action manager of work order
 * lists, maps each row type to its work order number. The detail and edit paths share
 * getWorkOrderNumber, then call createWorkOrderUI or createUpdateUI. Both helpers return null
 * after telling the user why, so callers only need to check for null. The update window chains a
 * general step and an items step over one WorkOrderVO; on finish it saves that VO and reads the
 * work order back.
 */
package bb.gui.wo.workorder;

import bb.common.OrderApprovalVO;
import bb.common.WorkOrderCheckListResult;
import bb.common.WorkOrderItemInfoResult;
import bb.common.WorkOrderItemListResult;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemReviewCostResult;
import bb.common.WorkOrderItemVO;
import bb.common.WorkOrderListResult;
import bb.common.WorkOrderOverIssueListResult;
import bb.common.WorkOrderVO;
import bb.common.WorkOrderWorkInstructionVO;
import bb.common.WOItemPartDetailNotIssue;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.AbstractFinishAction;
import bb.gui.swing.UpdateFinishAction;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.UpdateUIFactory;
import bb.gui.wo.WorkOrderUtil;
import bb.gui.wo.workorder.wowi.WOWorkInstructionUI;

import java.awt.Component;
import java.util.Vector;

/**
 * What the work order screens do with a work order: open it (WorkOrderUI), its update window, the
 * work instruction and labor time of an item. As the action manager of a list of work orders or
 * their items, it opens the work order of a row.
 */
public class WorkOrderActionManager extends AbstractActionManager {

	public WorkOrderActionManager(AbstractListUI ui) {
		super(ui);
	}

	/**
	 * The add dialog always starts with an empty form that has no sales order attached.
	 */
	protected ClientUI getAddUI() {
		return AddUI.createAddDialog(new WorkOrderAddPane(), WorkOrderUtil.getString("WorkOrderUI.2AddWorkOrder"));
	}

	/**
	 * A row type that getWorkOrderNumber does not know gives null, and then no window opens.
	 */
	protected ClientUI getDetailUI(Object vo) throws ServerActionException {
		String woNumber = getWorkOrderNumber(vo);
		return woNumber == null ? null : createWorkOrderUI(getListUI(), woNumber);
	}

	protected ClientUI getEditUI(Object vo) throws ServerActionException {
		String woNumber = getWorkOrderNumber(vo);
		return woNumber == null ? null : createUpdateUI(getListUI(), woNumber);
	}

	/**
	 * The work order a row of a work order list is about.
	 */
	static String getWorkOrderNumber(Object vo) {
		// Each supported row type has its own getter. Item-level rows take the work order number
		// from their key, and any other object, including null, gives null.
		if (vo instanceof WorkOrderListResult) {
			return ((WorkOrderListResult) vo).getWoNumber();
		} else if (vo instanceof WorkOrderItemListResult) {
			return ((WorkOrderItemListResult) vo).getWoItemPk().getWorkOrderNumber();
		} else if (vo instanceof WorkOrderCheckListResult) {
			return ((WorkOrderCheckListResult) vo).getWoNumber();
		} else if (vo instanceof WorkOrderItemInfoResult) {
			return ((WorkOrderItemInfoResult) vo).getWorkOrderNumber();
		} else if (vo instanceof WorkOrderItemReviewCostResult) {
			return ((WorkOrderItemReviewCostResult) vo).getPk().getWorkOrderNumber();
		} else if (vo instanceof WorkOrderOverIssueListResult) {
			return ((WorkOrderOverIssueListResult) vo).getWorkOrderNumber();
		} else if (vo instanceof WOItemPartDetailNotIssue) {
			return ((WOItemPartDetailNotIssue) vo).getWorkOrderNumber();
		} else if (vo instanceof WorkOrderItemVO) {
			return ((WorkOrderItemVO) vo).getPk().getWorkOrderNumber();
		}
		return null;
	}

	/**
	 * Opens the work order in a tab; tells the user when it does not exist.
	 */
	public static void showWorkOrder(Component parent, String woNumber) {
		// createWorkOrderUI has already informed the user when it returns null, so nothing is left
		// to do here.
		ClientUI ui = createWorkOrderUI(parent, woNumber);
		if (ui != null) {
			AbstractMainUI.getInstance().showTab(ui);
		}
	}

	/**
	 * The detail window of the work order, or null (the user told why).
	 */
	public static WorkOrderUI createWorkOrderUI(Component parent, String woNumber) {
		// removeVOID is applied first. A null or blank result returns null without any message,
		// and the number is trimmed before the lookup.
		woNumber = StringUtil.removeVOID(woNumber);
		if (woNumber == null || woNumber.trim().length() == 0) {
			return null;
		}
		// A server failure is shown to the user and treated like a missing work order.
		try {
			WorkOrderVO vo = WorkOrderServerActionManager.getInstance().getWorkOrderByWo(woNumber.trim());
			if (vo == null) {
				CommonUI.showNoData(parent);
				return null;
			}
			WorkOrderUI ui = new WorkOrderUI();
			ui.setVO(vo);
			return ui;
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
			return null;
		}
	}

	/**
	 * The update window of the work order (with its change waiting for approval, if any), or null
	 * when it cannot be read.
	 */
	public static ClientUI createUpdateUI(Component parent, String woNumber) {
		try {
			WorkOrderVO vo = null;
			// When an approval is pending, the work order is loaded together with its change under
			// the approval's getIi value. If there is no approval, or that lookup returns null,
			// the stored work order is used.
			OrderApprovalVO approval = WorkOrderServerActionManager.getInstance().getOrderApprovalByOrder(woNumber);
			if (approval != null) {
				vo = WorkOrderServerActionManager.getInstance().getWorkOrderWithOrderApplyByWo(approval.getIi());
			}
			if (vo == null) {
				// Unlike createWorkOrderUI, this path neither trims the number nor passes it
				// through removeVOID.
				vo = WorkOrderServerActionManager.getInstance().getWorkOrderByWo(woNumber);
			}
			if (vo == null) {
				CommonUI.showNoData(parent);
				return null;
			}
			// The general step comes before the items step, and both work on the same VO instance
			// that the finish action submits.
			Vector<UpdateStep> steps = new Vector<UpdateStep>();
			steps.add(new UWWorkOrderGeneralPane(vo));
			steps.add(new UWWorkOrderItemPane(vo));
			UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
				protected Object submitToServer() throws Exception {
					// updateWorkOrder returns the work order number, and the work order is read
					// back under that number, so the result reflects what the server stored.
					String number = WorkOrderServerActionManager.getInstance().updateWorkOrder((WorkOrderVO) this.vo);
					return WorkOrderServerActionManager.getInstance().getWorkOrderByWo(number);
				}

				protected ClientUI getDetailUI() throws Exception {
					return new WorkOrderUI();
				}
			};
			return UpdateUIFactory.createUpdateUI(WorkOrderUtil.getString("WorkOrderActionManager.UpdateWorkOrder") + " " + woNumber, steps,
					finishAction);
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
			return null;
		}
	}

	/**
	 * Opens the work instruction of the work order item; tells the user when it has none.
	 */
	public static void showWorkOrderWI(Component parent, WorkOrderItemPK pk) {
		try {
			// Without a work instruction the user is told so and the item itself is never read.
			WorkOrderWorkInstructionVO wi = WorkOrderServerActionManager.getInstance().getWorkOrderWorkInstructionByWoItemPk(pk);
			if (wi == null) {
				CommonUI.showNoData(parent);
				return;
			}
			WorkOrderItemVO item = WorkOrderServerActionManager.getInstance().getWorkOrderItemById(pk);
			if (item != null) {
				// The instruction takes the item's current quantity; when the item is not found it
				// keeps its own quantity.
				wi.setQty(item.getQuantity());
			}
			WOWorkInstructionUI ui = new WOWorkInstructionUI();
			ui.setVO(wi);
			AbstractMainUI.getInstance().showTab(ui);
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
		}
	}

	/**
	 * Opens the labor time of the work order item.
	 */
	public static void showWorkOrderItemTimeDetailUI(Component parent, WorkOrderItemPK pk) {
		// refresh loads the data. The tab opens only when a VO was loaded, so an empty result
		// opens nothing.
		WorkOrderItemTimeEditUI ui = new WorkOrderItemTimeEditUI(pk);
		ui.refresh();
		if (ui.getVo() != null) {
			AbstractMainUI.getInstance().showTab(ui);
		}
	}
}
