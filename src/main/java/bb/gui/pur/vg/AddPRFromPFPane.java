/*
 * Collects a vendor ID and pasted exchange text, turns the text into a ProformaInvoiceVO, checks
 * the vendor on the server and asks the server to build a proforma receiver packing-box agent from
 * the invoice. add() runs the checks in order and stores that agent in vo only when every step
 * passes. getFollowingUI then opens a ProformaReceiverAgentUI on vo, so it depends on add() having
 * returned true first.
 */
package bb.gui.pur.vg;

import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.PfReceiverVO;
import bb.common.ProformaInvoiceVO;
import bb.common.ProformaReceiverPackingBoxAgent;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.AddressServerActionManager;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.TableLayout;
import bb.gui.ware.pr.ProformaReceiverAgentUI;

import java.awt.Dimension;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class AddPRFromPFPane extends AddActionPane {
	JLabel lbData = new JLabel();
	JLabel lbVendorID = new JLabel();
	JTextArea txtData = new JTextArea();

	AddressBrowserPickPane txtVendorID = new AddressBrowserPickPane(
			Constant.CVAddressType.VENDOR);
	/**
	 * Set only by add(); it stays null until the server returns an agent.
	 */
	private ProformaReceiverPackingBoxAgent vo = null;

	public AddPRFromPFPane() {
		init();
	}

	private void init() {
		lbData.setText(PurchasingUtil.getString("AddPRFromPFPane.Exchangedata"));
		setLayout(new TableLayout(10, 10, true));
		txtData.setText("");
		txtData.setLineWrap(false);
		txtData.setWrapStyleWord(false);

		lbVendorID.setText(PurchasingUtil.getString("AddPRFromPFPane.Vendor"));
		add(lbVendorID);
		add(txtVendorID);
		add(lbData);
		add(new JScrollPane(txtData));
		// Both labels are marked required, and add() enforces both fields.
		ClientUtil.setRequisiteLabel(lbData);
		ClientUtil.setRequisiteLabel(lbVendorID);
		setPreferredSize(new Dimension(600, 400));
	}

	@Override
	public boolean add() throws Exception {
		// 去掉前后空格
		ClientUtil.trimWindowTextFields(this);
		// An empty vendor ID stops add() before any lookup or decoding.
		if ("".equalsIgnoreCase(txtVendorID.getText().trim())) {
			CommonUI.showMessage(this, PurchasingUtil
					.getString("AddPRFromPFPane.VendorIDcannotbenull"));
			txtVendorID.requestFocus();
			return false;
		}
		String vendorID = txtVendorID.getText().trim();
		// A false result ends add() here without a message of its own.
		if (!CVAddressActionManager.isAddressExistent(this,
				txtVendorID.getTextField(), Constant.CVAddressType.VENDOR)) {
			return false;
		}

		String data = txtData.getText();
		// Empty data is rejected before any decoding is tried.
		if (data.equals("")) {
			CommonUI.showMessage(this, PurchasingUtil
					.getString("AddPRFromPFPane.Pleaseinputdata"));
			txtData.requestFocus();
			return false;
		}
		//这里是防止修改包路径，所以用了替换，不要删除
	    data = xmlStringFilter(data);
		ProformaInvoiceVO pfvo = null;
		try {
			// The text is encoded as UTF-8 bytes for BB2Util.readByBytes. Any exception here,
			// including a ClassCastException when the result is not a ProformaInvoiceVO, ends in
			// the invalid-data message.
			pfvo = (ProformaInvoiceVO) BB2Util.readByBytes(data
					.getBytes("UTF-8"));
		} catch (Exception ex) {
			ex.printStackTrace();
			CommonUI.showMessage(this, PurchasingUtil
					.getString("AddPRFromPFPane.InvaliddataThecauseis"));
			return false;
		}
		// A null decode result gets its own message, separate from the exception case.
		if (pfvo == null) {
			CommonUI.showMessage(this, PurchasingUtil
					.getString("AddPRFromPFPane.Invaliddata"));
			return false;
		}
		try {
			// The vendor must exist and also be a vendor; each failure names the ID and returns
			// focus to the vendor field.
			if (!AddressServerActionManager.getInstance().isAddressExistent(
					vendorID)) {
				CommonUI.showMessage(this, PurchasingUtil
						.getString("AddPRFromPFPane.VendorID")
						+ vendorID
						+ PurchasingUtil
								.getString("AddPRFromPFPane.doesnotexist"));
				txtVendorID.requestFocus();
				return false;
			}
			if (!AddressServerActionManager.getInstance().isVendor(vendorID)) {
				CommonUI.showMessage(this, PurchasingUtil
						.getString("AddPRFromPFPane.VendorID")
						+ vendorID
						+ PurchasingUtil
								.getString("AddPRFromPFPane.isnotavendor"));
				txtVendorID.requestFocus();
				return false;
			}
			// Receivers already linked to this invoice number and vendor trigger a confirmation
			// instead of a hard stop.
			Collection<PfReceiverVO> prVOList = PurchasingServerActionManager
					.getInstance().findPfReceiverByRelatedDoc(
							pfvo.getPfInvoiceNumber(), vendorID);
			if (prVOList != null && !prVOList.isEmpty()) {
				String prNumber = "";
				// Builds a comma-separated list with a trailing comma: receivers PR1 and PR2 give
				// "PR1,PR2,", and a single receiver gives "PR1,".
				for (PfReceiverVO pfReceiverVO : prVOList) {
					if (prVOList.size() > 1) {
						prNumber += pfReceiverVO.getPfReceiverNumber() + ",";
					} else {
						prNumber = pfReceiverVO.getPfReceiverNumber() + ",";
					}
				}
				String[] args = { pfvo.getPfInvoiceNumber(), prNumber };
				int option = CommonUI
						.showWarningConfirm(
								this,
								PurchasingUtil
										.getString(
												"AddPRFromPFPane.PFHasBeenUsed",
												args),
								JOptionPane.YES_NO_OPTION);
				// Choosing No or closing the dialog cancels the add.
				if (option != JOptionPane.YES_OPTION) {
					return false;
				}
			}
			// 服务器端
			vo = PurchasingServerActionManager.getInstance()
					.initProformaReceiverPackingBoxs(pfvo, vendorID);
			if (vo == null) {
				return false;
			}
			return true;
		} catch (ServerActionException ex) {
			ClientUtil.showException(ex);
			return false;
		}
	}

	/**
	 * Every occurrence of the old prefix is replaced in the whole text, and text without it is
	 * returned unchanged.
	 */
	private String xmlStringFilter(String data) {
		String oldValue = "com.serva.bb2.common.";
		String newValue = "bb.common.";
		if (data.contains(oldValue)) {
			data = data.replaceAll(oldValue, newValue);
		}
		return data;
	}

	@Override
	public ClientUI getFollowingUI() throws Exception {
		return new ProformaReceiverAgentUI(vo);
	}
}
