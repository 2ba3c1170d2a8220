/*
 * Displays the items and money totals of one accounts payable request inside a tabbed pane. init
 * builds one tab holding a scrollable APRItemTable above a one-row strip of subtotal, tax, freight
 * and AP grand total. setVO formats the request's amounts with ClientUtil's two-digit formatter
 * and loads its items into the table. showPayablePane rebuilds the tab set with the same item pane
 * under a different title.
 */
package bb.gui.acc.apr;

import bb.common.AccountsPayableRequestVO;
import bb.gui.ClientUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.NumberDisplayTextField;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class APRDetailUITablePane extends JPanel {
	boolean isDM = false;

	BorderLayout borderLayout1 = new BorderLayout();

	JTabbedPane tab = new JTabbedPane();

	JLabel jLabel4 = new JLabel();

	JPanel jPanel4 = new JPanel();

	JLabel jLabel1 = new JLabel();

	JLabel jLabel3 = new JLabel();

	JTextField txtFreight = new DisplayTextField();

	JTextField txtSubTotal = new DisplayTextField();

	JPanel jPanel3 = new JPanel();

	JTextField txtTax = new DisplayTextField();

	JLabel jLabel2 = new JLabel();

	BorderLayout borderLayout4 = new BorderLayout();

	JTextField txtGrandTotal = new DisplayTextField();

	JPanel jPanel5 = new JPanel();

	GridLayout totalPaneLayout = new GridLayout();

	JTextField txtVendorInvoiceTotal = new DisplayTextField();

	JLabel jLabel7 = new JLabel(); // Sub Total

	BorderLayout borderLayout3 = new BorderLayout();

	JPanel jPanel6 = new JPanel();

	BorderLayout borderLayout9 = new BorderLayout();

	BorderLayout borderLayout5 = new BorderLayout();

	JPanel totalPane = new JPanel();

	JPanel jPanel9 = new JPanel();

	BorderLayout borderLayout6 = new BorderLayout();

	JPanel jPanel1 = new JPanel();

	BorderLayout borderLayout2 = new BorderLayout();

	JPanel itemPane = new JPanel();

	BorderLayout borderLayout7 = new BorderLayout();

	APRItemTable apItemTable;

	AccountsPayableRequestVO vo;

	JScrollPane jScrollPane1 = new JScrollPane();

	JLabel labelGT = new JLabel();

	JPanel apTotalPane = new JPanel(new BorderLayout());

	JPanel duePane = new JPanel(new BorderLayout());

	NumberDisplayTextField txtAPTotal = new NumberDisplayTextField();

	NumberDisplayTextField txtDueTotal = new NumberDisplayTextField();

	public APRDetailUITablePane() {
		// The table is created before init, because init places it in the scroll pane's viewport.
		apItemTable = new APRItemTable(false, false);

		init();
	}

	private void init() {
		this.setLayout(borderLayout1);

		jLabel4.setText(AccountingUtil.getString("APDetailUITablePane.Freight"));

		jPanel4.setLayout(borderLayout4);
		jLabel1.setText(AccountingUtil.getString("ARInvoiceUITablePane.Tax"));
		jLabel3
				.setText(AccountingUtil
						.getString("APDetailUITablePane.OurpoGrandTotal"));
		txtFreight.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		txtSubTotal.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		jPanel3.setLayout(borderLayout3);
		txtTax.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		jLabel2.setText(AccountingUtil
				.getString("APDetailUIGeneralPane.VendorInvoiceTotal"));
		borderLayout4.setVgap(10);
		borderLayout4.setHgap(10);
		txtGrandTotal.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		jPanel5.setLayout(borderLayout5);
		// A 1-row by 4-column grid with 5-pixel gaps puts the four panels added below side by side
		// in add order: subtotal (jPanel5), tax (jPanel3), freight (jPanel9) and AP total
		// (apTotalPane).
		totalPaneLayout.setColumns(4);
		totalPaneLayout.setHgap(5);
		totalPaneLayout.setRows(1);
		totalPaneLayout.setVgap(0);
		txtVendorInvoiceTotal.setHorizontalAlignment(JTextField.RIGHT);
		jLabel7.setText(AccountingUtil.getString("APDetailUIGeneralPane.SubTotal"));
	
		borderLayout3.setHgap(10);
		borderLayout3.setVgap(10);
		jPanel6.setLayout(borderLayout6);
		borderLayout9.setVgap(10);
		borderLayout9.setHgap(10);
		borderLayout5.setVgap(10);
		borderLayout5.setHgap(10);
		totalPane.setLayout(totalPaneLayout);
		// The totals strip gets an empty title and 3-pixel insets on every side.
		totalPane.setBorder(ClientUtil.createTitleBorder("", new Insets(3, 3,
				3, 3)));
		jPanel9.setLayout(borderLayout9);
		borderLayout6.setVgap(10);
		borderLayout6.setHgap(10);
		borderLayout1.setVgap(2);
		jPanel1.setLayout(borderLayout2);
		itemPane.setLayout(borderLayout7);
		// The tabbed pane fills this panel; borderLayout1's 2-pixel vertical gap is set just
		// above.
		this.add(tab, BorderLayout.CENTER);
		jPanel3.add(jLabel1, BorderLayout.WEST);
		jPanel3.add(txtTax, BorderLayout.CENTER);
		totalPane.add(jPanel5, null);
		
		jPanel9.add(jLabel4, BorderLayout.WEST);
		jPanel9.add(txtFreight, BorderLayout.CENTER);
		totalPane.add(jPanel3, null);
		totalPane.add(jPanel9, null);
		totalPane.add(apTotalPane);

		apTotalPane.add(labelGT, BorderLayout.WEST);
		apTotalPane.add(txtAPTotal, BorderLayout.CENTER);
		jPanel5.add(jLabel7, BorderLayout.WEST);
		jPanel5.add(txtSubTotal, BorderLayout.CENTER);
		itemPane.add(jScrollPane1, BorderLayout.CENTER);
		// Totals sit SOUTH of the scroll pane, so a long item list scrolls while the totals stay
		// visible.
		itemPane.add(totalPane, BorderLayout.SOUTH);
		jScrollPane1.getViewport().add(apItemTable, null);
		// The first tab title is the "items received" text; showPayablePane later swaps it for the
		// plain "items" text.
		tab.add(itemPane, AccountingUtil
				.getString("APDetailUITablePane.ItemsReceived"));
		
	}

	/**
	 * vo must not be null, since every amount getter is called on it directly. The grand total
	 * label text is only set here, so it stays empty until the first call. The items are installed
	 * last, after all total fields are filled.
	 */
	public void setVO(AccountsPayableRequestVO vo) {
		this.vo = vo;
		labelGT.setText(AccountingUtil.getString("UWAPItemPane.APGrandTotal"));
		txtDueTotal.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getDue()));
		txtAPTotal.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getApTotal()));
		txtSubTotal.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getApNet()));
		txtTax.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getApTax()));
		txtFreight.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getApFreight()));
		txtGrandTotal.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getPoGrandTotal()));
		txtVendorInvoiceTotal.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getVendorTotal()));
		apItemTable.installTableData(vo.getAccountsPayableRequestItems());
	}

	public void showPayablePane() {
		// removeAll drops every tab, so after this call the pane holds exactly one tab, the same
		// itemPane under the "Items" title. APRDetailUI invalidates itself after calling this.
		tab.removeAll();
		tab.add(itemPane, AccountingUtil
				.getString("APDetailUITablePane.Items"));
	}
}
