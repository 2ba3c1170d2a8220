/*
 * Makes a cell of a work order item row act as two links, chosen by where the click landed.
 * isCellEditable records the mouse point of the starting event, and getTableCellEditorComponent
 * compares it with the cell's rectangle. A deferred task then cancels the edit and opens one of
 * two views. The time details come from a static method found by reflection on a class under the
 * main GUI package. The part details are fetched from the server and shown in a new tab. The row's
 * item key comes from WorkOrderPickListEditor.getWorkOrderItemPK, and rows without one open
 * nothing.
 */
package bb.gui.swing.editor;

import bb.common.WorkOrderItemPK;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.AbstractCellEditor;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.EventObject;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;

/**
 * The editor of a work order item's two detail links: a click on the upper half of the cell opens
 * the item's part details, on the lower half its time details.
 */
public class PartTimeDetailEditor extends AbstractCellEditor implements TableCellEditor {

	private JLabel label = new JLabel();

	/**
	 * Set by isCellEditable, which Swing calls before getTableCellEditorComponent for the same
	 * event. It is null when editing starts from a key rather than the mouse, and that case opens
	 * the part details.
	 */
	private Point clickPoint = null;

	public boolean isCellEditable(EventObject e) {
		clickPoint = e instanceof MouseEvent ? ((MouseEvent) e).getPoint() : null;
		return true;
	}

	public Component getTableCellEditorComponent(final JTable table, Object value, boolean isSelected,
			final int row, final int column) {
		final WorkOrderItemPK pk = WorkOrderPickListEditor.getWorkOrderItemPK(table, row);
		Rectangle cell = table.getCellRect(row, column, false);
		// The lower half selects time details. For a cell at y 40 with height 20 the test is y >
		// 50, so a click at y 51 opens time details and one at y 50 opens part details.
		final boolean timeDetail = clickPoint != null && clickPoint.y > cell.y + cell.height / 2;
		// Deferred so the edit is cancelled only after the table has installed the editor.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				cancelCellEditing();
				if (pk == null) {
					return;
				}
				if (timeDetail) {
					showTimeDetail(table, pk);
				} else {
					showPartDetail(table, pk);
				}
			}
		});
		return label;
	}

	/**
	 * Opens the time details through the work order action manager (its static
	 * showWorkOrderItemTimeDetailUI taking the parent component and the item).
	 */
	private void showTimeDetail(JTable table, WorkOrderItemPK pk) {
		try {
			Class clazz = Class.forName(AbstractMainUI.getInstance().getGUIMainPackage()
					+ ".wo.workorder.WorkOrderActionManager");
			// Matches on name, exactly two parameters, a first parameter type that accepts the
			// table and a second of exactly WorkOrderItemPK. The method is invoked with a null
			// target, so it must be static.
			for (Method m : clazz.getMethods()) {
				Class[] types = m.getParameterTypes();
				if (m.getName().equals("showWorkOrderItemTimeDetailUI") && types.length == 2
						&& types[0].isInstance(table) && types[1] == WorkOrderItemPK.class) {
					m.invoke(null, table, pk);
					return;
				}
			}
			// Reached only when no method matched, and then reported like any other failure.
			throw new NoSuchMethodException(clazz.getName() + ".showWorkOrderItemTimeDetailUI");
		} catch (InvocationTargetException e) {
			// Shows the exception the invoked method threw, not its reflection wrapper.
			ClientUtil.showException(table, e.getCause() != null ? e.getCause() : e);
		} catch (Exception e) {
			ClientUtil.showException(table, e);
		}
	}

	private void showPartDetail(JTable table, WorkOrderItemPK pk) {
		try {
			Object result = WorkOrderServerActionManager.getInstance().getPartDetailResult(pk);
			// When the item has no part details, a no-data notice is shown instead of an empty
			// tab.
			if (result == null) {
				CommonUI.showNoData(table);
				return;
			}
			ClientUI ui = (ClientUI) Class.forName(AbstractMainUI.getInstance().getGUIMainPackage()
					+ ".wo.workorder.WorkOrderItemPartDetailUI").getConstructor().newInstance();
			// getMethod looks up setVO by the exact runtime class of the result. A setVO declared
			// with a supertype parameter is not found, and the error is shown to the user.
			ui.getClass().getMethod("setVO", result.getClass()).invoke(ui, result);
			AbstractMainUI.getInstance().showTab(ui);
		} catch (ServerActionException e) {
			ClientUtil.showException(table, e);
		} catch (Exception e) {
			ClientUtil.showException(table, e);
		}
	}

	public Object getCellEditorValue() {
		return null;
	}
}
