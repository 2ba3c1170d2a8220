/*
 * Edits one swap order item. It builds a two-column form, fills it from a SwapOrderItemVO in
 * setVO, keeps delivery date, delay days and desired date in step while the user types, and in
 * checkData validates the input and copies it back into the same item object. The isUpdate flag is
 * shared by the document listener and updateArrivalDate, and it stops the date writes made by
 * updateArrivalDate from triggering the listener again. The status choices depend on the parent
 * swap order's status, which is fetched from the server.
 */
package bb.gui.pur.swap;

import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.SwapOrderItemVO;
import bb.common.SwapOrderVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.GeneralUtil;
import bb.gui.eng.part.PartActionManager;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.server.QualityServerActionManager;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.PartEditBrowersPane;
import bb.gui.swing.PermissionPanel;
import bb.gui.swing.TableLayout;
import bb.gui.swing.TableLayoutEx;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.math.BigDecimal;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class UpdateSwapOrderItemGeneralPane extends JPanel {

	JTextField txtSwapNumber = new DisplayTextField();

	JTextField txtItemNumber = new DisplayTextField();

	PartEditBrowersPane txtPart = new PartEditBrowersPane();

	JTextArea txtDescription = new JTextArea(2, 2);

	JTextArea txtComments = new JTextArea(12, 3);

	JDatePicker txtDeliveryDate = new JDatePicker();

	JDatePicker txtDesiredDate = new JDatePicker();

	JTextField txtDelayDays = new JTextField();

	JTextField txtSwapQty = new JTextField();

	JTextField txtShippedQty = new DisplayTextField();

	JTextField txtReceivedQty = new DisplayTextField();

	/**
	 * Initial status choices; setVO swaps in a model built from the order and item statuses when
	 * one is available.
	 */
	DefaultComboBoxModel model = new DefaultComboBoxModel<String>(new String[] { "OPEN", "NOT APPROVED", "CLOSED" });

	GeneralStatusComboBox txtStatus = new GeneralStatusComboBox();

	JTextField txtAvgCost = new DisplayTextField();

	JTextField txtStdCost = new DisplayTextField();

	JTextArea txtPrivateNotes = new JTextArea(12, 3);

	JPanel mainPane = new JPanel();

	UpdateSwapOrderItemUI itemPane = null;

	/**
	 * Column sizes for the single-row date strip, which alternates the three inputs with the two
	 * labels between them.
	 */
	TableLayoutEx layout = new TableLayoutEx(new double[] { -1, -2, -1, -2, -1 }, new double[] { -2 }, 5, 5);

	SwapOrderItemVO itemVO = null;

	/**
	 * True only while updateArrivalDate is writing dates; it is read and written through the
	 * synchronized accessors at the end of the class.
	 */
	boolean isUpdate = false;

	JTextField txtNCRNumber = new JTextField();

	public UpdateSwapOrderItemGeneralPane(UpdateSwapOrderItemUI parent) {
		// The parent's item object is used until setVO replaces it; checkData writes into
		// whichever object is current.
		itemVO = parent.vo;
		itemPane = parent;
		this.setLayout(new BorderLayout());
		this.add(mainPane);
		mainPane.setLayout(layout);
		mainPane.setLayout(new GridLayout(1, 2, 5, 5));

		JPanel leftPane = new JPanel(new TableLayout(5, 5, true));
		mainPane.add(leftPane);

		// Delivery date, delay days and desired date share one row inside the left column.
		JPanel datePane = new JPanel(layout);
		datePane.add(txtDeliveryDate, "0,0");
		datePane.add(new JLabel(WareHouseUtil.getString("UpdateTransferOrderItemGeneralPane.DelayDays")), "1,0"); //$NON-NLS-1$ //$NON-NLS-2$
		datePane.add(txtDelayDays, "2,0"); //$NON-NLS-1$
		datePane.add(new JLabel(WareHouseUtil.getString("UpdateTransferOrderItemGeneralPane.DesiredDays")), "3,0"); //$NON-NLS-1$ //$NON-NLS-2$
		datePane.add(txtDesiredDate, "4,0");

		leftPane.add(new JLabel(PurchasingUtil.getString("UpdateSwapOrderItemGeneralPane.SwapNumber")), "0,0"); //$NON-NLS-1$ //$NON-NLS-2$
		leftPane.add(txtSwapNumber, "1,0");
		leftPane.add(new JLabel(WareHouseUtil.getString("UpdateTransferOrderItemGeneralPane.ItemNumber")), "0,1"); //$NON-NLS-1$ //$NON-NLS-2$
		leftPane.add(txtItemNumber, "1,1");
		leftPane.add(new JLabel(WareHouseUtil.getString("UpdateTransferOrderItemGeneralPane.PartNumber")), "0,2"); //$NON-NLS-1$ //$NON-NLS-2$
		leftPane.add(txtPart, "1,2");
		leftPane.add(new JLabel(GeneralUtil.getString("General.DescriptionColon")), "0,3"); //$NON-NLS-1$ //$NON-NLS-2$
		leftPane.add(new JScrollPane(txtDescription), "1,3"); //$NON-NLS-1$
		leftPane.add(new JLabel(WareHouseUtil.getString("UpdateTransferOrderItemGeneralPane.DeliveryDate")), "0,4"); //$NON-NLS-1$ //$NON-NLS-2$
		leftPane.add(datePane, "1,4"); //$NON-NLS-1$
		leftPane.add(new JLabel(GeneralUtil.getString("General.CommentsColon")), "0,7"); //$NON-NLS-1$ //$NON-NLS-2$
		leftPane.add(new JScrollPane(txtComments), "1,7"); //$NON-NLS-1$

		JPanel rightPane = new JPanel(new TableLayout(5, 5, true));
		mainPane.add(rightPane);
		rightPane.add(new JLabel(PurchasingUtil.getString("UpdateSwapOrderItemGeneralPane.SwapQty")), "2,0"); //$NON-NLS-1$ //$NON-NLS-2$
		rightPane.add(txtSwapQty, "3,0");
		rightPane.add(new JLabel(WareHouseUtil.getString("UpdateTransferOrderItemGeneralPane.ShippedQty")), "2,1"); //$NON-NLS-1$ //$NON-NLS-2$
		rightPane.add(txtShippedQty, "3,1");
		rightPane.add(new JLabel(WareHouseUtil.getString("UpdateTransferOrderItemGeneralPane.ReceivedQty")), "2,2"); //$NON-NLS-1$ //$NON-NLS-2$
		rightPane.add(txtReceivedQty, "3,2");

		rightPane.add(new JLabel(GeneralUtil.getString("General.StatusColon")), "2,3"); //$NON-NLS-1$ //$NON-NLS-2$
		rightPane.add(txtStatus, "3,3");
		rightPane.add(new JLabel(GeneralUtil.getString("General.AvgCostColon")), "2,4"); //$NON-NLS-1$ //$NON-NLS-2$
		rightPane.add(PermissionPanel.getCostPanel(txtAvgCost), "3,4"); //$NON-NLS-1$
		rightPane.add(new JLabel(GeneralUtil.getString("General.StdCostColon")), "2,5"); //$NON-NLS-1$ //$NON-NLS-2$
		rightPane.add(PermissionPanel.getCostPanel(txtStdCost), "3,5"); //$NON-NLS-1$

		rightPane.add(new JLabel(PurchasingUtil.getString("UpdateTransferOrderItemGeneralPane.NCRNumber")), "2,6");
		rightPane.add(PermissionPanel.getCostPanel(txtNCRNumber), "3,6");

		rightPane.add(new JLabel(GeneralUtil.getString("General.PrivateNotesColon")), "2,7"); //$NON-NLS-1$ //$NON-NLS-2$
		rightPane.add(new JScrollPane(txtPrivateNotes), "3,7,3,8");
		txtPart.bindParentComponent(txtDescription, null, null, null, txtAvgCost, txtStdCost, null);
		txtStatus.setModel(model);

		// One listener serves all three documents, and updateArrivalDate works out from the
		// event's document which field changed. It is skipped while isUpdate is true, because
		// setting a date inside updateArrivalDate fires this listener again.
		DocumentListener l = new DocumentListener() {
			public void changedUpdate(DocumentEvent e) {
				if (!isUpdate())
					updateArrivalDate(e);
			}

			public void insertUpdate(DocumentEvent e) {
				if (!isUpdate())
					updateArrivalDate(e);
			}

			public void removeUpdate(DocumentEvent e) {
				if (!isUpdate())
					updateArrivalDate(e);
			}
		};
		txtDelayDays.getDocument().addDocumentListener(l);
		((JTextField) txtDesiredDate.getEditor()).getDocument().addDocumentListener(l);
		((JTextField) txtDeliveryDate.getEditor()).getDocument().addDocumentListener(l);
	}

	/**
	 * Looks up the parent order's status on the server; on a server error the exception is shown
	 * and NOT APPROVED is returned instead.
	 */
	private String getSwpStatusBySwpNumber(String swapNumber) {

		SwapOrderVO swap;
		try {
			swap = PurchasingServerActionManager.getInstance().getSwapOrderVOBySwapNumber(swapNumber);
			return swap.getStatus();
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}

		return "NOT APPROVED";

	}

	// Keeps delivery date, delay days and desired date consistent with each other
	private void updateArrivalDate(DocumentEvent e) {
		// For example, with a delay of 5, setting the desired date to day 20 sets delivery to day
		// 15, and setting delivery to day 15 sets desired to day 20; editing the delay itself
		// recomputes delivery from desired.
		setUpdate(true);
		int days = 0;
		try {
			// Thousands separators are removed before parsing, so 1,000 reads as 1000. Text that
			// does not parse, including an empty field, ends the method with no date change and
			// the flag cleared.
			days = Integer.parseInt(txtDelayDays.getText().replaceAll(",", "").toString());
		} catch (NumberFormatException e1) {
			setUpdate(false);
			return;
		}

		if (e.getDocument().equals(txtDelayDays.getDocument())
				|| e.getDocument().equals(((JTextField) txtDesiredDate.getEditor()).getDocument())) {

			if (txtDesiredDate.getSelectedDate() != null) {

				// Delivery equals desired minus the delay, computed by getDateAfter with a
				// negative offset.
				txtDeliveryDate.setSelectedDate(BB2Util.getDateAfter(txtDesiredDate.getSelectedDate(), 0 - days));

			}
		} else if (e.getDocument().equals(((JTextField) txtDeliveryDate.getEditor()).getDocument())) {

			if (txtDeliveryDate.getSelectedDate() != null) {
				txtDesiredDate.setSelectedDate(BB2Util.getDateAfter(txtDeliveryDate.getSelectedDate(), days));
			}
		}
		// The flag is cleared so that later user edits are handled again.
		setUpdate(false);
	}

	public void setVO(SwapOrderItemVO itemVO) {

		if (itemVO != null) {

			this.itemVO = itemVO;
			txtSwapNumber.setText(itemVO.getPk().getSwapOrder());
			txtItemNumber.setText(itemVO.getPk().getSwapOrderItem());
			txtPart.setBB2Part(new BB2Part(itemVO.getPartNumber(), itemVO.getPartType(), itemVO.getPartFrom()));
			txtDescription.setText(itemVO.getDescription());
			txtDescription.setText(itemVO.getDescription());

			txtSwapQty.setText(ClientUtil.getNumberStringControlledDecimal(itemVO.getSwapQty()));

			txtShippedQty.setText(ClientUtil.getNumberStringControlledDecimal(itemVO.getShippedQty()));

			txtReceivedQty.setText(ClientUtil.getNumberStringControlledDecimal(itemVO.getReceivedQty()));

			// The choices come from both the parent order's status and the item's own status; when
			// no model is returned, the current model stays.
			String swpStatus = getSwpStatusBySwpNumber(itemVO.getPk().getSwapOrder());
			DefaultComboBoxModel model = ClientUtil.getStatusComBoxModelByStatus(swpStatus, itemVO.getStatus(), false);

			if (model != null)
				txtStatus.setModel(model);

			txtStatus.setSelectedItem(itemVO.getStatus());

			txtAvgCost.setText(ClientUtil.getNumberStringControlledDecimal(itemVO.getAvgCost()));
			txtStdCost.setText(ClientUtil.getNumberStringControlledDecimal(itemVO.getStdCost()));
			txtDeliveryDate.setSelectedDate(itemVO.getDeliveryDate());
			txtDesiredDate.setSelectedDate(itemVO.getDesiredDate());
			// Delay days are loaded after both dates. Setting this text fires the listener, which,
			// once the value parses, recomputes the delivery date from the desired date just
			// loaded.
			txtDelayDays.setText(itemVO.getDelayDays() + "");

			txtComments.setText(itemVO.getItemComments());
			txtPrivateNotes.setText(itemVO.getItemPrivateNotes());

			// Once any quantity has shipped, the part can no longer be changed; getShippedQty must
			// not be null here.
			if (itemVO.getShippedQty().compareTo(BigDecimal.ZERO) > 0) {
				txtPart.setEditable(false);
			}

			txtNCRNumber.setText(itemVO.getNcrNumber());
		}
	}

	/**
	 * Checks run in order: quantity format, part existence, quantity not below shipped, then NCR
	 * existence. The first failure returns false before anything is written, and values are copied
	 * into itemVO only after every check passes.
	 */
	public boolean checkData() {
		if (!ClientUtil.isDoubleDigit(WareHouseUtil.getString("UpdateTransferOrderItemGeneralPane.TransferQty"),
				txtSwapQty, this)) {
			return false;
		}

		if (!PartActionManager.isBB2PartExistent(txtPart.getTxtPartNumber(), txtPart.getPartType(), txtPart
				.getPartFrom(), true)) {
			return false;
		}

		BigDecimal transferQty = ClientUtil.getStringBigDeciaml(txtSwapQty.getText());

		// For example, with 4 already shipped, an entered swap quantity of 3 is rejected and 4 or
		// more is accepted.
		if (transferQty.compareTo(itemVO.getShippedQty()) < 0) {
			CommonUI.showMessage(this, WareHouseUtil
					.getString("UpdateSwapOrderItemGeneralPane.SwapQtyCannotBeSmallerThanShippedQty"));
			return false;
		}
		String ncrNumber = txtNCRNumber.getText().trim();
		// verify ncr existence
		try {
			// The NCR lookup runs only when the trimmed number is not blank.
			if (BB2Util.isNotEmptyString(ncrNumber)
					&& !QualityServerActionManager.getInstance().isNCRExist(ncrNumber)) {
				CommonUI.showMessage(this, PurchasingUtil.getString("UpdateSwapOrderItemGeneralPane.NCR_NOT_EXIST",
						ncrNumber));
				return false;
			}
		} catch (ServerActionException e) {
			e.printStackTrace();
		}

		if (itemVO != null) {
			itemVO.setPartNumber(txtPart.getPartNumber());
			itemVO.setPartType(txtPart.getPartType());
			itemVO.setPartFrom(txtPart.getPartFrom());
			itemVO.setDescription(txtDescription.getText());

			itemVO.setSwapQty(new BigDecimal(ClientUtil.getStringNumber(txtSwapQty.getText())));
			// Display-only quantities and costs are also read back from their fields, so they are
			// written in the form they were loaded in.
			itemVO.setShippedQty(new BigDecimal(ClientUtil.getStringNumber(txtShippedQty.getText())));
			itemVO.setReceivedQty(new BigDecimal(ClientUtil.getStringNumber(txtReceivedQty.getText())));

			itemVO.setStatus(txtStatus.getSelectedItem() + "");
			itemVO.setAvgCost(new BigDecimal(ClientUtil.getStringNumber(txtAvgCost.getText())));
			itemVO.setStdCost(new BigDecimal(ClientUtil.getStringNumber(txtStdCost.getText())));
			itemVO.setDeliveryDate(txtDeliveryDate.getSelectedDate());
			itemVO.setDesiredDate(txtDesiredDate.getSelectedDate());
			itemVO.setDelayDays(Integer.valueOf(ClientUtil.getStringNumber(txtDelayDays.getText())));
			itemVO.setItemComments(txtComments.getText());
			itemVO.setItemPrivateNotes(txtPrivateNotes.getText());

			// Stored trimmed and upper-cased, while the existence check above used the trimmed
			// text before it was upper-cased.
			itemVO.setNcrNumber(ncrNumber.toUpperCase());
		}
		return true;
	}

	/**
	 * Synchronized so that the flag's reads and writes go through this object's lock.
	 */
	public synchronized boolean isUpdate() {
		return isUpdate;
	}

	public synchronized void setUpdate(boolean isUpdate) {
		this.isUpdate = isUpdate;
	}

}
