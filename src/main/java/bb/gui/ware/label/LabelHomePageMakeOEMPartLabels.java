/*
 * Prints OEM part labels for a work order item from a home page search pane. getSearchResultUI
 * checks that both work order fields are filled and that the item exists, then loads it. It fills
 * an OEM-type PrintPartAgent from the item and the checkboxes, and opens the label print settings
 * dialog. The method always returns null, because the dialog it shows is the result.
 */
package bb.gui.ware.label;

import bb.common.BB2Part;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemVO;
import bb.gui.ClientUtil;
import bb.gui.ColorStore;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.print.PrintDetailSettingUI;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.TableLayout;
import bb.gui.swing.homepage.HomePageSingleRowSearchPane;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Home page pane that prints OEM part labels for a work order item: the label carries the
 * manufacturer's part number instead of ours and the work order item; the part number, the
 * description and the customer's PO are set in the print settings.
 */
public class LabelHomePageMakeOEMPartLabels extends HomePageSingleRowSearchPane {

	public LabelHomePageMakeOEMPartLabels() {
		super(new MakeOEMPartLabelsPane(), WareHouseUtil.getString("LabelHomePage.MakeOEMPartLabels"));
	}

	/**
	 * Opens the label print settings for the work order item typed; always null, since the dialog
	 * is the result.
	 */
	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		// Trimming first means a field holding only spaces counts as empty.
		MakeOEMPartLabelsPane pane = (MakeOEMPartLabelsPane) getComponent();
		ClientUtil.trimWindowTextFields(pane);
		// Checks run in order, work order then item, and stop at the first missing value with
		// focus on that field.
		if ("".equals(pane.txtWONumber.getText())) {
			CommonUI.showMessage(this, WareHouseUtil.getString("LabelHomePageMakePartLabels.WOrequired"));
			pane.txtWONumber.requestFocus();
			return null;
		}
		if ("".equals(pane.txtWOItemNumber.getText())) {
			CommonUI.showMessage(this, WareHouseUtil.getString("LabelHomePageMakePartLabels.WOItemrequired"));
			pane.txtWOItemNumber.requestFocus();
			return null;
		}
		// The work order number is upper-cased, and the item number is used as typed after
		// trimming.
		WorkOrderItemPK pk = new WorkOrderItemPK(pane.txtWONumber.getText().toUpperCase(), pane.txtWOItemNumber.getText());
		// Existence is checked before loading, so a missing item gives a message with the number
		// as order.item. Focus goes back to the work order field.
		if (!WorkOrderServerActionManager.getInstance().isWorkOrderItemExist(pk)) {
			CommonUI.showMessage(this, WareHouseUtil.getString("LabelHomePageMakePartLabels.WOItem") + pk.getWorkOrderNumber() + "."
					+ pk.getWorkOrderItemNumber() + WareHouseUtil.getString("LabelHomePageMakePartLabels.doesnotexist"));
			pane.txtWONumber.requestFocus();
			return null;
		}

		WorkOrderItemVO itemVo = WorkOrderServerActionManager.getInstance().getWorkOrderItemById(pk);
		// The first flag comes from the quantity checkbox, and the others are fixed for this label
		// kind.
		PrintPartAgent agent = new PrintPartAgent(pane.txtQty.isSelected(), true, false, true);
		agent.setPrintType(PrintPartAgent.OEM);
		agent.setWoItemPk(pk);
		// One label per started unit, as for the other work order labels: 4.1 gives 5 labels.
		int value = (int) (itemVo.getQuantity().doubleValue() * 10);
		int result = value / 10;
		if (value % 10 != 0) {
			result++;
		}
		agent.setLabelQty(result);
		// The label shows the manufacturer's part number when the item has one, else ours.
		String partNumber = ClientUtil.isNullObject(itemVo.getMpn()) ? itemVo.getPartNumber() : itemVo.getMpn();
		agent.setPart(new BB2Part(partNumber, itemVo.getPartType(), itemVo.getPartFrom()));
		// The manufacturer part number is also passed on its own, even when it is null and the
		// part uses ours.
		agent.setMpn(itemVo.getMpn());
		agent.setDescription(itemVo.getDescription());
		// The revision is set only when its checkbox is ticked. Otherwise the agent keeps whatever
		// it defaults to.
		if (pane.txtPartRev.isSelected()) {
			agent.setPartRev(itemVo.getRevision());
		}

		// The generator reads the same setting pane that wraps the agent, so it prints with the
		// settings chosen in the dialog.
		PrintDetailSettingUI ui = new PrintDetailSettingUI(this);
		MakePartLabelsPrintSettingPane settingPane = new MakePartLabelsPrintSettingPane(agent);
		ui.setPrintSettingPane(settingPane);
		ui.setGenerator(new MakePartLabelsPrintGenarator(settingPane));
		ui.setVisible(true);
		return null;
	}

	/**
	 * Input panel: the work order item, and whether the label shows the count and the revision.
	 */
	static class MakeOEMPartLabelsPane extends JPanel {
		/**
		 * Three stacked sections hold the work order item fields, a separator band with the "show"
		 * caption, and the two option checkboxes.
		 */
		JPanel printPane = new JPanel(new TableLayout(5, 5));
		JPanel showPane = new JPanel(new BorderLayout());
		JPanel optionPane = new JPanel(new TableLayout(5, 5));
		JTextField txtWONumber = new JTextField();
		JTextField txtWOItemNumber = new JTextField();
		JLabel lbShow = new JLabel(WareHouseUtil.getString("LabelHomePageMakePartLabels.Show"));
		JCheckBox txtQty = new JCheckBox();
		JCheckBox txtPartRev = new JCheckBox();

		MakeOEMPartLabelsPane() {
			setBackground(ColorStore.BACKGROUND_HOMEPAGE);
			printPane.setBackground(ColorStore.BACKGROUND_HOMEPAGE);
			showPane.setBackground(ColorStore.BACKGROUND_HOMEPAGE);
			optionPane.setBackground(ColorStore.BACKGROUND_HOMEPAGE);
			txtQty.setBackground(ColorStore.BACKGROUND_HOMEPAGE);
			txtPartRev.setBackground(ColorStore.BACKGROUND_HOMEPAGE);
			lbShow.setHorizontalAlignment(SwingConstants.CENTER);
			// Quantity is shown by default.
			txtQty.setSelected(true);

			setLayout(new BorderLayout(5, 5));
			add(printPane, BorderLayout.NORTH);
			add(showPane, BorderLayout.CENTER);
			add(optionPane, BorderLayout.SOUTH);
			printPane.add(new JLabel(WareHouseUtil.getString("LabelHomePageMakePartLabels.WorkOrder")));
			printPane.add(txtWONumber);
			printPane.add(new JLabel(WareHouseUtil.getString("LabelHomePageMakePartLabels.Item")));
			printPane.add(txtWOItemNumber);
			showPane.add(new JSeparator(SwingConstants.HORIZONTAL), BorderLayout.NORTH);
			showPane.add(lbShow);
			showPane.add(new JSeparator(SwingConstants.HORIZONTAL), BorderLayout.SOUTH);
			optionPane.add(new JLabel(WareHouseUtil.getString("LabelHomePageMakePartLabels.Qty")));
			optionPane.add(txtQty);
			optionPane.add(new JLabel(WareHouseUtil.getString("LabelHomePageMakePartLabels.PartRev")));
			optionPane.add(txtPartRev);
		}
	}
}
