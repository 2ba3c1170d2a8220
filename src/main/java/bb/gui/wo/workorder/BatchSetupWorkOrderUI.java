/*
 * Builds a modal dialog from the parent's work order items. Items whose manufacturing status is
 * NOT SETUP become ticked check boxes, kept in targetBoxes and targets at the same index, and
 * every other item goes into the source combo. On OK, setup reads the part detail of the chosen
 * source once, scales each line down to one unit of the source and then up to each ticked target's
 * quantity, and sends the resulting part list to the server once per target. The dialog closes
 * after the loop, and the parent is refreshed only when at least one target was set up.
 */
package bb.gui.wo.workorder;

import bb.common.WorkOrderItemAgent;
import bb.common.WorkOrderItemPartDetailItemResult;
import bb.common.WorkOrderItemPartDetailResult;
import bb.common.WorkOrderItemVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.TableLayout;
import bb.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Dialog setting up items of a work order like one already set up: the parts of the chosen item
 * (per unit made) are given to each item ticked, at its quantity.
 */
public class BatchSetupWorkOrderUI extends JDialog {

	private WorkOrderUI parent = null;
	private JComboBox cbSource = new JComboBox();
	/**
	 * Parallel to targets: the box at index i stands for the item at index i, which setup relies
	 * on when it reads both lists by the same index.
	 */
	private List<JCheckBox> targetBoxes = new ArrayList<JCheckBox>();
	private List<WorkOrderItemVO> targets = new ArrayList<WorkOrderItemVO>();
	private ButtonPane buttonPane = ButtonPaneFactory.createStandardEditWithoutCloseUIButtonPane();

	public BatchSetupWorkOrderUI(WorkOrderUI parent) {
		super(ClientUtil.getWindowForComponent(parent));
		this.parent = parent;
		setModal(true);
		setTitle(WorkOrderUtil.getString("WorkOrderUI.ButtonBatchSetup"));
		JPanel mainPane = new JPanel(new TableLayout(10, 5));
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		mainPane.add(new JLabel(WorkOrderUtil.getString("BatchSetupWorkOrderUI.SetUpLike")));
		mainPane.add(cbSource);
		mainPane.add(new JLabel(WorkOrderUtil.getString("BatchSetupWorkOrderUI.ItemsToSetUp")));
		JPanel targetPane = new JPanel(new TableLayout(0, 2));
		for (Iterator<WorkOrderItemVO> it = parent.vo.getWorkOrderItem().iterator(); it.hasNext();) {
			WorkOrderItemVO item = it.next();
			// The status is compared without regard to case, and a null status never matches, so
			// such an item becomes a possible source.
			if ("NOT SETUP".equalsIgnoreCase(item.getMfgStatus())) {
				JCheckBox box = new JCheckBox(item.getPk().getWorkOrderItemNumber() + " " + item.getPartNumber(), true);
				targetBoxes.add(box);
				targets.add(item);
				targetPane.add(box);
			} else {
				cbSource.addItem(new SourceItem(item));
			}
		}
		mainPane.add(new JScrollPane(targetPane));
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(mainPane, BorderLayout.CENTER);
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		buttonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setup();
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

	private void setup() {
		// Null when every item is NOT SETUP and the combo is empty; OK then does nothing and the
		// dialog stays open.
		SourceItem source = (SourceItem) cbSource.getSelectedItem();
		if (source == null) {
			return;
		}
		try {
			WorkOrderItemPartDetailResult detail = WorkOrderServerActionManager.getInstance().getPartDetailResult(
					source.item.getPk());
			if (detail == null || detail.getItems() == null || detail.getItems().isEmpty()) {
				CommonUI.showNoData(this);
				return;
			}
			BigDecimal sourceQty = source.item.getQuantity();
			// Dividing by a missing or zero source quantity would fail, so it is treated as 1 and
			// the lines are then copied per unit as they stand.
			if (sourceQty == null || sourceQty.signum() == 0) {
				sourceQty = BigDecimal.ONE;
			}
			int done = 0;
			for (int i = 0; i < targets.size(); i++) {
				if (!targetBoxes.get(i).isSelected()) {
					continue;
				}
				WorkOrderItemVO target = targets.get(i);
				ArrayList<WorkOrderItemAgent> parts = new ArrayList<WorkOrderItemAgent>();
				for (Object o : detail.getItems()) {
					WorkOrderItemPartDetailItemResult line = (WorkOrderItemPartDetailItemResult) o;
					// Lines without a part key or quantity are dropped, so a target can get fewer
					// parts than the source has.
					if (line.getPartPk() == null || line.getQuantity() == null) {
						continue;
					}
					WorkOrderItemAgent agent = new WorkOrderItemAgent();
					agent.setPartPk(line.getPartPk());
					agent.setPartFrom(line.getPartFrom());
					// The per-unit quantity is kept at 8 decimals, then scaled to the target and
					// rounded to 4: a line of 10 on a source of 4 gives 2.5 per unit, so a target
					// of 3 gets 7.5000.
					agent.setQty(line.getQuantity().divide(sourceQty, 8, BigDecimal.ROUND_HALF_UP).multiply(target.getQuantity())
							.setScale(4, BigDecimal.ROUND_HALF_UP));
					parts.add(agent);
				}
				// One server call per target; a ServerActionException ends the loop, so targets
				// set up before it stay set up while the dialog stays open with the error shown.
				WorkOrderServerActionManager.getInstance().setupWorkOrderItem(target.getPk(), parts);
				done++;
			}
			dispose();
			if (done > 0) {
				parent.refreshUI();
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}

	/**
	 * An item already set up, shown by its number and part.
	 */
	private static class SourceItem {

		private WorkOrderItemVO item;

		SourceItem(WorkOrderItemVO item) {
			this.item = item;
		}

		public String toString() {
			return item.getPk().getWorkOrderItemNumber() + " " + item.getPartNumber();
		}
	}
}
