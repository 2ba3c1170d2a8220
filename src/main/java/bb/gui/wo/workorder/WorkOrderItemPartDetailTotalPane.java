/*
 * Right-aligned panel of six read-only cost fields in a grid of six columns that alternate label
 * and field. Row 0 holds the average-cost totals. Row 1, holding the standard-cost totals, is
 * added only when showStdCost is true. Whether the panel is visible at all is decided once, at
 * construction, from the cost permission. setVO fills all six fields from one
 * WorkOrderItemPartDetailResult.
 */
package bb.gui.wo.workorder;

import bb.common.WorkOrderItemPartDetailResult;
import bb.gui.ClientUtil;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.PermissionPanel;
import bb.gui.swing.TableLayoutEx;
import bb.gui.wo.WorkOrderUtil;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The cost totals under the part detail of a work order item: what the bill costs, what was issued
 * and what is short, at average cost and, when asked, at standard cost. Shown only to users who may
 * see costs.
 */
public class WorkOrderItemPartDetailTotalPane extends JPanel {

	private JTextField txtBomCost = new DisplayTextField();
	private JTextField txtIssuedCost = new DisplayTextField();
	private JTextField txtShortageCost = new DisplayTextField();
	private JTextField txtBomStdCost = new DisplayTextField();
	private JTextField txtIssuedStdCost = new DisplayTextField();
	private JTextField txtShortageStdCost = new DisplayTextField();

	/**
	 * @param showStdCost whether the totals at standard cost are shown too
	 */
	public WorkOrderItemPartDetailTotalPane(boolean showStdCost) {
		// A right-aligned FlowLayout with zero gaps keeps the inner grid against the right edge at
		// its own size.
		super(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		// The row array has two entries only when standard costs are shown, which matches the
		// row-1 constraints added below.
		JPanel pane = new JPanel(new TableLayoutEx(new double[] { -2.0, -2.0, -2.0, -2.0, -2.0, -2.0 },
				showStdCost ? new double[] { -2.0, -2.0 } : new double[] { -2.0 }, 5, 2));
		// Constraints are written "column,row", so "0,0" is the first label and "1,0" its field.
		pane.add(new JLabel(WorkOrderUtil.getString("WorkOrderItemPartDetailTotalPane.BomCost")), "0,0");
		pane.add(txtBomCost, "1,0");
		pane.add(new JLabel(WorkOrderUtil.getString("WorkOrderItemPartDetailTotalPane.IssuedCost")), "2,0");
		pane.add(txtIssuedCost, "3,0");
		pane.add(new JLabel(WorkOrderUtil.getString("WorkOrderItemPartDetailTotalPane.ShortageCost")), "4,0");
		pane.add(txtShortageCost, "5,0");
		if (showStdCost) {
			pane.add(new JLabel(WorkOrderUtil.getString("WorkOrderItemPartDetailTotalPane.BomStdCost")), "0,1");
			pane.add(txtBomStdCost, "1,1");
			pane.add(new JLabel(WorkOrderUtil.getString("WorkOrderItemPartDetailTotalPane.IssuedStdCost")), "2,1");
			pane.add(txtIssuedStdCost, "3,1");
			pane.add(new JLabel(WorkOrderUtil.getString("WorkOrderItemPartDetailTotalPane.ShortageStdCost")), "4,1");
			pane.add(txtShortageStdCost, "5,1");
		}
		add(pane);
		// Permission is read only here. A later change of permission does not show or hide an
		// existing panel.
		setVisible(PermissionPanel.haveCostPermission());
	}

	public void setVO(WorkOrderItemPartDetailResult result) {
		// A null result leaves the previous totals in place.
		if (result == null) {
			return;
		}
		txtBomCost.setText(ClientUtil.getNumberStringWithTwoDigits(result.getBomCost()));
		txtIssuedCost.setText(ClientUtil.getNumberStringWithTwoDigits(result.getIssuedCost()));
		txtShortageCost.setText(ClientUtil.getNumberStringWithTwoDigits(result.getShortageCost()));
		// The standard-cost fields are filled even when they were never added to the grid; they
		// are then simply not shown.
		txtBomStdCost.setText(ClientUtil.getNumberStringWithTwoDigits(result.getBomStdCost()));
		txtIssuedStdCost.setText(ClientUtil.getNumberStringWithTwoDigits(result.getIssuedStdCost()));
		txtShortageStdCost.setText(ClientUtil.getNumberStringWithTwoDigits(result.getShortageStdCost()));
	}
}
