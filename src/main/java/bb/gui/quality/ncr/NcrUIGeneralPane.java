/*
 * Builds a read-only panel of a report's general data in three label-field column pairs over six
 * rows, with a seventh row holding a nested panel. The fields are package-private and filled by
 * other code; this class only places them and wires the browser buttons. Each button reads its
 * field's text when clicked and hands it to the matching action manager, which opens the vendor
 * address, purchase order, receiver, sales order or work order.
 */
package bb.gui.quality.ncr;

import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.base.ClientUI;
import bb.gui.pur.po.PurchaseOrderActionManager;
import bb.gui.quality.QualityUtil;
import bb.gui.sales.so.SalesOrderActionManager;
import bb.gui.swing.BrowserButton;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.PartPKPane;
import bb.gui.swing.StatusPane;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.browserpane.DWGBrowserPane;
import bb.gui.swing.browserpane.RevisionBrowserPane;
import bb.gui.ware.receiving.ReceiverActionManager;
import bb.gui.wo.workorder.WorkOrderActionManager;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * General information of a non-conformance report in NcrUI: number, part, dates, the orders it
 * concerns (each with a button opening the order) and who changed it last.
 */
public class NcrUIGeneralPane extends JPanel {

	/**
	 * Package-private so classes of the same package can set their text; no method here fills
	 * them.
	 */
	DisplayTextField txtNCRNumber = new DisplayTextField(true);
	JTextField txtNCRDate = new DisplayTextField();
	JTextField txtDueDate = new DisplayTextField();
	JTextField txtEnteredBy = new DisplayTextField();
	StatusPane txtNCRStatus = new StatusPane();
	JTextField txtResponsibility = new DisplayTextField();

	PartPKPane partPane = new PartPKPane();
	RevisionBrowserPane revPane = new RevisionBrowserPane();
	DWGBrowserPane txtDwg = new DWGBrowserPane();
	JTextField txtPartDesc = new DisplayTextField();

	JTextField txtVendor = new DisplayTextField();
	JButton btnVendor = new BrowserButton();
	JTextField txtBuyer = new DisplayTextField();
	JTextField txtPONumber = new DisplayTextField();
	JButton btnPO = new BrowserButton();
	JTextField txtReceiverNumber = new DisplayTextField();
	JButton btnReceiverNumber = new BrowserButton();
	JTextField txtSONumber = new DisplayTextField();
	JButton btnSO = new BrowserButton();
	JTextField txtWONumber = new DisplayTextField();
	JButton btnWO = new BrowserButton();
	JTextField txtRtv = new DisplayTextField();
	JTextField txtSwap = new DisplayTextField();
	JTextField txtRma = new DisplayTextField();

	JTextField txtLastChangeUser = new DisplayTextField();
	DisplayTextField txtLastChangeDate = new DisplayTextField();

	public NcrUIGeneralPane() {
		init();
	}

	private void init() {
		setBorder(ClientUtil.createTitleBorder(QualityUtil.getString("NcrUIGeneralPane.GeneralInformation"), new Insets(0, 10, 0, 10)));
		// Six columns alternating -2.0 for labels and -1.0 for fields, and seven -2.0 rows: rows 0
		// to 5 hold the three groups and row 6 the nested panel.
		setLayout(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0, -2.0, -1.0 },
				new double[] { -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0 }, 5, 0));

		// Left pair of columns: the report's own data, one item per row from 0 to 5.
		add(new JLabel(QualityUtil.getString("NcrUIGeneralPane.NCR")), "0,0");
		add(txtNCRNumber, "1,0");
		add(new JLabel(QualityUtil.getString("NcrUIGeneralPane.NCRDate")), "0,1");
		add(txtNCRDate, "1,1");
		add(new JLabel(QualityUtil.getString("NcrUIGeneralPane.DueDate")), "0,2");
		add(txtDueDate, "1,2");
		add(new JLabel(QualityUtil.getString("NcrUIGeneralPane.EnteredBy")), "0,3");
		add(txtEnteredBy, "1,3");
		add(new JLabel(QualityUtil.getString("NcrUIGeneralPane.Status")), "0,4");
		add(txtNCRStatus, "1,4");
		add(new JLabel(QualityUtil.getString("NcrUIGeneralPane.Responsibility")), "0,5");
		add(txtResponsibility, "1,5");

		// Middle pair: the part and its revision, drawing and description, then vendor and buyer.
		add(new JLabel(QualityUtil.getString("NcrUIGeneralPane.Part")), "2,0");
		add(partPane, "3,0");
		add(new JLabel(QualityUtil.getString("NcrUIGeneralPane.Revision")), "2,1");
		add(revPane, "3,1");
		add(new JLabel(QualityUtil.getString("NcrUIGeneralPane.Drawing")), "2,2");
		add(txtDwg, "3,2");
		add(new JLabel(QualityUtil.getString("NcrUIGeneralPane.PartDescription")), "2,3");
		add(txtPartDesc, "3,3");
		add(new JLabel(QualityUtil.getString("NcrUIGeneralPane.Vendor")), "2,4");
		add(withButton(txtVendor, btnVendor), "3,4");
		add(new JLabel(QualityUtil.getString("NcrUIGeneralPane.Buyer")), "2,5");
		add(txtBuyer, "3,5");

		// Right pair: the related orders and documents; RTV and SWAP have no button.
		add(new JLabel(QualityUtil.getString("NcrUIGeneralPane.PO")), "4,0");
		add(withButton(txtPONumber, btnPO), "5,0");
		add(new JLabel(QualityUtil.getString("NcrUIGeneralPane.Receiver")), "4,1");
		add(withButton(txtReceiverNumber, btnReceiverNumber), "5,1");
		add(new JLabel(QualityUtil.getString("NcrUIGeneralPane.SO")), "4,2");
		add(withButton(txtSONumber, btnSO), "5,2");
		add(new JLabel(QualityUtil.getString("NcrUIGeneralPane.WO")), "4,3");
		add(withButton(txtWONumber, btnWO), "5,3");
		add(new JLabel(QualityUtil.getString("NcrUIGeneralPane.RTV")), "4,4");
		add(txtRtv, "5,4");
		add(new JLabel(QualityUtil.getString("NcrUIGeneralPane.SWAP")), "4,5");
		add(txtSwap, "5,5");

		// RMA and the last-change fields get their own six-column panel spanning columns 0 to 5 of
		// row 6, so three more label-field pairs fit without adding a column group.
		JPanel lastPane = new JPanel(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0, -2.0, -1.0 },
				new double[] { -2.0 }, 5, 0));
		lastPane.add(new JLabel(QualityUtil.getString("NcrUIGeneralPane.RMA")), "0,0");
		lastPane.add(txtRma, "1,0");
		lastPane.add(new JLabel(QualityUtil.getString("NcrUIGeneralPane.LastChangeUser")), "2,0");
		lastPane.add(txtLastChangeUser, "3,0");
		lastPane.add(new JLabel(QualityUtil.getString("NcrUIGeneralPane.LastChangeDate")), "4,0");
		lastPane.add(txtLastChangeDate, "5,0");
		add(lastPane, "0,6,5,6");

		// Each listener reads its field at click time, so the buttons follow whatever text was
		// last put in the fields.
		btnVendor.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				CVAddressActionManager.showCustomerVendorAddress(NcrUIGeneralPane.this, txtVendor.getText(), false);
			}
		});
		btnPO.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				PurchaseOrderActionManager.showPurchaseOrder(NcrUIGeneralPane.this, txtPONumber.getText());
			}
		});
		btnReceiverNumber.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// createReceiver may return null, in which case no tab opens; a UI it returns is
				// shown as a main-window tab.
				ClientUI ui = ReceiverActionManager.createReceiver(NcrUIGeneralPane.this, txtReceiverNumber.getText());
				if (ui != null) {
					AbstractMainUI.getInstance().showTab(ui);
				}
			}
		});
		btnSO.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SalesOrderActionManager.showSalesOrder(NcrUIGeneralPane.this, txtSONumber.getText());
			}
		});
		btnWO.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				WorkOrderActionManager.showWorkOrder(NcrUIGeneralPane.this, txtWONumber.getText());
			}
		});
	}

	/**
	 * Puts the field in the center, where it takes the remaining width, and the button on the east
	 * edge at its preferred width.
	 */
	private static JComponent withButton(JTextField field, JButton button) {
		JPanel pane = new JPanel(new BorderLayout());
		pane.add(field, BorderLayout.CENTER);
		pane.add(button, BorderLayout.EAST);
		return pane;
	}
}
