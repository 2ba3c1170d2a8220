/*
 * Shows the header of a swap order in two side-by-side columns and writes the editable values back
 * into the same SwapOrderVO when the wizard step is left. The constructor builds the layout first
 * and then fills every field from the order. beforeLeave checks the vendor id through
 * CVAddressActionManager.checkName before it copies anything, so a rejected vendor keeps the user
 * on the step and leaves the order untouched. The other UpdateStep callbacks either do nothing or
 * return true.
 */
package bb.gui.pur.swap;

import bb.common.Constant;
import bb.common.SwapOrderVO;
import bb.gui.ClientUtil;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.base.LanguageComboBox;
import bb.gui.pur.PurchasingUtil;
import bb.gui.sales.IncotermComboBox;
import bb.gui.swing.AddressBrowserAndPickPane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.TableLayout;
import bb.gui.swing.UpdateStep;
import bb.gui.ware.WareHouseUtil;

import java.awt.GridLayout;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWSwapOrderGeneralPane extends JPanel implements UpdateStep {
	/**
	 * The order being edited; it stays null when the pane is built with null, and then beforeLeave
	 * copies nothing back.
	 */
	private SwapOrderVO vo = null;

	private JTextField txtSwoNumber = new DisplayTextField();
	private JTextField txtAdate = new DisplayTextField();
	private JTextField txtOrigin = new DisplayTextField();
	private JTextField txtLastUser = new DisplayTextField();
	private JTextField txtLastChangeDate = new DisplayTextField();

	/**
	 * Starts with only OPEN and CLOSED; setVO replaces this model with one chosen from the order's
	 * current status.
	 */
	private GeneralStatusComboBox txtStatus = new GeneralStatusComboBox(new String[] { "OPEN", "CLOSED" });
	private JTextField txtApprovedBy = new DisplayTextField();
	private JTextField txtApproveDate = new DisplayTextField();
	private LanguageComboBox txtLanguage = new LanguageComboBox();
	private JTextField txtContact = new JTextField();
	private JTextField txtBuyer = new JTextField();
	private JTextField txtBuyerGroup = new JTextField();
	private JTextField txtProject = new JTextField();
	private JTextField txtRelatedDoc = new JTextField();
	/**
	 * Vendor picker limited to vendor-type addresses; its text is validated and stored as vendorId
	 * in beforeLeave.
	 */
	private AddressBrowserAndPickPane txtVendId = new AddressBrowserAndPickPane(true, Constant.CVAddressType.VENDOR);
	private JTextField txtVendName = new DisplayTextField();

	private JTextField txtCarrier = new JTextField();
	private JTextField txtCarrierAccount = new JTextField();
	private IncotermComboBox txtIncoterm = new IncotermComboBox();
	private JTextField txtIncotermPlacePort = new JTextField();
	private JTextField txtShipVia = new JTextField();

	/**
	 * Layout is built before values are loaded; a null order leaves every field empty.
	 */
	public UWSwapOrderGeneralPane(SwapOrderVO vo) {
		init();
		setVO(vo);
	}

	/**
	 * Each TableLayout panel takes label and field pairs in sequence, so the order of the add
	 * calls sets the row order in each column.
	 */
	private void init() {
		JPanel leftPane = new JPanel(new TableLayout());
		leftPane.add(new JLabel(PurchasingUtil.getString("SwapOrderGeneralPane.SwoNumber")));
		leftPane.add(txtSwoNumber);
		leftPane.add(new JLabel(PurchasingUtil.getString("SwapOrderGeneralPane.Adate"))); //$NON-NLS-1$
		leftPane.add(txtAdate);
		leftPane.add(new JLabel(PurchasingUtil.getString("SwapOrderGeneralPane.Origin"))); //$NON-NLS-1$
		leftPane.add(txtOrigin);
		leftPane.add(new JLabel(PurchasingUtil.getString("SwapOrderGeneralPane.LastUserColon"))); //$NON-NLS-1$
		leftPane.add(txtLastUser);
		leftPane.add(new JLabel(PurchasingUtil.getString("SwapOrderGeneralPane.LastChangeDateColon"))); //$NON-NLS-1$
		leftPane.add(txtLastChangeDate);
		leftPane.add(new JLabel(PurchasingUtil.getString("SwapOrderGeneralPane.Status"))); //$NON-NLS-1$
		leftPane.add(txtStatus);
		leftPane.add(new JLabel(PurchasingUtil.getString("SwapOrderGeneralPane.Contact")));
		leftPane.add(txtContact);

		leftPane.add(new JLabel(WareHouseUtil.getString("TransferOrderGeneralPane.ShipVia")));
		leftPane.add(txtShipVia);

		leftPane.add(new JLabel(WareHouseUtil.getString("TransferOrderGeneralPane.Carrier")));
		leftPane.add(txtCarrier);

		leftPane.add(new JLabel(WareHouseUtil.getString("TransferOrderGeneralPane.CarrierAccount")));
		leftPane.add(txtCarrierAccount);

		JPanel rightPane = new JPanel(new TableLayout());
		rightPane.add(new JLabel(PurchasingUtil.getString("SwapOrderGeneralPane.ApprovedBy"))); //$NON-NLS-1$
		rightPane.add(txtApprovedBy);
		rightPane.add(new JLabel(PurchasingUtil.getString("SwapOrderGeneralPane.ApproveDate"))); //$NON-NLS-1$
		rightPane.add(txtApproveDate);
		// The vendor label is marked as required, which matches the vendor check made in
		// beforeLeave.
		rightPane.add(new JLabel(ClientUtil.getRequisiteLabelString(PurchasingUtil.getString("SwapOrderGeneralPane.VendId")))); //$NON-NLS-1$
		rightPane.add(txtVendId);
		rightPane.add(new JLabel(PurchasingUtil.getString("SwapOrderGeneralPane.VendName"))); //$NON-NLS-1$
		rightPane.add(txtVendName);

		rightPane.add(new JLabel(PurchasingUtil.getString("SwapOrderGeneralPane.Language"))); //$NON-NLS-1$
		rightPane.add(txtLanguage);
		rightPane.add(new JLabel(PurchasingUtil.getString("SwapOrderGeneralPane.Buyer"))); //$NON-NLS-1$
		rightPane.add(txtBuyer);
		rightPane.add(new JLabel(PurchasingUtil.getString("SwapOrderGeneralPane.BuyerGroup"))); //$NON-NLS-1$
		rightPane.add(txtBuyerGroup);
		rightPane.add(new JLabel(PurchasingUtil.getString("SwapOrderGeneralPane.Project")));
		rightPane.add(txtProject);

		rightPane.add(new JLabel(WareHouseUtil.getString("TransferOrderGeneralPane.Incoterm")));
		rightPane.add(txtIncoterm);
		rightPane.add(new JLabel(WareHouseUtil.getString("TransferOrderGeneralPane.IncotermPlacePort")));
		rightPane.add(txtIncotermPlacePort);

		// One row and two columns with 5-pixel gaps, so the left and right panels get equal width.
		this.setLayout(new GridLayout(1, 2, 5, 5));
		this.add(leftPane);
		this.add(rightPane);
	}

	private void setVO(SwapOrderVO vo) {
		if (vo != null) {
			this.vo = vo;

			txtSwoNumber.setText(vo.getSwapOrderNumber());
			// getAdate must not be null here, because toString is called on it directly.
			txtAdate.setText(vo.getAdate().toString());
			txtOrigin.setText(vo.getOrigin());
			txtLastUser.setText(vo.getLastChangeUser());
			// Concatenating with an empty string turns a null date into the text null instead of
			// throwing.
			txtLastChangeDate.setText(vo.getLastChangeDate() + ""); //$NON-NLS-1$
			txtApprovedBy.setText(vo.getApprovedBy());
			txtApproveDate.setText(vo.getApprovedDate() + ""); //$NON-NLS-1$
			txtBuyer.setText(vo.getBuyer());
			txtBuyerGroup.setText(vo.getBuyerGroup());
			txtProject.setText(vo.getProjectName());

			// The status choices depend on the order's current status; when no model exists for
			// it, the combo offers only NOT APPROVED.
			DefaultComboBoxModel model = ClientUtil.getStatusComBoxModelByStatus(vo.getStatus(), false);
			if (model != null)
				txtStatus.setModel(model);
			else
				txtStatus.setModel(new DefaultComboBoxModel<String>(new String[] { "NOT APPROVED" }));

			txtStatus.setSelectedItem(vo.getStatus());
			txtLanguage.setSelectedItem(vo.getLanguage());
			txtContact.setText(vo.getContact());
			txtRelatedDoc.setText(vo.getRelatedDoc());

			txtVendId.setText(vo.getVendorId());
			// The vendor name is display-only and comes from the attached address info, shown as
			// empty when there is none.
			txtVendName.setText(vo.getVendorAddressInfo() == null ? "" : vo.getVendorAddressInfo().getName());

			txtCarrier.setText(vo.getCarrier());
			txtCarrierAccount.setText(vo.getCarrierAccount());
			txtIncoterm.setSelectedItem(vo.getIncoterm());
			txtIncotermPlacePort.setText(vo.getIncotermPlacePort());
			txtShipVia.setText(vo.getShipVia());
		}
	}

	public void afterActive() {
	}

	public boolean beforeFinish() {
		return true;
	}

	/**
	 * Runs when the step is left; returning false cancels leaving.
	 */
	public boolean beforeLeave() {
		if (vo != null) {
			// The vendor check runs first, so a rejected id returns false before any field is
			// copied into vo.
			if (!CVAddressActionManager.checkName(this, PurchasingUtil.getString("SwapOrderGeneralPane.VendId"), //$NON-NLS-1$
					txtVendId.getTxtTextField(), txtVendId.getType(), vo, "vendorId", txtVendName)) //$NON-NLS-1$
				return false;

			// Only editable fields are copied back; display-only values such as the number, dates,
			// approval and vendor name stay as they were loaded.
			vo.setBuyer(txtBuyer.getText());
			vo.setBuyerGroup(txtBuyerGroup.getText());
			vo.setProjectName(txtProject.getText());
			// The language is stored as the code of the selected entry, not as the combo item
			// itself.
			vo.setLanguage(txtLanguage.getSelectedLanguageCode());
			vo.setContact(txtContact.getText());
			vo.setStatus(txtStatus.getSelectedItem().toString());
			vo.setVendorId(txtVendId.getText());

			vo.setCarrier(txtCarrier.getText());
			vo.setCarrierAccount(txtCarrierAccount.getText());

			// The cast needs the incoterm combo's items to be Strings.
			vo.setIncoterm((String) txtIncoterm.getSelectedItem());
			vo.setIncotermPlacePort(txtIncotermPlacePort.getText());

			vo.setShipVia(txtShipVia.getText());
		}

		return true;
	}

	public void doHelp() {
	}

	/**
	 * This step never blocks cancelling or finishing.
	 */
	public boolean isCancelable() {
		return true;
	}

	public boolean isFinishable() {
		return true;
	}
}
