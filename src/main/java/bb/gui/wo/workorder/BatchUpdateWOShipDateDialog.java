/*
 * Modal dialog that sets the ship date, and optionally the start date, of the work order items
 * shown in the parent pane's table. The start date picker is enabled only while its check box is
 * ticked. On OK, update checks the dates, writes them straight into each item VO carried by a
 * table element and redraws those rows. The dialog makes no server call, so only the VOs held by
 * the parent's table change.
 */
package bb.gui.wo.workorder;

import bb.common.WorkOrderItemVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.TableLayout;
import bb.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import twaver.Element;

/**
 * Dialog giving the items of a work order being updated a new ship date and, when asked, a new
 * start date: the selected items, or all of them when none is selected.
 */
public class BatchUpdateWOShipDateDialog extends JDialog {

	private UWWorkOrderItemPane parent = null;
	private JLabel lbShipDate = new JLabel(WorkOrderUtil.getString("BatchUpdateWOShipDateDialog.ShipDate"));
	private JDatePicker txtShipDate = new JDatePicker();
	private JCheckBox cbStartDate = new JCheckBox(WorkOrderUtil.getString("BatchUpdateWOShipDateDialog.StartDate"));
	private JDatePicker txtStartDate = new JDatePicker();
	private ButtonPane buttonPane = ButtonPaneFactory.createStandardEditWithoutCloseUIButtonPane();

	public BatchUpdateWOShipDateDialog(UWWorkOrderItemPane parent) {
		super(ClientUtil.getWindowForComponent(parent));
		this.parent = parent;
		setModal(true);
		setTitle(WorkOrderUtil.getString("UWWorkOrderItemPane.BatchUpdate"));
		JPanel mainPane = new JPanel(new TableLayout(10, 5));
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		mainPane.add(lbShipDate);
		mainPane.add(txtShipDate);
		mainPane.add(cbStartDate);
		mainPane.add(txtStartDate);
		// Disabled until the check box is ticked; the listener below keeps the picker and the box
		// in step.
		txtStartDate.setEnabled(false);
		ClientUtil.setRequisiteLabel(lbShipDate);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(mainPane, BorderLayout.CENTER);
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		cbStartDate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				txtStartDate.setEnabled(cbStartDate.isSelected());
			}
		});
		buttonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				update();
			}
		});
		buttonPane.getCancelButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		pack();
		setLocationRelativeTo(parent);
		ClientUtil.setupWindow(this);
	}

	private void update() {
		if (txtShipDate.getSelectedDate() == null) {
			CommonUI.showInputRequied(this, lbShipDate.getText());
			return;
		}
		// Only checked when a start date is both wanted and picked; a start date equal to the ship
		// date passes, because after is strict.
		if (cbStartDate.isSelected() && txtStartDate.getSelectedDate() != null
				&& txtStartDate.getSelectedDate().after(txtShipDate.getSelectedDate())) {
			CommonUI.showMessage(this, WorkOrderUtil.getString("BatchUpdateWOShipDateDialog.StartDateAfterShipDate"));
			return;
		}
		// With no rows selected, every element in the table's data box is updated instead.
		List elements = new ArrayList(parent.table.getDataBox().getSelectionModel().getAllSelectedElement());
		if (elements.isEmpty()) {
			elements = new ArrayList(parent.table.getDataBox().getAllElements());
		}
		for (Iterator it = elements.iterator(); it.hasNext();) {
			Element element = (Element) it.next();
			// Elements that do not carry a work order item VO are skipped.
			if (!(element.getUserObject() instanceof WorkOrderItemVO)) {
				continue;
			}
			WorkOrderItemVO item = (WorkOrderItemVO) element.getUserObject();
			// Closed items, matched without regard to case, keep their dates.
			if ("CLOSED".equalsIgnoreCase(item.getStatus())) {
				continue;
			}
			item.setDateRequired(txtShipDate.getSelectedDate());
			// A ticked box with no date picked sets each item's start date to null.
			if (cbStartDate.isSelected()) {
				item.setStartDate(txtStartDate.getSelectedDate());
			}
			// Redraws the row from the changed VO; the repaint after the loop covers the table as
			// a whole.
			element.updateUI();
		}
		parent.table.repaint();
		dispose();
	}
}
