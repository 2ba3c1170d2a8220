/*
 * Shows a gate card's fields in two side-by-side panels and writes the editable ones back into the
 * same card when the wizard step is left. The constructor builds the widgets first and then copies
 * the card's values into them, so the status combo is limited to the card's current status.
 * beforeLeave trims the text fields and requires a department id whose name lookup succeeds; if
 * either check fails, the step is kept. Only after both checks pass are originator, id, status,
 * comments, contact and phone copied into the shared GateCardVO, which callers then see through
 * that object. With a null card nothing is loaded or saved, and leaving is always allowed.
 */
package bb.gui.ware.warehouse;

import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.CustomerVendorAddressVO;
import bb.common.CustomerVendorContactVO;
import bb.common.GateCardVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.addr.AddressUtil;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.help.HelpTarget;
import bb.gui.sales.SalesUtil;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.TableLayout;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.UpdateStep;
import bb.gui.ware.WareHouseUtil;

import java.awt.GridLayout;
import java.util.Set;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class UWGateCardOverviewPane extends JPanel implements UpdateStep, HelpTarget {
	/**
	 * The no-argument GridLayout has one row and adds one column per component, so leftPane and
	 * rightPane each get half the width.
	 */
	GridLayout layout = new GridLayout();
	JPanel rightPane = new JPanel();
	JPanel leftPane = new JPanel();

	TableLayout leftPaneLayout = new TableLayout(10, 1);
	TableLayout rightPaneLayout = new TableLayout(10, 1);

	JPanel mainPane = new JPanel(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0,
	        -1.0 }, new double[] { -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0 }, 5, 5));
	
	JLabel jLabel1 = new JLabel();
	DisplayTextField txtGCNumber = new DisplayTextField(true);
	JLabel jLabel2 = new JLabel();
	DisplayTextField txtGCDate = new DisplayTextField();
	JLabel jLabel3 = new JLabel();
	JTextField txtOriginaor = new DisplayTextField();
	JLabel jLabel4 = new JLabel();
	/**
	 * The picker offers customer, vendor and department addresses; its text is the department id
	 * that beforeLeave validates and stores on the card.
	 */
	AddressBrowserPickPane txtId = new AddressBrowserPickPane(0, new String[] { Constant.CVAddressType.CUSTOMER,
	        Constant.CVAddressType.VENDOR, Constant.CVAddressType.DEPARTMENT });
	JLabel jLabel5 = new JLabel();
	GeneralStatusComboBox txtStatus = new GeneralStatusComboBox();
	JLabel jLabel6 = new JLabel();
	JTextArea txtGateCardComments = new JTextArea();
	/**
	 * The card is held by reference, not copied; beforeLeave writes the edited values into this
	 * same object.
	 */
	GateCardVO vo = null;
	JTextField txtContact = new JTextField();
	JTextField txtPhone = new JTextField();
	DisplayTextField txtRelatedOrder = new DisplayTextField();
	JLabel jLabel8 = new JLabel();
	DisplayTextField txtReviewedBy = new DisplayTextField();
	JLabel jLabel9 = new JLabel();
	DisplayTextField txtReviewed = new DisplayTextField();
	JTextField txtName = new JTextField();

	public UWGateCardOverviewPane(GateCardVO vo) {
		// init must run before the fields are filled, because it adds the widgets that the
		// following lines set text on.
		init();
		this.vo = vo;
		if (vo != null) {
			// A null model means the card has no status, so the combo keeps its default choices.
			DefaultComboBoxModel model = getStatusComBoxModelByStatus(vo.getStatus());

			if (model != null) {
				txtStatus.setModel(model);
			}

			txtGCNumber.setText(vo.getGateCardNumber());
			txtGCDate.setText(ClientUtil.getTimeLocalString(vo.getOriginal(), false));
			txtOriginaor.setText(vo.getOriginator());
			txtStatus.setSelectedItem(vo.getStatus());
			txtContact.setText(vo.getContact());
			txtPhone.setText(vo.getPhone());

			txtGateCardComments.setText(vo.getGateCardComments());
			txtRelatedOrder.setText(vo.getRelatedOrder());
			txtReviewedBy.setText(vo.getReviewedBy());
			txtReviewed.setText(ClientUtil.getTimeLocalString(vo.getReviewed(), false));
			txtId.setText(vo.getDepartmentID());
			// The name field is only prefilled when vendor address info is present; otherwise it
			// stays empty until beforeLeave looks the name up.
			if (vo.getVendorAddressInfo() != null) {
				txtName.setText(vo.getVendorAddressInfo().getName());
			}
		}
	}

	/**
	 * Builds a one-entry model so the combo can show only the given status; for a status S the
	 * model holds just S. Null or empty input returns null so the caller keeps the combo's default
	 * model.
	 */
	public static DefaultComboBoxModel getStatusComBoxModelByStatus(String status) {
		if (status == null || "".equals(status)) {
			return null;
		}
		return new DefaultComboBoxModel<String>(new String[] { status });
	}

	/**
	 * Each label is added just before its field, so a label and its field must be moved together
	 * to keep them paired.
	 */
	private void init() {
		this.setLayout(layout);

		rightPane.setLayout(rightPaneLayout);
		leftPane.setLayout(leftPaneLayout);

		jLabel1.setText(WareHouseUtil.getString("UWGateCardOverviewPane.GateCardNumber"));
		leftPane.add(jLabel1, null);
		leftPane.add(txtGCNumber, null);

		jLabel2.setText(WareHouseUtil.getString("UWGateCardOverviewPane.GCDate"));
		leftPane.add(jLabel2, null);
		leftPane.add(txtGCDate, null);

		jLabel3.setText(WareHouseUtil.getString("UWGateCardOverviewPane.Originaor"));
		leftPane.add(jLabel3, null);
		leftPane.add(txtOriginaor, null);

		leftPane.add(new JLabel(WareHouseUtil.getString("GateCardAddPane.Contact")), null);
		leftPane.add(txtContact, null);
		leftPane.add(new JLabel(WareHouseUtil.getString("GateCardAddPane.Phone")), null);
		leftPane.add(txtPhone, null);

		jLabel8.setText(SalesUtil.getString("QuoteUIGeneralPane.Reviewedby"));
		// The department label is marked as required, which matches beforeLeave refusing to leave
		// without an id.
		jLabel4.setText(ClientUtil.getRequisiteLabelString(WareHouseUtil.getString("GateCardAddPane.Department")));
		rightPane.add(jLabel4, null);
		rightPane.add(txtId, null);

		rightPane.add(new JLabel(WareHouseUtil.getString("GateCardAddPane.DepartmentName")), null);
		rightPane.add(txtName, null);
		
		jLabel5.setText(WareHouseUtil.getString("UWGateCardOverviewPane.Status"));
		rightPane.add(jLabel5, null);
		rightPane.add(txtStatus, null);

		rightPane.add(jLabel8, null);

		rightPane.add(txtReviewedBy, null);
		jLabel9.setText(SalesUtil.getString("QuoteUIGeneralPane.ReviewedDate"));
		rightPane.add(jLabel9, null);
		rightPane.add(txtReviewed, null);

		jLabel6.setText(WareHouseUtil.getString("UWGateCardOverviewPane.GateCardComments"));
		mainPane.add(jLabel6, "0,3");
		mainPane.add(new JScrollPane(txtGateCardComments), "1,3,7,4");

		txtGateCardComments.setLineWrap(true);
		txtGateCardComments.setWrapStyleWord(true);
		txtGateCardComments.setRows(4);
		this.add(leftPane, null);
		this.add(rightPane, null);
		// The name field is read-only because its text comes from the card or from the lookup in
		// beforeLeave.
		txtName.setEditable(false);
	}

	private void getCustomer() {
		CustomerVendorAddressVO cvaVO = null;

		try {
			cvaVO = CVAddressActionManager.getAddressVO(this, Constant.CVAddressType.CUSTOMER, txtId.getText());

			if (cvaVO == null) {
				cvaVO = CVAddressActionManager.getAddressVO(this, Constant.CVAddressType.VENDOR, txtId.getText());
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}

		if (cvaVO != null) {
			Set<CustomerVendorContactVO> contacts = cvaVO.getContacts();

			if (contacts != null && !contacts.isEmpty()) {
				CustomerVendorContactVO vo = contacts.iterator().next();
				txtContact.setText(vo.getName());
				txtPhone.setText(vo.getPhone());
			}
		}
	}

	@Override
	public void afterActive() {
	}

	@Override
	public boolean beforeFinish() {
		return true;
	}

	@Override
	public boolean beforeLeave() {
		// Trimming runs first so a department id made only of spaces counts as empty in the check
		// below.
		ClientUtil.trimWindowTextFields(this);
		if (vo != null) {
			String id = "";
			id = txtId.getText();
			// A blank id shows the missing-address message and keeps the user on this step.
			if (BB2Util.isEmptyString(id)) {
				CommonUI.showMessage(this, AddressUtil.getString("CVAddressActionManager.MissingAddressID"));
				return false;
			}

			vo.setDepartmentID(id);
			// A null name from the lookup also keeps the user on this step; otherwise the resolved
			// name is displayed.
			String name = CVAddressActionManager.getName(id, null, this);
			if (name == null) {
				return false;
			}
			txtName.setText(name);

			vo.setOriginator(txtOriginaor.getText().trim());
			vo.setDepartmentID(txtId.getText().trim());
			// The combo can have no selection when the card had no status and the default model
			// was kept; the status is then left as it was.
			if (txtStatus.getSelectedItem() != null) {
				vo.setStatus(txtStatus.getSelectedItem().toString());
			}
			// Comments are copied from the text area as they are, without the trim applied to the
			// text fields that follow.
			vo.setGateCardComments(txtGateCardComments.getText());
			vo.setContact(txtContact.getText().trim());
			vo.setPhone(txtPhone.getText().trim());
		}

		return true;
	}

	@Override
	public boolean isCancelable() {
		return true;
	}

	@Override
	public boolean isFinishable() {
		return true;
	}

	/**
	 * No help key is given and doHelp does nothing, so this pane offers no help page.
	 */
	@Override
	public String getHelpKey() {
		return null;
	}

	@Override
	public void doHelp() {
	}
}
